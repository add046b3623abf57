/*
 * Shows the For You card carousel: a ViewPager2 of cards from a CardFragmentAdapter, with a
 * TabLayout page indicator when there is more than one card. refreshUI does the main work.
 * onResume, onBackStackResume (when the card count changed), refreshUserInterface(999) and
 * hideShortcutsCard call it, and each run builds a new adapter, rewires the page callback and
 * indicator, jumps to a requested card and may hide the shortcuts card. Card data lives in the
 * shared AppSingleton list, which this fragment edits in place. When an offline or outage card is
 * present, an internet backup check starts and repeats every 40 seconds while the fragment stays
 * visible.
 */
package com.att.shm.fragments.foryou;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.viewpager2.widget.ViewPager2;

import com.att.newco.core.pojo.BackupPhoneDevice;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.adapters.foryou.CardFragmentAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetLightFlop;
import com.att.shm.asynctasks.InternetBackupTask;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class ForYouFragment extends BaseFragment implements IRefreshScreen {

    /**
     * Bundle key under which newInstance stores the card id to open; onCreate copies it into
     * navigateToCard.
     */
    private static final String ARG_PARAM1 = "param1";
    private String TAG = getClass().getSimpleName();
    private OnFragmentInteractionListener mListener;

    /**
     * Card id to scroll to on the next refreshUI; navigateToCard clears it after one use so later
     * refreshes keep the user's current page.
     */
    private String navigateToCard;

    private CardFragmentAdapter mFragmentCardAdapter;
    private ViewPager2 vpForYouCards;
    private TabLayout tabLayout;
    /**
     * Starts true, so the first settled page only gets its content description; the delayed
     * runnable in the page callback flips it to false after that.
     */
    private boolean ignoreCardInitForCato = true;
    /**
     * Set in onCreate so the first refreshUI of a new fragment builds fresh card fragments and
     * publishes that adapter to AppSingleton; later refreshes reuse the fragments held by the
     * shared adapter.
     */
    private boolean initNewCardAdapter = false;
    /**
     * Limits the entry animation to one run per fragment instance, however often refreshUI runs.
     */
    private boolean isAnimationStarted = false;
    /**
     * Adapter item count recorded at the end of each refreshUI; onBackStackResume compares against
     * it to detect a changed card set.
     */
    private int itemCount = 0;
    /**
     * Kept so the previous mediator can be detached before a new one is attached to the next
     * adapter.
     */
    private TabLayoutMediator tabLayoutMediator;


    public ForYouFragment() {
        // Required empty public constructor
    }

    public static ForYouFragment newInstance(String param1) {
        ForYouFragment fragment = new ForYouFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNewCardAdapter = true;
        if (getArguments() != null) {
            navigateToCard = getArguments().getString(ARG_PARAM1);
        }
        // Resets the shared guest mode flag whenever this fragment is created.
        AppSingleton.getInstance().isGuestModeOn = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_for_you, container, false);
        vpForYouCards = view.findViewById(R.id.vpForYouCards);
        tabLayout = view.findViewById(R.id.tabLayout);
        return view;
    }

    @Override
    public void onBackStackResume() {
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasBarExtensionTitle(true)
                .setHasHelp(true)
                .setShowNetworks(true)
                .setStatusBarDark(true)
                .setIndex(0)
                .setTag("FOR_YOU_FRAGMENT").build();
        // Bar settings are pushed, and the navigation audit tag sent, only while a listener is
        // attached.
        if (null != mListener) {
            mListener.onFragmentInteraction(barSettings);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationForYou", "", "", "");

        }
        // Rebuilds when the adapter count differs from the visible backend count (total minus
        // hidden), e.g. 6 cards with 1 hidden expect 5 pages, so a 4-page adapter triggers
        // refreshUI; the second check catches a count that changed since the last refresh.
        if (BackendDataUtility.forYouCardList() != null && mFragmentCardAdapter != null) {
            if (mFragmentCardAdapter.getItemCount() != (BackendDataUtility.forYouCardList().size() - BackendDataUtility.Companion.getForYouHiddenCount())) {
                refreshUI();
            } else if (mFragmentCardAdapter.getItemCount() != itemCount) {
                refreshUI();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume rebuilds the adapter and reapplies pager setup.
        refreshUI();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other context fails with
        // a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Removes the page callback so its delayed work is no longer scheduled after detach.
        if (vpForYouCards != null)
            vpForYouCards.unregisterOnPageChangeCallback(onPageChangeCallback);
    }

    /**
     * When a page settles (offset exactly 0) and accessibility is on, waits 200 ms, then, if the
     * fragment is still added and the card view still exists, sets that card's content description
     * using the total card count and, after the first time, moves accessibility focus to it.
     */
    private final ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            if (positionOffset == 0) {
                if (null != mFragmentCardAdapter.getCardViewAt(position) && AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded() || isRemoving())
                                return;
                            if (null == mFragmentCardAdapter.getCardViewAt(position))
                                return;
                            mFragmentCardAdapter.setContentDescriptionForCardViewAt(position, mFragmentCardAdapter.getItemCount());
                            // The first settled page after init is not announced
                            if (!ignoreCardInitForCato) {
                                // Any exception from focusing or announcing the card is caught and
                                // ignored, leaving the pager as it is.
                                try {
                                    mFragmentCardAdapter.getCardViewAt(position).setFocusable(true);
                                    mFragmentCardAdapter.getCardViewAt(position).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                                } catch (Exception e) {

                                }
                            } else {
                                ignoreCardInitForCato = false;
                            }
                        }
                    }, 200);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };

    /**
     * Returns early when there is no card list, so navigateToCard and hideShortcutsCard only run
     * with a non-null list.
     */
    private void refreshUI() {
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() == null || AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() == null) {
            return;
        }
        // Removes 320_INSTALL and 210_INSTALL cards from the shared list when no shipment delivery
        // info exists; removing through the iterator avoids a ConcurrentModificationException, and
        // the shared list itself loses those cards.
        Iterator itr = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().iterator();

        while (itr.hasNext()) {
            ForYouCardInfo cardInfo = ((ForYouCardInfo) itr.next());
            if (("320_INSTALL".equalsIgnoreCase(cardInfo.getCardId()) || "210_INSTALL".equalsIgnoreCase(cardInfo.getCardId()))) {
                if (AppSingleton.getInstance().getShipmentDeliveryInfo() == null) {
                    itr.remove();
                }
            }
        }

        // After the first refresh, the card fragments already held by the shared adapter are
        // wrapped in a new adapter bound to this fragment; the first refresh after onCreate builds
        // new fragments and stores that adapter in AppSingleton.
        if (AppSingleton.getInstance().getCardFragmentAdapter() != null && !initNewCardAdapter) {
            mFragmentCardAdapter = new CardFragmentAdapter(this, App.getAppContext(), mListener, AppSingleton.getInstance().getCardFragmentAdapter().getmFragments());
        } else {
            initNewCardAdapter = false;
            mFragmentCardAdapter = new CardFragmentAdapter(this, App.getAppContext(), mListener);
            AppSingleton.getInstance().setCardFragmentAdapter(mFragmentCardAdapter);
        }
        vpForYouCards.setAdapter(mFragmentCardAdapter);
        // Unregistering first keeps exactly one registration of the callback, since refreshUI runs
        // many times.
        vpForYouCards.unregisterOnPageChangeCallback(onPageChangeCallback);
        vpForYouCards.registerOnPageChangeCallback(onPageChangeCallback);
        // Turning off clipping, with 25 dp side padding and one offscreen page, lets neighbouring
        // cards show at the edges.
        vpForYouCards.setClipToPadding(false);
        vpForYouCards.setClipChildren(false);
        vpForYouCards.setOffscreenPageLimit(1);
        vpForYouCards.setPadding(Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 25), 0, Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 25), 0);

        // position is the page's offset from centre: 0 for the current page, 1 or -1 for
        // neighbours; a neighbour at 1 shifts 2.25 px left and is scaled to 0.92 of its height.
        vpForYouCards.setPageTransformer((page, position) -> {
            page.setTranslationX(-2.25f * position);
            page.setScaleY(1 - (0.08f * Math.abs(position)));
        });
        // The old mediator is still tied to the old adapter, so it is detached before any new one
        // is made.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
            tabLayoutMediator = null;
        }
        // The indicator is built only for two or more cards; tabs get no text, and the tab layout
        // and its tabs are hidden from accessibility.
        if (mFragmentCardAdapter.getItemCount() > 1) {
            tabLayoutMediator = new TabLayoutMediator(tabLayout, vpForYouCards, true, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(TabLayout.Tab tab, int position) {

                }
            });
            tabLayoutMediator.attach();
            tabLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        // First run shows a slide-up delayed by 750 ms and sets the shared splash flag; if that
        // flag is already set, a fade-in is used instead.
        if (!isAnimationStarted) {
            if (!AppSingleton.getInstance().isSplashAnimationRunning()) {
                AppSingleton.getInstance().setSplashAnimationRunning(true);
                Animation animation = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.slide_up);
                animation.setStartOffset(750L);
                vpForYouCards.startAnimation(animation);
            } else {
                Animation animation = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.fade_in);
                vpForYouCards.startAnimation(animation);
            }
            isAnimationStarted = true;
        }
        // hideShortcutsCard may call refreshUI again, guarded by the shared shortcuts-refresh flag
        // that it sets before recursing.
        navigateToCard();
        hideShortcutsCard();
        // Recorded after hideShortcutsCard so the stored count matches the adapter now shown.
        itemCount = mFragmentCardAdapter.getItemCount();
        // Starts a backup check when any card id contains OFFLINE or equals ENHANCED_OUTAGE,
        // ignoring case; each such refresh replaces iBTask with a new task.
        if (BackendDataUtility.forYouCardList() != null && BackendDataUtility.forYouCardList().stream().anyMatch(c -> c.getCardId().contains("OFFLINE") || c.getCardId().equalsIgnoreCase("ENHANCED_OUTAGE"))) {
            iBTask = new IBTask();
            new ExecutorTask().executeOnExecutor(iBTask);
        }
    }

    /**
     * Handles only the first SHORTCUT card not already hidden, then returns. It is hidden when the
     * shortcuts login counter is 4 or more, when the preview preference is "value" and shortcuts
     * data is not ready, or when it is "yes"; other preference values leave it shown.
     */
    private void hideShortcutsCard() {
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() == null || AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() == null) {
            return;
        }
        for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
            if ("SHORTCUT".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())) {
                if (!(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).isHideInForYou())) {
                    if (Utility.Companion.getInstance().readLogins(
                            "shortcuts_login_number", App.getAppContext()) >= 4) {
                        AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).setHideInForYou(true);
                        if(!AppSingleton.getInstance().forYouRefreshDoneForShortcuts()){
                            AppSingleton.getInstance().setForYouRefreshForShortcuts(true);
                            refreshUI();
                        }
                        return;
                    } else if ("value".equals(Utility.Companion.getInstance().readPreferences("hide_shortcuts_preview_card", App.getAppContext()))) {
                        // Under the "value" preference the card stays visible once shortcuts data
                        // is ready.
                        if (!Utility.Companion.getInstance().isShortcutsDataReady()) {
                            AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).setHideInForYou(true);
                            if(!AppSingleton.getInstance().forYouRefreshDoneForShortcuts()){
                                AppSingleton.getInstance().setForYouRefreshForShortcuts(true);
                                refreshUI();
                            }
                        } else {
                            return;
                        }
                    } else if ("yes".equals(Utility.Companion.getInstance().readPreferences("hide_shortcuts_preview_card", App.getAppContext()))) {
                        AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).setHideInForYou(true);
                        if(!AppSingleton.getInstance().forYouRefreshDoneForShortcuts()){
                            AppSingleton.getInstance().setForYouRefreshForShortcuts(true);
                            refreshUI();
                        }
                    } else {
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Maps the requested card id to an adapter position by counting only cards that are not
     * hidden, e.g. list [A, B hidden, C] with request C gives position 1. A match at 0 or no match
     * (-1) leaves the pager where it is; posting runs the jump after the current refresh finishes.
     */
    private void navigateToCard() {
        if (!StringUtils.isEmpty(navigateToCard)) {
            int position = -1;
            int visibleIndex = 0;
            for (int j = 0; j < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); j++) {
                ForYouCardInfo cardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(j);
                if (cardInfo.isHideInForYou()) {
                    continue;
                }
                if (navigateToCard.equalsIgnoreCase(cardInfo.getCardId())) {
                    position = visibleIndex;
                    break;
                }
                visibleIndex++;
            }
            if (position > 0) {
                int final_position = position;
                vpForYouCards.post(new Runnable() {
                    @Override
                    public void run() {
                        vpForYouCards.setCurrentItem(final_position);
                    }
                });
            }
            // Cleared even when no card matched, so a stale id is not retried.
            navigateToCard = null;
        }
    }

    /**
     * Labels each indicator tab with its 1-based index and the total, e.g. the second of 3 tabs
     * formats cd_tab_card_index with 2 and 3.
     */
    private void updateTabContentDescription() {
        int count = mFragmentCardAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setContentDescription(String.format(getString(R.string.cd_tab_card_index), i + 1, count));
            }
        }
    }

    /**
     * Latest backup task, replaced on each refresh that finds an offline or outage card.
     */
    private IBTask iBTask;

    @Override
    public void refreshUserInterface(Integer stateResponse) {
        // Only state 999 triggers a rebuild; other states are ignored.
        if (stateResponse == 999) {
            refreshUI();
        }
    }

    /**
     * Runs the backup check and turns a RuntimeException into a null result. A null result, or the
     * fragment no longer visible, ends the 40-second repeat cycle.
     */
    private class IBTask extends InternetBackupTask {
        @Override
        protected BackupPhoneDevice doInBackground(String... params) {
            try {
                return super.doInBackground();
            } catch (RuntimeException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(BackupPhoneDevice value) {
            if (value != null && isVisible()) {
                AppSingleton.getInstance().backupPhoneDevice = value;
                // Reloads through GetLightFlop when the backup state and the cards disagree:
                // active with no INTERNET_BACKUP_ACTIVE card, or inactive with exactly one.
                if ((value.getActive() && BackendDataUtility.forYouCardList() != null &&
                        BackendDataUtility.forYouCardList().stream().filter(f -> "INTERNET_BACKUP_ACTIVE".equalsIgnoreCase(f.getCardId())).count() == 0)
                        || (!value.getActive() && BackendDataUtility.forYouCardList() != null &&
                        BackendDataUtility.forYouCardList().stream().filter(f -> "INTERNET_BACKUP_ACTIVE".equalsIgnoreCase(f.getCardId())).count() == 1)) {
                    // The reload runs only when the current activity implements the callback.
                    if (App.activity instanceof GetLightFlop.ILightFlopCallBack) {
                        AppSingleton.getInstance().lightFlop = new GetLightFlop((GetLightFlop.ILightFlopCallBack) App.activity);
                        new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().lightFlop);
                    }
                }
                // The same task instance runs again after 40 s, and only if the fragment is still
                // visible then.
                final IBTask iBTask = this;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isVisible())
                            new ExecutorTask().executeOnExecutor(iBTask);
                    }
                }, 40000);
            }
        }
    }
}
