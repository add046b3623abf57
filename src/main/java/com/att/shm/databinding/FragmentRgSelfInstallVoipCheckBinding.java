/*
 * Binds the views of the VoIP check layout, which holds a button, two images and two text views,
 * to typed fields. Both inflate methods end in bind, which finds each of five required children by
 * id and passes them with the root to the private constructor. A missing child stops bind at the
 * first one in its fixed order and throws with that id's resource name, so a returned instance has
 * every field set.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentRgSelfInstallVoipCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final RegularTypefaceTextView tvFiberJackLocationMessage;

  @NonNull
  public final RegularTypefaceTextView tvVoipCheckHelpLink;

  /**
   * Private, so bind is the only way to build an instance; arguments are stored unchanged.
   */
  private FragmentRgSelfInstallVoipCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull ImageView ivBackground,
      @NonNull ImageView ivCardClose, @NonNull RegularTypefaceTextView tvFiberJackLocationMessage,
      @NonNull RegularTypefaceTextView tvVoipCheckHelpLink) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivBackground = ivBackground;
    this.ivCardClose = ivCardClose;
    this.tvFiberJackLocationMessage = tvFiberJackLocationMessage;
    this.tvVoipCheckHelpLink = tvVoipCheckHelpLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent params until the caller
   * adds it.
   */
  @NonNull
  public static FragmentRgSelfInstallVoipCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallVoipCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, since attaching would make inflate return the parent rather
    // than the root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_voip_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static FragmentRgSelfInstallVoipCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break leaves it naming the first missing view; the
    // block ends in a return, so the throw runs only after a break.
    missingId: {
      id = R.id.btnNext;
      // findChildViewById looks only below rootView and returns null when no view has the id.
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.tvFiberJackLocationMessage;
      RegularTypefaceTextView tvFiberJackLocationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFiberJackLocationMessage == null) {
        break missingId;
      }

      id = R.id.tvVoipCheckHelpLink;
      RegularTypefaceTextView tvVoipCheckHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (tvVoipCheckHelpLink == null) {
        break missingId;
      }

      return new FragmentRgSelfInstallVoipCheckBinding((RelativeLayout) rootView, btnNext,
          ivBackground, ivCardClose, tvFiberJackLocationMessage, tvVoipCheckHelpLink);
    }
    // With btnNext and ivBackground present but ivCardClose missing, id holds R.id.ivCardClose and
    // the message ends with its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
