/*
 * Binds the views of the wbb_pairing_success_failure_view layout to typed fields, so callers can
 * reach them without their own lookups. A caller gets an instance from one of the two inflate
 * methods, which build the view tree and pass its root to bind, or calls bind on a tree it already
 * has. bind resolves each required child by ID in a fixed order. It then either hands all of them
 * to the private constructor or throws an exception naming the first ID it could not find. An
 * instance holds nothing but these view references, and none of them changes after construction.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomLottieProgress;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Every public field is final and set once by the private constructor. So each instance holds all
 * thirty views, and no instance can exist with one of them missing.
 */
public final class WbbPairingSuccessFailureViewBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; bind passes the same object for
   * rlProgressScreen, so both fields name one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTypefaceTextView btnContinueAnyway;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final ImageView customToolbarCloseButton;

  @NonNull
  public final FrameLayout flVideoViewContainer;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LottieAnimationView lavQuestionMark;

  @NonNull
  public final LottieAnimationView lavSignalCheckGraph;

  @NonNull
  public final LottieAnimationView lavSignalCheckLed;

  @NonNull
  public final LinearLayout llErrorAndSpeedTestContainer;

  @NonNull
  public final RelativeLayout llSignalColorBarAndMessage;

  @NonNull
  public final LinearLayout llSpeedTestContainer;

  @NonNull
  public final CustomLottieProgress pbAPIFeedback;

  @NonNull
  public final LinearLayout rlBottomCTAContainer;

  @NonNull
  public final RelativeLayout rlHardErrorContainer;

  @NonNull
  public final RelativeLayout rlHeaderContainer;

  @NonNull
  public final RelativeLayout rlProgressContainer;

  /**
   * Not found by ID lookup: bind fills it by casting the root view, so it is the same view that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlProgressScreen;

  @NonNull
  public final RelativeLayout rlVideoViewContainer;

  @NonNull
  public final RegularTypefaceTextView tvDownloadSpeed;

  @NonNull
  public final BoldTypefaceTextView tvErrorHeader;

  /**
   * A separate view from tvErrorMessage below, with its own ID; bind requires both, and a layout
   * with only one of them fails to bind.
   */
  @NonNull
  public final MediumTypefaceTextView tvErrorMesasge;

  @NonNull
  public final MediumTypefaceTextView tvErrorMessage;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvProgressTimer;

  @NonNull
  public final MediumTypefaceTextView tvSignalStrengthMessage1;

  @NonNull
  public final RegularTypefaceTextView tvTopSubHeader;

  @NonNull
  public final RegularTypefaceTextView tvUploadSpeed;

  @NonNull
  public final View vSignalColorBar;

  @NonNull
  public final View vVideoPlaceHolder;

  @NonNull
  public final VideoView vvInstallStep3;

  /**
   * Private so that bind is the only path to an instance, and every argument has been found before
   * any field is set. The parameter order must match the argument order in bind. Many neighbouring
   * parameters share a type, so a swapped pair would still compile and silently bind the wrong
   * views.
   */
  private WbbPairingSuccessFailureViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTypefaceTextView btnContinueAnyway, @NonNull PrimaryButton btnNext,
      @NonNull ImageView customToolbarCloseButton, @NonNull FrameLayout flVideoViewContainer,
      @NonNull ImageView ivImage, @NonNull LottieAnimationView lavQuestionMark,
      @NonNull LottieAnimationView lavSignalCheckGraph, @NonNull LottieAnimationView lavSignalCheckLed,
      @NonNull LinearLayout llErrorAndSpeedTestContainer,
      @NonNull RelativeLayout llSignalColorBarAndMessage, @NonNull LinearLayout llSpeedTestContainer,
      @NonNull CustomLottieProgress pbAPIFeedback, @NonNull LinearLayout rlBottomCTAContainer,
      @NonNull RelativeLayout rlHardErrorContainer, @NonNull RelativeLayout rlHeaderContainer,
      @NonNull RelativeLayout rlProgressContainer, @NonNull RelativeLayout rlProgressScreen,
      @NonNull RelativeLayout rlVideoViewContainer, @NonNull RegularTypefaceTextView tvDownloadSpeed,
      @NonNull BoldTypefaceTextView tvErrorHeader, @NonNull MediumTypefaceTextView tvErrorMesasge,
      @NonNull MediumTypefaceTextView tvErrorMessage, @NonNull BoldTypefaceTextView tvHeader,
      @NonNull RegularTypefaceTextView tvProgressTimer,
      @NonNull MediumTypefaceTextView tvSignalStrengthMessage1,
      @NonNull RegularTypefaceTextView tvTopSubHeader, @NonNull RegularTypefaceTextView tvUploadSpeed,
      @NonNull View vSignalColorBar, @NonNull View vVideoPlaceHolder,
      @NonNull VideoView vvInstallStep3) {
    this.rootView = rootView;
    this.btnContinueAnyway = btnContinueAnyway;
    this.btnNext = btnNext;
    this.customToolbarCloseButton = customToolbarCloseButton;
    this.flVideoViewContainer = flVideoViewContainer;
    this.ivImage = ivImage;
    this.lavQuestionMark = lavQuestionMark;
    this.lavSignalCheckGraph = lavSignalCheckGraph;
    this.lavSignalCheckLed = lavSignalCheckLed;
    this.llErrorAndSpeedTestContainer = llErrorAndSpeedTestContainer;
    this.llSignalColorBarAndMessage = llSignalColorBarAndMessage;
    this.llSpeedTestContainer = llSpeedTestContainer;
    this.pbAPIFeedback = pbAPIFeedback;
    this.rlBottomCTAContainer = rlBottomCTAContainer;
    this.rlHardErrorContainer = rlHardErrorContainer;
    this.rlHeaderContainer = rlHeaderContainer;
    this.rlProgressContainer = rlProgressContainer;
    this.rlProgressScreen = rlProgressScreen;
    this.rlVideoViewContainer = rlVideoViewContainer;
    this.tvDownloadSpeed = tvDownloadSpeed;
    this.tvErrorHeader = tvErrorHeader;
    this.tvErrorMesasge = tvErrorMesasge;
    this.tvErrorMessage = tvErrorMessage;
    this.tvHeader = tvHeader;
    this.tvProgressTimer = tvProgressTimer;
    this.tvSignalStrengthMessage1 = tvSignalStrengthMessage1;
    this.tvTopSubHeader = tvTopSubHeader;
    this.tvUploadSpeed = tvUploadSpeed;
    this.vSignalColorBar = vSignalColorBar;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStep3 = vvInstallStep3;
  }

  /**
   * Returns the root with no further check; the cast in bind already fixed its type as
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater creates no layout parameters for the root, so whichever
   * container later receives the view decides its size.
   */
  @NonNull
  public static WbbPairingSuccessFailureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WbbPairingSuccessFailureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, which is what bind needs; a non-null parent still supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.wbb_pairing_success_failure_view, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The view is added before bind runs, so if bind then fails, the half-used view stays attached
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WbbPairingSuccessFailureViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this labelled block with id still holding the ID just tried,
    // so the code after the block knows which view was absent. Only a pass in which every lookup
    // succeeds reaches the return inside.
    missingId: {
      id = R.id.btnContinueAnyway;
      // The lookup returns null when no descendant has this ID. Its result is assigned to the
      // declared type with no explicit cast, so a view of some other class under this ID fails
      // with ClassCastException instead of the missing-view message.
      MediumTypefaceTextView btnContinueAnyway = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueAnyway == null) {
        break missingId;
      }

      id = R.id.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.customToolbarCloseButton;
      ImageView customToolbarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarCloseButton == null) {
        break missingId;
      }

      id = R.id.flVideoViewContainer;
      FrameLayout flVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lavQuestionMark;
      LottieAnimationView lavQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (lavQuestionMark == null) {
        break missingId;
      }

      id = R.id.lavSignalCheckGraph;
      LottieAnimationView lavSignalCheckGraph = ViewBindings.findChildViewById(rootView, id);
      if (lavSignalCheckGraph == null) {
        break missingId;
      }

      id = R.id.lavSignalCheckLed;
      LottieAnimationView lavSignalCheckLed = ViewBindings.findChildViewById(rootView, id);
      if (lavSignalCheckLed == null) {
        break missingId;
      }

      id = R.id.llErrorAndSpeedTestContainer;
      LinearLayout llErrorAndSpeedTestContainer = ViewBindings.findChildViewById(rootView, id);
      if (llErrorAndSpeedTestContainer == null) {
        break missingId;
      }

      id = R.id.llSignalColorBarAndMessage;
      RelativeLayout llSignalColorBarAndMessage = ViewBindings.findChildViewById(rootView, id);
      if (llSignalColorBarAndMessage == null) {
        break missingId;
      }

      id = R.id.llSpeedTestContainer;
      LinearLayout llSpeedTestContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedTestContainer == null) {
        break missingId;
      }

      id = R.id.pbAPIFeedback;
      CustomLottieProgress pbAPIFeedback = ViewBindings.findChildViewById(rootView, id);
      if (pbAPIFeedback == null) {
        break missingId;
      }

      id = R.id.rlBottomCTAContainer;
      LinearLayout rlBottomCTAContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomCTAContainer == null) {
        break missingId;
      }

      id = R.id.rlHardErrorContainer;
      RelativeLayout rlHardErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHardErrorContainer == null) {
        break missingId;
      }

      id = R.id.rlHeaderContainer;
      RelativeLayout rlHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderContainer == null) {
        break missingId;
      }

      id = R.id.rlProgressContainer;
      RelativeLayout rlProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressContainer == null) {
        break missingId;
      }

      // Taken by casting the root rather than by ID lookup, so id is not updated here. A root that
      // is not a RelativeLayout throws ClassCastException at this point, after the earlier lookups
      // have already succeeded.
      RelativeLayout rlProgressScreen = (RelativeLayout) rootView;

      id = R.id.rlVideoViewContainer;
      RelativeLayout rlVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.tvDownloadSpeed;
      RegularTypefaceTextView tvDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.tvErrorHeader;
      BoldTypefaceTextView tvErrorHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHeader == null) {
        break missingId;
      }

      id = R.id.tvErrorMesasge;
      MediumTypefaceTextView tvErrorMesasge = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMesasge == null) {
        break missingId;
      }

      // Checked independently of tvErrorMesasge above; id is overwritten first, so a failure here
      // reports this ID, not the earlier one.
      id = R.id.tvErrorMessage;
      MediumTypefaceTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvProgressTimer;
      RegularTypefaceTextView tvProgressTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTimer == null) {
        break missingId;
      }

      id = R.id.tvSignalStrengthMessage1;
      MediumTypefaceTextView tvSignalStrengthMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalStrengthMessage1 == null) {
        break missingId;
      }

      id = R.id.tvTopSubHeader;
      RegularTypefaceTextView tvTopSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSubHeader == null) {
        break missingId;
      }

      id = R.id.tvUploadSpeed;
      RegularTypefaceTextView tvUploadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadSpeed == null) {
        break missingId;
      }

      id = R.id.vSignalColorBar;
      View vSignalColorBar = ViewBindings.findChildViewById(rootView, id);
      if (vSignalColorBar == null) {
        break missingId;
      }

      id = R.id.vVideoPlaceHolder;
      View vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlaceHolder == null) {
        break missingId;
      }

      // The final required lookup; only once it succeeds does control reach the constructor call
      // below.
      id = R.id.vvInstallStep3;
      VideoView vvInstallStep3 = ViewBindings.findChildViewById(rootView, id);
      if (vvInstallStep3 == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument and also passed as rlProgressScreen, so
      // the two fields end up holding the same object.
      return new WbbPairingSuccessFailureViewBinding((RelativeLayout) rootView, btnContinueAnyway,
          btnNext, customToolbarCloseButton, flVideoViewContainer, ivImage, lavQuestionMark,
          lavSignalCheckGraph, lavSignalCheckLed, llErrorAndSpeedTestContainer,
          llSignalColorBarAndMessage, llSpeedTestContainer, pbAPIFeedback, rlBottomCTAContainer,
          rlHardErrorContainer, rlHeaderContainer, rlProgressContainer, rlProgressScreen,
          rlVideoViewContainer, tvDownloadSpeed, tvErrorHeader, tvErrorMesasge, tvErrorMessage,
          tvHeader, tvProgressTimer, tvSignalStrengthMessage1, tvTopSubHeader, tvUploadSpeed,
          vSignalColorBar, vVideoPlaceHolder, vvInstallStep3);
    }
    // getResourceName turns the integer ID into its package:type/entry name. For example, if
    // btnNext is absent, id is left at R.id.btnNext and the message ends with the app package
    // followed by :id/btnNext.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
