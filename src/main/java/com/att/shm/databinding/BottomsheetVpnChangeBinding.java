/*
 * Binds the bottomsheet_vpn_change layout, exposing its auto-complete text field, clear image,
 * RecyclerView and TreyHeader as final fields. inflate builds the tree from the layout and passes
 * the root to bind. bind finds the four views by id in a fixed order and throws on the first one
 * absent, so a returned object has all four.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomAutoCompleteTextView;
import com.att.shm.userInterfaceElements.TreyHeader;

public final class BottomsheetVpnChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomAutoCompleteTextView autoComplete;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView rvVPn;

  @NonNull
  public final TreyHeader trey;

  private BottomsheetVpnChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomAutoCompleteTextView autoComplete, @NonNull ImageView ivClear,
      @NonNull RecyclerView rvVPn, @NonNull TreyHeader trey) {
    this.rootView = rootView;
    this.autoComplete = autoComplete;
    this.ivClear = ivClear;
    this.rvVPn = rvVPn;
    this.trey = trey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetVpnChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetVpnChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so it returns the root rather than the parent. The parent,
    // if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.bottomsheet_vpn_change, parent, false);
    // Requires a non-null parent, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetVpnChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is written before its lookup, so on a break it still holds the id that failed. For
      // example, it holds R.id.ivClear if autoComplete is found but ivClear is not.
      id = R.id.autoComplete;
      CustomAutoCompleteTextView autoComplete = ViewBindings.findChildViewById(rootView, id);
      if (autoComplete == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rvVPn;
      RecyclerView rvVPn = ViewBindings.findChildViewById(rootView, id);
      if (rvVPn == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup has succeeded.
      return new BottomsheetVpnChangeBinding((RelativeLayout) rootView, autoComplete, ivClear,
          rvVPn, trey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
