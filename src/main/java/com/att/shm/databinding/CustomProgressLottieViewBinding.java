/*
 * Wraps the progress Lottie layout so callers reach its overlay, two animation views and
 * background view through typed fields instead of repeated lookups. Callers either inflate the
 * layout, which always ends in bind, or call bind on a view they already hold. bind looks each
 * required child up in a fixed order and throws on the first one missing, so a built instance
 * never holds a null field. The root is exposed twice, through getRoot and as llProgressLottie.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;

public final class CustomProgressLottieViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout flProgressOverlay;

  @NonNull
  public final LottieAnimationView lavComplete;

  @NonNull
  public final LottieAnimationView lavProgress;

  @NonNull
  public final LinearLayout llProgressLottie;

  @NonNull
  public final View progressBackground;

  private CustomProgressLottieViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout flProgressOverlay, @NonNull LottieAnimationView lavComplete,
      @NonNull LottieAnimationView lavProgress, @NonNull LinearLayout llProgressLottie,
      @NonNull View progressBackground) {
    this.rootView = rootView;
    this.flProgressOverlay = flProgressOverlay;
    this.lavComplete = lavComplete;
    this.lavProgress = lavProgress;
    this.llProgressLottie = llProgressLottie;
    this.progressBackground = progressBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressLottieViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressLottieViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without adding the view; the optional
    // addView below then attaches it. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_progress_lottie_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressLottieViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so when a lookup yields null and the block is left,
    // the message below names exactly that view; a missing lavProgress, for example, gives a name
    // ending in id/lavProgress.
    missingId: {
      id = R.id.flProgressOverlay;
      RelativeLayout flProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flProgressOverlay == null) {
        break missingId;
      }

      id = R.id.lavComplete;
      LottieAnimationView lavComplete = ViewBindings.findChildViewById(rootView, id);
      if (lavComplete == null) {
        break missingId;
      }

      id = R.id.lavProgress;
      LottieAnimationView lavProgress = ViewBindings.findChildViewById(rootView, id);
      if (lavProgress == null) {
        break missingId;
      }

      // The root itself serves as this view, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout llProgressLottie = (LinearLayout) rootView;

      id = R.id.progressBackground;
      View progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      return new CustomProgressLottieViewBinding((LinearLayout) rootView, flProgressOverlay,
          lavComplete, lavProgress, llProgressLottie, progressBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
