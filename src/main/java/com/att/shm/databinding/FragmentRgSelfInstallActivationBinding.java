/*
 * Binds the self-install activation layout, whose only looked-up child is a
 * CustomLoadingSuccessFailureView under a RelativeLayout root. inflate creates the tree and bind
 * finds that single view, throwing a NullPointerException with its resource name when it is
 * absent.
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

public final class FragmentRgSelfInstallActivationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  /**
   * Private, so every instance is made by bind after the lookup succeeded.
   */
  private FragmentRgSelfInstallActivationBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentRgSelfInstallActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_activation, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallActivationBinding bind(@NonNull View rootView) {
    // When the view is missing, id holds the one that was not found.
    int id;
    // With a single lookup, any error from this block always names customLoadingScreen.
    missingId: {
      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentRgSelfInstallActivationBinding((RelativeLayout) rootView,
          customLoadingScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
