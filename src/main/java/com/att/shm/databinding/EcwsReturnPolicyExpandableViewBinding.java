/*
 * Binds the ecws_return_policy_expandable_view layout, whose root is a FrameLayout. The layout
 * holds an ExpandableView, two ImageViews, two RelativeLayouts and two text views. inflate builds
 * the tree and passes it to bind. bind looks up the seven children by id and returns a binding
 * whose fields are all non-null, or throws NullPointerException naming the first id that was not
 * found.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.att.shm.userInterfaceElements.expandableView.ExpandableView;

public final class EcwsReturnPolicyExpandableViewBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; unlike the children, it is never looked up
   * by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExpandableView elWhatsIncludedContainer;

  @NonNull
  public final ImageView ftvCollapseArrow;

  @NonNull
  public final ImageView ftvExpandArrow;

  @NonNull
  public final RelativeLayout rlWhatsIncludedContainer;

  @NonNull
  public final RelativeLayout rlWhatsIncludedSubRowContainer;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  @NonNull
  public final MediumTypefaceTextView tvWhatsIncluded;

  /**
   * Private so only bind creates instances, after it has checked all seven children for null.
   */
  private EcwsReturnPolicyExpandableViewBinding(@NonNull FrameLayout rootView,
      @NonNull ExpandableView elWhatsIncludedContainer, @NonNull ImageView ftvCollapseArrow,
      @NonNull ImageView ftvExpandArrow, @NonNull RelativeLayout rlWhatsIncludedContainer,
      @NonNull RelativeLayout rlWhatsIncludedSubRowContainer,
      @NonNull RegularTypefaceTextView tvMessage,
      @NonNull MediumTypefaceTextView tvWhatsIncluded) {
    this.rootView = rootView;
    this.elWhatsIncludedContainer = elWhatsIncludedContainer;
    this.ftvCollapseArrow = ftvCollapseArrow;
    this.ftvExpandArrow = ftvExpandArrow;
    this.rlWhatsIncludedContainer = rlWhatsIncludedContainer;
    this.rlWhatsIncludedSubRowContainer = rlWhatsIncludedSubRowContainer;
    this.tvMessage = tvMessage;
    this.tvWhatsIncluded = tvWhatsIncluded;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcwsReturnPolicyExpandableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams for the root from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcwsReturnPolicyExpandableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root; attaching, when asked for,
    // happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.ecws_return_policy_expandable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout for the final cast to succeed. The lookups stop at the first
   * miss; for example, a missing ftvExpandArrow leaves id at R.id.ftvExpandArrow, and the
   * containers and text views after it are never searched.
   */
  @NonNull
  public static EcwsReturnPolicyExpandableViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.elWhatsIncludedContainer;
      // findChildViewById searches below rootView, and its result is cast to ExpandableView here,
      // so a view with this id but another class throws ClassCastException.
      ExpandableView elWhatsIncludedContainer = ViewBindings.findChildViewById(rootView, id);
      if (elWhatsIncludedContainer == null) {
        break missingId;
      }

      id = R.id.ftvCollapseArrow;
      ImageView ftvCollapseArrow = ViewBindings.findChildViewById(rootView, id);
      if (ftvCollapseArrow == null) {
        break missingId;
      }

      id = R.id.ftvExpandArrow;
      ImageView ftvExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (ftvExpandArrow == null) {
        break missingId;
      }

      id = R.id.rlWhatsIncludedContainer;
      RelativeLayout rlWhatsIncludedContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlWhatsIncludedContainer == null) {
        break missingId;
      }

      id = R.id.rlWhatsIncludedSubRowContainer;
      RelativeLayout rlWhatsIncludedSubRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlWhatsIncludedSubRowContainer == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvWhatsIncluded;
      MediumTypefaceTextView tvWhatsIncluded = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsIncluded == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new EcwsReturnPolicyExpandableViewBinding((FrameLayout) rootView,
          elWhatsIncludedContainer, ftvCollapseArrow, ftvExpandArrow, rlWhatsIncludedContainer,
          rlWhatsIncludedSubRowContainer, tvMessage, tvWhatsIncluded);
    }
    // The missing id is turned into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
