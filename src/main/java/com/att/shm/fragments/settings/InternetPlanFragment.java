/*
 * Shows the subscriber's internet plan: the package name, a download-speed line, a speed-upgrade
 * section, a monthly-charge row and a return-extender card, all read from shared state on
 * AppSingleton rather than passed in. onCreateView binds the views and wires the clicks, and
 * onViewCreated then calls refreshUserInterface. That method can run again from outside through
 * IRefreshScreen, so it resets each visibility it owns from the current singleton data. Clicks
 * open a companion app or its store listing, ask the host to navigate to a card detail, or run
 * Native2WebTokenFetchAsyncTask, whose callback opens the browser. The host activity must
 * implement OnFragmentInteractionListener.
 */
package com.att.shm.fragments.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.Native2WebTokenFetchAsyncTask;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import org.apache.commons.lang.StringUtils;

public class InternetPlanFragment extends BaseHeaderAnimateFragment implements View.OnClickListener, IRefreshScreen, Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack {

    private OnFragmentInteractionListener mListener;
    private TextView tvISPPackage;
    private TextView tvISPPackageOfferingMessage;
    private LinearLayout llSpeedUpgradeContainer;
    private LinearLayout llBillingInfoContainer;
    private TextView tvVisitMyATTLink;
    private LinearLayout llMrc;
    private View incReturnExtender;
    private TextView tvDue;
    /**
     * Index of the RETURN_EXTENDER card in the for-you card list, set by refreshUserInterface and
     * sent to the host when btnReturnDetail is clicked; it stays 0 when no such card is found.
     */
    private int cardPosition;

    public static InternetPlanFragment newInstance() {
        return new InternetPlanFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_internet_plan, container, false);

        tvISPPackage = (TextView) view.findViewById(R.id.tvISPPackage);
        tvISPPackageOfferingMessage = (TextView) view.findViewById(R.id.tvISPPackageOfferingMessage);
        llSpeedUpgradeContainer = (LinearLayout) view.findViewById(R.id.llSpeedUpgradeContainer);
        // Hidden until refreshUserInterface checks isSpeedUpgradeAvailable, so the section never
        // flashes before the data is read.
        llSpeedUpgradeContainer.setVisibility(View.GONE);

