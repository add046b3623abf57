/*
 * Shows one remote image full screen in a zoomable view, with a progress spinner that is hidden
 * once loading ends. onCreate sets up a white toolbar with only a text close button, then reads
 * the launching intent. It checks the extras "svgURL", "imageURL" and "gifDraw" in that order and
 * loads only the first one present. An SVG or a gifDraw value goes through Glide, and an imageURL
 * goes through Picasso. Tapping either the close button or the image itself finishes the activity.
 */
package com.att.shm.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.att.shm.R;
import com.att.shm.helpers.Utility;
import com.att.shm.helpers.glide.GlideApp;
import com.att.shm.userInterfaceElements.TouchImageView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class FullScreenPinchZoomImageActivity extends BaseActivity implements View.OnClickListener {

    private View toolbar;
    private TextView mToolbarClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_pinch_zoom_image);
        toolbar = findViewById(R.id.activity_toolbar);
        Utility.Companion.getInstance().setStatusBarGradient(this, toolbar);
        mToolbarClose = (TextView) toolbar.findViewById(R.id.done);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
        mToolbarClose.setVisibility(View.VISIBLE);
        mToolbarClose.setOnClickListener(this);
        toolbar.findViewById(R.id.tvToolBarHeader).setVisibility(View.GONE);
        toolbar.findViewById(R.id.ivToolBarGlobe).setVisibility(View.GONE);

        // spinner is final because the anonymous load callbacks below read it. It starts visible,
        // so if the intent has none of the three extras it is never hidden.
        final TouchImageView imageView = findViewById(R.id.imageView1);
        // Getting reference to the progress bar
        final ProgressBar spinner = (ProgressBar) findViewById(R.id.pbImages);

        // Limits pinch zoom to four times the image's base scale.
        imageView.setMaxZoom(4f);
        Intent intent = getIntent();

        // Registering the image for clicks means a single tap anywhere on it closes the screen
        // through onClick.
        imageView.setOnClickListener(this);
        // Only the first matching extra is used. For example, an intent carrying both "svgURL" and
        // "imageURL" loads just the SVG, and the imageURL value is ignored.
        if (intent != null) {
            if (intent.hasExtra("svgURL")) {
                String data = intent.getStringExtra("svgURL");

                // as(PictureDrawable.class) asks Glide for a picture-based drawable rather than a
                // bitmap, and the string is turned into a Uri before loading.
                GlideApp.with(this).as(PictureDrawable.class).load(Uri.parse(data)).listener(new RequestListener<PictureDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<PictureDrawable> target, boolean b) {
                        spinner.setVisibility(View.GONE);
                        // Returning false leaves the failure to Glide's normal handling of the
                        // target. This callback only hides the spinner.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(PictureDrawable drawable, Object o, Target<PictureDrawable> target, DataSource dataSource, boolean b) {
                        spinner.setVisibility(View.GONE);
                        // Returning false lets Glide still place the drawable into imageView.
                        // Returning true would leave the view empty.
                        return false;
                    }
                }).into(imageView);

            } else if (intent.hasExtra("imageURL")) {
                String data = intent.getStringExtra("imageURL");

                // Picasso sets the image on the view itself, and the Callback is used only to hide
                // the spinner on either outcome.
                Picasso.get().load(data).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        spinner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        spinner.setVisibility(View.GONE);
                    }
                });


            } else if (intent.hasExtra("gifDraw")) {
                // This branch has no as(...) call, so Glide resolves a general Drawable and picks
                // the decoder to match the data.
                String data = intent.getStringExtra("gifDraw");

                // The spinner is hidden once the gifDraw load succeeds or fails.
                GlideApp.with(this).load(Uri.parse(data)).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(
                            @Nullable GlideException e,
                            Object o,
                            Target<Drawable> target,
                            boolean b) {

                        // Hide the progress bar if the load fails
                        spinner.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable,
                                                   Object o,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean b) {

                        spinner.setVisibility(View.GONE);

                        // Return false to let the Glide library continue handling the resource set on the target
                        return false;
                    }
                }).into(imageView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The toolbar's text button and the image both close the screen, and clicks on other views
        // are ignored.
        switch (view.getId()) {
            case R.id.done:
            case R.id.imageView1:
                finish();
                break;
        }
    }
}
