/*
 * A step screen in a multi-step extender setup where the user picks how many extenders to install,
 * one to three, by tapping three number views held in numberLayout. onCreateView binds the views,
 * lists placed extenders found in the device list, and wires click handlers. Each handler
 * highlights its number, stores it in two preference keys and in the parent's globalSelection, and
 * sends an audit tag. getName returns the step title and either re-highlights an earlier choice or
 * starts a background fetch of scan results whose recommended count preselects a number. State
 * shared with other steps lives in fields of the parent fragment, which is always cast to
 * ExtenderSetup.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.adapters.InstalledExtendersListAdapter;
import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.newco.core.pojo.ScanTool;
import com.att.shm.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Extender install step 2. This fragment is showing number of extenders required for the location
 */

public class GetStartedStep extends BaseFragment implements IExtenderStep
{
    /**
     * String counts double as preference values and as the switch labels in
     * setContentDescriptionToViewsForAccessiblity, so they must stay "1", "2" and "3".
     */
    private static final String TWO_EXTENDERS = "2";
    private static final String THREE_EXTENDERS = "3";

    private View rootView;
    private TextView extenderWelcomeDescription;
    private LinearLayout numberLayout; // UI layout containing number of selection available
    private TextView oneSelect;
    private TextView twoSelect;
    private TextView threeSelect;
    /**
     * Current choice: 0 means nothing chosen, and 1 to 3 map to child index value - 1 of
     * numberLayout. It is copied from the parent's globalSelection in onResume and set by the
     * click handlers.
     */
    int noOfExtendersSelected;
    private CustomProgressBar customProgressBar;
    private static final String ONE_EXTENDER = "1";
    private RecyclerView rvExtendersContainer;
    private TextView tvRecommendationCount;
    /**
     * Tokens in the alternate recommendation string, replaced by the installed count
     * (REPLACE_PART) and the singular or plural extender word (REPLACE_PART1).
     */
    private static final String REPLACE_PART = "XX";
    private static final String REPLACE_PART1 = "YY";
    private LinearLayout llExtendersAlreadyInstalledContainer;
    private TextView tvExtendersAlreadyInstalledDesc;
    private TextView tvSelectExtenders;

    /**
     * Factory that attaches the given bundle as the fragment's arguments before it is shown.
     */
    public static GetStartedStep newInstance(final Bundle a_args)
    {
        final GetStartedStep gs = new GetStartedStep();
        gs.setArguments(a_args);
        return gs;
    }

    /**
     * Public no-argument constructor, which Android needs to re-create the fragment; use
     * newInstance to pass arguments.
     */
    public GetStartedStep()
    {
    }

