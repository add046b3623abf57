/*
 * Gives typed access to the multi_cta_list_style_return_equipment layout, which has the same shape
 * as the multi_cta_list_style layout: a LinearLayout root with one required divider view. bind
 * checks only for that divider, throws NullPointerException naming it when it is absent, and casts
 * the root directly.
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

public final class MultiCtaListStyleReturnEquipmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerList0;

  /**
   * This is the same object as rootView; the root doubles as this container.
   */
  @NonNull
  public final LinearLayout llMulti;

  private MultiCtaListStyleReturnEquipmentBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerList0, @NonNull LinearLayout llMulti) {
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
  public static MultiCtaListStyleReturnEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiCtaListStyleReturnEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. A true attachToParent adds the root below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.multi_cta_list_style_return_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiCtaListStyleReturnEquipmentBinding bind(@NonNull View rootView) {
    View dividerList0 = ViewBindings.findChildViewById(rootView, R.id.dividerList0);
    if (dividerList0 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.dividerList0);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This is a cast rather than a lookup, because the child search skips the root. The cast
    // throws ClassCastException if the root is not a LinearLayout.
    LinearLayout llMulti = (LinearLayout) rootView;

    return new MultiCtaListStyleReturnEquipmentBinding((LinearLayout) rootView, dividerList0,
        llMulti);
  }
}
