/*
 * Builds the security settings screen from the cached refresh-status snapshot in AppSingleton. It
 * re-reads that snapshot each time to decide which rows, lock icons, progress indicator, help
 * content and buttons are shown. onCreateView looks up and wires the views and starts a dashboard
 * request; the inner task's onPostExecute then fills the threat-activity summary and makes that
 * row clickable. onResume and onIOTSecurityStatusReceived both call refreshUserInterface, which
 * recomputes visibility and, once the identity SDK reports enrollment, fetches a personal profile
 * to fill the monitored list. Clicks go either to navigation through the attached
 * OnFragmentInteractionListener or to bottom sheets. refreshUserInterface and onClick use views
 * assigned in onCreateView, so that method must have run first.
 */
package com.att.shm.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.att.newco.core.pojo.AdvanceSecurityDashboardResponse;
import com.att.newco.core.pojo.SnackBarInfo;
import com.att.newco.core.pojo.VPNDetail;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.activities.MainActivity;
import com.att.shm.adapters.IDMonitoringAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.bottomsheets.IDMonitorBottomDialogFragment;
import com.att.shm.bottomsheets.IOTAdvancedActivationBottomSheetFragment;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.CustomSnackBarSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.IOTSecurityStatusListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.gson.Gson;
import com.peltara.sdkidprosecurity.SdkIdProSecurity;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityFetchPersonalProfileListener;
import com.peltara.sdkidprosecurity.models.SdkIdProException;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPersonalProfile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;

