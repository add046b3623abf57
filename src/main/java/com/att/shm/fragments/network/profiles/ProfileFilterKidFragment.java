/*
 * Shows one filter level's content categories as an expandable list and reports the user's edits
 * to the parent screen. On each resume it reads the filter list from its arguments, takes the
 * entry named "Employee" for small-business accounts or "Kid" otherwise, shows its description and
 * builds the adapter from its category map. Groups that hold a disallowed item start expanded. The
 * adapter calls back into updatedChildElements, which gathers the ids of disallowed items and
 * passes them to the parent ProfilesFilterFragment through setCategories.
 */
package com.att.shm.fragments.network.profiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.att.newco.core.pojo.ProfileFilterPojo;
import com.att.newco.core.pojo.ProfileItem;
import com.att.shm.R;
import com.att.shm.adapters.ProfileListExpandableListAdapter;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AppSingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProfileFilterKidFragment extends BaseFragment implements ProfileListExpandableListAdapter.IOnClickChildElements {

    private static final String ARG1 = "arg1";

    /**
     * Category title mapped to its items; set from the matching filter entry in onResume and
     * shared with the adapter and the child-click listener.
     */
    private HashMap<String, ArrayList<ProfileItem>> profileFilterHashMap;
    /**
     * Group titles in keySet order of the map; a group position from the list view is an index
     * into this list.
     */
    private ArrayList<String> profileTitleList;
    /**
     * Collects the name of each tapped child; entries repeat if a child is tapped twice.
     */
    private ArrayList<String> updatedList = new ArrayList<>();
    private ExpandableListView recyclerView;
    private TextView description;

    public static ProfileFilterKidFragment newInstance() {
        return new ProfileFilterKidFragment();
    }

    public static ProfileFilterKidFragment newInstance(ArrayList<ProfileFilterPojo> profileFilterPojoArrayList) {
        ProfileFilterKidFragment profileFilterKidFragment = new ProfileFilterKidFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG1, profileFilterPojoArrayList);
        profileFilterKidFragment.setArguments(args);
        return profileFilterKidFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_profiles_kid, container, false);
        recyclerView = rootView.findViewById(R.id.teenRv);
        description = rootView.findViewById(R.id.tvHeader);
        return rootView;
    }

    @Override
    public void onBackStackResume() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unchecked cast relies on newInstance having stored an ArrayList of ProfileFilterPojo
        // under ARG1; the no-argument newInstance leaves this null and nothing is built.
        ArrayList<ProfileFilterPojo> args = getArguments() != null ? (ArrayList<ProfileFilterPojo>) getArguments().getSerializable(ARG1) : null;
        if (args != null) {
            if (AppSingleton.getInstance().getNetworkService() != null &&
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null &&
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null &&
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().isSmallBusinessAccount()) {
                // There is no break, so if several entries match, the last one's categories and
                // description are used.
                for (int i = 0; i < args.size(); i++) {
                    if (args.get(i).getName().equalsIgnoreCase("Employee")) {
                        profileFilterHashMap = args.get(i).getCategories();
                        description.setText(args.get(i).getDescription());
                    }
                }
            } else {
                for (int i = 0; i < args.size(); i++) {
                    if (args.get(i).getName().equalsIgnoreCase("Kid")) {
                        profileFilterHashMap = args.get(i).getCategories();
                        description.setText(args.get(i).getDescription());
                    }
                }
            }
            if (profileFilterHashMap != null) {
                // Rebuilt on every resume from the current map, so the adapter and the listener
                // below always see the same title order.
                profileTitleList = new ArrayList<>(profileFilterHashMap.keySet().size());
                profileTitleList.addAll(profileFilterHashMap.keySet());
                ProfileListExpandableListAdapter listAdapter = new ProfileListExpandableListAdapter(getContext(), profileTitleList, profileFilterHashMap, this);

                recyclerView.setAdapter(listAdapter);
                recyclerView.setOnChildClickListener((expandableListView, view, groupPosition, childPosition, id) -> {
                    // Maps the clicked group and child positions back to the item through
                    // profileTitleList; returning false leaves the click to the list's default
                    // handling.
                    updatedList.add(profileFilterHashMap.get(profileTitleList.get(groupPosition)).get(childPosition).getName());
                    return false;
                });
            }
        }
        // Expands any group with at least one disallowed item; for items allowed, blocked, blocked
        // the group is expanded, once per blocked item.
        if (profileTitleList != null) {
            for (int i = 0; i < profileTitleList.size(); i++) {
                for (int j = 0; j < profileFilterHashMap.get(profileTitleList.get(i)).size(); j++) {
                    if (!profileFilterHashMap.get(profileTitleList.get(i)).get(j).isAllowed()) {
                        recyclerView.expandGroup(i, false);
                    }
                }
            }
        }
    }

    @Override
    public void updatedChildElements(HashMap<String, ArrayList<ProfileItem>> profileHasMap) {
        ArrayList<String> categories = new ArrayList<>();
        // The cast requires this fragment to be hosted as a child of ProfilesFilterFragment.
        ProfilesFilterFragment profilesFilterFragment = (ProfilesFilterFragment) getParentFragment();
        for (Map.Entry<String, ArrayList<ProfileItem>> entry : profileHasMap.entrySet()) {
            String key = entry.getKey();

            ArrayList<ProfileItem> list = entry.getValue();
            // For {A: [x allowed, y blocked], B: [z blocked]} this yields the ids of y and z, in
            // the map's iteration order.
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isAllowed()) {
                    categories.add(list.get(i).getId());
                }
            }
        }
        profilesFilterFragment.setCategories(categories);
    }
}
