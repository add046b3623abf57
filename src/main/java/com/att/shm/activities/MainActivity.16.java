package com.att.shm.activities;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import com.att.newco.core.networkLayer.AppNetworkServiceImpl;
import com.att.newco.core.pojo.AdvanceSecurityDashboardResponse;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.BreachDetailRequestBody;
import com.att.newco.core.pojo.NotificationDetail;
import com.att.newco.core.pojo.NotificationEntry;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AuthAsync;
import com.att.shm.asynctasks.FetchHashedBanAndEnrollTask;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.GetLightFlop;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.asynctasks.TokenAuthAsyncTask;
import com.att.shm.fragments.settings.AppSecurityFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.CustomSnackBarSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.OptimizelyHelper;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IARFragmentInteractionListener;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.IRRValidation;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnActivateSecurityListener;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.interfaces.OnDeviceSecurityScanListener;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.Gson;
import com.peltara.sdkcoresecurity.SdkCoreSecurityListener;
import com.peltara.sdkidprosecurity.SdkIdProSecurity;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityArchiveBreachListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityFetchBreachDetailListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityFetchBreachesListener;
import com.peltara.sdkidprosecurity.models.SdkIdProException;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityBreachDetail;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityMedicalUserBreachInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPassportUserBreachInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPhoneUserBreachInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityUserBreachInformation;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Job;
import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Hosts the bottom navigation and serves as the callback target for the refresh, domain config,
 * notification, security and token tasks listed here.
 */
