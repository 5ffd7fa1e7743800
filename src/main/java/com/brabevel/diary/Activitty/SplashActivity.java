/*
 * Runs at launch: it hides the status bar and shows the splash layout. It then either asks for
 * consent to the service agreement and privacy policy or, if consent was saved before, goes
 * straight on to the ad and the main screen. Consent is a boolean kept through SPUtils; accepting
 * with the box ticked stores true so later launches skip the dialog. jumpMain initialises MyApp,
 * shows the ad through ADSDK, and once the ad reports back starts MainActivity and finishes.
 */
package com.brabevel.diary.Activitty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brabevel.diary.AD.ADSDK;
import com.brabevel.diary.AD.MyApp;
import com.brabevel.diary.R;
import com.brabevel.diary.StatusBar;
import com.brabevel.diary.Utils.HandlerUtil;
import com.brabevel.diary.Utils.SPUtils;
import com.brabevel.yyviewsdklibrary.YYSDK;

public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity00";

    /**
     * Shared by the link handlers and jumpMain; each one builds a new Intent before using it.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.hide();
        statusBar.setTextColor(false);
        setContentView(R.layout.ad_splash);
        // false means no consent is stored yet, so the dialog is shown instead of moving on.
        if (!SPUtils.getBooleanData(this)) {
            showDialog();
        } else {
            jumpMain();
        }
    }

    private void showDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        // Not cancelable, so back or an outside tap cannot dismiss it; the user must accept or
        // quit.
        dialog.setCancelable(false);
        TextView mIdServer = (TextView) view.findViewById(R.id.id_server);
        TextView mIdPrivate = (TextView) view.findViewById(R.id.id_private);
        TextView mIdAgreement = (TextView) view.findViewById(R.id.id_agreement);
        TextView mIdQuit = (TextView) view.findViewById(R.id.id_quit);
        CheckBox mIdRadiobutton = (CheckBox) view.findViewById(R.id.id_radiobutton);
        mIdServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("title", "《服务协议》");
                intent.putExtra("url", "file:///android_asset/server.html");
                startActivity(intent);
            }
        });
        mIdPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("title", "《隐私政策》");
                intent.putExtra("url", "https://www.app-vendor.example/download/" + ADSDK.appFlag + "/private.html");
                startActivity(intent);
            }
        });
        mIdAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepting needs the box ticked, and the saved flag is what onCreate checks on
                // the next launch.
                if (mIdRadiobutton.isChecked()) {
                    SPUtils.setBooleanData(SplashActivity.this, true);
                    dialog.dismiss();
                    jumpMain();
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.err, "请先阅读并勾选《服务协议》和《隐私政策》");
                }

            }
        });
        mIdQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the process outright. Nothing is saved, so the dialog returns on the next
                // launch.
                System.exit(0);
            }
        });
        dialog.show();
    }

    private void jumpMain() {
        MyApp.getInstance().init();
        ADSDK.getInstance().showAD(this, true, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean isFinish) {
                // isFinish is not read, so any ad result leads on. 1000 is passed to
                // HandlerUtil.start, isTimeUp is ignored, and finish drops the splash once
                // MainActivity starts.
                HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                    @Override
                    public void result(boolean isTimeUp) {
                        intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home key events here, so they do not reach the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置状态栏透明
     */
    public static void setStatusBarTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上
            View decorView = activity.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4以上
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


}
