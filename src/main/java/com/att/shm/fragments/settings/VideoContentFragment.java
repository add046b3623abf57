/*
 * Shows three video category cards filled from the shared video library and opens the category
 * detail screen for the tapped card. onCreateView only inflates the layout.
 * refreshVideoLibraryData then finds the cards, wires them to the click handler and fills them. It
 * runs either from onResume, when the library is already loaded, or from the loader task's
 * callback once loading finishes. Card order fixes the index: getting started is 0,
 * personalization 1 and improving Wi-Fi 2, which matches the keys onClick passes on.
 */
package com.att.shm.fragments.settings;

import android.content.Context;
import android.os.Bundle;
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
import com.squareup.picasso.Picasso;

public class VideoContentFragment extends BaseFragment implements View.OnClickListener, GetVideoLibraryDataAsyncTask.IGetVideoLibraryDataAsyncTaskCallback {

    private OnFragmentInteractionListener mListener;

    private View incGettingStarted, incImprovingYourWifi, incPersonalization;
    /**
     * Holds the id of the last clicked view; it is read only inside onClick.
     */
    private int navigate;

    /**
     * Kept so that refreshVideoLibraryData, which runs after onCreateView, can find the cards.
     */
    View rootView;

    public VideoContentFragment() {
    }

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
        rootView = inflater.inflate(R.layout.fragment_video_content, container, false);

        return rootView;
    }

    /**
     * Each card is an included layout with the same child ids, so its image and text views are
     * looked up inside that card rather than in rootView, where the first match would always
     * belong to one card. Categories 0 to 2 are read, so the list must hold at least three
     * entries.
     */
    private void refreshVideoLibraryData() {
        incGettingStarted = rootView.findViewById(R.id.incGettingStarted);
        incGettingStarted.setOnClickListener(this);
        // Uses the category's own image, header and message, not the expanded variant used on the
        // detail screen.
        String imageUrl = AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(0).getAndroidImageUrl();
        Picasso.get()
                .load(imageUrl)
                .noFade()
                .into((ImageView) incGettingStarted.findViewById(R.id.ivCategoryImage));
        ((TextView) incGettingStarted.findViewById(R.id.tvCategoryHeader)).setText(AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(0).getHeader());
        ((TextView) incGettingStarted.findViewById(R.id.tvCategoryMessage)).setText(AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(0).getMessage());


        incPersonalization = rootView.findViewById(R.id.incPersonalization);
        incPersonalization.setOnClickListener(this);
        String imageUrl1 = AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(1).getAndroidImageUrl();
        Picasso.get()
                .load(imageUrl1)
                .noFade()
                .into((ImageView) incPersonalization.findViewById(R.id.ivCategoryImage));
        ((TextView) incPersonalization.findViewById(R.id.tvCategoryHeader)).setText(AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(1).getHeader());
        ((TextView) incPersonalization.findViewById(R.id.tvCategoryMessage)).setText(AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(1).getMessage());


        incImprovingYourWifi = rootView.findViewById(R.id.incImprovingYourWifi);
        incImprovingYourWifi.setOnClickListener(this);
        String imageUrl2 = AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(2).getAndroidImageUrl();
        Picasso.get()
                .load(imageUrl2)
                .noFade()
                .into((ImageView) incImprovingYourWifi.findViewById(R.id.ivCategoryImage));
        ((TextView) incImprovingYourWifi.findViewById(R.id.tvCategoryHeader)).setText(AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(2).getHeader());
        ((TextView) incImprovingYourWifi.findViewById(R.id.tvCategoryMessage)).setText(AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(2).getMessage());
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Data counts as loaded only when the library, its category list and at least one
            // entry exist; otherwise a loader task starts with this fragment as its callback.
            if (AppSingleton.getInstance().getVideoLibraryPojo() != null
                    && AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList() != null
                    && AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().size() > 0
            ) {
                refreshVideoLibraryData();
            } else {
                ExecutorTask asyncGetVideoLibraryData = new ExecutorTask();
                // The task reports back through onVideoLibraryDataPostExecute, which fills the
                // cards.
                asyncGetVideoLibraryData.executeOnExecutor(new GetVideoLibraryDataAsyncTask(this));
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener throws here, so mListener is set from attach until detach.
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
        // Cleared so that onClick and onBackStackResume do nothing after detach.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        navigate = v.getId();
        // With no listener, a tap does nothing, not even the audit tag.
        if (mListener != null) {
            if (navigate == R.id.incGettingStarted) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "videoContentGettingStarted", "", "", "");
                // The third argument is the category key; on the detail screen, "GETTING_STARTED"
                // selects index 0.
                mListener.navigateTo(3, "VIDEO_CATEGORY_FRAGMENT", "GETTING_STARTED", null);
            } else if (navigate == R.id.incPersonalization) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "videoContentPersonalization", "", "", "");
                mListener.navigateTo(3, "VIDEO_CATEGORY_FRAGMENT", "PERSONALIZATION", null);
            } else if (navigate == R.id.incImprovingYourWifi) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "videoContentImprovingYourWi-FI", "", "", "");
                // The detail screen does not compare against "IMPROVING_YOUR_WIFI" by name; the
                // key reaches its fallback branch, which selects index 2.
                mListener.navigateTo(3, "VIDEO_CATEGORY_FRAGMENT", "IMPROVING_YOUR_WIFI", null);
            }
        }

    }

    @Override
    public void onBackStackResume() {
        if (mListener != null) {
            // Unlike the detail screen, this bar enables help and setShowNetworks and carries the
            // "NETWORK_FRAGMENT" tag instead of a title text.
            mListener.onFragmentInteraction(new BarSettings.Builder()
                    .setHasBack(true)
                    .setHasHelp(true)
                    .setShowNetworks(true)
                    .setStatusBarDark(true)
                    .setTag("NETWORK_FRAGMENT")
                    .build());
        }
    }

    @Override
    public void onVideoLibraryDataPostExecute() {
        // Fills the cards once the loader task reports completion, using the rootView from
        // onCreateView.
        refreshVideoLibraryData();
    }
}
