/*
 * Binds the layout_video_category_step_adapter_item layout, whose LinearLayout root holds one
 * required MediumTypefaceTextView. Both inflate methods lead into bind, which looks up
 * tvVideoCategoryStepItem among the root's descendants. If the view is absent, bind throws an
 * exception naming its ID; otherwise it wraps the root and that view.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class LayoutVideoCategoryStepAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTypefaceTextView tvVideoCategoryStepItem;

  private LayoutVideoCategoryStepAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTypefaceTextView tvVideoCategoryStepItem) {
    this.rootView = rootView;
    this.tvVideoCategoryStepItem = tvVideoCategoryStepItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCategoryStepAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCategoryStepAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout parameters while
    // still returning the item root for bind; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_video_category_step_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCategoryStepAdapterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, tvVideoCategoryStepItem is the only ID the error path below can ever
    // report.
    missingId: {
      id = R.id.tvVideoCategoryStepItem;
      MediumTypefaceTextView tvVideoCategoryStepItem = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCategoryStepItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here rather
      // than the missing-view error.
      return new LayoutVideoCategoryStepAdapterItemBinding((LinearLayout) rootView,
          tvVideoCategoryStepItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
