/*
 * Binds the dialog_wbb_hub_placement_tips layout: a LinearLayout root with a confirm button, a
 * content container, an icon, a header, a bold title and a message. inflate creates the tree and
 * hands it to bind. bind resolves the six children by ID in a fixed order and reuses the root as
 * designBottomSheet. An instance is built only when all lookups succeed. Otherwise bind throws a
 * NullPointerException naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogWbbHubPlacementTipsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view held in designBottomSheet.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnGotIt;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout designBottomSheet;

  /**
   * Icon child that the help dialog lacks. It is also required, so a layout without ivRGIcon
   * cannot be bound.
   */
  @NonNull
  public final ImageView ivRGIcon;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final BoldTypefaceTextView tvGenericDialogTitle;

  @NonNull
  public final RegularTypefaceTextView tvMessage1;

  private DialogWbbHubPlacementTipsBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnGotIt, @NonNull RelativeLayout content,
      @NonNull LinearLayout designBottomSheet, @NonNull ImageView ivRGIcon,
      @NonNull TreyHeader trey, @NonNull BoldTypefaceTextView tvGenericDialogTitle,
      @NonNull RegularTypefaceTextView tvMessage1) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.content = content;
    this.designBottomSheet = designBottomSheet;
    this.ivRGIcon = ivRGIcon;
    this.trey = trey;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
    this.tvMessage1 = tvMessage1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWbbHubPlacementTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWbbHubPlacementTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach off, then adds the root explicitly. An attachToParent of
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wbb_hub_placement_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWbbHubPlacementTipsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Lookups run in this order: btnGotIt, content, ivRGIcon, trey, tvGenericDialogTitle,
      // tvMessage1. The first null in that sequence is the one reported.
      id = R.id.btnGotIt;
      PrimaryButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Taken as the root itself rather than looked up, so it cannot be missing and leaves id
      // unchanged.
      LinearLayout designBottomSheet = (LinearLayout) rootView;

      // If ivRGIcon is absent, id holds ivRGIcon at the break, even though designBottomSheet was
      // assigned just before.
      id = R.id.ivRGIcon;
      ImageView ivRGIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRGIcon == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvGenericDialogTitle;
      BoldTypefaceTextView tvGenericDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage1;
      RegularTypefaceTextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout for both rootView and designBottomSheet. A root of
      // another type throws ClassCastException once all children have been found.
      return new DialogWbbHubPlacementTipsBinding((LinearLayout) rootView, btnGotIt, content,
          designBottomSheet, ivRGIcon, trey, tvGenericDialogTitle, tvMessage1);
    }
    // Reached only via break, with id naming the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
