/*
 * Wraps the device_control_center layout, whose LinearLayout root holds two includes of the same
 * widget layout. inflate builds the layout and passes it to bind. bind finds each include by id
 * and wraps it with LayoutDeviceControlWidgetBinding, giving two independent nested bindings. It
 * then exposes the root a second time as llWidgetsTopContainer. A missing include ends binding
 * with a NullPointerException that names its id.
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

public final class DeviceControlCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * incShortcutsWidget1 and incShortcutsWidget2 use the same binding type, so any ids inside it
   * occur in both copies. Binding each from its own include root keeps them apart, and callers
   * reach a widget's inner views only through its nested binding.
   */
  @NonNull
  public final LayoutDeviceControlWidgetBinding incShortcutsWidget1;

  @NonNull
  public final LayoutDeviceControlWidgetBinding incShortcutsWidget2;

  /**
   * Refers to the same object as getRoot(), so changes made through either reference affect the
   * same view.
   */
  @NonNull
  public final LinearLayout llWidgetsTopContainer;

  private DeviceControlCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDeviceControlWidgetBinding incShortcutsWidget1,
      @NonNull LayoutDeviceControlWidgetBinding incShortcutsWidget2,
      @NonNull LinearLayout llWidgetsTopContainer) {
    this.rootView = rootView;
    this.incShortcutsWidget1 = incShortcutsWidget1;
    this.incShortcutsWidget2 = incShortcutsWidget2;
    this.llWidgetsTopContainer = llWidgetsTopContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceControlCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceControlCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params during inflation; attaching happens through addView when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_control_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceControlCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Include 1 is found and bound before include 2 is looked up, so a problem in the first
    // include surfaces before the second is checked.
    missingId: {
      id = R.id.incShortcutsWidget1;
      View incShortcutsWidget1 = ViewBindings.findChildViewById(rootView, id);
      if (incShortcutsWidget1 == null) {
        break missingId;
      }
      // The nested bind receives the include root, so it searches for that widget's views only
      // beneath this copy.
      LayoutDeviceControlWidgetBinding binding_incShortcutsWidget1 = LayoutDeviceControlWidgetBinding.bind(incShortcutsWidget1);

      id = R.id.incShortcutsWidget2;
      View incShortcutsWidget2 = ViewBindings.findChildViewById(rootView, id);
      if (incShortcutsWidget2 == null) {
        break missingId;
      }
      LayoutDeviceControlWidgetBinding binding_incShortcutsWidget2 = LayoutDeviceControlWidgetBinding.bind(incShortcutsWidget2);

      // Taken from rootView itself rather than from a lookup, so this step cannot break out of the
      // block and leaves id unchanged.
      LinearLayout llWidgetsTopContainer = (LinearLayout) rootView;

      return new DeviceControlCenterBinding((LinearLayout) rootView, binding_incShortcutsWidget1,
          binding_incShortcutsWidget2, llWidgetsTopContainer);
    }
    // Reached only through a break; for example, a missing second include yields "Missing required
    // view with ID: <package>:id/incShortcutsWidget2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
