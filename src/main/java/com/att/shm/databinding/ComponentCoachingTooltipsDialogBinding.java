/*
 * Binds the views of the general coaching tooltip layout, rooted at a FrameLayout, to typed final
 * fields. This layout carries four beak views: down-centre, down-left, down-right and up-right.
 * All four are required, so one layout can offer every beak placement and other code can pick
 * which to show. Both inflate overloads produce the root and hand it to bind. bind looks up the
 * twelve children in a fixed order and throws with the resource name of the first one that is
 * missing. When all are found, it passes them to the private constructor.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class ComponentCoachingTooltipsDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout; bind casts whatever root it receives to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The four beak fields are plain View, so the layout may use any view class for them, but each
   * must exist for bind to succeed.
   */
  @NonNull
  public final View ivBeakDownCenterAligned;

  @NonNull
  public final View ivBeakDownLeftAligned;

  @NonNull
  public final View ivBeakDownRightAligned;

  @NonNull
  public final View ivBeakUpRightAligned;

  @NonNull
  public final ImageView ivCloseIcon;

  @NonNull
  public final ImageView ivToolTipIcon;

  @NonNull
  public final LinearLayout llHeaderContainer;

  @NonNull
  public final RelativeLayout rlToolTip;

  @NonNull
  public final View tvBottomMargin;

  @NonNull
  public final MediumTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  @NonNull
  public final RegularTypefaceTextView tvToolTipsCounter;

  /**
   * Private, so every instance comes from bind with all twelve children already resolved and
   * non-null.
   */
  private ComponentCoachingTooltipsDialogBinding(@NonNull FrameLayout rootView,
      @NonNull View ivBeakDownCenterAligned, @NonNull View ivBeakDownLeftAligned,
      @NonNull View ivBeakDownRightAligned, @NonNull View ivBeakUpRightAligned,
      @NonNull ImageView ivCloseIcon, @NonNull ImageView ivToolTipIcon,
      @NonNull LinearLayout llHeaderContainer, @NonNull RelativeLayout rlToolTip,
      @NonNull View tvBottomMargin, @NonNull MediumTypefaceTextView tvHeader,
      @NonNull RegularTypefaceTextView tvMessage, @NonNull RegularTypefaceTextView tvToolTipsCounter) {
    this.rootView = rootView;
    this.ivBeakDownCenterAligned = ivBeakDownCenterAligned;
    this.ivBeakDownLeftAligned = ivBeakDownLeftAligned;
    this.ivBeakDownRightAligned = ivBeakDownRightAligned;
    this.ivBeakUpRightAligned = ivBeakUpRightAligned;
    this.ivCloseIcon = ivCloseIcon;
    this.ivToolTipIcon = ivToolTipIcon;
    this.llHeaderContainer = llHeaderContainer;
    this.rlToolTip = rlToolTip;
    this.tvBottomMargin = tvBottomMargin;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
    this.tvToolTipsCounter = tvToolTipsCounter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCoachingTooltipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCoachingTooltipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout's own root, which bind needs; the
    // parent only contributes the layout params.
    View root = inflater.inflate(R.layout.component_coaching_tooltips_dialog, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCoachingTooltipsDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The labeled block turns any failed lookup into a jump to the error path, keeping id at the
    // id that failed.
    missingId: {
      // Checked first, so if this beak view and any later view are both missing, the exception
      // names ivBeakDownCenterAligned.
      id = R.id.ivBeakDownCenterAligned;
      // Searches rootView's children and their subtrees for the id, not the root itself, and
      // returns null if none matches.
      View ivBeakDownCenterAligned = ViewBindings.findChildViewById(rootView, id);
      if (ivBeakDownCenterAligned == null) {
        break missingId;
      }

      // With the centre beak present but the left and right beaks both missing, the lookup stops
      // here and reports ivBeakDownLeftAligned.
      id = R.id.ivBeakDownLeftAligned;
      View ivBeakDownLeftAligned = ViewBindings.findChildViewById(rootView, id);
      if (ivBeakDownLeftAligned == null) {
        break missingId;
      }

      id = R.id.ivBeakDownRightAligned;
      View ivBeakDownRightAligned = ViewBindings.findChildViewById(rootView, id);
      if (ivBeakDownRightAligned == null) {
        break missingId;
      }

      id = R.id.ivBeakUpRightAligned;
      View ivBeakUpRightAligned = ViewBindings.findChildViewById(rootView, id);
      if (ivBeakUpRightAligned == null) {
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

      id = R.id.llHeaderContainer;
      LinearLayout llHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderContainer == null) {
        break missingId;
      }

      id = R.id.rlToolTip;
      RelativeLayout rlToolTip = ViewBindings.findChildViewById(rootView, id);
      if (rlToolTip == null) {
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

      id = R.id.tvToolTipsCounter;
      RegularTypefaceTextView tvToolTipsCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvToolTipsCounter == null) {
        break missingId;
      }

      // The cast succeeds only when the bound root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ComponentCoachingTooltipsDialogBinding((FrameLayout) rootView,
          ivBeakDownCenterAligned, ivBeakDownLeftAligned, ivBeakDownRightAligned,
          ivBeakUpRightAligned, ivCloseIcon, ivToolTipIcon, llHeaderContainer, rlToolTip,
          tvBottomMargin, tvHeader, tvMessage, tvToolTipsCounter);
    }
    // id here is the first id in lookup order whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix to the full resource name, for example "Missing required
    // view with ID: <package>:id/ivBeakUpRightAligned".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
