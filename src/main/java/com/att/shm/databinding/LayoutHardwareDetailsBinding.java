/*
 * Holds typed references to the views of the layout_hardware_details layout, so callers can fill
 * them without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each required child by ID in a fixed order and passes them all to the
 * private constructor. Every field is final and set once from those lookups. If any child is
 * absent, bind throws instead of returning a partly filled binding.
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * The root is a LinearLayout. There are seven RelativeLayout row fields, and each matches by name
 * one MediumTypefaceTextView label field and one RegularTypefaceTextView value field; there is
 * also one extra LinearLayout container.
 */
public final class LayoutHardwareDetailsBinding implements ViewBinding {
  /**
   * The exact view bind received, handed back by getRoot; it is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID among the root's descendants, so it is a different view from the root itself.
   */
  @NonNull
  public final LinearLayout llForgetDeviceContainer;

  /**
   * The row containers are each looked up separately by ID, so one row can be changed without
   * touching the label and value views inside it.
   */
  @NonNull
  public final RelativeLayout rlConnectionType;

  @NonNull
  public final RelativeLayout rlIpAddress;

  @NonNull
  public final RelativeLayout rlMacAddress;

  @NonNull
  public final RelativeLayout rlManufacturer;

  @NonNull
  public final RelativeLayout rlModelNumber;

  @NonNull
  public final RelativeLayout rlSerialNumber;

  @NonNull
  public final RelativeLayout rlSoftwareVersion;

  /**
   * Value views are typed RegularTypefaceTextView and label views MediumTypefaceTextView; if the
   * layout used another class for one of these IDs, the unchecked assignment in bind would throw
   * ClassCastException.
   */
  @NonNull
  public final RegularTypefaceTextView tvConnectionType;

  @NonNull
  public final MediumTypefaceTextView tvConnectionTypeLabel;

  @NonNull
  public final RegularTypefaceTextView tvIpAddress;

  @NonNull
  public final MediumTypefaceTextView tvIpAddressLabel;

  @NonNull
  public final RegularTypefaceTextView tvMacAddress;

  @NonNull
  public final MediumTypefaceTextView tvMacAddressLabel;

  @NonNull
  public final RegularTypefaceTextView tvManufacturer;

  @NonNull
  public final MediumTypefaceTextView tvManufacturerLabel;

  @NonNull
  public final RegularTypefaceTextView tvModelNumber;

  @NonNull
  public final MediumTypefaceTextView tvModelNumberLabel;

  @NonNull
  public final RegularTypefaceTextView tvSerialNumber;

  @NonNull
  public final MediumTypefaceTextView tvSerialNumberLabel;

  @NonNull
  public final RegularTypefaceTextView tvSoftwareVersion;

