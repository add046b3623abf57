/*
 * Binds the fragment_wbb_ewcs_offer_details layout to typed fields: three images, several text
 * views, a scroll view, a header component, and a nested binding for an included divider layout.
 * Both inflate overloads feed the inflated root to bind. bind looks up every required id in a
 * fixed order, wraps the divider view in its own binding, and passes all results to the private
 * constructor. The first id not found ends the lookup and is reported by resource name in a
 * NullPointerException, so a returned instance has no null fields.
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

public final class FragmentWbbEwcsOfferDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivThird;

  /**
   * Typed as HeaderComponent; the layout entry with this id must be of that class, or bind fails
   * with a ClassCastException.
   */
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
   * Holds a binding object rather than a view: bind finds the divider's root view by id and wraps
   * it with CustomDividerLayoutBinding.bind, so callers work with the divider through that
   * binding.
   */
  @NonNull
  public final CustomDividerLayoutBinding vDivider;

  private FragmentWbbEwcsOfferDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFirst, @NonNull ImageView ivSecond, @NonNull ImageView ivThird,
      @NonNull HeaderComponent rlTopView, @NonNull ScrollView svMoreDetails,
      @NonNull MediumTypefaceTextView tvCapabilities,
      @NonNull RegularTypefaceTextView tvCapabilitiesDetail,
      @NonNull RegularTypefaceTextView tvFirst, @NonNull MediumTypefaceTextView tvMoreIncluded,
      @NonNull RegularTypefaceTextView tvSecond, @NonNull RegularTypefaceTextView tvThird,
      @NonNull CustomDividerLayoutBinding vDivider) {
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
  public static FragmentWbbEwcsOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWbbEwcsOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; when attachToParent is true the
    // parent, which must then be non-null, receives it below.
    View root = inflater.inflate(R.layout.fragment_wbb_ewcs_offer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWbbEwcsOfferDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out of this block with id holding the id that was being sought; the
    // return at the block's end is the only normal exit.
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
      // Looked up as a plain View, since only its presence is checked here; the typed handling
      // inside it is left to CustomDividerLayoutBinding.bind.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives the view found
      // under R.id.vDivider; any exception it raises propagates out of this method unchanged,
      // bypassing the missing-id path below.
      CustomDividerLayoutBinding binding_vDivider = CustomDividerLayoutBinding.bind(vDivider);

      // The cast requires a RelativeLayout root, and the nested binding is stored rather than the
      // raw divider view.
      return new FragmentWbbEwcsOfferDetailsBinding((RelativeLayout) rootView, ivFirst, ivSecond,
          ivThird, rlTopView, svMoreDetails, tvCapabilities, tvCapabilitiesDetail, tvFirst,
          tvMoreIncluded, tvSecond, tvThird, binding_vDivider);
    }
    // Example: if tvSecond were missing, lookups stop right after tvMoreIncluded succeeds, id is
    // R.id.tvSecond, and the message ends with that name, so tvThird and the divider are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
