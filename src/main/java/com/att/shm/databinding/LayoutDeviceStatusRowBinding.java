/*
 * Holds typed references to the eleven required child views of a device-status row rooted in a
 * RelativeLayout: five image views, a horizontal bar chart, a LinearLayout, a RelativeLayout label
 * container and three text views. inflate builds the tree, attaches it to a parent only on
 * request, and delegates to bind. bind searches for each child by ID in a fixed order and
 * constructs the holder only when all of them are present. The first absent child aborts binding
 * with a NullPointerException naming its ID, so a returned holder never has a null field.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.github.mikephil.charting.charts.HorizontalBarChart;

public final class LayoutDeviceStatusRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A chart view from the MPAndroidChart library. bind only locates it, so callers supply any data
   * or styling.
   */
  @NonNull
  public final HorizontalBarChart horizontalBarChartDeviceStatusDataUsage;

  @NonNull
  public final ImageView ivDeviceStatusArrow;

  @NonNull
  public final ImageView ivDeviceStatusIcon;

  @NonNull
  public final ImageView ivDeviceStatusStatus;

  @NonNull
  public final LinearLayout llStatusLayout;

  @NonNull
  public final RelativeLayout rlTopLabelContainer;

  @NonNull
  public final RegularTypefaceTextView tvDeviceStatusDescription;

  @NonNull
  public final MediumTypefaceTextView tvDeviceStatusDeviceName;

  /**
   * Declared and looked up as an ImageView, so the view under this ID in the layout must be an
   * ImageView or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvDeviceStatusDeviceStatus;

  /**
   * Also an ImageView. Its type is checked by the cast at its assignment in bind.
   */
  @NonNull
  public final ImageView tvDeviceVPNLabel;

  @NonNull
  public final MediumTypefaceTextView tvRecentlyJoined;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private LayoutDeviceStatusRowBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalBarChart horizontalBarChartDeviceStatusDataUsage,
      @NonNull ImageView ivDeviceStatusArrow, @NonNull ImageView ivDeviceStatusIcon,
      @NonNull ImageView ivDeviceStatusStatus, @NonNull LinearLayout llStatusLayout,
      @NonNull RelativeLayout rlTopLabelContainer,
      @NonNull RegularTypefaceTextView tvDeviceStatusDescription,
      @NonNull MediumTypefaceTextView tvDeviceStatusDeviceName,
      @NonNull ImageView tvDeviceStatusDeviceStatus, @NonNull ImageView tvDeviceVPNLabel,
      @NonNull MediumTypefaceTextView tvRecentlyJoined) {
    this.rootView = rootView;
    this.horizontalBarChartDeviceStatusDataUsage = horizontalBarChartDeviceStatusDataUsage;
    this.ivDeviceStatusArrow = ivDeviceStatusArrow;
    this.ivDeviceStatusIcon = ivDeviceStatusIcon;
    this.ivDeviceStatusStatus = ivDeviceStatusStatus;
    this.llStatusLayout = llStatusLayout;
    this.rlTopLabelContainer = rlTopLabelContainer;
    this.tvDeviceStatusDescription = tvDeviceStatusDescription;
    this.tvDeviceStatusDeviceName = tvDeviceStatusDeviceName;
    this.tvDeviceStatusDeviceStatus = tvDeviceStatusDeviceStatus;
    this.tvDeviceVPNLabel = tvDeviceVPNLabel;
    this.tvRecentlyJoined = tvRecentlyJoined;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceStatusRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to add the row and give it layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceStatusRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. attachToRoot stays false, so the returned root is
    // the row itself, and the row is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_device_status_row, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceStatusRowBinding bind(@NonNull View rootView) {
    int id;
    // All eleven searches break to one throw, and id is set before each search so it names the
    // view that failed. For example, if tvDeviceVPNLabel is absent, the first nine lookups
    // succeed, id becomes R.id.tvDeviceVPNLabel, and tvRecentlyJoined is never searched.
    missingId: {
      id = R.id.horizontalBarChartDeviceStatusDataUsage;
      // The lookup's result type is inferred from the variable, so a view of another class under
      // this ID fails with ClassCastException rather than the missing-ID error.
      HorizontalBarChart horizontalBarChartDeviceStatusDataUsage = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBarChartDeviceStatusDataUsage == null) {
        break missingId;
      }

      id = R.id.ivDeviceStatusArrow;
      ImageView ivDeviceStatusArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatusArrow == null) {
        break missingId;
      }

      id = R.id.ivDeviceStatusIcon;
      ImageView ivDeviceStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatusIcon == null) {
        break missingId;
      }

      id = R.id.ivDeviceStatusStatus;
      ImageView ivDeviceStatusStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatusStatus == null) {
        break missingId;
      }

      id = R.id.llStatusLayout;
      LinearLayout llStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (llStatusLayout == null) {
        break missingId;
      }

      id = R.id.rlTopLabelContainer;
      RelativeLayout rlTopLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTopLabelContainer == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatusDescription;
      RegularTypefaceTextView tvDeviceStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatusDescription == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatusDeviceName;
      MediumTypefaceTextView tvDeviceStatusDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatusDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatusDeviceStatus;
      ImageView tvDeviceStatusDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatusDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tvDeviceVPNLabel;
      ImageView tvDeviceVPNLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceVPNLabel == null) {
        break missingId;
      }

      id = R.id.tvRecentlyJoined;
      MediumTypefaceTextView tvRecentlyJoined = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentlyJoined == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several arguments share the
      // ImageView type, so swapping two of them would compile and bind the wrong views to those
      // fields.
      return new LayoutDeviceStatusRowBinding((RelativeLayout) rootView,
          horizontalBarChartDeviceStatusDataUsage, ivDeviceStatusArrow, ivDeviceStatusIcon,
          ivDeviceStatusStatus, llStatusLayout, rlTopLabelContainer, tvDeviceStatusDescription,
          tvDeviceStatusDeviceName, tvDeviceStatusDeviceStatus, tvDeviceVPNLabel, tvRecentlyJoined);
    }
    // Reached only through a break, with id holding the ID of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
