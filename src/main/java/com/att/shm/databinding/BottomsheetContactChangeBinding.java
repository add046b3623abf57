/*
 * Gives typed access to the views of the contact-change bottom sheet. Its root is a RelativeLayout
 * holding four validating text fields, a header, a title and one error text view for each field.
 * Callers get an instance from inflate, which builds the view tree and passes it to bind, or from
 * bind on a tree that is already inflated. bind finds every child by id and throws as soon as one
 * is missing. After construction the binding only hands out the same view references and keeps no
 * other state.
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
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/** The ViewBinding class for bottomsheet_contact_change layout. */
public final class BottomsheetContactChangeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the inflated root to RelativeLayout, so a layout with
   * any other top element fails with ClassCastException there.
   */
  @NonNull private final RelativeLayout rootView;

  /**
   * Each public view field is set once by the constructor and is non-null whenever bind returns,
   * so callers need no null checks.
   */
  @NonNull public final CustomEditTextWithValidation etEmail;

  @NonNull public final CustomEditTextWithValidation etFname;

  @NonNull public final CustomEditTextWithValidation etLname;

  @NonNull public final CustomEditTextWithValidation etPhone;

  @NonNull public final TreyHeader trey;

  @NonNull public final BoldTypefaceTextView tvContactTitle;

  @NonNull public final RegularTypefaceTextView tvEmailError;

  @NonNull public final RegularTypefaceTextView tvFirstError;

  @NonNull public final RegularTypefaceTextView tvLastError;

  @NonNull public final RegularTypefaceTextView tvPhoneError;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * parameter order must match the constructor call in bind.
   */
  private BottomsheetContactChangeBinding(
      @NonNull RelativeLayout rootView,
      @NonNull CustomEditTextWithValidation etEmail,
      @NonNull CustomEditTextWithValidation etFname,
      @NonNull CustomEditTextWithValidation etLname,
      @NonNull CustomEditTextWithValidation etPhone,
      @NonNull TreyHeader trey,
      @NonNull BoldTypefaceTextView tvContactTitle,
      @NonNull RegularTypefaceTextView tvEmailError,
      @NonNull RegularTypefaceTextView tvFirstError,
      @NonNull RegularTypefaceTextView tvLastError,
      @NonNull RegularTypefaceTextView tvPhoneError) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etFname = etFname;
    this.etLname = etLname;
    this.etPhone = etPhone;
    this.trey = trey;
    this.tvContactTitle = tvContactTitle;
    this.tvEmailError = tvEmailError;
    this.tvFirstError = tvFirstError;
    this.tvLastError = tvLastError;
    this.tvPhoneError = tvPhoneError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetContactChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetContactChangeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params; attaching
    // is done by hand below so that the returned root is the layout's own top view and not the
    // parent.
    View root = inflater.inflate(R.layout.bottomsheet_contact_change, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException, so a
      // parent must be passed whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetContactChangeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one falls through to the exception.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // not found.
      id = R.id.etEmail;
      CustomEditTextWithValidation etEmail =
          ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFname;
      CustomEditTextWithValidation etFname =
          ViewBindings.findChildViewById(rootView, id);
      if (etFname == null) {
        break missingId;
      }

      id = R.id.etLname;
      CustomEditTextWithValidation etLname =
          ViewBindings.findChildViewById(rootView, id);
      if (etLname == null) {
        break missingId;
      }

      id = R.id.etPhone;
      CustomEditTextWithValidation etPhone =
          ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvContactTitle;
      BoldTypefaceTextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTitle == null) {
        break missingId;
      }

      id = R.id.tvEmailError;
      RegularTypefaceTextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailError == null) {
        break missingId;
      }

      id = R.id.tvFirstError;
      RegularTypefaceTextView tvFirstError = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstError == null) {
        break missingId;
      }

      id = R.id.tvLastError;
      RegularTypefaceTextView tvLastError = ViewBindings.findChildViewById(rootView, id);
      if (tvLastError == null) {
        break missingId;
      }

      id = R.id.tvPhoneError;
      RegularTypefaceTextView tvPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneError == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new BottomsheetContactChangeBinding((RelativeLayout) rootView, etEmail, etFname,
          etLname, etPhone, trey, tvContactTitle, tvEmailError, tvFirstError, tvLastError,
          tvPhoneError);
    }
    // For example, if etEmail and etFname are found but etLname is not, id is R.id.etLname here
    // and the message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
