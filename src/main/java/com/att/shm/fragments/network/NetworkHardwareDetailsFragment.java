/*
 * Shows the network hardware list when the stored refresh state allows it. Otherwise it shows a
 * no-load panel whose title, message and action depend on outage, suspended account, offline or
 * communication-error status, with a try-again button as the last case. Pull-to-refresh and
 * try-again start a GetAppRefreshDevicesCallAsyncTask with this fragment as its callback and store
 * it in AppSingleton, which also holds the last status that every redraw reads. Its pre-execute
 * callback sets that status to -1 and redraws. Its post-execute callback restores the header and
 * back bar. onResume redraws from the stored status, so the views from onCreateView must exist
 * before any redraw.
 */
package com.att.shm.fragments.network;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.adapters.NetworkHardwareListAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.dialogs.InformationalDialogFragment;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.Collections;

import org.apache.commons.lang.StringUtils;

public class NetworkHardwareDetailsFragment extends BaseHeaderAnimateFragment implements IRefreshScreen, GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack{

    private static final String ARG_PARAM1 = "param1";
    /**
     * Every assignment to this flag in this class sets it to false.
     */
    public boolean canExit = false;
    private OnFragmentInteractionListener mListener;
    /**
     * Null when no argument was given. It is consumed and cleared by the first redraw that shows
     * the list.
     */
    private String mHardwareMac;
    private ImageView ivClose, ivAlert;
    private TextView tvTitle, tvMessage;
    private LinkButton tvLink;
    private ButtonComponent btnTryAgain;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout rlNoLoad;
    private LinearLayout llHeader;
    private Toolbar toolbar;
    private CustomLoadingSuccessFailureView loadingProgress;
    private ListView lvNetworkDevices;
    /**
     * hardwareMac is an optional gateway or extender MAC. The first successful refresh uses it to
     * open that hardware's entry.
     */
    public static NetworkHardwareDetailsFragment newInstance(String hardwareMac) {
        NetworkHardwareDetailsFragment fragment = new NetworkHardwareDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, hardwareMac);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getString returns null if the key is absent, which leaves mHardwareMac null.
            mHardwareMac = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the status stored in the singleton, so a refresh that finished while the
        // screen was away is reflected on return.
        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(llHeader), null, 300L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_network_hardware_details, container, false);
        lvNetworkDevices = view.findViewById(R.id.lvSDevicesHardware);
        rlNoLoad = view.findViewById(R.id.rlNoLoad);
        // The toolbar belongs to the host activity rather than this fragment's layout. The redraws
        // toggle it together with the header.
        toolbar = getActivity().findViewById(R.id.activity_toolbar);
        loadingProgress = view.findViewById(R.id.customLoadingScreen);
        llHeader = view.findViewById(R.id.llHeader);
        // The close icon, alert icon, title, message and link are looked up inside the no-load
        // panel. The try-again button is looked up in the whole view.
        ivClose = rlNoLoad.findViewById(R.id.iv_close);
        ivAlert = rlNoLoad.findViewById(R.id.ivAlert);
        tvTitle = rlNoLoad.findViewById(R.id.tvTitle);
        tvMessage = rlNoLoad.findViewById(R.id.tvMessage);
        tvLink = rlNoLoad.findViewById(R.id.tvLink);
        btnTryAgain = view.findViewById(R.id.btnTryAgain);
        swipeRefreshLayout = view.findViewById(R.id.swlPullRefresh);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The task is kept in the singleton so that refreshUserInterface can check whether it
            // is still running when it decides to show the loading view.
            AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(this, false);
            ExecutorTask executorTask = new ExecutorTask();
            executorTask.executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
            // The swipe spinner is stopped at once; progress is shown through the task callbacks
            // and the loading view instead.
            swipeRefreshLayout.setRefreshing(false);
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Attaching to a host that is not a listener fails immediately instead of failing
            // later at the first callback.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the null checks in onBackStackResume and the task callbacks skip the
        // listener once the fragment is detached.
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        // Restores a back button with no title text when this fragment becomes the top of the back
        // stack again.
        BarSettings settings = new BarSettings.Builder().setHasBack(true)
                .setText(null).setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_WIFI_DETAILS").build();
        if (mListener != null) {
            mListener.onFragmentInteraction(settings);
        }
    }

    @Override
    public void refreshUserInterface(Integer stateResponse) {
        // The decision reads the singleton's stored status rather than stateResponse. For example,
        // canLoadHardware true with a stored status of 429 shows the list, while a stored status
        // of -1 always goes to the no-load panel.
        if (Utility.Companion.getInstance().canLoadHardware() && (AppSingleton.getInstance().getLastStateApiStatus() == 200 || AppSingleton.getInstance().getLastStateApiStatus() == 429)) {
            // A new adapter is built on each redraw, so the list reflects whatever data the
            // adapter reads at that moment.
            NetworkHardwareListAdapter adapter = new NetworkHardwareListAdapter(mListener);
            lvNetworkDevices.setAdapter(adapter);
            rlNoLoad.setVisibility(View.GONE);
            llHeader.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            canExit = false;
            // mHardwareMac is cleared after one jump so later refreshes, such as onResume, do not open
            // the same hardware again.
            if (!StringUtils.isEmpty(mHardwareMac)) {
                adapter.goToHardware(mHardwareMac);
                mHardwareMac = null;
            }
        } else {
            // The loading view is visible only while a stored refresh task exists and has not
            // finished. Right after pre-execute it shows; once the task finishes it hides.
            loadingProgress.initData(null, new APILoadingScreenInfo(getString(R.string.header_4635), null, null, null), null, null);
            loadingProgress.setVisibility(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null && !AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.isFinished() ? View.VISIBLE : View.GONE);
            loadingProgress.showLoadingProgressUI(false);
            // These are the defaults for the panel; the branches below override the text and the
            // visibility of the link and button.
            rlNoLoad.setVisibility(View.VISIBLE);
            ivAlert.setVisibility(View.VISIBLE);
            tvLink.setVisibility(View.VISIBLE);
            btnTryAgain.setVisibility(View.INVISIBLE);
            ivClose.setVisibility(View.INVISIBLE);
            // The first matching condition wins, in this order: outage, suspended account, OFFLINE
            // status, ECO status or gateway communication alert, then the generic try-again case.
            if (Utility.Companion.getInstance().checkOutage()) {
                tvTitle.setText(R.string.header_287);
                tvMessage.setText(R.string.message_354);
                tvLink.setText(R.string.cta_71);
                tvLink.setVisibility(View.GONE);
                tvLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InformationalDialogFragment fragment = InformationalDialogFragment.newInstance(R.layout.dialog_service_outage_info, null);
                        fragment.setShowsDialog(true);
                        // The dialog is shown through the fragment manager of the activity held in
                        // App.activity, cast to BaseActivity.
                        fragment.show(((BaseActivity) App.activity).getSupportFragmentManager(), "");
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "internetOutageLearnMore", "", "", "");
                    }
                });
            } else if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItSuspendedAccount()) {
                tvTitle.setText(R.string.header_286);
                tvMessage.setText(R.string.message_353);
                tvLink.setText(R.string.cta_227);
                tvLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
                    }
                });
            } else if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && "OFFLINE".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())) {
                tvTitle.setText(R.string.header_3648);
                tvMessage.setText(R.string.message_2093);
                tvLink.setText(R.string.cta_3513);
                tvLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the assistant only when the auth info reports it as enabled. The
                        // audit tag below is sent whether or not navigation happens.
                        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isEnabled()) {
                            mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", "RGOfflineLaunch", null);
                        }
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "internetLetsFixThat", "RGOfflineLaunch", "", "");
                    }
                });
            } else if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && ("ECO".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus()) || (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getAlerts() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getAlerts().contains("GATEWAY_COMMUNICATION_ERROR")))) {
                tvTitle.setText(R.string.header_3511);
                tvMessage.setText(R.string.message_2093);
                tvLink.setText(R.string.cta_3513);
                tvLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigates to the assistant with the ECOCommFailure source only when it
                        // is enabled. No audit tag is sent here.
                        if (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isEnabled()) {
                            mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", "ECOCommFailure", null);
                        }
                    }
                });
            } else {
                // This is the fallback case: the link is hidden and the try-again button becomes
                // the only action.
                btnTryAgain.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.INVISIBLE);
                canExit = false;
                tvTitle.setText(R.string.header_225);
                tvMessage.setText(R.string.message_220);
                btnTryAgain.setText(R.string.cta_53);
                tvLink.setVisibility(View.GONE);
                btnTryAgain.setOnClickListener(v -> {
                    canExit = false;
                    AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(this, false);
                    ExecutorTask executorTask = new ExecutorTask();
                    executorTask.executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
                    // Redrawing right after launch shows the loading view, because the newly
                    // stored task is not yet finished.
                    refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
                });
                // Hides the panel and brings back the header and toolbar without starting a
                // refresh.
                ivClose.setOnClickListener(v -> {
                    rlNoLoad.setVisibility(View.GONE);
                    llHeader.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.VISIBLE);
                    canExit = false;
                });
            }

        }
    }

    @Override
    public void onAppRefreshDevicesAPIPreExecute() {
        // The header is hidden for the duration of the load.
        llHeader.setVisibility(View.GONE);
        // -1 is neither 200 nor 429, so the redraw below always takes the no-load branch and shows
        // the loading view while the task runs.
        AppSingleton.getInstance().setLastStateApiStatus(-1);
        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
        // While the refresh runs, the bar is sent without setHasBack(true).
        BarSettings settings = new BarSettings.Builder()
                .setTag("FRAGMENT_TAG_WIFI_DETAILS").build();
        if (mListener != null) {
            mListener.onFragmentInteraction(settings);
        }
    }

    @Override
    public void onAppRefreshDevicesAPIPostExecute(Integer stateResult) {
        // Restores the header and back button but does not call refreshUserInterface itself.
        llHeader.setVisibility(View.VISIBLE);
        BarSettings settings = new BarSettings.Builder().setHasBack(true)
                .setTag("FRAGMENT_TAG_WIFI_DETAILS").build();
        if (mListener != null) {
            mListener.onFragmentInteraction(settings);
        }
        canExit = false;
    }

}
