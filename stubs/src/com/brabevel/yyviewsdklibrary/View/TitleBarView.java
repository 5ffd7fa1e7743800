// Stand-in for the maker's view SDK: replaces TitleBarView (back / title / menu bar), built in code.
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.brabevel.yyviewsdklibrary.R;

public class TitleBarView extends LinearLayout {
    public interface onItemClickListener {
        void onBackClick(View v);
        void onTitleClick(View v);
        void onMenuClick(View v);
    }

    private final TextView back, title, menu;
    private onItemClickListener listener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.parseColor("#3F7FE8"));
        back = text(dp, 0);
        title = text(dp, 1);
        menu = text(dp, 0);
        title.setGravity(Gravity.CENTER);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(18);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        back.setText(a.getString(R.styleable.TitleBarView_backText));
        title.setText(a.getString(R.styleable.TitleBarView_titleText));
        menu.setText(a.getString(R.styleable.TitleBarView_menuText));
        a.recycle();
        back.setOnClickListener(v -> { if (listener != null) listener.onBackClick(v); });
        title.setOnClickListener(v -> { if (listener != null) listener.onTitleClick(v); });
        menu.setOnClickListener(v -> { if (listener != null) listener.onMenuClick(v); });
    }

    private TextView text(float dp, int weight) {
        TextView t = new TextView(getContext());
        int p = (int) (12 * dp);
        t.setPadding(p, 0, p, 0);
        t.setTextColor(Color.WHITE);
        t.setGravity(Gravity.CENTER_VERTICAL);
        addView(t, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, (int) (48 * dp), weight));
        return t;
    }

    public void setTitle(String s) {
        title.setText(s);
    }

    public void setMenu(String s) {
        menu.setText(s);
    }

    public void setOnItemClickListener(onItemClickListener l) {
        listener = l;
    }
}
