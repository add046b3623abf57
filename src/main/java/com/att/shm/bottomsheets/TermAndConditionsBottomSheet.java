/*
 * Shows terms text in a WebView inside a bottom sheet and routes any link the user taps.
 * newInstance stores the terms, either a URL or raw HTML, in the arguments; onCreate reads them,
 * and onCreateView hands them to initTAndCWebView. The header title and close style are plain
 * fields read in onCreateView, so setHeaderTitle and setShowLeftClose must be called before the
 * view is built, and setICallBackLink before a link is tapped. Touches on the header and the
 * WebView's scroll position switch sheet dragging on and off, and the sheet is resized once it is
 * shown.
 */
package com.att.shm.bottomsheets;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.apache.commons.lang.StringUtils;

public class TermAndConditionsBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Arguments key for the terms string, written in newInstance and read in onCreate.
     */
    private static final String ARG_PARAM2 = "param2";
    private View vBarrier;
    private BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    private BottomSheetDialog alertDialogView;
    private WebView wvTandC;
    private View vBack;
    private String mTerms;
    private Boolean showLeftClose = false;
    /**
     * Set while loading inline HTML; when true and a link callback is set, tapped web links go to
     * the callback instead of a browser.
     */
    private boolean largeData = false;
    /**
     * Scroll offset in pixels, converted from 22 dp in onCreateView, past which the barrier view
     * appears.
     */
    private int yCoordinate;
    private ICallBackLink iCallBackLink;
    private TextView tvTos;
    private String headerTitle;

    public static TermAndConditionsBottomSheet newInstance(String mTerms) {
        TermAndConditionsBottomSheet fragment = new TermAndConditionsBottomSheet();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, mTerms);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A null title leaves the layout's own heading text; an empty string sets the text and then
     * hides the heading view.
     */
    public void setHeaderTitle(String title){
        this.headerTitle = title;
    }

    /**
     * True uses the header's close X as the dismiss control, false its back caret; the value is
     * read only in onCreateView.
     */
    public void setShowLeftClose(Boolean showLeftClose){
        this.showLeftClose = showLeftClose;
    }

    /**
     * Loads the Terms and Conditions URL, or its HTML content, into the webview
     */
    private void initTAndCWebView(String tAndCUrl) {
        wvTandC.getSettings().setJavaScriptEnabled(false);
        wvTandC.getSettings().setAllowFileAccess(false);
        wvTandC.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wvTandC.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Events are not consumed here and all reach the WebView's own touch handling,
                // so content scrolls and links stay tappable.
                return false;
            }
        });
        wvTandC.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Links are routed in this order: tel: opens the dialer, mailto: opens an email
                // app, large inline content goes to the callback, and anything else opens in a
                // browser. Every branch returns true, so the WebView itself never navigates away.
                String tels = request.getUrl().toString();
                if (tels.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(tels));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app can handle this link on the device.
                    }
                    return true;

                } else if (tels.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(tels));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app can handle this link on the device.
                    }
                    return true;
                }
                // Reached only for links that are not tel: or mailto:. With large inline HTML
                // loaded and a callback registered, the link is handed over instead of opening
                // outside the app.
                if (largeData && iCallBackLink != null) {
                    iCallBackLink.onLargeDataLink(tels);
                    return true;
                }
                Uri webAddress = Uri.parse(tels);

                Intent goToSomewhere = new Intent(Intent.ACTION_VIEW, webAddress);
                goToSomewhere.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Tries the browser package named by the chrome_browser resource first.
                goToSomewhere.setPackage(getString(R.string.chrome_browser));

                try {
                    startActivity(goToSomewhere);
                } catch (ActivityNotFoundException e) {
                    // When that package is not installed, the package restriction is dropped and a
                    // chooser lets the user pick any app that can view the link.
                    goToSomewhere.setPackage(null);
                    startActivity(Intent.createChooser(goToSomewhere, getString(R.string.select_browser)));
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        // Anything that is not a valid URL is treated as HTML markup and loaded with no base URL,
        // so relative links inside it have nothing to resolve against.
        if (URLUtil.isValidUrl(tAndCUrl))
            wvTandC.loadUrl(tAndCUrl);
        else {
            wvTandC.loadDataWithBaseURL(null, tAndCUrl, "text/html", "UTF-8", null);
            // Inline content counts as large when it exceeds 8000 bytes in the platform's default
            // charset; for example, 9,500 bytes sets largeData and 3,000 bytes clears it. The URL
            // path leaves it false.
            largeData = tAndCUrl != null && tAndCUrl.getBytes().length > 8000;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet recreated from saved state is dismissed at once, so setter fields kept outside
        // the arguments are not needed after recreation.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        if (getArguments() != null) {
            mTerms = getArguments().getString(ARG_PARAM2);
        }
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // vBack is whichever header control onCreateView chose, either the close X or the back
        // caret.
        if (v.getId() == vBack.getId()) {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the header registers this listener, so touching it turns dragging back on after
        // scrolling turned it off. Returning false lets the header still handle the touch.
        bottomSheetBehavior.setDraggable(v.getId() == R.id.trey);
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built with getTheme(), which this class overrides to return Theme_NoNavigationBar
        // regardless of the style set in onCreate.
        Dialog dialog = new BottomSheetDialog(getContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Back first walks the WebView's page history and dismisses the sheet only when no
                // history is left; before the WebView exists, a back press does nothing.
                if (wvTandC != null) {
                    if (wvTandC.canGoBack()) {
                        wvTandC.goBack();
                    } else {
                        super.onBackPressed();
                    }
                }
            }
        };
        // Taps outside do not close the sheet; it closes through the header control, a back press
        // or dragging.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnShowListener(dialogInterface -> {
            // Runs once the sheet is laid out, so its measured height is known.
            // bottomSheetBehavior is first assigned here, and both the header touch handler and
            // the scroll handler rely on it.
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

                // Shrinks the sheet to 94% of its measured height, so 1,000 px becomes 940, then
                // opens it fully expanded.
                float resizeValue = (float) bottomSheet.getMeasuredHeight() * 0.94f;
                int nextHeight = Math.round(resizeValue);

                layoutParams.height = nextHeight;
                bottomSheet.setLayoutParams(layoutParams);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.terms_bottom_sheet, container, false);
        /**
         * initializing all views
         */
        vBarrier = view.findViewById(R.id.vBarrier);
        wvTandC = view.findViewById(R.id.wvTerms);
        TreyHeader trey = view.findViewById(R.id.trey);
        // showLeftClose must be set before the view is built for this choice to take effect.
        if (showLeftClose)
            vBack = trey.getLeftCloseX();
        else
            vBack = trey.getLeftBackCarrot();
        vBack.setOnClickListener(this);
        trey.setOnTouchListener(this);

        tvTos = (TextView) view.findViewById(R.id.tvTos);
        if(headerTitle != null) {
            tvTos.setText(headerTitle);
            if(StringUtils.isEmpty(headerTitle)) {
                tvTos.setVisibility(View.GONE);
            }
        }

        // 22 dp converted to pixels; for example, 66 px at a screen density of 3.0.
        yCoordinate = Utility.Companion.getInstance().getPixelFromDp(getContext(), 22);
        initTAndCWebView(mTerms);
        // Runs on every scroll. Dragging is enabled only when the content cannot scroll any
        // further toward its end, so at the end of the text a drag moves the sheet instead of the
        // content.
        wvTandC.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Is scrolling allowed
            boolean canScrollVertically = v.canScrollVertically(1);
            bottomSheetBehavior.setDraggable(!canScrollVertically);

            // Scrolling back to the very top from a scrolled position also re-enables dragging.
            if (oldScrollY > 0 && scrollY == 0) {
                bottomSheetBehavior.setDraggable(true);
            }
            // The barrier shows once the content has scrolled past yCoordinate pixels and hides
            // again above it.
            vBarrier.setVisibility(scrollY > yCoordinate ? View.VISIBLE : View.INVISIBLE);
        });
        return view;
    }

    /**
     * Must be set before a link is tapped for large inline content to reach it; without it, such
     * links open in a browser.
     */
    public void setICallBackLink(ICallBackLink iCallBackLinkSelected) {
        this.iCallBackLink = iCallBackLinkSelected;
    }

    @Override
    public int getTheme() {
        return R.style.Theme_NoNavigationBar;
    }

    /**
     * Receives link URLs tapped inside large inline HTML, in place of opening a browser.
     */
    public interface ICallBackLink {
        void onLargeDataLink(String linkurl);
    }
}
