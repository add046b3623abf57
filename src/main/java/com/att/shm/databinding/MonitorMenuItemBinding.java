/*
 * Gives typed access to the views of the monitor_menu_item layout: a RelativeLayout root with a
 * marker view, an icon, a category text and a number text. Both inflate overloads inflate without
 * attaching and then delegate to bind. bind finds the four children in a fixed order and
 * constructs only when all are present; otherwise it throws NullPointerException naming the first
 * absent one.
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

public final class MonitorMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View idMarker;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MediumTypefaceTextView tvCategory;

  @NonNull
  public final RegularTypefaceTextView tvNumber;

  private MonitorMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull View idMarker,
      @NonNull ImageView ivIcon, @NonNull MediumTypefaceTextView tvCategory,
      @NonNull RegularTypefaceTextView tvNumber) {
    this.rootView = rootView;
    this.idMarker = idMarker;
    this.ivIcon = ivIcon;
    this.tvCategory = tvCategory;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitorMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout parameters for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching is done below by addView, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.monitor_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorMenuItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break lands after this block with id still set to the lookup that failed. For example, a
    // layout lacking both ivIcon and tvNumber reports ivIcon, because ivIcon is checked first.
    missingId: {
      id = R.id.idMarker;
      View idMarker = ViewBindings.findChildViewById(rootView, id);
      if (idMarker == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      MediumTypefaceTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      RegularTypefaceTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout and throws ClassCastException otherwise.
      return new MonitorMenuItemBinding((RelativeLayout) rootView, idMarker, ivIcon, tvCategory,
          tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
