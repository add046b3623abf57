/*
 * Gives typed access to the ten child views of R.layout.fragment_guest_mode_activate_internet: a
 * primary button, a close button with its surrounding LinearLayout, a progress bar inside a
 * RelativeLayout container, a bold header, and four regular text views. Callers inflate through
 * one of the inflate overloads, which inflate the layout and pass the root to bind. bind resolves
 * the children in declaration order and builds the binding only if all ten exist. If one is
 * missing, it throws and names the first absent ID. The root must be a RelativeLayout.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentGuestModeActivateInternetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The project's PrimaryButton type. bind's lookup must use this same class, so changing the
   * view's class in the layout means updating this field too.
   */
  @NonNull
  public final PrimaryButton btnContinueToReg;

  /**
   * A plain ImageButton, unlike the project-specific typeface views. Click listeners are attached
   * by the caller through this field.
   */
  @NonNull
  public final ImageButton customToolbarCloseButton;

  @NonNull
  public final LinearLayout llCloseIcon;

  /**
   * The ProgressBar and its RelativeLayout container are bound separately, so callers can show or
   * hide the container as a whole or work on the bar alone.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProgressContainer;

  @NonNull
  public final BoldTypefaceTextView tvActivateHeader;

  @NonNull
  public final RegularTypefaceTextView tvActivateSubHeader;

  /**
   * Three message views share one type and differ only in their numeric suffix. Their constructor
   * parameters are adjacent and of the same type, so a swap in argument order would compile
   * without error.
   */
  @NonNull
  public final RegularTypefaceTextView tvMessage1;

  @NonNull
  public final RegularTypefaceTextView tvMessage2;

  @NonNull
  public final RegularTypefaceTextView tvMessage3;

  private FragmentGuestModeActivateInternetBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnContinueToReg, @NonNull ImageButton customToolbarCloseButton,
      @NonNull LinearLayout llCloseIcon, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlProgressContainer, @NonNull BoldTypefaceTextView tvActivateHeader,
      @NonNull RegularTypefaceTextView tvActivateSubHeader,
      @NonNull RegularTypefaceTextView tvMessage1, @NonNull RegularTypefaceTextView tvMessage2,
      @NonNull RegularTypefaceTextView tvMessage3) {
    this.rootView = rootView;
    this.btnContinueToReg = btnContinueToReg;
    this.customToolbarCloseButton = customToolbarCloseButton;
    this.llCloseIcon = llCloseIcon;
    this.progressBar = progressBar;
    this.rlProgressContainer = rlProgressContainer;
    this.tvActivateHeader = tvActivateHeader;
    this.tvActivateSubHeader = tvActivateSubHeader;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvMessage3 = tvMessage3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestModeActivateInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false for attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestModeActivateInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A true attachToParent adds the root through
    // parent.addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guest_mode_activate_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so a broken layout fails during inflation and not at
    // first use.
    return bind(root);
  }

  @NonNull
  public static FragmentGuestModeActivateInternetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view breaks out and is named in the error.
    int id;
    // Ten lookups share this block. The first null result breaks out, skipping the constructor
    // call and leaving id set to the failed lookup.
    missingId: {
      // Lookups run in field declaration order, so btnContinueToReg is reported before any later
      // view if several are absent.
      id = R.id.btnContinueToReg;
      PrimaryButton btnContinueToReg = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueToReg == null) {
        break missingId;
      }

      id = R.id.customToolbarCloseButton;
      ImageButton customToolbarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarCloseButton == null) {
        break missingId;
      }

      id = R.id.llCloseIcon;
      LinearLayout llCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (llCloseIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlProgressContainer;
      RelativeLayout rlProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressContainer == null) {
        break missingId;
      }

      id = R.id.tvActivateHeader;
      BoldTypefaceTextView tvActivateHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateHeader == null) {
        break missingId;
      }

      id = R.id.tvActivateSubHeader;
      RegularTypefaceTextView tvActivateSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateSubHeader == null) {
        break missingId;
      }

      id = R.id.tvMessage1;
      RegularTypefaceTextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tvMessage2;
      RegularTypefaceTextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tvMessage3;
      RegularTypefaceTextView tvMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage3 == null) {
        break missingId;
      }

      // Runs only after all ten lookups return non-null. The RelativeLayout cast fails with
      // ClassCastException if the layout's root is of another type.
      return new FragmentGuestModeActivateInternetBinding((RelativeLayout) rootView,
          btnContinueToReg, customToolbarCloseButton, llCloseIcon, progressBar, rlProgressContainer,
          tvActivateHeader, tvActivateSubHeader, tvMessage1, tvMessage2, tvMessage3);
    }
    // id identifies the view that was not found. Its resource name, in "package:type/entry" form,
    // is appended to a fixed prefix to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
