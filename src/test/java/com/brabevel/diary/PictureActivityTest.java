package com.brabevel.diary;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.brabevel.diary.Activitty.PictureActivity;
import com.brabevel.diary.Bean.PictureBeanSqlUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PictureActivityTest extends AppTest {

    @Test
    public void picturesArePickedTakenAndDeleted() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PictureActivity screen = launch(PictureActivity.class, new Intent().putExtra("title", "生日"));
        View root = screen.getWindow().getDecorView();
        assertEquals("生日", title(root));
        assertEquals(1, count(root, R.id.id_gridview));

        item(root, R.id.id_gridview, 0).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals(2, count(root, R.id.id_gridview));
        assertEquals(photo.getAbsolutePath(), PictureBeanSqlUtil.getInstance().searchList("生日").get(0).getImgPath());

        item(root, R.id.id_gridview, 1).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, count(root, R.id.id_gridview));
        assertEquals(View.GONE, item(root, R.id.id_gridview, 2).findViewById(R.id.id_del).getVisibility());

        item(root, R.id.id_gridview, 0).findViewById(R.id.id_del).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, count(root, R.id.id_gridview));
        assertEquals(1, PictureBeanSqlUtil.getInstance().searchList("生日").size());
        assertEquals(screen.getFilesDir(), new File(PictureBeanSqlUtil.getInstance().searchList("生日").get(0).getImgPath()).getParentFile());
    }
}
