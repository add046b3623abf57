/*
 * Holds typed references to the views of the video library category details layout: a
 * RelativeLayout root with one image, three linear containers and five text views. Both inflate
 * methods build the layout from resources and pass the result to bind. bind looks up each child by
 * id and creates the holder only when all nine are found. Otherwise it throws a
 * NullPointerException naming the first missing view, so callers never get a partly filled holder.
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

public final class LayoutVideoLibraryCategoryDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCategoryImage;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llCategory11;

  @NonNull
  public final LinearLayout llCategoryGif;

  @NonNull
  public final BoldTypefaceTextView tvCategoryHeader;

  @NonNull
  public final RegularTypefaceTextView tvCategoryHeader1;

  @NonNull
  public final RegularTypefaceTextView tvCategoryHeader11;

  @NonNull
  public final RegularTypefaceTextView tvCategoryHeader111;

  @NonNull
  public final RegularTypefaceTextView tvCategoryHeader1111;

  /**
   * Private, so bind is the only creator, and it calls this only after every lookup has returned a
   * non-null view.
   */
  private LayoutVideoLibraryCategoryDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCategoryImage, @NonNull LinearLayout llCategory,
      @NonNull LinearLayout llCategory11, @NonNull LinearLayout llCategoryGif,
      @NonNull BoldTypefaceTextView tvCategoryHeader,
      @NonNull RegularTypefaceTextView tvCategoryHeader1,
      @NonNull RegularTypefaceTextView tvCategoryHeader11,
      @NonNull RegularTypefaceTextView tvCategoryHeader111,
      @NonNull RegularTypefaceTextView tvCategoryHeader1111) {
    this.rootView = rootView;
    this.ivCategoryImage = ivCategoryImage;
    this.llCategory = llCategory;
    this.llCategory11 = llCategory11;
    this.llCategoryGif = llCategoryGif;
    this.tvCategoryHeader = tvCategoryHeader;
    this.tvCategoryHeader1 = tvCategoryHeader1;
    this.tvCategoryHeader11 = tvCategoryHeader11;
    this.tvCategoryHeader111 = tvCategoryHeader111;
    this.tvCategoryHeader1111 = tvCategoryHeader1111;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoLibraryCategoryDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root stays detached and its XML layout
    // params are not generated for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoLibraryCategoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach off, so bind receives the layout root itself rather than the
    // parent that inflate returns when attaching. The parent still lets matching layout params be
    // created.
    View root = inflater.inflate(R.layout.layout_video_library_category_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoLibraryCategoryDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every break jumps past the return to the error path below, with id still holding the lookup
    // that failed.
    missingId: {
      id = R.id.ivCategoryImage;
      ImageView ivCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryImage == null) {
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

      id = R.id.tvCategoryHeader;
      BoldTypefaceTextView tvCategoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryHeader == null) {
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

      // The cast requires the bound view to be a RelativeLayout; any other type throws
      // ClassCastException, but only after all nine lookups succeed.
      return new LayoutVideoLibraryCategoryDetailsBinding((RelativeLayout) rootView, ivCategoryImage,
          llCategory, llCategory11, llCategoryGif, tvCategoryHeader, tvCategoryHeader1,
          tvCategoryHeader11, tvCategoryHeader111, tvCategoryHeader1111);
    }
    // Converts the failing id into its resource name for the message. For example, if
    // llCategoryGif is absent, id equals R.id.llCategoryGif and the message ends with that entry's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
