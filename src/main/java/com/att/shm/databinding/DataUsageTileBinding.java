/*
 * Binds the data_usage_tile layout, whose LinearLayout root holds a line chart, Lottie animation
 * views, containers, spacers, a value text view and three included sub-layouts. inflate builds the
 * layout and passes the root to bind, which checks fourteen required children in a fixed order.
 * Plain children are stored as found. Each included sub-layout is found as a plain View and then
 * wrapped by its own binding's bind, so its inner views are resolved beneath that include rather
 * than from the tile root. The first absent view ends binding with a NullPointerException that
 * names its id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.github.mikephil.charting.charts.LineChart;

public final class DataUsageTileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDividerLine;

  /**
   * Nested binding for the included error tile; its inner views are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final LayoutNetworkErrorTileBinding ilErrorTile;

  /**
   * ilOverLay and ilPreviewOverLay are two separate DataUsageGridLinesBinding instances over two
   * includes of the same layout. Each holds its own three y-axis labels, even though the label ids
   * repeat in both copies.
   */
  @NonNull
  public final DataUsageGridLinesBinding ilOverLay;

  @NonNull
  public final DataUsageGridLinesBinding ilPreviewOverLay;

  @NonNull
  public final LottieAnimationView lavChartContainer;

  @NonNull
  public final LottieAnimationView lavGBValueSubHeader;

  @NonNull
  public final LottieAnimationView lavRingLottieAnimation;

  /**
   * The chart view from the charting library, found by id like the other children; the declared
   * type must match the class used in the layout, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout llChartMainContainer;

  @NonNull
  public final Space llEndSpacer;

  @NonNull
  public final LinearLayout llHeaderContainer;

  @NonNull
  public final LinearLayout llLineChartContainer;

  @NonNull
  public final Space llStartSpacer;

  @NonNull
  public final MediumTypefaceTextView tvGBValue;

  private DataUsageTileBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDividerLine, @NonNull LayoutNetworkErrorTileBinding ilErrorTile,
      @NonNull DataUsageGridLinesBinding ilOverLay, @NonNull DataUsageGridLinesBinding ilPreviewOverLay,
      @NonNull LottieAnimationView lavChartContainer, @NonNull LottieAnimationView lavGBValueSubHeader,
      @NonNull LottieAnimationView lavRingLottieAnimation, @NonNull LineChart lineChart,
      @NonNull LinearLayout llChartMainContainer, @NonNull Space llEndSpacer,
      @NonNull LinearLayout llHeaderContainer, @NonNull LinearLayout llLineChartContainer,
      @NonNull Space llStartSpacer, @NonNull MediumTypefaceTextView tvGBValue) {
    this.rootView = rootView;
    this.flDividerLine = flDividerLine;
    this.ilErrorTile = ilErrorTile;
    this.ilOverLay = ilOverLay;
    this.ilPreviewOverLay = ilPreviewOverLay;
    this.lavChartContainer = lavChartContainer;
    this.lavGBValueSubHeader = lavGBValueSubHeader;
    this.lavRingLottieAnimation = lavRingLottieAnimation;
    this.lineChart = lineChart;
    this.llChartMainContainer = llChartMainContainer;
    this.llEndSpacer = llEndSpacer;
    this.llHeaderContainer = llHeaderContainer;
    this.llLineChartContainer = llLineChartContainer;
    this.llStartSpacer = llStartSpacer;
    this.tvGBValue = tvGBValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataUsageTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataUsageTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; addView attaches when asked, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.data_usage_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataUsageTileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of these steps decides which id is reported when several views are absent: the
    // first failed lookup breaks out, and later views are never checked.
    missingId: {
      id = R.id.flDividerLine;
      FrameLayout flDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (flDividerLine == null) {
        break missingId;
      }

      id = R.id.ilErrorTile;
      View ilErrorTile = ViewBindings.findChildViewById(rootView, id);
      if (ilErrorTile == null) {
        break missingId;
      }
      // The include root is handed to the sub-layout's bind, which resolves that layout's own
      // views beneath it. This happens right after the lookup, before the next id is checked.
      LayoutNetworkErrorTileBinding binding_ilErrorTile = LayoutNetworkErrorTileBinding.bind(ilErrorTile);

      id = R.id.ilOverLay;
      View ilOverLay = ViewBindings.findChildViewById(rootView, id);
      if (ilOverLay == null) {
        break missingId;
      }
      // DataUsageGridLinesBinding.bind throws its own NullPointerException if one of its labels is
      // absent. A failure here therefore names an inner label id, such as tvYAxisLabel1, and it
      // happens before any later tile view is checked.
      DataUsageGridLinesBinding binding_ilOverLay = DataUsageGridLinesBinding.bind(ilOverLay);

      id = R.id.ilPreviewOverLay;
      View ilPreviewOverLay = ViewBindings.findChildViewById(rootView, id);
      if (ilPreviewOverLay == null) {
        break missingId;
      }
      // Binding from each include root keeps the two overlays apart: the same label ids occur
      // under both includes, and each bind searches only below its own include root. A single
      // search from the tile root could return only one of the duplicate labels.
      DataUsageGridLinesBinding binding_ilPreviewOverLay = DataUsageGridLinesBinding.bind(ilPreviewOverLay);

      id = R.id.lavChartContainer;
      LottieAnimationView lavChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (lavChartContainer == null) {
        break missingId;
      }

      id = R.id.lavGBValueSubHeader;
      LottieAnimationView lavGBValueSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (lavGBValueSubHeader == null) {
        break missingId;
      }

      id = R.id.lavRingLottieAnimation;
      LottieAnimationView lavRingLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavRingLottieAnimation == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.llChartMainContainer;
      LinearLayout llChartMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (llChartMainContainer == null) {
        break missingId;
      }

      id = R.id.llEndSpacer;
      Space llEndSpacer = ViewBindings.findChildViewById(rootView, id);
      if (llEndSpacer == null) {
        break missingId;
      }

      id = R.id.llHeaderContainer;
      LinearLayout llHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderContainer == null) {
        break missingId;
      }

      id = R.id.llLineChartContainer;
      LinearLayout llLineChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLineChartContainer == null) {
        break missingId;
      }

      id = R.id.llStartSpacer;
      Space llStartSpacer = ViewBindings.findChildViewById(rootView, id);
      if (llStartSpacer == null) {
        break missingId;
      }

      id = R.id.tvGBValue;
      MediumTypefaceTextView tvGBValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGBValue == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the tile root to be a
      // LinearLayout.
      return new DataUsageTileBinding((LinearLayout) rootView, flDividerLine, binding_ilErrorTile,
          binding_ilOverLay, binding_ilPreviewOverLay, lavChartContainer, lavGBValueSubHeader,
          lavRingLottieAnimation, lineChart, llChartMainContainer, llEndSpacer, llHeaderContainer,
          llLineChartContainer, llStartSpacer, tvGBValue);
    }
    // Reached only through a break, with id still holding the failed lookup; for example, an
    // absent chart gives "Missing required view with ID: <package>:id/lineChart".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
