/*
 * Lets the user rename one Wi-Fi network (SSID) inside a bottom sheet. A numeric index argument
 * picks an entry of the cached main network list, and an empty or null argument picks the guest
 * network. Saving first checks that the network can be edited, then runs a dirty-word check on the
 * typed name. If the check passes, the sheet either stores a temporary guest SSID and moves to the
 * password step, or posts the SSID with the cached password and Wi-Fi id. After a "200" reply it
 * writes the new SSID into the AppSingleton refresh cache that onResume read from.
 */
package com.att.shm.bottomsheets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.DirtyWordCheckAsyncTask;
import com.att.shm.asynctasks.PostSSIDandPasswordAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Collections;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * A simple {@link BottomSheetDialogFragment} subclass.
 * Use the {@link EditNetworkNameBottomDialogFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EditNetworkNameBottomDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener, PostSSIDandPasswordAsyncTask.IPostSSIDandPasswordCallBack,
        CustomEditTextWithValidation.ICallBackEditText, DirtyWordCheckAsyncTask.IDirtyWordCheckCallBack {

    /**
     * Used as the Timber tag when the index cannot be parsed while updating the cache after a
     * save.
     */
    private final String TAG = getClass().getSimpleName();

    private TextView ivBackEditNetworkName;
    private TextView tvHeaderEditNetworkName;
    private ButtonComponent btnSaveEditNetworkName;
    /**
     * Set in onAttach and cleared in onDetach; used only to move to the password step in guest
     * creation mode.
     */
    private OnFragmentInteractionListener mListener;

    //WiFi network paramaters
    boolean isGuest = false;
    /**
     * Index into getMainNetworkList() kept as a string; empty or null selects the guest network
     * instead, e.g. "1" edits main entry 1 and "" edits the guest network.
     */
    private String mParamNetworkArrayIndex;
    /**
     * Password and Wi-Fi id are filled in onResume from the cache and sent unchanged alongside the
     * new SSID.
     */
    private String networkPassword = "";
    private String networkWiFiId = "";
    /**
     * Captured when the save starts, so the post and the cache update use the name that passed the
     * check.
     */
    private String networkSSID = "";

    /**
     * Use this factory method to create a new instance of
     * this fragment
     */
    public static EditNetworkNameBottomDialogFragment newInstance(String param1) {

        // param1 is stored under ARG_PARAM1 and read back into mParamNetworkArrayIndex in
        // onCreate.
        EditNetworkNameBottomDialogFragment fragment = new EditNetworkNameBottomDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True only when guest info exists, its passphrase is empty and no index was given. In that
     * case this sheet is the first step of guest setup and a passed check navigates rather than
     * posts. It expects getLastAppRefreshStatusCall() to be non-null.
     */
    private boolean isGuestCreationMode() {
        return AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo() != null
                && StringUtils.isEmpty(AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getPassphrase())
                && StringUtils.isEmpty(mParamNetworkArrayIndex);
    }

    private static final String ARG_PARAM1 = "param1";
    private CustomEditTextWithValidation customEditTextWithValidation;
    private DirtyWordCheckAsyncTask postCheckIfDirtyWordAsyncTask;
    private CustomProgressBar customProgressBar;

    public EditNetworkNameBottomDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must be the listener; any other host fails here at attach time.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // When rebuilt from saved state, the sheet dismisses itself instead of restoring; the
        // arguments below are still read.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }

        if (getArguments() != null) {
            mParamNetworkArrayIndex = getArguments().getString(ARG_PARAM1);
        }

        // setStyle has to run in onCreate so the theme applies when onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layout =
                inflater.inflate(R.layout.bottomsheet_edit_network_name, container, false);

        customEditTextWithValidation = layout.findViewById(R.id.customEditTextWithValidation);
        // Routes the field's text, focus, error and editor-action events to the callbacks below.
        customEditTextWithValidation.setEditTextListener(this);

        TreyHeader treyHeader = layout.findViewById(R.id.rlToolNavigation);

        ivBackEditNetworkName = treyHeader.getLeftActionText();
        ivBackEditNetworkName.setOnClickListener(this);

        btnSaveEditNetworkName = treyHeader.getLinkButton();
        btnSaveEditNetworkName.setOnClickListener(this);


        tvHeaderEditNetworkName = layout.findViewById(R.id.tvHeaderEditNetworkName);
        customProgressBar = layout.findViewById(R.id.customProgressBar);
        customProgressBar.setVisibility(View.GONE);
        // In creation mode the header save and back actions are hidden, so the keyboard action
        // handled in onEditorAction is the only way forward.
        if (isGuestCreationMode()) {
            customEditTextWithValidation.setKeyboardIMEType(true);
            btnSaveEditNetworkName.setVisibility(View.INVISIBLE);
            ivBackEditNetworkName.setVisibility(View.INVISIBLE);
            tvHeaderEditNetworkName.setText(getResources().getString(R.string.header_3206));

        } else {
            customEditTextWithValidation.setKeyboardIMEType(false);
            tvHeaderEditNetworkName.setText(String.format(getString(R.string.header_283), getString(R.string.generic_name)));
        }
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        /*set Network Name to the EditText along with frequency*/

        if (StringUtils.isEmpty(mParamNetworkArrayIndex)) {
            // Guest path: the field, password and Wi-Fi id come from guestNetworkInfo. isGuest is
            // set even when the cache is missing, in which case the fields keep their previous
            // values.
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo() != null) {
                customEditTextWithValidation.setEditTextWithoutTextWatcher(AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getSsid());
                networkPassword = AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getPassphrase();
                networkWiFiId = AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getWifiId();
            }
            isGuest = true;
            customEditTextWithValidation.setEditTextTitle(String.format(getString(R.string.label_241), getString(R.string.generic_guest)));
        } else {
            // Main path: the same list entry is read for SSID, password and Wi-Fi id by parsing
            // the index each time.
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList() != null) {
                customEditTextWithValidation.setEditTextWithoutTextWatcher(AppSingleton.getInstance().getLastAppRefreshStatusCall().
                        getMainNetworkList().get(Integer.valueOf(mParamNetworkArrayIndex)).getSsid());

                networkPassword = AppSingleton.getInstance().getLastAppRefreshStatusCall().
                        getMainNetworkList().get(Integer.valueOf(mParamNetworkArrayIndex)).getPassphrase();
                networkWiFiId = AppSingleton.getInstance().getLastAppRefreshStatusCall().
                        getMainNetworkList().get(Integer.valueOf(mParamNetworkArrayIndex)).getWifiId();

                // With a single main network the plain label is used. Otherwise label_241 is
                // formatted with the entry's frequency, a space and the generic_ghz string.
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() == 1) {
                    customEditTextWithValidation.setEditTextTitle(getString(R.string.label_210));
                } else {
                    customEditTextWithValidation.setEditTextTitle(String.format(getString(R.string.label_241), AppSingleton.getInstance().getLastAppRefreshStatusCall().
                            getMainNetworkList().get(Integer.valueOf(mParamNetworkArrayIndex)).getFrequency() + " " + getResources().getString(R.string.generic_ghz)));
                }
            }
            isGuest = false;
        }

        // Runs on every resume, so the header is announced again each time the sheet comes back.
        readOutForAccessibility();

        customEditTextWithValidation.popupSoftKeyboard();
        if (isGuestCreationMode()) {
            String guestNetworkName = customEditTextWithValidation.getEditText();
            int arrayCharArrayLength = guestNetworkName.length();
        }
    }

    private void readOutForAccessibility() {
        // Targets only the header view, with a 200 ms delay.
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvHeaderEditNetworkName), null, 200L);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The bottom sheet container exists only once the dialog is shown, so its behavior is
        // configured in the show listener.
        dialog.setOnShowListener(dialogInterface -> {
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(bottomSheet);
                // Peek height is 90% of the screen height, truncated to int: a 2000 px screen
                // gives 1800 px.
                sheetBehavior.setPeekHeight((int) (Utility.Companion.getInstance().getScreenHeight(requireContext()) * 0.90));
                sheetBehavior.setFitToContents(true);
                // Dragging is disabled, so the sheet closes only through back or a completed save.
                sheetBehavior.setDraggable(false);
            }
        });
        return dialog;
    }

    @Override
    public void onClick(View view) {

        // Views are matched by id against the header's back text and save button.
        if (view.getId() == ivBackEditNetworkName.getId()) {
            customEditTextWithValidation.hideSoftKeyboard();
            dismissAllowingStateLoss();

        } else if (view.getId() == btnSaveEditNetworkName.getId()) {

            customEditTextWithValidation.hideSoftKeyboard();

            // The availability check runs before any network call; when it fails, the alert below
            // is shown and nothing is sent.
            if (isRGAvailableToEditSSIDPassword()) {
                // The name is captured before the async check so the callback and the post agree
                // on it.
                networkSSID = customEditTextWithValidation.getEditText();
                postCheckIfDirtyWordAsyncTask = new DirtyWordCheckAsyncTask(this);
                new ExecutorTask().executeOnExecutor(postCheckIfDirtyWordAsyncTask, networkSSID);
                customProgressBar.setVisibility(View.VISIBLE);
                btnSaveEditNetworkName.setWait(true);
            } else {
                Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity, getString(R.string.header_278), getString(R.string.message_232), getString(R.string.cta_203), true);
            }


        }

    }

    @Override
    public void onCallbackPostSSIDandPasswordPreExecute() {
        customProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCallbackPostSSIDandPasswordPostExecute(AsyncTaskResult<AuthErrorsBodyInfo> response) {
        // Results that arrive after the sheet is no longer visible are dropped without touching
        // views or the cache.
        if (isVisible()) {
            customProgressBar.setVisibility(View.GONE);
            btnSaveEditNetworkName.setWait(false);
            // A non-null response is expected to carry a non-null result; only code "200" counts
            // as success.
            if (response != null && "200".equals(response.getResult().getCode())) {
                //update SSID to trey tempCache
                if (StringUtils.isEmpty(mParamNetworkArrayIndex)) {
                    // The cached entry is updated in place, so screens that read AppSingleton see
                    // the new SSID without another refresh.
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().setSsid(networkSSID);

                } else {

                    try {


                        // A non-numeric index is caught and logged, and the success steps below
                        // still run.
                        AppSingleton.getInstance().getLastAppRefreshStatusCall().
                                getMainNetworkList().get(Integer.parseInt(mParamNetworkArrayIndex)).setSsid(networkSSID);
                    } catch (NumberFormatException nfe) {
                        Timber.tag(TAG).e(" Expecting index for Network array. %s", response);
                    }
                }
                // The sheet is closed through the host activity's back press only while that
                // activity is alive.
                if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                    App.activity.onBackPressed();
                }
                AppSingleton.getInstance().feedBackEvent = true;
            } else if (response != null && "400.1".equals(response.getResult().getCode())) {
                // Code "400.1" gets its own message; any other code or a null response shows the
                // generic error.
                customEditTextWithValidation.showSpecifiedError(R.string.message_289);
            } else {
                customEditTextWithValidation.showGenericError();
            }
        }
    }

    /**
     * Returns false when the cached status is "OFFLINE" or "ECO", or when any for-you card has id
     * "OUTAGE" (case-insensitive). Otherwise it returns true, including when the cards data or its
     * list is null. For example, a status of "ONLINE" with cards [PROMO, outage] gives false.
     */
    private boolean isRGAvailableToEditSSIDPassword() {

        boolean isOutage = false;

        if ("OFFLINE".equals(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus()) ||
                "ECO".equals(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())) {
            return false;
        }

        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                if ("OUTAGE".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().
                        getForYouCardInfoArrayList().get(i).getCardId())) {
                    isOutage = true;
                    break;
                }
            }

            if (isOutage) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onEditError(CustomEditTextWithValidation.ValidationError error) {
    }

    @Override
    public void onFocusChange(boolean gainedFocus) {
    }

    @Override
    public void onEditTextChange(boolean editTextHasText) {
        // Save is enabled only when the field has text and no validation error is showing.
        btnSaveEditNetworkName.setEnabled(!customEditTextWithValidation.isErrorVisible() && editTextHasText);

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Both NEXT and DONE are handled because the keyboard action type differs between creation
        // mode and edit mode.
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            if (!customEditTextWithValidation.isErrorVisible()) {
                customEditTextWithValidation.hideSoftKeyboard();
                if (!isRGAvailableToEditSSIDPassword()) {
                    Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity, getString(R.string.header_278), getString(R.string.message_232), getString(R.string.cta_203), true);
                } else if (postCheckIfDirtyWordAsyncTask == null) {
                    networkSSID = customEditTextWithValidation.getEditText();
                    postCheckIfDirtyWordAsyncTask = new DirtyWordCheckAsyncTask(this);
                    new ExecutorTask().executeOnExecutor(postCheckIfDirtyWordAsyncTask, networkSSID);
                    customProgressBar.setVisibility(View.VISIBLE);
                    btnSaveEditNetworkName.setWait(true);
                }
                // The action is consumed whenever no error is visible; with an error, false lets
                // the default editor handling run.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPostExecuteDirtyWordCheckTask(final String originalPhrase, String results) {
        if (isVisible()) {
            // Clearing the task lets the next keyboard action start a new check.
            postCheckIfDirtyWordAsyncTask = null;
            customProgressBar.setVisibility(View.GONE);
            btnSaveEditNetworkName.setWait(false);
            // "false" means the name passed; "dirty" and "char" map to specific errors, and
            // anything else, null included, shows the generic error. A validation error that
            // appeared meanwhile also blocks saving.
            if ("false".equalsIgnoreCase(results) && !customEditTextWithValidation.isErrorVisible()) {
                if (isGuestCreationMode()) {
                    // In creation mode nothing is posted here; the name is held in AppSingleton
                    // and the flow moves on to the password fragment.
                    AppSingleton.getInstance().setTempGuestSSID(customEditTextWithValidation.getEditText());
                    mListener.navigateTo(0, "FRAGMENT_TAG_EDIT_PASSWORD", "", null);
                } else {
                    // The wait state is set again for the post and cleared in
                    // onCallbackPostSSIDandPasswordPostExecute.
                    btnSaveEditNetworkName.setWait(true);
                    PostSSIDandPasswordAsyncTask postSsidTask = new PostSSIDandPasswordAsyncTask(this, networkPassword, networkSSID, networkWiFiId, isGuest);
                    new ExecutorTask().executeOnExecutor(postSsidTask);
                    // The audit tag depends on whether the guest or a main network was edited.
                    if (isGuest) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "myWiFiEditGuestSSIDSave", "", "", "");
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "myWiFiEditMainSSIDSave", "", "", "");
                    }
                }
            } else if ("dirty".equalsIgnoreCase(results)) {
                customEditTextWithValidation.showBadWordError();
            } else if ("char".equalsIgnoreCase(results)) {
                customEditTextWithValidation.showBadCharError();
            } else {
                customEditTextWithValidation.showGenericError();
            }
        }

    }
}
