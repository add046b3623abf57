/*
 * Shows a pop-up detail panel over the network map, listing recommended-repair cards for disabled
 * bands and split SSIDs and letting the user fix, ignore or learn about each one. The panel's top
 * margin comes from a float passed in the arguments, and after layout the scroll area is capped at
 * the height left below the panel. Cards are rebuilt from the shared AppSingleton list each time
 * init runs: on creation, after a successful ignore and when refreshUserInterface is called. A tap
 * outside the panel pops the detail back-stack entry and resumes the fragment tagged
 * "EXTENDER_FRAG_NETWORK_MAP". The host must implement OnFragmentInteractionListener, since the
 * toolbar updates go through it.
 */
package com.att.homenetworkmanager.fragments.healthcheck;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.EnableAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.IgnoreRRAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.FontTypefaceTextView;
import com.att.homenetworkmanager.UserInterfaceElements.ResizingScrollView;
import com.att.homenetworkmanager.activities.MainActivity;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.fragments.CombineSSIDFragment;
import com.att.homenetworkmanager.fragments.NetworkFragment;
import com.att.homenetworkmanager.fragments.healthcheck.view.DisabledBandInteraction;
import com.att.homenetworkmanager.fragments.networknotifications.HomeNotificationsDialogFragment;
import com.att.homenetworkmanager.fragments.networknotifications.NotificationsHelpLinksFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.IRefreshScreen;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.newco.core.pojo.RRInfo;
import com.att.shm.R;

import java.util.Map;

/**
 * Acts as its own click listener for the details button and its own touch listener for the root,
 * panel and scroll views, so one onTouch decides between dismissing and passing touches on.
 */
public class NetworkDetailHelperFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, IRefreshScreen {


    protected Map<String, NewCoBaseType> attributes;
    private OnFragmentInteractionListener mListener;
    private View rootView;
    private TextView description;
    private TextView deviceName;
    private View insideView;
    private View recommendView;
    private TextView circleIcon;
    private View statusIcon;
    private TextView connectionText;
    protected FontTypefaceTextView connection;
    private View wifiDetail;
    private TextView dbm;
    private TextView bandText;
    private ImageView bandImage;
    private View fixButton;
    private View ignoreButton;
    private TextView tipText;
    /**
     * Copy of the last touch event that was not an up or cancel; a copy is taken with
     * MotionEvent.obtain because the event handed to onTouch may be reused by the system after the
     * call returns.
     */
    private MotionEvent previousAction;


    /**
     * The bundle is expected to carry a float under "RR_INFO", which onCreateView uses as the
     * panel's top margin in pixels; if the key is missing, Bundle.getFloat returns 0 and the panel
     * sits at the top.
     */
    public static NetworkDetailHelperFragment newInstance(Bundle bundle) {
        NetworkDetailHelperFragment fragment = new NetworkDetailHelperFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here means every later mListener call can assume the host handles toolbar
        // and navigation updates.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is only valid between onAttach and onDetach.
        mListener = null;
    }

    @Override
    public boolean onBackStackResume() {

        // Called when this fragment becomes the top of the stack again, so it restores the
        // back-arrow toolbar, re-enables accessibility that was hidden when another screen was
        // added on top, and reselects the tools tab.
        mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_FRAG_NETWORK_MAP").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
        if (getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        ((MainActivity) getActivity()).selectToolsOnBottomNavigation();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.network_detail, container, false);

        // Measured heights only exist after the first layout pass, so the margin and scroll limit
        // are computed in a posted runnable rather than here; it reads insideView, which init
        // assigns in onActivityCreated.
        rootView.post(new Runnable() {
            @Override
            public void run() {

                int height = rootView.getMeasuredHeight();

                float y = getArguments().getFloat("RR_INFO");

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) insideView.getLayoutParams();
                // Pushes the panel down to the passed y position and keeps a 20 px bottom margin.
                lp.setMargins(lp.getMarginStart(), (int) y, lp.getMarginEnd(), 20); // left, top, right, bottom
                insideView.setLayoutParams(lp);

                int topTriangle = rootView.findViewById(R.id.top_triangle).getMeasuredHeight();
                int topDialog = rootView.findViewById(R.id.topDialog).getMeasuredHeight();
                // The scroll view may grow only into the space left below the panel; for example,
                // height 1200, y 300, triangle 40 and dialog header 100 give an offset of 760.
                int offset = (int) (height - y - topTriangle - topDialog);
                ((ResizingScrollView) rootView.findViewById(R.id.scroll)).setMax(offset);
            }
        });

