/*
 * Landing screen with up to three "about" rows: speed test, network map and Wi-Fi usage. On each
 * resume, a row is shown only if the tools list from AppSingleton's getRgInfoResult contains its
 * key. The same check also starts a background download of the FAQ collection into AppSingleton.
 * Tapping a row builds a localized title, creates a GenericFAQsDetailsFragment with the matching
 * type key and stacks it through changeFragment. The detail screen later reads the collection that
 * TaskToGetFaqs stored.
 */
package com.att.homenetworkmanager.fragments.learnmorefaqs;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.FaqCollection;
import com.att.shm.R;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LearnMoreAndFAQsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LearnMoreAndFAQsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach and cleared in onDetach; onBackStackResume and changeFragment call it
     * without a null check.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * The three rows are toggled in onResume and dispatched by id in onClick.
     */
    private RelativeLayout rlAboutSpeedTest;
    private RelativeLayout rlAboutNetworkMap;
    private RelativeLayout rlAboutWifiUsage;

    public LearnMoreAndFAQsFragment() {
        // Required empty public constructor
    }

    public static LearnMoreAndFAQsFragment newInstance() {
        LearnMoreAndFAQsFragment fragment = new LearnMoreAndFAQsFragment();
        return fragment;
    }

    @Override
    public boolean onBackStackResume() {
        if (getView() != null){
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        mListener.onFragmentInteraction(new Uri.Builder().path("FAQS").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_learn_more_faqs, container, false);
        // The rows must exist in fragment_learn_more_faqs; a missing id would make
        // setOnClickListener throw.
        rlAboutSpeedTest = view.findViewById(R.id.rlAboutSpeedTest);
        rlAboutSpeedTest.setOnClickListener(this);

        rlAboutNetworkMap = view.findViewById(R.id.rlAboutNetworkMap);
        rlAboutNetworkMap.setOnClickListener(this);

        rlAboutWifiUsage = view.findViewById(R.id.rlAboutWifiUsage);
        rlAboutWifiUsage.setOnClickListener(this);


        // Consumes touches that reach the root so they do not fall through to the fragment
        // underneath in the shared container.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks are needed because getTools() is dereferenced below. If either is null, all
        // three rows are hidden and no FAQ fetch starts.
        if ((AppSingleton.getInstance().getRgInfoResult() != null) && (AppSingleton.getInstance().getRgInfoResult().getTools() != null))
        {
            // getDomainConfigPojo() is dereferenced without a check, so it must be set whenever
            // the tools list is present.
            String faqUrl = AppSingleton.getInstance().getDomainConfigPojo().getFaqUrl();
            // THREAD_POOL_EXECUTOR runs the fetch in parallel instead of queueing it behind other
            // AsyncTasks. Because this is inside onResume, every return to this screen fetches
            // again.
            new TaskToGetFaqs().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, faqUrl);
            ArrayList<String> arrayList = AppSingleton.getInstance().getRgInfoResult().getTools();
            // Each row uses an exact, case-sensitive contains check. For example, tools
            // ["speedTest", "wifiUsage"] shows the speed test and Wi-Fi usage rows and hides the
            // network map row.
            if(arrayList.contains("speedTest")) {
                rlAboutSpeedTest.setVisibility(View.VISIBLE);
            }
            else {
                rlAboutSpeedTest.setVisibility(View.GONE);
            }

            if(arrayList.contains("networkMap")) {
                rlAboutNetworkMap.setVisibility(View.VISIBLE);
            }
            else {
                rlAboutNetworkMap.setVisibility(View.GONE);
            }

            if(arrayList.contains("wifiUsage")) {
                rlAboutWifiUsage.setVisibility(View.VISIBLE);
            }
            else {
                rlAboutWifiUsage.setVisibility(View.GONE);
            }
        } else {
            rlAboutSpeedTest.setVisibility(View.GONE);
            rlAboutNetworkMap.setVisibility(View.GONE);
            rlAboutWifiUsage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
     * Hides this view from accessibility, sets the cross-icon header to tag, then adds the
     * fragment on top. Tag doubles as the fragment tag and the back-stack name; callers pass the
     * localized title, so the header and the detail screen's own mTitle match.
     */
    private void changeFragment(Fragment fragment, String tag){
        getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        mListener.onFragmentInteraction(new Uri.Builder().path(tag).build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft =  fm.beginTransaction();
        ft.add(R.id.containerLeftFrameLayout, fragment, tag);
        ft.addToBackStack(tag);
        ft.commit();
    }


    @Override
    public void onClick(View v) {
        // Each case builds a title of the form "about" text + space + feature name, passes it both
        // as the detail title and as the tag, and sends a type key matching a case in
        // GenericFAQsDetailsFragment.
        switch (v.getId())
        {
            case R.id.rlAboutNetworkMap:
                //Open the Wi-Fi health check FAQs
                String title = getString(R.string.fragment_Learn_more_faqs_about) + " " +  getString(R.string.fragment_network_map_name);
                GenericFAQsDetailsFragment fragmentNt = GenericFAQsDetailsFragment.newInstance("faqstypewifihealthcheck", title);
                if(fragmentNt != null) {
                    changeFragment(fragmentNt, title);
                }
                // This audit tag is sent whether or not the fragment was shown.
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_LEARN_MORE_ABOUT_WIFI_HEALTH, "", "", "");
                break;
            case R.id.rlAboutSpeedTest:
                //Open the speed test FAQs
                String titleTst = getString(R.string.fragment_Learn_more_faqs_about) + " " + getString(R.string.nav_speed_test);
                GenericFAQsDetailsFragment fragment = GenericFAQsDetailsFragment.newInstance("faqstypespeedtest", titleTst);
                if(fragment != null) {
                    changeFragment(fragment, titleTst);
                }
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_LEARN_MORE_ABOUT_SPEED_TEST, "", "", "");
                break;

            // This case sends no audit tag, unlike the other two.
            case R.id.rlAboutWifiUsage: {
                //Open the Wi-Fi usage FAQs
                String titleWf = getString(R.string.fragment_Learn_more_faqs_about) + " " + getString(R.string.nav_tools_wifi_usage);
                GenericFAQsDetailsFragment fragmentWf = GenericFAQsDetailsFragment.newInstance("faqstypewifiusage", titleWf);
                if (fragmentWf != null) {
                    changeFragment(fragmentWf, titleWf);
                }
                break;
            }
        }
    }


    /**
     * Fetches the FAQ collection off the main thread and stores it in AppSingleton for the detail
     * screens.
     */
    private class TaskToGetFaqs extends AsyncTask<String, Void, FaqCollection> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected FaqCollection doInBackground(String... params) {

            // Expects exactly one parameter, the FAQ URL.
            String url = params[0];
            FaqCollection faqCollection = null;

            // Any exception is printed and turned into a null result rather than propagated.
            try {
                faqCollection = AppSingleton.getInstance().getNetworkService().getFaqsCollections(url);
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            return faqCollection;
        }

        @Override
        protected void onPostExecute(FaqCollection faqs) {
            Log.d(TAG, "Inside onPostExecute");

            // onPostExecute runs on the main thread. A null result leaves any previously stored
            // collection in place, so a failed refresh keeps the old FAQs.
            if(faqs != null){
                AppSingleton.getInstance().setFaqs(faqs);
            }
        }
    }
}
