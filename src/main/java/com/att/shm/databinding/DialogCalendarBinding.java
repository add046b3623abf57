/*
 * Holds typed references to the views of the dialog_calendar layout, so callers avoid repeated
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * each required child by ID in a fixed order and builds the binding only when all of them are
 * found. The root is a FrameLayout that also serves as designBottomSheet, so getRoot and that
 * field return the same object. A missing child stops binding with a NullPointerException that
 * names the first absent ID.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RegularTypefaceTextView btnShowEarliestAvailable;

  @NonNull
  public final CalendarView cvAppointment;

  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final MediumTypefaceTextView tvInfo;

  @NonNull
  public final ViewPager2 vpCalendarContainer;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private DialogCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull RegularTypefaceTextView btnShowEarliestAvailable,
      @NonNull CalendarView cvAppointment, @NonNull FrameLayout designBottomSheet,
      @NonNull ImageView ivCalendar, @NonNull TreyHeader trey,
      @NonNull MediumTypefaceTextView tvInfo, @NonNull ViewPager2 vpCalendarContainer) {
    this.rootView = rootView;
    this.btnShowEarliestAvailable = btnShowEarliestAvailable;
    this.cvAppointment = cvAppointment;
    this.designBottomSheet = designBottomSheet;
    this.ivCalendar = ivCalendar;
    this.trey = trey;
    this.tvInfo = tvInfo;
    this.vpCalendarContainer = vpCalendarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container; callers add getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attachment
    // is kept false and done below, so bind always receives this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.btnShowEarliestAvailable;
      RegularTypefaceTextView btnShowEarliestAvailable = ViewBindings.findChildViewById(rootView, id);
      if (btnShowEarliestAvailable == null) {
        break missingId;
      }

      id = R.id.cvAppointment;
      CalendarView cvAppointment = ViewBindings.findChildViewById(rootView, id);
      if (cvAppointment == null) {
        break missingId;
      }

      // The root itself is the bottom sheet, so no lookup is made. The cast throws
      // ClassCastException, not the missing-view exception, if the root is not a FrameLayout.
      FrameLayout designBottomSheet = (FrameLayout) rootView;

      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      MediumTypefaceTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.vpCalendarContainer;
      ViewPager2 vpCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpCalendarContainer == null) {
        break missingId;
      }

      return new DialogCalendarBinding((FrameLayout) rootView, btnShowEarliestAvailable, cvAppointment,
          designBottomSheet, ivCalendar, trey, tvInfo, vpCalendarContainer);
    }
    // Reached only through a break. For example, if cvAppointment is absent, id still equals
    // R.id.cvAppointment, and getResourceName turns it into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
