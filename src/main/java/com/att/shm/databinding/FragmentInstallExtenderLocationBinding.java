/*
 * Binds the install-extender location layout, which has a RelativeLayout root, exposing a single
 * FrameLayout slot, childFragmentContainer. bind fails with a named exception if that slot is
 * absent.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;

public final class FragmentInstallExtenderLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout childFragmentContainer;

  private FragmentInstallExtenderLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout childFragmentContainer) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallExtenderLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallExtenderLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout root; when attachToParent is true, the
    // root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.fragment_install_extender_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallExtenderLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID is child_fragment_container, but the field is named
      // childFragmentContainer; the message below uses the resource name, not the field name.
      id = R.id.child_fragment_container;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      return new FragmentInstallExtenderLocationBinding((RelativeLayout) rootView,
          childFragmentContainer);
    }
    // Reached only when the container lookup fails, and reports its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
