/*
 * Wraps an inflated edit-network-name layout in a holder with typed fields that point straight at
 * its eight child views. Both inflate methods build the view tree from
 * R.layout.fragment_edit_network_name and pass its root to bind. bind looks up each child by id
 * and stops at the first one it cannot find, throwing an exception that names that id. When all
 * eight are found, it hands them to the private constructor. Callers then reach the widgets
 * through the public fields and the whole tree through getRoot.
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
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class FragmentEditNetworkNameBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which is how the ViewBinding interface hands out the
   * tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinkButton btnSaveEditNetworkName;

  @NonNull
  public final CustomEditTextWithValidation customEditTextWithValidation;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final ImageView ivBackEditNetworkName;

  @NonNull
  public final ImageView ivCloseCreateSSIDPageButton;

  @NonNull
  public final RelativeLayout rlToolNavigation;

  @NonNull
  public final BoldTypefaceTextView tvHeaderEditNetworkName;

  @NonNull
  public final MediumTypefaceTextView tvLabelEditNetworkName;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentEditNetworkNameBinding(@NonNull RelativeLayout rootView,
      @NonNull LinkButton btnSaveEditNetworkName,
      @NonNull CustomEditTextWithValidation customEditTextWithValidation,
      @NonNull CustomProgressBar customProgressBar, @NonNull ImageView ivBackEditNetworkName,
      @NonNull ImageView ivCloseCreateSSIDPageButton, @NonNull RelativeLayout rlToolNavigation,
      @NonNull BoldTypefaceTextView tvHeaderEditNetworkName,
      @NonNull MediumTypefaceTextView tvLabelEditNetworkName) {
    this.rootView = rootView;
    this.btnSaveEditNetworkName = btnSaveEditNetworkName;
    this.customEditTextWithValidation = customEditTextWithValidation;
    this.customProgressBar = customProgressBar;
    this.ivBackEditNetworkName = ivBackEditNetworkName;
    this.ivCloseCreateSSIDPageButton = ivCloseCreateSSIDPageButton;
    this.rlToolNavigation = rlToolNavigation;
    this.tvHeaderEditNetworkName = tvHeaderEditNetworkName;
    this.tvLabelEditNetworkName = tvLabelEditNetworkName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, which leaves placing
   * getRoot in a container to the caller.
   */
  @NonNull
  public static FragmentEditNetworkNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditNetworkNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root can get layout parameters that suit it. Attaching is always
    // false here, so the addView below is the only place the root can be attached, and it is
    // attached at most once.
    View root = inflater.inflate(R.layout.fragment_edit_network_name, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditNetworkNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and the block is left at the first null, so only the earliest
    // missing view is reported. For example, if customProgressBar (third) is absent, id still
    // holds R.id.customProgressBar at the break, and the five views after it are never searched.
    missingId: {
      id = R.id.btnSaveEditNetworkName;
      LinkButton btnSaveEditNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveEditNetworkName == null) {
        break missingId;
      }

      id = R.id.customEditTextWithValidation;
      CustomEditTextWithValidation customEditTextWithValidation = ViewBindings.findChildViewById(rootView, id);
      if (customEditTextWithValidation == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.ivBackEditNetworkName;
      ImageView ivBackEditNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (ivBackEditNetworkName == null) {
        break missingId;
      }

      id = R.id.ivCloseCreateSSIDPageButton;
      ImageView ivCloseCreateSSIDPageButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCreateSSIDPageButton == null) {
        break missingId;
      }

      id = R.id.rlToolNavigation;
      RelativeLayout rlToolNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rlToolNavigation == null) {
        break missingId;
      }

      id = R.id.tvHeaderEditNetworkName;
      BoldTypefaceTextView tvHeaderEditNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderEditNetworkName == null) {
        break missingId;
      }

      id = R.id.tvLabelEditNetworkName;
      MediumTypefaceTextView tvLabelEditNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEditNetworkName == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast assumes the root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new FragmentEditNetworkNameBinding((RelativeLayout) rootView, btnSaveEditNetworkName,
          customEditTextWithValidation, customProgressBar, ivBackEditNetworkName,
          ivCloseCreateSSIDPageButton, rlToolNavigation, tvHeaderEditNetworkName,
          tvLabelEditNetworkName);
    }
    // Reached only through a break, so id is the one whose lookup returned null. Its resource name
    // becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
