/*
 * Scans a QR code with the camera to read a gateway or ONT serial during self-install and moves
 * the flow on. onResume asks the host for camera permission and, when it is granted, builds a
 * fresh vision-library BarcodeDetector and CameraSource that draw into the SurfaceView; onPause
 * releases that source. Detections arrive in a processor callback. In the new-box flow each code
 * is checked against the patterns built by intRegExps, and a match navigates to the next step with
 * the serial in a Bundle. The other flow takes the text after the last ';' and opens the
 * activation step. Audit tags record when the scan screen is viewed and when a scan succeeds.
 */
package com.att.shm.fragments.rgselfinstall;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class RGSelfInstallQRCodeScanFragment extends RGSelfInstallBaseFragment implements View.OnClickListener, SurfaceHolder.Callback {

    /******************************   PRIVATE VARIABLES  **************************************/

    private boolean isActivationCalled = false;

    private String TAG = this.getClass().getSimpleName();

    private View rootView;

    private SurfaceView surfaceView;

    private CameraSource cameraSource;

    private BarcodeDetector barcodeDetector;

    private ImageView ivCardBack;

    private ImageView ivCardClose;

    private OnFragmentInteractionListener mListener;

    private IPermissionsListener iPermissionsListener;

    /**
     * Gateway serial patterns tested with matches(), so the whole scanned text must fit one of
     * them; filled by intRegExps in onCreateView.
     */
    private ArrayList<String> rgSrnoFormats;
    /**
     * ONT link patterns tested with find(); they are checked before the gateway patterns, so a
     * code matching both is treated as an ONT.
     */
    private ArrayList<String> ontFormats;
    /**
     * Markers used by validateRgSerialNumber to decide where the serial starts inside a scanned
     * link.
     */
    private final String HTTPS = "https://";
    private final String SRNO = "?sn=";
    private final String EQUALS = "=";
    private final String HASH = "#";

    public static RGSelfInstallQRCodeScanFragment newInstance() {
        RGSelfInstallQRCodeScanFragment fragment = new RGSelfInstallQRCodeScanFragment();
        return fragment;
    }

    public RGSelfInstallQRCodeScanFragment() {
        // Required empty public constructor
    }

    /******************************   LIFE CYCLE METHODS  **************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (isNewBox()) {
            // The new-box flow uses its own layout, and below it hides back and close with
            // INVISIBLE, which keeps their space in the layout but stops them being seen or
            // clicked.
            rootView = inflater.inflate(R.layout.fragment_rg_self_install_qrcode_scan_oobe, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_rg_self_install_qrcode_scan, container, false);
        }

        ivCardClose = (ImageView) rootView.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);

        ivCardBack = (ImageView) rootView.findViewById(R.id.ivCardBack);
        ivCardBack.setOnClickListener(this);

        if (isNewBox()) {
            ivCardBack.setVisibility(View.INVISIBLE);
            ivCardClose.setVisibility(View.INVISIBLE);
        }


        surfaceView = (SurfaceView) rootView.findViewById(R.id.surfaceView);

        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(ivCardBack), null, 200L);

        // Outside the new-box flow the view audit tag is sent once per view creation; the new-box
        // flow sends it from onResume instead, so it repeats on every resume. In guest mode the
        // tag name uses the mapped model, otherwise the install card id. The third value is the
        // order action type, or "" when delivery info is missing or its type is empty.
        if (!isNewBox()) {
            //tracking event for foryou_<RG_TYPE>_QRScan_View
            if (AppSingleton.getInstance().isGuestModeOn) {
                Utility.Companion.getInstance().sendAuditTags(
                        App.getAppContext(),
                        "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_QRScan_View", "",
                        AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !org.apache.commons.lang.StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())
                                ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "",
                        getAuditTagType());
            } else {
                Utility.Companion.getInstance().sendAuditTags(
                        App.getAppContext(),
                        "foryou_" + getRGInstallCardId() + "_QRScan_View", "",
                        AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !org.apache.commons.lang.StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())
                                ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "",
                        getAuditTagType());
            }
        }

        // The patterns must be in place before any detection arrives; onResume, which starts the
        // camera, runs after this.
        intRegExps();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        //Request camera permission and allow user to scan QR code
        if (iPermissionsListener.requestCameraPermissions(IPermissionsListener.FeatureRequestingPermissionEnum.RG_INSTALL)) {
            // The camera starts only when the permission request returns true; otherwise nothing
            // is started here and the next onResume asks again.
            initialiseAndStartCameraSource();
        }

        if (isNewBox()) {
            if (AppSingleton.getInstance().isGuestModeOn) {
                Utility.Companion.getInstance().sendAuditTags(
                        App.getAppContext(),
                        "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_QRScan_View", "",
                        AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !org.apache.commons.lang.StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())
                                ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "",
                        getAuditTagType());
            } else {
                Utility.Companion.getInstance().sendAuditTags(
                        App.getAppContext(),
                        "foryou_" + getRGInstallCardId() + "_QRScan_View", "",
                        AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !org.apache.commons.lang.StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())
                                ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "",
                        getAuditTagType());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A new CameraSource is built on each resume, so this released instance is not reused; the
        // null check covers a pause before permission was ever granted.
        if (cameraSource != null) {
            cameraSource.release();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Precondition: the host must implement both OnFragmentInteractionListener and
        // IPermissionsListener; a host implementing only the first passes this test, but the
        // second cast then throws ClassCastException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            iPermissionsListener = (IPermissionsListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Both references are dropped on detach; onResume and onBackStackResume dereference them,
        // so those callbacks rely on running while the fragment is attached.
        mListener = null;
        iPermissionsListener = null;
        super.onDetach();
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();

        // Setting up toolbar
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_QRCODE_SCAN_FRAGMENT")
                .build();
        mListener.onFragmentInteraction(barSettings);
    }

    /******************************   INTERFACE METHODS  **************************************/
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCardClose:
                handleInstallFlowExit(false);
                break;
            case R.id.ivCardBack:
                // Back goes through the activity's own back handling rather than the base-class
                // exit used for close.
                App.activity.onBackPressed();
                break;
        }
    }

    /******************************   PRIVATE METHODS  **************************************/

    private boolean matchOntFormats(String qrCodeScanValue) {
        // Returns true on the first non-empty pattern found anywhere in the value; a null list, or
        // a list of only empty patterns, gives false.
        boolean isMatch = false;
        if (ontFormats != null) {
            for (String regExp : ontFormats) {
                if (!StringUtils.isEmpty(regExp) && Pattern.compile(regExp).matcher(qrCodeScanValue).find()) {
                    isMatch = true;
                    break;
                }
            }
        }
        return isMatch;
    }

    private boolean doesItMatchesGoodRegExps(String qrCodeScanValue) {
        // Same loop as matchOntFormats but with matches(), so "12345N123456" passes the first
        // pattern while "x12345N123456" fails every one.
        boolean isMatch = false;
        if (rgSrnoFormats != null) {
            for (String regExp : rgSrnoFormats) {
                // We should need to pass entire qrcode content to check against final rg serial number reg exp rule
                if (!StringUtils.isEmpty(regExp) && (Pattern.compile(regExp).matcher(qrCodeScanValue).matches())) {
                    isMatch = true;
                    break;
                }
            }
        }
        return isMatch;
    }

    /**
     * When the code fits no pattern, returns false with no side effects. On a match it fills a
     * Bundle under "ontSerial" or "rgSerial", sends the success audit tag, posts navigateNext to
     * the main thread and returns true, which stops the caller's loop over the batch.
     */
    private boolean validateRgSerialNumber(String qrCodeScanValue) {
        String rgOntSerial;
        // A plain value is used whole as the serial; in a link, the text after "?sn=" or "#" is
        // used, with "?sn=" checked first.
        if (qrCodeScanValue.contains(HTTPS)) {
            if (qrCodeScanValue.contains(SRNO)) {
                // With the accepted link patterns no '=' appears before "?sn=", so the first '='
                // is the one inside it; a link ending in "?sn=A12BC3DE456789" yields
                // "A12BC3DE456789".
                rgOntSerial = qrCodeScanValue.substring(qrCodeScanValue.indexOf(EQUALS) + 1);
            } else if (qrCodeScanValue.contains(HASH)) {
                rgOntSerial = qrCodeScanValue.substring(qrCodeScanValue.indexOf(HASH) + 1);
            } else {
                rgOntSerial = "";
            }
        } else {
            rgOntSerial = qrCodeScanValue;
        }

        final Bundle bundle = new Bundle();

        // Both checks use the full scanned text, not the extracted serial, so the link prefix is
        // part of what must match.
        if (matchOntFormats(qrCodeScanValue)) {
            bundle.putString("ontSerial", rgOntSerial);
        } else if (doesItMatchesGoodRegExps(qrCodeScanValue)) {
            bundle.putString("rgSerial", rgOntSerial);

            // Outside guest mode, and with delivery info present, the gateway serial is appended
            // to the shared delivery info, and the list is created on first use. A repeat scan
            // appends again, since nothing removes duplicates. swapHybridSerial then runs only
            // while the activity is alive.
            if (!AppSingleton.getInstance().isGuestModeOn && AppSingleton.getInstance().getShipmentDeliveryInfo() != null) {
                if (AppSingleton.getInstance().getShipmentDeliveryInfo().getRGSerialList() == null) {
                    AppSingleton.getInstance().getShipmentDeliveryInfo().setRGSerialList(new ArrayList<String>());
                }

                AppSingleton.getInstance().getShipmentDeliveryInfo().getRGSerialList().add(rgOntSerial);

                if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                    Utility.Companion.getInstance().swapHybridSerial(AppSingleton.getInstance().getShipmentDeliveryInfo(), App.activity);
                }
            }
        } else {
            return false;
        }

        // tracking event for foryou_<RG_TYPE>_QRScan_Success
        if (AppSingleton.getInstance().isGuestModeOn) {
            Utility.Companion.getInstance().sendAuditTags(
                    App.getAppContext(),
                    "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_QRScan_Success", "",
                    AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !org.apache.commons.lang.StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())
                            ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "",
                    getAuditTagType());
        } else {
            Utility.Companion.getInstance().sendAuditTags(
                    App.getAppContext(),
                    "foryou_" + getRGInstallCardId() + "_QRScan_Success", "",
                    AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !org.apache.commons.lang.StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())
                            ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "",
                    getAuditTagType());
        }

        //navigate next
        if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
            // Detections arrive off the main thread, so navigation is posted to it; if the
            // activity is finishing or gone, the method still returns true without navigating.
            App.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    navigateNext(bundle);
                }
            });
        }
        return true;
    }

    /**
     * Rebuilds both pattern lists from scratch on each onCreateView, replacing any earlier lists.
     */
    private void intRegExps() {
        // Accepted gateway serial number formats, plain or as launch link
        rgSrnoFormats = new ArrayList<>();
        // Five digits, N in either case, then six digits, e.g. "12345n654321".
        rgSrnoFormats.add("[0-9]{5}[nN][0-9]{6}");
        // 14 or 15 digits and nothing else.
        rgSrnoFormats.add("[0-9]{14,15}");
        // Letter, two digits, two letters, digit, two letters, six digits, e.g. "A12BC3DE456789";
        // the next two patterns accept the same serial after a launch link's "#" or "?sn=".
        rgSrnoFormats.add("[A-Za-z][0-9]{2}[A-Za-z]{2}[0-9][A-Za-z]{2}[0-9]{6}");
        rgSrnoFormats.add("https://gateway\\.example/launch#[A-Za-z][0-9]{2}[A-Za-z]{2}[0-9][A-Za-z]{2}[0-9]{6}");
        rgSrnoFormats.add("https://gateway\\.example/launch\\?sn=[A-Za-z][0-9]{2}[A-Za-z]{2}[0-9][A-Za-z]{2}[0-9]{6}");

        // ONT serial number launch links
        ontFormats = new ArrayList<>();
        // The trailing ".*" with find() lets anything follow the fixed prefix.
        ontFormats.add("https://gateway\\.example/launch\\?sn=HUMAC.*");
        ontFormats.add("https://gateway\\.example/launch#HUMAC.*");
        ontFormats.add("https://gateway\\.example/launch\\?sn=NOKA.*");
        ontFormats.add("https://gateway\\.example/launch#NOKA.*");
    }

    private void initialiseAndStartCameraSource() {
        // Only QR codes are decoded; a new detector and source are built each time this runs,
        // which is on each resume with permission.
        barcodeDetector = new BarcodeDetector.Builder(App.getAppContext())
                .setBarcodeFormats(Barcode.QR_CODE)
                .build();
        cameraSource = new CameraSource.Builder(App.getAppContext(), barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();
        // The camera itself starts in surfaceCreated once this callback sees the surface, or here
        // when the surface already exists.
        surfaceView.getHolder().addCallback(this);
        // The surface must be visible before the system creates it and surfaceCreated can start
        // the camera.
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
                // Runs for each processed frame; a batch may hold none, one or several codes.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // The new-box flow tries each code in the batch in order and stops at the first
                // one validateRgSerialNumber accepts; rejected codes are ignored and scanning
                // continues on later frames.
                if (isNewBox()) {
                    if (barcodes.size() != 0) {
                        for (int barcodeIndex = 0; barcodeIndex < barcodes.size(); barcodeIndex++) {
                            String qrCodeScanValue = barcodes.valueAt(barcodeIndex).rawValue;
                            if (validateRgSerialNumber(qrCodeScanValue)) {
                                break;
                            }
                        }
                    }
                } else {
                    if (barcodes.size() != 0) {
                        // The other flow uses only the first code in the batch.
                        String qrCodeScanValue = barcodes.valueAt(0).rawValue;

                        // Keeps the text after the last ';', so "a;b;C9" gives "C9". With no ';',
                        // lastIndexOf returns -1 and the whole value is kept; a value ending in
                        // ';' gives "" and is ignored.
                        final String iONTValue = qrCodeScanValue.substring(qrCodeScanValue.lastIndexOf(";") + 1);

                        if (!StringUtils.isEmpty(iONTValue)) {
                            //avoids multiple presses and calls to Activation Fragment
                            if (!isActivationCalled) {
                                // The flag is set before navigating and is not cleared in this
                                // class, so only the first non-empty value in this fragment
                                // instance reaches the activation step.
                                isActivationCalled = true;
                            } else {
                                return;
                            }

                            if (AppSingleton.getInstance().isGuestModeOn) {
                                Utility.Companion.getInstance().sendAuditTags(
                                        App.getAppContext(),
                                        "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_QRScan_Success", "",
                                        AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !org.apache.commons.lang.StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())
                                                ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "",
                                        getAuditTagType());
                            } else {
                                Utility.Companion.getInstance().sendAuditTags(
                                        App.getAppContext(),
                                        "foryou_" + getRGInstallCardId() + "_QRScan_Success", "",
                                        AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !org.apache.commons.lang.StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())
                                                ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "",
                                        getAuditTagType());
                            }

                            // Posted to the main thread because detections arrive off it; the text
                            // after the last ';' is passed to the activation step.
                            App.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    navigateTo("FRAGMENT_TAG_RG_SELF_INSTALL_ACTIVATION_FRAGMENT", iONTValue);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows a non-cancelable error dialog inflated from its own layout; the positive button
     * dismisses it and removes fragments back to the one tagged as the install landing.
     */
    public void handleQRCodeScanError() {
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogLayout = inflater.inflate(R.layout.dialog_rg_self_install_error, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

        ButtonComponent btnDialogNegative = (ButtonComponent) dialogLayout.findViewById(R.id.btnDialogNegative);
        btnDialogNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Do nothing
            }
        });

        ButtonComponent btnDialogPositive = (ButtonComponent) dialogLayout.findViewById(R.id.btnDialogPositive);
        btnDialogPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

                //Go back to the landing
                removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_RG_SELF_INSTALL_LANDING");
            }
        });

        // Zero spacing on all sides; with cancel and outside touch disabled, neither the back key
        // nor a tap outside closes the dialog.
        alertDialog.setView(dialogLayout, 0, 0, 0, 0);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /******************************   CAMERA RELATED METHODS  **********************************/

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // Starts on this fragment's surface holder, the same one the callback is registered
            // on; a SecurityException or IOException is only logged, with no retry until the next
            // resume.
            cameraSource.start(surfaceView.getHolder());
        } catch (SecurityException securityException) {
            Timber.tag(TAG).e("RGSelfInstallQRCodeScanFragment:initialiseAndStartCameraSource::SecurityException : " + securityException.getMessage());
        } catch (IOException ioException) {
            Timber.tag(TAG).e("RGSelfInstallQRCodeScanFragment:initialiseAndStartCameraSource::IOException : " + ioException.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Stops the camera when the surface goes away; surfaceCreated starts the current source
        // again when a surface returns.
        cameraSource.stop();
    }

    public void launchQRCodeScanner() {
    }
}
