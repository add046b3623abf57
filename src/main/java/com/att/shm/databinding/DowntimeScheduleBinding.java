/*
 * Binds the downtime_schedule layout: a LinearLayout root holding seven ToggleButtons, a
 * ToggleComponent, two ImageViews and three text views. inflate builds the tree and hands it to
 * bind. bind finds each child by id and either returns a binding with every field non-null or
 * throws NullPointerException naming the first id it cannot find. The root is exposed twice,
 * through getRoot and as llDownTime.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.ToggleComponent;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DowntimeScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One ToggleButton per weekday. bind finds them in alphabetical id order (Fri, Mon, Sat, Sun,
   * Thur, Tues, Wed), not in week order, and that decides which day is reported when more than one
   * is missing.
   */
  @NonNull
  public final ToggleButton btnScheduleFri;

  @NonNull
  public final ToggleButton btnScheduleMon;

  @NonNull
  public final ToggleButton btnScheduleSat;

  @NonNull
  public final ToggleButton btnScheduleSun;

  @NonNull
  public final ToggleButton btnScheduleThur;

  @NonNull
  public final ToggleButton btnScheduleTues;

  @NonNull
  public final ToggleButton btnScheduleWed;

  @NonNull
  public final ImageView ivEndTimeError;

  @NonNull
  public final ImageView ivStartTimeError;

  @NonNull
  public final LinearLayout llDayChoice;

  /**
   * Same object as rootView; bind assigns the root here instead of looking it up.
   */
  @NonNull
  public final LinearLayout llDownTime;

  @NonNull
  public final ToggleComponent swEnableSchedule;

  @NonNull
  public final RegularTypefaceTextView tvEndTime;

  @NonNull
  public final MediumTypefaceTextView tvLeftMenuHeader;

  @NonNull
  public final RegularTypefaceTextView tvStartTime;

  /**
   * Private so only bind creates instances, after it has checked each child for null.
   */
  private DowntimeScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton btnScheduleFri, @NonNull ToggleButton btnScheduleMon,
      @NonNull ToggleButton btnScheduleSat, @NonNull ToggleButton btnScheduleSun,
      @NonNull ToggleButton btnScheduleThur, @NonNull ToggleButton btnScheduleTues,
      @NonNull ToggleButton btnScheduleWed, @NonNull ImageView ivEndTimeError,
      @NonNull ImageView ivStartTimeError, @NonNull LinearLayout llDayChoice,
      @NonNull LinearLayout llDownTime, @NonNull ToggleComponent swEnableSchedule,
      @NonNull RegularTypefaceTextView tvEndTime, @NonNull MediumTypefaceTextView tvLeftMenuHeader,
      @NonNull RegularTypefaceTextView tvStartTime) {
    this.rootView = rootView;
    this.btnScheduleFri = btnScheduleFri;
    this.btnScheduleMon = btnScheduleMon;
    this.btnScheduleSat = btnScheduleSat;
    this.btnScheduleSun = btnScheduleSun;
    this.btnScheduleThur = btnScheduleThur;
    this.btnScheduleTues = btnScheduleTues;
    this.btnScheduleWed = btnScheduleWed;
    this.ivEndTimeError = ivEndTimeError;
    this.ivStartTimeError = ivStartTimeError;
    this.llDayChoice = llDayChoice;
    this.llDownTime = llDownTime;
    this.swEnableSchedule = swEnableSchedule;
    this.tvEndTime = tvEndTime;
    this.tvLeftMenuHeader = tvLeftMenuHeader;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Returns the LinearLayout that bind cast the root to, the same object as llDownTime.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DowntimeScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DowntimeScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root rather than parent; a
    // non-null parent still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.downtime_schedule, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, since both the llDownTime assignment and the final
   * constructor call cast it; any other type throws ClassCastException.
   */
  @NonNull
  public static DowntimeScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.btnScheduleFri;
      // The generic result of findChildViewById is cast to ToggleButton on assignment, so a view
      // with this id but another class throws ClassCastException instead of breaking out.
      ToggleButton btnScheduleFri = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleFri == null) {
        break missingId;
      }

      id = R.id.btnScheduleMon;
      ToggleButton btnScheduleMon = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleMon == null) {
        break missingId;
      }

      id = R.id.btnScheduleSat;
      ToggleButton btnScheduleSat = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleSat == null) {
        break missingId;
      }

      id = R.id.btnScheduleSun;
      ToggleButton btnScheduleSun = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleSun == null) {
        break missingId;
      }

      id = R.id.btnScheduleThur;
      ToggleButton btnScheduleThur = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleThur == null) {
        break missingId;
      }

      id = R.id.btnScheduleTues;
      ToggleButton btnScheduleTues = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleTues == null) {
        break missingId;
      }

      id = R.id.btnScheduleWed;
      ToggleButton btnScheduleWed = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleWed == null) {
        break missingId;
      }

      id = R.id.ivEndTimeError;
      ImageView ivEndTimeError = ViewBindings.findChildViewById(rootView, id);
      if (ivEndTimeError == null) {
        break missingId;
      }

      id = R.id.ivStartTimeError;
      ImageView ivStartTimeError = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTimeError == null) {
        break missingId;
      }

      id = R.id.llDayChoice;
      LinearLayout llDayChoice = ViewBindings.findChildViewById(rootView, id);
      if (llDayChoice == null) {
        break missingId;
      }

      // No id is set for llDownTime, so a later failure still reports its own id; for example, a
      // missing tvEndTime leaves id at R.id.tvEndTime.
      LinearLayout llDownTime = (LinearLayout) rootView;

      id = R.id.swEnableSchedule;
      ToggleComponent swEnableSchedule = ViewBindings.findChildViewById(rootView, id);
      if (swEnableSchedule == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      RegularTypefaceTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvLeftMenuHeader;
      MediumTypefaceTextView tvLeftMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftMenuHeader == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      RegularTypefaceTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only after all 14 lookups succeeded.
      return new DowntimeScheduleBinding((LinearLayout) rootView, btnScheduleFri, btnScheduleMon,
          btnScheduleSat, btnScheduleSun, btnScheduleThur, btnScheduleTues, btnScheduleWed,
          ivEndTimeError, ivStartTimeError, llDayChoice, llDownTime, swEnableSchedule, tvEndTime,
          tvLeftMenuHeader, tvStartTime);
    }
    // The full resource name of the first missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
