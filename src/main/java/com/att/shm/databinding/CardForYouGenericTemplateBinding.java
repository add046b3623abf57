/*
 * Builds a typed holder for the views of the card_for_you_generic_template layout, so callers get
 * direct references instead of repeated id lookups. Both inflate overloads end in bind. bind casts
 * the root to ConstraintLayout, finds each required child by id in a fixed order, wraps the
 * divider child in its own nested binding, and passes everything to the private constructor. The
 * first id not found stops the search and becomes the message of a NullPointerException, so a
 * returned instance has every field non-null.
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

public final class CardForYouGenericTemplateBinding implements ViewBinding {
  /**
   * The inflated or bound root, returned by getRoot; it is the same object as
   * clPreviewCardContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot() refer
   * to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clPreviewCardContainer;

  @NonNull
  public final Guideline glTextContainerEnd;

  @NonNull
  public final Guideline glTextContainerStart;

  /**
   * A nested binding rather than a View, built from the child found under ilDividerLayout, so the
   * divider's own children are reached through it.
   */
  @NonNull
  public final CustomDividerLayoutBinding ilDividerLayout;

  @NonNull
  public final ImageView ivPreviewCardImage;

  @NonNull
  public final LinearLayout llHeadingContainer;

  @NonNull
  public final RelativeLayout rlCTAContainer;

  @NonNull
  public final MediumTypefaceTextView tvPreviewCardCTA;

  @NonNull
  public final RegularTypefaceTextView tvPreviewCardConditionalInfo;

  @NonNull
  public final BoldTypefaceTextView tvPreviewCardHeader;

  @NonNull
  public final RegularTypefaceTextView tvPreviewCardSubHeader;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CardForYouGenericTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPreviewCardContainer, @NonNull Guideline glTextContainerEnd,
      @NonNull Guideline glTextContainerStart,
      @NonNull CustomDividerLayoutBinding ilDividerLayout, @NonNull ImageView ivPreviewCardImage,
      @NonNull LinearLayout llHeadingContainer, @NonNull RelativeLayout rlCTAContainer,
      @NonNull MediumTypefaceTextView tvPreviewCardCTA,
      @NonNull RegularTypefaceTextView tvPreviewCardConditionalInfo,
      @NonNull BoldTypefaceTextView tvPreviewCardHeader,
      @NonNull RegularTypefaceTextView tvPreviewCardSubHeader) {
    this.rootView = rootView;
    this.clPreviewCardContainer = clPreviewCardContainer;
    this.glTextContainerEnd = glTextContainerEnd;
    this.glTextContainerStart = glTextContainerStart;
    this.ilDividerLayout = ilDividerLayout;
    this.ivPreviewCardImage = ivPreviewCardImage;
    this.llHeadingContainer = llHeadingContainer;
    this.rlCTAContainer = rlCTAContainer;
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
  public static CardForYouGenericTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container; the caller must add the view to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardForYouGenericTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes are resolved against it, but always with
    // attach false, so the returned view is the inflated root rather than parent.
    View root = inflater.inflate(R.layout.card_for_you_generic_template, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardForYouGenericTemplateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The root must itself be a ConstraintLayout; any other view type fails here with a
      // ClassCastException before any id is checked.
      ConstraintLayout clPreviewCardContainer = (ConstraintLayout) rootView;

      // Ids are checked in field order and only the first missing one is reported; if
      // glTextContainerStart and tvPreviewCardHeader are both absent, the message names
      // glTextContainerStart.
      id = R.id.glTextContainerEnd;
      // The result is cast to the declared variable type, so a child with this id but another
      // class fails with a ClassCastException rather than the missing-id error.
      Guideline glTextContainerEnd = ViewBindings.findChildViewById(rootView, id);
      if (glTextContainerEnd == null) {
        break missingId;
      }

      id = R.id.glTextContainerStart;
      Guideline glTextContainerStart = ViewBindings.findChildViewById(rootView, id);
      if (glTextContainerStart == null) {
        break missingId;
      }

      id = R.id.ilDividerLayout;
      View ilDividerLayout = ViewBindings.findChildViewById(rootView, id);
      if (ilDividerLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, so a child missing inside the divider layout is reported by
      // that binding before the remaining ids here are checked.
      CustomDividerLayoutBinding binding_ilDividerLayout = CustomDividerLayoutBinding.bind(ilDividerLayout);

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

      return new CardForYouGenericTemplateBinding((ConstraintLayout) rootView,
          clPreviewCardContainer, glTextContainerEnd, glTextContainerStart, binding_ilDividerLayout,
          ivPreviewCardImage, llHeadingContainer, rlCTAContainer, tvPreviewCardCTA,
          tvPreviewCardConditionalInfo, tvPreviewCardHeader, tvPreviewCardSubHeader);
    }
    // getResourceName returns the full package:type/entry name, so the message names the absent
    // view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
