/*
 * Binds the badge layout's views to typed fields, either by inflating the layout or from an
 * existing root. bind treats the root itself as the badge item and looks up four children by id.
 * It returns a binding only when all four are present; otherwise it throws, naming the missing
 * id's resource.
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

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class BadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the root here too, so badgeItem and getRoot() return one
   * view.
   */
  @NonNull
  public final RelativeLayout badgeItem;

  @NonNull
  public final ImageView ivBadgeSignal;

  @NonNull
  public final LottieAnimationView laBadgeMask;

  @NonNull
  public final RelativeLayout rlBadge;

  @NonNull
  public final MediumTypefaceTextView tvBadgeName;

  private BadgeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout badgeItem,
      @NonNull ImageView ivBadgeSignal, @NonNull LottieAnimationView laBadgeMask,
      @NonNull RelativeLayout rlBadge, @NonNull MediumTypefaceTextView tvBadgeName) {
    this.rootView = rootView;
    this.badgeItem = badgeItem;
    this.ivBadgeSignal = ivBadgeSignal;
    this.laBadgeMask = laBadgeMask;
    this.rlBadge = rlBadge;
    this.tvBadgeName = tvBadgeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; the inflater never attaches, and addView
   * does that step afterwards.
   */
  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Needs no lookup or null check because it is the root itself; a root that is not a
      // RelativeLayout fails here with ClassCastException before any child is searched.
      RelativeLayout badgeItem = (RelativeLayout) rootView;

      id = R.id.ivBadgeSignal;
      ImageView ivBadgeSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeSignal == null) {
        break missingId;
      }

      id = R.id.laBadgeMask;
      LottieAnimationView laBadgeMask = ViewBindings.findChildViewById(rootView, id);
      if (laBadgeMask == null) {
        break missingId;
      }

      id = R.id.rlBadge;
      RelativeLayout rlBadge = ViewBindings.findChildViewById(rootView, id);
      if (rlBadge == null) {
        break missingId;
      }

      id = R.id.tvBadgeName;
      MediumTypefaceTextView tvBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeName == null) {
        break missingId;
      }

      return new BadgeBinding((RelativeLayout) rootView, badgeItem, ivBadgeSignal, laBadgeMask,
          rlBadge, tvBadgeName);
    }
    // id still holds the value from the lookup that broke out, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
