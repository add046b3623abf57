/*
 * Holds typed references to the views of the dialog_welcome_card_for_you layout, so callers reach
 * them through fields instead of repeated id lookups. Either inflate overload builds the layout
 * and passes its root to bind. bind can also wrap a view tree that was inflated elsewhere. It
 * finds each required child by id, then passes them to the private constructor, or throws
 * NullPointerException naming the first id it cannot find. A returned binding therefore has a
 * non-null value in every public field, and its root view also serves as topLayout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the view tree
 * it was built from; a fresh tree needs a fresh inflate or bind.
 */
public final class DialogWelcomeCardForYouBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind stores the same object in topLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnPositiveCTA;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final ConstraintLayout clPreviewCardContainer;

  @NonNull
  public final ImageView customToolbarCloseButton;

  @NonNull
  public final Guideline glTextContainerEnd;

  @NonNull
  public final Guideline glTextContainerStart;

  @NonNull
  public final ImageView ivNegativeClose;

  @NonNull
  public final ImageView ivPreviewCardImage;

  @NonNull
  public final ImageView ivSmbImage;

  @NonNull
  public final LinearLayout llCTAContainer;

  @NonNull
  public final LinearLayout llHeadingContainer;

  @NonNull
  public final RelativeLayout rlNetworkHeaderContainer;

  @NonNull
  public final ConstraintLayout smbCardContainer;

  @NonNull
  public final LinearLayout smbHeadingContainer;

  /**
   * Not found by id: bind assigns the root view itself here, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final MediumTypefaceTextView tvHeader;

  @NonNull
  public final MediumTypefaceTextView tvNetworkNameHeader1;

  @NonNull
  public final MediumTypefaceTextView tvPreviewCardHeader;

  @NonNull
  public final RegularTypefaceTextView tvPreviewCardSubHeader;

  @NonNull
  public final RegularTypefaceTextView tvSubHeader;

  /**
   * Private so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private DialogWelcomeCardForYouBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnPositiveCTA, @NonNull CardView cardView,
      @NonNull CardView cardView1, @NonNull ConstraintLayout clPreviewCardContainer,
      @NonNull ImageView customToolbarCloseButton, @NonNull Guideline glTextContainerEnd,
      @NonNull Guideline glTextContainerStart, @NonNull ImageView ivNegativeClose,
      @NonNull ImageView ivPreviewCardImage, @NonNull ImageView ivSmbImage,
      @NonNull LinearLayout llCTAContainer, @NonNull LinearLayout llHeadingContainer,
      @NonNull RelativeLayout rlNetworkHeaderContainer, @NonNull ConstraintLayout smbCardContainer,
      @NonNull LinearLayout smbHeadingContainer, @NonNull ConstraintLayout topLayout,
      @NonNull MediumTypefaceTextView tvHeader, @NonNull MediumTypefaceTextView tvNetworkNameHeader1,
      @NonNull MediumTypefaceTextView tvPreviewCardHeader,
      @NonNull RegularTypefaceTextView tvPreviewCardSubHeader,
      @NonNull RegularTypefaceTextView tvSubHeader) {
    this.rootView = rootView;
    this.btnPositiveCTA = btnPositiveCTA;
    this.cardView = cardView;
    this.cardView1 = cardView1;
    this.clPreviewCardContainer = clPreviewCardContainer;
    this.customToolbarCloseButton = customToolbarCloseButton;
    this.glTextContainerEnd = glTextContainerEnd;
    this.glTextContainerStart = glTextContainerStart;
    this.ivNegativeClose = ivNegativeClose;
    this.ivPreviewCardImage = ivPreviewCardImage;
    this.ivSmbImage = ivSmbImage;
    this.llCTAContainer = llCTAContainer;
    this.llHeadingContainer = llHeadingContainer;
    this.rlNetworkHeaderContainer = rlNetworkHeaderContainer;
    this.smbCardContainer = smbCardContainer;
    this.smbHeadingContainer = smbHeadingContainer;
    this.topLayout = topLayout;
    this.tvHeader = tvHeader;
    this.tvNetworkNameHeader1 = tvNetworkNameHeader1;
    this.tvPreviewCardHeader = tvPreviewCardHeader;
    this.tvPreviewCardSubHeader = tvPreviewCardSubHeader;
    this.tvSubHeader = tvSubHeader;
  }

  /**
   * Returns the layout's outermost view, which is what a caller attaches or shows; it is the same
   * ConstraintLayout as topLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the inflater builds no
   * LayoutParams for the root from its layout_ attributes.
   */
  @NonNull
  public static DialogWelcomeCardForYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeCardForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent, while a non-null parent still supplies LayoutParams for that root; any
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_welcome_card_for_you, parent, false);
    // A true attachToParent needs a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout or the casts below throw ClassCastException. Lookups run
   * in a fixed order and stop at the first miss; for example, if cardView is absent, id holds
   * R.id.cardView and the later ids are never searched.
   */
  @NonNull
  public static DialogWelcomeCardForYouBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.btnPositiveCTA;
      // findChildViewById searches the views below rootView, and its generic result is cast to the
      // declared type, so a view with this id but another class throws ClassCastException rather
      // than breaking out.
      PrimaryButton btnPositiveCTA = ViewBindings.findChildViewById(rootView, id);
      if (btnPositiveCTA == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.clPreviewCardContainer;
      ConstraintLayout clPreviewCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewCardContainer == null) {
        break missingId;
      }

      id = R.id.customToolbarCloseButton;
      ImageView customToolbarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarCloseButton == null) {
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

      id = R.id.ivNegativeClose;
      ImageView ivNegativeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNegativeClose == null) {
        break missingId;
      }

      id = R.id.ivPreviewCardImage;
      ImageView ivPreviewCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewCardImage == null) {
        break missingId;
      }

      id = R.id.ivSmbImage;
      ImageView ivSmbImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSmbImage == null) {
        break missingId;
      }

      id = R.id.llCTAContainer;
      LinearLayout llCTAContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCTAContainer == null) {
        break missingId;
      }

      id = R.id.llHeadingContainer;
      LinearLayout llHeadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHeadingContainer == null) {
        break missingId;
      }

      id = R.id.rlNetworkHeaderContainer;
      RelativeLayout rlNetworkHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlNetworkHeaderContainer == null) {
        break missingId;
      }

      id = R.id.smbCardContainer;
      ConstraintLayout smbCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (smbCardContainer == null) {
        break missingId;
      }

      id = R.id.smbHeadingContainer;
      LinearLayout smbHeadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (smbHeadingContainer == null) {
        break missingId;
      }

      // Neither looked up nor null-checked, so id is not updated here; this cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout topLayout = (ConstraintLayout) rootView;

      id = R.id.tvHeader;
      MediumTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvNetworkNameHeader1;
      MediumTypefaceTextView tvNetworkNameHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkNameHeader1 == null) {
        break missingId;
      }

      id = R.id.tvPreviewCardHeader;
      MediumTypefaceTextView tvPreviewCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCardHeader == null) {
        break missingId;
      }

      id = R.id.tvPreviewCardSubHeader;
      RegularTypefaceTextView tvPreviewCardSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCardSubHeader == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      RegularTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      // Reached only when all 20 lookups succeeded; the root is passed twice, once as rootView and
      // once as topLayout.
      return new DialogWelcomeCardForYouBinding((ConstraintLayout) rootView, btnPositiveCTA,
          cardView, cardView1, clPreviewCardContainer, customToolbarCloseButton, glTextContainerEnd,
          glTextContainerStart, ivNegativeClose, ivPreviewCardImage, ivSmbImage, llCTAContainer,
          llHeadingContainer, rlNetworkHeaderContainer, smbCardContainer, smbHeadingContainer,
          topLayout, tvHeader, tvNetworkNameHeader1, tvPreviewCardHeader, tvPreviewCardSubHeader,
          tvSubHeader);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the view in a readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails here, and no binding is returned for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
