/*
 * Wraps layout_profile_category_item: a LinearLayout row with a chevron image, an icon image and a
 * medium-typeface header text. The inflate overloads produce the row and hand it to bind. bind
 * requires all three children and returns a binding with final, non-null fields.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class LayoutProfileCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MediumTypefaceTextView tvHeader;

  private LayoutProfileCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chevron, @NonNull ImageView ivIcon,
      @NonNull MediumTypefaceTextView tvHeader) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.ivIcon = ivIcon;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller positions the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false yields the row itself, and the optional addView that follows
    // performs the attachment.
    View root = inflater.inflate(R.layout.layout_profile_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // chevron, ivIcon and tvHeader are looked up in that order. The first one found null breaks
    // out, and id keeps its ID so the error can name it.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      MediumTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The binding is created only once every lookup has returned a view. The root must be a
      // LinearLayout for the cast to succeed.
      return new LayoutProfileCategoryItemBinding((LinearLayout) rootView, chevron, ivIcon,
          tvHeader);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
