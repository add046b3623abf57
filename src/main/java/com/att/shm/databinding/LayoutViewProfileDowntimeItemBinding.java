/*
 * Binds the layout_view_profile_downtime_item layout, whose RelativeLayout root also serves as the
 * rlCustomDaysContainer field. Both inflate methods lead to bind, which looks up eight child views
 * in order. For the container, bind reuses the root instead of searching for it, and only then
 * builds the object through the private constructor. A missing child ends in a
 * NullPointerException that names its ID.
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
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.ToggleComponent;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutViewProfileDowntimeItemBinding implements ViewBinding {
  /**
   * Holds the same object as rlCustomDaysContainer, so a change made through either reference,
   * such as visibility or padding, shows on both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressComponent cpcSpinner;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final LinearLayout llDowntime;

  /**
   * Always the root view itself. It is never looked up by ID, so it can never be the view named in
   * the missing-view error.
   */
  @NonNull
  public final RelativeLayout rlCustomDaysContainer;

  @NonNull
  public final RelativeLayout rlDowntimeCalendarItem;

  @NonNull
  public final ToggleComponent tcCustomDaysToggle;

  @NonNull
  public final MediumTypefaceTextView tvScheduleDays;

  @NonNull
  public final RegularTypefaceTextView tvScheduledTime;

  @NonNull
  public final View viewDowntimeSeparator;

  /**
   * Private; bind is the only caller and passes rootView twice, once as the root and once as the
   * container.
   */
  private LayoutViewProfileDowntimeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressComponent cpcSpinner, @NonNull ImageView ivCalendar,
      @NonNull LinearLayout llDowntime, @NonNull RelativeLayout rlCustomDaysContainer,
      @NonNull RelativeLayout rlDowntimeCalendarItem, @NonNull ToggleComponent tcCustomDaysToggle,
      @NonNull MediumTypefaceTextView tvScheduleDays,
      @NonNull RegularTypefaceTextView tvScheduledTime, @NonNull View viewDowntimeSeparator) {
    this.rootView = rootView;
    this.cpcSpinner = cpcSpinner;
    this.ivCalendar = ivCalendar;
    this.llDowntime = llDowntime;
    this.rlCustomDaysContainer = rlCustomDaysContainer;
    this.rlDowntimeCalendarItem = rlDowntimeCalendarItem;
    this.tcCustomDaysToggle = tcCustomDaysToggle;
    this.tvScheduleDays = tvScheduleDays;
    this.tvScheduledTime = tvScheduledTime;
    this.viewDowntimeSeparator = viewDowntimeSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewProfileDowntimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewProfileDowntimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout parameters only; keeping attach false makes the inflater return the item
    // root that bind expects.
    View root = inflater.inflate(R.layout.layout_view_profile_downtime_item, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewProfileDowntimeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still holding that child's ID. For example, if
    // tcCustomDaysToggle is missing, the five lookups before it succeed, the block breaks with id
    // set to R.id.tcCustomDaysToggle, and the last three views are never looked up.
    missingId: {
      id = R.id.cpcSpinner;
      CircleProgressComponent cpcSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cpcSpinner == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.llDowntime;
      LinearLayout llDowntime = ViewBindings.findChildViewById(rootView, id);
      if (llDowntime == null) {
        break missingId;
      }

      // Taken from the root without a lookup, since findChildViewById searches only below the
      // root. This cast runs before the remaining lookups, so a non-RelativeLayout root throws
      // ClassCastException even when later children are missing.
      RelativeLayout rlCustomDaysContainer = (RelativeLayout) rootView;

      id = R.id.rlDowntimeCalendarItem;
      RelativeLayout rlDowntimeCalendarItem = ViewBindings.findChildViewById(rootView, id);
      if (rlDowntimeCalendarItem == null) {
        break missingId;
      }

      id = R.id.tcCustomDaysToggle;
      ToggleComponent tcCustomDaysToggle = ViewBindings.findChildViewById(rootView, id);
      if (tcCustomDaysToggle == null) {
        break missingId;
      }

      id = R.id.tvScheduleDays;
      MediumTypefaceTextView tvScheduleDays = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDays == null) {
        break missingId;
      }

      id = R.id.tvScheduledTime;
      RegularTypefaceTextView tvScheduledTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledTime == null) {
        break missingId;
      }

      id = R.id.viewDowntimeSeparator;
      View viewDowntimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewDowntimeSeparator == null) {
        break missingId;
      }

      // The cast repeats the one already done for rlCustomDaysContainer, so it cannot fail at this
      // point.
      return new LayoutViewProfileDowntimeItemBinding((RelativeLayout) rootView, cpcSpinner,
          ivCalendar, llDowntime, rlCustomDaysContainer, rlDowntimeCalendarItem, tcCustomDaysToggle,
          tvScheduleDays, tvScheduledTime, viewDowntimeSeparator);
    }
    // Only reached through a break, so id is always the first missing ID in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
