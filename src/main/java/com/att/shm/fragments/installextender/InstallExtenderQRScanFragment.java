/*
 * Scans a QR code with the camera and posts its text to the network service for extender
 * auto-connect, then moves to the first setup step. onResume asks the host for camera permission
 * and, if it is granted, builds a fresh detector and camera source; onPause releases the source.
 * Detections feed ExtenderAutoConnectTask, and the fields isAutoConnectAPICalled and
 * extenderAutoConnectTask stop a second post from starting while one is pending. The post's result
 * decides whether setWPSSkipState gets true or false. A link in the skip text leads to the same
 * setup step without scanning.
 */
package com.att.shm.fragments.installextender;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class InstallExtenderQRScanFragment extends InstallExtenderBaseFragment implements SurfaceHolder.Callback {

    private SurfaceView surfaceView;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private AlertDialog alertDialog;
    private TextView tvSkipAutoConnect;
    private boolean isAutoConnectAPICalled = false;
    private ExtenderAutoConnectTask extenderAutoConnectTask;

    /**
     * Set in onAttach and cleared in onDetach, so onBackStackResume needs the fragment to be
     * attached.
     */
    private OnFragmentInteractionListener mListener;
    private IPermissionsListener iPermissionsListener;
    public InstallExtenderQRScanFragment() {

    }
    public static InstallExtenderQRScanFragment newInstance() {
        InstallExtenderQRScanFragment fragment = new InstallExtenderQRScanFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            // This cast is not checked: the same context must also implement IPermissionsListener,
            // or a ClassCastException is thrown here.
            iPermissionsListener = (IPermissionsListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        iPermissionsListener=null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.tag(TAG).d("onCreateView");

        View view = inflater.inflate(R.layout.fragment_install_extender_qrcode_scan,container, false);
        surfaceView = view.findViewById(R.id.surfaceView);

        tvSkipAutoConnect = view.findViewById(R.id.tvSkipAutoConnect);
        // The message is the first part, one space, then the second part; only the second part
        // becomes the link.
        String message = getString(R.string.install_extender_qrcode_scan_skip_message1) + " " +
                getString(R.string.install_extender_qrcode_scan_skip_message2);

        SpannableString spannableString = new SpannableString(message);
        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(View textView) {
                // Tapping the link records an audit tag, sets the WPS skip state to false and goes
                // to the first setup step without any scan.
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "install3ScanQRCode_Skip","", "AIRTIES_4920".equalsIgnoreCase(getSelectedExtender()) ? "4920" : "4921", "");
                setWPSSkipState(false);
                navigateTo("FRAGMENT_TAG_EXTENDER_SETUP_STEP_1", null);
            }
        };
        // The span covers exactly the second part: with a first part of 10 characters and a second
        // of 6, the message is 17 characters and the span runs from 11 to 17, its end.
        spannableString.setSpan(clickableSpan1, getString(R.string.install_extender_qrcode_scan_skip_message1).length() + 1,
                getString(R.string.install_extender_qrcode_scan_skip_message1).length() + getString(R.string.install_extender_qrcode_scan_skip_message2).length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvSkipAutoConnect.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the text
        // shows but does not respond.
        tvSkipAutoConnect.setMovementMethod(LinkMovementMethod.getInstance());
        tvSkipAutoConnect.setHighlightColor(App.getAppContext().getColor(R.color.colorTextBlue));
        // Sent on each view creation, with "4920" for that model and "4921" for any other value.
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "install3ScanQRCode","", "AIRTIES_4920".equalsIgnoreCase(getSelectedExtender()) ? "4920" : "4921", "");

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts the camera only when the permission request reports permission as granted;
        // launchQRCodeScanner is the public way to run the same start later.
        if (iPermissionsListener.requestCameraPermissions(IPermissionsListener.FeatureRequestingPermissionEnum.INSTALL_EXTENDER)) {
            initialiseAndStartCameraSource();
        }
    }
    public void launchQRCodeScanner() {
        initialiseAndStartCameraSource();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Releasing frees the camera while paused; onResume then builds a new source instead of
        // reusing the released one.
        if(cameraSource!=null)
            cameraSource.release();
    }

    /**
     * Builds a new QR-only detector and camera source on each call. The camera starts in
     * surfaceCreated once the surface exists, or here when the surface already exists.
     */
    private void initialiseAndStartCameraSource() {

        barcodeDetector = new BarcodeDetector.Builder(App.getAppContext())
                .setBarcodeFormats(Barcode.QR_CODE)
                .build();

        cameraSource = new CameraSource.Builder(App.getAppContext(), barcodeDetector)
                .setAutoFocusEnabled(true)
                .build();

        surfaceView.getHolder().addCallback(this);
        surfaceView.setVisibility(View.VISIBLE);
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            surfaceCreated(surfaceView.getHolder());
        }

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {
                    String password = "";
                    // Only the first detected code is used; a code that is empty or contains
                    // "AirTies" is ignored and scanning goes on.
                    password = barcodes.valueAt(0).rawValue;
                    if(!isAutoConnectAPICalled && !StringUtils.isEmpty(password) && !password.contains("AirTies")){
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "install3ScanQRCode_Success","", "AIRTIES_4920".equalsIgnoreCase(getSelectedExtender()) ? "4920" : "4921", "");
                        // call api via service
                        isAutoConnectAPICalled = true;
                        // The flag is set before the task starts. Both guards are reset only when a
                        // result is dropped, so otherwise later frames never post a code again.
                        if(extenderAutoConnectTask == null) {
                            extenderAutoConnectTask = new ExtenderAutoConnectTask();
                            new ExecutorTask().executeOnExecutor(extenderAutoConnectTask,password);
                        }
                    }

                }

            }
        });



    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // Uses surfaceView's own holder, which is also the argument in both callers.
            cameraSource.start(surfaceView.getHolder());
        } catch (SecurityException e) {
            // A failure is only logged, leaving the preview blank and no detections arriving.
            Timber.tag(TAG).e("InstallExtenderQRScanFragment:surfaceCreated::SecurityException : %s", e.getMessage());
        } catch (IOException e) {
            Timber.tag(TAG).e("InstallExtenderQRScanFragment:surfaceCreated::IOException : %s", e.getMessage());
        }
    }



    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Stops the preview when the surface goes away; onPause separately releases the source.
        cameraSource.stop();

    }

    @Override
    public void onBackStackResume() {
        // Same bar pattern as the other install steps, tagged for the scan screen.
        BarSettings barSettingsExtender = new BarSettings.Builder().setText(getString(R.string.fragment_tools_install_extender))
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_EXTENDER_SETUP_QRCODE_SCAN").build();
        mListener.onFragmentInteraction(barSettingsExtender);
    }

    /**
     * Posts a scanned code in doInBackground and turns the returned status into navigation; being
     * an inner class, it reads and resets the fragment's guard fields.
     */
    private class ExtenderAutoConnectTask extends AsynCallable<String, Integer> {

        String qrCodeStr="";
        @Override
        protected Integer doInBackground(String... args) {

            try {

                // qrCodeStr keeps the posted text for the life of the task.
                qrCodeStr = args[0];
                // Any exception falls through to return null, which onPostExecute handles like a
                // non-200 status.
                return AppSingleton.getInstance().getNetworkService().postExtenderAutoConnect(qrCodeStr);

            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer response) {
            // A result that arrives while the fragment is not visible is dropped and nothing
            // navigates, but the guards are cleared so a later scan posts again.
            if(isVisible()) {
                // Only 200 counts as success; both outcomes open the same next screen and differ
                // in the WPS skip state passed, plus the failure audit tag and log.
                if (response != null && response == 200) {
                    setWPSSkipState(true);
                    navigateTo("FRAGMENT_TAG_EXTENDER_SETUP_STEP_1", null);
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "install3ScanQRCode_QRApiFail","", "AIRTIES_4920".equalsIgnoreCase(getSelectedExtender()) ? "4920" : "4921", "");
                    setWPSSkipState(false);
                    navigateTo("FRAGMENT_TAG_EXTENDER_SETUP_STEP_1", null);
                    Timber.tag(TAG).e("InstallExtenderQRScanFragment:ExtenderAutoConnectTask::QR code API call failed, Error Code: %s", response);
                }
            } else {
                isAutoConnectAPICalled = false;
                extenderAutoConnectTask = null;
            }
            super.onPostExecute(response);
        }
    }

}
