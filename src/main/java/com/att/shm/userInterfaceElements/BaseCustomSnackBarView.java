/*
 * Content view for a custom snackbar. Every constructor inflates a fixed layout into this view and
 * caches its child views. Callers reach those views through the getters to set text, icons and
 * click handling. Both snackbar animation callbacks have empty bodies, so this view adds no motion
 * of its own when the snackbar shows or hides.
 */
package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.att.shm.R;
import com.google.android.material.snackbar.ContentViewCallback;

public class BaseCustomSnackBarView extends ConstraintLayout implements ContentViewCallback {
    private TextView tvDeviceName;
    private TextView tvMsg;
    private TextView tvAction;
    private View postAction;
    private ImageView imLeft, imTop;
    private ConstraintLayout layRoot;

    public BaseCustomSnackBarView(Context context) {
        super(context);
        initView(context);
    }

    public BaseCustomSnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseCustomSnackBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TextView getTvDeviceName() {
        return tvDeviceName;
    }

    public TextView getTvMsg() {
        return tvMsg;
    }

    public TextView getTvAction() {
        return tvAction;
    }

    public View getPostAction() {
        return postAction;
    }

    public ImageView getImLeft() {
        return imLeft;
    }

    public ImageView getIMTopAlign() {
        return imTop;
    }

    public ConstraintLayout getLayRoot() {
        return layRoot;
    }

    /**
     * The getters return null until this has run, and also when the inflated layout has no view
     * with their id. Turning off padding clipping lets the children draw into this view's padding.
     */
    private void initView(Context context) {
        inflate(context, R.layout.custom_snackbar_view, this);
        setClipToPadding(false);
        tvDeviceName = findViewById(R.id.tv_device_name);
        tvMsg = findViewById(R.id.tv_message);
        tvAction = findViewById(R.id.tv_action);
        imLeft = findViewById(R.id.im_action_left);
        layRoot = findViewById(R.id.snack_constraint);
        postAction = findViewById(R.id.postAction);
        imTop = findViewById(R.id.iv_top_align);
    }

    @Override
    public void animateContentIn(int delay, int duration) {
        // empty logic
    }

    @Override
    public void animateContentOut(int delay, int duration) {
        // empty logic
    }
}
