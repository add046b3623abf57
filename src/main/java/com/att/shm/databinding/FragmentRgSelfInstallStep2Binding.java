/*
 * Binds the step-2 install layout to typed final fields: a RelativeLayout with a video container,
 * a VideoView and its placeholder view, a step image, a close image and three styled text views.
 * Both inflate overloads end in bind, which checks the eight children in field order and builds
 * the holder only when all of them are found. The first absent child stops the search and its
 * resource name goes into the thrown exception.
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

public final class FragmentRgSelfInstallStep2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoViewContainer;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivRgSwapStep2;

  @NonNull
  public final BoldTypefaceTextView tvFiberCableHeader;

  @NonNull
  public final RegularTypefaceTextView tvFiberCableMessage;

  @NonNull
  public final MediumTypefaceTextView tvServiceBoxHelpLink;

  /**
   * Plain View type, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View vVideoPlaceHolder;

  @NonNull
  public final VideoView vvInstallStep2;

  /**
   * Private, so an instance is built only by bind after every child lookup succeeds.
   */
  private FragmentRgSelfInstallStep2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoViewContainer, @NonNull ImageView ivCardClose,
      @NonNull ImageView ivRgSwapStep2, @NonNull BoldTypefaceTextView tvFiberCableHeader,
      @NonNull RegularTypefaceTextView tvFiberCableMessage,
      @NonNull MediumTypefaceTextView tvServiceBoxHelpLink, @NonNull View vVideoPlaceHolder,
      @NonNull VideoView vvInstallStep2) {
    this.rootView = rootView;
    this.flVideoViewContainer = flVideoViewContainer;
    this.ivCardClose = ivCardClose;
    this.ivRgSwapStep2 = ivRgSwapStep2;
    this.tvFiberCableHeader = tvFiberCableHeader;
    this.tvFiberCableMessage = tvFiberCableMessage;
    this.tvServiceBoxHelpLink = tvServiceBoxHelpLink;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStep2 = vvInstallStep2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgSelfInstallStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so bind always receives the layout root; attaching is handled by
    // addView below.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_step2, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallStep2Binding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block and skips the return, so the throw below always
    // sees id set to the first missing child.
    missingId: {
      id = R.id.flVideoViewContainer;
      // The typed assignment casts the found view, so a view of another class under this id throws
      // ClassCastException rather than reaching the missing-id path.
      FrameLayout flVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.ivRgSwapStep2;
      ImageView ivRgSwapStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRgSwapStep2 == null) {
        break missingId;
      }

      id = R.id.tvFiberCableHeader;
      BoldTypefaceTextView tvFiberCableHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvFiberCableHeader == null) {
        break missingId;
      }

      id = R.id.tvFiberCableMessage;
      RegularTypefaceTextView tvFiberCableMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFiberCableMessage == null) {
        break missingId;
      }

      id = R.id.tvServiceBoxHelpLink;
      MediumTypefaceTextView tvServiceBoxHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceBoxHelpLink == null) {
        break missingId;
      }

      id = R.id.vVideoPlaceHolder;
      View vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vvInstallStep2;
      VideoView vvInstallStep2 = ViewBindings.findChildViewById(rootView, id);
      if (vvInstallStep2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups succeed.
      return new FragmentRgSelfInstallStep2Binding((RelativeLayout) rootView, flVideoViewContainer,
          ivCardClose, ivRgSwapStep2, tvFiberCableHeader, tvFiberCableMessage, tvServiceBoxHelpLink,
          vVideoPlaceHolder, vvInstallStep2);
    }
    // Example: if tvServiceBoxHelpLink is missing, the first five lookups succeed and id is
    // R.id.tvServiceBoxHelpLink when its resource name is fetched for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
