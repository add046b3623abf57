/*
 * Binds the bottomsheet_extender_scan layout to typed fields, including a Lottie animation view
 * and the root RelativeLayout, which is also exposed as designBottomSheet. Callers either call
 * inflate, which builds the tree and then calls bind, or call bind directly on an existing root.
 * bind looks up eight children in a fixed order and builds the binding only when all of them
 * exist. Otherwise it throws a NullPointerException naming the first absent ID. All fields are
 * final and set once in the private constructor.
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

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class BottomsheetExtenderScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout designBottomSheet;

  @NonNull
  public final PrimaryButton extenderScanContinue;

  @NonNull
  public final MediumTypefaceTextView extenderScanNext;

  @NonNull
  public final LottieAnimationView lavScanning;

  @NonNull
  public final LinearLayout llBottomButtons;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final RegularTypefaceTextView tvSubTitle;

  @NonNull
  public final BoldTypefaceTextView tvTitle;

  @NonNull
  public final BoldTypefaceTextView tvTitleHidden;

  /**
   * Private so the only way in is bind, which ensures every argument is a non-null view of the
   * stated type.
   */
  private BottomsheetExtenderScanBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout designBottomSheet, @NonNull PrimaryButton extenderScanContinue,
      @NonNull MediumTypefaceTextView extenderScanNext, @NonNull LottieAnimationView lavScanning,
      @NonNull LinearLayout llBottomButtons, @NonNull TreyHeader trey,
      @NonNull RegularTypefaceTextView tvSubTitle, @NonNull BoldTypefaceTextView tvTitle,
      @NonNull BoldTypefaceTextView tvTitleHidden) {
    this.rootView = rootView;
    this.designBottomSheet = designBottomSheet;
    this.extenderScanContinue = extenderScanContinue;
    this.extenderScanNext = extenderScanNext;
    this.lavScanning = lavScanning;
    this.llBottomButtons = llBottomButtons;
    this.trey = trey;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTitleHidden = tvTitleHidden;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetExtenderScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates without a parent, so the root is neither attached nor given
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetExtenderScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout's own root rather than
    // the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.bottomsheet_extender_scan, parent, false);
    // parent is nullable in the signature but must be non-null when attachToParent is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetExtenderScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup for this one: the root is the designBottomSheet view, and the cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout designBottomSheet = (RelativeLayout) rootView;

      // Lookups search beneath the root, and the generic result is cast to the local's type, so an
      // ID on a view of a different class fails with ClassCastException rather than returning
      // null.
      id = R.id.extenderScanContinue;
      PrimaryButton extenderScanContinue = ViewBindings.findChildViewById(rootView, id);
      if (extenderScanContinue == null) {
        break missingId;
      }

      id = R.id.extenderScanNext;
      MediumTypefaceTextView extenderScanNext = ViewBindings.findChildViewById(rootView, id);
      if (extenderScanNext == null) {
        break missingId;
      }

      id = R.id.lavScanning;
      LottieAnimationView lavScanning = ViewBindings.findChildViewById(rootView, id);
      if (lavScanning == null) {
        break missingId;
      }

      id = R.id.llBottomButtons;
      LinearLayout llBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButtons == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      RegularTypefaceTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BoldTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // As the last check, a missing tvTitleHidden is reported only after all seven earlier IDs
      // have resolved; because id is set before each search, the message names exactly this ID.
      id = R.id.tvTitleHidden;
      BoldTypefaceTextView tvTitleHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHidden == null) {
        break missingId;
      }

      return new BottomsheetExtenderScanBinding((RelativeLayout) rootView, designBottomSheet,
          extenderScanContinue, extenderScanNext, lavScanning, llBottomButtons, trey, tvSubTitle,
          tvTitle, tvTitleHidden);
    }
    // getResourceName renders the id as package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