    /**
     * Besides returning the title, this syncs selection state with preferences and the parent, so
     * calling it has side effects on the UI and on storage.
     */
    @Override
    public String getName()
    {
        //old selection
        Log.d(TAG, "get started: get name: old selection " + ((ExtenderSetup) getParentFragment()).oldSelection);
        // A stored value that is null or equals "value" (any case) leaves the parent's
        // oldSelection as it is. A non-numeric value resets oldSelection to 0.
        String oldSelectionPrefs = Utility.getInstance().readPreferences("old_selection", getContext());
        if (oldSelectionPrefs != null && !oldSelectionPrefs.equalsIgnoreCase("value"))
        {
            try
            {
                ((ExtenderSetup) getParentFragment()).oldSelection = Integer.parseInt(oldSelectionPrefs);
            }
            catch (NumberFormatException nfe)
            {
                Log.e(TAG, "Number Format Exception " + nfe.getMessage());
                ((ExtenderSetup) getParentFragment()).oldSelection = 0;
            }
        }
        Log.d(TAG, "oldSelection, shared prefs " + ((ExtenderSetup) getParentFragment()).oldSelection);

        // The installed count is written back under the same key only after the read above, so the
        // new value takes effect on the next call, not this one.
        if (((ExtenderSetup) getParentFragment()).installedExtenders > 0)
        {
            Utility.getInstance().writePreferences("old_selection", ((ExtenderSetup) getParentFragment()).installedExtenders + "", getContext());
            Log.d(TAG, "get started old selection, shared prefs after update: " + Utility.getInstance().readPreferences("old_selection", getContext()));
        }

        if (getParentFragment() != null)
        {
            Log.d(TAG, "getName():: noOfExtendersPaired" + ((ExtenderSetup) getParentFragment()).noOfExtendersPaired);
            Log.d(TAG, "getName():: installedExtenders" + ((ExtenderSetup) getParentFragment()).installedExtenders);
            Log.d(TAG, "getName():: globalSelection" + ((ExtenderSetup) getParentFragment()).globalSelection);
            Log.d(TAG, "getName():: placed extenders list " + ((ExtenderSetup) getParentFragment()).getPlacedExtenders());
        }
        //find how many extenders installation recommended value based on recommendation tool
        if (((ExtenderSetup) getParentFragment()).globalSelection <= 0 && ((ExtenderSetup) getParentFragment()).oldSelection <= 0)
        {
            // The recommendation is fetched only when neither a current nor an earlier selection
            // is positive. Otherwise the existing choice is just highlighted again.
            new GetExtendersInstallationRecommendValueAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else
        {
            try
            {
                // With extenders already installed, the choices are trimmed. For example,
                // installedExtenders 1 hides "3", 2 hides "2" and "3", and 3 or more hides only
                // "3". In each case the first child is then highlighted.
                if (((ExtenderSetup) getParentFragment()).installedExtenders >= 1)
                {
                    threeSelect.setVisibility(View.GONE);
                    if (((ExtenderSetup) getParentFragment()).installedExtenders == 2)
                    {
                            twoSelect.setVisibility(View.GONE);
                    }
                    // Assumes the children of numberLayout are ordered one, two, three, so index 0
                    // is the "1" choice.
                    numberLayout.getChildAt(0).requestFocus();
                    ((TextView) numberLayout.getChildAt(0)).setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
                }
                else
                {
                    // Re-highlights the earlier choice by index; for example, globalSelection 2
                    // colors child 1 blue.
                    if (((ExtenderSetup) getParentFragment()).globalSelection > 0)
                    {
                        numberLayout.getChildAt(((ExtenderSetup) getParentFragment()).globalSelection - 1).requestFocus();
                        ((TextView) numberLayout.getChildAt(((ExtenderSetup) getParentFragment()).globalSelection - 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
                    }
                }
            }
            catch (Exception e)
            {
                // Any exception in the highlighting is only logged, so the title below is still
                // returned.
                Log.d(TAG, "Exception" + e.getMessage());
            }
        }

        // The title comes from the application context, not the fragment's, so it resolves even
        // when the fragment is not attached.
        return App.getAppContext().getString(R.string.extender_frag_getStarted_title);
    }

    @Override
    public boolean onBackStackResume()
    {
        // Always reports that resuming from the back stack was not handled here.
        return false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.d(TAG, "get started: onResume");
        // Refreshes the local copy so the async result handler and later highlighting see the
        // parent's latest selection.
        noOfExtendersSelected = ((ExtenderSetup) getParentFragment()).globalSelection;
    }

    @Override
    public View onCreateView(final LayoutInflater a_inflater, final ViewGroup a_container,
                             final Bundle a_savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = a_inflater.inflate(R.layout.extender_install_two, a_container, false);
        // Header String
        extenderWelcomeDescription = (TextView) rootView.findViewById(R.id.extenderRecommendExtendersDescription);
        rvExtendersContainer = (RecyclerView) rootView.findViewById(R.id.rvExtendersContainer);
        // The layout manager must be set before the adapter assigned in showInstalledExtendersInfo
        // can lay out rows.
        rvExtendersContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        numberLayout = (LinearLayout) rootView.findViewById(R.id.numberSelect);
        customProgressBar = (CustomProgressBar) rootView.findViewById(R.id.customProgressBar);
        llExtendersAlreadyInstalledContainer = (LinearLayout) rootView.findViewById(R.id.llExtendersAlreadyInstalledContainer);
        // Hidden until showInstalledExtendersInfo finds at least one placed extender.
        llExtendersAlreadyInstalledContainer.setVisibility(View.GONE);
        tvExtendersAlreadyInstalledDesc = (TextView) rootView.findViewById(R.id.tvExtendersAlreadyInstalledDesc);
        tvSelectExtenders = (TextView) rootView.findViewById(R.id.tvSelectExtenders);
        tvRecommendationCount = (TextView) rootView.findViewById(R.id.tvRecommendationCount);
        oneSelect = (TextView) rootView.findViewById(R.id.oneSelect);
        // The three click handlers differ only in the number they select: the tapped view turns
        // blue and the others gray, then the choice is persisted, announced and tagged.
        oneSelect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                oneSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
                twoSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightGray));
                threeSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightGray));
                // The same value is written under two keys, and the parent's globalSelection is
                // set between the writes, so all three always agree after a tap.
                Utility.getInstance().writePreferences("no_of_extenders_selected", ONE_EXTENDER, getContext());
                ((ExtenderSetup) getParentFragment()).globalSelection = 1;
                Utility.getInstance().writePreferences("no_of_extenders_selectedvalue", ONE_EXTENDER, getContext());
                // Announces the new state to screen readers and swaps the content descriptions so
                // only the tapped view is described as selected.
                oneSelect.announceForAccessibility(getString(R.string.description_extender_frag_one_selected_button));
                oneSelect.setContentDescription(getString(R.string.description_extender_frag_one_selected_button));
                twoSelect.setContentDescription(getString(R.string.description_extender_frag_two_button));
                threeSelect.setContentDescription(getString(R.string.description_extender_frag_three_button));
                noOfExtendersSelected = 1;

