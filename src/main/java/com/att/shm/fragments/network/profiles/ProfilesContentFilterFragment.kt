/*
 * Inflates the content filter view and, on each resume, either sizes its root to a saved height or
 * plays the scanning animation once and reads a height from the fragment tagged
 * FRAGMENT_TAG_PROFILES_FILTER. The played flag lives in AnimationUtility, so all instances share
 * it, while each instance keeps its own height in bHeight.
 */
package com.att.shm.fragments.network.profiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.att.shm.activities.BaseActivity
import com.att.shm.application.App
import com.att.shm.databinding.FragmentProfilesContentFilterBinding
import com.att.shm.fragments.BaseFragment
import com.att.shm.helpers.AnimationUtility

class ProfilesContentFilterFragment : BaseFragment() {
    private lateinit var binding: FragmentProfilesContentFilterBinding
    /**
     * Zero means no height has been read yet; a height read in one onResume is applied to the root
     * only on a later onResume.
     */
    private var bHeight = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentProfilesContentFilterBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (AnimationUtility.lottieAnimationContentFilterPlayed && bHeight != 0) {
            binding.root.layoutParams.height = bHeight

        } else {

            if (!AnimationUtility.lottieAnimationContentFilterPlayed) {
                AnimationUtility.lottieAnimationContentFilterPlayed = true
                binding.lavFilterScanning.playAnimation()
            }

            val fragment = (App.activity as BaseActivity).supportFragmentManager.findFragmentByTag(
                "FRAGMENT_TAG_PROFILES_FILTER"
            )
            // If no fragment has that tag, bHeight keeps its old value, so a zero stays zero.
            fragment?.let {
                bHeight = (it as ProfilesFilterFragment).contentSize
            }

        }
    }

    override fun onBackStackResume() {

    }

    companion object {

        @JvmStatic
        fun newInstance() = ProfilesContentFilterFragment()
    }
}
