/*
 * Wraps the terms bottom sheet layout, giving typed references to its containers, header, title
 * text, web view, and a nested binding for the divider it includes. inflate inflates
 * R.layout.terms_bottom_sheet and hands the view to bind; bind can also be called on an existing
 * view from that layout. bind resolves each child in a fixed order, and the first id it cannot
 * find is named in a NullPointerException. The root serves as both rootView and designBottomSheet.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

/**
 * TermsBottomSheetBinding binding class.
 */
public final class TermsBottomSheetBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RelativeLayout content;

    /**
     * This is the root LinearLayout itself, not a separate child, so it is the same object that
     * getRoot returns.
     */
    public final LinearLayout designBottomSheet;

    public final ImageView ivATTLogo;

    public final LinearLayout llContainer;

    public final TreyHeader trey;

    public final BoldTypefaceTextView tvTos;

    /**
     * This is a binding, not a view: the divider view found under vBarrier is wrapped by its own
     * bind call, so its children are reached through this object.
     */
    public final CustomDividerLayoutBinding vBarrier;

    public final WebView wvTerms;

    private TermsBottomSheetBinding(LinearLayout rootView, RelativeLayout content,
                                    LinearLayout designBottomSheet, ImageView ivATTLogo,
                                    LinearLayout llContainer, TreyHeader trey,
                                    BoldTypefaceTextView tvTos, CustomDividerLayoutBinding vBarrier,
                                    WebView wvTerms) {
        this.rootView = rootView;
        this.content = content;
        this.designBottomSheet = designBottomSheet;
        this.ivATTLogo = ivATTLogo;
        this.llContainer = llContainer;
        this.trey = trey;
        this.tvTos = tvTos;
        this.vBarrier = vBarrier;
        this.wvTerms = wvTerms;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TermsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TermsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is false here so that bind receives the inflated layout root, not the
        // parent; attaching is done manually below.
        View view = inflater.inflate(R.layout.terms_bottom_sheet, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TermsBottomSheetBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // id is updated before each lookup, so a break reports exactly the view that was not
        // found.
        missingId: {
            id = R.id.content;
            RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The cast fails with ClassCastException, not the missing-view error, if the layout
            // root is not a LinearLayout.
            LinearLayout designBottomSheet = (LinearLayout) rootView;

            id = R.id.ivATTLogo;
            ImageView ivATTLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivATTLogo == null) {
                break missingId;
            }

            id = R.id.llContainer;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.trey;
            TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
            if (trey == null) {
                break missingId;
            }

            id = R.id.tvTos;
            BoldTypefaceTextView tvTos = ViewBindings.findChildViewById(rootView, id);
            if (tvTos == null) {
                break missingId;
            }

            id = R.id.vBarrier;
            // Found as a plain View because it is the root of an included layout, which is wrapped
            // on the next line.
            View vBarrier = ViewBindings.findChildViewById(rootView, id);
            if (vBarrier == null) {
                break missingId;
            }
            // Any exception from the nested bind is not caught here and leaves this method before
            // wvTerms is looked up.
            CustomDividerLayoutBinding binding_vBarrier = CustomDividerLayoutBinding.bind(vBarrier);

            id = R.id.wvTerms;
            WebView wvTerms = ViewBindings.findChildViewById(rootView, id);
            if (wvTerms == null) {
                break missingId;
            }

            return new TermsBottomSheetBinding((LinearLayout) rootView, content, designBottomSheet,
                    ivATTLogo, llContainer, trey, tvTos, binding_vBarrier, wvTerms);
        }
        // This is reached only by a break, so id holds the first missing view's id and
        // getResourceName gives a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
