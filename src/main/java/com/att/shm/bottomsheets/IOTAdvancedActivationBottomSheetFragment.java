/*
 * Shows an IoT internet security offer as a bottom sheet, choosing one of three layouts (advanced,
 * combo or basic) from the last app refresh status cached in AppSingleton and the connectivity
 * check in BackendDataUtility. onCreateView wires the chosen layout's buttons, terms links, price
 * text and video tile. Enable and video taps replace the child container clContainer with another
 * fragment on the child back stack. onCreateDialog configures the sheet once it is shown, expanded
 * and fixed for full screen or peeking otherwise. When the enable-security task reports back, the
 * cached status is updated, the screen is refreshed, the app refresh task is restarted and a local
 * broadcast goes out.
 */
package com.att.shm.bottomsheets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.newco.core.pojo.ServiceRate;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.PostIotEnableSecurityAsyncTask;
import com.att.shm.fragments.AdvanceSecurityVideoContainer;
import com.att.shm.fragments.InternetSecurityActivation;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Bottom sheet offering IoT internet security (basic, combo or advanced).
 */
public class IOTAdvancedActivationBottomSheetFragment extends BottomSheetDialogFragment implements PostIotEnableSecurityAsyncTask.IIotEnableSecurityCallBack, View.OnScrollChangeListener {
    /**
     * Key into the domain config IoT map for the monthly advanced price; initParams uses it for
     * accounts that are not small business, or when the account info is missing.
     */
    public static final String MRC = "advanceSecurityMrc";
    /**
     * Key into the same map for the advanced price; initParams uses it only when the logged-in
     * account reports isSmallBusinessAccount.
     */
    public static final String SMB = "advanceSecurityMrcSmb";
    /**
     * Argument keys written by newInstance; initParams reads ARG_PARAM1 into isFullScreen and the
     * "showCancel" value of ARG_PARAM2 into source.
     */
    private static final String ARG_PARAM1 = "isFullScreen";
    private static final String ARG_PARAM2 = "showCancel";
    public static final String AR = "Ar";

    /**
     * Set only inside the dialog's show listener, so it stays null until the sheet is first shown;
     * both close handlers in initListeners dereference it.
     */
    private BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    /**
     * Decides whether the sheet opens expanded and locked or peeking and draggable, and whether
     * onDismiss shows a toast; initParams overwrites it from the arguments when they exist.
     */
    private boolean isFullScreen = false;
    private ImageView btnClose, ivCloseButton, customToolbarCloseButton1;
    private NestedScrollView nsvSecurityContainer;
    private Toolbar toolbar;
    private boolean isEnableClicked = false;
    private ButtonComponent iotAdvancedEnableNow, iotAdvancedEnableNowCombo, iotBasicEnableNow;
    /**
     * Taken from the host activity in onAttach and handed to each new GetAppRefreshFlopAsyncTask
     * started after security is enabled.
     */
    private GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack mCallBack;
    private OnFragmentInteractionListener mListener;
    private RelativeLayout llBottomFooter, rlVideoViewContainer, rlAdvSecurityVideoContainer, rlUpgrade, rlvvAdvSecurityParent;
    /**
     * Read from the arguments in initParams; sent with every audit tag, prefixed to the string
     * passed to the activation screen, and a value of "Settings" (any case) sends the user to the
     * network screen on dismiss.
     */
    private String source;
    private TextView tvDetails, tvDetailsBasic, tvActive, tvPriceAdvanced;
    private PlayerView exoPlayerAdvSecurity;
    private VideoView vvAdvSecurity;
    /**
     * Set to "Advanced", "Combo" or "Basic" by the branch onCreateView takes; click handlers read
     * it at tap time, so they report the layout actually shown.
     */
    private String typeForAuditTag = "";

