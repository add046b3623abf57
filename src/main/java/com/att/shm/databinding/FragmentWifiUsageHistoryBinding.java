/*
 * Binds a LinearLayout-rooted layout that holds two radio buttons, a segmented group, a bar chart
 * inside a RelativeLayout, and two header text views. Callers inflate through either inflate
 * overload or pass an existing view to bind, and every path ends in bind. bind checks each
 * required id in turn and only constructs the holder when all are found. On the first gap it
 * throws with the resource name of that id, and the fields are final, so one instance always
 * points at the same views.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.github.mikephil.charting.charts.BarChart;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentWifiUsageHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The radio buttons are looked up from the root with findChildViewById, which searches the
   * root's descendants, so they are found even though they are also held inside
   * segmentedControlHistory.
   */
  @NonNull
  public final RadioButton buttonHistory24;

  @NonNull
  public final RadioButton buttonHistory7;

  @NonNull
  public final BarChart chartHistory;

  @NonNull
  public final RelativeLayout rlChartHistory;

  /**
   * Kept as its own field alongside the two radio buttons, so callers can reach the group and each
   * button directly without walking the view tree.
   */
  @NonNull
  public final SegmentedGroup segmentedControlHistory;

  @NonNull
  public final MediumTypefaceTextView tvDeviceNameHeader;

  @NonNull
  public final RegularTypefaceTextView tvDeviceNameSubHeader;

  private FragmentWifiUsageHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton buttonHistory24, @NonNull RadioButton buttonHistory7,
      @NonNull BarChart chartHistory, @NonNull RelativeLayout rlChartHistory,
      @NonNull SegmentedGroup segmentedControlHistory,
      @NonNull MediumTypefaceTextView tvDeviceNameHeader,
      @NonNull RegularTypefaceTextView tvDeviceNameSubHeader) {
    this.rootView = rootView;
    this.buttonHistory24 = buttonHistory24;
    this.buttonHistory7 = buttonHistory7;
    this.chartHistory = chartHistory;
    this.rlChartHistory = rlChartHistory;
    this.segmentedControlHistory = segmentedControlHistory;
    this.tvDeviceNameHeader = tvDeviceNameHeader;
    this.tvDeviceNameSubHeader = tvDeviceNameSubHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiUsageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving the root no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiUsageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the layout root; attaching, when
    // requested, is done afterwards with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_wifi_usage_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiUsageHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each lookup writes id before searching, so breaking out of this labeled block leaves the
    // failing id for the message. For example, a missing chartHistory leaves R.id.chartHistory in
    // id, and rlChartHistory is never looked up.
    missingId: {
      id = R.id.buttonHistory24;
      RadioButton buttonHistory24 = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistory24 == null) {
        break missingId;
      }

      id = R.id.buttonHistory7;
      RadioButton buttonHistory7 = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistory7 == null) {
        break missingId;
      }

      id = R.id.chartHistory;
      BarChart chartHistory = ViewBindings.findChildViewById(rootView, id);
      if (chartHistory == null) {
        break missingId;
      }

      id = R.id.rlChartHistory;
      RelativeLayout rlChartHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlChartHistory == null) {
        break missingId;
      }

      id = R.id.segmentedControlHistory;
      SegmentedGroup segmentedControlHistory = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlHistory == null) {
        break missingId;
      }

      id = R.id.tvDeviceNameHeader;
      MediumTypefaceTextView tvDeviceNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameHeader == null) {
        break missingId;
      }

      id = R.id.tvDeviceNameSubHeader;
      RegularTypefaceTextView tvDeviceNameSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameSubHeader == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new FragmentWifiUsageHistoryBinding((LinearLayout) rootView, buttonHistory24,
          buttonHistory7, chartHistory, rlChartHistory, segmentedControlHistory, tvDeviceNameHeader,
          tvDeviceNameSubHeader);
    }
    // getResourceName turns the numeric id into its resource name so the message identifies the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
