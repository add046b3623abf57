/*
 * Runs a help search screen: a keyword is sent to a network search service on a background task,
 * and the answer fills two optional result boxes (articles and "tsnr") or a no-result box. A
 * search starts in three ways: the keyword passed to newInstance (searched once in onResume), the
 * IME search action, or the search button, and the last two go through searchTheKeyword for
 * validation first. Each result link is a TextView carrying its URL as a tag. Tapping it starts
 * Native2WebTokenFetchAsyncTask, whose callback onN2WUrlFetchedCompleted opens the returned URL in
 * an ACTION_VIEW intent. The host activity must implement OnFragmentInteractionListener.
 */
package com.att.homenetworkmanager.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.Native2WebTokenFetchAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.ClickableMovementMethod;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.AssistantBotSearchLinks;
import com.att.newco.core.pojo.AssistantBotSearchResponse;
import com.att.newco.core.pojo.HelpConfigURLPojo;
import com.att.shm.R;

import org.apache.commons.lang.StringUtils;

public class HelpSearchFragment extends BaseFragment implements View.OnClickListener, Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack {

    /**
     * Bundle key under which newInstance stores the initial keyword and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Default no-result help link, replaced in setInternetSupportURL when the domain config
     * supplies one.
     */
    private String INTERNET_SUPPORT = "https://support.example/mysupport.jsp?pgid=index#/high-speed-internet";

    private TextInputLayout textInputLayoutSearch;
    private TextView ftvEditTextClear;
    private TextView ftvEditTextSearch;

    private EditText etSearchTerm;

    private LinearLayout llArticleContainer;
    private LinearLayout llArticlesLinkBox;
    private TextView tvArticleHeader;
    private TextView tvArticleBody;

    private LinearLayout llTsnrContainer;
    private LinearLayout llTsnrLinkBox;
    private TextView tvTsnrHeader;
    private TextView tvTsnrBody;

    private LinearLayout llNoResultContainer;
    private TextView tvNoResultLinks;

    private CustomProgressBar progressBar;
    /**
     * Taken from the activity in onCreateView and used by parseResponse to inflate one row per
     * result link.
     */
    private LayoutInflater layoutInflater;
    /**
     * Initial keyword from the arguments. It is non-null only until the first onResume searches
     * it.
     */
    private String searchKeyword;

