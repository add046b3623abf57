/*
 * Gives typed access to the ewcs_order_tile4 layout: a LinearLayout root holding two LinearLayout
 * containers. Both inflate overloads end in bind, which requires both containers and otherwise
 * throws, naming the first one missing.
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

public final class EwcsOrderTile4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding exposes only the containers themselves, not any views placed inside them.
   */
  @NonNull
  public final LinearLayout llStillHaveQuestionContainer;

  @NonNull
  public final LinearLayout llWhatsIncludedContainer;

  private EwcsOrderTile4Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStillHaveQuestionContainer,
      @NonNull LinearLayout llWhatsIncludedContainer) {
    this.rootView = rootView;
    this.llStillHaveQuestionContainer = llStillHaveQuestionContainer;
    this.llWhatsIncludedContainer = llWhatsIncludedContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EwcsOrderTile4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EwcsOrderTile4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params. A true attachToParent then calls
    // parent.addView, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.ewcs_order_tile4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EwcsOrderTile4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llStillHaveQuestionContainer is checked first. If both containers are absent, the
      // exception names it, because id keeps the ID set just before the failing lookup.
      id = R.id.llStillHaveQuestionContainer;
      LinearLayout llStillHaveQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStillHaveQuestionContainer == null) {
        break missingId;
      }

      id = R.id.llWhatsIncludedContainer;
      LinearLayout llWhatsIncludedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWhatsIncludedContainer == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, the same type as the two containers.
      return new EwcsOrderTile4Binding((LinearLayout) rootView, llStillHaveQuestionContainer,
          llWhatsIncludedContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
