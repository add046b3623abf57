/*
 * Binds the views of the QR scan bottom-sheet layout to typed fields, including a pager, a video
 * view and a header. Inflation produces the root and passes it to bind. bind looks up twelve
 * children by id, uses the root itself as designBottomSheet, and then builds the binding through
 * the private constructor. Any missing child stops bind with an exception naming its id, so a
 * returned binding has every field set.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Holds thirteen view fields plus the root, all assigned once in the constructor and never
 * changed.
 */
public final class FragmentGuestModeQrcodeScanBottomsheetBinding implements ViewBinding {
  /**
   * The same object as designBottomSheet; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SecondaryButton btnBACK;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final CustomProgressBar customProgressBar;

  /**
   * Not found by id: bind fills it with the root view, so it cannot be the cause of a missing-view
   * error.
   */
  @NonNull
  public final RelativeLayout designBottomSheet;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPreventCSI;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final RelativeLayout rlStarted;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final BoldTypefaceTextView tvSetup;

  @NonNull
  public final RegularTypefaceTextView tvSetupSub;

  @NonNull
  public final ViewPager2 vpRGInstall;

  @NonNull
  public final VideoView vvRg;

  /**
   * Does no checks of its own; bind ensures each argument is non-null before calling.
   */
  private FragmentGuestModeQrcodeScanBottomsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull SecondaryButton btnBACK, @NonNull PrimaryButton btnNext,
      @NonNull CustomProgressBar customProgressBar, @NonNull RelativeLayout designBottomSheet,
      @NonNull ImageView ivClose, @NonNull ImageView ivPreventCSI, @NonNull RelativeLayout rlScan,
      @NonNull RelativeLayout rlStarted, @NonNull TreyHeader trey,
      @NonNull BoldTypefaceTextView tvSetup, @NonNull RegularTypefaceTextView tvSetupSub,
      @NonNull ViewPager2 vpRGInstall, @NonNull VideoView vvRg) {
    this.rootView = rootView;
    this.btnBACK = btnBACK;
    this.btnNext = btnNext;
    this.customProgressBar = customProgressBar;
    this.designBottomSheet = designBottomSheet;
    this.ivClose = ivClose;
    this.ivPreventCSI = ivPreventCSI;
    this.rlScan = rlScan;
    this.rlStarted = rlStarted;
    this.trey = trey;
    this.tvSetup = tvSetup;
    this.tvSetupSub = tvSetupSub;
    this.vpRGInstall = vpRGInstall;
    this.vvRg = vvRg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestModeQrcodeScanBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add getRoot() to a
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestModeQrcodeScanBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; the root joins the parent
    // solely through the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guest_mode_qrcode_scan_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestModeQrcodeScanBottomsheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is set right before each search, a layout lacking both ivClose and vvRg reports
    // only ivClose, the earlier of the two.
    missingId: {
      id = R.id.btnBACK;
      SecondaryButton btnBACK = ViewBindings.findChildViewById(rootView, id);
      if (btnBACK == null) {
        break missingId;
      }

      id = R.id.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      // The cast does not touch id, so if it fails with ClassCastException the missing-view
      // message below is never built.
      RelativeLayout designBottomSheet = (RelativeLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPreventCSI;
      ImageView ivPreventCSI = ViewBindings.findChildViewById(rootView, id);
      if (ivPreventCSI == null) {
        break missingId;
      }

      id = R.id.rlScan;
      RelativeLayout rlScan = ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.rlStarted;
      RelativeLayout rlStarted = ViewBindings.findChildViewById(rootView, id);
      if (rlStarted == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvSetup;
      BoldTypefaceTextView tvSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvSetup == null) {
        break missingId;
      }

      id = R.id.tvSetupSub;
      RegularTypefaceTextView tvSetupSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupSub == null) {
        break missingId;
      }

      id = R.id.vpRGInstall;
      // A view with this id that is not a ViewPager2 throws ClassCastException at this assignment
      // rather than leaving the value null.
      ViewPager2 vpRGInstall = ViewBindings.findChildViewById(rootView, id);
      if (vpRGInstall == null) {
        break missingId;
      }

      id = R.id.vvRg;
      VideoView vvRg = ViewBindings.findChildViewById(rootView, id);
      if (vvRg == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; it is the same object already held as
      // designBottomSheet.
      return new FragmentGuestModeQrcodeScanBottomsheetBinding((RelativeLayout) rootView, btnBACK,
          btnNext, customProgressBar, designBottomSheet, ivClose, ivPreventCSI, rlScan, rlStarted,
          trey, tvSetup, tvSetupSub, vpRGInstall, vvRg);
    }
    // Signals a missing view with NullPointerException, carrying the resource name of the id from
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
