/*
 * Binds the first list-item format, a RelativeLayout root holding an image, a LinearLayout item
 * container, and medium- and regular-weight text views. The inflate overloads inflate the layout,
 * optionally attach it to a parent, and then call bind. bind finds the four children by ID in
 * order and constructs the instance only when every one is present, otherwise it throws a
 * NullPointerException naming the missing ID.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class ListItemFormat1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivListImage;

  @NonNull
  public final LinearLayout llListItem;

  @NonNull
  public final MediumTypefaceTextView tvListMedium;

  @NonNull
  public final RegularTypefaceTextView tvListRegular;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private ListItemFormat1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivListImage,
      @NonNull LinearLayout llListItem, @NonNull MediumTypefaceTextView tvListMedium,
      @NonNull RegularTypefaceTextView tvListRegular) {
    this.rootView = rootView;
    this.ivListImage = ivListImage;
    this.llListItem = llListItem;
    this.tvListMedium = tvListMedium;
    this.tvListRegular = tvListRegular;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFormat1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFormat1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the item root that bind needs; it is added
    // to the parent below only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_format1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFormat1Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id on the first child that
    // was not found, for example R.id.tvListMedium when only the image and container exist.
    missingId: {
      id = R.id.ivListImage;
      ImageView ivListImage = ViewBindings.findChildViewById(rootView, id);
      if (ivListImage == null) {
        break missingId;
      }

      id = R.id.llListItem;
      LinearLayout llListItem = ViewBindings.findChildViewById(rootView, id);
      if (llListItem == null) {
        break missingId;
      }

      id = R.id.tvListMedium;
      MediumTypefaceTextView tvListMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvListMedium == null) {
        break missingId;
      }

      id = R.id.tvListRegular;
      RegularTypefaceTextView tvListRegular = ViewBindings.findChildViewById(rootView, id);
      if (tvListRegular == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new ListItemFormat1Binding((RelativeLayout) rootView, ivListImage, llListItem,
          tvListMedium, tvListRegular);
    }
    // Only reached by a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
