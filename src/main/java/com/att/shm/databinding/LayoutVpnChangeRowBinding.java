/*
 * Holds direct references to the views of one inflated row layout: a RelativeLayout root with a
 * check-mark ImageView and two text views, one regular weight and one medium weight. Callers
 * either inflate the layout through one of the two inflate overloads or hand an already inflated
 * view to bind. Both paths end in bind, which looks up each child by id and builds the holder only
 * when all three are present. The fields are final and set once, so a binding stays tied to the
 * views it was built from.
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

public final class LayoutVpnChangeRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectedCheckMark;

  @NonNull
  public final RegularTypefaceTextView tvVPNPlace;

  @NonNull
  public final MediumTypefaceTextView tvVPNPlaceBold;

  /**
   * Private, so bind is the only way to get an instance, and every instance carries non-null
   * views.
   */
  private LayoutVpnChangeRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelectedCheckMark, @NonNull RegularTypefaceTextView tvVPNPlace,
      @NonNull MediumTypefaceTextView tvVPNPlaceBold) {
    this.rootView = rootView;
    this.ivSelectedCheckMark = ivSelectedCheckMark;
    this.tvVPNPlace = tvVPNPlace;
    this.tvVPNPlaceBold = tvVPNPlaceBold;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVpnChangeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVpnChangeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done on its own below because inflate returns the parent, not the row, when it attaches. An
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vpn_change_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVpnChangeRowBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.ivSelectedCheckMark;
      ImageView ivSelectedCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedCheckMark == null) {
        break missingId;
      }

      id = R.id.tvVPNPlace;
      RegularTypefaceTextView tvVPNPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvVPNPlace == null) {
        break missingId;
      }

      id = R.id.tvVPNPlaceBold;
      MediumTypefaceTextView tvVPNPlaceBold = ViewBindings.findChildViewById(rootView, id);
      if (tvVPNPlaceBold == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout.
      return new LayoutVpnChangeRowBinding((RelativeLayout) rootView, ivSelectedCheckMark,
          tvVPNPlace, tvVPNPlaceBold);
    }
    // If the check mark and tvVPNPlace are found but tvVPNPlaceBold is not, id is
    // R.id.tvVPNPlaceBold and the message ends with a name of the form package:id/tvVPNPlaceBold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
