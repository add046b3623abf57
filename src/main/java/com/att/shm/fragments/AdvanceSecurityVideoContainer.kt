/*
 * Fragment with no content of its own: once its view exists, it opens the full-screen video player
 * with the advanced security promo URL. When the player returns, the fragment pops the back stack,
 * whatever the result.
 */
package com.att.shm.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.att.shm.activities.FullScreenVideoExoPlayerActivity
import com.att.shm.databinding.AdvanceSecurityVideoContainerBinding
import com.att.shm.helpers.Utility

class AdvanceSecurityVideoContainer : BaseFragment() {
    private lateinit var binding: AdvanceSecurityVideoContainerBinding

    companion object {
        @JvmStatic
        fun newInstance(): AdvanceSecurityVideoContainer {
            return AdvanceSecurityVideoContainer()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AdvanceSecurityVideoContainerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any result from the player, including cancellation, pops the back stack; the result
        // itself is never read.
        val mStartForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            parentFragmentManager.popBackStack()
        }

        val intent = Intent(activity, FullScreenVideoExoPlayerActivity::class.java)
        // The player receives the URL under the "videoURL" extra.
        intent.putExtra("videoURL", Utility.getInstance().getAdvancedSecurityPromoVideoUrl())
        mStartForResult.launch(intent)
    }

    /**
     * Does nothing when this fragment comes back to the top of the back stack.
     */
    override fun onBackStackResume() {
    }
}
