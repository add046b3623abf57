/*
 * Wraps the views of the fragment_ar_wifi_coverage layout in a single object with one final field
 * per view, so callers reach each view without repeated lookups. The two inflate overloads build
 * the view tree and pass its root to bind, and bind is also the entry point for a view that was
 * inflated elsewhere. bind resolves every id in a fixed order and calls the private constructor
 * only after all of them are found. If any id is absent, no binding is built and a
 * NullPointerException names the first missing id. The root must be a CardView.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.FontTypefaceTextView;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentArWifiCoverageBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot. It is set once in the constructor and never
   * reassigned.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout animatedObjectLinearLayout;

  @NonNull
  public final FontTypefaceTextView arCardsignalbar;

  @NonNull
  public final FrameLayout arFragment;

  @NonNull
  public final LinkButton arTipsGotItButton;

  @NonNull
  public final PrimaryButton btnExtenderOrderCTA;

  @NonNull
  public final MediumTypefaceTextView cardConnectedToTextView;

  @NonNull
  public final RegularTypefaceTextView cardSignalStrengthTextView;

  /**
   * bind fills this with the root itself cast to CardView, so this field and getRoot() refer to
   * the same object.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final HeaderComponent customBar;

  @NonNull
  public final RegularTypefaceTextView errorTileTextView;

  @NonNull
  public final FrameLayout flExpandedAugmentedReality;

  /**
   * Holds a nested binding for an included layout rather than a view, so that layout's own views
   * are reached through this object's fields.
   */
  @NonNull
  public final LayoutMessagingTipsRectangleE0e2e8Binding incWifiQuickTips;

  @NonNull
  public final LinearLayout llLayoutLinear;

  @NonNull
  public final RelativeLayout nonARInfoCardContainerRelativeLayout;

  @NonNull
  public final RelativeLayout rlRecommendationScreen;

  /**
   * Typed as a plain View, so any widget-specific call on it needs a cast by the caller.
   */
  @NonNull
  public final View roundAnimatedDotView;

  @NonNull
  public final LinearLayout signalStrengthFooterLinearLayout;

  @NonNull
  public final RegularTypefaceTextView signalStrengthFooterTextView;

  @NonNull
  public final ImageView snapshotIconImageView;

  @NonNull
  public final LinearLayout tipsLinearLayout;

  @NonNull
  public final RegularTypefaceTextView toolTipHeaderDescriptionTextView;

  @NonNull
  public final LinearLayout toolTipHeaderLinearLayout;

  @NonNull
  public final BoldTypefaceTextView toolTipHeaderTitleTextView;

  @NonNull
  public final RegularTypefaceTextView tvMessage1;

  @NonNull
  public final BoldTypefaceTextView tvSummaryHeader;

  private FragmentArWifiCoverageBinding(@NonNull CardView rootView,
      @NonNull LinearLayout animatedObjectLinearLayout,
      @NonNull FontTypefaceTextView arCardsignalbar, @NonNull FrameLayout arFragment,
      @NonNull LinkButton arTipsGotItButton, @NonNull PrimaryButton btnExtenderOrderCTA,
      @NonNull MediumTypefaceTextView cardConnectedToTextView,
      @NonNull RegularTypefaceTextView cardSignalStrengthTextView, @NonNull CardView cardView,
      @NonNull HeaderComponent customBar, @NonNull RegularTypefaceTextView errorTileTextView,
      @NonNull FrameLayout flExpandedAugmentedReality,
      @NonNull LayoutMessagingTipsRectangleE0e2e8Binding incWifiQuickTips,
      @NonNull LinearLayout llLayoutLinear,
      @NonNull RelativeLayout nonARInfoCardContainerRelativeLayout,
      @NonNull RelativeLayout rlRecommendationScreen, @NonNull View roundAnimatedDotView,
      @NonNull LinearLayout signalStrengthFooterLinearLayout,
      @NonNull RegularTypefaceTextView signalStrengthFooterTextView,
      @NonNull ImageView snapshotIconImageView, @NonNull LinearLayout tipsLinearLayout,
      @NonNull RegularTypefaceTextView toolTipHeaderDescriptionTextView,
      @NonNull LinearLayout toolTipHeaderLinearLayout,
      @NonNull BoldTypefaceTextView toolTipHeaderTitleTextView,
      @NonNull RegularTypefaceTextView tvMessage1, @NonNull BoldTypefaceTextView tvSummaryHeader) {
    this.rootView = rootView;
    this.animatedObjectLinearLayout = animatedObjectLinearLayout;
    this.arCardsignalbar = arCardsignalbar;
    this.arFragment = arFragment;
    this.arTipsGotItButton = arTipsGotItButton;
    this.btnExtenderOrderCTA = btnExtenderOrderCTA;
    this.cardConnectedToTextView = cardConnectedToTextView;
    this.cardSignalStrengthTextView = cardSignalStrengthTextView;
    this.cardView = cardView;
    this.customBar = customBar;
    this.errorTileTextView = errorTileTextView;
    this.flExpandedAugmentedReality = flExpandedAugmentedReality;
    this.incWifiQuickTips = incWifiQuickTips;
    this.llLayoutLinear = llLayoutLinear;
    this.nonARInfoCardContainerRelativeLayout = nonARInfoCardContainerRelativeLayout;
    this.rlRecommendationScreen = rlRecommendationScreen;
    this.roundAnimatedDotView = roundAnimatedDotView;
    this.signalStrengthFooterLinearLayout = signalStrengthFooterLinearLayout;
    this.signalStrengthFooterTextView = signalStrengthFooterTextView;
    this.snapshotIconImageView = snapshotIconImageView;
    this.tipsLinearLayout = tipsLinearLayout;
    this.toolTipHeaderDescriptionTextView = toolTipHeaderDescriptionTextView;
    this.toolTipHeaderLinearLayout = toolTipHeaderLinearLayout;
    this.toolTipHeaderTitleTextView = toolTipHeaderTitleTextView;
    this.tvMessage1 = tvMessage1;
    this.tvSummaryHeader = tvSummaryHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArWifiCoverageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArWifiCoverageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because LayoutInflater returns the parent rather than the new view
    // when it attaches. The parent is still passed so that the root gets layout params that fit
    // that parent.
    View root = inflater.inflate(R.layout.fragment_ar_wifi_coverage, parent, false);
    // Attaching is done by hand so that bind always gets the layout's own root. If attachToParent
    // is true with a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Can throw if the inflated layout lacks any of the expected ids, after the view has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentArWifiCoverageBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup. After a break it identifies the view that was
    // not found.
    int id;
    // Labeled block: any break skips the constructor call below and falls through to the error
    // report after the block.
    missingId: {
      id = R.id.animatedObjectLinearLayout;
      // findChildViewById returns null when no match exists. Lookups run in this fixed order, so
      // if both ar_fragment and customBar are absent, ar_fragment is reported because it is
      // checked first.
      LinearLayout animatedObjectLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (animatedObjectLinearLayout == null) {
        break missingId;
      }

      id = R.id.ar_cardsignalbar;
      FontTypefaceTextView arCardsignalbar = ViewBindings.findChildViewById(rootView, id);
      if (arCardsignalbar == null) {
        break missingId;
      }

      id = R.id.ar_fragment;
      FrameLayout arFragment = ViewBindings.findChildViewById(rootView, id);
      if (arFragment == null) {
        break missingId;
      }

      id = R.id.arTipsGotItButton;
      LinkButton arTipsGotItButton = ViewBindings.findChildViewById(rootView, id);
      if (arTipsGotItButton == null) {
        break missingId;
      }

      id = R.id.btnExtenderOrderCTA;
      PrimaryButton btnExtenderOrderCTA = ViewBindings.findChildViewById(rootView, id);
      if (btnExtenderOrderCTA == null) {
        break missingId;
      }

      id = R.id.card_ConnectedToTextView;
      MediumTypefaceTextView cardConnectedToTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardConnectedToTextView == null) {
        break missingId;
      }

      id = R.id.card_SignalStrengthTextView;
      RegularTypefaceTextView cardSignalStrengthTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardSignalStrengthTextView == null) {
        break missingId;
      }

      // The root is not looked up but cast directly. A root that is not a CardView fails here with
      // a ClassCastException, before any later lookups run.
      CardView cardView = (CardView) rootView;

      id = R.id.customBar;
      HeaderComponent customBar = ViewBindings.findChildViewById(rootView, id);
      if (customBar == null) {
        break missingId;
      }

      id = R.id.errorTileTextView;
      RegularTypefaceTextView errorTileTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTileTextView == null) {
        break missingId;
      }

      id = R.id.flExpandedAugmentedReality;
      FrameLayout flExpandedAugmentedReality = ViewBindings.findChildViewById(rootView, id);
      if (flExpandedAugmentedReality == null) {
        break missingId;
      }

      id = R.id.incWifiQuickTips;
      // Fetched as a plain View because it only serves as the root handed to the nested binding
      // below.
      View incWifiQuickTips = ViewBindings.findChildViewById(rootView, id);
      if (incWifiQuickTips == null) {
        break missingId;
      }
      // The nested bind does its own lookups and can throw for a child missing inside the included
      // layout. That happens before the remaining ids in this method are checked.
      LayoutMessagingTipsRectangleE0e2e8Binding binding_incWifiQuickTips = LayoutMessagingTipsRectangleE0e2e8Binding.bind(incWifiQuickTips);

      id = R.id.llLayoutLinear;
      LinearLayout llLayoutLinear = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutLinear == null) {
        break missingId;
      }

      id = R.id.nonARInfoCardContainerRelativeLayout;
      RelativeLayout nonARInfoCardContainerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonARInfoCardContainerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.rlRecommendationScreen;
      RelativeLayout rlRecommendationScreen = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommendationScreen == null) {
        break missingId;
      }

      id = R.id.roundAnimatedDotView;
      View roundAnimatedDotView = ViewBindings.findChildViewById(rootView, id);
      if (roundAnimatedDotView == null) {
        break missingId;
      }

      id = R.id.signalStrengthFooterLinearLayout;
      LinearLayout signalStrengthFooterLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (signalStrengthFooterLinearLayout == null) {
        break missingId;
      }

      id = R.id.signalStrengthFooterTextView;
      RegularTypefaceTextView signalStrengthFooterTextView = ViewBindings.findChildViewById(rootView, id);
      if (signalStrengthFooterTextView == null) {
        break missingId;
      }

      id = R.id.snapshotIconImageView;
      ImageView snapshotIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (snapshotIconImageView == null) {
        break missingId;
      }

      id = R.id.tipsLinearLayout;
      LinearLayout tipsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLinearLayout == null) {
        break missingId;
      }

      id = R.id.toolTipHeaderDescriptionTextView;
      RegularTypefaceTextView toolTipHeaderDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolTipHeaderDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.toolTipHeaderLinearLayout;
      LinearLayout toolTipHeaderLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolTipHeaderLinearLayout == null) {
        break missingId;
      }

      id = R.id.toolTipHeaderTitleTextView;
      BoldTypefaceTextView toolTipHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolTipHeaderTitleTextView == null) {
        break missingId;
      }

      id = R.id.tvMessage1;
      RegularTypefaceTextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tvSummaryHeader;
      BoldTypefaceTextView tvSummaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryHeader == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast to CardView again for the
      // root field, which is the same object as cardView.
      return new FragmentArWifiCoverageBinding((CardView) rootView, animatedObjectLinearLayout,
          arCardsignalbar, arFragment, arTipsGotItButton, btnExtenderOrderCTA,
          cardConnectedToTextView, cardSignalStrengthTextView, cardView, customBar,
          errorTileTextView, flExpandedAugmentedReality, binding_incWifiQuickTips, llLayoutLinear,
          nonARInfoCardContainerRelativeLayout, rlRecommendationScreen, roundAnimatedDotView,
          signalStrengthFooterLinearLayout, signalStrengthFooterTextView, snapshotIconImageView,
          tipsLinearLayout, toolTipHeaderDescriptionTextView, toolTipHeaderLinearLayout,
          toolTipHeaderTitleTextView, tvMessage1, tvSummaryHeader);
    }
    // id still holds the failed lookup. getResourceName turns it into a package:type/entry name,
    // so a missing tvMessage1 yields a message ending in id/tvMessage1.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that wants to recover from a
    // layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
