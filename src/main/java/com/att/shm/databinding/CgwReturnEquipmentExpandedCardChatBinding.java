/*
 * Binds the cgw_return_equipment_expanded_card_chat layout, whose root is a RelativeLayout, to
 * typed fields. These cover two images, a LinearLayout item container, a top RelativeLayout, and a
 * bold header and regular body text view. inflate creates the view tree and hands it to bind, and
 * bind resolves each child id in turn. It either returns a fully populated binding or throws,
 * naming the first id it could not find. rlReturnEquipment and getRoot both return the root view
 * itself.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CgwReturnEquipmentExpandedCardChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivListImage;

  @NonNull
  public final ImageView ivListImage1;

  @NonNull
  public final LinearLayout llListItem;

  /**
   * Holds the same object as rootView: bind fills it by casting the root, not by an id lookup, so
   * this field can never be the cause of a missing-view failure.
   */
  @NonNull
  public final RelativeLayout rlReturnEquipment;

  @NonNull
  public final RelativeLayout rlTopView;

  @NonNull
  public final BoldTypefaceTextView tvListHeader;

  @NonNull
  public final RegularTypefaceTextView tvListRegular;

  private CgwReturnEquipmentExpandedCardChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivListImage, @NonNull ImageView ivListImage1,
      @NonNull LinearLayout llListItem, @NonNull RelativeLayout rlReturnEquipment,
      @NonNull RelativeLayout rlTopView, @NonNull BoldTypefaceTextView tvListHeader,
      @NonNull RegularTypefaceTextView tvListRegular) {
    this.rootView = rootView;
    this.ivListImage = ivListImage;
    this.ivListImage1 = ivListImage1;
    this.llListItem = llListItem;
    this.rlReturnEquipment = rlReturnEquipment;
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
  public static CgwReturnEquipmentExpandedCardChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CgwReturnEquipmentExpandedCardChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the card root itself. When
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.cgw_return_equipment_expanded_card_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CgwReturnEquipmentExpandedCardChatBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Six children are looked up in this order: ivListImage, ivListImage1, llListItem, rlTopView,
    // tvListHeader, tvListRegular. The first null breaks out with id still set to that child, so
    // only one id is reported even if several are absent.
    missingId: {
      id = R.id.ivListImage;
      ImageView ivListImage = ViewBindings.findChildViewById(rootView, id);
      if (ivListImage == null) {
        break missingId;
      }

      id = R.id.ivListImage1;
      ImageView ivListImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivListImage1 == null) {
        break missingId;
      }

      id = R.id.llListItem;
      LinearLayout llListItem = ViewBindings.findChildViewById(rootView, id);
      if (llListItem == null) {
        break missingId;
      }

      // id is not reassigned here because this value is the root, and no lookup can fail for it.
      RelativeLayout rlReturnEquipment = (RelativeLayout) rootView;

      id = R.id.rlTopView;
      RelativeLayout rlTopView = ViewBindings.findChildViewById(rootView, id);
      if (rlTopView == null) {
        break missingId;
      }

      id = R.id.tvListHeader;
      // The value from findChildViewById is cast to the variable's type, so a view of another
      // class under this id raises ClassCastException before the null check.
      BoldTypefaceTextView tvListHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvListHeader == null) {
        break missingId;
      }

      id = R.id.tvListRegular;
      RegularTypefaceTextView tvListRegular = ViewBindings.findChildViewById(rootView, id);
      if (tvListRegular == null) {
        break missingId;
      }

      return new CgwReturnEquipmentExpandedCardChatBinding((RelativeLayout) rootView, ivListImage,
          ivListImage1, llListItem, rlReturnEquipment, rlTopView, tvListHeader, tvListRegular);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
