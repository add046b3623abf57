/*
 * Drives a full-screen gateway pairing status view through loading, success, error and final-error
 * states. Construction inflates one of three layouts, chosen from the shipment's RG model, and
 * caches its child views. A host then calls initData to hand over a callback and the screen
 * content objects. After that it switches states with the show methods and feeds in progress,
 * header and timer updates. Each show method rewires visibility, Lottie frame ranges and texts,
 * and records the active content in currentScreen so that getCta_action reflects the current
 * state. Clicks go back to the host through ICallBackLoadingScreen, and shouldBlockBackButton
 * tells the host whether a progress indicator is still on screen.
 */
package com.att.shm.userInterfaceElements;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.att.newco.core.pojo.AppRefreshNetworkInfo;
import com.att.newco.core.pojo.ExtenderPairingInfoPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;

import org.apache.commons.lang.StringUtils;

/**
 * Extends LinearLayout so that inflate(context, layout, this) attaches the chosen layout as its
 * child; the view is also the click listener for its own close, next, back-arrow and second CTA
 * controls.
 */
public class GatewayPairingSuccessFailureView extends LinearLayout implements View.OnClickListener {

    /**
     * Distance in dp that the outgoing and incoming header texts slide during a header swap;
     * applyAnimationToHeader converts it to pixels.
     */
    private static final int TEXT_MOTION_OFFSET = 25;

    /**
     * LED frame range looped while pairing. showLoadingProgressUIWithFeedback starts it, and
     * updateHeaderAndProgressTimer returns to it when the title contains the header_4084 string.
     */
    private static final int START_PAIR_LOOP = 0;
    private static final int END_PAIR_LOOP = 119;

    /**
     * Second looped LED range, selected by updateHeaderAndProgressTimer when the title contains
     * the header_4074 string.
     */
    private static final int START_FIRM_LOOP = 120;
    private static final int END_FIRM_LOOP = 239;

    /**
     * Short closing LED range that showLoadingSuccessUI plays once, with a repeat count of 0.
     */
    private static final int START_FINISH = 240;
    private static final int END_FINISH = 246;

    private RelativeLayout rlProgressScreen;
    private Animation slide_in_right;
    private RelativeLayout rlBottomNavContainer, rlBackArrow;
    /**
     * Content objects supplied by initData; each show method reads one of them. finalErrorScreen
     * stays null when the four-argument initData is used.
     */
    private ExtenderPairingInfoPojo loadingScreen;
    private ExtenderPairingInfoPojo successScreen, errorScreen, finalErrorScreen;
    /**
     * May be null; every callback invocation in onClick checks it first.
     */
    private ICallBackLoadingScreen callBack;

    // Second Header and sub Message view
    private TextView tvSubSecondHeader, tvSubSecondMessage;
    private RelativeLayout rlCenterView;

    private TextView tvHeader, tvSubHeader, tvHiddenHeader, tvProgressTimer;
    private ImageView ivClose, ivCheckMark;
    private ButtonComponent btnCTA, btnCTA2;
    private View vDivider;

    private CustomLottieProgress pbAPIFeedback;
    private LottieAnimationView lavSpinner, lavExtenderLed, lavExtenderSuccessCheckmark;
    /**
     * Content of the state shown last. Each show method sets it, and getCta_action and
     * getCta_action2 read from it.
     */
    private ExtenderPairingInfoPojo currentScreen;

    /**
     * The animators are reused on every call, and each use clears the old update listeners before
     * adding a new one, so repeated calls do not stack listeners.
     */
    private final ValueAnimator fadeAnimation = ValueAnimator.ofFloat(0.0f, 1.0f);
    private final ValueAnimator scaleAnimation = ValueAnimator.ofFloat(0.8f, 1.0f);
    private final ValueAnimator opacityAnimation = ValueAnimator.ofFloat(0.0f, 1.0f);
    private final ValueAnimator bgAnimation = ValueAnimator.ofFloat(0.0f, 1.0f);
    /**
     * When true, shouldBlockBackButton returns false regardless of what is visible. Both loading
     * methods reset it to false.
     */
    private boolean overrideGlobalBackButtonBlock = false;

    public GatewayPairingSuccessFailureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GatewayPairingSuccessFailureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GatewayPairingSuccessFailureView(Context context) {
        super(context);
        init(context);
    }
    /**
     * Although it is declared after the constructors, this initializer runs after super() and
     * before init, like every instance initializer, so the animator already exists when any method
     * uses it.
     */
    private final ValueAnimator headerAnimation = ValueAnimator.ofFloat(1.0f, 0.0f);

