/*
 * Shows the confirmation screen after a security offer is taken, with a title, price and
 * confirmation text chosen by security type, and starts a security status request. The fromSource
 * argument carries a source and a type joined by a colon. onCreate splits it and sends an order
 * audit tag for the OrderCard source. Unless the source is MessageCenter, onCreate also runs
 * PostIotActivateSecurityAsyncTask with the host as callback. onCreateView and onResume then use
 * the type to fill the views and the price. The host must implement both
 * OnFragmentInteractionListener and OnChatFragmentInteractions, and the latter reopens the help
 * assistant on close when shouldReturnToVA was set.
 */
package com.att.shm.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.att.newco.core.pojo.ServiceRate;
import com.att.shm.R;
import com.att.shm.activities.FullScreenVideoExoPlayerActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.IOTSecurityStatusListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.PriceLookUpComponent;

public class AdvanceReceiptFragment extends BaseFragment implements View.OnClickListener, IOTSecurityStatusListener {

    private static final String ARG1 = "ARG1";
    private static final String ARG_PARAM3 = "param3";

    private Context mContext;
    private OnChatFragmentInteractions mVAlist;
    private OnFragmentInteractionListener mListener;
    private PriceLookUpComponent tvPrice;
    /**
     * When true, onDestroyView maximizes the help assistant, so closing this screen returns the
     * user to it.
     */
    private boolean bShouldReturnToVa;

    private ScrollView rlvvAdvSecurityParent;
    private RelativeLayout rlAdvSecurityVideoContainer;
    private VideoView vvAdvSecurity;
    private String sourceForOrderReceipt;
    private String securityType;
    /**
     * Holds Basic, Advanced or Combo for the order audit tag, and stays empty when there are no
     * arguments.
     */
    private String typeForAuditTag = "";
    private PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack mIotCallback;

    public AdvanceReceiptFragment() {
    }

