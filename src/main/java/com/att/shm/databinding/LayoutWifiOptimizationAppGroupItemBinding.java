/*
 * Wraps one inflated app-group row layout and exposes its child views as typed final fields: two
 * images, a message container, a top container, a header text and a message text. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated root to
 * bind. Both paths end in bind, which resolves each child by ID and only then calls the private
 * constructor. The root view is also exposed as rlAppGroupParentContainer, so that field and
 * getRoot() return the same object.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutWifiOptimizationAppGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAppGroupIcon;

  @NonNull
  public final ImageView ivAppGroupSlider;

  @NonNull
  public final LinearLayout llAppGroupMessageContainer;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this is the same instance that
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rlAppGroupParentContainer;

  @NonNull
  public final RelativeLayout rlTopView;

  @NonNull
  public final MediumTypefaceTextView tvAppGroupHeader;

  @NonNull
  public final RegularTypefaceTextView tvAppGroupMessage;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * for null.
   */
  private LayoutWifiOptimizationAppGroupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAppGroupIcon, @NonNull ImageView ivAppGroupSlider,
      @NonNull LinearLayout llAppGroupMessageContainer,
      @NonNull RelativeLayout rlAppGroupParentContainer, @NonNull RelativeLayout rlTopView,
      @NonNull MediumTypefaceTextView tvAppGroupHeader,
      @NonNull RegularTypefaceTextView tvAppGroupMessage) {
    this.rootView = rootView;
    this.ivAppGroupIcon = ivAppGroupIcon;
    this.ivAppGroupSlider = ivAppGroupSlider;
    this.llAppGroupMessageContainer = llAppGroupMessageContainer;
    this.rlAppGroupParentContainer = rlAppGroupParentContainer;
    this.rlTopView = rlTopView;
    this.tvAppGroupHeader = tvAppGroupHeader;
    this.tvAppGroupMessage = tvAppGroupMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWifiOptimizationAppGroupItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflated root takes no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWifiOptimizationAppGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is what bind must receive; attaching, if asked for, happens separately below.
    View root = inflater.inflate(R.layout.layout_wifi_optimization_app_group_item, parent, false);
    // Calling with true and a null parent fails with a NullPointerException at addView, so a
    // parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWifiOptimizationAppGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break the variable still holds the ID that
    // was not found; for example, if the icon is found but the slider is not, id stays
    // R.id.ivAppGroupSlider and the exception names that view.
    missingId: {
      id = R.id.ivAppGroupIcon;
      ImageView ivAppGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppGroupIcon == null) {
        break missingId;
      }

      id = R.id.ivAppGroupSlider;
      ImageView ivAppGroupSlider = ViewBindings.findChildViewById(rootView, id);
      if (ivAppGroupSlider == null) {
        break missingId;
      }

      id = R.id.llAppGroupMessageContainer;
      LinearLayout llAppGroupMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAppGroupMessageContainer == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a RelativeLayout throws
      // ClassCastException here, not the missing-view exception.
      RelativeLayout rlAppGroupParentContainer = (RelativeLayout) rootView;

      id = R.id.rlTopView;
      RelativeLayout rlTopView = ViewBindings.findChildViewById(rootView, id);
      if (rlTopView == null) {
        break missingId;
      }

      id = R.id.tvAppGroupHeader;
      MediumTypefaceTextView tvAppGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAppGroupHeader == null) {
        break missingId;
      }

      id = R.id.tvAppGroupMessage;
      RegularTypefaceTextView tvAppGroupMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAppGroupMessage == null) {
        break missingId;
      }

      return new LayoutWifiOptimizationAppGroupItemBinding((RelativeLayout) rootView, ivAppGroupIcon,
          ivAppGroupSlider, llAppGroupMessageContainer, rlAppGroupParentContainer, rlTopView,
          tvAppGroupHeader, tvAppGroupMessage);
    }
    // Reached only through a break; getResourceName turns the integer ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
