/*
 * Holds final, typed references to the fourteen named views of the fragment_rg_self_install_oobe
 * layout. These cover a header area, image and video containers, a video view with its
 * placeholder, and several text views. The inflate overloads inflate that layout and hand its root
 * to bind. bind can also wrap a root that was inflated elsewhere. bind checks every view in
 * declaration order and builds the instance only when all are present; otherwise it throws with
 * the resource name of the first absent one. getRoot returns the layout's top RelativeLayout,
 * which is the view a fragment or activity displays.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Built only through bind, because the constructor is private. Every public field is therefore
 * non-null for the life of the instance.
 */
public final class FragmentRgSelfInstallOobeBinding implements ViewBinding {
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
  public final LinearLayout llImageContainer;

  @NonNull
  public final LinearLayout llInfoMessage;

  /**
   * A RelativeLayout nested inside the tree, separate from rootView; it has to be present under
   * the root for bind to succeed.
   */
  @NonNull
  public final RelativeLayout rlHeaderContainer;

  @NonNull
  public final RegularTypefaceTextView tvBottomMessage;

  @NonNull
  public final MediumTypefaceTextView tvFiberJackHelpLink;

  @NonNull
  public final RegularTypefaceTextView tvFiberJackLocationMessage;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvStep;

  /**
   * Declared as plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vVideoPlaceHolder;

  @NonNull
  public final VideoView vvInstallStep1;

  /**
   * Only stores the references bind has already checked; it does no lookups or validation of its
   * own.
   */
  private FragmentRgSelfInstallOobeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoViewContainer, @NonNull ImageView ivCardBack,
      @NonNull ImageView ivCardClose, @NonNull ImageView ivRGInstallStep1,
      @NonNull LinearLayout llImageContainer, @NonNull LinearLayout llInfoMessage,
      @NonNull RelativeLayout rlHeaderContainer, @NonNull RegularTypefaceTextView tvBottomMessage,
      @NonNull MediumTypefaceTextView tvFiberJackHelpLink,
      @NonNull RegularTypefaceTextView tvFiberJackLocationMessage,
      @NonNull BoldTypefaceTextView tvHeader, @NonNull RegularTypefaceTextView tvStep,
      @NonNull View vVideoPlaceHolder, @NonNull VideoView vvInstallStep1) {
    this.rootView = rootView;
    this.flVideoViewContainer = flVideoViewContainer;
    this.ivCardBack = ivCardBack;
    this.ivCardClose = ivCardClose;
    this.ivRGInstallStep1 = ivRGInstallStep1;
    this.llImageContainer = llImageContainer;
    this.llInfoMessage = llInfoMessage;
    this.rlHeaderContainer = rlHeaderContainer;
    this.tvBottomMessage = tvBottomMessage;
    this.tvFiberJackHelpLink = tvFiberJackHelpLink;
    this.tvFiberJackLocationMessage = tvFiberJackLocationMessage;
    this.tvHeader = tvHeader;
    this.tvStep = tvStep;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStep1 = vvInstallStep1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgSelfInstallOobeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers with no container: no layout parameters are taken from a
    // parent and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallOobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root. With true, the call would
    // return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_oobe, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this dereference throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallOobeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below with id
    // already naming the culprit. The lookups run from flVideoViewContainer through
    // vvInstallStep1, and only the first missing view is ever reported.
    missingId: {
      id = R.id.flVideoViewContainer;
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

      id = R.id.llImageContainer;
      LinearLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      id = R.id.llInfoMessage;
      LinearLayout llInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (llInfoMessage == null) {
        break missingId;
      }

      id = R.id.rlHeaderContainer;
      RelativeLayout rlHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderContainer == null) {
        break missingId;
      }

      id = R.id.tvBottomMessage;
      RegularTypefaceTextView tvBottomMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomMessage == null) {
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

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvStep;
      RegularTypefaceTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.vVideoPlaceHolder;
      // Looked up with the generic View type, so unlike the neighbouring lookups the view's class
      // is not constrained.
      View vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vvInstallStep1;
      VideoView vvInstallStep1 = ViewBindings.findChildViewById(rootView, id);
      if (vvInstallStep1 == null) {
        break missingId;
      }

      // All fourteen lookups passed. The cast assumes the top of the layout is a RelativeLayout;
      // any other type throws ClassCastException here.
      return new FragmentRgSelfInstallOobeBinding((RelativeLayout) rootView, flVideoViewContainer,
          ivCardBack, ivCardClose, ivRGInstallStep1, llImageContainer, llInfoMessage,
          rlHeaderContainer, tvBottomMessage, tvFiberJackHelpLink, tvFiberJackLocationMessage,
          tvHeader, tvStep, vVideoPlaceHolder, vvInstallStep1);
    }
    // Resolves the last value stored in id into its resource name. For example, if tvHeader is
    // absent but everything before it exists, the exception message names tvHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
