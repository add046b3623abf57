/*
 * Binds the views of the bottomsheet_outage_info layout, rooted at a LinearLayout, into one object
 * with a final public field per child view. inflate creates the layout and passes its root to
 * bind, which resolves five required children by id and throws if any is absent. getRoot hands
 * back that same root.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class BottomsheetOutageInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout designBottomSheet;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RegularTypefaceTextView outageDescription;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final MediumTypefaceTextView tvBottomText;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  private BottomsheetOutageInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout designBottomSheet, @NonNull ImageView icon,
      @NonNull RegularTypefaceTextView outageDescription, @NonNull TreyHeader trey,
      @NonNull MediumTypefaceTextView tvBottomText, @NonNull BoldTypefaceTextView tvHeader) {
    this.rootView = rootView;
    this.designBottomSheet = designBottomSheet;
    this.icon = icon;
    this.outageDescription = outageDescription;
    this.trey = trey;
    this.tvBottomText = tvBottomText;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetOutageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetOutageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true the root is added to parent
    // afterwards, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_outage_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetOutageInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Taken from the root by cast, not by id lookup, so a root of another type fails here with
      // ClassCastException before any child is checked.
      LinearLayout designBottomSheet = (LinearLayout) rootView;

      id = R.id.icon;
      // Lookups run in a fixed order; the first one that returns null decides which id ends up in
      // the error message.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.outageDescription;
      RegularTypefaceTextView outageDescription = ViewBindings.findChildViewById(rootView, id);
      if (outageDescription == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvBottomText;
      MediumTypefaceTextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Only reached once icon, outageDescription, trey, tvBottomText and tvHeader have all been
      // found.
      return new BottomsheetOutageInfoBinding((LinearLayout) rootView, designBottomSheet, icon,
          outageDescription, trey, tvBottomText, tvHeader);
    }
    // id holds the id of the lookup that broke out of the block; it is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
