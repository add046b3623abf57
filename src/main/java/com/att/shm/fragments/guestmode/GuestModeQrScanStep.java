/*
 * Runs the guest-mode step that reads a gateway QR code with the camera and passes each decoded
 * value to the inherited validateRgSerialNumber. initialiseAndStartCameraSource builds a barcode
 * detector and a camera source, shows the SurfaceView and registers this fragment as its holder
 * callback, so the camera itself starts in surfaceCreated. onStart begins scanning once camera
 * permission is granted. onPause releases the source and records whether the preview was showing,
 * and onResume rebuilds it. Each detection goes through a Lottie animation gate before validation,
 * and the manual-entry link hands navigation to the bottom-sheet callback.
 */
package com.att.shm.fragments.guestmode;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.util.Collections;

import timber.log.Timber;

/**
 * This class deals with the Step of Guest Mode Where Router Gateway QR Code is being scanned.
 */
public class GuestModeQrScanStep extends GuestModeBaseAuthFragment implements View.OnClickListener, SurfaceHolder.Callback {

    private final String TAG = getClass().getSimpleName();

    private BarcodeDetector barcodeDetector;
    /**
     * Null before the first start and after onPause; surfaceCreated relies on it being set, and
     * the holder callback is added only after it is built.
     */
    private CameraSource cameraSource;
    private IPermissionsListener iPermissionsListener;
    private ImageView ivBack;
    private GuestModeQrScanNewFragment.ICallBackBottomSheet iCallBackBottomSheet;


    private SurfaceView surfaceView;
    private LottieAnimationView lavQr;
    /**
     * Set by onPause when the preview was visible at release; onResume reads and clears it, so one
     * pause causes at most one rebuild.
     */
    private boolean restartCameraOnResume;

    public GuestModeQrScanStep() {
        // Required empty public constructor
    }

    public static GuestModeQrScanStep newInstance() {
        return new GuestModeQrScanStep();
    }

    /**
     * The host must implement OnFragmentInteractionListener or a RuntimeException is thrown. The
     * permission and bottom-sheet interfaces are optional and stay null when missing, which turns
     * off the automatic start in onStart.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;

            if (context instanceof IPermissionsListener) {
                iPermissionsListener = (IPermissionsListener) context;
            }
            if (context instanceof GuestModeQrScanNewFragment.ICallBackBottomSheet) {
                iCallBackBottomSheet = (GuestModeQrScanNewFragment.ICallBackBottomSheet) context;
            }
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        AppSingleton.getInstance().isGuestModeOn = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host references means the detached fragment no longer points at the
        // activity.
        mListener = null;
        iPermissionsListener = null;
        iCallBackBottomSheet = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_guest_mode_qrcode_scan_step, container, false);

        view.findViewById(R.id.tvManualSerialEntry).setOnClickListener(this);

        customProgressBar = view.findViewById(R.id.customProgressBar);


        TextView tvHeader = view.findViewById(R.id.tvHeader);
        surfaceView = view.findViewById(R.id.surfaceView);
        lavQr = view.findViewById(R.id.lavQr);

        // The animation is stopped here so that it plays only when a detection triggers it;
        // detection handling branches on its current frame.
        lavQr.cancelAnimation();

        Utility.Companion.getInstance().setAccessibility(App.getAppContext(),
                Collections.singletonList(tvHeader), null, 200L, true, true, true);


        return view;
    }


    /**
     * Scanning starts automatically only when the bottom-sheet callback exists and
     * requestCameraPermissions returns true; otherwise the camera stays off until
     * launchQRCodeScanner is called.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (iCallBackBottomSheet != null) {
            if (iPermissionsListener != null && iPermissionsListener.requestCameraPermissions(IPermissionsListener.FeatureRequestingPermissionEnum.GUEST_MODE_RG_INSTALL)) {
                initialiseAndStartCameraSource();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A scan whose source onPause released is rebuilt here. If the surface still exists,
        // surfaceCreated will not fire again, so the camera is started directly.
        if (restartCameraOnResume && cameraSource == null) {
            // Cleared first so that a later onResume with no pause in between does not build a
            // second source.
            restartCameraOnResume = false;
            initialiseAndStartCameraSource();
            if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
                surfaceCreated(surfaceView.getHolder());
            }
        }
    }

    /**
     * Builds a fresh detector and source the same way onStart does; the camera starts once the
     * surface is created.
     */
    public void launchQRCodeScanner() {
        initialiseAndStartCameraSource();
    }

