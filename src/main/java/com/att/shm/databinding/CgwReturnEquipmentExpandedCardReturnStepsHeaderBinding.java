/*
 * Binds the cgw_return_equipment_expanded_card_return_steps_header layout, a RelativeLayout root
 * with one bold header text view. inflate builds the tree and passes it to bind, which finds that
 * single child and returns a binding, or throws if the child is missing. rlReturnEquipment is the
 * root itself, so it and getRoot return the same object.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class CgwReturnEquipmentExpandedCardReturnStepsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlReturnEquipment;

  @NonNull
  public final BoldTypefaceTextView tvListHeader;

  private CgwReturnEquipmentExpandedCardReturnStepsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlReturnEquipment, @NonNull BoldTypefaceTextView tvListHeader) {
    this.rootView = rootView;
    this.rlReturnEquipment = rlReturnEquipment;
    this.tvListHeader = tvListHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CgwReturnEquipmentExpandedCardReturnStepsHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent, so the header is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CgwReturnEquipmentExpandedCardReturnStepsHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false returns the header root sized from the parent's layout params.
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.cgw_return_equipment_expanded_card_return_steps_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CgwReturnEquipmentExpandedCardReturnStepsHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // tvListHeader is the only lookup, so it is the only id the error path can ever report. id is
    // always assigned before the one possible break.
    missingId: {
      RelativeLayout rlReturnEquipment = (RelativeLayout) rootView;

      id = R.id.tvListHeader;
      BoldTypefaceTextView tvListHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvListHeader == null) {
        break missingId;
      }

      return new CgwReturnEquipmentExpandedCardReturnStepsHeaderBinding((RelativeLayout) rootView,
          rlReturnEquipment, tvListHeader);
    }
    // Reached only when tvListHeader is missing, and the message shows that id's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
