/*
 * Gives typed access to the exception_details layout, whose LinearLayout root holds a
 * SecondaryButton and three text views. inflate creates the tree without letting the inflater
 * attach it, adds it to parent on request, then calls bind. bind resolves btnBlock and the three
 * text views in that order and returns a binding only if all four exist; otherwise it throws,
 * naming the first missing id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class ExceptionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SecondaryButton btnBlock;

  @NonNull
  public final RegularTypefaceTextView tvExpandedExceptionDate;

  @NonNull
  public final RegularTypefaceTextView tvExpandedExceptionDevice;

  @NonNull
  public final RegularTypefaceTextView tvExpandedExceptionURL;

  private ExceptionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull SecondaryButton btnBlock,
      @NonNull RegularTypefaceTextView tvExpandedExceptionDate,
      @NonNull RegularTypefaceTextView tvExpandedExceptionDevice,
      @NonNull RegularTypefaceTextView tvExpandedExceptionURL) {
    this.rootView = rootView;
    this.btnBlock = btnBlock;
    this.tvExpandedExceptionDate = tvExpandedExceptionDate;
    this.tvExpandedExceptionDevice = tvExpandedExceptionDevice;
    this.tvExpandedExceptionURL = tvExpandedExceptionURL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExceptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is unattached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExceptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes the inflater return the layout root. With attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.exception_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExceptionDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btnBlock;
      SecondaryButton btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.tvExpandedExceptionDate;
      RegularTypefaceTextView tvExpandedExceptionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedExceptionDate == null) {
        break missingId;
      }

      id = R.id.tvExpandedExceptionDevice;
      RegularTypefaceTextView tvExpandedExceptionDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedExceptionDevice == null) {
        break missingId;
      }

      id = R.id.tvExpandedExceptionURL;
      RegularTypefaceTextView tvExpandedExceptionURL = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedExceptionURL == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a tree with another root type
      // throws ClassCastException.
      return new ExceptionDetailsBinding((LinearLayout) rootView, btnBlock,
          tvExpandedExceptionDate, tvExpandedExceptionDevice, tvExpandedExceptionURL);
    }
    // If btnBlock is present but tvExpandedExceptionDevice and tvExpandedExceptionURL are not, id
    // last held tvExpandedExceptionDevice, so the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
