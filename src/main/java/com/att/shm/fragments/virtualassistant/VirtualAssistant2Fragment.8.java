package com.att.shm.fragments.virtualassistant;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.AssistantBotResponsePojo;
import com.att.newco.core.pojo.AssistantBotSilentInputPojo;
import com.att.shm.R;
import com.att.shm.adapters.foryou.FlexboxAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.Native2WebTokenFetchAsyncTask;
import com.att.shm.asynctasks.PostAssistantMessageToBot;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.helpers.glide.GlideApp;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Chat stream of the virtual assistant. It also shows the bot typing spinner, the Genesys
 * queue-wait view, and the silent-input timer.
 */
public class VirtualAssistant2Fragment extends BaseVirtualAssistantFragment
        implements View.OnClickListener,
        Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack,
        PostAssistantMessageToBot.IAssistantCallBackOnPostExecute,
        FlexboxAdapter.onActionButtonListener {

    private TextView tvHeader;
    private TextView tvEnd;
    private EditText etChatBox;
    private boolean pendingActionInitiated;
    private LinearLayout llChatBox;
    private LayoutInflater layoutInflater;
    private View assistantLoadingSpinner;
    private boolean isShowingLoadingSpinner;
    /**
     * The handler is static, so every instance of this fragment shares it. Starting a timer in one
     * instance cancels any silent callback pending from another.
     */
    private static Handler silentResponseTimerHandler;
    private Runnable silentResponseTimerRunnable;
    private OnFragmentInteractionListener mListener;

    private Activity activity;
    private NestedScrollView nsvChatContainer;

    private void launchSpeedTest(int postDelay) {
        minimizeAssistant();
        AppSingleton.getInstance().setAssistantIFlowKeyLaunch(true);
        AppSingleton.getInstance().setShouldReturnToAssistant(true);

        // The feature auto-starts only after an earlier action, such as the Wi-Fi test, has been
        // launched from the assistant.
        if (pendingActionInitiated) {
            AppSingleton.getInstance().setShouldAutoStartFeature(true);
        }

        // The delay is passed as a string. For example, 3 becomes "3".
        mListener.navigateTo(1, "FRAGMENT_TAG_SPEED_TEST_PROGRESS", "" + postDelay, null);

        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavSpeedTest", "", "", "");
    }

    /**
     * Sends the navigation audit tag for the given card, if any
     */
    private void sendAssistantNavAuditTags(String cardId) {
        if (cardId != null) {
            // For example, cardId "abc" sends the tag "assistantAppNav_foryou_abc". A null cardId
            // sends nothing.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                    "assistantAppNav_foryou_" + cardId, "", "", "");
        }
    }

    private void redirectToWifiTest() {
        // Before navigating user to wifi test, ensure user is connected to their home network.
        boolean isUserConnectedToHumuWifi =
                AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") ||
                        Utility.Companion.getInstance().checkConnectedToDesiredWifiBasic(App.activity);

        // In the FAKE environment the home-Wi-Fi check is bypassed.
        if (isUserConnectedToHumuWifi) {
            minimizeAssistant();
            mListener.navigateTo(1, "FRAGMENT_TAG_WIFI_TEST", null, null);

            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavWiFiTest", "", "", "");
            AppSingleton.getInstance().setShouldReturnToAssistant(true);
            // launchSpeedTest reads this flag to decide whether to request an auto-start.
            pendingActionInitiated = true;
        } else {
            // When App.activity is null, neither navigation nor the dialog happens.
            if (App.activity != null) {
                DialogSingleton.getInstance().showOneButtonDialog(requireActivity(),
                        getString(R.string.not_on_gateway_wifi_dialog_header),
                        getString(R.string.not_on_gateway_wifi_dialog_body),
                        getString(R.string.generic_gotit),
                        false,
                        new OnDialogInteractionListener() {
                            @Override
                            public void onPositiveButtonClicked(Dialog alertDialog) {
                                alertDialog.dismiss();
                                // Dismissing the dialog refreshes the stream with "noop".
                                refreshUI("noop");
                            }
                        });
            }
        }
    }

    private void startSilentTimer(int timeInSeconds, AssistantBotSilentInputPojo catPojo, boolean showDots) {

        // initialize the handler if it is null to send noop updates.
        if (silentResponseTimerHandler == null) {
            silentResponseTimerHandler = new Handler();
        }
        //check for any existing silence timer callbacks and quash
        silentResponseTimerHandler.removeCallbacksAndMessages(null);
        silentResponseTimerRunnable = new Runnable() {
            @Override
            public void run() {
                // The callback can fire after the fragment has been detached. Sending is skipped
                // then, so the silent reply only goes out while the fragment is added.
                if (isAdded())
                    sendUserResponse("silentinput", catPojo.getGood(), null);
            }
        };
        // unit of measure is ms; multiplying for delayed measure is seconds
        silentResponseTimerHandler.postDelayed(silentResponseTimerRunnable, timeInSeconds * 1000);

        // Show the fake loading dots.
        if (showDots) {
            showAssistantLoadingSpinner();
        }
    }

    /**
     * Dispose of the bot throbber view from the stream
     */
    private void hideAssistantLoadingSpinner() {

        //loading spinner hiding logic
        if (assistantLoadingSpinner != null) {
            LinearLayout llAssistantAnswers = assistantLoadingSpinner
                    .findViewById(R.id.llAssistantAnswers);
            ImageView assistantAvatarView = assistantLoadingSpinner.findViewById(R.id.ivAssistantImage);

            llAssistantAnswers.setVisibility(View.INVISIBLE);
            assistantAvatarView.setVisibility(View.INVISIBLE);
            // The spinner view is kept after removal so the next showAssistantLoadingSpinner can
            // reuse it.
            llChatBox.removeView(assistantLoadingSpinner);
        }
        // The flag is reset even when no spinner was ever inflated.
        isShowingLoadingSpinner = false;
    }

    /**
     * Disable the value input
     */
    private void disableChatBox() {
        etChatBox.setEnabled(false);
        etChatBox.setFocusable(false);
        hideSoftKeyboard(etChatBox);
    }

    /**
     * Enable the value input
     */
    private void enableChatBox() {
        etChatBox.setEnabled(true);
        etChatBox.requestFocus();
        etChatBox.setFocusable(true);
        // On Android, setFocusable(false) also clears focusable-in-touch-mode, so both flags are
        // restored here.
        etChatBox.setFocusableInTouchMode(true);
    }

    /**
     * Cancel any pending silent input callback and release the timer handler
     */
    private void stopSilentTimer() {
        if (silentResponseTimerHandler != null) {
            silentResponseTimerHandler.removeCallbacksAndMessages(null);
            // Setting the handler to null makes the next startSilentTimer create a new Handler.
            silentResponseTimerHandler = null;
        }
    }

    /**
     * Inflate the loading throbber to the stream
     */
    private void showAssistantLoadingSpinner() {

        // check to see if the loading spinner has been inflated yet
        if (assistantLoadingSpinner == null) {
            assistantLoadingSpinner = layoutInflater
                    .inflate(R.layout.fragment_assistant_bot_adaptive_cards_loading_spinner, null, false);
        }
        TextView tvAssistantName = assistantLoadingSpinner.findViewById(R.id.tvAssistantName);
        ImageView ivAvatar = assistantLoadingSpinner.findViewById(R.id.ivAssistantImage);
        LottieAnimationView icon = assistantLoadingSpinner.findViewById(R.id.laIcon);
        // The header tag marks that the animated agent icon has already been shown once in a
        // Genesys chat. Later spinners in the same chat show the static agent avatar instead.
        if (isOnGenesysChat && tvHeader.getTag() == null) {
            tvHeader.setTag(tvHeader.getText());
            ivAvatar.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);

            icon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    icon.playAnimation();
                }
            }, 150);
        } else {
            icon.setVisibility(View.GONE);
            ivAvatar.setVisibility(View.VISIBLE);
            ivAvatar.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), isOnGenesysChat ? R.drawable.va_agent_avatar : R.drawable.vector_va_avatar));
        }

        // switchWaitToName stores the agent name in the tag of tvEnd. Until that happens the name
        // label is blank.
        tvAssistantName.setText(tvEnd.getTag() == null ? "" : (String) tvEnd.getTag());
        tvAssistantName.setVisibility(isOnGenesysChat ? View.VISIBLE : View.GONE);
        // Remove previous loading spinner instance if any
        llChatBox.removeView(assistantLoadingSpinner);
        // One spinner view is reused. Android throws if a view that already has a parent is added
        // again, and removing it first also moves it to the bottom of the stream.
        llChatBox.addView(assistantLoadingSpinner);
        LinearLayout llAssistantAnswers = assistantLoadingSpinner.findViewById(R.id.llAssistantAnswers);
        ImageView ivLoadingGif = assistantLoadingSpinner.findViewById(R.id.ivLoadingGif);
        llAssistantAnswers.setVisibility(View.VISIBLE);
        GlideApp.with(this).load(R.drawable.virtual_assistant_ellipsis).into(ivLoadingGif);

        // animate the loading spinner only when a separate animation in not already playing
        if (!isShowingLoadingSpinner) {
            animateView(assistantLoadingSpinner, ivLoadingGif, 0);
        }

        // getString needs an attached fragment, and announcing or focusing is only useful while
        // the stream is on screen.
        if(isVisible() && isAdded()) {
            llChatBox.announceForAccessibility(getString(isOnGenesysChat ? R.string.feature_chat_agent_typing : R.string.description_progress_bar));
            assistantLoadingSpinner.getParent().requestChildFocus(assistantLoadingSpinner, assistantLoadingSpinner);
        }

        if(isCollisionDetected(llAssistantAnswers, nsvChatContainer)) {
            scrollAllTheWayDown(true);
        }
        // Set last so that the entry animation above runs only when the spinner was not already
        // showing.
        isShowingLoadingSpinner = true;
    }

    /**
     * The Genesys queue-wait view. A null value means the next show inflates a new one.
     */
    private View knightRider;

    private void switchWaitToName(AssistantBotResponsePojo card) {

        TextView tvMessage = knightRider.findViewById(R.id.tvMessage);
        LottieAnimationView lav = knightRider.findViewById(R.id.laKnightRider);
        TextView tvConnected = knightRider.findViewById(R.id.tvConnected);
        tvConnected.setText(String.format(getString(R.string.message_5863), card.getAgentName()));
        tvEnd.setTag(card.getAgentName());

        float moveMentDp = Utility.Companion.getInstance().getPixelFromDp(requireContext(), 10);
        try {
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
            // The three animators run at the same time. The message rises and fades out, the
            // connected line rises into place and fades in, and the Lottie view fades out over 200
            // ms.
            animator.setInterpolator(InterpolatorProvider.getSupportiveInOutApp());
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float val = 1f - (float) valueAnimator.getAnimatedValue();
                    // moveMentDp is 10 dp converted to pixels. For example, with 10 dp equal to 30
                    // px, an animated value of 0.25 gives val 0.75 and a 22.5 px offset.
                    float move = moveMentDp * val;
                    tvMessage.setTranslationY(-move);
                    tvMessage.setAlpha((float) valueAnimator.getAnimatedValue());
                }
            });
            animator.start();
        } catch (IllegalStateException e) {
            // The animation is skipped and only a log line is written. The connected text and the
            // agent name tag are already set at this point.
            Timber.tag(TAG).e("VirtualAssistantFragment context scope, savedinstance state likely");
        }
        try {
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
            animator.setInterpolator(InterpolatorProvider.getSupportiveInOutApp());
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // The connected line becomes visible only on the first frame, when the value
                    // is exactly 0.
                    if ((float) valueAnimator.getAnimatedValue() == 0f) {
                        tvConnected.setVisibility(View.VISIBLE);
                    }
                    float val = 1f - (float) valueAnimator.getAnimatedValue();
                    float move = moveMentDp * val;
                    tvConnected.setTranslationY(move);
                    tvConnected.setAlpha((float) valueAnimator.getAnimatedValue());

                    if ((float) valueAnimator.getAnimatedValue() == 1f) {
                        if (isCollisionDetected(knightRider, nsvChatContainer)) {
                            scrollAllTheWayDown(true);
                        }
                        // Clearing the reference makes the next showGenesysWait inflate a fresh
                        // wait view. The listeners above still hold the views they captured, so
                        // they keep working after this.
                        knightRider = null;
                    }
                }
            });
            animator.start();
        } catch (IllegalStateException e) {
            Timber.tag(TAG).e("VirtualAssistantFragment context scope, savedinstance state likely");
        }

        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                lav.setAlpha((float) valueAnimator.getAnimatedValue());

                // The Lottie view is stopped only once it is fully transparent, at the final
                // frame.
                if ((float) valueAnimator.getAnimatedValue() == 0) {
                    lav.cancelAnimation();
                }
            }
        });

        animator.start();
    }

    private void removeGenesysWait() {
        // A freshly inflated view has no parent, so removeView below does nothing and only the
        // fade runs.
        if (knightRider == null) {
            knightRider = layoutInflater.inflate(R.layout.fragment_genesys_queue_wait, null, false);
        }

        TextView tvMessage = knightRider.findViewById(R.id.tvMessage);
        LottieAnimationView lav = knightRider.findViewById(R.id.laKnightRider);

        try {

            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0);
            animator.setDuration(100);
            animator.setInterpolator(InterpolatorProvider.getLinear());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Exceptions from the update callback are swallowed so that a failure mid-fade
                    // does not escape through the animation framework.
                    try {
                        knightRider.setAlpha((float) valueAnimator.getAnimatedValue());
                        // The wait animation is cancelled on every frame, so it stops even if the
                        // first frame is skipped.
                        lav.cancelAnimation();
                        // The view is detached only once the 100 ms linear fade reaches exactly 0.
                        if ((float) valueAnimator.getAnimatedValue() == 0) {
                            knightRider.setVisibility(View.GONE);
                            llChatBox.removeView(knightRider);
                        }
                    } catch (Exception e) {
                        // Silence!
                    }
                }
            });

            animator.start();
        } catch (IllegalStateException e) {
            Timber.tag(TAG).e("VirtualAssistantFragment context scope, savedinstance state likely");
            // When the animator cannot start, the wait view is hidden and removed at once, without
            // a fade.
            if (knightRider != null) {
                knightRider.setVisibility(View.GONE);
                lav.cancelAnimation();
                llChatBox.removeView(knightRider);
            }
        }
    }

    private void showGenesysWait(AssistantBotResponsePojo card) {
        // A new wait view is inflated unless the current one is already visible. A visible view
        // takes the else branch and is refreshed in place.
        if (knightRider == null || knightRider.getVisibility() != View.VISIBLE) {
            knightRider = layoutInflater.inflate(R.layout.fragment_genesys_queue_wait, null, false);
        }

        TextView tvMessage = knightRider.findViewById(R.id.tvMessage);
        LottieAnimationView lav = knightRider.findViewById(R.id.laKnightRider);

        if (knightRider.getVisibility() != View.VISIBLE) {
            lav.cancelAnimation();
            float moveMentDp = Utility.Companion.getInstance().getPixelFromDp(requireContext(), 10);
            knightRider.setVisibility(View.VISIBLE);
            llChatBox.removeView(knightRider);
            llChatBox.addView(knightRider);
            try {

                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(300);
                animator.setInterpolator(InterpolatorProvider.getSupportiveInOutApp());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        tvMessage.setAlpha((float) valueAnimator.getAnimatedValue());
                        float val = 1f - (float) valueAnimator.getAnimatedValue();
                        tvMessage.setTranslationY(moveMentDp * val);
                        // A ValueAnimator reports exactly 0 on its first frame, so the Lottie
                        // entry is started once, together with the text fade-in.
                        if ((float) valueAnimator.getAnimatedValue() == 0) {
                            lav.setRepeatCount(0);
                            // The entry segment plays once, from build_in to build_out. When it
                            // ends, the listener switches to the loop_in to loop_out segment and
                            // repeats it forever.
                            lav.setMinAndMaxFrame("build_in", "build_out", true);
                            lav.addAnimatorListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    // Listeners are removed before the loop segment starts.
                                    // Otherwise this listener would run again when the looping
                                    // animation is cancelled, and it would restart itself.
                                    lav.removeAllAnimatorListeners();
                                    lav.setMinAndMaxFrame("loop_in", "loop_out", true);
                                    lav.setRepeatCount(ValueAnimator.INFINITE);
                                    lav.playAnimation();
                                    if (isCollisionDetected(knightRider, nsvChatContainer)) {
                                        scrollAllTheWayDown(true);
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });
                            lav.playAnimation();
                        }
                    }
                });
                animator.start();
            } catch (IllegalStateException e) {
                Timber.tag(TAG).e("VirtualAssistantFragment context scope, savedinstance state likely");
                if (knightRider != null) {
                    knightRider.setVisibility(View.VISIBLE);
                    lav.removeAllAnimatorListeners();
                    lav.setRepeatCount(ValueAnimator.INFINITE);
                    lav.playAnimation();
                }
            }
        } else {

            try {

                ValueAnimator animator = ValueAnimator.ofFloat(1f, 0);
                animator.setDuration(100);
                animator.setInterpolator(InterpolatorProvider.getLinear());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        try {
                            knightRider.setAlpha((float) valueAnimator.getAnimatedValue());
                            if ((float) valueAnimator.getAnimatedValue() == 0) {
                                // Removing and re-adding the wait view moves it below any messages
                                // that arrived while it was showing.
                                llChatBox.removeView(knightRider);
                                llChatBox.addView(knightRider);

                                // With no agent name, the wait view simply fades back in. With a
                                // name, it stays opaque and switchWaitToName swaps the waiting
                                // text for the connected text.
                                if (card == null || StringUtils.isEmpty(card.getAgentName())) {
                                    ValueAnimator animator2 = ValueAnimator.ofFloat(0f, 1f);
                                    animator2.setDuration(100);
                                    animator2.setInterpolator(InterpolatorProvider.getLinear());
                                    animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                            try {
                                                knightRider.setAlpha((float) valueAnimator.getAnimatedValue());

                                                if (isCollisionDetected(knightRider, nsvChatContainer)) {
                                                    scrollAllTheWayDown(true);
                                                }
                                            } catch (Exception e) {
                                                // Do nothing...
                                            }
                                        }
                                    });
                                    animator2.start();
                                } else {
                                    knightRider.setAlpha(1f);
                                    lav.cancelAnimation();
                                    // INVISIBLE rather than GONE keeps the Lottie view's space, so
                                    // the layout does not jump during the swap.
                                    lav.setVisibility(View.INVISIBLE);
                                    switchWaitToName(card);
                                }
                            }
                        } catch (Exception e) {
                            // Do nothing...
                        }
                    }
                });
                animator.start();
            } catch (IllegalStateException e) {
                Timber.tag(TAG).e("VirtualAssistantFragment context scope, savedinstance state likely");
                if (knightRider != null) {
                    knightRider.setVisibility(View.VISIBLE);
                }
            }
        }

        // Runs on every call, in addition to the scroll checks inside the animation callbacks.
        if (isCollisionDetected(knightRider, nsvChatContainer)) {
            scrollAllTheWayDown(true);
        }
    }
}
