package com.att.shm.activities;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AuthAsync;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.GetLightFlop;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.asynctasks.TokenAuthAsyncTask;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.fragments.installextender.InstallExtenderBaseFragment;
import com.att.shm.fragments.network.DeviceStatusFragment;
import com.att.shm.fragments.network.NetworkHardwareDetailsFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.ExecutorTask;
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
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.peltara.sdkcoresecurity.SdkCoreSecurityListener;

import kotlinx.coroutines.Job;

public class MainActivity extends BaseActivity
        implements OnFragmentInteractionListener, NavigationBarView.OnItemSelectedListener, View.OnClickListener, ISwitchAccount, IRefreshScreen, OnChatFragmentInteractions,
        GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack, IRRValidation, IPermissionsListener, GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack,
        IARFragmentInteractionListener, GetDomainConfigAsyncTask.ICallBackOnPostExecute, GetNotificationsListAsyncTask.ICallBackOnPostExecute, OnDeviceSecurityScanListener, OnActivateSecurityListener, PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack, TokenAuthAsyncTask.ITokenAuthTaskCallback, SdkCoreSecurityListener, GetLightFlop.ILightFlopCallBack {
    private LinearLayout llContainerBottomNavigation;
    private BottomNavigationView nBottomNavigationView;
    private RelativeLayout barExtension;
    private View toolDetails;
    private TextView tvName;
    private FrameLayout flChatIcon;
    private boolean fragmentPopDelayed;
    private boolean isWelcomeCardPresent;
    private int welcomeCardIndex;
    private Handler notificationHandler;
    private boolean notificationHandlerRunning;
    private String currentActiveSection;
    private String appShortcutExtraValue;
    private boolean isAnyPopupShown;
    private HybridUIStateTask hybridStateTask;
    private BroadcastReceiver broadcastReceiverPushMessagingService;

    /**
     * The Job returned by getHybridState is held in job after the task finishes and is null until
     * then.
     */
    class HybridUIStateTask extends AuthAsync<Integer, Void, Job> {

        public Job job;

        @Override
        protected Job doInBackground(Integer... integers) {
            return Utility.Companion.getInstance().getHybridState();
        }

        @Override
        protected void onPostExecute(Job job) {
            super.onPostExecute(job);
            this.job = job;

        }
    }

    // true collapses the splash view completely, false shrinks it to 20% of the screen height
    private void collapseSplashScreen(final View splashView, final boolean isCollapseSplashScreen) {

        try {
            // Audit failures are ignored so analytics can never stop the collapse.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "collapseSplashScreen", "", "", isCollapseSplashScreen + "");
        } catch (Exception ignored) {
        }
        // Posting defers the work until after layout, so the splash view's measured height is
        // available.
        barExtension.post(new Runnable() {
            @Override
            public void run() {
                int resultHeight;
                if (isCollapseSplashScreen) {
                    resultHeight = 0;
                } else {
                    // Example: a 2000 px tall screen gives 400 px.
                    resultHeight = (int) (App.getAppContext().getResources().getDisplayMetrics().heightPixels * 0.20);
                }

                final int initialHeight = splashView.getMeasuredHeight();
                final int desiredHeight = resultHeight;
                // The animation runs only when the view is taller than the target. Otherwise
                // nothing happens: no delayed push, deep link, shortcut or default routing, and
                // the bottom navigation keeps its current visibility.
                if (initialHeight > resultHeight) {
                    // The bottom navigation is hidden while the splash shrinks and is not made
                    // visible again here.
                    llContainerBottomNavigation.setVisibility(View.GONE);
                    Animation a = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {

                            splashView.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams lp = splashView.getLayoutParams();
                            // Only the final frame does the routing below, then returns so the
                            // linear height formula is skipped for that frame.
                            if (interpolatedTime == 1) {
                                splashView.clearAnimation();
                                splashView.setVisibility(View.VISIBLE);
                                splashView.getLayoutParams().height = desiredHeight;
                                splashView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                                splashView.setTag(desiredHeight);
                                toolDetails.setVisibility(View.VISIBLE);
                                // The eligibility flags are copied from the refresh task's IoT
                                // status only when all four objects are non-null.
                                if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getIotStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
                                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().setEligibleForAdvance(AppSingleton.getInstance().appRefreshFlopAsyncTask.getIotStatus().isEligibleForAdvance());
                                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().setEligibleForCombo(AppSingleton.getInstance().appRefreshFlopAsyncTask.getIotStatus().isEligibleForCombo());

                                }
                                // Only the first matching extra is handled, in this order: push,
                                // deep link, app shortcut, guest mode, then the default For You
                                // screen.
                                if (getIntent().hasExtra("delay_push")) {
                                    handlePushNotificationIntents(getIntent());
                                    try {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "delay_push", "", "", "");
                                    } catch (Exception ignored) { }
                                } else if (getIntent().hasExtra("delay_deep_link")) {
                                    handleDeepLinkNavigate(getIntent());
                                    try {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "delay_deep_link", "", "", "");
                                    } catch (Exception ignored) { }
                                } else if (getIntent().hasExtra("delay_app_shortcut")) {
                                    handleAppShortcutNavigate(getIntent());
                                    try {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "delay_app_shortcut", "", "", "");
                                    } catch (Exception ignored) { }
                                } else if (getIntent().hasExtra("guest_mode_continue")) {
                                    handleGuestModeInstallation(getIntent());
                                    try {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guest_mode_continue", "", "", "");
                                    } catch (Exception ignored) { }
                                } else {
                                    navigateTo(0, "FOR_YOU_FRAGMENT", null, null);
                                    try {
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigate_to_foryou", "", "", "");
                                    } catch (Exception ignored) { }
                                    // At most one launch prompt is chosen, in this order: welcome
                                    // card, small-business welcome, push opt-in, shortcuts, then
                                    // new push categories.
                                    if (isWelcomeCardPresent && !"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("welcome_card_viewed", MainActivity.this))) {
                                        isAnyPopupShown = true;
                                        showWelcomePopup(welcomeCardIndex);
                                    } else if (rgInfo() != null && rgInfo().isSmallBusinessAccount() && !"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("push_notifications_viewed", MainActivity.this))) {
                                        showWelcomePopup(welcomeCardIndex);
                                    } else if (!"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("push_notifications_viewed", MainActivity.this))) {
                                        showPushNotificationsOptInDialog();
                                    } else if (Utility.Companion.getInstance().isShortcutsDataReady()) {
                                        // The "value" match is case-sensitive and needs at least 4
                                        // recorded logins. Writing "yes" below makes this branch
                                        // fail on later launches and routes them through the
                                        // show_shortcuts_on_app_launch branch instead.
                                        if ("value".equals(Utility.Companion.getInstance().readPreferences("hide_shortcuts_preview_card", App.getAppContext()))
                                                && Utility.Companion.getInstance().readLogins("shortcuts_login_number", App.getAppContext()) >= 4) {
                                            Utility.Companion.getInstance().writePreferences("hide_shortcuts_preview_card", "yes", App.getAppContext());
                                            Utility.Companion.getInstance().writePreferences("show_shortcuts_on_app_launch", "yes", App.getAppContext());
                                            if (!doesPriorityCardExists()) {
                                                isAnyPopupShown = Boolean.TRUE;
                                                // Posting puts the shortcuts navigation after the
                                                // For You navigation already issued on this pass.
                                                new Handler().post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        navigateTo(0, "FRAGMENT_TAG_SHORTCUTS", "-1", null);
                                                    }
                                                });
                                            }
                                        } else if ("yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("show_shortcuts_on_app_launch", App.getAppContext()))) {
                                            if (!doesPriorityCardExists()) {
                                                isAnyPopupShown = Boolean.TRUE;
                                                new Handler().post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        navigateTo(0, "FRAGMENT_TAG_SHORTCUTS", "-1", null);
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        checkNewPushCategories();
                                    }
                                }
                                return;
                            }
                            // Height falls linearly from desired + initial toward desired and is
                            // set exactly on the final frame. For example, with initial 1000 and
                            // desired 400 it is 1400 at time 0 and 900 at time 0.5.
                            lp.height = (desiredHeight + initialHeight) - (int) (initialHeight * (interpolatedTime));
                            splashView.requestLayout();
                        }

                        @Override
                        public boolean willChangeBounds() {
                            return true;
                        }
                    };
                    // The collapse takes 400 ms.
                    a.setDuration(400);
                    splashView.startAnimation(a);
                    a.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Tooltips wait until the splash animation has ended.
                            showBottomNavTooltipsIfNotShown();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Only a position above zero counts as a priority card, so zero or negative means none.
     */
    public boolean doesPriorityCardExists() {
        int cardPosition = Utility.Companion.getInstance().getShortcutsCardPosition();
        return cardPosition > 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "main_activity_on_resume", "", "", "");
        } catch (Exception ignored) { }
        // One hybrid-state task is started per activity instance and is not restarted on later
        // resumes.
        if (hybridStateTask == null) {
            hybridStateTask = new HybridUIStateTask();
            new ExecutorTask().executeOnExecutor(hybridStateTask);
        }
        // The flag is cleared before popping, so each delayed request pops exactly one fragment on
        // the next resume.
        if (fragmentPopDelayed) {
            fragmentPopDelayed = false;
            try {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "main_activity_pop_current_fragment", "", "", "");
            } catch (Exception ignored) { }
            popCurrentFragment();
        }
        // The receiver is registered here and unregistered in onPause, so push broadcasts arrive
        // only while the activity is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiverPushMessagingService, new IntentFilter("com.att.shm.FCM.Message"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(broadcastReceiverPushMessagingService);
        // All pending notification callbacks are dropped, and the flag is reset so they can be
        // started again.
        notificationHandler.removeCallbacksAndMessages(null);
        notificationHandlerRunning = false;
    }

    private void addDotOnDefaultFirstTab() {
        // The first child of BottomNavigationView is the menu view. The post waits until its item
        // views exist.
        if (nBottomNavigationView != null && nBottomNavigationView.getChildCount() > 0) {
            BottomNavigationMenuView t_mnuView = (BottomNavigationMenuView) nBottomNavigationView.getChildAt(0);
            t_mnuView.post(() -> {
                if (App.activity != null && t_mnuView != null && t_mnuView.getChildCount() > 0) {
                    BottomNavigationItemView t_itemView = (BottomNavigationItemView) t_mnuView.getChildAt(0);
                    View bottomNavView = LayoutInflater.from(App.activity).inflate(R.layout.bottom_indicator_view, t_mnuView, false);
                    // The tag marks this child as a dot. blueDot removes every item child with a
                    // non-null tag, so other tagged children of an item view would be removed too.
                    bottomNavView.setTag(t_itemView.getId());
                    // Raises the selected item by 5 px. blueDot resets the translation to 0 on the
                    // other items.
                    t_itemView.addView(bottomNavView);
                    ((BottomNavigationItemView) (t_itemView)).setTranslationY(-5);
                }
            });
        }
    }

    // Shows the indicator dot on the given menu item and removes it from the others
    private void blueDot(MenuItem item) {
        BottomNavigationMenuView t_mnuView = (BottomNavigationMenuView) nBottomNavigationView.getChildAt(0);
        for (int i = 0; i < t_mnuView.getChildCount(); i++) {
            View t_BottomNavigationItemView = t_mnuView.getChildAt(i);
            if (t_BottomNavigationItemView != null) {
                BottomNavigationItemView t_itemView = (BottomNavigationItemView) t_BottomNavigationItemView;
                if (t_itemView != null) {
                    if (t_itemView.getId() == item.getItemId()) {
                        // The dot is added only while the item is still unchecked, so a selected
                        // tab does not get a second dot.
                        if (!nBottomNavigationView.getMenu().findItem(item.getItemId()).isChecked()) {
                            View bottomNavView = LayoutInflater.from(this).inflate(R.layout.bottom_indicator_view, t_mnuView, false);
                            bottomNavView.setTag(t_itemView.getId());
                            t_itemView.addView(bottomNavView);
                            ((BottomNavigationItemView) (t_itemView)).setTranslationY(-5);
                        }
                    } else {
                        int t_childCount = t_itemView.getChildCount();
                        for (int j = 0; j < t_childCount; j++) {
                            View t_childView = t_itemView.getChildAt(j);
                            if (t_childView != null && t_childView.getTag() != null) {
                                t_itemView.removeView(t_childView);
                            }
                        }
                        ((BottomNavigationItemView) (t_itemView)).setTranslationY(0);
                    }
                }
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Tapping the tab that is already checked does nothing. Returning true still shows the
        // item as selected.
        if (!nBottomNavigationView.getMenu().findItem(item.getItemId()).isChecked()) {
            selectFragment(item, true);
        }
        return true;
    }

    /**
     * b only controls the For You audit tag; the other tabs are always audited. Tab indexes follow
     * this mapping, not menu order: video 3, settings 4.
     */
    private void selectFragment(MenuItem item, boolean b) {
        Utility.Companion.getInstance().resetCustomSLideTransitionFlag();
        int itemId = item.getItemId();
        if (itemId == R.id.navigation_for_you) {
            navigateTo(0, "FOR_YOU_FRAGMENT", null, null);
            if (b) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationForYou", "", "", "");
            }
        } else if (itemId == R.id.navigation_network) {
            navigateTo(1, "NETWORK_FRAGMENT", null, null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationNetwork", "", "", "");
        } else if (itemId == R.id.navigation_profiles) {
            navigateTo(2, "FRAGMENT_TAG_DEVICE_STATUS", null, null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationConnectedDevices", "", "", "");
        } else if (itemId == R.id.navigation_settings) {
            navigateTo(4, "SETTINGS_FRAGMENT", null, null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationSettings", "", "", "");
        } else if (itemId == R.id.navigation_video_content) {
            navigateTo(3, "VIDEO_CONTENT_FRAGMENT", null, null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationVideoContent", "", "", "");
        } else {
            navigateTo(0, "FOR_YOU_FRAGMENT", null, null);
        }
    }

    /**
     * Stops at the first match. It does nothing if the id is not in the menu or that item is
     * already checked.
     */
    private void updateBottomNavigationBarState(int actionId) {
        Menu menu = nBottomNavigationView.getMenu();
        for (int i = 0, size = menu.size(); i < size; i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == actionId && !item.isChecked()) {
                // The dot is added before setChecked, because blueDot skips items that are already
                // checked.
                blueDot(item);
                item.setChecked(true);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.customToolbarBackButton) {
            if (getCurrentFragment() instanceof InstallExtenderBaseFragment) {
                ((InstallExtenderBaseFragment) getCurrentFragment()).handleClose();
            } else {
                onBackPressed();
            }
        } else if (v.getId() == R.id.tvHelpMenu) {
            maximizeHelpVA(AppSingleton.getInstance().getAssistantFlowResult());
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationHelp", "", "", "");
        } else if (v.getId() == R.id.ivNotificationCenter) {
            navigateTo(1, "FRAGMENT_TAG_NOTIFICATION_CENTER", "", null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationMessageCenter", "", "", "");
        } else if (v.getId() == R.id.llAddWidget) {
            // The add button acts only on the hardware details screen.
            if (getCurrentFragment() instanceof NetworkHardwareDetailsFragment) {
                // 4971/4981 extender setups and AIA users go through the extender setup landing flow
                if (Utility.Companion.getInstance().is4971_4981ExtenderSetup() || BackendDataUtility.isAIAUser()) {
                    AppSingleton.getInstance().setAddExtenderInstallFlow(true);
                    navigateTo(1, "FRAGMENT_TAG_EXTENDER_SETUP_LANDING", null, null);
                } else {
                    navigateTo(1, "EXTENDER_SETUP_FRAGMENT", null, null);
                }
            }
        } else if (v.getId() == R.id.rlNetworkHeaderContainer) {
            navigateTo(0, "FRAGMENT_TAG_SSID_NETWORK_INFORMATION", "", null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationMyWiFi", "", "", "");
        } else if (v.getId() == R.id.ivChatAvailability) {
            // A non-null tag on the chat icon sends the user to the help assistant. Otherwise the
            // other live chat opens, and the audit label records which one.
            if (flChatIcon.getTag() != null) {
                maximizeHelpVA(null);
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "liveChatMaximized", "", "genesys", "");
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "liveChatMaximized", "", "nuance", "");
                showLiveChat();
            }
        } else if (v.getId() == R.id.fabShortcutsFloatingIcon) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "shortcutLaunch", "", currentActiveSection, "");
            // Clears any pending app-shortcut value so the shortcuts screen opens from the
            // floating button without it.
            appShortcutExtraValue = null;
            navigateTo(0, "FRAGMENT_TAG_SHORTCUTS", "-1", null);
        } else if (getCurrentFragment() instanceof DeviceStatusFragment) {
            navigateTo(null, "WIFI_USAGE", null, null);
            tvName.setVisibility(View.GONE);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "viewDeviceUsage", "", "", "");
        }
    }

    public BaseFragment getCurrentFragment() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        int stackCount = fragmentManager.getBackStackEntryCount();
        // Returns null on an empty back stack. Back stack entry names must equal fragment tags,
        // and the top fragment must be a BaseFragment or the cast fails.
        return stackCount > 0 ? (BaseFragment) fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(stackCount - 1).getName()) : null;
    }

    /**
     * All three handlers run for every new intent, in this order, unlike the single choice made
     * after the splash animation. getIntent() is not replaced here, so the splash checks still
     * read the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePushNotificationIntents(intent);
        handleDeepLinkNavigate(intent);
        handleAppShortcutNavigate(intent);
    }
}
