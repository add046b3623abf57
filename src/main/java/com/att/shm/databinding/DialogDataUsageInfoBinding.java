/*
 * Binds the dialog_data_usage_info layout: a LinearLayout root with a RelativeLayout content area,
 * a title and a message text view. bind looks up content, then the message, then the title. The
 * first one missing stops binding with a NullPointerException that names its ID.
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

public final class DialogDataUsageInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RegularTypefaceTextView tvDataUsageInfoMessage;

  @NonNull
  public final BoldTypefaceTextView tvGenericDialogTitle;

  private DialogDataUsageInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout content, @NonNull RegularTypefaceTextView tvDataUsageInfoMessage,
      @NonNull BoldTypefaceTextView tvGenericDialogTitle) {
    this.rootView = rootView;
    this.content = content;
    this.tvDataUsageInfoMessage = tvDataUsageInfoMessage;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataUsageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataUsageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns this layout's root for bind. The addView below
    // attaches it when requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_data_usage_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataUsageInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvDataUsageInfoMessage;
      RegularTypefaceTextView tvDataUsageInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUsageInfoMessage == null) {
        break missingId;
      }

      id = R.id.tvGenericDialogTitle;
      BoldTypefaceTextView tvGenericDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericDialogTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups have found views. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new DialogDataUsageInfoBinding((LinearLayout) rootView, content, tvDataUsageInfoMessage,
          tvGenericDialogTitle);
    }
    // For example, a layout that lacks tvGenericDialogTitle leaves id set to that ID, and its
    // resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
