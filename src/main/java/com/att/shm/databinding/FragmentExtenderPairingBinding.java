/*
 * Binds the fragment_extender_pairing layout, whose only required child is a
 * CustomLoadingSuccessFailureView. The inflate overloads build the tree and pass its root to bind,
 * which checks for that one view and requires the root to be a RelativeLayout.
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
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;

public final class FragmentExtenderPairingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  private FragmentExtenderPairingBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen) {
    this.rootView = rootView;
    this.customLoadingScreen = customLoadingScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtenderPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. The
    // root, not parent, is what bind must receive, so attaching is done by hand, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_extender_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderPairingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      return new FragmentExtenderPairingBinding((RelativeLayout) rootView, customLoadingScreen);
    }
    // Reached only through the break, with id still equal to R.id.customLoadingScreen, the only
    // view that can be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
