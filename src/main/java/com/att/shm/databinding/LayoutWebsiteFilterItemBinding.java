/*
 * Binds one list-item layout: a RelativeLayout with two ImageViews, delete and imageView, and a
 * medium-weight text view named website. inflate produces the item and hands it to bind. bind
 * resolves the three children by id in a fixed order and builds the holder, or throws naming the
 * first absent id. Once the holder is built, the three final fields give direct access to those
 * views.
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

public final class LayoutWebsiteFilterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MediumTypefaceTextView website;

  /**
   * Private so that every instance comes from bind with all three views resolved.
   */
  private LayoutWebsiteFilterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView delete, @NonNull ImageView imageView,
      @NonNull MediumTypefaceTextView website) {
    this.rootView = rootView;
    this.delete = delete;
    this.imageView = imageView;
    this.website = website;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebsiteFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so any layout params written on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebsiteFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching separately lets a container supply layout params yet keeps
    // root as the item itself. attachToParent true expects a non-null parent.
    View root = inflater.inflate(R.layout.layout_website_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebsiteFilterItemBinding bind(@NonNull View rootView) {
    // Each lookup first writes its id here, so the exception below reports the view that stopped
    // the block.
    int id;
    missingId: {
      id = R.id.delete;
      // The first match among the root's children is returned, searching each child's subtree in
      // child order.
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.website;
      MediumTypefaceTextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new LayoutWebsiteFilterItemBinding((RelativeLayout) rootView, delete, imageView,
          website);
    }
    // If delete is found but imageView is not, id is R.id.imageView and website is skipped. The
    // message ends with a name of the form package:id/imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
