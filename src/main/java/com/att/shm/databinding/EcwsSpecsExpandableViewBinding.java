/*
 * Gives typed access to the views in the ecws_specs_expandable_view layout, whose root is a
 * FrameLayout. inflate builds the layout and passes its root to bind; callers can also call bind
 * on a view they inflated themselves. bind looks up eleven child views by id in a fixed order. It
 * either builds the binding from all of them or throws, naming the first id it could not find. All
 * fields are final, so the references cannot change once bind has set them.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.att.shm.userInterfaceElements.expandableView.ExpandableView;

public final class EcwsSpecsExpandableViewBinding implements ViewBinding {
  /**
   * The view handed to bind, held as a FrameLayout so getRoot can return the concrete type; unlike
   * the other fields it is not looked up by id.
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
  public final LinearLayout llHeader1Container;

  @NonNull
  public final RelativeLayout rlWhatsIncludedContainer;

  @NonNull
  public final RelativeLayout rlWhatsIncludedSubRowContainer;

  @NonNull
  public final MediumTypefaceTextView tvHeader1;

  @NonNull
  public final MediumTypefaceTextView tvHeader2;

  @NonNull
  public final RegularTypefaceTextView tvMessage1;

  @NonNull
  public final RegularTypefaceTextView tvMessage2;

  @NonNull
  public final MediumTypefaceTextView tvWhatsIncluded;

  /**
   * Private, so bind is the only place an instance is created, and it passes only views it has
   * already checked for null.
   */
  private EcwsSpecsExpandableViewBinding(@NonNull FrameLayout rootView,
      @NonNull ExpandableView elWhatsIncludedContainer, @NonNull ImageView ftvCollapseArrow,
      @NonNull ImageView ftvExpandArrow, @NonNull LinearLayout llHeader1Container,
      @NonNull RelativeLayout rlWhatsIncludedContainer,
      @NonNull RelativeLayout rlWhatsIncludedSubRowContainer,
      @NonNull MediumTypefaceTextView tvHeader1, @NonNull MediumTypefaceTextView tvHeader2,
      @NonNull RegularTypefaceTextView tvMessage1, @NonNull RegularTypefaceTextView tvMessage2,
      @NonNull MediumTypefaceTextView tvWhatsIncluded) {
    this.rootView = rootView;
    this.elWhatsIncludedContainer = elWhatsIncludedContainer;
    this.ftvCollapseArrow = ftvCollapseArrow;
    this.ftvExpandArrow = ftvExpandArrow;
    this.llHeader1Container = llHeader1Container;
    this.rlWhatsIncludedContainer = rlWhatsIncludedContainer;
    this.rlWhatsIncludedSubRowContainer = rlWhatsIncludedSubRowContainer;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvWhatsIncluded = tvWhatsIncluded;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is attached to nothing and gets no layout params from a
   * container.
   */
  @NonNull
  public static EcwsSpecsExpandableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static EcwsSpecsExpandableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent but is told not to attach, so parent can supply the root's
    // layout params while this method decides whether to attach.
    View root = inflater.inflate(R.layout.ecws_specs_expandable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if bind throws, parent already contains the new
    // root.
    return bind(root);
  }

  @NonNull
  public static EcwsSpecsExpandableViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw, with id still set to the lookup that failed.
    missingId: {
      id = R.id.elWhatsIncludedContainer;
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

      id = R.id.llHeader1Container;
      LinearLayout llHeader1Container = ViewBindings.findChildViewById(rootView, id);
      if (llHeader1Container == null) {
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

      id = R.id.tvHeader1;
      MediumTypefaceTextView tvHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tvHeader2;
      MediumTypefaceTextView tvHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.tvMessage1;
      RegularTypefaceTextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tvMessage2;
      RegularTypefaceTextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tvWhatsIncluded;
      MediumTypefaceTextView tvWhatsIncluded = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsIncluded == null) {
        break missingId;
      }

      // rootView must really be a FrameLayout; any other type makes this cast throw
      // ClassCastException.
      return new EcwsSpecsExpandableViewBinding((FrameLayout) rootView, elWhatsIncludedContainer,
          ftvCollapseArrow, ftvExpandArrow, llHeader1Container, rlWhatsIncludedContainer,
          rlWhatsIncludedSubRowContainer, tvHeader1, tvHeader2, tvMessage1, tvMessage2,
          tvWhatsIncluded);
    }
    // Example: if the first six lookups succeed and tvHeader1 is absent, id is R.id.tvHeader1
    // here, and the message ends with that id's full name in the package:type/entry form returned
    // by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
