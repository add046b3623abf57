/*
 * Binds the views of the fragment_wifi_usage_landing layout to typed final fields, so callers
 * reach each view without doing their own ID lookups. Both inflate overloads build that layout and
 * pass its root to bind. bind can also be called on a tree inflated elsewhere. It finds each of
 * the 22 required children by ID under the root, then builds the instance through the private
 * constructor. A missing child stops binding with a NullPointerException naming that resource, so
 * an instance exists only when every field is non-null.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.FontTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.github.mikephil.charting.charts.BarChart;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Layout class used to display WiFi usage data by the customer.
*/
public final class FragmentWifiUsageLandingBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and returned by getRoot. It is the same object that was
   * passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view fields are public final. They are assigned once in the constructor, so callers can
   * hold and use them directly for the life of the binding.
   */
  @NonNull
  public final RadioButton buttonDevices24;

  @NonNull
  public final RadioButton buttonDevices7;

  @NonNull
  public final RadioButton buttonHouseHold24;

  @NonNull
  public final RadioButton buttonHouseHold7;

  /**
   * BarChart references from the charting library. This class only stores them and sets no data or
   * styling on them.
   */
  @NonNull
  public final BarChart chartDevices;

  @NonNull
  public final BarChart chartHousehold;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  @NonNull
  public final FontTypefaceTextView ftvRefresh;

  @NonNull
  public final FontTypefaceTextView infoUsageHistory;

  @NonNull
  public final LinearLayout llUnableToFetch;

  @NonNull
  public final CustomProgressBar nowProgressWait;

  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final RelativeLayout rlChartDevices;

  @NonNull
  public final RelativeLayout rlChartHousehold;

  @NonNull
  public final ScrollView scChartHolder;

  /**
   * Declared as SegmentedGroup, so bind fails with ClassCastException at assignment if the layout
   * uses another view class for this ID.
   */
  @NonNull
  public final SegmentedGroup segmentedControlDevice;

  @NonNull
  public final SegmentedGroup segmentedGroupHouseHold;

  @NonNull
  public final MediumTypefaceTextView tvSubTitle;

  @NonNull
  public final LinearLayout tvTitleLayout;

  @NonNull
  public final RegularTypefaceTextView tvUnableToLoadTitle;

  @NonNull
  public final MediumTypefaceTextView tvUsageByDeviceHeader;

  @NonNull
  public final BoldTypefaceTextView waitingText;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls it only after every
   * lookup succeeded. The constructor just stores each reference.
   */
  private FragmentWifiUsageLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton buttonDevices24, @NonNull RadioButton buttonDevices7,
      @NonNull RadioButton buttonHouseHold24, @NonNull RadioButton buttonHouseHold7,
      @NonNull BarChart chartDevices, @NonNull BarChart chartHousehold,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen,
      @NonNull FontTypefaceTextView ftvRefresh, @NonNull FontTypefaceTextView infoUsageHistory,
      @NonNull LinearLayout llUnableToFetch, @NonNull CustomProgressBar nowProgressWait,
      @NonNull LinearLayout progressBar, @NonNull RelativeLayout rlChartDevices,
      @NonNull RelativeLayout rlChartHousehold, @NonNull ScrollView scChartHolder,
      @NonNull SegmentedGroup segmentedControlDevice,
      @NonNull SegmentedGroup segmentedGroupHouseHold, @NonNull MediumTypefaceTextView tvSubTitle,
      @NonNull LinearLayout tvTitleLayout, @NonNull RegularTypefaceTextView tvUnableToLoadTitle,
      @NonNull MediumTypefaceTextView tvUsageByDeviceHeader,
      @NonNull BoldTypefaceTextView waitingText) {
    this.rootView = rootView;
    this.buttonDevices24 = buttonDevices24;
    this.buttonDevices7 = buttonDevices7;
    this.buttonHouseHold24 = buttonHouseHold24;
    this.buttonHouseHold7 = buttonHouseHold7;
    this.chartDevices = chartDevices;
    this.chartHousehold = chartHousehold;
    this.customLoadingScreen = customLoadingScreen;
    this.ftvRefresh = ftvRefresh;
    this.infoUsageHistory = infoUsageHistory;
    this.llUnableToFetch = llUnableToFetch;
    this.nowProgressWait = nowProgressWait;
    this.progressBar = progressBar;
    this.rlChartDevices = rlChartDevices;
    this.rlChartHousehold = rlChartHousehold;
    this.scChartHolder = scChartHolder;
    this.segmentedControlDevice = segmentedControlDevice;
    this.segmentedGroupHouseHold = segmentedGroupHouseHold;
    this.tvSubTitle = tvSubTitle;
    this.tvTitleLayout = tvTitleLayout;
    this.tvUnableToLoadTitle = tvUnableToLoadTitle;
    this.tvUsageByDeviceHeader = tvUsageByDeviceHeader;
    this.waitingText = waitingText;
  }

  /**
   * Satisfies ViewBinding with the concrete RelativeLayout type, so callers need no cast to use
   * layout-specific methods on the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is left
   * unattached. The caller must place it in a hierarchy, for example by returning it as a
   * fragment's view.
   */
  @NonNull
  public static FragmentWifiUsageLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiUsageLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because the inflater would otherwise return the
    // parent rather than the layout root that bind needs. Passing parent still lets the inflater
    // create layout params suited to that parent type.
    View root = inflater.inflate(R.layout.fragment_wifi_usage_landing, parent, false);
    // Calling with attachToParent true requires a non-null parent, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is this layout's RelativeLayout, whether it came from inflate
   * above or was inflated by other code.
   */
  @NonNull
  public static FragmentWifiUsageLandingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // A failed lookup breaks out to the throw after the block, with id still holding the ID that
    // failed. Reaching the return means all 22 were found. For example, if only chartHousehold is
    // absent, the first five lookups pass, id becomes R.id.chartHousehold, and the break leads to
    // a message naming that ID.
    missingId: {
      id = R.id.buttonDevices24;
      // findChildViewById searches rootView's descendants for the ID and returns null when nothing
      // matches. The result is cast to the declared type at assignment.
      RadioButton buttonDevices24 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDevices24 == null) {
        break missingId;
      }

      id = R.id.buttonDevices7;
      RadioButton buttonDevices7 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDevices7 == null) {
        break missingId;
      }

      id = R.id.buttonHouseHold24;
      RadioButton buttonHouseHold24 = ViewBindings.findChildViewById(rootView, id);
      if (buttonHouseHold24 == null) {
        break missingId;
      }

      id = R.id.buttonHouseHold7;
      RadioButton buttonHouseHold7 = ViewBindings.findChildViewById(rootView, id);
      if (buttonHouseHold7 == null) {
        break missingId;
      }

      id = R.id.chartDevices;
      BarChart chartDevices = ViewBindings.findChildViewById(rootView, id);
      if (chartDevices == null) {
        break missingId;
      }

      id = R.id.chartHousehold;
      BarChart chartHousehold = ViewBindings.findChildViewById(rootView, id);
      if (chartHousehold == null) {
        break missingId;
      }

      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      id = R.id.ftvRefresh;
      FontTypefaceTextView ftvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ftvRefresh == null) {
        break missingId;
      }

      id = R.id.infoUsageHistory;
      FontTypefaceTextView infoUsageHistory = ViewBindings.findChildViewById(rootView, id);
      if (infoUsageHistory == null) {
        break missingId;
      }

      id = R.id.llUnableToFetch;
      LinearLayout llUnableToFetch = ViewBindings.findChildViewById(rootView, id);
      if (llUnableToFetch == null) {
        break missingId;
      }

      id = R.id.nowProgressWait;
      CustomProgressBar nowProgressWait = ViewBindings.findChildViewById(rootView, id);
      if (nowProgressWait == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlChartDevices;
      RelativeLayout rlChartDevices = ViewBindings.findChildViewById(rootView, id);
      if (rlChartDevices == null) {
        break missingId;
      }

      id = R.id.rlChartHousehold;
      RelativeLayout rlChartHousehold = ViewBindings.findChildViewById(rootView, id);
      if (rlChartHousehold == null) {
        break missingId;
      }

      id = R.id.scChartHolder;
      ScrollView scChartHolder = ViewBindings.findChildViewById(rootView, id);
      if (scChartHolder == null) {
        break missingId;
      }

      id = R.id.segmentedControlDevice;
      SegmentedGroup segmentedControlDevice = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlDevice == null) {
        break missingId;
      }

      id = R.id.segmentedGroupHouseHold;
      SegmentedGroup segmentedGroupHouseHold = ViewBindings.findChildViewById(rootView, id);
      if (segmentedGroupHouseHold == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      MediumTypefaceTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleLayout;
      LinearLayout tvTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLayout == null) {
        break missingId;
      }

      id = R.id.tvUnableToLoadTitle;
      RegularTypefaceTextView tvUnableToLoadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnableToLoadTitle == null) {
        break missingId;
      }

      id = R.id.tvUsageByDeviceHeader;
      MediumTypefaceTextView tvUsageByDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageByDeviceHeader == null) {
        break missingId;
      }

      id = R.id.waitingText;
      BoldTypefaceTextView waitingText = ViewBindings.findChildViewById(rootView, id);
      if (waitingText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root of another class therefore ends in
      // ClassCastException rather than the missing-view error.
      return new FragmentWifiUsageLandingBinding((RelativeLayout) rootView, buttonDevices24,
          buttonDevices7, buttonHouseHold24, buttonHouseHold7, chartDevices, chartHousehold,
          customLoadingScreen, ftvRefresh, infoUsageHistory, llUnableToFetch, nowProgressWait,
          progressBar, rlChartDevices, rlChartHousehold, scChartHolder, segmentedControlDevice,
          segmentedGroupHouseHold, tvSubTitle, tvTitleLayout, tvUnableToLoadTitle,
          tvUsageByDeviceHeader, waitingText);
    }
    // getResourceName turns the failed integer ID into its package-qualified resource name, so the
    // message identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, so callers never receive a
    // partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
