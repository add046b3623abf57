/*
 * Lets the user rename one Wi-Fi network, either an entry of the cached main network list or the
 * guest network, using the refresh-status data held in AppSingleton. onResume fills the name field
 * and keeps the entry's passphrase and Wi-Fi id. Saving, from the button or the keyboard action,
 * first checks that the gateway is reachable and then runs DirtyWordCheckAsyncTask on the typed
 * name. A passing name either goes to the password screen, when a guest network is being created,
 * or is posted with PostSSIDandPasswordAsyncTask. A "200" reply writes the new name into the cache
 * and goes back.
 */
package com.att.shm.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.transition.Slide;

import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.att.newco.core.pojo.ForYouCardInfo;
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
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.Collections;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class EditNetworkNameFragment extends BaseFragment
        implements View.OnClickListener, PostSSIDandPasswordAsyncTask.IPostSSIDandPasswordCallBack, CustomEditTextWithValidation.ICallBackEditText, DirtyWordCheckAsyncTask.IDirtyWordCheckCallBack {

    /**
     * Used as the Timber tag when the network index in the arguments cannot be parsed.
     */
    private final String TAG = getClass().getSimpleName();

    private static final String ARG_PARAM1 = "param1";
    /**
     * Null or empty selects the guest network; otherwise it indexes getMainNetworkList().
     */
    private String mParamNetworkArrayIndex;

    private CustomEditTextWithValidation customEditTextWithValidation;
    private ImageView ivCloseCreateSSIDPageButton , ivBackEditNetworkName;
    private ButtonComponent btnSaveEditNetworkName;
    private CustomProgressBar customProgressBar;
    /**
     * Set in onResume; passed to the post task and used to pick the audit tag.
     */
    boolean isGuest = false;

    private TextView tvLabelEditNetworkName , tvHeaderEditNetworkName;
    private OnFragmentInteractionListener mListener;

    /**
     * Non-null while a keyboard-started name check is pending, and reset by its result;
     * onEditorAction starts a check only when this is null. The save button replaces it without
     * that test.
     */
    private DirtyWordCheckAsyncTask postCheckIfDirtyWordAsyncTask;
    /**
     * This field and networkWiFiId are copied from the cached entry in onResume and sent unchanged
     * along with the new name.
     */
    private String networkPassword = "";
    private String networkWiFiId = "";
    /**
     * Name captured when a check starts; it is the one posted and, on success, written into the
     * cache.
     */
    private String networkSSID = "";

    /**
     * True only when guest info exists, its passphrase is empty and no index was given. For
     * example, index null with passphrase "" gives true, and index "0" always gives false. The
     * creation flow then ends on the password screen instead of posting.
     */
    private boolean isGuestCreationMode() {
        return AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo() != null &&
                StringUtils.isEmpty(AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getPassphrase()) &&
                StringUtils.isEmpty(mParamNetworkArrayIndex);
    }

    public EditNetworkNameFragment() { }

    /**
     * networkArrayIndex is a decimal position in the main network list, such as "0" or "1". Null or empty
     * selects the guest network.
     */
    public static EditNetworkNameFragment newInstance(String networkArrayIndex) {
        EditNetworkNameFragment fragment = new EditNetworkNameFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, networkArrayIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the index stays null, so the fragment edits the guest network.
        if (getArguments() != null)
            mParamNetworkArrayIndex = getArguments().getString(ARG_PARAM1);

        // Slides in from the end edge over 400 ms.
        Slide slideTransition = new Slide(GravityCompat.END);
        slideTransition.setDuration(400);
        setEnterTransition(slideTransition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_network_name, container, false);

        customEditTextWithValidation = view.findViewById(R.id.customEditTextWithValidation);
        // Routes text changes and editor actions back to this fragment's callbacks.
        customEditTextWithValidation.setEditTextListener(this);

        ivCloseCreateSSIDPageButton = view.findViewById(R.id.ivCloseCreateSSIDPageButton);
        ivCloseCreateSSIDPageButton.setOnClickListener(this);

        ivBackEditNetworkName = view.findViewById(R.id.ivBackEditNetworkName );
        ivBackEditNetworkName.setOnClickListener(this);

        btnSaveEditNetworkName = view.findViewById(R.id.btnSaveEditNetworkName);
        btnSaveEditNetworkName.setOnClickListener(this);

        tvHeaderEditNetworkName = view.findViewById(R.id.tvHeaderEditNetworkName);
        tvLabelEditNetworkName = view.findViewById(R.id.tvLabelEditNetworkName);

        customProgressBar = view.findViewById(R.id.customProgressBar);
        customProgressBar.setVisibility(View.GONE);

        // Creation mode leaves only the close icon and hides save and back; edit mode hides close
        // instead.
        if (isGuestCreationMode()) {
            customEditTextWithValidation.setKeyboardIMEType(true);
            btnSaveEditNetworkName.setVisibility(View.INVISIBLE);
            ivBackEditNetworkName.setVisibility(View.INVISIBLE);
            tvHeaderEditNetworkName.setText(getResources().getString(R.string.header_3206));
        } else {
            customEditTextWithValidation.setKeyboardIMEType(false);
            ivCloseCreateSSIDPageButton.setVisibility(View.INVISIBLE);
            tvHeaderEditNetworkName.setText(String.format(getString(R.string.header_283), getString(R.string.generic_name)));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the field is refilled from the cache each time the fragment
        // returns to the foreground.
        if (StringUtils.isEmpty(mParamNetworkArrayIndex)) {
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null ) {
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo() != null ) {
                    customEditTextWithValidation.setEditTextWithoutTextWatcher(AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getSsid());
                    networkPassword = AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getPassphrase();
                    networkWiFiId = AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getWifiId();
                }

            }
            // Set even when no guest info is cached; the field and stored credentials then stay as
            // they were.
            isGuest = true;
            tvLabelEditNetworkName.setText(String.format(getString(R.string.label_241), getString(R.string.generic_guest)));
        }else {
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null ) {
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList() != null ) {
                    // The index must parse as a decimal within the list's bounds; it is parsed
                    // again for each lookup.
                    customEditTextWithValidation.setEditTextWithoutTextWatcher(
                            AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(Integer.valueOf(mParamNetworkArrayIndex)).getSsid());
                    networkPassword = AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(Integer.valueOf(mParamNetworkArrayIndex)).getPassphrase();
                    networkWiFiId = AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(Integer.valueOf(mParamNetworkArrayIndex)).getWifiId();

                    //Single network, or one entry per frequency band
                    if (AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() == 1) {
                        // With several entries the label includes the band, e.g. frequency "5"
                        // becomes "5" plus a space and the GHz string, formatted into label_241.
                        tvLabelEditNetworkName.setText(getString(R.string.label_210));
                        tvLabelEditNetworkName.setContentDescription(getString(R.string.cd_network_name_ssid));
                    } else {
                        tvLabelEditNetworkName.setText(String.format(getString(R.string.label_241), AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(Integer.valueOf(mParamNetworkArrayIndex)).getFrequency() + " " + getResources().getString(R.string.generic_ghz)));
                        tvLabelEditNetworkName.setContentDescription(String.format(getString(R.string.cd_network_frequency_ssid), AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(Integer.valueOf(mParamNetworkArrayIndex)).getFrequency() + " " + getResources().getString(R.string.generic_ghz)));
                    }
                }

            }
            isGuest = false;
        }

        // Hands the header view to the shared accessibility helper together with the value 200.
        readOutForAccessibility();

        customEditTextWithValidation.popupSoftKeyboard();
        if (isGuestCreationMode()) {
            customEditTextWithValidation.getEditText().length();
        }
    }

    private void readOutForAccessibility() {
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvHeaderEditNetworkName), null, 200);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, because a passing guest name is forwarded through
        // navigateTo.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so that no reference to a detached activity is kept.
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        // Restores the guest name that onPostExecuteDirtyWordCheckTask stored before opening the
        // password screen, so returning shows what was typed.
        customEditTextWithValidation.setEditTextWithoutTextWatcher(AppSingleton.getInstance().getTempGuestSSID());
    }

    public void hideSoftKeyboard(View view) {
        // A null view does nothing; otherwise the input method is hidden for that view's window.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Close and back behave the same: hide the keyboard, then let the activity pop this
            // screen.
            case R.id.ivCloseCreateSSIDPageButton:
            case R.id.ivBackEditNetworkName:
                customEditTextWithValidation.hideSoftKeyboard();
                App.activity.onBackPressed();
                break;

            case R.id.btnSaveEditNetworkName:
                customEditTextWithValidation.hideSoftKeyboard();
                // When the gateway is offline, in ECO or under an outage, only an alert is shown
                // and no request is made.
                if (isRGAvailableToEditSSIDPassword()) {
                    // Captured before the check starts, because the check's callback posts
                    // networkSSID rather than rereading the field.
                    networkSSID = customEditTextWithValidation.getEditText();
                    postCheckIfDirtyWordAsyncTask = new DirtyWordCheckAsyncTask(this);

                    //Begin checking Name
                    new ExecutorTask().executeOnExecutor(postCheckIfDirtyWordAsyncTask, networkSSID);
                    // Stays visible until onPostExecuteDirtyWordCheckTask hides it.
                    customProgressBar.setVisibility(View.VISIBLE);


                } else {
                    Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity,getString(R.string.header_278), getString(R.string.message_232), getString(R.string.cta_203), true);
                }
                break;
        }
    }

    //region AsyncTask
    @Override
    public void onCallbackPostSSIDandPasswordPreExecute() {
        customProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCallbackPostSSIDandPasswordPostExecute(AsyncTaskResult<AuthErrorsBodyInfo> result) {
        // A result arriving after the fragment has left the screen changes nothing, including the
        // progress bar.
        if(isVisible()) {
            customProgressBar.setVisibility(View.GONE);
            // Success updates the cached entry so that other screens show the new name without a
            // refresh. feedBackEvent is then set on the singleton after going back.
            if (result != null && "200".equals(result.getResult().getCode())) {
                if (StringUtils.isEmpty(mParamNetworkArrayIndex)) {
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().setSsid(networkSSID);
                } else {
                    try {
                        AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(Integer.parseInt(mParamNetworkArrayIndex)).setSsid(networkSSID);
                    } catch (NumberFormatException ne) {
                        // A bad index is only logged; the fragment still goes back.
                        Timber.tag(TAG).e( " Expecting index for Network array. %s", result);
                    }
                }
                App.activity.onBackPressed();
                AppSingleton.getInstance().feedBackEvent = true;

            } else {
                // "400.1" gets its own message; any other code, or a null result, shows the
                // generic error.
                if (result != null && "400.1".equals(result.getResult().getCode())) {
                    customEditTextWithValidation.showSpecifiedError(R.string.message_289);

                } else {
                    customEditTextWithValidation.showGenericError();
                }

            }
        }
    }
    //endregion

    //region EditText Callback
    @Override
    public void onEditError(CustomEditTextWithValidation.ValidationError validationError) { }

    @Override
    public void onFocusChange(boolean hasFocus) { }

    @Override
    public void onEditTextChange(boolean isTextPresent) {
        // Save is enabled only while the field holds text.
        btnSaveEditNetworkName.setEnabled(isTextPresent);
    }

    /**
     * Returns false when the cached status is "OFFLINE" or "ECO", or when any For You card id
     * equals "OUTAGE" ignoring case. For example, status "ONLINE" with cards ["promo", "outage"]
     * gives false. The loop goes on after a match, which does not change the result.
     */
    private boolean isRGAvailableToEditSSIDPassword() {

        boolean isRGAvailable = true;
        if ("OFFLINE".equals(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus()) ||
                "ECO".equals(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())) {
            isRGAvailable = false;
        } else {
            if ((AppSingleton.getInstance().getForYouCardsAPIPojo() != null) && (AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null)) {
                for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                    ForYouCardInfo forYouCardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i);
                    if ("OUTAGE".equalsIgnoreCase(forYouCardInfo.getCardId())) {
                        isRGAvailable = false;
                    }
                }
            }
        }
        return isRGAvailable;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only Done or Next with no visible field error is handled and consumed (true). Other
        // actions return false so the default handling runs.
        if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) && !customEditTextWithValidation.isErrorVisible()) {
            customEditTextWithValidation.hideSoftKeyboard();
            if (!isRGAvailableToEditSSIDPassword()) {
                Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity,getString(R.string.header_278), getString(R.string.message_232), getString(R.string.cta_203), true);
            } else if (postCheckIfDirtyWordAsyncTask == null) {
                //creates an instance of AsyncTask
                postCheckIfDirtyWordAsyncTask = new DirtyWordCheckAsyncTask(this);
                networkSSID = customEditTextWithValidation.getEditText();
                new ExecutorTask().executeOnExecutor(postCheckIfDirtyWordAsyncTask, networkSSID);
                customProgressBar.setVisibility(View.VISIBLE);
            }
            return true;
        }
        return false;
    }
    //endregion

    //region DirtyWordCheckAsyncTask
    @Override
    public void onPostExecuteDirtyWordCheckTask(String originalText, String bodyResult) {
        // Resetting the field for every result, seen or not, lets the keyboard action start
        // another check.
        postCheckIfDirtyWordAsyncTask = null;
        // Hidden before the visibility test, so it is cleared even when the result is otherwise
        // ignored.
        customProgressBar.setVisibility(View.GONE);
        if(isVisible()) {
            // "false" means the name passed; it still needs no visible field error. "dirty" and
            // "char" select specific errors, and anything else, including null, gives the generic
            // error.
            if (("false".equalsIgnoreCase(bodyResult)) && !customEditTextWithValidation.isErrorVisible()) {
                if (isGuestCreationMode()) {
                    // Kept in the singleton so the password screen can use it and
                    // onBackStackResume can restore it.
                    AppSingleton.getInstance().setTempGuestSSID(customEditTextWithValidation.getEditText());
                    mListener.navigateTo(0, "FRAGMENT_TAG_EDIT_PASSWORD", "", null);
                } else {
                    // Posts the new name with the cached passphrase and Wi-Fi id; the audit tag
                    // differs for guest and main networks.
                    PostSSIDandPasswordAsyncTask postSSIDandPasswordAsyncTask = new PostSSIDandPasswordAsyncTask(this, networkPassword, networkSSID, networkWiFiId, isGuest);
                    new ExecutorTask().executeOnExecutor(postSSIDandPasswordAsyncTask);
                    if (isGuest)
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "myWiFiEditGuestSSIDSave", "", "" , "");
                    else
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "myWiFiEditMainSSIDSave", "", "" , "");
                }
            } else if ("dirty".equalsIgnoreCase(bodyResult)) {
                customEditTextWithValidation.showBadWordError();
            } else if ("char".equalsIgnoreCase(bodyResult)) {
                customEditTextWithValidation.showBadCharError();
            } else {
                customEditTextWithValidation.showGenericError();
            }
        }
    }
    //endregion
}
