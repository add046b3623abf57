/*
 * Runs an in-app chat with an assistant bot: user input leaves through sendUserResponse as
 * requests run on an executor, and each reply lands in onAssistantCallCallbackPostExecute, which
 * sets input state, patches cached device, profile, network and card data from the reply's update
 * model and renders card bodies in addAssistantMessagePanel. A live-agent mode adds polling on a
 * static handler, typing notices and a queue-wait row. Silent inputs answer after a timer or stay
 * pending until refreshUI maps a returned result to a payload. Bot navigation requests open app
 * screens in performAppNavigate, and a reply transcript is paged into a PDF and shared.
 */
package com.att.shm.fragments.virtualassistant;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.print.PrintAttributes;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.att.newco.core.pojo.AssistantBotSilentInputPojo;
import com.att.newco.core.pojo.BackupPhoneDevice;
import com.att.shm.R;
import com.att.shm.adapters.foryou.FlexboxAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetGoogleAmazonAccessAsyncTask;
import com.att.shm.asynctasks.InternetBackupTask;
import com.att.shm.asynctasks.Native2WebTokenFetchAsyncTask;
import com.att.shm.asynctasks.PostAssistantMessageToBot;
import com.att.shm.bottomsheets.VADynamicChoiceBottomDialogFragment;
import com.att.shm.bottomsheets.VADynamicFormBottomDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.ExoVideoPlayerSingleton;
import com.att.shm.helpers.LocationPermissionHandler;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.youtube.player.YouTubePlayer;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.annotation.Nullable;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.AssistantBotRequestPojo;
import com.att.newco.core.pojo.AssistantExtraParamsRequestPojo;
import com.att.shm.activities.MainActivity;
import com.att.shm.helpers.AnimationUtility;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BaseStatusBar;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.norlalia.hybridlink.service.HybridLinkState;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.att.newco.core.pojo.AssistantBotAdaptiveCardActions;
import com.att.newco.core.pojo.AssistantBotAdaptiveCardMediaSources;
import com.att.newco.core.pojo.AssistantBotAdaptiveCardsBody;
import com.att.newco.core.pojo.AssistantBotAdaptiveCardsBodyActions;
import com.att.newco.core.pojo.AssistantBotResponsePojo;
import com.att.newco.core.pojo.HtmlMetaData;
import com.att.shm.activities.BaseActivity;
import com.att.shm.helpers.RichLinkPreviewMetaData;
import com.att.shm.helpers.glide.GlideApp;
import com.att.shm.interfaces.IMetaDataResponseListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import java.util.List;
import timber.log.Timber;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Display;
import com.att.shm.activities.VideoLibraryExoPlayerActivity;
import com.att.shm.helpers.InterpolatorProvider;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.AppRefreshNetworkInfo;
import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.newco.core.pojo.AssistantBotActionsPojo;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.asynctasks.ChatGetAgentStatusTask;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.helpers.LiveChatNavigationUtils;
import com.att.shm.interfaces.IRefreshScreen;
import android.view.inputmethod.InputMethodManager;
import com.att.newco.core.pojo.SpeedTestInfoWrapper;
import com.att.newco.core.pojo.AdvancedSecurity;
import com.att.newco.core.pojo.AppRefreshDevicesWrapper;
import com.att.newco.core.pojo.RGInfo;
import com.att.shm.bottomsheets.IOTAdvancedActivationBottomSheetFragment;
import android.animation.Animator;
import android.app.Dialog;
import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.OnDialogInteractionListener;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.pdf.PdfDocument;
import android.print.PrintAttributes.Margins;
import android.print.pdf.PrintedPdfDocument;
import android.view.MotionEvent;
import android.webkit.WebViewClient;
import com.att.shm.activities.FullScreenPinchZoomImageActivity;
import com.att.shm.activities.FullScreenVideoExoPlayerActivity;
import com.att.shm.activities.GuestModeActivity;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallActivationFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallActivationFragmentOOBE;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep0Fragment;
import org.json.JSONException;
import org.json.JSONObject;
import android.net.wifi.WifiManager;
import android.text.TextPaint;
import androidx.core.content.FileProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Serves as the click listener for chat buttons and images, as the callback of the bot post task
 * and of the web-token fetch task, and as the flexbox adapter's action listener, so all those
 * events meet in this one instance and share its fields.
 */
public class VirtualAssistant2Fragment extends BaseVirtualAssistantFragment implements View.OnClickListener , Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack, PostAssistantMessageToBot.IAssistantCallBackOnPostExecute, FlexboxAdapter.onActionButtonListener {

    public static final String CHOICES_BTN_DELIMITER = "#";
    public static final String LINK_ID_DELIMITER = "~@";
    /**
     * Choices whose key equals this value, compared ignoring case, are sent without echoing their
     * text as a user bubble in onChoicesButtonClick.
     */
    public static final String FORM_ACTION = "formAction";

    /**
     * Slide-up duration in milliseconds that animateView applies to each new bubble, loading row
     * and error message.
     */
    private static final long ANIMATION_TIME = 150;
    /**
     * Names used when sharing the transcript: the PDF is written as transcript.pdf under a pdfs
     * folder in app files and sent with this MIME type, subject and chooser title. print writes
     * the same values as literals, so editing these constants does not change it.
     */
    private static final String PDF_MIME = "application/pdf";
    private static final String PDF = "pdfs";
    private static final String FILE_PDF = "transcript.pdf";
    private static final String SEND_TRANSCRIPT = "Send Transcript";
    private static final String TRANSCRIPT_SUB = "Here is your chat transcript from SHM";
    /**
     * HTML entities and line-break forms that setTextViewHTML and the typing-stopped branch of the
     * reply callback convert; those methods write the same values inline rather than reading these
     * constants.
     */
    private static final String LEFT_QUOTE = "&ldquo;";
    private static final String RIGHT_QUOTE = "&rdquo;";
    private static final String LEFT_S_QUOTE = "&lsquo;";
    private static final String RIGHT_S_QUOTE = "&rsquo;";
    private static final String HTML_TAG_LINE_BREAK = "<br/>";
    private static final String HTML_TAG_LINE_DOUBLE_BREAK = "<br/><br/>";
    private static final String HTML_TAG_LINE_BREAK_WITH_BULLET = "<br/><br/>\u2022";
    private static final String FORMAT_NEW_LINE_WITH_HYPHEN ="\n\n-";
    private static final String FORMAT_NEW_LINE ="\n\n";
    private static final String FORMAT_NEW ="\n";
    /*Lottie params*/
    public static final String LOTTIE_IN = "build_in";
    /**
     * Lottie marker names used by showGenesysWait: the range from build_in to build_out plays once
     * as an intro, then the range from loop_in to loop_out repeats without end.
     */
    public static final String LOTTIE_IN_LOOP = "loop_in";
    public static final String LOTTIE_OUT = "build_out";
    public static final String LOTTIE_OUT_LOOP = "loop_out";
    /**
     * A text block holding this substring is parsed as a markdown link in
     * addAssistantMessagePanel, where the same text is written inline.
     */
    private final String HTTP = "http";

    /**
     * Request parameter types and values sent to the bot. The methods below pass the same strings
     * as literals, so a change here does not reach them; both must be edited together.
     */
    private static final String PARAM_TYPE_SILENT_INPUT = "silentinput";
    private static final String PARAM_TYPE_USER_INPUT = "userinput";
    private static final String PARAM_VALUE_END_SESSION = "endsession";
    private static final String PARAM_VALUE_DEVICE_SPEED_TEST_RESULTS = "deviceSpeedTest";
    private static final String PARAM_VALUE_FIRST_TIME_LOGIN =  "PostRegistration";

    /**
     * Style marking an ActionSet that is shown inline as buttons, plus the queue marker and the
     * test phrase checked in the reply and send paths.
     */
    private static final String EXPANDED = "expanded";
    private static final String GENESYS_QUEUE = "userInQueue";
    private static final String GENESYS_TEST = "test genesys chat";

    /**
     * Update-model suffixes and combine results handled in onAssistantCallCallbackPostExecute and
     * performAppNavigate, also written there as literals.
     */
    private static final String PRIORITIZED_STATUS_DELIMETER = "#";
    private static final String PRIORITIZED_STATUS = "#prioritized";
    private static final String UNPRIORITIZED_STATUS = "#unprioritized";
    private static final String COMBINE_GOOD = "ssidcombined";
    private static final String COMBINE_NOOP = "ssidcombinenoop";
    private static final String COMBINE_FAIL = "ssidcombinefailed";
    private static final String DEVICE_REMOVED = "#deviceRemoved";
    private static final String DEVICE_RENAMED = "#deviceRenamed";
    private static final String PARAM_TYPE_I_FLOWKEY = "i_flowkey";
    private static final String PARAM_TYPE_CLIENT_IDENTIFIER_INPUT = "clientIdentifier";
    public static final String PARAM_VALUE_GENESYS_USER_REQUEST_CHAT = "genesysStartChat";
    private static final String PARAM_VALUE_GENESYS_END_CHAT = "genesysEndChat";
    private static final String PARAM_VALUE_RG_OFFLINE_LAUNCH = "RGOfflineLaunch";
    private static final String PARAM_VALUE_GENESYS_MESSAGES_POLL = "genesysPoll";
    private static final String PARAM_VALUE_GENESYS_USER_TYPING_STOP = "genesysStopTyping";
    private static final String PARAM_VALUE_GENESYS_USER_TYPING_START = "genesysStartTyping";
    private static final String PARAM_VALUE_GENESYS_USER_INPUT = "genesysSendUserInput";
    private static final String PARAM_TAVI_SUCCESS = "taviSuccess";

    /**
     * Bold markup: the content must be word characters and whitespace with a word boundary at each
     * end, so "**Wi Fi**" matches while "**Wi-Fi**" does not, the hyphen being neither.
     * getBoldWords compiles the same text inline.
     */
    private static final String regexBold = "\\*\\*(\\b[\\w\\s]+\\b)\\*\\*";
    /**
     * The group is reluctant. With two markers pairs in one string, "_TIMESTAMP_a_TIMESTAMP_ x
     * _TIMESTAMP_b_TIMESTAMP_" captures "a", then "b".
     */
    private static final String regexTimestamp = "_TIMESTAMP_(.*?)_TIMESTAMP_";

    /**
     * Case-insensitive; two lookaheads require the whole word extender and a word starting with
     * place, move, moving, relocat or placing anywhere in the text. "Move my extender" matches;
     * "moving extenders" fails because "extenders" has no word boundary right after "extender".
     * sendUserResponse inlines the same pattern.
     */
    private static final String relocateExtenderPattern = "(?i)(?=.*\\bextender\\b)(?=.*\\b(?:place|move|moving|relocat|placing)\\w*\\b).*";

    /**
     * Wait in milliseconds before delayAndRefreshForYouCards starts the card refresh task.
     */
    private static final int REFRESH_FORYOU_CARDS_DELAY_MILLIS = 3000;

