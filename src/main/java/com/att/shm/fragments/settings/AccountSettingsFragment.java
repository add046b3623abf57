/*
 * Builds the account settings screen for the logged-in RG: plan package and speed, account number,
 * service address, a monthly data usage bar, add-on tiles for Wifi, Security and Internet Backup,
 * and links for moving, account management and payment. onCreateView binds the views and applies
 * visibility that depends only on auth info. Each onResume calls refreshUI, which redraws package,
 * usage and security before deciding separators, and then either starts IBTask or applies the
 * cached backup device. Clicks go through onClick to navigateTo on the listener, a bottom sheet, a
 * dialog or an intent. Picking another account posts the preferred BAN in the background and, on a
 * 200 result, switches accounts through the ISwitchAccount host. Nearly all data is read from the
 * AppSingleton and BackendDataUtility singletons rather than passed in.
 */
package com.att.shm.fragments.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.att.newco.core.pojo.AdvancedSecurity;
import com.att.newco.core.pojo.AuthPostPreferredBanInfo;
import com.att.newco.core.pojo.BackupPhoneDevice;
import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.newco.core.pojo.RGInfo;
import com.att.newco.core.pojo.WifiUsageSummary;
import com.att.shm.R;
import com.att.shm.adapters.AccountsListAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.InternetBackupTask;
import com.att.shm.bottomsheets.IOTAdvancedActivationBottomSheetFragment;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.IOTSecurityStatusListener;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.userInterfaceElements.CustomTypefaceSpan;
import com.att.shm.userInterfaceElements.LabelValueFormatter;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * The host activity must implement ISwitchAccount, or onAttach throws; the class also receives RG
 * selections from the accounts adapter and security status callbacks.
 */
public class AccountSettingsFragment extends BaseHeaderAnimateFragment implements View.OnClickListener, AccountsListAdapter.ISelectRGListener, IOTSecurityStatusListener {
    /**
     * Set in onAttach and cleared in onDetach; PostDefaultAccountPreferredBan checks it for null
     * so a detached fragment never starts an account switch.
     */
    private ISwitchAccount mSwitchListener;

    /**
     * Separator shown by refreshUI only when both the Security and Wifi tiles are visible.
     */
    private View extenderSep;
    /**
     * Panel hidden at creation and shown only when the RG's suspension reason code is "NP".
     */
    private View incPasta;
    /**
     * Separator shown by refreshUI when the Internet Backup tile follows at least one visible
     * tile.
     */
    private View securitySep;
    private RelativeLayout rlDataUsedHeaderContainer;
    private LinearLayout llMonthlyDataUsageContainer;
    /**
     * Held in a field so the close icon and the cancel listener of the tooltip can dismiss the
     * dialog they belong to; each info click replaces it.
     */
    private AlertDialog dialogToolTip;
    private TextView tvInternetTotalDataUsed, tvInternetMaxDataAllowed, tvInternetDataUsedUnit, tvSecurity, tvAddressLine1, tvAddressLine2, tvAddressLine3, tvBillingCycleEndDays;
    private RelativeLayout rlDataUsageHeaderContainer, rlWifi, rlSecurity, rlInternetBackup, rlDataUsageContainer;
    private HorizontalBarChart hbcAccountDataUsage;
    private TextView tvISPPackage, tvISPPackageOfferingMessage;
    private View llAddOn, vMoving;

    /**
     * Both cached by updateATTInternetSecuritySection and read by onClick to pick the Security
     * tile's destination; they are reassigned only while the tile is visible.
     */
    private IoTSecurityStatus ioTSecurityStatus;
    private AdvancedSecurity advSecurityStatus;
    /**
     * Reused across resumes; it is executed again only when FINISHED or PENDING, so a running task
     * is never started twice.
     */
    private IBTask iBTask;
    /**
     * Read once when the fragment object is constructed, so a later change of the logged-in RG
     * shows only in a new fragment instance.
     */
    private final RGInfo loggedInRgInfo = BackendDataUtility.getLoggedInRGInfo();


    public AccountSettingsFragment() {
    }

