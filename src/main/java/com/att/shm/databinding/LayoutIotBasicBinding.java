/*
 * Binds the views of the layout_iot_basic layout, a CoordinatorLayout root with fifteen required
 * children, to typed, final fields. Both inflate overloads end in bind, which searches the root
 * for each id in turn and builds an instance only when all of them are present. Otherwise it
 * throws a NullPointerException naming the first missing id. Unlike the advanced binding, this one
 * holds no included layout, and each icon field is an ImageView.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
 * Fields are final and assigned only by the private constructor, so the set of bound views is
 * fixed once bind returns.
 */
public final class LayoutIotBasicBinding implements ViewBinding {
  /**
   * The root that getRoot returns; bind casts the incoming view to this type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BoldTypefaceTextView header;

  /**
   * Unlike the field of the same name in the advanced binding, this is an ImageView, so code
   * shared between the two layouts cannot treat it the same way.
   */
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
  public final RegularTypefaceTextView tvActiveArmor;

  @NonNull
  public final BoldTypefaceTextView tvInfo;

  @NonNull
  public final RegularTypefaceTextView tvInfo1;

  @NonNull
  public final BoldTypefaceTextView tvInfo2;

  @NonNull
  public final RegularTypefaceTextView tvInfo3;

  /**
   * Text views use three typefaces; each field type must match the view class declared for its id,
   * or the assignment from findChildViewById fails with a ClassCastException.
   */
  @NonNull
  public final MediumTypefaceTextView tvInfo4;

  @NonNull
  public final BoldTypefaceTextView tvInfoPrivate;

  @NonNull
  public final RegularTypefaceTextView tvInfoPrivate1;

  @NonNull
  public final MediumTypefaceTextView tvInfoPrivate2;

  /**
   * Private, so an instance can only be built by bind after all fifteen lookups have succeeded.
   */
  private LayoutIotBasicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BoldTypefaceTextView header, @NonNull ImageView ivIconPrivate,
      @NonNull ImageView ivIconPrivate222, @NonNull ImageView ivIconTick1,
      @NonNull ImageView ivIconTick11, @NonNull ImageView ivIconTick2,
      @NonNull RegularTypefaceTextView tvActiveArmor, @NonNull BoldTypefaceTextView tvInfo,
      @NonNull RegularTypefaceTextView tvInfo1, @NonNull BoldTypefaceTextView tvInfo2,
      @NonNull RegularTypefaceTextView tvInfo3, @NonNull MediumTypefaceTextView tvInfo4,
      @NonNull BoldTypefaceTextView tvInfoPrivate,
      @NonNull RegularTypefaceTextView tvInfoPrivate1,
      @NonNull MediumTypefaceTextView tvInfoPrivate2) {
    this.rootView = rootView;
    this.header = header;
    this.ivIconPrivate = ivIconPrivate;
    this.ivIconPrivate222 = ivIconPrivate222;
    this.ivIconTick1 = ivIconTick1;
    this.ivIconTick11 = ivIconTick11;
    this.ivIconTick2 = ivIconTick2;
    this.tvActiveArmor = tvActiveArmor;
    this.tvInfo = tvInfo;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.tvInfo4 = tvInfo4;
    this.tvInfoPrivate = tvInfoPrivate;
    this.tvInfoPrivate1 = tvInfoPrivate1;
    this.tvInfoPrivate2 = tvInfoPrivate2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIotBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIotBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflater returns root itself for bind, while parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_iot_basic, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIotBasicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it set to the view that was not found
    // and control drops to the exception after the block.
    missingId: {
      id = R.id.header;
      BoldTypefaceTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivIconPrivate;
      ImageView ivIconPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPrivate == null) {
        break missingId;
      }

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
      MediumTypefaceTextView tvInfo4 = ViewBindings.findChildViewById(rootView, id);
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
      MediumTypefaceTextView tvInfoPrivate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPrivate2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's root to be a
      // CoordinatorLayout.
      return new LayoutIotBasicBinding((CoordinatorLayout) rootView, header, ivIconPrivate,
          ivIconPrivate222, ivIconTick1, ivIconTick11, ivIconTick2, tvActiveArmor, tvInfo, tvInfo1,
          tvInfo2, tvInfo3, tvInfo4, tvInfoPrivate, tvInfoPrivate1, tvInfoPrivate2);
    }
    // Example: if every view up to tvInfo3 is found but tvInfo4 is missing, the break leaves id at
    // R.id.tvInfo4, and this line turns it into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
