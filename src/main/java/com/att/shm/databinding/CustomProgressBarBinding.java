/*
 * Gives named access to six ImageViews inside the custom_progress_bar resource's RelativeLayout
 * root. The inflate overloads build that tree and hand it to bind. bind finds ball through ball5
 * by ID and constructs the binding only if all six are found; otherwise it throws a
 * NullPointerException naming the first missing ID. This class only holds the views and sets no
 * image, visibility or animation on them.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;

public final class CustomProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The unsuffixed first image; with ball1 to ball5 it makes six required children.
   */
  @NonNull
  public final ImageView ball;

  @NonNull
  public final ImageView ball1;

  @NonNull
  public final ImageView ball2;

  @NonNull
  public final ImageView ball3;

  @NonNull
  public final ImageView ball4;

  @NonNull
  public final ImageView ball5;

  private CustomProgressBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ball,
      @NonNull ImageView ball1, @NonNull ImageView ball2, @NonNull ImageView ball3,
      @NonNull ImageView ball4, @NonNull ImageView ball5) {
    this.rootView = rootView;
    this.ball = ball;
    this.ball1 = ball1;
    this.ball2 = ball2;
    this.ball3 = ball3;
    this.ball4 = ball4;
    this.ball5 = ball5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, once, if requested.
    View root = inflater.inflate(R.layout.custom_progress_bar, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // The checks run from ball to ball5 and stop at the first miss. If ball2 and ball4 are both
    // absent, the message names ball2.
    missingId: {
      id = R.id.ball;
      ImageView ball = ViewBindings.findChildViewById(rootView, id);
      if (ball == null) {
        break missingId;
      }

      id = R.id.ball1;
      ImageView ball1 = ViewBindings.findChildViewById(rootView, id);
      if (ball1 == null) {
        break missingId;
      }

      id = R.id.ball2;
      ImageView ball2 = ViewBindings.findChildViewById(rootView, id);
      if (ball2 == null) {
        break missingId;
      }

      id = R.id.ball3;
      ImageView ball3 = ViewBindings.findChildViewById(rootView, id);
      if (ball3 == null) {
        break missingId;
      }

      id = R.id.ball4;
      ImageView ball4 = ViewBindings.findChildViewById(rootView, id);
      if (ball4 == null) {
        break missingId;
      }

      id = R.id.ball5;
      ImageView ball5 = ViewBindings.findChildViewById(rootView, id);
      if (ball5 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups pass, so missing children
      // are reported before a wrong root type.
      return new CustomProgressBarBinding((RelativeLayout) rootView, ball, ball1, ball2, ball3,
          ball4, ball5);
    }
    // id still holds the failing ID from the block above; its resource name finishes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
