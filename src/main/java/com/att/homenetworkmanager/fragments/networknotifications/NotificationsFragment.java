/*
 * Builds the network notifications screen. paintUserInterface reads the RRInfo list held by
 * AppSingleton, puts entries that are not ignored first, and adds one card for each locally
 * visible entry; if no card is added, it shows the empty section instead. Each card's buttons act
 * according to the RR id. Ignoring runs IgnoreAsyncTask, which repaints when the request returns
 * 200. Enabling opens CombineSSIDFragment or HomeNotificationsDialogFragment, and the learn link
 * opens NotificationsHelpLinksFragment or an external URL. When a fragment is stacked above, this
 * view is hidden from accessibility, and onBackStackResume repaints the cards and makes it
 * readable again.
 */
package com.att.homenetworkmanager.fragments.networknotifications;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.IgnoreRRAsyncTask;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.fragments.CombineSSIDFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.IRefreshScreen;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.RRInfo;
import com.att.shm.R;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NotificationsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NotificationsFragment extends BaseFragment implements IRefreshScreen {

    private static final boolean isLearnMoreExternal = false;
    /**
     * The card list and the empty-state panel; showBlankNotificationsSection makes exactly one of
     * them visible.
     */
    private LinearLayout networkNotificationsContainer;
    private LinearLayout noNetworkNotifications;
    private View rootView;
    /**
     * Host activity as listener; set in onAttach and cleared in onDetach, and told which screen
     * and top-left icon to show whenever this fragment stacks a screen or comes back into view.
     */
    private OnFragmentInteractionListener mListener;
    public NotificationsFragment() { }

    public static NotificationsFragment newInstance() { return new NotificationsFragment(); }

    @Override
    public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_notifications, container, false);
        networkNotificationsContainer = (LinearLayout) rootView.findViewById(R.id.networkNotificationsContainer);
        noNetworkNotifications = (LinearLayout) rootView.findViewById(R.id.noNetworkNotifications);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Painting waits until here because paintUserInterface needs getActivity() for its
        // LayoutInflater.
        paintUserInterface();
    }

    private void ignorePanel(RRInfo rrinfo) {
        // The result comes back in IgnoreAsyncTask.onPostExecute, which repaints only on success,
        // so the card is not changed here.
        new IgnoreAsyncTask(this).execute(rrinfo);
    }

    @Override
    public boolean onBackStackResume() {
        // Runs when this screen is back on top of the back stack: it tells the host to show this
        // screen with a back arrow, rebuilds the cards from the current singleton data, and undoes
        // the accessibility hiding applied when the help or combine screen was opened.
        Uri uri = new Uri.Builder().path("FRAGMENT_NETWORK_NOTIFICATIONS").build();
        mListener.onFragmentInteraction(uri,
                OnFragmentInteractionListener.TopLeftIcon.showBackArrow,
                true);
        paintUserInterface();
        enableBackstackCatoReadOut();
        return true;
    }

    @Override
    public void refreshUserInterface() {
        // IRefreshScreen entry point; rebuilds every card from whatever AppSingleton holds now.
        paintUserInterface();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // The host must implement OnFragmentInteractionListener; any other context fails at
            // attach time, so mListener is non-null while the fragment is attached.
            throw new RuntimeException(context.toString() + " must implement " + "OnFragmentInteractionListener");
        }
    }

    @Override public void onDetach() { super.onDetach(); mListener = null; }

    public void disableBackstackCatoReadOut(){
        // getView() is null before onCreateView and after the view is destroyed, so both
        // accessibility toggles do nothing then.
        if(NotificationsFragment.this.getView() != null){
            // Hides this view and all its children from accessibility services, so a screen reader
            // skips these cards while another fragment covers them.
            NotificationsFragment.this.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    public void enableBackstackCatoReadOut(){
        if(NotificationsFragment.this.getView() != null){
            NotificationsFragment.this.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    private void paintUserInterface() {
        // Cleared first so that each repaint replaces the cards instead of adding duplicates.
        networkNotificationsContainer.removeAllViews();
        int panelCount = 0;
        ArrayList<RRInfo> rrInfoArrayList = AppSingleton.getInstance().getRrInfoArrayList();
        ArrayList<RRInfo> rrSortedInfoArrayList = new ArrayList<>();
        // A null or empty list shows the empty section and builds no cards.
        if (rrInfoArrayList == null || rrInfoArrayList.size() <= 0) {
            showBlankNotificationsSection(true);
        } else {
            showBlankNotificationsSection(false);
            // Ignored entries are appended in source order, and the others are inserted at index
            // 0, which reverses their order. For example, A(active), B(ignored), C(active),
            // D(ignored) becomes [A], [A,B], [C,A,B], then [C,A,B,D].
            for (int i = 0; i < rrInfoArrayList.size(); i++) {
                if (rrInfoArrayList.get(i).isIgnored()) {
                    rrSortedInfoArrayList.add(rrSortedInfoArrayList.size(), rrInfoArrayList.get(i));
                } else {
                    rrSortedInfoArrayList.add(0, rrInfoArrayList.get(i));
                }
            }
            // Needs an attached activity; every call path here runs after onActivityCreated.
            final LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            for (final RRInfo rrInfo : rrSortedInfoArrayList) {
                // Only entries flagged locally visible get a card; panelCount records whether any
                // card was added.
                if (rrInfo.getLocalVisible()) {
                    panelCount++;
                    // Card Construction
                    final View cardView = layoutInflater.inflate(R.layout.network_notifications_panel, null);
                    final TextView headerTextView = (TextView) cardView.findViewById(R.id.networkNotificationsPanelHeaderTextView);
                    headerTextView.setText(rrInfo.getTitle());
                    final TextView subHeaderTextView = (TextView) cardView.findViewById(R.id.networkNotificationsPanelSubHeaderTextView);
                    final TextView descriptionTextView = (TextView) cardView.findViewById(R.id.networkNotificationsPanelBodyTextView);
                    descriptionTextView.setText(rrInfo.getCardDescription());
                    final Button learnMoreButton = (Button) cardView.findViewById(R.id.networkNotificationsPanelHelpLinkButton);
                    final Button enableButton = (Button) cardView.findViewById(R.id.networkNotificationsPositiveButton);
                    final Button ignoreButton = (Button) cardView.findViewById(R.id.networkNotificationsNegativeButton);
                    // Ignored cards are drawn with a translucent background and gray text, and the
                    // subheader is shown. On a card with id LSBBT_LEGACY_DEVICE the enable button
                    // is removed; on any other card the ignore button is removed.
                    if (rrInfo.isIgnored()) {
                        cardView.setBackgroundColor(Utility.getInstance().getColorWrapper(getContext(), R.color.color_form_foreground_30_percent_opacity));
                        headerTextView.setTextColor(Utility.getInstance().getColorWrapper(getContext(), R.color.colorGray));
                        descriptionTextView.setTextColor(Utility.getInstance().getColorWrapper(getContext(), R.color.colorGray));
                        subHeaderTextView.setVisibility(View.VISIBLE);
                        if ("LSBBT_LEGACY_DEVICE".equals(rrInfo.getRrId())) { enableButton.setVisibility(View.GONE); } else { ignoreButton.setVisibility(View.GONE); }
                    } else {
                        cardView.setBackgroundColor(Utility.getInstance().getColorWrapper(getContext(), R.color.color_form_foreground));
                        headerTextView.setTextColor(Utility.getInstance().getColorWrapper(getContext(), R.color.color_page_headers));
                        descriptionTextView.setTextColor(Utility.getInstance().getColorWrapper(getContext(), R.color.color_label_values));
                        subHeaderTextView.setVisibility(View.GONE);
                    }
                    SpannableString learnMoreText;
                    // On an LSBBT_LEGACY_DEVICE card the ignore button is always hidden, and the
                    // enable button is relabelled with the ignore text; its click handler then
                    // runs the ignore path. The link reads "learn more" rather than "learn why".
                    if ("LSBBT_LEGACY_DEVICE".equals(rrInfo.getRrId())) {
                        ignoreButton.setVisibility(View.GONE);
                        learnMoreButton.setText(getResources().getString(R.string.generic_learn_more));
                        enableButton.setText(getResources().getString(R.string.generic_ignore_caps));
                        learnMoreText = new SpannableString(getResources().getString(R.string.generic_learn_more));
                    } else {
                        learnMoreText = new SpannableString(getResources().getString(R.string.generic_learn_why));
                        learnMoreButton.setText(learnMoreText);
                        // The two split-SSID ids relabel the enable button to choose one network;
                        // every other id gets the enable-now label.
                        if ("SHM_SPLIT_GUEST_SSID".equals(rrInfo.getRrId()) || "SHM_SPLIT_MAIN_SSID".equals(rrInfo.getRrId())) {
                            enableButton.setText(getString(R.string.combine_ssid_choose_one));
                        } else {
                            enableButton.setText(getResources().getString(R.string.generic_enable_now_caps));
                        }
                    }
                    // The span covers the whole text, so the entire link is underlined.
                    learnMoreText.setSpan(new UnderlineSpan(), 0, learnMoreText.length(), 0);
                    // INVISIBLE keeps the button's space in the layout, so cards with and without
                    // the link line up the same.
                    if (rrInfo.isiLearnMoreAvailable()) {
                        learnMoreButton.setVisibility(View.VISIBLE);
                    } else {
                        learnMoreButton.setVisibility(View.INVISIBLE);
                    }
                    // Set again after the span has been added, so the button shows the underlined
                    // text.
                    learnMoreButton.setText(learnMoreText);
                    learnMoreButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openHelpFragment(rrInfo);
                        }
                    });
                    // OnClickListener for Enable Button
                    enableButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Older Devices
                            if ("LSBBT_LEGACY_DEVICE".equals(rrInfo.getRrId())) {
                                // Audit tags
                                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_LEGACY_CARD_IGNORE, "", "", "");
                                // The enable button on an LSBBT_LEGACY_DEVICE card sends the
                                // legacy ignore tag and ignores the entry, matching its ignore
                                // label.
                                ignorePanel(rrInfo);
                            } else if ("SHM_SPLIT_GUEST_SSID".equals(rrInfo.getRrId()) || "SHM_SPLIT_MAIN_SSID".equals(rrInfo.getRrId())) {
                                // Audit tags
                                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_CARD_CHOOSE_ONE, "", "", "");
                                CombineSSIDFragment combineSSIDFragment;
                                // The RR id is passed so CombineSSIDFragment knows which of the
                                // two split ids started it.
                                combineSSIDFragment = CombineSSIDFragment.newInstance(rrInfo.getRrId());
                                if (combineSSIDFragment != null) {
                                    // The combine screen is added over this one rather than
                                    // replacing it, so this view is hidden from screen readers
                                    // until onBackStackResume makes it readable again.
                                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                                    FragmentManager fragmentManager = getFragmentManager();
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    transaction.add(R.id.containerLeftFrameLayout, combineSSIDFragment, "FRAGMENT_TAG_COMBINE_SSID");
                                    transaction.addToBackStack("FRAGMENT_TAG_COMBINE_SSID");
                                    transaction.commit();
                                    Uri uri = new Uri.Builder().path("FRAGMENT_TAG_COMBINE_SSID").build();
                                    // The host is told to show the combine screen with a cross
                                    // icon.
                                    mListener.onFragmentInteraction(uri,
                                            OnFragmentInteractionListener.TopLeftIcon.showCross,
                                            false);
                                }
                            } else {
                                // Audit tags
                                if ("SHM_24_DISABLE".equals(rrInfo.getRrId())) {
                                    // Only SHM_24_DISABLE sends the 24 enable tag; every other id
                                    // reaching this branch, SHM_5_DISABLE included, sends the 50
                                    // enable tag.
                                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_24_CARD_ENABLE, "", "", "");
                                } else {
                                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_50_CARD_ENABLE, "", "", "");
                                }
                                // Enable Now Dialog
                                FragmentManager fragmentManager = getFragmentManager();
                                HomeNotificationsDialogFragment homeNotificationsDialogFragment = new HomeNotificationsDialogFragment();
                                // The dialog cannot be cancelled by tapping outside it or pressing
                                // back, so it closes only through its own controls.
                                homeNotificationsDialogFragment.setCancelable(false);
                                // Sets this fragment as the dialog's target with request code 222,
                                // so the dialog can find its caller through getTargetFragment.
                                homeNotificationsDialogFragment.setTargetFragment(NotificationsFragment.this, 222);
                                Bundle bundle = new Bundle();
                                // The dialog receives the whole RRInfo entry under "RR_INFO", so
                                // RRInfo must stay Serializable.
                                bundle.putSerializable("RR_INFO", rrInfo);
                                homeNotificationsDialogFragment.setArguments(bundle);
                                homeNotificationsDialogFragment.show(fragmentManager, "FRAGMENT_TAG_ENABLE_NETWORK_NOTIFICATION");
                            }
                        }
                    });
                    // OnClickListener for Ignore Button
                    ignoreButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The ignore request starts before the audit tag is sent. Ids other
                            // than the 24, 5 and split-SSID ones send no tag.
                            ignorePanel(rrInfo);
                            // Audit tags
                            if ("SHM_24_DISABLE".equals(rrInfo.getRrId())) {
                                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_24_CARD_IGNORE, "", "", "");
                            } else if ("SHM_5_DISABLE".equals(rrInfo.getRrId())) {
                                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_50_CARD_IGNORE, "", "", "");
                            } else if ("SHM_SPLIT_GUEST_SSID".equals(rrInfo.getRrId()) || "SHM_SPLIT_MAIN_SSID".equals(rrInfo.getRrId())) {
                                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_CARD_DUAL_IGNORE, "", "", "");
                            }
                        }
                    });

                    // Card insertion
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins are in pixels: 20 above and 20 below each card, none at the sides.
                    layoutParams.setMargins(0, 20, 0, 20);
                    networkNotificationsContainer.addView(cardView, layoutParams);
                }
            }
            // No visible card: show the empty section
            if (panelCount == 0) {
                // The list had entries but none were locally visible, so the empty section
                // replaces the now-empty container.
                showBlankNotificationsSection(true);
            }
        }
    }

    // A function to show and hide sections/screens
    private void showBlankNotificationsSection(boolean shouldShow) {
        // true shows the empty panel and hides the list; false does the reverse.
        if (shouldShow) {
            networkNotificationsContainer.setVisibility(View.GONE);
            noNetworkNotifications.setVisibility(View.VISIBLE);
        } else {
            networkNotificationsContainer.setVisibility(View.VISIBLE);
            noNetworkNotifications.setVisibility(View.GONE);
        }
    }

    /**
     * Sends one audit tag per id. Any id that is not the 24, 5 or split-SSID one,
     * LSBBT_LEGACY_DEVICE included, sends the legacy learn-more tag.
     */
    private void openHelpFragment(RRInfo rrInfo) {
        // Audit tags
        if ("SHM_24_DISABLE".equals(rrInfo.getRrId())) {
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_24_CARD_LEARN_WHY, "", "", "");
        } else if ("SHM_5_DISABLE".equals(rrInfo.getRrId())) {
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_50_CARD_LEARN_WHY, "", "", "");
        } else if ("SHM_SPLIT_GUEST_SSID".equals(rrInfo.getRrId()) || "SHM_SPLIT_MAIN_SSID".equals(rrInfo.getRrId())) {
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_CARD_DUAL_LEARN_WHY, "", "", "");
        } else {
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_LEGACY_CARD_LEARN_MORE, "", "", "");
        }

        NotificationsHelpLinksFragment notificationsHelpLinksFragment = new NotificationsHelpLinksFragment();
        // Only an empty help URL opens the in-app help screen; any other value, null included,
        // goes to the external view intent below.
        if ("".equals(rrInfo.getHelpUrl())) {
            // Records whether a notification badge count was pending when local help was opened.
            if (AppSingleton.getInstance().getNotificationBadgeCount() > 0) {
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_HELP_BADGE_YES, "", "", "");
            } else {
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_HELP_BADGE_NO, "", "", "");
            }
            // Hides these cards from screen readers while the help screen covers them;
            // onBackStackResume restores them.
            disableBackstackCatoReadOut();
            Bundle bundle = new Bundle();
            // NotificationsHelpLinksFragment reads this "RR_ID" argument in onCreateView to choose
            // its content.
            bundle.putSerializable("RR_ID", rrInfo.getRrId());
            notificationsHelpLinksFragment.setArguments(bundle);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.containerLeftFrameLayout, notificationsHelpLinksFragment, "FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP");
            transaction.addToBackStack("FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP");
            transaction.commit();
            // The path sent to the host depends on the id: legacy devices, combine networks, or,
            // for every other id, disabled bands.
            if ("LSBBT_LEGACY_DEVICE".equals(rrInfo.getRrId())) {
                Uri uri = new Uri.Builder().path("FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP_OLDER_DEVICES").build();
                mListener.onFragmentInteraction(uri,
                        OnFragmentInteractionListener.TopLeftIcon.showCross,
                        false);
            } else if ("SHM_SPLIT_MAIN_SSID".equals(rrInfo.getRrId()) || "SHM_SPLIT_GUEST_SSID".equals(rrInfo.getRrId())) {
                Uri uri = new Uri.Builder().path("FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP_COMBINE").build();
                mListener.onFragmentInteraction(uri,
                        OnFragmentInteractionListener.TopLeftIcon.showCross,
                        false);
            } else {
                Uri uri = new Uri.Builder().path("FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP_DISABLED_BANDS").build();
                mListener.onFragmentInteraction(uri,
                        OnFragmentInteractionListener.TopLeftIcon.showCross,
                        false);
            }
        } else {
            // Hands the help URL to whatever activity handles ACTION_VIEW for it, usually a
            // browser.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rrInfo.getHelpUrl()));
            startActivity(intent);
        }
    }

    /**
     * AsyncTask that marks an RR card as ignored and repaints the list on success.
     */
    private class IgnoreAsyncTask extends IgnoreRRAsyncTask {

        /**
         * Passes this fragment to IgnoreRRAsyncTask as its BaseFragment.
         */
        public IgnoreAsyncTask(BaseFragment baseFragment) { super(baseFragment); }

        @Override
        protected void onPostExecute(Integer httpCode) {
            // A null code, anything other than 200, or a screen already left leaves the cards
            // unchanged.
            super.onPostExecute(httpCode);
            // The null check must come first, because comparing a null Integer with 200 would
            // unbox it and throw.
            if (httpCode != null) {
                if (httpCode == 200 && isAdded()) {
                    // The repaint rereads AppSingleton's list, so card order and greying follow
                    // the state it holds after the request. The host is then told to show this
                    // screen again with a back arrow.
                    paintUserInterface();
                    Uri uri = new Uri.Builder().path("FRAGMENT_NETWORK_NOTIFICATIONS").build();
                    mListener.onFragmentInteraction(uri,
                            OnFragmentInteractionListener.TopLeftIcon.showBackArrow,
                            true);
                }
            }
        }
    }
}
