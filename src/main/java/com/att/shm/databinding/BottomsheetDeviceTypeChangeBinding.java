/*
 * Gives typed access to the device-type-change bottom sheet, whose root is a CoordinatorLayout
 * holding a RecyclerView and a header. inflate creates the tree detached, adds it to the parent if
 * asked, and hands it to bind. bind looks up the list first and then the header, and throws with
 * the id of the first one it cannot find. The fields are fixed at construction.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.TreyHeader;

/** The ViewBinding class for bottomsheet_device_type_change layout. */
public final class BottomsheetDeviceTypeChangeBinding implements ViewBinding {
  /**
   * getRoot returns this view typed as a CoordinatorLayout, and the cast in bind requires the
   * layout's top element to be one.
   */
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final RecyclerView rvDeviceType;

  @NonNull public final TreyHeader trey;

  private BottomsheetDeviceTypeChangeBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvDeviceType,
      @NonNull TreyHeader trey) {
    this.rootView = rootView;
    this.rvDeviceType = rvDeviceType;
    this.trey = trey;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDeviceTypeChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDeviceTypeChangeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation, so parent only supplies layout params; the addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_device_type_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDeviceTypeChangeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one falls through to the exception.
    int id;
    missingId: {
      id = R.id.rvDeviceType;
      RecyclerView rvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceType == null) {
        break missingId;
      }

      // For example, if rvDeviceType was found but the header was not, id is R.id.trey when
      // control leaves the block, and the exception names that id.
      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a CoordinatorLayout.
      return new BottomsheetDeviceTypeChangeBinding((CoordinatorLayout) rootView, rvDeviceType,
          trey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
