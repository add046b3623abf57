/*
 * Wraps the fragment_backup_receipt layout in an object holding a typed, non-null reference to
 * each view that bind looks up. Both inflate overloads end in bind: the one-argument form passes a
 * null parent, and the three-argument form inflates the layout and hands its root to bind. bind
 * looks up every child id in a fixed order and wraps the three included divider layouts in their
 * own CustomDividerLayoutBinding. It then either builds the instance through the private
 * constructor or throws, naming the first id it could not find. All fields are final and set once.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Instances come only from bind, since the constructor is private. Holding one keeps the whole
 * inflated view tree reachable through rootView.
 */
public final class FragmentBackupReceiptBinding implements ViewBinding {
    /**
     * The inflated layout's own root, returned by getRoot. It is not looked up by id but cast from
     * the view passed to bind, so the layout root must be a CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView customToolbarCloseButton;

    @NonNull
    public final ImageView customToolbarCloseButton1;

    @NonNull
    public final FrameLayout flInstantActivationImageContainer;

    @NonNull
    public final ImageView iVActivationImage;

    /**
     * Binding for an included divider layout rather than a raw view. The divider's inner views are
     * reached through this object, which CustomDividerLayoutBinding.bind builds from the include's
     * root.
     */
    @NonNull
    public final CustomDividerLayoutBinding incCustomDivider;

    @NonNull
    public final ImageView ivAlert;

    @NonNull
    public final ImageView ivBell;

    @NonNull
    public final ImageView ivCarrot;

    /**
     * Filled from the view whose resource id is ivCarrot_, not ivCarrot1, so a search by the field
     * name would not find it.
     */
    @NonNull
    public final ImageView ivCarrot1;

    @NonNull
    public final ImageView ivIconPrivate;

    @NonNull
    public final LinearLayout llupNext;

    @NonNull
    public final RelativeLayout rlAdvSecurityVideoContainer;

    @NonNull
    public final RelativeLayout rlItems;

    @NonNull
    public final RelativeLayout rlManage;

    @NonNull
    public final RelativeLayout rlNoWifi;

    @NonNull
    public final RelativeLayout rlReactivateRelative;

    @NonNull
    public final RelativeLayout rlReactivateText;

    @NonNull
    public final RelativeLayout rlVpn;

    @NonNull
    public final ScrollView rlvvAdvSecurityParent;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final LinearLayout topText;

    @NonNull
    public final MediumTypefaceTextView tvActivationTypeHeader;

    @NonNull
    public final RegularTypefaceTextView tvConfirmation;

    @NonNull
    public final BoldTypefaceTextView tvItems;

    @NonNull
    public final MediumTypefaceTextView tvLinkSettings;

    @NonNull
    public final BoldTypefaceTextView tvNext;

    @NonNull
    public final MediumTypefaceTextView tvNotified;

    @NonNull
    public final RegularTypefaceTextView tvNotified2;

    @NonNull
    public final MediumTypefaceTextView tvPriceText;

    @NonNull
    public final MediumTypefaceTextView tvReactivatSub;

    @NonNull
    public final RegularTypefaceTextView tvReactivateDate;

    @NonNull
    public final RegularTypefaceTextView tvReactivateHeader;

    @NonNull
    public final RegularTypefaceTextView tvString;

    @NonNull
    public final BoldTypefaceTextView tvSuccessHeader;

    /**
     * The three divider fields share the CustomDividerLayoutBinding type, but each wraps a
     * separate included view found by its own include id.
     */
    @NonNull
    public final CustomDividerLayoutBinding vSepTop;

    @NonNull
    public final CustomDividerLayoutBinding vSepline;

    @NonNull
    public final VideoView vvAdvSecurity;

