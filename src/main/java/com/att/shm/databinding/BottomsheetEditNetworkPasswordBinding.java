/*
 * Gives typed access to the edit-network-password bottom sheet. Its root is a CoordinatorLayout
 * with a loading/success/failure view, a progress bar, a validating text field, a frame container,
 * a header, title and label texts, and three separate condition text views. inflate creates the
 * view tree detached, optionally adds it to a parent, and passes it to bind. bind looks up the
 * eleven children in the same order as the fields and throws at the first one it cannot find,
 * naming its resource. The constructor stores every reference once, so the binding holds no state
 * beyond these fixed views.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

/** The ViewBinding class for bottomsheet_edit_network_password layout. */
public final class BottomsheetEditNetworkPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind means the layout's top element must be a
   * CoordinatorLayout.
   */
  @NonNull private final CoordinatorLayout rootView;

  /**
   * All public fields are final and non-null after a successful bind, so callers can use them
   * without checks.
   */
  @NonNull public final CustomLoadingSuccessFailureView customLoadingScreen;

  @NonNull public final CustomProgressBar customProgressBar;

  @NonNull public final CustomEditTextWithValidation etFieldEditNetworkPassword;

  /**
   * Typed as FrameLayout, so the view with this id must be a FrameLayout or a subclass of it.
   */
  @NonNull public final FrameLayout flEditNetworkPassword;

  @NonNull public final TreyHeader trey;

  @NonNull public final BoldTypefaceTextView tvHeaderEditNetworkPassword;

  @NonNull public final RegularTypefaceTextView tvLabelEditNetworkDescription;

  @NonNull public final RegularTypefaceTextView tvLabelEditNetworkPassword;

  /**
   * The three condition views are kept apart and looked up in order 1, 2, 3; if more than one is
   * missing, the exception names the first of them.
   */
  @NonNull public final RegularTypefaceTextView tvValidationCondition1EditNetworkPassword;

  @NonNull public final RegularTypefaceTextView tvValidationCondition2EditNetworkPassword;

  @NonNull public final RegularTypefaceTextView tvValidationCondition3EditNetworkPassword;

  /**
   * Private so that only bind can create instances once every argument has been checked; the
   * argument order must match the call in bind.
   */
  private BottomsheetEditNetworkPasswordBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen,
      @NonNull CustomProgressBar customProgressBar,
      @NonNull CustomEditTextWithValidation etFieldEditNetworkPassword,
      @NonNull FrameLayout flEditNetworkPassword,
      @NonNull TreyHeader trey,
      @NonNull BoldTypefaceTextView tvHeaderEditNetworkPassword,
      @NonNull RegularTypefaceTextView tvLabelEditNetworkDescription,
      @NonNull RegularTypefaceTextView tvLabelEditNetworkPassword,
      @NonNull RegularTypefaceTextView tvValidationCondition1EditNetworkPassword,
      @NonNull RegularTypefaceTextView tvValidationCondition2EditNetworkPassword,
      @NonNull RegularTypefaceTextView tvValidationCondition3EditNetworkPassword) {
    this.rootView = rootView;
    this.customLoadingScreen = customLoadingScreen;
    this.customProgressBar = customProgressBar;
    this.etFieldEditNetworkPassword = etFieldEditNetworkPassword;
    this.flEditNetworkPassword = flEditNetworkPassword;
    this.trey = trey;
    this.tvHeaderEditNetworkPassword = tvHeaderEditNetworkPassword;
    this.tvLabelEditNetworkDescription = tvLabelEditNetworkDescription;
    this.tvLabelEditNetworkPassword = tvLabelEditNetworkPassword;
    this.tvValidationCondition1EditNetworkPassword = tvValidationCondition1EditNetworkPassword;
    this.tvValidationCondition2EditNetworkPassword = tvValidationCondition2EditNetworkPassword;
    this.tvValidationCondition3EditNetworkPassword = tvValidationCondition3EditNetworkPassword;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetEditNetworkPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetEditNetworkPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned root is the layout's own top view and parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.bottomsheet_edit_network_password, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetEditNetworkPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one falls through to the exception.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed.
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

      id = R.id.etFieldEditNetworkPassword;
      CustomEditTextWithValidation etFieldEditNetworkPassword =
          ViewBindings.findChildViewById(rootView, id);
      if (etFieldEditNetworkPassword == null) {
        break missingId;
      }

      // findChildViewById is generic, so if the view with this id is not a FrameLayout the
      // assignment throws ClassCastException instead of taking the null path.
      id = R.id.flEditNetworkPassword;
      FrameLayout flEditNetworkPassword = ViewBindings.findChildViewById(rootView, id);
      if (flEditNetworkPassword == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvHeaderEditNetworkPassword;
      BoldTypefaceTextView tvHeaderEditNetworkPassword =
          ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderEditNetworkPassword == null) {
        break missingId;
      }

      id = R.id.tvLabelEditNetworkDescription;
      RegularTypefaceTextView tvLabelEditNetworkDescription =
          ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEditNetworkDescription == null) {
        break missingId;
      }

      id = R.id.tvLabelEditNetworkPassword;
      RegularTypefaceTextView tvLabelEditNetworkPassword =
          ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEditNetworkPassword == null) {
        break missingId;
      }

      // For example, if views 1 and 2 are found but view 3 is missing, id ends as
      // R.id.tvValidationCondition3EditNetworkPassword and the exception names it.
      id = R.id.tvValidationCondition1EditNetworkPassword;
      RegularTypefaceTextView tvValidationCondition1EditNetworkPassword =
          ViewBindings.findChildViewById(rootView, id);
      if (tvValidationCondition1EditNetworkPassword == null) {
        break missingId;
      }

      id = R.id.tvValidationCondition2EditNetworkPassword;
      RegularTypefaceTextView tvValidationCondition2EditNetworkPassword =
          ViewBindings.findChildViewById(rootView, id);
      if (tvValidationCondition2EditNetworkPassword == null) {
        break missingId;
      }

      id = R.id.tvValidationCondition3EditNetworkPassword;
      RegularTypefaceTextView tvValidationCondition3EditNetworkPassword =
          ViewBindings.findChildViewById(rootView, id);
      if (tvValidationCondition3EditNetworkPassword == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a root that is not a CoordinatorLayout
      // throws ClassCastException at this cast.
      return new BottomsheetEditNetworkPasswordBinding((CoordinatorLayout) rootView,
          customLoadingScreen, customProgressBar, etFieldEditNetworkPassword,
          flEditNetworkPassword, trey, tvHeaderEditNetworkPassword, tvLabelEditNetworkDescription,
          tvLabelEditNetworkPassword, tvValidationCondition1EditNetworkPassword,
          tvValidationCondition2EditNetworkPassword, tvValidationCondition3EditNetworkPassword);
    }
    // getResourceName turns the failing id into its full package:type/entry name, which the
    // message then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
