/*
 * Binding for the advance_security_video_container layout that exposes only its RelativeLayout
 * root. The layout has no child views with ids, so bind does no lookups and wraps the root
 * directly.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.att.shm.R;

public final class AdvanceSecurityVideoContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private; instances come only from bind, which has already checked the root for null.
   */
  private AdvanceSecurityVideoContainerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceSecurityVideoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvanceSecurityVideoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.advance_security_video_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvanceSecurityVideoContainerBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is the only guard before the cast, and it
    // yields an exception message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a RelativeLayout.
    return new AdvanceSecurityVideoContainerBinding((RelativeLayout) rootView);
  }
}
