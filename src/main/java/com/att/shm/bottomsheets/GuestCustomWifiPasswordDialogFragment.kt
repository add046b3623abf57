/*
 * Runs a two-step bottom sheet in which the user first enters a Wi-Fi network name and then a
 * password. Both steps share one text field and three rule bullets. The current step is tracked
 * only by the title text: it reads header_229 on the name step, and any other title means the
 * password step. Next and Save run local checks, then start a word check in the background. Its
 * result either moves the sheet to the password step or posts both values. A 200 response hands
 * both to the listener and closes the sheet. All input state lives in companion fields that
 * newInstance fills before the sheet is shown.
 */
package com.att.shm.bottomsheets

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.att.newco.core.pojo.AsyncTaskResult
import com.att.newco.core.pojo.AuthErrorsBodyInfo
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.asynctasks.DirtyWordCheckAsyncTask
import com.att.shm.asynctasks.GetRgStatusAsyncTask
import com.att.shm.asynctasks.PostSSIDandPasswordAsyncTask
import com.att.shm.databinding.BottomsheetGuestCustomizeWifiPasswordBinding
import com.att.shm.helpers.ExecutorTask
import com.att.shm.helpers.Utility
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.jvm.JvmStatic

import timber.log.Timber

/**
 * One instance handles button clicks, callbacks from the custom field, and results from both
 * background tasks, so every path runs on this fragment and its binding.
 */
