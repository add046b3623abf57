/*
 * Binds layout_new_downtime to typed fields: a RelativeLayout root with two ImageViews and a
 * MediumTypefaceTextView. inflate builds the tree and hands it to bind, which finds each child by
 * id and throws a NullPointerException naming the first missing one, so a returned instance has
 * all three views set.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class LayoutNewDowntimeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, throwing ClassCastException
   * for any other type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final MediumTypefaceTextView tvNewDown;

  private LayoutNewDowntimeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivInfo, @NonNull MediumTypefaceTextView tvNewDown) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivInfo = ivInfo;
    this.tvNewDown = tvNewDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewDowntimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView runs only when attachToParent is true, which requires a
   * non-null parent then.
   */
  @NonNull
  public static LayoutNewDowntimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_new_downtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewDowntimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go ivClose, ivInfo, tvNewDown. If only tvNewDown is absent, id ends as
    // R.id.tvNewDown and that name appears in the message.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tvNewDown;
      MediumTypefaceTextView tvNewDown = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDown == null) {
        break missingId;
      }

      return new LayoutNewDowntimeBinding((RelativeLayout) rootView, ivClose, ivInfo, tvNewDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
