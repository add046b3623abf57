/*
 * Shows the customer's main Wi-Fi networks as swipeable cards, with the guest network's name,
 * password, share action and on/off toggle below them, and a fallback view when no networks are
 * known. Each value is read from the last refresh status held in AppSingleton. refreshUI rebuilds
 * the pager adapter, dot indicator and guest panel from that status on every resume and back-stack
 * return. Tapping the toggle starts an EnableGuestNetworkAsyncTask whose two callbacks hide and
 * then restore the guest panel. On success the post-execute callback writes the new state back
 * into the shared status, so the next refreshUI shows the same state. The host activity must
 * implement OnFragmentInteractionListener, which receives bar settings and navigation requests.
 */
package com.att.shm.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.adapters.SSIDNetworkInformationFragmentAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.EnableGuestNetworkAsyncTask;
import com.att.shm.bottomsheets.SSIDQRBottomDialogFragment;
import com.att.shm.customanimations.TopToBottomAnimation;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomPageControlComponent;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.ToggleComponent;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Collections;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Shows the main Wi-Fi networks and the guest network information.
 * This fragment implements {@link EnableGuestNetworkAsyncTask.ICallBackOnPostExecuteEnableGuestNetworkAsyncTask}
 * to receive the result of enabling or disabling the guest network.
 */
