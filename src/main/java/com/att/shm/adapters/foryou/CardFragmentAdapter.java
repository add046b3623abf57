/*
 * Feeds a ViewPager2 with one card fragment per visible entry of the card list held in
 * AppSingleton, and routes taps on each page to the OnFragmentInteractionListener. initCards walks
 * the shared list, stamps each entry with its source index, may hide the hybrid offer card based
 * on stored preferences, and builds a fragment through addCardFragmentForCardInfo. Only entries
 * that actually produced a fragment are appended to cardsArrayList, so mFragments and
 * cardsArrayList stay index-aligned. Fragments report removals and insertions through the
 * IForYouAdapterCallBack methods, which rebuild or extend both lists and then notify the pager.
 */
package com.att.shm.adapters.foryou;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.activities.MainActivity;
import com.att.shm.application.App;
import com.att.shm.fragments.foryou.AppointmentCardFragment;
import com.att.shm.fragments.foryou.BaseSwipeDismissCardsFragment;
import com.att.shm.fragments.foryou.DynamicCustomCardFragment;
import com.att.shm.fragments.foryou.HomeShortcutsFragment;
import com.att.shm.fragments.foryou.InfoAndSingleCTACardFragment;
import com.att.shm.fragments.foryou.IotActivationCardFragment;
import com.att.shm.fragments.foryou.ReturnEquipmentsCardFragment;
import com.att.shm.fragments.foryou.RgSelfInstallCardFragment;
import com.att.shm.fragments.foryou.WelcomeOnBoardingCardFragment;
import com.att.shm.fragments.foryou.WifiCoverageCardFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CardFragmentAdapter extends FragmentStateAdapter implements BaseSwipeDismissCardsFragment.IForYouAdapterCallBack {

    private Context context;
    /**
     * Receives every navigateTo call made by the page click handler.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Card data in the same order as mFragments: pager position p maps to cardsArrayList.get(p),
     * whose realIndex points back into the singleton list.
     */
    private ArrayList<ForYouCardInfo> cardsArrayList;
    private final static boolean extenderSetupNewFlow = true;

    /**
     * Pager pages, read directly by createFragment, getItemId and containsItem.
     */
    private List<BaseSwipeDismissCardsFragment> mFragments = new ArrayList<>();

    /**
     * Builds the pages at once from the singleton card list, so that list must already be loaded
     * when the adapter is constructed.
     */
    public CardFragmentAdapter(Fragment fragmentManager, Context context, OnFragmentInteractionListener mListener) {
        super(fragmentManager);

        this.context = context;
        this.mListener = mListener;
        initCards();
    }

    /**
     * cardsArrayList is still null at this point, so initCards runs and clears the supplied list
     * before refilling it from the singleton card data.
     */
    public CardFragmentAdapter(Fragment fragmentManager, Context context, OnFragmentInteractionListener mListener, List<BaseSwipeDismissCardsFragment> cards) {
        super(fragmentManager);
        this.mFragments = cards;
        this.context = context;
        this.mListener = mListener;
        if (cardsArrayList == null) {
            initCards();
        }
    }

    public List<BaseSwipeDismissCardsFragment> getmFragments() {
        return mFragments;
    }

    /**
     * Rebuilds mFragments and cardsArrayList from the singleton card list, in list order.
     */
    private void initCards() {
        // Clearing first stops a rebuild from removeForYouCard from duplicating pages.
        mFragments.clear();
        cardsArrayList = new ArrayList<>();
        for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
            ForYouCardInfo forYouCardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i);
            // The index in the singleton list is kept on the entry because hidden cards shift
            // pager positions. For example, if entry 1 is hidden, entry 2 is shown at pager
            // position 1 with realIndex 2.
            forYouCardInfo.setRealIndex(i);
            // The hybrid offer card is hidden when a logged-in RG exists, an activity is set, and
            // the preference keyed by "hybrid" plus the RG serial number reads "hybrid_on" or
            // "seen", ignoring case. The flag is written onto the shared entry, so it stays hidden
            // on later rebuilds.
            if(!forYouCardInfo.isHideInForYou() && "RG_HYBRID_OFFER".equalsIgnoreCase(forYouCardInfo.getCardId())){
                forYouCardInfo.setHideInForYou(BackendDataUtility.getLoggedInRGInfo() != null && App.activity != null
                        && ("hybrid_on".equalsIgnoreCase(
                        Utility.Companion.getInstance().readPreferences("hybrid"+AppSingleton.getInstance().getNetworkService()
                                .getAuthResponseInfo().getRgInfoForLoggedInBan().getSerialNum(), App.activity))
                        || "seen"
                        .equalsIgnoreCase(Utility.Companion.getInstance()
                                .readPreferences("hybrid"+BackendDataUtility
                                        .getLoggedInRGInfo()
                                        .getSerialNum(), App.activity))));
            }
            if (!forYouCardInfo.isHideInForYou()) {
                // Comparing sizes before and after shows whether the type produced a fragment.
                // Entries that add nothing are left out of cardsArrayList, which keeps both lists
                // aligned.
                int fragmentCount = mFragments.size();
                addCardFragmentForCardInfo(forYouCardInfo, i);
                if (mFragments.size() > fragmentCount) {
                    cardsArrayList.add(forYouCardInfo);
                }
            }
        }
    }

    /**
     * Appends at most one fragment, handing it i as its card index. getType must not be null,
     * since a switch on a null string throws. Types outside the listed cases, and offer cards
     * other than the hybrid offer, add nothing.
     */
    private void addCardFragmentForCardInfo(ForYouCardInfo forYouCardInfo, int i){
        switch (forYouCardInfo.getType()) {
            case "INFO":
            case "SINGLE_CTA":
                mFragments.add(InfoAndSingleCTACardFragment.newInstance(true, i, false, ""));
                break;
            case "MULTI_OFFER":
            case "SINGLE_OFFER":
                if ("RG_HYBRID_OFFER".equalsIgnoreCase(forYouCardInfo.getCardId())) {
                    mFragments.add(InfoAndSingleCTACardFragment.newInstance(true, i, false, null));
                }
                break;
            case "OTHER":
                // OTHER ids are tested in order and the first match wins. An id none of the checks
                // recognise falls back to the generic info fragment.
                if (Utility.Companion.getInstance().isRGInstallCard(forYouCardInfo.getCardId())) {
                    mFragments.add(RgSelfInstallCardFragment.newInstance(true, i));
                } else if (Utility.Companion.getInstance().isWifiCoverageCard(forYouCardInfo.getCardId())) {
                    mFragments.add(WifiCoverageCardFragment.newInstance(true, i));
                } else if (Utility.Companion.getInstance().isWelcomeCard(forYouCardInfo.getCardId())) {
                    mFragments.add(WelcomeOnBoardingCardFragment.newInstance(true, i));
                } else if (Utility.Companion.getInstance().isAppointmentCard(forYouCardInfo.getCardId())) {
                    mFragments.add(AppointmentCardFragment.newInstance(true, i, false, ""));
                } else if (Utility.Companion.getInstance().isIotActivationCard(forYouCardInfo.getCardId())) {
                    mFragments.add(IotActivationCardFragment.newInstance(true, i));
                } else if (Utility.Companion.getInstance().isDynamicCustomCard(forYouCardInfo.getCardId())) {
                    mFragments.add(DynamicCustomCardFragment.newInstance(true, i));
                } else if (Utility.Companion.getInstance().isHomeShortcutsCard(forYouCardInfo.getCardId())) {
                    mFragments.add(HomeShortcutsFragment.newInstance(true, i));
                } else if ("RETURN_EQUIPMENT_INSTRUCTIONS".equalsIgnoreCase(forYouCardInfo.getCardId())) {
                    mFragments.add(ReturnEquipmentsCardFragment.newInstance(true, i));
                } else {
                    mFragments.add(InfoAndSingleCTACardFragment.newInstance(true, i, false, ""));
                }
                break;
        }
    }

    /**
     * Returns the prebuilt instance instead of creating one, so the pager shows exactly the
     * fragments held in mFragments.
     */
    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    /**
     * Supplies the tapped card's view, which the click handler passes along with every navigateTo
     * call.
     */
    public CardView getCardViewAt(int position) {
        return mFragments.get(position).getCardView();
    }

    public void setContentDescriptionForCardViewAt(int position, int count) {
        mFragments.get(position).setCardViewContentDescription(count);
    }

    @Override
    public int getItemCount() {
        return mFragments != null ? mFragments.size() : 0;
    }

    /**
     * containsItem matches against the same hash code, so an id stays valid only while that
     * fragment instance is in mFragments.
     */
    @Override
    public long getItemId(int position) {
        // Return a stable id for the fragment at index 'position'
        return mFragments.get(position).hashCode();
    }

    /**
     * The pager asks this whether an earlier item id is still present. Ids matching no current
     * fragment fall through to the base implementation.
     */
    @Override
    public boolean containsItem(long itemId) {
        for (BaseSwipeDismissCardsFragment fragment : mFragments) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return super.containsItem(itemId);
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, final int position,
      @NonNull List<Object> payloads) {
        // The base call attaches the fragment. The click listener is set afterwards and is
        // replaced on every bind.
        super.onBindViewHolder(holder, position, payloads);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The switch uses the same type groups as addCardFragmentForCardInfo. It looks up
                // the tapped card in cardsArrayList, which shares positions with mFragments, and
                // most branches pass the card's realIndex rather than the pager position.
                switch (cardsArrayList.get(position).getType()) {
                    case "INFO":
                    case "SINGLE_CTA":
                        mListener.navigateTo(0, "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA", "" + cardsArrayList.get(position).getRealIndex(), getCardViewAt(position));
                        break;
                    case "MULTI_OFFER":
                    case "SINGLE_OFFER":
                        if("RG_HYBRID_OFFER".equalsIgnoreCase(cardsArrayList.get(position).getCardId())){
                            // The hybrid offer navigates only when app service info is present,
                            // passing its status name; otherwise the tap is ignored.
                            if (App.appServiceInfo != null && App.appServiceInfo.getValue() != null) {
                                mListener.navigateTo(0, "RG_HYBRID_OFFER", App.appServiceInfo.getValue().getStatus().name(), getCardViewAt(position));
                            }
                        }
                        break;
                    case "OTHER":
                        // This check runs before the RG install check, so a card matching both
                        // takes this branch. If the service response has a URL, the card id is
                        // passed on; if not, an audit tag ending in "_urlFail" is sent and
                        // self-install step 0 opens instead.
                        if (Utility.Companion.getInstance().isTechSeeInstallCard(cardsArrayList.get(position).getCardId())) {
                            if (AppSingleton.getInstance().geTechSeeAPIResponse() != null && AppSingleton.getInstance().geTechSeeAPIResponse().getURL() != null) {
                                mListener.navigateTo(0, "FRAGMENT_TAG_RG_INSTALL_TECH_SEE_FLOW", cardsArrayList.get(position).getCardId(), getCardViewAt(position));
                            } else {
                                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + cardsArrayList.get(position).getCardId()+ "_urlFail","", "", "");
                                mListener.navigateTo(0, "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0", "" + cardsArrayList.get(position).getRealIndex(), getCardViewAt(position));
                            }
                        } else if (Utility.Companion.getInstance().isRGInstallCard(cardsArrayList.get(position).getCardId())) {
                            // The card's config extras are stored as shipment delivery info before
                            // branching, because the checks below read the flow type, RG model and
                            // swap flag back from the singleton.
                            AppSingleton.getInstance().setShipmentDeliveryInfo(cardsArrayList.get(position)
                              .getConfig()
                              .getExtras());

                            // C2F_INSTALL skips the flow-type checks. Otherwise, a flow type
                            // containing NEW_BOX opens step 0 and anything else opens the landing
                            // screen.
                            if ("C2F_INSTALL".equalsIgnoreCase(cardsArrayList.get(position).getCardId())) {
                                mListener.navigateTo(0, "FRAGMENT_TAG_C2F_UNPLUG_OLD_EQUIPMENT", "" + cardsArrayList.get(position).getRealIndex(), getCardViewAt(position));
                            } else if(AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType() != null
                              && AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType().contains("NEW_BOX")) {
                                // flowType labels the audit tag. The model check comes first, then
                                // FTTP, then FTTN, and each label gets " Swap" for swap orders.
                                // For example, flow type "NEW_BOX_FTTN" with another model and a
                                // swap order gives "FTTN Swap"; if nothing matches, the label
                                // stays empty.
                                String flowType = "";
                                if(AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel().contains("BGW320")) {
                                    flowType = "iONT";
                                    flowType = AppSingleton.getInstance().getShipmentDeliveryInfo().isSwapOrder()?flowType +" Swap":flowType;
                                } else if(AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType() != null &&
                                  AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType().contains("FTTP")) {
                                    flowType = "FTTP";
                                    flowType = AppSingleton.getInstance().getShipmentDeliveryInfo().isSwapOrder()?flowType +" Swap":flowType;
                                } else if(AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType() != null &&
                                  AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType().contains("FTTN")) {
                                    flowType = "FTTN";
                                    flowType = AppSingleton.getInstance().getShipmentDeliveryInfo().isSwapOrder()?flowType +" Swap":flowType;
                                }
                                // The third audit value is the UV order action type, or an empty
                                // string when it is unset.
                                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + cardsArrayList.get(position).getCardId() + "_View","",/*UVOrder type*/ AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                                  (!StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()))? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", flowType);
                                mListener.navigateTo(0, "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0", "" + cardsArrayList.get(position).getRealIndex(), getCardViewAt(position));
                            }  else {
                                mListener.navigateTo(0, "FRAGMENT_TAG_RG_SELF_INSTALL_LANDING", "" + cardsArrayList.get(position).getRealIndex(), getCardViewAt(position));
                            }
                        } else if (Utility.Companion.getInstance().isWifiCoverageCard(cardsArrayList.get(position).getCardId())) {
                            mListener.navigateTo(0, "FRAGMENT_TAG_FOR_YOU_WIFI_COVERAGE", "" + cardsArrayList.get(position).getRealIndex(), getCardViewAt(position));
                        } else if (Utility.Companion.getInstance().isWelcomeCard(cardsArrayList.get(position).getCardId())) {
                            mListener.navigateTo(0, "FRAGMENT_TAG_FOR_YOU_WELCOME_ON_BOARDING", "" + cardsArrayList.get(position).getRealIndex(), getCardViewAt(position));
                        } else if (Utility.Companion.getInstance().isAppointmentCard(cardsArrayList.get(position).getCardId())) {
                            mListener.navigateTo(0, "FRAGMENT_TAG_FOR_YOU_APPOINTMENT", "" + cardsArrayList.get(position).getRealIndex(), getCardViewAt(position));
                        } else if (Utility.Companion.getInstance().isIotActivationCard(cardsArrayList.get(position).getCardId())) {
                             // IOT activation cards call showIOTActivateSecuritySheet on
                             // MainActivity instead of navigating, and do nothing under any other
                             // activity.
                             if (App.activity != null && App.activity instanceof MainActivity) {
                                ((MainActivity) App.activity).showIOTActivateSecuritySheet(true, true, "LoginInitial");
                            }
                        } else if (Utility.Companion.getInstance().isRestoreSettingCard(cardsArrayList.get(position).getCardId())) {
                            mListener.navigateTo(0, "FRAGMENT_TAG_FOR_YOU_RESTORE_SETTING_CARD", "" + cardsArrayList.get(position).getRealIndex(), getCardViewAt(position));
                        } else if (Utility.Companion.getInstance().isEWCSOrderCard(cardsArrayList.get(position).getCardId())) {
                            mListener.navigateTo(0, "FRAGMENT_TAG_EWCS_CARD", "" + cardsArrayList.get(position).getRealIndex(), getCardViewAt(position));
                         } else if ("RETURN_EQUIPMENT_SELECTION".equalsIgnoreCase(cardsArrayList.get(position).getCardId())) {
                            mListener.navigateTo(0, "RETURN_EQUIPMENT_SELECTION", "" + cardsArrayList.get(position).getRealIndex(), getCardViewAt(position));
                        } else if ("RETURN_EQUIPMENT_RMA".equalsIgnoreCase(cardsArrayList.get(position).getCardId())) {
                            mListener.navigateTo(0, "FRAGMENT_TAG_FOR_YOU_RETURN_EQUIPMENTS_CARD", "" + cardsArrayList.get(position).getRealIndex(), getCardViewAt(position));
                        } else if ("RETURN_EQUIPMENT_INSTRUCTIONS".equalsIgnoreCase(cardsArrayList.get(position).getCardId())) {
                            mListener.navigateTo(0, "FRAGMENT_TAG_FOR_YOU_RETURN_EQUIPMENTS_CARD", "" + cardsArrayList.get(position).getRealIndex(), getCardViewAt(position));
                        } else if (Utility.Companion.getInstance().isDynamicCustomCard(cardsArrayList.get(position).getCardId())) {
                            mListener.navigateTo(0, "FRAGMENT_TAG_FOR_YOU_DYNAMIC_CUSTOM_CARD", "" + cardsArrayList.get(position).getRealIndex(), getCardViewAt(position));
                        } else   if (Utility.Companion.getInstance().isExtenderInstallCard(cardsArrayList.get(position).getCardId())) {
                            // The add-extender flag is reset before opening extender setup, and
                            // the card id is passed instead of realIndex.
                            AppSingleton.getInstance().setAddExtenderInstallFlow(false);
                              mListener.navigateTo(0, "FRAGMENT_TAG_EXTENDER_SETUP_LANDING",
                                cardsArrayList.get(position).getCardId(), getCardViewAt(position));
                        } else if (Utility.Companion.getInstance().isShortcutsDataReady() && Utility.Companion.getInstance().isHomeShortcutsCard(cardsArrayList.get(position).getCardId())) {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "shortcutGetStarted", "", "", "");
                            mListener.navigateTo(0, "FRAGMENT_TAG_SHORTCUTS", "" + cardsArrayList.get(position).getRealIndex(), getCardViewAt(position));
                        } else if ("FIBERFAST_GUARANTEE".equalsIgnoreCase(cardsArrayList.get(position).getCardId())) {
                            mListener.navigateTo(0, "FIBERFAST_GUARANTEE", "" + cardsArrayList.get(position).getRealIndex(), getCardViewAt(position));
                        } else if ("REPORT_CARD".equalsIgnoreCase(cardsArrayList.get(position).getCardId())) {
                            mListener.navigateTo(0, "REPORT_CARD", "" + cardsArrayList.get(position).getRealIndex(), getCardViewAt(position));
                        }
                        break;
                }
            }
        });
    }

    /**
     * Rebuilds both lists from scratch after an optional removal, which also re-evaluates whether
     * the hybrid offer is hidden. pos indexes the list returned by
     * BackendDataUtility.forYouCardList(), not the pager.
     */
    @Override
    public void removeForYouCard(int pos) {
        cardsArrayList.clear();
        // A negative pos skips the removal and only rebuilds.
        if (pos >= 0) {
            BackendDataUtility.forYouCardList().remove(pos);
        }
        // initCards creates new fragment instances, so every item id changes and the pager
        // replaces all pages on the notify.
        initCards();
        notifyDataSetChanged();
    }

    @Override
    public void addForYouCard(ForYouCardInfo forYouCardInfo, int index) {
        int fragmentCount = mFragments.size();
        addCardFragmentForCardInfo(forYouCardInfo, index);
        // The size check keeps cardsArrayList aligned when the card's type yields no fragment.
        if (mFragments.size() > fragmentCount) {
            cardsArrayList.add(forYouCardInfo);
        }
        notifyDataSetChanged();
    }

    @Override
    public ForYouCardInfo getCardInfoForIndex(int index) {
        // index is a pager position. The method returns null only when cardsArrayList is null, and
        // an out-of-range index throws.
        return cardsArrayList != null ? cardsArrayList.get(index) : null;
    }
}
