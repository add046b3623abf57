/*
 * Wraps a layout whose root is a RelativeLayout holding a single CustomOptionsMenuItemComponent.
 * The layout can be inflated fresh through either inflate overload, or an existing tree can be
 * wrapped with bind. Either way, bind must find the component before the holder is built, and
 * otherwise it throws.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent;

public final class FragmentAssistantBotAdaptiveCardsDeviceSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never null once built, because bind throws instead of constructing the holder when this view
   * is absent.
   */
  @NonNull
  public final CustomOptionsMenuItemComponent customOptionsMenuItemComponent;

  private FragmentAssistantBotAdaptiveCardsDeviceSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomOptionsMenuItemComponent customOptionsMenuItemComponent) {
    this.rootView = rootView;
    this.customOptionsMenuItemComponent = customOptionsMenuItemComponent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsDeviceSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsDeviceSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation and the view is added manually afterwards; the parent
    // only provides layout params, and true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_device_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsDeviceSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.customOptionsMenuItemComponent;
      CustomOptionsMenuItemComponent customOptionsMenuItemComponent = ViewBindings.findChildViewById(rootView, id);
      // A null result means the layout has no view with this id below the root, so control jumps
      // past the return to the exception.
      if (customOptionsMenuItemComponent == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, and another root type raises
      // ClassCastException.
      return new FragmentAssistantBotAdaptiveCardsDeviceSelectionBinding((RelativeLayout) rootView,
          customOptionsMenuItemComponent);
    }
    // id still holds the component's id here, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
