/*
 * Shows the entry card of the extender install flow, expanding from a For You card or, when given
 * a negative index, from the network hardware screen. When its view is built it picks the heading
 * and setup-time text, records the matching install or swap card id, marks the install flow active
 * in AppSingleton and sends an expand audit tag. Each resume refreshes the online-extender data
 * and runs the expand animation. Close unwinds the flow to its origin, and Next starts the
 * Ethernet path at step 0.
 */
package com.att.shm.fragments.extenderinstall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.transition.TransitionInflater;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.Collections;

public class ExtenderInstallLandingFragment extends ExtenderInstallBaseFragment implements View.OnClickListener {
    /**
     * Keeps its own listener reference alongside the base class's private one; both are set from
     * the same context in onAttach.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Without arguments this stays 0, which counts as opened from a For You card.
     */
    private int cardIndexId;
    private TextView tvExtenderHeading;
    private View rlContainer ;
    private CardView mCardView;
    private View cvExpandedCardContainer;
    private ImageView landingClose;
    private ButtonComponent landingNext;

    // Creates the fragment with the index of the card to expand
    public static ExtenderInstallLandingFragment newInstance(int indexToExpand) {
        ExtenderInstallLandingFragment fragment = new ExtenderInstallLandingFragment();
        Bundle args = new Bundle();
        args.putInt("param1", indexToExpand);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cardIndexId = getArguments().getInt("param1");
        }

        // mListener is already set here because onAttach runs before onCreate.
        mListener.hideStatusBar();
        setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_extender_install_landing, container, false);

        tvExtenderHeading = myView.findViewById(R.id.tvExtenderHeading);
        tvExtenderHeading.setText(getHeader());

        TextView tvExtenderSetupTimeMessage = myView.findViewById(R.id.tvExtenderSetupTimeMessage);
        // The setup time "10" fills the format placeholder in whichever body string getBodyMessage
        // picks.
        String bodyMessage = String.format(getBodyMessage(), getExtenderSetupTime());
        tvExtenderSetupTimeMessage.setText(bodyMessage);

        mCardView = myView.findViewById(R.id.cardView);
        rlContainer = myView.findViewById(R.id.rlContainer);
        cvExpandedCardContainer = myView.findViewById(R.id.cvExpandedCardContainer);

        // A negative index such as -1 means the screen was not opened from a For You card: no
        // shared-element name is set, and closing returns to the network hardware screen. An index
        // such as 2 gives the card a transition name of the prefix plus "2", so it can match the
        // card it expanded from.
        if (cardIndexId >= 0) {
            mCardView.setTransitionName(getString(R.string.for_you_cards_transition_prefix) + cardIndexId);
            returnToNetworkHardware = false;
        } else {
            returnToNetworkHardware = true;
        }

        landingClose = myView.findViewById(R.id.landingClose);
        landingClose.setOnClickListener(this);

        landingNext = myView.findViewById(R.id.landingNext);
        landingNext.setOnClickListener(this);

        // The first card whose id contains the install or swap text becomes the shared card id; if
        // none matches, the static card id keeps whatever value it had before.
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                if (AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId().contains("4971_INSTALL_NEW_BOX") ||
                        AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId().contains("4971_SWAP_NEW_BOX")) {
                    setExtenderCardId(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId());
                    break;
                }
            }
        }

        // Set on every view creation and cleared again in onDetach and by clearFields in the base
        // class.
        AppSingleton.getInstance().setExtenderInstallFlow(true);

        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getExtenderCardId() + "_Expand", "", "", "");

        return myView;
    }

    private String getHeader() {
        if(isThisExtenderSwap()) {
            return getString(R.string.header_4327);
        } else {
            return getString(R.string.header_4142);
        }
    }

    private String getBodyMessage() {
        if(isThisExtenderSwap()) {
            return getString(R.string.message_206);
        } else {
            return getString(R.string.message_4114);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the online-extender lists and old-model flag reflect the device
        // data at the time this screen was last shown.
        findOnlineExtenders();
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvExtenderHeading), null, 1000L);

        animateExpandCollapseWithImageFadeInOut(true,  landingClose, landingNext,
                cvExpandedCardContainer, rlContainer, mCardView, null, null);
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
        // super.onDetach runs first, but that only clears the base class's references; this
        // class's own mListener is still set for the status-bar call.
        AppSingleton.getInstance().setExtenderInstallFlow(false);
        mListener.showStatusBar();
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        // super hides the status bar; the landing toolbar settings are then posted again, because
        // the screens that were popped had replaced them.
        super.onBackStackResume();
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
        .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_EXTENDER_INSTALL_LANDING")
                .build();
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.landingClose) {
            // The stored origin decides where closing leads; the pop is inclusive, so this landing
            // fragment is removed as well.
            removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_EXTENDER_INSTALL_LANDING", returnToNetworkHardware);
        } else if (v.getId() == R.id.landingNext) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getExtenderCardId() + "_BeginSetup", "", "", "");
            // Next always starts the Ethernet path, which also sets the pairing time reported by
            // the base class to "2".
            setEthernetFlowState(true);
            navigateTo("FRAGMENT_TAG_EXTENDER_INSTALL_STEP_0", null);
        }
    }
}
