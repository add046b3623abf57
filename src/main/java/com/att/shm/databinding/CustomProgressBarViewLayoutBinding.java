/*
 * Binds the custom_progress_bar_view_layout resource, a LinearLayout root that holds a caret
 * image, a value row, a plain View used as the bar, and texts for the current, minimum and maximum
 * values. Inflation leads into bind. bind matches each snake_case layout ID to its camelCase field
 * and reuses the root for rlProgressBarView. It throws a NullPointerException naming the first ID
 * it does not find.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class CustomProgressBarViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCarat;

  @NonNull
  public final LinearLayout llValue;

  /**
   * Typed only as View, so this field gives callers general view access such as layout and
   * background, but no progress methods.
   */
  @NonNull
  public final View progressBar;

  /**
   * A LinearLayout that is the same object as the root; bind assigns it without a lookup.
   */
  @NonNull
  public final LinearLayout rlProgressBarView;

  @NonNull
  public final BoldTypefaceTextView tvCurrentValue;

  @NonNull
  public final BoldTypefaceTextView tvMaxValue;

  @NonNull
  public final BoldTypefaceTextView tvMinValue;

  private CustomProgressBarViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCarat, @NonNull LinearLayout llValue, @NonNull View progressBar,
      @NonNull LinearLayout rlProgressBarView, @NonNull BoldTypefaceTextView tvCurrentValue,
      @NonNull BoldTypefaceTextView tvMaxValue, @NonNull BoldTypefaceTextView tvMinValue) {
    this.rootView = rootView;
    this.ivCarat = ivCarat;
    this.llValue = llValue;
    this.progressBar = progressBar;
    this.rlProgressBarView = rlProgressBarView;
    this.tvCurrentValue = tvCurrentValue;
    this.tvMaxValue = tvMaxValue;
    this.tvMinValue = tvMinValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressBarViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressBarViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is attached below, once, if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_progress_bar_view_layout, parent, false);
    // Passing true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressBarViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order is iv_carat, ll_value, progress_bar, then the root cast, then the three value
    // texts. A miss breaks out with id still set, so only the first missing ID is reported.
    missingId: {
      id = R.id.iv_carat;
      ImageView ivCarat = ViewBindings.findChildViewById(rootView, id);
      if (ivCarat == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast sits between lookups: a root that is not a LinearLayout throws a
      // ClassCastException only if the first three children were found.
      LinearLayout rlProgressBarView = (LinearLayout) rootView;

      id = R.id.tv_current_value;
      BoldTypefaceTextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_max_value;
      BoldTypefaceTextView tvMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxValue == null) {
        break missingId;
      }

      id = R.id.tv_min_value;
      BoldTypefaceTextView tvMinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinValue == null) {
        break missingId;
      }

      return new CustomProgressBarViewLayoutBinding((LinearLayout) rootView, ivCarat, llValue,
          progressBar, rlProgressBarView, tvCurrentValue, tvMaxValue, tvMinValue);
    }
    // The resource name of the failing ID completes the message. For example, if iv_carat,
    // ll_value, progress_bar and tv_current_value are found but tv_max_value is not, the message
    // ends with tv_max_value's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
