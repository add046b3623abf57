/*
 * Presents a help screen whose five entries either switch screens through the host listener, stack
 * a child fragment over this one, or open a web page, while its search field stacks a
 * search-results fragment. Three web entries start with built-in addresses; setUrls replaces each
 * with any non-null value from the shared domain configuration, which is fetched first when the
 * singleton has none. A web address is never opened directly: it goes to
 * Native2WebTokenFetchAsyncTask, and onN2WUrlFetchedCompleted launches a view intent with the
 * address that task hands back. Chat status is refreshed on creation and on back-stack return, and
 * postChatStatusBusinessProcessing maps the reply to the activity's chat icon and the cached agent
 * status.
 */
package com.att.homenetworkmanager.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.GetDomainConfigAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.Native2WebTokenFetchAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.activities.MainActivity;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.HelpConfigURLPojo;
import com.att.shm.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Help screen with five options and a search field; three of the option URLs
 * can be overridden by the domain configuration.
 */
public class HelpFragment extends BaseChatAuthenticationFragment implements View.OnClickListener,
        GetDomainConfigAsyncTask.ICallBackOnPostExecute,
        Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack {

    /**
     * Set in onAttach from the host context and cleared in onDetach, so calls through it are only
     * valid while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Holds the tsnr block last read from the domain configuration; it stays null when the
     * configuration has no such block.
     */
    private HelpConfigURLPojo helpUrls;

    /**
     * These are the defaults used until setUrls runs; each is replaced only by a non-null
     * configured value, so a missing key keeps the default rather than clearing it.
     */
    private String RESTORE_GATEWAY = "https://support.example?referrerId=68#restore";
    private String ALL_SERVICES_DOWN = "https://support.example?referrerId=68&go=serviceDown";
    private String CONNECT_TO_NETWORK = "https://support.example?referrerId=68&go=connectWifi";

    private EditText etSearchTerm;
    private TextView ftvEditTextClear, ftvEditTextSearch;
    private TextInputLayout textInputLayoutSearch;
    private CustomProgressBar progressBar;

    /**
     * To create the Instance of Fragment
     * @return HelpFragment
     */
    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    /**
     * Runs when this screen shows again after a stacked child is popped. It restores the globe
     * icon, accessibility, the chat icon and the pan keyboard mode, then refills the search field
     * with the keyword held in AppSingleton.
     */
    @Override
    public boolean onBackStackResume() {
        mListener.onFragmentInteraction(new Uri.Builder().path
                ("HELP_FRAGMENT").build(), OnFragmentInteractionListener
                .TopLeftIcon.showGlobe, true);
        enableBackstackCatoReadOut();
        setChatIconVisible();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_PAN);
        // The view may not be built yet, so the field is checked before the saved keyword is
        // restored.
        if (etSearchTerm != null) {
            etSearchTerm.setText(AppSingleton.getInstance().getLastSearchKeyword());
        }
        return true;
    }

    /**
     * To disable the cato talkback
     */
    public void disableBackstackCatoReadOut() {
        // Hides this view and all its descendants from accessibility services, because child
        // screens are added on top with transaction.add and this view stays underneath in the same
        // container.
        if (getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    /**
     * To enable cato talkback
     */
    public void enableBackstackCatoReadOut() {
        // Reverses disableBackstackCatoReadOut; it can be called repeatedly and does nothing
        // before the view exists.
        if (getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * All five entries and both search icons share the single onClick switch; the keyboard Search
     * action and the search icon both lead to searchTheKeyword.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        // first
        view.findViewById(R.id.rlForgotNetworkNamePassword)
                .setOnClickListener(this);
        // second
        view.findViewById(R.id.rlSlowWifi).setOnClickListener(this);
        // third
        view.findViewById(R.id.btnRestoreWifi).setOnClickListener(this);
        // fourth
        view.findViewById(R.id.btnAllServicesDown).setOnClickListener(this);
        //fifth
        view.findViewById(R.id.btnConnectToNetwork).setOnClickListener(this);
        // common for search
        ftvEditTextClear = (TextView) view.findViewById(R.id.ftvEditTextClear);
        ftvEditTextClear.setOnClickListener(this);
        ftvEditTextSearch = (TextView) view.findViewById(R.id.ftvEditTextSearch);
        ftvEditTextSearch.setOnClickListener(this);
        textInputLayoutSearch = (TextInputLayout) view.findViewById(R.id.textInputLayoutSearch);
        etSearchTerm = (EditText) view.findViewById(R.id.etSearchTerm);
        etSearchTerm.addTextChangedListener(textWatcherSearchField);
        etSearchTerm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only the Search action; any other action falls through
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTheKeyword();
                    return true;
                }
                return false;
            }
        });
        progressBar = (CustomProgressBar) view.findViewById(R.id.customProgressBar);
        return view;
    }

    /**
     * With no cached configuration the spinner is shown and the fetch starts, and
     * onCallbackPostExecute later applies the URLs and hides the spinner; otherwise the cached
     * values apply at once. This relies on progressBar having been found in onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(AppSingleton.getInstance().getDomainConfigPojo() == null) {
            progressBar.setVisibility(View.VISIBLE);
            new GetDomainConfigAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            setUrls();
        }
        setChatIconVisible();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Shows the chat icon but disabled; postChatStatusBusinessProcessing enables it once
     * authenticateAndGetStatus delivers a status reply, or a null one.
     */
    private void setChatIconVisible() {
        ((MainActivity)getActivity()).setChatIconVisibility(View.VISIBLE);
        ((MainActivity)getActivity()).setChatIconEnable(false);
        refreshChatState();
    }

    public void refreshChatState() {
        enableBackstackCatoReadOut();
        authenticateAndGetStatus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other host fails here at attach time
        // with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Each of the three overrides is applied on its own. For example, a configuration that sets
     * only the restore gateway changes RESTORE_GATEWAY and leaves the other two at their defaults.
     * Running it again with the same configuration gives the same values.
     */
    private void setUrls() {
        if (AppSingleton.getInstance().getDomainConfigPojo() != null) {
            helpUrls = AppSingleton.getInstance().getDomainConfigPojo().getTsnr();
            if (helpUrls != null) {
                if (helpUrls.getRestoreGateway() != null) {
                    RESTORE_GATEWAY = helpUrls.getRestoreGateway();
                }
                if (helpUrls.getAllServicesDown() != null) {
                    ALL_SERVICES_DOWN = helpUrls.getAllServicesDown();
                }
                if (helpUrls.getConnectToAWiFiNetwork() != null) {
                    CONNECT_TO_NETWORK = helpUrls.getConnectToAWiFiNetwork();
                }
            }
        }
    }
    /**
     * Dispatches on the view id. The first entry navigates through the listener with index 4 and
     * "NETWORK_FRAGMENT", the second stacks HelpSlowWifiFragment, and the last three open web
     * pages. Each entry sends its own audit tag after acting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ftvEditTextClear:
                // Clearing the text fires the watcher, which hides the clear icon. The error is
                // cleared explicitly, and a focus event is announced so accessibility returns to
                // the search field.
                etSearchTerm.setText("");
                textInputLayoutSearch.setError("");
                textInputLayoutSearch.setFocusable(true);
                textInputLayoutSearch.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                break;
            case R.id.ftvEditTextSearch:
                searchTheKeyword();
                break;
            case R.id.rlForgotNetworkNamePassword:
                mListener.navigateTo(4,
                        "NETWORK_FRAGMENT", "");
                Utility.getInstance().sendAuditTags(getContext(),
                        AuditTagsAsyncTask.TAG_NAME_HELP_FORGOT_NETWORK_NAME_LINKS, "", "", "");
                break;
            case R.id.rlSlowWifi:
                // Accessibility is turned off before the child is added, since this view remains
                // beneath it.
                disableBackstackCatoReadOut();
                HelpSlowWifiFragment slowWifiFragment = HelpSlowWifiFragment.newInstance();
                if (slowWifiFragment != null) {
                    FragmentTransaction transaction = getActivity().
                            getSupportFragmentManager().beginTransaction();
                    // add rather than replace keeps this fragment in place below, and the
                    // back-stack entry lets Back pop the child and reach onBackStackResume here.
                    transaction.add(R.id.containerLeftFrameLayout, slowWifiFragment,
                            "FRAGMENT_TAG_HELP_SLOW_WIFI");
                    transaction.addToBackStack("FRAGMENT_TAG_HELP_SLOW_WIFI");
                    transaction.commit();
                    // Switches the top-left icon to a cross while the child screen is showing.
                    mListener.onFragmentInteraction
                            (new Uri.Builder().path("FRAGMENT_TAG_HELP_SLOW_WIFI").build(),
                                    OnFragmentInteractionListener.TopLeftIcon.showCross, false);
                }
                Utility.getInstance().sendAuditTags(getContext(),
                        AuditTagsAsyncTask.TAG_NAME_HELP_SLOW_WIFI_LINKS, "", "", "");
                break;
            case R.id.btnRestoreWifi:
                openUrlInBrowser(RESTORE_GATEWAY);
                Utility.getInstance().sendAuditTags(getContext(),
                        AuditTagsAsyncTask.TAG_NAME_HELP_RESTORE_WIFI_LINKS, "", "", "");
                break;
            case R.id.btnAllServicesDown:
                openUrlInBrowser(ALL_SERVICES_DOWN);
                Utility.getInstance().sendAuditTags(getContext(),
                        AuditTagsAsyncTask.TAG_NAME_HELP_ALL_SERVICES_DOWN_LINKS, "", "", "");
                break;
            case R.id.btnConnectToNetwork:
                openUrlInBrowser(CONNECT_TO_NETWORK);
                Utility.getInstance().sendAuditTags(getContext(),
                        AuditTagsAsyncTask.TAG_NAME_HELP_CONNECT_TO_A_NETWORK_LINKS, "", "", "");
                break;
            default:
                break;
        }
    }

    /**
     * Hides the keyboard first, then checks the trimmed text. Whitespace-only input such as "   "
     * trims to length 0 and shows the empty-search error instead of opening results. Otherwise the
     * trimmed term, for example "  router " becoming "router", goes to HelpSearchFragment, stacked
     * the same way as the slow-WiFi screen.
     */
    public void searchTheKeyword() {
        hideSoftKeyboard(etSearchTerm);
        if (etSearchTerm.getText().toString().trim().length() < 1) {
            textInputLayoutSearch.setError(getString(R.string.fragment_help_edit_text_empty_validation));
            textInputLayoutSearch.setFocusable(true);
            textInputLayoutSearch.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else {
            disableBackstackCatoReadOut();
            HelpSearchFragment searchFragment = HelpSearchFragment.newInstance(etSearchTerm
                    .getText().toString().trim());
            if (searchFragment != null) {
                FragmentTransaction transaction = getActivity().
                        getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.containerLeftFrameLayout, searchFragment,
                        "FRAGMENT_TAG_HELP_SEARCH");
                transaction.addToBackStack("FRAGMENT_TAG_HELP_SEARCH");
                transaction.commit();
                mListener.onFragmentInteraction
                        (new Uri.Builder().path("FRAGMENT_TAG_HELP_SEARCH").build(),
                        OnFragmentInteractionListener.TopLeftIcon.showCross, false);
            }
        }
    }

    /**
     * To hide the keyboard
     * @param view the view whose focus is cleared
     */
    public void hideSoftKeyboard(View view) {
        // A null view is ignored. Focus is cleared before the input method is asked to hide the
        // keyboard for this view's window.
        if (view != null) {
            view.clearFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The task gets the address now, and its result arrives later through
     * onN2WUrlFetchedCompleted, which is what opens the page.
     */
    private void openUrlInBrowser(String url) {
        new Native2WebTokenFetchAsyncTask(this).executeOnExecutor
                (AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    /**
     * Called when the configuration task finishes. setUrls reads from the singleton, so whatever
     * the task stored is applied, and the defaults remain if nothing was stored; the spinner is
     * hidden either way.
     */
    @Override
    public void onCallbackPostExecute() {
        setUrls();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void postChatStatusBusinessProcessing(String response) {
        // A reply that arrives while this fragment is not visible is ignored, leaving the chat
        // icon unchanged.
        if(! isVisible()) {
            return;
        }
        // Any non-null reply enables the icon. A status of "online" or "busy", in any letter case,
        // picks that icon, and any other string gives the offline icon. The raw status string is
        // cached.
        if(response != null) {
            ((MainActivity)getActivity()).setChatIconEnable(true);
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if("online".equalsIgnoreCase(status)) {
                    ((MainActivity)getActivity()).setChatIconAndDescription(getResources().
                            getDrawable(R.drawable.chat_available),
                            getResources().getString(R.string.description_help_chat_available));
                } else if("busy".equalsIgnoreCase(status)){
                    ((MainActivity)getActivity()).setChatIconAndDescription(getResources().
                            getDrawable(R.drawable.chat_busy),
                            getResources().getString(R.string.description_help_chat_busy));
                } else {
                    ((MainActivity)getActivity()).setChatIconAndDescription(getResources().
                            getDrawable(R.drawable.chat_offline),
                            getResources().getString(R.string.description_help_chat_offline));
                }
                AppSingleton.getInstance().setChatAgentStatus(status);
            } catch (JSONException e) {
                e.printStackTrace();
                // Unparseable JSON or a missing "status" key falls back to offline, in both the
                // cache and the icon.
                AppSingleton.getInstance().setChatAgentStatus("offline");
                ((MainActivity)getActivity()).setChatIconAndDescription(getResources().
                        getDrawable(R.drawable.chat_offline),
                        getResources().getString(R.string.description_help_chat_offline));
            }
        } else {
            // A null reply counts as offline but still enables the icon.
            AppSingleton.getInstance().setChatAgentStatus("offline");
            ((MainActivity)getActivity()).setChatIconEnable(true);
            ((MainActivity)getActivity()).setChatIconAndDescription(getResources().
                            getDrawable(R.drawable.chat_offline),
                    getResources().getString(R.string.description_help_chat_offline));
        }
    }

    @Override
    public void onN2WUrlFetchedCompleted(String url) {
        // Opens the returned address with ACTION_VIEW, leaving the choice of handler to the
        // system.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Shows the clear icon whenever the field holds any text, spaces included, and drops a
     * leftover validation error as soon as typing starts. An empty field hides the icon with
     * INVISIBLE, which keeps its layout space.
     */
    private TextWatcher textWatcherSearchField = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(s.toString().length() > 0) {
                ftvEditTextClear.setVisibility(View.VISIBLE);
                textInputLayoutSearch.setError("");
            } else {
                ftvEditTextClear.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
