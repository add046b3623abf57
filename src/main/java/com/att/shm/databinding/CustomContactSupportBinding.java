/*
 * Gives typed, non-null access to a RelativeLayout-rooted layout holding a custom progress bar and
 * a typeface text view. inflate builds the view tree and hands its root to bind. bind can also be
 * called on an existing tree, and it throws as soon as a required child is missing, so a returned
 * instance always has every field set.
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
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.FontTypefaceTextView;

public final class CustomContactSupportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final FontTypefaceTextView ftvCallChatSuspendedAccount;

  private CustomContactSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomProgressBar customProgressBar,
      @NonNull FontTypefaceTextView ftvCallChatSuspendedAccount) {
    this.rootView = rootView;
    this.customProgressBar = customProgressBar;
    this.ftvCallChatSuspendedAccount = ftvCallChatSuspendedAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomContactSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomContactSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the root's layout params, and
    // the addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.custom_contact_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomContactSupportBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the first missing view; if only
    // ftvCallChatSuspendedAccount is absent, the exception message names that id.
    missingId: {
      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.ftvCallChatSuspendedAccount;
      FontTypefaceTextView ftvCallChatSuspendedAccount = ViewBindings.findChildViewById(rootView, id);
      if (ftvCallChatSuspendedAccount == null) {
        break missingId;
      }

      return new CustomContactSupportBinding((RelativeLayout) rootView, customProgressBar,
          ftvCallChatSuspendedAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
