/*
 * Shows and edits the website filter entries of one network profile, found by the profile id
 * passed through the fragment arguments. onCreateView takes that profile's website restrictions
 * from the shared refresh-devices info in AppSingleton, then either binds them to the RecyclerView
 * or leaves the empty state (disclaimer and arrow animation) showing. Adding goes through a bottom
 * sheet that reports back through onWebsiteSave or onSaveError. Deleting goes through the adapter
 * callback onWebsiteDelete, which runs WebsiteDeleteAsyncTask off the main thread. Both paths
 * write the resulting list back into the matching shared profile and touch views only while the
 * fragment is visible.
 */
package com.att.shm.fragments.network.profiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.newco.core.pojo.SnackBarInfo;
import com.att.newco.core.pojo.WebsiteFilterPojo;
import com.att.shm.R;
import com.att.shm.adapters.WebsiteFilterAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AuthAsync;
import com.att.shm.bottomsheets.WebsiteBottomSheetDialogFragment;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AnimationUtility;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.CustomSnackBarSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.ArrayList;
import java.util.Iterator;

public class WebsiteFilterFragment extends BaseFragment implements View.OnClickListener, WebsiteFilterAdapter.IDeleteWebsiteListener, WebsiteBottomSheetDialogFragment.ISaveWebsiteListener {
    private static final String ARG1 = "arg1";
    private RecyclerView rvAccountList;
    private ArrayList<WebsiteFilterPojo> websiteFilterList;
    private String profileId;
    private WebsiteFilterPojo websiteFilter;
    private WebsiteFilterAdapter mAdapter;
    private TextView disclaimerMessage;
    private LottieAnimationView imgArrow;
    private ImageView back;

    /**
     * Keeps the profile id in the argument bundle, which the framework restores when it re-creates
     * the fragment, so the id survives re-creation.
     */
    public static WebsiteFilterFragment newInstance(String profileId) {
        WebsiteFilterFragment websiteFilterFragment = new WebsiteFilterFragment();
        Bundle args = new Bundle();
        args.putString(ARG1, profileId);
        websiteFilterFragment.setArguments(args);
        return websiteFilterFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_website_filter, container, false);
        ButtonComponent addWebsiteButton = view.findViewById(R.id.btnAddWebsite);
        disclaimerMessage = view.findViewById(R.id.tvDisclaimerMessage);
        imgArrow = view.findViewById(R.id.lavArrowScanning);
        HeaderComponent headerComponent = view.findViewById(R.id.rlTopHeaderLayout);
        back = headerComponent.getLeftBackCarrot();
        back.setOnClickListener(this);
        addWebsiteButton.setOnClickListener(this);

        // profileId must be read before setWebsiteList below, because that lookup matches profiles
        // against it.
        if (getArguments() != null) {
            profileId = getArguments().getString(ARG1);
        }

        rvAccountList = view.findViewById(R.id.rvWebsitesList);
        rvAccountList.setLayoutManager(new LinearLayoutManager(getContext()));
        setWebsiteList();
        // No matching profile, or a profile without restrictions, leaves the list null, so fall
        // back to an empty list; onWebsiteSave calls size() on it.
        if (websiteFilterList == null) {
            websiteFilterList = new ArrayList<>();
        }
        // The adapter is created only for a non-empty list, so in the empty case mAdapter stays
        // null and the disclaimer and arrow keep the visibility the layout gives them.
        if (websiteFilterList.size() > 0) {
            mAdapter = new WebsiteFilterAdapter(websiteFilterList, this);
            rvAccountList.setAdapter(mAdapter);
            disclaimerMessage.setVisibility(View.GONE);
            imgArrow.setVisibility(View.GONE);
        } else {
            rvAccountList.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Plays the arrow animation only while the empty state is showing, and only once while the
        // shared flag in AnimationUtility is false; setting the flag stops later resumes from
        // replaying it.
        if (imgArrow.getVisibility() == View.VISIBLE && !AnimationUtility.INSTANCE.getLottieAnimationWebsiteFilterPlayed()) {
            imgArrow.playAnimation();
            AnimationUtility.INSTANCE.setLottieAnimationWebsiteFilterPlayed(true);
        }
    }

