/*
 * Binds the views of the help-center coaching tooltip layout, whose root is a RelativeLayout, to
 * typed final fields so callers need no per-view lookups. Callers either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or pass an already inflated
 * root straight to bind. bind looks up eleven child views in a fixed order and calls the private
 * constructor only when every one is found. The first missing view stops the lookup and raises an
 * exception naming its id. The object holds nothing beyond these references, and getRoot hands
 * back the root.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CoachingTooltipsDialogHelpCenterBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a RelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so the layout may use any view class for this id; the other fields
   * keep the concrete types that bind assigns them to.
   */
  @NonNull
  public final View ivBeakDownForVideoLibrary;

  @NonNull
  public final ImageView ivCloseIcon;

  @NonNull
  public final ImageView ivToolTipIcon;

  @NonNull
  public final RelativeLayout rlToolTip;

  @NonNull
  public final RelativeLayout rlToolTipContainer;

  @NonNull
  public final RelativeLayout rlToolTipsCounter;

  @NonNull
  public final View tvBottomMargin;

  @NonNull
  public final MediumTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  @NonNull
  public final MediumTypefaceTextView tvNext;

  @NonNull
  public final RegularTypefaceTextView tvToolTipsCounter;

  /**
   * Private so that instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private CoachingTooltipsDialogHelpCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull View ivBeakDownForVideoLibrary, @NonNull ImageView ivCloseIcon,
      @NonNull ImageView ivToolTipIcon, @NonNull RelativeLayout rlToolTip,
      @NonNull RelativeLayout rlToolTipContainer, @NonNull RelativeLayout rlToolTipsCounter,
      @NonNull View tvBottomMargin, @NonNull MediumTypefaceTextView tvHeader,
      @NonNull RegularTypefaceTextView tvMessage, @NonNull MediumTypefaceTextView tvNext,
      @NonNull RegularTypefaceTextView tvToolTipsCounter) {
    this.rootView = rootView;
    this.ivBeakDownForVideoLibrary = ivBeakDownForVideoLibrary;
    this.ivCloseIcon = ivCloseIcon;
    this.ivToolTipIcon = ivToolTipIcon;
    this.rlToolTip = rlToolTip;
    this.rlToolTipContainer = rlToolTipContainer;
    this.rlToolTipsCounter = rlToolTipsCounter;
    this.tvBottomMargin = tvBottomMargin;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
    this.tvNext = tvNext;
    this.tvToolTipsCounter = tvToolTipsCounter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachingTooltipsDialogHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachingTooltipsDialogHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is always left to the next step, so both cases share one path.
    View root = inflater.inflate(R.layout.coaching_tooltips_dialog_help_center, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachingTooltipsDialogHelpCenterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error path, with id
    // still holding the id being looked up.
    missingId: {
      // Lookups run in this order, so when several views are absent the earliest one is reported;
      // if both tvHeader and tvNext are missing, the message names tvHeader.
      id = R.id.ivBeakDownForVideoLibrary;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and yields null when nothing matches.
      View ivBeakDownForVideoLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ivBeakDownForVideoLibrary == null) {
        break missingId;
      }

      id = R.id.ivCloseIcon;
      ImageView ivCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIcon == null) {
        break missingId;
      }

      id = R.id.ivToolTipIcon;
      ImageView ivToolTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToolTipIcon == null) {
        break missingId;
      }

      id = R.id.rlToolTip;
      RelativeLayout rlToolTip = ViewBindings.findChildViewById(rootView, id);
      if (rlToolTip == null) {
        break missingId;
      }

      id = R.id.rlToolTipContainer;
      RelativeLayout rlToolTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlToolTipContainer == null) {
        break missingId;
      }

      id = R.id.rlToolTipsCounter;
      RelativeLayout rlToolTipsCounter = ViewBindings.findChildViewById(rootView, id);
      if (rlToolTipsCounter == null) {
        break missingId;
      }

      id = R.id.tvBottomMargin;
      View tvBottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomMargin == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      MediumTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNext;
      MediumTypefaceTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvToolTipsCounter;
      RegularTypefaceTextView tvToolTipsCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvToolTipsCounter == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; otherwise this cast throws ClassCastException
      // even though every child was found.
      return new CoachingTooltipsDialogHelpCenterBinding((RelativeLayout) rootView,
          ivBeakDownForVideoLibrary, ivCloseIcon, ivToolTipIcon, rlToolTip, rlToolTipContainer,
          rlToolTipsCounter, tvBottomMargin, tvHeader, tvMessage, tvNext, tvToolTipsCounter);
    }
    // getResourceName turns the numeric id into its full "package:id/name" form, so the message
    // reads like "Missing required view with ID: <package>:id/ivCloseIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
