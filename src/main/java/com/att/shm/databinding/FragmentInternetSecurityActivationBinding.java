/*
 * Binds the activation layout's view tree to typed final references: twenty lookups by id plus the
 * root RelativeLayout, which is also exposed as rlParentContainer. The inflate overloads build the
 * tree from the layout resource and pass it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind resolves each required view in a fixed order and builds the instance
 * only when every lookup succeeds. The first absent id ends the bind with an exception that names
 * it. Every reference points into the single tree passed to bind.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomSlideActivate;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentInternetSecurityActivationBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to RelativeLayout, so it is the same object as
   * rlParentContainer and is what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is set once by the private constructor from a lookup in bind, so it is
   * non-null for the life of the binding.
   */
  @NonNull
  public final CheckBox cbLegalAccept;

  @NonNull
  public final CheckBox cbTCAccept;

  @NonNull
  public final CustomSlideActivate csCustomSlide;

  @NonNull
  public final FrameLayout flHeaderContainer;

  @NonNull
  public final FrameLayout flInstantActivationImageContainer;

  @NonNull
  public final HeaderComponent hcLayout;

  @NonNull
  public final ImageView iVActivationImage;

  @NonNull
  public final LinearLayout llIbsub;

  @NonNull
  public final LinearLayout llInstantActivationContainer;

  @NonNull
  public final LinearLayout llLegalMandate;

  @NonNull
  public final LinearLayout llTermsAcceptContainer;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Not found by id: bind assigns the root itself here, so this field and getRoot() always refer
   * to the same view.
   */
  @NonNull
  public final RelativeLayout rlParentContainer;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final MediumTypefaceTextView tvActivationTypeHeader;

  @NonNull
  public final RegularTypefaceTextView tvDescriptionLink;

  @NonNull
  public final RegularTypefaceTextView tvDetails;

  @NonNull
  public final BoldTypefaceTextView tvInstantActivationHeader;

  @NonNull
  public final MediumTypefaceTextView tvInstantActivationHeaderSub;

  @NonNull
  public final MediumTypefaceTextView tvPriceText;

  @NonNull
  public final RegularTypefaceTextView tvReadHeader;

  /**
   * Private, so instances come only from bind, which reaches this constructor after every lookup
   * has returned a view; it only stores its arguments.
   */
  private FragmentInternetSecurityActivationBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbLegalAccept, @NonNull CheckBox cbTCAccept,
      @NonNull CustomSlideActivate csCustomSlide, @NonNull FrameLayout flHeaderContainer,
      @NonNull FrameLayout flInstantActivationImageContainer, @NonNull HeaderComponent hcLayout,
      @NonNull ImageView iVActivationImage, @NonNull LinearLayout llIbsub,
      @NonNull LinearLayout llInstantActivationContainer, @NonNull LinearLayout llLegalMandate,
      @NonNull LinearLayout llTermsAcceptContainer, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlParentContainer, @NonNull ScrollView svContainer,
      @NonNull MediumTypefaceTextView tvActivationTypeHeader,
      @NonNull RegularTypefaceTextView tvDescriptionLink,
      @NonNull RegularTypefaceTextView tvDetails,
      @NonNull BoldTypefaceTextView tvInstantActivationHeader,
      @NonNull MediumTypefaceTextView tvInstantActivationHeaderSub,
      @NonNull MediumTypefaceTextView tvPriceText,
      @NonNull RegularTypefaceTextView tvReadHeader) {
    this.rootView = rootView;
    this.cbLegalAccept = cbLegalAccept;
    this.cbTCAccept = cbTCAccept;
    this.csCustomSlide = csCustomSlide;
    this.flHeaderContainer = flHeaderContainer;
    this.flInstantActivationImageContainer = flInstantActivationImageContainer;
    this.hcLayout = hcLayout;
    this.iVActivationImage = iVActivationImage;
    this.llIbsub = llIbsub;
    this.llInstantActivationContainer = llInstantActivationContainer;
    this.llLegalMandate = llLegalMandate;
    this.llTermsAcceptContainer = llTermsAcceptContainer;
    this.rlContainer = rlContainer;
    this.rlParentContainer = rlParentContainer;
    this.svContainer = svContainer;
    this.tvActivationTypeHeader = tvActivationTypeHeader;
    this.tvDescriptionLink = tvDescriptionLink;
    this.tvDetails = tvDetails;
    this.tvInstantActivationHeader = tvInstantActivationHeader;
    this.tvInstantActivationHeaderSub = tvInstantActivationHeaderSub;
    this.tvPriceText = tvPriceText;
    this.tvReadHeader = tvReadHeader;
  }

  /**
   * Returns the tree's root; every other field refers to this view or a view inside it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInternetSecurityActivationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is inflated without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInternetSecurityActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout parameters for the root
    // here, and attaching happens separately just below.
    View root = inflater.inflate(R.layout.fragment_internet_security_activation, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case; the view
      // is added before bind checks the tree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInternetSecurityActivationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block past the return, so id still holds the id
    // that was not found. For example, if cbLegalAccept resolves and cbTCAccept does not, id stays
    // R.id.cbTCAccept and no later view is looked up.
    missingId: {
      id = R.id.cbLegalAccept;
      // The result is cast to the declared type, so a view that has this id but a different class
      // fails with ClassCastException, not with the missing-view exception.
      CheckBox cbLegalAccept = ViewBindings.findChildViewById(rootView, id);
      if (cbLegalAccept == null) {
        break missingId;
      }

      id = R.id.cbTCAccept;
      CheckBox cbTCAccept = ViewBindings.findChildViewById(rootView, id);
      if (cbTCAccept == null) {
        break missingId;
      }

      id = R.id.csCustomSlide;
      CustomSlideActivate csCustomSlide = ViewBindings.findChildViewById(rootView, id);
      if (csCustomSlide == null) {
        break missingId;
      }

      id = R.id.flHeaderContainer;
      FrameLayout flHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (flHeaderContainer == null) {
        break missingId;
      }

      id = R.id.flInstantActivationImageContainer;
      FrameLayout flInstantActivationImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (flInstantActivationImageContainer == null) {
        break missingId;
      }

      id = R.id.hcLayout;
      HeaderComponent hcLayout = ViewBindings.findChildViewById(rootView, id);
      if (hcLayout == null) {
        break missingId;
      }

      id = R.id.iVActivationImage;
      ImageView iVActivationImage = ViewBindings.findChildViewById(rootView, id);
      if (iVActivationImage == null) {
        break missingId;
      }

      id = R.id.llIbsub;
      LinearLayout llIbsub = ViewBindings.findChildViewById(rootView, id);
      if (llIbsub == null) {
        break missingId;
      }

      id = R.id.llInstantActivationContainer;
      LinearLayout llInstantActivationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInstantActivationContainer == null) {
        break missingId;
      }

      id = R.id.llLegalMandate;
      LinearLayout llLegalMandate = ViewBindings.findChildViewById(rootView, id);
      if (llLegalMandate == null) {
        break missingId;
      }

      id = R.id.llTermsAcceptContainer;
      LinearLayout llTermsAcceptContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTermsAcceptContainer == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById searches only the root's
      // children and their descendants. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlParentContainer = (RelativeLayout) rootView;

      id = R.id.svContainer;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tvActivationTypeHeader;
      MediumTypefaceTextView tvActivationTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationTypeHeader == null) {
        break missingId;
      }

      id = R.id.tvDescriptionLink;
      RegularTypefaceTextView tvDescriptionLink = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionLink == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      RegularTypefaceTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvInstantActivationHeader;
      BoldTypefaceTextView tvInstantActivationHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvInstantActivationHeader == null) {
        break missingId;
      }

      id = R.id.tvInstantActivationHeaderSub;
      MediumTypefaceTextView tvInstantActivationHeaderSub = ViewBindings.findChildViewById(rootView, id);
      if (tvInstantActivationHeaderSub == null) {
        break missingId;
      }

      id = R.id.tvPriceText;
      MediumTypefaceTextView tvPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceText == null) {
        break missingId;
      }

      id = R.id.tvReadHeader;
      RegularTypefaceTextView tvReadHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvReadHeader == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null, which meets the constructor's
      // non-null contract.
      return new FragmentInternetSecurityActivationBinding((RelativeLayout) rootView, cbLegalAccept,
          cbTCAccept, csCustomSlide, flHeaderContainer, flInstantActivationImageContainer,
          hcLayout, iVActivationImage, llIbsub, llInstantActivationContainer, llLegalMandate,
          llTermsAcceptContainer, rlContainer, rlParentContainer, svContainer, tvActivationTypeHeader,
          tvDescriptionLink, tvDetails, tvInstantActivationHeader, tvInstantActivationHeaderSub,
          tvPriceText, tvReadHeader);
    }
    // getResourceName turns the recorded int into the full resource name, made of package, type
    // and entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, and no partially filled binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
