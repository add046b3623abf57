package com.att.shm.helpers

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.att.newco.core.pojo.LookupTableInfo
import com.att.newco.core.pojo.NewCoBaseType
import com.att.shm.R
import com.att.shm.application.App
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class Utility private constructor() {

    fun writePreferences(key: String, value: String, context: Context) {
        val prefs = context.getSharedPreferences(
            "shm_prefs",
            Context.MODE_PRIVATE
        )
        val editor = prefs.edit()
        editor.putString(key, value)
        // apply() updates memory at once and writes to disk in the background, with no result
        // reported.
        editor.apply()
    }


    fun setStatusBarGradient(activity: Activity, toolbar: View) {
        val window = activity.window
        val background: Drawable? = ContextCompat.getDrawable(activity, R.drawable.shape_rectangle_flat_cobalt_blue)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The transparent status bar lets the window background drawable show through behind it.
        window.statusBarColor = activity.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(background)

        toolbar.background = ContextCompat.getDrawable(activity, R.drawable.shape_rectangle_flat_cobalt_blue)

        val decor = window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Clearing the light-status-bar bit gives light icons on the dark background.
            decor.windowInsetsController?.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            // Zero clears every system UI flag, including the light status bar flag.
            decor.systemUiVisibility = 0
        }
    }

    fun setStatusBarGradientCobaltBlueForOther(activity: Activity, drawable: Drawable) {
        val window = activity.window;
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.statusBarColor = activity.getColor(android.R.color.transparent);
        window.setBackgroundDrawable(drawable);


        val decor = window.decorView

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decor.windowInsetsController?.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            decor.systemUiVisibility = 0
        }
    }

    /**
     * @param viewsToFocus           List of Views to set as focusable when view is talkback enabled
     * @param delaysInMillis         Long describing the duration (in milliseconds) to wait before applying the
     *                               accessibility settings. 1000 ms by default.
     * @param contentDescription     String describing the accessibility content description to set on the first view
     * @param isDialog               Boolean describing if any dialog stackview element would be present on the screen.
     *                               If yes is passed the performAccessibilityAction() method is used.
     * @param performAccessibilityAction Boolean describing if you want to perform accessibility actions for the views
     * @param isFocusableOnTouchMode Boolean describing if you want to set the view as focusable in touch mode
     * @param isImportantForAccessibility Boolean describing if you want to set the view as important for accessibility
     * @param live                   Int describing if you want to set the view as live region
     * @param context           Context necessary to get the correct accessibilityService needed to
     *                               interact with talkback screen reader
     */
    @JvmOverloads
    fun setAccessibility(
        context: Context,
        viewsToFocus: List<View?>,
        contentDescription: String? = null,
        delaysInMillis: Long = 1000,
        isDialog: Boolean = false,
        performAccessibilityAction: Boolean = false,
        isFocusableOnTouchMode: Boolean = false,
        isImportantForAccessibility: Boolean = false,
        live: Int = ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE
    ) {
        // Nothing is scheduled unless accessibility is enabled. The delay lets the views attach
        // and lay out before focus is moved.
        if (AppSingleton.getInstance().isAccessibilityEnabled(context)) {
            Handler(Looper.getMainLooper()).postDelayed({
                val firstView = viewsToFocus.firstOrNull()
                // An empty list, or a null first entry, leaves every view untouched.
                if (firstView == null) {
                    return@postDelayed
                }
                try {
                    for (view in viewsToFocus) {
                        view?.isFocusable = true
                    }
                    if (contentDescription != null) firstView.contentDescription =
                        contentDescription

                    if (isImportantForAccessibility) firstView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    if (isFocusableOnTouchMode) firstView.isFocusableInTouchMode = true

                    if (performAccessibilityAction) {
                        firstView.performAccessibilityAction(
                            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                            null
                        )
                    }

                    // Dialogs get the focus action rather than a focus event. If
                    // performAccessibilityAction is also true, the action runs twice.
                    if (!isDialog) {
                        firstView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    } else {
                        firstView.performAccessibilityAction(
                            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                            null
                        )
                    }
                    ViewCompat.setAccessibilityLiveRegion(firstView, live)
                } catch (e: Exception) {
                }
            }, delaysInMillis)
        }
    }


    /**
     * A null context gives null instead of throwing.
     */
    fun getDrawableWrapper(context: Context?, id: Int): Drawable? {
        return context?.resources?.getDrawable(id, context.theme)
    }

    /**
     * Without a lookup table, -78 and below is Weak, -77 to -70 is Fair and -69 and above is
     * Strong; for example -72 gives Fair. A non-numeric rssiValue makes toInt() throw, and nothing
     * here catches it.
     */
    fun computeStrength(rssiValue: String): String {

        var rssiStrength = "Strong"

        // A failure while reading the configured table is swallowed and leaves the list null, so
        // the fixed thresholds below apply.
        var rssiRangeInfoArrayList: ArrayList<LookupTableInfo>? = null
        try {
            rssiRangeInfoArrayList = AppSingleton.getInstance().scantoolConfigRssiLookupInfo.lookupTableInfoArrayList
        } catch (e: java.lang.Exception) {
        }


        val rssiValueInt = rssiValue.toInt()

        if ((rssiRangeInfoArrayList != null)) {

            // Once a table exists, a value that matches no range comes out Fair, not Strong.
            rssiStrength = "Fair"
            // Every entry is checked with no break, so if ranges overlap, the last matching entry
            // in list order wins. Bounds are inclusive at both ends.
            for (i in 0 until rssiRangeInfoArrayList.size) {

                when (rssiRangeInfoArrayList[i].code) {

                    100 -> if ((rssiValueInt >= rssiRangeInfoArrayList[i].rssiRangeInfo.min.toInt()) && (rssiValueInt <= rssiRangeInfoArrayList[i].rssiRangeInfo.max.toInt())) {
                        rssiStrength = "Strong"
                    }

                    200 -> if ((rssiValueInt >= rssiRangeInfoArrayList[i].rssiRangeInfo.min.toInt()) && (rssiValueInt <= rssiRangeInfoArrayList[i].rssiRangeInfo.max.toInt())) {
                        rssiStrength = "Fair"
                    }

                    300 -> if ((rssiValueInt >= rssiRangeInfoArrayList[i].rssiRangeInfo.min.toInt()) && (rssiValueInt <= rssiRangeInfoArrayList[i].rssiRangeInfo.max.toInt())) {
                        rssiStrength = "Weak"
                    }

                }
            }
        } else {

            when {
                rssiValueInt <= -78 -> {
                    rssiStrength = "Weak"
                }
                rssiValueInt < -69 -> {
                    rssiStrength = "Fair"
                }
            }
        }

        return rssiStrength
    }

    fun getDeviceAttributeValue(attributes: Map<String, NewCoBaseType>?, attributeLabel: String): String? {
        return if(attributes != null){
            // A null map or a missing label both give null. Only the "macAddress" value is
            // uppercased.
            val col = attributes[attributeLabel] ?: return null
            if(attributeLabel == "macAddress") col.value.uppercase(Locale.getDefault()) else col.value
        } else{
            null
        }
    }


    fun getBackgroundWrapper(context: Context, id: Int): Drawable? {
        return ContextCompat.getDrawable(context, id)
    }

    /**
     * Surrounding whitespace and control characters are trimmed, then spaces become underscores
     * for the lookup, so "Guest Network" looks up "Guest_Network".
     */
    fun getResourceByName(con: Context, aString: String): String {
        val name: String = con.packageName
        val res: Resources = con.resources
        val s: CharSequence = aString.trim { it <= ' ' }
        val identifier: Int = res.getIdentifier(
            s.toString().replace(" ", "_"), "string",
            name
        )
        return try {
            val stringResId = if (identifier == 0) {
                // in case identifier is 0 return the aString and replace _ with space.
                return aString.replace("_", " ")
            } else {
                identifier
            }
            con.resources.getString(stringResId)
        } catch (e: Exception) {
            // A failed lookup returns the input exactly as given.
            aString
        }
    }


    /**
     * DateUtils localizes its result, so the Today and Yesterday branches only match when it
     * returns those English words. Any other result falls through to the numeric date pattern.
     */
    fun convertEpochToRelativeDate(timeLong: Long): String {
        val timezone = "h:mm a"
        val relativeTimeString: CharSequence =
            DateUtils.getRelativeTimeSpanString(
                timeLong, System.currentTimeMillis(),
                DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE
            )
        when {
            relativeTimeString.toString().equals("Today", ignoreCase = true) -> {
                val simple: DateFormat = SimpleDateFormat(timezone, Locale.US)
                // Lowercasing turns the AM/PM marker into am/pm, for example "Today, 3:05 pm".
                return relativeTimeString.toString() + ", " + simple.format(timeLong).lowercase(
                    Locale.getDefault()
                )
            }
            relativeTimeString.toString().equals("Yesterday", ignoreCase = true) -> {
                val simple: DateFormat = SimpleDateFormat(timezone, Locale.US)
                return relativeTimeString.toString() + ", " + simple.format(timeLong).lowercase(
                    Locale.getDefault()
                )
            }
            else -> {
                val simple: DateFormat =
                    SimpleDateFormat("M/dd/yy $timezone", Locale.US)
                val resultdate = Date(timeLong)
                return simple.format(resultdate).lowercase(Locale.getDefault())
            }
        }
    }

    /**
     * dateFormat is a SimpleDateFormat pattern, and an invalid pattern throws. Unlike
     * convertEpochToRelativeDate, a comma with no space joins the parts.
     */
    fun convertEpochTimestampToRelativeDate(timeLong: Long, dateFormat: String): String {

        val timezone = "h:mm a"

        val relativeTimeString: CharSequence =
            DateUtils.getRelativeTimeSpanString(
                timeLong, System.currentTimeMillis(),
                DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE
            )
        when {
            relativeTimeString.toString().equals("Today", ignoreCase = true) -> {
                val simple: DateFormat = SimpleDateFormat(timezone, Locale.US)
                return relativeTimeString.toString() + "," + simple.format(timeLong).lowercase(
                    Locale.getDefault()
                )
            }
            relativeTimeString.toString().equals("Yesterday", ignoreCase = true) -> {
                val simple: DateFormat = SimpleDateFormat(timezone, Locale.US)
                return relativeTimeString.toString() + "," + simple.format(timeLong).lowercase(
                    Locale.getDefault()
                )
            }
            else -> {
                val simpl: DateFormat = SimpleDateFormat(dateFormat, Locale.US)
                val simple: DateFormat = SimpleDateFormat(timezone, Locale.US)
                return simpl.format(timeLong) + "," + simple.format(timeLong).lowercase(
                    Locale.getDefault()
                )
            }
        }
    }

    /**
     * The input is divided by 1000. Results of 10 or more are truncated to a whole number, so
     * 12345 gives "12"; smaller results keep one decimal, so 2345 gives "2.3".
     */
    fun getUpperLowerTextForSpeedTestOneDecimal(speed: Double): SpannableString {
        var textValue: String
        var speedRound = speed / 1000
        if (speedRound >= 10.0) {
            val mbpsInt: Int = speedRound.toInt()
            textValue = mbpsInt.toString()
        } else {
            // String.format uses the default locale, so the separator may be a comma. In that case
            // neither the "10.0" check nor the dot search below matches.
            textValue = String.format("%.1f", speedRound)
            val checkDecimal = "10.0"
            // A value such as 9960 rounds up to "10.0", so the ".0" is dropped to match the
            // whole-number form "10".
            if (textValue.equals(checkDecimal)) {
                textValue = textValue.replace(".0", "")
            }
        }
        val spanTxt = SpannableString(textValue)
        val dotEndIndex = textValue.indexOf('.')
        // The span covers only the whole-number part before the dot, and a factor of 1.0 keeps its
        // size.
        if (dotEndIndex > 0) {
            spanTxt.setSpan(
                RelativeSizeSpan(1.0f),
                0,
                dotEndIndex,
                0
            )
        }

        return spanTxt
    }

    //Normal usage of getColor method is getColor(int id). We're using getColor(Context context, int id) instead
    @ColorInt
    fun getColorWrapper(context: Context, id: Int): Int {
        return context.getColor(id)
    }

    fun getExtendersCount(): Int{

        var count = 0
        if(AppSingleton.getInstance().appRefreshDevicesInfo != null && AppSingleton.getInstance().appRefreshDevicesInfo.devices != null) {
            // iterate over a copy of the device list
            for (obj in ArrayList(AppSingleton.getInstance().appRefreshDevicesInfo.devices)) {
                if (obj.isAirTiesExtender) {
                    count++
                }
            }
        }
        return count
    }

    fun showToastComponent(imageView: Drawable? , header: String?, message: String?, margin: Int?, showClose: Boolean){
        try {
            val layout: View
            var img: ImageView? = null

            if(imageView == null) {
                layout = App.activity.layoutInflater.inflate(R.layout.custom_toast_center, null)
            } else{
                layout = App.activity.layoutInflater.inflate(R.layout.custom_toast, null)
                img = layout.findViewById<View>(R.id.ivAlertIcon) as ImageView
            }

            val toast = Toast(App.getAppContext())
            val msgLayout = layout.findViewById<View>(R.id.tvToastHeader) as TextView
            val msgText = layout.findViewById<View>(R.id.tvToastMessage) as TextView
            if (img != null) {
                img.setImageDrawable(imageView)
                if(imageView == null){
                    val headerParams = (msgLayout.layoutParams as RelativeLayout.LayoutParams).apply {
                        addRule(RelativeLayout.ALIGN_PARENT_START)
                        removeRule(RelativeLayout.END_OF)
                        msgLayout.layoutParams = this
                    }

                    (msgText.layoutParams as RelativeLayout.LayoutParams).apply {
                        addRule(RelativeLayout.ALIGN_PARENT_START)
                        removeRule(RelativeLayout.END_OF)
                        msgLayout.layoutParams = headerParams
                        msgText.layoutParams = this
                    }
                    msgLayout.setPadding(0, 0,0,0)
                    msgText.setPadding(0, 0,0,0)
                }
            }
            if (header != null) {
                msgLayout.text = header
                // lineCount is only known after layout, so the check runs in a posted callback. A
                // multi-line header with no message gets a trailing newline.
                msgLayout.post {
                    if(msgLayout.lineCount > 1 && message == null)
                    {
                        msgLayout.text = (msgLayout.text as String) + "\n"
                    }
                }
            } else {
                // A missing header collapses its row while keeping the view in the layout.
                msgLayout.height = 0
            }

            if (message != null) {
                msgText.text = message
            } else {
                msgText.visibility = View.GONE
            }

            if(showClose){
                layout.findViewById<View>(R.id.ivCloseIcon).visibility = View.VISIBLE
                layout.findViewById<View>(R.id.ivCloseIcon).setOnClickListener {
                    toast.cancel()
                }
            } else{
                // INVISIBLE keeps the close icon's space, so the layout width stays the same with
                // or without it.
                layout.findViewById<View>(R.id.ivCloseIcon).visibility = View.INVISIBLE
            }

            if (margin != null) {
                var leftRightMargin: Int = getPixelFromDpX(App.getAppContext(), 8)
                var bottomMargin: Int
                // A negative margin is converted by its size and then negated, so -16 dp becomes
                // minus the pixel value of 16 dp.
                if(margin < 0){
                    bottomMargin = getPixelFromDpY(App.getAppContext(), (margin * -1).toDouble()) * -1
                } else {
                    bottomMargin = getPixelFromDpY(App.getAppContext(), margin.toDouble())
                }
                (layout as ViewGroup).setPadding(
                    leftRightMargin,
                    0,
                    leftRightMargin,
                    bottomMargin
                )
            }

            toast.duration = Toast.LENGTH_LONG
            toast.view = layout
            // With a navigation bar the toast sits at the bottom edge. Without one it is lifted by
            // 32 dp.
            toast.setGravity(Gravity.FILL_HORIZONTAL or Gravity.BOTTOM, 0, if(hasNavBar(App.activity.resources)) 0 else getPixelFromDpY(App.activity, 32.0))
            toast.show()
        } catch (e: Exception) {
        }
    }

    fun getOnlineExtendersCount(): Int{

        var count = 0
        if(AppSingleton.getInstance().appRefreshDevicesInfo != null && AppSingleton.getInstance().appRefreshDevicesInfo.devices != null) {
            // iterate over a copy of the device list
            for (obj in ArrayList(AppSingleton.getInstance().appRefreshDevicesInfo.devices)) {
                if (obj.isAirTiesExtender && obj.isOnline) {
                    count++
                }
            }
        }
        return count
    }

    companion object {
        private var instance: Utility? = null
        private var requestRuntimePermissionLauncher: ActivityResultLauncher<Array<String>?>? = null
        private const val WLAN_IDENTIFIER = "wlan0"
        private const val WLAN_FORMATER = "%02X:"
        /**
         * Created on first call and reused by every later call.
         */
        fun getInstance(): Utility {
            if (null == instance) {
                instance = Utility()
            }
            return instance as Utility
        }

    }


}
