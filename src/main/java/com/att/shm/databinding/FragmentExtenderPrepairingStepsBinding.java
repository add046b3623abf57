/*
 * Gives a screen typed references to every required view of the extender preparing-steps layout,
 * whose root is a CardView. Either inflate method ends in bind, and bind can also be called
 * directly on an inflated tree. bind looks up each child in a fixed order and wraps five included
 * layouts (bottom panel, placeholder card, box unpack, incompatible firmware error, video
 * container) in their own bindings. It treats the top progress panel the same way. The instance is
 * built only when all lookups succeed; otherwise bind throws naming the first id it could not
 * find.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.NonScrollListView;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentExtenderPrepairingStepsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BoldTypefaceTextView bottomDisclaimer;

  /**
   * Each field typed as a Layout…Binding or Card…Binding holds the nested binding of an included
   * layout, so its inner views are reached through that object and not by id here.
   */
  @NonNull
  public final LayoutExtenderBottomNavPanelBinding bottomLayout;

  /**
   * Not looked up by id: bind takes it straight from the root view, so it always equals getRoot().
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardForYouGenericTemplateBinding cvPlaceHolderCardContainer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LayoutExtenderBoxUnpackBinding incExtenderBoxUnpack;

  @NonNull
  public final LayoutExtenderFirmwareIncompatibleUiBinding incExtenderIncompatibleFWError;

  @NonNull
  public final LayoutExtenderVideoViewContainerBinding incVideoViewContainer;

  @NonNull
  public final CircleProgressComponent pb;

  @NonNull
  public final RelativeLayout pbLoadin;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlExtenderBoxUnPack;

  @NonNull
  public final RelativeLayout rlExtenderIncompatibleFWError;

  @NonNull
  public final RelativeLayout rlVideoViewContainer;

  @NonNull
  public final NonScrollListView rvExtenderSrnos;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LayoutExtenderSetupProgressPanelBinding topLayout;

  @NonNull
  public final BoldTypefaceTextView tvExtenderStepHeader;

  @NonNull
  public final MediumTypefaceTextView tvExtenderStepTransition;

  @NonNull
  public final RegularTypefaceTextView tvStep;

  @NonNull
  public final MediumTypefaceTextView tvTroubleshootingTips;

  /**
   * Private so every instance is made by bind, after all twenty-two references have been found or
   * derived.
   */
  private FragmentExtenderPrepairingStepsBinding(@NonNull CardView rootView,
      @NonNull BoldTypefaceTextView bottomDisclaimer,
      @NonNull LayoutExtenderBottomNavPanelBinding bottomLayout, @NonNull CardView cardView,
      @NonNull CardForYouGenericTemplateBinding cvPlaceHolderCardContainer,
      @NonNull FrameLayout frameLayout, @NonNull LayoutExtenderBoxUnpackBinding incExtenderBoxUnpack,
      @NonNull LayoutExtenderFirmwareIncompatibleUiBinding incExtenderIncompatibleFWError,
      @NonNull LayoutExtenderVideoViewContainerBinding incVideoViewContainer,
      @NonNull CircleProgressComponent pb, @NonNull RelativeLayout pbLoadin,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlExtenderBoxUnPack,
      @NonNull RelativeLayout rlExtenderIncompatibleFWError,
      @NonNull RelativeLayout rlVideoViewContainer, @NonNull NonScrollListView rvExtenderSrnos,
      @NonNull ScrollView scroll, @NonNull LayoutExtenderSetupProgressPanelBinding topLayout,
      @NonNull BoldTypefaceTextView tvExtenderStepHeader,
      @NonNull MediumTypefaceTextView tvExtenderStepTransition,
      @NonNull RegularTypefaceTextView tvStep,
      @NonNull MediumTypefaceTextView tvTroubleshootingTips) {
    this.rootView = rootView;
    this.bottomDisclaimer = bottomDisclaimer;
    this.bottomLayout = bottomLayout;
    this.cardView = cardView;
    this.cvPlaceHolderCardContainer = cvPlaceHolderCardContainer;
    this.frameLayout = frameLayout;
    this.incExtenderBoxUnpack = incExtenderBoxUnpack;
    this.incExtenderIncompatibleFWError = incExtenderIncompatibleFWError;
    this.incVideoViewContainer = incVideoViewContainer;
    this.pb = pb;
    this.pbLoadin = pbLoadin;
    this.rlContainer = rlContainer;
    this.rlExtenderBoxUnPack = rlExtenderBoxUnPack;
    this.rlExtenderIncompatibleFWError = rlExtenderIncompatibleFWError;
    this.rlVideoViewContainer = rlVideoViewContainer;
    this.rvExtenderSrnos = rvExtenderSrnos;
    this.scroll = scroll;
    this.topLayout = topLayout;
    this.tvExtenderStepHeader = tvExtenderStepHeader;
    this.tvExtenderStepTransition = tvExtenderStepTransition;
    this.tvStep = tvStep;
    this.tvTroubleshootingTips = tvTroubleshootingTips;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtenderPrepairingStepsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderPrepairingStepsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false even with a parent: the parent only supplies layout params.
    // LayoutInflater would otherwise return the parent instead of the new CardView root that bind
    // must receive.
    View root = inflater.inflate(R.layout.fragment_extender_prepairing_steps, parent, false);
    // A caller passing true must also pass a non-null parent, because it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderPrepairingStepsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out to the throw after this block, with id left at the id that
    // failed. For example, if tvStep is missing, every lookup before it succeeds, id stays
    // R.id.tvStep, and the message names tvStep. Views found before the failure are discarded.
    missingId: {
      id = R.id.bottomDisclaimer;
      BoldTypefaceTextView bottomDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (bottomDisclaimer == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The included layout's root is checked for null first; only then is it handed to the nested
      // binding, which looks up that layout's own children.
      LayoutExtenderBottomNavPanelBinding binding_bottomLayout = LayoutExtenderBottomNavPanelBinding.bind(bottomLayout);

      // This step does no lookup and leaves id unchanged, so it cannot trigger the missing-view
      // path. A root that is not a CardView fails here with a ClassCastException instead.
      CardView cardView = (CardView) rootView;

      id = R.id.cvPlaceHolderCardContainer;
      View cvPlaceHolderCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvPlaceHolderCardContainer == null) {
        break missingId;
      }
      // Same pattern as the bottom panel: find the include's root, then bind its children through
      // the nested binding class.
      CardForYouGenericTemplateBinding binding_cvPlaceHolderCardContainer = CardForYouGenericTemplateBinding.bind(cvPlaceHolderCardContainer);

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.incExtenderBoxUnpack;
      View incExtenderBoxUnpack = ViewBindings.findChildViewById(rootView, id);
      if (incExtenderBoxUnpack == null) {
        break missingId;
      }
      // The box-unpack include and its RelativeLayout container rlExtenderBoxUnPack are looked up
      // separately, and both must be present.
      LayoutExtenderBoxUnpackBinding binding_incExtenderBoxUnpack = LayoutExtenderBoxUnpackBinding.bind(incExtenderBoxUnpack);

      id = R.id.incExtenderIncompatibleFWError;
      View incExtenderIncompatibleFWError = ViewBindings.findChildViewById(rootView, id);
      if (incExtenderIncompatibleFWError == null) {
        break missingId;
      }
      // The incompatible-firmware include is bound here; its container
      // rlExtenderIncompatibleFWError is required by a separate lookup further down.
      LayoutExtenderFirmwareIncompatibleUiBinding binding_incExtenderIncompatibleFWError = LayoutExtenderFirmwareIncompatibleUiBinding.bind(incExtenderIncompatibleFWError);

      id = R.id.incVideoViewContainer;
      View incVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (incVideoViewContainer == null) {
        break missingId;
      }
      // The video include is bound here and its container rlVideoViewContainer is checked later,
      // so either one missing stops construction.
      LayoutExtenderVideoViewContainerBinding binding_incVideoViewContainer = LayoutExtenderVideoViewContainerBinding.bind(incVideoViewContainer);

      id = R.id.pb;
      CircleProgressComponent pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.pbLoadin;
      RelativeLayout pbLoadin = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadin == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rlExtenderBoxUnPack;
      RelativeLayout rlExtenderBoxUnPack = ViewBindings.findChildViewById(rootView, id);
      if (rlExtenderBoxUnPack == null) {
        break missingId;
      }

      id = R.id.rlExtenderIncompatibleFWError;
      RelativeLayout rlExtenderIncompatibleFWError = ViewBindings.findChildViewById(rootView, id);
      if (rlExtenderIncompatibleFWError == null) {
        break missingId;
      }

      id = R.id.rlVideoViewContainer;
      RelativeLayout rlVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.rvExtenderSrnos;
      NonScrollListView rvExtenderSrnos = ViewBindings.findChildViewById(rootView, id);
      if (rvExtenderSrnos == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.topLayout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // The top panel is the last included layout bound; the remaining lookups are plain text
      // views.
      LayoutExtenderSetupProgressPanelBinding binding_topLayout = LayoutExtenderSetupProgressPanelBinding.bind(topLayout);

      id = R.id.tvExtenderStepHeader;
      BoldTypefaceTextView tvExtenderStepHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvExtenderStepHeader == null) {
        break missingId;
      }

      id = R.id.tvExtenderStepTransition;
      MediumTypefaceTextView tvExtenderStepTransition = ViewBindings.findChildViewById(rootView, id);
      if (tvExtenderStepTransition == null) {
        break missingId;
      }

      id = R.id.tvStep;
      RegularTypefaceTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvTroubleshootingTips;
      MediumTypefaceTextView tvTroubleshootingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTroubleshootingTips == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, and cardView refers to the same object.
      // The constructor therefore receives that view twice.
      return new FragmentExtenderPrepairingStepsBinding((CardView) rootView, bottomDisclaimer,
          binding_bottomLayout, cardView, binding_cvPlaceHolderCardContainer, frameLayout,
          binding_incExtenderBoxUnpack, binding_incExtenderIncompatibleFWError,
          binding_incVideoViewContainer, pb, pbLoadin, rlContainer, rlExtenderBoxUnPack,
          rlExtenderIncompatibleFWError, rlVideoViewContainer, rvExtenderSrnos, scroll,
          binding_topLayout, tvExtenderStepHeader, tvExtenderStepTransition, tvStep,
          tvTroubleshootingTips);
    }
    // getResourceName yields the full package:type/entry name of the id that failed, which keeps
    // the exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