    /**
     * Stops the preview but keeps the source. Removing the holder callback keeps a recreated
     * surface from starting it again, and hiding the view makes onPause record no restart.
     */
    public void closeQRCamera() {
        if (cameraSource != null) {
            cameraSource.stop();
        }

        surfaceView.getHolder().removeCallback(this);
        surfaceView.setVisibility(View.GONE);
    }

    private void initialiseAndStartCameraSource() {
        // Each call creates a new detector and source, replacing earlier ones; ALL_FORMATS means
        // barcodes other than QR codes are decoded as well.
        barcodeDetector = new BarcodeDetector.Builder(App.getAppContext()).setBarcodeFormats(Barcode.ALL_FORMATS).build();

        // 1920x1080 is only a request; the camera source picks the closest preview size the device
        // supports.
        cameraSource = new CameraSource.Builder(App.getAppContext(), barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        // Registered only after the source exists, because surfaceCreated calls cameraSource.start
        // without a null check.
        surfaceView.getHolder().addCallback(GuestModeQrScanStep.this);
        surfaceView.setVisibility(View.VISIBLE);

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
                                         @Override
                                         public void release() {

                                         }

                                         @Override
                                         public void receiveDetections(Detector.Detections<Barcode> detectedCodes) {
                                             final SparseArray<Barcode> barcodes = detectedCodes.getDetectedItems();
                                             // Detections are ignored unless the inherited
                                             // processScanDetections flag is set; otherwise every
                                             // barcode in the frame is validated as a gateway
                                             // serial.
                                             if (processScanDetections && barcodes.size() != 0) {
                                                 for (int i = 0; i < barcodes.size(); i++) {
                                                     final String qrCodeValue = barcodes.valueAt(i).rawValue;
                                                     // Marks the install as scanned rather than
                                                     // deep-linked before validation runs.
                                                     AppSingleton.getInstance().isGuestModeDeepLinkInstall = false;

                                                     // With the animation at a frame from 1 to 48, the
                                                     // value is validated at once. At frame 0, or at any
                                                     // frame from 49 up, the animation plays and
                                                     // validation waits for it to end. For example, frame
                                                     // 0 before any detection takes the animated path,
                                                     // while frame 20 takes the immediate one.
                                                     if (lavQr.getFrame() != 0 && lavQr.getFrame() < 49) {
                                                         validateRgSerialNumber(qrCodeValue, false, true);
                                                     } else {
                                                         // Lottie calls are posted to the UI thread because
                                                         // detections arrive on the camera source's
                                                         // processing thread. If App.activity is null,
                                                         // finishing or destroyed, the detection is dropped
                                                         // without validation.
                                                         if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {

                                                             App.activity.runOnUiThread(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     // Clearing listeners first leaves a single
                                                                     // end-listener attached, and removing it after it
                                                                     // fires stops later plays from validating the same
                                                                     // value again.
                                                                     lavQr.removeAllAnimatorListeners();
                                                                     lavQr.addAnimatorListener(new AnimatorListenerAdapter() {
                                                                         @Override
                                                                         public void onAnimationEnd(Animator animation) {
                                                                             super.onAnimationEnd(animation);
                                                                             validateRgSerialNumber(qrCodeValue, false, true);
                                                                             lavQr.removeAllAnimatorListeners();
                                                                         }
                                                                     });
                                                                     lavQr.playAnimation();
                                                                 }
                                                             });
                                                         }
                                                     }
                                                 }
                                             }
                                         }
                                     }
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraSource != null) {
            // onPause releases and drops the source, so onStart or onResume must build
            // a new one before scanning resumes.
            restartCameraOnResume = surfaceView.getVisibility() == View.VISIBLE;
            cameraSource.release();
            cameraSource = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvManualSerialEntry) {

            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestModeEnterSerialNumber", "", "", "");

            if (iCallBackBottomSheet != null) {
                iCallBackBottomSheet.onBottomSheetNavigate("true", null);
            }
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            cameraSource.start(surfaceView.getHolder());
        } catch (SecurityException ex) {
            Timber.tag(TAG).e("GuestModeQrScanFragment:initialiseAndStartCameraSource::SecurityException : %s", ex.getMessage());
        } catch (IOException ie) {
            Timber.tag(TAG).e("GuestModeQrScanFragment:initialiseAndStartCameraSource::IOException : %s", ie.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only stops the preview when the surface goes away. The camera is released in onPause,
        // and surfaceCreated starts the same source again if the surface comes back.
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    @Override
    public void onBackStackResume() {

    }

}
