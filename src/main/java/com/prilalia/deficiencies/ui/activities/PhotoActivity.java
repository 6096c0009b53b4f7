/*
 * Shows one image whose location comes in the starting intent's "image" string extra, loading it
 * with Picasso once into a callback target and once directly into the bound ImageView.
 */
package com.prilalia.deficiencies.ui.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalia.deficiencies.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PhotoActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView mImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        // Binding must follow setContentView, because mImage is looked up in the inflated layout
        // and is used just below.
        ButterKnife.bind(this);

        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Saving the target as the view's tag keeps it reachable while the view lives, since no
        // field holds it.
        mImage.setTag(target);
        Picasso.get()
                .load(getIntent().getStringExtra("image"))
                .into(target);

        Picasso.get()
                .load(getIntent().getStringExtra("image"))
                .into(mImage);
    }
}
