/*
 * Runs a live support chat screen. It reads a stored agent status to choose between an offline
 * layout, a busy layout, a name-entry form or the conversation itself. Background tasks then start
 * an engagement, poll for agent messages, post customer messages and typing state, fetch a survey
 * link, request an emailed transcript and end the chat. Starting an engagement stores engagementID
 * and customerID, which every later request reuses, and starts a polling loop. That loop
 * reschedules itself until keepPollingMessages is cleared or the fragment is detached. Each polled
 * entry goes through parseChatAgentMessage, which appends panels to llChatBox and updates the
 * counters and flags that decide later behaviour, such as whether the survey opens after the chat
 * is closed.
 */
package com.att.shm.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.att.newco.core.pojo.ChatAgentDataPassBody;
import com.att.newco.core.pojo.ChatAgentMessages;
import com.att.newco.core.pojo.ChatAgentStatusPojo;
import com.att.newco.core.pojo.ChatAgentSurveyResponsePojo;
import com.att.newco.core.pojo.ChatUserMessages;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AuthAsync;
import com.att.shm.asynctasks.ChatAgentDataPassAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.gson.Gson;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Serves as the single click listener for every chat button and toolbar action. It holds all
 * conversation state in fields that the inner tasks read and write when their results come back on
 * the main thread.
 */
public class ChatAgentFragment extends BaseFragment implements View.OnClickListener {
    /**
     * JSON keys: the first two are read from the engagement response in GetChatAgentEngagement,
     * and the third names the array read from each poll response in GetChatAgentMessage.
     */
    private static final String CUSTOMER_ID = "customerID";
    private static final String ENGAGEMENT_ID = "engagementID";
    private static final String MESSAGES = "messages";

    /**
     * Kept from onCreateView so that message panels and dialogs created later can be inflated
     * without a new inflater.
     */
    private LayoutInflater layoutInflater;
    private TextView tvChatOffline;
    private RelativeLayout rlChatContainer, rlMainChatScreen;
    private LinearLayout llOfflineBusy, llChatBusy, llThankYou, llEnterName, llTextInput, llChatBox, llTranscriptRequest, llTranscriptSuccess;
    private ButtonComponent btnClose, btnBeginChat, btnSendMessage, btnVisitWebsite, btnEmailTranscript, btnProvideFeedback;
    private EditText etChatBox;
    private TextView tvAgentIsTyping;
    private View mCloseChat, mEmailChat, mMinimiveChat;
    private TextView mChatTitle;
    private CustomProgressBar cpbGetAgentResponse;
    private CustomEditTextWithValidation etName, etEmail;
    private Toolbar toolbar;
    /**
     * Counts agent chat lines plus customer messages that posted successfully on the first
     * attempt. It is reset when a new engagement starts, and a successful termination opens the
     * survey only when it is above 4.
     */
    private int totalMessagesCount = 0;
    private boolean agentReplied = false;
    private boolean customerReplied = false;
    /**
     * Set only by showChatBox. refreshUI reads it to decide whether an online or queued status
     * shows the conversation or the name-entry form.
     */
    private boolean isResume = false;
    /**
     * Cleared by the termination task and by an agent-side close or denial. It is checked both
     * when the next poll is scheduled and again when the delayed poll fires, so clearing it stops
     * a poll that is already waiting.
     */
    private boolean keepPollingMessages = true;
    /**
     * Set once a transcript request returns 200. emailTranscriptDialog then opens straight on the
     * success section.
     */
    private boolean isTranscriptRequestSuccess = false;
    /**
     * Set when the chat ends from the agent side and reset on a new engagement. While it is true,
     * closing skips the confirmation dialog and showChatBox leaves the input and toolbar actions
     * hidden.
     */
    private boolean agentLeftChat = false;

    private OnFragmentInteractionListener mListener;
    private OnChatFragmentInteractions mCallback;
    /**
     * surveyURL stays empty until GetChatSurveyURL fills it. visitWebsite is opened by the website
     * button shown in the offline and busy layouts.
     */
    private String surveyURL = "", visitWebsite = "https://support.example/esupport/index.jsp?product=internet";
    /**
     * Holds "Name: " plus the entered name, which is sent as the opening message of the
     * engagement. Poll lines whose text equals it, ignoring case, are not shown as agent messages.
     */
    private String initialMessage = "";
    private String customerName = "";
    private String agentName = "";

    /**
     * In milliseconds. It is used for the title focus after creation, as the tick interval of the
     * dialog focus timers, and doubled for the transcript success header.
     */
    private long accessibilityDelay = 300;
    /**
     * Delay in milliseconds before the next poll when the previous poll returned a status code or
     * nothing.
     */
    private long pollRetryDelay = 3000;

    /**
     * Written each time an agent panel is added.
     */
    private long timeWhenLastAgentMessagedReceived = 0L;
    private String customerID = "", engagementID = "";
    private String agentID = "";
    /**
     * Guards the data-pass request. It is only ever set to true, so the request goes out at most
     * once per fragment instance.
     */
    private Boolean isDataPassApiCalled = false;

    /**
     * Each queue notice is shown once first, then only in its repeated form, so these flags record
     * which first notices have already appeared.
     */
    private boolean initialWaitMessageShown = false, initialWait15MinsMessageShown = false;
    private boolean youAreNextMessageShown = false;
    /**
     * Time of the last queue notice. Repeats wait until showWaitMessageEveryInMilli has passed
     * since this value.
     */
    private long timeLastBusyMessageShown = 0;
    /**
     * 90000 ms, so a repeated queue notice appears at most once every 90 seconds of polling.
     */
    private int showWaitMessageEveryInMilli = 90000;

    // Mandatory Empty constructor for the fragment manager to instantiate the
    // fragment (e.g. upon screen orientation changes).
    public ChatAgentFragment() {
    }

    /**
     * Takes no arguments. Everything the chat needs is read from AppSingleton or set once the user
     * starts an engagement.
     */
    public static ChatAgentFragment newInstance() {
        ChatAgentFragment fragment = new ChatAgentFragment();
        return fragment;
    }

