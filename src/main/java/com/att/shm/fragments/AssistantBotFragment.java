/*
 * Runs a chat screen against a remote assistant bot. It first sends an initialization request,
 * then user text, choice taps, voice-recognition results, timed silent inputs and speed-test
 * results, each through PostAssistantMessageToBot. onAssistantCallCallbackPostExecute renders
 * every reply as animated message panels with HTML text, links, media, choice buttons or a bottom
 * drawer. The chat id, initialized flag and flow-key flags live in AppSingleton, while the
 * pending-action fields tie a reply that offers an in-app screen to the later return here, where
 * refreshUI reports the outcome as silent input. Voice input and spoken replies through Amazon
 * Polly turn on only after GetGoogleAmazonAccessAsyncTask delivers tokens, and an "id#status"
 * string in a reply can also patch cached device, profile, network and card data.
 */
package com.att.shm.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.PictureDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.polly.AmazonPollyPresigningClient;
import com.amazonaws.services.polly.model.DescribeVoicesRequest;
import com.amazonaws.services.polly.model.DescribeVoicesResult;
import com.amazonaws.services.polly.model.OutputFormat;
import com.amazonaws.services.polly.model.SynthesizeSpeechPresignRequest;
import com.amazonaws.services.polly.model.TextType;
import com.amazonaws.services.polly.model.Voice;
import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.AppRefreshNetworkInfo;
import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.AssistantBotAppNavPojo;
import com.att.newco.core.pojo.AssistantBotGoogleSpeechAmazonPollyAccessTokensPojo;
import com.att.newco.core.pojo.AssistantBotRequestPojo;
import com.att.newco.core.pojo.AssistantBotResponsePojo;
import com.att.newco.core.pojo.AssistantBotSilentInputPojo;
import com.att.newco.core.pojo.AssistantExtraParamsRequestPojo;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.SpeedTestDataHogInfo;
import com.att.newco.core.pojo.SpeedTestInfoWrapper;
import com.att.newco.core.pojo.WifiUsageSpeedTestDataHogPojo;
import com.att.shm.R;
import com.att.shm.activities.AssistantBotGoogleSpeechActivity;
import com.att.shm.activities.FullScreenPinchZoomImageActivity;
import com.att.shm.activities.FullScreenPinchZoomSVGActivity;
import com.att.shm.activities.FullScreenVideoExoPlayerActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetGoogleAmazonAccessAsyncTask;
import com.att.shm.asynctasks.Native2WebTokenFetchAsyncTask;
import com.att.shm.asynctasks.PostAssistantMessageToBot;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExoVideoPlayerSingleton;
import com.att.shm.helpers.LocationPermissionHandler;
import com.att.shm.helpers.Utility;
import com.att.shm.helpers.glide.GlideApp;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import timber.log.Timber;

/**
 * Results of the three async tasks come back through the callback interfaces implemented here:
 * onAssistantCallCallbackPostExecute, onAPIAccessTokenPostExecute and onN2WUrlFetchedCompleted.
 * Every clickable view built for the chat, including the many inflated rows that share the same
 * ids, reports to the single onClick, which tells them apart by id and reads the per-row data from
 * the view tag.
 */
public class AssistantBotFragment extends BaseChatAuthenticationFragment implements View.OnClickListener, PostAssistantMessageToBot.IAssistantCallBackOnPostExecute, GetGoogleAmazonAccessAsyncTask.ICallBackOnAPIAccessToken, Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack {

    /**
     * Argument key for the launch flow key, which newInstance stores and onCreate copies into
     * iFlowKeyLaunch.
     */
    public static final String ARG_PARAM1 = "param1";
    /**
     * Region passed to the Cognito credentials provider that backs the Polly presigning client.
     */
    private static final Regions MY_REGION = Regions.US_WEST_2;

    /**
     * Values of the request paramType. A user typed or tapped answer goes as "userinput", a flow
     * launch key as "i_flowkey", a value the user never typed (a timer expiry or a screen outcome)
     * as "silentinput", and the first request of a chat as "clientIdentifier".
     */
    private static final String PARAM_TYPE_USER_INPUT = "userinput";
    private static final String PARAM_TYPE_I_FLOWKEY = "i_flowkey";
    private static final String PARAM_TYPE_SILENT_INPUT = "silentinput";
    private static final String PARAM_TYPE_CLIENT_IDENTIFIER_INPUT = "clientIdentifier";
    /**
     * Sent as a silent input after a reply reports missing state, so the bot can drop that chat
     * before the chat id is cleared.
     */
    private static final String PARAM_VALUE_END_SESSION = "endsession";
    private static final String PARAM_VALUE_RG_OFFLINE_LAUNCH = "RGOfflineLaunch";

    private static final String PARAM_VALUE_FIRST_TIME_LOGIN = "PostRegistration";
    private static final String PARAM_VALUE_DEVICE_SPEED_TEST_RESULTS = "deviceSpeedTest";
    private static final String PARAM_VALUE_WHERES_MY_TECH = "wheresmytech";
    /**
     * Joins a parameter type and value, or an app-nav url and an id, into one view tag that
     * onClick later splits. For example, the tag "userinput#Yes" splits into type "userinput" and
     * value "Yes".
     */
    private static final String choicesBtnDelimiter = "#";
    /**
     * Both of these patterns are non-greedy, so each token pair is matched on its own and replaced
     * one at a time in addAssistantMessagePanel.
     */
    private static final String regexTimestamp = "_TIMESTAMP_(.*?)_TIMESTAMP_";
    private static final String regexBold = "_BOLD_(.*?)_BOLD_";
    private static final String SP_ASSISTANT_TTS_KEY = "assistant_tts_value";
    private static final String SP_ASSISTANT_TTS_VALUE_MUTE = "assistant_tts_mute";
    private static final String SP_ASSISTANT_TTS_VALUE_UN_MUTE = "assistant_tts_un_mute";
    private static final String FORMAT_NEW_LINE = "_NEWLINE_";
    private static final String HTML_TAG_LINE_BREAK = "<br/>";
    private static final String RENDERER_DRAWER = "drawer";
    private static final String RENDERER_BUTTON = "button";
    private static final String RENDERER_FEEDBACK = "feedback";
    /**
     * Unlike the two patterns above, this one is greedy. With two link tokens in one answer line,
     * the single group runs from the first opening token to the last closing one, and the whole
     * span is handed to Gson as one JSON array.
     */
    private static final String regexLink = "_LINK_(.*)_LINK_";
    /**
     * Duration in milliseconds of the scale and fade animations. It is also the unit of the start
     * offset, so answer group n starts n times 500 ms late.
     */
    private final long animationTime = 500;
    /**
     * Static, so every instance shares it. onCreateView replaces it with a new Handler each time a
     * view is built.
     */
    private static Handler drawerHideHandler;
    /**
     * Idle time, 3000 ms, after which the expanded drawer slides down. Each call to
     * resetCollapseTimer restarts it.
     */
    private final long DRAWER_COLLAPSE_TIMEOUT = 3 * 1000;
    private LayoutInflater layoutInflater;
    private Activity activity;
    private String COGNITO_POOL_ID = "";
    private CognitoCachingCredentialsProvider credentialsProvider;
    private AmazonPollyPresigningClient client;
    private List<Voice> voices;
    private Voice selectedVoice;
    private MediaPlayer mediaPlayer;
    /**
     * Delay in milliseconds before accessibility focus moves to the toolbar title, giving the new
     * view time to be laid out.
     */
    private long accessibilityDelay = 300;
    /**
     * Set after a missing-state failure triggers an end-session request. The next failure then
     * only clears it instead of showing another error panel, so two failures in a row yield one
     * message.
     */
    private boolean assistantErrorOccured = false;
    /**
     * True when the last message came from speech recognition. A reply is spoken only in that
     * case, and the flag is cleared once a reply with TTS text has been handed to Polly.
     */
    private boolean cmdSendThruASR = false;
    private boolean ttsEnabled = false;
    private boolean ttsMuted = false;
    private TextView btnDrawerTTS;
    /**
     * Lets the zero-volume audit tag go out at most once for the life of this fragment instance.
     */
    private boolean shouldSendAuditTagForPhoneVolume = true;
    private boolean asrEnabled = false;
    /**
     * Counts failed initialization replies. While it is 0, refreshUI clears the conversation
     * before re-initializing. A count of 1 or 2 shows an error with a retry button, and 3 or more
     * shows the final message with no retry.
     */
    private int noOfRetry = 0;
    private Runnable collapseRunnableCode;
    /**
     * When true, expanding the drawer does not arm the collapse timer, so a drawer opened
     * automatically stays open until the user touches, scrolls or picks something.
     */
    private boolean isInitialDrawerLoad = false;
    /**
     * Url of the APPNAV link, or the silent-input id, that the current reply asks the user to act
     * on. onClick compares an app-nav tag against it by prefix.
     */
    private String pendingActionKey;
    /**
     * True once the user has actually started the pending action. refreshUI then sends the
     * matching silent-input value on return and always clears this flag afterwards.
     */
    private boolean pendingActionInitiated = false;
    /**
     * Only its zero or non-zero state matters: the first mic tap sends a first-time audit tag and
     * every later tap sends the ordinary one.
     */
    private int speakIconTapCount = 0;
    private OnFragmentInteractionListener mListener;
    private IPermissionsListener iPermissionsListener;
    private String iFlowKeyLaunch = "";
    private TextView mToolbarTitle;
    private EditText etChatBox;
    private View mToolbarMinimize;
    private LinearLayout llChatBox;
    private LinearLayout llTextInput;
    private ScrollView svChatBox;
    private TextView ftvSendIcon;
    private View toolbar;
    private View assistantLoadingSpinner;
    private LinearLayout bottomDrawerContainer;
    private HorizontalScrollView svBottomDrawer;
    private TextView ftvDrawerExpand;
    private LinearLayout llBottomDrawer;
    private TextView ftvBotSpeakIcon;
    private YouTubePlayer ytPlayer;
    /**
     * Replaced by the id of each video whose player initializes, and read back by the playback
     * listener for the audit tag.
     */
    private String youtubeVideoId = "zYys_Jg9xz4";
    /**
     * Url of the MP4 shown full screen. onResume reinitializes the players with it once and then
     * empties it so the resume happens only once.
     */
    private String mp4VideoToResume;
    /**
     * Mirrors whether the spinner panel is in the chat. While true, typed input, choice buttons
     * and the mic are refused with a toast.
     */
    private boolean isShowingLoadingSpinner = false;
    /**
     * Outcome values (good, bad, fair, failed, noop) that the bot supplied with the pending
     * action. refreshUI and onActivityResult pick one of them to send back silently.
     */
    private AssistantBotSilentInputPojo pendingActionValues;

    /**
     * Static handler for the silent-response timer. It is created lazily by startSilentTimer and
     * dropped to null by stopSilentTimer.
     */
    private static Handler silentResponseTimerHandler;
    private Runnable silentResponseTimerRunnable;

    /*Redirects to the Wi-Fi test once location permission is granted*/
    private LocationPermissionHandler.ILocationPermissionChangeListener iLocationPermissionChangeListener = (status, feature) -> {
        // A denied permission or any other status does nothing. Among granted features only
        // WIFI_TEST leads anywhere, and every other feature value is ignored.
        if (status == LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED) {
            switch (feature) {
                case WIFI_TEST:
                    redirectToWifiTest();
                    break;
                default:
                    break;

            }
        }
    };

