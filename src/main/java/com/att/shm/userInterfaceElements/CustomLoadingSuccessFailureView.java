package com.att.shm.userInterfaceElements;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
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

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;

import org.apache.commons.lang.StringUtils;

public class CustomLoadingSuccessFailureView extends LinearLayout implements View.OnClickListener {

    /*
        Callback interface for user defined callback's for BACK button and CTA at the loading screen.
     */
    private ICallBackLoadingScreen callBack;

    /*
        Reference to the RelativeLayout at the loading screen.
     */
    private RelativeLayout rlProgressScreen;

    /*
        Reference to the close button ImageView at loading screen.
     */
    private ImageView customViewCloseButton;

    /*
        Reference to the CTA Button at loading screen.
     */
    private ButtonComponent customTryAgainButton;

    /*
        Reference to the Not Now Button at loading screen.
     */
    private ButtonComponent customNotNowButton;

    /*
        Reference to the check mark ImageView at loading screen, used to display applicable icon acc. to loading status.
     */
    private ImageView ivCheckMark;

    /*
        Reference to the first header textView at loading screen.
     */
    private TextView tvHeader;
    /*
        Hidden Reference to the first header textView at loading screen, usually used when animating header.
     */
    private TextView tvHeaderHidden;

    /*
        Reference to the second subheader textView at loading screen.
     */
    private TextView tvSubHeader;
    private TextView tvSubHeaderHidden;

    private TextView tvSubSecondHeader;
    private View vDivider;


    /*
        Spinner view for progress at loading screen.
     */
    private LottieAnimationView lavSpinner;

    /*
        Lottie based progress bar to show the feedback from the API.
     */
    private CustomLottieProgress pbAPIFeedback;

    private Animation slide_in_right;

    /*
        Default data objects for various states of the loading.
        They are initiated as per the input from outside the class.
     */
    private APILoadingScreenInfo loadingScreen, successScreen, errorScreen, wpsErrorScreen, finalErrorScreen, currentScreen;

    /*
        Container card view for SSID, password & Share wifi(Restore setting flow) in failure screen
     */
    private CardView panelSSIDPasswordInfo;
    private TextView tvSSIDValue;
    private TextView tvPasswordValue;

    /*
            If true, then the restore setting specific layout will be applied
     */
    private boolean isRestoreSettingFlow;

    /*
            Animator used to slide up header and message
     */
    final ValueAnimator headerAnimation = ValueAnimator.ofFloat(0.0f, 1.0f);


    /*
        RelativeLayout container for default SSID password info in final failure state
     */
    private RelativeLayout rlDefaultSSIDPanel;

    /*
        Flag used to override the back button blocking logic set by the spinner and progress bar.
     */
    private boolean overrideGlobalBackButtonBlock = false;

    /*
        A generic constructor used when the view is created from code.
     */
    public CustomLoadingSuccessFailureView(Context context) {
        super(context);
        init(context);
    }

