/*
 * Binds the bottomsheet_wbb_ethernet layout, whose root is a LinearLayout, to typed fields for its
 * header container, its header, step and sub-header texts, and an indicator view. inflate builds
 * the tree and passes its root to bind. bind looks the five views up by id and either returns them
 * all or throws, naming the first missing one.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class BottomsheetWbbEthernetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout relativeHeaderLayout;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvStep;

  @NonNull
  public final RegularTypefaceTextView tvSubHeader;

  /**
   * Declared as plain View, so any view class under that id satisfies the lookup. The typed fields
   * instead throw ClassCastException at assignment if the found view is of another class.
   */
  @NonNull
  public final View vIndicator;

  private BottomsheetWbbEthernetBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relativeHeaderLayout, @NonNull BoldTypefaceTextView tvHeader,
      @NonNull RegularTypefaceTextView tvStep, @NonNull RegularTypefaceTextView tvSubHeader,
      @NonNull View vIndicator) {
    this.rootView = rootView;
    this.relativeHeaderLayout = relativeHeaderLayout;
    this.tvHeader = tvHeader;
    this.tvStep = tvStep;
    this.tvSubHeader = tvSubHeader;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetWbbEthernetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetWbbEthernetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the inflated root for bind. The parent only lends layout
    // parameters.
    View root = inflater.inflate(R.layout.bottomsheet_wbb_ethernet, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetWbbEthernetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is kept current before each lookup, so a break carries the failed id out of the block.
      // Lookups follow the order below.
      id = R.id.relativeHeaderLayout;
      RelativeLayout relativeHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeaderLayout == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvStep;
      RegularTypefaceTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      RegularTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      id = R.id.vIndicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five views are found.
      return new BottomsheetWbbEthernetBinding((LinearLayout) rootView, relativeHeaderLayout,
          tvHeader, tvStep, tvSubHeader, vIndicator);
    }
    // Reached only by a break. The message names the resource of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
