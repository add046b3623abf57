/*
 * Binds the views of the card_for_you_iot_activation layout, whose root is a CardView, to typed
 * public fields so callers can reach them without their own lookups. Either inflate overload
 * builds the view tree and passes its root to bind, and bind can also be called on a root that was
 * inflated elsewhere. bind looks up each required child by id and wraps two included sections in
 * their own binding classes. It builds the object only when every lookup succeeds, and the first
 * missing id ends the search with a NullPointerException that names it. Every field then points
 * into the one tree that getRoot returns.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Instances come only from bind through the private constructor, and bind either fills every field
 * or throws, so no field is ever left null.
 */
public final class CardForYouIotActivationBinding implements ViewBinding {
  /**
   * The same object as cardView, because bind passes the cast root for both arguments.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PrimaryButton btnAgree;

  @NonNull
  public final LinkButton btnCancel;

  @NonNull
  public final PrimaryButton btnExpandedCardCTAButton;

  /**
   * Taken by casting the root rather than by an id lookup, so it is the view that getRoot returns
   * and not a child of it.
   */
  @NonNull
  public final CardView cardView;

  /**
   * A nested binding rather than a view, built by running CardForYouGenericTemplateBinding.bind on
   * the child found under this id, so the included section's views are reached through its fields.
   */
  @NonNull
  public final CardForYouGenericTemplateBinding clPreviewCardContainer;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final CustomLoadingSuccessFailureView customViewLoadingScreen;

  /**
   * A nested binding over the included divider section, built the same way as
   * clPreviewCardContainer.
   */
  @NonNull
  public final CustomDividerLayoutBinding dividerExpanded;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivCardClose1;

  @NonNull
  public final ImageView ivExpandedCardImage;

  @NonNull
  public final RelativeLayout rlCheckbox;

  @NonNull
  public final RelativeLayout rlControls;

  @NonNull
  public final RelativeLayout rlEula;

  @NonNull
  public final RelativeLayout rlExpandedCardContainer;

  @NonNull
  public final RelativeLayout rlExpandedOverview;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlTerms;

  @NonNull
  public final Space spaceTop60Percent;

  @NonNull
  public final ScrollView svExpandedCardContainer;

  @NonNull
  public final RegularTypefaceTextView tvExpandedCardAdditionalInfo;

  @NonNull
  public final RegularTypefaceTextView tvExpandedCardBodyContent;

  @NonNull
  public final RegularTypefaceTextView tvExpandedCardConditionalInfo;

  @NonNull
  public final MediumTypefaceTextView tvExpandedCardHeader;

  @NonNull
  public final RegularTypefaceTextView tvExpandedCardSubHeader;

  @NonNull
  public final RegularTypefaceTextView tvPrivacyPolicy;

  @NonNull
  public final MediumTypefaceTextView tvTandCHeader;

  @NonNull
  public final WebView wvTandC;

