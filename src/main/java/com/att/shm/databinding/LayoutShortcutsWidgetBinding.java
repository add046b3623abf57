/*
 * Wraps the shortcut widget layout, whose root is a LinearLayout, and exposes its icon, header and
 * message views as typed public fields. Callers either inflate the layout resource through
 * inflate, which passes the new tree to bind, or pass an already inflated tree straight to bind.
 * bind finds all three children before the private constructor runs, so every instance it returns
 * has all fields set.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class LayoutShortcutsWidgetBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShortcutWidgetIcon;

  @NonNull
  public final MediumTypefaceTextView tvShortcutWidgetHeader;

  @NonNull
  public final MediumTypefaceTextView tvShortcutWidgetMessage;

  private LayoutShortcutsWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShortcutWidgetIcon, @NonNull MediumTypefaceTextView tvShortcutWidgetHeader,
      @NonNull MediumTypefaceTextView tvShortcutWidgetMessage) {
    this.rootView = rootView;
    this.ivShortcutWidgetIcon = ivShortcutWidgetIcon;
    this.tvShortcutWidgetHeader = tvShortcutWidgetHeader;
    this.tvShortcutWidgetMessage = tvShortcutWidgetMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortcutsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout parameters taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortcutsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater build layout parameters from
    // parent without attaching; attaching happens below only when asked, so attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_shortcuts_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortcutsWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break out of this labelled block leaves id holding the id
    // of the view that was not found.
    missingId: {
      id = R.id.ivShortcutWidgetIcon;
      ImageView ivShortcutWidgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcutWidgetIcon == null) {
        break missingId;
      }

      id = R.id.tvShortcutWidgetHeader;
      MediumTypefaceTextView tvShortcutWidgetHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcutWidgetHeader == null) {
        break missingId;
      }

      id = R.id.tvShortcutWidgetMessage;
      MediumTypefaceTextView tvShortcutWidgetMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcutWidgetMessage == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new LayoutShortcutsWidgetBinding((LinearLayout) rootView, ivShortcutWidgetIcon,
          tvShortcutWidgetHeader, tvShortcutWidgetMessage);
    }
    // Example: if the header is absent, id is still R.id.tvShortcutWidgetHeader, so the message
    // ends in a name of the form package:id/tvShortcutWidgetHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
