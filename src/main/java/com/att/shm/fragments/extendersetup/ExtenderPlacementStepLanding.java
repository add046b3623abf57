/*
 * Runs a seven-page extender placement wizard inside a ViewPager2 that the user cannot swipe, so
 * pages change only through nextClick and backClick. These two methods also animate a progress bar
 * on a 0–10000 scale, set the Next button's label and slide a back button in or out. On page 3,
 * Next checks location permission and gateway Wi-Fi, then opens a scan bottom sheet; a local
 * broadcast with the scan result moves the wizard to page 4. On page 6, Next refreshes device data
 * and fades out to the completion screen. The current page is saved in onSaveInstanceState and
 * replayed in a runnable posted from onCreateView.
 */
package com.att.shm.fragments.extendersetup;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.bottomsheets.ExtenderPlacementScanBottomDialogFragment;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.LocationPermissionHandler;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class ExtenderPlacementStepLanding extends ExtenderBaseFragment implements View.OnClickListener {

    private View rootView;
    /**
     * Set in onViewCreated. When true, the bar tracks (page + 1) / pageCount * 10000; when false,
     * it uses fixed bands such as 4000–5250.
     */
    private boolean bPlacementOnly;

    private RelativeLayout rlSlide;
    private RelativeLayout ivBack;
    /**
     * Measured once rlSlide is laid out; the back-button slide animates rlSlide's width between 0
     * and this value.
     */
    private int originalWidth;
    /**
     * One 0→1 animator used for the fade-in, the back-button slide and the fade-out. Each use
     * removes the earlier update listeners before adding its own, so only the latest effect runs.
     */
    final ValueAnimator fadeAnimation = ValueAnimator.ofFloat(0f, 1f);

    private ViewPager2 customViewPager;
    private ButtonComponent btnNext;
    private ProgressBar pbFlow;
    private PlacementSetupAdapter placementAdapter;
    private IPermissionsListener iPermissionsListener;
    /**
     * Set only when the user confirms leaving from the close dialog; after that handleBack returns
     * false.
     */
    private boolean shouldExit = false;

    /**
     * Invoked when the location permission status changes.
     */
    private LocationPermissionHandler.ILocationPermissionChangeListener iLocationPermissionChangeListener = (status, frpe)->{
        // Only a grant for EXTENDER_PLACEMENT continues to the scan. nextClick disabled Next
        // before registering this listener, so every path that does not open the scan enables it
        // again.
        if(status == LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED &&
                frpe == LocationPermissionHandler.FeatureRequestingPermissionEnum.EXTENDER_PLACEMENT){
            // Same gateway Wi-Fi check as nextClick, but without the "FAKE" environment bypass.
            if(Utility.Companion.getInstance().checkConnectedToDesiredWifi(App.activity,
                    getString(R.string.ar_error_out_of_range_header), getString(R.string.not_on_gateway_wifi_dialog_body), null)) {
                ExtenderPlacementScanBottomDialogFragment.newInstance(getExtenderCardId(),
                        extenderSrno).show(((BaseActivity)App.activity).getSupportFragmentManager(), null);
            }
            else {
                btnNext.setEnabled(true);
            }
        } else {
            btnNext.setEnabled(true);
            // The audit value is "android" with its first letter upper-cased, giving "Android".
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "generic_permissions_deny_location", "",
                    "android".substring(0,1).toUpperCase(Locale.ROOT)+"android".substring(1),
                    frpe.toString());
        }
    };

    /**
     * Handles the three actions registered in onCreateView. It receives them only between
     * onCreateView and onDestroyView.
     */
    private BroadcastReceiver broadcastReceiverCallbacks = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A broadcast that arrives while the fragment is not visible is dropped, including a
            // scan result, so the pager stays on page 3.
            if(!isVisible()) {
                return;
            }

            if("com.att.shm.extender.location".equalsIgnoreCase(intent.getAction())) {
                // The extra decides the button state; a missing extra counts as false and disables
                // Next.
                btnNext.setEnabled(intent.getBooleanExtra("CTA_ACTION_ENABLEPROFILES", false));
            }
            else if("com.att.shm.extender.scan.placement".equalsIgnoreCase(intent.getAction())){

                // goodScan is a static on ExtenderBaseFragment, so the result is seen by every
                // fragment of that type, not just this one.
                if(intent.hasExtra("COMPLETE")){
                    ExtenderBaseFragment.goodScan = true;
                } else {
                    ExtenderBaseFragment.goodScan = false;
                }

                // A scan result puts the bar in the 6800–7900 band, or the page 3 to page 4
                // fractions in placement-only mode, and moves from page 3 to page
                // 4. nextClick never advances page 3 itself.
                ProgressBarAnimation aniProg = new ProgressBarAnimation(pbFlow, bPlacementOnly ? (float) (((double)(3 + 1)/placementAdapter.getItemCount()) * 10000) : (float) 6800, bPlacementOnly ? (float) (((double)(3 + 2)/placementAdapter.getItemCount()) * 10000) : (float) 7900);
                // Example: in placement-only mode with seven pages, the bar moves from 4/7*10000 ≈
                // 5714 to 5/7*10000 ≈ 7142 over 200 ms.
                aniProg.setDuration(200);
                aniProg.setInterpolator(InterpolatorProvider.easeOutQuart01());

                pbFlow.startAnimation(aniProg);

                // Moves accessibility focus to page 4's title, 300 ms after the call, before the
                // pager slides there.
                Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(placementAdapter.mFragments.get(4).getView().findViewById(R.id.tvTitle)), null, 300L, false, true, true, true);
                Utility.Companion.getInstance().setCurrentItem(customViewPager, 4, 200L, InterpolatorProvider.easeOutQuart01(), -1);

                // Every page except 3 shows cta_60; the cta_4884 label is set only when entering
                // page 3.
                btnNext.setText(R.string.cta_60);

            } else if("enable_scan_button".equalsIgnoreCase(intent.getAction())) {
                btnNext.setEnabled(true);
            }
        }
    };

    /**
     * Stores the MAC under the "MAC" argument; onViewCreated reads it. A null or empty MAC skips
     * the whole placement-mode check.
     */
    public static ExtenderPlacementStepLanding newInstance(String MAC) {
        ExtenderPlacementStepLanding fragment = new ExtenderPlacementStepLanding();

        Bundle args = new Bundle();
        args.putString("MAC", MAC);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a MAC, bPlacementOnly keeps its default false and the card id is left unchanged.
        if(getArguments() != null && !StringUtils.isEmpty(getArguments().getString("MAC"))) {
            setPairedExtenderMacAddress(getArguments().getString("MAC"));
            btnNext.setEnabled(true);

            // Reset before the card search, so a recreated view works out the mode again from the
            // current cards.
            bPlacementOnly = false;
            if(AppSingleton.getInstance().getForYouCardsAPIPojo() != null &&
                    AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {

                for (ForYouCardInfo forYouCardInfo : AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList()) {

                    // The first placement card of either id whose extender serial list contains
                    // the MAC string decides the mode; break stops the search.
                    if ("EXTENDER_PLACEMENT_4981".equalsIgnoreCase(forYouCardInfo.getCardId()) ||
                            "EXTENDER_PLACEMENT_4971".equalsIgnoreCase(forYouCardInfo.getCardId())) {
                        if (forYouCardInfo.getConfig() != null &&
                                forYouCardInfo.getConfig().getExtras() != null &&
                                forYouCardInfo.getConfig().getExtras().getExtenderSerials() != null &&
                                forYouCardInfo.getConfig().getExtras().getExtenderSerials().contains(getArguments().getString("MAC"))) {
                            bPlacementOnly = true;
                            // Stores the upper-case constant whatever the case of the card's own
                            // id, because the match above ignores case.
                            setExtenderCardId("EXTENDER_PLACEMENT_4971".equalsIgnoreCase(forYouCardInfo.getCardId()) ? "EXTENDER_PLACEMENT_4971" : "EXTENDER_PLACEMENT_4981");
                            // The views exist here because onCreateView runs before onViewCreated.
                            // On page 0 of seven this gives 1/7*10000 ≈ 1428.
                            pbFlow.setProgress((int)((((double)(customViewPager.getCurrentItem() + 1))/((double)placementAdapter.getItemCount())) * 10000));

                            break;
                        }
                    }
                }

                // No matching placement card: derive the card id from the paired device's model.
                if(!bPlacementOnly && AppSingleton.getInstance().shouldReturnToAssistant()){
                    AppRefreshDevicesPojo appRefreshDevicesPojo
                            = Utility.Companion.getInstance().getDeviceWithMAC(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices(), getPairedExtenderMacAddress());
                    if(appRefreshDevicesPojo != null){
                        bPlacementOnly = true;
                        // The card id is the enum's string form, an underscore and the device
                        // model, taken from the refreshed device list by the paired MAC.
                        setExtenderCardId(LocationPermissionHandler.FeatureRequestingPermissionEnum.EXTENDER_PLACEMENT+"_"+ appRefreshDevicesPojo.getModel());
                        pbFlow.setProgress((int)((((double)(customViewPager.getCurrentItem() + 1))/((double)placementAdapter.getItemCount())) * 10000));
                    }
                    // The return-to-assistant flag is cleared whether or not a device was found,
                    // so this fallback runs at most once per setting of the flag.
                    AppSingleton.getInstance().setShouldReturnToAssistant(false);
                }
            }

        }

        // nextClick calls requestLocationPermissions on this listener, so the host activity must
        // implement it; any other host ends in a RuntimeException here.
        if (App.activity instanceof IPermissionsListener){
            iPermissionsListener = (IPermissionsListener) App.activity;
        }else {
            throw new RuntimeException(App.activity.toString()
                    + " must implement IPermissionsListener");
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the current page index; the runnable posted from onCreateView reads it back to
        // restore the wizard on that page.
        setExtenderPlacementFlowState(customViewPager.getCurrentItem());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_extender_placement_landing, parent, false);
        rootView.findViewById(R.id.customToolbarCloseButton).setOnClickListener(this);

        rlSlide = rootView.findViewById(R.id.rlSlide);
        ivBack = rootView.findViewById(R.id.relativeLayoutBack);
        ivBack.setOnClickListener(this);
        btnNext = rootView.findViewById(R.id.btnNextExtender);
        pbFlow = rootView.findViewById(R.id.progressBarContinuous);
        btnNext.setOnClickListener(this);
        customViewPager = rootView.findViewById(R.id.viewpager);
        placementAdapter = new PlacementSetupAdapter(this);
        customViewPager.setAdapter(placementAdapter);
        // Swiping is off because a swipe would change the page without updating the bar, the
        // button label or the back-button slide.
        customViewPager.setUserInputEnabled(false);
        // Keeps up to four pages on each side of the current one alive. Code that reaches
        // neighbouring pages' views through mFragments relies on them staying attached.
        customViewPager.setOffscreenPageLimit(4);

        // Posted so that it runs after layout, when rlSlide has a measured width and height for
        // originalWidth and the slide params.
        rlSlide.post(new Runnable() {
            @Override
            public void run() {
                originalWidth = rlSlide.getWidth();
                if(getExtenderPlacementFlow() != null ) {
                    // A saved page 0 matches a fresh start: the back button collapses to zero
                    // width and is hidden from accessibility.
                    if(getExtenderPlacementFlow() == 0) {
                        ivBack.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                        rlSlide.setLayoutParams(new RelativeLayout.LayoutParams(0, rlSlide.getHeight()));
                    }
                    else {
                        // A saved page n is restored by jumping to n - 1 and replaying nextClick
                        // without animation. That way the bar, button text and back-button slide
                        // match page n. A saved 4 is set directly, since nextClick on page 3 starts
                        // the scan instead of stepping forward.
                        if(getExtenderPlacementFlow() == 4) {
                            customViewPager.setCurrentItem(4, false);
                            // 5/7*10000 ≈ 7142 with seven pages in placement-only mode; otherwise
                            // 7900, the top of the scan-result band.
                            pbFlow.setProgress(bPlacementOnly ? (int) (((double)(4 + 1)/placementAdapter.getItemCount()) * 10000) : 7900);
                            btnNext.setText(R.string.cta_60);
                        } else {
                            // Example: a saved page 2 sets page 1, and nextClick(false) moves the
                            // bar from 5250 to 6500, keeps cta_60 and jumps to page 2.
                            customViewPager.setCurrentItem(getExtenderPlacementFlow() - 1, false);
                            nextClick(false);
                        }
                    }

                } else {
                    // Fresh start: focus page 0's title if its view exists yet, then hide the back
                    // button because page 0 has no previous step.
                    if(placementAdapter.mFragments.get(customViewPager.getCurrentItem()).getView() != null) {
                        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(placementAdapter.mFragments.get(customViewPager.getCurrentItem()).getView().findViewById(R.id.tvTitle)), null, 300L);
                    }

                    ivBack.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    rlSlide.setLayoutParams(new RelativeLayout.LayoutParams(0, rlSlide.getHeight()));
                }

                // Fades the whole view in from alpha 0 to 1 over 200 ms. It runs after every
                // branch above, replacing any listener nextClick added.
                fadeAnimation.setDuration(200);
                fadeAnimation.setInterpolator(InterpolatorProvider.easeOutQuart());
                fadeAnimation.removeAllUpdateListeners();
                fadeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        rootView.setAlpha((Float)valueAnimator.getAnimatedValue());
                    }
                });
                fadeAnimation.start();
            }
        });

        // Builds the back button's spoken label from three strings joined by spaces.
        rootView.findViewById(R.id.extender_back_btn).
                setContentDescription(getString(R.string.cta_5372) + " " +
                        getString(R.string.cd_button) + " " + getString(R.string.cd_link_activate));


        // The same receiver instance is registered for three actions. The single
        // unregisterReceiver call in onDestroyView removes it for all of them.
        LocalBroadcastManager.getInstance(App.getAppContext()).
                registerReceiver(broadcastReceiverCallbacks, new IntentFilter("com.att.shm.extender.location"));
        LocalBroadcastManager.getInstance(App.getAppContext()).
                registerReceiver(broadcastReceiverCallbacks, new IntentFilter("com.att.shm.extender.scan.placement"));
        LocalBroadcastManager.getInstance(App.getAppContext()).
                registerReceiver(broadcastReceiverCallbacks, new IntentFilter("enable_scan_button"));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        LocalBroadcastManager.getInstance(App.getAppContext()).
                unregisterReceiver(broadcastReceiverCallbacks);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns false once the exit has been confirmed, so the caller can handle back itself.
     * Otherwise it consumes back, steps back past page 0, and on page 0 does nothing but still
     * returns true.
     */
    public boolean handleBack() {
        if(shouldExit)
            return false;

        if(customViewPager.getCurrentItem() > 0)
            backClick();

        return true;
    }

    /**
     * Advances the wizard one page, or on pages 3 and 6 starts the scan or finishes the flow.
     * animateStep false is used only by the restore path, which jumps without the pager animation.
     */
    private void nextClick(boolean animateStep) {

        // Leaving page 0 grows rlSlide from 0 to originalWidth over 400 ms, aligned top and bottom
        // with Next. Any exception in a frame is swallowed so the animation keeps going.
        if(customViewPager.getCurrentItem() == 0) {
            fadeAnimation.setDuration(400);
            fadeAnimation.setInterpolator(InterpolatorProvider.easeOutQuart02());
            fadeAnimation.removeAllUpdateListeners();
            fadeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    try {
                        float completePercentage = (float) (animation.getAnimatedValue());
                        float newWidth = originalWidth * completePercentage;
                        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams((int) newWidth, rlSlide.getHeight());
                        layoutparams.addRule(RelativeLayout.ALIGN_TOP, R.id.btnNextExtender);
                        layoutparams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.btnNextExtender);
                        rlSlide.setLayoutParams(layoutparams);

                        // The animator ends exactly on its end value, so this matches only the
                        // last frame, when the back button becomes reachable for accessibility.
                        if ((Float)animation.getAnimatedValue() == 1.0f)
                            ivBack.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    } catch (Exception ex) {

                    }
                }
            });
            fadeAnimation.start();
        }

        ProgressBarAnimation aniProg = null;

        // Pages 3 and 6 never call setCurrentItem here, and aniProg stays null on this path.
        if (customViewPager.getCurrentItem() == 3 || customViewPager.getCurrentItem() == 6) {

            if (customViewPager.getCurrentItem() == 3) {
                // The scan needs the location permission and the gateway Wi-Fi

                btnNext.setEnabled(false);
                // A true return means permission is already held. Otherwise the permission
                // listener resumes this flow when the status changes.
                if (iPermissionsListener.requestLocationPermissions()) {

                    // In the "FAKE" environment the Wi-Fi check is skipped and the scan sheet
                    // opens directly.
                    if (AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") ||
                            Utility.Companion.getInstance().checkConnectedToDesiredWifi(App.activity,
                                    getString(R.string.ar_error_out_of_range_header),
                                    getString(R.string.not_on_gateway_wifi_dialog_body), null)) {
                        ExtenderPlacementScanBottomDialogFragment.newInstance(getExtenderCardId(),
                                extenderSrno).show(((BaseActivity)App.activity).getSupportFragmentManager(), null);
                    } else {
                        btnNext.setEnabled(true);
                    }
                } else {
                    AppSingleton.getInstance().getLocationPermissionHandler().addListener(iLocationPermissionChangeListener,LocationPermissionHandler.FeatureRequestingPermissionEnum.EXTENDER_PLACEMENT);
                }
            } else {
                // Any running refresh tasks are cancelled and replaced with new instances. Each
                // callback is the activity when it implements the matching interface, otherwise
                // null.
                AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);
                AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask(
                        App.activity instanceof GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack ?
                                (GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack) App.activity : null);

                new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);

                AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.cancel(true);
                AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(
                        App.activity instanceof GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack
                                ? (GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack) App.activity : null, false);

                new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);

                // Example tag: "foryou_EXTENDER_PLACEMENT_4971_AssignLocation_Next", with a value
                // of the RG model followed by "_AddExtender" or "_ForYou".
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getExtenderCardId() + "_AssignLocation_Next", "", extenderSrno,
                        getRGModel() + "_" + (AppSingleton.getInstance().isAddExtenderInstallFlow() ? "AddExtender" : "ForYou"));

                // pairedExtenders grows by at most one per call, however many 4971 install or swap
                // cards exist, because of the break.
                if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
                    for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                        if ("4971_INSTALL_NEW_BOX".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())
                                || "4971_SWAP_NEW_BOX".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())) {
                            pairedExtenders = pairedExtenders + 1;
                            break;
                        }
                    }
                }

                // Fades out over 200 ms. On the last frame it resets the pager to page 0, clears
                // the saved page so a recreated fragment starts fresh, and then navigates to
                // completion.
                fadeAnimation.setDuration(200);
                fadeAnimation.setInterpolator(InterpolatorProvider.getLinear());
                fadeAnimation.removeAllUpdateListeners();
                fadeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        rootView.setAlpha(1 - (Float) valueAnimator.getAnimatedValue());

                        if ((Float)valueAnimator.getAnimatedValue() == 1.0f) {
                            customViewPager.setCurrentItem(0, false);
                            setExtenderPlacementFlowState(null);
                            navigateTo("FRAGMENT_TAG_EXTENDER_SETUP_COMPLETE", getExtenderCardId());
                        }
                    }
                });
                fadeAnimation.start();
            }
        } else {
            // Each page has its own forward band. For example, in placement-only mode with seven
            // pages, page 1 moves from 2/7*10000 ≈ 2857 to 3/7*10000 ≈ 4285; in full mode it moves
            // from 5250 to 6500.
            if (customViewPager.getCurrentItem() == 0) {
                aniProg = new ProgressBarAnimation(pbFlow, bPlacementOnly ? (float) (((double)(customViewPager.getCurrentItem() + 1)/placementAdapter.getItemCount()) * 10000) : (float) 4000, bPlacementOnly ? (float) (((double)(customViewPager.getCurrentItem() + 2)/placementAdapter.getItemCount()) * 10000) : (float) 5250);
            } else if (customViewPager.getCurrentItem() == 1) {
                aniProg = new ProgressBarAnimation(pbFlow, bPlacementOnly ? (float) (((double)(customViewPager.getCurrentItem() + 1)/placementAdapter.getItemCount()) * 10000) : (float) 5250, bPlacementOnly ? (float) (((double)(customViewPager.getCurrentItem() + 2)/placementAdapter.getItemCount()) * 10000) : (float) 6500);
            } else if (customViewPager.getCurrentItem() == 2) {
                aniProg = new ProgressBarAnimation(pbFlow, bPlacementOnly ? (float) (((double)(customViewPager.getCurrentItem() + 1)/placementAdapter.getItemCount()) * 10000) :(float) 6200, bPlacementOnly ? (float) (((double)(customViewPager.getCurrentItem() + 2)/placementAdapter.getItemCount()) * 10000) : (float) 7200);
            } else if (customViewPager.getCurrentItem() == 4) {
                // Leaving pages 4 and 5 clears the location id stored for the paired extender.
                clearLocation();
                aniProg = new ProgressBarAnimation(pbFlow, bPlacementOnly ? (float) (((double)(customViewPager.getCurrentItem() + 1)/placementAdapter.getItemCount()) * 10000) : (float) 7750, bPlacementOnly ? (float) (((double)(customViewPager.getCurrentItem() + 2)/placementAdapter.getItemCount()) * 10000) : (float) 8800);
            } else if(customViewPager.getCurrentItem() == 5) {
                clearLocation();
                // Entering page 6 leaves Next disabled until a location broadcast carries a true
                // extra or backClick enables it again.
                btnNext.setEnabled(false);
                // The last forward step always ends at 10000, a full bar, in both modes.
                aniProg = new ProgressBarAnimation(pbFlow, bPlacementOnly ? (float) (((double)(customViewPager.getCurrentItem() + 1)/placementAdapter.getItemCount()) * 10000) : (float) 8800, (float) 10000);

            }

            // aniProg is set here for each page this branch can see: 0, 1, 2, 4 and 5.
            aniProg.setDuration(200);
            aniProg.setInterpolator(InterpolatorProvider.easeOutQuart01());

            pbFlow.startAnimation(aniProg);

            // The label matches the page being entered, so cta_4884 appears only on page 3.
            if(customViewPager.getCurrentItem() == 2)
                btnNext.setText(R.string.cta_4884);
            else
                btnNext.setText(R.string.cta_60);

            // Focuses the next page's title only if its view already exists.
            if(placementAdapter.mFragments.get(customViewPager.getCurrentItem() + 1).getView() != null) {
                Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(placementAdapter.mFragments.get(customViewPager.getCurrentItem() + 1).getView().findViewById(R.id.tvTitle)), null, 300L);
            }

            // The animated step goes through the Utility helper over 200 ms; the restore path
            // jumps instead.
            if(animateStep)
                Utility.Companion.getInstance().setCurrentItem(customViewPager, customViewPager.getCurrentItem() + 1, 200L, InterpolatorProvider.easeOutQuart01(), -1);
            else {
                customViewPager.setCurrentItem(customViewPager.getCurrentItem() + 1, false);
            }
        }
    }

    private void backClick() {

        // Going back always enables Next, undoing the disable from page 3 or from entering page 6.
        btnNext.setEnabled(true);

        // Leaving page 1 shrinks rlSlide from originalWidth to 0 over 400 ms and hides the back
        // button from accessibility on the final frame.
        if(customViewPager.getCurrentItem() == 1) {
            fadeAnimation.setDuration(400);
            fadeAnimation.setInterpolator(InterpolatorProvider.easeOutQuart02());
            fadeAnimation.removeAllUpdateListeners();
            fadeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    try {
                        float completePercentage = (1 - (float) (animation.getAnimatedValue()));
                        float newWidth = originalWidth * completePercentage;
                        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams((int) newWidth, rlSlide.getHeight());
                        layoutparams.addRule(RelativeLayout.ALIGN_TOP, R.id.btnNextExtender);
                        layoutparams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.btnNextExtender);
                        rlSlide.setLayoutParams(layoutparams);

                        if ((Float)animation.getAnimatedValue() == 1.0f)
                            ivBack.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

                    } catch (Exception ex) {

                    }
                }
            });
            fadeAnimation.start();
        }

        ProgressBarAnimation aniProg = null;

        // Each backward band starts at the current page's level and ends at the previous page's
        // level. For example, in placement-only mode with seven pages, page 3 moves from 4/7*10000
        // ≈ 5714 to 3/7*10000 ≈ 4285.
        if(customViewPager.getCurrentItem() == 1) {
            aniProg = new ProgressBarAnimation(pbFlow, bPlacementOnly ? (float) (((double)(customViewPager.getCurrentItem() + 1)/placementAdapter.getItemCount()) * 10000) : (float) 5250, bPlacementOnly ? (float) (((double)(customViewPager.getCurrentItem() + 0)/placementAdapter.getItemCount()) * 10000) : (float) 4000);
        } else if(customViewPager.getCurrentItem() == 2) {
            aniProg = new ProgressBarAnimation(pbFlow, bPlacementOnly ? (float) (((double)(customViewPager.getCurrentItem() + 1)/placementAdapter.getItemCount()) * 10000) : (float) 6200, bPlacementOnly ? (float) (((double)(customViewPager.getCurrentItem() + 0)/placementAdapter.getItemCount()) * 10000) : (float) 5250);
        } else if(customViewPager.getCurrentItem() == 3) {
            aniProg = new ProgressBarAnimation(pbFlow, bPlacementOnly ? (float) (((double)(customViewPager.getCurrentItem() + 1)/placementAdapter.getItemCount()) * 10000) : (float) 7250, bPlacementOnly ? (float) (((double)(customViewPager.getCurrentItem() + 0)/placementAdapter.getItemCount()) * 10000) : (float) 6200);
        } else if(customViewPager.getCurrentItem() == 4) {
            aniProg = new ProgressBarAnimation(pbFlow, bPlacementOnly ? (float) (((double)(customViewPager.getCurrentItem() + 1)/placementAdapter.getItemCount()) * 10000) : (float) 8200, bPlacementOnly ? (float) (((double)(customViewPager.getCurrentItem() + 0)/placementAdapter.getItemCount()) * 10000) : (float) 7250);
        } else if(customViewPager.getCurrentItem() == 5) {
            aniProg = new ProgressBarAnimation(pbFlow, bPlacementOnly ? (float) (((double)(customViewPager.getCurrentItem() + 1)/placementAdapter.getItemCount()) * 10000) : (float) 8800, bPlacementOnly ? (float) (((double)(customViewPager.getCurrentItem() + 0)/placementAdapter.getItemCount()) * 10000) : (float) 8200);
        } else if(customViewPager.getCurrentItem() == 6) {
            clearLocation();
            // Page 6 starts from a full bar, matching the forward step that ended at 10000.
            aniProg = new ProgressBarAnimation(pbFlow, (float) 10000, bPlacementOnly ? (float) (((double) (customViewPager.getCurrentItem() + 0)/placementAdapter.getItemCount()) * 10000) : (float) 8800);
        } else {
            // Only page 0 reaches this branch; the bar holds at a flat 6300 for 200 ms.
            aniProg = new ProgressBarAnimation(pbFlow, (float) 6300, (float) 6300);
        }

        aniProg.setDuration(200);
        aniProg.setInterpolator(InterpolatorProvider.easeOutQuart01());

        pbFlow.startAnimation(aniProg);

        // Returning from page 4 lands on page 3, which uses the cta_4884 label.
        if(customViewPager.getCurrentItem() == 4)
            btnNext.setText(R.string.cta_4884);
        else
            btnNext.setText(R.string.cta_60);

        // Checks the list, the index range and that the view exists before focusing the previous
        // page's title, because backClick can run on page 0.
        if(placementAdapter.mFragments != null && customViewPager.getCurrentItem() > 0
                && placementAdapter.mFragments.size() > customViewPager.getCurrentItem() - 1
                && placementAdapter.mFragments.get(customViewPager.getCurrentItem() - 1).getView() != null) {
            Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(placementAdapter.mFragments.get(customViewPager.getCurrentItem() - 1).getView().findViewById(R.id.tvTitle)), null, 300L);
        }

        // On page 0 the pager does not move; only the bar and the label above change.
        if(customViewPager.getCurrentItem() > 0)
            Utility.Companion.getInstance().setCurrentItem(customViewPager, customViewPager.getCurrentItem() - 1, 200L, InterpolatorProvider.easeOutQuart01(), -1);
    }

    /**
     * The close button asks for confirmation. The positive button only dismisses the dialog and
     * stays in the wizard; the negative button leaves.
     */
    @Override
    public void onClick(final View v) {

        if(v.getId() == R.id.customToolbarCloseButton) {
            if(App.activity != null) {
                DialogSingleton.getInstance().showTwoButtonDialog(App.activity,
                        getString(R.string.header_4870),
                        getString(R.string.message_4871),
                        getString(R.string.cta_111),
                        getString(R.string.cta_56),
                        false,

                        new OnDialogInteractionListener() {
                            @Override
                            public void onPositiveButtonClicked(Dialog alertDialog) {
                                super.onPositiveButtonClicked(alertDialog);
                                alertDialog.dismiss();
                            }

                            @Override
                            public void onNegativeButtonClicked(Dialog alertDialog) {
                                super.onNegativeButtonClicked(alertDialog);

                                // Outside the placement cards, drop the first pending install card before leaving
                                if(!"EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) &&
                                        !"EXTENDER_PLACEMENT_4971".equalsIgnoreCase(getExtenderCardId())) {

                                    if(AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
                                        for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                                            if(!"4981_INSTALL".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId()) &&
                                                    !"4971_INSTALL_NEW_BOX".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId()) &&
                                                    !"4971_SWAP_NEW_BOX".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId()))
                                                continue;
                                            else {

                                                // The card is removed through the card adapter when
                                                // one exists, otherwise straight from the list.
                                                // break limits removal to the first match, so no
                                                // later index shifts.
                                                if(AppSingleton.getInstance().getCardFragmentAdapter() != null)
                                                    AppSingleton.getInstance().getCardFragmentAdapter().removeForYouCard(i);
                                                else
                                                    AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().remove(i);

                                                break;
                                            }
                                        }
                                    }
                                }

                                // Marked before navigating so handleBack stops consuming back, and
                                // the saved page is cleared so nothing is restored.
                                shouldExit = true;
                                setExtenderPlacementFlowState(null);
                                // Placement cards go to FRAGMENT_TAG_EXTENDER_PLACE_LANDING with
                                // 0, FOR_YOU_FRAGMENT and null. Any other card goes to
                                // FRAGMENT_TAG_EXTENDER_SETUP_LANDING with 1, NETWORK_FRAGMENT and
                                // the paired MAC.
                                removeALLFragmentsIncludingFragmentTaggedAndNavigateTo(
                                        "EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) ||
                                                "EXTENDER_PLACEMENT_4971".equalsIgnoreCase(getExtenderCardId()) ? "FRAGMENT_TAG_EXTENDER_PLACE_LANDING" : "FRAGMENT_TAG_EXTENDER_SETUP_LANDING",

                                        "EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) ||
                                                "EXTENDER_PLACEMENT_4971".equalsIgnoreCase(getExtenderCardId()) ? 0 : 1,

                                        "EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) ||
                                                "EXTENDER_PLACEMENT_4971".equalsIgnoreCase(getExtenderCardId()) ? "FOR_YOU_FRAGMENT" : "NETWORK_FRAGMENT",

                                        "EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) ||
                                                "EXTENDER_PLACEMENT_4971".equalsIgnoreCase(getExtenderCardId()) ? null : getPairedExtenderMacAddress());

                                alertDialog.dismiss();
                            }

                        });
            }
        }
        else if (v.getId() == R.id.btnNextExtender) {
            nextClick(true);
        }
        else if (v.getId() == R.id.relativeLayoutBack) {
            backClick();
        }
    }

    /**
     * Builds all seven pages once, in order 0–6, and hands out those same instances. The outer
     * class reads mFragments directly to reach each page's title view.
     */
    public class PlacementSetupAdapter extends FragmentStateAdapter {
        private List<BaseFragment> mFragments = null;

        public PlacementSetupAdapter(Fragment fa) {
            super(fa);

            mFragments = new ArrayList<BaseFragment>();
            mFragments.add(ExtenderPlacementStep0.newInstance());
            mFragments.add(ExtenderPlacementStep1.newInstance());
            mFragments.add(ExtenderPlacementStep1b.newInstance());
            mFragments.add(ExtenderPlacementStep2.newInstance());
            mFragments.add(ExtenderFinalStep0.newInstance());
            mFragments.add(ExtenderFinalStep1.newInstance());
            mFragments.add(ExtenderLocationFragment.newInstance());
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the pre-built instance rather than a new one, so mFragments and the pager
            // refer to the same page objects.
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }

    /**
     * Sets the bar to from + (to − from) × interpolatedTime on each frame. For example, 5250 to
     * 6500 at an interpolated time of 0.5 gives 5875.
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
            // The cast truncates toward zero, so 5875.9 becomes 5875.
            progressBar.setProgress((int) value);
        }
    }

    /**
     * Acts only when device locations and refresh info are both loaded. It blanks the location id
     * of the first device whose MAC matches the paired extender's MAC, ignoring case.
     */
    private void clearLocation(){
        if(AppSingleton.getInstance().getDeviceLocations() != null){

            if(AppSingleton.getInstance().getAppRefreshDevicesInfo() != null){
                for (AppRefreshDevicesPojo device: AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() ) {
                    if(getPairedExtenderMacAddress().equalsIgnoreCase(device.getMacId())){
                        device.setLocationId("");
                        break;
                    }
                }
            }
        }
    }
}
