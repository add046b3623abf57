/*
 * Binds the views of the profiles coaching tooltip layout, rooted at a RelativeLayout, to public
 * final fields. This layout has two beak views, one for cellular and one for profiles, and both
 * must be present. Both inflate overloads produce a root view and delegate to bind. bind finds the
 * eleven required children one by one and builds the binding only if none is missing; otherwise it
 * throws with the resource name of the first absent id. Apart from getRoot, the only way to reach
 * the views is through these fields.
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

public final class CoachingTooltipsDialogProfilesBinding implements ViewBinding {
  /**
   * The root is not looked up by id; bind casts the view it was given, and getRoot returns it with
   * its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both beak fields are plain View, so any view class with these ids passes bind; both are
   * required, and neither is optional.
   */
  @NonNull
  public final View ivBeakDownForCellular;

  @NonNull
  public final View ivBeakDownForProfiles;

  @NonNull
  public final ImageView ivCloseIcon;

  @NonNull
  public final ImageView ivToolTipIcon;

  @NonNull
  public final RelativeLayout rlToolTip;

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
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private CoachingTooltipsDialogProfilesBinding(@NonNull RelativeLayout rootView,
      @NonNull View ivBeakDownForCellular, @NonNull View ivBeakDownForProfiles,
      @NonNull ImageView ivCloseIcon, @NonNull ImageView ivToolTipIcon,
      @NonNull RelativeLayout rlToolTip, @NonNull RelativeLayout rlToolTipsCounter,
      @NonNull View tvBottomMargin, @NonNull MediumTypefaceTextView tvHeader,
      @NonNull RegularTypefaceTextView tvMessage, @NonNull MediumTypefaceTextView tvNext,
      @NonNull RegularTypefaceTextView tvToolTipsCounter) {
    this.rootView = rootView;
    this.ivBeakDownForCellular = ivBeakDownForCellular;
    this.ivBeakDownForProfiles = ivBeakDownForProfiles;
    this.ivCloseIcon = ivCloseIcon;
    this.ivToolTipIcon = ivToolTipIcon;
    this.rlToolTip = rlToolTip;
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
  public static CoachingTooltipsDialogProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachingTooltipsDialogProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater returns the inflated root itself;
    // when a parent is given, it supplies only the layout params.
    View root = inflater.inflate(R.layout.coaching_tooltips_dialog_profiles, parent, false);
    // Attaching by hand needs a non-null parent; a null parent with attachToParent true fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachingTooltipsDialogProfilesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // id is updated before each lookup, so after a break it names exactly the view that was not
    // found.
    missingId: {
      // The order here fixes which id is reported: with ivBeakDownForProfiles and tvMessage both
      // missing, the exception names ivBeakDownForProfiles, because it is checked earlier.
      id = R.id.ivBeakDownForCellular;
      // A null result means no descendant of rootView carries this id; the root's own id is not
      // checked.
      View ivBeakDownForCellular = ViewBindings.findChildViewById(rootView, id);
      if (ivBeakDownForCellular == null) {
        break missingId;
      }

      id = R.id.ivBeakDownForProfiles;
      View ivBeakDownForProfiles = ViewBindings.findChildViewById(rootView, id);
      if (ivBeakDownForProfiles == null) {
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

      // The cast assumes the given root is a RelativeLayout; binding some other view type throws
      // ClassCastException here instead of the missing-view exception.
      return new CoachingTooltipsDialogProfilesBinding((RelativeLayout) rootView,
          ivBeakDownForCellular, ivBeakDownForProfiles, ivCloseIcon, ivToolTipIcon, rlToolTip,
          rlToolTipsCounter, tvBottomMargin, tvHeader, tvMessage, tvNext, tvToolTipsCounter);
    }
    // Reached only through a break, where id is the first id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the full resource name, for example "Missing required
    // view with ID: <package>:id/tvNext".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
