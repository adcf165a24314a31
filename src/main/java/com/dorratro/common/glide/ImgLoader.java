/*
 * Fills an ImageView either from a file, decoded whole into a bitmap on the calling thread, or
 * from a drawable resource id.
 */
package com.dorratro.common.glide;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

public class ImgLoader {

    public static void display(Context context, File file, ImageView imageView) {
        imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }

    public static void display(Context context, int res, ImageView imageView) {
        imageView.setImageResource(res);
    }
}
