/*
 * Binds the ecws_whats_included_expandable_view layout, a FrameLayout, to its views, including
 * three nested tile bindings. bind looks up each id in order. The ilTile1 to ilTile3 slots are
 * found as plain views and each is passed to EcwsWhatsIncludedTileBinding.bind, so every tile must
 * contain that binding's own required children. A missing view at either level throws a
 * NullPointerException, and the binding is built only after every lookup has succeeded. inflate
 * creates the tree, may attach it to a parent, and then delegates to bind.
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

public final class EcwsWhatsIncludedExpandableViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExpandableView elWhatsIncludedContainer;

  @NonNull
  public final ImageView ftvCollapseArrow;

  @NonNull
  public final ImageView ftvExpandArrow;

  /**
   * Holds a whole tile binding rather than a view; the tile's root is reached through its getRoot,
   * and its children through its fields.
   */
  @NonNull
  public final EcwsWhatsIncludedTileBinding ilTile1;

  @NonNull
  public final EcwsWhatsIncludedTileBinding ilTile2;

  @NonNull
  public final EcwsWhatsIncludedTileBinding ilTile3;

  @NonNull
  public final RelativeLayout rlWhatsIncludedContainer;

  @NonNull
  public final RelativeLayout rlWhatsIncludedSubRowContainer;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  @NonNull
  public final MediumTypefaceTextView tvWhatsIncluded;

  /**
   * Private constructor; bind supplies the three tile bindings already built from their own root
   * views.
   */
  private EcwsWhatsIncludedExpandableViewBinding(@NonNull FrameLayout rootView,
      @NonNull ExpandableView elWhatsIncludedContainer, @NonNull ImageView ftvCollapseArrow,
      @NonNull ImageView ftvExpandArrow, @NonNull EcwsWhatsIncludedTileBinding ilTile1,
      @NonNull EcwsWhatsIncludedTileBinding ilTile2, @NonNull EcwsWhatsIncludedTileBinding ilTile3,
      @NonNull RelativeLayout rlWhatsIncludedContainer,
      @NonNull RelativeLayout rlWhatsIncludedSubRowContainer,
      @NonNull RegularTypefaceTextView tvMessage, @NonNull MediumTypefaceTextView tvWhatsIncluded) {
    this.rootView = rootView;
    this.elWhatsIncludedContainer = elWhatsIncludedContainer;
    this.ftvCollapseArrow = ftvCollapseArrow;
    this.ftvExpandArrow = ftvExpandArrow;
    this.ilTile1 = ilTile1;
    this.ilTile2 = ilTile2;
    this.ilTile3 = ilTile3;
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
  public static EcwsWhatsIncludedExpandableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called directly.
   */
  @NonNull
  public static EcwsWhatsIncludedExpandableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the inflater can derive the root's layout params, but attaching is left
    // to the check below.
    View root = inflater.inflate(R.layout.ecws_whats_included_expandable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcwsWhatsIncludedExpandableViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // On a break, control skips the return and falls to the throw after this block, with id naming
    // the failed lookup.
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

      id = R.id.ilTile1;
      // Looked up as a plain View, because only the nested binding needs its children; the tile's
      // own type is checked by the cast inside its bind.
      View ilTile1 = ViewBindings.findChildViewById(rootView, id);
      if (ilTile1 == null) {
        break missingId;
      }
      // The nested bind can throw a NullPointerException of its own, naming a child id inside the
      // tile, before this method checks the remaining ids; it also needs the tile root to be a
      // LinearLayout.
      EcwsWhatsIncludedTileBinding binding_ilTile1 = EcwsWhatsIncludedTileBinding.bind(ilTile1);

      id = R.id.ilTile2;
      View ilTile2 = ViewBindings.findChildViewById(rootView, id);
      if (ilTile2 == null) {
        break missingId;
      }
      EcwsWhatsIncludedTileBinding binding_ilTile2 = EcwsWhatsIncludedTileBinding.bind(ilTile2);

      id = R.id.ilTile3;
      View ilTile3 = ViewBindings.findChildViewById(rootView, id);
      if (ilTile3 == null) {
        break missingId;
      }
      EcwsWhatsIncludedTileBinding binding_ilTile3 = EcwsWhatsIncludedTileBinding.bind(ilTile3);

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

      // Requires a FrameLayout root; any other view type makes this cast throw ClassCastException.
      return new EcwsWhatsIncludedExpandableViewBinding((FrameLayout) rootView,
          elWhatsIncludedContainer, ftvCollapseArrow, ftvExpandArrow, binding_ilTile1,
          binding_ilTile2, binding_ilTile3, rlWhatsIncludedContainer,
          rlWhatsIncludedSubRowContainer, tvMessage, tvWhatsIncluded);
    }
    // Example: if the three tiles bind but rlWhatsIncludedContainer is absent, the message names
    // R.id.rlWhatsIncludedContainer. A missing ivWhatsIncluded inside tile 2 is reported by the
    // tile's own bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
