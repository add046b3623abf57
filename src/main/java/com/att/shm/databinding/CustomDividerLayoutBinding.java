/*
 * Gives typed, non-null access to a LinearLayout-rooted divider layout with a single required
 * child, viewSeparator; inflate builds the tree from its layout resource and defers to bind, which
 * throws if that child is absent.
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

public final class CustomDividerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewSeparator;

  private CustomDividerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDividerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDividerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends its layout params to the root here; the addView below attaches it, so a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_divider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDividerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout root; a layout whose root is another view type fails here
      // with ClassCastException.
      return new CustomDividerLayoutBinding((LinearLayout) rootView, viewSeparator);
    }
    // Only reached after viewSeparator's lookup returned null, so id still names that view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
