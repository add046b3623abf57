/*
 * Shows the receipt for a security cancellation and makes the backend call that carries it out.
 * onCreate keeps the "Basic" or "Advanced" argument and puts the main activity into full-height
 * layout with the status bar hidden; onDetach shows the bar again. onCreateView sets the texts and
 * calls cancelApiCall at once. That method shows a loading animation and runs
 * CancelAdvanceSecurityAsyncTask when the cached advanced security is "up", and
 * PostIotEnableSecurityAsyncTask otherwise. Each callback shows the receipt with today's date and
 * a masked account number, updates the cached status in AppSingleton and starts follow-up tasks.
 */
package com.att.shm.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.AdvancedSecurity;
import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.R;
import com.att.shm.activities.MainActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.CancelAdvanceSecurityAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.asynctasks.PostIotEnableSecurityAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.peltara.sdkidprosecurity.SdkIdProSecurity;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityRemoveAllUserInfoListener;
import com.peltara.sdkidprosecurity.models.SdkIdProException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * This Fragment is used to show the success of subscription cancellation to internet security
 */
public class InternetSecurityRecieptFragment extends BaseFragment implements CustomLoadingSuccessFailureView.ICallBackLoadingScreen, PostIotEnableSecurityAsyncTask.IIotEnableSecurityCallBack, CancelAdvanceSecurityAsyncTask.ICancelAdvanceSecurityAsyncTask {

    /**
     * Bundle key under which newInstance stores the security type.
     */
    private static final String ARG_PARAM1 = "param1";
    private OnFragmentInteractionListener mListener;
    /**
     * Host activity callback passed to the refresh task that starts after the basic-path callback
     * succeeds.
     */
    private GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack mCallBack;
    private String securityType;
    private TextView tvDescription, tvHeader, tvValue, tvAccountValue, tvReason, tvSubHeader, tvRemoved;
    private LinearLayout layoutRemoved, layoutAccount, layoutDate;
    private LottieAnimationView lottieAnimationView;
    private HeaderComponent hcView;
    /**
     * Snapshot taken in onCreateView; cancelApiCall uses it to decide which backend call to make.
     */
    private AdvancedSecurity advSecurityStatus;

    private GetTurnApiAsyncTask appStatusCall;


