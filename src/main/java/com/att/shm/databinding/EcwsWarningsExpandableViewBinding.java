/*
 * Binds the ecws_warnings_expandable_view layout, a FrameLayout, to final fields for its seven
 * required child views. The flow matches the other expandable bindings: inflate creates the view
 * tree and may attach it, then bind resolves each id in order. The first missing view ends the
 * resolution with a NullPointerException that carries its resource name. Compared with the specs
 * binding, this layout has one tvHeader and one tvMessage instead of numbered pairs, and has no
 * header container.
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.att.shm.userInterfaceElements.expandableView.ExpandableView;

public final class EcwsWarningsExpandableViewBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after the FrameLayout cast, and returned as-is by getRoot.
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
  public final RegularTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  /**
   * Reached only from bind, once all seven lookups have returned non-null views.
   */
  private EcwsWarningsExpandableViewBinding(@NonNull FrameLayout rootView,
      @NonNull ExpandableView elWhatsIncludedContainer, @NonNull ImageView ftvCollapseArrow,
      @NonNull ImageView ftvExpandArrow, @NonNull RelativeLayout rlWhatsIncludedContainer,
      @NonNull RelativeLayout rlWhatsIncludedSubRowContainer,
      @NonNull RegularTypefaceTextView tvHeader, @NonNull RegularTypefaceTextView tvMessage) {
    this.rootView = rootView;
    this.elWhatsIncludedContainer = elWhatsIncludedContainer;
    this.ftvCollapseArrow = ftvCollapseArrow;
    this.ftvExpandArrow = ftvExpandArrow;
    this.rlWhatsIncludedContainer = rlWhatsIncludedContainer;
    this.rlWhatsIncludedSubRowContainer = rlWhatsIncludedSubRowContainer;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcwsWarningsExpandableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at the addView call below, so the two arguments
   * must be given together.
   */
  @NonNull
  public static EcwsWarningsExpandableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params from parent
    // without attaching; attaching is done separately just below.
    View root = inflater.inflate(R.layout.ecws_warnings_expandable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcwsWarningsExpandableViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Control leaves this block by the return when every view is found, or by a break to the throw
    // after the block.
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

      id = R.id.tvHeader;
      RegularTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // If the root of the inflated or supplied view is not a FrameLayout, this cast throws before
      // any binding is returned.
      return new EcwsWarningsExpandableViewBinding((FrameLayout) rootView, elWhatsIncludedContainer,
          ftvCollapseArrow, ftvExpandArrow, rlWhatsIncludedContainer,
          rlWhatsIncludedSubRowContainer, tvHeader, tvMessage);
    }
    // id keeps the value of the lookup that broke out; for example, a layout without tvMessage
    // reports the resource name of R.id.tvMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
