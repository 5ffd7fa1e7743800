/*
 * Drives PictureActivity for one title: it picks a stored JPEG as a new picture, views it
 * full-size, takes another and deletes one, checking the grid count and the PictureBean rows after
 * each step.
 */
package com.brabevel.diary;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brabevel.diary.Activitty.PictureActivity;
import com.brabevel.diary.Bean.PictureBeanSqlUtil;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureActivityTest extends AppTest {

    @Test
    public void picturesArePickedTakenAndDeleted() throws Exception {
        // An 8 by 8 JPEG is written to the public pictures folder, so the pick step has a file to
        // return.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PictureActivity screen = launch(PictureActivity.class, new Intent().putExtra("title", "生日"));
        View root = screen.getWindow().getDecorView();
        assertEquals("生日", title(root));
        // Before anything is added, the grid holds a single cell, the one that adds pictures.
        assertEquals(1, count(root, R.id.id_gridview));

        item(root, R.id.id_gridview, 0).performClick();
        // The positive button and then the first listed choice add the prepared photo; its path is
        // stored under the title.
        press(DialogInterface.BUTTON_POSITIVE);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals(2, count(root, R.id.id_gridview));
        assertEquals(photo.getAbsolutePath(), PictureBeanSqlUtil.getInstance().searchList("生日").get(0).getImgPath());
        // Tapping the picture opens a dialog whose content is an ImageView holding the
        // 8-pixel-wide bitmap.
        item(root, R.id.id_gridview, 0).performClick();
        assertTrue(dialog().isShowing());
        ImageView big = (ImageView) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(8, ((BitmapDrawable) big.getDrawable()).getBitmap().getWidth());

        item(root, R.id.id_gridview, 1).performClick();
        // The negative button on the add cell, now at position 1, adds a third cell; the last
        // cell, which adds, shows no delete mark.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, count(root, R.id.id_gridview));
        assertEquals(View.GONE, item(root, R.id.id_gridview, 2).findViewById(R.id.id_del).getVisibility());

        // Deleting after confirmation removes one cell and one stored row.
        item(root, R.id.id_gridview, 0).findViewById(R.id.id_del).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, count(root, R.id.id_gridview));
        assertEquals(1, PictureBeanSqlUtil.getInstance().searchList("生日").size());
    }
}
