/*
 * Shows one video category from the shared video library. The category key given to newInstance is
 * stored in the arguments, read back in onCreate, and turned into a list index in onResume; that
 * index picks the header text, the image and the item list. onCreateView must run first, because
 * onResume and onClick write to the views it looks up. The host activity supplies the listener in
 * onAttach and gets the bar settings each time the screen resumes. The thumbs up and thumbs down
 * rows toggle two indicator views and send one audit tag per tap.
 */
package com.att.shm.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.shm.R;
import com.att.shm.adapters.VideoCategoryItemListAdapter;
import com.att.shm.application.App;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.squareup.picasso.Picasso;

public class VideoCategoryDetailsFragment extends BaseHeaderAnimateFragment implements View.OnClickListener {
    /**
     * Bundle key shared by newInstance and onCreate; if they used different keys, mParam would
     * stay null.
     */
    private static final String ARG_PARAM1 = "param1";
    private String mParam;
    private OnFragmentInteractionListener mListener;

    private RecyclerView rvVideoCategoryItemList;
    private VideoCategoryItemListAdapter videoCategoryItemListAdaper;
    private RelativeLayout rlThumbsUp, rlThumbsDown, rlMoreInfoUrl;
    private View vThumbsUpSelected, vThumbsDownSelected;
    private TextView tvCategoryHeaderMessage;
    private ImageView ivCategoryImage;
    /**
     * Starts at -1 and is replaced with 0, 1 or 2 only in onResume, before getCategoryItemList
     * passes it to the adapter.
     */
    private int categoryIndex=-1;
    /**
     * Title for the top bar, set in onResume and reused by onBackStackResume.
     */
    private String categoryName;

    public VideoCategoryDetailsFragment() {
    }

    /**
     * Example: newInstance("PERSONALIZATION") stores the key, onCreate copies it to mParam, and
     * onResume then selects index 1.
     */
    public static VideoCategoryDetailsFragment newInstance(String param) {
        VideoCategoryDetailsFragment fragment = new VideoCategoryDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam stays null, and onResume treats that like any unmatched key,
        // mapping it to index 2.
        if (getArguments() != null) {
            mParam = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_video_category_details, container, false);
        rlThumbsUp = v.findViewById(R.id.rlThumbsUp);
        rlThumbsUp.setOnClickListener(this);
        rlThumbsDown = v.findViewById(R.id.rlThumbsDown);
        rlThumbsDown.setOnClickListener(this);
        vThumbsUpSelected = v.findViewById(R.id.vThumbsUpSelected);
        // Both vote indicators start hidden each time the view is inflated, so a vote chosen
        // before the view was recreated is not shown again.
        vThumbsUpSelected.setVisibility(View.INVISIBLE);
        vThumbsDownSelected = v.findViewById(R.id.vThumbsDownSelected);
        vThumbsDownSelected.setVisibility(View.INVISIBLE);
        rlMoreInfoUrl = v.findViewById(R.id.rlMoreInfoUrl);
        rlMoreInfoUrl.setOnClickListener(this);
        tvCategoryHeaderMessage = v.findViewById(R.id.tvCategoryHeaderMessage);
        ivCategoryImage = v.findViewById(R.id.ivCategoryImage);

        rvVideoCategoryItemList = v.findViewById(R.id.rvVideoCategoryItemList);
        // The list needs a layout manager before the adapter set in getCategoryItemList can lay
        // out rows.
        rvVideoCategoryItemList.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here at attach time rather than at the
        // first bar update.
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
        // Cleared so the null checks in onBackStackResume and onResume skip bar updates while
        // detached.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlMoreInfoUrl) {
            Utility.Companion.getInstance().openInWebBrowser("https://help.example/support/pages/help-videos", requireContext());
        } else if (id == R.id.rlThumbsUp) {
            vThumbsUpSelected.setVisibility(View.VISIBLE);
            vThumbsDownSelected.setVisibility(View.INVISIBLE);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "videoVoteThumbsUp", "", "", "");
        } else if (id == R.id.rlThumbsDown) {
            vThumbsDownSelected.setVisibility(View.VISIBLE);
            vThumbsUpSelected.setVisibility(View.INVISIBLE);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "videoVoteThumbsDown", "", "", "");
        }

    }

    @Override
    public void onBackStackResume() {
        // Sends the same bar settings as onResume, using the categoryName left by the most recent
        // onResume.
        if (mListener != null) {
            mListener.onFragmentInteraction(new BarSettings.Builder()
                    .setText(categoryName)
                    .setTag("VIDEO_CATEGORY_FRAGMENT")
                    .setHasBack(true)
                    .setHasHelp(false)
                    .setTextColor(App.getAppContext().getColor(R.color.colorWhite))
                    .setStatusBarDark(true)
                    .build());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The literal is the receiver, so a null mParam gives false instead of throwing; case is
        // ignored, so "getting_started" also selects index 0.
        if ("GETTING_STARTED".equalsIgnoreCase(mParam)) {
            categoryName = getString(R.string.header_6044);
            categoryIndex = 0;

            // Reads the expanded variant of the category, so the singleton's library and its
            // category list must already hold this index when the screen resumes.
            tvCategoryHeaderMessage.setText(AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(0).getExpandedCategory().getHeader());
            String imageUrl = AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(0).getExpandedCategory().getAndroidImageUrl();
            Picasso.get()
                    .load(imageUrl)
                    .noFade()
                    .into(ivCategoryImage);
        } else if ("PERSONALIZATION".equalsIgnoreCase(mParam)) {
            categoryName = getString(R.string.header_6042);
            categoryIndex = 1;

            tvCategoryHeaderMessage.setText(AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(1).getExpandedCategory().getHeader());
            String imageUrl = AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(1).getExpandedCategory().getAndroidImageUrl();
            Picasso.get()
                    .load(imageUrl)
                    .noFade()
                    .into(ivCategoryImage);
        } else {
            // Every other key lands here and selects index 2, including "IMPROVING_YOUR_WIFI" and
            // null.
            categoryIndex = 2;
            categoryName = getString(R.string.header_6039);
            tvCategoryHeaderMessage.setText(AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(2).getExpandedCategory().getHeader());
            String imageUrl = AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(2).getExpandedCategory().getAndroidImageUrl();
            Picasso.get()
                    .load(imageUrl)
                    .noFade()
                    .into(ivCategoryImage);
        }
        if (mListener != null) {
            mListener.onFragmentInteraction(new BarSettings.Builder()
                    .setText(categoryName)
                    .setTag("VIDEO_CATEGORY_FRAGMENT")
                    .setHasBack(true)
                    .setHasHelp(false)
                    .setTextColor(App.getAppContext().getColor(R.color.colorWhite))
                    .setStatusBarDark(true)
                    .build());
        }
        // Runs after categoryIndex is set; each resume builds a fresh adapter for the current
        // index.
        getCategoryItemList();
    }

    private void getCategoryItemList() {
        videoCategoryItemListAdaper = new VideoCategoryItemListAdapter(requireContext(), categoryIndex);
        rvVideoCategoryItemList.setAdapter(videoCategoryItemListAdaper);
        // Nested scrolling is turned off for the list, so it takes no part in nested scroll
        // dispatch with an enclosing scrolling parent.
        rvVideoCategoryItemList.setNestedScrollingEnabled(false);
    }
}
