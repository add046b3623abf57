/*
 * Binds the fragment_security_reciept layout to typed references, so callers reach its views
 * through fields instead of repeated id lookups. A caller either inflates the layout with one of
 * the inflate methods or passes an already inflated root to bind. Both routes end in bind, which
 * looks up sixteen ids under the root in a fixed order and builds the object only after every
 * lookup succeeds. A missing id stops the lookups and throws with that id's resource name, so a
 * returned instance never holds a null view. The references are final, and the root is reached
 * only through getRoot.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

/**
 * Instances come only from bind, so every field is set once to a view already found in the same
 * inflated tree.
 */
public final class FragmentSecurityRecieptBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class; bind casts the root it is given to
   * ConstraintLayout, so this type must match the layout's top element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and checked non-null in bind, so callers can use it without
   * null checks for the life of the binding.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final HeaderComponent hcLayout;

  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final LinearLayout layoutRemoved;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llTopContainer;

  @NonNull
  public final MediumTypefaceTextView tvAccountLabel;

  @NonNull
  public final MediumTypefaceTextView tvAccountValue;

  @NonNull
  public final MediumTypefaceTextView tvDate;

  @NonNull
  public final BoldTypefaceTextView tvDescription;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final MediumTypefaceTextView tvReason;

  @NonNull
  public final MediumTypefaceTextView tvRemoved;

  @NonNull
  public final MediumTypefaceTextView tvSubHeader;

  @NonNull
  public final MediumTypefaceTextView tvValue;

  /**
   * Private so the null checks in bind cannot be skipped; it only stores the arguments it
   * receives.
   */
  private FragmentSecurityRecieptBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull HeaderComponent hcLayout,
      @NonNull LinearLayout layoutAccount, @NonNull LinearLayout layoutDate,
      @NonNull LinearLayout layoutRemoved, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llTopContainer, @NonNull MediumTypefaceTextView tvAccountLabel,
      @NonNull MediumTypefaceTextView tvAccountValue, @NonNull MediumTypefaceTextView tvDate,
      @NonNull BoldTypefaceTextView tvDescription, @NonNull BoldTypefaceTextView tvHeader,
      @NonNull MediumTypefaceTextView tvReason, @NonNull MediumTypefaceTextView tvRemoved,
      @NonNull MediumTypefaceTextView tvSubHeader, @NonNull MediumTypefaceTextView tvValue) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.hcLayout = hcLayout;
    this.layoutAccount = layoutAccount;
    this.layoutDate = layoutDate;
    this.layoutRemoved = layoutRemoved;
    this.llContainer = llContainer;
    this.llTopContainer = llTopContainer;
    this.tvAccountLabel = tvAccountLabel;
    this.tvAccountValue = tvAccountValue;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
    this.tvReason = tvReason;
    this.tvRemoved = tvRemoved;
    this.tvSubHeader = tvSubHeader;
    this.tvValue = tvValue;
  }

  /**
   * Returns the same root object that bind received, which is also the view a fragment would hand
   * back as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container; use the
   * three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentSecurityRecieptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityRecieptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build the root's layout
    // parameters from that parent without adding it; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_security_reciept, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityRecieptBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so the last looked-up id is reported.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it, skipping
    // the constructor call at its end.
    missingId: {
      id = R.id.animation_view;
      // findChildViewById returns null when the id is absent under rootView, which is the only
      // case that leaves the block early.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.hcLayout;
      HeaderComponent hcLayout = ViewBindings.findChildViewById(rootView, id);
      if (hcLayout == null) {
        break missingId;
      }

      id = R.id.layoutAccount;
      LinearLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layoutDate;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layoutRemoved;
      LinearLayout layoutRemoved = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoved == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llTopContainer;
      LinearLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.tvAccountLabel;
      MediumTypefaceTextView tvAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLabel == null) {
        break missingId;
      }

      id = R.id.tvAccountValue;
      MediumTypefaceTextView tvAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountValue == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MediumTypefaceTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      BoldTypefaceTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvReason;
      MediumTypefaceTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvRemoved;
      MediumTypefaceTextView tvRemoved = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoved == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      MediumTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      id = R.id.tvValue;
      MediumTypefaceTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new FragmentSecurityRecieptBinding((ConstraintLayout) rootView, animationView,
          hcLayout, layoutAccount, layoutDate, layoutRemoved, llContainer, llTopContainer,
          tvAccountLabel, tvAccountValue, tvDate, tvDescription, tvHeader, tvReason, tvRemoved,
          tvSubHeader, tvValue);
    }
    // For example, if animation_view is found but hcLayout is not, id still holds R.id.hcLayout
    // here and the message ends with its full resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
