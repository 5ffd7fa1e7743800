// Stand-in for the maker's view SDK: replaces YYSDK (toasts and stock dialogs) with framework widgets.
package com.brabevel.yyviewsdklibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnViewBack;

/**
 * A singleton that shows stock Android toasts and dialogs, where toast uses the application
 * context stored by init, so init has to run first. The instance methods build framework
 * AlertDialog, Dialog or XDialog windows on the caller's context. They pass button presses, chosen
 * items, entered text, or the inflated dialog and view to the listener callbacks supplied.
 */
public class YYSDK {
    public enum YToastEnum { success, warn, err }

    private static final YYSDK INSTANCE = new YYSDK();
    private static Context appContext;

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void toast(YToastEnum type, String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showSure(Context context, String title, String content, String cancelText, String confirmText,
                         boolean isCancelable, boolean isCanceledOnTouchOutside,
                         OnConfirmListener onConfirm, OnCancelListener onCancel) {
        AlertDialog d = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setCancelable(isCancelable)
                .setNegativeButton(cancelText, (di, w) -> { if (onCancel != null) onCancel.onCancel(); })
                .setPositiveButton(confirmText, (di, w) -> { if (onConfirm != null) onConfirm.onConfirm(); })
                .create();
        d.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        d.show();
    }

    public void showEdit(Context context, String title, String hint, String text, OnInputConfirmListener listener) {
        EditText et = new EditText(context);
        et.setHint(hint);
        et.setText(text);
        new AlertDialog.Builder(context).setTitle(title).setView(et)
                .setPositiveButton("确定", (di, w) -> listener.onConfirm(et.getText().toString()))
                .setNegativeButton("取消", null).show();
    }

    public void showBottomListMenu(Context context, String title, String[] items, OnSelectListener listener) {
        new AlertDialog.Builder(context).setTitle(title)
                .setItems(items, (di, w) -> listener.onSelect(w, items[w])).show();
    }

    public void showDefine(Context context, boolean isCancelable, boolean isCanceledOnTouchOutside, int layoutRes,
                           OnViewBack onViewBack) {
        XDialog d = new XDialog(context);
        d.setCancelable(isCancelable);
        d.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        View v = LayoutInflater.from(context).inflate(layoutRes, null);
        d.setContentView(v);
        onViewBack.result(d, v);
        d.show();
        d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showBigImg(Context context, ImageView imageView, String path, boolean b) {
        Dialog d = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView iv = new ImageView(context);
        Bitmap bm = BitmapFactory.decodeFile(path);
        if (bm != null) iv.setImageBitmap(bm); else iv.setImageDrawable(imageView.getDrawable());
        iv.setOnClickListener(v -> d.dismiss());
        d.setContentView(iv);
        d.show();
    }
}
