/*
 * Binds the tree of R.layout.layout_cardview_cvoip to eight required child views under a
 * RelativeLayout root, among them a CardView, a Badge and three text views. Both inflate overloads
 * end in bind, which resolves the views one by one in declaration order and returns a binding only
 * if all eight exist. The first absent view ends bind with a NullPointerException naming its
 * resource entry, so callers can use every public field without null checks.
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

public final class LayoutCardviewCvoipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvMyAccount;

  @NonNull
  public final ImageView ivCVOIPIcon;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * Declared as RelativeLayout, so the view found under R.id.llMyAccount must be of that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llMyAccount;

  /**
   * A Badge component from the userInterfaceElements package, looked up the same way as the plain
   * views.
   */
  @NonNull
  public final Badge llSuspendedBadge;

  @NonNull
  public final BoldTypefaceTextView tvAccountInternetPlan;

  @NonNull
  public final RegularTypefaceTextView tvPhone1;

  @NonNull
  public final RegularTypefaceTextView tvPhone2;

  private LayoutCardviewCvoipBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvMyAccount, @NonNull ImageView ivCVOIPIcon,
      @NonNull LinearLayout llHeader, @NonNull RelativeLayout llMyAccount,
      @NonNull Badge llSuspendedBadge, @NonNull BoldTypefaceTextView tvAccountInternetPlan,
      @NonNull RegularTypefaceTextView tvPhone1, @NonNull RegularTypefaceTextView tvPhone2) {
    this.rootView = rootView;
    this.cvMyAccount = cvMyAccount;
    this.ivCVOIPIcon = ivCVOIPIcon;
    this.llHeader = llHeader;
    this.llMyAccount = llMyAccount;
    this.llSuspendedBadge = llSuspendedBadge;
    this.tvAccountInternetPlan = tvAccountInternetPlan;
    this.tvPhone1 = tvPhone1;
    this.tvPhone2 = tvPhone2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardviewCvoipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardviewCvoipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment under this method's control; addView below runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cardview_cvoip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardviewCvoipBinding bind(@NonNull View rootView) {
    // Receives each id just before its lookup, so after a break it identifies the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.cvMyAccount;
      CardView cvMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (cvMyAccount == null) {
        break missingId;
      }

      id = R.id.ivCVOIPIcon;
      ImageView ivCVOIPIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCVOIPIcon == null) {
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

      // tvPhone1 and tvPhone2 are separate required views, and either one missing fails the whole
      // bind.
      id = R.id.tvPhone1;
      RegularTypefaceTextView tvPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone1 == null) {
        break missingId;
      }

      id = R.id.tvPhone2;
      RegularTypefaceTextView tvPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone2 == null) {
        break missingId;
      }

      // Reached only with all eight views found; the root must be a RelativeLayout for this cast
      // to succeed.
      return new LayoutCardviewCvoipBinding((RelativeLayout) rootView, cvMyAccount, ivCVOIPIcon,
          llHeader, llMyAccount, llSuspendedBadge, tvAccountInternetPlan, tvPhone1, tvPhone2);
    }
    // Example: with only llSuspendedBadge absent, the lookups from cvMyAccount through llMyAccount
    // pass, id is then R.id.llSuspendedBadge, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
