/*
 * Lets the user attach one device, identified by a MAC address, to an existing profile, or go to
 * profile creation instead. The MAC comes in through newInstance's arguments and is read in
 * onCreate. onResume fills the list from the shared AppSingleton devices info. Tapping a list row
 * (onItemClick) stores the chosen profile and enables Save. Save appends the MAC to that profile's
 * devices and invokeAPI posts it with ProfileEditPostAsyncTask; the task's result switches the
 * loading screen to success or error, and that screen's button either retries the post or goes
 * back.
 */
package com.att.shm.fragments.network.profiles;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.shm.R;
import com.att.shm.adapters.ProfilesListVerticalAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.ProfileEditPostAsyncTask;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.Collections;

public class ProfilesAddDevicesFragment extends BaseFragment implements View.OnClickListener, ProfilesListVerticalAdapter.ProfileClickListener, ProfileEditPostAsyncTask.IEditProfileCallBack, CustomLoadingSuccessFailureView.ICallBackLoadingScreen {

    /**
     * Bundle key under which newInstance stores the MAC and onCreate reads it back.
     */
    private static final String ARG_PARAM_MAC_ADDRESS = "param1";

    /**
     * View Controllers
     */
    private RelativeLayout rlCustomBar;
    private ImageView ivBackButton;
    private TextView tvTitle, tvSave;
    private ButtonComponent btnCreateProfile;
    private ScrollView svMainContainer;
    private RecyclerView rvProfilesList;
    private View divider;
    private CustomLoadingSuccessFailureView customViewLoadingScreen;

    /**
     * local variables
     */
    private ProfilesListVerticalAdapter profilesListAdapter;

