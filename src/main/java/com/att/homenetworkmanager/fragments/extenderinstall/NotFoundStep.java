/*
 * Shows the step for an extender that was not found or not connected, choosing one of three
 * layouts from the parent ExtenderSetup's wiredPlacement and isRetrySeries() flags. In the wired
 * and retry layouts, two underlined links open help. One starts the inherited chat status check.
 * Its reply reaches postChatStatusBusinessProcessing, which opens a dialog offering chat when the
 * status is "online" and a phone call otherwise. The other link shows an LED dialog. getName also
 * starts the status check once the stored failed-attempt count reaches 3, and
 * chatStatusCallInProgress plus the alertDialog check stop repeated link taps from stacking
 * requests or dialogs.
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

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.fragments.BaseChatAuthenticationFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.shm.R;

import org.evvizo.controller.upnp.IUpnpServiceController;
import org.json.JSONObject;

public class NotFoundStep extends BaseChatAuthenticationFragment implements IExtenderStep {

    private View rootView;
    private TextView tvPowerLEDNotONLink;
    private TextView tvAreLEDsOnLink;
    private TextView tvPowerLEDNotONLinkEthernet;
    private AlertDialog alertDialog;
    /**
     * Set by the power-LED link and cleared whenever the view is rebuilt; it picks which layout
     * showDialogToLaunchChat inflates.
     */
    private boolean isPowerLEDNotOnTapped = false;
    /**
     * Set before a status request from the power-LED link and cleared in both paths of
     * postChatStatusBusinessProcessing, so taps while a response is pending are ignored.
     */
    private boolean chatStatusCallInProgress = false;

    public static NotFoundStep newInstance(Bundle args) {
        NotFoundStep fragment = new NotFoundStep();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getName() {
        AppSingleton.getInstance();
        IUpnpServiceController upnpServiceController = AppSingleton.upnpServiceController;

        // The count is stored as text, and parseInt throws NumberFormatException if the stored
        // value is not a decimal integer. With "2" nothing happens here; with "3" or more the chat
        // status check starts.
        String noOfFailedAttempts = Utility.getInstance().readPreferences("no_of_failed_attempts", getActivity());
        if(Integer.parseInt(noOfFailedAttempts) > 0){
            if(Integer.parseInt(noOfFailedAttempts) >= 3) {
                Log.d(TAG, "failed 3 times or more. Check chat status and if online, launch it");
                // Getting the title therefore has a side effect: each call made while the count is
                // 3 or more starts another status request.
                authenticateAndGetStatus();
            }
        }
        // Wired placement or a retry series gives the "not connected" title; otherwise the "not
        // found" title is used.
        if(((ExtenderSetup)getParentFragment()).isRetrySeries() || ((ExtenderSetup)getParentFragment()).wiredPlacement) {
            return App.getAppContext().getString(R.string.extender_frag_extender_not_connected_title);
        }
        else
            return App.getAppContext().getString(R.string.extender_frag_extender_not_found_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Wired takes precedence, so when both flags are true the wired layout is used. Both of
        // these layouts must contain tvPowerLEDNotONLink and tvAreLEDsOnLink, because the lookups
        // below are not null-checked.
        if(((ExtenderSetup)getParentFragment()).wiredPlacement || ((ExtenderSetup)getParentFragment()).isRetrySeries()){
            if(((ExtenderSetup)getParentFragment()).wiredPlacement)
                rootView = inflater.inflate(R.layout.extender_install_eight, container, false);
            else{
                rootView = inflater.inflate(R.layout.fragment_extender_not_connected_wifi, container, false);
            }

            tvPowerLEDNotONLink = (TextView) rootView.findViewById(R.id.tvPowerLEDNotONLink);
            tvPowerLEDNotONLink.setPaintFlags(
                    tvPowerLEDNotONLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvPowerLEDNotONLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isPowerLEDNotOnTapped = true;
                    // The audit tag records which variant's link was tapped, chosen by the same
                    // wiredPlacement flag that chose the layout.
                    if(((ExtenderSetup)getParentFragment()).wiredPlacement)
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_NOT_CONNECTED_ETHERNET_POWER_LED_LINK, "", "", "");
                    else
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_NOT_CONNECTED_WIFI_POWER_LED_LINK, "", "", "");

                    Log.d(TAG, "isChatStatusCallInProgress: "+ isChatStatusCallInProgress());

                    // A request starts only if none is pending and no dialog from this fragment is
                    // showing. The flag is set before the call so a second tap before the response
                    // returns is ignored.
                    if(!isChatStatusCallInProgress() && !isAlertDialogExists()){
                        setChatStatusCallInProgress(true);
                        Log.d(TAG, "calling authenticateAndGetStatus: "+ isChatStatusCallInProgress());
                        authenticateAndGetStatus();

                    }
                }
            });

            tvAreLEDsOnLink = (TextView) rootView.findViewById(R.id.tvAreLEDsOnLink);
            tvAreLEDsOnLink.setPaintFlags(
                    tvAreLEDsOnLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvAreLEDsOnLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the Wi-Fi tag whichever layout is shown, then opens the
                    // dialog_extender_led_on layout through handleExtenderLEDDialogs(true).
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_NOT_CONNECTED_WIFI_LEDS_RED_LINK, "", "", "");
                    handleExtenderLEDDialogs(true);
                }
            });
        }
        else{
            // The pairing layout gets no link listeners, so none of the dialogs can be opened from
            // it.
            rootView = inflater.inflate(R.layout.fragment_extender_not_found_pairing, container, false);
        }

        // Reset on each view creation, so a later status response shows the chat-launch layout
        // unless the power link is tapped again.
        isPowerLEDNotOnTapped = false;
        return rootView;
    }

    private boolean isChatStatusCallInProgress() {
        return chatStatusCallInProgress;
    }

    private void setChatStatusCallInProgress(boolean chatStatusCallInProgress) {
        this.chatStatusCallInProgress = chatStatusCallInProgress;
    }

    /**
     * Checks only the most recent dialog, since each dialog method overwrites alertDialog.
     */
    private boolean isAlertDialogExists() {
        if(alertDialog != null && alertDialog.isShowing())
            return true;
        else
            return false;
    }

    /**
     * true inflates dialog_extender_led_on and false inflates dialog_extender_led_not_on. Either
     * layout needs a btnDialogNegative view, because that button is the shown way to close this
     * non-cancelable dialog. This fragment's own code only reaches the true branch.
     */
    public void handleExtenderLEDDialogs(boolean isGreen) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View alertView = null;
        if(isGreen){
            alertView = layoutInflater.inflate(R.layout.dialog_extender_led_on, null);
        }
        else{
            alertView = layoutInflater.inflate(R.layout.dialog_extender_led_not_on, null);
        }
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        View btnExtenderLEDOnDialogNegative = alertView.findViewById(R.id.btnDialogNegative);
        btnExtenderLEDOnDialogNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(alertView, 0, 0, 0, 0);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * status is the agent status from the chat response and may be empty. Both possible layouts
     * must provide ftvCustomerSupport and btnDialogNegative.
     */
    private void showDialogToLaunchChat(final String status) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();

        View alertView = null;
        if(isPowerLEDNotOnTapped){
            alertView = layoutInflater.inflate(R.layout.dialog_extender_led_not_on, null);
        }
        else{
            alertView = layoutInflater.inflate(R.layout.dialog_extender_chat_launch, null);
        }
        TextView customerSupportText = (TextView) alertView.findViewById(R.id.ftvCustomerSupport);

        // The match ignores case, so "Online" or "ONLINE" offer chat. Anything else, including the
        // empty string left by a failed parse, shows the technical support number.
        if ("online".equalsIgnoreCase(status)) {
            customerSupportText.setText(getString(R.string.chat_launch_modal_button_chat));
        } else {
            customerSupportText.setText(getString(R.string.customer_support_modal_tech_number));
        }

        alertDialog = new AlertDialog.Builder(getActivity()).create();
        View btnDialogNegative = alertView.findViewById(R.id.btnDialogNegative);
        btnDialogNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        customerSupportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "showDialogToLaunchChat ::setOnClickListener:: status "+ status);
                // Dismisses first, then acts on the status captured when the dialog was built, not
                // on any newer value.
                alertDialog.dismiss();
                if ("online".equalsIgnoreCase(status)) {
                    startChatFlow();
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_CHAT_BEGIN, "", "", "");
                } else {
                    callTechnicalSupport();
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_CALL, "", "", "");
                }

            }
        });
        alertDialog.setView(alertView, 0, 0, 0, 0);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void postChatStatusBusinessProcessing(String responseString) {
        // Starts empty so that a null response or a parse failure still produces a dialog, which
        // then offers the phone option.
        String status = "";
        try {
            if(responseString != null) {
                JSONObject jsonResponse = new JSONObject(responseString);

                // getString throws JSONException when the key is missing, and the catch below then
                // shows the dialog with status still empty. For example, {"status":"online"}
                // offers chat, while {} offers the call.
                status = jsonResponse.getString("status");
                AppSingleton.getInstance().setChatAgentStatus(status);

                Log.d(TAG, "postChatStatusBusinessProcessing :: showDialogToLaunchChat ");
            }
            // A dialog already on screen, such as the LED dialog, suppresses this one; the parsed
            // status has still been stored in AppSingleton.
            if(!isAlertDialogExists())
                showDialogToLaunchChat(status);

            // Cleared in both paths so the power-LED link can start a new request.
            setChatStatusCallInProgress(false);

        } catch (Exception e) {
            e.printStackTrace();
            if(!isAlertDialogExists())
                showDialogToLaunchChat(status);

            setChatStatusCallInProgress(false);
        }
    }

    private void callTechnicalSupport() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // the resource string must parse to a tel: URI.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse(getString(R.string.technical_support_contact_number)));
        startActivity(dialIntent);
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }
}
