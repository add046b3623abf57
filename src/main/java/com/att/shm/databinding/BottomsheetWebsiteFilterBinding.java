/*
 * Binds the bottomsheet_website_filter layout, exposing its text views, edit field, header, radio
 * group with two radio buttons, and LinearLayout root as typed fields. inflate creates the view
 * tree and delegates to bind, which resolves each child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. The designBottomSheet field is not
 * looked up: it is the root itself, so it and getRoot() return the same object.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class BottomsheetWebsiteFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTypefaceTextView allowDisclaimer;

  @NonNull
  public final RegularTypefaceTextView blockDisclaimer;

  @NonNull
  public final LinearLayout designBottomSheet;

  @NonNull
  public final CustomEditTextWithValidation editText;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final BoldTypefaceTextView website;

  @NonNull
  public final AppCompatRadioButton websiteAllow;

  @NonNull
  public final RegularTypefaceTextView websiteBack;

  @NonNull
  public final AppCompatRadioButton websiteBlock;

  @NonNull
  public final MediumTypefaceTextView websiteSave;

  /**
   * Receives the root twice, as rootView and as designBottomSheet; when called from bind both are
   * the same LinearLayout.
   */
  private BottomsheetWebsiteFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTypefaceTextView allowDisclaimer,
      @NonNull RegularTypefaceTextView blockDisclaimer, @NonNull LinearLayout designBottomSheet,
      @NonNull CustomEditTextWithValidation editText, @NonNull LinearLayout layout,
      @NonNull RadioGroup radioGroup, @NonNull TreyHeader trey, @NonNull BoldTypefaceTextView website,
      @NonNull AppCompatRadioButton websiteAllow, @NonNull RegularTypefaceTextView websiteBack,
      @NonNull AppCompatRadioButton websiteBlock, @NonNull MediumTypefaceTextView websiteSave) {
    this.rootView = rootView;
    this.allowDisclaimer = allowDisclaimer;
    this.blockDisclaimer = blockDisclaimer;
    this.designBottomSheet = designBottomSheet;
    this.editText = editText;
    this.layout = layout;
    this.radioGroup = radioGroup;
    this.trey = trey;
    this.website = website;
    this.websiteAllow = websiteAllow;
    this.websiteBack = websiteBack;
    this.websiteBlock = websiteBlock;
    this.websiteSave = websiteSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetWebsiteFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, leaving the caller to add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetWebsiteFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says, so the inflated root and not the parent is
    // returned and passed to bind; the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.bottomsheet_website_filter, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetWebsiteFilterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported below.
    int id;
    // Lookups follow the field order, so with several views missing only the first one reached
    // here is reported.
    missingId: {
      id = R.id.allowDisclaimer;
      RegularTypefaceTextView allowDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (allowDisclaimer == null) {
        break missingId;
      }

      id = R.id.blockDisclaimer;
      RegularTypefaceTextView blockDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (blockDisclaimer == null) {
        break missingId;
      }

      // The root fills the designBottomSheet role, so it is cast instead of searched for, since
      // findChildViewById looks only below rootView; a root that is not a LinearLayout throws
      // ClassCastException here, before any later lookup runs.
      LinearLayout designBottomSheet = (LinearLayout) rootView;

      id = R.id.editText;
      CustomEditTextWithValidation editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.website;
      BoldTypefaceTextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      // websiteAllow and websiteBlock are found by their own IDs anywhere under the root, not
      // through radioGroup, so each needs its own ID in the layout.
      id = R.id.websiteAllow;
      AppCompatRadioButton websiteAllow = ViewBindings.findChildViewById(rootView, id);
      if (websiteAllow == null) {
        break missingId;
      }

      id = R.id.websiteBack;
      RegularTypefaceTextView websiteBack = ViewBindings.findChildViewById(rootView, id);
      if (websiteBack == null) {
        break missingId;
      }

      id = R.id.websiteBlock;
      AppCompatRadioButton websiteBlock = ViewBindings.findChildViewById(rootView, id);
      if (websiteBlock == null) {
        break missingId;
      }

      id = R.id.websiteSave;
      MediumTypefaceTextView websiteSave = ViewBindings.findChildViewById(rootView, id);
      if (websiteSave == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all @NonNull fields are filled; rootView is
      // cast again here and ends up as both rootView and designBottomSheet.
      return new BottomsheetWebsiteFilterBinding((LinearLayout) rootView, allowDisclaimer,
          blockDisclaimer, designBottomSheet, editText, layout, radioGroup, trey, website,
          websiteAllow, websiteBack, websiteBlock, websiteSave);
    }
    // Reached only through a break, with id naming the lookup that failed; the root's resources
    // resolve it to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
