/*
 * Holds typed references to the views of the wifi_optimization_tile layout. The inflate overloads
 * build the layout and pass its root to bind, which looks up each required child in turn. bind
 * either returns a binding or throws, naming the first child id it could not find. getRoot returns
 * the outer RelativeLayout that all the lookups start from.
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class WifiOptimizationTileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWifiOptimization;

  @NonNull
  public final RelativeLayout rlReturnEquipment;

  @NonNull
  public final RelativeLayout rlTileContainer;

  @NonNull
  public final RegularTypefaceTextView tvWifiOptimizationMode;

  private WifiOptimizationTileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWifiOptimization, @NonNull RelativeLayout rlReturnEquipment,
      @NonNull RelativeLayout rlTileContainer,
      @NonNull RegularTypefaceTextView tvWifiOptimizationMode) {
    this.rootView = rootView;
    this.ivWifiOptimization = ivWifiOptimization;
    this.rlReturnEquipment = rlReturnEquipment;
    this.rlTileContainer = rlTileContainer;
    this.tvWifiOptimizationMode = tvWifiOptimizationMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiOptimizationTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiOptimizationTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and attachToParent then decides whether the root
    // is added to parent by hand. A true value therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.wifi_optimization_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required child is looked up in order, and id holds the id being looked up. The first
   * lookup that returns null breaks out of the labelled block, so the exception names exactly that
   * id.
   */
  @NonNull
  public static WifiOptimizationTileBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.ivWifiOptimization;
      ImageView ivWifiOptimization = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiOptimization == null) {
        break missingId;
      }

      // rlReturnEquipment is not looked up: it is the root view itself, cast to RelativeLayout, so
      // that field and getRoot refer to the same view.
      RelativeLayout rlReturnEquipment = (RelativeLayout) rootView;

      id = R.id.rlTileContainer;
      RelativeLayout rlTileContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTileContainer == null) {
        break missingId;
      }

      id = R.id.tvWifiOptimizationMode;
      RegularTypefaceTextView tvWifiOptimizationMode = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiOptimizationMode == null) {
        break missingId;
      }

      return new WifiOptimizationTileBinding((RelativeLayout) rootView, ivWifiOptimization,
          rlReturnEquipment, rlTileContainer, tvWifiOptimizationMode);
    }
    // The id is turned into its full resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
