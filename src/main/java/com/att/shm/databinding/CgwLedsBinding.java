/*
 * Wraps the cgw_leds layout, whose root is a LinearLayout holding two ToggleComponent switches and
 * a plain View, and exposes those children as final fields. Both inflate overloads end in bind,
 * which is the single place that looks up each child by id and builds the instance. Callers that
 * already hold an inflated view can call bind directly. A missing child makes bind throw before
 * any object is built, so a returned binding always has every field filled.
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
import com.att.shm.userInterfaceElements.ToggleComponent;

public final class CgwLedsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleComponent switchHubDisplay;

  @NonNull
  public final ToggleComponent switchNightDim;

  @NonNull
  public final View vledBottomGrey;

  private CgwLedsBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleComponent switchHubDisplay, @NonNull ToggleComponent switchNightDim,
      @NonNull View vledBottomGrey) {
    this.rootView = rootView;
    this.switchHubDisplay = switchHubDisplay;
    this.switchNightDim = switchNightDim;
    this.vledBottomGrey = vledBottomGrey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CgwLedsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CgwLedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // while still returning the inflated root rather than the parent. Attaching is then done by
    // hand below, and that step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cgw_leds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CgwLedsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null. The break leaves id holding that
    // child's id, so a missing switchNightDim is reported as switchNightDim even though
    // switchHubDisplay was found.
    missingId: {
      id = R.id.switchHubDisplay;
      ToggleComponent switchHubDisplay = ViewBindings.findChildViewById(rootView, id);
      if (switchHubDisplay == null) {
        break missingId;
      }

      id = R.id.switchNightDim;
      ToggleComponent switchNightDim = ViewBindings.findChildViewById(rootView, id);
      if (switchNightDim == null) {
        break missingId;
      }

      id = R.id.vledBottomGrey;
      View vledBottomGrey = ViewBindings.findChildViewById(rootView, id);
      if (vledBottomGrey == null) {
        break missingId;
      }

      // If the inflated root is not a LinearLayout, this cast fails with ClassCastException rather
      // than the NullPointerException below.
      return new CgwLedsBinding((LinearLayout) rootView, switchHubDisplay, switchNightDim,
          vledBottomGrey);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the view
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
