/*
 * Shows the pairing-successful step: it inflates its layout, keeps the success text view, and
 * sends an audit tag each time the view is created. setString can then replace that text, but only
 * after onCreateView has run, because the text view is looked up there.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.shm.R;

public class FoundStep extends BaseFragment implements IExtenderStep {
    private View rootView;
    /**
     * Assigned in onCreateView and null before it; setString depends on it.
     */
    private TextView tvExtenderPairSuccessful;

    /**
     * Public constructor to create an instance
     */
    public FoundStep() {
    }

    public static FoundStep newInstance(Bundle args) {
        FoundStep fragment = new FoundStep();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getName() {
        return App.getAppContext().getString(R.string.extender_frag_extender_pairing_successful);
    }

    /*
    * Reacts to Create of a View
    */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.extender_install_seven, container, false);
        tvExtenderPairSuccessful = rootView.findViewById(R.id.tvExtenderPairSuccessful);
        // Sent on every onCreateView, so recreating the view sends the tag again.
        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_DONE_PAIRING, "", "", "");
        return rootView;
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }

    /**
     * Overwrites the text from the layout with the caller's string.
     */
    public void setString(String name) {
        tvExtenderPairSuccessful.setText(name);
    }
}
