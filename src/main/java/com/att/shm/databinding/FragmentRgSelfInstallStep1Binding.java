/*
 * Binds the step-1 install layout to typed final fields: a RelativeLayout with a video container,
 * a VideoView and its placeholder view, a step image, two card images and three styled text views.
 * Both inflate overloads end in bind, which checks the nine children in field order and builds the
 * holder only when all of them are found. The first absent child stops the search and is named in
 * the thrown exception. getRoot returns the view that bind received.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentRgSelfInstallStep1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoViewContainer;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivRGInstallStep1;

  @NonNull
  public final BoldTypefaceTextView tvFiberJackHeader;

  @NonNull
  public final MediumTypefaceTextView tvFiberJackHelpLink;

  @NonNull
  public final RegularTypefaceTextView tvFiberJackLocationMessage;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View vVideoPlaceHolder;

  @NonNull
  public final VideoView vvInstallStep1;

  /**
   * Private, so instances exist only after bind has found all nine children.
   */
  private FragmentRgSelfInstallStep1Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoViewContainer, @NonNull ImageView ivCardBack,
      @NonNull ImageView ivCardClose, @NonNull ImageView ivRGInstallStep1,
      @NonNull BoldTypefaceTextView tvFiberJackHeader,
      @NonNull MediumTypefaceTextView tvFiberJackHelpLink,
      @NonNull RegularTypefaceTextView tvFiberJackLocationMessage, @NonNull View vVideoPlaceHolder,
      @NonNull VideoView vvInstallStep1) {
    this.rootView = rootView;
    this.flVideoViewContainer = flVideoViewContainer;
    this.ivCardBack = ivCardBack;
    this.ivCardClose = ivCardClose;
    this.ivRGInstallStep1 = ivRGInstallStep1;
    this.tvFiberJackHeader = tvFiberJackHeader;
    this.tvFiberJackHelpLink = tvFiberJackHelpLink;
    this.tvFiberJackLocationMessage = tvFiberJackLocationMessage;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStep1 = vvInstallStep1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgSelfInstallStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so that bind gets the layout root; attaching, if requested, is done
    // by addView below.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_step1, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallStep1Binding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block before the return, leaving id set to the view
    // that was not found.
    missingId: {
      id = R.id.flVideoViewContainer;
      // The assignment to a typed local casts the found view, so a view of another class under
      // this id throws ClassCastException instead of taking the missing-id path.
      FrameLayout flVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.ivCardBack;
      ImageView ivCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBack == null) {
        break missingId;
      }

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.ivRGInstallStep1;
      ImageView ivRGInstallStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRGInstallStep1 == null) {
        break missingId;
      }

      id = R.id.tvFiberJackHeader;
      BoldTypefaceTextView tvFiberJackHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvFiberJackHeader == null) {
        break missingId;
      }

      id = R.id.tvFiberJackHelpLink;
      MediumTypefaceTextView tvFiberJackHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (tvFiberJackHelpLink == null) {
        break missingId;
      }

      id = R.id.tvFiberJackLocationMessage;
      RegularTypefaceTextView tvFiberJackLocationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFiberJackLocationMessage == null) {
        break missingId;
      }

      id = R.id.vVideoPlaceHolder;
      View vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vvInstallStep1;
      VideoView vvInstallStep1 = ViewBindings.findChildViewById(rootView, id);
      if (vvInstallStep1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type makes this cast throw
      // ClassCastException.
      return new FragmentRgSelfInstallStep1Binding((RelativeLayout) rootView, flVideoViewContainer,
          ivCardBack, ivCardClose, ivRGInstallStep1, tvFiberJackHeader, tvFiberJackHelpLink,
          tvFiberJackLocationMessage, vVideoPlaceHolder, vvInstallStep1);
    }
    // Example: if vVideoPlaceHolder is absent, the first seven lookups succeed and id is
    // R.id.vVideoPlaceHolder when its resource name is fetched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
