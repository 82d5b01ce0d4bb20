/*
 * Turns views into bitmaps and writes bitmaps to public external storage. viewSaveToImage chains
 * loadBitmapFromView with saveBmp2Gallerys and shows a toast. Both public save methods go through
 * save, which creates the folder, writes the compressed file and answers null on an I/O error.
 */
package com.mellelin.stardream.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.pelvotia.anlib.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享图片: draws a view into a bitmap and saves bitmaps as files, in the gallery or for a share.
 */
public class XImageUtils {

    /**
     * The view as it shows now, on white.
     */
    public static Bitmap loadBitmapFromView(View view) {
        // The one-pixel minimum stops createBitmap from throwing for a view not yet laid out,
        // whose size is 0; such a view yields a 1×1 white bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存到相册: saves the view's picture under the name and tells the user.
     */
    public static void viewSaveToImage(View view, String name) {
        String path = saveBmp2Gallerys(view.getContext(), loadBitmapFromView(view), name);
        ToastUtil.showToast(view.getContext(), path != null ? "图片已保存到相册" : "保存失败");
    }

    /**
     * Saves the bitmap as DCIM/<name>.jpg, tells the gallery, and answers the file's path (null when
     * it could not be written).
     */
    public static String saveBmp2Gallerys(Context context, Bitmap bitmap, String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File file = save(dir, bitmap, name + ".jpg", Bitmap.CompressFormat.JPEG);
        if (file == null) {
            return null;
        }
        // The scan broadcast makes the gallery list the new file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /**
     * Saves a taken photo as <name>.png in the pictures folder and answers its path.
     */
    public static String sharePic(Bitmap bitmap, String name) {
        File file = save(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), bitmap, name + ".png", Bitmap.CompressFormat.PNG);
        return file == null ? null : file.getAbsolutePath();
    }

    private static File save(File dir, Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
        try {
            // The result of mkdirs is ignored; if the folder is missing, opening the stream throws
            // FileNotFoundException, which is an IOException, so null is returned.
            dir.mkdirs();
            File file = new File(dir, fileName);
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the best JPEG quality; PNG is lossless and ignores it.
            bitmap.compress(format, 100, out);
            out.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
