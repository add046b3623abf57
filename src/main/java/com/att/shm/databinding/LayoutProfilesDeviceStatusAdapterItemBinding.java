/*
 * Binds the seven views of the profiles device-status item layout to typed final fields, so
 * callers reach them without repeated id searches. Either inflate overload reads the layout
 * resource and hands its root to bind. bind looks up each child id in a fixed order and stops at
 * the first one not found, throwing a NullPointerException that names it. Otherwise it casts the
 * root to FrameLayout and passes every found view to the private constructor, so each instance
 * holds only non-null views.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutProfilesDeviceStatusAdapterItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivProfileAddNewIcon;

  @NonNull
  public final LinearLayout llProfileInfoContainer;

  @NonNull
  public final LinearLayout llProfilesContainer;

  @NonNull
  public final LinearLayout llProfilesItemBackground;

  @NonNull
  public final BoldTypefaceTextView tvProfileInitial;

  @NonNull
  public final MediumTypefaceTextView tvProfileName;

  @NonNull
  public final RegularTypefaceTextView tvProfileStatus;

  private LayoutProfilesDeviceStatusAdapterItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivProfileAddNewIcon, @NonNull LinearLayout llProfileInfoContainer,
      @NonNull LinearLayout llProfilesContainer, @NonNull LinearLayout llProfilesItemBackground,
      @NonNull BoldTypefaceTextView tvProfileInitial, @NonNull MediumTypefaceTextView tvProfileName,
      @NonNull RegularTypefaceTextView tvProfileStatus) {
    this.rootView = rootView;
    this.ivProfileAddNewIcon = ivProfileAddNewIcon;
    this.llProfileInfoContainer = llProfileInfoContainer;
    this.llProfilesContainer = llProfilesContainer;
    this.llProfilesItemBackground = llProfilesItemBackground;
    this.tvProfileInitial = tvProfileInitial;
    this.tvProfileName = tvProfileName;
    this.tvProfileStatus = tvProfileStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfilesDeviceStatusAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a container and
    // is attached nowhere; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfilesDeviceStatusAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps root as the layout's own top view.
    // With true, LayoutInflater would return the parent instead, and bind would search the wrong
    // tree. The parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_profiles_device_status_adapter_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfilesDeviceStatusAdapterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so it names the view being checked when the block is left.
      // For example, if the first five views resolve but tvProfileName does not, id is
      // R.id.tvProfileName and the message ends with its package:type/entry resource name.
      id = R.id.ivProfileAddNewIcon;
      ImageView ivProfileAddNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAddNewIcon == null) {
        break missingId;
      }

      id = R.id.llProfileInfoContainer;
      LinearLayout llProfileInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProfileInfoContainer == null) {
        break missingId;
      }

      id = R.id.llProfilesContainer;
      LinearLayout llProfilesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProfilesContainer == null) {
        break missingId;
      }

      id = R.id.llProfilesItemBackground;
      LinearLayout llProfilesItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (llProfilesItemBackground == null) {
        break missingId;
      }

      id = R.id.tvProfileInitial;
      BoldTypefaceTextView tvProfileInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileInitial == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      MediumTypefaceTextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tvProfileStatus;
      RegularTypefaceTextView tvProfileStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileStatus == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seven lookups succeed, so a missing view is
      // reported before a wrong root type would raise ClassCastException.
      return new LayoutProfilesDeviceStatusAdapterItemBinding((FrameLayout) rootView,
          ivProfileAddNewIcon, llProfileInfoContainer, llProfilesContainer,
          llProfilesItemBackground, tvProfileInitial, tvProfileName, tvProfileStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
