/*
 * Holds typed references to three views of layout_network_error_tile, a LinkButton and two text
 * views, under a LinearLayout root. inflate creates the tree and passes it to bind, which finds
 * each view by id and throws a NullPointerException naming the first one missing.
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
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutNetworkErrorTileBinding implements ViewBinding {
  /**
   * bind casts the supplied view to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkButton lbTryAgain;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvSubHeader;

  private LayoutNetworkErrorTileBinding(@NonNull LinearLayout rootView,
      @NonNull LinkButton lbTryAgain, @NonNull BoldTypefaceTextView tvHeader,
      @NonNull RegularTypefaceTextView tvSubHeader) {
    this.rootView = rootView;
    this.lbTryAgain = lbTryAgain;
    this.tvHeader = tvHeader;
    this.tvSubHeader = tvSubHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetworkErrorTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the root is added to parent afterwards only if attachToParent is
   * true, so parent must then be non-null.
   */
  @NonNull
  public static LayoutNetworkErrorTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_network_error_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetworkErrorTileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress. If lbTryAgain exists but tvHeader does not, the block is
    // left with id equal to R.id.tvHeader and tvSubHeader is never searched.
    missingId: {
      id = R.id.lbTryAgain;
      LinkButton lbTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (lbTryAgain == null) {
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

      return new LayoutNetworkErrorTileBinding((LinearLayout) rootView, lbTryAgain, tvHeader,
          tvSubHeader);
    }
    // getResourceName gives the readable name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
