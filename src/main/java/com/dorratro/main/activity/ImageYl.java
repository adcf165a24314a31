/*
 * Decodes the file named by the extra into a full-screen ImageView built in code, on the main
 * thread during onCreate.
 */
package com.dorratro.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.dorratro.common.glide.ImgLoader;

import java.io.File;

/** Shows the image at the extra "image_path"; a tap closes it. */
public class ImageYl extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        // The extra must be present, because new File(null) throws a NullPointerException.
        ImgLoader.display(this, new File(getIntent().getStringExtra("image_path")), imageView);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
    }
}
