/*
 * Shows a non-cancelable custom dialog with two buttons from its layout: one only closes it, and
 * the other closes it and asks the hosting context, acting as an OnFragmentInteractionListener, to
 * navigate to the assistant with the stored result. When accessibility is on, a short timer then
 * moves accessibility focus to the title and changes its spoken description.
 */
package com.att.homenetworkmanager.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.TextView;

import com.att.shm.helpers.AppSingleton;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.shm.R;

/**
 * Non-cancelable dialog with two buttons: one only dismisses it, the other dismisses it and returns to the
 * assistant screen with the stored result.
 */
public class ReturnToAssistantDialog {
    private Context mContext = null;
    private OnFragmentInteractionListener mListener;
    private String troubleshootFlowResult;

    public ReturnToAssistantDialog(Context context, String result) {
        mContext = context;
        // The context must implement OnFragmentInteractionListener, or this cast throws
        // ClassCastException when the dialog is constructed.
        mListener = (OnFragmentInteractionListener) context;
        troubleshootFlowResult = result;
    }
    public void showReturnToAssistantDialog() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.dialog_return_to_assistant, null);

        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();

        // Despite the variable name, this is the layout's negative button, and it only closes the
        // dialog.
        Button dialogYesBtn = (Button) layout.findViewById(R.id.btnDialogNegative);
        dialogYesBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // This is the positive button; it dismisses the dialog before calling navigateTo with the
        // result passed to the constructor.
        Button dialogNoBtn = (Button) layout.findViewById(R.id.btnDialogPositive);
        dialogNoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
                mListener.navigateTo(2, "ASSISTANT_FRAGMENT", troubleshootFlowResult);

            }
        });

        // Zero spacing on every side lets the inflated layout fill the dialog's content area.
        alertDialog.setView(layout, 0, 0, 0, 0);
        // With both flags off, neither the back key nor an outside touch closes the dialog; only
        // the buttons dismiss it.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();


        //Accessibility Support
        if (AppSingleton.getInstance().isAccessibilityEnabled(mContext)) {
            // The timer runs for 600 ms and ticks every 300 ms; only the first tick acts, focusing
            // the title with a blank description, and onFinish then replaces that description with
            // the header string.
            CountDownTimer focusOnTitle = new CountDownTimer(600, 300) {
                TextView dialog = (TextView) layout.findViewById(R.id.tvTitle);
                private int tickCount = 0;

                public void onTick(long millisUntilFinished) {
                    tickCount++;
                    if (tickCount == 1) {
                        if (dialog != null) {
                            dialog.setFocusable(true);
                            dialog.setFocusableInTouchMode(true);
                            dialog.setContentDescription(mContext.getString(R.string.activity_label_blank_for_cato));
                            dialog.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    dialog.setContentDescription(mContext.getString(R.string.logout_header));
                }
            };
            focusOnTitle.start();
        }

    }
}
