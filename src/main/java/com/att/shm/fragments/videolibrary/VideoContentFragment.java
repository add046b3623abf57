/*
 * Shows the video library landing screen with three fixed category tiles. On resume, if the shared
 * AppSingleton already holds video categories, the tiles are filled at once. Otherwise
 * GetVideoLibraryDataAsyncTask is started, and its onVideoLibraryDataPostExecute callback fills
 * them. Tapping a tile sends an audit tag and asks the host to navigate to the category screen,
 * passing a key string. "GETTING_STARTED" and "PERSONALIZATION" match the keys
 * VideoCategoryDetailsFragment compares against, and any other key lands on its third category.
 * The host must implement OnFragmentInteractionListener.
 */
package com.att.shm.fragments.videolibrary;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetVideoLibraryDataAsyncTask;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

public class VideoContentFragment extends BaseFragment implements View.OnClickListener, GetVideoLibraryDataAsyncTask.IGetVideoLibraryDataAsyncTaskCallback {
    private OnFragmentInteractionListener mListener;
    /**
     * The three tile views are looked up only in refreshVideoLibraryData. They stay null, and
     * tiles are not clickable, until the first refresh runs.
     */
    private View incGettingStarted;
    private View incPersonalization;
    private View incImprovingYourWifi;
    /**
     * Holds the id of the last tapped view; only onClick reads it.
     */
    private int navigate;
    /**
     * Kept so refreshVideoLibraryData can find the tiles later, including when called from the
     * async callback.
     */
    private View rootView;

    public static VideoContentFragment newInstance() {
        return new VideoContentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout. Binding the tiles is deferred until data is available.
        rootView = inflater.inflate(R.layout.fragment_video_content, container, false);
        return rootView;
    }

    /**
     * Re-finds the tiles on every call and always sets their click listeners and poster images.
     * Tile text comes from categories by position: index 0 goes to Getting Started, 1 to
     * Personalization and 2 to Improving your WiFi. With a list of two categories, the third tile
     * keeps its layout text.
     */
    private void refreshVideoLibraryData() {
        incGettingStarted = rootView.findViewById(R.id.incGettingStarted);
        incGettingStarted.setOnClickListener(this);

        incPersonalization = rootView.findViewById(R.id.incPersonalization);
        incPersonalization.setOnClickListener(this);

        incImprovingYourWifi = rootView.findViewById(R.id.incImprovingYourWifi);
        incImprovingYourWifi.setOnClickListener(this);

        ImageView gsCategoryImage = (ImageView) incGettingStarted.findViewById(R.id.ivCategoryImage);
        gsCategoryImage.setImageResource(R.drawable.mt_poster_gettingstarted);

        ImageView pCategoryImage = (ImageView) incPersonalization.findViewById(R.id.ivCategoryImage);
        pCategoryImage.setImageResource(R.drawable.mt_poster_personalization);

        ImageView wifiCategoryImage = (ImageView) incImprovingYourWifi.findViewById(R.id.ivCategoryImage);
        wifiCategoryImage.setImageResource(R.drawable.mt_poster_improving_your_wifi);

        // If the load left no categories, the tiles still get listeners and posters but no text.
        if(AppSingleton.getInstance().getVideoLibraryPojo() != null
                && AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList() != null
                && AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().size() > 0) {
            // Set Getting Started category header and message
            ((TextView) incGettingStarted.findViewById(R.id.tvCategoryHeader)).setText(AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(0).getHeader());
            ((TextView) incGettingStarted.findViewById(R.id.tvCategoryMessage)).setText(AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(0).getMessage());

            // Set Personalization category header and message
            if (AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().size() > 1) {
            ((TextView) incPersonalization.findViewById(R.id.tvCategoryHeader)).setText(AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(1).getHeader());
            ((TextView) incPersonalization.findViewById(R.id.tvCategoryMessage)).setText(AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(1).getMessage());
            }

            // Set Improving your WiFi category header and message
            if (AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().size() > 2) {
            ((TextView) incImprovingYourWifi.findViewById(R.id.tvCategoryHeader)).setText(AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(2).getHeader());
            ((TextView) incImprovingYourWifi.findViewById(R.id.tvCategoryMessage)).setText(AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(2).getMessage());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Same check as in refreshVideoLibraryData. Cached data skips the network load.
            if(AppSingleton.getInstance().getVideoLibraryPojo() != null && AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList() != null
                    && AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().size() > 0) {
                refreshVideoLibraryData();
            }else {
                // The task reports back through onVideoLibraryDataPostExecute, which runs the same
                // refresh as the cached path.
                new ExecutorTask().executeOnExecutor(new GetVideoLibraryDataAsyncTask((GetVideoLibraryDataAsyncTask.IGetVideoLibraryDataAsyncTaskCallback) this));
            }
        }catch (Exception e) {
            // Any exception from the refresh or from starting the task is logged here instead of
            // leaving onResume.
            Log.e("VideoContentFragment", "Failed to refresh video library data", e);
        }
    }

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

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        navigate = view.getId();
        // While detached there is no host to navigate with, so taps do nothing, not even the audit
        // tag.
        if (mListener != null) {
            if (navigate == R.id.incGettingStarted) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "videoContentGettingStarted", "", "", "");
                // The third argument is the category key; "GETTING_STARTED" maps to index 0 in
                // VideoCategoryDetailsFragment.onResume.
                mListener.navigateTo(4, "VIDEO_CATEGORY_FRAGMENT", "GETTING_STARTED", null);
            } else if (navigate == R.id.incPersonalization) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "videoContentPersonalization", "", "", "");
                mListener.navigateTo(4, "VIDEO_CATEGORY_FRAGMENT", "PERSONALIZATION", null);
            } else if (navigate == R.id.incImprovingYourWifi) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "videoContentImprovingYourWi-FI", "", "", "");
                // There is no explicit branch for "IMPROVING_YOUR_WIFI" in
                // VideoCategoryDetailsFragment; it reaches index 2 through that method's default
                // case.
                mListener.navigateTo(4, "VIDEO_CATEGORY_FRAGMENT", "IMPROVING_YOUR_WIFI", null);
            }

        }
    }

    @Override
    public void onBackStackResume() {
        if (mListener != null) {
            // Unlike the category screen, this bar shows help and networks, uses a dark status bar
            // and passes index 3. The audit tag is sent only while a host is attached.
            mListener.onFragmentInteraction(new BarSettings.Builder()
                    .setHasBack(true)
                    .setHasHelp(true)
                    .setShowNetworks(true)
                    .setStatusBarDark(true)
                    .setTag("VIDEO_CONTENT_FRAGMENT")
                    .setIndex(3)
                    .build());

            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationVideoContent", "", "", "");
        }
    }

    @Override
    public void onVideoLibraryDataPostExecute() {
        refreshVideoLibraryData();
    }
}
