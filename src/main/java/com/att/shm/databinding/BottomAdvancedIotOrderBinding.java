/*
 * Gives typed access to the views of the bottom_advanced_iot_order layout: a check box, a slide
 * control, a header, several row containers, text views and five separators. Callers inflate the
 * layout or pass an existing root to bind. bind looks up each child by id in a fixed order and
 * stops at the first one missing, throwing with its resource name. Four of the separators are
 * included layouts, so their fields hold CustomDividerLayoutBinding objects built from the found
 * views, while the fifth stays a plain View. The root doubles as designBottomSheet, so that field
 * needs no lookup.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomSlideActivate;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class BottomAdvancedIotOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CustomSlideActivate csCustomSlide;

  /**
   * Not looked up: bind assigns the root view here, so this field and getRoot() hold the same
   * object.
   */
  @NonNull
  public final RelativeLayout designBottomSheet;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlAdding;

  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final RelativeLayout rlMonth;

  @NonNull
  public final RelativeLayout rlPolicy;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final RegularTypefaceTextView tvAccountN;

  @NonNull
  public final BoldTypefaceTextView tvGenericDialogTitle;

  @NonNull
  public final MediumTypefaceTextView tvGenericDialogTitle1;

  @NonNull
  public final RegularTypefaceTextView tvInter;

  @NonNull
  public final RegularTypefaceTextView tvMonth;

  @NonNull
  public final RegularTypefaceTextView tvSecurityMessage;

  @NonNull
  public final RegularTypefaceTextView tvTax;

  @NonNull
  public final RegularTypefaceTextView tvTerms;

  /**
   * vSep1 to vSep4 hold bindings of the included divider layout, each wrapping the view found
   * under its id.
   */
  @NonNull
  public final CustomDividerLayoutBinding vSep1;

  @NonNull
  public final CustomDividerLayoutBinding vSep2;

  @NonNull
  public final CustomDividerLayoutBinding vSep3;

  @NonNull
  public final CustomDividerLayoutBinding vSep4;

  /**
   * Unlike vSep1 to vSep4, this separator is stored as the found View itself, with no nested
   * binding.
   */
  @NonNull
  public final View vSep5;

  /**
   * Private: only bind calls it, after every lookup has succeeded, so each argument is non-null.
   * The arguments are positional and many share a type, eight RelativeLayouts counting the root
   * and six RegularTypefaceTextViews. Swapping two same-typed arguments would still compile but
   * would store the wrong views in the fields.
   */
  private BottomAdvancedIotOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbCheck, @NonNull RelativeLayout content,
      @NonNull CustomSlideActivate csCustomSlide, @NonNull RelativeLayout designBottomSheet,
      @NonNull RelativeLayout rlAccount, @NonNull RelativeLayout rlAdding,
      @NonNull RelativeLayout rlCheck, @NonNull RelativeLayout rlMonth,
      @NonNull RelativeLayout rlPolicy, @NonNull TreyHeader trey,
      @NonNull RegularTypefaceTextView tvAccountN,
      @NonNull BoldTypefaceTextView tvGenericDialogTitle,
      @NonNull MediumTypefaceTextView tvGenericDialogTitle1,
      @NonNull RegularTypefaceTextView tvInter, @NonNull RegularTypefaceTextView tvMonth,
      @NonNull RegularTypefaceTextView tvSecurityMessage, @NonNull RegularTypefaceTextView tvTax,
      @NonNull RegularTypefaceTextView tvTerms, @NonNull CustomDividerLayoutBinding vSep1,
      @NonNull CustomDividerLayoutBinding vSep2, @NonNull CustomDividerLayoutBinding vSep3,
      @NonNull CustomDividerLayoutBinding vSep4, @NonNull View vSep5) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.content = content;
    this.csCustomSlide = csCustomSlide;
    this.designBottomSheet = designBottomSheet;
    this.rlAccount = rlAccount;
    this.rlAdding = rlAdding;
    this.rlCheck = rlCheck;
    this.rlMonth = rlMonth;
    this.rlPolicy = rlPolicy;
    this.trey = trey;
    this.tvAccountN = tvAccountN;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
    this.tvGenericDialogTitle1 = tvGenericDialogTitle1;
    this.tvInter = tvInter;
    this.tvMonth = tvMonth;
    this.tvSecurityMessage = tvSecurityMessage;
    this.tvTax = tvTax;
    this.tvTerms = tvTerms;
    this.vSep1 = vSep1;
    this.vSep2 = vSep2;
    this.vSep3 = vSep3;
    this.vSep4 = vSep4;
    this.vSep5 = vSep5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAdvancedIotOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and added to parent only when attachToParent is true. In that
   * case parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static BottomAdvancedIotOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_advanced_iot_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order, with id set before each search, so a break leaves id on the
   * first missing view and the exception reports it. For example, if rlCheck is absent, cbCheck,
   * content, csCustomSlide, rlAccount and rlAdding have already been found, and the message names
   * rlCheck.
   */
  @NonNull
  public static BottomAdvancedIotOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cbCheck;
      AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.csCustomSlide;
      CustomSlideActivate csCustomSlide = ViewBindings.findChildViewById(rootView, id);
      if (csCustomSlide == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it cannot be missing. A root of
      // another type throws ClassCastException here, after the three lookups above.
      RelativeLayout designBottomSheet = (RelativeLayout) rootView;

      id = R.id.rlAccount;
      RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rlAdding;
      RelativeLayout rlAdding = ViewBindings.findChildViewById(rootView, id);
      if (rlAdding == null) {
        break missingId;
      }

      id = R.id.rlCheck;
      RelativeLayout rlCheck = ViewBindings.findChildViewById(rootView, id);
      if (rlCheck == null) {
        break missingId;
      }

      id = R.id.rlMonth;
      RelativeLayout rlMonth = ViewBindings.findChildViewById(rootView, id);
      if (rlMonth == null) {
        break missingId;
      }

      id = R.id.rlPolicy;
      RelativeLayout rlPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPolicy == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvAccountN;
      RegularTypefaceTextView tvAccountN = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountN == null) {
        break missingId;
      }

      id = R.id.tvGenericDialogTitle;
      BoldTypefaceTextView tvGenericDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvGenericDialogTitle1;
      MediumTypefaceTextView tvGenericDialogTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericDialogTitle1 == null) {
        break missingId;
      }

      id = R.id.tvInter;
      RegularTypefaceTextView tvInter = ViewBindings.findChildViewById(rootView, id);
      if (tvInter == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      RegularTypefaceTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvSecurityMessage;
      RegularTypefaceTextView tvSecurityMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityMessage == null) {
        break missingId;
      }

      id = R.id.tvTax;
      RegularTypefaceTextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      RegularTypefaceTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.vSep1;
      View vSep1 = ViewBindings.findChildViewById(rootView, id);
      if (vSep1 == null) {
        break missingId;
      }
      // An included divider: the lookup only proves the view exists, then
      // CustomDividerLayoutBinding.bind wraps it, and the wrapper goes to the constructor. The
      // same two steps repeat for vSep2 to vSep4.
      CustomDividerLayoutBinding binding_vSep1 = CustomDividerLayoutBinding.bind(vSep1);

      id = R.id.vSep2;
      View vSep2 = ViewBindings.findChildViewById(rootView, id);
      if (vSep2 == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_vSep2 = CustomDividerLayoutBinding.bind(vSep2);

      id = R.id.vSep3;
      View vSep3 = ViewBindings.findChildViewById(rootView, id);
      if (vSep3 == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_vSep3 = CustomDividerLayoutBinding.bind(vSep3);

      id = R.id.vSep4;
      View vSep4 = ViewBindings.findChildViewById(rootView, id);
      if (vSep4 == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_vSep4 = CustomDividerLayoutBinding.bind(vSep4);

      // Checked like the others but passed on as a raw View, with no wrapping.
      id = R.id.vSep5;
      View vSep5 = ViewBindings.findChildViewById(rootView, id);
      if (vSep5 == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field; it is the same object already passed
      // as designBottomSheet.
      return new BottomAdvancedIotOrderBinding((RelativeLayout) rootView, cbCheck, content,
          csCustomSlide, designBottomSheet, rlAccount, rlAdding, rlCheck, rlMonth, rlPolicy, trey,
          tvAccountN, tvGenericDialogTitle, tvGenericDialogTitle1, tvInter, tvMonth,
          tvSecurityMessage, tvTax, tvTerms, binding_vSep1, binding_vSep2, binding_vSep3,
          binding_vSep4, vSep5);
    }
    // Runs only after a break, so id is the id of the failed lookup, turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
