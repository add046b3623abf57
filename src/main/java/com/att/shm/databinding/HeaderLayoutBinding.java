/*
 * Gives typed access to the header_layout view tree: a LinearLayout root plus ten children found
 * by id, all held in public final fields. inflate creates the tree and delegates to bind. bind
 * checks each id in a fixed order and either builds the binding through the private constructor or
 * throws, naming the first id it could not find. The root doubles as headerComponent, so that
 * field and getRoot return one and the same view.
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
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class HeaderLayoutBinding implements ViewBinding {
  /**
   * Same object as headerComponent; getRoot returns it typed as LinearLayout rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkButton btnLinkRight;

  @NonNull
  public final LinearLayout headerComponent;

  @NonNull
  public final ImageView ivHeaderLeftClose;

  @NonNull
  public final ImageView ivHeaderRightClose;

  @NonNull
  public final ImageView ivRightImage;

  @NonNull
  public final ImageView ivTreyBack;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RegularTypefaceTextView tvHeaderLeftText;

  @NonNull
  public final RegularTypefaceTextView tvHeaderRightText;

  @NonNull
  public final BoldTypefaceTextView tvTreyTitle;

  @NonNull
  public final View vScrim;

  private HeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinkButton btnLinkRight,
      @NonNull LinearLayout headerComponent, @NonNull ImageView ivHeaderLeftClose,
      @NonNull ImageView ivHeaderRightClose, @NonNull ImageView ivRightImage,
      @NonNull ImageView ivTreyBack, @NonNull LinearLayout llTab,
      @NonNull RegularTypefaceTextView tvHeaderLeftText,
      @NonNull RegularTypefaceTextView tvHeaderRightText,
      @NonNull BoldTypefaceTextView tvTreyTitle, @NonNull View vScrim) {
    this.rootView = rootView;
    this.btnLinkRight = btnLinkRight;
    this.headerComponent = headerComponent;
    this.ivHeaderLeftClose = ivHeaderLeftClose;
    this.ivHeaderRightClose = ivHeaderRightClose;
    this.ivRightImage = ivRightImage;
    this.ivTreyBack = ivTreyBack;
    this.llTab = llTab;
    this.tvHeaderLeftText = tvHeaderLeftText;
    this.tvHeaderRightText = tvHeaderRightText;
    this.tvTreyTitle = tvTreyTitle;
    this.vScrim = vScrim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout parameters are not resolved against a container and the
   * header is returned detached.
   */
  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, then calls addView itself when asked. attachToParent true
   * therefore needs a non-null parent, while a parent given with false only shapes the root's
   * layout parameters.
   */
  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout whose descendants carry the ten ids looked up below. A
   * missing one ends the checks there, so later absences go unreported until it is restored.
   */
  @NonNull
  public static HeaderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnLinkRight;
      // findChildViewById is generic. If the view carrying this id is not a LinkButton, the
      // assignment throws ClassCastException instead of reaching the missing-id message.
      LinkButton btnLinkRight = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkRight == null) {
        break missingId;
      }

      // headerComponent is the root itself, so it is cast instead of searched for and can never
      // take the missing-id path. A root of another type throws ClassCastException here, after
      // btnLinkRight has been found.
      LinearLayout headerComponent = (LinearLayout) rootView;

      id = R.id.ivHeaderLeftClose;
      ImageView ivHeaderLeftClose = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderLeftClose == null) {
        break missingId;
      }

      id = R.id.ivHeaderRightClose;
      ImageView ivHeaderRightClose = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderRightClose == null) {
        break missingId;
      }

      id = R.id.ivRightImage;
      ImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = R.id.ivTreyBack;
      ImageView ivTreyBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTreyBack == null) {
        break missingId;
      }

      id = R.id.llTab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.tvHeaderLeftText;
      RegularTypefaceTextView tvHeaderLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderLeftText == null) {
        break missingId;
      }

      id = R.id.tvHeaderRightText;
      RegularTypefaceTextView tvHeaderRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRightText == null) {
        break missingId;
      }

      id = R.id.tvTreyTitle;
      BoldTypefaceTextView tvTreyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTreyTitle == null) {
        break missingId;
      }

      id = R.id.vScrim;
      View vScrim = ViewBindings.findChildViewById(rootView, id);
      if (vScrim == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, so rootView and headerComponent
      // end up as the same reference.
      return new HeaderLayoutBinding((LinearLayout) rootView, btnLinkRight, headerComponent,
          ivHeaderLeftClose, ivHeaderRightClose, ivRightImage, ivTreyBack, llTab, tvHeaderLeftText,
          tvHeaderRightText, tvTreyTitle, vScrim);
    }
    // Reached only via break, so id still holds the id whose lookup returned null, and
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
