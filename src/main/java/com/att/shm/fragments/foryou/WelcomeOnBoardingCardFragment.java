/*
 * Shows the welcome onboarding card of the For You feed, either as a collapsed preview or as an
 * expanded pager of slides. newInstance stores the preview flag and card index in the arguments,
 * and onCreate copies them into inherited fields. onCreateView binds the views, picks the preview
 * or expanded container, and calls refreshUI. refreshUI reads the card at mIndex from the
 * AppSingleton list to fill the preview text and image. In expanded mode it also builds a
 * four-slide ViewPager2 with tab dots. If refreshUI fails it raises a flag so onResume repaints,
 * and the close and done buttons may offer the push-notification opt-in before removing the
 * fragments.
 */
package com.att.shm.fragments.foryou;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.WelcomeOnBoardingPojo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.adapters.foryou.WelcomeOnBoardingAdapter;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomPageControlComponent;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * WelcomeOnBoardingCardFragment which builds the UI for FYCard of type 'WelcomeOnBoarding'
 */
public class WelcomeOnBoardingCardFragment extends BaseSwipeDismissCardsFragment implements View.OnClickListener {
    /**
     * Argument keys: param1 carries the preview-mode flag and param2 carries the card's index in
     * the shared For You list.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    //Fields
    private final String TAG = getClass().getSimpleName();
    /**
     * Set when refreshUI throws, so the next onResume tries painting again; refreshUI clears it at
     * the start of every attempt.
     */
    private boolean exceptionWhilePainting = false;
    /**
     * Backing list handed to the slide adapter; onPageSelected reads its size to detect the last
     * slide, so it is cleared before each refill to stay at four entries.
     */
    private List<WelcomeOnBoardingPojo> slides = new ArrayList<>();

    //Views
    private BaseActivity activity;
    private View svExpandedCardContainer, clPreviewCardContainer;
    private TextView tvPreviewCardHeader, tvPreviewCardSubHeader, tvPreviewCardCTA;
    private ImageView ivPreviewCardImage;
    private ImageView welcomeCloseButton;
    private ViewPager2 vpWelcomeSlides;
    private CardView mCardView;
    private CustomPageControlComponent customPageControlComponent;
    private TabLayout tabLayout;
    private ButtonComponent welcomeDoneButton;
    /**
     * Card entry at mIndex, fetched again on every refreshUI call.
     */
    private ForYouCardInfo selectedCardInfo;