    /**
     * Only assigns. bind null-checks each view argument before calling, so the constructor does no
     * checks of its own.
     */
    private FragmentBackupReceiptBinding(@NonNull CoordinatorLayout rootView,
                                         @NonNull ImageView customToolbarCloseButton, @NonNull ImageView customToolbarCloseButton1,
                                         @NonNull FrameLayout flInstantActivationImageContainer, @NonNull ImageView iVActivationImage,
                                         @NonNull CustomDividerLayoutBinding incCustomDivider, @NonNull ImageView ivAlert,
                                         @NonNull ImageView ivBell, @NonNull ImageView ivCarrot, @NonNull ImageView ivCarrot1,
                                         @NonNull ImageView ivIconPrivate, @NonNull LinearLayout llupNext,
                                         @NonNull RelativeLayout rlAdvSecurityVideoContainer, @NonNull RelativeLayout rlItems,
                                         @NonNull RelativeLayout rlManage, @NonNull RelativeLayout rlNoWifi,
                                         @NonNull RelativeLayout rlReactivateRelative, @NonNull RelativeLayout rlReactivateText,
                                         @NonNull RelativeLayout rlVpn, @NonNull ScrollView rlvvAdvSecurityParent,
                                         @NonNull RelativeLayout topLayout, @NonNull LinearLayout topText,
                                         @NonNull MediumTypefaceTextView tvActivationTypeHeader,
                                         @NonNull RegularTypefaceTextView tvConfirmation, @NonNull BoldTypefaceTextView tvItems,
                                         @NonNull MediumTypefaceTextView tvLinkSettings, @NonNull BoldTypefaceTextView tvNext,
                                         @NonNull MediumTypefaceTextView tvNotified,
                                         @NonNull RegularTypefaceTextView tvNotified2,
                                         @NonNull MediumTypefaceTextView tvPriceText,
                                         @NonNull MediumTypefaceTextView tvReactivatSub,
                                         @NonNull RegularTypefaceTextView tvReactivateDate,
                                         @NonNull RegularTypefaceTextView tvReactivateHeader,
                                         @NonNull RegularTypefaceTextView tvString,
                                         @NonNull BoldTypefaceTextView tvSuccessHeader,
                                         @NonNull CustomDividerLayoutBinding vSepTop,
                                         @NonNull CustomDividerLayoutBinding vSepline, @NonNull VideoView vvAdvSecurity) {
        // Assignments mirror the parameter list one to one. Several parameters share a type, so
        // the order of the arguments in bind is all that keeps each view in its matching field.
        this.rootView = rootView;
        this.customToolbarCloseButton = customToolbarCloseButton;
        this.customToolbarCloseButton1 = customToolbarCloseButton1;
        this.flInstantActivationImageContainer = flInstantActivationImageContainer;
        this.iVActivationImage = iVActivationImage;
        this.incCustomDivider = incCustomDivider;
        this.ivAlert = ivAlert;
        this.ivBell = ivBell;
        this.ivCarrot = ivCarrot;
        this.ivCarrot1 = ivCarrot1;
        this.ivIconPrivate = ivIconPrivate;
        this.llupNext = llupNext;
        this.rlAdvSecurityVideoContainer = rlAdvSecurityVideoContainer;
        this.rlItems = rlItems;
        this.rlManage = rlManage;
        this.rlNoWifi = rlNoWifi;
        this.rlReactivateRelative = rlReactivateRelative;
        this.rlReactivateText = rlReactivateText;
        this.rlVpn = rlVpn;
        this.rlvvAdvSecurityParent = rlvvAdvSecurityParent;
        this.topLayout = topLayout;
        this.topText = topText;
        this.tvActivationTypeHeader = tvActivationTypeHeader;
        this.tvConfirmation = tvConfirmation;
        this.tvItems = tvItems;
        this.tvLinkSettings = tvLinkSettings;
        this.tvNext = tvNext;
        this.tvNotified = tvNotified;
        this.tvNotified2 = tvNotified2;
        this.tvPriceText = tvPriceText;
        this.tvReactivatSub = tvReactivatSub;
        this.tvReactivateDate = tvReactivateDate;
        this.tvReactivateHeader = tvReactivateHeader;
        this.tvString = tvString;
        this.tvSuccessHeader = tvSuccessHeader;
        this.vSepTop = vSepTop;
        this.vSepline = vSepline;
        this.vvAdvSecurity = vvAdvSecurity;
    }

    /**
     * Covariant override of ViewBinding.getRoot, so callers get the CoordinatorLayout type without
     * a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not resolved against any
     * container. Use the three-argument form when a parent is known.
     */
    @NonNull
    public static FragmentBackupReceiptBinding inflate(@NonNull LayoutInflater inflater) {
        // With attachToParent false, the null parent is never touched in the overload below.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, or addView is called on
     * null and throws NullPointerException.
     */
    @NonNull
    public static FragmentBackupReceiptBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout parameters built from it. Attachment is
        // always false here so that the inflater returns the layout root itself rather than the
        // parent, which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_backup_receipt, parent, false);
        // Attaching after inflation gives the same tree as letting the inflater attach, while
        // keeping the layout root in hand.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so a missing-view error leaves the root already added to
        // parent.
        return bind(root);
    }

