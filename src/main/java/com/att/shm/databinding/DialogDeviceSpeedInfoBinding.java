/*
 * Wraps the dialog_device_speed_info layout so callers reach its views through typed final fields
 * instead of repeated lookups. inflate builds the view tree and hands its root to bind. bind looks
 * up each required child by ID in a fixed order and only then calls the private constructor, so
 * every instance holds all eleven child references. If any child is missing, bind stops with a
 * NullPointerException naming that child's resource and no half-filled binding is returned. The
 * viewSeparator child is wrapped in its own CustomDividerLayoutBinding rather than stored as a
 * plain view.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogDeviceSpeedInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivConnectionType;

  @NonNull
  public final ImageView ivSharedConnection;

  @NonNull
  public final ImageView ivWifiSignalStrength;

  @NonNull
  public final LinearLayout llCustomerSupporContainer;

  @NonNull
  public final ScrollView svDeviceSpeedInfoContainer;

  @NonNull
  public final MediumTypefaceTextView tvConnectionTypeHeader;

  @NonNull
  public final RegularTypefaceTextView tvCustomerSupportMessage;

  @NonNull
  public final MediumTypefaceTextView tvHelpLink;

  @NonNull
  public final MediumTypefaceTextView tvSharedConnectionHeader;

  @NonNull
  public final MediumTypefaceTextView tvWifiSignalStrengthHeader;

  /**
   * Binding of the included divider layout, built from the child with ID viewSeparator, through
   * which the divider's own views are reached.
   */
  @NonNull
  public final CustomDividerLayoutBinding viewSeparator;

  private DialogDeviceSpeedInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivConnectionType, @NonNull ImageView ivSharedConnection,
      @NonNull ImageView ivWifiSignalStrength, @NonNull LinearLayout llCustomerSupporContainer,
      @NonNull ScrollView svDeviceSpeedInfoContainer,
      @NonNull MediumTypefaceTextView tvConnectionTypeHeader,
      @NonNull RegularTypefaceTextView tvCustomerSupportMessage,
      @NonNull MediumTypefaceTextView tvHelpLink,
      @NonNull MediumTypefaceTextView tvSharedConnectionHeader,
      @NonNull MediumTypefaceTextView tvWifiSignalStrengthHeader,
      @NonNull CustomDividerLayoutBinding viewSeparator) {
    this.rootView = rootView;
    this.ivConnectionType = ivConnectionType;
    this.ivSharedConnection = ivSharedConnection;
    this.ivWifiSignalStrength = ivWifiSignalStrength;
    this.llCustomerSupporContainer = llCustomerSupporContainer;
    this.svDeviceSpeedInfoContainer = svDeviceSpeedInfoContainer;
    this.tvConnectionTypeHeader = tvConnectionTypeHeader;
    this.tvCustomerSupportMessage = tvCustomerSupportMessage;
    this.tvHelpLink = tvHelpLink;
    this.tvSharedConnectionHeader = tvSharedConnectionHeader;
    this.tvWifiSignalStrengthHeader = tvWifiSignalStrengthHeader;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceSpeedInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceSpeedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater builds layout params of the parent's type, and attaching
    // is done by hand below. With attachToParent true the parent must be non-null, since addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.dialog_device_speed_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the views below rootView, not rootView itself. rootView must be a
   * LinearLayout, or the cast in the final constructor call throws ClassCastException after every
   * lookup has passed.
   */
  @NonNull
  public static DialogDeviceSpeedInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.ivConnectionType;
      ImageView ivConnectionType = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectionType == null) {
        break missingId;
      }

      // Lookups run in declaration order, so the error names the earliest absent view. For
      // example, if ivConnectionType is found and ivSharedConnection is missing, id is
      // R.id.ivSharedConnection at the break.
      id = R.id.ivSharedConnection;
      ImageView ivSharedConnection = ViewBindings.findChildViewById(rootView, id);
      if (ivSharedConnection == null) {
        break missingId;
      }

      id = R.id.ivWifiSignalStrength;
      ImageView ivWifiSignalStrength = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignalStrength == null) {
        break missingId;
      }

      id = R.id.llCustomerSupporContainer;
      LinearLayout llCustomerSupporContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerSupporContainer == null) {
        break missingId;
      }

      id = R.id.svDeviceSpeedInfoContainer;
      ScrollView svDeviceSpeedInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (svDeviceSpeedInfoContainer == null) {
        break missingId;
      }

      id = R.id.tvConnectionTypeHeader;
      MediumTypefaceTextView tvConnectionTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionTypeHeader == null) {
        break missingId;
      }

      id = R.id.tvCustomerSupportMessage;
      RegularTypefaceTextView tvCustomerSupportMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerSupportMessage == null) {
        break missingId;
      }

      id = R.id.tvHelpLink;
      MediumTypefaceTextView tvHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpLink == null) {
        break missingId;
      }

      id = R.id.tvSharedConnectionHeader;
      MediumTypefaceTextView tvSharedConnectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedConnectionHeader == null) {
        break missingId;
      }

      id = R.id.tvWifiSignalStrengthHeader;
      MediumTypefaceTextView tvWifiSignalStrengthHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSignalStrengthHeader == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // Found as a plain View since only its binding is stored; CustomDividerLayoutBinding.bind
      // then resolves the views inside the divider.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_viewSeparator = CustomDividerLayoutBinding.bind(viewSeparator);

      return new DialogDeviceSpeedInfoBinding((LinearLayout) rootView, ivConnectionType,
          ivSharedConnection, ivWifiSignalStrength, llCustomerSupporContainer,
          svDeviceSpeedInfoContainer, tvConnectionTypeHeader, tvCustomerSupportMessage, tvHelpLink,
          tvSharedConnectionHeader, tvWifiSignalStrengthHeader, binding_viewSeparator);
    }
    // Reached only by a break. getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
