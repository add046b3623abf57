/*
 * Shows a multi-step flow for merging two split SSIDs, either the main pair or the guest pair,
 * into one. The pair is chosen by the fragment argument and read from the NetworkInfo held by
 * AppSingleton. A ViewFlipper holds four steps: 0 pick an SSID, 1 confirm it with its passphrase,
 * 2 success and 3 error. onCreateView fills step 0 and counts connected devices per band to mark
 * one of the two rows. Picking a row moves to step 1. Save runs CombineSSIDAsyncTask, and its
 * callback picks step 2 or 3. canGoBack and goBack let the host step back from 1 to 0.
 */
package com.att.homenetworkmanager.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Layout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.CombineSSIDAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.activities.MainActivity;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.IInternalBackHandler;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.NetworkInfo;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.shm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CombineSSIDFragment extends BaseFragment implements View.OnClickListener, CombineSSIDAsyncTask.ICallBackOnPostExecute, IInternalBackHandler {

    // the fragment initialization parameter
    private static final String ARG_PARAM1 = "param1";
    private TextView ssidOne;
    private TextView ssidTwo;
    /**
     * Holds "SHM_SPLIT_MAIN_SSID" or "SHM_SPLIT_GUEST_SSID". It chooses which NetworkInfo lists
     * and passphrases are used, and the guest value is also sent to the task as "true".
     */
    private String mainGuestSSIDDelimiter;
    private OnFragmentInteractionListener mListener;
    private NetworkInfo networkInfo;
    private TextView tvCongrats;
    private TextView networkPageLink;

    /**
     * Marker views beside the two rows; onCreateView makes exactly one of them visible from the
     * per-band device counts.
     */
    private TextView ssidOneR, ssidTwoR;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param mainGuestSSIDDelimiter The delimiter for trigger case.
     * @return A new instance of fragment CombineSSIDFragment.
     */
    public static CombineSSIDFragment newInstance(String mainGuestSSIDDelimiter) {
        // Stores the delimiter in the arguments Bundle rather than a field, so Android can rebuild
        // the fragment through the empty constructor and still read it back in onCreateView.
        CombineSSIDFragment fragment = new CombineSSIDFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, mainGuestSSIDDelimiter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tells the host which screen is showing and that the top-left icon should be a cross; the
        // third argument is false here and true when resumed from the back stack.
        mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_COMBINE_SSID").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
    }

    @Override
    public boolean onBackStackResume() {
        mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_COMBINE_SSID").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, true);

        // Reports the back-stack resume as handled.
        return true;
    }

    /**
     * Maps the flipper's shown step to a title string. If the view hierarchy is not built yet, or
     * the index is unknown, it falls back to the step-0 title.
     */
    public String getCurrentStep(){
        if ( null != viewFlipper){
            switch( viewFlipper.getDisplayedChild())
            {
                default:
                case 0:
                    return getString(R.string.fragment_combine_title);
                case 1:
                    return getString(R.string.fragment_combine_confirm);
                case 2:
                    return getString(R.string.fragment_combine_success);
                case 3:
                    return getString(R.string.fragment_combine_error_title);
            }
        }
        return getString(R.string.fragment_combine_title);
    }

    public CombineSSIDFragment() {
        // Required empty public constructor
    }

    private ViewFlipper viewFlipper;
    private View ssid1;
    private View ssid2;
    private TextView eye;
    private TextView realText;
    private TextView passText;
    private TextView ssidName;
    /**
     * True means the passphrase is masked: passText is shown and realText is hidden, as toggled in
     * onClick.
     */
    private boolean hidden = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View V = inflater.inflate(R.layout.fragment_combine_ssid, container, false);

        ssidOne = (TextView) V.findViewById(R.id.textViewSSIDOne);
        ssidTwo = (TextView) V.findViewById(R.id.textViewSSIDTwo);

        ssidOneR = (TextView) V.findViewById(R.id.textViewSSIDOneRec);
        ssidTwoR = (TextView) V.findViewById(R.id.textViewSSIDTwoRec);
        viewFlipper = (ViewFlipper) V.findViewById(R.id.viewflip);
        ssid1 = V.findViewById(R.id.ssid1RelativeLayout);
        ssid2 = V.findViewById(R.id.ssid2RelativeLayout);
        eye = (TextView) V.findViewById(R.id.eye);
        eye.setOnClickListener(this);
        realText = (TextView) V.findViewById(R.id.realText);

        passText = (TextView) V.findViewById(R.id.passwordText);
        ssid1.setOnClickListener(this);
        ssid2.setOnClickListener(this);
        ssidName = (TextView) V.findViewById(R.id.ssidName);

        V.findViewById(R.id.save_button).setOnClickListener(this);
        cpb = (CustomProgressBar) V.findViewById(R.id.customProgressBar);

        networkInfo = AppSingleton.getInstance().getNetworkInfo();
        tvCongrats = (TextView) V.findViewById(R.id.tvCongrats);
        networkPageLink = (TextView) V.findViewById(R.id.networkPageLink);

        // The text's line breaks are only known after layout, so this waits for the first pass
        // where getLayout is non-null and then removes itself so it runs once.
        tvCongrats.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = tvCongrats.getLayout();
                if (layout == null) {
                    return;
                }
                tvCongrats.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                String text = tvCongrats.getText().toString();

                // Rebuilds each rendered line from the line end offsets, so that the width of the
                // final line can be measured.
                int start = 0;
                int end = 0;
                String[] lines = new String[layout.getLineCount()];
                for (int i = 0; i < layout.getLineCount(); i++) {
                    end = layout.getLineEnd(i);
                    lines[i] = text.substring(start, end);
                    start = end;
                }
                float secondLastLineWidth = tvCongrats.getPaint().measureText(lines[layout.getLineCount() - 1]);

                FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams) networkPageLink.getLayoutParams();
                // If the link fits beside the last line, the end margin is the leftover width. For
                // example, a 600 px text with a 400 px last line and a 120 px link gives an 80 px
                // margin.
                if ((secondLastLineWidth + networkPageLink.getMeasuredWidth()) < tvCongrats.getMeasuredWidth()) {
                    parms.setMarginEnd((int) (tvCongrats.getMeasuredWidth() - secondLastLineWidth - networkPageLink.getMeasuredWidth()));
                    networkPageLink.setLayoutParams(parms);
                } else {
                    // Otherwise the link drops below the text at the bottom start, and the
                    // parent's minimum height grows by the top margin so the link stays inside it.
                    parms.topMargin = 55;

                    ((FrameLayout) tvCongrats.getParent()).setMinimumHeight(tvCongrats.getMeasuredHeight() + parms.topMargin);
                    parms.gravity = Gravity.BOTTOM | Gravity.START;
                    networkPageLink.setLayoutParams(parms);
                }
            }
        });

        networkPageLink.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                NetworkFragment networkFragment = null;
                // NetworkFragment is added on top of this one rather than replacing it, so this
                // view is hidden from accessibility services to keep them from reading both
                // screens.
                getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                if((networkFragment = NetworkFragment.newInstance()) != null)
                {

                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();

                    ft.add(R.id.containerLeftFrameLayout, networkFragment, "NETWORK_FRAGMENT");
                    // Putting the transaction on the back stack lets Back pop NetworkFragment and
                    // return to this flow.
                    ft.addToBackStack("NETWORK_FRAGMENT");
                    ft.commit();

                    ((MainActivity)getActivity()).selectMoreOnBottomNavigation();
                }
                // Runs even if newInstance returned null, so the host is switched to the network
                // screen with the globe icon in either case.
                mListener.onFragmentInteraction(new Uri.Builder().path("NETWORK_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showGlobe, true);
            }
        });

        // With no arguments the delimiter stays null, and the whole SSID setup and device count
        // below is skipped.
        if (getArguments() != null) {
            mainGuestSSIDDelimiter = getArguments().getString(ARG_PARAM1);
        }

        Log.d(TAG, "" + mainGuestSSIDDelimiter);

        if (mainGuestSSIDDelimiter != null)
        {
            switch (mainGuestSSIDDelimiter) {
                case "SHM_SPLIT_MAIN_SSID":

                    // Each list entry is kept whole for compareSSIDs later, while the text before
                    // its first "|" is shown as the SSID name.
                    mainNetworkFirst = AppSingleton.getInstance().getNetworkInfo().mainNetworksArrayList.get(0);
                    Log.d(TAG, mainNetworkFirst);
                    ssidOne.setText(mainNetworkFirst.substring(0, mainNetworkFirst.indexOf("|")));
                    mainNetworkSecond = AppSingleton.getInstance().getNetworkInfo().mainNetworksArrayList.get(1);
                    // An empty second entry means there is only one SSID to show, so the second
                    // row is hidden.
                    if (!StringUtils.isEmpty(mainNetworkSecond)) {
                        ssidTwo.setText(mainNetworkSecond.substring(0, mainNetworkSecond.indexOf("|")));
                    }
                    else
                    {
                        ssid2.setVisibility(View.GONE);
                    }
                    // Prefills the passphrase; a row click replaces it with the band-specific one
                    // before step 1 is shown.
                    if (!StringUtils.isEmpty(networkInfo.getKeyPassPhrase())) {
                        realText.setText(networkInfo.getKeyPassPhrase());
                    }

                    break;

                case "SHM_SPLIT_GUEST_SSID":
                    // The guest case also swaps the step-0 title; otherwise it mirrors the main
                    // case using the guest list and guest passphrase.
                    TextView title = (TextView) V.findViewById(R.id.title);
                    title.setText(getResources().getString(R.string.fragment_combine_guest));
                    guestNetworkFirst = AppSingleton.getInstance().getNetworkInfo().guestNetworksArrayList.get(0);
                    ssidOne.setText(guestNetworkFirst.substring(0, guestNetworkFirst.indexOf("|")));
                    guestNetworkSecond = AppSingleton.getInstance().getNetworkInfo().guestNetworksArrayList.get(1);
                    if (!StringUtils.isEmpty(guestNetworkSecond)) {
                        ssidTwo.setText(guestNetworkSecond.substring(0, guestNetworkSecond.indexOf("|")));
                    }
                    else
                    {
                        ssid2.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(networkInfo.getGuestKeyPassPhrase())) {

                        realText.setText(networkInfo.getGuestKeyPassPhrase());
                    }

                    break;


            }



            // Determine which of the pairs of SSIDs has higher number of devices
            Map<String, ArrayList<Map<String, NewCoBaseType>>> normailizedDeviceList = new HashMap<>();
            // Copy Real list so as we don't modify it
  try {
            // If reading the device list throws, the map stays empty and both counts stay 0. A 0
            // to 0 tie then marks the first row.
            normailizedDeviceList = new HashMap<>(AppSingleton.getInstance().getDevicesInfo().getDeviceList());
  }
  catch (Exception ex)
  {

  }

            // Remove extenders and devices that are not connected
            normailizedDeviceList = Utility.getInstance().removeExtenderAndNotConnected(normailizedDeviceList);

            // Sort by device type
            normailizedDeviceList = Utility.getInstance().sortListByType(normailizedDeviceList);
  // Put all keys in an array
            String[] keysArray = normailizedDeviceList.keySet().toArray(new String[normailizedDeviceList.size()]);



            // Orders device-type keys by the position of their first letter in the fixed string. A
            // first letter not in it, such as a digit, gets index -1 and sorts first.
            Arrays.sort(keysArray, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return ("MCDEOABFGHIJKLNPQRSTUVWXYZ".indexOf(o1.substring(0, 1).toUpperCase()) -
                            "MCDEOABFGHIJKLNPQRSTUVWXYZ".indexOf(o2.substring(0, 1).toUpperCase()));
                }
            });


            int countGuest = 0;
            int countMain = 0;

            // Count the devices per band that are connected to one of the two SSIDs
            for (int i = 0; i < keysArray.length; i++)
                {
                    ArrayList<Map<String, NewCoBaseType>> deviceAttributeMapList = normailizedDeviceList.get(keysArray[i]);
                    // Sorts each type's devices by name, ignoring case; a null name sorts as the
                    // empty string.
                    Collections.sort(deviceAttributeMapList, new Comparator<Map<String, NewCoBaseType>>() {
                        @Override
                        public int compare(Map<String, NewCoBaseType> lhs, Map<String, NewCoBaseType> rhs) {
                            String lhsName = Utility.getInstance().getDeviceAttributeValue(lhs, "name");
                            String rhsName = Utility.getInstance().getDeviceAttributeValue(rhs, "name");
                            return (lhsName == null ? "" : lhsName.toLowerCase()).compareTo(rhsName == null ? "" : rhsName.toLowerCase());
                        }
                    });

                    for (int j = 0; j < deviceAttributeMapList.size(); j++) {
                        Map<String, NewCoBaseType> deviceAttribute = (Map<String, NewCoBaseType>) deviceAttributeMapList.get(j);
                        String band = Utility.getInstance().getDeviceAttributeValue(deviceAttribute, "frequencyBand");
                        String ssid = Utility.getInstance().getDeviceAttributeValue(deviceAttribute, "connectedToSsid");

                        // Only devices reporting band "2.4", "5.0" or "5" are counted; any other
                        // or missing band is skipped.
                        if(("2.4".equals(band) || "5.0".equals(band) || "5".equals(band)))
                        {
                            // Counts a device if its connected SSID matches either entry of the
                            // active pair, using the full list entries kept above.
                            if(Utility.getInstance().compareSSIDs(
                                    mainGuestSSIDDelimiter.equals("SHM_SPLIT_MAIN_SSID") ? mainNetworkFirst : guestNetworkFirst
                                    , ssid)
                                    ||
                                    Utility.getInstance().compareSSIDs(
                                            mainGuestSSIDDelimiter.equals("SHM_SPLIT_MAIN_SSID") ? mainNetworkSecond : guestNetworkSecond
                                            , ssid)
                                    )
                            {
                                // Despite the variable names, countGuest tallies 2.4 devices and
                                // countMain tallies 5 devices in both the main and guest cases.
                                if(band.equals("2.4"))
                                {
                                    countGuest++;
                                }
                                else
                                {
                                    countMain++;
                                }

                            }
                        }
                    }


                }

            // The second row is marked only when 5 devices strictly outnumber 2.4 devices. For
            // example, 4 against 3 marks the second row, while 3 against 3 marks the first.
            if(countMain > countGuest)
            {
                ssidTwoR.setVisibility(View.VISIBLE);

            }
            else
            {
                ssidOneR.setVisibility(View.VISIBLE);

            }

        }

        // The root consumes every touch that reaches it, so taps on empty areas do not fall
        // through to views of fragments beneath it.
        V.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return V;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other host fails fast at attach time.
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
        // Cleared on detach; the callbacks that use it check isVisible or run from the live view.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.eye:
                // Flips between the masked and plain passphrase views and updates the eye icon
                // text to match.
                hidden = !hidden;
                realText.setVisibility(hidden ? View.GONE : View.VISIBLE);
                passText.setVisibility(hidden ? View.VISIBLE : View.GONE);
                eye.setText(getString(hidden ? R.string.hnm_eye_hide_unicode :R.string.hnm_eye_show_unicode));
                break;
            case R.id.save_button:
                if (Utility.getInstance().isNetworkAvailable(getActivity())) {
                    // Allows one combine task at a time. A tap while a task is still running is
                    // ignored.
                    if (task == null || task.getStatus() == AsyncTask.Status.FINISHED)
                    {

                        cpb.setVisibility(View.VISIBLE);
                        // Task parameters in order: the chosen SSID name, the passphrase shown,
                        // and "true" or "false" for whether this is the guest pair.
                        String[] params = {ssidName.getText().toString(), realText.getText().toString(),
                                "SHM_SPLIT_GUEST_SSID".equals(mainGuestSSIDDelimiter) ? "true" : "false"};

                        task = new CombineSSIDAsyncTask(CombineSSIDFragment.this, this);
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_COMBINE_SAVE, "", "", "");
                    }
                }
                else
                {

                    // Without a network connection no task is started, and the flow jumps straight
                    // to the error step.
                    cpb.setVisibility(View.GONE);

                    viewFlipper.setDisplayedChild(3);
                    mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_COMBINE_SSID").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
                    Utility.getInstance().checkIfReturnToAssistant(getContext(), "noop");


                }
                break;
            case R.id.ssid1RelativeLayout:
                // The first row uses the getKeyPassPhrase_2 variants and sends the 2.4 selection
                // audit tag.
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_COMBINE_SELECT_24, "", "", "");
                viewFlipper.setDisplayedChild(1);
                ssidName.setText(ssidOne.getText());
                if ("SHM_SPLIT_MAIN_SSID".equals(mainGuestSSIDDelimiter)) {
                    realText.setText(networkInfo.getKeyPassPhrase_2());
                }
                else
                {
                    realText.setText(networkInfo.getGuestKeyPassPhrase_2());
                }
                mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_COMBINE_SSID").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
                break;
            case R.id.ssid2RelativeLayout:
                // The second row uses the getKeyPassPhrase_5 variants and sends the 5.0 selection
                // audit tag.
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_COMBINE_SELECT_50, "", "", "");
                if ("SHM_SPLIT_MAIN_SSID".equals(mainGuestSSIDDelimiter)) {
                    realText.setText(networkInfo.getKeyPassPhrase_5());
                }
                else
                {
                    realText.setText(networkInfo.getGuestKeyPassPhrase_5());
                }
                viewFlipper.setDisplayedChild(1);
                ssidName.setText(ssidTwo.getText());
                mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_COMBINE_SSID").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
                break;

        }
    }

    /**
     * The last task started; onClick and goBack check its status to avoid overlapping runs or
     * leaving step 1 mid-run.
     */
    private CombineSSIDAsyncTask task;

    /**
     * Progress indicator shown while the task runs; it is hidden by the callback or on the offline
     * path.
     */
    private CustomProgressBar cpb;

    @Override
    public void onCallbackPostExecute(Integer result) {
        // If the fragment is no longer visible when the task ends, the result is dropped and
        // neither the steps nor the assistant are updated.
        if (isVisible()) {

            cpb.setVisibility(View.GONE);

            // A 500 or a failure (0 or -1) shows the error step (child 3); any other value shows
            // the success step (child 2).
            boolean failed = 500 == result || result <= 0;
            viewFlipper.setDisplayedChild(failed? 3: 2);
            mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_COMBINE_SSID").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);

            Utility.getInstance().checkIfReturnToAssistant(getContext(), failed? "failed":"good");
        }
    }

    /**
     * Raw list entries for the active pair; only the pair matching the delimiter is filled in.
     */
    private String guestNetworkFirst;
    private String guestNetworkSecond;
    private String mainNetworkFirst;
    private String mainNetworkSecond;

    @Override
    public boolean canGoBack() {
        // Only the confirm step handles Back internally. On steps 0, 2 and 3 it returns false, so
        // the host handles Back itself.
        return 1 == viewFlipper.getDisplayedChild();
    }

    @Override
    public void goBack() {
        // Don't leave the confirm step while the combine task is still running
        if (task == null || task.getStatus() == AsyncTask.Status.FINISHED)
        {
            // Returns to the selection step; the name and passphrase on step 1 are replaced at the
            // next row click.
            viewFlipper.setDisplayedChild(0);
            mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_COMBINE_SSID").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
        }
    }
}
