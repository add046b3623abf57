/*
 * Binds the bottomsheet_va_form layout. The inflate methods build the tree and pass its root to
 * bind, which looks up nine views by id and stores them in final fields; among them are the form
 * field container, the NestedScrollView, the TreyHeader and the title and subtitle texts. The root
 * is held twice, as rootView and as designBottomSheet, both the same RelativeLayout. Lookups run
 * in a fixed order and the first missing id stops binding with an exception, so a returned object
 * always has every view.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class BottomsheetVaFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Taken from the root in bind rather than looked up by id, so it duplicates rootView.
   */
  @NonNull
  public final RelativeLayout designBottomSheet;

  @NonNull
  public final ImageView ivAssistantImage;

  @NonNull
  public final LinearLayout llAssistantAnswers;

  @NonNull
  public final LinearLayout llAssistantAnswersWrapper;

  @NonNull
  public final LinearLayout llFormFields;

  @NonNull
  public final NestedScrollView nscView;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final RegularTypefaceTextView tvAssistantErrorMessage;

  @NonNull
  public final RegularTypefaceTextView tvSubTitle;

  @NonNull
  public final MediumTypefaceTextView tvTitle;

  /**
   * Private. bind calls it only once all nine lookups have returned views.
   */
  private BottomsheetVaFormBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout designBottomSheet, @NonNull ImageView ivAssistantImage,
      @NonNull LinearLayout llAssistantAnswers, @NonNull LinearLayout llAssistantAnswersWrapper,
      @NonNull LinearLayout llFormFields, @NonNull NestedScrollView nscView,
      @NonNull TreyHeader trey, @NonNull RegularTypefaceTextView tvAssistantErrorMessage,
      @NonNull RegularTypefaceTextView tvSubTitle, @NonNull MediumTypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.designBottomSheet = designBottomSheet;
    this.ivAssistantImage = ivAssistantImage;
    this.llAssistantAnswers = llAssistantAnswers;
    this.llAssistantAnswersWrapper = llAssistantAnswersWrapper;
    this.llFormFields = llFormFields;
    this.nscView = nscView;
    this.trey = trey;
    this.tvAssistantErrorMessage = tvAssistantErrorMessage;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetVaFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetVaFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root instead of the parent, and bind must
    // receive that root. Attaching follows below if asked.
    View root = inflater.inflate(R.layout.bottomsheet_va_form, parent, false);
    // parent must be non-null here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetVaFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException ahead of every
      // missing-id check.
      RelativeLayout designBottomSheet = (RelativeLayout) rootView;

      id = R.id.ivAssistantImage;
      ImageView ivAssistantImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistantImage == null) {
        break missingId;
      }

      id = R.id.llAssistantAnswers;
      LinearLayout llAssistantAnswers = ViewBindings.findChildViewById(rootView, id);
      if (llAssistantAnswers == null) {
        break missingId;
      }

      id = R.id.llAssistantAnswersWrapper;
      LinearLayout llAssistantAnswersWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llAssistantAnswersWrapper == null) {
        break missingId;
      }

      id = R.id.llFormFields;
      LinearLayout llFormFields = ViewBindings.findChildViewById(rootView, id);
      if (llFormFields == null) {
        break missingId;
      }

      // Example of the id bookkeeping: if llFormFields is found but nscView is absent, id is
      // R.id.nscView when the block is left, and the message names nscView.
      id = R.id.nscView;
      NestedScrollView nscView = ViewBindings.findChildViewById(rootView, id);
      if (nscView == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvAssistantErrorMessage;
      RegularTypefaceTextView tvAssistantErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      RegularTypefaceTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MediumTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The repeated cast of rootView cannot fail, since the same cast already succeeded at the
      // top of the block.
      return new BottomsheetVaFormBinding((RelativeLayout) rootView, designBottomSheet,
          ivAssistantImage, llAssistantAnswers, llAssistantAnswersWrapper, llFormFields, nscView,
          trey, tvAssistantErrorMessage, tvSubTitle, tvTitle);
    }
    // Only reached through a break. The message carries the resource name of the id set just
    // before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
