/*
 * Binds the views of the fragment_4971_order_more layout, whose root is a RelativeLayout, to typed
 * final fields. Both inflate methods inflate the layout unattached, optionally add the root to
 * parent, then call bind. bind finds each required view below the root and wraps vDivider in a
 * nested CustomDividerLayoutBinding. It builds the instance only if every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class Fragment4971OrderMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final HeaderComponent rlTopView;

  @NonNull
  public final ScrollView svMoreDetails;

  @NonNull
  public final MediumTypefaceTextView tvCapabilities;

  @NonNull
  public final RegularTypefaceTextView tvCapabilitiesDetail;

  @NonNull
  public final RegularTypefaceTextView tvFirst;

  @NonNull
  public final MediumTypefaceTextView tvMoreIncluded;

  @NonNull
  public final RegularTypefaceTextView tvSecond;

  @NonNull
  public final RegularTypefaceTextView tvThird;

  /**
   * Holds the binding of the included divider layout, not the divider view itself.
   */
  @NonNull
  public final CustomDividerLayoutBinding vDivider;

  /**
   * Private, so it is reached only from bind, after all thirteen arguments are known to be
   * non-null.
   */
  private Fragment4971OrderMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFirst, @NonNull ImageView ivSecond, @NonNull ImageView ivThird,
      @NonNull HeaderComponent rlTopView, @NonNull ScrollView svMoreDetails,
      @NonNull MediumTypefaceTextView tvCapabilities,
      @NonNull RegularTypefaceTextView tvCapabilitiesDetail,
      @NonNull RegularTypefaceTextView tvFirst,
      @NonNull MediumTypefaceTextView tvMoreIncluded, @NonNull RegularTypefaceTextView tvSecond,
      @NonNull RegularTypefaceTextView tvThird, @NonNull CustomDividerLayoutBinding vDivider) {
    this.rootView = rootView;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.rlTopView = rlTopView;
    this.svMoreDetails = svMoreDetails;
    this.tvCapabilities = tvCapabilities;
    this.tvCapabilitiesDetail = tvCapabilitiesDetail;
    this.tvFirst = tvFirst;
    this.tvMoreIncluded = tvMoreIncluded;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fragment4971OrderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container-derived layout params and must be
    // placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fragment4971OrderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's root rather than parent,
    // which bind then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_4971_order_more, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here; the root is added
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException at the constructor call if the root is not a RelativeLayout, but
   * only after all twelve lookups have passed.
   */
  @NonNull
  public static Fragment4971OrderMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out to report that id.
    int id;
    missingId: {
      id = R.id.ivFirst;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.ivSecond;
      ImageView ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.ivThird;
      ImageView ivThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThird == null) {
        break missingId;
      }

      id = R.id.rlTopView;
      // The lookup result is cast to the variable's type, so a view of a different class under
      // this id fails with ClassCastException instead of returning null.
      HeaderComponent rlTopView = ViewBindings.findChildViewById(rootView, id);
      if (rlTopView == null) {
        break missingId;
      }

      id = R.id.svMoreDetails;
      ScrollView svMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (svMoreDetails == null) {
        break missingId;
      }

      id = R.id.tvCapabilities;
      MediumTypefaceTextView tvCapabilities = ViewBindings.findChildViewById(rootView, id);
      if (tvCapabilities == null) {
        break missingId;
      }

      id = R.id.tvCapabilitiesDetail;
      RegularTypefaceTextView tvCapabilitiesDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCapabilitiesDetail == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      RegularTypefaceTextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvMoreIncluded;
      MediumTypefaceTextView tvMoreIncluded = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreIncluded == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      RegularTypefaceTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvThird;
      RegularTypefaceTextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }
      // The included divider's own binding resolves its children, and that binding is what the
      // constructor receives.
      CustomDividerLayoutBinding binding_vDivider = CustomDividerLayoutBinding.bind(vDivider);

      return new Fragment4971OrderMoreBinding((RelativeLayout) rootView, ivFirst, ivSecond, ivThird,
          rlTopView, svMoreDetails, tvCapabilities, tvCapabilitiesDetail, tvFirst, tvMoreIncluded,
          tvSecond, tvThird, binding_vDivider);
    }
    // For example, if tvThird is absent, id is R.id.tvThird and the message ends with
    // ":id/tvThird"; lookups after it, such as vDivider, are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