public class SSIDNetworkInformationFragment extends BaseFragment implements View.OnClickListener,
        EnableGuestNetworkAsyncTask.ICallBackOnPostExecuteEnableGuestNetworkAsyncTask {

    //region PRIVATE VARIABLES

    private OnFragmentInteractionListener mListener;

    //region ssidNetworkInfoLayout views

    private View flMyWifiParentContainer;
    /**
     * Close icon; a click asks the activity to go back, and a collapse animation fades it to the
     * target alpha.
     */
    private ImageView ivCloseNetworkHeader;
    private MediumTypefaceTextView tvMainWifiHeaderLabel;
    /**
     * Pager of main network cards; its adapter is replaced on each refresh, and onPageSelected may
     * grow its height to fit the selected card.
     */
    private ViewPager2 vpMainWifiContainer;


    /**
     * Dot indicator bound to the pager by myMediator; hidden when there is only one main network.
     */
    private TabLayout tabLayoutMainWifiContainer;
    /**
     * Kept so the previous mediator can be detached before a new one is attached on the next
     * refresh.
     */
    private TabLayoutMediator myMediator;
    /**
     * Looked up by the id tabLayoutMainWifiContainer, while the TabLayout field reads
     * R.id.tabLayout; this component is only given an indicator color here.
     */
    private CustomPageControlComponent customPageControlComponent;
    private TextView tvHeader;
    private View panelGuestInfo;
    private ImageView ivShare;
    /**
     * Container and clickable row offered when the guest network exists but has no passphrase yet.
     */
    private View llCreateGuestNetworkContainer,llCreateGuestNetwork;


    /**
     * Guest on/off toggle; a click runs the enable/disable request when the RG can be edited.
     */
    private ToggleComponent switchGuestAvailability;
    /**
     * The only view the entry animation moves; its height is set just before the animation is
     * built.
     */
    private View blueBgView;

    /**
     * Shown when the refresh status has networks; llNoNetworksSetContainer is shown instead when
     * it has none.
     */
    private View svNetworksContainer;

    private View llNoNetworksSetContainer;
    private TextView tvGuestWifiOffLabel;

    private SSIDNetworkInformationFragmentAdapter mSSIDNetworkInformationFragmentAdapter;

    /**
     * Visible from the toggle click until the post-execute callback hides it.
     */
    private CustomProgressBar customProgressBarNetworkWiFiAccess;

    /**
     * Current toggle request; a new one replaces it on each click, and onDetach cancels it if it
     * has not finished.
     */
    private EnableGuestNetworkAsyncTask enableGuestWifiAsyncTask = null;

    /**
     * Local copy of the guest network's enabled state. It decides whether a click sends "0"
     * (disable) or "1" (enable), and a failed request reverts the toggle to it.
     */
    private boolean isGuestEnabled = false;
    private Animation topToBottomAnimation;
    //endregion


    private Boolean shouldPlayAnimation = true;
    //endregion

    //region CONSTRUCTOR

    public static SSIDNetworkInformationFragment newInstance() {
        // Takes no arguments; all data comes from AppSingleton when the view is built.
        return new SSIDNetworkInformationFragment();
    }

    //endregion


    /**
     * This method is called while the fragment is created.
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    //region LIFECYCLE METHODS



    /**
     * This method is called by the app at Runtime to create fragment layout
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ssid_network_information, container, false);

        // Init view
       initView(view);

        return view;
    }

    private void initView(View view) {
        flMyWifiParentContainer = view.findViewById(R.id.flMyWifiParentContainer);
        ivCloseNetworkHeader = view.findViewById(R.id.ivCloseNetworkHeader);
        ivCloseNetworkHeader.setOnClickListener(SSIDNetworkInformationFragment.this);
        tvMainWifiHeaderLabel = view.findViewById(R.id.tvMainWifiHeaderLabel);
        vpMainWifiContainer = view.findViewById(R.id.vpMainWifiContainer);
        // The id tabLayoutMainWifiContainer belongs to the custom page control; the real TabLayout
        // uses R.id.tabLayout.
        customPageControlComponent = view.findViewById(R.id.tabLayoutMainWifiContainer);
        tabLayoutMainWifiContainer = view.findViewById(R.id.tabLayout);
        customPageControlComponent.setTabIndicatorColor(R.color.colorWhite);
        tvHeader= view.findViewById(R.id.header);
        panelGuestInfo= view.findViewById(R.id.panelGuestInfo);
        ivShare = panelGuestInfo.findViewById(R.id.ivShare);
        llCreateGuestNetworkContainer = view.findViewById(R.id.llCreateGuestNetworkContainer);
        llCreateGuestNetwork = view.findViewById(R.id.llCreateGuestNetwork);
        llCreateGuestNetwork.setOnClickListener(this);
        switchGuestAvailability = view.findViewById(R.id.switchGuestAvailability);
        switchGuestAvailability.setOnClickListener(SSIDNetworkInformationFragment.this);
        tvGuestWifiOffLabel = view.findViewById(R.id.tvGuestWifiOffLabel);
        llNoNetworksSetContainer = view.findViewById(R.id.llNoNetworksSetContainer);
        svNetworksContainer = view.findViewById(R.id.svNetworksContainer);
        customProgressBarNetworkWiFiAccess = view.findViewById(R.id.customProgressBarNetworkWiFiAccess);
        blueBgView = view.findViewById(R.id.blueBgView);

        // For a small business account, the off label and the header get different strings; each
        // link of the lookup chain is null-checked first.
        if(AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null
                && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null
                && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().isSmallBusinessAccount()){
                    tvGuestWifiOffLabel.setText(getString(R.string.message_5307));
                    tvHeader.setText(getString(R.string.message_5308));

        }



        // Uses the static activity to color the status bar blue with dark icons, only while that
        // activity is alive and has a window.
        if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed() && App.activity.getWindow() != null && App.getAppContext() != null) {
            App.activity.getWindow().setStatusBarColor(App.getAppContext().getColor(R.color.colorBlue));
            App.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    /**
     * This method is called by the app at Runtime to perform actions
     * after fragment is attached to its context.
     * @param context Context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast on a host that cannot take bar settings or navigation calls, since onResume
        // and onClick use mListener without checks.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    /**
     * This method is called by the app at Runtime to perform actions
     * when fragment is detached from its context.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference and cancels any running toggle request so it does not call back
        // into a detached fragment.
        mListener = null;
        cancelAsyncTasks();
    }


    /**
     * This method is called by the app at Runtime to perform actions
     * after fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so the same callback is never added twice
        // across start/stop cycles.
        vpMainWifiContainer.registerOnPageChangeCallback(onPageChangeCallback);
    }

    /**
     * Paired with onStart; the null check covers a stop before the view was built.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(vpMainWifiContainer !=null){
            vpMainWifiContainer.unregisterOnPageChangeCallback(onPageChangeCallback);
        }

    }


    @Override
    public void onBackStackResume() {
        // Sends the same bar settings as onResume and refreshes the UI, so changes made on a
        // screen pushed on top show on return.
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_SSID_NETWORK_INFORMATION")
                .build();
        mListener.onFragmentInteraction(barSettings);

        refreshUI();
    }

    /**
     * This method is called by the app at Runtime to perform actions
     * after fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Plays the expand animation; after the first run shouldPlayAnimation is false, so later
        // resumes skip it.
        expandCollapseSSIDViewAnimation(true);

        refreshUI();

        // Send settings to the activity to setup the system bars
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_SSID_NETWORK_INFORMATION")
                .build();
        mListener.onFragmentInteraction(barSettings);
    }

    //endregion

    //region UI STUFF

    private void expandCollapseSSIDViewAnimation(Boolean expand) {

        // All animated and faded views must exist, because updateAlphaValue uses four of them
        // without checks.
        if(blueBgView != null && vpMainWifiContainer != null && panelGuestInfo != null && llCreateGuestNetworkContainer != null
                && llCreateGuestNetwork != null){

            // One-shot flag; it is cleared at the end of this block, so the animation runs once
            // per fragment instance.
            if(shouldPlayAnimation){
                //region Set animation
                int topMarginPixels = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 64);
                //Animation is only applied to "blueBgView" view.
                blueBgView.getLayoutParams().height = (int) (topMarginPixels + (App.getAppContext().getResources().getDisplayMetrics().heightPixels * 0.20));

                topToBottomAnimation = new TopToBottomAnimation(blueBgView,expand);

                // Expanding takes 500 ms and collapsing 200 ms.
                Long animationDuration = (expand) ? 500L : 200L;

                topToBottomAnimation.setDuration(animationDuration);
                topToBottomAnimation.setInterpolator(App.getAppContext(), R.anim.efficient_out_app_interpolator);
                // setAnimation attaches the animation rather than starting it at once; it plays as
                // the view is drawn.
                blueBgView.setAnimation(topToBottomAnimation);

                if (flMyWifiParentContainer != null) {
                    // Clearing the parent's background leaves the animated blue view as the only
                    // colored backdrop.
                    flMyWifiParentContainer.setBackground(null);
                }

                // Content ends fully visible after expanding and fully hidden after collapsing.
                final Float alphaValue = (expand) ? 1.0f : 0.0f;

                //Just before starting to animate set the alpha value to zero
                updateAlphaValue(0.0f);

                //When collapsing, hide the header label and fade out the close button
                if (!expand && ivCloseNetworkHeader != null) {
                    // When collapsing, the header label is removed at once and the close icon
                    // jumps straight to the target alpha of 0.
                    tvMainWifiHeaderLabel.setVisibility(View.GONE);
                    ivCloseNetworkHeader.setAlpha(alphaValue);
                }

                // The listener applies the target alpha only when the animation ends, so the
                // content appears or disappears in one step and not as a fade.
                topToBottomAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        //Do Nothing
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        //Do Nothing
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        updateAlphaValue(alphaValue);

                        //After collapsing, close this screen
                        if(!expand && App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                            // After a collapse finishes, the screen closes through the activity's
                            // back handling, only if the activity is still alive.
                            App.activity.onBackPressed();
                        }


                    }
                });

               // Marks the animation as done so later calls leave the layout alone.
               shouldPlayAnimation = false;
            }

        }

    }

    /**
     * Sets one alpha on the pager, guest panel and both create-guest views; callers check these
     * for null first, and only the tab layout is checked here.
     */
    private void updateAlphaValue(Float alpha) {
        vpMainWifiContainer.setAlpha(alpha);
        panelGuestInfo.setAlpha(alpha);
        llCreateGuestNetworkContainer.setAlpha(alpha);
        llCreateGuestNetwork.setAlpha(alpha);
        if (tabLayoutMainWifiContainer != null) {
            tabLayoutMainWifiContainer.setAlpha(alpha);
        }
    }

    /**
     * Enables or disables the views of the guest network panel and its share action.
     * @param enable boolean
     */
    private void enablePanelGuestInfo(boolean enable) {

        //region Set view enabled state and share icon

        View wifiPasswordPanelEdit = panelGuestInfo.findViewById(R.id.tvPasswordValue);
        // Each view is looked up inside panelGuestInfo by id on every call, so the panel layout
        // must contain all of these ids.
        wifiPasswordPanelEdit.setEnabled(enable);

        View wifiSSIDPanelEdit = panelGuestInfo.findViewById(R.id.tvSSIDValue);
        wifiSSIDPanelEdit.setEnabled(enable);

        View editPassword = panelGuestInfo.findViewById(R.id.tvEditPassword);
        editPassword.setEnabled(enable);

        View editSSID = panelGuestInfo.findViewById(R.id.tvEditSSID);
        editSSID.setEnabled(enable);

        View llShareWifi = panelGuestInfo.findViewById(R.id.tvShare);
        llShareWifi.setEnabled(enable);

        View tvPasswordLabel = panelGuestInfo.findViewById(R.id.tvPasswordLabel);
        tvPasswordLabel.setEnabled(enable);

        View tvSSIDLabel = panelGuestInfo.findViewById(R.id.tvSSIDLabel);
        tvSSIDLabel.setEnabled(enable);

        // Swaps in the blue or the disabled share icon to match the enabled state.
        ivShare.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), enable ? R.drawable.vector_social_share_blue : R.drawable.vector_social_share_blue_disabled));

        View llShareView = panelGuestInfo.findViewById(R.id.llShareWifi);
        // Removing the listener when disabled makes a tap on the share row do nothing, on top of
        // the views being disabled.
        llShareView.setOnClickListener(enable ? SSIDNetworkInformationFragment.this : null);

        //endregion
    }

    /**
     * This method is being used to update the ui at run time.
     * The configurations here include setting visibility of the
     * views or updating views according to the business logic.
     */
    //region Refresh ui ViewPager Adapter

    private void refreshUI() {

        // The networks branch runs only when a refresh status with a network list exists;
        // otherwise the empty-state container is shown.
        if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getNetworks() != null) {

            svNetworksContainer.setVisibility(View.VISIBLE);
            llNoNetworksSetContainer.setVisibility(View.GONE);
            // A new adapter is built on each refresh, so the pager always reflects the latest
            // status.
            mSSIDNetworkInformationFragmentAdapter = new SSIDNetworkInformationFragmentAdapter(App.getAppContext(),mListener);
            vpMainWifiContainer.setAdapter(mSSIDNetworkInformationFragmentAdapter);
            // requireNonNull throws if the toggle has no main text view.
            Objects.requireNonNull(switchGuestAvailability.getMainText()).setTextAppearance(R.style.text_body_lg_font_medium);
            // Guest controls are shown only when the "guest" feature is supported for this
            // account.
            if(Utility.Companion.getInstance().isFeatureSupportedOnThisBan("guest") ){
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall().isGuestNetworkAvailable()) {

                    // Guest network is available on this RG
                    if (StringUtils.isEmpty(AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getPassphrase())) {
                        // Guest network has no passphrase yet, offer to create it
                        switchGuestAvailability.setVisibility(View.VISIBLE);
                        // The toggle row stays visible with its switch hidden, so the user is sent
                        // to the create-guest row instead.
                        switchGuestAvailability.setToggleVis(View.INVISIBLE);
                        panelGuestInfo.setVisibility(View.GONE);
                        llCreateGuestNetworkContainer.setVisibility(View.VISIBLE);
                    } else {
                        // Guest network is configured, show its ssid and password

                        llCreateGuestNetworkContainer.setVisibility(View.GONE);

                        TextView tvSSIDLablePanel = panelGuestInfo.findViewById(R.id.tvSSIDLabel);
                        tvSSIDLablePanel.setText(getString(R.string.label_210));

                        TextView tvSSIDValuePanel = panelGuestInfo.findViewById(R.id.tvSSIDValue);
                        tvSSIDValuePanel.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getSsid());

                        View editSSID = panelGuestInfo.findViewById(R.id.tvEditSSID);
                        editSSID.setOnClickListener(SSIDNetworkInformationFragment.this);

                        TextView tvPasswordLablePanel = panelGuestInfo.findViewById(R.id.tvPasswordLabel);
                        tvPasswordLablePanel.setText(getContext().getString(R.string.label_242));

                        TextView wifiPasswordPanelEdit = panelGuestInfo.findViewById(R.id.tvPasswordValue);
                        wifiPasswordPanelEdit.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getPassphrase());

                        View editPassword = panelGuestInfo.findViewById(R.id.tvEditPassword);
                        editPassword.setOnClickListener(SSIDNetworkInformationFragment.this);

                        View llShare = panelGuestInfo.findViewById(R.id.llShareWifi);
                        llShare.setOnClickListener(SSIDNetworkInformationFragment.this);

                        if (AppSingleton.getInstance().getLastAppRefreshStatusCall().isGuestNetworkEnabled()) {

                            // Guest Network is Enabled
                            panelGuestInfo.setVisibility(View.VISIBLE);
                            // The click listener is detached while the checked state is set and
                            // then reattached, so setting the state in code is kept apart from
                            // user clicks.
                            switchGuestAvailability.setOnClickListener(null);
                            switchGuestAvailability.setChecked(true);
                            switchGuestAvailability.setOnClickListener(SSIDNetworkInformationFragment.this);
                            // Syncs the local flag with the server state, so the next toggle click
                            // sends the opposite value.
                            isGuestEnabled = true;
                            enablePanelGuestInfo(true);
                        } else {
                            // Guest Network is Disabled
                            panelGuestInfo.setVisibility(View.VISIBLE);
                            enablePanelGuestInfo(false);
                            switchGuestAvailability.setOnClickListener(null);
                            switchGuestAvailability.setChecked(false);
                            switchGuestAvailability.setOnClickListener(SSIDNetworkInformationFragment.this);
                            isGuestEnabled = false;
                        }
                    }
                } else {
                    // Guest network is not available on this RG

                    panelGuestInfo.setVisibility(View.GONE);
                    // Without a guest network on the RG, both the panel and the toggle are removed
                    // from the layout.
                    switchGuestAvailability.setVisibility(View.GONE);
                }

            }else{
                //Guest network is not supported on this BAN
                llCreateGuestNetworkContainer.setVisibility(View.GONE);
                panelGuestInfo.setVisibility(View.GONE);
                switchGuestAvailability.setVisibility(View.GONE);
            }

            //region Set ViewPager2

            //setup scroll animation
            vpMainWifiContainer.setClipToPadding(false);
            vpMainWifiContainer.setClipChildren(false);
            vpMainWifiContainer.setOffscreenPageLimit(1);
            int halfPadding = 8;
            int labelBottomPadding;
            // With one network, the label gets 12 dp of bottom padding and the pager 16 dp on each
            // side. With several, the label gets 6 passed straight as pixels and the pager 8 dp.
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() == 1) {
                labelBottomPadding = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 12);
                halfPadding = 16;
            } else {
                labelBottomPadding = 6;
            }

            //Dynamically update the label padding and the viewpager padding
            tvMainWifiHeaderLabel.setPadding(0, 0, 0, labelBottomPadding);
            vpMainWifiContainer.setPadding(Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), halfPadding), 0, Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), halfPadding), 0);


            //endregion

            if (AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() > 1) {

                //region More than 1 network, show custom page control

                vpMainWifiContainer.setPageTransformer((page, position) -> {
                    //apply adjacent view scaling effect
                    page.setTranslationX(-(float) 49 / 4 * position);
                    page.setScaleY(1 - (Math.abs(position) * 8 / (float) 100));
                });

                // The old mediator is detached first so it stops syncing the same TabLayout and
                // pager.
                if (myMediator != null)
                    myMediator.detach();
                myMediator = new TabLayoutMediator(tabLayoutMainWifiContainer, vpMainWifiContainer, true, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {

                        // Set the unselected dot background while keeping the tab's padding
                        View tabView = tab.view;
                        // Padding is read and restored around setBackground because setting a
                        // background drawable can replace the view's padding.
                        if (tabView != null){
                            int start = tabView.getPaddingStart();
                            int top = tabView.getPaddingTop();
                            int end = tabView.getPaddingEnd();
                            int bottom = tabView.getPaddingBottom();
                            ViewCompat.setBackground(tabView, AppCompatResources.getDrawable(tabView.getContext(), R.drawable.shape_custom_dot_disabled));
                            ViewCompat.setPaddingRelative(tabView, start, top, end, bottom);
                        }
                    }
                });

                // The selected dot is drawn white and unselected dots use the disabled shape.
                tabLayoutMainWifiContainer.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        tab.view.setBackground(AppCompatResources.getDrawable(tab.view.getContext(), R.drawable.shape_custom_dot_white));

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        tab.view.setBackground(AppCompatResources.getDrawable(tab.view.getContext(), R.drawable.shape_custom_dot_disabled));
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

                // attach creates one tab per page, which must exist before their content
                // descriptions can be set.
                myMediator.attach();

                updateTabContentDescription();

                //endregion
            } else {
                // single network, no need to show the page control
                tabLayoutMainWifiContainer.setVisibility(View.INVISIBLE);
            }

        } else {
            // No networks are set.
            svNetworksContainer.setVisibility(View.GONE);
            llNoNetworksSetContainer.setVisibility(View.VISIBLE);
        }

        // Runs on every refresh, in both the networks and the empty-state branch.
        readOutForAccessibility();
    }

    private void readOutForAccessibility() {

        // Passes only the header label, with 500L, to the shared accessibility helper.
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvMainWifiHeaderLabel), null, 500L);

    }

    /**
     * Gives each dot a spoken "page x of n" style label; for example, with 3 networks the second
     * tab is formatted with 2 and 3.
     */
    private void updateTabContentDescription() {

        int mainNetworkCount = AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size();

        for (int i = 0; i < mainNetworkCount; i++) {

            // getTabAt returns null past the current tab count, so those indexes are skipped.
            TabLayout.Tab tabAt = tabLayoutMainWifiContainer.getTabAt(i);

            if (tabAt != null){
                tabAt.setContentDescription(String.format(getString(R.string.cd_tab_main_wifi_page_count), (i + 1), mainNetworkCount));
            }
        }

    }

    /**
     * Only onPageSelected adds behaviour; the other overrides just call through to the parent.
     */
    private ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            if(vpMainWifiContainer !=null && mSSIDNetworkInformationFragmentAdapter !=null && mSSIDNetworkInformationFragmentAdapter.getCardViewAt(position)!=null){
                // Posting to the card's view defers the work until the card has been laid out, so
                // getWidth returns its real width.
                mSSIDNetworkInformationFragmentAdapter.getCardViewAt(position).post(new Runnable(){
                    public void run() {

                        // Grow the pager to fit the selected card's height
                        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(mSSIDNetworkInformationFragmentAdapter.getCardViewAt(position).getWidth(), View.MeasureSpec.EXACTLY);
                        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        mSSIDNetworkInformationFragmentAdapter.getCardViewAt(position).measure(widthMeasureSpec, heightMeasureSpec);
                        // The pager only ever grows. For example, if the pager is 400 px and the
                        // selected card measures 520, it becomes 520; a later card of 480 leaves
                        // it at 520.
                        if(vpMainWifiContainer.getLayoutParams().height<mSSIDNetworkInformationFragmentAdapter.getCardViewAt(position).getMeasuredHeight()){
                            vpMainWifiContainer.setLayoutParams(new LinearLayout.LayoutParams ( ViewGroup.LayoutParams.MATCH_PARENT, mSSIDNetworkInformationFragmentAdapter.getCardViewAt(position).getMeasuredHeight() ));
                        }


                    }
                });

            }


        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };

    //endregion

    //region CLICK HANDLERS
    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view.
        if(v.getId() == R.id.ivCloseNetworkHeader){

            // Closes the screen through the activity's back handling, only while the activity is
            // alive.
            if ( App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                App.activity.onBackPressed();
            }

        } else if(v.getId() == R.id.switchGuestAvailability){

            // The toggle request is sent only when the RG is online, not in eco mode, and has no
            // outage card.
            if(isRGAvailableToEditSSIDPassword()){
                //region RG is available so allow the user to toggle the guest network

                switchGuestAvailability.setEnabled(false);
                customProgressBarNetworkWiFiAccess.setVisibility(View.VISIBLE);
                customProgressBarNetworkWiFiAccess.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

                // Cancel previous task
                if (enableGuestWifiAsyncTask != null && enableGuestWifiAsyncTask.getStatus() != AsynCallable.Status.FINISHED)
                    enableGuestWifiAsyncTask.cancel(true);
                enableGuestWifiAsyncTask = null;

                enableGuestWifiAsyncTask = new EnableGuestNetworkAsyncTask(this);
                // The request runs only when the shared status has guest network info to take the
                // wifi id from.
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo() != null) {

                    // The first argument is the target state, "0" to disable when currently
                    // enabled and "1" to enable, and the second is the guest network's wifi id.
                    if (isGuestEnabled) {

                        (new ExecutorTask()).executeOnExecutor(enableGuestWifiAsyncTask, new String[]{"0", AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getWifiId()});
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"myWiFiGuestNetworkDisable","","","");

                    } else {
                        (new ExecutorTask()).executeOnExecutor(enableGuestWifiAsyncTask, new String[]{"1", AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().getWifiId()});
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"myWiFiGuestNetworkEnable","","","");

                    }

                }
                //endregion
            } else {
                    //region RG is not available
                    if ( App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                        // Tells the user the RG cannot be changed right now.
                        Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity, getString(R.string.header_278), getString(R.string.message_232), getString(R.string.cta_203), true);
                    }
                    // endregion

                switchGuestAvailability.setChecked(isGuestEnabled);
            }


        } else if(v.getId() == R.id.tvEditSSID){
            // Edit actions and share are handled here; the share row only has this listener while
            // the guest network is enabled.
            mListener.navigateTo(0,"FRAGMENT_TAG_EDIT_SSID_BOTTOM_SHEET","",null);
        }else if (v.getId() == R.id.tvEditPassword) {
            mListener.navigateTo(0, "FRAGMENT_TAG_EDIT_PASSWORD_BOTTOM_SHEET", "", null);
        }else if(v.getId() == R.id.llShareWifi){
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"myWiFiShareWiFi_Guest","","","");
            // Opens the QR share sheet built from the current guest network info.
            final SSIDQRBottomDialogFragment sheet = SSIDQRBottomDialogFragment.Companion.newInstance(AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo());
            sheet.show(requireActivity().getSupportFragmentManager(), "DIALOG_TAG_SSID_QR_CODE");
        } else if (v.getId() == R.id.llCreateGuestNetwork) {
            // Creating a guest network goes to the SSID edit screen.
            mListener.navigateTo(0, "FRAGMENT_TAG_EDIT_SSID", "", null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"myWiFiCreateGuestWiFi","","","");
        }
    }

    //endregion

    //region UTILITY METHODS

    private void cancelAsyncTasks() {
        // Cancels only a task that has not finished; a finished task reference is left as is.
        if (enableGuestWifiAsyncTask != null && enableGuestWifiAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            enableGuestWifiAsyncTask.cancel(true);
            enableGuestWifiAsyncTask = null;
        }
    }


    /**
     * This method checks if the RG is available to edit: it must not be
     * offline or in eco mode and no outage card may be present.
     *
     * @return true if RG is available for editing ssid and password.
     */
    private boolean isRGAvailableToEditSSIDPassword() {

        // An OFFLINE or ECO status blocks edits. The refresh status itself is not null-checked
        // here, so callers rely on it existing.
        if ("OFFLINE".equals(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus()) || "ECO".equals(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())) {

            return false;
        }

        // Any card with the id OUTAGE, matched regardless of case, also blocks edits.
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {

                if ("OUTAGE".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())) {

                    return false;
                }
            }
        }

        return true;
    }

    //endregion

    //region EnableGuestNetworkAsyncTask CALLBACKS

    @Override
    public void ICallBackOnPreExecuteEnableGuestNetwork() {
        // The guest panel is hidden while the request runs; the post-execute callback shows it
        // again.
        panelGuestInfo.setVisibility(View.GONE);
    }

    @Override
    public void ICallBackOnPostExecuteEnableGuestNetwork(Integer response, String enableGuestNetworkFlag) {

        // Skips every update when the fragment is no longer visible.
        if (!isVisible())
            return;

        Timber.tag(TAG).e("ICallBackOnPostExecuteEnableGuestNetwork, result: " + response);

        // Only a 200 response counts as success; null or any other code is treated as failure.
        if (response != null && response == 200) {

            // The new state comes from the flag passed to the task, where "1" means enabled.
            isGuestEnabled = "1".equalsIgnoreCase(enableGuestNetworkFlag);

            if(AppSingleton.getInstance().getLastAppRefreshStatusCall() != null){
                // Writing to the shared status keeps a later refreshUI from undoing the change.
                AppSingleton.getInstance().getLastAppRefreshStatusCall().setEnableGuestNetwork(isGuestEnabled);
            }

            if(isGuestEnabled){
                // Set only when the guest network was turned on.
                AppSingleton.getInstance().feedBackEvent = true;
            }

        } else {
            if ( App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity, getString(R.string.header_278), getString(R.string.message_232), getString(R.string.cta_203), false);
            }

            // Restore the previous toggle state without triggering the click listener
            switchGuestAvailability.setOnClickListener(null);
            switchGuestAvailability.setChecked(isGuestEnabled);
            switchGuestAvailability.setOnClickListener(SSIDNetworkInformationFragment.this);
        }

        // The common tail shows the panel again and matches the share action and enabled views to
        // the final state. It then unlocks the toggle, hides the progress bar and moves
        // accessibility focus back to the toggle.
        panelGuestInfo.setVisibility(View.VISIBLE);
        panelGuestInfo.findViewById(R.id.llShareWifi).setOnClickListener(isGuestEnabled ? SSIDNetworkInformationFragment.this : null);
        enablePanelGuestInfo(isGuestEnabled);
        switchGuestAvailability.setEnabled(true);
        customProgressBarNetworkWiFiAccess.setVisibility(View.GONE);
        switchGuestAvailability.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    //endregion
}
