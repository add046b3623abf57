/*
 * Wraps the dialog_extender_light_info layout with typed fields for a content container, a title
 * text and a message text. inflate builds the tree and hands its root to bind. bind finds the
 * three children in order and builds the binding only when all exist; otherwise it throws a
 * NullPointerException naming the first missing one. getRoot returns the top-level LinearLayout.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogExtenderLightInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final BoldTypefaceTextView tvGenericDialogTitle;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  private DialogExtenderLightInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout content, @NonNull BoldTypefaceTextView tvGenericDialogTitle,
      @NonNull RegularTypefaceTextView tvMessage) {
    this.rootView = rootView;
    this.content = content;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExtenderLightInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExtenderLightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so layout params match it. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_extender_light_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExtenderLightInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // If content is found but this title is not, id now holds R.id.tvGenericDialogTitle and the
      // error message names it.
      id = R.id.tvGenericDialogTitle;
      BoldTypefaceTextView tvGenericDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogExtenderLightInfoBinding((LinearLayout) rootView, content,
          tvGenericDialogTitle, tvMessage);
    }
    // getResourceName gives the full package:type/entry name for the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
