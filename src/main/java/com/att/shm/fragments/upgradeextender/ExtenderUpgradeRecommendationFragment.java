/*
 * Asks the user for a floor count (single or multi) and a home size range, then fetches an
 * extender recommendation and passes it to the next screen. When the view is first created, a
 * background task runs once with no arguments behind a loading screen. Selecting both a floor
 * button and a size row enables Next, which runs the task again with the two choices. While the
 * task runs, canExit is false, and the loading screen stays up for at least two seconds. On
 * success the task navigates with a string that packs the count, a size label, the card id and the
 * address as JSON.
 */
package com.att.shm.fragments.upgradeextender;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.ExtenderRecommendation;
import com.att.newco.core.pojo.ValidAddress;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.gson.Gson;

import java.util.Collections;

public class ExtenderUpgradeRecommendationFragment extends BaseHeaderAnimateFragment implements View.OnClickListener, CustomLoadingSuccessFailureView.ICallBackLoadingScreen {

    /**
     * Size ranges sent as the second task argument; the checked box picks one, and when neither
     * small nor medium is checked the request falls back to LARGE.
     */
    private static final String SMALL = "0-1500";
    private static final String MED   = "1500-3000";
    private static final String LARGE = "3000+";

    /**
     * Floor types sent as the first task argument, chosen by whether the single-floor button is
     * selected.
     */
    private static final String SINGLE = "single";
    private static final String MULTI = "multi";
    private View vBack, vClose;
    private CustomLoadingSuccessFailureView customLoadingScreen;
    private OnFragmentInteractionListener onFragmentInteractionListener;
    private ButtonComponent btnSingle, btnMulti, btnNext;
    private View rlSmall, rlMedium, rlLarge;
    private CheckBox cbSmall, cbMedium, cbLarge;
    private GetRecommendationTask recommendationTask;
    private View tvOrderExtenderPageHeader;
    /**
     * Cleared in onPreExecute and set again in onPostExecute, so canExit() reports false only
     * while a recommendation request is running.
     */
    private boolean canExit = true;


    public ExtenderUpgradeRecommendationFragment() {
    }

    private String strCardId;
    private int tagId;

    /**
     * Splits the card id at its first colon: "ABC:-80" gives strCardId "ABC" and tagId -80. A
     * suffix that is not a number leaves tagId at 0, and a null id is stored as null.
     */
    public ExtenderUpgradeRecommendationFragment(String strCardId) {
        if (strCardId != null && strCardId.contains(":")){
            this.strCardId = strCardId.substring(0, strCardId.indexOf(":"));
            try{
                tagId = Integer.valueOf(strCardId.substring(strCardId.indexOf(":")+1));
            }catch (Exception ex){}
        }else{
            this.strCardId = strCardId;
        }
    }

