/*
 * Wraps the edit-shortcuts item layout, whose root is a CoordinatorLayout, in typed references to
 * its check box, item container, header and message text. inflate builds the tree from
 * R.layout.layout_edit_shortcuts_item and passes the root to bind. bind resolves the four children
 * by id in order and throws for the first one absent.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutEditShortcutsItemBinding implements ViewBinding {
  /**
   * getRoot returns this CoordinatorLayout. bind casts the given view to that type only after
   * every child is found.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CheckBox cbShortCutItem;

  @NonNull
  public final LinearLayout llShortCutItem;

  @NonNull
  public final MediumTypefaceTextView tvShortCutItemHeader;

  @NonNull
  public final RegularTypefaceTextView tvShortCutItemMessage;

  private LayoutEditShortcutsItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CheckBox cbShortCutItem, @NonNull LinearLayout llShortCutItem,
      @NonNull MediumTypefaceTextView tvShortCutItemHeader,
      @NonNull RegularTypefaceTextView tvShortCutItemMessage) {
    this.rootView = rootView;
    this.cbShortCutItem = cbShortCutItem;
    this.llShortCutItem = llShortCutItem;
    this.tvShortCutItemHeader = tvShortCutItemHeader;
    this.tvShortCutItemMessage = tvShortCutItemMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditShortcutsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditShortcutsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because parent only supplies layout
    // params here. The next step does the attaching and throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.layout_edit_shortcuts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditShortcutsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cbShortCutItem;
      // A null result means no view below rootView has this id, and it ends the lookups. A view of
      // another class under this id fails the cast to CheckBox.
      CheckBox cbShortCutItem = ViewBindings.findChildViewById(rootView, id);
      if (cbShortCutItem == null) {
        break missingId;
      }

      id = R.id.llShortCutItem;
      LinearLayout llShortCutItem = ViewBindings.findChildViewById(rootView, id);
      if (llShortCutItem == null) {
        break missingId;
      }

      id = R.id.tvShortCutItemHeader;
      MediumTypefaceTextView tvShortCutItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvShortCutItemHeader == null) {
        break missingId;
      }

      id = R.id.tvShortCutItemMessage;
      RegularTypefaceTextView tvShortCutItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvShortCutItemMessage == null) {
        break missingId;
      }

      return new LayoutEditShortcutsItemBinding((CoordinatorLayout) rootView, cbShortCutItem,
          llShortCutItem, tvShortCutItemHeader, tvShortCutItemMessage);
    }
    // For example, a layout lacking only the message view reports R.id.tvShortCutItemMessage,
    // named by getResourceName as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
