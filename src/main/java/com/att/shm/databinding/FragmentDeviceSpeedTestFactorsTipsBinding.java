/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes seventeen required pieces as
 * final fields. Sixteen of them are views, such as a close ImageView, two RelativeLayout
 * containers, a RecyclerView and a set of typeface text views. The seventeenth is a nested
 * CustomDividerLayoutBinding. Both inflate overloads funnel into bind, which resolves every child
 * of the given root in a fixed order. It then either constructs the binding or throws
 * NullPointerException with the resource name of the first absent ID. After construction the
 * instance only hands out these references; nothing is reassigned.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * View binding for the device speed test factors and tips layout
 */
public final class FragmentDeviceSpeedTestFactorsTipsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts its argument to LinearLayout, so a layout whose root is
   * another class fails with ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceSpeedClose;

  @NonNull
  public final LinearLayout lvDeviceSpeedTestInfo;

  @NonNull
  public final RecyclerView lvDeviceSpeedTestInfoItems;

  @NonNull
  public final RelativeLayout rlAvgSpeedContainer;

  @NonNull
  public final RelativeLayout rlMaxSpeedContainer;

  @NonNull
  public final NestedScrollView svDeviceSpeedInfoContainer;

  @NonNull
  public final MediumTypefaceTextView tvAverageSpeedLabel;

  @NonNull
  public final RegularTypefaceTextView tvAverageSpeedMessage;

  @NonNull
  public final MediumTypefaceTextView tvAverageSpeedValue;

  @NonNull
  public final MediumTypefaceTextView tvAverageSpeedValueUnit;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final MediumTypefaceTextView tvMaxSpeedLabel;

  @NonNull
  public final RegularTypefaceTextView tvMaxSpeedLabelMessage;

  @NonNull
  public final MediumTypefaceTextView tvMaxSpeedValue;

  @NonNull
  public final MediumTypefaceTextView tvMaxSpeedValueUnit;

  @NonNull
  public final BoldTypefaceTextView tvTipsHeader;

  /**
   * Nested binding rather than a view, built in bind from the separator view via
   * CustomDividerLayoutBinding.bind.
   */
  @NonNull
  public final CustomDividerLayoutBinding viewSeparator;

  /**
   * Only bind calls this constructor, and only after all seventeen lookups succeed, so every field
   * of an instance is non-null.
   */
  private FragmentDeviceSpeedTestFactorsTipsBinding(@NonNull LinearLayout rootView,
                                                    @NonNull ImageView deviceSpeedClose,
                                                    @NonNull LinearLayout lvDeviceSpeedTestInfo,
                                                    @NonNull RecyclerView lvDeviceSpeedTestInfoItems,
                                                    @NonNull RelativeLayout rlAvgSpeedContainer,
                                                    @NonNull RelativeLayout rlMaxSpeedContainer,
                                                    @NonNull NestedScrollView svDeviceSpeedInfoContainer,
                                                    @NonNull MediumTypefaceTextView tvAverageSpeedLabel,
                                                    @NonNull RegularTypefaceTextView tvAverageSpeedMessage,
                                                    @NonNull MediumTypefaceTextView tvAverageSpeedValue,
                                                    @NonNull MediumTypefaceTextView tvAverageSpeedValueUnit,
                                                    @NonNull BoldTypefaceTextView tvHeader,
                                                    @NonNull MediumTypefaceTextView tvMaxSpeedLabel,
                                                    @NonNull RegularTypefaceTextView tvMaxSpeedLabelMessage,
                                                    @NonNull MediumTypefaceTextView tvMaxSpeedValue,
                                                    @NonNull MediumTypefaceTextView tvMaxSpeedValueUnit,
                                                    @NonNull BoldTypefaceTextView tvTipsHeader,
                                                    @NonNull CustomDividerLayoutBinding viewSeparator) {
    this.rootView = rootView;
    this.deviceSpeedClose = deviceSpeedClose;
    this.lvDeviceSpeedTestInfo = lvDeviceSpeedTestInfo;
    this.lvDeviceSpeedTestInfoItems = lvDeviceSpeedTestInfoItems;
    this.rlAvgSpeedContainer = rlAvgSpeedContainer;
    this.rlMaxSpeedContainer = rlMaxSpeedContainer;
    this.svDeviceSpeedInfoContainer = svDeviceSpeedInfoContainer;
    this.tvAverageSpeedLabel = tvAverageSpeedLabel;
    this.tvAverageSpeedMessage = tvAverageSpeedMessage;
    this.tvAverageSpeedValue = tvAverageSpeedValue;
    this.tvAverageSpeedValueUnit = tvAverageSpeedValueUnit;
    this.tvHeader = tvHeader;
    this.tvMaxSpeedLabel = tvMaxSpeedLabel;
    this.tvMaxSpeedLabelMessage = tvMaxSpeedLabelMessage;
    this.tvMaxSpeedValue = tvMaxSpeedValue;
    this.tvMaxSpeedValueUnit = tvMaxSpeedValueUnit;
    this.tvTipsHeader = tvTipsHeader;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and does not attach, so the root's layout attributes are not
   * applied as layout params; the caller is responsible for placing getRoot in a hierarchy.
   */
  @NonNull
  public static FragmentDeviceSpeedTestFactorsTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSpeedTestFactorsTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that LayoutInflater returns the inflated root rather
    // than parent, while parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_device_speed_test_factors_tips, parent, false);
    // Requires a non-null parent whenever attachToParent is true; the root becomes parent's last
    // child before any child lookup happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree already inflated from this layout; the lookups search only descendants of
   * rootView, and each typed assignment casts the generic result, so a view with the right ID but
   * the wrong class ends in ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static FragmentDeviceSpeedTestFactorsTipsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each failed check breaks out of this labelled block with id still set to the ID just tried,
    // skipping the return and reaching the error path. Checks follow alphabetical order of ID
    // name, so when rlAvgSpeedContainer and tvHeader are both absent, rlAvgSpeedContainer is the
    // one reported.
    missingId: {
      id = R.id.deviceSpeedClose;
      ImageView deviceSpeedClose = ViewBindings.findChildViewById(rootView, id);
      if (deviceSpeedClose == null) {
        break missingId;
      }

      // These IDs also appear in the details binding; since the search is limited to this
      // rootView, matching IDs in another inflated tree are never picked up.
      id = R.id.lvDeviceSpeedTestInfo;
      LinearLayout lvDeviceSpeedTestInfo = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceSpeedTestInfo == null) {
        break missingId;
      }

      id = R.id.lvDeviceSpeedTestInfoItems;
      RecyclerView lvDeviceSpeedTestInfoItems = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceSpeedTestInfoItems == null) {
        break missingId;
      }

      id = R.id.rlAvgSpeedContainer;
      RelativeLayout rlAvgSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAvgSpeedContainer == null) {
        break missingId;
      }

      id = R.id.rlMaxSpeedContainer;
      RelativeLayout rlMaxSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlMaxSpeedContainer == null) {
        break missingId;
      }

      id = R.id.svDeviceSpeedInfoContainer;
      NestedScrollView svDeviceSpeedInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (svDeviceSpeedInfoContainer == null) {
        break missingId;
      }

      id = R.id.tvAverageSpeedLabel;
      MediumTypefaceTextView tvAverageSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageSpeedLabel == null) {
        break missingId;
      }

      id = R.id.tvAverageSpeedMessage;
      RegularTypefaceTextView tvAverageSpeedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageSpeedMessage == null) {
        break missingId;
      }

      id = R.id.tvAverageSpeedValue;
      MediumTypefaceTextView tvAverageSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageSpeedValue == null) {
        break missingId;
      }

      id = R.id.tvAverageSpeedValueUnit;
      MediumTypefaceTextView tvAverageSpeedValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageSpeedValueUnit == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMaxSpeedLabel;
      MediumTypefaceTextView tvMaxSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeedLabel == null) {
        break missingId;
      }

      id = R.id.tvMaxSpeedLabelMessage;
      RegularTypefaceTextView tvMaxSpeedLabelMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeedLabelMessage == null) {
        break missingId;
      }

      id = R.id.tvMaxSpeedValue;
      MediumTypefaceTextView tvMaxSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeedValue == null) {
        break missingId;
      }

      id = R.id.tvMaxSpeedValueUnit;
      MediumTypefaceTextView tvMaxSpeedValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeedValueUnit == null) {
        break missingId;
      }

      id = R.id.tvTipsHeader;
      BoldTypefaceTextView tvTipsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsHeader == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // Fetched as a plain View because it is handed to CustomDividerLayoutBinding.bind instead of
      // being stored directly.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }
      // Runs only after the separator was found, so the nested bind receives a non-null view; any
      // checks on that view's own children happen inside CustomDividerLayoutBinding.bind.
      CustomDividerLayoutBinding binding_viewSeparator = CustomDividerLayoutBinding.bind(viewSeparator);

      // Arguments must match the constructor's parameter order exactly. Runs of adjacent
      // parameters share a type, such as the four MediumTypefaceTextView values among the speed
      // fields, so swapping two of them would compile and silently mis-wire the fields.
      return new FragmentDeviceSpeedTestFactorsTipsBinding((LinearLayout) rootView, deviceSpeedClose,
          lvDeviceSpeedTestInfo, lvDeviceSpeedTestInfoItems, rlAvgSpeedContainer,
          rlMaxSpeedContainer, svDeviceSpeedInfoContainer, tvAverageSpeedLabel,
          tvAverageSpeedMessage, tvAverageSpeedValue, tvAverageSpeedValueUnit, tvHeader,
          tvMaxSpeedLabel, tvMaxSpeedLabelMessage, tvMaxSpeedValue, tvMaxSpeedValueUnit,
          tvTipsHeader, binding_viewSeparator);
    }
    // Reached only via a break; getResourceName expands the failing int ID to a name of the form
    // package:id/entry, so a missing close button produces a message ending in
    // id/deviceSpeedClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