    /**
     * Layout choice: when the model matches the first substring check, the _620 layout is used;
     * when it matches the second, the default layout is used. Any other model, or missing shipment
     * info or model, falls back to the _210 layout. Views used below without a null check must
     * exist in all three layouts.
     */
    private void init(Context context) {
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null
                && AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel() != null
                && AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel().contains("BGW620")) {
            inflate(context, R.layout.gateway_pairing_success_failure_view_620, this);
        } else if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null
                && AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel() != null
                && AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel().contains("BGW320")) {
            inflate(context, R.layout.gateway_pairing_success_failure_view, this);
        } else {
            inflate(context, R.layout.gateway_pairing_success_failure_view_210, this);
        }
        rlProgressScreen = findViewById(R.id.rlProgressScreen);
        ivClose = findViewById(R.id.customToolbarCloseButton);
        btnCTA = findViewById(R.id.btnNext);
        btnCTA2 = findViewById(R.id.btnCTA2);
        ivCheckMark = findViewById(R.id.ivCheckMark);
        lavSpinner = findViewById(R.id.lavSpinner);
        pbAPIFeedback = findViewById(R.id.pbAPIFeedback);
        tvHeader = findViewById(R.id.tvHeader);
        tvHiddenHeader = findViewById(R.id.tvHiddenHeader);
        tvSubHeader = findViewById(R.id.tvSubHeader);
        tvSubSecondHeader = findViewById(R.id.tvSubSecondHeader);
        // The second header and message stay hidden until the success, error or final-error states
        // show them.
        tvSubSecondHeader.setVisibility(GONE);
        tvSubSecondMessage = findViewById(R.id.tvSubSecondMessage);
        tvSubSecondMessage.setVisibility(GONE);
        vDivider = findViewById(R.id.divider);
        rlCenterView = findViewById(R.id.rlCenterView);
        lavExtenderLed = findViewById(R.id.lavLed);
        tvProgressTimer = findViewById(R.id.tvProgressTimer);
        lavExtenderSuccessCheckmark = findViewById(R.id.lavExtenderSuccessCheckmark);
        lavExtenderSuccessCheckmark.setVisibility(GONE);

        // Only close, next and the back arrow get a listener here; btnCTA2 receives its listener
        // in showLoadingErrorUI, and only when there is a second CTA.
        ivClose.setOnClickListener(this);
        btnCTA.setOnClickListener(this);
        rlBackArrow = findViewById(R.id.rlBackArrow);
        rlBackArrow.setOnClickListener(this);
        // The back arrow and the bottom navigation stay hidden while loading. The success, error
        // and final-error states reveal the bottom navigation, and every state keeps the back
        // arrow hidden.
        rlBackArrow.setVisibility(GONE);
        rlBottomNavContainer = findViewById(R.id.rlBottomNavContainer);
        rlBottomNavContainer.setVisibility(GONE);
    }


    /**
     * Runs four overlapping animators from a blank start. rlCenterView scales from 0.8 to 1 over
     * 1000 ms. rlCenterView alpha rises over 400 ms. The spinner fades in over 800 ms after a 400
     * ms delay. The header, progress bar and timer fade in over 300 ms, also after 400 ms.
     */
    private void animateIntro() {
        // Every animated view starts hidden or at zero alpha, so nothing flashes at full opacity
        // before its animator begins.
        lavSpinner.setVisibility(View.INVISIBLE);
        tvHeader.setAlpha(0);
        rlCenterView.setAlpha(0);
        pbAPIFeedback.setAlpha(0);
        tvProgressTimer.setAlpha(0f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setInterpolator(InterpolatorProvider.easeOutQuart01());
        scaleAnimation.removeAllUpdateListeners();
        scaleAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                rlCenterView.setAlpha((float) valueAnimator.getAnimatedValue());
                rlCenterView.setScaleX((float) valueAnimator.getAnimatedValue());
                rlCenterView.setScaleY((float) valueAnimator.getAnimatedValue());
            }
        });
        scaleAnimation.start();
        opacityAnimation.setDuration(400);
        opacityAnimation.setInterpolator(InterpolatorProvider.easeOutQuart01());
        opacityAnimation.removeAllUpdateListeners();
        opacityAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                rlCenterView.setAlpha((float) valueAnimator.getAnimatedValue());
            }
        });
        opacityAnimation.start();
        bgAnimation.setDuration(800);
        bgAnimation.setInterpolator(InterpolatorProvider.easeOutQuart01());
        bgAnimation.removeAllUpdateListeners();
        bgAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The spinner is made visible only at the first update, so it appears once the 400
                // ms start delay has elapsed rather than immediately.
                if (lavSpinner.getVisibility() != View.VISIBLE) {
                    lavSpinner.setVisibility(View.VISIBLE);

                }
                lavSpinner.setAlpha((float) valueAnimator.getAnimatedValue());
            }
        });
        bgAnimation.setStartDelay(400);
        bgAnimation.start();

        // Unlike the other three animators, this one uses easeOutQuart instead of easeOutQuart01.
        fadeAnimation.setDuration(300);
        fadeAnimation.setInterpolator(InterpolatorProvider.easeOutQuart());
        fadeAnimation.removeAllUpdateListeners();
        fadeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                tvProgressTimer.setAlpha((float) valueAnimator.getAnimatedValue());
                pbAPIFeedback.setAlpha((float) valueAnimator.getAnimatedValue());
                tvHeader.setAlpha((float) valueAnimator.getAnimatedValue());
            }
        });
        fadeAnimation.setStartDelay(400);
        fadeAnimation.start();
    }

    /**
     * Recolours the main header, the sub header and the second header only; tvSubSecondMessage and
     * tvHiddenHeader keep their own colours.
     */
    public void setTextColor(int color) {
        tvHeader.setTextColor(color);
        tvSubHeader.setTextColor(color);
        tvSubSecondHeader.setTextColor(color);
    }

    /**
     * Slides the given view in using slide_in_right. initData must run first, because that is
     * where the animation is loaded.
     */
    private void animateLayout(View viewToShow) {
        if (tvHeader != null && tvSubHeader != null) {
            // Leaves a Crashlytics breadcrumb with the current header and sub header texts, so
            // crash reports show which state was animating.
            FirebaseCrashlytics.getInstance().log("App ExtenderPairingSuccessFailureView method call on : animateLayout" + tvHeader.getText() + tvSubHeader.getText());
        }
        viewToShow.startAnimation(slide_in_right);
    }

    /**
     * Stores the callback and three of the screens and loads the slide animation. Unlike the
     * five-argument form, it does not run the intro animation and leaves finalErrorScreen unset.
     */
    public void initData(ICallBackLoadingScreen callBacks, ExtenderPairingInfoPojo loadingScreen,
                         ExtenderPairingInfoPojo successScreen, ExtenderPairingInfoPojo errorScreen) {
        callBack = callBacks;
        this.loadingScreen = loadingScreen;
        this.successScreen = successScreen;
        this.errorScreen = errorScreen;
        slide_in_right = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.slide_in_right);
    }

    /**
     * Same as the four-argument form, but it also stores finalErrorScreen, which showFinalErrorUI
     * needs, and starts animateIntro immediately.
     */
    public void initData(ICallBackLoadingScreen callBacks, ExtenderPairingInfoPojo loadingScreen,
                         ExtenderPairingInfoPojo successScreen, ExtenderPairingInfoPojo errorScreen, ExtenderPairingInfoPojo finalErrorScreen) {
        callBack = callBacks;
        this.loadingScreen = loadingScreen;
        this.successScreen = successScreen;
        this.errorScreen = errorScreen;
        this.finalErrorScreen = finalErrorScreen;
        slide_in_right = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.slide_in_right);
        animateIntro();
    }

    /**
     * Plain loading state: only the spinner and the header from loadingScreen are shown, with an
     * empty header if loadingScreen is null. The progress bar and sub header stay hidden. It
     * re-enables back blocking because the spinner becomes visible.
     */
    public void showLoadingProgressUI(boolean withAnimation) {
        overrideGlobalBackButtonBlock = false;
        currentScreen = loadingScreen;
        ivClose.setVisibility(View.GONE);
        lavSpinner.setVisibility(View.VISIBLE);
        pbAPIFeedback.setVisibility(View.GONE);
        tvHeader.setText(loadingScreen != null ? loadingScreen.getHeader() : "");
        tvSubHeader.setVisibility(GONE);
        btnCTA.setVisibility(View.GONE);
        if (withAnimation) {
            animateLayout(rlProgressScreen);
        }
        rlBottomNavContainer.setVisibility(View.GONE);
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Arrays.asList(tvHeader, tvSubHeader), null, 200, false, false, false, false, 1);
    }

    /**
     * Example: after showLoadingProgressUI, the spinner is VISIBLE and on screen, so this returns
     * true. After showLoadingSuccessUI, the spinner is INVISIBLE and the progress bar is GONE, so
     * it returns false. After overrideBackButtonBlocking, it returns false until a loading method
     * runs again.
     */
    public boolean shouldBlockBackButton() {
        if (overrideGlobalBackButtonBlock) return false;
        if (lavSpinner.getVisibility() == VISIBLE && isVisible(lavSpinner)) return true;
        if (pbAPIFeedback.getVisibility() == VISIBLE && isVisible(pbAPIFeedback)) return true;
        return false;
    }

    /**
     * A view counts as visible only if it and all of its ancestors are shown and its global
     * visible rectangle overlaps the full-screen rectangle.
     */
    public boolean isVisible(final View view) {
        if (view == null) {
            return false;
        }
        if (!view.isShown()) {
            return false;
        }
        final Rect actualPosition = new Rect();
        view.getGlobalVisibleRect(actualPosition);
        final Rect screen = new Rect(0, 0, Utility.Companion.getInstance().getScreenWidth(App.getAppContext()), Utility.Companion.getInstance().getScreenHeight(App.getAppContext()));
        // intersect is false when the view's rectangle lies wholly outside 0..width by 0..height,
        // for example when a view is laid out below the bottom edge of the screen.
        return actualPosition.intersect(screen);
    }

    /**
     * Lets the host allow back presses even while the spinner or progress bar is showing. The next
     * loading state clears the override.
     */
    public void overrideBackButtonBlocking() {
        overrideGlobalBackButtonBlock = true;
    }

    /**
     * Loading state with the progress bar, timer, header and sub message. It resets the checkmark
     * from any earlier success or error run and loops the LED pairing frames indefinitely.
     */
    public void showLoadingProgressUIWithFeedback(boolean withAnimation) {
        if (lavExtenderSuccessCheckmark != null) {
            // Listeners are removed and the animation is cancelled first, so the earlier state's
            // checkmark or question mark cannot finish playing over the loading screen.
            lavExtenderSuccessCheckmark.removeAllAnimatorListeners();
            lavExtenderSuccessCheckmark.cancelAnimation();
            lavExtenderSuccessCheckmark.setRepeatCount(0);
            lavExtenderSuccessCheckmark.setVisibility(GONE);
        }
        if (lavExtenderLed != null) {
            lavExtenderLed.setVisibility(VISIBLE);
            lavExtenderLed.pauseAnimation();
            lavExtenderLed.setRepeatCount(LottieDrawable.INFINITE);
            // Replaces the LED animation file only for one model substring whose CSI kit does not
            // contain "NO_VOIP". Otherwise the LED keeps the animation the layout defines.
            if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null
                    && AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel() != null
                    && AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel().contains("BGW210")
                    && AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit() != null
                    && !AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit().contains("NO_VOIP")) {
                lavExtenderLed.setAnimation("210_LED_VOIP_v02.json");
            }
            // The frame range is applied after any setAnimation call, so it covers the file
            // actually loaded.
            lavExtenderLed.setMinAndMaxFrame(START_PAIR_LOOP, END_PAIR_LOOP);
            lavExtenderLed.playAnimation();
        }
        overrideGlobalBackButtonBlock = false;
        currentScreen = loadingScreen;
        ivClose.setVisibility(View.GONE);
        lavSpinner.setVisibility(View.VISIBLE);
        lavSpinner.setMaxFrame(806);
        pbAPIFeedback.setVisibility(View.VISIBLE);
        tvHeader.setVisibility(View.VISIBLE);
        tvSubHeader.setVisibility(View.VISIBLE);
        tvHeader.setText(loadingScreen != null ? loadingScreen.getHeader() : "");
        tvSubHeader.setText(loadingScreen != null ? loadingScreen.getMessage() : "");
        tvProgressTimer.setVisibility(View.VISIBLE);
        btnCTA.setVisibility(View.GONE);
        if (withAnimation) {
            animateLayout(rlProgressScreen);
        }
        tvSubSecondHeader.setVisibility(GONE);
        tvSubSecondMessage.setVisibility(GONE);
        rlBottomNavContainer.setVisibility(View.GONE);
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Arrays.asList(tvHeader, tvSubHeader), null, 200, false, false, false, false, 1);
    }

    /**
     * Forces the progress bar visible on every update, so a progress update shows the bar again
     * even if a state method had hidden it.
     */
    public void updateFeedbackProgressBarValue(int _progress) {
        pbAPIFeedback.setVisibility(VISIBLE);
        pbAPIFeedback.setCurrentValue(_progress);
    }

    /**
     * Passes the host's completion callback to the progress widget; when it fires is decided by
     * CustomLottieProgress.
     */
    public void progressCompleteCallBack(CustomLottieProgress.ICompleteCallback callback) {
        pbAPIFeedback.setCallback(callback);
    }

    /**
     * The cast truncates the fractional progress, so 42.9 is reported as 42.
     */
    public int getFeedbackProgressBarValue() {
        return (int) pbAPIFeedback.getProgress();
    }

    /**
     * Success state. The LED plays the closing range once, and a checkmark plays at half speed up
     * to frame 23. The close button and bottom navigation appear, and the header changes either by
     * sliding the whole screen or by a header cross-fade. successScreen must be non-null here.
     */
    public void showLoadingSuccessUI(boolean withAnimation) {
        if (lavExtenderLed != null) {
            lavExtenderLed.cancelAnimation();
            lavExtenderLed.removeAllAnimatorListeners();
            lavExtenderLed.setRepeatCount(0);
            lavExtenderLed.setMinAndMaxFrame(START_FINISH, END_FINISH);
            lavExtenderLed.playAnimation();
        }
        if (lavExtenderSuccessCheckmark != null) {
            lavExtenderSuccessCheckmark.cancelAnimation();
            lavExtenderSuccessCheckmark.setSpeed(0.5f);
            lavExtenderSuccessCheckmark.setRepeatCount(0);
            lavExtenderSuccessCheckmark.setAnimation("checkmark.json");
            lavExtenderSuccessCheckmark.setMaxFrame(23);
            lavExtenderSuccessCheckmark.setVisibility(VISIBLE);
            lavExtenderSuccessCheckmark.playAnimation();
        }
        tvSubSecondHeader.setVisibility(GONE);
        currentScreen = successScreen;
        ivClose.setVisibility(View.VISIBLE);
        ivCheckMark.setVisibility(View.VISIBLE);
        lavSpinner.setVisibility(View.INVISIBLE);
        pbAPIFeedback.setVisibility(View.GONE);
        tvSubHeader.setVisibility(View.VISIBLE);
        tvProgressTimer.setVisibility(GONE);

        // The extra sub message and the divider appear only when the sub message is non-empty.
        // Otherwise the second header stays GONE from the reset at the start of this method.
        if (!StringUtils.isEmpty(successScreen.getSubMessage())) {
            tvSubSecondHeader.setVisibility(View.VISIBLE);
            tvSubSecondHeader.setText(successScreen.getSubMessage());
            tvSubSecondHeader.setFocusable(true);
            vDivider.setVisibility(VISIBLE);
        }
        rlBottomNavContainer.setVisibility(View.VISIBLE);
        rlBackArrow.setVisibility(View.GONE);
        // The message is parsed as legacy-mode HTML, so success text may carry markup such as bold
        // or line breaks.
        tvSubHeader.setText(Html.fromHtml(successScreen.getMessage(), Html.FROM_HTML_MODE_LEGACY));
        // currentScreen has just been set to successScreen, so this checks the success CTA: an
        // empty or null CTA hides the button.
        btnCTA.setVisibility(StringUtils.isEmpty(currentScreen.getCta()) ? View.GONE : View.VISIBLE);
        btnCTA.setText(successScreen.getCta());

        // With animation, the header text is swapped instantly while the whole screen slides in.
        // Without it, the header cross-fades in place.
        if (withAnimation) {
            tvHeader.setText(successScreen.getHeader());
            animateLayout(rlProgressScreen);
        } else {
            applyAnimationToHeader(successScreen.getHeader());
        }
        tvSubSecondMessage.setVisibility(GONE);
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Arrays.asList(tvHeader, tvSubHeader), null, 200, false, false, false, false, 1);
    }

    /**
     * Error state. The LED plays a model-dependent frame range once, a question-mark animation
     * replaces the checkmark, and the error message appears in the second message view rather than
     * the sub header.
     */
    public void showLoadingErrorUI(boolean withAnimation) {
        if (lavExtenderLed != null) {
            lavExtenderLed.pauseAnimation();
            lavExtenderLed.setRepeatCount(0);
            if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null
                    && AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel() != null) {
                // Models that contain the substring checked here play frames 173 to 225; all other
                // models play 63 to 117. Without shipment info, the LED keeps whatever range it
                // had.
                lavExtenderLed.setMinAndMaxFrame(AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel().contains("BGW320") ? 173 : 63, AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel().contains("BGW320") ? 225 : 117);
            }
            lavExtenderLed.playAnimation();
        }
        if (lavExtenderSuccessCheckmark != null) {
            lavExtenderSuccessCheckmark.setVisibility(VISIBLE);
            lavExtenderSuccessCheckmark.setSpeed(0.5f);
            lavExtenderSuccessCheckmark.pauseAnimation();
            lavExtenderSuccessCheckmark.setRepeatCount(0);
            lavExtenderSuccessCheckmark.setAnimation("SHM_Global_questionMark_v01.json");
            lavExtenderSuccessCheckmark.setMaxFrame(23);
            lavExtenderSuccessCheckmark.playAnimation();
        }
        pbAPIFeedback.setVisibility(GONE);
        currentScreen = errorScreen;
        ivClose.setVisibility(View.VISIBLE);
        ivCheckMark.setVisibility(View.VISIBLE);
        lavSpinner.setVisibility(View.INVISIBLE);
        pbAPIFeedback.setVisibility(View.GONE);
        tvSubHeader.setVisibility(View.GONE);
        // The second message view is shifted up 40 dp to take the place of the hidden sub header.
        // intFinalErrorUI resets this shift to 0.
        tvSubSecondMessage.setVisibility(View.VISIBLE);
        tvSubSecondMessage.setTranslationY(-Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 40));
        rlBottomNavContainer.setVisibility(View.VISIBLE);
        btnCTA.setVisibility(View.VISIBLE);
        rlBackArrow.setVisibility(View.GONE);
        tvProgressTimer.setVisibility(GONE);
        // With a null errorScreen, the views switch to the error layout, but the texts keep their
        // previous values and no header animation runs.
        if (errorScreen != null) {
            tvHeader.setText(errorScreen.getHeader());
            tvSubSecondMessage.setText(errorScreen.getMessage());
            btnCTA.setText(errorScreen.getCta());
            // The second CTA shows only when the layout has one and the error screen supplies
            // non-empty text. onClick hides it again on any click.
            if (btnCTA2 != null && !StringUtils.isEmpty(errorScreen.getCta2())) {
                btnCTA2.setVisibility(VISIBLE);
                btnCTA2.setText(errorScreen.getCta2());
                btnCTA2.setOnClickListener(this);
            }

            if (withAnimation) {
                tvHeader.setText(errorScreen.getHeader());
                animateLayout(rlProgressScreen);
            } else {
                applyAnimationToHeader(errorScreen.getHeader());
            }
        }
        tvSubSecondHeader.setVisibility(GONE);
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Arrays.asList(tvHeader, tvSubHeader), null, 200, false, false, false, false, 1);
    }

    /**
     * Fills the final-error texts and layout. It requires finalErrorScreen, which is set only by
     * the five-argument initData, and the LED view to be present, since neither is null-checked
     * here.
     */
    private void intFinalErrorUI(boolean withAnimation) {
        ivCheckMark.setVisibility(View.GONE);
        currentScreen = finalErrorScreen;
        ivClose.setVisibility(View.VISIBLE);
        lavSpinner.setVisibility(View.GONE);
        pbAPIFeedback.setVisibility(View.GONE);
        tvProgressTimer.setVisibility(GONE);
        lavExtenderLed.setVisibility(GONE);
        tvHeader.setText(finalErrorScreen.getHeader());
        tvSubSecondHeader.setVisibility(View.VISIBLE);
        // The second header also shows the final-error header, because showFinalErrorUI hides
        // tvHeader; this makes it the visible title.
        tvSubSecondHeader.setText(finalErrorScreen.getHeader());
        tvSubSecondMessage.setVisibility(View.VISIBLE);
        tvSubSecondMessage.setText(finalErrorScreen.getMessage());
        // Cancels the 40 dp upward shift that showLoadingErrorUI may have applied.
        tvSubSecondMessage.setTranslationY(0);
        // Pushes the centre block 150 dp down from the top and centres it horizontally. The change
        // stays in place for any later state.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlCenterView.getLayoutParams();
        params.setMargins(0, Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 150), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlCenterView.setLayoutParams(params);
        btnCTA.setVisibility(View.VISIBLE);
        btnCTA.setText(finalErrorScreen.getCta());
        tvProgressTimer.setVisibility(GONE);

        if (withAnimation) {
            tvHeader.setText(finalErrorScreen.getHeader());
            animateLayout(rlProgressScreen);
        } else {
            applyAnimationToHeader(finalErrorScreen.getHeader());
        }
    }

    /**
     * Final-error state. An alert animation sized to 71 by 71 dp replaces the checkmark, and the
     * LED is stopped and hidden. The main header and sub header are hidden, and the remaining
     * content comes from intFinalErrorUI.
     */
    public void showFinalErrorUI(boolean withAnimation, int drawableIcon) {
        if (lavExtenderSuccessCheckmark != null) {
            lavExtenderSuccessCheckmark.removeAllAnimatorListeners();
            lavExtenderSuccessCheckmark.cancelAnimation();
            lavExtenderSuccessCheckmark.setRepeatCount(0);
            lavExtenderSuccessCheckmark.setSpeed(0.5f);
            // Resets the margins to zero and centres the icon horizontally, so any offset the
            // layout gave the checkmark view is cleared.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lavExtenderSuccessCheckmark.getLayoutParams();
            params.width = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 71);
            params.height = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 71);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(0, 0, 0, 0);
            lavExtenderSuccessCheckmark.setLayoutParams(params);
            lavExtenderSuccessCheckmark.setAnimation("alert_icon.json");
            lavExtenderSuccessCheckmark.setVisibility(VISIBLE);
            lavExtenderSuccessCheckmark.playAnimation();
        }
        if (lavExtenderLed != null) {
            lavExtenderLed.removeAllAnimatorListeners();
            lavExtenderLed.cancelAnimation();
            lavExtenderLed.setRepeatCount(0);
            lavExtenderLed.setVisibility(GONE);
        }
        rlBottomNavContainer.setVisibility(View.VISIBLE);
        rlBackArrow.setVisibility(View.GONE);
        tvHeader.setVisibility(GONE);
        tvSubHeader.setVisibility(GONE);

        // Called after the headers are hidden, so even its animated header swap on tvHeader
        // happens in a hidden view.
        intFinalErrorUI(withAnimation);

        // The icon is applied after intFinalErrorUI has set ivCheckMark to GONE, so it appears
        // only if a later state makes ivCheckMark visible.
        ivCheckMark.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), drawableIcon));
        float px = 76;
        TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, px, getResources().getDisplayMetrics());
    }

    /**
     * Any click first hides the divider and the second CTA, then routes by view id. A next or CTA
     * click calls the CTA callback. A second-CTA or close click calls the back callback. A
     * back-arrow click calls the bottom-back callback.
     */
    @Override
    public void onClick(View v) {
        vDivider.setVisibility(View.INVISIBLE);
        if (btnCTA2 != null)
            btnCTA2.setVisibility(View.GONE);
        int id = v.getId();
        if (id == R.id.btnNext) {
            if (callBack != null)
                callBack.onLoadingScreenCTAClick();
        } else if (id == R.id.btnCTA) {
            if (callBack != null)
                callBack.onLoadingScreenCTAClick();
        } else if (id == R.id.btnCTA2 || id == R.id.customToolbarCloseButton) {
            if (callBack != null)
                callBack.onLoadingScreenBackBtnClick();
        } else if (id == R.id.rlBackArrow) {
            if (callBack != null) {
                callBack.onLoadingBottomBackBtnClick();
            }
        } else if (id == R.id.llShareWifi) {
            // Shares Wi-Fi only when the last refresh call holds exactly one main network. Zero
            // networks, several networks or missing data all return without acting.
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() == null || AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList() == null || AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() != 1)
                return;
            Utility.Companion.getInstance().shareMyWifi((AppRefreshNetworkInfo) AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0), true, false);
        }
    }

    /**
     * Returns an empty string before any state has been shown; afterwards it returns the action of
     * the state shown last.
     */
    public String getCta_action() {
        if (currentScreen != null)
            return currentScreen.getCtaAction();
        return "";
    }

    public String getCta_action2() {
        if (currentScreen != null)
            return currentScreen.getCtaAction2();
        return "";
    }

    public ExtenderPairingInfoPojo getSuccessScreen() {
        return successScreen;
    }

    /**
     * Sets the progress bar's maximum, which defines the scale of the values passed to
     * updateFeedbackProgressBarValue.
     */
    public void setProgressBarMaxValue(int _progressMax) {
        pbAPIFeedback.setMax(_progressMax);
    }

    /**
     * Host contract: the three click hooks are driven by onClick, and getCustomLoadingView lets
     * the host expose the view instance it manages.
     */
    public interface ICallBackLoadingScreen {
        void onLoadingScreenCTAClick();

        void onLoadingScreenBackBtnClick();

        void onLoadingBottomBackBtnClick();

        public GatewayPairingSuccessFailureView getCustomLoadingView();
    }

    /**
     * Cross-fades the header to the title and can switch the LED loop. A title containing
     * header_4074 loops the second range; one containing header_4084 returns to the pairing loop.
     * An empty time leaves the timer text unchanged.
     */
    public void updateHeaderAndProgressTimer(String title, String time) {

        applyAnimationToHeader(title);

        if (!StringUtils.isEmpty(title)) {
            // Matching is by substring against string resources, so a title that merely contains
            // the resource text also switches the loop.
            if (title.contains(getResources().getString(R.string.header_4074))) {
                lavExtenderLed.pauseAnimation();
                lavExtenderLed.setRepeatCount(LottieDrawable.INFINITE);
                lavExtenderLed.setMinAndMaxFrame(START_FIRM_LOOP, END_FIRM_LOOP);
                lavExtenderLed.playAnimation();
            } else if (title.contains(getResources().getString(R.string.header_4084))) {
                lavExtenderLed.pauseAnimation();
                lavExtenderLed.setRepeatCount(LottieDrawable.INFINITE);
                lavExtenderLed.setMinAndMaxFrame(START_PAIR_LOOP, END_PAIR_LOOP);
                lavExtenderLed.playAnimation();
            }
        }
        if (!StringUtils.isEmpty(time)) {
            tvProgressTimer.setText(time);
        }
    }

    public void hideSubHeader() {
        if (tvSubHeader != null)
            tvSubHeader.setVisibility(GONE);
    }

    /**
     * Cross-fades from the current header to newText: the old text is copied into tvHiddenHeader,
     * which slides up and fades out while the new header and sub header slide into place. A null
     * text, or one that equals the current header ignoring case, is skipped entirely.
     */
    private void applyAnimationToHeader(String newText) {
        if (newText != null && !tvHeader.getText().toString().equalsIgnoreCase(newText)) {
            tvHiddenHeader.setText(tvHeader.getText());
            tvHeader.setText(newText);
            // Uses App.activity rather than this view's context to convert dp to pixels.
            final int dp = Utility.Companion.getInstance().getPixelFromDp(App.activity, TEXT_MOTION_OFFSET);
            headerAnimation.setDuration(200);
            headerAnimation.setInterpolator(InterpolatorProvider.easeOutQuart());
            headerAnimation.removeAllUpdateListeners();
            headerAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // headerAnimation runs from 1 to 0. With dp = 50 px, at 1 the hidden header
                    // sits at 0 with alpha 1, and the new header sits at 50 with alpha 0. At 0.5
                    // they are at -25 and 25, both with alpha 0.5. At 0, the hidden header is at
                    // -50 and invisible, and the header is at 0 and fully opaque.
                    tvHiddenHeader.setTranslationY(-dp * (1 - (float) animation.getAnimatedValue()));
                    tvHiddenHeader.setAlpha((float) animation.getAnimatedValue());
                    tvHeader.setTranslationY(dp * (float) animation.getAnimatedValue());
                    tvHeader.setAlpha(Math.abs((float) animation.getAnimatedValue() - 1));
                    tvSubHeader.setTranslationY(dp * (float) animation.getAnimatedValue());
                    tvSubHeader.setAlpha(Math.abs((float) animation.getAnimatedValue() - 1));
                }
            });
            headerAnimation.start();
        }
    }
}
