/*
 * Holds typed references to the views of a contextual-message layout whose root is a
 * RelativeLayout: an alert image, a header, a link and a message text view. Either inflate
 * overload creates the view tree and hands it to bind, which finds each required child once and
 * builds the holder. bind can also be called directly on a tree inflated elsewhere. A missing
 * child stops binding with a NullPointerException naming the absent ID, so a layout edit that
 * drops or renames a view fails at binding time rather than at first use.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutContextualMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlert;

  /**
   * This is the same object as the root view, because bind casts the root into this field instead
   * of searching for it.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final MediumTypefaceTextView tvHeader;

  @NonNull
  public final MediumTypefaceTextView tvLink;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  private LayoutContextualMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAlert,
      @NonNull RelativeLayout rlContainer, @NonNull MediumTypefaceTextView tvHeader,
      @NonNull MediumTypefaceTextView tvLink, @NonNull RegularTypefaceTextView tvMessage) {
    this.rootView = rootView;
    this.ivAlert = ivAlert;
    this.rlContainer = rlContainer;
    this.tvHeader = tvHeader;
    this.tvLink = tvLink;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContextualMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContextualMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it while attachToRoot stays false.
    // Attaching is done below, so the view returned is always the inflated layout root and never
    // the parent.
    View root = inflater.inflate(R.layout.layout_contextual_message, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContextualMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the first absent view.
    // For example, with ivAlert present but tvHeader absent, id is R.id.tvHeader when control
    // reaches the throw.
    missingId: {
      id = R.id.ivAlert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. A root that is not a RelativeLayout therefore
      // fails with ClassCastException, not with the missing-ID error.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tvHeader;
      MediumTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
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

      return new LayoutContextualMessageBinding((RelativeLayout) rootView, ivAlert, rlContainer,
          tvHeader, tvLink, tvMessage);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
