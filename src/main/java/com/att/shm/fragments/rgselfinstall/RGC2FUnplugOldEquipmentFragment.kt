/*
 * Plays a looping instructional video for the unplug-old-equipment step of a self-install flow.
 * The close button goes back, and the next button moves to step 0. onCreateView inflates the
 * binding and starts the video. onResume restarts playback if the inherited video view has
 * stopped, and runs the card expand animation for signed-in users who are not guests. startPlayer
 * keeps a placeholder over the video until 700 ms after the media is prepared.
 */
package com.att.shm.fragments.rgselfinstall

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.att.shm.application.App
import com.att.shm.databinding.FragmentC2fUnplugOldEquipmentBinding
import com.att.shm.helpers.AppSingleton
import kotlin.jvm.JvmStatic

class RGC2FUnplugOldEquipmentFragment : RGSelfInstallBaseFragment() {

    /**
     * Nullable, so every access is guarded with ?. and the binding stays null until onCreateView
     * runs.
     */
    var binding: FragmentC2fUnplugOldEquipmentBinding? = null

    private var ivCardClose: ImageView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setRGInstallCardId("C2F_INSTALL")
        binding = FragmentC2fUnplugOldEquipmentBinding.inflate(inflater)
        // Kept in its own field so onResume can hand the close button to the expand animation.
        ivCardClose = binding?.ivCloseButton

        startPlayer(URI_C2F_UNPLUG_OLD_EQUIPMENT)

        return binding?.root
    }

    companion object {

        private const val URI_C2F_UNPLUG_OLD_EQUIPMENT =
            "https://d3adodch6dgzf3.cloudfront.net/videos/C2F_INSTALL_SWAP/C2F_unplug_old_equipment.mp4"

        @JvmStatic
        fun newInstance() = RGC2FUnplugOldEquipmentFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.ivCloseButton?.setOnClickListener {
            App.activity.onBackPressed()
        }
        binding?.btnNext?.setOnClickListener {
            navigateTo("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0", null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts playback only when the inherited video view exists and is not playing, for
        // example after the screen returns from the background.
        if (vvInstallStep != null && !vvInstallStep.isPlaying) {
            startPlayer(URI_C2F_UNPLUG_OLD_EQUIPMENT)
        }
        val networkService = AppSingleton.getInstance().networkService
        // Guest sessions skip the animation, and so does a missing network service or missing auth
        // info.
        if (networkService != null && networkService.authResponseInfo != null && !networkService.authResponseInfo.isGuestMode) {
            animateExpandCollapseWithImageFadeInOut(
                true,
                ivCardClose,
                binding?.btnNext,
                null,
                binding?.rlContainer,
                binding?.cardView,
                null,
                null
            )
        }
    }

    override fun startPlayer(videoUriStr: String?) {
        val videoToPlay = Uri.parse(videoUriStr)
        binding?.vvInstallStep?.setVideoURI(videoToPlay)

        // Show the PlaceHolder image and hide it when the data is loaded to get a smooth look
        binding?.vvInstallStep?.setZOrderOnTop(false)
        binding?.vvInstallStep?.setOnPreparedListener(MediaPlayer.OnPreparedListener { mp ->
            mp?.isLooping = true

            // The placeholder stays visible for 700 ms after preparation, so the first frames can
            // render before it is removed.
            binding?.vVideoPlaceHolder?.postDelayed(
                {
                    binding?.vVideoPlaceHolder?.visibility = View.GONE
                },
                700
            )
        })

        binding?.vvInstallStep?.start()
        binding?.vvInstallStep?.requestFocus()
    }
}