public class MainActivity extends BaseActivity implements OnFragmentInteractionListener,
        NavigationBarView.OnItemSelectedListener, View.OnClickListener, ISwitchAccount,
        IRefreshScreen, OnChatFragmentInteractions,
        GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack,
        IRRValidation, IPermissionsListener, GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack,
        IARFragmentInteractionListener, GetDomainConfigAsyncTask.ICallBackOnPostExecute, GetNotificationsListAsyncTask.ICallBackOnPostExecute,
        OnDeviceSecurityScanListener, OnActivateSecurityListener,
        PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack, TokenAuthAsyncTask.ITokenAuthTaskCallback, SdkCoreSecurityListener, GetLightFlop.ILightFlopCallBack {



    private BottomNavigationView nBottomNavigationView;


    private String mSerial;

    private boolean isOnBackRequestFromVA;


    /**
     * This single animator, running from 1f to 0f, is shared for the life of the activity through
     * getPageAnimation.
     */
    private final ValueAnimator pageAnimation = ValueAnimator.ofFloat(1f, 0f);
    private AdvanceSecurityDashboardResponse advanceSecurityDashboardResponse;

    private RelativeLayout rlRootView;
    private RelativeLayout barExtension;
    private Boolean enableVATransition;
    private Boolean animateToolBarAndBottomBar;

    private boolean isRequestByShortcuts;

    public boolean isSecurityDashboardRequestedByShortcuts() {
        return isRequestByShortcuts;
    }

    public void setSecurityDashboardFlag(boolean isRequestByShortcuts) {
        this.isRequestByShortcuts = isRequestByShortcuts;
    }



    /**
     * Loads the security dashboard for the serial of rgInfo() and then opens the activity
     * dashboard fragment with the response as JSON.
     */
    private class AdvanceSecurityDashboardAsyncTask extends AsynCallable<Void, AdvanceSecurityDashboardResponse> {
        @Override
        protected AdvanceSecurityDashboardResponse doInBackground(Void... voids) {

            try {
                return AppSingleton.getInstance().getNetworkService().getSecurityDashboard(rgInfo().getSerialNum());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(AdvanceSecurityDashboardResponse advanceSecurityDashboardResponse) {
            super.onPostExecute(advanceSecurityDashboardResponse);
            // A null response (failed or threw) is still stored and passed on. Gson serializes
            // null as the string "null".
            MainActivity.this.advanceSecurityDashboardResponse = advanceSecurityDashboardResponse;
            navigateTo(null, "FRAGMENT_TAG_ACTIVITY_DASHBOARD", new Gson().toJson(MainActivity.this.advanceSecurityDashboardResponse), null);
        }
    }

    public class SendBreachesAsyncTask extends AuthAsync<List<String>, Void, Void> {

        private ArrayList<BreachDetailRequestBody> breachList;

        @Override
        protected Void doInBackground(List<String>... args) {
            // Exactly one GUID list is expected. With no arguments, several arguments or an empty
            // list, breachList stays null and nothing is fetched.
            if (args != null && args.length == 1) {
                if (args[0].size() > 0) {
                    breachList = new ArrayList<>();
                    createGuidList(args[0]);
                }
            }
            return null;
        }

        /**
         * Breach GUIDs are processed one at a time: the next fetch starts only from inside the
         * previous callback, so the requests never overlap. Index 0 is always the GUID being
         * fetched, and it is removed from the caller's list before recursing, so the list passed
         * in must be mutable and is empty afterwards. A failed fetch skips that GUID and the run
         * goes on.
         */
        private void createGuidList(List<String> stringList) {
            if (stringList.size() > 0) {

                final BreachDetailRequestBody breachDetailRequestBody = new BreachDetailRequestBody();
                SdkIdProSecurity.fetchBreachDetail(stringList.get(0), new SdkIdProSecurityFetchBreachDetailListener() {
                    @Override
                    public void onFetchBreachDetailSuccess(SdkIdProSecurityBreachDetail sdkIdProSecurityBreachDetail) {
                        breachDetailRequestBody.setId(sdkIdProSecurityBreachDetail.getBreachGuid());
                        breachDetailRequestBody.setSource(sdkIdProSecurityBreachDetail.getSite());
                        breachDetailRequestBody.setBreachDate(sdkIdProSecurityBreachDetail.getBreachDate());
                        breachDetailRequestBody.setAlertDate(sdkIdProSecurityBreachDetail.getAlertDate());

                        ArrayList<NotificationDetail> notificationDetailsList = new ArrayList<>();
                        NotificationDetail notificationDetail = new NotificationDetail();
                        NotificationEntry entry = new NotificationEntry();
                        ArrayList<NotificationEntry> entryList = new ArrayList<>();

                        if (sdkIdProSecurityBreachDetail.getBreachedProfileData().getEmailAddresses() != null) {
                            notificationDetail.setType("email");
                            List<SdkIdProSecurityUserBreachInformation> tempList = sdkIdProSecurityBreachDetail.getBreachedProfileData().getEmailAddresses();
                            for (int i = 0; i < tempList.size(); i++) {
                                entry.setLabel(tempList.get(i).getLabel());
                                entry.setValue(tempList.get(i).getMaskedValue());
                                entryList.add(entry);
                                notificationDetail.setData(entryList);
                            }
                            notificationDetailsList.add(notificationDetail);
                            breachDetailRequestBody.setBreachInfo(notificationDetailsList);
                            breachList.add(breachDetailRequestBody);
                        }
                        if (sdkIdProSecurityBreachDetail.getBreachedProfileData().getPhoneNumbers() != null) {
                            notificationDetail.setType("phone");
                            List<SdkIdProSecurityPhoneUserBreachInformation> tempList = sdkIdProSecurityBreachDetail.getBreachedProfileData().getPhoneNumbers();
                            for (int i = 0; i < tempList.size(); i++) {
                                entry.setLabel(tempList.get(i).getLabel());
                                entry.setValue(tempList.get(i).getPhoneNumber());
                                entryList.add(entry);
                                notificationDetail.setData(entryList);
                            }
                            notificationDetailsList.add(notificationDetail);
                            breachDetailRequestBody.setBreachInfo(notificationDetailsList);
                            breachList.add(breachDetailRequestBody);
                        }
                        if (sdkIdProSecurityBreachDetail.getBreachedProfileData().getPassports() != null) {
                            notificationDetail.setType("passport");
                            List<SdkIdProSecurityPassportUserBreachInformation> tempList = sdkIdProSecurityBreachDetail.getBreachedProfileData().getPassports();
                            for (int i = 0; i < tempList.size(); i++) {
                                entry.setLabel(tempList.get(i).getLabel());
                                entry.setValue(tempList.get(i).getPassportNumber());
                                entryList.add(entry);
                                notificationDetail.setData(entryList);
                            }
                            notificationDetailsList.add(notificationDetail);
                            breachDetailRequestBody.setBreachInfo(notificationDetailsList);
                            breachList.add(breachDetailRequestBody);
                        }
                        if (sdkIdProSecurityBreachDetail.getBreachedProfileData().getMedicalIds() != null) {
                            notificationDetail.setType("medicalId");
                            List<SdkIdProSecurityMedicalUserBreachInformation> tempList = sdkIdProSecurityBreachDetail.getBreachedProfileData().getMedicalIds();
                            for (int i = 0; i < tempList.size(); i++) {
                                entry.setLabel(tempList.get(i).getLabel());
                                entry.setValue(tempList.get(i).getMedicalId());
                                entryList.add(entry);
                                notificationDetail.setData(entryList);
                            }
                            notificationDetailsList.add(notificationDetail);
                            breachDetailRequestBody.setBreachInfo(notificationDetailsList);
                            breachList.add(breachDetailRequestBody);
                        }
                        if (sdkIdProSecurityBreachDetail.getBreachedProfileData().getDriversLicenses() != null) {
                            notificationDetail.setType("driverLicense");
                            List<SdkIdProSecurityUserBreachInformation> tempList = sdkIdProSecurityBreachDetail.getBreachedProfileData().getDriversLicenses();
                            for (int i = 0; i < tempList.size(); i++) {
                                entry.setLabel(tempList.get(i).getLabel());
                                entry.setValue(tempList.get(i).getMaskedValue());
                                entryList.add(entry);
                                notificationDetail.setData(entryList);
                            }
                            notificationDetailsList.add(notificationDetail);
                            breachDetailRequestBody.setBreachInfo(notificationDetailsList);
                            breachList.add(breachDetailRequestBody);
                        }
                        // Removing index 0 before the recursive call is what moves the run
                        // forward. Reversing the two steps would fetch the same GUID again without
                        // end.
                        stringList.remove(0);
                        createGuidList(stringList);
                    }

                    @Override
                    public void onFetchBreachDetailFailure(SdkIdProException e) {

                        stringList.remove(0);
                        createGuidList(stringList);
                    }
                });
            } else {
                // The collected breaches are posted only once the GUID list is empty, and only if
                // at least one fetch succeeded with at least one non-null category. Otherwise
                // nothing is sent.
                if (breachList.size() > 0) {
                    new ExecutorTask().executeOnExecutor(new ApiBreach(), breachList);
                }
            }
        }

        /**
         * Archives the entries one by one through index 0 and drains the given list. A failed
         * archive is logged and skipped, so every entry gets exactly one attempt.
         */
        private void removeGuid(ArrayList<BreachDetailRequestBody> bDR) {
            if (bDR.size() > 0) {
                SdkIdProSecurity.archiveBreach(bDR.get(0).getId(), new SdkIdProSecurityArchiveBreachListener() {
                    @Override
                    public void onArchiveBreachSuccess(String s) {
                        Timber.tag("Archived").d(s);
                        bDR.remove(0);
                        removeGuid(bDR);
                    }

                    @Override
                    public void onArchiveBreachFailure(SdkIdProException e) {
                        Timber.tag("Fail Archive").d(e.getErrorType().toString());
                        bDR.remove(0);
                        removeGuid(bDR);
                    }
                });
            }

        }

        /**
         * Posts the collected breach details and archives every breach that the server returns.
         */
        private class ApiBreach extends AsynCallable<ArrayList<BreachDetailRequestBody>, Void> {

            @Override
            protected Void doInBackground(ArrayList<BreachDetailRequestBody>... arrayLists) {
                ArrayList<BreachDetailRequestBody> list = null;
                try {

                    list = AppSingleton.getInstance().getNetworkService().postBreachDetail(arrayLists[0]);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (list != null) {
                    // A clone is passed on because removeGuid empties the list it receives. The
                    // original list keeps its entries for the size logged below.
                    ArrayList<BreachDetailRequestBody> bDR = (ArrayList<BreachDetailRequestBody>) list.clone();
                    removeGuid(bDR);
                    Timber.tag("Done Archive").d(Integer.toString(list.size()));
                } else {
                    // A null list means the post failed or threw. In that case the "LOOKOUT"
                    // preference is written and nothing is archived.
                    Utility.Companion.getInstance().writePreferences("LOOKOUT", "LOOKOUT", App.getAppContext());
                }

                return null;
            }
        }
    }

    /**
     * An empty or null enrollment result marks advanced security as loading. A non-empty result
     * clears that flag and fetches the unviewed breaches, which SendBreachesAsyncTask then
     * handles. Each step through the last refresh status is null-checked, so a missing level only
     * skips the flag.
     */
    private class EnrollLookoutByBan extends FetchHashedBanAndEnrollTask {
        @Override
        protected void onPostExecute(String enrolled) {
            super.onPostExecute(enrolled);
            Timber.tag("LOOKOUT").d("Return from emroll " + enrolled);
            if (StringUtils.isEmpty(enrolled)) {
                if (null != AppSingleton.getInstance().getLastAppRefreshStatusCall()
                        && null != AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus()
                        && null != AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity()) {
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().loading = true;
                }
            } else {
                if (null != AppSingleton.getInstance().getLastAppRefreshStatusCall()
                        && null != AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus()
                        && null != AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity()) {
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().loading = false;
                }
                // A failure to fetch breaches is only logged, and no breaches are sent.
                SdkIdProSecurity.fetchUnviewedBreaches(new SdkIdProSecurityFetchBreachesListener() {
                    @Override
                    public void onFetchBreachesSuccess(List<String> list) {
                        new ExecutorTask().executeOnExecutor(new SendBreachesAsyncTask(), list);
                    }

                    @Override
                    public void onFetchBreachesFailure(SdkIdProException e) {
                        Timber.tag("LOOKOUT").d(e.getErrorType().toString());
                    }
                });
            }
            // This refresh runs whichever way enrollment went, but only while AppSecurityFragment
            // is the current fragment.
            if (getCurrentFragment() instanceof AppSecurityFragment) {
                ((IRefreshScreen) getCurrentFragment()).refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
            }
        }
    }

    /**
     * The Job from getHybridState is only available in the job field after onPostExecute has run.
     * Before that the field is null.
     */
    class HybridUIStateTask extends AuthAsync<Integer, Void, Job> {

        public Job job;

        @Override
        protected Job doInBackground(Integer... key) {
            return Utility.Companion.getInstance().getHybridState();
        }

        @Override
        protected void onPostExecute(Job job) {
            super.onPostExecute(job);
            this.job = job;
        }
    }

    private class GetAppRefreshStatusCallAsyncTask extends AsynCallable<Void, AppRefreshStatusInfo> {
        /**
         * Becomes true only when onPostExecute runs.
         */
        public boolean isFinished;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // An empty serial (no logged-in RG info) skips the whole hybrid block below.
            mSerial = BackendDataUtility.Companion.getLoggedInRGInfo() != null ? BackendDataUtility.Companion.getLoggedInRGInfo().getSerialNum() : "";
            initializeLoadingBar();

            if (!StringUtils.isEmpty(mSerial)) {
                // The preference key is "hybrid" plus the serial. "hybrid_on" makes sure the
                // hybrid service is enabled, and "seen" makes sure it is disabled. Both record the
                // serial under "hybrid_last". Any other value leaves the service untouched.
                if ("hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid" + mSerial, App.getAppContext()))) {
                    Utility.Companion.getInstance().writePreferences("hybrid_last", mSerial, App.getAppContext());
                    // When the CTN's stored preference reads "hybrid_last", the handset name is
                    // the CTN plus the device model with "/" dropped, "+" turned into "_" and "."
                    // turned into "-". For example, the model "AB.1+" becomes "AB-1_". If that
                    // name is rejected, the plain CTN is used instead.
                    if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getCTN() != null
                            && "hybrid_last".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences(AppSingleton.getInstance().getNetworkService().getCTN(),
                                MainActivity.this))) {
                        if (!App.getHybrid().updateHandsetName(AppSingleton.getInstance().getNetworkService().getCTN() + " " + Build.MODEL.replace("/", "")
                                .replace("+", "_").replace(".", "-"))) {
                            App.getHybrid().updateHandsetName(AppSingleton.getInstance().getNetworkService().getCTN());
                        }
                    } else if (AppSingleton.getInstance().getNetworkService().getCTN() != null) {
                        App.getHybrid().updateHandsetName(AppSingleton.getInstance().getNetworkService().getCTN());
                    }
                    if (!App.getHybrid().isServiceEnabled()) {
                        App.getHybrid().enable(false, App.getAppContext());
                    }
                } else if ("seen".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid" + mSerial, App.getAppContext()))) {
                    Utility.Companion.getInstance().writePreferences("hybrid_last", mSerial, App.getAppContext());
                    if (App.getHybrid().isServiceEnabled()) {
                        App.getHybrid().disable();
                    }
                }
            }
            // Group 0 of the bottom navigation is disabled while the refresh runs. Nothing in this
            // task enables it again.
            nBottomNavigationView.getMenu().setGroupEnabled(0, false);
        }

        @Override
        protected AppRefreshStatusInfo doInBackground(Void... params) {

            Timber.tag(getClass().getSimpleName()).d("GetAppRefreshStatusCallAsyncTask() on doInBackground.");

            /** Diagnostic Code*/
            try {
                // A failure to send audit tags is swallowed so diagnostics can never stop the
                // refresh.
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "turn_is_running", "", "", "");
            } catch (Exception ignore) {

            }

            // The cancellation check comes before the network call, so a cancelled task makes no
            // request.
            if (isCancelled()) return null;


            AppRefreshStatusInfo statusInfo = null;
            try {
                // Any exception leaves statusInfo null, and that null is what
                // postAppRefreshStatusCall receives.
                statusInfo = AppSingleton.getInstance().getNetworkService().getAppRefreshStatusCall();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return statusInfo;
        }

        @Override
        protected void onPostExecute(AppRefreshStatusInfo appRefreshStatusInfo) {
            super.onPostExecute(appRefreshStatusInfo);
            this.isFinished = true;

            AppNetworkServiceImpl networkService = AppSingleton.getInstance().getNetworkService();
            // Optimizely is initialized with the current RG's BAN, or else with the first RG's BAN
            // from the auth response. If neither exists, it is not initialized. This runs before
            // the cancellation check, so it also happens when the task is cancelled or the
            // activity is finishing.
            if (rgInfo() != null) {
                if (StringUtils.isNotEmpty(rgInfo().getBan())) {
                    OptimizelyHelper.Companion.getInstance().initialize(App.getAppContext(), rgInfo().getBan());
                } else {
                    if (networkService.getAuthResponseInfo().getRgInfo() != null && networkService.getAuthResponseInfo().getRgInfo().size() > 0) {
                        OptimizelyHelper.Companion.getInstance().initialize(App.getAppContext(),
                                networkService.getAuthResponseInfo().getRgInfo().get(0).getBan());
                    }
                }
            }

            Timber.tag(getClass().getSimpleName()).d("GetAppRefreshStatusCallAsyncTask() on onPostExecute.");

            /** Diagnostic Code*/
            try {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "turn_on_post_execute", "", "", "");
            } catch (Exception ignore) {

            }
            // Skip delivery once cancelled or the activity is finishing.
            if (isCancelled() || isFinishing()) return;


            postAppRefreshStatusCall(appRefreshStatusInfo);
        }

    }


    public void setOnBackRequestFromVA(boolean onBackRequestFromVA) {
        isOnBackRequestFromVA = onBackRequestFromVA;
    }


    public void enableToolBarAndBottomBarAnimation(Boolean animateToolBarAndBottomBar) {
        this.animateToolBarAndBottomBar = animateToolBarAndBottomBar;
    }

    public void enableVATransition(Boolean enableVATransition) {
        this.enableVATransition = enableVATransition;
    }

    @Override
    public RelativeLayout getBarExtension() {
        return barExtension;
    }

    @Override
    public ValueAnimator getPageAnimation() {
        return pageAnimation;
    }

    public RelativeLayout getRlRootView() {
        return rlRootView;
    }

    @Override
    public void onTokenModeAuthExecute() {

    }



    /**
     * getDrawingRect gives view-local coordinates, and the offset by the on-screen location turns
     * them into screen coordinates, so the point must also be in screen coordinates. Example: a
     * 300x100 snackbar at screen (50, 800) becomes the rect (50, 800)-(350, 900), so a touch at
     * (10, 10) dismisses it. A current snackbar must exist.
     */
    private void checkDismissIndefinteSnackBar(Point point) {
        Rect outRect = new Rect();
        CustomSnackBarSingleton.getInstance().getCurrent().getView().getDrawingRect(outRect);
        int[] location = new int[2];
        CustomSnackBarSingleton.getInstance().getCurrent().getView().getLocationOnScreen(location);
        outRect.offset(location[0], location[1]);
        if (!outRect.contains(point.x, point.y)) {
            CustomSnackBarSingleton.getInstance().getCurrent().dismiss();
        }
    }


}
