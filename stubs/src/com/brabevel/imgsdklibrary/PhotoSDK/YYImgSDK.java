// Stand-in for the maker's image SDK: replaces YYImgSDK's picture picker (lists the Pictures folder)
// and camera (writes a placeholder photo).
package com.brabevel.imgsdklibrary.PhotoSDK;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import com.brabevel.imgsdklibrary.data.ImageBean;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YYImgSDK {
    public interface OnPicListener {
        void result(boolean isSuccess, String msg, List<ImageBean> data);
    }

    private final Context context;

    private YYImgSDK(Context context) {
        this.context = context;
    }

    public static YYImgSDK getInstance(Context context) {
        return new YYImgSDK(context);
    }

    public void chosePic(String path, boolean b, int count, OnPicListener l) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles(f -> f.isFile() && f.getName().matches("(?i).*\\.(jpe?g|png|gif|bmp|webp)"));
        if (files == null || files.length == 0) {
            l.result(false, "没有找到图片", new ArrayList<ImageBean>());
            return;
        }
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) names[i] = files[i].getName();
        new AlertDialog.Builder(context).setTitle("选择图片").setItems(names, (d, w) ->
                l.result(true, "", one(files[w]))).show();
    }

    public void camera(String path, OnPicListener l) {
        File f = new File(context.getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Bitmap bm = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.rgb(120, 170, 220));
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            l.result(false, e.getMessage(), new ArrayList<ImageBean>());
            return;
        }
        l.result(true, "", one(f));
    }

    private static List<ImageBean> one(File f) {
        return new ArrayList<>(Collections.singletonList(new ImageBean(f.getAbsolutePath())));
    }
}