/**
 * {@link BaseHeaderAnimateFragment} subclass. Use the {@link AppSecurityFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AppSecurityFragment extends BaseHeaderAnimateFragment implements View.OnClickListener, GetDomainConfigAsyncTask.ICallBackOnPostExecute, IOTSecurityStatusListener, IRefreshScreen {
    /**
     * Row whose click listener is set again on every refreshUserInterface call; onClick only
     * checks the advanced status for it.
     */
    private View vpn;
    private LinearLayout llActivity;
    private ImageView ivLock,ivChevron, ivActivity, ivLockVpn, ivCarot, ivCarrotVpn;
    private TextView ctaActivity;
    private ButtonComponent btnAddId;
    private TextView tvDescription, vpnDesc, tvAdvHeader1, tvAdvHeader2, tvHeader,tvAdvHeader;
    private View vProgress, advanceSec;
    private RelativeLayout vExceptions;
    private LinearLayout llContentHelp;

    /**
     * Host activity, assigned in onAttach and cleared in onDetach; it receives header settings and
     * navigation requests.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Latest dashboard result; it stays null until the task finishes and is null again after a
     * failed request. The activity-dashboard click serializes it to JSON.
     */
    private AdvanceSecurityDashboardResponse advanceSecurityDashboardResponse;
    private View rootview;
    /**
     * Profile returned by a successful SDK fetch in refreshUserInterface; it becomes the data for
     * the monitored-items adapter.
     */
    private SdkIdProSecurityPersonalProfile sdkIdProSecurityPersonalProfile;
    private ListView lvMonitored;

    private ArrayList<VPNDetail> vpnList = new ArrayList<>();

    public AppSecurityFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment AppSecurityFragment.
     */
    public static AppSecurityFragment newInstance() {
        AppSecurityFragment fragment = new AppSecurityFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_app_security, container, false);
        TextView tvSecVersion=rootview.findViewById(R.id.tvSecVersion);
        // The version label is filled only when the snapshot, its security status and a non-empty
        // container version all exist. Otherwise it is set to an empty string, so a missing
        // version leaves no text behind.
        tvSecVersion.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall()!=null
                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus()!=null
                && !StringUtils.isEmpty(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getContainerVersion())
                ? String.format(getString(R.string.label_4216), AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getContainerVersion()):"");
        vpn = rootview.findViewById(R.id.llVpn);
        llActivity = rootview.findViewById(R.id.llActivity);
        ivActivity = rootview.findViewById(R.id.ivActivity);
        ctaActivity = rootview.findViewById(R.id.ctaActivity);
        ivChevron = rootview.findViewById(R.id.ivChevron);
        tvDescription = rootview.findViewById(R.id.tvDescription);
        vpnDesc = rootview.findViewById(R.id.vpnDesc);
        vProgress = rootview.findViewById(R.id.pbProgress);
        advanceSec = rootview.findViewById(R.id.llAdvancedSecurity);
        // Because && binds tighter than ||, the "destroying"-or-subscribed test applies only to
        // the third alternative. For example, complete connectivity alone, or eligibility alone,
        // makes the section VISIBLE whatever the advanced status is.
        advanceSec.setVisibility(BackendDataUtility.isCompleteConnectivity()
                || (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEligibleForAdvance())
                || (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null) &&
                ("destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())
                        || AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().isSubscribed()) ? View.VISIBLE : View.GONE);
        ivCarot = rootview.findViewById(R.id.ivCarrot2);
        ivLock = rootview.findViewById(R.id.ivLock);
        ivLockVpn = rootview.findViewById(R.id.ivLockVpn);
        ivCarrotVpn=rootview.findViewById(R.id.ivVpnCarrot);
        btnAddId = rootview.findViewById(R.id.btnAddId);
        btnAddId.setOnClickListener(this);
        // The activity row starts with no click listener. onPostExecute attaches one only after a
        // non-null dashboard response arrives, and removes it again on failure.
        llActivity.setOnClickListener(null);
        // The dashboard request runs through ExecutorTask. Its result is applied in
        // AdvanceSecurityDashboardAsyncTask.onPostExecute, which checks isAdded before touching
        // any view.
        AdvanceSecurityDashboardAsyncTask dropSyncTask = new AdvanceSecurityDashboardAsyncTask();
        new ExecutorTask().executeOnExecutor(dropSyncTask);
        vExceptions=rootview.findViewById(R.id.rlViewExceptions);
        vExceptions.setOnClickListener(this);
        lvMonitored=rootview.findViewById(R.id.lvMonitored);
        // The list shows only for advanced status "up" or "initializing". Within those states it
        // is hidden while the loading flag is set, unless the credential environment is "FAKE".
        // Example: status "up", loading true, environment anything else gives GONE.
        lvMonitored.setVisibility(AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null
                        && ("up".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())
                        || "initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()))
                        ? (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().loading && !AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") ? View.GONE : View.VISIBLE) : View.GONE);
        // Must follow the lookup of vExceptions just above; the null check in
        // updateSecurityException would otherwise skip all enabling.
        updateSecurityException();
        tvAdvHeader1=rootview.findViewById(R.id.tvAdvHeader1);
        tvAdvHeader2=rootview.findViewById(R.id.tvAdvHeader2);
        // This header is looked up in the activity, not in rootview, so it is the shared toolbar
        // title. It is hidden here and in onBackStackResume and shown again only by the scroll
        // listener.
        tvHeader=getActivity().findViewById(R.id.tvToolHeader);
        tvAdvHeader=rootview.findViewById(R.id.tvAdvHeader);
        tvHeader.setVisibility(View.INVISIBLE);
        llContentHelp=rootview.findViewById(R.id.llContentHelp);
        // refreshUserInterface may replace this listener while a profile loads and restore it on
        // the next touch.
        rootview.setOnScrollChangeListener(getScrollListener());
        (rootview.findViewById(R.id.tvDevicesLink)).setOnClickListener(this);
        return rootview;
    }

    /**
     * Swaps the in-page header for the toolbar title once the scroll passes tvAdvHeader's top.
     * Example: top 300 and scrollY 320 make the toolbar VISIBLE and the in-page header INVISIBLE;
     * scrollY 100 reverses this.
     */
    private View.OnScrollChangeListener getScrollListener() {
        return new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                tvHeader.setVisibility(scrollY > tvAdvHeader.getTop()?View.VISIBLE:View.GONE);
                // Derived from the toolbar title's new visibility, so the two headers are never
                // shown together. INVISIBLE keeps the header's layout space, so its top offset
                // does not shift while scrolling.
                tvAdvHeader.setVisibility(tvHeader.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails fast with a RuntimeException during
        // attach.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Domain config is fetched again only when a config is already cached. The callback
        // onDomainConfigPostExecute is empty, so this screen applies nothing from the result.
        if (AppSingleton.getInstance().getDomainConfigPojo() != null) {
            fetchDomainConfig();
        }
        // refreshUserInterface does not read its argument, so the 1 here and the 0 from the status
        // callback behave the same way.
        refreshUserInterface(1);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        // Header settings are pushed only while a host is attached. The toolbar title is then
        // hidden again, because the scroll listener may have shown it before another fragment
        // covered this one.
        if (mListener != null) {
            BarSettings barSettings = new BarSettings.Builder()
                    .setText(getString(R.string.header_4195))
                    .setTag("APP_SECURITY")
                    .setHasBack(true)
                    .setHasHelp(false)
                    .setStatusBarDark(false)
                    .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                    .build();
            mListener.onFragmentInteraction(barSettings);
        }
        tvHeader.setVisibility(View.INVISIBLE);
    }

    private void fetchDomainConfig() {
        // Passes this fragment as the post-execute callback.
        GetDomainConfigAsyncTask syncTask = new GetDomainConfigAsyncTask(this);
        ExecutorTask executorTask = new ExecutorTask();
        executorTask.executeOnExecutor(syncTask);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llVpn || id == R.id.llAdvancedSecurity) {
            // Both rows are blocked while the advanced status is "initializing" or "destroying".
            // The toast heading is header_5596 for "destroying" and header_5523 for
            // "initializing", with the same message in both cases.
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null && ("initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())
                    || "destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()))) {
                Utility.Companion.getInstance().showToastComponent(null, getString("destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) ? R.string.header_5596 : R.string.header_5523), getString(R.string.message_5524), null, false);
                return;
            }
            // After the status check passes, only the advanced-security row opens the activation
            // sheet.
            if (R.id.llAdvancedSecurity == v.getId()) {
                IOTAdvancedActivationBottomSheetFragment dialog = IOTAdvancedActivationBottomSheetFragment.newInstance(true, "IDMonitoring");
                dialog.setShowsDialog(true);
                dialog.show(requireActivity().getSupportFragmentManager(), "ADVANCE_SECURITY");
            }
        } else if (R.id.rlViewExceptions == id) {
            mListener.navigateTo(null, "FRAGMENT_TAG_EXCLUSIONS", null, null);
        } else if (R.id.llActivity == id) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationAdvancedSecurityThreatActivityDashboard", "", "", "");
            // This row is clickable only after onPostExecute has stored a non-null response, which
            // is serialized as the navigation argument.
            mListener.navigateTo(null, "FRAGMENT_TAG_ACTIVITY_DASHBOARD", new Gson().toJson(advanceSecurityDashboardResponse), null);
            if (App.activity instanceof MainActivity) {
                ((MainActivity) App.activity).setSecurityDashboardFlag(false);
            }
        } else if (R.id.btnAddId == id) {
            IDMonitorBottomDialogFragment dialog = IDMonitorBottomDialogFragment.newInstance(R.layout.dialog_lookout_category, null);
            // The model comes from the IDMonitoringAdapter that refreshUserInterface installs on
            // lvMonitored.
            dialog.setModel(((IDMonitoringAdapter) lvMonitored.getAdapter()).getSdkItem());
            dialog.setCancelable(true);
            dialog.show(((BaseActivity) App.activity).getSupportFragmentManager(), "BOTTOMID");
        } else if (R.id.tvDevicesLink == id) {
            mListener.navigateTo(null, "FRAGMENT_TAG_DEVICE_STATUS", null, null);
        }
    }

    /**
     * Enables the exceptions row, its direct children and their children only while security is
     * enabled and running. Deeper descendants keep their own state. Example: a child ViewGroup
     * that holds a TextView has both updated.
     */
    private void updateSecurityException() {
        if (vExceptions != null) {
            vExceptions.setEnabled(isSecurityEnabledAndRunning());
            for (int i = 0; i < vExceptions.getChildCount(); i++) {
                if (vExceptions.getChildAt(i) instanceof ViewGroup) {
                    for (int sc = 0; sc < ((ViewGroup) vExceptions.getChildAt(i)).getChildCount(); sc++) {
                        ((ViewGroup) vExceptions.getChildAt(i)).getChildAt(sc).setEnabled(vExceptions.isEnabled());
                    }
                } else {
                    vExceptions.getChildAt(i).setEnabled(vExceptions.isEnabled());
                }
            }
        }
    }

    private boolean isSecurityEnabledAndRunning() {
        // True only when the snapshot, its status and the service status all exist, security is
        // enabled, and the service status equals "up" ignoring case.
        return AppSingleton.getInstance().getLastAppRefreshStatusCall() != null
                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getBdServiceStatus() != null
                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isEnabled()
                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getBdServiceStatus().equalsIgnoreCase("up");
    }

    @Override
    public void onDomainConfigPostExecute() {

    }

    @Override
    public void onIOTSecurityStatusReceived(boolean isEnabled) {
        // The isEnabled argument is ignored; both calls re-read state from the AppSingleton
        // snapshot.
        updateSecurityException();
        refreshUserInterface(0);
    }

    @Override
    public void refreshUserInterface(Integer stateResponse) {
        // Without complete connectivity and with no snapshot or security status, the method
        // returns early and leaves every view as it was.
        if (!BackendDataUtility.isCompleteConnectivity() && (AppSingleton.getInstance().getLastAppRefreshStatusCall() == null || AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() == null))
            return;
        // The lock becomes INVISIBLE for status "initializing", or for "up" with a subscription,
        // and VISIBLE otherwise. Example: "up" but not subscribed keeps it VISIBLE. This
        // visibility then drives the VPN lock, the caret and whether the advanced row is
        // clickable.
        ivLock.setVisibility(((AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null && ("initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) || ("up".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())
                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().isSubscribed())) && !"destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())) ? View.INVISIBLE : View.VISIBLE));
        // The add button is shown only for a subscribed account; the header label below is chosen
        // from this visibility.
        btnAddId.setVisibility((AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().isSubscribed()) ? View.VISIBLE : View.GONE);
        tvAdvHeader1.setText(getString(btnAddId.getVisibility()==View.VISIBLE ? R.string.label_5653 : R.string.label_5651));
        // The online device count is turned into a string and substituted into label_5652.
        tvAdvHeader2.setText(String.format(getString(R.string.label_5652), "" + Utility.Companion.getInstance().getOnlineDevicesCount()));
        ivLockVpn.setVisibility(ivLock.getVisibility());
        ivCarot.setVisibility(ivLock.getVisibility());
        // The progress indicator shows during "destroying" or "initializing", and the VPN caret is
        // hidden whenever it shows.
        vProgress.setVisibility(AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null &&
                ("destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()) || "initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())) ? View.VISIBLE : View.GONE);
        ivCarrotVpn.setVisibility(vProgress.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        // The button is enabled only for advanced status "up". That enabled state selects which of
        // the three branches below runs.
        if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null
                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()!=null
                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus().equalsIgnoreCase("up")) {
            btnAddId.setEnabled(true);
        } else {
            btnAddId.setEnabled(false);
        }
        // The advanced row stays clickable only while the lock is visible, that is when the row is
        // not yet initializing or active. setAccess receives the same flag.
        advanceSec.setOnClickListener(ivLock.getVisibility() == View.VISIBLE ? this : null);
        Utility.Companion.getInstance().setAccess(advanceSec, ivLock.getVisibility() == View.VISIBLE);
        vpn.setOnClickListener(this);
        // This branch runs only when the add button is enabled and the SDK reports enrollment.
        // Scrolling is pinned to 0 while the profile loads.
        if (btnAddId.isEnabled() && SdkIdProSecurity.isEnrolled()){
            // Keep the view pinned at the top while the profile is loading
            rootview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    v.setScrollY(0);
                }
            });
            // Disabled so the button cannot be used during the fetch; only the success callback
            // enables it again.
            btnAddId.setEnabled(false);
            // On success the adapter and button label are set. The first touch then reinstalls the
            // normal scroll listener; the touch listener returns false, so the touch still reaches
            // the view.
            SdkIdProSecurity.fetchPersonalProfile(new SdkIdProSecurityFetchPersonalProfileListener() {
                @Override
                public void onFetchPersonalProfileSuccess(SdkIdProSecurityPersonalProfile result) {
                    sdkIdProSecurityPersonalProfile = result;
                    IDMonitoringAdapter idMonitoringAdapter = new IDMonitoringAdapter(getContext(), sdkIdProSecurityPersonalProfile);
                    lvMonitored.setAdapter(idMonitoringAdapter);
                    btnAddId.setText(R.string.cta_5424);
                    btnAddId.setEnabled(true);
                    rootview.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            v.setOnScrollChangeListener(getScrollListener());
                            return false;
                        }
                    });
                }

                @Override
                public void onFetchPersonalProfileFailure(SdkIdProException exception) {
                    // On failure the scroll listener is removed rather than restored. Pinning
                    // stops, the toolbar-header swap does not resume, and the button stays
                    // disabled.
                    rootview.setOnScrollChangeListener(null);
                }
            });
        }else if (btnAddId.isEnabled() && AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE")){
            IDMonitoringAdapter idMonitoringAdapter = new IDMonitoringAdapter(getContext(), null);
            lvMonitored.setAdapter(idMonitoringAdapter);
            btnAddId.setEnabled(true);
            rootview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.setOnScrollChangeListener(getScrollListener());
                    return false;
                }
            });
        }
        else if (btnAddId.isEnabled() && !SdkIdProSecurity.isEnrolled()){
            btnAddId.setText(R.string.message_5956);
            btnAddId.setEnabled(false);
        }
        // Help content shows only when the advanced status is exactly "up", ignoring case.
        llContentHelp.setVisibility((AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null
                && "up".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus())) ? View.VISIBLE : View.GONE);
    }

    /**
     * The snackbar is shown only when App.activity is set, and it is anchored to the activity's
     * rlRootView.
     */
    private void showErrorToast() {
        if (App.activity != null) {
            CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder()
                    .setDeviceName(App.activity.getString(R.string.header_5654))
                    .setIconResId(R.drawable.vector_alert_circle_filled_orange)
                    .setMessage(getString(R.string.message_5642))
                    .setView(requireActivity().findViewById(R.id.rlRootView))
                    .build());

        }
    }

    /**
     * A non-static inner class, so onPostExecute can write this fragment's fields and views.
     */
    public class AdvanceSecurityDashboardAsyncTask extends AsynCallable<Void, AdvanceSecurityDashboardResponse> {
        @Override
        protected AdvanceSecurityDashboardResponse doInBackground(Void... voids) {
            try {
                // Any exception thrown by the request or by the getter chain is printed and turned
                // into null, which onPostExecute treats as a failure.
                return AppSingleton.getInstance().getNetworkService().getSecurityDashboard(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSerialNum());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(AdvanceSecurityDashboardResponse advanceSecurityDashboardResponse) {
            super.onPostExecute(advanceSecurityDashboardResponse);
            // Skips all view and resource work once the fragment is no longer added, since
            // getString and requireContext need a host.
            if (isAdded()) {
                AppSecurityFragment.this.advanceSecurityDashboardResponse = advanceSecurityDashboardResponse;
                if (AppSecurityFragment.this.advanceSecurityDashboardResponse != null) {
                    llActivity.setOnClickListener(AppSecurityFragment.this);
                    // The count message is used only when the threat count is positive and the
                    // graph flag is set. The install time in milliseconds is formatted as a full
                    // month name, a comma and a four-digit year in the default locale.
                    if (AppSecurityFragment.this.advanceSecurityDashboardResponse.getTotalSecurityThreatCount() > 0 && AppSecurityFragment.this.advanceSecurityDashboardResponse.isShowSecurityThreatTypeGraph()) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM, yyyy");
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(AppSecurityFragment.this.advanceSecurityDashboardResponse.getSecurityInstalledDate());
                        tvDescription.setText(String.format(getString(R.string.message_5683), AppSecurityFragment.this.advanceSecurityDashboardResponse.getTotalSecurityThreatCount() + "", simpleDateFormat.format(cal.getTime())));
                    } else {
                        tvDescription.setText(getString(R.string.message_5677));
                    }
                } else {
                    // On failure the error snackbar is shown, the icons are greyed out and the
                    // row's click listener is removed.
                    showErrorToast();
                    tvDescription.setText(getString(R.string.message_5680));
                    ctaActivity.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextHighEmphasis));
                    ivActivity.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.vector_custom_pie_chart_gray));
                    ivChevron.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.vector_custom_chevron_right_grey_1p));
                    llActivity.setOnClickListener(null);
                }
            }
        }
    }
}
