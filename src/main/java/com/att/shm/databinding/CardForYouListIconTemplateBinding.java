/*
 * Binds the card_for_you_list_icon_template layout, a LinearLayout container with a bold header,
 * an inner list layout and a bottom view, to typed fields. inflate builds the tree and calls bind,
 * which checks each required id in turn and either returns a filled binding or throws a
 * NullPointerException that names the first id it could not find.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class CardForYouListIconTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so a caller can use just the members of View without a cast.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final LinearLayout llListIcon;

  @NonNull
  public final LinearLayout llListIconContainer;

  @NonNull
  public final BoldTypefaceTextView tvExpandedCardListIconHeader;

  private CardForYouListIconTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomView, @NonNull LinearLayout llListIcon,
      @NonNull LinearLayout llListIconContainer,
      @NonNull BoldTypefaceTextView tvExpandedCardListIconHeader) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.llListIcon = llListIcon;
    this.llListIconContainer = llListIconContainer;
    this.tvExpandedCardListIconHeader = tvExpandedCardListIconHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardForYouListIconTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardForYouListIconTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as the one-argument overload passes, the root gets no layout params from
    // a parent.
    View root = inflater.inflate(R.layout.card_for_you_list_icon_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardForYouListIconTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomView;
      // Any view type satisfies this lookup, so only absence, not the view's class, can make it
      // fail.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.llListIcon;
      LinearLayout llListIcon = ViewBindings.findChildViewById(rootView, id);
      if (llListIcon == null) {
        break missingId;
      }

      // The container is the root view itself, so a cast replaces a lookup. The cast throws a
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout llListIconContainer = (LinearLayout) rootView;

      id = R.id.tvExpandedCardListIconHeader;
      BoldTypefaceTextView tvExpandedCardListIconHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardListIconHeader == null) {
        break missingId;
      }

      // The container and the root are one object, passed twice.
      return new CardForYouListIconTemplateBinding((LinearLayout) rootView, bottomView, llListIcon,
          llListIconContainer, tvExpandedCardListIconHeader);
    }
    // For example, if the header lookup fails, id still holds R.id.tvExpandedCardListIconHeader,
    // and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
