/*
 * Extender placement tips for the connected-but-weak case, built on ExtenderLocatedWeakFragment's
 * inherited pager, radio group and info text. After the superclass sets up, onActivityCreated
 * installs a five-page adapter, listens for page changes, appends a fifth radio button and
 * replaces the info text. onPageSelected and onCheckedChanged keep pager and radio group in step
 * both ways. The added button has no XML id, so it is reached by child index 4 and by both default
 * branches.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.att.shm.application.App;
import com.att.shm.R;

/**
 * A {@link BaseFragment} subclass.
 */
public class ExtenderConnectedWeakFragment extends ExtenderLocatedWeakFragment
        implements ViewPager.OnPageChangeListener {

    /**
     * Fixed identifier holding the fully qualified class name.
     */
    public static final String TAG = "com.att.homenetworkmanager.fragments.extenderinstall.ExtenderConnectedWeakFragment";

    public ExtenderConnectedWeakFragment(){

	}

    public static ExtenderConnectedWeakFragment newInstance(Bundle args){
        ExtenderConnectedWeakFragment fragment = new ExtenderConnectedWeakFragment();
		fragment.setArguments(args);
		return fragment;
	}


    @Override
	public String getName() {
		return App.getAppContext().getString(R.string.extender_frag_extender_located_weak_title);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Installs this class's five-page adapter on the inherited pager, built on the child
        // fragment manager so page fragments belong to this fragment.
        viewPagerExtenderPlacementTips.setAdapter(
                new ExtenderConnectedWeakFragment.ExtenderPlacementTipsAdapter(getChildFragmentManager()));
        // Swiping pages now updates the checked radio button through onPageSelected.
        viewPagerExtenderPlacementTips.addOnPageChangeListener(this);

        // Created in code to serve as the fifth page's indicator. It is child index 4 only if
        // exactly four buttons precede it in the group.
        RadioButton radioButton = new RadioButton(getContext());
        radioGroupExtenderPlacementTips.addView(radioButton);

        // Replaces the inherited info text with the Ethernet placement guidelines.
        tvExtenderPlacementTipsInfo.setText(App.getAppContext().getString(
                R.string.extender_frag_extender_located_weak_ethernet_placement_guidelines));

    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 to 3 check the XML buttons. Any other position, such as the last page 4, checks
        // the added button found by index 4.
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
                radioGroupExtenderPlacementTips.check(
                        radioGroupExtenderPlacementTips.getChildAt(4).getId());
                break;
        }
    }

    /**
     * The parameter named position actually holds the checked button's id. Any id other than tips
     * 1 to 4, including the added button's or -1 from clearCheck, shows page 4. RadioGroup.check
     * on the id already checked does nothing, so these two callbacks stop after one round instead
     * of looping.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int position) {
        switch (position){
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
                viewPagerExtenderPlacementTips.setCurrentItem(4);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public static class ExtenderPlacementTipsAdapter extends FragmentPagerAdapter{

        public ExtenderPlacementTipsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 get tips 1 to 4. Every other position, in practice page 4, gets tip
            // 5.
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    bundle.putString("ExtenderPlacementTipNumberKey",
                            App.getAppContext().getString(R.string.extender_frag_tip1_header));
                    bundle.putString("ExtenderPlacementTipKey",
                            App.getAppContext().getString(
                                    R.string.extender_frag_extender_not_connected_with_weak_wifi_tip1));
                    break;
                case 1:
                    bundle.putString("ExtenderPlacementTipNumberKey",
                            App.getAppContext().getString(R.string.extender_frag_tip2_header));
                    bundle.putString("ExtenderPlacementTipKey",
                            App.getAppContext().getString(
                                    R.string.extender_frag_extender_not_connected_with_weak_wifi_tip2));
                    break;
                case 2:
                    bundle.putString("ExtenderPlacementTipNumberKey",
                            App.getAppContext().getString(R.string.extender_frag_tip3_header));
                    bundle.putString("ExtenderPlacementTipKey",
                            App.getAppContext().getString(
                                    R.string.extender_frag_extender_not_connected_with_weak_wifi_tip3));
                    break;
                case 3:
                    bundle.putString("ExtenderPlacementTipNumberKey",
                            App.getAppContext().getString(R.string.extender_frag_tip4_header));
                    bundle.putString("ExtenderPlacementTipKey",
                            App.getAppContext().getString(
                                    R.string.extender_frag_extender_not_connected_with_weak_wifi_tip4));
                    break;
                default:
                    bundle.putString("ExtenderPlacementTipNumberKey",
                            App.getAppContext().getString(R.string.extender_frag_tip5_header));
                    bundle.putString("ExtenderPlacementTipKey",
                            App.getAppContext().getString(
                                    R.string.extender_frag_extender_not_connected_with_weak_wifi_tip5));
                    break;
            }
            return ExtenderPlacementTipFragment.newInstance(bundle);
        }

        @Override
        public int getCount() {
            // Five pages, matching the four layout buttons plus the one added in
            // onActivityCreated.
            return 5;
        }
    }
}
