/*
 * Builds and shows full-width, non-cancellable Material alert dialogs from one inflated layout,
 * wires their buttons to an OnDialogInteractionListener, and returns the shown dialog so the
 * caller can dismiss it. Both show methods follow the same steps. They inflate the layout through
 * getAlertDialogView and fill the title, content, checkbox and buttons. They then show the dialog,
 * widen its window and pass it to setAccessibility, which briefly moves screen-reader focus to the
 * title. A null activity makes either method return null without showing anything.
 */
package com.att.shm.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.apache.commons.lang.StringUtils;

/**
 * Singleton for showing Dialogs
 */
public class DialogSingleton {
    /**
     * Created lazily by getInstance; the class keeps no other state, so its methods can be called
     * in any order.
     */
    private static DialogSingleton instance;

    /**
     * isAutomationEnabled must not be null, because it is unboxed to choose the checkbox
     * visibility. Neither button dismisses the dialog on its own; the listener receives the
     * AlertDialog and must close it, since back presses and outside touches are disabled below.
     */
    public AlertDialog showTwoButtonDialog(Activity activity, String title, String content, String positiveButton, String negativeButton, Boolean isAutomationEnabled, OnDialogInteractionListener onDialogInteractionListener) {

        if (activity != null) {
            View layout = getAlertDialogView(activity, R.layout.dialog_fancy_two_actions);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog);

            TextView tvTitle = layout.findViewById(R.id.tvTitle);
            TextView tvContent = layout.findViewById(R.id.tvContent);
            CheckBox cbAsk = layout.findViewById(R.id.cbAsk);
            ButtonComponent btnDialogNegatvie = layout.findViewById(R.id.btnDialogNegative);
            ButtonComponent btnDialogPositive = layout.findViewById(R.id.btnDialogPositive);
            // The dialog is created before the views are filled so that the click lambdas can
            // capture it and pass it to the listener.
            AlertDialog alertDialog = builder.create();

            tvTitle.setText(title);

            // Null or empty content hides the content view and leaves its text empty, so
            // setAccessibility skips its focus step.
            if (StringUtils.isEmpty(content)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setText(content);
            }

            cbAsk.setVisibility(isAutomationEnabled ? View.VISIBLE : View.GONE);

            btnDialogNegatvie.setText(negativeButton);
            btnDialogNegatvie.setOnClickListener(view -> {
                if (onDialogInteractionListener != null) {
                    onDialogInteractionListener.onNegativeButtonClicked(alertDialog);
                }
            });

            btnDialogPositive.setText(positiveButton);
            btnDialogPositive.setOnClickListener(view -> {
                if (onDialogInteractionListener != null) {
                    onDialogInteractionListener.onPositiveButtonClicked(alertDialog);
                }
            });

            alertDialog.setView(layout);
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            // Width is applied after show, by copying the window's current attributes and
            // overriding only the width.
            alertDialog.show();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(alertDialog.getWindow().getAttributes());
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Padding is whatever the helper returns for 24, applied on each side. On a
            // 1080-pixel-wide display with a returned 63, the dialog is 1080 - 2 × 63 = 954 pixels
            // wide.
            int padding = Utility.Companion.getInstance().getDpFromPixel(activity, 24);
            lp.width = metrics.widthPixels - padding * 2;
            alertDialog.getWindow().setAttributes(lp);
            setAccessibility(alertDialog, tvTitle, tvContent, content);
            return alertDialog;
        }
        return null;
    }

    /**
     * Same flow as showTwoButtonDialog on the same layout, but the negative button is hidden. The
     * content is set even when empty, so the content view stays visible.
     */
    public AlertDialog showOneButtonDialog(Activity activity, String title, String content, String positiveButton, Boolean isAutomationEnabled, OnDialogInteractionListener onDialogInteractionListener) {

        if (activity != null) {
            View layout = getAlertDialogView(activity, R.layout.dialog_fancy_two_actions);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog);

            TextView tvTitle = layout.findViewById(R.id.tvTitle);
            TextView tvContent = layout.findViewById(R.id.tvContent);
            CheckBox cbAsk = layout.findViewById(R.id.cbAsk);
            ButtonComponent btnDialogNegatvie = layout.findViewById(R.id.btnDialogNegative);
            ButtonComponent btnDialogPositive = layout.findViewById(R.id.btnDialogPositive);
            AlertDialog alertDialog = builder.create();

            tvTitle.setText(title);
            tvContent.setText(content);
            cbAsk.setVisibility(isAutomationEnabled ? View.VISIBLE : View.GONE);

            btnDialogNegatvie.setVisibility(View.GONE);

            btnDialogPositive.setText(positiveButton);
            btnDialogPositive.setOnClickListener(view -> {
                if (onDialogInteractionListener != null) {
                    onDialogInteractionListener.onPositiveButtonClicked(alertDialog);
                }
            });

            alertDialog.setView(layout);
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(alertDialog.getWindow().getAttributes());
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int padding = Utility.Companion.getInstance().getDpFromPixel(activity, 24);
            lp.width = metrics.widthPixels - padding * 2;
            alertDialog.getWindow().setAttributes(lp);
            setAccessibility(alertDialog, tvTitle, tvContent, content);
            return alertDialog;
        }
        return null;
    }

    /**
     * Inflates with a null parent, so the layout root's own layout parameters are not applied; the
     * width comes from the window sizing in the show methods.
     */
    private View getAlertDialogView(Activity activity, int dialog_layout_id) {
        LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflator.inflate(dialog_layout_id, null);
    }

    /**
     * Runs only when accessibility is enabled and the content view holds text. Over a 600 ms timer
     * with 300 ms ticks, the first tick makes the title focusable, blanks the content description
     * with a string resource, and moves accessibility focus to the title. onFinish then restores
     * contentDescription, which is the raw content string passed in.
     */
    private void setAccessibility(Dialog alertDialog, TextView tvTiltle, TextView tvContent, String contentDescription) {
        //if Accessibility is Enabled
        if (AppSingleton.getInstance().isAccessibilityEnabled(alertDialog.getContext()) && !TextUtils.isEmpty(tvContent.getText().toString())) {

            new CountDownTimer(600, 300) {
                // Counts ticks so the focus step runs only once, even when the timer delivers more
                // than one tick.
                private int tickCount = 0;

                @Override
                public void onTick(long l) {
                    tickCount++;
                    if (tickCount == 1) {
                        tvTiltle.setFocusable(true);
                        tvTiltle.setFocusableInTouchMode(true);
                        tvContent.setContentDescription(alertDialog.getContext().getString(R.string.activity_label_blank_for_cato));
                        tvTiltle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                    }
                }

                @Override
                public void onFinish() {
                    tvContent.setContentDescription(contentDescription);
                    tvTiltle.setFocusable(true);
                }
            }.start();
        }
    }
    private DialogSingleton() {
    }

    /**
     * Double-checked locking: the synchronized block is entered only while no instance exists, and
     * the second null check stops two threads from each creating one.
     */
    public static DialogSingleton getInstance() {
        if (instance == null) {
            synchronized (DialogSingleton.class) {
                if (instance == null)
                    instance = new DialogSingleton();
            }
        }
        return instance;
    }
}
