/*
 * Bottom sheet for changing the password of one Wi-Fi network: a main network picked by an index
 * into the cached main-network list, or the guest network when no index is given. It also covers
 * first-time guest setup, which it treats as the case where the cached guest info has no
 * passphrase yet. Typed text is checked for length (8 to 32 characters) and reflected in three
 * bullet lines. Saving runs PostSSIDandPasswordAsyncTask, whose pre/post callbacks drive the
 * progress UI and update the cached status data. After a successful guest setup,
 * EnableGuestNetworkAsyncTask runs and its result sets the guest network's enabled flag in the
 * same cache.
 */
package com.att.shm.bottomsheets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.EnableGuestNetworkAsyncTask;
import com.att.shm.asynctasks.PostSSIDandPasswordAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Collections;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Acts as its own click listener, save-task callback, loading-screen callback and guest-enable
 * callback, so all results come back into this fragment's fields and views.
 */
public class EditNetworkPasswordBottomDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener, PostSSIDandPasswordAsyncTask.IPostSSIDandPasswordCallBack, CustomLoadingSuccessFailureView.ICallBackLoadingScreen, EnableGuestNetworkAsyncTask.ICallBackOnPostExecuteEnableGuestNetworkAsyncTask {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private final String TAG = this.getClass().getSimpleName();
    private ButtonComponent btnSaveEditEditNetworkPassword;
    private TextView tvValidationCondition1EditNetworkPassword, tvValidationCondition2EditNetworkPassword, tvValidationCondition3EditNetworkPassword;
    private TextView tvHeaderEditNetworkPassword,ivBackEditNetworkPassword;
    private OnFragmentInteractionListener mListener;
    private CustomEditTextWithValidation etFieldEditNetworkPassword;
    private CustomProgressBar customProgressBar;
    private CustomLoadingSuccessFailureView customViewLoadingScreen;
    /**
     * Index into the cached main-network list, kept as a string; an empty or null value means the
     * guest network is being edited.
     */
    private String mParamNetworkArrayIndex;
    /**
     * Set in onResume from whether an index was given, then passed to the save task and used to
     * choose the audit tag.
     */
    boolean isGuest = false;
    private String networkSSID = "";
    /**
     * The trimmed text taken from the field just before a save. It is written back into the cached
     * network info only once the save succeeds.
     */
    private String networkPassword = "";
    private String networkWiFiId = "";

    /**
     * Stays non-null while a save is running and after a successful save, which blocks a second
     * request. It is reset to null only on failure, so the user can retry.
     */
    private PostSSIDandPasswordAsyncTask postSSIDandPasswordAsyncTask;
    /**
     * Held so that a previous guest-enable request still running can be cancelled before a new one
     * starts.
     */
    private EnableGuestNetworkAsyncTask enableGuestWifiAsyncTask = null;

    public EditNetworkPasswordBottomDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment EditNetworkPasswordBottomDialogFragment.
     */
    public static EditNetworkPasswordBottomDialogFragment newInstance(String param1) {
        // The argument is stored under ARG_PARAM1 and read back in onCreate as the network index;
        // pass an empty string or null to edit the guest network.
        EditNetworkPasswordBottomDialogFragment fragment = new EditNetworkPasswordBottomDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts as failed so nothing counts as valid until the text has been checked at least once.
     */
    private boolean isNetworkPasswordValidationFailed = true;

    /**
     * Internal method to validate the network password length (8 to 32 characters).
     * Returns true when the validation failed.
     */
    private boolean validateNetworkNameForLength(CharSequence charSequence) {
        String networkName = charSequence.toString();
        // Returns true on failure and paints the first bullet red; for example "abc" (3 chars) or
        // a 33-char string fails, while "password1" (9 chars) passes and the bullet returns to the
        // neutral colour.
        if(networkName.length() > 0) {
            if (networkName.length() < 8 || networkName.length() > 32) {
                isNetworkPasswordValidationFailed = true;
                tvValidationCondition1EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_264), R.color.colorTextRed, R.color.colorTextRed));
                etFieldEditNetworkPassword.setFocusable(true);
                readOutForAccessibilityForCharsLengthValidation();
            } else {
                isNetworkPasswordValidationFailed = false;
                tvValidationCondition1EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_264), R.color.colorTextMediumEmphasis, R.color.colorTextMediumEmphasis));
                etFieldEditNetworkPassword.setFocusable(true);
                readOutForAccessibilityForEditNetworkPassword();
            }
        }else{
            // Empty text counts as a failure, just like a length outside 8 to 32.
            isNetworkPasswordValidationFailed = true;
            tvValidationCondition1EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_264), R.color.colorTextRed, R.color.colorTextRed));
            etFieldEditNetworkPassword.setFocusable(true);
            readOutForAccessibilityForCharsLengthValidation();
        }
        return isNetworkPasswordValidationFailed;
    }
    /**
     * Method to read out validation for accessbillty
     * */
    private void readOutForAccessibilityForCharsLengthValidation(){
        // Only runs when accessibility is on. After a 200 ms delay it sends a focus event to the
        // length rule so a screen reader announces it.
        if(AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view may already be gone when the delayed task runs; the null check and
                    // the empty catch keep a late callback from crashing.
                    if(tvValidationCondition1EditNetworkPassword != null) {
                        try {
                            tvValidationCondition1EditNetworkPassword.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                            etFieldEditNetworkPassword.setFocusable(true);
                        } catch (Exception e) {
                        }
                    }
                }
            }, 200);
        }
    }
    /**
     * Method to read out if any changes in text field for accessbillty
     * */
    private void readOutForAccessibilityForEditNetworkPassword(){
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(etFieldEditNetworkPassword), null,200);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, otherwise attaching
        // throws a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance (for example after a configuration change) dismisses itself instead
        // of rebuilding its state.
        if (savedInstanceState != null){
            dismissAllowingStateLoss();
        }
        if (getArguments() != null) {
            mParamNetworkArrayIndex = getArguments().getString(ARG_PARAM1);
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.bottomsheet_edit_network_password, container, false);
        TreyHeader treyHeader =  v.findViewById(R.id.trey);
        etFieldEditNetworkPassword = v.findViewById(R.id.etFieldEditNetworkPassword);
        // Inline errors stay off; validation feedback is shown through the three bullet lines
        // instead.
        etFieldEditNetworkPassword.setShowInlineErrors(false);
        customViewLoadingScreen = v.findViewById(R.id.customLoadingScreen);
        // The back and save controls come from the tray header, not from the inflated layout.
        // onClick tells them apart by view id.
        ivBackEditNetworkPassword = treyHeader.getLeftActionText();
        ivBackEditNetworkPassword.setOnClickListener(this);
        tvHeaderEditNetworkPassword = v.findViewById(R.id.tvHeaderEditNetworkPassword);
        btnSaveEditEditNetworkPassword = treyHeader.getLinkButton();
        btnSaveEditEditNetworkPassword.setOnClickListener(this);

        tvValidationCondition1EditNetworkPassword = v.findViewById(R.id.tvValidationCondition1EditNetworkPassword);
        tvValidationCondition1EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_264), R.color.colorTextMediumEmphasis, R.color.colorTextMediumEmphasis));

        tvValidationCondition2EditNetworkPassword = v.findViewById(R.id.tvValidationCondition2EditNetworkPassword);
        tvValidationCondition2EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_229), R.color.colorTextMediumEmphasis, R.color.colorTextMediumEmphasis));
        tvValidationCondition3EditNetworkPassword = v.findViewById(R.id.tvValidationCondition3EditNetworkPassword);
        tvValidationCondition3EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_287), R.color.colorTextMediumEmphasis, R.color.colorTextMediumEmphasis));


        customProgressBar = v.findViewById(R.id.customProgressBar);
        customProgressBar.setVisibility(View.GONE);
        // Text-change, editor-action and error callbacks from the custom field all feed the same
        // validation and save path.
        etFieldEditNetworkPassword.setEditTextListener(new CustomEditTextWithValidation.ICallBackEditText() {
            @Override
            public void onEditTextChange(boolean status) {
                boolean flag = false;
                // Save is enabled only when the field shows no inline error and the length check
                // passes. In every other case the flag stays false and the button is disabled.
                if (!etFieldEditNetworkPassword.isErrorVisible()) {
                    if (!validateNetworkNameForLength(etFieldEditNetworkPassword.getEditText())) {
                        flag = true;
                    }
                }
                btnSaveEditEditNetworkPassword.setEnabled(flag);
            }
            @Override
            public void onFocusChange(boolean hasFocus) {

            }

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done saves only when the length check passes. If a save task is already
                // set, Done still returns true but sends no second request.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!validateNetworkNameForLength(etFieldEditNetworkPassword.getEditText())) {
                        // When done button is clicked, hide soft key board.
                        hideSoftKeyboard(etFieldEditNetworkPassword);
                        if (postSSIDandPasswordAsyncTask == null) {
                            networkPassword = etFieldEditNetworkPassword.getEditText().trim();
                            invokeSavePasswordApi();
                        }
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onEditError(CustomEditTextWithValidation.ValidationError errorType) {
                // CLEAR resets all three bullets to the neutral colour and marks validation as
                // passed.
                if(errorType == CustomEditTextWithValidation.ValidationError.CLEAR){
                    tvValidationCondition1EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_264), R.color.colorTextMediumEmphasis, R.color.colorTextMediumEmphasis));
                    tvValidationCondition2EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_229), R.color.colorTextMediumEmphasis, R.color.colorTextMediumEmphasis));
                    isNetworkPasswordValidationFailed = false;
                    tvValidationCondition3EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_287), R.color.colorTextMediumEmphasis, R.color.colorTextMediumEmphasis));
                    etFieldEditNetworkPassword.setShowInlineErrors(false);
                }else if(errorType == CustomEditTextWithValidation.ValidationError.LENGTH){
                    isNetworkPasswordValidationFailed = true;
                    tvValidationCondition1EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_264), R.color.colorTextRed, R.color.colorTextRed));
                    etFieldEditNetworkPassword.setFocusable(true);
                    readOutForAccessibilityForCharsLengthValidation();
                    etFieldEditNetworkPassword.setShowInlineErrors(false);
                }else if(errorType == CustomEditTextWithValidation.ValidationError.SPECIAL_CHAR){
                    isNetworkPasswordValidationFailed = false;
                    tvValidationCondition3EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_287), R.color.colorTextRed, R.color.colorTextRed));
                    etFieldEditNetworkPassword.setFocusable(true);
                    readOutForAccessibilityForCharsLengthValidation();
                    etFieldEditNetworkPassword.setShowInlineErrors(false);
                }
            }
        });

        // Both modes use a visible-password input with a Done key. Guest creation hides the save
        // button, so pressing Done on the keyboard is the only way to save.
        if (isGuestCreationMode()) {
            etFieldEditNetworkPassword.setRawInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etFieldEditNetworkPassword.setEditImeActionLabel(getString(R.string.cta_77), EditorInfo.IME_ACTION_DONE);
            etFieldEditNetworkPassword.setEditImeOptions(EditorInfo.IME_ACTION_DONE);
            btnSaveEditEditNetworkPassword.setVisibility(View.INVISIBLE);
            tvHeaderEditNetworkPassword.setText(getResources().getString(R.string.header_3207));
        } else {
            etFieldEditNetworkPassword.setRawInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etFieldEditNetworkPassword.setEditImeActionLabel(getString(R.string.cta_77), EditorInfo.IME_ACTION_DONE);
            etFieldEditNetworkPassword.setEditImeOptions(EditorInfo.IME_ACTION_DONE);
            tvHeaderEditNetworkPassword.setText(String.format(getResources().getString(R.string.header_283),getResources().getString(R.string.generic_password)));
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no index, the cached guest network info supplies the SSID and wifi id. In creation
        // mode the SSID comes from the temporary guest SSID instead, and the field starts empty.
        if (StringUtils.isEmpty(mParamNetworkArrayIndex)) {
            if (!isGuestCreationMode()) {
                // Prefilling through the no-watcher setter avoids firing onEditTextChange, so
                // loading the current password does not run validation.
                setEditNetworkPasswordTextWithoutTextWatcher(AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getPassphrase());
                etFieldEditNetworkPassword.setEditTextTitle(String.format(getResources().getString(R.string.label_243),getResources().getString(R.string.generic_guest)));
            } else {
                etFieldEditNetworkPassword.setEditTextTitle(getResources().getString(R.string.label_242));
            }
            if (isGuestCreationMode()) {
                networkSSID = AppSingleton.getInstance().getTempGuestSSID();
            } else {
                networkSSID = AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getSsid();
            }
            networkWiFiId = AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getWifiId();
            isGuest = true;
        } else {
            try {
                // Integer.valueOf parses the index; a non-numeric value is logged and leaves the
                // field, SSID and wifi id unchanged.
                setEditNetworkPasswordTextWithoutTextWatcher(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(Integer.valueOf(mParamNetworkArrayIndex)).getPassphrase());
                networkSSID = AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(Integer.valueOf(mParamNetworkArrayIndex)).getSsid();
                networkWiFiId = AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(Integer.valueOf(mParamNetworkArrayIndex)).getWifiId();
                isGuest = false;

                // With a single main network a plain title is used. Otherwise the title names the
                // band, for example the frequency "5" followed by a space and the GHz unit string.
                if(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() == 1){
                    etFieldEditNetworkPassword.setEditTextTitle(getResources().getString(R.string.label_211));
                }else{
                    etFieldEditNetworkPassword.setEditTextTitle(String.format(getResources().getString(R.string.label_243),AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(Integer.valueOf(mParamNetworkArrayIndex)).getFrequency()+" "+getResources().getString(R.string.generic_ghz)));
                }


            } catch (NumberFormatException e) {
                Timber.tag(TAG).e("Expecting index number here.");
            }
        }
        readOutForAccessibility();
        // Show the soft key-board.
        etFieldEditNetworkPassword.requestFocus();
        // Prefers the current activity while it is alive; otherwise it falls back to the
        // application context to get the input method service.
        if (null != App.activity && !App.activity.isFinishing() && !App.activity.isDestroyed()){
            InputMethodManager imm = (InputMethodManager) App.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etFieldEditNetworkPassword, InputMethodManager.SHOW_IMPLICIT);
        }else if (null != App.getAppContext()) {
            InputMethodManager imm = (InputMethodManager) App.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etFieldEditNetworkPassword, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void readOutForAccessibility(){
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvHeaderEditNetworkPassword),  null, 200);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    //Function to hide soft-key board
    private void hideSoftKeyboard(View view) {
        // Uses the same activity-then-application-context fallback as onResume, and does nothing
        // for a null view.
        if (view != null) {
            if (null != App.activity && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                InputMethodManager inputMethodManager = (InputMethodManager) App.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }else if (null != App.getAppContext()) {
                InputMethodManager inputMethodManager = (InputMethodManager) App.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Bottom sheet settings are applied on show because the design_bottom_sheet container
        // exists only once the dialog is displayed.
        dialog.setOnShowListener(d -> {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if(bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // Peek height is 90% of the screen height; for a 2000 px screen that is (int)(2000
                // * 0.90) = 1800 px.
                int peekHeight = (int) (Utility.Companion.getInstance().getScreenHeight(requireContext()) * 0.90);
                behavior.setPeekHeight(peekHeight);
                behavior.setFitToContents(true);
                // Dragging is turned off, so the sheet closes only through the back control or the
                // code paths that dismiss it.
                behavior.setDraggable(false);
            }
        });
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Back hides the keyboard first and then dismisses with state loss allowed, so it does not
        // throw if state has already been saved.
        if (v.getId() == ivBackEditNetworkPassword.getId()) {
            hideSoftKeyboard(etFieldEditNetworkPassword);
            dismissAllowingStateLoss();
        }

        else if (v.getId() == btnSaveEditEditNetworkPassword.getId()) {
            // The save button skips the length check that Done performs and relies on the button
            // being enabled only when the check passed.
            hideSoftKeyboard(etFieldEditNetworkPassword);
            networkPassword = etFieldEditNetworkPassword.getEditText().trim();
            invokeSavePasswordApi();
        }
    }

    private void setEditNetworkPasswordTextWithoutTextWatcher(String val) {
        etFieldEditNetworkPassword.setEditTextWithoutTextWatcher(val);
    }

    private void invokeSavePasswordApi() {
        // A request is sent only when the gateway is reachable and no save task is set. The audit
        // tag depends on isGuest.
        if (isRGAvailableToEditSSIDPassword()) {
            if (postSSIDandPasswordAsyncTask == null) {
                postSSIDandPasswordAsyncTask = new PostSSIDandPasswordAsyncTask(this, networkPassword, networkSSID, networkWiFiId, isGuest);
                new ExecutorTask().executeOnExecutor(postSSIDandPasswordAsyncTask);
                if(isGuest)
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "myWiFiEditGuestPasswordSave", "","","") ;
                else
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "myWiFiEditMainPasswordSave", "","","") ;
            }
        }else if(isGuestCreationMode()){
            // In guest creation an unreachable gateway shows a dialog that also closes the sheet.
            // In other modes a plain alert is shown and the sheet stays open.
            showErrorConnectingToGatewayDialog();
        } else {
            Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity, getString(R.string.header_278), getString(R.string.message_232), getString(R.string.cta_203), true);
        }
    }

    private void showErrorConnectingToGatewayDialog(){
        if (null != App.activity) {
            // The dialog's only button closes both the alert and this sheet.
            DialogSingleton.getInstance().showOneButtonDialog(requireActivity(), getString(R.string.header_278), getString(R.string.message_232), getString(R.string.cta_203), false, new OnDialogInteractionListener() {
                @Override
                public void onPositiveButtonClicked(Dialog alertDialog) {
                    alertDialog.dismiss();
                    dismissAllowingStateLoss();
                }
            });
        }
    }

    private boolean isGuestCreationMode() {
        // True only when guest info exists, its passphrase is empty and no main-network index was
        // given. Once a guest save succeeds, the stored passphrase is non-empty, so later calls
        // return false.
        return AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo() != null && StringUtils.isEmpty(AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getPassphrase()) && StringUtils.isEmpty(mParamNetworkArrayIndex) ;
    }

    private boolean isRGAvailableToEditSSIDPassword() {
        // A status of OFFLINE or ECO blocks editing before the cards are checked.
        if ("OFFLINE".equals(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus()) || "ECO".equals(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())) {
            return false;
        } else {
            // Any card whose id equals OUTAGE, ignoring case, blocks editing. If there is no card
            // data, or no card matches, editing is allowed.
            if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
                for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                    if ("OUTAGE".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId()))
                        return false;
                }
                return true;
            } else
                return true;
        }
    }

    @Override
    public void onLoadingScreenCTAClick() {
        // Retry from the loading screen goes through the same checks. It only sends again after a
        // failure has cleared the task.
        invokeSavePasswordApi();
    }

    @Override
    public void onLoadingScreenBackBtnClick() {
        customViewLoadingScreen.setVisibility(View.GONE);
        customProgressBar.setVisibility(View.GONE);
    }

    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        return customViewLoadingScreen;
    }

    @Override
    public void onCallbackPostSSIDandPasswordPreExecute() {
        // Guest creation shows the full loading view, set up with a loading title and a second
        // info block that has a header, message and action label. Other edits show only the small
        // progress bar.
        if(isGuestCreationMode()){
            customViewLoadingScreen.initData(this,new APILoadingScreenInfo(getString(R.string.header_3208),"","","")
                    ,null,
                    new APILoadingScreenInfo(getString(R.string.header_225),getString(R.string.message_220),getString(R.string.cta_53),""));
            customViewLoadingScreen.showLoadingProgressUI(true);
            customViewLoadingScreen.setVisibility(View.VISIBLE);
        }else {
            customProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCallbackPostSSIDandPasswordPostExecute(AsyncTaskResult<AuthErrorsBodyInfo> asyncTaskResult) {
        // Results that arrive after the sheet is hidden are dropped, with no cache update and no
        // UI change.
        if (!isVisible()) {
            return;
        }
        // Success requires a result whose code is the string "200"; anything else goes to the
        // failure branch.
        if (null != asyncTaskResult && "200".equals(asyncTaskResult.getResult().getCode())) {
            Timber.tag(TAG).d("onCallbackPostSSIDandPasswordPostExecute returning: Success");
            if (StringUtils.isEmpty(mParamNetworkArrayIndex)) {
                // Creation mode writes the temporary SSID and the new password into the cache
                // before starting the enable request, so the cached guest info is complete.
                if (isGuestCreationMode()) {
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().setSsid(AppSingleton.getInstance().getTempGuestSSID());
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().setPassphrase(networkPassword);
                    // A previous enable request that is still running is cancelled so only one is
                    // active at a time.
                    if (enableGuestWifiAsyncTask != null && enableGuestWifiAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
                        enableGuestWifiAsyncTask.cancel(true);
                    }
                    enableGuestWifiAsyncTask = null;
                    enableGuestWifiAsyncTask = new EnableGuestNetworkAsyncTask(this);
                    new ExecutorTask().executeOnExecutor(enableGuestWifiAsyncTask, new String[]{"1",AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getWifiId()});
                } else {
                    // For an existing guest network only the cached passphrase changes. Then the
                    // screen is closed through the activity's back handling and feedBackEvent is
                    // set.
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().setPassphrase(networkPassword);
                    App.activity.onBackPressed();
                    AppSingleton.getInstance().feedBackEvent = true;
                }

            } else {
                try {
                    // The cached main-network entry gets the new password. An unparseable index is
                    // only logged, and the screen still closes afterwards.
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(Integer.valueOf(mParamNetworkArrayIndex)).setPassphrase(networkPassword);
                } catch (NumberFormatException e) {
                    Timber.tag(TAG).e(" Expecting index for Network array. %s", asyncTaskResult);
                }
                App.activity.onBackPressed();
                AppSingleton.getInstance().feedBackEvent = true;
            }
        }else {
            // Allow the save to be retried after a failure.
            postSSIDandPasswordAsyncTask = null;
            // Failure shows the save error on the field and hides both loading views, leaving the
            // sheet open for another try.
            etFieldEditNetworkPassword.showSpecifiedError(R.string.message_230);
            customViewLoadingScreen.setVisibility(View.GONE);
            customProgressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void ICallBackOnPreExecuteEnableGuestNetwork() {
    }

    @Override
    public void ICallBackOnPostExecuteEnableGuestNetwork(Integer status, String strToggleValue) {
        Timber.tag(TAG).d("ICallBackOnPostExecuteEnableGuestNetwork returning: %s",status);
        // A null status changes nothing. Status 200 marks the cached guest network enabled, and
        // any other status marks it disabled.
        if (null != status){
            if (status == 200){
                Timber.tag(TAG).d("ICallBackOnPostExecuteEnableGuestNetwork returning 200, enabling local to true.");
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().setEnabled(true);
            }else{
                Timber.tag(TAG).d("ICallBackOnPostExecuteEnableGuestNetwork not returning 200, enabling local to false.");
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().setEnabled(false);
            }
            // The cached status data is re-initialized after the enabled flag changes, and
            // feedBackEvent is set only when the status is 200.
            AppSingleton.getInstance().getLastAppRefreshStatusCall().initializeData();
            if (status == 200){
                AppSingleton.getInstance().feedBackEvent = true;
            }
        }
    }
}
