/*
 * Shows a bottom sheet built from a layout chosen by the caller, wires its close control and help
 * link, and turns a numbered placeholder in the message into a clickable link that dismisses the
 * sheet and calls technical support. newInstance puts the layout id in the arguments, onCreate
 * reads it back, and setupDialog inflates it, caches the views and sizes the sheet once it is
 * shown. Each onResume then runs refreshUI, which builds the link, moves padding after the message
 * is laid out, and briefly gives the title a different spoken description for screen readers. The
 * paddingMoved and linksBuilt flags are reset in setupDialog, so these edits happen once per
 * dialog.
 */
package com.att.shm.bottomsheets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.helpers.Utility
import com.att.shm.userInterfaceElements.TreyHeader
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * A simple [Fragment] subclass.
 * Use the [ServiceBoxAndGreenLightTipsBottomDialogFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ServiceBoxAndGreenLightTipsBottomDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Layout inflated by setupDialog; it stays 0 when the fragment has no arguments.
     */
    private var layoutResId = 0
    /**
     * Set only when the sheet is shown and its design_bottom_sheet frame is found.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    private var alertDialogView: BottomSheetDialog? = null
    private var tvAlertMessage: TextView? = null
    private var vBottom: View? = null
    private var tvTitle: TextView? = null
    private var close: View? = null
    /**
     * Guards the padding move in refreshUI so that repeated resumes do not add the same padding to
     * the bottom view again.
     */
    private var paddingMoved = false
    /**
     * Set once buildLinks has rewritten the message, so later resumes leave the rewritten text
     * alone.
     */
    private var linksBuilt = false
    override fun onResume() {
        super.onResume()
        // refreshUI uses the views cached by setupDialog, so it runs only once the dialog and its
        // window exist.
        if (dialog != null && dialog!!.window != null) {
            refreshUI()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An instance restored from saved state is dismissed rather than shown again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        if (arguments != null) {
            layoutResId = requireArguments().getInt(ARG_PARAM1)
        }
        val style = STYLE_NORMAL
        val theme = R.style.BottomSheetPauseDurationRoundDialogTheme
        // setStyle has to run here, before the dialog is created, for the style and theme to reach
        // it.
        setStyle(style, theme)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val bottomSheetDialog = dialog as BottomSheetDialog

        // The layout for the dialog, use method provided
        alertDialogView = bottomSheetDialog
        // Clearing both flags before inflating lets refreshUI apply the link and padding edits to
        // this new content.
        paddingMoved = false
        linksBuilt = false
        alertDialogView!!.setContentView(layoutResId)

        // Touching outside does not cancel the dialog
        alertDialogView!!.setCanceledOnTouchOutside(false)

        // The help link is optional in the layout; buildLinks may later hide it once its text
        // moves into the message.
        if (alertDialogView!!.findViewById<View?>(R.id.tvHelpLink) != null) {
            alertDialogView!!.findViewById<View?>(R.id.tvHelpLink)!!.setOnClickListener(this)
        }
        tvAlertMessage = alertDialogView!!.findViewById(R.id.tvCustomerSupportMessage)
        vBottom = alertDialogView!!.findViewById(R.id.llBott)
        tvTitle = alertDialogView!!.findViewById(R.id.tvGenericDialogTitle)
        // The layout must contain a TreyHeader with id trey or this throws; its left close control
        // is the view that onClick compares against.
        close = alertDialogView!!.findViewById<TreyHeader?>(R.id.trey)!!.leftCloseX
        val closeIV = close as ImageView?
        closeIV?.setOnClickListener(this)
        // Sizing waits for the show listener because the child views have measured heights only by
        // then.
        bottomSheetDialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout?>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                val layoutParams = bottomSheet.layoutParams

                val windowHeight = (bottomSheet.measuredHeight * 0.85f).roundToInt()

                //custom auto-size for main content
                var height = 200
                // Expects the sheet's first child to wrap a RelativeLayout; the height is 200
                // pixels plus each of its children's measured heights, so children of 100, 150 and
                // 50 give 500.
                val viewGroup = (bottomSheet.getChildAt(0) as ViewGroup).getChildAt(0) as RelativeLayout
                for (i in 0 until viewGroup.childCount) {
                    height += viewGroup.getChildAt(i).measuredHeight
                }
                layoutParams.height = height
                bottomSheet.layoutParams = layoutParams
                // Expanding shows the sheet at that full height rather than a partial height.
                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

    }

    private fun refreshUI() {
        // Runs on every resume; buildLinks returns at once after its first success.
        buildLinks(tvAlertMessage, alertDialogView!!.findViewById(R.id.tvHelpLink))

        if (tvAlertMessage != null) {
            // Posting defers the check until the message has been laid out, since lineCount is
            // only meaningful after layout.
            tvAlertMessage!!.post {
                if (tvAlertMessage!!.lineCount > 1 && !paddingMoved) {
                    paddingMoved = true
                    // Move the top padding of the last message rows to the bottom view
                    var msg4Padding = 0
                    if (alertDialogView!!.findViewById<View?>(R.id.llMessage4) != null) {
                        msg4Padding = alertDialogView!!.findViewById<View?>(R.id.llMessage4)!!.paddingTop
                        alertDialogView!!.findViewById<View?>(R.id.llMessage4)!!.setPadding(0, 0, 0, 0)
                    }
                    var msg5Padding = 0
                    if (alertDialogView!!.findViewById<View?>(R.id.llMessage5) != null) {
                        msg5Padding = alertDialogView!!.findViewById<View?>(R.id.llMessage5)!!.paddingTop
                        alertDialogView!!.findViewById<View?>(R.id.llMessage5)!!.setPadding(0, 0, 0, 0)
                    }
                    if (vBottom != null) {
                        // This replaces all of vBottom's padding: left, top and right become 0,
                        // and bottom becomes its former top plus the removed values, so a top of
                        // 16 with rows of 8 and 8 gives a bottom of 32.
                        vBottom!!.setPadding(0, 0, 0, vBottom!!.paddingTop + msg4Padding + msg5Padding)
                    }
                }
            }
        }
        // App.activity must be non-null here, or this throws.
        val accessibilityManager =
            App.activity!!.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isTouchExplorationEnabled) {
            // Runs for 600 ms with a tick every 300 ms; only the first tick acts, setting a
            // temporary spoken description on the title and moving screen-reader focus to it.
            object : CountDownTimer(600, 300) {
                private var tickCount: Int = 0
                override fun onTick(millisUntilFinished: Long) {
                    tickCount++
                    if (tickCount == 1) {
                        if (tvTitle != null) {
                            tvTitle!!.contentDescription =
                                App.activity!!.resources.getString(R.string.cd_infodialog_title_change)
                            tvTitle!!.performAccessibilityAction(
                                AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS,
                                null
                            )
                        }
                    }
                }

                /**
                 * Restores the spoken description to the title's visible text when the timer ends.
                 */
                override fun onFinish() {
                    if (tvTitle != null) {
                        tvTitle!!.contentDescription = tvTitle!!.text
                    }
                }
            }.start()
        }
    }

    override fun onClick(v: View) {
        // Each branch acts only while the dialog is showing and then returns; otherwise the click
        // falls through to the next id check.
        if (v.id == R.id.llDialogClosePanel) {
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
                return
            }
        }
        if (v.id == R.id.tvHelpLink) {
            if (dialog != null && dialog!!.isShowing) {
                // The audit tag is sent before the dialog is dismissed and support is called. The
                // call uses App.getAppContext(), not the fragment's context.
                sendCSIAuditTag()
                dialog!!.dismiss()
                Utility.getInstance().callTechnicalSupport(App.getAppContext()!!)
                return
            }
        }
        // close is set in setupDialog, so this expects the dialog to have been set up.
        if (v.id == close!!.id) {
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
                return
            }
        }
    }

    /**
     * Turns a % followed by digits into a clickable copy of tvLink's text and hides tvLink; when
     * tvLink exists and the message lacks " %1$s", that suffix is appended first. For "Call us
     * %1$s" with link text "Help", the pattern captures "1", index is 9, the tail "%1$s" is
     * replaced to give "Call us Help", and the span covers 8 to 12, exactly the link text. Any
     * exception leaves the message unchanged.
     */
    private fun buildLinks(tvMessage: TextView?, tvLink: TextView?) {
        if (tvMessage == null || linksBuilt) return
        try {
            val s = tvMessage.text.toString()
            val msg = if ((tvLink != null && !s.contains(" %1\$s"))) s + " %1\$s" else s
            // The greedy match runs from the first % to the last digit after it, and the group
            // captures everything between them.
            val pattern = Pattern.compile("%(.*[0-9])")
            val matcher = pattern.matcher(msg)
            if (matcher.find()) {
                val spannableString = SpannableStringBuilder()
                tvLink!!.visibility = View.GONE
                val clickable = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Acts the same as the help link branch in onClick.
                        if (dialog != null && dialog!!.isShowing) {
                            sendCSIAuditTag()
                            dialog!!.dismiss()
                            Utility.getInstance().callTechnicalSupport(App.getAppContext()!!)
                        }
                    }

                    // Draws the link in the help link's typeface and colorBlue, with no underline.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.typeface = tvLink.typeface
                        ds.color = getResources().getColor(R.color.colorBlue)
                        ds.isUnderlineText = false
                    }
                }
                val place = matcher.group(1)
                val index = msg.indexOf(place!!)
                val anchorText = tvLink.text as String
                // Replace the placeholder and everything after it with the link text
                var afterMatcher = msg.substring(msg.indexOf("%" + place))
                afterMatcher = msg.replace(afterMatcher, anchorText)
                // index points at the digits, so stepping back one lands on the % where the link
                // text now begins.
                val startPlace = if ((index > 1)) index - 1 else index
                spannableString.append(afterMatcher)
                spannableString.setSpan(
                    clickable,
                    startPlace,
                    ((index + anchorText.length) - 1),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvMessage.text = spannableString
                linksBuilt = true
                // LinkMovementMethod is what makes the span respond to taps.
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance())
            }
        } catch (ignored: Exception) {
        }
    }

    private fun sendCSIAuditTag() {
    }

    override fun getTheme(): Int {
        return R.style.Theme_NoNavigationBar
    }

    companion object {
        private const val ARG_PARAM1 = "param1"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param layoutResId The layout id to show
         * @return A new instance of ServiceBoxAndGreenLightTipsBottomDialogFragment.
         */
        @JvmStatic
        fun newInstance(layoutResId: Int): ServiceBoxAndGreenLightTipsBottomDialogFragment {
            val f = ServiceBoxAndGreenLightTipsBottomDialogFragment()
            val args = Bundle()
            // The layout id travels in the arguments so that onCreate can read it back.
            args.putInt(ARG_PARAM1, layoutResId)
            f.arguments = args
            return f
        }
    }
}
