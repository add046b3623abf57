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

/**
 * Chat screen of the virtual assistant. It receives token-fetch and bot-response callbacks and
 * action-button taps from the choice adapter.
 */
public class VirtualAssistant2Fragment extends BaseVirtualAssistantFragment implements View.OnClickListener , Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack, PostAssistantMessageToBot.IAssistantCallBackOnPostExecute, FlexboxAdapter.onActionButtonListener {

    public static final String CHOICES_BTN_DELIMITER = "#";
    public static final String LINK_ID_DELIMITER = "~@";
    public static final String FORM_ACTION = "formAction";

    private static final long ANIMATION_TIME = 150;
    private static final String PDF_MIME = "application/pdf";
    private static final String PDF = "pdfs";
    private static final String FILE_PDF = "transcript.pdf";
    private static final String SEND_TRANSCRIPT = "Send Transcript";
    private static final String TRANSCRIPT_SUB = "Here is your chat transcript from SHM";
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
    public static final String LOTTIE_IN_LOOP = "loop_in";
    public static final String LOTTIE_OUT = "build_out";
    public static final String LOTTIE_OUT_LOOP = "loop_out";
    private final String HTTP = "http";

    private static final String PARAM_TYPE_SILENT_INPUT = "silentinput";
    private static final String PARAM_TYPE_USER_INPUT = "userinput";
    private static final String PARAM_VALUE_END_SESSION = "endsession";
    private static final String PARAM_VALUE_DEVICE_SPEED_TEST_RESULTS = "deviceSpeedTest";
    private static final String PARAM_VALUE_FIRST_TIME_LOGIN =  "PostRegistration";

    private static final String EXPANDED = "expanded";
    private static final String GENESYS_QUEUE = "userInQueue";
    private static final String GENESYS_TEST = "test genesys chat";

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
     * Group 1 is the text between double asterisks, limited to word characters and spaces. "**Wi
     * Fi**" gives "Wi Fi", while "**Wi-Fi**" is not matched.
     */
    private static final String regexBold = "\\*\\*(\\b[\\w\\s]+\\b)\\*\\*";
    /**
     * The group is greedy. With two markers pairs in one string, "_TIMESTAMP_a_TIMESTAMP_ x
     * _TIMESTAMP_b_TIMESTAMP_" captures "a_TIMESTAMP_ x _TIMESTAMP_b".
     */
    private static final String regexTimestamp = "_TIMESTAMP_(.*)_TIMESTAMP_";

    private static final String relocateExtenderPattern = "(?i)(?=.*\\bextender\\b)(?=.*\\b(?:place|move|moving|relocat|placing)\\w*\\b).*";

    private static final int REFRESH_FORYOU_CARDS_DELAY_MILLIS = 3000;

