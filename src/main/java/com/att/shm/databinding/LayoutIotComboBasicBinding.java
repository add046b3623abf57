/*
 * Binds the views of the layout_iot_combo_basic layout to typed final fields so they can be used
 * without separate lookups. The inflate overloads inflate that layout and hand its root to bind.
 * bind checks each required child by id, one after another, and gives up at the first that is
 * missing. If every child is present, bind casts the root to CoordinatorLayout and passes all
 * views to the private constructor. Otherwise it throws a NullPointerException carrying the
 * resource name of the missing id. Unlike a layout with an include, every field here is a direct
 * view and there is no nested binding.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Fields are final and set once in the constructor, so the instance reflects exactly the view tree
 * passed to bind.
 */
public final class LayoutIotComboBasicBinding implements ViewBinding {
  /**
   * Returned by getRoot; the layout's root element must be a CoordinatorLayout, because bind casts
   * to it without a check.
   */
  private final CoordinatorLayout rootView;

  @NonNull
  public final BoldTypefaceTextView header;

  @NonNull
  public final RegularTypefaceTextView iotBasicDetail;

  @NonNull
  public final SecondaryButton iotBasicEnableNow;

  @NonNull
  public final ImageView ivIconPrivate;

  @NonNull
  public final ImageView ivIconPrivate222;

  @NonNull
  public final ImageView ivIconTick1;

  @NonNull
  public final ImageView ivIconTick11;

  @NonNull
  public final ImageView ivIconTick2;

  @NonNull
  public final RelativeLayout llBottomFooter;

  @NonNull
  public final RegularTypefaceTextView tvActiveArmor;

  @NonNull
  public final BoldTypefaceTextView tvInfo;

  @NonNull
  public final RegularTypefaceTextView tvInfo1;

  @NonNull
  public final BoldTypefaceTextView tvInfo2;

  @NonNull
  public final RegularTypefaceTextView tvInfo3;

  @NonNull
  public final RegularTypefaceTextView tvInfo4;

  @NonNull
  public final BoldTypefaceTextView tvInfoPrivate;

  @NonNull
  public final RegularTypefaceTextView tvInfoPrivate1;

  @NonNull
  public final MediumTypefaceTextView tvInfoPrivate2;

  @NonNull
  public final BoldTypefaceTextView tvPriceBasic;