    /**
     * Creates the fragment with no arguments bundle; every value is read from singletons at
     * display time.
     */
    public static AccountSettingsFragment newInstance() {

        AccountSettingsFragment accountSettingsFragment = new AccountSettingsFragment();
        return accountSettingsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only layout binding and checks that need auth info happen here; values that can change
        // between visits are filled in refreshUI on each resume.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_account_settings, container, false);

        View svMainContainer = view.findViewById(R.id.svMainContainer);
        // Scroll changes go to the listener this fragment inherits, which is how the header bar
        // can react to scrolling.
        svMainContainer.setOnScrollChangeListener(this);
        view.findViewById(R.id.ivDataUsageInfo).setOnClickListener(this);
        tvBillingCycleEndDays = view.findViewById(R.id.tvBillingCycleEndDays);
        tvInternetTotalDataUsed = view.findViewById(R.id.tvInternetTotalDataUsed);
        tvInternetDataUsedUnit = view.findViewById(R.id.tvInternetDataUsedUnit);
        tvInternetMaxDataAllowed = view.findViewById(R.id.tvInternetMaxDataAllowed);
        tvISPPackage = view.findViewById(R.id.tvISPPackage);
        tvISPPackageOfferingMessage = view.findViewById(R.id.tvISPPackageOfferingMessage);
        view.findViewById(R.id.rlISPPackageContainer).setOnClickListener(this);
        rlWifi = view.findViewById(R.id.rlWifi);
        rlWifi.setOnClickListener(this);
        // Clears the usage texts so nothing shows before setUpDataUsageBarChart fills them.
        tvInternetTotalDataUsed.setText("");
        tvInternetDataUsedUnit.setText("");
        tvInternetMaxDataAllowed.setText("");
        rlSecurity = view.findViewById(R.id.rlSecurity);
        rlSecurity.setOnClickListener(this);
        rlInternetBackup = view.findViewById(R.id.rlInternetBackup);
        rlInternetBackup.setOnClickListener(this);
        extenderSep = view.findViewById(R.id.sepExtender);
        securitySep = view.findViewById(R.id.ibSep);
        llAddOn = view.findViewById(R.id.llAddOn);

        view.findViewById(R.id.btnAccount).setOnClickListener(this);
        vMoving = view.findViewById(R.id.tvMovingLink);
        vMoving.setOnClickListener(this);
        tvSecurity = view.findViewById(R.id.tvSecurity);
        rlDataUsageHeaderContainer = view.findViewById(R.id.rlDataUsageHeaderContainer);
        rlDataUsedHeaderContainer = view.findViewById(R.id.rlDataUsedHeaderContainer);
        llMonthlyDataUsageContainer = view.findViewById(R.id.llMonthlyDataUsageContainer);

        tvAddressLine1 = view.findViewById(R.id.tvAddressLine1);
        tvAddressLine2 = view.findViewById(R.id.tvAddressLine2);
        tvAddressLine3 = view.findViewById(R.id.tvAddressLine3);
        rlDataUsageContainer = view.findViewById(R.id.rlDataUsageContainer);
        // The usage container and chart start hidden and are revealed only by
        // setUpDataUsageBarChart when a limited monthly allowance exists.
        rlDataUsageContainer.setVisibility(View.GONE);
        hbcAccountDataUsage = view.findViewById(R.id.hbcAccountDataUsage);
        hbcAccountDataUsage.setRoundedBar(true);
        hbcAccountDataUsage.setVisibility(View.GONE);
        incPasta = view.findViewById(R.id.incPasta);
        incPasta.setVisibility(View.GONE);

        // The Wifi tile is only ever made visible here, when the mrc status of the logged-in BAN
        // exists, is non-empty and is not "None" in any case; nothing here hides it.
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null &&
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcStatus() != null && !AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcStatus().isEmpty()) {
            String mrcStatus = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcStatus();
            if (!StringUtils.isEmpty(mrcStatus) && !"None".equalsIgnoreCase(mrcStatus)) {
                rlWifi.setVisibility(View.VISIBLE);
            }
        }

        // Shows the label string, a space and the BAN; with no logged-in RG the layout text stays.
        if (loggedInRgInfo != null) {
            ((TextView) view.findViewById(R.id.tvAccountNumber)).setText(getString(R.string.label_6197) + " " + loggedInRgInfo.getBan());
        }

        setAddress();

        // For suspended accounts the whole row holding the moving link is hidden, not just the
        // link, and the suspension badge is shown.
        if (null != AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItSuspendedAccount()) {
            ((View) vMoving.getParent()).setVisibility(View.GONE);
            view.findViewById(R.id.bdgSusp).setVisibility(View.VISIBLE);
        }
        // Wires the payment button inside the panel to this fragment's onClick, which opens the
        // payment page.
        if (loggedInRgInfo != null && loggedInRgInfo.getSuspendedInfo() != null && "NP".equalsIgnoreCase(loggedInRgInfo.getSuspendedInfo().getReasonCode())) {
            incPasta.setVisibility(View.VISIBLE);
            incPasta.findViewById(R.id.tvMakePayment).setOnClickListener(this);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from singleton data on every resume, so values changed while another screen was
        // open are picked up.
        refreshUI();

        // With no cached backup device, the data is fetched by IBTask, whose onPostExecute calls
        // determineHybridVisibility; otherwise the cached device is applied at once.
        if (AppSingleton.getInstance().backupPhoneDevice == null) {
            if (null == iBTask) {
                iBTask = new IBTask();
            }
            if (iBTask.getStatus() == AsynCallable.Status.FINISHED || iBTask.getStatus() == AsynCallable.Status.PENDING) {
                new ExecutorTask().executeOnExecutor(iBTask);
            }
        } else {
            determineHybridVisibility();
        }
    }

