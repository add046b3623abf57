/*
 * Binds the calendar_container_view layout: a CardView root holding two navigation buttons, a year
 * row and label, and seven included sub-layouts. Six includes are wrapped as
 * CalendarMonthsViewBinding and one as CalendarWeekOptionsViewBinding. For each include, bind
 * finds the included root view by ID and passes it to that type's own bind, so the nested bindings
 * are built during this call and any exception they raise passes straight through. The root also
 * fills the cvCalendarContainer field, and a view missing at this level ends binding with a
 * NullPointerException naming its ID.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class CalendarContainerViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; filled from the cast root, not from a lookup.
   */
  @NonNull
  public final CardView cvCalendarContainer;

  @NonNull
  public final ImageButton ibNextDateNavIcon;

  @NonNull
  public final ImageButton ibPreviousDateNavIcon;

  /**
   * Holds a nested binding, not a view; the included layout's root is reached through its
   * getRoot().
   */
  @NonNull
  public final CalendarMonthsViewBinding icCalendarFifthWeekDays;

  @NonNull
  public final CalendarMonthsViewBinding icCalendarFirstWeekDays;

  @NonNull
  public final CalendarMonthsViewBinding icCalendarFourthWeekDays;

  @NonNull
  public final CalendarMonthsViewBinding icCalendarSecondWeekDays;

  @NonNull
  public final CalendarMonthsViewBinding icCalendarSixthWeekDays;

  @NonNull
  public final CalendarMonthsViewBinding icCalendarThirdWeekDays;

  @NonNull
  public final CalendarWeekOptionsViewBinding icCalendarWeekNames;

  @NonNull
  public final RelativeLayout rlCalendarYear;

  @NonNull
  public final MediumTypefaceTextView tvCalendarYear;

  /**
   * Called only from bind, where rootView and cvCalendarContainer are the same CardView and each
   * nested binding has already been built.
   */
  private CalendarContainerViewBinding(@NonNull CardView rootView,
      @NonNull CardView cvCalendarContainer, @NonNull ImageButton ibNextDateNavIcon,
      @NonNull ImageButton ibPreviousDateNavIcon,
      @NonNull CalendarMonthsViewBinding icCalendarFifthWeekDays,
      @NonNull CalendarMonthsViewBinding icCalendarFirstWeekDays,
      @NonNull CalendarMonthsViewBinding icCalendarFourthWeekDays,
      @NonNull CalendarMonthsViewBinding icCalendarSecondWeekDays,
      @NonNull CalendarMonthsViewBinding icCalendarSixthWeekDays,
      @NonNull CalendarMonthsViewBinding icCalendarThirdWeekDays,
      @NonNull CalendarWeekOptionsViewBinding icCalendarWeekNames,
      @NonNull RelativeLayout rlCalendarYear, @NonNull MediumTypefaceTextView tvCalendarYear) {
    this.rootView = rootView;
    this.cvCalendarContainer = cvCalendarContainer;
    this.ibNextDateNavIcon = ibNextDateNavIcon;
    this.ibPreviousDateNavIcon = ibPreviousDateNavIcon;
    this.icCalendarFifthWeekDays = icCalendarFifthWeekDays;
    this.icCalendarFirstWeekDays = icCalendarFirstWeekDays;
    this.icCalendarFourthWeekDays = icCalendarFourthWeekDays;
    this.icCalendarSecondWeekDays = icCalendarSecondWeekDays;
    this.icCalendarSixthWeekDays = icCalendarSixthWeekDays;
    this.icCalendarThirdWeekDays = icCalendarThirdWeekDays;
    this.icCalendarWeekNames = icCalendarWeekNames;
    this.rlCalendarYear = rlCalendarYear;
    this.tvCalendarYear = tvCalendarYear;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarContainerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root; a true flag then adds it to the
    // parent explicitly.
    View root = inflater.inflate(R.layout.calendar_container_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarContainerViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // Cast before any id is assigned, so a root that is not a CardView raises ClassCastException
      // rather than the missing-view exception; every break below follows an assignment, so id is
      // always set when the message is built.
      CardView cvCalendarContainer = (CardView) rootView;

      id = R.id.ibNextDateNavIcon;
      ImageButton ibNextDateNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (ibNextDateNavIcon == null) {
        break missingId;
      }

      id = R.id.ibPreviousDateNavIcon;
      ImageButton ibPreviousDateNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (ibPreviousDateNavIcon == null) {
        break missingId;
      }

      // Week rows are checked in alphabetical ID order (Fifth, First, Fourth, Second, Sixth,
      // Third), not week order, so if several rows are absent the fifth row's ID is the one
      // reported.
      id = R.id.icCalendarFifthWeekDays;
      View icCalendarFifthWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (icCalendarFifthWeekDays == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind leaves this method directly and bypasses the
      // missingId handling below.
      CalendarMonthsViewBinding binding_icCalendarFifthWeekDays = CalendarMonthsViewBinding.bind(icCalendarFifthWeekDays);

      id = R.id.icCalendarFirstWeekDays;
      View icCalendarFirstWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (icCalendarFirstWeekDays == null) {
        break missingId;
      }
      CalendarMonthsViewBinding binding_icCalendarFirstWeekDays = CalendarMonthsViewBinding.bind(icCalendarFirstWeekDays);

      id = R.id.icCalendarFourthWeekDays;
      View icCalendarFourthWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (icCalendarFourthWeekDays == null) {
        break missingId;
      }
      CalendarMonthsViewBinding binding_icCalendarFourthWeekDays = CalendarMonthsViewBinding.bind(icCalendarFourthWeekDays);

      id = R.id.icCalendarSecondWeekDays;
      View icCalendarSecondWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (icCalendarSecondWeekDays == null) {
        break missingId;
      }
      CalendarMonthsViewBinding binding_icCalendarSecondWeekDays = CalendarMonthsViewBinding.bind(icCalendarSecondWeekDays);

      id = R.id.icCalendarSixthWeekDays;
      View icCalendarSixthWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (icCalendarSixthWeekDays == null) {
        break missingId;
      }
      CalendarMonthsViewBinding binding_icCalendarSixthWeekDays = CalendarMonthsViewBinding.bind(icCalendarSixthWeekDays);

      id = R.id.icCalendarThirdWeekDays;
      View icCalendarThirdWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (icCalendarThirdWeekDays == null) {
        break missingId;
      }
      CalendarMonthsViewBinding binding_icCalendarThirdWeekDays = CalendarMonthsViewBinding.bind(icCalendarThirdWeekDays);

      id = R.id.icCalendarWeekNames;
      View icCalendarWeekNames = ViewBindings.findChildViewById(rootView, id);
      if (icCalendarWeekNames == null) {
        break missingId;
      }
      // The week-names include uses a different binding type but is located and bound the same way
      // as the week rows.
      CalendarWeekOptionsViewBinding binding_icCalendarWeekNames = CalendarWeekOptionsViewBinding.bind(icCalendarWeekNames);

      id = R.id.rlCalendarYear;
      RelativeLayout rlCalendarYear = ViewBindings.findChildViewById(rootView, id);
      if (rlCalendarYear == null) {
        break missingId;
      }

      id = R.id.tvCalendarYear;
      MediumTypefaceTextView tvCalendarYear = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarYear == null) {
        break missingId;
      }

      // The nested bindings are stored in place of their raw views, so callers reach the included
      // children through those binding objects.
      return new CalendarContainerViewBinding((CardView) rootView, cvCalendarContainer,
          ibNextDateNavIcon, ibPreviousDateNavIcon, binding_icCalendarFifthWeekDays,
          binding_icCalendarFirstWeekDays, binding_icCalendarFourthWeekDays,
          binding_icCalendarSecondWeekDays, binding_icCalendarSixthWeekDays,
          binding_icCalendarThirdWeekDays, binding_icCalendarWeekNames, rlCalendarYear,
          tvCalendarYear);
    }
    // Reached only through a break at this level; id names the view that was not found directly
    // under this root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
