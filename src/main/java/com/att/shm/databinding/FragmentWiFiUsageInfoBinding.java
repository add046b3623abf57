/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes its header and info text views
 * as typed fields. Both inflate overloads end in bind, as can a caller holding an existing view;
 * bind looks up each child by id, stops at the first one absent, and otherwise builds a holder
 * whose getRoot returns the root view.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class FragmentWiFiUsageInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoldTypefaceTextView header;

  @NonNull
  public final MediumTypefaceTextView tvWifiUsageInfo;

  private FragmentWiFiUsageInfoBinding(@NonNull LinearLayout rootView,
      @NonNull BoldTypefaceTextView header, @NonNull MediumTypefaceTextView tvWifiUsageInfo) {
    this.rootView = rootView;
    this.header = header;
    this.tvWifiUsageInfo = tvWifiUsageInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWiFiUsageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWiFiUsageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets it supply layout params while keeping the
    // returned view the inflated root. Attaching is then done by addView, so a true flag with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.fragment_wi_fi_usage_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWiFiUsageInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the id that was not found; reaching the return means both views exist.
    missingId: {
      id = R.id.header;
      BoldTypefaceTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tvWifiUsageInfo;
      MediumTypefaceTextView tvWifiUsageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiUsageInfo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding a view of another type throws
      // ClassCastException here.
      return new FragmentWiFiUsageInfoBinding((LinearLayout) rootView, header, tvWifiUsageInfo);
    }
    // For example, if header is absent, id still holds R.id.header, so the exception message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
