/*
 * Gathers app-wide helpers that read the shared data held by AppSingleton and turn it into counts,
 * labels, drawable ids, audit tags and yes/no checks for screens. That data includes the device
 * list, the last status call, the auth response, the card list, shipment info and domain config.
 * Other helpers read and write string, int and string-set values in one private preferences file
 * named "shm_prefs". They also format dates, sizes, speeds and text spans, and wrap platform
 * services for connectivity, Wi-Fi, the keyboard, accessibility, dialogs and intents. The
 * constructor is private, so callers go through getInstance() or the instance field, and helpers
 * that call each other share that one object, as the signal drawable helpers do with
 * computeStrength and getConnectionType. Nothing read from AppSingleton is cached here, so every
 * check answers from whatever data was stored there last.
 */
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
import android.net.Uri
import android.net.wifi.WifiManager
import android.provider.Settings
import android.util.DisplayMetrics
import com.att.newco.core.pojo.AppRefreshDevicesPojo
import com.att.newco.core.pojo.AppRefreshNetworkInfo
import com.att.shm.asynctasks.AuditTagsAsyncTask
import com.google.ar.core.ArCoreApk
import com.norlalia.hybridlink.gateway.Gateway
import org.apache.commons.lang.StringUtils
import timber.log.Timber
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Parcelable
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.webkit.URLUtil
import com.att.shm.userInterfaceElements.CenterAlignSuperscriptSpan
import com.att.shm.userInterfaceElements.CustomBulletSpan
import kotlin.math.roundToInt
import android.app.PendingIntent
import android.view.inputmethod.InputMethodManager
import com.att.newco.core.pojo.AppRefreshProfilesPOJO
import com.att.newco.core.pojo.AppRefreshProfilesSchedulePOJO
import com.att.shm.broadcastreceiver.ShareSheetBroadcastReceiver
import com.norlalia.hybridlink.util.PermissionHelper
import java.math.BigInteger
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import org.apache.commons.lang.ArrayUtils
import android.graphics.Typeface
import android.net.Network
import android.text.style.StyleSpan
import androidx.fragment.app.FragmentManager
import com.att.newco.core.pojo.ForYouCardExpandedListStyleListItem
import com.att.shm.activities.MainActivity
import com.att.shm.interfaces.OnChatFragmentInteractions
import com.att.shm.interfaces.OnFragmentInteractionListener
import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.att.newco.core.pojo.ForYouCardInfo
import android.animation.Animator
import android.graphics.Bitmap
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.animation.Interpolator
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.viewpager2.widget.ViewPager2
import com.att.newco.core.pojo.AppRefreshNotificationListPojo
import com.att.shm.adapters.RgSelfInstallAdapter
import com.att.shm.fragments.rgselfinstall.RGSelfInstallBaseFragment
import java.lang.reflect.InvocationTargetException
import android.graphics.drawable.Icon
import android.text.method.LinkMovementMethod
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.att.newco.core.pojo.SnackBarInfo
import com.squareup.picasso.Transformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.core.view.WindowInsetsCompat
import com.att.newco.core.pojo.ForYouCardConfigExtrasInfo

class Utility private constructor() {


    /**
     * Stores the string in the same private "shm_prefs" file that readPreferences,
     * deletePreferences and swapHybridSerial use. apply() updates the in-memory map at once and
     * writes to disk in the background, so a read in the same process right after this call
     * already sees the new value.
     */
    fun writePreferences(key: String, value: String, context: Context) {
        val prefs = context.getSharedPreferences(
            "shm_prefs",
            Context.MODE_PRIVATE
        )
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }


    /**
     * Paints the status bar area and the toolbar with the same drawable. The window is told to
     * draw system bar backgrounds and the status bar color is made transparent, so the window
     * background drawable shows through behind the status bar. The toolbar gets its own
     * getDrawable result instead of sharing the background instance.
     */
    fun setStatusBarGradient(activity: Activity, toolbar: View) {
        val window = activity.window
        val background: Drawable? = ContextCompat.getDrawable(activity, R.drawable.shape_rectangle_flat_cobalt_blue)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = activity.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(background)

        toolbar.background = ContextCompat.getDrawable(activity, R.drawable.shape_rectangle_flat_cobalt_blue)

        val decor = window.decorView
        // On API 30 and up, setSystemBarsAppearance(0, mask) clears only the light-status-bar bit,
        // so the status bar icons use their default light style. On older versions
        // systemUiVisibility is set to 0, which clears every legacy flag at once, including any
        // fullscreen or layout flags a caller set earlier.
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
     * Same status bar treatment as setStatusBarGradient, but with the caller's drawable as the
     * window background. The toolbar is left untouched.
     */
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
        // Does nothing unless AppSingleton reports accessibility as enabled. The work is posted to
        // the main looper after delaysInMillis, so views added or laid out in the current pass
        // exist before they are asked to take focus. With the defaults, the first view receives a
        // TYPE_VIEW_FOCUSED event one second after the call.
        if (AppSingleton.getInstance().isAccessibilityEnabled(context)) {
            Handler(Looper.getMainLooper()).postDelayed({
                // Only the first view gets the content description, the importance flag,
                // touch-mode focus, the focus event and the live region. Every other view in the
                // list only becomes focusable, and null entries are skipped. An empty list, or a
                // null first entry, ends the posted task without changing anything.
                val firstView = viewsToFocus.firstOrNull()
                if (firstView == null) {
                    return@postDelayed
                }
                // Any exception thrown while changing the views is swallowed, so a view that fails
                // partway keeps whatever settings were applied before the failure.
                try {
                    for (view in viewsToFocus) {
                        view?.isFocusable = true
                    }
                    if (contentDescription != null) firstView.contentDescription =
                        contentDescription

                    if (isImportantForAccessibility) firstView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    if (isFocusableOnTouchMode) firstView.isFocusableInTouchMode = true

                    // When performAccessibilityAction and isDialog are both true,
                    // ACTION_ACCESSIBILITY_FOCUS is performed on the first view twice: here and
                    // again in the dialog branch below.
                    if (performAccessibilityAction) {
                        firstView.performAccessibilityAction(
                            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                            null
                        )
                    }

                    // Ordinary screens announce focus with a TYPE_VIEW_FOCUSED event. Dialogs move
                    // accessibility focus straight onto the first view through the focus action.
                    if (!isDialog) {
                        firstView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    } else {
                        firstView.performAccessibilityAction(
                            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                            null
                        )
                    }
                    // The live region is set last. With the default POLITE mode, later text
                    // changes on the first view are announced without interrupting current speech.
                    ViewCompat.setAccessibilityLiveRegion(firstView, live)
                } catch (e: Exception) {
                }
            }, delaysInMillis)
        }
    }


    /**
     * Returns null when the context is null. Otherwise the drawable is loaded with the context's
     * theme, so theme attributes inside it resolve against that theme.
     */
    fun getDrawableWrapper(context: Context?, id: Int): Drawable? {
        return context?.resources?.getDrawable(id, context.theme)
    }

