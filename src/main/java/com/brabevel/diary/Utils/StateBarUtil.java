/*
 * Adds the status bar's height to a view's top padding.
 */
package com.brabevel.diary.Utils;

import android.app.Activity;
import android.view.View;

/**
 * 功能：沉浸式状态栏的内边距
 */
public class StateBarUtil {

    /** Pads the view's top by the status bar's height. */
    public static void setPadding(Activity activity, View view) {
        // The platform dimen is looked up by name; if it is absent the id is 0 and nothing is
        // added. Each call adds to the current padding, so a second call doubles the offset.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
