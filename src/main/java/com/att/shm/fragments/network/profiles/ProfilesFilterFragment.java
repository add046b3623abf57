/*
 * Lets the user choose a content filter level for one profile and save it. onResume looks the
 * profile up by id in AppSingleton, disables Save and starts ProfileFilterGetAsyncTask. The result
 * arrives in onPostExecuteGetProfileFilterTask, which stores it and calls initialize to build a
 * three-page ViewPager tied to the TabLayout and to select the page matching the profile's current
 * filter. Selecting a tab sets name and the Save state, and the child pages report blocked
 * category ids through setCategories. Save either opens ProfileBottomDialogFragment, whose answer
 * returns through onActivityResult, or runs ProfileFilterSaveAsyncTask directly, which then
 * reports the outcome to ProfilesManagementFragment and navigates back.
 */
package com.att.shm.fragments.network.profiles;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.newco.core.pojo.ProfileFilterPojo;
import com.att.shm.R;
import com.att.shm.adapters.ProfileFilterAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AuthAsync;
import com.att.shm.asynctasks.ProfileFilterGetAsyncTask;
import com.att.shm.bottomsheets.ProfileBottomDialogFragment;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ProfilesFilterFragment extends BaseHeaderAnimateFragment implements View.OnClickListener, ProfileFilterGetAsyncTask.IGetProfileFilterCallBack {

    private static final String ARG1 = "arg1";
    private final static String CUSTOM = "Custom";

    /**
     * Passed by sendFlag as the resultCode argument to
     * ProfilesManagementFragment.onActivityResult.
     */
    public static int REQUEST_CODE_FLAG;

    /**
     * Profile being edited; kept from an earlier resume if a later lookup finds no match.
     */
    private AppRefreshProfilesPOJO selectedProfile;
    private TextView tvHeader, tvToolBarHeader, tvCancel, tvSave;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private ProfileFilterAdapter adapter;
    /**
     * Text of the selected tab; this is the filter name sent by the save task.
     */
    private String name;
    public ArrayList<ProfileFilterPojo> originalFilterList;
    /**
     * Ids of blocked categories last reported by a child page; null until setCategories runs.
     */
    private ArrayList<String> updatedCategoryList;
    /**
     * Read from the bottom-sheet result and sent with the save; stays false when saving without
     * the dialog.
     */
    private boolean updateOthers = false;
    /**
     * Set only by setCategories; it is sent with the save and adds the CUSTOM suffix to the audit
     * tag.
     */
    private boolean custom = false;
    /**
     * Once set by setCategories, Save goes through the confirmation bottom sheet instead of saving
     * directly.
     */
    private boolean updatedListFlag = false;

    public ProfilesFilterFragment() {
        // Required empty public constructor
    }

    public static ProfilesFilterFragment newInstance(String profileId) {
        ProfilesFilterFragment fragment = new ProfilesFilterFragment();
        Bundle args = new Bundle();
        args.putString(ARG1, profileId);
        fragment.setArguments(args);
        return fragment;
    }

    public int getContentSize() {
        // The display size includes no layout information, so the header views below must already
        // be laid out; before layout their heights are 0.
        Display display = ((WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        // Example: a 2000 px display, toolbar 150, header 100, tabs 120 and 360 px returned for
        // 120 dp leaves 2000 - 730 = 1270.
        int toolbarSize = ((View) tvToolBarHeader.getParent()).getHeight() + tvHeader.getHeight() + tabLayout.getHeight() + Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 120);

        return point.y - toolbarSize;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profiles_filter, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null) {
            String profileId = getArguments().getString(ARG1);
            if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null) {
                // Ids are compared ignoring case; the first match wins.
                for (AppRefreshProfilesPOJO profile : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()) {
                    if (profile.getId().equalsIgnoreCase(profileId)) {
                        selectedProfile = profile;
                        break;
                    }
                }
            }
        }
        // Disabled on every resume and enabled again only by a tab selection that changes the
        // filter or by setCategories.
        this.tvSave.setEnabled(false);
        // With no matching profile, nothing is fetched and the pager stays without an adapter.
        if (selectedProfile != null) {
            ExecutorTask executorTask = new ExecutorTask();
            ProfileFilterGetAsyncTask profileFilterGetAsyncTask = new ProfileFilterGetAsyncTask(this);
            executorTask.executeOnExecutor(profileFilterGetAsyncTask, selectedProfile.getId());
        }
    }

    public void initialize() {
        // Three pages; initViews relabels tabs 1 and 2, so the tab layout must provide at least
        // three tabs.
        this.adapter = new ProfileFilterAdapter(getChildFragmentManager(), 3, originalFilterList);
        viewPager.setAdapter(adapter);

        // Clearing first stops listeners piling up, since initialize runs again after each fetch
        // on resume.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // The listener is registered before selectPage, so the page change from the initial
        // selection reaches onTabSelected. That callback and selectPage are where name is set.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                name = tab.getText().toString();
                tab.setContentDescription(tab.getText().toString());
                // Save is enabled only when the tab text differs, ignoring case, from the
                // profile's filter name and, when the profile has no filter name, also from string
                // label_1804. With filter "Teen", a tab reading "Teen" disables Save and one
                // reading "Kid" enables it.
                tvSave.setEnabled(!ProfilesFilterFragment.this.name.equalsIgnoreCase(selectedProfile.getFilterName()) && !(selectedProfile.getFilterName() == null && ProfilesFilterFragment.this.name.equalsIgnoreCase(getString(R.string.label_1804))));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // select selected profile
        if (selectedProfile.getFilterName() != null) {
            // Business accounts map Employee to page 1 and Manager to page 2; other accounts map
            // Kid and Teen the same way. A name that matches none of the three selects no page
            // here.
            if (AppSingleton.getInstance().getNetworkService() != null &&
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null &&
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null &&
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().isSmallBusinessAccount()) {
                if (selectedProfile.getFilterName().equalsIgnoreCase("Employee")) {
                    selectPage(1);
                } else if (selectedProfile.getFilterName().equalsIgnoreCase("Manager")) {
                    selectPage(2);
                } else if (selectedProfile.getFilterName().equalsIgnoreCase("None")) {
                    selectPage(0);
                }
            } else {
                if (selectedProfile.getFilterName().equalsIgnoreCase("Kid")) {
                    selectPage(1);
                } else if (selectedProfile.getFilterName().equalsIgnoreCase("Teen")) {
                    selectPage(2);
                } else if (selectedProfile.getFilterName().equalsIgnoreCase("None")) {
                    selectPage(0);
                }
            }
        } else {
            selectPage(0);
        }
    }

    private void initViews(View rootView) {

        ScrollView svMainContainer = rootView.findViewById(R.id.svMainContainer);
        this.tvHeader = rootView.findViewById(R.id.tvHeader);
        this.tvToolBarHeader = rootView.findViewById(R.id.tvToolBarHeader);
        this.tabLayout = rootView.findViewById(R.id.tabLayout);
        this.viewPager = rootView.findViewById(R.id.viewPager);
        this.tvCancel = rootView.findViewById(R.id.tvCancel);
        this.tvSave = rootView.findViewById(R.id.tvSave);

        tvSave.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // This fragment receives the container's scroll changes, alongside the header views it
        // returns from getPageHeaderView and getCustomToolBarHeaderView.
        svMainContainer.setOnScrollChangeListener(this);

        if (AppSingleton.getInstance().getNetworkService() != null &&
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null &&
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null &&
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().isSmallBusinessAccount()) {
            // The same small-business test decides which entry the child pages load, so the tab
            // labels match their content.
            this.tabLayout.getTabAt(1).setText(getString(R.string.label_5757));
            this.tabLayout.getTabAt(2).setText(getString(R.string.label_5756));
        } else {
            this.tabLayout.getTabAt(1).setText(getString(R.string.label_5295));
            this.tabLayout.getTabAt(2).setText(getString(R.string.label_5297));
        }
    }

    @Override
    protected View getPageHeaderView() {
        return this.tvHeader;
    }

    @Override
    protected View getCustomToolBarHeaderView() {
        return this.tvToolBarHeader;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                requireActivity().onBackPressed();
                break;
            case R.id.tvSave:
                // updatedListFlag is set only after a child page has reported categories through
                // setCategories.
                if (updatedListFlag) {
                    ProfileBottomDialogFragment profileBottomDialogFragment = ProfileBottomDialogFragment.newInstance(tabLayout.getSelectedTabPosition(), selectedProfile.getName());
                    // The bottom sheet's answer comes back through onActivityResult with this
                    // request code.
                    profileBottomDialogFragment.setTargetFragment(this, ProfileBottomDialogFragment.REQUEST_CODE);
                    profileBottomDialogFragment.show(requireActivity().getSupportFragmentManager(), "");
                } else {
                    ExecutorTask executorTask = new ExecutorTask();
                    // Saves with updateOthers still false and updatedCategoryList as it stands.
                    executorTask.executeOnExecutor(new ProfileFilterSaveAsyncTask());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ProfileBottomDialogFragment.REQUEST_CODE) {
            // A null result, for example when the sheet is dismissed without an answer, saves
            // nothing.
            if (data != null) {
                // Defaults to false when the extra is missing.
                updateOthers = data.getBooleanExtra("Bundle boolean key", false);
                ExecutorTask executorTask = new ExecutorTask();
                executorTask.executeOnExecutor(new ProfileFilterSaveAsyncTask());
            }
        }
    }

    @Override
    public void onPostExecuteGetProfileFilterTask(ArrayList<ProfileFilterPojo> profileFilterPojoArrayList) {
        // A result that arrives after the fragment stops being visible is dropped, and a null list
        // leaves the tabs unbuilt.
        if (isVisible()) {
            if (profileFilterPojoArrayList != null) {
                originalFilterList = profileFilterPojoArrayList;
                initialize();
            }
        }
    }

    public void setCategories(ArrayList<String> categories) {
        // Replaces any earlier list outright; both flags stay true for the rest of this fragment's
        // life.
        updatedCategoryList = categories;
        tvSave.setEnabled(true);
        updatedListFlag = true;
        custom = true;
    }

    @Override
    public void onBackStackResume() {

    }

    private void selectPage(int pageIndex) {
        // name is set here directly because tab selection does not reach onTabSelected when the
        // tab is already selected.
        name = tabLayout.getTabAt(pageIndex).getText().toString();
        // Moves the tab indicator; setCurrentItem then drives the tab selection through the
        // page-change listener.
        tabLayout.setScrollPosition(pageIndex, 0f, true);
        viewPager.setCurrentItem(pageIndex);
    }

    public class ProfileFilterSaveAsyncTask extends AuthAsync<Void, Void, ArrayList<ProfileFilterPojo>> {

        @Override
        protected ArrayList<ProfileFilterPojo> doInBackground(Void... voids) {
            // Any exception is printed and the method returns null, which onPostExecute treats as
            // a failed save.
            try {
                return AppSingleton.getInstance().getNetworkService().saveProfileFilter(selectedProfile.getId(), name, updatedCategoryList, updateOthers, custom);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<ProfileFilterPojo> profileFilterPojos) {
            super.onPostExecute(profileFilterPojos);
            // Nothing is reported and no navigation happens if the fragment is no longer visible.
            if (isVisible()) {
                adapter.notifyDataSetChanged();
                if (profileFilterPojos != null) {
                    selectedProfile.setFilterName(name);
                    // The audit value appends CUSTOM only for a custom choice other than "None";
                    // name "Teen" with custom gives "TeenCustom", and "None" stays "None".
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "advancedSecurityContentFilterApplied", "", name + (custom && !"None".equalsIgnoreCase(name) ? CUSTOM : ""), "");
                    sendFlag(REQUEST_CODE_FLAG, true);
                } else {
                    sendFlag(REQUEST_CODE_FLAG, false);
                }
                // Navigates back after both success and failure, once the outcome has been sent.
                requireActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.adapter = null;
    }

    private void sendFlag(int requestFlag, boolean flag) {
        // The outcome travels under the extra key "Bundle boolean flag".
        Intent intent = new Intent();
        intent.putExtra("Bundle boolean flag", flag);
        // Looks up the receiver by tag; if it is not in the activity's fragment manager, the
        // outcome is not delivered.
        ProfilesManagementFragment profilesManagementFragment = (ProfilesManagementFragment) requireActivity().getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_PROFILES_MANAGEMENT");
        if (profilesManagementFragment != null) {
            // Calls the receiver directly, with this fragment's target request code as the request
            // code and requestFlag as the result code.
            profilesManagementFragment.onActivityResult(getTargetRequestCode(), requestFlag, intent);
        }
    }
}
