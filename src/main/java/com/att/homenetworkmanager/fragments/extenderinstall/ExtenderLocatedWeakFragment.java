/*
 * Shows a four-page carousel of placement tips, with a radio group that serves as both page
 * indicator and page selector. initialize connects the ViewPager and the RadioGroup both ways. It
 * runs from onActivityCreated, after onCreateView has stored rootView. Selecting a page checks the
 * matching radio button, and checking a button moves the pager to the matching page. The nested
 * adapter builds each page as an ExtenderPlacementTipFragment from a header string and a tip
 * string, both resolved from resources.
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
import android.widget.TextView;

import com.att.shm.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.shm.R;

public class ExtenderLocatedWeakFragment extends BaseFragment implements IExtenderStep,
        ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Fully qualified class name, declared public for use as a tag.
     */
    public final static String TAG = ExtenderLocatedWeakFragment.class.getName();


    protected RadioGroup radioGroupExtenderPlacementTips;
    protected ViewPager viewPagerExtenderPlacementTips;
    protected TextView tvExtenderPlacementTipsInfo;

    /**
     * Kept so that initialize can look up child views after onCreateView has returned.
     */
    protected View rootView;

    public static ExtenderLocatedWeakFragment newInstance(Bundle args) {
        ExtenderLocatedWeakFragment fragment = new ExtenderLocatedWeakFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getName() {
        return App.getAppContext().getString(R.string.extender_frag_extender_located_weak_title);
    }

    /**
     * Reacts to Create of a View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_extender_located_weak, container, false);

        return rootView;
    }

    /**
     * ReactsToActivity being Created
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Wiring is done here rather than in onCreateView; it relies on rootView, which the
        // lifecycle has already set because onCreateView runs before onActivityCreated.
        initialize();
    }

    private void initialize() {

        viewPagerExtenderPlacementTips = (ViewPager)
                rootView.findViewById(R.id.viewPager);

        // The child fragment manager is used because the tip pages are nested fragments whose
        // lifecycle should follow this fragment.
        ExtenderPlacementTipsAdapter extenderPlacementTipsAdapter = new ExtenderPlacementTipsAdapter(getChildFragmentManager());
        viewPagerExtenderPlacementTips.setAdapter(extenderPlacementTipsAdapter);
        // Listening to page changes keeps the radio group in step when the user swipes.
        viewPagerExtenderPlacementTips.addOnPageChangeListener(this);
        radioGroupExtenderPlacementTips = rootView.findViewById(R.id.rgExtenderPlacementTips);
        // Listening to the radio group lets a tap on a button move the pager.
        radioGroupExtenderPlacementTips.setOnCheckedChangeListener(this);
        tvExtenderPlacementTipsInfo = rootView.findViewById(R.id.tvExtenderPlacementTipsInfo);
    }


    /**
     * Unused; only the settled page selection matters for the radio group.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 to 3 map to tip buttons 1 to 4, and any other index checks button 1. Checking a
        // button fires onCheckedChanged, which sets the same page again; ViewPager ignores a
        // request for the page it is already on, and RadioGroup.check ignores the button that is
        // already checked, so the two listeners do not loop.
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
        // Button ids map back to pages 0 to 3; for example, tip 3 moves the pager to page 2. An
        // unknown id, including -1 when the selection is cleared, leaves the page unchanged.
        switch (checkedId) {
            case R.id.rbExtenderPlacementTip1: {
                viewPagerExtenderPlacementTips.setCurrentItem(0);
                break;
            }
            case R.id.rbExtenderPlacementTip2: {
                viewPagerExtenderPlacementTips.setCurrentItem(1);
                break;
            }
            case R.id.rbExtenderPlacementTip3: {
                viewPagerExtenderPlacementTips.setCurrentItem(2);
                break;
            }
            case R.id.rbExtenderPlacementTip4: {
                viewPagerExtenderPlacementTips.setCurrentItem(3);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Static nested adapter, so it keeps no reference to the outer fragment and fetches its
     * strings through the application context instead.
     */
    public static class ExtenderPlacementTipsAdapter extends FragmentPagerAdapter {

        public ExtenderPlacementTipsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Fixed at four, to match the four radio buttons and the four cases in onPageSelected
            // and onCheckedChanged.
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager does not already hold
            // the page, so each call builds a fresh bundle and fragment.
            Bundle bundle = new Bundle();
            Fragment fragment = null;
            switch (position) {
                case 0: {
                    // Both values are stored as already resolved strings, not resource ids, which
                    // is what ExtenderPlacementTipFragment expects to read.
                    bundle.putString(ExtenderPlacementTipFragment.EXTENDER_PLACEMENT_TIP_NUMBER_KEY,
                            App.getAppContext().getString(R.string.extender_frag_tip1_header));
                    bundle.putString(ExtenderPlacementTipFragment.EXTENDER_PLACEMENT_TIP_DESC_KEY,
                            App.getAppContext().getString(R.string.extender_frag_extender_connected_with_weak_wifi_tip1));
                    break;
                }
                case 1: {
                    bundle.putString(ExtenderPlacementTipFragment.EXTENDER_PLACEMENT_TIP_NUMBER_KEY,
                            App.getAppContext().getString(R.string.extender_frag_tip2_header));
                    bundle.putString(ExtenderPlacementTipFragment.EXTENDER_PLACEMENT_TIP_DESC_KEY,
                            App.getAppContext().getString(R.string.extender_frag_extender_connected_with_weak_wifi_tip2));
                    break;
                }
                case 2: {
                    bundle.putString(ExtenderPlacementTipFragment.EXTENDER_PLACEMENT_TIP_NUMBER_KEY,
                            App.getAppContext().getString(R.string.extender_frag_tip3_header));
                    bundle.putString(ExtenderPlacementTipFragment.EXTENDER_PLACEMENT_TIP_DESC_KEY,
                            App.getAppContext().getString(R.string.extender_frag_extender_connected_with_weak_wifi_tip3));
                    break;
                }
                case 3: {
                    bundle.putString(ExtenderPlacementTipFragment.EXTENDER_PLACEMENT_TIP_NUMBER_KEY,
                            App.getAppContext().getString(R.string.extender_frag_tip4_header));
                    bundle.putString(ExtenderPlacementTipFragment.EXTENDER_PLACEMENT_TIP_DESC_KEY,
                            App.getAppContext().getString(R.string.extender_frag_extender_connected_with_weak_wifi_tip4));
                    break;
                }
                // Out-of-range positions reuse tip 1; since getCount is 4, the pager does not
                // request them.
                default: {
                    bundle.putString(ExtenderPlacementTipFragment.EXTENDER_PLACEMENT_TIP_NUMBER_KEY,
                            App.getAppContext().getString(R.string.extender_frag_tip1_header));
                    bundle.putString(ExtenderPlacementTipFragment.EXTENDER_PLACEMENT_TIP_DESC_KEY,
                            App.getAppContext().getString(R.string.extender_frag_extender_connected_with_weak_wifi_tip1));
                    break;
                }
            }
            fragment = ExtenderPlacementTipFragment.newInstance(bundle);
            return fragment;
        }
    }

    /**
     * Reports false for every resume from the back stack.
     */
    @Override
    public boolean onBackStackResume() {
        return false;
    }
}