                Log.d(TAG, "sending tag to backend for 1 extender selected on get started page");
                // Reports the choice as an audit tag, with the three extra fields left empty.
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_SELECTED_ONE, "" , "", "");
            }
        });
        twoSelect = (TextView) rootView.findViewById(R.id.twoSelect);
        twoSelect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                twoSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
                oneSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightGray));
                threeSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightGray));
                Utility.getInstance().writePreferences("no_of_extenders_selected", TWO_EXTENDERS, getContext());
                ((ExtenderSetup) getParentFragment()).globalSelection = 2;
                Utility.getInstance().writePreferences("no_of_extenders_selectedvalue", TWO_EXTENDERS, getContext());
                twoSelect.announceForAccessibility(getString(R.string.description_extender_frag_two_selected_button));
                twoSelect.setContentDescription(getString(R.string.description_extender_frag_two_selected_button));
                oneSelect.setContentDescription(getString(R.string.description_extender_frag_one_button));
                threeSelect.setContentDescription(getString(R.string.description_extender_frag_three_button));
                noOfExtendersSelected = 2;

                Log.d(TAG, "sending tag to backend for 2 extenders selected on get started page");
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_SELECTED_TWO, "" , "", "");
            }
        });
        threeSelect = (TextView) rootView.findViewById(R.id.threeSelect);
        threeSelect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                threeSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
                oneSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightGray));
                twoSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightGray));
                Utility.getInstance().writePreferences("no_of_extenders_selected", THREE_EXTENDERS, getContext());
                ((ExtenderSetup) getParentFragment()).globalSelection = 3;
                Utility.getInstance().writePreferences("no_of_extenders_selectedvalue", THREE_EXTENDERS, getContext());
                threeSelect.announceForAccessibility(getString(R.string.description_extender_frag_three_selected_button));
                threeSelect.setContentDescription(getString(R.string.description_extender_frag_three_selected_button));
                oneSelect.setContentDescription(getString(R.string.description_extender_frag_one_button));
                twoSelect.setContentDescription(getString(R.string.description_extender_frag_two_button));
                noOfExtendersSelected = 3;

                Log.d(TAG, "sending tag to backend for 3 extenders selected on get started page");
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_INSTALL_SELECTED_THREE, "" , "", "");

            }
        });
        // Runs on every view creation, so the placed-extender list reflects the parent's list and
        // the shared device info at that moment.
        showInstalledExtendersInfo();
        return rootView;
    }

    /**
     * This method shows UI with already installed extenders info.
     */
    private void showInstalledExtendersInfo()
    {
        Log.d(TAG, "showInstalledExtendersInfo():: placed extenders list " + ((ExtenderSetup) getParentFragment()).getPlacedExtenders());
        // MAC addresses the parent reports as placed; each device below is matched against this
        // list.
        ArrayList<String> placedExtenders = ((ExtenderSetup) getParentFragment()).getPlacedExtenders();
        ArrayList<String> installedExtendersNames = new ArrayList<>();
        // Device info is nested three deep: device key, then section name, then attribute name.
        // Only the "attributes" section is read.
        Map<String, Map<String, Map<String, NewCoBaseType>>> deviceList = AppSingleton.getInstance().getDevicesInfo().getDeviceList();
        Iterator deviceListIterator = deviceList.entrySet().iterator();
        Map.Entry pair;
        // Walks every device and keeps the names of those that are active extenders whose MAC
        // appears in the placed list.
        while (deviceListIterator.hasNext())
        {
            pair = (Map.Entry) deviceListIterator.next();
            Map<String, Map<String, NewCoBaseType>> deviceAllAttributes = (Map<String, Map<String, NewCoBaseType>>) pair.getValue();
            Map<String, NewCoBaseType> dmsDeviceAttributesMap = deviceAllAttributes.get("attributes");
            String isAirTiesExtender = Utility.getInstance().getDeviceAttributeValue(dmsDeviceAttributesMap, "isAirTiesExtender");
            String deviceStatus = Utility.getInstance().getDeviceAttributeValue(dmsDeviceAttributesMap, "status");
            // Keeps only devices whose status is "1" and whose extender flag is "true", both
            // compared ignoring case. A missing flag fails the check.
            if (deviceStatus != null && "1".equalsIgnoreCase(deviceStatus) && "true".equalsIgnoreCase(isAirTiesExtender))
            {
                String deviceIp = Utility.getInstance().getDeviceAttributeValue(dmsDeviceAttributesMap, "ipAddress");
                String deviceName = Utility.getInstance().getDeviceAttributeValue(dmsDeviceAttributesMap, "name");
                String macAddress = Utility.getInstance().getDeviceAttributeValue(dmsDeviceAttributesMap, "macAddress");
                Iterator<String> placedMacAddresses = placedExtenders.iterator();
                {
                    // Devices with an empty name are skipped even if their MAC matches, so they
                    // never appear in the list or in the counts below.
                    if (!StringUtils.isEmpty(deviceName))
                    {
                        // A fresh iterator over the placed list is made per device. The name is
                        // added once for each matching entry, so a MAC listed twice adds the name
                        // twice.
                        while (placedMacAddresses.hasNext())
                        {
                            String macAddressPlaced = placedMacAddresses.next();

                            // MACs are compared ignoring case. When the device's MAC is null, no
                            // entry matches.
                            if (macAddressPlaced.equalsIgnoreCase(macAddress))
                            {
                                Log.d(TAG, "macAddressPlaced " + macAddressPlaced + "macAddress " + macAddress);
                                installedExtendersNames.add(deviceName);
                            }
                        }
                    }
                }
            }
        }
        Log.d(TAG, "installedExtendersNames size " + installedExtendersNames.size());
        if (installedExtendersNames.size() > 0)
        {
            llExtendersAlreadyInstalledContainer.setVisibility(View.VISIBLE);
            // Picks the singular or plural extender word to fill the description's format slot:
            // exactly one name gives the singular form, and two or more give the plural.
            if (installedExtendersNames.size() == 1)
            {
                tvExtendersAlreadyInstalledDesc.setText(String.format(getString(R.string.extender_frag_getstarted_extenders_already_installed_desc), getString(R.string.extender_frag_extender)));

            }
            else
            {
                tvExtendersAlreadyInstalledDesc.setText(String.format(getString(R.string.extender_frag_getstarted_extenders_already_installed_desc), getString(R.string.extender_frag_extenders)));
            }

        }
        else
        {
            llExtendersAlreadyInstalledContainer.setVisibility(View.GONE);
        }

        // An adapter is set even for an empty list, which replaces any earlier adapter on the
        // view.
        InstalledExtendersListAdapter installedExtendersListAdapter = new InstalledExtendersListAdapter(getActivity(), installedExtendersNames);
        rvExtendersContainer.setAdapter(installedExtendersListAdapter);

        // With two or more placed extenders, the number picker is hidden and a last-extender
        // message is shown. For example, two matching names remove all three choices.
        if (installedExtendersNames.size() >= 2)
        {
            tvSelectExtenders.setText(getString(R.string.extender_frag_getstarted_last_extender_msg));
            numberLayout.setVisibility(View.GONE);
        }
    }

    // get extender recommending based on recommendation tool logic
    private class GetExtendersInstallationRecommendValueAsyncTask extends AsyncTask<String, Void, ScanTool>
    {
        /**
         * Holds the fragment weakly so a pending task does not keep a closed fragment in memory.
         */
        private WeakReference<GetStartedStep> weakReference;

        public GetExtendersInstallationRecommendValueAsyncTask(GetStartedStep gsf)
        {
            weakReference = new WeakReference<>(gsf);
        }

        @Override
        protected void onPreExecute()
        {
            // Runs on the UI thread before the background work, so the spinner shows during the
            // fetch.
            customProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ScanTool doInBackground(String... a_strings)
        {
            Log.d(TAG, "GetExtendersInstallationRecommendValueAsyncTask: doInBackground");
            ScanTool scanResponse = null;

            try
            {
                // Network call on a pool thread. Any exception leaves the response null, and the
                // UI then follows the no-recommendation branch.
                scanResponse = AppSingleton.getInstance().getNetworkService().getScanResults();
            }
            catch (Exception e)
            {
                // a null response is handled in onPostExecute
            }
            Log.d(TAG, "GetExtendersInstallationRecommendValueAsyncTask: doInBackground response" + scanResponse);

            return scanResponse;
        }

        @Override
        protected void onCancelled()
        {
            // Hides the spinner if the task is cancelled, since onPostExecute is not called then.
            customProgressBar.setVisibility(View.GONE);
        }

        @Override
        protected void onPostExecute(ScanTool a_scanResponse)
        {
            // The spinner is hidden before the attach check, so it never stays visible after the
            // task ends.
            customProgressBar.setVisibility(View.GONE);
            GetStartedStep fragment = weakReference.get();
            // Skips all UI and parent updates when the fragment is gone, detached or not visible.
            if (fragment == null || !(isAdded()) || !(isVisible()))
            {
                return;
            }
            // Each parent field is copied only when present, so a partial response keeps the
            // parent's earlier values for the missing parts.
            if (a_scanResponse != null && a_scanResponse.getScanResults() != null)
            {
                ((ExtenderSetup) getParentFragment()).scans = a_scanResponse.getScanResults();
            }
            if (a_scanResponse != null && a_scanResponse.getDateTimeStamp() != null)
            {
                ((ExtenderSetup) getParentFragment()).timeStamp = a_scanResponse.getDateTimeStamp();
            }

            // The recommended count is stored even when it is zero, while only a positive count
            // drives the UI branch below.
            if (a_scanResponse != null && a_scanResponse.getExtenderRecommendation() != null && a_scanResponse.getExtenderRecommendation().getCount() != null)
            {
                ((ExtenderSetup) getParentFragment()).recommendedCount = a_scanResponse.getExtenderRecommendation().getCount();
            }

            // A positive recommendation shows the count text and preselects a number. Otherwise
            // the else branch falls back to an existing choice or to one.
            if (a_scanResponse != null && a_scanResponse.getExtenderRecommendation() != null && a_scanResponse.getExtenderRecommendation().getCount() != null && a_scanResponse.getExtenderRecommendation().getCount() > 0)
            {
                Log.d(TAG, "Extender installation recommendation count based on recommendation tool input " + a_scanResponse.getExtenderRecommendation().getCount());
                tvRecommendationCount.setVisibility(View.VISIBLE);
                // The count is written in words, with the singular word for 1 and the plural word
                // otherwise; for example, a count of 2 fills the slots with the word form of 2 and
                // the plural.
                tvRecommendationCount.setText(String.format(getString(R.string.extender_frag_getstarted_extenders_recommend_count),Utility.getInstance().convertNumberToWords(a_scanResponse.getExtenderRecommendation().getCount()), a_scanResponse.getExtenderRecommendation().getCount() > 1 ? getString(R.string.extender_frag_extenders): getString(R.string.extender_frag_extender)));
                // All three choices are reset to gray first, so exactly one is highlighted
                // afterwards.
                oneSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightGray));
                twoSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightGray));
                threeSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightGray));

                // Trims the choices the same way getName does: "3" is hidden for any installed
                // count, and "2" as well when two or more are installed.
                if (((ExtenderSetup) getParentFragment()).installedExtenders > 0)
                {
                    String singleExtender = getString(R.string.extender_frag_recommend_one_extender_alternate).replace(REPLACE_PART, ((ExtenderSetup) getParentFragment()).installedExtenders +"").replace(REPLACE_PART1, ((ExtenderSetup) getParentFragment()).installedExtenders > 1 ? getString(R.string.extender_frag_extenders) : getString(R.string.extender_frag_extender)).replace(REPLACE_PART1, ((ExtenderSetup) getParentFragment()).installedExtenders > 1 ? getString(R.string.extender_frag_extenders) : getString(R.string.extender_frag_extender));
                    if (((ExtenderSetup) getParentFragment()).installedExtenders >= 2)
                    {
                        twoSelect.setVisibility(View.GONE);
                        threeSelect.setVisibility(View.GONE);
                    }
                    else
                    {
                        threeSelect.setVisibility(View.GONE);
                    }
                }

                // A choice the user already made takes precedence over the recommendation and is
                // not overwritten in preferences.
                if (noOfExtendersSelected > 0)
                {
                    ((TextView) numberLayout.getChildAt(noOfExtendersSelected - 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
                    setContentDescriptionToViewsForAccessiblity(noOfExtendersSelected+"");
                }
                else
                {
                    // With extenders installed the default is "1" (index 0). Otherwise it is the
                    // recommended count; for example, a count of 2 highlights child 1 and stores
                    // "2".
                    int extenderPosition = 0;
                    if (((ExtenderSetup) getParentFragment()).installedExtenders > 0)
                    {
                        extenderPosition = 0;
                    }
                    else
                    {
                        extenderPosition = a_scanResponse.getExtenderRecommendation().getCount()-1;
                    }
                    ((TextView) numberLayout.getChildAt(extenderPosition)).setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
                    // The default choice is persisted under both keys and set as the parent's
                    // globalSelection, matching what a tap would store.
                    Utility.getInstance().writePreferences("no_of_extenders_selected",((ExtenderSetup) getParentFragment()).installedExtenders > 0 ? 1+"" : Integer.toString(a_scanResponse.getExtenderRecommendation().getCount()), getContext());
                    ((ExtenderSetup) getParentFragment()).globalSelection = ((ExtenderSetup) getParentFragment()).installedExtenders > 0 ? 1 : a_scanResponse.getExtenderRecommendation().getCount();
                    Utility.getInstance().writePreferences("no_of_extenders_selectedvalue",((ExtenderSetup) getParentFragment()).installedExtenders > 0 ? 1+"" : Integer.toString(a_scanResponse.getExtenderRecommendation().getCount()), getContext());

                    // Passes the same default as text so the matching view's description marks it
                    // as selected.
                    setContentDescriptionToViewsForAccessiblity(Integer.toString(((ExtenderSetup) getParentFragment()).installedExtenders > 0 ? 1 : a_scanResponse.getExtenderRecommendation().getCount()));
                }
            }
            else
            {
                // No usable recommendation: the count text is hidden and the screen keeps the
                // user's choice or falls back to one.
                tvRecommendationCount.setVisibility(View.GONE);
                // An existing choice is re-highlighted and described, with no preference writes.
                if (noOfExtendersSelected > 0)
                {
                    ((TextView) numberLayout.getChildAt(noOfExtendersSelected - 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
                    setContentDescriptionToViewsForAccessiblity(noOfExtendersSelected+"");
                    if (((ExtenderSetup) getParentFragment()).installedExtenders > 0)
                    {
                        String singleExtender = getString(R.string.extender_frag_recommend_one_extender_alternate).replace(REPLACE_PART, ((ExtenderSetup) getParentFragment()).installedExtenders +"").replace(REPLACE_PART1, ((ExtenderSetup) getParentFragment()).installedExtenders > 1 ? getString(R.string.extender_frag_extenders) : getString(R.string.extender_frag_extender)).replace(REPLACE_PART1, ((ExtenderSetup) getParentFragment()).installedExtenders > 1 ? getString(R.string.extender_frag_extenders) : getString(R.string.extender_frag_extender));
                        if (((ExtenderSetup) getParentFragment()).installedExtenders >= 2)
                        {
                            twoSelect.setVisibility(View.GONE);
                            threeSelect.setVisibility(View.GONE);
                        }
                        else
                        {
                            threeSelect.setVisibility(View.GONE);
                        }
                    }
                }
                else
                {
                    // With no choice made, "1" becomes the stored default, the same as tapping the
                    // first view.
                    oneSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
                    oneSelect.setContentDescription(getString(R.string.description_extender_frag_one_selected_button));
                    twoSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightGray));
                    threeSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightGray));
                    Utility.getInstance().writePreferences("no_of_extenders_selected", ONE_EXTENDER, getContext());
                    ((ExtenderSetup) getParentFragment()).globalSelection = 1;
                    Utility.getInstance().writePreferences("no_of_extenders_selectedvalue", ONE_EXTENDER, getContext());

                    // Trims the choices by installed count as in the other branches, so the picker
                    // looks the same whichever branch ran.
                    if (((ExtenderSetup) getParentFragment()).installedExtenders > 0)
                    {
                        String singleExtender = getString(R.string.extender_frag_recommend_one_extender_alternate).replace(REPLACE_PART, ((ExtenderSetup) getParentFragment()).installedExtenders +"").replace(REPLACE_PART1, ((ExtenderSetup) getParentFragment()).installedExtenders > 1 ? getString(R.string.extender_frag_extenders) : getString(R.string.extender_frag_extender));
                        if (((ExtenderSetup) getParentFragment()).installedExtenders >= 2)
                        {
                            twoSelect.setVisibility(View.GONE);
                            threeSelect.setVisibility(View.GONE);
                        }
                        else
                        {
                            threeSelect.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * This method to setContent description to the number of extender selection views
     * @param a_extendersCount selected number of extenders, "1" to "3"
     */
    private void setContentDescriptionToViewsForAccessiblity(String a_extendersCount)
    {
        // Matches the count text against the constants. Any other value, such as "0", leaves every
        // description unchanged.
        switch (a_extendersCount)
        {
            case ONE_EXTENDER:
                // The selected view is found by index (count - 1) in numberLayout, while the other
                // two are updated through their own fields.
                numberLayout.getChildAt(Integer.parseInt(a_extendersCount) - 1).setContentDescription(getString(R.string.description_extender_frag_one_selected_button));
                threeSelect.setContentDescription(getString(R.string.description_extender_frag_three_button));
                twoSelect.setContentDescription(getString(R.string.description_extender_frag_two_button));
                break;

            case TWO_EXTENDERS:
                numberLayout.getChildAt(Integer.parseInt(a_extendersCount) - 1).setContentDescription(getString(R.string.description_extender_frag_two_selected_button));
                threeSelect.setContentDescription(getString(R.string.description_extender_frag_three_button));
                oneSelect.setContentDescription(getString(R.string.description_extender_frag_one_button));
                break;

            case THREE_EXTENDERS:
                numberLayout.getChildAt(Integer.parseInt(a_extendersCount) - 1).setContentDescription(getString(R.string.description_extender_frag_three_selected_button));
                oneSelect.setContentDescription(getString(R.string.description_extender_frag_one_button));
                twoSelect.setContentDescription(getString(R.string.description_extender_frag_two_button));
                break;
        }
    }
}