    /**
     * Accepts any view already inflated from this layout. Throws NullPointerException for the
     * first required id that is missing, and ClassCastException if rootView is not a
     * CoordinatorLayout, but the cast is only reached once every lookup has succeeded.
     */
    @NonNull
    public static FragmentBackupReceiptBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Lookups run in field order and stop at the first miss, so when several views are absent
        // only the earliest in this sequence is reported. For example, if both ivBell and tvNext
        // are gone, the message names ivBell.
        missingId:
        {
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself, so each id here must belong to a descendant of the layout root.
            id = R.id.customToolbarCloseButton;
            ImageView customToolbarCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (customToolbarCloseButton == null) {
                break missingId;
            }

            id = R.id.customToolbarCloseButton1;
            ImageView customToolbarCloseButton1 = ViewBindings.findChildViewById(rootView, id);
            if (customToolbarCloseButton1 == null) {
                break missingId;
            }

            id = R.id.flInstantActivationImageContainer;
            FrameLayout flInstantActivationImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (flInstantActivationImageContainer == null) {
                break missingId;
            }

            id = R.id.iVActivationImage;
            ImageView iVActivationImage = ViewBindings.findChildViewById(rootView, id);
            if (iVActivationImage == null) {
                break missingId;
            }

            // An id set on an include tag is given to the included layout's root, so this lookup
            // finds that root as a plain View before it is wrapped.
            id = R.id.incCustomDivider;
            View incCustomDivider = ViewBindings.findChildViewById(rootView, id);
            if (incCustomDivider == null) {
                break missingId;
            }
            // Only the wrapped binding is passed to the constructor; the raw included view is not
            // kept as a field.
            CustomDividerLayoutBinding binding_incCustomDivider = CustomDividerLayoutBinding.bind(incCustomDivider);

            id = R.id.ivAlert;
            ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
            if (ivAlert == null) {
                break missingId;
            }

            id = R.id.ivBell;
            ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
            if (ivBell == null) {
                break missingId;
            }

            id = R.id.ivCarrot;
            ImageView ivCarrot = ViewBindings.findChildViewById(rootView, id);
            if (ivCarrot == null) {
                break missingId;
            }

            // The resource id is ivCarrot_ while the local variable and field are ivCarrot1. On a
            // miss, the error message reports the resource name ending in ivCarrot_.
            id = R.id.ivCarrot_;
            ImageView ivCarrot1 = ViewBindings.findChildViewById(rootView, id);
            if (ivCarrot1 == null) {
                break missingId;
            }

            id = R.id.ivIconPrivate;
            ImageView ivIconPrivate = ViewBindings.findChildViewById(rootView, id);
            if (ivIconPrivate == null) {
                break missingId;
            }

            id = R.id.llupNext;
            LinearLayout llupNext = ViewBindings.findChildViewById(rootView, id);
            if (llupNext == null) {
                break missingId;
            }

            id = R.id.rlAdvSecurityVideoContainer;
            RelativeLayout rlAdvSecurityVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlAdvSecurityVideoContainer == null) {
                break missingId;
            }

            id = R.id.rlItems;
            RelativeLayout rlItems = ViewBindings.findChildViewById(rootView, id);
            if (rlItems == null) {
                break missingId;
            }

            id = R.id.rlManage;
            RelativeLayout rlManage = ViewBindings.findChildViewById(rootView, id);
            if (rlManage == null) {
                break missingId;
            }

            id = R.id.rlNoWifi;
            RelativeLayout rlNoWifi = ViewBindings.findChildViewById(rootView, id);
            if (rlNoWifi == null) {
                break missingId;
            }

            id = R.id.rlReactivateRelative;
            RelativeLayout rlReactivateRelative = ViewBindings.findChildViewById(rootView, id);
            if (rlReactivateRelative == null) {
                break missingId;
            }

            id = R.id.rlReactivateText;
            RelativeLayout rlReactivateText = ViewBindings.findChildViewById(rootView, id);
            if (rlReactivateText == null) {
                break missingId;
            }

            id = R.id.rlVpn;
            RelativeLayout rlVpn = ViewBindings.findChildViewById(rootView, id);
            if (rlVpn == null) {
                break missingId;
            }

            id = R.id.rlvvAdvSecurityParent;
            ScrollView rlvvAdvSecurityParent = ViewBindings.findChildViewById(rootView, id);
            if (rlvvAdvSecurityParent == null) {
                break missingId;
            }

            id = R.id.topLayout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.topText;
            LinearLayout topText = ViewBindings.findChildViewById(rootView, id);
            if (topText == null) {
                break missingId;
            }

