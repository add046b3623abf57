/*
 * Gives typed, non-null references to the views of the dialog_rg_ethernet_connection_tip layout,
 * including its btnGotIt button. Both inflate overloads end in bind. bind checks each required
 * child in turn and throws a NullPointerException naming the first id it cannot find. The outer
 * FrameLayout serves as both the root and designBottomSheet.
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
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogRgEthernetConnectionTipBinding implements ViewBinding {
  /**
   * Cast to FrameLayout in bind; a root of any other type ends in ClassCastException after the
   * first two lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrimaryButton btnGotIt;

  @NonNull
  public final RelativeLayout content;

  /**
   * Holds the same object as rootView, because bind assigns the root here instead of searching for
   * it.
   */
  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llBott;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final MediumTypefaceTextView tvGenericDialogTitle;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  @NonNull
  public final RegularTypefaceTextView tvStep;

  /**
   * Reached only from bind, with all arguments already checked for null.
   */
  private DialogRgEthernetConnectionTipBinding(@NonNull FrameLayout rootView,
      @NonNull PrimaryButton btnGotIt, @NonNull RelativeLayout content,
      @NonNull FrameLayout designBottomSheet, @NonNull ImageView ivImage,
      @NonNull LinearLayout llBott, @NonNull TreyHeader trey,
      @NonNull MediumTypefaceTextView tvGenericDialogTitle, @NonNull RegularTypefaceTextView tvMessage,
      @NonNull RegularTypefaceTextView tvStep) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.content = content;
    this.designBottomSheet = designBottomSheet;
    this.ivImage = ivImage;
    this.llBott = llBott;
    this.trey = trey;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
    this.tvMessage = tvMessage;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout parameters are dropped.
   */
  @NonNull
  public static DialogRgEthernetConnectionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater only uses parent to build layout parameters; it never attaches here.
   */
  @NonNull
  public static DialogRgEthernetConnectionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rg_ethernet_connection_tip, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView. A bind
    // failure after this point leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the descendants of rootView, never rootView itself.
   */
  @NonNull
  public static DialogRgEthernetConnectionTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed check jumps past the return to the throw. Example: if ivImage is missing, btnGotIt
    // and content were found and designBottomSheet was already cast, so id holds R.id.ivImage and
    // the message ends with id/ivImage.
    missingId: {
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

      // The cast runs only after btnGotIt and content are found, so either of those missing is
      // reported first.
      FrameLayout designBottomSheet = (FrameLayout) rootView;

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llBott;
      LinearLayout llBott = ViewBindings.findChildViewById(rootView, id);
      if (llBott == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvGenericDialogTitle;
      MediumTypefaceTextView tvGenericDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvStep;
      RegularTypefaceTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // Reached only when all eight child lookups succeed.
      return new DialogRgEthernetConnectionTipBinding((FrameLayout) rootView, btnGotIt, content,
          designBottomSheet, ivImage, llBott, trey, tvGenericDialogTitle, tvMessage, tvStep);
    }
    // Converts the numeric id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
