/*
 * Gives typed access to the ewcs_order_get_started_tile2 layout: six text views and an included
 * divider, under a LinearLayout root. The divider is exposed as its own binding rather than as a
 * view. bind checks the children in a fixed order, wrapping the divider first, and throws on the
 * first one missing. A caller therefore gets either a binding with every field set or an
 * exception.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class EwcsOrderGetStartedTile2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the CustomDividerLayout12Binding built from the included view, not the view itself.
   */
  @NonNull
  public final CustomDividerLayout12Binding ilDividerOfTile2;

  @NonNull
  public final RegularTypefaceTextView tvAddressStateCityZipCode;

  @NonNull
  public final RegularTypefaceTextView tvAddressStreetLine1;

  @NonNull
  public final RegularTypefaceTextView tvAddressStreetLine2;

  @NonNull
  public final MediumTypefaceTextView tvEditAddress;

  @NonNull
  public final RegularTypefaceTextView tvName;

  @NonNull
  public final BoldTypefaceTextView tvSubHeader;

  private EwcsOrderGetStartedTile2Binding(@NonNull LinearLayout rootView,
      @NonNull CustomDividerLayout12Binding ilDividerOfTile2,
      @NonNull RegularTypefaceTextView tvAddressStateCityZipCode,
      @NonNull RegularTypefaceTextView tvAddressStreetLine1,
      @NonNull RegularTypefaceTextView tvAddressStreetLine2,
      @NonNull MediumTypefaceTextView tvEditAddress, @NonNull RegularTypefaceTextView tvName,
      @NonNull BoldTypefaceTextView tvSubHeader) {
    this.rootView = rootView;
    this.ilDividerOfTile2 = ilDividerOfTile2;
    this.tvAddressStateCityZipCode = tvAddressStateCityZipCode;
    this.tvAddressStreetLine1 = tvAddressStreetLine1;
    this.tvAddressStreetLine2 = tvAddressStreetLine2;
    this.tvEditAddress = tvEditAddress;
    this.tvName = tvName;
    this.tvSubHeader = tvSubHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EwcsOrderGetStartedTile2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EwcsOrderGetStartedTile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. A true attachToParent then adds the
    // root through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ewcs_order_get_started_tile2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EwcsOrderGetStartedTile2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ilDividerOfTile2;
      // The view is found as a plain View and null-checked before it is handed to
      // CustomDividerLayout12Binding.bind. An exception thrown by that bind is not caught here, so
      // it reaches the caller instead of the missing-ID message below.
      View ilDividerOfTile2 = ViewBindings.findChildViewById(rootView, id);
      if (ilDividerOfTile2 == null) {
        break missingId;
      }
      CustomDividerLayout12Binding binding_ilDividerOfTile2 = CustomDividerLayout12Binding.bind(ilDividerOfTile2);

      // The text views are checked after the divider. A layout missing both the divider and tvName
      // therefore reports ilDividerOfTile2, because the break happens at the first miss.
      id = R.id.tvAddressStateCityZipCode;
      RegularTypefaceTextView tvAddressStateCityZipCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressStateCityZipCode == null) {
        break missingId;
      }

      id = R.id.tvAddressStreetLine1;
      RegularTypefaceTextView tvAddressStreetLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressStreetLine1 == null) {
        break missingId;
      }

      id = R.id.tvAddressStreetLine2;
      RegularTypefaceTextView tvAddressStreetLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressStreetLine2 == null) {
        break missingId;
      }

      id = R.id.tvEditAddress;
      MediumTypefaceTextView tvEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAddress == null) {
        break missingId;
      }

      id = R.id.tvName;
      RegularTypefaceTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      BoldTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Four of them are
      // RegularTypefaceTextView, so swapping two would still compile but put views in the wrong
      // fields.
      return new EwcsOrderGetStartedTile2Binding((LinearLayout) rootView, binding_ilDividerOfTile2,
          tvAddressStateCityZipCode, tvAddressStreetLine1, tvAddressStreetLine2, tvEditAddress,
          tvName, tvSubHeader);
    }
    // id still holds the ID of the lookup that failed, so the exception names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
