/*
 * Tips screen for a weak mesh placement, reusing ExtenderLocatedWeakFragment's views and inherited
 * radioGroupExtenderPlacementTips. After the superclass sets up in onActivityCreated, the fourth
 * radio button is hidden, so only three remain. onPageSelected checks the radio button matching
 * the current page. The nested adapter builds three ExtenderPlacementTipFragment pages, each given
 * a header and body string under fixed bundle keys.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.shm.application.App;
import com.att.shm.R;

/**
 * A {@link BaseFragment} subclass.
 */
public class BadMeshTipsFragment extends ExtenderLocatedWeakFragment implements ViewPager.OnPageChangeListener {

    /**
     * Fixed identifier holding the fully qualified class name.
     */
    public static final String TAG = "com.att.homenetworkmanager.fragments.extenderinstall.BadMeshTipsFragment";

    public BadMeshTipsFragment(){
	}

    public static BadMeshTipsFragment newInstance(Bundle args){
		BadMeshTipsFragment fragment = new BadMeshTipsFragment();
		fragment.setArguments(args);
		return fragment;
	}


    @Override
	public String getName() {
		// Same title resource as ExtenderConnectedWeakFragment.
		return App.getAppContext().getString(R.string.extender_frag_extender_located_weak_title);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    /**
     * Runs after super.onActivityCreated so the inherited radio group is ready. Child index 3 is
     * the fourth button, and getChildAt returns null if the group holds fewer than four children,
     * which would throw here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Hide the fourth tip radio button
        radioGroupExtenderPlacementTips.getChildAt(3).setVisibility(View.GONE);
    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 to 2 map to buttons 1 to 3. Any other position falls back to tip 1.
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
            default:
                radioGroupExtenderPlacementTips.check(R.id.rbExtenderPlacementTip1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Static, so it keeps no reference to the enclosing fragment, and its strings come from the
     * application context.
     */
    public static class ExtenderPlacementTipsAdapter extends FragmentPagerAdapter{

        public ExtenderPlacementTipsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh bundle per page; FragmentPagerAdapter calls getItem only when that page's
            // fragment is not already in the FragmentManager. Positions outside 0 to 2 reuse tip
            // 1's strings.
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    bundle.putString("ExtenderPlacementTipNumberKey",
                            App.getAppContext().getString(R.string.extender_frag_tip1_header));
                    bundle.putString("ExtenderPlacementTipKey",
                            App.getAppContext().getString(
                                    R.string.extender_frag_extender_connected_with_weak_wifi_tip1));
                    break;
                case 1:
                    bundle.putString("ExtenderPlacementTipNumberKey",
                            App.getAppContext().getString(R.string.extender_frag_tip2_header));
                    bundle.putString("ExtenderPlacementTipKey",
                            App.getAppContext().getString(
                                    R.string.extender_frag_extender_connected_with_weak_wifi_tip2));
                    break;
                case 2:
                    bundle.putString("ExtenderPlacementTipNumberKey",
                            App.getAppContext().getString(R.string.extender_frag_tip3_header));
                    bundle.putString("ExtenderPlacementTipKey",
                            App.getAppContext().getString(
                                    R.string.extender_frag_extender_connected_with_weak_wifi_tip3));
                    break;
                default:
                    bundle.putString("ExtenderPlacementTipNumberKey",
                            App.getAppContext().getString(R.string.extender_frag_tip1_header));
                    bundle.putString("ExtenderPlacementTipKey",
                            App.getAppContext().getString(
                                    R.string.extender_frag_extender_connected_with_weak_wifi_tip1));
                    break;
            }
            return ExtenderPlacementTipFragment.newInstance(bundle);
        }

        @Override
        public int getCount() {
            // Three pages, matching the three radio buttons left visible.
            return 3;
        }
    }
}
