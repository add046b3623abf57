/*
 * Guides placement of an extender without a scan. It chooses between a two-image pager and a wifi
 * next-extender panel using fields of the parent ExtenderSetup fragment: installedExtenders,
 * extendersPlaced and wiredPlacement. onCreateView only inflates the view, and all wiring happens
 * in initialize, which getName calls. getName must therefore run after onCreateView, while the
 * parent is an ExtenderSetup. Swiping the pager works only once an extender is installed. The
 * next-extender panel has a link that opens a dismissible dialog.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.shm.R;

public class NoScanPlace extends BaseFragment implements IExtenderStep,
        ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    protected LinearLayout llPlaceNextExtenderWifi;
    protected LinearLayout llPlaceExtenderWifi;
    protected RadioGroup radioGroupExtenderPlacement;
    protected ViewPager viewPagerExtenderPlacementImages;

    /**
     * Set in onCreateView and read by initialize; it is null until the view exists.
     */
    protected View rootView;
    private View hyperlink;
    /**
     * Dialog most recently opened by handleLink; its button listener dismisses whatever this field
     * holds at the time of the click.
     */
    private AlertDialog alertDialog;


    /**
     * Public constructor to create an instance
     */
    public NoScanPlace() {

    }

    public static NoScanPlace newInstance(Bundle args) {
        NoScanPlace fragment = new NoScanPlace();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getName() {
        // initialize runs on every title request, rebuilding the adapter and listeners, so the
        // layout follows the parent's current counts whenever the name is asked for.
        initialize();
        Log.d(TAG, "((ExtenderSetup)getParentFragment()).extendersPlaced "+((ExtenderSetup)getParentFragment()).extendersPlaced);
        Log.d(TAG, "Installed Extenders "+((ExtenderSetup)getParentFragment()).installedExtenders);
        // The title depends only on whether any extender is installed: 0 gives the
        // place-smart-extender title, and 1 or more gives the place-next-extender title.
        if (((ExtenderSetup)getParentFragment()).installedExtenders > 0)
            return App.getAppContext().getString(R.string.extender_frag_place_next_extender);
        else
            return App.getAppContext().getString(R.string.extender_frag_place_smart_extender);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.extender_install_no_scan_place, container, false);

        return rootView;

    }

    private void initialize() {

        viewPagerExtenderPlacementImages = (ViewPager)
                rootView.findViewById(R.id.viewPager);

        // A new adapter is created and set on each initialize call.
        ExtenderPlacementImagesAdapter extenderPlacementImagesAdapter = new ExtenderPlacementImagesAdapter(getChildFragmentManager());
        viewPagerExtenderPlacementImages.setAdapter(extenderPlacementImagesAdapter);
        // Removing the listener first stops repeated initialize calls from registering it more
        // than once.
        viewPagerExtenderPlacementImages.removeOnPageChangeListener(this);
        // Only when extendersPlaced is above zero do page changes reach onPageSelected.
        if (((ExtenderSetup)getParentFragment()).extendersPlaced > 0)
            viewPagerExtenderPlacementImages.addOnPageChangeListener(this);

        llPlaceNextExtenderWifi = rootView.findViewById(R.id.llPlaceNextExtenderWifi);
        llPlaceExtenderWifi = rootView.findViewById(R.id.llPlaceExtenderWifi);


        // Defaults are the wifi placement panel shown and the next-extender panel hidden; the
        // branch below may swap them.
        llPlaceNextExtenderWifi.setVisibility(View.GONE);
        llPlaceExtenderWifi.setVisibility(View.VISIBLE);

        // Paging by swipe is blocked until at least one extender is installed
        viewPagerExtenderPlacementImages.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The count is checked on each touch, so swiping unlocks as soon as
                // installedExtenders rises, without another initialize call. Returning true
                // consumes the event, so the pager never sees it.
                if(((ExtenderSetup)getParentFragment()).installedExtenders > 0){
                    return false;
                }
                else {
                    return true;
                }

            }
        });

        // Page 1 (unpack_place) is shown before any install and page 0 (houseplacement) after; for
        // example, installedExtenders 0 selects page 1.
        viewPagerExtenderPlacementImages.setCurrentItem((((ExtenderSetup)getParentFragment()).installedExtenders > 0)? 0 : 1);
        radioGroupExtenderPlacement = rootView.findViewById(R.id.rgExtenderPlacementImages);
        radioGroupExtenderPlacement.setOnCheckedChangeListener(this);
        // The radio group is wired to the pager but hidden, so it only tracks the page behind the
        // scenes.
        radioGroupExtenderPlacement.setVisibility(View.GONE);
        Log.d(TAG, "NoScanPlace:initialize: Installed Extenders "+((ExtenderSetup)getParentFragment()).installedExtenders);
        Log.d(TAG, "NoScanPlace:initialize: no of extenders placed.."+((ExtenderSetup)getParentFragment()).installedExtenders);

        // The next-extender panel replaces the pager only when an extender is already installed
        // and placement is not wired; wired placement always takes the else branch and shows the
        // pager.
        if((((ExtenderSetup)getParentFragment()).installedExtenders > 0) && !((ExtenderSetup)getParentFragment()).wiredPlacement) {
            Log.d(TAG, "NoScanPlace:initialize: place next extender using wifi");
            llPlaceNextExtenderWifi.setVisibility(View.VISIBLE);
            llPlaceExtenderWifi.setVisibility(View.GONE);
            viewPagerExtenderPlacementImages.setVisibility(View.GONE);

            // The link view is looked up only in this branch, so hyperlink keeps its previous
            // value when the pager is shown.
            hyperlink = rootView.findViewById(R.id.hyperLink);
            hyperlink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleLink();
                }
            });
        }else {
            // The wifi placement panel keeps the VISIBLE state set before this branch.
            llPlaceNextExtenderWifi.setVisibility(View.GONE);
            if (((ExtenderSetup)getParentFragment()).wiredPlacement) {
                Log.d(TAG, "NoScanPlace:initialize: place extender ethernet");
            } else {
                Log.d(TAG, "NoScanPlace:initialize: place extender using wifi");
            }
            viewPagerExtenderPlacementImages.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Builds a new dialog from a custom layout on each call and stores it in alertDialog. Unlike
     * the cable dialog in ExtenderInstallationCompleteFragment, this one can also be closed with
     * the back button or a touch outside it.
     */
    public void handleLink() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dialog_prope_placement, null);


        alertDialog = new AlertDialog.Builder(getActivity()).create();

        Button button = alertLayout.findViewById(R.id.btnDialogPositive);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Zero spacing on all sides lets the custom layout fill the dialog frame.
        alertDialog.setView(alertLayout,0,0,0,0);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.show();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 checks image button 1 and page 1 checks image button 2; any other page falls back
        // to button 1.
        switch (position) {
            case 0:
                radioGroupExtenderPlacement.check(R.id.rbExtenderPlacementImage1);
                break;
            case 1:
                radioGroupExtenderPlacement.check(R.id.rbExtenderPlacementImage2);
                break;
            default:
                radioGroupExtenderPlacement.check(R.id.rbExtenderPlacementImage1);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Reverse mapping from button to page. Unknown ids, such as -1 when the selection is
        // cleared, leave the pager where it is.
        switch (checkedId) {
            case R.id.rbExtenderPlacementImage1: {
                viewPagerExtenderPlacementImages.setCurrentItem(0);
                break;
            }
            case R.id.rbExtenderPlacementImage2: {
                viewPagerExtenderPlacementImages.setCurrentItem(1);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Two pages, each an ExtenderPlacementImageChangeFragment whose int argument equals its
     * position; positions past 1 would reuse the second image.
     */
    public static class ExtenderPlacementImagesAdapter extends FragmentPagerAdapter {

        public ExtenderPlacementImagesAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Two pages, matching the two radio buttons and the two image choices in
            // ExtenderPlacementImageChangeFragment.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for pages the fragment manager does not already
            // hold, so a fresh bundle is built per call.
            Bundle bundle = new Bundle();
            Fragment fragment = null;
            switch (position) {
                case 0: {
                    bundle.putInt(ExtenderPlacementImageChangeFragment.EXTENDER_PLACEMENT_TIP_NUMBER_KEY, 0);
                    break;
                }
                case 1: {
                    bundle.putInt(ExtenderPlacementImageChangeFragment.EXTENDER_PLACEMENT_TIP_NUMBER_KEY, 1);
                    break;
                }
                default: {
                    bundle.putInt(ExtenderPlacementImageChangeFragment.EXTENDER_PLACEMENT_TIP_NUMBER_KEY, 1);
                    break;
                }
            }
            fragment = ExtenderPlacementImageChangeFragment.newInstance(bundle);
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
