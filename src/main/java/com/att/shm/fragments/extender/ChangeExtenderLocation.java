/*
 * Shows the extender's possible locations as radio buttons and saves the chosen one to the device
 * through ChangeDeviceAttributeAsyncTask. onCreate reads the arguments and binds the parent
 * fragment as OnLocationNameSelected, onCreateView wires the views, and every onResume rebuilds
 * the used location codes and then the radio list. Next sends either the location code or, for
 * Other, the typed name followed by a second request carrying the code, chained through
 * onCallbackPostExecute and shouldSendLocationCode. On success the cached device record is
 * updated, the parent is told the name, and the screen moves on. On failure an error dialog is
 * shown and the status goes to the parent.
 */
package com.att.shm.fragments.extender;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.Fragment;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.DevicesAttributeInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.ChangeDeviceAttributeAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Lets the user pick a location for an extender.
 * <p/>
 * The hosting activity must implement {@link OnFragmentInteractionListener}.
 * <p/>
 * Use the {@link ChangeExtenderLocation#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChangeExtenderLocation extends Fragment implements View.OnClickListener,
        ChangeDeviceAttributeAsyncTask.ICallBackOnPostExecute {
    /**
     * Bundle keys written by newInstance and read back in onCreate: param1 holds the MAC, param2
     * the local index and param3 the install flag.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public static final String ARG_PARAM3 = "param3";
    /**
     * Compared case-insensitively with radio button text and location names; a match switches the
     * save to a typed name plus a code.
     */
    public static final String LOCATION_OTHER = "Other";
    protected OnFragmentInteractionListener mListener;
    private String extenderMac;
    private RadioGroup rgLocations;
    private RadioButton rbCheckedBtn;
    private CustomEditTextWithValidation etLocationOther;
    private ButtonComponent btnNext;
    /**
     * Set when Other is chosen. While it is true, a successful name save triggers a second request
     * for the code. It is cleared before that request, so the next callback finishes the flow.
     */
    private boolean shouldSendLocationCode = false;
    private OnLocationNameSelected parentCallback;
    /**
     * When non-empty, no radio button is preselected, and success ends in a network notification
     * dialog instead of the install step or back navigation.
     */
    private String rrLocalIndex = "";
    private boolean isInstallFlow = false;
    private TextView tvPickLocationHeader;
    private CustomProgressBar cpbLocationProgress;
    /**
     * Rebuilt on each onResume; location codes held by other extenders, which are left out of the
     * choices.
     */
    private ArrayList<String> onLineExtendersLocationCodes;
    private String existingLocationCodeForExtender = "";
    private String existingLocationNameForExtender = "";

    public ChangeExtenderLocation() {
        // Required empty public constructor
    }

    /**
     * @param extenderMac  Mac-Id of the extender
     * @param rrLocalIndex Local Index of the extender
     * @param isInstall    For getting if the flow for this fragment came from extender install or not
     * @return A new instance of fragment ChangeExtenderLocation.
     */
    public static ChangeExtenderLocation newInstance(String extenderMac, String rrLocalIndex, boolean isInstall) {
        // Arguments go in a Bundle so they are restored with the fragment; onCreate reads them.
        ChangeExtenderLocation fragment = new ChangeExtenderLocation();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, extenderMac);
        args.putString(ARG_PARAM2, rrLocalIndex);
        args.putBoolean(ARG_PARAM3, isInstall);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws unless the host activity implements the listener, so mListener is set between
        // attach and detach and can be used for navigation after a save.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Releases the activity reference taken in onAttach.
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Codes must be collected first, because populateLocationRadioBtn filters on
        // onLineExtendersLocationCodes and preselects using existingLocationCodeForExtender. The
        // views it uses come from onCreateView, which runs before onResume.
        populateLocationCodes();
        populateLocationRadioBtn();
        if (isInstallFlow) {
            btnNext.setText(R.string.feature_install_extender_btn_step1);
        }
        // Moves accessibility focus to the header each time the screen resumes.
        tvPickLocationHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Collects the location codes already used by the other extenders and remembers the
     * current location code and name of this extender.
     * {@link ChangeExtenderLocation#populateLocationRadioBtn() } uses them to build the location choices.
     */
    private void populateLocationCodes() {
        // Example: device A is this MAC with code "2", B is an extender with code "3", C is an
        // extender with an empty code. The result is the list ["3"], with existing code "2".
        onLineExtendersLocationCodes = new ArrayList<>();
        // Iterates over a copy of the shared device list rather than the list itself.
        ArrayList<AppRefreshDevicesPojo> separateAppRefreshDevicePojoList =
                new ArrayList<>(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices());

        for (AppRefreshDevicesPojo appRefreshDevicesPojo : separateAppRefreshDevicePojoList) {
            // MACs are compared case-insensitively; devices that are neither this MAC nor
            // extenders are ignored.
            if (!extenderMac.equalsIgnoreCase(appRefreshDevicesPojo.getMacId()) && appRefreshDevicesPojo.isAirTiesExtender()) {
                String locationCode = appRefreshDevicesPojo.getLocationId();
                if (!StringUtils.isEmpty(locationCode)) {
                    onLineExtendersLocationCodes.add(locationCode);
                }
            } else if (extenderMac.equalsIgnoreCase(appRefreshDevicesPojo.getMacId())) {
                // If the MAC appears more than once, the last match wins.
                existingLocationCodeForExtender = appRefreshDevicesPojo.getLocationId();
                existingLocationNameForExtender = appRefreshDevicesPojo.getLocation();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            extenderMac = getArguments().getString(ARG_PARAM1);
            rrLocalIndex = getArguments().getString(ARG_PARAM2);
            // The install flag defaults to false when absent.
            isInstallFlow = getArguments().getBoolean(ARG_PARAM3, false);

        }
        // The cast in onAttachLocationChangeListener accepts null, so a missing parent fragment
        // leaves parentCallback null, which later calls check for.
        onAttachLocationChangeListener(getParentFragment());
    }

    public void onAttachLocationChangeListener(Fragment fragment) {
        try {
            // A non-null fragment that does not implement the interface fails here and is rethrown
            // with a readable message.
            parentCallback = (OnLocationNameSelected) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment + " must implement OnLocationNameSelected");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_change_extender_location, container, false);
        tvPickLocationHeader = (TextView) view.findViewById(R.id.tvPickLocationHeader);
        rgLocations = (RadioGroup) view.findViewById(R.id.rgLocations);
        // Also fires when populateLocationRadioBtn checks a button in code, so the Other field and
        // the Next button follow the preselection.
        rgLocations.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                rbCheckedBtn = (RadioButton) radioGroup.findViewById(i);
                if (rbCheckedBtn.isChecked()) {
                    // Other shows the free-text field and disables Next until valid text is
                    // entered, and marks the save as two requests. Any other choice hides the
                    // field and enables Next at once.
                    if (LOCATION_OTHER.equalsIgnoreCase(rbCheckedBtn.getText().toString().trim())) {
                        etLocationOther.setVisibility(View.VISIBLE);
                        btnNext.setEnabled(false);
                        shouldSendLocationCode = true;
                    } else {
                        etLocationOther.setVisibility(View.GONE);
                        btnNext.setEnabled(true);
                    }
                }
            }
        });

        etLocationOther = (CustomEditTextWithValidation) view.findViewById(R.id.etLocationOther);
        etLocationOther.setEditTextListener(new CustomEditTextWithValidation.ICallBackEditText() {
            @Override
            public void onEditTextChange(boolean charSequence) {
                // Next is enabled only when the callback flag is true, no validation error is
                // shown and the trimmed text is non-empty; for example, "   " keeps it disabled.
                btnNext.setEnabled((charSequence && !etLocationOther.isErrorVisible() && (etLocationOther.getEditText().trim().length()) > 0));
            }

            @Override
            public void onFocusChange(boolean hasFocus) {

            }

            @Override
            public void onEditError(CustomEditTextWithValidation.ValidationError errorType) {

            }

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                return false;
            }
        });

        cpbLocationProgress = (CustomProgressBar) view.findViewById(R.id.cpbLocationProgress);
        // Hidden until onClick starts a save.
        cpbLocationProgress.setVisibility(View.GONE);
        btnNext = (ButtonComponent) view.findViewById(R.id.locationNext);
        btnNext.setOnClickListener(this);
        return view;
    }

    private void populateLocationRadioBtn() {
        // Cleared first because this runs on every resume and would otherwise append duplicate
        // buttons.
        rgLocations.removeAllViews();
        HashMap<String, String> deviceLocations = AppSingleton.getInstance().getDeviceLocations();
        // With no location map the group stays empty.
        if (deviceLocations != null) {
            Iterator<Map.Entry<String, String>> iterator = deviceLocations.entrySet().iterator();
            Map.Entry<String, String> mapEntries;
            // One tint list is shared by all generated buttons.
            final ColorStateList colorStateList = ContextCompat.getColorStateList(App.getAppContext(), R.color.single_radio_state);

            while (iterator.hasNext()) {
                mapEntries = iterator.next();
                String locationName = mapEntries.getValue();
                String locationCode = mapEntries.getKey();

                // Skips codes held by other extenders, but Other is offered even when its code is
                // in use. Example: with map {"1":"Kitchen","2":"Office","9":"Other"} and taken
                // ["2","9"], the buttons are Kitchen and Other.
                if ((!onLineExtendersLocationCodes.contains(locationCode)) || LOCATION_OTHER.equalsIgnoreCase(locationName)) {
                    AppCompatRadioButton radioButton = new AppCompatRadioButton(App.getAppContext());
                    // The generated id lets the checked-change listener find the button with
                    // findViewById; the tag carries the code sent to the server.
                    radioButton.setId(View.generateViewId());
                    radioButton.setText(locationName);
                    radioButton.setTag(locationCode);
                    CompoundButtonCompat.setButtonTintList(radioButton, colorStateList);
                    rgLocations.addView(radioButton);
                    // Preselects the current location only when rrLocalIndex is empty. For Other,
                    // it fills the field with the saved custom name without triggering the text
                    // watcher.
                    if (locationCode != null && locationCode.equalsIgnoreCase(existingLocationCodeForExtender) && StringUtils.isEmpty(rrLocalIndex)) {
                        radioButton.setChecked(true);
                        if (LOCATION_OTHER.equalsIgnoreCase(locationName)) {
                            etLocationOther.setEditTextWithoutTextWatcher(existingLocationNameForExtender);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the Next button uses this fragment as its click listener.
        if (view.getId() == R.id.locationNext) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "extenderDetailsLocationDone", "", "", "");
            hideSoftKeyboard(etLocationOther);
            cpbLocationProgress.setVisibility(View.VISIBLE);
            ChangeDeviceAttributeAsyncTask changeDeviceAttributeAsyncTask = new ChangeDeviceAttributeAsyncTask(ChangeExtenderLocation.this);
            // For Other, the first request saves the typed name as "locationName", and the code
            // follows from onCallbackPostExecute. Any other choice sends only the button tag as
            // "locationCode".
            if (LOCATION_OTHER.equalsIgnoreCase(rbCheckedBtn.getText().toString())) {
                shouldSendLocationCode = true;
                new ExecutorTask().executeOnExecutor(changeDeviceAttributeAsyncTask, extenderMac,
                        "locationName", etLocationOther.getEditText().trim());
            } else {
                new ExecutorTask().executeOnExecutor(changeDeviceAttributeAsyncTask, extenderMac, "locationCode", rbCheckedBtn.getTag().toString());
            }

        }
    }

    /**
     * Uses the activity's InputMethodManager to hide the keyboard attached to the given view's
     * window.
     */
    private void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onCallbackPostExecute(DevicesAttributeInfo devicesAttributeInfo, String attributeType) {
        // Results that arrive while the fragment is not visible are ignored, including the
        // progress bar reset.
        if (isVisible()) {
            // Only status 200 counts as success; a null result or any other status goes to the
            // error branch.
            if (devicesAttributeInfo != null && devicesAttributeInfo.getStatus() == 200) {
                String locationName = rbCheckedBtn.getText().toString().trim();
                // First success in the Other flow: for example, the name "Garage" was saved, so
                // the Other button's tag code is sent next. The flag is cleared first, so that
                // second callback takes the else branch.
                if (shouldSendLocationCode && LOCATION_OTHER.equalsIgnoreCase(locationName)) {
                    shouldSendLocationCode = false;
                    ChangeDeviceAttributeAsyncTask changeDeviceAttributeAsyncTask = new ChangeDeviceAttributeAsyncTask(ChangeExtenderLocation.this);
                    new ExecutorTask().executeOnExecutor(changeDeviceAttributeAsyncTask, extenderMac, "locationCode", rbCheckedBtn.getTag().toString());
                } else {
                    // For Other, the name reported and cached is the typed text rather than the
                    // button label.
                    if (LOCATION_OTHER.equalsIgnoreCase(locationName)) {
                        locationName = etLocationOther.getEditText().trim();
                    }

                    // Updates the matching cached device record in place and stops at the first
                    // MAC match.
                    for (AppRefreshDevicesPojo appRefreshDevicesPojo : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
                        if (extenderMac.equalsIgnoreCase(appRefreshDevicesPojo.getMacId())) {
                            appRefreshDevicesPojo.setLocationId(rbCheckedBtn.getTag().toString());
                            appRefreshDevicesPojo.setLocation(locationName);
                            break;
                        }
                    }
                    cpbLocationProgress.setVisibility(View.GONE);
                    if (parentCallback != null) {
                        parentCallback.onLocationSelected(locationName);
                    }
                    // A non-empty local index ends with a dialog leading to the network screen.
                    // Otherwise the install flow goes to the next install step and any other flow
                    // goes back.
                    if (!StringUtils.isEmpty(rrLocalIndex)) {
                        DialogSingleton.getInstance().showOneButtonDialog(requireActivity(), getString(R.string.dialog_extender_location_network_notification_header),
                                getString(R.string.dialog_extender_location_network_notification_desc), getString(R.string.generic_gotit),
                                false, new OnDialogInteractionListener() {
                                    @Override
                                    public void onPositiveButtonClicked(Dialog alertDialog) {
                                        // On confirmation, opens the network device screen for
                                        // this extender's MAC.
                                        mListener.navigateTo(1, "NETWORK_FRAGMENT_DEVICE", extenderMac, null);
                                    }
                                });
                    } else {
                        if (isInstallFlow) {
                            mListener.navigateTo(1, "FRAGMENT_TAG_EXTENDER_PLACE_STEP_3", null, null);
                        } else {
                            requireActivity().onBackPressed();
                        }
                    }

                }
            } else {
                cpbLocationProgress.setVisibility(View.GONE);
                // Status 400 selects the name-validation texts; any other failure, including a
                // null result, selects the generic error texts.
                DialogSingleton.getInstance().showOneButtonDialog(requireActivity(),
                        getString((devicesAttributeInfo != null && devicesAttributeInfo.getStatus() == 400) ? R.string.extender_location_name_save_error : R.string.extender_location_default_save_error),
                        getString((devicesAttributeInfo != null && devicesAttributeInfo.getStatus() == 400) ? R.string.device_change_name_invalid_validation : R.string.wifi_checker_error_modal_body),
                        getString(R.string.feature_install_extender_btn_try_again), false, new OnDialogInteractionListener() {
                            @Override
                            public void onPositiveButtonClicked(Dialog alertDialog) {
                                alertDialog.dismiss();
                            }
                        });
                if (parentCallback != null) {
                    // A null result is reported as HTTP 500.
                    parentCallback.onLocationError(devicesAttributeInfo != null ? devicesAttributeInfo.getStatus() : HttpURLConnection.HTTP_INTERNAL_ERROR);
                }
            }
        }
    }

    /**
     * Implemented by the parent fragment. It receives the saved name, which is the typed text for
     * Other, on success, or the status code on failure.
     */
    public interface OnLocationNameSelected {
        void onLocationSelected(String changeLocationName);

        void onLocationError(int errorCode);
    }
}
