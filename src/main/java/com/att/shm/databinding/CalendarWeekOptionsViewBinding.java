/*
 * Gives typed, non-null access to seven day-name text views under a LinearLayout root. inflate
 * builds the views and hands the root to bind. bind looks up each required child, fails on the
 * first one that is absent, and otherwise calls the private constructor. Callers take fields such
 * as tvMonday and the root from the returned object and do no ID lookups of their own.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class CalendarWeekOptionsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTypefaceTextView tvFriday;

  @NonNull
  public final MediumTypefaceTextView tvMonday;

  @NonNull
  public final MediumTypefaceTextView tvSaturday;

  @NonNull
  public final MediumTypefaceTextView tvSunday;

  @NonNull
  public final MediumTypefaceTextView tvThursday;

  @NonNull
  public final MediumTypefaceTextView tvTuesday;

  @NonNull
  public final MediumTypefaceTextView tvWednesday;

  /**
   * Only bind calls this, so a constructed binding never holds a missing view; the references
   * cannot be reassigned.
   */
  private CalendarWeekOptionsViewBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTypefaceTextView tvFriday, @NonNull MediumTypefaceTextView tvMonday,
      @NonNull MediumTypefaceTextView tvSaturday, @NonNull MediumTypefaceTextView tvSunday,
      @NonNull MediumTypefaceTextView tvThursday, @NonNull MediumTypefaceTextView tvTuesday,
      @NonNull MediumTypefaceTextView tvWednesday) {
    this.rootView = rootView;
    this.tvFriday = tvFriday;
    this.tvMonday = tvMonday;
    this.tvSaturday = tvSaturday;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWeekOptionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the row is built detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWeekOptionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still supplied for layout parameters, but attaching is deferred to addView; a
    // true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.calendar_week_options_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWeekOptionsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the failure message can name the missing view.
    int id;
    // Children are checked in the listed order, so when several are missing the message names the
    // earliest. For example, if tvSaturday and tvWednesday are both absent, only tvSaturday is
    // reported.
    missingId: {
      id = R.id.tvFriday;
      MediumTypefaceTextView tvFriday = ViewBindings.findChildViewById(rootView, id);
      if (tvFriday == null) {
        break missingId;
      }

      id = R.id.tvMonday;
      MediumTypefaceTextView tvMonday = ViewBindings.findChildViewById(rootView, id);
      if (tvMonday == null) {
        break missingId;
      }

      id = R.id.tvSaturday;
      MediumTypefaceTextView tvSaturday = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturday == null) {
        break missingId;
      }

      id = R.id.tvSunday;
      MediumTypefaceTextView tvSunday = ViewBindings.findChildViewById(rootView, id);
      if (tvSunday == null) {
        break missingId;
      }

      id = R.id.tvThursday;
      MediumTypefaceTextView tvThursday = ViewBindings.findChildViewById(rootView, id);
      if (tvThursday == null) {
        break missingId;
      }

      id = R.id.tvTuesday;
      MediumTypefaceTextView tvTuesday = ViewBindings.findChildViewById(rootView, id);
      if (tvTuesday == null) {
        break missingId;
      }

      id = R.id.tvWednesday;
      MediumTypefaceTextView tvWednesday = ViewBindings.findChildViewById(rootView, id);
      if (tvWednesday == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a LinearLayout, even when all seven
      // children were found.
      return new CalendarWeekOptionsViewBinding((LinearLayout) rootView, tvFriday, tvMonday,
          tvSaturday, tvSunday, tvThursday, tvTuesday, tvWednesday);
    }
    // Runs only after a break, with id set to the failed lookup; the message carries the
    // resource's full "package:id/name" string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
