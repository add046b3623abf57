/*
 * Binds the tree of R.layout.layout_appointment_row, a LinearLayout root holding one
 * CustomOptionsMenuItemComponent, and exposes that root a second time as clContainer. Only one
 * lookup can fail, so any NullPointerException thrown by bind names the appointment id.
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
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent;

public final class LayoutAppointmentRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomOptionsMenuItemComponent appointment;

  /**
   * The same object as the root view; bind takes it from rootView instead of searching for it.
   */
  @NonNull
  public final LinearLayout clContainer;

  private LayoutAppointmentRowBinding(@NonNull LinearLayout rootView,
      @NonNull CustomOptionsMenuItemComponent appointment, @NonNull LinearLayout clContainer) {
    this.rootView = rootView;
    this.appointment = appointment;
    this.clContainer = clContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppointmentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppointmentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_appointment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths rely on bind for all view resolution.
    return bind(root);
  }

  @NonNull
  public static LayoutAppointmentRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appointment;
      CustomOptionsMenuItemComponent appointment = ViewBindings.findChildViewById(rootView, id);
      if (appointment == null) {
        break missingId;
      }

      // The root itself is the container, so there is no lookup or null check here and id is left
      // unchanged.
      LinearLayout clContainer = (LinearLayout) rootView;

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new LayoutAppointmentRowBinding((LinearLayout) rootView, appointment, clContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