    @Override
    public void onBackStackResume() {
        // Only when a host listener is attached, the top bar is set with no back button, no text,
        // a light status bar and the high-emphasis text colour. The bar is tagged for this
        // fragment.
        if (mListener != null) {
            BarSettings settings = new BarSettings.Builder()
                    .setHasBack(false)
                    .setText(null)
                    .setStatusBarDark(false)
                    .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                    .setTag("CHAT_AGENT_FRAGMENT")
                    .build();

            mListener.onFragmentInteraction(settings);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Binds every view, wires all clickable views to onClick, and links the chat input to the
        // typing watcher and the name field to the begin button's enabled state.
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        layoutInflater = inflater;

        tvChatOffline = view.findViewById(R.id.tvChatOffline);
        rlChatContainer = view.findViewById(R.id.rlChatContainer);
        llOfflineBusy = view.findViewById(R.id.llOfflineBusy);
        llChatBusy = view.findViewById(R.id.llChatBusy);
        llThankYou = view.findViewById(R.id.llThankYou);
        btnClose = view.findViewById(R.id.btnClose);
        llEnterName = view.findViewById(R.id.llEnterName);
        btnBeginChat = view.findViewById(R.id.btnBeginChat);
        etName = view.findViewById(R.id.etName);
        cpbGetAgentResponse = view.findViewById(R.id.customProgressBar);
        llTextInput = view.findViewById(R.id.llTextInput);

        rlMainChatScreen = view.findViewById(R.id.rlMainChatScreen);
        llChatBox = view.findViewById(R.id.llChatBox);
        etChatBox = view.findViewById(R.id.etChatBox);
        tvAgentIsTyping = view.findViewById(R.id.tvAgentIsTyping);
        btnSendMessage = view.findViewById(R.id.btnSendMessage);
        toolbar = view.findViewById(R.id.activity_toolbar);
        mCloseChat = toolbar.findViewById(R.id.mCloseChat);
        mMinimiveChat = toolbar.findViewById(R.id.mMinimiveChat);
        mEmailChat = toolbar.findViewById(R.id.mEmailChat);
        mChatTitle = toolbar.findViewById(R.id.mChatTitle);
        btnVisitWebsite = view.findViewById(R.id.btnVisitWebsite);
        btnEmailTranscript = view.findViewById(R.id.btnEmailTranscript);
        btnProvideFeedback = view.findViewById(R.id.btnProvideFeedback);

        // Every change to the chat input, including the reset to empty after a message panel is
        // added, passes through the typing watcher.
        etChatBox.addTextChangedListener(textWatcherCustomerIsTyping);

        btnSendMessage.setOnClickListener(this);
        mEmailChat.setOnClickListener(this);
        mMinimiveChat.setOnClickListener(this);
        mCloseChat.setOnClickListener(this);
        btnVisitWebsite.setOnClickListener(this);
        btnEmailTranscript.setOnClickListener(this);
        btnProvideFeedback.setOnClickListener(this);
        btnBeginChat.setOnClickListener(this);

        etName.setEditTextListener(new CustomEditTextWithValidation.ICallBackEditText() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                return false;
            }

            @Override
            public void onEditTextChange(boolean isTextPresent) {
                // The begin button is enabled only while the name field has text and shows no
                // validation error.
                btnBeginChat.setEnabled(isTextPresent && !etName.isErrorVisible());
            }

            @Override
            public void onEditError(CustomEditTextWithValidation.ValidationError eValidationError) {
            }

            @Override
            public void onFocusChange(boolean isFocusTrue) {
            }
        });

