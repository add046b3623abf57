/*
 * Shows one card from the shared For You card list, chosen by the index passed to newInstance, as
 * either a full card with close button and gestures or a compact preview. refreshUI fills header,
 * message, call-to-action and image from that card and sends a view audit tag; if it fails, a flag
 * makes onResume try again. getCardView and setCardViewContentDescription are override hooks that
 * let other code reach the card view and its spoken description.
 */
package com.att.shm.fragments.foryou;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.squareup.picasso.Picasso;

import org.apache.commons.lang.StringUtils;

public class HomeShortcutsFragment extends BaseSwipeDismissCardsFragment implements View.OnClickListener {

    /**
     * Bundle keys for preview mode and the card index.
     */
    private static final String ARG_PREVIEW_MODE = "ARG_PREVIEW_MODE";
    private static final String ARG_PARAM2 = "param2";

    private OnFragmentInteractionListener mListener;

    /**
     * Set when refreshUI throws, so onResume retries.
     */
    private boolean exceptionWhilePainting = false;
    private ForYouCardInfo selectedCardInfo;
    private ImageView ivPreviewCardImage, ivCardClose;
    private TextView tvPreviewCardHeader, tvPreviewCardSubHeader, tvPreviewCardCTA;
    private CardView mCardView;

    public HomeShortcutsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param position Parameter 2.
     * @return A new instance of fragment HomeShortcutsFragment.
     */
    public static HomeShortcutsFragment newInstance(boolean isPreviewMode, int position) {
        HomeShortcutsFragment fragment = new HomeShortcutsFragment();
        Bundle args = new Bundle();
        // The index is a position in the full shared list, hidden cards included, since refreshUI
        // reads get(mIndex) directly.
        args.putBoolean(ARG_PREVIEW_MODE, isPreviewMode);
        args.putInt(ARG_PARAM2, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so inPreviewMode and mIndex are already set
        // when it runs.
        if (getArguments() != null) {
            inPreviewMode = getArguments().getBoolean(ARG_PREVIEW_MODE, false);
            mIndex = getArguments().getInt(ARG_PARAM2);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.card_for_you_rg_self_install, container, false);

        mCardView = rootView.findViewById(R.id.cardView);
        // The index makes each card's transition name distinct, e.g. index 2 gives the prefix
        // followed by "2".
        mCardView.setTransitionName(getString(R.string.for_you_cards_transition_prefix) + mIndex);
        ivPreviewCardImage = rootView.findViewById(R.id.ivPreviewCardImage);
        tvPreviewCardHeader = rootView.findViewById(R.id.tvPreviewCardHeader);
        tvPreviewCardSubHeader = rootView.findViewById(R.id.tvPreviewCardSubHeader);
        ivCardClose = rootView.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);
        tvPreviewCardCTA = rootView.findViewById(R.id.tvPreviewCardCTA);
        // Full mode drops compat padding and corner radius, shows the close button and adds
        // gestures; preview mode keeps compat padding and hides the close button.
        if (!inPreviewMode) {
            mCardView.setUseCompatPadding(false);
            mCardView.setRadius(0.0f);
            ivCardClose.setVisibility(View.VISIBLE);
            addGestures();
        } else {
            mCardView.setUseCompatPadding(true);
            ivCardClose.setVisibility(View.GONE);
        }
        refreshUI();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints only after a failed paint. A successful paint clears the flag.
        if (exceptionWhilePainting) refreshUI();
    }

    private void refreshUI() {
        try {
            // Any exception here, such as a missing card list or an index past its end, lands in
            // the catch and flags a retry, leaving any views already set as they are. The audit
            // tag for card id SHORTCUT would be "foryou_SHORTCUT_View".
            selectedCardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex);
            tvPreviewCardHeader.setText(selectedCardInfo.getHeader());
            tvPreviewCardSubHeader.setText(selectedCardInfo.getMessage());
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext()
                    , new StringBuilder().append("foryou_").append(selectedCardInfo.getCardId()).append("_View").toString()
                    , "", "", "");

            // An empty or null expand CTA keeps the layout's own CTA text.
            if (!StringUtils.isEmpty(selectedCardInfo.getExpandCta())) {
                tvPreviewCardCTA.setText(selectedCardInfo.getExpandCta());
            }
            // The version is added as a query parameter, e.g. image "x.png" with version 3 loads
            // "x.png?version=3", so Picasso's URL-keyed cache treats a new version as a new image.
            String ImageUrl = selectedCardInfo.getImageUrl() + "?version="+ selectedCardInfo.getVersion();
            Picasso.get()
                    .load(ImageUrl)
                    .noFade()
                    .transform(Utility.Companion.getInstance().getTransformation(ivPreviewCardImage))
                    .into(ivPreviewCardImage);
            exceptionWhilePainting = false;
        } catch (Exception e) {
            exceptionWhilePainting = true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
    }

    @Override
    public void onClick(View view) {
        // The close button goes back through the host activity's back handling.
        if (view.getId() == R.id.ivCardClose) {
            App.activity.onBackPressed();
        }
    }

    @Override
    public CardView getCardView() {
        return mCardView;
    }

    @Override
    public void setCardViewContentDescription(int count) {
        String cd = new StringBuilder().append(tvPreviewCardHeader.getText())
                .append(". ").append(tvPreviewCardSubHeader.getText())
                .append(". ").append(tvPreviewCardCTA.getText()).toString();
        if (count > 1) {
            cd = new StringBuilder().append(cd)
                    .append(" ").append(getString(R.string.cd_cards_hint_to_scroll))
                    .toString();
        }
        cd = new StringBuilder().append(cd)
                .append(" ").append(getString(R.string.cd_action_hint_to_click))
                .toString();
        mCardView.setContentDescription(cd);
    }
}
