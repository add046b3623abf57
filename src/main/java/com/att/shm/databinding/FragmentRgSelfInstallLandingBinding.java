/*
 * Binds the fragment_rg_self_install_landing layout, whose root is a CardView, to thirty-two typed
 * public fields plus the private root. The inflate overloads create the view tree and hand its
 * root to bind. bind resolves children by id one at a time in field order and breaks out at the
 * first missing one to report its name. Two fields are special: cardView is the root itself rather
 * than a looked-up child, and cvExpandedCardContainer holds a nested
 * CardForYouGenericTemplateBinding instead of a view. The private constructor runs only after
 * every lookup succeeds, so each looked-up view field is non-null.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentRgSelfInstallLandingBinding implements ViewBinding {
  /**
   * Same object as cardView, since bind fills both from the one rootView argument; getRoot returns
   * it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PrimaryButton btnNext;

  /**
   * Not looked up by id: bind sets it to the root cast to CardView, so it is the very instance
   * getRoot returns.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Holds a nested binding rather than a View. It is built by passing the view found under
   * R.id.cvExpandedCardContainer to that class's bind, and its own fields reach the views inside
   * that container.
   */
  @NonNull
  public final CardForYouGenericTemplateBinding cvExpandedCardContainer;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivFiberCable;

  @NonNull
  public final ImageView ivModule;

  @NonNull
  public final ImageView ivPhoneCable;

  @NonNull
  public final ImageView ivPowerCable;

  @NonNull
  public final ImageView ivRGIcon;

  @NonNull
  public final LinearLayout llEthernetCableContainer;

  @NonNull
  public final LinearLayout llFiberContainer;

  @NonNull
  public final LinearLayout llGreyCableContainer;

  @NonNull
  public final LinearLayout llImageList;

  @NonNull
  public final LinearLayout llPowerCableContainer;

  @NonNull
  public final LinearLayout llRouterContainer;

  @NonNull
  public final LinearLayout llSFPModuleContainer;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlUnknowniONTSrnoError;

  @NonNull
  public final MediumTypefaceTextView tvEthernetCable;

  @NonNull
  public final MediumTypefaceTextView tvFiberCable;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final MediumTypefaceTextView tvModule;

  @NonNull
  public final MediumTypefaceTextView tvOptionalCable;

  /**
   * tvStep through tvStep6 are separate lookups. tvStep has no number suffix and the rest run from
   * 2 to 6, so there are six step views in all.
   */
  @NonNull
  public final RegularTypefaceTextView tvRgSetupTimeMessage;

  @NonNull
  public final RegularTypefaceTextView tvSerialNumber;

  @NonNull
  public final RegularTypefaceTextView tvStep;

  @NonNull
  public final RegularTypefaceTextView tvStep2;

  @NonNull
  public final RegularTypefaceTextView tvStep3;

  @NonNull
  public final RegularTypefaceTextView tvStep4;

  @NonNull
  public final RegularTypefaceTextView tvStep5;

  @NonNull
  public final RegularTypefaceTextView tvStep6;

  @NonNull
  public final MediumTypefaceTextView tvWifiGateway;

  /**
   * Private and called only from bind once every lookup has succeeded. Many parameters share a
   * type, so swapping two of the same type would still compile but point fields at the wrong
   * views; argument order must match this list.
   */
  private FragmentRgSelfInstallLandingBinding(@NonNull CardView rootView,
      @NonNull PrimaryButton btnNext, @NonNull CardView cardView,
      @NonNull CardForYouGenericTemplateBinding cvExpandedCardContainer,
      @NonNull ImageView ivCardClose, @NonNull ImageView ivFiberCable, @NonNull ImageView ivModule,
      @NonNull ImageView ivPhoneCable, @NonNull ImageView ivPowerCable,
      @NonNull ImageView ivRGIcon, @NonNull LinearLayout llEthernetCableContainer,
      @NonNull LinearLayout llFiberContainer, @NonNull LinearLayout llGreyCableContainer,
      @NonNull LinearLayout llImageList, @NonNull LinearLayout llPowerCableContainer,
      @NonNull LinearLayout llRouterContainer, @NonNull LinearLayout llSFPModuleContainer,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlUnknowniONTSrnoError,
      @NonNull MediumTypefaceTextView tvEthernetCable,
      @NonNull MediumTypefaceTextView tvFiberCable, @NonNull BoldTypefaceTextView tvHeader,
      @NonNull MediumTypefaceTextView tvModule, @NonNull MediumTypefaceTextView tvOptionalCable,
      @NonNull RegularTypefaceTextView tvRgSetupTimeMessage,
      @NonNull RegularTypefaceTextView tvSerialNumber, @NonNull RegularTypefaceTextView tvStep,
      @NonNull RegularTypefaceTextView tvStep2, @NonNull RegularTypefaceTextView tvStep3,
      @NonNull RegularTypefaceTextView tvStep4, @NonNull RegularTypefaceTextView tvStep5,
      @NonNull RegularTypefaceTextView tvStep6, @NonNull MediumTypefaceTextView tvWifiGateway) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cardView = cardView;
    this.cvExpandedCardContainer = cvExpandedCardContainer;
    this.ivCardClose = ivCardClose;
    this.ivFiberCable = ivFiberCable;
    this.ivModule = ivModule;
    this.ivPhoneCable = ivPhoneCable;
    this.ivPowerCable = ivPowerCable;
    this.ivRGIcon = ivRGIcon;
    this.llEthernetCableContainer = llEthernetCableContainer;
    this.llFiberContainer = llFiberContainer;
    this.llGreyCableContainer = llGreyCableContainer;
    this.llImageList = llImageList;
    this.llPowerCableContainer = llPowerCableContainer;
    this.llRouterContainer = llRouterContainer;
    this.llSFPModuleContainer = llSFPModuleContainer;
    this.rlContainer = rlContainer;
    this.rlUnknowniONTSrnoError = rlUnknowniONTSrnoError;
    this.tvEthernetCable = tvEthernetCable;
    this.tvFiberCable = tvFiberCable;
    this.tvHeader = tvHeader;
    this.tvModule = tvModule;
    this.tvOptionalCable = tvOptionalCable;
    this.tvRgSetupTimeMessage = tvRgSetupTimeMessage;
    this.tvSerialNumber = tvSerialNumber;
    this.tvStep = tvStep;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
    this.tvStep5 = tvStep5;
    this.tvStep6 = tvStep6;
    this.tvWifiGateway = tvWifiGateway;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root, the same instance as the cardView field.
    return rootView;
  }

  @NonNull
  public static FragmentRgSelfInstallLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent; the caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates the root detached; parent is passed only so its layout params fit.
    // Attaching, if asked for, happens through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallLandingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id and breaks out of this block if the view is absent. The code after
    // the block therefore runs only on failure and reports just the first missing id in field
    // order.
    missingId: {
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, R.id.btnNext);
      if (btnNext == null) {
        id = R.id.btnNext;
        break missingId;
      }
      // No lookup or null check here: the root itself is cast to CardView, which throws
      // ClassCastException if the layout's root is another type.
      CardView cardView = (CardView) rootView;
      // Fetched as a plain View because only the nested binding below is stored, not this view.
      View cvExpandedCardContainer = ViewBindings.findChildViewById(rootView, R.id.cvExpandedCardContainer);
      if (cvExpandedCardContainer == null) {
        id = R.id.cvExpandedCardContainer;
        break missingId;
      }
      // The nested bind runs right after the null check and before ivCardClose and the later
      // lookups, so any failure it raises surfaces ahead of theirs.
      CardForYouGenericTemplateBinding cvExpandedCardContainerBinding = CardForYouGenericTemplateBinding.bind(cvExpandedCardContainer);
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, R.id.ivCardClose);
      if (ivCardClose == null) {
        id = R.id.ivCardClose;
        break missingId;
      }
      ImageView ivFiberCable = ViewBindings.findChildViewById(rootView, R.id.ivFiberCable);
      if (ivFiberCable == null) {
        id = R.id.ivFiberCable;
        break missingId;
      }
      ImageView ivModule = ViewBindings.findChildViewById(rootView, R.id.ivModule);
      if (ivModule == null) {
        id = R.id.ivModule;
        break missingId;
      }
      ImageView ivPhoneCable = ViewBindings.findChildViewById(rootView, R.id.ivPhoneCable);
      if (ivPhoneCable == null) {
        id = R.id.ivPhoneCable;
        break missingId;
      }
      ImageView ivPowerCable = ViewBindings.findChildViewById(rootView, R.id.ivPowerCable);
      if (ivPowerCable == null) {
        id = R.id.ivPowerCable;
        break missingId;
      }
      ImageView ivRGIcon = ViewBindings.findChildViewById(rootView, R.id.ivRGIcon);
      if (ivRGIcon == null) {
        id = R.id.ivRGIcon;
        break missingId;
      }
      // The seven LinearLayout containers follow in field order. A layout missing llFiberContainer
      // reports that id, even if llGreyCableContainer or later containers are also missing.
      LinearLayout llEthernetCableContainer = ViewBindings.findChildViewById(rootView, R.id.llEthernetCableContainer);
      if (llEthernetCableContainer == null) {
        id = R.id.llEthernetCableContainer;
        break missingId;
      }
      LinearLayout llFiberContainer = ViewBindings.findChildViewById(rootView, R.id.llFiberContainer);
      if (llFiberContainer == null) {
        id = R.id.llFiberContainer;
        break missingId;
      }
      LinearLayout llGreyCableContainer = ViewBindings.findChildViewById(rootView, R.id.llGreyCableContainer);
      if (llGreyCableContainer == null) {
        id = R.id.llGreyCableContainer;
        break missingId;
      }
      LinearLayout llImageList = ViewBindings.findChildViewById(rootView, R.id.llImageList);
      if (llImageList == null) {
        id = R.id.llImageList;
        break missingId;
      }
      LinearLayout llPowerCableContainer = ViewBindings.findChildViewById(rootView, R.id.llPowerCableContainer);
      if (llPowerCableContainer == null) {
        id = R.id.llPowerCableContainer;
        break missingId;
      }
      LinearLayout llRouterContainer = ViewBindings.findChildViewById(rootView, R.id.llRouterContainer);
      if (llRouterContainer == null) {
        id = R.id.llRouterContainer;
        break missingId;
      }
      LinearLayout llSFPModuleContainer = ViewBindings.findChildViewById(rootView, R.id.llSFPModuleContainer);
      if (llSFPModuleContainer == null) {
        id = R.id.llSFPModuleContainer;
        break missingId;
      }
      // The two RelativeLayout children are found by id like the rest and are separate views from
      // the CardView root.
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, R.id.rlContainer);
      if (rlContainer == null) {
        id = R.id.rlContainer;
        break missingId;
      }
      RelativeLayout rlUnknowniONTSrnoError = ViewBindings.findChildViewById(rootView, R.id.rlUnknowniONTSrnoError);
      if (rlUnknowniONTSrnoError == null) {
        id = R.id.rlUnknowniONTSrnoError;
        break missingId;
      }
      MediumTypefaceTextView tvEthernetCable = ViewBindings.findChildViewById(rootView, R.id.tvEthernetCable);
      if (tvEthernetCable == null) {
        id = R.id.tvEthernetCable;
        break missingId;
      }
      MediumTypefaceTextView tvFiberCable = ViewBindings.findChildViewById(rootView, R.id.tvFiberCable);
      if (tvFiberCable == null) {
        id = R.id.tvFiberCable;
        break missingId;
      }
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, R.id.tvHeader);
      if (tvHeader == null) {
        id = R.id.tvHeader;
        break missingId;
      }
      MediumTypefaceTextView tvModule = ViewBindings.findChildViewById(rootView, R.id.tvModule);
      if (tvModule == null) {
        id = R.id.tvModule;
        break missingId;
      }
      MediumTypefaceTextView tvOptionalCable = ViewBindings.findChildViewById(rootView, R.id.tvOptionalCable);
      if (tvOptionalCable == null) {
        id = R.id.tvOptionalCable;
        break missingId;
      }
      RegularTypefaceTextView tvRgSetupTimeMessage = ViewBindings.findChildViewById(rootView, R.id.tvRgSetupTimeMessage);
      if (tvRgSetupTimeMessage == null) {
        id = R.id.tvRgSetupTimeMessage;
        break missingId;
      }
      RegularTypefaceTextView tvSerialNumber = ViewBindings.findChildViewById(rootView, R.id.tvSerialNumber);
      if (tvSerialNumber == null) {
        id = R.id.tvSerialNumber;
        break missingId;
      }
      // The step views are checked in sequence. If only tvStep4 were absent, bind would report
      // tvStep4 and never check tvStep5, tvStep6 or tvWifiGateway.
      RegularTypefaceTextView tvStep = ViewBindings.findChildViewById(rootView, R.id.tvStep);
      if (tvStep == null) {
        id = R.id.tvStep;
        break missingId;
      }
      RegularTypefaceTextView tvStep2 = ViewBindings.findChildViewById(rootView, R.id.tvStep2);
      if (tvStep2 == null) {
        id = R.id.tvStep2;
        break missingId;
      }
      RegularTypefaceTextView tvStep3 = ViewBindings.findChildViewById(rootView, R.id.tvStep3);
      if (tvStep3 == null) {
        id = R.id.tvStep3;
        break missingId;
      }
      RegularTypefaceTextView tvStep4 = ViewBindings.findChildViewById(rootView, R.id.tvStep4);
      if (tvStep4 == null) {
        id = R.id.tvStep4;
        break missingId;
      }
      RegularTypefaceTextView tvStep5 = ViewBindings.findChildViewById(rootView, R.id.tvStep5);
      if (tvStep5 == null) {
        id = R.id.tvStep5;
        break missingId;
      }
      RegularTypefaceTextView tvStep6 = ViewBindings.findChildViewById(rootView, R.id.tvStep6);
      if (tvStep6 == null) {
        id = R.id.tvStep6;
        break missingId;
      }
      // This is the last of thirty-one lookups; passing its null check means every looked-up view
      // and the nested binding are ready.
      MediumTypefaceTextView tvWifiGateway = ViewBindings.findChildViewById(rootView, R.id.tvWifiGateway);
      if (tvWifiGateway == null) {
        id = R.id.tvWifiGateway;
        break missingId;
      }
      // The first argument and cardView are the same root object cast to CardView. The argument
      // order follows the constructor's parameter list exactly.
      return new FragmentRgSelfInstallLandingBinding((CardView) rootView, btnNext, cardView,
          cvExpandedCardContainerBinding, ivCardClose, ivFiberCable, ivModule, ivPhoneCable,
          ivPowerCable, ivRGIcon, llEthernetCableContainer, llFiberContainer, llGreyCableContainer,
          llImageList, llPowerCableContainer, llRouterContainer, llSFPModuleContainer, rlContainer,
          rlUnknowniONTSrnoError, tvEthernetCable, tvFiberCable, tvHeader, tvModule,
          tvOptionalCable, tvRgSetupTimeMessage, tvSerialNumber, tvStep, tvStep2, tvStep3, tvStep4,
          tvStep5, tvStep6, tvWifiGateway);
    }
    // getResourceName converts the int id to its full name, such as package:id/tvSerialNumber; the
    // id must exist in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended by concat and thrown as a NullPointerException, so callers that handle
    // a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
