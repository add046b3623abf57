/*
 * Lets the user confirm or rename a reconnected extender and then continue setup. getName and
 * setName both install this fragment's touch listener on the parent's continue button. A release
 * there either validates and sends a rename through ChangeAttribute, whose result arrives in
 * onCallbackPostExecute, or goes straight to handleContinue. handleContinue either marks the
 * device "placed" through ChangePlaced, which re-clicks the continue button on success, or sends
 * the parent to a weak-signal step when the warning is visible. The parent's savedName holds the
 * last accepted name, and textChanged tracks user edits since the last programmatic restore.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.ChangeDeviceAttributeAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.newco.core.pojo.DevicesAttributeInfo;
import com.att.shm.R;

import org.apache.commons.lang.StringUtils;

public class ReconnectedStepFragment extends BaseFragment implements IExtenderStep, ChangeDeviceAttributeAsyncTask.ICallBackOnPostExecute {
    private View rootView;
    private CustomProgressBar customProgressBar;
    private TextInputLayout textInputLayoutDeviceName;
    private EditText etNewDeviceName;
    /**
     * Set by nameWatcher on any edit. It is reset after each programmatic restore, since those
     * setText calls also trigger the watcher unless it is removed first.
     */
    private boolean textChanged;
    /**
     * Supplied through setMac. It is the device key for both tasks and becomes the continue
     * button's tag on the weak-signal path.
     */
    private String macAddress;
    /**
     * The second element given to setEthernet. "1" selects the ethernet description and the
     * weak-signal code 30.
     */
    private String ethernet;
    /**
     * Kept so a new rename starts only when no earlier one exists or it has FINISHED.
     */
    private ChangeAttribute changeDeviceAttribute;
    private TextView tvVariable;
    private View warningView;
    private View warningTitle;
    private TextView tvWarningMessage;
    /**
     * Only onTextChanged matters. setName detaches this watcher around its setText so that
     * restoring the saved name is not counted as an edit.
     */
    private final TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            textChanged = true;
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };
    /**
     * Installed as the touch listener of the parent's continue button, and acts on ACTION_UP only.
     * The typed name is copied to the parent once the server accepts it, so it survives leaving
     * and re-entering this step.
     */
    View.OnTouchListener listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true on ACTION_UP consumes the release before the button's own click
            // handling sees it, so real taps never reach its click listener. ChangePlaced later
            // reaches it through callOnClick. ACTION_DOWN and other actions return false.
            boolean eventHandled = false;
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                Log.d(TAG, "Extender Connected Strong: Continue Click");
                // The audit tag is sent for every release, before any validation.
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_PLACEMENT_WIFI_LOCATED_STRONG_CONTINUE,"","","");
                if (textChanged) {
                    // isEmpty treats only a zero-length string as empty, so a name of spaces is
                    // sent to the server.
                    if (StringUtils.isEmpty(etNewDeviceName.getText().toString())) {
                        textInputLayoutDeviceName.setError(getString(R.string.device_change_name_empty_validation));
                        textInputLayoutDeviceName.setFocusable(true);
                        textInputLayoutDeviceName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        // This setText fires the watcher, and the next line clears the flag it
                        // sets.
                        etNewDeviceName.setText(((ExtenderSetup) getParentFragment()).savedName);
                        textChanged = false;
                    } else {
                        // A release that arrives while an earlier rename is pending or running is
                        // swallowed without starting another.
                        if (changeDeviceAttribute == null || changeDeviceAttribute.getStatus() == AsyncTask.Status.FINISHED) {
                            changeDeviceAttribute = new ChangeAttribute(ReconnectedStepFragment.this);
                            // The task gets this fragment as its callback. Its params are the MAC,
                            // the attribute "name" and the typed text.
                            changeDeviceAttribute.execute(macAddress, "name", etNewDeviceName.getText().toString());
                        }
                    }
                } else {
                    handleContinue();
                }
                eventHandled = true;
            } else if (action == MotionEvent.ACTION_DOWN) {
                eventHandled = false;
            }
            return eventHandled;
        }
    };

    public ReconnectedStepFragment() {
        //  Empty constructor is required for fragment subclasses
    }

    public static ReconnectedStepFragment newInstance(Bundle bundle) {
        ReconnectedStepFragment reconnectedStepFragment = new ReconnectedStepFragment();
        reconnectedStepFragment.setArguments(bundle);
        return reconnectedStepFragment;
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }

    @Override
    public String getName() {
        ((ExtenderSetup) getParentFragment()).continueButton.setOnTouchListener(listener);
        // Clears any error left from an earlier visit to this step.
        textInputLayoutDeviceName.setError("");
        return App.getAppContext().getString(R.string.extender_frag_extender_reconnect);

    }

    public void setName(String deviceName) {
        warningView.setVisibility(View.GONE);
        ((ExtenderSetup) getParentFragment()).continueButton.setOnTouchListener(listener);
        // An existing savedName wins over deviceName. For example, with savedName "Den" and
        // deviceName "Extender", the field shows "Den".
        if (((ExtenderSetup) getParentFragment()).savedName == null) {
            ((ExtenderSetup) getParentFragment()).savedName = deviceName;
        }
        // The watcher is detached for the setText and reattached afterward, so textChanged stays
        // false until the user types.
        etNewDeviceName.removeTextChangedListener(nameWatcher);
        etNewDeviceName.setText(((ExtenderSetup) getParentFragment()).savedName);
        textChanged = false;
        etNewDeviceName.addTextChangedListener(nameWatcher);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.extender_install_reconnected,
                container, false);
        textInputLayoutDeviceName = (TextInputLayout) rootView.findViewById(R.id.textInputLayoutDeviceName);
        etNewDeviceName = (EditText) rootView.findViewById(R.id.customizeName);
        tvVariable = (TextView)rootView.findViewById(R.id.variable);
        warningView = rootView.findViewById(R.id.warningView);
        warningTitle = rootView.findViewById(R.id.warningTitle);
        tvWarningMessage = (TextView) rootView.findViewById(R.id.warningMessage);
        customProgressBar = (CustomProgressBar) rootView.findViewById(R.id.customProgressBar);
        return rootView;
    }

    public void setMac(String mac) {
        macAddress = mac;
    }

    /**
     * strings must have at least two elements: [0] a signal label and [1] an ethernet flag.
     * setName hides the warning, so this must run after setName for the warning to stay visible. A
     * flag other than "1" with a label other than "Strong" or "Fair" changes nothing.
     */
    public void setEthernet(String[] strings) {
        ethernet = strings[1];
        if (ethernet.equalsIgnoreCase("1")) {
            tvVariable.setText(getText(R.string.description_extender_frag_ethernet_connection));
        } else if (strings[0].equalsIgnoreCase("Strong") || strings[0].equalsIgnoreCase("Fair")) {
            tvVariable.setText(getText(R.string.extender_frag_room_signal_strong_desc2));
            // A visible warning makes handleContinue take the weak-signal path instead of marking
            // the device placed.
            warningView.setVisibility(View.VISIBLE);
            warningTitle.setVisibility(View.GONE);
            tvWarningMessage.setText(R.string.description_extender_frag_ethernet_off_descript);
        }
    }

    @Override
    public void onCallbackPostExecute(Integer response) {
        ((ExtenderSetup) getParentFragment()).continueButton.setEnabled(true);
        if (!isVisible()) {
            return;
        }
        customProgressBar.setVisibility(View.GONE);
        // -1 is handled like a server error but also restores the saved name and clears
        // textChanged.
        if (response == -1) {
            textInputLayoutDeviceName.setError(getString(R.string.generic_network_500_error));
            textInputLayoutDeviceName.setFocusable(true);
            textInputLayoutDeviceName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            etNewDeviceName.setText(((ExtenderSetup) getParentFragment()).savedName);
            textChanged = false;
        } else if (response == 200) {
            ((ExtenderSetup) getParentFragment()).savedName = etNewDeviceName.getText().toString();
            handleContinue();
        } else if (response == 500) {
            // On 500 the typed name and textChanged are kept, so the next release retries the same
            // rename. Status codes not handled here only hide the progress bar.
            textInputLayoutDeviceName.setError(getString(R.string.generic_network_500_error));
            textInputLayoutDeviceName.setFocusable(true);
            textInputLayoutDeviceName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else if (response == 400) {
            // On 400 the name is rejected, so the field reverts to the last accepted name.
            textInputLayoutDeviceName.setError(getString(R.string.device_change_name_invalid_validation));
            textInputLayoutDeviceName.setFocusable(true);
            textInputLayoutDeviceName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            etNewDeviceName.setText(((ExtenderSetup) getParentFragment()).savedName);
            textChanged = false;
        }
    }

    private boolean handleContinue() {
        // With no warning, the saved name is cleared and the device is marked "installation" =
        // "placed". The task has no callback, so its own onPostExecute handles the result.
        if (warningView.getVisibility() == View.GONE) {
            ((ExtenderSetup) getParentFragment()).savedName = null;
            // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
            // queueing on the default serial executor.
            new ChangePlaced(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, macAddress, "installation", "placed");
        } else {
            // An ethernet flag of "1" sends code 30 to the parent, and anything else sends 32.
            if (ethernet != null && ethernet.equalsIgnoreCase("1")) {
                ((ExtenderSetup) getParentFragment()).sendToWeakSignal(30);
            } else {
                ((ExtenderSetup) getParentFragment()).sendToWeakSignal(32);
            }
            ((ExtenderSetup) getParentFragment()).continueButton.setTag(macAddress);
        }
        return true;
    }

    private class ChangePlaced extends ChangeDeviceAttributeAsyncTask {
        public ChangePlaced(ICallBackOnPostExecute calback) {
            super(calback);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((ExtenderSetup) getParentFragment()).continueButton.setEnabled(false);
            customProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(DevicesAttributeInfo deviceAttribute) {
            super.onPostExecute(deviceAttribute);
            ((ExtenderSetup) getParentFragment()).continueButton.setEnabled(true);
            customProgressBar.setVisibility(View.GONE);

            // This requires a non-null result. On 200, callOnClick invokes the continue button's
            // click listener directly, skipping this fragment's touch listener, so it does not
            // loop back into handleContinue.
            if (deviceAttribute.getStatus() == 200) {
                ((ExtenderSetup) getParentFragment()).savedName = null;
                ((ExtenderSetup) getParentFragment()).continueButton.callOnClick();
            } else {
                // On failure the button stays enabled, so the user can release it again to retry.
                textInputLayoutDeviceName.setError(getString(R.string.generic_network_500_error));
                textInputLayoutDeviceName.setFocusable(true);
                textInputLayoutDeviceName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            customProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * It does not override onPostExecute, so its result goes through the base class to the
     * callback given at construction.
     */
    private class ChangeAttribute extends ChangeDeviceAttributeAsyncTask {
        public ChangeAttribute(ICallBackOnPostExecute calback) {
            super(calback);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((ExtenderSetup) getParentFragment()).continueButton.setEnabled(false);
            customProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            ((ExtenderSetup) getParentFragment()).continueButton.setEnabled(true);
            customProgressBar.setVisibility(View.GONE);
        }
    }
}
