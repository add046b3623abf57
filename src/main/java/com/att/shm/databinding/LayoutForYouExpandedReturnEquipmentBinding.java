/*
 * Binds the expanded return-equipment section: a LinearLayout root that doubles as the panel
 * field, plus a RecyclerView and a count text view inside it. bind reuses the root for the panel
 * and looks up the two children. It throws a NullPointerException naming the first missing id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class LayoutForYouExpandedReturnEquipmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView. bind takes it from the root instead of looking it up by
   * id.
   */
  @NonNull
  public final LinearLayout llReturnEquipmentPanel;

  @NonNull
  public final RecyclerView rvReturnEquipmentSrnos;

  @NonNull
  public final MediumTypefaceTextView tvReturnEquipmentsCount;

  private LayoutForYouExpandedReturnEquipmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReturnEquipmentPanel, @NonNull RecyclerView rvReturnEquipmentSrnos,
      @NonNull MediumTypefaceTextView tvReturnEquipmentsCount) {
    this.rootView = rootView;
    this.llReturnEquipmentPanel = llReturnEquipmentPanel;
    this.rvReturnEquipmentSrnos = rvReturnEquipmentSrnos;
    this.tvReturnEquipmentsCount = tvReturnEquipmentsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForYouExpandedReturnEquipmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForYouExpandedReturnEquipmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root that bind casts.
    // When attachToParent is true, the root is added to parent afterwards, so parent must not be
    // null.
    View root = inflater.inflate(R.layout.layout_for_you_expanded_return_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForYouExpandedReturnEquipmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The panel needs no lookup and no break because it is the root. The only failure here is a
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llReturnEquipmentPanel = (LinearLayout) rootView;

      // The RecyclerView is checked before the count view, so when both are missing the message
      // names rvReturnEquipmentSrnos.
      id = R.id.rvReturnEquipmentSrnos;
      RecyclerView rvReturnEquipmentSrnos = ViewBindings.findChildViewById(rootView, id);
      if (rvReturnEquipmentSrnos == null) {
        break missingId;
      }

      id = R.id.tvReturnEquipmentsCount;
      MediumTypefaceTextView tvReturnEquipmentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnEquipmentsCount == null) {
        break missingId;
      }

      return new LayoutForYouExpandedReturnEquipmentBinding((LinearLayout) rootView,
          llReturnEquipmentPanel, rvReturnEquipmentSrnos, tvReturnEquipmentsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
