/*
 * Binds the shortcuts warning toast layout, a RelativeLayout root with one alert icon, to typed
 * final fields. inflate hands the root to bind, which casts it first. bind then looks up the icon
 * and, if it is absent, throws a NullPointerException naming its id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;

public final class LayoutShortcutsWarningToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same view as rootView; bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout customToastLayout;

  @NonNull
  public final ImageView ivAlertIcon;

  private LayoutShortcutsWarningToastBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customToastLayout, @NonNull ImageView ivAlertIcon) {
    this.rootView = rootView;
    this.customToastLayout = customToastLayout;
    this.ivAlertIcon = ivAlertIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortcutsWarningToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortcutsWarningToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_shortcuts_warning_toast, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortcutsWarningToastBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a wrong root type raises ClassCastException even when
    // the icon is missing.
    RelativeLayout root = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.ivAlertIcon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      return new LayoutShortcutsWarningToastBinding(root, root, ivAlertIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
