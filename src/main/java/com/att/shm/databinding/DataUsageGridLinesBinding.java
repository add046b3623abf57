/*
 * Holds typed references to the three y-axis label text views of the data_usage_grid_lines layout,
 * so callers can reach them without repeated id lookups. Either inflate overload builds the layout
 * and passes its root to bind, which finds each label beneath that root and builds the holder
 * through the private constructor. bind can also be called directly on a view inflated elsewhere,
 * such as an included copy of this layout inside a larger tile. If a label is absent, construction
 * stops with a NullPointerException that names its id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DataUsageGridLinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTypefaceTextView tvYAxisLabel1;

  @NonNull
  public final RegularTypefaceTextView tvYAxisLabel2;

  @NonNull
  public final RegularTypefaceTextView tvYAxisLabel3;

  private DataUsageGridLinesBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTypefaceTextView tvYAxisLabel1, @NonNull RegularTypefaceTextView tvYAxisLabel2,
      @NonNull RegularTypefaceTextView tvYAxisLabel3) {
    this.rootView = rootView;
    this.tvYAxisLabel1 = tvYAxisLabel1;
    this.tvYAxisLabel2 = tvYAxisLabel2;
    this.tvYAxisLabel3 = tvYAxisLabel3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataUsageGridLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataUsageGridLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply only the layout params; the explicit
    // addView below then attaches it. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.data_usage_grid_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataUsageGridLinesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so after a break id names the view that was
    // absent. For example, if labels 2 and 3 are both absent, the break after the label 2 lookup
    // leaves id as R.id.tvYAxisLabel2, and only that one is reported.
    missingId: {
      id = R.id.tvYAxisLabel1;
      RegularTypefaceTextView tvYAxisLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvYAxisLabel1 == null) {
        break missingId;
      }

      id = R.id.tvYAxisLabel2;
      RegularTypefaceTextView tvYAxisLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYAxisLabel2 == null) {
        break missingId;
      }

      id = R.id.tvYAxisLabel3;
      RegularTypefaceTextView tvYAxisLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvYAxisLabel3 == null) {
        break missingId;
      }

      return new DataUsageGridLinesBinding((LinearLayout) rootView, tvYAxisLabel1, tvYAxisLabel2,
          tvYAxisLabel3);
    }
    // getResourceName turns the integer id into readable text of the form "<package>:id/<name>",
    // so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
