/*
 * Gives typed access to the edit-network-name bottom sheet. Its root is a CoordinatorLayout
 * holding a validating text field, a loading/success/failure view, a progress bar, a header, a
 * title and a description. inflate builds the tree without attaching it during inflation,
 * optionally adds it to a parent, and then calls bind. bind resolves the six children in field
 * order and stops at the first missing one with a NullPointerException naming its resource. Every
 * reference is final, so one binding always points at the same views.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/** The ViewBinding class for bottomsheet_edit_network_name layout. */
public final class BottomsheetEditNetworkNameBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot; bind's cast requires the layout's
   * top element to be a CoordinatorLayout.
   */
  @NonNull private final CoordinatorLayout rootView;

  /**
   * Each public field is non-null once bind returns. The header type is stored under the name
   * rlToolNavigation, matching its layout id.
   */
  @NonNull public final CustomEditTextWithValidation customEditTextWithValidation;

  @NonNull public final CustomLoadingSuccessFailureView customLoadingScreen;

  @NonNull public final CustomProgressBar customProgressBar;

  @NonNull public final TreyHeader rlToolNavigation;

  @NonNull public final BoldTypefaceTextView tvHeaderEditNetworkName;

  @NonNull public final RegularTypefaceTextView tvLabelEditNetworkNameDescription;

  /**
   * Private because bind is the only place that creates instances after checking every view; the
   * parameter order must match the call in bind.
   */
  private BottomsheetEditNetworkNameBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull CustomEditTextWithValidation customEditTextWithValidation,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen,
      @NonNull CustomProgressBar customProgressBar,
      @NonNull TreyHeader rlToolNavigation,
      @NonNull BoldTypefaceTextView tvHeaderEditNetworkName,
      @NonNull RegularTypefaceTextView tvLabelEditNetworkNameDescription) {
    this.rootView = rootView;
    this.customEditTextWithValidation = customEditTextWithValidation;
    this.customLoadingScreen = customLoadingScreen;
    this.customProgressBar = customProgressBar;
    this.rlToolNavigation = rlToolNavigation;
    this.tvHeaderEditNetworkName = tvHeaderEditNetworkName;
    this.tvLabelEditNetworkNameDescription = tvLabelEditNetworkNameDescription;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetEditNetworkNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetEditNetworkNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent, if any, only supplies layout params, and the root
    // is attached by hand below.
    View root = inflater.inflate(R.layout.bottomsheet_edit_network_name, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetEditNetworkNameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one falls through to the exception.
    int id;
    missingId: {
      // id is updated before every lookup so the exception below can name whichever view was not
      // found.
      id = R.id.customEditTextWithValidation;
      CustomEditTextWithValidation customEditTextWithValidation =
          ViewBindings.findChildViewById(rootView, id);
      if (customEditTextWithValidation == null) {
        break missingId;
      }

      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen =
          ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.rlToolNavigation;
      TreyHeader rlToolNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rlToolNavigation == null) {
        break missingId;
      }

      id = R.id.tvHeaderEditNetworkName;
      BoldTypefaceTextView tvHeaderEditNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderEditNetworkName == null) {
        break missingId;
      }

      id = R.id.tvLabelEditNetworkNameDescription;
      RegularTypefaceTextView tvLabelEditNetworkNameDescription =
          ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEditNetworkNameDescription == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null; a root that is not a CoordinatorLayout
      // throws ClassCastException here.
      return new BottomsheetEditNetworkNameBinding((CoordinatorLayout) rootView,
          customEditTextWithValidation, customLoadingScreen, customProgressBar, rlToolNavigation,
          tvHeaderEditNetworkName, tvLabelEditNetworkNameDescription);
    }
    // For example, if only tvLabelEditNetworkDescription is absent, the first five lookups pass,
    // id ends as R.id.tvLabelEditNetworkDescription, and the message gives that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
