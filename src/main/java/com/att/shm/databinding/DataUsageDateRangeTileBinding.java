/*
 * Binds one date tile, a LinearLayout holding a date text view and a day text view; the bottom
 * sheet binding calls bind once for each of its seven included tiles. inflate creates a standalone
 * tile, and bind checks tvDate then tvDay, throwing a NullPointerException that names the first
 * one missing.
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

public final class DataUsageDateRangeTileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTypefaceTextView tvDate;

  @NonNull
  public final MediumTypefaceTextView tvDay;

  private DataUsageDateRangeTileBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTypefaceTextView tvDate, @NonNull MediumTypefaceTextView tvDay) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataUsageDateRangeTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params; when attachToParent is true it must be non-null
   * for the addView call.
   */
  @NonNull
  public static DataUsageDateRangeTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.data_usage_date_range_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes the tile's root, either found by the bottom sheet binding or produced by inflate; the
   * final cast throws ClassCastException if that root is not a LinearLayout.
   */
  @NonNull
  public static DataUsageDateRangeTileBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvDate;
      RegularTypefaceTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDay;
      MediumTypefaceTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new DataUsageDateRangeTileBinding((LinearLayout) rootView, tvDate, tvDay);
    }
    // getResourceName gives the full package:type/entry name of tvDate or tvDay, whichever failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
