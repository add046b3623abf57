package com.att.shm.activities;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.att.newco.core.pojo.AdvanceSecurityDashboardResponse;
import com.att.newco.core.pojo.SnackBarInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.GetLightFlop;
import com.att.shm.asynctasks.GetLookOutKey;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.asynctasks.TokenAuthAsyncTask;
import com.att.shm.fragments.NorlaLiaActivation;
import com.att.shm.fragments.settings.InternetBackupFragment;
import com.att.shm.fragments.virtualassistant.BaseVirtualAssistantFragment;
import com.att.shm.fragments.virtualassistant.VirtualAssistant2Fragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.CustomSnackBarSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.JavaFlow;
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
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.Gson;
import com.norlalia.hybridlink.gateway.Gateway;
import com.norlalia.hybridlink.service.HybridLinkState;
import com.norlalia.hybridlink.service.ServiceInfo;
import com.peltara.sdkcoresecurity.SdkCoreException;
import com.peltara.sdkcoresecurity.SdkCoreSecurityListener;
import com.peltara.sdkidprosecurity.SdkIdProSecurity;
import com.peltara.sdkidprosecurity.SdkIdProSecurityListener;
import com.peltara.sdkidprosecurity.models.SdkIdProException;
import java.util.List;
import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Receives callbacks from the async tasks, the Lookout SDK and the hybrid link service, so each
 * listener method here runs when its task or SDK reports back.
 */
