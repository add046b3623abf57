/*
 * Binds the bottomsheet_va_choice layout. inflate builds the tree from that layout and hands its
 * root to bind, which fetches the assistant image, two answer containers, the RecyclerView of
 * choices, the TreyHeader and the error text by id into final fields. The root itself is reachable
 * twice, through getRoot and through designBottomSheet, which hold the same view. bind fills every
 * field or throws, so callers never get a partly bound object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class BottomsheetVaChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id: bind assigns the root here, so this field is the same object as rootView.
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
  public final RecyclerView lvChoices;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final RegularTypefaceTextView tvAssistantErrorMessage;

  private BottomsheetVaChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout designBottomSheet, @NonNull ImageView ivAssistantImage,
      @NonNull LinearLayout llAssistantAnswers, @NonNull LinearLayout llAssistantAnswersWrapper,
      @NonNull RecyclerView lvChoices, @NonNull TreyHeader trey,
      @NonNull RegularTypefaceTextView tvAssistantErrorMessage) {
    this.rootView = rootView;
    this.designBottomSheet = designBottomSheet;
    this.ivAssistantImage = ivAssistantImage;
    this.llAssistantAnswers = llAssistantAnswers;
    this.llAssistantAnswersWrapper = llAssistantAnswersWrapper;
    this.lvChoices = lvChoices;
    this.trey = trey;
    this.tvAssistantErrorMessage = tvAssistantErrorMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetVaChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetVaChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated root, which bind needs. The
    // parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.bottomsheet_va_choice, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetVaChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked.
      RelativeLayout designBottomSheet = (RelativeLayout) rootView;

      // Each id is stored before its lookup, so on a break it still names the first view found
      // missing, in the order listed here.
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

      id = R.id.lvChoices;
      RecyclerView lvChoices = ViewBindings.findChildViewById(rootView, id);
      if (lvChoices == null) {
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

      return new BottomsheetVaChoiceBinding((RelativeLayout) rootView, designBottomSheet,
          ivAssistantImage, llAssistantAnswers, llAssistantAnswersWrapper, lvChoices, trey,
          tvAssistantErrorMessage);
    }
    // Only reached by a break. The id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
