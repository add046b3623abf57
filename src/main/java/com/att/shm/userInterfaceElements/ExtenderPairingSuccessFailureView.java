/*
 * Shows the pairing flow's loading, success, error and final-error states inside one inflated
 * layout, switching texts, buttons, Lottie animations and image sizes for each state. A host first
 * calls initData with a callback and one ExtenderPairingInfoPojo per screen, then calls one of the
 * show methods. Each show method records its pojo in currentScreen, which getCta_action and
 * getCta_action2 read, while onClick forwards taps to the callback. Progress values, header text
 * and timer text are pushed in from outside, and header changes cross-fade through a hidden copy
 * of the old text. shouldBlockBackButton lets the host refuse back navigation while a spinner or
 * progress bar is on screen.
 */
package com.att.shm.userInterfaceElements;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.ExtenderPairingInfoPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;

import org.apache.commons.lang.StringUtils;

public class ExtenderPairingSuccessFailureView extends LinearLayout implements View.OnClickListener {

    //=======Animator=========
    private final ValueAnimator bgAnimation = ValueAnimator.ofFloat(0f, 1f);
    /**
     * Each animator is a single instance reused across calls, and every user clears its update
     * listeners before adding its own. fadeAnimation serves both the intro and the exit fade.
     * headerAnimation runs from 1 down to 0.
     */
    private final ValueAnimator opacityAnimation = ValueAnimator.ofFloat(0f, 1f);
    private final ValueAnimator scaleAnimation = ValueAnimator.ofFloat(0.8f, 1f);
    private final ValueAnimator fadeAnimation = ValueAnimator.ofFloat(0f, 1f);
    private final ValueAnimator headerAnimation = ValueAnimator.ofFloat(1f, 0f);
    /**
     * Set by overrideBackButtonBlocking and cleared again by both loading show methods. While
     * true, shouldBlockBackButton returns false no matter what is on screen.
     */
    private boolean overrideGlobalBackButtonBlock = false;

    private View rootView;

    //======Fields=========
    private ExtenderPairingInfoPojo currentScreen;
    private ICallBackLoadingScreen callBack;
    /**
     * Content for each state. currentScreen points at whichever of these was shown last and stays
     * null until a show method runs.
     */
    private ExtenderPairingInfoPojo loadingScreen;
    private ExtenderPairingInfoPojo successScreen;
    private ExtenderPairingInfoPojo errorScreen;
    private ExtenderPairingInfoPojo finalErrorScreen;

    //=======View===========
    private ButtonComponent btnCTA;
    private ButtonComponent btnCTA2;

    private TextView tvHeader;
    private TextView tvHiddenHeader;
    private TextView tvSubHeader;
    private TextView tvProgressTimer;
    private TextView tvSubSecondHeader;
    private TextView tvSubSecondMessage;
    private View vDivider;

    private RelativeLayout rlProgressScreen;
    private RelativeLayout rlCenterView;
    private RelativeLayout rlBottomNavContainer;
    private LottieAnimationView lavSpinner;
    private CustomLottieProgress pbAPIFeedback;
    private LottieAnimationView lavExtenderLed;
    private LottieAnimationView lavExtenderSuccessCheckmark;
    /**
     * Top margin taken from the layout XML at init. showLoadingErrorUI overwrites the margin with
     * 23dp, so showLoadingSuccessUI restores this value to undo that.
     */
    private int checkmarkDefaultTopMargin;

    private ImageView ivCheckMark;
    private ImageView pairingCloseButton;

    private RelativeLayout rlBackArrow;


    private Animation slide_in_right;

    /**
     * Slide distance in dp for header changes, converted to pixels in applyAnimationToHeader. For
     * example, 25dp at density 3 gives 75 px.
     */
    private static final int TEXT_MOTION_OFFSET = 25;

