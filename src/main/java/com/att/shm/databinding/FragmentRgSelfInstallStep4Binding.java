/*
 * Binds the step-four layout: a RelativeLayout root with a video container, a placeholder view, a
 * video view, two images, and a bold header and message text. The inflate overloads create the
 * tree and delegate to bind. bind resolves the seven children by ID in a fixed order and builds
 * the object only when none is missing. Otherwise it throws with the name of the first missing ID,
 * so any instance that exists has every field set.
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentRgSelfInstallStep4Binding implements ViewBinding {
  /**
   * Held as the RelativeLayout that bind cast it to, and handed out by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoViewContainer;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivRGInstallStep4;

  @NonNull
  public final BoldTypefaceTextView tvRGInstallStep4Header;

  @NonNull
  public final RegularTypefaceTextView tvRGInstallStep4Message;

  @NonNull
  public final View vVideoPlaceHolder;

  @NonNull
  public final VideoView vvInstallStep4;

  /**
   * Reachable only from bind, after every lookup has succeeded.
   */
  private FragmentRgSelfInstallStep4Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoViewContainer, @NonNull ImageView ivCardClose,
      @NonNull ImageView ivRGInstallStep4, @NonNull BoldTypefaceTextView tvRGInstallStep4Header,
      @NonNull RegularTypefaceTextView tvRGInstallStep4Message, @NonNull View vVideoPlaceHolder,
      @NonNull VideoView vvInstallStep4) {
    this.rootView = rootView;
    this.flVideoViewContainer = flVideoViewContainer;
    this.ivCardClose = ivCardClose;
    this.ivRGInstallStep4 = ivRGInstallStep4;
    this.tvRGInstallStep4Header = tvRGInstallStep4Header;
    this.tvRGInstallStep4Message = tvRGInstallStep4Message;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStep4 = vvInstallStep4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgSelfInstallStep4Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given. That way the inflater returns the
    // inflated root itself, and the parent serves only to supply layout parameters.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_step4, parent, false);
    if (attachToParent) {
      // Attachment happens here instead, so a null parent with attachToParent true throws at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallStep4Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    // A null result from any lookup breaks straight to the code after this block. The return
    // inside is reached only when all seven views exist.
    missingId: {
      id = R.id.flVideoViewContainer;
      FrameLayout flVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.ivRGInstallStep4;
      ImageView ivRGInstallStep4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRGInstallStep4 == null) {
        break missingId;
      }

      id = R.id.tvRGInstallStep4Header;
      BoldTypefaceTextView tvRGInstallStep4Header = ViewBindings.findChildViewById(rootView, id);
      if (tvRGInstallStep4Header == null) {
        break missingId;
      }

      id = R.id.tvRGInstallStep4Message;
      RegularTypefaceTextView tvRGInstallStep4Message = ViewBindings.findChildViewById(rootView, id);
      if (tvRGInstallStep4Message == null) {
        break missingId;
      }

      id = R.id.vVideoPlaceHolder;
      View vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vvInstallStep4;
      VideoView vvInstallStep4 = ViewBindings.findChildViewById(rootView, id);
      if (vvInstallStep4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new FragmentRgSelfInstallStep4Binding((RelativeLayout) rootView, flVideoViewContainer,
          ivCardClose, ivRGInstallStep4, tvRGInstallStep4Header, tvRGInstallStep4Message,
          vVideoPlaceHolder, vvInstallStep4);
    }
    // id was last assigned just before the failed lookup. For example, with the first two views
    // present and ivRGInstallStep4 absent, id is R.id.ivRGInstallStep4, and getResourceName turns
    // it into "<package>:id/ivRGInstallStep4" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
