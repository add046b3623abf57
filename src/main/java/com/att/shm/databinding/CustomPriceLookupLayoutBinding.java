/*
 * Exposes the three text views of the custom_price_lookup_layout resource, which sit in a
 * RelativeLayout root: a bold price text and regular-typeface month and sub-header texts. Both
 * inflate overloads return bind's result. bind looks the three views up by ID in field order and
 * throws a NullPointerException with the name of the first missing ID.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CustomPriceLookupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RegularTypefaceTextView tvMonth;

  /**
   * The only bold-typeface view here. If the view with this ID has another type, assigning the
   * lookup result throws a ClassCastException.
   */
  @NonNull
  public final BoldTypefaceTextView tvPrice;

  @NonNull
  public final RegularTypefaceTextView tvSubHeader;

  private CustomPriceLookupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RegularTypefaceTextView tvMonth, @NonNull BoldTypefaceTextView tvPrice,
      @NonNull RegularTypefaceTextView tvSubHeader) {
    this.rootView = rootView;
    this.tvMonth = tvMonth;
    this.tvPrice = tvPrice;
    this.tvSubHeader = tvSubHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPriceLookupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPriceLookupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; addView below attaches the root once, and only
    // when asked.
    View root = inflater.inflate(R.layout.custom_price_lookup_layout, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPriceLookupLayoutBinding bind(@NonNull View rootView) {
    int id;
    // tvMonth is checked first, then tvPrice, then tvSubHeader. With tvPrice and tvSubHeader both
    // missing, the message names tvPrice.
    missingId: {
      id = R.id.tvMonth;
      RegularTypefaceTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      BoldTypefaceTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      RegularTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      return new CustomPriceLookupLayoutBinding((RelativeLayout) rootView, tvMonth, tvPrice,
          tvSubHeader);
    }
    // Turns the ID left in id by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
