/*
 * Binds the fragment_wbb_signal_check layout, whose single required child is a
 * WBBPairingSuccessFailureView. inflate creates the tree and calls bind, which returns an instance
 * only when that child is found and otherwise throws a NullPointerException naming it.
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
import com.att.shm.userInterfaceElements.WBBPairingSuccessFailureView;

public final class FragmentWbbSignalCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WBBPairingSuccessFailureView customLoadingScreen;

  private FragmentWbbSignalCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull WBBPairingSuccessFailureView customLoadingScreen) {
    this.rootView = rootView;
    this.customLoadingScreen = customLoadingScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWbbSignalCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWbbSignalCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wbb_signal_check, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWbbSignalCheckBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, id can only hold customLoadingScreen's id when the block is left by break.
    missingId: {
      id = R.id.customLoadingScreen;
      WBBPairingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new FragmentWbbSignalCheckBinding((RelativeLayout) rootView, customLoadingScreen);
    }
    // The message ends with the resource name, in package:type/entry form, of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
