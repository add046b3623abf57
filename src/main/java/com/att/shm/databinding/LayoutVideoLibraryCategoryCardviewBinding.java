/*
 * Gives typed access to the six required child views of the layout_video_library_category_cardview
 * layout, whose root is a RelativeLayout. Inflating through either inflate method ends in bind,
 * the only caller of the private constructor. bind looks the children up in declaration order,
 * from cvVideoContentCategory to tvCategoryMessage, and stops at the first one that is missing.
 * Once built, the object only holds these references.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutVideoLibraryCategoryCardviewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvVideoContentCategory;

  @NonNull
  public final ImageView ivCategoryImage;

  @NonNull
  public final ImageView ivRightArrowCircle;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final BoldTypefaceTextView tvCategoryHeader;

  @NonNull
  public final RegularTypefaceTextView tvCategoryMessage;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private LayoutVideoLibraryCategoryCardviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvVideoContentCategory, @NonNull ImageView ivCategoryImage,
      @NonNull ImageView ivRightArrowCircle, @NonNull LinearLayout llCategory,
      @NonNull BoldTypefaceTextView tvCategoryHeader,
      @NonNull RegularTypefaceTextView tvCategoryMessage) {
    this.rootView = rootView;
    this.cvVideoContentCategory = cvVideoContentCategory;
    this.ivCategoryImage = ivCategoryImage;
    this.ivRightArrowCircle = ivRightArrowCircle;
    this.llCategory = llCategory;
    this.tvCategoryHeader = tvCategoryHeader;
    this.tvCategoryMessage = tvCategoryMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoLibraryCategoryCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoLibraryCategoryCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attaching is left to addView below, so the view
    // handed to bind is the item root rather than the parent.
    View root = inflater.inflate(R.layout.layout_video_library_category_cardview, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoLibraryCategoryCardviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves id set to that child's ID. For example, if ivRightArrowCircle is
    // missing, cvVideoContentCategory and ivCategoryImage are found, the block breaks on the third
    // lookup, and llCategory onward are never looked up.
    missingId: {
      id = R.id.cvVideoContentCategory;
      // The search covers only the root's descendants, so an ID placed on the root itself would
      // not be found here.
      CardView cvVideoContentCategory = ViewBindings.findChildViewById(rootView, id);
      if (cvVideoContentCategory == null) {
        break missingId;
      }

      id = R.id.ivCategoryImage;
      ImageView ivCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryImage == null) {
        break missingId;
      }

      id = R.id.ivRightArrowCircle;
      ImageView ivRightArrowCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrowCircle == null) {
        break missingId;
      }

      id = R.id.llCategory;
      LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.tvCategoryHeader;
      BoldTypefaceTextView tvCategoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryHeader == null) {
        break missingId;
      }

      id = R.id.tvCategoryMessage;
      RegularTypefaceTextView tvCategoryMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryMessage == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, otherwise ClassCastException is thrown
      // here.
      return new LayoutVideoLibraryCategoryCardviewBinding((RelativeLayout) rootView,
          cvVideoContentCategory, ivCategoryImage, ivRightArrowCircle, llCategory, tvCategoryHeader,
          tvCategoryMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
