/*
 * Binds a list item whose RelativeLayout root holds a FrameLayout, an ImageView and a
 * RegularTypefaceTextView. inflate builds the view and hands it to bind, which finds the three
 * children by id. bind either returns a binding with all three set or throws with the resource
 * name of the id it stopped at.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class ExtenderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flNumber;

  @NonNull
  public final ImageView iVActivationImage;

  @NonNull
  public final RegularTypefaceTextView tvCount;

  private ExtenderItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flNumber,
      @NonNull ImageView iVActivationImage, @NonNull RegularTypefaceTextView tvCount) {
    this.rootView = rootView;
    this.flNumber = flNumber;
    this.iVActivationImage = iVActivationImage;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtenderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtenderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it to parent. The addView below attaches only on request, and parent must be non-null
    // then.
    View root = inflater.inflate(R.layout.extender_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtenderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The three lookups run in the order flNumber, iVActivationImage, tvCount. A break jumps
    // straight to the throw with id left at the failing one, so later ids are never searched.
    missingId: {
      id = R.id.flNumber;
      FrameLayout flNumber = ViewBindings.findChildViewById(rootView, id);
      if (flNumber == null) {
        break missingId;
      }

      id = R.id.iVActivationImage;
      ImageView iVActivationImage = ViewBindings.findChildViewById(rootView, id);
      if (iVActivationImage == null) {
        break missingId;
      }

      id = R.id.tvCount;
      RegularTypefaceTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // This cast succeeds only if the layout root is a RelativeLayout.
      return new ExtenderItemBinding((RelativeLayout) rootView, flNumber, iVActivationImage,
          tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
