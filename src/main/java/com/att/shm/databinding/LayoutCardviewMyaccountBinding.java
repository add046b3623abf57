/*
 * Binds the view tree of layout_cardview_myaccount, whose RelativeLayout root holds a card with an
 * icon, a Badge and three text views. inflate builds the tree, and bind, which the inflate
 * overloads always end in, resolves all eight children by id in one pass. The returned object then
 * serves as a fixed set of references for the rest of the view's life. A tree that lacks any
 * listed id makes bind throw NullPointerException naming that id.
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
import com.att.shm.userInterfaceElements.Badge;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutCardviewMyaccountBinding implements ViewBinding {
/**
 * Returned by getRoot. It is the view handed to bind, and all eight public fields are found
 * beneath it.
 */
@NonNull
private final RelativeLayout rootView;

@NonNull
public final CardView cvMyAccount;

@NonNull
public final ImageView ivGatewayIcon;

@NonNull
public final LinearLayout llHeader;

@NonNull
public final RelativeLayout llMyAccount;

@NonNull
public final Badge llSuspendedBadge;

@NonNull
public final BoldTypefaceTextView tvAccountInternetPlan;

@NonNull
public final RegularTypefaceTextView tvAccountNumber;

@NonNull
public final RegularTypefaceTextView tvAddress;

/**
 * Reached only through bind, so every argument has already passed a null check.
 */
private LayoutCardviewMyaccountBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvMyAccount, @NonNull ImageView ivGatewayIcon,
      @NonNull LinearLayout llHeader, @NonNull RelativeLayout llMyAccount,
      @NonNull Badge llSuspendedBadge, @NonNull BoldTypefaceTextView tvAccountInternetPlan,
      @NonNull RegularTypefaceTextView tvAccountNumber, @NonNull RegularTypefaceTextView tvAddress) {
    this.rootView = rootView;
    this.cvMyAccount = cvMyAccount;
    this.ivGatewayIcon = ivGatewayIcon;
    this.llHeader = llHeader;
    this.llMyAccount = llMyAccount;
    this.llSuspendedBadge = llSuspendedBadge;
    this.tvAccountInternetPlan = tvAccountInternetPlan;
    this.tvAccountNumber = tvAccountNumber;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardviewMyaccountBinding inflate(@NonNull LayoutInflater inflater) {
    // The overload with no parent yields a detached root with no parent-derived layout params.
    // Adding it to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardviewMyaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the card root itself, which bind needs.
    // attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.layout_cardview_myaccount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardviewMyaccountBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    // The lookups run top to bottom, and id is updated before each one. A break therefore leaves
    // id on the first missing view in this order, for example R.id.llSuspendedBadge when only the
    // badge is absent.
    missingId: {
      id = R.id.cvMyAccount;
      CardView cvMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (cvMyAccount == null) {
        break missingId;
      }

      id = R.id.ivGatewayIcon;
      ImageView ivGatewayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGatewayIcon == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llMyAccount;
      RelativeLayout llMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (llMyAccount == null) {
        break missingId;
      }

      // The lookup result is assigned to the Badge type directly, so a view with this id must be a
      // Badge. A view of another class causes a ClassCastException here rather than the
      // missing-view error.
      id = R.id.llSuspendedBadge;
      Badge llSuspendedBadge = ViewBindings.findChildViewById(rootView, id);
      if (llSuspendedBadge == null) {
        break missingId;
      }

      id = R.id.tvAccountInternetPlan;
      BoldTypefaceTextView tvAccountInternetPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountInternetPlan == null) {
        break missingId;
      }

      id = R.id.tvAccountNumber;
      RegularTypefaceTextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      RegularTypefaceTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // The cast of rootView requires the layout root to be a RelativeLayout. Any other root type
      // throws ClassCastException before a binding is created.
      return new LayoutCardviewMyaccountBinding((RelativeLayout) rootView, cvMyAccount, ivGatewayIcon,
          llHeader, llMyAccount, llSuspendedBadge, tvAccountInternetPlan, tvAccountNumber, tvAddress);
    }
    // Converts the failing numeric id into its resource name, giving a message such as "Missing
    // required view with ID: package:id/tvAddress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
