/*
 * Gives typed access to the three required views of the fragment_tech_tracker layout, whose root
 * must be a RelativeLayout. Each inflate overload builds the view tree and passes its root to
 * bind. bind looks up the progress bar, close button and WebView in that order and throws naming
 * the first one absent; only when all three are present does it call the private constructor.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomProgressBar;

public final class FragmentTechTrackerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final ImageView customToolbarCloseButton;

  @NonNull
  public final WebView wvTechTracker;

  private FragmentTechTrackerBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomProgressBar customProgressBar,
      @NonNull ImageView customToolbarCloseButton, @NonNull WebView wvTechTracker) {
    this.rootView = rootView;
    this.customProgressBar = customProgressBar;
    this.customToolbarCloseButton = customToolbarCloseButton;
    this.wvTechTracker = wvTechTracker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTechTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, then adds the root to parent itself when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentTechTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tech_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both customToolbarCloseButton and wvTechTracker were absent, the error would name
   * customToolbarCloseButton, since its check comes first.
   */
  @NonNull
  public static FragmentTechTrackerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id for the error below.
    int id;
    missingId: {
      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.customToolbarCloseButton;
      ImageView customToolbarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarCloseButton == null) {
        break missingId;
      }

      id = R.id.wvTechTracker;
      WebView wvTechTracker = ViewBindings.findChildViewById(rootView, id);
      if (wvTechTracker == null) {
        break missingId;
      }

      // Casting here throws ClassCastException when the root is not a RelativeLayout, even after
      // all three lookups have passed.
      return new FragmentTechTrackerBinding((RelativeLayout) rootView, customProgressBar,
          customToolbarCloseButton, wvTechTracker);
    }
    // Resolves the last ID tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
