/*
 * Confirms a restart of a network device: an extender named by its serial number or, when no
 * serial is given, the gateway. On confirmation it sends an audit tag and launches
 * RebootDialogActivity for a result. newInstance packs the serial and a request code into the
 * fragment arguments, and onCreate reads them back. Whether a serial is present picks the message,
 * the audit tag and whether the serial is passed on. The request code picks the header, the audit
 * tag and the result code. DialogSingleton builds the dialog against App.activity, so nothing is
 * shown when that is null.
 */
package com.att.shm.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.att.shm.R;
import com.att.shm.activities.RebootDialogActivity;
import com.att.shm.application.App;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;

import org.apache.commons.lang.StringUtils;

public class RestartNetworkDeviceDialog extends DialogFragment {

    private final String TAG = RestartNetworkDeviceDialog.this.getClass().getSimpleName();

    private static final String EXTENDER_SRNO_ADDRESS_PARAM = "EXTENDER_SRNO_ADDRESS_PARAM";
    private static final String REBOOT_ACTIVITY_REQUEST_CODE_PARAM = "REBOOT_ACTIVITY_REQUEST_CODE";

    private String mExtenderSerialNoParam;
    private int mRequestCodeForActivityParam;

    public RestartNetworkDeviceDialog() {
        // Required empty public constructor
    }

    /**
     * Arguments go through a Bundle so they survive the framework recreating the fragment with the
     * empty constructor. A null or empty serial means the restart is not aimed at an extender.
     */
    public static RestartNetworkDeviceDialog newInstance(String extenderSrnoParam, int requestCodeForActivity) {
        RestartNetworkDeviceDialog fragmentRestartNetworkDeviceDialog = new RestartNetworkDeviceDialog();
        Bundle args = new Bundle();
        args.putString(EXTENDER_SRNO_ADDRESS_PARAM, extenderSrnoParam);
        args.putInt(REBOOT_ACTIVITY_REQUEST_CODE_PARAM, requestCodeForActivity);
        fragmentRestartNetworkDeviceDialog.setArguments(args);
        return fragmentRestartNetworkDeviceDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance dismisses itself at once, so the confirmation never reappears after
        // recreation, although the arguments below are still read.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        if (getArguments() != null) {
            mExtenderSerialNoParam = getArguments().getString(EXTENDER_SRNO_ADDRESS_PARAM);
            mRequestCodeForActivityParam = getArguments().getInt(REBOOT_ACTIVITY_REQUEST_CODE_PARAM);
        }
        // With no current activity the fragment is not shown as a dialog, which matches the
        // fallback at the top of onCreateDialog.
        if (App.activity == null) {
            setShowsDialog(false);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (App.activity == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        String alertMessage;
        // StringUtils.isEmpty treats null and "" alike, so either selects the non-extender
        // message. The third string is appended after a blank line in both cases.
        if (!StringUtils.isEmpty(mExtenderSerialNoParam))
            alertMessage = getString(R.string.message_1739);
        else
            alertMessage = getString(R.string.message_357);
        alertMessage += "\n\n" + getString(R.string.message_358);
        // Request code 40 selects one header and any other code selects the second. The false flag
        // is passed through to DialogSingleton unchanged.
        return DialogSingleton.getInstance().showTwoButtonDialog(App.activity, getString(mRequestCodeForActivityParam == 40 ? R.string.header_2033 : R.string.header_288), alertMessage, getString(R.string.cta_220), getString(R.string.cta_5544), false, new OnDialogInteractionListener() {
            @Override
            public void onPositiveButtonClicked(Dialog alertDialog) {
                super.onPositiveButtonClicked(alertDialog);
                // The audit tag is sent first, then the reboot activity is launched, and only then
                // is the dialog dismissed.
                sentAuditTagForRestart();
                restartDevice(mExtenderSerialNoParam);
                alertDialog.dismiss();
            }

            @Override
            public void onNegativeButtonClicked(Dialog alertDialog) {
                super.onNegativeButtonClicked(alertDialog);

                alertDialog.dismiss();
            }
        });
    }

    private void sentAuditTagForRestart() {
        // Code 40 sends one fixed tag. Codes 41 and 42 send the extender or the gateway tag
        // depending on whether a serial is present, and any other code sends no tag.
        switch (mRequestCodeForActivityParam) {
            case 40:
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "networkRestartNetworkConfirm", "", "", "");
                break;
            case 41:
            case 42:
                if (!StringUtils.isEmpty(mExtenderSerialNoParam)) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "networkHardwareWiFiExtenderRestartConfirm", "", "", "");
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "networkHardwareWiFiGatewayRestartConfirm", "", "", "");
                }
                break;
        }
    }


    /**
     * Uses the fragment's startActivityForResult, so the result returns with the same request
     * code. The serial extra is added only when the serial is non-empty.
     */
    private void restartDevice(String extenderSrno) {
        Intent intent = new Intent(getActivity(), RebootDialogActivity.class);
        if(!StringUtils.isEmpty(extenderSrno)) {
            intent.putExtra("DIALOG_TAG_REBOOT", extenderSrno);
        }
        startActivityForResult(intent, mRequestCodeForActivityParam);
    }
}
