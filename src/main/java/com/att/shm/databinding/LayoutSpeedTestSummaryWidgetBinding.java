/*
 * Binds the speed test summary card, whose root is a CardView, to seventeen fields covering
 * buttons, icons, labelled download and upload values with units, notes and three dividers. Two
 * dividers are included layouts and are exposed as nested CustomDividerLayoutBinding objects built
 * through that class's own bind; the third stays a plain View. Both inflate overloads end in bind,
 * which resolves every child in declaration order and returns an instance only if none is missing.
 * The first missing child, or any exception from a nested bind, aborts the whole call.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutSpeedTestSummaryWidgetBinding implements ViewBinding {
  /**
   * Root of the card, returned by getRoot typed as a CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The two button fields use the package's own button classes, so bind's lookups expect those
   * exact types in the layout.
   */
  @NonNull
  public final SecondaryButton btnSpeedTestCardAction;

  @NonNull
  public final LinkButton btnSpeedTestLearnMore;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final RegularTypefaceTextView tvDeviceSpeedMessage;

  @NonNull
  public final RegularTypefaceTextView tvDownloadLabel;

  /**
   * The value and unit views for download and upload are separate bold text views, so a number and
   * its unit are set independently.
   */
  @NonNull
  public final BoldTypefaceTextView tvDownloadVal;

  @NonNull
  public final BoldTypefaceTextView tvDownloadValUnit;

  @NonNull
  public final BoldTypefaceTextView tvLabel;

  @NonNull
  public final MediumTypefaceTextView tvNote;

  @NonNull
  public final RegularTypefaceTextView tvSubNote;

  @NonNull
  public final RegularTypefaceTextView tvUploadLabel;

  @NonNull
  public final BoldTypefaceTextView tvUploadVal;

  @NonNull
  public final BoldTypefaceTextView tvUploadValUnit;

  /**
   * Holds a nested binding rather than a raw view; bind builds it from the child found under
   * R.id.vwDivider.
   */
  @NonNull
  public final CustomDividerLayoutBinding vwDivider;

  /**
   * Built the same way as vwDivider, from the child found under R.id.vwDivider1.
   */
  @NonNull
  public final CustomDividerLayoutBinding vwDivider1;

  /**
   * Kept as a plain View with no nested binding, unlike the two fields above it.
   */
  @NonNull
  public final View vwDividerBelowVal;

  /**
   * Takes the nested divider bindings, not their root views, so a caller cannot build one from
   * unbound divider views; bind supplies all arguments in field order.
   */
  private LayoutSpeedTestSummaryWidgetBinding(@NonNull CardView rootView,
      @NonNull SecondaryButton btnSpeedTestCardAction,
      @NonNull LinkButton btnSpeedTestLearnMore, @NonNull ImageView ivIcon,
      @NonNull ImageView ivStatusIcon, @NonNull RegularTypefaceTextView tvDeviceSpeedMessage,
      @NonNull RegularTypefaceTextView tvDownloadLabel,
      @NonNull BoldTypefaceTextView tvDownloadVal,
      @NonNull BoldTypefaceTextView tvDownloadValUnit, @NonNull BoldTypefaceTextView tvLabel,
      @NonNull MediumTypefaceTextView tvNote, @NonNull RegularTypefaceTextView tvSubNote,
      @NonNull RegularTypefaceTextView tvUploadLabel, @NonNull BoldTypefaceTextView tvUploadVal,
      @NonNull BoldTypefaceTextView tvUploadValUnit,
      @NonNull CustomDividerLayoutBinding vwDivider, @NonNull CustomDividerLayoutBinding vwDivider1,
      @NonNull View vwDividerBelowVal) {
    this.rootView = rootView;
    this.btnSpeedTestCardAction = btnSpeedTestCardAction;
    this.btnSpeedTestLearnMore = btnSpeedTestLearnMore;
    this.ivIcon = ivIcon;
    this.ivStatusIcon = ivStatusIcon;
    this.tvDeviceSpeedMessage = tvDeviceSpeedMessage;
    this.tvDownloadLabel = tvDownloadLabel;
    this.tvDownloadVal = tvDownloadVal;
    this.tvDownloadValUnit = tvDownloadValUnit;
    this.tvLabel = tvLabel;
    this.tvNote = tvNote;
    this.tvSubNote = tvSubNote;
    this.tvUploadLabel = tvUploadLabel;
    this.tvUploadVal = tvUploadVal;
    this.tvUploadValUnit = tvUploadValUnit;
    this.vwDivider = vwDivider;
    this.vwDivider1 = vwDivider1;
    this.vwDividerBelowVal = vwDividerBelowVal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeedTestSummaryWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false to the overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpeedTestSummaryWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used by the inflater only for layout parameters; attachment happens through
    // addView and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_speed_test_summary_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpeedTestSummaryWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup so a break leaves id naming the failed view. Example:
    // if tvDownloadVal is missing, the six earlier lookups succeed, the break happens with id set
    // to R.id.tvDownloadVal, and no divider bindings are built.
    missingId: {
      id = R.id.btnSpeedTestCardAction;
      SecondaryButton btnSpeedTestCardAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeedTestCardAction == null) {
        break missingId;
      }

      id = R.id.btnSpeedTestLearnMore;
      LinkButton btnSpeedTestLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeedTestLearnMore == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.tvDeviceSpeedMessage;
      RegularTypefaceTextView tvDeviceSpeedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpeedMessage == null) {
        break missingId;
      }

      id = R.id.tvDownloadLabel;
      RegularTypefaceTextView tvDownloadLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadLabel == null) {
        break missingId;
      }

      id = R.id.tvDownloadVal;
      BoldTypefaceTextView tvDownloadVal = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadVal == null) {
        break missingId;
      }

      id = R.id.tvDownloadValUnit;
      BoldTypefaceTextView tvDownloadValUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadValUnit == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      BoldTypefaceTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvNote;
      MediumTypefaceTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvSubNote;
      RegularTypefaceTextView tvSubNote = ViewBindings.findChildViewById(rootView, id);
      if (tvSubNote == null) {
        break missingId;
      }

      id = R.id.tvUploadLabel;
      RegularTypefaceTextView tvUploadLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadLabel == null) {
        break missingId;
      }

      id = R.id.tvUploadVal;
      BoldTypefaceTextView tvUploadVal = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadVal == null) {
        break missingId;
      }

      id = R.id.tvUploadValUnit;
      BoldTypefaceTextView tvUploadValUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadValUnit == null) {
        break missingId;
      }

      id = R.id.vwDivider;
      View vwDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwDivider == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, before vwDivider1 is looked up; an
      // exception from it leaves this method without reaching the error path below.
      CustomDividerLayoutBinding binding_vwDivider = CustomDividerLayoutBinding.bind(vwDivider);

      id = R.id.vwDivider1;
      View vwDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vwDivider1 == null) {
        break missingId;
      }
      // Same sequence as the first divider: the view must exist before its nested binding is
      // created, and only then does lookup continue to vwDividerBelowVal.
      CustomDividerLayoutBinding binding_vwDivider1 = CustomDividerLayoutBinding.bind(vwDivider1);

      id = R.id.vwDividerBelowVal;
      View vwDividerBelowVal = ViewBindings.findChildViewById(rootView, id);
      if (vwDividerBelowVal == null) {
        break missingId;
      }

      // Reached only after all seventeen children and both nested bindings are in hand; the root
      // cast throws ClassCastException if the top element is not a CardView.
      return new LayoutSpeedTestSummaryWidgetBinding((CardView) rootView, btnSpeedTestCardAction,
          btnSpeedTestLearnMore, ivIcon, ivStatusIcon, tvDeviceSpeedMessage, tvDownloadLabel,
          tvDownloadVal, tvDownloadValUnit, tvLabel, tvNote, tvSubNote, tvUploadLabel, tvUploadVal,
          tvUploadValUnit, binding_vwDivider, binding_vwDivider1, vwDividerBelowVal);
    }
    // Builds the error message from the id left by the failed lookup; a failure inside a nested
    // divider bind never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
