/*
 * Binds the profile_selection layout, whose only required child is a
 * CustomOptionsMenuItemComponent, to a typed object with a LinearLayout root. The inflate methods
 * build the tree and then call bind. bind returns the binding, or throws a NullPointerException
 * naming the id when the child is absent.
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
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent;

public final class ProfileSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomOptionsMenuItemComponent customOptionsMenuComponent;

  private ProfileSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomOptionsMenuItemComponent customOptionsMenuComponent) {
    this.rootView = rootView;
    this.customOptionsMenuComponent = customOptionsMenuComponent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. It is attached only below, and only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.profile_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.customOptionsMenuComponent;
      CustomOptionsMenuItemComponent customOptionsMenuComponent = ViewBindings.findChildViewById(rootView, id);
      if (customOptionsMenuComponent == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated or supplied root is not a LinearLayout.
      return new ProfileSelectionBinding((LinearLayout) rootView, customOptionsMenuComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
