/*
 * Gives typed access to the no_pie_chart_data_layout layout. Its ConstraintLayout root holds a
 * bottom message area, a checkmark image, a pie image, a LottieAnimationView, and disclaimer and
 * header texts. It also holds an included divider layout wrapped in a CustomDividerLayoutBinding.
 * bind walks the children in field order, binds the included layout as soon as its root view is
 * found, and throws NullPointerException naming the first absent child. The root is reachable both
 * through getRoot and through topConstraintLayout.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class NoPieChartDataLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RegularTypefaceTextView bottomMessage;

  @NonNull
  public final ImageView ivCheckmark;

  /**
   * A LottieAnimationView from the Lottie library. The lookup assigns the found view to this type,
   * so another view type under this id fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lavPieChartNoData;

  @NonNull
  public final ImageView pie;

  /**
   * This is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout topConstraintLayout;

  /**
   * A nested binding built from the included view, not a view itself.
   */
  @NonNull
  public final CustomDividerLayoutBinding topView;

  @NonNull
  public final RegularTypefaceTextView tvDisclaimer;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  private NoPieChartDataLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull RegularTypefaceTextView bottomMessage,
      @NonNull ImageView ivCheckmark, @NonNull LottieAnimationView lavPieChartNoData,
      @NonNull ImageView pie, @NonNull ConstraintLayout topConstraintLayout,
      @NonNull CustomDividerLayoutBinding topView,
      @NonNull RegularTypefaceTextView tvDisclaimer, @NonNull BoldTypefaceTextView tvHeader) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomMessage = bottomMessage;
    this.ivCheckmark = ivCheckmark;
    this.lavPieChartNoData = lavPieChartNoData;
    this.pie = pie;
    this.topConstraintLayout = topConstraintLayout;
    this.topView = topView;
    this.tvDisclaimer = tvDisclaimer;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoPieChartDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoPieChartDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only provides the root's layout parameters. The root is attached below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.no_pie_chart_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoPieChartDataLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomMessage;
      RegularTypefaceTextView bottomMessage = ViewBindings.findChildViewById(rootView, id);
      if (bottomMessage == null) {
        break missingId;
      }

      id = R.id.ivCheckmark;
      ImageView ivCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckmark == null) {
        break missingId;
      }

      id = R.id.lavPieChartNoData;
      LottieAnimationView lavPieChartNoData = ViewBindings.findChildViewById(rootView, id);
      if (lavPieChartNoData == null) {
        break missingId;
      }

      id = R.id.pie;
      ImageView pie = ViewBindings.findChildViewById(rootView, id);
      if (pie == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child search does not match the root.
      // This line is reached only after the first five lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException at that point.
      ConstraintLayout topConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method before tvDisclaimer and tvHeader are
      // checked.
      CustomDividerLayoutBinding binding_topView = CustomDividerLayoutBinding.bind(topView);

      id = R.id.tvDisclaimer;
      RegularTypefaceTextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // binding_topView goes into the topView field, so callers get the nested binding; the raw
      // included view is not kept.
      return new NoPieChartDataLayoutBinding((ConstraintLayout) rootView, bottomLayout,
          bottomMessage, ivCheckmark, lavPieChartNoData, pie, topConstraintLayout,
          binding_topView, tvDisclaimer, tvHeader);
    }
    // For example, with bottomMessage absent the message names bottomMessage, even if later views
    // such as tvHeader are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
