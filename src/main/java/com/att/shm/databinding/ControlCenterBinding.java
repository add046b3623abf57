/*
 * Binds the control_center layout, whose root is a LinearLayout, into typed fields for its header
 * texts, page-control component and ViewPager2. inflate builds the layout and passes the root to
 * bind. bind looks up each child by id and either returns a complete binding or throws, naming the
 * first missing id. llControlCenter and getRoot refer to the same root object.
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
import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomPageControlComponent;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class ControlCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root instead of finding a child.
   */
  @NonNull
  public final LinearLayout llControlCenter;

  @NonNull
  public final CustomPageControlComponent tabAppShortcutsContainer;

  @NonNull
  public final MediumTypefaceTextView tvControlCenter;

  @NonNull
  public final BoldTypefaceTextView tvNetworkHeader;

  @NonNull
  public final ViewPager2 vpAppShortcutsContainer;

  private ControlCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llControlCenter,
      @NonNull CustomPageControlComponent tabAppShortcutsContainer,
      @NonNull MediumTypefaceTextView tvControlCenter,
      @NonNull BoldTypefaceTextView tvNetworkHeader,
      @NonNull ViewPager2 vpAppShortcutsContainer) {
    this.rootView = rootView;
    this.llControlCenter = llControlCenter;
    this.tabAppShortcutsContainer = tabAppShortcutsContainer;
    this.tvControlCenter = tvControlCenter;
    this.tvNetworkHeader = tvNetworkHeader;
    this.vpAppShortcutsContainer = vpAppShortcutsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned View is the layout root. Any requested
    // attach happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.control_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // A break leaves id naming the view that was not found. The root cast comes first here, so a
    // root that is not a LinearLayout fails with ClassCastException before any lookup is tried.
    missingId: {
      LinearLayout llControlCenter = (LinearLayout) rootView;

      id = R.id.tabAppShortcutsContainer;
      CustomPageControlComponent tabAppShortcutsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabAppShortcutsContainer == null) {
        break missingId;
      }

      id = R.id.tvControlCenter;
      MediumTypefaceTextView tvControlCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvControlCenter == null) {
        break missingId;
      }

      id = R.id.tvNetworkHeader;
      BoldTypefaceTextView tvNetworkHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkHeader == null) {
        break missingId;
      }

      id = R.id.vpAppShortcutsContainer;
      ViewPager2 vpAppShortcutsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpAppShortcutsContainer == null) {
        break missingId;
      }

      return new ControlCenterBinding((LinearLayout) rootView, llControlCenter, tabAppShortcutsContainer,
          tvControlCenter, tvNetworkHeader, vpAppShortcutsContainer);
    }
    // Reached only through a break, so id always holds the id that failed, and the message reports
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
