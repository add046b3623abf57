/*
 * Binds the second list-item format, a RelativeLayout root with an image, a LinearLayout item
 * container, an inner RelativeLayout top view and one regular-weight text view. Both inflate
 * overloads end by passing the inflated root to bind. bind resolves the four children in order and
 * throws a NullPointerException naming the first missing ID; otherwise it returns a fully
 * populated instance.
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class ListItemFormat2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivListImage;

  @NonNull
  public final LinearLayout llListItem;

  @NonNull
  public final RelativeLayout rlTopView;

  @NonNull
  public final RegularTypefaceTextView tvListRegular;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ListItemFormat2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivListImage,
      @NonNull LinearLayout llListItem, @NonNull RelativeLayout rlTopView,
      @NonNull RegularTypefaceTextView tvListRegular) {
    this.rootView = rootView;
    this.ivListImage = ivListImage;
    this.llListItem = llListItem;
    this.rlTopView = rlTopView;
    this.tvListRegular = tvListRegular;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFormat2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFormat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the item root rather than the parent; attaching is done
    // by addView only when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.list_item_format2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFormat2Binding bind(@NonNull View rootView) {
    int id;
    // The lookups share one failure exit; id is updated before each search, so it names whichever
    // child was missing first.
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

      id = R.id.rlTopView;
      RelativeLayout rlTopView = ViewBindings.findChildViewById(rootView, id);
      if (rlTopView == null) {
        break missingId;
      }

      id = R.id.tvListRegular;
      RegularTypefaceTextView tvListRegular = ViewBindings.findChildViewById(rootView, id);
      if (tvListRegular == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a RelativeLayout throws ClassCastException here.
      return new ListItemFormat2Binding((RelativeLayout) rootView, ivListImage, llListItem,
          rlTopView, tvListRegular);
    }
    // Converts the missing integer ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
