/*
 * Lets the user rename one network device. The screen is built from a MAC address and the current
 * name, and prefills an edit box with that name. On save it rejects a blank entry, closes when
 * nothing changed, or sends the trimmed name through ChangeDeviceAttributeAsyncTask. The task
 * returns a status code to onCallbackPostExecute, which stores a successful name in AppSingleton's
 * device list and, while the screen is visible, closes it or shows an error under the input. The
 * host activity must implement OnFragmentInteractionListener.
 */
package com.att.homenetworkmanager.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.ChangeDeviceAttributeAsyncTask;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.shm.R;

/**
 * Acts as the click handler for the cancel, save and clear controls and as the callback for the
 * rename request, so every outcome returns to this one instance.
 */
public class DeviceChangeNameFragment extends BaseFragment implements View.OnClickListener, ChangeDeviceAttributeAsyncTask.ICallBackOnPostExecute {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * ARG_PARAM1 carries the device MAC address and ARG_PARAM2 its current name, as read back in
     * onCreate.
     */
    private static final String ARG_PARAM2 = "param2";
    private String macAddress;
    private String deviceName;
    private OnFragmentInteractionListener mListener;
    private EditText etNewDeviceName;
    private View rootView;
    private TextView clearEditTextView;
    /**
     * Set just before the request starts and read again in onCallbackPostExecute, so the stored
     * list gets exactly the value that was sent.
     */
    private String newDeviceName;
    private TextInputLayout textInputLayoutDeviceName;

    /**
     * Arguments go in a Bundle so they survive the system recreating the fragment; param1 is the
     * MAC address and param2 the current name.
     */
    public static DeviceChangeNameFragment newInstance(String param1, String param2) {
        DeviceChangeNameFragment fragment = new DeviceChangeNameFragment();

        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs when this screen returns from the back stack; it tells the host to show the globe icon
     * again for this screen's path.
     */
    @Override
    public boolean onBackStackResume() {
        // Restore globe icon
        mListener.onFragmentInteraction(new Uri.Builder().path("DEVICE_NAME_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showGlobe, true);
        return true;
    }

    public DeviceChangeNameFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            macAddress = getArguments().getString(ARG_PARAM1);
            deviceName = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_device_change_name, container, false);
        // Kept in a field because onActivityCreated looks up every child view through it.
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView.findViewById(R.id.btnCancel).setOnClickListener(this);
        rootView.findViewById(R.id.btnSave).setOnClickListener(this);

        clearEditTextView = (TextView) rootView.findViewById(R.id.clearEditTextView);
        clearEditTextView.setOnClickListener(this);

        etNewDeviceName = (EditText) rootView.findViewById(R.id.etNewDeviceName);
        // The text is set before the watcher is added, so this first setText does not change the
        // clear button's visibility.
        etNewDeviceName.setText(deviceName);
        etNewDeviceName.addTextChangedListener(textWatcherNewSSID);

        textInputLayoutDeviceName = (TextInputLayout) rootView.findViewById(R.id.textInputLayoutDeviceName);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Consumes every touch on the root view, so taps do not pass through to views underneath
        // this screen.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host cannot receive header and icon updates, since
        // onBackStackResume calls the listener without a null check.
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
     * Hides the keyboard for the window holding the given view; a null view does nothing.
     */
    public void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager methodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            methodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                hideSoftKeyboard(etNewDeviceName);
                getActivity().onBackPressed();
                break;
            case R.id.btnSave:
                // The audit tag is sent on every save tap, before validation, so blank and
                // unchanged saves are recorded too.
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_EDIT_DEVICE_NAME, "", "", "");
                hideSoftKeyboard(etNewDeviceName);
                // The blank check uses trimmed text, so "   " counts as empty: the error is shown
                // and announced, and the box is reset to the original name.
                if (etNewDeviceName.getText().toString().trim().length() == 0) {
                    textInputLayoutDeviceName.setError(getString(R.string.device_change_name_empty_validation));
                    textInputLayoutDeviceName.setFocusable(true);
                    textInputLayoutDeviceName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    etNewDeviceName.setText(deviceName);
                } else if (etNewDeviceName.getText().toString().equals(deviceName)) {
                    getActivity().onBackPressed();
                } else {
                    newDeviceName = etNewDeviceName.getText().toString().trim();
                    // Arguments are the MAC address, the attribute key and the new value.
                    new ChangeDeviceAttributeAsyncTask(this).execute(macAddress, "name", newDeviceName);
                }
                break;
            case R.id.clearEditTextView:
                // Emptying the box also hides the clear button through the watcher.
                etNewDeviceName.setText("");
                textInputLayoutDeviceName.setError("");
                etNewDeviceName.setFocusable(true);
                // Moves accessibility focus to the empty box so screen readers land on the input.
                etNewDeviceName.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                etNewDeviceName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                break;
        }
    }

    @Override
    public void onCallbackPostExecute(Integer response) {
        // A successful rename is stored locally even if the fragment is no longer visible.
        if (response == 200) {
            AppSingleton.getInstance().setDevicesInfo(
                    AppSingleton.getInstance().getDevicesInfo().updateDeviceListData(AppSingleton.getInstance().getDevicesInfo().getDeviceList(), macAddress, "name", newDeviceName));
        }
        // Results that arrive while the fragment is not visible show nothing.
        if (isVisible()) {
            // A value of -1 shows nothing. Only 200, 500 and 400 have branches, so a code such as
            // 404 leaves the screen as it is.
            if (response != -1) {
                if (response == 200) {
                    getActivity().onBackPressed();
                } else if (response == 500) {
                    textInputLayoutDeviceName.setError(getString(R.string.generic_network_500_error));
                    textInputLayoutDeviceName.setFocusable(true);
                    textInputLayoutDeviceName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                } else if (response == 400) {
                    textInputLayoutDeviceName.setError(getString(R.string.device_change_name_invalid_validation));
                    textInputLayoutDeviceName.setFocusable(true);
                    textInputLayoutDeviceName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    // After a 400 result the box goes back to the original name.
                    etNewDeviceName.setText(deviceName);
                }
            }
        }
    }

    /**
     * Only onTextChanged acts. The clear button is visible while the box holds at least one
     * character: "a" shows it, and "" makes it INVISIBLE, so it keeps its layout space.
     */
    TextWatcher textWatcherNewSSID = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().length() > 0) {
                clearEditTextView.setVisibility(View.VISIBLE);
            } else {
                clearEditTextView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
