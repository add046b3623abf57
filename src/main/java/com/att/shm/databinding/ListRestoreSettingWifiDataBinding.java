/*
 * Gives typed access to the views of the list_restore_setting_wifi_data layout: a LinearLayout
 * root with a header text view and a subheader text view. Both inflate overloads build the view
 * tree and pass it to bind, which also works on views that already exist. bind checks each
 * required child before constructing, so every instance has all its fields set.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class ListRestoreSettingWifiDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTypefaceTextView tvItemHeader;

  @NonNull
  public final RegularTypefaceTextView tvItemSubHeader;

  private ListRestoreSettingWifiDataBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTypefaceTextView tvItemHeader,
      @NonNull RegularTypefaceTextView tvItemSubHeader) {
    this.rootView = rootView;
    this.tvItemHeader = tvItemHeader;
    this.tvItemSubHeader = tvItemSubHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRestoreSettingWifiDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRestoreSettingWifiDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters without attaching it.
    // Attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_restore_setting_wifi_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRestoreSettingWifiDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it holding the first view not found. If only
    // tvItemSubHeader is absent, the message names tvItemSubHeader.
    missingId: {
      id = R.id.tvItemHeader;
      MediumTypefaceTextView tvItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHeader == null) {
        break missingId;
      }

      id = R.id.tvItemSubHeader;
      RegularTypefaceTextView tvItemSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when both
      // children were found.
      return new ListRestoreSettingWifiDataBinding((LinearLayout) rootView, tvItemHeader,
          tvItemSubHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
