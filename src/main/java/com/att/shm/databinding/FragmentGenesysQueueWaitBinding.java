/*
 * Binds the five child views of R.layout.fragment_genesys_queue_wait, whose root must be a
 * RelativeLayout. An inflate overload inflates the layout and passes its root to bind. bind looks
 * up each child by ID in declaration order and returns a binding only when all five exist.
 * Otherwise it throws an error naming the first ID it could not find.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentGenesysQueueWaitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMessageGroup;

  /**
   * A Lottie animation view, so callers can drive playback through the typed field, for example by
   * starting or stopping it.
   */
  @NonNull
  public final LottieAnimationView laKnightRider;

  /**
   * Declared as a RelativeLayout, and bind looks it up with that type. If the layout changes this
   * view's class, the field type must change with it.
   */
  @NonNull
  public final RelativeLayout llAssistantAnswers;

  @NonNull
  public final RegularTypefaceTextView tvConnected;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  private FragmentGenesysQueueWaitBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flMessageGroup, @NonNull LottieAnimationView laKnightRider,
      @NonNull RelativeLayout llAssistantAnswers, @NonNull RegularTypefaceTextView tvConnected,
      @NonNull RegularTypefaceTextView tvMessage) {
    this.rootView = rootView;
    this.flMessageGroup = flMessageGroup;
    this.laKnightRider = laKnightRider;
    this.llAssistantAnswers = llAssistantAnswers;
    this.tvConnected = tvConnected;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenesysQueueWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenesysQueueWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root. Attachment
    // happens in the next step, and only when the caller asks for it, so the parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.fragment_genesys_queue_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenesysQueueWaitBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view breaks out and is named in the error.
    int id;
    // Every failed lookup breaks out to the shared error code after this block, with id still set
    // to the ID that failed.
    missingId: {
      id = R.id.flMessageGroup;
      FrameLayout flMessageGroup = ViewBindings.findChildViewById(rootView, id);
      if (flMessageGroup == null) {
        break missingId;
      }

      id = R.id.laKnightRider;
      LottieAnimationView laKnightRider = ViewBindings.findChildViewById(rootView, id);
      if (laKnightRider == null) {
        break missingId;
      }

      id = R.id.llAssistantAnswers;
      RelativeLayout llAssistantAnswers = ViewBindings.findChildViewById(rootView, id);
      if (llAssistantAnswers == null) {
        break missingId;
      }

      id = R.id.tvConnected;
      RegularTypefaceTextView tvConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvConnected == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout, matching the return type of
      // getRoot.
      return new FragmentGenesysQueueWaitBinding((RelativeLayout) rootView, flMessageGroup,
          laKnightRider, llAssistantAnswers, tvConnected, tvMessage);
    }
    // For example, if tvConnected were absent, the message would end with the full resource name
    // whose entry is tvConnected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