    /**
     * Frame ranges inside the LED Lottie asset. Frames 0 to 119 are the 120-frame loop played
     * while pairing is in progress.
     */
    private static final int START_PAIR_LOOP = 0;
    private static final int END_PAIR_LOOP = 119;
    private static final int START_FIRM_LOOP = START_PAIR_LOOP + 120;
    private static final int END_FIRM_LOOP = START_PAIR_LOOP + 239;
    /**
     * Frames 240 to 246 are the seven frames played once when success is shown.
     */
    private static final int START_FINISH = START_PAIR_LOOP + 240;
    private static final int END_FINISH = START_PAIR_LOOP + 246;

    /**
     * Each of the three constructors runs init, so the layout is inflated and the intro animation
     * starts as soon as the view is built.
     */
    public ExtenderPairingSuccessFailureView(Context context) {
        super(context);
        init(context);
    }

    public ExtenderPairingSuccessFailureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExtenderPairingSuccessFailureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    //=============important methods========

    private void init(Context context) {
        // inflate with this as the root attaches the layout's views to this LinearLayout, which is
        // why findViewById on this works for the later lookups.
        rootView = inflate(context, R.layout.extender_pairing_success_failure_view, this);

        rlProgressScreen = rootView.findViewById(R.id.rlProgressScreen);
        pairingCloseButton = rootView.findViewById(R.id.pairingCloseButton);
        // The CTA button is looked up by the btnNext id, so its taps reach onClick with that id.
        btnCTA = findViewById(R.id.btnNext);
        btnCTA2 =findViewById(R.id.btnCTA2);

        ivCheckMark = findViewById(R.id.ivCheckMark);
        lavSpinner = findViewById(R.id.lavSpinner);
        pbAPIFeedback = findViewById(R.id.pbAPIFeedback);

        tvHeader = findViewById(R.id.tvHeader);
        tvHiddenHeader = findViewById(R.id.tvHiddenHeader);
        tvSubHeader = findViewById(R.id.tvSubHeader);

        tvSubSecondHeader = findViewById(R.id.tvSubSecondHeader);
        tvSubSecondHeader.setVisibility(GONE);

        tvSubSecondMessage = findViewById(R.id.tvSubSecondMessage);
        tvSubSecondMessage.setVisibility(GONE);

        vDivider = findViewById(R.id.incDivider);
        rlCenterView = findViewById(R.id.rlCenterView);
        lavExtenderLed = findViewById(R.id.lavExtenderLed);
        tvProgressTimer = findViewById(R.id.tvProgressTimer);

        if(!BackendDataUtility.isAIAUser() && Utility.Companion.getInstance().isFeatureSupportedOnThisBan("easyMesh")){
            tvProgressTimer.setText("About 15 minutes left");
        }
        lavExtenderSuccessCheckmark = findViewById(R.id.lavExtenderSuccessCheckmark);
        // Assumes the checkmark's parent is a RelativeLayout. Casting the params to any other type
        // would throw.
        checkmarkDefaultTopMargin = ((RelativeLayout.LayoutParams) lavExtenderSuccessCheckmark.getLayoutParams()).topMargin;
        lavExtenderSuccessCheckmark.setVisibility(GONE);

        // Only the close button, the main CTA and the back arrow get listeners here. btnCTA2 gets
        // its listener only when the error screen supplies a second CTA label.
        pairingCloseButton.setOnClickListener(this);
        btnCTA.setOnClickListener(this);

        rlBackArrow = findViewById(R.id.rlBackArrow);
        rlBackArrow.setOnClickListener(this);
        rlBackArrow.setVisibility(View.GONE);

        rlBottomNavContainer = findViewById(R.id.rlBottomNavContainer);
        rlBottomNavContainer.setVisibility(View.GONE);

        // Starts the entrance animations straight away, before initData has supplied any content.
        animateIntro();

    }


