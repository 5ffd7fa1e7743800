/*
 * Shows one web page: the "title" extra goes to the title bar, the "url" extra is loaded into the
 * WebView, and the back button closes the screen.
 */
package com.brabevel.diary.Activitty;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.brabevel.diary.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

/**
 * 功能：网页，显示传来的标题(title)并加载传来的地址(url)
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        TitleBarView mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        WebView mIdWebview = (WebView) findViewById(R.id.id_webview);
        mIdTitleBar.setTitle(getIntent().getStringExtra("title"));
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // Only finishes the activity; it does not step back through the WebView's page
                // history.
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
            }
        });
        // The page loads with the WebView's default settings, since this activity changes none,
        // and loading starts only after the title bar is set up.
        mIdWebview.loadUrl(getIntent().getStringExtra("url"));
    }
}
