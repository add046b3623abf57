/*
 * Collects typed references to every required view of the dynamic custom card, whose root is a
 * CardView. The inflate overloads create that tree and pass it to bind. bind checks fourteen
 * children in a fixed order and builds the instance only when all of them are present. It wraps
 * five included layouts in their own nested bindings: the preview container, the image container,
 * the divider and the two list styles. The cardView field is the root itself rather than a
 * looked-up child, so cardView and getRoot return the same object.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.PriceLookUpComponent;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CardForYouDynamicCustomCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final PrimaryButton btnBottomPrimaryCTA;

    /**
     * Same object as rootView: bind assigns the root to it instead of searching for a child.
     */
    @NonNull
    public final CardView cardView;

    /**
     * Nested binding over the included preview container; its inner views are reached through this
     * field rather than through this class.
     */
    @NonNull
    public final CardForYouGenericTemplateBinding clPreviewCardContainer;

    @NonNull
    public final CustomLoadingSuccessFailureView customLoadingScreen;

    /**
     * Nested binding for the included image container, created by its own bind right after the
     * include is found.
     */
    @NonNull
    public final CardForYouExpandedImageContainerBinding includeCustomImageContainer;

    @NonNull
    public final NestedScrollView nsExpanded;

    @NonNull
    public final RelativeLayout priceLayout;

    @NonNull
    public final PriceLookUpComponent priceLookupComponent;

    @NonNull
    public final RelativeLayout rlBottomFooter;

    @NonNull
    public final RelativeLayout rlBottomView;

    @NonNull
    public final CustomDividerLayoutBinding seper;

    @NonNull
    public final PrimaryButton singleButton;

    @NonNull
    public final RegularTypefaceTextView tvBottomFooter;

    /**
     * The two list-style includes use different binding types. Both must be present for bind to
     * succeed, even if only one is shown at a time.
     */
    @NonNull
    public final CtaListStyleBinding viewExpandedListStyle;

    @NonNull
    public final MultiCtaListStyleBinding viewExpandedListStyleMulti;

    /**
     * Reachable only from bind, which passes the root twice, once as rootView and once as
     * cardView.
     */
    private CardForYouDynamicCustomCardBinding(@NonNull CardView rootView,
            @NonNull PrimaryButton btnBottomPrimaryCTA, @NonNull CardView cardView,
            @NonNull CardForYouGenericTemplateBinding clPreviewCardContainer,
            @NonNull CustomLoadingSuccessFailureView customLoadingScreen,
            @NonNull CardForYouExpandedImageContainerBinding includeCustomImageContainer,
            @NonNull NestedScrollView nsExpanded, @NonNull RelativeLayout priceLayout,
            @NonNull PriceLookUpComponent priceLookupComponent,
            @NonNull RelativeLayout rlBottomFooter, @NonNull RelativeLayout rlBottomView,
            @NonNull CustomDividerLayoutBinding seper, @NonNull PrimaryButton singleButton,
            @NonNull RegularTypefaceTextView tvBottomFooter,
            @NonNull CtaListStyleBinding viewExpandedListStyle,
            @NonNull MultiCtaListStyleBinding viewExpandedListStyleMulti) {
        this.rootView = rootView;
        this.btnBottomPrimaryCTA = btnBottomPrimaryCTA;
        this.cardView = cardView;
        this.clPreviewCardContainer = clPreviewCardContainer;
        this.customLoadingScreen = customLoadingScreen;
        this.includeCustomImageContainer = includeCustomImageContainer;
        this.nsExpanded = nsExpanded;
        this.priceLayout = priceLayout;
        this.priceLookupComponent = priceLookupComponent;
        this.rlBottomFooter = rlBottomFooter;
        this.rlBottomView = rlBottomView;
        this.seper = seper;
        this.singleButton = singleButton;
        this.tvBottomFooter = tvBottomFooter;
        this.viewExpandedListStyle = viewExpandedListStyle;
        this.viewExpandedListStyleMulti = viewExpandedListStyleMulti;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardForYouDynamicCustomCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root has no container layout params until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardForYouDynamicCustomCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater, so the returned root is
        // the card itself. With attachToParent true, the parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.card_for_you_dynamic_custom_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a missing child throws while the card is already inside
        // the parent.
        return bind(root);
    }

    @NonNull
    public static CardForYouDynamicCustomCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The order of checks matters for the error message: the first absent id in this sequence
        // is the one reported. For example, with both nsExpanded and singleButton missing, the
        // message names nsExpanded.
        missingId: {
            id = R.id.btnBottomPrimaryCTA;
            PrimaryButton btnBottomPrimaryCTA = ViewBindings.findChildViewById(rootView, id);
            if (btnBottomPrimaryCTA == null) {
                break missingId;
            }

            // Cast before clPreviewCardContainer is looked up, so a root that is not a CardView
            // fails with a ClassCastException once btnBottomPrimaryCTA has been found.
            CardView cardView = (CardView) rootView;

            id = R.id.clPreviewCardContainer;
            View clPreviewCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (clPreviewCardContainer == null) {
                break missingId;
            }
            // Nested binds run right after their include is found, and any exception they raise
            // propagates from here, skipping the remaining lookups.
            CardForYouGenericTemplateBinding binding_clPreviewCardContainer = CardForYouGenericTemplateBinding.bind(clPreviewCardContainer);

            id = R.id.customLoadingScreen;
            CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
            if (customLoadingScreen == null) {
                break missingId;
            }

            id = R.id.includeCustomImageContainer;
            View includeCustomImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (includeCustomImageContainer == null) {
                break missingId;
            }
            CardForYouExpandedImageContainerBinding binding_includeCustomImageContainer = CardForYouExpandedImageContainerBinding.bind(includeCustomImageContainer);

            id = R.id.nsExpanded;
            NestedScrollView nsExpanded = ViewBindings.findChildViewById(rootView, id);
            if (nsExpanded == null) {
                break missingId;
            }

            id = R.id.priceLayout;
            RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            // Only located here; nothing is configured on the component by this class.
            id = R.id.priceLookupComponent;
            PriceLookUpComponent priceLookupComponent = ViewBindings.findChildViewById(rootView, id);
            if (priceLookupComponent == null) {
                break missingId;
            }

            id = R.id.rlBottomFooter;
            RelativeLayout rlBottomFooter = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomFooter == null) {
                break missingId;
            }

            id = R.id.rlBottomView;
            RelativeLayout rlBottomView = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomView == null) {
                break missingId;
            }

            id = R.id.seper;
            View seper = ViewBindings.findChildViewById(rootView, id);
            if (seper == null) {
                break missingId;
            }
            // Bound with the same divider binding type that the SSID options card uses for its
            // divider.
            CustomDividerLayoutBinding binding_seper = CustomDividerLayoutBinding.bind(seper);

            id = R.id.singleButton;
            PrimaryButton singleButton = ViewBindings.findChildViewById(rootView, id);
            if (singleButton == null) {
                break missingId;
            }

            id = R.id.tvBottomFooter;
            RegularTypefaceTextView tvBottomFooter = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomFooter == null) {
                break missingId;
            }

            id = R.id.viewExpandedListStyle;
            View viewExpandedListStyle = ViewBindings.findChildViewById(rootView, id);
            if (viewExpandedListStyle == null) {
                break missingId;
            }
            CtaListStyleBinding binding_viewExpandedListStyle = CtaListStyleBinding.bind(viewExpandedListStyle);

            id = R.id.viewExpandedListStyleMulti;
            View viewExpandedListStyleMulti = ViewBindings.findChildViewById(rootView, id);
            if (viewExpandedListStyleMulti == null) {
                break missingId;
            }
            // Last nested bind; reaching the return below means each of the fourteen lookups found
            // a view.
            MultiCtaListStyleBinding binding_viewExpandedListStyleMulti = MultiCtaListStyleBinding.bind(viewExpandedListStyleMulti);

            // rootView is cast again and passed alongside cardView, so both fields hold the same
            // CardView.
            return new CardForYouDynamicCustomCardBinding((CardView) rootView, btnBottomPrimaryCTA,
                    cardView, binding_clPreviewCardContainer, customLoadingScreen,
                    binding_includeCustomImageContainer, nsExpanded, priceLayout, priceLookupComponent,
                    rlBottomFooter, rlBottomView, binding_seper, singleButton, tvBottomFooter,
                    binding_viewExpandedListStyle, binding_viewExpandedListStyleMulti);
        }
        // Reached only through a break, so id holds the first absent view's id. getResourceName
        // turns it into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
