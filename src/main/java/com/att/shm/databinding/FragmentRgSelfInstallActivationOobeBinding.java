/*
 * Holds typed references to the views of the fragment_rg_self_install_activation_oobe layout, a
 * RelativeLayout root with one GatewayPairingSuccessFailureView child. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks the child up by id and then calls the
 * private constructor, so bind is the only path that creates an instance.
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
import com.att.shm.userInterfaceElements.GatewayPairingSuccessFailureView;

public final class FragmentRgSelfInstallActivationOobeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GatewayPairingSuccessFailureView customLoadingScreen;

  private FragmentRgSelfInstallActivationOobeBinding(@NonNull RelativeLayout rootView,
      @NonNull GatewayPairingSuccessFailureView customLoadingScreen) {
    this.rootView = rootView;
    this.customLoadingScreen = customLoadingScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgSelfInstallActivationOobeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root takes no layout params from a
    // parent and the caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallActivationOobeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; a non-null parent only shapes its layout params.
    // Attaching is done by addView, which needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_activation_oobe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallActivationOobeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      GatewayPairingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, R.id.customLoadingScreen);
      if (customLoadingScreen == null) {
        id = R.id.customLoadingScreen;
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentRgSelfInstallActivationOobeBinding((RelativeLayout) rootView,
          customLoadingScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the view by its full resource name, of the form
    // package:id/customLoadingScreen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
