/*
 * Wraps the inflated self-install outage layout in an object that holds typed, non-null references
 * to its sign-in button, map view, close icon, header container and three text views. Both inflate
 * overloads build the root view from the layout resource and pass it to bind. bind looks up each
 * child by id in a fixed order and stops at the first one that is absent. A binding is built only
 * after all seven children are found, so callers can read every public field without a null check.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.google.android.gms.maps.MapView;

/**
 * The binding class for the SelfInstall outage fragment Layout.
 */
public final class FragmentRgSelfinstallOutageBinding implements ViewBinding {
    /**
     * The layout's root. bind casts the incoming view to RelativeLayout, so a root of any other
     * type fails with a ClassCastException before the constructor runs.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PrimaryButton btnSignIn;

    @NonNull
    public final MapView fragmentGoogleMapExpandedView;

    @NonNull
    public final ImageView ivCloseButton;

    @NonNull
    public final RelativeLayout rlHeaderContainer;

    @NonNull
    public final BoldTypefaceTextView tvHeader;

    @NonNull
    public final RegularTypefaceTextView tvRestoreTimeMessage;

    @NonNull
    public final RegularTypefaceTextView tvSignInMessage;

    /**
     * Private, so instances come only from bind, which reaches this call only once every lookup
     * has returned a view.
     */
    private FragmentRgSelfinstallOutageBinding(@NonNull RelativeLayout rootView,
                                               @NonNull PrimaryButton btnSignIn, @NonNull MapView fragmentGoogleMapExpandedView,
                                               @NonNull ImageView ivCloseButton,
                                               @NonNull RelativeLayout rlHeaderContainer, @NonNull BoldTypefaceTextView tvHeader,
                                               @NonNull RegularTypefaceTextView tvRestoreTimeMessage,
                                               @NonNull RegularTypefaceTextView tvSignInMessage) {
        this.rootView = rootView;
        this.btnSignIn = btnSignIn;
        this.fragmentGoogleMapExpandedView = fragmentGoogleMapExpandedView;
        this.ivCloseButton = ivCloseButton;
        this.rlHeaderContainer = rlHeaderContainer;
        this.tvHeader = tvHeader;
        this.tvRestoreTimeMessage = tvRestoreTimeMessage;
        this.tvSignInMessage = tvSignInMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRgSelfinstallOutageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root's own layout attributes are not turned into layout
        // params, and the returned view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRgSelfinstallOutageBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the parent only supplies layout params
        // here. inflate therefore returns the layout's root, which is what bind needs. Attachment
        // happens separately through addView, so a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_rg_selfinstall_outage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRgSelfinstallOutageBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // The labeled block works as an early exit. Each lookup stores its id before searching, so
        // a break leaves id naming exactly the view that was missing. Lookups run top to bottom,
        // so if both btnSignIn and tvHeader are absent, only btnSignIn is reported.
        missingId:
        {
            id = R.id.btnSignIn;
            PrimaryButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
            if (btnSignIn == null) {
                break missingId;
            }

            id = R.id.fragmentGoogleMapExpandedView;
            MapView fragmentGoogleMapExpandedView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGoogleMapExpandedView == null) {
                break missingId;
            }

            id = R.id.ivCloseButton;
            ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseButton == null) {
                break missingId;
            }

            id = R.id.rlHeaderContainer;
            RelativeLayout rlHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlHeaderContainer == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvRestoreTimeMessage;
            RegularTypefaceTextView tvRestoreTimeMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvRestoreTimeMessage == null) {
                break missingId;
            }

            id = R.id.tvSignInMessage;
            RegularTypefaceTextView tvSignInMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvSignInMessage == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the cast to RelativeLayout is the last
            // check.
            return new FragmentRgSelfinstallOutageBinding((RelativeLayout) rootView, btnSignIn,
                    fragmentGoogleMapExpandedView, ivCloseButton, rlHeaderContainer, tvHeader,
                    tvRestoreTimeMessage, tvSignInMessage);
        }
        // Reached only through a break. getResourceName turns the integer id into its full
        // package, type and entry name, which makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