    /**
     * Packs both values into the fragment arguments so they survive recreation; they are applied
     * to the fields only when initParams runs from onCreateView.
     */
    public static IOTAdvancedActivationBottomSheetFragment newInstance(boolean isFullScreen, String showCancel) {
        IOTAdvancedActivationBottomSheetFragment bottomSheetFragment = new IOTAdvancedActivationBottomSheetFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, isFullScreen);
        args.putString(ARG_PARAM2, showCancel);
        bottomSheetFragment.setArguments(args);
        return bottomSheetFragment;
    }

    /**
     * The host must implement OnFragmentInteractionListener and IAppRefreshFlopCallBack; the
     * listener is checked first, so a host missing both fails with the listener message.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            this.mListener = (OnFragmentInteractionListener) context;
            if (context instanceof GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack) {
                this.mCallBack = (GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack) context;
                return;
            }
            throw new RuntimeException(context.toString() + " must implement IAppRefreshFlopCallBack");
        }
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is recreated from saved state the sheet is closed instead of rebuilt;
        // the allowing-state-loss variant avoids an exception if state is already saved.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }

        // Style 0 is DialogFragment.STYLE_NORMAL.
        setStyle(0, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null when no app refresh has been stored yet or it carries no IoT status; that
        // case falls to the basic layout unless the connectivity check passes.
        IoTSecurityStatus iotSS = null;
        if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
            iotSS = AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus();
        }
        View view = null;
        // With a status present the first part reduces to iotSS.isEnabled(). Traces: enabled gives
        // advanced; not enabled but eligible for combo or advance gives combo; neither gives
        // basic. With no status, only the connectivity check can choose advanced, and otherwise
        // basic is shown.
        if ((iotSS != null && ((iotSS == null || (!iotSS.isEligibleForCombo() && !iotSS.isEligibleForAdvance()) || iotSS.isEnabled()) && iotSS.isEnabled())) || BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt()) {
            //Advanced
            typeForAuditTag = "Advanced";
            view = inflater.inflate(R.layout.bottomsheet_iot_advanced_security, container, false);
            iotAdvancedEnableNow = view.findViewById(R.id.iotAdvancedEnableNow);
            // Logs the offer tap and pushes the activation screen with source plus the plan, e.g.
            // source "Settings" on complete connectivity passes "Settings:COMPLETE", otherwise
            // "Settings:Advanced".
            iotAdvancedEnableNow.setOnClickListener((View v) -> {

                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                        "activearmorSecurityOffer_Explore", "",
                        source, typeForAuditTag);

                isEnableClicked = true;
                navigateToInternetSecurity(source + ":" + (BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt() ?
                        "COMPLETE" :
                        "Advanced"));
            });
            tvDetails = view.findViewById(R.id.iotAdvancedDetail);
            // Underlines the whole label by adding the paint flag rather than a span, keeping the
            // flags already set.
            tvDetails.setPaintFlags(tvDetails.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvDetails.setOnClickListener((View v) -> {
                //T&C Advanced
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                        "activearmorSecurityTC_View", "",
                        "OfferCard", typeForAuditTag);

                // If the terms URL is not yet in the domain config, this tap only starts a config
                // fetch with no callback and shows nothing; a later tap can open the sheet once
                // the key is present.
                if (AppSingleton.getInstance().getDomainConfigPojo() == null || AppSingleton.getInstance().getDomainConfigPojo().getIotConfig() == null || !AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().containsKey("advanceSecurityTcUrl")) {
                    GetDomainConfigAsyncTask getDomainConfigAsyncTask = new GetDomainConfigAsyncTask(null);
                    new ExecutorTask().executeOnExecutor(getDomainConfigAsyncTask);
                } else {
                    // Shows the terms sheet on the current activity's fragment manager, so
                    // App.activity must be a BaseActivity at tap time.
                    TermAndConditionsBottomSheet.newInstance((String) AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().get("advanceSecurityTcUrl")).show(((BaseActivity) App.activity).getSupportFragmentManager(), "EXTERNAL_URL_WEBVIEW");
                }
            });

            tvPriceAdvanced = view.findViewById(R.id.tvPriceAdvanced);
            vvAdvSecurity = view.findViewById(R.id.vvAdvSecurity);
            rlVideoViewContainer = view.findViewById(R.id.rlVideoViewContainer);
            rlvvAdvSecurityParent = view.findViewById(R.id.rlvvAdvSecurityParent);
            rlAdvSecurityVideoContainer = view.findViewById(R.id.rlAdvSecurityVideoContainer);

            // Opens the promo video as a child fragment over the offer content.
            rlVideoViewContainer.setOnClickListener((View v) -> {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                        "activearmorVideo_Play",
                        "", "",
                        "promo");
                navigateToAdvanceSecurityVideo();
            });
            customToolbarCloseButton1 = view.findViewById(R.id.customToolbarCloseButton1);
            // Stops playback and puts the video area back to its thumbnail parent, hiding both the
            // video view and its container.
            customToolbarCloseButton1.setOnClickListener((View v) -> {
                stopPlayer();
                rlvvAdvSecurityParent.setVisibility(View.VISIBLE);
                vvAdvSecurity.setVisibility(View.GONE);
                rlAdvSecurityVideoContainer.setVisibility(View.GONE);
            });

            // Complete connectivity variant: replaces the header texts, hides the monthly price,
            // terms link and apply text, and shows the free-offer block; the premier block appears
            // only for enriched fiber.
            if (BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt()) {
                ((TextView) view.findViewById(R.id.header1)).setText(getString(R.string.header_6377));

                ((TextView) view.findViewById(R.id.tvSubHeader1)).setText(getString(R.string.message_5861));
                ((TextView) view.findViewById(R.id.tvInfo2)).setText(getString(R.string.header_5278));
                ((TextView) view.findViewById(R.id.tvFreeSubText)).setText(getString(R.string.message_6335));
                view.findViewById(R.id.rlPremierContainer).setVisibility(BackendDataUtility.isEnrichedFiber() ? View.VISIBLE : View.GONE);
                view.findViewById(R.id.tvMonthly).setVisibility(View.GONE);
                view.findViewById(R.id.tvMo).setVisibility(View.GONE);
                view.findViewById(R.id.tvPriceAdvanced).setVisibility(View.GONE);
                view.findViewById(R.id.iotAdvancedDetail).setVisibility(View.GONE);
                view.findViewById(R.id.tvApply1).setVisibility(View.GONE);
                view.findViewById(R.id.llFreeTextContainer).setVisibility(View.VISIBLE);
                ((PrimaryButton) view.findViewById(R.id.iotAdvancedEnableNow)).setText(R.string.cta_3424);
                // A span covering the full string, from 0 to its length, underlines the "see
                // details" text.
                SpannableString tvSeeDetails = new SpannableString(getString(R.string.cta_5503));
                tvSeeDetails.setSpan(new UnderlineSpan(), 0, tvSeeDetails.length(), 0);
                TextView tvSeeDetail = view.findViewById(R.id.tvFreeSeeDetail);
                tvSeeDetail.setText(tvSeeDetails);
                // Unlike the other terms links, this one starts no config fetch when the domain
                // config is missing; the tap then does nothing.
                tvSeeDetail.setOnClickListener((View v) -> {
                    if (AppSingleton.getInstance().getDomainConfigPojo() != null && AppSingleton.getInstance().getDomainConfigPojo().getIotConfig() != null) {
                        TermAndConditionsBottomSheet.newInstance((String) AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().get("advanceSecurityTcUrl")).show(((BaseActivity) App.activity).getSupportFragmentManager(), "EXTERNAL_URL_WEBVIEW");
                    }
                });

            }
        } else if (iotSS != null && (iotSS.isEligibleForCombo() || iotSS.isEligibleForAdvance()) && !iotSS.isEnabled()) {
            //Combo
            typeForAuditTag = "Combo";
            // Combo layout offers two buttons; each logs the offer tap and passes source with
            // ":Basic" or ":Combo" to the activation screen.
            view = inflater.inflate(R.layout.bottomsheet_iot_combo, container, false);
            iotBasicEnableNow = view.findViewById(R.id.iotBasicEnableNow);
            iotBasicEnableNow.setOnClickListener((View v) -> {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                        "activearmorSecurityOffer_Explore", "",
                        source, typeForAuditTag);
                isEnableClicked = true;
                navigateToInternetSecurity(source + ":Basic");
            });
            iotAdvancedEnableNowCombo = view.findViewById(R.id.iotAdvancedEnableNowCombo);
            iotAdvancedEnableNowCombo.setOnClickListener((View v) -> {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                        "activearmorSecurityOffer_Explore", "",
                        source, typeForAuditTag);
                isEnableClicked = true;
                navigateToInternetSecurity(source + ":Combo");
            });
            // Uses the first service rate whose name matches "basicSecurity" ignoring case; when
            // none matches, the layout's default price text stays.
            if (AppSingleton.getInstance().serviceRates != null && AppSingleton.getInstance().serviceRates.stream()
                    .anyMatch(serviceRate -> serviceRate != null && "basicSecurity".equalsIgnoreCase(serviceRate.getName()))) {
                ServiceRate serviceBasicRate = AppSingleton.getInstance().serviceRates.stream()
                        .filter(serviceRate -> "basicSecurity".equalsIgnoreCase(serviceRate.getName()))
                        .findFirst().get();
                if (serviceBasicRate != null) {
                    TextView tvPriceBasic = view.findViewById(R.id.tvPriceBasic);
                    tvPriceBasic.setText(serviceBasicRate.getRate());

                }
            }

            tvDetailsBasic = view.findViewById(R.id.iotBasicDetail);
            tvDetailsBasic.setPaintFlags(tvDetailsBasic.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Basic terms use the "tcUrl" config key; the advanced link below uses
            // "advanceSecurityTcUrl". Both fall back to a config fetch when the key is absent.
            tvDetailsBasic.setOnClickListener((View v) -> {
                //T&C Basic
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                        "activearmorSecurityTC_View", "",
                        "OfferCard", "Basic");

                if (AppSingleton.getInstance().getDomainConfigPojo() == null || AppSingleton.getInstance().getDomainConfigPojo().getIotConfig() == null || !AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().containsKey("tcUrl")) {
                    GetDomainConfigAsyncTask getDomainConfigAsyncTask = new GetDomainConfigAsyncTask(null);
                    new ExecutorTask().executeOnExecutor(getDomainConfigAsyncTask);
                } else {
                    TermAndConditionsBottomSheet.newInstance((String) AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().get("tcUrl")).show(((BaseActivity) App.activity).getSupportFragmentManager(), "EXTERNAL_URL_WEBVIEW");
                }
            });

            //Advanced
            tvDetails = view.findViewById(R.id.iotAdvancedDetail);
            tvDetails.setPaintFlags(tvDetails.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // This tag names "Advanced" rather than typeForAuditTag, which is "Combo" here, so the
            // event records which plan's terms were opened.
            tvDetails.setOnClickListener((View v) -> {
                //T&C Advanced
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                        "activearmorSecurityTC_View", "",
                        "OfferCard", "Advanced");

                if (AppSingleton.getInstance().getDomainConfigPojo() == null || AppSingleton.getInstance().getDomainConfigPojo().getIotConfig() == null || !AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().containsKey("advanceSecurityTcUrl")) {
                    GetDomainConfigAsyncTask getDomainConfigAsyncTask = new GetDomainConfigAsyncTask(null);
                    new ExecutorTask().executeOnExecutor(getDomainConfigAsyncTask);
                } else {
                    TermAndConditionsBottomSheet.newInstance((String) AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().get("advanceSecurityTcUrl")).show(((BaseActivity) App.activity).getSupportFragmentManager(), "EXTERNAL_URL_WEBVIEW");
                }
            });
            // This layout has no vvAdvSecurity lookup, so its close handler below changes only the
            // parent and container visibility.
            tvPriceAdvanced = view.findViewById(R.id.tvPriceAdvanced);
            rlVideoViewContainer = view.findViewById(R.id.rlVideoViewContainer);
            rlvvAdvSecurityParent = view.findViewById(R.id.rlvvAdvSecurityParent);
            rlAdvSecurityVideoContainer = view.findViewById(R.id.rlAdvSecurityVideoContainer);

            rlVideoViewContainer.setOnClickListener((View v) -> {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                        "activearmorVideo_Play", "",
                        "",
                        "promo");
                navigateToAdvanceSecurityVideo();
            });
            customToolbarCloseButton1 = view.findViewById(R.id.customToolbarCloseButton1);
            customToolbarCloseButton1.setOnClickListener((View v) -> {
                stopPlayer();
                rlvvAdvSecurityParent.setVisibility(View.VISIBLE);
                rlAdvSecurityVideoContainer.setVisibility(View.GONE);
            });

        } else {
            //Otherwise Basic
            typeForAuditTag = "Basic";
            // Basic-only layout: one enable button passing source plus ":Basic", a basic price and
            // a terms link.
            view = inflater.inflate(R.layout.bottomsheet_iot_basic_security, container, false);
            iotBasicEnableNow = view.findViewById(R.id.iotBasicEnableNow);
            iotBasicEnableNow.setOnClickListener((View v) -> {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                        "activearmorSecurityOffer_Explore", "",
                        source, typeForAuditTag);
                isEnableClicked = true;
                navigateToInternetSecurity(source + ":Basic");
            });
            if (AppSingleton.getInstance().serviceRates != null && AppSingleton.getInstance().serviceRates.stream()
                    .anyMatch(serviceRate -> serviceRate != null && "basicSecurity".equalsIgnoreCase(serviceRate.getName()))) {
                ServiceRate serviceBasicRate = AppSingleton.getInstance().serviceRates.stream()
                        .filter(serviceRate -> "basicSecurity".equalsIgnoreCase(serviceRate.getName()))
                        .findFirst().get();
                if (serviceBasicRate != null) {
                    // Same first-match rule as the combo layout, but the basic layout shows the
                    // price in tvPrice.
                    TextView tvPrice = view.findViewById(R.id.tvPrice);
                    tvPrice.setText(serviceBasicRate.getRate());

                }
            }
            tvDetailsBasic = view.findViewById(R.id.iotBasicDetail);
            tvDetailsBasic.setPaintFlags(tvDetailsBasic.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvDetailsBasic.setOnClickListener((View v) -> {
                //T&C Basic
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                        "activearmorSecurityTC_View", "",
                        "OfferCard", typeForAuditTag);

                if (AppSingleton.getInstance().getDomainConfigPojo() == null || AppSingleton.getInstance().getDomainConfigPojo().getIotConfig() == null || !AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().containsKey("tcUrl")) {
                    GetDomainConfigAsyncTask getDomainConfigAsyncTask = new GetDomainConfigAsyncTask(null);
                    new ExecutorTask().executeOnExecutor(getDomainConfigAsyncTask);
                } else {
                    TermAndConditionsBottomSheet.newInstance((String) AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().get("tcUrl")).show(((BaseActivity) App.activity).getSupportFragmentManager(), "EXTERNAL_URL_WEBVIEW");
                }
            });
        }

        // All three layouts must contain these views, as they are used below without null checks.
        nsvSecurityContainer = view.findViewById(R.id.nsvSecurityContainer);
        toolbar = view.findViewById(R.id.toolbar);
        ivCloseButton = view.findViewById(R.id.ivCloseButton);

        btnClose = view.findViewById(R.id.iotAdvancedClose);
        nsvSecurityContainer.setOnScrollChangeListener(this);
        btnClose.setContentDescription(getString(R.string.cd_close_button));
        // Must run before the view audit just below, since it fills source, and after the branch
        // above, since it fills tvPriceAdvanced when that view was found.
        initParams();

        // Send Audit
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                "activearmorSecurityOffer_View", "",
                source, typeForAuditTag);

        return view;
    }

    /**
     * The parameter receives source plus the chosen plan, e.g. "Settings:Combo", and is passed on
     * unchanged.
     */
    private void navigateToInternetSecurity(String showCancel) {
        InternetSecurityActivation internetSecurityActivation = InternetSecurityActivation.newInstance(showCancel);
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();

        // Animation order is enter, exit, pop enter, pop exit, so going back slides the offer in
        // from the left.
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        transaction.replace(R.id.clContainer, internetSecurityActivation, "InternetSecurityActivation");
        // Adding to the child back stack lets back return to the offer instead of closing the
        // sheet.
        transaction.addToBackStack("InternetSecurityActivation");
        transaction.commit();
    }

    private void navigateToAdvanceSecurityVideo() {
        AdvanceSecurityVideoContainer advanceSecurityVideoPlayer = AdvanceSecurityVideoContainer.newInstance();
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();

        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        // Uses the same container and animations as the activation screen, so back from the video
        // also returns to the offer.
        transaction.replace(R.id.clContainer, advanceSecurityVideoPlayer, "AdvanceSecurityVideoContainerBinding");
        transaction.addToBackStack("AdvanceSecurityVideoContainerBinding");
        transaction.commit();
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, which is where the two close views it wires are found.
        initListeners();
    }

    //Configures the bottom sheet behaviour (full screen or peeking) once shown
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The bottom sheet view exists only once the dialog is shown, so the behavior is
        // configured here and not in onCreateDialog itself.
        dialog.setOnShowListener(dialogInterface -> {
            // design_bottom_sheet is the Material library's id for the sheet's container inside a
            // BottomSheetDialog.
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            this.btnClose.setVisibility(View.VISIBLE);

            if (bottomSheet != null) {
                this.bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

                if (this.isFullScreen) {
                    // Full screen opens expanded and stays there because dragging is off.
                    this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    // Peeks at 90 percent of the display height; e.g. a 2000 px tall screen gives
                    // a peek of 1800 px.
                    int peekHeight = (int) (((float) App.getAppContext().getResources().getDisplayMetrics().heightPixels) * 0.9);
                    this.bottomSheetBehavior.setPeekHeight(peekHeight);
                    this.bottomSheetBehavior.setFitToContents(true);
                }

                // Dragging is off in full screen, so the sheet can only be closed through the
                // close buttons.
                this.bottomSheetBehavior.setDraggable(!this.isFullScreen);
                this.bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {

                        // The close button shows when expanded and hides when collapsed; other
                        // states, such as dragging, leave it as it is.
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            btnClose.setVisibility(View.VISIBLE);
                        } else if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                            btnClose.setVisibility(View.GONE);
                        }
                    }

                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                        // Fades the close button with the slide offset, which the behavior reports
                        // as 1 when expanded and 0 when collapsed.
                        btnClose.animate().
                                alpha(slideOffset)
                                .setDuration(0)
                                .start();
                    }
                });

                // Hideable is needed so the STATE_HIDDEN set by the close buttons is accepted; a
                // hidden BottomSheetDialog sheet dismisses the dialog.
                this.bottomSheetBehavior.setHideable(true);
            }
        });
        return dialog;
    }

    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Toolbar fade: below 50 px of scroll it is transparent; above 50 while scrolling down,
        // alpha is (scrollY - 50) / 100 capped at 1. E.g. 100 gives 0.5, and 150 or more gives 1.
        // At exactly 50, or when scrolling up, alpha is left unchanged.
        if (scrollY < 50) {
            toolbar.animate()
                    .alpha(0.0f)
                    .setDuration(0)
                    .start();
        } else if (scrollY > 50 && scrollY > oldScrollY) {
            float alfa = (float) (scrollY - 50) / 100;
            alfa = alfa > 1 ? 1 : alfa;
            toolbar.animate()
                    .alpha(alfa)
                    .setDuration(0)
                    .start();
        }
    }

    @Override
    public int getTheme() {
        // DialogFragment builds its dialog with this theme.
        return R.style.Theme_NoNavigationBar;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only the peeking sheet shows the dismissal toast.
        if (!isFullScreen)
            Utility.Companion.getInstance().showToastComponent(null, getString(R.string.message_4399), null, null, false);
        // Clearing showsDialog makes onResume hide the dialog rather than show it again.
        setShowsDialog(false);

        // When opened from Settings, closing asks the host to show the network screen with help
        // and networks enabled and no back button.
        if (source != null && source.equalsIgnoreCase("Settings")) {
            BarSettings barSettings = new BarSettings.Builder()
                    .setHasBack(false)
                    .setHasHelp(true)
                    .setShowNetworks(true)
                    .setStatusBarDark(true)
                    .setTag("NETWORK_FRAGMENT")
                    .setIndex(4)
                    .build();

            mListener.onFragmentInteraction(barSettings);
        }
    }

    /**
     * Has effect only when no arguments are set, since initParams overwrites this field from the
     * arguments.
     */
    public void setFullScreen(boolean fullScreen) {
        this.isFullScreen = fullScreen;
    }

    /**
     * Likewise overwritten by initParams when arguments exist, even if the argument string is
     * absent and reads as null.
     */
    public void setSource(String source) {
        this.source = source;
    }

    private void initParams() {
        if (getArguments() != null) {
            this.isFullScreen = getArguments().getBoolean(ARG_PARAM1, false);
            this.source = getArguments().getString(ARG_PARAM2);
        }

        // Only the advanced and combo layouts find tvPriceAdvanced, so the basic layout skips the
        // price lookup.
        if (tvPriceAdvanced != null) {
            String serviceAdvRate = null;
            // An "advancedSecurity" service rate, matched ignoring case, is used first. Without
            // one, the price comes from the domain config IoT map, using the small business key
            // only when account info says so.
            if (AppSingleton.getInstance().serviceRates != null && AppSingleton.getInstance().serviceRates.stream()
                    .anyMatch(serviceRate -> serviceRate != null && "advancedSecurity".equalsIgnoreCase(serviceRate.getName()))) {
                ServiceRate serviceAdvancedRate = AppSingleton.getInstance().serviceRates.stream()
                        .filter(serviceRate -> "advancedSecurity".equalsIgnoreCase(serviceRate.getName()))
                        .findFirst().get();
                if (serviceAdvancedRate != null) {
                    serviceAdvRate = serviceAdvancedRate.getRate();
                }
            } else {
                if (AppSingleton.getInstance().getDomainConfigPojo() != null && AppSingleton.getInstance().getDomainConfigPojo().getIotConfig() != null) {
                    if (AppSingleton.getInstance().getNetworkService() == null || AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() == null || AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() == null || !AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().isSmallBusinessAccount()) {
                        serviceAdvRate = (String) AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().get(MRC);
                    } else {
                        serviceAdvRate = (String) AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().get(SMB);
                    }
                }
            }

            // Keeps only the text before the first "/", e.g. "$10/mo" becomes "$10". A null or
            // empty rate leaves the layout's default text.
            if (!StringUtils.isEmpty(serviceAdvRate)) {
                String price;
                if (serviceAdvRate.contains("/"))
                    price = serviceAdvRate.substring(0, serviceAdvRate.indexOf("/"));
                else
                    price = serviceAdvRate;

                tvPriceAdvanced.setText(price);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the dialog's visibility in step with showsDialog on each resume, hiding it after
        // onDismiss has cleared the flag.
        if (getShowsDialog()) getDialog().show();
        else getDialog().hide();

        getDialog().getWindow().setWindowAnimations(-1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any video playback when the fragment leaves the foreground.
        stopPlayer();
    }

    private void initListeners() {
        // Both close controls log a dismiss and hide the sheet through the behavior, so they rely
        // on the show listener having set bottomSheetBehavior.
        ivCloseButton.setOnClickListener((View view) -> {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                    "activearmorSecurityOffer_Dismiss", "",
                    source, typeForAuditTag);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        });

        btnClose.setOnClickListener((View view) -> {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                    "activearmorSecurityOffer_Dismiss", "",
                    source, typeForAuditTag);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        });
    }

    @Override
    public void onPostExecuteIotEnableSecurityTask(Boolean isEnabled) {

        if (isEnabled != null && AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
            AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().setEnabled(isEnabled);
        }

        if (isEnabled != null) {
            // Refreshes the current screen only when the activity implements IRefreshScreen,
            // passing the last state API status held in the singleton.
            if (App.activity instanceof IRefreshScreen) {
                IRefreshScreen iRefreshScreen = (IRefreshScreen) App.activity;
                iRefreshScreen.refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
            }

            // An unfinished refresh task in the shared singleton slot is cancelled before it is
            // replaced, so the new task is the only one tracked there.
            if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getStatus() != AsynCallable.Status.FINISHED)
                AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);

            AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
            AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask(mCallBack);
            new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);

            // The broadcast is sent only when the logged-in account info chain is present, because
            // sendNotificationScheduleBroadcast reads the account number from it without checks.
            if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null)
                sendNotificationScheduleBroadcast(false);

        }
    }

    /**
     * With false, the intent carries the logged-in account number as "ban"; with true, it is sent
     * with no extra. LocalBroadcastManager delivers it only to receivers inside this app.
     */
    private void sendNotificationScheduleBroadcast(boolean autoRenewSchedule) {
        Intent intent = new Intent("com.att.shm.FCM.Message");

        if (!autoRenewSchedule)
            intent.putExtra("ban", AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getBan());

        LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(intent);
    }

    void stopPlayer() {
    }
}
