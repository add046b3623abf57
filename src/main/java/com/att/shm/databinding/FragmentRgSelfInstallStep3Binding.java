/*
 * Wraps the step-three layout in an object whose final fields point straight at its views: a
 * RelativeLayout root holding a video container, a placeholder view, a video view, two images, and
 * a header and message text. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each child by ID and calls the private constructor only once all seven are found.
 * A layout that lacks any of them produces an exception naming the first absent ID, never an
 * object with a null field.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentRgSelfInstallStep3Binding implements ViewBinding {
  /**
   * The same object given to bind, cast to RelativeLayout, and the value getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoViewContainer;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivRGInstallStep3;

  @NonNull
  public final MediumTypefaceTextView tvRGInstallStep3Header;

  @NonNull
  public final RegularTypefaceTextView tvRGInstallStep3Message;

  @NonNull
  public final View vVideoPlaceHolder;

  @NonNull
  public final VideoView vvInstallStep3;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private FragmentRgSelfInstallStep3Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoViewContainer, @NonNull ImageView ivCardClose,
      @NonNull ImageView ivRGInstallStep3, @NonNull MediumTypefaceTextView tvRGInstallStep3Header,
      @NonNull RegularTypefaceTextView tvRGInstallStep3Message, @NonNull View vVideoPlaceHolder,
      @NonNull VideoView vvInstallStep3) {
    this.rootView = rootView;
    this.flVideoViewContainer = flVideoViewContainer;
    this.ivCardClose = ivCardClose;
    this.ivRGInstallStep3 = ivRGInstallStep3;
    this.tvRGInstallStep3Header = tvRGInstallStep3Header;
    this.tvRGInstallStep3Message = tvRGInstallStep3Message;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStep3 = vvInstallStep3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgSelfInstallStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the XML root are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so layout parameters can be built from it, but always with attach false.
    // LayoutInflater would otherwise return the parent instead of the new root, and bind needs the
    // new root.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_step3, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers must supply a parent
      // whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallStep3Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so control
    // reaches the throw below only with id set to the view that was not found.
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

      id = R.id.ivRGInstallStep3;
      ImageView ivRGInstallStep3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRGInstallStep3 == null) {
        break missingId;
      }

      id = R.id.tvRGInstallStep3Header;
      MediumTypefaceTextView tvRGInstallStep3Header = ViewBindings.findChildViewById(rootView, id);
      if (tvRGInstallStep3Header == null) {
        break missingId;
      }

      id = R.id.tvRGInstallStep3Message;
      RegularTypefaceTextView tvRGInstallStep3Message = ViewBindings.findChildViewById(rootView, id);
      if (tvRGInstallStep3Message == null) {
        break missingId;
      }

      id = R.id.vVideoPlaceHolder;
      View vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vvInstallStep3;
      VideoView vvInstallStep3 = ViewBindings.findChildViewById(rootView, id);
      if (vvInstallStep3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a RelativeLayout.
      return new FragmentRgSelfInstallStep3Binding((RelativeLayout) rootView,
          flVideoViewContainer, ivCardClose, ivRGInstallStep3, tvRGInstallStep3Header,
          tvRGInstallStep3Message, vVideoPlaceHolder, vvInstallStep3);
    }
    // id holds the ID whose lookup failed. For example, if flVideoViewContainer is found but
    // ivCardClose is not, the message reads "Missing required view with ID:
    // <package>:id/ivCardClose". Views after the gap are never looked up, so only the first one
    // missing in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
