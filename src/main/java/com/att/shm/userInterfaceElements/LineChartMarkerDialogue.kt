/*
 * Shows one value, formatted as a file size, in a borderless alert dialog that floats over a chart
 * without dimming the screen. The layout binding and the dialog are created once in the
 * constructor and reused on every show() call. Tapping the close icon or cancelling the dialog
 * (for example by a touch outside it) both call listener.dismiss(), while cancel() closes the
 * dialog without notifying the listener. show() must set the view, the window flags and the
 * position before calling dialog.show(), and it resizes the window only after that.
 */
package com.att.shm.userInterfaceElements

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.widget.RelativeLayout
import com.att.shm.databinding.LineChartMarkerDialogueBinding
import com.att.shm.helpers.Utility

class LineChartMarkerDialogue(context: Context) : RelativeLayout(context) {

    private var binding: LineChartMarkerDialogueBinding
    var listener: LineChartDialogueDismissListener? = null
    private var dialogToolTip: AlertDialog? = null

    init {
        binding = LineChartMarkerDialogueBinding.inflate(LayoutInflater.from(context))
        dialogToolTip = AlertDialog.Builder(context).create()
        binding.ivCloseIcon.setOnClickListener {
            dialogToolTip?.dismiss()
            listener?.dismiss()
        }

        dialogToolTip?.setOnCancelListener {
            listener?.dismiss()
        }
    }

    fun show(value: Long?, xOrigin: Int? = 0, yOrigin: Int? = 0) {
        if(value != null) {
            // A null value leaves the text from the previous call on screen.
            binding.tvGBValue?.text = Utility.instance.formatFileSize(value)
        }

        dialogToolTip?.setView(binding.root)
        dialogToolTip?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogToolTip?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogToolTip?.window?.setDimAmount(0.0F)
        dialogToolTip?.setCanceledOnTouchOutside(true)
        // The view's own gravity is combined with CENTER, so the y offset set below is measured
        // from the vertical centre.
        dialogToolTip?.window?.attributes?.gravity = gravity or Gravity.CENTER

        xOrigin?.let {
            // The card is the screen width less 88dp. For example, on a 1080px screen at 2.75
            // density that is 1080 - 242 = 838px.
            val totalWidth: Int = Utility.instance.getScreenWidth(context) - Utility.instance.getPixelFromDpX(context,88)
            val params = binding.rlContainer?.layoutParams as? RelativeLayout.LayoutParams
            params?.width = totalWidth
            // Taps right of x = 500px push the card right. With the numbers above the start margin
            // is 1080 - 838 - 44 = 198px instead of 16dp (44px).
            if(it > 500) {
                params?.marginStart = (Utility.instance.getScreenWidth(context) - totalWidth - Utility.instance.getPixelFromDpX(context,16))
            }else{
                params?.marginStart = Utility.instance.getPixelFromDp(context,16)
            }

            binding.rlContainer?.requestLayout()
        }
        dialogToolTip?.window?.attributes?.y = yOrigin!!

        dialogToolTip?.show()
        // The window layout is set after show(), so the dialog spans the full width with a height
        // that wraps its content.
        dialogToolTip?.window?.setLayout(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * dismiss() does not fire the cancel listener, so listener.dismiss() is not called here.
     */
    fun cancel() {
        dialogToolTip?.dismiss()
    }
}