    @Override
    public void onBackStackResume() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnAddWebsite) {
            // Passing this as the listener lets the sheet report the saved list or an error back
            // to this fragment.
            WebsiteBottomSheetDialogFragment websiteBottomSheet = WebsiteBottomSheetDialogFragment.newInstance(profileId, this);
            websiteBottomSheet.show(requireActivity().getSupportFragmentManager(), "DIALOG_TAG_PROFILE_WEBSITE");
        } else if (id == R.id.back_btn || id == back.getId()) {
            requireActivity().onBackPressed();
        }
    }

    @Override
    public void onWebsiteDelete(WebsiteFilterPojo website, int position) {
        // The entry goes into a field because the task copies it in its field initializer, so this
        // assignment must come before the task is constructed.
        websiteFilter = website;
        new ExecutorTask().executeOnExecutor(new WebsiteDeleteAsyncTask());
    }

    /**
     * Being an inner class, the task reads profileId and updates this fragment's views and list
     * directly.
     */
    public class WebsiteDeleteAsyncTask extends AuthAsync<String, Void, ArrayList<WebsiteFilterPojo>> {
        /**
         * Snapshot taken at construction, so a second delete that overwrites websiteFilter does
         * not change which entry this task removes.
         */
        private final WebsiteFilterPojo website = websiteFilter;

        @Override
        protected ArrayList<WebsiteFilterPojo> doInBackground(String... newProfile) {
            // Any exception is printed and turned into a null result, which onPostExecute treats
            // as a failed delete.
            try {
                return AppSingleton.getInstance().getNetworkService().deleteWebsite(website.getWebsite(), profileId, website.isAllowed());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<WebsiteFilterPojo> response) {
            super.onPostExecute(response);
            // The shared profile is updated before the visibility check, so the cached
            // restrictions follow the server reply even if the user has left this screen.
            if (response != null && AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null)
                for (AppRefreshProfilesPOJO profile : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()) {
                    if (profile.getId().equalsIgnoreCase(profileId)) {
                        profile.setWebsiteRestrictions(response);
                        break;
                    }
                }
            // If the fragment is no longer visible, the views are not updated.
            if (WebsiteFilterFragment.this.isVisible()) {
                if (response != null) {
                    // The audit tag records whether the removed entry was allowed or blocked.
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "advancedSecurityWebsiteFilter_Remove", "", website.isAllowed() ? "allowed" : "block", "");

                    websiteFilterList = response;
                    // When the server returns an empty list, the screen goes back to the empty
                    // state by hiding the RecyclerView and showing the disclaimer and arrow.
                    if (websiteFilterList.size() > 0) {
                        mAdapter.updateList(response);
                    } else {
                        imgArrow.setVisibility(View.VISIBLE);
                        disclaimerMessage.setVisibility(View.VISIBLE);
                        rvAccountList.setVisibility(View.GONE);

                    }
                } else {
                    showErrorToast();
                }
            }
        }
    }

    @Override
    public void onWebsiteSave(ArrayList<WebsiteFilterPojo> websitePOJOS) {
        if (isVisible()) {
            rvAccountList.setVisibility(View.VISIBLE);
            imgArrow.setVisibility(View.GONE);
            disclaimerMessage.setVisibility(View.GONE);
            // websiteFilterList is not reassigned here, so this test sees the list from view
            // creation or from the last delete; when that list was empty, mAdapter is null and a
            // new adapter is built from the saved list.
            if (websiteFilterList.size() == 0 && websitePOJOS.size() > 0) {
                mAdapter = new WebsiteFilterAdapter(websitePOJOS, this);
                rvAccountList.setAdapter(mAdapter);
            } else {
                if (mAdapter != null)
                    mAdapter.updateList(websitePOJOS);
            }
        }
        // As with delete, the shared profile takes the new list whether or not the fragment is
        // visible.
        if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null)
            for (AppRefreshProfilesPOJO profile : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()) {
                if (profile.getId().equalsIgnoreCase(profileId)) {
                    profile.setWebsiteRestrictions(websitePOJOS);
                    break;
                }
            }
    }

    /**
     * Anchors an orange alert snackbar, sliding up over 300 ms, on the activity's root view;
     * requireActivity throws when the fragment is detached, so callers check isVisible first.
     */
    public void showErrorToast() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        animation.setDuration(300);
        animation.setInterpolator(InterpolatorProvider.getSupportiveInOutApp());

        SnackBarInfo snackBarInfo = new SnackBarInfo.Builder()
                .setIconResId(R.drawable.vector_alert_circle_filled_orange)
                .setMessage(getString(R.string.message_3331))
                .setView(requireActivity().findViewById(R.id.rlRootView))
                .setAnimation(animation)
                .build();
        CustomSnackBarSingleton.getInstance().showSnackBar(snackBarInfo);
    }

    @Override
    public void onSaveError() {
        if (isVisible()) {
            showErrorToast();
        }
    }

    /**
     * Case-insensitive linear search over the shared profiles; the first match wins, and with no
     * match websiteFilterList keeps its previous value.
     */
    private void setWebsiteList() {
        if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null)
            for (AppRefreshProfilesPOJO profile : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()) {
                if (profile.getId().equalsIgnoreCase(profileId)) {
                    websiteFilterList = profile.getWebsiteRestrictions();
                    break;
                }
            }
    }
}
