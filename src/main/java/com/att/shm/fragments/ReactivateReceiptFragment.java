/*
 * Runs an advanced-security reactivation and shows the receipt screen for it. onAttach requires
 * the host to implement both listener interfaces. onCreate starts ActivateAdvanced on an executor
 * with the gateway serial number of the logged-in BAN, while onCreateView sets up the layout with
 * fixed reactivation texts, the current time and a visible wait container. When the task succeeds,
 * onPostExecute sends an audit tag, starts GetLookOutKey, marks the cached advanced-security
 * record as subscribed and "initializing", may start an install checker, and reveals the content.
 * On failure it shows a toast, using a pending-order variant when it applies, and navigates back.
 * When ARG1 was true, destroying the view calls maximizeHelpVA(null).
 */
package com.att.shm.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.att.newco.core.pojo.AdvancedSecurity;
import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetLookOutKey;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.DateUtils;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.IOTSecurityStatusListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class ReactivateReceiptFragment extends BaseFragment implements View.OnClickListener, IOTSecurityStatusListener {

    private static final String ARG1 = "ARG1";
    private static final String ARG_PARAM3 = "param3";
    private static final String PENDING = "PENDING_ORDERS";
    private RelativeLayout rlAdvSecurityVideoContainer;
    private ScrollView rlvvAdvSecurityParent;
    private OnFragmentInteractionListener mListener;
    private OnChatFragmentInteractions mVAlist;
    private ActivateAdvanced activateAdvanced;
    private Context mContext;
    /**
     * Set from ARG1 in onCreate and read in onDestroyView.
     */
    private boolean bShouldReturnToVa;
    private VideoView vvAdvSecurity;
    private View llWait;
    private ImageView ivCustomToolbarCloseButton;
    /**
     * Passed as the last argument of both audit tags sent in onPostExecute.
     */
    private String typeForAuditTag = "completeConnectivityReactivate";
    private View llupNext;
    private View rlTop;
    private PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack mIotCallback;

    public ReactivateReceiptFragment() {
    }

    public static ReactivateReceiptFragment newInstance(boolean shouldReturnToVA,String security) {
        ReactivateReceiptFragment fragment = new ReactivateReceiptFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG1, shouldReturnToVA);
        args.putString(ARG_PARAM3, security);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(mContext + " must implement OnFragmentInteractionListener");
        }

        if (context instanceof OnChatFragmentInteractions) {
            mVAlist = (OnChatFragmentInteractions) context;
        } else {
            throw new RuntimeException(mContext + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (bShouldReturnToVa) {
            mVAlist.maximizeHelpVA(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getArguments() != null)) {
            // A missing or false ARG1 leaves the flag at its default of false.
            if (getArguments().getBoolean(ARG1)) bShouldReturnToVa = true;
        }

        // The task starts before any view exists and receives a single parameter, the serial
        // number; doInBackground works only when exactly one parameter arrives.
        activateAdvanced = new ActivateAdvanced();
        new ExecutorTask().executeOnExecutor(activateAdvanced, AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSerialNum());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_advance_receipt, container, false);
        rlAdvSecurityVideoContainer = rootView.findViewById(R.id.rlAdvSecurityVideoContainer);
        rlvvAdvSecurityParent = rootView.findViewById(R.id.rlvvAdvSecurityParent);
        vvAdvSecurity = rootView.findViewById(R.id.vvAdvSecurity);
        llWait = rootView.findViewById(R.id.llContainer);

        llupNext =  rootView.findViewById(R.id.llupNext);
        rlTop =  rootView.findViewById(R.id.rlItems);
        rootView.findViewById(R.id.rlNotification).setOnClickListener(this);

        ivCustomToolbarCloseButton = rootView.findViewById(R.id.customToolbarCloseButton);
        ivCustomToolbarCloseButton.setOnClickListener(this);
        // Moves the close button from the end edge to the start edge. The end rule is removed
        // first so that both alignments are not active at once.
        RelativeLayout.LayoutParams paramsToolbar = (RelativeLayout.LayoutParams) ivCustomToolbarCloseButton.getLayoutParams();
        paramsToolbar.removeRule(RelativeLayout.ALIGN_PARENT_END);
        paramsToolbar.addRule(RelativeLayout.ALIGN_PARENT_START);
        ivCustomToolbarCloseButton.setLayoutParams(paramsToolbar);
        rootView.findViewById(R.id.clExtraText).setVisibility(View.INVISIBLE);
        ((TextView)rootView.findViewById(R.id.tvSuccessHeader)).setText(R.string.header_6386);
        ((TextView)rootView.findViewById(R.id.tvItems)).setText(R.string.header_6330);
        ((TextView)rootView.findViewById(R.id.tvReactivateDate)).setText(DateUtils.getFormattedDate("MMM dd, yyyy 'at' h:mma", new Date()).replace("AM", "am") .replace("PM", "pm") );
        rootView.findViewById(R.id.tvReactivateHeader).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.rlReactivateRelative).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.vSepNote).setVisibility(View.GONE);
        rootView.findViewById(R.id.ivCarrot).setVisibility(View.INVISIBLE);

        // Starting state: the wait container shows and the security content stays hidden until
        // onPostExecute succeeds.
        rlvvAdvSecurityParent.setVisibility(View.GONE);
        rlAdvSecurityVideoContainer.setVisibility(View.GONE);
        vvAdvSecurity.setVisibility(View.GONE);
        llWait.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)  llupNext.getLayoutParams();
        // Copies the left margin to the right so the up-next block sits with equal side margins.
        params.rightMargin = params.leftMargin;
        llupNext.setLayoutParams(params);

        RelativeLayout.LayoutParams paramsR = (RelativeLayout.LayoutParams)  rlTop.getLayoutParams();
        paramsR.topMargin = 0;
        rlTop.setLayoutParams(paramsR);

        ((TextView)rootView.findViewById(R.id.tvNotified)).setText(R.string.header_4085);
        ((TextView)rootView.findViewById(R.id.tvNotified2)).setText(R.string.message_6173);
        rootView.findViewById(R.id.vSepTop).setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.incCustomDivider).setVisibility(View.GONE);

        rootView.findViewById(R.id.rlVpn).setVisibility(View.GONE);
        rootView.findViewById(R.id.tvConfirmation).setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // The close button goes back, and the notification row navigates to app preferences
        // through the listener.
        int id = view.getId();

        if (id == R.id.customToolbarCloseButton) {
            App.activity.onBackPressed();
        } else if (id == R.id.rlNotification) {
            mListener.navigateTo(4, "APP_PREFERENCES", "", null);
        }
    }

    @Override
    public void onBackStackResume() {
        // Coming back to this fragment from the back stack leaves it immediately with a back
        // press.
        requireActivity().onBackPressed();
    }

    @Override
    public void onIOTSecurityStatusReceived(boolean isEnabled) {
    }

    /**
     * isPendingOrder is written on the background thread and read by onPostExecute afterwards.
     */
    private class ActivateAdvanced extends AsynCallable<String, IoTSecurityStatus> {
        private boolean isPendingOrder = false;

        @Override
        protected IoTSecurityStatus doInBackground(String... params) {
            IoTSecurityStatus ret = null;
            // Any other parameter count skips the network calls, returns null and leads to the
            // failure path.
            if (params != null && params.length == 1) {
                try {

                    // The IoT status is fetched only when the reactivation call returns non-null;
                    // a null reply gives a null result and the generic failure.
                    if (AppSingleton.getInstance().getNetworkService().reOrDeActivateAdvanceSecurity(true) != null) {
                        ret = AppSingleton.getInstance().getNetworkService().getIoTStatus();
                    }

                } catch (Exception ex) {

                    if (ex instanceof NewCoBadResponseException) {
                        NewCoBadResponseException npe = (NewCoBadResponseException) ex;


                        // Only an HTTP 400 whose non-empty body contains PENDING_ORDERS counts as
                        // a pending order; every other exception returns null without the flag.
                        if (400 == npe.getHttpResponseCode() && !StringUtils.isEmpty(npe.getMessageBody()) &&
                                npe.getMessageBody().contains(PENDING)) {
                            isPendingOrder = true;
                            ret = null;
                        }


                    }
                }
            }
            return ret;
        }

        @Override
        protected void onPostExecute(IoTSecurityStatus activated) {

            // Clears the field once the task has finished.
            activateAdvanced = null;
            if (activated != null) {

                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "activearmorSecurityInstall_Success", "", "", typeForAuditTag);
                new ExecutorTask().executeOnExecutor(new GetLookOutKey());
                // There is no null check on the last refresh status or its IoT status here; only a
                // missing AdvancedSecurity is created before it is marked.
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() == null)
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().setAdvancedSecurity(new AdvancedSecurity());
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().setSubscribed();
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().setStatus("initializing");
                // The checker runs only when the attached context implements the callback, and it
                // is kept on AppSingleton as installSecurityChecker.
                if (mContext instanceof PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack) {
                    AppSingleton.getInstance().installSecurityChecker = new PostIotActivateSecurityAsyncTask((PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack) mContext);
                    new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().installSecurityChecker, true, BackendDataUtility.isCompleteConnectivity());
                }
                rlvvAdvSecurityParent.setVisibility(View.VISIBLE);
                llWait.setVisibility(View.GONE);
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "activearmorSecurityInstall_Failed", "", "", typeForAuditTag);
                // The icon stays null outside the pending-order case, so the generic failure toast
                // has no drawable.
                Drawable drawableAlert = null;
                if (isPendingOrder) {
                    drawableAlert = Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow);
                    // A pending order shows the yellow alert with header_5684 and message_5685;
                    // the other case uses push_accept_failure_title and message_5522.
                    Utility.Companion.getInstance().showToastComponent(drawableAlert, App.activity.getString(isPendingOrder ? R.string.header_5684 : R.string.push_accept_failure_title)
                            , App.activity.getString(isPendingOrder ? R.string.message_5685 : R.string.message_5522), null, false);
                } else {
                    Utility.Companion.getInstance().showToastComponent(drawableAlert, App.activity.getString(isPendingOrder ? R.string.header_5684 : R.string.push_accept_failure_title)
                            , App.activity.getString(isPendingOrder ? R.string.message_5685 : R.string.message_5522), null, false);
                }


                App.activity.getActionBar();
                // Hides the wait container and then backs out of the screen, so a failure never
                // leaves the receipt showing.
                llWait.setVisibility(View.GONE);
                App.activity.onBackPressed();

            }
        }
    }
}
