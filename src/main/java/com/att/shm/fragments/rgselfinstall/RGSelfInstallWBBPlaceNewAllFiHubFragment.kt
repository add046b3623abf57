/*
 * Shows the first swap step: a header with a placeholder character in its text, a round step badge
 * moved on top of that placeholder, and a looping instructional video. onViewCreated fills the
 * header and badge, picks a video from the model string returned by getRGModel() and passes it to
 * startPlayer, then posts work that positions the badge once the header is laid out. binding is
 * set in onCreateView and must exist before onViewCreated or startPlayer run.
 */
package com.att.shm.fragments.rgselfinstall

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.databinding.FragmentWbbPlaceNewAllfiHubBinding
import com.att.shm.helpers.Utility

class RGSelfInstallWBBPlaceNewAllFiHubFragment : RGSelfInstallBaseFragment() {
    private lateinit var binding: FragmentWbbPlaceNewAllfiHubBinding
    /**
     * Remote videos for this step, one per model family; URI_CGW_STEP1 is the fallback for any
     * model not matched in onViewCreated.
     */
    private var URI_CGW_STEP1 =
        "https://media-cdn.example/videos/450_INSTALL_SWAP/1_Place_Your_New_All_Fi_Hub_Next_To_Your_Old_One.mp4"
    private var URI_530_SWAP_STEP1 =
        "https://media-cdn.example/videos/530_INSTALL_SWAP/1_place_your_new_530_next_to_your_old_530.mp4"
    private var URI_830_SWAP_STEP1 =
        "https://media-cdn.example/videos/830_INSTALL_SWAP/1_place_your_new_830_next_to_your_old_830.mp4"
    companion object {
        @JvmStatic
        fun newInstance(): RGSelfInstallWBBPlaceNewAllFiHubFragment {
            return RGSelfInstallWBBPlaceNewAllFiHubFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWbbPlaceNewAllfiHubBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvHeader.visibility = View.VISIBLE
        // The placeholder plus two spaces is the format argument, so the header text keeps room
        // where the badge is later drawn.
        binding.tvHeader.text = String.format(
            getString(R.string.header_5875),
            getString(R.string.unicode_a) + "  "
        )
        binding.tvStep.visibility = View.VISIBLE
        binding.tvStep.setText(R.string.rg_self_install_step_1)
        binding.tvStep.background = Utility.getInstance()
            .getDrawableWrapper(
                App.getAppContext(),
                R.drawable.shape_circle_always_att_blue
            )
        // BGW530 is tested before BGW830, so a model string containing both gets the 530 video;
        // any other string, empty included, gets the CGW video.
        if (getRGModel().contains("BGW530")) {
            startPlayer(URI_530_SWAP_STEP1)
        } else if (getRGModel().contains("BGW830")) {
            startPlayer(URI_830_SWAP_STEP1)
        } else {
            startPlayer(URI_CGW_STEP1)
        }
        // Place the step badge over the placeholder character inside the header text
        binding.tvHeader.post {
            val layout = binding.tvHeader.layout
            val aIndex: Int = binding.tvHeader.getText().toString()
                .indexOf(getString(R.string.unicode_a))
            val textLineNumber: Int = layout.getLineForOffset(aIndex)
            var textLineStartX: Int = layout.getPrimaryHorizontal(aIndex).toInt()
            // The badge moves left by getPixelFromDp(3) when the placeholder starts its line (x is
            // 0) and by getPixelFromDp(5) otherwise; if the 5dp call returns 15, an x of 200
            // becomes 185.
            textLineStartX = textLineStartX - if (textLineStartX == 0) Utility.getInstance()
                .getPixelFromDp(App.getAppContext(), 3) else Utility.getInstance()
                .getPixelFromDp(App.getAppContext(), 5)
            val textLineStartY: Int = layout.getLineTop(textLineNumber)
            // The badge goes to the top of the placeholder's line and to the adjusted x.
            binding.tvStep.translationY = textLineStartY.toFloat()
            binding.tvStep.translationX = textLineStartX.toFloat()
        }
        // Screen readers hear the header without the placeholder, followed by the badge's step
        // text.
        binding.tvHeader.contentDescription =
            binding.tvHeader.text.toString().replace(getString(R.string.unicode_a), "") +
                    ",labeled " + binding.tvStep.text
    }

    override fun startPlayer(videoUriStr: String) {
        val uri = Uri.parse(videoUriStr)
        binding.vvInstallStep3.setVideoURI(uri)
        binding.vvInstallStep3.setZOrderOnTop(false)
        // Once prepared, the player loops and the placeholder view over the video is hidden 700 ms
        // later.
        binding.vvInstallStep3.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mediaPlayer: MediaPlayer?) {
                mediaPlayer?.isLooping = true
                binding.vVideoPlaceHolder.postDelayed({
                    binding.vVideoPlaceHolder.visibility = View.GONE
                }, 700)
            }
        });
        // start runs before preparation finishes; VideoView begins playback once the source is
        // ready.
        binding.vvInstallStep3.start()
        binding.vvInstallStep3.requestFocus()
    }
}
