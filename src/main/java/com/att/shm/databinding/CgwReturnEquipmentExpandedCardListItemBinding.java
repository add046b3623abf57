/*
 * Binds the cgw_return_equipment_expanded_card_list_item layout, a RelativeLayout root containing
 * one image, a LinearLayout item container, a top RelativeLayout, and medium header and regular
 * body text views. inflate builds the tree and passes it to bind. bind looks up the five children
 * in order and returns a binding only when all are present; otherwise it throws with the first
 * missing id. Unlike the chat and equipment cards, the root itself is not exposed as a named
 * field.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CgwReturnEquipmentExpandedCardListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivListImage;

  @NonNull
  public final LinearLayout llListItem;

  @NonNull
  public final RelativeLayout rlTopView;

  @NonNull
  public final MediumTypefaceTextView tvListHeader;

  @NonNull
  public final RegularTypefaceTextView tvListRegular;

  /**
   * Stores the references as given without checks. Non-null values are guaranteed only because
   * bind, the sole caller, rejects any missing child first.
   */
  private CgwReturnEquipmentExpandedCardListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivListImage, @NonNull LinearLayout llListItem,
      @NonNull RelativeLayout rlTopView, @NonNull MediumTypefaceTextView tvListHeader,
      @NonNull RegularTypefaceTextView tvListRegular) {
    this.rootView = rootView;
    this.ivListImage = ivListImage;
    this.llListItem = llListItem;
    this.rlTopView = rlTopView;
    this.tvListHeader = tvListHeader;
    this.tvListRegular = tvListRegular;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CgwReturnEquipmentExpandedCardListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CgwReturnEquipmentExpandedCardListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params, and false makes it return the
    // inflated root instead of the parent. If attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.cgw_return_equipment_expanded_card_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CgwReturnEquipmentExpandedCardListItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The five lookups run in field order, and the first null breaks out with id still naming that
    // child. For example, if llListItem is absent, the error cites llListItem and rlTopView is
    // never searched.
    missingId: {
      id = R.id.ivListImage;
      ImageView ivListImage = ViewBindings.findChildViewById(rootView, id);
      if (ivListImage == null) {
        break missingId;
      }

      id = R.id.llListItem;
      LinearLayout llListItem = ViewBindings.findChildViewById(rootView, id);
      if (llListItem == null) {
        break missingId;
      }

      id = R.id.rlTopView;
      RelativeLayout rlTopView = ViewBindings.findChildViewById(rootView, id);
      if (rlTopView == null) {
        break missingId;
      }

      id = R.id.tvListHeader;
      MediumTypefaceTextView tvListHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvListHeader == null) {
        break missingId;
      }

      id = R.id.tvListRegular;
      RegularTypefaceTextView tvListRegular = ViewBindings.findChildViewById(rootView, id);
      if (tvListRegular == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups pass, so a root of another
      // type fails with ClassCastException.
      return new CgwReturnEquipmentExpandedCardListItemBinding((RelativeLayout) rootView, ivListImage,
          llListItem, rlTopView, tvListHeader, tvListRegular);
    }
    // Only a break reaches this point, so id is always the id of the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
