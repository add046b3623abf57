/*
 * Binds the layout_choose_ssid_tile tree: a RelativeLayout root that also serves as the
 * rlSSIDOption1 tile, holding a progress spinner and three text views. Both inflate overloads end
 * in bind, which looks up the four child views by id and takes rlSSIDOption1 straight from the
 * root. A missing child makes bind throw NullPointerException with that child's resource name.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutChooseSsidTileBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final CircleProgressComponent pbCircularSpinner;

/**
 * Refers to the same object as rootView, so changes made through this field also change what
 * getRoot returns.
 */
@NonNull
public final RelativeLayout rlSSIDOption1;

@NonNull
public final RegularTypefaceTextView tvConnectedDeviceSSID;

@NonNull
public final MediumTypefaceTextView tvSSIDLabel;

@NonNull
public final RegularTypefaceTextView tvSSIDPassword;

/**
 * Private and called only from bind, with rootView passed twice: once as the root and once as
 * rlSSIDOption1.
 */
private LayoutChooseSsidTileBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressComponent pbCircularSpinner,
      @NonNull RelativeLayout rlSSIDOption1,
      @NonNull RegularTypefaceTextView tvConnectedDeviceSSID,
      @NonNull MediumTypefaceTextView tvSSIDLabel,
      @NonNull RegularTypefaceTextView tvSSIDPassword) {
    this.rootView = rootView;
    this.pbCircularSpinner = pbCircularSpinner;
    this.rlSSIDOption1 = rlSSIDOption1;
    this.tvConnectedDeviceSSID = tvConnectedDeviceSSID;
    this.tvSSIDLabel = tvSSIDLabel;
    this.tvSSIDPassword = tvSSIDPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseSsidTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseSsidTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the tile root itself comes back for bind. When attachToParent is true,
    // addView needs a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_choose_ssid_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseSsidTileBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    // The id is stored before each search, so the error names the first missing view in this
    // order. For example, it names pbCircularSpinner even if tvSSIDLabel is also absent.
    missingId: {
      id = R.id.pbCircularSpinner;
      CircleProgressComponent pbCircularSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pbCircularSpinner == null) {
        break missingId;
      }

      // The root view itself is rlSSIDOption1.
      RelativeLayout rlSSIDOption1 = (RelativeLayout) rootView;

      id = R.id.tvConnectedDeviceSSID;
      RegularTypefaceTextView tvConnectedDeviceSSID = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedDeviceSSID == null) {
        break missingId;
      }

      id = R.id.tvSSIDLabel;
      MediumTypefaceTextView tvSSIDLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSSIDLabel == null) {
        break missingId;
      }

      id = R.id.tvSSIDPassword;
      RegularTypefaceTextView tvSSIDPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSSIDPassword == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, which is why the root's own view
      // is cast directly rather than searched for. A root that is not a RelativeLayout fails at
      // that earlier cast with ClassCastException.
      return new LayoutChooseSsidTileBinding((RelativeLayout) rootView, pbCircularSpinner,
          rlSSIDOption1, tvConnectedDeviceSSID, tvSSIDLabel, tvSSIDPassword);
    }
    // Turns the failing id into a name like package:id/tvSSIDPassword for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