        // Touches that reach the root, outside the panel, go to onTouch, which treats a finger
        // lift there as a dismiss.
        rootView.setOnTouchListener(this);
        mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_FRAG_NETWORK_MAP").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here rather than in onCreateView so that every lookup happens after rootView
        // has been inflated.
        init();
    }


    /**
     * Looks up the views and rebuilds the cards; it is called again after an ignore succeeds and
     * on refresh, so every step must be safe to repeat.
     */
    private void init() {

        description = (TextView) rootView.findViewById(R.id.description);
        deviceName = (TextView) rootView.findViewById(R.id.deviceName);
        View detailButton = rootView.findViewById(R.id.detailButton);
        detailButton.setOnClickListener(this);

        insideView = rootView.findViewById(R.id.insideView);
        insideView.setOnTouchListener(this);
        View scrollView = rootView.findViewById(R.id.scroll);
        scrollView.setOnTouchListener(this);
        View scrollChild = rootView.findViewById(R.id.scrollChild);
        scrollChild.setOnTouchListener(this);
        recommendView = rootView.findViewById(R.id.recommnedView);
        recommendView.setOnTouchListener(this);

        circleIcon = (TextView) rootView.findViewById(R.id.circleIcon);
        connectionText = (TextView) rootView.findViewById(R.id.connectionText);
        dbm = (TextView) rootView.findViewById(R.id.dbm);
        bandText = (TextView) rootView.findViewById(R.id.bandText);
        bandImage = (ImageView) rootView.findViewById(R.id.bandImage);
        tipText = (TextView) rootView.findViewById(R.id.weakDescript);
        getArguments().getString("name");
        // The title is always the gateway label; the "name" argument read above does not change
        // it.
        deviceName.setText(R.string.wifi_health_check_wifi_gateway);

        // Hidden until rrView finds at least one card that qualifies, which makes it visible
        // again.
        recommendView.setVisibility(View.GONE);
        rrView();
    }

    /**
     * Builds one DisabledBandInteraction card per qualifying entry in the shared repair list,
     * wiring its fix, ignore and learn buttons to the matching entry.
     */
    public void rrView() {

        ((LinearLayout) recommendView).removeAllViews();

        for (final RRInfo rrInfo : AppSingleton.getInstance().getRrInfoArrayList()) {

            // An entry qualifies only if it is locally visible, not ignored, and its id contains
            // "DISABLE" or "SHM_SPLIT"; for example, a visible, unignored "SHM_24_DISABLE"
            // qualifies, but the same entry once ignored is skipped.
            if (rrInfo.getLocalVisible() && !rrInfo.isIgnored() && (rrInfo.getRrId().contains("DISABLE") || (rrInfo.getRrId().contains("SHM_SPLIT")))) {
                recommendView.setVisibility(View.VISIBLE);
                DisabledBandInteraction dbi = new DisabledBandInteraction(getContext());
                dbi.problemText.setText(rrInfo.getTitle());
                dbi.problemText.setContentDescription(getResources().getString(R.string.health_check_wifi_alert_image) + " " + rrInfo.getTitle());
                // Split cards always offer the button; other cards show it only when
                // hasOneClickFix is "true" in any case, and otherwise it is INVISIBLE, so the
                // layout keeps its space.
                dbi.fixButton.setVisibility("true".equalsIgnoreCase(rrInfo.getHasOneClickFix()) || rrInfo.getRrId().contains("SHM_SPLIT") ? View.VISIBLE : View.INVISIBLE);
                dbi.descriptionText.setText(rrInfo.getCardDescription());
                if (rrInfo.getRrId().contains("SHM_SPLIT")) {
                    dbi.fixButton.setText(getString(R.string.combine_ssid_choose_one));
                }
                dbi.fixButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Audit tag choice: split ids use choose-one, exactly "SHM_24_DISABLE"
                        // uses the 2.4 tag, and any other id gets the 5.0 tag.
                        if (rrInfo.getRrId().contains("SHM_SPLIT")) {
                            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_CARD_CHOOSE_ONE, "", "", "");
                        } else if (rrInfo.getRrId().equals("SHM_24_DISABLE")) {
                            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_24_CARD_ENABLE, "", "", "");
                        } else {
                            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_50_CARD_ENABLE, "", "", "");
                        }
                        if (rrInfo.getRrId().contains("SHM_SPLIT")) {
                            // Only an exact, case-insensitive "SHM_SPLIT_MAIN_SSID" opens the
                            // main-SSID flow; any other split id, such as "SHM_SPLIT_GUEST_SSID",
                            // opens the guest flow.
                            CombineSSIDFragment fragment = CombineSSIDFragment.newInstance(rrInfo.getRrId().equalsIgnoreCase("SHM_SPLIT_MAIN_SSID") ? "SHM_SPLIT_MAIN_SSID" : "SHM_SPLIT_GUEST_SSID");

                            if (fragment != null) {
                                // The combine screen is added on top of this one rather than
                                // replacing it, so this view is hidden from accessibility until
                                // onBackStackResume restores it.
                                getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                transaction.add(R.id.containerLeftFrameLayout, fragment, "FRAGMENT_TAG_COMBINE_SSID");
                                transaction.addToBackStack("FRAGMENT_TAG_COMBINE_SSID");
                                transaction.commit();
                                mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_COMBINE_SSID").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
                            }
                        } else {
                            FragmentManager fm = getFragmentManager();
                            HomeNotificationsDialogFragment editNameDialogFragment = new HomeNotificationsDialogFragment();
                            editNameDialogFragment.setCancelable(false);
                            // The dialog cannot be dismissed by tapping outside it and reports
                            // back to this fragment with request code 222.
                            editNameDialogFragment.setTargetFragment(NetworkDetailHelperFragment.this, 222);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("RR_INFO", rrInfo);
                            editNameDialogFragment.setArguments(bundle);
                            editNameDialogFragment.show(fm, "FRAGMENT_TAG_ENABLE_NETWORK_NOTIFICATION");
                        }

                    }
                });

                dbi.ignoreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_LEGACY_CARD_IGNORE, "", "", "");

                        // The ignore request runs on the thread pool so it does not queue behind
                        // other serial AsyncTasks; IgnoreTask rebuilds the cards when it succeeds.
                        new IgnoreTask(NetworkDetailHelperFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, rrInfo);
                    }
                });

                dbi.learn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_HEALTH_CHECK, "", AuditTagsAsyncTask.TAG_VALUE_HEALTH_CHECK_RR_LEARN, "");

                        NetworkDetailHelperFragment.this.openHelpFragment(rrInfo);
                    }
                });
                ((LinearLayout) recommendView).addView(dbi);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Only the details button is registered for clicks, so any other view is ignored.
        if (v.getId() == R.id.detailButton) {
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_HEALTH_CHECK, "", AuditTagsAsyncTask.TAG_VALUE_HEALTH_CHECK_NETWORK_DETAILS, "");

            openNetworkDetailsFragment();
        }
    }

    private void openHelpFragment(RRInfo rrInfo) {
        // Picks the "learn why" tag for the two exact disabled-band ids and the legacy "learn
        // more" tag for everything else, including a null entry.
        if (rrInfo != null && rrInfo.getRrId().equals("SHM_24_DISABLE")) {
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_24_CARD_LEARN_WHY, "", "", "");
        } else if (rrInfo != null && rrInfo.getRrId().equals("SHM_5_DISABLE")) {
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_50_CARD_LEARN_WHY, "", "", "");
        } else {
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_LEGACY_CARD_LEARN_MORE, "", "", "");
        }
        NotificationsHelpLinksFragment fragment = new NotificationsHelpLinksFragment();

        // Open help links fragment if no url string is provided
        if (rrInfo != null && rrInfo.getHelpUrl().equals("")) {
            if (AppSingleton.getInstance().getNotificationBadgeCount() > 0) {
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_HELP_BADGE_YES, "", "", "");
            } else {
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_HELP_BADGE_NO, "", "", "");
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("RR_ID", rrInfo != null ? rrInfo.getRrId() : "");
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // This uses replace, unlike the add used for the other screens, so fragments currently
            // in the container are removed until the user goes back.
            transaction.replace(R.id.containerLeftFrameLayout, fragment, "FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP");
            transaction.addToBackStack("FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP");
            transaction.commit();
            // The toolbar path tells the host which help variant is open: legacy-device help for
            // "LSBBT_LEGACY_DEVICE", disabled-band help for any other id.
            if (rrInfo.getRrId().equals("LSBBT_LEGACY_DEVICE")) {
                mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP_OLDER_DEVICES").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
            } else {
                mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP_DISABLED_BANDS").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
            }

            // Open Browser Activity to view Help Url for the specified Recommended Repair
        } else if (rrInfo != null) {
            // Opens the help URL with whatever app handles ACTION_VIEW for it, usually a browser.
            Intent sendMailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(rrInfo.getHelpUrl()));
            startActivity(sendMailIntent);
        }
    }

    private void openNetworkDetailsFragment() {
        NetworkFragment fragment = NetworkFragment.newInstance();
        if (fragment != null) {
            // The network screen is added over this panel, so this panel is hidden from
            // accessibility until onBackStackResume runs again.
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.containerLeftFrameLayout, fragment, "NETWORK_FRAGMENT");
            transaction.addToBackStack("NETWORK_FRAGMENT");
            transaction.commit();
        }
        ((MainActivity) getActivity()).selectMoreOnBottomNavigation();
        mListener.onFragmentInteraction(new Uri.Builder().path("NETWORK_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Remembers the last non-lift event so that a later lift can tell whether the gesture was
        // a drag.
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL && event.getAction() != MotionEvent.ACTION_POINTER_UP) {
            if (previousAction != null) {
                // Releases the previous copy before taking a new one, so at most one copy is held
                // at a time.
                previousAction.recycle();
            }
            previousAction = MotionEvent.obtain(event);
        }

        // A lift on the root or on the panel container dismisses the detail entry and resumes the
        // map; returning true consumes every event on these views, so the gesture is not passed
        // on.
        if (v.getId() == R.id.insideView || v.getId() == rootView.getId()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                getFragmentManager().popBackStack("EXTENDER_FRAG_NETWORK_MAP_DETAIL", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ((BaseFragment) getFragmentManager().findFragmentByTag("EXTENDER_FRAG_NETWORK_MAP")).onBackStackResume();

            }
            return true;
        } else if (v.getId() == R.id.scrollChild || v.getId() == R.id.recommnedView) {

            if (AppSingleton.getInstance().isAccessibilityEnabled(getContext())) {
                // With accessibility on, a lift inside the scroll content dismisses only when the
                // event before it was not a move, so a tap closes the panel but a scroll does not.
                if (event.getAction() == MotionEvent.ACTION_UP && previousAction.getAction() != MotionEvent.ACTION_MOVE) {
                    getFragmentManager().popBackStack("EXTENDER_FRAG_NETWORK_MAP_DETAIL", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    ((BaseFragment) getFragmentManager().findFragmentByTag("EXTENDER_FRAG_NETWORK_MAP")).onBackStackResume();
                }
            }
            // Touches in the scroll content are consumed whether accessibility is on or not.
            return true;
        }

        // Touches on any other view, such as the scroll view itself, are left for normal handling.
        return false;
    }

    /**
     * Ignore request whose completion rebuilds this panel and the map underneath it.
     */
    private class IgnoreTask extends IgnoreRRAsyncTask {

        public IgnoreTask(BaseFragment fragment) {
            super(fragment);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Only an HTTP-style 200 result counts as success, and the panel is rebuilt only while
            // this fragment is still added, because init and getFragmentManager need the attached
            // fragment.
            if (result != null && result == 200 && NetworkDetailHelperFragment.this.isAdded()) {
                init();
                ((NetworkMapFragment) getFragmentManager().findFragmentByTag("EXTENDER_FRAG_NETWORK_MAP")).refresh();
            }
        }
    }

    /**
     * Enable request that on a 200 result rebuilds the cards and refreshes the map, like
     * IgnoreTask but without the isAdded check.
     */
    private class EnableRRTask extends EnableAsyncTask {

        public EnableRRTask(BaseFragment fragment) {
            super(fragment);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result != null && result == 200) {
                init();
                ((NetworkMapFragment) getFragmentManager().findFragmentByTag("EXTENDER_FRAG_NETWORK_MAP")).refresh();
            }
        }
    }

    @Override
    public void refreshUserInterface() {
        init();
        ((NetworkMapFragment) getFragmentManager().findFragmentByTag("EXTENDER_FRAG_NETWORK_MAP")).refresh();
    }
}
