/*
 * Shows the success screen at the end of extender setup, animates the header, message, buttons and
 * a background view into place, and handles the two ways out. newInstance stores an optional card
 * id under the "foryou_" argument, which onViewCreated reads to change the header and the device
 * image. onCreateView checks the shared card list to decide whether another extender may still be
 * set up, and picks the message from the installed count. The finish button removes the matching
 * card from the list held by AppSingleton, sends an audit tag and navigates away; the
 * setup-another button clears fields and returns to the setup landing screen. The host must
 * implement OnFragmentInteractionListener, which receives bar settings on back-stack resume.
 */
package com.att.shm.fragments.extendersetup;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.Collections;

import org.apache.commons.lang.StringUtils;

/**
 * Handles its own clicks, and onClick dispatches by view id.
 */
public class ExtenderSetupCompleteFragment extends ExtenderBaseFragment implements View.OnClickListener {

    private ButtonComponent btnFinishSetup;
    private View btnSetupAnotherExtender;
    private View rlCenterView;
    private View lavBackground;
    private ImageView ivCardClose;
    private TextView tvSuccess;
    private ImageView ivExtender;
    private View lavExtenderLed;
    private TextView tvInstallSuccessMessage;
    /**
     * Card id of the list entry matched by allExtendersInstalled. It stays null when nothing
     * matched, in which case the setup-another click falls back to getExtenderCardId().
     */
    private String mCardId;

    /**
     * The animators are reused by every animateIntro call, which clears their update listeners
     * before adding new ones so listeners do not pile up.
     */
    private final ValueAnimator fadeAnimation = ValueAnimator.ofFloat(0, 1);
    private final ValueAnimator scaleAnimation = ValueAnimator.ofFloat(0.8f, 1);
    private final ValueAnimator opacityAnimation = ValueAnimator.ofFloat(0, 1);
    private final ValueAnimator bgAnimation = ValueAnimator.ofFloat(0, 1);
    /**
     * Starts at 0.75, the same scale animateIntro puts on the background beforehand, so the growth
     * begins without a jump.
     */
    private final ValueAnimator bgAnimation2 = ValueAnimator.ofFloat(0.75f, 1);

    /**
     * Set in onAttach and cleared in onDetach; onBackStackResume relies on it being set, so it
     * must run while attached.
     */
    private OnFragmentInteractionListener mListener;

    public ExtenderSetupCompleteFragment() {
        // Required empty public constructor
    }

    /**
     * A null or empty id leaves the fragment with no arguments at all, which onViewCreated treats
     * the same as no id.
     */
    public static ExtenderSetupCompleteFragment newInstance(String foryou_) {
        ExtenderSetupCompleteFragment fragment = new ExtenderSetupCompleteFragment();
        if (!StringUtils.isEmpty(foryou_)) {
            Bundle args = new Bundle();
            args.putString("foryou_", foryou_);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument picks the variant: 4981_INSTALL sets header_5340, hides the LED view and
        // shows device_booster. Either placement id hides the setup-another button and sets
        // header_5831, but the image swap under that branch checks getExtenderCardId(), not the
        // argument.
        if (getArguments() != null && !StringUtils.isEmpty(getArguments().getString("foryou_"))) {
            if ("4981_INSTALL".equalsIgnoreCase(getArguments().getString("foryou_"))) {
                tvSuccess.setText(R.string.header_5340);
                lavExtenderLed.setVisibility(View.INVISIBLE);
                ivExtender.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(requireContext(), R.drawable.device_booster));
            } else if ("EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getArguments().getString("foryou_")) || "EXTENDER_PLACEMENT_4971".equalsIgnoreCase(getArguments().getString("foryou_"))) {
                // This runs after onCreateView, so it overrides the visibility chosen there even
                // when extenders remain.
                btnSetupAnotherExtender.setVisibility(View.GONE);
                tvSuccess.setText(R.string.header_5831);
                if ("EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId())) {
                    lavExtenderLed.setVisibility(View.INVISIBLE);
                    ivExtender.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(requireContext(), R.drawable.device_booster));
                }

            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_extender_setup_complete2, container, false);

        btnSetupAnotherExtender = view.findViewById(R.id.btnSetupAnotherExtender);
        btnFinishSetup = view.findViewById(R.id.lbFinishSetup);

        rlCenterView = view.findViewById(R.id.rlCenterView);
        lavBackground = view.findViewById(R.id.lavBg);

        tvSuccess = view.findViewById(R.id.tvInstallSuccessHeader);
        ivExtender = view.findViewById(R.id.ivExtender);
        lavExtenderLed = view.findViewById(R.id.lavExtenderLed);
        // allExtendersInstalled also sets mCardId as a side effect, and the setup-another click
        // uses that value later. The click listener is attached only when extenders remain.
        if (allExtendersInstalled()) {
            btnSetupAnotherExtender.setVisibility(View.GONE);
        } else {
            btnSetupAnotherExtender.setVisibility(View.VISIBLE);
            btnSetupAnotherExtender.setOnClickListener(this);
        }
        tvInstallSuccessMessage = view.findViewById(R.id.tvInstallSuccessMessage);
        // More than one installed extender picks message_4187; any other count, zero included,
        // picks message_4152.
        if(getInstalledExtendersCount()>1)
            tvInstallSuccessMessage.setText(getString(R.string.message_4187));
        else
            tvInstallSuccessMessage.setText(getString(R.string.message_4152));

        View tvReturnExtenderNote = view.findViewById(R.id.tvReturnExtenderNote);
        if(isThisExtenderSwap())
            tvReturnExtenderNote.setVisibility(View.GONE);    // Mark as don't return old extender
        else
            tvReturnExtenderNote.setVisibility(View.GONE);
        btnFinishSetup.setOnClickListener(this);
        ivCardClose = view.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);

