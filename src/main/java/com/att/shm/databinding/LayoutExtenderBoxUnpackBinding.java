/*
 * Wraps the inflated extender box-unpack layout, whose root is a LinearLayout, and exposes its
 * seven named descendants as final fields so callers don't repeat view lookups. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order and returns a new
 * instance only when every one is present. Otherwise it throws a NullPointerException that names
 * the first missing id. The instance holds no other state, and its fields never change after
 * construction.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutExtenderBoxUnpackBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is typed as LinearLayout because bind casts
   * the passed view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView extenderImage1;

  @NonNull
  public final ImageView extenderImage2;

  @NonNull
  public final ImageView extenderImage3;

  @NonNull
  public final LinearLayout llExtenderEthernet;

  @NonNull
  public final RegularTypefaceTextView tvExtenderEthernet;

  @NonNull
  public final RegularTypefaceTextView tvExtenderPowerSupply;

  @NonNull
  public final RegularTypefaceTextView tvExtenderSmartWiFi;

  /**
   * Private so that instances come only from bind, after every view has been checked non-null.
   */
  private LayoutExtenderBoxUnpackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView extenderImage1, @NonNull ImageView extenderImage2,
      @NonNull ImageView extenderImage3, @NonNull LinearLayout llExtenderEthernet,
      @NonNull RegularTypefaceTextView tvExtenderEthernet,
      @NonNull RegularTypefaceTextView tvExtenderPowerSupply,
      @NonNull RegularTypefaceTextView tvExtenderSmartWiFi) {
    this.rootView = rootView;
    this.extenderImage1 = extenderImage1;
    this.extenderImage2 = extenderImage2;
    this.extenderImage3 = extenderImage3;
    this.llExtenderEthernet = llExtenderEthernet;
    this.tvExtenderEthernet = tvExtenderEthernet;
    this.tvExtenderPowerSupply = tvExtenderPowerSupply;
    this.tvExtenderSmartWiFi = tvExtenderSmartWiFi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExtenderBoxUnpackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExtenderBoxUnpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root for bind
    // rather than the parent. The parent still supplies layout params. Attaching is done by hand
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_extender_box_unpack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExtenderBoxUnpackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the throw below, with
    // id still holding the id that failed. Lookups run in field order, so if extenderImage2 and
    // tvExtenderEthernet are both missing, only extenderImage2 is reported.
    missingId: {
      id = R.id.extenderImage1;
      ImageView extenderImage1 = ViewBindings.findChildViewById(rootView, id);
      if (extenderImage1 == null) {
        break missingId;
      }

      id = R.id.extenderImage2;
      ImageView extenderImage2 = ViewBindings.findChildViewById(rootView, id);
      if (extenderImage2 == null) {
        break missingId;
      }

      id = R.id.extenderImage3;
      ImageView extenderImage3 = ViewBindings.findChildViewById(rootView, id);
      if (extenderImage3 == null) {
        break missingId;
      }

      id = R.id.llExtenderEthernet;
      LinearLayout llExtenderEthernet = ViewBindings.findChildViewById(rootView, id);
      if (llExtenderEthernet == null) {
        break missingId;
      }

      id = R.id.tvExtenderEthernet;
      RegularTypefaceTextView tvExtenderEthernet = ViewBindings.findChildViewById(rootView, id);
      if (tvExtenderEthernet == null) {
        break missingId;
      }

      id = R.id.tvExtenderPowerSupply;
      RegularTypefaceTextView tvExtenderPowerSupply = ViewBindings.findChildViewById(rootView, id);
      if (tvExtenderPowerSupply == null) {
        break missingId;
      }

      id = R.id.tvExtenderSmartWiFi;
      RegularTypefaceTextView tvExtenderSmartWiFi = ViewBindings.findChildViewById(rootView, id);
      if (tvExtenderSmartWiFi == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's top element is a LinearLayout. Any other view
      // passed to bind fails here with a ClassCastException.
      return new LayoutExtenderBoxUnpackBinding((LinearLayout) rootView, extenderImage1,
          extenderImage2, extenderImage3, llExtenderEthernet, tvExtenderEthernet,
          tvExtenderPowerSupply, tvExtenderSmartWiFi);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