    public AssistantBotFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment AssistantBotFragment.
     */
    public static AssistantBotFragment newInstance(String param1) {
        AssistantBotFragment fragment = new AssistantBotFragment();
        Bundle args = new Bundle();
        // The value is read back in onCreate. The exact text "Speed Test Launch" later triggers an
        // RSSI read and a speed-test report, while any other non-empty value is sent to the bot as
        // an i_flowkey.
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created through the bare constructor has no arguments, and iFlowKeyLaunch
        // then keeps its initial empty value.
        if (getArguments() != null) {
            iFlowKeyLaunch = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating only here means every view field below is null until this runs. The later
        // lifecycle methods and callbacks rely on them being set.
        View view = inflater.inflate(R.layout.fragment_assistant_bot, container, false);

        llTextInput = view.findViewById(R.id.llTextInput);
        llChatBox = view.findViewById(R.id.llChatBox);
        svChatBox = view.findViewById(R.id.svChatBox);
        etChatBox = view.findViewById(R.id.etChatBox);
        // Touching the input box collapses the drawer and scrolls the chat to the bottom, so the
        // latest message stays visible above the keyboard.
        etChatBox.setOnTouchListener(etTouchListener);
        // The watcher swaps the mic icon for the send icon while there is text and back again when
        // the box is emptied.
        etChatBox.addTextChangedListener(textWatcherChat);
        ftvSendIcon = view.findViewById(R.id.ftvSendIcon);
        bottomDrawerContainer = view.findViewById(R.id.bottomDrawerContainer);
        svBottomDrawer = view.findViewById(R.id.svBottomDrawer);
        // Any horizontal scroll of the drawer restarts its collapse countdown.
        svBottomDrawer.setOnScrollChangeListener(drawerScrollListener);
        llBottomDrawer = view.findViewById(R.id.llBottomDrawer);
        ftvDrawerExpand = view.findViewById(R.id.ftvDrawerExpand);
        ftvDrawerExpand.setOnClickListener(this);

        // A fresh handler for each new view. Because the field is static, timers posted on an
        // earlier instance's handler are no longer reachable through it.
        drawerHideHandler = new Handler();

        toolbar = view.findViewById(R.id.activity_toolbar);
        mToolbarMinimize = toolbar.findViewById(R.id.ivToolBarButton);
        mToolbarTitle = toolbar.findViewById(R.id.tvToolBarHeader);

        toolbar.findViewById(R.id.ivToolBarGlobe).setVisibility(View.GONE);
        mToolbarMinimize.setVisibility(View.VISIBLE);

        mToolbarTitle.setText(R.string.fragment_assistant_header);

        ftvSendIcon.setOnClickListener(this);
        mToolbarMinimize.setOnClickListener(this);

        ftvBotSpeakIcon = view.findViewById(R.id.ftvBotSpeakIcon);
        ftvBotSpeakIcon.setOnClickListener(this);


        // A raw text input type keeps the soft keyboard's action key visible. The label and IME
        // option below turn that key into Send.
        etChatBox.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etChatBox.setImeActionLabel(getString(R.string.generic_send_caps), EditorInfo.IME_ACTION_SEND);
        etChatBox.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // Some keyboards report Done rather than Send, so both actions trigger the same validation
        // and send path.
        etChatBox.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                validateAndSendUserInput();
                return true;
            }
            return false;
        });

        // Cached here because onActivityCreated, hideSoftKeyboard, the dialogs and the intents
        // built later all go through this field.
        activity = getActivity();


        //Consume interaction to not overlap views below fragment
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //Do nothing,greedy consumer
                return true;
            }
        });

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout inflater used for every chat panel is set only here, so no panel can be built
        // before the activity is created.
        layoutInflater = activity.getLayoutInflater();

        // When an accessibility service is on, focus is moved to the toolbar title after the short
        // delay. Any failure while doing so is swallowed.
        if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mToolbarTitle.setFocusable(true);
                        mToolbarTitle.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_FOCUS, null);
                    } catch (Exception e) {

                    }
                }
            }, accessibilityDelay);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Voice features need the assistant settings in the auth response. Tokens are fetched
        // again only while the Cognito pool id or the YouTube API key is still missing, so later
        // resumes skip the request.
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant() != null) {
            if (StringUtils.isEmpty(COGNITO_POOL_ID) || StringUtils.isEmpty(AppSingleton.getInstance().getYOUTUBE_API_KEY())) {
                // executeOnExecutor with the thread pool runs the task in parallel with other
                // AsyncTasks instead of queuing behind them on the default serial executor.
                new GetGoogleAmazonAccessAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            // Without assistant settings, both voice features are forced off and the mic icon is
            // hidden.
            asrEnabled = false;
            ttsEnabled = false;
            ftvBotSpeakIcon.setVisibility(View.GONE);
        }

        // Runs on every resume with the stored launch key. This is how a return from another
        // screen reports the outcome of a pending action to the bot.
        refreshUI(iFlowKeyLaunch);

        //If resumed for susp acc hide text input section
        if (isSuspendedAccount()) {
            llTextInput.setVisibility(View.GONE);
        }

        // A full-screen MP4 playback started from this chat resumes in the inline players, and the
        // url is then emptied so this happens once.
        if (!StringUtils.isEmpty(mp4VideoToResume)) {
            ExoVideoPlayerSingleton.getInstance().reInitAllPlayersAndResume(mp4VideoToResume);
            mp4VideoToResume = "";
        }

    }

    /**
     * Checks the runtime RECORD_AUDIO grant against the application context. It decides both the
     * mic icon's activated state and whether the drawer's TTS toggle is shown.
     */
    private boolean checkMicPermission() {
        if (ContextCompat.checkSelfPermission(App.getAppContext(), Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Must run after onAPIAccessTokenPostExecute has stored the pool id. The client built here
     * signs speech URLs locally with credentials from that pool.
     */
    private void initPollyClient() {
        // Initialize the Amazon Cognito credentials provider.
        credentialsProvider = new CognitoCachingCredentialsProvider(
                App.getAppContext(),
                COGNITO_POOL_ID, // Identity pool ID
                MY_REGION // Region
        );

        client = new AmazonPollyPresigningClient(credentialsProvider);
    }

    private void setupPollyVoices() {
        // Voices are listed in the background. Until that finishes, voices stays null and
        // makeAmazonPollySpeak returns without speaking.
        new GetPollyVoices().execute();
    }

    /**
     * Turns the reply's TTS text into a presigned Polly URL and streams it through MediaPlayer.
     * The voice is chosen once and reused, and the prepared listener starts playback.
     */
    private void makeAmazonPollySpeak(String input) {
        if (voices == null) return;

        // Use Amazon Polly to synthesize speech from the text chosen.
        if (selectedVoice == null) {
            // The first time, the voice list is searched for a fixed voice id, ignoring case. If
            // none matches, the first listed voice is used. The chosen voice is then kept for
            // later calls.
            boolean voiceJoannaFound = false;
            for (Voice voice : voices) {
                if ("Joanna".equalsIgnoreCase(voice.getId())) {
                    selectedVoice = voice;
                    voiceJoannaFound = true;
                }
            }

            if (!voiceJoannaFound)
                selectedVoice = voices.get(0);
        }
        // Create speech synthesis request.
        SynthesizeSpeechPresignRequest synthesizeSpeechPresignRequest =
                new SynthesizeSpeechPresignRequest()
                        // Set text to synthesize.
                        .withText(input)
                        // Set the selected voice.
                        .withVoiceId(selectedVoice.getId())
                        // Set SSML text type and MP3 format.
                        .withTextType(TextType.Ssml)
                        .withOutputFormat(OutputFormat.Mp3);

        // Get the presigned URL for synthesized speech audio stream.
        URL presignedSynthesizeSpeechUrl =
                client.getPresignedSynthesizeSpeechUrl(synthesizeSpeechPresignRequest);

        // setDataSource works only on an idle player. An unused player from setupNewMediaPlayer is
        // reused, while a player that is busy playing is replaced by a fresh one.
        if (mediaPlayer == null || mediaPlayer.isPlaying()) {
            setupNewMediaPlayer();
        }

        // Start streaming.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mediaPlayer.setDataSource(presignedSynthesizeSpeechUrl.toString());
        } catch (IOException ioe) {
        }
        // Preparation runs asynchronously. The OnPreparedListener set in setupNewMediaPlayer
        // starts playback once the stream is ready.
        mediaPlayer.prepareAsync();


        // Reads the media-stream volume after playback has been queued. A volume of zero means the
        // user hears nothing, which is recorded once by an audit tag.
        AudioManager audioManager = (AudioManager) App.activity.getSystemService(Context.AUDIO_SERVICE);
        int cVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // If phone volume is zero send an audit
        if (shouldSendAuditTagForPhoneVolume && cVol == 0) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantPhoneVolumeZero", "", "", "");
            shouldSendAuditTagForPhoneVolume = false;
        }
    }

    /**
     * Creates a player whose completion listener releases it and builds a replacement. Every
     * finished clip therefore leaves a new idle player in the field, ready for the next
     * setDataSource.
     */
    private void setupNewMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                setupNewMediaPlayer();
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.release();
                // Returning false tells MediaPlayer the error was not handled, and the framework
                // then calls the completion listener registered above.
                return false;
            }
        });
    }

    /**
     * Stops and replaces the player only while audio is actually playing. A player that is still
     * preparing is left alone and will start when it is ready.
     */
    public void stopMediaPlayer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();

            setupNewMediaPlayer();
        }
    }

    /**
     * Three steps run in order. First the chat is initialized, or a launch key is replayed. Then a
     * pending action gets its outcome as silent input. Finally the pending and launch flags are
     * cleared and the drawer is shown. The parameter shadows the field, so the checks below read
     * the argument.
     */
    public void refreshUI(String iFlowKeyLaunch) {
        // Before a chat exists, a new initialization is sent and the key is only stored.
        // onAssistantCallCallbackPostExecute replays it once the chat id arrives.
        if (!AppSingleton.getInstance().isAssistantInitialized()) {
            initializeChatBox(noOfRetry == 0);
            if (!StringUtils.isEmpty(iFlowKeyLaunch)) {
                if ("Speed Test Launch".equalsIgnoreCase(iFlowKeyLaunch)) {
                    this.iFlowKeyLaunch = "Speed Test Launch";
                } else {
                    this.iFlowKeyLaunch = iFlowKeyLaunch;
                }
            }
        } else {
            // When an action is pending and the key is not a speed-test launch, nothing is sent
            // here, so the pending-action step below can use the key as an outcome. Otherwise a
            // non-empty key is sent and all pending state is discarded.
            if ((pendingActionInitiated || pendingActionValues != null) && !"Speed Test Launch".equalsIgnoreCase(iFlowKeyLaunch)) {
                // No-Op
            } else if (!StringUtils.isEmpty(iFlowKeyLaunch)) {
                // A speed-test launch reads the RSSI in the background. ReadRSSIDirectlyAsyncTask
                // then reports the stored speed-test results as silent input.
                if ("Speed Test Launch".equalsIgnoreCase(iFlowKeyLaunch)) {
                    ReadRSSIDirectlyAsyncTask readRSSIDirectlyAsyncTask = new ReadRSSIDirectlyAsyncTask();
                    readRSSIDirectlyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "true", "");
                } else {
                    sendUserResponse(PARAM_TYPE_I_FLOWKEY, iFlowKeyLaunch, false);
                }
                // Everything tied to a pending action is reset here, so the outcome step below
                // cannot fire after a key has been replayed.
                this.iFlowKeyLaunch = "";
                pendingActionInitiated = false;
                pendingActionKey = "";
                pendingActionValues = null;
                AppSingleton.getInstance().setAssistantFlowResult("");
                AppSingleton.getInstance().setAssistantSilentInputManualAppNav("");
            }
        }

        // Maps the returned key to a stored value. "good" sends good or noop, "bad" sends bad or
        // failed, "failed" sends failed or noop, "fair" sends fair or noop, and any other key
        // sends noop or failed. For example, refreshUI("noop") from the Wi-Fi dialog sends the
        // noop value, or failed when noop is null.
        if(pendingActionInitiated && pendingActionValues!=null) {
            AppSingleton.getInstance().setAssistantFlowResult("");
            String parameterValue = "";

            // With a key, the stored values are used once and dropped. Without one, the noop or
            // failed value is sent but the values are kept.
            if (!StringUtils.isEmpty(iFlowKeyLaunch)) {
                if ("good".equalsIgnoreCase(iFlowKeyLaunch)) {
                    if (pendingActionValues.getGood() != null)
                        parameterValue = pendingActionValues.getGood();
                    else
                        parameterValue = pendingActionValues.getNoop();

                } else if ("bad".equalsIgnoreCase(iFlowKeyLaunch)) {
                    if (pendingActionValues.getBad() != null)
                        parameterValue = pendingActionValues.getBad();
                    else
                        parameterValue = pendingActionValues.getFailed();
                } else if ("failed".equalsIgnoreCase(iFlowKeyLaunch)) {
                    if (pendingActionValues.getFailed() != null)
                        parameterValue = pendingActionValues.getFailed();
                    else
                        parameterValue = pendingActionValues.getNoop();
                } else if ("fair".equalsIgnoreCase(iFlowKeyLaunch)) {
                    if (pendingActionValues.getFair() != null)
                        parameterValue = pendingActionValues.getFair();
                    else
                        parameterValue = pendingActionValues.getNoop();
                } else {
                    if (pendingActionValues.getNoop() != null)
                        parameterValue = pendingActionValues.getNoop();
                    else
                        parameterValue = pendingActionValues.getFailed();
                }
                pendingActionKey = "";
                pendingActionValues = null;
            } else {
                if (pendingActionValues.getNoop() != null)
                    parameterValue = pendingActionValues.getNoop();
                else
                    parameterValue = pendingActionValues.getFailed();
            }

            // Sent even when the chosen value is null.
            sendUserResponse(PARAM_TYPE_SILENT_INPUT, parameterValue, false);
        }


        // Cleared every time, so a pending action gets at most one outcome. A later resume sends
        // nothing more unless the user starts the action again.
        pendingActionInitiated = false; // kill any pending action if this changes
        AppSingleton.getInstance().setAssistantIFlowKeyLaunch(false);

        // The drawer is shown again only for an online gateway and an account that is not
        // suspended.
        if (bottomDrawerContainer != null && bottomDrawerContainer.getVisibility() == View.GONE) {
            if (!isRGOffline() && !isSuspendedAccount()) {
                bottomDrawerContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The spinner panel is inflated once and reused. It is removed before being added again, so it
     * always sits at the bottom of the chat and never gets two parents, which addView rejects with
     * an exception.
     */
    private void showAssistantLoadingSpinner() {
        if (assistantLoadingSpinner == null)
            assistantLoadingSpinner = layoutInflater.inflate(R.layout.fragment_assistant_bot_loading_spinner, null, false);

        isShowingLoadingSpinner = true;
        llChatBox.removeView(assistantLoadingSpinner);
        llChatBox.addView(assistantLoadingSpinner);
        animateView((LinearLayout) assistantLoadingSpinner.findViewById(R.id.llAssistantAnswers), assistantLoadingSpinner.findViewById(R.id.ivLoadingGif), 0);

        // The spinner is announced to accessibility, and focus moved to it, only while the
        // fragment is attached and visible.
        if (isVisible() && isAdded()) {
            llChatBox.announceForAccessibility(getString(R.string.description_help_chat_new_message_received));
            assistantLoadingSpinner.getParent().requestChildFocus(assistantLoadingSpinner, assistantLoadingSpinner);
        }
    }

    /**
     * Scales answersView from 0 to 1 with its pivot at the top-left corner. textView is hidden
     * when the animation starts and fades in after it ends. A call with apply 2 starts 1000 ms
     * late, so answer groups appear one after another.
     */
    private void animateView(final View answersView, final View textView, int apply) {
        ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0, ScaleAnimation.RELATIVE_TO_SELF, 0);
        animation.setDuration(animationTime);
        animation.setStartOffset(apply * animationTime);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                textView.setAlpha(0);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.animate().alpha(1).setDuration(animationTime);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        answersView.startAnimation(animation);
    }

    /**
     * Safe to call when the spinner was never created. The flag is always cleared, which unblocks
     * input.
     */
    private void hideAssistantLoadingSpinner() {
        if (assistantLoadingSpinner != null)
            llChatBox.removeView(assistantLoadingSpinner);
        isShowingLoadingSpinner = false;
    }

    /**
     * Wipes the chat only when asked, then shows the spinner and sends the initialization request.
     */
    private void initializeChatBox(boolean clearCurrentConversation) {
        if (clearCurrentConversation && llChatBox != null)
            llChatBox.removeAllViews();
        sendInitializationRequest();
    }

    /**
     * The first message of a chat carries no chat id, only the client identifier, the local time
     * and a VPN flag. onAssistantCallCallbackPostExecute stores the chat id that comes back.
     */
    private void sendInitializationRequest() {
        showAssistantLoadingSpinner();
        // The identifier is the device MAC from Utility, lower-cased, for example "AA:BB" becomes
        // "aa:bb".
        AssistantBotRequestPojo requestPojo = new AssistantBotRequestPojo(PARAM_TYPE_CLIENT_IDENTIFIER_INPUT, Utility.Companion.getInstance().getMacAddress().toLowerCase());
        long date = System.currentTimeMillis();
        // kk is hour of day from 1 to 24 in the default time zone, so 00:30 is sent as "24:30" and
        // 14:05 as "14:05".
        SimpleDateFormat sdf = new SimpleDateFormat("kk:mm");
        String dateString = sdf.format(date);
        AssistantExtraParamsRequestPojo extraParamsRequestPojo = new AssistantExtraParamsRequestPojo();
        extraParamsRequestPojo.setClientLocalTime(dateString);
        // An offline gateway outranks a new registration. A pre-install account is never treated
        // as offline here, and with neither condition no flow key is set.
        if (isRGOffline() && !isPreInstallAccount()) {
            extraParamsRequestPojo.setI_flowkey(PARAM_VALUE_RG_OFFLINE_LAUNCH);
        } else if (AppSingleton.getInstance().isNewUserRegistration()) {
            extraParamsRequestPojo.setI_flowkey(PARAM_VALUE_FIRST_TIME_LOGIN);
        }
        extraParamsRequestPojo.setOnVPN(Utility.Companion.getInstance().isVPNOn(activity));
        requestPojo.setExtraParams(extraParamsRequestPojo);
        // Plain execute queues the post on AsyncTask's serial executor, so bot requests go out in
        // the order they are made.
        new PostAssistantMessageToBot(this).execute(requestPojo);
    }

    /**
     * Returns false when the network service or auth info is missing.
     */
    private boolean isPreInstallAccount() {
        return AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItPreInstallAccount();
    }

    /**
     * returns true if AppRefresh status call is not ONLINE else false
     */
    private boolean isRGOffline() {
        AppRefreshStatusInfo appRefreshStatusInfo = AppSingleton.getInstance().getLastAppRefreshStatusCall();
        // Case-sensitive, so a status of "online" or a missing status also counts as offline.
        return appRefreshStatusInfo == null || appRefreshStatusInfo.getStatus() == null || !"ONLINE".equals(appRefreshStatusInfo.getStatus());
    }

    /**
     * returns true if itSuspendedAccount is true else false
     */
    private boolean isSuspendedAccount() {
        return (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItSuspendedAccount());
    }

    /**
     * Sends one answer within the current chat. The pending silent-response timer is cancelled
     * first so the user's answer replaces the automatic one, and the mic flag is added only for
     * voice input.
     */
    private void sendUserResponse(String paramType, String paramValue, boolean isMicInput) {
        stopSilentTimer();
        showAssistantLoadingSpinner();
        AssistantBotRequestPojo requestPojo = new AssistantBotRequestPojo(AppSingleton.getInstance().getAssistantChatID(), paramType, paramValue);

        if (isMicInput) {
            AssistantExtraParamsRequestPojo extraParamsRequestPojo = new AssistantExtraParamsRequestPojo();
            extraParamsRequestPojo.setMicInput("true");
            requestPojo.setExtraParams(extraParamsRequestPojo);
        }

        new PostAssistantMessageToBot(this).execute(requestPojo);
    }

    /**
     * Sends a device speed-test report in the current chat. ReadRSSIDirectlyAsyncTask always
     * passes a numeric RSSI string, so in practice the extra parameters are always attached.
     */
    private void sendDeviceSpeedTestResults(String paramType, String paramValue, String deviceSpeedTestResult, String rssi) {
        stopSilentTimer();
        showAssistantLoadingSpinner();
        AssistantBotRequestPojo requestPojo = new AssistantBotRequestPojo(AppSingleton.getInstance().getAssistantChatID(), paramType, paramValue);

        if (!StringUtils.isEmpty(deviceSpeedTestResult) || !StringUtils.isEmpty(rssi)) {
            AssistantExtraParamsRequestPojo extraParamsRequestPojo = new AssistantExtraParamsRequestPojo();
            extraParamsRequestPojo.setDeviceSpeedTestResponse(deviceSpeedTestResult);
            extraParamsRequestPojo.setRSSI(rssi);
            requestPojo.setExtraParams(extraParamsRequestPojo);
        }

        new PostAssistantMessageToBot(this).execute(requestPojo);
    }

    /**
     * Reports the results of a gateway speed test to the bot as a silent input whose value grades
     * the last run, with the RSSI and any data-hog device names attached.
     */
    private void sendSilentIFlowKeyRGSpeedTestResponse(String paramType, String deviceSpeedTestResult, String rssi) {
        showAssistantLoadingSpinner();
        AssistantExtraParamsRequestPojo extraParamsRequestPojo = null;
        // The result text is passed along only when the test was not started from an assistant
        // flow key. When that flag is set, the text is dropped.
        if (!AppSingleton.getInstance().isAssistantIFlowKeyLaunch()) {
            extraParamsRequestPojo = new AssistantExtraParamsRequestPojo(deviceSpeedTestResult);
        } else {
            deviceSpeedTestResult = null;
        }

        SpeedTestInfoWrapper speedTestInfoWrapper = AppSingleton.getInstance().getSpeedTestInfoResults();
        // "speedtestnoop" stays when there is no upload info. Without stored results it becomes
        // "speedtestfailed" only if a test ran this session. Otherwise an overall rating of "1"
        // gives "speedtestbad" and any other rating gives "speedtestgood".
        String paramValue = "speedtestnoop";
        if (speedTestInfoWrapper != null) {
            if (AppSingleton.getInstance().getSpeedTestInfoResults().getSpeedTestUploadInfo() != null) {
                // An overall rating of 1 counts as a bad result
                if ("1".equals(AppSingleton.getInstance().getSpeedTestInfoResults().getSpeedTestUploadInfo().getOverallRating())) {
                    paramValue = "speedtestbad";
                } else {
                    paramValue = "speedtestgood";
                }
            }
            SpeedTestDataHogInfo speedTestDataHogInfo = AppSingleton.getInstance().getSpeedTestInfoResults().getSpeedTestDataHogInfo();

            // Data-hog devices are sorted by trimmed, lower-cased label. The sort reorders the
            // list held in AppSingleton itself.
            if (speedTestDataHogInfo != null) {
                // Collects the labels of devices flagged as data hogs, in sorted order, each
                // followed by ", ".
                StringBuilder tuple01 = new StringBuilder();
                // Sort the wifi devices based on label
                Collections.sort(speedTestDataHogInfo.getWifiUsageSpeedTestDataHogPojoArrayList(), new Comparator<WifiUsageSpeedTestDataHogPojo>() {
                    @Override
                    public int compare(WifiUsageSpeedTestDataHogPojo o1, WifiUsageSpeedTestDataHogPojo o2) {
                        return o1.getLabel().trim().toLowerCase().compareTo(o2.getLabel().trim().toLowerCase());
                    }
                });
                for (WifiUsageSpeedTestDataHogPojo wifiUsageSpeedTestDataHogPojo : speedTestDataHogInfo.getWifiUsageSpeedTestDataHogPojoArrayList()) {
                    if (wifiUsageSpeedTestDataHogPojo.getDataHog()) {
                        tuple01.append(wifiUsageSpeedTestDataHogPojo.getLabel());
                        tuple01.append(", ");
                    }
                }
                // Removes only the last comma, leaving its trailing space. For example, "Laptop,
                // tv, " becomes "Laptop, tv ".
                if (tuple01.length() > 1) {
                    // Remove last comma
                    tuple01.replace(tuple01.lastIndexOf(","), tuple01.lastIndexOf(",") + 1, "");
                }

                // A non-empty device list replaces any earlier extra-parameter object, keeping the
                // possibly-null result text next to the list.
                if (!StringUtils.isEmpty(tuple01.toString())) {
                    extraParamsRequestPojo = new AssistantExtraParamsRequestPojo(deviceSpeedTestResult, tuple01.toString());
                }
            }

        } else {
            if (AppSingleton.getInstance().isSpeedTestRunThisSession()) {
                paramValue = "speedtestfailed";
            }
        }

        // The RSSI is attached in every case, with or without results or a device list.
        if (extraParamsRequestPojo == null) {
            extraParamsRequestPojo = new AssistantExtraParamsRequestPojo();
            extraParamsRequestPojo.setRSSI(rssi);
        } else {
            extraParamsRequestPojo.setRSSI(rssi);
        }

        AssistantBotRequestPojo requestPojo = new AssistantBotRequestPojo(AppSingleton.getInstance().getAssistantChatID(), paramType, paramValue, extraParamsRequestPojo);
        new PostAssistantMessageToBot(this).execute(requestPojo);
    }

    /**
     * Nothing is shown for an empty message. The retry button is an ordinary "userinput" choice
     * whose label and value are the same text. Tapped before the chat is initialized, onClick
     * resends the initialization request instead of a message.
     */
    private void addAssistantErrorMessagePanel(String errorMessage, boolean showRetry) {
        if (!StringUtils.isEmpty(errorMessage)) {
            View v = layoutInflater.inflate(R.layout.fragment_assistant_bot_messaging_layout, null, false);
            LinearLayout llAssistantAnswersWrapper = v.findViewById(R.id.llAssistantAnswersWrapper);
            TextView errorTextVw = v.findViewById(R.id.tvAssistantErrorMessage);
            errorTextVw.setText(errorMessage);
            llChatBox.addView(v);
            animateView(llAssistantAnswersWrapper, errorTextVw, 0);
            if (showRetry) {
                LinearLayout ll = v.findViewById(R.id.llAssistantChoices);
                ArrayList<HashMap<String, String>> choicesArrayList = new ArrayList<>();
                HashMap<String, String> hashMap = new HashMap<>(1);
                hashMap.put(getString(R.string.feature_assistant_initial_error_try_again), getString(R.string.feature_assistant_initial_error_try_again));
                choicesArrayList.add(hashMap);
                populateChoicesAsButtons(ll, choicesArrayList, PARAM_TYPE_USER_INPUT);
            }
            llChatBox.announceForAccessibility(getString(R.string.description_help_chat_new_message_received));
            v.getParent().requestChildFocus(v, v);
        }
    }

    /**
     * The user's line is echoed locally before the request goes out, and the input box is cleared
     * at the same time.
     */
    private void addUsersMessagePanel(String message) {
        View v = layoutInflater.inflate(R.layout.fragment_assistant_bot_user_messaging_layout, null, false);
        TextView text = v.findViewById(R.id.textView1);
        text.setText(message);
        llChatBox.addView(v);
        Animation animRight = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_in_right);
        v.setAnimation(animRight);
        etChatBox.setText("");
        v.getParent().requestChildFocus(v, v);
    }

    /**
     * Renders answer group `apply` of a reply as one panel. Each string in the group becomes a
     * row, converted from bot tokens (newline, timestamp, bold, link JSON) to HTML plus buttons,
     * images, GIFs, SVGs or videos. On the last group it also adds feedback buttons and the
     * choices, and a silent timer starts when the reply asks for one.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addAssistantMessagePanel(final AssistantBotResponsePojo pojo, final int apply) {
        // An absent or empty group produces no panel at all, so no timer or choices from this
        // group either.
        if (pojo.getAnswerText() == null || pojo.getAnswerText().get(apply) == null || pojo.getAnswerText().get(apply).size() <= 0)
            return;
        View v = layoutInflater.inflate(R.layout.fragment_assistant_bot_messaging_layout, null, false);
        LinearLayout llAssistantAnswersWrapper = v.findViewById(R.id.llAssistantAnswersWrapper);
        final LinearLayout llAssistantAnswers = v.findViewById(R.id.llAssistantAnswers);
        // Starts from an empty answer container so only the rows built below appear.
        llAssistantAnswers.removeAllViews();
        for (int i = 0; i < pojo.getAnswerText().get(apply).size(); i++) {
            View view = layoutInflater.inflate(R.layout.fragment_assistant_bot_answers, null, false);
            TextView text = view.findViewById(R.id.tvAssistantAnswers);
            // The first row has no divider above it.
            if (i == 0)
                view.findViewById(R.id.dividerSection).setVisibility(View.GONE);
            // Turns the bot's newline token into an HTML line break, since the text is later
            // parsed with Html.fromHtml.
            String answer = pojo.getAnswerText().get(apply).get(i).replace(FORMAT_NEW_LINE, HTML_TAG_LINE_BREAK);

            // Replace _TIMESTAMP_<epoch>_TIMESTAMP_ with a relative date
            Pattern p = Pattern.compile(regexTimestamp);
            // The matcher scans the unchanged text while replaceFirst rewrites the working copy.
            // Each match found therefore replaces the earliest token still left, in order.
            Matcher m = p.matcher(answer);
            while (m.find()) {
                String code = m.group(1);
                // The captured text is parsed as a long and turned into relative date text by
                // Utility. Text that is not a number throws NumberFormatException out of this
                // method.
                answer = answer.replaceFirst(regexTimestamp, Utility.Companion.getInstance().convertEpochToRelativeDate(Long.parseLong(code)));
            }

            // Replace _BOLD_some text_BOLD_ with appropriate font decoration
            Pattern pBold = Pattern.compile(regexBold);
            Matcher mBold = pBold.matcher(answer);
            // For example, "_BOLD_Wi-Fi_BOLD_ is on" becomes "<b>Wi-Fi</b> is on".
            while (mBold.find()) {
                answer = answer.replaceFirst(regexBold, "<b>" + mBold.group(1) + "</b>");
            }

            // External/AppNav Link
            Pattern pLink = Pattern.compile(regexLink);
            Matcher mLink = pLink.matcher(answer);
            AssistantBotAppNavPojo[] assistantBotAppNavPojoLinks = null;
            // Only the first greedy match is read. If the JSON cannot be parsed, the links stay
            // null and the raw token text stays in the answer.
            if (mLink.find()) {
                String linkTokenValue = mLink.group(1);
                try {
                    Gson gson = new Gson();
                    assistantBotAppNavPojoLinks = gson.fromJson(linkTokenValue, AssistantBotAppNavPojo[].class);

                    if (assistantBotAppNavPojoLinks != null) {
                        // if link is coming in middle of text, then it needs to be inline
                        StringBuilder inlineText = new StringBuilder();
                        boolean isInlineLinkPresent = false;
                        // Inline EXTERNAL links are joined into one run of "preText <a
                        // href=url>name</a>" pieces. An inline link of any other type is switched
                        // to non-inline and is appended below the text.
                        for (AssistantBotAppNavPojo assistantBotAppNavPojoLink : assistantBotAppNavPojoLinks) {
                            if (assistantBotAppNavPojoLink != null && (assistantBotAppNavPojoLink.isInline() && !StringUtils.isEmpty(assistantBotAppNavPojoLink.getType()))) {
                                if ("EXTERNAL".equalsIgnoreCase(assistantBotAppNavPojoLink.getType())) {
                                    isInlineLinkPresent = true;
                                    if (!StringUtils.isEmpty(assistantBotAppNavPojoLink.getPreText())) {
                                        inlineText.append(assistantBotAppNavPojoLink.getPreText());
                                    }
                                    inlineText.append(" ");
                                    inlineText.append("<a href=\"");
                                    inlineText.append(assistantBotAppNavPojoLink.getUrl());
                                    inlineText.append("\">");
                                    inlineText.append(assistantBotAppNavPojoLink.getName());
                                    inlineText.append("</a>");
                                } else {// Since inline AppNav is not supported so handle it like a non-inline link
                                    assistantBotAppNavPojoLink.setInline(false);
                                }
                            }
                        }
                        // With at least one inline link, the whole token span becomes the joined
                        // anchors, so "Visit _LINK_[...]_LINK_ now" reads "Visit  <a
                        // href=...>Help</a> now". Otherwise the token is deleted and a line break
                        // is added unless the text is empty or already ends in one.
                        if (isInlineLinkPresent) {
                            answer = answer.replaceAll(regexLink, inlineText.toString());
                        } else {
                            answer = answer.replaceAll(regexLink, "");

                            // Add line break at the end for the empty line
                            if (!StringUtils.isEmpty(answer.trim()) && !answer.trim().endsWith(HTML_TAG_LINE_BREAK)) {
                                answer = answer + HTML_TAG_LINE_BREAK;
                            }
                        }
                    }
                } catch (Exception e) {
                    // failed while parsing the link json so look for invalid brackets or extra commas
                }
            }


            // Append non-inline Links and AppNav below
            if (assistantBotAppNavPojoLinks != null) {
                // Non-inline links are appended in array order. From the second array entry on, a
                // line break is ensured before each one, and a pre-text adds another break
                // followed by the text.
                for (int index = 0; index < assistantBotAppNavPojoLinks.length; index++) {
                    if (assistantBotAppNavPojoLinks[index] != null && !StringUtils.isEmpty(assistantBotAppNavPojoLinks[index].getType()) && !assistantBotAppNavPojoLinks[index].isInline()) {

                        if (index != 0) {
                            // avoid 2 break if last token already terminated with break
                            if (!answer.endsWith(HTML_TAG_LINE_BREAK))
                                answer = answer + HTML_TAG_LINE_BREAK;
                        }
                        if (!StringUtils.isEmpty(assistantBotAppNavPojoLinks[index].getPreText())) {
                            answer = answer + HTML_TAG_LINE_BREAK;
                            answer = answer + assistantBotAppNavPojoLinks[index].getPreText();
                        }

                        // APPNAV and DEEPLINK become buttons. The tag is the url, or the url plus
                        // "#" and the first non-empty id checked in the order device MAC, profile
                        // id, card id, network id. For example, url "updateLocation" with MAC "aa"
                        // gives "updateLocation#aa", which onClick splits.
                        if ("APPNAV".equalsIgnoreCase(assistantBotAppNavPojoLinks[index].getType()) || "DEEPLINK".equalsIgnoreCase(assistantBotAppNavPojoLinks[index].getType())) {
                            View buttonView = layoutInflater.inflate(R.layout.fragment_assistant_bot_button, null, false);
                            Button btn = buttonView.findViewById(R.id.btnAppNavigate);
                            btn.setText(assistantBotAppNavPojoLinks[index].getName());
                            if (!StringUtils.isEmpty(assistantBotAppNavPojoLinks[index].getDeviceMac())) {
                                btn.setTag(assistantBotAppNavPojoLinks[index].getUrl() + choicesBtnDelimiter + assistantBotAppNavPojoLinks[index].getDeviceMac());
                            } else if (!StringUtils.isEmpty(assistantBotAppNavPojoLinks[index].getProfileId())) {
                                btn.setTag(assistantBotAppNavPojoLinks[index].getUrl() + choicesBtnDelimiter + assistantBotAppNavPojoLinks[index].getProfileId());
                            } else if (!StringUtils.isEmpty(assistantBotAppNavPojoLinks[index].getCardId())) {
                                btn.setTag(assistantBotAppNavPojoLinks[index].getUrl() + choicesBtnDelimiter + assistantBotAppNavPojoLinks[index].getCardId());
                            } else if (!StringUtils.isEmpty(assistantBotAppNavPojoLinks[index].getNetworkId())) {
                                btn.setTag(assistantBotAppNavPojoLinks[index].getUrl() + choicesBtnDelimiter + assistantBotAppNavPojoLinks[index].getNetworkId());
                            } else {
                                btn.setTag(assistantBotAppNavPojoLinks[index].getUrl());
                            }
                            btn.setOnClickListener(this);
                            // Buttons go into this row's container. Its visibility is set again
                            // for every button, so the hidden flag of the last APPNAV or DEEPLINK
                            // link decides.
                            LinearLayout llAppNavigateBtnContainer = view.findViewById(R.id.llAppNavigateBtnContainer);
                            llAppNavigateBtnContainer.addView(buttonView);
                            llAppNavigateBtnContainer.setVisibility(assistantBotAppNavPojoLinks[index].isHidden() ? View.GONE : View.VISIBLE);

                            // Only an APPNAV link in a reply that carries silent input becomes the
                            // pending action. Any other APPNAV or DEEPLINK clears it, so the last
                            // such link in the reply wins.
                            if (pojo.getSilentinput() != null && "APPNAV".equalsIgnoreCase(assistantBotAppNavPojoLinks[index].getType())) {
                                pendingActionKey = assistantBotAppNavPojoLinks[index].getUrl(); // Action
                                pendingActionValues = pojo.getSilentinput(); // Values
                            } else {
                                pendingActionKey = "";
                                pendingActionValues = null;
                            }
                        } else if ("EXTERNAL".equalsIgnoreCase(assistantBotAppNavPojoLinks[index].getType()) || "AUTHENTICATED_LINK".equalsIgnoreCase(assistantBotAppNavPojoLinks[index].getType())) {
                            // Appended as anchors. setTextViewHTML turns them into spans that open
                            // in the browser, while only app-nav button taps go through
                            // openUrlInBrowser.
                            answer = answer + " <a href=\"" + assistantBotAppNavPojoLinks[index].getUrl() + "\">" + assistantBotAppNavPojoLinks[index].getName() + "</a>";
                        } else if (!StringUtils.isEmpty(assistantBotAppNavPojoLinks[index].getUrl()) && ("JPG".equalsIgnoreCase(assistantBotAppNavPojoLinks[index].getType()) || "PNG".equalsIgnoreCase(assistantBotAppNavPojoLinks[index].getType()))) {
                            final ImageView ivAssistantImage = view.findViewById(R.id.ivAssistantImage);
                            final ProgressBar pbImages = view.findViewById(R.id.pbImages);
                            // On success or on failure the image view is shown and the progress
                            // bar hidden, so a failed image simply stays empty.
                            Picasso.get().load(assistantBotAppNavPojoLinks[index].getUrl()).into(ivAssistantImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                    ivAssistantImage.setVisibility(View.VISIBLE);
                                    pbImages.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    ivAssistantImage.setVisibility(View.VISIBLE);
                                    pbImages.setVisibility(View.GONE);
                                }
                            });
                            // The url stored in the tag is what onClick passes to the full-screen
                            // pinch-zoom activity.
                            ivAssistantImage.setTag(assistantBotAppNavPojoLinks[index].getUrl());
                            ivAssistantImage.setOnClickListener(this);
                        } else if (!StringUtils.isEmpty(assistantBotAppNavPojoLinks[index].getUrl()) && "GIF".equalsIgnoreCase(assistantBotAppNavPojoLinks[index].getType())) {
                            final GifImageView ivAssistantGif = view.findViewById(R.id.ivAssistantGif);
                            final ProgressBar pbImages = view.findViewById(R.id.pbImages);
                            // Set first from the url, then replaced by the drawable that
                            // DownloadGIFFromInternet fetches in the background.
                            ivAssistantGif.setImageURI(Uri.parse(assistantBotAppNavPojoLinks[index].getUrl()));
                            new DownloadGIFFromInternet(ivAssistantGif, pbImages).execute(assistantBotAppNavPojoLinks[index].getUrl());
                        } else if (!StringUtils.isEmpty(assistantBotAppNavPojoLinks[index].getUrl()) && "SVG".equalsIgnoreCase(assistantBotAppNavPojoLinks[index].getType())) {
                            final ImageView ivAssistantSVG = view.findViewById(R.id.ivAssistantSVG);
                            ivAssistantSVG.setVisibility(View.VISIBLE);
                            // Glide decodes into a PictureDrawable. The url in the tag opens the
                            // full-screen SVG activity on tap.
                            GlideApp.with(activity)
                                    .as(PictureDrawable.class)
                                    .load(Uri.parse(assistantBotAppNavPojoLinks[index].getUrl()))
                                    .into(ivAssistantSVG);
                            ivAssistantSVG.setTag(assistantBotAppNavPojoLinks[index].getUrl());
                            ivAssistantSVG.setOnClickListener(this);
                        } else if (!StringUtils.isEmpty(assistantBotAppNavPojoLinks[index].getUrl()) && "YOUTUBEVIDEO".equalsIgnoreCase(assistantBotAppNavPojoLinks[index].getType()) && !StringUtils.isEmpty(AppSingleton.getInstance().getYOUTUBE_API_KEY())) {
                            final FrameLayout flYoutube = view.findViewById(R.id.flYoutube);
                            flYoutube.setVisibility(View.VISIBLE);
                            showYoutubeVideo(flYoutube, assistantBotAppNavPojoLinks[index].getUrl());
                        } else if (!StringUtils.isEmpty(assistantBotAppNavPojoLinks[index].getUrl()) && "MP4VIDEO".equalsIgnoreCase(assistantBotAppNavPojoLinks[index].getType())) {
                            final RelativeLayout llVideoPlayer = view.findViewById(R.id.rlVideoPlayer);
                            final ProgressBar pbVideoPlayer = view.findViewById(R.id.pbVideoPlayer);
                            final PlayerView exoPlayerMp4Video = view.findViewById(R.id.exoPlayerMp4Video);
                            FrameLayout exo_fullscreen_button = view.findViewById(R.id.exo_fullscreen_button);
                            llVideoPlayer.setVisibility(View.VISIBLE);
                            pbVideoPlayer.setVisibility(View.VISIBLE);
                            exoPlayerMp4Video.setVisibility(View.VISIBLE);
                            // Playback goes through the shared ExoVideoPlayerSingleton. The
                            // full-screen button keeps the url so onClick can record it in
                            // mp4VideoToResume.
                            showMP4Video(exoPlayerMp4Video, pbVideoPlayer, assistantBotAppNavPojoLinks[index].getUrl());
                            exo_fullscreen_button.setTag(assistantBotAppNavPojoLinks[index].getUrl());
                            exo_fullscreen_button.setOnClickListener(this);
                        }
                    }
                }
            } else {
                // A reply with no links but a silent-input id starts the pending action at once,
                // with no tap needed. The id is also stored in AppSingleton as the manual app-nav
                // marker.
                if (pojo.getSilentinput() != null && !StringUtils.isEmpty(pojo.getSilentinput().getSilentInputId())) {
                    pendingActionKey = pojo.getSilentinput().getSilentInputId(); // Action
                    pendingActionValues = pojo.getSilentinput(); // Values
                    pendingActionInitiated = true;
                    AppSingleton.getInstance().setAssistantSilentInputManualAppNav(pojo.getSilentinput().getSilentInputId());
                }
            }
            // A row whose text is empty after the rewrites keeps only its media or buttons.
            if (!StringUtils.isEmpty(answer.trim()))
                setTextViewHTML(text, answer);
            else
                text.setVisibility(View.GONE);

            // Feedback buttons appear only under the last row of the last group. An extra divider
            // is shown when that group has more than one row.
            if (apply == pojo.getAnswerText().size() - 1 && pojo.getChoices() != null && pojo.getChoices().getValuesList() != null && pojo.getChoices().getValuesList().size() > 0 && RENDERER_FEEDBACK.equalsIgnoreCase(pojo.getChoices().getRender())) {
                if (i == pojo.getAnswerText().get(apply).size() - 1) {
                    view.findViewById(R.id.dividerSection).setVisibility(View.GONE);
                    if (pojo.getAnswerText().get(apply).size() > 1)
                        view.findViewById(R.id.dividerFeedback).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.llFeedbackYesNo).setVisibility(View.VISIBLE);
                    TextView btnYes = view.findViewById(R.id.btnYes);
                    btnYes.setOnClickListener(this);
                    TextView btnNo = view.findViewById(R.id.btnNo);
                    btnNo.setOnClickListener(this);
                    // Each button holds the other in its tag, so onClick can disable the one that
                    // was not pressed.
                    btnYes.setTag(btnNo);
                    btnNo.setTag(btnYes);
                }
            }
            llAssistantAnswers.addView(view);
            // Runs once per row on the same wrapper, so the scale animation restarts with each row
            // and the last call decides when the text fades in.
            animateView(llAssistantAnswersWrapper, llAssistantAnswers, apply);
        }

        // The timer is armed once per panel that has a positive timer and silent input. It is
        // armed again for every later group, restarting the countdown.
        if (pojo.getResponseTimer() > 0 && pojo.getSilentinput() != null) {
            startSilentTimer(pojo.getResponseTimer(), pojo.getSilentinput(), pojo.getBlockInput());
        }

        // Generate choices dynamically here
        if ((apply == pojo.getAnswerText().size() - 1) && pojo.getChoices() != null && pojo.getChoices().getValuesList() != null && pojo.getChoices().getValuesList().size() > 0) {
            // Only the button and drawer renderers are handled here. The feedback renderer was
            // handled per row above, and any other render value shows no choices.
            if (RENDERER_BUTTON.equalsIgnoreCase(pojo.getChoices().getRender())) {
                populateChoicesAsButtons((LinearLayout) v.findViewById(R.id.llAssistantChoices), pojo.getChoices().getValuesList(), pojo.getParamType());
            } else if (RENDERER_DRAWER.equalsIgnoreCase(pojo.getChoices().getRender())) {
                // Drawer choices go into the shared bottom drawer, not into this panel, replacing
                // whatever the drawer held before.
                populateChoicesAsDrawer(llBottomDrawer, pojo.getChoices().getValuesList(), pojo.getParamType());
            }
        }
        // The panel is attached only after it is fully built, then announced to accessibility.
        // requestChildFocus passes up the parent chain so the new panel is brought into view.
        llChatBox.addView(v);

        llChatBox.announceForAccessibility(getString(R.string.description_help_chat_new_message_received));
        v.getParent().requestChildFocus(v, v);
    }

    /**
     * Parses the HTML and replaces every URLSpan with a custom clickable span. LinkMovementMethod
     * is what makes those spans respond to taps.
     */
    private void setTextViewHTML(TextView text, String html) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Replaces one URLSpan with a ClickableSpan over the same range and flags. A tap then opens
     * the url through Utility's browser helper and sends an audit tag, instead of the span's
     * default handling.
     */
    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                Utility.Companion.getInstance().openInWebBrowser(span.getURL(), App.getAppContext());
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantExternalLink", "", span.getURL(), "");
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Embeds a YouTube player fragment in the given frame and cues the video. The last player to
     * initialize is kept in ytPlayer.
     */
    @SuppressLint("ResourceType")
    private void showYoutubeVideo(FrameLayout flYoutube, final String videoId) {
        // Every inflated row carries the same container id. A freshly generated id makes the
        // fragment transaction target this frame and not the first match in the view tree.
        flYoutube.setId(View.generateViewId());

        final YouTubePlayerSupportFragment playerFragment = YouTubePlayerSupportFragment.newInstance();
        // commitAllowingStateLoss lets the transaction go through even after the host state has
        // been saved, at the cost of losing it if the host is restored.
        getChildFragmentManager().beginTransaction().replace(flYoutube.getId(), playerFragment).commitAllowingStateLoss();
        playerFragment.initialize(AppSingleton.getInstance().getYOUTUBE_API_KEY(), new YouTubePlayer.OnInitializedListener() {

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // The flag means the player was restored. Only a new player is configured and cued
                // here.
                if (!b) {
                    ytPlayer = youTubePlayer;
                    youtubeVideoId = videoId;
                    ytPlayer.cueVideo(youtubeVideoId);
                    ytPlayer.setFullscreen(false);
                    // Lets the system UI follow the player when it changes to and from full
                    // screen.
                    ytPlayer.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);

                    ytPlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                        @Override
                        public void onPlaying() {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantYoutubeVideo", "", youtubeVideoId, "");
                        }

                        @Override
                        public void onBuffering(boolean b) {

                        }

                        @Override
                        public void onPaused() {

                        }

                        @Override
                        public void onSeekTo(int i) {

                        }

                        @Override
                        public void onStopped() {

                        }
                    });

                    ytPlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                        @Override
                        public void onFullscreen(boolean isFullscreen) {
                            // The full-screen state is kept in AppSingleton for other code to
                            // read. Leaving full screen forces the host activity back to portrait.
                            AppSingleton.getInstance().setAssistantPlayingFullScreenYT(isFullscreen);
                            if (!isFullscreen) {
                                App.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                        }
                    });
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // Any player initialization failure shows the generic network error toast.
                Toast.makeText(getContext(), getString(R.string.generic_network_500_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Acts on the last player that initialized successfully.
     */
    public void minimizeYoutubePlayer() {
        ytPlayer.setFullscreen(false);
    }

    /**
     * Playback, buffering progress and player ownership are all handled by the shared
     * ExoVideoPlayerSingleton.
     */
    private void showMP4Video(PlayerView playerView, ProgressBar progressBar, final String videoUrl) {
        ExoVideoPlayerSingleton.getInstance().prepareExoPlayerForUri(getContext(), videoUrl, playerView, true, progressBar);
    }

    /**
     * Rebuilds the bottom drawer. The TTS toggle comes first when both voice features are on, then
     * one button per choice, tagged "type#value". The drawer opens automatically after 500 ms
     * without a collapse countdown, and it is hidden for an offline gateway or a suspended
     * account.
     */
    private void populateChoicesAsDrawer(LinearLayout ll, ArrayList<HashMap<String, String>> valuesList, String parameterType) {
        ll.removeAllViews();
        if (valuesList.size() > 0) {
            // The toggle label comes from the stored preference. Any value other than mute counts
            // as unmuted, and ttsMuted is synced to match.
            if (ttsEnabled && asrEnabled) {
                View view_tts = layoutInflater.inflate(R.layout.fragment_assistant_bot_drawer_tts_mute, null, false);
                btnDrawerTTS = view_tts.findViewById(R.id.btnDrawerTTS);
                String ttsValue = Utility.Companion.getInstance().readPreferences(SP_ASSISTANT_TTS_KEY, getContext());

                if (SP_ASSISTANT_TTS_VALUE_MUTE.equalsIgnoreCase(ttsValue)) {
                    btnDrawerTTS.setText(getString(R.string.font_icon_assistant_tts_mute));
                    ttsMuted = true;
                } else {
                    btnDrawerTTS.setText(getString(R.string.font_icon_assistant_tts_unmute));
                    ttsMuted = false;
                }

                // Starts hidden and is shown just below only when the mic permission is granted.
                btnDrawerTTS.setVisibility(View.GONE);

                btnDrawerTTS.setOnClickListener(this);
                ll.addView(view_tts);
            }

            // btnDrawerTTS is a field and outlives the drawer it was built for, so when this call
            // adds no toggle, the check acts on the one from an earlier call.
            if (btnDrawerTTS != null && checkMicPermission()) {
                btnDrawerTTS.setVisibility(View.VISIBLE);
            }


            for (HashMap<String, String> btnValue : valuesList) {
                // A map may hold several entries, and each becomes a button labelled with its key
                // that sends its value.
                for (String k : btnValue.keySet()) {
                    View view_inner = layoutInflater.inflate(R.layout.fragment_assistant_bot_drawer_choices, null, false);
                    TextView btn = view_inner.findViewById(R.id.btnDrawerChoice);
                    btn.setText(k);
                    // The tag is the part onClick splits to build the request.
                    btn.setTag(parameterType + choicesBtnDelimiter + btnValue.get(k));
                    btn.setOnClickListener(this);
                    ll.addView(view_inner);
                }
            }
            // Setting isInitialDrawerLoad before expanding stops expandBottomDrawer from arming
            // the collapse timer.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isInitialDrawerLoad = true;
                    expandBottomDrawer();
                }
            }, 500);

            // Built but hidden again for an offline gateway or a suspended account, matching the
            // check in refreshUI.
            if (isRGOffline() || isSuspendedAccount()) {
                bottomDrawerContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lays out the choice buttons in rows no wider than 80 percent of the display, and shows the
     * whole block after a delay.
     */
    private void populateChoicesAsButtons(final LinearLayout ll, ArrayList<HashMap<String, String>> valuesList, String parameterType) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        ll.removeAllViews();
        ll.setOrientation(LinearLayout.VERTICAL);

        // 80% of the display width
        int allowedWidth = (display.getWidth() * 80) / 100;
        // Running width of the current row, including a 12 dp gap counted after each button.
        int currentWidthOfRow = 0;


        if (valuesList.size() > 0) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llparams.setMargins(0, Utility.Companion.getInstance().getPixelFromDp(getContext(), 15), 0, 0);
            layout.setLayoutParams(llparams);

            for (HashMap<String, String> btnValue : valuesList) {
                for (String k : btnValue.keySet()) {
                    View view_inner = layoutInflater.inflate(R.layout.fragment_assistant_bot_choices, null, false);
                    TextView btn = view_inner.findViewById(R.id.btnChoice);
                    btn.setText(k);
                    btn.setTag(parameterType + choicesBtnDelimiter + btnValue.get(k));
                    btn.setOnClickListener(this);
                    // Measuring with 0, 0 is an unspecified measure, giving each button its
                    // natural width before it is placed.
                    view_inner.measure(0, 0);
                    currentWidthOfRow = currentWidthOfRow + view_inner.getMeasuredWidth() + Utility.Companion.getInstance().getPixelFromDp(getContext(), 12);

                    // For example, on a 1080 px display the limit is 864. At a density where 12 dp
                    // is 12 px, three 300 px buttons give running widths of 312, 624 and 936, so
                    // the third starts a new row and the running width resets to 300.
                    if (currentWidthOfRow >= allowedWidth) {
                        // An empty row is never added, so a first button that is wider than the
                        // limit simply starts the next row alone.
                        if (layout.getChildCount() > 0)
                            ll.addView(layout);

                        // Start a new row
                        layout = new LinearLayout(getContext());
                        layout.setLayoutParams(llparams);
                        layout.setOrientation(LinearLayout.HORIZONTAL);
                        layout.addView(view_inner);

                        currentWidthOfRow = view_inner.getMeasuredWidth();
                    } else {
                        layout.addView(view_inner);
                    }
                }
            }

            // The block stays invisible for 800 ms, which is after the 500 ms scale of a first
            // answer group has finished.
            ll.setVisibility(View.INVISIBLE);
            ll.addView(layout);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ll.setVisibility(View.VISIBLE);
                }
            }, 800);


        }

    }

    /**
     * Schedules the silent "good" value to be sent after the given number of seconds unless the
     * user answers first, in which case sendUserResponse cancels it. Only one timer exists at a
     * time.
     */
    private void startSilentTimer(int responseTimerSecs, final AssistantBotSilentInputPojo silentInput, boolean isBlockInput) {
        if (silentResponseTimerHandler == null) {
            silentResponseTimerHandler = new Handler();
        }

        // Clears any timer left from an earlier reply before posting the new one.
        silentResponseTimerHandler.removeCallbacksAndMessages(null);

        silentResponseTimerRunnable = new Runnable() {
            @Override
            public void run() {
                sendUserResponse(PARAM_TYPE_SILENT_INPUT, silentInput.getGood(), false);
            }
        };

        // Seconds are converted to milliseconds, so a timer of 5 fires after 5000 ms.
        silentResponseTimerHandler.postDelayed(silentResponseTimerRunnable, responseTimerSecs * 1000);

        // A blocking timer shows the spinner, which refuses typed input, choices and the mic until
        // a reply hides it.
        if (isBlockInput) {
            showAssistantLoadingSpinner();
        }
    }

    /**
     * Cancels every queued silent response and drops the handler, so the next startSilentTimer
     * creates a new one.
     */
    private void stopSilentTimer() {
        if (silentResponseTimerHandler != null) {
            silentResponseTimerHandler.removeCallbacksAndMessages(null);
            silentResponseTimerHandler = null;
        }
    }

    /**
     * The host activity must implement both OnFragmentInteractionListener and
     * OnChatFragmentInteractions, or attaching fails with a RuntimeException. It is stored both as
     * the navigation listener and as the permissions listener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener && context instanceof OnChatFragmentInteractions) {
            mListener = (OnFragmentInteractionListener) context;
            iPermissionsListener = (IPermissionsListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener and OnChatFragmentInteractions");
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        iPermissionsListener = null;
        // Drops the location listener, the video player and the speech player, so none outlives
        // the host.
        AppSingleton.getInstance().getLocationPermissionHandler().removeListener();
        ExoVideoPlayerSingleton.getInstance().releaseVideoPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 carries recognized speech in the "message" extra. 101 opens the settings
        // dialog. 49 or 50 sends the pending action's good or bad value. Request code 444 is
        // checked only when the result code is none of these, and its "DeviceSpeedTestResults"
        // extra goes to the RSSI task.
        if (resultCode == 1) {
            if (ttsEnabled && btnDrawerTTS != null) {
                btnDrawerTTS.setVisibility(View.VISIBLE);
            }

            if (asrEnabled) {
                ftvBotSpeakIcon.setActivated(true);
            }

            // This path expects a non-null intent holding the "message" extra.
            String message = data.getStringExtra("message");
            addUsersMessagePanel(message);

            // Marks the message as voice input, so the mic flag is sent and the reply is spoken.
            cmdSendThruASR = true;
            sendUserResponse(PARAM_TYPE_USER_INPUT, message, cmdSendThruASR);
        } else if (resultCode == 101) {
            showPermissionMessageWithOptionToGoSettings();
        } else if (resultCode == 49 || resultCode == 50) {
            if (pendingActionValues != null) {
                String runnerVale;

                if (resultCode == 49) {
                    runnerVale = pendingActionValues.getGood();
                } else {
                    runnerVale = pendingActionValues.getBad();
                }
                sendUserResponse(PARAM_TYPE_SILENT_INPUT, runnerVale, false);
                pendingActionInitiated = false; // kill any pending action if this changes
                pendingActionKey = "";
                pendingActionValues = null;
            }
        } else if (requestCode == 444) {
            // Read the RSSI and send it with the device speed test results
            String results = data.getStringExtra("DeviceSpeedTestResults");
            ReadRSSIDirectlyAsyncTask readRSSIDirectlyAsyncTask = new ReadRSSIDirectlyAsyncTask();
            readRSSIDirectlyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "false", results);
        }
    }

    /**
     * Offers to open this app's system settings page, started in a new task, so the user can grant
     * the permission by hand.
     */
    private void showPermissionMessageWithOptionToGoSettings() {
        DialogSingleton.getInstance().showTwoButtonDialog(requireActivity(),
                getString(R.string.dialog_permission_denied_assistant_header),
                getString(R.string.dialog_permission_denied_assistant_message),
                getString(R.string.dialog_permission_denied_assistant_confirm),
                getString(R.string.dialog_permission_denied_assistant_dismiss),
                false,
                new com.att.shm.helpers.OnDialogInteractionListener() {
                    @Override
                    public void onPositiveButtonClicked(android.app.Dialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(
                                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onNegativeButtonClicked(android.app.Dialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The keyboard is hidden before leaving so it does not stay open over the screen below.
     */
    private void minimizeAssistant() {
        hideSoftKeyboard(etChatBox);
        activity.onBackPressed();
    }

    /**
     * Refuses input while the spinner shows. Text that is empty after trimming is ignored
     * silently.
     */
    private void validateAndSendUserInput() {
        if (isShowingLoadingSpinner) {
            hideSoftKeyboard(etChatBox);
            Toast.makeText(getContext(), getString(R.string.feature_assistant_input_blocked_toast), Toast.LENGTH_SHORT).show();
        } else {
            String message = etChatBox.getText().toString().trim();
            if (message.length() > 0) {
                hideSoftKeyboard(etChatBox);
                addUsersMessagePanel(message);
                sendUserResponse(PARAM_TYPE_USER_INPUT, message, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Several ids belong to views that are inflated many times, so each case reads the tag of
        // the tapped view rather than a field.
        switch (v.getId()) {
            case R.id.ftvSendIcon:
                validateAndSendUserInput();
                break;
            case R.id.ivToolBarButton:
                if (ttsEnabled) {
                    stopMediaPlayer();
                }

                minimizeAssistant();
                break;
            case R.id.btnDrawerChoice:
                v.setSelected(true);
                TextView drawerButton = (TextView) v;
                // For example, "userinput#Yes" gives type "userinput" and value "Yes".
                String[] tokensDrawer = ((String) drawerButton.getTag()).split(choicesBtnDelimiter);

                if (ttsEnabled) {
                    stopMediaPlayer();
                }
                String parameterTypeDrawer = tokensDrawer != null && tokensDrawer[0] != null ? tokensDrawer[0] : (String) drawerButton.getTag();
                String parameterValueDrawer = tokensDrawer != null && tokensDrawer[1] != null ? tokensDrawer[1] : drawerButton.getText().toString();

                // The device speed-test choice sends no message from here. It asks for location
                // permission and registers the listener when the request returns false.
                if (PARAM_VALUE_DEVICE_SPEED_TEST_RESULTS.equalsIgnoreCase(parameterValueDrawer)) {
                    if (!iPermissionsListener.requestLocationPermissions()) {
                        AppSingleton.getInstance().getLocationPermissionHandler().addListener(iLocationPermissionChangeListener, LocationPermissionHandler.FeatureRequestingPermissionEnum.DEVICE_SPEED_TEST);
                    }
                } else {
                    // Before the chat is initialized, a drawer tap only collapses the drawer.
                    if (AppSingleton.getInstance().isAssistantInitialized()) {
                        addUsersMessagePanel(drawerButton.getText().toString());
                        sendUserResponse(parameterTypeDrawer, parameterValueDrawer, false);
                    }
                }
                isInitialDrawerLoad = false;
                collapseBottomDrawer();
                break;
            case R.id.btnChoice:
                if (isShowingLoadingSpinner) {
                    Toast.makeText(getContext(), getString(R.string.feature_assistant_input_blocked_toast), Toast.LENGTH_SHORT).show();
                } else {
                    v.setSelected(true);
                    TextView button = (TextView) v;
                    // Same tag format as the drawer choices.
                    String[] tokens = ((String) button.getTag()).split(choicesBtnDelimiter);

                    if (ttsEnabled) {
                        stopMediaPlayer();
                    }
                    String parameterType = tokens != null && tokens[0] != null ? tokens[0] : (String) button.getTag();
                    String parameterValue = tokens != null && tokens[1] != null ? tokens[1] : button.getText().toString();
                    if (AppSingleton.getInstance().isAssistantInitialized()) {
                        addUsersMessagePanel(button.getText().toString());
                        // Half a second after the tap, the button's third ancestor is hidden,
                        // taking the rest of that choice block out of view.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((LinearLayout) v.getParent().getParent().getParent()).setVisibility(View.GONE);
                            }
                        }, 500);
                        sendUserResponse(parameterType, parameterValue, false);
                    } else {
                        // Before initialization this is the retry path: the request is resent and
                        // the button disabled, so one button gives one retry.
                        sendInitializationRequest();
                        button.setEnabled(false);
                    }
                }
                break;
            case R.id.ftvDrawerExpand:
                isInitialDrawerLoad = false;
                expandBottomDrawer();
                break;
            case R.id.ftvBotSpeakIcon:
                if (isShowingLoadingSpinner) {
                    Toast.makeText(getContext(), getString(R.string.feature_assistant_input_blocked_toast), Toast.LENGTH_SHORT).show();
                } else {
                    // Only the first tap in this fragment's life sends the first-time audit tag.
                    if (speakIconTapCount == 0) {
                        speakIconTapCount++;
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantMicbuttonFirstTime", "", "", "");
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantMicbutton", "", "", "");
                    }

                    isInitialDrawerLoad = false;
                    collapseBottomDrawer();

                    // Stop any speech playback
                    if (ttsEnabled) {
                        stopMediaPlayer();
                    }

                    Intent i = new Intent(activity, AssistantBotGoogleSpeechActivity.class);
                    // Request code 1 ties the recognition result back to onActivityResult.
                    startActivityForResult(i, 1);
                }
                break;
            case R.id.btnYes:
            case R.id.btnNo:
                if (ttsEnabled) {
                    stopMediaPlayer();
                }
                v.setSelected(true);
                TextView btn1 = (TextView) v;
                TextView btn2 = (TextView) btn1.getTag();
                // The other button of the pair is disabled, so the user answers the feedback once.
                btn2.setEnabled(false);
                String message = btn1.getText().toString();
                addUsersMessagePanel(message);
                sendUserResponse(PARAM_TYPE_USER_INPUT, message, false);
                break;
            case R.id.ivAssistantImage:
                String image = (String) ((ImageView) v).getTag();
                Intent i = new Intent(activity, FullScreenPinchZoomImageActivity.class);
                i.putExtra("imageURL", image);
                startActivity(i);
                break;
            case R.id.ivAssistantSVG:
                String svg = (String) ((ImageView) v).getTag();
                Intent is = new Intent(activity, FullScreenPinchZoomSVGActivity.class);
                is.putExtra("imageURL", svg);
                startActivity(is);
                break;
            case R.id.exo_fullscreen_button:
                // Recorded so onResume can resume inline playback at this url after the
                // full-screen activity closes.
                mp4VideoToResume = (String) ((FrameLayout) v).getTag();
                Intent se = new Intent(activity, FullScreenVideoExoPlayerActivity.class);
                se.putExtra("videoURL", mp4VideoToResume);
                startActivity(se);
                break;
            case R.id.btnAppNavigate:
                TextView appNavButton = (TextView) v;
                String appNavTag = (String) appNavButton.getTag();

                if (ttsEnabled) {
                    stopMediaPlayer();
                }

                // Earlier flow results are cleared before any navigation, so a stale outcome
                // cannot be reported on return.
                AppSingleton.getInstance().setAssistantFlowResult("");
                AppSingleton.getInstance().setAssistantIFlowKeyLaunch(false);
                AppSingleton.getInstance().setAssistantSilentInputManualAppNav("");

                if (!StringUtils.isEmpty(pendingActionKey) && !StringUtils.isEmpty(appNavTag)) {
                    // A prefix match lets a tag such as "updateLocation#aa" match the pending key
                    // "updateLocation". A match marks the action started and asks the app to come
                    // back here afterwards.
                    if (appNavTag.startsWith(pendingActionKey)) {
                        AppSingleton.getInstance().setShouldReturnToAssistant(true);
                        pendingActionInitiated = true;
                    } else {
                        AppSingleton.getInstance().setShouldReturnToAssistant(false);
                        pendingActionInitiated = false;
                    }
                } else {
                    AppSingleton.getInstance().setShouldReturnToAssistant(false);
                    pendingActionInitiated = false;
                }

                // For invite tags the second token is a network id. If status data has a network
                // under it, that network is shared directly. Otherwise the assistant closes and
                // the network information screen opens.
                if (appNavTag.startsWith("invite")) {
                    String[] deviceTokens = ((String) appNavButton.getTag()).split(choicesBtnDelimiter);
                    AppRefreshNetworkInfo networkInfo = null;
                    if (deviceTokens != null && deviceTokens.length > 1 && deviceTokens[1] != null) {
                        if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null) {
                            networkInfo = AppSingleton.getInstance().getLastAppRefreshStatusCall().getNetworkInfoForId(deviceTokens[1]);
                        }
                    }

                    if (networkInfo != null) {
                        Utility.Companion.getInstance().shareMyWifi(networkInfo);
                    } else {
                        minimizeAssistant();
                        mListener.navigateTo(0, "FRAGMENT_TAG_SSID_NETWORK_INFORMATION", "", null);
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavInviteGuest", "", "", "");
                    }
                } else if ("network".equalsIgnoreCase(appNavTag)) {
                    minimizeAssistant();
                    mListener.navigateTo(0, "FRAGMENT_TAG_SSID_NETWORK_INFORMATION", "", null);
                } else if ("devices".equalsIgnoreCase(appNavTag)) {
                    minimizeAssistant();
                    mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_STATUS", null, null);
                } else if ("liveChat".equalsIgnoreCase(appNavTag)) {
                    // Starts the live chat check inherited from the base class. The agent status
                    // arrives in postChatStatusBusinessProcessing.
                    authenticateAndGetStatus();
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavLiveChat", "", "", "");
                } else if ("wifiTest".equalsIgnoreCase(appNavTag)) {
                    // When permission is already granted, the test starts at once. Otherwise the
                    // listener registered below starts it once permission is granted.
                    if (iPermissionsListener.requestLocationPermissions()) {
                        redirectToWifiTest();
                    } else {
                        AppSingleton.getInstance().getLocationPermissionHandler().addListener(iLocationPermissionChangeListener, LocationPermissionHandler.FeatureRequestingPermissionEnum.WIFI_TEST);
                    }

                } else if (appNavTag.startsWith("updateLocation")) {
                    minimizeAssistant();
                    String[] updateLocationToken = ((String) appNavButton.getTag()).split(choicesBtnDelimiter);
                    // Navigates only when an id follows the "#". A bare "updateLocation" tag just
                    // closes the assistant.
                    if (updateLocationToken.length > 1 && updateLocationToken[1] != null) {
                        mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_LOCATION", updateLocationToken[1], null);
                    }
                } else if ("restartRouter".equalsIgnoreCase(appNavTag) && AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null) {
                    hideSoftKeyboard(etChatBox);
                    mListener.navigateTo(null, "restart_hardware", null, null);
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavReboot", "", "", "");
                } else if (appNavTag.startsWith("restartExtender")) {
                    hideSoftKeyboard(etChatBox);
                    String[] manageExtenderToken = ((String) appNavButton.getTag()).split(choicesBtnDelimiter);
                    if (manageExtenderToken[1] != null) {
                        mListener.navigateTo(null, "restart_hardware", manageExtenderToken[1], null);
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavRebootExtender", "", "", "");
                    }
                } else if ("speedTest".equalsIgnoreCase(appNavTag)) {
                    minimizeAssistant();
                    // Marks the speed test as launched from the assistant.
                    // sendSilentIFlowKeyRGSpeedTestResponse reads this flag to decide whether to
                    // drop the result text.
                    AppSingleton.getInstance().setAssistantIFlowKeyLaunch(true);
                    // Only a pending action that the user actually started asks the target screen
                    // to start the feature on its own.
                    if (pendingActionInitiated) {
                        AppSingleton.getInstance().setShouldAutoStartFeature(true);
                    }
                    mListener.navigateTo(1, "FRAGMENT_TAG_ISP_DETAILS", "", null);
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavSpeedTest", "", "", "");
                } else if (appNavTag.startsWith("foryou")) {
                    String[] foryouTokens = ((String) appNavButton.getTag()).split(choicesBtnDelimiter);
                    // Needs exactly "foryou#cardId". Any other shape opens the card list.
                    if (foryouTokens != null && foryouTokens.length == 2) {
                        String cardId = foryouTokens[1];
                        if ("WIFI_TEST".equalsIgnoreCase(cardId)) {
                            if (iPermissionsListener.requestLocationPermissions()) {
                                redirectToWifiTest();
                            } else {
                                AppSingleton.getInstance().getLocationPermissionHandler().addListener(iLocationPermissionChangeListener, LocationPermissionHandler.FeatureRequestingPermissionEnum.WIFI_TEST);
                            }
                            // Returns without reaching the break, which skips nothing else here.
                            return;
                        }
                        int cardIndex = -1;
                        // Finds the first card whose id matches, ignoring case. When there is no
                        // card list the loop bound is 0 and the index stays -1.
                        for (int index = 0; index < (AppSingleton.getInstance().getForYouCardsAPIPojo() == null || AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() == null ? 0 : AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size()); index++) {
                            if (cardId.equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(index).getCardId())) {
                                cardIndex = index;
                                break;
                            }
                        }
                        minimizeAssistant();
                        if (!StringUtils.isEmpty(cardId) && cardIndex != -1) {
                            if (pendingActionInitiated) {
                                AppSingleton.getInstance().setShouldAutoStartFeature(true);
                            }
                            mListener.navigateTo(0, "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA", String.valueOf(cardIndex), null);
                        } else {
                            mListener.navigateTo(0, "FOR_YOU_FRAGMENT", "", null);
                        }
                    } else {
                        mListener.navigateTo(0, "FOR_YOU_FRAGMENT", "", null);
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavForYou", "", "", "");
                    }
                } else {
                    // Any other tag is treated as a url. It first gets a native-to-web token, and
                    // onN2WUrlFetchedCompleted opens the browser afterwards.
                    openUrlInBrowser(appNavTag);
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantExternalLink", "", "", "");
                }

                break;
            case R.id.btnDrawerTTS:
                v.setSelected(true);
                // The toggle is saved in preferences, which populateChoicesAsDrawer reads back the
                // next time it builds the drawer. Muting also stops any speech now playing.
                ttsMuted = !ttsMuted;
                if (ttsMuted) {
                    btnDrawerTTS.setText(getString(R.string.font_icon_assistant_tts_mute));
                    Utility.Companion.getInstance().writePreferences(SP_ASSISTANT_TTS_KEY, SP_ASSISTANT_TTS_VALUE_MUTE, getContext());
                    Toast.makeText(getContext(), getString(R.string.feature_assistant_mic_muted), Toast.LENGTH_SHORT).show();
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantMicDisabled", "", "", "");
                } else {
                    btnDrawerTTS.setText(getString(R.string.font_icon_assistant_tts_unmute));
                    Utility.Companion.getInstance().writePreferences(SP_ASSISTANT_TTS_KEY, SP_ASSISTANT_TTS_VALUE_UN_MUTE, getContext());
                    Toast.makeText(getContext(), getString(R.string.feature_assistant_mic_unmuted), Toast.LENGTH_SHORT).show();
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantMicEnable", "", "", "");
                }

                if (ttsEnabled && ttsMuted) {
                    stopMediaPlayer();
                }

                isInitialDrawerLoad = false;
                collapseBottomDrawer();
                break;
            default:
                hideSoftKeyboard(etChatBox);
                break;
        }
    }

    /**
     * Starts the Wi-Fi test when the device is on the gateway's Wi-Fi. Otherwise it shows a dialog
     * that cannot be cancelled, whose only button reports "noop" back through refreshUI.
     */
    private void redirectToWifiTest() {
        // The FAKE environment skips the gateway Wi-Fi check
        if (AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") || Utility.Companion.getInstance().checkConnectedToDesiredWifiBasic(App.activity)) {
            minimizeAssistant();
            mListener.navigateTo(1, "FRAGMENT_TAG_WIFI_TEST", null, null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavWiFiTest", "", "", "");
        } else {
            View customView = activity.getLayoutInflater().inflate(R.layout.dialog_generic_single_action, null);
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            final TextView tvTitle = customView.findViewById(R.id.tvGenericDialogTitle);
            tvTitle.setText(R.string.not_on_gateway_wifi_dialog_header);
            ((TextView) customView.findViewById(R.id.tvGenericDialogBody)).setText(R.string.not_on_gateway_wifi_dialog_body);
            Button dialogButton = customView.findViewById(R.id.btnGenericDialogPositive);
            dialogButton.setText(R.string.generic_gotit);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // With a pending action started, refreshUI("noop") sends its noop value, or
                    // the failed value when noop is null.
                    refreshUI("noop");
                }
            });
            // Moves accessibility focus to the dialog title after 200 ms, once the dialog is on
            // screen.
            if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                if (tvTitle != null) {
                                    try {
                                        tvTitle.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_FOCUS, null);
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        },
                        200);
            }
            alertDialog.setView(customView, 0, 0, 0, 0);
            // The dialog can only be closed by its button, so the noop report always happens.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    /**
     * Does nothing when the drawer is already open. It hides the expand arrow, slides the drawer
     * up and arms the 3 s collapse unless this is an automatic opening.
     */
    private void expandBottomDrawer() {
        if (svBottomDrawer.getVisibility() == View.VISIBLE)
            return;

        ftvDrawerExpand.setVisibility(View.GONE);
        svBottomDrawer.setVisibility(View.VISIBLE);
        Animation animUp = AnimationUtils.loadAnimation(App.getAppContext(),
                R.anim.slide_up);
        svBottomDrawer.startAnimation(animUp);

        if (!isInitialDrawerLoad) {
            resetCollapseTimer();
        }
    }

    /**
     * Does nothing when the drawer is already hidden. When the slide-down ends, the drawer is
     * hidden, the arrow shown, scrolling reset to the left and each item's first child deselected.
     */
    private void collapseBottomDrawer() {
        if (svBottomDrawer.getVisibility() == View.GONE)
            return;
        final Animation animDown = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_down);
        svBottomDrawer.startAnimation(animDown);
        animDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                svBottomDrawer.setVisibility(View.GONE);
                ftvDrawerExpand.setVisibility(View.VISIBLE);
                // Scrolling back to the left edge means the drawer shows its first choices when it
                // next opens.
                svBottomDrawer.fullScroll(ScrollView.FOCUS_LEFT);

                // reset selection
                for (int index = 0; index < llBottomDrawer.getChildCount(); index++) {
                    try {
                        LinearLayout ll = (LinearLayout) llBottomDrawer.getChildAt(index);
                        // Assumes each drawer item is a LinearLayout whose first child is the
                        // button that was marked as selected.
                        View btn = ll.getChildAt(0);
                        btn.setSelected(false);
                    } catch (Exception e) {
                        // Ignore drawer children that are not laid out as expected
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Cancels everything queued on the shared drawer handler, then posts a collapse 3000 ms later.
     * For example, scrolling at 0 s and again at 2 s collapses the drawer at 5 s.
     */
    private void resetCollapseTimer() {
        drawerHideHandler.removeCallbacksAndMessages(null);

        // The runnable is built once and reused for every post.
        if (collapseRunnableCode == null) {
            collapseRunnableCode = new Runnable() {
                @Override
                public void run() {
                    isInitialDrawerLoad = false;
                    collapseBottomDrawer();
                }
            };
        }

        drawerHideHandler.postDelayed(collapseRunnableCode, DRAWER_COLLAPSE_TIMEOUT);
    }

    /**
     * Cancels the pending collapse without posting a new one.
     */
    private void stopCollapseTimer() {
        drawerHideHandler.removeCallbacksAndMessages(null);
    }

    private View.OnTouchListener etTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isInitialDrawerLoad = false;
            collapseBottomDrawer();
            svChatBox.fullScroll(ScrollView.FOCUS_DOWN);
            // Returning false lets the EditText still handle the touch for focus, cursor placement
            // and the keyboard.
            return false;
        }
    };

    private TextWatcher textWatcherChat = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Starting to type stops any speech and swaps the mic icon for the send icon. Clearing
            // the box swaps them back. The mic icon is touched only while voice recognition is
            // enabled.
            if (s.toString().length() > 0) {
                if (ttsEnabled) {
                    stopMediaPlayer();
                }
                if (asrEnabled) {
                    ftvBotSpeakIcon.setVisibility(View.GONE);
                }
                ftvSendIcon.setVisibility(View.VISIBLE);
            } else {
                if (asrEnabled) {
                    ftvBotSpeakIcon.setVisibility(View.VISIBLE);
                }
                ftvSendIcon.setVisibility(View.GONE);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private View.OnScrollChangeListener drawerScrollListener = new View.OnScrollChangeListener() {
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Scrolls are ignored for the collapse countdown while the drawer is still in its
            // automatic opening.
            if (!isInitialDrawerLoad) {
                resetCollapseTimer();
            }
        }
    };

    @Override
    public void onBackStackResume() {

    }

    /**
     * Opens the specified url in the browser
     */
    private void openUrlInBrowser(String url) {
        // N2W Fetch   Launch Browser
        new Native2WebTokenFetchAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }


    /**
     * Stores the agent status from the JSON "status" field. Text that cannot be parsed, or has no
     * such field, leaves the earlier status in place. The chat flow starts only while this
     * fragment is visible.
     */
    @Override
    public void postChatStatusBusinessProcessing(String str) {
        if (str != null) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                String chatAgentStatus = jsonObject.getString("status");
                AppSingleton.getInstance().setChatAgentStatus(chatAgentStatus);
            } catch (Exception e) { // json parsing error
            }
        }

        //Process only if visible / Assistant is foreground
        if (isVisible()) {
            startChatFlow();
        }
    }

    /**
     * True when the cached cards include an APPOINTMENT or SHIPMENT card, in any letter case.
     */
    private boolean isUpcomingTechOrShipment() {
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size() > 0) {
            for (ForYouCardInfo forYouCardInfo : AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList()) {
                if ("APPOINTMENT".equalsIgnoreCase(forYouCardInfo.getCardId()) || "SHIPMENT".equalsIgnoreCase(forYouCardInfo.getCardId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replies that arrive while the fragment is not visible are dropped, and the spinner they
     * would have hidden stays. A usable reply has no missing state and either comes after
     * initialization or brings a chat id.
     */
    @Override
    public void onAssistantCallCallbackPostExecute(AssistantBotResponsePojo responsePojo) {
        //Process only if visible / Assistant is foreground
        if (isVisible()) {
            boolean isSilentIFlowRGSpeedtestExecuted = false;
            if (responsePojo != null && !responsePojo.getMissingState() && (AppSingleton.getInstance().isAssistantInitialized() || !StringUtils.isEmpty(responsePojo.getChatId()))) {
                // if chatId is not already set and if CHAT_ID token exists then use it.
                if (StringUtils.isEmpty(AppSingleton.getInstance().getAssistantChatID()) && !StringUtils.isEmpty(responsePojo.getChatId())) {
                    // The first chat id marks the assistant as initialized. Later replies never
                    // replace it, because this branch runs only while the stored id is empty.
                    AppSingleton.getInstance().setAssistantChatID(responsePojo.getChatId());
                    AppSingleton.getInstance().setAssistantInitialized(true);

                    //For 'Where’s My Tech’ Card we are sending silent i_flowkey
                    if (isUpcomingTechOrShipment() && StringUtils.isEmpty(iFlowKeyLaunch)) {
                        // The spinner is hidden and the wheresmytech request shows it again.
                        // Because this branch leaves the skip flag false, the reply's own greeting
                        // is still rendered below and hides the spinner.
                        hideAssistantLoadingSpinner();
                        sendUserResponse(PARAM_TYPE_I_FLOWKEY, PARAM_VALUE_WHERES_MY_TECH, false);
                    } else if (!StringUtils.isEmpty(iFlowKeyLaunch)) {
                        //Only consider drawer for i-FlowKeyLaunch
                        if (responsePojo.getChoices() != null && responsePojo.getChoices().getValuesList() != null && responsePojo.getChoices().getValuesList().size() > 0 && RENDERER_DRAWER.equalsIgnoreCase(responsePojo.getChoices().getRender())) {
                            // When a launch key is replayed, only the greeting's drawer choices
                            // are kept, and its answer text is not rendered.
                            populateChoicesAsDrawer(llBottomDrawer, responsePojo.getChoices().getValuesList(), responsePojo.getParamType());
                        }

                        // The launch key is replayed through the same two paths as in refreshUI,
                        // then cleared so it fires once.
                        if ("Speed Test Launch".equalsIgnoreCase(iFlowKeyLaunch)) {
                            ReadRSSIDirectlyAsyncTask readRSSIDirectlyAsyncTask = new ReadRSSIDirectlyAsyncTask();
                            readRSSIDirectlyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "true", "");
                            isSilentIFlowRGSpeedtestExecuted = true;
                        } else {
                            sendUserResponse(PARAM_TYPE_I_FLOWKEY, iFlowKeyLaunch, false);
                            isSilentIFlowRGSpeedtestExecuted = true;
                        }

                        iFlowKeyLaunch = "";
                    }
                }

                if (!isSilentIFlowRGSpeedtestExecuted) { // avoid chat from bot or chat choices if above condition is meet
                    hideAssistantLoadingSpinner();

                    // Each answer group becomes its own panel, and the group index staggers their
                    // animations.
                    if (responsePojo.getAnswerText() != null) {
                        for (int apply = 0; apply < responsePojo.getAnswerText().size(); apply++) {
                            addAssistantMessagePanel(responsePojo, apply);
                        }
                    }
                }

                // Amazon Polly TTS
                if (cmdSendThruASR && ttsEnabled && !ttsMuted) {
                    // The voice-input flag is cleared only when there was text to speak, so a
                    // reply without TTS text leaves it set for the next reply.
                    if (!StringUtils.isEmpty(responsePojo.getTtsText())) {
                        makeAmazonPollySpeak(responsePojo.getTtsText());
                        cmdSendThruASR = false;
                    }
                }

                // Model Update
                if (!StringUtils.isEmpty(responsePojo.getUpdateModel())) {
                    // The update string has the form "id#status" and is split at the last "#". For
                    // example, "aa:bb#blocked" gives id "aa:bb" and status "blocked".
                    String modelDescription = responsePojo.getUpdateModel().trim();
                    int tupleSeparator = modelDescription.lastIndexOf("#");

                    // No "#", a "#" at the start or a "#" at the very end leaves every cached
                    // model unchanged.
                    if (tupleSeparator <= 0 || tupleSeparator + 1 >= modelDescription.length()) {
                        // Exception scenario
                    } else {
                        String tuple_0_macOrProfileId = modelDescription.substring(0, tupleSeparator);
                        String tuple_1_status = modelDescription.substring(tupleSeparator + 1);

                        // unblocked and unpaused map to "Active", blocked to "Blocked" and paused
                        // to "Paused". Only the first device whose MAC matches, ignoring case, is
                        // updated.
                        if ("blocked".equalsIgnoreCase(tuple_1_status) || "unblocked".equalsIgnoreCase(tuple_1_status) || "paused".equalsIgnoreCase(tuple_1_status) || "unpaused".equalsIgnoreCase(tuple_1_status)) {
                            String modelStatus = "";
                            if ("unblocked".equalsIgnoreCase(tuple_1_status)) {
                                modelStatus = "Active";
                            } else if ("blocked".equalsIgnoreCase(tuple_1_status)) {
                                modelStatus = "Blocked";
                            } else if ("paused".equalsIgnoreCase(tuple_1_status)) {
                                modelStatus = "Paused";
                            } else if ("unpaused".equalsIgnoreCase(tuple_1_status)) {
                                modelStatus = "Active";
                            }

                            for (AppRefreshDevicesPojo appRefreshDevicesPojo : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
                                if (tuple_0_macOrProfileId.equalsIgnoreCase(appRefreshDevicesPojo.getMacId())) {
                                    appRefreshDevicesPojo.setStatus(modelStatus);
                                    break;
                                }
                            }
                        } else if ("enabled".equalsIgnoreCase(tuple_1_status) || "disabled".equalsIgnoreCase(tuple_1_status)) {
                            // Within this pair, "enabled" turns the guest network on and
                            // "disabled" turns it off.
                            boolean isGuestEnabled = !"disabled".equalsIgnoreCase(tuple_1_status);
                            AppSingleton.getInstance().getLastAppRefreshStatusCall().setEnableGuestNetwork(isGuestEnabled);
                        } else if ("cleared".equalsIgnoreCase(tuple_1_status) || ("WIFI_INTERFERENCE".equalsIgnoreCase(tuple_0_macOrProfileId) && "initiated".equalsIgnoreCase(tuple_1_status))) {
                            // remove for you card
                            int cardIndex = -1;
                            // Matches the first card with this id that is not a filler card and
                            // has a FIXIT call to action. Both "id#cleared" and
                            // "WIFI_INTERFERENCE#initiated" remove such a card.
                            for (int i = 0; AppSingleton.getInstance().getForYouCardsAPIPojo() != null && i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                                ForYouCardInfo forYouCardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i);
                                if (tuple_0_macOrProfileId.equalsIgnoreCase(forYouCardInfo.getCardId()) && !"FILLER".equalsIgnoreCase(forYouCardInfo.getCategory()) && forYouCardInfo.getCta() != null && "FIXIT".equalsIgnoreCase(forYouCardInfo.getCta().getType())) {
                                    cardIndex = i;
                                    break;
                                }
                            }

                            if (cardIndex != -1) {
                                // The adapter removes the card when it exists, and the bare list
                                // is edited only when there is no adapter.
                                if (AppSingleton.getInstance().getCardFragmentAdapter() != null) {
                                    AppSingleton.getInstance().getCardFragmentAdapter().removeForYouCard(cardIndex);
                                } else {
                                    AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().remove(cardIndex); // Just in case where adapter is not initialized
                                }
                            }
                        } else if ("profilepaused".equalsIgnoreCase(tuple_1_status) || "profileunpaused".equalsIgnoreCase(tuple_1_status)) {
                            // profilepaused sets "Paused" and profileunpaused sets "Active" on the
                            // first profile whose id matches. The dependent local data is then
                            // refreshed through Utility.
                            String profileStatus = "profilepaused".equalsIgnoreCase(tuple_1_status) ? "Paused" : "Active";

                            AppRefreshProfilesPOJO profile = null;
                            for (AppRefreshProfilesPOJO appRefreshProfilesPOJO : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()) {
                                if (appRefreshProfilesPOJO.getId().equalsIgnoreCase(tuple_0_macOrProfileId)) {
                                    profile = appRefreshProfilesPOJO;
                                    profile.setStatus(profileStatus);

                                    // In case of profile update or profile delete we do 2 differnet calls (Logic inside function will manage it)
                                    Utility.Companion.getInstance().updateLocalDataSetAfterProfileUpdates(profile);
                                    break;
                                }
                            }
                        } else if ("profiledeleted".equalsIgnoreCase(tuple_1_status)) {

                            if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null) {
                                AppRefreshProfilesPOJO profile = null;

                                // An explicit iterator lets the matched profile be removed while
                                // iterating without a ConcurrentModificationException.
                                for (Iterator<AppRefreshProfilesPOJO> iterator = AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles().iterator(); iterator.hasNext(); ) {
                                    AppRefreshProfilesPOJO appRefreshProfilesPOJO = iterator.next();
                                    if (appRefreshProfilesPOJO.getId().equalsIgnoreCase(tuple_0_macOrProfileId)) {
                                        profile = appRefreshProfilesPOJO;

                                        // In case of profile update or profile delete we do 2 differnet calls (Logic inside function will manage it)
                                        Utility.Companion.getInstance().updateLocalDataSetAfterProfileUpdates(profile);

                                        // remove profile
                                        iterator.remove();
                                        break;
                                    }
                                }
                            }
                        } else if (!StringUtils.isEmpty(tuple_0_macOrProfileId) && tuple_0_macOrProfileId.endsWith("SSIDChanged")) {
                            // New SSID keyword encountered

                            int idSeparatorPoint = tuple_0_macOrProfileId.lastIndexOf("#");

                            // Here the id itself carries a key. "net1#SSIDChanged#MyWifi" splits
                            // into id "net1#SSIDChanged" and status "MyWifi", then key "net1". The
                            // key must not be empty.
                            if (idSeparatorPoint > 0 && idSeparatorPoint + 1 < tuple_0_macOrProfileId.length()) {
                                String key = tuple_0_macOrProfileId.substring(0, idSeparatorPoint);
                                try {
                                    // The key looks up the network, which gets the new SSID, and
                                    // the status data is rebuilt. A missing network or a wrong
                                    // type ends in the catch, which only logs.
                                    AppRefreshNetworkInfo appRefreshNetworkInfo = (AppRefreshNetworkInfo) AppSingleton.getInstance().getLastAppRefreshStatusCall().getNetworks().get(key);
                                    appRefreshNetworkInfo.setSsid(tuple_1_status);

                                    AppSingleton.getInstance().getLastAppRefreshStatusCall().initializeData();

                                } catch (Exception e) {
                                    Timber.tag(TAG).e(" Expecting index for Network array. " + responsePojo);
                                }
                            }
                        } else if (!StringUtils.isEmpty(tuple_0_macOrProfileId) && tuple_0_macOrProfileId.endsWith("PasswordChanged")) {
                            // New password keyword encountered

                            int idSeparatorPoint = tuple_0_macOrProfileId.lastIndexOf("#");

                            // Unlike the SSID case, the key may be empty here.
                            // "#PasswordChanged#<value>" sets the guest network passphrase, and a
                            // non-empty key sets that network's passphrase.
                            if (idSeparatorPoint >= 0 && idSeparatorPoint + 1 < tuple_0_macOrProfileId.length()) {
                                String key = tuple_0_macOrProfileId.substring(0, idSeparatorPoint);

                                if (StringUtils.isEmpty(key)) {
                                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().setPassphrase(tuple_1_status);
                                } else {
                                    try {
                                        AppRefreshNetworkInfo appRefreshNetworkInfo = (AppRefreshNetworkInfo) AppSingleton.getInstance().getLastAppRefreshStatusCall().getNetworks().get(key);
                                        appRefreshNetworkInfo.setPassphrase(tuple_1_status);

                                        AppSingleton.getInstance().getLastAppRefreshStatusCall().initializeData();
                                    } catch (Exception e) {
                                        Timber.tag(TAG).e(" Expecting index for Network array. " + responsePojo);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Failure before initialization: each failed initialization reply raises the
                // counter that selects the message and whether a retry button is offered.
                if (!AppSingleton.getInstance().isAssistantInitialized()) {
                    noOfRetry++;

                    if (noOfRetry == 1) {
                        addAssistantErrorMessagePanel(getString(R.string.feature_assistant_initial_first_error_message), true);
                    } else if (noOfRetry == 2) {
                        addAssistantErrorMessagePanel(getString(R.string.feature_assistant_initial_second_error_message), true);
                    } else {
                        addAssistantErrorMessagePanel(getString(R.string.feature_assistant_initial_third_error_message), false);
                    }
                } else {
                    // Failure after initialization: the error panel is shown. On missing state the
                    // chat is also ended and the stored id cleared, and the flag then suppresses
                    // the message for the next failure only.
                    if (!assistantErrorOccured) {
                        addAssistantErrorMessagePanel(getString(R.string.feature_assistant_error_message), false);
                        // delete chat_id and reopen
                        if (responsePojo != null && responsePojo.getMissingState()) {
                            // sendUserResponse builds its request before the next line clears the
                            // id, so the end-session message still carries the old chat id.
                            sendUserResponse(PARAM_TYPE_SILENT_INPUT, PARAM_VALUE_END_SESSION, false);
                            AppSingleton.getInstance().setAssistantChatID("");
                            assistantErrorOccured = true;
                        }
                    } else {
                        assistantErrorOccured = false;
                    }
                }

                // Every failure path unblocks input by removing the spinner.
                hideAssistantLoadingSpinner();
            }
        }
    }

    /**
     * Turns voice features on from the fetched tokens. Voice input needs the assistant's ASR flag
     * plus a token with an expiry. Speech output needs the TTS flag plus a pool id, and then the
     * Polly client and voices are set up. A null result with auth info present turns both off.
     */
    @Override
    public void onAPIAccessTokenPostExecute(AssistantBotGoogleSpeechAmazonPollyAccessTokensPojo pojo) {
        if (pojo != null && AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
            if (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isAsr() && pojo.getAccesstoken() != null && pojo.getExpirationTimeMilliseconds() != null) {
                asrEnabled = true;
                // The mic icon is shown either way. Its activated state reflects whether recording
                // permission is already granted.
                ftvBotSpeakIcon.setActivated(checkMicPermission());
                ftvBotSpeakIcon.setVisibility(View.VISIBLE);
                // The recognition token and its expiry time in milliseconds are kept in private
                // preferences under these keys.
                SharedPreferences prefs = App.getAppContext().getSharedPreferences("SpeechService", Context.MODE_PRIVATE);
                prefs.edit()
                        .putString("access_token_value", pojo.getAccesstoken())
                        .putLong("access_token_expiration_time", pojo.getExpirationTimeMilliseconds())
                        .apply();
            } else {
                asrEnabled = false;
                ftvBotSpeakIcon.setVisibility(View.GONE);
            }

            if (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isTts() && !StringUtils.isEmpty(pojo.getPoolId())) {
                ttsEnabled = true;
                COGNITO_POOL_ID = pojo.getPoolId();
                initPollyClient();
                setupPollyVoices();
            } else {
                ttsEnabled = false;
            }
        } else if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
            // Without a token result, both voice features are switched off and the mic is hidden.
            asrEnabled = false;
            ttsEnabled = false;
            ftvBotSpeakIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onN2WUrlFetchedCompleted(String externalUrlTobeOpenedInBrowser) {
        // The browser opens only when the fragment is still visible once the token fetch has
        // finished.
        if (isVisible()) {
            Utility.Companion.getInstance().openInWebBrowser(externalUrlTobeOpenedInBrowser, App.getAppContext());
        }
    }

    /*
     *
     * Android's Hide Soft Keyboard Method
     *
     * */
    public void hideSoftKeyboard(View view) {
        // The keyboard is closed through the window token of the given view. A null view does
        // nothing.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /*
     *
     * Get voices for Polly
     *
     * */
    private class GetPollyVoices extends AsyncTask<Void, Void, Void> {
        /**
         * Lists Polly voices once. After a successful call, later runs return at once, and a
         * runtime failure leaves voices null so speech stays silent.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            if (voices != null)
                return null;

            // Create describe voices request.
            DescribeVoicesRequest describeVoicesRequest = new DescribeVoicesRequest();

            DescribeVoicesResult describeVoicesResult;
            try {
                // Synchronously ask Amazon Polly to describe available TTS voices.
                describeVoicesResult = client.describeVoices(describeVoicesRequest);
            } catch (RuntimeException e) {
                // A failed call leaves voices null, so a later setupPollyVoices tries again.
                return null;
            }

            voices = describeVoicesResult.getVoices();

            return null;
        }
    }

    /*
     *
     * Load GIF
     *
     * */
    private class DownloadGIFFromInternet extends AsyncTask<String, Void, GifDrawable> {
        /**
         * The target view and spinner of one GIF row are captured when the task is built.
         */
        GifImageView gifView;
        ProgressBar progressBar;

        private DownloadGIFFromInternet(GifImageView gifView, ProgressBar progressBar) {
            this.gifView = gifView;
            this.progressBar = progressBar;
            // The constructor runs on the calling main thread, so the spinner shows before the
            // download starts.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected GifDrawable doInBackground(String... arg0) {
            String gifURLString = arg0[0];
            GifDrawable gifDrawable;
            // try-with-resources closes the url stream even when decoding fails.
            try (InputStream is = new java.net.URL(gifURLString).openStream()) {
                BufferedInputStream bi = new BufferedInputStream(is);
                ByteArrayOutputStream gifBytes = new ByteArrayOutputStream();
                // The whole file is read into memory in 8 KB chunks, because GifDrawable is built
                // here from a byte array.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = bi.read(buffer)) != -1) {
                    gifBytes.write(buffer, 0, read);
                }
                gifDrawable = new GifDrawable(gifBytes.toByteArray());
            } catch (Exception e) {
                Timber.tag("Error Message").e(e.getMessage());
                e.printStackTrace();
                // A failed download returns null. onPostExecute then clears the image, shows the
                // view and hides the spinner.
                return null;
            }

            return gifDrawable;
        }

        @Override
        protected void onPostExecute(GifDrawable result) {
            if (gifView != null) {
                // A null result leaves the view empty but still visible.
                gifView.setImageDrawable(result);
                gifView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /*
     *
     * Fetch RSSI values here and send it to the server
     *
     * */
    private class ReadRSSIDirectlyAsyncTask extends AsyncTask<String, Void, Integer> {
        /**
         * The first argument chooses the path: "true" reports a gateway speed test, anything else
         * reports device speed-test results. The second argument carries those results, and both
         * arguments must be present.
         */
        String isRgSpeedTest = "true";
        String deviceSpeedTestResults = "";

        @Override
        protected Integer doInBackground(String... args) {
            // Empty arguments keep the defaults, so the empty strings passed by refreshUI mean a
            // gateway speed test with no result text.
            if (!StringUtils.isEmpty(args[0])) {
                isRgSpeedTest = args[0];
            }
            if (!StringUtils.isEmpty(args[1])) {
                deviceSpeedTestResults = args[1];
            }
            int rssiValue = 0;
            try {
                // WifiManager reports the RSSI of the current connection in dBm, usually a
                // negative value such as -55. If a null is hit along the way, 0 is sent.
                rssiValue = ((WifiManager) App.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getRssi();
            } catch (NullPointerException e) {
                Timber.tag(TAG).d("startTaskToReadRSSIDirectly - " + e.getMessage());
            }

            return rssiValue;
        }

        @Override
        protected void onPostExecute(Integer rssiValue) {
            super.onPostExecute(rssiValue);
            if ("true".equalsIgnoreCase(isRgSpeedTest)) {
                // The literal launch text is passed as the result argument, and
                // sendSilentIFlowKeyRGSpeedTestResponse drops it again when the flow-key launch
                // flag is set.
                sendSilentIFlowKeyRGSpeedTestResponse(PARAM_TYPE_SILENT_INPUT, "Speed Test Launch", String.valueOf(rssiValue));
            } else {
                if (StringUtils.isEmpty(deviceSpeedTestResults)) {
                    sendDeviceSpeedTestResults("i_flowkey", PARAM_VALUE_DEVICE_SPEED_TEST_RESULTS, "", String.valueOf(rssiValue));
                } else {
                    sendDeviceSpeedTestResults("i_flowkey", PARAM_VALUE_DEVICE_SPEED_TEST_RESULTS, deviceSpeedTestResults, String.valueOf(rssiValue));
                }
            }
        }
    }

}
