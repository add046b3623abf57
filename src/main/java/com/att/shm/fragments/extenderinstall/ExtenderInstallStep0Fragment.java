/*
 * Hosts the extender-install steps in a ViewPager2 with a TabLayout strip above it. Each resume
 * rebuilds the page adapter from the base fragment's flow flags and installed-extender count,
 * re-registers the page callback, opens either the first or second page, and reattaches the tab
 * mediator. The page callback hides the tabs and blocks swiping on the last page. handleBackButton
 * moves the pager back one page or hands the back press to the activity, and it reads the pager
 * found in onCreateView, so it needs the view to exist.
 */
package com.att.shm.fragments.extenderinstall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.adapters.ExtenderInstallAdapter;
import com.att.shm.application.App;
import com.att.shm.helpers.BarSettings;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Use the {@link ExtenderInstallStep0Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ExtenderInstallStep0Fragment extends ExtenderInstallBaseFragment {

    /**
     * Page indices that refreshUI chooses between when it picks the starting page.
     */
    private static final int EXTENDER_INSTALL_STEP1_PAGE_INDEX = 0;
    private static final int EXTENDER_INSTALL_STEP2_PAGE_INDEX = 1;
    /**
     * Set to true only when handleBackButton passes the back press to the activity from the first
     * page, and set to false when it pages back instead.
     */
    public boolean canExit = false;
    public boolean canGoBack = true;
    private TabLayout tabLayout;
    private ViewPager2 vpExtenderInstall;
    private OnFragmentInteractionListener mListener;
    private ExtenderInstallAdapter mFragmentAdapter;
    private TabLayoutMediator mTabLayoutMediator;
    /**
     * Created once per fragment instance, so refreshUI and onDetach can unregister the same object
     * they registered.
     */
    private ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            // the last page hides the tabs and disables swiping
            if (position == mFragmentAdapter.getItemCount() - 1) {
                tabLayout.setVisibility(View.GONE);
                vpExtenderInstall.setUserInputEnabled(false);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                vpExtenderInstall.setUserInputEnabled(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };

    public static ExtenderInstallStep0Fragment newInstance() {
        ExtenderInstallStep0Fragment fragment = new ExtenderInstallStep0Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the pager and tab strip are looked up here. The adapter and mediator are built in
        // refreshUI on every resume.
        View view = inflater.inflate(R.layout.fragment_rg_self_install_step0, container, false);

        vpExtenderInstall = view.findViewById(R.id.vpRGInstall);
        tabLayout = view.findViewById(R.id.tabLayout);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter is rebuilt on each resume, so the pages match the flow flags as they stand
        // when the user returns.
        refreshUI();
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        // Hides the back and help items in the host's bar for this step.
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_EXTENDER_INSTALL_STEP_0")
                .build();
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, because onBackStackResume calls it
        // without a null check.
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
        // The pager is null if no view was ever created, which the null check covers.
        if (vpExtenderInstall != null)
            vpExtenderInstall.unregisterOnPageChangeCallback(onPageChangeCallback);
    }

    public void handleBackButton() {
        // In these flows the early pages swallow the back press. A WPS flow on page 2 returns at
        // once because 2 < 3. An Ethernet flow blocks only page 0, and the placement flow blocks
        // pages 0 and 1.
        if ((isThisWPSFlow() && vpExtenderInstall.getCurrentItem() < 3)
                || (isThisEthernetFlow() && vpExtenderInstall.getCurrentItem() < 1)
                || (isExtenderPlacementFlow() && vpExtenderInstall.getCurrentItem() < 2)) {
            return;
        } else {
            if (vpExtenderInstall.getCurrentItem() != 0) {
                canExit = false;

                // Any other page after the first steps back one page and stays inside the pager.
                vpExtenderInstall.setCurrentItem(vpExtenderInstall.getCurrentItem() - 1);
            } else {
                // On the first page the press leaves the flow only when no extenders are
                // installed. With one or more installed, nothing happens and canExit keeps its
                // value.
                if (getInstalledExtendersCount() < 1) {
                    canExit = true;
                    App.activity.onBackPressed();
                }
            }
        }
    }

    private void refreshUI() {
        // The adapter gets every flow flag and the installed count, and its item count also
        // decides which page the callback treats as last.
        mFragmentAdapter =
                new ExtenderInstallAdapter(
                        this,
                        isThisAutoConnectFlow(),
                        isThisWPSFlow(),
                        isThisEthernetFlow(),
                        isExtenderPlacementFlow(),
                        doOldExtendersExist(),
                        getInstalledExtendersCount());

        vpExtenderInstall.setAdapter(mFragmentAdapter);

        // Removing the callback before adding it keeps repeated resumes from stacking several
        // copies of the same callback.
        vpExtenderInstall.unregisterOnPageChangeCallback(onPageChangeCallback);
        vpExtenderInstall.registerOnPageChangeCallback(onPageChangeCallback);

        // Step 2 sets this flag before it leaves for the coverage card and clears it when shown,
        // so returning from that card reopens page index 1.
        if (shouldReturnToStep2()) {
            vpExtenderInstall.setCurrentItem(EXTENDER_INSTALL_STEP2_PAGE_INDEX);
        } else {
            vpExtenderInstall.setCurrentItem(EXTENDER_INSTALL_STEP1_PAGE_INDEX);
        }

        // The previous mediator is detached because the pager has just been given a new adapter.
        if (mTabLayoutMediator != null)
            mTabLayoutMediator.detach();
        // The third argument turns on automatic tab refresh when the adapter's data changes. The
        // strategy leaves each tab with no text or icon.
        mTabLayoutMediator = new TabLayoutMediator(tabLayout, vpExtenderInstall,
                true,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                    }
                }
        );
        mTabLayoutMediator.attach();
    }

}
