/*
 * Runs a multi-page wizard that pairs extenders, places them over Wi-Fi or Ethernet, and then
 * tests room signal, using one ViewPager of step fragments and two shared buttons. onClick and
 * goBack choose the next page from the current index and from shared counters and flags (pairs,
 * installs, placements, the user's selection, resume and wired modes), then restyle the buttons,
 * often through affirmButtons. UPnP discovery callbacks move the search and reconnect pages
 * forward: a newly seen extender is recorded as paired, or has its mesh topology fetched and rated
 * Strong, Fair or Weak by parseTopology, which decides between the reconnected page and a
 * weak-signal page. At start, a background pass over the backend device list seeds the counters
 * and the discovered-device map so an interrupted install can resume. Discovery events and seeded
 * devices are posted to the main thread before they touch views or this shared state.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.ChangeDeviceAttributeAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.GetStateCallAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.GetTopologyExtender;
import com.att.homenetworkmanager.UserInterfaceElements.CustomViewPager;
import com.att.homenetworkmanager.activities.MainActivity;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.IInternalBackHandler;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.newco.core.pojo.Scan;
import com.att.shm.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.evvizo.model.DeviceDisplay;
import org.evvizo.model.upnp.IDeviceDiscoveryObserver;
import org.evvizo.model.upnp.IUpnpDevice;

/**
 * The fragment registers itself as the extender discovery observer and passes itself as the
 * callback for device-attribute updates and state refreshes, so the results of those tasks come
 * back into this class and drive its page changes.
 */
