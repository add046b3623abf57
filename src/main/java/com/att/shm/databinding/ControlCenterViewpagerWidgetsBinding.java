/*
 * Binds the control_center_viewpager_widgets layout: a LinearLayout root holding two includes of
 * the same widget layout. bind finds each include by id, wraps it in
 * LayoutControlCenterWidgetBinding and returns the binding. The first missing include ends the
 * labelled block and is reported by resource name in a NullPointerException.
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

public final class ControlCenterViewpagerWidgetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * There are two separate bindings of one included layout. Each include has its own id, which
   * keeps the two widgets apart, and their inner views are reached through these objects.
   */
  @NonNull
  public final LayoutControlCenterWidgetBinding incShortcutsWidget1;

  @NonNull
  public final LayoutControlCenterWidgetBinding incShortcutsWidget2;

  @NonNull
  public final LinearLayout llWidgetsTopContainer;

  private ControlCenterViewpagerWidgetsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutControlCenterWidgetBinding incShortcutsWidget1,
      @NonNull LayoutControlCenterWidgetBinding incShortcutsWidget2,
      @NonNull LinearLayout llWidgetsTopContainer) {
    this.rootView = rootView;
    this.incShortcutsWidget1 = incShortcutsWidget1;
    this.incShortcutsWidget2 = incShortcutsWidget2;
    this.llWidgetsTopContainer = llWidgetsTopContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlCenterViewpagerWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlCenterViewpagerWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the returned View is the root that bind expects.
    View root = inflater.inflate(R.layout.control_center_viewpager_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlCenterViewpagerWidgetsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.incShortcutsWidget1;
      View incShortcutsWidget1 = ViewBindings.findChildViewById(rootView, id);
      if (incShortcutsWidget1 == null) {
        break missingId;
      }
      // The child binding checks the include's own children and may throw by itself; that failure
      // does not go through the missingId break.
      LayoutControlCenterWidgetBinding bindingIncShortcutsWidget1 = LayoutControlCenterWidgetBinding.bind(incShortcutsWidget1);

      id = R.id.incShortcutsWidget2;
      View incShortcutsWidget2 = ViewBindings.findChildViewById(rootView, id);
      if (incShortcutsWidget2 == null) {
        break missingId;
      }
      LayoutControlCenterWidgetBinding bindingIncShortcutsWidget2 = LayoutControlCenterWidgetBinding.bind(incShortcutsWidget2);

      // Taken from the root itself after both includes are bound, so llWidgetsTopContainer and
      // getRoot are the same view; the cast throws if the root is not a LinearLayout.
      LinearLayout llWidgetsTopContainer = (LinearLayout) rootView;

      return new ControlCenterViewpagerWidgetsBinding((LinearLayout) rootView, bindingIncShortcutsWidget1,
          bindingIncShortcutsWidget2, llWidgetsTopContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
