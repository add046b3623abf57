/*
 * Gives typed access to the views of the manual serial-entry layout. The inflate overloads produce
 * the root and call bind. bind searches for eight required children by id in field order and hands
 * them, with the root, to the private constructor. Here every child is found by search and only
 * the root is cast. A missing child makes bind throw, so callers get either all views or none.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Each instance refers to the views of one inflated hierarchy; inflating again yields a new,
 * separate binding.
 */
public final class FragmentGuestModeManualSerialEntryBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from the view passed to bind, so that view must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RegularTypefaceTextView btnCancel;

  @NonNull
  public final LinkButton btnNext;

  @NonNull
  public final CustomEditTextWithValidation customEditTextWithValidation;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final RelativeLayout rlToolNavigation;

  @NonNull
  public final MediumTypefaceTextView tvHeaderSerialNumber;

  @NonNull
  public final MediumTypefaceTextView tvLabelEnterSerialNumber;

  @NonNull
  public final RegularTypefaceTextView tvSubHeaderSerialNumber;

  /**
   * Private so that bind, after checking every lookup, is the only way to create an instance.
   */
  private FragmentGuestModeManualSerialEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull RegularTypefaceTextView btnCancel, @NonNull LinkButton btnNext,
      @NonNull CustomEditTextWithValidation customEditTextWithValidation,
      @NonNull CustomProgressBar customProgressBar, @NonNull RelativeLayout rlToolNavigation,
      @NonNull MediumTypefaceTextView tvHeaderSerialNumber,
      @NonNull MediumTypefaceTextView tvLabelEnterSerialNumber,
      @NonNull RegularTypefaceTextView tvSubHeaderSerialNumber) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.customEditTextWithValidation = customEditTextWithValidation;
    this.customProgressBar = customProgressBar;
    this.rlToolNavigation = rlToolNavigation;
    this.tvHeaderSerialNumber = tvHeaderSerialNumber;
    this.tvLabelEnterSerialNumber = tvLabelEnterSerialNumber;
    this.tvSubHeaderSerialNumber = tvSubHeaderSerialNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestModeManualSerialEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestModeManualSerialEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching, when asked for, happens only in addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guest_mode_manual_serial_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup updates id before searching, so on a break id names the view that was not found;
   * if only tvSubHeaderSerialNumber is absent, the seven earlier lookups succeed and the error
   * names that last id.
   */
  @NonNull
  public static FragmentGuestModeManualSerialEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCancel;
      RegularTypefaceTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      LinkButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.customEditTextWithValidation;
      // A view with this id but another class fails with ClassCastException at this assignment,
      // because the generic return value is cast here.
      CustomEditTextWithValidation customEditTextWithValidation = ViewBindings.findChildViewById(rootView, id);
      if (customEditTextWithValidation == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.rlToolNavigation;
      RelativeLayout rlToolNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rlToolNavigation == null) {
        break missingId;
      }

      id = R.id.tvHeaderSerialNumber;
      MediumTypefaceTextView tvHeaderSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSerialNumber == null) {
        break missingId;
      }

      id = R.id.tvLabelEnterSerialNumber;
      MediumTypefaceTextView tvLabelEnterSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEnterSerialNumber == null) {
        break missingId;
      }

      id = R.id.tvSubHeaderSerialNumber;
      RegularTypefaceTextView tvSubHeaderSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeaderSerialNumber == null) {
        break missingId;
      }

      // The root cast is the last step, so a rootView that is not a RelativeLayout throws
      // ClassCastException even though every child was found.
      return new FragmentGuestModeManualSerialEntryBinding((RelativeLayout) rootView, btnCancel,
          btnNext, customEditTextWithValidation, customProgressBar, rlToolNavigation,
          tvHeaderSerialNumber, tvLabelEnterSerialNumber, tvSubHeaderSerialNumber);
    }
    // Only reached by a break, so id is always one of the ids tried above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
