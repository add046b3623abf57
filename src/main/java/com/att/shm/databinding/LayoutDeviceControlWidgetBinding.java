/*
 * Gives typed access to a device-control widget layout: a LinearLayout root holding a container
 * LinearLayout, an icon image within a RelativeLayout, a circular progress component, and header
 * and message text. Callers either inflate, which builds the tree and optionally attaches it
 * before binding, or call bind on an existing tree. bind looks up six children in declaration
 * order and constructs the holder only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first missing ID. No field here aliases the root; each one is a
 * descendant found by its own ID.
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
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class LayoutDeviceControlWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShortcutWidgetIcon;

  /**
   * This view is found by ID, so it is separate from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout llDeviceControlCenterContainer;

  @NonNull
  public final CircleProgressComponent pbCircularSpinner;

  @NonNull
  public final RelativeLayout rlShortcutWidgetIcon;

  @NonNull
  public final BoldTypefaceTextView tvShortcutWidgetHeader;

  @NonNull
  public final MediumTypefaceTextView tvShortcutWidgetMessage;

  private LayoutDeviceControlWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShortcutWidgetIcon,
      @NonNull LinearLayout llDeviceControlCenterContainer,
      @NonNull CircleProgressComponent pbCircularSpinner,
      @NonNull RelativeLayout rlShortcutWidgetIcon,
      @NonNull BoldTypefaceTextView tvShortcutWidgetHeader,
      @NonNull MediumTypefaceTextView tvShortcutWidgetMessage) {
    this.rootView = rootView;
    this.ivShortcutWidgetIcon = ivShortcutWidgetIcon;
    this.llDeviceControlCenterContainer = llDeviceControlCenterContainer;
    this.pbCircularSpinner = pbCircularSpinner;
    this.rlShortcutWidgetIcon = rlShortcutWidgetIcon;
    this.tvShortcutWidgetHeader = tvShortcutWidgetHeader;
    this.tvShortcutWidgetMessage = tvShortcutWidgetMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, which narrows the View return type declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static LayoutDeviceControlWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceControlWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The view is added to it afterwards when asked, so
    // the inflater never returns the parent in place of the layout root.
    View root = inflater.inflate(R.layout.layout_device_control_widget, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceControlWidgetBinding bind(@NonNull View rootView) {
    int id;
    // All six lookups share one failure path. id is reassigned before each search, so the throw
    // below reports whichever view broke out. For example, if only rlShortcutWidgetIcon is absent,
    // the first three succeed and id is R.id.rlShortcutWidgetIcon.
    missingId: {
      id = R.id.ivShortcutWidgetIcon;
      ImageView ivShortcutWidgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcutWidgetIcon == null) {
        break missingId;
      }

      id = R.id.llDeviceControlCenterContainer;
      LinearLayout llDeviceControlCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceControlCenterContainer == null) {
        break missingId;
      }

      id = R.id.pbCircularSpinner;
      CircleProgressComponent pbCircularSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pbCircularSpinner == null) {
        break missingId;
      }

      id = R.id.rlShortcutWidgetIcon;
      RelativeLayout rlShortcutWidgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlShortcutWidgetIcon == null) {
        break missingId;
      }

      id = R.id.tvShortcutWidgetHeader;
      BoldTypefaceTextView tvShortcutWidgetHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcutWidgetHeader == null) {
        break missingId;
      }

      id = R.id.tvShortcutWidgetMessage;
      MediumTypefaceTextView tvShortcutWidgetMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcutWidgetMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all six children are found. A root of another
      // type fails here with ClassCastException.
      return new LayoutDeviceControlWidgetBinding((LinearLayout) rootView, ivShortcutWidgetIcon,
          llDeviceControlCenterContainer, pbCircularSpinner, rlShortcutWidgetIcon,
          tvShortcutWidgetHeader, tvShortcutWidgetMessage);
    }
    // This runs only after a lookup failed, converting the numeric ID into its resource name for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
