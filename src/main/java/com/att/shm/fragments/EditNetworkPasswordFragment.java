/*
 * Lets the user change the password of one Wi-Fi network, either a main network picked by a list
 * index argument or the guest network, and also finishes first-time guest network setup when the
 * cached guest passphrase is empty. onCreate reads the index, onCreateView wires the views and the
 * edit-text callback, and onResume loads the SSID, passphrase and Wi-Fi id from the singleton's
 * last refresh status. Saving from the button or the keyboard's Done action runs
 * PostSSIDandPasswordAsyncTask once the gateway checks pass. On success the cached status is
 * updated and the screen closes. In guest setup, an EnableGuestNetworkAsyncTask runs first, and
 * its callback records the enabled state and unwinds the flow.
 */
package com.att.shm.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.transition.Slide;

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
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.Collections;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Serves as its own callback target for both async tasks and for the loading view, so results
 * arrive back here through the interface methods below.
 */
public class EditNetworkPasswordFragment extends BaseFragment implements View.OnClickListener, PostSSIDandPasswordAsyncTask.IPostSSIDandPasswordCallBack, CustomLoadingSuccessFailureView.ICallBackLoadingScreen, EnableGuestNetworkAsyncTask.ICallBackOnPostExecuteEnableGuestNetworkAsyncTask {

    /**
     * Runtime simple class name, used only as the Timber log tag.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Bundle key for the main-network index string; when absent or empty the fragment works on the
     * guest network.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Set in onResume; passed to the save task and used to pick the audit tag name.
     */
    boolean isGuest = false;
    /**
     * Filled in onResume from the cached refresh status; stays empty if the index cannot be
     * parsed.
     */
    private String networkSSID = "";
    /**
     * Captured from the field only at save time, then written into the cached status after a
     * successful save.
     */
    private String networkPassword = "";
    private String networkWiFiId = "";

    /**
     * Created only after a successful save in guest setup mode; replaced, never reused.
     */
    private EnableGuestNetworkAsyncTask enableGuestWifiAsyncTask = null;

    /**
     * String form of an index into the main network list; parsed with Integer.valueOf each time it
     * is used.
     */
    private String mParamNetworkArrayIndex;

    private TextView tvHeaderEditNetworkPassword, tvLabelEditNetworkPassword;
    private ImageView ivBackEditNetworkPassword;
    private ImageView ivCloseCreatePasswordPageButton;
    private CustomEditTextWithValidation etFieldEditNetworkPassword;
    private TextView tvValidationCondition1EditNetworkPassword;
    private TextView tvValidationCondition2EditNetworkPassword;
    private TextView tvValidationCondition3EditNetworkPassword;
    private ButtonComponent btnSaveEditEditNetworkPassword;
    /**
     * Also acts as an in-flight guard: a new save starts only while this is null, and it is reset
     * only on a failed result.
     */
    private PostSSIDandPasswordAsyncTask postSSIDandPasswordAsyncTask;
    private CustomLoadingSuccessFailureView customViewLoadingScreen;
    private CustomProgressBar customProgressBar;

    /**
     * Assigned in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Starts true; the length check and the edit-text error callbacks update it.
     */
    private boolean isNetworkPasswordValidationFailed = true;

    TextWatcher textWatcherNewPassword = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public EditNetworkPasswordFragment() {
        // Required empty public constructor
    }

    /**
     * The argument is stored as a string; passing null leaves the index unset, which selects the
     * guest path.
     */
    public static EditNetworkPasswordFragment newInstance(String param1) {
        EditNetworkPasswordFragment fragment = new EditNetworkPasswordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This tests if the length for the Network Password is valid or not
     *
     * @param strNetworkPassword the password to check
     * @return true if the length is invalid
     */
    private boolean validateNetworkNameForLength(CharSequence strNetworkPassword) {
        // Length is checked inclusively in the range 8 to 32. For example, "abc" (3) fails,
        // "abcdefgh" (8) passes, and a 33-character value fails; a failure paints the first
        // condition line red.
        if (strNetworkPassword.toString().length() > 0) {
            if (strNetworkPassword.toString().length() < 8 || strNetworkPassword.toString().length() > 32) {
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
        } else {
            // An empty value is treated the same as a length failure.
            isNetworkPasswordValidationFailed = true;
            tvValidationCondition1EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_264), R.color.colorTextRed, R.color.colorTextRed));
            etFieldEditNetworkPassword.setFocusable(true);
            readOutForAccessibilityForCharsLengthValidation();
        }

