/*
 * Binds the fragment_video_category_details layout, whose root must be a RelativeLayout, to seven
 * typed view fields. Either inflate overload creates the tree and hands its root to bind. bind
 * checks the children one by one in declaration order; it either leaves the first absent ID in id
 * and throws with its resource name, or passes all seven views to the private constructor. Callers
 * then reach views through the fields and the root through getRoot.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class FragmentVideoCategoryDetailsBinding implements ViewBinding {
  /**
   * Root view, exposed only through getRoot, which returns this same object on each call.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCategoryImage;

  @NonNull
  public final ImageView ivChevronRight;

  /**
   * Found by ID as a child, so it is a separate RelativeLayout inside the layout, not the root.
   */
  @NonNull
  public final RelativeLayout rlMoreInfoUrl;

  @NonNull
  public final RecyclerView rvVideoCategoryItemList;

  @NonNull
  public final BoldTypefaceTextView tvCategoryHeaderMessage;

  @NonNull
  public final MediumTypefaceTextView tvGetMoreInfoUrl;

  @NonNull
  public final BoldTypefaceTextView tvLetsDigDeeperHeader;

  /**
   * Called only from bind, with every view already checked to be non-null.
   */
  private FragmentVideoCategoryDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCategoryImage, @NonNull ImageView ivChevronRight,
      @NonNull RelativeLayout rlMoreInfoUrl, @NonNull RecyclerView rvVideoCategoryItemList,
      @NonNull BoldTypefaceTextView tvCategoryHeaderMessage,
      @NonNull MediumTypefaceTextView tvGetMoreInfoUrl,
      @NonNull BoldTypefaceTextView tvLetsDigDeeperHeader) {
    this.rootView = rootView;
    this.ivCategoryImage = ivCategoryImage;
    this.ivChevronRight = ivChevronRight;
    this.rlMoreInfoUrl = rlMoreInfoUrl;
    this.rvVideoCategoryItemList = rvVideoCategoryItemList;
    this.tvCategoryHeaderMessage = tvCategoryHeaderMessage;
    this.tvGetMoreInfoUrl = tvGetMoreInfoUrl;
    this.tvLetsDigDeeperHeader = tvLetsDigDeeperHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attachment.
   */
  @NonNull
  public static FragmentVideoCategoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets it shape the root's layout params without
   * attaching it. The explicit addView then attaches when asked, which requires parent to be
   * non-null.
   */
  @NonNull
  public static FragmentVideoCategoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_category_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each absent view cuts the search short. For example, if only tvGetMoreInfoUrl were missing,
   * six lookups would run, id would be R.id.tvGetMoreInfoUrl, and the last lookup would be
   * skipped.
   */
  @NonNull
  public static FragmentVideoCategoryDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id for the error below.
    int id;
    missingId: {
      id = R.id.ivCategoryImage;
      ImageView ivCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryImage == null) {
        break missingId;
      }

      id = R.id.ivChevronRight;
      ImageView ivChevronRight = ViewBindings.findChildViewById(rootView, id);
      if (ivChevronRight == null) {
        break missingId;
      }

      id = R.id.rlMoreInfoUrl;
      RelativeLayout rlMoreInfoUrl = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreInfoUrl == null) {
        break missingId;
      }

      id = R.id.rvVideoCategoryItemList;
      RecyclerView rvVideoCategoryItemList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoCategoryItemList == null) {
        break missingId;
      }

      id = R.id.tvCategoryHeaderMessage;
      BoldTypefaceTextView tvCategoryHeaderMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryHeaderMessage == null) {
        break missingId;
      }

      id = R.id.tvGetMoreInfoUrl;
      MediumTypefaceTextView tvGetMoreInfoUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvGetMoreInfoUrl == null) {
        break missingId;
      }

      id = R.id.tvLetsDigDeeperHeader;
      BoldTypefaceTextView tvLetsDigDeeperHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLetsDigDeeperHeader == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new FragmentVideoCategoryDetailsBinding((RelativeLayout) rootView, ivCategoryImage,
          ivChevronRight, rlMoreInfoUrl, rvVideoCategoryItemList, tvCategoryHeaderMessage,
          tvGetMoreInfoUrl, tvLetsDigDeeperHeader);
    }
    // The message names the ID in package:id/name form rather than as its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
