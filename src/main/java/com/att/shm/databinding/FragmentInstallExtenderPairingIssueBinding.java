/*
 * Binds the extender pairing-issue layout, which has a RelativeLayout root, exposing a retry
 * button and a bold description label. inflate builds the layout and passes its root to bind. bind
 * checks that both views exist and throws, naming the first missing ID, otherwise.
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
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class FragmentInstallExtenderPairingIssueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnTryAgain;

  @NonNull
  public final BoldTypefaceTextView tvPairingIssueDesc;

  private FragmentInstallExtenderPairingIssueBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnTryAgain, @NonNull BoldTypefaceTextView tvPairingIssueDesc) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.tvPairingIssueDesc = tvPairingIssueDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallExtenderPairingIssueBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallExtenderPairingIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned root, not the parent, goes to bind; attaching is done
    // afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_install_extender_pairing_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallExtenderPairingIssueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnTryAgain;
      PrimaryButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      // This lookup runs only once btnTryAgain has been found, so if both views are missing, only
      // btnTryAgain is named in the exception.
      id = R.id.tvPairingIssueDesc;
      BoldTypefaceTextView tvPairingIssueDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPairingIssueDesc == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new FragmentInstallExtenderPairingIssueBinding((RelativeLayout) rootView, btnTryAgain,
          tvPairingIssueDesc);
    }
    // id still holds whichever of the two IDs failed, and that ID is resolved to its full resource
    // name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
