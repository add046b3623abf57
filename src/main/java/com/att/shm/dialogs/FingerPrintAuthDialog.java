/*
 * Runs fingerprint sign-in in a dialog. Authentication starts each time the dialog resumes and is
 * cancelled when it pauses or the user taps Cancel. Results go from FingerprintHandler straight to
 * the listener set with setListener. That listener must be set before the dialog resumes, because
 * the handler is built with whatever listener is present at that moment. The owner calls
 * setErrorMessage to show a failure text, and with accessibility on, focus moves to the header or
 * error text after a short delay so TalkBack reads it.
 */
package com.att.shm.dialogs;

import android.app.DialogFragment;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.FingerPrintAuthUtils;
import com.att.shm.helpers.FingerprintHandler;
import com.att.shm.interfaces.IFingerPrintAuthenticateListener;

public class FingerPrintAuthDialog extends DialogFragment implements View.OnClickListener {
    private TextView tvFingerprintStatus;
    private Button btnCancel;
    /**
     * Recreated on every resume; stays null until a start obtains a crypto object.
     */
    private FingerprintHandler mFingerprintHandler;
    private IFingerPrintAuthenticateListener mListener;
    private TextView tvFingerprintHeader;

    public FingerPrintAuthDialog() {
        // Empty constructor required for DialogFragment
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(getString(R.string.fingerprint_signin));
        View view = inflater.inflate(R.layout.dialog_fingerprint, container, false);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        tvFingerprintStatus = (TextView) view.findViewById(R.id.tvFingerprintStatus);
        tvFingerprintHeader = (TextView) view.findViewById(R.id.tvFingerprintHeader);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initFingerPrintAuth();
        // Below logic added to get talkback to read the text
        if(AppSingleton.getInstance().isAccessibilityEnabled(this.getContext())) {
            // Runs 300 ms later on a handler made on the main thread; the null check and the empty
            // catch keep a failed focus request from reaching the dialog.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (tvFingerprintHeader != null) {
                        try {
                            tvFingerprintHeader.setFocusable(true);
                            tvFingerprintHeader.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                        } catch (Exception e) {
                        }
                    }
                }
            }, 300);
        }
    }

    private void initFingerPrintAuth() {
        // If no crypto object can be made, the key is deleted and one more attempt is made; if
        // that also fails, no authentication starts and the dialog only waits for Cancel.
        FingerprintManager.CryptoObject cryptoObject = FingerPrintAuthUtils.getCryptoObject();
        if (cryptoObject == null) {
            FingerPrintAuthUtils.deleteKey();
            cryptoObject = FingerPrintAuthUtils.getCryptoObject();
        }
        if (cryptoObject != null) {
            FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
            mFingerprintHandler = new FingerprintHandler(getContext(), mListener);
            mFingerprintHandler.startAuth(fingerprintManager, cryptoObject);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mFingerprintHandler != null) {
            // Cancels the running attempt; onResume starts a new one with a new handler.
            mFingerprintHandler.cancel();
        }
    }

    public void setListener(IFingerPrintAuthenticateListener mListener) {
        this.mListener = mListener;

    }

    /**
     * Must be called after onCreateView, since it writes to the status view set there.
     */
    public void setErrorMessage() {
        tvFingerprintStatus.setText(R.string.fingerprint_modal_error);

        // Below is to get talkback to read message
        if(AppSingleton.getInstance().isAccessibilityEnabled(this.getContext())) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (tvFingerprintStatus != null) {
                        try {
                            tvFingerprintStatus.setFocusable(true);
                            tvFingerprintStatus.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                        } catch (Exception e) {
                        }
                    }
                }
            }, 300);
        }
    }

    @Override
    public void dismiss() {
        // Dismisses only while attached to an activity, and allows state loss so that a call after
        // onSaveInstanceState does not throw.
        if(getActivity() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        // Cancels the attempt first, then dismisses through the override above.
        if (mFingerprintHandler != null) {
            mFingerprintHandler.cancel();
        }
        dismiss();

    }
}
