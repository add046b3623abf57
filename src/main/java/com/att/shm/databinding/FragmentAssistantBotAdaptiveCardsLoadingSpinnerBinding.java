/*
 * Wraps a layout whose root is a RelativeLayout with seven child views: a FrameLayout, two
 * ImageViews, a LottieAnimationView, a LinearLayout and two styled text views. Inflating through
 * either overload leads into bind, which resolves each child by id in a fixed order and constructs
 * the holder only when all seven are found. The first missing id stops the search and is reported
 * in a NullPointerException.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentAssistantBotAdaptiveCardsLoadingSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final ImageView ivAssistantImage;

  @NonNull
  public final ImageView ivLoadingGif;

  /**
   * Typed as LottieAnimationView, so a view with this id of another class fails the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView laIcon;

  @NonNull
  public final LinearLayout llAssistantAnswers;

  @NonNull
  public final MediumTypefaceTextView tvAssistantAnswers;

  @NonNull
  public final RegularTypefaceTextView tvAssistantName;

  private FragmentAssistantBotAdaptiveCardsLoadingSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flIcon, @NonNull ImageView ivAssistantImage,
      @NonNull ImageView ivLoadingGif, @NonNull LottieAnimationView laIcon,
      @NonNull LinearLayout llAssistantAnswers, @NonNull MediumTypefaceTextView tvAssistantAnswers,
      @NonNull RegularTypefaceTextView tvAssistantName) {
    this.rootView = rootView;
    this.flIcon = flIcon;
    this.ivAssistantImage = ivAssistantImage;
    this.ivLoadingGif = ivLoadingGif;
    this.laIcon = laIcon;
    this.llAssistantAnswers = llAssistantAnswers;
    this.tvAssistantAnswers = tvAssistantAnswers;
    this.tvAssistantName = tvAssistantName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsLoadingSpinnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsLoadingSpinnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added with addView only on request, so the parent
    // only supplies layout params; true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_loading_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsLoadingSpinnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the next id before searching for it, so when a lookup fails, id names
    // exactly that view. For example, if flIcon, ivAssistantImage and ivLoadingGif are found but
    // laIcon is not, the break leaves id as R.id.laIcon, and the three later views are never
    // searched.
    missingId: {
      id = R.id.flIcon;
      FrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.ivAssistantImage;
      ImageView ivAssistantImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistantImage == null) {
        break missingId;
      }

      id = R.id.ivLoadingGif;
      ImageView ivLoadingGif = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingGif == null) {
        break missingId;
      }

      id = R.id.laIcon;
      LottieAnimationView laIcon = ViewBindings.findChildViewById(rootView, id);
      if (laIcon == null) {
        break missingId;
      }

      id = R.id.llAssistantAnswers;
      LinearLayout llAssistantAnswers = ViewBindings.findChildViewById(rootView, id);
      if (llAssistantAnswers == null) {
        break missingId;
      }

      id = R.id.tvAssistantAnswers;
      MediumTypefaceTextView tvAssistantAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantAnswers == null) {
        break missingId;
      }

      id = R.id.tvAssistantName;
      RegularTypefaceTextView tvAssistantName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantName == null) {
        break missingId;
      }

      // Reached only after all seven lookups have succeeded, so every field passed here is
      // non-null; the cast requires a RelativeLayout root.
      return new FragmentAssistantBotAdaptiveCardsLoadingSpinnerBinding((RelativeLayout) rootView,
          flIcon, ivAssistantImage, ivLoadingGif, laIcon, llAssistantAnswers, tvAssistantAnswers,
          tvAssistantName);
    }
    // The id left over from the failed step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
