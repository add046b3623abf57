/*
 * Shows the last screen of an extender install. On inflation it decides whether to offer another
 * install, picks a success message by the installed count, and shows a return note only for a
 * swap. Its clicks either restart the flow at step 0 or unwind the back stack to the landing
 * fragment, sending an audit tag for the two buttons. mListener is set in onAttach and cleared in
 * onDetach, and onBackStackResume pushes a top-bar setup through it, so that call works only while
 * the fragment is attached.
 */
package com.att.shm.fragments.extenderinstall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import org.apache.commons.lang.StringUtils;

public class ExtenderSetupCompleteFragment extends ExtenderInstallBaseFragment implements
        View.OnClickListener {

    /**
     * Host activity captured in onAttach; it is null again after onDetach.
     */
    private OnFragmentInteractionListener mListener;
    private ButtonComponent btnSetupAnotherExtender, btnFinishSetup;
    private TextView tvInstallSuccessMessage;
    private ImageView ivCardClose;

    public ExtenderSetupCompleteFragment() {
        // Required empty public constructor
    }

    public static ExtenderSetupCompleteFragment newInstance() {
        ExtenderSetupCompleteFragment fragment = new ExtenderSetupCompleteFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_extender_setup_complete, container, false);

        btnSetupAnotherExtender = view.findViewById(R.id.btnSetupAnotherExtender);
        btnFinishSetup = view.findViewById(R.id.lbFinishSetup);

        // The button is hidden when the expected extender count is already reached. Only the
        // visible case registers a click listener, so a hidden button never routes clicks here.
        if (allExtendersInstalled()) {
            btnSetupAnotherExtender.setVisibility(View.GONE);
        } else {
            btnSetupAnotherExtender.setVisibility(View.VISIBLE);
            btnSetupAnotherExtender.setOnClickListener(this);
        }

        tvInstallSuccessMessage = view.findViewById(R.id.tvInstallSuccessMessage);

        // A count of 2 or more, such as 2, selects message_4187; a count of 0 or 1 selects
        // message_4152.
        if (getInstalledExtendersCount() > 1) {
            tvInstallSuccessMessage.setText(getString(R.string.message_4187));
        } else {
            tvInstallSuccessMessage.setText(getString(R.string.message_4152));
        }

        //Return Extender Note
        view.findViewById(R.id.tvReturnExtenderNote).setVisibility(isThisExtenderSwap() ? View.VISIBLE : View.GONE);

        btnFinishSetup.setOnClickListener(this);

        ivCardClose = view.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement OnFragmentInteractionListener fails at once
        // with a RuntimeException, instead of failing later on a null mListener.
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
    public void onBackStackResume() {
        super.onBackStackResume();

        // Bar with no back or help, a dark status bar and this screen's tag; it is handed to the
        // host each time the fragment returns to the top of the back stack.
        BarSettings barSettings = (new BarSettings.Builder())
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_EXTENDER_SETUP_COMPLETE")
                .build();

        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btnSetupAnotherExtender) {

            // Fields are cleared and auto-connect is turned on before navigating, so step 0 starts
            // a new install instead of reusing this extender's data.
            clearFields();
            setAutoConnectFlow(true);

            navigateTo("FRAGMENT_TAG_EXTENDER_INSTALL_STEP_0", null);

            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" +getExtenderCardId() + "_SetupComplete_SetUpAnotherExtender", "", "", "");

        } else if (v.getId() == btnFinishSetup.getId()) {

            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" +getExtenderCardId() + "_SetupComplete_FinishSetup", "", "", "");

            // Finish and the close icon both unwind to the landing fragment, passing
            // returnToNetworkHardware's result; only Finish sends an audit tag first.
            removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_EXTENDER_INSTALL_LANDING", returnToNetworkHardware());
        } else if(v.getId() == R.id.ivCardClose){
            removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_EXTENDER_INSTALL_LANDING", returnToNetworkHardware());
        }

    }


    /**
     * Finds the first card whose id matches either the install id or the swap id, ignoring case,
     * and compares getInstalledExtendersCount with that card's numOfExtenders extra. Only that
     * first match is examined, because the break after it ends the loop whether or not the card
     * had a usable count. A null pojo, a null list, no matching card, missing config or extras, or
     * an empty count all return false. Example: "2" with 2 installed gives true, and with 1
     * installed gives false.
     */
    private boolean allExtendersInstalled() {
        boolean allExtendersInstalled = false;

        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {

            for (int indexForYouCards = 0; indexForYouCards < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); indexForYouCards++) {

                if("4971_INSTALL_NEW_BOX".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(indexForYouCards).getCardId()) ||
                        "4971_SWAP_NEW_BOX".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(indexForYouCards).getCardId())){

                    ForYouCardInfo extenderCard = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(indexForYouCards);

                    if(extenderCard.getConfig() != null && extenderCard.getConfig().getExtras() != null){
                        String numOfExtenders = extenderCard.getConfig().getExtras().getNumOfExtenders();

                        if(!StringUtils.isEmpty(numOfExtenders)){
                            int expectedNumOfExtenders = Integer.valueOf(numOfExtenders);
                            if (getInstalledExtendersCount() >= expectedNumOfExtenders) {
                                allExtendersInstalled = true;
                                break;
                            }
                        }
                    }
                    break;
                }
            }

        }

        return allExtendersInstalled;
    }
}