    final ValueAnimator headerAnimation = ValueAnimator.ofFloat(0f, 1f);
    boolean suppressGreeting = false;
    private final LocationPermissionHandler.ILocationPermissionChangeListener iLocationPermissionChangeListener = (permissionStatus, feature) -> {
        // Only a grant for WIFI_TEST triggers an action. Other granted features do nothing, and
        // every non-granted status is logged as a denial.
        if (permissionStatus == LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED) {
            if (feature == LocationPermissionHandler.FeatureRequestingPermissionEnum.WIFI_TEST) {
                redirectToWifiTest();
            }
        } else {
            // Builds the platform name "Android" from "android" ("A" + "ndroid"). Locale.ROOT
            // keeps the uppercase independent of the device locale.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                    "generic_permissions_deny_location",
                    "", "android".substring(0, 1).toUpperCase(Locale.ROOT) +
                            "android".substring(1), feature.toString());
        }
    };
    private boolean pendingActionInitiated = false;
    private String pendingActionKey;
    private AssistantBotSilentInputPojo pendingActionValues;
    private View assistantLoadingSpinner;
    private LinearLayout llChatBox;
    private LinearLayout rlBottomLayout;
    private LinearLayout llTextInput;
    private AppBarLayout mAppBarLayout;
    private Toolbar toolbar;
    private TextView tvHeader,tvEnd;
    private boolean flag = false;
    int[] pointBox = new int[2];
    private VADynamicChoiceBottomDialogFragment vaDynamicChoiceBottomDialogFragment;
    private VADynamicFormBottomDialogFragment vaDynamicFormBottomDialogFragment;
    private final AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        boolean isShow = true;
        int scrollRange = -1;
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // -1 means not yet read. The total scroll range is taken once, on the first offset
            // callback.
            if (scrollRange == -1) {
                scrollRange = appBarLayout.getTotalScrollRange();
            }
            // verticalOffset runs from 0 when expanded to -scrollRange when fully collapsed, so a
            // zero sum means fully collapsed.
            if (scrollRange + verticalOffset == 0) {
                showTitle();
                isShow = true;
            } else if (isShow) {
                moveUp();
                isShow = false;
                // Clearing flag lets the keyboard handler collapse the app bar again.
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
     * Turns a RuntimeException from the backup fetch into a null result instead of failing the
     * task.
     */
    private class IBTask extends InternetBackupTask {
        @Override
        protected BackupPhoneDevice doInBackground(String... strings) {
            try {
                return super.doInBackground();
            } catch (RuntimeException ignore) {
                // A failed fetch is treated as no backup device
                return null;
            }
        }
    }
    private IBTask iBTask;

    private static final String CELLULAR_TAB = "1";
    private Activity activity;

    private FlexboxLayout fblButtonContainer;
    private ImageView ivGreetingBanner;
    private EditText etChatBox;
    private TextView tvSendMessage;
    private TextView tvTimeStamp;
    private String youtubeVideoId = "zYys_Jg9xz4";
    private YouTubePlayer ytPlayer;

    private ScrollView sv;
    private NestedScrollView nsvChatContainer;
    private ImageView ivCloseButton;
    private RecyclerView choicesRecyclerView;
    private LayoutInflater layoutInflater;
    private ImageView ivGreetingBannerCenterLogo;
    private TextView tvGreetings;

    private View knightRider;
    private WebView wv;
    private PrintAttributes attrs;
    private Runnable runnerTask;
    private boolean isVaResponseActionSuccess;

    private OnChatFragmentInteractions mChatListener;
    private OnFragmentInteractionListener mListener;

    private FlexboxAdapter flexboxAdapter;


    private int noOfRetry = 0;

    private boolean isShowingLoadingSpinner = false;

    private Space blankSpace;

    private String mp4VideoToResume;

    private static Handler silentResponseTimerHandler;

    private Runnable silentResponseTimerRunnable;

    //Genesys Chat variables
    private static Handler genesysMessageHandler;
    private Runnable genesysMessageRunnable;
    private boolean isTyping;

    //Layout listener that collapses or expands the button choices with the keyboard
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Runs on every layout pass of the window, so the choices follow each keyboard show
            // and hide.
            if (keyboardShown(etChatBox.getRootView())) {
                closeButtonChoices();
            } else {
                expandButtonChoices();
            }
        }
    };

    TextWatcher textWatcherNewPassword = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty text, including only spaces, enables sending.
            tvSendMessage.setEnabled(s.toString().length() > 0);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isOnGenesysChat) {
                // Typing start and stop are sent only on transitions between an empty and a
                // non-empty box, not on each keystroke. isTyping holds the last state sent.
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

    public VirtualAssistant2Fragment() {
    }

    /**
     * @param iFlowKeyLaunch Passes the flow key to be immediately launched on opening VA.
     * @return A new instance of VirtualAssistant2Fragment.
     */
    public static VirtualAssistant2Fragment newInstance(String iFlowKeyLaunch) {
        VirtualAssistant2Fragment fragment = new VirtualAssistant2Fragment();
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate.
        args.putString("param1", iFlowKeyLaunch);
        fragment.setArguments(args);
        return fragment;
    }

    public static boolean isCollisionDetected(View view1, View view2) {
        //Raise an exception when view's are null
        if (view1 == null || view2 == null) {
            // Both views are required. Hit rects are in each view's parent coordinates, so the
            // result is meaningful only for views sharing a parent.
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

        if (getArguments() != null) {
            iFlowKeyLaunch = getArguments().getString("param1");
            // The launch argument may carry "flowKey&device". For example, "abc&dev1" gives flow
            // key "abc" and device "dev1". Anything after a second "&" is dropped.
            if (iFlowKeyLaunch != null && iFlowKeyLaunch.contains("&")) {
                iSelectedDevice = iFlowKeyLaunch.split("&")[1];
                iFlowKeyLaunch = iFlowKeyLaunch.split("&")[0];
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // activity is assigned in onCreateView, which runs before this method.
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        etChatBox.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etChatBox.setRawInputType(InputType.TYPE_CLASS_TEXT);

        tvSendMessage = contentView.findViewById(R.id.tvSendMessage);
        etChatBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // The send button is enabled only for non-empty text, so the keyboard's send
                    // action on an empty box does nothing.
                    if (tvSendMessage.isEnabled()) {
                        tvSendMessage.callOnClick();
                    }
                }
                // Returning false leaves the action unconsumed, so default editor handling still
                // runs.
                return false;
            }
        });
        ivCloseButton.setOnClickListener(this);
        tvSendMessage.setOnClickListener(this);
        tvEnd.setOnClickListener(this);
        // Starts disabled because the box is empty. The text watcher enables it on the first
        // character.
        tvSendMessage.setEnabled(false);

        etChatBox.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        mAppBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);
        //Consume all touches on the root view
        contentView.setOnTouchListener((v, event) -> true);

        // Read by the posted layout work below, which still checks for null.
        activity = getActivity();

        rlBottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // onGlobalLayout runs on the main thread, so this handler posts to the main looper
                // and defers the work until the current layout pass ends.
                Handler mainHandler = new Handler();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(activity != null && App.getAppContext() != null) {
                            Utility.Companion.getInstance().getPixelFromDp(activity, 35);
                            int navBar = Utility.Companion.getInstance().navBarSize(App.getAppContext());
                            int keyboard = Utility.Companion.getInstance().getKeyboardHeight(activity);
                            // pointBox[0] caches the keyboard height already handled, so repeated
                            // layout passes with the same keyboard do nothing. getLocationOnScreen
                            // fills both slots, then slot 0 is overwritten with the height,
                            // leaving slot 1 as the chat box's screen y.
                            if (keyboard > 0 && keyboard != pointBox[0]) {
                                llChatBox.getLocationOnScreen(pointBox);
                                pointBox[0] = keyboard;
                                // Lifts the input bar above both keyboard and navigation bar. For
                                // example, navBar 48 and keyboard 800 give a translation of -848
                                // px.
                                rlBottomLayout.setTranslationY(-(navBar + keyboard));
                                final int[] pointBox2 = new int[2];
                                rlBottomLayout.getLocationOnScreen(pointBox2);
                                // When the chat box bottom falls below the lifted bar's top,
                                // collapse the app bar unless flag is set, and scroll the
                                // container to its end.
                                if (pointBox[1] + llChatBox.getHeight() > pointBox2[1]) {
                                    if (!flag) {
                                        mAppBarLayout.setExpanded(false, false);
                                    }
                                    nsvChatContainer.scrollTo(0, nsvChatContainer.getChildAt(0).getHeight());
                                }
                                // Posted so the chat box position is read after the collapse and
                                // scroll have been laid out. The container is then shifted up by
                                // exactly the remaining overlap.
                                llChatBox.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        final int[] pointBox3 = new int[2];
                                        llChatBox.getLocationOnScreen(pointBox3);
                                        if (pointBox3[1] + llChatBox.getHeight() > pointBox2[1]) {
                                            // The tag marks that the container was shifted. On
                                            // keyboard close, a non-null tag resets the shift
                                            // instead of re-expanding the app bar.
                                            nsvChatContainer.setTag(nsvChatContainer.getTranslationY());
                                            nsvChatContainer.setTranslationY(pointBox2[1] - (pointBox3[1] + llChatBox.getHeight()));
                                        }
                                    }
                                });
                                // A non-null tag means the keyboard-open state is applied. The
                                // closing branch requires it, so closing is handled once per
                                // keyboard hide.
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

        initializeGreeting();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(App.activity != null && App.activity.getWindow() != null && App.getAppContext() != null) {
            App.activity.getWindow().setStatusBarColor(App.getAppContext().getColor(R.color.colorBlue));
        }

        // The key fetch runs only when auth info with an assistant is present and no key is stored
        // yet, so it repeats on each resume while the key stays empty.
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant() != null && StringUtils.isEmpty(AppSingleton.getInstance().getYOUTUBE_API_KEY())) {
            new ExecutorTask().executeOnExecutor(new GetGoogleAmazonAccessAsyncTask(null));
        }
        refreshUI(iFlowKeyLaunch);

        //In cases where a user is not allowed to send messages, for example if the account is suspended. The input text box is hidden from the VA currently
        if (isSuspendedAccount()) {
            llTextInput.setVisibility(View.GONE);
        }


        if (!StringUtils.isEmpty(mp4VideoToResume)) {
            ExoVideoPlayerSingleton.getInstance().reInitAllPlayersAndResume(mp4VideoToResume);
            // Cleared so the stored video is resumed only once.
            mp4VideoToResume = "";
        }
        //Kick off Internet Backup Task if it hasn't fetched the backup device yet
        if (AppSingleton.getInstance().backupPhoneDevice == null) {
            if (iBTask == null) {
                iBTask = new VirtualAssistant2Fragment.IBTask();
            }
            // One task instance is kept. It is started only when PENDING or FINISHED, so a RUNNING
            // fetch is never started a second time.
            if ((iBTask.getStatus() == AsynCallable.Status.FINISHED || iBTask.getStatus() == AsynCallable.Status.PENDING)) {
                new ExecutorTask().executeOnExecutor(iBTask);
            }
        }

    }

}
