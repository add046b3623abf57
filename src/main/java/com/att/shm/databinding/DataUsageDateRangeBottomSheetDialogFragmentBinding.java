/*
 * Binds the views of the date-range bottom sheet layout, whose root is a RelativeLayout: a
 * HorizontalScrollView, seven included date tiles, a LinkButton, a TreyHeader and a divider view.
 * inflate creates the tree and passes it to bind, which finds each child in order and wraps every
 * tile in its own DataUsageDateRangeTileBinding, so each tile exposes separate tvDate and tvDay
 * references. The object is built only when all eleven children are present; otherwise bind throws
 * naming the first one missing.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.TreyHeader;

public final class DataUsageDateRangeBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView hsvContainer;

  /**
   * The seven tile fields share one binding type but each points at a different included view, so
   * setting ilDateRangeTile3.tvDate changes only the third tile.
   */
  @NonNull
  public final DataUsageDateRangeTileBinding ilDateRangeTile1;

  @NonNull
  public final DataUsageDateRangeTileBinding ilDateRangeTile2;

  @NonNull
  public final DataUsageDateRangeTileBinding ilDateRangeTile3;

  @NonNull
  public final DataUsageDateRangeTileBinding ilDateRangeTile4;

  @NonNull
  public final DataUsageDateRangeTileBinding ilDateRangeTile5;

  @NonNull
  public final DataUsageDateRangeTileBinding ilDateRangeTile6;

  @NonNull
  public final DataUsageDateRangeTileBinding ilDateRangeTile7;

  @NonNull
  public final LinkButton lbShowLast24Hour;

  @NonNull
  public final TreyHeader thLayout;

  @NonNull
  public final View vwDivider;

  /**
   * Stores references that bind has already null-checked; bind is the only place that creates an
   * instance.
   */
  private DataUsageDateRangeBottomSheetDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView hsvContainer,
      @NonNull DataUsageDateRangeTileBinding ilDateRangeTile1,
      @NonNull DataUsageDateRangeTileBinding ilDateRangeTile2,
      @NonNull DataUsageDateRangeTileBinding ilDateRangeTile3,
      @NonNull DataUsageDateRangeTileBinding ilDateRangeTile4,
      @NonNull DataUsageDateRangeTileBinding ilDateRangeTile5,
      @NonNull DataUsageDateRangeTileBinding ilDateRangeTile6,
      @NonNull DataUsageDateRangeTileBinding ilDateRangeTile7,
      @NonNull LinkButton lbShowLast24Hour, @NonNull TreyHeader thLayout, @NonNull View vwDivider) {
    this.rootView = rootView;
    this.hsvContainer = hsvContainer;
    this.ilDateRangeTile1 = ilDateRangeTile1;
    this.ilDateRangeTile2 = ilDateRangeTile2;
    this.ilDateRangeTile3 = ilDateRangeTile3;
    this.ilDateRangeTile4 = ilDateRangeTile4;
    this.ilDateRangeTile5 = ilDateRangeTile5;
    this.ilDateRangeTile6 = ilDateRangeTile6;
    this.ilDateRangeTile7 = ilDateRangeTile7;
    this.lbShowLast24Hour = lbShowLast24Hour;
    this.thLayout = thLayout;
    this.vwDivider = vwDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller places getRoot() into a hierarchy
   * itself.
   */
  @NonNull
  public static DataUsageDateRangeBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataUsageDateRangeBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only shapes the root's layout params,
    // and attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.data_usage_date_range_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a child still leaves the root attached to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Walks the children in the order hsvContainer, the seven tiles, lbShowLast24Hour, thLayout,
   * vwDivider; for example, if tile 5 is absent, id is R.id.ilDateRangeTile5 at the break and
   * tiles 6 and 7 are not checked.
   */
  @NonNull
  public static DataUsageDateRangeBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hsvContainer;
      HorizontalScrollView hsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (hsvContainer == null) {
        break missingId;
      }

      id = R.id.ilDateRangeTile1;
      // Tiles are looked up as plain View; DataUsageDateRangeTileBinding.bind then casts the view
      // to LinearLayout and checks its tvDate and tvDay, throwing NullPointerException if either
      // is missing.
      View ilDateRangeTile1 = ViewBindings.findChildViewById(rootView, id);
      if (ilDateRangeTile1 == null) {
        break missingId;
      }
      DataUsageDateRangeTileBinding binding_ilDateRangeTile1 = DataUsageDateRangeTileBinding.bind(ilDateRangeTile1);

      id = R.id.ilDateRangeTile2;
      View ilDateRangeTile2 = ViewBindings.findChildViewById(rootView, id);
      if (ilDateRangeTile2 == null) {
        break missingId;
      }
      DataUsageDateRangeTileBinding binding_ilDateRangeTile2 = DataUsageDateRangeTileBinding.bind(ilDateRangeTile2);

      id = R.id.ilDateRangeTile3;
      View ilDateRangeTile3 = ViewBindings.findChildViewById(rootView, id);
      if (ilDateRangeTile3 == null) {
        break missingId;
      }
      DataUsageDateRangeTileBinding binding_ilDateRangeTile3 = DataUsageDateRangeTileBinding.bind(ilDateRangeTile3);

      id = R.id.ilDateRangeTile4;
      View ilDateRangeTile4 = ViewBindings.findChildViewById(rootView, id);
      if (ilDateRangeTile4 == null) {
        break missingId;
      }
      DataUsageDateRangeTileBinding binding_ilDateRangeTile4 = DataUsageDateRangeTileBinding.bind(ilDateRangeTile4);

      id = R.id.ilDateRangeTile5;
      View ilDateRangeTile5 = ViewBindings.findChildViewById(rootView, id);
      if (ilDateRangeTile5 == null) {
        break missingId;
      }
      DataUsageDateRangeTileBinding binding_ilDateRangeTile5 = DataUsageDateRangeTileBinding.bind(ilDateRangeTile5);

      id = R.id.ilDateRangeTile6;
      View ilDateRangeTile6 = ViewBindings.findChildViewById(rootView, id);
      if (ilDateRangeTile6 == null) {
        break missingId;
      }
      DataUsageDateRangeTileBinding binding_ilDateRangeTile6 = DataUsageDateRangeTileBinding.bind(ilDateRangeTile6);

      id = R.id.ilDateRangeTile7;
      View ilDateRangeTile7 = ViewBindings.findChildViewById(rootView, id);
      if (ilDateRangeTile7 == null) {
        break missingId;
      }
      DataUsageDateRangeTileBinding binding_ilDateRangeTile7 = DataUsageDateRangeTileBinding.bind(ilDateRangeTile7);

      id = R.id.lbShowLast24Hour;
      LinkButton lbShowLast24Hour = ViewBindings.findChildViewById(rootView, id);
      if (lbShowLast24Hour == null) {
        break missingId;
      }

      id = R.id.thLayout;
      TreyHeader thLayout = ViewBindings.findChildViewById(rootView, id);
      if (thLayout == null) {
        break missingId;
      }

      id = R.id.vwDivider;
      View vwDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwDivider == null) {
        break missingId;
      }

      // Every lookup succeeded to get here; the cast of rootView throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new DataUsageDateRangeBottomSheetDialogFragmentBinding((RelativeLayout) rootView,
          hsvContainer, binding_ilDateRangeTile1, binding_ilDateRangeTile2, binding_ilDateRangeTile3,
          binding_ilDateRangeTile4, binding_ilDateRangeTile5, binding_ilDateRangeTile6,
          binding_ilDateRangeTile7, lbShowLast24Hour, thLayout, vwDivider);
    }
    // id still holds the failed lookup's value, which getResourceName renders as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
