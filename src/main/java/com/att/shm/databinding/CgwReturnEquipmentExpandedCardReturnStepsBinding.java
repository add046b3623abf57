/*
 * Binds the cgw_return_equipment_expanded_card_return_steps layout, a RelativeLayout root with an
 * image, a LinearLayout container and a regular text view. Both inflate overloads funnel into
 * bind. bind performs three id lookups, and its result is either a fully filled binding or a
 * NullPointerException naming the first id it could not find. rlReturnEquipment and getRoot refer
 * to the same root object.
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CgwReturnEquipmentExpandedCardReturnStepsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivListImage;

  @NonNull
  public final RelativeLayout rlReturnEquipment;

  /**
   * Typed as LinearLayout, so the view under this id must be a LinearLayout for bind to succeed.
   */
  @NonNull
  public final LinearLayout rlTopView;

  @NonNull
  public final RegularTypefaceTextView tvListRegular;

  private CgwReturnEquipmentExpandedCardReturnStepsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivListImage, @NonNull RelativeLayout rlReturnEquipment,
      @NonNull LinearLayout rlTopView, @NonNull RegularTypefaceTextView tvListRegular) {
    this.rootView = rootView;
    this.ivListImage = ivListImage;
    this.rlReturnEquipment = rlReturnEquipment;
    this.rlTopView = rlTopView;
    this.tvListRegular = tvListRegular;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CgwReturnEquipmentExpandedCardReturnStepsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CgwReturnEquipmentExpandedCardReturnStepsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach so that it returns the card root. When attachToParent is
    // true, parent has to be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.cgw_return_equipment_expanded_card_return_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CgwReturnEquipmentExpandedCardReturnStepsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run as ivListImage, rlTopView, tvListHeader's regular counterpart tvListRegular, and
    // stop at the first null with id left on that child.
    missingId: {
      id = R.id.ivListImage;
      ImageView ivListImage = ViewBindings.findChildViewById(rootView, id);
      if (ivListImage == null) {
        break missingId;
      }

      // Taken from the root by cast, so id is not updated and this field cannot trigger the
      // missing-view path.
      RelativeLayout rlReturnEquipment = (RelativeLayout) rootView;

      id = R.id.rlTopView;
      LinearLayout rlTopView = ViewBindings.findChildViewById(rootView, id);
      if (rlTopView == null) {
        break missingId;
      }

      id = R.id.tvListRegular;
      RegularTypefaceTextView tvListRegular = ViewBindings.findChildViewById(rootView, id);
      if (tvListRegular == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It is the same object as rlReturnEquipment.
      return new CgwReturnEquipmentExpandedCardReturnStepsBinding((RelativeLayout) rootView,
          ivListImage, rlReturnEquipment, rlTopView, tvListRegular);
    }
    // id holds the failed lookup's id, e.g. R.id.rlTopView when that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
