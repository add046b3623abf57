/*
 * Lets the user rename one device, picked by the MAC address passed in the arguments, and change
 * its device type. On resume it finds that device in the shared device list, puts its name in the
 * validating edit field, and shows the type row only for devices that are neither the gateway nor
 * an extender. Save runs invokeAPI. A changed name goes through a dirty-word check, then a "name"
 * attribute request. A type-only change sends a "type" request. When both changed, the type
 * request is chained from the name success callback, so the two requests run one after the other.
 * The appDevice, deviceTypeChanged and the type label text are shared by these steps, and every
 * successful finish pops back.
 */
package com.att.shm.fragments.network;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.DevicesAttributeInfo;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.ChangeDeviceAttributeAsyncTask;
import com.att.shm.asynctasks.DirtyWordCheckAsyncTask;
import com.att.shm.bottomsheets.DeviceTypeChangeBottomDialogFragment;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.HeaderComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ChangeNameFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class ChangeNameFragment extends BaseFragment implements IRefreshScreen, View.OnClickListener, DirtyWordCheckAsyncTask.IDirtyWordCheckCallBack, ChangeDeviceAttributeAsyncTask.ICallBackOnPostExecute, DeviceTypeChangeBottomDialogFragment.ICallBackDeviceTypeSelected, CustomLoadingSuccessFailureView.ICallBackLoadingScreen, CustomEditTextWithValidation.ICallBackEditText {

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";

    /**
     * Read from the arguments in onCreate and matched case-insensitively against each device's
     * MAC; while null, refreshUserInterface does no lookup at all.
     */
    private String mDeviceMAC;
    private OnFragmentInteractionListener mListener;
    private String flowType = "";

    //UI
    private HeaderComponent rlCustomBar;
    private ScrollView svMainContainer;
    private CustomLoadingSuccessFailureView customLoadingScreen;
    private CustomEditTextWithValidation customEditTextWithValidation;
    private TextView tvHeader;
    private ImageView ivBackButton;
    private TextView tvSave;

    private RelativeLayout rlDeviceType;
    private ImageView ivDeviceTypeIcon;
    private TextView tvDeviceTypeName;
    private TextView tvLabelDeviceType;

    /**
     * Set only when refreshUserInterface finds a match, so a later refresh with no match keeps the
     * previous device. While it is still null, invokeAPI treats the name as unchanged.
     */
    private AppRefreshDevicesPojo appDevice;
    /**
     * Set true once the user picks a type and never reset here. It makes invokeAPI send a type
     * request, and makes a successful name update chain a type request before leaving.
     */
    private boolean deviceTypeChanged = false;

    /**
     * Kept so onDeviceTypeSelected can dismiss the sheet once a type is chosen.
     */
    private DeviceTypeChangeBottomDialogFragment deviceTypeChangeBottomDialogFragment;

    public ChangeNameFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param  deviceMac mac address of the device in String format.
     * @return A new instance of fragment ChangeNameFragment.
     */
    public static ChangeNameFragment newInstance(String deviceMac) {
        ChangeNameFragment fragment = new ChangeNameFragment();
        Bundle args = new Bundle();
        // Stored under ARG_PARAM1 so onCreate can read it back, including when the fragment is
        // recreated from its arguments.
        args.putString(ARG_PARAM1, deviceMac);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mDeviceMAC = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must supply the bar-settings listener; any other host fails at attach
        // time with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_change_device_name, container, false);

        svMainContainer = view.findViewById(R.id.svMainContainer);
        rlCustomBar = view.findViewById(R.id.customBar);
        customLoadingScreen = view.findViewById(R.id.customLoadingScreen);
        customEditTextWithValidation = view.findViewById(R.id.customEditTextWithValidation);
        // Registers this fragment so onEditTextChange can enable or disable Save as the text
        // changes.
        customEditTextWithValidation.setEditTextListener(this);

        //Custom Default Bar Object
        tvHeader = rlCustomBar.getTitle();       //Header Title
        ivBackButton = rlCustomBar.getLeftBackCarrot();        //Back Button
        ivBackButton.setOnClickListener(this);
        tvSave = rlCustomBar.getRightActionText(R.string.cta_77);        //Save Button
        tvSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlueDisabled));
        // Save starts disabled and grey; only an edit-text change or a type selection enables it.
        tvSave.setEnabled(false);
        tvSave.setOnClickListener(this);

        rlDeviceType = view.findViewById(R.id.rlDeviceType);        //DeviceType
        ivDeviceTypeIcon = view.findViewById(R.id.ivDeviceTypeIcon);
        tvDeviceTypeName = view.findViewById(R.id.tvDeviceTypeName);
        tvLabelDeviceType = view.findViewById(R.id.tvLabelDeviceType);
        // Opening the type sheet is handled in onClick by matching R.id.rlDeviceType.
        rlDeviceType.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        customEditTextWithValidation.clearErrors();

        // Runs on every resume, so the field and the type row are filled again from the cached
        // device list each time the screen returns.
        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());

        APILoadingScreenInfo loading = new APILoadingScreenInfo(getString(R.string.header_3548), getString(R.string.message_3518), "", "");
        APILoadingScreenInfo error = new APILoadingScreenInfo(getString(R.string.header_3549), getString(R.string.message_220), getString(R.string.cta_53), "");

        // No success screen is passed; only the error screen carries a CTA, and its click comes
        // back through onLoadingScreenCTAClick as a retry.
        customLoadingScreen.initData(this, loading, null, error);

        //enable focus for accessibility
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvHeader), null, 400L);
    }

    /**
     * checks whether the name or the device type changed.
     * executes the matching API call, or goes back when nothing changed.
     */
    private void invokeAPI() {
        // The name counts as unchanged when no device matched or when the field equals the display
        // name exactly, case-sensitively. For example, "Kitchen TV" against "Kitchen TV" takes
        // this branch, while "kitchen tv" or "Den TV" takes the rename branch.
        if ( appDevice == null ||
                (appDevice != null && appDevice.getDisplayName().equals( customEditTextWithValidation.getEditText()) == true) ) {

            if (deviceTypeChanged) {
                resetLayout(true);
                customLoadingScreen.showLoadingProgressUI(true);

                // The chosen type is read back from the label's readable text and converted to the
                // backend value before it is sent.
                String deviceType = Utility.Companion.getInstance().getDeviceTypeForBackend( tvDeviceTypeName.getText().toString() );
                saveDeviceType(deviceType);
            }
            else {
                // Nothing changed, so the screen just closes; overrideBackButtonBlocking comes
                // before onBackPressed here, as on every exit path in this class.
                customLoadingScreen.overrideBackButtonBlocking();
                App.activity.onBackPressed();
            }
        }
        else {

            // An empty field shows a length error and sends no request; the layout is not switched
            // to loading.
            if ( customEditTextWithValidation.getEditText().length() < 1 ) {
                customEditTextWithValidation.showCharLengthError();
                return;
            }

            resetLayout(true);
            customLoadingScreen.showLoadingProgressUI(true);
            // Only the dirty-word check starts here; any pending type change is saved later from
            // onCallbackPostExecute after the name succeeds.
            saveName();
        }
    }

    /**
     * check dirtyword for new name.
     */
    private void saveName() {

        //Hide Keyboard
        customEditTextWithValidation.hideSoftKeyboard();

        //Background Task
        DirtyWordCheckAsyncTask  dirtyWordCheckAsyncTask = new DirtyWordCheckAsyncTask(this);
        // The typed name is the only task parameter, and it comes back as entry in
        // onPostExecuteDirtyWordCheckTask.
        new ExecutorTask().executeOnExecutor(dirtyWordCheckAsyncTask, new String[]{customEditTextWithValidation.getEditText()});
    }

    /**
     * save new device type selected.
     * @param deviceType string device type
     */
    private void saveDeviceType(String deviceType) {

        //Hide Keyboard
        customEditTextWithValidation.hideSoftKeyboard();

        //Background Task
        ChangeDeviceAttributeAsyncTask attributeAsyncTask = new ChangeDeviceAttributeAsyncTask(this);
        // Parameters are MAC, attribute key and value, in that order; the key "type" is what
        // onCallbackPostExecute receives to tell this apart from a name update.
        new ExecutorTask().executeOnExecutor(attributeAsyncTask, new String[]{mDeviceMAC, "type", deviceType});
    }

    /**
     * Updates the UI.
     *
     * @param stateResponse response code
     */
    @Override
    public void refreshUserInterface(Integer stateResponse) {

        AppRefreshDevicesPojo matchedDevice = null;

        // The device list is copied into a new ArrayList before the loop, and the loop stops at
        // the first MAC match.
        if(mDeviceMAC != null) {
            //Get Devices Info Array from Result Array
            ArrayList<AppRefreshDevicesPojo> appRefreshDevicesPojos = new ArrayList<>(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices());

            for (AppRefreshDevicesPojo device : appRefreshDevicesPojos) {
                //Get Network Mac Address and Complete Details
                String macId = device.getMacId();
                if (mDeviceMAC.equalsIgnoreCase(macId)) {
                    appDevice = device;
                    matchedDevice = device;
                    break;
                }
            }
        }

        if(matchedDevice != null) {

            customEditTextWithValidation.setEditTextWithoutTextWatcher(appDevice.getDisplayName());

            //RG/Extender CHECK
            if(appDevice.isRG()  ||  appDevice.isAirTiesExtender()) {
                rlDeviceType.setVisibility(View.GONE);
                tvLabelDeviceType.setVisibility(View.GONE);
            }
            else {
                rlDeviceType.setVisibility(View.VISIBLE);
                tvLabelDeviceType.setVisibility(View.VISIBLE);

                //Set Group Icon
                String deviceType = Utility.Companion.getInstance().getDeviceType(appDevice.getType());
                updateDeviceType(deviceType);
            }
        }
    }

    /**
     * manages back button, save button and device type clicks.
     * @param v view object
     */
    @Override
    public void onClick(View v) {

        if(v.getId() == ivBackButton.getId()) {
            customLoadingScreen.overrideBackButtonBlocking();
            App.activity.onBackPressed();
        }
        else if(v.getId() == tvSave.getId()) {

            // While a validation error is showing, the Save click does nothing, so no audit tag is
            // sent and no request is made.
            if(customEditTextWithValidation.isErrorVisible() == false) {
                // The audit tag depends on the device kind: gateway, extender, or any other
                // device.
                if (appDevice != null) {
                    if (appDevice.isRG()) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"networkHardwareWiFiGatewaySave", "", "", "");
                    }
                    else if (appDevice.isAirTiesExtender()) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"networkHardwareWiFiExtenderSave", "", "", "");
                    }
                    else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"deviceSave", "", "", "");
                    }
                }
                else {
                    //Move accessibility focus to the error
                    customEditTextWithValidation.sendAccessibilityToError();
                }

                // Runs even when no device matched, in which case invokeAPI treats the name as
                // unchanged.
                invokeAPI();
            }
        }
        else if(v.getId() == R.id.rlDeviceType) {
            // The current label text is passed as the preselected type, and this fragment receives
            // the choice through onDeviceTypeSelected.
            deviceTypeChangeBottomDialogFragment = DeviceTypeChangeBottomDialogFragment.newInstance(tvDeviceTypeName.getText().toString(), this);
            deviceTypeChangeBottomDialogFragment.show(((BaseActivity)App.activity).getSupportFragmentManager(), "DIALOG_TAG_DEVICE_TYPE_CHANGE");
        }
    }

    /**
     * @param isLoading true to show the loading screen, false to show the main content
     */
    private void resetLayout(boolean isLoading) {
        // Loading hides both the header bar and the content, so the loading view's own back
        // handling is the only way out.
        if(isLoading) {
            customLoadingScreen.setVisibility(View.VISIBLE);
            rlCustomBar.setVisibility(View.GONE);
            svMainContainer.setVisibility(View.GONE);
        }
        else {
            customLoadingScreen.setVisibility(View.GONE);
            rlCustomBar.setVisibility(View.VISIBLE);
            svMainContainer.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onCallbackPostExecute(DevicesAttributeInfo devicesAttributeInfo, String deviceAttribute) {
        // A null response or any status other than 200 falls to the final else branch, which shows
        // the error screen.
        if(devicesAttributeInfo != null && devicesAttributeInfo.getStatus() == 200) {
            if ("name".equalsIgnoreCase(deviceAttribute)) {
                // A name response with status 200 but no attribute list is treated as a failure:
                // error screen, generic field error and the keyboard raised.
                if(devicesAttributeInfo.getAttributeList() == null) {
                    resetLayout(true);
                    customLoadingScreen.showLoadingErrorUI(true);
                    customEditTextWithValidation.showGenericError();
                    customEditTextWithValidation.popupSoftKeyboard();
                    return;
                }

                //Update Local Data
                AppRefreshDevicesPojo appDevice = Utility.Companion.getInstance().getDeviceWithMAC(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices(), mDeviceMAC);

                // This local appDevice hides the field and is looked up fresh by MAC. When no
                // match is found, local data is left as it is, but the back step below still runs.
                if (appDevice != null) {
                    //Retrieve Devices Attributes Info in form of a Map
                    Map<String, NewCoBaseType> attributeValueHashMap = (Map) devicesAttributeInfo.getAttributeList().get("attributes");

                    // The display name is taken from the server's "name" attribute, not from the
                    // typed text.
                    String deviceName = Utility.Companion.getInstance().getDeviceAttributeValue(attributeValueHashMap, "name");
                    appDevice.setDisplayName(deviceName);

                    // When a type was picked, the type request starts now and going back is left
                    // to its callback.
                    if(deviceTypeChanged) {        //if Device Type should be Saved then, Save it
                        String deviceType = Utility.Companion.getInstance().getDeviceTypeForBackend( tvDeviceTypeName.getText().toString() );
                        saveDeviceType(deviceType);
                    }
					else {
                        // Without a pending type change, the type returned by the server is stored
                        // only for ordinary devices and only when it is non-empty.
                        String deviceType = Utility.Companion.getInstance().getDeviceAttributeValue(attributeValueHashMap, "type");
                        if((appDevice.isRG() == false)&&(appDevice.isAirTiesExtender() == false)) {
                            if(StringUtils.isEmpty(deviceType) == false) {
                                appDevice.setType(deviceType);
                            }
                        }
                    }
                }

                // The screen goes back only when it is visible and no chained type request is
                // pending.
                if (isVisible()) {
                    if(deviceTypeChanged == false) {
                        // Go back.
                        customLoadingScreen.overrideBackButtonBlocking();
                        App.activity.onBackPressed();
                    }
                }
            }
            else {        //Device Type Update
                //Update Local Data
                AppRefreshDevicesPojo appDevice = Utility.Companion.getInstance().getDeviceWithMAC(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices(), mDeviceMAC);
                // Any attribute other than "name" is treated as the type update. The local type is
                // set from the label's backend value, and the screen goes back whether or not it
                // is visible.
                if(appDevice != null) {
                    String deviceType = Utility.Companion.getInstance().getDeviceTypeForBackend( tvDeviceTypeName.getText().toString() );
                    appDevice.setType(deviceType);
                }

                // Go back.
                customLoadingScreen.overrideBackButtonBlocking();
                App.activity.onBackPressed();
            }
        }
        else {
            // The error screen is shown only when visible. Its retry runs invokeAPI again, which
            // decides from the current field and flags, so a failed rename is retried from the
            // dirty-word check.
            if (isVisible()) {
                resetLayout(true);
                customLoadingScreen.showLoadingErrorUI(true);
            }
        }
    }

    @Override
    public void onBackStackResume() {
        // The shared bar is set with no back button and no title, because this screen's own header
        // carries back and save.
        if(mListener != null)
            mListener.onFragmentInteraction(new BarSettings.Builder().setHasBack(false).setText(null)
                    .setStatusBarDark(false).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                    .setTag("NETWORK_FRAGMENT_DEVICE_NAME_SAVE").build());
    }

    /**
     * set according to type of the device image and its text.
     * @param deviceType Device type information in readable String format
     */
    private void updateDeviceType(String deviceType) {
        // The label keeps the readable type, which invokeAPI and the type callback later convert
        // to the backend form again.
        ivDeviceTypeIcon.setImageResource( Utility.Companion.getInstance().getDeviceSmallIconResourceId( Utility.Companion.getInstance().getDeviceTypeForBackend(deviceType) , ""));
        tvDeviceTypeName.setText(deviceType);
    }

    @Override
    public void onDeviceTypeSelected(String type) {
        if(deviceTypeChangeBottomDialogFragment != null) {
            deviceTypeChangeBottomDialogFragment.dismissAllowingStateLoss();
        }

        updateDeviceType(type);
        Timber.tag("Device Type: ").d(type);

        // Save is enabled even when the name is unchanged, so a type-only change can be saved.
        deviceTypeChanged = true;
        tvSave.setEnabled(true);
        tvSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlue));
    }

    @Override
    public void onLoadingScreenCTAClick() {
        //Retry
        invokeAPI();
    }

    /**
     * Backing out of the loading or error screen restores the form instead of leaving the
     * fragment.
     */
    @Override
    public void onLoadingScreenBackBtnClick() {
        //Add Back Shortcut
        resetLayout(false);
    }

    @Override
    public void onEditTextChange(boolean isTextChanged) {
        // Save's enabled state and colour follow the flag reported by the edit field.
        tvSave.setEnabled(isTextChanged);
        tvSave.setTextColor(ContextCompat.getColor(requireContext(), isTextChanged ? R.color.colorTextBlue : R.color.colorTextBlueDisabled));
    }

    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        return customLoadingScreen;
    }

    @Override
    public void onPostExecuteDirtyWordCheckTask(String entry, String result) {
        // Only "false" means the name passed the check and goes on to the "name" request. "dirty",
        // "char" and any other result restore the form with the matching error, and only while the
        // fragment is visible.
        if("false".equalsIgnoreCase(result)){
            ChangeDeviceAttributeAsyncTask attributeAsyncTask = new ChangeDeviceAttributeAsyncTask(this);
            new ExecutorTask().executeOnExecutor(attributeAsyncTask, new String[]{mDeviceMAC, "name", entry});
        }
        else {
            if (isVisible()) {
                if("dirty".equalsIgnoreCase(result)){
                    resetLayout(false);
                    customEditTextWithValidation.showBadWordError();
                }
                else if("char".equalsIgnoreCase(result)){
                    resetLayout(false);
                    customEditTextWithValidation.showBadCharError();
                }
                else {
                    resetLayout(false);
                    customEditTextWithValidation.showGenericError();
                }
            }
        }
    }

    //region must have implementations from interfaces but not used.
    @Override
    public void onFocusChange(boolean isFocused) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the editor action to the field's default handling.
        return false;
    }

    @Override
    public void onEditError(CustomEditTextWithValidation.ValidationError error) {

    }
    //endregion
}
