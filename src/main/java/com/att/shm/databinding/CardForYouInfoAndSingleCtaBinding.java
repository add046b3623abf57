/*
 * Holds typed references to the views of the card_for_you_info_and_single_cta layout, whose root
 * is a CardView. inflate delegates to bind, which finds five children by id in order. Four of them
 * are wrapped at once in their own nested bindings, so sub-card structures are exposed rather than
 * bare views, and only the loading view is kept as a plain view. The first id not found ends the
 * search with a NullPointerException naming it.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;

public final class CardForYouInfoAndSingleCtaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root; bind assigns the cast root view here rather than looking it up.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Holds a nested binding created from the child with id clPreviewCardContainer, so that card's
   * own views are reached through it.
   */
  @NonNull
  public final CardForYouSingleCtaGenericTemplateBinding clPreviewCardContainer;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  @NonNull
  public final CardForYouCombineSsidOptionsBinding viewCombineSSIDOptions;

  @NonNull
  public final CardForYouCombineSsidSummaryBinding viewCombineSSIDSummary;

  @NonNull
  public final CardForYouSingleCtaListStyleBinding viewExpandedListStyle;

  /**
   * Private; reached only through bind once every view and nested binding exists.
   */
  private CardForYouInfoAndSingleCtaBinding(@NonNull CardView rootView,
      @NonNull CardView cardView,
      @NonNull CardForYouSingleCtaGenericTemplateBinding clPreviewCardContainer,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen,
      @NonNull CardForYouCombineSsidOptionsBinding viewCombineSSIDOptions,
      @NonNull CardForYouCombineSsidSummaryBinding viewCombineSSIDSummary,
      @NonNull CardForYouSingleCtaListStyleBinding viewExpandedListStyle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clPreviewCardContainer = clPreviewCardContainer;
    this.customLoadingScreen = customLoadingScreen;
    this.viewCombineSSIDOptions = viewCombineSSIDOptions;
    this.viewCombineSSIDSummary = viewCombineSSIDSummary;
    this.viewExpandedListStyle = viewExpandedListStyle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardForYouInfoAndSingleCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardForYouInfoAndSingleCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches below if asked, so the returned root is the
    // card itself rather than parent.
    View root = inflater.inflate(R.layout.card_for_you_info_and_single_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardForYouInfoAndSingleCtaBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The root must be a CardView, else a ClassCastException occurs before any child lookup.
      CardView cardView = (CardView) rootView;

      id = R.id.clPreviewCardContainer;
      View clPreviewCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewCardContainer == null) {
        break missingId;
      }
      // Each nested bind runs as soon as its view is found, so a gap inside clPreviewCardContainer
      // is reported by that binding before customLoadingScreen or any later id is checked.
      CardForYouSingleCtaGenericTemplateBinding binding_clPreviewCardContainer = CardForYouSingleCtaGenericTemplateBinding.bind(clPreviewCardContainer);

      id = R.id.customLoadingScreen;
      // The only child kept as a plain view; if this id is on a view of another class, the
      // assignment fails with a ClassCastException.
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      id = R.id.viewCombineSSIDOptions;
      View viewCombineSSIDOptions = ViewBindings.findChildViewById(rootView, id);
      if (viewCombineSSIDOptions == null) {
        break missingId;
      }
      CardForYouCombineSsidOptionsBinding binding_viewCombineSSIDOptions = CardForYouCombineSsidOptionsBinding.bind(viewCombineSSIDOptions);

      id = R.id.viewCombineSSIDSummary;
      View viewCombineSSIDSummary = ViewBindings.findChildViewById(rootView, id);
      if (viewCombineSSIDSummary == null) {
        break missingId;
      }
      CardForYouCombineSsidSummaryBinding binding_viewCombineSSIDSummary = CardForYouCombineSsidSummaryBinding.bind(viewCombineSSIDSummary);

      id = R.id.viewExpandedListStyle;
      View viewExpandedListStyle = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandedListStyle == null) {
        break missingId;
      }
      CardForYouSingleCtaListStyleBinding binding_viewExpandedListStyle = CardForYouSingleCtaListStyleBinding.bind(viewExpandedListStyle);

      return new CardForYouInfoAndSingleCtaBinding((CardView) rootView, cardView,
          binding_clPreviewCardContainer, customLoadingScreen, binding_viewCombineSSIDOptions,
          binding_viewCombineSSIDSummary, binding_viewExpandedListStyle);
    }
    // id still holds the last value set before the break, which is the missing view's id; a
    // missing viewExpandedListStyle, for example, gives a message ending in
    // id/viewExpandedListStyle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
