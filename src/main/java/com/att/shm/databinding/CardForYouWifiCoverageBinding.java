/*
 * Holds typed references to the views of the card_for_you_wifi_coverage layout, whose root is a
 * CardView. The two inflate overloads inflate that layout and pass the root to bind, and bind can
 * also be called directly on an existing view. bind looks up sixteen children by id in a fixed
 * order, wraps the preview container in a CardForYouGenericTemplateBinding and passes everything
 * to the private constructor. If any child is absent, the labeled block is left early and a
 * NullPointerException names the first id that could not be found, so a returned binding always
 * has every field set.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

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

public final class CardForYouWifiCoverageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PrimaryButton btnExpandedOverviewCTA;

  /**
   * Refers to the root card itself, not to a child view, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Nested binding over the view at R.id.clPreviewCardContainer; its own fields reach into that
   * subtree.
   */
  @NonNull
  public final CardForYouGenericTemplateBinding clPreviewCardContainer;

  /**
   * The three signal images are separate views, each found by its own id; bind fails if any one of
   * them is missing.
   */
  @NonNull
  public final ImageView ivFairSignal;

  @NonNull
  public final ImageView ivStrongSignal;

  @NonNull
  public final ImageView ivWeakSignal;

  @NonNull
  public final RelativeLayout rlExpandedOverview;

  @NonNull
  public final ScrollView svExpandedCardContainer;

  @NonNull
  public final RegularTypefaceTextView tvAdditionalMessage;

  @NonNull
  public final MediumTypefaceTextView tvBoost;

  @NonNull
  public final BoldTypefaceTextView tvExpandedOverviewHeader;

  @NonNull
  public final MediumTypefaceTextView tvExpandedOverviewLabel;

  /**
   * Declared as LinearLayout rather than a text view, so callers work with these three label
   * fields as containers and not through text methods.
   */
  @NonNull
  public final LinearLayout tvExpandedOverviewLabelGreen;

  @NonNull
  public final LinearLayout tvExpandedOverviewLabelRed;

  @NonNull
  public final LinearLayout tvExpandedOverviewLabelYellow;

  @NonNull
  public final RegularTypefaceTextView tvExpandedOverviewMessage;

  @NonNull
  public final ImageView wifiCoverageCloseButton;

  private CardForYouWifiCoverageBinding(@NonNull CardView rootView,
      @NonNull PrimaryButton btnExpandedOverviewCTA, @NonNull CardView cardView,
      @NonNull CardForYouGenericTemplateBinding clPreviewCardContainer,
      @NonNull ImageView ivFairSignal, @NonNull ImageView ivStrongSignal,
      @NonNull ImageView ivWeakSignal, @NonNull RelativeLayout rlExpandedOverview,
      @NonNull ScrollView svExpandedCardContainer,
      @NonNull RegularTypefaceTextView tvAdditionalMessage, @NonNull MediumTypefaceTextView tvBoost,
      @NonNull BoldTypefaceTextView tvExpandedOverviewHeader,
      @NonNull MediumTypefaceTextView tvExpandedOverviewLabel,
      @NonNull LinearLayout tvExpandedOverviewLabelGreen,
      @NonNull LinearLayout tvExpandedOverviewLabelRed,
      @NonNull LinearLayout tvExpandedOverviewLabelYellow,
      @NonNull RegularTypefaceTextView tvExpandedOverviewMessage,
      @NonNull ImageView wifiCoverageCloseButton) {
    this.rootView = rootView;
    this.btnExpandedOverviewCTA = btnExpandedOverviewCTA;
    this.cardView = cardView;
    this.clPreviewCardContainer = clPreviewCardContainer;
    this.ivFairSignal = ivFairSignal;
    this.ivStrongSignal = ivStrongSignal;
    this.ivWeakSignal = ivWeakSignal;
    this.rlExpandedOverview = rlExpandedOverview;
    this.svExpandedCardContainer = svExpandedCardContainer;
    this.tvAdditionalMessage = tvAdditionalMessage;
    this.tvBoost = tvBoost;
    this.tvExpandedOverviewHeader = tvExpandedOverviewHeader;
    this.tvExpandedOverviewLabel = tvExpandedOverviewLabel;
    this.tvExpandedOverviewLabelGreen = tvExpandedOverviewLabelGreen;
    this.tvExpandedOverviewLabelRed = tvExpandedOverviewLabelRed;
    this.tvExpandedOverviewLabelYellow = tvExpandedOverviewLabelYellow;
    this.tvExpandedOverviewMessage = tvExpandedOverviewMessage;
    this.wifiCoverageCloseButton = wifiCoverageCloseButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardForYouWifiCoverageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardForYouWifiCoverageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params during inflation; the root
    // is added afterwards only when attachToParent is true. That case needs a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.card_for_you_wifi_coverage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardForYouWifiCoverageBinding bind(@NonNull View rootView) {
    // id is updated before every lookup and read after the block, so it always holds the id of the
    // step that broke out.
    int id;
    missingId: {
      id = R.id.btnExpandedOverviewCTA;
      PrimaryButton btnExpandedOverviewCTA = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandedOverviewCTA == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a root without btnExpandedOverviewCTA reports
      // that missing id before a non-CardView root could fail here with a ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.clPreviewCardContainer;
      // Found as a plain View first, because it only serves as the root handed to the nested
      // binding below.
      View clPreviewCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewCardContainer == null) {
        break missingId;
      }
      CardForYouGenericTemplateBinding binding_clPreviewCardContainer = CardForYouGenericTemplateBinding.bind(clPreviewCardContainer);

      id = R.id.ivFairSignal;
      // The lookup returns the declared type, so a view with this id but of another class fails
      // with a ClassCastException at this line instead of reaching the null check.
      ImageView ivFairSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivFairSignal == null) {
        break missingId;
      }

      id = R.id.ivStrongSignal;
      ImageView ivStrongSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivStrongSignal == null) {
        break missingId;
      }

      id = R.id.ivWeakSignal;
      ImageView ivWeakSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWeakSignal == null) {
        break missingId;
      }

      id = R.id.rlExpandedOverview;
      RelativeLayout rlExpandedOverview = ViewBindings.findChildViewById(rootView, id);
      if (rlExpandedOverview == null) {
        break missingId;
      }

      id = R.id.svExpandedCardContainer;
      ScrollView svExpandedCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (svExpandedCardContainer == null) {
        break missingId;
      }

      id = R.id.tvAdditionalMessage;
      RegularTypefaceTextView tvAdditionalMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalMessage == null) {
        break missingId;
      }

      id = R.id.tvBoost;
      MediumTypefaceTextView tvBoost = ViewBindings.findChildViewById(rootView, id);
      if (tvBoost == null) {
        break missingId;
      }

      id = R.id.tvExpandedOverviewHeader;
      BoldTypefaceTextView tvExpandedOverviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedOverviewHeader == null) {
        break missingId;
      }

      id = R.id.tvExpandedOverviewLabel;
      MediumTypefaceTextView tvExpandedOverviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedOverviewLabel == null) {
        break missingId;
      }

      id = R.id.tvExpandedOverviewLabelGreen;
      LinearLayout tvExpandedOverviewLabelGreen = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedOverviewLabelGreen == null) {
        break missingId;
      }

      id = R.id.tvExpandedOverviewLabelRed;
      LinearLayout tvExpandedOverviewLabelRed = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedOverviewLabelRed == null) {
        break missingId;
      }

      id = R.id.tvExpandedOverviewLabelYellow;
      LinearLayout tvExpandedOverviewLabelYellow = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedOverviewLabelYellow == null) {
        break missingId;
      }

      id = R.id.tvExpandedOverviewMessage;
      RegularTypefaceTextView tvExpandedOverviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedOverviewMessage == null) {
        break missingId;
      }

      id = R.id.wifiCoverageCloseButton;
      ImageView wifiCoverageCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (wifiCoverageCloseButton == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups have returned non-null views; rootView and cardView
      // passed here are the same object.
      return new CardForYouWifiCoverageBinding((CardView) rootView, btnExpandedOverviewCTA,
          cardView, binding_clPreviewCardContainer, ivFairSignal, ivStrongSignal, ivWeakSignal,
          rlExpandedOverview, svExpandedCardContainer, tvAdditionalMessage, tvBoost,
          tvExpandedOverviewHeader, tvExpandedOverviewLabel, tvExpandedOverviewLabelGreen,
          tvExpandedOverviewLabelRed, tvExpandedOverviewLabelYellow, tvExpandedOverviewMessage,
          wifiCoverageCloseButton);
    }
    // Example: if R.id.tvBoost is missing, every earlier lookup passed, id holds R.id.tvBoost, and
    // the message reads "Missing required view with ID: " followed by a name of the form
    // package:id/tvBoost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
