/*
 * Turns a scanned or typed gateway serial number into a guest-mode session and routes the user to
 * the matching install screen. Input enters through executeGuestModeAuthAPI or
 * validateRgSerialNumber, is checked against bad and good serial patterns, and then goes to
 * callGuestModeAuth, whose async result arrives in onGuestModeAuthPostExecute. A successful auth
 * starts GetCustomerOrdersAsyncTask, whose result picks the next screen, the registration prompt
 * or the remote-assist keys request. Static flags (serialNumberFound, isActivationCalled, the
 * scan-source flags) are shared by every instance and are cleared only by resetVariables, so one
 * lookup runs at a time. Errors end in a single AlertDialog that most paths reuse, and they open a
 * new one only when none is showing.
 */
package com.att.shm.fragments.guestmode;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.ForYouCardConfigExtrasInfo;
import com.att.newco.core.pojo.RGInfo;
import com.att.newco.core.pojo.RgSrnoFormatsDomainConfigPojo;
import com.att.newco.core.pojo.TechSeeAPIKeysPojo;
import com.att.shm.R;
import com.att.shm.activities.HaloCLoginActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AuthAsync;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.GetTechSeeKeys;
import com.att.shm.asynctasks.GetTechSeeURLforRGInstall;
import com.att.shm.asynctasks.GuestModeAuthAsyncTask;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Abstract base for the guest-mode entry screens; it is its own callback for the auth,
 * domain-config and remote-assist-keys tasks, so every async result comes back into these methods.
 */
public abstract class GuestModeBaseAuthFragment extends BaseFragment implements GuestModeAuthAsyncTask.IGuestModeAuthTaskCallback, GetDomainConfigAsyncTask.ICallBackOnPostExecute, GetTechSeeKeys.ITechSeeKeysCallback {
    /**
     * Host activity cast in onAttach and cleared in onDetach; callers check it for null before
     * navigating because results can arrive after detach.
     */
    protected OnFragmentInteractionListener mListener;
    /**
     * Optional host callback used to open the bottom-sheet flows; it stays null when the host does
     * not implement it.
     */
    private GuestModeQrScanNewFragment.ICallBackBottomSheet iCallBackBottomSheet;
    /**
     * The one dialog that most error paths reuse; each checks isShowing first, so at most one of
     * those dialogs is open.
     */
    private AlertDialog alertDialog;

    /**
     * Raw code from the last executeGuestModeAuthAPI call, kept before any URL prefix is stripped.
     */
    protected static String serialNumber = "";
    /**
     * Set to false once a usable serial is taken from an in-app scan, so further scan detections
     * are not acted on; resetVariables sets it back to true.
     */
    protected boolean processScanDetections = true;
    protected static ArrayList<String> allScannedCodes = new ArrayList<>();

    protected CustomProgressBar customProgressBar;
    /**
     * Volatile static latch: once an AuthResponseInfo is accepted, later auth results are ignored
     * until resetVariables clears it.
     */
    private static volatile boolean serialNumberFound = false;

    // Shorter delay between registration re-checks in the FAKE environment
    private static final int AUTH_CHECK_DELAY_MILLIS = AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") ? 1000 : 10000;

    /**
     * Full-match patterns for accepted serials; the built-in defaults from intRegExps are replaced
     * by the domain config when it is available.
     */
    private ArrayList<String> goodRgSrnoFormats;

    /**
     * Patterns rejected before the good list is tried; they are tested with find, so a match
     * anywhere in the code rejects it.
     */
    private ArrayList<String> badRgSrnoFormats;

    /**
     * Scan-source flags set by each validation call and read later by GetCustomerOrdersAsyncTask
     * to pick the success audit tag.
     */
    private static boolean fromDeepLinkQrScan;
    private static boolean fromInAppQrScan;


    @Override
    public void onAttach(@NonNull Context context) {
        // A host that does not implement OnFragmentInteractionListener throws at once, so later
        // navigation can assume the listener type.
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;

        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        if (context instanceof GuestModeQrScanNewFragment.ICallBackBottomSheet) {
            iCallBackBottomSheet = (GuestModeQrScanNewFragment.ICallBackBottomSheet) context;
        }

        // Turns the global guest-mode flag on as soon as any subclass attaches.
        AppSingleton.getInstance().isGuestModeOn = true;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        iCallBackBottomSheet = null;
        // Clears the last entered text so the next attach does not send a stale value in audit
        // tags.
        serialNumberText = "";
    }

