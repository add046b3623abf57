/*
 * Shows a self-install screen whose only wired control is the close button, which leaves the
 * install flow through handleInstallFlowExit(false).
 */
package com.att.shm.fragments.rgselfinstall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.att.shm.R
import com.att.shm.databinding.FragmentWbbDslMigratorBinding
import kotlin.jvm.JvmStatic

/**
 * [RGSelfInstallDSLMigratorFragment]
 *  Self-install flow screen.
 *  User can exit this fragment.
 */
class RGSelfInstallDSLMigratorFragment: RGSelfInstallBaseFragment(), View.OnClickListener  {

	/**
	 * Set in onCreateView, so reading it before the view is created throws.
	 */
	private lateinit var binding : FragmentWbbDslMigratorBinding

	companion object {
		@JvmStatic
		fun newInstance() = RGSelfInstallDSLMigratorFragment()
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?): View? {
		binding = FragmentWbbDslMigratorBinding.inflate(inflater)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.ivCloseButton.setOnClickListener(this)
	}

	override fun onClick(v: View?) {
		// Dispatches on the view id, so clicks from any other view are ignored.
		when(v?.id) {
			R.id.ivCloseButton -> {
				handleInstallFlowExit(false)
			}
		}
	}
}
