/*
 * Shows a remote SVG full screen in a zoomable view, with a toolbar whose only visible control is
 * an image close button. It reads just the "imageURL" extra and hands it to Glide as a
 * picture-based drawable. There is no progress indicator, and if the extra is absent the view
 * stays empty.
 */
package com.att.shm.activities;

import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.att.shm.R;
import com.att.shm.helpers.Utility;
import com.att.shm.helpers.glide.GlideApp;
import com.att.shm.userInterfaceElements.TouchImageView;

public class FullScreenPinchZoomSVGActivity extends BaseActivity implements View.OnClickListener {

    private View toolbar;
    private ImageView mToolbarClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_pinch_zoom_image);
        toolbar = findViewById(R.id.activity_toolbar);
        Utility.Companion.getInstance().setStatusBarGradient(this, toolbar);
        mToolbarClose = toolbar.findViewById(R.id.ivToolBarButton);
        mToolbarClose.setVisibility(View.VISIBLE);
        mToolbarClose.setOnClickListener(this);
        toolbar.findViewById(R.id.tvToolBarHeader).setVisibility(View.GONE);
        toolbar.findViewById(R.id.ivToolBarGlobe).setVisibility(View.GONE);

        // The image gets no click listener here, so unlike the image activity only the toolbar
        // button closes this screen.
        TouchImageView imageView = findViewById(R.id.imageView1);
        imageView.setMaxZoom(4f);
        Intent intent = getIntent();

        if (intent != null) {
            if (intent.hasExtra("imageURL")) {
                String data = intent.getStringExtra("imageURL");

                // Glide loads straight into the view with no listener, so load failures are not
                // reported to this activity.
                GlideApp.with(this).as(PictureDrawable.class).load(Uri.parse(data)).into(imageView);

            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar image button finishes the activity.
        switch (view.getId()) {
            case R.id.ivToolBarButton:
                finish();
                break;
        }
    }
}
