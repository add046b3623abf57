/*
 * Binds the fragment_extender_placement2 layout, which holds a bold title and a plain View with id
 * vCallback under a RelativeLayout root. inflate builds the tree and delegates to bind, which
 * requires both ids in order and throws on the first one not found.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class FragmentExtenderPlacement2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BoldTypefaceTextView tvTitle;

  /**
   * Typed as a plain View, so callers that need a more specific type must cast it themselves.
   */
  @NonNull
  public final View vCallback;

  private FragmentExtenderPlacement2Binding(@NonNull RelativeLayout rootView,
      @NonNull BoldTypefaceTextView tvTitle, @NonNull View vCallback) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vCallback = vCallback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtenderPlacement2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderPlacement2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root, not parent, must reach bind, so it is inflated unattached and added afterwards;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_extender_placement2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderPlacement2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      BoldTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vCallback;
      View vCallback = ViewBindings.findChildViewById(rootView, id);
      if (vCallback == null) {
        break missingId;
      }

      return new FragmentExtenderPlacement2Binding((RelativeLayout) rootView, tvTitle, vCallback);
    }
    // id is R.id.tvTitle or R.id.vCallback here, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