class GuestCustomWifiPasswordDialogFragment : BottomSheetDialogFragment(),
    View.OnClickListener,
    CustomEditTextWithValidation.ICallBackEditText,
    DirtyWordCheckAsyncTask.IDirtyWordCheckCallBack,
    PostSSIDandPasswordAsyncTask.IPostSSIDandPasswordCallBack {

    /**
     * Set in onCreateView, so any callback that arrives before the view is inflated would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BottomsheetGuestCustomizeWifiPasswordBinding

    /**
     * Back returns to the name step and refills the field with the saved name. Next saves the
     * name, requires it to be non-blank, then starts the word check. Save checks spaces, then
     * length, and turns the first failed bullet red; if both pass, it starts the same word check
     * on the password.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.backButton) {
            binding.backButton.visibility = View.GONE
            binding.saveButton.visibility = View.GONE
            binding.nextButton.visibility = View.VISIBLE
            binding.customProgressBar.visibility = View.GONE
            // Resetting the title to header_229 here is what makes later title checks treat the
            // sheet as being on the name step again.
            setTextBulletForSSID(false)
            // Swaps the typed password out for the name saved by Next. The static password field
            // still keeps the last Save attempt.
            binding.customEditTextWithValidation.editText = userName
        } else if (view?.id == R.id.nextButton) {
            Utility.getInstance().sendAuditTags(
                App.getAppContext(),
                "foryou_" + installCardId + "_CustomizeYourWiFiName_Next",
                "",
                "",
                auditTagType!!
            )
            // The name is stored before validation, so even a blank entry overwrites userName.
            userName = binding.customEditTextWithValidation.editText
            // Example: "  " becomes "" once spaces are removed, so the check fails. Nothing else
            // happens, and the progress bar stays hidden.
            if (checkTextValidationForUserID(binding.customEditTextWithValidation.editText)) {
                binding.customProgressBar.visibility = View.VISIBLE
                try {
                    @Suppress("DEPRECATION")
                    ExecutorTask().executeOnExecutor(DirtyWordCheckAsyncTask(this), userName)
                } catch (e: Exception) {
                    Timber.tag("GuestCustomWifiPasswordDialogFragment")
                        .d("DirtyWordCheckAsyncTask task :" + e.message)
                }
            }
        } else if (view?.id == R.id.saveButton) {
            password = binding.customEditTextWithValidation.editText
            // The space rule is checked first, so "ab c" turns only the message_229 bullet red
            // even though it is also too short. A value like "abc" passes this check and then
            // fails the length check.
            if (!checkTextValidationForPasswordForSpace(binding.customEditTextWithValidation.editText)) {
                binding.tvErrorCondition2.text = Utility.getInstance()
                    .showRoundBullet(
                        getString(R.string.message_229),
                        R.color.colorTextRed,
                        R.color.colorTextRed
                    )
            } else if (!checkTextValidationForPasswordForLength(binding.customEditTextWithValidation.editText)) {
                binding.tvErrorCondition1.text = Utility.getInstance()
                    .showRoundBullet(
                        getString(R.string.message_259),
                        R.color.colorTextRed,
                        R.color.colorTextRed
                    )
            } else {
                // Reached only when both rules pass. "abcdefgh", with 8 characters and no space,
                // is the shortest accepted shape.
                Utility.getInstance().sendAuditTags(
                    App.getAppContext(),
                    "foryou_" + installCardId + "_CustomizeYourWiFiPassword_Save",
                    "",
                    "",
                    auditTagType!!
                )
                binding.customProgressBar.visibility = View.VISIBLE
                try {
                    @Suppress("DEPRECATION")
                    ExecutorTask().executeOnExecutor(DirtyWordCheckAsyncTask(this), password)
                } catch (e: Exception) {
                    Timber.tag("GuestCustomWifiPasswordDialogFragment")
                        .d("DirtyWordCheckAsyncTask task :" + e.message)
                }
            }
        }
    }


    fun checkTextValidationForUserID(newUserID: String): Boolean {
        // Only the ASCII space is removed, so a value made only of tabs still counts as non-empty.
        return newUserID.replace(" ", "").isNotEmpty()
    }

    fun checkTextValidationForPasswordForSpace(newPassword: String): Boolean {
        return !newPassword.contains(" ")
    }

    fun checkTextValidationForPasswordForLength(newPassword: String): Boolean {
        // Counts UTF-16 code units, so exactly 8 passes and 7 fails.
        return newPassword.length >= 8
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which is why it is done in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogStyleBottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container from the material library exists only once the dialog is shown, so
        // resizing waits for the show listener.
        dialog.setOnShowListener { dialog1 ->
            val d = dialog1 as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // The null check above is what lets setupFullHeight use !! on the same lookup.
                setupFullHeight(d)
            }
        }
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Also dismisses explicitly, which leads to onDismiss and clears the listener.
        dialog.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only the listener is cleared. The other companion fields keep their values for the next
        // instance.
        mListener = null
    }

    /**
     * Gives the sheet the full display height and expands it, so it opens at full height instead
     * of at its peek height.
     */
    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet: View = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        val windowHeight = getWindowHeight()
        layoutParams?.height = windowHeight
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    @Suppress("DEPRECATION")
    private fun getWindowHeight(): Int {
        val displayMetrics = DisplayMetrics()
        (context as Activity?)?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // If context is null, the metrics are never filled and this returns the default
        // heightPixels, which is 0.
        return displayMetrics.heightPixels
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the dialog attaches the returned root.
        binding = BottomsheetGuestCustomizeWifiPasswordBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment for text, error, editor-action and focus callbacks from the
        // custom field.
        binding.customEditTextWithValidation.setEditTextListener(this)
        binding.backButton.visibility = View.GONE
        binding.backButton.setOnClickListener(this)
        binding.nextButton.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        // Prefills the field with the name from newInstance, or with the name from the last Next
        // if the screen was shown before.
        binding.customEditTextWithValidation.editText = userName
        setTextBulletForSSID(false)

        binding.let {
            val accessibilityManager =
                App.activity.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            // Runs only while touch exploration is on, meaning a screen reader is active.
            if (accessibilityManager.isTouchExplorationEnabled) {
                // Move screen reader focus to the title shortly after the sheet opens
                val timer: CountDownTimer = object : CountDownTimer(600, 300) {
                    private var tick = 0
                    override fun onTick(l: Long) {
                        tick++
                        if (tick == 1) {
                            binding.tvTitle?.let {
                                // The cd_infodialog_title_change string is what gets announced
                                // when focus lands on the title; it is kept only until onFinish.
                                binding.tvTitle.contentDescription =
                                    App.activity.resources.getString(
                                        R.string.cd_infodialog_title_change)
                                binding.tvTitle
                                    .performAccessibilityAction(
                                        AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                                        null
                                    )
                            }
                        }
                    }

                    override fun onFinish() {
                        binding.tvTitle?.let {
                            binding.tvTitle.contentDescription = binding.tvTitle.text
                        }
                    }
                }
                timer.start()
            }
        }
        // Sent on every view creation, so a recreated view sends it again. A null auditTagType
        // throws here through !!.
        Utility.getInstance().sendAuditTags(
            App.getAppContext(),
            "foryou_" + installCardId + "_CustomizeYourWiFiName_View",
            "",
            "",
            auditTagType!!
        )
    }

    /**
     * Puts the sheet into the name step by setting the hint and the header_229 title. It redraws
     * all three bullets, and only the first can turn red. Bullets 2 and 3 always go back to
     * neutral, which clears any earlier red state on them.
     */
    fun setTextBulletForSSID(isThisError: Boolean) {
        binding.customEditTextWithValidation
            .setEditTextHint(R.string.header_4678)
        binding.tvTitle.text = getString(R.string.header_229)
        if (isThisError) {
            binding.tvErrorCondition1.text = Utility.getInstance()
                .showRoundBullet(
                    getString(R.string.message_228),
                    R.color.colorTextRed,
                    R.color.colorTextRed
                )
        } else {
            binding.tvErrorCondition1.text = Utility.getInstance()
                .showRoundBullet(
                    getString(R.string.message_228),
                    R.color.colorTextDisabled,
                    R.color.colorTextMediumEmphasis
                )
        }


        binding.tvErrorCondition2.text = Utility.getInstance()
            .showRoundBullet(
                getString(R.string.message_284),
                R.color.colorTextDisabled,
                R.color.colorTextMediumEmphasis
            )

        binding.tvErrorCondition3.text = Utility.getInstance()
            .showRoundBullet(
                getString(R.string.message_287),
                R.color.colorTextDisabled,
                R.color.colorTextMediumEmphasis
            )
    }

    /**
     * On the password step, text containing a space turns bullet 2 red. Otherwise, non-empty text
     * redraws the current step's bullets in neutral colors, clearing earlier reds. An empty field
     * redraws nothing, so the existing colors stay.
     */
    override fun onEditTextChange(isTextPresent: Boolean) {
        // Example: "my net" on the name step fails the title check, so it goes to the else branch
        // and is redrawn neutral.
        if (isTextPresent && getString(R
                .string.header_229) != binding.tvTitle.text.toString() &&
            binding.customEditTextWithValidation.editText.contains(
            " ")) {
            binding.tvErrorCondition2.text = Utility.getInstance()
                .showRoundBullet(
                    getString(R
                        .string.message_229),
                    R.color.colorTextRed,
                    R.color.colorTextRed
                )
        } else {
            if (binding.customEditTextWithValidation.editText.isNotEmpty()) {
                if (getString(R.string.header_229) == binding.tvTitle.text.toString()) {
                    setTextBulletForSSID(false)
                } else {
                    setTextBulletForPassword(false)
                }
            }
        }
    }

    /**
     * Makes all three bullets visible. CLEAR, LENGTH and SPECIAL_CHAR all redraw the current
     * step's bullets with the first one in red. Null and any other value change only visibility.
     * Inline errors on the field are then switched off in every case.
     */
    override fun onEditError(validationError: CustomEditTextWithValidation.ValidationError?) {
        binding.tvErrorCondition1.visibility = View.VISIBLE
        binding.tvErrorCondition2.visibility = View.VISIBLE
        binding.tvErrorCondition3.visibility = View.VISIBLE
        when (validationError) {
            CustomEditTextWithValidation.ValidationError.CLEAR -> {

                if (getString(R.string.header_229) == binding.tvTitle.text.toString()) {
                    setTextBulletForSSID(true)
                } else {
                    setTextBulletForPassword(true)
                }
            }
            CustomEditTextWithValidation.ValidationError.LENGTH -> {

                if (getString(R.string.header_229) == binding.tvTitle.text.toString()) {
                    setTextBulletForSSID(true)
                } else {
                    setTextBulletForPassword(true)
                }
            }
            CustomEditTextWithValidation.ValidationError.SPECIAL_CHAR -> {

                if (getString(R.string.header_229) == binding.tvTitle.text.toString()) {
                    setTextBulletForSSID(true)
                } else {
                    setTextBulletForPassword(true)
                }
            }

            else -> {

            }
        }
        binding.customEditTextWithValidation.setShowInlineErrors(false)
    }

    /**
     * Unlike setTextBulletForSSID, this does not set the title or the hint, so callers that change
     * step have to set those themselves. Only bullet 1 reflects isThisError.
     */
    fun setTextBulletForPassword(isThisError: Boolean) {

        if (isThisError) {
            binding.tvErrorCondition1.text = Utility.getInstance()
                .showRoundBullet(
                    getString(R.string.message_259),
                    R.color.colorTextRed,
                    R.color.colorTextRed
                )
        } else {
            binding.tvErrorCondition1.text = Utility.getInstance()
                .showRoundBullet(
                    getString(R.string.message_259),
                    R.color.colorTextDisabled,
                    R.color.colorTextMediumEmphasis
                )
        }



        binding.tvErrorCondition2.text = Utility.getInstance()
            .showRoundBullet(
                getString(R.string.message_229),
                R.color.colorTextDisabled,
                R.color.colorTextMediumEmphasis
            )
        binding.tvErrorCondition3.text = Utility.getInstance()
            .showRoundBullet(
                getString(R.string.message_287),
                R.color.colorTextDisabled,
                R.color.colorTextMediumEmphasis
            )
    }

    /**
     * Handles only IME_ACTION_NEXT. It checks length before spaces, so "ab c" reports length only.
     * Returning true consumes the action. The last branch turns off inline errors and returns
     * false, which leaves the action to default handling.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if (binding.customEditTextWithValidation
                    .editText.length < 8
            ) {
                binding.tvErrorCondition1.text = Utility.getInstance()
                    .showRoundBullet(
                        getString(R.string.message_259),
                        R.color.colorTextRed,
                        R.color.colorTextRed
                    )
                // Example: "abc" has length 3, which is below 8, so bullet 1 turns red and the
                // action is consumed.
                return true
            } else if (binding.customEditTextWithValidation.editText
                    .contains(" ")
            ) {
                binding.tvErrorCondition2.text = Utility.getInstance()
                    .showRoundBullet(
                        getString(R.string.message_229),
                        R.color.colorTextRed,
                        R.color.colorTextRed
                    )
                return true
            } else if (!binding.customEditTextWithValidation.isErrorVisible) {
                // With no inline error showing, the keyboard is hidden and the action consumed.
                binding.customEditTextWithValidation.hideSoftKeyboard()
                return true
            } else {
                binding.customEditTextWithValidation.setShowInlineErrors(false)
            }
        }
        return false
    }

    override fun onFocusChange(isFocused: Boolean) {
        if (isFocused) {
            if (binding.customEditTextWithValidation.editText.isNotEmpty()) {
                // Shows the clear control only when focus arrives on non-empty text. Losing focus
                // changes nothing.
                binding.customEditTextWithValidation.toggleEditTextClear(true)
            }
        }
    }

    /**
     * The exact string "false" counts as accepted. "dirty" and "char" get their specific inline
     * errors, and any other value, including null, gets the generic error. Every rejection leaves
     * the sheet on its current step.
     */
    override fun onPostExecuteDirtyWordCheckTask(originalPhrase: String?, response: String?) {
        binding.customProgressBar.visibility = View.GONE
        if ("false" == response) {
            // True when the checked word was the name, so an accepted name moves the sheet to the
            // password step.
            if (getString(R.string.header_229) == binding.tvTitle.text.toString()) {
                Utility.getInstance().sendAuditTags(
                    App.getAppContext(),
                    "foryou_" + installCardId + "_CustomizeYourWiFiPassword_View",
                    "",
                    "",
                    auditTagType!!
                )
                // Prefills the default password from newInstance. Changing the title to header_230
                // below sends later checks down the password branch.
                binding.customEditTextWithValidation
                    .editText = passwordDefault
                binding.backButton.visibility = View.VISIBLE
                binding.nextButton.visibility = View.GONE
                setTextBulletForPassword(false)
                binding.customEditTextWithValidation
                    .setEditTextHint(R.string.header_5232)
                binding.tvTitle.text = getString(R.string.header_230)
                binding.saveButton.visibility = View.VISIBLE
                // Keeps the screen-reader description in step with the new title.
                binding.tvTitle
                    .contentDescription = binding.tvTitle.text
            } else {

                // Shown again because it was hidden at the top of this callback and the post is
                // now starting.
                binding.customProgressBar.visibility = View.VISIBLE
                try {
                    // The password is passed before the name. The result arrives in
                    // onCallbackPostSSIDandPasswordPostExecute.
                    @Suppress("DEPRECATION")
                    ExecutorTask().executeOnExecutor(
                        PostSSIDandPasswordAsyncTask(
                            this,
                            password,
                            userName,
                            "1,5",
                            false
                        )
                    )
                } catch (e: Exception) {
                    Timber.tag("GuestCustomWifiPasswordDialogFragment")
                        .d("PostSSIDandPasswordAsyncTask task :" + e.message)
                }
            }
        } else if ("dirty" == response) {
            // show inline dirty word error
            binding.customEditTextWithValidation
                .showBadWordError()
        } else if ("char" == response) {
            // show inline bad character error
            binding.customEditTextWithValidation
                .showBadCharError()
        } else {
            // show inline generic error
            binding.customEditTextWithValidation
                .showGenericError()
        }
    }

    /**
     * A "200" result code sends the success tag when the sheet is visible and starts
     * GetRgStatusAsyncTask whether or not it is. Any other code sends the fail tag. A null
     * response sends no tag.
     */
    override fun onCallbackPostSSIDandPasswordPostExecute(response: AsyncTaskResult<AuthErrorsBodyInfo>?) {
        if (response != null) {
            if (response.result.code == "200") {
                if (isVisible) Utility.getInstance()
                    .sendAuditTags(
                        App.getAppContext(),
                        "foryou_" + installCardId + "_CustomizeYourWiFi_Success",
                        "",
                        "",
                        auditTagType!!
                    )
                try {
                    @Suppress("DEPRECATION")
                    ExecutorTask().executeOnExecutor(GetRgStatusAsyncTask())
                } catch (e: Exception) {
                    Timber.tag("GuestCustomWifiPasswordDialogFragment")
                }
            } else {
                if (isVisible) Utility.getInstance()
                    .sendAuditTags(
                        App.getAppContext(),
                        "foryou_" + installCardId + "_CustomizeYourWiFi_Fail",
                        "",
                        "",
                        auditTagType!!
                    )
            }
        }
        // This block runs whenever the sheet is visible. Only a 200 code passes the name and
        // password to the listener and closes the sheet; otherwise the sheet stays open on the
        // password step with an inline error.
        if (isVisible) {
            binding.customProgressBar.visibility = View.GONE
            // A null response also lands here, because the safe calls produce null, which does not
            // equal "200".
            if (response?.result?.code != "200") {
                binding.customEditTextWithValidation.showGenericError()
                return
            }
            // Re-reads the field, which still holds the password that was posted.
            password = binding.customEditTextWithValidation.editText
            binding.saveButton.visibility = View.GONE
            binding.customProgressBar.visibility = View.VISIBLE
            // Called before dismiss because onDismiss sets mListener to null.
            mListener?.onSaveClick(userName, password)
            val dialog = dialog
            dialog?.dismiss()
        }
    }

    /**
     * Does nothing; the progress bar is already shown before the post starts.
     */
    override fun onCallbackPostSSIDandPasswordPreExecute() {}
    /**
     * Receives the final name and password only after a 200 response while the sheet is visible.
     */
    interface ISaveListener {
        fun onSaveClick(userName: String?, password: String?)
    }

    /**
     * These fields belong to the class, not the instance, so every instance of this sheet shares
     * them. They are not written to arguments or saved state. Each call to newInstance overwrites
     * them, and all but mListener keep their values after the sheet is dismissed.
     */
    companion object {
        var Bullet = "\u2022 "
        /**
         * Written by newInstance and again on each Next press.
         */
        var userName: String? = null
        /**
         * Written only by the Save flow, never by newInstance.
         */
        var password: String? = null
        /**
         * Holds newInstance's password argument and is used only to prefill the password step.
         */
        var passwordDefault: String? = null
        var installCardId: String? = null
        /**
         * Each audit call applies !! to this field, so it must be non-null before the view is
         * created.
         */
        var auditTagType: String? = null

        var mListener: ISaveListener? = null

        /**
         * Must be called before the sheet is shown, because onViewCreated reads these fields. The
         * ssid argument becomes userName and the password argument becomes passwordDefault. The
         * returned fragment has no arguments.
         */
        @JvmStatic
        fun newInstance(
            listener: ISaveListener?,
            ssid: String?,
            password: String?,
            cardId: String?,
            tagType: String?
        ): GuestCustomWifiPasswordDialogFragment {
            mListener = listener
            userName = ssid
            passwordDefault = password
            installCardId = cardId
            auditTagType = tagType
            return GuestCustomWifiPasswordDialogFragment()
        }
    }
}