    public static ExtenderUpgradeRecommendationFragment newInstance(String strCardId) {
        return new ExtenderUpgradeRecommendationFragment(strCardId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_foryou_extender_order, container, false);
        HeaderComponent headerComponent = rootView.findViewById(R.id.rlTopBar);
        btnSingle = rootView.findViewById(R.id.btnSingleFloor);
        btnMulti = rootView.findViewById(R.id.btnMultiFloor);
        btnNext = rootView.findViewById(R.id.btnNext);
        rlSmall = rootView.findViewById(R.id.rlSmall);
        rlMedium = rootView.findViewById(R.id.rlMedium);
        rlLarge = rootView.findViewById(R.id.rlLarge);
        vBack = headerComponent.getLeftBackCarrot();
        vBack.setOnClickListener(this);
        vClose = headerComponent.getRightCloseX();
        vClose.setOnClickListener(this);

        rootView.findViewById(R.id.btnNext).setOnClickListener(this);
        cbLarge = rootView.findViewById(R.id.cbSelectorLarge);
        cbMedium = rootView.findViewById(R.id.cbSelectorMed);
        cbSmall = rootView.findViewById(R.id.cbSelectorSmall);
        customLoadingScreen = rootView.findViewById(R.id.customLoadingScreen);
        tvOrderExtenderPageHeader=rootView.findViewById(R.id.tvOrderExtenderPageHeader);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnSingle.setOnClickListener(this);
        btnMulti.setOnClickListener(this);
        rlLarge.setOnClickListener(this);
        rlMedium.setOnClickListener(this);
        rlSmall.setOnClickListener(this);
        cbSmall.setOnClickListener(this);
        cbMedium.setOnClickListener(this);
        cbLarge.setOnClickListener(this);

        // The task is kept on the fragment, so a view rebuilt after a back-stack return does not
        // load again; instead the page header gets accessibility focus after a 200 ms delay.
        if (recommendationTask == null) {
            recommendationTask = new GetRecommendationTask();
            new ExecutorTask().executeOnExecutor(recommendationTask);
        }else{
            Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvOrderExtenderPageHeader),null,200L,false,true);
        }
    }

    @Override
    public void onBackStackResume() {

        // Screens opened from these two card ids do not stay on the stack: coming back to them
        // pops them again at once.
        if ("EWCS_ORDER_ADDITIONAL".equalsIgnoreCase(strCardId) || "EWCS_ORDER".equalsIgnoreCase(strCardId)) {
            App.activity.onBackPressed();
            return;
        }
        BarSettings settings = new BarSettings.Builder()
                .setHasBack(false)
                .setStatusBarDark(false)
                .setTag("FRAGMENT_TAG_UPGRADE_EXTENDER")
                .build();
        if (onFragmentInteractionListener != null) {
            onFragmentInteractionListener.onFragmentInteraction(settings);
        }
        // Each box follows its row: on return from the back stack the rows come back unselected,
        // while a minimized chat or assistant leaves the chosen row as it was.
        cbSmall.setChecked(rlSmall.isSelected());
        cbMedium.setChecked(rlMedium.isSelected());
        cbLarge.setChecked(rlLarge.isSelected());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            onFragmentInteractionListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        onFragmentInteractionListener = null;
        super.onDetach();
    }

    private void prepareLoadingScreens() {

        // No success screen is given. The failure screen depends on the card id: the
        // additional-order card offers a support call, and every other card offers a retry. The
        // action string is read back in onLoadingScreenCTAClick.
        customLoadingScreen.initData(this,
                new APILoadingScreenInfo(getString(R.string.header_4610),null,null, null), null,
                "EWCS_ORDER_ADDITIONAL".equalsIgnoreCase(strCardId) ? new APILoadingScreenInfo(getString(R.string.header_4191), getString(R.string.message_4192), getString(R.string.cta_218), "ACTION_CONTACT_SUPPORT"): new APILoadingScreenInfo(getString(R.string.header_232), getString(R.string.message_220), getString(R.string.cta_53), "ACTION_RETRY")
        );
        customLoadingScreen.showLoadingProgressUI(true);
        customLoadingScreen.setVisibility(View.VISIBLE);

    }

    @Override
    public void onLoadingScreenCTAClick() {
        switch (customLoadingScreen.getCta_action()) {
            case "ACTION_CONTACT_SUPPORT":
                Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
                break;
            case "ACTION_RETRY":
                // Before Next is enabled nothing was chosen, so the failed request was the first
                // load, which is repeated without arguments.
                if (!btnNext.isEnabled()) {
                    new ExecutorTask().executeOnExecutor(new GetRecommendationTask());
                    break;
                }
                // The retry reuses the current selections, with the same defaults as the Next
                // button: MULTI unless single is selected, and LARGE unless small or medium is
                // checked.
                new ExecutorTask().executeOnExecutor(new GetRecommendationTask(), (btnSingle.isSelected() ? SINGLE : MULTI), (cbSmall.isChecked() ? SMALL : cbMedium.isChecked() ? MED : LARGE));
                break;
        }
    }

    public boolean canExit() {
        return canExit;
    }

    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        return null;
    }

    @Override
    public void onLoadingScreenBackBtnClick() {

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == vClose.getId()) {
            removeALLFragmentsIncludingFragmentTaggedAndNavigateTo("FRAGMENT_TAG_FOR_YOU_DYNAMIC_CUSTOM_CARD", 0, "FOR_YOU_FRAGMENT","EWCS_ORDER");
        } else if (v.getId() == vBack.getId()) {
            App.activity.onBackPressed();
        } else if (v.getId() == R.id.btnSingleFloor || v.getId() == R.id.btnMultiFloor) {
            btnSingle.setSelected(false);
            btnMulti.setSelected(false);
            v.setSelected(true);
            if (rlLarge.isSelected() || rlMedium.isSelected() || rlSmall.isSelected())
                btnNext.setEnabled(true);
        } else if (v.getId() == R.id.cbSelectorSmall || v.getId() == R.id.cbSelectorMed ||  v.getId() == R.id.cbSelectorLarge) {
            CheckBox c = (CheckBox) v;
            // The click has already toggled the box, so a box that is now unchecked was checked
            // before. Checking it again keeps exactly one size chosen.
            if (!c.isChecked()) {
                c.setChecked(!c.isChecked());
                return;
            }
            // All boxes are cleared. If the parent row is not yet selected, the row handler below
            // selects it and checks its box again.
            cbSmall.setChecked(false);
            cbMedium.setChecked(false);
            cbLarge.setChecked(false);
            if (!((RelativeLayout) v.getParent()).isSelected()) {
                ((RelativeLayout) v.getParent()).callOnClick();
            }
        }  else if (v.getId() == R.id.rlSmall || v.getId() == R.id.rlMedium || v.getId() == R.id.rlLarge) {
            rlLarge.setSelected(false);
            rlMedium.setSelected(false);
            rlSmall.setSelected(false);
            v.setSelected(true);
            cbSmall.setChecked(false);
            cbMedium.setChecked(false);
            cbLarge.setChecked(false);
            ((CheckBox)((RelativeLayout)v).getChildAt(2)).setChecked(true);
            if (btnSingle.isSelected() || btnMulti.isSelected())
                btnNext.setEnabled(true);

        } else if (v.getId() == R.id.btnNext) {
            // A tag id of -80 switches the audit tag name here and also adds a "-" after the card
            // id in the navigation string.
            if(tagId==-80){
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                        "arEWCS_TellUsAboutYourHomeNext", "", "", "");
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                        "foryou_4971_ORDER_TellUsAboutYourHomeNext", "", "", "");
            }

            GetRecommendationTask task = new GetRecommendationTask();
            // Each tap starts a new task, so repeated taps can send several requests at once.
            new ExecutorTask().executeOnExecutor(task,  (btnSingle.isSelected() ? SINGLE : MULTI), (cbSmall.isChecked() ? SMALL : cbMedium.isChecked() ? MED : LARGE));
            return;
        }
    }

    public class GetRecommendationTask extends AsynCallable<String, ExtenderRecommendation> {

        private com.att.newco.core.pojo.ValidAddress validAddress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The flag is cleared before the isAdded check, so it is cleared even when no loading
            // screen is prepared.
            canExit = false;
            // A restored screen, which the host pops as it is made again, is no longer added when
            // this runs and has no context left for the loading screen's texts.
            if (isAdded())
                prepareLoadingScreens();
        }

        @Override
        protected ExtenderRecommendation doInBackground(String... params) {
            // This locally built object is returned for the no-argument first load, after the
            // address has been fetched.
            ExtenderRecommendation recommendationObj = new ExtenderRecommendation(1);
            long actual_time = System.currentTimeMillis();
            try {
                validAddress = AppSingleton.getInstance().getNetworkService().getValidAddress();

                // Fewer than two arguments means the first load: only the valid address is
                // fetched, and no recommendation is requested.
                if (params == null || params.length < 2) {
                    return recommendationObj;
                }

                return AppSingleton.getInstance().getNetworkService().getExtenderOrderRecommendation(params[0], params[1]);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // keep the loading screen up for at least two seconds
                long delta_time = System.currentTimeMillis() - actual_time;

                // The wait runs after a return or an exception alike: a call that takes 500 ms
                // then sleeps 1500 ms, and one that takes 2500 ms does not sleep.
                if (delta_time < 2000)
                    try {
                        Thread.sleep(2000 - delta_time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
            }
        }

        @Override
        protected void onPostExecute(ExtenderRecommendation recommendation) {
            super.onPostExecute(recommendation);
            canExit = true;
            // If the fragment is no longer visible, the result is dropped, but canExit has already
            // been restored.
            if (!isVisible())
                return;
            // A failure leaves the loading view in place in its error state, where the support or
            // retry button applies.
            if (recommendation == null) {
                customLoadingScreen.showLoadingErrorUI(true);
                return;
            }

            // The label of the checked size box; with no box checked, as on the first load, it is
            // empty.
            String cagetoryStr = 	cbSmall.isChecked() ? getString(R.string.label_4122) : (cbMedium .isChecked() ? getString(R.string.label_4124) : (cbLarge.isChecked() ?  getString(R.string.label_4126) : ""));
            // The payload is count + label + ":" + card id + ("-" if tagId is -80) + ";" + address
            // JSON. For example, a count of 2, label L, card X and tag -80 give "2L:X-;{...}".
            onFragmentInteractionListener.navigateTo(0, "FRAGMENT_TAG_UPGRADE_EXTENDER1", recommendation.getCount() + cagetoryStr + ":"+strCardId+( tagId == -80 ? "-" : "") +  ";" + new Gson().toJson(validAddress), null);
        }
    }
}