    /**
     * The order matters: the separator logic below reads the Security visibility just set by
     * updateATTInternetSecuritySection, while the Internet Backup visibility comes from the layout
     * or an earlier determineHybridVisibility. Separators are only ever turned visible here and
     * llAddOn only hidden.
     */
    private void refreshUI() {
        updateISPPackageInfo();

        setUpDataUsageBarChart();

        updateATTInternetSecuritySection();


        // Example: Security and Wifi visible with Backup gone shows extenderSep alone; with Backup
        // also visible both separators show.
        if (rlSecurity.getVisibility() == View.VISIBLE && rlWifi.getVisibility() == View.VISIBLE) {
            extenderSep.setVisibility(View.VISIBLE);
            if (rlInternetBackup.getVisibility() == View.VISIBLE) {
                securitySep.setVisibility(View.VISIBLE);
            }
        } else if ((rlSecurity.getVisibility() == View.VISIBLE || rlWifi.getVisibility() == View.VISIBLE) && rlInternetBackup.getVisibility() == View.VISIBLE) {
            securitySep.setVisibility(View.VISIBLE);
        } else if (rlSecurity.getVisibility() == View.GONE && rlWifi.getVisibility() == View.GONE && rlInternetBackup.getVisibility() == View.GONE) {
            llAddOn.setVisibility(View.GONE);
        }


    }

    /**
     * Decides visibility in two passes. The first hides the tile when auth info is missing,
     * preinstall or suspended, or when there is no activation card position (below 0) and the
     * refresh status is missing or neither combo-eligible nor subscribed. Example: valid auth,
     * position -1, status with both flags false gives GONE. A non-negative position skips only the
     * status part of the first pass.
     */
    private void updateATTInternetSecuritySection() {
        //hide the security section without auth info, for preinstall or suspended accounts, or when the account is not eligible
        boolean shouldHideSecurityTile = (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() == null || AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItPreInstallAccount() ||
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItSuspendedAccount()) || (!(Utility.Companion.getInstance().getIOTActivationCardPosition() >= 0) &&
                (AppSingleton.getInstance().getLastAppRefreshStatusCall() == null || AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() == null ||
                        !(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEligibleForCombo() || AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isSubscribed())));

        rlSecurity.setVisibility(shouldHideSecurityTile ? View.GONE : View.VISIBLE);
        // Second pass: even after the first pass shows the tile, it stays only when advanced
        // security is "up" or the status is enabled, eligible for advance, subscribed or
        // installed; a missing status hides it.
        if (rlSecurity.getVisibility() == View.VISIBLE) {
            // Both values come from the same last refresh-status call and are null when that call
            // or its security status is missing.
            advSecurityStatus = (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null))
                    ? AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() : null;

            ioTSecurityStatus = (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null))
                    ? AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() : null;
            if (null != ioTSecurityStatus) {
                if (advSecurityStatus != null && "up".equalsIgnoreCase(advSecurityStatus.getStatus())) {
                    rlSecurity.setVisibility(View.VISIBLE);
                    tvSecurity.setText(getString(R.string.header_5888));
                } else if (ioTSecurityStatus.isEnabled() || ioTSecurityStatus.isEligibleForAdvance()
                        || ioTSecurityStatus.isSubscribed()
                        || ioTSecurityStatus.isInstalled()) {

                    rlSecurity.setVisibility(View.VISIBLE);
                    tvSecurity.setText(getString(R.string.header_5888));
                } else {
                    rlSecurity.setVisibility(View.GONE);
                }
            } else {
                rlSecurity.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On returning through the back stack the bar is reset to an empty title with back shown, help
     * hidden and a status bar that is not dark.
     */
    @Override
    public void onBackStackResume() {
        if (onFragmentInteractionListener != null)
            onFragmentInteractionListener.onFragmentInteraction(new BarSettings.Builder().setText("")
                    .setTag("ACCOUNT_SETTINGS").setHasBack(true).setHasHelp(false).setStatusBarDark(false)
                    .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).build());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing attach with an exception makes a missing ISwitchAccount host show up at once
        // rather than at the first account switch.
        if (context instanceof ISwitchAccount) {
            mSwitchListener = (ISwitchAccount) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mSwitchListener = null;
    }

    @Override
    protected View getPageHeaderView() {
        return tvISPPackage;
    }

    @Override
    protected BarSettings getPageHeaderBarSettings(boolean inScrolledStated) {
        if (inScrolledStated)
            return new BarSettings.Builder().setHasBack(true)
                    .setText(getString(R.string.header_202)).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).setTag(
                            "ACCOUNT_SETTINGS").build();
        else
            return new BarSettings.Builder().setHasBack(true)
                    .setTag("ACCOUNT_SETTINGS").build();
    }

