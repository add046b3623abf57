package com.att.shm.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.att.shm.fragments.extenderinstall.ExtenderInstallStep1Fragment;
import com.att.shm.fragments.extenderinstall.ExtenderInstallStep2Fragment;
import com.att.shm.fragments.extenderinstall.ExtenderInstallStep3Fragment;
import com.att.shm.fragments.extenderinstall.ExtenderInstallStep4Fragment;

/**
 * The pages of the extender install pager, steps 1 to 4 (page 0 is step 1); each step reads the
 * flow it is in from the install state itself.
 */
public class ExtenderInstallAdapter extends FragmentStateAdapter {

    public ExtenderInstallAdapter(@NonNull Fragment fragment, boolean autoConnectFlow, boolean wpsFlow, boolean ethernetFlow,
                                  boolean placementFlow, boolean oldExtendersExist, int installedExtendersCount) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return ExtenderInstallStep1Fragment.newInstance();
            case 1:
                return ExtenderInstallStep2Fragment.newInstance();
            case 2:
                return ExtenderInstallStep3Fragment.newInstance();
            default:
                return ExtenderInstallStep4Fragment.newInstance();
        }
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
