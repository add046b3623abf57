/*
 * Binds a list row whose RelativeLayout root contains one CustomOptionsMenuItemComponent. bind
 * reuses the root itself as topRelativeLayout, looks the single child up by id, and throws with
 * that id's name if the child is missing.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent;

public final class ExtenderLocationListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through this field affect the view
   * returned by getRoot.
   */
  @NonNull
  public final RelativeLayout topRelativeLayout;

  @NonNull
  public final CustomOptionsMenuItemComponent tvLocationName;

  private ExtenderLocationListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout topRelativeLayout,
      @NonNull CustomOptionsMenuItemComponent tvLocationName) {
    this.rootView = rootView;
    this.topRelativeLayout = topRelativeLayout;
    this.tvLocationName = tvLocationName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtenderLocationListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtenderLocationListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.extender_location_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtenderLocationListRowBinding bind(@NonNull View rootView) {
    // The root view itself is the topRelativeLayout.
    RelativeLayout topRelativeLayout = (RelativeLayout) rootView;

    int id;
    // There is only one required lookup here. If it fails, id still holds R.id.tvLocationName and
    // the code after the block reports it.
    missingId: {
      id = R.id.tvLocationName;
      CustomOptionsMenuItemComponent tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as topRelativeLayout. A root
      // that is not a RelativeLayout has already failed on the earlier cast, before any lookup
      // ran.
      return new ExtenderLocationListRowBinding((RelativeLayout) rootView, topRelativeLayout,
          tvLocationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