    /**
     * Device MAC Address
     */
    private String mDeviceMAC;
    /**
     * Null until a row is tapped in onItemClick; Save stays disabled until then, so onClick only
     * reaches this field's devices after a selection.
     */
    private AppRefreshProfilesPOJO targetProfile;
    /**
     * Host activity, set in onAttach and cleared in onDetach; onClick uses it to change the bar
     * and navigate.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Factory method to return the instance of current class.
     *
     * @return {@link ProfilesAddDevicesFragment }
     */
    public static ProfilesAddDevicesFragment newInstance(String mMACAddress) {
        // The MAC travels in the fragment arguments rather than a field, so Android restores it
        // when it recreates the fragment.
        ProfilesAddDevicesFragment fragment = new ProfilesAddDevicesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_MAC_ADDRESS, mMACAddress);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mDeviceMAC stays null and is passed on as null to the adapter and to
        // navigation.
        if (getArguments() != null) {
            mDeviceMAC = getArguments().getString(ARG_PARAM_MAC_ADDRESS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profiles_add_devices, container, false);
        svMainContainer = view.findViewById(R.id.svMainContainer);
        btnCreateProfile = view.findViewById(R.id.btnCreateProfile);
        rvProfilesList = view.findViewById(R.id.rvProfilesList);
        divider = view.findViewById(R.id.divider);
        rlCustomBar = view.findViewById(R.id.customBar);
        customViewLoadingScreen = view.findViewById(R.id.customLoadingScreen);
        ivBackButton = rlCustomBar.findViewById(R.id.customToolbarBackButton);
        tvTitle = rlCustomBar.findViewById(R.id.tvToolBarHeader);
        tvTitle.setText(getResources().getString(R.string.header_1130));
        tvTitle.setVisibility(View.VISIBLE);
        tvSave = rlCustomBar.findViewById(R.id.customToolBarEditButton);
        tvSave.setText(getResources().getString(R.string.cta_77));
        // Save starts disabled and greyed out; onItemClick is the only place that enables it and
        // switches to the active colour.
        tvSave.setEnabled(false);
        tvSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlueDisabled));
        ivBackButton.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        btnCreateProfile.setOnClickListener(this);
        // Starts on the main content, with the loading view hidden.
        resetLayout(svMainContainer);
        // Three screen states are set up. The second and third carry the action strings CLOSE and
        // ACTION_RETRY, which onLoadingScreenCTAClick reads back through getCta_action to choose
        // between going back and posting again.
        customViewLoadingScreen.initData(this, new APILoadingScreenInfo(getString(R.string.header_2007), getString(R.string.message_1981), "", ""), new APILoadingScreenInfo(getString(R.string.header_1988), getString(R.string.message_1989), getString(R.string.cta_64), "CLOSE")
                , new APILoadingScreenInfo(getString(R.string.header_2012), getString(R.string.message_220), getString(R.string.cta_53), "ACTION_RETRY"));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume from the current shared data. If the devices info or
        // its profile list is null or empty, no adapter is set and only the divider is hidden.
        if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles().size() > 0) {
            //set adapter & list data to the recycler view.
            profilesListAdapter = new ProfilesListVerticalAdapter(mDeviceMAC, this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(App.getAppContext(), 1);
            rvProfilesList.setLayoutManager(gridLayoutManager);
            // This replaces the one-column grid manager set just above, so the list is laid out by
            // a vertical LinearLayoutManager.
            rvProfilesList.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
            rvProfilesList.setItemAnimator(new DefaultItemAnimator());
            DividerItemDecoration itemDecoration = new DividerItemDecoration(App.getAppContext(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.shape_line_divider_gray));
            // The RecyclerView keeps its decorations across resumes, so without this check each
            // resume would add another divider line.
            if (rvProfilesList.getItemDecorationCount() == 0) {
                rvProfilesList.addItemDecoration(itemDecoration);
            }
            rvProfilesList.setAdapter(profilesListAdapter);
        } else {
            divider.setVisibility(View.GONE);
        }
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(ivBackButton), null, 200);
    }

    /**
     * reset active sub layout.
     *
     * @param activeLayout layout to show after hiding the others
     */
    private void resetLayout(View activeLayout) {
        // Both sub-layouts are hidden first, then only the one passed in is shown. Callers pass
        // one of these two views so that exactly one is visible.
        svMainContainer.setVisibility(View.GONE);
        customViewLoadingScreen.setVisibility(View.GONE);
        activeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Callback method when the fragment is attached with a context.
     *
     * @param context {@link Context}
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails right away on attach, not later when
        // onClick calls mListener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Callback method when the fragment is detached from the application.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void invokeAPI() {
        // The loading view replaces the main content while the request runs;
        // onPostExecuteEditProfileTask later switches it to success or error.
        resetLayout(customViewLoadingScreen);
        customViewLoadingScreen.showLoadingProgressUI(true);
        //execute the task.
        ProfileEditPostAsyncTask task = new ProfileEditPostAsyncTask(this);
        // The selected profile is sent as a one-element array. A retry sends the same object
        // again, which already holds the MAC added in onClick.
        new ExecutorTask().executeOnExecutor(task, new AppRefreshProfilesPOJO[]{targetProfile});
    }

    /**
     * Callback method which handles the click events in the UI.
     *
     * @param view Object of the item which is clicked.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.customToolBarEditButton) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "addToProfileSave", "", "", "");
            // The MAC is appended to the device list returned by the selected profile before the
            // post, so the request carries the profile with this device included.
            targetProfile.getDevices().add(mDeviceMAC);
            invokeAPI();
        } else if (id == R.id.customToolbarBackButton) {
            App.activity.onBackPressed();
        } else if (id == R.id.btnCreateProfile) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "addToProfileCreateNewProfile", "", "", "");
            // Navigation happens only below the maximum profile count. Otherwise a single-button
            // dialog shows the configured maximum formatted into the message text.
            if (Utility.Companion.getInstance().isUnderMaxProfileSupportLimit()) {
                // The next screen gets a bar with a blank, fully transparent title and a light
                // status bar, passed with code 1 just before navigating with the same code and
                // this device's MAC.
                BarSettings barSettings = new BarSettings.Builder().setText(" ").setStatusBarDark(false).setTextAlpha(0.0f).setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis)).build();
                mListener.onFragmentInteraction(barSettings, 1);
                mListener.navigateTo(1, "FRAGMENT_TAG_PROFILES_CREATE_EDIT", mDeviceMAC, null);
            } else {
                Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity, App.activity.getString(R.string.header_2088), String.format(App.activity.getString(R.string.message_2089), AppSingleton.getInstance().getProfileConfigPojo().getMaxProfiles()), App.activity.getString(R.string.cta_64), false);
            }
        }
    }

    @Override
    public void onItemClick(AppRefreshProfilesPOJO profile) {
        // Tapping any profile row makes Save usable. A later tap replaces the target, so only the
        // last tapped profile is saved.
        tvSave.setEnabled(true);
        tvSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlue));
        targetProfile = profile;
    }

    @Override
    public void onPostExecuteEditProfileTask(AppRefreshProfilesPOJO pojo) {
        // The task may finish after the fragment has left the screen; in that case the result is
        // dropped and no views are touched.
        if (isVisible()) {
            // A non-null returned profile counts as success and null as failure; either way the
            // loading view stays the visible layout.
            if (pojo != null) {
                resetLayout(customViewLoadingScreen);
                customViewLoadingScreen.showLoadingSuccessUI(true);
            } else {
                resetLayout(customViewLoadingScreen);
                customViewLoadingScreen.showLoadingErrorUI(true);
            }
        }
    }

    @Override
    public void onLoadingScreenCTAClick() {
        // Only the error state's ACTION_RETRY posts again; any other action, such as CLOSE after
        // success, leaves through the activity's back handling.
        if ("ACTION_RETRY".equalsIgnoreCase(customViewLoadingScreen.getCta_action())) {
            invokeAPI();
        } else {
            App.activity.onBackPressed();
        }
    }

    @Override
    public void onLoadingScreenBackBtnClick() {
        // Back from the loading screen leaves the fragment the same way the toolbar back button
        // does, even while a request is running.
        App.activity.onBackPressed();
    }

    /**
     * Getter for the current component where the implementation is available.
     *
     * @return CustomLoadingSuccessFailureView.
     */
    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        // Gives the loading-screen callback the view it drives, the same instance set up in
        // onCreateView.
        return customViewLoadingScreen;
    }

    /**
     * Callback method when device backstack is resumed.
     */
    @Override
    public void onBackStackResume() {

    }
}
