package com.brabevel.diary.AD;

import android.app.Application;
import android.content.Context;

import com.brabevel.diary.Bean.ImportantBeanSqlUtil;
import com.brabevel.diary.Bean.LockBeanSqlUtil;
import com.brabevel.diary.Bean.PictureBeanSqlUtil;
import com.brabevel.diary.Bean.PlanBeanSqlUtil;
import com.brabevel.diary.Bean.PlanDetailBeanSqlUtil;
import com.brabevel.diary.Bean.RememberBeanSqlUtil;
import com.brabevel.diary.Bean.RememberDetailBeanSqlUtil;
import com.brabevel.diary.Bean.StudyBeanSqlUtil;
import com.brabevel.diary.R;
import com.brabevel.yyhttplibrary.Core.YYHttpSDK;
import com.brabevel.yyviewsdklibrary.YYSDK;

/**
 * 功能：Application，全局上下文与初始化
 */
public class MyApp extends Application {

    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The consent dialog toasts before init, so the view SDK gets its context here.
        YYSDK.init(this);
    }

    /**
     * App-wide start, run by SplashActivity once consent is stored: opens every database and
     * points the app-info client at its server.
     */
    public void init() {
        StudyBeanSqlUtil.getInstance().initDbHelp(this);
        PictureBeanSqlUtil.getInstance().initDbHelp(this);
        RememberBeanSqlUtil.getInstance().initDbHelp(this);
        RememberDetailBeanSqlUtil.getInstance().initDbHelp(this);
        LockBeanSqlUtil.getInstance().initDbHelp(this);
        ImportantBeanSqlUtil.getInstance().initDbHelp(this);
        PlanBeanSqlUtil.getInstance().initDbHelp(this);
        PlanDetailBeanSqlUtil.getInstance().initDbHelp(this);
        YYHttpSDK.getInstance().setBaseUrl(getString(R.string.app_info_url));
    }
}
