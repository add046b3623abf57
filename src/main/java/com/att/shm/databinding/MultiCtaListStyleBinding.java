/*
 * Gives typed access to the multi_cta_list_style layout, a LinearLayout root holding one required
 * divider view. Both inflate overloads end in bind, which requires the divider and throws
 * NullPointerException with its resource name when it is absent.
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

public final class MultiCtaListStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerList0;

  /**
   * Refers to the same LinearLayout as rootView, so changes made through either field affect one
   * view.
   */
  @NonNull
  public final LinearLayout llMulti;

  private MultiCtaListStyleBinding(@NonNull LinearLayout rootView, @NonNull View dividerList0,
      @NonNull LinearLayout llMulti) {
    this.rootView = rootView;
    this.dividerList0 = dividerList0;
    this.llMulti = llMulti;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiCtaListStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiCtaListStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. Attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.multi_cta_list_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiCtaListStyleBinding bind(@NonNull View rootView) {
    View dividerList0 = ViewBindings.findChildViewById(rootView, R.id.dividerList0);
    if (dividerList0 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.dividerList0);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This field is filled by the root itself rather than by a lookup, because findChildViewById
    // searches below the root and would not match it.
    LinearLayout llMulti = (LinearLayout) rootView;

    return new MultiCtaListStyleBinding((LinearLayout) rootView, dividerList0, llMulti);
  }
}
