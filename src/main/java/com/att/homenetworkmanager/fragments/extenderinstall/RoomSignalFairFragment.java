/*
 * Shows four placement tips in a ViewPager, kept in step with a row of four radio buttons in the
 * same layout. onCreateView only inflates the layout, and onActivityCreated then finds the pager
 * and radio group in it. Each page is a child ExtenderPlacementTipFragment, which the nested
 * adapter builds from a tip header and a tip text string. Swiping a page checks the matching
 * button, and checking a button moves the pager, so the two listeners feed each other. Apart from
 * its layout and the tip text resources, this class matches RoomSignalWeakFragment line for line.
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

public class RoomSignalFairFragment extends BaseFragment implements IExtenderStep, ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    public static final String TAG = RoomSignalFairFragment.class.getCanonicalName();
    private View rootView;

    private ViewPager viewPagerExtenderPlacementTips;
    private RadioGroup radioGroupExtenderPlacementTips;

    /**
     * The framework needs this empty public constructor to recreate the fragment, for example
     * after a configuration change.
     */
    public RoomSignalFairFragment() {
    }

    /**
     * Storing the bundle with setArguments keeps it across recreation, which constructor fields
     * would not survive.
     */
    public static RoomSignalFairFragment newInstance(Bundle bundle) {
        RoomSignalFairFragment fragment = new RoomSignalFairFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getName() {
        // Returns the same header string that RoomSignalStrongFragment and RoomSignalWeakFragment
        // use.
        return App.getAppContext().getString(R.string.fragment_wifi_checker_result_header);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_room_signal_fair, container, false);
        return rootView;
    }

    /**
     * View wiring waits until here and depends on rootView, which onCreateView set earlier in the
     * lifecycle.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    private void initialize() {
        viewPagerExtenderPlacementTips = (ViewPager) rootView.findViewById(R.id.viewPager);
        // The child fragment manager makes the tip pages belong to this fragment, so they are
        // saved and removed along with it and not with the activity.
        viewPagerExtenderPlacementTips.setAdapter(new ExtenderPlacementTipsAdapter(getChildFragmentManager()));
        // From this point a page change calls onPageSelected below, which updates the radio group.
        viewPagerExtenderPlacementTips.addOnPageChangeListener(this);

        radioGroupExtenderPlacementTips = (RadioGroup) rootView.findViewById(R.id.rgExtenderPlacementTips);
        // Checking a button calls onCheckedChanged, which moves the pager.
        radioGroupExtenderPlacementTips.setOnCheckedChangeListener(this);
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Maps page positions 0–3 to Tip1–Tip4; for example, swiping to position 2 checks
     * rbExtenderPlacementTip3. Any other position falls back to Tip1, though the adapter's count
     * of 4 only produces 0–3.
     */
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
     * The adapter is static, so it holds no reference to the enclosing fragment and reads every
     * string through the application context.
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
                    // These two key strings go unchanged into
                    // ExtenderPlacementTipFragment.newInstance, so renaming them changes what the
                    // tip page receives.
                    bundle.putString("ExtenderPlacementTipNumberKey", App.getAppContext().getString(R.string.extender_frag_tip1_header));
                    bundle.putString("ExtenderPlacementTipKey", App.getAppContext().getString(R.string.extender_frag_extender_connected_with_fair_wifi_tip1));
                    break;
                case 1:
                    bundle.putString("ExtenderPlacementTipNumberKey", App.getAppContext().getString(R.string.extender_frag_tip2_header));
                    bundle.putString("ExtenderPlacementTipKey", App.getAppContext().getString(R.string.extender_frag_extender_connected_with_fair_wifi_tip2));
                    break;
                case 2:
                    bundle.putString("ExtenderPlacementTipNumberKey", App.getAppContext().getString(R.string.extender_frag_tip3_header));
                    bundle.putString("ExtenderPlacementTipKey", App.getAppContext().getString(R.string.extender_frag_extender_connected_with_fair_wifi_tip3));
                    break;
                case 3:
                    bundle.putString("ExtenderPlacementTipNumberKey", App.getAppContext().getString(R.string.extender_frag_tip4_header));
                    bundle.putString("ExtenderPlacementTipKey", App.getAppContext().getString(R.string.extender_frag_extender_connected_with_fair_wifi_tip4));
                    break;
                // Positions outside 0–3 get the first tip's header and text.
                default:
                    bundle.putString("ExtenderPlacementTipNumberKey", App.getAppContext().getString(R.string.extender_frag_tip1_header));
                    bundle.putString("ExtenderPlacementTipKey", App.getAppContext().getString(R.string.extender_frag_extender_connected_with_fair_wifi_tip1));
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
