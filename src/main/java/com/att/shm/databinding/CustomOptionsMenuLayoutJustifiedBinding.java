/*
 * Gives typed access to a RelativeLayout-rooted justified options menu with three included
 * sections, left, middle and right, each wrapped in the same section binding classes the other
 * options menu binding uses. bind locates each section view by id and binds it on the spot, so
 * sections are checked and bound strictly left, middle, right. relativeContainer is the root
 * itself, the same view getRoot returns.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;

public final class CustomOptionsMenuLayoutJustifiedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomOptionsMenuLeftLayoutBinding leftLayout;

  @NonNull
  public final CustomOptionsMenuMiddleLayoutBinding middleLayout;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final CustomOptionsMenuRightLayoutBinding rightLayout;

  private CustomOptionsMenuLayoutJustifiedBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomOptionsMenuLeftLayoutBinding leftLayout,
      @NonNull CustomOptionsMenuMiddleLayoutBinding middleLayout,
      @NonNull RelativeLayout relativeContainer,
      @NonNull CustomOptionsMenuRightLayoutBinding rightLayout) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.middleLayout = middleLayout;
    this.relativeContainer = relativeContainer;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOptionsMenuLayoutJustifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOptionsMenuLayoutJustifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; the addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_options_menu_layout_justified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOptionsMenuLayoutJustifiedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leftLayout;
      View leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }
      // Bound before the middle and right sections are searched, so an exception from this nested
      // bind is raised before any later lookup runs.
      CustomOptionsMenuLeftLayoutBinding binding_leftLayout = CustomOptionsMenuLeftLayoutBinding.bind(leftLayout);

      id = R.id.middleLayout;
      View middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }
      CustomOptionsMenuMiddleLayoutBinding binding_middleLayout = CustomOptionsMenuMiddleLayoutBinding.bind(middleLayout);

      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // descendants; a non-RelativeLayout root fails with ClassCastException.
      RelativeLayout relativeContainer = (RelativeLayout) rootView;

      id = R.id.rightLayout;
      View rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }
      CustomOptionsMenuRightLayoutBinding binding_rightLayout = CustomOptionsMenuRightLayoutBinding.bind(rightLayout);

      return new CustomOptionsMenuLayoutJustifiedBinding((RelativeLayout) rootView,
          binding_leftLayout, binding_middleLayout, relativeContainer, binding_rightLayout);
    }
    // Only a missing section view leads here, with id naming it; for example, if rightLayout alone
    // is absent, the left and middle sections are already bound and the message names rightLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
