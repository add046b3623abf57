/*
 * Shows an outage area on a non-interactive map together with a restore time message, and lets the
 * user either exit the flow or sign in. onViewCreated wires the buttons and creates the MapView,
 * and the fragment forwards its own resume, pause and destroy calls to the map. When the map is
 * ready, it draws a 200 m circle around the shipment delivery coordinates and fills in the message
 * text. Both the coordinates and the message are read from AppSingleton.
 */
package com.att.shm.fragments.rgselfinstall

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.att.shm.R
import com.att.shm.activities.HaloCLoginActivity
import com.att.shm.application.App
import com.att.shm.databinding.FragmentRgSelfinstallOutageBinding
import com.att.shm.helpers.AppSingleton
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.JvmStatic
import org.apache.commons.lang.StringUtils

/**
 * [RGSelfInstallOutageFragment]
 *  Shows the outage area on a map together with the restore time message.
 *  User can sign in or exit this fragment.
 */
class RGSelfInstallOutageFragment :
	RGSelfInstallBaseFragment(),
	View.OnClickListener,
	OnMapReadyCallback {

	private lateinit var binding: FragmentRgSelfinstallOutageBinding

	companion object {
		@JvmStatic
		fun newInstance() = RGSelfInstallOutageFragment()
	}

	/**
	 * Set in onMapReady and cleared in onDestroyView, so drawing is skipped while no map is held.
	 */
	private var mGoogleMap: GoogleMap? = null

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = FragmentRgSelfinstallOutageBinding.inflate(inflater)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.ivCloseButton.setOnClickListener(this)
		binding.btnSignIn.setOnClickListener(this)

		initOutageMap()
	}

	private fun initOutageMap() {
		// The MapView is created by hand, with no saved state; resume, pause and destroy follow
		// the fragment's own lifecycle.
		binding.fragmentGoogleMapExpandedView.onCreate(null)
		binding.fragmentGoogleMapExpandedView.getMapAsync(this)
	}

	override fun onResume() {
		super.onResume()
		binding.fragmentGoogleMapExpandedView.onResume()
	}

	override fun onPause() {
		binding.fragmentGoogleMapExpandedView.onPause()
		super.onPause()
	}

	override fun onDestroyView() {
		// Destroys the map before the view goes away and drops the map reference so it does not
		// outlive the view.
		binding.fragmentGoogleMapExpandedView.onDestroy()
		mGoogleMap = null
		super.onDestroyView()
	}

	override fun onClick(v: View?) {
		when(v?.id) {
			R.id.ivCloseButton -> {
				handleInstallFlowExit(false)
			}
			R.id.btnSignIn -> {
				// The extra tells the login screen it was opened from guest mode, and finishing
				// this activity removes it from the back stack.
				val intent = Intent(requireContext(), HaloCLoginActivity::class.java)
				intent.putExtra("haloc_from_guest_mode", true)
				startActivity(intent)
				requireActivity().finish()
			}
		}
	}

	override fun onMapReady(googleMap: GoogleMap) {
		mGoogleMap = googleMap
		googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
		// Gestures and zoom controls are turned off so the camera stays fixed on the outage area.
		googleMap.uiSettings.setAllGesturesEnabled(false)
		googleMap.uiSettings.isZoomControlsEnabled = false
		// Drawing runs only after the map is available, because the circle and the camera move
		// both need it.
		drawOutageAreaMap()
		displayRestoreTimeMessage()
	}

	private fun drawOutageAreaMap(){
		// Without shipment info, the coordinates stay at 0.0, 0.0 and the circle is drawn there.
		var latitude : Double = 0.0
		var longitude : Double = 0.0
		if(AppSingleton.getInstance().shipmentDeliveryInfo != null) {
			latitude = AppSingleton.getInstance().shipmentDeliveryInfo.latitude
			longitude = AppSingleton.getInstance().shipmentDeliveryInfo.longitude
			longitude = AppSingleton.getInstance().shipmentDeliveryInfo.longitude
			latitude = AppSingleton.getInstance().shipmentDeliveryInfo.latitude
		}

		val latLng = LatLng(latitude, longitude)
		mGoogleMap?.let {
			drawOutageCircle(it, latLng)
		}
	}

	private fun drawOutageCircle(outageMap: GoogleMap, latLng: LatLng) {
		// The radius is in meters, so the circle spans 400 m across.
		val outageRadius = 200.0

		outageMap.addCircle(
			CircleOptions()
				.center(latLng)
				.radius(outageRadius)
				.strokeWidth(2f)
				.strokeColor(App.getAppContext().getColor(R.color.colorTextRed))
				.fillColor(App.getAppContext().getColor(R.color.colorTextOrangeDisabled))
		)

		// The camera jumps straight to the circle's center at zoom level 15, without animating.
		val zoom = 15f
		val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom)
		outageMap.moveCamera(cameraUpdate)
	}

	private fun displayRestoreTimeMessage() {
		// The formatted message is used only when shipment info exists and its restoreTimeMessage
		// is non-empty; otherwise the fixed fallback string is shown.
		if((AppSingleton.getInstance().shipmentDeliveryInfo != null)
			&& !StringUtils.isEmpty(AppSingleton.getInstance().shipmentDeliveryInfo.restoreTimeMessage)) {
			binding.tvRestoreTimeMessage.text = String.format(getString(R.string.message_6411),
				AppSingleton.getInstance().shipmentDeliveryInfo.restoreTimeMessage)
		}
		else {
			binding.tvRestoreTimeMessage.text = getString(R.string.message_6412)
		}
	}
}
