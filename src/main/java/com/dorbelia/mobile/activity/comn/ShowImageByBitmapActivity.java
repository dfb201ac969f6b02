/*
 * Shows an image taken from the Uri in the intent extra "data" and closes when the image is
 * tapped. Any failure while reading the extras, loading the bitmap or setting the view ends the
 * activity at once instead of showing an empty screen.
 */
package com.dorbelia.mobile.activity.comn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.dorbelia.mobile.R;

public class ShowImageByBitmapActivity extends AppCompatActivity{
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image_by_bitmap);
        try {
            Intent intent = getIntent();
            // If the intent carries no extras or no Uri, the exception that follows is caught
            // below and the screen just closes.
            Uri uri=(Uri)intent.getExtras().get("data");

            imageView=(ImageView)this.findViewById(R.id.showImage);
            // The whole image is loaded through the content resolver on the calling thread before
            // it is shown.
            Bitmap bitmap= MediaStore.Images.Media.getBitmap(getContentResolver(),uri);
            imageView.setImageBitmap(bitmap);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }catch (Exception e){
            // The same exit path covers every failure inside the try block.
            this.finish();
        }
    }
}
