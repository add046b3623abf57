/*
 * First step of the TV self-install flow, showing a ViewPager2 of pages from TVSelfInstallAdapter
 * with a TabLayout indicator that a TabLayoutMediator keeps in sync. A page-change callback hides
 * the tabs and locks swiping on the last page, and restores both on any other page.
 * handleBackButton walks back one page at a time and, on the first page, sets canExit and passes
 * Back to the activity.
 */
package com.att.shm.fragments.tvselfinstall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.adapters.TVSelfInstallAdapter;
import com.att.shm.application.App;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class TVSelfInstallStep0Fragment extends BaseFragment {
    private OnFragmentInteractionListener mListener;
    private ViewPager2 vpTVInstall;
    private TabLayout tabLayout;
    /**
     * Set to true only when handleBackButton runs on page 0, and set before the activity's
     * onBackPressed is called.
     */
    public boolean canExit = false;
    private TVSelfInstallAdapter mFragmentAdapter;
    private TabLayoutMediator mTabLayoutMediator;

    /**
     * Registered in refreshUI and removed in onDetach.
     */
    private ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            // getItemCount() - 1 is the index of the last page; with 4 pages, position 3 hides the
            // tabs and stops swiping. setUserInputEnabled blocks only user gestures, so
            // handleBackButton can still move back with setCurrentItem.
            if (position == mFragmentAdapter.getItemCount() - 1) {
                tabLayout.setVisibility(View.GONE);
                vpTVInstall.setUserInputEnabled(false);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                vpTVInstall.setUserInputEnabled(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };


    public static TVSelfInstallStep0Fragment newInstance() {
        TVSelfInstallStep0Fragment fragment = new TVSelfInstallStep0Fragment();
        Bundle args = new Bundle();
        // The bundle is empty because the step takes no input.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_self_install_step0, container, false);

        vpTVInstall = (ViewPager2) view.findViewById(R.id.vpRGInstall);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUI();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        vpTVInstall.unregisterOnPageChangeCallback(onPageChangeCallback);
    }

    @Override
    public void onBackStackResume() {
    }

    public void handleBackButton() {
        // On page 0, Back goes to the activity; on any later page it steps back one page, for
        // example from page 2 to page 1.
        int value = vpTVInstall.getCurrentItem();
        if (value == 0) {
            canExit = true;
            App.activity.onBackPressed();
        } else {
            canExit = false;
            vpTVInstall.setCurrentItem(vpTVInstall.getCurrentItem() - 1);
        }
    }

    private void refreshUI() {
        // An adapter is built once per view. mFragmentAdapter is assigned before the callback
        // is registered, so onPageSelected never sees it null.
        if (vpTVInstall.getAdapter() != null) {
            return;
        }
        mFragmentAdapter = new TVSelfInstallAdapter(this);
        vpTVInstall.setAdapter(mFragmentAdapter);
        // Removing before adding leaves only one registration even if this runs again on the same
        // pager.
        vpTVInstall.unregisterOnPageChangeCallback(onPageChangeCallback);
        vpTVInstall.registerOnPageChangeCallback(onPageChangeCallback);
        // A mediator from an earlier view is detached so it stops driving the old tabs before a
        // new one binds this pager and tab layout. With autoRefresh set to true, the tabs are
        // rebuilt when the adapter's data changes.
        if (mTabLayoutMediator != null)
            mTabLayoutMediator.detach();
        mTabLayoutMediator = new TabLayoutMediator(tabLayout, vpTVInstall, true, new TabLayoutMediator.TabConfigurationStrategy() {
            // Tabs are given no text or icon.
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {

            }
        });
        mTabLayoutMediator.attach();
    }
}
