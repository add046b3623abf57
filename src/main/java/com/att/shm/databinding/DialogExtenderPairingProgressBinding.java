/*
 * Wraps the dialog_extender_pairing_progress layout, exposing a progress bar, a description text
 * and a title as typed fields. inflate creates the tree and hands its root to bind. bind looks up
 * the three children in order and calls the private constructor only when none is missing;
 * otherwise it throws a NullPointerException naming the first one not found.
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
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogExtenderPairingProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomProgressBar cpbPairingProgress;

  @NonNull
  public final RegularTypefaceTextView tvPairingDescription;

  @NonNull
  public final MediumTypefaceTextView tvTitle;

  private DialogExtenderPairingProgressBinding(@NonNull LinearLayout rootView,
      @NonNull CustomProgressBar cpbPairingProgress,
      @NonNull RegularTypefaceTextView tvPairingDescription,
      @NonNull MediumTypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.cpbPairingProgress = cpbPairingProgress;
    this.tvPairingDescription = tvPairingDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExtenderPairingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree, which the caller can add to a container later through getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExtenderPairingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params fit it. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_extender_pairing_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExtenderPairingProgressBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.cpbPairingProgress;
      CustomProgressBar cpbPairingProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpbPairingProgress == null) {
        break missingId;
      }

      id = R.id.tvPairingDescription;
      RegularTypefaceTextView tvPairingDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPairingDescription == null) {
        break missingId;
      }

      // If the progress bar and description exist but this title does not, id holds R.id.tvTitle
      // and the exception names it.
      id = R.id.tvTitle;
      MediumTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogExtenderPairingProgressBinding((LinearLayout) rootView, cpbPairingProgress,
          tvPairingDescription, tvTitle);
    }
    // Converts the id left by the break into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
