/*
 * Wraps the dialog_downtime_schedule layout in typed fields for a delete button, a content area, a
 * header and an included downtime schedule section. inflate creates the tree and passes its root
 * to bind, which checks each required child in order and only then calls the private constructor.
 * A missing child ends in a NullPointerException naming it. The root FrameLayout is stored twice,
 * as the root and as designBottomSheet.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.UtilityButton;

public final class DialogDowntimeScheduleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UtilityButton btnProfileDelete;

  @NonNull
  public final RelativeLayout content;

  /**
   * Always the same object that getRoot() returns, since bind takes it from rootView instead of
   * searching for it.
   */
  @NonNull
  public final FrameLayout designBottomSheet;

  /**
   * Binding for the included layout, built from the child with ID down.
   */
  @NonNull
  public final DowntimeScheduleBinding down;

  @NonNull
  public final TreyHeader trey;

  private DialogDowntimeScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull UtilityButton btnProfileDelete, @NonNull RelativeLayout content,
      @NonNull FrameLayout designBottomSheet, @NonNull DowntimeScheduleBinding down,
      @NonNull TreyHeader trey) {
    this.rootView = rootView;
    this.btnProfileDelete = btnProfileDelete;
    this.content = content;
    this.designBottomSheet = designBottomSheet;
    this.down = down;
    this.trey = trey;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDowntimeScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDowntimeScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so layout params fit the parent. A true
    // attachToParent needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_downtime_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDowntimeScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.btnProfileDelete;
      UtilityButton btnProfileDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileDelete == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root itself is taken directly by
      // cast and needs no null check.
      FrameLayout designBottomSheet = (FrameLayout) rootView;

      id = R.id.down;
      View down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }
      // The included layout's own bind resolves the views inside it.
      DowntimeScheduleBinding binding_down = DowntimeScheduleBinding.bind(down);

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      return new DialogDowntimeScheduleBinding((FrameLayout) rootView, btnProfileDelete, content,
          designBottomSheet, binding_down, trey);
    }
    // Reached only by a break, with id set to the first missing child in lookup order.
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
