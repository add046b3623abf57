package com.att.shm.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.GetLightFlop;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.asynctasks.TokenAuthAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.BaseStatusBar;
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
import com.peltara.sdkcoresecurity.SdkCoreSecurityListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.apache.commons.lang.StringUtils;

/**
 * Main container activity of the application.
 * Fragments are shown within the fragment container present in this activity.
 */
public class MainActivity extends BaseActivity implements OnFragmentInteractionListener,
        NavigationBarView.OnItemSelectedListener, View.OnClickListener, ISwitchAccount,
        IRefreshScreen, OnChatFragmentInteractions, GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack,
        IRRValidation, IPermissionsListener, GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack,
        IARFragmentInteractionListener, GetDomainConfigAsyncTask.ICallBackOnPostExecute,
        GetNotificationsListAsyncTask.ICallBackOnPostExecute, OnDeviceSecurityScanListener,
        OnActivateSecurityListener, PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack,
        TokenAuthAsyncTask.ITokenAuthTaskCallback, SdkCoreSecurityListener,
        GetLightFlop.ILightFlopCallBack {
    public BarSettings barSettings;
    private int uiVisOptions;
    private BaseStatusBar statusBarOverlay;
    private Toolbar toolbar;
    private RelativeLayout barExtension;
    private BottomNavigationView nBottomNavigationView;
    private LinearLayout llContainerBottomNavigation;
    private FragmentContainerView fragmentContainerMain;
    private ImageView ivBackButton;
    private ImageView ivNotificationCenter;
    private TextView tvHelpMenu;
    private TextView tvNetworkNameHeader;
    private TextView tvHeader;
    private TextView tvName;
    private TextView tvWidgetName;
    private TextView tvBarExtension;
    private TextView tvBarExtension1;
    private ImageView ivInfoIcon;
    private View toolDetails;
    private View vAddWidget;
    private LinearLayout llGreetingMessageContainer;
    private View rlNetworkHeaderContainer;
    private boolean isStatusBarVisible;
    private Boolean animateToolBarAndBottomBar;

    /**
     * Expand & collapse the Bottom Navigation bar
     *
     * @param bottomBarHeightAnimation expand/collapse animation
     * @param heightFactor             to manage the height of bottom bar in visible/hidden mode
     */
    public void updateBottomNavigationLayout(boolean bottomBarHeightAnimation, boolean heightFactor) {
        llContainerBottomNavigation.setVisibility(View.VISIBLE);
        llContainerBottomNavigation.setAlpha(1);
        if (bottomBarHeightAnimation) {
            // The start and end values are never read; only the animated fraction drives the
            // height, so this animator is a plain timer. Collapsing runs for 400 ms and expanding
            // for 200 ms.
            ValueAnimator animatorMenu = ValueAnimator.ofInt(0, 0);
            animatorMenu.setInterpolator(new LinearInterpolator());
            animatorMenu.setDuration(heightFactor ? 400 : 200);
            animatorMenu.addUpdateListener(animation -> {
                ViewGroup.MarginLayoutParams lpMenu = (ViewGroup.MarginLayoutParams) llContainerBottomNavigation.getLayoutParams();
                if (heightFactor)
                    lpMenu.height = Utility.Companion.getInstance().getPixelFromDpY(App.getAppContext(), (int) (65 - (65 * animation.getAnimatedFraction())));
                else
                    lpMenu.height = Utility.Companion.getInstance().getPixelFromDpY(App.getAppContext(), (int) (65 * animation.getAnimatedFraction()));
                llContainerBottomNavigation.setLayoutParams(lpMenu);

            });
            animatorMenu.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // After an animated expand, the fixed 65 dp height is replaced by WRAP_CONTENT
                    // so the content sets the final size. A collapse keeps its 0 height.
                    if (!heightFactor) {
                        ViewGroup.LayoutParams lpMenu = llContainerBottomNavigation.getLayoutParams();
                        lpMenu.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        llContainerBottomNavigation.setLayoutParams(lpMenu);
                    }
                }
            });
            animatorMenu.start();
        } else {
            ViewGroup.MarginLayoutParams lpMenu = (ViewGroup.MarginLayoutParams) llContainerBottomNavigation.getLayoutParams();
            if (heightFactor) {
                lpMenu.height = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 0);
            } else {
                // Unlike the animated path, an immediate expand leaves a fixed 65 dp height rather
                // than WRAP_CONTENT.
                lpMenu.height = Utility.Companion.getInstance().getPixelFromDpY(App.getAppContext(), 65);
            }
            llContainerBottomNavigation.setLayoutParams(lpMenu);
        }

    }

    /**
     * Expand and Collapse the Toolbar along with FragmentContainer
     *
     * @param factor             basically compute the height required for tool-bar
     * @param shouldBeExpandFrag determines whether the container Fragment should be expanded or collapsed
     */
    public void updateMainFragmentContainerLayout(Float factor, boolean shouldBeExpandFrag) {
        toolbar.setVisibility(View.VISIBLE); //Reset the visibility of toolbar
        barExtension.setVisibility(View.VISIBLE);
        toolbar.setAlpha(1f);
        barExtension.setAlpha(1f);
        // The status bar colour is applied through App.activity, which need not be this activity.
        // The checks skip the call while that activity, its window or the context is absent.
        if (App.activity != null && App.activity.getWindow() != null && (App.getAppContext() != null)) {
            App.activity.getWindow().setStatusBarColor(App.getAppContext().getColor(R.color.colorAlwaysAttBlue));
        }
        ViewGroup.MarginLayoutParams lpFrag = (ViewGroup.MarginLayoutParams) fragmentContainerMain.getLayoutParams();
        if (shouldBeExpandFrag) {// Frag Expand
            toolDetails.setAlpha(0.0f);
            tvBarExtension.setAlpha(0.0f);
            tvBarExtension1.setAlpha(0.0f);
            // The expanded height is 20% of the screen height plus 40 dp. For example, with a 2000
            // px screen and 40 dp = 110 px, this is 510 px. A factor of 0.5 then gives a 255 px
            // toolbar and a top margin of -27 dp. The factor is unboxed here, so it must not be
            // null.
            int expandedHeight = (int) ((App.getAppContext().getResources().getDisplayMetrics().heightPixels * 0.2) + Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 40));
            ViewGroup.LayoutParams lpToolbar = toolbar.getLayoutParams();
            lpToolbar.height = (int) (expandedHeight - (expandedHeight * factor));
            toolbar.requestLayout();
            barExtension.getLayoutParams().height = (int) (expandedHeight - (expandedHeight * factor));
            // The tag holds the last pixel height applied to the bar extension, boxed as an
            // Integer.
            barExtension.setTag(barExtension.getLayoutParams().height);
            lpFrag.topMargin = -Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), (int) (54 - (54 * factor)));
        } else {
            toolDetails.setAlpha(1.0f);
            tvBarExtension.setAlpha(1.0f);
            tvBarExtension1.setAlpha(1.0f);
            // The collapsed branch adds 65 dp instead of 40 dp and grows with the factor rather
            // than shrinking. A factor of 0 gives height 0 and margin 0.
            int expandedHeight = (int) ((App.getAppContext().getResources().getDisplayMetrics().heightPixels * 0.2) + Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 65));
            ViewGroup.LayoutParams lpToolbar = toolbar.getLayoutParams();
            // WRAP_CONTENT is -2, so Math.max only replaces the product when it is below -2. A
            // factor of 0 still yields a height of 0.
            lpToolbar.height = Math.max((int) (expandedHeight * factor), ViewGroup.LayoutParams.WRAP_CONTENT);
            toolbar.requestLayout();
            barExtension.getLayoutParams().height = Math.max((int) (expandedHeight * factor), ViewGroup.LayoutParams.WRAP_CONTENT);
            barExtension.setTag(barExtension.getLayoutParams().height);
            lpFrag.topMargin = -Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), (int) (54 * factor));
        }
        fragmentContainerMain.setLayoutParams(lpFrag);
    }


    /**
     * Hide toolbar
     */
    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Show toolbar
     */
    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFragmentInteraction(BarSettings frg) {
        // A null tag compares false here and takes the else branch. The For You screen gets a bar
        // extension of 20% of the screen height, with the fragment pulled up by 54 dp to overlap
        // it.
        if ("FOR_YOU_FRAGMENT".equalsIgnoreCase(frg.getTag())) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fragmentContainerMain.getLayoutParams();
            barExtension.getLayoutParams().height = (int) (App.getAppContext().getResources().getDisplayMetrics().heightPixels * 0.2);
            llGreetingMessageContainer.setVisibility(View.VISIBLE);
            barExtension.setTag(barExtension.getLayoutParams().height);
            lp.setMargins(0, -Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 54), 0, 0);
            fragmentContainerMain.setLayoutParams(lp);
            fragmentContainerMain.setBackgroundColor(Color.TRANSPARENT);
            initExtensionBarHeader("FOR_YOU_FRAGMENT");
            tvNetworkNameHeader.setTextColor(getColor(R.color.colorBlue));
            rlNetworkHeaderContainer.setBackground(App.getAppContext().getDrawable(R.drawable.rounded_corner_foreground_white_10_opacity));
        } else {
            barExtension.setVisibility(View.GONE);
            llGreetingMessageContainer.setVisibility(View.GONE);
            barExtension.setTag(barExtension.getLayoutParams().height);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fragmentContainerMain.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            fragmentContainerMain.setLayoutParams(lp);
            tvNetworkNameHeader.setTextColor(getColor(R.color.colorWhite));
            rlNetworkHeaderContainer.setBackground(App.getAppContext().getDrawable(R.drawable.rounded_corner_foreground_blue_10_opacity));
        }
        // Resets the bottom bar to WRAP_CONTENT, undoing any fixed height left by
        // updateBottomNavigationLayout.
        ViewGroup.LayoutParams lpMenu1 = llContainerBottomNavigation.getLayoutParams();
        lpMenu1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        llContainerBottomNavigation.setLayoutParams(lpMenu1);
        if (frg.hasBarExtensionTitle()) {
            tvBarExtension.setVisibility(View.VISIBLE);
            tvBarExtension.setAlpha(1f);
            tvBarExtension1.setVisibility(View.VISIBLE);
            tvBarExtension1.setAlpha(1f);
        }
        // The toolbar is hidden only when there is no title, back button, help or network header.
        // Visibility is checked first, so an already hidden toolbar is not animated again.
        if (StringUtils.isEmpty(frg.getTitle()) && !frg.getBackButton() && !frg.getHelp() && !frg.showNetwork()) {
            if (toolbar.getVisibility() != View.GONE) {
                ivBackButton.setVisibility(View.GONE);
                // This field is a Boolean and is unboxed here, so it must be set before the first
                // fragment interaction.
                if (animateToolBarAndBottomBar) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_up_off_screen_and_fade);
                    toolbar.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            toolbar.setVisibility(View.GONE);


                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                } else {
                    toolbar.setVisibility(View.GONE);

                }

            }
        } else {
            toolbar.setVisibility(View.VISIBLE);
            if (frg.showNetwork()) {
                ivBackButton.setVisibility(View.GONE);
                rlNetworkHeaderContainer.setVisibility(View.VISIBLE);
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getNetworks() != null) {
                    tvNetworkNameHeader.setText(R.string.cta_2013);
                } else {
                    tvNetworkNameHeader.setText(R.string.cta_243);
                }
                tvHeader.setVisibility(View.GONE);
                if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext()) && "FOR_YOU_FRAGMENT".equalsIgnoreCase(frg.getTag())) {
                    Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(rlNetworkHeaderContainer), null, 200, false, true);
                }
            } else {
                ivBackButton.setVisibility(frg.getBackButton() ? View.VISIBLE : View.INVISIBLE);
                rlNetworkHeaderContainer.setVisibility(View.GONE);
                tvHeader.setVisibility(!StringUtils.isEmpty(frg.getTitle()) ? View.VISIBLE : View.INVISIBLE);
                // Accessibility focus moves to the header except on EXTENDER screens, which show a
                // close button instead. A null tag still gets the focus.
                if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext()) && (frg.getTag() == null || !frg.getTag().contains("EXTENDER"))) {
                    Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvHeader), null, 200, false, true);
                }
            }

            // The notification centre icon replaces the help text only when the feature is
            // supported and the account is not a pre-install account. Otherwise the help text is
            // used.
            if (Utility.Companion.getInstance().isFeatureSupportedOnThisBan("notificationCenter") && authInfo() != null && !authInfo().isItPreInstallAccount()) {
                ivNotificationCenter.setVisibility(frg.getHelp() ? View.VISIBLE : View.GONE);
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isInstalled()) {
                    ivNotificationCenter.setContentDescription(getString(R.string.cd_message_center));
                } else {
                    ivNotificationCenter.setContentDescription(getString(R.string.header_234));
                }
            } else {
                tvHelpMenu.setVisibility(frg.getHelp() ? View.VISIBLE : View.GONE);
            }
            tvHeader.setText(frg.getTitle());
            vAddWidget.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            if ("FRAGMENT_TAG_WIFI_DETAILS".equalsIgnoreCase(frg.getTag()) && Utility.Companion.getInstance().canLoadHardware() && Utility.Companion.getInstance().isFeatureSupportedOnThisBan("installExtenders")) {
                ivInfoIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_plus_circle_filled));
                vAddWidget.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.GONE);
                tvWidgetName.setText(R.string.cta_247);
            } else if ("FRAGMENT_TAG_DEVICE_STATUS".equalsIgnoreCase(frg.getTag()) && Utility.Companion.getInstance().canLoadHardware()  && Utility.Companion.getInstance().isFeatureSupportedOnThisBan("wifiUsage")) {
                // The link is configured but stays GONE.
                tvName.setVisibility(View.GONE);
                tvName.setText(R.string.cta_3562);
                tvName.setOnClickListener(this);
                tvName.setTextColor(getResources().getColor(R.color.colorAlwaysCobalt600));
            }
            tvHeader.setTextColor(frg.getTextColor() != null ? frg.getTextColor() : getColor(R.color.colorWhite));
            toolDetails.setAlpha(1.0f);
            toolbar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            toolbar.requestLayout();
        }
        if (frg.getIndex() != null) {
            // The bar is (re)shown when it is not visible, or when an earlier animation, such as
            // the slide-down below, is still running.
            if (llContainerBottomNavigation.getVisibility() != View.VISIBLE || (llContainerBottomNavigation.getAnimation() != null && !llContainerBottomNavigation.getAnimation().hasEnded())) {
                if (animateToolBarAndBottomBar) {
                    // The running animation is cancelled before the new one starts, so its end
                    // listener runs first and cannot hide the bar after it is shown again.
                    if (llContainerBottomNavigation.getAnimation() != null && !llContainerBottomNavigation.getAnimation().hasEnded())
                        llContainerBottomNavigation.getAnimation().cancel();
                    applyAnimationToBottomNav();
                } else
                    llContainerBottomNavigation.setVisibility(View.VISIBLE);
            }
            // getIndex is a position in the bottom navigation menu. An index outside the menu
            // makes getItem throw.
            int selectedItemId = nBottomNavigationView.getMenu().getItem(frg.getIndex()).getItemId();
            updateBottomNavigationBarState(selectedItemId);
        } else if (llContainerBottomNavigation.getVisibility() != View.GONE) {
            if (animateToolBarAndBottomBar) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_down_bottom_menu);
                // The bar must be visible for the slide-down to be seen. It becomes GONE only when
                // the animation ends.
                llContainerBottomNavigation.setVisibility(View.VISIBLE);
                llContainerBottomNavigation.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        llContainerBottomNavigation.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            } else {
                llContainerBottomNavigation.setVisibility(View.GONE);

            }
        }
        // EXTENDER screens always show a close icon, whatever getBackButton returns.
        if (frg.getTag() != null && frg.getTag().contains("EXTENDER")) {
            ivBackButton.setVisibility(View.VISIBLE);
            ivBackButton.setImageResource(R.drawable.vector_close_2p);
            ivBackButton.setContentDescription(getString(R.string.generic_close_caps));
        } else {
            // White chevron when the status bar of the screen is in dark mode
            if (frg.getBackButton() && frg.isStatusBarDark()) {
                ivBackButton.setVisibility(View.VISIBLE);
                ivBackButton.setImageResource(R.drawable.vector_custom_chevron_left_white_2p);
                ivBackButton.setContentDescription(getString(R.string.cd_goback));
            } else if (frg.getBackButton()) {
                ivBackButton.setImageResource(R.drawable.vector_chevron_left_circle_white_filled_32);
                ivBackButton.setContentDescription(getString(R.string.cd_goback));
            }
        }
        // Re-enabled so the next interaction animates, whatever was set before this call.
        enableToolBarAndBottomBarAnimation(true);
        barSettings = null;
    }

    /**
     * Replaces the dynamic shortcuts with one shortcut per entry of the list.
     */
    public void updateDynamicShortcut(ArrayList<String> shortCutList) {
        // ShortcutManager exists from API 25; older devices get no shortcuts. An empty list just
        // clears all dynamic shortcuts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            shortcutManager.removeAllDynamicShortcuts();
            Intent intent = new Intent(this, MainActivity.class);
            // Shortcut intents must carry an action, or the shortcut build throws.
            intent.setAction(Intent.ACTION_VIEW);
            List<ShortcutInfo> listDyShortCutInfo = new ArrayList<>();
            // Each entry serves as the shortcut id and both labels, and is passed as the
            // shortcutAppNav extra.
            shortCutList.forEach(shortCut -> {
                intent.putExtra("shortcutAppNav", shortCut);
                // setFlags replaces all flags with CLEAR_TASK, so any earlier flags on the intent
                // are dropped.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                listDyShortCutInfo.add(new ShortcutInfo.Builder(this, shortCut)
                        .setShortLabel(shortCut)
                        .setLongLabel(shortCut)
                        .setIcon(Utility.Companion.getInstance().getShortIcon(shortCut, this))
                        .setIntent(intent)
                        .build());

            });
            shortcutManager.setDynamicShortcuts(listDyShortCutInfo);
        }
    }

    @Override
    public void hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Lets content extend into the display cutout area. This mode exists from API 28.
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The current flags are saved so showStatusBar can restore them. Calling this twice
        // without showStatusBar in between saves the hidden flags instead.
        uiVisOptions = getWindow().getDecorView().getSystemUiVisibility();
        View decorView = getWindow().getDecorView();
        // Sticky immersive mode lets the user swipe the system bars in briefly without leaving the
        // hidden state.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        isStatusBarVisible = false;
        if (statusBarOverlay != null) statusBarOverlay.setVisibility(View.GONE);
    }

    @Override
    public void showStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View decorView = getWindow().getDecorView();
        // Restores the flags saved by hideStatusBar. If that never ran, uiVisOptions is still 0.
        decorView.setSystemUiVisibility(uiVisOptions);
        isStatusBarVisible = true;
        if (statusBarOverlay != null) statusBarOverlay.setVisibility(View.VISIBLE);
    }
}
