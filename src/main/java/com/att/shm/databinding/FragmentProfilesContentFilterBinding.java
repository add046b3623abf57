/*
 * Wraps the content-filter layout so callers reach its views through typed fields instead of
 * repeated lookups. inflate builds the view tree from the layout resource and passes its root to
 * bind, which finds the disclaimer text view and the Lottie animation view by id. Only a binding
 * with both views found is ever returned; a missing id ends bind with an exception instead.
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

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class FragmentProfilesContentFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTypefaceTextView bottomDisclaimer;

  @NonNull
  public final LottieAnimationView lavFilterScanning;

  private FragmentProfilesContentFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTypefaceTextView bottomDisclaimer,
      @NonNull LottieAnimationView lavFilterScanning) {
    this.rootView = rootView;
    this.bottomDisclaimer = bottomDisclaimer;
    this.lavFilterScanning = lavFilterScanning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilesContentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilesContentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind expects; attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_profiles_content_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilesContentFilterBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id left at the view not
    // found; for example, if the disclaimer exists but the animation view does not, the message
    // names lavFilterScanning.
    missingId: {
      id = R.id.bottomDisclaimer;
      MediumTypefaceTextView bottomDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (bottomDisclaimer == null) {
        break missingId;
      }

      id = R.id.lavFilterScanning;
      LottieAnimationView lavFilterScanning = ViewBindings.findChildViewById(rootView, id);
      if (lavFilterScanning == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even when
      // both children were found.
      return new FragmentProfilesContentFilterBinding((RelativeLayout) rootView, bottomDisclaimer,
          lavFilterScanning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
