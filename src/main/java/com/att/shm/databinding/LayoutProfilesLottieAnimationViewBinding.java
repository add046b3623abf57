/*
 * Binds the profiles animation layout to typed final fields. The layout is a RelativeLayout
 * holding three BubbleLottieAnimationView views, two LottieAnimationView views and two
 * LinearLayout containers. inflate reads the layout and passes its root to bind, which resolves
 * the seven child ids in declaration order. At the first one missing, bind throws a
 * NullPointerException whose message carries that id's resource name. Only when all seven are
 * found is the root cast and the private constructor called, so every instance holds non-null
 * views.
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
import com.att.shm.userInterfaceElements.BubbleLottieAnimationView;

public final class LayoutProfilesLottieAnimationViewBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BubbleLottieAnimationView lavSkeletonFirstBubble;

  @NonNull
  public final BubbleLottieAnimationView lavSkeletonSecondBubble;

  @NonNull
  public final LottieAnimationView lavSkeletonSecondBubbleBar;

  @NonNull
  public final BubbleLottieAnimationView lavSkeletonThirdBubble;

  @NonNull
  public final LottieAnimationView lavSkeletonThirdBubbleBar;

  @NonNull
  public final LinearLayout llSecondBubbleContainer;

  @NonNull
  public final LinearLayout llThirdBubbleContainer;

  /**
   * Only bind calls this, and only with views it has already checked for null; the fields are
   * final, so a binding stays tied to one inflated tree.
   */
  private LayoutProfilesLottieAnimationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BubbleLottieAnimationView lavSkeletonFirstBubble,
      @NonNull BubbleLottieAnimationView lavSkeletonSecondBubble,
      @NonNull LottieAnimationView lavSkeletonSecondBubbleBar,
      @NonNull BubbleLottieAnimationView lavSkeletonThirdBubble,
      @NonNull LottieAnimationView lavSkeletonThirdBubbleBar,
      @NonNull LinearLayout llSecondBubbleContainer, @NonNull LinearLayout llThirdBubbleContainer) {
    this.rootView = rootView;
    this.lavSkeletonFirstBubble = lavSkeletonFirstBubble;
    this.lavSkeletonSecondBubble = lavSkeletonSecondBubble;
    this.lavSkeletonSecondBubbleBar = lavSkeletonSecondBubbleBar;
    this.lavSkeletonThirdBubble = lavSkeletonThirdBubble;
    this.lavSkeletonThirdBubbleBar = lavSkeletonThirdBubbleBar;
    this.llSecondBubbleContainer = llSecondBubbleContainer;
    this.llThirdBubbleContainer = llThirdBubbleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfilesLottieAnimationViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfilesLottieAnimationViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told false so it returns the layout's own root, not parent. The parent, if any,
    // only supplies layout parameters here, and the addView below does the attaching. A null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_profiles_lottie_animation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfilesLottieAnimationViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error. If both bubble bars are absent, the lookup for
      // lavSkeletonSecondBubbleBar breaks first, so the message names that id and the third-bubble
      // bar is never checked.
      id = R.id.lavSkeletonFirstBubble;
      BubbleLottieAnimationView lavSkeletonFirstBubble = ViewBindings.findChildViewById(rootView, id);
      if (lavSkeletonFirstBubble == null) {
        break missingId;
      }

      id = R.id.lavSkeletonSecondBubble;
      BubbleLottieAnimationView lavSkeletonSecondBubble = ViewBindings.findChildViewById(rootView, id);
      if (lavSkeletonSecondBubble == null) {
        break missingId;
      }

      id = R.id.lavSkeletonSecondBubbleBar;
      LottieAnimationView lavSkeletonSecondBubbleBar = ViewBindings.findChildViewById(rootView, id);
      if (lavSkeletonSecondBubbleBar == null) {
        break missingId;
      }

      id = R.id.lavSkeletonThirdBubble;
      BubbleLottieAnimationView lavSkeletonThirdBubble = ViewBindings.findChildViewById(rootView, id);
      if (lavSkeletonThirdBubble == null) {
        break missingId;
      }

      id = R.id.lavSkeletonThirdBubbleBar;
      LottieAnimationView lavSkeletonThirdBubbleBar = ViewBindings.findChildViewById(rootView, id);
      if (lavSkeletonThirdBubbleBar == null) {
        break missingId;
      }

      id = R.id.llSecondBubbleContainer;
      LinearLayout llSecondBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSecondBubbleContainer == null) {
        break missingId;
      }

      id = R.id.llThirdBubbleContainer;
      LinearLayout llThirdBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llThirdBubbleContainer == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups, so a missing view is reported before a
      // wrong root type would raise ClassCastException.
      return new LayoutProfilesLottieAnimationViewBinding((RelativeLayout) rootView,
          lavSkeletonFirstBubble, lavSkeletonSecondBubble, lavSkeletonSecondBubbleBar,
          lavSkeletonThirdBubble, lavSkeletonThirdBubbleBar, llSecondBubbleContainer,
          llThirdBubbleContainer);
    }
    // getResourceName turns the integer id into its package:type/entry name, which the message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
