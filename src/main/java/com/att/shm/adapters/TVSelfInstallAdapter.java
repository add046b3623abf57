/*
 * Supplies the pages of a seven-step TV self-install flow to a ViewPager2. The constructor creates
 * one fragment per step in order, so position 0 is step 1 and position 6 is step 7. The pager
 * reads both the page count and each page from the same list.
 */
package com.att.shm.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.att.shm.fragments.BaseFragment;
import com.att.shm.fragments.tvselfinstall.TVSelfInstallStep1Fragment;
import com.att.shm.fragments.tvselfinstall.TVSelfInstallStep2Fragment;
import com.att.shm.fragments.tvselfinstall.TVSelfInstallStep3Fragment;
import com.att.shm.fragments.tvselfinstall.TVSelfInstallStep4Fragment;
import com.att.shm.fragments.tvselfinstall.TVSelfInstallStep5Fragment;
import com.att.shm.fragments.tvselfinstall.TVSelfInstallStep6Fragment;
import com.att.shm.fragments.tvselfinstall.TVSelfInstallStep7Fragment;

import java.util.ArrayList;
import java.util.List;

public class TVSelfInstallAdapter extends FragmentStateAdapter {
    private List<BaseFragment> mFragments;
    /**
     * Counts the fragments added. It stays equal to the size of mFragments because addCardFragment
     * updates both together.
     */
    private int noOfSteps;

    /**
     * Constructor.
     *
     * @param fragment The {@link Fragment} hosting the adapter.
     */
    public TVSelfInstallAdapter(Fragment fragment) {
        super(fragment);
        this.noOfSteps = 0;
        this.mFragments = new ArrayList<>();

        addCardFragment(TVSelfInstallStep1Fragment.newInstance());
        addCardFragment(TVSelfInstallStep2Fragment.newInstance());
        addCardFragment(TVSelfInstallStep3Fragment.newInstance());
        addCardFragment(TVSelfInstallStep4Fragment.newInstance());
        addCardFragment(TVSelfInstallStep5Fragment.newInstance());
        addCardFragment(TVSelfInstallStep6Fragment.newInstance());
        addCardFragment(TVSelfInstallStep7Fragment.newInstance());
    }

    /**
     * This will add {@link Fragment} to {@link TVSelfInstallAdapter} and increment steps by one.
     */
    public void addCardFragment(BaseFragment fragment) {
        // Appending after construction adds a page at the end. The count rises with the list, so
        // getItemCount and createFragment agree.
        mFragments.add(fragment);
        noOfSteps++;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance stored at that position rather than building a new one. A position
        // outside 0 to noOfSteps - 1 throws IndexOutOfBoundsException.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return noOfSteps;
    }

}
