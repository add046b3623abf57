/*
 * Binds the user text input layout's views to typed fields, so callers reach the edit field, clear
 * icon, rating row, radio group and two text views without repeated lookups. Either inflate method
 * builds the view tree and passes its root to bind. bind resolves eight child IDs in a fixed order
 * and calls the private constructor only when every one is found. The first missing ID ends the
 * search with a NullPointerException that names it.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentAssistantBotAdaptiveCardsUserTextInputBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot; bind casts it to RelativeLayout, so a
   * layout whose top view is another class fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomEditTextWithValidation customEditTextWithValidation;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final RatingBar ratingBar1;

  @NonNull
  public final RadioGroup rgRadio;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final RegularTypefaceTextView tvError;

  @NonNull
  public final RegularTypefaceTextView tvInputTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each view argument
   * was found.
   */
  private FragmentAssistantBotAdaptiveCardsUserTextInputBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEditTextWithValidation customEditTextWithValidation, @NonNull ImageView ivClear,
      @NonNull LinearLayout llRating, @NonNull RatingBar ratingBar1, @NonNull RadioGroup rgRadio,
      @NonNull RelativeLayout rlInput, @NonNull RegularTypefaceTextView tvError,
      @NonNull RegularTypefaceTextView tvInputTitle) {
    this.rootView = rootView;
    this.customEditTextWithValidation = customEditTextWithValidation;
    this.ivClear = ivClear;
    this.llRating = llRating;
    this.ratingBar1 = ratingBar1;
    this.rgRadio = rgRadio;
    this.rlInput = rlInput;
    this.tvError = tvError;
    this.tvInputTitle = tvInputTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsUserTextInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsUserTextInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root as the layout's own top view rather
    // than the parent, which bind needs; parent still supplies layout params. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_user_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsUserTextInputBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the first view
    // that was not found.
    int id;
    missingId: {
      id = R.id.customEditTextWithValidation;
      CustomEditTextWithValidation customEditTextWithValidation = ViewBindings.findChildViewById(rootView, id);
      if (customEditTextWithValidation == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.llRating;
      LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.ratingBar1;
      RatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      id = R.id.rgRadio;
      RadioGroup rgRadio = ViewBindings.findChildViewById(rootView, id);
      if (rgRadio == null) {
        break missingId;
      }

      id = R.id.rlInput;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.tvError;
      RegularTypefaceTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvInputTitle;
      RegularTypefaceTextView tvInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new FragmentAssistantBotAdaptiveCardsUserTextInputBinding((RelativeLayout) rootView,
          customEditTextWithValidation, ivClear, llRating, ratingBar1, rgRadio, rlInput, tvError,
          tvInputTitle);
    }
    // getResourceName turns the int ID into its package:type/entry name, so a missing error text
    // gives a message ending in id/tvError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
