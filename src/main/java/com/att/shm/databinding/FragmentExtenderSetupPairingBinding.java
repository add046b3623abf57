/*
 * Binds the pairing layout, whose root is a RelativeLayout, to an object exposing one required
 * child, customLoadingScreen. inflate produces the root view and passes it to bind. bind either
 * finds that child and builds the binding, or throws a NullPointerException naming the missing id.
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
import com.att.shm.userInterfaceElements.ExtenderPairingSuccessFailureView;

public final class FragmentExtenderSetupPairingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtenderPairingSuccessFailureView customLoadingScreen;

  private FragmentExtenderSetupPairingBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtenderPairingSuccessFailureView customLoadingScreen) {
    this.rootView = rootView;
    this.customLoadingScreen = customLoadingScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtenderSetupPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderSetupPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than parent, while parent still shapes
    // the root's layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_extender_setup_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderSetupPairingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one lookup can fail here, so reaching the code after this block always means
    // customLoadingScreen was not found.
    missingId: {
      id = R.id.customLoadingScreen;
      ExtenderPairingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new FragmentExtenderSetupPairingBinding((RelativeLayout) rootView, customLoadingScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
