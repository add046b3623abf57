/*
 * Gives typed access to the bottomsheet_wbb_optional layout: its LinearLayout root and eleven
 * child views. Both inflate overloads end in bind, which looks up each child by ID and passes them
 * all to the private constructor, so a binding exists only once every view has been found. The
 * first ID that cannot be found stops binding with a NullPointerException carrying that ID's
 * resource name. Callers use the public final fields and hand getRoot() to whatever hosts the
 * layout.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class BottomsheetWbbOptionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final LinearLayout header1Layout;

  @NonNull
  public final LinearLayout header2Layout;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final ImageView ivChevron2;

  @NonNull
  public final ImageView ivWindow;

  @NonNull
  public final ImageView ivWindow2;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvHeader1;

  @NonNull
  public final RegularTypefaceTextView tvHeader2;

  @NonNull
  public final View vIndicator;

  /**
   * Private so that bind is the only creator; it checks nothing itself and relies on bind having
   * rejected any missing view.
   */
  private BottomsheetWbbOptionalBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull LinearLayout header1Layout,
      @NonNull LinearLayout header2Layout, @NonNull ImageView ivChevron,
      @NonNull ImageView ivChevron2, @NonNull ImageView ivWindow, @NonNull ImageView ivWindow2,
      @NonNull BoldTypefaceTextView tvHeader, @NonNull RegularTypefaceTextView tvHeader1,
      @NonNull RegularTypefaceTextView tvHeader2, @NonNull View vIndicator) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.header1Layout = header1Layout;
    this.header2Layout = header2Layout;
    this.ivChevron = ivChevron;
    this.ivChevron2 = ivChevron2;
    this.ivWindow = ivWindow;
    this.ivWindow2 = ivWindow2;
    this.tvHeader = tvHeader;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetWbbOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for, so the root's
    // layout_* attributes are not applied until the view is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetWbbOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that fitting LayoutParams are generated; attachToRoot stays
    // false so that bind always receives the inflated root rather than the parent, and attachment
    // happens explicitly below.
    View root = inflater.inflate(R.layout.bottomsheet_wbb_optional, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetWbbOptionalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported below.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the first in this
    // sequence is named in the exception.
    missingId: {
      id = R.id.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.header1Layout;
      LinearLayout header1Layout = ViewBindings.findChildViewById(rootView, id);
      if (header1Layout == null) {
        break missingId;
      }

      id = R.id.header2Layout;
      LinearLayout header2Layout = ViewBindings.findChildViewById(rootView, id);
      if (header2Layout == null) {
        break missingId;
      }

      id = R.id.ivChevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.ivChevron2;
      ImageView ivChevron2 = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron2 == null) {
        break missingId;
      }

      id = R.id.ivWindow;
      ImageView ivWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivWindow == null) {
        break missingId;
      }

      id = R.id.ivWindow2;
      ImageView ivWindow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWindow2 == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHeader1;
      RegularTypefaceTextView tvHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tvHeader2;
      RegularTypefaceTextView tvHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.vIndicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view message.
      return new BottomsheetWbbOptionalBinding((LinearLayout) rootView, btnNext, header1Layout,
          header2Layout, ivChevron, ivChevron2, ivWindow, ivWindow2, tvHeader, tvHeader1,
          tvHeader2, vIndicator);
    }
    // id still holds the value assigned just before the failed lookup, because each break follows
    // its own assignment; getResourceName turns it into a package:type/entry string, for example
    // one ending in id/btnNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
