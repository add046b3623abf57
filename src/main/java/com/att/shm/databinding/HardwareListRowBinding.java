/*
 * Wraps the hardware_list_row layout so callers get typed references to its RelativeLayout root
 * and nine child views held in public final fields. Both inflate overloads build the view tree and
 * hand it to bind. bind looks up each child by id and stops at the first absent one with an
 * exception; if all are found it passes them to the private constructor, and nothing changes after
 * that. Callers that already hold an inflated row can call bind directly.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class HardwareListRowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose override narrows ViewBinding's View return
   * type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCaret;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final LottieAnimationView lavSpinner;

  @NonNull
  public final LinearLayout llEnding;

  @NonNull
  public final RegularTypefaceTextView tvConnected;

  @NonNull
  public final RegularTypefaceTextView tvDevice;

  @NonNull
  public final RegularTypefaceTextView tvType;

  @NonNull
  public final View vEnd;

  private HardwareListRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCaret,
      @NonNull ImageView ivDevice, @NonNull ImageView ivSignal,
      @NonNull LottieAnimationView lavSpinner, @NonNull LinearLayout llEnding,
      @NonNull RegularTypefaceTextView tvConnected, @NonNull RegularTypefaceTextView tvDevice,
      @NonNull RegularTypefaceTextView tvType, @NonNull View vEnd) {
    this.rootView = rootView;
    this.ivCaret = ivCaret;
    this.ivDevice = ivDevice;
    this.ivSignal = ivSignal;
    this.lavSpinner = lavSpinner;
    this.llEnding = llEnding;
    this.tvConnected = tvConnected;
    this.tvDevice = tvDevice;
    this.tvType = tvType;
    this.vEnd = vEnd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the row's root layout parameters are not resolved against any
   * container and the row is left detached.
   */
  @NonNull
  public static HardwareListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching and adds the root afterwards. The parent is still
   * given so the root's layout parameters are built for that parent type. If attachToParent is
   * true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static HardwareListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hardware_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a RelativeLayout whose descendants carry all nine ids below. Lookups
   * run in a fixed order, so if ivDevice and tvType are both absent, only ivDevice is named in the
   * exception.
   */
  @NonNull
  public static HardwareListRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivCaret;
      ImageView ivCaret = ViewBindings.findChildViewById(rootView, id);
      if (ivCaret == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivSignal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.lavSpinner;
      LottieAnimationView lavSpinner = ViewBindings.findChildViewById(rootView, id);
      if (lavSpinner == null) {
        break missingId;
      }

      id = R.id.llEnding;
      LinearLayout llEnding = ViewBindings.findChildViewById(rootView, id);
      if (llEnding == null) {
        break missingId;
      }

      id = R.id.tvConnected;
      RegularTypefaceTextView tvConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvConnected == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      RegularTypefaceTextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvType;
      RegularTypefaceTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.vEnd;
      View vEnd = ViewBindings.findChildViewById(rootView, id);
      if (vEnd == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout, and
      // this happens only after every child has been found.
      return new HardwareListRowBinding((RelativeLayout) rootView, ivCaret, ivDevice, ivSignal,
          lavSpinner, llEnding, tvConnected, tvDevice, tvType, vEnd);
    }
    // Reached only through a break, so id holds the id of the lookup that failed. The String
    // reuses the label's name, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
