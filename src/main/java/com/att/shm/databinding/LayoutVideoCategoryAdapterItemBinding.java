/*
 * Gives typed, non-null references to the eighteen child views of the
 * layout_video_category_adapter_item layout, whose root is a RelativeLayout. Callers either
 * inflate the layout with one of the two inflate methods or pass an existing root to bind. Both
 * inflate paths end in bind. bind resolves every child by ID in a fixed order and only then calls
 * the private constructor. After construction the object only holds these references and never
 * changes the views itself.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.google.android.exoplayer2.ui.PlayerView;

public final class LayoutVideoCategoryAdapterItemBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; it is the same view that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCategoryItemStepsIcon;

  @NonNull
  public final ImageView ivFullVideoDurationIcon;

  @NonNull
  public final ImageView ivThumbsDown;

  @NonNull
  public final ImageView ivThumbsUp;

  @NonNull
  public final LinearLayout llCategory;

  /**
   * Declared and looked up as a RelativeLayout, so code that treats it as a LinearLayout will not
   * compile.
   */
  @NonNull
  public final RelativeLayout llFeedback;

  @NonNull
  public final LinearLayout llThumbsContainer;

  @NonNull
  public final PlayerView pvPreviewVideo;

  @NonNull
  public final RelativeLayout rlPreviewVideoContainer;

  @NonNull
  public final RelativeLayout rlThumbsDown;

  @NonNull
  public final RelativeLayout rlThumbsUp;

  @NonNull
  public final RecyclerView rvVideoCategoryItemStepsList;

  @NonNull
  public final BoldTypefaceTextView tvCategoryHeader;

  @NonNull
  public final BoldTypefaceTextView tvCategoryItemStepsHeader;

  @NonNull
  public final View vCategoryItemSeparator;

  @NonNull
  public final View vPreviewVideoSeparator;

  @NonNull
  public final View vThumbsDownSelected;

  @NonNull
  public final View vThumbsUpSelected;

  private LayoutVideoCategoryAdapterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCategoryItemStepsIcon, @NonNull ImageView ivFullVideoDurationIcon,
      @NonNull ImageView ivThumbsDown, @NonNull ImageView ivThumbsUp,
      @NonNull LinearLayout llCategory, @NonNull RelativeLayout llFeedback,
      @NonNull LinearLayout llThumbsContainer, @NonNull PlayerView pvPreviewVideo,
      @NonNull RelativeLayout rlPreviewVideoContainer, @NonNull RelativeLayout rlThumbsDown,
      @NonNull RelativeLayout rlThumbsUp, @NonNull RecyclerView rvVideoCategoryItemStepsList,
      @NonNull BoldTypefaceTextView tvCategoryHeader,
      @NonNull BoldTypefaceTextView tvCategoryItemStepsHeader, @NonNull View vCategoryItemSeparator,
      @NonNull View vPreviewVideoSeparator, @NonNull View vThumbsDownSelected,
      @NonNull View vThumbsUpSelected) {
    this.rootView = rootView;
    this.ivCategoryItemStepsIcon = ivCategoryItemStepsIcon;
    this.ivFullVideoDurationIcon = ivFullVideoDurationIcon;
    this.ivThumbsDown = ivThumbsDown;
    this.ivThumbsUp = ivThumbsUp;
    this.llCategory = llCategory;
    this.llFeedback = llFeedback;
    this.llThumbsContainer = llThumbsContainer;
    this.pvPreviewVideo = pvPreviewVideo;
    this.rlPreviewVideoContainer = rlPreviewVideoContainer;
    this.rlThumbsDown = rlThumbsDown;
    this.rlThumbsUp = rlThumbsUp;
    this.rvVideoCategoryItemStepsList = rvVideoCategoryItemStepsList;
    this.tvCategoryHeader = tvCategoryHeader;
    this.tvCategoryItemStepsHeader = tvCategoryItemStepsHeader;
    this.vCategoryItemSeparator = vCategoryItemSeparator;
    this.vPreviewVideoSeparator = vPreviewVideoSeparator;
    this.vThumbsDownSelected = vThumbsDownSelected;
    this.vThumbsUpSelected = vThumbsUpSelected;
  }

  /**
   * The covariant RelativeLayout return type lets callers use the root's RelativeLayout API
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_* attributes on the XML root are not resolved against any
   * container, and the returned view is detached until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutVideoCategoryAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCategoryAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; inflating with attach set to true would
    // return the parent instead of the item root, and bind needs the item root.
    View root = inflater.inflate(R.layout.layout_video_category_adapter_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCategoryAdapterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that returns null breaks out of this block, which skips the constructor and
    // leaves id holding the ID that failed. Lookups run in field order, so the first missing view
    // is the one reported.
    missingId: {
      // findChildViewById searches only below rootView, not rootView itself. It casts to the
      // variable's type, so a view of the wrong class at this ID throws ClassCastException instead
      // of taking the missing-view path.
      id = R.id.ivCategoryItemStepsIcon;
      ImageView ivCategoryItemStepsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryItemStepsIcon == null) {
        break missingId;
      }

      id = R.id.ivFullVideoDurationIcon;
      ImageView ivFullVideoDurationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFullVideoDurationIcon == null) {
        break missingId;
      }

      id = R.id.ivThumbsDown;
      ImageView ivThumbsDown = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbsDown == null) {
        break missingId;
      }

      id = R.id.ivThumbsUp;
      ImageView ivThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbsUp == null) {
        break missingId;
      }

      id = R.id.llCategory;
      LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.llFeedback;
      RelativeLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.llThumbsContainer;
      LinearLayout llThumbsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llThumbsContainer == null) {
        break missingId;
      }

      id = R.id.pvPreviewVideo;
      PlayerView pvPreviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvPreviewVideo == null) {
        break missingId;
      }

      id = R.id.rlPreviewVideoContainer;
      RelativeLayout rlPreviewVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPreviewVideoContainer == null) {
        break missingId;
      }

      id = R.id.rlThumbsDown;
      RelativeLayout rlThumbsDown = ViewBindings.findChildViewById(rootView, id);
      if (rlThumbsDown == null) {
        break missingId;
      }

      id = R.id.rlThumbsUp;
      RelativeLayout rlThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (rlThumbsUp == null) {
        break missingId;
      }

      id = R.id.rvVideoCategoryItemStepsList;
      RecyclerView rvVideoCategoryItemStepsList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoCategoryItemStepsList == null) {
        break missingId;
      }

      id = R.id.tvCategoryHeader;
      BoldTypefaceTextView tvCategoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryHeader == null) {
        break missingId;
      }

      id = R.id.tvCategoryItemStepsHeader;
      BoldTypefaceTextView tvCategoryItemStepsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryItemStepsHeader == null) {
        break missingId;
      }

      id = R.id.vCategoryItemSeparator;
      View vCategoryItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vCategoryItemSeparator == null) {
        break missingId;
      }

      id = R.id.vPreviewVideoSeparator;
      View vPreviewVideoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vPreviewVideoSeparator == null) {
        break missingId;
      }

      id = R.id.vThumbsDownSelected;
      View vThumbsDownSelected = ViewBindings.findChildViewById(rootView, id);
      if (vThumbsDownSelected == null) {
        break missingId;
      }

      id = R.id.vThumbsUpSelected;
      View vThumbsUpSelected = ViewBindings.findChildViewById(rootView, id);
      if (vThumbsUpSelected == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new LayoutVideoCategoryAdapterItemBinding((RelativeLayout) rootView,
          ivCategoryItemStepsIcon, ivFullVideoDurationIcon, ivThumbsDown, ivThumbsUp, llCategory,
          llFeedback, llThumbsContainer, pvPreviewVideo, rlPreviewVideoContainer, rlThumbsDown,
          rlThumbsUp, rvVideoCategoryItemStepsList, tvCategoryHeader, tvCategoryItemStepsHeader,
          vCategoryItemSeparator, vPreviewVideoSeparator, vThumbsDownSelected, vThumbsUpSelected);
    }
    // Example: if only ivThumbsUp is absent, the first three lookups pass and the fourth breaks
    // with id set to R.id.ivThumbsUp. getResourceName then gives the full "package:id/ivThumbsUp"
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This path returns nothing, so a caller gets either a complete binding or this exception,
    // never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
