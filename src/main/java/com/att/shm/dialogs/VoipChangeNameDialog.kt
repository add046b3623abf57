/*
 * Shows a bottom sheet for renaming one VoIP line, identified by the ctn passed to newInstance.
 * onCreate reads that ctn and looks up the matching line, and onViewCreated fills the edit field
 * with the line's current name. Tapping the link button sends the typed text to
 * ChangeDeviceAttributeAsyncTask as the "name" attribute. On success the returned name is written
 * to the line, the parent VoipFragment is asked to update, and the sheet closes; on failure a
 * toast is shown. onCreateDialog expands the sheet to 80% of the screen height, and onDestroy
 * calls the parent's enableDisableDialog with true.
 */
package com.att.shm.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.att.newco.core.pojo.AppRefreshVoip
import com.att.newco.core.pojo.NewCoBaseType
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.asynctasks.ChangeDeviceAttributeAsyncTask
import com.att.shm.databinding.DialogVoipChangeNameBinding
import com.att.shm.fragments.network.VoipFragment
import com.att.shm.helpers.BackendDataUtility
import com.att.shm.helpers.ExecutorTask
import com.att.shm.helpers.Utility
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class VoipChangeNameDialog : BottomSheetDialogFragment() {

    /**
     * Assigned only inside the show listener, so it stays null until the dialog is first shown.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var dialog: Dialog? = null
    private var ctn: String? = null
    /**
     * Stays null when no VoIP line matches ctn; the field then starts empty and a successful
     * rename updates nothing locally.
     */
    private var line: AppRefreshVoip? = null
    lateinit var binding: DialogVoipChangeNameBinding

    companion object {

        private const val ARG1 = "ARG1"

        /**
         * The ctn is kept in the fragment arguments, where onCreate reads it back.
         */
        fun newInstance(ctn: String): VoipChangeNameDialog {
            val bundle = Bundle()
            bundle.putString(ARG1, ctn)
            val fragment = VoipChangeNameDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet rebuilt from saved state is dismissed at once, but the rest of onCreate still
        // runs.
        if(savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        arguments?.let {
            ctn = arguments?.getString(ARG1)

            // ctn must be set before this lookup, because getCurrentVoipLine compares each line
            // against it.
            line = getCurrentVoipLine()
        }
        // setStyle must run before the dialog is created, which is why it is called here and not
        // in onCreateView.
        setStyle(STYLE_NORMAL, R.style.BottomSheetRoundDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogVoipChangeNameBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.thLayout.leftCloseX.setOnClickListener {
            dismiss()
        }

        binding.thLayout.title.text = getString(R.string.cta_3943)
        binding.thLayout.setLinkText(getString(R.string.cta_77))
        // The button shows a wait state while the request runs, and both result paths clear it
        // again.
        binding.thLayout.linkButton.setOnClickListener {v ->
            binding.thLayout.linkButton.setWait(true)
            ExecutorTask().executeOnExecutor(
                ChangeDeviceAttributeAsyncTask { requestType, result ->
                    if(requestType != null && requestType.status == 200 && !requestType.attributeList.isEmpty()) {
                        val deviceAttributesMap: Map<String, NewCoBaseType>? = requestType.attributeList["attributes"]
                        // If the response has no "name" value, the line is left unchanged but the
                        // sheet still closes.
                        val deviceName: String? = Utility.getInstance().getDeviceAttributeValue(deviceAttributesMap, "name")
                        deviceName?.let {
                            line?.name = deviceName
                            (parentFragment as? VoipFragment)?.updateName()
                        }

                        binding.thLayout.linkButton.setWait(false)
                        dismiss()
                    } else {
                        binding.thLayout.linkButton.setWait(false)
                        Utility.getInstance().showToastComponent(Utility.getInstance()
                            .getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow),
                            getString(R.string.message_4648),
                            "",
                            null,
                            false
                        )
                    }
            }, ctn, "name", binding.cetWithValidation.editText)
        }

        binding.cetWithValidation.setEditTextListener(object : CustomEditTextWithValidation.ICallBackEditText {
            override fun onEditTextChange(hasText: Boolean) {
                // Saving is possible only while the field holds text, so an empty name is never
                // sent from here.
                binding.thLayout.linkButton.isEnabled = hasText
            }

            override fun onFocusChange(hasFocus: Boolean) {

            }

            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return false
            }

            override fun onEditError(validationError: CustomEditTextWithValidation.ValidationError?) {

            }

        })
        // Prefills the field with the line's current name, which is null when no line was found.
        binding.cetWithValidation.setEditTextWithoutTextWatcher(line?.name)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState)

        dialog?.setOnShowListener { listener ->
            val bottomSheetDialog = dialog
            // Looks up the bottom sheet container inside the dialog so its behavior and height can
            // be changed.
            val bottomSheetInternal = bottomSheetDialog?.findViewById<FrameLayout>(com.att.shm.R.id.design_bottom_sheet)
            bottomSheetInternal?.let { bottomSheet ->
                val layoutParams: ViewGroup.LayoutParams = bottomSheet.layoutParams
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior?.isDraggable = true
                // Sheet takes 80% of the screen height
                val displayMetrics = App.getAppContext().resources.displayMetrics
                val height = displayMetrics.heightPixels
                // For example, a 2000 px tall screen gives a sheet 1600 px tall.
                layoutParams.height = (height * .80).toInt()
                bottomSheet.layoutParams = layoutParams
            }
        }

        // Not null here, because it was just assigned from super.onCreateDialog.
        return dialog!!
    }

    override fun onDestroy() {
        super.onDestroy()
        (parentFragment as? VoipFragment)?.enableDisableDialog(true)
    }

    /**
     * Returns the first line whose ctn equals ctn, or null when the list is null or has no match.
     */
    private fun getCurrentVoipLine() : AppRefreshVoip? {
        val voipLines =  BackendDataUtility.getDeviceVoipLines()
        voipLines?.forEach { voip ->
            if(voip.ctn == ctn) {
                return voip
            }
        }
        return null
    }
}