        // Posting queues the intro to run after the view is attached, rather than during
        // onCreateView.
        view.post(new Runnable() {
            @Override
            public void run() {
                animateIntro();
            }
        });

        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvSuccess), null, 300);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with a RuntimeException if the host context does not implement the
        // listener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * All five animators start in the same call. The centre view scales from 0.8 to 1 over 1000 ms
     * and fades in over 400 ms. After a 400 ms delay the background fades in and grows from 0.75
     * over 800 ms, ending at 1200 ms, while the text and buttons fade in over 300 ms, ending at
     * 700 ms.
     */
    private void animateIntro() {
        tvInstallSuccessMessage.setAlpha(0);
        tvSuccess.setAlpha(0);
        btnSetupAnotherExtender.setAlpha(0);
        btnFinishSetup.setAlpha(0);
        rlCenterView.setAlpha(0);
        // Hidden rather than only transparent so it stays out of sight during the 400 ms start
        // delay; the bgAnimation listener makes it visible on its first frame.
        lavBackground.setVisibility(View.INVISIBLE);
        lavBackground.setScaleX(0.75f);
        lavBackground.setScaleY(0.75f);

        scaleAnimation.setDuration(1000);
        scaleAnimation.setInterpolator(InterpolatorProvider.easeOutQuart01());
        scaleAnimation.removeAllUpdateListeners();
        scaleAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rlCenterView.setScaleX((float) animation.getAnimatedValue());
                rlCenterView.setScaleY((float) animation.getAnimatedValue());
            }
        });
        scaleAnimation.start();

        opacityAnimation.setDuration(400);
        opacityAnimation.setInterpolator(InterpolatorProvider.easeOutQuart01());
        opacityAnimation.removeAllUpdateListeners();
        opacityAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rlCenterView.setAlpha((float) animation.getAnimatedValue());
            }
        });
        opacityAnimation.start();

        bgAnimation.setDuration(800);
        bgAnimation.setInterpolator(InterpolatorProvider.easeOutQuart01());
        bgAnimation.removeAllUpdateListeners();
        bgAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Visibility is switched only once, because later frames find it already visible.
                if (lavBackground.getVisibility() != View.VISIBLE) {
                    lavBackground.setVisibility(View.VISIBLE);
                }
                lavBackground.setAlpha((float) animation.getAnimatedValue());
            }
        });
        bgAnimation.setStartDelay(400);
        bgAnimation.start();

        bgAnimation2.setDuration(800);
        bgAnimation2.setInterpolator(InterpolatorProvider.easeOutQuart01());
        bgAnimation2.removeAllUpdateListeners();
        bgAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lavBackground.setScaleX((float) animation.getAnimatedValue());
                lavBackground.setScaleY((float) animation.getAnimatedValue());
            }
        });
        bgAnimation2.setStartDelay(400);
        bgAnimation2.start();

        fadeAnimation.setDuration(300);
        fadeAnimation.setInterpolator(InterpolatorProvider.easeOutQuart01());
        fadeAnimation.removeAllUpdateListeners();
        fadeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tvSuccess.setAlpha((float) animation.getAnimatedValue());
                tvInstallSuccessMessage.setAlpha((float) animation.getAnimatedValue());
                btnSetupAnotherExtender.setAlpha((float) animation.getAnimatedValue());
                btnFinishSetup.setAlpha((float) animation.getAnimatedValue());
            }
        });
        fadeAnimation.setStartDelay(400);
        fadeAnimation.start();
    }


    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        // Hides the back and help controls, asks for a dark status bar, and tags the bar state
        // with this screen's tag.
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_EXTENDER_SETUP_COMPLETE")
                .build();
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View v) {
        // The landing screen gets mCardId when it is set, otherwise getExtenderCardId(). The audit
        // label ends in ForYou or AddExtender depending on the add-extender flow flag.
        if (v.getId() == R.id.btnSetupAnotherExtender) {
            clearFields();
            removeALLFragmentsIncludingFragmentTaggedAndNavigateTo("FRAGMENT_TAG_EXTENDER_SETUP_LANDING", 1, "FRAGMENT_TAG_EXTENDER_SETUP_LANDING",
                    !StringUtils.isEmpty(mCardId) ? mCardId : getExtenderCardId());
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getExtenderCardId() + "_SetupComplete_SetUpAnotherExtender", "", extenderSrno,getRGModel() + "_"+(!AppSingleton.getInstance().isAddExtenderInstallFlow() ? "ForYou" : "AddExtender"));
        } else if (v.getId() == btnFinishSetup.getId()) {
            // Removes at most one card: the loop breaks after the first removal, so the index
            // shift caused by remove(i) never affects it. The first branch matches an entry
            // containing 4981_INSTALL or 4971_INSTALL_NEW_BOX when the current card id is neither
            // placement id, and matches any entry containing 4971_SWAP_NEW_BOX whatever the
            // current id. The second branch matches placement entries only when goodScan is set.
            // Entries are matched with contains, so an id that merely includes these strings also
            // counts.
            if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() !=null)
                            for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                                if (!"EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) && !"EXTENDER_PLACEMENT_4971".equalsIgnoreCase(getExtenderCardId()) && (AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId().contains("4981_INSTALL")
                                        || (AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId().contains("4971_INSTALL_NEW_BOX")))
                                        || AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId().contains("4971_SWAP_NEW_BOX")) {
                                    // When a card adapter exists, removal is delegated to it;
                                    // otherwise the entry is removed from the list itself.
                                    if (AppSingleton.getInstance().getCardFragmentAdapter() != null)
                                        AppSingleton.getInstance().getCardFragmentAdapter().removeForYouCard(i);
                                    else
                                        AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().remove(i);
                                    break;
                                } else if ((AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId().contains("EXTENDER_PLACEMENT_4981")
                                        ||
                                        AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId().contains("EXTENDER_PLACEMENT_4971")) && goodScan) {
                                    if (AppSingleton.getInstance().getCardFragmentAdapter() != null)
                                        AppSingleton.getInstance().getCardFragmentAdapter().removeForYouCard(i);
                                    else
                                        AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().remove(i);
                                    break;
                                }
                            }
            // Placement card ids log with the suffix _Close, and all others with
            // _SetupComplete_Close.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getExtenderCardId() + (("EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) || "EXTENDER_PLACEMENT_4971".equalsIgnoreCase(getExtenderCardId())) ? "_Close" : "_SetupComplete_Close"), "", extenderSrno,getRGModel() + "_"+(!AppSingleton.getInstance().isAddExtenderInstallFlow() ? "ForYou" : "AddExtender" ));
            // For either placement id this goes to the place landing tag with 0, FOR_YOU_FRAGMENT
            // and a null MAC address. Any other id goes to the setup landing tag with 1,
            // NETWORK_FRAGMENT and the paired extender's MAC address.
            removeALLFragmentsIncludingFragmentTaggedAndNavigateTo(("EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) || "EXTENDER_PLACEMENT_4971".equalsIgnoreCase(getExtenderCardId())) ? "FRAGMENT_TAG_EXTENDER_PLACE_LANDING" : "FRAGMENT_TAG_EXTENDER_SETUP_LANDING", "EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId())||"EXTENDER_PLACEMENT_4971".equalsIgnoreCase(getExtenderCardId()) ? 0 : 1, ("EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) || "EXTENDER_PLACEMENT_4971".equalsIgnoreCase(getExtenderCardId()))?  "FOR_YOU_FRAGMENT":"NETWORK_FRAGMENT" , ("EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) || "EXTENDER_PLACEMENT_4971".equalsIgnoreCase(getExtenderCardId())) ? null : getPairedExtenderMacAddress());
        }
    }

    /**
     * Finds the first card in the shared list whose id equals the current card id, or, when that
     * id is empty, the first 4981_INSTALL or 4971_INSTALL_NEW_BOX card, and records its id in
     * mCardId. It returns true only when that card's extras hold a non-empty numOfExtenders that
     * getPairedCount() has reached. For example, "2" with two paired gives true, and with one
     * paired gives false. No match, missing config or extras, or an empty count give false, and a
     * non-numeric count makes Integer.valueOf throw NumberFormatException.
     */
    private boolean allExtendersInstalled() {
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() !=null)
            for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                if ((!StringUtils.isEmpty(getExtenderCardId()) && (getExtenderCardId().equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId()))
                        || (StringUtils.isEmpty(getExtenderCardId()) && ("4981_INSTALL".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())
                        || "4971_INSTALL_NEW_BOX".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())
                        || "4971_INSTALL_NEW_BOX".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId()))))) {
                    ForYouCardInfo cardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i);
                    mCardId = cardInfo.getCardId();
                    if (cardInfo.getConfig() != null && cardInfo.getConfig().getExtras() != null) {
                        String numOfExtenders = cardInfo.getConfig().getExtras().getNumOfExtenders();
                        if (!StringUtils.isEmpty(numOfExtenders) && getPairedCount() >= Integer.valueOf(numOfExtenders)) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }

                }
            }
        return false;
    }
}