        btnClose.setOnClickListener(this);
        // Returning true consumes touches that reach the root of the fragment, so they are not
        // delivered to views behind it.
        view.setOnTouchListener((v, event) -> true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the layout from the stored agent status first. When accessibility is on, it moves
        // accessibility focus to the chat title after accessibilityDelay. Any exception in that
        // step is ignored.
        refreshUI();

        if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mChatTitle.setFocusable(true);
                        mChatTitle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                    } catch (Exception e) {
                    }
                }
            }, accessibilityDelay);
        }
    }

    /**
     * Rebuilds visibility from AppSingleton's agent status and does no network call. A null
     * status, or a status other than online, offline or busy that also fails the queuing check,
     * leaves only the toolbar, title and hidden progress bar updated.
     */
    public void refreshUI() {
        toolbar.setVisibility(View.VISIBLE);
        mChatTitle.setText(getString(R.string.fragment_chat_header));
        cpbGetAgentResponse.setVisibility(View.GONE);

        ChatAgentStatusPojo chatAgentStatus = AppSingleton.getInstance().getChatAgentStatus();

        if (chatAgentStatus != null) {
            // A busy status still opens the chat when isChatQueuingEnabled allows queuing. Because
            // that branch is tested first, the busy layout further down only appears when queuing
            // is off.
            if ("online".equalsIgnoreCase(chatAgentStatus.getStatus()) || isChatQueuingEnabled(chatAgentStatus)) {
                rlChatContainer.setVisibility(View.VISIBLE);
                llOfflineBusy.setVisibility(View.GONE);
                llThankYou.setVisibility(View.GONE);
                // After showChatBox has run once, the conversation is shown again. Otherwise the
                // name form appears and the message list is reset to the welcome message.
                if (isResume) {
                    showChatBox();
                } else {
                    showChatEnterNameBox();
                    initializeChatBox();
                }
            } else if ("offline".equalsIgnoreCase(chatAgentStatus.getStatus())) {
                rlChatContainer.setVisibility(View.GONE);
                llOfflineBusy.setVisibility(View.VISIBLE);
                llChatBusy.setVisibility(View.GONE);
                tvChatOffline.setVisibility(View.VISIBLE);
                llThankYou.setVisibility(View.GONE);
                mEmailChat.setVisibility(View.GONE);
                mMinimiveChat.setVisibility(View.GONE);
            } else if ("busy".equalsIgnoreCase(chatAgentStatus.getStatus())) {
                rlChatContainer.setVisibility(View.GONE);
                llOfflineBusy.setVisibility(View.VISIBLE);
                llChatBusy.setVisibility(View.VISIBLE);
                tvChatOffline.setVisibility(View.GONE);
                llThankYou.setVisibility(View.GONE);
                mEmailChat.setVisibility(View.GONE);
                mMinimiveChat.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Queuing is allowed only for a busy status that also reports availability and when domain
     * config exists. The config flag decides the result: for example, busy + available + flag true
     * gives true, while online, unavailable or null config gives false.
     */
    protected boolean isChatQueuingEnabled(final ChatAgentStatusPojo chatAgentStatusPojo) {
        if ("busy".equalsIgnoreCase(chatAgentStatusPojo.getStatus()) && chatAgentStatusPojo.isAvailability()) {
            if (AppSingleton.getInstance().getDomainConfigPojo() != null) {
                return AppSingleton.getInstance().getDomainConfigPojo().isNuanceAndroidChatQueueEnabled();
            }
        }
        return false;
    }

    private void initializeChatBox() {
        // Clears every panel before adding the welcome text without an agent name. It runs both on
        // name-entry setup and when a "chat.authorized" message arrives, so that message wipes
        // earlier panels.
        llChatBox.removeAllViews();
        String initialMessage = getString(R.string.feature_chat_welcome_message);
        addAgentMessagePanel(initialMessage, false);
    }

    private void addUsersMessagePanel(String message, boolean isError) {
        // Shows the customer's text prefixed with customerName. An error panel gets an alert icon,
        // a red border and a not-sent label, and can be tapped to resend.
        final View view = layoutInflater.inflate(R.layout.fragment_chat_users_messaging_layout, null, false);
        TextView textView = view.findViewById(R.id.textView2);
        textView.setText(customerName + ": " + message);
        if (isError) {
            final LinearLayout llUserMessage = view.findViewById(R.id.llUserMessage);
            view.findViewById(R.id.ftvAlert).setVisibility(View.VISIBLE);
            llUserMessage.setBackgroundResource(R.drawable.shape_rounded_corner_white_border_red);
            view.findViewById(R.id.tvMsgNotSent).setVisibility(View.VISIBLE);
            llUserMessage.setOnClickListener(v -> {
                // Each tap posts the same text again as a retry with this panel as container. On a
                // 200 the error styling is removed, and on failure nothing new is added, so the
                // panel stays in its error state.
                PostCustomerChatMessageToAgent postCustomerChatMessageToAgent = new PostCustomerChatMessageToAgent();
                ExecutorTask executorTask = new ExecutorTask();
                executorTask.executeOnExecutor(postCustomerChatMessageToAgent,
                        new ChatUserMessages(message, engagementID, true, view));
            });
        }
        llChatBox.addView(view);
        // The input is cleared whether or not the post succeeded, because the text now lives in
        // the panel. This clearing also triggers the typing watcher.
        etChatBox.setText("");
        view.getParent().requestChildFocus(view, view);
    }

    private void removeErrorUsersMessagePanel(View view) {
        // Restores normal styling and drops the retry click listener, so a resent message cannot
        // be tapped again.
        final LinearLayout llUserMessage = view.findViewById(R.id.llUserMessage);
        view.findViewById(R.id.ftvAlert).setVisibility(View.GONE);
        llUserMessage.setBackgroundResource(R.drawable.shape_rounded_corner_white);
        view.findViewById(R.id.tvMsgNotSent).setVisibility(View.GONE);
        llUserMessage.setOnClickListener(null);
    }

    private void addAgentMessagePanel(final String message, boolean showAgentName) {
        // Null or empty text adds nothing and leaves the timestamp and announcement untouched. The
        // agent alias is prefixed only when it is known and showAgentName is true, for example
        // "Sam: Hello" as opposed to "Hello".
        if (!StringUtils.isEmpty(message)) {
            final View view = layoutInflater.inflate(R.layout.fragment_chat_agent_messaging_layout, null, false);
            String finalMessage = message;
            if (!StringUtils.isEmpty(agentName) && showAgentName) {
                finalMessage = agentName + ": " + message;
            }
            TextView textView = view.findViewById(R.id.textView1);
            textView.setText(finalMessage);
            llChatBox.addView(view);

            timeWhenLastAgentMessagedReceived = System.currentTimeMillis();
            llChatBox.announceForAccessibility(getString(R.string.description_help_chat_new_message_received));
            // While the chat is minimized, the host is told to flag a new message. Otherwise the
            // new panel is passed up its parent chain through requestChildFocus so an enclosing
            // container can bring it into view.
            if (AppSingleton.getInstance().isChatMinimized()) {
                mCallback.showResumeChatNewMessageReceived();
            } else {
                view.getParent().requestChildFocus(view, view);
            }
        }
    }

    private void addAgentLeftPanel() {
        // Adds the agent-left notice and hides minimize, email and text input. INVISIBLE is used,
        // so these views keep their layout space.
        final View view = layoutInflater.inflate(R.layout.fragment_chat_agent_left_layout, null, false);
        llChatBox.addView(view);
        if (AppSingleton.getInstance().isChatMinimized()) {
            mCallback.showResumeChatNewMessageReceived();
        } else {
            view.getParent().requestChildFocus(view, view);
        }
        mMinimiveChat.setVisibility(View.INVISIBLE);
        mEmailChat.setVisibility(View.INVISIBLE);
        llTextInput.setVisibility(View.INVISIBLE);
    }

    private void addAgentErrorPanel(String errorMessage) {
        // Shows an error line inside the conversation and follows the same minimized-or-focus rule
        // as agent messages.
        final View view = layoutInflater.inflate(R.layout.fragment_chat_agent_error_layout, null, false);
        TextView textView = view.findViewById(R.id.textView2);
        textView.setText(errorMessage);
        llChatBox.addView(view);
        if (AppSingleton.getInstance().isChatMinimized()) {
            mCallback.showResumeChatNewMessageReceived();
        } else {
            view.getParent().requestChildFocus(view, view);
        }
    }

    private void showChatBox() {
        // Marks the chat as resumable for refreshUI and reveals the conversation. The input and
        // the email and minimize actions appear only if the agent has not ended the chat.
        isResume = true;
        rlMainChatScreen.setVisibility(View.VISIBLE);
        llEnterName.setVisibility(View.INVISIBLE);
        if (!agentLeftChat) {
            mEmailChat.setVisibility(View.VISIBLE);
            mMinimiveChat.setVisibility(View.VISIBLE);
            llTextInput.setVisibility(View.VISIBLE);
        }

        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(mChatTitle), null, accessibilityDelay, false, true);
    }

    private void showChatEnterNameBox() {
        // Hides the conversation, prefills the name with the signed-in user's first name and hides
        // the email and minimize actions.
        rlMainChatScreen.setVisibility(View.INVISIBLE);
        llEnterName.setVisibility(View.VISIBLE);
        etName.setEditTextWithoutTextWatcher(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFirstName());
        mEmailChat.setVisibility(View.GONE);
        mMinimiveChat.setVisibility(View.GONE);
    }

    /**
     * Collapses every layout and the toolbar, and tells the host to clear its new-message
     * indicator.
     */
    public void showResumeChatStrip() {
        rlChatContainer.setVisibility(View.GONE);
        llOfflineBusy.setVisibility(View.GONE);
        llThankYou.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        mCallback.hideResumeChatNewMessageReceived();
    }

    private void openUrlInBrowser(String url) {
        // Opens the given address through an ACTION_VIEW intent handled by another app.
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement both interfaces. Otherwise attaching fails with a
        // RuntimeException, because both callbacks are used throughout the chat.
        if (context instanceof OnFragmentInteractionListener && context instanceof OnChatFragmentInteractions) {
            mListener = (OnFragmentInteractionListener) context;
            mCallback = (OnChatFragmentInteractions) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener and OnChatFragmentInteractions");
        }
    }

    @Override
    public void onDetach() {
        // Drops the host references so the activity is not held after detach.
        mListener = null;
        mCallback = null;
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBeginChat) {
            hideSoftKeyboard(etName);
            // An empty name shows a validation error instead of starting an engagement. Any
            // non-empty name starts GetChatAgentEngagement.
            if (etName.getEditText().length() < 1) {
                etName.showSpecifiedError(R.string.feature_chat_name_empty_validation);
            } else {
                GetChatAgentEngagement getChatAgentEngagement = new GetChatAgentEngagement();
                ExecutorTask executorTask = new ExecutorTask();
                executorTask.executeOnExecutor(getChatAgentEngagement, etName.getEditText());
            }
        } else if (id == R.id.btnSendMessage) {
            String message = etChatBox.getText().toString();
            // Empty input posts nothing. The panel is added only after the post returns, so a
            // failed post shows an error panel that can be retried.
            if (!StringUtils.isEmpty(message)) {
                PostCustomerChatMessageToAgent postCustomerChatMessageToAgent = new PostCustomerChatMessageToAgent();
                ExecutorTask executorTask = new ExecutorTask();
                executorTask.executeOnExecutor(postCustomerChatMessageToAgent,
                        new ChatUserMessages(message, engagementID, false));
            }
        } else if (id == R.id.mMinimiveChat) {
            hideSoftKeyboard(etChatBox);
            minimizeChat();
        } else if (id == R.id.mEmailChat || id == R.id.btnEmailTranscript) {
            hideSoftKeyboard(etChatBox);
            emailTranscriptDialog();
        } else if (id == R.id.mCloseChat) {
            hideSoftKeyboard(etChatBox);
            closeChatConfirmation();
        } else if (id == R.id.btnProvideFeedback) {
            openUrlInBrowser(surveyURL);
        } else if (id == R.id.btnVisitWebsite) {
            openUrlInBrowser(visitWebsite);
        } else if (id == R.id.btnClose) {
            hideSoftKeyboard(etChatBox);
            closeChatConfirmation();
        } else {
            hideSoftKeyboard(etChatBox);
        }
    }

    public void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void closeChatConfirmation() {
        // Once the agent has ended the chat, closing exits immediately without a dialog.
        if (!agentLeftChat) {
            final View dialogLayout = layoutInflater.inflate(R.layout.dialog_chat_close, null);
            final AlertDialog dialog = new AlertDialog.Builder(requireActivity()).create();

            ButtonComponent cancel = dialogLayout.findViewById(R.id.chatDialogCancel);
            cancel.setOnClickListener(v -> dialog.dismiss());
            ButtonComponent positive = dialogLayout.findViewById(R.id.btnDialogPositive);
            positive.setOnClickListener(v -> {
                // A termination request is sent only while the conversation is showing, meaning an
                // engagement exists. From the name form, the chat is simply exited.
                if (rlChatContainer.getVisibility() == View.VISIBLE && rlMainChatScreen.getVisibility() == View.VISIBLE) {
                    PostCustomerChatTermination postCustomerChatTermination = new PostCustomerChatTermination();
                    ExecutorTask executorTask = new ExecutorTask();
                    executorTask.executeOnExecutor(postCustomerChatTermination);
                } else {
                    exitChat();
                }
                dialog.dismiss();
            });

            dialog.setView(dialogLayout, 0, 0, 0, 0);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            if (AppSingleton.getInstance().isAccessibilityEnabled(requireContext())) {
                // With an interval of accessibilityDelay (300 ms) over 600 ms, the first tick
                // gives the title a blank description and accessibility focus. onFinish then gives
                // it the real header description.
                new CountDownTimer(600, accessibilityDelay) {
                    private int tickCount = 0;
                    TextView dialog = dialogLayout.findViewById(R.id.tvTitle);

                    @Override
                    public void onTick(long millisUntilFinished) {
                        tickCount++;
                        if (tickCount == 1) {
                            if (dialog != null) {
                                dialog.setFocusable(true);
                                dialog.setFocusableInTouchMode(true);
                                dialog.setContentDescription(getString(R.string.activity_label_blank_for_cato));
                                dialog.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        dialog.setContentDescription(getString(R.string.feature_chat_close_dialog_header));
                    }
                }.start();
            }
        } else {
            exitChat();
        }
    }

    private void emailTranscriptDialog() {
        // Builds a fresh dialog on every open. The dialog must exist before the first transcript
        // request, since RequestEmailTranscripts writes into its views.
        final View dialogLayout = layoutInflater.inflate(R.layout.dialog_chat_email_transcript, null);
        final AlertDialog dialog = new AlertDialog.Builder(requireActivity()).create();

        // These fields are overwritten on each open, so a request result updates the most recently
        // built dialog.
        llTranscriptRequest = dialogLayout.findViewById(R.id.llTranscriptRequest);
        llTranscriptSuccess = dialogLayout.findViewById(R.id.llTranscriptSuccess);
        TextView tvSuccessHeader = dialogLayout.findViewById(R.id.tvTitleSuccess);
        ButtonComponent positive = dialogLayout.findViewById(R.id.btnDialogPositive);
        // The send button stays disabled until the field has text and no error is shown. The
        // address is then checked again on click.
        positive.setEnabled(false);

        etEmail = dialogLayout.findViewById(R.id.etEmail);
        etEmail.setEditTextListener(new CustomEditTextWithValidation.ICallBackEditText() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                return false;
            }

            @Override
            public void onEditTextChange(boolean isTextPresent) {
                positive.setEnabled(isTextPresent && !etEmail.isErrorVisible());
            }

            @Override
            public void onEditError(CustomEditTextWithValidation.ValidationError eValidationError) {
            }

            @Override
            public void onFocusChange(boolean isFocusTrue) {
            }
        });

        ButtonComponent cancel = dialogLayout.findViewById(R.id.chatEmailCancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        ButtonComponent returnToChat = dialogLayout.findViewById(R.id.btnDialogReturnToChat);
        returnToChat.setOnClickListener(v -> dialog.dismiss());

        positive.setOnClickListener(v -> {
            if (Utility.Companion.getInstance().isValidEmail(etEmail.getEditText())) {
                // Hide soft keyboard
                hideSoftKeyboard(etEmail);

                // Queues focus on the success header with twice the usual delay before the request
                // is sent, so the header gets focus once the success section can appear.
                Utility.Companion.getInstance().setAccessibility(requireContext(), Collections.singletonList(tvSuccessHeader), null, accessibilityDelay * 2, false, true, true);
                RequestEmailTranscripts requestEmailTranscripts = new RequestEmailTranscripts();
                ExecutorTask executorTask = new ExecutorTask();
                executorTask.executeOnExecutor(requestEmailTranscripts, etEmail.getEditText().toString());
            } else {
                etEmail.showSpecifiedError(R.string.feature_chat_email_validation);
            }
        });

        dialog.setView(dialogLayout, 0, 0, 0, 0);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // After an earlier successful request, the dialog opens straight on the success section.
        if (isTranscriptRequestSuccess) {
            llTranscriptRequest.setVisibility(View.GONE);
            llTranscriptSuccess.setVisibility(View.VISIBLE);
        }

        dialog.show();

        if (AppSingleton.getInstance().isAccessibilityEnabled(requireContext())) {
            // Uses the same first-tick focus and final-description pattern as the close dialog.
            // The success header is used when a transcript has already been sent, and the request
            // title otherwise.
            new CountDownTimer(600, accessibilityDelay) {
                private int tickCount = 0;
                final TextView dialog = dialogLayout.findViewById(R.id.tvTitle);

                @Override
                public void onTick(long millisUntilFinished) {
                    tickCount++;
                    if (tickCount == 1) {
                        if (isTranscriptRequestSuccess) {
                            tvSuccessHeader.setFocusable(true);
                            tvSuccessHeader.setFocusableInTouchMode(true);
                            tvSuccessHeader.setContentDescription(getString(R.string.activity_label_blank_for_cato));
                            tvSuccessHeader.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                        } else {
                            if (dialog != null) {
                                dialog.setFocusable(true);
                                dialog.setFocusableInTouchMode(true);
                                dialog.setContentDescription(getString(R.string.activity_label_blank_for_cato));
                                dialog.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    if (isTranscriptRequestSuccess) {
                        tvSuccessHeader.setContentDescription(getString(R.string.feature_chat_transcript_dialog_header));
                    } else {
                        dialog.setContentDescription(getString(R.string.feature_chat_transcript_message_header));
                    }
                }
            }.start();
        }
    }

    private void exitChat() {
        // Clears the chat-initiated flag, asks the host to remove the live chat, then returns to
        // name entry with an empty message list.
        AppSingleton.getInstance().setChatInitiated(false);
        mCallback.removeLiveChat();
        showChatEnterNameBox();
        llChatBox.removeAllViews();
    }

    private void minimizeChat() {
        // The host shrinks the chat first, then this fragment hides its layouts and toolbar.
        mCallback.minimizeLiveChat();
        showResumeChatStrip();
    }

    private void maximizeChat() {
        // After the host restores the chat, the layout is rebuilt from the stored status.
        mCallback.maximizeLiveChat();
        refreshUI();
    }

    private void parseChatAgentMessage(ChatAgentMessages message, String complete) {

        // The typing indicator is hidden on every entry and shown again only by a typing state
        // change.
        tvAgentIsTyping.setVisibility(View.INVISIBLE);
        if (!StringUtils.isEmpty(message.getAgentAlias())) {
            agentName = message.getAgentAlias();
        }

        // Branches are tested in order and only the first match runs. For example, a message whose
        // state is "assigned" is handled as assigned unless its type is "chat.authorized".
        if ("chat.authorized".equalsIgnoreCase(message.getMessageType())) {
            initializeChatBox();
        } else if ("assigned".equalsIgnoreCase(message.getState())) {
            String initialMessage = getString(R.string.feature_chat_authorizing);
            addAgentMessagePanel(initialMessage, false);
        } else if ("stateChange".equalsIgnoreCase(message.getMessageType()) && "agentIsTyping".equalsIgnoreCase(message.getState())) {
            if (message.getDisplayText().contains("Agent is typing")) {
                tvAgentIsTyping.setVisibility(View.VISIBLE);
            } else if (message.getDisplayText().contains("Agent stopped typing")) {
                tvAgentIsTyping.setVisibility(View.INVISIBLE);
            }
        } else if ("chatLine".equalsIgnoreCase(message.getMessageType()) && message.getMessageText() != null && !message.getMessageText().equalsIgnoreCase(initialMessage)) {
            addAgentMessagePanel(message.getMessageText(), true);
            totalMessagesCount++;
            agentReplied = true;
        } else if ("stateChange".equalsIgnoreCase(message.getMessageType()) && "closed".equalsIgnoreCase(message.getState())) {
            addAgentLeftPanel();
            disableEditTextAndTerminateChat();
        } else if ("command".equalsIgnoreCase(message.getMessageType()) && message.getCommand() != null) {
            // Command messages show their URL text, prefixed with the agent name when known.
            addAgentMessagePanel(message.getUrl(), true);
        } else if ("chatroom.member_lost".equalsIgnoreCase(message.getMessageType()) && message.getClientDisplayText() != null) {
            addAgentMessagePanel(message.getClientDisplayText(), false);
        } else if ("chatroom.member_connected".equalsIgnoreCase(message.getMessageType()) && message.getClientDisplayText() != null) {
            addAgentMessagePanel(message.getClientDisplayText(), false);
        } else if ("chat.system".equalsIgnoreCase(message.getMessageType()) && message.getClientDisplayText() != null) {
            addAgentMessagePanel(message.getClientDisplayText(), false);
        } else if ("queued".equalsIgnoreCase(message.getState()) && message.getWaitTime() != null) {
            // Wait time arrives in milliseconds and is turned into whole minutes, so 1,200,000 ms
            // gives 20. Twenty minutes takes the long-wait branch: the first notice shows at once,
            // and a different notice repeats no more than every 90 s.
            long minuts = TimeUnit.MILLISECONDS.toMinutes(message.getWaitTime().intValue());
            if (minuts >= 15) {
                if (!initialWaitMessageShown) {
                    String messageQueued = getString(R.string.message_5562);
                    addAgentMessagePanel(messageQueued, false);
                    initialWaitMessageShown = true;
                    timeLastBusyMessageShown = System.currentTimeMillis();
                    return;
                } else {
                    if (timeLastBusyMessageShown <= 0 || (System.currentTimeMillis() > (timeLastBusyMessageShown + showWaitMessageEveryInMilli))) {
                        String messageQueued = getString(R.string.message_5563);
                        addAgentMessagePanel(messageQueued, false);
                        timeLastBusyMessageShown = System.currentTimeMillis();
                    }
                }
            } else if (minuts <= 1 || message.getQueueDepth() <= 1) {
                if (!youAreNextMessageShown || timeLastBusyMessageShown <= 0 || (System.currentTimeMillis() > (timeLastBusyMessageShown + showWaitMessageEveryInMilli))) {
                    String messageQueued = getString(R.string.message_5566);
                    addAgentMessagePanel(messageQueued, false);
                    youAreNextMessageShown = true;
                    timeLastBusyMessageShown = System.currentTimeMillis();
                    return;
                }
            } else {
                // Otherwise, for example 5 minutes at depth 3, the first notice is formatted with
                // " 5" and later notices use a second string, again spaced at least 90 s apart.
                if (!initialWait15MinsMessageShown) {
                    initialWait15MinsMessageShown = true;
                    String messageQueued = String.format(getString(R.string.message_5564), " " + minuts);
                    addAgentMessagePanel(messageQueued, false);
                    timeLastBusyMessageShown = 0;
                    timeLastBusyMessageShown = System.currentTimeMillis();
                    return;
                } else {
                    if (timeLastBusyMessageShown <= 0 || (System.currentTimeMillis() > (timeLastBusyMessageShown + showWaitMessageEveryInMilli))) {
                        String messageQueued = String.format(getString(R.string.message_5565), " " + minuts);
                        addAgentMessagePanel(messageQueued, false);
                        timeLastBusyMessageShown = System.currentTimeMillis();
                    }
                }
            }
        } else if ("chat.denied".equalsIgnoreCase(message.getMessageType()) && message.getMessageData() != null) {
            // A denied chat shows the denial text and then stops input and polling, just like an
            // agent-side close.
            addAgentMessagePanel(message.getMessageData(), false);
            disableEditTextAndTerminateChat();
        }
    }

    private void disableEditTextAndTerminateChat() {
        // Disables the input and send button, stops polling, clears the chat-initiated flag and
        // marks the agent as gone, which later changes how close and showChatBox behave.
        etChatBox.setEnabled(false);
        btnSendMessage.setEnabled(false);
        keepPollingMessages = false;
        AppSingleton.getInstance().setChatInitiated(false);
        agentLeftChat = true;
    }

    /**
     * Starts an engagement with the entered name and shows the progress bar while the request
     * runs. On success it starts polling and fetches the survey link.
     */
    private class GetChatAgentEngagement extends AuthAsync<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            cpbGetAgentResponse.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            Timber.tag(TAG).d("Inside doInBackground");
            try {
                String parameters = "";
                // The query asks for JSON output and names the site, business unit and agent
                // group. The encoded opening message is appended after InitialMessage=.
                parameters = MessageFormat.format("?output=JSON&siteID={0}&businessUnitID={1}&agentGroupID={2}", "YOUR_SITE_ID", "YOUR_BUSINESS_UNIT_ID", "YOUR_AGENT_GROUP_ID");
                parameters = parameters + "&InitialMessage=";

                // Both fields are set on the background thread before the request, so they hold
                // the new name even if the request fails.
                initialMessage = "Name: " + params[0];
                customerName = params[0];

                // The name is URL-encoded, with spaces escaped as %20.
                String response = AppSingleton.getInstance().getNetworkService().getChatAgentEngagement(parameters + Uri.encode(initialMessage));
                Timber.tag(TAG).d("response %s", response);
                return response;
            } catch (NewCoBadResponseException ex) {
                ex.printStackTrace();
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "liveChatNuanceError", "", String.valueOf(ex.getHttpResponseCode()), "");
            } catch (Exception e) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "liveChatNuanceError", "", "999", "");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Timber.tag(TAG).d("Inside onPostExecute");
            // Results that arrive while the fragment is not visible are dropped, and the progress
            // bar is not hidden.
            if (isVisible()) {
                cpbGetAgentResponse.setVisibility(View.GONE);
                if (result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // A response missing either ID throws JSONException before the chat box is
                        // shown. That case is audited with "999", and no polling starts.
                        engagementID = object.getString(ENGAGEMENT_ID);
                        customerID = object.getString(CUSTOMER_ID);
                        showChatBox();
                        totalMessagesCount = 0;
                        agentReplied = false;
                        customerReplied = false;
                        AppSingleton.getInstance().setChatInitiated(true);
                        agentLeftChat = false;

                        // Polling and the survey fetch both begin only after the IDs are stored,
                        // because both requests read engagementID.
                        GetChatAgentMessage getChatAgentMessage = new GetChatAgentMessage();
                        ExecutorTask executorTask = new ExecutorTask();
                        executorTask.executeOnExecutor(getChatAgentMessage, engagementID);

                        GetChatSurveyURL getChatSurveyURL = new GetChatSurveyURL();
                        ExecutorTask surveyExecutorTask = new ExecutorTask();
                        surveyExecutorTask.executeOnExecutor(getChatSurveyURL);
                    } catch (JSONException e) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "liveChatNuanceError", "", "999", "");
                    }
                }
            }
        }
    }

    /**
     * Does one poll and then schedules the next one. engagementID is passed as the first
     * parameter.
     */
    private class GetChatAgentMessage extends AuthAsync<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                String response = AppSingleton.getInstance().getNetworkService().getChatAgentMessages(params[0]);
                return response;
            } catch (NewCoBadResponseException ex) {
                // An error status is returned as its code in text form, such as "204" or "500".
                // That text later fails JSON parsing, and the catch block handles it as a status.
                return String.valueOf(ex.getHttpResponseCode());
            } catch (Exception e) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "liveChatInSessionError", "", "999", "");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Timber.tag(TAG).d("Inside onPostExecute");
            if (isVisible()) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.getJSONArray(MESSAGES);
                        Gson gson = new Gson();
                        // Every entry of the messages array is handled in order on each poll.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ChatAgentMessages message = gson.fromJson(jsonArray.get(i).toString(), ChatAgentMessages.class);

                            parseChatAgentMessage(message, result);
                            // After the loop, agentID holds the value from the last entry in the
                            // array.
                            agentID = message.getAgentID();
                        }

                        String assistantLookupKey = AppSingleton.getInstance().getAssistantLookupKey();
                        // The data pass is sent once: it needs a lookup key, an agent ID and no
                        // earlier send, and its body carries the engagement, agent, customer name,
                        // account number and lookup key.
                        if (!TextUtils.isEmpty(assistantLookupKey) && !TextUtils.isEmpty(agentID) && !isDataPassApiCalled) {
                            String ban = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getBan();
                            ChatAgentDataPassBody body = new ChatAgentDataPassBody();
                            body.setEngagementID(engagementID);
                            body.setAgentID(agentID);
                            body.setCustomerName(customerName);
                            body.setBan(ban);
                            body.setLookupKey(assistantLookupKey);
                            body.setInstructions("Smart Home Manager chat initiated, see Web Tools for detail");
                            ChatAgentDataPassAsyncTask chatAgentDataPassAsyncTask = new ChatAgentDataPassAsyncTask();
                            ExecutorTask dataPassExecutorTask = new ExecutorTask();
                            dataPassExecutorTask.executeOnExecutor(chatAgentDataPassAsyncTask, body);
                            isDataPassApiCalled = true;
                        }
                    } catch (JSONException e) {
                        // Agent message not available at this moment
                        if (!result.equalsIgnoreCase("204")) {
                            // For example, a "500" result adds an error panel and an audit tagged
                            // "500", while "204" means there were no messages and is ignored.
                            addAgentErrorPanel(getString(R.string.feature_chat_agent_message_error));
                            Utility.Companion.getInstance().sendAuditTags(requireContext(), "liveChatInSessionError", "", result, "");
                        }
                    }
                } else {
                    Utility.Companion.getInstance().sendAuditTags(requireContext(), "liveChatInSessionError", "", "999", "");
                }
            }
            // The next poll is queued whether or not this one was shown, for as long as the
            // fragment is attached and polling has not been stopped. Results that arrive while the
            // fragment is not visible are not rendered. A poll answered with a status code (no
            // content or an error) or not at all waits pollRetryDelay before the next one.
            if (keepPollingMessages && isAdded()) {
                new Handler().postDelayed(() -> {
                    if (keepPollingMessages && isAdded()) {
                        GetChatAgentMessage getChatAgentMessage = new GetChatAgentMessage();
                        ExecutorTask executorTask = new ExecutorTask();
                        executorTask.executeOnExecutor(getChatAgentMessage, engagementID);
                    }
                }, result == null || TextUtils.isDigitsOnly(result) ? pollRetryDelay : 0);
            }
        }
    }

    /**
     * Loads the survey link for the current engagement. The link is used by the feedback button
     * and after a successful termination.
     */
    private class GetChatSurveyURL extends AuthAsync<Void, Void, ChatAgentSurveyResponsePojo> {

        @Override
        protected ChatAgentSurveyResponsePojo doInBackground(Void... params) {
            Timber.tag(TAG).d("Inside doInBackground");
            try {
                String query = "?siteID=YOUR_SITE_ID&customerID=" + customerID + "&engagementID=" + engagementID + "&output=JSON";
                ChatAgentSurveyResponsePojo response = AppSingleton.getInstance().getNetworkService().getChatSurveyUrl(query);
                Timber.tag(TAG).d("response %s", response);
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(ChatAgentSurveyResponsePojo result) {
            super.onPostExecute(result);
            if (isVisible()) {
                // The link is stored only while the fragment is visible. A null result is audited
                // with an empty code.
                if (result != null) {
                    surveyURL = result.getSurveyURL();
                } else {
                    Utility.Companion.getInstance().sendAuditTags(requireContext(), "liveChatInSessionError", "", "", "");
                }
            }
        }
    }

    /**
     * Posts one customer message, either a new one or a retry. The message is kept in a field so
     * onPostExecute knows which panel to add or repair.
     */
    private class PostCustomerChatMessageToAgent extends AsynCallable<ChatUserMessages, Integer> {

        ChatUserMessages userMessages;

        @Override
        protected Integer doInBackground(ChatUserMessages... params) {
            Timber.tag(TAG).d("Inside doInBackground");
            try {
                userMessages = params[0];
                Integer response = AppSingleton.getInstance().getNetworkService().
                        postChatMessage(userMessages.getEngagementId(), userMessages.getMessage().replaceAll(" ", "%20").replaceAll("&", "%26"));
                Timber.tag(TAG).d("response %s", response);
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            Timber.tag(TAG).d("Inside onPostExecute");
            // Only a 200 counts as sent. A new message adds a normal panel and counts toward the
            // survey threshold, while a retry only clears its error styling.
            if (result != null && result == 200) {
                if (userMessages.isRetry()) {
                    removeErrorUsersMessagePanel(userMessages.getConatainer());
                } else {
                    addUsersMessagePanel(userMessages.getMessage(), false);
                    totalMessagesCount++;
                    customerReplied = true;
                }
            } else {
                // A failed new message adds an error panel and an audit with its code, or an empty
                // code when there is no result. A failed retry adds nothing.
                if (!userMessages.isRetry()) {
                    addUsersMessagePanel(userMessages.getMessage(), true);
                    Utility.Companion.getInstance().sendAuditTags(requireContext(), "liveChatInSessionError", "", result != null ? String.valueOf(result) : "", "");
                }
            }
        }
    }

    private class PostCustomerChatTermination extends AsynCallable<String, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Polling stops before the request is sent, so no further poll is queued or runs
            // during or after termination.
            keepPollingMessages = false;
        }

        @Override
        protected Integer doInBackground(String... params) {
            Timber.tag(TAG).d("Inside doInBackground");
            try {
                String query = "?messageType=stateChange" + "&state=closed&engagementID=" + engagementID;
                Integer response = AppSingleton.getInstance().getNetworkService().postChatTermination(query);
                Timber.tag(TAG).d("response %s", response);
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            Timber.tag(TAG).d("Inside onPostExecute");
            if (result != null && result == 200) {
                AppSingleton.getInstance().setChatInitiated(false);
                // The survey opens only when both sides spoke, the link is longer than 5
                // characters, and more than 4 lines were counted. For example, 3 agent lines plus
                // 2 customer messages makes 5 and opens it.
                if (surveyURL.length() > 5 && agentReplied && customerReplied && totalMessagesCount > 4) {
                    openUrlInBrowser(surveyURL);
                }
            } else {
                if (!agentLeftChat) {
                    Utility.Companion.getInstance().sendAuditTags(requireContext(), "liveChatInSessionError", "", result != null ? String.valueOf(result) : "", "");
                }
            }
            // The chat is exited whether or not termination succeeded. Failures are audited only
            // when the agent had not already closed the chat.
            exitChat();
        }
    }

    /**
     * Requests that the transcript be emailed to the encoded address for the current customer and
     * engagement.
     */
    private class RequestEmailTranscripts extends AsynCallable<String, Integer> {
        @Override
        protected Integer doInBackground(String... email) {
            try {
                String query = "?customerID=" + customerID + "&engagementID=" + engagementID + "&emailAddress=" +
                        Uri.encode(email[0]) + "&siteID=YOUR_SITE_ID";
                Integer response = AppSingleton.getInstance().getNetworkService().postChatTranscriptRequest(query);
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            Timber.tag(TAG).d("Inside onPostExecute");
            // If network response is success then show the success part of the dialog
            if (result != null && result == 200) {
                llTranscriptRequest.setVisibility(View.GONE);
                llTranscriptSuccess.setVisibility(View.VISIBLE);
                isTranscriptRequestSuccess = true;
            } else {
                // A failed or missing response shows a request-failed error on the email field and
                // audits the code, leaving the request section visible for another try.
                etEmail.showSpecifiedError(R.string.feature_chat_email_request_fail);
                Utility.Companion.getInstance().sendAuditTags(requireContext(), "liveChatInSessionError", "", result != null ? String.valueOf(result) : "", "");
            }
        }
    }

    /**
     * Reports typing state for the current engagement. Only non-200 or null results are audited.
     */
    private class PostCustomerIsTyping extends AsynCallable<Boolean, Integer> {
        @Override
        protected Integer doInBackground(Boolean... params) {
            Timber.tag(TAG).d("Inside doInBackground");
            try {
                // The flag is written as the text true or false, for example
                // "engagementID=E1&isTyping=true".
                String query = "engagementID=" + engagementID + "&isTyping=" + params[0];
                Integer response = AppSingleton.getInstance().getNetworkService().postCustomerIsTyping(query);
                Timber.tag(TAG).d("response %s", response);
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result != null && result == 200) {
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "liveChatInSessionError", "", result != null ? String.valueOf(result) : "", "");
            }
        }
    }

    /**
     * Owns its own Timer and flag. The delayed "not typing" post runs on the Timer thread rather
     * than the main thread.
     */
    private final TextWatcher textWatcherCustomerIsTyping = new TextWatcher() {

        private Timer timer = new Timer();

        // Volatile because the Timer thread writes it and the main thread reads it.
        volatile boolean isTyping = false;

        // The "typing" signal is sent only on the change from idle to typing. Every edit restarts
        // a 4000 ms timer, and once it expires without further edits a "not typing" signal is
        // sent while the fragment is still added. Clearing the box after a message is sent also
        // fires this watcher.
        public void afterTextChanged(Editable arg0) {
            if (!isTyping) {
                isTyping = true;
                PostCustomerIsTyping postCustomerIsTyping = new PostCustomerIsTyping();
                ExecutorTask executorTask = new ExecutorTask();
                executorTask.executeOnExecutor(postCustomerIsTyping, isTyping);
            }
            // A cancelled java.util.Timer cannot schedule again, so each edit cancels the pending
            // timer and creates a new one that starts the 4000 ms wait afresh.
            timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isTyping = false;
                    // The flag is reset even when the fragment is gone, but the post is skipped
                    // then, because nothing is left to report for.
                    if (!isAdded()) {
                        return;
                    }
                    PostCustomerIsTyping postCustomerIsTyping = new PostCustomerIsTyping();
                    ExecutorTask executorTask = new ExecutorTask();
                    executorTask.executeOnExecutor(postCustomerIsTyping, isTyping);
                }
            }, 4000);
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
}
