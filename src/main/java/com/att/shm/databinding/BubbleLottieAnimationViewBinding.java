/*
 * Wraps the bubble_lottie_animation_view layout, whose LinearLayout root must contain one
 * LottieAnimationView found by ID. inflate builds the tree and hands it to bind, which returns a
 * binding holding the root and that animation view, or throws a NullPointerException naming the
 * missing ID.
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

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;

public final class BubbleLottieAnimationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lavSkeletonBubble;

  private BubbleLottieAnimationViewBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lavSkeletonBubble) {
    this.rootView = rootView;
    this.lavSkeletonBubble = lavSkeletonBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleLottieAnimationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleLottieAnimationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root rather than the parent reaches bind;
    // when the flag is true the root is added to the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.bubble_lottie_animation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleLottieAnimationViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.lavSkeletonBubble;
      LottieAnimationView lavSkeletonBubble = ViewBindings.findChildViewById(rootView, id);
      if (lavSkeletonBubble == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails on this cast, even after the animation view was
      // found.
      return new BubbleLottieAnimationViewBinding((LinearLayout) rootView, lavSkeletonBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
