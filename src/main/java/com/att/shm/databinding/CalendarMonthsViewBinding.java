/*
 * Binds a row of seven day-of-week text views, laid out under a LinearLayout root, to typed
 * non-null fields. Both inflate methods create the view tree and pass its root to bind. bind
 * checks that every required child is present and is the only caller of the private constructor,
 * so each instance that exists has all fields set.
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CalendarMonthsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTypefaceTextView tvFriday;

  @NonNull
  public final RegularTypefaceTextView tvMonday;

  @NonNull
  public final RegularTypefaceTextView tvSaturday;

  @NonNull
  public final RegularTypefaceTextView tvSunday;

  @NonNull
  public final RegularTypefaceTextView tvThursday;

  @NonNull
  public final RegularTypefaceTextView tvTuesday;

  @NonNull
  public final RegularTypefaceTextView tvWednesday;

  /**
   * Private so that instances come only from bind, after all seven lookups have succeeded; each
   * field is assigned once here.
   */
  private CalendarMonthsViewBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTypefaceTextView tvFriday, @NonNull RegularTypefaceTextView tvMonday,
      @NonNull RegularTypefaceTextView tvSaturday, @NonNull RegularTypefaceTextView tvSunday,
      @NonNull RegularTypefaceTextView tvThursday, @NonNull RegularTypefaceTextView tvTuesday,
      @NonNull RegularTypefaceTextView tvWednesday) {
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
  public static CalendarMonthsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarMonthsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from the
    // parent while attaching is done below; attachToParent true requires a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.calendar_months_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarMonthsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the failure message can name the missing view.
    int id;
    // Lookups run in the listed order, not weekday order, and the first miss skips the return. For
    // example, if tvMonday and tvSunday are both absent, id still holds tvMonday's value and only
    // that view is reported.
    missingId: {
      id = R.id.tvFriday;
      RegularTypefaceTextView tvFriday = ViewBindings.findChildViewById(rootView, id);
      if (tvFriday == null) {
        break missingId;
      }

      id = R.id.tvMonday;
      RegularTypefaceTextView tvMonday = ViewBindings.findChildViewById(rootView, id);
      if (tvMonday == null) {
        break missingId;
      }

      id = R.id.tvSaturday;
      RegularTypefaceTextView tvSaturday = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturday == null) {
        break missingId;
      }

      id = R.id.tvSunday;
      RegularTypefaceTextView tvSunday = ViewBindings.findChildViewById(rootView, id);
      if (tvSunday == null) {
        break missingId;
      }

      id = R.id.tvThursday;
      RegularTypefaceTextView tvThursday = ViewBindings.findChildViewById(rootView, id);
      if (tvThursday == null) {
        break missingId;
      }

      id = R.id.tvTuesday;
      RegularTypefaceTextView tvTuesday = ViewBindings.findChildViewById(rootView, id);
      if (tvTuesday == null) {
        break missingId;
      }

      id = R.id.tvWednesday;
      RegularTypefaceTextView tvWednesday = ViewBindings.findChildViewById(rootView, id);
      if (tvWednesday == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new CalendarMonthsViewBinding((LinearLayout) rootView, tvFriday, tvMonday, tvSaturday,
          tvSunday, tvThursday, tvTuesday, tvWednesday);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
