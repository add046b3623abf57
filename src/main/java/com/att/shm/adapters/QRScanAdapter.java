package com.att.shm.adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.att.shm.fragments.guestmode.GuestModeBaseAuthFragment;
import com.att.shm.fragments.guestmode.GuestModeQrScanStep;
import com.att.shm.fragments.guestmode.GuestModeSerialEntryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * QR ViewPager2 adapter
 * 2 steps - qr scan and serial number entry
 * Used in Guest Mode UI
 */
public class QRScanAdapter extends FragmentStateAdapter {


    /**
     * Kept equal to mFragments.size(), because both change together in addCardFragment.
     */
    private int noOfSteps = 0;
    private List<GuestModeBaseAuthFragment> mFragments = new ArrayList<>();


    /**
     * Constructor
     *
     * @param fm Fragment
     */
    public QRScanAdapter(Fragment fm) {
        super(fm);
        // Insertion order fixes the pages: 0 is the QR scan step, 1 is the serial number entry.
        addCardFragment(GuestModeQrScanStep.newInstance());
        addCardFragment(GuestModeSerialEntryFragment.newInstance());
    }


    /**
     * Adds a step fragment to the pager.
     *
     * @param fragment the step fragment
     */
    public void addCardFragment(GuestModeBaseAuthFragment fragment) {
        // Appends a page at the end and raises the count by one.
        mFragments.add(fragment);
        noOfSteps++;
    }


    @Override
    public GuestModeBaseAuthFragment createFragment(int position) {
        // Pages map one-to-one to list indices and return the instance stored at that index.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return noOfSteps;
    }
}
