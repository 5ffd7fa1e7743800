/*
 * Runs a callback once on the main thread after the given milliseconds, always reporting true;
 * nothing here can cancel it.
 */
package com.brabevel.diary.Utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 功能：延时回调，在主线程执行
 */
public class HandlerUtil {

    public interface OnTimeResult {
        void result(boolean isTimeUp);
    }

    public static void start(long ms, final OnTimeResult onTimeResult) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onTimeResult.result(true);
            }
        }, ms);
    }
}
