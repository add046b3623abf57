/*
 * Shows four tips for a weak room signal in a ViewPager, kept in step with four radio buttons. The
 * layout is inflated in onCreateView, and the pager, adapter and listeners are wired in
 * onActivityCreated. Swiping checks a button, and checking a button moves the pager. Each page is
 * a child ExtenderPlacementTipFragment built from a header string and a weak-signal tip string.
 * The structure matches RoomSignalFairFragment, but this class has its own layout and tip texts.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.att.shm.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.shm.R;

public class RoomSignalWeakFragment extends BaseFragment implements IExtenderStep, ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener {

    public static final String TAG = RoomSignalWeakFragment.class.getCanonicalName();

    private View rootView;

    private ViewPager viewPagerExtenderPlacementTips;
    private RadioGroup radioGroupExtenderPlacementTips;

    /**
     * The framework requires an empty constructor so it can rebuild the fragment, with its
     * arguments restored, after a configuration change.
     */
    public RoomSignalWeakFragment() {
    }

    public static RoomSignalWeakFragment newInstance(Bundle bundle) {
        RoomSignalWeakFragment fragment = new RoomSignalWeakFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getName() {
        // Uses the same title resource as the fair and strong result pages.
        return App.getAppContext().getString(R.string.fragment_wifi_checker_result_header);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_room_signal_weak, container, false);
        return rootView;
    }

    /**
     * Wiring happens after onCreateView, because it looks up views inside rootView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    private void initialize() {
        viewPagerExtenderPlacementTips = (ViewPager) rootView.findViewById(R.id.viewPager);
        // The pager gets the child fragment manager, so the tip fragments are nested in this
        // fragment's lifecycle.
        viewPagerExtenderPlacementTips.setAdapter(new ExtenderPlacementTipsAdapter(getChildFragmentManager()));
        // Page changes now reach onPageSelected, which checks the matching radio button.
        viewPagerExtenderPlacementTips.addOnPageChangeListener(this);

        radioGroupExtenderPlacementTips = (RadioGroup) rootView.findViewById(R.id.rgExtenderPlacementTips);
        // Button checks now reach onCheckedChanged, which moves the pager.
        radioGroupExtenderPlacementTips.setOnCheckedChangeListener(this);
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                radioGroupExtenderPlacementTips.check(R.id.rbExtenderPlacementTip1);
                break;
            case 1:
                radioGroupExtenderPlacementTips.check(R.id.rbExtenderPlacementTip2);
                break;
            case 2:
                radioGroupExtenderPlacementTips.check(R.id.rbExtenderPlacementTip3);
                break;
            case 3:
                radioGroupExtenderPlacementTips.check(R.id.rbExtenderPlacementTip4);
                break;
            default:
                radioGroupExtenderPlacementTips.check(R.id.rbExtenderPlacementTip1);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rbExtenderPlacementTip1:
                viewPagerExtenderPlacementTips.setCurrentItem(0);
                break;
            case R.id.rbExtenderPlacementTip2:
                viewPagerExtenderPlacementTips.setCurrentItem(1);
                break;
            case R.id.rbExtenderPlacementTip3:
                viewPagerExtenderPlacementTips.setCurrentItem(2);
                break;
            case R.id.rbExtenderPlacementTip4:
                viewPagerExtenderPlacementTips.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    /**
     * A static nested adapter with no link to the outer fragment; all text comes from the
     * application context.
     */
    public static class ExtenderPlacementTipsAdapter extends FragmentPagerAdapter {

        public ExtenderPlacementTipsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    // Tip pages receive their header and text under these two fixed keys through
                    // ExtenderPlacementTipFragment.newInstance.
                    bundle.putString("ExtenderPlacementTipNumberKey", App.getAppContext().getString(R.string.extender_frag_tip1_header));
                    bundle.putString("ExtenderPlacementTipKey", App.getAppContext().getString(R.string.wifi_test_results_with_weak_wifi_tip1));
                    break;
                case 1:
                    bundle.putString("ExtenderPlacementTipNumberKey", App.getAppContext().getString(R.string.extender_frag_tip2_header));
                    bundle.putString("ExtenderPlacementTipKey", App.getAppContext().getString(R.string.wifi_test_results_with_weak_wifi_tip2));
                    break;
                case 2:
                    bundle.putString("ExtenderPlacementTipNumberKey", App.getAppContext().getString(R.string.extender_frag_tip3_header));
                    bundle.putString("ExtenderPlacementTipKey", App.getAppContext().getString(R.string.wifi_test_results_with_weak_wifi_tip3));
                    break;
                case 3:
                    bundle.putString("ExtenderPlacementTipNumberKey", App.getAppContext().getString(R.string.extender_frag_tip4_header));
                    bundle.putString("ExtenderPlacementTipKey", App.getAppContext().getString(R.string.wifi_test_results_with_weak_wifi_tip4));
                    break;
                default:
                    // Reached only for positions other than 0–3, which getCount of 4 never
                    // produces.
                    bundle.putString("ExtenderPlacementTipNumberKey", App.getAppContext().getString(R.string.extender_frag_tip1_header));
                    bundle.putString("ExtenderPlacementTipKey", App.getAppContext().getString(R.string.extender_frag_extender_connected_with_weak_wifi_tip1));
                    break;
            }
            return ExtenderPlacementTipFragment.newInstance(bundle);
        }

        @Override
        public int getCount() {
            return 4;
        }
    }
}
