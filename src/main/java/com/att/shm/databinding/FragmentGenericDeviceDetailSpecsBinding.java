/*
 * Binds the views of the layout R.layout.fragment_generic_device_detail_specs to typed fields so
 * callers can reach them without their own ID lookups. Callers start with an inflate overload,
 * which inflates the layout, optionally attaches it to a parent, and hands the root to bind. bind
 * looks up all twenty-seven child views in a fixed order and builds the object only if every one
 * exists. If any is missing, it throws and names the first missing ID. The object keeps no state
 * beyond the final view references, so it can be rebuilt from the same root view at any time.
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
 * An instance exists only after bind has found every child view, so each public field is non-null
 * for its whole life and callers need no null checks.
 */
public final class FragmentGenericDeviceDetailSpecsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nine RelativeLayout fields, rlConnectedTo through rlSoftwareVersion, each match by name
   * one RegularTypefaceTextView value field and one MediumTypefaceTextView label field declared
   * below.
   */
  @NonNull
  public final RelativeLayout rlConnectedTo;

  @NonNull
  public final RelativeLayout rlConnectionType;

  @NonNull
  public final RelativeLayout rlIpAddress;

  @NonNull
  public final RelativeLayout rlLinkSpeed;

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
   * Value views use RegularTypefaceTextView and their "Label" partners use MediumTypefaceTextView,
   * so a maintainer who changes either view type in the layout must change the field, the
   * constructor parameter and the bind lookup together.
   */
  @NonNull
  public final RegularTypefaceTextView tvConnectedTo;

  @NonNull
  public final MediumTypefaceTextView tvConnectedToLabel;

  @NonNull
  public final RegularTypefaceTextView tvConnectionType;

  @NonNull
  public final MediumTypefaceTextView tvConnectionTypeLabel;

  @NonNull
  public final RegularTypefaceTextView tvIpAddress;

  @NonNull
  public final MediumTypefaceTextView tvIpAddressLabel;

  @NonNull
  public final RegularTypefaceTextView tvLinkSpeed;

  @NonNull
  public final MediumTypefaceTextView tvLinkSpeedLabel;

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
   * Private so that bind is the only way to build an instance. It copies references without
   * checking them, because bind has already checked each one. The parameter order must match the
   * argument order in bind's constructor call, since many parameters share a type and a swap would
   * still compile.
   */
  private FragmentGenericDeviceDetailSpecsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlConnectedTo, @NonNull RelativeLayout rlConnectionType,
      @NonNull RelativeLayout rlIpAddress, @NonNull RelativeLayout rlLinkSpeed,
      @NonNull RelativeLayout rlMacAddress, @NonNull RelativeLayout rlManufacturer,
      @NonNull RelativeLayout rlModelNumber, @NonNull RelativeLayout rlSerialNumber,
      @NonNull RelativeLayout rlSoftwareVersion, @NonNull RegularTypefaceTextView tvConnectedTo,
      @NonNull MediumTypefaceTextView tvConnectedToLabel,
      @NonNull RegularTypefaceTextView tvConnectionType,
      @NonNull MediumTypefaceTextView tvConnectionTypeLabel,
      @NonNull RegularTypefaceTextView tvIpAddress, @NonNull MediumTypefaceTextView tvIpAddressLabel,
      @NonNull RegularTypefaceTextView tvLinkSpeed, @NonNull MediumTypefaceTextView tvLinkSpeedLabel,
      @NonNull RegularTypefaceTextView tvMacAddress, @NonNull MediumTypefaceTextView tvMacAddressLabel,
      @NonNull RegularTypefaceTextView tvManufacturer,
      @NonNull MediumTypefaceTextView tvManufacturerLabel,
      @NonNull RegularTypefaceTextView tvModelNumber,
      @NonNull MediumTypefaceTextView tvModelNumberLabel,
      @NonNull RegularTypefaceTextView tvSerialNumber,
      @NonNull MediumTypefaceTextView tvSerialNumberLabel,
      @NonNull RegularTypefaceTextView tvSoftwareVersion,
      @NonNull MediumTypefaceTextView tvSoftwareVersionLabel) {
    this.rootView = rootView;
    this.rlConnectedTo = rlConnectedTo;
    this.rlConnectionType = rlConnectionType;
    this.rlIpAddress = rlIpAddress;
    this.rlLinkSpeed = rlLinkSpeed;
    this.rlMacAddress = rlMacAddress;
    this.rlManufacturer = rlManufacturer;
    this.rlModelNumber = rlModelNumber;
    this.rlSerialNumber = rlSerialNumber;
    this.rlSoftwareVersion = rlSoftwareVersion;
    this.tvConnectedTo = tvConnectedTo;
    this.tvConnectedToLabel = tvConnectedToLabel;
    this.tvConnectionType = tvConnectionType;
    this.tvConnectionTypeLabel = tvConnectionTypeLabel;
    this.tvIpAddress = tvIpAddress;
    this.tvIpAddressLabel = tvIpAddressLabel;
    this.tvLinkSpeed = tvLinkSpeed;
    this.tvLinkSpeedLabel = tvLinkSpeedLabel;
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
   * Covariant override of ViewBinding.getRoot, so callers get the LinearLayout type without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a root that is not yet placed in any hierarchy: it passes a null parent
   * and no attachment.
   */
  @NonNull
  public static FragmentGenericDeviceDetailSpecsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static FragmentGenericDeviceDetailSpecsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while giving false for attachToRoot lets LayoutInflater build layout
    // params for the root from that parent without adding it. Attachment is then decided by the
    // next step, so bind always receives the inflated layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_generic_device_detail_specs, parent, false);
    // When true, the root is added as the last child of parent. When false, the caller adds it
    // later, for example by returning it from a fragment's view callback.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any expected ID. A layout edit that drops or
    // renames a view therefore fails here at inflation time, not later at first use.
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a LinearLayout for the final cast to succeed, and every
   * expected ID must be found under it.
   */
  @NonNull
  public static FragmentGenericDeviceDetailSpecsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view breaks out and is named in the error.
    int id;
    // The labeled block turns each failed lookup into a jump past the return, straight to the
    // error code after the block, so one error path serves all twenty-seven checks.
    missingId: {
      // Lookup order decides which ID is reported. If both rlIpAddress and tvLinkSpeed were
      // absent, the break at rlIpAddress comes first and only that name appears in the message.
      id = R.id.rlConnectedTo;
      RelativeLayout rlConnectedTo = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectedTo == null) {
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

      id = R.id.rlLinkSpeed;
      RelativeLayout rlLinkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rlLinkSpeed == null) {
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

      // From here on, each value view is looked up just before its label, in the same order used
      // by the constructor's parameters.
      id = R.id.tvConnectedTo;
      RegularTypefaceTextView tvConnectedTo = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedTo == null) {
        break missingId;
      }

      id = R.id.tvConnectedToLabel;
      MediumTypefaceTextView tvConnectedToLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedToLabel == null) {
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

      id = R.id.tvLinkSpeed;
      RegularTypefaceTextView tvLinkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkSpeed == null) {
        break missingId;
      }

      id = R.id.tvLinkSpeedLabel;
      MediumTypefaceTextView tvLinkSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkSpeedLabel == null) {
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

      // Reached only when all twenty-seven lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout, even though every child was found.
      return new FragmentGenericDeviceDetailSpecsBinding((LinearLayout) rootView, rlConnectedTo,
          rlConnectionType, rlIpAddress, rlLinkSpeed, rlMacAddress, rlManufacturer, rlModelNumber,
          rlSerialNumber, rlSoftwareVersion, tvConnectedTo, tvConnectedToLabel, tvConnectionType,
          tvConnectionTypeLabel, tvIpAddress, tvIpAddressLabel, tvLinkSpeed, tvLinkSpeedLabel,
          tvMacAddress, tvMacAddressLabel, tvManufacturer, tvManufacturerLabel, tvModelNumber,
          tvModelNumberLabel, tvSerialNumber, tvSerialNumberLabel, tvSoftwareVersion,
          tvSoftwareVersionLabel);
    }
    // id still holds the ID of the lookup that broke out. getResourceName turns it into its full
    // "package:type/entry" form, so the message ends with the entry name, such as tvMacAddress.
    String missingId = rootView.getResources().getResourceName(id);
    // An NullPointerException is thrown, not an exception for a missing resource, so the failure
    // reads as a null view whose name is given in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
