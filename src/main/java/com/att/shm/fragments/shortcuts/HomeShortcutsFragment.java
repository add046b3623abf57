/*
 * Shows up to four shortcut tiles taken from the shortcuts card in the shared card list, and runs
 * the matching screen or dialog when a tile is tapped. onCreate resolves which card to use and
 * updates the preferences and card flags tied to the preview card. onViewCreated binds the views
 * and calls initData, which resets every slot to its empty placeholder and then fills one slot per
 * list entry through showShortcutsWidgets and updateWidgetData. On resume the fragment either runs
 * a pending quick-action shortcut at once or plays the expand animation. Taps go through onClick
 * to navigateToShortcutFunction, which blocks further tile taps, sends an audit tag and asks the
 * attached listener or activity to navigate.
 */
package com.att.shm.fragments.shortcuts;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.activities.MainActivity;
import com.att.shm.application.App;
import com.att.shm.bottomsheets.EditShortcutsBottomSheet;
import com.att.shm.customanimations.ShortcutScreenAnimation;
import com.att.shm.dialogs.RestartNetworkDeviceDialog;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Use the {@link HomeShortcutsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeShortcutsFragment extends BaseFragment implements View.OnClickListener, EditShortcutsBottomSheet.EditShortcutsSaveListener {

    /**
     * Card read from the shared card list at position mIndex. It is set by initData only when that
     * position is usable.
     */
    private ForYouCardInfo shortcutsForCardInfo;
    private RelativeLayout rlShortcutsContainerLayout;
    /**
     * Each of the four slots has an empty placeholder view and a widget view. Only one of the pair
     * is visible at a time once initData has run.
     */
    private View blueBgView, incShortcutsEmptyView1, incShortcutsEmptyView2, incShortcutsEmptyView3, incShortcutsEmptyView4, incShortcutsWidget1, incShortcutsWidget2, incShortcutsWidget3, incShortcutsWidget4;
    /**
     * Header and message text views inside each widget. onClick reads the header text back and
     * uses it as the shortcut name to navigate to.
     */
    private TextView tvShortcutWidgetHeader1, tvShortcutWidgetMessage1, tvShortcutWidgetHeader2, tvShortcutWidgetMessage2, tvShortcutWidgetHeader3, tvShortcutWidgetMessage3, tvShortcutWidgetHeader4, tvShortcutWidgetMessage4;
    private ImageView ivShortcutWidgetIcon1, ivShortcutWidgetIcon2, ivShortcutWidgetIcon3, ivShortcutWidgetIcon4;
    /**
     * Host activity cast in onAttach. It is cleared in onDetach, so the posted callbacks check it
     * for null before use.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Shortcut to run on the first resume, read from the arguments. resumeUIFlowAndAnimation sets
     * it to null once it has been handled, so it runs only once.
     */
    private String quickActionShortcut = "";
    /**
     * Becomes true when the expand animation ends or a quick action has been handled. Later
     * resumes then skip the animation.
     */
    private Boolean isFinishedAnimation = false;
    /**
     * Created on first use and then reused. The isAdded check in onClick stops it from being shown
     * twice.
     */
    private EditShortcutsBottomSheet editShortcutsBottomSheet;
    /**
     * Position of the shortcuts card in the shared card list. A negative value tells onCreate to
     * search for the card by id.
     */
    private int mIndex;
    /**
     * Kept so onViewCreated can look up views and onBackStackResume can post delayed work on it.
     */
    private View rootView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HomeShortcutsFragment.
     */
    public static HomeShortcutsFragment newInstance(int index, String quickActionShortcut) {
        // The index and the shortcut go into the arguments bundle. onCreate reads them back under
        // the same keys.
        HomeShortcutsFragment fragment = new HomeShortcutsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, index);
        args.putString(ARG_PARAM2, quickActionShortcut);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the arguments before the lookup below, because that lookup depends on whether the
        // passed index is negative.
        if (getArguments() != null) {
            mIndex = getArguments().getInt(ARG_PARAM1);
            quickActionShortcut = getArguments().getString(ARG_PARAM2);
        }

        // A negative index means the caller did not know the position, so the first card whose id
        // equals "SHORTCUT" (ignoring case) is used. If no card matches, mIndex stays negative and
        // initData shows only empty slots.
        if (mIndex < 0 && AppSingleton.getInstance().getForYouCardsAPIPojo() != null &&
                AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                if ("SHORTCUT".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())) {
                    mIndex = i;
                    break;
                }
            }
        }

        // Runs only while the stored preference equals "value". Writing "yes" right away means a
        // later onCreate skips the whole block.
        if ("value".equals(Utility.Companion.getInstance().readPreferences("hide_shortcuts_preview_card", App.getAppContext()))) {
            Utility.Companion.getInstance().writePreferences("hide_shortcuts_preview_card", "yes", App.getAppContext());

            // Marks only the first SHORTCUT card that is not already hidden as hidden in the For
            // You list. The break stops after that one card.
            if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null &&
                    AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
                for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                    if ("SHORTCUT".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId()) &&
                            !AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).isHideInForYou()) {
                        AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).setHideInForYou(true);
                        break;
                    }
                }
            }
            Utility.Companion.getInstance().writePreferences("show_shortcuts_on_app_launch", "yes", App.getAppContext());
        }

        // Hides the activity's shortcuts icon while this screen is open. The call is guarded by
        // the type check because the method exists only on MainActivity.
        if (App.activity != null && App.activity instanceof MainActivity) {
            ((MainActivity) App.activity).setShortcutsIconVisibility(View.GONE);
        }

        // The superclass onCreate runs after the arguments and shared state above have been
        // handled.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is stored in rootView because onViewCreated and onBackStackResume use
        // that field rather than the view parameter.
        rootView = inflater.inflate(R.layout.fragment_home_shortcuts, container, false);

        // Send audit tag
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_SHORTCUT_Expand", "", "", "");

        // Changing StatusBar Color to Blue
        if (App.activity != null && App.activity.getWindow() != null && App.getAppContext() != null) {
            // Sets a blue status bar with the light-status-bar flag. All three of activity, window
            // and context are checked first, since any of them can be null here.
            App.activity.getWindow().setStatusBarColor(App.getAppContext().getColor(R.color.colorBlue));
            App.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every slot starts with its widget visible and its placeholder gone. initData, called at
        // the end, then decides the real state of each slot.
        rlShortcutsContainerLayout = rootView.findViewById(R.id.rlShortcutsContainerLayout);
        blueBgView = rootView.findViewById(R.id.blueBgView);
        // Placeholder 1 gets no click listener here, unlike placeholders 2 to 4. It is also not
        // handled in onClick.
        incShortcutsEmptyView1 = rootView.findViewById(R.id.incShortcutsEmptyView1);
        incShortcutsEmptyView1.setVisibility(View.GONE);
        incShortcutsWidget1 = rootView.findViewById(R.id.incShortcutsWidget1);
        incShortcutsWidget1.setOnClickListener(this);
        incShortcutsWidget1.setVisibility(View.VISIBLE);;
        ivShortcutWidgetIcon1 = incShortcutsWidget1.findViewById(R.id.ivShortcutWidgetIcon);
        tvShortcutWidgetHeader1 = incShortcutsWidget1.findViewById(R.id.tvShortcutWidgetHeader);
        tvShortcutWidgetMessage1 = incShortcutsWidget1.findViewById(R.id.tvShortcutWidgetMessage);
        incShortcutsEmptyView2 = rootView.findViewById(R.id.incShortcutsEmptyView2);
        incShortcutsEmptyView2.setOnClickListener(this);
        incShortcutsEmptyView2.setVisibility(View.GONE);
        incShortcutsWidget2 = rootView.findViewById(R.id.incShortcutsWidget2);
        incShortcutsWidget2.setOnClickListener(this);
        incShortcutsWidget2.setVisibility(View.VISIBLE);;
        ivShortcutWidgetIcon2 = incShortcutsWidget2.findViewById(R.id.ivShortcutWidgetIcon);
        tvShortcutWidgetHeader2 = incShortcutsWidget2.findViewById(R.id.tvShortcutWidgetHeader);
        tvShortcutWidgetMessage2 = incShortcutsWidget2.findViewById(R.id.tvShortcutWidgetMessage);
        incShortcutsEmptyView3 = rootView.findViewById(R.id.incShortcutsEmptyView3);
        incShortcutsEmptyView3.setOnClickListener(this);
        incShortcutsEmptyView3.setVisibility(View.GONE);
        incShortcutsWidget3 = rootView.findViewById(R.id.incShortcutsWidget3);
        incShortcutsWidget3.setOnClickListener(this);
        incShortcutsWidget3.setVisibility(View.VISIBLE);;
        ivShortcutWidgetIcon3 = incShortcutsWidget3.findViewById(R.id.ivShortcutWidgetIcon);
        tvShortcutWidgetHeader3 = incShortcutsWidget3.findViewById(R.id.tvShortcutWidgetHeader);
        tvShortcutWidgetMessage3 = incShortcutsWidget3.findViewById(R.id.tvShortcutWidgetMessage);
        incShortcutsEmptyView4 = rootView.findViewById(R.id.incShortcutsEmptyView4);
        incShortcutsEmptyView4.setOnClickListener(this);
        incShortcutsEmptyView4.setVisibility(View.GONE);
        incShortcutsWidget4 = rootView.findViewById(R.id.incShortcutsWidget4);
        incShortcutsWidget4.setOnClickListener(this);
        incShortcutsWidget4.setVisibility(View.VISIBLE);;
        ivShortcutWidgetIcon4 = incShortcutsWidget4.findViewById(R.id.ivShortcutWidgetIcon);
        tvShortcutWidgetHeader4 = incShortcutsWidget4.findViewById(R.id.tvShortcutWidgetHeader);
        tvShortcutWidgetMessage4 = incShortcutsWidget4.findViewById(R.id.tvShortcutWidgetMessage);
        // The close button, the edit link and the change-preferences row share this fragment as
        // their click handler. onClick tells them apart by view id.
        rootView.findViewById(R.id.llCloseIconContainer).setOnClickListener(this);
        rootView.findViewById(R.id.tvEditShortcuts).setOnClickListener(this);
        rootView.findViewById(R.id.llChangeShortcutPrefs).setOnClickListener(this);

        // Must run after every view field is bound, because setEmptyWidgets and
        // showShortcutsWidgets use all of them.
        initData();
    }

    /**
     * Fills the slots from the card's list. It is also called again by onShortcutsSaveEvent, so it
     * has to rebuild the whole state each time.
     */
    private void initData() {
        // Resets all four slots to placeholders first. On a refresh, slots whose entries were
        // removed then go back to empty instead of keeping old content.
        setEmptyWidgets();

        // A negative mIndex, a missing card list or a missing config leaves all four slots as
        // placeholders.
        if (mIndex >= 0 && AppSingleton.getInstance().getForYouCardsAPIPojo() != null &&
                AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {

            shortcutsForCardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex);

            // If customList is present, need to show that, else need to show defaultList
            if (shortcutsForCardInfo.getConfig() != null && shortcutsForCardInfo.getConfig().getExtras() != null) {
                ArrayList<String> customList = shortcutsForCardInfo.getConfig().getExtras().getCustomList();

                // The custom list takes priority, and the default list is used only when the
                // custom list is null or empty. For example, a custom list of ["VPN", "Speed
                // test"] fills slots 1 and 2 while slots 3 and 4 keep their placeholders.
                if (customList != null && customList.size() > 0) {
                    showShortcutsWidgets(customList);
                } else {
                    ArrayList<String> defaultList = shortcutsForCardInfo.getConfig().getExtras().getDefaultList();
                    if (defaultList != null && defaultList.size() > 0) {
                        showShortcutsWidgets(defaultList);
                    } else setEmptyWidgets();
                }
            } else setEmptyWidgets();
        } else setEmptyWidgets();
    }

    /**
     * Shows all four placeholders and hides all four widgets. It is the baseline that initData
     * starts from.
     */
    private void setEmptyWidgets() {
        incShortcutsEmptyView1.setVisibility(View.VISIBLE);
        incShortcutsEmptyView2.setVisibility(View.VISIBLE);
        incShortcutsEmptyView3.setVisibility(View.VISIBLE);
        incShortcutsEmptyView4.setVisibility(View.VISIBLE);
        incShortcutsWidget1.setVisibility(View.GONE);;
        incShortcutsWidget2.setVisibility(View.GONE);;
        incShortcutsWidget3.setVisibility(View.GONE);;
        incShortcutsWidget4.setVisibility(View.GONE);;
    }

    /**
     * Maps list position i to slot i+1. Entries after the fourth match no case and are ignored, so
     * a list of six fills four slots.
     */
    private void showShortcutsWidgets(ArrayList<String> shortcutWidgetsList) {
        for (int i = 0; i < shortcutWidgetsList.size(); i++) {
            switch (i) {
                case 0: incShortcutsEmptyView1.setVisibility(View.GONE);
                        incShortcutsWidget1.setVisibility(View.VISIBLE);
                        updateWidgetData(shortcutWidgetsList.get(i), ivShortcutWidgetIcon1, tvShortcutWidgetHeader1, tvShortcutWidgetMessage1);
                        break;
                case 1: incShortcutsEmptyView2.setVisibility(View.GONE);
                        incShortcutsWidget2.setVisibility(View.VISIBLE);
                        updateWidgetData(shortcutWidgetsList.get(i), ivShortcutWidgetIcon2, tvShortcutWidgetHeader2, tvShortcutWidgetMessage2);
                        break;
                case 2: incShortcutsEmptyView3.setVisibility(View.GONE);
                        incShortcutsWidget3.setVisibility(View.VISIBLE);
                        updateWidgetData(shortcutWidgetsList.get(i), ivShortcutWidgetIcon3, tvShortcutWidgetHeader3, tvShortcutWidgetMessage3);
                        break;
                case 3: incShortcutsEmptyView4.setVisibility(View.GONE);
                        incShortcutsWidget4.setVisibility(View.VISIBLE);
                        updateWidgetData(shortcutWidgetsList.get(i), ivShortcutWidgetIcon4, tvShortcutWidgetHeader4, tvShortcutWidgetMessage4);
                        break;
            }
        }
    }

    /**
     * Sets the icon, header and message for one slot from the shortcut name. Several names have
     * two spellings that lead to the same content. A name with no case leaves the slot's views
     * unchanged while the slot stays visible.
     */
    private void updateWidgetData(String shortcutString, final ImageView shortcutIcon, final TextView shortcutHeader, final TextView shortcutMessage) {
        switch (shortcutString) {
            // Icons are loaded from the application context through the utility wrapper. The text
            // comes from this fragment's string resources.
            case "Profiles": shortcutIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_shortcuts_profiles));
                             shortcutHeader.setText(getString(R.string.header_5968));
                             shortcutMessage.setText(getString(R.string.message_5969));
                             break;
            case "Wi-Fi signal strength":
            case "Wi-Fi Signal Strength": shortcutIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_shortcuts_wifi_signal_strength));
                                          shortcutHeader.setText(getString(R.string.header_3131));
                                          shortcutMessage.setText(getString(R.string.message_6005));
                                          break;
            case "Speed test":
            case "Speed Test": shortcutIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_shortcuts_speed_test));
                               shortcutHeader.setText(getString(R.string.header_3794));
                               shortcutMessage.setText(getString(R.string.message_5965));
                               break;
            case "VPN": shortcutIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_shortcuts_vpn));
                        shortcutHeader.setText(getString(R.string.header_5617));
                        shortcutMessage.setText(getString(R.string.message_5987));
                        break;
            case "Manage devices": shortcutIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_shortcuts_manage_devices));
                                   shortcutHeader.setText(getString(R.string.header_6006));
                                   shortcutMessage.setText(getString(R.string.message_6007));
                                   break;
            case "Manage Wi-Fi": shortcutIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_shortcuts_manage_wifi));
                                 shortcutHeader.setText(getString(R.string.header_6003));
                                 shortcutMessage.setText(getString(R.string.message_6004));
                                 break;
            case "Security exceptions": shortcutIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_shortcuts_security_exceptions));
                                        shortcutHeader.setText(getString(R.string.cta_3838));
                                        shortcutMessage.setText(getString(R.string.message_5986));
                                        break;
            case "Virtual Assistant": shortcutIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_shortcuts_va));
                                      shortcutHeader.setText(getString(R.string.header_5978));
                                      shortcutMessage.setText(getString(R.string.message_5982));
                                      break;
            case "App preferences": shortcutIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_shortcuts_app_preferences));
                                    shortcutHeader.setText(getString(R.string.header_201));
                                    shortcutMessage.setText(getString(R.string.message_5984));
                                    break;
            case "Security dashboard": shortcutIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_shortcuts_security_dashboard));
                                       shortcutHeader.setText(getString(R.string.header_5981));
                                       shortcutMessage.setText(getString(R.string.message_5985));
                                       break;
            case "Wi-Fi channel scan":
            case "Wi-fi Channel Scan": shortcutIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_shortcuts_wifi_channel_scan));
                                       shortcutHeader.setText(getString(R.string.header_5979));
                                       shortcutMessage.setText(getString(R.string.message_5983));
                                       break;
            case "Restart Wi-Fi": shortcutIcon.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_shortcuts_restart_wifi));
                                  shortcutHeader.setText(getString(R.string.header_5980));
                                  shortcutMessage.setText(getString(R.string.message_3555));
                                  break;
        }
    }

    /**
     * Attaching to a context that does not implement OnFragmentInteractionListener throws, so
     * every navigation below can rely on mListener being set while the fragment is attached.
     */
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
        // Cleared so that delayed callbacks that run after detach see null and do nothing.
        mListener = null;
        super.onDetach();
    }

    /**
     * Puts this fragment back as the click handler on all eight slot views, undoing the blocking
     * done in navigateToShortcutFunction. Placeholder 1 gets a listener here even though
     * onViewCreated gave it none.
     */
    private void resetShorcutListeners() {
        incShortcutsEmptyView4.setOnClickListener(this);
        incShortcutsWidget4.setOnClickListener(this);
        incShortcutsEmptyView3.setOnClickListener(this);
        incShortcutsWidget3.setOnClickListener(this);
        incShortcutsEmptyView2.setOnClickListener(this);
        incShortcutsWidget2.setOnClickListener(this);
        incShortcutsEmptyView1.setOnClickListener(this);
        incShortcutsWidget1.setOnClickListener(this);
    }

    /**
     * Runs when the fragment is back on top of the back stack. It re-enables the tiles and sends
     * the bar settings with a dark status bar to the host.
     */
    @Override
    public void onBackStackResume() {
        // Update status bar color against blue background
        final BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_SHORTCUTS").build();

        // Tiles were blocked when the fragment navigated away, so they must be re-enabled here or
        // they stay untappable.
        resetShorcutListeners();

        // If the status bar is still white from the previous screen, the first update leaves out
        // the dark-status-bar flag. The dark settings are then sent again 265 ms later. Otherwise
        // the dark settings are sent both at once and after the delay.
        if (mListener != null) {
            if (App.activity != null && App.activity.getWindow().getStatusBarColor() == App.getAppContext().getColor(R.color.colorWhite)) {
                // Update status bar settings against white background
                mListener.onFragmentInteraction(new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(false)
                        .setTag("FRAGMENT_TAG_SHORTCUTS").build());
            } else mListener.onFragmentInteraction(barSettings);

            // Any exception from posting the delayed update is swallowed, so the resume path
            // carries on.
            try {
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checks mListener again because the fragment may have been detached
                        // during the 265 ms delay.
                        if (mListener != null) mListener.onFragmentInteraction(barSettings);
                    }
                }, 265);
            } catch (Exception e) {}
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first. The fields quickActionShortcut and
        // isFinishedAnimation are what keep the one-time steps from repeating.
        resumeUIFlowAndAnimation();
    }

    /**
     * Checks the tooltip before quickActionShortcut is cleared. This way a launch that carries a
     * quick action does not show the tooltip on its first resume.
     */
    private void resumeUIFlowAndAnimation() {
        // Coaching tooltip for the shortcuts screen
        checkAndShowCoachingToolTip1();

        // Animation
        if (quickActionShortcut != null) {
            // Any non-null value takes this branch, including the empty string. With "" the
            // content is shown at full opacity, the navigation does nothing, and the expand
            // animation is never played for this fragment.
            rlShortcutsContainerLayout.setAlpha(1);
            // Passing true labels the audit tag "appIconLongPress" instead of "insideApp".
            navigateToShortcutFunction(quickActionShortcut, true);
            quickActionShortcut = null;
            isFinishedAnimation = true;
        } else if (!isFinishedAnimation) {
            // Plays the expand animation only until it has finished once. A resume that comes
            // during the animation starts it again.
            expandCollapseShortcutViewAnimation(true);
        }
    }

    /**
     * Shows the first coaching tooltip only when there is no pending quick action and the stored
     * flag equals "value" (ignoring case). Writing "yes" after it is shown stops it from appearing
     * again.
     */
    private void checkAndShowCoachingToolTip1() {
        if (StringUtils.isEmpty(quickActionShortcut) &&
                "value".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("coaching_tool_tip1_shown", App.getAppContext()))) {

            // Added handler to show this coaching tooltip after 700ms when this screen fully loaded
            new Handler().postDelayed(() -> {
                // The post waits 700 ms, so the fragment may have been removed or the activity may
                // be closing by then. The guard skips the tooltip and leaves the flag unwritten in
                // that case.
                if (isAdded() && App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {

                    ((MainActivity) App.activity).displayCoachingToolTip(Utility.Companion.getInstance().getDrawableWrapper(App.activity, R.drawable.vector_shortcuts_heart),
                            getString(R.string.header_5999), getString(R.string.message_6000), getString(R.string.message_5998),
                            true, true, false, false, Gravity.TOP, 120);

                    Utility.Companion.getInstance().writePreferences("coaching_tool_tip1_shown", "yes", App.getAppContext());
                }
            }, 700);

        }
    }

    /**
     * Passing true plays the expand and passing false plays the collapse, which presses back when
     * it ends. The blue background animation starts after 100 ms and lasts 200 ms, ending at 300
     * ms. The content fade starts at 200 ms and lasts 500 ms, ending at 700 ms.
     */
    private void expandCollapseShortcutViewAnimation(final Boolean isExpanded) {
        final ShortcutScreenAnimation animation = new ShortcutScreenAnimation(blueBgView, isExpanded);
        animation.setStartOffset(100);
        animation.setDuration(200);
        // Moves the blue background's top margin down by the full screen height before the
        // animation starts, so its layout position begins below the visible area.
        int screenHeight = Utility.Companion.getInstance().getScreenHeight(getContext());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) blueBgView.getLayoutParams();
        params.topMargin = screenHeight;
        blueBgView.setLayoutParams(params);
        blueBgView.requestLayout();

        animation.setInterpolator(App.getAppContext(), R.anim.efficient_out_app_interpolator);
        blueBgView.startAnimation(animation);

        // Animating alpha for the content layout
        rlShortcutsContainerLayout.setAlpha(0);
        ObjectAnimator fadeAnim;
        if (isExpanded) fadeAnim = ObjectAnimator.ofFloat(rlShortcutsContainerLayout, "alpha", 0, 1);
        else fadeAnim = ObjectAnimator.ofFloat(rlShortcutsContainerLayout, "alpha", 1, 0);
        fadeAnim.setStartDelay(200);
        fadeAnim.setDuration(500);
        fadeAnim.start();

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Set when the background animation ends, not when the longer fade ends. A resume
                // after this point will not replay the animation.
                isFinishedAnimation = true;

                // Only the collapse variant closes the screen, and only while the activity is
                // still alive.
                if (!isExpanded && App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                    App.activity.onBackPressed();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    @Override
    public void onClick(View view) {
        // The close button presses back directly and does not play the collapse animation.
        if (view.getId() == R.id.llCloseIconContainer) {
            if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) App.activity.onBackPressed();
        } else if (view.getId() == R.id.tvEditShortcuts) {
            // The edit sheet is created once with this fragment as its save listener. Its save
            // callback, onShortcutsSaveEvent, refreshes the tiles.
            if (editShortcutsBottomSheet == null) editShortcutsBottomSheet = EditShortcutsBottomSheet.newInstance(HomeShortcutsFragment.this);
            if (!editShortcutsBottomSheet.isAdded() && App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                editShortcutsBottomSheet.show(((BaseActivity) App.activity).getSupportFragmentManager(), "EXTERNAL_URL_WEBVIEW");
            }
        } else if (view.getId() == R.id.llChangeShortcutPrefs) {
            // Navigate to App Preferences screen
            navigateToShortcutFunction("App preferences", false);
        } else if (view.getId() == R.id.incShortcutsWidget1) {
            // Uses the header text shown on the tile as the shortcut name. Only text that matches
            // a case label in navigateToShortcutFunction leads to an action.
            navigateToShortcutFunction(tvShortcutWidgetHeader1.getText().toString(), false);
        } else if (view.getId() == R.id.incShortcutsWidget2) {
            navigateToShortcutFunction(tvShortcutWidgetHeader2.getText().toString(), false);
        } else if (view.getId() == R.id.incShortcutsWidget3) {
            navigateToShortcutFunction(tvShortcutWidgetHeader3.getText().toString(), false);
        } else if (view.getId() == R.id.incShortcutsWidget4) {
            navigateToShortcutFunction(tvShortcutWidgetHeader4.getText().toString(), false);
        } else if (view.getId() == R.id.incShortcutsEmptyView2 ||
                view.getId() == R.id.incShortcutsEmptyView3 ||
                view.getId() == R.id.incShortcutsEmptyView4) {

            // Tapping placeholders 2 to 4 opens the same edit sheet, so the user can fill empty
            // slots.
            if (editShortcutsBottomSheet == null) editShortcutsBottomSheet = EditShortcutsBottomSheet.newInstance(HomeShortcutsFragment.this);
            if (!editShortcutsBottomSheet.isAdded() && App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                editShortcutsBottomSheet.show(((BaseActivity) App.activity).getSupportFragmentManager(), "EXTERNAL_URL_WEBVIEW");
            }
        }
    }

    /**
     * Runs one shortcut by name. The boolean only changes the audit label. Tile taps are blocked
     * until resetShorcutListeners runs again, either from onBackStackResume or from the Restart
     * Wi-Fi case.
     */
    private void navigateToShortcutFunction(String shortcutFromClick, Boolean isLongPressShortcutTapped) {
        // StringUtils.isEmpty is true for both null and "", so the string switch below never
        // receives null, which would throw.
        if (!StringUtils.isEmpty(shortcutFromClick)) {

            String instanceOfFrom = "insideApp";
            if (isLongPressShortcutTapped) instanceOfFrom = "appIconLongPress";

            // Sets the shared flag before any navigation so the destination screen can tell it was
            // opened from a shortcut.
            AppSingleton.getInstance().setNavigateFromShortcut(true);

            // Block further taps while navigating
            incShortcutsEmptyView4.setOnClickListener(null);
            // All eight slot views are blocked, so a second quick tap cannot start a second
            // navigation.
            incShortcutsWidget4.setOnClickListener(null);
            incShortcutsEmptyView3.setOnClickListener(null);
            incShortcutsWidget3.setOnClickListener(null);
            incShortcutsEmptyView2.setOnClickListener(null);
            incShortcutsWidget2.setOnClickListener(null);
            incShortcutsEmptyView1.setOnClickListener(null);
            incShortcutsWidget1.setOnClickListener(null);

            // Names include the visible tile names and the tag "FRAGMENT_TAG_DEVICE_STATUS", so a
            // quick action can pass either. An unknown name leaves the tiles blocked and does
            // nothing else.
            switch (shortcutFromClick) {
                case "FRAGMENT_TAG_DEVICE_STATUS":
                case "Profiles": Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "shortcutActionProfiles", "", instanceOfFrom, "");
                                 mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_STATUS", "", null);
                                 break;
                case "Wi-Fi signal strength":
                case "Wi-Fi Signal Strength":
                case "Signal strength": Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "shortcutActionWiFiSignalTest", "", instanceOfFrom, "");
                                        // Goes to the first card whose id is WIFI_COVERAGE and
                                        // passes its list position as a string. For example, if it
                                        // is at position 3, the argument is "3". If no such card
                                        // exists, no navigation happens.
                                        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
                                           for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                                               if ("WIFI_COVERAGE".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())) {
                                                    AppSingleton.getInstance().setNavigateFromShortcut(true);
                                                    mListener.navigateTo(0, "FRAGMENT_TAG_FOR_YOU_WIFI_COVERAGE", String.valueOf(i), null);
                                                    break;
                                                }
                                           }
                                        }
                                        break;
                case "Speed test":
                case "Speed Test": Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "shortcutActionSpeedTest", "", instanceOfFrom, "");
                                   mListener.navigateTo(1, "FRAGMENT_TAG_ISP_DETAILS", null, null);
                                   break;
                case "VPN": Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "shortcutActionVpn", "", instanceOfFrom, "");
                            mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_STATUS", "", null);
                            break;
                case "Manage devices": Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "shortcutActionManageDevices", "", instanceOfFrom, "");
                                       mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_STATUS", "", null);
                                       break;
                case "Manage Wi-Fi": Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "shortcutActionManageWiFi", "", instanceOfFrom, "");
                                     mListener.navigateTo(0, "FRAGMENT_TAG_SSID_NETWORK_INFORMATION", "", null);
                                     break;
                case "Security exceptions": Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "shortcutActionSecurityExceptions", "", instanceOfFrom, "");
                                            mListener.navigateTo(4, "FRAGMENT_TAG_EXCLUSIONS", "", null);
                                            break;
                case "Virtual Assistant": Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "shortcutActionVA", "", instanceOfFrom, "");
                                          mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", null, null);
                                          break;
                case "App preferences": Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "shortcutActionAppPreferences", "", instanceOfFrom, "");
                                        mListener.navigateTo(4, "APP_PREFERENCES", "", null);
                                        break;
                case "Security dashboard": Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "shortcutActionSecurityDashboard", "", instanceOfFrom, "");
                                           // Goes through MainActivity directly instead of the
                                           // listener, and only while the activity is alive.
                                           if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                                               ((MainActivity) App.activity).navigateToDashboard(true);
                                           }
                                           break;
                // Only this single spelling matches here. The other channel-scan spelling handled
                // in updateWidgetData has no case in this switch.
                case "Wi-Fi channel scan": Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "shortcutActionWiFiChannelScan", "", instanceOfFrom, "");
                                           if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
                                                for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                                                    // Uses the first card whose id is either
                                                    // WIFI_INTERFERENCE or WIFI_INTERFERENCE_FILLER,
                                                    // passing its position. If neither id is found, no
                                                    // navigation happens.
                                                    if ("WIFI_INTERFERENCE".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId()) ||
                                                            "WIFI_INTERFERENCE_FILLER".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())) {
                                                        mListener.navigateTo(0, "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA", String.valueOf(i), null);
                                                        break;
                                                    }
                                                }
                                           }
                                           break;
                // This case opens a dialog over this screen and does not navigate away, so the
                // tiles are re-enabled at once.
                case "Restart Wi-Fi": resetShorcutListeners();
                                      Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "shortcutActionRestartWiFi", "", instanceOfFrom, "");
                                      DialogFragment dialogFragment = RestartNetworkDeviceDialog.newInstance(null, 40);
                                      // The dialog is created first, but it is shown only while
                                      // the host activity is still alive.
                                      if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                                          dialogFragment.show(((BaseActivity) App.activity).getSupportFragmentManager(), "DIALOG_TAG_REBOOT");
                                      }
                                      break;
            }
        }
    }

    /**
     * Called by the edit sheet after a save. initData rereads the shared card, so the slots show
     * the saved list.
     */
    @Override
    public void onShortcutsSaveEvent() {
        // Refresh page with latest data
        initData();
    }
}
