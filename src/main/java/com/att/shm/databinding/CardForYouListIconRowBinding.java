/*
 * Binds the card_for_you_list_icon_row layout, a LinearLayout row that holds an icon and a text
 * view, to typed fields. The inflate overloads build the tree and call bind, and bind fills every
 * field or throws a NullPointerException that names the first missing id.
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CardForYouListIconRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivListIcon;

  @NonNull
  public final LinearLayout llListIconRow;

  @NonNull
  public final RegularTypefaceTextView tvListIcon;

  private CardForYouListIconRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivListIcon, @NonNull LinearLayout llListIconRow,
      @NonNull RegularTypefaceTextView tvListIcon) {
    this.rootView = rootView;
    this.ivListIcon = ivListIcon;
    this.llListIconRow = llListIconRow;
    this.tvListIcon = tvListIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardForYouListIconRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardForYouListIconRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_for_you_list_icon_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardForYouListIconRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivListIcon;
      ImageView ivListIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivListIcon == null) {
        break missingId;
      }

      // The row layout is the root itself, so it is taken by a cast rather than by
      // findChildViewById, which searches only beneath the root. The cast throws a
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llListIconRow = (LinearLayout) rootView;

      id = R.id.tvListIcon;
      RegularTypefaceTextView tvListIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvListIcon == null) {
        break missingId;
      }

      // rootView and llListIconRow are the same object, so getRoot and the llListIconRow field
      // return one reference.
      return new CardForYouListIconRowBinding((LinearLayout) rootView, ivListIcon, llListIconRow,
          tvListIcon);
    }
    // id still holds the lookup that failed, either ivListIcon or tvListIcon, and its full
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
