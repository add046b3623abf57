/*
 * Lists the home's main and guest Wi-Fi networks, each with its SSID and passphrase, and lets the
 * user share one as plain text. initializeData calls populateData, which reads the NetworkInfo
 * held by AppSingleton and turns it into WifiNetwork entries in allNetworkTypes. If that list
 * comes out empty, a base-class fetch runs instead, and postStateExecution rebuilds the list when
 * the fetch returns. updateUI then inflates one row per entry into mContainer. An enabled row gets
 * a share handler, while a disabled row gets help text whose link opens NetworkFragment on top of
 * this screen.
 */
package com.att.homenetworkmanager.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.NetworkInfo;
import com.att.shm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class represents a  scrollable view that displays a list of available networks.
 */
public class InviteGuestFragment extends UnableToLoadBaseFragment implements View.OnClickListener {
    /**
     * List of available networks
     */
    private List<WifiNetwork> allNetworkTypes = new ArrayList<WifiNetwork>();
    /**
     * Set from the host activity in onAttach and used by the help link to tell the host which
     * screen is now shown.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Holds one inflated row per WifiNetwork and is also handed to the base-class fetch and error
     * helpers.
     */
    private LinearLayout mContainer;
    /*
    *  Creates a new instance of the fragment
    *  @return the fragment instance
    */
    public static Fragment newInstance() {
        return new InviteGuestFragment();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws unless the host implements the listener, so this fragment can only live in
        // activities that do.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     *
     * @param inflater the layout inflater from activity
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_invite_guest, container, false);

