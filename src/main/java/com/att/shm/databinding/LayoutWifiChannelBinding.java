/*
 * Binds a RelativeLayout showing one connection detail, made of a regular-weight text view, a
 * medium-weight label and a third view that is an ImageView. A caller gets an instance by
 * inflating through either overload or by binding an existing view. Both routes end in bind, which
 * resolves the three children in order. bind returns the holder only when all three exist,
 * otherwise it throws with the missing id's resource name.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutWifiChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RegularTypefaceTextView tvDeviceDetailConnectionType;

  @NonNull
  public final MediumTypefaceTextView tvDeviceDetailConnectionTypeLabel;

  /**
   * Despite its tv prefix this field is an ImageView; code that treats it as text would need the
   * type changed.
   */
  @NonNull
  public final ImageView tvDeviceDetailConnectionTypeVal;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private LayoutWifiChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull RegularTypefaceTextView tvDeviceDetailConnectionType,
      @NonNull MediumTypefaceTextView tvDeviceDetailConnectionTypeLabel,
      @NonNull ImageView tvDeviceDetailConnectionTypeVal) {
    this.rootView = rootView;
    this.tvDeviceDetailConnectionType = tvDeviceDetailConnectionType;
    this.tvDeviceDetailConnectionTypeLabel = tvDeviceDetailConnectionTypeLabel;
    this.tvDeviceDetailConnectionTypeVal = tvDeviceDetailConnectionTypeVal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWifiChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWifiChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to inflate gives the root matching layout params, while attaching separately
    // keeps root as the inflated layout. Calling with attachToParent true and a null parent is not
    // supported.
    View root = inflater.inflate(R.layout.layout_wifi_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWifiChannelBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup and read only after a break, where it names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.tvDeviceDetailConnectionType;
      // The lookup checks only views below rootView, never the root itself, and returns the first
      // match in child order.
      RegularTypefaceTextView tvDeviceDetailConnectionType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDetailConnectionType == null) {
        break missingId;
      }

      id = R.id.tvDeviceDetailConnectionTypeLabel;
      MediumTypefaceTextView tvDeviceDetailConnectionTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDetailConnectionTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvDeviceDetailConnectionTypeVal;
      // The lookup is generic, so its result is typed by this declaration as an ImageView.
      ImageView tvDeviceDetailConnectionTypeVal = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDetailConnectionTypeVal == null) {
        break missingId;
      }

      // ClassCastException results if bind receives a root that is not a RelativeLayout.
      return new LayoutWifiChannelBinding((RelativeLayout) rootView, tvDeviceDetailConnectionType,
          tvDeviceDetailConnectionTypeLabel, tvDeviceDetailConnectionTypeVal);
    }
    // If both text views are found but tvDeviceDetailConnectionTypeVal is not, the third break
    // fires. The message then ends with a name of the form
    // package:id/tvDeviceDetailConnectionTypeVal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