    /**
     * One animator from 0 to 1 shared by showTitle and moveUp; each clears the update listeners
     * before adding its own, so only the latest effect drives the toolbar. Its default duration is
     * used.
     */
    final ValueAnimator headerAnimation = ValueAnimator.ofFloat(0f, 1f);
    boolean suppressGreeting = false;
    /**
     * Reacts to a location permission result: a grant for the Wi-Fi test feature runs
     * redirectToWifiTest, grants for other features do nothing, and any other status sends a deny
     * audit tag naming the feature.
     */
    private final LocationPermissionHandler.ILocationPermissionChangeListener iLocationPermissionChangeListener = (permissionStatus, feature) -> {
        if (permissionStatus == LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED) {
            if (feature == LocationPermissionHandler.FeatureRequestingPermissionEnum.WIFI_TEST) {
                redirectToWifiTest();
            }
        } else {
            // The third audit value is built from two substrings and evaluates to "Android".
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                    "generic_permissions_deny_location",
                    "", "android".substring(0, 1).toUpperCase(Locale.ROOT) +
                            "android".substring(1), feature.toString());
        }
    };
    /**
     * Pending silent-input state. performSilentActions and performAppNavigate fill it before the
     * app leaves the assistant, and refreshUI later turns the returned result into a silent
     * payload taken from pendingActionValues. pendingActionInitiated marks that the navigation for
     * it actually started.
     */
    private boolean pendingActionInitiated = false;
    private String pendingActionKey;
    private AssistantBotSilentInputPojo pendingActionValues;
    private LinearLayout llChatBox;
    private LinearLayout rlBottomLayout;
    private LinearLayout llTextInput;
    private AppBarLayout mAppBarLayout;
    private Toolbar toolbar;
    private TextView tvHeader, tvEnd;
    /**
     * Set once showTitle has animated the title in and cleared when the bar starts to expand
     * again; while it is set the keyboard handler does not collapse the app bar itself.
     */
    private boolean flag = false;
    /**
     * Scratch pair reused by the keyboard handler: getLocationOnScreen writes the chat box's x and
     * y into it, then index 0 is overwritten with the keyboard height just handled, so index 0
     * acts as the last height seen and index 1 as the chat box's top on screen.
     */
    int[] pointBox = new int[2];
    private VADynamicChoiceBottomDialogFragment vaDynamicChoiceBottomDialogFragment;
    private VADynamicFormBottomDialogFragment vaDynamicFormBottomDialogFragment;
    /**
     * Watches the app bar offset, which runs from 0 when expanded to minus the total scroll range
     * when collapsed. With a range of 200, an offset of -200 shows the title; the first later
     * offset, say -150, moves it up and clears flag once, with isShow stopping repeats until the
     * bar collapses again.
     */
    private final AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        boolean isShow = true;
        int scrollRange = -1;
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // The range is read on the first callback and kept, so a later change in header height
            // is not picked up.
            if (scrollRange == -1) {
                scrollRange = appBarLayout.getTotalScrollRange();
            }
            if (scrollRange + verticalOffset == 0) {
                showTitle();
                isShow = true;
            } else if (isShow) {
                moveUp();
                isShow = false;
                flag = false;
            }
        }
    };
    private ISwitchAccount iSwitchAccount;
    private IPermissionsListener iPermissionsListener;
    private GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack iAppRefreshFlopCallBack;

    private final String CELLULAR_BLOCKING = "cellularBlocking";
    private final String CTH = "ibTunnelActiveCtn";
    private final String TUNNEL = "ibTunnelActive";
    private final String IB_CELL = "cellularEnabled";
    private final String IB_WIFI = "wifiEnabled";

    /**
     * Runs the backup-device lookup and turns a RuntimeException into a null result, so onResume
     * can start it without the failure escaping the task. The string arguments are ignored and the
     * parent is called with none.
     */
    private class IBTask extends InternetBackupTask {
        @Override
        protected BackupPhoneDevice doInBackground(String... voids) {
            BackupPhoneDevice device = null;
            try {
                device = super.doInBackground();
            } catch (RuntimeException e) {
                // A failed backup lookup yields no device
            }
            return device;
        }
    }
    /**
     * Kept across resumes so onResume can check its status before running it again.
     */
    private IBTask iBTask;

    private static final String CELLULAR_TAB = "1";
    private Activity activity;

    private FlexboxLayout fblButtonContainer;
    private EditText etChatBox;
    private TextView tvSendMessage;
    private TextView tvGreetings, tvTimeStamp;
    /**
     * Id of the last video cued; replaced when a player finishes initializing and sent in the play
     * audit tag.
     */
    private String youtubeVideoId = "zYys_Jg9xz4";
    private YouTubePlayer ytPlayer;

    private ScrollView sv;
    private NestedScrollView nsvChatContainer;
    private ImageView ivCloseButton;
    private RecyclerView choicesRecyclerView;
    private LayoutInflater layoutInflater;
    private ImageView ivGreetingBanner, ivGreetingBannerCenterLogo;
	/**
	 * Lazily inflated rows placed in llChatBox: the loading or typing row, and the live-agent
	 * queue-wait row. Each is set back to null at certain points so the next use inflates a fresh
	 * view.
	 */
	private View assistantLoadingSpinner, knightRider;
    /**
     * Set when a reply's action URL is taviSuccess; launchRGSelfInstallActivationFragment reads it
     * to choose between the loading screens and the final error screen.
     */
    private boolean isVaResponseActionSuccess;
    private WebView wv;
    /**
     * Print state shared by doWebViewPrint, createWebPagePrint and print: the page attributes, the
     * runnable that draws one page, and whether the single allowed re-render of a too-small PDF
     * has already happened.
     */
    private PrintAttributes attrs;
    private Runnable runnerTask;
    private boolean transcriptReprinted;

    private OnChatFragmentInteractions mChatListener;
    private OnFragmentInteractionListener mListener;

    private FlexboxAdapter flexboxAdapter;


    /**
     * Count of consecutive failed replies that picks the message in showTryAgain; reset to 0 by a
     * good reply without apiFailed. While it is 0, refreshUI clears old chat views before
     * initializing.
     */
    private int noOfRetry = 0;

    /**
     * True while the loading row is shown; choice clicks are refused and the row is not animated
     * again while it holds.
     */
    private boolean isShowingLoadingSpinner = false;

    /**
     * Space at the end of the chat; its bottom edge is the scroll target of scrollAllTheWayDown.
     */
    private Space blankSpace;

    /**
     * URL of an MP4 opened full screen; onResume resumes the players with it and then clears it.
     */
    private String mp4VideoToResume;

    /**
     * Static, so it outlives this fragment instance; stopSilentTimer sets it to null and
     * startSilentTimer builds a new one when needed.
     */
    private static Handler silentResponseTimerHandler;

    private Runnable silentResponseTimerRunnable;
    /**
     * Static poll handler for live-agent messages, created or cleared in startGenesysMessagePoll
     * and nulled in stopGenesysMessagePoll.
     */
    private static Handler genesysMessageHandler = null;
    private Runnable genesysMessageRunnable;
    /**
     * Whether a typing-start notice has been sent, so start and stop notices go out only when the
     * box turns non-empty or empty.
     */
    private boolean isTyping;

    //Layout listener that collapses or expands the button choices with the keyboard
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (keyboardShown(etChatBox.getRootView())) {
                closeButtonChoices();
            } else {
                expandButtonChoices();
            }
        }
    };

    /**
     * Enables send for any non-empty text and, during live-agent chat, sends typing notices on
     * transitions: typing "h" sends start once, further letters send nothing, and clearing the
     * box, which addUsersMessagePanel also does, sends stop.
     */
    TextWatcher textWatcherNewPassword = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Raw length, so spaces alone enable the button; validateAndSendUserInput trims and
            // then sends nothing.
            tvSendMessage.setEnabled(s.toString().length() > 0);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isOnGenesysChat) {
                if (!isTyping && s.toString().length() > 0) {
                    isTyping = true;
                    sendUserResponse(PARAM_TYPE_I_FLOWKEY, PARAM_VALUE_GENESYS_USER_TYPING_START, null);
                } else if (isTyping && s.toString().length() == 0) {
                    isTyping = false;
                    sendUserResponse(PARAM_TYPE_I_FLOWKEY, PARAM_VALUE_GENESYS_USER_TYPING_STOP, null);
                }
            }
        }
    };

    /**
     * Public no-argument constructor the platform needs to re-create the fragment; arguments
     * travel in the Bundle instead.
     */
    public VirtualAssistant2Fragment() {
    }

    /**
     * @param iFlowKeyLaunch Passes the flow key to be immediately launched on opening VA.
     * @return A new instance of VirtualAssistant2Fragment.
     */
    public static VirtualAssistant2Fragment newInstance(String iFlowKeyLaunch) {
        VirtualAssistant2Fragment fragment = new VirtualAssistant2Fragment();
        Bundle args = new Bundle();
        // Stored under "param1", which onCreate reads back. A value such as "key&dev" carries a
        // selected device after the ampersand.
        args.putString("param1", iFlowKeyLaunch);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both rectangles come from getHitRect, which reports each view's bounds in its own parent's
     * coordinates, and Rect.intersects is false when they only share an edge. Null views throw
     * IllegalArgumentException with an empty message.
     */
    public static boolean isCollisionDetected(View view1, View view2) {
        //Raise an exception when view's are null
        if (view1 == null || view2 == null) {
            throw new IllegalArgumentException("");
        }
        final Rect first = new Rect();
        view1.getHitRect(first);

        final Rect second = new Rect();
        view2.getHitRect(second);

        // Check intersection of the 2 rectangles
        return Rect.intersects(first, second);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Splits a launch value on "&": "key&dev" gives flow key "key" and selected device "dev";
        // parts after the second are dropped.
        if (getArguments() != null) {
            iFlowKeyLaunch = getArguments().getString("param1");
            if (iFlowKeyLaunch != null && iFlowKeyLaunch.contains("&")) {
                iSelectedDevice = iFlowKeyLaunch.split("&")[1];
                iFlowKeyLaunch = iFlowKeyLaunch.split("&")[0];
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // activity is set in onCreateView, which runs before this, so the inflater used by every
        // message panel exists once the view is created.
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views the chat needs; most later methods use these fields directly, so they
        // must be bound before refreshUI runs from onResume.
        View contentView = inflater.inflate(R.layout.fragment_virtual_assistant, container, false);

        llTextInput = contentView.findViewById(R.id.llTextInput);

        rlBottomLayout = contentView.findViewById(R.id.rlBottomLayout);
        tvTimeStamp = contentView.findViewById(R.id.tvTimeStamp);
        tvGreetings = contentView.findViewById(R.id.tvGreetings);
        mAppBarLayout = contentView.findViewById(R.id.appBarLayout);
        nsvChatContainer = contentView.findViewById(R.id.nsvChatContainer);
        choicesRecyclerView = contentView.findViewById(R.id.buttonChoices);
        ivCloseButton = contentView.findViewById(R.id.ivCloseButton);
        ivGreetingBanner = contentView.findViewById(R.id.ivGreetingBanner);
        ivGreetingBannerCenterLogo = contentView.findViewById(R.id.ivGreetingBannerCenterLogo);
        toolbar = contentView.findViewById(R.id.anim_toolbar);
        llChatBox = contentView.findViewById(R.id.llChatBox);
        blankSpace = contentView.findViewById(R.id.blankSpace);
        tvHeader = toolbar.findViewById(R.id.tvToolBarHeader);
        tvEnd = toolbar.findViewById(R.id.tvEnd);
        wv = contentView.findViewById(R.id.printView);
        sv = contentView.findViewById(R.id.scrollPrintView);
        fblButtonContainer = contentView.findViewById(R.id.fblButtonContainer);

        etChatBox = contentView.findViewById(R.id.etChatBox);
        etChatBox.addTextChangedListener(textWatcherNewPassword);
        // Shows a send key on the soft keyboard while keeping a plain text input type.
        etChatBox.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etChatBox.setRawInputType(InputType.TYPE_CLASS_TEXT);

        tvSendMessage = contentView.findViewById(R.id.tvSendMessage);
        etChatBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The send key reuses the send button's click path only when the button is
                // enabled; returning false leaves the event to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (tvSendMessage.isEnabled()) {
                        tvSendMessage.callOnClick();
                    }
                }
                return false;
            }
        });
        ivCloseButton.setOnClickListener(this);
        tvSendMessage.setOnClickListener(this);
        tvEnd.setOnClickListener(this);
        tvSendMessage.setEnabled(false);

        // Collapses the choice buttons while the keyboard is up and shows them again when it
        // closes.
        etChatBox.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        mAppBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);
        //Consume all touches on the root view
        contentView.setOnTouchListener((v, event) -> true);

        // Saved here for the layout runnable below and for onViewCreated; it stays null until this
        // point.
        activity = getActivity();

        // Moves the bottom bar above the soft keyboard by hand. Each layout posts a check; when a
        // new non-zero keyboard height appears it translates the bar up, collapses the app bar and
        // scrolls if the chat would sit under it, then shifts the chat container by any overlap
        // left. When the height returns to 0 it undoes both.
        rlBottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Created on the layout callback's thread, the main thread, so the check runs
                // after the current layout pass finishes.
                Handler mainHandler = new Handler();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(activity != null && App.getAppContext() != null) {
                            Utility.Companion.getInstance().getPixelFromDp(activity, 35);
                            int navBar = Utility.Companion.getInstance().navBarSize(App.getAppContext());
                            int keyboard = Utility.Companion.getInstance().getKeyboardHeight(activity);
                            // Acts once per height: an 800 px keyboard with pointBox[0] at 0
                            // enters; the next layout with 800 again skips, so the translation is
                            // not stacked.
                            if (keyboard > 0 && keyboard != pointBox[0]) {
                                // Overwrites both slots with the chat box's screen position; slot
                                // 0 is then replaced by the keyboard height.
                                llChatBox.getLocationOnScreen(pointBox);
                                pointBox[0] = keyboard;
                                // A negative translation moves the bar up: a 126 px navigation bar
                                // and an 800 px keyboard give -926.
                                rlBottomLayout.setTranslationY(-(navBar + keyboard));
                                final int[] pointBox2 = new int[2];
                                rlBottomLayout.getLocationOnScreen(pointBox2);
                                // True when the chat box's bottom, its top in pointBox[1] plus its
                                // height, lies below the bar's new top.
                                if (pointBox[1] + llChatBox.getHeight() > pointBox2[1]) {
                                    if (!flag) {
                                        mAppBarLayout.setExpanded(false, false);
                                    }
                                    // Scrolls to the content's full height, the farthest the
                                    // container can go.
                                    nsvChatContainer.scrollTo(0, nsvChatContainer.getChildAt(0).getHeight());
                                }
                                // Measured again after the next frame, once the translation and
                                // scroll have applied. A bar top of 1000 and a chat bottom of 1150
                                // shift the container by -150; its former translation goes into
                                // its tag as the mark that this shift happened.
                                llChatBox.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        final int[] pointBox3 = new int[2];
                                        llChatBox.getLocationOnScreen(pointBox3);
                                        if (pointBox3[1] + llChatBox.getHeight() > pointBox2[1]) {
                                            nsvChatContainer.setTag(nsvChatContainer.getTranslationY());
                                            nsvChatContainer.setTranslationY(pointBox2[1] - (pointBox3[1] + llChatBox.getHeight()));
                                        }
                                    }
                                });
                                // The tag marks the bar as moved, which the reset branch requires.
                                rlBottomLayout.setTag(keyboard);
                            } else if (rlBottomLayout.getTag() != null && keyboard == 0) {
                                pointBox[0] = 0;
                                if (nsvChatContainer.getTag() != null) {
                                    nsvChatContainer.setTranslationY(0);
                                    nsvChatContainer.setTag(null);
                                } else {
                                    mAppBarLayout.setExpanded(true, true);
                                }
                                rlBottomLayout.setTranslationY(0);
                                rlBottomLayout.setTag(null);
                            }
                        }
                    }
                });
            }
        });

        // Needs the greeting, banner and header views bound above.
        initializeGreeting();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Colors the status bar while the assistant shows.
        if(App.activity != null && App.activity.getWindow() != null && App.getAppContext() != null) {
            App.activity.getWindow().setStatusBarColor(App.getAppContext().getColor(R.color.colorBlue));
        }

        // Starts a key fetch when an assistant config exists but no YouTube API key is cached yet;
        // showYoutubeVideo initializes players with that key.
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant() != null && StringUtils.isEmpty(AppSingleton.getInstance().getYOUTUBE_API_KEY())) {
            new ExecutorTask().executeOnExecutor(new GetGoogleAmazonAccessAsyncTask(null));
        }
        // Runs on every resume: the first time it starts the chat, and later it launches any
        // requested flow key or answers a pending action with the current iFlowKeyLaunch value.
        refreshUI(iFlowKeyLaunch);

        //In cases where a user is not allowed to send messages, for example if the account is suspended. The input text box is hidden from the VA currently
        if (isSuspendedAccount()) {
            llTextInput.setVisibility(View.GONE);
        }


        // Resumes a video that was opened full screen, then clears the URL so it resumes only
        // once.
        if (!StringUtils.isEmpty(mp4VideoToResume)) {
            ExoVideoPlayerSingleton.getInstance().reInitAllPlayersAndResume(mp4VideoToResume);
            mp4VideoToResume = "";
        }
        //Kick off Internet Backup Task if it hasn't fetched the backup device yet
        if (AppSingleton.getInstance().backupPhoneDevice == null) {
            if (iBTask == null) {
                iBTask = new VirtualAssistant2Fragment.IBTask();
            }
            // Starts the task only when it is pending or finished, so one still running is not
            // started again; the lookup repeats on later resumes until a backup device is cached.
            if ((iBTask.getStatus() == AsynCallable.Status.FINISHED || iBTask.getStatus() == AsynCallable.Status.PENDING)) {
                new ExecutorTask().executeOnExecutor(iBTask);
            }
        }

    }

    /**
     * Clears old chat views only when isPostInstallFlow is true, which refreshUI passes as
     * noOfRetry == 0, so retries keep earlier error panels. Input stays disabled until a reply
     * enables it.
     */
    private void initializeChatBox(boolean isPostInstallFlow, @Nullable String iFlowKey) {

        if (isPostInstallFlow) {
            if (llChatBox != null) {
                llChatBox.removeAllViews();
            }
        }

        disableChatBox();

        sendInitializationRequest(iFlowKey);

    }

    /**
     * Builds and posts the first request of a chat: client identity, local time, device and
     * network settings and an optional launch flow key.
     */
    private void sendInitializationRequest(@Nullable String iFlowKey) {

        // Shows the loading row at once; the reply callback hides it.
        showAssistantLoadingSpinner();

        AssistantBotRequestPojo initialisationPojo;

        // Guest mode with a key opens directly on that flow; otherwise the device's MAC address,
        // lowercased, identifies the client.
        if (AppSingleton.getInstance().isGuestModeOn && iFlowKey != null) {
            initialisationPojo = new AssistantBotRequestPojo("i_flowkey", iFlowKey);
        } else {
            String macAddress =
                    Utility.Companion.getInstance().getMacAddress(App.getAppContext(),
                            AppSingleton.getInstance().getAppRefreshDevicesInfo() != null ?
                                    AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() : null).toLowerCase();

            initialisationPojo = new AssistantBotRequestPojo("clientIdentifier", macAddress);
        }

        long currentTime = System.currentTimeMillis();
        // Pattern "kk" gives hours 1 to 24, so half past midnight is sent as "24:30" and noon as
        // "12:00".
        @SuppressLint("SimpleDateFormat") String clientLocalTime = new SimpleDateFormat("kk:mm", Locale.US).format(currentTime);
        AssistantExtraParamsRequestPojo extraParamsPojo = new AssistantExtraParamsRequestPojo();


        extraParamsPojo.setClientLocalTime(clientLocalTime);

        // Device and network facts sent with the init request; the keys match the constant names
        // above.
        HashMap<String, Object> uiControlledSettings = new HashMap<>();


        // True when a wireless account number came from the backend.
        uiControlledSettings.put("cellularBlocking", !BackendDataUtility.isWirelessAccountNumberEmptyFromBackend());


        // The network service CTN wins; the hybrid handset name is used only when that is missing
        // and the name is non-empty; otherwise the key is left out of the map.
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getCTN() != null) {
            uiControlledSettings.put("ibTunnelActiveCtn", AppSingleton.getInstance().getNetworkService().getCTN());
        } else if (!StringUtils.isEmpty(App.getHybrid().getHandsetName())) {
            uiControlledSettings.put("ibTunnelActiveCtn", App.getHybrid().getHandsetName());
        }

        if (App.appServiceInfo != null && App.appServiceInfo.getValue() != null) {
            // True when the hybrid link is active or in standby failover, or when a cached backup
            // phone device reports active.
            uiControlledSettings.put("ibTunnelActive",

                    (App.appServiceInfo.getValue().getStatus() == HybridLinkState.ACTIVE
                            || App.appServiceInfo.getValue().getStatus() == HybridLinkState.STANDBY_FAILOVER)
                            ||
                            (AppSingleton.getInstance().backupPhoneDevice != null &&
                                    AppSingleton.getInstance().backupPhoneDevice.getActive())
            ); // this is related to represent the tunnel is up or not
        } else {

            // No hybrid service info yet means the tunnel counts as down.
            uiControlledSettings.put("ibTunnelActive", false);
        }

        // Current radio state for mobile and Wi-Fi, as reported by the utility.
        uiControlledSettings.put("cellularEnabled", Utility.Companion.getInstance().isRadio(getContext(), ConnectivityManager.TYPE_MOBILE));
        uiControlledSettings.put("wifiEnabled", Utility.Companion.getInstance().isRadio(getContext(), ConnectivityManager.TYPE_WIFI));
        extraParamsPojo.setUiControlledSettings(uiControlledSettings);
        // An offline gateway outside guest mode and not a pre-install account wins over a new
        // registration; with neither, no flow key is set.
        if (!AppSingleton.getInstance().isGuestModeOn && isRGOffline() && !isPreInstallAccount()) {
            extraParamsPojo.setI_flowkey("RGOfflineLaunch");
        } else if (AppSingleton.getInstance().isNewUserRegistration()) {
            extraParamsPojo.setI_flowkey("PostRegistration");
        }
        extraParamsPojo.setOSVersion(Build.VERSION.RELEASE);
        extraParamsPojo.setOnVPN(Utility.Companion.getInstance().isVPNOn(activity));
        extraParamsPojo.setGuestModeON(AppSingleton.getInstance().isGuestModeOn);
        extraParamsPojo.setPlayBackURL(String.format("https://%1$s/#/users/search?autoreplay=true&qmsessioncookie=%2$s&ts=30days",
                "team.example",
                AnimationUtility.INSTANCE.getLanvoTroSessionId()));

        if (AppSingleton.getInstance().getNetworkService() != null) {
            extraParamsPojo.setSlid(AppSingleton.getInstance().getNetworkService().getIVGuid());
        }
        // Extras ride on the init request; the reply's chat id is stored in the callback.
        initialisationPojo.setExtraParams(extraParamsPojo);
        // This fragment is handed to the task as its callback for the reply.
        PostAssistantMessageToBot postAssistantMessageToBotTask = new PostAssistantMessageToBot(this);

        new ExecutorTask().executeOnExecutor(postAssistantMessageToBotTask,
                initialisationPojo);
    }

    /**
     * False when no auth info is cached.
     */
    private boolean isPreInstallAccount() {
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
            return AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItPreInstallAccount();
        }
        return false;
    }

    /**
     * Hides both choice containers and scrolls to the end without collapsing the app bar.
     */
    private void closeButtonChoices() {
        fblButtonContainer.setVisibility(View.GONE);
        scrollAllTheWayDown(false);
        choicesRecyclerView.setVisibility(View.GONE);
    }

    /**
     * The slide-up plays only when the container was hidden, so repeated layout callbacks do not
     * replay it.
     */
    private void expandButtonChoices() {
        if (fblButtonContainer.getVisibility() != View.VISIBLE) {
            fblButtonContainer.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.slide_up);
            fblButtonContainer.startAnimation(animation);
        }
        choicesRecyclerView.setVisibility(View.VISIBLE);
    }


    /**
     * Counts the keyboard as shown when the window's visible frame ends more than 100 dp above the
     * root view's bottom. At density 2.75 the limit is 275 px; a visible bottom of 1400 against a
     * root bottom of 2200 gives 800 and counts.
     */
    private boolean keyboardShown(View rootView) {

        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    private void showTitle() {
        // flag keeps the animation from restarting on every collapsed offset callback.
        if (!flag && App.activity != null) {
            int pixelFromDp = Utility.Companion.getInstance().getPixelFromDp(App.activity, 5);
            // The toolbar moves down by up to 5 dp with the animation progress and stays fully
            // opaque. The listener replaces any earlier one on the shared headerAnimation.
            headerAnimation.removeAllUpdateListeners();
            headerAnimation.addUpdateListener(animation -> {
                float progress = ((float) animation.getAnimatedValue());

                toolbar.setTranslationY(pixelFromDp * progress);

                toolbar.setAlpha((float) 1);
            });
            headerAnimation.start();
            flag = true;
        }
    }

    /**
     * Slides the toolbar up by up to 25 dp while fading it: at progress 0.4 it sits 10 dp higher
     * with alpha 0.6.
     */
    private void moveUp() {
        if (App.activity != null) {
            int pixelFromDp = Utility.Companion.getInstance().getPixelFromDp(App.activity, 25);
            headerAnimation.removeAllUpdateListeners();
            headerAnimation.addUpdateListener(animation -> {
                final float minZoom = 1f;
                float progress = ((float) animation.getAnimatedValue());
                toolbar.setTranslationY(-(pixelFromDp * progress));
                toolbar.setAlpha(minZoom - progress);
            });
            headerAnimation.start();
        }
    }


    /**
     * Entry point on each resume and after some dialogs. It stamps the time, starts the chat if
     * none exists, otherwise launches a requested flow key, and then answers any pending silent
     * action from the given result.
     */
    @Override
    public void refreshUI(String flowKeyLaunch) {

        if (tvTimeStamp != null) {
            Calendar c = Calendar.getInstance();
            // Day names come from the pattern in Locale.US, but setDateFormatSymbols swaps in
            // default-locale symbols, so weekdays follow the device language; am and pm are forced
            // lowercase, giving e.g. "Monday, 9:05 am" in an English locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, h:mm a", Locale.US);
            DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
            dfs.setAmPmStrings(new String[]{"am", "pm"});
            dateFormat.setDateFormatSymbols(dfs);
            String formattedDate = dateFormat.format(c.getTime());
            tvTimeStamp.setText(formattedDate);
        }

        // Same "key&dev" split as onCreate, for keys passed on later refreshes.
        if (flowKeyLaunch != null && flowKeyLaunch.contains("&")) {
            String[] values = flowKeyLaunch.split("&");
            iSelectedDevice = values[1];
            flowKeyLaunch = values[0];

        }


        // Before a chat exists the key is only remembered; the reply callback launches it once a
        // chat id arrives.
        if (!AppSingleton.getInstance().isAssistantInitialized()) {
            initializeChatBox(noOfRetry == 0, flowKeyLaunch);
            if (!StringUtils.isEmpty(flowKeyLaunch)) {
                // The speed test key is stored in one fixed spelling; other keys are stored as
                // given.
                if ("Speed Test Launch".equalsIgnoreCase(flowKeyLaunch)) {
                    iFlowKeyLaunch = "Speed Test Launch";
                } else {
                    iFlowKeyLaunch = flowKeyLaunch;
                }
            }
        } else if ((!pendingActionInitiated && pendingActionValues == null) || "Speed Test Launch".equalsIgnoreCase(flowKeyLaunch)) {
            // An initialized chat launches the key now unless a silent action is pending; the
            // speed test key launches in either case.
            if (!StringUtils.isEmpty(flowKeyLaunch)) {
                if ("Speed Test Launch".equalsIgnoreCase(flowKeyLaunch)) {
                    // Reads RSSI first; the "true" argument routes the result to the gateway speed
                    // test reply.
                    new ExecutorTask().executeOnExecutor(new ReadRSSIDirectlyAsyncTask(), "true", "");
                } else {
                    sendUserResponse("i_flowkey", flowKeyLaunch, null);
                }
                // A launched key ends any pending action and clears the stored flow result and
                // manual navigation id.
                iFlowKeyLaunch = "";
                pendingActionInitiated = false;
                pendingActionKey = "";
                pendingActionValues = null;
                AppSingleton.getInstance().setAssistantFlowResult("");
                AppSingleton.getInstance().setAssistantSilentInputManualAppNav("");
            }

        }

        // Maps the result in flowKeyLaunch to a silent payload, ignoring case: good takes good
        // else noop, bad takes bad else failed, failed takes failed else noop, fair takes fair
        // else noop, anything else noop else failed. With noop "n" and fair null, "Fair" sends
        // "n". Empty or null payloads become "noop".
        if (pendingActionInitiated && pendingActionValues != null) {
            AppSingleton.getInstance().setAssistantFlowResult("");
            String payload = "noop";
            // With a result the pending values are used up; with none the noop or failed value
            // goes out and the values stay stored.
            if (!StringUtils.isEmpty(flowKeyLaunch)) {

                if ("good".equalsIgnoreCase(flowKeyLaunch)) {
                    if (pendingActionValues.getGood() != null) {
                        payload = pendingActionValues.getGood();
                    } else {
                        payload = pendingActionValues.getNoop();

                    }
                } else if ("bad".equalsIgnoreCase(flowKeyLaunch)) {
                    if (pendingActionValues.getBad() != null) {
                        payload = pendingActionValues.getBad();
                    } else {
                        payload = pendingActionValues.getFailed();

                    }
                } else if ("failed".equalsIgnoreCase(flowKeyLaunch)) {
                    if (pendingActionValues.getFailed() != null) {
                        payload = pendingActionValues.getFailed();
                    } else {
                        payload = pendingActionValues.getNoop();

                    }
                } else if ("fair".equalsIgnoreCase(flowKeyLaunch)) {
                    if (pendingActionValues.getFair() != null) {
                        payload = pendingActionValues.getFair();
                    } else {
                        payload = pendingActionValues.getNoop();

                    }
                } else {
                    if (pendingActionValues.getNoop() != null) {
                        payload = pendingActionValues.getNoop();
                    } else {
                        payload = pendingActionValues.getFailed();

                    }
                }
                pendingActionKey = "";
                pendingActionValues = null;
            } else {
                if (pendingActionValues.getNoop() != null) {
                    payload = pendingActionValues.getNoop();
                } else {
                    payload = pendingActionValues.getFailed();

                }
            }
            sendUserResponse("silentinput", (StringUtils.isEmpty(payload) ? "noop" : payload), null);
        }

        // Reset on every call, so the pending block runs again only after pendingActionInitiated
        // is set anew.
        pendingActionInitiated = false;
        AppSingleton.getInstance().setAssistantIFlowKeyLaunch(false);
    }

    @Override
    public void onActionButtonClick(View v) {
        onChoicesButtonClick(v);
    }


    /**
     * On 'Choices' Button Click
     *
     * @param v Button view
     */
    public void onChoicesButtonClick(View v) {
        // Current choices are cleared before any check, so a click that is then refused still
        // removes them.
        if (fblButtonContainer != null) {
            fblButtonContainer.removeAllViews();
        }

        if (flexboxAdapter != null) {
            flexboxAdapter.clearData();
        }


        // Input is refused while the loading row shows, with a toast saying so.
        if (isShowingLoadingSpinner) {


            Utility.Companion.getInstance().showToastComponent(null, getString(R.string.feature_assistant_input_blocked_toast), null, null, false);
            return;
        }

        v.setSelected(true);
        String[] tagValues = null;
        // A list tag yields its first entry and loses it, so repeated clicks walk the list in
        // order; a string tag is used whole. Both split on the unicode_a resource string into key,
        // value and, for a failed live message, its text.
        if (v.getTag() instanceof ArrayList && ((ArrayList) v.getTag()).size() > 0) {
            tagValues = ((String) ((ArrayList) v.getTag()).get(0)).split(getString(R.string.unicode_a));
            ((ArrayList) v.getTag()).remove(0);
        } else {
            tagValues = ((String) v.getTag()).split(getString(R.string.unicode_a));
        }

        // The key is the first part and the value the second; the fallbacks read the tag or the
        // view's own text.
        String paramKey = tagValues != null && tagValues[0] != null ? tagValues[0] : (String) v.getTag();

        String paramValue = tagValues != null && tagValues[1] != null ? tagValues[1] :
                (v instanceof TextView ? ((TextView) v).getText().toString() : ((ButtonComponent) v).getText().toString());


        if (getContext() == null) {
            return;
        }
        // The restart choice switches account after one second instead of messaging the bot.
        if (getString(R.string.cta_1991).equalsIgnoreCase(paramValue)) {
            delayAndRestartApp(1000);
            return;

        }

        if (AppSingleton.getInstance().isAssistantInitialized()) {
            // Echoes the tapped text as a user bubble unless it is a form action or the retry
            // choice; the retry button is disabled after its click.
            if (!"formAction".equalsIgnoreCase(paramKey) && !getString(R.string.cta_53).equalsIgnoreCase(v instanceof TextView ? ((TextView) v).getText().toString() : ((ButtonComponent) v).getText().toString()))
                addUsersMessagePanel(v instanceof TextView ? ((TextView) v).getText().toString() : ((ButtonComponent) v).getText().toString());
            if (getString(R.string.cta_53).equalsIgnoreCase(v instanceof TextView ? ((TextView) v).getText().toString() : ((ButtonComponent) v).getText().toString())) {
                v.setEnabled(false);
            }
            // Retrying a failed live message: the tag becomes a one-element list holding the
            // original text, which sendUserResponse sends as user input, and the alert icon on the
            // newest chat entry that has one is hidden.
            if ("i_flowkey".equalsIgnoreCase(paramKey) && "genesysSendUserInput".equalsIgnoreCase(paramValue) && tagValues.length == 3) {

                ArrayList<String> paramsTag = new ArrayList<>();
                paramsTag.add(tagValues[2]);
                v.setTag(paramsTag);

                // hide the send alert icon of the latest chat entry that has one
                for (int i = llChatBox.getChildCount() - 1; i >= 0; i--) {

                    View childView = llChatBox.getChildAt(i);
                    View ivSendAlert = childView.findViewById(R.id.ivSendAlert);
                    if (ivSendAlert != null) {
                        ivSendAlert.setVisibility(View.GONE);
                        break;
                    }

                }

            }
            // A list tag is forwarded as user inputs; any other tag sends no list.
            sendUserResponse(paramKey, paramValue, v.getTag() instanceof ArrayList ? (ArrayList<String>) v.getTag() : null);

        } else {
            // No chat yet: the click starts initialization instead and its button is disabled.
            sendInitializationRequest(null);
            v.setEnabled(false);
        }
    }


    /**
     * Chooses banner, icon and greeting by hour: before 12 is morning, 12 to 16 afternoon, 17 on
     * evening, so 16:59 greets afternoon and 17:00 evening. The name is used only when the cached
     * first name is present and is not the text "null".
     */
    private void initializeGreeting() {

        Calendar calendar = Calendar.getInstance();
        int timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        String userName = "";
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFirstName() != null && !"null".equalsIgnoreCase(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFirstName())) {
            userName = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFirstName();
        }
        if (timeOfDay < 12) {

            ivGreetingBanner.setImageResource(R.drawable.m_asset_va_morning);
            ivGreetingBannerCenterLogo.setImageResource(R.drawable.m_asset_va_morning_tea);

            if (!StringUtils.isEmpty(userName))
                tvGreetings.setText(String.format(getString(R.string.virtual_assistant_greeting_morning), userName));
            else
                tvGreetings.setText(getString(R.string.virtual_assistant_greeting_morning_empty_username));


        } else if (timeOfDay < 17) {

            ivGreetingBanner.setImageResource(R.drawable.m_asset_va_afternoon);
            ivGreetingBannerCenterLogo.setImageResource(R.drawable.m_asset_va_afternoon_diary);

            if (!StringUtils.isEmpty(userName))
                tvGreetings.setText(String.format(getString(R.string.virtual_assistant_greeting_noon), userName));
            else
                tvGreetings.setText(getString(R.string.virtual_assistant_greeting_noon_empty_username));

        } else {

            ivGreetingBanner.setImageResource(R.drawable.m_asset_va_evening);
            ivGreetingBannerCenterLogo.setImageResource(R.drawable.m_asset_va_evening_lamp);

            if (!StringUtils.isEmpty(userName))
                tvGreetings.setText(String.format(getString(R.string.virtual_assistant_greeting_evening), userName));
            else
                tvGreetings.setText(getString(R.string.virtual_assistant_greeting_evening_empty_username));

        }

        suppressGreeting = true;

        // Same timestamp format as refreshUI, built from the same calendar read above.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, h:mm a", Locale.US);
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
        dfs.setAmPmStrings(new String[]{"am", "pm"});
        dateFormat.setDateFormatSymbols(dfs);
        String formattedDate = dateFormat.format(calendar.getTime());
        tvTimeStamp.setText(formattedDate);


        // With a full-screen MainActivity whose status bar overlay reports a display cutout on API
        // 28 and later, the header is padded: four leading spaces and each space widened to seven,
        // so "A B" becomes "    A       B".
        if (App.activity != null && App.activity instanceof MainActivity && (App.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            @SuppressLint("WrongViewCast")
            BaseStatusBar statusBar = (BaseStatusBar) App.activity.findViewById(R.id.statusBarOverlay);
            if (statusBar != null && statusBar.getCutOut() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String titleText = tvHeader.getText().toString();
                    titleText = "    " + titleText.replace(" ", "       ");
                    tvHeader.setText(titleText);
                }
            }
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement both interaction interfaces; the permissions listener is taken
        // from the same context.
        if (context instanceof OnFragmentInteractionListener && context instanceof OnChatFragmentInteractions) {
            mListener = (OnFragmentInteractionListener) context;
            iPermissionsListener = (IPermissionsListener) context;
            mChatListener = (OnChatFragmentInteractions) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener and OnChatFragmentInteractions");
        }

        // Account switching is also required; delayAndRestartApp calls it.
        if (context instanceof ISwitchAccount) {
            iSwitchAccount = (ISwitchAccount) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        // The refresh callback is needed only outside guest mode; the iotSecurity update branch
        // builds its refresh task with it.
        if (!AppSingleton.getInstance().isGuestModeOn) {
            if (context instanceof GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack) {
                iAppRefreshFlopCallBack = (GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack) context;
            } else {
                throw new RuntimeException(context.toString()
                        + " must implement IAppRefreshFlopCallBack");
            }
        }
    }

    @Override
    public void onDetach() {
        // Host references are dropped and return to the assistant is turned off; the listeners
        // stay null until the next attach.
        mListener = null;
        iPermissionsListener = null;
        mChatListener = null;
        iSwitchAccount = null;
        iAppRefreshFlopCallBack = null;
        AppSingleton.getInstance().setShouldReturnToAssistant(false);
        super.onDetach();
    }

    /**
     * Adds the user's bubble, clears the input, which during live chat makes the text watcher send
     * a typing-stop notice, and brings the bubble into view.
     */
    private void addUsersMessagePanel(String message) {
        View panelLayout = layoutInflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_user_messaging_layout, null, false);
        TextView userMessage = panelLayout.findViewById(R.id.textView1);
        userMessage.setText(message);

        llChatBox.addView(panelLayout);

        // User bubbles slide in from the right.
        panelLayout.setAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_right));

        etChatBox.setText("");
        // Asks the container two levels up to bring the new bubble into view.
        panelLayout.getParent().getParent().requestChildFocus(panelLayout, panelLayout);
        scrollAllTheWayDown(false);

    }

    private void validateAndSendUserInput() {
        // Trims first, so blank input sends nothing and leaves the keyboard open.
        String msg = etChatBox.getText().toString().trim();
        if (msg.length() > 0) {
            Utility.Companion.getInstance().hideSoftKeyboard(activity);
            addUsersMessagePanel(msg);
            sendUserResponse("userinput", msg, null);
        }
    }

    /**
     * Treats the gateway as offline when no status call is cached or its status is not exactly
     * "ONLINE"; the test is case-sensitive, so "online" counts as offline.
     */
    private boolean isRGOffline() {

        AppRefreshStatusInfo lastAppRefreshStatusInfo = AppSingleton.getInstance().getLastAppRefreshStatusCall();
        if (lastAppRefreshStatusInfo == null) {
            return true;
        }
        boolean needRG2SM = lastAppRefreshStatusInfo.getStatus() == null || !"ONLINE".equals(lastAppRefreshStatusInfo.getStatus());
        return needRG2SM;
    }

    private boolean isSuspendedAccount() {
        if ((AppSingleton.getInstance().getNetworkService() != null) && (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null)) {
            return AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItSuspendedAccount();
        }
        return false;
    }


    /**
     * Renders one reply. Each top-level body element gets a bubble: a Container's items become
     * text, links, images, video or a form sheet, and an ActionSet becomes inline choice buttons
     * or a choice sheet. After the last element, or at once when there is no body, the silent
     * actions run.
     */
    private void addAssistantMessagePanel(AssistantBotResponsePojo agentMessages) {
        // Any form or choice sheet left from the previous reply is dismissed first.
        if (vaDynamicFormBottomDialogFragment != null) {
            vaDynamicFormBottomDialogFragment.dismissAllowingStateLoss();
            vaDynamicFormBottomDialogFragment = null;
        }

        if (vaDynamicChoiceBottomDialogFragment != null) {
            vaDynamicChoiceBottomDialogFragment.dismissAllowingStateLoss();
            vaDynamicChoiceBottomDialogFragment = null;
        }
        if (agentMessages.getAdaptiveCards() != null && agentMessages.getAdaptiveCards().getBody() != null && agentMessages.getAdaptiveCards().getBody().size() > 0) {
            for (int pos = 0; pos < agentMessages.getAdaptiveCards().getBody().size(); pos++) {
                View answersMessagePanel = layoutInflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_messaging_layout, null, false);
                LinearLayout llChatBubble = (LinearLayout) answersMessagePanel.findViewById(R.id.llChatBubble);
                LinearLayout llAssistantAnswersWrapper = (LinearLayout) answersMessagePanel.findViewById(R.id.llAssistantAnswersWrapper);
                LinearLayout llAssistantAnswers = (LinearLayout) answersMessagePanel.findViewById(R.id.llAssistantAnswers);
                TextView tvAssistantName = (TextView) answersMessagePanel.findViewById(R.id.tvAssistantName);
                TextView tvAssistantSentence = (TextView) answersMessagePanel.findViewById(R.id.tvAssistantSentence);
                ImageView ivAssistantImage = (ImageView) answersMessagePanel.findViewById(R.id.ivAssistantImage);

                // Only the last answer shows the avatar: with three answer texts, positions 0 and
                // 1 hide it and 2 shows it. A missing answer list shows it always.
                if (agentMessages.getAnswerText() != null && pos + 1 < agentMessages.getAnswerText().size())
                    ivAssistantImage.setVisibility(View.INVISIBLE);
                else
                    ivAssistantImage.setVisibility(View.VISIBLE);
                tvAssistantName.setText(agentMessages.getAgentName());
                tvAssistantSentence.setVisibility(View.GONE);

                // Agent name and agent avatar show only in live chat; tvEnd's tag keeps the
                // current name, which the typing branch of the reply callback compares against.
                tvAssistantName.setVisibility(isOnGenesysChat ? View.VISIBLE : View.GONE);
                tvEnd.setTag(tvAssistantName.getText());
                ivAssistantImage.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), isOnGenesysChat ? R.drawable.va_agent_avatar : R.drawable.vector_va_avatar));
                // A queued update hides the avatar.
                if(!StringUtils.isEmpty(agentMessages.getUpdateModel()))
                    if(agentMessages.getUpdateModel().contains("userInQueue")){
                        ivAssistantImage.setVisibility(View.INVISIBLE);
                    }
                llAssistantAnswers.removeAllViews();
                if (agentMessages.getAdaptiveCards().getBody().get(pos) != null) {
                    String bodyType = agentMessages.getAdaptiveCards().getBody().get(pos).getType();
                    if ("Container".equalsIgnoreCase(bodyType)) {
                        if (agentMessages.getAdaptiveCards().getBody().get(pos).getItems() != null) {
                            for (int body = 0; body < agentMessages.getAdaptiveCards().getBody().get(pos).getItems().size(); body++) {
                                View answersPanel = layoutInflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_answers, null, false);
                                String bodyItemType = agentMessages.getAdaptiveCards().getBody().get(pos).getItems().get(body).getType();
                                // Input.Text opens one form sheet per reply. The sheet gets a
                                // hidden view with the btnChoice id as its callback; a click on it
                                // reaches onClick and then onChoicesButtonClick like any other
                                // choice.
                                if ("Input.Text".equalsIgnoreCase(bodyItemType)) {
                                    if (vaDynamicFormBottomDialogFragment == null) {
                                        TextView textView = new TextView(App.activity);
                                        textView.setId(R.id.btnChoice);
                                        textView.setOnClickListener(this);
                                        String title = "";
                                        List<AssistantBotAdaptiveCardsBodyActions> bodyActions = null;
                                        // Scans the whole body: the last element with actions
                                        // supplies the form actions, and the last Container
                                        // without a form title whose first item is a TextBlock
                                        // supplies the title.
                                        for (AssistantBotAdaptiveCardsBody cardsBody : agentMessages.getAdaptiveCards().getBody()) {
                                            if (cardsBody.getActions() != null) {
                                                bodyActions = cardsBody.getActions();
                                            } else if ("Container".equalsIgnoreCase(cardsBody.getType()) && StringUtils.isEmpty(cardsBody.getFormTitle()) && cardsBody.getItems() != null && cardsBody.getItems().size() > 0 && ("TextBlock".equalsIgnoreCase(cardsBody.getItems().get(0).getType()))) {
                                                title = cardsBody.getItems().get(0).getText();
                                            }
                                        }
                                        vaDynamicFormBottomDialogFragment = VADynamicFormBottomDialogFragment.newInstance(new Gson().toJson(agentMessages.getAdaptiveCards().getBody().get(pos)), bodyActions != null ? new Gson().toJson(bodyActions) : null);
                                        vaDynamicFormBottomDialogFragment.setCallback(textView);
                                        vaDynamicFormBottomDialogFragment.setCancelable(false);
                                        vaDynamicFormBottomDialogFragment.setVABubble(title);
                                        // Shown only while the activity is alive and this fragment
                                        // is visible.
                                        if (!requireActivity().isFinishing() && !requireActivity().isDestroyed() && isVisible())
                                            vaDynamicFormBottomDialogFragment.show(((BaseActivity)App.activity).getSupportFragmentManager(), "VA_FORM");
                                    }
                                    // Nulling the panel makes the later add-or-remove block skip
                                    // this body element.
                                    answersMessagePanel = null;
                                } else {
                                    String finalAssistantAnswer="";
                                    if("TextBlock".equalsIgnoreCase(bodyItemType)){
                                        String textBlockText=null;
                                        // Uses the item's text, or the first item's text when the
                                        // item or its text is missing; timestamps are expanded
                                        // before bold markup.
                                        if(agentMessages.getAdaptiveCards().getBody().get(pos).getItems().get(body)!=null && agentMessages.getAdaptiveCards().getBody().get(pos).getItems().get(body).getText()!=null) {
                                            textBlockText=agentMessages.getAdaptiveCards().getBody().get(pos).getItems().get(body).getText();
                                        }else{
                                            textBlockText = agentMessages.getAdaptiveCards().getBody().get(pos).getItems().get(0).getText();
                                        }
                                        if(textBlockText!=null){
                                            textBlockText =getTimeStamp(textBlockText);
                                            textBlockText= getBoldWords(textBlockText);
                                        }
                                        // Reads one markdown link at the end of the text, dropping
                                        // the character before "[", the one before "(" and the
                                        // last one: "See [Guide](httpX)" gives "See" plus an
                                        // anchor titled "Guide" to "httpX". Any shape that breaks
                                        // the indices is logged and the text kept as it was.
                                        if (textBlockText != null && textBlockText.contains("http")) {
                                            try {
                                                String strPreText = textBlockText.substring(0,textBlockText.indexOf("[")-1);
                                                String strActionTitle = textBlockText.substring(textBlockText.indexOf("[")+1,textBlockText.indexOf("(")-1);
                                                String strUrl = textBlockText.substring(textBlockText.indexOf("(")+1,textBlockText.length()-1);
                                                textBlockText = strPreText+" "+"<a href=\"" + strUrl + "\">" + strActionTitle + "</a>";
                                            }catch (Exception e){
                                                Timber.tag(TAG).e(" Expecting correct markdown url for textblock : "+textBlockText);
                                            }
                                        }
                                        finalAssistantAnswer= textBlockText;
                                    }else if ("ActionSet".equalsIgnoreCase(bodyItemType)) {
                                        List<AssistantBotAdaptiveCardsBodyActions> actions = agentMessages.getAdaptiveCards().getBody().get(pos).getItems().get(body).getActions();
                                        if (actions != null && actions.size() > 0) {
                                            for (AssistantBotAdaptiveCardsBodyActions bdyAction : actions) {
                                                String actionTitle = bdyAction.getTitle();
                                                agentMessages.getAdaptiveCards().getBody().get(pos).getItems().get(body).getActions();
                                                if ("DEEPLINK".equalsIgnoreCase(bdyAction.getId()) || "AUTHENTICATED_LINK".equalsIgnoreCase(bdyAction.getId()) || "EXTERNAL".equalsIgnoreCase(bdyAction.getId()) || "LAUNCH_APP_COMPONENT".equalsIgnoreCase(bdyAction.getId())) {
                                                        // The title opens the player with the asset URL and
                                                        // its title, or an empty title when none is given;
                                                        // no asset URL means the tap does nothing.
                                                        if ("launchVideo".equalsIgnoreCase(bdyAction.getNav())) {
                                                            if (!StringUtils.isEmpty(bdyAction.getTitle())) {
                                                                TextView tvLinkTitle;
                                                                tvLinkTitle = (TextView) answersPanel.findViewById(R.id.tvAppComponentLinkTitle);
                                                                tvLinkTitle.setVisibility(View.VISIBLE);
                                                                tvLinkTitle.setText(bdyAction.getTitle());
                                                                tvLinkTitle.setOnClickListener(v -> {
                                                                    if (!StringUtils.isEmpty(bdyAction.getAssetUrl())) {
                                                                        if (bdyAction.getAssetUrlTitle() != null)
                                                                            startPlayer(bdyAction.getAssetUrl(), bdyAction.getAssetUrlTitle());
                                                                        else
                                                                            startPlayer(bdyAction.getAssetUrl(), "");
                                                                    }

                                                                });
                                                            }
                                                        }else if ("linkPreview".equalsIgnoreCase(bdyAction.getStyle())) {
                                                        View panel = answersPanel;
                                                        // Fills the preview only when metadata arrives:
                                                        // favicon preferred over the page image for the
                                                        // icon, and the page's title and description over
                                                        // the action's own name and description; tapping
                                                        // opens the link through openUrlInBrowser.
                                                        RichLinkPreviewMetaData richLinkPreviewMetaData = new RichLinkPreviewMetaData(bdyAction.getUrl(), new IMetaDataResponseListener() {
                                                            @Override
                                                            public void onData(HtmlMetaData htmlMetaData) {
                                                                if (htmlMetaData != null  ) {
                                                                    RelativeLayout rlRichLinkPreview = (RelativeLayout) panel.findViewById(R.id.rlRichLinkPreview);
                                                                    LinearLayout llFaviconContainer=(LinearLayout) panel.findViewById(R.id.llFaviconContainer);
                                                                    TextView tvLinkDescription = (TextView) panel.findViewById(R.id.tvLinkDescription);
                                                                    TextView tvLinkTitle = (TextView) panel.findViewById(R.id.tvLinkTitle);
                                                                    ImageView ivIcon = (ImageView) panel.findViewById(R.id.ivFavicon);

                                                                    String strUrl = (!StringUtils.isEmpty(htmlMetaData.getFavicon())) ? htmlMetaData.getFavicon() : (!StringUtils.isEmpty(htmlMetaData.getImageurl()) ? htmlMetaData.getImageurl() : null);
                                                                    Picasso.get().load(strUrl).into(ivIcon, new Callback() {
                                                                        @Override
                                                                        public void onSuccess() {
                                                                            llFaviconContainer.setVisibility(View.VISIBLE);
                                                                        }

                                                                        @Override
                                                                        public void onError(Exception e) {
                                                                            llFaviconContainer.setVisibility(View.INVISIBLE);
                                                                        }
                                                                    });

                                                                    tvLinkDescription.setText(StringUtils.isEmpty(htmlMetaData.getDescription()) ? bdyAction.getDescription() : htmlMetaData.getDescription());
                                                                    tvLinkTitle.setText(StringUtils.isEmpty(htmlMetaData.getTitle()) ? bdyAction.getName() : htmlMetaData.getTitle());
                                                                    rlRichLinkPreview.setVisibility(View.VISIBLE);
                                                                    // The avatar is hidden once a preview shows.
                                                                    ivAssistantImage.setVisibility(View.INVISIBLE);
                                                                    // A view audit tag is sent when the preview renders,
                                                                    // and a separate click tag on each tap.
                                                                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantExternalLinkView", "", bdyAction.getUrl(), bdyAction.getId());
                                                                    rlRichLinkPreview.setOnClickListener(v -> {
                                                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantExternalLink", "", bdyAction.getUrl(), bdyAction.getId());
                                                                        openUrlInBrowser(bdyAction.getUrl());
                                                                    });
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Exception e) {

                                                            }
                                                        });
                                                    } else {
                                                            // Builds an anchor whose href carries "~@" and the
                                                            // action id unless the URL contains "tel:". Pre text
                                                            // "Call" with URL "u" and id "E" gives "Call <a
                                                            // href="u~@E">title</a>"; a tel URL keeps its plain
                                                            // href.
                                                            String preText = bdyAction.getPreText();
                                                            String postText = bdyAction.getPostText();
                                                            if (!StringUtils.isEmpty(preText)) {
                                                                finalAssistantAnswer +=  getBoldWords(preText) + " <a href=\"" + bdyAction.getUrl() + (!(bdyAction.getUrl() != null && bdyAction.getUrl().contains("tel:")) ? "~@" + bdyAction.getId() : "") + "\">" + actionTitle + "</a>";
                                                            } else {
                                                                // Without pre text a break comes before every action
                                                                // but the first, and after every action but the
                                                                // last, so two such links end up two breaks apart.
                                                                if(actions.indexOf(bdyAction)>0)
                                                                    finalAssistantAnswer+="<br/>";
                                                                finalAssistantAnswer += " <a href=\"" + bdyAction.getUrl() +  (!(bdyAction.getUrl() != null && bdyAction.getUrl().contains("tel:")) ? "~@" + bdyAction.getId() : "") + "\">" + actionTitle + "</a>";
                                                            }
                                                            // No space is added before post text that starts
                                                            // with a period or comma.
                                                            if (!StringUtils.isEmpty(postText))
                                                                finalAssistantAnswer += (postText.startsWith(".")||postText.startsWith(",")?"":" ")+getBoldWords(postText);
                                                            if(actions.indexOf(bdyAction)<actions.size()-1)
                                                                finalAssistantAnswer+="<br/>";
                                                        }

                                                }else if ("Action.ShowCard".equalsIgnoreCase(bdyAction.getType())) {
                                                    // Action.ShowCard becomes a button whose tag is the
                                                    // first card action's URL plus "#" and the first
                                                    // present of device MAC, profile id, network id or
                                                    // card id, e.g. "deviceDetails#m1"; a click passes
                                                    // the tag to performAppNavigate.
                                                    View answersButtonView = layoutInflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_button, null, false);
                                                    ButtonComponent btnAppNavigate = answersButtonView.findViewById(R.id.btnAppNavigate);
                                                    btnAppNavigate.setVisibility(View.VISIBLE);
                                                    btnAppNavigate.setText(actionTitle);
                                                    AssistantBotAdaptiveCardActions cardActions = bdyAction.getCard().getActions().get(0);
                                                    if (!StringUtils.isEmpty(cardActions.getDeviceMac())) {
                                                        btnAppNavigate.setTag(cardActions.getUrl() + "#" + cardActions.getDeviceMac());
                                                    } else if (!StringUtils.isEmpty(cardActions.getProfileId())) {
                                                        btnAppNavigate.setTag(cardActions.getUrl() + "#" + cardActions.getProfileId());
                                                    } else if (!StringUtils.isEmpty(cardActions.getNetworkId())) {
                                                        btnAppNavigate.setTag(cardActions.getUrl() + "#" + cardActions.getNetworkId());
                                                    }else if (!StringUtils.isEmpty(cardActions.getCardId())) {
                                                        btnAppNavigate.setTag(cardActions.getUrl() + "#" + cardActions.getCardId());
                                                    } else {
                                                        btnAppNavigate.setTag(cardActions.getUrl());
                                                    }
                                                    LinearLayout llAppNavigateBtnContainer = (LinearLayout) answersPanel.findViewById(R.id.llAppNavigateBtnContainer);
                                                    llAppNavigateBtnContainer.addView(answersButtonView);
                                                    llAppNavigateBtnContainer.setVisibility(View.VISIBLE);
                                                    btnAppNavigate.setOnClickListener(this);
                                                }

                                            }
                                        }
                                    }else if("image".equalsIgnoreCase(bodyItemType)){
                                        String url= agentMessages.getAdaptiveCards().getBody().get(pos).getItems().get(body).getUrl();
                                        String mimeType= agentMessages.getAdaptiveCards().getBody().get(pos).getItems().get(body).getMimeType();
                                        // Images need both URL and MIME type; the bubble then
                                        // loses its padding and background and the avatar is
                                        // hidden.
                                        if( !StringUtils.isEmpty(url) && !StringUtils.isEmpty(mimeType)) {
                                            llChatBubble.setPadding(0,0,0,0);
                                            ivAssistantImage.setVisibility(View.INVISIBLE);
                                            llChatBubble.setBackground(getResources().getDrawable(R.drawable.mt_transparent));
                                            // Matching is a case-insensitive substring test on the
                                            // mime string. It must contain jpg, jpeg, png, gif or svg;
                                            // anything else shows no image.
                                            if( mimeType.toLowerCase().contains("JPG".toLowerCase()) || mimeType.toLowerCase().contains("JPEG".toLowerCase()) || mimeType.toLowerCase().contains("PNG".toLowerCase())) {
                                                ImageView ivAssistantImageML = (ImageView) answersPanel.findViewById(R.id.ivAssistantImage);
                                                ProgressBar pbImages = (ProgressBar) answersPanel.findViewById(R.id.pbImages);
                                                // Both outcomes show the view and hide the progress
                                                // bar.
                                                Picasso.get().load(url).into(ivAssistantImageML, new Callback() {
                                                    @Override
                                                    public void onSuccess() {
                                                        ivAssistantImageML.setVisibility(View.VISIBLE);
                                                        pbImages.setVisibility(View.GONE);
                                                    }

                                                    @Override
                                                    public void onError(Exception e) {
                                                        ivAssistantImageML.setVisibility(View.VISIBLE);
                                                        pbImages.setVisibility(View.GONE);
                                                    }
                                                });
                                                // The URL tag lets onClick open the image full
                                                // screen.
                                                ivAssistantImageML.setTag(url);
                                                ivAssistantImageML.setOnClickListener(this);
                                            } else if (mimeType.toLowerCase().contains("GIF".toLowerCase())) {
                                                ImageView ivAssistantGif = (ImageView) answersPanel.findViewById(R.id.ivAssistantGif);
                                                ProgressBar pbImages = (ProgressBar) answersPanel.findViewById(R.id.pbImages);
                                                pbImages.setVisibility(View.VISIBLE);
                                                ivAssistantGif.setVisibility(View.VISIBLE);
                                                // The progress bar is hidden on load success;
                                                // returning false from both callbacks lets Glide
                                                // finish its usual target handling.
                                                GlideApp.with(activity).load(Uri.parse(url)).listener(new RequestListener<Drawable>() {
                                                    @Override
                                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                        return false;
                                                    }

                                                    @Override
                                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                        pbImages.setVisibility(View.GONE);
                                                        return false;
                                                    }
                                                }).into(ivAssistantGif);
                                                ivAssistantGif.setTag(url);
                                                ivAssistantGif.setOnClickListener(this);
                                            } else if (mimeType.toLowerCase().contains("SVG".toLowerCase())) {
                                                ImageView ivAssistantSVG = (ImageView) answersPanel.findViewById(R.id.ivAssistantSVG);
                                                ivAssistantSVG.setVisibility(View.VISIBLE);
                                                // SVGs load as PictureDrawable into their own view,
                                                // tagged for full-screen viewing.
                                                GlideApp.with(activity).as(PictureDrawable.class).load(Uri.parse(url)).into(ivAssistantSVG);
                                                ivAssistantSVG.setTag(url);
                                                ivAssistantSVG.setOnClickListener(this);
                                            }
                                        }
                                    }else if("Media".equalsIgnoreCase(bodyItemType)){
                                        // Only the first media source is used.
                                        List<AssistantBotAdaptiveCardMediaSources> sources= agentMessages.getAdaptiveCards().getBody().get(pos).getItems().get(body).getSources();
                                        String mimeType=sources.get(0).getMimeType();
                                        String url= sources.get(0).getUrl();
                                        if(mimeType!=null && url!=null){
                                            // MP4 plays in an ExoPlayer view through the shared
                                            // player singleton; the full-screen button keeps the
                                            // URL in its tag.
                                            if("video/mp4".equalsIgnoreCase(mimeType)){
                                                RelativeLayout rlVideoPlayer= (RelativeLayout)answersPanel.findViewById(R.id.rlVideoPlayer);
                                                ProgressBar pbVideoPlayer= (ProgressBar)answersPanel.findViewById(R.id.pbVideoPlayer);
                                                PlayerView exoPlayerMp4Video= answersPanel.findViewById(R.id.exoPlayerMp4Video);
                                                FrameLayout exo_fullscreen_button = (FrameLayout)  answersPanel.findViewById(R.id.exo_fullscreen_button);
                                                rlVideoPlayer.setVisibility(View.VISIBLE);
                                                pbVideoPlayer.setVisibility(View.VISIBLE);
                                                exoPlayerMp4Video.setVisibility(View.VISIBLE);
                                                showMP4Video(exoPlayerMp4Video,pbVideoPlayer,url);
                                                exo_fullscreen_button.setTag(url);
                                                exo_fullscreen_button.setOnClickListener(this);
                                            }else if("YOUTUBEVIDEO".equalsIgnoreCase(mimeType)){
                                                String youtubeVideoID = url;
                                                FrameLayout flYoutube = (FrameLayout) answersPanel.findViewById(R.id.flYoutube);
                                                flYoutube.setVisibility(View.VISIBLE);
                                                showYoutubeVideo(flYoutube,youtubeVideoID);
                                            }
                                        }
                                    }

                                    TextView tvAssistantAnswers = (TextView) answersPanel.findViewById(R.id.tvAssistantAnswers);
                                    // Text with content is rendered as HTML; a blank answer hides
                                    // the text view.
                                    if(!StringUtils.isEmpty(finalAssistantAnswer.trim())) {
                                        setTextViewHTML(tvAssistantAnswers, finalAssistantAnswer);
                                    }else{
                                        tvAssistantAnswers.setVisibility(View.GONE);
                                    }

                                    if (answersPanel != null) {
                                        llAssistantAnswers.addView(answersPanel);
                                        // Each item slides in, and the chat scrolls down when the
                                        // wrapper overlaps the scroll container.
                                        animateView(llAssistantAnswersWrapper, llAssistantAnswers, pos);
                                        if (isCollisionDetected(llAssistantAnswersWrapper, nsvChatContainer)) {
                                            scrollAllTheWayDown(true);
                                        }
                                    }
                                }
                            }
                        }
                        // Removing first keeps the panel from being added twice. A live-chat reply
                        // with no agent name ends live chat and shows the ended message, as a
                        // panel of its own when no answers were added.
                        if (llChatBox != null && answersMessagePanel != null) {
                            llChatBox.removeView(answersMessagePanel);
                            if (isOnGenesysChat && StringUtils.isEmpty(agentMessages.getAgentName())) {
                                isOnGenesysChat = false;
                                endGenesys();
                                tvAssistantSentence.setText(getString(R.string.message_5917));
                                tvAssistantSentence.setVisibility(View.VISIBLE);
                                ivAssistantImage.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_va_avatar));
                                // No answers to show: add the panel with only the assistant sentence.
                                if (llAssistantAnswers.getChildCount() == 0) {
                                    llChatBubble.setVisibility(View.GONE);
                                    ivAssistantImage.setVisibility(View.INVISIBLE);
                                    llChatBox.addView(answersMessagePanel);
                                    answersMessagePanel.getParent().requestChildFocus(answersMessagePanel, answersMessagePanel);
                                }
                            } else if (isOnGenesysChat && AppSingleton.getInstance().isAssistantMinimized()) {
                                // A live message while the assistant is minimized asks the host to
                                // minimize live chat and show a new-message notice.
                                mChatListener.minimizeLiveChat();
                                mChatListener.showResumeChatNewMessageReceived();
                            }
                            // Bubble shape from answer count and position: one answer is single,
                            // the last is bottom, the first of several is top, others middle. With
                            // three answers, positions 0, 1, 2 get top, middle, bottom; top and
                            // middle lose side and bottom padding so the bubbles join.
                            if (llAssistantAnswers.getChildCount() > 0) {
                                if (agentMessages.getAnswerText() != null && agentMessages.getAnswerText().size() == 1) {
                                    llChatBubble.setBackgroundResource(R.drawable.shape_rounded_corner_border_white_assistant_single_bubble);
                                } else if (agentMessages.getAnswerText() != null && pos + 1 == agentMessages.getAnswerText().size()) {
                                    llChatBubble.setBackgroundResource(R.drawable.shape_rounded_corner_border_white_assistant_bottom_bubble);
                                } else if (agentMessages.getAnswerText() != null && agentMessages.getAnswerText().size() > 1 && pos == 0) {
                                    llChatBubble.setBackgroundResource(R.drawable.shape_rounded_corner_border_white_assistant_top_bubble);
                                    answersMessagePanel.setPadding(0, answersMessagePanel.getPaddingTop(), 0, 0);
                                } else {
                                    llChatBubble.setBackgroundResource(R.drawable.shape_rounded_corner_border_white_assistant_middle_bubble);
                                    answersMessagePanel.setPadding(0, answersMessagePanel.getPaddingTop(), 0, 0);
                                }
                                llChatBox.addView(answersMessagePanel);
                                llChatBox.announceForAccessibility(getString(R.string.description_help_chat_new_message_received));
                                answersMessagePanel.getParent().requestChildFocus(answersMessagePanel, answersMessagePanel);
                                if (isCollisionDetected(llAssistantAnswers, nsvChatContainer)) {
                                    scrollAllTheWayDown(true);
                                }
                            }
                        }
                    }else if ("ActionSet".equalsIgnoreCase(bodyType)) {
                        // Choice buttons flow in centered rows.
                        FlexboxLayoutManager manager = new FlexboxLayoutManager(requireContext());
                        manager.setFlexDirection(FlexDirection.ROW);
                        manager.setJustifyContent(JustifyContent.CENTER);
                        manager.setAlignItems(AlignItems.CENTER);
                        choicesRecyclerView.setLayoutManager(manager);
                        // The expanded style shows the actions inline through FlexboxAdapter,
                        // whose clicks reach onActionButtonClick.
                        if("expanded".equalsIgnoreCase(agentMessages.getAdaptiveCards().getBody().get(pos).getStyle())) {
                            List<AssistantBotAdaptiveCardsBodyActions> actions = agentMessages.getAdaptiveCards().getBody().get(pos).getActions();
                            if (actions != null) {
                                flexboxAdapter = new FlexboxAdapter(requireContext(), actions, this);
                                choicesRecyclerView.setAdapter(flexboxAdapter);
                                choicesRecyclerView.scheduleLayoutAnimation();
                            }
                            if (isCollisionDetected(nsvChatContainer, rlBottomLayout))
                                scrollAllTheWayDown(true);
                        }else{
                            // Otherwise one choice sheet per reply, cancelable unlike the form,
                            // titled from the previous body element when that is a Container
                            // starting with a TextBlock.
                            if (vaDynamicChoiceBottomDialogFragment == null) {
                                TextView textView = new TextView(App.activity);
                                textView.setId(R.id.btnChoice);
                                textView.setOnClickListener(this);
                                String title = null;
                                if (pos - 1 >= 0) {
                                    AssistantBotAdaptiveCardsBody cardsBody = agentMessages.getAdaptiveCards().getBody().get(pos - 1);
                                    if ("Container".equalsIgnoreCase(cardsBody.getType()) && cardsBody.getItems() != null && cardsBody.getItems().size() > 0 && ("TextBlock".equalsIgnoreCase(cardsBody.getItems().get(0).getType()))) {
                                        title = cardsBody.getItems().get(0).getText();
                                    }
                                }
                                vaDynamicChoiceBottomDialogFragment = VADynamicChoiceBottomDialogFragment.newInstance(agentMessages.getAdaptiveCards().getBody().get(pos), title);
                                vaDynamicChoiceBottomDialogFragment.setCallback(textView);
                                vaDynamicChoiceBottomDialogFragment.setCancelable(true);
                                if (!requireActivity().isFinishing() && !requireActivity().isDestroyed() && isVisible())
                                    vaDynamicChoiceBottomDialogFragment.show(requireActivity().getSupportFragmentManager(), "VA_FORM");
                                if (isCollisionDetected(nsvChatContainer, rlBottomLayout))
                                    scrollAllTheWayDown(true);
                            }
                        }
                    }
                }
                // Silent actions run after the last element, so they follow the rendered reply.
                if(pos==agentMessages.getAdaptiveCards().getBody().size()-1){
                    performSilentActions(agentMessages);
                    if (isCollisionDetected(ivAssistantImage, rlBottomLayout) || isCollisionDetected(llAssistantAnswers, rlBottomLayout)) {
                        scrollAllTheWayDown(true);
                    }
                }
            }
        }else{
            // A reply without a body still runs its timer and navigation.
            performSilentActions(agentMessages);
        }
    }

    @Override
    public void onN2WUrlFetchedCompleted(String targetUrl) {
        // Opens the fetched URL only while this fragment is visible.
        if (isVisible()) {
            Utility.Companion.getInstance().openInWebBrowser(targetUrl, App.getAppContext());
        }
    }
    /**
     * Opens the video screen with extras marking the request as coming from the assistant.
     */
    private void startPlayer(String videoURl, String videoTitle) {
        Intent intent = new Intent(App.activity, VideoLibraryExoPlayerActivity.class);
        intent.putExtra("VIDEO_REQUEST_FROM_VA", true);
        intent.putExtra("VIDEO_URL_FROM_VA", videoURl);
        intent.putExtra("VIDEO_TITLE_FROM_VA", videoTitle);

        App.activity.startActivity(intent);
    }
    private void scrollAllTheWayDown(boolean collapseToolBar) {
        if (collapseToolBar) {
            mAppBarLayout.setExpanded(false);
        }
        // The blank space's bottom edge is the end of the chat.
        int y = blankSpace.getHeight() + blankSpace.getTop();
        nsvChatContainer.smoothScrollTo(0, y);

    }

    /**
     * Returns the text from "JSESSIONID=" up to the next "|": "a|JSESSIONID=x|b" gives
     * "JSESSIONID=x".
     */
    private String parseJsession(String chatSessionResponse) {
        String fromJsessionId = chatSessionResponse.substring(chatSessionResponse.indexOf("JSESSIONID="));
        return fromJsessionId.substring(0, fromJsessionId.indexOf("|"));

    }


    /**
     * Walks the matches of the original text while each pass replaces the leftmost remaining
     * marker pair in strParse, so the two stay in step: in "A _TIMESTAMP_1_TIMESTAMP_ B
     * _TIMESTAMP_2_TIMESTAMP_" the first pair is replaced on the first pass and the second on the
     * next.
     */
    private String getTimeStamp(String strParse) {
        Pattern pattern = Pattern.compile(regexTimestamp);
        Matcher matcher = pattern.matcher(strParse);
        while (matcher.find()) {
            String dateTimeStamp = matcher.group(1);
            // The captured text must parse as a long epoch value, or parseLong throws
            // NumberFormatException. The leftmost marker pair left, which is this match, is replaced
            // by the relative date text.
            strParse = strParse.replaceFirst(regexTimestamp, Utility.Companion.getInstance().convertEpochToRelativeDate(Long.parseLong(dateTimeStamp)));
        }
        return strParse;
    }


    /**
     * Turns "**Wi Fi** on" into "<b>Wi Fi</b> on", one leftmost pair per match; a failed
     * replacement is skipped and that pair left as typed.
     */
    private String getBoldWords(String strParse) {
        Pattern pattern = Pattern.compile("\\*\\*(\\b[\\w\\s]+\\b)\\*\\*");
        Matcher matcher = pattern.matcher(strParse);
        while (matcher.find()) {
            String boldWords = matcher.group(1);
            try {
                strParse = strParse.replaceFirst("\\*\\*(\\b[\\w\\s]+\\b)\\*\\*", "<b>" + boldWords + "</b>");
            } catch (Exception ignored) {}
        }
        return strParse;
    }

    // Lays the choices out as buttons in horizontal rows, wrapping to a new row at 80% of the screen width
    private void populateChoicesAsButtons(final LinearLayout ll, ArrayList<HashMap<String, String>> nameSpaceQueryAssociateMap, final String choicesType) {
        // The row limit is 80% of the display width. Each choice adds its measured width plus 12
        // dp; with a 1000 px display, 300 px buttons and a 33 px gap, totals run 333, 666, then
        // 999, past 800, so the third button starts a new row and the total restarts at 300
        // without the gap.
        Display display = activity.getWindowManager().getDefaultDisplay();
        ll.removeAllViews();
        ll.setOrientation(LinearLayout.VERTICAL);

        int screenWidth = display.getWidth()*80/100;
        int totalWidth = 0;
        if (nameSpaceQueryAssociateMap.size() > 0) {

            LinearLayout layoutVertical = new LinearLayout(requireContext());
            layoutVertical.setOrientation(LinearLayout.HORIZONTAL);

            // One layout params object, with a 15 dp top margin, is shared by every row.
            LinearLayout.LayoutParams llParamsMatchParent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llParamsMatchParent.setMargins(0,Utility.Companion.getInstance().getPixelFromDp(requireContext(), 15), 0,0);
            layoutVertical.setLayoutParams(llParamsMatchParent);

            for (HashMap<String, String> map : nameSpaceQueryAssociateMap) {
                for (String key : map.keySet()) {
                    View viewChoices = layoutInflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_choices, null, false);
                    TextView btnChoice = viewChoices.findViewById(R.id.btnChoice);
                    btnChoice.setText(key);

                    // A failed live message keeps its text as a third tag part, read from the
                    // TextView that addAssistantErrorMessagePanel stored in the container's tag.
                    if ("i_flowkey".equalsIgnoreCase(choicesType) && "genesysSendUserInput".equalsIgnoreCase(map.get(key)) && (ll.getTag() instanceof TextView)) {
                        btnChoice.setTag(choicesType + getString(R.string.unicode_a) + map.get(key) + getString(R.string.unicode_a) + ((TextView) ll.getTag()).getText());
                    } else {
                        btnChoice.setTag(choicesType + getString(R.string.unicode_a) + map.get(key));
                    }
                    btnChoice.setOnClickListener(this);

                    // Unspecified measure specs give the button's natural width.
                    viewChoices.measure(0,0);
                    totalWidth += viewChoices.getMeasuredWidth() + Utility.Companion.getInstance().getPixelFromDp(requireContext(), 12);
                    if (totalWidth >= screenWidth) {
                        // An empty first row is never added, so a first button wider than the
                        // limit starts a row alone.
                        if (layoutVertical.getChildCount()>0)
                            ll.addView(layoutVertical);

                        layoutVertical = new LinearLayout(requireContext());
                        layoutVertical.setLayoutParams(llParamsMatchParent);
                        layoutVertical.setOrientation(LinearLayout.HORIZONTAL);
                        layoutVertical.addView(viewChoices) ;

                        totalWidth = viewChoices.getMeasuredWidth();
                    } else {
                        layoutVertical.addView(viewChoices);
                    }
                }
            }
            // The container stays hidden for 800 ms before showing.
            ll.setVisibility(View.INVISIBLE);
            ll.addView(layoutVertical);
            new Handler().postDelayed( new Runnable() {
                @Override
                public void run() {
                    ll.setVisibility(View.VISIBLE);
                }
            }, 800);
        }
    }
    /**
     * Slides the source view up over 150 ms; the icon view turns visible and transparent at the
     * start and fades in at the end. When requireContext throws because the fragment is detached,
     * the icon is set fully opaque instead.
     */
    private void animateView(View sourceView, final View iconView, final int id) {
        try {
            Animation moveTextViewAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up);
            moveTextViewAnimation.setDuration(ANIMATION_TIME);
            moveTextViewAnimation.setInterpolator(InterpolatorProvider.attMobileCubicOut_01());

            moveTextViewAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setAlpha(0f);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iconView.animate().alpha(1.0f);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            sourceView.startAnimation(moveTextViewAnimation);
        } catch (IllegalStateException e) {
            Timber.tag(TAG).e("VirtualAssistantFragment context scope, savedinstance state likely");
            if (iconView != null)
                iconView.setAlpha(1f);
        }
    }

    private void setTextViewHTML(TextView text, String html) {
        // Turns markdown-style breaks into HTML; the dash form goes first, or "\n\n" would be
        // replaced before the dash is seen. "A\n\n-B\n\nC" becomes "A<br/><br/>•B<br/><br/>C".
        html = html.replace("\n\n-", "<br/><br/>•")
                   .replace("\n\n", "<br/><br/>");

        // Live chat shows plain text: breaks become newlines and quote entities plain quotes, with
        // the quoted X pair handled before the single entities.
        if (isOnGenesysChat) {
            String formattedForGenesysBubble = html.replace("<br/>", "\n")
                                                   .replace("&ldquo;", "\"")
                                                   .replace("&rdquo;", "\"")
                                                   .replace("&lsquo;X&rsquo;", "'" +getString(R.string.cta_5850)+ "'")
                                                   .replace("&lsquo;", "'")
                                                   .replace("&rsquo;", "'");
            text.setText(formattedForGenesysBubble);
            return;
        }

        // Link spans become ClickableNoUnderlinePhone spans. Any span at all, including bold,
        // takes the spanned path with link movement; text without spans is set as plain text with
        // breaks as newlines.
        CharSequence sequence = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        if (strBuilder.getSpans(0, sequence.length(), Object.class).length > 0) {
            text.setText(strBuilder);
            text.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            text.setText(html.replace("<br/>", "\n"));
        }
    }

    // Replaces a URLSpan with a clickable span; the span URL may carry an identifier after "~@"
    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        // Splits "u~@id" into URL "u" and id "id"; without the marker the id is empty. A view
        // audit tag is sent for each link whenever text is rendered.
        String url = span.getURL();
        String[] urlParts = url.split("~@");

        String urlFixed = urlParts[0];
        String id = "";
        if (urlParts.length > 1) {
            id = urlParts[1];
        }
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantExternalLinkView", "", urlFixed, id);

        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        // The new span takes the old one's start, end and flags, so it covers the same text.
        ClickableSpan clickable = new ClickableNoUnderlinePhone(urlFixed, id);
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    private void openUrlInBrowser(String URL) {
        // This fragment is the fetch task's callback; onN2WUrlFetchedCompleted opens the URL it is
        // handed.
        Native2WebTokenFetchAsyncTask task = new Native2WebTokenFetchAsyncTask(this);
        new ExecutorTask().executeOnExecutor(task, new String[]{URL});
    }

    private void showMP4Video(PlayerView playerView, ProgressBar pbVideoplayer, String videoURL){

        // Playback goes through the shared player singleton, which onResume also uses to resume
        // after full screen.
        ExoVideoPlayerSingleton.getInstance().prepareExoPlayerForUri(requireContext(), videoURL, playerView,true, pbVideoplayer,false, false);
    }

    private void showYoutubeVideo(FrameLayout frameLayout,  String videoIDd){

        // A fresh id per frame lets each message host its own player fragment; the commit allows
        // state loss.
        frameLayout.setId(View.generateViewId());
        YouTubePlayerSupportFragment youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(frameLayout.getId(), youTubePlayerFragment).commitAllowingStateLoss();

        youTubePlayerFragment.initialize(AppSingleton.getInstance().getYOUTUBE_API_KEY(), new YouTubePlayer.OnInitializedListener() {

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

                // Only a new player is set up; a restored one is left as it was. The video is
                // cued, not played.
                if (!wasRestored) {
                    ytPlayer = player;
                    youtubeVideoId = videoIDd;

                    ytPlayer.cueVideo(youtubeVideoId);
                    ytPlayer.setFullscreen(false);
                    ytPlayer.setFullscreenControlFlags(2);

                    ytPlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                        @Override
                        public void onPlaying() {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantYoutubeVideo", "", youtubeVideoId, "");
                        }
                        @Override public void onPaused() { }
                        @Override public void onStopped() { }
                        @Override public void onBuffering(boolean b) { }
                        @Override public void onSeekTo(int i) { }
                    });
                    // Full-screen state is recorded, and leaving it forces portrait.
                    ytPlayer.setOnFullscreenListener(isFullscreen -> {
                        AppSingleton.getInstance().setAssistantPlayingFullScreenYT(isFullscreen);
                        if (!isFullscreen) {
                            App.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    });
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider arg0, YouTubeInitializationResult arg1) {
                // Initialization failure shows a generic error toast.
                Utility.Companion.getInstance().showToastComponent(null, getString(R.string.generic_network_500_error), null, null, false);
            }
        });
    }

	/**
	 * Handles every bot reply: input state first, then, for a good reply, chat id bookkeeping, the
	 * live-agent wait and typing rows, rendering, update-model side effects and any transcript.
	 * Blank replies to typing or poll requests are ignored; other failures show a retry panel.
	 */
	@Override
	public void onAssistantCallCallbackPostExecute(AssistantBotRequestPojo requestPojo, AssistantBotResponsePojo assistantBotResponsePojo) {
		boolean isSkipInitializing = false;
		AssistantBotActionsPojo pojoAction = null;
		if (assistantBotResponsePojo != null) {
			pojoAction = assistantBotResponsePojo.getAction();
		}
		// A taviSuccess action leaves the assistant and updates the self-install screen, whether
		// or not this fragment is visible.
		if (pojoAction != null && "taviSuccess".equalsIgnoreCase(pojoAction.getUrl())) {
			isVaResponseActionSuccess = true;
			App.activity.onBackPressed();
			launchRGSelfInstallActivationFragment();
		}
		if (isVisible()) {
			// blockInput disables the box; in live chat it is enabled for replies with no update
			// model or a text-sent one, and other live updates leave it unchanged.
			if (assistantBotResponsePojo != null && assistantBotResponsePojo.getBlockInput()) {
				disableChatBox();
			} else if (isOnGenesysChat && assistantBotResponsePojo != null &&
                    (StringUtils.isEmpty(assistantBotResponsePojo.getUpdateModel()) || assistantBotResponsePojo.getUpdateModel().contains("userTextSent"))) {
				enableChatBox();
				if ("i_flowkey".equalsIgnoreCase(requestPojo.getParamType()) && "genesysSendUserInput".equalsIgnoreCase(requestPojo.getParamValue())) {
					// After a live message goes through, panels whose choice container has
					// buttons, the earlier retry panels, are removed. The loop runs backward so
					// removals do not shift indices not yet visited.
					for (int ll = llChatBox.getChildCount() - 1; ll >= 0; ll--) {
						LinearLayout llAssistantChoices = llChatBox.getChildAt(ll).findViewById(R.id.llAssistantChoices);
						if (llAssistantChoices != null && llAssistantChoices.getChildCount() > 0) {
							llChatBox.removeView(llChatBox.getChildAt(ll));
						}
					}
				}
			} else if (!isOnGenesysChat) {
				enableChatBox();
			}
			// A good reply has a chat id or an existing chat, and no missing state.
			if (assistantBotResponsePojo != null && (AppSingleton.getInstance().isAssistantInitialized() || !StringUtils.isEmpty(assistantBotResponsePojo.getChatId())) && !assistantBotResponsePojo.getMissingState()) {
				// Retries reset unless the update reports apiFailed.
				if (StringUtils.isEmpty(assistantBotResponsePojo.getUpdateModel()) || !assistantBotResponsePojo.getUpdateModel().contains(
						"apiFailed")) {
					noOfRetry = 0;
				}
				// The first chat id is stored and the chat marked ready; a remembered flow key
				// other than installVerification is launched now and this reply's own rendering is
				// skipped.
				if (StringUtils.isEmpty(AppSingleton.getInstance().getAssistantChatID()) && !StringUtils.isEmpty(
						assistantBotResponsePojo.getChatId())) {
					AppSingleton.getInstance().setAssistantChatID(assistantBotResponsePojo.getChatId());
					AppSingleton.getInstance().setAssistantInitialized(true);
					if (!StringUtils.isEmpty(this.iFlowKeyLaunch) && !"installVerification".equalsIgnoreCase(
							this.iFlowKeyLaunch)) {
						if ("Speed Test Launch".equalsIgnoreCase(this.iFlowKeyLaunch)) {
							new ExecutorTask().executeOnExecutor(new ReadRSSIDirectlyAsyncTask(), "true", "");
						} else {
							sendUserResponse("i_flowkey", this.iFlowKeyLaunch, null);
						}
						this.iFlowKeyLaunch = "";
						isSkipInitializing = true;
					}
				}
				// Remembers the extender picked for troubleshooting; sendUserResponse checks it
				// for move requests.
				if (requestPojo != null && "i_flowkey".equalsIgnoreCase(requestPojo.getParamType()) &&
						"troubleshootExtender".equalsIgnoreCase(requestPojo.getParamValue())) {
					this.iSelectedExtender = requestPojo.getExtraParams().getISelectDevice();
				}
				// After a chat is initiated, a different chat id in a reply replaces the stored
				// one.
				if (AppSingleton.getInstance().isChatInitiated() && !StringUtils.isEmpty(
						assistantBotResponsePojo.getChatId()) && !AppSingleton.getInstance().getAssistantChatID().equalsIgnoreCase(
						assistantBotResponsePojo.getChatId())) {
					AppSingleton.getInstance().setAssistantChatID(assistantBotResponsePojo.getChatId());
					AppSingleton.getInstance().setAssistantInitialized(true);
				}
				if (!isSkipInitializing) {
					// The queue-wait row: removed on chatEnded, shown on chatStarted, and updated
					// when it is showing and the reply has a body.
					if (assistantBotResponsePojo.getUpdateModel() != null && assistantBotResponsePojo.getUpdateModel().trim().contains("chatEnded")) {
						removeGenesysWait();
					} else if (assistantBotResponsePojo.getUpdateModel() != null && assistantBotResponsePojo.getUpdateModel().trim().contains(
							"chatStarted")) {
						showGenesysWait(assistantBotResponsePojo);
					} else if (this.knightRider != null && this.knightRider.getVisibility() == View.VISIBLE && assistantBotResponsePojo.getAdaptiveCards() !=
							null &&
							assistantBotResponsePojo.getAdaptiveCards().getBody() != null && assistantBotResponsePojo.getAdaptiveCards().getBody().size()>0) {
						showGenesysWait(assistantBotResponsePojo);
					}
					// Agent stopped typing while the typing row shows: the row becomes the message
					// bubble itself, its text shown and animation hidden, and this method returns
					// so nothing else of the reply runs.
					if (assistantLoadingSpinner != null && isOnGenesysChat && isShowingLoadingSpinner && assistantBotResponsePojo.getUpdateModel() != null &&
                            assistantBotResponsePojo.getUpdateModel().contains("TypingStopped") && !AppSingleton.getInstance().isAssistantMinimized()) {
						final TextView tvAnswers = assistantLoadingSpinner.findViewById(R.id.tvAssistantAnswers);
						final ImageView ivLoading = assistantLoadingSpinner.findViewById(R.id.ivLoadingGif);
						ViewGroup.LayoutParams layoutParams = ((LinearLayout) tvAnswers.getParent()).getLayoutParams();
						layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
						tvAnswers.setVisibility(View.VISIBLE);
						if (assistantBotResponsePojo.getAdaptiveCards() != null && assistantBotResponsePojo.getAdaptiveCards().getBody() != null &&
								assistantBotResponsePojo.getAdaptiveCards().getBody().size()>0 && assistantBotResponsePojo.getAdaptiveCards().getBody().get(0).getItems() !=
								null && !StringUtils.isEmpty(assistantBotResponsePojo.getAdaptiveCards().getBody().get(0).getItems().get(0).getText())) {
							// The order of the replacements matters. The quoted "&lsquo;X&rsquo;"
							// pair must be replaced before the single &lsquo; and &rsquo;
							// entities, or the pair would never match.
							tvAnswers.setText(assistantBotResponsePojo.getAdaptiveCards().getBody().get(0).getItems().get(0).getText().replace("<br/>", "\n").replace(
									"&ldquo;", "\"").replace("&rdquo;", "\"").replace("&lsquo;X&rsquo;", "'" + getString(R.string.cta_5850) + "'").
									replace("&lsquo;", "'").replace("&rsquo;", "'"));
						}
						ivLoading.setVisibility(View.GONE);
						// After one frame the row is re-laid out and released, so the next typing
						// row is inflated fresh.
						tvAnswers.post(new Runnable() {
							@Override
							public void run() {
								assistantLoadingSpinner.requestLayout();
								assistantLoadingSpinner = null;
							}
						});
						isShowingLoadingSpinner = false;
						return;
					} else if (assistantBotResponsePojo.getUpdateModel() == null || !assistantBotResponsePojo.getUpdateModel().contains("TypingStarted")) {
						// The loading row goes away unless the agent just started typing.
						hideAssistantLoadingSpinner();
					}
					addAssistantMessagePanel(assistantBotResponsePojo);
				}
				// Update models look like "prefix#suffix", split at the last "#", which must be
				// neither the first nor the last character: "m1#blocked" gives prefix "m1" and
				// suffix "blocked". Strings without such a "#" skip all handling below, even the
				// contains checks.
				if (!StringUtils.isEmpty(assistantBotResponsePojo.getUpdateModel())) {
					String upateString = assistantBotResponsePojo.getUpdateModel().trim();
					int lastChar = upateString.lastIndexOf("#");
					if (lastChar > 0 && (lastChar + 1) < upateString.length()) {
						String postFixString = upateString.substring(0, lastChar);
						String endFixString = upateString.substring(lastChar + 1);
						// Device status: blocked becomes Blocked, paused Paused, unblocked and
						// unpaused Active, set on the first device whose MAC matches the prefix
						// ignoring case.
						if ("blocked".equalsIgnoreCase(endFixString) || "unblocked".equalsIgnoreCase(endFixString) ||
								"paused".equalsIgnoreCase(endFixString) || "unpaused".equalsIgnoreCase(endFixString)) {
							String updatedDeviceStatus = "Active";
							if ("unblocked".equalsIgnoreCase(endFixString)) {
								updatedDeviceStatus = "Active";
							} else if ("blocked".equalsIgnoreCase(endFixString)) {
								updatedDeviceStatus = "Blocked";
							} else if ("paused".equalsIgnoreCase(endFixString)) {
								updatedDeviceStatus = "Paused";
							} else if ("unpaused".equalsIgnoreCase(endFixString)) {
								updatedDeviceStatus = "Active";
							}
							for (AppRefreshDevicesPojo device : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
								if (postFixString.equalsIgnoreCase(device.getMacId())) {
									device.setStatus(updatedDeviceStatus);
									break;
								}
							}
						} else if ("enabled".equalsIgnoreCase(endFixString) || "disabled".equalsIgnoreCase(endFixString)) {
							// enabled gives true and disabled false.
							boolean status = !"disabled".equalsIgnoreCase(endFixString);
							// iotSecurity updates the cached status, refreshes the current screen,
							// restarts the refresh task after cancelling an unfinished one, and
							// sends a local broadcast with the logged-in ban.
							if ("iotSecurity".equalsIgnoreCase(postFixString)) {
								if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
									AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().setEnabled(status);
								}
								if (App.activity instanceof IRefreshScreen) {
									((IRefreshScreen) App.activity).refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
								}
								if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
									AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);
								}
								AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
								AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask(iAppRefreshFlopCallBack);
								new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);
								if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo()
										!= null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null) {
									Intent intent = new Intent("com.att.shm.FCM.Message");
									intent.putExtra("ban", AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getBan());
									LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(intent);
								}
							} else if ("guestNetwork".equalsIgnoreCase(postFixString)) {
								// guestNetwork sets the cached guest network flag.
								AppSingleton.getInstance().getLastAppRefreshStatusCall().setEnableGuestNetwork(status);
							}
						} else if ("cleared".equalsIgnoreCase(endFixString) || ("WIFI_INTERFERENCE".equalsIgnoreCase(postFixString) && "initiated".equalsIgnoreCase(endFixString))) {
							// A cleared card, or an initiated interference test, removes the first
							// matching card that is not FILLER and has a CTA, through the adapter
							// when one exists so the card list updates.
							if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null) {
								int foundIndex = -1;
								for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
									ForYouCardInfo cardPresent = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i);
									if (postFixString.equalsIgnoreCase(cardPresent.getCardId()) && !"FILLER".equalsIgnoreCase(cardPresent.getCategory()) && cardPresent.getCta() != null) {
										foundIndex = i;
										break;
									}
								}
								if (foundIndex != -1) {
									if (AppSingleton.getInstance().getCardFragmentAdapter() != null) {
										AppSingleton.getInstance().getCardFragmentAdapter().removeForYouCard(foundIndex);
									} else {
										AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().remove(foundIndex);
									}
								}
							}
						} else if ("refresh".equalsIgnoreCase(endFixString) && App.activity instanceof MainActivity) { // refresh app or for you cards
							// app#refresh restarts after the reply's delay in seconds, 2 giving
							// 2000 ms, or 3000 ms when none is given; any other prefix refreshes
							// the cards after 3 s.
							if ("app".equalsIgnoreCase(postFixString)) {
								int delay = assistantBotResponsePojo.getDelay() > 0 ? assistantBotResponsePojo.getDelay() * 1000 : 3000;
								delayAndRestartApp(delay);
							} else {
								delayAndRefreshForYouCards();
							}
						} else if ("profilepaused".equalsIgnoreCase(endFixString) || "profileunpaused".equalsIgnoreCase(endFixString)) {
							// Profile pause sets Paused and unpause Active on the profile whose id
							// matches, then updates local data.
							String statusNew = "profilepaused".equalsIgnoreCase(endFixString) ? "Paused" : "Active";
							for (AppRefreshProfilesPOJO profilesPOJO : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()) {
								if (profilesPOJO.getId().equalsIgnoreCase(postFixString)) {
									profilesPOJO.setStatus(statusNew);
									Utility.Companion.getInstance().updateLocalDataSetAfterProfileUpdates(profilesPOJO);
									break;
								}
							}
						} else if ("profiledeleted".equalsIgnoreCase(endFixString)) {
							if(AppSingleton.getInstance().getAppRefreshDevicesInfo() != null  && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null )
							{
								for (AppRefreshProfilesPOJO profilesPOJO : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()) {
									if (profilesPOJO.getId().equalsIgnoreCase(postFixString)) {
										Utility.Companion.getInstance().updateLocalDataSetAfterProfileUpdates(profilesPOJO);
										AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles().remove(profilesPOJO);
										// Breaking right after the removal keeps the for-each from
										// continuing over the changed list.
										break;
									}
								}
							}
						} else if (upateString.contains("#deviceRemoved")) {
							// Device removal, shaped "profile#deviceRemoved#status#mac": the
							// profile id is before the first "#" and the MAC after the last.
							// "p1#deviceRemoved#paused#m1" drops m1 from p1, drops p1 if it is now
							// empty, and sets device m1 to Paused. Any miss refetches devices.
							boolean removedNormally = false;
							if(AppSingleton.getInstance().getAppRefreshDevicesInfo() != null  && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null )
							{
								for (AppRefreshProfilesPOJO profilesPOJO : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()) {
									endFixString = upateString.substring(upateString.lastIndexOf("#") + 1);
									if (profilesPOJO.getId().equalsIgnoreCase(upateString.substring(0, upateString.indexOf("#")))) {
										if(profilesPOJO.getDevices() != null) {
											String macId = upateString.substring(upateString.lastIndexOf("#") + 1);
											if (macId != null) {
												removedNormally = profilesPOJO.getDevices().remove(macId);
												if (removedNormally && profilesPOJO.getDevices().size() == 0) {
													//remove profile now
													removedNormally = AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles().remove(profilesPOJO);
												}
												if (removedNormally && AppSingleton.getInstance() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo() !=
														null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
													String wiredAPI = upateString.split("#")[2];
													// With only three segments the third is the MAC
													// itself, so no status is set.
													if (!wiredAPI.equalsIgnoreCase(macId)) {
														// the third segment carries the device's new status
														String statusWiFi = "Active";
														if ("blocked".equalsIgnoreCase(wiredAPI)) {
															statusWiFi = "Blocked";
														} else if ("paused".equalsIgnoreCase(wiredAPI)) {
															statusWiFi = "Paused";
														}
														for (AppRefreshDevicesPojo device : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
															if (macId.equalsIgnoreCase(device.getMacId())) {
																device.setStatus(statusWiFi);
																break;
															}
														}
													}
												}
												break;
											}
										}
										break;
									}
								}
							}
							if(!removedNormally) {
								AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(null, false);
								new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
							}
						} else if (!StringUtils.isEmpty(postFixString) && postFixString.endsWith("SSIDChanged")) {
							// SSID change, shaped "net#xSSIDChanged#name": the network id is
							// before the prefix's own last "#". "n1#aSSIDChanged#Home" sets
							// network n1's SSID to "Home"; a missing network is logged.
							lastChar = postFixString.lastIndexOf("#");
							if (lastChar > 0 && (lastChar + 1) < postFixString.length()) {
								String macId = postFixString.substring(0, lastChar);
								try {
									AppRefreshNetworkInfo temp = AppSingleton.getInstance().getLastAppRefreshStatusCall().getNetworks().get(macId);
									temp.setSsid(endFixString);
									AppSingleton.getInstance().getLastAppRefreshStatusCall().initializeData();
								} catch (Exception e) {
									Timber.tag(TAG).e(" Expecting index for Network array. " + assistantBotResponsePojo);
								}
							}
						} else if (!StringUtils.isEmpty(postFixString) && postFixString.endsWith("PasswordChanged")) {
							// An empty network id means the guest network: in "#PasswordChanged#x"
							// the prefix's "#" is at index 0, giving an empty id, so the guest
							// passphrase becomes "x".
							lastChar = postFixString.lastIndexOf("#");
							if (lastChar >= 0 && (lastChar + 1) < postFixString.length()) {
								String macId = postFixString.substring(0, lastChar);
								if (StringUtils.isEmpty(macId)) {
									AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().setPassphrase(endFixString);
								} else {
									try {
										AppRefreshNetworkInfo temp = AppSingleton.getInstance().getLastAppRefreshStatusCall().getNetworks().get(macId);
										temp.setPassphrase(endFixString);
										AppSingleton.getInstance().getLastAppRefreshStatusCall().initializeData();
									} catch (Exception e) {
										Timber.tag(TAG).e(" Expecting index for Network array. " + assistantBotResponsePojo);
									}
								}
							}
						} else if (upateString.contains("chatStarted")) {
							// Live chat starts with a poll every 5 seconds.
							isOnGenesysChat = true;
							startGenesysMessagePoll(5);
						} else if (upateString.contains("chatEnded")) {
							isOnGenesysChat = false;
							endGenesys();
						} else if (upateString.contains("TypingStarted")) {
							// show the agent's name once when a new agent starts typing
							if (!StringUtils.isEmpty(assistantBotResponsePojo.getAgentName()) && !assistantBotResponsePojo.getAgentName().equalsIgnoreCase(
									(String) tvEnd.getTag())) {
								// tvEnd's tag records the announced name, so the same agent is not
								// announced twice; the typing row follows.
								View viewAgentName = layoutInflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_messaging_layout,
										null, false);
								viewAgentName.findViewById(R.id.llChatBubble).setVisibility(View.GONE);
								viewAgentName.findViewById(R.id.ivAssistantImage).setVisibility(View.INVISIBLE);
								TextView tvSentence = viewAgentName.findViewById(R.id.tvAssistantSentence);
								tvSentence.setVisibility(View.VISIBLE);
								tvSentence.setText(String.format(getString(R.string.message_5863), assistantBotResponsePojo.getAgentName()));
								llChatBox.addView(viewAgentName);
								tvEnd.setTag(assistantBotResponsePojo.getAgentName());
							}
							try {
								Timber.tag(TAG).e(" assistant type " + assistantBotResponsePojo.getAdaptiveCards().getBody().get(0).getItems().get(0).getText());
							} catch (Exception e) {
								// ignore it
							}
							showAssistantLoadingSpinner();
						} else if (upateString.contains("TypingStopped")) {
							hideAssistantLoadingSpinner();
						} else if ("apiFailed".equalsIgnoreCase(endFixString)) {
							// A failed backend call offers a retry.
							showTryAgain(requestPojo);
						} else if (upateString.equalsIgnoreCase("chatStatus#unavailable")) {
							// Chat status values: unavailable removes the wait row; the other
							// value also removes it and starts the host's separate live-chat path.
							removeGenesysWait();
						} else if (upateString.equalsIgnoreCase("chatStatus#useNuance")) {
							removeGenesysWait();
							new LiveChatNavigationUtils().authenticateAndGetStatus(mChatListener, ChatGetAgentStatusTask.ORIGINATION.VA);
						} else if (upateString.toLowerCase().endsWith("#prioritized") || upateString.toLowerCase().endsWith("#unprioritized") || upateString.contains("#deviceRenamed")) {
							// Priority or rename by MAC, the first segment: "m1#deviceRenamed#TV"
							// names m1 "TV", and a "#prioritized" ending sets priority true. Every
							// matching device is updated; if none matches, devices are refetched.
							String macId = upateString.split("#")[0];
							if(macId != null && AppSingleton.getInstance() != null &&
								AppSingleton.getInstance().getAppRefreshDevicesInfo() != null &&
								AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
								ArrayList<AppRefreshDevicesPojo> temp = AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices();
								boolean foundTheDevice = false;
								if(temp != null) {
									for(int i = 0 ; i < temp.size(); i++) {
										if(temp.get(i).getMacId() != null && temp.get(i).getMacId().equals(macId)) {
											if(upateString.contains("#deviceRenamed")) {
												temp.get(i).setDisplayName(upateString.split("#")[2]);
											} else {
												temp.get(i).setPriority(upateString.toLowerCase().endsWith("#prioritized"));
											}
											foundTheDevice = true;
										}
									}
								}
								if(!foundTheDevice) {
									AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(null, false);
									new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
								}
							}
						}
					}
				}
				// A transcript resets the reprint guard and is paged into a PDF.
				if (!StringUtils.isEmpty(assistantBotResponsePojo.getTranscript())) {
					transcriptReprinted = false;
					doWebViewPrint(assistantBotResponsePojo.getTranscript());
				}
			} else if (assistantBotResponsePojo == null && !StringUtils.isEmpty(requestPojo.getParamValue()) && ("genesysStopTyping".equalsIgnoreCase(
					requestPojo.getParamValue()) || "genesysStartTyping".equalsIgnoreCase(requestPojo.getParamValue()) || "genesysPoll".equalsIgnoreCase(
					requestPojo.getParamValue()))) {
				//ignore blank responses for these cases
			} else {
				// Any other failure: retry panel, and for missing state the session is ended and
				// the chat id cleared; loading and wait rows are removed.
				showTryAgain(requestPojo);
				if (assistantBotResponsePojo != null && assistantBotResponsePojo.getMissingState()) { // reset the chat session
					sendUserResponse("silentinput", "endsession", null);
					AppSingleton.getInstance().setAssistantChatID("");
				}
				hideAssistantLoadingSpinner();
				removeGenesysWait();
			}
		}
	}

    /**
     * Shows an error bubble with at most one choice: retry, which resends the previous value under
     * the previous key, or restart. A failed userinput "hi" gets a retry button tagged with key
     * userinput and value "hi". An empty message adds nothing.
     */
    private void addAssistantErrorMessagePanel(String errorMessage, boolean showRetryButton, boolean shouldRestartApp, AssistantBotRequestPojo previousRequest) {
        if (!StringUtils.isEmpty(errorMessage)) {
            if (vaDynamicFormBottomDialogFragment != null) {
                vaDynamicFormBottomDialogFragment.dismissAllowingStateLoss();
                vaDynamicFormBottomDialogFragment = null;
            }
            if (vaDynamicChoiceBottomDialogFragment != null) {
                vaDynamicChoiceBottomDialogFragment.dismissAllowingStateLoss();
                vaDynamicChoiceBottomDialogFragment = null;
            }
            // Input is enabled so the user can type instead of retrying.
            enableChatBox();
            View v = layoutInflater.inflate(com.att.shm.R.layout.fragment_assistant_bot_adaptive_cards_messaging_layout, null, false);
            LinearLayout llAssistantChatBoxWrapper = v.findViewById(com.att.shm.R.id.llAssistantAnswersWrapper);
            TextView tvAssistantMessage = v.findViewById(com.att.shm.R.id.tvAssistantErrorMessage);
            tvAssistantMessage.setText(errorMessage);
            llChatBox.addView(v);
            animateView(llAssistantChatBoxWrapper, tvAssistantMessage, 0);
            // handle buttons.
            LinearLayout llChoiceContainer = v.findViewById(com.att.shm.R.id.llAssistantChoices);
            ArrayList<HashMap<String, String>> choiceList = new ArrayList<>();
            HashMap<String, String> choices = new HashMap<>(1);
            if (showRetryButton) {
                // The button label maps to the value sent; retry sends the failed request's value
                // again.
                choices.put(getString(com.att.shm.R.string.cta_53), previousRequest.getParamValue());
            } else if (shouldRestartApp) {
                choices.put(getString(com.att.shm.R.string.cta_1991), getString(com.att.shm.R.string.cta_1991));
            }
            choiceList.add(choices);
            // A failed user input: flag the latest sent message with its alert icon and lock the chat box.
            if ("i_flowkey".equalsIgnoreCase(previousRequest.getParamType()) && "genesysSendUserInput".equalsIgnoreCase(previousRequest.getParamValue())) {
                for (int ic = llChatBox.getChildCount() - 1; ic >= 0; ic--) {
                    View ivSendAlert = llChatBox.getChildAt(ic).findViewById(com.att.shm.R.id.ivSendAlert);
                    if (ivSendAlert != null) {
                        ivSendAlert.setVisibility(View.VISIBLE);
                        // The message's text view goes into the container's tag so the retry
                        // button carries the text.
                        llChoiceContainer.setTag(llChatBox.getChildAt(ic).findViewById(com.att.shm.R.id.textView1));
                        break;
                    }
                }
                // The box stays locked until the retry goes through.
                disableChatBox();
            }
            populateChoicesAsButtons(llChoiceContainer, choiceList, previousRequest.getParamType());
            llChatBox.announceForAccessibility(getString(com.att.shm.R.string.description_help_chat_new_message_received));
            v.getParent().requestChildFocus(v, v);
            // if the scroll view is overlapping over some other view,
            // then scroll all the way down and collapse the toolbar, to avoid any visual glitches on scrolling.
            if (isCollisionDetected(llAssistantChatBoxWrapper, nsvChatContainer)) {
                scrollAllTheWayDown(true);
            }

        }

    }

    /**
     * After the delay, and only if still visible, asks the host to switch account.
     */
    private void delayAndRestartApp(int delay) {

        (new Handler()).postDelayed(() -> {
                    if (isVisible()) {
                        if (iSwitchAccount != null) {
                            iSwitchAccount.switchAccountForDifferentBan();
                        }
                    }
                }
                , delay);
    }

    private void delayAndRefreshForYouCards() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs only while visible with a live activity; the refresh branch that calls this
                // checks that the activity is a MainActivity before calling.
                if (isVisible() && App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                    AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask((MainActivity) App.activity);
                    new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);
                }
            }
        }, REFRESH_FORYOU_CARDS_DELAY_MILLIS);
    }

    /**
     * Sends a device speed test. Extras go on when either value is non-empty, and the RSSI the
     * callers pass is never empty, e.g. "-55", so they always do.
     */
    private void sendDeviceSpeedTestResults(String paramType, String paramValue, String deviceSpeedResults, String RSSI) {
        stopSilentTimer();
        showAssistantLoadingSpinner();
        final AssistantBotRequestPojo assistantBotRequestPojo = new AssistantBotRequestPojo(AppSingleton.getInstance().getAssistantChatID(), paramType, paramValue);
        if (!StringUtils.isEmpty(deviceSpeedResults) || !StringUtils.isEmpty(RSSI)) {
            AssistantExtraParamsRequestPojo assistantExtraParamsRequestPojo = new AssistantExtraParamsRequestPojo();
            assistantExtraParamsRequestPojo.setDeviceSpeedTestResponse(deviceSpeedResults);
            assistantExtraParamsRequestPojo.setRSSI(RSSI);
            assistantBotRequestPojo.setExtraParams(assistantExtraParamsRequestPojo);
        }
        PostAssistantMessageToBot postAssistantMessageToBotTask = new PostAssistantMessageToBot(this);
        new ExecutorTask().executeOnExecutor(postAssistantMessageToBotTask, assistantBotRequestPojo);
    }

    /**
     * Reports a gateway speed test as a result word: with results, an upload rating of "1" is bad,
     * any other rating good, and no upload info noop; without results, failed if a test ran this
     * session, else noop. Data-hog ids, the device test JSON and RSSI go in the extras.
     */
    private void sendSilentIFlowKeyRGSpeedTestResponse(String paramType, String paramValue, String RSSI) {
        showAssistantLoadingSpinner();
        if (AppSingleton.getInstance().isAssistantIFlowKeyLaunch()) {
            // A flow-key launch sends no value in the extras.
            paramValue = null;
        }
        String speedTestResultString = "speedtestnoop";
        AssistantExtraParamsRequestPojo assistantExtraParamsRequestPojo = null;
        if (AppSingleton.getInstance().getSpeedTestInfoResults() != null) {
            if (AppSingleton.getInstance().getSpeedTestInfoResults().getSpeedTestUploadInfo() != null) {
                if ("1".equals(AppSingleton.getInstance().getSpeedTestInfoResults().getSpeedTestUploadInfo().getOverallRating())) {
                    speedTestResultString = "speedtestbad";
                } else {
                    speedTestResultString = "speedtestgood";
                }
            }
            if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
                String dataHogDeviceIds = Utility.Companion.getInstance().getDataHogDevices(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices());
                if (!StringUtils.isEmpty(dataHogDeviceIds)) {
                    assistantExtraParamsRequestPojo = new AssistantExtraParamsRequestPojo(paramValue, dataHogDeviceIds);
                }
            }
            if (AppSingleton.getInstance().getDeviceSpeedTestInfo() != null) {
                final String jsonSpeedTest = new Gson().toJson(AppSingleton.getInstance().getDeviceSpeedTestInfo());
                if (assistantExtraParamsRequestPojo == null) {
                    assistantExtraParamsRequestPojo = new AssistantExtraParamsRequestPojo();
                }
                assistantExtraParamsRequestPojo.setDeviceSpeedTestResponse(jsonSpeedTest);
            }
        } else if (AppSingleton.getInstance().isSpeedTestRunThisSession()) {
            speedTestResultString = "speedtestfailed";
        }
        if (assistantExtraParamsRequestPojo == null) {
            assistantExtraParamsRequestPojo = new AssistantExtraParamsRequestPojo(paramValue);
        }
        assistantExtraParamsRequestPojo.setRSSI(RSSI);
        final AssistantBotRequestPojo assistantBotRequestPojo = new AssistantBotRequestPojo(AppSingleton.getInstance().getAssistantChatID(), paramType, speedTestResultString, assistantExtraParamsRequestPojo);
        PostAssistantMessageToBot postAssistantMessageToBotTask = new PostAssistantMessageToBot(this);
        new ExecutorTask().executeOnExecutor(postAssistantMessageToBotTask, assistantBotRequestPojo);

    }

    /**
     * Starts the silent input timer, or keeps the silent input as a pending action when there is
     * no timer, then performs the app navigation the response asks for.
     */
    private void performSilentActions(AssistantBotResponsePojo agentMessages) {
        if (agentMessages != null) {
            // A timer with silent input schedules the reply; the dots show only when input is
            // blocked and the queue-wait row is not showing. Silent input without a timer becomes
            // the pending action.
            if (agentMessages.getResponseTimer() > 0 && agentMessages.getSilentinput() != null) {
                startSilentTimer(agentMessages.getResponseTimer(), agentMessages.getSilentinput(), agentMessages.getBlockInput() && !((knightRider != null && knightRider.getVisibility() == View.VISIBLE)));
            } else if (agentMessages.getSilentinput() != null) {
                pendingActionInitiated = true;
                pendingActionKey = agentMessages.getSilentinput().getSilentInputId();
                pendingActionValues = agentMessages.getSilentinput();
                AppSingleton.getInstance().setAssistantSilentInputManualAppNav(agentMessages.getSilentinput().getSilentInputId());
            }
            // With silent input the pending key becomes the action URL, so performAppNavigate sees
            // the URL start with it and marks the action initiated.
            if (agentMessages.getAction() != null && !StringUtils.isEmpty(agentMessages.getAction().getUrl())) {
                if (agentMessages.getSilentinput() != null) {
                    pendingActionKey = agentMessages.getAction().getUrl();
                    pendingActionValues = agentMessages.getSilentinput();
                } else {
                    pendingActionKey = "";
                    pendingActionValues = null;
                }
                performAppNavigate(agentMessages.getAction().getUrl(), agentMessages.getAction().isAutoReturnToVa(), agentMessages.getAction().getPreDelay(), agentMessages.getAction().getPostDelay());
            }
        }
    }

    /**
     * Hides the keyboard for the view's window.
     */
    public void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Closes the assistant through the activity's back handling.
     */
    private void minimizeAssistant() {
        hideSoftKeyboard(etChatBox);
        activity.onBackPressed();

    }

    private void performAppNavigate(String appUrl, boolean autoNavigate, final int preDelay, final int postDelay) {
        // Starts from clear flow state. Return to the assistant is on only when the URL starts
        // with the pending key: key "speedTest" and URL "speedTest" turn it on; many branches then
        // set it again themselves.
        AppSingleton.getInstance().setAssistantFlowResult("");
        AppSingleton.getInstance().setAssistantIFlowKeyLaunch(false);
        AppSingleton.getInstance().setAssistantSilentInputManualAppNav("");
        if (!StringUtils.isEmpty(pendingActionKey) && !StringUtils.isEmpty(appUrl) && appUrl.startsWith(pendingActionKey)) {
            AppSingleton.getInstance().setShouldReturnToAssistant(true);
            pendingActionInitiated = true;
        } else {
            AppSingleton.getInstance().setShouldReturnToAssistant(false);
            pendingActionInitiated = false;
        }
        // invite#net shares that network when it is known; otherwise the network screen opens.
        if (appUrl.startsWith("invite")) {
            String[] parts = appUrl.split("#");
            AppRefreshNetworkInfo slideWifiNetwork = null;
            if (parts != null && parts.length > 1 && parts[1] != null && AppSingleton.getInstance().getLastAppRefreshStatusCall() != null) {
                slideWifiNetwork = AppSingleton.getInstance().getLastAppRefreshStatusCall().getNetworkInfoForId(parts[1]);
            }
            if (slideWifiNetwork != null) {
                Utility.Companion.getInstance().shareMyWifi(slideWifiNetwork, true, false);
            } else {
                minimizeAssistant();
                mListener.navigateTo(0, "FRAGMENT_TAG_SSID_NETWORK_INFORMATION", "", null);
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavInviteGuest", "", "", "");
            }
        } else if ("cancelAdvancedSecurity".equalsIgnoreCase(appUrl)) {
            // Both paths open the security screen; only the audit label differs, Advanced when the
            // subscription status is "up".
            AdvancedSecurity advancedSecurity = null;
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
                advancedSecurity = AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity();
            }
            minimizeAssistant();
            if (advancedSecurity != null && "up".equalsIgnoreCase(advancedSecurity.getStatus())) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationCancelActiveArmorSecuritySubscription", "VA", "VA", "Advanced");
                mListener.navigateTo(1, "FRAGMENT_TAG_INTERNET_SECURITY", null, null);
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationCancelActiveArmorSecuritySubscription", "VA", "VA", "Basic");
                mListener.navigateTo(1, "FRAGMENT_TAG_INTERNET_SECURITY", null, null);
            }
        } else if ("buyAdvancedSecurity".equalsIgnoreCase(appUrl)) {
            // Subscribers go to app security; others get the activation sheet, with return to the
            // assistant on.
            AdvancedSecurity advancedSecurity = null;
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
                advancedSecurity = AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity();
            }
            if (advancedSecurity != null && advancedSecurity.isSubscribed()) {
                minimizeAssistant();
                mListener.navigateTo(4, "APP_SECURITY", "", null);
            } else {
                AppSingleton.getInstance().setShouldReturnToAssistant(true);
                IOTAdvancedActivationBottomSheetFragment iotAdvancedActivationBottomSheetFragment = IOTAdvancedActivationBottomSheetFragment.newInstance(true, "VA");
                iotAdvancedActivationBottomSheetFragment.setShowsDialog(true);
                iotAdvancedActivationBottomSheetFragment.show(requireActivity().getSupportFragmentManager(), "ADVANCE_SECURITY");
            }
        } else if ("network".equalsIgnoreCase(appUrl)) {
            minimizeAssistant();
            mListener.navigateTo(0, "FRAGMENT_TAG_SSID_NETWORK_INFORMATION", "", null);
        } else if ("devices".equalsIgnoreCase(appUrl)) {
            minimizeAssistant();
            mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_STATUS", null, null);
        } else if ("deviceUsage".equalsIgnoreCase(appUrl)) {
            minimizeAssistant();
            mListener.navigateTo(1, "NETWORK_FRAGMENT", null, null);
        } else if ("monthlyUsage".equalsIgnoreCase(appUrl)) {
            minimizeAssistant();
            mListener.navigateTo(4, "ACCOUNT_SETTINGS", null, null);
        } else if ("liveChat".equalsIgnoreCase(appUrl)) {
            // Live chat is started by a request to the bot, not by navigation.
            sendUserResponse("i_flowkey", "genesysStartChat", null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavLiveChat", "", "", "");
        } else if ("wifiTest".equalsIgnoreCase(appUrl)) {
            // Navigates now if permission is granted, or later when the permission listener hears
            // a grant.
            if (iPermissionsListener.requestLocationPermissions()) {
                redirectToWifiTest();
            } else {
                AppSingleton.getInstance().getLocationPermissionHandler().addListener(iLocationPermissionChangeListener, LocationPermissionHandler.FeatureRequestingPermissionEnum.WIFI_TEST);
            }
        } else if (appUrl.startsWith("updateLocation")) {
            // updateLocation#dev closes the assistant and opens the location screen only when a
            // device id follows.
            minimizeAssistant();
            String[] parts = appUrl.split("#");
            if (parts.length > 1 && parts[1] != null) {
                mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_LOCATION", parts[1], null);
            }
        } else if ("restartRouter".equalsIgnoreCase(appUrl) && AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null) {
            // Needs gateway info for the logged-in ban; without it the URL falls through to the
            // browser branch.
            hideSoftKeyboard(etChatBox);
            mListener.navigateTo(null, "restart_hardware", null, null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavReboot", "", "", "");
        } else if (appUrl.startsWith("restartExtender")) {
            // An id containing ":" is a MAC and is swapped for the device's serial number when one
            // is known; otherwise the id passes as given. No id means no navigation.
            hideSoftKeyboard(etChatBox);
            String[] parts = appUrl.split("#");
            String IMEIorMAC = parts.length > 1 ? parts[1] : null;
            if (IMEIorMAC != null) {
                if (IMEIorMAC.contains(":"))//has MAC, look up the device's serial number
                {
                    AppRefreshDevicesWrapper appRefreshDevicesInfo = AppSingleton.getInstance().getAppRefreshDevicesInfo();
                    AppRefreshDevicesPojo foundExtenderDevice = null;
                    if (appRefreshDevicesInfo != null && appRefreshDevicesInfo.getDevices() != null && !appRefreshDevicesInfo.getDevices().isEmpty()) {
                        foundExtenderDevice = Utility.Companion.getInstance().getDeviceWithMAC(appRefreshDevicesInfo.getDevices(), parts[1]);
                    }
                    parts[1] = foundExtenderDevice != null && !StringUtils.isEmpty(foundExtenderDevice.getSerialNo()) ? foundExtenderDevice.getSerialNo() : parts[1];
                }
                mListener.navigateTo(null, "restart_hardware", parts[1], null);
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavRebootExtender", "", "", "");
            }
        } else if ("speedTest".equalsIgnoreCase(appUrl)) {
            // Waits preDelay seconds before launching; postDelay goes to the speed test screen as
            // text.
            if (preDelay > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        launchSpeedTest(postDelay);
                    }
                }, preDelay * 1000);
            } else {
                launchSpeedTest(postDelay);
            }
        } else if ("restoreSettings".equalsIgnoreCase(appUrl) || "settingsRestore".equalsIgnoreCase(appUrl)) {

            // Settings restore auto-starts, returning to the assistant only when autoNavigate is
            // true.
            AppSingleton.getInstance().setShouldAutoStartFeature(true);
            AppSingleton.getInstance().setShouldReturnToAssistant(autoNavigate);

            minimizeAssistant();

            mListener.navigateTo(1, "FRAGMENT_TAG_FOR_YOU_RESTORE_SETTING_CARD", String.valueOf(-99), null);

        } else if (appUrl.toLowerCase().startsWith("foryou") || appUrl.equalsIgnoreCase("home")) {


            // Exactly "foryou#CARD" opens that card; a bare "foryou", "home" or more parts open
            // the card list.
            String[] foryouParts = appUrl.split("#");


            if (foryouParts != null && foryouParts.length == 2) {

                String cardId = foryouParts[1];

                // The Wi-Fi test card follows the same permission path as wifiTest.
                if ("WIFI_TEST".equalsIgnoreCase(cardId)) {
                    if (iPermissionsListener.requestLocationPermissions()) {
                        redirectToWifiTest();
                    } else {
                        AppSingleton.getInstance().getLocationPermissionHandler().addListener(iLocationPermissionChangeListener, LocationPermissionHandler.FeatureRequestingPermissionEnum.WIFI_TEST);
                    }

                    return;
                }


                boolean isCardClicked = false;

                int cardIndex = -1;
                // Default target for INFO and SINGLE_CTA cards; OTHER cards pick a target from the
                // card id.
                String targetTag = "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA";
                if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {

                    for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                        if (cardId.equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())) {
                            cardIndex = i;

                            switch (AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getType()) {
                                case "INFO":
                                case "SINGLE_CTA": {
                                    // Combining SSIDs is set up as a pending silent action with
                                    // combined, failed and no-op values and return to the
                                    // assistant.
                                    if ("SPLIT_SSID".equalsIgnoreCase(cardId)) {
                                        AssistantBotSilentInputPojo input = new AssistantBotSilentInputPojo();
                                        input.setGood("ssidcombined");
                                        input.setFailed("ssidcombinefailed");
                                        input.setNoop("ssidcombinenoop");
                                        pendingActionValues = input;
                                        pendingActionInitiated = true;
                                        AppSingleton.getInstance().setShouldReturnToAssistant(true);
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavCombine", "", "", "");
                                    }
                                    break;
                                }
                                case "OTHER":
                                    //do further for other type card
                                    if (Utility.Companion.getInstance().isRGInstallCard(cardId)) {
                                        AppSingleton.getInstance().setShipmentDeliveryInfo(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getConfig().getExtras());
                                        // Install cards store the card's shipment extras; a
                                        // NEW_BOX flow opens step 0, others the landing screen.
                                        if (AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType().contains("NEW_BOX")) {
                                            targetTag = "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0";
                                        } else {
                                            targetTag = "FRAGMENT_TAG_RG_SELF_INSTALL_LANDING";
                                        }
                                    } else if (Utility.Companion.getInstance().isWifiCoverageCard(cardId)) {
                                        targetTag = "FRAGMENT_TAG_FOR_YOU_WIFI_COVERAGE";
                                    } else if (Utility.Companion.getInstance().isWelcomeCard(cardId)) {
                                        targetTag = "FRAGMENT_TAG_FOR_YOU_WELCOME_ON_BOARDING";
                                    } else if (Utility.Companion.getInstance().isAppointmentCard(cardId)) {
                                        targetTag = "FRAGMENT_TAG_FOR_YOU_APPOINTMENT";
                                    } else if (Utility.Companion.getInstance().isIotActivationCard(cardId)) {
                                        targetTag = "FRAGMENT_TAG_FOR_YOU_IOT_ACTIVATION";
                                    } else if (Utility.Companion.getInstance().isDynamicCustomCard(cardId)) {
                                        targetTag = "FRAGMENT_TAG_FOR_YOU_DYNAMIC_CUSTOM_CARD";
                                    } else if ("4981_INSTALL".equalsIgnoreCase(cardId)) {
                                        targetTag = "FRAGMENT_TAG_EXTENDER_SETUP_LANDING";
                                    } else if (Utility.Companion.getInstance().isExtenderInstallCard(cardId)) {
                                        targetTag = "FRAGMENT_TAG_EXTENDER_INSTALL_LANDING";
                                    }

                                    break;
                            }
                            break;
                        }
                    }


                }
                // Closes the assistant before any navigation. A found card opens its target with
                // its index, or with its id for the extender setup landing; an unknown card opens
                // the list.
                minimizeAssistant();
                if (!StringUtils.isEmpty(cardId) && cardIndex != -1) {
                    if (pendingActionInitiated) {
                        // Auto-start follows the pending action except for SPLIT_SSID.
                        AppSingleton.getInstance().setShouldAutoStartFeature(!"SPLIT_SSID".equalsIgnoreCase(cardId));
                    }
                    mListener.navigateTo(0, targetTag, "FRAGMENT_TAG_EXTENDER_SETUP_LANDING".equalsIgnoreCase(targetTag) ? cardId : String.valueOf(cardIndex), null);
                    isCardClicked = true;

                    sendAssistantNavAuditTags(cardId);
                }

                if (!isCardClicked) {
                    mListener.navigateTo(0, "FOR_YOU_FRAGMENT", "", null);
                }
            } else {
                minimizeAssistant();
                mListener.navigateTo(0, "FOR_YOU_FRAGMENT", "", null);

                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavForYou", "", "", "");
            }


        } else if ("installExtenders".equalsIgnoreCase(appUrl)) {

            // Extender install sets the manual navigation id and no return. The setup landing
            // opens when Utility's extender-setup check, the AIA user check or one of the listed
            // gateway models matches; others get the other setup screen.
            AppSingleton.getInstance().setShouldReturnToAssistant(false);
            AppSingleton.getInstance().setAssistantSilentInputManualAppNav("networkhardware");
            minimizeAssistant();
            RGInfo selectedRG = BackendDataUtility.getLoggedInRGInfo();
            if (Utility.Companion.getInstance().is4971_4981ExtenderSetup() || BackendDataUtility.isAIAUser() || (selectedRG != null && selectedRG.getModel() != null && (selectedRG.getModel().contains("BGW620") || selectedRG.getModel().contains("BGW320") || selectedRG.getModel().contains("CGW450")))) {
                AppSingleton.getInstance().setAddExtenderInstallFlow(true);
                mListener.navigateTo(1, "FRAGMENT_TAG_EXTENDER_SETUP_LANDING", null, null);
            } else {
                mListener.navigateTo(1, "EXTENDER_SETUP_FRAGMENT", null, null);
            }

            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavInstallExtender", "", "", "");
        } else if ("manageExtenders".equalsIgnoreCase(appUrl)) {
            AppSingleton.getInstance().setShouldAutoStartFeature(false);
            AppSingleton.getInstance().setShouldReturnToAssistant(false);
            //1. check for a RETURN_EXTENDER card from the for you api
            //2. if there is one, send to the internet plan page
            //3. if not, but extenders are owned, send to the cancel 4971 page
            //4. otherwise, send to account settings

            boolean hasInstalledDate = false;
            if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
                for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                    if ("RETURN_EXTENDER".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())) {
                        hasInstalledDate = true;
                        break;
                    }
                }
            }
            if (hasInstalledDate) {
                minimizeAssistant();
                mListener.navigateTo(1, "FRAGMENT_TAG_INTERNET_PLAN", null, null);
            } else {
                // Owned extenders pass their count with a trailing colon, 2 giving "2:".
                if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcExtenders() > 0) {
                    minimizeAssistant();
                    mListener.navigateTo(4, "FRAGMENT_TAG_CANCEL_4971", AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcExtenders() + ":", null);
                } else {
                    minimizeAssistant();
                    mListener.navigateTo(4, "ACCOUNT_SETTINGS", null, null);
                }
            }
        } else if ("MyWifi".equalsIgnoreCase(appUrl)) {
            minimizeAssistant();
            mListener.navigateTo(0, "FRAGMENT_TAG_SSID_NETWORK_INFORMATION", "", null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantNavigationMyWiFi", "", "", "");
        } else if (appUrl.startsWith("deviceDetails")) {

            minimizeAssistant();
            AppSingleton.getInstance().setShouldReturnToAssistant(true);
            // Text after the first "#" is the device id for settings; without one the device list
            // opens.
            if (appUrl.contains("#")) {
                mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_SETTINGS", appUrl.substring(appUrl.indexOf("#") + 1), null);
            } else {
                mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_STATUS", null, null);
            }
        } else if (appUrl.startsWith("deviceProfiles")) {
            minimizeAssistant();
            AppSingleton.getInstance().setShouldReturnToAssistant(true);
            if (appUrl.contains("#")) {
                mListener.navigateTo(1, "FRAGMENT_TAG_PROFILES_MANAGEMENT", appUrl.substring(appUrl.indexOf("#") + 1), null);
            } else {
                mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_STATUS", null, null);
            }
        } else if (appUrl.startsWith("helpCenter")) {
            minimizeAssistant();
            AppSingleton.getInstance().setShouldReturnToAssistant(true);
            mListener.navigateTo(3, "VIDEO_CONTENT_FRAGMENT", null, null);
        } else if ("account".equalsIgnoreCase(appUrl)) {
            minimizeAssistant();
            mListener.navigateTo(4, "SETTINGS_FRAGMENT", null, null);
        } else if ("mobilityDeviceList".equalsIgnoreCase(appUrl)) {
            minimizeAssistant();
            mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_STATUS", "1", null);
        } else if ("toggleIB".equalsIgnoreCase(appUrl)) {
            minimizeAssistant();
            // Opens backup settings when a backup device is cached and its CTN list lacks the
            // current CTN with the fixed suffix; otherwise shows a toast.
            if (mListener != null && (AppSingleton.getInstance().backupPhoneDevice != null) && !AppSingleton.getInstance().backupPhoneDevice.getCtns().contains((AppSingleton.getInstance().getNetworkService().getCTN() + "_myATT"))) {
                mListener.navigateTo(4, "FRAGMENT_TAG_INTERNET_BACKUP", null, null);
            } else {
                Utility.Companion.getInstance().showToastComponent(null, getString(R.string.header_6602), getString(R.string.cta_204), null, false);
            }
        } else if ("enableIB".equalsIgnoreCase(appUrl)) {
            minimizeAssistant();
            if (mListener != null) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "VA_RG_HYBRID_OFFER_Enable", "", "", "");
                mListener.navigateTo(0, "RG_HYBRID_OFFER", null, null);
            }
        } else {
            // Anything else is an external link, optionally "url~@label"; the label goes only into
            // the audit tag.
            String[] parts = appUrl.split("~@");
            String url = parts[0];
            String urlDescription = "";
            if (parts.length > 1) {
                urlDescription = parts[1];
            }

            openUrlInBrowser(url);

            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantExternalLink", "", url, urlDescription);
        }
    }


    private void launchSpeedTest(int postDelay) {
        // Marks a flow-key launch, which sendSilentIFlowKeyRGSpeedTestResponse reads to drop its
        // value, and return to the assistant; auto-start only when a pending action is in
        // progress.
        minimizeAssistant();
        AppSingleton.getInstance().setAssistantIFlowKeyLaunch(true);
        AppSingleton.getInstance().setShouldReturnToAssistant(true);

        if (pendingActionInitiated) {
            AppSingleton.getInstance().setShouldAutoStartFeature(true);
        }

        mListener.navigateTo(1, "FRAGMENT_TAG_SPEED_TEST_PROGRESS", "" + postDelay, null);

        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavSpeedTest", "", "", "");
    }

    /**
     * Sends the navigation audit tag for the given card, if any
     */
    private void sendAssistantNavAuditTags(String cardId) {
        // The tag name ends in the card id, e.g. "assistantAppNav_foryou_SPLIT_SSID".
        if (cardId != null) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                    "assistantAppNav_foryou_" + cardId, "", "", "");
        }
    }

    private void redirectToWifiTest() {
        // Before navigating user to wifi test, ensure user is connected to their home network.
        boolean isUserConnectedToHumuWifi =
                AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") ||
                        Utility.Companion.getInstance().checkConnectedToDesiredWifiBasic(App.activity);

        // A FAKE environment skips the home Wi-Fi check. On success the assistant closes and
        // return is marked pending. Otherwise a dialog's button calls refreshUI("noop"): with an
        // initiated pending action that sends its noop value, or failed when none; with no pending
        // values "noop" goes out as a flow key.
        if (isUserConnectedToHumuWifi) {
            minimizeAssistant();
            mListener.navigateTo(1, "FRAGMENT_TAG_WIFI_TEST", null, null);

            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavWiFiTest", "", "", "");
            AppSingleton.getInstance().setShouldReturnToAssistant(true);
            pendingActionInitiated = true;
        } else {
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
                                refreshUI("noop");
                            }
                        });
            }
        }
    }

    /**
     * Only one silent timer exists: earlier callbacks on the static handler are removed first.
     * After the given seconds, 5 giving 5000 ms, the good value, or "noop" when it is null, is
     * sent if the fragment is still added.
     */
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
                if (isAdded())
                    sendUserResponse("silentinput", catPojo.getGood() != null ? catPojo.getGood() : "noop", null);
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
            // The view is kept for reuse; only its contents are hidden and its place in the chat
            // removed.
            LinearLayout llAssistantAnswers = assistantLoadingSpinner
                    .findViewById(R.id.llAssistantAnswers);
            ImageView assistantAvatarView = assistantLoadingSpinner.findViewById(R.id.ivAssistantImage);

            llAssistantAnswers.setVisibility(View.INVISIBLE);
            assistantAvatarView.setVisibility(View.INVISIBLE);
            llChatBox.removeView(assistantLoadingSpinner);
        }
        isShowingLoadingSpinner = false;
    }

    /**
     * Disable the value input
     */
    private void disableChatBox() {
        // Not focusable either, so taps cannot raise the keyboard.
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
        etChatBox.setFocusableInTouchMode(true);
    }

    /**
     * Cancel any pending silent input callback and release the timer handler
     */
    private void stopSilentTimer() {
        // The handler is dropped; startSilentTimer creates a new one.
        if (silentResponseTimerHandler != null) {
            silentResponseTimerHandler.removeCallbacksAndMessages(null);
            silentResponseTimerHandler = null;
        }
    }

    /**
     * Inflate the loading throbber to the stream
     */
    private void showAssistantLoadingSpinner() {

        // check to see if the loading spinner has been inflated yet
        if (assistantLoadingSpinner == null) {
            // Inflated once and reused for every loading or typing display.
            assistantLoadingSpinner = layoutInflater
                    .inflate(R.layout.fragment_assistant_bot_adaptive_cards_loading_spinner, null, false);
        }
        TextView tvAssistantName = assistantLoadingSpinner.findViewById(R.id.tvAssistantName);
        ImageView ivAvatar = assistantLoadingSpinner.findViewById(R.id.ivAssistantImage);
        LottieAnimationView icon = assistantLoadingSpinner.findViewById(R.id.laIcon);
        // The first time in a live chat, marked by tvHeader's tag, a Lottie icon plays in place of
        // the avatar after 150 ms; endGenesys clears that tag.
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

        tvAssistantName.setText(tvEnd.getTag() == null ? "" : (String) tvEnd.getTag());
        tvAssistantName.setVisibility(isOnGenesysChat ? View.VISIBLE : View.GONE);
        // Remove previous loading spinner instance if any
        llChatBox.removeView(assistantLoadingSpinner);
        llChatBox.addView(assistantLoadingSpinner);
        LinearLayout llAssistantAnswers = assistantLoadingSpinner.findViewById(R.id.llAssistantAnswers);
        ImageView ivLoadingGif = assistantLoadingSpinner.findViewById(R.id.ivLoadingGif);
        llAssistantAnswers.setVisibility(View.VISIBLE);
        GlideApp.with(this).load(R.drawable.virtual_assistant_ellipsis).into(ivLoadingGif);

        // animate the loading spinner only when a separate animation in not already playing
        if (!isShowingLoadingSpinner) {
            animateView(assistantLoadingSpinner, ivLoadingGif, 0);
        }

        // Announces typing or loading only while visible and added.
        if(isVisible() && isAdded()) {
            llChatBox.announceForAccessibility(getString(isOnGenesysChat ? R.string.feature_chat_agent_typing : R.string.description_progress_bar));
            assistantLoadingSpinner.getParent().requestChildFocus(assistantLoadingSpinner, assistantLoadingSpinner);
        }

        if(isCollisionDetected(llAssistantAnswers, nsvChatContainer)) {
            scrollAllTheWayDown(true);
        }
        isShowingLoadingSpinner = true;
    }

    /**
     * Swaps the queue text for the agent's name over 300 ms: the message fades while rising 10 dp,
     * the connected line fades in rising from 10 dp below, and the Lottie icon fades out in 200 ms
     * and stops.
     */
    private void switchWaitToName(AssistantBotResponsePojo card) {

        TextView tvMessage = knightRider.findViewById(R.id.tvMessage);
        LottieAnimationView lav = knightRider.findViewById(R.id.laKnightRider);
        TextView tvConnected = knightRider.findViewById(R.id.tvConnected);
        tvConnected.setText(String.format(getString(R.string.message_5863), card.getAgentName()));
        tvEnd.setTag(card.getAgentName());

        float moveMentDp = Utility.Companion.getInstance().getPixelFromDp(requireContext(), 10);
        try {
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
            animator.setInterpolator(InterpolatorProvider.getSupportiveInOutApp());
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float val = 1f - (float) valueAnimator.getAnimatedValue();
                    float move = moveMentDp * val;
                    tvMessage.setTranslationY(-move);
                    tvMessage.setAlpha((float) valueAnimator.getAnimatedValue());
                }
            });
            animator.start();
        } catch (IllegalStateException e) {
            Timber.tag(TAG).e("VirtualAssistantFragment context scope, savedinstance state likely");
        }
        try {
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
            animator.setInterpolator(InterpolatorProvider.getSupportiveInOutApp());
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // The connected line turns visible on the frame whose value is exactly 0.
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
                        // Released, so the next wait inflates a new row.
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

                if ((float) valueAnimator.getAnimatedValue() == 0) {
                    lav.cancelAnimation();
                }
            }
        });

        animator.start();
    }

    /**
     * Inflates a row if none exists so the fade always has a target, then fades it over 100 ms and
     * removes it at 0. A thrown IllegalStateException removes it at once.
     */
    private void removeGenesysWait() {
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
                    try {
                        knightRider.setAlpha((float) valueAnimator.getAnimatedValue());
                        lav.cancelAnimation();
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
            if (knightRider != null) {
                knightRider.setVisibility(View.GONE);
                lav.cancelAnimation();
                llChatBox.removeView(knightRider);
            }
        }
    }

    /**
     * A missing or hidden row is replaced by a new one. A new row is appended and fades in over
     * 300 ms while rising 10 dp, its Lottie intro played once then looped. A showing row fades out
     * over 100 ms and moves to the end: with no agent name it fades back in; with a name the wait
     * turns into the agent's name.
     */
    private void showGenesysWait(AssistantBotResponsePojo card) {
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
                        // The intro starts on the first frame, where the value is 0.
                        if ((float) valueAnimator.getAnimatedValue() == 0) {
                            lav.setRepeatCount(0);
                            lav.setMinAndMaxFrame("build_in", "build_out", true);
                            lav.addAnimatorListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    // After the intro the loop range repeats forever.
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
                                llChatBox.removeView(knightRider);
                                llChatBox.addView(knightRider);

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

        // Scrolls when the row overlaps the chat container.
        if (isCollisionDetected(knightRider, nsvChatContainer)) {
            scrollAllTheWayDown(true);
        }
    }

    /**
     * Sends one request to the bot with key and value. A selected extender plus a move request,
     * e.g. "Move my extender", opens extender placement instead of sending; free text clears the
     * selection.
     */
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

        // Starting live chat, or a test phrase in the DEV environment, stops the silent timer and
        // shows the queue row. Live messages and typing notices stop the timer only; polls and
        // end-chat touch neither; everything else stops the timer and shows the loading row unless
        // the queue row is showing.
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

        // A selected device rides on the next flow key once and is then cleared; a live message
        // carries the typed text from userInputs' first entry.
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

        // Other input lists become variable params: entry "zip<sep>123", split on the unicode_a
        // resource string, gives {"zip":"123"}; an entry without a separator maps to an empty
        // value.
        if (userInputs != null && userInputs.size() > 0 && extraParamsPojo == null) {
            JSONObject jParams = new JSONObject();
            for (int index = 0; index < userInputs.size(); index++) {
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
        // Leaves YouTube full screen.
        ytPlayer.setFullscreen(false);
    }

    /**
     * Finds the current self-install screen, directly or as the current page of step 0, and shows
     * its loading screens when the assistant reported success, else its final error.
     */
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

        // Close marks the back request as coming from the assistant on MainActivity, goes back,
        // then updates any self-install screen.
        if (App.activity != null && id == R.id.ivCloseButton) {
            if (App.activity instanceof MainActivity)
                ((MainActivity) App.activity).setOnBackRequestFromVA(true);
            App.activity.onBackPressed();
            launchRGSelfInstallActivationFragment();
        } else if (id == R.id.tvSendMessage) {
            // Sending clears current choices; in live chat the text goes out as a live message
            // rather than plain user input.
            if (fblButtonContainer != null)
                fblButtonContainer.removeAllViews();
            if (flexboxAdapter != null)
                flexboxAdapter.clearData();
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
            // Saves the URL so onResume resumes the inline player after full screen.
            mp4VideoToResume = (String) ((FrameLayout)view).getTag();
            Intent intent = new Intent(activity, FullScreenVideoExoPlayerActivity.class);
            intent.putExtra("videoURL", mp4VideoToResume);
            startActivity(intent);

        } else if (id == R.id.ivAssistantImage || id == R.id.ivAssistantSVG) {
            String tag = (String) ((ImageView) view).getTag();
            Intent intent = new Intent(activity, FullScreenPinchZoomImageActivity.class);
            // SVGs and other images use different extra keys.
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

            // The tag holds another view, which is disabled; the text then goes out as user input.
            view.setSelected(true);
            ((View) view.getTag()).setEnabled(false);

            String message =
                    (view instanceof TextView) ? ((TextView) view).getText().toString() :
                            ((ButtonComponent) view).getText().toString();
            addUsersMessagePanel(message);
            sendUserResponse("userinput", message, null);

        } else if (id == R.id.btnAppNavigate) {
            // The tag is the navigation URL; no auto return and no delays.
            performAppNavigate((String) view.getTag(), false, 0, 0);

        } else if (id == R.id.tvEnd) {
            // Ending live chat needs confirmation; confirming sends the end-chat value.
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
            // Any other click hides the keyboard.
            hideSoftKeyboard(etChatBox);
        }
    }

    /**
     * this method checks to see if the user has clicked the send button when the enter button opens up another
     * text line instead of submitting the text to the chat window
     */

    public void checkSendClick(MotionEvent event) {
        // Compares the touch's raw screen point with the send button's visible rectangle on screen
        // and clicks only when the button is enabled.
        Rect rect = new Rect();
        tvSendMessage.getGlobalVisibleRect(rect);
        if (tvSendMessage.isEnabled() && rect.contains((int) event.getRawX(), (int) event.getRawY()))
            tvSendMessage.callOnClick();
    }


    /**
     * Poll loop on the static handler: an existing handler is cleared first, the first poll runs
     * at once, and each run reposts itself after the interval while added and in live chat. The
     * runnable is built once, so the interval from the first call, 5 giving 5000 ms, stays for
     * later calls.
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

        // Live header and end button; on cutout screens each header space is widened to seven.
        tvHeader.setText(R.string.header_5864);
        if (App.activity != null && App.activity instanceof MainActivity) {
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
            genesysMessageHandler = null;
        }
    }

    private void endGenesys() {
        // Stops polling, restores the header with cutout padding, hides the end button and clears
        // both name tags, so the next live chat shows the agent name and typing icon again.
        stopGenesysMessagePoll();

        tvHeader.setText(R.string.virtual_assistant_header);
        if (App.activity != null && App.activity instanceof MainActivity) {
            if ((App.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
                BaseStatusBar statusBar = App.activity.findViewById(R.id.statusBarOverlay);
                if (statusBar != null && statusBar.getCutOut() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    tvHeader.setText("    " + tvHeader.getText().toString().replace(" ", "       "));
            }
        }
        tvEnd.setVisibility(View.INVISIBLE);
        tvEnd.setTag(null);
        tvHeader.setTag(null);
    }

    private void showTryAgain(AssistantBotRequestPojo requestPojo) {
        // The first failure gives a retry with one message, the second a retry with another, the
        // third and later a restart button only.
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

        // A4, monochrome, 300 dpi, no margins. A throwaway document supplies the page width in
        // points, 595 for A4, which becomes the web view width.
        attrs = new PrintAttributes.Builder()
                .setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME)
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setMinMargins(Margins.NO_MARGINS)
                .setResolution(new PrintAttributes.Resolution("1", "label", 300, 300))
                .build();

        PrintedPdfDocument document = new PrintedPdfDocument(App.getAppContext(), attrs);


        wv.getLayoutParams().width = document.getPageWidth();
        document.close();


        // Tag slot printView holds the top margin last drawn; the plain tag keeps the HTML for
        // re-renders.
        wv.setTag(R.id.printView, 0);
        wv.invalidate();
        wv.requestLayout();
        wv.clearView();
        sv.setVisibility(View.VISIBLE);
        wv.getSettings().setUseWideViewPort(true);
        wv.setVerticalScrollBarEnabled(true);
        wv.setTag(bodyHTML);
        wv.getSettings().setLoadWithOverviewMode(true);


        // Paging starts once the page has loaded.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                createWebPagePrint(view);
                super.onPageFinished(view, url);
            }
        });
        // A head with a viewport at the page width is put where "<body>" stood, the two header
        // columns get fixed widths, and bubble markers are removed.
        String title = "<title></title>";
        String header = "<head>" + title +
                "<meta name=\"viewport\"" +
                " content=\"width=" + document.getPageWidth();

        header += ", target-densitydpi=device-dpi\" />" +
                " </head>" +
                "<body>";
        header = bodyHTML.replace("<body>", header).replace("<th>VA response</th>", "<th style=\"width:40%\">VA response</th>").replace("<th>User Said</th>", "<th style=\"width:30%\">User Said</th>");
        wv.loadDataWithBaseURL(null, header.replace("_startbubble_", ""), "text/html", "UTF-8", null);
    }


    /**
     * Draws the loaded page into the PDF one page at a time. The scroll view is sized to one page,
     * each page is drawn, and the web view's top margin moves up by a page height. A 2000 px page
     * at height 841 draws with margins 0, -841 and -1682, the last since -1682 + 2000 fits within
     * 841.
     */
    public void createWebPagePrint(WebView webView) {
        // A page not laid out yet is loaded again.
        if (webView.getHeight() == 0) {
            doWebViewPrint((String) wv.getTag());
            return;
        }
        final PrintedPdfDocument document = new PrintedPdfDocument(App.getAppContext(), attrs);
        final ArrayList<PdfDocument.Page> page = new ArrayList<>();

        final ViewTreeObserver.OnGlobalLayoutListener svLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Starts the first page once the scroll view reaches page size; the "expanded" tag
                // keeps it to once.
                if (sv.getTag() == null && sv.getWidth() == document.getPageWidth() && sv.getHeight() == document.getPageHeight()) {
                    sv.setTag("expanded");
                    sv.post(runnerTask);
                }
            }
        };
        sv.getViewTreeObserver().addOnGlobalLayoutListener(svLayoutListener);
        final ViewTreeObserver.OnGlobalLayoutListener wvLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A new top margin means the web view moved for the next page, so another page is
                // drawn.
                if (((FrameLayout.LayoutParams) wv.getLayoutParams()).topMargin != (Integer) wv.getTag(R.id.printView)) {
                    wv.setTag(R.id.printView, ((FrameLayout.LayoutParams) wv.getLayoutParams()).topMargin);
                    wv.post(runnerTask);
                }

            }
        };
        wv.getViewTreeObserver().addOnGlobalLayoutListener(wvLayoutListener);
        final RectF r = new RectF();
        runnerTask = new Runnable() {

            @Override
            public void run() {
                // Pages are numbered from 1 and clipped to the page rectangle.
                page.add(document.startPage(page.size() + 1));
                page.get(page.size() - 1).getCanvas().clipRect(r, Region.Op.INTERSECT);

                sv.findViewById(R.id.printView);
                sv.draw(page.get(page.size() - 1).getCanvas());
                document.finishPage(page.get(page.size() - 1));
                // More content below: shift up one page height. Otherwise reset the margin, hide
                // the scroll view, remove both listeners and write the PDF.
                if (((FrameLayout.LayoutParams) wv.getLayoutParams()).topMargin + wv.getHeight() > sv.getLayoutParams().height) {
                    ((FrameLayout.LayoutParams) wv.getLayoutParams()).topMargin -= (sv.getLayoutParams().height);
                    wv.invalidate();
                    wv.requestLayout();
                } else {
                    wv.setTag(R.id.printView, 0);
                    ((FrameLayout.LayoutParams) wv.getLayoutParams()).topMargin = 0;
                    sv.setVisibility(View.INVISIBLE);
                    sv.getViewTreeObserver().removeOnGlobalLayoutListener(svLayoutListener);
                    wv.getViewTreeObserver().removeOnGlobalLayoutListener(wvLayoutListener);
                    print(document);

                }

            }
        };
        r.left = 0;
        r.top = 0;
        r.right = document.getPageWidth();
        r.bottom = document.getPageHeight();


        // Already sized: draw now. Otherwise resize the scroll view and let its layout listener
        // start paging.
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

    private void print(PrintedPdfDocument document) {

        File myFile = null;
        try {

            // Each transcript overwrites transcript.pdf under files/pdfs; the file is shared
            // through a FileProvider content URI.
            File path = new File(App.getAppContext().getFilesDir(), "pdfs");
            path.mkdirs();
            myFile = new File(path, "transcript.pdf");

            Uri contentUri = FileProvider.getUriForFile(App.getAppContext(), "com.att.shm.provider",
                    myFile);

            // The stream closes after the write and the document is closed too, so a re-render
            // builds a new document.
            try (FileOutputStream fileOutputStream = new FileOutputStream(myFile)) {
                document.writeTo(fileOutputStream);
                document.close();
            }

            // A PDF under 6 KB may be a page the web view had not drawn yet, so it is printed once more
            // from the web view before being shared
            String x = String.valueOf(myFile.length() / 1024);
            // Integer division rounds down, so 6,144 bytes gives 6 and is shared, while 6,143
            // bytes gives 5 and goes to the web view the first time.
            int len = Integer.parseInt(x);
            if(len < 6 && !transcriptReprinted) {
                transcriptReprinted = true;
                doWebViewPrint((String ) wv.getTag()) ;
                return;
            }

            // Sends the PDF as a stream with a subject through a chooser, only while an activity
            // exists.
            final Intent emailIntent = new Intent();
            emailIntent.setAction(Intent.ACTION_SEND);
            emailIntent.setType("application/pdf");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Here is your chat transcript from SHM");

            // Attach the PDF as a stream
            emailIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

            if (App.activity != null) {
                startActivity(Intent.createChooser(emailIntent, "Send Transcript"));
            }
        } catch (IOException ioe) {
            // Write failures show a generic error toast.
            Utility.Companion.getInstance().showToastComponent(null, getString(R.string.generic_error_body), null, null, false);

        } finally {

            // Delete the file when the VM exits
            if (myFile != null)
                myFile.deleteOnExit();
        }
    }

    @Override
    public void stopMediaPlayer() {

    }


    /**
     * Link span without underline for phone links. tel URLs open the dialer with hyphens removed,
     * "tel:1-2" becoming "tel:12"; others go through openUrlInBrowser. Each click sends an audit
     * tag with the link id.
     */
    private class ClickableNoUnderlinePhone extends ClickableSpan {
        private String mUrl, mUrlType;

        public ClickableNoUnderlinePhone(String url, String urlTYpe) {
            super();
            this.mUrl = url;
            this.mUrlType = urlTYpe;
        }

        @Override
        public void onClick(View widget) {
            //Need to redirect to phone activity if tel is in url param
            if (null != mUrl && mUrl.contains("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(mUrl.replace("-", "")));
                startActivity(intent);

            } else {
                //Opens all kinds of url in the default browser.
                openUrlInBrowser(mUrl);
            }
            //Audit tag for external link on click
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                    "assistantExternalLink", "", mUrl, mUrlType);
        }

        @Override
        public void updateDrawState(TextPaint ds) {// override updateDrawState
            super.updateDrawState(ds);
            //Should not show underline for phone links
            ds.setUnderlineText(!mUrl.contains("tel:"));
        }
    }

    /**
     * Reads Wi-Fi RSSI in dBm off the main thread and sends speed test results with it. Argument 0
     * is "true" for a gateway test and argument 1 any device results; both must be passed. A
     * NullPointerException while reading gives 0.
     */
    private class ReadRSSIDirectlyAsyncTask extends AsynCallable<String, Integer> {
        String isRgSpeedTest = "true";
        String deviceSpeedTestResults = "";

        @Override
        protected Integer doInBackground(String... strings) {
            int rssi = 0;
            if (!StringUtils.isEmpty(strings[0])) {
                isRgSpeedTest = strings[0];
            }

            if (!StringUtils.isEmpty(strings[1])) {
                deviceSpeedTestResults = strings[1];
            }

            try {
                WifiManager wifiManager = null;
                wifiManager = (WifiManager) App.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                rssi = wifiManager.getConnectionInfo().getRssi();
            } catch (NullPointerException e) {
                Timber.tag(TAG).d("startTaskToReadRSSIDirectly - " + e.getMessage());
            }
            return rssi;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Gateway tests send a silent result; device tests send their results, when present,
            // with the RSSI.
            if ("true".equalsIgnoreCase(isRgSpeedTest)) {
                sendSilentIFlowKeyRGSpeedTestResponse("silentinput", "Speed Test Launch", String.valueOf(integer));
            } else {
                if (StringUtils.isEmpty((deviceSpeedTestResults))) {
                    sendDeviceSpeedTestResults("i_flowkey", "deviceSpeedTest", "", String.valueOf(integer));
                } else {
                    sendDeviceSpeedTestResults("i_flowkey", "deviceSpeedTest", deviceSpeedTestResults, String.valueOf(integer));
                }
            }
        }
    }
}
