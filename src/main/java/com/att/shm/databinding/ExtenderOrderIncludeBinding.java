/*
 * Binds a layout with a LinearLayout root and six required children: a
 * CustomContextualMessageComponent, three MediumTypefaceTextViews, an ImageView, and a divider
 * wrapped in CustomDividerLayoutBinding. inflate creates the tree, then bind looks up each child
 * by id in a fixed order. bind either returns a fully set binding or throws with the name of the
 * first id not found.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomContextualMessageComponent;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class ExtenderOrderIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomContextualMessageComponent customContexualLayout;

  @NonNull
  public final MediumTypefaceTextView customToolBarEditButton;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final MediumTypefaceTextView tvExtenderLabel;

  @NonNull
  public final MediumTypefaceTextView tvSqFeet;

  /**
   * Holds the nested divider binding rather than the plain View located by id.
   */
  @NonNull
  public final CustomDividerLayoutBinding vDivider;

  private ExtenderOrderIncludeBinding(@NonNull LinearLayout rootView,
      @NonNull CustomContextualMessageComponent customContexualLayout,
      @NonNull MediumTypefaceTextView customToolBarEditButton, @NonNull ImageView ivImage,
      @NonNull MediumTypefaceTextView tvExtenderLabel, @NonNull MediumTypefaceTextView tvSqFeet,
      @NonNull CustomDividerLayoutBinding vDivider) {
    this.rootView = rootView;
    this.customContexualLayout = customContexualLayout;
    this.customToolBarEditButton = customToolBarEditButton;
    this.ivImage = ivImage;
    this.tvExtenderLabel = tvExtenderLabel;
    this.tvSqFeet = tvSqFeet;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtenderOrderIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtenderOrderIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns this layout's root, not parent. A
    // non-null parent only lends layout params. Attaching happens below only when asked, and
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.extender_order_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtenderOrderIncludeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run customContexualLayout, customToolBarEditButton, ivImage, tvExtenderLabel,
    // tvSqFeet, then vDivider. If ivImage is missing, the block is left there and the last three
    // ids are never searched.
    missingId: {
      id = R.id.customContexualLayout;
      CustomContextualMessageComponent customContexualLayout = ViewBindings.findChildViewById(rootView, id);
      if (customContexualLayout == null) {
        break missingId;
      }

      id = R.id.customToolBarEditButton;
      MediumTypefaceTextView customToolBarEditButton = ViewBindings.findChildViewById(rootView, id);
      if (customToolBarEditButton == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvExtenderLabel;
      MediumTypefaceTextView tvExtenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExtenderLabel == null) {
        break missingId;
      }

      id = R.id.tvSqFeet;
      MediumTypefaceTextView tvSqFeet = ViewBindings.findChildViewById(rootView, id);
      if (tvSqFeet == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // Found as a plain View because only the nested binding built from it is stored.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_vDivider = CustomDividerLayoutBinding.bind(vDivider);

      // All six checks have passed here. The root cast needs a LinearLayout at the top of the
      // layout.
      return new ExtenderOrderIncludeBinding((LinearLayout) rootView, customContexualLayout,
          customToolBarEditButton, ivImage, tvExtenderLabel, tvSqFeet, binding_vDivider);
    }
    // Control reaches this line only through a break, so id is always the last lookup attempted,
    // which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
