/*
 * Runs an extender placement scan inside a bottom sheet and shows its verdict. When the view is
 * created, it refreshes the device list. It then fetches topology text from the gateway and,
 * unless the "easyMesh" feature is supported, from each online extender. Once every reply is in,
 * it sends them with the phone's IP as a ScanRequest to a placement task, whose result sets the
 * header, subtitle, Lottie animation and buttons. The fields mOnlineExtenders,
 * mOnlineExtendersTop, rgTopology and scanning are shared by the async callbacks, so the placement
 * request goes out at most once per round. Button taps and dismissal report back to the host
 * through local broadcasts.
 */
package com.att.shm.bottomsheets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.DeviceScanPlacementResult;
import com.att.newco.core.pojo.ScanRequest;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetPlacementScan;
import com.att.shm.asynctasks.GetTopologyExtender;
import com.att.shm.asynctasks.GetTopologyRGNativeTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.LocationPermissionHandler;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Bottom sheet that receives the device refresh callback and handles clicks on both of its buttons
 * itself.
 */
public class ExtenderPlacementScanBottomDialogFragment extends BottomSheetDialogFragment  implements GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack, View.OnClickListener {
    private IPermissionsListener iPermissionsListener;
    private static final String ARG = "ARG1";
    private static final String ARG2 = "ARG2";
    /**
     * Taken from the ARG argument; it builds every audit tag name, is passed to the placement
     * task, and the value EXTENDER_PLACEMENT_492X triggers card removal on continue.
     */
    private String cardID;
    private String extenderSrno;
    private LinearLayout llBottomButtons;
    private ButtonComponent btnTop;
    private TextView tvSkip;

    private static final String GOOD = "GOOD";
    private static final String SCAN_AGAIN = "scan again";
    private static final String ERROR = "ERROR";
    private static final String T_CLOSE = "TOO_CLOSE";
    private static final String T_FAR = "TOO_FAR";
    private static final String SKIP = "skip";
    private static final String SKIP_P = "skip placement";
    private static final String CONTINUE = "continue";

    /**
     * IPs of online extenders from the last successful refresh; its size is the number of extender
     * topology replies the scan waits for.
     */
    private ArrayList<String> mOnlineExtenders;
    private String rgTopology;
    /**
     * Collects extender topology texts as they arrive; the gateway topology is inserted at index 0
     * just before the request is built.
     */
    private ArrayList<String> mOnlineExtendersTop;
    /**
     * True from the moment a placement request is sent until its result returns; it blocks a
     * second request and skips the device refresh in scan().
     */
    private boolean scanning;

    private static final String LOTTIE_GOOD = "4971_scanSuccessfulAnim_v01.json";
    private static final String LOTTIE_ERROR = "4971_scanFailedAnim_v01.json";
    private static final String LOTTIE_SCAN = "4971_scanScanningAnim_v01.json";

    private TextView tvTitle;
    private TextView tvTitleHidden;
    private TextView tvSubTitle;
    private LottieAnimationView lavScanning;
    /**
     * Runs from 1 to 0 so that the title and subtitle fade in and settle into place when a result
     * is shown.
     */
    private final ValueAnimator showAnimation = ValueAnimator.ofFloat(1F, 0F);
    /**
     * Runs from 0 to 1 to cross-fade the old header out and the new one in.
     */
    private final ValueAnimator headerAnimation = ValueAnimator.ofFloat( 0F, 1F);

    /**
     * Counts refresh results, successful or not, across rescans; the skip link is only offered
     * once this exceeds 2, i.e. from the third attempt on.
     */
    private int wifiScanRetryCount = 0;

