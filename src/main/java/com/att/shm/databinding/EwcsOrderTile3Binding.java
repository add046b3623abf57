/*
 * Gives typed access to the ewcs_order_tile3 layout. Its LinearLayout root holds two image views,
 * a text container, and header and sub-header text views. Both inflate overloads end in bind,
 * which finds the five children in a fixed order. It either returns a binding with every field set
 * or throws, naming the first child not found.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class EwcsOrderTile3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * imgView1 and imgView2 are separate IDs, and bind requires both to exist.
   */
  @NonNull
  public final ImageView imgView1;

  @NonNull
  public final ImageView imgView2;

  @NonNull
  public final LinearLayout llTextContainer;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvSubHeader;

  private EwcsOrderTile3Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgView1,
      @NonNull ImageView imgView2, @NonNull LinearLayout llTextContainer,
      @NonNull BoldTypefaceTextView tvHeader, @NonNull RegularTypefaceTextView tvSubHeader) {
    this.rootView = rootView;
    this.imgView1 = imgView1;
    this.imgView2 = imgView2;
    this.llTextContainer = llTextContainer;
    this.tvHeader = tvHeader;
    this.tvSubHeader = tvSubHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EwcsOrderTile3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EwcsOrderTile3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ewcs_order_tile3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EwcsOrderTile3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the missing view's ID. With
      // only imgView2 absent, the message names imgView2 and the remaining three lookups never
      // run.
      id = R.id.imgView1;
      ImageView imgView1 = ViewBindings.findChildViewById(rootView, id);
      if (imgView1 == null) {
        break missingId;
      }

      id = R.id.imgView2;
      ImageView imgView2 = ViewBindings.findChildViewById(rootView, id);
      if (imgView2 == null) {
        break missingId;
      }

      id = R.id.llTextContainer;
      LinearLayout llTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTextContainer == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      RegularTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      // Both image views are of type ImageView, so swapping imgView1 and imgView2 here would
      // compile but put each view in the other's field.
      return new EwcsOrderTile3Binding((LinearLayout) rootView, imgView1, imgView2, llTextContainer,
          tvHeader, tvSubHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
