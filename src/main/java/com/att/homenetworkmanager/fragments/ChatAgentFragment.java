/*
 * Runs a live text chat with a support agent inside a fragment, switching between a name-entry
 * form, an offline or busy notice, the conversation and a thank-you panel according to the agent
 * status held by AppSingleton. Pressing Begin Chat starts GetChatAgentEngagement, whose JSON reply
 * supplies engagementID and customerID; the later background tasks for polling, posting messages,
 * typing notices, transcripts, the survey link and termination all read those two fields.
 * GetChatAgentMessage reschedules itself after each result while keepPollingMessages is true and
 * the fragment is added, and termination, a closed state or a denied chat turns that flag off.
 * Each incoming message becomes a panel appended to llChatBox, and the hosting activity is told
 * about minimizing, removal and new-message counts through OnChatFragmentInteractions.
 */
package com.att.homenetworkmanager.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnChatFragmentInteractions;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.ChatAgentMessages;
import com.att.newco.core.pojo.ChatAgentSurveyResponsePojo;
import com.att.newco.core.pojo.ChatUserMessages;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick switch handles the layout buttons, the toolbar icons and the email clear icon,
 * dispatching on view id; the dialog buttons use their own anonymous listeners instead.
 */
public class ChatAgentFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvChatOffline;
    private RelativeLayout rlMainChatScreen;
    private RelativeLayout rlChatContainer;
    private LinearLayout llOfflineBusy;
    private LinearLayout llChatBusy;
    private Button btnClose;
    private Button btnProvideFeedback;
    private LinearLayout llThankYou;
    private CustomProgressBar progressBar;
    private Button btnBeginChat;
    private EditText etName;
    private EditText etEmail;
    private TextInputLayout textInputLayoutName;
    private TextInputLayout textInputLayoutEmail;
    private TextView ftvEditTextClear;
    private TextView ftvEditTextEmailClear;
    private LinearLayout llTextInput;
    private Button btnSendMessage;

    private OnFragmentInteractionListener mListener;

    private LinearLayout llChatBox;
    private EditText etChatBox;
    private TextView tvAgentIsTyping;

    private LayoutInflater layoutInflater;
    private Toolbar toolbar;
    private LinearLayout llEnterName;

    private View mCloseChat;
    private View mMinimiveChat;
    private View mEmailChat;
    private TextView mChatTitle;

    private OnChatFragmentInteractions mCallback;

    /**
     * Counts panels added while AppSingleton reports the chat as minimized, and is passed to the
     * host each time it grows. showResumeChatStrip and exitChat reset it to zero.
     */
    private int newMessagesCount = 0;
    /**
     * Incremented for each agent chatLine message shown and each customer message that posted with
     * status 200. Reset to zero when a new engagement starts. PostCustomerChatTermination opens
     * the survey only when it exceeds four and both reply flags are set.
     */
    private int totalMessagesCount = 0;
    private boolean agentReplied = false;
    private boolean customerReplied = false;
    /**
     * Set by showChatBox. Once true, refreshUI reopens the conversation instead of showing the
     * name form and resetting the message list.
     */
    private boolean isResume = false;
    /**
     * Read by GetChatAgentMessage.onPostExecute to decide whether to start the next poll. Set true
     * at each new engagement and false by termination or by disableEditTextAndTerminateChat.
     */
    private boolean keepPollingMessages = true;
    /**
     * After one transcript request returns 200, every later opening of the email dialog starts on
     * the success panel instead of the request form.
     */
    private boolean isTranscriptRequestSuccess = false;
    /**
     * Set only when the chat ends while minimized. While it is true, the toolbar close exits
     * without a confirmation dialog and showChatBox leaves the input controls hidden. A new
     * engagement clears it.
     */
    private boolean agentLeftChat = false;

    private Button btnVisitWebsite;
    private Button btnEmailTranscript;

    /**
     * Filled by GetChatSurveyURL after an engagement starts. Until then it stays empty, which
     * fails the length check in PostCustomerChatTermination, so no survey is opened.
     */
    private String surveyURL = "";

    private String visitWebsite = "https://www.support.example/esupport/index.jsp?product=internet";
    /**
     * Holds "Name: " plus the trimmed name sent when the engagement opens. An agent chatLine whose
     * text equals it, ignoring case, is not displayed, so that echoed line never appears as an
     * agent message.
     */
    private String initialMessage = "";
    private String customerName = "";
    private String agentName = "";

    private LinearLayout llTranscriptRequest;
    private LinearLayout llTranscriptSuccess;

    /**
     * Milliseconds to wait before moving accessibility focus after a screen change. The dialog
     * CountDownTimers also use it as their tick interval.
     */
    private long accessibilityDelay = 300;
    /**
     * Wall-clock time of the last panel added through addAgentMessagePanel, including the welcome
     * text and the busy warning. Zero means no panel yet; the poll compares it against a 45 second
     * limit.
     */
    private long timeWhenLastAgentMessagedReceived = 0;

    /**
     * customerID and engagementID come from the engagement reply and are concatenated into the
     * query strings of every later request; before an engagement they are empty.
     */
    private String customerID = "";
    private String engagementID = "";

    /**
     * Use this factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment ChatAgentFragment.
     */
    public static ChatAgentFragment newInstance() {
        ChatAgentFragment fragment = new ChatAgentFragment();
        return fragment;
    }

    public ChatAgentFragment() {
        // Required empty public constructor
    }

    /**
     * Reports the fragment path and the globe icon to the host whenever this fragment comes back
     * from the back stack, and returns true.
     */
    @Override
    public boolean onBackStackResume() {
        Uri.Builder uri = new Uri.Builder();
        uri.path("CHAT_AGENT_FRAGMENT");
        mListener.onFragmentInteraction(uri.build(), OnFragmentInteractionListener.TopLeftIcon.showGlobe, true);
        return true;
    }

    /**
     * Binds the views once per view creation and registers this fragment as click listener. The
     * email dialog's fields are bound later, in emailTranscriptDialog.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_chat, container, false);

        tvChatOffline = (TextView) view.findViewById(R.id.tvChatOffline);
        rlChatContainer = (RelativeLayout) view.findViewById(R.id.rlChatContainer);
        llOfflineBusy = (LinearLayout) view.findViewById(R.id.llOfflineBusy);
        llChatBusy = (LinearLayout) view.findViewById(R.id.llChatBusy);
        llThankYou = (LinearLayout) view.findViewById(R.id.llThankYou);
        btnClose = (Button) view.findViewById(R.id.btnClose);
        llEnterName = (LinearLayout) view.findViewById(R.id.llEnterName);
        btnBeginChat = (Button) view.findViewById(R.id.btnBeginChat);
        etName = (TextInputEditText) view.findViewById(R.id.etName);
        textInputLayoutName = (TextInputLayout) view.findViewById(R.id.textInputLayoutName);
        ftvEditTextClear = (TextView) view.findViewById(R.id.ftvEditTextClear);
        progressBar = (CustomProgressBar) view.findViewById(R.id.customProgressBar);
        llTextInput = (LinearLayout) view.findViewById(R.id.llTextInput);
        rlMainChatScreen = (RelativeLayout) view.findViewById(R.id.rlMainChatScreen);

        llChatBox = (LinearLayout) view.findViewById(R.id.llChatBox);
        etChatBox = (EditText) view.findViewById(R.id.etChatBox);
        tvAgentIsTyping = (TextView) view.findViewById(R.id.tvAgentIsTyping);
        btnSendMessage = (Button) view.findViewById(R.id.btnSendMessage);

        toolbar = (Toolbar) view.findViewById(R.id.activity_toolbar);

        mCloseChat = toolbar.findViewById(R.id.mCloseChat);
        mMinimiveChat = toolbar.findViewById(R.id.mMinimiveChat);
        mEmailChat = toolbar.findViewById(R.id.mEmailChat);
        mChatTitle = (TextView) toolbar.findViewById(R.id.mChatTitle);

        btnVisitWebsite = (Button) view.findViewById(R.id.btnVisitWebsite);
        btnEmailTranscript = (Button) view.findViewById(R.id.btnEmailTranscript);
        btnProvideFeedback = (Button) view.findViewById(R.id.btnProvideFeedback);

        etChatBox.addTextChangedListener(textWatcherCustomerIsTyping);
        btnSendMessage.setOnClickListener(this);
        mEmailChat.setOnClickListener(this);

        mMinimiveChat.setOnClickListener(this);
        mCloseChat.setOnClickListener(this);
        btnVisitWebsite.setOnClickListener(this);
        btnEmailTranscript.setOnClickListener(this);
        btnProvideFeedback.setOnClickListener(this);

        btnBeginChat.setOnClickListener(this);
        ftvEditTextClear.setOnClickListener(this);
        etName.addTextChangedListener(textWatcherName);

        btnClose.setOnClickListener(this);
        // Returning true consumes every touch that reaches the root view, so touches on empty
        // areas stop at this layout.
        view.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be assigned before refreshUI runs, because refreshUI can reach
        // addAgentMessagePanel, which inflates panels with this inflater.
        layoutInflater = getActivity().getLayoutInflater();
        refreshUI();

        // Resize the layout when the soft keyboard is shown
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // With accessibility on, focus moves to the chat title after accessibilityDelay (300 ms).
        // Exceptions are swallowed because the view may already be gone when the runnable fires.
        if (AppSingleton.getInstance().isAccessibilityEnabled(getContext())) {
            android.os.Handler mHandler = new android.os.Handler();
            mHandler.postDelayed(new Runnable() {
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
     * The host must implement both interfaces. Otherwise attachment fails at once with a
     * RuntimeException rather than failing later at the first callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener && context instanceof  OnChatFragmentInteractions) {
            mListener = (OnFragmentInteractionListener) context;
            mCallback = (OnChatFragmentInteractions) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener and OnChatFragmentInteractions");
        }
    }

    /**
     * Drops both host references when the fragment leaves the activity.
     */
    @Override
    public void onDetach() {
        mListener = null;
        mCallback = null;
        super.onDetach();
    }

    /**
     * Shows the layout that matches the agent status, compared case-insensitively. Any other
     * status, including null, changes only the toolbar, title and progress bar and leaves the
     * panels as they were. For online, the first call shows the name form and resets the message
     * list to the welcome text; after showChatBox has run, the existing conversation is shown
     * untouched.
     */
    public void refreshUI() {
        toolbar.setVisibility(View.VISIBLE);
        mChatTitle.setText(getString(R.string.fragment_chat_header));
        progressBar.setVisibility(View.GONE);
        String chatAgentStatus = AppSingleton.getInstance().getChatAgentStatus();
        if ("online".equalsIgnoreCase(chatAgentStatus)) {

            rlChatContainer.setVisibility(View.VISIBLE);
            llOfflineBusy.setVisibility(View.GONE);
            llThankYou.setVisibility(View.GONE);
            if (isResume) {
                showChatBox();
            } else {
                showChatEnterNameBox();
                initializeChatBox();
            }

        } else if ("offline".equalsIgnoreCase(chatAgentStatus)) {

            rlChatContainer.setVisibility(View.GONE);
            llOfflineBusy.setVisibility(View.VISIBLE);
            llChatBusy.setVisibility(View.GONE);
            tvChatOffline.setVisibility(View.VISIBLE);
            llThankYou.setVisibility(View.GONE);

            mEmailChat.setVisibility(View.GONE);
            mMinimiveChat.setVisibility(View.GONE);
        } else if ("busy".equalsIgnoreCase(chatAgentStatus)) {

            rlChatContainer.setVisibility(View.GONE);
            llOfflineBusy.setVisibility(View.VISIBLE);
            llChatBusy.setVisibility(View.VISIBLE);
            tvChatOffline.setVisibility(View.GONE);
            llThankYou.setVisibility(View.GONE);

            mEmailChat.setVisibility(View.GONE);
            mMinimiveChat.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the list and adds the welcome text without an agent prefix. This also refreshes
     * timeWhenLastAgentMessagedReceived and, when minimized, counts as a new message.
     */
    private void initializeChatBox() {
        llChatBox.removeAllViews();
        addAgentMessagePanel(getString(R.string.feature_chat_welcome_message), false);
    }

    /**
     * Adds a customer bubble prefixed with customerName and clears the input box, whether or not
     * the post succeeded. With showError, the bubble gets a red border, an alert icon and a
     * not-sent label. Tapping it resends the same text as a retry that carries this panel, so a
     * later success restyles this bubble instead of adding another.
     */
    private void addUsersMessagePanel(final String message, boolean showError) {
        final View chatPanel = layoutInflater.inflate(R.layout.fragment_chat_users_messaging_layout, null, false);
        ((TextView)chatPanel.findViewById(R.id.textView2)).setText(customerName + ": " + message);
        if (showError) {
            LinearLayout linearLayout = (LinearLayout) chatPanel.findViewById(R.id.llUserMessage);
            chatPanel.findViewById(R.id.ftvAlert).setVisibility(View.VISIBLE);
            linearLayout.setBackgroundResource(R.drawable.shape_rounded_corner_white_border_red);
            chatPanel.findViewById(R.id.tvMsgNotSent).setVisibility(View.VISIBLE);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new PostCustomerChatMessageToAgent().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            new ChatUserMessages(message, engagementID, true, chatPanel));
                }
            });
        }
        llChatBox.addView(chatPanel);
        etChatBox.setText("");
        // Asks the parent to give focus to the new panel so that it is brought into view.
        chatPanel.getParent().requestChildFocus(chatPanel, chatPanel);
    }

    /**
     * Reverts the not-sent styling and removes the tap listener, so a repaired bubble cannot be
     * resent.
     */
    private void removeErrorUsersMessagePanel(View chatPanel) {
        LinearLayout linearLayout = (LinearLayout) chatPanel.findViewById(R.id.llUserMessage);
        chatPanel.findViewById(R.id.ftvAlert).setVisibility(View.GONE);
        linearLayout.setBackgroundResource(R.drawable.shape_rounded_corner_white);
        chatPanel.findViewById(R.id.tvMsgNotSent).setVisibility(View.GONE);
        linearLayout.setOnClickListener(null);
    }

    /**
     * Ignores null or empty text. The agent alias is prefixed only when the caller asks for it and
     * an alias is known. For example, with agentName "Tech1", message "Hi" and isRequiredAgentName
     * true, the panel shows "Tech1: Hi"; with no alias known it shows "Hi".
     */
    private void addAgentMessagePanel(String message, boolean isRequiredAgentName) {
        if (StringUtils.isEmpty(message)) {
            return;
        }

        final View chatPanel = layoutInflater.inflate(R.layout.fragment_chat_agent_messaging_layout, null, false);

        if (!StringUtils.isEmpty(agentName) && isRequiredAgentName) {
            message = agentName + ": " + message;
        }

        ((TextView) chatPanel.findViewById(R.id.textView1)).setText(message);

        llChatBox.addView(chatPanel);
        timeWhenLastAgentMessagedReceived = System.currentTimeMillis();
        llChatBox.announceForAccessibility(getString(R.string.description_help_chat_new_message_received));
        // While minimized, the panel is counted and the host is told the new total instead of the
        // panel taking focus.
        if (AppSingleton.getInstance().isChatMinimized()) {
            newMessagesCount++;
            mCallback.showResumeChatNewMessageReceived(newMessagesCount);
        } else {
            chatPanel.getParent().requestChildFocus(chatPanel, chatPanel);
        }
    }

    /**
     * Adds the agent-left notice. It hides the minimize icon, the email icon and the input row
     * with INVISIBLE, which keeps their layout space.
     */
    private void addAgentLeftPanel() {
        final View chatPanel = layoutInflater.inflate(R.layout.fragment_chat_agent_left_layout, null, false);

        llChatBox.addView(chatPanel);
        if (AppSingleton.getInstance().isChatMinimized()) {
            newMessagesCount++;
            mCallback.showResumeChatNewMessageReceived(newMessagesCount);
        } else {
            chatPanel.getParent().requestChildFocus(chatPanel, chatPanel);
        }

        mMinimiveChat.setVisibility(View.INVISIBLE);
        mEmailChat.setVisibility(View.INVISIBLE);
        llTextInput.setVisibility(View.INVISIBLE);
    }

    /**
     * Adds a panel for a poll response that could not be parsed. It uses the same minimized
     * counting as agent messages but does not touch the last-message timestamp.
     */
    private void addAgentErrorPanel(String message) {
        final View chatPanel = layoutInflater.inflate(R.layout.fragment_chat_agent_error_layout, null, false);
        ((TextView)chatPanel.findViewById(R.id.textView2)).setText(message);
        llChatBox.addView(chatPanel);

        if (AppSingleton.getInstance().isChatMinimized()) {
            newMessagesCount++;
            mCallback.showResumeChatNewMessageReceived(newMessagesCount);
        } else {
            chatPanel.getParent().requestChildFocus(chatPanel, chatPanel);
        }
    }

    /**
     * The input controls and toolbar icons are restored only when the agent has not already left.
     * Otherwise the visibility set by addAgentLeftPanel stays.
     */
    private void showChatBox() {
        isResume = true;
        rlMainChatScreen.setVisibility(View.VISIBLE);
        llEnterName.setVisibility(View.INVISIBLE);

        if (!agentLeftChat) {
            mEmailChat.setVisibility(View.VISIBLE);
            mMinimiveChat.setVisibility(View.VISIBLE);
            llTextInput.setVisibility(View.VISIBLE);
        }
        if (AppSingleton.getInstance().isAccessibilityEnabled(getContext())) {
            android.os.Handler mHandler = new android.os.Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mChatTitle != null) {
                            mChatTitle.setFocusable(true);
                            mChatTitle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                            mChatTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        }
                    } catch (Exception e) {
                    }
                }
            }, accessibilityDelay);
        }
    }

    /**
     * Prefills the name with the first name from the stored auth response and hides the icons that
     * need an engagement.
     */
    private void showChatEnterNameBox() {
        rlMainChatScreen.setVisibility(View.INVISIBLE);
        llEnterName.setVisibility(View.VISIBLE);
        etName.setText(AppSingleton.getInstance().getAuthResponseInfo().getFirstName());

        mEmailChat.setVisibility(View.GONE);
        mMinimiveChat.setVisibility(View.GONE);
    }

    /**
     * Collapses the fragment to nothing visible, including the toolbar, and resets the new-message
     * count. The host is told to hide its indicator, so counting restarts from zero for panels
     * added while minimized.
     */
    public void showResumeChatStrip() {
        rlChatContainer.setVisibility(View.GONE);
        llOfflineBusy.setVisibility(View.GONE);
        llThankYou.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        newMessagesCount = 0;

        mCallback.hideResumeChatNewMessageReceived();
    }

    /**
     * Switches the title to the end header and shows only the thank-you panel, then focuses the
     * title after 300 ms when accessibility is on.
     */
    private void showThankYou() {
        mChatTitle.setText(R.string.fragment_chat_end_header);
        rlChatContainer.setVisibility(View.GONE);
        llOfflineBusy.setVisibility(View.GONE);
        llThankYou.setVisibility(View.VISIBLE);
        if (AppSingleton.getInstance().isAccessibilityEnabled(getContext())) {
            android.os.Handler mHandler = new android.os.Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mChatTitle.setFocusable(true);
                        mChatTitle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                    } catch (Exception e) {
                    }
                }
            }, 300);
        }
    }

    /**
     * Fires an ACTION_VIEW intent for the URI. startActivity throws ActivityNotFoundException when
     * no installed app can handle it.
     */
    private void openUrlInBrowser(String url) {
        Uri parse = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, parse);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                hideSoftKeyboard(etChatBox);
                closeChatConfirmation();
                break;
            case R.id.mCloseChat:
                Utility.getInstance().sendAuditTags(getContext(),AuditTagsAsyncTask.TAG_NAME_CHAT_CLOSE,"","","");
                hideSoftKeyboard(etChatBox);
                // The toolbar close skips the confirmation dialog when no chat has started or the
                // agent has already left, and exits immediately.
                if (!AppSingleton.getInstance().isChatInitiated() || agentLeftChat) {
                    exitChat();
                } else {
                    closeChatConfirmation();
                }
                break;
            case R.id.mMinimiveChat:
                Utility.getInstance().sendAuditTags(getContext(),AuditTagsAsyncTask.TAG_NAME_CHAT_MINIMIZE,"","","");
                hideSoftKeyboard(etChatBox);
                minimizeChat();
                break;
            case R.id.mEmailChat:
            case R.id.btnEmailTranscript:
                Utility.getInstance().sendAuditTags(getContext(),AuditTagsAsyncTask.TAG_NAME_CHAT_EMAIL,"","","");
                hideSoftKeyboard(etChatBox);
                emailTranscriptDialog();
                break;
            case R.id.btnBeginChat:
                Utility.getInstance().sendAuditTags(getContext(),AuditTagsAsyncTask.TAG_NAME_CHAT_BEGIN,"","","");
                hideSoftKeyboard(etName);
                // The name must have at least one non-space character. The trimmed name is what
                // GetChatAgentEngagement receives and later shows as the customer prefix.
                if (etName.getText().toString().trim().length() >= 1) {
                    new GetChatAgentEngagement().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            etName.getText().toString().trim());
                } else {
                    textInputLayoutName.setError(getString(R.string.feature_chat_name_empty_validation));
                    textInputLayoutName.setFocusable(true);
                    textInputLayoutName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
                break;
            case R.id.ftvEditTextClear:
                textInputLayoutName.setError("");
                textInputLayoutName.setFocusable(true);
                textInputLayoutName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                etName.getText().clear();
                break;
            case R.id.ftvEditTextEmailClear:
                textInputLayoutEmail.setError("");
                textInputLayoutEmail.setFocusable(true);
                textInputLayoutEmail.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                etEmail.getText().clear();
                break;
            case R.id.btnVisitWebsite:
                openUrlInBrowser(visitWebsite);
                break;

            case R.id.btnProvideFeedback:
                openUrlInBrowser(surveyURL);
                break;
            // Sends the box text as typed. The customer bubble is added only in
            // PostCustomerChatMessageToAgent.onPostExecute, after the request completes, not here.
            case R.id.btnSendMessage:
                String message = etChatBox.getText().toString();
                new PostCustomerChatMessageToAgent().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        new ChatUserMessages(message, engagementID, false));
                break;
            default:
                hideSoftKeyboard(etChatBox);
                break;
        }
    }

    /**
     * Does nothing for a null view. Otherwise it hides the keyboard attached to that view's
     * window.
     */
    public void hideSoftKeyboard(View view) {
        if (view == null) return;

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The dialog cannot be cancelled by Back or an outside tap, so one of its two buttons must
     * close it.
     */
    private void closeChatConfirmation() {
        View closeDialog = getActivity().getLayoutInflater().inflate(R.layout.dialog_chat_close, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        ((Button) closeDialog.findViewById(R.id.btnDialogNegative)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        ((Button) closeDialog.findViewById(R.id.btnDialogPositive)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Termination is posted only when the conversation screen is showing;
                // PostCustomerChatTermination calls exitChat on every outcome. From the name form
                // or any other state, the chat exits directly.
                if (rlChatContainer.getVisibility() == View.VISIBLE &&
                        rlMainChatScreen.getVisibility() == View.VISIBLE) {
                    new PostCustomerChatTermination().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    exitChat();
                }
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(closeDialog, 0, 0, 0, 0);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        if (AppSingleton.getInstance().isAccessibilityEnabled(getContext())) {
            // The timer runs 600 ms with ticks every accessibilityDelay, and only the first tick
            // acts. The title gets a placeholder description while accessibility focus moves to
            // it, and the real header description is restored when the timer finishes.
            new CountDownTimer(600, accessibilityDelay) {
                TextView dialog = (TextView) closeDialog.findViewById(R.id.tvTitle);
                private int tickCount = 0;
                @Override
                public void onTick(long l) {
                    tickCount++;
                    if (tickCount == 1 && dialog != null) {
                        dialog.setFocusable(true);
                        dialog.setFocusableInTouchMode(true);
                        dialog.setContentDescription(getString(R.string.activity_label_blank_for_cato));
                        dialog.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                    }
                }

                @Override
                public void onFinish() {
                    dialog.setContentDescription(getString(R.string.feature_chat_close_dialog_header));
                }
            }.start();
        }
    }

    /**
     * Each call inflates a new dialog and rebinds etEmail, textInputLayoutEmail,
     * ftvEditTextEmailClear and both transcript panels to it. RequestEmailTranscripts therefore
     * updates whichever dialog was opened last. Cancel and return-to-chat both only dismiss.
     */
    private void emailTranscriptDialog() {
        View dialogEmailTranscript = getActivity().getLayoutInflater().inflate(R.layout.dialog_chat_email_transcript, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        llTranscriptRequest = (LinearLayout) dialogEmailTranscript.findViewById(R.id.llTranscriptRequest);
        llTranscriptSuccess = (LinearLayout) dialogEmailTranscript.findViewById(R.id.llTranscriptSuccess);
        final TextView tvSuccessHeader = (TextView) dialogEmailTranscript.findViewById(R.id.tvTitleSuccess);
        ftvEditTextEmailClear = (TextView) dialogEmailTranscript.findViewById(R.id.ftvEditTextEmailClear);
        ftvEditTextEmailClear.setOnClickListener(this);
        etEmail = (EditText) dialogEmailTranscript.findViewById(R.id.etEmail);
        etEmail.addTextChangedListener(textWatcherEmail);
        textInputLayoutEmail = (TextInputLayout) dialogEmailTranscript.findViewById(R.id.textInputLayoutEmail);

        ((Button) dialogEmailTranscript.findViewById(R.id.btnDialogNegative)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        ((Button) dialogEmailTranscript.findViewById(R.id.btnDialogReturnToChat)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        ((Button) dialogEmailTranscript.findViewById(R.id.btnDialogPositive)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A valid address hides the keyboard, schedules focus on the success header after
                // two delays (600 ms) and starts the request. An invalid one only shows the
                // validation error on the field.
                if (Utility.getInstance().isValidEmail(etEmail.getText().toString())) {
                    hideSoftKeyboard(etEmail);
                    if (AppSingleton.getInstance().isAccessibilityEnabled(getContext())) {
                        android.os.Handler mHandler = new android.os.Handler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (tvSuccessHeader != null) {
                                        tvSuccessHeader.setFocusable(true);
                                        tvSuccessHeader.setFocusableInTouchMode(true);
                                        tvSuccessHeader.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                                        tvSuccessHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }, 2 * accessibilityDelay);
                    }
                    new RequestEmailTranscripts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            etEmail.getText().toString());
                } else {
                    textInputLayoutEmail.setError(getString(R.string.feature_chat_email_validation));
                    textInputLayoutEmail.setFocusable(true);
                    textInputLayoutEmail.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }
        });

        alertDialog.setView(dialogEmailTranscript, 0, 0, 0, 0);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        if (isTranscriptRequestSuccess) {
            llTranscriptRequest.setVisibility(View.GONE);
            llTranscriptSuccess.setVisibility(View.VISIBLE);
        }
        alertDialog.show();
        if (AppSingleton.getInstance().isAccessibilityEnabled(getContext())) {
            // Same focus sequence as the close dialog. The success header is used instead of the
            // form title when an earlier request already succeeded, and the matching header
            // description is restored at the end.
            new CountDownTimer(600, accessibilityDelay) {
                TextView dialog = (TextView) dialogEmailTranscript.findViewById(R.id.tvTitle);
                private int tickCount = 0;
                @Override
                public void onTick(long l) {
                    tickCount++;
                    if (tickCount == 1) {
                        if (isTranscriptRequestSuccess) {
                            tvSuccessHeader.setFocusable(true);
                            tvSuccessHeader.setFocusableInTouchMode(true);
                            tvSuccessHeader.setContentDescription(getString(R.string.activity_label_blank_for_cato));
                            tvSuccessHeader.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                        } else if (dialog != null) {
                            dialog.setFocusable(true);
                            dialog.setFocusableInTouchMode(true);
                            dialog.setContentDescription(getString(R.string.activity_label_blank_for_cato));
                            dialog.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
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

    /**
     * Resets the session locally and asks the host to remove the fragment. Polling is not stopped
     * here; an active poll stops rescheduling once keepPollingMessages is false or the fragment is
     * no longer added.
     */
    private void exitChat() {
        newMessagesCount = 0;
        AppSingleton.getInstance().setChatInitiated(false);
        mCallback.removeChatFragment();
        showChatEnterNameBox();
        llChatBox.removeAllViews();
    }

    /**
     * The host handles the minimized presentation; the fragment then hides its own views and
     * resets the new-message count.
     */
    private void minimizeChat() {
        mCallback.minimizeChat();
        showResumeChatStrip();
    }
    /**
     * refreshUI restores the toolbar and the panels for the current status. Because isResume is
     * true by then, the existing conversation is kept.
     */
    private void maximizeChat() {
        mCallback.maximizeChat();
        refreshUI();
    }

    /**
     * Shows the clear icon next to the name field only while it holds at least one character.
     */
    private TextWatcher textWatcherName = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence.toString().length() > 0) {
                ftvEditTextClear.setVisibility(View.VISIBLE);
            } else {
                ftvEditTextClear.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Same rule for the email field of the most recently opened transcript dialog.
     */
    private TextWatcher textWatcherEmail = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            if (charSequence.toString().length() > 0) {
                ftvEditTextEmailClear.setVisibility(View.VISIBLE);
            } else {
                ftvEditTextEmailClear.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Sends isTyping true once at the start of a burst of edits and false 4 seconds after the last
     * edit. For example, edits at 0 s and 2 s send true at 0 s and false at about 6 s.
     * Programmatic changes such as the setText("") after each sent message also count as edits.
     */
    private TextWatcher textWatcherCustomerIsTyping = new TextWatcher() {

        private Timer timer=new Timer();
        private final long DELAY = 4000; // milliseconds

        // Read and written only on the main thread, by afterTextChanged and by the runnable posted
        // from the timer.
        boolean isTyping = false;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            if (!isTyping) {
                isTyping = true;
                    new PostCustomerIsTyping().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            new Boolean[]{isTyping});
            }
            // A cancelled Timer cannot schedule again, so each edit discards the old timer and
            // creates a fresh one; this restarts the 4 second countdown.
            timer.cancel();
            timer = new Timer();
            final Timer scheduledTimer = timer;
            timer.schedule(new TimerTask() {
                        public void run() {
                            // This runs on the Timer's own thread, so the change is handed to the
                            // UI thread and dropped there if a later edit has replaced this timer.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // A later edit has replaced the timer, so this expiry is stale
                                    // and must not report the customer as stopped typing.
                                    if (scheduledTimer != timer) return;
                                    isTyping = false;
                                    new PostCustomerIsTyping().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                            new Boolean[]{isTyping});
                                }
                            });
                        }
                    },
                    DELAY);
        }
    };

    /**
     * The checks run in order and only the first match acts, so a message whose state is assigned
     * is treated as assigned even if its type also matches a later branch. The typing indicator is
     * hidden for every message and shown again only by an "Agent is typing" notice. The agent
     * alias is captured from the first message that carries one and is kept for the rest of the
     * engagement.
     */
    private void parseChatAgentMessage(ChatAgentMessages chatAgentMessages, String responseString) {
        tvAgentIsTyping.setVisibility(View.INVISIBLE);
        if (StringUtils.isEmpty(agentName) && !StringUtils.isEmpty(chatAgentMessages.getAgentAlias())) {
            agentName = chatAgentMessages.getAgentAlias();
        }
        if ("chat.authorized".equalsIgnoreCase(chatAgentMessages.getMessageType())) {
            initializeChatBox();
        } else if ("assigned".equalsIgnoreCase(chatAgentMessages.getState())) {
            addAgentMessagePanel(getString(R.string.feature_chat_authorizing), false);
        } else if ("stateChange".equalsIgnoreCase(chatAgentMessages.getMessageType()) &&
                "agentIsTyping".equalsIgnoreCase(chatAgentMessages.getState())){
            // These phrase checks use contains, which is case-sensitive, unlike the type and state
            // comparisons above.
            if (chatAgentMessages.getDisplayText().contains("Agent is typing")) {
                tvAgentIsTyping.setVisibility(View.VISIBLE);
            } else if (chatAgentMessages.getDisplayText().contains("Agent stopped typing")) {
                tvAgentIsTyping.setVisibility(View.INVISIBLE);
            }
        }else if ("chatLine".equalsIgnoreCase(chatAgentMessages.getMessageType()) &&
                chatAgentMessages.getMessageText() != null &&
                !chatAgentMessages.getMessageText().equalsIgnoreCase(initialMessage)) {
            addAgentMessagePanel(chatAgentMessages.getMessageText(), true);
            totalMessagesCount++;
            agentReplied = true;
        } else if ("stateChange".equalsIgnoreCase(chatAgentMessages.getMessageType()) &&
                "closed".equalsIgnoreCase(chatAgentMessages.getState())) {
            addAgentLeftPanel();
            disableEditTextAndTerminateChat();
        } else if ("command".equalsIgnoreCase(chatAgentMessages.getMessageType()) &&
                chatAgentMessages.getCommand() != null) {
            // For a command message the panel shows its URL with the agent prefix. A null or empty
            // URL adds nothing because addAgentMessagePanel ignores it.
            addAgentMessagePanel(chatAgentMessages.getUrl(), true);
        } else if ("chatroom.member_lost".equalsIgnoreCase(chatAgentMessages.getMessageType()) &&
                chatAgentMessages.getClientDisplayText() != null) {
            addAgentMessagePanel(chatAgentMessages.getClientDisplayText(),false);
        } else if ("chatroom.member_connected".equalsIgnoreCase(chatAgentMessages.getMessageType()) &&
                chatAgentMessages.getClientDisplayText() != null) {
            addAgentMessagePanel(chatAgentMessages.getClientDisplayText(), false);
        } else if ("chat.system".equalsIgnoreCase(chatAgentMessages.getMessageType()) &&
                chatAgentMessages.getClientDisplayText() != null) {
            addAgentMessagePanel(chatAgentMessages.getClientDisplayText(), false);
        } else if ("queued".equalsIgnoreCase(chatAgentMessages.getState()) &&
                chatAgentMessages.getWaitTime() != null) {
            // queue wait times are not shown
        } else if ("chat.denied".equalsIgnoreCase(chatAgentMessages.getMessageType()) &&
                chatAgentMessages.getMessageData() != null) {
            addAgentMessagePanel(chatAgentMessages.getMessageData(), false);
            disableEditTextAndTerminateChat();
        }
    }

    /**
     * Locks the input and stops polling. When the chat is visible, the session is marked not
     * initiated at once. When minimized, agentLeftChat is set instead, so the next close from the
     * toolbar exits directly and the restored screen keeps the input hidden.
     */
    private void disableEditTextAndTerminateChat() {
        etChatBox.setEnabled(false);
        btnSendMessage.setEnabled(false);
        keepPollingMessages = false;

        if (!AppSingleton.getInstance().isChatMinimized()) {
            AppSingleton.getInstance().setChatInitiated(false);
        } else {
            agentLeftChat = true;
        }
    }

    /**
     * Opens an engagement for the entered name while the progress bar is shown. A failed request
     * leaves the name form in place with the progress bar hidden.
     */
    private class GetChatAgentEngagement extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }


        @Override
        protected String doInBackground(String... strings) {
            Log.d(TAG, "Inside doInBackground");
            String response = null;
            try {
                String query = MessageFormat.format("?output=JSON&siteID={0}&businessUnitID={1}&agentGroupID={2}",
                        "YOUR_SITE_ID",
                        "YOUR_BUSINESS_UNIT_ID",
                        "YOUR_AGENT_GROUP_ID");
                query += "&InitialMessage=";
                // initialMessage and customerName are written here on the worker thread and read
                // later on the main thread by parsing and bubble code.
                initialMessage = "Name: " + strings[0];
                customerName = strings[0];
                // Only spaces are escaped, to %20, and other characters pass through unchanged.
                // For example, name "A B" gives InitialMessage=Name:%20A%20B.
                response = AppSingleton.getInstance().getNetworkService().getChatAgentEngagement(query + initialMessage.replaceAll(" ", "%20"));
                Log.d(TAG, "response " + response);
            } catch (IOException ex) {
                ex.printStackTrace();
                response = null;
            } catch (NewCoBadResponseException e) {
                e.printStackTrace();
                response = null;
            } catch (Exception ex) {
                ex.printStackTrace();
                response = null;
            }
            return response;
        }

        @Override
        protected void onPostExecute(String response) {

            Log.d(TAG, "Inside onPostExecute");
            // If the fragment is no longer visible, the result is dropped without starting polling
            // or resetting the session fields.
            if(!isVisible()) return;
            if(null == response) {
                progressBar.setVisibility(View.GONE);
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(response);
                // getString throws JSONException when a key is absent, so a reply lacking status,
                // engagementID or customerID goes to the catch block and no session starts, even
                // though the status value is not kept.
                jsonObject.getString("status");
                engagementID = jsonObject.getString("engagementID");
                customerID = jsonObject.getString("customerID");

                progressBar.setVisibility(View.GONE);
                showChatBox();
                // Per-engagement state is reset before polling begins. engagementID is already set
                // at this point because both tasks started below read it.
                totalMessagesCount = 0;
                agentReplied = false;
                customerReplied = false;
                AppSingleton.getInstance().setChatInitiated(true);
                agentLeftChat = false;
                agentName = "";
                keepPollingMessages = true;
                etChatBox.setEnabled(true);
                btnSendMessage.setEnabled(true);
                new GetChatAgentMessage().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, engagementID);
                new GetChatSurveyURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (JSONException e) {
                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Fetches the next batch of events for the engagement passed in. Every exception in the
     * request turns into a null result, which is skipped without any message.
     */
    private class GetChatAgentMessage extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... strings) {
            String response = null;
            try {
                response = AppSingleton.getInstance().getNetworkService().getChatAgentMessages(strings[0]);
            } catch (IOException ex) {
                ex.printStackTrace();
                response = null;
            } catch (NewCoBadResponseException e) {
                e.printStackTrace();
                response = null;
            } catch (Exception ex) {
                ex.printStackTrace();
                response = null;
            }

            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            Log.d(TAG, "Inside onPostExecute");
            // The next poll starts before this response is parsed, so a parse failure never breaks
            // the polling chain. The chain ends only when the flag is cleared or the fragment is
            // detached.
            if(keepPollingMessages) {
                if (isAdded()) {
                    new GetChatAgentMessage().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, engagementID);
                    // If more than 45 seconds have passed since the last agent panel, a busy
                    // warning is added. The warning itself resets the timestamp, so with a panel
                    // at 0 s and polls finishing at 50 s and 60 s, the warning appears once at 50
                    // s and not again before 95 s.
                    if (timeWhenLastAgentMessagedReceived > 1) {
                        if (System.currentTimeMillis() - timeWhenLastAgentMessagedReceived > 45 * 1000) {
                            addAgentMessagePanel(getString(R.string.feature_chat_agent_might_be_busy_warning), false);
                        }
                    }
                }
            }
            if(!isVisible()) return;
            if (response != null) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONObject(response).getJSONArray("messages");
                    Gson gson = new Gson();
                    // Only the first element of the messages array is parsed, and any further
                    // elements in the same response are not shown.
                    ChatAgentMessages chatAgentMessages = gson.fromJson(jsonArray.get(0).toString(), ChatAgentMessages.class);
                    parseChatAgentMessage(chatAgentMessages, response);
                } catch (JSONException e) {
                    // A body of "204" is not JSON and is treated as no news without a panel. Any
                    // other unparsable body, or an empty messages array, adds the error panel.
                    if (!response.equalsIgnoreCase("204")) {
                        addAgentErrorPanel(getString(R.string.feature_chat_agent_message_error));
                    }
                }
            }
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Asks the server to email the transcript to the given address, which is escaped with
     * Uri.encode. The outcome is shown in the dialog fields bound by the most recent
     * emailTranscriptDialog call.
     */
    private class RequestEmailTranscripts extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... strings) {
           Integer response = null;
            try {
                String query = "?customerID=" +
                        customerID +
                        "&engagementID=" +
                        engagementID +
                        "&emailAddress=" +
                        Uri.encode(strings[0]) +
                        "&siteID=YOUR_SITE_ID";

                response = AppSingleton.getInstance().getNetworkService().postChatTranscriptRequest(query);

                Log.d(TAG, "response " + response);
            } catch (IOException ex) {
                ex.printStackTrace();
                response = null;
            } catch (NewCoBadResponseException e) {
                e.printStackTrace();
                response = null;
            } catch (Exception ex) {
                ex.printStackTrace();
                response = null;
            }

            return response;
        }

        @Override
        protected void onPostExecute(Integer response) {
            Log.d(TAG, "Inside onPostExecute");
            // Only an exact 200 counts as success. Null from a failed request or any other status
            // shows the request-failed error on the email field.
            if (null != response && response == 200) {
                llTranscriptRequest.setVisibility(View.GONE);
                llTranscriptSuccess.setVisibility(View.VISIBLE);
                isTranscriptRequestSuccess = true;
            } else {
                textInputLayoutEmail.setError(getString(R.string.feature_chat_email_request_fail));
                textInputLayoutEmail.setFocusable(true);
                textInputLayoutEmail.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Fetches the survey link for the current engagement. The link is kept only if the fragment is
     * still visible and the reply is non-null.
     */
    private class GetChatSurveyURL extends AsyncTask<Void, Void, ChatAgentSurveyResponsePojo> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ChatAgentSurveyResponsePojo doInBackground(Void... voids) {
            Log.d(TAG, "Inside doInBackground");
            ChatAgentSurveyResponsePojo response = null;
            try {

                String query = "?siteID=YOUR_SITE_ID&customerID=" +
                        customerID +
                        "&engagementID=" +
                        engagementID +
                        "&output=JSON";

                response = AppSingleton.getInstance().getNetworkService().getChatSurveyUrl(query);
                Log.d(TAG, "response " + response);
            } catch (IOException ex) {
                ex.printStackTrace();
                response = null;
            } catch (NewCoBadResponseException e) {
                e.printStackTrace();
                response = null;
            } catch (Exception ex) {
                ex.printStackTrace();
                response = null;
            }

            return response;
        }

        @Override
        protected void onPostExecute(ChatAgentSurveyResponsePojo response) {

            if(!isVisible()) return;
            if(null == response) return;
            surveyURL = ((ChatAgentSurveyResponsePojo)response).getSurveyURL();
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Reports the customer's typing state for the current engagement. The status is not used
     * beyond a null check.
     */
    private class PostCustomerIsTyping extends AsyncTask<Boolean, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Boolean... booleans) {
            Log.d(TAG, "Inside doInBackground");
            Integer response = null;
            try {
                boolean isTypingState = booleans[0];
                String query = "?engagementID=" + engagementID +
                        "&isTyping=" + isTypingState;

                response = AppSingleton.getInstance().getNetworkService().postCustomerIsTyping(query);
                Log.d(TAG, "response " + response);
            } catch (IOException ex) {
                ex.printStackTrace();
                response = null;
            } catch (NewCoBadResponseException e) {
                e.printStackTrace();
                response = null;
            } catch (Exception ex) {
                ex.printStackTrace();
                response = null;
            }

            return response;
        }

        @Override
        protected void onPostExecute(Integer response) {
            Log.d(TAG, "Inside onPostExecute");
            if(null == response) return;
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Posts one customer message, new or retried, and then updates the bubbles according to the
     * outcome.
     */
    private class PostCustomerChatMessageToAgent extends AsyncTask<ChatUserMessages, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs after
         * doInBackground finishes.
         */
        private ChatUserMessages userMessages;

        @Override
        protected Integer doInBackground(ChatUserMessages... userMessages) {
            Log.d(TAG, "Inside doInBackground");
            Integer response = null;
            try {
                this.userMessages = userMessages[0];
                response = AppSingleton.getInstance().getNetworkService().postChatMessage(this.userMessages.getEngagementId(),
                        this.userMessages.getMessage().replaceAll(" ", "%20"));
                Log.d(TAG, "response " + response);
            } catch (IOException ex) {
                ex.printStackTrace();
                response = null;
            } catch (NewCoBadResponseException e) {
                e.printStackTrace();
                response = null;
            } catch (Exception ex) {
                ex.printStackTrace();
                response = null;
            }

            return response;
        }

        @Override
        protected void onPostExecute(Integer response) {
            Log.d(TAG, "Inside onPostExecute");
            // A new message that succeeded adds a normal bubble and counts toward the survey
            // threshold. A successful retry only restyles its existing bubble. A new message that
            // failed adds an error bubble. A failed retry changes nothing, so its bubble stays in
            // the error state and can be tapped again.
            if (null != response && response == 200) {
                if (userMessages.isRetry()) {
                    removeErrorUsersMessagePanel(userMessages.getConatainer());
                } else {
                    addUsersMessagePanel(this.userMessages.getMessage(), false);
                    totalMessagesCount++;
                    customerReplied = true;
                }
            } else {
                if (!userMessages.isRetry()) {
                    addUsersMessagePanel(this.userMessages.getMessage(), true);
                }
            }
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Tells the server the customer closed the chat, then leaves the chat whatever the outcome.
     */
    private class PostCustomerChatTermination extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing the flag here on the main thread, before the request, means a poll
            // finishing afterwards will not schedule another one.
            keepPollingMessages = false;
        }

        @Override
        protected Integer doInBackground(String... strings) {
            Log.d(TAG, "Inside doInBackground");
            Integer response = null;
            try {
                String query = "?messageType=stateChange&state=closed&engagementID=" + engagementID;

                response = AppSingleton.getInstance().getNetworkService().postChatTermination(query);
                Log.d(TAG, "response " + response);
            } catch (IOException ex) {
                ex.printStackTrace();
                response = null;
            } catch (NewCoBadResponseException e) {
                e.printStackTrace();
                response = null;
            } catch (Exception ex) {
                ex.printStackTrace();
                response = null;
            }

            return response;
        }

        @Override
        protected void onPostExecute(Integer response) {
            Log.d(TAG, "Inside onPostExecute");

            if(null != response && response == 200) {
                AppSingleton.getInstance().setChatInitiated(false);
                // The survey opens only after a 200 reply, a survey URL longer than five
                // characters, replies from both sides and more than four counted messages. For
                // example, three agent lines and two sent customer messages give five, so the
                // survey opens; four would not.
                if (surveyURL.length()>5 && agentReplied && customerReplied && totalMessagesCount > 4) {
                    openUrlInBrowser(surveyURL);
                    exitChat();
                } else {
                    exitChat();
                }
            } else {
                exitChat();
            }
        }

        @Override
        protected void onCancelled() {
        }
    }
}
