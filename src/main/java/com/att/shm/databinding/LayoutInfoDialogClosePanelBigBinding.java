/*
 * Binds layout_info_dialog_close_panel_big, whose only exposed view is its LinearLayout root.
 * llDialogClosePanel and getRoot return the same object. Because no child lookup happens, bind
 * cannot fail on a missing view.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.att.shm.R;

public final class LayoutInfoDialogClosePanelBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDialogClosePanel;

  private LayoutInfoDialogClosePanelBigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDialogClosePanel) {
    this.rootView = rootView;
    this.llDialogClosePanel = llDialogClosePanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoDialogClosePanelBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoDialogClosePanelBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when asked for, is done by addView after inflation and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_info_dialog_close_panel_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoDialogClosePanelBigBinding bind(@NonNull View rootView) {
    // No lookup touches rootView, so without this check a null root would pass both casts and
    // yield a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The panel is the root itself cast, not a searched child, so changes made through either
    // field affect the same view.
    LinearLayout llDialogClosePanel = (LinearLayout) rootView;

    return new LayoutInfoDialogClosePanelBigBinding((LinearLayout) rootView, llDialogClosePanel);
  }
}
