/*
 * Wraps the summary card layout in typed view references, built the same way as the other card
 * bindings. inflate creates the view tree and delegates to bind, which checks seven required
 * children by id in order and throws on the first one that is absent. Unlike the other fields,
 * rlProgressScreen is not looked up. It is the root itself, so it and getRoot refer to one view.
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
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CardForYouCombineSsidSummaryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PrimaryButton btnSummaryCTA;

    @NonNull
    public final ImageView ivSummaryClose;

    /**
     * Holds the same object as rootView, since bind assigns the root to it instead of searching
     * the children.
     */
    @NonNull
    public final RelativeLayout rlProgressScreen;

    @NonNull
    public final SecondaryButton sbShareWiFi;

    @NonNull
    public final BoldTypefaceTextView tvNetworkName;

    @NonNull
    public final BoldTypefaceTextView tvNetworkPassword;

    @NonNull
    public final BoldTypefaceTextView tvSummaryHeader;

    @NonNull
    public final RegularTypefaceTextView tvSummarySubHeader;

    private CardForYouCombineSsidSummaryBinding(@NonNull RelativeLayout rootView,
            @NonNull PrimaryButton btnSummaryCTA, @NonNull ImageView ivSummaryClose,
            @NonNull RelativeLayout rlProgressScreen, @NonNull SecondaryButton sbShareWiFi,
            @NonNull BoldTypefaceTextView tvNetworkName,
            @NonNull BoldTypefaceTextView tvNetworkPassword,
            @NonNull BoldTypefaceTextView tvSummaryHeader,
            @NonNull RegularTypefaceTextView tvSummarySubHeader) {
        this.rootView = rootView;
        this.btnSummaryCTA = btnSummaryCTA;
        this.ivSummaryClose = ivSummaryClose;
        this.rlProgressScreen = rlProgressScreen;
        this.sbShareWiFi = sbShareWiFi;
        this.tvNetworkName = tvNetworkName;
        this.tvNetworkPassword = tvNetworkPassword;
        this.tvSummaryHeader = tvSummaryHeader;
        this.tvSummarySubHeader = tvSummarySubHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardForYouCombineSsidSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent, so the root has no container layout params until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardForYouCombineSsidSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for its layout params but attaches by hand below. A true
        // attachToParent with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.card_for_you_combine_ssid_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardForYouCombineSsidSummaryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // If tvNetworkPassword is absent, id still holds R.id.tvNetworkPassword when the block is
        // left, and the exception below names that resource.
        missingId: {
            id = R.id.btnSummaryCTA;
            PrimaryButton btnSummaryCTA = ViewBindings.findChildViewById(rootView, id);
            if (btnSummaryCTA == null) {
                break missingId;
            }

            id = R.id.ivSummaryClose;
            ImageView ivSummaryClose = ViewBindings.findChildViewById(rootView, id);
            if (ivSummaryClose == null) {
                break missingId;
            }

            // No id is recorded because the root cannot be missing. This cast runs mid-sequence,
            // so a root that is not a RelativeLayout throws a ClassCastException after the first
            // two lookups succeed but before sbShareWiFi is checked.
            RelativeLayout rlProgressScreen = (RelativeLayout) rootView;

            id = R.id.sbShareWiFi;
            SecondaryButton sbShareWiFi = ViewBindings.findChildViewById(rootView, id);
            if (sbShareWiFi == null) {
                break missingId;
            }

            id = R.id.tvNetworkName;
            BoldTypefaceTextView tvNetworkName = ViewBindings.findChildViewById(rootView, id);
            if (tvNetworkName == null) {
                break missingId;
            }

            id = R.id.tvNetworkPassword;
            BoldTypefaceTextView tvNetworkPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvNetworkPassword == null) {
                break missingId;
            }

            id = R.id.tvSummaryHeader;
            BoldTypefaceTextView tvSummaryHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvSummaryHeader == null) {
                break missingId;
            }

            id = R.id.tvSummarySubHeader;
            RegularTypefaceTextView tvSummarySubHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvSummarySubHeader == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView field, so rootView and
            // rlProgressScreen end up pointing at the same view.
            return new CardForYouCombineSsidSummaryBinding((RelativeLayout) rootView, btnSummaryCTA,
                    ivSummaryClose, rlProgressScreen, sbShareWiFi, tvNetworkName, tvNetworkPassword,
                    tvSummaryHeader, tvSummarySubHeader);
        }
        // Reached only through a break, so id is one of the seven looked-up ids, never left unset.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
