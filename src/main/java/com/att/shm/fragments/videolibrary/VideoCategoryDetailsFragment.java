/*
 * Shows the detail screen for one video category, picked by a string argument stored in the
 * fragment's arguments. onCreateView binds the views. Each onResume then maps the argument to a
 * category index (0, 1 or 2) and a header image, and pushes title-bar settings to the host. It
 * then sets the header text from the backend video library data at that index and builds a fresh
 * list adapter for the same index. The host activity must implement OnFragmentInteractionListener,
 * which is checked when the fragment attaches.
 */
package com.att.shm.fragments.videolibrary;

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

import com.att.newco.core.pojo.VideoLibraryPojo;
import com.att.shm.R;
import com.att.shm.adapters.VideoCategoryItemListAdapter;
import com.att.shm.application.App;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

public class VideoCategoryDetailsFragment extends BaseHeaderAnimateFragment implements View.OnClickListener {
    private OnFragmentInteractionListener mListener;
    private static final String ARG_PARAM1 = "param1";
    private String mParam;

    private RelativeLayout rlMoreInfoUrl;
    private TextView tvCategoryHeaderMessage;
    private ImageView ivCategoryImage;
    private RecyclerView rvVideoCategoryItemList;
    /**
     * Stays -1 until onResume sets it to 0, 1 or 2. That value drives both the header lookup and
     * the adapter.
     */
    private int categoryIndex = -1;

    private VideoCategoryItemListAdapter videoCategoryItemListAdaper;

    public VideoCategoryDetailsFragment() {}

    /**
     * The category key goes into the arguments Bundle rather than a field, so it survives the
     * fragment being recreated; onCreate reads it back into mParam.
     */
    public static VideoCategoryDetailsFragment newInstance(String param1) {
        VideoCategoryDetailsFragment fragment = new VideoCategoryDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mParam stays null, and onResume then falls through to the third
        // category.
        if (getArguments() != null) {
            mParam = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_video_category_details, container, false);

        // onResume and getCategoryItemList use these views without null checks, so the layout must
        // contain every id looked up here.
        rlMoreInfoUrl = (RelativeLayout) view.findViewById(R.id.rlMoreInfoUrl);
        rlMoreInfoUrl.setOnClickListener(this);

        tvCategoryHeaderMessage = (TextView) view.findViewById(R.id.tvCategoryHeaderMessage);
        ivCategoryImage = (ImageView) view.findViewById(R.id.ivCategoryImage);

        rvVideoCategoryItemList = (RecyclerView) view.findViewById(R.id.rvVideoCategoryItemList);
        // A LinearLayoutManager lays the category items out as a vertical list.
        rvVideoCategoryItemList.setLayoutManager(new LinearLayoutManager(App.getAppContext()));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing at attach time means every later mListener use only has to handle the detached
        // case.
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
        // Cleared so bar updates made after detach are skipped by the null checks.
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rlMoreInfoUrl) {
            // requireContext throws if the fragment is not attached, so this must only run while
            // it is on screen.
            Utility.Companion.getInstance().openInWebBrowser("https://www.support.example/pages/help-videos", requireContext());
        }
    }

    @Override
    public void onBackStackResume() {
        if (mListener != null) {
            mListener.onFragmentInteraction(new BarSettings.Builder()
                    .setText("")
                    .setTag("VIDEO_CATEGORY_FRAGMENT")
                    .setHasBack(true)
                    .setHasHelp(false)
                    .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                    .setStatusBarDark(false)
                    .build());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Matching ignores case, so "personalization" gives index 1. Any other value, including
        // null or "IMPROVING_YOUR_WIFI", gives index 2.
        if ("GETTING_STARTED".equalsIgnoreCase(mParam)) {
            categoryIndex = 0;
            ivCategoryImage.setImageResource(R.drawable.kidney_bean_getting_started);
        } else if ("PERSONALIZATION".equalsIgnoreCase(mParam)) {
            categoryIndex = 1;
            ivCategoryImage.setImageResource(R.drawable.kidney_bean_personalization);
        } else {
            categoryIndex = 2;
            ivCategoryImage.setImageResource(R.drawable.kidney_bean_improving_your_wifi);
        }

        if (mListener != null) {
            mListener.onFragmentInteraction(new BarSettings.Builder()
                    .setText("")
                    .setTag("VIDEO_CATEGORY_FRAGMENT")
                    .setHasBack(true)
                    .setHasHelp(false)
                    .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                    .setStatusBarDark(false)
                    .build());
        }
        // Must run after categoryIndex is chosen above, since both the header and the adapter read
        // it.
        setCategoryHeaderMessage(categoryIndex);

        // A new adapter is built on every resume, replacing the previous one.
        getCategoryItemList();
    }

    private void setCategoryHeaderMessage(int index) {
        VideoLibraryPojo videoLibraryPojo = BackendDataUtility.getVideoLibraryData();
        // Each step of the chain is checked before the header is read. The size test keeps the
        // index in range: with only two categories, index 2 fails and the header keeps its layout
        // text.
        if(videoLibraryPojo != null && videoLibraryPojo.getVideoCategoriesArrayList() != null
                && videoLibraryPojo.getVideoCategoriesArrayList().size() > index
                && videoLibraryPojo.getVideoCategoriesArrayList().get(index) != null
                && videoLibraryPojo.getVideoCategoriesArrayList().get(index).getExpandedCategory() != null) {

            tvCategoryHeaderMessage.setText(videoLibraryPojo
                    .getVideoCategoriesArrayList().get(index).getExpandedCategory().getHeader());
        }
    }

    private void getCategoryItemList() {
        videoCategoryItemListAdaper = new VideoCategoryItemListAdapter(requireContext(), categoryIndex);
        // Nested scrolling is turned off, so the list does not dispatch nested scroll events to a
        // parent.
        rvVideoCategoryItemList.setAdapter(videoCategoryItemListAdaper);
        rvVideoCategoryItemList.setNestedScrollingEnabled(false);
    }
}
