/*
 * Binds the button_component layout, a RelativeLayout holding a progress indicator, an icon and a
 * text label. bind finds those three children by ID and reuses the root itself as rlbtnComonnent,
 * so that field and getRoot() point at the same view. A missing child stops binding with a
 * NullPointerException naming its ID; inflate only creates the tree and optionally attaches it
 * before calling bind.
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
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class ButtonComponentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressComponent cpcWait;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlbtnComonnent;

  @NonNull
  public final MediumTypefaceTextView tvText;

  /**
   * Called only from bind, where rootView and rlbtnComonnent are the same RelativeLayout.
   */
  private ButtonComponentBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressComponent cpcWait, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlbtnComonnent, @NonNull MediumTypefaceTextView tvText) {
    this.rootView = rootView;
    this.cpcWait = cpcWait;
    this.ivIcon = ivIcon;
    this.rlbtnComonnent = rlbtnComonnent;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned and bound; the
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.button_component, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonComponentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.cpcWait;
      CircleProgressComponent cpcWait = ViewBindings.findChildViewById(rootView, id);
      if (cpcWait == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root role needs no lookup because findChildViewById searches only below rootView; this
      // cast throws ClassCastException for a root that is not a RelativeLayout, before tvText is
      // checked.
      RelativeLayout rlbtnComonnent = (RelativeLayout) rootView;

      id = R.id.tvText;
      MediumTypefaceTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ButtonComponentBinding((RelativeLayout) rootView, cpcWait, ivIcon, rlbtnComonnent,
          tvText);
    }
    // id holds the ID of the failed lookup; for example, a missing tvText gives a message ending
    // in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
