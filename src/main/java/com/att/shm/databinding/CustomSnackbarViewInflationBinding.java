/*
 * Binds the snackbar inflation layout, whose root is a BaseCustomSnackBarView and which exposes no
 * child views, so binding amounts to casting the root. The inflate overloads create the view
 * unattached, add it to the parent only when asked, and pass it to bind.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.BaseCustomSnackBarView;

public final class CustomSnackbarViewInflationBinding implements ViewBinding {
  @NonNull
  private final BaseCustomSnackBarView rootView;

  private CustomSnackbarViewInflationBinding(@NonNull BaseCustomSnackBarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BaseCustomSnackBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackbarViewInflationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackbarViewInflationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_snackbar_view_inflation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackbarViewInflationBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only validation besides the cast, which
    // throws ClassCastException for a root of another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomSnackbarViewInflationBinding((BaseCustomSnackBarView) rootView);
  }
}
