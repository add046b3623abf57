/*
 * Builds the network tab: the network hardware view, a data usage tile, a Wi-Fi optimization tile,
 * up to two VoIP phone-line tiles, and a no-load panel whose message depends on outage and gateway
 * status. The main method is refreshUserInterface, which onResume, onBackStackResume and the
 * devices-call callback all use. It reads shared state from AppSingleton, above all the
 * appRefreshDevicesCallAsyncTask reference and its status. Pull-to-refresh starts a new devices
 * call and stores it in that shared field, and the call's post-execute callback redraws the screen
 * and stops the spinner. onAttach must run before any click handler, because it binds the host's
 * listener interfaces, and onCreateView must run before any refresh, because it binds every view.
 */
package com.att.shm.fragments.network;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.att.newco.core.pojo.AppRefreshVoip;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.RGInfo;
import com.att.shm.Enums.NetworkVOIPTag;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.activities.MainActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetProfileConfigAsyncTask;
import com.att.shm.dialogs.InformationalDialogFragment;
import com.att.shm.dialogs.RestartNetworkDeviceDialog;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AnimationUtility;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.DataUsageUtility;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.DataUsageTile;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.NetworkHardware;
import com.att.shm.userInterfaceElements.WifiOptimizationTile;
import com.att.shm.userInterfaceElements.pullDownToRefresh.PullDownToRefreshLayout;

import java.util.ArrayList;

/**
 * Acts as the screen, as the click handler for its own tiles, and as the callback target of the
 * devices call it starts from pull-to-refresh.
 */
public class NetworkFragment extends BaseFragment implements IRefreshScreen, View.OnClickListener, GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack {
    private LinkButton tvLink;
    private TextView tvTitle, tvMessage;
    private NetworkHardware networkHardware;
    private View ivClose;
    private OnFragmentInteractionListener mListener;
    private DataUsageTile duTile;
    private WifiOptimizationTile wifiOptimizationTile;
    /**
     * The feature flag is read once, when the instance is created, so a later change to the
     * account's features is not seen by this instance.
     */
    private Boolean isDataUsageSupportedOnRg = Utility.Companion.getInstance().isFeatureSupportedOnThisBan("wifiUsage");
    private ViewPager2 vpAppShortcutsContainer;

    private ViewPager2.OnPageChangeCallback onPageChangeCallback;
    private Boolean isWifiOptimizationSupportOnRg = Utility.Companion.getInstance().isFeatureSupportedOnThisBan("wifiOptimization");
    /**
     * Starts true so the first refresh redraws the data usage tile. Pull-to-refresh sets it true
     * again, and refreshUserInterface clears it after redrawing.
     */
    private Boolean shouldRefresh = true;
    private View ilVoip;
    private TextView tvLetsGo;
    private ISwitchAccount iSwitchAccount;
    private View il_phone_line_voip1;
    private View il_phone_line_voip2;
    private PullDownToRefreshLayout pdRefreshLayout;
    private RelativeLayout rlContent;
    private RelativeLayout rlNoload;
    private RelativeLayout rlRestart;
    private ScrollView svContents;

