/*
 * Wraps the fragment_techsee layout, whose root must be a RelativeLayout, and holds its single
 * WebView. Inflating passes the root to bind, which either finds wvTechSee and builds the binding
 * or throws a NullPointerException naming the ID.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;

public final class FragmentTechseeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView wvTechSee;

  private FragmentTechseeBinding(@NonNull RelativeLayout rootView, @NonNull WebView wvTechSee) {
    this.rootView = rootView;
    this.wvTechSee = wvTechSee;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTechseeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent after inflation, so parent must then
   * be non-null.
   */
  @NonNull
  public static FragmentTechseeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_techsee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTechseeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id for the error below.
    int id;
    // With only one lookup, the block exits early just when wvTechSee is absent among the root's
    // children, and id then holds R.id.wvTechSee.
    missingId: {
      id = R.id.wvTechSee;
      WebView wvTechSee = ViewBindings.findChildViewById(rootView, id);
      if (wvTechSee == null) {
        break missingId;
      }

      return new FragmentTechseeBinding((RelativeLayout) rootView, wvTechSee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
