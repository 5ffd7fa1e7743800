package com.brabevel.diary.AD;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's ad wrapper. Stand-in: the ad networks are not rebuilt here, so showAD shows no ad and
 * answers at once; the ids it is given are only stored.
 */
public class ADSDK {
    /** The app's flag in the privacy-policy address. */
    public static String appFlag = "diary";
    /** Member (no ads) flag: false; nothing but a test's own call sets it. */
    public static boolean mIsGDT = false;

    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    public interface OnADFinishListener {
        void result(boolean isFinish);
    }

    /**
     * Shows no ad and calls back result(true) on the main thread.
     */
    public void showAD(Context context, boolean isSplash, final OnADFinishListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.result(true);
            }
        });
    }

    private static void save(Context context, String key, String value) {
        context.getSharedPreferences("ADSDK", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void setADType(Context context, String value) {
        save(context, "ADType", value);
    }

    public static void setT_APPID(Context context, String value) {
        save(context, "T_APPID", value);
    }

    public static void setT_SPLASH_ID(Context context, String value) {
        save(context, "T_SPLASH_ID", value);
    }

    public static void setT_REWARD_VIDEO_ID1(Context context, String value) {
        save(context, "T_REWARD_VIDEO_ID1", value);
    }

    public static void setT_REWARD_VIDEO_ID2(Context context, String value) {
        save(context, "T_REWARD_VIDEO_ID2", value);
    }

    public static void setT_REWARD_VIDEO_ID3(Context context, String value) {
        save(context, "T_REWARD_VIDEO_ID3", value);
    }

    public static void setT_REWARD_VIDEO_ID4(Context context, String value) {
        save(context, "T_REWARD_VIDEO_ID4", value);
    }

    public static void setT_REWARD_VIDEO_ID5(Context context, String value) {
        save(context, "T_REWARD_VIDEO_ID5", value);
    }

    public static void setG_APPID(Context context, String value) {
        save(context, "G_APPID", value);
    }

    public static void setG_SPLASH_ID(Context context, String value) {
        save(context, "G_SPLASH_ID", value);
    }

    public static void setG_REWARD_VIDEO_ID1(Context context, String value) {
        save(context, "G_REWARD_VIDEO_ID1", value);
    }

    public static void setG_REWARD_VIDEO_ID2(Context context, String value) {
        save(context, "G_REWARD_VIDEO_ID2", value);
    }

    public static void setG_REWARD_VIDEO_ID3(Context context, String value) {
        save(context, "G_REWARD_VIDEO_ID3", value);
    }

    public static void setG_REWARD_VIDEO_ID4(Context context, String value) {
        save(context, "G_REWARD_VIDEO_ID4", value);
    }

    public static void setG_REWARD_VIDEO_ID5(Context context, String value) {
        save(context, "G_REWARD_VIDEO_ID5", value);
    }
}
