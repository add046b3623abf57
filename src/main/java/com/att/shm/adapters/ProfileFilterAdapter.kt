/*
 * Supplies the pages of a fragment pager. Position 0 gets one empty-content fragment that is built
 * once, position 1 a kid filter fragment, and position 2 or above a teen filter fragment; the two
 * filter fragments are built from the same filter list. The page count comes from the constructor.
 * When the primary page changes inside a CustomHeightViewPager, the pager is asked to measure the
 * new page's view.
 */
package com.att.shm.adapters

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.att.newco.core.pojo.ProfileFilterPojo
import com.att.shm.fragments.network.profiles.ProfileFilterKidFragment
import com.att.shm.fragments.network.profiles.ProfileFilterTeenFragment
import com.att.shm.fragments.network.profiles.ProfilesContentFilterFragment
import com.att.shm.userInterfaceElements.CustomHeightViewPager

import java.util.ArrayList

class ProfileFilterAdapter(
    fm: FragmentManager, private val numberOfTabs: Int,
    private val originalFilterList: ArrayList<ProfileFilterPojo>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var currentPosition = 0
    private val emptyContent: ProfilesContentFilterFragment =
        ProfilesContentFilterFragment.newInstance()

    /**
     * Position 0 hands back the same instance on every call, while positions 1 and up create a new
     * fragment on each call.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> emptyContent
            1 -> {
                ProfileFilterKidFragment.newInstance(originalFilterList)
            }
            2 -> {
                ProfileFilterTeenFragment.newInstance(originalFilterList)
            }
            else -> ProfileFilterTeenFragment.newInstance(originalFilterList)
        }
    }

    override fun getCount(): Int {
        return numberOfTabs
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        // currentPosition starts at 0, so page 0 is never measured here. Any other container type
        // skips measuring altogether.
        if (position == currentPosition || container !is CustomHeightViewPager) {
            return
        }
        val fragment = obj as Fragment
        val view: View? = fragment.view
        // If the fragment has no view yet, currentPosition is left unchanged, so a later call for
        // the same position tries again.
        if (view == null) {
            return
        }
        currentPosition = position
        container.measureCurrent(view)
    }
}
