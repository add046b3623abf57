/*
 * Binds the cgw_return_equipment_expanded_card_equipment layout, whose root is a RelativeLayout,
 * to typed fields. These cover two images, a LinearLayout item container, a top RelativeLayout, a
 * medium-weight header, a regular body text view and an image wrapper RelativeLayout. Both inflate
 * overloads route through bind. bind checks each child id in a fixed order and either builds a
 * binding with every field set or throws, naming the first id it could not find. rlReturnEquipment
 * is the root itself, so it and getRoot return the same object.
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

public final class CgwReturnEquipmentExpandedCardEquipmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivListImage;

  @NonNull
  public final ImageView ivListImage1;

  @NonNull
  public final LinearLayout llListItem;

  /**
   * Filled in bind by casting the root rather than by lookup, so it is identical to the value
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlReturnEquipment;

  @NonNull
  public final RelativeLayout rlTopView;

  @NonNull
  public final MediumTypefaceTextView tvListHeader;

  @NonNull
  public final RegularTypefaceTextView tvListRegular;

  @NonNull
  public final RelativeLayout vImageWrapper;

  private CgwReturnEquipmentExpandedCardEquipmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivListImage, @NonNull ImageView ivListImage1,
      @NonNull LinearLayout llListItem, @NonNull RelativeLayout rlReturnEquipment,
      @NonNull RelativeLayout rlTopView, @NonNull MediumTypefaceTextView tvListHeader,
      @NonNull RegularTypefaceTextView tvListRegular, @NonNull RelativeLayout vImageWrapper) {
    this.rootView = rootView;
    this.ivListImage = ivListImage;
    this.ivListImage1 = ivListImage1;
    this.llListItem = llListItem;
    this.rlReturnEquipment = rlReturnEquipment;
    this.rlTopView = rlTopView;
    this.tvListHeader = tvListHeader;
    this.tvListRegular = tvListRegular;
    this.vImageWrapper = vImageWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CgwReturnEquipmentExpandedCardEquipmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller is responsible for adding the returned root
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CgwReturnEquipmentExpandedCardEquipmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching makes the inflater return the card root and size it from
    // the parent's layout params. The manual addView that follows needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cgw_return_equipment_expanded_card_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CgwReturnEquipmentExpandedCardEquipmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Seven ids are looked up, with rlReturnEquipment taken from the root in between. The first
    // lookup that returns null ends the block, and the later ids are never tried.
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

      // No id assignment precedes this line because the root cast cannot miss. A failure here
      // would be a ClassCastException, not a missing-view report.
      RelativeLayout rlReturnEquipment = (RelativeLayout) rootView;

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

      id = R.id.vImageWrapper;
      // Checked last, so if this view and an earlier one are both missing, the error names the
      // earlier one.
      RelativeLayout vImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (vImageWrapper == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field. This is the same object
      // already stored as rlReturnEquipment.
      return new CgwReturnEquipmentExpandedCardEquipmentBinding((RelativeLayout) rootView,
          ivListImage, ivListImage1, llListItem, rlReturnEquipment, rlTopView, tvListHeader,
          tvListRegular, vImageWrapper);
    }
    // id still holds the failed lookup's id here, e.g. R.id.tvListRegular if only that text view
    // is absent, and the message shows its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
