/*
 * Binds the layout_myaccount resource to typed final fields under a RelativeLayout root. inflate
 * creates the tree and delegates to bind, which can also wrap a tree inflated elsewhere. bind
 * searches the root for each of seven child ids in turn. It either constructs the binding with all
 * of them or throws a NullPointerException carrying the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Badge;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutMyaccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind means a root that is not a RelativeLayout throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGatewayIcon;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final Badge llSuspendedBadge;

  /**
   * Unlike the root, this RelativeLayout comes from an id lookup rather than from the cast root.
   */
  @NonNull
  public final RelativeLayout rlMyAccount;

  @NonNull
  public final BoldTypefaceTextView tvAccountInternetPlan;

  @NonNull
  public final RegularTypefaceTextView tvAccountNumber;

  @NonNull
  public final RegularTypefaceTextView tvAddress;

  private LayoutMyaccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGatewayIcon, @NonNull LinearLayout llHeader,
      @NonNull Badge llSuspendedBadge, @NonNull RelativeLayout rlMyAccount,
      @NonNull BoldTypefaceTextView tvAccountInternetPlan,
      @NonNull RegularTypefaceTextView tvAccountNumber,
      @NonNull RegularTypefaceTextView tvAddress) {
    this.rootView = rootView;
    this.ivGatewayIcon = ivGatewayIcon;
    this.llHeader = llHeader;
    this.llSuspendedBadge = llSuspendedBadge;
    this.rlMyAccount = rlMyAccount;
    this.tvAccountInternetPlan = tvAccountInternetPlan;
    this.tvAccountNumber = tvAccountNumber;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, leaving the root unattached and without container layout parameters.
   */
  @NonNull
  public static LayoutMyaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by a separate addView call after inflating with attachment off, so
   * parent must be non-null whenever it is true.
   */
  @NonNull
  public static LayoutMyaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_myaccount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyaccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in field order and stop at the first null, and id then still holds that id. If
    // only tvAddress is missing, the six earlier views are found and the exception reports
    // R.id.tvAddress.
    missingId: {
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

      id = R.id.llSuspendedBadge;
      Badge llSuspendedBadge = ViewBindings.findChildViewById(rootView, id);
      if (llSuspendedBadge == null) {
        break missingId;
      }

      id = R.id.rlMyAccount;
      RelativeLayout rlMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlMyAccount == null) {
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

      return new LayoutMyaccountBinding((RelativeLayout) rootView, ivGatewayIcon, llHeader,
          llSuspendedBadge, rlMyAccount, tvAccountInternetPlan, tvAccountNumber, tvAddress);
    }
    // getResourceName turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