    /**
     * Set in onAttach and cleared in onDetach, so calls on it are only valid while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;

    public HelpSearchFragment() {
        // Required empty public constructor
    }

    /**
     * The keyword is kept in the arguments Bundle rather than a field, so it is still there when
     * the fragment is recreated with its arguments.
     */
    public static HelpSearchFragment newInstance(String param1) {
        HelpSearchFragment fragment = new HelpSearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackStackResume() {
        // Makes the view readable by accessibility again when this fragment returns to the top of
        // the back stack, and tells the host which screen is showing and that it should show the
        // cross icon. It returns true.
        if (getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_HELP_SEARCH").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchKeyword = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_help_search, container, false);

        ftvEditTextClear = (TextView) view.findViewById(R.id.ftvEditTextClear);
        ftvEditTextClear.setOnClickListener(this);
        ftvEditTextSearch = (TextView) view.findViewById(R.id.ftvEditTextSearch);
        ftvEditTextSearch.setOnClickListener(this);
        textInputLayoutSearch = (TextInputLayout) view.findViewById(R.id.textInputLayoutSearch);
        etSearchTerm = (EditText) view.findViewById(R.id.etSearchTerm);

        etSearchTerm.addTextChangedListener(textWatcherSearchField);
        // Handles only the keyboard's search action and returns false for other actions, so the
        // default handling still applies to them.
        etSearchTerm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTheKeyword();
                    return true;
                } else {
                    return false;
                }
            }
        });

        llArticleContainer = (LinearLayout) view.findViewById(R.id.llArticleContainer);
        tvArticleHeader = (TextView) view.findViewById(R.id.tvArticleHeader);
        tvArticleBody = (TextView) view.findViewById(R.id.tvArticleBody);
        llArticlesLinkBox = (LinearLayout) view.findViewById(R.id.llArticlesLinkBox);

        llTsnrContainer = (LinearLayout) view.findViewById(R.id.llTsnrContainer);
        tvTsnrHeader = (TextView) view.findViewById(R.id.tvTsnrHeader);
        tvTsnrBody = (TextView) view.findViewById(R.id.tvTsnrBody);
        llTsnrLinkBox = (LinearLayout) view.findViewById(R.id.llTsnrLinkBox);

        llNoResultContainer = (LinearLayout) view.findViewById(R.id.llNoResultContainer);
        tvNoResultLinks = (TextView) view.findViewById(R.id.tvNoResultLinks);

        // Must run after tvNoResultLinks is looked up, because it writes into that view.
        setInternetSupportURL();

        // All result boxes start hidden. The empty screen shows only the search field until a
        // response arrives.
        llArticleContainer.setVisibility(View.GONE);
        llTsnrContainer.setVisibility(View.GONE);
        llNoResultContainer.setVisibility(View.GONE);

        progressBar = (CustomProgressBar) view.findViewById(R.id.customProgressBar);
        layoutInflater = getActivity().getLayoutInflater();
        return view;
    }

    /**
     * Setting the Internet Support Url
     */
    private void setInternetSupportURL() {
        HelpConfigURLPojo pojo;

        // The config lookup happens on every view creation, so a URL in the domain config always
        // overrides the default held in INTERNET_SUPPORT.
        if (AppSingleton.getInstance().getDomainConfigPojo() != null) {
            pojo = AppSingleton.getInstance().getDomainConfigPojo().getTsnr();
            if (pojo != null && pojo.getuVerseInternetSupport() != null) {
                INTERNET_SUPPORT = pojo.getuVerseInternetSupport();
            }
        }

        String finalString = " <a href=\"" + INTERNET_SUPPORT + "\">" + "Internet Support" + "</a>";
        // The string resource is a format string whose placeholder receives the anchor markup, and
        // Html.fromHtml turns that anchor into a link span.
        String beforeHtml = String.format(getString(R.string.fragment_help_search_no_result_link), finalString);
        tvNoResultLinks.setText(Html.fromHtml(beforeHtml));
        tvNoResultLinks.setMovementMethod(ClickableMovementMethod.getInstance());
        // The movement method is a shared instance, so it is re-pointed at the current activity
        // each time this view is built.
        ClickableMovementMethod.getInstance().setActivity(getActivity());
        tvNoResultLinks.setClickable(false);
        tvNoResultLinks.setLongClickable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The initial keyword is searched on the first resume only, and is then cleared so that
        // later returns to the screen keep the user's field and results.
        if (!StringUtils.isEmpty(searchKeyword)) {
            // Setting the text also fires the TextWatcher, which shows the clear button and
            // records the keyword in AppSingleton.
            etSearchTerm.setText(searchKeyword);
            // This path calls sendSearchQuery directly, so it skips the trim and the empty check
            // in searchTheKeyword. StringUtils.isEmpty only filters out null and "".
            sendSearchQuery(searchKeyword);
            searchKeyword = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast if the host activity cannot receive the screen-change and navigation
        // callbacks this fragment sends.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ftvEditTextClear:
                // Clearing the text triggers onTextChanged with an empty string, which hides the
                // clear button and stores "" as the last search keyword.
                etSearchTerm.setText("");
                textInputLayoutSearch.setError("");
                textInputLayoutSearch.setFocusable(true);
                textInputLayoutSearch.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                break;
            case R.id.ftvEditTextSearch:
                searchTheKeyword();
                break;
            case R.id.tvLinks:
                // The tag holds the URL that parseResponse set on the link row.
                openUrlInBrowser((String) v.getTag());
                break;
        }
    }

    private void openUrlInBrowser(String url) {
        // The URL goes through the token fetch task first. The browser is opened only from
        // onN2WUrlFetchedCompleted, with the URL the task returns.
        new Native2WebTokenFetchAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    /**
     * Used to hide the keyboard
     *
     * @param view
     */
    public void hideSoftKeyboard(View view) {
        // A null view is ignored, so there is no window token to look up.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Used to search the keyword provided by the user
     */
    public void searchTheKeyword() {
        hideSoftKeyboard(etSearchTerm);
        // The text is trimmed before the length check, so "   " becomes length 0 and shows the
        // validation error instead of searching. " wifi " is sent as "wifi".
        if (etSearchTerm.getText().toString().trim().length() < 1) {
            textInputLayoutSearch.setError(getString(R.string.fragment_help_edit_text_empty_validation));
            textInputLayoutSearch.setFocusable(true);
            textInputLayoutSearch.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else {
            sendSearchQuery(etSearchTerm.getText().toString().trim());
        }
    }

    private TextWatcher textWatcherSearchField = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Uses the untrimmed text, so a field holding only spaces still shows the clear
            // button.
            if (s.toString().length() > 0) {
                ftvEditTextClear.setVisibility(View.VISIBLE);
                textInputLayoutSearch.setError("");
            } else {
                ftvEditTextClear.setVisibility(View.INVISIBLE);
            }
            // Runs on every edit, so AppSingleton always holds the field's current text, including
            // partial words and "".
            AppSingleton.getInstance().setLastSearchKeyword(s.toString());
        }
    };

    /**
     * Used to parse the response
     *
     * @param assistantBotSearchResponse
     */
    private void parseResponse(AssistantBotSearchResponse assistantBotSearchResponse) {

        // The no-result box is shown only when the response is null (including a failed request)
        // or both sections are null. If just one section is null, that box stays hidden as set in
        // onPreExecute.
        if (assistantBotSearchResponse == null
                || (assistantBotSearchResponse.getArticles() == null && assistantBotSearchResponse.getTsnr() == null)) {
            llArticleContainer.setVisibility(View.GONE);
            llTsnrContainer.setVisibility(View.GONE);
            llNoResultContainer.setVisibility(View.VISIBLE);
        } else {
            if (assistantBotSearchResponse.getArticles() != null) {
                llArticleContainer.setVisibility(View.VISIBLE);
                tvArticleHeader.setText(assistantBotSearchResponse.getArticles().getTitle());
                tvArticleBody.setText(assistantBotSearchResponse.getArticles().getDescription());
                // Old rows are removed first so that a second search does not append its links to
                // the first search's links.
                llArticlesLinkBox.removeAllViews();
                for (AssistantBotSearchLinks links : assistantBotSearchResponse.getArticles().getLinks()) {
                    // Each link row gets the fragment as its click listener. onClick recognises
                    // the row by the tvLinks id and opens the URL stored in its tag.
                    View view = layoutInflater.inflate(R.layout.fragment_help_search_links, null, false);
                    TextView textView = (TextView) view.findViewById(R.id.tvLinks);
                    textView.setText(links.getName());
                    textView.setTag(links.getUrl());
                    textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    textView.setOnClickListener(this);
                    llArticlesLinkBox.addView(view);
                }
            }

            if (assistantBotSearchResponse.getTsnr() != null) {
                llTsnrContainer.setVisibility(View.VISIBLE);
                tvTsnrHeader.setText(assistantBotSearchResponse.getTsnr().getTitle());
                tvTsnrBody.setText(assistantBotSearchResponse.getTsnr().getDescription());
                // Same row building as the article section, into the tsnr link box.
                llTsnrLinkBox.removeAllViews();
                for (AssistantBotSearchLinks links : assistantBotSearchResponse.getTsnr().getLinks()) {
                    View view = layoutInflater.inflate(R.layout.fragment_help_search_links, null, false);
                    TextView textView = (TextView) view.findViewById(R.id.tvLinks);
                    textView.setText(links.getName());
                    textView.setTag(links.getUrl());
                    textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    textView.setOnClickListener(this);
                    llTsnrLinkBox.addView(view);
                }
            }
        }
    }

    /**
     * Holds the last task started by sendSearchQuery. onPostExecute compares against it to drop
     * answers from searches that have been superseded.
     */
    private PostAssistantBotSearchKeywordAsyncTask currentSearchTask;

    private void sendSearchQuery(String keyword) {
        // Each call starts a new task on the parallel pool, so overlapping searches can finish out
        // of order. Only the most recently started task fills the result boxes.
        currentSearchTask = new PostAssistantBotSearchKeywordAsyncTask();
        currentSearchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, keyword);
    }

    private class PostAssistantBotSearchKeywordAsyncTask extends AsyncTask<String, Void, AssistantBotSearchResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the request. It hides every result box so that old
            // results are not shown next to the spinner.
            progressBar.setVisibility(View.VISIBLE);
            llArticleContainer.setVisibility(View.GONE);
            llTsnrContainer.setVisibility(View.GONE);
            llNoResultContainer.setVisibility(View.GONE);
        }

        @Override
        protected AssistantBotSearchResponse doInBackground(String... strings) {

            try {
                String keyword = "";
                // A null keyword is sent as "" instead of null.
                if (strings[0] != null) {
                    keyword = strings[0];
                }
                return AppSingleton.getInstance().getNetworkService().postSearchKeywordToAssistantBot(keyword);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(AssistantBotSearchResponse assistantBotSearchResponse) {
            // The result is used only if the fragment is still added and visible and this task is
            // the latest one. Otherwise the response is dropped.
            if (HelpSearchFragment.this.isAdded() && HelpSearchFragment.this.isVisible()
                    && this == currentSearchTask) {
                parseResponse(assistantBotSearchResponse);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onN2WUrlFetchedCompleted(String url) {
        // Receives the URL from the token fetch task started in openUrlInBrowser, and hands it to
        // whichever app handles ACTION_VIEW for it.
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(intent);
    }
}
