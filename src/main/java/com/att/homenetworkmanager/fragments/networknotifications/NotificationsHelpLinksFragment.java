/*
 * Shows help for one network notification. The id passed under "RR_ID" is read in onCreateView and
 * used in onActivityCreated to pick the header, image and body text; the two split-SSID ids also
 * reveal the combineRR view. getArguments() is used without a null check, so the arguments must be
 * set before the fragment is added, as NotificationsFragment.openHelpFragment does.
 */
package com.att.homenetworkmanager.fragments.networknotifications;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.shm.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.shm.R;

/**
 * Help screen for a network notification, filled in by its RR id.
 */
public class NotificationsHelpLinksFragment extends BaseFragment {
    private View rootView;
    private OnFragmentInteractionListener mListener;
    /**
     * Holds the RR id read from the arguments; it stays "" only until onCreateView runs.
     */
    private String rrIDString = "";

    private TextView notificationHelpHeaderTextView;
    private ImageView notificationHelpImageView;
    private TextView notificationHelpDescriptionTextView;

    public NotificationsHelpLinksFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored as a Serializable and cast back to String.
        rrIDString = (String) getArguments().getSerializable("RR_ID");
        // Inflate the layout
        rootView = inflater.inflate(R.layout.fragment_notifications_help_links, container, false);
        notificationHelpHeaderTextView = (TextView) rootView.findViewById(R.id.notificationHelpHeaderTextView);
        notificationHelpImageView = (ImageView) rootView.findViewById(R.id.notificationHelpImageView);
        notificationHelpDescriptionTextView = (TextView) rootView.findViewById(R.id.notificationHelpDescriptionTextView);
        // combineRR is shown only for the two split-SSID ids; for any other id it keeps its
        // visibility from the layout.
        if ("SHM_SPLIT_GUEST_SSID".equals(rrIDString) || "SHM_SPLIT_MAIN_SSID".equals(rrIDString)) {
            rootView.findViewById(R.id.combineRR).setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // A String switch throws NullPointerException if rrIDString is null, and an id that
        // matches no case leaves the layout's default header, image and text.
        super.onActivityCreated(savedInstanceState);
        // Based on RR Id
        switch (rrIDString) {
            case "SHM_SPLIT_MAIN_SSID":
                notificationHelpHeaderTextView.setText(getResources().getString(R.string.network_notification_help_combine_main));
                notificationHelpImageView.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getActivity(), R.drawable.combine_band));
                notificationHelpDescriptionTextView.setText(getResources().getString(R.string.network_notification_help_combine_body));
                break;
            // The guest case differs from the main case only in its header; the image and body are
            // the same.
            case "SHM_SPLIT_GUEST_SSID":
                notificationHelpHeaderTextView.setText(getResources().getString(R.string.network_notification_help_combine_guest));
                notificationHelpImageView.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getActivity(), R.drawable.combine_band));
                notificationHelpDescriptionTextView.setText(getResources().getString(R.string.network_notification_help_combine_body));
                break;
            // The 24 and 5 cases share header and body text and differ only in their image.
            case "SHM_24_DISABLE":
                notificationHelpHeaderTextView.setText(getResources().getString(R.string.network_notification_help_disabled_bands_header));
                notificationHelpImageView.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getActivity(), R.drawable.notifications_help_disabled_bands24));
                notificationHelpDescriptionTextView.setText(getResources().getString(R.string.network_notification_help_disabled_bands_body));
                break;
            case "SHM_5_DISABLE":
                notificationHelpHeaderTextView.setText(getResources().getString(R.string.network_notification_help_disabled_bands_header));
                notificationHelpImageView.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getActivity(), R.drawable.notifications_help_disabled_bands50));
                notificationHelpDescriptionTextView.setText(getResources().getString(R.string.network_notification_help_disabled_bands_body));
                break;
            // Legacy devices get their own header, image and body.
            case "LSBBT_LEGACY_DEVICE":
                notificationHelpHeaderTextView.setText(getResources().getString(R.string.network_notification_help_older_devices_header));
                notificationHelpImageView.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getActivity(), R.drawable.notifications_help_older_devices));
                notificationHelpDescriptionTextView.setText(getResources().getString(R.string.network_notification_help_older_devices_body));
                break;
        }
    }

    @Override
    public boolean onBackStackResume() {
        // Returns true with no repaint; the content was set once from the arguments and does not
        // change.
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // As in NotificationsFragment, the host must implement OnFragmentInteractionListener or
        // attaching throws, although this fragment never calls mListener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement " + "OnFragmentInteractionListener");
        }
    }
}