    @Override
    public void onBackStackResume() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: shared static state is cleared first, then default patterns are loaded,
        // then pullRegExps may replace them with configured ones.
        resetVariables();
        intRegExps();
        pullRegExps();

    }

    /**
     * Seeds the default accepted formats: five digits plus n or N plus six digits, a 14–15 digit
     * number, a mixed letter and digit form, and URL forms that carry one of these after a query
     * or fragment marker.
     */
    private void intRegExps() {
        goodRgSrnoFormats = new ArrayList<>();
        goodRgSrnoFormats.add("[0-9]{5}[nN][0-9]{6}");
        goodRgSrnoFormats.add("[0-9]{14,15}");
        goodRgSrnoFormats.add("[A-Za-z][0-9]{2}[A-Za-z]{2}[0-9][A-Za-z]{2}[0-9]{6}");
        goodRgSrnoFormats.add("https://homenet\\.example/launch#[A-Za-z][0-9]{2}[A-Za-z]{2}[0-9][A-Za-z]{2}[0-9]{6}");
        goodRgSrnoFormats.add("https://homenet\\.example/launch\\?sn=[A-Za-z][0-9]{2}[A-Za-z]{2}[0-9][A-Za-z]{2}[0-9]{6}");
        goodRgSrnoFormats.add("https://homenet\\.example/launch\\?sn=[0-9]{14,15}");

        badRgSrnoFormats = new ArrayList<>();
        badRgSrnoFormats.add("https://homenet\\\\.example/launch\\\\?sn=HUMAC.*");
        badRgSrnoFormats.add("https://homenet\\\\.example/launch#HUMAC.*");
        badRgSrnoFormats.add("https://homenet\\\\.example/launch\\?sn=NOKA.*");
        badRgSrnoFormats.add("https://homenet\\\\.example/launch#NOKA.*");
    }


    private void pullRegExps() {
        // Uses the cached domain config when it holds serial formats; otherwise the defaults stay
        // in force until the async fetch returns.
        if (AppSingleton.getInstance().getDomainConfigPojo() != null && AppSingleton.getInstance().getDomainConfigPojo().getRgSerialNoFormats() != null) {
            RgSrnoFormatsDomainConfigPojo serialNoFormats = AppSingleton.getInstance().getDomainConfigPojo().getRgSerialNoFormats();
            goodRgSrnoFormats = serialNoFormats.getGoodRgSrnoFormats();
            badRgSrnoFormats = serialNoFormats.getBadRgSrnoFormats();
        } else {
            fetchDomainConfig();
        }
    }


    private void fetchDomainConfig() {
        // The fragment is passed as callback, so the result lands in onDomainConfigPostExecute.
        GetDomainConfigAsyncTask domainConfigAsyncTask = new GetDomainConfigAsyncTask(this);
        new ExecutorTask().executeOnExecutor(domainConfigAsyncTask);
    }


    @Override
    public void onDomainConfigPostExecute() {
        // New formats are applied only while the fragment is visible; a result that arrives while
        // hidden leaves the default lists in place.
        if (isVisible() && AppSingleton.getInstance().getDomainConfigPojo() != null && AppSingleton.getInstance().getDomainConfigPojo().getRgSerialNoFormats() != null) {
            RgSrnoFormatsDomainConfigPojo serialNoFormats = AppSingleton.getInstance().getDomainConfigPojo().getRgSerialNoFormats();
            goodRgSrnoFormats = serialNoFormats.getGoodRgSrnoFormats();
            badRgSrnoFormats = serialNoFormats.getBadRgSrnoFormats();

        }
    }


    @Override
    public void onGuestModeAuthPreExecute() {
        // The progress bar is only shown when the fragment is visible, because the view may not be
        // usable otherwise.
        if (isVisible()) {
            customProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entry point for a scanned code; deep-link codes must be URLs, and the serial is cut out of
     * them before validation.
     */
    protected void executeGuestModeAuthAPI(String scannedCode, boolean fromDeepLinkQrScan, boolean fromInAppQrScan) {
        GuestModeBaseAuthFragment.fromDeepLinkQrScan = fromDeepLinkQrScan;
        GuestModeBaseAuthFragment.fromInAppQrScan = fromInAppQrScan;
        // Stores the untouched code before any parsing so the original scan stays available.
        serialNumber = scannedCode;
        if (fromDeepLinkQrScan) {
            if (URLUtil.isValidUrl(scannedCode)) {
                // The query form takes everything after the first equals sign, so a URL ending in
                // ?sn=12345N123456 yields 12345N123456; a URL with an earlier equals sign would be
                // cut there instead.
                if (scannedCode.contains(SRNO)) {
                    String srno = scannedCode.substring(scannedCode.indexOf(EQUALS) + 1);
                    validateRgSerialNumber(srno, fromDeepLinkQrScan, fromInAppQrScan);
                } else if (scannedCode.contains(HASH)) {
                    String srno = scannedCode.substring(scannedCode.indexOf(HASH) + 1);
                    validateRgSerialNumber(srno, fromDeepLinkQrScan, fromInAppQrScan);
                } else {
                    // A valid URL with neither a query serial nor a fragment serial gets the
                    // generic unreadable-code dialog.
                    customProgressBar.setVisibility(View.GONE);
                    if (alertDialog == null || !alertDialog.isShowing()) {
                        alertDialog = showErrorMessageDialog(getString(R.string.header_4470),
                                getString(R.string.message_4471), getString(R.string.cta_222), "");
                    }
                }
            } else {
                // An app-scheme link is not treated as a serial: the deep-link install flag is
                // cleared and the progress bar hidden without any dialog.
                if (scannedCode.contains("smarthomemanager://")) {
                    AppSingleton.getInstance().isGuestModeDeepLinkInstall = false;
                    customProgressBar.setVisibility(View.GONE);
                } else {
                    customProgressBar.setVisibility(View.GONE);
                    if (alertDialog == null || !alertDialog.isShowing()) {
                        alertDialog = showErrorMessageDialog(getString(R.string.header_4470),
                                getString(R.string.message_4471), getString(R.string.cta_222), "");
                    }
                }
            }
        } else {
            // Codes that do not come from a deep link go straight to validation unchanged, URL
            // prefix and all.
            validateRgSerialNumber(scannedCode, fromDeepLinkQrScan, fromInAppQrScan);
        }
    }

    /**
     * Checks a serial and, if accepted, starts the auth call; it also records which scan source
     * the call came from.
     */
    protected void validateRgSerialNumber(String enteredSerialNumber, boolean fromDeepLinkQrScan, boolean fromInAppQrScan) {
        GuestModeBaseAuthFragment.fromDeepLinkQrScan = fromDeepLinkQrScan;
        GuestModeBaseAuthFragment.fromInAppQrScan = fromInAppQrScan;
        serialNumberText = enteredSerialNumber;
        // In the FAKE environment no pattern is checked; the value is stored and the auth runs
        // once, guarded by isActivationCalled.
        if ("FAKE".equalsIgnoreCase(AppSingleton.getInstance().getCredential().getEnvironment())) {
            AppSingleton.getInstance().setGuestModeSrno(enteredSerialNumber);
            if (!isActivationCalled) {
                isActivationCalled = true;
                if (!fromInAppQrScan) {
                    // Treats a deep link as a QR scan for the auth flag, so the flag is true when
                    // either source is true.
                    fromInAppQrScan = fromDeepLinkQrScan;
                }
                final boolean deepLinkFlag = fromInAppQrScan;
                final String srno = enteredSerialNumber;
                // Posted to the UI thread, which needs a live activity; requireActivity throws if
                // the fragment is detached.
                requireActivity().runOnUiThread(() -> callGuestModeAuth(srno, deepLinkFlag));
            }
        } else {
            // Entering the tech mode code enables assisted install mode
            if (TECH_MODE.equals(enteredSerialNumber)) {
                // The tech-mode code dismisses any open error, shows a confirmation and sets the
                // global assist flag, then returns without calling auth.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showErrorMessageDialog(getString(R.string.feature_chat_transcript_dialog_header),
                            "You've enabled SHM Assist! You can now better assist customers with their installations.", getString(R.string.cta_50), null);
                }
                AppSingleton.getInstance().assurionTechMode = true;
                return;
            }
            // Bad patterns are checked before good ones, so a code that matches both is rejected.
            if (doesItMatchesBadRegExps(enteredSerialNumber)) {
                if (fromInAppQrScan) {
                    // Stops scan handling for in-app scans so a rejected code does not keep
                    // raising dialogs while the camera is still reading.
                    processScanDetections = false;
                }
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showErrorMessage(enteredSerialNumber);
                }
            } else if (doesItMatchesGoodRegExps(enteredSerialNumber)) {
                String rgSerialNumber = enteredSerialNumber;
                // URL-form matches are reduced to the serial part; a URL carrying neither marker
                // becomes an empty serial.
                if (rgSerialNumber.contains(HTTPS)) {
                    if (rgSerialNumber.contains(SRNO)) {
                        rgSerialNumber = rgSerialNumber.substring(rgSerialNumber.indexOf(EQUALS) + 1);
                    } else if (rgSerialNumber.contains(HASH)) {
                        rgSerialNumber = rgSerialNumber.substring(rgSerialNumber.indexOf(HASH) + 1);
                    } else {
                        rgSerialNumber = "";
                    }
                }
                if (fromInAppQrScan) {
                    // Scanning continues only when nothing usable was extracted; an empty or
                    // one-character serial keeps processScanDetections true, anything longer
                    // pauses it.
                    processScanDetections = StringUtils.isEmpty(rgSerialNumber) || rgSerialNumber.length() <= 1 ? true : false;
                }
                AppSingleton.getInstance().setGuestModeSrno(rgSerialNumber);
                // Deep links call auth directly, without the isActivationCalled guard that the
                // other sources go through.
                if (fromDeepLinkQrScan) {
                    callGuestModeAuth(rgSerialNumber, fromInAppQrScan ? fromInAppQrScan : fromDeepLinkQrScan);
                } else {
                    // The guard makes sure repeated scans of the same code start only one auth
                    // request until resetVariables runs.
                    if (!isActivationCalled) {
                        isActivationCalled = true;
                        if (!fromInAppQrScan) {
                            fromInAppQrScan = fromDeepLinkQrScan;
                        }
                        final boolean deepLinkFlag = fromInAppQrScan;
                        final String srno = rgSerialNumber;
                        requireActivity().runOnUiThread(() -> callGuestModeAuth(srno, deepLinkFlag));
                    }
                }
            } else {
                // Codes matching neither list get the same incorrect-format dialog as bad codes.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showErrorMessage(enteredSerialNumber);
                }
            }
        }
    }

    private void showErrorMessage(final String rgSerialNumber) {
        // Skips everything if the activity is finishing or destroyed, since a dialog could not be
        // attached to it.
        if (!requireActivity().isFinishing() && !requireActivity().isDestroyed()) {
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the UI thread because another error dialog may have opened
                    // between posting and running.
                    if (alertDialog != null && alertDialog.isShowing()) {
                        return;
                    }
                    // The audit tag goes out once per distinct serial for this fragment instance;
                    // the dialog itself is shown every time.
                    if (!badSerials.contains(rgSerialNumber)) {
                        badSerials.add(rgSerialNumber);
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestModeScanIncorrectFormat", "", serialNumberText, "");
                    }
                    alertDialog = showErrorMessageDialog(getString(R.string.header_6143), getString(R.string.message_6015), getString(R.string.cta_53), getString(R.string.cta_3513));
                }
            });
        }
    }


    /**
     * Returns true if any non-empty pattern matches the whole value; a null list or no match gives
     * false, and FAKE accepts everything.
     */
    private boolean doesItMatchesGoodRegExps(String qrCodeScanValue) {
        if ("FAKE".equalsIgnoreCase(AppSingleton.getInstance().getCredential().getEnvironment())) {
            return true;
        }
        if (goodRgSrnoFormats != null) {
            for (String regExp : goodRgSrnoFormats) {
                if (StringUtils.isEmpty(regExp)) {
                    continue;
                }
                // Patterns are compiled on each call, so configuration changes take effect without
                // caching.
                Pattern pattern = Pattern.compile(regExp);
                Matcher matcher = pattern.matcher(qrCodeScanValue);
                if (matcher.matches()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns true if any non-empty bad pattern is found anywhere in the value; FAKE never
     * rejects.
     */
    private boolean doesItMatchesBadRegExps(String qrCodeScanValue) {
        if ("FAKE".equalsIgnoreCase(AppSingleton.getInstance().getCredential().getEnvironment())) {
            return false;
        }
        if (badRgSrnoFormats != null && !"FAKE".equalsIgnoreCase(AppSingleton.getInstance().getCredential().getEnvironment())) {
            for (String regExp : badRgSrnoFormats) {
                if (StringUtils.isEmpty(regExp)) {
                    continue;
                }
                Pattern pattern = Pattern.compile(regExp);
                Matcher matcher = pattern.matcher(qrCodeScanValue);
                if (matcher.find()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Static index and activation guard shared by every subclass instance; resetVariables sets
     * them back to 0 and false.
     */
    protected static int currentIndex;
    protected static boolean isActivationCalled;
    private final String HTTPS = "https://";
    private final String SRNO = "?sn=";
    private final String EQUALS = "=";
    private final String HASH = "#";
    /**
     * Number of delayed auth re-checks made while waiting for registration; it counts per fragment
     * instance and is never reset.
     */
    private int countAuthCheckTry = 0;
    private final String TECH_MODE = "asuriontech2023";
    /**
     * Upper bound for those re-checks: with the 10 s delay, about 100 s pass before the
     * registration prompt comes back.
     */
    private int MAX_AUTH_CHECK_RETRY_ATTEMPTS = 10;

    /**
     * Starts the guest-mode auth request with the device user agent; if the fragment has no
     * context, no request starts but the log line still runs.
     */
    protected void callGuestModeAuth(String serialNo, boolean fromQrScan) {
        Context context = getContext();
        if (context != null) {
            GuestModeAuthAsyncTask guestModeAuthAsyncTask = new GuestModeAuthAsyncTask(serialNo, this, Utility.Companion.getInstance().getUserAgent(context), context);
            new ExecutorTask().executeOnExecutor(guestModeAuthAsyncTask);
        }
        Timber.tag("SKG").d("Auth api being called for serial  : " + serialNo);
    }

    @Override
    public void onGuestModeAuthPostExecute(AsyncTaskResult asyncTaskResult, String serialNo) {
        // Results that arrive after a serial has been accepted are dropped, so a second response
        // cannot start a second order lookup.
        if (!serialNumberFound) {
            // Success is recognised by the result type: an AuthResponseInfo is stored on the
            // shared network service and then used by the order lookup.
            if (asyncTaskResult != null && asyncTaskResult.getResult() != null && AuthResponseInfo.class.isAssignableFrom(asyncTaskResult.getResult().getClass())) {
                serialNumberFound = true;
                AppSingleton.getInstance().getNetworkService().setAuthResponseInfo((AuthResponseInfo) asyncTaskResult.getResult());

                GetCustomerOrdersAsyncTask customerOrdersAsyncTask = new GetCustomerOrdersAsyncTask();
                // The serial goes in as the task parameter, and doInBackground reads it from
                // params[0].
                new ExecutorTask().executeOnExecutor(customerOrdersAsyncTask, serialNo);
                Timber.tag("SKG").d("Customer Order api being called for serial  : " + serialNo);
            } else if (mListener != null && asyncTaskResult != null && asyncTaskResult.getResult() != null && AuthErrorsBodyInfo.class.isAssignableFrom(asyncTaskResult.getResult().getClass()) && "403.548".equalsIgnoreCase(((AuthErrorsBodyInfo) asyncTaskResult.getResult()).getCode())) {
                mListener.navigateTo(-1, FRAGMENT_TAG_GUEST_MODE_WBB_GETTING_STARTED, "403.548" + ":" + ((AuthErrorsBodyInfo) asyncTaskResult.getResult()).getMessage(), null);
            } else if (asyncTaskResult != null && asyncTaskResult.getResult() != null && AuthErrorsBodyInfo.class.isAssignableFrom(asyncTaskResult.getResult().getClass())) {
                // Other auth errors are shown only while the fragment is visible and attached,
                // because the dialogs need resources and an activity.
                if (isVisible() && isAdded()) {
                    int type = 0;
                    String errorMessage, errorHeader, errorCta1, errorCta2;
                    // Maps the error code to a dialog type; a null code becomes an empty string
                    // and falls to the default type -1.
                    switch (StringUtils.defaultString(((AuthErrorsBodyInfo) asyncTaskResult.getResult()).getCode())) {
                        case "403.804":
                            type = 4;
                            break;
                        case "403.800":
                            type = 1;
                            break;
                        case "403.802":
                            type = 3;
                            break;
                        case "403.801":
                            type = 2;
                            break;
                        case "403.303":
                            type = 0;
                            break;
                        default:
                            type = -1;
                            break;
                    }

                    switch (type) {
                        case 0:
                        // Codes 403.303 and 403.801 share the same one-button dialog; its empty
                        // second label makes showErrorMessageDialog pick the one-button form.
                        case 2:
                            errorHeader = getString(R.string.header_4269);
                            errorMessage = getString(R.string.message_4270);
                            errorCta1 = getString(R.string.cta_64);
                            errorCta2 = "";

                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestModeScanFail", "", ((AuthErrorsBodyInfo) asyncTaskResult.getResult()).getCode(), "");

                            break;
                        case 1:
                            errorHeader = getString(R.string.header_4271);
                            errorMessage = getString(R.string.message_4272);
                            errorCta1 = getString(R.string.cta_80);
                            errorCta2 = getString(R.string.cta_203);
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestModeScanAlreadyInstalled", "", "403.800", "");
                            break;
                        case 3:
                            errorHeader = getString(R.string.header_4276);
                            errorMessage = getString(R.string.message_4275);
                            errorCta1 = getString(R.string.cta_80);
                            errorCta2 = getString(R.string.cta_203);
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestModeScanBeforeDueDate", "", "403.802", "");
                            break;
                        case 4:
                            errorHeader = getString(R.string.header_4273);
                            errorMessage = getString(R.string.message_4274);
                            errorCta1 = getString(R.string.cta_53);
                            errorCta2 = getString(R.string.cta_3513);
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestModeScanFail", "", "403.804", "");
                            break;
                        // Unknown codes get the incorrect-format dialog, but the audit tag still
                        // reports 403.804.
                        default:
                            errorHeader = getString(R.string.header_6143);
                            errorMessage = getString(R.string.message_6015);
                            errorCta1 = getString(R.string.cta_53);
                            errorCta2 = getString(R.string.cta_3513);
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestModeScanIncorrectFormat", "", "403.804", "");
                            break;
                    }

                    customProgressBar.setVisibility(View.GONE);
                    if (alertDialog == null || !alertDialog.isShowing()) {
                        alertDialog = showErrorMessageDialog(errorHeader, errorMessage, errorCta1, errorCta2);
                    }
                }
            } else if (isVisible() && isAdded()) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestModeScanIncorrectFormat", "", serialNumberText, "");

                customProgressBar.setVisibility(View.GONE);
                if (alertDialog == null || !alertDialog.isShowing()) {
                    alertDialog = showErrorMessageDialog(getString(R.string.header_6143), getString(R.string.message_6015), getString(R.string.cta_53), getString(R.string.cta_3513));
                }
            }
        }
    }

    /**
     * Shows a one-button dialog when the second label is null or empty, otherwise a two-button
     * one; every button press first runs resetVariables so a new attempt can start.
     */
    AlertDialog showErrorMessageDialog(String errorHeader, String errorMessage, final String appCTA, final String negtiveButtonText) {
        if (StringUtils.isEmpty(negtiveButtonText)) {
            return DialogSingleton.getInstance().showOneButtonDialog(requireActivity(), errorHeader, errorMessage, appCTA, false, new OnDialogInteractionListener() {
                @Override
                public void onPositiveButtonClicked(@NotNull Dialog alertDialog) {
                    super.onPositiveButtonClicked(alertDialog);
                    resetVariables();
                    alertDialog.dismiss();
                    if (isVisible()) {
                        customProgressBar.setVisibility(View.GONE);
                    }

                }
            });
        } else {
            return DialogSingleton.getInstance().showTwoButtonDialog(requireActivity(), errorHeader, errorMessage, appCTA, negtiveButtonText, false, new OnDialogInteractionListener() {
                @Override
                public void onPositiveButtonClicked(@NotNull Dialog alertDialog) {
                    super.onPositiveButtonClicked(alertDialog);

                    resetVariables();
                    alertDialog.dismiss();
                    // Which action the positive button takes depends on its label: the cta_53
                    // label while visible only hides progress, and any other label opens the login
                    // activity and finishes this one.
                    if (isVisible() && getString(R.string.cta_53).equalsIgnoreCase(appCTA)) {
                        customProgressBar.setVisibility(View.GONE);
                    } else {
                        // requireActivity throws IllegalStateException once detached; that case is
                        // caught and the button does nothing more.
                        try {
                            final Intent intent = new Intent(requireActivity(), HaloCLoginActivity.class);
                            intent.putExtra("haloc_from_guest_mode", true);
                            startActivity(intent);
                            requireActivity().finish();
                        } catch (IllegalStateException exception) {

                        }
                    }
                }

                @Override
                public void onNegativeButtonClicked(@NotNull Dialog alertDialog) {
                    super.onNegativeButtonClicked(alertDialog);
                    resetVariables();
                    // The cta_3513 label starts technical support and leaves the dialog to the
                    // shared helper; any other label dismisses it and hides progress.
                    if (isVisible() && getString(R.string.cta_3513).equalsIgnoreCase(negtiveButtonText)) {
                        Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
                    } else {
                        alertDialog.dismiss();
                        if (isVisible()) {
                            customProgressBar.setVisibility(View.GONE);
                        }
                    }

                }
            });
        }
    }


    @Override
    public void onTechSeeKeysPostExecute(TechSeeAPIKeysPojo techSeeAPIKeysPojo) {
        try {
            if (techSeeAPIKeysPojo != null && !StringUtils.isEmpty(techSeeAPIKeysPojo.apiKey)) {
                GetTechSeeURLforRGInstall techSeeURLforRGInstall = new GetTechSeeURLforRGInstall(techSeeAPIKeysPojo, buildTechSeeRequestDataJson());
                new ExecutorTask().executeOnExecutor(techSeeURLforRGInstall);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the request body: top-level user, alias, customer ID and a getUrl flag, plus
     * additionalData.inputParametersData with order, device and account fields; any exception
     * returns null instead.
     */
    private JSONObject buildTechSeeRequestDataJson() {

        try {
            JSONObject jObjRequest = new JSONObject();
            JSONObject additionalData = new JSONObject();
            String banNumber = "";
            if (BackendDataUtility.getLoggedInRGInfo() != null) {
                banNumber = BackendDataUtility.getLoggedInRGInfo().getBan();
            }
            jObjRequest.put("userName", "example_api_user");
            // The alias depends on whether the shipment card ID contains ETHERNET.
            if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getCardId() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getCardId().contains("ETHERNET")) {
                jObjRequest.put("alias", "ethernet-shm");

            } else {
                jObjRequest.put("alias", "iont-shm");
            }
            jObjRequest.put("customerID", banNumber);
            jObjRequest.put("getUrl", true);

            JSONObject inputParameData = new JSONObject();
            inputParameData.put("account_accountid", banNumber);
            inputParameData.put("ontModel", "G-010G-A");
            inputParameData.put("userSessionType", "GM");
            if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null) {
                if (AppSingleton.getInstance().getShipmentDeliveryInfo().getServiceDate() != null) {
                    try {
                        inputParameData.put("orderDueDate", AppSingleton.getInstance().getShipmentDeliveryInfo().getServiceDate());
                    } catch (Exception ex) {
                        // Falls back to NA if putting the service date into the JSON throws.
                        inputParameData.put("orderDueDate", "NA");
                    }
                }
                if (AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit() != null) {
                    // The voice flag is N when the CSI kit string contains NO_VOIP, and Y
                    // otherwise.
                    inputParameData.put("voipFlag", AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit().contains("NO_VOIP") ? "N" : "Y");
                }
                if (!StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getOntLocation())) {
                    inputParameData.put("ontFjLocation", AppSingleton.getInstance().getShipmentDeliveryInfo().getOntLocation());
                } else {
                    inputParameData.put("ontFjLocation", "NA");
                }
                inputParameData.put("swapOrder", AppSingleton.getInstance().getShipmentDeliveryInfo().isSwapOrder());
                if (AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel() != null) {
                    inputParameData.put("rgModel", AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel());
                }
                if (AppSingleton.getInstance().getShipmentDeliveryInfo().getOrderNumber() != null) {
                    inputParameData.put("order_orderinfo_minorderid", AppSingleton.getInstance().getShipmentDeliveryInfo().getOrderNumber());
                }
            }

            // getRGBanType throws on a non-numeric BAN; that reaches the outer catch, so the whole
            // request becomes null.
            inputParameData.put("banType", getRGBanType(banNumber) + "");
            if (AppSingleton.getInstance().getShipmentDeliveryInfo().getServiceDate() != null) {
                inputParameData.put("ddFlag", BackendDataUtility.Companion.getServiceDateValue(AppSingleton.getInstance().getShipmentDeliveryInfo().getServiceDate()));
            }
            inputParameData.put("rgSerialNumber", BackendDataUtility.Companion.getSRNOFromShipment());
            if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
                if (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isUserRegistered()) {
                    inputParameData.put("regFlag", "Y");
                } else {
                    inputParameData.put("regFlag", "N");
                }
            } else {
                inputParameData.put("regFlag", "");
            }
            inputParameData.put("extenderFlag", "N");
            // Extenders are assumed present when the refreshed Wi-Fi hardware count is above one.
            if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware() != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware().getTotalCount() > 1) {
                inputParameData.put("extenderFlag", "Y");
            }
            try {
                // Sends only the last digit of a positive BAN, e.g. 123456789 gives 9; a parse
                // failure sends NA instead.
                if (!StringUtils.isEmpty(banNumber) && Integer.parseInt(banNumber) > 0) {
                    inputParameData.put("banLast", banNumber.substring(banNumber.length() - 1));
                }
            } catch (Exception ex) {
                inputParameData.put("banLast", "NA");
            }


            additionalData.put("inputParametersData", inputParameData);

            jObjRequest.put("additionalData", additionalData);
            return jObjRequest;
        } catch (Exception ex) {
            return null;

        }
    }

    /**
     * Classifies the account number by parity, e.g. 12345 gives odd and 12344 gives even; an empty
     * or null input gives an empty string.
     */
    private String getRGBanType(String straccountId) {
        String banType = "";
        if (!StringUtils.isEmpty(straccountId)) {
            if (Long.parseLong(straccountId) % 2 == 0) {
                banType = "even";
            } else {
                banType = "odd";
            }
        }
        return banType;
    }

    /**
     * Runs when the gateway user is not registered. The first call shows the registration prompt;
     * later calls re-check auth on a delay until the retry limit is hit, then prompt again.
     */
    private void launchInternetRegistrationFlow() {
        if (!AppSingleton.getInstance().isLsRgFlow()) {
            // The shared flag makes the first prompt appear once; afterwards each auth result that
            // still shows the user unregistered comes back here and takes the retry branch.
            AppSingleton.getInstance().setLsRgFlow(true);
            sendAuditTagWhenRegIsNotComplete();
            alertDialog = DialogSingleton.getInstance().showOneButtonDialog(requireActivity(), getString(R.string.header_5784),
                    getString(R.string.message_5928), getString(R.string.cta_5929), false, new OnDialogInteractionListener() {
                        @Override
                        public void onPositiveButtonClicked(@NotNull Dialog alertDialog) {
                            super.onPositiveButtonClicked(alertDialog);
                            sendAuditTagWhenRegFlowIsLaunched();
                            openRegistration();
                            // The prompt is closed 2 s after the browser opens, and only if the
                            // fragment is still visible.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isVisible()) {
                                        alertDialog.dismiss();
                                    }
                                }
                            }, 2000);

                        }
                    });
        } else {
            // Each retry re-runs auth with the stored serial; resetVariables has already cleared
            // serialNumberFound on the order-success path, so the result is not dropped.
            if (countAuthCheckTry < MAX_AUTH_CHECK_RETRY_ATTEMPTS) {
                customProgressBar.setVisibility(View.VISIBLE);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The counter goes up when the delayed task runs, not when it is
                        // scheduled, so a detached fragment still uses up an attempt.
                        countAuthCheckTry++;
                        if (isAdded()) {
                            callGuestModeAuth(AppSingleton.getInstance().getGuestModeSrno(), true);
                        }
                    }
                }, AUTH_CHECK_DELAY_MILLIS);
            } else {
                // When retries run out the user is sent back to the registration prompt; the
                // counter is not reset, so any later call here lands on this branch again.
                sendAuditTagWhenRegIsNotComplete();
                alertDialog = DialogSingleton.getInstance().showOneButtonDialog(requireActivity(), getString(R.string.header_5784),
                        getString(R.string.message_5928), getString(R.string.cta_5929), false, new OnDialogInteractionListener() {
                            @Override
                            public void onPositiveButtonClicked(@NotNull Dialog alertDialog) {
                                super.onPositiveButtonClicked(alertDialog);
                                sendAuditTagWhenRegFlowIsLaunched();
                                openRegistration();
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isVisible()) {
                                            alertDialog.dismiss();
                                        }
                                    }
                                }, 2000);

                            }
                        });
            }
        }
    }

    private void sendAuditTagWhenRegIsNotComplete() {
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + getCardIDForAuditTag() + "_BeforeWeStart_RegView", "", "", "");
    }

    private void sendAuditTagWhenRegFlowIsLaunched() {
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + getCardIDForAuditTag() + "_BeforeWeStart_GoToReg", "", "", "");
    }

    /**
     * Maps the logged-in gateway model to an audit-tag fragment; any other model gives the CGW450
     * tag, and a missing model gives an empty string.
     */
    private String getCardIDForAuditTag() {
        String result = "";
        RGInfo model = BackendDataUtility.getLoggedInRGInfo();
        if (model != null && model.getModel() != null) {
            if (model.getModel().contains("BGW530")) {
                result = "530_INSTALL";
            } else if (model.getModel().contains("BGW830")) {
                result = "830_INSTALL";
            } else {
                result = "CGW450_WBB_INSTALL";
            }
        }
        return result;
    }

    /**
     * Opens the registration URL from the auth response in a browser, but only when the URL exists
     * and the current app activity is alive.
     */
    private void openRegistration() {
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getNewUserRegURL() != null) {
            if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                Utility.Companion.getInstance().openInWebBrowser(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getNewUserRegURL(), App.activity);
            }
        }
    }

    /**
     * Clears the static scan and auth guards that every instance shares, so the next scan or auth
     * result is handled again.
     */
    private void resetVariables() {
        processScanDetections = true;
        serialNumberFound = false;
        // Replaces the list instead of clearing it, so code holding the old list keeps its old
        // contents.
        allScannedCodes = new ArrayList<>();
        isActivationCalled = false;
        currentIndex = 0;
    }

    /**
     * Returns true when no auth response is stored, so a missing response never triggers the
     * registration flow.
     */
    private boolean isUserRegistered() {
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
            return AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isUserRegistered();
        }
        return true;
    }

    private static final String FRAGMENT_TAG_GUEST_MODE_WBB_GETTING_STARTED = "FRAGMENT_TAG_GUEST_MODE_WBB_GETTING_STARTED";
    private static final String FRAGMENT_TAG_RG_SELF_INSTALL_LANDING = "FRAGMENT_TAG_RG_SELF_INSTALL_LANDING";
    private static final String FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0 = "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0";

    private String serialNumberText = "";
    /**
     * Serials already reported as bad by this instance, used to send the incorrect-format audit
     * tag once per value.
     */
    private ArrayList<String> badSerials = new ArrayList<>();

    /**
     * Inner task that loads the customer orders for the accepted serial and, on the main thread,
     * decides the next screen from the result.
     */
    public class GetCustomerOrdersAsyncTask extends AuthAsync<String, Void, ForYouCardConfigExtrasInfo> {
        private String mSerial;

        @Override
        protected ForYouCardConfigExtrasInfo doInBackground(String... params) {
            try {

                // The serial is kept in mSerial for onPostExecute; with no parameter, or on any
                // exception, the result is null.
                if (params != null && params.length > 0) {
                    mSerial = params[0];
                    return AppSingleton.getInstance().getNetworkService().getGuestModeCustomerOrders(mSerial);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(ForYouCardConfigExtrasInfo result) {
            super.onPostExecute(result);
            // Nothing happens if the fragment is hidden or detached when the result arrives.
            if (isVisible() && isAdded()) {
                // Needs at least one gateway serial and a stored auth response; otherwise it goes
                // to the missing-data error.
                if (result != null && result.getRGSerialList() != null && result.getRGSerialList().size() >= 1 && AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
                    // With several serials only those containing the scanned one are kept, e.g.
                    // list [AB12, CD34] with scan AB12 keeps AB12; if none are left it ends in the
                    // missing-data error.
                    if (result.getRGSerialList().size() > 1) {
                        // Keep only the serials that match the scanned one
                        Iterator<String> iter = result.getRgSerialList().iterator();
                        while (iter.hasNext()) {
                            String serial = iter.next();
                            if (!StringUtils.isEmpty(serial) && serial.contains(mSerial)) {
                                continue;
                            }
                            iter.remove();
                        }
                        if (result.getRgSerialList().size() == 0) {
                            customerOrderError(mSerial);
                            return;
                        }
                    }
                    AppSingleton.getInstance().setShipmentDeliveryInfo(result);
                    // If the logged-in account has no gateway entry, a one-element list with an
                    // empty RGInfo is put in so the next line can set its serial.
                    if (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() == null) {
                        List<RGInfo> rgInfoList = new ArrayList<>();
                        rgInfoList.add(new RGInfo());
                        AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().setRgInfoArrayList((ArrayList<RGInfo>) rgInfoList);
                    }
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().setSerialNum(result.getRGSerialList().get(0));
                    if (fromDeepLinkQrScan || fromInAppQrScan) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestModeScanSuccess", "", "", "");
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestModeEnterSerialNumberSucess", "", "", "");
                    }
                    // Guards are reset before navigating, so a later auth re-check from the
                    // registration retry is not ignored.
                    resetVariables();
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    customProgressBar.setVisibility(View.GONE);
                    // Screens are chosen in a fixed order: no record, remote-assist card, listed
                    // gateway models, NEW_BOX flow, then self-install landing; the first test that
                    // matches wins.
                    if (result.getNoRecord()) {
                        mListener.navigateTo(0, FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0, String.valueOf(-98), null);
                    } else {
                        if (Utility.Companion.getInstance().isTechSeeInstallCard(result.getCardId())) {
                            // Remote-assist cards fetch keys, which come back through
                            // onTechSeeKeysPostExecute, and open the bottom sheet at the same
                            // time.
                            new ExecutorTask().executeOnExecutor(new GetTechSeeKeys(GuestModeBaseAuthFragment.this, true));
                            if (iCallBackBottomSheet != null) {
                                iCallBackBottomSheet.onBottomSheetNavigate(result.getFlowType(), result.getCardId());
                            }
                        } else if (result.getRgModel().contains("CGW450") || result.getRgModel().contains("BGW530") || result.getRgModel().contains("BGW830")) {
                            // Listed gateway models go to getting-started only when registered;
                            // otherwise the registration flow starts.
                            if (isUserRegistered()) {
                                if (mListener != null) {
                                    mListener.navigateTo(-1, FRAGMENT_TAG_GUEST_MODE_WBB_GETTING_STARTED, null, null);
                                }
                            } else {
                                // Launch Internet Registration Flow
                                launchInternetRegistrationFlow();
                            }
                        } else if (result.getFlowType().contains("NEW_BOX")) {
                            if (iCallBackBottomSheet != null) {
                                iCallBackBottomSheet.onBottomSheetNavigate(result.getFlowType(), result.getCardId());
                            }
                        } else {
                            if (mListener != null) {
                                String isBlockerEnabled = String.valueOf(-98);
                                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                                crashlytics.log("Customer Order POST to to RG SELF INSTALL");
                                try {
                                    // Navigation failures are logged to Crashlytics and not
                                    // rethrown.
                                    mListener.navigateTo(0, FRAGMENT_TAG_RG_SELF_INSTALL_LANDING, isBlockerEnabled, null);
                                } catch (Exception ex) {
                                    crashlytics.log("Customer Order Post " + ex.getMessage());
                                }
                            }
                        }
                    }
                } else {
                    if (isVisible()) {
                        customerOrderError(mSerial);
                    }
                }

            }
        }
    }

    /**
     * Reports missing order data with the serial, hides progress, and opens the error dialog
     * unless one is already showing.
     */
    private void customerOrderError(String mSerial) {
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestModeScanFailMissingData", "", mSerial, "");
        customProgressBar.setVisibility(View.GONE);
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertDialog = showErrorMessageDialog(getString(R.string.header_4273), getString(R.string.message_4274), getString(R.string.cta_53), getString(R.string.cta_3513));
    }
}
