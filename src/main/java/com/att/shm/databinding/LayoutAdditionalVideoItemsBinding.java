/*
 * Wraps the view tree of the layout_additional_video_items layout so callers reach its root and
 * two text views through typed final fields instead of repeated lookups. Either inflate overload
 * creates the tree and hands it to bind, which checks each required child and builds the instance.
 * bind can also be called directly on a tree inflated elsewhere. The outer linear layout serves as
 * both the root and the llMyPlanPanel field.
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

/**
 * Binding for layout_additional_video_items.xml.
 */
public final class LayoutAdditionalVideoItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind casts the root itself rather than searching for it.
   */
  @NonNull
  public final LinearLayout llMyPlanPanel;

  @NonNull
  public final MediumTypefaceTextView tvISPPackageName;

  @NonNull
  public final RegularTypefaceTextView tvISPPackageSpeed;

  private LayoutAdditionalVideoItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMyPlanPanel, @NonNull MediumTypefaceTextView tvISPPackageName,
      @NonNull RegularTypefaceTextView tvISPPackageSpeed) {
    this.rootView = rootView;
    this.llMyPlanPanel = llMyPlanPanel;
    this.tvISPPackageName = tvISPPackageName;
    this.tvISPPackageSpeed = tvISPPackageSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdditionalVideoItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdditionalVideoItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not the parent;
    // parent still supplies layout params, and it must be non-null whenever attachToParent is true
    // because addView is called on it.
    View root = inflater.inflate(R.layout.layout_additional_video_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdditionalVideoItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so the root is cast directly; a root that
      // is not a LinearLayout throws ClassCastException.
      LinearLayout llMyPlanPanel = (LinearLayout) rootView;

      id = R.id.tvISPPackageName;
      MediumTypefaceTextView tvISPPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvISPPackageName == null) {
        break missingId;
      }

      id = R.id.tvISPPackageSpeed;
      RegularTypefaceTextView tvISPPackageSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvISPPackageSpeed == null) {
        break missingId;
      }

      return new LayoutAdditionalVideoItemsBinding((LinearLayout) rootView, llMyPlanPanel,
          tvISPPackageName, tvISPPackageSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