  /**
   * Reachable only through bind, which guarantees that each view passed here is non-null.
   */
  private LayoutIotComboBasicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BoldTypefaceTextView header, @NonNull RegularTypefaceTextView iotBasicDetail,
      @NonNull SecondaryButton iotBasicEnableNow, @NonNull ImageView ivIconPrivate,
      @NonNull ImageView ivIconPrivate222, @NonNull ImageView ivIconTick1,
      @NonNull ImageView ivIconTick11, @NonNull ImageView ivIconTick2,
      @NonNull RelativeLayout llBottomFooter, @NonNull RegularTypefaceTextView tvActiveArmor,
      @NonNull BoldTypefaceTextView tvInfo, @NonNull RegularTypefaceTextView tvInfo1,
      @NonNull BoldTypefaceTextView tvInfo2, @NonNull RegularTypefaceTextView tvInfo3,
      @NonNull RegularTypefaceTextView tvInfo4, @NonNull BoldTypefaceTextView tvInfoPrivate,
      @NonNull RegularTypefaceTextView tvInfoPrivate1,
      @NonNull MediumTypefaceTextView tvInfoPrivate2, @NonNull BoldTypefaceTextView tvPriceBasic) {
    this.rootView = rootView;
    this.header = header;
    this.iotBasicDetail = iotBasicDetail;
    this.iotBasicEnableNow = iotBasicEnableNow;
    this.ivIconPrivate = ivIconPrivate;
    this.ivIconPrivate222 = ivIconPrivate222;
    this.ivIconTick1 = ivIconTick1;
    this.ivIconTick11 = ivIconTick11;
    this.ivIconTick2 = ivIconTick2;
    this.llBottomFooter = llBottomFooter;
    this.tvActiveArmor = tvActiveArmor;
    this.tvInfo = tvInfo;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.tvInfo4 = tvInfo4;
    this.tvInfoPrivate = tvInfoPrivate;
    this.tvInfoPrivate1 = tvInfoPrivate1;
    this.tvInfoPrivate2 = tvInfoPrivate2;
    this.tvPriceBasic = tvPriceBasic;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIotComboBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIotComboBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that inflate returns the inflated root and not parent;
    // parent, when given, still provides layout params.
    View root = inflater.inflate(R.layout.layout_iot_combo_basic, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after addView, so a bind failure leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutIotComboBasicBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Breaking from this labelled block jumps straight to the error path below; falling off the
    // end is impossible because the block ends in a return.
    missingId: {
      id = R.id.header;
      // The lookup covers rootView's descendants. A view with this id of a different class raises
      // a ClassCastException at this assignment instead of breaking out.
      BoldTypefaceTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iotBasicDetail;
      RegularTypefaceTextView iotBasicDetail = ViewBindings.findChildViewById(rootView, id);
      if (iotBasicDetail == null) {
        break missingId;
      }

      id = R.id.iotBasicEnableNow;
      SecondaryButton iotBasicEnableNow = ViewBindings.findChildViewById(rootView, id);
      if (iotBasicEnableNow == null) {
        break missingId;
      }

      id = R.id.ivIconPrivate;
      ImageView ivIconPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPrivate == null) {
        break missingId;
      }

      // Each lookup follows the same pattern: set id first, then look it up, so the throw below
      // always reports the id that failed.
      id = R.id.ivIconPrivate222;
      ImageView ivIconPrivate222 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPrivate222 == null) {
        break missingId;
      }

      id = R.id.ivIconTick1;
      ImageView ivIconTick1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTick1 == null) {
        break missingId;
      }

      id = R.id.ivIconTick11;
      ImageView ivIconTick11 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTick11 == null) {
        break missingId;
      }

      id = R.id.ivIconTick2;
      ImageView ivIconTick2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTick2 == null) {
        break missingId;
      }

      id = R.id.llBottomFooter;
      RelativeLayout llBottomFooter = ViewBindings.findChildViewById(rootView, id);
      if (llBottomFooter == null) {
        break missingId;
      }

      id = R.id.tvActiveArmor;
      RegularTypefaceTextView tvActiveArmor = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveArmor == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      BoldTypefaceTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInfo1;
      RegularTypefaceTextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tvInfo2;
      BoldTypefaceTextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tvInfo3;
      RegularTypefaceTextView tvInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo3 == null) {
        break missingId;
      }

      id = R.id.tvInfo4;
      RegularTypefaceTextView tvInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo4 == null) {
        break missingId;
      }

      id = R.id.tvInfoPrivate;
      BoldTypefaceTextView tvInfoPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPrivate == null) {
        break missingId;
      }

      id = R.id.tvInfoPrivate1;
      RegularTypefaceTextView tvInfoPrivate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPrivate1 == null) {
        break missingId;
      }

      id = R.id.tvInfoPrivate2;
      // The only view typed as MediumTypefaceTextView; the layout must declare that exact class,
      // or a subclass of it, for this id.
      MediumTypefaceTextView tvInfoPrivate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPrivate2 == null) {
        break missingId;
      }

      id = R.id.tvPriceBasic;
      BoldTypefaceTextView tvPriceBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBasic == null) {
        break missingId;
      }

      // Arguments are positional and several share a type, so their order must track the
      // constructor's parameter list exactly.
      return new LayoutIotComboBasicBinding((CoordinatorLayout) rootView, header, iotBasicDetail,
          iotBasicEnableNow, ivIconPrivate, ivIconPrivate222, ivIconTick1, ivIconTick11,
          ivIconTick2, llBottomFooter, tvActiveArmor, tvInfo, tvInfo1, tvInfo2, tvInfo3, tvInfo4,
          tvInfoPrivate, tvInfoPrivate1, tvInfoPrivate2, tvPriceBasic);
    }
    // Converts the failing id into its package:type/entry name; for example, a missing
    // tvPriceBasic yields a name ending in id/tvPriceBasic.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers either receive a fully populated binding or this exception; no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
