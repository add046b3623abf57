/*
 * Binds a LinearLayout-rooted layout with next and previous controls, a bar chart in a
 * RelativeLayout, an index label and a title. inflate creates the view tree and passes its root to
 * bind, which resolves all six children by id. On the first missing view bind throws a
 * NullPointerException naming it, so a returned instance holds a non-null reference for each
 * field.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.github.mikephil.charting.charts.BarChart;

public final class FragmentWifiUsageHourlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both navigation controls are typed as text views rather than buttons, so bind fails with a
   * ClassCastException if the layout declares them as another view type under these ids.
   */
  @NonNull
  public final MediumTypefaceTextView btnNext;

  @NonNull
  public final MediumTypefaceTextView btnPrevious;

  @NonNull
  public final BarChart chartHourly;

  @NonNull
  public final RelativeLayout rlChartHourly;

  @NonNull
  public final MediumTypefaceTextView tvSelectedIndex;

  @NonNull
  public final MediumTypefaceTextView txtTitle;

  private FragmentWifiUsageHourlyBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTypefaceTextView btnNext, @NonNull MediumTypefaceTextView btnPrevious,
      @NonNull BarChart chartHourly, @NonNull RelativeLayout rlChartHourly,
      @NonNull MediumTypefaceTextView tvSelectedIndex, @NonNull MediumTypefaceTextView txtTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.chartHourly = chartHourly;
    this.rlChartHourly = rlChartHourly;
    this.tvSelectedIndex = tvSelectedIndex;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiUsageHourlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiUsageHourlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the view passed to bind is the layout root itself. When
    // attachToParent is true the root is added to parent afterwards, which fails if parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_wifi_usage_hourly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiUsageHourlyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block is left early on any missing view, keeping that view's id for the error
    // message built below.
    missingId: {
      id = R.id.btnNext;
      MediumTypefaceTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      MediumTypefaceTextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.chartHourly;
      BarChart chartHourly = ViewBindings.findChildViewById(rootView, id);
      if (chartHourly == null) {
        break missingId;
      }

      id = R.id.rlChartHourly;
      RelativeLayout rlChartHourly = ViewBindings.findChildViewById(rootView, id);
      if (rlChartHourly == null) {
        break missingId;
      }

      id = R.id.tvSelectedIndex;
      MediumTypefaceTextView tvSelectedIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedIndex == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MediumTypefaceTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new FragmentWifiUsageHourlyBinding((LinearLayout) rootView, btnNext, btnPrevious,
          chartHourly, rlChartHourly, tvSelectedIndex, txtTitle);
    }
    // The message joins the fixed prefix with the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
