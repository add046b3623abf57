/*
 * Runs the pairing step of the extender install flow: it lays out either the Ethernet or the WPS
 * button instructions for the selected model, then starts pairing when Next is pressed, or at once
 * when the WPS step is flagged to be skipped. For WPS, a background task asks the network service
 * to change WPS, waits, then requests the device list; for Ethernet the device list is requested
 * directly. The device-list callback looks for an online extender whose MAC is not yet recorded
 * and shows either a success dialog leading to placement or a failure path. A modal progress
 * dialog covers the time between the start and that outcome.
 */
package com.att.shm.fragments.installextender;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AuthAsync;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomContactSupportView;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Fragment that acts as its own click listener, as the contact-support callback for the failure
 * dialog, and as the callback for the shared device-list task.
 */
public class InstallExtenderStep4Fragment extends InstallExtenderBaseFragment implements View.OnClickListener, CustomContactSupportView.ICustomSupportCallBackOnButtonClicked,
        GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack {
    /**
     * View references are bound in onCreateView and are only valid while the view exists.
     */
    private TextView tvStep4Header, tvStep4Desc, tvStepNumber;
    private LinearLayout llExtenderPairingStep;
    /**
     * Spinner inside the progress dialog; each call to showPairingAnimation replaces it and
     * alertDialogProgress together.
     */
    private CustomProgressBar cpbPairingProgress;
    /**
     * Three dialog slots; each show method replaces its slot with a new dialog, so only the latest
     * instance can be dismissed through these fields.
     */
    private AlertDialog alertDialogProgress;
    private AlertDialog alertDialogFailure;
    private AlertDialog alertDialogSuccess;
    private ImageView ivSelectedExtender, ivSelectedExtenderEthernet;
    private ButtonComponent btnNext;
    /**
     * Set in onAttach and passed on to the contact-support view in the failure dialog; cleared in
     * onDetach.
     */
    private OnChatFragmentInteractions mChatListener;
    /**
     * Set when the user leaves the Ethernet failure dialog for chat or call, so onBackStackResume
     * can show it again on return.
     */
    private boolean shouldShowFailureDialog = false;

    /**
     * The argument bundle is empty; all pairing state comes from the base fragment.
     */
    public static InstallExtenderStep4Fragment newInstance() {
        InstallExtenderStep4Fragment fragment = new InstallExtenderStep4Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both the navigation listener and the chat listener are required, and attaching to a context
     * lacking either throws at once.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

        if (context instanceof OnChatFragmentInteractions) {
            mChatListener = (OnChatFragmentInteractions) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        mChatListener = null;
    }

    /**
     * Chooses images, header and step number from the setup mode and the selected model. Any model
     * string other than the 4920 one, including null, gets the 4921 image, because the comparison
     * is called on the constant.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_install_extender_step_4, container, false);
        ivSelectedExtender = (ImageView) view.findViewById(R.id.ivSelectedExtender);
        tvStep4Header = (TextView) view.findViewById(R.id.tvStep4Header);
        tvStep4Desc = (TextView) view.findViewById(R.id.tvStep4Desc);
        tvStepNumber = (TextView) view.findViewById(R.id.tvStepNumber);
        llExtenderPairingStep = (LinearLayout) view.findViewById(R.id.llExtenderPairingStep);
        ivSelectedExtenderEthernet = (ImageView) view.findViewById(R.id.ivSelectedExtenderEthernet);

        // Ethernet mode shows the Ethernet image and hides the model image and the description.
        // The step counter formats a number into the string: "3" for the 4920 model and "4"
        // otherwise.
        if (isEthernetSetup()) {
            if ("AIRTIES_4920".equalsIgnoreCase(getSelectedExtender())) {
                ivSelectedExtender.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.extender_4920_wps));
                tvStepNumber.setText(String.format(getString(R.string.feature_install_extender_ethernet_step_count_2), "3"));
            } else {
                ivSelectedExtender.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.extender_4921_wps));
                tvStepNumber.setText(String.format(getString(R.string.feature_install_extender_ethernet_step_count_2), "4"));
            }
            tvStep4Header.setText(R.string.feature_install_extender_ethernet_step2_header);
            ivSelectedExtenderEthernet.setVisibility(View.VISIBLE);
            ivSelectedExtender.setVisibility(View.GONE);
            tvStep4Desc.setVisibility(View.GONE);
        } else {
            if ("AIRTIES_4920".equalsIgnoreCase(getSelectedExtender())) {
                ivSelectedExtender.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.extender_4920_wps));
            } else {
                ivSelectedExtender.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.extender_4921_wps));
            }
            tvStep4Header.setText(R.string.feature_install_extender_step4_header);
            ivSelectedExtenderEthernet.setVisibility(View.GONE);
            ivSelectedExtender.setVisibility(View.VISIBLE);
            tvStep4Desc.setVisibility(View.VISIBLE);
        }
        btnNext = (ButtonComponent) view.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        // When WPS is to be skipped, the flag is cleared first so this path runs once. The
        // instructions and Next button are then hidden, and pairing starts straight away by
        // polling the device list.
        if (shouldSkipWPS()) {
            setWPSSkipState(false);
            llExtenderPairingStep.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
            showPairingAnimation();
            getExtenderDevices();
        } else {
            llExtenderPairingStep.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs when this fragment returns to the top: it sets the bar title and tag, then shows the
     * pending failure dialog if a chat or call detour dismissed it. The flag is cleared before
     * showing so a later resume does not show it twice.
     */
    @Override
    public void onBackStackResume() {
        BarSettings barSettings = new BarSettings.Builder()
                .setText(getString(R.string.fragment_tools_install_extender))
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_EXTENDER_SETUP_STEP_4")
                .build();
        mListener.onFragmentInteraction(barSettings);

        if (shouldShowFailureDialog) {
            shouldShowFailureDialog = false;
            showEthernetPairingFailed();
        }
    }

    /**
     * Next shows the progress dialog before starting work, so the dialog already exists when an
     * async result calls stopPairingAnimation. The audit tag carries the model code "4921" only
     * for the 4921 string and "4920" for anything else.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                showPairingAnimation();
                if (isEthernetSetup()) {
                    getExtenderDevices();
                } else {
                    WPSAsyncTask wpsAsyncTask = new WPSAsyncTask();
                    new ExecutorTask().executeOnExecutor(wpsAsyncTask);
                }
                String extenderModel = "AIRTIES_4921".equalsIgnoreCase(getSelectedExtender()) ? "4921" : "4920";
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "install3NextStepWPSpage", "", extenderModel, "");
                break;
        }
    }

    /**
     * Runs the WPS request off the main thread and reports the HTTP-style status to onPostExecute.
     * The args are ignored.
     */
    private class WPSAsyncTask extends AuthAsync<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... args) {
            // Stays at -1 if changeWPS throws, which onPostExecute treats as a failure.
            int response = -1;
            try {
                response = AppSingleton.getInstance().getNetworkService().changeWPS(null);
                // Only after a 200 does the task sleep for 20000 ms (20 s) before returning,
                // giving the extender time to join before the device list is fetched. An
                // interrupted sleep is swallowed and the 200 is still returned.
                if (response == 200) {
                    try {
                        Thread.sleep(20000);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception error) {
                Timber.tag(TAG).d("WPSChange doInBackground call errorMessage %s", error.getMessage());
            }
            return response;
        }

        @Override
        protected void onPostExecute(final Integer response) {
            super.onPostExecute(response);
            // A 200 moves on to the device poll; any other value, including -1 from an exception,
            // ends in the WPS failure path, and only if the fragment is still visible.
            if (response != null && response.intValue() == 200) {
                getExtenderDevices();
            } else {
                if (isVisible()) {
                    showPairingFailed();
                }
            }
        }
    }

    // Wifi pairing failed
    private void showPairingFailed() {
        // The audit tag reads pairingFailures before it is incremented here. With a count of 0 it
        // sends the first-failure tag and the count becomes 1.
        sendAuditTagsFailure();
        stopPairingAnimation();
        pairingFailures = pairingFailures + 1;
        // WPS failures open the pairing-issue screen rather than a dialog.
        navigateTo("FRAGMENT_TAG_EXTENDER_PAIRING_ISSUE", null);
    }

    /**
     * Builds a modal progress dialog that cannot be cancelled by back or an outside touch, so it
     * stays until stopPairingAnimation dismisses it. The description text depends on the selected
     * model, with the 4921 text for any string other than the 4920 one.
     */
    private void showPairingAnimation() {
        LayoutInflater factory = getActivity().getLayoutInflater();
        final View progressDialogView = factory.inflate(R.layout.dialog_extender_pairing_progress, null);
        AlertDialog.Builder alertProgressDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogProgress = alertProgressDialogBuilder.create();

        cpbPairingProgress = (CustomProgressBar) progressDialogView.findViewById(R.id.cpbPairingProgress);
        cpbPairingProgress.setVisibility(View.VISIBLE);
        TextView tvPairingDescription = (TextView) progressDialogView.findViewById(R.id.tvPairingDescription);
        if ("AIRTIES_4920".equalsIgnoreCase(getSelectedExtender())) {
            tvPairingDescription.setText(R.string.dialog_install_extender_pairing_progress_desc_4920);
        } else {
            tvPairingDescription.setText(R.string.dialog_install_extender_pairing_progress_desc_4921);
        }

        alertDialogProgress.setView(progressDialogView, 0, 0, 0, 0);
        alertDialogProgress.setCancelable(false);
        alertDialogProgress.setCanceledOnTouchOutside(false);
        alertDialogProgress.show();
    }

    /**
     * Safe to call when no progress dialog was ever shown or it is already closed; the spinner is
     * hidden before the dismiss.
     */
    private void stopPairingAnimation() {
        if (alertDialogProgress != null && alertDialogProgress.isShowing()) {
            if (cpbPairingProgress != null) {
                cpbPairingProgress.setVisibility(View.GONE);
            }
            alertDialogProgress.dismiss();
        }
    }

    /**
     * Ethernet failure: sends the failure tag, closes the progress dialog, and shows a
     * non-cancellable dialog with contact-support options. Unlike the WPS path, it does not change
     * pairingFailures.
     */
    private void showEthernetPairingFailed() {
        sendAuditTagsFailure();
        stopPairingAnimation();
        // Inflates from App.activity rather than getActivity(), so it still has an activity when
        // it runs from onBackStackResume.
        LayoutInflater factory = App.activity.getLayoutInflater();
        final View dialogView = factory.inflate(R.layout.dialog_extender_pairing_fail, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(App.activity);
        CustomContactSupportView cvContactSupport = (CustomContactSupportView) dialogView.findViewById(R.id.cvContactSupport);
        cvContactSupport.setCallBack(this);
        cvContactSupport.setmChatListener(mChatListener);
        // The support view is given this fragment as callback and the chat listener before it
        // requests its status, so the chat and call buttons report back through
        // onCallChatButtonClicked.
        cvContactSupport.authenticateAndGetStatus();
        alertDialogFailure = alertDialogBuilder.create();

        ButtonComponent btnPositive = (ButtonComponent) dialogView.findViewById(R.id.btnDialogPositive);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //dismiss and go back to home
                alertDialogFailure.dismiss();
                resetVariables();
                removeALLFragmentAndGoToHome();
            }
        });
        alertDialogFailure.setView(dialogView, 0, 0, 0, 0);
        alertDialogFailure.setCancelable(false);
        alertDialogFailure.setCanceledOnTouchOutside(false);
        alertDialogFailure.show();


        // With accessibility on, a 600 ms timer ticking every 300 ms delivers its first tick at
        // start. That tick makes the title focusable, blanks its description and runs the
        // accessibility action on it; onFinish, about 600 ms later, sets the failure header as its
        // description.
        if (AppSingleton.getInstance().isAccessibilityEnabled(getContext())) {
            new CountDownTimer(600, 300) {
                TextView dialog = dialogView.findViewById(R.id.tvTitle);
                private int tickCount = 0;

                @Override
                public void onTick(long millisUntilFinished) {
                    tickCount++;
                    if (tickCount == 1 && dialog != null) {
                        dialog.setFocusable(true);
                        dialog.setFocusableInTouchMode(true);
                        dialog.setContentDescription(getString(R.string.activity_label_blank_for_cato));
                        dialog.performAccessibilityAction(64, null);
                    }
                }

                @Override
                public void onFinish() {
                    dialog.setContentDescription(getString(R.string.dialog_install_extender_pairing_failed_header));
                }
            }.start();
        }
    }

    @Override
    public void onCallChatButtonClicked(boolean isChatButtonClicked) {
        if (isChatButtonClicked) {
            if (alertDialogFailure != null && alertDialogFailure.isShowing()) {
                alertDialogFailure.dismiss();
            }
            shouldShowFailureDialog = true;
        }
    }

    /**
     * Success dialog for the extender found in the device list; its button passes that MAC to the
     * placement screen as the navigation argument.
     */
    private void showPairingSuccess(final String deviceMacAddress) {
        sendAuditTagsSuccess();
        stopPairingAnimation();
        LayoutInflater factory = getActivity().getLayoutInflater();
        final View dialogView = factory.inflate(R.layout.dialog_extender_pairing_success, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogSuccess = alertDialogBuilder.create();

        ButtonComponent btnPositive = (ButtonComponent) dialogView.findViewById(R.id.btnDialogPositive);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //dismiss and navigate to place extender
                alertDialogSuccess.dismiss();
                navigateTo("FRAGMENT_TAG_EXTENDER_PLACE_STEP_1", deviceMacAddress);
            }
        });
        alertDialogSuccess.setView(dialogView, 0, 0, 0, 0);
        alertDialogSuccess.setCancelable(false);
        alertDialogSuccess.setCanceledOnTouchOutside(false);
        alertDialogSuccess.show();


        // Same accessibility focus sequence as the failure dialog, ending with the success header
        // as the title description.
        if (AppSingleton.getInstance().isAccessibilityEnabled(getContext())) {
            new CountDownTimer(600, 300) {
                TextView dialog = dialogView.findViewById(R.id.tvTitle);
                private int tickCount = 0;

                @Override
                public void onTick(long millisUntilFinished) {
                    tickCount++;
                    if (tickCount == 1 && dialog != null) {
                        dialog.setFocusable(true);
                        dialog.setFocusableInTouchMode(true);
                        dialog.setContentDescription(getString(R.string.activity_label_blank_for_cato));
                        dialog.performAccessibilityAction(64, null);
                    }
                }

                @Override
                public void onFinish() {
                    dialog.setContentDescription(getString(R.string.dialog_install_extender_pairing_success_header));
                }
            }.start();
        }
    }

    /**
     * Success tag depends on the setup mode, and the model code is "4921" only for that exact
     * string (case-insensitive).
     */
    private void sendAuditTagsSuccess() {
        String extenderModel = "AIRTIES_4921".equalsIgnoreCase(getSelectedExtender()) ? "4921" : "4920";
        String tag;
        if (isEthernetSetup()) {
            tag = "install3SucessEthernetPairing";
        } else {
            tag = "install3SucessWiFiPairing";
        }
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), tag, "", extenderModel, "");
    }

    /**
     * Ethernet always uses one failure tag. For WPS the tag depends on pairingFailures before its
     * increment: exactly 2 gives the second-failure tag and any other count, such as 0 or 1, gives
     * the first-failure tag.
     */
    private void sendAuditTagsFailure() {
        String extenderModel = "AIRTIES_4921".equalsIgnoreCase(getSelectedExtender()) ? "4921" : "4920";
        String tag;
        if (isEthernetSetup()) {
            tag = "install3FailureEthernet";
        } else {
            if (pairingFailures == 2) {
                tag = "install3Failure2ndWiFi";
            } else {
                tag = "install3Failure1stWiFi";
            }
        }
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), tag, "", extenderModel, "");
    }

    @Override
    public void onAppRefreshDevicesAPIPreExecute() {
    }

    @Override
    public void onAppRefreshDevicesAPIPostExecute(Integer status) {
        if (isVisible()) {
            if (status == null || 200 != status.intValue()) {
                if (isEthernetSetup()) {
                    showEthernetPairingFailed();
                } else {
                    showPairingFailed();
                }
                return;
            }
            // With no device info or device list, nothing further happens: no success or failure
            // is shown.
            if (AppSingleton.getInstance().getAppRefreshDevicesInfo() == null || AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() == null) {
                return;
            }
            boolean isExtenderFound = false;
            String macAddress = "";
            // Iterates a copy of the shared device list, so changes made to it elsewhere during
            // the scan do not affect the loop.
            for (AppRefreshDevicesPojo appRefreshDevicesPojo : new ArrayList<>(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices())) {
                // Picks the first online extender whose MAC is not already recorded, records it,
                // and counts it as installed. Example: with A recorded and devices A and B both
                // online, B is chosen and the count goes up by one.
                if (appRefreshDevicesPojo.isAirTiesExtender() && appRefreshDevicesPojo.isOnline()) {
                    if (onLineExtendersMacAddresses == null || onLineExtendersMacAddresses.size() <= 0) {
                        isExtenderFound = true;
                        installedExtenders = installedExtenders + 1;
                        macAddress = appRefreshDevicesPojo.getMacId();
                        onLineExtendersMacAddresses.add(appRefreshDevicesPojo.getMacId());
                        break;
                    } else {
                        if (!onLineExtendersMacAddresses.contains(appRefreshDevicesPojo.getMacId())) {
                            isExtenderFound = true;
                            installedExtenders = installedExtenders + 1;
                            macAddress = appRefreshDevicesPojo.getMacId();
                            onLineExtendersMacAddresses.add(appRefreshDevicesPojo.getMacId());
                            break;
                        }
                    }
                }
            }
            // If every online extender was already recorded, this counts as a failure, so the same
            // extender is not reported twice.
            if (isExtenderFound) {
                showPairingSuccess(macAddress);
            } else {
                if (isEthernetSetup()) {
                    showEthernetPairingFailed();
                } else {
                    showPairingFailed();
                }
            }
        }
    }

    /**
     * Uses one device-list task shared through the singleton: an unfinished earlier task is
     * cancelled, then a new one with this fragment as its callback takes its place and is started.
     * This keeps two polls from reporting to the callbacks at once.
     */
    private void getExtenderDevices() {
        if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null && AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.cancel(true);
        }
        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = null;
        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(this, false);
        new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
    }
}