            id = R.id.tvActivationTypeHeader;
            MediumTypefaceTextView tvActivationTypeHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvActivationTypeHeader == null) {
                break missingId;
            }

            id = R.id.tvConfirmation;
            RegularTypefaceTextView tvConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmation == null) {
                break missingId;
            }

            id = R.id.tvItems;
            BoldTypefaceTextView tvItems = ViewBindings.findChildViewById(rootView, id);
            if (tvItems == null) {
                break missingId;
            }

            id = R.id.tvLinkSettings;
            MediumTypefaceTextView tvLinkSettings = ViewBindings.findChildViewById(rootView, id);
            if (tvLinkSettings == null) {
                break missingId;
            }

            id = R.id.tvNext;
            BoldTypefaceTextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tvNotified;
            MediumTypefaceTextView tvNotified = ViewBindings.findChildViewById(rootView, id);
            if (tvNotified == null) {
                break missingId;
            }

            id = R.id.tvNotified2;
            RegularTypefaceTextView tvNotified2 = ViewBindings.findChildViewById(rootView, id);
            if (tvNotified2 == null) {
                break missingId;
            }

            id = R.id.tvPriceText;
            MediumTypefaceTextView tvPriceText = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceText == null) {
                break missingId;
            }

            id = R.id.tvReactivatSub;
            MediumTypefaceTextView tvReactivatSub = ViewBindings.findChildViewById(rootView, id);
            if (tvReactivatSub == null) {
                break missingId;
            }

            id = R.id.tvReactivateDate;
            RegularTypefaceTextView tvReactivateDate = ViewBindings.findChildViewById(rootView, id);
            if (tvReactivateDate == null) {
                break missingId;
            }

            id = R.id.tvReactivateHeader;
            RegularTypefaceTextView tvReactivateHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvReactivateHeader == null) {
                break missingId;
            }

            id = R.id.tvString;
            RegularTypefaceTextView tvString = ViewBindings.findChildViewById(rootView, id);
            if (tvString == null) {
                break missingId;
            }

            id = R.id.tvSuccessHeader;
            BoldTypefaceTextView tvSuccessHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvSuccessHeader == null) {
                break missingId;
            }

            id = R.id.vSepTop;
            View vSepTop = ViewBindings.findChildViewById(rootView, id);
            if (vSepTop == null) {
                break missingId;
            }
            // Second of the three divider includes, wrapped the same way as incCustomDivider.
            CustomDividerLayoutBinding binding_vSepTop = CustomDividerLayoutBinding.bind(vSepTop);

            id = R.id.vSepline;
            View vSepline = ViewBindings.findChildViewById(rootView, id);
            if (vSepline == null) {
                break missingId;
            }
            // Third divider include. Its binding goes into vSepline, separate from vSepTop even
            // though both have the same type.
            CustomDividerLayoutBinding binding_vSepline = CustomDividerLayoutBinding.bind(vSepline);

            // Last of thirty-seven child lookups, so reaching the return below means every one of
            // them was found.
            id = R.id.vvAdvSecurity;
            VideoView vvAdvSecurity = ViewBindings.findChildViewById(rootView, id);
            if (vvAdvSecurity == null) {
                break missingId;
            }

            // The CoordinatorLayout cast happens only here, so a wrong root type shows up as
            // ClassCastException only when all ids were present. Arguments must follow the
            // constructor's parameter order.
            return new FragmentBackupReceiptBinding((CoordinatorLayout) rootView, customToolbarCloseButton,
                                                    customToolbarCloseButton1, flInstantActivationImageContainer, iVActivationImage,
                                                    binding_incCustomDivider, ivAlert, ivBell, ivCarrot, ivCarrot1, ivIconPrivate,
                                                    llupNext, rlAdvSecurityVideoContainer, rlItems, rlManage, rlNoWifi,
                                                    rlReactivateRelative, rlReactivateText, rlVpn, rlvvAdvSecurityParent, topLayout,
                                                    topText, tvActivationTypeHeader, tvConfirmation, tvItems, tvLinkSettings, tvNext,
                                                    tvNotified, tvNotified2, tvPriceText, tvReactivatSub, tvReactivateDate,
                                                    tvReactivateHeader, tvString, tvSuccessHeader, binding_vSepTop, binding_vSepline,
                                                    vvAdvSecurity);
        }
        // Reached only by a break. getResourceName turns the numeric id into its full
        // package:type/entry name so the message is readable, for example one ending in id/tvNext.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers of inflate are not forced to catch it, and it
        // propagates out of inflate as well as bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
