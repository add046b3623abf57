/*
 * Wraps a layout whose root is a LinearLayout holding an ImageView and a styled text view. The
 * inflate overloads produce the view tree and pass it to bind, which looks up the image first and
 * then the text view. The holder is built only when both are found, and the first missing one is
 * named in a NullPointerException.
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

public final class FragmentAssistantBotAdaptiveCardsUserMessagingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSendAlert;

  /**
   * Typed as RegularTypefaceTextView, so a view with this id of a different class fails in bind
   * with ClassCastException.
   */
  @NonNull
  public final RegularTypefaceTextView textView1;

  private FragmentAssistantBotAdaptiveCardsUserMessagingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSendAlert, @NonNull RegularTypefaceTextView textView1) {
    this.rootView = rootView;
    this.ivSendAlert = ivSendAlert;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsUserMessagingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsUserMessagingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attach false and added by addView only on request, so the
    // parent serves for layout params; true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_user_messaging_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsUserMessagingLayoutBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivSendAlert;
      ImageView ivSendAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivSendAlert == null) {
        break missingId;
      }

      // id is overwritten only after ivSendAlert was found, so if both views are missing the
      // exception names ivSendAlert, the first one checked.
      id = R.id.textView1;
      RegularTypefaceTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point; the cast requires the root to be a
      // LinearLayout.
      return new FragmentAssistantBotAdaptiveCardsUserMessagingLayoutBinding((LinearLayout) rootView,
          ivSendAlert, textView1);
    }
    // The id of the failed lookup is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
