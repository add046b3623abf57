/*
 * Feeds a ViewPager2 with one or two ProfileDevicesListFragment pages built from a list of device
 * id strings. The ids are split by whether they contain a colon: ids with one go to devices, the
 * rest to cellular. The page count depends on read-only mode, a backend flag read once at
 * construction and, in editable mode, whether the refreshed device list still has entries after RG
 * and extender entries are removed. The fragments are cached in public fields. createFragment
 * reuses them, the update methods replace them, and getLargestListCount reads their sizes.
 */
package com.att.shm.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.shm.fragments.ProfileDevicesListFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;

import java.util.ArrayList;

public class ProfilePagerAdapter extends FragmentStateAdapter {
    
    /**
     * Parent fragment handed to every list fragment this adapter creates.
     */
    public Fragment bFrag;
    public ProfileDevicesListFragment genericListFragment, cellularDevicesListFragment;
    /**
     * After each split, devices holds only colon-containing ids and cellular holds only the
     * others.
     */
    public ArrayList<String> devices, cellular;
    public boolean readOnly;
    /**
     * Evaluated once when the adapter is built; later changes to the backend value are not seen by
     * this instance.
     */
    private final boolean isWirelessAccountNumberEmptyFromBackend = BackendDataUtility.isWirelessAccountNumberEmptyFromBackend();
    /**
     * Stays null in read-only mode or when no refresh info or device list exists. An empty list
     * means only RG or extender entries were present, which collapses the pager to one page.
     */
    private ArrayList<AppRefreshDevicesPojo> deviceCount;
    
    public ProfilePagerAdapter(@NonNull Fragment fragment, ArrayList<String> devices, boolean readOnly) {
        super(fragment);
        this.bFrag = fragment;
        this.devices = new ArrayList<>(devices);
        this.cellular = new ArrayList<>(devices);
        // Example: input ["01:02", "X1"] gives devices ["01:02"] and cellular ["X1"].
        this.devices.removeIf(macAddress -> !macAddress.contains(":"));
        this.cellular.removeIf(macAddress -> macAddress.contains(":"));
        this.readOnly = readOnly;
        
        if(!readOnly) {
            if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
                deviceCount = new ArrayList<>(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices());
                deviceCount.removeIf(device -> device.isRG() || device.isAirTiesExtender());
            }
        }
    }
    
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // With the flag set there is only one page, and it always shows the colon list with type
        // 0.
        if (isWirelessAccountNumberEmptyFromBackend) {
            if (genericListFragment == null) {
                genericListFragment = ProfileDevicesListFragment.newInstance(devices, bFrag, readOnly, 0);
            }
            return genericListFragment;
        } else {
            if (position == 0) {
                if (genericListFragment == null) {
                    // Page 0 shows the cellular list with type 1 when no other devices remain or
                    // when read-only with no colon ids. Example: read-only, devices empty,
                    // cellular ["X1"] gives one page listing "X1" with type 1.
                    genericListFragment = ProfileDevicesListFragment.newInstance((deviceCount != null && deviceCount.size() == 0) || (readOnly && devices.isEmpty()) ? cellular : devices, bFrag, readOnly, (deviceCount != null && deviceCount.size() == 0) || (readOnly && devices.isEmpty()) ? 1 : 0);
                }
                return genericListFragment;
            } else {
                if (cellularDevicesListFragment == null) {
                    // The second page always holds the cellular list, with the page position (1)
                    // as its type.
                    cellularDevicesListFragment = ProfileDevicesListFragment.newInstance(cellular, bFrag, readOnly, position);
                }
                return cellularDevicesListFragment;
            }
        }
        
        
    }
   
    /**
     * Re-splits the ids and unconditionally replaces the cached fragments. getItemCount then runs
     * on the new lists, while deviceCount keeps its value from construction.
     */
    public void update(ArrayList<String> devices) {
       this.devices = new ArrayList<>(devices);
       this.cellular = new ArrayList<>(devices);
       this.devices.removeIf(macAddress -> !macAddress.contains(":"));
       this.cellular.removeIf(macAddress -> macAddress.contains(":"));
       if (getItemCount() > 1) {
           genericListFragment = ProfileDevicesListFragment.newInstance(this.devices, bFrag, readOnly, 0);
           cellularDevicesListFragment = ProfileDevicesListFragment.newInstance(this.cellular, bFrag, readOnly, 1);
           // Only this overload calls determineFirstCellUse on the rebuilt cellular fragment.
           cellularDevicesListFragment.determineFirstCellUse(true);
       } else {
           if (isWirelessAccountNumberEmptyFromBackend) {
               genericListFragment = ProfileDevicesListFragment.newInstance(this.devices,
                       bFrag, readOnly, 0);
           } else {
               genericListFragment = ProfileDevicesListFragment.newInstance((deviceCount != null && deviceCount.size() == 0) || (readOnly && this.devices.isEmpty()) ? cellular : this.devices,
                       bFrag, readOnly, (deviceCount != null && deviceCount.size() == 0) || (readOnly && this.devices.isEmpty()) ? 1 : 0);
           }
       }
    }
    
    /**
     * Rebuilds the fragments from the current lists without re-splitting anything.
     */
    public void update() {
        if (getItemCount() > 1) {
            genericListFragment = ProfileDevicesListFragment.newInstance(this.devices, bFrag, readOnly, 0);
            cellularDevicesListFragment = ProfileDevicesListFragment.newInstance(this.cellular, bFrag, readOnly, 1);
        } else {
            if (isWirelessAccountNumberEmptyFromBackend) {
                genericListFragment = ProfileDevicesListFragment.newInstance(this.devices,
                        bFrag, readOnly, 0);
            } else {
                genericListFragment = ProfileDevicesListFragment.newInstance((deviceCount != null && deviceCount.size() == 0) || (readOnly && this.devices.isEmpty()) ? cellular : this.devices,
                        bFrag, readOnly, (deviceCount != null && deviceCount.size() == 0) || (readOnly && this.devices.isEmpty()) ? 1 : 0);
            }
        }
    }
    
    @Override
    public int getItemCount() {
        // Editable mode: one page when the backend flag is set or no non-RG devices remain,
        // otherwise two. Read-only mode: two pages only when the flag is clear and both lists are
        // non-empty.
        if(!readOnly) {
            if (isWirelessAccountNumberEmptyFromBackend || (deviceCount != null && deviceCount.size() == 0)) {
                return 1;
            } else {
                return 2;
            }
        } else {
            if(isWirelessAccountNumberEmptyFromBackend) {
                return 1;
            } else {
                if (devices.size() == 0 || cellular.size() == 0) {
                    return 1;
                } else {
                    return 2;
                }
            }
        }
    }
    
    /**
     * genericListFragment must already exist, from createFragment or an update call; the cellular
     * fragment counts as 0 when absent.
     */
    public int getLargestListCount() {
        return Math.max(genericListFragment.getSize(),
                cellularDevicesListFragment != null ? cellularDevicesListFragment.getSize() : 0);
    }
    
    
}
