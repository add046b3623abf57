/*
 * Wraps an account_item view. bind looks up six required children under the LinearLayout root and
 * passes them, with the root, to a private constructor whose fields the caller then uses. The two
 * inflate overloads create the view and route it through bind, so every path runs the same
 * lookups. The labeled block missingId lets any failed lookup jump straight to the exception, with
 * id holding the resource the search stopped on.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * A ViewBinding for the "account_item.xml" layout.
 */
public final class AccountItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Not a child lookup: bind sets this to the root view itself, so it and getRoot return the
     * same LinearLayout.
     */
    public final LinearLayout llWiFiCard;
    public final RadioButton rbSelection;
    public final MediumTypefaceTextView tvAccAddress;
    public final MediumTypefaceTextView tvAcoNumber;
    public final RegularTypefaceTextView tvAcountNumber;
    public final RegularTypefaceTextView tvAddress;
    public final RegularTypefaceTextView tvCitStateZip;

    private AccountItemBinding(final LinearLayout rootView, final LinearLayout llWiFiCard, final RadioButton rbSelection, final MediumTypefaceTextView tvAccAddress, final MediumTypefaceTextView tvAcoNumber, final RegularTypefaceTextView tvAcountNumber, final RegularTypefaceTextView tvAddress, final RegularTypefaceTextView tvCitStateZip) {
        this.rootView = rootView;
        this.llWiFiCard = llWiFiCard;
        this.rbSelection = rbSelection;
        this.tvAccAddress = tvAccAddress;
        this.tvAcoNumber = tvAcoNumber;
        this.tvAcountNumber = tvAcountNumber;
        this.tvAddress = tvAddress;
        this.tvCitStateZip = tvCitStateZip;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AccountItemBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AccountItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attach false lets the inflater size the root from the parent's
        // layout params while leaving it detached; attachToParent true requires a non-null parent.
        final View view = inflater.inflate(R.layout.account_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AccountItemBinding bind(final View rootView) {
        // Holds the ID of the lookup in progress; after a break it names the first missing view in
        // lookup order, so if both rbSelection and tvAddress are absent the message reports
        // rbSelection.
        int id;
        missingId:
        {
            // A root that is not a LinearLayout throws ClassCastException here, before any child
            // is searched.
            final LinearLayout llWiFiCard = (LinearLayout) rootView;

            id = R.id.rbSelection;
            final RadioButton rbSelection = ViewBindings.findChildViewById(rootView, R.id.rbSelection);
            if (rbSelection == null) {
                break missingId;
            }

            id = R.id.tvAccAddress;
            final MediumTypefaceTextView tvAccAddress = ViewBindings.findChildViewById(rootView, R.id.tvAccAddress);
            if (tvAccAddress == null) {
                break missingId;
            }

            id = R.id.tvAcoNumber;
            final MediumTypefaceTextView tvAcoNumber = ViewBindings.findChildViewById(rootView, R.id.tvAcoNumber);
            if (tvAcoNumber == null) {
                break missingId;
            }

            id = R.id.tvAcountNumber;
            final RegularTypefaceTextView tvAcountNumber = ViewBindings.findChildViewById(rootView, R.id.tvAcountNumber);
            if (tvAcountNumber == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            final RegularTypefaceTextView tvAddress = ViewBindings.findChildViewById(rootView, R.id.tvAddress);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvCitStateZip;
            final RegularTypefaceTextView tvCitStateZip = ViewBindings.findChildViewById(rootView, R.id.tvCitStateZip);
            if (tvCitStateZip == null) {
                break missingId;
            }

            return new AccountItemBinding((LinearLayout) rootView, llWiFiCard, rbSelection, tvAccAddress, tvAcoNumber, tvAcountNumber, tvAddress, tvCitStateZip);
        }
        // Reached only through a break; getResourceName gives the package:id/entry form, so the
        // message is the fixed prefix followed by that full name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
