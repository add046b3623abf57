/*
 * Binds the ecws_whats_included_tile layout, a LinearLayout holding an image and a text view. It
 * is used on its own through inflate and also nested three times inside the whats-included
 * expandable binding, which calls bind on each tile's root.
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class EcwsWhatsIncludedTileBinding implements ViewBinding {
  /**
   * The LinearLayout root, taken from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWhatsIncluded;

  @NonNull
  public final RegularTypefaceTextView tvWhatsIncluded;

  private EcwsWhatsIncludedTileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWhatsIncluded, @NonNull RegularTypefaceTextView tvWhatsIncluded) {
    this.rootView = rootView;
    this.ivWhatsIncluded = ivWhatsIncluded;
    this.tvWhatsIncluded = tvWhatsIncluded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcwsWhatsIncludedTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is required whenever attachToParent is true, because it receives addView directly.
   */
  @NonNull
  public static EcwsWhatsIncludedTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ecws_whats_included_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind is also called from EcwsWhatsIncludedExpandableViewBinding.bind for each tile, so a
   * failure here passes up through that method.
   */
  @NonNull
  public static EcwsWhatsIncludedTileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivWhatsIncluded;
      ImageView ivWhatsIncluded = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsIncluded == null) {
        break missingId;
      }

      id = R.id.tvWhatsIncluded;
      RegularTypefaceTextView tvWhatsIncluded = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsIncluded == null) {
        break missingId;
      }

      // The tile root must be a LinearLayout, or this cast throws ClassCastException.
      return new EcwsWhatsIncludedTileBinding((LinearLayout) rootView, ivWhatsIncluded,
          tvWhatsIncluded);
    }
    // If ivWhatsIncluded is found but tvWhatsIncluded is not, id is R.id.tvWhatsIncluded and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
