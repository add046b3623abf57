package com.att.shm.fragments.virtualassistant;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.att.shm.R;
import com.att.shm.activities.VideoLibraryExoPlayerActivity;
import com.att.shm.adapters.foryou.FlexboxAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.Native2WebTokenFetchAsyncTask;
import com.att.shm.asynctasks.PostAssistantMessageToBot;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.ExoVideoPlayerSingleton;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.Utility;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class VirtualAssistant2Fragment extends BaseVirtualAssistantFragment implements View.OnClickListener, Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack, PostAssistantMessageToBot.IAssistantCallBackOnPostExecute, FlexboxAdapter.onActionButtonListener    {


    private Activity activity;
    private Space blankSpace;
    private LayoutInflater layoutInflater;
    private AppBarLayout mAppBarLayout;
    private NestedScrollView nsvChatContainer;

    private YouTubePlayer ytPlayer;
    private String youtubeVideoId;

    @Override
    public void onN2WUrlFetchedCompleted(String targetUrl) {
        // The browser only opens if the fragment is still visible when the token fetch returns.
        if (isVisible()) {
            Utility.Companion.getInstance().openInWebBrowser(targetUrl, App.getAppContext());
        }
    }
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
        // Scrolls to the bottom edge of the blank space, which is the end of the chat.
        int y = blankSpace.getHeight() + blankSpace.getTop();
        nsvChatContainer.smoothScrollTo(0, y);

    }

    private String parseJsession(String chatSessionResponse) {
        // Takes the text from "JSESSIONID=" up to the next "|", keeping the prefix:
        // "a|JSESSIONID=xyz|b" gives "JSESSIONID=xyz". If either marker is missing, substring
        // throws StringIndexOutOfBoundsException.
        String fq = chatSessionResponse.substring(chatSessionResponse.indexOf("JSESSIONID="));
        return fq.substring(0, fq.indexOf("|"));

    }


    private String getTimeStamp(String strParse) {
        Pattern pattern = Pattern.compile("_TIMESTAMP_(.*)_TIMESTAMP_");
        Matcher matcher = pattern.matcher(strParse);
        while (matcher.find()) {
            String dateTimeStamp = matcher.group(1);
            // The captured text must parse as a long epoch value, or parseLong throws
            // NumberFormatException. The whole marker span is replaced by the relative date text.
            strParse = strParse.replaceAll("_TIMESTAMP_(.*)_TIMESTAMP_", Utility.Companion.getInstance().convertEpochToRelativeDate(Long.parseLong(dateTimeStamp)));
        }
        return strParse;
    }


    private String getBoldWords(String strParse) {
        Pattern pattern = Pattern.compile("\\*\\*(\\b[\\w\\s]+\\b)\\*\\*");
        Matcher matcher = pattern.matcher(strParse);
        while (matcher.find()) {
            String boldWords = matcher.group(1);
            try {
                // Each pass replaces the first remaining "**...**" with <b>...</b>, so the finds
                // on the original string line up with the replacements in order. "**Hi there**"
                // becomes "<b>Hi there</b>".
                strParse = strParse.replaceFirst("\\*\\*(\\b[\\w\\s]+\\b)\\*\\*", "<b>" + boldWords + "</b>");
            } catch (Exception ignored) {}
        }
        return strParse;
    }

    // Lays the choices out as buttons in horizontal rows, wrapping to a new row at 80% of the screen width
    private void populateChoicesAsButtons(final LinearLayout ll, ArrayList<HashMap<String, String>> nameSpaceQueryAssociateMap, final String choicesType) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        ll.removeAllViews();
        ll.setOrientation(LinearLayout.VERTICAL);

        int screenWidth = display.getWidth()*80/100;
        int totalWidth = 0;
        if (nameSpaceQueryAssociateMap.size() > 0) {

            LinearLayout layoutVertical = new LinearLayout(requireContext());
            layoutVertical.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams llParamsMatchParent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llParamsMatchParent.setMargins(0,Utility.Companion.getInstance().getPixelFromDp(requireContext(), 15), 0,0);
            layoutVertical.setLayoutParams(llParamsMatchParent);

            for (HashMap<String, String> map : nameSpaceQueryAssociateMap) {
                for (String key : map.keySet()) {
                    View viewChoices = layoutInflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_choices, null, false);
                    TextView btnChoice = viewChoices.findViewById(R.id.btnChoice);
                    btnChoice.setText(key);

                    if ("i_flowkey".equalsIgnoreCase(choicesType) && "genesysSendUserInput".equalsIgnoreCase(map.get(key)) && (ll.getTag() instanceof TextView)) {
                        // The tag joins the choices type, the value and, for Genesys input, the
                        // prompt text, separated by the unicode_a string.
                        btnChoice.setTag(choicesType + getString(R.string.unicode_a) + map.get(key) + getString(R.string.unicode_a) + ((TextView) ll.getTag()).getText());
                    } else {
                        btnChoice.setTag(choicesType + getString(R.string.unicode_a) + map.get(key));
                    }
                    btnChoice.setOnClickListener(this);

                    // measure(0,0) measures with unspecified bounds, giving the button's natural
                    // width before it is attached.
                    viewChoices.measure(0,0);
                    // Each button counts its measured width plus 12dp spacing. With a 1000px
                    // display the row limit is 800px, so buttons of 300px and 320px (plus spacing)
                    // fill a row, and a third starts a new one.
                    totalWidth += viewChoices.getMeasuredWidth() + Utility.Companion.getInstance().getPixelFromDp(requireContext(), 12);
                    if (totalWidth >= screenWidth) {
                        if (layoutVertical.getChildCount()>0)
                            ll.addView(layoutVertical);

                        layoutVertical = new LinearLayout(requireContext());
                        layoutVertical.setLayoutParams(llParamsMatchParent);
                        layoutVertical.setOrientation(LinearLayout.HORIZONTAL);
                        layoutVertical.addView(viewChoices) ;

                        // The new row starts with this button's width only, without its spacing.
                        totalWidth = viewChoices.getMeasuredWidth();
                    } else {
                        layoutVertical.addView(viewChoices);
                    }
                }
            }
            // The rows stay hidden for 800ms after being added and are then shown.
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
    private void animateView(View sourceView, final View iconView, final int id) {
        try {
            Animation moveTextViewAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up);
            moveTextViewAnimation.setDuration(150);
            moveTextViewAnimation.setInterpolator(InterpolatorProvider.attMobileCubicOut_01());

            moveTextViewAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The icon is made visible at zero alpha when the slide starts and fades in
                    // after it ends.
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
            // requireContext throws IllegalStateException once the fragment is detached. The icon
            // is then made fully opaque so it is not left hidden.
            Timber.tag(TAG).e("VirtualAssistantFragment context scope, savedinstance state likely");
            if (iconView != null)
                iconView.setAlpha(1f);
        }
    }

    private void setTextViewHTML(TextView text, String html) {
        // The "\n\n-" bullet form must be replaced before plain "\n\n", or the dash would never
        // become a bullet.
        html = html.replace("\n\n-", "<br/><br/>•")
                   .replace("\n\n", "<br/><br/>");

        // Genesys bubbles show plain text, not HTML, so entities are turned into plain quotes by
        // hand.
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

        CharSequence sequence = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        // Spans are only applied when the HTML produced any. Otherwise the text is set with <br/>
        // turned back into newlines.
        if (strBuilder.getSpans(0, sequence.length(), Object.class).length > 0) {
            text.setText(strBuilder);
            text.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            text.setText(html.replace("<br/>", "\n"));
        }
    }

    // Replaces a URLSpan with a clickable span; the span URL may carry an identifier after "~@"
    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        String url = span.getURL();
        String[] letGo = url.split("~@");

        String urlFixed = letGo[0];
        String id = "";
        if (letGo.length > 1) {
            id = letGo[1];
        }
        // This audit is sent when the link is rendered, not when it is clicked.
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantExternalLinkView", "", urlFixed, id);

        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableNoUnderlinePhone(urlFixed, id);
        // The clickable span takes the same start, end and flags as the URLSpan it replaces.
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    private void openUrlInBrowser(String URL) {
        // The result comes back asynchronously through onN2WUrlFetchedCompleted.
        Native2WebTokenFetchAsyncTask task = new Native2WebTokenFetchAsyncTask(this);
        new ExecutorTask().executeOnExecutor(task, new String[]{URL});
    }

    private void showMP4Video(PlayerView playerView, ProgressBar pbVideoplayer, String videoURL){

        ExoVideoPlayerSingleton.getInstance().prepareExoPlayerForUri(requireContext(), videoURL, playerView,true, pbVideoplayer,false, false);
    }

    private void showYoutubeVideo(FrameLayout frameLayout,  String videoIDd){

        // A fresh id gives each frame its own container for the fragment replace.
        frameLayout.setId(View.generateViewId());
        YouTubePlayerSupportFragment youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
        // commitAllowingStateLoss lets the commit go through even after the state has been saved.
        getChildFragmentManager().beginTransaction().replace(frameLayout.getId(), youTubePlayerFragment).commitAllowingStateLoss();

        youTubePlayerFragment.initialize(AppSingleton.getInstance().getYOUTUBE_API_KEY(), new YouTubePlayer.OnInitializedListener() {

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

                // A restored player is left as is and not set up again.
                if (!wasRestored) {
                    ytPlayer = player;
                    // onPlaying reads this field, so the audit reports the most recently
                    // initialized video id.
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
                    ytPlayer.setOnFullscreenListener(isFullscreen -> {
                        AppSingleton.getInstance().setAssistantPlayingFullScreenYT(isFullscreen);
                        if (!isFullscreen) {
                            // Leaving fullscreen locks the activity back to portrait.
                            App.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    });
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider arg0, YouTubeInitializationResult arg1) {
                Utility.Companion.getInstance().showToastComponent(null, getString(R.string.generic_network_500_error), null, null, false);
            }
        });
    }
}
