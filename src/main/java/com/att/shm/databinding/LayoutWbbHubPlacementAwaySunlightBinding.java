/*
 * Binds a LinearLayout panel holding one medium-weight text view, exposing the root both as
 * getRoot and as llMyPlanPanel. inflate builds the view tree and then defers to bind. bind casts
 * the root for the panel and looks up the single child by id. If that child is absent, bind throws
 * instead of returning a partial binding.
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

public final class LayoutWbbHubPlacementAwaySunlightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView; the two are interchangeable.
   */
  @NonNull
  public final LinearLayout llMyPlanPanel;

  @NonNull
  public final MediumTypefaceTextView tvISPPackageName;

  private LayoutWbbHubPlacementAwaySunlightBinding(@NonNull LinearLayout rootView,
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
  public static LayoutWbbHubPlacementAwaySunlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWbbHubPlacementAwaySunlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so that the returned view is the panel itself
    // rather than the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_wbb_hub_placement_away_sunlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWbbHubPlacementAwaySunlightBinding bind(@NonNull View rootView) {
    // The root layout itself is the plan panel.
    LinearLayout llMyPlanPanel = (LinearLayout) rootView;

    // The panel comes from the cast above rather than a lookup, because
    // ViewBindings.findChildViewById searches only the views below the root and would not return
    // the root itself.
    int id;
    missingId: {
      id = R.id.tvISPPackageName;
      MediumTypefaceTextView tvISPPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvISPPackageName == null) {
        break missingId;
      }

      // Passing rootView twice makes getRoot and llMyPlanPanel return the same object.
      return new LayoutWbbHubPlacementAwaySunlightBinding((LinearLayout) rootView, llMyPlanPanel,
          tvISPPackageName);
    }
    // The only possible miss here is tvISPPackageName, so the message always names that id, in a
    // form such as package:id/tvISPPackageName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
