/*
 * Shows the second filter level's content categories as an expandable list and sends the user's
 * edits to the parent screen. On each resume it reads the filter list from its arguments, takes
 * the entry named "Manager" for small-business accounts or "Teen" otherwise, sets the header
 * description and builds the adapter. Groups containing a disallowed item are opened. When the
 * adapter reports a change, updatedChildElements collects the ids of disallowed items and hands
 * them to the parent ProfilesFilterFragment.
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

public class ProfileFilterTeenFragment extends BaseFragment implements ProfileListExpandableListAdapter.IOnClickChildElements {

    private static final String ARG1 = "arg1";
    /**
     * Category title to its items, taken from the matching filter entry and handed to the adapter.
     */
    private HashMap<String, ArrayList<ProfileItem>> profileFilterHashMap;
    /**
     * Titles in the map's keySet order; group index i in the list view corresponds to element i
     * here.
     */
    private ArrayList<String> profileTitleList;
    private ExpandableListView recyclerView;
    private TextView description;

    public static ProfileFilterTeenFragment newInstance() {
        return new ProfileFilterTeenFragment();
    }

    public static ProfileFilterTeenFragment newInstance(ArrayList<ProfileFilterPojo> profileFilterPojoArrayList) {
        ProfileFilterTeenFragment profileFilterTeenFragment = new ProfileFilterTeenFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG1, profileFilterPojoArrayList);
        profileFilterTeenFragment.setArguments(args);
        return profileFilterTeenFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_profiles_teen, container, false);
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
        // Null when created through the no-argument newInstance; in that case no adapter is set.
        ArrayList<ProfileFilterPojo> args = getArguments() != null ? (ArrayList<ProfileFilterPojo>) getArguments().getSerializable(ARG1) : null;
        if (args != null) {
            if (AppSingleton.getInstance().getNetworkService() != null &&
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null &&
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null &&
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().isSmallBusinessAccount()) {
                // No break: when several entries match, the last match supplies both the map and
                // the description.
                for (int i = 0; i < args.size(); i++) {
                    if (args.get(i).getName().equalsIgnoreCase("Manager")) {
                        profileFilterHashMap = args.get(i).getCategories();
                        description.setText(args.get(i).getDescription());
                    }
                }
            } else {
                for (int i = 0; i < args.size(); i++) {
                    if (args.get(i).getName().equalsIgnoreCase("Teen")) {
                        profileFilterHashMap = args.get(i).getCategories();
                        description.setText(args.get(i).getDescription());
                    }
                }
            }
            if (profileFilterHashMap != null) {
                // Recreated on every resume so the adapter's group order matches this list.
                profileTitleList = new ArrayList<>(profileFilterHashMap.keySet().size());
                profileTitleList.addAll(profileFilterHashMap.keySet());
                // Passing this as the listener routes the adapter's change reports into
                // updatedChildElements.
                ProfileListExpandableListAdapter listAdapter = new ProfileListExpandableListAdapter(getContext(), profileTitleList, profileFilterHashMap, this);

                recyclerView.setAdapter(listAdapter);
            }
        }
        // A group is expanded if any of its items is disallowed; expandGroup runs once per
        // disallowed item, without animation.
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
        // The cast requires the parent fragment to be a ProfilesFilterFragment.
        ProfilesFilterFragment profilesFilterFragment = (ProfilesFilterFragment) getParentFragment();
        for (Map.Entry<String, ArrayList<ProfileItem>> entry : profileHasMap.entrySet()) {
            String key = entry.getKey();

            ArrayList<ProfileItem> list = entry.getValue();
            // Example: {A: [p allowed, q blocked]} produces a list with only q's id.
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isAllowed()) {
                    categories.add(list.get(i).getId());
                }
            }
        }
        profilesFilterFragment.setCategories(categories);
    }
}
