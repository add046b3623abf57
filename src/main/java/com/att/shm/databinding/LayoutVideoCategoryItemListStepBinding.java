/*
 * Wraps the view tree of the layout_video_category_item_list_step layout in typed fields. Inflate
 * builds the tree detached, adds it to the parent only when asked, and then hands it to bind,
 * which looks up the header text view by ID and keeps it with the root.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutVideoCategoryItemListStepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RegularTypefaceTextView tvCategoryHeader11;

  private LayoutVideoCategoryItemListStepBinding(@NonNull RelativeLayout rootView,
      @NonNull RegularTypefaceTextView tvCategoryHeader11) {
    this.rootView = rootView;
    this.tvCategoryHeader11 = tvCategoryHeader11;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCategoryItemListStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCategoryItemListStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the view itself. The parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.layout_video_category_item_list_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCategoryItemListStepBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tvCategoryHeader11;
      RegularTypefaceTextView tvCategoryHeader11 = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryHeader11 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new LayoutVideoCategoryItemListStepBinding((RelativeLayout) rootView,
          tvCategoryHeader11);
    }
    // Turns the numeric ID into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
