/*
 * Holds typed references to the views of the bottomsheet_edit_shortcuts layout, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind looks up each required child by ID, casts the root, and constructs an instance
 * only once every lookup has succeeded. A missing child ends in a NullPointerException naming that
 * ID. Instances do not change after construction, and getRoot returns the same LinearLayout that
 * designBottomSheet refers to.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class BottomsheetEditShortcutsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final LinearLayout designBottomSheet;

  @NonNull
  public final RecyclerView rvShortcutsList;

  @NonNull
  public final ScrollView scrView;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final RegularTypefaceTextView tvShortSelectionMessage;

  /**
   * Private so instances come only from bind, after every reference has been checked as non-null.
   */
  private BottomsheetEditShortcutsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout content, @NonNull CustomProgressBar customProgressBar,
      @NonNull LinearLayout designBottomSheet, @NonNull RecyclerView rvShortcutsList,
      @NonNull ScrollView scrView, @NonNull TreyHeader trey,
      @NonNull RegularTypefaceTextView tvShortSelectionMessage) {
    this.rootView = rootView;
    this.content = content;
    this.customProgressBar = customProgressBar;
    this.designBottomSheet = designBottomSheet;
    this.rvShortcutsList = rvShortcutsList;
    this.scrView = scrView;
    this.trey = trey;
    this.tvShortSelectionMessage = tvShortSelectionMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetEditShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetEditShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attaching as a separate step; with
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bottomsheet_edit_shortcuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetEditShortcutsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the first required ID
    // not found; if content, customProgressBar and rvShortcutsList resolve but scrView does not,
    // id still holds R.id.scrView and the message names it.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      // The root itself is the designBottomSheet view, so no lookup or null check is needed, but
      // this cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout designBottomSheet = (LinearLayout) rootView;

      id = R.id.rvShortcutsList;
      RecyclerView rvShortcutsList = ViewBindings.findChildViewById(rootView, id);
      if (rvShortcutsList == null) {
        break missingId;
      }

      id = R.id.scrView;
      ScrollView scrView = ViewBindings.findChildViewById(rootView, id);
      if (scrView == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvShortSelectionMessage;
      RegularTypefaceTextView tvShortSelectionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvShortSelectionMessage == null) {
        break missingId;
      }

      return new BottomsheetEditShortcutsBinding((LinearLayout) rootView, content,
          customProgressBar, designBottomSheet, rvShortcutsList, scrView, trey,
          tvShortSelectionMessage);
    }
    // Reached only through a break; the resource name turns the numeric id into readable text for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
