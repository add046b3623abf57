/*
 * Binds the custom snackbar layout, which is inflated straight into a caller-supplied parent
 * rather than into a root of its own. The parent therefore becomes the binding's root, typed only
 * as View. bind searches beneath it for twelve required views: two barriers, a guideline, two
 * image views, three layouts, the postAction view and three text views. Each lookup runs in a
 * fixed order and the first null one aborts with an exception naming it, so a built instance holds
 * no null field.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CustomSnackbarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierMessageTop;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageView imActionLeft;

  @NonNull
  public final AppCompatImageView ivTopAlign;

  @NonNull
  public final LinearLayout llTextContent;

  @NonNull
  public final View postAction;

  @NonNull
  public final ConstraintLayout snackConstraint;

  @NonNull
  public final RelativeLayout textContent;

  @NonNull
  public final MediumTypefaceTextView tvAction;

  @NonNull
  public final MediumTypefaceTextView tvDeviceName;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  private CustomSnackbarViewBinding(@NonNull View rootView, @NonNull Barrier barrierBottom,
      @NonNull Barrier barrierMessageTop, @NonNull Guideline guidelineTop,
      @NonNull AppCompatImageView imActionLeft, @NonNull AppCompatImageView ivTopAlign,
      @NonNull LinearLayout llTextContent, @NonNull View postAction,
      @NonNull ConstraintLayout snackConstraint, @NonNull RelativeLayout textContent,
      @NonNull MediumTypefaceTextView tvAction, @NonNull MediumTypefaceTextView tvDeviceName,
      @NonNull RegularTypefaceTextView tvMessage) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierMessageTop = barrierMessageTop;
    this.guidelineTop = guidelineTop;
    this.imActionLeft = imActionLeft;
    this.ivTopAlign = ivTopAlign;
    this.llTextContent = llTextContent;
    this.postAction = postAction;
    this.snackConstraint = snackConstraint;
    this.textContent = textContent;
    this.tvAction = tvAction;
    this.tvDeviceName = tvDeviceName;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This binding has no parent-less overload, because the layout must be inflated into a parent.
   */
  @NonNull
  public static CustomSnackbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with an exception naming the argument, before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the layout's content to parent and returns parent, so binding parent
    // afterwards makes it the root and all twelve ids are searched within it.
    inflater.inflate(R.layout.custom_snackbar_view, parent);
    return bind(parent);
  }

  /**
   * Works on any view that already contains the snackbar content, such as the parent filled by
   * inflate; rootView is stored as the root without any cast.
   */
  @NonNull
  public static CustomSnackbarViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on a break, it identifies the view that was
    // not found; with all twelve found the block returns and the throw below is skipped.
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrier_message_top;
      Barrier barrierMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierMessageTop == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.im_action_left;
      AppCompatImageView imActionLeft = ViewBindings.findChildViewById(rootView, id);
      if (imActionLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_align;
      AppCompatImageView ivTopAlign = ViewBindings.findChildViewById(rootView, id);
      if (ivTopAlign == null) {
        break missingId;
      }

      id = R.id.llTextContent;
      LinearLayout llTextContent = ViewBindings.findChildViewById(rootView, id);
      if (llTextContent == null) {
        break missingId;
      }

      // postAction is looked up as a plain View, so a view of any type with this id satisfies the
      // check.
      id = R.id.postAction;
      View postAction = ViewBindings.findChildViewById(rootView, id);
      if (postAction == null) {
        break missingId;
      }

      id = R.id.snack_constraint;
      ConstraintLayout snackConstraint = ViewBindings.findChildViewById(rootView, id);
      if (snackConstraint == null) {
        break missingId;
      }

      id = R.id.textContent;
      RelativeLayout textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.tv_action;
      MediumTypefaceTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      MediumTypefaceTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_message;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new CustomSnackbarViewBinding(rootView, barrierBottom, barrierMessageTop, guidelineTop,
          imActionLeft, ivTopAlign, llTextContent, postAction, snackConstraint, textContent,
          tvAction, tvDeviceName, tvMessage);
    }
    // If tv_message is absent, for example, the resource name of R.id.tv_message, in
    // package:id/tv_message form, ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
