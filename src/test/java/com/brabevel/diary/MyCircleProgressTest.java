/*
 * Draws a MyCircleProgress into a 200 by 200 bitmap and checks pixels on its ring, confirming that
 * the arc covers current over max, measured clockwise from the top.
 */
package com.brabevel.diary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.brabevel.diary.AD.MyApp;
import com.brabevel.diary.MyView.MyCircleProgress;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/**
 * Native graphics mode makes the canvas actually rasterise, so getPixel reads drawn colours.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCircleProgressTest extends AppTest {

    @Test
    public void theBlueArcSweepsCurrentOverMaxFromTwelveOClock() {
        MyCircleProgress progress = new MyCircleProgress(MyApp.getContext());
        progress.SetMax(100);
        // 25 of 100 gives a quarter turn, 90 degrees from twelve o'clock toward three.
        progress.SetCurrent(25);
        progress.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        progress.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        progress.draw(new Canvas(bitmap));
        // the ring's radius is 80 around (100, 100): 45 degrees past twelve is in the arc, 135 and 315 are not
        assertEquals(Color.rgb(66, 124, 234), bitmap.getPixel(157, 43));
        assertEquals(Color.GRAY, bitmap.getPixel(157, 157));
        assertEquals(Color.GRAY, bitmap.getPixel(43, 43));
    }
}
