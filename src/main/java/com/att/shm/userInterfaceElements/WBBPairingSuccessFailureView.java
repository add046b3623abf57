/*
 * Inflates the layout for a gateway pairing flow and switches it between a loading screen with a
 * progress bar and timer, a signal-strength check with a Lottie graph and colour bar, install
 * instructions with an optional LED animation, speed-test results and a hard-error panel. The
 * hosting code drives it through the public show, update and hide methods, each of which only
 * changes text, visibility or animation of the inflated child views. Button taps are turned into
 * string event codes for the ICallBackLoadingScreen that initData stores. The event sent depends
 * on the button's current label, so the methods that set labels also decide what a later tap
 * means.
 */
package com.att.shm.userInterfaceElements;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.Collections;

import org.apache.commons.lang.StringUtils;

/**
 * The view handles its own button clicks. init registers it as listener on btnNext and
 * btnContinueAnyway only.
 */
public class WBBPairingSuccessFailureView extends LinearLayout implements View.OnClickListener {
    private Animation slide_in_right;
    private ValueAnimator fadeAnimation;
    public LottieAnimationView lavSignalCheckLed, lavSignalCheckGraph;
    private RelativeLayout rlProgressScreen;
    private RelativeLayout rlProgressContainer;
    private CustomLottieProgress pbAPIFeedback;
    private TextView tvHeader, tvProgressTimer, tvTopSubHeader, tvSignalStrengthMessage;
    private View vSignalColorBar;
    private LinearLayout rlBottomCTAContainer;
    private ButtonComponent btnNext;
    private TextView btnContinueAnyway;

    private ICallBackLoadingScreen callBack;
    private RelativeLayout rlVideoViewContainer;
    private LinearLayout llErrorAndSpeedTestContainer;
    private LinearLayout llSpeedTestContainer;
    private TextView tvErrorMessage, tvDownloadSpeed, tvUploadSpeed;
    private LottieAnimationView lavQuestionMark;

    private RelativeLayout rlHardErrorContainer;
    private TextView tvErrorHeader;
    private TextView tvErrorMesasge;
    /**
     * Size in dp by which header and sub-header text start below their resting place when they
     * animate in. It is converted to pixels at each use.
     */
    private static final int TEXT_MOTION_OFFSET = 25;
    private static final long SIGNAL_CHECK_LED_DELAY_MILLS = 2*1000;

    /**
     * Reused by every header change. Its listeners are cleared before each run so they never pile
     * up. It counts from 1 down to 0, which the update listener maps to translation and alpha.
     */
    private final ValueAnimator headerAnimation = ValueAnimator.ofFloat(1f, 0f);
    private final ValueAnimator subHeaderAnimation = ValueAnimator.ofFloat(1f, 0f);
    /**
     * Marker names inside the LED Lottie composition that bound the looping segment played by the
     * delayed runnable in init.
     */
    private static final String LOADING_MARKER_START = "loading_loop_in";
    private static final String LOADING_MARKER_END = "loading_loop_out";

    public WBBPairingSuccessFailureView(Context context) {
        super(context);
        init(context);
    }

    public WBBPairingSuccessFailureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WBBPairingSuccessFailureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Looks up every child after inflating. All of the optional panels start GONE, so the first
     * visible state is the plain loading screen until a show method is called.
     */
    private void init(Context context) {
        inflate(context, R.layout.wbb_pairing_success_failure_view, this);
        fadeAnimation = ValueAnimator.ofFloat(0f, 1f);

        rlProgressScreen = findViewById(R.id.rlProgressScreen);
        rlProgressContainer = findViewById(R.id.rlProgressContainer);
        pbAPIFeedback = findViewById(R.id.pbAPIFeedback);


        tvHeader = findViewById(R.id.tvHeader);
        vSignalColorBar = findViewById(R.id.vSignalColorBar);
        vSignalColorBar.setVisibility(GONE);
        tvTopSubHeader = findViewById(R.id.tvTopSubHeader);
        tvSignalStrengthMessage = findViewById(R.id.tvSignalStrengthMessage1);
        tvSignalStrengthMessage.setVisibility(GONE);
        lavSignalCheckLed = findViewById(R.id.lavSignalCheckLed);
        lavSignalCheckLed.setVisibility(GONE);
        lavSignalCheckGraph = findViewById(R.id.lavSignalCheckGraph);
        lavSignalCheckGraph.setVisibility(GONE);
        // CGW450 gateways show the LED loading loop after a short delay
        if (Utility.Companion.getInstance().getRgModelFromCSIShipmentRecord().contains("CGW450")) {
            // Runs once, 2000 ms after init. It sets the LED visible and loops it unless the
            // hard-error or signal screen is showing by then.
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The LED is not shown if, within the 2000 ms, showErrorUI has made
                            // the hard-error panel visible or a signal screen has made the graph
                            // visible.
                            if (lavSignalCheckLed != null && rlHardErrorContainer.getVisibility() != VISIBLE
                                    && lavSignalCheckGraph.getVisibility() != VISIBLE) {
                                lavSignalCheckLed.setVisibility(View.VISIBLE);
                                lavSignalCheckLed.setMinAndMaxFrame(LOADING_MARKER_START, LOADING_MARKER_END,false);
                            }
                        }
                    },
                    SIGNAL_CHECK_LED_DELAY_MILLS);
        }
        tvProgressTimer = findViewById(R.id.tvProgressTimer);
        rlBottomCTAContainer = findViewById(R.id.rlBottomCTAContainer);

        btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        btnContinueAnyway = findViewById(R.id.btnContinueAnyway);
        btnContinueAnyway.setOnClickListener(this);
        rlBottomCTAContainer.setVisibility(GONE);

        rlVideoViewContainer = findViewById(R.id.rlVideoViewContainer);
        llErrorAndSpeedTestContainer = findViewById(R.id.llErrorAndSpeedTestContainer);
        llSpeedTestContainer = findViewById(R.id.llSpeedTestContainer);
        tvErrorMessage = findViewById(R.id.tvErrorMessage);
        tvDownloadSpeed  = findViewById(R.id.tvDownloadSpeed);
        tvUploadSpeed  = findViewById(R.id.tvUploadSpeed);
        llErrorAndSpeedTestContainer.setVisibility(GONE);
        lavQuestionMark = findViewById(R.id.lavQuestionMark);
        lavQuestionMark.setVisibility(GONE);

        rlHardErrorContainer = findViewById(R.id.rlHardErrorContainer);
        tvErrorHeader = findViewById(R.id.tvErrorHeader);
        tvErrorMesasge = findViewById(R.id.tvErrorMesasge);
        rlHardErrorContainer.setVisibility(GONE);

    }
    /**
     * A value that is null, zero or negative clears its text field instead of being formatted. For
     * example, (null, 12.5) leaves download blank and shows 12.5 formatted to one decimal for
     * upload. Showing speeds also hides the error message line inside the shared container.
     */
    public void updateSpeedTestValues(Double downloadValue, Double uploadValue){
        llErrorAndSpeedTestContainer.setVisibility(VISIBLE);
        llSpeedTestContainer.setVisibility(VISIBLE);
        tvErrorMessage.setVisibility(GONE);
        if (downloadValue != null && downloadValue > 0)
            tvDownloadSpeed.setText(Utility.Companion.getInstance().getUpperLowerTextForSpeedTestOneDecimal(downloadValue));
        else
            tvDownloadSpeed.setText("");
        if (uploadValue != null && uploadValue > 0)
            tvUploadSpeed.setText(Utility.Companion.getInstance().getUpperLowerTextForSpeedTestOneDecimal(uploadValue));
        else
            tvUploadSpeed.setText("");

    }

    /**
     * Hides the whole container, so the error message line inside it is hidden as well.
     */
    public void hideSpeedTestValues(){
        llErrorAndSpeedTestContainer.setVisibility(GONE);
    }


    /**
     * After a 400 ms delay, fades the timer, progress bar and header from alpha 0 to 1 over 300
     * ms. The timer and progress bar are set to alpha 0 first so they do not show before the delay
     * ends.
     */
    private void animateIntro() {

        pbAPIFeedback.setAlpha(0);
        tvProgressTimer.setAlpha(0);
        fadeAnimation.setDuration(300);
        fadeAnimation.setInterpolator(InterpolatorProvider.easeOutQuart());
        fadeAnimation.removeAllUpdateListeners();
        fadeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tvProgressTimer.setAlpha((Float) animation.getAnimatedValue());
                pbAPIFeedback.setAlpha((Float) animation.getAnimatedValue());
                tvHeader.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        fadeAnimation.setStartDelay(400);
        fadeAnimation.start();
    }

    /**
     * Uses the slide-in animation loaded in initData. Calls made before initData run with no
     * loaded animation.
     */
    private void animateLayout(View viewToShow) {
        if (viewToShow == null)
            return;
        viewToShow.startAnimation(slide_in_right);
    }

    /**
     * Expected before any animated call: it stores the callback used by onClick and loads the
     * slide-in animation used by animateLayout.
     */
    public void initData(ICallBackLoadingScreen callBack) {
        this.callBack = callBack;
        slide_in_right = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.slide_in_right);

        animateIntro();
    }

    public void showLoadingProgressUIWithFeedback(boolean hasAnimation) {
        pbAPIFeedback.setVisibility(View.VISIBLE);
        tvProgressTimer.setVisibility(View.VISIBLE);
        if(hasAnimation){
            animateLayout(rlProgressScreen);
        }
    }

    /**
     * Also makes the bar visible, so progress updates show the bar even if it was hidden before.
     */
    public void updateFeedbackProgressBarValue(int value) {
        pbAPIFeedback.setVisibility(View.VISIBLE);
        pbAPIFeedback.setCurrentValue(value);
    }

    public void progressCompleteCallBack(CustomLottieProgress.ICompleteCallback iComplete) {
        pbAPIFeedback.setCallback(iComplete);
    }

    /**
     * Casts the bar's progress to int.
     */
    public int getFeedbackProgressBarValue() {
        return (int) pbAPIFeedback.getProgress();
    }

    @Override
    public void onClick(View v) {
        // Each bottom button maps to an event code by comparing its current label,
        // case-insensitively, with string resources. For btnNext, cta_218 sends
        // CALL_CUSTOMER_SUPPORT, cta_53 sends TRY_AGAIN and any other label sends PLACEMENT.
        switch (v.getId()) {
            case R.id.customToolbarCloseButton:
                if (callBack != null) {
                    callBack.onLoadingScreenBackBtnClick();
                }
                break;
            case R.id.btnNext:
                if (App.getAppContext().getString(R.string.cta_218).equalsIgnoreCase(btnNext.getText().toString())) {
                    callBack.onBottomBtnClick("CALL_CUSTOMER_SUPPORT");
                } else if (App.getAppContext().getString(R.string.cta_53).equalsIgnoreCase(btnNext.getText().toString())) {
                    callBack.onBottomBtnClick("TRY_AGAIN");
                }else {
                    callBack.onBottomBtnClick("PLACEMENT");
                }
                break;
            case R.id.btnContinueAnyway:
                // cta_63 is the label showBottomNavButtons(String) gives for "PLACEMENT_YELLOW",
                // so in that state this button sends PLACEMENT_OVERRIDE. Any other label sends
                // CALL_CUSTOMER_SUPPORT.
                if (App.getAppContext().getString(R.string.cta_63).equalsIgnoreCase(btnContinueAnyway.getText().toString())) {
                    callBack.onBottomBtnClick("PLACEMENT_OVERRIDE");
                }
                else{
                    callBack.onBottomBtnClick("CALL_CUSTOMER_SUPPORT");
                }
                break;
        }
    }

    public void setProgressBarMaxValue(int maxValue) {
        this.pbAPIFeedback.setMax(maxValue);
    }


    /**
     * The header animates only when its text actually changes. A null or empty timer text leaves
     * the current timer text as it is.
     */
    public void updateHeaderAndProgressTimer(String headerText, String progressTimerText) {
        applyAnimationToHeader(headerText);
        if (!StringUtils.isEmpty(progressTimerText)) {
            tvProgressTimer.setText(progressTimerText);
        }
    }

    public void showAndAnimateSubHeader(String subHeaderText) {
        applyAnimationToSubHeader(subHeaderText);
    }

    public void updateProgressTimer(String progressTimerText) {
        tvProgressTimer.setText(progressTimerText);
    }

    /**
     * Text that matches the current header, ignoring case, returns early with no animation or
     * accessibility update. Otherwise the header slides up from the offset in pixels to 0 while
     * alpha goes from 0 to 1. For example, at animated value 0.4 it sits at 0.4 times the offset
     * with alpha 0.6.
     */
    private void applyAnimationToHeader(String headerText) {
        if (tvHeader.getText().toString().equalsIgnoreCase(headerText)) return;
        tvHeader.setText(headerText);
        // Accessibility is reapplied right after the text changes, so the new header is the one
        // passed to the helper.
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvHeader), null, 0, true, true, true);
        final int dp = Utility.Companion.getInstance().getPixelFromDp(App.activity, TEXT_MOTION_OFFSET);
        headerAnimation.setDuration(200);
        headerAnimation.setInterpolator(InterpolatorProvider.easeOutQuart());
        headerAnimation.removeAllUpdateListeners();
        headerAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tvHeader.setTranslationY(dp * (Float) animation.getAnimatedValue());
                tvHeader.setAlpha(Math.abs((Float) animation.getAnimatedValue() - 1));
            }
        });
        headerAnimation.start();

    }

    /**
     * Puts the progress area back in place of the bottom buttons and hides the signal message.
     */
    public void hideSubHeaderAndBottomNavs(){
        tvSignalStrengthMessage.setVisibility(GONE);
        rlBottomCTAContainer.setVisibility(GONE);
        rlProgressContainer.setVisibility(VISIBLE);
    }

    /**
     * The message is made visible before the equality check, so passing the same text still
     * reveals it, without replaying the animation. It uses the same 1-to-0 mapping as the header:
     * translation scales with the value and alpha is 1 minus it.
     */
    public void applyAnimationToSubHeader(String subHeaderText) {
        tvSignalStrengthMessage.setVisibility(VISIBLE);
        if (tvSignalStrengthMessage.getText().toString().equalsIgnoreCase(subHeaderText)) return;
        tvSignalStrengthMessage.setText(subHeaderText);
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvSignalStrengthMessage), null, 0, true, true, true);
        final int dp = Utility.Companion.getInstance().getPixelFromDp(App.activity, TEXT_MOTION_OFFSET);
        subHeaderAnimation.setDuration(200);
        subHeaderAnimation.setInterpolator(InterpolatorProvider.easeOutQuart());
        subHeaderAnimation.removeAllUpdateListeners();
        subHeaderAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tvSignalStrengthMessage.setTranslationY(dp * (Float) animation.getAnimatedValue());
                tvSignalStrengthMessage.setAlpha(Math.abs((Float) animation.getAnimatedValue() - 1));
            }
        });
        subHeaderAnimation.start();
    }

    /**
     * A colour of "PLACEMENT_YELLOW", ignoring case, labels the buttons cta_6509 and cta_63. Any
     * other value, including null, gives cta_6505 and cta_6506. These labels decide the events
     * onClick sends later.
     */
    public void showBottomNavButtons(String wifiSignalStringColour) {
        rlProgressContainer.setVisibility(GONE);
        rlBottomCTAContainer.setVisibility(VISIBLE);
        btnNext.setText("PLACEMENT_YELLOW".equalsIgnoreCase(wifiSignalStringColour) ? R.string.cta_6509 : R.string.cta_6505);
        btnContinueAnyway.setText("PLACEMENT_YELLOW".equalsIgnoreCase(wifiSignalStringColour) ? R.string.cta_63 : R.string.cta_6506);
    }

    /**
     * Switches to the hard-error panel, where only btnNext stays visible in the bottom container.
     * It hides the header, sub-headers, progress, LED, video area and speed-test views. btnNext's
     * label is the given text, so onClick routes it by that text.
     */
    public void showErrorUI(String tvErrorHeaderText, String tvErrorMesasgeText, String btnNextText){
        rlBottomCTAContainer.setVisibility(VISIBLE);
        rlHardErrorContainer.setVisibility(VISIBLE);
        btnNext.setVisibility(View.VISIBLE);
        tvErrorHeader.setText(tvErrorHeaderText);
        tvErrorMesasge.setText(tvErrorMesasgeText);
        btnNext.setText(btnNextText);
        tvSignalStrengthMessage.setVisibility(View.GONE);
        rlProgressContainer.setVisibility(GONE);
        lavSignalCheckLed.setVisibility(View.GONE);
        btnContinueAnyway.setVisibility(View.GONE);
        llErrorAndSpeedTestContainer.setVisibility(GONE);

        tvHeader.setVisibility(GONE);
        tvErrorMessage.setVisibility(GONE);
        llSpeedTestContainer.setVisibility(GONE);
        lavQuestionMark.setVisibility(GONE);

        lavSignalCheckLed.setVisibility(GONE);

        rlVideoViewContainer.setVisibility(GONE);

        tvTopSubHeader.setVisibility(GONE);

    }

    /**
     * The graph animation is paused, replaced by the named asset and played again, so repeated
     * calls restart with the new file. Models containing "BGW530" or "BGW830" get no colour bar.
     * For other models, color is a colour resource id resolved through the application context.
     */
    public void showSignalStrengthUI(String rgModel,int color,String rawFileString){
        lavQuestionMark.setVisibility(View.GONE);
        lavSignalCheckLed.setVisibility(View.GONE);
        tvTopSubHeader.setVisibility(GONE);
        lavSignalCheckGraph.setVisibility(View.VISIBLE);
        lavSignalCheckGraph.pauseAnimation();
        lavSignalCheckGraph.setAnimation(rawFileString);
        lavSignalCheckGraph.playAnimation();
        if (rgModel.contains("BGW530") || rgModel.contains("BGW830")) {
            vSignalColorBar.setVisibility(GONE);
        } else {
            vSignalColorBar.setVisibility(VISIBLE);
            vSignalColorBar.setBackgroundColor(App.getAppContext().getColor(color));
        }
        tvSignalStrengthMessage.setVisibility(VISIBLE);
    }
    /**
     * Same graph swap as showSignalStrengthUI, but it leaves the colour bar and signal message
     * untouched.
     */
    public void showCheckingSignalStrengthUI(String rawFileString){
        lavQuestionMark.setVisibility(View.GONE);
        lavSignalCheckLed.setVisibility(View.GONE);
        lavSignalCheckGraph.setVisibility(View.VISIBLE);
        lavSignalCheckGraph.pauseAnimation();
        lavSignalCheckGraph.setAnimation(rawFileString);
        lavSignalCheckGraph.playAnimation();
        tvTopSubHeader.setVisibility(GONE);
    }
    /**
     * Returns to the install screen with header, sub-header, video area and progress visible. It
     * hides the error panel and bottom buttons and shows the LED only when showLED is true.
     */
    public void showInstallUI(boolean showLED){
        tvHeader.setVisibility(VISIBLE);
        tvTopSubHeader.setVisibility(VISIBLE);
        rlVideoViewContainer.setVisibility(VISIBLE);
        rlProgressContainer.setVisibility(VISIBLE);
        lavSignalCheckLed.setVisibility(showLED ? VISIBLE : GONE);
        rlBottomCTAContainer.setVisibility(GONE);
        rlHardErrorContainer.setVisibility(GONE);
        btnNext.setVisibility(View.GONE);

        llSpeedTestContainer.setVisibility(GONE);
        lavQuestionMark.setVisibility(GONE);
        tvSignalStrengthMessage.setVisibility(GONE);
    }

    /**
     * Unlike the overload that takes a colour, this one leaves the button labels and progress area
     * unchanged and makes both buttons visible again.
     */
    public void showBottomNavButtons() {
        rlBottomCTAContainer.setVisibility(VISIBLE);
        btnNext.setVisibility(View.VISIBLE);
        btnContinueAnyway.setVisibility(View.VISIBLE);
    }

    /**
     * Implemented by the host of the view. onBottomBtnClick receives one of the codes built in
     * onClick: CALL_CUSTOMER_SUPPORT, TRY_AGAIN, PLACEMENT or PLACEMENT_OVERRIDE.
     */
    public interface ICallBackLoadingScreen {
        void onLoadingScreenBackBtnClick();
        void onBottomBtnClick(String src);
        WBBPairingSuccessFailureView getCustomLoadingView();
    }
}
