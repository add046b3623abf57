/*
 * Binds the fragment_extender_cancel layout, whose root is a FrameLayout, to six typed view
 * fields. inflate creates the tree and passes its root to bind, which finds each required child by
 * id and builds the instance through the private constructor. No included layouts are nested here.
 * Fields are final and set once, and bind throws on the first view it cannot find.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentExtenderCancelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  @NonNull
  public final SecondaryButton extenderOrderCancel;

  @NonNull
  public final LinearLayout svScrollContents;

  @NonNull
  public final RegularTypefaceTextView tvNoteText;

  @NonNull
  public final RegularTypefaceTextView tvServiceStatus;

  @NonNull
  public final MediumTypefaceTextView tvStatus;

  private FragmentExtenderCancelBinding(@NonNull FrameLayout rootView,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen,
      @NonNull SecondaryButton extenderOrderCancel, @NonNull LinearLayout svScrollContents,
      @NonNull RegularTypefaceTextView tvNoteText,
      @NonNull RegularTypefaceTextView tvServiceStatus,
      @NonNull MediumTypefaceTextView tvStatus) {
    this.rootView = rootView;
    this.customLoadingScreen = customLoadingScreen;
    this.extenderOrderCancel = extenderOrderCancel;
    this.svScrollContents = svScrollContents;
    this.tvNoteText = tvNoteText;
    this.tvServiceStatus = tvServiceStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtenderCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; passing parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_extender_cancel, parent, false);
    // parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderCancelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and id is updated before each, so a layout missing both
      // tvNoteText and tvStatus reports only tvNoteText.
      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      id = R.id.extenderOrderCancel;
      // The result is assigned to a SecondaryButton, so a view with this id of an unrelated class
      // fails here with ClassCastException rather than breaking out of the block.
      SecondaryButton extenderOrderCancel = ViewBindings.findChildViewById(rootView, id);
      if (extenderOrderCancel == null) {
        break missingId;
      }

      id = R.id.svScrollContents;
      LinearLayout svScrollContents = ViewBindings.findChildViewById(rootView, id);
      if (svScrollContents == null) {
        break missingId;
      }

      id = R.id.tvNoteText;
      RegularTypefaceTextView tvNoteText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteText == null) {
        break missingId;
      }

      id = R.id.tvServiceStatus;
      RegularTypefaceTextView tvServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceStatus == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      MediumTypefaceTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views.
      return new FragmentExtenderCancelBinding((FrameLayout) rootView, customLoadingScreen,
          extenderOrderCancel, svScrollContents, tvNoteText, tvServiceStatus, tvStatus);
    }
    // The name comes back as package:type/entry, such as one ending in "id/tvStatus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
