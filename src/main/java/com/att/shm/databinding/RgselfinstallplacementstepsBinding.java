/*
 * Binds the rgselfinstallplacementsteps layout, whose root is a LinearLayout, to five typed child
 * fields. The inflate overloads create the root and pass it to bind. bind finds each child by id
 * in declaration order and builds the binding only if all five exist. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class RgselfinstallplacementstepsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout only after all lookups succeed,
   * so a root of another type fails with a ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final LinearLayout llFindSignalContainer;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final MediumTypefaceTextView tvLink;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  private RgselfinstallplacementstepsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStep, @NonNull LinearLayout llFindSignalContainer,
      @NonNull BoldTypefaceTextView tvHeader, @NonNull MediumTypefaceTextView tvLink,
      @NonNull RegularTypefaceTextView tvMessage) {
    this.rootView = rootView;
    this.ivStep = ivStep;
    this.llFindSignalContainer = llFindSignalContainer;
    this.tvHeader = tvHeader;
    this.tvLink = tvLink;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RgselfinstallplacementstepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root has no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RgselfinstallplacementstepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, this returns the inflated root itself. addView below attaches
    // it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.rgselfinstallplacementsteps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RgselfinstallplacementstepsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The first null result breaks out here with id left at that lookup. If tvLink is absent,
    // ivStep, llFindSignalContainer and tvHeader were found first and the message names tvLink.
    missingId: {
      id = R.id.ivStep;
      // The result is assigned to the declared type, so a view with this id but a different class
      // fails with a ClassCastException rather than returning null.
      ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.llFindSignalContainer;
      LinearLayout llFindSignalContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFindSignalContainer == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvLink;
      MediumTypefaceTextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new RgselfinstallplacementstepsBinding((LinearLayout) rootView, ivStep,
          llFindSignalContainer, tvHeader, tvLink, tvMessage);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
