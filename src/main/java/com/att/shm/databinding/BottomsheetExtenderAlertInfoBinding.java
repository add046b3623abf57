/*
 * Gives typed access to the views of the bottomsheet_extender_alert_info layout, whose root
 * FrameLayout doubles as designBottomSheet. inflate builds the tree and passes it to bind. bind
 * resolves trey, tvDescription and tvHeader in that order and throws a NullPointerException naming
 * the first one missing.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class BottomsheetExtenderAlertInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final RegularTypefaceTextView tvDescription;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  private BottomsheetExtenderAlertInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout designBottomSheet, @NonNull TreyHeader trey,
      @NonNull RegularTypefaceTextView tvDescription, @NonNull BoldTypefaceTextView tvHeader) {
    this.rootView = rootView;
    this.designBottomSheet = designBottomSheet;
    this.trey = trey;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetExtenderAlertInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetExtenderAlertInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottomsheet_extender_alert_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetExtenderAlertInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException rather
      // than with the missing-view error.
      FrameLayout designBottomSheet = (FrameLayout) rootView;

      // Setting id before each search lets the code after the block report the exact failing ID;
      // if trey is found but tvDescription is not, the message names tvDescription and tvHeader is
      // never searched.
      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      RegularTypefaceTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new BottomsheetExtenderAlertInfoBinding((FrameLayout) rootView, designBottomSheet,
          trey, tvDescription, tvHeader);
    }
    // Only reachable by a break, so id here is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