    /**
     * Stores the two values under ARG and ARG2; onCreate reads them back into cardID and
     * extenderSrno.
     */
    public static ExtenderPlacementScanBottomDialogFragment newInstance(String param1, String param2) {
        ExtenderPlacementScanBottomDialogFragment fragment = new ExtenderPlacementScanBottomDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG, param1);
        args.putString(ARG2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet restored from saved state is dismissed at once, because its scan fields are kept
        // only in memory.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        if (getArguments() != null) {
            cardID = getArguments().getString(ARG);
            extenderSrno = getArguments().getString(ARG2);
        }

    }

    /**
     * Binds the views; both buttons send their clicks to onClick, which tells them apart by id.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottomsheet_extender_scan, container, false);
        llBottomButtons = v.findViewById(R.id.llBottomButtons);
        lavScanning = v.findViewById(R.id.lavScanning);
        tvSkip = v.findViewById(R.id.extenderScanNext);
        btnTop = v.findViewById(R.id.extenderScanContinue);
        tvTitle = v.findViewById(R.id.tvTitle);
        tvTitleHidden = v.findViewById(R.id.tvTitleHidden);
        tvSubTitle = v.findViewById(R.id.tvSubTitle);
        lavScanning = v.findViewById(R.id.lavScanning);

        btnTop.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        return v;

    }
    @Override public void onDestroy() {
        super.onDestroy();
        iPermissionsListener = null;
    }
    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tag ends in "AddExtender" or "ForYou", depending on the install flow singleton.
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_"+cardID+"_RunScan","",extenderSrno, BackendDataUtility.Companion.getRGDeviceModel() +"_"+(AppSingleton.getInstance().isAddExtenderInstallFlow()?"AddExtender":"ForYou"));
        // The host activity must implement IPermissionsListener; the listener has to be set here
        // before any rescan tap can ask for location permission.
        if (!(App.activity instanceof IPermissionsListener)) {
            throw new RuntimeException(App.activity.toString()
                    + " must implement IPermissionsListener");
        } else {
            iPermissionsListener = (IPermissionsListener) App.activity;
        }
        // The first scan starts as soon as the view exists, with no user action.
        scan();
    }


    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside taps never cancel the sheet; whether back cancels it is switched by
        // setCancelable in the scan and result paths.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnShowListener(dialogInterface -> {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // Retrieve the BottomSheetBehavior for this dialog.
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

                // Retrieve the display metrics for the screen.
                DisplayMetrics displayMetrics =
                        App.getAppContext().getResources().getDisplayMetrics();

                // Set the peek height of the bottom sheet to 84% of the screen height.
                int screenHeight = displayMetrics.heightPixels;
                double percentOfScreen = 0.84;
                // For example, a 2340 px high screen gives 2340 × 0.84 = 1965.6, which the int
                // cast truncates to a peek height of 1965 px.
                int peekHeight = (int) ((float) screenHeight * percentOfScreen);
                bottomSheetBehavior.setPeekHeight(peekHeight);
                bottomSheetBehavior.setDraggable(true);
            }
        });
        return dialog;
    }


    @Override public int getTheme() {
        return R.style.Theme_NoNavigationBar;
    }

    /**
     * Every way of closing the sheet, including skip and continue, sends "enable_scan_button" so
     * the host can re-enable its scan control.
     */
    @Override public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Intent otpIntent = (new Intent("enable_scan_button"));
        LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(otpIntent);
    }

    /**
     * Skips the animation when the header text is unchanged, ignoring case. Otherwise the old text
     * moves to the hidden view, which slides up by h and fades out while the new title rises from
     * h below and fades in over 200 ms.
     */
    private void updateHeader(String headerText){
        if(tvTitle.getText().toString().equalsIgnoreCase(headerText)){
            return;
        }
        tvTitleHidden.setText(tvTitle.getText());
        tvTitle.setText(headerText);
        if(tvTitleHidden.getAlpha()==0F){
            tvTitleHidden.setAlpha(1F);
        }
        final int dp = 25;
        int h =  (Utility.Companion.getInstance().getPixelFromDp(App.activity, dp));
        headerAnimation.setDuration(200);
        headerAnimation.setInterpolator(InterpolatorProvider.easeOutAppAtt());
        headerAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // At animated value v, the old header sits at -h·v with alpha 1-v, and the new one
                // at h·(1-v) with alpha |v-1|; at v = 0.5 with h = 50 px they sit at -25 and +25.
                tvTitleHidden.setTranslationY(-h*(float) animation.getAnimatedValue());
                tvTitleHidden.setAlpha(1F-(float) animation.getAnimatedValue());
                tvTitle.setTranslationY(h*(1F-(float) animation.getAnimatedValue()));
                tvTitle.setAlpha(Math.abs((float) animation.getAnimatedValue()-1F));
            }
        });
        headerAnimation.start();
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvTitle), null, 300);
    }

    /**
     * Puts the sheet back into its scanning state: no subtitle, hidden buttons, a looping
     * animation, and cancelable while the scan runs.
     */
    private void scan() {
        tvSubTitle.setVisibility(View.GONE);
        tvSkip.setVisibility(View.INVISIBLE);
        lavScanning.setVisibility(View.VISIBLE);
        llBottomButtons.setVisibility(View.INVISIBLE);
        lavScanning.setRepeatCount(LottieDrawable.INFINITE);
        setCancelable(true);


        tvTitle.setText(getString(R.string.header_4877));


        // The refresh starts only when no placement request is in flight. Any earlier refresh task
        // held by the singleton is cancelled and replaced by one that reports to this fragment.
        if (!scanning) {
            AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.cancel(true);
            AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(this, false);
            new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
        }

        lavScanning.setAnimation(LOTTIE_SCAN);
        // Old listeners are removed first so that repeated scans do not stack them. After the
        // first full play, each repeat is held to frames 42 to 162.
        lavScanning.removeAllAnimatorListeners();
        lavScanning.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                lavScanning.setMinAndMaxFrame(42, 162);
            }
        });
        lavScanning.playAnimation();
    }

    @Override public void onClick(View v) {
        // Skip and continue both send this action; only continue adds the COMPLETE extra, so the
        // receiver can tell them apart.
        Intent otpIntent = (new Intent("com.att.shm.extender.scan.placement"));


        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(App.getAppContext());
        if (v.getId() == R.id.extenderScanNext) {

            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_"+cardID+"_Skip","",extenderSrno, BackendDataUtility.Companion.getRGDeviceModel() +"_"+(!AppSingleton.getInstance().isAddExtenderInstallFlow()?"ForYou":"AddExtender"));
            instance.sendBroadcast(otpIntent);
            this.dismiss();
            return;
        }

        if (v.getId() == R.id.extenderScanContinue) {

            // The top button's action is chosen by its shown text: if it reads "continue" in any
            // case, the placement is completed; any other label starts a rescan.
            if (CONTINUE.equalsIgnoreCase(((ButtonComponent) v).getText().toString().toLowerCase())) {
                otpIntent.putExtra("COMPLETE","COMPLETE");
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_"+cardID+"_GoodLocationContinue","", extenderSrno, BackendDataUtility.Companion.getRGDeviceModel() +"_"+(!AppSingleton.getInstance().isAddExtenderInstallFlow()?"ForYou":"AddExtender"));
                instance.sendBroadcast(otpIntent);
                this.dismiss();
                // For this card id only, the card is also removed from the cached For You list,
                // and a back press is issued after the sheet is dismissed.
                if("EXTENDER_PLACEMENT_492X".equalsIgnoreCase(cardID) && AppSingleton.getInstance().getForYouCardsAPIPojo()!=null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList()!=null){
                    AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().removeIf(card->"EXTENDER_PLACEMENT_492X".equalsIgnoreCase(card.getCardId()));
                    App.activity.onBackPressed();
                    return;
                }
            }else{
                // A true result lets the rescan go ahead now. Otherwise a permission listener is
                // registered, and it resumes the rescan when the grant arrives.
                if (iPermissionsListener.requestLocationPermissions()) {
                    // The rescan only runs when the Wi-Fi check passes; the two strings given are
                    // the header and body of its out-of-range dialog.
                    if (Utility.Companion.getInstance().checkConnectedToDesiredWifi(App.activity, getString(R.string.ar_error_out_of_range_header), getString(R.string.not_on_gateway_wifi_dialog_body), null)){
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_"+cardID+"_ScanAgain","",extenderSrno, BackendDataUtility.Companion.getRGDeviceModel() +"_"+(!AppSingleton.getInstance().isAddExtenderInstallFlow()?"ForYou":"AddExtender"));
                        scan();
                    }
                }else {
                    AppSingleton.getInstance().getLocationPermissionHandler().addListener(iLocationPermissionChangeListener, LocationPermissionHandler.FeatureRequestingPermissionEnum.EXTENDER_PLACEMENT);
                }
            }
            return;
        }

    }
    /**
     * Reacts only to a grant for EXTENDER_PLACEMENT, which repeats the Wi-Fi check and rescan. Any
     * other status or feature logs a denial tag, with "android" recapitalised to "Android" as the
     * platform field.
     */
    private LocationPermissionHandler.ILocationPermissionChangeListener iLocationPermissionChangeListener = (status, permissionEnum) -> {
        if (status == LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED  && permissionEnum == LocationPermissionHandler.FeatureRequestingPermissionEnum.EXTENDER_PLACEMENT) {
            if (Utility.Companion.getInstance().checkConnectedToDesiredWifi(App.activity, getString(R.string.ar_error_out_of_range_header), getString(R.string.not_on_gateway_wifi_dialog_body), null)){
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_"+cardID+"_ScanAgain","",extenderSrno, BackendDataUtility.Companion.getRGDeviceModel() +"_"+(!AppSingleton.getInstance().isAddExtenderInstallFlow()?"ForYou":"AddExtender"));
                scan();
            }
        } else {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "generic_permissions_deny_location", "", "android".substring(0, 1).toUpperCase(Locale.ROOT) + "android".substring(1), permissionEnum.toString());
        }
    };

    /**
     * The retry count goes up before the status is checked, so failed refreshes count too. A 200
     * rebuilds both lists and clears rgTopology, so a new round never mixes with the old one.
     */
    @Override public void onAppRefreshDevicesAPIPostExecute(Integer result) {
        wifiScanRetryCount++;
        if (result == 200) {
            mOnlineExtenders = new ArrayList<>();
            rgTopology = null;
            mOnlineExtendersTop = new ArrayList<>();
            if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
                // The loop walks over a copy of the singleton's device list, so changes made to
                // that list elsewhere cannot disturb it. It keeps extenders that are online and
                // have a non-empty MAC.
                for (AppRefreshDevicesPojo device : new ArrayList<>(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices())) {
                    if (device.isAirTiesExtender() && device.isOnline() && !StringUtils.isEmpty(device.getMacId())) {
                        mOnlineExtenders.add(device.getIp());
                    }
                }
            }
            // The gateway topology is always fetched. Extender topologies are fetched only when
            // easyMesh is unsupported; with easyMesh the gateway's text alone makes up the
            // request.
            new ExecutorTask().executeOnExecutor(new GetTopologyTextFileFromRG());

            if (!Utility.Companion.getInstance().isFeatureSupportedOnThisBan("easyMesh")) {
                for (String ip : mOnlineExtenders) {
                    new ExecutorTask().executeOnExecutor(new GetTopologyTextFileFromExtender(), ip);
                }
            }
        } else if (isAdded()) {
            // A sheet closed while the refresh ran has no context left to show the trouble in.
            showTrouble();
        }
    }

    /**
     * No work is needed before the refresh; the scanning state is already shown by scan().
     */
    @Override public void onAppRefreshDevicesAPIPreExecute() {

    }

    /**
     * Shows the error state. The sheet becomes non-cancelable so the user must pick a button, and
     * the skip link appears only after the third attempt. For example, a count of 1 hides it,
     * while 3 shows it.
     */
    private void showTrouble(){
        setCancelable(false);
        llBottomButtons.setVisibility(View.VISIBLE);
        btnTop.setText(R.string.cta_4917);
        tvSkip.setText(R.string.cta_4890);
        if (wifiScanRetryCount > 2) {
            tvSkip.setVisibility(View.VISIBLE);
        } else {
            tvSkip.setVisibility(View.GONE);
        }
        tvSubTitle.setVisibility(View.VISIBLE);
        tvSubTitle.setText(getString(R.string.message_5781));
        tvTitle.setText(getString(R.string.header_4889));
        lavScanning.setAnimation(LOTTIE_ERROR);
        lavScanning.setRepeatCount(0);
        lavScanning.playAnimation();
    }

    /**
     * Handles the gateway topology reply. Replies that arrive after cancellation or once the sheet
     * is no longer visible are dropped, and a null reply shows the trouble state.
     */
    private class GetTopologyTextFileFromRG extends GetTopologyRGNativeTask {
        public GetTopologyTextFileFromRG() {
            super();
        }

        @Override protected void onPostExecute(String result) {
            if (!isCancelled() && isVisible()) {
                ExtenderPlacementScanBottomDialogFragment.this.rgTopology = result;
                if (result == null) {
                    showTrouble();
                }else{
                    // The request is held back if one is already running or, without easyMesh,
                    // until every extender has replied. With two extenders and the gateway
                    // answering first, 0 ≠ 2 returns here, and the second extender's reply sends
                    // the request instead.
                    if (scanning || (!Utility.Companion.getInstance().isFeatureSupportedOnThisBan("easyMesh") && mOnlineExtendersTop.size() != mOnlineExtenders.size())) {
                        return;
                    }
                    scanning = true;
                    String gatewayIp = Utility.Companion.getInstance().getIpAddress(App.getAppContext());
                    // The gateway text goes first, and null entries are removed only after the
                    // size check, so null extender replies still count toward the total.
                    mOnlineExtendersTop.add(0, rgTopology);
                    mOnlineExtendersTop.removeIf(s->s==null);
                    ScanRequest scanRequest = new ScanRequest(gatewayIp, mOnlineExtendersTop);
                    new ExecutorTask().executeOnExecutor(new GetPlacementResult(cardID), scanRequest);
                }
            }
        }
    }

    private class GetTopologyTextFileFromExtender extends GetTopologyExtender {
        public GetTopologyTextFileFromExtender() {
            super();
        }

        /**
         * Adds each extender reply, even a null one. Whichever reply completes the set while
         * rgTopology is non-empty sends the request, so the gateway and extender paths never both
         * send it.
         */
        @Override protected void onPostExecute(String result) {
            if (!isCancelled() && isVisible()) {
                ExtenderPlacementScanBottomDialogFragment.this.mOnlineExtendersTop.add(result);
                if (!scanning && !StringUtils.isEmpty(rgTopology) && mOnlineExtendersTop.size() == mOnlineExtenders.size()) {
                    scanning = true;
                    String gatewayIp = Utility.Companion.getInstance().getIpAddress(App.getAppContext());
                    mOnlineExtendersTop.add(0, rgTopology);
                    mOnlineExtendersTop.removeIf(s->s==null);
                    ScanRequest scanRequest = new ScanRequest(gatewayIp, mOnlineExtendersTop);
                    new ExecutorTask().executeOnExecutor(new GetPlacementResult(cardID), scanRequest);
                }
            }
        }

    }

    /**
     * Turns the placement verdict into the final UI state. The result's code picks the buttons,
     * labels and animation.
     */
    private class GetPlacementResult extends GetPlacementScan {

        public GetPlacementResult(String extenderCardId) {
            super(extenderCardId);
        }

        @Override protected void onPostExecute(DeviceScanPlacementResult response) {
            // The flag is cleared before the visibility check, so a later rescan can refresh again
            // even if this result is thrown away.
            scanning = false;
            if (!isCancelled() && isVisible()) {
                setCancelable(false);
                llBottomButtons.setVisibility(View.VISIBLE);

                if (response != null) {
                    updateHeader(response.getHeader());
                    if (StringUtils.isEmpty(response.getMessage())) {
                        tvSubTitle.setVisibility(View.GONE);
                    } else {
                        tvSubTitle.setText(response.getMessage());
                        tvSubTitle.setVisibility(View.VISIBLE);
                    }
                    // These are the defaults: the top button reads cta_4917, skip is shown, and
                    // the failure animation is set. The switch then overrides them by code, and an
                    // unlisted code keeps them.
                    btnTop.setText(R.string.cta_4917);
                    tvSkip.setVisibility(View.VISIBLE);
                    lavScanning.setAnimation(LOTTIE_ERROR);


                    // String switch cases match the codes exactly, case included.
                    switch (response.getCode()){
                        case ERROR:
                            tvSkip.setText(R.string.cta_4890);
                            if (wifiScanRetryCount > 2) {
                                tvSkip.setVisibility(View.VISIBLE);
                            } else {
                                tvSkip.setVisibility(View.GONE);
                            }
                            break;
                        // On success, the top button reads cta_63 and skip turns INVISIBLE, which
                        // keeps its space, together with the success animation.
                        case GOOD:
                            btnTop.setText(R.string.cta_63);
                            tvSkip.setVisibility(View.INVISIBLE);
                            lavScanning.setAnimation(LOTTIE_GOOD);
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_"+cardID+"_GoodLocation","", extenderSrno, BackendDataUtility.Companion.getRGDeviceModel() +"_"+(!AppSingleton.getInstance().isAddExtenderInstallFlow()?"ForYou":"AddExtender"));
                            break;
                        case T_CLOSE:
                        case T_FAR:
                            // The audit suffix picks _TooClose or _TooFar from the code, since
                            // both cases share this block.
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_"+cardID+ (T_CLOSE.equalsIgnoreCase(response.getCode()) ? "_TooClose":"_TooFar"),"", extenderSrno, BackendDataUtility.Companion.getRGDeviceModel() +"_"+(!AppSingleton.getInstance().isAddExtenderInstallFlow()?"ForYou":"AddExtender"));
                            // Too close and too far share the cta_4918 skip label, which is shown
                            // only from the third attempt on.
                            tvSkip.setText(R.string.cta_4918);
                            if (wifiScanRetryCount > 2) {
                                tvSkip.setVisibility(View.VISIBLE);
                            } else {
                                tvSkip.setVisibility(View.GONE);
                            }
                            break;

                    }
                } else {
                    showTrouble();
                }

                // Whichever result animation was set plays once, without looping.
                lavScanning.setRepeatCount(0);
                lavScanning.playAnimation();

                showAnimation.setDuration(600);
                showAnimation.setInterpolator(InterpolatorProvider.easeOutAppAtt());
                // Update listeners are cleared first so that each result adds exactly one. Over
                // 600 ms, as the value falls from 1 to 0, the title and subtitle go from
                // transparent and h px below to opaque and in place.
                showAnimation.removeAllUpdateListeners();
                final int dp = 25;
                int h =  (Utility.Companion.getInstance().getPixelFromDp(App.activity, dp));
                showAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                        // Any exception thrown while the views are updated is swallowed, so a
                        // failed frame never ends the animation with an error.
                        try {
                            tvTitle.setAlpha(1F - (float) animation.getAnimatedValue());
                            tvTitle.setTranslationY(h * (float) animation.getAnimatedValue());
                            tvSubTitle.setAlpha(1F - (float) animation.getAnimatedValue());
                            tvSubTitle.setTranslationY(h * (float) animation.getAnimatedValue());
                        }catch (Exception ignore){
                        }
                    }
                });
                showAnimation.start();
            }
        }
    }
}
