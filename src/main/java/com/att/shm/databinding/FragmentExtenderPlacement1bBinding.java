/*
 * Binds the fragment_extender_placement1b layout: an ImageView, a bold title and a UtilityButton
 * under a RelativeLayout root. inflate builds the tree and passes its root to bind, which checks
 * ivCenter, tvTitle and ubWeak in that order and throws for the first one absent. The binding is
 * constructed only when all three exist.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.UtilityButton;

public final class FragmentExtenderPlacement1bBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final BoldTypefaceTextView tvTitle;

  @NonNull
  public final UtilityButton ubWeak;

  private FragmentExtenderPlacement1bBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCenter, @NonNull BoldTypefaceTextView tvTitle,
      @NonNull UtilityButton ubWeak) {
    this.rootView = rootView;
    this.ivCenter = ivCenter;
    this.tvTitle = tvTitle;
    this.ubWeak = ubWeak;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtenderPlacement1bBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderPlacement1bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the root as the view handed to bind. When parent is given, it
    // only shapes the root's layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.fragment_extender_placement1b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderPlacement1bBinding bind(@NonNull View rootView) {
    int id;
    // For example, with ivCenter present and tvTitle missing, the break leaves id at R.id.tvTitle,
    // so the message names tvTitle and ubWeak is never looked up.
    missingId: {
      id = R.id.ivCenter;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BoldTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ubWeak;
      UtilityButton ubWeak = ViewBindings.findChildViewById(rootView, id);
      if (ubWeak == null) {
        break missingId;
      }

      return new FragmentExtenderPlacement1bBinding((RelativeLayout) rootView, ivCenter, tvTitle,
          ubWeak);
    }
    // getResourceName resolves the id through the root's Resources, and the resulting name is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