    public static AdvanceReceiptFragment newInstance(boolean shouldReturnToVA, String fromSource) {
        AdvanceReceiptFragment fragment = new AdvanceReceiptFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG1, shouldReturnToVA);
        args.putString(ARG_PARAM3, fromSource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Both interfaces are required: onClick navigates through mListener, and onDestroyView
        // uses mVAlist.
        if (mContext instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) mContext;
        } else {
            throw new RuntimeException(mContext + " must implement OnFragmentInteractionListener");
        }
        if (mContext instanceof OnChatFragmentInteractions) {
            mVAlist = (OnChatFragmentInteractions) mContext;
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
        if (bShouldReturnToVa)
            mVAlist.maximizeHelpVA(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().getBoolean(ARG1)) {
                bShouldReturnToVa = true;
            }
            // The source argument must be non-null and contain a colon. It is split at the last
            // colon, so "OrderCard:Advanced" gives source "OrderCard" and type "Advanced", and a
            // source that itself contains colons stays whole.
            int lastIndexOfColon = getArguments().getString(ARG_PARAM3).lastIndexOf(":");
            sourceForOrderReceipt = getArguments().getString(ARG_PARAM3).substring(0, lastIndexOfColon);
            securityType = getArguments().getString(ARG_PARAM3).substring(lastIndexOfColon + 1);
            // Matching ignores case, and any type other than Basic or Advanced is tagged Combo.
            if (securityType.equalsIgnoreCase("Basic")) {
                typeForAuditTag = "Basic";
            } else {
                if (securityType.equalsIgnoreCase("Advanced")) {
                    typeForAuditTag = "Advanced";
                } else {
                    typeForAuditTag = "Combo";
                }
            }
        }
        // Calling equalsIgnoreCase on the literal tolerates a null source when no arguments were
        // given.
        if ("OrderCard".equalsIgnoreCase(sourceForOrderReceipt)) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "activearmorSecurityOffer_Receipt", "", "", typeForAuditTag);
        }
        // The task replaces whatever AppSingleton.installSecurityChecker held before and is handed
        // to ExecutorTask with the argument true. Its callback is the host activity, not this
        // fragment.
        if (mContext instanceof PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack && !"MessageCenter".equalsIgnoreCase(sourceForOrderReceipt)) {
            // make call for security status
            AppSingleton.getInstance().installSecurityChecker =
                    new PostIotActivateSecurityAsyncTask((PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack) mContext);
            new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().installSecurityChecker, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advance_receipt, container, false);
        rlAdvSecurityVideoContainer = view.findViewById(R.id.rlAdvSecurityVideoContainer);
        rlvvAdvSecurityParent = view.findViewById(R.id.rlvvAdvSecurityParent);
        vvAdvSecurity = view.findViewById(R.id.vvAdvSecurity);
        view.findViewById(R.id.customToolbarCloseButton1).setOnClickListener(this);

        view.findViewById(R.id.rlNotification).setOnClickListener(this);
        view.findViewById(R.id.customToolbarCloseButton).setOnClickListener(this);
        tvPrice = view.findViewById(R.id.tvPriceLookupComponent);

        // securityType is set only from the arguments, so the fragment must be created through
        // newInstance. Basic hides the VPN row, and other types make that row open the video.
        if (securityType.equalsIgnoreCase("Basic")) {
            ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.header_5397);
            view.findViewById(R.id.rlVpn).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.header_5517);
            view.findViewById(R.id.rlVpn).setOnClickListener(this);
        }

        // The scroll content starts visible with the inline video container hidden, and
        // customToolbarCloseButton1 restores this same state.
        rlvvAdvSecurityParent.setVisibility(View.VISIBLE);
        rlAdvSecurityVideoContainer.setVisibility(View.GONE);
        vvAdvSecurity.setVisibility(View.GONE);

        // Expects the network service and its auth response to be loaded, because the account
        // email is formatted into the confirmation message.
        String fullEmailString = String.format(getString(R.string.message_5527), AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getEmail());
        ((TextView) view.findViewById(R.id.tvConfirmation)).setText(fullEmailString);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Prices come from serviceRates when those are loaded, otherwise from fixed values or the
        // domain config. Doing this in onResume refreshes the price every time the screen returns.
        if (AppSingleton.getInstance().serviceRates != null) {
            String rate = null;
            if (securityType.equalsIgnoreCase("Basic")) {
                // Checking anyMatch first guarantees that findFirst().get() has an element to
                // return.
                if (AppSingleton.getInstance().serviceRates.stream().anyMatch(o -> o != null && "basicSecurity".equalsIgnoreCase(o.getName()))) {
                    ServiceRate securitySuite =
                            AppSingleton.getInstance().serviceRates.stream().filter(o -> o != null && "basicSecurity".equalsIgnoreCase(o.getName())).findFirst().get();
                    if (securitySuite != null) {
                        rate = securitySuite.getRate();
                    }
                }
                // A missing rate and any casing of "free" both display "Free". A null rate gives
                // "Free", while a rate such as 4.99 is shown as is.
                tvPrice.setPrice(rate != null
                        && !rate.equalsIgnoreCase("Free") ? rate : "Free");
            } else {
                // If there is no advancedSecurity entry, the price is left untouched.
                if (AppSingleton.getInstance().serviceRates.stream().anyMatch(o -> o != null && "advancedSecurity".equalsIgnoreCase(o.getName()))) {
                    ServiceRate securitySuite =
                            AppSingleton.getInstance().serviceRates.stream().filter(o -> o != null && "advancedSecurity".equalsIgnoreCase(o.getName())).findFirst().get();
                    tvPrice.setPriceMonth(securitySuite != null ? securitySuite.getRate() : rate);
                }
            }
        } else {
            // Without service rates, Basic shows as free and other types take the monthly rate
            // from the IoT config map.
            if (securityType.equalsIgnoreCase("Basic")) {
                tvPrice.setPrice("Free");
            } else {
                if (AppSingleton.getInstance().getDomainConfigPojo() != null &&
                        AppSingleton.getInstance().getDomainConfigPojo().getIotConfig() != null) {
                    // Small business accounts read the advanceSecurityMrcSmb key and others read
                    // advanceSecurityMrc. If the domain config or IoT config is missing, no price
                    // is set.
                    if (
                            AppSingleton.getInstance().getNetworkService() != null &&
                                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null &&
                                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null &&
                                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().isSmallBusinessAccount()
                            ) {
                        tvPrice.setPriceMonth(AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().get("advanceSecurityMrcSmb"));
                    } else {
                        tvPrice.setPriceMonth(AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().get("advanceSecurityMrc"));
                    }
                }

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the inline VideoView when the screen leaves the foreground. The full-screen player
        // runs as a separate activity.
        stopPlayer();
    }

    @Override
    public void onClick(View v) {
        int itemId = v.getId();
        if (itemId == R.id.customToolbarCloseButton) {
            // Close goes through the activity's back handling.
            App.activity.onBackPressed();
        } else if (itemId == R.id.rlNotification) {
            mListener.navigateTo(4, "APP_PREFERENCES", "", null);
        } else if (itemId == R.id.rlVpn) {
            // The VPN row sends a video audit tag, then opens the advanced security video full
            // screen.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "activearmorVideo_Play", "", "", "quickstart");
            startPlayer(Utility.Companion.getInstance().getAdvancedSecurityInfoVideoUrl());
        } else if (itemId == R.id.customToolbarCloseButton1) {
            // Stops playback and restores the receipt content in place of the video container.
            stopPlayer();
            rlvvAdvSecurityParent.setVisibility(View.VISIBLE);
            vvAdvSecurity.setVisibility(View.GONE);
            rlAdvSecurityVideoContainer.setVisibility(View.GONE);
        }
    }

    void startPlayer(String uriString) {
        // The video URL is passed to the full-screen player as the videoURL extra.
        Intent intent = new Intent(getActivity(), FullScreenVideoExoPlayerActivity.class);
        intent.putExtra("videoURL", uriString);
        startActivity(intent);
    }

    void stopPlayer() {
        if (vvAdvSecurity != null)
            vvAdvSecurity.stopPlayback();
    }

    @Override
    public void onBackStackResume() {
        // Returning to this fragment from the back stack triggers another back press at once, so
        // the screen is not shown again.
        requireActivity().onBackPressed();
    }

    @Override
    public void onIOTSecurityStatusReceived(boolean isShowMessageCenter) {

    }
}