        llBillingInfoContainer = (LinearLayout) view.findViewById(R.id.llBillingInfoContainer);
        // The description joins the message, the link label and the role words, so a screen reader
        // announces the whole container as one activatable link.
        llBillingInfoContainer.setContentDescription(getString(R.string.message_3123) + " " + getString(R.string.cta_204) + " " + getString(R.string.cd_button) + " " + getString(R.string.cd_link_activate));
        // The container and the link inside it share one branch in onClick, so tapping either one
        // does the same thing.
        llBillingInfoContainer.setOnClickListener(this);
        tvVisitMyATTLink = (TextView) view.findViewById(R.id.tvVisitMyATTLink);
        tvVisitMyATTLink.setText(" " + getString(R.string.cta_204));
        tvVisitMyATTLink.setOnClickListener(this);
        (view.findViewById(R.id.tvLearnMoreLink)).setOnClickListener(this);
        (view.findViewById(R.id.btnReturnDetail)).setOnClickListener(this);
        llMrc = view.findViewById(R.id.llMrc);
        incReturnExtender = view.findViewById(R.id.incReturnExtender);
        tvDue = view.findViewById(R.id.tvDueMessage);
        return view;
    }


    /* We use this in our activities to check if the context implements the interface, and we can act as a listener. */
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
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Draws the data once the views exist; refreshUserInterface ignores the status value
        // passed here.
        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
    }

    /**
     * Every getter chain on the network service is null-checked before use, because any link in it
     * may be missing; a missing link leaves the matching view as it was, except the upgrade
     * section, which is then hidden.
     */
    @Override
    public void refreshUserInterface(Integer option) {

        if (AppSingleton.getInstance().getNetworkService() != null &&
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null &&
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isSpeedUpgradeAvailable()) {
            llSpeedUpgradeContainer.setVisibility(View.VISIBLE);
        } else {
            llSpeedUpgradeContainer.setVisibility(View.GONE);
        }

        // Runs before the card loop below, because that loop can return early and would otherwise
        // skip the package text.
        updateISPPackageInfo();

        if (AppSingleton.getInstance().getNetworkService() != null &&
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null  &&
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null ){

            // The row shows for an mrcStatus of "active" or "inactive" in any letter case; any
            // other value, null included, hides it.
            llMrc.setVisibility(("inactive".equalsIgnoreCase(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcStatus()) || "active"
                    .equalsIgnoreCase(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcStatus())) ? View.VISIBLE : View.GONE);
        }

        if(AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null)
        {
            // The first match wins: for cards [A, RETURN_EXTENDER, RETURN_EXTENDER], cardPosition
            // becomes 1 and the method returns. A match also forces llMrc visible, even if the
            // mrcStatus check above hid it.
            for (int index = 0; index < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); index++) {

                if ("RETURN_EXTENDER".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(index).getCardId())) {
                    llMrc.setVisibility(View.VISIBLE);
                    incReturnExtender.setVisibility(View.VISIBLE);
                    cardPosition = index;
                    if(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(index).getConfig() != null
                    && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(index).getConfig().getExtras() != null) {
                        String dueBy = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(index).getConfig().getExtras().getDueBy();

                        if(!StringUtils.isEmpty(dueBy)){
                        }
                    }
                    return;
                }
            }

        }
    }

    /**
     * Fills the package name and the offering message only when the whole chain down to
     * getDownloadSpeedRange is present; otherwise both views keep their earlier text.
     */
    private void updateISPPackageInfo() {

        if (AppSingleton.getInstance().getNetworkService() != null &&
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null &&
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null &&
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier() != null &&
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getDownloadSpeedRange() != null) {

            // Stays empty when parsing fails, and an empty speed hides the offering message
            // further down.
            String speed = "";

            try {
                double downloadSpeed = Double.parseDouble(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getDownloadSpeedRange().getMax());
                // The value is rounded to three decimals, and whole values are shown without a
                // fraction. For example, "940000" gives 940 and "1500" gives 1.5. A null max makes
                // parseDouble throw, which is caught below.
                long speedVal = Math.round(downloadSpeed / 1000 * 1000);
                speed = speedVal % 1000 == 0 ? String.valueOf(speedVal / 1000) : String.valueOf(speedVal / 1000.0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            tvISPPackage.setText(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getDisplayPackageName());

            // The same format string is filled twice: once with the display units for the visible
            // text, and once with the spoken-unit string for the content description, so screen
            // readers say the unit as a word.
            tvISPPackageOfferingMessage.setText((String.format(getString(R.string.message_356), speed + " " + getString(R.string.isp_display_speed_test_result_units), AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getPackageInfo())));
            tvISPPackageOfferingMessage.setContentDescription(String.format(getString(R.string.message_356), speed + " " + getString(R.string.cd_internet_speed_units), AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getPackageInfo()));

            // The message shows only with a parsed speed and when BackendDataUtility.isAIAUser()
            // returns false; for example, "abc" leaves speed empty and the message hidden.
            if(!StringUtils.isEmpty(speed)){
                boolean isAIAUser = BackendDataUtility.isAIAUser();
                tvISPPackageOfferingMessage.setVisibility(!isAIAUser?View.VISIBLE:View.GONE);
            }else{
                tvISPPackageOfferingMessage.setVisibility(View.GONE);
            }

        }

    }


    /**
     * Sends the host bar settings with a back button, a light status bar and this screen's tag
     * when the fragment is back on top; nothing is sent once it is detached.
     */
    @Override
    public void onBackStackResume() {
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(true)
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_INTERNET_PLAN").build();
        if (mListener != null) {
            mListener.onFragmentInteraction(barSettings);
        }
    }

    @Override
    public void onClick(View view) {

        int i = view.getId();
        if (i == R.id.btnReturnDetail) {
            // cardPosition goes to the host as a string, so index 1 becomes "1" for the
            // card-detail screen.
            mListener.navigateTo(0, "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA", cardPosition + "", null);
        } else if (i == R.id.llBillingInfoContainer || i == R.id.tvVisitMyATTLink) {
            // If the companion app is installed, its launch intent starts it in a new task.
            Intent launchIntent = App.getAppContext().getPackageManager().getLaunchIntentForPackage("com.att.myWireless");
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launchIntent);
            } else {
                // Without the app, the store listing opens through the market: scheme; if no
                // activity handles that scheme, the web listing opens over https instead.
                try {
                    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                    playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    playStoreIntent.setData(Uri.parse("market://details?id=com.att.myWireless"));
                    startActivity(playStoreIntent);
                } catch (ActivityNotFoundException anfe) {
                    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                    playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    playStoreIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.att.myWireless"));
                    startActivity(playStoreIntent);
                }
            }

            // The audit tag is sent whichever of the three launch paths ran.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationVisitMyATT", "", "", "");

        }else if(view.getId() == R.id.tvLearnMoreLink ){
            // With no network data or an empty upgrade URL, nothing opens, but the audit tag below
            // is still sent.
            if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
                String url = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getSpeedUpgradeUrl();

                if (!StringUtils.isEmpty(url)) {
                    openUrlInBrowser(url);
                }
            }

            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationSpeedUpgrade", "", "", "");
        }
    }

    /**
     * Opening is asynchronous: the task runs on ExecutorTask with the URL, and this fragment is
     * its callback, so the browser opens only in onN2WUrlFetchedCompleted.
     */
    private void openUrlInBrowser(String loadUrl) {
        Native2WebTokenFetchAsyncTask n2wTokenFetchAsyncTask = new Native2WebTokenFetchAsyncTask(this);
        new ExecutorTask().executeOnExecutor(n2wTokenFetchAsyncTask, loadUrl);
    }

    @Override
    public void onN2WUrlFetchedCompleted(String url) {

        // only open the browser while this fragment is visible.
        if(isVisible()) {
            // The application context is used, so the launch does not depend on this fragment's
            // own context.
            Utility.Companion.getInstance().openInWebBrowser(url, App.getAppContext());
        }

    }
}
