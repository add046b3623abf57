/*
 * Gives typed access to a RelativeLayout-rooted options menu made of three included sections,
 * left, middle and right, each exposed through its own binding rather than as a plain view. bind
 * finds each section's view by id and immediately binds it with that section's binding class, so a
 * problem inside a section surfaces from that nested bind. relativeContainer and getRoot return
 * the same root view.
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

public final class CustomOptionsMenuLayoutBinding implements ViewBinding {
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

  private CustomOptionsMenuLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static CustomOptionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOptionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the root; attaching is done by the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_options_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOptionsMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leftLayout;
      View leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }
      // Binding the left section here, before middleLayout is looked up, means anything thrown by
      // this nested bind comes first even if middleLayout is also missing.
      CustomOptionsMenuLeftLayoutBinding binding_leftLayout = CustomOptionsMenuLeftLayoutBinding.bind(leftLayout);

      id = R.id.middleLayout;
      View middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }
      CustomOptionsMenuMiddleLayoutBinding binding_middleLayout = CustomOptionsMenuMiddleLayoutBinding.bind(middleLayout);

      // Taken by cast instead of lookup because findChildViewById only searches below the root; a
      // root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout relativeContainer = (RelativeLayout) rootView;

      id = R.id.rightLayout;
      View rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }
      CustomOptionsMenuRightLayoutBinding binding_rightLayout = CustomOptionsMenuRightLayoutBinding.bind(rightLayout);

      return new CustomOptionsMenuLayoutBinding((RelativeLayout) rootView, binding_leftLayout,
          binding_middleLayout, relativeContainer, binding_rightLayout);
    }
    // Reached only when the leftLayout, middleLayout or rightLayout view itself is not found;
    // anything thrown by a nested bind call propagates past this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
