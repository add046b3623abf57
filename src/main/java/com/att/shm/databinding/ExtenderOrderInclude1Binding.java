/*
 * Binds a layout with a LinearLayout root and fifteen required children: an ImageView, three
 * LinearLayouts, a PriceLookUpComponent, typeface text views and a divider. inflate creates the
 * view tree and passes it to bind. bind looks up each child by id in a fixed order, wraps the
 * divider in its own CustomDividerLayoutBinding, and hands everything to the private constructor.
 * Every instance therefore holds non-null references in all fields. A layout missing any id
 * produces an exception instead of a partly filled binding.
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
import com.att.shm.userInterfaceElements.PriceLookUpComponent;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class ExtenderOrderInclude1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShippingIcon;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llOrderShipTime;

  @NonNull
  public final LinearLayout llSucessOrder;

  /**
   * The field is a PriceLookUpComponent, not a text view, despite its tv prefix. The assignment in
   * bind casts the found view, so a view of another type under this id throws ClassCastException.
   */
  @NonNull
  public final PriceLookUpComponent tvChargesSuccess;

  @NonNull
  public final MediumTypefaceTextView tvEditAddress;

  @NonNull
  public final MediumTypefaceTextView tvProcessing;

  @NonNull
  public final MediumTypefaceTextView tvProcessingLabel;

  @NonNull
  public final RegularTypefaceTextView tvProcessingSuccess;

  @NonNull
  public final RegularTypefaceTextView tvShip1;

  @NonNull
  public final RegularTypefaceTextView tvShip2;

  @NonNull
  public final RegularTypefaceTextView tvShip3;

  @NonNull
  public final MediumTypefaceTextView tvShipAddress;

  @NonNull
  public final RegularTypefaceTextView tvUnit;

  /**
   * This field is a nested binding built over the divider view, not a raw View, so callers use
   * CustomDividerLayoutBinding's members instead of the plain view found by id.
   */
  @NonNull
  public final CustomDividerLayoutBinding vDivider2;

  /**
   * Private: only bind calls this constructor, after every argument has been checked non-null.
   */
  private ExtenderOrderInclude1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShippingIcon, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llOrderShipTime, @NonNull LinearLayout llSucessOrder,
      @NonNull PriceLookUpComponent tvChargesSuccess,
      @NonNull MediumTypefaceTextView tvEditAddress,
      @NonNull MediumTypefaceTextView tvProcessing,
      @NonNull MediumTypefaceTextView tvProcessingLabel,
      @NonNull RegularTypefaceTextView tvProcessingSuccess,
      @NonNull RegularTypefaceTextView tvShip1, @NonNull RegularTypefaceTextView tvShip2,
      @NonNull RegularTypefaceTextView tvShip3, @NonNull MediumTypefaceTextView tvShipAddress,
      @NonNull RegularTypefaceTextView tvUnit, @NonNull CustomDividerLayoutBinding vDivider2) {
    this.rootView = rootView;
    this.ivShippingIcon = ivShippingIcon;
    this.llAddress = llAddress;
    this.llOrderShipTime = llOrderShipTime;
    this.llSucessOrder = llSucessOrder;
    this.tvChargesSuccess = tvChargesSuccess;
    this.tvEditAddress = tvEditAddress;
    this.tvProcessing = tvProcessing;
    this.tvProcessingLabel = tvProcessingLabel;
    this.tvProcessingSuccess = tvProcessingSuccess;
    this.tvShip1 = tvShip1;
    this.tvShip2 = tvShip2;
    this.tvShip3 = tvShip3;
    this.tvShipAddress = tvShipAddress;
    this.tvUnit = tvUnit;
    this.vDivider2 = vDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller attaches getRoot() wherever it is needed.
   */
  @NonNull
  public static ExtenderOrderInclude1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtenderOrderInclude1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which bind later casts
    // to LinearLayout. A parent, if present, only provides layout params.
    View root = inflater.inflate(R.layout.extender_order_include1, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtenderOrderInclude1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Checks run top to bottom in the order below. If tvShip2 and tvUnit are both absent, the
    // break at tvShip2 fires first and tvUnit is never looked up.
    missingId: {
      id = R.id.ivShippingIcon;
      ImageView ivShippingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShippingIcon == null) {
        break missingId;
      }

      id = R.id.llAddress;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llOrderShipTime;
      LinearLayout llOrderShipTime = ViewBindings.findChildViewById(rootView, id);
      if (llOrderShipTime == null) {
        break missingId;
      }

      id = R.id.llSucessOrder;
      LinearLayout llSucessOrder = ViewBindings.findChildViewById(rootView, id);
      if (llSucessOrder == null) {
        break missingId;
      }

      id = R.id.tvChargesSuccess;
      PriceLookUpComponent tvChargesSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvChargesSuccess == null) {
        break missingId;
      }

      id = R.id.tvEditAddress;
      MediumTypefaceTextView tvEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAddress == null) {
        break missingId;
      }

      id = R.id.tvProcessing;
      MediumTypefaceTextView tvProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessing == null) {
        break missingId;
      }

      id = R.id.tvProcessingLabel;
      MediumTypefaceTextView tvProcessingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingLabel == null) {
        break missingId;
      }

      id = R.id.tvProcessingSuccess;
      RegularTypefaceTextView tvProcessingSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingSuccess == null) {
        break missingId;
      }

      id = R.id.tvShip1;
      RegularTypefaceTextView tvShip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShip1 == null) {
        break missingId;
      }

      id = R.id.tvShip2;
      RegularTypefaceTextView tvShip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShip2 == null) {
        break missingId;
      }

      id = R.id.tvShip3;
      RegularTypefaceTextView tvShip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvShip3 == null) {
        break missingId;
      }

      id = R.id.tvShipAddress;
      MediumTypefaceTextView tvShipAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShipAddress == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      RegularTypefaceTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The divider is fetched as a plain View because only the nested binding created from it is
      // stored.
      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }
      // This runs only after the null check, so CustomDividerLayoutBinding.bind never receives
      // null from here.
      CustomDividerLayoutBinding binding_vDivider2 = CustomDividerLayoutBinding.bind(vDivider2);

      // Reached only after all fifteen lookups pass. The divider argument is the nested binding,
      // not the View found above.
      return new ExtenderOrderInclude1Binding((LinearLayout) rootView, ivShippingIcon, llAddress,
          llOrderShipTime, llSucessOrder, tvChargesSuccess, tvEditAddress, tvProcessing,
          tvProcessingLabel, tvProcessingSuccess, tvShip1, tvShip2, tvShip3, tvShipAddress, tvUnit,
          binding_vDivider2);
    }
    // id holds whichever lookup broke out, and getResourceName turns that numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
