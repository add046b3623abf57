/*
 * Binds the view tree of the layout_category_video_details layout: a relative-layout root holding
 * an image, three linear layouts and five text views, all exposed as final fields. The inflate
 * overloads build the tree from the layout resource and pass it to bind. bind resolves each child
 * by ID in a fixed order and either returns a fully populated instance or throws naming the first
 * ID it could not find. No field is left null, so callers need no null checks after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutCategoryVideoDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCategoryItemImage;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llCategory11;

  @NonNull
  public final LinearLayout llCategoryGif;

  @NonNull
  public final RegularTypefaceTextView tvCategoryHeader1;

  @NonNull
  public final RegularTypefaceTextView tvCategoryHeader11;

  @NonNull
  public final RegularTypefaceTextView tvCategoryHeader111;

  @NonNull
  public final RegularTypefaceTextView tvCategoryHeader1111;

  @NonNull
  public final BoldTypefaceTextView tvCategoryItemHeader;

  /**
   * Private so every instance comes from bind, which has already verified that each argument is
   * present.
   */
  private LayoutCategoryVideoDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCategoryItemImage, @NonNull LinearLayout llCategory,
      @NonNull LinearLayout llCategory11, @NonNull LinearLayout llCategoryGif,
      @NonNull RegularTypefaceTextView tvCategoryHeader1,
      @NonNull RegularTypefaceTextView tvCategoryHeader11,
      @NonNull RegularTypefaceTextView tvCategoryHeader111,
      @NonNull RegularTypefaceTextView tvCategoryHeader1111,
      @NonNull BoldTypefaceTextView tvCategoryItemHeader) {
    this.rootView = rootView;
    this.ivCategoryItemImage = ivCategoryItemImage;
    this.llCategory = llCategory;
    this.llCategory11 = llCategory11;
    this.llCategoryGif = llCategoryGif;
    this.tvCategoryHeader1 = tvCategoryHeader1;
    this.tvCategoryHeader11 = tvCategoryHeader11;
    this.tvCategoryHeader111 = tvCategoryHeader111;
    this.tvCategoryHeader1111 = tvCategoryHeader1111;
    this.tvCategoryItemHeader = tvCategoryItemHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflate from attaching, so root is the inflated layout; attaching
    // happens separately below, and only when asked.
    View root = inflater.inflate(R.layout.layout_category_video_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryVideoDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; each step assigns it before searching, so after a
    // break it names exactly the view that was missing.
    int id;
    // Labeled block used as a single exit for failures: any break skips the return and falls
    // through to the exception below.
    missingId: {
      id = R.id.ivCategoryItemImage;
      // The generic return type casts to the declared class on assignment, so a view that has this
      // ID but another class throws ClassCastException rather than reaching the missing-ID path.
      ImageView ivCategoryItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryItemImage == null) {
        break missingId;
      }

      id = R.id.llCategory;
      LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.llCategory11;
      LinearLayout llCategory11 = ViewBindings.findChildViewById(rootView, id);
      if (llCategory11 == null) {
        break missingId;
      }

      id = R.id.llCategoryGif;
      LinearLayout llCategoryGif = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryGif == null) {
        break missingId;
      }

      id = R.id.tvCategoryHeader1;
      RegularTypefaceTextView tvCategoryHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryHeader1 == null) {
        break missingId;
      }

      id = R.id.tvCategoryHeader11;
      RegularTypefaceTextView tvCategoryHeader11 = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryHeader11 == null) {
        break missingId;
      }

      id = R.id.tvCategoryHeader111;
      RegularTypefaceTextView tvCategoryHeader111 = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryHeader111 == null) {
        break missingId;
      }

      id = R.id.tvCategoryHeader1111;
      RegularTypefaceTextView tvCategoryHeader1111 = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryHeader1111 == null) {
        break missingId;
      }

      id = R.id.tvCategoryItemHeader;
      BoldTypefaceTextView tvCategoryItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryItemHeader == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here; unlike the children it is not looked up, so a
      // root of a different type fails with ClassCastException.
      return new LayoutCategoryVideoDetailsBinding((RelativeLayout) rootView, ivCategoryItemImage,
          llCategory, llCategory11, llCategoryGif, tvCategoryHeader1, tvCategoryHeader11,
          tvCategoryHeader111, tvCategoryHeader1111, tvCategoryItemHeader);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, so a missing
    // tvCategoryHeader111, for example, is reported by its full name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
