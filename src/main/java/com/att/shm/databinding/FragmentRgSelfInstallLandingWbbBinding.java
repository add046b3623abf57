/*
 * Holds typed references to the views of the fragment_rg_self_install_landing_wbb layout, which is
 * rooted at a CardView. inflate builds the layout, optionally adds it to a parent, and hands the
 * root to bind. bind fetches each required child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Two entries, cvExpandedCardContainer
 * and progressBar, are included layouts and are stored as their own binding objects rather than as
 * Views.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Fields are final and filled once by bind from a single view tree; a new tree needs a new
 * instance.
 */
public final class FragmentRgSelfInstallLandingWbbBinding implements ViewBinding {
    /**
     * The same object as cardView; bind passes the cast root for both.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final PrimaryButton btnNext;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CardForYouGenericTemplateBinding cvExpandedCardContainer;

    /**
     * Typed as RelativeLayout, so callers receive a layout container, not an ImageView; bind fails
     * with ClassCastException if the layout uses an incompatible class for this id.
     */
    @NonNull
    public final RelativeLayout ivBack;

    @NonNull
    public final ImageView ivCardClose;

    @NonNull
    public final ImageView ivPowerCable;

    @NonNull
    public final ImageView ivRGIcon;

    /**
     * Typed as RelativeLayout; the cast made when bind assigns the lookup result enforces that
     * class.
     */
    @NonNull
    public final RelativeLayout llBottomActions;

    @NonNull
    public final LinearLayout llImageList;

    @NonNull
    public final LinearLayout llPowerCableContainer;

    @NonNull
    public final LinearLayout llRouterContainer;

    /**
     * A plain ProgressBar widget, separate from progressBar below, which is a binding object.
     */
    @NonNull
    public final ProgressBar pbRgInstallSteps;

    /**
     * The binding built over the included view with id progressBar, not a ProgressBar widget; its
     * children are reached through its own fields.
     */
    @NonNull
    public final CustomProgressTrackerBinding progressBar;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final RelativeLayout rlSlide;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final BoldTypefaceTextView tvRgSetupHeader;

    @NonNull
    public final RegularTypefaceTextView tvStep;

    @NonNull
    public final RegularTypefaceTextView tvStep4;

    @NonNull
    public final MediumTypefaceTextView tvWifiGateway;

    /**
     * Private; bind is the only caller and has already rejected every null, so the constructor
     * only stores its arguments.
     */
    private FragmentRgSelfInstallLandingWbbBinding(@NonNull CardView rootView,
            @NonNull PrimaryButton btnNext, @NonNull CardView cardView,
            @NonNull CardForYouGenericTemplateBinding cvExpandedCardContainer,
            @NonNull RelativeLayout ivBack, @NonNull ImageView ivCardClose,
            @NonNull ImageView ivPowerCable, @NonNull ImageView ivRGIcon,
            @NonNull RelativeLayout llBottomActions, @NonNull LinearLayout llImageList,
            @NonNull LinearLayout llPowerCableContainer, @NonNull LinearLayout llRouterContainer,
            @NonNull ProgressBar pbRgInstallSteps, @NonNull CustomProgressTrackerBinding progressBar,
            @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlSlide,
            @NonNull RelativeLayout rlTop, @NonNull BoldTypefaceTextView tvRgSetupHeader,
            @NonNull RegularTypefaceTextView tvStep, @NonNull RegularTypefaceTextView tvStep4,
            @NonNull MediumTypefaceTextView tvWifiGateway) {
        // Plain assignments with no checks; their order does not matter because nothing reads the
        // fields during construction.
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cardView = cardView;
        this.cvExpandedCardContainer = cvExpandedCardContainer;
        this.ivBack = ivBack;
        this.ivCardClose = ivCardClose;
        this.ivPowerCable = ivPowerCable;
        this.ivRGIcon = ivRGIcon;
        this.llBottomActions = llBottomActions;
        this.llImageList = llImageList;
        this.llPowerCableContainer = llPowerCableContainer;
        this.llRouterContainer = llRouterContainer;
        this.pbRgInstallSteps = pbRgInstallSteps;
        this.progressBar = progressBar;
        this.rlContainer = rlContainer;
        this.rlSlide = rlSlide;
        this.rlTop = rlTop;
        this.tvRgSetupHeader = tvRgSetupHeader;
        this.tvStep = tvStep;
        this.tvStep4 = tvStep4;
        this.tvWifiGateway = tvWifiGateway;
    }

