/*
 * Shows a bottom sheet that guides the user to face a tower whose coordinates arrive as arguments
 * from newInstance. onResume starts a looping loading animation and asks for GPS fixes; the first
 * fix that arrives while the sheet is visible sets didLoadComplete and switches to the searching
 * state, which starts the compass helper and the embedded map. Each new whole-degree heading from
 * the compass is posted to the UI thread and, while the sheet is visible and loaded, passed to
 * adjustArrow. adjustArrow rotates the compass image, turns the map camera, and picks a right,
 * left or aligned hint by comparing the heading with the great-circle bearing from the last fix to
 * the tower. onMapReady places the markers later, so early headings can find googleMap and
 * rayMarker still null; onPause stops updates and dismisses the sheet.
 */
package com.att.shm.bottomsheets.compass

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieDrawable
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.databinding.FragmentCompassBinding
import com.att.shm.helpers.CompassUtils
import com.att.shm.helpers.Utility
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import timber.log.Timber

/**
 * Acts as its own location listener for GPS fixes and as its own map-ready callback for the
 * MapView started in setupCompass.
 */
class CompassBottomDialogFragment : BottomSheetDialogFragment(),
    LocationListener, OnMapReadyCallback {
    /**
     * Marker at the user's position; adjustArrow swaps its icon to green, red or orange depending
     * on which bearing band the user faces.
     */
    private var rayMarker: Marker? = null
    private lateinit var binding: FragmentCompassBinding
    private var locationManager: LocationManager? = null
    /**
     * Starts as an empty placeholder and is replaced by every GPS fix; adjustArrow,
     * updateCameraBearing and onMapReady read it with !!, and they only run after a first fix has
     * set didLoadComplete.
     */
    private var userLocation: Location? = Location("service Provider")
    /**
     * Filled with the tower coordinates in setupCompass and used as the end point of every bearing
     * calculation.
     */
    private val destinationLoc: Location = Location("service Provider")

    // compass related vars
    private var compassUtils: CompassUtils? = null
    /**
     * End angle of the previous arrow rotation, reused as the start angle of the next one so
     * consecutive animations join without a jump.
     */
    private var currentAzimuth = 0f
    /**
     * Last whole-degree heading; readings of 42.3 and then 42.8 both truncate to 42, so the second
     * one is ignored by the compass listener.
     */
    private var az: Int = 0
    /**
     * True while the last bearing was inside the aligned band, so the haptic pulse fires once on
     * entering the band rather than on every reading.
     */
    private var compassInRange = false

    // google maps related vars
    private var googleMap: GoogleMap? = null
    private var towerPinMarker: Marker? = null

    // flags
    private var didLoadComplete: Boolean = false

    // tower position related vars
    private var attTowerLatitude = 0.0
    private var attTowerLongitude = 0.0

    // animation related vars
    private var isLeftArrowDirectionAnimationStarted = false
    private var isRightArrowDirectionAnimationStarted = false
    /**
     * Kept so stopDirectionArrowAnimation can cancel the set that is currently running on the hint
     * arrow.
     */
    private var animationSet: AnimationSet? = null
    private var translateAnimator: TranslateAnimation? = null
    private var alphaAnimator: AlphaAnimation? = null


    /*
    *
    * Override Methods
    *
    * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the dismissal is requested here; the rest of onCreate still runs, so style and
        // arguments are still applied.
        if (savedInstanceState != null) {
            /**
             * Dismiss when recreated from a saved state.
             */
            dismissAllowingStateLoss()
        }
        setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme)
        // Bundle.getDouble returns 0.0 for a missing key, so a fragment created without
        // newInstance targets latitude 0, longitude 0.
        arguments?.let {
            attTowerLatitude = it.getDouble(ARG1)
            attTowerLongitude = it.getDouble(ARG2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCompassBinding.inflate(inflater)
        // Fade animations played whenever adjustArrow replaces the help text with setText.
        binding.tvDirectionHelp.setInAnimation(context, R.anim.fade_in_fast)
        binding.tvDirectionHelp.setOutAnimation(context, R.anim.fade_out_fast)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            /**
             * Set listener to the ivClose to close the bottom sheet manually
             */
            ivClose.setOnClickListener {
                dismiss()
            }
            // Runs only when touch exploration is on; it reads a title string once and then hands
            // the view back to its normal text.
            if (App.activity != null && (App.activity!!
                    .getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)?.isTouchExplorationEnabled == true
            ) {
                // Lasts 1200 ms with ticks every 300 ms; only the first tick sets the description
                // and moves accessibility focus, and onFinish clears it so later reads use the
                // view's own content.
                val timer: CountDownTimer = object : CountDownTimer(1200, 300) {
                    private var counter = 0
                    override fun onTick(millisUntilFinished: Long) {
                        counter++
                        if (counter == 1 && tvDirection != null) {
                            tvDirection.contentDescription = App.activity.resources
                                .getString(R.string.cd_infodialog_title_change)
                            tvDirection
                                .performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                                    null)
                        }
                    }
                    override fun onFinish() {
                        if (tvDirection != null) {
                            tvDirection.contentDescription = null
                        }
                    }
                }
                timer.start()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)

        // Sheet settings are applied on show because the sheet container and its behavior only
        // exist once the dialog is displayed.
        dialog.setOnShowListener { it: DialogInterface ->
            val d: BottomSheetDialog = it as BottomSheetDialog
            val resources = resources
            if (resources != null) {
                d.behavior.isDraggable = false //disables dragging
                val bottomSheet: View? =
                    d.findViewById(R.id.design_bottom_sheet)
                val displayMetrics: DisplayMetrics = resources.displayMetrics
                val heightPixels = displayMetrics.heightPixels

                val targetHeightScale = 0.90 // for 90% screen height.
                // Example: a 2000 px tall screen gives a peek height of 1800 px.
                val targetHeight = (targetHeightScale * heightPixels).toInt()
                d.behavior.peekHeight = targetHeight

                // Asks the sheet's grandparent to lay out again so the new peek height takes
                // effect in the dialog that is already showing.
                bottomSheet?.parent?.parent?.requestLayout()
            }
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Setup lottie animation
        setLoadingState()
    }

    override fun onPause() {
        super.onPause()
        // Stopping updates here and dismissing means returning to the screen does not reopen the
        // sheet or resume the search.
        locationManager?.removeUpdates(this)
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        compassUtils?.stop()
        // The MapView lifecycle is only started in setupCompass, which runs in the same step that
        // sets didLoadComplete, so the map is released only when it was started.
        if (didLoadComplete) {
            binding.mvGoogle.onPause()
            binding.mvGoogle.onDestroy()
        }
        super.onDestroyView()
    }


    /*
    *
    * States
    *
    * */
    private fun setLoadingState() {
        // Show looping loading animation
        binding.lavCompassBase.apply {
            // Loops until setSearchingState hides the container; if no fix ever arrives, the
            // loading animation keeps running.
            setAnimation(COMPASS_LOADING_LOTTIE_JSON)
            repeatCount = LottieDrawable.INFINITE
        }

        // Get User Location, and initialize the rest of the view
        getLocation()
    }

    private fun setSearchingState() {
        binding.lavCompassBase.clearAnimation()
        binding.rlCompassLottieViewContainer.visibility = View.GONE
        // The compass helper must exist and have its listener set before start is called, which is
        // why setupCompass runs first.
        setupCompass()
        compassUtils?.start()
    }


    /*
    *
    * Compass Methods
    *
    * */
    private fun setupCompass() {
        compassUtils = CompassUtils(requireContext())
        val compassListener = getCompassListener()
        compassUtils?.setListener(compassListener)

        // Use ATT Tower lat/lng as the point to look for compass
        destinationLoc.latitude = attTowerLatitude
        destinationLoc.longitude = attTowerLongitude

        // Show compass elements
        binding.mvGoogle.visibility = View.VISIBLE
        binding.ivCompass.visibility = View.VISIBLE
        binding.tvDirection.visibility = View.GONE
        binding.tvDirectionDescription.visibility = View.VISIBLE

        // Initialize map
        binding.mvGoogle.onCreate(null)
        binding.mvGoogle.onResume()
        binding.mvGoogle.getMapAsync(this)
    }

    private fun getCompassListener() = object : CompassUtils.CompassListener {
        override fun onNewAzimuth(azimuth: Float) {
            // Compares whole degrees only, and az is updated even when the posted block below is
            // skipped, so that degree is not redrawn until the heading changes.
            if (az != azimuth.toInt()) {
                az = azimuth.toInt() // compass autocorrect
                // The sensor callback may not be on the main thread, so the UI work is posted;
                // visibility and load state are checked again when it runs, because the sheet may
                // be dismissed in between.
                this@CompassBottomDialogFragment.activity?.runOnUiThread {
                    if (this@CompassBottomDialogFragment.isVisible
                        && this@CompassBottomDialogFragment.didLoadComplete
                    ) {
                        adjustArrow(az)
                    }
                }
            }
        }
    }

    private fun adjustArrow(azimuth: Int) {
        // Becomes tower bearing minus heading after the negation below. Positive means turn
        // clockwise. Example: heading 30, tower bearing 60 gives 30, which takes the right-arrow
        // branch. The value is wrapped into -180..180 so the shorter turn is chosen.
        var bearing: Float = azimuth - bearing(this.userLocation!!, this.destinationLoc)
        bearing = -bearing
        if (bearing > 180) bearing -= 360 else if (bearing < -180) bearing += 360

        // Update the heading of the camera
        this.updateCameraBearing(this.googleMap, azimuth.toFloat())

        // Apply rotation on the arrow
        val startAngle = currentAzimuth
        // Maps the heading to the arrow angle: heading 90 gives (360 - 90) / 360 * 180 = 135, and
        // heading 0 gives 180.
        var endAngle = (360 - azimuth).toFloat() / 360 * 180
        val rotateAnimation = RotateAnimation(startAngle, endAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 1000
        rotateAnimation.repeatCount = 0
        rotateAnimation.fillAfter = true
        currentAzimuth = endAngle
        this.binding.ivCompass.startAnimation(rotateAnimation)
        this.binding.ivCompass.rotation = endAngle

        // Set bearing label
        if(bearing.toInt() in -45..45) {
            // close
            Timber.tag("COMPASS").d("bearing is ${bearing.toInt()}")
            // For Int values, -15 until 16 is -15..15; a float bearing of 15.6 truncates to 15 and
            // counts as aligned.
            if(bearing.toInt() in -15 until 16) {
                // bearing between -15 to 15 degrees
                if(!compassInRange) {
                    // Haptic Feedback
                    requireActivity().window.decorView.performHapticFeedback(
                        HapticFeedbackConstants.VIRTUAL_KEY
                    );
                    compassInRange = true
                }
                Timber.tag("COMPASS").d("bearing is in -15 to 15 range")
            } else {
                compassInRange = false
            }
        } else {
            // further
            compassInRange = false
        }
        // Read before the branches because each branch below overwrites the tag; a null here marks
        // the first labelled call.
        val contentDescription = binding.tvDirectionHelp.tag
        // Only bearings of 16 or more, or -16 or less, reach the later branches, because values
        // between 15 and 16 truncate into this range; every bearing therefore takes exactly one
        // branch.
        if(bearing.toInt() in -15 until 16) {
            binding.ivDirectionHelp.visibility = View.GONE
            binding.lavSuccess.visibility = View.VISIBLE
            binding.tvDirectionHelp.setText(getString(R.string.header_6512))
            binding.tvDirectionDescription.text = getString(R.string.header_6511)
            binding.tvDirectionHelp.tag = getString(R.string.header_5735)
            this.rayMarker?.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ray_green))

            this.isLeftArrowDirectionAnimationStarted = false
            this.isRightArrowDirectionAnimationStarted = false
            stopDirectionArrowAnimation()
        } else if(bearing > 15) {
            binding.ivDirectionHelp.visibility = View.VISIBLE
            binding.lavSuccess.visibility = View.GONE
            binding.ivDirectionHelp.setImageResource(R.drawable.vector_arrow_right_32)
            binding.tvDirectionHelp.setText(getString(R.string.header_5733))
            binding.tvDirectionDescription.text = getString(R.string.header_5735)
            binding.tvDirectionHelp.tag = getString(R.string.header_5733)
            this.rayMarker?.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.red_ray))

            // The infinite animation is restarted only when the direction flips, not on every
            // reading in the same direction.
            if(!this.isRightArrowDirectionAnimationStarted) {
                this.isLeftArrowDirectionAnimationStarted = false
                this.isRightArrowDirectionAnimationStarted = true
                startDirectionArrowAnimation(true)
            }

        } else if(bearing < -15) {
            binding.ivDirectionHelp.visibility = View.VISIBLE
            binding.lavSuccess.visibility = View.GONE
            binding.ivDirectionHelp.setImageResource(R.drawable.vector_arrow_left_32)
            binding.tvDirectionHelp.setText(getString(R.string.header_5734))
            binding.tvDirectionDescription.text = getString(R.string.header_5735)
            binding.tvDirectionHelp.tag = getString(R.string.header_5734)
            this.rayMarker?.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ray_orange))

            if(!this.isLeftArrowDirectionAnimationStarted) {
                this.isRightArrowDirectionAnimationStarted = false
                this.isLeftArrowDirectionAnimationStarted = true
                startDirectionArrowAnimation(false)
            }

        }

        // Set accessibility after bottom sheet initialization
        if (contentDescription == null) {
            Utility.getInstance().setAccessibility(
                context = App.getAppContext(),
                viewsToFocus = listOf(binding.tvDirectionHelp),
                contentDescription = null,
                delaysInMillis = 0
            )
        }
    }

    private fun startDirectionArrowAnimation(isRightAnimation: Boolean) {
        // Cancels the previous set first, so switching from left to right never leaves two arrow
        // animations running.
        stopDirectionArrowAnimation()

        // true makes the translation and the fade share one interpolator, so they stay in step.
        animationSet = AnimationSet(true)

        if (isRightAnimation) {
            // Moves the arrow from 16 px left of its place back to it, reversing on each repeat,
            // so it nudges toward the right; the left case starts 16 px to the right.
            translateAnimator =
                TranslateAnimation(-16f, 0f, 0f, 0f).also {
                    it.duration = 400
                    it.repeatCount = Animation.INFINITE
                    it.repeatMode = Animation.REVERSE
                    animationSet?.addAnimation(it)
                }

        } else {
            translateAnimator =
                TranslateAnimation(16f, 0f, 0f, 0f).also {
                    it.duration = 400
                    it.repeatCount = Animation.INFINITE
                    it.repeatMode = Animation.REVERSE
                    animationSet?.addAnimation(it)
                }

        }

        // Fades from invisible to opaque over the same 400 ms as the slide, so the arrow appears
        // as it reaches its resting place.
        alphaAnimator =
            AlphaAnimation(0.0f, 1.0f).also {
                it.duration = 400
                it.repeatCount = Animation.INFINITE
                it.repeatMode = Animation.REVERSE
                animationSet?.addAnimation(it)
            }


        binding.ivDirectionHelp.startAnimation(animationSet)
    }

    /**
     * Cancels and resets all three stored animations; the null checks cover calls made before any
     * arrow animation has started.
     */
    private fun stopDirectionArrowAnimation() {
        animationSet?.let {
            it.cancel()
            it.reset()
        }
        translateAnimator?.let {
            it.cancel()
            it.reset()
        }
        alphaAnimator?.let {
            it.cancel()
            it.reset()
        }
    }

    private fun updateCameraBearing(googleMap: GoogleMap?, bearing: Float) {
        if (googleMap == null) return
        // Keeps the zoom and tilt of the current camera and only re-centres on the latest fix and
        // sets the heading, so the map turns with the device.
        val camPos =
            CameraPosition
                .builder(googleMap.cameraPosition) // current Camera
                .target(LatLng(this.userLocation!!.latitude, this.userLocation!!.longitude))
                .bearing(bearing)
                .build()

        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(camPos))
    }

    /**
     * Initial great-circle bearing from start to end, in degrees clockwise from north; atan2 gives
     * -180..180 and negatives are shifted into 0..360.
     */
    private fun bearing(startPoint: Location, endPoint: Location): Float {
        val longitude1: Double = startPoint.longitude
        val latitude1: Double = Math.toRadians(startPoint.latitude)
        val longitude2: Double = endPoint.longitude
        val latitude2: Double = Math.toRadians(endPoint.latitude)
        val longDiff: Double = Math.toRadians(longitude2 - longitude1)
        val y: Double = Math.sin(longDiff) * Math.cos(latitude2)
        val x: Double = Math.cos(latitude1) * Math.sin(latitude2) - Math.sin(latitude1) * Math.cos(latitude2) * Math.cos(longDiff)
        // Example: from (0, 0) to (0, 1) gives y > 0 and x = 0, so the result is 90; from (0, 0)
        // to (-1, 0) gives y = 0 and x < 0, so the result is 180.
        val result: Double = Math.toDegrees(Math.atan2(y, x))
        return (if (result < 0.0) result + 360 else result).toFloat()
    }


    private fun getLocation() {
        locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager?

        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Requires fine or coarse permission; with neither, only a toast appears, no fix
            // arrives and the sheet stays in the loading state.
            Utility.getInstance().showToastComponent(null,
                "Missing Location Permission", null,
                null, false)
        } else {
            // GPS provider only, with callbacks at most every 2000 ms and only after moving at
            // least 10 m.
            locationManager!!.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                2000,
                10f,
                this
            )
        }
    }

    override fun onLocationChanged(location: Location) {
        // Every fix updates the position used for later bearings and camera targets, but the
        // markers keep the positions set in onMapReady.
        userLocation = location
        // Fixes that arrive while the sheet is not visible update the position but do not start
        // the compass or map.
        if(!didLoadComplete && isVisible) {
            didLoadComplete = true
            setSearchingState()
        }
    }

    override fun onMapReady(map: GoogleMap) {
        // Any exception ends the setup silently, so the steps after a failing one, such as
        // disabling gestures, are skipped.
        try {
            googleMap = map

            val userLatLng = LatLng(userLocation!!.latitude, userLocation!!.longitude)
            val towerLatLng = LatLng(destinationLoc.latitude, destinationLoc.longitude)

            // Add user location marker (ray)
            rayMarker = map.addMarker(
                MarkerOptions()
                    .position(userLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.red_ray))
                    .apply { anchor(0.5f, 0.9f) }
            )

            // Add tower location marker (pin)
            towerPinMarker = map.addMarker(
                MarkerOptions()
                    .position(towerLatLng)
                    .icon(bitMapFromVector(App.getAppContext(), R.drawable.vector_tower_pin))
            )

            // Calculate distance between user and tower
            val distanceInMeters = calculateDistance(userLatLng, towerLatLng).toDouble()

            // Create bounds around the user location, sized by the distance to the tower
            val latDelta = (distanceInMeters / 110540.0)
            // Converts the user-to-tower distance into degrees using about 110540 m per degree of
            // latitude and 111320 m times the cosine of the tower latitude per degree of
            // longitude. Example: 1105.4 m gives latDelta 0.01, and at latitude 60 (cosine 0.5)
            // lngDelta about 0.0199.
            val lngDelta = distanceInMeters / (Math.cos(Math.toRadians(attTowerLatitude)) * 111320.0)

            // The box is centred on the user and extends by the full distance in each direction,
            // so the tower falls inside it.
            val southwest = LatLng(userLatLng.latitude - latDelta, userLatLng.longitude - lngDelta)
            val northeast = LatLng(userLatLng.latitude + latDelta, userLatLng.longitude + lngDelta)

            val bounds = LatLngBounds(southwest, northeast)
            // Fits the box into the map view with 100 px padding on every side.
            map.moveCamera(
                CameraUpdateFactory.newLatLngBounds(bounds, 100)
            )

            // Disable map gestures, compass and my-location button
            map.uiSettings.isScrollGesturesEnabled = false
            map.uiSettings.isZoomGesturesEnabled = false
            map.uiSettings.isCompassEnabled = false
            map.uiSettings.isRotateGesturesEnabled = false
            map.uiSettings.isMyLocationButtonEnabled = false

            // The my-location layer is enabled only when fine location permission is granted for
            // the current activity.
            if(App.activity != null) {
                if (ActivityCompat.checkSelfPermission(
                        App.activity!!,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    map.isMyLocationEnabled = true
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Location.distanceBetween writes the distance in meters into the first slot of the array.
     */
    private fun calculateDistance(point1: LatLng, point2: LatLng): Float {
        val results = FloatArray(1)
        Location.distanceBetween(
            point1.latitude, point1.longitude,
            point2.latitude, point2.longitude,
            results
        )
        return results[0]
    }

    /**
     * Draws the drawable at its intrinsic size onto an ARGB_8888 bitmap, so a vector resource can
     * be used as a marker icon; the !! throws if the resource cannot be loaded.
     */
    private fun bitMapFromVector(context: Context, vectorResId: Int): BitmapDescriptor {
        val vectorDrawable: Drawable = ContextCompat.getDrawable(context, vectorResId)!!
        vectorDrawable.setBounds(
            0, 0, vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight
        )
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }


    companion object {
        private const val ARG1 = "ARG1"
        private const val ARG2 = "ARG2"
        private const val COMPASS_LOADING_LOTTIE_JSON = "compass_loading.json"

        /**
         * Stores the tower coordinates under ARG1 and ARG2, which onCreate reads back into the
         * tower fields.
         */
        fun newInstance(latitude: Double, longitude: Double): CompassBottomDialogFragment {
            val fragment = CompassBottomDialogFragment()
            val bundle = Bundle()
            bundle.putDouble(ARG1, latitude)
            bundle.putDouble(ARG2, longitude)
            fragment.arguments = bundle
            return fragment
        }
    }
}