    // Factory method that passes the arguments in a bundle
    public static WelcomeOnBoardingCardFragment newInstance(boolean inPreviewMode, int index) {
        WelcomeOnBoardingCardFragment fragment = new WelcomeOnBoardingCardFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, inPreviewMode);
        args.putInt(ARG_PARAM2, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context without the listener fails fast; the activity cast also assumes
        // the host is a BaseActivity.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            activity = (BaseActivity) getActivity();
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate so inPreviewMode and mIndex are already set
        // when the base class runs; without arguments both keep their defaults.
        if (getArguments() != null) {
            inPreviewMode = getArguments().getBoolean(ARG_PARAM1, false);
            mIndex = getArguments().getInt(ARG_PARAM2);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.card_for_you_welcome_on_boarding, container, false);
        mCardView = rootView.findViewById(R.id.cardView);
        // The transition name is the prefix string plus the index, so card 2 gets the prefix
        // followed by "2".
        mCardView.setTransitionName(getString(R.string.for_you_cards_transition_prefix) + mIndex);
        customPageControlComponent = (CustomPageControlComponent) rootView.findViewById(R.id.customPageControlComponent);
        clPreviewCardContainer = rootView.findViewById(R.id.clPreviewCardContainer);
        ivPreviewCardImage = (ImageView) rootView.findViewById(R.id.ivPreviewCardImage);
        tvPreviewCardHeader = (TextView) rootView.findViewById(R.id.tvPreviewCardHeader);
        tvPreviewCardSubHeader = (TextView) rootView.findViewById(R.id.tvPreviewCardSubHeader);
        tvPreviewCardCTA = (TextView) rootView.findViewById(R.id.tvPreviewCardCTA);
        svExpandedCardContainer = rootView.findViewById(R.id.svExpandedCardContainer);
        welcomeCloseButton = (ImageView) rootView.findViewById(R.id.welcomeCloseButton);
        vpWelcomeSlides = (ViewPager2) rootView.findViewById(R.id.vpWelcomeSlides);
        // The tab strip lives inside the page control component, so it is looked up there rather
        // than in rootView.
        tabLayout = customPageControlComponent.findViewById(R.id.tabLayout);
        welcomeDoneButton = (ButtonComponent) rootView.findViewById(R.id.welcomeDoneButton);
        welcomeCloseButton.setOnClickListener(this);
        welcomeDoneButton.setOnClickListener(this);

        // Preview mode shows only the compact container with compat padding; expanded mode shows
        // the scroll container and routes its touches to the swipe gesture detector.
        if (inPreviewMode) {
            mCardView.setUseCompatPadding(true);
            svExpandedCardContainer.setVisibility(View.GONE);
            clPreviewCardContainer.setVisibility(View.VISIBLE);
        } else {
            mCardView.setUseCompatPadding(false);
            svExpandedCardContainer.setVisibility(View.VISIBLE);
            clPreviewCardContainer.setVisibility(View.GONE);
            addGestures();
            svExpandedCardContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gesture.onTouchEvent(event);
                }
            });
        }

        // The audit tag is sent on every view creation, whichever mode the card is in.
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_WELCOME_Expand", StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY);
        refreshUI();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retry only if the last paint threw, such as when the card list was not yet loaded.
        if (exceptionWhilePainting) {
            refreshUI();
        }
        // The expanded card replays its expand animation on every resume, including returns from
        // the back stack.
        if (!inPreviewMode) {
            animateExpandCollapseWithImageFadeInOut(true, welcomeCloseButton, welcomeDoneButton, clPreviewCardContainer, svExpandedCardContainer, mCardView, null, null);
        }
    }

    /**
     * Method in use to Load and Reload ui texts
     */
    private void refreshUI() {
        exceptionWhilePainting = false;
        try {
            // An index past the end of the list or a missing list throws here, and the catch below
            // records it for a retry.
            selectedCardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex);
            Timber.tag(TAG).d(selectedCardInfo.getLabel());
            tvPreviewCardHeader.setText(R.string.header_3306);
            tvPreviewCardSubHeader.setText(R.string.message_3354);
            // The CTA text is replaced only when the card supplies one; otherwise the layout's own
            // text stays.
            if (!StringUtils.isEmpty(selectedCardInfo.getExpandCta())) {
                tvPreviewCardCTA.setText(selectedCardInfo.getExpandCta());
            }
            // An image URL ending in "a.png" with version 3 becomes "a.png?version=3", so a new
            // version yields a new URL for Picasso to load.
            String expandedCardImageUrl = (new StringBuilder()).append(selectedCardInfo.getImageUrl()).append("?version=").append(selectedCardInfo.getVersion()).toString();
            Picasso.get().load(expandedCardImageUrl).noFade().transform(Utility.Companion.getInstance().getTransformation(ivPreviewCardImage)).into(ivPreviewCardImage);

            if (!inPreviewMode) {
                // Each slide pairs a header string and a message string with a raw illustration
                // resource.
                WelcomeOnBoardingPojo forYouSlide = new WelcomeOnBoardingPojo(R.string.header_3308, R.string.message_3309, R.raw.mt_onboarding_for_you_illustration);
                WelcomeOnBoardingPojo networkSlide = new WelcomeOnBoardingPojo(R.string.header_3310, R.string.message_3311, R.raw.mt_onboarding_network_illustration);
                WelcomeOnBoardingPojo devicesSlide = new WelcomeOnBoardingPojo(R.string.header_3312, R.string.message_3313, R.raw.mt_onboarding_devices_illustration);
                WelcomeOnBoardingPojo myWifiSlide = new WelcomeOnBoardingPojo(R.string.header_3314, R.string.message_3315, R.raw.mt_onboarding_my_wifi_illustration);
                slides.clear();
                slides.add(forYouSlide);
                slides.add(networkSlide);
                slides.add(devicesSlide);
                slides.add(myWifiSlide);
                WelcomeOnBoardingAdapter welcomeOnBoardingAdapter = new WelcomeOnBoardingAdapter(slides);
                vpWelcomeSlides.setAdapter(welcomeOnBoardingAdapter);
                vpWelcomeSlides.setVisibility(View.VISIBLE);
                // Unregistering first keeps repeated refreshUI calls from stacking duplicate
                // page-change callbacks.
                vpWelcomeSlides.unregisterOnPageChangeCallback(onPageChangeCallback);
                vpWelcomeSlides.registerOnPageChangeCallback(onPageChangeCallback);
                // The empty tab configuration leaves the tabs without text, so the TabLayout acts
                // only as page dots that follow the pager.
                new TabLayoutMediator(tabLayout, vpWelcomeSlides,
                        true,
                        new TabLayoutMediator.TabConfigurationStrategy() {
                            @Override
                            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

                            }
                        }).attach();

                // Passes the close button to the shared accessibility helper with a 500 ms value.
                Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(welcomeCloseButton), null, 500L);
            } else {
                // In preview mode the pager is hidden and no longer reports page changes.
                vpWelcomeSlides.setVisibility(View.GONE);
                vpWelcomeSlides.unregisterOnPageChangeCallback(onPageChangeCallback);
            }

        } catch (Exception ex) {
            Timber.tag(TAG).e(ex, "refreshUI failed");
            exceptionWhilePainting = true;
        }
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
    }

    @Override
    public CardView getCardView() {
        return mCardView;
    }


    /**
     * The description joins the header, sub-header and CTA with no separators between them.
     * Position 1 gets only the click hint, while position 2 or higher also gets the scroll hint.
     */
    @Override
    public void setCardViewContentDescription(int position) {
        String cdText = tvPreviewCardHeader.getText().toString() + tvPreviewCardSubHeader.getText().toString() + tvPreviewCardCTA.getText().toString();
        if (position > 1) {
            cdText += " " + getString(R.string.cd_cards_hint_to_scroll);
        }
        cdText += " " + getString(R.string.cd_action_hint_to_click);
        mCardView.setContentDescription(cdText);
    }

    private ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            // The done button appears only on the last slide; with four slides that is position 3.
            if (position == slides.size() - 1)
                welcomeDoneButton.setVisibility(View.VISIBLE);
            else
                welcomeDoneButton.setVisibility(View.GONE);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };

    @Override
    public void onClick(View view) {
        // Close and done share one path: show the opt-in dialog unless push notifications were
        // already viewed, then remove the fragments up to and including the welcome one.
        switch (view.getId()) {
            case R.id.welcomeCloseButton:
            case R.id.welcomeDoneButton:
                // The opt-in dialog is skipped only when the stored preference equals "yes",
                // ignoring case; a missing value still shows it.
                if (!"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("push_notifications_viewed", App.activity))) {
                    mListener.showPushNotificationsOptInDialog();
                }
                removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_FOR_YOU_WELCOME_ON_BOARDING");
                break;
        }

    }
}