    /*
          * A generic constructor which is required if the view is inflated using XML.
          */
    public CustomLoadingSuccessFailureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.CustomLoadingSuccessFailureView);
        // Only this constructor reads it, so views built from code or with a defStyle always use
        // the default, non-restore panel.
        isRestoreSettingFlow = typeArray.getBoolean(R.styleable.CustomLoadingSuccessFailureView_isRestoreSettingFlow, false);
        // The TypedArray is recycled before init because init only needs the boolean that was
        // already copied out.
        typeArray.recycle();
        // init must run after isRestoreSettingFlow is set, because it picks the SSID panel from
        // that flag.
        init(context);
    }

    /*
        A generic constructor which is required if the view is inflated using XML.
     */
    public CustomLoadingSuccessFailureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /*
        To be called internally by the constructors to init the view.
        Inflates a layout and creates reference to various UI elements present in the layout.
     */
    private void init(Context context) {

        //inflates the corresponding xml layout.
        inflate(context, R.layout.custom_view_loading_success_failure, this);

        //obtains references to various UI elements present in the defined xml layout.
        rlProgressScreen = findViewById(R.id.rlProgressScreen);
        rlDefaultSSIDPanel = findViewById(R.id.rlDefaultSSIDPanel);
        customViewCloseButton = findViewById(R.id.customViewCloseButton);
        customTryAgainButton = findViewById(R.id.customTryAgainButton);
        customNotNowButton = findViewById(R.id.customNotNowButton);
        ivCheckMark = findViewById(R.id.ivCheckMark);
        lavSpinner = findViewById(R.id.lavSpinner);
        pbAPIFeedback = findViewById(R.id.pbAPIFeedback);

        //obtains the header and subheader textviews, and the div element that brakes up header and sub-header.
        tvHeader = findViewById(R.id.tvHeader);
        tvHeaderHidden = findViewById(R.id.tvHeaderHidden);
        tvSubHeader = findViewById(R.id.tvSubHeader);
        tvSubHeaderHidden = findViewById(R.id.tvSubHeaderHidden);
        tvSubSecondHeader = findViewById(R.id.tvSubSecondHeader);
        vDivider = findViewById(R.id.divider);
        tvSSIDValue = findViewById(R.id.tvSSIDValue);
        tvPasswordValue = findViewById(R.id.tvPasswordValue);

        // Both panels exist in the layout. One is hidden here and the other is kept in
        // panelSSIDPasswordInfo, so later code touches only the panel for this flow.
        if (isRestoreSettingFlow) {
            //update panel in case of restore flow
            findViewById(R.id.panelSSIDPasswordInfo).setVisibility(View.GONE);
            panelSSIDPasswordInfo = findViewById(R.id.restoreSettingPanelSSIDPasswordInfo);
        } else {
            findViewById(R.id.restoreSettingPanelSSIDPasswordInfo).setVisibility(View.GONE);
            panelSSIDPasswordInfo = findViewById(R.id.panelSSIDPasswordInfo);
        }

        //set's the click listener for the objects present in the view..

        customViewCloseButton.setOnClickListener(this);
        customTryAgainButton.setOnClickListener(this);

    }

    /**
     * Applies only to the three header texts. The hidden animation copies keep their own colour.
     */
    public void setTextColor(int color) {
        tvHeader.setTextColor(color);
        tvSubHeader.setTextColor(color);
        tvSubSecondHeader.setTextColor(color);
    }


    /*
        Animates the provided view as per the defined tween animation.
     */
    private void animateLayout(View viewToShow) {

        // Logs the current texts to Crashlytics before each slide animation. The check only
        // prevents concatenating missing views.
        if (tvHeader != null && tvSubHeader != null) {
            FirebaseCrashlytics.getInstance().log("App CustomLoadingScreen method call on : animateLayout" + tvHeader.getText() + tvSubHeader.getText());
        }
        // slide_in_right is only loaded by initData, so initData must run before any show method
        // is called with animate true.
        viewToShow.startAnimation(slide_in_right);

    }

    /*
        Called externally to init the data and screen info for success and failure.
     */
    public void initData(ICallBackLoadingScreen callBack, APILoadingScreenInfo loadingScreen, APILoadingScreenInfo successScreen, APILoadingScreenInfo errorScreen) {

        this.callBack = callBack;
        this.loadingScreen = loadingScreen;
        this.successScreen = successScreen;
        this.errorScreen = errorScreen;

        // Each overload reloads the slide animation. Screens that an overload does not take keep
        // their previous value, which is null on a fresh view.
        this.slide_in_right = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.slide_in_right);

    }

    /**
     * This overload sets finalErrorScreen, which intFinalErrorUI reads without a null check.
     */
    public void initData(ICallBackLoadingScreen callBack, APILoadingScreenInfo loadingScreen, APILoadingScreenInfo successScreen, APILoadingScreenInfo errorScreen, APILoadingScreenInfo finalErrorScreen) {

        this.callBack = callBack;
        this.loadingScreen = loadingScreen;
        this.successScreen = successScreen;
        this.errorScreen = errorScreen;
        this.finalErrorScreen = finalErrorScreen;

        this.slide_in_right = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.slide_in_right);

    }

    /**
     * Only this overload sets wpsErrorScreen. showLoadingErrorUIForWPS reads it without a null
     * check.
     */
    public void initData(ICallBackLoadingScreen callBack, APILoadingScreenInfo loadingScreen, APILoadingScreenInfo successScreen, APILoadingScreenInfo errorScreen, APILoadingScreenInfo errorScreenWPS, APILoadingScreenInfo finalErrorScreen) {

        this.callBack = callBack;
        this.loadingScreen = loadingScreen;
        this.successScreen = successScreen;
        this.errorScreen = errorScreen;
        this.wpsErrorScreen = errorScreenWPS;
        this.finalErrorScreen = finalErrorScreen;

        this.slide_in_right = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.slide_in_right);

    }

    /*
        Call it when you wanna show API Loading UI.
     */
    public void showLoadingProgressUI(boolean animate) {

        // Each new loading phase clears any earlier override, so back is blocked again while the
        // spinner runs.
        overrideGlobalBackButtonBlock = false;

        currentScreen = loadingScreen;

        //Setting the initial state of various UI elements present in the layout.

        customViewCloseButton.setVisibility(View.INVISIBLE);

        ivCheckMark.setVisibility(View.INVISIBLE);

        lavSpinner.setVisibility(View.VISIBLE);
        pbAPIFeedback.setVisibility(View.GONE);
        rlDefaultSSIDPanel.setVisibility(View.GONE);

        //set's the header and sub header's string resources as per the data obtained from loadingScreen.
        tvHeader.setText(loadingScreen != null ? loadingScreen.getHeader() : "");
        // A null loadingScreen shows empty texts instead of failing.
        tvSubHeader.setText(loadingScreen != null ? loadingScreen.getMessage() : "");

        customTryAgainButton.setVisibility(View.INVISIBLE);

        if (animate)
        //Start the animation as required
            animateLayout(rlProgressScreen);

        // Accessibility Change :setting the accessibility and content description for the objects related to this class
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Arrays.asList(tvHeader, tvSubHeader), null, 200, false, false, false, false, 1);

    }

    public boolean shouldBlockBackButton() {
        if (overrideGlobalBackButtonBlock) {
            return false;
        } else {
            // Back is blocked only while the spinner or the progress bar is VISIBLE and also
            // overlaps the screen. The override flag wins over both checks.
            return (lavSpinner.getVisibility() == View.VISIBLE && isVisible(lavSpinner)) || (pbAPIFeedback.getVisibility() == View.VISIBLE && isVisible(pbAPIFeedback));
        }
    }

    /**
     * Returns false for null or for views that isShown reports as hidden, including views with a
     * hidden ancestor. Otherwise it checks that the view's global rectangle overlaps the full
     * screen rectangle.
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
        // intersect returns false when there is no overlap, for example when the view is scrolled
        // fully off screen. It also shrinks actualPosition, which is not read afterwards.
        return actualPosition.intersect(screen);
    }

    public void overrideBackButtonBlocking()
    {
        overrideGlobalBackButtonBlock = true;
    }

    /*
        Call it when you wanna show Loading Feedback UI.
     */
    public void showLoadingProgressUIWithFeedback(boolean animate) {

        // Same reset as the spinner variant, so the progress bar phase blocks back until
        // overrideBackButtonBlocking is called.
        overrideGlobalBackButtonBlock = false;

        currentScreen = loadingScreen;

        //Setting the initial state of various UI elements present in the layout.

        customViewCloseButton.setVisibility(View.INVISIBLE);

        ivCheckMark.setVisibility(View.INVISIBLE);

        lavSpinner.setVisibility(View.GONE);
        pbAPIFeedback.setVisibility(View.VISIBLE);
        rlDefaultSSIDPanel.setVisibility(View.GONE);

        //set's the header and sub header's string resources as per the data obtained from loadingScreen.
        tvHeader.setText(loadingScreen != null ? loadingScreen.getHeader() : "");
        tvSubHeader.setText(loadingScreen != null ? loadingScreen.getMessage() : "");

        customTryAgainButton.setVisibility(View.INVISIBLE);

        if (animate)
        //Start the animation as required
            animateLayout(rlProgressScreen);

        // Accessibility Change :setting the accessibility and content description for the objects related to this class
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Arrays.asList(tvHeader, tvSubHeader), null, 200, false, false, false, false, 1);
    }

    /*
        Update the progress bar value programmatically.
     */
    public void updateFeedbackProgressBarValue(int value) {
        // Setting a value also forces the bar visible, even if a spinner state hid it.
        pbAPIFeedback.setVisibility(View.VISIBLE);
        pbAPIFeedback.setCurrentValue(value, true);
    }

    public int getFeedbackProgressBarValue() {
        // The cast drops any fractional part of the progress.
        return (int) pbAPIFeedback.getProgress();
    }

    /*
        Updates the headers for progress -> check text.
     */
    private void updateHeaderTitle(String headerText, String message) {

        // An empty or null header skips everything, including the message, so the previous texts
        // stay on screen.
        if (!StringUtils.isEmpty(headerText)) {
            // The hidden views take the loading texts, and the visible views take the new texts.
            // The animation below then moves the old text out and the new text in.
            tvHeaderHidden.setText(loadingScreen != null ? loadingScreen.getHeader() : "");
            tvSubHeaderHidden.setText(loadingScreen != null ? loadingScreen.getMessage() : "");

            tvHeader.setText(headerText);
            // The message is parsed as HTML here and in the animated branches of success and
            // error. The loading, WPS and final error screens set it as plain text.
            tvSubHeader.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));

            // The distance is 25dp converted to pixels. With a density of 2 that is 50px. Halfway
            // through (value 0.5), the old text sits at -25px with alpha 0.5 and the new text sits
            // at +25px with alpha 0.5.
            int distance = Utility.Companion.getInstance().getPixelFromDp(App.activity, 25);

            headerAnimation.setDuration(200); //milliseconds
            headerAnimation.setInterpolator(InterpolatorProvider.easeOutQuart());
            headerAnimation.removeAllUpdateListeners();
            headerAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    // The old text moves up from 0 to -distance and fades out. The new text rises
                    // from +distance to 0 and fades in.
                    tvHeaderHidden.setTranslationY(((float) -distance) * ((float) animation.getAnimatedValue()));
                    tvHeaderHidden.setAlpha(1 - (float) animation.getAnimatedValue());
                    tvSubHeaderHidden.setTranslationY(((float) -distance) * ((float) animation.getAnimatedValue()));
                    tvSubHeaderHidden.setAlpha(1 - (float) animation.getAnimatedValue());

                    tvHeader.setTranslationY((float) distance * (1 - (float) animation.getAnimatedValue()));
                    tvHeader.setAlpha((float) animation.getAnimatedValue());
                    tvSubHeader.setTranslationY(((float) distance) * (1 - (float) animation.getAnimatedValue()));
                    tvSubHeader.setAlpha((float) animation.getAnimatedValue());

                }
            });

            headerAnimation.start();


        }

    }

    /*
        Call it when you wanna show success UI.
     */
    public void showLoadingSuccessUI(boolean animate) {

        currentScreen = successScreen;

        //Setting the initial state of various UI elements present in the layout.
        customViewCloseButton.setVisibility(View.VISIBLE);

        // The success state shows the close button and the CTA. It does not reset the back-block
        // override.
        ivCheckMark.setVisibility(View.VISIBLE);
        ivCheckMark.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_check_circle_filled_green));

        // INVISIBLE rather than GONE keeps the spinner's space in the layout. It also makes
        // shouldBlockBackButton return false.
        lavSpinner.setVisibility(View.INVISIBLE);
        pbAPIFeedback.setVisibility(View.GONE);
        rlDefaultSSIDPanel.setVisibility(View.GONE);

        // The second sub-header and divider are shown only when subMessage is non-empty. Only
        // onClick hides them again.
        if (!StringUtils.isEmpty(successScreen.getSubMessage())) {
            tvSubSecondHeader.setVisibility(VISIBLE);
            tvSubSecondHeader.setText(successScreen.getSubMessage());
            tvSubSecondHeader.setFocusable(true);
            vDivider.setVisibility(VISIBLE);
        }

        customTryAgainButton.setVisibility(View.VISIBLE);

        //set's the header and sub header's string resources as per the data obtained from successScreen.
        customTryAgainButton.setText(successScreen.getCta());
        // animate false cross-fades only the header texts. animate true sets the texts directly
        // and slides in the whole layout.
        if (!animate) {
            updateHeaderTitle(successScreen.getHeader(), successScreen.getMessage());
        } else {

            tvHeader.setText(successScreen.getHeader());
            tvSubHeader.setText(Html.fromHtml(successScreen.getMessage(), Html.FROM_HTML_MODE_LEGACY));

            //Start the animation as required
            animateLayout(rlProgressScreen);

        }


        // Accessibility Change :setting the accessibility and content description for the objects related to this class
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Arrays.asList(tvHeader, tvSubHeader), null, 200, false, false, false, false, 1);

    }


    /*
        Call it when you wanna show error UI.
     */
    public void showLoadingErrorUI(boolean animate) {

        currentScreen = errorScreen;

        //Setting the initial state of various UI elements present in the layout.
        customViewCloseButton.setVisibility(View.VISIBLE);

        ivCheckMark.setVisibility(View.VISIBLE);


        // currentScreen was set to errorScreen just above, so the icon follows the error screen's
        // CTA action. A LIVE_CHAT action shows a headset icon, and any other action shows the
        // alert triangle.
        if ((getCta_action() != null) && getCta_action().equalsIgnoreCase("LIVE_CHAT")) {
            ivCheckMark.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_headset));
        } else {
            ivCheckMark.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow));

        }

        lavSpinner.setVisibility(View.INVISIBLE);
        pbAPIFeedback.setVisibility(View.GONE);
        rlDefaultSSIDPanel.setVisibility(View.GONE);


        customTryAgainButton.setVisibility(View.VISIBLE);

        customTryAgainButton.setText(errorScreen.getCta());
        // The not-now button gets its listener only when the screen has a second CTA. onClick
        // hides it again on any click.
        if (customNotNowButton != null && !StringUtils.isEmpty(errorScreen.getCta2())) {
            customNotNowButton.setVisibility(VISIBLE);
            customNotNowButton.setText(errorScreen.getCta2());
            customNotNowButton.setOnClickListener(this);
        }

        if (!animate) {
            updateHeaderTitle(errorScreen.getHeader(), errorScreen.getMessage());
        } else {
            tvHeader.setText(errorScreen.getHeader());
            tvSubHeader.setText(Html.fromHtml(errorScreen.getMessage(), Html.FROM_HTML_MODE_LEGACY));

            //Start the animation as required
            animateLayout(rlProgressScreen);
        }

        // Accessibility Change :setting the accessibility and content description for the objects related to this class
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Arrays.asList(tvHeader, tvSubHeader), null, 200, false, false, false, false, 1);

    }

    public void showLoadingErrorUIForWPS(boolean animate) {

        currentScreen = wpsErrorScreen;

        //Setting the initial state of various UI elements present in the layout.
        customViewCloseButton.setVisibility(View.VISIBLE);

        ivCheckMark.setVisibility(View.VISIBLE);
        ivCheckMark.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_circle_filled_orange));

        lavSpinner.setVisibility(View.INVISIBLE);
        pbAPIFeedback.setVisibility(View.GONE);
        rlDefaultSSIDPanel.setVisibility(View.GONE);

        tvHeader.setText(wpsErrorScreen.getHeader());
        tvSubHeader.setText(wpsErrorScreen.getMessage());

        customTryAgainButton.setVisibility(View.VISIBLE);

        customTryAgainButton.setText(wpsErrorScreen.getCta());
        if (customNotNowButton != null && !StringUtils.isEmpty(wpsErrorScreen.getCta2())) {
            customNotNowButton.setVisibility(VISIBLE);
            customNotNowButton.setText(wpsErrorScreen.getCta2());
            customNotNowButton.setOnClickListener(this);
        }

        if (animate)
        //Start the animation as required
            animateLayout(rlProgressScreen);

        // Accessibility Change :setting the accessibility and content description for the objects related to this class
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Arrays.asList(tvHeader, tvSubHeader), null, 200, false, false, false, false, 1);

    }

    /*
        call it when you wanna show final error UI.
    */
    public void showLoadingFinalErrorUI(boolean animate, boolean showDefaultSSIDPanel) {
        // The shared setup runs first, and then the red icon replaces whatever icon was showing
        // before.
        intFinalErrorUI(animate, showDefaultSSIDPanel);
        ivCheckMark.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_circle_filled_red));
    }

    private void intFinalErrorUI(boolean animate, boolean showDefaultSSIDPanel){
        ivCheckMark.setVisibility(View.VISIBLE);

        // currentScreen switches before the texts are set, so getCta_action reflects the final
        // error screen right away.
        currentScreen = finalErrorScreen;

        //Setting the initial state of various UI elements present in the layout.
        customViewCloseButton.setVisibility(View.VISIBLE);

        lavSpinner.setVisibility(View.INVISIBLE);
        pbAPIFeedback.setVisibility(View.GONE);
        // The panel is hidden first. It reappears only when the condition below holds, so a second
        // call without the panel clears it.
        rlDefaultSSIDPanel.setVisibility(View.GONE);

        tvHeader.setText(finalErrorScreen.getHeader());
        tvSubHeader.setText(finalErrorScreen.getMessage());

        customTryAgainButton.setVisibility(View.VISIBLE);

        customTryAgainButton.setText(finalErrorScreen.getCta());
        // The default SSID panel appears only when it was requested and the last refresh reported
        // exactly one main network. Zero or several networks leave it hidden.
        if (showDefaultSSIDPanel && AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() == 1) {
            findViewById(R.id.tvEditSSID).setVisibility(View.GONE);
            findViewById(R.id.tvEditPassword).setVisibility(View.GONE);
            // The share control differs by flow. Only the control for the active panel gets a
            // click listener.
            if (isRestoreSettingFlow) {
                findViewById(R.id.sbShareWifi).setOnClickListener(this);
            } else {
                findViewById(R.id.llShareWifi).setOnClickListener(this);
            }

            // Compat padding and elevation are turned off so the card sits flat inside the panel.
            panelSSIDPasswordInfo.setUseCompatPadding(false);
            panelSSIDPasswordInfo.setElevation(0);

            tvSSIDValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0).getSsid());
            tvPasswordValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0).getPassphrase());

            rlDefaultSSIDPanel.setVisibility(View.VISIBLE);
        }


        if (animate)

            //Start the animation as required
            animateLayout(rlProgressScreen);

        // Accessibility Change :setting the accessibility and content description for the objects related to this class
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Arrays.asList(tvHeader, tvSubHeader), null, 200, false, false, false, false, 1);
    }

    public void showFinalErrorUI(boolean animate, boolean showDefaultSSIDPanel, int drawable) {
        intFinalErrorUI(animate, showDefaultSSIDPanel);
        ivCheckMark.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), drawable));
        // 76dp is converted to pixels, for example 228px at a density of 3. Nothing here resets
        // this size, so it stays after later state changes.
        int dimes = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  76f, getResources().getDisplayMetrics());
        ivCheckMark.getLayoutParams().height = dimes;
        ivCheckMark.getLayoutParams().width  = dimes;
        // requestLayout makes the new icon size take effect, since the layout params were changed
        // in place.
        ivCheckMark.requestLayout();
    }

    /*
        This method is invoked when the button in the loading screen or close button is clicked.
     */
    @Override
    public void onClick(View v) {
        // Any click first hides the second sub-header, the divider and the not-now button. Then it
        // dispatches by view id.
        tvSubSecondHeader.setVisibility(INVISIBLE);
        vDivider.setVisibility(INVISIBLE);
        if (customNotNowButton!=null)
            customNotNowButton.setVisibility(GONE);
        switch (v.getId()) {

            case R.id.customTryAgainButton:

                if (callBack != null) {

                    callBack.onLoadingScreenCTAClick();
                }
                break;

            case R.id.customNotNowButton:
            case R.id.customViewCloseButton:
                // The not-now button and the close button both report as back presses.
                if (callBack != null) {

                    callBack.onLoadingScreenBackBtnClick();
                }
                break;
            case R.id.llShareWifi:
            case R.id.sbShareWifi:
                // The single-network check is repeated because the singleton's last refresh can
                // change between showing the panel and the click.
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall()!=null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList()!=null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() == 1) {
                    Utility.Companion.getInstance().shareMyWifi(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0), true, false);
                }
                break;
        }

    }

    /*
        Getter methods to get various state info of this view.
     */
    public String getCta_action() {

        // This returns an empty string until a show method has set currentScreen. It can still
        // return null if the screen's action is null.
        return (currentScreen != null) ? currentScreen.getCtaAction() : "";
    }

    /*
    Getter methods to get various state info of this view.
 */
    public String getCta_action2() {

        return (currentScreen != null) ? currentScreen.getCtaAction2() : "";
    }

    public APILoadingScreenInfo getSuccessScreen() {
        return successScreen;
    }

    public void setProgressBarMaxValue(int maxValue) {
        pbAPIFeedback.setMax(maxValue);
    }

    public void setProgressDuration(long value) {
        pbAPIFeedback.setDuration(value);

    }

    public void updateHeaderAndMessage(String title, String msg) {
        tvHeader.setText(title);
        tvSubHeader.setText(msg);
    }

    public void progressCompleteCallBack(CustomLottieProgress.ICompleteCallback callbackProgressComplete) {
        pbAPIFeedback.setCallback(callbackProgressComplete);
    }

    /*
        Interface that classes must implement them to get access to the methods
     */
    public interface ICallBackLoadingScreen {

        /*
            Called when the CTA button is pressed at the loading screen.
         */
        void onLoadingScreenCTAClick();

        /*
            Called when the Back button is pressed at the loading screen.
            Implement it to add any other functionality to your custom action that needs to happen when back button is pressed.
         */
        void onLoadingScreenBackBtnClick();

        /**
         * Gives callers a way to reach this view through the callback implementation.
         */
        CustomLoadingSuccessFailureView getCustomLoadingView();

    }


}
