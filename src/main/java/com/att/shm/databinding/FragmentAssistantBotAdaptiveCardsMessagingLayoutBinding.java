/*
 * Wraps a layout whose root is a LinearLayout holding an image, three LinearLayout containers and
 * three styled text views. Both inflate overloads lead into bind, which searches for seven of the
 * views by id in order and fails on the first one missing. The eighth field,
 * llAssistantAnswersWrapper, is not looked up at all: it is the root itself, so it and getRoot
 * return the same object.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentAssistantBotAdaptiveCardsMessagingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAssistantImage;

  @NonNull
  public final LinearLayout llAssistantAnswers;

  /**
   * Same instance as rootView; bind assigns it by casting the root, so it can never be reported as
   * missing.
   */
  @NonNull
  public final LinearLayout llAssistantAnswersWrapper;

  @NonNull
  public final LinearLayout llAssistantChoices;

  @NonNull
  public final LinearLayout llChatBubble;

  @NonNull
  public final RegularTypefaceTextView tvAssistantErrorMessage;

  @NonNull
  public final RegularTypefaceTextView tvAssistantName;

  @NonNull
  public final RegularTypefaceTextView tvAssistantSentence;

  private FragmentAssistantBotAdaptiveCardsMessagingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAssistantImage, @NonNull LinearLayout llAssistantAnswers,
      @NonNull LinearLayout llAssistantAnswersWrapper, @NonNull LinearLayout llAssistantChoices,
      @NonNull LinearLayout llChatBubble,
      @NonNull RegularTypefaceTextView tvAssistantErrorMessage,
      @NonNull RegularTypefaceTextView tvAssistantName,
      @NonNull RegularTypefaceTextView tvAssistantSentence) {
    this.rootView = rootView;
    this.ivAssistantImage = ivAssistantImage;
    this.llAssistantAnswers = llAssistantAnswers;
    this.llAssistantAnswersWrapper = llAssistantAnswersWrapper;
    this.llAssistantChoices = llAssistantChoices;
    this.llChatBubble = llChatBubble;
    this.tvAssistantErrorMessage = tvAssistantErrorMessage;
    this.tvAssistantName = tvAssistantName;
    this.tvAssistantSentence = tvAssistantSentence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsMessagingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsMessagingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false at inflation and done afterwards with addView, so parent shapes only
    // the layout params; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_messaging_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsMessagingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in declaration order, and each one assigns id first. A failure at, say,
    // llChatBubble leaves id as R.id.llChatBubble, and the three text views after it are not
    // searched.
    missingId: {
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

      // This cast does not change id, so a later failed lookup still reports its own id and not
      // the wrapper's.
      LinearLayout llAssistantAnswersWrapper = (LinearLayout) rootView;

      id = R.id.llAssistantChoices;
      LinearLayout llAssistantChoices = ViewBindings.findChildViewById(rootView, id);
      if (llAssistantChoices == null) {
        break missingId;
      }

      id = R.id.llChatBubble;
      LinearLayout llChatBubble = ViewBindings.findChildViewById(rootView, id);
      if (llChatBubble == null) {
        break missingId;
      }

      id = R.id.tvAssistantErrorMessage;
      RegularTypefaceTextView tvAssistantErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvAssistantName;
      RegularTypefaceTextView tvAssistantName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantName == null) {
        break missingId;
      }

      id = R.id.tvAssistantSentence;
      RegularTypefaceTextView tvAssistantSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantSentence == null) {
        break missingId;
      }

      // Every lookup succeeded to reach this point; the root is cast here a second time, and both
      // casts need a LinearLayout root or they throw ClassCastException.
      return new FragmentAssistantBotAdaptiveCardsMessagingLayoutBinding((LinearLayout) rootView,
          ivAssistantImage, llAssistantAnswers, llAssistantAnswersWrapper, llAssistantChoices,
          llChatBubble, tvAssistantErrorMessage, tvAssistantName, tvAssistantSentence);
    }
    // id holds the lookup that just failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