    private void updateISPPackageInfo() {
        // All four values must exist; otherwise both package views keep whatever they last showed.
        if (BackendDataUtility.getAuthResponseInfo() != null && null != loggedInRgInfo && loggedInRgInfo.getSpeedTier() != null && null != loggedInRgInfo.getSpeedTier().getDownloadSpeedRange()) {

            // Defaults used when the max is not a number: the speed becomes empty, so the text
            // still formats but the offering message is hidden below.
            double maxDownloadInDouble = 0.0D;
            String maxDownloadInt = "";
            try {
                maxDownloadInDouble = Double.parseDouble(loggedInRgInfo.getSpeedTier().getDownloadSpeedRange().getMax()) / 1000;
                // The value is rounded to three decimals, and whole values are shown without a
                // fraction. A max of "940000" gives "940", while "1500" gives "1.5". If parsing
                // fails the string stays empty and the offering message is hidden below.
                double roundedDownload = Math.round(maxDownloadInDouble * 1000) / 1000.0;
                maxDownloadInt = roundedDownload == Math.rint(roundedDownload) ? String.valueOf((long) roundedDownload) : String.valueOf(roundedDownload);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvISPPackage.setText(loggedInRgInfo.getSpeedTier().getDisplayPackageName());
            // The visible text uses the displayed unit string and the content description uses a
            // spoken unit string, so both are formatted from the same message with the same speed.
            tvISPPackageOfferingMessage.setText(String.format(getString(R.string.message_356), maxDownloadInt + " " + getString(R.string.isp_display_speed_test_result_units), loggedInRgInfo.getSpeedTier().getPackageInfo()));
            tvISPPackageOfferingMessage.setContentDescription(String.format(getString(R.string.message_356), maxDownloadInt + " " + getString(R.string.cd_internet_speed_units), loggedInRgInfo.getSpeedTier().getPackageInfo()));

            if (!StringUtils.isEmpty(maxDownloadInt)) {
                //AIA users don't see the offering
                boolean isAIAUser = BackendDataUtility.isAIAUser();
                tvISPPackageOfferingMessage.setVisibility(isAIAUser ? View.GONE : View.VISIBLE);
            } else {
                tvISPPackageOfferingMessage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id; each branch that navigates goes through
        // onFragmentInteractionListener.
        if (v.getId() == R.id.rlISPPackageContainer) {
            onFragmentInteractionListener.navigateTo(1, "FRAGMENT_TAG_INTERNET_PLAN", null, null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationPlanDetails", "", "", "");

        } else if (v.getId() == R.id.ivDataUsageInfo) {
            showTipAtBottomofView(v);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settingsDataUsageInfo", "", "", "");

        } else if (v.getId() == R.id.rlSecurity) {
            // Order decides the outcome: initializing or destroying show a toast, "up" goes to the
            // security screen tagged Advanced, an enabled basic status goes there tagged Basic, a
            // qualifying plan with advanced present but not up goes there tagged COMPLETE, and
            // everything else, including a null advanced status on a plan that is not enabled,
            // opens the activation bottom sheet. An enabled account whose advanced status is "up"
            // is therefore tagged Advanced.
            if (advSecurityStatus != null && "initializing".equalsIgnoreCase(advSecurityStatus.getStatus())) {
                showAdvSecurityProcessingToast(getString(R.string.header_5523));
            } else if (advSecurityStatus != null && "destroying".equalsIgnoreCase(advSecurityStatus.getStatus())) {
                showAdvSecurityProcessingToast(getString(R.string.header_5596));
            } else if (advSecurityStatus != null && "up".equalsIgnoreCase(advSecurityStatus.getStatus())) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationCancelActiveArmorSecuritySubscription", "", "MyAccount",
                        "Advanced");
                onFragmentInteractionListener.navigateTo(4, "FRAGMENT_TAG_INTERNET_SECURITY", null, null);
            } else if (ioTSecurityStatus != null && ioTSecurityStatus.isEnabled()) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationCancelActiveArmorSecuritySubscription", "", "MyAccount",
                        "Basic");
                onFragmentInteractionListener.navigateTo(4, "FRAGMENT_TAG_INTERNET_SECURITY", null, null);
            } else if (BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt() && advSecurityStatus != null && !"up".equalsIgnoreCase(advSecurityStatus.getStatus())) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationCancelActiveArmorSecuritySubscription", "", "MyAccount",
                        "COMPLETE");
                onFragmentInteractionListener.navigateTo(4, "FRAGMENT_TAG_INTERNET_SECURITY", null, null);
            } else {
                //offer the advanced security activation
                IOTAdvancedActivationBottomSheetFragment addAdvanceSecurityBottomSheet = IOTAdvancedActivationBottomSheetFragment.newInstance(true, "IDMonitoring");
                // Shown through the activity's support fragment manager under a fixed tag.
                addAdvanceSecurityBottomSheet.setShowsDialog(true);
                FragmentManager fm = requireActivity().getSupportFragmentManager();
                addAdvanceSecurityBottomSheet.show(fm, "ADVANCE_SECURITY");
            }
        } else if (v.getId() == R.id.rlWifi) {
            // Passes the mrc extenders value with ":fromAccountSettings" appended as the
            // navigation argument; this reads auth info and the RG for the logged-in BAN without
            // null checks.
            onFragmentInteractionListener.navigateTo(4, "FRAGMENT_TAG_CANCEL_4971", AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcExtenders() + ":fromAccountSettings",
                    null);
        } else if (v.getId() == R.id.rlInternetBackup) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settings_viewManageRGHybrid", "", "", "");
            onFragmentInteractionListener.navigateTo(4, "FRAGMENT_TAG_INTERNET_BACKUP", null, null);
        } else if (v.getId() == R.id.btnAccount) {
            // First tries to launch a separate installed app by its package; without it, the
            // account web page is opened, and if no activity handles that either the exception is
            // swallowed and the click does nothing.
            Intent intent = App.getAppContext().getPackageManager().getLaunchIntentForPackage("com.att.myWireless");
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                try {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("http://www.carrier.example/account"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        } else if (v.getId() == R.id.tvMovingLink) {
            // The call-support dialog is used when the RG model contains the given text, the user
            // is an AIA user, or a fiber network provider is set and differs from the one named in
            // the check; the positive button dials the number from resources and the negative one
            // dismisses.
            if ((loggedInRgInfo != null && loggedInRgInfo.getModel() != null && loggedInRgInfo.getModel().contains("BGW530")) || BackendDataUtility.isAIAUser() || (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFiberNetworkProvider() != null &&
                    !"ATT".equalsIgnoreCase(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFiberNetworkProvider()))) {
                DialogSingleton.getInstance().showTwoButtonDialog(requireActivity(), getString(R.string.header_6678), "", getString(R.string.cta_218), getString(R.string.cta_5544), false, new OnDialogInteractionListener() {
                    @Override
                    public void onPositiveButtonClicked(Dialog alertDialog) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "broadbandMoveUpdateCallCare", "", "", "");
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(App.getAppContext().getString(R.string.support_cta_231)));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getAppContext().startActivity(intent);
                    }

                    @Override
                    public void onNegativeButtonClicked(Dialog alertDialog) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "broadbandMoveUpdateCancel", "", "", "");
                        alertDialog.dismiss();
                    }
                });
            } else if (AppSingleton.getInstance().getDomainConfigPojo() != null && AppSingleton.getInstance().getDomainConfigPojo().getMoversUrl() != null) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "broadbandMoveUpdateLinkToDigital", "", "", "");
                Utility.Companion.getInstance().openInWebBrowser(AppSingleton.getInstance().getDomainConfigPojo().getMoversUrl(), App.getAppContext());
            }
        } else if (v.getId() == R.id.tvMakePayment) {
            Utility.Companion.getInstance().openInWebBrowser("https://m.carrier.example/account/native/deepLink.html?action=MakePayment&appInstall=N&source=IYPO000000000000U&wtExtndSource=ref-snp_SHM", App.getAppContext());
        }
    }


    /**
     * Shows a toast with the filled information icon, the given header and a fixed message; used
     * for the initializing and destroying states.
     */
    private void showAdvSecurityProcessingToast(String header) {
        Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_information_filled_cobalt),
                header, App.activity.getString(R.string.message_4085), null, false);
    }


    @Override
    public void onProfileSelectForUpdate(RGInfo previousBANRGInfo) {
        // With a null argument nothing happens. Otherwise every RG in the auth list gets its
        // default flag set by a case-insensitive BAN match, so exactly the matching ones become
        // default, before the post is sent; a non-200 result leaves these flags as set.
        if (previousBANRGInfo != null) {
            for (RGInfo currentRgFromList : AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfo())
                currentRgFromList.setDefaultRG(currentRgFromList.getBan().equalsIgnoreCase(previousBANRGInfo.getBan()));
            new ExecutorTask().executeOnExecutor(new PostDefaultAccountPreferredBan(), previousBANRGInfo.getBan());
        }
    }

    /**
     * Posts the preferred BAN off the main thread and returns the response code, or -1 when an
     * exception occurs.
     */
    private class PostDefaultAccountPreferredBan extends AsynCallable<String, Integer> {

        /**
         * Kept so onPostExecute can mark the same BAN as default after the post succeeds.
         */
        private String newBan;

        @Override
        protected Integer doInBackground(String... accountNum) {
            Integer response = -1;
            try {
                AuthPostPreferredBanInfo postNewBanInfo = null;
                // A null account number leaves newBan and the post body null, and the null body is
                // still passed to the network call.
                if (accountNum[0] != null) {
                    newBan = accountNum[0];
                    postNewBanInfo = new AuthPostPreferredBanInfo(newBan);
                }
                response = AppSingleton.getInstance().getNetworkService().postPreferredBANForAccount(postNewBanInfo);
            } catch (Exception e) {
                response = -1;
            }
            return response;
        }

        @Override
        protected void onPostExecute(Integer postPreferredBANResponse) {
            super.onPostExecute(postPreferredBANResponse);
            // Only a code of exactly 200 counts as success; the null check comes first because the
            // Integer is unboxed for the comparison.
            if (postPreferredBANResponse != null && postPreferredBANResponse == 200) {
                if (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().markDefaultBan(newBan);
                }
                // When the fragment is detached the listener is null and no switch happens;
                // otherwise the cached speed test is cleared, the For You screen is opened and
                // then the host switches accounts.
                if (null != mSwitchListener) {
                    AppSingleton.getInstance().setLatestSpeedTest(null);
                    onFragmentInteractionListener.navigateTo(null, "FOR_YOU_FRAGMENT", null, null);
                    mSwitchListener.switchAccountForDifferentBan();
                }
            }
        }
    }

    /**
     * Only the security tile is recomputed here; separators and llAddOn keep what the last
     * refreshUI set.
     */
    @Override
    public void onIOTSecurityStatusReceived(boolean isSuccess) {
        updateATTInternetSecuritySection();
    }

    private void setAddress() {
        // With no logged-in RG or no service address every address line keeps its layout text.
        if (null != loggedInRgInfo && loggedInRgInfo.getServiceAddress() != null) {

            if (loggedInRgInfo.getServiceAddress().getAddressLine1() != null) {
                tvAddressLine1.setText((loggedInRgInfo.getServiceAddress().getAddressLine1()));
            }
            if (!StringUtils.isEmpty(loggedInRgInfo.getServiceAddress().getAddressLine2())) {
                tvAddressLine2.setText((loggedInRgInfo.getServiceAddress().getAddressLine2()));
            } else {
                tvAddressLine2.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(loggedInRgInfo.getServiceAddress().getCity())) {

                tvAddressLine3.setText(loggedInRgInfo.getServiceAddress().getCity() + ", "
                        + loggedInRgInfo.getServiceAddress().getState()
                        + " " + loggedInRgInfo.getServiceAddress().getZipCode());
            } else {
                tvAddressLine3.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Steps that return early leave the views after them as they were: no summary hides every
     * usage view, an unsupported feature hides the monthly block and header, and no data shows
     * only the no-data texts.
     */
    private void setUpDataUsageBarChart() {
        WifiUsageSummary wusage = AppSingleton.getInstance().getWifiUsageSummary();
        if (null == wusage) {
            rlDataUsageHeaderContainer.setVisibility(View.GONE);
            hbcAccountDataUsage.setVisibility(View.GONE);
            rlDataUsageContainer.setVisibility(View.GONE);
            tvBillingCycleEndDays.setVisibility(View.GONE);
            return;
        }
        rlDataUsageHeaderContainer.setVisibility(View.VISIBLE);

        if (!Utility.Companion.getInstance().isFeatureSupportedOnThisBan("monthlyDataUsage")) {
            llMonthlyDataUsageContainer.setVisibility(View.GONE);
            rlDataUsageHeaderContainer.setVisibility(View.GONE);
            return;
        }

        //no data
        if (wusage.isNoData()) {
            tvInternetTotalDataUsed.setText(getString(R.string.header_5959));
            tvBillingCycleEndDays.setText(getString(R.string.message_5960));
            return;
        }

        // The span starts where the digit run is found and runs to the end of the text. Example:
        // "Ends in 12 days" gives "12" at index 8, so "12 days" gets the font. Text starting with
        // a digit (index 0) or with split digits such as "1 of 3" (run "13", not found, -1) gets
        // no span.
        if (wusage.isCurrent() && !StringUtils.isEmpty(wusage.getBillingCycleDaysLeft())) {

            String billingCycleDays = wusage.getBillingCycleDaysLeft();
            final String numeric = billingCycleDays.replaceAll("\\D", "");
            SpannableString ss = new SpannableString(billingCycleDays);
            if (billingCycleDays.indexOf(numeric) > 0) {
                Typeface font = ResourcesCompat.getFont(App.getAppContext(), R.font.attalecksans_md);
                CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("", font);
                ss.setSpan(customTypefaceSpan, billingCycleDays.indexOf(numeric), ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tvBillingCycleEndDays.setText(ss);
        } else if (!wusage.isCurrent()) {
            tvBillingCycleEndDays.setText(getString(R.string.message_5960));
        } else {
            tvBillingCycleEndDays.setText("");
        }

        // Total usage is split on spaces: "25.3 GB" gives "25.3" as the amount and "GB" formatted
        // into the unit label, and any further words are ignored. Without a space only an error is
        // logged and the earlier texts stay.
        if (wusage.isCurrent() && !StringUtils.isEmpty(wusage.getTotalUsage())) {
            if (wusage.getTotalUsage().contains(" ")) {
                String[] arrayTotalBytesUsed = wusage.getTotalUsage().split(" ");
                String totalUsage = arrayTotalBytesUsed[0];
                String totalUsageUnit = arrayTotalBytesUsed[1];

                tvInternetTotalDataUsed.setText(totalUsage);
                tvInternetDataUsedUnit.setText(String.format(getString(R.string.label_3119), totalUsageUnit));
                //content description: used amount out of the monthly allowance
                rlDataUsedHeaderContainer.setContentDescription(totalUsage + " " + String.format(getString(R.string.label_3119), totalUsageUnit) + getString(R.string.cd_data_usage_out_of) + wusage.getMonthlyAllowance());
            } else {
                Timber.tag(TAG).e("totalUsage value has incorrect data format, missing space.");
            }
        } else {
            tvInternetTotalDataUsed.setText(getString(R.string.header_5959));
        }


        if (!StringUtils.isEmpty(wusage.getMonthlyAllowance()))
            tvInternetMaxDataAllowed.setText(wusage.getMonthlyAllowance());

        // An empty or "Unlimited" allowance (any case) has no limit to compare against, so no bar
        // is drawn.
        if (!Utility.Companion.getInstance().isFeatureSupportedOnThisBan("monthlyDataUsage") || StringUtils.isEmpty(wusage.getMonthlyAllowance()) || "Unlimited".equalsIgnoreCase(wusage.getMonthlyAllowance())) {
            hbcAccountDataUsage.setVisibility(View.GONE);
            rlDataUsageContainer.setVisibility(View.GONE);
            return;
        } else {
            llMonthlyDataUsageContainer.setVisibility(View.VISIBLE);
            rlDataUsageContainer.setVisibility(View.VISIBLE);
            hbcAccountDataUsage.setVisibility(View.VISIBLE);
        }

        BarDataSet barDataSet;
        ArrayList<BarEntry> values;
        values = new ArrayList<>();
        // The bar value is the usage percentage only for the current cycle with a positive value;
        // otherwise it is 0.
        if (wusage.isCurrent() && wusage.getUsagePercentage() > 0) {
            values.add(new BarEntry(0, wusage.getUsagePercentage()));
        } else {
            values.add(new BarEntry(0, 0));
        }

        barDataSet = new BarDataSet(values, "");
        barDataSet.setValues(values);
        barDataSet.setDrawValues(true);
        barDataSet.setHighlightEnabled(false);
        barDataSet.setValueFormatter(new LabelValueFormatter(""));
        //Red above 90, orange above 65, blue otherwise

        if (wusage.getUsagePercentage() > 90) {
            barDataSet.setColor(App.getAppContext().getColor(R.color.colorRed));
        } else if (wusage.getUsagePercentage() > 65) {
            barDataSet.setColor(App.getAppContext().getColor(R.color.colorOrange));
        } else {
            barDataSet.setColor(App.getAppContext().getColor(R.color.colorBlue));
        }

        BarData lineData = new BarData(barDataSet);

        hbcAccountDataUsage.setData(lineData);

        Description description = new Description();
        description.setText("");
        hbcAccountDataUsage.setDescription(description);
        hbcAccountDataUsage.getLegend().setEnabled(false);
        hbcAccountDataUsage.setPinchZoom(false);
        hbcAccountDataUsage.animateY(0);

        // A fixed 0 to 100 axis makes the bar length the percentage of the full width; labels,
        // grid lines and axis lines are turned off and zero viewport offsets let the bar fill the
        // view.
        hbcAccountDataUsage.getAxisLeft().setAxisMaximum(100);
        hbcAccountDataUsage.getAxisLeft().setAxisMinimum(0);
        hbcAccountDataUsage.getXAxis().setDrawGridLines(false);
        hbcAccountDataUsage.getXAxis().setDrawLabels(false);
        hbcAccountDataUsage.getXAxis().setDrawAxisLine(false);
        hbcAccountDataUsage.getXAxis().disableGridDashedLine();

        hbcAccountDataUsage.getAxisLeft().disableGridDashedLine();
        hbcAccountDataUsage.getAxisLeft().setDrawGridLines(false);
        hbcAccountDataUsage.getAxisLeft().setDrawLabels(false);
        hbcAccountDataUsage.getAxisLeft().setDrawAxisLine(false);

        hbcAccountDataUsage.getAxisRight().setDrawGridLines(false);
        hbcAccountDataUsage.getAxisRight().setDrawLabels(false);
        hbcAccountDataUsage.getAxisRight().setDrawAxisLine(false);
        hbcAccountDataUsage.getAxisLeft().setDrawTopYLabelEntry(false);

        hbcAccountDataUsage.setViewPortOffsets(0f, 0f, 0f, 0f);
        // Forces a redraw with the new data and settings, since no animation runs.
        hbcAccountDataUsage.invalidate();
    }

    /**
     * Shows a tooltip dialog just below the clicked icon, with its beak placed over the icon's
     * centre.
     */
    private void showTipAtBottomofView(View v) {
        LayoutInflater inflater = App.activity.getLayoutInflater();
        final View cvLayout = inflater.inflate(R.layout.component_coaching_tooltips_dialog_beak_top, null);
        dialogToolTip = new AlertDialog.Builder(getActivity()).create();
        TextView tvHeader = (TextView) cvLayout.findViewById(R.id.tvHeader);
        TextView tvMessage = (TextView) cvLayout.findViewById(R.id.tvMessage);
        tvHeader.setText(getString(R.string.header_6681));
        tvMessage.setText(getString(R.string.message_6680));
        final View vBeakCell = cvLayout.findViewById(R.id.ivBeakUpRightAligned);
        cvLayout.findViewById(R.id.ivCloseIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogToolTip.dismiss();
            }
        });
        // Zero spacing so the tooltip layout itself defines the visible bounds.
        dialogToolTip.setView(cvLayout, 0, 0, 0, 0);
        dialogToolTip.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background and no dim leave only the tooltip layout visible over the
        // screen.
        dialogToolTip.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogToolTip.getWindow().setDimAmount(0);
        dialogToolTip.setCanceledOnTouchOutside(true);
        dialogToolTip.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogToolTip.dismiss();
            }
        });
        // Top gravity makes the y set in onShow an offset from the top of the window.
        dialogToolTip.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.CENTER;
        dialogToolTip.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                int[] mTabPositionMetrics = new int[2];
                v.getLocationInWindow(mTabPositionMetrics);
                WindowManager.LayoutParams wmlp = dialogToolTip.getWindow().getAttributes();
                // y is the icon's window top plus 1.5 icon heights, minus the toolbar height, plus
                // 12 dp. Example: top 600, height 40, toolbar 150 and 12 dp as 36 px give 600 + 60
                // - 150 + 36 = 546.
                wmlp.y = (int) ((mTabPositionMetrics[1] + v.getHeight() * 1.5) - App.activity.findViewById(R.id.activity_toolbar).getHeight()) + Utility.Companion.getInstance().getPixelFromDpY(App.getAppContext(), 12);
                dialogToolTip.getWindow().setAttributes(wmlp);
                // Widths are read 250 ms after show; any exception is swallowed and leaves the
                // beak unpositioned.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            cvLayout.findViewById(R.id.rlToolTip).setVisibility(View.VISIBLE);
                            //Locate beak cell properly on the x axis above the clicked cell
                            DisplayMetrics displaymetrics = new DisplayMetrics();
                            App.activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                            // The dialog is centred, so its left edge sits half the spare screen
                            // width from the left; subtracting it turns the icon's window x into a
                            // margin inside the dialog. Example: screen 1080, layout 900 gives 90;
                            // icon x 950, width 40, beak 30 gives 950 - 90 + 20 - 15 = 865.
                            int dialogOffset = (displaymetrics.widthPixels - cvLayout.getWidth()) / 2;
                            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vBeakCell.getLayoutParams();
                            layoutParams.leftMargin = mTabPositionMetrics[0] - dialogOffset + (v.getWidth() / 2) - (vBeakCell.getWidth() / 2);
                            vBeakCell.setLayoutParams(layoutParams);
                            vBeakCell.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                        }
                    }
                }, 250);
            }
        });
        // Kept invisible until the delayed runnable positions the beak, so the tooltip is not
        // drawn first in the wrong place.
        cvLayout.findViewById(R.id.rlToolTip).setVisibility(View.INVISIBLE);
        dialogToolTip.show();

        // Runs after show so it adjusts the window the dialog already has.
        changeToolTipWidth(dialogToolTip);
    }

    private void changeToolTipWidth(AlertDialog alertDialog) {

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the gravity and y set for the tooltip; only
        // the width is replaced, taken as the screen width minus ten margins.
        lp.copyFrom(alertDialog.getWindow().getAttributes());
        DisplayMetrics displaymetrics = new DisplayMetrics();
        App.activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int margin = Utility.Companion.getInstance().getDpFromPixel(App.activity, 64);
        int width = displaymetrics.widthPixels - (10 * margin);
        lp.width = width;
        alertDialog.getWindow().setAttributes(lp);
    }

    /**
     * Needs AppSingleton.backupPhoneDevice to be non-null, which onResume has checked on its
     * direct path. Two preference keys are used with the serial on opposite sides of "hybrid". A
     * stored value found, with a fixed suffix, in the device's ctns hides the backup tile;
     * otherwise "hybrid_on" or "seen" shows the tile and the add-on block; any other value changes
     * nothing.
     */
    private void determineHybridVisibility() {
        if (null != loggedInRgInfo) {
            // With no logged-in RG here the serial is empty, so the key becomes just "hybrid".
            String mSerial = BackendDataUtility.Companion.getLoggedInRGInfo() != null ? BackendDataUtility.Companion.getLoggedInRGInfo().getSerialNum() : "";
            String devActivationDate = Utility.Companion.getInstance().readPreferences(mSerial + "hybrid", App.activity);
            if (AppSingleton.getInstance().backupPhoneDevice.getCtns().contains(devActivationDate + "_myATT")) {
                rlInternetBackup.setVisibility(View.GONE);
            } else if ("hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid" + loggedInRgInfo.getSerialNum(), App.activity)) ||
                    "seen".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid" + loggedInRgInfo.getSerialNum(), App.activity))) {
                rlInternetBackup.setVisibility(View.VISIBLE);
                llAddOn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Wraps InternetBackupTask so a RuntimeException yields null instead of failing, and updates
     * the backup tile only from a non-null result.
     */
    private class IBTask extends InternetBackupTask {

        @Override
        protected BackupPhoneDevice doInBackground(String... params) {
            try {
                // The params are not forwarded; the parent runs with none.
                return super.doInBackground();
            } catch (RuntimeException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(BackupPhoneDevice backupPhoneDevice) {
            if (null != backupPhoneDevice) {
                // Skipped when the fragment is not visible, so views of a screen that is no longer
                // shown are not updated; the next onResume covers that case.
                if (isVisible()) {
                    determineHybridVisibility();
                }
            }
        }
    }

}
