/*
 * Binds the fragment_c2f_unplug_old_equipment layout, whose root is a CardView, to typed
 * references for its header, close button, video area, progress tracker and next button. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each child id in
 * order, wraps the included progress tracker in a CustomProgressTrackerContinuousBinding, and
 * either builds the instance or throws naming the first missing id. The root view is exposed
 * twice, through getRoot and through the cardView field.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class FragmentC2fUnplugOldEquipmentBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final PrimaryButton btnNext;

    /**
     * Same object as rootView. bind takes it by casting the root, not by a lookup, because
     * findChildViewById searches only below the root and would never return the root itself.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final FrameLayout flVideoViewContainer;

    @NonNull
    public final ImageView ivCloseButton;

    /**
     * Binding for the included progress tracker. Its inner views are reached through this object
     * rather than as fields of this class.
     */
    @NonNull
    public final CustomProgressTrackerContinuousBinding pbAPIFeedback;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final RelativeLayout rlHeaderContainer;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final BoldTypefaceTextView tvHeader;

    /**
     * Held as a plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View vVideoPlaceHolder;

    @NonNull
    public final VideoView vvInstallStep;

    private FragmentC2fUnplugOldEquipmentBinding(@NonNull CardView rootView, @NonNull PrimaryButton btnNext,
                                                 @NonNull CardView cardView, @NonNull FrameLayout flVideoViewContainer,
                                                 @NonNull ImageView ivCloseButton,
                                                 @NonNull CustomProgressTrackerContinuousBinding pbAPIFeedback,
                                                 @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlHeaderContainer,
                                                 @NonNull RelativeLayout rlTop, @NonNull BoldTypefaceTextView tvHeader,
                                                 @NonNull View vVideoPlaceHolder, @NonNull VideoView vvInstallStep) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cardView = cardView;
        this.flVideoViewContainer = flVideoViewContainer;
        this.ivCloseButton = ivCloseButton;
        this.pbAPIFeedback = pbAPIFeedback;
        this.rlContainer = rlContainer;
        this.rlHeaderContainer = rlHeaderContainer;
        this.rlTop = rlTop;
        this.tvHeader = tvHeader;
        this.vVideoPlaceHolder = vVideoPlaceHolder;
        this.vvInstallStep = vvInstallStep;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentC2fUnplugOldEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the parent is never used.
        return inflate(inflater, null, false);
    }

    /**
     * As in the one-argument form, the root is always inflated unattached. When attachToParent is
     * true, parent must be non-null or addView throws NullPointerException.
     */
    @NonNull
    public static FragmentC2fUnplugOldEquipmentBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_c2f_unplug_old_equipment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attachment happens before bind, so a missing-view error leaves the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentC2fUnplugOldEquipmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId:
        {
            id = R.id.btnNext;
            PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            // A wrong root type throws ClassCastException here, before any later lookup runs.
            // btnNext is checked first, so a missing btnNext is reported as a missing view even
            // when the root type is also wrong.
            CardView cardView = (CardView) rootView;

            id = R.id.flVideoViewContainer;
            FrameLayout flVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (flVideoViewContainer == null) {
                break missingId;
            }

            id = R.id.ivCloseButton;
            ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseButton == null) {
                break missingId;
            }

            id = R.id.pbAPIFeedback;
            View pbAPIFeedback = ViewBindings.findChildViewById(rootView, id);
            if (pbAPIFeedback == null) {
                break missingId;
            }
            // Only this wrapper is passed to the constructor; the raw included view is not kept.
            CustomProgressTrackerContinuousBinding binding_pbAPIFeedback = CustomProgressTrackerContinuousBinding.bind(pbAPIFeedback);

            id = R.id.rlContainer;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.rlHeaderContainer;
            RelativeLayout rlHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlHeaderContainer == null) {
                break missingId;
            }

            id = R.id.rlTop;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.vVideoPlaceHolder;
            View vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (vVideoPlaceHolder == null) {
                break missingId;
            }

            id = R.id.vvInstallStep;
            VideoView vvInstallStep = ViewBindings.findChildViewById(rootView, id);
            if (vvInstallStep == null) {
                break missingId;
            }

            // This cast repeats the one above and cannot fail here. rootView and cardView both
            // receive the same object, giving two fields for one view.
            return new FragmentC2fUnplugOldEquipmentBinding((CardView) rootView, btnNext, cardView, flVideoViewContainer,
                                                            ivCloseButton, binding_pbAPIFeedback, rlContainer, rlHeaderContainer, rlTop,
                                                            tvHeader, vVideoPlaceHolder, vvInstallStep);
        }
        // On a miss, id holds the first absent id in lookup order. For example, if rlTop and
        // tvHeader are both gone, the message names rlTop.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