        // True means invalid, so callers negate the result to decide whether to save.
        return isNetworkPasswordValidationFailed;
    }

    /**
     * Does nothing unless accessibility is on. The 200 ms delay lets the red condition text be set
     * before the focus event is sent, and any exception from the view is swallowed.
     */
    private void readOutForAccessibilityForCharsLengthValidation() {
        if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvValidationCondition1EditNetworkPassword != null) {
                        try {
                            tvValidationCondition1EditNetworkPassword.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                            etFieldEditNetworkPassword.setFocusable(true);
                        } catch (Exception e) {
                            //do nothing
                        }
                    }
                }
            }, 200);
        }
    }

    //Set Accessibility for the Network Password
    private void readOutForAccessibilityForEditNetworkPassword() {
        // Hands the field to the shared accessibility helper with the same 200 ms delay used for
        // the error read-out.
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(etFieldEditNetworkPassword), null, 200L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the index stays null, which later routes everything through the guest
        // branches.
        if (getArguments() != null) {
            mParamNetworkArrayIndex = getArguments().getString(ARG_PARAM1);
        }
        // Enters by sliding in from the end edge over 400 ms.
        Slide slide = new Slide(Gravity.END);
        slide.setDuration(400);
        setEnterTransition(slide);
    }

    // Inflates the UI, sets up listeners
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_network_password, container, false);

        etFieldEditNetworkPassword = view.findViewById(R.id.etFieldEditNetworkPassword);
        customViewLoadingScreen = view.findViewById(R.id.customLoadingScreen);
        ivBackEditNetworkPassword = view.findViewById(R.id.ivBackEditNetworkPassword);
        ivBackEditNetworkPassword.setOnClickListener(this);
        tvHeaderEditNetworkPassword = view.findViewById(R.id.tvHeaderEditNetworkPassword);

        btnSaveEditEditNetworkPassword = view.findViewById(R.id.btnSaveEditEditNetworkPassword);
        btnSaveEditEditNetworkPassword.setOnClickListener(this);

        tvValidationCondition1EditNetworkPassword = view.findViewById(R.id.tvValidationCondition1EditNetworkPassword);
        // All three condition lines start in the neutral medium-emphasis colour; red marks a
        // failed rule.
        tvValidationCondition1EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_264), R.color.colorTextMediumEmphasis, R.color.colorTextMediumEmphasis));
        tvValidationCondition2EditNetworkPassword = view.findViewById(R.id.tvValidationCondition2EditNetworkPassword);
        tvValidationCondition2EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_229), R.color.colorTextMediumEmphasis, R.color.colorTextMediumEmphasis));
        tvValidationCondition3EditNetworkPassword = view.findViewById(R.id.tvValidationCondition3EditNetworkPassword);
        tvValidationCondition3EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_287), R.color.colorTextMediumEmphasis, R.color.colorTextMediumEmphasis));
        tvLabelEditNetworkPassword = view.findViewById(R.id.tvLabelEditNetworkPassword);

        ivCloseCreatePasswordPageButton = view.findViewById(R.id.ivCloseCreatePasswordPageButton);

        ivCloseCreatePasswordPageButton.setOnClickListener(this);

        customProgressBar = view.findViewById(R.id.customProgressBar);
        customProgressBar.setVisibility(View.GONE);


        // The field reports validity, typed errors and IME actions here, and the listener drives
        // the save button state and the condition colours.
        etFieldEditNetworkPassword.setEditTextListener(new CustomEditTextWithValidation.ICallBackEditText() {
            @Override
            public void onEditTextChange(boolean isValid) {
                // The save button is enabled only when the field reports valid input and shows no
                // error.
                if (etFieldEditNetworkPassword.isErrorVisible() || !isValid) {
                    btnSaveEditEditNetworkPassword.setEnabled(false);
                } else {
                    btnSaveEditEditNetworkPassword.setEnabled(true);
                }
            }

            @Override
            public void onEditError(CustomEditTextWithValidation.ValidationError error) {
                // CLEAR resets all three condition lines to neutral and marks validation as
                // passed.
                if (error == CustomEditTextWithValidation.ValidationError.CLEAR) {
                    tvValidationCondition1EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_264), R.color.colorTextMediumEmphasis, R.color.colorTextMediumEmphasis));
                    tvValidationCondition2EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_229), R.color.colorTextMediumEmphasis, R.color.colorTextMediumEmphasis));
                    isNetworkPasswordValidationFailed = false;
                    tvValidationCondition3EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_287), R.color.colorTextMediumEmphasis, R.color.colorTextMediumEmphasis));
                    etFieldEditNetworkPassword.setShowInlineErrors(false);
                } else if (error == CustomEditTextWithValidation.ValidationError.LENGTH) {
                    isNetworkPasswordValidationFailed = true;
                    tvValidationCondition1EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_264), R.color.colorTextRed, R.color.colorTextRed));
                    etFieldEditNetworkPassword.setFocusable(true);
                    readOutForAccessibilityForCharsLengthValidation();
                    etFieldEditNetworkPassword.setShowInlineErrors(false);
                } else if (error == CustomEditTextWithValidation.ValidationError.SPECIAL_CHAR) {
                    isNetworkPasswordValidationFailed = false;
                    tvValidationCondition3EditNetworkPassword.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_287), R.color.colorTextRed, R.color.colorTextRed));
                    etFieldEditNetworkPassword.setFocusable(true);
                    readOutForAccessibilityForCharsLengthValidation();
                    etFieldEditNetworkPassword.setShowInlineErrors(false);
                }
            }

            @Override
            public boolean onEditorAction(TextView tvEditText, int actionId, KeyEvent event) {
                // On Done, the length check runs first. If it passes, the keyboard is hidden, a
                // save starts only if none exists, and true consumes the action; otherwise false
                // lets the IME handle it normally.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!validateNetworkNameForLength(etFieldEditNetworkPassword.getEditText())) {
                        hideSoftKeyboard(etFieldEditNetworkPassword);
                        if (postSSIDandPasswordAsyncTask == null) {
                            networkPassword = etFieldEditNetworkPassword.getEditText();
                            invokeSavePasswordApi();
                        }
                        return true;
                    } else {
                        return false;
                    }
                }

                return false;
            }

            @Override
            public void onFocusChange(boolean isFocused) {
                //Do Nothing
            }
        });

        // Both modes use a visible-password field with a Done action. Guest setup hides the save
        // button, leaving Done as the only way to submit, while edit mode hides the close button
        // instead.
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
            ivCloseCreatePasswordPageButton.setVisibility(View.INVISIBLE);
            tvHeaderEditNetworkPassword.setText(String.format(getResources().getString(R.string.header_283), getResources().getString(R.string.generic_password)));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the field is refilled from the cache each time the screen comes
        // back.
        if (StringUtils.isEmpty(mParamNetworkArrayIndex)) {
            if (!isGuestCreationMode()) {
                // The field is prefilled only when editing an existing guest network; in setup
                // mode the cached passphrase is empty.
                setEditNetworkPasswordTextWithoutTextWatcher(AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getPassphrase());
                tvLabelEditNetworkPassword.setText(String.format(getResources().getString(R.string.label_243), getResources().getString(R.string.generic_guest)));
            } else {
                tvLabelEditNetworkPassword.setText(getResources().getString(R.string.label_242));
            }

            if (isGuestCreationMode()) {
                // During setup the SSID comes from the singleton's temporary guest SSID instead of
                // the cached guest info.
                networkSSID = AppSingleton.getInstance().getTempGuestSSID();
            } else {
                networkSSID = AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getSsid();
            }

            networkWiFiId = AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getWifiId();
            isGuest = true;

        } else {
            try {
                // The index string is parsed on each access. A non-numeric value is caught below
                // and logged, leaving the SSID and Wi-Fi id empty and isGuest false.
                setEditNetworkPasswordTextWithoutTextWatcher(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(Integer.valueOf(mParamNetworkArrayIndex)).getPassphrase());
                networkSSID = AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(Integer.valueOf(mParamNetworkArrayIndex)).getSsid();
                networkWiFiId = AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(Integer.valueOf(mParamNetworkArrayIndex)).getWifiId();
                isGuest = false;
                // With a single main network a plain label is used; otherwise the label names the
                // band, e.g. a frequency of "5" followed by a space and the GHz string.
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() == 1) {
                    tvLabelEditNetworkPassword.setText(getResources().getString(R.string.label_211));
                } else {
                    tvLabelEditNetworkPassword.setText(String.format(getResources().getString(R.string.label_243), AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(Integer.valueOf(mParamNetworkArrayIndex)).getFrequency() + " " + getResources().getString(R.string.generic_ghz)));
                }

            } catch (NumberFormatException e) {
                Timber.tag(TAG).e("Expecting index number here.");
            }
        }
        // Announces the header, then focuses the field and asks for the keyboard implicitly, so it
        // may not appear on every device state.
        readOutForAccessibility();
        etFieldEditNetworkPassword.requestFocus();
        // Uses the global App.activity rather than this fragment's host to reach the input method
        // service.
        InputMethodManager inputMethodManager = (InputMethodManager) App.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(etFieldEditNetworkPassword, InputMethodManager.SHOW_IMPLICIT);
    }

    private void readOutForAccessibility() {
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvHeaderEditNetworkPassword), null, 200L);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails with a RuntimeException naming
        // the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Null-safe; hides the keyboard using the given view's window token.
     */
    private void hideSoftKeyboard(View currView) {
        if (currView != null) {
            ((InputMethodManager) App.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(currView.getWindowToken(), 0);
        }
    }


    @Override
    public void onBackStackResume() {
        //Do Nothing
    }

    /**
     * Close unwinds every fragment up to and including the one tagged FRAGMENT_TAG_EDIT_SSID, Back
     * pops only this screen, and Save reads the current text and starts the save.
     */
    @Override
    public void onClick(final View view) {
        int id = view.getId();
        if (id == R.id.ivCloseCreatePasswordPageButton) {
            hideSoftKeyboard(etFieldEditNetworkPassword);
            removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_EDIT_SSID");
        } else if (id == R.id.ivBackEditNetworkPassword) {
            hideSoftKeyboard(etFieldEditNetworkPassword);
            App.activity.onBackPressed();
        } else if (id == R.id.btnSaveEditEditNetworkPassword) {
            hideSoftKeyboard(etFieldEditNetworkPassword);
            networkPassword = etFieldEditNetworkPassword.getEditText();
            invokeSavePasswordApi();
        }
    }

    /**
     * Sets the password text without triggering the text watcher.
     */
    private void setEditNetworkPasswordTextWithoutTextWatcher(String val) {
        etFieldEditNetworkPassword.setEditTextWithoutTextWatcher(val);
    }

    /**
     * Starts a save only when the gateway is usable and no task exists. When the gateway is not
     * usable, setup mode shows a dialog that ends the flow, and edit mode shows a plain
     * single-button alert that leaves the user on this screen.
     */
    private void invokeSavePasswordApi() {
        if (isRGAvailableToEditSSIDPassword()) {
            if (postSSIDandPasswordAsyncTask == null) {
                if (isGuestCreationMode()) {
                    postSSIDandPasswordAsyncTask = new PostSSIDandPasswordAsyncTask(this, networkPassword, networkSSID, networkWiFiId, isGuest);
                } else {
                    postSSIDandPasswordAsyncTask = new PostSSIDandPasswordAsyncTask(this, networkPassword, networkSSID, networkWiFiId, isGuest);
                }

                // The task's pre- and post-execute callbacks come back through
                // onCallbackPostSSIDandPasswordPreExecute and
                // onCallbackPostSSIDandPasswordPostExecute.
                new ExecutorTask().executeOnExecutor(postSSIDandPasswordAsyncTask);
                // The audit tag is sent right after the task is launched, before its result is
                // known.
                if (isGuest) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "myWiFiEditGuestPasswordSave", "", "", "");
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "myWiFiEditMainPasswordSave", "", "", "");
                }
            }
        } else {
            if (isGuestCreationMode()) {
                showErrorConnectingToGatewayDialog();
            } else {
                Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity, getString(R.string.header_278), getString(R.string.message_232),
                        getString(R.string.cta_203), true);
            }
        }
    }

    /**
     * The single button dismisses the dialog and unwinds to FRAGMENT_TAG_EDIT_SSID, so setup
     * cannot continue without a reachable gateway.
     */
    private void showErrorConnectingToGatewayDialog() {
        if (App.activity != null) {
            DialogSingleton.getInstance().showOneButtonDialog(requireActivity(), getString(R.string.header_278), getString(R.string.message_232),
                    getString(R.string.cta_203), false, new OnDialogInteractionListener() {
                        @Override
                        public void onPositiveButtonClicked(Dialog alertDialog) {
                            alertDialog.dismiss();
                            removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_EDIT_SSID");
                        }
                    });
        }
    }

    /**
     * Re-evaluated on every call from live cached data. Guest info must exist with an empty
     * passphrase and there must be no index; for example, any index gives false. Once a save
     * stores a non-empty guest passphrase, this turns false.
     */
    private boolean isGuestCreationMode() {
        return AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo() != null && StringUtils.isEmpty(AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getPassphrase()) && StringUtils.isEmpty(mParamNetworkArrayIndex);
    }

    /**
     * Returns false when the status is exactly "OFFLINE" or "ECO", or when any card id equals
     * "OUTAGE" ignoring case. With no card data it returns true.
     */
    private boolean isRGAvailableToEditSSIDPassword() {
        if ("OFFLINE".equals(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())
                || "ECO".equals(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())) {
            return false;
        } else if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                if ("OUTAGE".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The loading view's retry button calls save again; it only starts a new task after a failure
     * has cleared the previous one.
     */
    @Override
    public void onLoadingScreenCTAClick() {
        invokeSavePasswordApi();
    }

    /**
     * Hides both progress indicators without touching the task, so a running save still delivers
     * its result.
     */
    @Override
    public void onLoadingScreenBackBtnClick() {
        customViewLoadingScreen.setVisibility(View.GONE);
        customProgressBar.setVisibility(View.GONE);
    }

    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        return customViewLoadingScreen;
    }

    /**
     * Setup mode shows the full-screen loading view, giving it an in-progress header and the info
     * to show on failure; edit mode only shows the slim progress bar.
     */
    @Override
    public void onCallbackPostSSIDandPasswordPreExecute() {

        if (isGuestCreationMode()) {
            customViewLoadingScreen.initData(this, new APILoadingScreenInfo(getString(R.string.header_3208), "", "", ""), null, new APILoadingScreenInfo(getString(R.string.header_225), getString(R.string.message_220), getString(R.string.cta_53), ""));
            customViewLoadingScreen.showLoadingProgressUI(true);
            customViewLoadingScreen.setVisibility(View.VISIBLE);
        } else {
            customProgressBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Results are ignored while the fragment is not visible, which also leaves the task reference
     * set.
     */
    @Override
    public void onCallbackPostSSIDandPasswordPostExecute(AsyncTaskResult<AuthErrorsBodyInfo> result) {
        if (isVisible()) {

            // Success requires a non-null result whose inner code is the string "200".
            if (result != null && "200".equals(result.getResult().getCode())) {
                Timber.tag(TAG).d("onCallbackPostSSIDandPasswordPostExecute returning: Success");
                // The guest setup check must run before the passphrase is written below, since
                // storing it makes isGuestCreationMode return false.
                if (StringUtils.isEmpty(mParamNetworkArrayIndex)) {
                    if (isGuestCreationMode()) {
                        AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().setSsid(AppSingleton.getInstance().getTempGuestSSID());
                        AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().setPassphrase(networkPassword);
                        // Any earlier enable task that has not finished is cancelled, so only the
                        // newest enable result is acted on.
                        if (enableGuestWifiAsyncTask != null && (enableGuestWifiAsyncTask.getStatus() != AsynCallable.Status.FINISHED)) {
                            enableGuestWifiAsyncTask.cancel(true);
                        }
                        enableGuestWifiAsyncTask = null;
                        enableGuestWifiAsyncTask = new EnableGuestNetworkAsyncTask(this);
                        // Runs the enable task with "1" and the guest Wi-Fi id; its result arrives
                        // in ICallBackOnPostExecuteEnableGuestNetwork.
                        new ExecutorTask().executeOnExecutor(enableGuestWifiAsyncTask, "1", AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getWifiId());
                    } else {
                        // Editing an existing guest network updates the cached passphrase, closes
                        // this screen and sets the singleton's feedBackEvent flag.
                        AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().setPassphrase(networkPassword);
                        App.activity.onBackPressed();
                        AppSingleton.getInstance().feedBackEvent = true;
                    }
                } else {
                    try {
                        // A bad index is only logged; the screen still closes and the feedback
                        // flag is still set.
                        AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(Integer.valueOf(mParamNetworkArrayIndex)).setPassphrase(networkPassword);
                    } catch (NumberFormatException e) {
                        Timber.tag(TAG).e(" Expecting index for Network array. %s", result);
                    }
                    App.activity.onBackPressed();
                    AppSingleton.getInstance().feedBackEvent = true;
                }
            } else {
                // Failure shows an inline error, clears the task so Save or retry can run again,
                // and hides both indicators.
                etFieldEditNetworkPassword.showSpecifiedError(R.string.message_230);
                postSSIDandPasswordAsyncTask = null;
                customViewLoadingScreen.setVisibility(View.GONE);
                customProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void ICallBackOnPreExecuteEnableGuestNetwork() {
//do Nothing
    }

    /**
     * A null result is ignored, leaving the setup flow open. Otherwise the cached enabled flag
     * records whether the code was 200, and the flow unwinds to FRAGMENT_TAG_EDIT_SSID either way.
     */
    @Override
    public void ICallBackOnPostExecuteEnableGuestNetwork(Integer result, String strToggleValue) {
        Timber.tag(TAG).d("ICallBackOnPostExecuteEnableGuestNetwork returning: %s", result);
        if (result != null) {
            if (result == 200) {
                Timber.tag(TAG).d("ICallBackOnPostExecuteEnableGuestNetwork returning 200, enabling local to true.");
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().setEnabled(true);
            } else {
                Timber.tag(TAG).d("ICallBackOnPostExecuteEnableGuestNetwork not returning 200, enabling local to false.");
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().setEnabled(false);
            }
            // Runs after the SSID, passphrase and enabled flag have all been written to the cached
            // status.
            AppSingleton.getInstance().getLastAppRefreshStatusCall().initializeData();
            removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_EDIT_SSID");
            // The feedback flag is set only when enabling succeeded, unlike the unwind above,
            // which happens for any non-null result.
            if (result == 200) {
                AppSingleton.getInstance().feedBackEvent = true;
            }
        }
    }
}
