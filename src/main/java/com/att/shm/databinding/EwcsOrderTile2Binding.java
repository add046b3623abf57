/*
 * Gives typed access to the ewcs_order_tile2 layout: a LinearLayout root with a title text view
 * and a VideoView. The inflate overloads build the view tree and hand it to bind, which requires
 * both children and throws if either is missing.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class EwcsOrderTile2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTypefaceTextView tvTitle;

  @NonNull
  public final VideoView videoView;

  private EwcsOrderTile2Binding(@NonNull LinearLayout rootView,
      @NonNull RegularTypefaceTextView tvTitle, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EwcsOrderTile2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EwcsOrderTile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent leads to parent.addView, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.ewcs_order_tile2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EwcsOrderTile2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvTitle is checked before videoView, so if both are missing the exception names tvTitle.
      id = R.id.tvTitle;
      RegularTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The binding only holds references to the views; nothing here configures or starts the
      // video.
      return new EwcsOrderTile2Binding((LinearLayout) rootView, tvTitle, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
