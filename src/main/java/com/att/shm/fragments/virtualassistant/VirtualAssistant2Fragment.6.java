package com.att.shm.fragments.virtualassistant;
import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.att.newco.core.pojo.AssistantBotRequestPojo;
import com.att.newco.core.pojo.AssistantBotResponsePojo;
import com.att.newco.core.pojo.AssistantBotSilentInputPojo;
import com.att.newco.core.pojo.AssistantExtraParamsRequestPojo;
import com.att.newco.core.pojo.SpeedTestInfoWrapper;
import com.att.shm.activities.MainActivity;
import com.att.shm.adapters.foryou.FlexboxAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.Native2WebTokenFetchAsyncTask;
import com.att.shm.asynctasks.PostAssistantMessageToBot;
import com.att.shm.bottomsheets.VADynamicChoiceBottomDialogFragment;
import com.att.shm.bottomsheets.VADynamicFormBottomDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.ISwitchAccount;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class VirtualAssistant2Fragment extends BaseVirtualAssistantFragment implements View.OnClickListener, Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack, PostAssistantMessageToBot.IAssistantCallBackOnPostExecute, FlexboxAdapter.onActionButtonListener {

    private View knightRider;
    private LayoutInflater layoutInflater;
    private EditText etChatBox;
    private NestedScrollView nsvChatContainer;
    private LinearLayout llChatBox;
    private Activity activity;

    private ISwitchAccount iSwitchAccount;
    private boolean pendingActionInitiated;

    private String pendingActionKey;
    private VADynamicChoiceBottomDialogFragment vaDynamicChoiceBottomDialogFragment;
    private AssistantBotSilentInputPojo pendingActionValues;
    private VADynamicFormBottomDialogFragment vaDynamicFormBottomDialogFragment;

    private void addAssistantErrorMessagePanel(String errorMessage, boolean showRetryButton, boolean shouldRestartApp, AssistantBotRequestPojo previousRequest) {
        // A null or empty message adds nothing and leaves open sheets and the chat box as they
        // are.
        if (!StringUtils.isEmpty(errorMessage)) {
            // Open bottom sheets are dismissed so the error panel is visible. The references are
            // nulled so later code sees them as closed.
            if (vaDynamicFormBottomDialogFragment != null) {
                vaDynamicFormBottomDialogFragment.dismissAllowingStateLoss();
                vaDynamicFormBottomDialogFragment = null;
            }
            if (vaDynamicChoiceBottomDialogFragment != null) {
                vaDynamicChoiceBottomDialogFragment.dismissAllowingStateLoss();
                vaDynamicChoiceBottomDialogFragment = null;
            }
            enableChatBox();
            View v = layoutInflater.inflate(com.att.shm.R.layout.fragment_assistant_bot_adaptive_cards_messaging_layout, null, false);
            LinearLayout llAssistantChatBoxWrapper = v.findViewById(com.att.shm.R.id.llAssistantAnswersWrapper);
            TextView tvAssistantMessage = v.findViewById(com.att.shm.R.id.tvAssistantErrorMessage);
            tvAssistantMessage.setText(errorMessage);
            llChatBox.addView(v);
            animateView(llAssistantChatBoxWrapper, tvAssistantMessage, 0);
            // handle buttons.
            LinearLayout llChoiceContainer = v.findViewById(com.att.shm.R.id.llAssistantChoices);
            ArrayList<HashMap<String, String>> choiceList = new ArrayList<>();
            // The map holds at most one choice. With neither flag set, an empty map is still
            // passed on as the only entry.
            HashMap<String, String> choices = new HashMap<>(1);
            if (showRetryButton) {
                // Retry resends the previous request's paramValue, while restart uses its label as
                // both key and value.
                choices.put(getString(com.att.shm.R.string.cta_53), previousRequest.getParamValue());
            } else if (shouldRestartApp) {
                choices.put(getString(com.att.shm.R.string.cta_1991), getString(com.att.shm.R.string.cta_1991));
            }
            choiceList.add(choices);
            // A failed user input: flag the latest sent message with its alert icon and lock the chat box.
            if ("i_flowkey".equalsIgnoreCase(previousRequest.getParamType()) && "genesysSendUserInput".equalsIgnoreCase(previousRequest.getParamValue())) {
                // Searches from the newest child backwards and marks only the first message that
                // has a send alert icon. The choice container is tagged with that message's text
                // view.
                for (int ic = llChatBox.getChildCount() - 1; ic >= 0; ic--) {
                    View ivSendAlert = llChatBox.getChildAt(ic).findViewById(com.att.shm.R.id.ivSendAlert);
                    if (ivSendAlert != null) {
                        ivSendAlert.setVisibility(View.VISIBLE);
                        llChoiceContainer.setTag(llChatBox.getChildAt(ic).findViewById(com.att.shm.R.id.textView1));
                        break;
                    }
                }
                // This runs after enableChatBox above, so a failed user input ends with the chat
                // box locked.
                disableChatBox();
            }
            populateChoicesAsButtons(llChoiceContainer, choiceList, previousRequest.getParamType());
            llChatBox.announceForAccessibility(getString(com.att.shm.R.string.description_help_chat_new_message_received));
            // Asks the parent to bring the new panel into view.
            v.getParent().requestChildFocus(v, v);
            // if the scroll view is overlapping over some other view,
            // then scroll all the way down and collapse the toolbar, to avoid any visual glitches on scrolling.
            if (isCollisionDetected(llAssistantChatBoxWrapper, nsvChatContainer)) {
                scrollAllTheWayDown(true);
            }

        }

    }

    private void delayAndRestartApp(int delay) {

        (new Handler()).postDelayed(() -> {
                    // Checked when the delay ends, so no account switch happens if the fragment is
                    // hidden by then.
                    if (isVisible()) {
                        if (iSwitchAccount != null) {
                            iSwitchAccount.switchAccountForDifferentBan();
                        }
                    }
                }
                , delay);
    }

    private void delayAndRefreshForYouCards() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked three seconds later at run time, because the fragment or activity may be
                // gone by then. App.activity must be a MainActivity for the cast below.
                if (isVisible() && App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                    AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask((MainActivity) App.activity);
                    new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);
                }
            }
        }, 3000);
    }

    private void sendDeviceSpeedTestResults(String paramType, String paramValue, String deviceSpeedResults, String RSSI) {
        // Any running silent timer is stopped before this explicit send.
        stopSilentTimer();
        showAssistantLoadingSpinner();
        final AssistantBotRequestPojo assistantBotRequestPojo = new AssistantBotRequestPojo(AppSingleton.getInstance().getAssistantChatID(), paramType, paramValue);
        // Extras are attached only if either the results or RSSI is non-empty; otherwise the
        // request goes without them.
        if (!StringUtils.isEmpty(deviceSpeedResults) || !StringUtils.isEmpty(RSSI)) {
            AssistantExtraParamsRequestPojo assistantExtraParamsRequestPojo = new AssistantExtraParamsRequestPojo();
            assistantExtraParamsRequestPojo.setDeviceSpeedTestResponse(deviceSpeedResults);
            assistantExtraParamsRequestPojo.setRSSI(RSSI);
            assistantBotRequestPojo.setExtraParams(assistantExtraParamsRequestPojo);
        }
        PostAssistantMessageToBot postAssistantMessageToBotTask = new PostAssistantMessageToBot(this);
        new ExecutorTask().executeOnExecutor(postAssistantMessageToBotTask, assistantBotRequestPojo);
    }

    private void sendSilentIFlowKeyRGSpeedTestResponse(String paramType, String paramValue, String RSSI) {
        showAssistantLoadingSpinner();
        // On an i_flowkey launch, paramValue is dropped, so the extra params built below carry
        // null instead.
        if (AppSingleton.getInstance().isAssistantIFlowKeyLaunch()) {
            paramValue = null;
        }
        // "speedtestnoop" stays when results exist without upload info, or when no test has run
        // this session.
        String speedTestResultString = "speedtestnoop";
        AssistantExtraParamsRequestPojo assistantExtraParamsRequestPojo = null;
        if (AppSingleton.getInstance().getSpeedTestInfoResults() != null) {
            if (AppSingleton.getInstance().getSpeedTestInfoResults().getSpeedTestUploadInfo() != null) {
                // Only an overall rating of exactly "1" counts as bad. Any other rating, including
                // null, is reported as good.
                if ("1".equals(AppSingleton.getInstance().getSpeedTestInfoResults().getSpeedTestUploadInfo().getOverallRating())) {
                    speedTestResultString = "speedtestbad";
                } else {
                    speedTestResultString = "speedtestgood";
                }
            }
            if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
                String dataHogDeviceIds = Utility.Companion.getInstance().getDataHogDevices(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices());
                if (!StringUtils.isEmpty(dataHogDeviceIds)) {
                    // Data-hog device ids are sent only when non-empty. The device speed test JSON
                    // below is then added to this same object.
                    assistantExtraParamsRequestPojo = new AssistantExtraParamsRequestPojo(paramValue, dataHogDeviceIds);
                }
            }
            if (AppSingleton.getInstance().getDeviceSpeedTestInfo() != null) {
                final String jsonSpeedTest = new Gson().toJson(AppSingleton.getInstance().getDeviceSpeedTestInfo());
                if (assistantExtraParamsRequestPojo == null) {
                    assistantExtraParamsRequestPojo = new AssistantExtraParamsRequestPojo();
                }
                assistantExtraParamsRequestPojo.setDeviceSpeedTestResponse(jsonSpeedTest);
            }
        } else if (AppSingleton.getInstance().isSpeedTestRunThisSession()) {
            speedTestResultString = "speedtestfailed";
        }
        // Guarantees an extras object, so RSSI is always set, even when it is null.
        if (assistantExtraParamsRequestPojo == null) {
            assistantExtraParamsRequestPojo = new AssistantExtraParamsRequestPojo(paramValue);
        }
        assistantExtraParamsRequestPojo.setRSSI(RSSI);
        // The bot receives the derived speed test result string as the value. paramValue travels
        // only inside the extras.
        final AssistantBotRequestPojo assistantBotRequestPojo = new AssistantBotRequestPojo(AppSingleton.getInstance().getAssistantChatID(), paramType, speedTestResultString, assistantExtraParamsRequestPojo);
        PostAssistantMessageToBot postAssistantMessageToBotTask = new PostAssistantMessageToBot(this);
        new ExecutorTask().executeOnExecutor(postAssistantMessageToBotTask, assistantBotRequestPojo);

    }

    /**
     * Starts the silent input timer, or keeps the silent input as a pending action when there is
     * no timer, then performs the app navigation the response asks for.
     */
    private void performSilentActions(AssistantBotResponsePojo agentMessages) {
        if (agentMessages != null) {
            // A timer starts only when the response has both a positive timer and a silent input.
            // Input is blocked only if the response asks for it and knightRider is not showing.
            if (agentMessages.getResponseTimer() > 0 && agentMessages.getSilentinput() != null) {
                startSilentTimer(agentMessages.getResponseTimer(), agentMessages.getSilentinput(), agentMessages.getBlockInput() && !((knightRider != null && knightRider.getVisibility() == View.VISIBLE)));
            } else if (agentMessages.getSilentinput() != null) {
                pendingActionInitiated = true;
                pendingActionKey = agentMessages.getSilentinput().getSilentInputId();
                pendingActionValues = agentMessages.getSilentinput();
                AppSingleton.getInstance().setAssistantSilentInputManualAppNav(agentMessages.getSilentinput().getSilentInputId());
            }
            // A navigation URL replaces the pending key with that URL when a silent input exists.
            // Otherwise it clears the key and values, but pendingActionInitiated keeps any earlier
            // true value.
            if (agentMessages.getAction() != null && !StringUtils.isEmpty(agentMessages.getAction().getUrl())) {
                if (agentMessages.getSilentinput() != null) {
                    pendingActionKey = agentMessages.getAction().getUrl();
                    pendingActionValues = agentMessages.getSilentinput();
                } else {
                    pendingActionKey = "";
                    pendingActionValues = null;
                }
                performAppNavigate(agentMessages.getAction().getUrl(), agentMessages.getAction().isAutoReturnToVa(), agentMessages.getAction().getPreDelay(), agentMessages.getAction().getPostDelay());
            }
        }
    }

    public void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void minimizeAssistant() {
        // The keyboard is hidden before the back press moves away from this screen.
        hideSoftKeyboard(etChatBox);
        activity.onBackPressed();

    }
}
