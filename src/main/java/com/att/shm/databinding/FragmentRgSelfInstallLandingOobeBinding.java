/*
 * Holds typed references to the views of the fragment_rg_self_install_landing_oobe layout, whose
 * root must be a CardView. Callers get an instance from inflate, which builds the layout and then
 * hands it to bind, or from bind directly on a root that is already inflated. bind looks up every
 * required child id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. An instance therefore exists only when every view was
 * found. The private constructor just stores what bind found, and the fields are final and never
 * reassigned.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Every public field is final and set once by bind, so the references stay tied to the one view
 * tree passed in; a new tree needs a new instance from bind or inflate.
 */
public final class FragmentRgSelfInstallLandingOobeBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot; it is the same object as cardView because bind passes
     * the cast root for both.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final PrimaryButton btnNext;

    @NonNull
    public final CardView cardView;

    /**
     * Not a View but the binding built over the included view found under cvExpandedCardContainer;
     * its own fields reach that subtree's children.
     */
    @NonNull
    public final CardForYouGenericTemplateBinding cvExpandedCardContainer;

    @NonNull
    public final ImageView ivCardClose;

    @NonNull
    public final ImageView ivFiberCable;

    @NonNull
    public final ImageView ivModule;

    @NonNull
    public final ImageView ivPhoneCable;

    @NonNull
    public final ImageView ivPowerCable;

    @NonNull
    public final ImageView ivRGIcon;

    @NonNull
    public final LinearLayout llEthernetCableContainer;

    @NonNull
    public final LinearLayout llFiberContainer;

    @NonNull
    public final LinearLayout llGreyCableContainer;

    @NonNull
    public final LinearLayout llImageList;

    @NonNull
    public final LinearLayout llPowerCableContainer;

    @NonNull
    public final LinearLayout llRouterContainer;

    @NonNull
    public final LinearLayout llSFPModuleContainer;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final RelativeLayout rlUnknowniONTSrnoError;

    @NonNull
    public final MediumTypefaceTextView tvEthernetCable;

    @NonNull
    public final MediumTypefaceTextView tvFiberCable;

    @NonNull
    public final BoldTypefaceTextView tvHeader;

    @NonNull
    public final MediumTypefaceTextView tvModule;

    @NonNull
    public final MediumTypefaceTextView tvOptionalCable;

    @NonNull
    public final RegularTypefaceTextView tvRgSetupTimeMessage;

    @NonNull
    public final RegularTypefaceTextView tvSerialNumber;

    /**
     * tvStep has no number suffix; together with tvStep2 to tvStep6 it makes six separate text
     * views, each required and checked in bind.
     */
    @NonNull
    public final RegularTypefaceTextView tvStep;

    @NonNull
    public final RegularTypefaceTextView tvStep2;

    @NonNull
    public final RegularTypefaceTextView tvStep3;

    @NonNull
    public final RegularTypefaceTextView tvStep4;

    @NonNull
    public final RegularTypefaceTextView tvStep5;

    @NonNull
    public final RegularTypefaceTextView tvStep6;

    @NonNull
    public final MediumTypefaceTextView tvWifiGateway;

    /**
     * Private, so bind is the only way to create an instance; it stores its arguments without
     * checks and relies on bind having already rejected any null lookup.
     */
    private FragmentRgSelfInstallLandingOobeBinding(@NonNull CardView rootView,
            @NonNull PrimaryButton btnNext, @NonNull CardView cardView,
            @NonNull CardForYouGenericTemplateBinding cvExpandedCardContainer,
            @NonNull ImageView ivCardClose, @NonNull ImageView ivFiberCable,
            @NonNull ImageView ivModule, @NonNull ImageView ivPhoneCable,
            @NonNull ImageView ivPowerCable, @NonNull ImageView ivRGIcon,
            @NonNull LinearLayout llEthernetCableContainer, @NonNull LinearLayout llFiberContainer,
            @NonNull LinearLayout llGreyCableContainer, @NonNull LinearLayout llImageList,
            @NonNull LinearLayout llPowerCableContainer, @NonNull LinearLayout llRouterContainer,
            @NonNull LinearLayout llSFPModuleContainer, @NonNull RelativeLayout rlContainer,
            @NonNull RelativeLayout rlUnknowniONTSrnoError,
            @NonNull MediumTypefaceTextView tvEthernetCable,
            @NonNull MediumTypefaceTextView tvFiberCable, @NonNull BoldTypefaceTextView tvHeader,
            @NonNull MediumTypefaceTextView tvModule,
            @NonNull MediumTypefaceTextView tvOptionalCable,
            @NonNull RegularTypefaceTextView tvRgSetupTimeMessage,
            @NonNull RegularTypefaceTextView tvSerialNumber, @NonNull RegularTypefaceTextView tvStep,
            @NonNull RegularTypefaceTextView tvStep2, @NonNull RegularTypefaceTextView tvStep3,
            @NonNull RegularTypefaceTextView tvStep4, @NonNull RegularTypefaceTextView tvStep5,
            @NonNull RegularTypefaceTextView tvStep6,
            @NonNull MediumTypefaceTextView tvWifiGateway) {
        // Plain assignments; their order has no effect because nothing reads the fields during
        // construction.
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cardView = cardView;
        this.cvExpandedCardContainer = cvExpandedCardContainer;
        this.ivCardClose = ivCardClose;
        this.ivFiberCable = ivFiberCable;
        this.ivModule = ivModule;
        this.ivPhoneCable = ivPhoneCable;
        this.ivPowerCable = ivPowerCable;
        this.ivRGIcon = ivRGIcon;
        this.llEthernetCableContainer = llEthernetCableContainer;
        this.llFiberContainer = llFiberContainer;
        this.llGreyCableContainer = llGreyCableContainer;
        this.llImageList = llImageList;
        this.llPowerCableContainer = llPowerCableContainer;
        this.llRouterContainer = llRouterContainer;
        this.llSFPModuleContainer = llSFPModuleContainer;
        this.rlContainer = rlContainer;
        this.rlUnknowniONTSrnoError = rlUnknowniONTSrnoError;
        this.tvEthernetCable = tvEthernetCable;
        this.tvFiberCable = tvFiberCable;
        this.tvHeader = tvHeader;
        this.tvModule = tvModule;
        this.tvOptionalCable = tvOptionalCable;
        this.tvRgSetupTimeMessage = tvRgSetupTimeMessage;
        this.tvSerialNumber = tvSerialNumber;
        this.tvStep = tvStep;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
        this.tvStep4 = tvStep4;
        this.tvStep5 = tvStep5;
        this.tvStep6 = tvStep6;
        this.tvWifiGateway = tvWifiGateway;
    }

    /**
     * Required by ViewBinding; returns the CardView root, the same object as cardView.
     */
    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is inflated with no parent, and its layout_
     * attributes produce no LayoutParams until something adds it to a container.
     */
    @NonNull
    public static FragmentRgSelfInstallLandingOobeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, because the method calls parent.addView
     * itself; with false, a given parent only supplies LayoutParams for the root.
     */
    @NonNull
    public static FragmentRgSelfInstallLandingOobeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the layout's own root rather than the parent, and
        // bind needs that root as its CardView; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_rg_self_install_landing_oobe, parent, false);
        if (attachToParent) {
            // Added before bind runs, so the views are already in the parent's hierarchy when the
            // binding is returned.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a CardView whose descendants carry every required id. Lookups run
     * in the order written, so with both ivModule and tvStep3 absent, the exception names
     * ivModule, the earlier one. A root that is not a CardView fails with ClassCastException at
     * the cast only if btnNext was found first; otherwise the missing btnNext is reported instead.
     */
    @NonNull
    public static FragmentRgSelfInstallLandingOobeBinding bind(@NonNull View rootView) {
        // Each lookup that finds no view leaves the block with the id of that view.
        int id;
        // The labeled block has one normal exit, the return at its end; any break skips to the
        // code after it with id still holding the id just tried.
        missingId: {
            id = R.id.btnNext;
            // findChildViewById searches the children of rootView and their subtrees, not rootView
            // itself, and yields null when nothing matches; the generic result is cast to the
            // target variable's type, so a view of another class fails here with
            // ClassCastException rather than null.
            PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            // cardView needs no lookup: it is the root itself, cast here and cast again when the
            // constructor is called.
            CardView cardView = (CardView) rootView;

            id = R.id.cvExpandedCardContainer;
            View cvExpandedCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cvExpandedCardContainer == null) {
                break missingId;
            }
            // CardForYouGenericTemplateBinding.bind receives the included view as its root; only
            // the returned binding is kept, and the raw included View is not stored in any field.
            CardForYouGenericTemplateBinding binding_cvExpandedCardContainer = CardForYouGenericTemplateBinding.bind(cvExpandedCardContainer);

            id = R.id.ivCardClose;
            ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
            if (ivCardClose == null) {
                break missingId;
            }

            id = R.id.ivFiberCable;
            ImageView ivFiberCable = ViewBindings.findChildViewById(rootView, id);
            if (ivFiberCable == null) {
                break missingId;
            }

            id = R.id.ivModule;
            ImageView ivModule = ViewBindings.findChildViewById(rootView, id);
            if (ivModule == null) {
                break missingId;
            }

            id = R.id.ivPhoneCable;
            ImageView ivPhoneCable = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoneCable == null) {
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

            id = R.id.llEthernetCableContainer;
            LinearLayout llEthernetCableContainer = ViewBindings.findChildViewById(rootView, id);
            if (llEthernetCableContainer == null) {
                break missingId;
            }

            id = R.id.llFiberContainer;
            LinearLayout llFiberContainer = ViewBindings.findChildViewById(rootView, id);
            if (llFiberContainer == null) {
                break missingId;
            }

            id = R.id.llGreyCableContainer;
            LinearLayout llGreyCableContainer = ViewBindings.findChildViewById(rootView, id);
            if (llGreyCableContainer == null) {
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

            id = R.id.llSFPModuleContainer;
            LinearLayout llSFPModuleContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSFPModuleContainer == null) {
                break missingId;
            }

            id = R.id.rlContainer;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.rlUnknowniONTSrnoError;
            RelativeLayout rlUnknowniONTSrnoError = ViewBindings.findChildViewById(rootView, id);
            if (rlUnknowniONTSrnoError == null) {
                break missingId;
            }

            id = R.id.tvEthernetCable;
            MediumTypefaceTextView tvEthernetCable = ViewBindings.findChildViewById(rootView, id);
            if (tvEthernetCable == null) {
                break missingId;
            }

            id = R.id.tvFiberCable;
            MediumTypefaceTextView tvFiberCable = ViewBindings.findChildViewById(rootView, id);
            if (tvFiberCable == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvModule;
            MediumTypefaceTextView tvModule = ViewBindings.findChildViewById(rootView, id);
            if (tvModule == null) {
                break missingId;
            }

            id = R.id.tvOptionalCable;
            MediumTypefaceTextView tvOptionalCable = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionalCable == null) {
                break missingId;
            }

            id = R.id.tvRgSetupTimeMessage;
            RegularTypefaceTextView tvRgSetupTimeMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvRgSetupTimeMessage == null) {
                break missingId;
            }

            id = R.id.tvSerialNumber;
            RegularTypefaceTextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvSerialNumber == null) {
                break missingId;
            }

            id = R.id.tvStep;
            RegularTypefaceTextView tvStep = ViewBindings.findChildViewById(rootView, id);
            if (tvStep == null) {
                break missingId;
            }

            id = R.id.tvStep2;
            RegularTypefaceTextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep2 == null) {
                break missingId;
            }

            id = R.id.tvStep3;
            RegularTypefaceTextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep3 == null) {
                break missingId;
            }

            id = R.id.tvStep4;
            RegularTypefaceTextView tvStep4 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep4 == null) {
                break missingId;
            }

            id = R.id.tvStep5;
            RegularTypefaceTextView tvStep5 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep5 == null) {
                break missingId;
            }

            id = R.id.tvStep6;
            RegularTypefaceTextView tvStep6 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep6 == null) {
                break missingId;
            }

            // tvWifiGateway is the last of the thirty-one lookups; passing this check means every
            // required id was found.
            id = R.id.tvWifiGateway;
            MediumTypefaceTextView tvWifiGateway = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiGateway == null) {
                break missingId;
            }

            // Every argument here is non-null because all the guards above passed; the root
            // appears twice, once as rootView and once as cardView.
            return new FragmentRgSelfInstallLandingOobeBinding((CardView) rootView, btnNext,
                    cardView, binding_cvExpandedCardContainer, ivCardClose, ivFiberCable, ivModule,
                    ivPhoneCable, ivPowerCable, ivRGIcon, llEthernetCableContainer,
                    llFiberContainer, llGreyCableContainer, llImageList, llPowerCableContainer,
                    llRouterContainer, llSFPModuleContainer, rlContainer, rlUnknowniONTSrnoError,
                    tvEthernetCable, tvFiberCable, tvHeader, tvModule, tvOptionalCable,
                    tvRgSetupTimeMessage, tvSerialNumber, tvStep, tvStep2, tvStep3, tvStep4,
                    tvStep5, tvStep6, tvWifiGateway);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, for example one ending in id/tvStep3 when that view was absent,
        // so the message names the layout id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull return contract of bind: a partly filled binding is
        // never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
