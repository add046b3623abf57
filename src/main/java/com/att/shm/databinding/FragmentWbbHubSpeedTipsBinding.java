/*
 * Turns the fragment_wbb_hub_speed_tips layout into a typed holder for its views. inflate builds
 * the view tree and hands its root to bind. bind looks up each required child by id and passes the
 * results to the private constructor, so bind is the only way an instance is made. The two
 * included panels are wrapped in their own binding classes rather than kept as plain views. Every
 * field is therefore set once and non-null, and a missing child makes bind throw instead of
 * returning.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentWbbHubSpeedTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding of the included panel, not the included view itself, so the panel's children
   * are reached through this object.
   */
  @NonNull
  public final LayoutWbbHubPlacementHighestFloorBinding incHubPlacementHighestFloorPanel;

  @NonNull
  public final LayoutWbbHubPlacementAwaySunlightBinding incPlace;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlHeaderContainer;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvSubHeader;

  private FragmentWbbHubSpeedTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutWbbHubPlacementHighestFloorBinding incHubPlacementHighestFloorPanel,
      @NonNull LayoutWbbHubPlacementAwaySunlightBinding incPlace, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlHeaderContainer, @NonNull BoldTypefaceTextView tvHeader,
      @NonNull RegularTypefaceTextView tvSubHeader) {
    this.rootView = rootView;
    this.incHubPlacementHighestFloorPanel = incHubPlacementHighestFloorPanel;
    this.incPlace = incPlace;
    this.ivClose = ivClose;
    this.rlHeaderContainer = rlHeaderContainer;
    this.tvHeader = tvHeader;
    this.tvSubHeader = tvSubHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWbbHubSpeedTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to derive layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWbbHubSpeedTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given. The parent only supplies layout
    // params, and the addView below does the attaching, so root is always the layout's own root
    // and never the parent.
    View root = inflater.inflate(R.layout.fragment_wbb_hub_speed_tips, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWbbHubSpeedTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.incHubPlacementHighestFloorPanel;
      View incHubPlacementHighestFloorPanel = ViewBindings.findChildViewById(rootView, id);
      if (incHubPlacementHighestFloorPanel == null) {
        break missingId;
      }
      LayoutWbbHubPlacementHighestFloorBinding binding_incHubPlacementHighestFloorPanel = LayoutWbbHubPlacementHighestFloorBinding.bind(incHubPlacementHighestFloorPanel);

      id = R.id.incPlace;
      View incPlace = ViewBindings.findChildViewById(rootView, id);
      if (incPlace == null) {
        break missingId;
      }
      LayoutWbbHubPlacementAwaySunlightBinding binding_incPlace = LayoutWbbHubPlacementAwaySunlightBinding.bind(incPlace);

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rlHeaderContainer;
      RelativeLayout rlHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderContainer == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      RegularTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root fails with a
      // ClassCastException.
      return new FragmentWbbHubSpeedTipsBinding((RelativeLayout) rootView,
          binding_incHubPlacementHighestFloorPanel, binding_incPlace, ivClose, rlHeaderContainer,
          tvHeader, tvSubHeader);
    }
    // id still holds the value from the lookup that broke out, so a missing tvHeader gives a
    // message ending in id/tvHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
