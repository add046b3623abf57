/*
 * Shows one extender recommendation and lets the user cancel it through a confirmation dialog. The
 * argument string is split on colons. Its first character picks which of five image and label sets
 * updateUI shows, and a second part equal to fromAccountSettings hides the contextual message.
 * After the user confirms, isWBB users get a token-fetched web page opened in the browser. Other
 * users see a loading screen while CancelExtendertAsyncTask calls the network service. A 200
 * response starts a shared app-refresh task whose callback hides a for-you card and shows success;
 * any other result shows the error screen, whose CTA actions drive retry, navigation or a support
 * call.
 */
package com.att.shm.fragments.upgradeextender;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.ForYouCardsAPIPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.Native2WebTokenFetchAsyncTask;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomContextualMessageComponent;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.SecondaryButton;

import org.apache.commons.lang.StringUtils;

public class ExtenderCancelOrderFragment extends BaseHeaderAnimateFragment implements
        View.OnClickListener, CustomLoadingSuccessFailureView.ICallBackLoadingScreen,
        GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack, Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack  {
    /**
     * Bundle key under which newInstance stores the recommendation string that onCreate reads
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Compared case-insensitively with the MRC status to choose the second value passed to the
     * cancel task (1 when it matches, else 0).
     */
    private static final String NONE = "None";
    private OnFragmentInteractionListener onFragmentInteractionListener;
    private String recommendation;
    private SecondaryButton extenderOrderCancel;
    private ImageView ivImage;
    private TextView tvReco, tvFloor, tvStatus, tvNote;
    /**
     * Last recommendation number given to updateUI; it is later passed as the first parameter of
     * every cancel task run.
     */
    private int recommended;
    private CustomLoadingSuccessFailureView customLoadingScreen;
    /**
     * Becomes true only after a successful cancel has refreshed the cards, and is reset when a new
     * cancel task starts. The loading screen's back button also leaves the fragment only while it
     * is true.
     */
    private boolean completeCancel = false;
    private boolean isWBB = false;
    private String[] strArray;
    private CustomContextualMessageComponent contextualMessageComponent;

    /**
     * The argument is expected to look like "3" or "3:fromAccountSettings"; only its first
     * character is later parsed as the recommendation number.
     */
    public static ExtenderCancelOrderFragment newInstance(String param1) {
        ExtenderCancelOrderFragment fragment = new ExtenderCancelOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public ExtenderCancelOrderFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment cannot work without the recommendation, so a missing arguments bundle fails
        // fast here.
        if (getArguments() != null) {
            recommendation = getArguments().getString(ARG_PARAM1);
        } else {
            throw new RuntimeException("must pass extender recommendation");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_extender_cancel, container, false);
        View toolbar = rootView.findViewById(R.id.customToolBarEditButton);
        // INVISIBLE rather than GONE keeps the toolbar's space in the layout.
        toolbar.setVisibility(View.INVISIBLE);

        extenderOrderCancel = rootView.findViewById(R.id.extenderOrderCancel);
        extenderOrderCancel.setOnClickListener(this);
        contextualMessageComponent = rootView.findViewById(R.id.customContexualLayout);

        // This must run in onCreateView because onViewCreated reads strArray next. Example:
        // "3:fromAccountSettings" splits into ["3", "fromAccountSettings"], which hides the
        // contextual message and selects recommendation 3.
        strArray = recommendation.split(":");

        if(strArray.length > 1)
        {
            String key = strArray[1];
            if(key!= null && !key.isEmpty() && strArray[1].equalsIgnoreCase("fromAccountSettings"))
            {
                // hide contextual component if navigated from account settings
                contextualMessageComponent.setVisibility(View.GONE);
            }
        }
        ivImage = rootView.findViewById(R.id.ivImage);
        tvReco = rootView.findViewById(R.id.tvExtenderLabel);
        tvFloor = rootView.findViewById(R.id.tvSqFeet);
        tvStatus = rootView.findViewById(R.id.tvServiceStatus);
        tvNote = rootView.findViewById(R.id.tvNoteText);
        // When this feature flag is on, the note and the cancel button are hidden but keep their
        // layout space, so the user has no way to open the cancel dialog.
        if (Utility.Companion.getInstance().isFeatureSupportedOnThisBan("hideEWCSCancel")) {
            tvNote.setVisibility(View.INVISIBLE);
            extenderOrderCancel.setVisibility(View.INVISIBLE);
        }
        // shipping details are not shown in this screen
        rootView.findViewById(R.id.tvShipAddress).setVisibility(View.GONE);
        rootView.findViewById(R.id.tvShip1).setVisibility(View.GONE);
        rootView.findViewById(R.id.tvShip2).setVisibility(View.GONE);
        rootView.findViewById(R.id.tvShip3).setVisibility(View.GONE);
        rootView.findViewById(R.id.llOrderShipTime).setVisibility(View.GONE);

        customLoadingScreen = rootView.findViewById(R.id.customLoadingScreen);
        // Decided once per view creation; this flag picks the images, dialog texts and confirm
        // path used later.
        isWBB = BackendDataUtility.isAIAUser();
        return rootView;

    }



    /**
     * Fills the image and labels for recommendation numbers 1 to 5. Any other number matches no
     * case, leaving the views unchanged, but it is still stored in recommended. When isWBB is set,
     * every case uses the same image. Otherwise cases 1, 4 and 5 share the default image, and
     * cases 4 and 5 reuse case 3's floor label.
     */
    private void updateUI(int recommendation, boolean isRecommendedExtenderCardCliked) {
        int defaultDrawable = R.drawable.mt_extender4971_medium_one;
        int defaultDrawableToSell = R.drawable.mt_equipment_allfi_booster;
        switch (recommendation) {
            case 1:
                ivImage.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), isWBB ? defaultDrawableToSell : defaultDrawable));
                tvReco.setText(getString(R.string.option_4129));
                if (isRecommendedExtenderCardCliked)
                    tvFloor.setText(getString(R.string.label_4122));
                break;
            case 2:
                ivImage.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), isWBB ? defaultDrawableToSell : R.drawable.mt_extender4971_medium_two));
                tvReco.setText(getString(R.string.option_4128));
                if (isRecommendedExtenderCardCliked)
                    tvFloor.setText(getString(R.string.label_4124));
                break;
            case 3:
                ivImage.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), isWBB ? defaultDrawableToSell : R.drawable.mt_extender4971_medium_three));
                tvReco.setText(getString(R.string.option_4130));
                if (isRecommendedExtenderCardCliked)
                    tvFloor.setText(getString(R.string.label_4126));
                break;
            case 4:
                ivImage.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), isWBB ? defaultDrawableToSell : defaultDrawable));
                tvReco.setText(getString(R.string.option_4_extenders));
                if (isRecommendedExtenderCardCliked)
                    tvFloor.setText(getString(R.string.label_4126));
                break;
            case 5:
                ivImage.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), isWBB ? defaultDrawableToSell : defaultDrawable));
                tvReco.setText(getString(R.string.option_5_extenders));
                if (isRecommendedExtenderCardCliked)
                    tvFloor.setText(getString(R.string.label_4126));
                break;
        }
        recommended = recommendation;
        // Each link of the chain is null-checked. The status text is replaced only when the
        // logged-in account's MRC status equals "inactive", ignoring case.
        if (AppSingleton.getInstance().getNetworkService() != null
                && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null
                && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null
                && "inactive".equalsIgnoreCase(AppSingleton.getInstance().
                getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcStatus())) {
            tvStatus.setText(R.string.message_3942);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the first character is parsed, so "12" yields 1. An empty first part makes charAt
        // throw, and that error, like a non-digit, is rethrown as a RuntimeException.
        int rec;
        // Always true here, so updateUI always sets the floor label when the number matches a
        // case.
        boolean isRecommendedExtenderCardCliked = true;
        try {
            rec = Integer.parseInt(Character.toString(strArray[0].charAt(0)));
        } catch (Exception e) {
            throw new RuntimeException("extender recommendation not in correct format" + e.toString());
        }
        updateUI(rec, isRecommendedExtenderCardCliked);
    }

    @Override
    public void onBackStackResume() {
        // The tag set here is the one the APPNAV action later uses to clear fragments up to and
        // including this screen.
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(true)
                .setText(getString(R.string.header_4293))
                .setStatusBarDark(false)
                .setTag("FRAGMENT_TAG_CANCEL_4971")
                .build();

        // The listener is null after onDetach, so this call is skipped while the fragment is
        // detached.
        if (onFragmentInteractionListener != null) {
            onFragmentInteractionListener.onFragmentInteraction(barSettings);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interaction listener; attaching to any other host
        // throws.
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

    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        return null;
    }

    @Override
    public void onClick(View view) {
        if (App.activity != null) {
            int id = view.getId();
            if(id==R.id.customToolbarBackButton) {
                App.activity.onBackPressed();
            } else if (id==R.id.extenderOrderCancel) {
                // The title, message and both button texts switch together on isWBB, giving two
                // distinct dialogs.
                DialogSingleton.getInstance().showTwoButtonDialog(requireActivity(),
                                getString(isWBB ? R.string.header_4747 : R.string.header_3844),
                                getString(isWBB ? R.string.message_5958 : R.string.message_4286),
                                getString(isWBB ? R.string.cta_3586 : R.string.cta_4283),
                                getString(isWBB ? R.string.cta_5544 : R.string.cta_3363), false, new OnDialogInteractionListener() {
                                    @Override
                                    public void onPositiveButtonClicked(Dialog alertDialog) {
                                        // The isWBB path opens a web page only when the domain
                                        // config exists and has a non-empty offer URL. The token
                                        // task then calls back onN2WUrlFetchedCompleted with the
                                        // final URL. The audit tag is sent whether or not a URL
                                        // was found.
                                        if (isWBB) {
                                            String url = null;
                                            if (null != AppSingleton.getInstance().getDomainConfigPojo()) {
                                                url = AppSingleton.getInstance().getDomainConfigPojo()
                                                        .getWbbEwcsOfferURL();
                                                if (!StringUtils.isEmpty(url)) {
                                                    Native2WebTokenFetchAsyncTask task = new Native2WebTokenFetchAsyncTask(ExtenderCancelOrderFragment.this);
                                                    new ExecutorTask().executeOnExecutor(task, url);
                                                }
                                            }
                                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settingsCancelExtender", "", "", "WBB");
                                        } else {
                                            // The activity toolbar is hidden while the full-screen
                                            // loading view is up; every exit from the loading
                                            // screen makes it visible again.
                                            getActivity().findViewById(R.id.activity_toolbar).setVisibility(View.GONE);
                                            // The three infos give the progress, success and error
                                            // states. The success CTA is APPNAV and the error CTA
                                            // is ACTION_RETRY, and onLoadingScreenCTAClick
                                            // dispatches on these action strings.
                                            customLoadingScreen.initData(ExtenderCancelOrderFragment.this,
                                                    new APILoadingScreenInfo(getString(R.string.header_4288), null, null, null),
                                                    new APILoadingScreenInfo(getString(R.string.header_6829), getString(R.string.message_6828), getString(R.string.cta_62), "APPNAV"),
                                                    new APILoadingScreenInfo(getString(R.string.header_225), getString(R.string.message_220), getString(R.string.cta_53), "ACTION_RETRY"));
                                            customLoadingScreen.showLoadingProgressUI(false);
                                            customLoadingScreen.setVisibility(View.VISIBLE);
                                            // Second parameter: 1 when the MRC status equals
                                            // "None", ignoring case; a null status gives 0.
                                            new ExecutorTask().executeOnExecutor(new CancelExtendertAsyncTask(), recommended, NONE.equalsIgnoreCase(getMrcStatus()) ? 1 : 0);
                                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settingsCancelExtender", "", "", "");
                                            alertDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onNegativeButtonClicked(Dialog alertDialog) {
                                        super.onNegativeButtonClicked(alertDialog);
                                        alertDialog.dismiss();
                                    }
                                });
                }
            }
    }

    @Override
    public void onAppRefreshFlopAPIPreExecute() {

    }

    @Override
    public void onAppRefreshFlopAPIPostExecute(ForYouCardsAPIPojo response) {
        // The callback can arrive after the user has left the screen, so the UI is only touched
        // while the fragment is visible. Any exception skips all three steps, including setting
        // completeCancel.
        if (isVisible()) {
            try {
                hideReturnExtenderRMACard();
                completeCancel = true;
                customLoadingScreen.showLoadingSuccessUI(true);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onN2WUrlFetchedCompleted(String targetUrl) {
        // The browser opens only if the fragment is still visible when the token fetch completes.
        if (isVisible()) {
            Utility.Companion.getInstance().openInWebBrowser(targetUrl,App.getAppContext());
        }
    }

    /**
     * Returns null when any part of the chain from the network service to the account's RG info is
     * missing.
     */
    private String getMrcStatus() {
        if (AppSingleton.getInstance().getNetworkService() != null
                && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null
                && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null) {
            return AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcStatus();
        }
        return null;
    }

    private void hideReturnExtenderRMACard() {
        // This looks for a RETURN_EQUIPMENT_RMA card. If none matches, nothing is hidden.
        ForYouCardInfo forYouCardInfo= BackendDataUtility.forYouCardList().stream().filter(forYouCardInfo1 -> "RETURN_EQUIPMENT_RMA".equalsIgnoreCase(forYouCardInfo1.getCardId())).findFirst().orElse(null);
        if (forYouCardInfo == null) {
            return;
        }
        // The card is marked hidden before the adapter, if one exists, is asked to remove it.
        forYouCardInfo.setHideInForYou(true);
        if (AppSingleton.getInstance().getCardFragmentAdapter() != null) {
            AppSingleton.getInstance().getCardFragmentAdapter().removeForYouCard(-1);
        }
    }

    @Override
    public void onLoadingScreenCTAClick() {
        switch (customLoadingScreen.getCta_action()) {
            // Retry re-creates the loading screen with the error CTA changed to
            // ACTION_CONTACT_SUPPORT. A second failure therefore offers a support call instead of
            // another retry.
            case "ACTION_RETRY":
                customLoadingScreen.initData(this,
                        new APILoadingScreenInfo(getString(R.string.header_4288), null, null, null),
                        new APILoadingScreenInfo(getString(R.string.header_6829), getString(R.string.message_6828), getString(R.string.cta_62), "APPNAV"),
                        new APILoadingScreenInfo(getString(R.string.header_4297), getString(R.string.message_3512), getString(R.string.cta_3513), "ACTION_CONTACT_SUPPORT"));
                customLoadingScreen.showLoadingProgressUI(true);
                customLoadingScreen.setVisibility(View.VISIBLE);
                new ExecutorTask().executeOnExecutor(new CancelExtendertAsyncTask(), recommended, NONE.equalsIgnoreCase(getMrcStatus()) ? 1 : 0);
                break;
            // If the card list holds a RETURN_EXTENDER card, the shared canceledExtender flag is
            // set. The app then navigates to that card's detail screen, passing its list index as
            // a string and clearing fragments back through this screen's tag. Without such a card
            // it simply goes back.
            case "APPNAV":
                getActivity().findViewById(R.id.activity_toolbar).setVisibility(View.VISIBLE);
                if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null
                        && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
                    for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                        if ("RETURN_EXTENDER".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())) {
                            AppSingleton.getInstance().canceledExtender = true;
                            this.removeALLFragmentsIncludingFragmentTaggedAndNavigateTo("FRAGMENT_TAG_CANCEL_4971", 0, "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA", String.valueOf(i));
                            return;
                        }
                    }
                }
                App.activity.onBackPressed();
                break;
            case "ACTION_CONTACT_SUPPORT":
                Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
                break;
        }
    }

    @Override
    public void onLoadingScreenBackBtnClick() {
        getActivity().findViewById(R.id.activity_toolbar).setVisibility(View.VISIBLE);
        customLoadingScreen.setVisibility(View.GONE);
        // Backing out of the loading screen only hides it, unless the cancel has finished, in
        // which case the fragment is left too.
        if (completeCancel) {
            App.activity.onBackPressed();
        }
    }

    /**
     * Calls the network service's cancelExtenders on a background thread and hands its response
     * code to onPostExecute.
     */
    public class CancelExtendertAsyncTask extends AsynCallable<Integer, Integer> {

        @Override
        protected void onPreExecute() {
            completeCancel = false;
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            // At least two parameters must be given; fewer, or any exception from the network
            // call, returns null, which onPostExecute treats as a failure.
            if (params == null || params.length < 2)
                return null;
            try {
                Integer responseCode = AppSingleton.getInstance().getNetworkService().cancelExtenders();
                return responseCode;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            if (isVisible()) {
                // Only HTTP 200 counts as success; a null or any other code shows the error state.
                if (responseCode != null && responseCode == 200) {
                    // The refresh task is shared through AppSingleton. Any unfinished run is
                    // cancelled and replaced with one that calls back this fragment, so
                    // onAppRefreshFlopAPIPostExecute can finish the success flow.
                    if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null &&
                            !(AppSingleton.getInstance().appRefreshFlopAsyncTask.getStatus()
                                    == AsynCallable.Status.FINISHED)) {
                        AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);
                    }
                    AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
                    AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask(ExtenderCancelOrderFragment.this);
                    new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);
                    try {
                        // The MRC status is cleared after a successful cancel; a null anywhere in
                        // the chain is swallowed so the refresh already started still completes.
                        AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().setMrcStatus(null);
                    } catch (Exception ignored) {
                    }
                } else {
                    customLoadingScreen.showLoadingErrorUI(true);
                }
            }
        }
    }
}
