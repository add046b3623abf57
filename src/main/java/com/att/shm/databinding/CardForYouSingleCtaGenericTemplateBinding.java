/*
 * Binds the generic single-CTA preview card layout, a ConstraintLayout root, to typed fields for
 * its map view, two guidelines, image, heading, CTA and map containers, and four text views. The
 * inflate methods create the layout and then defer to bind, which checks each id in turn and
 * builds the binding through the private constructor. The root itself is also used as
 * clPreviewCardContainer, so that field and getRoot return the same object. A null lookup ends in
 * a NullPointerException that names the first absent id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.google.android.gms.maps.MapView;

public final class CardForYouSingleCtaGenericTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets this to the same instance as rootView, so it is never looked up by id and can never
   * trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout clPreviewCardContainer;

  @NonNull
  public final MapView fragmentGoogleMap;

  /**
   * Guidelines are views inside the ConstraintLayout and are looked up like any other child, so
   * both must be present for bind to succeed.
   */
  @NonNull
  public final Guideline glTextContainerEnd;

  @NonNull
  public final Guideline glTextContainerStart;

  @NonNull
  public final ImageView ivPreviewCardImage;

  @NonNull
  public final LinearLayout llHeadingContainer;

  @NonNull
  public final RelativeLayout rlCTAContainer;

  @NonNull
  public final RelativeLayout rlGoogleMapContainer;

  @NonNull
  public final MediumTypefaceTextView tvPreviewCardCTA;

  @NonNull
  public final RegularTypefaceTextView tvPreviewCardConditionalInfo;

  @NonNull
  public final BoldTypefaceTextView tvPreviewCardHeader;

  @NonNull
  public final RegularTypefaceTextView tvPreviewCardSubHeader;

  /**
   * Private, so every instance comes through bind with all arguments already checked for null.
   */
  private CardForYouSingleCtaGenericTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPreviewCardContainer, @NonNull MapView fragmentGoogleMap,
      @NonNull Guideline glTextContainerEnd, @NonNull Guideline glTextContainerStart,
      @NonNull ImageView ivPreviewCardImage, @NonNull LinearLayout llHeadingContainer,
      @NonNull RelativeLayout rlCTAContainer, @NonNull RelativeLayout rlGoogleMapContainer,
      @NonNull MediumTypefaceTextView tvPreviewCardCTA,
      @NonNull RegularTypefaceTextView tvPreviewCardConditionalInfo,
      @NonNull BoldTypefaceTextView tvPreviewCardHeader,
      @NonNull RegularTypefaceTextView tvPreviewCardSubHeader) {
    this.rootView = rootView;
    this.clPreviewCardContainer = clPreviewCardContainer;
    this.fragmentGoogleMap = fragmentGoogleMap;
    this.glTextContainerEnd = glTextContainerEnd;
    this.glTextContainerStart = glTextContainerStart;
    this.ivPreviewCardImage = ivPreviewCardImage;
    this.llHeadingContainer = llHeadingContainer;
    this.rlCTAContainer = rlCTAContainer;
    this.rlGoogleMapContainer = rlGoogleMapContainer;
    this.tvPreviewCardCTA = tvPreviewCardCTA;
    this.tvPreviewCardConditionalInfo = tvPreviewCardConditionalInfo;
    this.tvPreviewCardHeader = tvPreviewCardHeader;
    this.tvPreviewCardSubHeader = tvPreviewCardSubHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardForYouSingleCtaGenericTemplateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a detached root and skips the addView call in the
    // other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardForYouSingleCtaGenericTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that the inflater can still build layout params from parent, while
    // the manual addView below keeps root, not parent, as the view that is bound.
    View root = inflater.inflate(R.layout.card_for_you_single_cta_generic_template, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardForYouSingleCtaGenericTemplateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked; the field needs no lookup because the root is
      // the container.
      ConstraintLayout clPreviewCardContainer = (ConstraintLayout) rootView;

      // From here on, id tracks the current lookup and the first null breaks out with it. For
      // example, a layout lacking both guidelines reports glTextContainerEnd, because that id is
      // checked first.
      id = R.id.fragmentGoogleMap;
      MapView fragmentGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoogleMap == null) {
        break missingId;
      }

      id = R.id.glTextContainerEnd;
      Guideline glTextContainerEnd = ViewBindings.findChildViewById(rootView, id);
      if (glTextContainerEnd == null) {
        break missingId;
      }

      id = R.id.glTextContainerStart;
      Guideline glTextContainerStart = ViewBindings.findChildViewById(rootView, id);
      if (glTextContainerStart == null) {
        break missingId;
      }

      id = R.id.ivPreviewCardImage;
      ImageView ivPreviewCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewCardImage == null) {
        break missingId;
      }

      id = R.id.llHeadingContainer;
      LinearLayout llHeadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHeadingContainer == null) {
        break missingId;
      }

      id = R.id.rlCTAContainer;
      RelativeLayout rlCTAContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCTAContainer == null) {
        break missingId;
      }

      id = R.id.rlGoogleMapContainer;
      RelativeLayout rlGoogleMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlGoogleMapContainer == null) {
        break missingId;
      }

      id = R.id.tvPreviewCardCTA;
      MediumTypefaceTextView tvPreviewCardCTA = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCardCTA == null) {
        break missingId;
      }

      id = R.id.tvPreviewCardConditionalInfo;
      RegularTypefaceTextView tvPreviewCardConditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCardConditionalInfo == null) {
        break missingId;
      }

      id = R.id.tvPreviewCardHeader;
      BoldTypefaceTextView tvPreviewCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCardHeader == null) {
        break missingId;
      }

      id = R.id.tvPreviewCardSubHeader;
      RegularTypefaceTextView tvPreviewCardSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCardSubHeader == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; the first cast has already shown it is
      // a ConstraintLayout, so this one cannot fail.
      return new CardForYouSingleCtaGenericTemplateBinding((ConstraintLayout) rootView,
          clPreviewCardContainer, fragmentGoogleMap, glTextContainerEnd, glTextContainerStart,
          ivPreviewCardImage, llHeadingContainer, rlCTAContainer, rlGoogleMapContainer, tvPreviewCardCTA,
          tvPreviewCardConditionalInfo, tvPreviewCardHeader, tvPreviewCardSubHeader);
    }
    // Reached only after a break; the resource name gives the exception text a readable id instead
    // of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
