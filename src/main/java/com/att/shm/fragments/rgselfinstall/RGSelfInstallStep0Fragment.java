/*
 * Runs a multi-page install wizard inside a ViewPager2 whose pages come from RgSelfInstallAdapter.
 * Its Next and Back handlers inspect the class of the current page and its neighbours to choose
 * the button label, progress, visibility of the top and bottom areas, and how to move between
 * pages. There are two progress styles: the WBB flow uses step bars plus a stepper that grows by a
 * fixed share per page, and other flows use a continuous bar with 1000 units per page. Two
 * ValueAnimator fields are shared by several methods, and each method replaces the update
 * listeners before starting them. A local broadcast receiver, registered in onResume and
 * unregistered in onPause, lets pages toggle Next or hide the bottom bar. A background status poll
 * sleeps, then queries the network service, and starts itself again while its result is false.
 */
package com.att.shm.fragments.rgselfinstall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.R;
import com.att.shm.adapters.RgSelfInstallAdapter;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomPageControlComponent;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class RGSelfInstallStep0Fragment extends RGSelfInstallBaseFragment {
    /**
     * Fixed value that showTopProgressBarStepper writes to the top stepper, whatever the per-page
     * increments had reached before.
     */
    private static final int SIGNAL_CHECK_FLOW_PROGRESS_STEPPER_VALUE = 60;
    private RgSelfInstallAdapter mFragmentAdapter;
    private OnFragmentInteractionListener mListener;
    /**
     * Shared by uIbackButtion, where it drives the rlSlide width, and by the Next handler, where
     * it fades rootView back in. Each user clears the old update listeners first, so only the most
     * recent listener acts on a frame.
     */
    private final ValueAnimator fadeAnimation = ValueAnimator.ofFloat(0.0f, 1.0f);
    /**
     * Fades rootView from 1 to 0. The listener attached by the Next handler or by fadeToActivation
     * switches the page when the value reaches exactly 0.
     */
    private final ValueAnimator transitionAnimation = ValueAnimator.ofFloat(1.0f, 0.0f);
    /**
     * Set to true only by handleBackButton on the first page, just before it hands back to the
     * activity. The rlBack handler and the other back paths reset it to false.
     */
    public boolean canExit = false;
    private ProgressBar pbStep1, pbStep2, pbStep3, pbStep4, pbRgInstallSteps;
    private ViewPager2 vpRGInstall;
    private TabLayout tabLayout;
    private CustomPageControlComponent customPageControlComponent;
    private View topView, llBottomActions, rlBack;
    private View ivClose;
    private ButtonComponent btnNext;
    private View rlContainer;
    private ProgressBar progressBar;
    private View rootView;
    private ImageView ivPlaceHolderImage;
    private TextView tvPlaceHolderHeader;
    private TextView tvPlaceHolderSubHeader;
    private View flPlaceHolderCardContainer;
    private LinearLayout pbAPIFeedback;
    private View rlSlide;
    /**
     * Width of rlSlide measured after the first layout in non-WBB flows. In the WBB flow it stays
     * 0, so uIbackButtion sizes the slide to 0 there.
     */
    private int originalWidth;
    /**
     * Most recent status poll. The Next handler checks it before starting another poll, so only
     * one poll it started runs at a time. Back navigation and onDetach cancel it.
     */
    private GetIonTStatus getIonTStatus;


    /**
     * Android re-creates fragments through a public no-argument constructor, so the card index
     * travels only through the arguments set in newInstance.
     */
    public RGSelfInstallStep0Fragment() {
    }

    /**
     * cardIndex is an index into the For You card list. Null leaves the fragment without arguments,
     * so no card id is read from that list and no preview card is filled.
     */
    public static RGSelfInstallStep0Fragment newInstance(Integer cardIndex) {
        RGSelfInstallStep0Fragment fragment = new RGSelfInstallStep0Fragment();
        if (cardIndex != null) {
            Bundle args = new Bundle();
            // Stored under "param1". onCreateView reads it both as the card list index and as the
            // value compared with -98.
            args.putInt("param1", cardIndex);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Animates the rlSlide width between 0 and originalWidth over 400 ms with an ease-out curve.
     * isShow grows the slide and false shrinks it.
     */
    private void uIbackButtion(boolean isShow) {
        fadeAnimation.setDuration(400);
        fadeAnimation.setInterpolator(InterpolatorProvider.easeOutQuart02());
        fadeAnimation.removeAllUpdateListeners();
        fadeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                try {
                    // The show case uses the animated value and the hide case uses its complement.
                    // Example: with originalWidth 300 and an animated value of 0.25, show gives 75
                    // px and hide gives 225 px.
                    float width = originalWidth * (isShow ? (float) (valueAnimator.getAnimatedValue()) : 1 - (float) (valueAnimator.getAnimatedValue()));
                    // Fresh params are built on every frame, keeping the current height and
                    // re-adding the top and bottom alignment to btnNext. The params created in the
                    // post-layout runnable carry no such rules.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (width), rlSlide.getHeight());
                    params.addRule(RelativeLayout.ALIGN_TOP, R.id.btnNext);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.btnNext);
                    rlSlide.setLayoutParams(params);
                } catch (Exception ignored) {
                }
            }
        });
        // The Next handler can leave a 200 ms start delay on this shared animator, so it is reset
        // here before this use.
        fadeAnimation.setStartDelay(0);
        // Showing is skipped when the width already equals originalWidth, so a fully visible back
        // control is not re-grown from zero. Hiding always animates.
        if (isShow && rlSlide.getLayoutParams().width != originalWidth) {
            fadeAnimation.start();
        } else if (!isShow) {
            fadeAnimation.start();
        }
        // rlBack is toggled at once rather than when the animation ends, so taps are ignored as
        // soon as shrinking begins.
        rlBack.setEnabled(isShow);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showBottom(boolean isShow) {
        // GONE removes the bottom actions from layout entirely, unlike the INVISIBLE used by the
        // broadcast receiver.
        llBottomActions.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_rg_self_install_step0, container, false);
        rlContainer = rootView.findViewById(R.id.rlContainer);
        flPlaceHolderCardContainer = rootView.findViewById(R.id.flPlaceHolderCardContainer);
        ivPlaceHolderImage = rootView.findViewById(R.id.ivPreviewCardImage);
        tvPlaceHolderHeader = rootView.findViewById(R.id.tvPreviewCardHeader);
        tvPlaceHolderSubHeader = rootView.findViewById(R.id.tvPreviewCardSubHeader);

        // The card id comes first from the shipment info when guest mode is on and that info
        // carries an id. Otherwise it comes from the For You card list at the argument index.
        if (AppSingleton.getInstance().isGuestModeOn &&
                AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                AppSingleton.getInstance().getShipmentDeliveryInfo().getCardId() != null) {
            setRGInstallCardId(AppSingleton.getInstance().getShipmentDeliveryInfo().getCardId());
        } else {
            // Bundle.getInt returns 0 for a missing key, but without arguments getArguments() is
            // null, so nothing is read. An index of -98 fails the >= 0 test, so no id is taken
            // from the list.
            if (getArguments() != null && getArguments().getInt("param1") >= 0 &&
                    AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
                // The index must be valid for the card list, because it is used directly in get().
                setRGInstallCardId(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(getArguments().getInt("param1")).getCardId());
            }
        }

        // Any stored index other than -98 fills the preview card. With -98, the preview container
        // keeps the visibility it has in the layout.
        if (getArguments() != null && getArguments().containsKey("param1") && getArguments().getInt("param1") != -98) {
            if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size() > 0) {
                ForYouCardInfo info = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(getArguments().getInt("param1"));
                if (info != null && StringUtils.isNotEmpty(info.getImageUrl()) && StringUtils.isNotEmpty(info.getImageUrl())) {
                    // Appending the card version as a query parameter gives each version a
                    // distinct URL, so Picasso treats a new version as a separate image request.
                    String url = info.getImageUrl() + "?version=" + info.getVersion();
                    Picasso.get().load(url).noFade().transform(Utility.Companion.getInstance().getTransformation(ivPlaceHolderImage)).into(ivPlaceHolderImage);
                    tvPlaceHolderHeader.setText(info.getHeader());
                    tvPlaceHolderSubHeader.setText(info.getMessage());
                    flPlaceHolderCardContainer.setVisibility(View.VISIBLE);
                } else {
                    // Without an image URL the preview is hidden. onResume then skips
                    // expandCollapse, because that method runs only while the preview is not GONE.
                    flPlaceHolderCardContainer.setVisibility(View.GONE);
                }
            }
        }


        vpRGInstall = rootView.findViewById(R.id.vpRGInstall);
        // Both calls keep the pager out of saved view state, so a re-created view does not get
        // back the page index from the earlier instance.
        vpRGInstall.setSaveEnabled(false);
        vpRGInstall.setSaveFromParentEnabled(false);
        customPageControlComponent = rootView.findViewById(R.id.customPageControlComponent);
        llBottomActions = rootView.findViewById(R.id.llBottomActions);
        rlBack = rootView.findViewById(R.id.ivBack);
        btnNext = rootView.findViewById(R.id.btnNext);
        pbAPIFeedback = rootView.findViewById(R.id.pbAPIFeedback);
        progressBar = rootView.findViewById(R.id.progressBarContinuous);
        pbRgInstallSteps = rootView.findViewById(R.id.pbRgInstallSteps);
        pbStep1 = rootView.findViewById(R.id.pbStep1);
        pbStep2 = rootView.findViewById(R.id.pbStep2);
        pbStep3 = rootView.findViewById(R.id.pbStep3);
        pbStep4 = rootView.findViewById(R.id.pbStep4);
        // The WBB flow shows the first three step bars and the top stepper, and hides both
        // continuous bars. Other flows show only the continuous bar. pbStep4 starts GONE in both
        // cases.
        if (isWBBFlow()) {
            pbStep1.setVisibility(View.VISIBLE);
            pbStep2.setVisibility(View.VISIBLE);
            pbStep3.setVisibility(View.VISIBLE);
            pbStep4.setVisibility(View.GONE);
            pbRgInstallSteps.setVisibility(View.VISIBLE);

            rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }else {
            pbStep1.setVisibility(View.GONE);
            pbStep2.setVisibility(View.GONE);
            pbStep3.setVisibility(View.GONE);
            pbStep4.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        topView = rootView.findViewById(R.id.rlTop);
        rlSlide = rootView.findViewById(R.id.rlSlide);
        ivClose = rootView.findViewById(R.id.customToolbarCloseButton);
        // The close button may be missing from the layout, so its click handler is attached only
        // when the view exists.
        if (ivClose != null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleInstallFlowExit(false);
                }
            });

        }

        tabLayout = customPageControlComponent.findViewById(R.id.tabLayout);
        // Posting defers the measurement until after layout, when getWidth() returns the real
        // width. Fixing the width in the params lets uIbackButtion compare the current width with
        // originalWidth.
        rlSlide.post(new Runnable() {
            @Override
            public void run() {
                if (!isWBBFlow()) {
                    originalWidth = rlSlide.getWidth();
                    rlSlide.setLayoutParams(new RelativeLayout.LayoutParams(originalWidth, rlSlide.getHeight()));
                }
            }
        });


        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created here rather than in onCreateView. refreshUI and onPageSelected
        // read it, and both run after this point in the lifecycle.
        mFragmentAdapter = new RgSelfInstallAdapter(this);
        if (isWBBFlow()) {
            // WBB start state: step 3, and step 4 in a swap, are cleared, while step 2 animates
            // from 0 to 100 over 200 ms.
            pbStep3.setProgress(0);
            if (isThisRGSwap()) {
                pbStep4.setProgress(0);
            }
            ProgressBarAnimation anim = new ProgressBarAnimation(pbStep2, 0, 100);
            anim.setDuration(200);
            pbStep2.startAnimation(anim);
        }else{
            if(progressBar != null) {
                // One page is worth 1000 units, and the first page is already filled. Example: 5
                // pages give a max of 5000 with progress 1000. Next then targets (index + 2) ×
                // 1000, and Back targets index × 1000.
                progressBar.setMax(mFragmentAdapter.getItemCount() * 1000);
                progressBar.setProgress(1000);
            }
        }
        vpRGInstall.setAdapter(mFragmentAdapter);
        vpRGInstall.registerOnPageChangeCallback(onPageChangeCallback);
        // Button-driven navigation is wired only in new-box or WBB flows. Other flows hide the top
        // view and rely on swiping with the tab dots.
        if (isNewBox() || isWBBFlow()) {
            // Non-WBB flows whose card is neither the 620 swap card nor the 320_9 Ethernet card
            // start with cta_5217. Every other case starts with cta_60.
            if (!isWBBFlow() && !Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId()) && !Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
                btnNext.setText(R.string.cta_5217);
            } else {
                btnNext.setText(R.string.cta_60);
            }
            // At most one neighbour page on each side is kept alive. With fewer than two pages the
            // item count itself is passed.
            vpRGInstall.setOffscreenPageLimit(mFragmentAdapter.getItemCount() > 1 ? 1 : mFragmentAdapter.getItemCount());
            llBottomActions.setVisibility(View.VISIBLE);
            rlBack.setVisibility(View.VISIBLE);
            rlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A running poll is cancelled when the user goes back. onPostExecute enables
                    // Next only when the poll was not cancelled, so a late result cannot affect
                    // the page the user returned to.
                    if (getIonTStatus != null && getIonTStatus.getStatus() == AsynCallable.Status.RUNNING) {
                        getIonTStatus.cancel();
                    }
                    btnNext.setEnabled(true);
                    topView.setVisibility(View.VISIBLE);
                    llBottomActions.setVisibility(View.VISIBLE);
                    if (isWBBFlow()) {
                        pbStep3.setProgress(0);
                        pbStep2.setProgress(100);
                        // One stepper share is 100 / (pageCount − 1) in integer division. Example:
                        // with 6 pages the share is 20, so progress 60 drops to 40.
                        int newProgress = pbRgInstallSteps.getProgress() - (100 /(mFragmentAdapter.getItemCount()-1));
                        pbRgInstallSteps.setProgress(newProgress);
                    } else {
                        // Page index i shows (i + 1) × 1000, so stepping back animates to i ×
                        // 1000. Example: at index 3 the bar goes from 4000 to 3000.
                        ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, progressBar.getProgress(), vpRGInstall.getCurrentItem() * 1000);
                        anim.setDuration(200);
                        progressBar.startAnimation(anim);
                    }
                    // Only the class of the fragment the adapter returns for this position is
                    // examined, and it selects the back behaviour.
                    Fragment fragment = ((RgSelfInstallAdapter) (vpRGInstall.getAdapter())).createFragment(vpRGInstall.getCurrentItem());
                    if (fragment instanceof RGSelfInstallLandingFragment) {
                        // From the landing page, Back leaves the wizard through the activity
                        // instead of changing pages.
                        App.activity.onBackPressed();
                    } else if (Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId()) || Utility.Companion.getInstance().is320_9_ETHERNET_Card() || (!(fragment instanceof RGSelfInstallStep1OOBE) && !(fragment instanceof RGSelfInstallQRCodeScanFragment))) {
                        // Returning to the activation page hides the top area and the back
                        // control, and picks the label from isVoipIncluded.
                        if (vpRGInstall.getCurrentItem() > 0 && ((RgSelfInstallAdapter) (vpRGInstall.getAdapter())).createFragment(vpRGInstall.getCurrentItem() - 1) instanceof RGSelfInstallActivationFragmentOOBE) {
                            topView.setVisibility(View.GONE);
                            uIbackButtion(false);
                            btnNext.setText(isVoipIncluded() ? R.string.cta_5224 : R.string.cta_60);

                        } else if (fragment instanceof RGSelfInstallStep3WBBFragment) {
                            btnNext.setText(R.string.cta_60);
                        } else if (App.activity != null && (fragment instanceof RGSelfInstallPlacementIntro || fragment instanceof RGSelfInstallWBBPlaceNewAllFiHubFragment)) {
                            // Returning here skips the canExit reset and the page change, so the
                            // activity alone handles this back press.
                            App.activity.onBackPressed();

                            return;
                        } else {
                            btnNext.setText(R.string.cta_60);
                        }
                    } else {
                        // On a QR-scan or step 1 page, outside the 620 swap and 320_9 Ethernet
                        // cards, Back shrinks the back control and restores the initial cta_5217
                        // label.
                        uIbackButtion(false);

                        btnNext.setText(R.string.cta_5217);
                    }
                    canExit = false;
                    // Moves one page back over 400 ms, clamped at page 0.
                    Utility.Companion.getInstance().setCurrentItem(vpRGInstall, vpRGInstall.getCurrentItem() > 0 ? vpRGInstall.getCurrentItem() - 1 : 0, 400, InterpolatorProvider.easeOutQuart02(), -1);
                    // In a WBB swap, leaving step 3 restores the step bars so step 4 is empty and
                    // steps 2 and 3 are full.
                    if (isWBBFlow() && isThisRGSwap() && fragment instanceof RGSelfInstallStep3WBBFragment) {
                        pbStep4.setProgress(0);
                        pbStep3.setProgress(100);
                        pbStep2.setProgress(100);
                    }
                }
            });
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A shipment with no record turns Next into a support call, and nothing else
                    // in the handler runs. onViewCreated also relabels the button for this case.
                    if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getNoRecord()) {
                        Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
                        return;
                    }
                    if (!isWBBFlow()) {
                        // The continuous bar is advanced before the page changes. Example: at
                        // index 1 it animates to 3000, filling the third page's share.
                        ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, progressBar.getProgress(), (vpRGInstall.getCurrentItem() + 2) * 1000);
                        anim.setDuration(200);
                        progressBar.startAnimation(anim);
                    }
                    RgSelfInstallAdapter adapter = (RgSelfInstallAdapter) (vpRGInstall.getAdapter());
                    Fragment fragment = adapter.createFragment(vpRGInstall.getCurrentItem());
                    // The label, enabled state and top view are reset on every click, and the
                    // branches below override them for particular pages.
                    btnNext.setText(R.string.cta_60);
                    btnNext.setEnabled(true);
                    topView.setVisibility(View.VISIBLE);
                    // The bottom actions are hidden when the next page is the guest-mode success
                    // page.
                    if (adapter.getItemCount() > vpRGInstall.getCurrentItem() + 1 && adapter.createFragment(vpRGInstall.getCurrentItem() + 1) instanceof GuestModeWbbSuccessFragment) {
                        llBottomActions.setVisibility(View.GONE);
                    } else {
                        llBottomActions.setVisibility(View.VISIBLE);
                    }
                    if (!isWBBFlow()) {
                        // In non-WBB flows, Next shows the back control. uIbackButtion skips the
                        // animation when the control is already full width.
                        uIbackButtion(true);
                    }
                    if (fragment instanceof RGSelfInstallLandingFragment) {
                        // The audit suffix depends on whether the card is the 620 swap card. The
                        // tag prefix is "guestMode_" plus the mapped model in guest mode, or
                        // "foryou_" plus the card id otherwise.
                        String actionType = (Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId()) ? "_LetsBegin" : "_GetConnected");
                        if (AppSingleton.getInstance().isGuestModeOn) {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + actionType, "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? (AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) : "", "");
                        } else {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + actionType, "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? (AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) : "", getAuditTagType());
                        }
                    } else if (fragment instanceof GuestModeWbbSuccessFragment) {
                        if (!isVoipIncluded()) {
                            llBottomActions.setVisibility(View.GONE);
                        }
                    } else {
                        // When the next page is the DSL migrator page, the top area and the back
                        // control are hidden but Next stays visible.
                        if (adapter.getItemCount() > vpRGInstall.getCurrentItem() + 1 && adapter.createFragment(vpRGInstall.getCurrentItem() + 1) instanceof RGSelfInstallDSLMigratorFragment) {
                            topView.setVisibility(View.GONE);
                            llBottomActions.setVisibility(View.VISIBLE);
                            rlBack.setVisibility(View.GONE);
                        } else if (Utility.Companion.getInstance().is320_9_ETHERNET_Card() && fragment instanceof RGSelfInstallStepWaitOOBE) {
                            llBottomActions.setVisibility(View.GONE);
                        } else if (fragment instanceof RGSelfInstallStep4CheckOOBE || fragment instanceof RGSelfInstallStep4OOBE) {
                            // Step 4 check pages hide the bottom bar. Either step 4 page also
                            // hides both bars when the success page follows.
                            if (fragment instanceof RGSelfInstallStep4CheckOOBE) {
                                llBottomActions.setVisibility(View.GONE);
                            }
                            if (adapter.getItemCount() > vpRGInstall.getCurrentItem() + 1 && adapter.createFragment(vpRGInstall.getCurrentItem() + 1) instanceof GuestModeWbbSuccessFragment) {
                                topView.setVisibility(View.GONE);
                                llBottomActions.setVisibility(View.GONE);
                            }
                        } else if (fragment instanceof RGSelfInstallActivationFragmentOOBE || fragment instanceof RGSelfInstallSignalCheckWBBFragment ) {
                            fadeAnimation.setDuration(200);
                            fadeAnimation.setInterpolator(InterpolatorProvider.getLinear());
                            fadeAnimation.removeAllUpdateListeners();
                            fadeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    rootView.setAlpha((float) valueAnimator.getAnimatedValue());
                                }
                            });


                            transitionAnimation.setDuration(200);
                            transitionAnimation.setInterpolator(InterpolatorProvider.getLinear());
                            transitionAnimation.removeAllUpdateListeners();
                            transitionAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    rootView.setAlpha((float) valueAnimator.getAnimatedValue());
                                    // With a linear 1-to-0 animation, the final frame yields
                                    // exactly 0.0f, so this block runs once at the end of the
                                    // fade.
                                    if ((float) valueAnimator.getAnimatedValue() == 0.0f) {
                                        if (adapter.getItemCount() > vpRGInstall.getCurrentItem() + 1 && adapter.createFragment(vpRGInstall.getCurrentItem() + 1) instanceof GuestModeWbbSuccessFragment) {
                                            topView.setVisibility(View.GONE);
                                            llBottomActions.setVisibility(View.GONE);
                                        } else {
                                            // The back control gets its full width and alignment
                                            // back, and is enabled again, for the page after the
                                            // fade.
                                            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) rlSlide.getLayoutParams());
                                            params.addRule(RelativeLayout.ALIGN_TOP, R.id.btnNext);
                                            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.btnNext);
                                            params.width = originalWidth;
                                            rlSlide.setLayoutParams(params);
                                            rlBack.setEnabled(true);
                                            llBottomActions.setVisibility(View.VISIBLE);
                                            topView.setVisibility(View.VISIBLE);
                                        }
                                        try {
                                            // An out-of-range next page falls into the catch,
                                            // which hides both bars instead of moving.
                                            vpRGInstall.setCurrentItem(vpRGInstall.getCurrentItem() + 1, false);
                                        } catch (IndexOutOfBoundsException ex) {
                                            topView.setVisibility(View.GONE);
                                            llBottomActions.setVisibility(View.GONE);
                                        }
                                        // Alpha snaps back to 1 here. The delayed fadeAnimation
                                        // then starts at about the same moment and drives alpha
                                        // from 0 back to 1, for roughly 400 ms in total.
                                        rootView.setAlpha(1.0f);
                                    }
                                }
                            });

                            transitionAnimation.start();
                            // This start delay stays on the shared animator until uIbackButtion
                            // resets it to 0.
                            fadeAnimation.setStartDelay(200);
                            fadeAnimation.start();
                            return;
                        }
                    }
                    // The catch below advances one page only while a next page exists.
                    try {
                        // Looks two pages ahead. If the success page is two ahead and the next
                        // page is activation, the view fades to it. Otherwise the continuous bar
                        // fills to its max and the pager moves one page.
                        if (!isWBBFlow() && adapter.getItemCount() > vpRGInstall.getCurrentItem() + 2 && adapter.createFragment(vpRGInstall.getCurrentItem() + 2) instanceof GuestModeWbbSuccessFragment) {
                            if (adapter.createFragment(vpRGInstall.getCurrentItem() + 1) instanceof RGSelfInstallActivationFragmentOOBE) {
                                fadeToActivation();
                            } else {
                                ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, progressBar.getProgress(), progressBar.getMax());
                                anim.setDuration(200);
                                progressBar.startAnimation(anim);

                                Utility.Companion.getInstance().setCurrentItem(vpRGInstall, vpRGInstall.getCurrentItem() + 1, 400, InterpolatorProvider.easeOutQuart02(), -1);

                            }
                        } else if(!isWBBFlow() && adapter.getItemCount() > vpRGInstall.getCurrentItem() + 2 && adapter.createFragment(vpRGInstall.getCurrentItem() + 2) instanceof RGSelfInstallActivationFragmentOOBE){
                            Utility.Companion.getInstance().setCurrentItem(vpRGInstall, vpRGInstall.getCurrentItem() + 1, 400, InterpolatorProvider.easeOutQuart02(), -1);
                            // A poll starts only when the model contains "BGW320", the shipment
                            // still requires activation and no poll is active, meaning none exists
                            // or the last one is finished or cancelled. Next stays disabled until
                            // the poll result arrives.
                            if (getRGModel().contains("BGW320") && AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().isiONTActivationRequired() && (getIonTStatus == null || getIonTStatus.getStatus() == AsynCallable.Status.FINISHED || getIonTStatus.isCancelled())) {
                                btnNext.setEnabled(false);

                                getIonTStatus = new GetIonTStatus();
                                ArrayList<String> listRgSerials = AppSingleton.getInstance().getShipmentDeliveryInfo().getRGSerialList();
                                if (listRgSerials != null && listRgSerials.size() > 0) {
                                    // The poll reads installData. The first serial is stored under
                                    // "rgSerial", and an empty or null list leaves any earlier
                                    // value in place.
                                    installData.putString("rgSerial", listRgSerials.get(0));
                                }
                                new ExecutorTask().executeOnExecutor(getIonTStatus, installData);
                            } else {
                                // Non-WBB swaps of models other than BGW320 skip the poll and only
                                // send an audit tag.
                                if (!isWBBFlow() && isThisRGSwap() && !getRGModel().contains("BGW320")) {
                                    String auditTagTitle = "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_PlugYourNewPowerSupplyInNext";
                                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), auditTagTitle, "", "", getAuditTagType());

                                }

                            }
                            btnNext.setText(R.string.cta_3424);
                            // The label was just set to cta_3424, so the text test always matches.
                            // Any of the six listed card ids therefore re-enables Next and shows
                            // the back control, even when a poll had just disabled Next.
                            if ("320_2_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_1_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_4_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_5_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) || "320_6_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) || "320_8_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) && btnNext.getText().toString().equalsIgnoreCase(getString(R.string.cta_3424))) {
                                btnNext.setEnabled(true);
                                uIbackButtion(true);
                            }
                        }else {

                            // In non-WBB flows, a next page that is activation is reached through
                            // the fade. Any other page uses the animated page move.
                            if (!isWBBFlow() && adapter.getItemCount() > vpRGInstall.getCurrentItem() + 1 && adapter.createFragment(vpRGInstall.getCurrentItem()+1) instanceof RGSelfInstallActivationFragmentOOBE){
                                fadeToActivation();

                            }else{
                                // Before the QR-scan page, both the top area and the bottom area
                                // are hidden.
                                if(adapter.getItemCount() > vpRGInstall.getCurrentItem() + 1 && adapter.createFragment(vpRGInstall.getCurrentItem()+1) instanceof RGSelfInstallQRCodeScanFragment){
                                    topView.setVisibility(View.GONE);
                                    llBottomActions.setVisibility(View.GONE);
                                }
                                Utility.Companion.getInstance().setCurrentItem(vpRGInstall, vpRGInstall.getCurrentItem() + 1, 400, InterpolatorProvider.easeOutQuart02(), -1);
                            }
                        }

                        // From here on, adjustments depend on the page being left. For the 320_9
                        // Ethernet card only the step 2 extra page is handled.
                        if (Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
                            if (fragment instanceof RGSelfInstallStep2ExtraOOBE) {
                                btnNext.setText(R.string.cta_3424);
                                showTopProgressBarStepper();
                            }
                        }
                        else if (fragment instanceof RGSelfInstallPlacementSteps3 ||
                                fragment instanceof RGSelfInstallWBBUnplugPowerFragment ||
                                fragment instanceof RGSelfInstallStep3OOBE) {
                            if (fragment instanceof RGSelfInstallPlacementSteps3 || fragment instanceof RGSelfInstallWBBUnplugPowerFragment) {
                                // Swaps get cta_3424 and other installs get cta_5713.
                                btnNext.setText(isThisRGSwap() ? R.string.cta_3424 : R.string.cta_5713);
                            }
                            showTopProgressBarStepper();
                        } else if (fragment instanceof RGSelfInstallStep3WBBFragment || fragment instanceof RGSelfInstallStepWaitOOBE) {

                            showTopProgressBarStepper();
                            // Step 3 WBB always hides the bottom bar. The wait page hides it only
                            // when activation follows.
                            if (!(fragment instanceof RGSelfInstallStepWaitOOBE) || adapter.createFragment(vpRGInstall.getCurrentItem() + 1) instanceof RGSelfInstallActivationFragmentOOBE) {
                                llBottomActions.setVisibility(View.GONE);
                            }
                            if (isWBBFlow()) {
                                // The tag uses the guest-mode prefix with the mapped model, or
                                // "foryou_" with the card id, and a fixed suffix.
                                String auditTagTitle = AppSingleton.getInstance().isGuestModeOn ? "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_PlugThePowerSupply_RunSignalCheck" : "foryou_" + getRGInstallCardId() + "_PlugThePowerSupply_RunSignalCheck";
                                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), auditTagTitle, "", "", "");
                            }
                        } else if(fragment instanceof RGSelfInstallSignalCheckWBBFragment && AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !AppSingleton.getInstance().getShipmentDeliveryInfo().isDSLMigrator()){
                            showTopProgressBarStepper();
                            llBottomActions.setVisibility(View.GONE);
                        }else if (fragment instanceof RGSelfInstallDSLMigratorFragment) {
                            topView.setVisibility(View.GONE);
                            llBottomActions.setVisibility(View.GONE);
                        }
                        if (isWBBFlow()) {
                            // Each Next adds one share of 100 / (pageCount − 1) to the stepper. If
                            // showTopProgressBarStepper ran earlier in this click, the increment
                            // starts from 60. Example: with 6 pages the bar animates from 60 to
                            // 80.
                            int newProgress = pbRgInstallSteps.getProgress() + (100 /(mFragmentAdapter.getItemCount()-1));
                            ProgressBarAnimation anim = new ProgressBarAnimation(pbRgInstallSteps, pbRgInstallSteps.getProgress(), newProgress);
                            anim.setDuration(200);
                            pbRgInstallSteps.startAnimation(anim);
                            // A swap hides the bottom bar after step 3. Non-swap flows send one
                            // audit tag for each placement tip page left.
                            if (isThisRGSwap()) {
                                if (fragment instanceof RGSelfInstallStep3WBBFragment) {
                                    llBottomActions.setVisibility(View.GONE);
                                }
                            } else {
                                if (fragment instanceof RGSelfInstallPlacementIntro) {
                                    if (AppSingleton.getInstance().isGuestModeOn) {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_AlignmentTip_Next", "", "", "");
                                    } else {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_AlignmentTip_Next", "", "", "");
                                    }
                                } else if (fragment instanceof RGSelfInstallPlacementSteps1) {
                                    if (AppSingleton.getInstance().isGuestModeOn) {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_HighestFloorTip_Next", "", "", "");
                                    } else {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_HighestFloorTip_Next", "", "", "");
                                    }
                                } else if (fragment instanceof RGSelfInstallPlacementSteps2) {
                                    if (AppSingleton.getInstance().isGuestModeOn) {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_DirectionalTip_Next", "", "", "");
                                    } else {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_DirectionalTip_Next", "", "", "");
                                    }
                                } else if (fragment instanceof RGSelfInstallPlacementSteps3) {
                                    if (AppSingleton.getInstance().isGuestModeOn) {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_WindowTip_Next", "", "", "");
                                    } else {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_WindowTip_Next", "", "", "");
                                    }
                                }
                            }
                        }
                    } catch (IndexOutOfBoundsException ex) {
                        // Runs when a lookup above throws. It still advances one page when one
                        // remains.
                        if (vpRGInstall.getCurrentItem() + 1 < adapter.getItemCount()) {
                            Utility.Companion.getInstance().setCurrentItem(vpRGInstall, vpRGInstall.getCurrentItem() + 1, 400, InterpolatorProvider.easeOutQuart02(), -1);
                        }
                    }
                }
            });

            // Building this object installs it as rootView's accessibility delegate. Every
            // matching event posts a new task that runs 3500 ms later.
            new OnAccessibilityIntercept(rootView) {

                @Override
                public void run() {

                    // A Handler built with no Looper uses the calling thread's Looper. Here that
                    // is the main thread, since delegate callbacks arrive there.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Looks up tvHeader in the view of the fragment the adapter
                                // returns. Any failure, such as a null view, is swallowed, so the
                                // delayed task never throws.
                                View content = ((RgSelfInstallAdapter) (vpRGInstall.getAdapter())).createFragment(vpRGInstall.getCurrentItem()).getView().findViewById(R.id.tvHeader);
                                if (content != null && !content.hasFocus()) {
                                    content.setFocusable(true);
                                    // Moves accessibility focus to the page header and announces
                                    // its content description, only when the header does not
                                    // already have focus.
                                    content.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                                    content.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                                    content.announceForAccessibility(content.getContentDescription());
                                }
                                // After each attempt, the close button is marked important for
                                // accessibility.
                                ivClose.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                            } catch (Exception ex) {
                            }
                        }
                    }, 3500);
                }
            };
        } else {
            // Flows that are neither new-box nor WBB hide the top area and have no Next or Back
            // wiring.
            topView.setVisibility(View.GONE);
        }
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getNoRecord()) {
            // A no-record shipment hides the feedback area and the close button, and relabels Next
            // to match the support-call branch in the click handler.
            pbAPIFeedback.setVisibility(View.GONE);
            btnNext.setText(getString(R.string.cta_218));
            ivClose.setVisibility(View.GONE);
        }


    }

    private void showTopProgressBarStepper() {
        // Shows the top area and jumps the stepper to 60. The Next handler may then add one more
        // share in the same click.
        topView.setVisibility(View.VISIBLE);
        pbRgInstallSteps.setProgress(SIGNAL_CHECK_FLOW_PROGRESS_STEPPER_VALUE);
    }

    /**
     * Fades rootView to 0 over 200 ms, then switches to the next page without smooth scrolling and
     * restores alpha at once, with no fade-in. It also shrinks the back control and hides the
     * bottom bar.
     */
    private void fadeToActivation() {

        transitionAnimation.setDuration(200);
        transitionAnimation.setInterpolator(InterpolatorProvider.getLinear());
        transitionAnimation.removeAllUpdateListeners();
        transitionAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                rootView.setAlpha((float) valueAnimator.getAnimatedValue());
                if ((float) valueAnimator.getAnimatedValue() == 0.0f) {
                    uIbackButtion(false);
                    btnNext.setText(isVoipIncluded() ? R.string.cta_5224 : R.string.cta_60);
                    llBottomActions.setVisibility(View.GONE);
                    vpRGInstall.setCurrentItem(vpRGInstall.getCurrentItem() + 1, false);
                    rootView.setAlpha(1.0f);
                }
            }
        });
        transitionAnimation.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver acts only while the fragment is
        // resumed.
        LocalBroadcastManager.getInstance(App.activity).unregisterReceiver(broadcastReceiverCallbacks);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered with App.activity as the context, and only for this single action. refreshUI
        // runs on every resume to rebuild the tab mediator.
        LocalBroadcastManager.getInstance(App.activity).registerReceiver(broadcastReceiverCallbacks, new IntentFilter("com.att.shm.rgInstall.wifiname"));
        refreshUI();
        if (flPlaceHolderCardContainer.getVisibility() != View.GONE) {
            expandCollapse(true);
        }
    }

    /**
     * Runs a one-time cross-fade, guarded by the base-class animation flag. The preview card fades
     * out over 200 ms, then the wizard content fades in. Later calls just show the content. Only
     * true is passed here, so the branch that hides the content never runs from onResume.
     */
    private void expandCollapse(boolean isExpanded) {
        if (!isAnimationStarted()) {
            startFading(topView, 0.0f, 1.0f);
            startFading(llBottomActions, 0.0f, 1.0f);
            loadButtonAnimation(llBottomActions);

            flPlaceHolderCardContainer.setVisibility(View.VISIBLE);
            rlContainer.setVisibility(View.VISIBLE);

            flPlaceHolderCardContainer.setAlpha(1f);
            rlContainer.setAlpha(0f);
            ObjectAnimator animator = ObjectAnimator.ofFloat(flPlaceHolderCardContainer, "alpha", 1f, 0f);

            animator.setDuration(200);
            animator.start();
            // The listener is added after start() on the same thread, before any frame runs, so
            // its end callback still fires.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // stuff after animation ended
                    if (isExpanded) {
                        flPlaceHolderCardContainer.setVisibility(View.GONE);
                        startFading(rlContainer, 0f, 1f);
                    } else {
                        rlContainer.setVisibility(View.GONE);
                    }
                }
            });
            // The flag is set before the animation ends, so a resume during the fade goes straight
            // to the else branch.
            setAnimationStarted(true);
        } else {
            flPlaceHolderCardContainer.setVisibility(View.GONE);
            rlContainer.setVisibility(View.VISIBLE);
            rlContainer.setAlpha(1f);
        }
    }

    /**
     * A non-null drawable overlays the top view and detaches the close handler. Null removes the
     * overlay and installs a new close handler.
     */
    public void maskView(Drawable drawable) {
        if (drawable == null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    handleInstallFlowExit(false);
                }
            });
        } else {
            ivClose.setOnClickListener(null);
        }
        topView.setForeground(drawable);
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        // Toolbar settings sent to the host on each return from the back stack. mListener is set
        // only between onAttach and onDetach.
        BarSettings settings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0")
                .build();
        mListener.onFragmentInteraction(settings);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener. Any other host fails right away
        // in onAttach.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        if (vpRGInstall != null) {
            // The callback is unregistered here because it was registered in onViewCreated.
            vpRGInstall.unregisterOnPageChangeCallback(onPageChangeCallback);
        }
        // A cancelled status poll schedules no further poll.
        if (getIonTStatus != null) {
            getIonTStatus.cancel();
        }
    }

    public void handleBackButton() {
        // On the first page, Back leaves the wizard and sets canExit so the caller can tell the
        // activity is exiting.
        if (vpRGInstall.getCurrentItem() == 0 && App.activity != null) {
            canExit = true;
            App.activity.onBackPressed();
            return;
        }

        // On activation, success, activation-complete, DSL-migrator and signal-check pages, Back
        // only clears canExit and stays on the page.
        if (!((((RgSelfInstallAdapter) (vpRGInstall.getAdapter())).createFragment(vpRGInstall.getCurrentItem()) instanceof RGSelfInstallActivationFragmentOOBE) ||
                (((RgSelfInstallAdapter) (vpRGInstall.getAdapter())).createFragment(vpRGInstall.getCurrentItem()) instanceof GuestModeWbbSuccessFragment) ||
                (((RgSelfInstallAdapter) (vpRGInstall.getAdapter())).createFragment(vpRGInstall.getCurrentItem()) instanceof RGSelfInstallActivationComplete) ||
                (((RgSelfInstallAdapter) (vpRGInstall.getAdapter())).createFragment(vpRGInstall.getCurrentItem()) instanceof RGSelfInstallDSLMigratorFragment) ||
                ((((RgSelfInstallAdapter) (vpRGInstall.getAdapter())).createFragment(vpRGInstall.getCurrentItem()) instanceof RGSelfInstallSignalCheckWBBFragment)) )) {
            if (llBottomActions.getVisibility() == View.VISIBLE) {
                // With the bottom bar visible, Back reuses the rlBack handler so the progress and
                // label updates apply. Otherwise the pager moves back without those updates.
                rlBack.callOnClick();
                return;
            }
            canExit = false;
            vpRGInstall.setCurrentItem(vpRGInstall.getCurrentItem() > 0 ? vpRGInstall.getCurrentItem() - 1 : 0);
        } else {
            canExit = false;
        }
    }

    public Fragment getCurrentAdapterFragment() {
        // Returns whatever the adapter yields for the current position.
        return ((RgSelfInstallAdapter) (vpRGInstall.getAdapter())).createFragment(vpRGInstall.getCurrentItem());
    }

    /**
     * Links tabLayout to the pager. It is rebuilt by refreshUI on every resume.
     */
    private TabLayoutMediator mediator;

    /**
     * A new mediator is built on each resume, after the previous one is detached. The page dots
     * are attached only in flows that are neither new-box nor WBB, and not on the last page.
     */
    private void refreshUI() {
        if (mediator != null)
            mediator.detach();
        mediator = new TabLayoutMediator(tabLayout, vpRGInstall, true,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                    }
                });
        if (vpRGInstall.getCurrentItem() != mFragmentAdapter.getItemCount() - 1 && !isNewBox() && !isWBBFlow()) {
            mediator.attach();
            return;
        }
        // On the last page, or in new-box or WBB flows, the freshly built mediator is left
        // unattached, so the dots do not follow the pager.
        mediator.detach();
    }

    private final BroadcastReceiver broadcastReceiverCallbacks = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            // Each of the two extras is handled on its own, so a single broadcast can both toggle
            // Next and hide the bottom bar.
            if ("com.att.shm.rgInstall.wifiname".equalsIgnoreCase(action)) {
                if (intent.hasExtra("CTA_ACTION_ENABLEOOBE_NEXT")) {
                    // hasExtra was true, so getExtras() is non-null here. The extra is removed
                    // afterwards so the same Intent object does not apply it twice.
                    boolean isEnabled = intent.getExtras().getBoolean("CTA_ACTION_ENABLEOOBE_NEXT", false);
                    btnNext.setEnabled(isEnabled);
                    intent.removeExtra("CTA_ACTION_ENABLEOOBE_NEXT");
                }
                if (intent.hasExtra("CTA_ACTION_REMOVEBUTTON")) {

                    App.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            boolean isEnabled = intent.getBooleanExtra("CTA_ACTION_REMOVEBUTTON", false);
                            // true makes the bottom bar INVISIBLE, which keeps its space, and
                            // false shows it again.
                            llBottomActions.setVisibility(isEnabled ? View.INVISIBLE : View.VISIBLE);
                            intent.removeExtra("CTA_ACTION_REMOVEBUTTON");
                        }

                    });
                }
            }
        }
    };

    /**
     * Lets other code press Next. It returns false before onViewCreated runs and in flows where no
     * Next listener is set, that is, neither new-box nor WBB.
     */
    public boolean callNext(Bundle data) {
        if (btnNext != null && btnNext.hasOnClickListeners()) {
            btnNext.callOnClick();
            return true;
        }
        return false;
    }

    private ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            // On the last page and in new-box or WBB flows, the dots are hidden and swiping is
            // disabled, so pages change only through the buttons.
            if (position == mFragmentAdapter.getItemCount() - 1 || isNewBox() || isWBBFlow()) {
                tabLayout.setVisibility(View.GONE);
                vpRGInstall.setUserInputEnabled(false);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                vpRGInstall.setUserInputEnabled(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };


    /**
     * Accessibility delegate that calls run() for selected child events. The subclass supplies the
     * action.
     */
    public abstract class OnAccessibilityIntercept extends View.AccessibilityDelegate implements Runnable {
        private final View rootView;

        public OnAccessibilityIntercept(final View _rootView) {
            super();
            this.rootView = _rootView;
            this.rootView.setAccessibilityDelegate(this);
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(final ViewGroup host, final View child, final AccessibilityEvent event) {
            // Because && binds tighter than ||, ProgressBar content-change events and all scroll
            // events trigger run().
            if (event != null && event.getClassName().toString().contains("ProgressBar")
                    && event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
                    || event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
                run();
            }
            // The event is always passed on to the default handling, whether or not run() was
            // triggered.
            return super.onRequestSendAccessibilityEvent(host, child, event);
        }
    }

    /**
     * Background status check. It returns false when cancelled before starting, when given no
     * bundles, or on any exception. onPostExecute reports the result and may start another check.
     */
    private class GetIonTStatus extends AsynCallable<Bundle, Boolean> {
        @Override
        protected Boolean doInBackground(Bundle... bundles) {
            Timber.tag(this.getClass().getSimpleName()).d("GetIonTStatus() on doInBackground.");
            boolean status = false;
            try {
                if (!isCancelled() && bundles != null) {
                    if (bundles.length == 0) {
                        return status;
                    }
                    // Waits 60 s before each query. An InterruptedException during the wait is
                    // caught by the generic handler, and the result is false.
                    Thread.sleep(60000);
                    // Queries with the first bundle, the shared installData that holds "rgSerial",
                    // and the guest-mode flag.
                    status = AppSingleton.getInstance().getNetworkService().getIOntStatus(bundles[0], AppSingleton.getInstance().isGuestModeOn);
                }
            } catch (NewCoBadResponseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            Timber.tag(this.getClass().getSimpleName()).d("GetIonTStatus() on onPostExecute.");
            if (AppSingleton.getInstance().isGuestModeOn) {
                // Print Audit values for Guest Mode.
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + (status ? "_iONTReady" : "_iONTNotReady"), "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? (AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) : "", isThisRGSwap() ? "iONT Swap" : "iONT");
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + (status ? "_iONTReady" : "_iONTNotReady"), "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? (AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) : "", isThisRGSwap() ? "iONT Swap" : "iONT");
            }

            // Next is enabled or disabled from the result only when the poll was not cancelled and
            // the fragment is visible.
            if (!isCancelled() && isVisible()) {
                btnNext.setEnabled(status);
            }
            // Clearing the activation-required flags on success makes the Next handler's poll
            // condition false afterwards, so no further poll starts from there.
            if (status) {
                // Making card flag false so that updated value will reflect
                if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
                    for (ForYouCardInfo info : AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList()) {
                        // Only need to update for BGW320 in New RG flow.
                        if (info.getCardId().contains("NEW_BOX") && getRGModel().contains("BGW320")) {
                            info.getConfig().getExtras().setiONTActivationRequired(false);
                            break;
                        }
                    }
                }
                // Update Rest API response as well

                if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null) {
                    AppSingleton.getInstance().getShipmentDeliveryInfo().setiONTActivationRequired(false);
                }
            }
            // On failure it polls again with the same installData, adding another 60 s wait. The
            // chain stops on success, on cancellation, or when the network service or its auth
            // info is missing.
            if (!isCancelled() && !status && AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
                getIonTStatus = new GetIonTStatus();
                new ExecutorTask().executeOnExecutor(getIonTStatus, installData);
            }
        }


    }

    /**
     * Sets progress linearly between two values. Example: from 1000 to 3000 at an interpolated
     * time of 0.5 gives 2000. The cast truncates fractions.
     */
    public class ProgressBarAnimation extends Animation {
        private ProgressBar progressBar;
        private float from;
        private float to;

        public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
            super();
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
        }

    }


}
