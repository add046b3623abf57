package com.att.shm.fragments.virtualassistant;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintAttributes.Margins;
import android.print.pdf.PrintedPdfDocument;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.att.newco.core.pojo.AssistantBotRequestPojo;
import com.att.newco.core.pojo.AssistantExtraParamsRequestPojo;
import com.att.shm.R;
import com.att.shm.activities.FullScreenPinchZoomImageActivity;
import com.att.shm.activities.FullScreenVideoExoPlayerActivity;
import com.att.shm.activities.GuestModeActivity;
import com.att.shm.activities.MainActivity;
import com.att.shm.adapters.foryou.FlexboxAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.Native2WebTokenFetchAsyncTask;
import com.att.shm.asynctasks.PostAssistantMessageToBot;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallActivationFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallActivationFragmentOOBE;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep0Fragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BaseStatusBar;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.youtube.player.YouTubePlayer;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

// This file shows one part of the VirtualAssistant2Fragment class. This part handles sending
// user responses to the assistant bot, Genesys chat polling and ending, retry error messages,
// and printing the assistant conversation to PDF. It uses these members declared in other parts:
//   public void onChoicesButtonClick(View view)
//   private void addUsersMessagePanel(String message)
//   private void validateAndSendUserInput()
//   private void addAssistantErrorMessagePanel(String errorMessage, boolean showTryAgain, boolean showRestartApp, AssistantBotRequestPojo requestPojo)
//   public void hideSoftKeyboard(View view)
//   private void minimizeAssistant()
//   private void performAppNavigate(String appUrl, boolean isAutoActionNavigate, int preDelay, int postDelay)
//   private void stopSilentTimer()
//   private void showAssistantLoadingSpinner()
//   private void showGenesysWait(AssistantBotResponsePojo response)
//   private void print(PrintedPdfDocument document)
public class VirtualAssistant2Fragment extends BaseVirtualAssistantFragment implements View.OnClickListener,
        Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack,
        PostAssistantMessageToBot.IAssistantCallBackOnPostExecute, FlexboxAdapter.onActionButtonListener {

    private FlexboxLayout fblButtonContainer;
    private OnFragmentInteractionListener mListener;
    private Runnable runnerTask;
    private WebView wv;
    private ScrollView sv;
    private YouTubePlayer ytPlayer;
    private Activity activity;
    private String mp4VideoToResume;
    private FlexboxAdapter flexboxAdapter;
    private PrintAttributes attrs;
    private TextView tvHeader, tvEnd;
    private EditText etChatBox;
    private TextView tvSendMessage;
    private View knightRider;
    private int noOfRetry;
    private ImageView ivCloseButton;
    private static Handler genesysMessageHandler = null;
    private Runnable genesysMessageRunnable;
    private boolean isVaResponseActionSuccess;

    private void sendUserResponse(String key, String value, ArrayList<String> userInputs) {
        if (!StringUtils.isEmpty(iSelectedExtender) && value.matches("(?i)(?=.*\\bextender\\b)(?=.*\\b(?:place|move|moving|relocat|placing)\\w*\\b).*")) {
            minimizeAssistant();
            AppSingleton.getInstance().setShouldReturnToAssistant(true);
            mListener.navigateTo(0, "FRAGMENT_TAG_EXTENDER_PLACE_LANDING", iSelectedExtender, null);
            iSelectedExtender = "";
            return;
        } else if (!StringUtils.isEmpty(iSelectedExtender) && key.equalsIgnoreCase("userinput")) {
            iSelectedExtender = "";
        }

        // In the DEV environment, typing "test genesys chat" starts a Genesys chat the same way
        // the flow value does. The null check covers only this branch; the branches below call
        // value.equalsIgnoreCase, so value must not be null.
        if ("genesysStartChat".equalsIgnoreCase(value) ||
                (AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("DEV") &&
                        value != null && value.trim().startsWith("test genesys chat"))) {
            stopSilentTimer();
            showGenesysWait(null);
        } else if (value.equalsIgnoreCase("genesysSendUserInput") || value.equalsIgnoreCase("genesysStartTyping")
                || value.equalsIgnoreCase("genesysStopTyping")) {
            stopSilentTimer();
        } else if (!value.equalsIgnoreCase("genesysPoll") && !value.equalsIgnoreCase("genesysEndChat")) {
            stopSilentTimer();
            if (knightRider == null || knightRider.getVisibility() != View.VISIBLE) {
                showAssistantLoadingSpinner();
            }
        }

        AssistantBotRequestPojo pojo = new AssistantBotRequestPojo(AppSingleton.getInstance().getAssistantChatID(), key, value);
        AssistantExtraParamsRequestPojo extraParamsPojo = null;

        // The selected device goes with only one flow-key request and is then cleared.
        if (key.equalsIgnoreCase("i_flowkey") && !StringUtils.isEmpty(iSelectedDevice)) {
            extraParamsPojo = new AssistantExtraParamsRequestPojo();
            extraParamsPojo.setI_selectedDevice(iSelectedDevice);
            iSelectedDevice = "";
        }else if(value.equalsIgnoreCase("genesysSendUserInput")) {
            extraParamsPojo = new AssistantExtraParamsRequestPojo();
            extraParamsPojo.setUserInput(userInputs.get(0));
        }

        if (extraParamsPojo != null)
            pojo.setExtraParams(extraParamsPojo);

        PostAssistantMessageToBot asyncTask = new PostAssistantMessageToBot(this);

        // Variable params are only built when no extra params were set. A flow key that carries a
        // selected device, or a Genesys message, therefore never sends its user inputs as
        // variables.
        if (userInputs != null && userInputs.size() > 0 && extraParamsPojo == null) {
            JSONObject jParams = new JSONObject();
            for (int index = 0; index < userInputs.size(); index++) {
                // Each entry is split on the separator from R.string.unicode_a: the key comes
                // before it and the value after. Entries that do not split into exactly two parts
                // get an empty value. For example, "zip<sep>12345" gives {"zip":"12345"}. A
                // repeated key overwrites the earlier one.
                String[] param = userInputs.get(index).split(getString(R.string.unicode_a));
                try {
                    jParams.put(param[0], param.length == 2 ? param[1] : "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            pojo.setVariableParams(jParams);
        }

        new ExecutorTask().executeOnExecutor(asyncTask, pojo);
    }

    @Override
    public void minimizeYoutubePlayer() {
        ytPlayer.setFullscreen(false);
    }

    private void launchRGSelfInstallActivationFragment() {
        BaseFragment currentFragment = null;

        if (App.activity instanceof MainActivity)
            currentFragment = ((MainActivity) App.activity).getCurrentFragment();
        else if (App.activity instanceof GuestModeActivity)
            currentFragment = ((GuestModeActivity) App.activity).getCurrentFragment();

        if (currentFragment instanceof RGSelfInstallActivationFragment) {
            if (isVaResponseActionSuccess) {
                ((RGSelfInstallActivationFragment) currentFragment).initAPILoadingScreens();
            } else {
                ((RGSelfInstallActivationFragment) currentFragment).showFinalErrorUI();
            }
        } else if (currentFragment instanceof RGSelfInstallStep0Fragment) {
            RGSelfInstallStep0Fragment rgSelfInstallStep0Fragment = (RGSelfInstallStep0Fragment) currentFragment;
            if (rgSelfInstallStep0Fragment.getCurrentAdapterFragment() instanceof RGSelfInstallActivationFragmentOOBE) {
                if (isVaResponseActionSuccess) {
                    ((RGSelfInstallActivationFragmentOOBE) rgSelfInstallStep0Fragment.getCurrentAdapterFragment()).initAPILoadingScreens();
                } else {
                    ((RGSelfInstallActivationFragmentOOBE) rgSelfInstallStep0Fragment.getCurrentAdapterFragment()).showFinalErrorUI();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The back-request flag is set before onBackPressed so MainActivity can tell this close
        // came from the assistant. The self-install screen under the assistant is then resumed.
        if (App.activity != null && id == R.id.ivCloseButton) {
            if (App.activity instanceof MainActivity)
                ((MainActivity) App.activity).setOnBackRequestFromVA(true);
            App.activity.onBackPressed();
            launchRGSelfInstallActivationFragment();
        } else if (id == R.id.tvSendMessage) {
            if (fblButtonContainer != null)
                fblButtonContainer.removeAllViews();
            if (flexboxAdapter != null)
                flexboxAdapter.clearData();
            // During a Genesys chat the text goes straight to the agent flow. A blank or
            // whitespace-only message sends nothing.
            if (!isOnGenesysChat) {
                validateAndSendUserInput();
            } else {
                String message = etChatBox.getText().toString().trim();
                if (message.length() > 0) {
                    Utility.Companion.getInstance().hideSoftKeyboard(activity);
                    addUsersMessagePanel(message);
                    ArrayList<String> messageArray = new ArrayList<>(1);
                    messageArray.add(message);
                    sendUserResponse("i_flowkey", "genesysSendUserInput", messageArray);
                }
            }

        } else if (id == R.id.ivToolBarButton) {
            minimizeAssistant();

        } else if (id == R.id.exo_fullscreen_button) {
            mp4VideoToResume = (String) ((FrameLayout)view).getTag();
            Intent intent = new Intent(activity, FullScreenVideoExoPlayerActivity.class);
            intent.putExtra("videoURL", mp4VideoToResume);
            startActivity(intent);

        } else if (id == R.id.ivAssistantImage || id == R.id.ivAssistantSVG) {
            String tag = (String) ((ImageView) view).getTag();
            Intent intent = new Intent(activity, FullScreenPinchZoomImageActivity.class);
            intent.putExtra(view.getId() == R.id.ivAssistantSVG ? "svgURL" : "imageURL", tag);
            startActivity(intent);

        } else if (id == R.id.ivAssistantGif) {
            String tag = (String) ((ImageView) view).getTag();
            if (tag != null) {
                Intent intent = new Intent(activity, FullScreenPinchZoomImageActivity.class);
                intent.putExtra("gifDraw", tag);
                startActivity(intent);
            }

        } else if (id == R.id.btnChoice) {
            onChoicesButtonClick(view);
        } else if (id == R.id.btnYes || id == R.id.btnNo) {

            // The tag holds the paired view, which is disabled so only one yes/no answer is sent.
            view.setSelected(true);
            ((View) view.getTag()).setEnabled(false);

            String message =
                    (view instanceof TextView) ? ((TextView) view).getText().toString() :
                            ((ButtonComponent) view).getText().toString();
            addUsersMessagePanel(message);
            sendUserResponse("userinput", message, null);

        } else if (id == R.id.btnAppNavigate) {
            performAppNavigate((String) view.getTag(), false, 0, 0);

        } else if (id == R.id.tvEnd) {
            if (App.activity != null) {
                DialogSingleton.getInstance().showTwoButtonDialog(
                        requireActivity(), getString(R.string.header_5848), getString(R.string.message_5849),
                        getString(R.string.cta_5850), getString(R.string.cta_22), false, new OnDialogInteractionListener() {
                            @Override
                            public void onPositiveButtonClicked(Dialog alertDialog) {
                                super.onPositiveButtonClicked(alertDialog);
                                sendUserResponse("i_flowkey", "genesysEndChat", null);
                                alertDialog.dismiss();
                            }

                            @Override
                            public void onNegativeButtonClicked(Dialog alertDialog) {
                                super.onNegativeButtonClicked(alertDialog);
                                alertDialog.dismiss();
                            }
                        });
            }
        } else {
            hideSoftKeyboard(etChatBox);
        }
    }

    /**
     * this method checks to see if the user has clicked the send button when the enter button opens up another
     * text line instead of submitting the text to the chat window
     */

    public void checkSendClick(MotionEvent event) {
        Rect rect = new Rect();
        tvSendMessage.getGlobalVisibleRect(rect);
        if (tvSendMessage.isEnabled() && rect.contains((int) event.getRawX(), (int) event.getRawY()))
            tvSendMessage.callOnClick();
    }


    /**
     * The handler is static, so it is shared by every instance. Pending callbacks are removed
     * before reposting, which keeps a single poll chain. The first poll runs at once, then every
     * pollTimerInSeconds × 1000 ms; for example, 5 gives 5000 ms. The chain stops once the
     * fragment is detached or isOnGenesysChat is false.
     */
    private void startGenesysMessagePoll(int pollTimerInSeconds) {
        if (genesysMessageHandler == null)
            genesysMessageHandler = new Handler();
        else
            genesysMessageHandler.removeCallbacksAndMessages(null);

        if (genesysMessageRunnable == null) {
            genesysMessageRunnable = () -> {
                if (VirtualAssistant2Fragment.this.isAdded() && isOnGenesysChat) {
                    sendUserResponse("i_flowkey", "genesysPoll", null);
                    genesysMessageHandler.postDelayed(genesysMessageRunnable, pollTimerInSeconds * 1000);
                }
            };
        }
        genesysMessageHandler.post(genesysMessageRunnable);

        tvHeader.setText(R.string.header_5864);
        if (App.activity != null && App.activity instanceof MainActivity) {
            // When the window draws under the status bar and a cutout exists on API 28 and later,
            // each space in the header becomes seven spaces.
            if ((App.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
                BaseStatusBar statusBar = App.activity.findViewById(R.id.statusBarOverlay);
                if (statusBar != null && statusBar.getCutOut() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    tvHeader.setText(tvHeader.getText().toString().replace(" ", "       "));
            }
        }
        tvEnd.setVisibility(View.VISIBLE);
    }

    private void stopGenesysMessagePoll() {
        if (genesysMessageHandler != null) {
            genesysMessageHandler.removeCallbacksAndMessages(null);
            // Nulling the handler makes the next startGenesysMessagePoll create a fresh one.
            genesysMessageHandler = null;
        }
    }

    private void endGenesys() {
        stopGenesysMessagePoll();

        tvHeader.setText(R.string.virtual_assistant_header);
        if (App.activity != null && App.activity instanceof MainActivity) {
            if ((App.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
                BaseStatusBar statusBar = App.activity.findViewById(R.id.statusBarOverlay);
                if (statusBar != null && statusBar.getCutOut() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    tvHeader.setText("    " + tvHeader.getText().toString().replace(" ", "       "));
            }
        }
        // INVISIBLE keeps the End button's layout space, so the header does not shift.
        tvEnd.setVisibility(View.INVISIBLE);
        tvEnd.setTag(null);
        tvHeader.setTag(null);
    }

    /**
     * noOfRetry is only incremented here. The first and second failures offer Try Again, and the
     * third and any later ones offer an app restart instead.
     */
    private void showTryAgain(AssistantBotRequestPojo requestPojo) {
        noOfRetry = noOfRetry + 1;
        if (noOfRetry == 1) {
            addAssistantErrorMessagePanel(getString(R.string.message_5745), true, false, requestPojo);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantError_TryAgainFirstAttempt", "", "", "");
        } else if (noOfRetry == 2) {
            addAssistantErrorMessagePanel(getString(R.string.message_5748), true, false, requestPojo);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantError_TryAgainSecondAttempt", "", "", "");
        } else {
            addAssistantErrorMessagePanel(getString(R.string.message_5749), false, true, requestPojo);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantError_AppRestart", "", "", "");
        }
    }

    private void doWebViewPrint(String bodyHTML) {

        // The settings are A4, monochrome, 300 dpi and no margins. attrs is kept so
        // createWebPagePrint builds its document with the same page size.
        attrs = new PrintAttributes.Builder()
                .setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME)
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setMinMargins(Margins.NO_MARGINS)
                .setResolution(new PrintAttributes.Resolution("1", "label", 300, 300))
                .build();

        // This document is only used to read the page width and is closed right away.
        PrintedPdfDocument document = new PrintedPdfDocument(App.getAppContext(), attrs);


        wv.getLayoutParams().width = document.getPageWidth();
        document.close();


        // The printView tag stores the last top margin seen by the layout listener. Starting at 0
        // matches the first page.
        wv.setTag(R.id.printView, 0);
        wv.invalidate();
        wv.requestLayout();
        wv.clearView();
        sv.setVisibility(View.VISIBLE);
        wv.getSettings().setUseWideViewPort(true);
        wv.setVerticalScrollBarEnabled(true);
        // The HTML is kept in the tag so createWebPagePrint can reload it if the WebView has not
        // been laid out yet.
        wv.setTag(bodyHTML);
        wv.getSettings().setLoadWithOverviewMode(true);


        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                createWebPagePrint(view);
                super.onPageFinished(view, url);
            }
        });
        String title = "<title></title>";
        // The viewport width equals the PDF page width, so the HTML wraps at page width.
        String header = "<head>" + title +
                "<meta name=\"viewport\"" +
                " content=\"width=" + document.getPageWidth();

        header += ", target-densitydpi=device-dpi\" />" +
                " </head>" +
                "<body>";
        // The head is inserted by replacing a literal "<body>", so bodyHTML must contain that
        // exact tag. The two table headers get fixed widths of 40% and 30%.
        header = bodyHTML.replace("<body>", header).replace("<th>VA response</th>", "<th style=\"width:40%\">VA response</th>").replace("<th>User Said</th>", "<th style=\"width:30%\">User Said</th>");
        wv.loadDataWithBaseURL(null, header.replace("_startbubble_", ""), "text/html", "UTF-8", null);
    }


    public void createWebPagePrint(WebView webView) {
        // A height of 0 means the WebView is not laid out yet. Reloading fires onPageFinished
        // again, which repeats until the height is non-zero.
        if (webView.getHeight() == 0) {
            doWebViewPrint((String) wv.getTag());
            return;
        }
        final PrintedPdfDocument document = new PrintedPdfDocument(App.getAppContext(), attrs);
        final ArrayList<PdfDocument.Page> page = new ArrayList<>();

        // This fires once the scroll view has been resized to exactly one page. The "expanded" tag
        // keeps it from starting the page loop twice.
        sv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (sv.getTag() == null && sv.getWidth() == document.getPageWidth() && sv.getHeight() == document.getPageHeight()) {
                    sv.setTag("expanded");
                    sv.post(runnerTask);
                }
            }
        });
        // Each change of the WebView's top margin, made by runnerTask below, prints the next page.
        wv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (((FrameLayout.LayoutParams) wv.getLayoutParams()).topMargin != (Integer) wv.getTag(R.id.printView)) {
                    wv.setTag(R.id.printView, ((FrameLayout.LayoutParams) wv.getLayoutParams()).topMargin);
                    wv.post(runnerTask);
                }

            }
        });
        final RectF r = new RectF();
        runnerTask = new Runnable() {

            @Override
            public void run() {
                // Page numbers start at 1.
                page.add(document.startPage(page.size() + 1));
                // Clipping to the page rectangle stops drawing outside the page.
                page.get(page.size() - 1).getCanvas().clipRect(r, Region.Op.INTERSECT);

                sv.findViewById(R.id.printView);
                sv.draw(page.get(page.size() - 1).getCanvas());
                document.finishPage(page.get(page.size() - 1));
                // Shifting the WebView up by one viewport height brings the next slice into view.
                // For example, with 2000 px of content and an 800 px viewport, the margins go 0,
                // −800, −1600, giving three pages; at −1600 the check is 400 ≤ 800, so printing
                // ends.
                if (((FrameLayout.LayoutParams) wv.getLayoutParams()).topMargin + wv.getHeight() > sv.getLayoutParams().height) {
                    ((FrameLayout.LayoutParams) wv.getLayoutParams()).topMargin -= (sv.getLayoutParams().height);
                    wv.invalidate();
                    wv.requestLayout();
                } else {
                    // The margin and tag are reset so a later print starts again from the top.
                    wv.setTag(R.id.printView, 0);
                    ((FrameLayout.LayoutParams) wv.getLayoutParams()).topMargin = 0;
                    sv.setVisibility(View.INVISIBLE);
                    print(document);

                }

            }
        };
        // r is filled in before runnerTask can run, because runnerTask is only posted below or
        // from a later layout pass.
        r.left = 0;
        r.top = 0;
        r.right = document.getPageWidth();
        r.bottom = document.getPageHeight();


        // If both views are already page-sized, printing starts now. Otherwise the scroll view is
        // resized and its layout listener starts it.
        if (wv.getWidth() == document.getPageWidth() && sv.getWidth() == document.getPageWidth()) {
            sv.setTag("expanded");
            sv.post(runnerTask);
        } else {
            sv.getLayoutParams().height = document.getPageHeight();
            sv.getLayoutParams().width = document.getPageWidth();
            sv.invalidate();
            sv.requestLayout();
        }

    }


}
