/*
 * Gives typed access to the exception_title layout, whose RelativeLayout root holds a
 * medium-typeface text view and an ImageView. inflate produces the root, attaching it to parent
 * only when asked. bind looks up the two children in order before calling the private constructor,
 * so both fields are non-null once a binding exists.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class ExceptionTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTypefaceTextView btnExceptionTitle;

  @NonNull
  public final ImageView ivCollapseArrow;

  private ExceptionTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTypefaceTextView btnExceptionTitle, @NonNull ImageView ivCollapseArrow) {
    this.rootView = rootView;
    this.btnExceptionTitle = btnExceptionTitle;
    this.ivCollapseArrow = ivCollapseArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExceptionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExceptionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned View is the layout root. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.exception_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExceptionTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btnExceptionTitle;
      MediumTypefaceTextView btnExceptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnExceptionTitle == null) {
        break missingId;
      }

      id = R.id.ivCollapseArrow;
      ImageView ivCollapseArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapseArrow == null) {
        break missingId;
      }

      // Needs a RelativeLayout root, or the cast throws ClassCastException.
      return new ExceptionTitleBinding((RelativeLayout) rootView, btnExceptionTitle,
          ivCollapseArrow);
    }
    // If both children are absent, btnExceptionTitle is named, since its lookup runs first and
    // breaks before id changes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
