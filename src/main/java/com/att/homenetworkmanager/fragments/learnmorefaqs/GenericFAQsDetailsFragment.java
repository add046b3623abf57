/*
 * Shows one category of FAQ entries in a single-column list and lets the user jump from that list
 * to the matching tool screen. newInstance stores a type key and a title in the arguments, and
 * onCreate reads them back. onCreateView builds an empty list, and onActivityCreated fills it with
 * the matching sublist of the FAQ collection held in AppSingleton. The adapter receives this
 * fragment as its INavigateCallback. Each navigate method stacks a tool fragment over this one,
 * hides this view from accessibility and updates the header through mListener. onBackStackResume
 * makes the view accessible again and restores the header.
 */
package com.att.homenetworkmanager.fragments.learnmorefaqs;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.activities.MainActivity;
import com.att.homenetworkmanager.adapters.DevicesListContainerItemDecoration;
import com.att.homenetworkmanager.adapters.FaqListAdapter;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.fragments.healthcheck.NetworkMapFragment;
import com.att.homenetworkmanager.fragments.speedtest.rgspeedtest.RGSpeedTestLandingFragment;
import com.att.homenetworkmanager.fragments.wifiusage.WiFiUsageLandingFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.INavigateCallback;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.FaqCollection;
import com.att.shm.R;

import org.apache.commons.lang.StringUtils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link GenericFAQsDetailsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GenericFAQsDetailsFragment extends BaseFragment implements INavigateCallback {
    private View rootView;

    private RecyclerView recyclerView;

    /**
     * Argument keys: ARG_PARAM1 carries the FAQ type key and ARG_PARAM2 carries the header title.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Only "faqstypespeedtest", "faqstypewifiusage" and "faqstypewifihealthcheck" select a
     * sublist; any other value, or null, leaves the list with no adapter.
     */
    private String mFaqType;
    /**
     * Sent as the header path in onBackStackResume; a null or empty title skips that header
     * update.
     */
    private String mTitle;

    /**
     * Set in onAttach and cleared in onDetach; the navigate methods call it without a null check,
     * so they must only run while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    private FaqCollection faqs;
    private FaqListAdapter mAdapter;

    public GenericFAQsDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * The values go into the arguments Bundle rather than fields, so they are still there when the
     * framework recreates the fragment. For example, newInstance("faqstypespeedtest", title) later
     * makes onActivityCreated pick faqs.getSpeedTest().
     */
    public static GenericFAQsDetailsFragment newInstance(String faqType, String title) {
        GenericFAQsDetailsFragment fragment = new GenericFAQsDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, faqType);
        args.putString(ARG_PARAM2, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the constructor is used directly; both fields then stay
        // null and the list stays empty.
        if (getArguments() != null) {
            mFaqType = getArguments().getString(ARG_PARAM1);
            mTitle = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_generic_faqs, container, false);
        recyclerView = rootView.findViewById(R.id.rvFaqList);

        // A grid with a span count of 1 lays items out as a single vertical column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        int pixel = Utility.getInstance().getPixelFromDp(getContext(), 0);
        recyclerView.addItemDecoration(new DevicesListContainerItemDecoration(1, 5, pixel, false));
        recyclerView.setHasFixedSize(true);
        // Keeps the RecyclerView from joining nested scrolling with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Returning true consumes every touch that reaches the root. Fragments here are added on
        // top of each other in the same container, so without this, taps would fall through to the
        // screen underneath.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so recyclerView already exists. The collection is read
        // once from whatever LearnMoreAndFAQsFragment's background task last stored; if none has
        // been stored yet, faqs is null and no adapter is set.
        faqs = AppSingleton.getInstance().getFaqs();

        if(mFaqType != null && faqs != null) {
            // Each case differs only in the sublist it passes; for example,
            // "faqstypewifihealthcheck" is shown from faqs.getNetworkMap().
            switch (mFaqType) {
                case "faqstypespeedtest":
                    mAdapter = new FaqListAdapter(getContext(), this, faqs.getSpeedTest(), mFaqType);
                    recyclerView.setAdapter(mAdapter);
                    break;
                case "faqstypewifiusage":
                    mAdapter = new FaqListAdapter(getContext(), this, faqs.getWifiUsage(), mFaqType);
                    recyclerView.setAdapter(mAdapter);
                    break;
                case "faqstypewifihealthcheck":
                    mAdapter = new FaqListAdapter(getContext(), this, faqs.getNetworkMap(), mFaqType);
                    recyclerView.setAdapter(mAdapter);
                    break;
            }

        }
    }

    @Override
    public boolean onBackStackResume() {
        if(mListener != null) {
            if(!StringUtils.isEmpty(mTitle)) {
                mListener.onFragmentInteraction(new Uri.Builder().path(mTitle).build(),
                        OnFragmentInteractionListener.TopLeftIcon.showCross, false);
            }
        }
        ((MainActivity)getActivity()).selectMoreOnBottomNavigation();
        if (getView() != null){
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; otherwise attaching fails immediately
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

    @Override
    public void navigateToSpeedTest() {
        Fragment fragment = RGSpeedTestLandingFragment.newInstance();
        if (fragment != null) {
            // Hides this view and its children from accessibility while it is covered. getView()
            // must be non-null, so this is only valid while the view exists.
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.containerLeftFrameLayout, fragment,
                    "FRAGMENT_TAG_SPEED_TEST_RG_LANDING");
            ft.addToBackStack("FRAGMENT_TAG_SPEED_TEST_RG_LANDING");
            ft.commit();
            ((MainActivity) getActivity()).selectToolsOnBottomNavigation();
        }
        // This header update runs even if the null check above skipped the transaction.
        mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_RG_LANDING").build(),
                OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_LEARN_MORE_ST_GO_TO_SPEED_TEST, "", "", "");
    }

    @Override
    public void navigateToWifiHealthCheck() {
        // Same sequence as navigateToSpeedTest, using the "EXTENDER_FRAG_NETWORK_MAP" tag and its
        // own audit tag.
        Fragment networkMapFragment = NetworkMapFragment.newInstance(null);
        if (networkMapFragment != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft =  fm.beginTransaction();
            ft.add(R.id.containerLeftFrameLayout, networkMapFragment, "EXTENDER_FRAG_NETWORK_MAP");
            ft.addToBackStack("EXTENDER_FRAG_NETWORK_MAP");
            ft.commit();
            ((MainActivity) getActivity()).selectToolsOnBottomNavigation();
        }
        mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_FRAG_NETWORK_MAP").build(),
                OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_LEARN_MORE_WH_GO_TO_WIFI_HEALTH, "", "", "");
    }

    @Override
    public void navigateToWifiUsage() {
        // Same sequence as the other navigate methods with the "WIFI_USAGE" tag, but it sends no
        // audit tag.
        Fragment wifiUsageLandingFragment = WiFiUsageLandingFragment.newInstance();
        if (wifiUsageLandingFragment != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.containerLeftFrameLayout, wifiUsageLandingFragment,
                    "WIFI_USAGE");
            ft.addToBackStack("WIFI_USAGE");
            ft.commit();
            ((MainActivity) getActivity()).selectToolsOnBottomNavigation();
        }
        mListener.onFragmentInteraction(new Uri.Builder().path("WIFI_USAGE").build(),
                OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
    }
}