    /**
     * Maps an RSSI string to "Strong", "Fair" or "Weak". When the scan-tool lookup table is
     * present, each row whose min..max range contains the value overwrites the result according to
     * its code, so a later matching row wins over an earlier one. Without a table, fixed
     * thresholds apply: -80 gives "Weak" (<= -78), -72 gives "Fair" (between -78 and -69), and -65
     * keeps the initial "Strong". getSignalDrawable and getSignalDrawableForDevice depend on these
     * three exact words.
     */
    fun computeStrength(rssiValue: String): String {

        var rssiStrength = "Strong"

        var rssiRangeInfoArrayList: ArrayList<LookupTableInfo>? = null
        try {
            // An exception while walking the nested config, such as a missing link in the chain,
            // leaves the list null. That switches the method to the fixed thresholds.
            rssiRangeInfoArrayList = AppSingleton.getInstance().scantoolConfigRssiLookupInfo.lookupTableInfoArrayList
        } catch (e: java.lang.Exception) {
        }


        // toInt() throws NumberFormatException for blank or non-integer text such as "-70.5".
        // Nothing here catches it, so callers must pass a whole-number string.
        val rssiValueInt = rssiValue.toInt()

        if ((rssiRangeInfoArrayList != null)) {

            // With a table present, the result is reset to "Fair" before any row is checked. So a
            // value that falls in no range reports "Fair", not "Strong".
            rssiStrength = "Fair"
            for (i in 0 until rssiRangeInfoArrayList.size) {

                when (rssiRangeInfoArrayList[i].code) {

                    // Rows with codes other than 100, 200 and 300 are ignored. Their min and max
                    // strings go through toInt() as well, so a non-integer bound throws.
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

    /**
     * Returns null when the map is null or has no entry for the label. Only the "macAddress"
     * attribute is uppercased (default locale), so MACs compare consistently; every other value is
     * returned exactly as stored.
     */
    fun getDeviceAttributeValue(attributes: Map<String, NewCoBaseType>?, attributeLabel: String): String? {
        return if(attributes != null){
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
     * Looks up a string resource whose name is aString trimmed, with spaces turned into
     * underscores: " Speed Test " is looked up as "Speed_Test". When no such resource exists, the
     * untrimmed aString comes back with underscores turned into spaces. When the id exists but
     * getString fails, the original aString is returned unchanged.
     */
    fun getResourceByName(con: Context, aString: String): String {
        val name: String = con.packageName
        val res: Resources = con.resources
        // The predicate strips every character up to and including the space at both ends, which
        // covers tabs and other control characters, as Java's String.trim() does.
        val s: CharSequence = aString.trim { it <= ' ' }
        val identifier: Int = res.getIdentifier(
            s.toString().replace(" ", "_"), "string",
            name
        )
        return try {
            // This return leaves the whole function, not just the try expression. So when the
            // identifier is 0, getString is never called.
            val stringResId = if (identifier == 0) {
                // in case identifier is 0 return the aString and replace _ with space.
                return aString.replace("_", " ")
            } else {
                identifier
            }
            con.resources.getString(stringResId)
        } catch (e: Exception) {
            aString
        }
    }


    /**
     * DAY_IN_MILLIS as the minimum resolution makes the platform produce day-level phrases. The
     * phrase is kept only when it equals "Today" or "Yesterday" ignoring case, followed by ", "
     * and the time, as in "Today, 3:05 pm". The platform localizes that phrase, so these two
     * branches match only when it comes back as those English words. Every other case prints the
     * full date pattern.
     */
    fun convertEpochToRelativeDate(timeLong: Long): String {
        // Holds the hour:minute am/pm pattern shared by all branches.
        val timezone = "h:mm a"
        val relativeTimeString: CharSequence =
            DateUtils.getRelativeTimeSpanString(
                timeLong, System.currentTimeMillis(),
                DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE
            )
        when {
            relativeTimeString.toString().equals("Today", ignoreCase = true) -> {
                val simple: DateFormat = SimpleDateFormat(timezone, Locale.US)
                // DateFormat.format(Object) accepts the Long and treats it as epoch milliseconds.
                // lowercase() turns "PM" into "pm".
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
                // The month and hour are not zero-padded, while the day is: "M/dd/yy h:mm a"
                // yields forms like "4/07/25 9:30 am" once the whole string is lowercased.
                val simple: DateFormat =
                    SimpleDateFormat("M/dd/yy $timezone", Locale.US)
                val resultdate = Date(timeLong)
                return simple.format(resultdate).lowercase(Locale.getDefault())
            }
        }
    }

    /**
     * Works like convertEpochToRelativeDate, with two differences: no space follows the comma
     * ("Today,3:05 pm"), and older times use the caller's dateFormat pattern plus the time. Only
     * the time part is lowercased, so a month name produced by the caller's pattern keeps its
     * case.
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
                // The caller's pattern is always applied with Locale.US, so month and day names
                // come out in English whatever the device locale is.
                val dateFormatter: DateFormat = SimpleDateFormat(dateFormat, Locale.US)
                val simple: DateFormat = SimpleDateFormat(timezone, Locale.US)
                return dateFormatter.format(timeLong) + "," + simple.format(timeLong).lowercase(
                    Locale.getDefault()
                )
            }
        }
    }

    /**
     * Turns a speed given in thousandths of the displayed unit into display text. Results of 10 or
     * more are truncated to a whole number: 12345.0 becomes 12.345 and shows "12". Smaller results
     * keep one decimal: 9876.0 shows "9.9". A value like 9960.0 rounds up to "10.0", which is then
     * shown as "10".
     */
    fun getUpperLowerTextForSpeedTestOneDecimal(speed: Double): SpannableString {
        var textValue: String
        var speedRound = speed / 1000
        if (speedRound >= 10.0) {
            val mbpsInt: Int = speedRound.toInt()
            textValue = mbpsInt.toString()
        } else {
            // String.format uses the default locale. In locales with a comma decimal separator,
            // the text holds no '.', so the "10.0" check and the span step below both find nothing
            // to act on.
            textValue = String.format("%.1f", speedRound)
            val checkDecimal = "10.0"
            if (textValue.equals(checkDecimal)) {
                textValue = textValue.replace(".0", "")
            }
        }
        val spanTxt = SpannableString(textValue)
        val dotEndIndex = textValue.indexOf('.')
        // The digits before the dot get a RelativeSizeSpan with factor 1.0, which keeps them at
        // the text's own size. Whole-number results have no dot and get no span.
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
        // Resolves the color id with the context's theme. An unknown id throws
        // Resources.NotFoundException.
        return context.getColor(id)
    }

    /**
     * Counts every device with the extender flag, online or not; getOnlineExtendersCount below
     * also requires isOnline. Returns 0 when the device info or its list is null. The loop walks
     * an ArrayList copy, so the shared list itself is only read once, when it is copied.
     */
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

    /**
     * Builds and shows a custom long-duration toast. Without a drawable the centered layout is
     * inflated; with one, the icon layout is used and its ImageView receives the drawable. A null
     * header collapses the header view to zero height, and a null message hides the message view.
     * Any exception, such as App.activity being null when the layout is inflated, is swallowed,
     * and then no toast appears.
     */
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
            // A header is set first, and its line count is checked after layout through post(),
            // because lineCount is only known once the view has been measured. A header that wraps
            // onto two or more lines with no message gets a trailing newline.
            if (header != null) {
                msgLayout.text = header
                msgLayout.post {
                    if(msgLayout.lineCount > 1 && message == null)
                    {
                        msgLayout.text = (msgLayout.text as String) + "\n"
                    }
                }
            } else {
                msgLayout.height = 0
            }

            if (message != null) {
                msgText.text = message
            } else {
                msgText.visibility = View.GONE
            }

            // Both layouts must contain ivCloseIcon, since it is dereferenced with !!. When it is
            // hidden, INVISIBLE keeps its space in the layout, so the text does not shift.
            if(showClose){
                layout.findViewById<View>(R.id.ivCloseIcon)!!.visibility = View.VISIBLE
                layout.findViewById<View>(R.id.ivCloseIcon)!!.setOnClickListener {
                    toast.cancel()
                }
            } else{
                layout.findViewById<View>(R.id.ivCloseIcon)!!.visibility = View.INVISIBLE
            }

            // margin is in dp and becomes bottom padding on the layout root; the side padding is a
            // fixed 8 dp. getPixelFromDpY returns 0 for values below 0.5, so a negative margin is
            // converted from its absolute value and then negated. With ydpi 320, margin -10 gives
            // -20 px and margin 16 gives 32 px.
            if (margin != null) {
                var leftRightMargin: Int = getPixelFromDpX(App.getAppContext(), 8)
                var bottomMargin: Int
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
            // The toast spans the full width at the bottom of the screen. Its vertical offset is 0
            // when the framework reports a navigation bar, otherwise 32 dp converted with the y
            // density.
            toast.setGravity(Gravity.FILL_HORIZONTAL or Gravity.BOTTOM, 0, if(hasNavBar(App.activity.resources)) 0 else getPixelFromDpY(App.activity, 32.0))
            toast.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Counts devices that have both the extender flag and isOnline set, iterating a copy of the
     * shared list. Returns 0 when the device info or its list is null.
     */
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
        /**
         * Created eagerly when the companion object initializes. getInstance() and Java's static
         * field access both return this same object, which is why code elsewhere in the class
         * calls Utility.getInstance() on itself.
         */
        @JvmField val instance: Utility = Utility()
        private var requestRuntimePermissionLauncher: ActivityResultLauncher<Array<String>?>? = null
        private const val WLAN_IDENTIFIER = "wlan0"
        private const val WLAN_FORMATER = "%02X:"
        @JvmStatic
        fun getInstance(): Utility {
            // The one instance is created with the class and reused after that.
            return instance
        }
    
}




    // returns the number of online devices, excluding extenders and the RG
    fun getOnlineDevicesCount(): Int {
        var deviceCounter = 0
        if (AppSingleton.getInstance().appRefreshDevicesInfo != null && AppSingleton.getInstance().appRefreshDevicesInfo.devices != null) {
            for (pojo in ArrayList(AppSingleton.getInstance().appRefreshDevicesInfo.devices)) {
                if (!pojo.isAirTiesExtender && !pojo.isRG && pojo.isOnline) {
                    deviceCounter++
                }
            }
        }
        return deviceCounter
    }

    // return rg model number
    val rGDeviceModel: String
        get() {
            // The getter reruns on every read. It returns the model of the first RG device in list
            // order that has a non-null model, and "" when there is no device info, no list, or no
            // such device.
            if (AppSingleton.getInstance().appRefreshDevicesInfo != null && AppSingleton.getInstance().appRefreshDevicesInfo.devices != null) {
                for (pojo in ArrayList(AppSingleton.getInstance().appRefreshDevicesInfo.devices)) {
                    if (pojo.isRG && pojo.model != null) {
                        return pojo.model
                    }
                }
            }
            return ""
        }

    // get the matching device pojo from an array of devices using mac address
    fun getDeviceWithMAC(devicesPojoArrayList: ArrayList<AppRefreshDevicesPojo>?, macAddress: String?): AppRefreshDevicesPojo? {
        // The MAC is compared ignoring case, and the first match in list order is returned.
        // Kotlin's nullable equals treats two nulls as equal, so a null macAddress matches the
        // first device whose macId is also null. A null list returns null.
        if (devicesPojoArrayList != null) {
            for (appRefreshDevicesPojo in devicesPojoArrayList) {
                if (macAddress.equals(appRefreshDevicesPojo.macId, ignoreCase = true)) {
                    return appRefreshDevicesPojo
                }
            }
        }
        return null
    }

    // get the matching device pojo from an array of devices using ctn
    fun getDeviceWithCTN(devicesPojoArrayList: ArrayList<AppRefreshDevicesPojo>, macAddress: String): AppRefreshDevicesPojo? {
        // Compares the second argument, ignoring case, against each device's ctn field, not its
        // MAC. The first match is returned. updateLocalDataSetAfterProfileUpdates uses this to
        // find cellular devices.
        for (appRefreshDevicesPojo in devicesPojoArrayList) {
            if (macAddress.equals(appRefreshDevicesPojo.ctn, ignoreCase = true)) {
                return appRefreshDevicesPojo
            }
        }
        return null
    }

    // get the mac address of the device with the given ip address
    private fun getDeviceMACWithIP(arrayList: ArrayList<AppRefreshDevicesPojo>?, ip: String?): String {
        // The IP is compared ignoring case, and the first match's macId is returned. With a null
        // list or no match, a fixed fallback address comes back instead of null, so getMacAddress
        // always returns a MAC-shaped string.
        if (arrayList != null) {
            for (appRefreshDevicesPojo in arrayList) {
                if (ip.equals(appRefreshDevicesPojo.ip, ignoreCase = true)) {
                    return appRefreshDevicesPojo.macId
                }
            }
        }
        return "02:00:00:00:00:00"
    }


    // return a comma separated string of all data hogging devices
    fun getDataHogDevices(devicesPojoArrayList: ArrayList<AppRefreshDevicesPojo>): String {
        // Joins the display names of devices that are data hogs, not extenders, and have a
        // non-empty name, each followed by ", ". Afterwards only the last comma is removed.
        // Devices named A and B give "A, B " with a trailing space. No match gives "".
        val stringBuilder = StringBuilder()
        for (appRefreshDevicesPojo in devicesPojoArrayList) {
            if (!appRefreshDevicesPojo.isAirTiesExtender &&
                    appRefreshDevicesPojo.isDataHog && !StringUtils.isEmpty(appRefreshDevicesPojo.displayName)) {
                stringBuilder.append(appRefreshDevicesPojo.displayName).append(", ")
            }
        }
        if (stringBuilder.length > 1) {
            stringBuilder.replace(stringBuilder.lastIndexOf(","), stringBuilder.lastIndexOf(",") + 1, "")
        }
        return stringBuilder.toString()
    }

    // get value from shared preference
    fun readPreferences(key: String, context: Context?): String {
        // Falls back to the literal "value" when the key is missing or the context is null.
        // Callers detect "not stored" by comparing against that word, as swapHybridSerial does.
        return context?.getSharedPreferences("shm_prefs", Context.MODE_PRIVATE)?.getString(key, "value") ?: "value"
    }

    /**
     * Returns 0 when the key is missing or the context is null, so a first read behaves like a
     * count of zero.
     */
    fun readLogins(key: String, context : Context?) : Int {
        return context?.getSharedPreferences("shm_prefs", Context.MODE_PRIVATE)?.getInt(key, 0) ?:0
    }

    fun writeLogins(key: String, value : Int, context: Context) {
        val editor = context.getSharedPreferences("shm_prefs", Context.MODE_PRIVATE).edit()
        editor?.putInt(key, value)
        editor?.apply()
    }

    // delete a sharedpreferences item with key
    fun deletePreferences(key: String, context: Context) {
        val editor = context.getSharedPreferences("shm_prefs", Context.MODE_PRIVATE).edit()
        editor?.remove(key)
        editor?.apply()
    }

    // write to shared preferences
    fun writePreferencesArray(key: String, value: Set<String>, context : Context) {
        // The key is removed and committed synchronously on the calling thread first. commit()
        // blocks on the disk write, so a main-thread caller waits for it. The new set is then put
        // on the same editor and applied in the background.
        val editor = context.getSharedPreferences("shm_prefs", Context.MODE_PRIVATE).edit()
        editor?.remove(key)
        editor?.commit()
        editor?.putStringSet(key, value)
        editor?.apply()
    }

    /**
     * When the key is missing, a one-element set {"value"} is returned rather than an empty set,
     * matching the "value" fallback of readPreferences. Per the SharedPreferences contract, a set
     * returned for a stored key must not be modified by the caller.
     */
    fun readPreferencesArray(key: String, context: Context?): Set<String> {
        val defaultHashSet = HashSet<String>(1)
        defaultHashSet.add("value")
        return context?.getSharedPreferences("shm_prefs", Context.MODE_PRIVATE)?.getStringSet(key, defaultHashSet) ?: defaultHashSet
    }

    // returns the user agent string built from app version, os and device details
    fun getUserAgent(context : Context) : String {
        // Builds the user agent as "Android Phone/<app string>/<SDK
        // int>/<manufacturer>-<model>/<density bucket>". For example, API 33 on a 440 dpi screen
        // ends in "/33/<manufacturer>-<model>/xhdpi". sendAuditTags passes this string to every
        // audit task.
        return "Android Phone/2.2601.471/" + Build.VERSION.SDK_INT + "/" + Build.MANUFACTURER + "-" + Build.MODEL + "/" + getDisplayDensity(context)
    }

    // returns a modified string of display density
    private fun getDisplayDensity(context : Context?) : String {
        // A null context reports "hdpi". The buckets run one step behind the platform constants:
        // below 240 dpi gives "mdpi", 240–319 "hdpi", 320–479 "xhdpi", 480–639 "xxhdpi", and 640
        // or more "xxxhdpi". So a 420 dpi device reports "xhdpi".
        if (context == null) {
            return "hdpi"
        }
        val metrics = context.resources.displayMetrics
        if (metrics.densityDpi < DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi"
        } else if (metrics.densityDpi < DisplayMetrics.DENSITY_HIGH) {
            return "mdpi"
        } else if (metrics.densityDpi < DisplayMetrics.DENSITY_XHIGH) {
            return "hdpi"
        } else if (metrics.densityDpi < DisplayMetrics.DENSITY_XXHIGH) {
            return "xhdpi"
        } else if (metrics.densityDpi < DisplayMetrics.DENSITY_XXXHIGH) {
            return "xxhdpi"
        } else {
            return "xxxhdpi"
        }
    }


    @JvmOverloads
    fun sendAuditTags(context: Context, name: String?, source: String = "", value: String = "", type: String = "") {
        try {
            ExecutorTask().executeOnExecutor(AuditTagsAsyncTask(name, source, value, type, getUserAgent(context),
                context,""))
        } catch (e: Exception) {
            Timber.tag("audit").d("Utility, Audit task :" + e.message)
        }

    }


    /**
     * Always sends "preAuthLaunch" first. Whether the launch and register branches run is decided
     * by substring tests on the whole URL, so a URL containing both words sends both sets of tags.
     */
    fun sendContactEngineAuditTags(deepLinkUrl: String, contactEngineLaunchTags: ArrayList<String>?, contactEngineRegisterTags: ArrayList<String>?) {
        val deepLinkUri = Uri.parse(deepLinkUrl)
        val ctx = App.getAppContext()
        sendAuditTags(ctx, "preAuthLaunch")
        if (deepLinkUrl.contains("launch")) {
            var type = deepLinkUri.getQueryParameter("type")
            if (type != null) {
                var launchContactEngineSources = arrayOf("Generic", "SettingsChangeNotification", "RR52", "clogin", "FPCExtender", "FPCSHM", "BB+ATTTVbundleCSI", "SpeedEducationLeaveBehind")
                // tags passed in replace the default list when not empty
                if (contactEngineLaunchTags != null && contactEngineLaunchTags.size != 0) {
                    // A non-empty caller list replaces the built-in allowed list completely; the
                    // two lists are not merged.
                    launchContactEngineSources = contactEngineLaunchTags.toTypedArray()
                }
                // The match is exact and case-sensitive. A type outside the allowed list is
                // reported as "unknown", so raw query values are never sent. The type goes out as
                // the tag's value and "android" as its type.
                if (!launchContactEngineSources.contains(type)) {
                    type = "unknown"
                }
                sendAuditTags(App.getAppContext(), "LaunchUrl", "", type, "android")

            }

            // The sn query value is cut to its first 40 characters and sent as the source of a
            // "launchSN" tag; a 50-character sn keeps characters 0 to 39.
            var sn = deepLinkUri.getQueryParameter("sn")
            if (sn != null) {
                if (sn.length > 40) {
                    sn = sn.substring(0, 40)
                }
                sendAuditTags(App.getAppContext(), "launchSN", sn)
            }
        }
        // Mirrors the launch branch with its own built-in list and the "RegisterUrl" tag. No
        // serial tag is sent here.
        if (deepLinkUrl.contains("register")) {
            var type = deepLinkUri.getQueryParameter("type")
            if (type != null) {
                var registerContactEngineSources =  arrayOf("CSS_DELIVERY", "APPT_REMINDER", "SHIP_CONFIRM", "CEReg", "OnlineOrderComplete", "generic", "DFF_EFYVIFEL", "Mover'sFAQ")
                if (contactEngineRegisterTags != null && contactEngineRegisterTags.size != 0) {
                    registerContactEngineSources = contactEngineRegisterTags.toTypedArray()
                }
                if (!registerContactEngineSources.contains(type)) {
                    type = "unknown"
                }
                sendAuditTags(App.getAppContext(), "RegisterUrl", "", type, "android")
            }
        }
    }

    /**
     * Same as sendAuditTags, except that all fields are required and the user id is passed on
     * instead of "".
     */
    fun sendAuditTagsWithUserID(context: Context, name: String, source: String, value: String, type: String, userID: String) {
        try {
            ExecutorTask().executeOnExecutor(AuditTagsAsyncTask(name, source, value, type, getUserAgent(context),
                    context, userID))
        } catch (e: Exception) {
            Timber.tag("audit").d("Utility, Audit task :" + e.message)
        }

    }

    // walks the gateways from the end, removing each one that is not the approved gateway of the logged in account
    fun isApproved(gateways : MutableList<Gateway>?): Boolean {
        // Inspects the list from the end. It returns true as soon as the last entry is approved
        // and its name equals the logged-in account's RG serial, ignoring case; otherwise it drops
        // that entry and recurses. The caller's list is changed: with [A, B, C] where only A
        // matches, C and B are removed and [A] remains. A false result leaves the list empty. The
        // recursion depth equals the list size.
        if (gateways == null || gateways.size == 0) {
            return false
        } else {
            if (gateways[gateways.size - 1].isApproved()) {
                val rgSerialNum = AppSingleton.getInstance().networkService?.authResponseInfo?.rgInfoForLoggedInBan?.serialNum
                // Kotlin's nullable equals makes a null serial match only a gateway whose name is
                // also null.
                if (rgSerialNum.equals(gateways[gateways.size - 1].name, ignoreCase = true)) {
                    return true
                }
            }
            gateways.removeAt(gateways.size - 1)
            return isApproved(gateways)
        }
    }

    /**
     * Reads the global airplane-mode setting; any non-zero value counts as on, and a missing
     * setting counts as off.
     */
    fun isAirplaneModeOn(context: Context): Boolean {
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0
    }

    // check for the device support using AR core
    fun checkIfDeviceSupportsAR() : Boolean {
        // Returns true only when the availability from this call is a supported state. A transient
        // answer, where the check is still running, counts as unsupported for this call.
        val availability = ArCoreApk.getInstance().checkAvailability(App.getAppContext())
        if (availability.isTransient) {
            // re-query after 200ms
            Handler(Looper.getMainLooper()).postDelayed({ checkIfDeviceSupportsAR() }, 200)
        }
        return if (availability.isSupported) {
            // indicating that the device is natively supported
            true
        } else {
            // unsupported or unknown
            false
        }
    }

    // check if we have received responses from required apis
    fun canLoadHardware(): Boolean {
        // True only when all of these hold: a last status call exists and its status is neither
        // "ECO" nor "OFFLINE", ignoring case; auth info exists for an account that is neither
        // pre-install nor suspended; the flop task and the device info exist; the device call task
        // has finished; and the device alerts are absent or lack "GATEWAY_COMMUNICATION_ERROR".
        // The && chain short-circuits, so each later dereference relies on the null checks before
        // it.
        return AppSingleton.getInstance().lastAppRefreshStatusCall != null
                && !"ECO".equals(AppSingleton.getInstance().lastAppRefreshStatusCall.status, ignoreCase = true)
                && !"OFFLINE".equals(AppSingleton.getInstance().lastAppRefreshStatusCall.status, ignoreCase = true)
                && AppSingleton.getInstance().networkService != null
                && AppSingleton.getInstance().networkService.authResponseInfo != null
                && !AppSingleton.getInstance().networkService.authResponseInfo.isItPreInstallAccount
                && !AppSingleton.getInstance().networkService.authResponseInfo.isItSuspendedAccount
                && AppSingleton.getInstance().appRefreshFlopAsyncTask != null
                && AppSingleton.getInstance().appRefreshDevicesInfo != null
                && AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.isFinished && (AppSingleton.getInstance().appRefreshDevicesInfo.getAlerts() == null
                || !AppSingleton.getInstance().appRefreshDevicesInfo.getAlerts().contains("GATEWAY_COMMUNICATION_ERROR"))
    }

    // compares two ssids
    private fun compareSSIDs(SSID1: String?, SSID2: String?): Boolean {
        // Either SSID being null gives false. Only the first SSID has its double quotes and outer
        // whitespace removed; the comparison itself is exact and case-sensitive, so "\"Home\""
        // matches "Home" but not "home".
        if (SSID1 == null) {
            return false
        }
        if (SSID2 == null) {
            return false
        }

        val str = SSID1.replace("\"".toRegex(), "").trim { it <= ' ' }
        return str == SSID2
    }

    // checks if the device is connected to one of the SSIDs available in appref call
    fun checkConnectedToDesiredWifiBasic(activity : Activity?): Boolean {
        // Returns false for a null activity or missing connection info. Otherwise it matches the
        // current Wi-Fi SSID against the main networks of the last status call. Entry i is checked
        // only when mainNetworkCount is greater than i, and the third entry requires the count to
        // be exactly 3. Guest networks are not considered here, unlike in the speed-test variant.
        if (activity == null) {
            return false
        }

        val info = (activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
        if (info == null) {
            return false
        }

        // The platform wraps a known SSID in double quotes, which are removed here. When location
        // access is missing, the platform can report a placeholder SSID instead, and that matches
        // no network.
        val rawSSID = info.ssid.replace("\"".toRegex(), "").trim()


        if (AppSingleton.getInstance().lastAppRefreshStatusCall != null && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkCount >= 1 && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[0] != null && compareSSIDs((AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[0] as AppRefreshNetworkInfo).ssid, rawSSID)) {
            return true
        } else if (AppSingleton.getInstance().lastAppRefreshStatusCall != null && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkCount >= 2 && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[1] != null && compareSSIDs((AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[1] as AppRefreshNetworkInfo).ssid, rawSSID)) {
            return true
        } else if (AppSingleton.getInstance().lastAppRefreshStatusCall != null && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkCount == 3 && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[2] != null && compareSSIDs((AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[2] as AppRefreshNetworkInfo).ssid, rawSSID)) {
            return true
        }

        return false

    }


    /**
     * Checks the same three main-network slots as checkConnectedToDesiredWifiBasic. It also
     * returns true for the guest network when the status call marks it available and carries its
     * info. A null activity or null connection info gives false.
     */
    fun checkConnectedToDesiredWifiBasicForSpeedTest(activity: Activity?): Boolean {
        //<Fail Safe Code>
        if (activity == null) return false

        val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo

        if (null == wifiInfo) {
            return false
        } else {
            val connectedSSID = (wifiInfo.ssid.replace("\"".toRegex(), "")).trim()
            //check if connected to Main Networks

            if (AppSingleton.getInstance().lastAppRefreshStatusCall != null && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkCount >= 1 && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[0] != null) {
                if (compareSSIDs(
                        AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[0].ssid,
                        connectedSSID
                    )
                ) return true
            }

            if (AppSingleton.getInstance().lastAppRefreshStatusCall != null && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkCount >= 2 && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[1] != null) {
                if (compareSSIDs(
                        AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[1].ssid,
                        connectedSSID
                    )
                ) return true
            }

            if (AppSingleton.getInstance().lastAppRefreshStatusCall != null && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkCount == 3 && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[2] != null) {
                if (compareSSIDs(
                        AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[2].ssid,
                        connectedSSID
                    )
                ) return true
            }

            return AppSingleton.getInstance().lastAppRefreshStatusCall != null && AppSingleton.getInstance().lastAppRefreshStatusCall.isGuestNetworkAvailable && AppSingleton.getInstance().lastAppRefreshStatusCall.guestNetworkInfo != null && compareSSIDs(
                AppSingleton.getInstance().lastAppRefreshStatusCall.guestNetworkInfo.ssid,
                connectedSSID
            )
        }
    }

    /**
     * check if we are connected to wifi
     */
    fun isWifiConnection(context: Context): Boolean {
        // Looks only at the current default network. If Wi-Fi is connected but another network is
        // the default, this returns false. Any exception from the service lookup also gives false.
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(network) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Shows a two-button dialog whose positive button opens the system location settings through
     * EnableLocationAlertListener. A null activity shows nothing.
     */
    fun showEnableLocationAlertDialog(activity: Activity?) {
        //<Fail Safe Code>
        if (activity == null) return

        DialogSingleton.getInstance().showTwoButtonDialog(
            activity,
            activity.getString(R.string.location_services_not_on_dialog_header),
            activity.getString(R.string.location_services_not_on_dialog_body),
            activity.getString(R.string.generic_settings_cap),
            activity.getString(R.string.generic_no_caps),
            false,
            EnableLocationAlertListener(activity)
        )
    }

    /**
     * Any null header, body or CTA is replaced by a string resource. The only button closes the
     * dialog through NotOnHomeWiFiAlertListener.
     */
    private fun showNotOnHomeWiFiAlertDialog(
        currentActivity: Activity?,
        header: String?,
        body: String?,
        cta: String?
    ) {
        //<Fail Safe Code>
        if (currentActivity == null) return

        DialogSingleton.getInstance().showOneButtonDialog(
            currentActivity,
            header ?: currentActivity.getString(R.string.header_2027),
            body ?: currentActivity.getString(R.string.message_2028),
            cta ?: currentActivity.getString(R.string.cta_64),
            false,
            NotOnHomeWiFiAlertListener()
        )
    }

    /**
     * checks to see if the wifi the device is connected to is a registered wifi
     */
    fun checkConnectedToDesiredWifi(
        activity: Activity?,
        header: String?,
        body: String?,
        cta: String?
    ): Boolean {
        // Returns true without any UI when connected to a main network. Otherwise it shows the
        // not-on-home-Wi-Fi dialog and returns false; with a null activity no dialog appears,
        // because the dialog helper returns early.
        if (activity != null && checkConnectedToDesiredWifiBasic(activity)) return true
        else {
            //show dialog
            showNotOnHomeWiFiAlertDialog(activity, header, body, cta)
            return false
        }
    }

    /**
     * Opens a valid URL in an app other than this one. Each activity that can view the URL, except
     * those in this app's own package, gets its own package-targeted copy of the intent. A null or
     * invalid URL shows a "Not a valid url" toast instead.
     */
    fun openInWebBrowser(url: String?, context: Context) {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (url != null && URLUtil.isValidUrl(url)) {
            browserIntent.data = Uri.parse(url.trim())
            val packageManager = context.packageManager
            val intentList: MutableList<Intent> = ArrayList()
            val browserSet: MutableSet<String> = HashSet()

            //offer chrome first for the home network portal
            if (url.contains("routerportal.example")) {
                // For the fixed portal host, one browser package is put first in the list. That
                // makes it the chooser's main target whenever the chooser path runs.
                val chromeIntent = Intent(browserIntent)
                chromeIntent.setPackage("com.android.chrome")
                browserSet.add("com.android.chrome")
                intentList.add(chromeIntent)
            }
            val webBrowserList = packageManager.queryIntentActivities(browserIntent, 0)
            for (resolveInfo in webBrowserList) {
                if (resolveInfo.activityInfo.packageName != context.packageName) {
                    val intent = Intent(browserIntent)
                    intent.setPackage(resolveInfo.activityInfo.packageName)
                    browserSet.add(resolveInfo.activityInfo.packageName)
                    intentList.add(intent)
                }
            }
            // When several apps can handle the URL and none is set as default, resolveActivity
            // returns the system resolver. Its package is not in browserSet, so the chooser path
            // runs.
            val defaultWebBrowser: ResolveInfo? =
                packageManager.resolveActivity(browserIntent, 0)
            // If the default handler is one of the collected packages, the plain intent starts
            // directly and the system opens the default handler. With no default handler or no
            // other handlers, the "No web browser installed" toast is shown.
            if (defaultWebBrowser != null && browserSet.isNotEmpty()) {
                if (browserSet.contains(defaultWebBrowser.activityInfo.packageName)) {
                    context.startActivity(browserIntent)
                } else {
                    // The first collected intent becomes the chooser's target and the rest go in
                    // as EXTRA_INITIAL_INTENTS, so every collected package is offered exactly
                    // once.
                    val chooser = Intent.createChooser(
                        intentList.removeAt(0),
                        null
                    )
                    chooser.putExtra(
                        Intent.EXTRA_INITIAL_INTENTS,
                        intentList.toTypedArray<Parcelable>()
                    )
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(chooser)
                }
            } else {
                Companion.getInstance()
                    .showToastComponent(null, "No web browser installed", null, null, false)
            }
        } else {
            Companion.getInstance()
                .showToastComponent(null, "Not a valid url", null, null, false)
        }
    }

    //pixel to dp converter
    fun getDpFromPixel(context: Context?, pixel: Int): Int {
        // Values below 1 and a null context both give 0. The result is truncated: 100 px at
        // density 2.75 gives 36.36, shown as 36 dp.
        if (pixel < 1) return 0
        return if (null != context) (pixel / context.resources.displayMetrics.density).toInt() else 0
    }

    /**
     * Uses the physical vertical dpi divided by 160 instead of the logical density, and rounds.
     * For example, 300 px at ydpi 420 gives 300 / 2.625 = 114.3, so 114.
     */
    fun getDpFromPixelDpiHeight(context: Context?, pixel: Int): Int {
        if (pixel < 1) return 0
        return if (null != context) (pixel / (context.resources.displayMetrics.ydpi / 160)).roundToInt() else 0
    }

    /**
     * Values below 1 and a null context both give 0. The result is truncated: 8 dp at density 2.75
     * gives 22 px.
     */
    fun getPixelFromDp(context: Context?, dp: Int): Int {
        if (dp < 1) return 0
        return if (null != context) (dp * context.resources.displayMetrics.density).toInt() else 0
    }

    /**
     * Values below 0.5 give 0, which is why showToastComponent converts a negative margin from its
     * absolute value. Using ydpi / 160 can differ from density-based results: 32 dp at ydpi 409.4
     * gives 81.9, rounded to 82 px.
     */
    fun getPixelFromDpY(context: Context?, dp: Double): Int {
        if (dp < 0.5) return 0
        return if (null != context) (dp * (context.resources.displayMetrics.ydpi / 160)).toFloat()
            .roundToInt() else 0
    }

    /**
     * Horizontal counterpart of getPixelFromDpY, using xdpi / 160 and rounding: 8 dp at xdpi 400
     * gives 20 px. Values below 1 give 0.
     */
    fun getPixelFromDpX(context: Context?, dp: Int): Int {
        if (dp < 1) return 0
        return if (null != context) (dp * (context.resources.displayMetrics.xdpi / 160)).roundToInt() else 0
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * Prepends a filled-square character and three spaces to the text. Only index 0 to 1, the
     * square itself, gets the CenterAlignSuperscriptSpan with factor 0.35 and the black color; the
     * text keeps the TextView's own styling.
     */
    fun showSquareBullet(textToBullet: String): SpannableString {
        val spanString = SpannableString("\u25A0   $textToBullet")
        spanString.setSpan(CenterAlignSuperscriptSpan(0.35f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(
            ForegroundColorSpan(App.getAppContext().getColor(R.color.colorBlack)),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spanString
    }

    /**
     * this function sets the bullets and colors them accordingly
     */
    fun showRoundBullet(textToBullet: String, colorBullet: Int, textColor: Int): SpannableString {
        // colorBullet and textColor are color resource ids resolved through the app context, not
        // color ints. The bullet span is zero-length at index 0 with INCLUSIVE_EXCLUSIVE flags,
        // and gets 8 dp and 3 dp values converted with getPixelFromDp.
        val spanString = SpannableString(textToBullet)
        spanString.setSpan(
            CustomBulletSpan(
                getPixelFromDp(App.getAppContext(), 8), App.getAppContext().getColor(
                    colorBullet
                ), getPixelFromDp(App.getAppContext(), 3)
            ), 0, 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The text color span covers the whole string, so the bullet color and the text color are
        // set independently.
        spanString.setSpan(
            ForegroundColorSpan(App.getAppContext().getColor(textColor)),
            0,
            spanString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spanString
    }

    /**
     * Shows a one-button dialog. Its button dismisses the dialog and, when goBack is true, clears
     * the back stack through Navigation.
     */
    fun showSingleCTAAlertDialog(
        activity: Activity,
        title: String,
        body: String,
        cta: String,
        goBack: Boolean
    ) {
        DialogSingleton.getInstance().showOneButtonDialog(
            activity, title, body, cta, false,
            SingleCTAAlertListener(goBack, activity)
        )
    }

    /**
     * Picks a drawable by substring tests in the written order, and the first match wins. The
     * tests up to "SELF_SETUP" are case-sensitive; from "check" on, the id is lowercased first.
     * For example, "CHECKLIST" maps to the green check, and "DEVICE_INSTALL" hits "install" before
     * the later "DEVICE" test. Unmatched ids get the orange alert icon.
     */
    fun getCardSmallIcon(icon: String): Int {

        if (icon.contains("LIVE_CHAT")) return R.drawable.vector_chat
        else if (icon.contains("BGW210"))  return R.drawable.cgw_foryou_return_equipment_icon
        else if (icon.contains("GET_CONNECTED")) return R.drawable.vector_numbers_1
        else if (icon.contains("STAY_INFORMED")) return R.drawable.vector_numbers_2
        else if (icon.contains("HOME_COVERAGE")) return R.drawable.vector_home
        else if (icon.contains("SEAMLESS_CONNECTIVITY")) return R.drawable.vector_check_circle
        else if (icon.contains("HARDWARE_INFO")) return R.drawable.mt_equipment_4971
        else if (icon.contains("EQUIPMENT_INFO")) return R.drawable.mt_equipment_allfi_booster
        else if (icon.contains("CGW_ALLFI_HUB")) return R.drawable.cgw_foryou_return_equipment_icon
        else if (icon.contains("BGW530")) return R.drawable.mt_hardware_bgw_530_small_white
        else if (icon.contains("4981")) return R.drawable._4981_booster
        else if (icon.contains("4991")) return R.drawable.mt_4991_extender_small
        else if (icon.contains("4971")) return R.drawable._4971_extender
        else if (icon.contains("_5268AC")) return R.drawable.mt_equipment_210_small_black
        else if (icon.contains("SELF_SETUP")) return R.drawable.vector_wrench
        else if(icon.lowercase(Locale.getDefault()).contains("check")) return R.drawable.vector_check_circle_filled_green
        else if(icon.lowercase(Locale.getDefault()).contains("coverage")) return R.drawable.vector_hotspot
        else if(icon.lowercase(Locale.ROOT).contains("speedometer")) return R.drawable.vector_icon_high_meter
        else if(icon.lowercase(Locale.ROOT).contains("install")) return R.drawable.vector_personal_delivery
        else if(icon.lowercase(Locale.ROOT).contains("moderate")) return R.drawable.vector_wifi_circle_moderate
        else if(icon.lowercase(Locale.ROOT).contains("free")) return R.drawable.vector_free
        else if(icon.lowercase(Locale.ROOT).contains("lightning")) return R.drawable.vector_lightning
        else if(icon.lowercase(Locale.ROOT).contains("free")) return R.drawable.vector_free
        else if(icon.lowercase(Locale.ROOT).contains("thumbs_up")) return R.drawable.vector_thumbs_up
        else if(icon.lowercase(Locale.ROOT).contains("unlimited")) return R.drawable.vector_unlimited
        else if (icon.contains("NUMBER_1")) return com.att.shm.R.drawable.vector_numbers_1
        else if (icon.contains("NUMBER_2")) return com.att.shm.R.drawable.vector_numbers_2
        else if (icon.contains("NUMBER_3")) return com.att.shm.R.drawable.vector_numbers_3
        else if (icon.contains("NUMBER_4")) return com.att.shm.R.drawable.vector_numbers_4
        else if (icon.contains("WIFI_PERFORMANCE")) return com.att.shm.R.drawable.vector_wifi
        else if (icon.contains("DEVICE")) return com.att.shm.R.drawable.vector_devices
        else if (icon.contains("CLOCK")) return com.att.shm.R.drawable.vector_clock
        else  return com.att.shm.R.drawable.vector_alert_circle_filled_orange
    }

    /**
     * Reads the framework's config_showNavigationBar boolean by name. When the resource is absent
     * its id is 0, and the method returns false without reading it.
     */
    fun hasNavBar(resources: Resources): Boolean {
        val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        return id > 0 && resources.getBoolean(id)
    }

    /**
     * Gets the size of navigation bar automatically.
     *
     * @return the size, zero if navigation bar is not available.
     */
    fun navBarSize(c: Context): Int {
        // A size is reported only when the device has no permanent menu key but does have a back
        // key, and a current activity exists that is not in multi-window mode. The framework's
        // navigation bar height dimension is used in portrait and its width dimension otherwise; a
        // missing dimension gives 0.
        val menuKey = ViewConfiguration.get(c).hasPermanentMenuKey()
        val backKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
        if (!menuKey && backKey) {

            // only measured when there is a current activity that is not in multi-window mode
            var isReallyTablet = false
            if (App.activity != null && !App.activity.isInMultiWindowMode) {
                isReallyTablet = true
            }

            if (isReallyTablet) {
                val resources = c.resources
                val orientation = resources.configuration.orientation
                val resourceId: Int = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    resources.getIdentifier("navigation_bar_height", "dimen", "android")
                } else {
                    resources.getIdentifier("navigation_bar_width", "dimen", "android")
                }
                if (resourceId > 0) {
                    return resources.getDimensionPixelSize(resourceId)
                }
            }
        }
        return 0
    }

    /**
     * Keeps the activity that showed the dialog, so the settings screen is started from it. Only
     * the positive button is overridden; the other callbacks keep the base listener's behavior.
     */
    private class EnableLocationAlertListener(
        private val activity: Activity
    ) : OnDialogInteractionListener() {
        /*opening the location settings*/
        override fun onPositiveButtonClicked(alertDialog: android.app.Dialog) {
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    /**
     * Its single button only closes the dialog, so the user stays on the current screen.
     */
    private class NotOnHomeWiFiAlertListener : OnDialogInteractionListener() {
        /**
         * The button only closes the dialog.
         */
        override fun onPositiveButtonClicked(alertDialog: android.app.Dialog) {
            alertDialog.dismiss()
        }
    }

    /**
     * Dismisses the dialog before it asks Navigation to clear the back stack, so the dialog is
     * gone before the screen change.
     */
    private class SingleCTAAlertListener(
        private val shouldGoBack: Boolean,
        private val currentActivity: Activity
    ) : OnDialogInteractionListener() {
        override fun onPositiveButtonClicked(alertDialog: android.app.Dialog) {
            alertDialog.dismiss()
            if (shouldGoBack) Navigation.getInstance().clearBackStackAndReloadE8(currentActivity)
        }
    }




    /**
     * The type is uppercased with the default locale before matching, so "tablet" and "TABLET"
     * give the same icon. A null type gets the smartphone icon, and any unlisted type falls to the
     * same icon. The extender model must match exactly, while the RG model is tested by substring
     * in the order BGW320, BGW210, CGW450.
     */
    fun getDeviceSmallIconResourceId(deviceType: String?, deviceModel: String?): Int {
        if (deviceType == null) {
            return R.drawable.vector_smartphone
        }
        when (deviceType.uppercase(Locale.getDefault())) {
            "USER", "BANK", "CREDIT", "ID", "SOCIAL", "OTHER" -> {
                return R.drawable.vector_devices_devices
            }

            "PHONE" -> {
                return R.drawable.vector_icon_phone_check
            }

            "MOBILE" -> {
                return R.drawable.vector_smartphone
            }

            "MEDICAL" -> return R.drawable.vector_icon_heart
            "PASSPORT" -> return R.drawable.vector_icon_passport
            "WEARABLE" -> {
                return R.drawable.vector_smartwatch
            }

            "EMAIL" -> {
                return R.drawable.vector_email_small
            }

            "DRIVING" -> {
                return R.drawable.vector_icon_car
            }

            "CAMERA" -> {
                return R.drawable.vector__new_camera
            }
            "WI-FI EXTENDER" -> return when (deviceModel) {
                "4921" -> R.drawable.mt_hardware_4921_small_white
                "4920" -> R.drawable.mt_hardware_4920_small_white
                "4971" -> R.drawable.mt_hardware_4971_medium
                "4981" -> R.drawable.mt_hardware_4981_small
                "4991" -> R.drawable.mt_4991_extender_small
                else -> R.drawable.vector_router
            }

            "HUB" -> {
                return R.drawable.vector_router
            }

            "ENTERTAINMENT" -> {
                return R.drawable.vector_external_speaker
            }

            "SMART DEVICE" -> {
                return R.drawable.vector_receiver_wireless
            }

            "COMPUTER" -> {
                return R.drawable.vector_laptop
            }

            "TV" -> {
                return R.drawable.vector_tv
            }

            "PRINTER" -> {
                return R.drawable.vector_printer
            }

            "DESKTOP" -> {
                return R.drawable.vector_laptop
            }
            "TABLET" -> {
                return R.drawable.vector_tablet
            }

            "GAME CONSOLE" -> {
                return R.drawable.vector_game_controller
            }

            "RG" -> {
                // Substring tests allow suffixed models: "BGW320-505" still gets the 320 icon. A
                // null or unmatched model gets the generic gateway icon.
                if (deviceModel?.contains("BGW320") == true) {
                    return R.drawable.mt_hardware_320_medium
                } else if (deviceModel?.contains("BGW210") == true) {
                    return R.drawable.mt_hardware_bgw210_small_black
                } else if (deviceModel?.contains("CGW450") == true) {
                    return R.drawable.mt_hardware_cgw_450_small
                }
                return R.drawable.mt_hardware_other_small_white
            }

            else -> return R.drawable.vector_smartphone
        }
    }

    /**
     * Extender types, compared ignoring case, are matched by exact model after uppercasing, and an
     * unknown model gets the router icon. RG models are tested by substring in the written order.
     * Any other type also gets the router icon.
     */
    fun getHardwareIconResourceId(deviceType: String, deviceModel: String): Int {
        var deviceDrawable: Int? = null
        if (deviceType.equals("Wi-Fi Extender", ignoreCase = true)) {

            when (deviceModel.uppercase(Locale.getDefault())) {

                "4920" -> {
                    deviceDrawable = R.drawable._4920_extender
                    return deviceDrawable
                }

                "4921" -> {
                    deviceDrawable = R.drawable._4921_extender
                    return deviceDrawable
                }

                "4971" -> {
                    deviceDrawable = R.drawable._4971_extender
                    return deviceDrawable
                }

                "4981" -> {
                    deviceDrawable = R.drawable._4981_booster
                    return deviceDrawable
                }

                "4991" -> {
                    deviceDrawable = R.drawable.mt_4991_extender_small
                    return deviceDrawable
                }


                else -> deviceDrawable = R.drawable.vector_router
            }
        }
        // Reached only when the type is not an extender, because an extender type has already
        // returned or set the router icon and then fails this "RG" test.
        if (deviceType.equals("RG", ignoreCase = true)) {
            if (deviceModel.contains("BGW320")) {
                deviceDrawable = R.drawable._320_gateway
                return deviceDrawable
            } else if (deviceModel.contains("BGW210")) {
                deviceDrawable = R.drawable._210_gateway
                return deviceDrawable
            } else if (deviceModel.contains("CGW450")) {
                deviceDrawable = R.drawable._450_hub
                return deviceDrawable
            } else if (deviceModel.contains("BGW530")) {
                deviceDrawable = R.drawable.mt_hardware_bgw_530_small_white
                return deviceDrawable
            } else if (deviceModel.contains("BGW830")) {
                deviceDrawable = R.drawable._830_hub_small
                return deviceDrawable
            } else if (deviceModel.contains("BGW620")) {
                deviceDrawable = R.drawable.mt_620_hub_small
                return deviceDrawable
            }
            // Any RG model not listed above falls back to the 5268 gateway drawable.
            deviceDrawable = R.drawable._5268_gateway
            return deviceDrawable
        }
        return R.drawable.vector_router
    }

    /**
     * A null type passes through the safe call as null and lands in the else branch, the
     * smartphone pictogram. The extender branch compares the model exactly and case-sensitively,
     * unlike the uppercased type.
     */
    fun getDeviceLargeIconResourceId(deviceType: String?, deviceModel: String?): Int {

        val strDeviceType = deviceType?.uppercase(Locale.getDefault())
        when (strDeviceType) {
            "MOBILE" -> {
                return R.drawable.vector_devices_smartphone_pictogram
            }

            "TABLET" -> {
                return R.drawable.vector_devices_tablet_pictogram
            }

            "GAME CONSOLE" -> {
                return R.drawable.vector_devices_game_controller_pictogram
            }

            "ENTERTAINMENT" -> {
                return R.drawable.vector_devices_external_speaker_pictogram
            }

            "SMART DEVICE" -> {
                return R.drawable.vector_devices_receiver_wireless_pictogram
            }

            "COMPUTER", "DESKTOP" -> {
                return R.drawable.vector_devices_laptop_pictogram
            }

            "WI-FI EXTENDER" -> return when (deviceModel) {
                "4921" -> R.drawable.mt_hardware_4921_large_white
                "4920" -> R.drawable.mt_hardware_4920_large_white
                "4971" -> R.drawable.mt_hardware_4971_large_white
                "4981" -> R.drawable.mt_hardware_4981_large
                "4991" -> R.drawable.mt_4991_extender
                else -> R.drawable.vector_devices_router_pictogram
            }
            "TV" -> {
                return R.drawable.vector_devices_tv_pictogram
            }

            "HUB" -> {
                return R.drawable.vector_devices_router_pictogram
            }

            "WEARABLE" -> {
                return R.drawable.vector_devices_smartwatch_pictogram
            }

            "OTHER" -> {
                return R.drawable.vector_devices_pictogram
            }
            "PRINTER" -> {
                return R.drawable.vector_devices_printer_pictogram
            }
            "CAMERA" -> {
                return R.drawable.vector_devices_camera_pictogram
            }
            "RG" -> {
                // Starts from the generic large gateway image and returns early for each
                // recognized model. The BGW620 branch only replaces the default, and the final
                // return delivers it.
                var deviceDrawable = R.drawable.mt_hardware_other_large_black
                if (deviceModel?.contains("BGW320") == true) {
                    return R.drawable.mt_hardware_bgw320_large_white
                } else if (deviceModel?.contains("BGW210") == true) {
                    return R.drawable.mt_hardware_bgw210_large_black
                } else if (deviceModel?.contains("CGW450") == true) {
                    return R.drawable.mt_hardware_cgw_450_large
                } else if (deviceModel?.contains("BGW530") == true) {
                    return R.drawable.mt_hardware_bgw_530_large_white
                } else if (deviceModel?.contains("BGW830") == true) {
                    return R.drawable.mt_hardware_bgw_530_large_white
                } else if (deviceModel?.contains("BGW620") == true) {
                    deviceDrawable = R.drawable.mt_620_large
                }
                return deviceDrawable
            }

            else -> {
                return R.drawable.vector_devices_smartphone_pictogram
            }
        }
    }

    /**
     * Walks the account's RG info null-safely and checks whether its feature list contains the
     * name, with the list's own equality, so case matters. Any missing link in the chain gives
     * false.
     */
    fun isFeatureSupportedOnThisBan(strFeatureName: String?): Boolean {
        if ((AppSingleton.getInstance().networkService != null) &&
            (AppSingleton.getInstance().networkService.authResponseInfo != null) &&
            (AppSingleton.getInstance().networkService.authResponseInfo.rgInfoForLoggedInBan != null) &&
            (AppSingleton.getInstance().networkService.authResponseInfo.rgInfoForLoggedInBan.features != null) &&
            (AppSingleton.getInstance().networkService.authResponseInfo.rgInfoForLoggedInBan.features.contains(
                strFeatureName
            ))
        ) {
            return true
        }
        return false
    }

    /**
     * True only when the device info carries an alert list containing this exact name.
     */
    fun isRiverReturningAlert(strAlertName: String?): Boolean {
        if ((AppSingleton.getInstance().appRefreshDevicesInfo != null) &&
            (AppSingleton.getInstance().appRefreshDevicesInfo.alerts != null) &&
            (AppSingleton.getInstance().appRefreshDevicesInfo.alerts.contains(strAlertName))) {
            return true
        }
        return false
    }

    /**
     * Removes the first occurrence from the shared alert list. Later calls to
     * isRiverReturningAlert, and the alert test in canLoadHardware, see the change until the
     * device info is replaced.
     */
    fun removeRiverAlert(strAlertName: String?) {
        if ((AppSingleton.getInstance().appRefreshDevicesInfo != null) &&
            (AppSingleton.getInstance().appRefreshDevicesInfo.alerts != null)
        ) {
            AppSingleton.getInstance().appRefreshDevicesInfo.alerts.remove(strAlertName);
        }
    }

    /**
     * Matching is exact and case-sensitive, so both spellings are listed where the backend sends
     * more than one, such as "Ethernet" and "ethernet". Null or unlisted values map to the "other"
     * label. getSignalDrawable compares this result with the Wi-Fi label to decide whether a
     * device is wireless.
     */
    fun getConnectionType(type: String?): String {
        if (type != null) {
            when (type) {
                "802.11" -> return App.getAppContext().getString(R.string.device_settings_connection_type_wifi)
                "Ethernet" -> return App.getAppContext().getString(R.string.device_settings_connection_type_wired)
                "ethernet" -> return App.getAppContext().getString(R.string.device_settings_connection_type_wired)
                "HPNA" -> return App.getAppContext().getString(R.string.device_settings_connection_type_hpna)
                "Other" -> return App.getAppContext().getString(R.string.device_type_other)
                "homeplug" -> return App.getAppContext().getString(R.string.device_settings_connection_type_home_plug)
                "usb" -> return App.getAppContext().getString(R.string.device_settings_connection_type_usb)
                "hpna" -> return App.getAppContext().getString(R.string.device_settings_connection_type_hpna)
                "homepna" -> return App.getAppContext().getString(R.string.device_settings_connection_type_home_pna)
                "WiFi" -> return App.getAppContext().getString(R.string.device_settings_connection_type_wifi)
                "Wired" -> return App.getAppContext().getString(R.string.device_settings_connection_type_wired)
                "Wireless" -> return App.getAppContext().getString(R.string.device_settings_connection_type_wireless)
                "Not Connected" -> return App.getAppContext().getString(R.string.device_settings_connection_type_not_connected)
            }
        }
        return App.getAppContext().getString(R.string.device_type_other)
    }

    /**
     * Builds a tag from day abbreviations in list order, then "_" plus each time with its first
     * colon removed. Days [Monday, Wednesday] from 21:30 to 06:00 give "MW_2130_0600". Unknown day
     * names add nothing, and a time without a colon adds nothing. Only the first colon is removed,
     * so "21:30:00" adds "2130:00".
     */
    fun determineDowntimeTag(downtime: AppRefreshProfilesSchedulePOJO): String {
        val stringBuffer = StringBuffer()
        for (day in downtime.days){
            when(day){
                "Sunday"->
                    stringBuffer.append("Su")
                "Monday"->
                    stringBuffer.append("M")
                "Tuesday"->
                    stringBuffer.append("Tu")
                "Wednesday"->
                    stringBuffer.append("W")
                "Thursday"->
                    stringBuffer.append("Th")
                "Friday"->
                    stringBuffer.append("F")
                "Saturday"->
                    stringBuffer.append("Sa")
            }

        }
        if(downtime.startTime != null && downtime.startTime!!.contains(":")){
            stringBuffer.append("_")
            stringBuffer.append(downtime.startTime!!.substring(0, downtime.startTime!!.indexOf(":")))
            stringBuffer.append(downtime.startTime!!.substring(downtime.startTime!!.indexOf(":") + 1))
        }
        if(downtime.endTime != null && downtime.endTime!!.contains(":")){
            stringBuffer.append("_")
            stringBuffer.append(downtime.endTime!!.substring(0, downtime.endTime!!.indexOf(":")))
            stringBuffer.append(downtime.endTime!!.substring(downtime.endTime!!.indexOf(":") + 1))
        }

        return stringBuffer.toString()
    }

    /**
     * Builds a device-mix tag for a profile. For example, 2 Wi-Fi, 1 wired and 3 cellular devices
     * give "2_wifi 1_wired 3_cellular".
     */
    fun determineTagProfileDevices(profile: AppRefreshProfilesPOJO): String {
        var tag: StringBuffer = StringBuffer()
        var wifiDevicesSize = 0
        var wiredDevicesSize = 0
        var cellularDeviceSize = 0

        // Each MAC in the profile is looked up in the shared device list. "802.11", "Wireless" and
        // "WiFi", in any case, count as Wi-Fi, and every other connection type counts as wired.
        // MACs with no matching device are not counted.
        if(profile.devices != null && profile.devices!!.size > 0) {
            for (mac in profile.devices!!) {
                var device: AppRefreshDevicesPojo? = Utility.getInstance().getDeviceWithMAC(AppSingleton.getInstance().appRefreshDevicesInfo.devices, mac!!)
                if(device != null) {
                    if("802.11".equals(device.connectionType, true)
                            || "Wireless".equals(device.connectionType, true)
                            || "WiFi".equals(device.connectionType, true)) {
                        wifiDevicesSize += 1
                    } else {
                        wiredDevicesSize += 1
                    }
                }
            }
        }

        if(profile.cellularDevices != null && profile.cellularDevices!!.size > 0){
            cellularDeviceSize = profile.cellularDevices!!.size
        }

        // A space is appended whenever the tag is already non-empty, even if no part follows. With
        // only 2 Wi-Fi devices the result is "2_wifi" followed by two spaces.
        if(wifiDevicesSize > 0) {
            tag.append(wifiDevicesSize)
            tag.append("_")
            tag.append("WiFi".lowercase())
        }
        if(tag.isNotEmpty()) {
            tag.append(" ")
        }
        if(wiredDevicesSize > 0) {
            tag.append(wiredDevicesSize)
            tag.append("_")
            tag.append("Wired".lowercase())
        }

        if(tag.isNotEmpty()) {
            tag.append(" ")
        }

        if(cellularDeviceSize > 0) {
            tag.append(cellularDeviceSize)
            tag.append("_cellular")
        }

        return tag.toString()
    }

    /**
     * Maps a backend type code to its localized display label by exact, case-sensitive match. Null
     * and unknown codes give the "other" label. getDeviceTypeForBackend performs the reverse
     * mapping.
     */
    fun getDeviceType(type: String?): String {
        var deviceType = App.getAppContext().getString(R.string.device_type_other)
        if (type != null) {
            when (type) {
                "MOBILE" -> deviceType = App.getAppContext().getString(R.string.device_type_mobile)
                "TABLET" -> deviceType = App.getAppContext().getString(R.string.device_type_tablet)
                "WEARABLE" -> deviceType = App.getAppContext().getString(R.string.device_type_wearable)
                "HUB" -> deviceType = App.getAppContext().getString(R.string.device_type_hub)
                "DESKTOP" -> deviceType = App.getAppContext().getString(R.string.device_type_desktop)
                "TV" -> deviceType = App.getAppContext().getString(R.string.device_type_tv)
                "PRINTER" -> deviceType = App.getAppContext().getString(R.string.device_type_printer)
                "GAME CONSOLE" -> deviceType = App.getAppContext().getString(R.string.device_type_game_console)
                "CAMERA" -> deviceType = App.getAppContext().getString(R.string.device_type_camera)
                "WI-FI EXTENDER" -> deviceType = App.getAppContext().getString(R.string.device_type_wifi_extender)
                "ENTERTAINMENT" -> deviceType = App.getAppContext().getString(R.string.device_type_entertainment)
                "OTHER" -> deviceType = App.getAppContext().getString(R.string.device_type_other)
                "SMART DEVICE"-> deviceType = App.getAppContext().getString(R.string.device_type_smart_home_device)
            }
        }
        return deviceType
    }

    /**
     * Compares against labels loaded in the current locale, so it only reverses labels made by
     * getDeviceType under that same locale. Branches are evaluated in order, one getString call at
     * a time, until one matches; if two labels have the same text, the earlier branch wins.
     * Unmatched text maps to "OTHER".
     */
    fun getDeviceTypeForBackend(type: String): String {
        return when (type) {
            App.getAppContext().getString(R.string.device_type_mobile) -> "MOBILE"
            App.getAppContext().getString(R.string.device_type_desktop) -> "DESKTOP"
            App.getAppContext().getString(R.string.device_type_entertainment) -> "ENTERTAINMENT"
            App.getAppContext().getString(R.string.device_type_tv) -> "TV"
            App.getAppContext().getString(R.string.device_type_printer) -> "PRINTER"
            App.getAppContext().getString(R.string.device_type_game_console) -> "GAME CONSOLE"
            App.getAppContext().getString(R.string.device_type_camera) -> "CAMERA"
            App.getAppContext().getString(R.string.device_type_smart_home_device)->"SMART DEVICE"
            App.getAppContext().getString(R.string.device_type_wifi_extender) -> "WI-FI EXTENDER"
            App.getAppContext().getString(R.string.device_type_tablet) -> "TABLET"
            App.getAppContext().getString(R.string.device_type_wearable) -> "WEARABLE"
            App.getAppContext().getString(R.string.device_type_hub) -> "HUB"
            App.getAppContext().getString(R.string.device_type_other) -> "OTHER"
            else -> "OTHER"
        }
    }

    /**
     * Below API 30, reads the wlan0 interface's hardware address directly. On API 30 and up, it
     * instead finds the device in the given list whose IP equals this phone's Wi-Fi IP and returns
     * that device's macId.
     */
    fun getMacAddress(
        context: Context,
        devicesPojoArrayList: ArrayList<AppRefreshDevicesPojo>?
    ): String {
        if (Build.VERSION.SDK_INT < 30) {
            try {
                val all = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (nif in all) {
                    if (StringUtils.equalsIgnoreCase("wlan0", nif.getName())) {

                        // A null hardware address gives the fixed fallback address right away.
                        val macBytes = nif.hardwareAddress ?: return "02:00:00:00:00:00"

                        val macAddress = StringBuilder()
                        // %02X formats each byte as two uppercase hex digits: the byte -1 gives
                        // "FF". The last trailing colon is removed afterwards, so six bytes give
                        // 17 characters.
                        for (b in macBytes) {
                            macAddress.append(String.format("%02X:", b))
                        }

                        if (macAddress.isNotEmpty()) {
                            macAddress.deleteCharAt(macAddress.length - 1)
                        }
                        return macAddress.toString()
                    }
                }
            } catch (ex: Exception) {
                // falls back to the placeholder address below
            }
            return "02:00:00:00:00:00"
        }
        // Passes the possibly null list on; getDeviceMACWithIP returns the fixed fallback address
        // when the list is null or no device has this IP.
        return getDeviceMACWithIP(devicesPojoArrayList,getIpAddress(context))
    }

    /**
     * Returns the Wi-Fi IPv4 address in dotted form. An exception while converting returns the
     * fixed fallback address.
     */
    fun getIpAddress(context: Context): String {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo!!

        if (wifiInfo != null) {
            // The platform packs the IPv4 address a.b.c.d into an int with a in the lowest byte.
            // toByteArray gives big-endian bytes [d, c, b, a], and reversing them gives [a, b, c,
            // d] in network order. toByteArray drops leading zero bytes, so an int whose top byte
            // is 0 yields fewer than four bytes, getByAddress throws, and the fallback is
            // returned.
            val ip = BigInteger.valueOf(wifiInfo.ipAddress.toLong()).toByteArray()
            ArrayUtils.reverse(ip)
            return try {
                InetAddress.getByAddress(ip).hostAddress!!
            } catch (ex: Exception) {
                "192.0.0.4"
            }
        }
        return "192.0.0.4"
    }

    // check Hybrid permission
    fun hasHybridPermission(context: Activity): Boolean {
        // Returns false when the activity has no application context. Otherwise it asks
        // PermissionHelper whether every permission the hybrid component lists has been granted.
        if (context.applicationContext == null) return false
        return PermissionHelper.hasGrantedAllPermissions(context, App.getHybrid().permissions)
    }

    /**
     * Shares the network's SSID, plus the passphrase when one is set, as plain text through a
     * chooser. If no app can handle ACTION_SEND for plain text, a toast is shown instead.
     */
    fun shareMyWifi(appRefreshNetworkInfo: AppRefreshNetworkInfo, isMainWifi: Boolean, shouldSendTags: Boolean) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        var toSend = ""

        // A null or empty passphrase selects the text resource without a password, so the message
        // never contains an empty password field.
        if (appRefreshNetworkInfo.passphrase != null && !appRefreshNetworkInfo.passphrase!!.equals("", true)) {
            toSend = String.format(
                App.getAppContext().resources.getString(R.string.invite_guest_text),
                appRefreshNetworkInfo.ssid, appRefreshNetworkInfo.passphrase
            )
            sendIntent.putExtra(Intent.EXTRA_TEXT, toSend)
        } else {
            toSend = String.format(
                App.getAppContext().resources.getString(R.string.invite_guest_text_no_password),
                appRefreshNetworkInfo.ssid
            )
            sendIntent.putExtra(Intent.EXTRA_TEXT, toSend)
        }

        if (sendIntent.resolveActivity(App.getAppContext().packageManager) != null) {

            var shareIntent: Intent? = null

            // With tags enabled, an audit tag for main or guest sharing is sent, and the chooser
            // gets an IntentSender. When the user picks a target, that sender delivers a broadcast
            // to ShareSheetBroadcastReceiver carrying the share name.
            if(shouldSendTags){

                var shareAppName :String = ""
                if(isMainWifi){
                    shareAppName = "myWiFiShareWiFi_MainShare"
                }else{
                    shareAppName = "myWiFiShareWiFi_GuestShare"
                }

                val pendingIntent: PendingIntent

                // Request code 999 with FLAG_UPDATE_CURRENT reuses the same pending intent on
                // every call and replaces its extra, so the receiver sees the latest main or guest
                // name. FLAG_MUTABLE lets the chooser add the chosen component to the broadcast.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    // Android 12 or newer: the caller has to include FLAG_MUTABLE or FLAG_IMMUTABLE
                    pendingIntent = PendingIntent.getBroadcast(App.getAppContext(), 999,
                        Intent(App.getAppContext(), ShareSheetBroadcastReceiver::class.java).putExtra("myWiFiShareAppName", shareAppName),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE )
                } else {
                     pendingIntent = PendingIntent.getBroadcast(App.getAppContext(), 999,
                        Intent(App.getAppContext(), ShareSheetBroadcastReceiver::class.java).putExtra("myWiFiShareAppName", shareAppName),
                        PendingIntent.FLAG_UPDATE_CURRENT)
                }


                var auditTag = ""

                if(isMainWifi) {
                    auditTag = "myWiFiShareWiFiViaText_Main"
                } else {
                    auditTag = "myWiFiShareWiFiViaText_Guest"
                }
                sendAuditTags(App.getAppContext(), auditTag)

                shareIntent = Intent.createChooser(sendIntent, null, pendingIntent.intentSender)

            }
            else{
                 shareIntent = Intent.createChooser(sendIntent, null)
            }

            // The chooser is started from the application context, not an activity, so it needs
            // FLAG_ACTIVITY_NEW_TASK on top of the flag already set on the inner intent.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            App.getAppContext().startActivity(shareIntent!!)

        } else {
            getInstance().showToastComponent(null,"No web browser installed", null, null, false)
        }
    }

    /**
     * Returns 0 while the current activity is in multi-window mode. Otherwise it asks the input
     * method manager for the visible keyboard height by reflection.
     */
    fun getKeyboardHeight(context: Context): Int {
        if(App.activity!=null && App.activity.isInMultiWindowMode){
            return 0
        }
        val inputMethodManager by lazy {
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        // the visible keyboard height is only reachable through a hidden method
        val m = InputMethodManager::class.java
        // Reflection failures such as NoSuchMethodException or InvocationTargetException are not
        // caught here and reach the caller. The lazy manager is created on first use, as the
        // invoke argument.
        return m.getMethod("getInputMethodWindowVisibleHeight").invoke(inputMethodManager) as Int
    }

    /**
     * Hides the keyboard only when the input method manager is active and the activity has a
     * focused view; that view's window token identifies the window. Without a focused view nothing
     * happens.
     */
    fun hideSoftKeyboard(activity: Activity) {

        val inputMethodManager: InputMethodManager = activity.getSystemService(
            Activity.INPUT_METHOD_SERVICE
        ) as InputMethodManager

        if (inputMethodManager.isActive) {
            val view = activity.currentFocus
            if (view != null) {
                inputMethodManager.hideSoftInputFromWindow(
                    view.windowToken,
                    0
                )
            }
        }
    }

    /**
     * Runs only when a return to the assistant is pending and the account has an enabled
     * assistant. The pending flag is cleared first, so a second call does nothing. The method
     * returns whether it navigated.
     */
    fun checkIfReturnToAssistant(mListener: OnFragmentInteractionListener, result: String, fragmentTagToReach: String): Boolean {
        var shouldReturnResult = false

        if (AppSingleton.getInstance().shouldReturnToAssistant() && (AppSingleton.getInstance().networkService.authResponseInfo.assistant != null) &&
                AppSingleton.getInstance().networkService.authResponseInfo.assistant.isEnabled) {

            AppSingleton.getInstance().setShouldReturnToAssistant(false)

            // Pops the back stack up to and including fragmentTagToReach. The pop is skipped while
            // the main activity reports paused, so no immediate fragment transaction runs in that
            // state.
            if ((App.activity != null) && !(App.activity as MainActivity).isActivityPaused) {
                (App.activity as MainActivity).supportFragmentManager.popBackStackImmediate(fragmentTagToReach, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

            // Navigation to the assistant happens even when the pop was skipped, and the result
            // string is handed over with it.
            mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", result, null)

            shouldReturnResult = true
        }

        return shouldReturnResult
    }


    /**
     * Uses the same conditions as checkIfReturnToAssistant but neither clears the pending flag nor
     * navigates; it only posts the result through the chat listener.
     */
    fun postResultsToAssistant(mListener: OnChatFragmentInteractions, result: String) {

        if (AppSingleton.getInstance().shouldReturnToAssistant() && (AppSingleton.getInstance().networkService.authResponseInfo.assistant != null) &&
                AppSingleton.getInstance().networkService.authResponseInfo.assistant.isEnabled) {
            mListener.postResultsToVA(result)
        }
    }

    /**
     * Check if the device is connected (Wifi or Mobile data, etc.)
     */
    fun isNetworkAvailable(context: Context): Boolean {

        // Check that at least one transport is present.
        try {
            // Checks only the current default network. Any exception, or the lack of a default
            // network or its capabilities, gives false.
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val network = cm.activeNetwork
                    ?: // If there's not a current default network, return false.
                    return false

            val capabilities = cm.getNetworkCapabilities(network) ?: return false

            // Any one of Wi-Fi, cellular, Ethernet, Bluetooth or VPN transport counts as
            // connected, even if the network has not been validated for internet access. Other
            // transports return false.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                return true
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                return true
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                return true
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
                return true
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                return true
        } catch (e: Exception) {
            return false
        }

        return false
    }


    /**
     * Method to detect vpn on/off
     * @param context
     * @return boolean
     */

    fun isVPNOn(context: Context): Boolean {
        // Check whether the active network uses a VPN transport.
        try {
            // True only when the current default network includes the VPN transport. An exception
            // or a missing network gives false.
            val connectivityManager: ConnectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network: Network = connectivityManager.activeNetwork
                ?: // If there's not a current default network, return false.
                return false
            val capabilities: NetworkCapabilities =
                connectivityManager.getNetworkCapabilities(network) ?: return false

            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return true
        } catch (e: Exception) {
            return false
        }
        return false
    }

    /**
     * Method to check if we are under the maxProfileSupportLimit
     *
     */
    fun isUnderMaxProfileSupportLimit(): Boolean {

        // The limit defaults to 6 and is replaced by the configured maxProfiles when that parses
        // as an integer. Text that does not parse is logged and the default is kept.
        var maxProfileSupportLimit = 6

        if (null != AppSingleton.getInstance().profileConfigPojo && null != AppSingleton.getInstance().profileConfigPojo.maxProfiles) {
            try {
                maxProfileSupportLimit = AppSingleton.getInstance().profileConfigPojo.maxProfiles.toInt()
            } catch (e: NumberFormatException) {
                Timber.tag(this::class.java.simpleName).d(e.message)
            }

        }

        // A null profile list counts as not under the limit. With a limit of 6, five profiles give
        // true and six give false.
        return if (null != AppSingleton.getInstance().appRefreshDevicesInfo && null != AppSingleton.getInstance().appRefreshDevicesInfo.profiles && AppSingleton.getInstance().appRefreshDevicesInfo.profiles.size < maxProfileSupportLimit) true else false

    }


    /**
     * Method to check if we can addOneMoreDevice in to this Profile Devices List
     *
     */
    fun canAddOneMoreDeviceToProfile(targetProfile: AppRefreshProfilesPOJO?): Boolean {

        // The limit defaults to 20 and is replaced by maxDevicesInProfile when that parses as an
        // integer; parse failures are logged and the default is kept.
        var maxDevicesSupportedInOneProfile = 20

        if (null != AppSingleton.getInstance().profileConfigPojo && null != AppSingleton.getInstance().profileConfigPojo.maxDevicesInProfile) {
            try {
                maxDevicesSupportedInOneProfile = AppSingleton.getInstance().profileConfigPojo.maxDevicesInProfile.toInt()
            } catch (e: NumberFormatException) {
                Timber.tag(this::class.java.simpleName).d(e.message)
            }

        }

        // A null profile gives false, and a profile with a null device list gives true. Otherwise
        // only the device list is compared with the limit: 19 devices give true and 20 give false.
        // Cellular devices are not counted.
        return if (null != targetProfile && (null != targetProfile.devices && targetProfile.devices.size < maxDevicesSupportedInOneProfile || null == targetProfile.devices)) true else false

    }

    /**
     * Null gives false. Other input is matched in full against the platform's email address
     * pattern.
     */
    fun isValidEmail(emailAddress: String?): Boolean {
        if (emailAddress == null) {
            return false
        }
        return android.util.Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()
    }

    /**
     * Updating ProfileStatus in appRefresh2Devices devices and cellularDevices objects in LocalDataSet.
     *
     * @param appRefreshProfilesPOJO
     * @return void
     */

    fun updateLocalDataSetAfterProfileUpdates(appRefreshProfilesPOJO: AppRefreshProfilesPOJO) {

        //Updating devices status (prifile status) in appRefresh2Info in local data set
        if (null != AppSingleton.getInstance().appRefreshDevicesInfo && null != AppSingleton.getInstance().appRefreshDevicesInfo.devices && appRefreshProfilesPOJO.devices != null) {

            // Copies the profile's status onto every device found by MAC in the shared device
            // list. The objects are updated in place, so all screens holding that list see the
            // change without a refresh.
            for (oneMacAddress in appRefreshProfilesPOJO.devices) {
                var oneDevicePOJO = Utility.getInstance().getDeviceWithMAC(AppSingleton.getInstance().appRefreshDevicesInfo.devices, oneMacAddress.uppercase(Locale.getDefault()))
                if (null != oneDevicePOJO) {
                    oneDevicePOJO.status = appRefreshProfilesPOJO.status
                }
            }
        }


        // Cellular entries are looked up by CTN in the mobile list.
        if (null != AppSingleton.getInstance().appRefreshDevicesInfo && null != AppSingleton.getInstance().appRefreshDevicesInfo.mobile && appRefreshProfilesPOJO.cellularDevices != null) {
            for (ctn in appRefreshProfilesPOJO.cellularDevices) {
                var oneDevicePOJO = Utility.getInstance().getDeviceWithCTN(AppSingleton.getInstance().appRefreshDevicesInfo.mobile, ctn.uppercase(Locale.getDefault()))

                // A device currently marked "Blocked" or "Suspended", ignoring case, keeps that
                // status; only other cellular devices take the profile's status.
                if (null != oneDevicePOJO && !oneDevicePOJO.status.equals("Blocked", true) && !oneDevicePOJO.status.equals("Suspended", true)) {
                    oneDevicePOJO.status = appRefreshProfilesPOJO.status
                }
            }
        }
    }

    /**
     * Maps an extender RSSI string to "Strong", "Weak" or "". Table rows with code 100 or 200 give
     * "Strong" and rows with 300 give "Weak"; a value no row covers stays "". Without a table,
     * every value gets a label: -76 and below is "Weak", and -75 and above is "Strong".
     */
    fun computeStrengthOfExtender(rssiValue: String): String {
        var extenderLookupTableInfoArrayList: ArrayList<LookupTableInfo>? = null
        try {
            extenderLookupTableInfoArrayList = AppSingleton.getInstance().scantoolConfigExtenderRssiLookupInfo.extenderLookupTableInfoArrayList
        } catch (e: Exception) {
        }

        // toInt() throws NumberFormatException for non-integer text, and nothing here catches it.
        var modifyRssiValue = rssiValue.toInt()

        // Values below -99 are treated as scaled by ten.
        if (modifyRssiValue < -99) {
            modifyRssiValue /= 10
        }
        var signalStrength = ""

        if (null != extenderLookupTableInfoArrayList) {
            for (i in 0 until extenderLookupTableInfoArrayList!!.size) {
                val code = extenderLookupTableInfoArrayList.get(i).code
                if (null != code && code == 100 || (null != code && code == 200)) {
                    if (modifyRssiValue >= extenderLookupTableInfoArrayList.get(i).rssiRangeInfo.min.toInt() && modifyRssiValue <= extenderLookupTableInfoArrayList.get(i).rssiRangeInfo.max.toInt()) {
                        signalStrength = "Strong"
                    }
                } else if (null != code && code == 300) {
                    if (modifyRssiValue >= extenderLookupTableInfoArrayList.get(i).rssiRangeInfo.min.toInt() && modifyRssiValue <= extenderLookupTableInfoArrayList.get(i).rssiRangeInfo.max.toInt()) {
                        signalStrength = "Weak"
                    }
                }
            }
        } else {
            if (modifyRssiValue <= -76) signalStrength = "Weak" else if (modifyRssiValue >= -75) signalStrength = "Strong"
        }
        return signalStrength
    }

    /**
     * Colors and bolds the range [startIndex, endIndex) of the text. textColor is a color int,
     * unlike the resource ids taken by showRoundBullet. Indices outside the text make setSpan
     * throw IndexOutOfBoundsException.
     */
    fun colorizedAndBoldText(
        inputText : String,
        startIndex : Int,
        endIndex : Int,
        textColor : Int
    ) : Spannable {
        val spannable = SpannableString(inputText)
        spannable.setSpan(
            ForegroundColorSpan(textColor),
            startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * True when the item header equals one of three fixed security product names, ignoring case.
     * Any other header, even a similar one, gives false.
     */
    fun isSecurityItem(forYouCardExpandedListStyleListItem: ForYouCardExpandedListStyleListItem) : Boolean {
        return forYouCardExpandedListStyleListItem.header.equals("AT&T ActiveArmor", true) || forYouCardExpandedListStyleListItem.header.equals("AT&T Internet Security", true) || forYouCardExpandedListStyleListItem.header.equals("Internet Security", true)
    }

    // Idx -1 means not fount in data.
    fun getIOTActivationCardPosition(): Int {
        // The loop does not stop at the first match, so the index of the last security offer card
        // is returned. A null card list or no such card gives -1, which
        // getIOTActivationStatusAction reads as "no offer".
        var index = -1
        val list = AppSingleton.getInstance().forYouCardsAPIPojo?.forYouCardInfoArrayList
        list?.let {
            for (i in list.indices) {
                if (null != list[i]?.cardId && isIotActivationCard(list[i]?.cardId)) {
                    index = i
                }
            }
        }
        return index
    }

    fun getShortcutsCardPosition():Int {
        // Like getIOTActivationCardPosition, this returns the index of the last card whose id is
        // "SHORTCUT", or -1 when there is none.
        var index = -1
        val list = AppSingleton.getInstance().forYouCardsAPIPojo?.forYouCardInfoArrayList
        list?.let {
            for (i in list.indices) {
                if (null != list[i]?.cardId && isHomeShortcutsCard(list[i]?.cardId)) {
                    index = i
                }
            }
        }
        return index
    }

    /**
     * States produced by getIOTActivationStatusAction. updateSecurityActionUI turns each one into
     * the visibility of the activate button, progress bar and tick, and setIOTCardIcon picks a
     * shield icon from it.
     */
    enum class SecurityStatusAction() {
        NONE,
        PROCESSING,
        ACTIVATE,
        DISABLED,
        NOTAPPLICABLE,
        INITIALIZING
    }

    /**
     * Picks a state from the last status call and the card list, checking in this order: not
     * installed with no offer card gives NOTAPPLICABLE; not installed with service status
     * "initializing" gives INITIALIZING; not installed with an offer card gives ACTIVATE;
     * installed, not enabled and service "up" gives DISABLED; installed but service not up gives
     * PROCESSING; service up gives NONE. So an uninstalled service with no offer card is
     * NOTAPPLICABLE even while initializing.
     */
    private fun getIOTActivationStatusAction(textView: TextView? = null): SecurityStatusAction {
        var result: SecurityStatusAction =
            SecurityStatusAction.NONE
        // Every condition reads the shared status again, so the state reflects the data at the
        // moment of the call. A passed TextView gets the message that matches the chosen state.
        if(!isIotSecurityInstalled() && getIOTActivationCardPosition() == -1) {
           textView?.text =  textView?.context?.getString(R.string.message_3843)
            result = SecurityStatusAction.NOTAPPLICABLE
        } else if (!isIotSecurityInstalled() && AppSingleton.getInstance().lastAppRefreshStatusCall?.iotSecurityStatus?.bdServiceStatus == "initializing") {
            textView?.text =  textView?.context?.getString(R.string.message_4516)
            result = SecurityStatusAction.INITIALIZING
        } else if (!isIotSecurityInstalled() && getIOTActivationCardPosition() >= 0) {
            textView?.text =  textView?.context?.getString(R.string.message_3942)
            result = SecurityStatusAction.ACTIVATE
        } else if (isIotSecurityInstalled() && !isIotSecurityEnabled() && isIotSecurityStatusUp()) {
            textView?.text =  textView?.context?.getString(R.string.message_3843)
            result = SecurityStatusAction.DISABLED
        } else if (isIotSecurityInstalled() && !isIotSecurityEnabled() && !isIotSecurityStatusUp()) {
            textView?.text =  textView?.context?.getString(R.string.message_4444)
            result = SecurityStatusAction.PROCESSING
        } else if (isIotSecurityInstalled() && isIotSecurityEnabled() && !isIotSecurityStatusUp()) {
            textView?.text =  textView?.context?.getString(R.string.message_4444)
            result = SecurityStatusAction.PROCESSING
        } else if (isIotSecurityStatusUp()) {
            textView?.text =  textView?.context?.getString(R.string.message_3719)
            result = SecurityStatusAction.NONE
        } else {
            textView?.text =  textView?.context?.getString(R.string.message_3719)
        }

        return result
    }

    fun updateSecurityActionUI(
        textView: TextView?,
        activateButtonLayout: View?,
        loadingProgressBar: ProgressBar?,
        tick: View? = null
    ): SecurityStatusAction {
        // ACTIVATE and DISABLED show the activate button. INITIALIZING and PROCESSING show only
        // the progress bar. NOTAPPLICABLE hides all three views, and NONE shows only the tick.
        // Null views are skipped, and the computed state is returned unchanged.
        return when (getIOTActivationStatusAction(textView)) {
            Utility.SecurityStatusAction.ACTIVATE -> {
                loadingProgressBar?.isVisible = false
                tick?.isVisible = false
                activateButtonLayout?.isVisible = true
                Utility.SecurityStatusAction.ACTIVATE
            }
            Utility.SecurityStatusAction.INITIALIZING -> {
                activateButtonLayout?.isVisible = false
                tick?.isVisible = false
                loadingProgressBar?.isVisible = true
                Utility.SecurityStatusAction.INITIALIZING
            }
            Utility.SecurityStatusAction.PROCESSING -> {
                activateButtonLayout?.isVisible = false
                tick?.isVisible = false
                loadingProgressBar?.isVisible = true
                Utility.SecurityStatusAction.PROCESSING
            }
            Utility.SecurityStatusAction.DISABLED -> {
                activateButtonLayout?.isVisible = true
                tick?.isVisible = false
                loadingProgressBar?.isVisible = false
                Utility.SecurityStatusAction.DISABLED
            }
            Utility.SecurityStatusAction.NOTAPPLICABLE -> {
                activateButtonLayout?.isVisible = false
                tick?.isVisible = false
                loadingProgressBar?.isVisible = false
                Utility.SecurityStatusAction.NOTAPPLICABLE
            }
            else -> {
                activateButtonLayout?.isVisible = false
                loadingProgressBar?.isVisible = false
                tick?.isVisible = true
                Utility.SecurityStatusAction.NONE
            }
        }
    }

    /**
     * Only changes a non-null ImageView. Headings containing the security offer header text,
     * ignoring case, get a shield icon chosen from the current security state; other headings get
     * an icon chosen by their prefix.
     */
    fun setIOTCardIcon(
        heading: String,
        imageView: ImageView?
    ) {
        imageView?.apply {
            val iotIconId = if (heading.lowercase(Locale.getDefault())
                    .contains(App.getAppContext().getString(R.string.header_3731).lowercase(Locale.getDefault()))
            ) {
                // The alert shield is used whenever the security needs action or is in progress.
                // NONE and NOTAPPLICABLE both fall to the check shield. Each call re-evaluates the
                // state from the shared data.
                when {
                    getIOTActivationStatusAction() == Utility.SecurityStatusAction.ACTIVATE ||
                        getIOTActivationStatusAction() == Utility.SecurityStatusAction.PROCESSING ||
                        getIOTActivationStatusAction() == Utility.SecurityStatusAction.DISABLED ||
                        getIOTActivationStatusAction() == Utility.SecurityStatusAction.INITIALIZING ->
                        R.drawable.vector_custom_alert_shield
                    else -> {
                        getIOTActivationStatusAction()
                        R.drawable.vector_check_shield
                    }
                }
            } else {
                // non security offers cards. Check the Internet and Gateway Cards
                when {
                    // The prefix tests run on the lowercased heading. One prefix gives the
                    // internet icon, "wi-fi" gives the gateway icon, and any other heading gets
                    // the alert shield.
                    heading.lowercase(Locale.getDefault()).startsWith("at&t internet") -> R.drawable.vector_internet_32
                    heading.lowercase(Locale.getDefault()).startsWith("wi-fi") -> R.drawable.vector_gateway_32
                    else -> R.drawable.vector_custom_alert_shield
                }
            }
            setImageDrawable(ContextCompat.getDrawable(context, iotIconId))
        }
    }

    /**
     * Puts the first comma-separated part on its own line and joins the remaining parts with
     * commas. Middle parts are trimmed, but the last part keeps its leading space: "A, B, C"
     * becomes "A\nB, C". A string without commas becomes the text plus a newline.
     */
    fun getAlignedAddress(address: String): String {
        val modifiedAddress = address.split(",").toTypedArray()
        val addressBuffer = StringBuilder()
        addressBuffer.append(modifiedAddress[0]).append("\n")
        for (index in 1 until modifiedAddress.size) {
            val element = modifiedAddress[index]
            addressBuffer.append(
                if (index == modifiedAddress.size - 1) {
                    element
                } else {
                    element.trim() + ","
                }
            )
        }
        return addressBuffer.toString()
    }

    /**
     * Returns a short "how long ago" label, or a formatted date for anything older than about four
     * weeks.
     */
    fun calculateTimeElapsed(timeStamp: Long): String {
        var timeValue = timeStamp

        // timestamps given in seconds are converted to milliseconds
        if (timeValue < 1000000000000L) {
            timeValue *= 1000
        }
        var elapsedTime: String
        val currentTime = Date().time

        // Times in the future and non-positive values give an empty string, so callers can hide
        // the label.
        if ((timeValue > currentTime) || (timeValue <= 0)) {
            return ""
        }

        val diff = currentTime - timeValue
        val diffStringBuilder = StringBuilder()

        // Each unit uses whole-number division. 30 seconds gives "1m ago", because anything under
        // a minute is rounded up to one minute. 90 minutes gives "1h ago" and 3 days gives "3d
        // ago".
        elapsedTime = when {
            // less than 1 hour
            diff < 3600000L -> {
                val minutes = diff / 60000L
                if (minutes < 1) {
                    diffStringBuilder.append("1m ago").toString()
                } else {
                    diffStringBuilder.append(minutes)
                        .append("m ago")
                        .toString()
                }
            }

            // less than 1 day
            diff < 86400000L -> diffStringBuilder
                .append(diff / 3600000L)
                .append("h ago")
                .toString()

            // less than 1 week
            diff < 604800000L -> diffStringBuilder
                .append(diff / 86400000L)
                .append("d ago")
                .toString()

            // weeks up to 4 weeks and 2 days, a date after that
            else -> {
                val week = diff / 604800000L
                // Four weeks plus up to two days still count as weeks. 29 and 30 days both give
                // "4w ago", while 31 days switches to the formatted date.
                if (week < 4 || (week == 4L && diff % 604800000L <= 172800000L)) {
                    diffStringBuilder.append(week).append("w ago").toString()
                } else {
                    com.att.shm.helpers.DateUtils.getFormattedDateAndMonth(timeValue, true)!!
                }
            }
        }

        return elapsedTime
    }

    /**
     * A connection type that does not map to the Wi-Fi label, including null, gets the wired icon.
     * For Wi-Fi, the computeStrength word picks the good, fair or weak icon. Wi-Fi with a null
     * RSSI returns 0, which callers must treat as "no icon".
     */
    fun getSignalDrawable(context: Context, connectionType: String?, rssi: String?): Int {
        if (!context.getString(R.string.device_settings_connection_type_wifi).equals(
                getConnectionType(connectionType),
                true
            )
        ) {
            return R.drawable.vector_network_wired
        }

        // computeStrength returns only these three words, so the final 0 is reached only for a
        // null RSSI. A non-integer RSSI throws from computeStrength.
        if (rssi != null) {
            val strength: String? = computeStrength(rssi)
            if ("Strong".equals(strength, true)) {
                return R.drawable.vector_network_wifi_good
            } else if ("Fair".equals(strength, true)) {
                return R.drawable.vector_network_wifi_fair
            } else if ("Weak".equals(strength, true)) {
                return R.drawable.vector_network_wifi_weak
            }
        }
        return 0
    }

    /**
     * Same decision as getSignalDrawable, but with the device-list set of Wi-Fi icons.
     */
    fun getSignalDrawableForDevice(context: Context, connectionType: String?, rssi: String?): Int {
        if (!context.getString(R.string.device_settings_connection_type_wifi).equals(
                getConnectionType(connectionType),
                true
            )
        ) {
            return R.drawable.vector_network_wired
        }

        if (rssi != null) {
            val strength: String? = computeStrength(rssi)
            if ("Strong".equals(strength, true)) {
                return R.drawable.vector_wifi_signal_good
            } else if ("Fair".equals(strength, true)) {
                return R.drawable.vector_wifi_signal_fair
            } else if ("Weak".equals(strength, true)) {
                return R.drawable.vector_wifi_signal_weak
            }
        }
        return 0
    }

    /**
     * Any card id containing "OUTAGE" in any case counts, so ids such as "ENHANCED_OUTAGE" also
     * return true. Cards without an id are skipped.
     */
    fun checkOutage(): Boolean {
        if (AppSingleton.getInstance().forYouCardsAPIPojo != null) {
            for (cardTemp in AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList) {
                if (cardTemp != null && cardTemp.cardId != null) {
                    if (cardTemp.cardId.contains("OUTAGE", ignoreCase = true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * True for exactly five install card ids, ignoring case. "RETURN_EQUIPMENT_RMA" is not one of
     * them, unlike in the card check used by is4971_4981ExtenderSetup.
     */
    fun isExtenderInstallCard(cardId: String?): Boolean {
        return "4981_INSTALL".equals(cardId, true) ||
            "4971_INSTALL_NEW_BOX".equals(cardId, true) ||
            "4971_SWAP_NEW_BOX".equals(cardId, true) ||
            "BSSE_4971_INSTALL".equals(cardId, true) ||
            "4991_INSTALL".equals(cardId, true)
    }



    /**
     * Both 4971 and 4981 types of extenders are serviced through this method
     *
     * @return - true if the user has a 4971 or 4981 extender setup or instllation card
     */
    fun is4971_4981ExtenderSetup(): Boolean {
        // Checks the card list first and falls back to the device list, so a pending install card
        // is enough even before any extender is online.
        return forYouCard497149814991RMAExists() || extender4971_4981Installed()
    }


    /**
     * Both 4971 and 4981 types of extenders are serviced through this method
     *
     * @return - true if the user has a 4971 or 4981 extender installation or RMA card
     */
    private fun forYouCard497149814991RMAExists(): Boolean {
        // A missing card response gives false. The return inside forEach leaves the function at
        // the first card whose id is one of the five listed.
        val forYouCardsTemp = AppSingleton.getInstance().forYouCardsAPIPojo ?: return false

        forYouCardsTemp.forYouCardInfoArrayList.forEach { cardTemp ->
            if ("4981_INSTALL".equals(cardTemp.cardId, true) ||
                "4971_SWAP_NEW_BOX".equals(cardTemp.cardId, true) ||
                "RETURN_EQUIPMENT_RMA".equals(cardTemp.cardId, true) ||
                "4991_INSTALL".equals(cardTemp.cardId, true) ||
                "4971_INSTALL_NEW_BOX".equals(cardTemp.cardId, true)
            ) {
                return true
            }
        }
        return false
    }


    /**
     * True when any card has the id "WIFI_COVERAGE", ignoring case; a missing card response gives
     * false.
     */
    fun forYouCardWifiCoverageExists(): Boolean {
        val forYouCardsTemp = AppSingleton.getInstance().forYouCardsAPIPojo ?: return false

        forYouCardsTemp.forYouCardInfoArrayList.forEach { cardTemp ->
            if ("WIFI_COVERAGE".equals(cardTemp.cardId, true)) {
                return true
            }
        }
        return false
    }



    /**
     * Both 4971 and 4981 types of extenders are serviced through this method
     *
     * @return - true if the user has any of the 4971 or 4981 extender setup
     */
    private fun extender4971_4981Installed(): Boolean {
        // Counts only extenders that are online with model 4971 or 4981. A 4991 extender is not
        // counted here, even though the card check above accepts a 4991 install card.
        if (AppSingleton.getInstance().appRefreshDevicesInfo?.devices != null) {
            AppSingleton.getInstance().appRefreshDevicesInfo.devices.forEach { pojo ->
                if (pojo.isAirTiesExtender() && pojo.isOnline() && (
                        "4971".equals(pojo.model, true) ||
                            "4981".equals(pojo.model, true)
                        )
                ) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Returns false for every id when no shipment info is stored, even for ids that would
     * otherwise match. The same stored info supplies the flow type used for "320_INSTALL".
     */
    fun isRGInstallCard(cardId: String?): Boolean {
        val shipmentDeliveryInfo = AppSingleton.getInstance().shipmentDeliveryInfo ?: return false

        // These three 320 ids are the same ones isTechSeeInstallCard accepts, so every card it
        // reports is also an RG install card.
        if ("320_1_ETHERNET_INSTALL_TECHSEE".equals(cardId, true)) return true
        if ("320_2_ETHERNET_INSTALL_TECHSEE".equals(cardId, true)) return true
        if ("320_NEW_BOX_INSTALL_TECHSEE".equals(cardId, true)) return true

        if ("C2F_INSTALL".equals(cardId, true)) return true

        // the 320 install card only counts for the fiber jack location flow
        if ("320_INSTALL".equals(cardId, true)) {
            // "320_INSTALL" counts only for the BGW320_WITH_FIBER_JACK_LOCATION flow, ignoring
            // case. The new-box and numbered ethernet 320 ids below count for any flow.
            return "BGW320_WITH_FIBER_JACK_LOCATION".equals(shipmentDeliveryInfo.flowType, true)
        }

        if ("210_INSTALL".equals(cardId, true)) {
            return true
        }
        if ("5268AC_INSTALL".equals(cardId, true)) {
            return true
        }

        if ("CGW450_WBB_INSTALL".equals(cardId, true)) {
            return true
        }

        if ("530_INSTALL".equals(cardId, true)) {
            return true
        }
        if ("830_INSTALL".equals(cardId, true)) {
            return true
        }

        if ("620_1_SFP_SWAP".equals(cardId, true)) return true
        if ("620_3_ETHERNET_SWAP".equals(cardId, true)) return true
        if ("620_2_FIBER_CABLE_SWAP".equals(cardId, true)) return true

        if ("320_9_ETHERNET_INSTALL".equals(cardId, true)) return true
        if ("320_9_ETHERNET_INSTALL".equals(cardId, true)) return true

        // All comparisons ignore case, so ids from the backend may arrive in any case.
        return "210_NEW_BOX_INSTALL".equals(cardId, true) ||
                "320_NEW_BOX_INSTALL".equals(cardId, true) ||
                "320_1_ETHERNET_INSTALL".equals(cardId, true) ||
                "320_2_ETHERNET_INSTALL".equals(cardId, true) ||
                "320_4_ETHERNET_INSTALL".equals(cardId, true) ||
                "320_5_ETHERNET_SWAP".equals(cardId, true) ||
                "320_6_ETHERNET_SWAP".equals(cardId, true) ||
                "320_8_ETHERNET_SWAP".equals(cardId, true)
    }


    /**
     * True for three 320 card ids, ignoring case, and only when shipment info is stored.
     */
    fun isTechSeeInstallCard(cardId: String?): Boolean {
        if (AppSingleton.getInstance().shipmentDeliveryInfo == null) return false
        if ("320_NEW_BOX_INSTALL_TECHSEE".equals(cardId, true)) {
            return true
        }
        if ("320_1_ETHERNET_INSTALL_TECHSEE".equals(cardId, true)) {
            return true
        }
        return "320_2_ETHERNET_INSTALL_TECHSEE".equals(cardId, true)
    }

    fun isWifiCoverageCard(cardId: String?): Boolean {
        return "WIFI_COVERAGE".equals(cardId, true)
    }

    fun isWelcomeCard(cardId: String?): Boolean {
        return "WELCOME".equals(cardId, true)
    }

    fun isAppointmentCard(cardId: String?): Boolean {
        return "APPOINTMENT".equals(cardId, true) || "BDR_APPOINTMENT".equals(cardId, true)
    }

    /**
     * getIOTActivationCardPosition uses this test to find the security offer card, and its result
     * decides between ACTIVATE and NOTAPPLICABLE.
     */
    fun isIotActivationCard(cardId: String?): Boolean {
        return "RG_SECURITY_OFFER".equals(cardId, true)
    }

    fun isHomeShortcutsCard(cardId: String?): Boolean {
        return "SHORTCUT".equals(cardId, true)
    }

    fun isRestoreSettingCard(cardId: String?): Boolean {
        return "RESTORE_SETTINGS".equals(cardId, true)
    }

    fun isEWCSOrderCard(cardId: String?): Boolean {
        return "EWCS_ORDER".equals(cardId, true)
    }

    /**
     * True only when some "SHORTCUT" card has a config whose extras hold a non-empty completeList.
     * With several shortcut cards, any one with data is enough. A missing or empty card list gives
     * false.
     */
    fun isShortcutsDataReady(): Boolean {

        // To verify if desired data is loaded yet.
        if (AppSingleton.getInstance().forYouCardsAPIPojo?.forYouCardInfoArrayList?.isNotEmpty() == true) {
            // Iterating over For You Cards API response
            for (i in 0 until AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList.size) {
                // If card ID is Shortcut
                if ("SHORTCUT".equals(
                        AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList[i].cardId,
                        true
                    )
                ) {
                    // check that the card's config holds a non-empty complete list.
                    val forYouCardInfo = AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList[i]
                    // Each link is checked in order, so a shortcut card without a config, extras
                    // or list is skipped and the search moves on to the next card.
                    if (forYouCardInfo.config != null &&
                        forYouCardInfo.config.extras != null &&
                        forYouCardInfo.config.extras.completeList != null &&
                        forYouCardInfo.config.extras.completeList.size > 0
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }


    /**
     * True for six card ids, ignoring case. "RESTORE_SETTINGS" and "EWCS_ORDER" also have their
     * own single checks above.
     */
    fun isDynamicCustomCard(cardId: String?): Boolean {

        return "EXTENDER_PLACEMENT_492X".equals(cardId, true) ||
            "RESTORE_SETTINGS".equals(cardId, true) ||
            "EWCS_ORDER".equals(cardId, true) ||
            "UPGRADE_WIFI_GATEWAY".equals(cardId, true) ||
            "CGW_RETURN_EQUIPMENT".equals(cardId, true) ||
            "RETURN_EQUIPMENT_INSTRUCTIONS".equals(cardId, true)
    }

    /**
     * All three swap ids are also accepted by isRGInstallCard, so a card matching here counts as
     * an RG install card as well.
     */
    fun is620SwapCard(cardId: String?): Boolean {

        return "620_2_FIBER_CABLE_SWAP".equals(cardId, true) ||
            "620_1_SFP_SWAP".equals(cardId, true) ||
            "620_3_ETHERNET_SWAP".equals(cardId, true)
    }




	/**
	 * A null name gives null.
	 */
	fun getDrawableByName(con: Context, aString: String?, resourceType: String?): Drawable? {
		if (aString == null) return null
		val packageName = con.packageName
		val resources = con.resources
		val name = aString!!
		var start = 0
		var end = name!!.length - 1
		var startFound = false

		// Trims the name by hand: leading characters with codes up to 32 are skipped from the
		// front, then trailing ones from the back. This gives the same result as trim, and a blank
		// name becomes an empty name.
		while (start <= end) {
			val c = name?.get(if (startFound) end else start)?.code
			val whitespaceOrAlphabet = c!! <= 32
			if (!startFound) {
				if (!whitespaceOrAlphabet) startFound = true else start++
			} else {
				if (!whitespaceOrAlphabet) {
					break
				}
				end--
			}
		}
		// Inner spaces become underscores, so " ic check " is looked up as "ic_check" of the given
		// resource type in this app's package.
		val subName = name?.subSequence(start, end + 1).toString()
		val resourceName = subName.replace(
			" ",
			"_"
		)
		// An id of 0 means no resource of that name exists, and null is returned. Otherwise the
		// drawable is loaded with the context's theme through getDrawableWrapper.
		val resId =
			resources.getIdentifier(resourceName, resourceType, packageName)
		return if (resId == 0) {
			null
		} else {
			getDrawableWrapper(con, resId)
		}
	}

	/**
	 * Exact, case-sensitive mapping to audit-tag words. "HUB", "OTHER" and any unknown type give
	 * "other", so the result is never null despite the nullable return type.
	 */
	fun getDeviceTypeForAuditTags(typeString: String): String? {
		var type: String? = null
		type =
			when (typeString) {
				"DESKTOP" -> "computer"
				"MOBILE" -> "phone"
				"TABLET" -> "tablet"
				"GAME CONSOLE" -> "game"
				"WI-FI EXTENDER" -> "extender"
				"ENTERTAINMENT" -> "entertainment"
				"SMART DEVICE" -> "smartHomeDevice"
				"TV" -> "tv"
				"WEARABLE" -> "watch"
				"PRINTER" -> "printer"
				"CAMERA" -> "camera"
				else -> "other"
			}
		return type
	}

	/**
	 * @return Extender old can installed or not.
	 */
	fun checkExtenderOldDeviceAvailability(): Boolean {
		// Scans the shared device list and returns true once both a 4971 and a 4920 or 4921 model
		// have been seen. A missing device list gives false.
		var isExtender4920 = false
		var isExtender4921 = false
		var isExtender4971 = false
		val devicePojo = AppSingleton.getInstance().appRefreshDevicesInfo
		if (devicePojo != null) {
			val device = devicePojo.devices
			if (device != null) {
				for (j in device.indices) {
					if (device[j] != null) {
						val dev = device[j]
						// && binds tighter than ||. So a device qualifies when it is the RG, or
						// when it is an extender that is online or not hidden. A hidden extender
						// still counts while it is online.
						if (dev!!.model != null && (dev!!.isRG || dev!!.isAirTiesExtender && (dev!!.isOnline || !dev!!.isHide))) {
							if (dev!!.model.equals(
									"4971",
									ignoreCase = true
								)
							) {
								isExtender4971 = true
							} else if (dev!!.model.equals(
									"4920",
									ignoreCase = true
								) || dev!!.model.equals(
									"4921",
									ignoreCase = true
								)
							) {
								// Both flags are set together, so either a 4920 or a 4921 fulfils
								// the second half of the pair.
								isExtender4920 = true
								isExtender4921 = true
							}
							// Checked after each device, so the scan stops as soon as both kinds
							// have been found, in either order.
							if(isExtender4971 && (isExtender4920 || isExtender4921)){
								return true
							}
						}
					}
				}
			}
		}
		return false
	}

	/**
	 * Return the cart Id For AudTags
	 */
	fun getCartIDForAuditTags(flowType: String): String? {
		// Maps six exact, case-sensitive flow types to cart ids. Every other flow type, including
		// "", gives "320_NEW_BOX_INSTALL".
		var cartID: String? = null
		if (flowType.equals("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_1")) {
			cartID = "320_1_ETHERNET_INSTALL"
		} else if (flowType.equals("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_2")) {
			cartID = "320_2_ETHERNET_INSTALL"
		} else if (flowType.equals("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_4")) {
			cartID = "320_4_ETHERNET_INSTALL"
		} else if (flowType.equals("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_5")) {
			cartID = "320_5_ETHERNET_SWAP"
		} else if (flowType.equals("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_6")) {
			cartID = "320_6_ETHERNET_SWAP"
		} else if (flowType.equals("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_8")) {
			cartID = "320_8_ETHERNET_SWAP"
		} else {
			cartID = "320_NEW_BOX_INSTALL"
		}
		return cartID
	}

	/**
	 * @return isNewBox
	 */
	val isNewBox: Boolean
		get() {
			// True when the stored flow type contains "NEW_BOX", case-sensitive. False when there
			// is no shipment info or no flow type.
			if (AppSingleton.getInstance().shipmentDeliveryInfo != null && AppSingleton.getInstance().shipmentDeliveryInfo.flowType != null) {
				val flowType = AppSingleton.getInstance().shipmentDeliveryInfo.flowType
				return flowType.contains("NEW_BOX")
			} else return false
		}

	/**
	 * @return RG model for Audit tags
	 */
	fun getMappingRGModelForAuditTags(model: String): String? {
		// Picks an install id by model substring in the written order. BGW210 depends on isNewBox,
		// and BGW320 goes through the flow type mapping. Models not listed give "".
		var rgModel: String? = ""
		rgModel = if (model.contains("BGW210")) {
			if (isNewBox) {
				"210_NEW_BOX_INSTALL"
			} else "210_INSTALL"

		} else if (model.contains("5268AC")) {
			"5268AC_INSTALL"
		} else if (model.contains("BGW320")) {
			// Reads the flowType property. It is "" when no flow type is stored, and that maps to
			// the new-box 320 id.
			getCartIDForAuditTags(flowType)
		} else if (model.contains("CGW450")) {
			"CGW450_WBB_INSTALL"
		} else if (model.contains("BGW530")) {
			"530_INSTALL"
		} else if (model.contains("BGW830")) {
			"830_INSTALL"
		} else {
			""
		}
		return rgModel
	}

	/**
	 * @return FlowType of the shipment delivery info, or an empty string
	 */
	val flowType: String
		get() {
			// Returns the stored flow type, or "" when there is no shipment info or no flow type,
			// so callers never see null.
			if (AppSingleton.getInstance().shipmentDeliveryInfo != null && AppSingleton.getInstance().shipmentDeliveryInfo.flowType != null) {
				return AppSingleton.getInstance().shipmentDeliveryInfo.flowType
			} else return ""
		}

	/**
	 * @return RG model of the shipment record, or an empty string
	 */
	val rgModelFromCSIShipmentRecord: String
		get() {
			// Returns the RG model from the shipment info, or "" when the info or its model is
			// missing.
			if (AppSingleton.getInstance().shipmentDeliveryInfo != null && AppSingleton.getInstance().shipmentDeliveryInfo.getRgModel() != null) {
				return AppSingleton.getInstance().shipmentDeliveryInfo.getRgModel()
			} else return ""
		}

	/**
	 * This api will return true for swap.
	 */
	val isThisRGSwap: Boolean
		get() = if (AppSingleton.getInstance().shipmentDeliveryInfo != null && AppSingleton.getInstance().shipmentDeliveryInfo.isSwapOrder) {
			// False when there is no shipment info; otherwise the info's own swap flag.
			AppSingleton.getInstance().shipmentDeliveryInfo.isSwapOrder
		} else false

	/**
	 * Non-security messages give false. Security messages count unless their id, lowercased,
	 * contains either of the two service up/down markers. A security message with a null id
	 * counts.
	 */
	fun isSecurityMsg(notificationListItem: AppRefreshNotificationListPojo): Boolean {
		return if (notificationListItem.isSecurityMsg) {
			!((notificationListItem.id != null
					&& notificationListItem.id.lowercase(Locale.getDefault())
				.contains("boxse.services.up"))
					|| notificationListItem.id != null && notificationListItem.id.lowercase(
					Locale.getDefault()
				).contains(
					"boxse.services.down"
				))
		} else false
	}

	/**
	 * Returns true if Iot security is installed
	 */
	fun isIotSecurityInstalled(): Boolean {
		// True only when the last status call carries security status with its installed flag set;
		// any missing part gives false.
		return (AppSingleton.getInstance().lastAppRefreshStatusCall != null
				&& AppSingleton.getInstance().lastAppRefreshStatusCall.iotSecurityStatus != null
				&& AppSingleton.getInstance().lastAppRefreshStatusCall.iotSecurityStatus.isInstalled)
	}

	/**
	 * Replaces any accessibility delegate already set on the view. Only the node info changes, so
	 * touch clicks still reach the view's listener.
	 */
	fun setAccess(view: View, accessible: Boolean) {
		ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
			override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
				super.onInitializeAccessibilityNodeInfo(host, info)
				// Hide the click action from accessibility services when not accessible
				if (!accessible) {
					// With accessible false, screen readers see no click action and a
					// non-clickable node, so they do not offer to activate the view.
					info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
					info.isClickable = false
				}
			}
		})
	}

	/**
	 * Returns true if Iot security is enabled
	 */
	fun isIotSecurityEnabled(): Boolean {
		// True only when the security status exists and has its enabled flag set.
		return (AppSingleton.getInstance().lastAppRefreshStatusCall != null
				&& AppSingleton.getInstance().lastAppRefreshStatusCall.iotSecurityStatus != null
				&& AppSingleton.getInstance().lastAppRefreshStatusCall.iotSecurityStatus.isEnabled)
	}

	/**
	 * If bdServiceStatus is up then return true
	 */
	fun isIotSecurityStatusUp(): Boolean {
		// Compares the service status with "up" exactly and case-sensitively. A missing status
		// gives false.
		return if (AppSingleton.getInstance().lastAppRefreshStatusCall != null && AppSingleton.getInstance().lastAppRefreshStatusCall.iotSecurityStatus != null) {
			AppSingleton.getInstance().lastAppRefreshStatusCall.iotSecurityStatus.bdServiceStatus == "up"
		} else false
	}

	/**
	 * True when the keyboard height read by reflection is greater than 0. Reflection failures
	 * propagate to the caller.
	 */
	fun isKeyboardOpen(context: Context): Boolean {
		val imm by lazy {
			context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		}
		// Hidden API, reached through reflection
		val methodname = "getInputMethodWindowVisibleHeight"
		val method = InputMethodManager::class.java.getMethod(methodname)
		return (method.invoke(imm) as Int) > 0
	}

	@Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
	fun getKeyboardOpen(context: Context): Int {
		val imm by lazy {
			context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		}
		val methodname = "getInputMethodWindowVisibleHeight"
		val method = InputMethodManager::class.java.getMethod(methodname)
		return method.invoke(imm) as Int
	}

	/**
	 * Copies the SurfaceView's current content into a new ARGB_8888 bitmap of the view's size.
	 * createBitmap runs before the try, so a view with zero width or height throws before any copy
	 * starts.
	 */
	fun usePixelCopy(videoView: SurfaceView, callback: (Bitmap?) -> Unit) {
		val bitmap: Bitmap = Bitmap.createBitmap(
			videoView.width,
			videoView.height,
			Bitmap.Config.ARGB_8888
		)
		// A dedicated thread receives the copy result, so the callback runs on that thread, not
		// the main thread. A failed copy ends the thread without calling the callback.
		val handlerThread = HandlerThread("PixelCopier")
		try {
			handlerThread.start()
			PixelCopy.request(videoView, bitmap, PixelCopy.OnPixelCopyFinishedListener { copyResult: Int ->
				if (copyResult == PixelCopy.SUCCESS) {
					callback(bitmap)
				}
				handlerThread.quitSafely()
			}, Handler(handlerThread.looper))
		} catch (e: IllegalArgumentException) {
			// When request rejects its arguments, the thread is stopped and the callback gets null
			// on the caller's thread.
			handlerThread.quitSafely()
			callback(null)
			// PixelCopy may throw IllegalArgumentException, make sure to handle it
			e.printStackTrace()
		}
	}

	/**
	 * Fake drag from current page to target page for [ViewPager2].
	 *
	 * @param item target page index to set
	 * @param duration animation duration in milliseconds
	 * @param interp animation interpolator
	 * @param pagePxWidth the number of pixels one step will take
	 */
	fun setCurrentItem(
		pager: ViewPager2,
		item: Int,
		duration: Long,
		interp: Interpolator,
		pagePxWidth: Int
	) {
		// Moves the pager to item with an animated fake drag, so the page change uses the given
		// duration and interpolator. steps can be negative, which moves the pager backwards.
		val steps: Int = item - pager.currentItem
		// if adapter is an instance of RgSelfInstallAdapter, then it will have an object of type RGSelfInstallBaseFragment
		// so check if it is a video then play it.
		if (pager.adapter is RgSelfInstallAdapter) {
			// For this adapter, the fragment for item is created, and if it is a video page its
			// player is shown before the drag starts.
			val adapter: RgSelfInstallAdapter? = pager.adapter as RgSelfInstallAdapter?
			val fragment: RGSelfInstallBaseFragment? =
				adapter!!.createFragment(item) as RGSelfInstallBaseFragment
			if (fragment!!.isVideo) fragment.showPlayer()
		}
		// A pagePxWidth of 0 or less falls back to the pager's measured width. For example, from
		// page 1 to page 3 on a 1080 px pager, the animator runs from 0 to 2160.
		val steps_x_width: Int = steps * if (pagePxWidth <= 0) pager.measuredWidth else pagePxWidth
		val animator: ValueAnimator = ValueAnimator.ofInt(0, steps_x_width)
		// Each frame drags by the difference from the previous value. The per-frame drags
		// therefore add up to the whole distance however the interpolator spaces the values.
		var previousValue = 0 // Previous value, used to calculate diff for each frame
		animator.addUpdateListener(object : AnimatorUpdateListener {
			override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
				val currentValue: Int = valueAnimator.animatedValue as Int
				// The offset is negated before fakeDragBy, so positive steps drag the content
				// toward the next page.
				val currentPxToDrag: Float = (currentValue - previousValue).toFloat()
				pager.fakeDragBy(-currentPxToDrag)
				previousValue = valueAnimator.animatedValue as Int
			}
		})
		animator.addListener(object : Animator.AnimatorListener {
			// The fake drag begins when the animation starts and ends when it finishes. The pager
			// then settles on the nearest page.
			override fun onAnimationStart(animation: Animator) {
				pager.beginFakeDrag()
			}

			override fun onAnimationEnd(animation: Animator) {
				pager.endFakeDrag()
			}

			override fun onAnimationCancel(animation: Animator) {}

			override fun onAnimationRepeat(animation: Animator) {}
		})

		// The caller's interpolator and duration apply to the drag distance, not to page indices.
		animator.interpolator = interp
		animator.duration = duration
		animator.start()
	}

	/**
	 * Returns the tag id of the first card whose id matches ignoring case and whose tag id is set.
	 * Returns "" when there is no card response or no such card.
	 */
	fun getForYouCardTagId(cardId: String): String? {
		var tagId: String? = ""
		if (AppSingleton.getInstance().forYouCardsAPIPojo != null) {
			for (card in AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList) {
				if (card != null && card.cardId.equals(cardId, ignoreCase = true) && card.tagId != null) {
					tagId = card.tagId
					break
				}
			}
		}
		return tagId
	}

	/**
	 * Open phone dial pad with technical support number
	 *
	 */
	fun callTechnicalSupport(context: Context?) {
		// Opens the dialer with the support number filled in; it does not place the call. A null
		// context does nothing.
		if (context != null) {
			val callIntent = Intent(Intent.ACTION_DIAL)
			var tsNo: String? = ""
			// When the troubleshooting map exists, SMB users get its "smbPhone" entry and others
			// get "phone". An empty entry falls back to the matching string resource. Without that
			// config the number stays empty.
			if (AppSingleton.getInstance().domainConfigPojo != null && AppSingleton.getInstance().domainConfigPojo.extenderTroubeshooting != null) {
				if(BackendDataUtility.isSMBUser()){
					tsNo = AppSingleton.getInstance().domainConfigPojo.extenderTroubeshooting.get("smbPhone") as String?
					if(StringUtils.isEmpty(tsNo)){
						tsNo = context.getString(R.string.technical_support_contact_number_smb)
					}
				}else{
					tsNo = AppSingleton.getInstance().domainConfigPojo.extenderTroubeshooting.get("phone") as String?
					if(StringUtils.isEmpty(tsNo)){
						tsNo = context.getString(R.string.technical_support_contact_number)
					}
				}
			}
			// Dashes are removed before the number goes into the tel: URI. NEW_TASK is added
			// because the context may not be an activity.
			callIntent.data = Uri.parse("tel:" + tsNo!!.replace("-", ""))
			callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			context.startActivity(callIntent)
		}
	}

	fun callExtenderOrderSupport(context: Context) {
		// Uses the configured ordering number, with dashes removed. There is no resource fallback,
		// so a missing config opens the dialer with an empty number.
		val callIntent = Intent(Intent.ACTION_DIAL)
		var tsNo: String? = ""
		if (AppSingleton.getInstance().domainConfigPojo != null && AppSingleton.getInstance().domainConfigPojo.extenderOrderingPhoneNo != null) {
			tsNo = AppSingleton.getInstance().domainConfigPojo.extenderOrderingPhoneNo
		}
		callIntent.data = Uri.parse("tel:" + tsNo!!.replace("-", ""))
		callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		context.startActivity(callIntent)
	}



    /**
     * Built-in video addresses that the two URL getters return when the config has no non-empty
     * entry. The Smb variants are used for SMB users.
     */
    private val advanceSecurityPromoVideo = "https://media.example/videos/ADV_SECURITY/Internet_Security_Advanced_Value_And_Features.mp4"
    private val advanceSecurityPromoVideoSmb = "https://media.example/videos/ADV_SECURITY/Active_Armor_Security_SMB_Promo.mp4"
    private val advanceSecurityInfoVideo = "https://media.example/videos/ADV_SECURITY/How_To_Use_Internet_Security_Advanced.mp4"
    private val advanceSecurityInfoVideoSmb = "https://media.example/videos/ADV_SECURITY/Active_Armor_Security_SMB_Quick_Start.mp4"

    /**
     * Uses the iotConfig entry for the user's kind (SMB or not) when present and non-empty, and
     * the built-in address otherwise. A non-string value under that key fails the String? cast and
     * throws ClassCastException.
     */
    fun getAdvancedSecurityPromoVideoUrl(): String {
        if (AppSingleton.getInstance().domainConfigPojo != null
            && AppSingleton.getInstance().domainConfigPojo.iotConfig != null) {
            if (BackendDataUtility.isSMBUser()) {
                val url: String = (AppSingleton.getInstance().domainConfigPojo.iotConfig["advanceSecurityPromoVideoUrlSmb"] as String?) ?: ""
                return if (StringUtils.isEmpty(url)) advanceSecurityPromoVideoSmb else url
            } else {
                val url: String = (AppSingleton.getInstance().domainConfigPojo.iotConfig["advanceSecurityPromoVideoUrl"] as String?) ?: ""
                return if (StringUtils.isEmpty(url)) advanceSecurityPromoVideo else url
            }
        } else {
            if (BackendDataUtility.isSMBUser()) {
                return advanceSecurityPromoVideoSmb
            } else {
                return advanceSecurityPromoVideo
            }
        }
    }

    /**
     * Same selection as getAdvancedSecurityPromoVideoUrl, with the info-video keys and built-in
     * addresses.
     */
    fun getAdvancedSecurityInfoVideoUrl(): String {
        if (AppSingleton.getInstance().domainConfigPojo != null
            && AppSingleton.getInstance().domainConfigPojo.iotConfig != null) {
            if (BackendDataUtility.isSMBUser()) {
                val url: String = (AppSingleton.getInstance().domainConfigPojo.iotConfig["advanceSecurityInfoVideoUrlSmb"] as String?) ?: ""
                return if (StringUtils.isEmpty(url)) advanceSecurityInfoVideoSmb else url
            } else {
                val url: String = (AppSingleton.getInstance().domainConfigPojo.iotConfig["advanceSecurityInfoVideoUrl"] as String?) ?: ""
                return if (StringUtils.isEmpty(url)) advanceSecurityInfoVideo else url
            }
        } else {
            if (BackendDataUtility.isSMBUser()) {
                return advanceSecurityInfoVideoSmb
            } else {
                return advanceSecurityInfoVideo
            }
        }
    }

    /**
     * Wraps the ImageView in an ImageTransformation for use as a Picasso image Transformation.
     */
    fun getTransformation(imageView: ImageView): Transformation {
        return ImageTransformation(imageView)
    }

    /**
     * Labels are matched exactly and case-sensitively, so labels that arrive in two casings are
     * listed twice. Any other label gets the preferences icon.
     */
    fun getShortIcon(option: String, activity: Activity): Icon {
        return when (option) {
            "Wi-Fi channel scan", "Wi-fi Channel Scan" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_wifichannelscan)
            "Speed Test" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_speedtest)
            "Speed test" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_speedtest)
            "Restart Wi-Fi" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_restartwifi)
            "Manage Wi-Fi" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_managewifi)
            "Profiles" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_profiles)
            "Wi-Fi Signal Strength" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_wifisignalstrength)
            "VPN" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_vpn)
            "Virtual Assistant" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_va)
            "Manage devices" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_managedevices)
            "Wi-Fi signal strength" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_wifisignalstrength)
            "Security exceptions" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_securityexception)
            "App preferences" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_preferences)
            "Security dashboard" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_pie_chart)
            else -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_preferences)
        }
    }

    /**
     * Uses decimal units of 1000. KB and MB are rounded to whole numbers, while GB and TB keep one
     * decimal: 999 gives "< 1 KB", 1,499 gives "1 KB", and 2,500,000,000 gives "2.5 GB". Rounding
     * happens after the range check, so 999,600 bytes gives "1000 KB".
     */
    fun formatFileSize(size: Long): String {
        if (size < 1000) {
            return "< 1 KB"
        } else {
            var result = size / 1000.0
            if (result < 1000) {
                return result.roundToInt().toString() + " KB"
            } else {
                result /= 1000.0
                if (result < 1000) {
                    return result.roundToInt().toString() + " MB"
                } else {
                    result /= 1000.0
                    // GB and TB use String.format with the default locale, so the decimal
                    // separator follows the device language.
                    if (result < 1000) {
                        return String.format("%.1f", result) + " GB"
                    } else {
                        result /= 1000.0
                        return String.format("%.1f", result) + " TB"
                    }
                }
            }

        }
    }

    /**
     * Always formats in TB with one decimal, whatever the size; values under 50 GB show as "0.0
     * TB".
     */
    fun getFormatFileSizeInTB(size: Long): String {
        return String.format("%.1f", size / 1000.0 / 1000 / 1000 / 1000) + " TB"
    }

    fun getFormatFileSizeInGB(size: Long): String {
        return String.format("%.1f", size / 1000.0 / 1000 / 1000) + " GB"
    }

    /**
     * The MB and KB forms use integer division and truncate: 1,999,999 bytes gives "1 MB".
     */
    fun getFormatFileSizeInMB(size: Long): String {
        return String.format("%d", size / 1000 / 1000) + " MB"
    }

    fun getFormatFileSizeInKB(size: Long): String {
        return String.format("%d", size / 1000) + " KB"
    }

    /**
     * Matches the type ignoring case and loads an icon themed by the context. Smart devices share
     * the smartphone icon, and hubs share the icon used for unknown types.
     */
    fun getDeviceType(context: Context, deviceType: String): Drawable? {
        if (deviceType.equals("DESKTOP", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_laptop)
        } else if (deviceType.equals("MOBILE", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_smartphone)
        } else if (deviceType.equals("ENTERTAINMENT", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_external_speaker)
        } else if (deviceType.equals("CAMERA", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_camera)
        } else if (deviceType.equals("WI-FI EXTENDER", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_extender_3d)
        } else if (deviceType.equals("SMART DEVICE", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_smartphone)
        } else if (deviceType.equals("PRINTER", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_printer)
        } else if (deviceType.equals("GAME CONSOLE", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_game_controller)
        } else if (deviceType.equals("TV", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_tv)
        } else if (deviceType.equals("TABLET", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_tablet_24)
        } else if (deviceType.equals("WEARABLE", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_smartwatch)
        } else if (deviceType.equals("HUB", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_data_usage_other_devices)
        } else {
            return getBackgroundWrapper(context, R.drawable.vector_data_usage_other_devices)
        }
    }

    /**
     * Makes the first occurrence of stringToApplySpan clickable through a ClickSpan that runs
     * onClick.
     */
    fun setClickableSpannedString(textView: TextView, text: String, stringToApplySpan: String, onClick: () -> Unit) {
        val ss = SpannableString(text)
        val startIndex = text.indexOf(stringToApplySpan)
        val endIndex = startIndex + stringToApplySpan.length
        // indexOf returns -1 when the substring is missing. The text is then still set and the
        // view still gets LinkMovementMethod, but nothing in it is clickable.
        if (!(startIndex == -1 || endIndex == -1)) {
            ss.setSpan(
                ClickSpan(
                    onClick,
                    textView
                ), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        // LinkMovementMethod is needed for clickable spans to receive taps inside a TextView.
        textView.text = ss
        textView.isClickable = true
        textView.movementMethod = LinkMovementMethod.getInstance()
    }


    /**
     * True when any of the three navigation sources is flagged. resetCustomSLideTransitionFlag
     * clears all three, so callers normally check here first and then reset once the transition
     * has been used.
     */
    fun isCustomSLideTransition(): Boolean {
        return (AppSingleton.getInstance().shouldNavigateFromShortcut()
            || AppSingleton.getInstance().shouldNavigateFromControlCenter()
            || AppSingleton.getInstance().shouldNavigateFromWifiCoverageCard())
    }

    /**
     * Clears every flag read by isCustomSLideTransition in one step, so a later screen change does
     * not reuse the custom transition.
     */
    fun resetCustomSLideTransitionFlag() {
        AppSingleton.getInstance().setNavigateFromShortcut(false)
        AppSingleton.getInstance().setNavigateFromControlCenter(false)
        AppSingleton.getInstance().setNavigateFromWifiCoverageCard(false)

    }

    /**
     * Returns the card's jepCode, or "" when the card, config, extras or code is missing.
     */
    fun getJepCodeValue(selectedCardInfo: ForYouCardInfo?) : String {
        return if (selectedCardInfo?.config != null && selectedCardInfo.config.extras != null
            && selectedCardInfo.config.extras.jepCode != null) {
            selectedCardInfo.config.extras.jepCode
        } else {
            ""
        }
    }

    /**
     * Returns the card's tagName, or "" when any link in the chain is missing.
     */
    fun getJepCodeType(selectedCardInfo: ForYouCardInfo?) : String {
        return if (selectedCardInfo?.config != null && selectedCardInfo.config.extras != null
            && selectedCardInfo.config.extras.tagName != null) {
            selectedCardInfo.config.extras.tagName
        } else {
            ""
        }
    }

    /**
     * Null stays null, and text shorter than 10 characters is returned unchanged. Otherwise the
     * result is three characters, a dot, three more, a dot, then the rest: "0123456789" gives
     * "012.345.6789". Longer input keeps every character after the sixth in the last group.
     */
    fun formatCTN(ctn : String?) : String?
    {
        if (ctn == null)
            return null
        if (ctn.length < 10)
            return ctn
        var formattedCTN = ctn.substring(0,3)
        formattedCTN += "."
        formattedCTN += ctn.substring(3,6)
        formattedCTN += "."
        formattedCTN += ctn.substring(6)
        return formattedCTN
    }


    /**
     * networkConstant is a NetworkCapabilities TRANSPORT_* value, and only the current default
     * network is checked. Missing capabilities give false.
     */
    fun isRadio(context: Context, networkConstant: Int): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkCapabilities? =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return activeNetwork?.hasTransport(networkConstant) ?: false
    }

    /**
     * Collects the hybrid component's service info into ServiceStateCollector. collect does not
     * return while the flow keeps emitting, so this function stays suspended for that whole time.
     */
    suspend fun observeServiceState() {
        App.getHybrid().serviceInfo.collect(ServiceStateCollector)
    }

    /**
     * Runs the collection in GlobalScope on the main thread, so it outlives any screen. The
     * returned Job is the only way to cancel it.
     */
    fun getHybridState(): Job = GlobalScope.launch(Dispatchers.Main) {
        observeServiceState()
    }

    /**
     * Shows an error snack bar with an alert icon and two string resources on the current
     * activity's root view. It slides in over 300 ms and does nothing when no activity is set.
     */
    fun showErrorToast(headerStringId: Int, messageStringId: Int) {
        if (App.activity != null) {
            val slideUpAnimation: Animation =
                AnimationUtils.loadAnimation(App.activity, R.anim.slide_up)
            slideUpAnimation.duration = 300
            slideUpAnimation.interpolator = InterpolatorProvider.getSupportiveInOutApp()
            CustomSnackBarSingleton.getInstance().showSnackBar(
                SnackBarInfo.Builder()
                    .setIconResId(R.drawable.vector_alert_triangle_yellow_24)
                    .setDeviceName(App.activity.getString(headerStringId))
                    .setMessage(App.activity.getString(messageStringId))
                    .setView(App.activity.findViewById(R.id.rlRootView))
                    .setAnimation(slideUpAnimation)
                    .build()
            )
        }
    }




    /**
     * This method verifies if the For You card list holds the 620 ethernet swap card.
     *
     * @return true if the card is present
     */
    val is620iONTCard: Boolean
        get() {
            // True when any card in the list has the id "620_3_ETHERNET_SWAP", ignoring case. A
            // missing response or list gives false.
            val forYouCardsAPIPojo = AppSingleton.getInstance().forYouCardsAPIPojo
            if (forYouCardsAPIPojo != null && forYouCardsAPIPojo.forYouCardInfoArrayList != null) {
                val cardsListSize = forYouCardsAPIPojo.forYouCardInfoArrayList.size
                for (i in 0 until cardsListSize) {
                    if (forYouCardsAPIPojo.forYouCardInfoArrayList
                            .get(i).cardId.equals("620_3_ETHERNET_SWAP", ignoreCase = true)
                    ) {
                        return true
                    }
                }
            }
            return false
        }

    fun swapHybridSerial(
        shipmentDeliveryInfo: ForYouCardConfigExtrasInfo?,
        ctx: Context
    ) {
        // Runs only for a swap order that has a non-empty serial list while a logged-in RG exists.
        // It copies the hybrid state stored under "hybrid" plus the current serial to every serial
        // in the order.
        var switchState = "seen"

        val hibridSwitchRGKey = ("hybrid" + BackendDataUtility.getLoggedInRGInfo()?.serialNum)
        if (null != shipmentDeliveryInfo && shipmentDeliveryInfo.isSwapOrder && null != shipmentDeliveryInfo
                .getRgSerialList()
                && shipmentDeliveryInfo.getRgSerialList().isNotEmpty() && null != BackendDataUtility.getLoggedInRGInfo()
        ) {
            // Copy the stored hybrid state of the logged-in gateway to every serial of the swap order
            val hibridSwitchRGValue = getInstance().readPreferences(hibridSwitchRGKey, ctx)
            // Only "seen" and "hybrid_on", ignoring case, are copied, and they are written in
            // lowercase. Any other stored value, including readPreferences' missing-key word
            // "value", copies nothing.
            if ("seen".equals(hibridSwitchRGValue, ignoreCase = true)) {
                switchState = "seen"
            } else if ("hybrid_on".equals(hibridSwitchRGValue, ignoreCase = true)) {
                switchState = "hybrid_on"
            } else {
                switchState = "value"
            }
            // Serials that are null or empty are skipped, so no key made of "hybrid" alone is ever
            // written.
            if (switchState != "value") {
                for (serial in shipmentDeliveryInfo.getRgSerialList()) {
                    if (StringUtils.isNotEmpty(serial)) {
                        val hybridSerialKey = "hybrid$serial"
                        getInstance().writePreferences(
                            hybridSerialKey, switchState, ctx
                        )
                    }
                }
            }
        }
    }

    /**
     * This method verifies if the installed card is 320-9 Ethernet.
     *
     * @return true if the card is present
     */
    val is320_9_ETHERNET_Card: Boolean
        get() {
            // In guest mode the answer comes from the shipment info's card id. Otherwise it comes
            // from the card list, so the same install is found in both modes.
            if (AppSingleton.getInstance().isGuestModeOn) {
                val shipmentDeliveryInfo = AppSingleton.getInstance().shipmentDeliveryInfo
                if (shipmentDeliveryInfo != null && shipmentDeliveryInfo.cardId != null && "320_9_ETHERNET_INSTALL".equals(
                        shipmentDeliveryInfo.cardId,
                        ignoreCase = true
                    )
                ) {
                    //Its 320-9 Ethernet install
                    return true
                }
            } else {
                // Outside guest mode, any card with the id "320_9_ETHERNET_INSTALL", ignoring
                // case, gives true. A missing response or list gives false.
                val forYouCardsAPIPojo = AppSingleton.getInstance().forYouCardsAPIPojo
                if (forYouCardsAPIPojo != null && forYouCardsAPIPojo.forYouCardInfoArrayList != null) {
                    val cardsListSize = forYouCardsAPIPojo.forYouCardInfoArrayList.size
                    for (i in 0 until cardsListSize) {
                        if (forYouCardsAPIPojo.forYouCardInfoArrayList
                                .get(i).cardId.equals("320_9_ETHERNET_INSTALL", ignoreCase = true)
                        ) {
                            return true
                        }
                    }
                }
            }
            return false
        }

    /**
     * This method applies the system bar insets to the view as margins.
     *
     * @param view the view to which the margins should be applied
     */
    fun applyInsets(view: View) {
        // Each time insets are dispatched, the current system bar insets replace the view's four
        // margins. The view's layout params must be MarginLayoutParams, or the cast throws when
        // insets arrive.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, windowInsets: WindowInsetsCompat ->
            /**
             * Applying the system bar insets as margins so that
             * the content does not overlap the system bars
             */
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = systemBars.top
            mlp.leftMargin = systemBars.left
            mlp.bottomMargin = systemBars.bottom
            mlp.rightMargin = systemBars.right
            v.layoutParams = mlp
            // Returning CONSUMED stops the insets here, so the view's children receive none and do
            // not pad themselves a second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * This method gets the IB tag value
     *
     * @return String
     */
    fun getTagIBValue(): String {
        // An "ENHANCED_OUTAGE" card takes precedence and gives "OUTAGE". Otherwise an
        // "INTERNET_BACKUP_ACTIVE" or "OFFLINE" card gives "OFFLINE", and anything else, including
        // a null list, gives "PROACTIVE".
        return try {
            if (null != BackendDataUtility.forYouCardList() && BackendDataUtility.forYouCardList()!!
                    .stream()
                    .anyMatch { x ->
                        x.cardId.equals(
                            "ENHANCED_OUTAGE",
                            ignoreCase = true
                        )
                    }
            ) return "OUTAGE" else if (null != BackendDataUtility.forYouCardList() && BackendDataUtility.forYouCardList()!!
                    .stream()
                    .anyMatch { x ->
                        (x.cardId.equals(
                            "INTERNET_BACKUP_ACTIVE",
                            ignoreCase = true
                        )) || (x.cardId.equals("OFFLINE", ignoreCase = true))
                    }
            ) return "OFFLINE" else return "PROACTIVE"
        } catch (e: Exception) {
            // Any exception while reading the card list gives "NA".
            return "NA"
        }

    }
}