public class ExtenderSetup extends BaseFragment implements View.OnClickListener, IDeviceDiscoveryObserver, Observer,
        ChangeDeviceAttributeAsyncTask.ICallBackOnPostExecute, IInternalBackHandler, GetStateCallAsyncTask.IStateAPICallTaskCallBack {


    /**
     * Header image above the pager. It is collapsed with 0x0 layout params on the welcome,
     * things-you-need and completion pages, and restored from headerHeight on the other pages.
     */
    private ImageView extenderHeader;

    /**
     * Pager that holds every install step. Pages change through setCurrentItem calls in this class
     * and in its public helpers, and the pager is disabled in onCreateView.
     */
    private CustomViewPager viewPager;
    /**
     * Each index maps to one step fragment in findViewPagerFragmentByPosition. Navigation also
     * relies on their order and spacing: goBack steps back by 2 or 3, onClick moves forward by 1
     * or 2, affirmButtons picks header images by index bands, and handleClose tests for indices
     * above 12. Renumbering these changes the flow, not only the mapping.
     */
    private static final int WELCOME_PAGE_INDEX = 0;
    private static final int LETS_GET_STARTED_PAGE_INDEX = 1;
    private static final int GET_STARTED_PAGE_INDEX = 2;
    private static final int PLUG_EXTENDER_PAGE_INDEX = 3;
    private static final int POWER_UP_EXTENDER_PAGE_INDEX = 4;
    private static final int WPS_BUTTON_ON_EXTENDER_PAGE_INDEX = 5;
    private static final int EXTENDER_SEARCH_PAGE_INDEX = 6;
    private static final int PAIRING_SUCCESS_PAGE_INDEX = 7;
    private static final int EXTENDER_NOT_FOUND_PAGE_INDEX = 8;
    private static final int UNPLUG_EXTENDER_PAGE_INDEX = 9;
    private static final int PAIR_NEXT_EXTENDER_PAGE_INDEX = 10;
    private static final int EXTENDER_DONE_PAIRING_PAGE_INDEX = 11;
    private static final int WIRED_OR_WIRELESS_GUIDELINES = 12;
    private static final int SCAN_RESULTS_PAGE_INDEX = 13;
    private static final int PLACEMENT_TIPS = 14;
    private static final int PLACE_EXTENDER = 15;
    private static final int RECONNECTING_EXTENDER = 16;
    private static final int NO_SCAN_RESULTS = 17;
    private static final int NO_SCAN_RESULTS_PLACE = 18;
    private static final int RECONNECTED_STEP = 19;
    private static final int EXTENDER_LOCATED_WEAK = 20;
    private static final int RESCAN_SIGNAL_STRENGTH = 21;
    /**
     * These are public, matching the public helpers such as sendToWifiSignalStrengthPage,
     * sendToWeakSignal and isCurrentFrag that take a page index.
     */
    public static final int WIFI_RESCANNING = 22;
    public static final int ROOM_SIGNAL_STRONG = 23;
    public static final int ROOM_SIGNAL_FAIR = 24;
    public static final int ROOM_SIGNAL_WEAK = 25;
    private static final int EXTENDER_INSTALLATION_COMPLETE = 26;
    public static final int ETHERNET_EXPLAIN = 27;
    public static final int ETHERNET_INSTALL = 28;
    public static final int CONNECT_WIFI = 29;
    public static final int BAD_MESH_TIPS = 30;
    private static final int NO_LAN_WEAK = 31;
    public static final int RETRY_ETHERNET = 32;

    /**
     * Page count returned by getCount. It must stay one above the highest index, which is
     * RETRY_ETHERNET at 32, so that every step can be reached.
     */
    public static final int NUMBER_OF_EXTENDER_INSTALL_VIEWS = 33;

    private static final String REPLACE_PART = "XX";

    /**
     * Stripped from UPnP UIDs so that keys in list, paired and placed share one key space with the
     * macAddress values that addOriginalDevices inserts.
     */
    private static final String UUIDPREFIX = "uuid:";

    /**
     * FragmentPagerAdapter tags each page fragment as this prefix plus the pager id, a colon and
     * the position. fragmentTagName rebuilds the same tag to find pages that already exist.
     */
    private static final String ANDROID_SWITCHER = "android:switcher:";

    private static final String ENABLE_WPS = "1";

    private static final String DISABLE_WPS = "0";

    /**
     * Primary button, shown on top. While a weak-signal page is open, its tag holds the MAC of the
     * extender under test, and the skip and retry handlers read that tag.
     */
    public Button continueButton;
    /**
     * Secondary button. This class hides it by setting its layout height to 0 and shows it by
     * restoring bottomHeight, rather than by changing its visibility.
     */
    private Button bottomButton;
    /**
     * Original header layout params, captured the first time onResume collapses the header, so
     * that showExtenderInstallationStepImage and affirmButtons can restore the full size later.
     */
    private RelativeLayout.LayoutParams headerHeight;
    public Long timeStamp;
    private AlertDialog alertDialog;
    private AlertDialog wifiDialog;
    /**
     * Set by wecomeComplete. While it is false and the pager is on page 0, onResume collapses the
     * header and shows the get-started label.
     */
    public boolean welcomeShown;
    private OnFragmentInteractionListener mListener;

    private View root;
    private View progress;
    private View rootView;

    /**
     * Number of extenders the user chose to install, read in onResume from the
     * no_of_extenders_selectedvalue preference. A value that fails to parse leaves the previous
     * number in place, which starts at 0. Choosing do-later on the pair-next page overwrites it
     * with the count paired so far.
     */
    public Integer globalSelection = 0;
    /**
     * Set by timeOut. It is true when the timeout happened on the reconnect (placement) page, so a
     * retry from the not-found page returns to reconnecting instead of repeating the pairing
     * search.
     */
    private boolean retrySeries;
    /**
     * Extenders paired in this session or found in the paired stage in the backend. It is compared
     * with globalSelection and extendersPlaced to decide whether pairing or placement is finished,
     * and it is reset to 0 on detach and destroy.
     */
    public int noOfExtendersPaired = 0;
    /**
     * Placement is done over Ethernet. It selects the Ethernet pages, is handed to the
     * placement-tips page, and makes the topology fetch pass "1" as its fourth argument, which
     * turns on the gateway and MAC checks in parseTopology.
     */
    public boolean wiredPlacement = false;
    /**
     * Three states. Null means no wired route has been chosen. TRUE is set by
     * navigateToWiredChoice or by a placement made while wired. On the wired-or-wireless page with
     * no scans, a wired install goes to ETHERNET_EXPLAIN while this is null and to PLACE_EXTENDER
     * otherwise, and a wireless install goes to CONNECT_WIFI once it is non-null.
     */
    public Boolean wiredPath = null;
    /**
     * Extenders in the placed stage. It is reset to 0 at the start of FindDevicesTask and raised
     * by addOriginalDevices and setExtendersPlaced. Three or more, with no selection, sends
     * welcome continue straight to the completion page, and any value above 0 blocks back on
     * several placement pages.
     */
    public int installedExtenders = 0;
    public ArrayList<String> roomPlacement = new ArrayList<String>();
    /**
     * Compared with extendersPlaced when leaving the reconnected page: while fewer extenders are
     * placed than this count and scan results exist, the next page is PLACE_EXTENDER.
     */
    public Integer recommendedCount = 0;
    /**
     * Topology results handled in this session, counting Weak ones as well. Back or retry from a
     * weak page lowers it. Once it reaches noOfExtendersPaired, the flow moves on to the signal
     * test.
     */
    public int extendersPlaced = 0;
    public boolean closedApp = false;
    /**
     * Last selection read from the old_selection preference. The literal "value" counts as no
     * saved selection, the same sentinel that onDestroy writes for the no_of_extenders_selected
     * key.
     */
    public int oldSelection = 0;
    /**
     * Set by navigateToWiredChoice so that back from WIRED_OR_WIRELESS_GUIDELINES returns to
     * PLACE_EXTENDER instead of the done-pairing page. That back clears it, and so does continuing
     * from the chooser with no scans.
     */
    private boolean alternateBack;
    /**
     * While true, welcome continue resumes at pairing, placement or testing according to the
     * counters, and back is blocked on the plug page and the wired-or-wireless page.
     */
    public boolean resumeFlow;
    public String savedName;
    /**
     * Wi-Fi scan results. When this is null or empty, continue on the wired-or-wireless page
     * branches to the Ethernet, connect-Wi-Fi or no-scan pages. Otherwise the default step 12 + 1
     * reaches SCAN_RESULTS_PAGE_INDEX.
     */
    public ArrayList<Scan> scans;

    /**
     * List of devices discovered
     */
    private HashMap<String, DeviceDisplay> list = new HashMap<String, DeviceDisplay>();
    /**
     * MACs in the paired stage. A device leaves this list when it reappears on the reconnect page,
     * and do-later on the pair-next page sets both globalSelection and noOfExtendersPaired to its
     * size.
     */
    private ArrayList<String> paired = new ArrayList<String>();
    /**
     * MACs placed in this session or by earlier ones. addedDevice ignores devices listed here, and
     * retry or back from a weak page takes the tested MAC out again.
     */
    private ArrayList<String> placed = new ArrayList<>();
    /**
     * Bottom button's real height. It is -1 until the first onResume captures it, and every show
     * of the button restores this value.
     */
    private int bottomHeight = -1;

    /**
     * Constructor
     */
    public ExtenderSetup() {

    }

    public static ExtenderSetup newInstance(Bundle args) {
        ExtenderSetup setup = new ExtenderSetup();
        setup.setArguments(args);
        return setup;
    }


    /**
     * Reports whether the last timeout happened during placement rather than during pairing.
     */
    public boolean isRetrySeries() {
        return retrySeries;
    }

    /**
     * Called when this fragment is back on top of the back stack. It asks the host for the
     * close-cross toolbar again and makes the view important for accessibility again.
     */
    @Override
    public boolean onBackStackResume() {
        mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                OnFragmentInteractionListener.TopLeftIcon.showCross, false);
        if (getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    /**
     * Creates the shared UPnP controller if none exists, then registers for extender discovery
     * before the background device pass starts.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (AppSingleton.getInstance().upnpServiceController == null) {
            AppSingleton.getInstance().upnpServiceController  = AppSingleton.getInstance().factory.createUpnpServiceController(getActivity());
        }
        AppSingleton.getInstance().upnpServiceController.getExtenderDiscovery().addObserver(this);
        String oldSelectionS = Utility.getInstance().readPreferences("old_selection", getContext());
        Log.d(TAG, "oldSelection: " + oldSelection);
        // A missing preference or the "value" sentinel keeps the default. A non-numeric value also
        // falls back to 0.
        if (oldSelectionS != null && !oldSelectionS.equalsIgnoreCase("value")) {
            try {
                oldSelection = Integer.parseInt(oldSelectionS);
            } catch (NumberFormatException e) {
                Log.e(TAG, "Number Format Exception " + e.getMessage());
                oldSelection = 0;
            }
        }
        Log.d(TAG, "oldSelection,sharepref: " + oldSelection);
        // The device pass runs on the thread pool because it can block up to 3 seconds per online
        // extender while it waits for topology. onPostExecute runs on the main thread, where it
        // shows the content and hides the spinner.
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... params) {
                Log.d(TAG, "task start");
                FindDevicesTask();
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Log.d(TAG, "task done");
                root.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Despite its name, it raises installedExtenders, not extendersPlaced. It is called once a
     * Strong or Fair placement has been recorded.
     */
    public void setExtendersPlaced() {
        installedExtenders++;
    }

    public void wecomeComplete() {
        welcomeShown = true;
    }

    public void showCloseIcon() {
        mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                OnFragmentInteractionListener.TopLeftIcon.showCross, false);
    }


    /**
     * Name of the visible step, taken through IExtenderStep from the fragment the adapter returns
     * for the current index. handleClose uses it as the abort source.
     */
    public String getCurrentStep() {
        return ((IExtenderStep) ((ExtenderFragmentAdapter) viewPager.getAdapter())
                .getItem(viewPager.getCurrentItem())).getName();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.extender_setup, container, false);

        viewPager = (CustomViewPager) rootView.findViewById(R.id.viewPager);
        // Disables the pager view. The steps are driven by setCurrentItem calls from the buttons
        // and callbacks.
        viewPager.setEnabled(false);

        viewPager.setOffscreenPageLimit(1);
        viewPager.postInitViewPager();
        // The adapter gets the child fragment manager, so the step fragments are children of this
        // fragment and the adapter's tag lookups search there.
        viewPager.setAdapter(new ExtenderFragmentAdapter(getChildFragmentManager()));
        continueButton = (Button) rootView.findViewById(R.id.continueButton);
        bottomButton = (Button) rootView.findViewById(R.id.bottomButton);
        continueButton.setOnClickListener(this);
        bottomButton.setOnClickListener(this);
        extenderHeader = (ImageView) rootView.findViewById(R.id.extenderHeader);
        root = rootView.findViewById(R.id.rootView);
        progress = rootView.findViewById(R.id.customProgressBar);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "OnResume");
        closedApp = false;

        // A missing or non-numeric preference throws here and is ignored, so globalSelection keeps
        // its earlier value.
        try {
            globalSelection = Integer.parseInt(Utility.getInstance().readPreferences("no_of_extenders_selectedvalue",getContext()));
        } catch (Exception e) {
        }
        // Before welcome is done, the first page shows without a header. The original params are
        // saved only once so that the collapsed params are never taken as the full size.
        if (viewPager.getCurrentItem() == 0) {
            if (!welcomeShown) {
                if(headerHeight==null){
                    headerHeight = (RelativeLayout.LayoutParams) extenderHeader.getLayoutParams();

                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
                extenderHeader.setLayoutParams(params);
                continueButton.setText(getString(R.string.extender_frag_getStarted));
            }
        }
        // Captured only on the first resume. Later resumes would otherwise read the zeroed height
        // and lose the real one.
        if (bottomHeight == -1) {
            bottomHeight = bottomButton.getLayoutParams().height;
            bottomButton.getLayoutParams().height = 0;

        }

    }

    public void changeHeader() {
        mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                OnFragmentInteractionListener.TopLeftIcon.showCross, false);

    }


    /**
     * The host activity must implement OnFragmentInteractionListener, otherwise attach fails at
     * once. Most navigation paths call mListener directly, so they must run while the fragment is
     * attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    /**
     * Clears the listener and the session pair count.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
        noOfExtendersPaired = 0;

    }

    /**
     * Disconnects the UPnP service connection, stops observing discovery and writes the "value"
     * sentinel to the no_of_extenders_selected preference before dropping the pager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppSingleton.getInstance().upnpServiceController != null) {
            AppSingleton.getInstance().upnpServiceController.getServiceListener().getServiceConnexion().onServiceDisconnected(null);
        }
        AppSingleton.getInstance().upnpServiceController.getExtenderDiscovery().removeObserver(this);

        Utility.getInstance().writePreferences("no_of_extenders_selected", "value",getContext());
        viewPager = null;
        noOfExtendersPaired = 0;
    }


    /**
     * Toolbar back. It does nothing on pages where isBackButtonDisabled holds. It first resets
     * both buttons to their default colors (secondary bottom, primary continue), and each branch
     * then jumps to an explicit page and sets the labels, visibility and heights that page needs.
     */
    @Override
    public void goBack() {
        if (isBackButtonDisabled()) {
            return;
        }

        bottomButton.setBackgroundResource(R.drawable.secondary_cta_selector);
        bottomButton.setTextColor(getResources().getColor(R.color.color_secondary_button_text));

        continueButton.setBackgroundResource(R.drawable.primary_cta_selector);
        continueButton.setTextColor(getResources().getColor(R.color.colorWhite));

        // One page past welcome: return to welcome with the header collapsed and the get-started
        // label.
        if (viewPager.getCurrentItem() - 1 == WELCOME_PAGE_INDEX) {
            mListener.showHideToolBarCloseIcon(true);
            extenderHeader.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
            continueButton.setText(getString(R.string.extender_frag_getStarted));
            viewPager.setCurrentItem(WELCOME_PAGE_INDEX);
            mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                    OnFragmentInteractionListener.TopLeftIcon.showCross, false);
        } else if (viewPager.getCurrentItem() == EXTENDER_NOT_FOUND_PAGE_INDEX) {

            viewPager.setCurrentItem(!retrySeries ? viewPager.getCurrentItem() - 3 : PLACE_EXTENDER);
            continueButton.callOnClick();
        } else if (viewPager.getCurrentItem() == PLUG_EXTENDER_PAGE_INDEX) {


            Log.d(TAG, "goBack(): noOfExtendersPaired" + noOfExtendersPaired);

            //iff paired goes backs to extender paired page else get started page
            if (resumeFlow) {
                return;
            }
            // With at least one extender paired, back returns to the pair-next question with
            // do-later on top and a primary Yes below. Otherwise it returns to the get-started
            // page.
            if (noOfExtendersPaired >= 1) {
                viewPager.setCurrentItem(PAIR_NEXT_EXTENDER_PAGE_INDEX);
                continueButton.setText(getString(R.string.extender_frag_do_later));
                continueButton.setBackgroundResource(R.drawable.secondary_cta_selector);
                continueButton.setTextColor(getResources().getColor(R.color.color_secondary_button_text));
                bottomButton.getLayoutParams().height = bottomHeight;
                bottomButton.setText(getString(R.string.generic_yes_caps));
                bottomButton.setBackgroundResource(R.drawable.primary_cta_selector);
                bottomButton.setTextColor(getResources().getColor(R.color.colorWhite));
                mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                        OnFragmentInteractionListener.TopLeftIcon.showCross, false);
            } else {
                viewPager.setCurrentItem(GET_STARTED_PAGE_INDEX);
                continueButton.setText(getString(R.string.extender_frag_continue));
                mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                        OnFragmentInteractionListener.TopLeftIcon.showCross, false);
            }

        } else if (viewPager.getCurrentItem() == PAIR_NEXT_EXTENDER_PAGE_INDEX) {
            viewPager.setCurrentItem(UNPLUG_EXTENDER_PAGE_INDEX);
            mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                    OnFragmentInteractionListener.TopLeftIcon.showCross, false);
            continueButton.setText(getString(R.string.extender_frag_continue));
            bottomButton.getLayoutParams().height = 0;

        } else if (viewPager.getCurrentItem() == WIRED_OR_WIRELESS_GUIDELINES) {

            // From the chooser, back is ignored once any extender is placed. Otherwise it returns
            // to the done-pairing page with the first header.
            if (!alternateBack) {
                if (extendersPlaced > 0) {
                    return;
                }
                extenderHeader.setImageResource(R.drawable.extender_setup_header);
                viewPager.setCurrentItem(EXTENDER_DONE_PAIRING_PAGE_INDEX);
                continueButton.setVisibility(View.VISIBLE);
                mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                        OnFragmentInteractionListener.TopLeftIcon.showCross, false);
            } else {
                alternateBack = false;
                viewPager.setCurrentItem(PLACE_EXTENDER);
                continueButton.setVisibility(View.VISIBLE);
                mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                        OnFragmentInteractionListener.TopLeftIcon.showCross, false);
            }


        }
        else if (viewPager.getCurrentItem() == NO_SCAN_RESULTS) {
            viewPager.setCurrentItem(WIRED_OR_WIRELESS_GUIDELINES);
            continueButton.setVisibility(View.GONE);
            mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                    OnFragmentInteractionListener.TopLeftIcon.showCross, false);

            AppSingleton.getInstance();
            if (AppSingleton.upnpServiceController != null) {
                AppSingleton.getInstance().upnpServiceController.resume(this.getActivity());
            }

        } else if (viewPager.getCurrentItem() == RETRY_ETHERNET
                || viewPager.getCurrentItem() == EXTENDER_LOCATED_WEAK || viewPager.getCurrentItem() == NO_LAN_WEAK) {

            // The extender under test, whose MAC is the continueButton tag, is dropped from list
            // and placed. Back on the reconnecting page, addedDevice then treats its next
            // announcement as new. Only RETRY_ETHERNET follows a strong placement that also
            // counted the extender as installed.
            extendersPlaced--;
            if (viewPager.getCurrentItem() == RETRY_ETHERNET) {
                installedExtenders--;
            }

            list.remove(continueButton.getTag());
            placed.remove(continueButton.getTag());
            viewPager.setCurrentItem(RECONNECTING_EXTENDER);
            continueButton.setVisibility(View.GONE);
            bottomButton.getLayoutParams().height = 0;

            mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                    OnFragmentInteractionListener.TopLeftIcon.showCross, false);

        } else if (viewPager.getCurrentItem() == WIFI_RESCANNING) {

            viewPager.setCurrentItem(RESCAN_SIGNAL_STRENGTH);
            continueButton.setText(getString(R.string.extender_frag_do_later));
            continueButton.setVisibility(View.VISIBLE);

            continueButton.setBackgroundResource(R.drawable.secondary_cta_selector);
            continueButton.setTextColor(getResources().getColor(R.color.color_secondary_button_text));
            bottomButton.getLayoutParams().height = bottomHeight;
            bottomButton.setText(getString(R.string.extender_frag_rescan_signal_strength_caps));
            bottomButton.setBackgroundResource(R.drawable.primary_cta_selector);
            bottomButton.setTextColor(getResources().getColor(R.color.colorWhite));

            mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                    OnFragmentInteractionListener.TopLeftIcon.showCross, false);

        } else if (viewPager.getCurrentItem() == ROOM_SIGNAL_STRONG || viewPager.getCurrentItem() == ROOM_SIGNAL_FAIR
                || viewPager.getCurrentItem() == ROOM_SIGNAL_WEAK) {
            viewPager.setCurrentItem(WIFI_RESCANNING);
            continueButton.setVisibility(View.GONE);
            bottomButton.getLayoutParams().height = 0;

            mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                    OnFragmentInteractionListener.TopLeftIcon.showCross, false);

        } else if (viewPager.getCurrentItem() == ETHERNET_EXPLAIN || viewPager.getCurrentItem() == CONNECT_WIFI) {
            viewPager.setCurrentItem(WIRED_OR_WIRELESS_GUIDELINES);
            continueButton.setVisibility(View.GONE);
            bottomButton.getLayoutParams().height = 0;

            mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                    OnFragmentInteractionListener.TopLeftIcon.showCross, false);

        } else if (viewPager.getCurrentItem() == ETHERNET_INSTALL) {
            viewPager.setCurrentItem(ETHERNET_EXPLAIN);
            mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                    OnFragmentInteractionListener.TopLeftIcon.showCross, false);
        } else if (viewPager.getCurrentItem() == PLACEMENT_TIPS && wiredPlacement) {
            viewPager.setCurrentItem(ETHERNET_INSTALL);
            mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                    OnFragmentInteractionListener.TopLeftIcon.showCross, false);
        } else if (viewPager.getCurrentItem() == BAD_MESH_TIPS) {
            viewPager.setCurrentItem(RECONNECTED_STEP);
            continueButton.setVisibility(View.VISIBLE);
            bottomButton.getLayoutParams().height = 0;
            if (extendersPlaced < noOfExtendersPaired) {
                continueButton.setText(getString(R.string.generic_continue_caps));
            } else {
                continueButton.setText(getString(R.string.extender_frag_rescan_signal_strength_caps));
            }
            mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                    OnFragmentInteractionListener.TopLeftIcon.showCross, false);
        } else {
            int newChild = viewPager.getCurrentItem() - 2;
            viewPager.setCurrentItem(newChild);
            continueButton.callOnClick();
        }
    }

    /**
     * Entry to the chooser for the wired route. It marks wiredPath, and alternateBack makes back
     * return to PLACE_EXTENDER.
     */
    public void navigateToWiredChoice() {
        viewPager.setCurrentItem(WIRED_OR_WIRELESS_GUIDELINES);
        continueButton.setVisibility(View.GONE);
        wiredPath = Boolean.TRUE;

        alternateBack = true;

        bottomButton.getLayoutParams().height = 0;

        mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                OnFragmentInteractionListener.TopLeftIcon.showCross, false);

    }

    /**
     * Back is offered on any page except the welcome page. isBackButtonDisabled then filters
     * specific pages inside goBack.
     */
    @Override
    public boolean canGoBack() {
        return viewPager.getCurrentItem() > 0;
    }

    /**
     * Restores the full header size, which onResume must already have captured, and shows the
     * given image.
     */
    public void showExtenderInstallationStepImage(int drawableRes) {
        extenderHeader.setLayoutParams(headerHeight);
        extenderHeader.setImageResource(drawableRes);
    }

    /**
     * Whether back navigation is blocked on the current page.
     */
    private boolean isBackButtonDisabled() {
        Log.d(TAG, "installedExtenders " + installedExtenders + "viewPager.getCurrentItem() " + viewPager.getCurrentItem());
        // Blocked on every visit: search, pairing success, reconnecting, reconnected, rescan
        // prompt and unplug. Blocked with conditions: the no-scan place page, place page,
        // placement tips and no-scan tips once any extender is installed, the chooser in resume
        // mode, and done pairing once three or more are paired. Page 0 is never blocked here.
        return (viewPager.getCurrentItem() > 0)
                && ((viewPager.getCurrentItem() == EXTENDER_SEARCH_PAGE_INDEX
                || viewPager.getCurrentItem() == PAIRING_SUCCESS_PAGE_INDEX
                || viewPager.getCurrentItem() == RECONNECTING_EXTENDER
                || (viewPager.getCurrentItem() == NO_SCAN_RESULTS_PLACE) && installedExtenders > 0)
                || (viewPager.getCurrentItem() == PLACE_EXTENDER) && installedExtenders > 0
                || (viewPager.getCurrentItem() == WIRED_OR_WIRELESS_GUIDELINES) && resumeFlow
                || (viewPager.getCurrentItem() == PLACEMENT_TIPS) && installedExtenders > 0
                || (viewPager.getCurrentItem() == NO_SCAN_RESULTS) && installedExtenders > 0
                || viewPager.getCurrentItem() == RECONNECTED_STEP
                ||viewPager.getCurrentItem() == RESCAN_SIGNAL_STRENGTH||
                viewPager.getCurrentItem()==EXTENDER_DONE_PAIRING_PAGE_INDEX && noOfExtendersPaired>=3
                || viewPager.getCurrentItem() == UNPLUG_EXTENDER_PAGE_INDEX);
    }

    /**
     * OnClick function for two buttons. One is continue/do later button and another is retry/skip button which returns in the same class.
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Both buttons start each click with their default colors, and later branches switch them
        // to the do-later/primary-bottom pairing where needed.
        bottomButton.setBackgroundResource(R.drawable.secondary_cta_selector);
        bottomButton.setTextColor(getResources().getColor(R.color.color_secondary_button_text));

        continueButton.setBackgroundResource(R.drawable.primary_cta_selector);
        continueButton.setTextColor(getResources().getColor(R.color.colorWhite));

        int newChild;
        switch (v.getId()) {
            case R.id.continueButton:
                // Continue defaults: hide the bottom button, show continue and go to the next
                // index, unless a branch below changes newChild, jumps itself or returns. The
                // final setCurrentItem and affirmButtons then apply labels and header.
                bottomButton.getLayoutParams().height = 0;
                continueButton.setVisibility(View.VISIBLE);
                newChild = viewPager.getCurrentItem() + 1;
                Log.d(TAG, "currentItem " + viewPager.getCurrentItem());
                Log.d(TAG, "nextItem " + newChild);
                Log.d(TAG, "noOfExtendersPaired " + noOfExtendersPaired);
                Log.d(TAG, "globalSelection " + globalSelection);
                Log.d(TAG, "installedExtenders " + installedExtenders);
                Log.d(TAG, "resumeFlow " + resumeFlow);
                Log.d(TAG, "oldSelection " + oldSelection);

                // Welcome. With three or more installed and no selection, go to completion. In
                // resume mode with some progress, pick pairing, placement or testing. Example with
                // selection 3: paired 1 and installed 0 goes to PLUG; paired 2 and installed 1
                // fails the first test (2 + 1 is not below 3) and goes to the chooser. With no
                // match, the next page stays 1.
                if (viewPager.getCurrentItem() == WELCOME_PAGE_INDEX) {
                    if (installedExtenders >= 3 && globalSelection <= 0) {
                        Log.d(TAG, "sending tag to backend for continue button click on Max extenders limit page");
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_LIMIT_CONTINUE, "", "", "");
                        newChild = EXTENDER_INSTALLATION_COMPLETE;
                        continueButton.setText(getString(R.string.label_home));
                    } else if (resumeFlow && ((noOfExtendersPaired != 0) || (installedExtenders != 0))) {
                        if ((noOfExtendersPaired < globalSelection) && ((noOfExtendersPaired + installedExtenders) < globalSelection)) {
                            Log.d(TAG, "sending tag to backend for continue button click on Resume Pairing page");
                            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_RESUME_PAIRING_CONTINUE, "", "", "");
                            Log.d(TAG, " in pairing flow..sending to plug next extender page: noOfExtendersPaired " + noOfExtendersPaired + " installedExtenders " + installedExtenders);
                            newChild = PLUG_EXTENDER_PAGE_INDEX;
                        } else if ((installedExtenders < globalSelection) || (noOfExtendersPaired == globalSelection)) {
                            Log.d(TAG, "sending tag to backend for continue button click on Resume placement page");
                            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_RESUME_PLACEMENT_CONTINUE, "", "", "");
                            Log.d(TAG, " in placement flow..sending to wifi or wireless ui: installedExtenders " + installedExtenders );
                            newChild = WIRED_OR_WIRELESS_GUIDELINES;
                            continueButton.setVisibility(View.GONE);
                        } else if (globalSelection > 0) {
                            Log.d(TAG, "sending tag to backend for continue button click on Resume Test page");
                            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_RESUME_TEST_CONTINUE, "", "", "");
                            Log.d(TAG, " in testing flow..sending to test wifi page: noOfExtendersPaired " + noOfExtendersPaired + " installedExtenders " + installedExtenders);
                            bottomButton.getLayoutParams().height = bottomHeight;
                            bottomButton.setText(getString(R.string.extender_frag_rescan_signal_strength_caps));
                            continueButton.setBackgroundResource(R.drawable.secondary_cta_selector);
                            continueButton.setTextColor(getResources().getColor(R.color.color_secondary_button_text));
                            bottomButton.setBackgroundResource(R.drawable.primary_cta_selector);
                            bottomButton.setTextColor(getResources().getColor(R.color.colorWhite));
                            newChild = RESCAN_SIGNAL_STRENGTH;
                        }
                    }
                } else if (viewPager.getCurrentItem() == LETS_GET_STARTED_PAGE_INDEX) {
                    Log.d(TAG, "sending tag to backend for continue button click on things you need page");
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_THINGS_YOU_NEED_CONTINUE, "", "", "");
                } else if (viewPager.getCurrentItem() + 1 == EXTENDER_SEARCH_PAGE_INDEX) {
                    Log.d(TAG, "sending tag to backend for continue button click on Press WPS page");
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_PRESS_WPS_CONTINUE, "", "", "");
                    continueButton.setVisibility(View.GONE);
                    AppSingleton.getInstance();
                    if (AppSingleton.upnpServiceController != null) {
                        AppSingleton.getInstance().upnpServiceController.resume(this.getActivity());
                    }
                } else if (viewPager.getCurrentItem() == UNPLUG_EXTENDER_PAGE_INDEX) {
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_UNPLUG_EXTENDER_CONTINUE, "", "", "");
                    Log.d(TAG, "globalSelection " + globalSelection);
                    Log.d(TAG, "noOfExtendersPaired " + noOfExtendersPaired);
                    if (globalSelection.intValue() == noOfExtendersPaired) {
                        Log.d(TAG, "No of extenders paired = No of extenders selected in get started page");
                        bottomButton.getLayoutParams().height = 0;
                        newChild = EXTENDER_DONE_PAIRING_PAGE_INDEX;
                    } else if (viewPager.getCurrentItem() + 1 == PAIR_NEXT_EXTENDER_PAGE_INDEX) {
                        bottomButton.getLayoutParams().height = bottomHeight;
                        bottomButton.setText(getString(R.string.generic_yes_caps));
                        bottomButton.setBackgroundResource(R.drawable.primary_cta_selector);
                        bottomButton.setTextColor(getResources().getColor(R.color.colorWhite));
                    }
                } else if (viewPager.getCurrentItem() == PAIR_NEXT_EXTENDER_PAGE_INDEX) {
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_PAIR_NEXT_LATER, "", "", "");
                    bottomButton.getLayoutParams().height = 0;
                    globalSelection = noOfExtendersPaired = paired.size();
                    Utility.getInstance().writePreferences("no_of_extenders_selectedvalue", globalSelection + "",getContext());
                    viewPager.setCurrentItem(EXTENDER_DONE_PAIRING_PAGE_INDEX);
                } else if (viewPager.getCurrentItem() + 1 == PAIR_NEXT_EXTENDER_PAGE_INDEX) {
                    bottomButton.getLayoutParams().height = bottomHeight;
                } else if (viewPager.getCurrentItem() + 1 == EXTENDER_DONE_PAIRING_PAGE_INDEX) {
                    viewPager.setCurrentItem(GET_STARTED_PAGE_INDEX);
                    continueButton.callOnClick();
                    return;
                } else if (viewPager.getCurrentItem() + 1 == PAIRING_SUCCESS_PAGE_INDEX) {
                    continueButton.setVisibility(View.VISIBLE);

                } else if (viewPager.getCurrentItem() == EXTENDER_NOT_FOUND_PAGE_INDEX) {
                    if (retrySeries && !wiredPlacement) {
                        Log.d(TAG, "sending tag for retry button during placing using wifi ");
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_NOT_CONNECTED_WIFI_TRY_AGAIN, "", "", "");
                        newChild = RECONNECTING_EXTENDER;
                    } else if (retrySeries && wiredPlacement) {
                        Log.d(TAG, "sending tag for retry button during placing using ethernet ");
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_NOT_CONNECTED_ETHERNET_TRY_AGAIN, "", "", "");
                        newChild = RECONNECTING_EXTENDER;
                    } else {
                        newChild = viewPager.getCurrentItem() - 2;
                        Log.d(TAG, "sending tag for retry button during pairing ");
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_NOT_PAIRED_TRY_AGAIN, "", "", "");

                    }
                    continueButton.setVisibility(View.GONE);
                    AppSingleton.getInstance();
                    if (AppSingleton.upnpServiceController != null) {
                        AppSingleton.getInstance().upnpServiceController.resume(this.getActivity());
                    }


                } else if (viewPager.getCurrentItem() == BAD_MESH_TIPS || viewPager.getCurrentItem() == NO_SCAN_RESULTS_PLACE
                        || viewPager.getCurrentItem() == CONNECT_WIFI) {
                    if ((viewPager.getCurrentItem() == NO_SCAN_RESULTS_PLACE) && (installedExtenders > 0)) {
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_PLACE_NEXT_EXTENDER_WIFI_DO_LATER, "", "", "");
                        Log.d(TAG, "DO IT later button click on place next extender screen: extendersPlaced" + extendersPlaced);
                        newChild = RESCAN_SIGNAL_STRENGTH;
                    } else {
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_PLACE_EXTENDER_WIFI_CONTINUE, "", "", "");
                        Log.d(TAG, "Continue button click on place extender screen before reconnect extender placement page extendersPlaced" + extendersPlaced);
                        continueButton.setVisibility(View.GONE);
                        AppSingleton.getInstance();
                        if (AppSingleton.upnpServiceController != null) {
                            AppSingleton.getInstance().upnpServiceController.resume(this.getActivity());
                        }
                        newChild = RECONNECTING_EXTENDER;
                    }

                } else if (viewPager.getCurrentItem() == PAIRING_SUCCESS_PAGE_INDEX) {
                    newChild = viewPager.getCurrentItem() + 2;
                } else if (viewPager.getCurrentItem() + 1 == WIRED_OR_WIRELESS_GUIDELINES) {
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_DONE_PAIRING_CONTINUE, "", "", "");
                    continueButton.setVisibility(View.GONE);
                    AppSingleton.getInstance();
                    if (AppSingleton.upnpServiceController != null) {
                        AppSingleton.getInstance().upnpServiceController.resume(this.getActivity());
                    }
                    AppSingleton.getInstance();
                    if (AppSingleton.upnpServiceController != null) {
                        AppSingleton.getInstance().upnpServiceController.getServiceListener();
                    }
                } else if (viewPager.getCurrentItem() == WIRED_OR_WIRELESS_GUIDELINES && (scans == null || scans.size() == 0)) {
                    if (!wiredPlacement) {
                        newChild = (wiredPath != null) ? CONNECT_WIFI : NO_SCAN_RESULTS;
                    } else if (wiredPath == null) {
                        newChild = ETHERNET_EXPLAIN;

                    } else {
                        newChild = PLACE_EXTENDER;
                    }
                    alternateBack = false;

                } else if (viewPager.getCurrentItem() == PLACE_EXTENDER) {
                    if (installedExtenders > 0) {

                        Log.d(TAG, "sending tag to backend, place next extender using ethernet");
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_ETHERNET_PLACE_NEXT_CONTINUE, "", "", "");
                    } else {
                        Log.d(TAG, "sending tag to backend, place extender using ethernet");
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_CONNECT_ETHERNET_CONTINUE, "", "", "");

                    }
                    continueButton.setVisibility(View.GONE);
                } else if (viewPager.getCurrentItem() == RECONNECTED_STEP) {

                    if (extendersPlaced >= noOfExtendersPaired) {
                        newChild = RESCAN_SIGNAL_STRENGTH;
                    } else if ((extendersPlaced < recommendedCount && scans != null && scans.size() != 0) || wiredPlacement) {
                        newChild = PLACE_EXTENDER;
                    } else {
                        newChild = NO_SCAN_RESULTS_PLACE;
                    }
                    if (extendersPlaced >= noOfExtendersPaired) {
                        bottomButton.getLayoutParams().height = bottomHeight;
                        bottomButton.setText(getString(R.string.extender_frag_rescan_signal_strength_caps));
                    }
                    if (newChild == NO_SCAN_RESULTS_PLACE) {
                        continueButton.setText(getString(R.string.extender_frag_do_later));
                        bottomButton.getLayoutParams().height = bottomHeight;
                        bottomButton.setText(getString(R.string.generic_continue_caps));
                    } else if (newChild == RESCAN_SIGNAL_STRENGTH) {
                        continueButton.setBackgroundResource(R.drawable.secondary_cta_selector);
                        continueButton.setTextColor(getResources().getColor(R.color.color_secondary_button_text));
                        bottomButton.setBackgroundResource(R.drawable.primary_cta_selector);
                        bottomButton.setTextColor(getResources().getColor(R.color.colorWhite));
                    }

                } else if (viewPager.getCurrentItem() == RETRY_ETHERNET || viewPager.getCurrentItem() == NO_LAN_WEAK
                        || viewPager.getCurrentItem() == EXTENDER_LOCATED_WEAK || viewPager.getCurrentItem() == BAD_MESH_TIPS) {
                    if (viewPager.getCurrentItem() == EXTENDER_LOCATED_WEAK) {
                        Log.d(TAG, "skip top button on extender located weak using wifi");
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_PLACEMENT_WIFI_CONNECTED_WEAK_SKIP, "", "", "");
                    }
                    if (viewPager.getCurrentItem() == NO_LAN_WEAK) {
                        Log.d(TAG, "skip top button on extender located weak using ethernet");
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_PLACEMENT_ETHERNET_CONNECTED_WEAK_SKIP, "", "", "");
                    }
                    if (viewPager.getCurrentItem() == RETRY_ETHERNET) {
                        Log.d(TAG, "leave as wifi top button on check connections(retry ethernet) using ethernet");
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_RETRY_ETHERNET_LEAVE_WIFI, "", "", "");
                    }
                    new ChangeDeviceAttributeAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (String) continueButton.getTag(), "installation", "placed");
                    return;
                } else if (viewPager.getCurrentItem() == RESCAN_SIGNAL_STRENGTH || viewPager.getCurrentItem() == ROOM_SIGNAL_STRONG
                        || viewPager.getCurrentItem() == ROOM_SIGNAL_FAIR || viewPager.getCurrentItem() == ROOM_SIGNAL_WEAK) {
                    newChild = EXTENDER_INSTALLATION_COMPLETE;
                    continueButton.setText(getString(R.string.label_home));
                    bottomButton.getLayoutParams().height = 0;
                    if (viewPager.getCurrentItem() == ROOM_SIGNAL_FAIR) {
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_WIFI_TEST_RESULT_FAIR_SKIP, "", "", "");
                    } else if (viewPager.getCurrentItem() == ROOM_SIGNAL_WEAK) {
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_WIFI_TEST_RESULT_WEAK_SKIP, "", "", "");
                    } else if (viewPager.getCurrentItem() == ROOM_SIGNAL_STRONG) {
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_ROOM_SIGNAL_STRONG_SKIP, "", "", "");
                    } else {
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_WIFI_TEST_SKIP, "", "", "");
                    }

                } else if (viewPager.getCurrentItem() == ETHERNET_EXPLAIN) {
                    newChild = ETHERNET_INSTALL;
                } else if (viewPager.getCurrentItem() == ETHERNET_INSTALL) {
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_ETHERNET_INSTALLATION_CONTINUE, "", "", "");
                    newChild = PLACEMENT_TIPS;
                } else if (viewPager.getCurrentItem() == EXTENDER_INSTALLATION_COMPLETE) {
                    Log.d(TAG, "sending tag to backend for home button click on extender installation done page");
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_DONE_HOME, "", "", "");
                    ((MainActivity) getActivity()).navigateHome();
                    ((MainActivity) getActivity()).triggerFeedback();
                    return;
                }
                else if (viewPager.getCurrentItem() == PLUG_EXTENDER_PAGE_INDEX) {
                    Log.d(TAG, "sending tag to backend for continue button click on plug extender page");
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_PLUG_EXTENDER_CONTINUE, "", "", "");
                } else if (viewPager.getCurrentItem() == POWER_UP_EXTENDER_PAGE_INDEX) {
                    Log.d(TAG, "sending tag to backend for continue button click on power up extender page");
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_POWER_UP_CONTINUE, "", "", "");
                }
                Log.d(TAG, "newChild: " + newChild);
                viewPager.setCurrentItem(newChild);
                affirmButtons();
                break;
            // Bottom button on the place pages starts reconnection: both buttons hidden, discovery
            // resumed.
            case R.id.bottomButton:
                if (viewPager.getCurrentItem() == PLACE_EXTENDER || viewPager.getCurrentItem() == NO_SCAN_RESULTS_PLACE) {
                    Log.d(TAG, "bottomButton: current item " + viewPager.getCurrentItem());
                    if (viewPager.getCurrentItem() == NO_SCAN_RESULTS_PLACE) {
                        Log.d(TAG, "sending tag to backend for continue bottom button click on place next extender page using WIFI");
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_PLACE_NEXT_EXTENDER_WIFI_CONTINUE, "", "", "");
                    }
                    viewPager.setCurrentItem(RECONNECTING_EXTENDER);
                    continueButton.setVisibility(View.GONE);
                    bottomButton.getLayoutParams().height = 0;
                    AppSingleton.getInstance();
                    if (AppSingleton.upnpServiceController != null) {
                        AppSingleton.getInstance().upnpServiceController.resume(this.getActivity());
                    }
                } else if (viewPager.getCurrentItem() == RESCAN_SIGNAL_STRENGTH || viewPager.getCurrentItem() == ROOM_SIGNAL_STRONG
                        || viewPager.getCurrentItem() == ROOM_SIGNAL_FAIR || viewPager.getCurrentItem() == ROOM_SIGNAL_WEAK) {
                    if (viewPager.getCurrentItem() == ROOM_SIGNAL_STRONG) {
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_WIFI_TEST_RESULT_STRONG_TEST_BUTTON, "", "", "");
                    } else if (viewPager.getCurrentItem() == ROOM_SIGNAL_FAIR) {
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_WIFI_TEST_RESULT_FAIR_TEST_BUTTON, "", "", "");
                    } else if (viewPager.getCurrentItem() == ROOM_SIGNAL_WEAK) {
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_WIFI_TEST_RESULT_WEAK_TEST_BUTTON, "", "", "");
                    } else {
                        Log.d(TAG, "sending tag to backend for WIFI Test button click on Test WIFI page");
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_WIFI_TEST, "", "", "");
                    }
                    viewPager.setCurrentItem(WIFI_RESCANNING);
                    continueButton.setVisibility(View.GONE);
                    bottomButton.getLayoutParams().height = 0;
                    extenderHeader.setImageResource(R.drawable.extender_setup_header_three);
                } else if ((viewPager.getCurrentItem() == BAD_MESH_TIPS) || (viewPager.getCurrentItem() == EXTENDER_LOCATED_WEAK)
                        || (viewPager.getCurrentItem() == NO_LAN_WEAK) || (viewPager.getCurrentItem() == RETRY_ETHERNET)) {

                    if(viewPager.getCurrentItem() == EXTENDER_LOCATED_WEAK) {
                        Log.d(TAG, "retry bottom button on extender located weak using wifi");
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_PLACEMENT_WIFI_CONNECTED_WEAK_RETRY, "", "", "");
                    } else if (viewPager.getCurrentItem() == RETRY_ETHERNET) {
                        Log.d(TAG, "retry bottom button on retry ethernet page using ethernet");
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_RETRY_ETHERNET_RETRY, "", "", "");
                    } else if (viewPager.getCurrentItem() == NO_LAN_WEAK) {
                        Log.d(TAG, "retry bottom button on ethernet connected weak using ethernet");
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_PLACEMENT_ETHERNET_CONNECTED_WEAK_RETRY, "", "", "");
                    }

                    // remove the device that is weak and reset the extender counters.
                    extendersPlaced--;
                    list.remove(continueButton.getTag());
                    placed.remove(continueButton.getTag());
                    continueButton.setVisibility(View.GONE);
                    bottomButton.getLayoutParams().height = 0;
                    viewPager.setCurrentItem(RECONNECTING_EXTENDER);
                } else if (viewPager.getCurrentItem() == PAIR_NEXT_EXTENDER_PAGE_INDEX) {
                    Log.d(TAG, "sending tag to backend for YES button click on pair next extender page");
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_PAIR_NEXT_YES, "", "", "");
                    viewPager.setCurrentItem(PLUG_EXTENDER_PAGE_INDEX);
                    continueButton.setText(getString(R.string.extender_frag_continue));
                    bottomButton.getLayoutParams().height = 0;

                } else {
                    bottomButton.getLayoutParams().height = 0;
                    continueButton.setText(getString(R.string.extender_frag_continue));
                }
                // Pages from RESCAN_SIGNAL_STRENGTH upward get the third header here, including
                // the Ethernet and connect-Wi-Fi pages that affirmButtons excludes.
                if (viewPager.getCurrentItem() >= RESCAN_SIGNAL_STRENGTH) {
                    extenderHeader.setImageResource(R.drawable.extender_setup_header_three);
                }
                mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                        OnFragmentInteractionListener.TopLeftIcon.showCross, false);
                break;


        }

    }

    /**
     * Restyles after a continue-driven page change. It resets the continue label and full header,
     * applies per-page labels and colors, then picks the header by index band: 21 and above except
     * 27, 28 and 29 get the third image, 12 and above the second, and the rest the first. Example:
     * ETHERNET_INSTALL (28) gets the second. Pages 1 and 26 collapse the header.
     */
    private void affirmButtons() {
        mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                OnFragmentInteractionListener.TopLeftIcon.showCross, false);
        extenderHeader.setLayoutParams(headerHeight);
        continueButton.setText(getString(R.string.extender_frag_continue));
        if (viewPager.getCurrentItem() == EXTENDER_NOT_FOUND_PAGE_INDEX) {
            continueButton.setText(getString(R.string.extender_frag_try_again));

        }else if (viewPager.getCurrentItem() == EXTENDER_DONE_PAIRING_PAGE_INDEX) {
            continueButton.setText(getString(R.string.extender_frag_continue));

        }
        if (viewPager.getCurrentItem() == PAIR_NEXT_EXTENDER_PAGE_INDEX) {
            continueButton.setText(getString(R.string.extender_frag_do_later));
            continueButton.setBackgroundResource(R.drawable.secondary_cta_selector);
            continueButton.setTextColor(getResources().getColor(R.color.color_secondary_button_text));
        }
        if (viewPager.getCurrentItem() == EXTENDER_DONE_PAIRING_PAGE_INDEX) {
            continueButton.setText(getString(R.string.extender_frag_continue));

        }
        if (viewPager.getCurrentItem() == EXTENDER_INSTALLATION_COMPLETE) {
            continueButton.setText(getString(R.string.extender_frag_extender_installation_complete_home));

        }
        // Weak, rescan and room-result pages pair a secondary top button with a primary bottom
        // one. The rescan prompt also reveals the bottom button with the rescan label.
        if (viewPager.getCurrentItem() == EXTENDER_LOCATED_WEAK || viewPager.getCurrentItem() == RESCAN_SIGNAL_STRENGTH
            ||viewPager.getCurrentItem() == ROOM_SIGNAL_STRONG ||viewPager.getCurrentItem() == ROOM_SIGNAL_FAIR
            ||viewPager.getCurrentItem() == ROOM_SIGNAL_WEAK) {
            if (viewPager.getCurrentItem() == RESCAN_SIGNAL_STRENGTH) {
                continueButton.setText(getString(R.string.extender_frag_do_later));
                bottomButton.getLayoutParams().height = bottomHeight;
                bottomButton.setText(getString(R.string.extender_frag_rescan_signal_strength_caps));
            }  else {
                continueButton.setText(getString(R.string.extender_frag_skip));
            }
            continueButton.setBackgroundResource(R.drawable.secondary_cta_selector);
            continueButton.setTextColor(getResources().getColor(R.color.color_secondary_button_text));

            bottomButton.setBackgroundResource(R.drawable.primary_cta_selector);
            bottomButton.setTextColor(getResources().getColor(R.color.colorWhite));
        }
        if (viewPager.getCurrentItem() == WIFI_RESCANNING) {
            continueButton.setVisibility(View.GONE);
        }
        if (viewPager.getCurrentItem() >= RESCAN_SIGNAL_STRENGTH
                && viewPager.getCurrentItem() != ETHERNET_EXPLAIN
                && viewPager.getCurrentItem() != ETHERNET_INSTALL
                && viewPager.getCurrentItem() != CONNECT_WIFI) {
            extenderHeader.setImageResource(R.drawable.extender_setup_header_three);
        } else if (viewPager.getCurrentItem() >= WIRED_OR_WIRELESS_GUIDELINES) {
            extenderHeader.setImageResource(R.drawable.extender_setup_header_two);
        } else {
            extenderHeader.setImageResource(R.drawable.extender_setup_header);
        }
        if (viewPager.getCurrentItem() == LETS_GET_STARTED_PAGE_INDEX || viewPager.getCurrentItem() == EXTENDER_INSTALLATION_COMPLETE) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);

            extenderHeader.setLayoutParams(params);

        } else if (viewPager.getCurrentItem() == NO_SCAN_RESULTS_PLACE) {
            Log.d(TAG, "affirmbuttons::installedExtenders " + installedExtenders);
            if (installedExtenders > 0 && !wiredPlacement) {
                Log.d(TAG, "affirmbuttons::placing next extender using wifi ");
                continueButton.setText(getString(R.string.extender_frag_do_later));

                bottomButton.getLayoutParams().height = bottomHeight;
                bottomButton.setText(getString(R.string.generic_continue_caps));
                continueButton.setBackgroundResource(R.drawable.secondary_cta_selector);
                continueButton.setTextColor(getResources().getColor(R.color.color_secondary_button_text));

                bottomButton.setBackgroundResource(R.drawable.primary_cta_selector);
                bottomButton.setTextColor(getResources().getColor(R.color.colorWhite));
            } else if (wiredPlacement) {
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_PLACEMENT_TIPS_ETHERNET_CONTINUE, "", "", "");
                Log.d(TAG, "affirmbuttons::placing extender using wired ");
            } else {
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_PLACEMENT_TIPS_WIFI_CONTINUE, "", "", "");
                Log.d(TAG, "affirmbuttons::placing first extender using wifi ");
            }

        }
    }


    /**
     * Discovery notification. It is dropped when detached, otherwise it moves to the UI thread and
     * hands the controller's selected extender, when there is one, to addedDevice.
     */
    @Override
    public void update(Observable observable, Object data) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IUpnpDevice extender = AppSingleton.getInstance().upnpServiceController.getSelectedExtender();
                if (extender != null) {
                    addedDevice(extender);
                }
            }
        });
    }

    /**
     * Handles an extender announcement on the UI thread. Devices without a UID, or whose stripped
     * UID is in list or placed, are ignored, so each extender is handled once per key. Only the
     * search and reconnect pages react. Exceptions are printed and swallowed.
     */
    @Override
    public void addedDevice(final IUpnpDevice device) {
        Log.d(TAG, "New device detected Extender Fragment: " + device.getDisplayString() + "   " + device.getUID());

        final DeviceDisplay d = new DeviceDisplay(device, true);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.d(TAG, " Extender found :" + d.getDevice().getFriendlyName());
                        if (device.getUID() != null && !list.containsKey(device.getUID().replace(UUIDPREFIX, ""))
                                && !(placed.contains(device.getUID().replace(UUIDPREFIX, "")))) {
                            Log.d(TAG, "New Extender added: friendly name " + d.getDevice().getFriendlyName() + " noOfExtendersPaired " + noOfExtendersPaired);
                            Fragment fragment = ((ExtenderFragmentAdapter) viewPager.getAdapter())
                                    .getItem(viewPager.getCurrentItem());
                            // Search page: count a pairing, remember the MAC and mark it paired in
                            // the backend, with no callback. Reconnect page: move the MAC from
                            // paired to placed. Either way the key goes into list so repeats are
                            // ignored.
                            if (fragment instanceof ReconnectStepFragment || fragment instanceof SearchStepFragment) {
                                if (fragment instanceof SearchStepFragment) {
                                    noOfExtendersPaired++;
                                    paired.add(device.getUID().replace(UUIDPREFIX, ""));
                                    new ChangeDeviceAttributeAsyncTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                            device.getUID().replace(UUIDPREFIX, ""), "installation", "paired");
                                } else if (fragment instanceof ReconnectStepFragment) {
                                    paired.remove(device.getUID().replace(UUIDPREFIX, ""));
                                    placed.add(device.getUID().replace(UUIDPREFIX, ""));
                                }
                                list.put(device.getUID().replace(UUIDPREFIX, ""), d);
                            }
                            // Stops the search countdown and simulates continue, which moves 6 to
                            // 7, pairing success. The success text is then set on the new page if
                            // it is a FoundStep.
                            if (fragment instanceof SearchStepFragment) {
                                String addDevice = getString(R.string.extender_frag_extender_pairing_successful_step);
                                ((SearchStepFragment) fragment).cancelCountdownTimer();
                                continueButton.callOnClick();
                                Fragment newStep = ((ExtenderFragmentAdapter) viewPager.getAdapter())
                                        .getItem(viewPager.getCurrentItem());
                                if (newStep instanceof FoundStep) {
                                    ((FoundStep) newStep).setString(addDevice);
                                }

                                AppSingleton.getInstance();
                            }
                            if (fragment instanceof ReconnectStepFragment) {
                                ((ReconnectStepFragment) fragment).cancelCountdownTimer();
                                new GetTopologyTextFileFromExtender().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                        device.getPresentationURL().replace("http://", "").replace("/", ""),
                                        d.getDevice().getFriendlyName(), device.getUID().replace(UUIDPREFIX, ""), wiredPlacement ? "1" : null);
                                AppSingleton.getInstance();
                            }
                        } else {
                            device.getUID();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }
    }

    /**
     * Drops the device's key on the UI thread. The unplugged toast shows only when a key was
     * really removed, so devices never added stay silent.
     */
    @Override
    public void removedDevice(final IUpnpDevice device) {
        final DeviceDisplay d = new DeviceDisplay(device, true);
        Log.d(TAG, "REMOVE device detected Extender Fragment: " + device.getDisplayString() + "   " + device.getUID());

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (list.remove(d.getDevice().getUID().replace(UUIDPREFIX, "")) == null) {
                            return;
                        }
                        Toast.makeText(ExtenderSetup.this.getContext(),
                                ExtenderSetup.this.getString(R.string.extender_frag_extender) + " " + d.getDevice().getUID() + " " + ExtenderSetup.this.getString(
                                        R.string.extender_frag_unplugged),
                                Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

    }

    /**
     * Asks before abandoning the install. The abort source is the step name with pipes, spaces and
     * apostrophes removed, e.g. "Let's go" becomes "Letsgo", and after index 12 it gets an
     * "Ethernet" or "Wifi" suffix. Confirming sends the abort tag, refreshes state, resets the
     * pager, tries the feedback prompt and backs out. The dialog cannot be cancelled by touch or
     * back.
     */
    public void handleClose() {
        String params = (getCurrentStep()).replaceAll("[| |']", "");
        if (viewPager.getCurrentItem() > 12) {
            if (wiredPlacement) {
                params = (getCurrentStep()).replaceAll("[| |']", "") + "Ethernet";
            } else {
                params = (getCurrentStep()).replaceAll("[| |']", "") + "Wifi";
            }
        }
        final String installAbortUI = params;
        closedApp = true;
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View convertView = layoutInflater.inflate(R.layout.dialog_extender_install_close, null);

        alertDialog = new AlertDialog.Builder(getActivity()).create();

        convertView.findViewById(R.id.btnDialogPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_ABORT,
                        AuditTagsAsyncTask.TAG_NAME_INSTALL_ABORT_SOURCE, installAbortUI, "");
                refreshDevicesAndNetworkState();
                alertDialog.dismiss();
                viewPager.setCurrentItem(0);
                mListener.showHideToolBarCloseIcon(false);
                try {
                    ((MainActivity)getActivity()).triggerFeedback();
                } catch (Exception e) {
                    Log.d(TAG, e.toString());
                }
                getActivity().onBackPressed();
            }
        });
        convertView.findViewById(R.id.btnDialogNegative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(convertView, 0, 0, 0, 0);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Warns that the phone is not on the gateway Wi-Fi, naming the main network. "No" leaves the
     * install like an abort but without the abort tag, and the settings button opens Wi-Fi
     * settings.
     */
    private void showNotOnHomeWIFIAlertDialog() {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View alertView = layoutInflater.inflate(R.layout.dialog_not_connected_to_gateway_wifi, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        TextView wifiAlertBodyText = alertView.findViewById(R.id.tvBody);
        wifiAlertBodyText.setText(String.format(getString(R.string.not_on_gateway_wifi_install_extenders_dialog_body), Utility.getInstance().getRGMainNetworkName() + ""));
        wifiDialog = builder.create();
        Button BtnDone = alertView.findViewById(R.id.btnNotConnectedNo);
        BtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wifiDialog.dismiss();
                refreshDevicesAndNetworkState();
                viewPager.setCurrentItem(0);
                mListener.showHideToolBarCloseIcon(false);
                getActivity().onBackPressed();

            }
        });
        Button btnSettings = alertView.findViewById(R.id.btnNotConnectedSettings);
        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wifiDialog.dismiss();
                ExtenderSetup.this.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });

        wifiDialog.setView(alertView, 0, 0, 0, 0);
        wifiDialog.setCancelable(false);
        wifiDialog.setCanceledOnTouchOutside(false);

        wifiDialog.show();

    }


    /**
     * Starts a state refresh with this fragment as callback, whose handlers here do nothing, and
     * sends the refresh audit tag.
     */
    void refreshDevicesAndNetworkState() {
        new GetStateCallAsyncTask(this, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_REFRESH_DEVICES, "", "", "");
    }

    /**
     * Result of a placed-attribute update started with this fragment as callback. On 200 from a
     * strong placement, nothing else happens. From a weak or retry page, the skip completes: place
     * the next extender while fewer are placed than paired, otherwise go to the rescan prompt.
     * Example: 3 paired, 2 placed gives PLACE_EXTENDER when wired, else NO_SCAN_RESULTS_PLACE.
     * Null or other codes show a network error.
     */
    @Override
    public void onCallbackPostExecute(Integer result) {
        if (result != null && result == 200) {
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_DONE_PLACEMENT, "", "", "");
            if (!(viewPager.getCurrentItem() == EXTENDER_LOCATED_WEAK || viewPager.getCurrentItem() == NO_LAN_WEAK
                    || viewPager.getCurrentItem() == RETRY_ETHERNET || viewPager.getCurrentItem() == BAD_MESH_TIPS)) {
                Log.d(TAG, "onCallbackPostExecute:: Sent change attribute for placement when connected with strong wifi");
                return;
            } else {
                Log.d(TAG, "onCallbackPostExecute:: Sent change attribute for placement after ethernet retry or weak wifi retry");
                savedName = null;
                if (wiredPlacement) {
                    wiredPath = Boolean.TRUE;
                }
                if (viewPager.getCurrentItem() == RETRY_ETHERNET) {
                    Log.d(TAG, "onCallbackPostExecute:: Sent change attribute for placement after ethernet retry or weak wifi retry");
                }
                continueButton.setVisibility(View.VISIBLE);
                int newChild;
                if (extendersPlaced < noOfExtendersPaired) {
                    newChild = (wiredPlacement) ? PLACE_EXTENDER : NO_SCAN_RESULTS_PLACE;
                    bottomButton.getLayoutParams().height = 0;

                    continueButton.setText(getString(R.string.extender_frag_continue));
                } else {
                    newChild = RESCAN_SIGNAL_STRENGTH;
                    continueButton.setText(getString(R.string.extender_frag_do_later));
                    bottomButton.getLayoutParams().height = bottomHeight;
                    bottomButton.setText(getString(R.string.extender_frag_rescan_signal_strength_caps));
                }
                viewPager.setCurrentItem(newChild);
                affirmButtons();
            }

        } else {
            Toast.makeText(getActivity(), getString(R.string.generic_network_500_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the not-found page with try again. The argument is true when the timeout came from
     * placement, which makes retry return to reconnecting.
     */
    public void timeOut(boolean placed) {
        retrySeries = placed;
        continueButton.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(EXTENDER_NOT_FOUND_PAGE_INDEX);
        continueButton.setText(getString(R.string.extender_frag_try_again));
        mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                OnFragmentInteractionListener.TopLeftIcon.showCross, false);

    }


    public void task(String result) {
        String test1 = "ownaddr=88:41:fc:68:fa:e3,ownaddr2g=88:41:fc:68:fa:e2,ownaddreth=88:41:fc:68:fa:e0,type=config," +
                "uptime=820921.00,ipaddr=192.168.1.72,gw=0,master=0,channel=136,channel2g=6,cca=0.0599,cca2g=0.1674," +
                "fwversion=2.34.2D.1.43,apibuild=20170518-151207,rxbytes=0,rxpkt=0,rxmcast=0,txbytes=0,txpkt=0\n" +
                "ownaddr=88:41:fc:68:fa:e3,type=mesh,uptime=820921.00,dev=wds1.3,mac=f8:18:97:75:5b:fa,band=5,qual=877," +
                "nss=3,rxpr=702,txpr=877,mrxpr=1300000,mtxpr=1300000,rssi=-259,snr=0,rxbytes=1978545370,rxpkt=4790033," +
                "rxmcast=14,txmcast=2985064,txbytes=1493553920,txpkt=7533804,s-bfr=0,s-bfe=0,m-bfr=0,m-bfe=0\n" +
                "ownaddr=88:41:fc:68:fa:e3,type=mesh,uptime=820921.00,dev=wds1.2,mac=88:41:fc:68:fe:f7,band=5,qual=1053," +
                "nss=3,rxpr=1053,txpr=1053,mrxpr=1300000,mtxpr=1300000,rssi=-259,snr=0,rxbytes=869063997,rxpkt=4309573," +
                "rxmcast=658178,txmcast=3849099,txbytes=2193857340,txpkt=9595791,s-bfr=0,s-bfe=0,m-bfr=0,m-bfe=0\n" +
                "ownaddr=88:41:fc:68:fa:e3,type=mesh,uptime=820921.00,dev=wds1.1,mac=88:41:fc:69:02:4b,band=5,qual=866," +
                "nss=3,rxpr=877,txpr=866,mrxpr=1300000,mtxpr=1300000,rssi=-259,snr=0,rxbytes=1265461084,rxpkt=5428762," +
                "rxmcast=1764133,txmcast=3406599,txbytes=1845293266,txpkt=8477237,s-bfr=0,s-bfe=0,m-bfr=0,m-bfe=0";
        String deviceMac = "88:41:FC:A7:02:BE";
        boolean valid=!StringUtils.isEmpty(test1);
        if (!valid) {
            list.remove(deviceMac);
            timeOut(((ExtenderFragmentAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem()) instanceof ReconnectStepFragment);
            return;
        }

        String[] strengthOfExtender = parseTopology(test1, result != null ? deviceMac : null);

        extendersPlaced++;
        if (strengthOfExtender != null) {
            if ("Strong".equals(strengthOfExtender[0]) || "Fair".equals(strengthOfExtender[0])) {
                viewPager.setCurrentItem(RECONNECTED_STEP);
                continueButton.setVisibility(View.VISIBLE);
                if (wiredPlacement) {
                    wiredPath = Boolean.TRUE;
                }
                continueButton.setText(getString(R.string.generic_continue_caps));
                mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                        OnFragmentInteractionListener.TopLeftIcon.showCross, false);
                Fragment i = ((ExtenderFragmentAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
                if (i instanceof ReconnectedStepFragment) {
                    ((ReconnectedStepFragment) i).setName("688");
                    ((ReconnectedStepFragment) i).setMac(deviceMac);
                    if (result != null && strengthOfExtender.length == 2) {
                        ((ReconnectedStepFragment) i).setEthernet(strengthOfExtender);
                    }

                    Log.d(TAG, "***(---task---)Extender Connected Strong...***** updating placed attribute****");
                    new ChangeDeviceAttributeAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            deviceMac, "installation", "placed");
                    setExtendersPlaced();
                }


            } else {
                if (result == null) {
                    sendToWeakSignal(EXTENDER_LOCATED_WEAK);
                    continueButton.setTag(deviceMac);
                } else {
                    sendToWeakSignal(NO_LAN_WEAK);
                    continueButton.setTag(deviceMac);
                }
            }

        } else {
            if (result == null) {
                sendToWeakSignal(EXTENDER_LOCATED_WEAK);
                continueButton.setTag(deviceMac);
            } else {
                sendToWeakSignal(NO_LAN_WEAK);
                continueButton.setTag(deviceMac);
            }
        }
    }


    /**
     * Shows the given room-result page with skip on top and a primary rescan button below.
     */
    public void sendToWifiSignalStrengthPage(int page) {
        continueButton.setVisibility(View.VISIBLE);
        continueButton.setText(getString(R.string.extender_frag_skip));
        continueButton.setBackgroundResource(R.drawable.secondary_cta_selector);
        continueButton.setTextColor(getResources().getColor(R.color.color_secondary_button_text));

        bottomButton.getLayoutParams().height = bottomHeight;
        bottomButton.setText(getString(R.string.extender_frag_rescan_signal_strength_caps));
        bottomButton.setBackgroundResource(R.drawable.primary_cta_selector);
        bottomButton.setTextColor(getResources().getColor(R.color.colorWhite));


        viewPager.setCurrentItem(page);
        mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                OnFragmentInteractionListener.TopLeftIcon.showCross, false);
    }

    /**
     * Jumps straight to completion with the home label and no bottom button.
     */
    public void sendToDonePage() {
        continueButton.setVisibility(View.VISIBLE);
        continueButton.setText(getString(R.string.label_home));
        bottomButton.getLayoutParams().height = 0;
        viewPager.setCurrentItem(EXTENDER_INSTALLATION_COMPLETE);
        mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                OnFragmentInteractionListener.TopLeftIcon.showCross, false);

    }


    /**
     * Seeds counters and list from the backend device list on a worker thread. The reset of
     * installedExtenders is posted to the main looper first, so it runs before the
     * addOriginalDevices posts that follow. If the device list cannot be read, nothing is seeded.
     */
    private void FindDevicesTask() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                installedExtenders = 0;
            }
        });
        Map<String, Map<String, Map<String, NewCoBaseType>>> extenders;
        try {
            extenders = AppSingleton.getInstance().getDevicesInfo().getDeviceList();
        } catch (Exception e) {
            return;
        }
        for (Map.Entry<String, Map<String, Map<String, NewCoBaseType>>> entry : extenders.entrySet()) {
            Map<String, NewCoBaseType> attributesDeviceHashMap = entry.getValue().get("attributes");
            // Only devices whose extender flag attribute is "true" are considered. A missing or
            // bad lastActive leaves the timestamp at 0, so such a device qualifies only when its
            // status is "1".
            if ("true".equals(Utility.getInstance().getDeviceAttributeValue(attributesDeviceHashMap, "isAirTiesExtender"))) {
                Long timeStampVal = 0L;
                String stage = null;
                try {
                    timeStampVal = Long.parseLong(Utility.getInstance().getDeviceAttributeValue(attributesDeviceHashMap, "lastActive"));
                    stage = Utility.getInstance().getDeviceAttributeValue(attributesDeviceHashMap, "installation");
                } catch (Exception e) {
                }
                // Online extenders, or ones not yet placed that were active within the last day
                if ("1".equals(Utility.getInstance().getDeviceAttributeValue(attributesDeviceHashMap, "status")) || timeStampVal != 0 && !StringUtils.isEmpty(stage) && !"placed".equalsIgnoreCase(stage) && timeStampVal + 24 * 60 * 60 * 1000 >= System.currentTimeMillis()) {
                    // Online devices with a real address get a topology fetch, and their task adds
                    // them on success. Waiting at most 3000 ms keeps the pass moving. A timeout or
                    // failure adds the device from its attributes instead.
                    if (!Utility.getInstance().getDeviceAttributeValue(attributesDeviceHashMap, "ipAddress").equalsIgnoreCase("::") && "1".equals(Utility.getInstance().getDeviceAttributeValue(attributesDeviceHashMap, "status"))) {
                        try {
                            new GetTopologyOnline().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                    Utility.getInstance().getDeviceAttributeValue(attributesDeviceHashMap, "ipAddress"),
                                    "",
                                    Utility.getInstance().getDeviceAttributeValue(attributesDeviceHashMap, "macAddress"),
                                    null).get(3000, TimeUnit.MILLISECONDS);
                        } catch (Exception e) {
                            addOriginalDevicesOnUiThread(attributesDeviceHashMap);
                        }
                    } else {
                        addOriginalDevicesOnUiThread(attributesDeviceHashMap);
                    }
                }
            }
        }
    }

    /**
     * Posts to the main looper because list, paired, placed and the counters are read and changed
     * on the UI thread.
     */
    private void addOriginalDevicesOnUiThread(final Map<String, NewCoBaseType> attributesDeviceHashMap) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                addOriginalDevices(attributesDeviceHashMap);
            }
        });
    }

    /**
     * Topology fetch for devices already known at start. Its parameters are address, name, MAC and
     * optional Ethernet flag. A non-empty reply finds the matching device in a copy of the device
     * list by case-insensitive MAC and seeds it through addOriginalDevices.
     */
    private class GetTopologyOnline extends GetTopologyExtender {

        private String deviceName;
        private String macAddress;
        private String findEthernet;

        @Override
        protected String doInBackground(String... params) {
            if (params != null && params.length >= 3) {
                deviceName = params[1];
                macAddress = params[2];
            }
            if (params != null && params.length == 4) {
                findEthernet = params[3];
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(String s) {
            Log.d(ExtenderSetup.this.TAG, "Inside onPostExecute, " + s);

            if (!isCancelled() && !StringUtils.isEmpty(s)) {
                Map<String, NewCoBaseType> deviceAttributes = null;
                HashMap<String, Map<String, Map<String, NewCoBaseType>>> deviceMap = new HashMap<>(AppSingleton.getInstance().getDevicesInfo().getDeviceList());
                for (Map.Entry<String, Map<String, Map<String, NewCoBaseType>>> entry : deviceMap.entrySet()) {
                    deviceAttributes = entry.getValue().get("attributes");
                    String outerMAC = null;
                    outerMAC = Utility.getInstance().getDeviceAttributeValue(deviceAttributes, "macAddress");
                    if (outerMAC != null && outerMAC.equalsIgnoreCase(macAddress)) {
                        break;
                    }
                }
                if (deviceAttributes == null) {
                    return;
                }
                addOriginalDevices(deviceAttributes);
            }
        }

        @Override
        protected void onCancelled() {

        }
    }
    /**
     * Topology fetch for an extender that reappeared on the reconnect page. Its parameters are
     * host, friendly name, stripped UID and an Ethernet flag that is "1" or null. The reply is
     * rated by parseTopology and decides the next page.
     */
    private class GetTopologyTextFileFromExtender extends GetTopologyExtender {

        private String deviceName;
        private String macAddress;
        private String findEthernet;

        @Override
        protected String doInBackground(String... params) {
            if (params != null && params.length >= 3) {
                deviceName = params[1];
                macAddress = params[2];
            }
            if (params != null && params.length == 4) {
                findEthernet = params[3];
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(String s) {
            Log.d(ExtenderSetup.this.TAG, "Inside onPostExecute");

            // An empty reply drops the MAC from list and placed so the next announcement counts
            // again, then times out as a placement retry when the reconnect page is still current.
            if (!isCancelled()) {
                if (!StringUtils.isEmpty(s)) {

                    // The MAC reaches parseTopology only for wired placement, which turns on the
                    // gateway check. Every rated reply counts toward extendersPlaced, whatever its
                    // strength.
                    String[] strengthOfExtender = parseTopology(s, findEthernet != null? macAddress: null);
                    extendersPlaced++;
                    if (strengthOfExtender != null) {
                        if ("Strong".equals(strengthOfExtender[0]) || "Fair".equals(strengthOfExtender[0])) {
                            viewPager.setCurrentItem(RECONNECTED_STEP);
                            continueButton.setVisibility(View.VISIBLE);
                            // Weak placements count in extendersPlaced as well. Weak ones
                            // go to a weak page with the MAC as the continue button tag, for skip
                            // or retry.
                            if (wiredPlacement) {
                                wiredPath = Boolean.TRUE;
                            }
                            continueButton.setText(getString(R.string.generic_continue_caps));
                            mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                                    OnFragmentInteractionListener.TopLeftIcon.showCross, false);
                            Fragment i = ((ExtenderFragmentAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
                            if (i instanceof ReconnectedStepFragment) {
                                // Shows the friendly name followed by the MAC, or the default
                                // extender label joined to the MAC when no name came.
                                if (deviceName != null && !deviceName.isEmpty()) {
                                    ((ReconnectedStepFragment) i).setName(deviceName + " " + macAddress);

                                } else {
                                    ((ReconnectedStepFragment) i).setName(getString(R.string.extender_frag_smart_extender) + macAddress);

                                }
                                Log.d(ExtenderSetup.this.TAG, "***Extender Connected Strong...***** deviceName ****"+deviceName);
                                ((ReconnectedStepFragment) i).setMac(macAddress);
                                if (findEthernet != null && strengthOfExtender.length == 2) {
                                    ((ReconnectedStepFragment) i).setEthernet(strengthOfExtender);
                                }
                                // Strong or Fair: mark placed in the backend, with this fragment
                                // as callback, and count one more install.
                                Log.d(ExtenderSetup.this.TAG, "***Extender Connected Strong...***** updating placed attribute****");
                                new ChangeDeviceAttributeAsyncTask(ExtenderSetup.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                        macAddress, "installation", "placed");
                                setExtendersPlaced();


                            }


                        } else {
                            // Weak: a wireless placement goes to EXTENDER_LOCATED_WEAK and a wired
                            // one to NO_LAN_WEAK. The MAC goes on the continue tag for skip or
                            // retry.
                            if (findEthernet == null) {
                                sendToWeakSignal(EXTENDER_LOCATED_WEAK);
                                continueButton.setTag(macAddress);
                            } else {
                                sendToWeakSignal(NO_LAN_WEAK);
                                continueButton.setTag(macAddress);
                            }
                        }

                    } else {
                        if (findEthernet == null) {
                            sendToWeakSignal(EXTENDER_LOCATED_WEAK);
                            continueButton.setTag(macAddress);
                        } else {
                            sendToWeakSignal(NO_LAN_WEAK);
                            continueButton.setTag(macAddress);
                        }
                    }
                } else {
                    list.remove(macAddress);
                    placed.remove(macAddress);

                    timeOut(((ExtenderFragmentAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem()) instanceof ReconnectStepFragment);
                }
            }
        }

        @Override
        protected void onCancelled() {

        }
    }

    @Override
    public void onStateAPIPreExecute() {

    }

    @Override
    public void onStateAPIPostExecute(Integer i) {


    }

    /**
     * Returns the live placed list itself, so callers see later changes.
     */
    public ArrayList<String> getPlacedExtenders() {
        return placed;
    }

    /**
     * Paired MACs that still have a key in list, in paired-list order. An empty paired list gives
     * an empty result.
     */
    public ArrayList<String> allUnplugged() {
        ArrayList<String> unplugged = new ArrayList<>();
        Log.d(TAG, "paired " + paired);
        Log.d(TAG, "list  " + list);
        for (String mac : paired) {
            Log.d(TAG, "mac address of paired extender " + mac);
            if (list.containsKey(mac)) {
                unplugged.add(mac);
            }
        }
        Log.d(TAG, "macs of unplugged extender " + unplugged);
        return unplugged;
    }


    /**
     * If the phone is on the expected Wi-Fi, the warning is dismissed. Otherwise the close dialog
     * is hidden, not dismissed, and the warning is shown unless it is already up.
     */
    public void checkWifi() {
        if (Utility.getInstance().checkConnectedToDesiredWifi(getActivity())) {
            if (wifiDialog != null && wifiDialog.isShowing()) {
                wifiDialog.dismiss();
            }
        } else {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.hide();
            }
            if (wifiDialog == null || !wifiDialog.isShowing()) {
                showNotOnHomeWIFIAlertDialog();
            }
        }
    }

    /**
     * Seeds one backend device. The stage "placed" adds to installedExtenders and placed, and
     * "paired" adds to the pair count and paired, both case-insensitive and skipped for MACs
     * already listed. While fewer than 3 are installed or a selection exists, a placeholder whose
     * UID is the MAC goes into list, so addedDevice ignores that extender's later announcements.
     */
    private void addOriginalDevices(Map<String, NewCoBaseType> attributesDeviceHashMap) {
        String stage = Utility.getInstance().getDeviceAttributeValue(attributesDeviceHashMap, "installation");

        String mac = Utility.getInstance().getDeviceAttributeValue(attributesDeviceHashMap, "macAddress");
        Log.d(TAG, "adding macAddress " + mac);
        Log.d(TAG, "placed extenders size.. " + placed.size());
        Log.d(TAG, "paired extenders size. " + paired.size());
        Log.d(TAG, "noOfExtendersPaired before " + noOfExtendersPaired);
        Log.d(TAG, "installedExtenders before " + installedExtenders);
        if (!StringUtils.isEmpty(stage) && "placed".equalsIgnoreCase(stage) && !placed.contains(mac)) {
            installedExtenders++;
            placed.add(mac);

        } else if (!StringUtils.isEmpty(stage) && "paired".equalsIgnoreCase(stage) && !paired.contains(mac)) {
            noOfExtendersPaired++;
            paired.add(mac);

        }
        Log.d(TAG, "noOfExtendersPaired after " + noOfExtendersPaired);
        Log.d(TAG, "installedExtenders after " + installedExtenders);
        Log.d(TAG, "globalSelection " + globalSelection);
        if ((installedExtenders < 3) || (globalSelection > 0)) {
            Log.d(TAG, "API device detected Extender Fragment: " + Utility.getInstance().getDeviceAttributeValue(attributesDeviceHashMap, "macAddress"));
            final String finalMac = mac;
            list.put(mac, new DeviceDisplay(new IUpnpDevice() {
                @Override
                public String getUID() {
                    return finalMac;
                }

                @Override
                public void printService() {

                }

                @Override
                public boolean equals(IUpnpDevice device) {
                    return false;
                }

                @Override
                public String getDisplayString() {
                    return null;
                }

                @Override
                public String getFriendlyName() {
                    return null;
                }

                @Override
                public String getPresentationURL() {
                    return null;
                }

                @Override
                public String getXMLURL() {
                    return null;
                }

                @Override
                public String getModelName() {
                    return null;
                }

                @Override
                public String getModelNumber() {
                    return null;
                }

                @Override
                public String getModelURL() {
                    return null;
                }

                @Override
                public String getModelDesc() {
                    return null;
                }

                @Override
                public String getManufacturerURL() {
                    return null;
                }

                @Override
                public String getManufacturer() {
                    return null;
                }

                @Override
                public String getSerialNumber() {
                    return null;
                }

                @Override
                public String getUDN() {
                    return null;
                }

                @Override
                public String getExtendedInformation() {
                    return null;
                }

                @Override
                public boolean isFullyHydrated() {
                    return false;
                }

                @Override
                public boolean asService(String serviceType) {
                    return false;
                }
            }));
        }
    }

    /**
     * Rates mesh links and returns {strength, ethernet}. With a MAC (wired), a first "gw=1" means
     * Strong, "1". Otherwise each mesh record with a two-or-more-digit mrxpr yields its rssi text
     * after "rssi=", such as "-61", for Utility to rate. Any Strong beats any Fair, and Fair beats
     * Weak, whatever the record order. No match at all gives Weak.
     */
    private String[] parseTopology(String result, String mac) {
        String macPattern = mac == null ? "type=mesh,.*?mrxpr=[0-9]{2,}?,.*?rssi=(-[0-9]+)" : MessageFormat.format("clientmac={0},.*?rssi=(-[0-9]+)", mac.toLowerCase());
        if (StringUtils.isEmpty(macPattern)) {
            return null;
        }
        Pattern pattern;
        Matcher matcher;
        if (mac != null) {

            Pattern findEthernet = Pattern.compile("gw=([0-1])");
            matcher = findEthernet.matcher(result);
            if (matcher.find() && matcher.group(1).equalsIgnoreCase("1")) {
                return new String[]{"Strong", "1"};
            }
            // Without DOTALL the lazy wildcards cannot cross line breaks, so each match stays
            // within one newline-separated record. A record with "mrxpr=0" does not match.
            pattern = Pattern.compile("type=mesh,.*?mrxpr=[0-9]{2,}?,.*?rssi=(-[0-9]+)");
            matcher = pattern.matcher(result);
            while (matcher.find()) {
                String rssi = matcher.group().substring(matcher.group().indexOf("rssi") + 5);
                if (Utility.getInstance().computeStrengthOfExtender(rssi).equalsIgnoreCase("Strong")) {
                    return new String[]{"Strong", "0"};
                }
            }
            matcher = pattern.matcher(result);
            while (matcher.find()) {
                String rssi = matcher.group().substring(matcher.group().indexOf("rssi") + 5);
                if (Utility.getInstance().computeStrengthOfExtender(rssi).equalsIgnoreCase("Fair")) {
                    return new String[]{"Fair", "0"};
                }
            }
            matcher = pattern.matcher(result);
            while (matcher.find()) {
                String rssi = matcher.group().substring(matcher.group().indexOf("rssi") + 5);
                if (Utility.getInstance().computeStrengthOfExtender(rssi).equalsIgnoreCase("Weak")) {
                    return new String[]{"Weak", "0"};
                }
            }
            return new String[]{"Weak", "0"};
        }
        else {
            // The wireless path applies the same three passes without the gateway check, so its
            // second element is "0" in every case.
            pattern = Pattern.compile("type=mesh,.*?mrxpr=[0-9]{2,}?,.*?rssi=(-[0-9]+)");
            matcher = pattern.matcher(result);
            while (matcher.find()) {
                String rssi = matcher.group().substring(matcher.group().indexOf("rssi") + 5);
                if (Utility.getInstance().computeStrengthOfExtender(rssi).equalsIgnoreCase("Strong")) {
                    return new String[]{"Strong", "0"};
                }
            }
            matcher = pattern.matcher(result);
            while (matcher.find()) {
                String rssi = matcher.group().substring(matcher.group().indexOf("rssi") + 5);
                if (Utility.getInstance().computeStrengthOfExtender(rssi).equalsIgnoreCase("Fair")) {
                    return new String[]{"Fair", "0"};
                }
            }
            matcher = pattern.matcher(result);
            while (matcher.find()) {
                String rssi = matcher.group().substring(matcher.group().indexOf("rssi") + 5);
                if (Utility.getInstance().computeStrengthOfExtender(rssi).equalsIgnoreCase("Weak")) {
                    return new String[]{"Weak", "0"};
                }
            }
            return new String[]{"Weak", "0"};
        }
    }

    /**
     * False once onDestroy has cleared the pager.
     */
    public boolean isCurrentFrag(int number) {
        if (viewPager != null) {
            return (viewPager.getCurrentItem() == number);
        } else {
            return false;
        }
    }

    /**
     * Shows a weak or Ethernet-retry page: a secondary top button labelled "leave as Wi-Fi" for
     * RETRY_ETHERNET and skip otherwise, and a primary retry button below, upper-cased for
     * Ethernet. Callers set the continue tag to the tested MAC after this returns.
     */
    public void sendToWeakSignal(int task) {
        Log.d(TAG, "sendToWeakSignal() index: " + task);
        viewPager.setCurrentItem(task);
        continueButton.setVisibility(View.VISIBLE);
        if (extendersPlaced < noOfExtendersPaired) {
            continueButton.setText((task == RETRY_ETHERNET) ? getString(R.string.extender_frag_retry_wifi_leave) : getString(R.string.extender_frag_skip));
        } else if (task == RETRY_ETHERNET) {
            continueButton.setText(getString(R.string.extender_frag_retry_wifi_leave));
        } else {
            continueButton.setText(getString(R.string.extender_frag_skip));
        }
        if (task == RETRY_ETHERNET) {
            Log.d(TAG, "sendToWeakSignal(): RETRY_ETHERNET: sending tag to BE for continue click on extender connected strong wifi page during placement using ethernet");
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_PLACEMENT_ETHERNET_CONNECTED_STRONG_CONTINUE, "", "", "");
        } else if (task == EXTENDER_LOCATED_WEAK) {
            Log.d(TAG, "sendToWeakSignal(): EXTENDER_LOCATED_WEAK: sending tag to BE for continue click on extender connected weak page during placement using ethernet");
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_CONNECTED_WEAK_WIFI_TEST, "", "", "");
        }
        bottomButton.getLayoutParams().height = bottomHeight;
        bottomButton.setText((task == RETRY_ETHERNET) ? getString(R.string.extender_frag_retry_ethernet).toString().toUpperCase() : getString(R.string.extender_frag_retry));
        continueButton.setBackgroundResource(R.drawable.secondary_cta_selector);
        continueButton.setTextColor(getResources().getColor(R.color.color_secondary_button_text));

        bottomButton.setBackgroundResource(R.drawable.primary_cta_selector);
        bottomButton.setTextColor(getResources().getColor(R.color.colorWhite));
        mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_SETUP_FRAGMENT").build(),
                OnFragmentInteractionListener.TopLeftIcon.showCross, false);
    }


    /**
     * getItem returns the fragment the pager already holds when one exists, so the instanceof
     * checks elsewhere see the live page, not a fresh copy.
     */
    public class ExtenderFragmentAdapter extends FragmentPagerAdapter {

        public ExtenderFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
        }

        private FragmentManager fragmentManager;

        String[] titles;


        //Get new fragment per page.

        @Override
        public Fragment getItem(int position) {

            new Bundle();
            return findViewPagerFragmentByPosition(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ((IExtenderStep) findViewPagerFragmentByPosition(position)).getName();
        }

        public Fragment findViewPagerFragmentByPosition(int position) {
            // Each page lookup, including those made by getCurrentStep and addedDevice, clears any
            // touch listener on the continue button.
            ExtenderSetup.this.continueButton.setOnTouchListener(null);
            // Reuse the fragment the pager already added, if any
            if (fragmentManager != null && fragmentManager.getFragments() != null) {
                String fragmentTag = fragmentTagName(position);
                Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
                if (fragment != null) {
                    // A placement-tips page created earlier keeps the wired value from its
                    // creation bundle, so the current flag is copied onto it here.
                    if (fragment instanceof PlacementOverViewStep) {
                        ((PlacementOverViewStep) fragment).wired = wiredPlacement;
                    }
                    return fragment;
                }
            }

            switch (position) {
                case WELCOME_PAGE_INDEX:
                    return WelcomStepFragment.newInstance(null);
                case LETS_GET_STARTED_PAGE_INDEX:
                    return LetsGetStartedFragment.newInstance(null);
                case GET_STARTED_PAGE_INDEX:
                    return GetStartedStep.newInstance(null);
                case PLUG_EXTENDER_PAGE_INDEX:
                    return PlugStep.newInstance(null);
                case POWER_UP_EXTENDER_PAGE_INDEX:
                    return PowerStep.newInstance(null);
                case WPS_BUTTON_ON_EXTENDER_PAGE_INDEX:
                    return WPSExtenderStepFragment.newInstance(null);
                case EXTENDER_SEARCH_PAGE_INDEX:
                    return SearchStepFragment.newInstance(null);
                case PAIRING_SUCCESS_PAGE_INDEX:
                    return FoundStep.newInstance(null);
                case EXTENDER_NOT_FOUND_PAGE_INDEX: // No Extender found
                    return NotFoundStep.newInstance(null);
                case UNPLUG_EXTENDER_PAGE_INDEX:
                    return UnplugStepFragment.newInstance(null);
                case PAIR_NEXT_EXTENDER_PAGE_INDEX:
                    return PairNextStep.newInstance(null);
                case EXTENDER_DONE_PAIRING_PAGE_INDEX:
                    return AllPairedStep.newInstance(null);
                case WIRED_OR_WIRELESS_GUIDELINES:
                    return WiredOrWirelessFragment.newInstance(null);
                case SCAN_RESULTS_PAGE_INDEX:
                    return ScanResultsStepFragment.newInstance(null);
                // A new placement-tips page gets the wired flag in its arguments.
                case PLACEMENT_TIPS:
                    Bundle b = new Bundle();
                    b.putBoolean("wired", wiredPlacement);

                    return PlacementOverViewStep.newInstance(b);

                case PLACE_EXTENDER:
                    return PlaceExtenderFragment.newInstance(null);
                case RECONNECTING_EXTENDER:
                    return ReconnectStepFragment.newInstance(null);
                case NO_SCAN_RESULTS:
                    return NoScanTips.newInstance(null);
                case NO_SCAN_RESULTS_PLACE:
                    return NoScanPlace.newInstance(null);
                case RECONNECTED_STEP:
                    return ReconnectedStepFragment.newInstance(null);
                case EXTENDER_LOCATED_WEAK:
                    return ExtenderLocatedWeakFragment.newInstance(null);
                case RESCAN_SIGNAL_STRENGTH:
                    return RescanSignalStrengthFragment.newInstance(null);
                case WIFI_RESCANNING:
                    return WifiSignalRescanningFragment.newInstance();
                case ROOM_SIGNAL_STRONG:
                    return RoomSignalStrongFragment.newInstance(null);
                case ROOM_SIGNAL_FAIR:
                    return RoomSignalFairFragment.newInstance(null);
                case ROOM_SIGNAL_WEAK:
                    return RoomSignalWeakFragment.newInstance(null);
                case EXTENDER_INSTALLATION_COMPLETE:
                    return ExtenderInstallationCompleteFragment.newInstance(null);
                case ETHERNET_EXPLAIN:
                    return EthernetExplanationFragment.newInstance(null);
                case ETHERNET_INSTALL:
                    return EthernetInstallationFragment.newInstance(null);
                case CONNECT_WIFI:
                    return ConnectWiFiFragment.newInstance(null);
                case BAD_MESH_TIPS:
                    return BadMeshTipsFragment.newInstance(null);
                case NO_LAN_WEAK:
                    return ExtenderConnectedWeakFragment.newInstance(null);
                case RETRY_ETHERNET:
                    return RetryEthernetFragment.newInstance(null);
                // Any position outside the known indices falls back to the welcome page.
                default:
                    return WelcomStepFragment.newInstance(null);
            }
        }

        /**
         * Same tag FragmentPagerAdapter assigns, e.g. pager id 42 and position 16 give
         * "android:switcher:42:16".
         */
        private String fragmentTagName(int position) {
            return ANDROID_SWITCHER + viewPager.getId() + ":" + position;
        }

        @Override
        public int getCount() {
            return ExtenderSetup.NUMBER_OF_EXTENDER_INSTALL_VIEWS;
        }
    }


}
