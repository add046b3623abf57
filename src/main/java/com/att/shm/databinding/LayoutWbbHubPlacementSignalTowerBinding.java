/*
 * Binds a LinearLayout holding two text views, a regular-weight help link and a medium-weight help
 * text. Callers reach bind either through inflate or directly with an existing view. bind fetches
 * the two children in a fixed order and stops at the first one missing, throwing with its resource
 * name. The resulting holder keeps final references, so later lookups are unnecessary.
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutWbbHubPlacementSignalTowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTypefaceTextView tvBestSignalHelpLink;

  @NonNull
  public final MediumTypefaceTextView tvBestSignalHelpText;

  /**
   * Reachable only from bind, after both children have been confirmed non-null.
   */
  private LayoutWbbHubPlacementSignalTowerBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTypefaceTextView tvBestSignalHelpLink,
      @NonNull MediumTypefaceTextView tvBestSignalHelpText) {
    this.rootView = rootView;
    this.tvBestSignalHelpLink = tvBestSignalHelpLink;
    this.tvBestSignalHelpText = tvBestSignalHelpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWbbHubPlacementSignalTowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller is responsible for adding getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWbbHubPlacementSignalTowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the inflater build matching layout params. Attaching
    // afterwards keeps root as the panel rather than the parent. attachToParent true with a null
    // parent is not a supported call.
    View root = inflater.inflate(R.layout.layout_wbb_hub_placement_signal_tower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWbbHubPlacementSignalTowerBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the value seen after a break is the id that failed.
    int id;
    missingId: {
      id = R.id.tvBestSignalHelpLink;
      // ViewBindings.findChildViewById walks the root's children in order and returns the first
      // match, so a duplicated id resolves to the earliest subtree.
      RegularTypefaceTextView tvBestSignalHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (tvBestSignalHelpLink == null) {
        break missingId;
      }

      id = R.id.tvBestSignalHelpText;
      MediumTypefaceTextView tvBestSignalHelpText = ViewBindings.findChildViewById(rootView, id);
      if (tvBestSignalHelpText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutWbbHubPlacementSignalTowerBinding((LinearLayout) rootView,
          tvBestSignalHelpLink, tvBestSignalHelpText);
    }
    // If the link is present but the help text is not, id is R.id.tvBestSignalHelpText and the
    // message ends with package:id/tvBestSignalHelpText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
