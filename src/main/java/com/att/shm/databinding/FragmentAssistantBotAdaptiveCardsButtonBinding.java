/*
 * Binds the single SecondaryButton of the fragment_assistant_bot_adaptive_cards_button layout,
 * whose root is a LinearLayout. The two inflate overloads and bind work as they do in the larger
 * bindings, with one lookup.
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
import com.att.shm.userInterfaceElements.SecondaryButton;

public final class FragmentAssistantBotAdaptiveCardsButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SecondaryButton btnAppNavigate;

  private FragmentAssistantBotAdaptiveCardsButtonBinding(@NonNull LinearLayout rootView,
      @NonNull SecondaryButton btnAppNavigate) {
    this.rootView = rootView;
    this.btnAppNavigate = btnAppNavigate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root and not the parent. parent only
    // supplies layout params, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned inside the call argument, so it holds R.id.btnAppNavigate on the only path
      // that reaches the error report below.
      SecondaryButton btnAppNavigate = ViewBindings.findChildViewById(rootView, id = R.id.btnAppNavigate);
      if (btnAppNavigate == null) {
        break missingId;
      }

      return new FragmentAssistantBotAdaptiveCardsButtonBinding((LinearLayout) rootView,
          btnAppNavigate);
    }
    // Converts the missing id into its resource name, so a layout without the button produces a
    // message ending in id/btnAppNavigate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
