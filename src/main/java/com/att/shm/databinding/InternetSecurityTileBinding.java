/*
 * Wraps the view tree inflated from R.layout.internet_security_tile and exposes its required child
 * views as final fields, with a nested divider binding for the included ilDivider view. Both
 * inflate overloads build the tree and pass it to bind, which does every lookup; bind can also be
 * called directly on a tree that already exists. Lookups run in a fixed order, and the first
 * absent view stops binding with a NullPointerException naming its resource entry, so a returned
 * object has all seven views present.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PriceLookUpComponent;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class InternetSecurityTileBinding implements ViewBinding {
  /**
   * Root of the tile's tree; it is private, so callers reach it through getRoot from the
   * ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flInstantActivationImageContainer;

  /**
   * Holds a binding object rather than a view, because the included divider is bound with its own
   * binding class during bind.
   */
  @NonNull
  public final CustomDividerLayoutBinding ilDivider;

  @NonNull
  public final LinearLayout llSubContainer1;

  @NonNull
  public final LinearLayout llSubContainer4;

  @NonNull
  public final RegularTypefaceTextView tvDateValue;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final PriceLookUpComponent tvPriceText;

  private InternetSecurityTileBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flInstantActivationImageContainer,
      @NonNull CustomDividerLayoutBinding ilDivider, @NonNull LinearLayout llSubContainer1,
      @NonNull LinearLayout llSubContainer4, @NonNull RegularTypefaceTextView tvDateValue,
      @NonNull BoldTypefaceTextView tvHeader, @NonNull PriceLookUpComponent tvPriceText) {
    this.rootView = rootView;
    this.flInstantActivationImageContainer = flInstantActivationImageContainer;
    this.ilDivider = ilDivider;
    this.llSubContainer1 = llSubContainer1;
    this.llSubContainer4 = llSubContainer4;
    this.tvDateValue = tvDateValue;
    this.tvHeader = tvHeader;
    this.tvPriceText = tvPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InternetSecurityTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no layout parameters from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternetSecurityTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attaching is always false here; the root is
    // added below only when asked, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.internet_security_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternetSecurityTileBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress; when a lookup fails, the break leaves it at
    // that id, which is how the message below identifies the absent view.
    int id;
    missingId: {
      id = R.id.flInstantActivationImageContainer;
      FrameLayout flInstantActivationImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (flInstantActivationImageContainer == null) {
        break missingId;
      }

      id = R.id.ilDivider;
      View ilDivider = ViewBindings.findChildViewById(rootView, id);
      if (ilDivider == null) {
        break missingId;
      }
      // The included view is first found by id and then bound by its own binding class; any
      // failure inside this call comes from that nested bind.
      CustomDividerLayoutBinding binding_ilDivider = CustomDividerLayoutBinding.bind(ilDivider);

      id = R.id.llSubContainer1;
      LinearLayout llSubContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (llSubContainer1 == null) {
        break missingId;
      }

      id = R.id.llSubContainer4;
      LinearLayout llSubContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (llSubContainer4 == null) {
        break missingId;
      }

      id = R.id.tvDateValue;
      RegularTypefaceTextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvPriceText;
      PriceLookUpComponent tvPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast needs the layout root to be a
      // LinearLayout, or it throws ClassCastException.
      return new InternetSecurityTileBinding((LinearLayout) rootView,
          flInstantActivationImageContainer, binding_ilDivider, llSubContainer1, llSubContainer4,
          tvDateValue, tvHeader, tvPriceText);
    }
    // Example: if only tvDateValue is absent, id was last set to R.id.tvDateValue before the
    // break, so its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
