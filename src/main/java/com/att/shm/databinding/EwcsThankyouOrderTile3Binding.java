/*
 * Gives typed access to the ewcs_thankyou_order_tile3 layout, whose RelativeLayout root holds a
 * divider, three LinearLayout containers and six text views. The two inflate overloads build the
 * tree and route its root into bind. bind looks up each child in a fixed order and either builds
 * the binding from all of them or throws, naming the first one missing. The divider is exposed as
 * a nested CustomDividerLayoutBinding rather than a bare view, so anything inside it is reached
 * through that object.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class EwcsThankyouOrderTile3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomDividerLayoutBinding ilDivider;

  @NonNull
  public final LinearLayout llSubContainer1;

  @NonNull
  public final LinearLayout llSubContainer2;

  @NonNull
  public final LinearLayout llSubContainer4;

  @NonNull
  public final RegularTypefaceTextView tvCityStateZipCode;

  @NonNull
  public final RegularTypefaceTextView tvDateValue;

  @NonNull
  public final RegularTypefaceTextView tvPriceSubText;

  @NonNull
  public final BoldTypefaceTextView tvPriceText;

  @NonNull
  public final RegularTypefaceTextView tvStreetLine1;

  @NonNull
  public final RegularTypefaceTextView tvStreetLine2;

  private EwcsThankyouOrderTile3Binding(@NonNull RelativeLayout rootView,
      @NonNull CustomDividerLayoutBinding ilDivider, @NonNull LinearLayout llSubContainer1,
      @NonNull LinearLayout llSubContainer2, @NonNull LinearLayout llSubContainer4,
      @NonNull RegularTypefaceTextView tvCityStateZipCode,
      @NonNull RegularTypefaceTextView tvDateValue,
      @NonNull RegularTypefaceTextView tvPriceSubText, @NonNull BoldTypefaceTextView tvPriceText,
      @NonNull RegularTypefaceTextView tvStreetLine1,
      @NonNull RegularTypefaceTextView tvStreetLine2) {
    this.rootView = rootView;
    this.ilDivider = ilDivider;
    this.llSubContainer1 = llSubContainer1;
    this.llSubContainer2 = llSubContainer2;
    this.llSubContainer4 = llSubContainer4;
    this.tvCityStateZipCode = tvCityStateZipCode;
    this.tvDateValue = tvDateValue;
    this.tvPriceSubText = tvPriceSubText;
    this.tvPriceText = tvPriceText;
    this.tvStreetLine1 = tvStreetLine1;
    this.tvStreetLine2 = tvStreetLine2;
  }

  /**
   * Returns the RelativeLayout root rather than a plain View, narrowing the ViewBinding return
   * type so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EwcsThankyouOrderTile3Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EwcsThankyouOrderTile3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so it returns the layout root that bind expects.
    // With attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ewcs_thankyou_order_tile3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EwcsThankyouOrderTile3Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ilDivider;
      // Fetched as a plain View and wrapped by CustomDividerLayoutBinding.bind before any other
      // lookup, so anything that call throws comes before the checks below.
      View ilDivider = ViewBindings.findChildViewById(rootView, id);
      if (ilDivider == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_ilDivider = CustomDividerLayoutBinding.bind(ilDivider);

      id = R.id.llSubContainer1;
      LinearLayout llSubContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (llSubContainer1 == null) {
        break missingId;
      }

      id = R.id.llSubContainer2;
      LinearLayout llSubContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llSubContainer2 == null) {
        break missingId;
      }

      id = R.id.llSubContainer4;
      LinearLayout llSubContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (llSubContainer4 == null) {
        break missingId;
      }

      id = R.id.tvCityStateZipCode;
      RegularTypefaceTextView tvCityStateZipCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCityStateZipCode == null) {
        break missingId;
      }

      id = R.id.tvDateValue;
      RegularTypefaceTextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tvPriceSubText;
      RegularTypefaceTextView tvPriceSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSubText == null) {
        break missingId;
      }

      id = R.id.tvPriceText;
      BoldTypefaceTextView tvPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceText == null) {
        break missingId;
      }

      id = R.id.tvStreetLine1;
      RegularTypefaceTextView tvStreetLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStreetLine1 == null) {
        break missingId;
      }

      id = R.id.tvStreetLine2;
      RegularTypefaceTextView tvStreetLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStreetLine2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the layout root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new EwcsThankyouOrderTile3Binding((RelativeLayout) rootView, binding_ilDivider,
          llSubContainer1, llSubContainer2, llSubContainer4, tvCityStateZipCode, tvDateValue,
          tvPriceSubText, tvPriceText, tvStreetLine1, tvStreetLine2);
    }
    // The reported id is the first absent one in lookup order. If tvDateValue and tvStreetLine2
    // are both missing, id was last set to tvDateValue before the break, so that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
