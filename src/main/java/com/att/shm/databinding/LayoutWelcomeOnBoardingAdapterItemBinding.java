/*
 * Binds one onboarding page layout: a LinearLayout root holding a LottieAnimationView, a bold
 * header text view and a regular-weight message text view. Pages are created through inflate or
 * bound from an existing view, and both paths converge on bind. bind looks up the animation,
 * header and message in that order and gives up at the first one missing. The holder's final
 * fields let a caller set the animation and text without further lookups.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutWelcomeOnBoardingAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LottieAnimationView from the Lottie library, found by id like the text views.
   */
  @NonNull
  public final LottieAnimationView lavOverview;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  /**
   * Reached only from bind once all three children have been found.
   */
  private LayoutWelcomeOnBoardingAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lavOverview, @NonNull BoldTypefaceTextView tvHeader,
      @NonNull RegularTypefaceTextView tvMessage) {
    this.rootView = rootView;
    this.lavOverview = lavOverview;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelcomeOnBoardingAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the page is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelcomeOnBoardingAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent here contributes layout params only. addView below attaches it so that root is the
    // page, not the parent that inflate would return when attaching. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_welcome_on_boarding_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelcomeOnBoardingAdapterItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that a failure can be reported by name.
    int id;
    missingId: {
      id = R.id.lavOverview;
      // Lookups search only the descendants of rootView, in child order, and return the first
      // match.
      LottieAnimationView lavOverview = ViewBindings.findChildViewById(rootView, id);
      if (lavOverview == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutWelcomeOnBoardingAdapterItemBinding((LinearLayout) rootView, lavOverview,
          tvHeader, tvMessage);
    }
    // Example: with lavOverview and tvHeader present but tvMessage absent, id ends as
    // R.id.tvMessage. The exception text ends with a name of the form package:id/tvMessage.
    // getResourceName throws Resources.NotFoundException if the id is unknown to the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
