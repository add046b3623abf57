/*
 * Holds typed references to the views of the card_for_you_welcome_on_boarding layout, whose root
 * is a CardView. Callers either inflate that layout through one of the two inflate overloads or
 * pass an existing view to bind, and both paths end in bind. bind looks up each required child by
 * id and wraps the preview container in its own CardForYouGenericTemplateBinding. Only when all of
 * them are found does it call the private constructor. A missing child stops binding with a
 * NullPointerException that names its id, so each public field is assigned once and is never null
 * afterwards.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomPageControlComponent;
import com.att.shm.userInterfaceElements.PrimaryButton;

public final class CardForYouWelcomeOnBoardingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because bind casts the root itself to CardView rather than looking up
   * a child; this field and getRoot both return the card.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Nested binding built from the view found at R.id.clPreviewCardContainer, with that view passed
   * to CardForYouGenericTemplateBinding.bind as its root.
   */
  @NonNull
  public final CardForYouGenericTemplateBinding clPreviewCardContainer;

  @NonNull
  public final CustomPageControlComponent customPageControlComponent;

  @NonNull
  public final RelativeLayout rlControls;

  @NonNull
  public final RelativeLayout rlExpandedOverview;

  @NonNull
  public final ScrollView svExpandedCardContainer;

  @NonNull
  public final ViewPager2 vpWelcomeSlides;

  @NonNull
  public final ImageView welcomeCloseButton;

  @NonNull
  public final PrimaryButton welcomeDoneButton;

  private CardForYouWelcomeOnBoardingBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull CardForYouGenericTemplateBinding clPreviewCardContainer,
      @NonNull CustomPageControlComponent customPageControlComponent,
      @NonNull RelativeLayout rlControls, @NonNull RelativeLayout rlExpandedOverview,
      @NonNull ScrollView svExpandedCardContainer, @NonNull ViewPager2 vpWelcomeSlides,
      @NonNull ImageView welcomeCloseButton, @NonNull PrimaryButton welcomeDoneButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clPreviewCardContainer = clPreviewCardContainer;
    this.customPageControlComponent = customPageControlComponent;
    this.rlControls = rlControls;
    this.rlExpandedOverview = rlExpandedOverview;
    this.svExpandedCardContainer = svExpandedCardContainer;
    this.vpWelcomeSlides = vpWelcomeSlides;
    this.welcomeCloseButton = welcomeCloseButton;
    this.welcomeDoneButton = welcomeDoneButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardForYouWelcomeOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardForYouWelcomeOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's layout
    // params from it without adding the view; attaching is then done by hand below. attachToParent
    // true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.card_for_you_welcome_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardForYouWelcomeOnBoardingBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a CardView fails with a
    // ClassCastException rather than with the missing-id error at the end.
    CardView cardView = (CardView) rootView;

    int id;
    // Each step stores its id in id before searching, so a failed check that breaks out of this
    // block leaves id naming the view that was not found. Lookups run in field order, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.clPreviewCardContainer;
      View clPreviewCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewCardContainer == null) {
        break missingId;
      }
      CardForYouGenericTemplateBinding binding_clPreviewCardContainer = CardForYouGenericTemplateBinding.bind(clPreviewCardContainer);

      id = R.id.customPageControlComponent;
      // findChildViewById hands back its result as the declared type, so a view with this id but
      // of another class fails with a ClassCastException at this assignment, not at the null
      // check.
      CustomPageControlComponent customPageControlComponent = ViewBindings.findChildViewById(rootView, id);
      if (customPageControlComponent == null) {
        break missingId;
      }

      id = R.id.rlControls;
      RelativeLayout rlControls = ViewBindings.findChildViewById(rootView, id);
      if (rlControls == null) {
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

      id = R.id.vpWelcomeSlides;
      ViewPager2 vpWelcomeSlides = ViewBindings.findChildViewById(rootView, id);
      if (vpWelcomeSlides == null) {
        break missingId;
      }

      id = R.id.welcomeCloseButton;
      ImageView welcomeCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeCloseButton == null) {
        break missingId;
      }

      id = R.id.welcomeDoneButton;
      PrimaryButton welcomeDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDoneButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; rootView is cast again here and is the same
      // object as cardView.
      return new CardForYouWelcomeOnBoardingBinding((CardView) rootView, cardView,
          binding_clPreviewCardContainer, customPageControlComponent, rlControls,
          rlExpandedOverview, svExpandedCardContainer, vpWelcomeSlides, welcomeCloseButton,
          welcomeDoneButton);
    }
    // Example: if R.id.rlControls is absent, id still holds that id, getResourceName yields a name
    // of the form package:id/rlControls, and the exception message is "Missing required view with
    // ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
