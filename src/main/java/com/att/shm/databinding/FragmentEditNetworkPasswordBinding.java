/*
 * Wraps an inflated edit-network-password layout in a holder with typed fields for its thirteen
 * child views, three of them being separate validation-condition text views. Both inflate methods
 * build the tree from R.layout.fragment_edit_network_password and pass its root to bind. bind
 * finds each child by id in a fixed order and stops at the first one that is absent, turning that
 * id's resource name into a NullPointerException. When all thirteen are found, it passes them with
 * the root to the private constructor. Callers then work through the public fields and getRoot,
 * and no state is shared between instances.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentEditNetworkPasswordBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts whatever root it receives to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinkButton btnSaveEditEditNetworkPassword;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final CustomEditTextWithValidation etFieldEditNetworkPassword;

  @NonNull
  public final FrameLayout flEditNetworkPassword;

  @NonNull
  public final ImageView ivBackEditNetworkPassword;

  @NonNull
  public final ImageView ivCloseCreatePasswordPageButton;

  @NonNull
  public final RelativeLayout rlToolNavigation;

  @NonNull
  public final BoldTypefaceTextView tvHeaderEditNetworkPassword;

  @NonNull
  public final RegularTypefaceTextView tvLabelEditNetworkPassword;

  /**
   * The three condition views are bound from three distinct ids, and bind fails unless all three
   * exist in the layout.
   */
  @NonNull
  public final RegularTypefaceTextView tvValidationCondition1EditNetworkPassword;

  @NonNull
  public final RegularTypefaceTextView tvValidationCondition2EditNetworkPassword;

  @NonNull
  public final RegularTypefaceTextView tvValidationCondition3EditNetworkPassword;

  private FragmentEditNetworkPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinkButton btnSaveEditEditNetworkPassword,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen,
      @NonNull CustomProgressBar customProgressBar,
      @NonNull CustomEditTextWithValidation etFieldEditNetworkPassword,
      @NonNull FrameLayout flEditNetworkPassword, @NonNull ImageView ivBackEditNetworkPassword,
      @NonNull ImageView ivCloseCreatePasswordPageButton, @NonNull RelativeLayout rlToolNavigation,
      @NonNull BoldTypefaceTextView tvHeaderEditNetworkPassword,
      @NonNull RegularTypefaceTextView tvLabelEditNetworkPassword,
      @NonNull RegularTypefaceTextView tvValidationCondition1EditNetworkPassword,
      @NonNull RegularTypefaceTextView tvValidationCondition2EditNetworkPassword,
      @NonNull RegularTypefaceTextView tvValidationCondition3EditNetworkPassword) {
    this.rootView = rootView;
    this.btnSaveEditEditNetworkPassword = btnSaveEditEditNetworkPassword;
    this.customLoadingScreen = customLoadingScreen;
    this.customProgressBar = customProgressBar;
    this.etFieldEditNetworkPassword = etFieldEditNetworkPassword;
    this.flEditNetworkPassword = flEditNetworkPassword;
    this.ivBackEditNetworkPassword = ivBackEditNetworkPassword;
    this.ivCloseCreatePasswordPageButton = ivCloseCreatePasswordPageButton;
    this.rlToolNavigation = rlToolNavigation;
    this.tvHeaderEditNetworkPassword = tvHeaderEditNetworkPassword;
    this.tvLabelEditNetworkPassword = tvLabelEditNetworkPassword;
    this.tvValidationCondition1EditNetworkPassword = tvValidationCondition1EditNetworkPassword;
    this.tvValidationCondition2EditNetworkPassword = tvValidationCondition2EditNetworkPassword;
    this.tvValidationCondition3EditNetworkPassword = tvValidationCondition3EditNetworkPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the caller must add
   * getRoot to a container itself.
   */
  @NonNull
  public static FragmentEditNetworkPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditNetworkPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root can take layout parameters that fit it. Attaching is always
    // false so that the explicit addView below is the single attach step and the root is never
    // added twice.
    View root = inflater.inflate(R.layout.fragment_edit_network_password, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on parent
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditNetworkPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Once a lookup returns null, the labelled block is exited and none of the remaining views is
    // searched. For example, if etFieldEditNetworkPassword (fourth) is missing, id holds
    // R.id.etFieldEditNetworkPassword, the other nine lookups are skipped, and only that one id is
    // named in the error.
    missingId: {
      id = R.id.btnSaveEditEditNetworkPassword;
      LinkButton btnSaveEditEditNetworkPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveEditEditNetworkPassword == null) {
        break missingId;
      }

      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      // customProgressBar and rlToolNavigation use the same id names as the edit-network-name
      // screen. Each search is limited to this rootView's tree, so the two screens do not pick up
      // each other's views.
      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.etFieldEditNetworkPassword;
      CustomEditTextWithValidation etFieldEditNetworkPassword = ViewBindings.findChildViewById(rootView, id);
      if (etFieldEditNetworkPassword == null) {
        break missingId;
      }

      id = R.id.flEditNetworkPassword;
      FrameLayout flEditNetworkPassword = ViewBindings.findChildViewById(rootView, id);
      if (flEditNetworkPassword == null) {
        break missingId;
      }

      id = R.id.ivBackEditNetworkPassword;
      ImageView ivBackEditNetworkPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivBackEditNetworkPassword == null) {
        break missingId;
      }

      id = R.id.ivCloseCreatePasswordPageButton;
      ImageView ivCloseCreatePasswordPageButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCreatePasswordPageButton == null) {
        break missingId;
      }

      id = R.id.rlToolNavigation;
      RelativeLayout rlToolNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rlToolNavigation == null) {
        break missingId;
      }

      id = R.id.tvHeaderEditNetworkPassword;
      BoldTypefaceTextView tvHeaderEditNetworkPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderEditNetworkPassword == null) {
        break missingId;
      }

      id = R.id.tvLabelEditNetworkPassword;
      RegularTypefaceTextView tvLabelEditNetworkPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEditNetworkPassword == null) {
        break missingId;
      }

      // Each condition view must be found in turn, so a layout missing only the third still fails,
      // after the first two lookups have succeeded.
      id = R.id.tvValidationCondition1EditNetworkPassword;
      RegularTypefaceTextView tvValidationCondition1EditNetworkPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvValidationCondition1EditNetworkPassword == null) {
        break missingId;
      }

      id = R.id.tvValidationCondition2EditNetworkPassword;
      RegularTypefaceTextView tvValidationCondition2EditNetworkPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvValidationCondition2EditNetworkPassword == null) {
        break missingId;
      }

      id = R.id.tvValidationCondition3EditNetworkPassword;
      RegularTypefaceTextView tvValidationCondition3EditNetworkPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvValidationCondition3EditNetworkPassword == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires the layout's root to
      // be a RelativeLayout, otherwise a ClassCastException is thrown here instead of the
      // missing-view exception.
      return new FragmentEditNetworkPasswordBinding((RelativeLayout) rootView,
          btnSaveEditEditNetworkPassword, customLoadingScreen, customProgressBar,
          etFieldEditNetworkPassword, flEditNetworkPassword, ivBackEditNetworkPassword,
          ivCloseCreatePasswordPageButton, rlToolNavigation, tvHeaderEditNetworkPassword,
          tvLabelEditNetworkPassword, tvValidationCondition1EditNetworkPassword,
          tvValidationCondition2EditNetworkPassword, tvValidationCondition3EditNetworkPassword);
    }
    // Only a break reaches this point, so id names the first view that was not found, and that
    // name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
