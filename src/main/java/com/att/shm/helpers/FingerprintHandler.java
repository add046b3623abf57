/*
 * Bridges FingerprintManager callbacks to an IFingerPrintAuthenticateListener. startAuth begins a
 * scan with this object as the callback and the CancellationSignal made in the constructor, and
 * cancel stops the scan through that same signal. Successes and failed matches are always
 * forwarded, help hints appear as toasts, and errors are forwarded only for two lockout codes.
 */
package com.att.shm.helpers;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.Toast;

import com.att.shm.interfaces.IFingerPrintAuthenticateListener;

/*
Helper class to manage the fingerprint feature.
 */
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {
    /**
     * Only errors with this code or the next one reach the listener; any other error code is
     * dropped without notice.
     */
    private static final int ERROR_CODE_TOO_MANY_ATTEMPT = 7;
    private static final int ERROR_CODE_TOO_MANY_ATTEMPT_DISABLED = 9;
    private Context mContext;
    private IFingerPrintAuthenticateListener mListener;

    // Used to stop listening on the fingerprint sensor via cancel().
    private CancellationSignal mCancellationSignal;

    /**
     * Constructor for {@link FingerprintHandler}.
     */
    public FingerprintHandler(Context mContext, IFingerPrintAuthenticateListener listener) {
        this.mContext = mContext;
        this.mListener = listener;
        this.mCancellationSignal = new CancellationSignal();
    }

    /**
     * Flags are 0, and a null handler makes the framework deliver callbacks on the main thread, so
     * the listener can update the UI directly.
     */
    public void startAuth(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject) {
        fingerprintManager.authenticate(cryptoObject,
                mCancellationSignal,
                0,
                this,
                null
        );
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        if (ERROR_CODE_TOO_MANY_ATTEMPT == errorCode || ERROR_CODE_TOO_MANY_ATTEMPT_DISABLED == errorCode){
            mListener.onFingerPrintAuthenticateError(errString.toString());
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Hints such as a partial or dirty-sensor read go straight to a short toast and never
        // reach the listener.
        Toast.makeText(mContext, helpString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        mListener.onFingerPrintAuthenticateSucceeded();
    }

    @Override
    public void onAuthenticationFailed() {
        mListener.onFingerPrintAuthenticateFailed();
    }

    /**
     * Cancels the signal shared with startAuth, which stops the sensor listening for the scan it
     * started.
     */
    public void cancel(){
        if (null != mCancellationSignal ){
            mCancellationSignal.cancel();
        }
    }
}