    /**
     * Fades the whole root view from alpha 1 to 0 over the given milliseconds. The start delay is
     * reset to 0 because animateIntro leaves a 400 ms delay on the same animator. Removing the old
     * listeners stops the intro's listener from also driving the texts.
     */
    public void animateExit(int animationDuration) {

        fadeAnimation.setStartDelay(0);
        fadeAnimation.setDuration(animationDuration);
        fadeAnimation.setInterpolator(InterpolatorProvider.easeOutQuart());
        fadeAnimation.removeAllUpdateListeners();
        fadeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                rootView.setAlpha(1f - (float) valueAnimator.getAnimatedValue());

            }
        });
        fadeAnimation.start();
    }

    /**
     * Starts hidden elements at alpha 0 and runs three timelines together. First, the center view
     * scales from 0.8 to 1 over 1000 ms. Second, its alpha rises over 400 ms. Third, after a 400
     * ms delay, the spinner fades in over 800 ms while the header, progress bar and timer fade in
     * over 300 ms.
     */
    private void animateIntro() {
        lavSpinner.setVisibility(INVISIBLE);
        tvHeader.setAlpha(0f);
        rlCenterView.setAlpha(0f);
        pbAPIFeedback.setAlpha(0f);
        tvProgressTimer.setAlpha(0f);

        //-------------fade + scale in animation-------
        scaleAnimation.setDuration(1000);
        scaleAnimation.setInterpolator(InterpolatorProvider.easeOutQuart01());
        scaleAnimation.removeAllUpdateListeners();
        // This listener also writes alpha. Once the 400 ms opacity run ends, alpha follows the
        // scale value, which is already above 0.8 and rises to 1.
        scaleAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                rlCenterView.setAlpha((float) valueAnimator.getAnimatedValue());
                rlCenterView.setScaleX((float) valueAnimator.getAnimatedValue());
                rlCenterView.setScaleY((float) valueAnimator.getAnimatedValue());
            }
        });
        scaleAnimation.start();

        //-------------alpha in animation---------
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


        //------------bgAnimation + fade in animation----------
        bgAnimation.setDuration(800);
        bgAnimation.setInterpolator(InterpolatorProvider.easeOutQuart01());
        bgAnimation.removeAllUpdateListeners();
        bgAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The spinner stays INVISIBLE through the 400 ms delay and becomes visible on the
                // first update, so it cannot flash at full opacity before the fade begins.
                if (lavSpinner.getVisibility() != VISIBLE) lavSpinner.setVisibility(VISIBLE);
                lavSpinner.setAlpha((float) valueAnimator.getAnimatedValue());
            }
        });
        bgAnimation.setStartDelay(400);
        bgAnimation.start();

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
     * Recolours the header, subheader and second subheader only.
     */
    public void setTextColor(int textColor) {
        tvHeader.setTextColor(textColor);
        tvSubHeader.setTextColor(textColor);
        tvSubSecondHeader.setTextColor(textColor);
    }

    //=============other methods==========
    private void animateLayout(View viewToAnimate) {
        // Leaves a Crashlytics log line with the current header and subheader text before the
        // slide starts.
        if (tvHeader != null && tvSubHeader != null) {
            FirebaseCrashlytics.getInstance().log("App ExtenderPairingSuccessFailureView method call on : animateLayout" + tvHeader.getText() + tvSubHeader.getText());
        }
        // slide_in_right is loaded only by initData, so initData must run before any show method
        // is called with animation set to true.
        viewToAnimate.startAnimation(slide_in_right);
    }


    /**
     * Stores the callback and screen content and loads the slide-in animation with the application
     * context. This form leaves finalErrorScreen unset, and showFinalErrorUI reads it without a
     * check.
     */
    public void initData(ICallBackLoadingScreen callBack, ExtenderPairingInfoPojo loadingScreen
            , ExtenderPairingInfoPojo successScreen, ExtenderPairingInfoPojo errorScreen) {
        this.callBack = callBack;
        this.loadingScreen = loadingScreen;
        this.successScreen = successScreen;
        this.errorScreen = errorScreen;

        slide_in_right = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.slide_in_right);
    }

    /**
     * Same as the four-argument form, but also stores finalErrorScreen so that showFinalErrorUI
     * has content.
     */
    public void initData(ICallBackLoadingScreen callBack, ExtenderPairingInfoPojo loadingScreen
            , ExtenderPairingInfoPojo successScreen, ExtenderPairingInfoPojo errorScreen, ExtenderPairingInfoPojo finalErrorScreen) {
        this.callBack = callBack;
        this.loadingScreen = loadingScreen;
        this.successScreen = successScreen;
        this.errorScreen = errorScreen;
        this.finalErrorScreen = finalErrorScreen;

        slide_in_right = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.slide_in_right);
    }

    /**
     * Also swaps the device image for the given drawable resource.
     */
    public void initData(ICallBackLoadingScreen callBack, ExtenderPairingInfoPojo loadingScreen
            , ExtenderPairingInfoPojo successScreen, ExtenderPairingInfoPojo errorScreen, ExtenderPairingInfoPojo finalErrorScreen, int imgResIdRef) {
        initData(callBack,loadingScreen,successScreen,errorScreen,finalErrorScreen);
        ivCheckMark.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), imgResIdRef));

        // this device image needs a smaller scale and a repositioned LED animation
        if(imgResIdRef == R.drawable.device_extender_4991){
            ivCheckMark.setScaleX(0.85f);
            ivCheckMark.setScaleY(0.85f);
            ((RelativeLayout.LayoutParams)lavExtenderLed.getLayoutParams()).bottomMargin = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 98);
            ((RelativeLayout.LayoutParams)lavExtenderLed.getLayoutParams()).leftMargin = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 169);

        }
    }

    /**
     * Simple loading state: the spinner is shown, the progress bar is hidden, and only the header
     * text is set. Falls back to an empty header when no loading content was given.
     */
    public void showLoadingProgressUI(boolean animation) {
        overrideGlobalBackButtonBlock =false;
        currentScreen = loadingScreen;
        pairingCloseButton.setVisibility(VISIBLE);
        lavSpinner.setVisibility(VISIBLE);
        pbAPIFeedback.setVisibility(GONE);
        tvHeader.setText(this.loadingScreen != null ? loadingScreen.getHeader() : "");
        tvSubHeader.setVisibility(GONE);
        // The subheader is hidden and excluded from accessibility, so only the header is announced
        // by the setAccessibility call below.
        tvSubHeader.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        btnCTA.setVisibility(GONE);
        if (animation) {
            animateLayout(rlProgressScreen);
        }

        rlBottomNavContainer.setVisibility(GONE);

        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Arrays.asList(tvHeader,tvSubHeader), null, 200, false, false, false,false,1);

    }


    /**
     * Returns true while the spinner or the progress bar is both VISIBLE and inside the screen
     * bounds, unless the override flag is set. A spinner that is VISIBLE but scrolled off screen
     * does not block.
     */
    public boolean shouldBlockBackButton(){
        if(overrideGlobalBackButtonBlock) return false;
        if(lavSpinner.getVisibility() == VISIBLE && isVisible(lavSpinner)) return true;
        if(pbAPIFeedback.getVisibility() == VISIBLE && isVisible(pbAPIFeedback)) return true;
        return false;
    }

    /**
     * Requires the view to be shown, meaning it and all its ancestors are visible, and its global
     * visible rectangle to overlap the full screen size. Rect.intersect returns false when there
     * is no overlap. For a 1080x1920 screen and a view at (0,2000,1080,2100), the result is false.
     */
    public boolean isVisible(final View view) {
        if (view == null) return false;
        if (!view.isShown()) return false;
        final Rect actualPosition = new Rect();
        view.getGlobalVisibleRect(actualPosition);


        final Rect screen = new Rect(0, 0, Utility.Companion.getInstance().getScreenWidth(App.getAppContext()), Utility.Companion.getInstance().getScreenHeight(App.getAppContext()));
        return actualPosition.intersect(screen);
    }

    /**
     * Lets the host allow back navigation even while loading indicators are visible, until the
     * next loading show method clears the flag.
     */
    public void overrideBackButtonBlocking(){
        overrideGlobalBackButtonBlock = true;
    }

    /**
     * Loading state with the progress bar, timer and LED animation. Any success or alert animation
     * left from an earlier state is stopped and hidden first.
     */
    public void showLoadingProgressUIWithFeedback(boolean animation) {

        if (lavExtenderSuccessCheckmark != null) {
            lavExtenderSuccessCheckmark.removeAllAnimatorListeners();
            lavExtenderSuccessCheckmark.cancelAnimation();
            lavExtenderSuccessCheckmark.setRepeatCount(0);
            lavExtenderSuccessCheckmark.setVisibility((GONE));
        }

        if (lavExtenderLed != null) {
            lavExtenderLed.setVisibility(VISIBLE);
            // Pauses before swapping the asset, then limits playback to the pairing loop, frames 0
            // to 119.
            lavExtenderLed.pauseAnimation();
            lavExtenderLed.setAnimation("pairingscreensledanim_v05.json");
            lavExtenderLed.setMinAndMaxFrame(START_PAIR_LOOP, END_PAIR_LOOP);
            lavExtenderLed.playAnimation();
        }

        overrideGlobalBackButtonBlock =false;
        currentScreen = loadingScreen;
        pairingCloseButton.setVisibility(VISIBLE);
        lavSpinner.setVisibility(VISIBLE);
        pbAPIFeedback.setVisibility(VISIBLE);
        tvHeader.setVisibility(VISIBLE);
        tvSubHeader.setVisibility(VISIBLE);
        // The subheader is shown but kept out of accessibility, so screen readers announce only
        // the header during progress.
        ViewCompat.setImportantForAccessibility(tvSubHeader, View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        tvHeader.setText(this.loadingScreen != null ? loadingScreen.getHeader() : "");
        tvSubHeader.setText(this.loadingScreen != null ? loadingScreen.getMessage() : "");
        tvProgressTimer.setVisibility(VISIBLE);
        btnCTA.setVisibility(GONE);
        if (animation) {
            animateLayout(rlProgressScreen);
        }

        tvSubSecondHeader.setVisibility(GONE);
        tvSubSecondMessage.setVisibility(GONE);

        rlBottomNavContainer.setVisibility(GONE);

        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Arrays.asList(tvHeader,tvSubHeader), null, 200, false, false, false,false,1);

    }

    /**
     * Makes the bar visible on every update, even if a state change hid it.
     */
    public void updateFeedbackProgressBarValue(int value) {
        pbAPIFeedback.setVisibility(VISIBLE);
        pbAPIFeedback.setCurrentValue(value);
    }

    public void progressCompleteCallBack(CustomLottieProgress.ICompleteCallback callback){
        pbAPIFeedback.setCallback(callback);
    }

    /**
     * Casts the bar's progress to int, dropping any fraction.
     */
    public int getFeedbackProgressBarValue() {
        return (int) pbAPIFeedback.getProgress();
    }

    /**
     * Success state. It narrows the LED animation to the finish frames, shows a 120dp checkmark
     * animation, and shows success texts and the CTA. It dereferences successScreen without a
     * check, so initData must have supplied it.
     */
    public void showLoadingSuccessUI(boolean animation) {

        if (lavExtenderLed != null) {
            lavExtenderLed.removeAllAnimatorListeners();
            // Changes the frame range of the animation already playing and sets its repeat count
            // to 0, without calling playAnimation.
            lavExtenderLed.setMinAndMaxFrame(START_FINISH, END_FINISH);
            lavExtenderLed.setRepeatCount(0);
        }

        if (lavExtenderSuccessCheckmark != null) {
            RelativeLayout.LayoutParams layoutParamsCM = (RelativeLayout.LayoutParams) lavExtenderSuccessCheckmark.getLayoutParams();
            layoutParamsCM.width =  Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 120);
            layoutParamsCM.height = layoutParamsCM.width;
            layoutParamsCM.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParamsCM.rightMargin = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 83);
            // Restores the default top margin that showLoadingErrorUI may have replaced with 23dp.
            layoutParamsCM.topMargin = checkmarkDefaultTopMargin;
            lavExtenderSuccessCheckmark.setLayoutParams(layoutParamsCM);

            lavExtenderSuccessCheckmark.setVisibility((VISIBLE));
            lavExtenderSuccessCheckmark.pauseAnimation();
            lavExtenderSuccessCheckmark.setAnimation("checkmark.json");
            lavExtenderSuccessCheckmark.playAnimation();
        }

        tvSubSecondHeader.setVisibility(GONE);

        currentScreen = successScreen;
        pairingCloseButton.setVisibility(VISIBLE);
        ivCheckMark.setVisibility(VISIBLE);
        lavSpinner.setVisibility(INVISIBLE);
        pbAPIFeedback.setVisibility(GONE);
        tvSubHeader.setVisibility(VISIBLE);
        ViewCompat.setImportantForAccessibility(tvSubHeader, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        tvProgressTimer.setVisibility(GONE);

        // The second subheader and the divider appear only when a non-empty sub-message is
        // present. onClick hides the divider again.
        if(!StringUtils.isEmpty(successScreen.getSubMessage())){
            tvSubSecondHeader.setVisibility(VISIBLE);
            tvSubSecondHeader.setText(successScreen.getSubMessage());
            tvSubSecondHeader.setFocusable(true);

            vDivider.setVisibility(VISIBLE);
        }

        rlBottomNavContainer.setVisibility(VISIBLE);
        rlBackArrow.setVisibility(GONE);


            // The success message is parsed as HTML with flags 0, so markup in the content is
            // rendered rather than shown as raw text.
            tvSubHeader.setText(Html.fromHtml(successScreen.getMessage(), 0));

        btnCTA.setVisibility(VISIBLE);
        btnCTA.setText(successScreen.getCta());
        // With animation, the header is replaced at once and the whole block slides in. Without
        // it, the header cross-fades from its previous text.
        if(animation) {
            tvHeader.setText(successScreen.getHeader());
            animateLayout(rlProgressScreen);
        }else{
            applyAnimationToHeader(successScreen.getHeader());
        }

        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Arrays.asList(tvHeader,tvSubHeader), null, 200, false, false, false,false,1);


    }

    /**
     * Error state. It hides the LED, reuses the checkmark view as a 60dp alert animation placed
     * 112dp from the end and 23dp from the top, and shows the error texts, the CTA and the back
     * arrow.
     */
    public void showLoadingErrorUI(boolean animation) {

        if (lavExtenderLed != null) {
            lavExtenderLed.setVisibility(GONE);
        }

        if (lavExtenderSuccessCheckmark != null) {
            RelativeLayout.LayoutParams layoutParamsCM = (RelativeLayout.LayoutParams) lavExtenderSuccessCheckmark.getLayoutParams();
            layoutParamsCM.width =  Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 60);
            layoutParamsCM.height = layoutParamsCM.width;
            layoutParamsCM.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParamsCM.rightMargin = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 112);
            layoutParamsCM.topMargin = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 23);
            lavExtenderSuccessCheckmark.setLayoutParams(layoutParamsCM);

            lavExtenderSuccessCheckmark.setVisibility(VISIBLE);
            lavExtenderSuccessCheckmark.pauseAnimation();
            lavExtenderSuccessCheckmark.setAnimation("alert_icon.json");
            lavExtenderSuccessCheckmark.playAnimation();
        }

        currentScreen = errorScreen;
        pairingCloseButton.setVisibility(VISIBLE);
        ivCheckMark.setVisibility(VISIBLE);
        lavSpinner.setVisibility(INVISIBLE);
        pbAPIFeedback.setVisibility(GONE);
        tvHeader.setText(errorScreen.getHeader());
        tvSubHeader.setVisibility(VISIBLE);
        ViewCompat.setImportantForAccessibility(tvSubHeader, View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        tvSubHeader.setText(errorScreen.getMessage());
        tvSubSecondMessage.setText(errorScreen.getSubMessage());

        rlBottomNavContainer.setVisibility(VISIBLE);

        btnCTA.setVisibility(VISIBLE);
        rlBackArrow.setVisibility(VISIBLE);
        btnCTA.setText(errorScreen.getCta());
        tvProgressTimer.setVisibility(GONE);


        // The second button is shown only when the error screen has a non-empty second CTA label.
        // onClick hides it again on any tap.
        if(btnCTA2!=null && !StringUtils.isEmpty(errorScreen.getCta2())){
            btnCTA2.setVisibility(VISIBLE);
            btnCTA2.setText(errorScreen.getCta2());
            btnCTA2.setOnClickListener(this);
        }
        if (animation) {
            animateLayout(rlProgressScreen);
        }

        tvSubSecondHeader.setVisibility(GONE);
        tvSubSecondMessage.setVisibility(VISIBLE);

        // Unlike the other states, the sub-message is included in the views passed to the
        // accessibility setup.
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Arrays.asList(tvHeader,tvSubHeader, tvSubSecondMessage), null, 200, false, false, false,false,1);


    }

    /**
     * Fills in the final-error texts and CTA from finalErrorScreen. Only showFinalErrorUI calls
     * this, after hiding the animations and the main header and subheader.
     */
    private void intFinalErrorUI(boolean animation) {
        ivCheckMark.setVisibility(VISIBLE);
        currentScreen = finalErrorScreen;
        pairingCloseButton.setVisibility(VISIBLE);
        lavSpinner.setVisibility(GONE);
        pbAPIFeedback.setVisibility(GONE);
        tvHeader.setText(finalErrorScreen.getHeader());

        tvSubSecondHeader.setVisibility(VISIBLE);
        tvSubSecondHeader.setText(finalErrorScreen.getHeader());
        tvSubSecondMessage.setVisibility(VISIBLE);
        tvSubSecondMessage.setText(finalErrorScreen.getMessage());

        btnCTA.setVisibility(VISIBLE);
        btnCTA.setText(finalErrorScreen.getCta());

        tvProgressTimer.setVisibility(GONE);
        if (animation) {
            animateLayout(rlProgressScreen);
        }

    }

    /**
     * Final error state. Stops and hides both Lottie views, then shows the final texts and sets
     * the given image at a fixed 76dp square.
     */
    public void showFinalErrorUI(boolean animation, int imgResIdRef) {

        if (lavExtenderSuccessCheckmark != null) {
            lavExtenderSuccessCheckmark.removeAllAnimatorListeners();
            lavExtenderSuccessCheckmark.cancelAnimation();
            lavExtenderSuccessCheckmark.setRepeatCount(0);
            lavExtenderSuccessCheckmark.setVisibility((GONE));
        }

        if (lavExtenderLed != null) {
            lavExtenderLed.removeAllAnimatorListeners();
            lavExtenderLed.cancelAnimation();
            lavExtenderLed.setRepeatCount(0);
            lavExtenderLed.setVisibility((GONE));
        }

        rlBottomNavContainer.setVisibility(VISIBLE);
        rlBackArrow.setVisibility(GONE);
        tvHeader.setVisibility(GONE);
        tvSubHeader.setVisibility(GONE);
        tvSubHeader.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        intFinalErrorUI(animation);
        ivCheckMark.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), imgResIdRef));

        int WIDTH_HEIGHT_IN_DP = 76;
        // Converts 76dp to pixels and truncates the result. At density 2.625, 76 × 2.625 = 199.5,
        // which becomes 199 px.
        int calculatedWH =  (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,WIDTH_HEIGHT_IN_DP,getResources().getDisplayMetrics());
        ivCheckMark.getLayoutParams().height = calculatedWH;
        ivCheckMark.getLayoutParams().width = calculatedWH;
        ivCheckMark.requestLayout();
        // The image, its parent and the center view all get the same height so the smaller image
        // is not left inside the larger box. The parent must be a RelativeLayout for the casts
        // below.
        rlCenterView.getLayoutParams().height = calculatedWH;
        ((RelativeLayout)ivCheckMark.getParent()).getLayoutParams().height = calculatedWH;
        ((RelativeLayout)ivCheckMark.getParent()).getLayoutParams().width = calculatedWH;

        ivCheckMark.getParent().requestLayout();
        rlCenterView.requestLayout();
    }

    //===========interface interaction========
    @Override
    public void onClick(View view) {
        // Every tap hides the divider and the second CTA before the click is routed.
        vDivider.setVisibility(INVISIBLE);

        if(btnCTA2 != null) btnCTA2.setVisibility(GONE);
        int viewId = view.getId();

        // btnCTA was bound from the btnNext id, so its taps take this branch.
        if (viewId == R.id.btnNext) {
            if (callBack != null) callBack.onLoadingScreenCTAClick();
        } else if (viewId == R.id.btnCTA) {
            if (callBack != null) callBack.onLoadingScreenCTAClick();
        } else if (viewId == R.id.btnCTA2 || viewId == R.id.pairingCloseButton) {
            if (callBack != null) callBack.onLoadingScreenBackBtnClick();
        } else if (viewId == R.id.rlBackArrow) {

            if (callBack != null) callBack.onLoadingBottomBackBtnClick();
        }else if (viewId == R.id.llShareWifi) {

            if(AppSingleton.getInstance().getLastAppRefreshStatusCall()!=null
                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList()!=null
                    && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() == 1)
            {
                Utility.Companion.getInstance().shareMyWifi(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0),true, false);
            }

        }
    }


    //=========setter getter========


    public String getCta_action() {
        // Returns the CTA action of the screen shown last, or an empty string before any show
        // method runs or when that screen's content is null.
        if(currentScreen!=null) return currentScreen.getCtaAction();
        return "";
    }

    public String getCta_action2() {
        if(currentScreen!=null) return currentScreen.getCtaAction2();
        return "";
    }

    public ExtenderPairingInfoPojo getSuccessScreen() {
        return successScreen;
    }


    /**
     * Sets the scale that later updateFeedbackProgressBarValue values are measured against.
     */
    public void setProgressBarMaxValue(int max) {
        pbAPIFeedback.setMax(max);
    }

    /**
     * Cross-fades the header only if its text changes, and sets the timer line right away.
     */
    public void updateHeaderAndProgressTimer(String pairingHeader, String pairingMessage) {
        applyAnimationToHeader(pairingHeader);
        tvProgressTimer.setText(pairingMessage);
    }

    public void updateProgressTimer(String pairingMessage) {
        tvProgressTimer.setText(pairingMessage);
    }

    /**
     * Does nothing when the new header equals the current one ignoring case. Otherwise, the old
     * text is copied into the hidden header and the new text goes into the real header, then the
     * two are animated in opposite directions.
     */
    private void applyAnimationToHeader(String pairingHeader) {
        if(!tvHeader.getText().toString().equalsIgnoreCase(pairingHeader)){

            tvHiddenHeader.setText(tvHeader.getText());
            // Sends a focus event on the hidden copy only when accessibility is enabled.
            if(AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext()))tvHiddenHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            tvHeader.setText(pairingHeader);


            final int dp = Utility.Companion.getInstance().getPixelFromDp(App.activity, TEXT_MOTION_OFFSET);

            headerAnimation.setDuration(200);
            headerAnimation.setInterpolator(InterpolatorProvider.easeOutQuart());
            headerAnimation.removeAllUpdateListeners();
            headerAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    // The value runs from 1 to 0 over 200 ms. At 1, the old text sits in place at
                    // full opacity while the new header and subheader are pushed down by dp at
                    // alpha 0. At 0, the old text has risen dp and faded out, and the new text is
                    // back in place at full opacity.
                    tvHiddenHeader.setTranslationY(-1 * dp * (1 - (float) animation.getAnimatedValue()));
                    tvHiddenHeader.setAlpha((float) animation.getAnimatedValue());

                    tvHeader.setTranslationY(dp * (float) animation.getAnimatedValue());
                    tvHeader.setAlpha(Math.abs((float) animation.getAnimatedValue() - 1f));

                    tvSubHeader.setTranslationY(dp * (float) animation.getAnimatedValue());
                    tvSubHeader.setAlpha(Math.abs((float) animation.getAnimatedValue() - 1f));


                }
            });
            headerAnimation.start();
        }
    }

    //===========inner interface======
    public interface ICallBackLoadingScreen {
        /**
         * Implemented by the host. The click methods are called from onClick, and each call is
         * skipped when no callback was given to initData.
         */
        void onLoadingScreenCTAClick();
        ExtenderPairingSuccessFailureView getCustomLoadingView();
        void onLoadingScreenBackBtnClick();

        void onLoadingBottomBackBtnClick();
    }
}
