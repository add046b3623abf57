package com.att.shm.fragments.virtualassistant;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.AssistantBotRequestPojo;
import com.att.newco.core.pojo.AssistantBotSilentInputPojo;
import com.att.newco.core.pojo.AssistantExtraParamsRequestPojo;
import com.att.shm.R;
import com.att.shm.activities.MainActivity;
import com.att.shm.adapters.foryou.FlexboxAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.Native2WebTokenFetchAsyncTask;
import com.att.shm.asynctasks.PostAssistantMessageToBot;
import com.att.shm.helpers.AnimationUtility;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BaseStatusBar;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.flexbox.FlexboxLayout;
import com.norlalia.hybridlink.service.HybridLinkState;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Assistant chat screen. It sends the bot initialization and user responses, renders the choice
 * buttons and greeting, and answers pending actions with silent inputs when refreshed.
 */
public class VirtualAssistant2Fragment extends BaseVirtualAssistantFragment implements View.OnClickListener,
        Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack,
        PostAssistantMessageToBot.IAssistantCallBackOnPostExecute, FlexboxAdapter.onActionButtonListener {

    /**
     * Guards showTitle so the title animation runs only once.
     */
    private boolean flag;
    private Activity activity;
    private TextView tvHeader, tvGreetings, tvTimeStamp;
    private Toolbar toolbar;

    private RecyclerView choicesRecyclerView;
    private FlexboxAdapter flexboxAdapter;
    private FlexboxLayout fblButtonContainer;
    private ImageView ivGreetingBanner, ivGreetingBannerCenterLogo;

    private LinearLayout llChatBox;
    private EditText etChatBox;

    private LayoutInflater layoutInflater;
    private boolean isShowingLoadingSpinner;
    private int noOfRetry;
    private IPermissionsListener iPermissionsListener;
    private OnFragmentInteractionListener mListener;

    /**
     * A pending action is answered in refreshUI only while this is set and pendingActionValues is
     * non-null.
     */
    private boolean pendingActionInitiated;
    private AssistantBotSilentInputPojo pendingActionValues;
    private String pendingActionKey;
    boolean suppressGreeting;

    private GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack iAppRefreshFlopCallBack;

    final ValueAnimator headerAnimation;
    private OnChatFragmentInteractions mChatListener;
    private ISwitchAccount iSwitchAccount;

    private void initializeChatBox(boolean isPostInstallFlow, @Nullable String iFlowKey) {

        if (isPostInstallFlow) {
            if (llChatBox != null) {
                llChatBox.removeAllViews();
            }
        }

        disableChatBox();

        sendInitializationRequest(iFlowKey);

    }

    private void sendInitializationRequest(@Nullable String iFlowKey) {

        showAssistantLoadingSpinner();

        AssistantBotRequestPojo initialisationPojo;

        // A guest with a flow key starts from that key; everyone else is identified by the
        // lower-cased MAC address.
        if (AppSingleton.getInstance().isGuestModeOn && iFlowKey != null) {
            initialisationPojo = new AssistantBotRequestPojo("i_flowkey", iFlowKey);
        } else {
            String macAddress =
                    Utility.Companion.getInstance().getMacAddress(App.getAppContext(),
                            AppSingleton.getInstance().getAppRefreshDevicesInfo() != null ?
                                    AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() : null).toLowerCase();

            initialisationPojo = new AssistantBotRequestPojo("clientIdentifier", macAddress);
        }

        long currentTime = System.currentTimeMillis();
        // Pattern "kk" counts hours 1 to 24, so a quarter past midnight is sent as "24:15", not
        // "00:15"; Locale.US keeps the digits ASCII.
        @SuppressLint("SimpleDateFormat") String clientLocalTime = new SimpleDateFormat("kk:mm", Locale.US).format(currentTime);
        AssistantExtraParamsRequestPojo extraParamsPojo = new AssistantExtraParamsRequestPojo();


        extraParamsPojo.setClientLocalTime(clientLocalTime);

        HashMap<String, Object> uiControlledSettings = new HashMap<>();


        uiControlledSettings.put("cellularBlocking", !BackendDataUtility.isWirelessAccountNumberEmptyFromBackend());


        // The network service CTN takes precedence over the hybrid handset name; with neither, the
        // key is left out.
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getCTN() != null) {
            uiControlledSettings.put("ibTunnelActiveCtn", AppSingleton.getInstance().getNetworkService().getCTN());
        } else if (!StringUtils.isEmpty(App.getHybrid().getHandsetName())) {
            uiControlledSettings.put("ibTunnelActiveCtn", App.getHybrid().getHandsetName());
        }

        if (App.appServiceInfo != null && App.appServiceInfo.getValue() != null) {
            // The tunnel counts as up when the link is ACTIVE or in STANDBY_FAILOVER, or when an
            // active backup phone exists. Without service info it is reported as down, even if a
            // backup phone is active.
            uiControlledSettings.put("ibTunnelActive",

                    (App.appServiceInfo.getValue().getStatus() == HybridLinkState.ACTIVE
                            || App.appServiceInfo.getValue().getStatus() == HybridLinkState.STANDBY_FAILOVER)
                            ||
                            (AppSingleton.getInstance().backupPhoneDevice != null &&
                                    AppSingleton.getInstance().backupPhoneDevice.getActive())
            ); // this is related to represent the tunnel is up or not
        } else {

            uiControlledSettings.put("ibTunnelActive", false);
        }

        uiControlledSettings.put("cellularEnabled", Utility.Companion.getInstance().isRadio(getContext(), ConnectivityManager.TYPE_MOBILE));
        uiControlledSettings.put("wifiEnabled", Utility.Companion.getInstance().isRadio(getContext(), ConnectivityManager.TYPE_WIFI));
        extraParamsPojo.setUiControlledSettings(uiControlledSettings);
        // The offline flow key wins over the post-registration key. It is never sent in guest mode
        // or for pre-install accounts.
        if (!AppSingleton.getInstance().isGuestModeOn && isRGOffline() && !isPreInstallAccount()) {
            extraParamsPojo.setI_flowkey("RGOfflineLaunch");
        } else if (AppSingleton.getInstance().isNewUserRegistration()) {
            extraParamsPojo.setI_flowkey("PostRegistration");
        }
        extraParamsPojo.setOSVersion(Build.VERSION.RELEASE);
        extraParamsPojo.setOnVPN(Utility.Companion.getInstance().isVPNOn(activity));
        extraParamsPojo.setGuestModeON(AppSingleton.getInstance().isGuestModeOn);
        extraParamsPojo.setPlayBackURL(String.format("https://%1$s/#/users/search?autoreplay=true&qmsessioncookie=%2$s&ts=30days",
                "team.example",
                AnimationUtility.INSTANCE.getLanvoTroSessionId()));

        extraParamsPojo.setSlid(AppSingleton.getInstance().getNetworkService().getIVGuid());
        initialisationPojo.setExtraParams(extraParamsPojo);
        PostAssistantMessageToBot postAssistantMessageToBotTask = new PostAssistantMessageToBot(this);

        new ExecutorTask<AssistantBotRequestPojo, Void, String>().executeOnExecutor(postAssistantMessageToBotTask,
                initialisationPojo);
    }

    /**
     * An account with no auth info is treated as not pre-install, which allows the offline flow
     * key.
     */
    private boolean isPreInstallAccount() {
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
            return AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItPreInstallAccount();
        }
        return false;
    }

    private void closeButtonChoices() {
        fblButtonContainer.setVisibility(View.GONE);
        scrollAllTheWayDown(false);
        choicesRecyclerView.setVisibility(View.GONE);
    }

    private void expandButtonChoices() {
        // The slide-up animation only plays when the container becomes visible, so repeated calls
        // do not replay it.
        if (fblButtonContainer.getVisibility() != View.VISIBLE) {
            fblButtonContainer.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.slide_up);
            fblButtonContainer.startAnimation(animation);
        }
        choicesRecyclerView.setVisibility(View.VISIBLE);
    }


    private boolean keyboardShown(View rootView) {

        // The keyboard counts as shown when the visible frame is more than 100 dp short of the
        // view bottom; at density 2.75 that is 275 px.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    private void showTitle() {
        if (!flag && App.activity != null) {
            int pixelFromDp = Utility.Companion.getInstance().getPixelFromDp(App.activity, 5);
            // The toolbar moves down by up to 5 dp with the animation progress and stays fully
            // opaque. The listener is added to the shared headerAnimation.
            headerAnimation.addUpdateListener(animation -> {
                float progress = ((float) animation.getAnimatedValue());

                toolbar.setTranslationY(pixelFromDp * progress);

                toolbar.setAlpha((float) 1);
            });
            headerAnimation.start();
            // Set after starting, so the title animation runs at most once while flag stays true.
            flag = true;
        }
    }

    private void moveUp() {
        if (App.activity != null) {
            int pixelFromDp = Utility.Companion.getInstance().getPixelFromDp(App.activity, 25);
            // The toolbar moves up by up to 25 dp and fades out: at progress 0.4 it is 10 dp up at
            // alpha 0.6, and at progress 1 it is invisible.
            headerAnimation.addUpdateListener(animation -> {
                final float minZoom = 1f;
                float progress = ((float) animation.getAnimatedValue());
                toolbar.setTranslationY(-(pixelFromDp * progress));
                toolbar.setAlpha(minZoom - progress);
            });
            headerAnimation.start();
        }
    }


    @Override
    public void refreshUI(String flowKeyLaunch) {

        if (tvTimeStamp != null) {
            Calendar c = Calendar.getInstance();
            // Gives a timestamp such as "Monday, 3:05 pm"; the replaced symbols make am and pm
            // lower case.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, h:mm a", Locale.US);
            DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
            dfs.setAmPmStrings(new String[]{"am", "pm"});
            dateFormat.setDateFormatSymbols(dfs);
            String formattedDate = dateFormat.format(c.getTime());
            tvTimeStamp.setText(formattedDate);
        }

        // A launch key may carry a device after "&": "speedtest&dev7" gives flow key "speedtest"
        // and selected device "dev7"; anything after a second "&" is ignored.
        if (flowKeyLaunch != null && flowKeyLaunch.contains("&")) {
            String[] values = flowKeyLaunch.split("&");
            iSelectedDevice = values[1];
            flowKeyLaunch = values[0];

        }


        if (!AppSingleton.getInstance().isAssistantInitialized()) {
            // Old chat views are cleared only on the first attempt (noOfRetry 0). The launch key
            // is kept in iFlowKeyLaunch to run after initialization.
            initializeChatBox(noOfRetry == 0, flowKeyLaunch);
            if (!StringUtils.isEmpty(flowKeyLaunch)) {
                if ("Speed Test Launch".equalsIgnoreCase(flowKeyLaunch)) {
                    iFlowKeyLaunch = "Speed Test Launch";
                } else {
                    iFlowKeyLaunch = flowKeyLaunch;
                }
            }
        } else if ((!pendingActionInitiated && pendingActionValues == null) || "Speed Test Launch".equalsIgnoreCase(flowKeyLaunch)) {
            if (!StringUtils.isEmpty(flowKeyLaunch)) {
                if ("Speed Test Launch".equalsIgnoreCase(flowKeyLaunch)) {
                    new ExecutorTask<String, Void, Integer>().executeOnExecutor(new ReadRSSIDirectlyAsyncTask(), "true", "");
                } else {
                    sendUserResponse("i_flowkey", flowKeyLaunch, null);
                }
                iFlowKeyLaunch = "";
                pendingActionInitiated = false;
                pendingActionKey = "";
                pendingActionValues = null;
                AppSingleton.getInstance().setAssistantFlowResult("");
                AppSingleton.getInstance().setAssistantSilentInputManualAppNav("");
            }

        }

        if (pendingActionInitiated && pendingActionValues != null) {
            AppSingleton.getInstance().setAssistantFlowResult("");
            String payload = "noop";
            // A result maps to a payload, with a fallback when that payload is null: good→noop,
            // bad→failed, failed→noop, fair→noop, and any other result noop→failed.
            if (!StringUtils.isEmpty(flowKeyLaunch)) {

                if ("good".equalsIgnoreCase(flowKeyLaunch)) {
                    if (pendingActionValues.getGood() != null) {
                        payload = pendingActionValues.getGood();
                    } else {
                        payload = pendingActionValues.getNoop();

                    }
                } else if ("bad".equalsIgnoreCase(flowKeyLaunch)) {
                    if (pendingActionValues.getBad() != null) {
                        payload = pendingActionValues.getBad();
                    } else {
                        payload = pendingActionValues.getFailed();

                    }
                } else if ("failed".equalsIgnoreCase(flowKeyLaunch)) {
                    if (pendingActionValues.getFailed() != null) {
                        payload = pendingActionValues.getFailed();
                    } else {
                        payload = pendingActionValues.getNoop();

                    }
                } else if ("fair".equalsIgnoreCase(flowKeyLaunch)) {
                    if (pendingActionValues.getFair() != null) {
                        payload = pendingActionValues.getFair();
                    } else {
                        payload = pendingActionValues.getNoop();

                    }
                } else {
                    if (pendingActionValues.getNoop() != null) {
                        payload = pendingActionValues.getNoop();
                    } else {
                        payload = pendingActionValues.getFailed();

                    }
                }
                pendingActionKey = "";
                pendingActionValues = null;
            } else {
                if (pendingActionValues.getNoop() != null) {
                    payload = pendingActionValues.getNoop();
                } else {
                    payload = pendingActionValues.getFailed();

                }
            }
            // An empty or null payload from the fallbacks is sent as "noop", so the bot always
            // gets a silent input.
            sendUserResponse("silentinput", (StringUtils.isEmpty(payload) ? "noop" : payload), null);
        }

        // This runs on every refresh, so a pending action is answered at most once per initiation.
        pendingActionInitiated = false;
        AppSingleton.getInstance().setAssistantIFlowKeyLaunch(false);
    }

    @Override
    public void onActionButtonClick(View v) {
        onChoicesButtonClick(v);
    }


    /**
     * On 'Choices' Button Click
     *
     * @param v Button view
     */
    public void onChoicesButtonClick(View v) {
        if (fblButtonContainer != null) {
            // Choices are cleared before the spinner check, so they disappear even when the click
            // is then blocked.
            fblButtonContainer.removeAllViews();
        }

        if (flexboxAdapter != null) {
            flexboxAdapter.clearData();
        }


        if (isShowingLoadingSpinner) {


            Utility.Companion.getInstance().showToastComponent(null, getString(R.string.feature_assistant_input_blocked_toast), null, null, false);
            return;
        }

        v.setSelected(true);
        String[] tagValues = null;
        // The tag is either a String or a list of Strings. From a list, the first entry is used
        // and removed, so each click consumes the next entry. Entries are split on the unicode_a
        // separator into key, value and an optional third part.
        if (v.getTag() instanceof ArrayList && ((ArrayList) v.getTag()).size() > 0) {
            tagValues = ((String) ((ArrayList) v.getTag()).get(0)).split(getString(R.string.unicode_a));
            ((ArrayList) v.getTag()).remove(0);
        } else {
            tagValues = ((String) v.getTag()).split(getString(R.string.unicode_a));
        }

        String paramKey = tagValues != null && tagValues[0] != null ? tagValues[0] : (String) v.getTag();

        String paramValue = tagValues != null && tagValues[1] != null ? tagValues[1] :
                (v instanceof TextView ? ((TextView) v).getText().toString() : ((ButtonComponent) v).getText().toString());


        if (getContext() == null) {
            return;
        }
        // This choice skips the bot and restarts the app after 1000 ms.
        if (getString(R.string.cta_1991).equalsIgnoreCase(paramValue)) {
            delayAndRestartApp(1000);
            return;

        }

        if (AppSingleton.getInstance().isAssistantInitialized()) {
            // Form actions and the cta_53 choice are not echoed as user messages; cta_53 also
            // disables its button so it cannot be sent twice.
            if (!"formAction".equalsIgnoreCase(paramKey) && !getString(R.string.cta_53).equalsIgnoreCase(v instanceof TextView ? ((TextView) v).getText().toString() : ((ButtonComponent) v).getText().toString()))
                addUsersMessagePanel(v instanceof TextView ? ((TextView) v).getText().toString() : ((ButtonComponent) v).getText().toString());
            if (getString(R.string.cta_53).equalsIgnoreCase(v instanceof TextView ? ((TextView) v).getText().toString() : ((ButtonComponent) v).getText().toString())) {
                v.setEnabled(false);
            }
            // For a Genesys hand-off with a third part, that part becomes the tag and goes out
            // with the response as extra parameters.
            if ("i_flowkey".equalsIgnoreCase(paramKey) && "genesysSendUserInput".equalsIgnoreCase(paramValue) && tagValues.length == 3) {

                ArrayList<String> paramsTag = new ArrayList<>();
                paramsTag.add(tagValues[2]);
                v.setTag(paramsTag);

                // hide the send alert icon of the latest chat entry that has one
                for (int i = llChatBox.getChildCount() - 1; i >= 0; i--) {

                    View childView = llChatBox.getChildAt(i);
                    View ivSendAlert = childView.findViewById(R.id.ivSendAlert);
                    if (ivSendAlert != null) {
                        ivSendAlert.setVisibility(View.GONE);
                        break;
                    }

                }

            }
            sendUserResponse(paramKey, paramValue, v.getTag() instanceof ArrayList ? (ArrayList<String>) v.getTag() : null);

        } else {
            sendInitializationRequest(null);
            v.setEnabled(false);
        }
    }


    private void initializeGreeting() {

        Calendar calendar = Calendar.getInstance();
        int timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        String userName = "";
        // A first name stored as the text "null" counts as missing, so the greeting falls back to
        // the no-name variant.
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFirstName() != null && !"null".equalsIgnoreCase(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFirstName())) {
            userName = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFirstName();
        }
        // Morning covers hours 0–11, afternoon 12–16, and evening 17 onwards.
        if (timeOfDay < 12) {

            ivGreetingBanner.setImageResource(R.drawable.m_asset_va_morning);
            ivGreetingBannerCenterLogo.setImageResource(R.drawable.m_asset_va_morning_tea);

            if (!StringUtils.isEmpty(userName))
                tvGreetings.setText(String.format(getString(R.string.virtual_assistant_greeting_morning), userName));
            else
                tvGreetings.setText(getString(R.string.virtual_assistant_greeting_morning_empty_username));


        } else if (timeOfDay < 17) {

            ivGreetingBanner.setImageResource(R.drawable.m_asset_va_afternoon);
            ivGreetingBannerCenterLogo.setImageResource(R.drawable.m_asset_va_afternoon_diary);

            if (!StringUtils.isEmpty(userName))
                tvGreetings.setText(String.format(getString(R.string.virtual_assistant_greeting_noon), userName));
            else
                tvGreetings.setText(getString(R.string.virtual_assistant_greeting_noon_empty_username));

        } else {

            ivGreetingBanner.setImageResource(R.drawable.m_asset_va_evening);
            ivGreetingBannerCenterLogo.setImageResource(R.drawable.m_asset_va_evening_lamp);

            if (!StringUtils.isEmpty(userName))
                tvGreetings.setText(String.format(getString(R.string.virtual_assistant_greeting_evening), userName));
            else
                tvGreetings.setText(getString(R.string.virtual_assistant_greeting_evening_empty_username));

        }

        suppressGreeting = true;

        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, h:mm a", Locale.US);
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
        dfs.setAmPmStrings(new String[]{"am", "pm"});
        dateFormat.setDateFormatSymbols(dfs);
        String formattedDate = dateFormat.format(calendar.getTime());
        tvTimeStamp.setText(formattedDate);


        if (App.activity != null && App.activity instanceof MainActivity && (App.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            @SuppressLint("WrongViewCast")
            BaseStatusBar statusBar = (BaseStatusBar) App.activity.findViewById(R.id.statusBarOverlay);
            if (statusBar != null && statusBar.getCutOut() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String titleText = tvHeader.getText().toString();
                    // Makes room for a display cutout: each space becomes seven and four spaces
                    // lead, so "Hi there" becomes "    Hi       there". Running this again pads
                    // the text again.
                    titleText = "    " + titleText.replace(" ", "       ");
                    tvHeader.setText(titleText);
                }
            }
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement both listener interfaces and ISwitchAccount, or
        // attaching fails with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener && context instanceof OnChatFragmentInteractions) {
            mListener = (OnFragmentInteractionListener) context;
            iPermissionsListener = (IPermissionsListener) context;
            mChatListener = (OnChatFragmentInteractions) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener and OnChatFragmentInteractions");
        }

        if (context instanceof ISwitchAccount) {
            iSwitchAccount = (ISwitchAccount) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        // The refresh-flop callback is required only outside guest mode; in guest mode it stays
        // null.
        if (!AppSingleton.getInstance().isGuestModeOn) {
            if (context instanceof GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack) {
                iAppRefreshFlopCallBack = (GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack) context;
            } else {
                throw new RuntimeException(context.toString()
                        + " must implement IAppRefreshFlopCallBack");
            }
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        iPermissionsListener = null;
        mChatListener = null;
        iSwitchAccount = null;
        iAppRefreshFlopCallBack = null;
        // Leaving the screen clears the request to return to the assistant.
        AppSingleton.getInstance().setShouldReturnToAssistant(false);
        super.onDetach();
    }

    private void addUsersMessagePanel(String message) {
        View panelLayout = layoutInflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_user_messaging_layout, null, false);
        TextView userMessage = panelLayout.findViewById(R.id.textView1);
        userMessage.setText(message);

        llChatBox.addView(panelLayout);

        panelLayout.setAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_right));

        etChatBox.setText("");
        // Asking the scroll container two levels up to focus the new panel brings it into view.
        // llChatBox must sit inside such a container.
        panelLayout.getParent().getParent().requestChildFocus(panelLayout, panelLayout);
        scrollAllTheWayDown(false);

    }

    private void validateAndSendUserInput() {
        String msg = etChatBox.getText().toString().trim();
        // Input is trimmed first, so whitespace-only text sends nothing and leaves the keyboard
        // open.
        if (msg.length() > 0) {
            Utility.Companion.getInstance().hideSoftKeyboard(activity);
            addUsersMessagePanel(msg);
            sendUserResponse("userinput", msg, null);
        }
    }

    private boolean isRGOffline() {

        AppRefreshStatusInfo lastAppRefreshStatusInfo = AppSingleton.getInstance().getLastAppRefreshStatusCall();
        // With no recorded refresh status the gateway is treated as offline. Only an exact,
        // case-sensitive "ONLINE" counts as online.
        if (lastAppRefreshStatusInfo == null) {
            return true;
        }
        boolean needRG2SM = lastAppRefreshStatusInfo.getStatus() == null || !"ONLINE".equals(lastAppRefreshStatusInfo.getStatus());
        return needRG2SM;
    }

    /**
     * An account with no auth info is treated as not suspended.
     */
    private boolean isSuspendedAccount() {
        if ((AppSingleton.getInstance().getNetworkService() != null) && (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null)) {
            return AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItSuspendedAccount();
        }
        return false;
    }

}
