/*
 * Wraps a layout whose root is a LinearLayout holding one MediumTypefaceTextView, and gives typed
 * access to both. Callers either inflate the layout with one of the two inflate overloads or pass
 * an existing view tree to bind. Both paths end in bind, which finds the text view by its id and
 * builds the holder through the private constructor.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class FragmentAssistantBotAdaptiveCardsChoicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTypefaceTextView btnChoice;

  private FragmentAssistantBotAdaptiveCardsChoicesBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTypefaceTextView btnChoice) {
    this.rootView = rootView;
    this.btnChoice = btnChoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsChoicesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and the caller
    // must add it to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsChoicesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attach as false, and the root is added by hand afterwards, so the
    // parent here only supplies layout params; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_choices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsChoicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnChoice;
      MediumTypefaceTextView btnChoice = ViewBindings.findChildViewById(rootView, id);
      if (btnChoice == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new FragmentAssistantBotAdaptiveCardsChoicesBinding((LinearLayout) rootView, btnChoice);
    }
    // This is reached only after the lookup failed; id still holds the id that was searched, so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
