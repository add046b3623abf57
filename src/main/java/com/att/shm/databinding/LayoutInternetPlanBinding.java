/*
 * Binds layout_internet_plan: a LinearLayout root that also serves as llMyPlanPanel, plus a caret
 * ImageView and two text views found by ID. One text view is a MediumTypefaceTextView package name
 * and the other a RegularTypefaceTextView package speed. inflate builds the tree and passes it to
 * bind, which checks the three children in order and throws on the first absent one.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutInternetPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCaret;

  @NonNull
  public final LinearLayout llMyPlanPanel;

  /**
   * The name and speed fields have different text view types; bind's unchecked assignment throws
   * ClassCastException if the layout uses another class for either.
   */
  @NonNull
  public final MediumTypefaceTextView tvISPPackageName;

  @NonNull
  public final RegularTypefaceTextView tvISPPackageSpeed;

  private LayoutInternetPlanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCaret,
      @NonNull LinearLayout llMyPlanPanel, @NonNull MediumTypefaceTextView tvISPPackageName,
      @NonNull RegularTypefaceTextView tvISPPackageSpeed) {
    this.rootView = rootView;
    this.ivCaret = ivCaret;
    this.llMyPlanPanel = llMyPlanPanel;
    this.tvISPPackageName = tvISPPackageName;
    this.tvISPPackageSpeed = tvISPPackageSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInternetPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInternetPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done afterwards by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_internet_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInternetPlanBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with id holding that child's ID.
    int id;
    // Checks run in the order ivCaret, tvISPPackageName, tvISPPackageSpeed. For example, a layout
    // missing both text views reports tvISPPackageName.
    missingId: {
      id = R.id.ivCaret;
      ImageView ivCaret = ViewBindings.findChildViewById(rootView, id);
      if (ivCaret == null) {
        break missingId;
      }

      // There is no lookup and no id update here because the panel is the root. id keeps ivCaret's
      // ID until the next step overwrites it, which does no harm since this line cannot break out.
      LinearLayout llMyPlanPanel = (LinearLayout) rootView;

      id = R.id.tvISPPackageName;
      MediumTypefaceTextView tvISPPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvISPPackageName == null) {
        break missingId;
      }

      id = R.id.tvISPPackageSpeed;
      RegularTypefaceTextView tvISPPackageSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvISPPackageSpeed == null) {
        break missingId;
      }

      // Reached only when all three lookups return views; the root cast throws ClassCastException
      // for a root that is not a LinearLayout.
      return new LayoutInternetPlanBinding((LinearLayout) rootView, ivCaret, llMyPlanPanel,
          tvISPPackageName, tvISPPackageSpeed);
    }
    // Resolves the failed ID to its full resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
