/*
 * Binds layout_info_dialog_close_panel_small: a LinearLayout root holding a close ImageView found
 * by ID. The root is exposed both by getRoot and as llDialogClosePanel. inflate builds the tree
 * and passes it to bind, which throws if the image is absent.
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

public final class LayoutInfoDialogClosePanelSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the root's descendants by the ID iv_dialog_close_panel_close; the field name
   * differs in form from that ID.
   */
  @NonNull
  public final ImageView ivDialogClosePanelClose;

  @NonNull
  public final LinearLayout llDialogClosePanel;

  private LayoutInfoDialogClosePanelSmallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDialogClosePanelClose, @NonNull LinearLayout llDialogClosePanel) {
    this.rootView = rootView;
    this.ivDialogClosePanelClose = ivDialogClosePanelClose;
    this.llDialogClosePanel = llDialogClosePanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoDialogClosePanelSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoDialogClosePanelSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done afterwards by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_info_dialog_close_panel_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoDialogClosePanelSmallBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with id holding that child's ID.
    int id;
    missingId: {
      id = R.id.iv_dialog_close_panel_close;
      ImageView ivDialogClosePanelClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClosePanelClose == null) {
        break missingId;
      }

      // Taken directly from rootView, so it needs no ID check and cannot break out of the block.
      LinearLayout llDialogClosePanel = (LinearLayout) rootView;

      // The cast throws ClassCastException before construction if the root is not a LinearLayout.
      return new LayoutInfoDialogClosePanelSmallBinding((LinearLayout) rootView,
          ivDialogClosePanelClose, llDialogClosePanel);
    }
    // Only the ImageView lookup can break out, so the message here always names
    // iv_dialog_close_panel_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
