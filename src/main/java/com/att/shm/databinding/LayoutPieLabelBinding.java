/*
 * Binds layout_pie_label, a ConstraintLayout holding an icon and two regular-typeface text views.
 * Both inflate overloads end in bind, which checks the three children and then constructs the
 * binding. The linearLayout2 field needs no lookup, because it is the root itself.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutPieLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Refers to the same object as rootView. Changes made through linearLayout2 also show through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final RegularTypefaceTextView percentage;

  @NonNull
  public final RegularTypefaceTextView threatType;

  private LayoutPieLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout linearLayout2, @NonNull RegularTypefaceTextView percentage,
      @NonNull RegularTypefaceTextView threatType) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.linearLayout2 = linearLayout2;
    this.percentage = percentage;
    this.threatType = threatType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPieLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPieLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the label root for bind. Attaching is left to the following addView,
    // which needs a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pie_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPieLabelBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup failure exits this block, and id then names the view that was not found. For
    // example, a label missing only threatType reports R.id.threatType.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Taken from the root by casting, not searched for, so there is no null check. A
      // non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = R.id.percentage;
      RegularTypefaceTextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.threatType;
      RegularTypefaceTextView threatType = ViewBindings.findChildViewById(rootView, id);
      if (threatType == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as linearLayout2.
      return new LayoutPieLabelBinding((ConstraintLayout) rootView, ivIcon, linearLayout2,
          percentage, threatType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