  @NonNull
  public final MediumTypefaceTextView tvSoftwareVersionLabel;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private LayoutHardwareDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llForgetDeviceContainer, @NonNull RelativeLayout rlConnectionType,
      @NonNull RelativeLayout rlIpAddress, @NonNull RelativeLayout rlMacAddress,
      @NonNull RelativeLayout rlManufacturer, @NonNull RelativeLayout rlModelNumber,
      @NonNull RelativeLayout rlSerialNumber, @NonNull RelativeLayout rlSoftwareVersion,
      @NonNull RegularTypefaceTextView tvConnectionType,
      @NonNull MediumTypefaceTextView tvConnectionTypeLabel,
      @NonNull RegularTypefaceTextView tvIpAddress,
      @NonNull MediumTypefaceTextView tvIpAddressLabel,
      @NonNull RegularTypefaceTextView tvMacAddress,
      @NonNull MediumTypefaceTextView tvMacAddressLabel,
      @NonNull RegularTypefaceTextView tvManufacturer,
      @NonNull MediumTypefaceTextView tvManufacturerLabel,
      @NonNull RegularTypefaceTextView tvModelNumber,
      @NonNull MediumTypefaceTextView tvModelNumberLabel,
      @NonNull RegularTypefaceTextView tvSerialNumber,
      @NonNull MediumTypefaceTextView tvSerialNumberLabel,
      @NonNull RegularTypefaceTextView tvSoftwareVersion,
      @NonNull MediumTypefaceTextView tvSoftwareVersionLabel) {
    this.rootView = rootView;
    this.llForgetDeviceContainer = llForgetDeviceContainer;
    this.rlConnectionType = rlConnectionType;
    this.rlIpAddress = rlIpAddress;
    this.rlMacAddress = rlMacAddress;
    this.rlManufacturer = rlManufacturer;
    this.rlModelNumber = rlModelNumber;
    this.rlSerialNumber = rlSerialNumber;
    this.rlSoftwareVersion = rlSoftwareVersion;
    this.tvConnectionType = tvConnectionType;
    this.tvConnectionTypeLabel = tvConnectionTypeLabel;
    this.tvIpAddress = tvIpAddress;
    this.tvIpAddressLabel = tvIpAddressLabel;
    this.tvMacAddress = tvMacAddress;
    this.tvMacAddressLabel = tvMacAddressLabel;
    this.tvManufacturer = tvManufacturer;
    this.tvManufacturerLabel = tvManufacturerLabel;
    this.tvModelNumber = tvModelNumber;
    this.tvModelNumberLabel = tvModelNumberLabel;
    this.tvSerialNumber = tvSerialNumber;
    this.tvSerialNumberLabel = tvSerialNumberLabel;
    this.tvSoftwareVersion = tvSoftwareVersion;
    this.tvSoftwareVersionLabel = tvSoftwareVersionLabel;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container and the view is left detached.
   */
  @NonNull
  public static LayoutHardwareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so the root's layout params are built from it, but always with
   * attach set to false. That way the inflater returns the inflated root rather than parent, which
   * is what bind needs.
   */
  @NonNull
  public static LayoutHardwareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hardware_details, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree carrying these IDs, not only one from inflate; each lookup searches
   * rootView's descendants, never rootView itself.
   */
  @NonNull
  public static LayoutHardwareDetailsBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with id holding that child's ID.
    int id;
    // Checks run in declaration order, so with several views missing only the earliest is
    // reported. Example: if both tvIpAddress and tvMacAddress were absent, the block leaves at the
    // tvIpAddress step and the MAC lookups never run.
    missingId: {
      id = R.id.llForgetDeviceContainer;
      LinearLayout llForgetDeviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llForgetDeviceContainer == null) {
        break missingId;
      }

      id = R.id.rlConnectionType;
      RelativeLayout rlConnectionType = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectionType == null) {
        break missingId;
      }

      id = R.id.rlIpAddress;
      RelativeLayout rlIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlIpAddress == null) {
        break missingId;
      }

      id = R.id.rlMacAddress;
      RelativeLayout rlMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlMacAddress == null) {
        break missingId;
      }

      id = R.id.rlManufacturer;
      RelativeLayout rlManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (rlManufacturer == null) {
        break missingId;
      }

      id = R.id.rlModelNumber;
      RelativeLayout rlModelNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlModelNumber == null) {
        break missingId;
      }

      id = R.id.rlSerialNumber;
      RelativeLayout rlSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlSerialNumber == null) {
        break missingId;
      }

      id = R.id.rlSoftwareVersion;
      RelativeLayout rlSoftwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlSoftwareVersion == null) {
        break missingId;
      }

      id = R.id.tvConnectionType;
      RegularTypefaceTextView tvConnectionType = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionType == null) {
        break missingId;
      }

      id = R.id.tvConnectionTypeLabel;
      MediumTypefaceTextView tvConnectionTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvIpAddress;
      RegularTypefaceTextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = R.id.tvIpAddressLabel;
      MediumTypefaceTextView tvIpAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddressLabel == null) {
        break missingId;
      }

      id = R.id.tvMacAddress;
      RegularTypefaceTextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tvMacAddressLabel;
      MediumTypefaceTextView tvMacAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddressLabel == null) {
        break missingId;
      }

      id = R.id.tvManufacturer;
      RegularTypefaceTextView tvManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (tvManufacturer == null) {
        break missingId;
      }

      id = R.id.tvManufacturerLabel;
      MediumTypefaceTextView tvManufacturerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvManufacturerLabel == null) {
        break missingId;
      }

      id = R.id.tvModelNumber;
      RegularTypefaceTextView tvModelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvModelNumber == null) {
        break missingId;
      }

      id = R.id.tvModelNumberLabel;
      MediumTypefaceTextView tvModelNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvModelNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvSerialNumber;
      RegularTypefaceTextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tvSerialNumberLabel;
      MediumTypefaceTextView tvSerialNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvSoftwareVersion;
      RegularTypefaceTextView tvSoftwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftwareVersion == null) {
        break missingId;
      }

      id = R.id.tvSoftwareVersionLabel;
      MediumTypefaceTextView tvSoftwareVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftwareVersionLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LayoutHardwareDetailsBinding((LinearLayout) rootView, llForgetDeviceContainer,
          rlConnectionType, rlIpAddress, rlMacAddress, rlManufacturer, rlModelNumber,
          rlSerialNumber, rlSoftwareVersion, tvConnectionType, tvConnectionTypeLabel, tvIpAddress,
          tvIpAddressLabel, tvMacAddress, tvMacAddressLabel, tvManufacturer, tvManufacturerLabel,
          tvModelNumber, tvModelNumberLabel, tvSerialNumber, tvSerialNumberLabel,
          tvSoftwareVersion, tvSoftwareVersionLabel);
    }
    // getResourceName gives the full package:type/entry form, ending for example in
    // id/tvIpAddress, so the message names the absent view; it throws Resources.NotFoundException
    // for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the view's name is what callers get for a layout lacking any
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
