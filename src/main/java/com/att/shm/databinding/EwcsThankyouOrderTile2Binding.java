/*
 * Gives typed access to the ewcs_thankyou_order_tile2 layout, whose LinearLayout root holds one
 * bold header text view. inflate builds the tree without attaching it through the inflater,
 * optionally adds it to the parent, then passes the root to bind, which resolves the header once
 * and builds the binding.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class EwcsThankyouOrderTile2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  private EwcsThankyouOrderTile2Binding(@NonNull LinearLayout rootView,
      @NonNull BoldTypefaceTextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EwcsThankyouOrderTile2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EwcsThankyouOrderTile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout parameters from it even though it does
    // not attach. Attaching happens only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.ewcs_thankyou_order_tile2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EwcsThankyouOrderTile2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new EwcsThankyouOrderTile2Binding((LinearLayout) rootView, tvHeader);
    }
    // With a single lookup, a failure here always names tvHeader; getResourceName gives it in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
