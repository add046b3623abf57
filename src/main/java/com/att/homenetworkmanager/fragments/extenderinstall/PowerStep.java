/*
 * Shows the power-up instructions for an extender, with an underlined troubleshooting link that
 * opens a support dialog. Tapping the link starts the base class's authenticateAndGetStatus, but
 * only when no request is pending and no dialog is on screen. postChatStatusBusinessProcessing
 * then reads "status" from the JSON reply and stores it in AppSingleton. It shows a dialog whose
 * support button starts a chat when the status is "online" and otherwise opens the dialer. The
 * chatStatusCallInProgress flag and the alertDialog field together keep repeated taps from
 * stacking requests or dialogs, and every branch of postChatStatusBusinessProcessing clears the
 * flag.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.fragments.BaseChatAuthenticationFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.shm.R;

import org.json.JSONObject;

public class PowerStep extends BaseChatAuthenticationFragment implements IExtenderStep {
    private AlertDialog alertDialog;
    private TextView tvPowerLEDTroubleshootLink;
    private View rootView;
    // Guards against repeated clicks while a chat status call is pending.
    private boolean chatStatusCallInProgress = false;

    public PowerStep() {
        //  Empty constructor is required for fragment subclasses
    }

    public static PowerStep newInstance(Bundle bundle) {
        PowerStep powerStepFragment = new PowerStep();
        powerStepFragment.setArguments(bundle);
        return powerStepFragment;
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }

    @Override
    public String getName() {
        // The parent must be an ExtenderSetup or the cast throws. With 0 extenders paired the
        // plain power-up title is used, and with 1 or more the "next extender" title is used.
        if (getParentFragment() != null && ((ExtenderSetup) getParentFragment()).noOfExtendersPaired >= 1) {
            return App.getAppContext().getString(R.string.extender_frag_power_next_extender);
        }
        return App.getAppContext().getString(R.string.extender_frag_powerup);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.extender_install_four, container, false);
        tvPowerLEDTroubleshootLink = (TextView) rootView.findViewById(R.id.tvPowerLEDTroubleshootLink);
        // OR-ing keeps the view's existing paint flags and only adds the underline.
        tvPowerLEDTroubleshootLink.setPaintFlags(tvPowerLEDTroubleshootLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvPowerLEDTroubleshootLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "isChatStatusCallInProgress: " + isChatStatusCallInProgress());
                // Both checks are needed. The flag blocks taps while a status request is pending,
                // and the dialog check blocks taps while a dialog is already up, because the flag
                // is cleared as soon as the dialog appears.
                if (!isChatStatusCallInProgress() && !isAlertDialogExists()) {
                    setChatStatusCallInProgress(true);
                    Log.d(TAG, "calling authenticateAndGetStatus: " + isChatStatusCallInProgress());
                    authenticateAndGetStatus();
                }
            }
        });
        return rootView;
    }

    private boolean isChatStatusCallInProgress() {
        return chatStatusCallInProgress;
    }

    private void setChatStatusCallInProgress(boolean chatStatusCallInProgresss) {
        this.chatStatusCallInProgress = chatStatusCallInProgresss;
    }

    private boolean isAlertDialogExists() {
        // This is false before the first dialog is built and after one is dismissed, so a new
        // dialog may then be created.
        return alertDialog != null && alertDialog.isShowing();
    }

    public void showPowerLEDTroubleshootInfoDialog(final String status) {
        LayoutInflater factory = getActivity().getLayoutInflater();
        final View view = factory.inflate(R.layout.dialog_extender_led_not_on, null);
        final TextView ftvCustomerSupport = (TextView) view.findViewById(R.id.ftvCustomerSupport);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // A null or empty status fails this literal-first comparison without throwing, so any
        // status other than "online" gets the phone-support label.
        if ("online".equalsIgnoreCase(status)) {
            ftvCustomerSupport.setText(getString(R.string.chat_launch_modal_button_chat));
        } else {
            ftvCustomerSupport.setText(getString(R.string.customer_support_modal_tech_number));
        }

        // The field is replaced by each new dialog, and both button listeners dismiss through it.
        alertDialog = builder.create();
        View dialogNegativeButton = view.findViewById(R.id.btnDialogNegative);
        dialogNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
            }
        });
        ftvCustomerSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "showPowerLEDTroubleshootInfoDialog ::setOnClickListener:: " + "status " +status);
                alertDialog.dismiss();
                // This repeats the test used for the label, so the action always matches the text
                // the user tapped.
                if("online".equalsIgnoreCase(status)) {
                    startChatFlow();
                } else {
                    callTechnicalSupport();
                }
            }
        });

        // Zero spacing lets the inflated layout fill the dialog edge to edge.
        alertDialog.setView(view, 0, 0, 0, 0);
        // With back and outside touches disabled, the dialog closes only through its negative
        // button or its support button.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void postChatStatusBusinessProcessing(final String response) {
        try {
            if (response != null) {
                // getString throws if the reply is not JSON or lacks "status". The catch below
                // then shows the dialog with "", which means phone support.
                final String chatStatus = new JSONObject(response).getString("status");
                AppSingleton.getInstance().setChatAgentStatus(chatStatus);
                Log.d(TAG, "postChatStatusBusinessProcessing :: showPowerLEDTroubleshootInfoDialog ");
                if (!isAlertDialogExists()) {
                    showPowerLEDTroubleshootInfoDialog(chatStatus);
                }
                setChatStatusCallInProgress(false);
            } else {
                // A null reply also falls back to the phone-support variant.
                showPowerLEDTroubleshootInfoDialog("");
                setChatStatusCallInProgress(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (!isAlertDialogExists()) {
                showPowerLEDTroubleshootInfoDialog("");
            }
            setChatStatusCallInProgress(false);
        }
    }

    private void callTechnicalSupport() {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        callIntent.setData(Uri.parse(getString(R.string.technical_support_contact_number)));
        startActivity(callIntent);
    }
}