        mContainer = (LinearLayout) mView.findViewById(R.id.network_share_container);
        // progressBar, ftvRefresh and llUnableToFetch are inherited fields; they are assigned
        // here, before onActivityCreated can start any fetch.
        progressBar = (CustomProgressBar) mView.findViewById(R.id.progressBar);
        ftvRefresh = (TextView) mView.findViewById(R.id.ftvRefresh);
        llUnableToFetch = (LinearLayout) mView.findViewById(R.id.llUnableToFetch);
        // A tap on refresh goes to this fragment's own onClick, which reruns the fetch.
        ftvRefresh.setOnClickListener(this);
        return mView;
    }

    /**
     * Runs after onCreateView, so mContainer is already set when initializeData renders into it.
     */
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initializeData();
    }

    /**
     * Populates data and adds it to the UI
     */
    void initializeData(){

        populateData();
        // An empty list means the singleton holds no usable network info yet, so a fetch starts
        // and postStateExecution renders the result when it completes.
        if (allNetworkTypes == null || allNetworkTypes.size() == 0) {
            runTaskToFetchData(mContainer, true);
        } else {
            updateUI();
        }
    }

    /**
     * Nothing needs to happen before a fetch starts.
     */
    @Override
    void preStateExecution() {
    }
    @Override
    void postStateExecution(Integer resultCode) {
        // A result that arrives while the fragment is hidden or detached is dropped, and none of
        // its views are touched.
        if (this.isVisible()) {
            // A 429 counts as success as long as the singleton still holds network info, so cached
            // data is shown. A 200 with null info falls through to the error view.
            if ((resultCode == 200 || resultCode == 429) && AppSingleton.getInstance().getNetworkInfo() != null) {
                populateData();
                updateUI();
                progressBar.setVisibility(View.GONE);
                mContainer.setVisibility(View.VISIBLE);
            } else {
                // Any other code, or missing info, shows the unable-to-fetch message in place of
                // the list.
                showUnableToLoadOnCurrentFragment(mContainer, R.string.feature_network_unable_to_fetch);
            }
        }
    }
    /* Updates the UI by adding all network views that are available and adds a click listener
* for each network
*/
    private void updateUI() {
        // Clears old rows first, because this runs on the first render and again after each
        // refresh; without it the rows would be doubled.
        mContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final WifiNetwork network : allNetworkTypes) {
            View networkView = inflater.inflate(R.layout.content_ssid_password_share, mContainer, false);

            TextView networkName = (TextView) networkView.findViewById(R.id.network_ssid);
            TextView networkPassword = (TextView) networkView.findViewById(R.id.network_password);
            TextView networkEnableAccess = (TextView) networkView.findViewById(R.id.network_enable_help);
            TextView networkLabel = (TextView) networkView.findViewById(R.id.network_label);
            TextView icon= (TextView) networkView.findViewById(R.id.ftvShareIcon);


            // Each branch hides the label, so the band text set here is never seen.
            switch (network.type) {
                case NETWORK_TYPE_2_4:
                    networkLabel.setText(R.string.invite_guest_share_network_label_2_5);
                    networkLabel.setVisibility(View.GONE);
                    break;
                case NETWORK_TYPE_5_0:
                    networkLabel.setText(R.string.invite_guest_share_network_label_5_0);
                    networkLabel.setVisibility(View.GONE);
                    break;
                case NETWORK_TYPE_NA:
                    networkLabel.setVisibility(View.GONE);

                    break;
                default:
                    networkLabel.setVisibility(View.GONE);

                    break;
            }

            networkName.setText(network.ssid);
            // A null password leaves whatever text the layout already shows.
            if (network.password != null) {
                networkPassword.setText(network.password);
            }
            // The entry is kept on the icon as a tag, so the click handler reads the network from
            // the clicked view.
            icon.setTag(network);
            if (network.isEnabled) {
                networkEnableAccess.setVisibility(View.GONE);
                icon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        WifiNetwork network = (WifiNetwork) v.getTag();
                        // The audit tag type is guest or main, depending on which list the entry
                        // came from.
                        if (network.isGuest) {
                            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INVITE_GUEST, AuditTagsAsyncTask.TAG_SOURCE_INVITE_GUEST, "", AuditTagsAsyncTask.TAG_TYPE_GUEST);
                        } else {
                            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INVITE_GUEST, AuditTagsAsyncTask.TAG_SOURCE_INVITE_GUEST, "", AuditTagsAsyncTask.TAG_TYPE_MAIN);
                        }
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // A null or empty password uses the no-password template with the SSID
                        // only. Otherwise the SSID and password fill the two placeholders, so an
                        // entry "Home" with "abc123" gives the shared text both values in that
                        // order.
                        if (network.password == null || network.password.equalsIgnoreCase("")) {
                            sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.invite_guest_text_no_password), network.ssid));

                        } else {
                            sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.invite_guest_text), network.ssid, network.password));
                        }
                        // ACTION_SEND with text/plain lets the system pick the app that sends the
                        // invite.
                        startActivity(sendIntent);

                    }
                });
            } else {

                // A disabled network greys out its name and password and shows the enable-access
                // help in place of a share action.
                networkName.setEnabled(false);
                networkPassword.setEnabled(false);
                networkEnableAccess.setVisibility(View.VISIBLE);
                String networkUrl = "<html><body>Go to <a href='" + network + "'><u>Network</u></a> to enable access</body></html>";
                // The help string holds HTML, and Html.fromHtml turns each of its anchors into a
                // URLSpan.
                CharSequence s = Html.fromHtml(getString(R.string.invite_guest_network_enable_help));
                SpannableStringBuilder strBuilder = new SpannableStringBuilder(s);
                URLSpan[] urls = strBuilder.getSpans(0, s.length(), URLSpan.class);
                // Each URLSpan is swapped for a ClickableSpan with the same start, end and flags,
                // so a tap navigates inside the app rather than opening a URL.
                for (URLSpan span : urls) {
                    int start = strBuilder.getSpanStart(span);
                    int end = strBuilder.getSpanEnd(span);
                    int flags = strBuilder.getSpanFlags(span);

                    ClickableSpan nclickable = new ClickableSpan() {
                        public void onClick(View view) {

                            // Resets the text selection to offset 0, so the tapped link is not
                            // left highlighted.
                            Selection.setSelection(((Spannable) ((TextView) view).getText()), 0);
                            // Hides this fragment's views from accessibility services while
                            // NetworkFragment sits on top of them.
                            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);


                            Fragment fragment = null;

                            fragment = NetworkFragment.newInstance();


                            if (fragment != null) {
                                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                // Uses add, not replace, so this fragment stays underneath; the
                                // back-stack entry lets Back return to it.
                                transaction.add(R.id.containerLeftFrameLayout, fragment, "NETWORK_FRAGMENT");
                                transaction.addToBackStack("NETWORK_FRAGMENT");
                                transaction.commit();
                            }
                            // Tells the host that the network screen is now shown, with the globe
                            // icon at top left.
                            mListener.onFragmentInteraction(new Uri.Builder().path("NETWORK_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showGlobe, true);

                        }
                    };

                    strBuilder.setSpan(nclickable, start, end, flags);
                    strBuilder.removeSpan(span);
                }
                networkEnableAccess.setText(strBuilder);
                // LinkMovementMethod is needed for the ClickableSpan to receive taps at all.
                networkEnableAccess.setMovementMethod(LinkMovementMethod.getInstance());
                // A disabled network cannot be shared from its icon.
                icon.setEnabled(false);

            }
            mContainer.addView(networkView);
        }
    }


    /**
     * Get network information and provide the data to UI
     * All main and guest networks will be added to the list allNetworkTypes for display.
     *
     *
     */
    private void populateData() {

        // Rebuilds from scratch each call, so entries from earlier data never linger.
        allNetworkTypes.clear();
        NetworkInfo networkInfo = AppSingleton.getInstance().getNetworkInfo();
        if (networkInfo != null) {
            HashMap<Integer, String> mainNetworks = networkInfo.mainNetworksArrayList;
            HashMap<Integer, String> guestNetworks = networkInfo.guestNetworksArrayList;
            // Main networks are always added as enabled and share the main passphrase.
            populateNetworkInfo(allNetworkTypes, networkInfo.getKeyPassPhrase(), true, mainNetworks);
            // Entries added after this index come from the guest map. The loop below marks all of
            // them isGuest, including the second entry of a two-band guest pair, which
            // populateNetworkInfo never marks.
            int mainCount = allNetworkTypes.size();
            populateNetworkInfo(allNetworkTypes, networkInfo.getGuestKeyPassPhrase(), networkInfo.isGuestEnabled(), guestNetworks);
            for (int i = mainCount; i < allNetworkTypes.size(); i++) {
                allNetworkTypes.get(i).isGuest = true;
            }

        }

    }

    /**
     * Expects the map keyed by band index, 0 and 1. Size 2 gives two entries: key 0 becomes the
     * 2.4 band and key 1 the 5.0 band. Size 1 gives one NA entry from whichever key is present.
     * Any other size adds nothing. Every entry from one call shares the same passphrase and
     * enabled flag.
     */
    private void populateNetworkInfo(List<WifiNetwork> networkTypes, String pass, boolean isEnabled, HashMap<Integer, String> networksHashMap) {
        WifiNetwork network;
        if (networksHashMap.size() == 2) {
            network = new WifiNetwork();
            network.isEnabled = isEnabled;
            network.ssid = parseSSID(networksHashMap.get(0));
            network.password = pass;
            network.isGuest = false;
            network.type = NetworkTypes.NETWORK_TYPE_2_4;
            networkTypes.add(network);


            network = new WifiNetwork();
            network.isEnabled = isEnabled;
            network.ssid = parseSSID(networksHashMap.get(1));
            network.password = pass;
            network.type = NetworkTypes.NETWORK_TYPE_5_0;
            networkTypes.add(network);

        } else if (networksHashMap.size() == 1) {
            network = new WifiNetwork();
            network.isEnabled = isEnabled;
            // With a single entry the key may be either 0 or 1, so the key that is present is
            // used.
            if (networksHashMap.get(0) != null) {
                network.ssid = parseSSID(networksHashMap.get(0));
            } else {
                network.ssid = parseSSID(networksHashMap.get(1));
            }
            network.password = pass;
            network.type = NetworkTypes.NETWORK_TYPE_NA;
            networkTypes.add(network);
        }
    }

    /**
     * Splits on the pipe character and keeps the first part, so "Home|x" gives "Home" and a value
     * with no pipe comes back whole.
     */
    private String parseSSID(String source) {
        String[] ssidArray = source.split("\\|");
        return ssidArray[0];
    }

    /**
     * On click of refresh, the network data is fetched again
     *
     * @param v the clickable view
     */
    @Override
    public void onClick(View v) {
        // Refresh fetches again, and postStateExecution renders the outcome.
        runTaskToFetchData(mContainer, true);

    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }

    /**
     * This enum represents the type of network
     */
    private enum NetworkTypes {
        /**
         * NA marks the lone entry when only one band is reported.
         */
        NETWORK_TYPE_NA,
        NETWORK_TYPE_2_4,
        NETWORK_TYPE_5_0
    }

    /**
     * This class represents a wifi network
     */
    private class WifiNetwork {
        NetworkTypes type;
        String ssid;
        String password;
        boolean isEnabled;
        /**
         * Chooses the audit tag type when the network is shared; populateData sets it for every
         * guest entry.
         */
        boolean isGuest;
    }

}
