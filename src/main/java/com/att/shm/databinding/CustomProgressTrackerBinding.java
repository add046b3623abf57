/*
 * Binds the four-step progress tracker layout, giving typed access to its four step progress bars
 * and to the root container. inflate creates the layout without attaching it, optionally adds it
 * to the parent, then hands it to bind. bind resolves the step bars in order 1 to 4 and throws
 * NullPointerException naming the first one absent.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;

public final class CustomProgressTrackerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbStep1;

  @NonNull
  public final ProgressBar pbStep2;

  @NonNull
  public final ProgressBar pbStep3;

  @NonNull
  public final ProgressBar pbStep4;

  @NonNull
  public final LinearLayout progressBar;

  private CustomProgressTrackerBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbStep1,
      @NonNull ProgressBar pbStep2, @NonNull ProgressBar pbStep3, @NonNull ProgressBar pbStep4,
      @NonNull LinearLayout progressBar) {
    this.rootView = rootView;
    this.pbStep1 = pbStep1;
    this.pbStep2 = pbStep2;
    this.pbStep3 = pbStep3;
    this.pbStep4 = pbStep4;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters here; attaching is done separately
    // so that a true attachToParent adds the view once. A null parent with attachToParent true
    // makes addView throw.
    View root = inflater.inflate(R.layout.custom_progress_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressTrackerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pbStep1;
      ProgressBar pbStep1 = ViewBindings.findChildViewById(rootView, id);
      if (pbStep1 == null) {
        break missingId;
      }

      id = R.id.pbStep2;
      ProgressBar pbStep2 = ViewBindings.findChildViewById(rootView, id);
      if (pbStep2 == null) {
        break missingId;
      }

      id = R.id.pbStep3;
      ProgressBar pbStep3 = ViewBindings.findChildViewById(rootView, id);
      if (pbStep3 == null) {
        break missingId;
      }

      id = R.id.pbStep4;
      ProgressBar pbStep4 = ViewBindings.findChildViewById(rootView, id);
      if (pbStep4 == null) {
        break missingId;
      }

      // progressBar is not a child lookup but the root cast to LinearLayout, so it and getRoot
      // return the same object.
      LinearLayout progressBar = (LinearLayout) rootView;

      return new CustomProgressTrackerBinding((LinearLayout) rootView, pbStep1, pbStep2, pbStep3,
          pbStep4, progressBar);
    }
    // Reached only through a break, so id is the step bar that was missing; getResourceName turns
    // it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