    public static InternetSecurityRecieptFragment newInstance(String security) {
        InternetSecurityRecieptFragment fragment = new InternetSecurityRecieptFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, security);
        fragment.setArguments(args);
        return fragment;
    }

    public InternetSecurityRecieptFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the main container weight to 1.0 and hides the status bar; onDetach restores only
        // the status bar.
        if (App.activity != null) {
            ((MainActivity) App.activity).updateMainFragmentContainerLayout(1.0f, true);
            ((MainActivity) App.activity).hideStatusBar();
        }
        if (getArguments() != null) {
            securityType = getArguments().getString(ARG_PARAM1);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (App.activity != null && App.activity instanceof MainActivity) {
            ((MainActivity) App.activity).showStatusBar();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_security_reciept, container, false);

        tvDescription = view.findViewById(R.id.tvDescription);
        tvHeader = view.findViewById(R.id.tvHeader);
        tvSubHeader = view.findViewById(R.id.tvSubHeader);
        tvReason = view.findViewById(R.id.tvReason);
        tvRemoved = view.findViewById(R.id.tvRemoved);

        advSecurityStatus = AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null ? AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() : null;

        // The connectivity check takes priority over securityType; otherwise "Advanced", compared
        // without regard to case, selects the advanced texts and any other value selects the basic
        // ones.
        if (BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt()) {
            tvDescription.setText(R.string.header_6383);
            tvRemoved.setText(R.string.header_5899);
        } else if (securityType.equalsIgnoreCase("Advanced")) {
            tvDescription.setText(R.string.header_5898);
            tvSubHeader.setText(R.string.message_5547);
            tvReason.setText(R.string.label_5900);
        } else {
            tvDescription.setText(R.string.header_5897);
            tvSubHeader.setText(R.string.message_5857);
            tvReason.setText(R.string.label_5901);
        }

        layoutRemoved = view.findViewById(R.id.layoutRemoved);
        layoutAccount = view.findViewById(R.id.layoutAccount);
        layoutDate = view.findViewById(R.id.layoutDate);
        tvValue = view.findViewById(R.id.tvValue);
        tvAccountValue = view.findViewById(R.id.tvAccountValue);
        lottieAnimationView = view.findViewById(R.id.animation_view);
        hcView = view.findViewById(R.id.hcLayout);
        // The close X removes every fragment down to and including the one tagged
        // "FRAGMENT_TAG_INTERNET_SECURITY"; cancelApiCall hides it until a callback shows it
        // again.
        hcView.getLeftCloseX().setOnClickListener(v -> removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_INTERNET_SECURITY"));

        // The request starts every time the view is created.
        cancelApiCall();
        return view;
    }

    /**
     * Shows the loading animation and hides the close X; both callbacks reverse this only while
     * the fragment is visible. Status "up" runs the advanced cancel task; any other status,
     * including a null snapshot, runs the enable-security task with false as its argument.
     */
    public void cancelApiCall() {
        lottieAnimationView.setVisibility(View.VISIBLE);
        tvDescription.setVisibility(View.VISIBLE);
        hcView.getLeftCloseX().setVisibility(View.GONE);

        if (advSecurityStatus != null && "up".equalsIgnoreCase(advSecurityStatus.getStatus())) {
            new ExecutorTask().executeOnExecutor(new CancelAdvanceSecurityAsyncTask(this));
        } else {
            new ExecutorTask().executeOnExecutor(new PostIotEnableSecurityAsyncTask(this, true), false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener && context instanceof ISwitchAccount) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

        // A second host requirement: the activity must also supply the refresh callback kept in
        // mCallBack.
        if (context instanceof GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack) {
            mCallBack = (GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement IAppRefreshFlopCallBack");
        }
    }


    @Override
    public void onCancelAdvSecurity(IoTSecurityStatus response) {
        // A null response changes nothing, so the loading animation stays and the close X remains
        // hidden.
        if (null != response) {

            // Views change only while the fragment is visible, but the cached status and the
            // follow-up tasks below run either way.
            if (isVisible()) {
                tvDescription.setVisibility(View.GONE);
                lottieAnimationView.setVisibility(View.GONE);
                hcView.getLeftCloseX().setVisibility(View.VISIBLE);
                tvHeader.setVisibility(View.VISIBLE);
                tvSubHeader.setVisibility(View.VISIBLE);
                layoutDate.setVisibility(View.VISIBLE);
                layoutAccount.setVisibility(View.VISIBLE);
                layoutRemoved.setVisibility(View.VISIBLE);

                if (BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt()) {
                    tvSubHeader.setText(getString(R.string.message_6384));
                } else {
                    // message_5547 is formatted with the logged-in user's email.
                    tvSubHeader.setText(String.format(getString(R.string.message_5547), AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getEmail()));
                }

                Date todayDate = Calendar.getInstance().getTime();
                // Full month name, two-digit day, a comma with no space after it, and a four-digit
                // year, in the default locale.
                String currentDate = new SimpleDateFormat("MMMM dd,yyyy", Locale.getDefault()).format(todayDate);
                tvValue.setText(currentDate);

                String ban = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getBan();

                // Only the last four characters follow "Internet***"; a null ban or one of four
                // characters or fewer leaves the field unchanged. Example: "123456789" gives
                // "Internet***6789".
                if (ban != null && ban.length() > 4) {
                    tvAccountValue.setText("Internet***" + ban.substring(ban.length() - 4));
                }
            }
            // On this path the snapshot was non-null at view creation, which required the cached
            // status call to exist at that point.
            AppSingleton.getInstance().getLastAppRefreshStatusCall().setIoTStatus(response);
            if (App.activity instanceof PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack) {
                // Replaces the checker held in AppSingleton.installSecurityChecker, then starts it
                // with false and the connectivity check.
                AppSingleton.getInstance().installSecurityChecker = new PostIotActivateSecurityAsyncTask((PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack) App.activity);
            } else {
                throw new RuntimeException(App.activity.toString() + " must implement IAppRefreshFlopCallBack");
            }
            new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().installSecurityChecker, false, BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt());
            // Removes the user information held by the identity SDK; success and failure are only
            // logged.
            SdkIdProSecurity.removeAllUserInformation(new SdkIdProSecurityRemoveAllUserInfoListener() {
                @Override
                public void onAllUserInformationRemoved() {
                    Timber.tag(TAG).d("all id info removed");
                }

                @Override
                public void onAllUserInformationRemoveFailure(SdkIdProException e) {
                    Timber.tag(TAG).d(e.toString());
                }
            });

            // Clear the VPN flag on known devices now that the subscription is cancelled.
            if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
                // Only devices whose flag is true are changed, and each is set to null rather than
                // false.
                for (AppRefreshDevicesPojo deviceInfo : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
                    if (deviceInfo.isVpn()) {
                        deviceInfo.setVpn(null);
                    }
                }
            }
        }
    }

    /**
     * No action is needed for the loading-screen callbacks.
     */
    @Override
    public void onLoadingScreenCTAClick() {
    }

    @Override
    public void onLoadingScreenBackBtnClick() {
    }

    /**
     * Generic error toast with the yellow alert-triangle icon.
     */
    private void showErrorToast() {
        Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow), getString(R.string.header_225), getString(R.string.message_3331), null, false);
    }

    @Override
    public void onPostExecuteIotEnableSecurityTask(Boolean response) {

        // A null response counts as failure: an error toast appears, the receipt is removed, and
        // the security screen is opened again, unless the receipt was already left.
        if (response != null) {
            if (isVisible()) {
                tvDescription.setVisibility(View.GONE);
                lottieAnimationView.setVisibility(View.GONE);
                hcView.getLeftCloseX().setVisibility(View.VISIBLE);
                tvHeader.setVisibility(View.VISIBLE);
                tvSubHeader.setVisibility(View.VISIBLE);
                layoutDate.setVisibility(View.VISIBLE);
                layoutAccount.setVisibility(View.VISIBLE);
                layoutRemoved.setVisibility(View.VISIBLE);

                // Unlike the advanced callback, this one always uses message_5857, whatever the
                // connectivity check, formatted with the user's email.
                tvSubHeader.setText(String.format(getString(R.string.message_5857), AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getEmail()));
                Date todayDate = Calendar.getInstance().getTime();
                String currentDate = new SimpleDateFormat("MMMM dd,yyyy", Locale.getDefault()).format(todayDate);
                tvValue.setText(currentDate);

                String ban = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getBan();

                if (ban != null && ban.length() > 4) {
                    tvAccountValue.setText("Internet***" + ban.substring(ban.length() - 4));
                }
            }

            // Writes the response into the cached enabled flag only when both the status call and
            // its IoT status exist.
            if (response != null) {
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null) {
                    if (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
                        AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().setEnabled(response);
                    }
                }
            }

            if (response != null) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settingsSecurityDisable", "", "", "");
            }

            if (response != null) {

                // An unfinished earlier refresh task is cancelled with interruption, so the
                // singleton then holds only the new task.
                if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
                    AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);
                }
                AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
                AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask(mCallBack);

                new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);

                // These checks protect sendNotificationScheduleBroadcast, which reads the ban
                // through the same chain.
                if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {

                    if (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null) {
                        sendNotificationScheduleBroadcast(false);
                    }
                }

            }
        } else if (isAdded()) {
            showErrorToast();
            removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_INTERNET_SECURITY_RECIEPT");
            mListener.navigateTo(4, "FRAGMENT_TAG_INTERNET_SECURITY", null, null);
        }
    }

    /**
     * Sends a local broadcast with action "com.att.shm.FCM.Message"; the ban extra is added only
     * when pollForNotification is false, which is the value the one caller shown here passes.
     */
    private void sendNotificationScheduleBroadcast(boolean pollForNotification) {
        Intent refresh = new Intent("com.att.shm.FCM.Message");

        if (!pollForNotification) {
            refresh.putExtra("ban", AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getBan());
        }
        LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(refresh);
    }

    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        // No custom loading view is provided; the fragment uses its own Lottie animation instead.
        return null;
    }

    @Override
    public void onBackStackResume() {

    }

    /**
     * Fetches the app-refresh status on a background thread. Exceptions are printed and give null,
     * and a task cancelled before it runs also returns null. onPostExecute stores the result in
     * AppSingleton even when it is null, replacing the cached status that both fragments read.
     */
    private class GetTurnApiAsyncTask extends AsynCallable<Void, AppRefreshStatusInfo> {

        @Override
        protected AppRefreshStatusInfo doInBackground(Void... params) {

            if (!isCancelled()) {
                AppRefreshStatusInfo appRefreshStatusInfo = null;
                try {
                    appRefreshStatusInfo = AppSingleton.getInstance().getNetworkService().getAppRefreshStatusCall();
                } catch (NewCoBadResponseException newCoBadResponseException) {
                    newCoBadResponseException.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return appRefreshStatusInfo;
            }

            return null;
        }

        @Override
        protected void onPostExecute(final AppRefreshStatusInfo appRefreshStatusInfo) {
            super.onPostExecute(appRefreshStatusInfo);

            Timber.tag(getClass().getSimpleName()).d("GetRgStatusAsyncTask() on onPostExecute.");
            AppSingleton.getInstance().setLastAppRefreshStatusCall(appRefreshStatusInfo);
        }
    }
}
