/*
 * Shows the unplug-power step of a swap as a looping instructional video chosen by model.
 * onViewCreated reads getRGModel() and passes one of three URLs to startPlayer. startPlayer loads
 * the URL into the VideoView, sets looping once the player is prepared, and then hides the
 * placeholder view. binding is assigned in onCreateView, which must run first.
 */
package com.att.shm.fragments.rgselfinstall

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.att.shm.databinding.FragmentWbbUnplugPowerSupplyBinding

class RGSelfInstallWBBUnplugPowerFragment : RGSelfInstallBaseFragment() {

    private lateinit var binding: FragmentWbbUnplugPowerSupplyBinding
    /**
     * One video per model family; URI_CGW_STEP2 serves every model not matched in onViewCreated.
     */
    private var URI_CGW_STEP2 =
        "https://media-cdn.example/videos/450_INSTALL_SWAP/2_Unplug_old_power_and_set_aside.mp4"
    private var URI_530_SWAP_STEP2 =
        "https://media-cdn.example/videos/530_INSTALL_SWAP/2_unplug_power_on_old_530_and_set_aside.mp4"
    private var URI_830_SWAP_STEP2 =
        "https://media-cdn.example/videos/830_INSTALL_SWAP/2_unplug_power_on_old_830_and_set_aside.mp4"

    companion object {
        @JvmStatic
        fun newInstance(): RGSelfInstallWBBUnplugPowerFragment {
            return RGSelfInstallWBBUnplugPowerFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWbbUnplugPowerSupplyBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // BGW530 is checked before BGW830, so a string containing both picks the 530 video;
        // everything else falls back to CGW.
        if (getRGModel().contains("BGW530")) {
            startPlayer(URI_530_SWAP_STEP2)
        } else if (getRGModel().contains("BGW830")) {
            startPlayer(URI_830_SWAP_STEP2)
        } else {
            startPlayer(URI_CGW_STEP2)
        }
    }

    override fun startPlayer(videoUriStr: String) {
        val uri = Uri.parse(videoUriStr)
        binding.vvInstallStep.setVideoURI(uri)
        binding.vvInstallStep.setZOrderOnTop(false)
        binding.vvInstallStep.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mediaPlayer: MediaPlayer?) {
                mediaPlayer?.isLooping = true
                // The placeholder stays visible for 700 ms after preparation, then GONE removes it
                // from layout so the video shows.
                binding.vVideoPlaceHolder.postDelayed({
                    binding.vVideoPlaceHolder.visibility = View.GONE
                }, 700)
            }
        });
        // Playback is requested before preparation ends; VideoView starts once the source is
        // ready.
        binding.vvInstallStep.start()
        binding.vvInstallStep.requestFocus()
    }
}