  /**
   * The argument order must match the single call in bind, because several parameters share a type
   * and a swap would still compile.
   */
  private CardForYouIotActivationBinding(@NonNull CardView rootView,
      @NonNull PrimaryButton btnAgree, @NonNull LinkButton btnCancel,
      @NonNull PrimaryButton btnExpandedCardCTAButton, @NonNull CardView cardView,
      @NonNull CardForYouGenericTemplateBinding clPreviewCardContainer,
      @NonNull CustomProgressBar customProgressBar,
      @NonNull CustomLoadingSuccessFailureView customViewLoadingScreen,
      @NonNull CustomDividerLayoutBinding dividerExpanded, @NonNull ImageView ivAccept,
      @NonNull ImageView ivCardClose, @NonNull ImageView ivCardClose1,
      @NonNull ImageView ivExpandedCardImage, @NonNull RelativeLayout rlCheckbox,
      @NonNull RelativeLayout rlControls, @NonNull RelativeLayout rlEula,
      @NonNull RelativeLayout rlExpandedCardContainer, @NonNull RelativeLayout rlExpandedOverview,
      @NonNull RelativeLayout rlPrivacyPolicy, @NonNull RelativeLayout rlTerms,
      @NonNull Space spaceTop60Percent, @NonNull ScrollView svExpandedCardContainer,
      @NonNull RegularTypefaceTextView tvExpandedCardAdditionalInfo,
      @NonNull RegularTypefaceTextView tvExpandedCardBodyContent,
      @NonNull RegularTypefaceTextView tvExpandedCardConditionalInfo,
      @NonNull MediumTypefaceTextView tvExpandedCardHeader,
      @NonNull RegularTypefaceTextView tvExpandedCardSubHeader,
      @NonNull RegularTypefaceTextView tvPrivacyPolicy,
      @NonNull MediumTypefaceTextView tvTandCHeader, @NonNull WebView wvTandC) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.btnExpandedCardCTAButton = btnExpandedCardCTAButton;
    this.cardView = cardView;
    this.clPreviewCardContainer = clPreviewCardContainer;
    this.customProgressBar = customProgressBar;
    this.customViewLoadingScreen = customViewLoadingScreen;
    this.dividerExpanded = dividerExpanded;
    this.ivAccept = ivAccept;
    this.ivCardClose = ivCardClose;
    this.ivCardClose1 = ivCardClose1;
    this.ivExpandedCardImage = ivExpandedCardImage;
    this.rlCheckbox = rlCheckbox;
    this.rlControls = rlControls;
    this.rlEula = rlEula;
    this.rlExpandedCardContainer = rlExpandedCardContainer;
    this.rlExpandedOverview = rlExpandedOverview;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlTerms = rlTerms;
    this.spaceTop60Percent = spaceTop60Percent;
    this.svExpandedCardContainer = svExpandedCardContainer;
    this.tvExpandedCardAdditionalInfo = tvExpandedCardAdditionalInfo;
    this.tvExpandedCardBodyContent = tvExpandedCardBodyContent;
    this.tvExpandedCardConditionalInfo = tvExpandedCardConditionalInfo;
    this.tvExpandedCardHeader = tvExpandedCardHeader;
    this.tvExpandedCardSubHeader = tvExpandedCardSubHeader;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTandCHeader = tvTandCHeader;
    this.wvTandC = wvTandC;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's root is created without layout params from any parent,
   * and the result is not attached to anything.
   */
  @NonNull
  public static CardForYouIotActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardForYouIotActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout params; the root is never
    // attached here, so that attaching stays under the control of the flag below.
    View root = inflater.inflate(R.layout.card_for_you_iot_activation, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The root is added before bind runs, so if bind then fails, the tree
    // stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException if any required id has no matching view. It throws a
   * ClassCastException if the root is not a CardView or a found view has a different type from its
   * field.
   */
  @NonNull
  public static CardForYouIotActivationBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id whose view was missing.
    int id;
    // Any break leaves this block and falls through to the throw below. The lookups run in a fixed
    // order, so only the first missing id is reported, even if several are absent.
    missingId: {
      id = R.id.btnAgree;
      // findChildViewById searches beneath rootView and not rootView itself, which is why the
      // root's own view is taken by a cast further down.
      PrimaryButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      LinkButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnExpandedCardCTAButton;
      PrimaryButton btnExpandedCardCTAButton = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandedCardCTAButton == null) {
        break missingId;
      }

      // No null check is needed here: the cast either succeeds or throws a ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.clPreviewCardContainer;
      View clPreviewCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewCardContainer == null) {
        break missingId;
      }
      // Binding the included section here means that a fault inside it is raised from this bind
      // call as well.
      CardForYouGenericTemplateBinding binding_clPreviewCardContainer = CardForYouGenericTemplateBinding.bind(clPreviewCardContainer);

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.customViewLoadingScreen;
      CustomLoadingSuccessFailureView customViewLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customViewLoadingScreen == null) {
        break missingId;
      }

      id = R.id.dividerExpanded;
      View dividerExpanded = ViewBindings.findChildViewById(rootView, id);
      if (dividerExpanded == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_dividerExpanded = CustomDividerLayoutBinding.bind(dividerExpanded);

      id = R.id.ivAccept;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.ivCardClose1;
      ImageView ivCardClose1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose1 == null) {
        break missingId;
      }

      id = R.id.ivExpandedCardImage;
      ImageView ivExpandedCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandedCardImage == null) {
        break missingId;
      }

      id = R.id.rlCheckbox;
      RelativeLayout rlCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckbox == null) {
        break missingId;
      }

      id = R.id.rlControls;
      RelativeLayout rlControls = ViewBindings.findChildViewById(rootView, id);
      if (rlControls == null) {
        break missingId;
      }

      id = R.id.rlEula;
      RelativeLayout rlEula = ViewBindings.findChildViewById(rootView, id);
      if (rlEula == null) {
        break missingId;
      }

      id = R.id.rlExpandedCardContainer;
      RelativeLayout rlExpandedCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlExpandedCardContainer == null) {
        break missingId;
      }

      id = R.id.rlExpandedOverview;
      RelativeLayout rlExpandedOverview = ViewBindings.findChildViewById(rootView, id);
      if (rlExpandedOverview == null) {
        break missingId;
      }

      id = R.id.rlPrivacyPolicy;
      RelativeLayout rlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rlTerms;
      RelativeLayout rlTerms = ViewBindings.findChildViewById(rootView, id);
      if (rlTerms == null) {
        break missingId;
      }

      id = R.id.spaceTop60Percent;
      Space spaceTop60Percent = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop60Percent == null) {
        break missingId;
      }

      id = R.id.svExpandedCardContainer;
      ScrollView svExpandedCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (svExpandedCardContainer == null) {
        break missingId;
      }

      id = R.id.tvExpandedCardAdditionalInfo;
      RegularTypefaceTextView tvExpandedCardAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.tvExpandedCardBodyContent;
      RegularTypefaceTextView tvExpandedCardBodyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardBodyContent == null) {
        break missingId;
      }

      id = R.id.tvExpandedCardConditionalInfo;
      RegularTypefaceTextView tvExpandedCardConditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardConditionalInfo == null) {
        break missingId;
      }

      id = R.id.tvExpandedCardHeader;
      MediumTypefaceTextView tvExpandedCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardHeader == null) {
        break missingId;
      }

      id = R.id.tvExpandedCardSubHeader;
      RegularTypefaceTextView tvExpandedCardSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardSubHeader == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      RegularTypefaceTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvTandCHeader;
      MediumTypefaceTextView tvTandCHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTandCHeader == null) {
        break missingId;
      }

      id = R.id.wvTandC;
      WebView wvTandC = ViewBindings.findChildViewById(rootView, id);
      if (wvTandC == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so the root field and cardView hold the
      // same reference.
      return new CardForYouIotActivationBinding((CardView) rootView, btnAgree, btnCancel,
          btnExpandedCardCTAButton, cardView, binding_clPreviewCardContainer, customProgressBar,
          customViewLoadingScreen, binding_dividerExpanded, ivAccept, ivCardClose, ivCardClose1,
          ivExpandedCardImage, rlCheckbox, rlControls, rlEula, rlExpandedCardContainer,
          rlExpandedOverview, rlPrivacyPolicy, rlTerms, spaceTop60Percent, svExpandedCardContainer,
          tvExpandedCardAdditionalInfo, tvExpandedCardBodyContent, tvExpandedCardConditionalInfo,
          tvExpandedCardHeader, tvExpandedCardSubHeader, tvPrivacyPolicy, tvTandCHeader, wvTandC);
    }
    // Turns the saved id into its full resource name, of the form package:id/entry, so the message
    // names the view that was missing, for example an entry of wvTandC if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than building a binding with a null field, keeps the NonNull promise
    // made by every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
