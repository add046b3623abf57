/*
 * Ethernet install instructions step. Tapping the structured-wiring view builds and shows a dialog
 * explaining structured wiring, then sends an audit tag. The dialog reuses a shared layout with
 * its image hidden and closes from its positive button, the back key or an outside tap.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.shm.R;

public class EthernetInstallationFragment extends BaseFragment implements IExtenderStep {

    private View rootView;

    public static EthernetInstallationFragment newInstance(Bundle arguments) {

        EthernetInstallationFragment fragment = new EthernetInstallationFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getName() {
        return App.getAppContext().getString(R.string.extender_frag_ethernet_install);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.extender_install_ethernet_instruct, container,
                false);

        // A new dialog is built on each tap, so it always uses the currently attached activity.
        rootView.findViewById(R.id.structured).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflated with a null root because AlertDialog.setView attaches it, so layout
                // params on the XML root are not applied.
                View dialogView = getActivity().getLayoutInflater().inflate(
                        R.layout.dialog_prope_placement, null);
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                // The shared dialog layout has an image slot; hiding it leaves only title, text
                // and button.
                dialogView.findViewById(R.id.image).setVisibility(View.GONE);
                ((TextView) dialogView.findViewById(R.id.tvTitle)).setText(getString(R.string.extender_frag_place_structured_wirring_title));
                ((TextView) dialogView.findViewById(R.id.tvContent)).setText(getString(R.string.extender_frag_place_structured_wirring_content));
                ((Button) dialogView.findViewById(R.id.btnDialogPositive)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses this dialog instance; the next tap creates a fresh one.
                        alertDialog.dismiss();
                    }
                });
                // Zero spacing removes the AlertDialog's default padding around the custom view.
                alertDialog.setView(dialogView, 0, 0, 0, 0);
                // Back key and a tap outside the dialog dismiss it as well as the positive button.
                alertDialog.setCancelable(true);
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();

                // Sent on every tap, after the dialog is shown, with the three extra fields empty.
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_ETHERNET_INSTALLATION_STRUCTURED_WIRING, "", "", "");
            }
        });

        return rootView;
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }

}
