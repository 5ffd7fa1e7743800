/*
 * Reads and writes one boolean under key agree in the private preferences file diary_sp; it reads
 * false until set, and writes are applied asynchronously.
 */
package com.brabevel.diary.Utils;

import android.content.Context;

/**
 * 功能：保存用户是否同意了服务协议和隐私政策
 */
public class SPUtils {
    private static final String NAME = "diary_sp";
    private static final String KEY = "agree";

    public static boolean getBooleanData(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }

    public static void setBooleanData(Context context, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY, value).apply();
    }
}
