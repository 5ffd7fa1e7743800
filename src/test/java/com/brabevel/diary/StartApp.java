/*
 * Draws the splash window into a bitmap and, when a dialog is showing, lays it centred over a
 * dimmed copy before writing the PNG. The zh-rCN qualifier gives Chinese resources, Locale.CHINA
 * sets default-locale formatting, and native graphics mode lets draw() paint real pixels.
 */
package com.brabevel.diary;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brabevel.diary.Activitty.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/** The start: Robolectric hosts the app, launches SplashActivity and saves the screen to target/start.png. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Locale.setDefault(Locale.CHINA);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs main-looper work already posted, so any dialog shown at start is open before
        // drawing.
        shadowOf(activity.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size, and a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            // Alpha 128 of 255 dims the screen by about half. The translate then centres the
            // dialog by half the size difference.
            canvas.drawARGB(128, 0, 0, 0);
            canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        // The path is relative to the working directory, and the target folder must already exist.
        File file = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file);
    }
}
