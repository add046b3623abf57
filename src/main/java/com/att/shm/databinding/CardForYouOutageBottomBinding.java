/*
 * Binds the card_for_you_outage_bottom layout, a RelativeLayout with a header, a sub-header, an
 * image and a call-to-action text view, to typed fields. The inflate overloads build the tree and
 * pass its root to bind. bind finds each required child by id and returns a binding only when all
 * four are present; otherwise it throws a NullPointerException with the missing id's resource
 * name.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CardForYouOutageBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BoldTypefaceTextView header;

  @NonNull
  public final ImageView ivContainer;

  /**
   * Despite the ll prefix, this field holds a RelativeLayout, and it is the root view itself, the
   * same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout llListIconContainer;

  @NonNull
  public final RegularTypefaceTextView subHeader;

  @NonNull
  public final RegularTypefaceTextView tvCta;

  private CardForYouOutageBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull BoldTypefaceTextView header, @NonNull ImageView ivContainer,
      @NonNull RelativeLayout llListIconContainer, @NonNull RegularTypefaceTextView subHeader,
      @NonNull RegularTypefaceTextView tvCta) {
    this.rootView = rootView;
    this.header = header;
    this.ivContainer = ivContainer;
    this.llListIconContainer = llListIconContainer;
    this.subHeader = subHeader;
    this.tvCta = tvCta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardForYouOutageBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardForYouOutageBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, and it needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.card_for_you_outage_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardForYouOutageBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      BoldTypefaceTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivContainer;
      ImageView ivContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivContainer == null) {
        break missingId;
      }

      // Taken by casting rather than by a lookup, because findChildViewById does not match the
      // root. A root of another type throws a ClassCastException here.
      RelativeLayout llListIconContainer = (RelativeLayout) rootView;

      id = R.id.subHeader;
      RegularTypefaceTextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // Checked last, so if tvCta is the only missing view, the error is reported only after the
      // other three lookups have succeeded.
      id = R.id.tvCta;
      RegularTypefaceTextView tvCta = ViewBindings.findChildViewById(rootView, id);
      if (tvCta == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as llListIconContainer, so both fields
      // share one reference.
      return new CardForYouOutageBottomBinding((RelativeLayout) rootView, header, ivContainer,
          llListIconContainer, subHeader, tvCta);
    }
    // id holds whichever of header, ivContainer, subHeader or tvCta was looked up last before the
    // break, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