public class MainActivity extends BaseActivity implements OnFragmentInteractionListener, NavigationBarView.OnItemSelectedListener, View.OnClickListener,
        ISwitchAccount,  IRefreshScreen, OnChatFragmentInteractions,
        GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack,
        IRRValidation, IPermissionsListener, GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack,
        IARFragmentInteractionListener, GetDomainConfigAsyncTask.ICallBackOnPostExecute, GetNotificationsListAsyncTask.ICallBackOnPostExecute,
        OnDeviceSecurityScanListener, OnActivateSecurityListener, PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack,
        TokenAuthAsyncTask.ITokenAuthTaskCallback, SdkCoreSecurityListener, GetLightFlop.ILightFlopCallBack {

    private RelativeLayout rlRootView;
    private TextView tvHeader;
    private HybridLinkState  status;
    private EnrollLookoutByBan banLookUpTask;
    private boolean retryLookout;
    private AlertDialog dialogToolTip;
    private boolean isFirstTip;
    private RelativeLayout rlFloatingIconContainer;
    private boolean isProfilesTipShown;
    private BaseVirtualAssistantFragment assistantBotFragment;
    private String mSerial;
    private HybridLinkState previousState;
    private boolean isRequestByShortcuts;


    /**
     * Every touch passes through here before any child view sees it; both checks only observe the
     * event and never consume it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        View view = getCurrentFocus();
        // Precondition: whenever the assistant is not minimized and the keyboard is open,
        // assistantBotFragment must be a VirtualAssistant2Fragment, because it is cast without a
        // check.
        if (!AppSingleton.getInstance().isAssistantMinimized() && view instanceof EditText && Utility.Companion.getInstance().isKeyboardOpen(MainActivity.this)) {
            ((VirtualAssistant2Fragment) assistantBotFragment)
                    .checkSendClick(event);
        }

        // For Snackbar
        if (CustomSnackBarSingleton.getInstance().getCurrent() != null && CustomSnackBarSingleton.getInstance().getCurrent().isShown()) {
            // -2 is the indefinite duration
            if (CustomSnackBarSingleton.getInstance().getCurrent().getDuration() == -2) {
                // dismiss snackbar
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Raw coordinates are screen-absolute and rounded to whole pixels, e.g. 120.6
                    // becomes 121, so the hit test can be made against on-screen bounds.
                    Point touchPoint = new Point(Math.round(event.getRawX()), Math.round(event.getRawY()));
                    checkDismissIndefinteSnackBar(touchPoint);
                }
            }
        }

        // Always delegated, so the snackbar dismissal check never swallows the tap that triggered
        // it.
        return super.dispatchTouchEvent(event);
    }

    /**
     * An empty device GUID while a retry is still allowed fetches a new key once; an empty GUID
     * after the retry is used goes on to ID Pro initialization anyway.
     */
    @Override
    public void onInitializationSuccess(String deviceGuid) {
        Timber.tag("LOOKOUT").e("Device Guid  " + deviceGuid);
        // Clearing retryLookout before starting the fetch limits this path to a single key refetch
        // each time the flag is set.
        if (StringUtils.isEmpty(deviceGuid) && retryLookout) {
            retryLookout = false;
            GetLookOutKey getLookOutKey = new GetLookOutKey();
            new ExecutorTask().executeOnExecutor(getLookOutKey);
        } else {
            initializeIdPro();
        }
    }

    @Override
    public void onInitializationFailure(SdkCoreException exception) {
        Timber.tag("LOOKOUT").e(exception.getMessage());
        // Only one retry is made; once retryLookout is false a failure ends here and ID Pro is
        // never initialized.
        if (retryLookout) {
            // Fetch a new Lookout key and try again
            retryLookout = false;
            GetLookOutKey getLookOutKey = new GetLookOutKey();
            new ExecutorTask().executeOnExecutor(getLookOutKey);
        }
    }

    private void initializeIdPro() {
        Timber.tag("LOOKOUT").d("initialize");
        SdkIdProSecurity.initialize(new SdkIdProSecurityListener() {
            @Override
            public void onInitializationSuccess() {
                Timber.tag("LOOKOUT").d("on initialize success");
                // A task that is still pending or running is left alone, so repeated success
                // callbacks start at most one enrollment at a time.
                if (banLookUpTask == null || banLookUpTask.getStatus() == AsynCallable.Status.FINISHED) {
                    banLookUpTask = new EnrollLookoutByBan();
                    new ExecutorTask().executeOnExecutor(banLookUpTask);
                }
            }

            @Override
            public void onInitializationFailure(SdkIdProException exception) {
                // Failure is only logged; no retry is attempted.
                Timber.tag("LOOKOUT").d(exception.getErrorType().toString());
            }
        });
    }

    /**
     * Hit api to get advance security dashboard status and data
     */

    private class AdvanceSecurityDashboardAsyncTask extends AsynCallable<Void, AdvanceSecurityDashboardResponse> {
        @Override
        protected AdvanceSecurityDashboardResponse doInBackground(Void... voids) {
            // Any exception is swallowed and yields a null response.
            try {
                return AppSingleton.getInstance().getNetworkService()
                        .getSecurityDashboard(rgInfo().getSerialNum());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(AdvanceSecurityDashboardResponse result) {
            super.onPostExecute(result);
            // Navigation happens even when the call failed; Gson serializes a null result as the
            // string "null", so the dashboard must handle that payload.
            advanceSecurityDashboardResponse = result;
            navigateTo(null, "FRAGMENT_TAG_ACTIVITY_DASHBOARD", new Gson().toJson(advanceSecurityDashboardResponse), null);
        }
    }

    public void navigateToDashboard(boolean isRequestByShortcuts) {
        // Recorded before the request starts, so the flag is already set when the dashboard opens.
        this.isRequestByShortcuts = isRequestByShortcuts;
        AdvanceSecurityDashboardAsyncTask advanceSecurityDashboardAsyncTask =
                new AdvanceSecurityDashboardAsyncTask();
        new ExecutorTask().executeOnExecutor(advanceSecurityDashboardAsyncTask);
    }

    /**
     * Show coaching tooltip in center of the BottomNav
     */
    public void displayCoachingToolTip(final Drawable iconResId, String header, String description,
                                       String counter, boolean isToolTip1Shown, boolean isBeakUpRightVisible,
                                       boolean isBeakDownRightVisible, boolean isBeakDownCenterVisible,
                                       int gravity, int yPos) {
        // Without a current activity nothing is shown and isFirstTip keeps its old value.
        if (App.activity == null) {
            return;
        }
        // Decides whether closing or cancelling chains on to tip 2; tip 2 is shown with false, so
        // the chain stops after one step.
        this.isFirstTip = isToolTip1Shown;
        LayoutInflater li = App.activity.getLayoutInflater();
        View convertView = li.inflate(R.layout.component_coaching_tooltips_dialog, null);
        // The field is replaced on every call, so the close and cancel handlers act on the most
        // recently created dialog.
        dialogToolTip = new AlertDialog.Builder(this).create();
        ImageView ivToolTipIcon = convertView.findViewById(R.id.ivToolTipIcon);
        ivToolTipIcon.setImageDrawable(iconResId);
        final TextView tvHeader = convertView.findViewById(R.id.tvHeader);
        tvHeader.setText(header);
        ((TextView) convertView.findViewById(R.id.tvMessage)).setText(description);
        if (!StringUtils.isEmpty(counter)) {
            convertView.findViewById(R.id.tvToolTipsCounter).setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.tvToolTipsCounter)).setText(counter);
        } else {
            convertView.findViewById(R.id.tvToolTipsCounter).setVisibility(View.GONE);
        }
        // Set visibility of up beak aligned right
        convertView.findViewById(R.id.ivBeakUpRightAligned).setVisibility(isBeakUpRightVisible ? View.VISIBLE : View.GONE);
        // Set visibility of down beak aligned center
        convertView.findViewById(R.id.ivBeakDownCenterAligned).setVisibility(isBeakDownCenterVisible ?
                View.VISIBLE : View.GONE);
        // Set visibility of down beak aligned right
        convertView.findViewById(R.id.ivBeakDownRightAligned).setVisibility(isBeakDownRightVisible ? View.VISIBLE : View.GONE);

        convertView.findViewById(R.id.ivCloseIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFirstTip) {
                    dismissToolTip1AndShowCoachingToolTip2();
                } else {
                    dialogToolTip.dismiss();
                }
            }
        });
        dialogToolTip.setView(convertView, 0, 0, 0, 0);
        dialogToolTip.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogToolTip.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogToolTip.getWindow().setDimAmount(0);
        // Touching outside cancels the dialog, which runs the cancel listener below and so
        // advances the chain just like the close icon.
        dialogToolTip.setCanceledOnTouchOutside(true);
        dialogToolTip.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (isFirstTip) {
                    dismissToolTip1AndShowCoachingToolTip2();
                } else {
                    dialogToolTip.dismiss();
                }
            }
        });

        WindowManager.LayoutParams wmlp = dialogToolTip.getWindow().getAttributes();
        // Callers pass a vertical gravity; OR-ing with CENTER centres it horizontally, e.g. BOTTOM
        // gives bottom-centre with yPos as the offset from that edge.
        wmlp.gravity = gravity | Gravity.CENTER;
        wmlp.y = yPos;

        dialogToolTip.show();
    }

    /**
     * Show coaching tooltip for help center related information
     *
     * @param yPos                        height from bottom nav
     * @param xPos                        x position where beak need to move
     * @param isShowVideoLibraryCoachMark is to show video library coach marks
     */
    private void displayBottomNavToolTips(int yPos, int xPos, boolean isProfilesTip, boolean isShowVideoLibraryCoachMark) {
        // Without a current activity the tooltip is silently skipped.
        if (App.activity == null) {
            return;
        }
        LayoutInflater li = App.activity.getLayoutInflater();
        View convertView = li.inflate(isProfilesTip ? R.layout.coaching_tooltips_dialog_profiles :
                R.layout.coaching_tooltips_dialog_help_center, null);
        dialogToolTip = new AlertDialog.Builder(this).create();
        convertView.findViewById(R.id.tvNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chain is driven by the isProfilesTipShown field, not by the isProfilesTip
                // parameter; this method never changes the field.
                if (isProfilesTipShown) {
                    dismissProfilesAndShowVideoLibraryTip();
                } else {
                    dialogToolTip.dismiss();
                }
            }
        });
        convertView.findViewById(R.id.ivCloseIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isProfilesTipShown) {
                    dismissProfilesAndShowVideoLibraryTip();
                } else {
                    dialogToolTip.dismiss();
                }
            }
        });

        dialogToolTip.setView(convertView, 0, 0, 0, 0);
        dialogToolTip.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogToolTip.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogToolTip.getWindow().setDimAmount(0);
        dialogToolTip.setCanceledOnTouchOutside(true);
        dialogToolTip.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (isProfilesTipShown) {
                    dismissProfilesAndShowVideoLibraryTip();
                } else {
                    dialogToolTip.dismiss();
                }
            }
        });

        // The beak's left margin is xPos minus 10 pixels, e.g. xPos 200 gives 190; otherwise the
        // layout's own margin stays.
        if (isShowVideoLibraryCoachMark) {
            ((ViewGroup.MarginLayoutParams) convertView.findViewById(R.id.ivBeakDownForVideoLibrary).getLayoutParams()).leftMargin
                    = xPos - 10;
        }
        WindowManager.LayoutParams wmlp = dialogToolTip.getWindow().getAttributes();
        // Anchored to the bottom centre; yPos lifts it above the bottom navigation.
        wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wmlp.y = yPos;
        dialogToolTip.show();
        // Runs after show() so the width is applied to the window that is now displayed.
        changeToolTipWidth(dialogToolTip);
    }

    private void changeToolTipWidth(AlertDialog dialog) {
        // Get existing layout params for the window
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying keeps the gravity and y offset set before show(); only the width is overridden.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // Width is the screen width minus ten offsets
        DisplayMetrics dm = new DisplayMetrics();
        App.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int offsetValue = Utility.Companion.getInstance().getDpFromPixel(App.activity, 24);
        // For example, if the converted offset is 24 on a 1080-pixel-wide screen, the width is
        // 1080 − 240 = 840; no lower bound is applied.
        layoutParams.width = dm.widthPixels - (offsetValue * 10);
        dialog.getWindow().setAttributes(layoutParams);
    }

    private void dismissToolTip1AndShowCoachingToolTip2() {
        if (dialogToolTip != null)
            dialogToolTip.dismiss();
        // Tip 2 is shown with isToolTip1Shown false, so closing it just dismisses it.
        displayCoachingToolTip(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(),
                R.drawable.vector_shortcuts_preferences),
                getString(R.string.header_6001), getString(R.string.message_5997),
                getString(R.string.message_6002), false, false,
                false, true,
                Gravity.BOTTOM, 250);
        // Written after tip 2 is shown, marking it as seen in preferences.
        Utility.Companion.getInstance().writePreferences("coaching_tool_tip2_shown", "yes", App.getAppContext());
    }

    private void dismissProfilesAndShowVideoLibraryTip() {
        if (dialogToolTip != null)
            dialogToolTip.dismiss();
        try {
            // The video library tip is shown at most once, guarded by this preference; any
            // exception is swallowed after the current tooltip has already been dismissed.
            if (!"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("video_library_coaching_tool_tip_shown", App.getAppContext()))) {
                showBottomNavHelpCenterCoachingToolTip();
                Utility.Companion.getInstance().writePreferences("video_library_coaching_tool_tip_shown", "yes", App.getAppContext());
            }
        } catch (Exception e) {
        }
    }

    public boolean isFLoatingButtonVisible() {
        // True if any of the three holds; a null assistant fragment counts as no Genesys chat.
        return rlFloatingIconContainer.getVisibility() == View.VISIBLE || AppSingleton.getInstance().isChatInitiated()
                || ((assistantBotFragment != null) && assistantBotFragment.isOnGenesysChat);
    }

    public void serviceInfoUpdate(final ServiceInfo info) {
        // previousState is only updated when the status differs from the last one seen.
        if (previousState == null || info.getStatus() != previousState) {
            try {
                previousState = info.getStatus();
            }catch (NullPointerException exception){
            }
        }
        // The snackbar logic runs on every update, even when the state is unchanged; it does its
        // own repeat filtering through status.
        showToastForHatCondition(info);
        // Any service update removes the hybrid activation screen if it is on top.
        if (getCurrentFragment() instanceof NorlaLiaActivation) {
            popCurrentFragment();
        }
    }

    public void onAuthorisationRequired(Gateway gateway) {
        Timber.tag("Hybrid Gateway Detail").d("serial:" + gateway.getName());
        if (BackendDataUtility.getLoggedInRGInfo() != null) {

            // Approval needs all three: not yet approved, a known serial, and a gateway name equal
            // to that serial ignoring case.
            if (!gateway.isApproved() && BackendDataUtility.getLoggedInRGInfo().getSerialNum() != null && BackendDataUtility.getLoggedInRGInfo().getSerialNum().equalsIgnoreCase(gateway.getName())) {
                gateway.approve();

                Timber.tag("Hybrid Approve").d(gateway.getName());
            } else if (gateway.isApproved()) {
                Timber.tag("Hybrid Already Approved").d(gateway.getName());
            } else {
                // The RG info is non-null inside this branch, so this always logs "Not matched".
                Timber.tag("Hybrid Non Approval").d(BackendDataUtility.getLoggedInRGInfo() == null ? "Network Service  Null" : "Not matched");
            }
        } else {
            // The RG info is null here, so this always logs "Network Service  Null".
            Timber.tag("Hybrid Non Approval").d(BackendDataUtility.getLoggedInRGInfo() == null ? "Network Service  Null" : "Not matched");
        }
    }

    private void showToastForHatCondition(final ServiceInfo info) {
        // While pending and on the expected Wi-Fi, every listed gateway is offered for approval;
        // any failure is swallowed.
        if(info.getStatus() == HybridLinkState.GATEWAY_PENDING
                && Utility.Companion.getInstance().checkConnectedToDesiredWifiBasicForSpeedTest(MainActivity.this)){
            try{
                new JavaFlow<List<Gateway>>().collect(App.getHybrid().getGateways(), new JavaFlow.OperatorCallback<List<Gateway>>() {
                    @Override
                    public void onResult(List<Gateway> value) {
                        for (int i = 0; i < value.size(); i++) {
                            onAuthorisationRequired(value.get(i));
                        }
                    }
                });
            }catch (Exception e) {
            }
        }
        Timber.tag("Hybrid State").d(info.getStatus().toString() + " before act");
        // Snackbars are shown only while the activity is alive, the backup screen is not in front,
        // and the per-serial preference is "hybrid_on"; a null mSerial makes the key "hybridnull".
        if (!(isFinishing() || isDestroyed()) && !(getCurrentFragment() instanceof InternetBackupFragment) && "hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid" + mSerial, MainActivity.this))) {
                Timber.tag("Hybrid State").d(info.getStatus().toString());
                // The pending snackbar is the counterpart of the approval above: it shows only
                // when not on the expected Wi-Fi.
                if (info.getStatus() == HybridLinkState.GATEWAY_PENDING && !Utility.Companion.getInstance().checkConnectedToDesiredWifiBasicForSpeedTest(MainActivity.this)) {

                    status = info.getStatus();
                    CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder().
                            setIconResId(R.drawable.vector_information_filled_att_blue)
                            .setDeviceName(getString(R.string.header_6588))
                            .setAnimation(null)
                            .setView(findViewById(R.id.rlRootView))
                            .build());

                } else if (info.getStatus() == HybridLinkState.NO_GATEWAY) {
                    // Since && binds tighter than ||, this shows the snackbar only on the first
                    // update or on a change into NO_GATEWAY; repeated NO_GATEWAY updates stay
                    // silent.
                    if (status == null || status != HybridLinkState.NO_GATEWAY && info.getStatus() == HybridLinkState.NO_GATEWAY) {

                        CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder().
                                setIconResId(R.drawable.vector_information_filled_att_blue)
                                .setDeviceName(getString(R.string.header_6588))
                                .setAnimation(null)
                                .setView(findViewById(R.id.rlRootView))
                                .setDelayTime(0)
                                .build());
                    }
                    status = info.getStatus();
                } else if (info.getStatus() == HybridLinkState.NO_WIFI || info.getStatus() == HybridLinkState.NO_MOBILE) {
                    // Shown on the first update or on a change into NO_WIFI or NO_MOBILE; status
                    // is updated only here, as a repeat of the same state needs no update.
                    if (status == null || (status != HybridLinkState.NO_WIFI && info.getStatus() == HybridLinkState.NO_WIFI) || (status != HybridLinkState.NO_MOBILE && info.getStatus() == HybridLinkState.NO_MOBILE)) {
                        status = info.getStatus();
                        Timber.tag("Hybrid State").d(status.toString() + " show");
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_outage_toast_info_makeSure_view",
                                "", "", "");
                        CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder().
                                setIconResId(R.drawable.vector_information_filled_att_blue)
                                .setDeviceName(getString(R.string.message_6589))
                                .setAnimation(null)
                                .setView(findViewById(R.id.rlRootView))
                                .setDelayTime(0)
                                .build());
                    }
                } else if (info.getStatus() == HybridLinkState.OUT_OF_DATA) {
                    // Out-of-data and no-server snackbars carry no repeat check and appear on
                    // every such update.
                    status = info.getStatus();
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_toast_error_mobileData" + "_View".toLowerCase(),
                            "", info.getStatus().toString(), "");
                    CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder().
                            setIconResId(R.drawable.vector_circle_exclamation_lghtred)
                            .setDeviceName(getString(R.string.header_6612))
                            .setAnimation(null)
                            .setView(findViewById(R.id.rlRootView))
                            .setDelayTime(5000)
                            .build());
                } else if (info.getStatus() == HybridLinkState.NO_SERVER) {
                    status = info.getStatus();
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_toast_warn_connecting" + "_View".toLowerCase(),
                            "", info.getStatus().toString(), "");

                    CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder().
                            setIconResId(R.drawable.vector_circle_exclamation_lghtred)
                            .setDeviceName(getString(R.string.message_6629))
                            .setAnimation(null)
                            .setView(findViewById(R.id.rlRootView))
                            .setDelayTime(5000)
                            .build());
                } else {
                    // Other states are only recorded, which resets the repeat filters so a later
                    // NO_GATEWAY or NO_WIFI shows again.
                    status = info.getStatus();
                }
        } else {
            // While the backup screen is in front, it is refreshed instead of showing a snackbar,
            // and status still tracks the latest state.
            if(!(isFinishing() || isDestroyed()) && getCurrentFragment() instanceof InternetBackupFragment) {
                if(getCurrentFragment() instanceof IRefreshScreen) {
                    status = info.getStatus();
                    Timber.tag("Hybrid State").d(info.getStatus().toString());
                    ((InternetBackupFragment)getCurrentFragment()).refreshUserInterface(200);
                }
            }
        }
    }
}
