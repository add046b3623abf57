/*
 * Wraps the expanded outage map layout: a RelativeLayout root holding a nested banner binding, a
 * MapView, a frame, an image view, an area container and two text views. inflate creates the tree
 * and calls bind, which finds each child in field order. bind builds the nested
 * OutageOrAppointmentContextualBannerBinding from the cvContainer view as soon as that view is
 * found. It constructs the instance only when all seven children are present. The first absent id
 * aborts binding with a NullPointerException that names it.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.google.android.gms.maps.MapView;

public final class LayoutForyouExpandedViewOutageMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the banner binding built from the cvContainer view, not the view itself. The banner's
   * inner views are reached through it.
   */
  @NonNull
  public final OutageOrAppointmentContextualBannerBinding cvContainer;

  /**
   * Nothing in this class forwards lifecycle events to the MapView. Whoever owns the binding must
   * do so for the map to render.
   */
  @NonNull
  public final MapView fragmentGoogleMapExpandedView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivTransparent;

  @NonNull
  public final RelativeLayout rlOutageAreaContainer;

  @NonNull
  public final RegularTypefaceTextView tvLastUpdatedTime;

  @NonNull
  public final MediumTypefaceTextView tvOutageArea;

  private LayoutForyouExpandedViewOutageMapBinding(@NonNull RelativeLayout rootView,
      @NonNull OutageOrAppointmentContextualBannerBinding cvContainer,
      @NonNull MapView fragmentGoogleMapExpandedView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivTransparent, @NonNull RelativeLayout rlOutageAreaContainer,
      @NonNull RegularTypefaceTextView tvLastUpdatedTime,
      @NonNull MediumTypefaceTextView tvOutageArea) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.fragmentGoogleMapExpandedView = fragmentGoogleMapExpandedView;
    this.frameLayout = frameLayout;
    this.ivTransparent = ivTransparent;
    this.rlOutageAreaContainer = rlOutageAreaContainer;
    this.tvLastUpdatedTime = tvLastUpdatedTime;
    this.tvOutageArea = tvOutageArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForyouExpandedViewOutageMapBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForyouExpandedViewOutageMapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, which keeps the returned view as the layout root for
    // bind's cast while parent still supplies layout params. addView attaches it below when asked,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_foryou_expanded_view_outage_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForyouExpandedViewOutageMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The nested banner is the first lookup, so a missing cvContainer is reported before any
      // other missing view.
      id = R.id.cvContainer;
      View cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }
      // Built before the remaining lookups. If a later view is missing, this binding is discarded
      // and the throw below names that later id. If the nested bind itself throws, that exception
      // leaves this method instead.
      OutageOrAppointmentContextualBannerBinding binding_cvContainer = OutageOrAppointmentContextualBannerBinding.bind(cvContainer);

      id = R.id.fragmentGoogleMapExpandedView;
      MapView fragmentGoogleMapExpandedView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoogleMapExpandedView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivTransparent;
      ImageView ivTransparent = ViewBindings.findChildViewById(rootView, id);
      if (ivTransparent == null) {
        break missingId;
      }

      id = R.id.rlOutageAreaContainer;
      RelativeLayout rlOutageAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlOutageAreaContainer == null) {
        break missingId;
      }

      id = R.id.tvLastUpdatedTime;
      RegularTypefaceTextView tvLastUpdatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdatedTime == null) {
        break missingId;
      }

      id = R.id.tvOutageArea;
      MediumTypefaceTextView tvOutageArea = ViewBindings.findChildViewById(rootView, id);
      if (tvOutageArea == null) {
        break missingId;
      }

      return new LayoutForyouExpandedViewOutageMapBinding((RelativeLayout) rootView,
          binding_cvContainer, fragmentGoogleMapExpandedView, frameLayout, ivTransparent,
          rlOutageAreaContainer, tvLastUpdatedTime, tvOutageArea);
    }
    // Reached only through a break, with id holding the last id tried. For example, if
    // tvLastUpdatedTime is missing, id is R.id.tvLastUpdatedTime and the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
