/*
 * Bundles the inputs for one on-screen message: a target View, an anchor View, an icon resource
 * id, device name, message and call-to-action text, two click listeners, an Animation, a delay and
 * a data string. Instances come either from the ten-argument constructor or from the nested
 * Builder, whose setters each store one value and return the builder for chaining. The object
 * itself has only getters, so its contents are fixed once built. Nothing is checked, so any unset
 * reference stays null and any unset int stays 0.
 */
package com.att.newco.core.pojo;

import android.view.View;
import android.view.animation.Animation;

public class SnackBarInfo {

    private View view;
    private View anchorView;
    private int iconResId;
    private String deviceName, message, ctaText, data;
    /**
     * 3500 holds only for objects made with the constructor directly, since the constructor takes
     * no delay argument. build() replaces it with the builder's value, which is 0 unless
     * setDelayTime was called.
     */
    private int delayTime = 3500;
    /**
     * postRunnable is a click listener despite its name. It receives the constructor's postAction
     * argument and is returned by getPostAction.
     */
    private View.OnClickListener postRunnable, onCtaClickListener;
    private Animation animation;

    /**
     * The two listener arguments share a type, so the compiler cannot catch them swapped:
     * onCtaClickListener comes seventh and postAction ninth.
     */
    public SnackBarInfo(View view, View anchorView, int iconResId, String deviceName, String message, String ctaText, View.OnClickListener onCtaClickListener, Animation animation, View.OnClickListener postAction, String data) {
        this.view = view;
        this.anchorView = anchorView;
        this.iconResId = iconResId;
        this.deviceName = deviceName;
        this.message = message;
        this.ctaText = ctaText;
        this.onCtaClickListener = onCtaClickListener;
        this.animation = animation;
        this.postRunnable = postAction;
        this.data = data;
    }

    public View getView() {
        return view;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMessage() {
        return message;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getData() {
        return data;
    }

    public View.OnClickListener getPostAction() {
        return postRunnable;
    }

    public Animation getAnimation() {
        return animation;
    }

    public View.OnClickListener getOnCtaClickListener() {
        return onCtaClickListener;
    }

    public static class Builder {
        private View view;
        private View anchorView;
        private int iconResId;
        private String deviceName, message, ctaText, data;
        private int delayTime;
        private View.OnClickListener postRunnable, onCtaClickListener;
        private Animation animation;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder setIconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public Builder setDelayTime(int delayTime) {
            this.delayTime = delayTime;
            return this;
        }

        public Builder setPostAction(View.OnClickListener postAction) {
            this.postRunnable = postAction;
            return this;
        }

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCtaText(String ctaText) {
            this.ctaText = ctaText;
            return this;
        }

        public Builder setOnCtaClickListener(View.OnClickListener onCtaClickListener) {
            this.onCtaClickListener = onCtaClickListener;
            return this;
        }

        public Builder setAnimation(Animation animation) {
            this.animation = animation;
            return this;
        }

        public SnackBarInfo build() {
            // Passes the builder's fields in the constructor's parameter order. It then sets
            // delayTime directly, because the constructor has no slot for it.
            SnackBarInfo snackBarInfo = new SnackBarInfo(view, anchorView, iconResId, deviceName, message, ctaText, onCtaClickListener, animation, postRunnable, data);
            snackBarInfo.delayTime = delayTime;
            return snackBarInfo;
        }
    }
}
