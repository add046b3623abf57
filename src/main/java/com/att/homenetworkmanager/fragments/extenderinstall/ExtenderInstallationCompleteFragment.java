/*
 * Shows the last screen of the extender installation flow. When the view is created, it picks a
 * description from the installed-extender count held by the parent ExtenderSetup fragment,
 * underlines a link that opens a modal dialog, and sends an audit tag. Clicking the link opens the
 * dialog and sends a second audit tag. The parent fragment must be an ExtenderSetup, because its
 * installedExtenders field is read through a cast.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.shm.R;

public class ExtenderInstallationCompleteFragment extends BaseFragment implements IExtenderStep {

    private TextView tvEthernetCableInfoLink;
    private View rootView;
    /**
     * Holds the dialog most recently opened by launchEthernetCableInfoDialog; each call replaces
     * it with a new one.
     */
    private AlertDialog alertDialog;

    /**
     * Public constructor to create an instance
     */
    public ExtenderInstallationCompleteFragment() {

    }

    /**
     * Factory that attaches the given bundle as the fragment arguments; this fragment's own code
     * reads none of them.
     */
    public static ExtenderInstallationCompleteFragment newInstance(Bundle args) {
        ExtenderInstallationCompleteFragment fragment = new ExtenderInstallationCompleteFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The title is resolved through the application context, so it does not depend on the fragment
     * being attached.
     */
    @Override
    public String getName() {return App.getAppContext().getString(R.string.extender_frag_extender_installation_complete_title);}

    /**
     * Reacts to Create of a View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_extender_installation_complete, container, false);
        Log.d(TAG, "Installed Extenders "+((ExtenderSetup)getParentFragment()).installedExtenders);

        if (getParentFragment() != null) {
            TextView tvExtenderInstallationCompleteDesc = (TextView) rootView.findViewById(R.id.tvExtenderInstallationCompleteDesc);
            // The count is read from the parent each time the view is built, so the text reflects
            // the number of installs at that moment.
            showExtenderInstalledDesc(tvExtenderInstallationCompleteDesc, ((ExtenderSetup)getParentFragment()).installedExtenders);
        }

        tvEthernetCableInfoLink = rootView.findViewById(R.id.tvEthernetCableInfoLink);
        // OR-ing in the underline flag keeps whatever paint flags the view already has while
        // making the text look like a link.
        tvEthernetCableInfoLink.setPaintFlags(tvEthernetCableInfoLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvEthernetCableInfoLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchEthernetCableInfoDialog();
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_DONE_ETHERNET, "", "", "");
            }
        });
        // This tag is sent on every onCreateView, so it is sent again whenever the view is
        // recreated.
        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_DONE_INSTALL, "", "", "");
        return rootView;
    }

    /**
     * Maps the count to one of three descriptions: 1, 2 and 3 each get their own string, and any
     * other value, for example 0 or 4, falls back to the one-extender text.
     */
    private void showExtenderInstalledDesc(TextView tvExtenderInstallationCompleteDesc, int extendersConnected) {
        switch (extendersConnected) {
            case 1:
                tvExtenderInstallationCompleteDesc.setText(getText(R.string.extender_frag_extender_installation_complete_one_desc));
                break;
            case 2:
                tvExtenderInstallationCompleteDesc.setText(getText(R.string.extender_frag_extender_installation_complete_two_desc));
                break;
            case 3:
                tvExtenderInstallationCompleteDesc.setText(getText(R.string.extender_frag_extender_installation_complete_three_desc));
                break;
            default:
                tvExtenderInstallationCompleteDesc.setText(getText(R.string.extender_frag_extender_installation_complete_one_desc));
                break;
        }
    }


    public void launchEthernetCableInfoDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dialog_ethernet_cable, null);

        // The dialog is created empty and gets its content through setView below. The final local
        // copy lets the button listener dismiss this exact dialog, even after alertDialog points
        // to a newer one.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog = dialog;
        alertLayout.findViewById(R.id.btnDialogPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Zero spacing on all four sides lets the custom layout fill the dialog frame.
        alertDialog.setView(alertLayout, 0, 0, 0, 0);
        // With back presses and outside touches disabled, the layout's positive button is the only
        // way to close this dialog.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Reports false for every resume from the back stack.
     */
    @Override
    public boolean onBackStackResume() {
        return false;
    }
}
