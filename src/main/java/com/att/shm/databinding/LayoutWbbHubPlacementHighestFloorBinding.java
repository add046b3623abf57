/*
 * Binds another LinearLayout panel with the same shape as the away-sunlight panel: the root
 * doubles as llMyPlanPanel, and one medium-weight text view is looked up beneath it. Either
 * inflate overload inflates the layout and then calls bind. bind either returns a complete holder
 * or throws naming the absent id.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class LayoutWbbHubPlacementHighestFloorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout llMyPlanPanel;

  @NonNull
  public final MediumTypefaceTextView tvISPPackageName;

  private LayoutWbbHubPlacementHighestFloorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMyPlanPanel, @NonNull MediumTypefaceTextView tvISPPackageName) {
    this.rootView = rootView;
    this.llMyPlanPanel = llMyPlanPanel;
    this.tvISPPackageName = tvISPPackageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWbbHubPlacementHighestFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWbbHubPlacementHighestFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, supplies layout params only; addView below attaches it so that root
    // stays the inflated panel. Asking to attach with a null parent is not supported.
    View root = inflater.inflate(R.layout.layout_wbb_hub_placement_highest_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWbbHubPlacementHighestFloorBinding bind(@NonNull View rootView) {
    // The root layout itself is the plan panel.
    LinearLayout llMyPlanPanel = (LinearLayout) rootView;

    // The root is not searched for by id: ViewBindings.findChildViewById checks only the
    // descendants of rootView, so the panel must come from the cast.
    int id;
    missingId: {
      id = R.id.tvISPPackageName;
      MediumTypefaceTextView tvISPPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvISPPackageName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException at the earlier cast,
      // before this point.
      return new LayoutWbbHubPlacementHighestFloorBinding((LinearLayout) rootView, llMyPlanPanel,
          tvISPPackageName);
    }
    // With one required child, a failure here always reports tvISPPackageName, as a resource name
    // of the form package:id/tvISPPackageName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
