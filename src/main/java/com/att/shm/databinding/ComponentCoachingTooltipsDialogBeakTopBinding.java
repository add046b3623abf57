/*
 * Binds the views of the coaching tooltip layout whose beak points up and to the right, rooted at
 * a FrameLayout, to typed final fields. Unlike the two help-center and profiles bindings, this one
 * has a header container (llHeaderContainer) and no tvNext view. The inflate methods build the
 * root and pass it to bind. bind resolves nine children in sequence and either returns a full
 * binding or throws, naming the first id it could not find.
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

public final class ComponentCoachingTooltipsDialogBeakTopBinding implements ViewBinding {
  /**
   * Held as a FrameLayout, so getRoot returns that type, and bind requires the root to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so the layout may declare this id on any view class.
   */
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
   * Reached only from bind, once all nine lookups have returned non-null views.
   */
  private ComponentCoachingTooltipsDialogBeakTopBinding(@NonNull FrameLayout rootView,
      @NonNull View ivBeakUpRightAligned, @NonNull ImageView ivCloseIcon,
      @NonNull ImageView ivToolTipIcon, @NonNull LinearLayout llHeaderContainer,
      @NonNull RelativeLayout rlToolTip, @NonNull View tvBottomMargin,
      @NonNull MediumTypefaceTextView tvHeader, @NonNull RegularTypefaceTextView tvMessage,
      @NonNull RegularTypefaceTextView tvToolTipsCounter) {
    this.rootView = rootView;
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
  public static ComponentCoachingTooltipsDialogBeakTopBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root has no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCoachingTooltipsDialogBeakTopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout params; the root is never attached
    // here, so it is always what gets bound.
    View root = inflater.inflate(R.layout.component_coaching_tooltips_dialog_beak_top, parent, false);
    // A true attachToParent with a null parent makes addView fail, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCoachingTooltipsDialogBeakTopBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Each failed lookup breaks out of this block, skipping the return, with id left at the id
    // that failed.
    missingId: {
      // Lookups follow this sequence; if llHeaderContainer and tvToolTipsCounter are both absent,
      // llHeaderContainer is reported, since it comes first.
      id = R.id.ivBeakUpRightAligned;
      // Searches only below rootView; a match on the root's own id would not count.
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

      // If the root is not a FrameLayout, this cast throws ClassCastException after all children
      // were found.
      return new ComponentCoachingTooltipsDialogBeakTopBinding((FrameLayout) rootView,
          ivBeakUpRightAligned, ivCloseIcon, ivToolTipIcon, llHeaderContainer, rlToolTip,
          tvBottomMargin, tvHeader, tvMessage, tvToolTipsCounter);
    }
    // Converts the failing numeric id into its "package:id/name" resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
