/*
 * Wraps the FAQ bottom sheet layout, whose root is a LinearLayout, in an object with one final
 * field per view, including a CustomDividerLayoutBinding for the included barrier. inflate builds
 * the tree and calls bind, which checks each child by id and throws a NullPointerException naming
 * the first one missing.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FaqBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout content;

  /**
   * Not looked up by id: holds the same root object as rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout designBottomSheet;

  @NonNull
  public final MediumTypefaceTextView helpIBFaq;

  @NonNull
  public final LinearLayout llPush;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final RegularTypefaceTextView tvDetails;

  @NonNull
  public final BoldTypefaceTextView tvTos;

  /**
   * Binding of the included divider rather than its bare root view.
   */
  @NonNull
  public final CustomDividerLayoutBinding vBarrier;

  private FaqBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout content,
      @NonNull LinearLayout designBottomSheet, @NonNull MediumTypefaceTextView helpIBFaq,
      @NonNull LinearLayout llPush, @NonNull ScrollView svContainer, @NonNull TreyHeader trey,
      @NonNull RegularTypefaceTextView tvDetails, @NonNull BoldTypefaceTextView tvTos,
      @NonNull CustomDividerLayoutBinding vBarrier) {
    this.rootView = rootView;
    this.content = content;
    this.designBottomSheet = designBottomSheet;
    this.helpIBFaq = helpIBFaq;
    this.llPush = llPush;
    this.svContainer = svContainer;
    this.trey = trey;
    this.tvDetails = tvDetails;
    this.tvTos = tvTos;
    this.vBarrier = vBarrier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies LayoutParams for the root, so its layout attributes
    // are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind needs. A true attachToParent
    // then requires a non-null parent on the next line, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.faq_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each break leaves id set to the lookup that failed. Success exits through the return at the
    // end of the block.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root itself fills this field, so the layout root must be a LinearLayout. The cast runs
      // after the content check, so a missing content view is reported before a wrong root type.
      LinearLayout designBottomSheet = (LinearLayout) rootView;

      id = R.id.helpIBFaq;
      MediumTypefaceTextView helpIBFaq = ViewBindings.findChildViewById(rootView, id);
      if (helpIBFaq == null) {
        break missingId;
      }

      id = R.id.llPush;
      LinearLayout llPush = ViewBindings.findChildViewById(rootView, id);
      if (llPush == null) {
        break missingId;
      }

      id = R.id.svContainer;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      RegularTypefaceTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvTos;
      BoldTypefaceTextView tvTos = ViewBindings.findChildViewById(rootView, id);
      if (tvTos == null) {
        break missingId;
      }

      id = R.id.vBarrier;
      // Found as a plain View, the root of the included layout, and wrapped only once it is known
      // to be non-null.
      View vBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vBarrier == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_vBarrier = CustomDividerLayoutBinding.bind(vBarrier);

      return new FaqBottomSheetBinding((LinearLayout) rootView, content, designBottomSheet,
          helpIBFaq, llPush, svContainer, trey, tvDetails, tvTos, binding_vBarrier);
    }
    // getResourceName gives the "package:id/name" form, so a missing scroll view yields a message
    // ending in id/svContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