    /**
     * Required by ViewBinding; returns the CardView root, identical to cardView.
     */
    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no LayoutParams from a
     * container.
     */
    @NonNull
    public static FragmentRgSelfInstallLandingWbbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since parent.addView is called directly.
     */
    @NonNull
    public static FragmentRgSelfInstallLandingWbbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout's own root, which bind must receive; attaching
        // happens in the next step.
        View root = inflater.inflate(R.layout.fragment_rg_self_install_landing_wbb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a CardView with all nineteen looked-up ids among its descendants.
     * The first absent id in the order written is reported: if both rlSlide and tvStep4 are
     * absent, the message names rlSlide.
     */
    @NonNull
    public static FragmentRgSelfInstallLandingWbbBinding bind(@NonNull View rootView) {
        // Each lookup that finds no view leaves the block with the id of that view.
        int id;
        // A break leaves id set to the lookup that failed; only the final return leaves the block
        // normally.
        missingId: {
            id = R.id.btnNext;
            // findChildViewById searches below rootView, not rootView itself; a null result means
            // no descendant has the id.
            PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            // The root itself; a root of another class throws ClassCastException here, but only
            // after btnNext was found.
            CardView cardView = (CardView) rootView;

            id = R.id.cvExpandedCardContainer;
            View cvExpandedCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cvExpandedCardContainer == null) {
                break missingId;
            }
            // CardForYouGenericTemplateBinding.bind receives the included view as its root; the
            // binding it returns is what gets stored.
            CardForYouGenericTemplateBinding binding_cvExpandedCardContainer = CardForYouGenericTemplateBinding.bind(cvExpandedCardContainer);

            id = R.id.ivBack;
            RelativeLayout ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivCardClose;
            ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
            if (ivCardClose == null) {
                break missingId;
            }

            id = R.id.ivPowerCable;
            ImageView ivPowerCable = ViewBindings.findChildViewById(rootView, id);
            if (ivPowerCable == null) {
                break missingId;
            }

            id = R.id.ivRGIcon;
            ImageView ivRGIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRGIcon == null) {
                break missingId;
            }

            id = R.id.llBottomActions;
            RelativeLayout llBottomActions = ViewBindings.findChildViewById(rootView, id);
            if (llBottomActions == null) {
                break missingId;
            }

            id = R.id.llImageList;
            LinearLayout llImageList = ViewBindings.findChildViewById(rootView, id);
            if (llImageList == null) {
                break missingId;
            }

            id = R.id.llPowerCableContainer;
            LinearLayout llPowerCableContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPowerCableContainer == null) {
                break missingId;
            }

            id = R.id.llRouterContainer;
            LinearLayout llRouterContainer = ViewBindings.findChildViewById(rootView, id);
            if (llRouterContainer == null) {
                break missingId;
            }

            id = R.id.pbRgInstallSteps;
            ProgressBar pbRgInstallSteps = ViewBindings.findChildViewById(rootView, id);
            if (pbRgInstallSteps == null) {
                break missingId;
            }

            id = R.id.progressBar;
            View progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Only the nested binding is kept; the raw View found for progressBar is not stored.
            CustomProgressTrackerBinding binding_progressBar = CustomProgressTrackerBinding.bind(progressBar);

            id = R.id.rlContainer;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.rlSlide;
            RelativeLayout rlSlide = ViewBindings.findChildViewById(rootView, id);
            if (rlSlide == null) {
                break missingId;
            }

            id = R.id.rlTop;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tvRgSetupHeader;
            BoldTypefaceTextView tvRgSetupHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvRgSetupHeader == null) {
                break missingId;
            }

            id = R.id.tvStep;
            RegularTypefaceTextView tvStep = ViewBindings.findChildViewById(rootView, id);
            if (tvStep == null) {
                break missingId;
            }

            id = R.id.tvStep4;
            RegularTypefaceTextView tvStep4 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep4 == null) {
                break missingId;
            }

            id = R.id.tvWifiGateway;
            MediumTypefaceTextView tvWifiGateway = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiGateway == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded; the root is passed twice, as
            // rootView and as cardView.
            return new FragmentRgSelfInstallLandingWbbBinding((CardView) rootView, btnNext,
                    cardView, binding_cvExpandedCardContainer, ivBack, ivCardClose, ivPowerCable,
                    ivRGIcon, llBottomActions, llImageList, llPowerCableContainer, llRouterContainer,
                    pbRgInstallSteps, binding_progressBar, rlContainer, rlSlide, rlTop, tvRgSetupHeader,
                    tvStep, tvStep4, tvWifiGateway);
        }
        // getResourceName gives the id's package:type/entry name, for example one ending in
        // id/rlTop if that view was absent, so the NullPointerException message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