    public NetworkFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment NetworkFragment.
     */
    public static NetworkFragment newInstance() {
        return new NetworkFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void refreshUserInterface(Integer state) {
        // A state of 43 is replaced by the last stored state API status before any view uses it.
        // The null check comes first, so a null state is never unboxed and passes through
        // unchanged.
        if (state!=null && state==43) {
            state = AppSingleton.getInstance().getLastStateApiStatus();
        }

        networkHardware.refreshUserInterface(state);

        if (isDataUsageSupportedOnRg) {
            duTile.setVisibility(View.VISIBLE);
            // The tile is redrawn only when no usage data is cached or a refresh was requested.
            // For example, if usage info is cached and shouldRefresh is false, the tile keeps its
            // current content and the range selection is not reset.
            if (AppSingleton.getInstance().getWifiUsageInfo() == null || shouldRefresh) {

                duTile.refreshUserInterface(state);
                shouldRefresh = false;
                /*Reset the global data usage range selection*/
                DataUsageUtility.Companion.getInstance().resetDataUsageRangeSelection();
            }
        } else {
            duTile.setVisibility(View.GONE);
        }
        checkWifiOptimization();
        // Pull-to-refresh is disabled here and enabled again only in the content branch below, so
        // the no-load and still-loading states cannot start a new pull.
        pdRefreshLayout.setEnabled(false);

        // The content is shown either while a swipe load is running, or when the devices call has
        // FINISHED and hardware can be loaded. Otherwise the code falls through to the no-load
        // panel or the still-loading view.
        if (AnimationUtility.INSTANCE.isSwipeDownLoadingInProgress() ||
                (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null &&
                        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() == AsynCallable.Status.FINISHED && Utility.Companion.getInstance().canLoadHardware())) {
            rlRestart.setOnClickListener(this);
            // Child index 1 of the restart row is hidden here and shown further down while the
            // call is running. This depends on the child order in the layout.
            rlRestart.getChildAt(1).setVisibility(View.INVISIBLE);
            rlNoload.setVisibility(View.GONE);
            pdRefreshLayout.setEnabled(true);
            // Show the network hardware
            rlContent.setVisibility(View.VISIBLE);

            //Adjust floating button overlap
            if (App.activity instanceof MainActivity) {
                // Adds 80dp, converted to pixels, of bottom padding while the main activity's
                // floating button is visible, and no padding otherwise.
                rlRestart.setPadding(0, 0, 0,
                        ((MainActivity) App.activity).isFLoatingButtonVisible() ? Utility.Companion.getInstance().getPixelFromDpY(App.activity, 80) : 0);
            }
            showHideCTNTiles();

        } else {
            // The no-load panel is used when no devices call exists or the call has finished but
            // the content condition above failed. A call that is still running leads to the else
            // branch instead.
            if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask == null || AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.isFinished()) {

                rlContent.setVisibility(View.GONE);
                rlNoload.setVisibility(View.VISIBLE);
                tvLink.setVisibility(View.VISIBLE);
                // If not data returned then show no load text
                if (Utility.Companion.getInstance().checkOutage()){
                    tvTitle.setText(R.string.header_287);
                    tvMessage.setText(R.string.message_354);
                    tvLink.setText(R.string.cta_3625);
                    tvLink.setVisibility(View.VISIBLE);
                    tvLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            InformationalDialogFragment newFragment = InformationalDialogFragment.newInstance(R.layout.dialog_service_outage_info, null);
                            newFragment.setShowsDialog(true);
                            newFragment.show(((BaseActivity) App.activity).getSupportFragmentManager(), "");
                            sendTag("internetOutageLearnMore");
                        }
                    });
                } else {
                    // Matches when the last status call is ECO or OFFLINE (case-insensitive), or
                    // when the device alerts contain GATEWAY_COMMUNICATION_ERROR. A null last
                    // status call skips to the generic message even if that alert is present.
                    if (AppSingleton.getInstance().getLastAppRefreshStatusCall () != null &&
                            ("ECO".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus()) ||
                            (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null &&
                                    AppSingleton.getInstance().getAppRefreshDevicesInfo().getAlerts() != null &&
                                    AppSingleton.getInstance().getAppRefreshDevicesInfo().getAlerts().contains("GATEWAY_COMMUNICATION_ERROR")) ||
                            "OFFLINE".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())
                            )){
                        tvTitle.setText(R.string.header_3511);
                        tvMessage.setText(R.string.message_2093);
                        tvLink.setText(R.string.cta_3513);
                        tvLink.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant() !=
                                        null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isEnabled()){
                                    // When the assistant is enabled, the launch reason sent to it
                                    // depends on the status read at click time: RGOfflineLaunch
                                    // for OFFLINE, and ECOCommFailure for any other status.
                                    mListener.navigateTo(1,"FRAGMENT_TAG_ASSISTANT","OFFLINE".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())
                                            ? "RGOfflineLaunch" :
                                            "ECOCommFailure",null);
                                }else {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    // ACTION_DIAL opens the dialer with the number from the string
                                    // resource already filled in, but does not place the call.
                                    intent.setData(Uri.parse(getString(R.string.support_cta_218)));
                                    startActivity(intent);
                                }
                            }
                        });
                    }else {

                        tvTitle.setText(R.string.header_3511);
                        tvMessage.setText(R.string.message_220);
                        tvLink.setText(R.string.cta_53);
                        tvLink.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // iSwitchAccount is set in onAttach, so this click depends on the
                                // fragment being attached.
                                iSwitchAccount.switchAccountForDifferentBan();
                            }
                        });
                    }
                }
            } else {
                // Devices call still running: show the content with the restart spinner
                rlRestart.setOnClickListener(null);
                // The devices call is still running: the restart row shows its spinner child and
                // loses its click listener, so a restart cannot be requested during loading.
                rlRestart.getChildAt(1).setVisibility(View.VISIBLE);
                rlNoload.setVisibility(View.GONE);
                rlContent.setVisibility(View.VISIBLE);
            }
        }

        // True when there is no devices call or the call is not yet FINISHED. For example, with
        // the network-tab flag true and the call FINISHED, the value is false, so the spinner
        // stops and the flag is cleared. If the call were still running, the spinner would keep
        // going and the flag would stay set.
        Boolean isSwipeDownLoadingCompleted =  AppSingleton.getInstance().appRefreshDevicesCallAsyncTask == null ||
                AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() != AsynCallable.Status.FINISHED;
        this.pdRefreshLayout.setRefreshing(isSwipeDownLoadingCompleted && AnimationUtility.INSTANCE.isNetworkTabSwipeDownLoadingInProgress());
        AnimationUtility.INSTANCE.setNetworkTabSwipeDownLoadingInProgress((AnimationUtility.INSTANCE.isNetworkTabSwipeDownLoadingInProgress() && !isSwipeDownLoadingCompleted));
    }

    private boolean showToolTip;

    private void checkWifiOptimization() {
        if (isWifiOptimizationSupportOnRg) {
            try {
                wifiOptimizationTile.setVisibility(View.VISIBLE);

                // The coaching tooltip is scheduled only when the stored preference equals the
                // literal compared here. It is posted 300 ms later on a Handler created on the
                // calling thread.
                if (("value").equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("wifi_optimization_coaching_tool_tip_shown", App.getAppContext()))) {
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(() -> {


                        // When the delayed task runs, it skips the tooltip if the activity is
                        // gone, finishing or destroyed, or if the WIFI_PERSONALIZATION fragment is
                        // already shown. Otherwise it casts the activity to MainActivity.
                        if ((App.activity == null || (App.activity.isFinishing()) || App.activity.isDestroyed())
                                || (getActivity() != null && getActivity().getSupportFragmentManager() != null && getActivity().getSupportFragmentManager().findFragmentByTag("WIFI_PERSONALIZATION") != null)) {

                        } else {
                            ((MainActivity) App.activity).displayWifiOptimizationCoachingToolTip();
                        }
                    }, 300);
                }
            } catch (Exception e) {

            }
        } else {
            wifiOptimizationTile.setVisibility(View.GONE);
        }
    }


    /**
     * Returns true at the first non-null card whose id contains OUTAGE. It returns false when no
     * For You cards are cached or none match.
     */
    private boolean checkOutage() {
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null) {
            for (ForYouCardInfo forYouCardInfo :
                    AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList()) {
                if (forYouCardInfo != null) {
                    if (forYouCardInfo.getCardId() != null && forYouCardInfo.getCardId().contains("OUTAGE")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void sendTag(String tag) {
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), tag, "", "", "");
    }

    /**
     * Fills at most two phone-line tiles from the device's VoIP lines. Any lines beyond the second
     * are ignored. The tiles are hidden when the logged-in gateway has no VoIP, the line list is
     * null, or there is no activity.
     */
    private void showHideCTNTiles(){
        ArrayList<AppRefreshVoip> deviceVoipLines = BackendDataUtility.getDeviceVoipLines();
        RGInfo loggedInRGInfo = BackendDataUtility.getLoggedInRGInfo();
        if(loggedInRGInfo != null && loggedInRGInfo.isHasVOIP() && deviceVoipLines != null  &&
            App.activity != null){
            if(deviceVoipLines.size() > 0){
                for (int i = 0; i < deviceVoipLines.size(); i++) {
                    TextView tvPhoneName;
                    TextView tvPhoneNumber;
                    ImageView ivPhone;
                    AppRefreshVoip appRefreshVoip = deviceVoipLines.get(i);
                    if(i == 0){
                        tvPhoneName = il_phone_line_voip1.findViewById(R.id.tvPhoneName);
                        tvPhoneNumber = il_phone_line_voip1.findViewById(R.id.tvPhoneNumber);
                        ivPhone = il_phone_line_voip1.findViewById(R.id.ivPhone);
                        // The line's CTN is stored as the view tag so that onClick can pass it to
                        // the VoIP screen.
                        il_phone_line_voip1.setTag(appRefreshVoip.getCTN());
                    }else if (i == 1){
                        tvPhoneName = il_phone_line_voip2.findViewById(R.id.tvPhoneName);
                        tvPhoneNumber = il_phone_line_voip2.findViewById(R.id.tvPhoneNumber);
                        ivPhone = il_phone_line_voip2.findViewById(R.id.ivPhone);
                        il_phone_line_voip2.setTag(appRefreshVoip.getCTN());
                    }else {
                        break;
                    }
                    tvPhoneName.setText(appRefreshVoip.getName());
                    // A disconnecting call state takes priority over line status. For example, a
                    // line that is UP but DISCONNECTING shows the disconnecting message with the
                    // alert background, and only an UP, non-disconnecting line shows its formatted
                    // number.
                    if (VoipStatus.DISCONNECTING.getStatus().equalsIgnoreCase(appRefreshVoip.getCallState())){
                        tvPhoneNumber.setText(getString(R.string.message_6616));
                        ivPhone.setBackground(Utility.Companion.getInstance().getBackgroundWrapper(App.activity, R.drawable.vector_background_alert));
                    } else if (!VoipStatus.UP.getStatus().equalsIgnoreCase(appRefreshVoip.getLineStatus())){
                        tvPhoneNumber.setText(getString(R.string.message_6617));
                        ivPhone.setBackground(Utility.Companion.getInstance().getBackgroundWrapper(App.activity, R.drawable.vector_background_alert));
                    } else {
                        tvPhoneNumber.setText(Utility.Companion.getInstance().formatCTN(appRefreshVoip.getCTN()));
                    }
                }
                // An empty list passes the outer check but skips this block, so in that case both
                // tiles keep whatever visibility they already had.
                il_phone_line_voip1.setVisibility(deviceVoipLines.size() > 0 ? View.VISIBLE : View.GONE);
                il_phone_line_voip2.setVisibility(deviceVoipLines.size() > 1 ? View.VISIBLE : View.GONE);
            }
        }else {
            il_phone_line_voip1.setVisibility(View.GONE);
            il_phone_line_voip2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Profile config is fetched only when it is not cached. The task gets a null callback, so
        // nothing on this screen waits for its result.
        if (AppSingleton.getInstance().getProfileConfigPojo() == null) {
            GetProfileConfigAsyncTask getProfileConfigAsyncTask = new GetProfileConfigAsyncTask(null);
            new ExecutorTask().executeOnExecutor(getProfileConfigAsyncTask);
        }

        onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Pull-to-refresh is enabled only while the shortcuts pager is idle, so a
                // horizontal swipe on the pager does not start a refresh. A later
                // refreshUserInterface call can override this.
                pdRefreshLayout.setEnabled(state == ViewPager2.SCROLL_STATE_IDLE);
            }
        };

        if (vpAppShortcutsContainer != null) {
            vpAppShortcutsContainer.registerOnPageChangeCallback(onPageChangeCallback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws with the last stored state status each time the fragment becomes visible.
        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_network, container, false);
        ilVoip = view.findViewById(R.id.ilVoip);

        tvLetsGo = view.findViewById(R.id.tvLetsGo);
        ivClose = view.findViewById(R.id.ivClose);
        il_phone_line_voip1 = view.findViewById(R.id.il_phone_line_voip1);
        il_phone_line_voip2 = view.findViewById(R.id.il_phone_line_voip2);
        networkHardware = (NetworkHardware) view.findViewById(R.id.llNetworkHardware);
        rlRestart = view.findViewById(R.id.rlRestart);
        rlContent = view.findViewById(R.id.rlContent);
        rlNoload = view.findViewById(R.id.rlNoLoad);
        svContents = view.findViewById(R.id.svContents);
        // The three no-load views are looked up inside rlNoload, so the same ids can exist
        // elsewhere in the layout without clashing.
        tvTitle = rlNoload.findViewById(R.id.tvTitle);
        tvMessage = rlNoload.findViewById(R.id.tvMessage);
        tvLink =  rlNoload.findViewById(R.id.tvLink);
        duTile = view.findViewById(R.id.duTile);
        wifiOptimizationTile = view.findViewById(R.id.wifiOptimizationTile);
        vpAppShortcutsContainer = view.findViewById(R.id.vpAppShortcutsContainer);
        pdRefreshLayout = view.findViewById(R.id.pdRefreshLayout);

        pdRefreshLayout.setOnRefreshListener(() -> {

            // The pull is ignored while a network-tab load is running, when no devices call has
            // ever been made, or while the current call is unfinished. A refresh can therefore
            // only follow a call that has already finished.
            if (AnimationUtility.INSTANCE.isNetworkTabSwipeDownLoadingInProgress() ||
                    AppSingleton.getInstance().appRefreshDevicesCallAsyncTask == null ||
                    AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
                return;
            }
            // The order matters. shouldRefresh is set before the new call so its callback redraws
            // the data usage tile, and the spinner flag is set before the call so
            // refreshUserInterface keeps the spinner until the call finishes.
            shouldRefresh = true;
            startSwipeDownLoading();
            invokeRiverAPI();
            pdRefreshLayout.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        });
        // The pull gesture is allowed only when the scroll view is at its top. Any other scroll
        // position is reported as the child still being able to scroll up.
        pdRefreshLayout.setOnChildScrollUpCallback((parent, child) -> svContents.getScrollY() != 0);

        tvLetsGo.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        il_phone_line_voip1.setOnClickListener(this);
        il_phone_line_voip2.setOnClickListener(this);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement both listener interfaces. If it does not, attaching
        // throws a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        if (context instanceof ISwitchAccount) {
            iSwitchAccount = (ISwitchAccount) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement Switch account");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, onClick skips the first phone-line branch, and onBackStackResume skips the
        // bar update and audit tag.
        mListener = null;
        // Removes the pager callback registered in onViewCreated.
        if (vpAppShortcutsContainer != null && onPageChangeCallback != null) {
            vpAppShortcutsContainer.unregisterOnPageChangeCallback(onPageChangeCallback);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackStackResume() {
        if (mListener != null) {
            // Configures the shared top bar for this tab and sends the navigation audit tag, but
            // only while a listener is attached. The refresh after this block always runs.
            mListener.onFragmentInteraction(
                    new BarSettings.Builder()
                            .setHasHelp(true)
                            .setShowNetworks(true)
                            .setTag("NETWORK_FRAGMENT")
                            .setStatusBarDark(true)
                            .setIndex(1)
                            .build());
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"navigationNetwork","","","");
        }

        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
    }

    @Override
    public void onClick(View v) {
        String source = "";
        // Clicks are told apart by view id. The restart row gets this listener only in the content
        // state of refreshUserInterface.
        if (v.getId() == rlRestart.getId()){
            sendTag("networkRestartNetwork");
            if (App.activity == null || App.activity.isFinishing() || App.activity.isDestroyed()) {
                return;
            }
            // Opens the restart dialog under the tag DIALOG_TAG_REBOOT, but only while the
            // activity is alive.
            RestartNetworkDeviceDialog.newInstance(null,
                    40).show(((BaseActivity) App.activity).getSupportFragmentManager(), "DIALOG_TAG_REBOOT");
        } else if (v.getId() == tvLetsGo.getId()) {
            Utility.Companion.getInstance().openInWebBrowser("https://www.provider.example/home-phone/", App.getAppContext());
        } else if (v.getId() == ivClose.getId()) {
            // Closing only hides the VoIP promo view for the current view hierarchy. Nothing is
            // stored.
            ilVoip.setVisibility(View.GONE);
        } else if (mListener != null && v.getId() == il_phone_line_voip1.getId()) {
            sendTag(NetworkVOIPTag.NAVIGATE_PHONE_1.getValue());
            // Passes the CTN tag set in showHideCTNTiles, or an empty string when no line filled
            // this tile.
            mListener.navigateTo(1, "FRAGMENT_TAG_VOIP",
                    il_phone_line_voip1.getTag() != null ? il_phone_line_voip1.getTag().toString(): source, null);
        } else if (v.getId() == il_phone_line_voip2.getId()) {
            sendTag(NetworkVOIPTag.NAVIGATE_PHONE_2.getValue());
            mListener.navigateTo(1, "FRAGMENT_TAG_VOIP",
                    il_phone_line_voip2.getTag() != null ? il_phone_line_voip2.getTag().toString(): source, null);
        }
    }

    private void startSwipeDownLoading() {
        AnimationUtility.INSTANCE.setNetworkTabSwipeDownLoadingInProgress(true);
        pdRefreshLayout.setRefreshing(true);

        if (isDataUsageSupportedOnRg) {
            duTile.startSkeletonLoadingIfError();
        }
    }

    private void stopSwipeDownLoading() {
        AnimationUtility.INSTANCE.setNetworkTabSwipeDownLoadingInProgress(false);
        pdRefreshLayout.setRefreshing(false);
    }

    private void invokeRiverAPI() {
        // Replaces the shared call reference before starting it, so the status checks in
        // refreshUserInterface and the pull listener see the new call from then on.
        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(this,false);
        new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
    }

    @Override
    public void onAppRefreshDevicesAPIPreExecute() {

    }

    @Override
    public void onAppRefreshDevicesAPIPostExecute(Integer status) {
        // Redraws first with the call's status, then clears the spinner and the network-tab
        // loading flag, even if the redraw already stopped them.
        refreshUserInterface(status);
        stopSwipeDownLoading();
    }
}
