/*
 * Base for the Robolectric tests. Before each test it fixes the locale and initialises the app.
 * Its static helpers launch activities, drain or advance the main looper, and act on the newest
 * dialog, toast, title bar or adapter row. Helpers that tap something idle the looper afterwards,
 * so follow-up work has run before the test asserts.
 */
package com.brabevel.diary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevel.diary.AD.ADSDK;
import com.brabevel.diary.AD.MyApp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/** Runs each test in the app as its users have it (zh-CN), after the start that consent leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public abstract class AppTest {

    @Before
    public void startApp() {
        Locale.setDefault(Locale.CHINA);
        // Set before init, so the app starts with this flag off.
        ADSDK.mIsGDT = false;
        MyApp.getInstance().init();
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup drives create, start, resume and visible; the idle then runs anything those steps
        // posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void later(long ms) {
        // Advances the paused looper's clock so delayed posts falling within that span run, such
        // as HandlerUtil.start callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a button of the newest alert dialog. */
    static void press(int which) {
        ((AlertDialog) dialog()).getButton(which).performClick();
        idle();
    }

    /** Types into the newest edit dialog and confirms. */
    static void type(String text) {
        // The first EditText found depth-first in the dialog's view tree gets the text; if the
        // dialog has none, find returns null and this line throws.
        find(dialog().getWindow().getDecorView()).setText(text);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    private static EditText find(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks a date in the newest date picker. */
    static void pickDate(int year, int month, int day) {
        ((DatePickerDialog) dialog()).updateDate(year, month - 1, day);
        // Month is 1-based here and 0-based for the picker: pickDate(y, 2, 3) sets month index 1,
        // the second month.
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps a title bar's part: 0 back, 1 title, 2 menu. */
    static void bar(View root, int part) {
        ((ViewGroup) root.findViewById(R.id.id_title_bar)).getChildAt(part).performClick();
        idle();
    }

    static String title(View root) {
        return ((TextView) ((ViewGroup) root.findViewById(R.id.id_title_bar)).getChildAt(1)).getText().toString();
    }

    /** A row or cell as its adapter makes it. */
    static View item(View list, int id, int position) {
        AdapterView<?> adapterView = list.findViewById(id);
        // Asks the adapter for a new view with no convertView, detached from the screen; clicking
        // it still runs the listeners the adapter set, but it is not the row on screen.
        return adapterView.getAdapter().getView(position, null, adapterView);
    }

    static int count(View root, int id) {
        return ((AdapterView<?>) root.findViewById(id)).getAdapter().getCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
