package com.renvorio.android.enterprise.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** Shows a picture from the web in an image view: the placeholder first, then the picture, or the error image. */
public class ImgUtil {

    public static void getImg(Context context, String url, int placeholderId, int errorId, ImageView target) {
        target.setImageResource(placeholderId);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap picture = null;
            try (InputStream in = new URL(url).openStream()) {
                picture = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // the error image shows
            }
            Bitmap loaded = picture;
            main.post(() -> {
                if (loaded != null) {
                    target.setImageBitmap(loaded);
                } else {
                    target.setImageResource(errorId);
                }
            });
        }).start();
    }
}
