/*
 * Maps the bottomsheet_guest_customize_wifi_password layout onto thirteen typed view fields plus
 * the root RelativeLayout. inflate creates the view tree and defers to bind. bind walks the
 * required IDs from backButton to vIndicator, stops at the first one it cannot find, and throws a
 * NullPointerException that names it. Unlike the bindings whose root is also a public field, this
 * one keeps the root only in the private rootView, reachable through getRoot. Callers then read
 * the public final fields directly; none is reassigned after construction.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class BottomsheetGuestCustomizeWifiPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RegularTypefaceTextView backButton;

  @NonNull
  public final CustomEditTextWithValidation customEditTextWithValidation;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final LinearLayout llPasswordContainer;

  @NonNull
  public final RegularTypefaceTextView nextButton;

  @NonNull
  public final MediumTypefaceTextView saveButton;

  @NonNull
  public final RegularTypefaceTextView tvErrorCondition1;

  @NonNull
  public final RegularTypefaceTextView tvErrorCondition2;

  @NonNull
  public final RegularTypefaceTextView tvErrorCondition3;

  @NonNull
  public final RegularTypefaceTextView tvInputError;

  @NonNull
  public final BoldTypefaceTextView tvTitle;

  @NonNull
  public final RegularTypefaceTextView tvTitle12;

  /**
   * Declared as a plain View, so only generic View methods are available without a cast; bind
   * accepts a view of any type carrying this ID.
   */
  @NonNull
  public final View vIndicator;

  /**
   * Private; bind is the only caller and passes the views in the same order it looked them up.
   */
  private BottomsheetGuestCustomizeWifiPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull RegularTypefaceTextView backButton,
      @NonNull CustomEditTextWithValidation customEditTextWithValidation,
      @NonNull CustomProgressBar customProgressBar, @NonNull LinearLayout llPasswordContainer,
      @NonNull RegularTypefaceTextView nextButton, @NonNull MediumTypefaceTextView saveButton,
      @NonNull RegularTypefaceTextView tvErrorCondition1,
      @NonNull RegularTypefaceTextView tvErrorCondition2,
      @NonNull RegularTypefaceTextView tvErrorCondition3,
      @NonNull RegularTypefaceTextView tvInputError, @NonNull BoldTypefaceTextView tvTitle,
      @NonNull RegularTypefaceTextView tvTitle12, @NonNull View vIndicator) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.customEditTextWithValidation = customEditTextWithValidation;
    this.customProgressBar = customProgressBar;
    this.llPasswordContainer = llPasswordContainer;
    this.nextButton = nextButton;
    this.saveButton = saveButton;
    this.tvErrorCondition1 = tvErrorCondition1;
    this.tvErrorCondition2 = tvErrorCondition2;
    this.tvErrorCondition3 = tvErrorCondition3;
    this.tvInputError = tvInputError;
    this.tvTitle = tvTitle;
    this.tvTitle12 = tvTitle12;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetGuestCustomizeWifiPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetGuestCustomizeWifiPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind needs;
    // attaching, when requested, is done by addView next.
    View root = inflater.inflate(R.layout.bottomsheet_guest_customize_wifi_password, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetGuestCustomizeWifiPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break skips the constructor and falls through to the error path, with id
    // already set to the ID just searched. For example, if the first eight views resolve but
    // tvErrorCondition3 is absent, id equals R.id.tvErrorCondition3 when control leaves the block,
    // and the lookups for tvInputError through vIndicator never run.
    missingId: {
      id = R.id.backButton;
      RegularTypefaceTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.customEditTextWithValidation;
      // Typed as CustomEditTextWithValidation through the generic return of findChildViewById; a
      // view of another class under this ID causes ClassCastException at this assignment.
      CustomEditTextWithValidation customEditTextWithValidation = ViewBindings.findChildViewById(rootView, id);
      if (customEditTextWithValidation == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.llPasswordContainer;
      LinearLayout llPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordContainer == null) {
        break missingId;
      }

      id = R.id.nextButton;
      RegularTypefaceTextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MediumTypefaceTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tvErrorCondition1;
      RegularTypefaceTextView tvErrorCondition1 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCondition1 == null) {
        break missingId;
      }

      id = R.id.tvErrorCondition2;
      RegularTypefaceTextView tvErrorCondition2 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCondition2 == null) {
        break missingId;
      }

      id = R.id.tvErrorCondition3;
      RegularTypefaceTextView tvErrorCondition3 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCondition3 == null) {
        break missingId;
      }

      id = R.id.tvInputError;
      RegularTypefaceTextView tvInputError = ViewBindings.findChildViewById(rootView, id);
      if (tvInputError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BoldTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle12;
      RegularTypefaceTextView tvTitle12 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle12 == null) {
        break missingId;
      }

      // Even a plain View is required: a layout without vIndicator makes bind fail entirely rather
      // than leaving the field null.
      id = R.id.vIndicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      return new BottomsheetGuestCustomizeWifiPasswordBinding((RelativeLayout) rootView, backButton,
          customEditTextWithValidation, customProgressBar, llPasswordContainer, nextButton,
          saveButton, tvErrorCondition1, tvErrorCondition2, tvErrorCondition3, tvInputError,
          tvTitle, tvTitle12, vIndicator);
    }
    // id here is always the ID whose lookup returned null, because the only way out of the block
    // without returning is a break right after a failed search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
