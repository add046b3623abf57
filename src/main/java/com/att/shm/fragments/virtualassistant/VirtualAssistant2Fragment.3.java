package com.att.shm.fragments.virtualassistant;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.att.newco.core.pojo.AssistantBotAdaptiveCardActions;
import com.att.newco.core.pojo.AssistantBotAdaptiveCardMediaSources;
import com.att.newco.core.pojo.AssistantBotAdaptiveCardsBody;
import com.att.newco.core.pojo.AssistantBotAdaptiveCardsBodyActions;
import com.att.newco.core.pojo.AssistantBotResponsePojo;
import com.att.newco.core.pojo.HtmlMetaData;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.adapters.foryou.FlexboxAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.Native2WebTokenFetchAsyncTask;
import com.att.shm.asynctasks.PostAssistantMessageToBot;
import com.att.shm.bottomsheets.VADynamicChoiceBottomDialogFragment;
import com.att.shm.bottomsheets.VADynamicFormBottomDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.RichLinkPreviewMetaData;
import com.att.shm.helpers.Utility;
import com.att.shm.helpers.glide.GlideApp;
import com.att.shm.interfaces.IMetaDataResponseListener;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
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

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class VirtualAssistant2Fragment extends BaseVirtualAssistantFragment implements View.OnClickListener, Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack, PostAssistantMessageToBot.IAssistantCallBackOnPostExecute , FlexboxAdapter.onActionButtonListener {

    private LinearLayout llChatBox;
    private NestedScrollView nsvChatContainer;
    private LinearLayout rlBottomLayout;
    private TextView tvEnd;
    private RecyclerView choicesRecyclerView;

    private FlexboxAdapter flexboxAdapter;

    private LayoutInflater layoutInflater;
    private Activity activity;
    private OnChatFragmentInteractions mChatListener;
    private VADynamicFormBottomDialogFragment vaDynamicFormBottomDialogFragment;
    private VADynamicChoiceBottomDialogFragment vaDynamicChoiceBottomDialogFragment;


    /**
     * Any form or choice sheet left from the previous message is closed first.
     * dismissAllowingStateLoss avoids failing after the activity state has been saved. Clearing
     * the fields lets this message create new sheets.
     */
    private void addAssistantMessagePanel(AssistantBotResponsePojo agentMessages) {
        if (vaDynamicFormBottomDialogFragment != null) {
            vaDynamicFormBottomDialogFragment.dismissAllowingStateLoss();
            vaDynamicFormBottomDialogFragment = null;
        }

        if (vaDynamicChoiceBottomDialogFragment != null) {
            vaDynamicChoiceBottomDialogFragment.dismissAllowingStateLoss();
            vaDynamicChoiceBottomDialogFragment = null;
        }
        // A null or empty adaptive-card body renders nothing and only runs the silent actions.
        if (agentMessages.getAdaptiveCards() != null && agentMessages.getAdaptiveCards().getBody() != null && agentMessages.getAdaptiveCards().getBody().size() > 0) {
            for (int pos = 0; pos < agentMessages.getAdaptiveCards().getBody().size(); pos++) {
                // Inflated without a parent, so the panel is attached only once llChatBox.addView
                // is called below.
                View answersMessagePanel = (View) layoutInflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_messaging_layout, null, false);
                LinearLayout llChatBubble = (LinearLayout) answersMessagePanel.findViewById(R.id.llChatBubble);
                LinearLayout llAssistantAnswersWrapper = (LinearLayout) answersMessagePanel.findViewById(R.id.llAssistantAnswersWrapper);
                LinearLayout llAssistantAnswers = (LinearLayout) answersMessagePanel.findViewById(R.id.llAssistantAnswers);
                TextView tvAssistantName = (TextView) answersMessagePanel.findViewById(R.id.tvAssistantName);
                TextView tvAssistantSentence = (TextView) answersMessagePanel.findViewById(R.id.tvAssistantSentence);
                ImageView ivAssistantImage = (ImageView) answersMessagePanel.findViewById(R.id.ivAssistantImage);

                // The avatar is shown only next to the last entry of getAnswerText(), not the last
                // body entry. With three answer texts, positions 0 and 1 hide it and position 2
                // shows it.
                if (agentMessages.getAnswerText() != null && pos + 1 < agentMessages.getAnswerText().size())
                    ivAssistantImage.setVisibility(View.INVISIBLE);
                else
                    ivAssistantImage.setVisibility(View.VISIBLE);
                tvAssistantName.setText(agentMessages.getAgentName());
                tvAssistantSentence.setVisibility(View.GONE);

                // The agent name is shown only during a Genesys chat.
                tvAssistantName.setVisibility(isOnGenesysChat ? View.VISIBLE : View.GONE);
                // tvEnd keeps the last agent name shown, since each body entry overwrites it.
                tvEnd.setTag(tvAssistantName.getText());
                ivAssistantImage.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), isOnGenesysChat ? R.drawable.va_agent_avatar : R.drawable.vector_va_avatar));
                // A model update containing "userInQueue" hides the avatar even on the last
                // bubble.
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
                                View answersPanel = (View) layoutInflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_answers, null, false);
                                String bodyItemType = agentMessages.getAdaptiveCards().getBody().get(pos).getItems().get(body).getType();
                                if ("Input.Text".equalsIgnoreCase(bodyItemType)) {
                                    // Only the first Input.Text item in a message builds a form
                                    // sheet. Later ones find the field already set and add
                                    // nothing.
                                    if (vaDynamicFormBottomDialogFragment == null) {
                                        TextView textView = new TextView(App.activity);
                                        textView.setId(R.id.btnChoice);
                                        textView.setOnClickListener(this);
                                        String title = "";
                                        List<AssistantBotAdaptiveCardsBodyActions> bodyActions = null;
                                        // Scans every body entry, not just the current one. The
                                        // last entry with actions supplies bodyActions. The title
                                        // comes from the last Container that has no form title and
                                        // whose first item is a TextBlock. An entry that has
                                        // actions is never used for the title.
                                        for (AssistantBotAdaptiveCardsBody cardsBody : agentMessages.getAdaptiveCards().getBody()) {
                                            if (cardsBody.getActions() != null) {
                                                bodyActions = cardsBody.getActions();
                                            } else if ("Container".equalsIgnoreCase(cardsBody.getType()) && StringUtils.isEmpty(cardsBody.getFormTitle()) && cardsBody.getItems() != null && cardsBody.getItems().size() > 0 && ("TextBlock".equalsIgnoreCase(cardsBody.getItems().get(0).getType()))) {
                                                title = cardsBody.getItems().get(0).getText();
                                            }
                                        }
                                        vaDynamicFormBottomDialogFragment = VADynamicFormBottomDialogFragment.newInstance(new Gson().toJson(agentMessages.getAdaptiveCards().getBody().get(pos)), bodyActions != null ? new Gson().toJson(bodyActions) : null);
                                        // The sheet gets a TextView with id btnChoice whose clicks
                                        // go to this fragment's onClick.
                                        vaDynamicFormBottomDialogFragment.setCallback(textView);
                                        // The form sheet cannot be dismissed by the user, unlike
                                        // the choice sheet, which is cancelable.
                                        vaDynamicFormBottomDialogFragment.setCancelable(false);
                                        vaDynamicFormBottomDialogFragment.setVABubble(title);
                                        // The sheet is shown only while the activity is alive and
                                        // this fragment is visible. Otherwise it is built but not
                                        // shown, and the field stays set, so no other sheet is
                                        // made until the next message clears it.
                                        if (!requireActivity().isFinishing() && !requireActivity().isDestroyed() && isVisible())
                                            vaDynamicFormBottomDialogFragment.show(((BaseActivity)App.activity).getSupportFragmentManager(), "VA_FORM");
                                    }
                                    // Clearing the panel reference means the check before
                                    // llChatBox.addView fails. A body that holds a form field is
                                    // therefore shown only as the bottom sheet, never as a chat
                                    // bubble.
                                    answersMessagePanel = null;
                                } else {
                                    String finalAssistantAnswer="";
                                    if("TextBlock".equalsIgnoreCase(bodyItemType)){
                                        String textBlockText=null;
                                        if(agentMessages.getAdaptiveCards().getBody().get(pos).getItems().get(body)!=null && agentMessages.getAdaptiveCards().getBody().get(pos).getItems().get(body).getText()!=null) {
                                            textBlockText=agentMessages.getAdaptiveCards().getBody().get(pos).getItems().get(body).getText();
                                        }else{
                                            textBlockText = agentMessages.getAdaptiveCards().getBody().get(pos).getItems().get(0).getText();
                                        }
                                        if(textBlockText!=null){
                                            textBlockText =getTimeStamp(textBlockText);
                                            textBlockText= getBoldWords(textBlockText);
                                        }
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
                                                // Link actions are split three ways. launchVideo
                                                // shows a tappable title, linkPreview builds an
                                                // async rich preview, and anything else becomes an
                                                // inline anchor in the answer text. Actions that are
                                                // neither link ids nor Action.ShowCard are ignored.
                                                if ("DEEPLINK".equalsIgnoreCase(bdyAction.getId()) || "AUTHENTICATED_LINK".equalsIgnoreCase(bdyAction.getId()) || "EXTERNAL".equalsIgnoreCase(bdyAction.getId()) || "LAUNCH_APP_COMPONENT".equalsIgnoreCase(bdyAction.getId())) {
                                                        if ("launchVideo".equalsIgnoreCase(bdyAction.getNav())) {
                                                            if (!StringUtils.isEmpty(bdyAction.getTitle())) {
                                                                TextView tvLinkTitle;
                                                                tvLinkTitle = (TextView) answersPanel.findViewById(R.id.tvAppComponentLinkTitle);
                                                                tvLinkTitle.setVisibility(View.VISIBLE);
                                                                tvLinkTitle.setText(bdyAction.getTitle());
                                                                tvLinkTitle.setOnClickListener(v -> {
                                                                    // Playback needs a non-empty asset url. A missing
                                                                    // asset title is passed as "".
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
                                                        RichLinkPreviewMetaData richLinkPreviewMetaData = new RichLinkPreviewMetaData(bdyAction.getUrl(), new IMetaDataResponseListener() {
                                                            @Override
                                                            public void onData(HtmlMetaData htmlMetaData) {
                                                                // This may run after the panel is already on screen,
                                                                // so views are looked up inside the captured panel.
                                                                // With null metadata or an error, the preview stays
                                                                // hidden.
                                                                if (htmlMetaData != null  ) {
                                                                    RelativeLayout rlRichLinkPreview = (RelativeLayout) panel.findViewById(R.id.rlRichLinkPreview);
                                                                    LinearLayout llFaviconContainer=(LinearLayout) panel.findViewById(R.id.llFaviconContainer);
                                                                    TextView tvLinkDescription = (TextView) panel.findViewById(R.id.tvLinkDescription);
                                                                    TextView tvLinkTitle = (TextView) panel.findViewById(R.id.tvLinkTitle);
                                                                    ImageView ivIcon = (ImageView) panel.findViewById(R.id.ivFavicon);

                                                                    // The favicon is preferred, then the page image,
                                                                    // else null.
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

                                                                    // Empty page metadata falls back to the action's own
                                                                    // description and name.
                                                                    tvLinkDescription.setText(StringUtils.isEmpty(htmlMetaData.getDescription()) ? bdyAction.getDescription() : htmlMetaData.getDescription());
                                                                    tvLinkTitle.setText(StringUtils.isEmpty(htmlMetaData.getTitle()) ? bdyAction.getName() : htmlMetaData.getTitle());
                                                                    rlRichLinkPreview.setVisibility(View.VISIBLE);
                                                                    ivAssistantImage.setVisibility(View.INVISIBLE);
                                                                    // One audit tag is sent when the preview appears and
                                                                    // a different one when it is tapped.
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
                                                            String preText = bdyAction.getPreText();
                                                            String postText = bdyAction.getPostText();
                                                            if (!StringUtils.isEmpty(preText)) {
                                                                finalAssistantAnswer +=  getBoldWords(preText) + " <a href=\"" + bdyAction.getUrl() + (!(bdyAction.getUrl() != null && bdyAction.getUrl().contains("tel:")) ? "~@" + bdyAction.getId() : "") + "\">" + actionTitle + "</a>";
                                                            } else {
                                                                // An action without pre-text gets a line break
                                                                // before it unless it is the first in the list.
                                                                // indexOf finds the first equal element in the list.
                                                                if(actions.indexOf(bdyAction)>0)
                                                                    finalAssistantAnswer+="<br/>";
                                                                finalAssistantAnswer += " <a href=\"" + bdyAction.getUrl() +  (!(bdyAction.getUrl() != null && bdyAction.getUrl().contains("tel:")) ? "~@" + bdyAction.getId() : "") + "\">" + actionTitle + "</a>";
                                                            }
                                                            if (!StringUtils.isEmpty(postText))
                                                                finalAssistantAnswer += (postText.startsWith(".")||postText.startsWith(",")?"":" ")+getBoldWords(postText);
                                                            // Every action but the last is followed by a line
                                                            // break.
                                                            if(actions.indexOf(bdyAction)<actions.size()-1)
                                                                finalAssistantAnswer+="<br/>";
                                                        }

                                                }else if ("Action.ShowCard".equalsIgnoreCase(bdyAction.getType())) {
                                                    View answersButtonView = (View) layoutInflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_button, null, false);
                                                    ButtonComponent btnAppNavigate = answersButtonView.findViewById(R.id.btnAppNavigate);
                                                    btnAppNavigate.setVisibility(View.VISIBLE);
                                                    btnAppNavigate.setText(actionTitle);
                                                    // Only the first action of the shown card is used.
                                                    // The card and its action list must be non-null and
                                                    // non-empty, or this throws.
                                                    AssistantBotAdaptiveCardActions cardActions = bdyAction.getCard().getActions().get(0);
                                                    if (!StringUtils.isEmpty(cardActions.getDeviceMac())) {
                                                        // The tag is the url plus "#" and the first
                                                        // non-empty value among device MAC, profile id,
                                                        // network id and card id. For example, "x" with MAC
                                                        // "m1" gives "x#m1". With none of these, the tag is
                                                        // the bare url.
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
                                        // Both url and mime type are needed. An image bubble loses
                                        // its padding and background, and the avatar is hidden.
                                        if( !StringUtils.isEmpty(url) && !StringUtils.isEmpty(mimeType)) {
                                            llChatBubble.setPadding(0,0,0,0);
                                            ivAssistantImage.setVisibility(View.INVISIBLE);
                                            llChatBubble.setBackground(getResources().getDrawable(R.drawable.mt_transparent));
                                            // Matching is a case-insensitive substring test on the
                                            // mime string. It must contain jpg, png, gif or svg;
                                            // anything else shows no image.
                                            if( mimeType.toLowerCase().contains("JPG".toLowerCase()) || mimeType.toLowerCase().contains("PNG".toLowerCase())) {
                                                ImageView ivAssistantImageML = (ImageView) answersPanel.findViewById(R.id.ivAssistantImage);
                                                ProgressBar pbImages = (ProgressBar) answersPanel.findViewById(R.id.pbImages);
                                                Picasso.get().load(url).into(ivAssistantImageML, new Callback() {
                                                    @Override
                                                    public void onSuccess() {
                                                        ivAssistantImageML.setVisibility(View.VISIBLE);
                                                        pbImages.setVisibility(View.GONE);
                                                    }

                                                    @Override
                                                    public void onError(Exception e) {
                                                        // On failure the image view is still made visible
                                                        // and the spinner is hidden, so the bubble does not
                                                        // keep loading.
                                                        ivAssistantImageML.setVisibility(View.VISIBLE);
                                                        pbImages.setVisibility(View.GONE);
                                                    }
                                                });
                                                ivAssistantImageML.setTag(url);
                                                ivAssistantImageML.setOnClickListener(this);
                                            } else if (mimeType.toLowerCase().contains("GIF".toLowerCase())) {
                                                ImageView ivAssistantGif = (ImageView) answersPanel.findViewById(R.id.ivAssistantGif);
                                                ProgressBar pbImages = (ProgressBar) answersPanel.findViewById(R.id.pbImages);
                                                pbImages.setVisibility(View.VISIBLE);
                                                ivAssistantGif.setVisibility(View.VISIBLE);
                                                GlideApp.with(activity).load(Uri.parse(url)).listener(new RequestListener<Drawable>() {
                                                    @Override
                                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                        // Returning false lets Glide update the target
                                                        // itself. On failure the progress bar stays visible.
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
                                                // SVGs are requested as a PictureDrawable instead of
                                                // a bitmap.
                                                GlideApp.with(activity).as(PictureDrawable.class).load(Uri.parse(url)).into(ivAssistantSVG);
                                                ivAssistantSVG.setTag(url);
                                                ivAssistantSVG.setOnClickListener(this);
                                            }
                                        }
                                    }else if("Media".equalsIgnoreCase(bodyItemType)){
                                        List<AssistantBotAdaptiveCardMediaSources> sources= agentMessages.getAdaptiveCards().getBody().get(pos).getItems().get(body).getSources();
                                        // The sources list must be non-null and non-empty, and
                                        // only its first entry is used.
                                        String mimeType=sources.get(0).getMimeType();
                                        String url= sources.get(0).getUrl();
                                        if(mimeType!=null && url!=null){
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
                                                // For YOUTUBEVIDEO the url field carries the video
                                                // id rather than a full url.
                                                String youtubeVideoID = url;
                                                FrameLayout flYoutube = (FrameLayout) answersPanel.findViewById(R.id.flYoutube);
                                                flYoutube.setVisibility(View.VISIBLE);
                                                showYoutubeVideo(flYoutube,youtubeVideoID);
                                            }
                                        }
                                    }

                                    TextView tvAssistantAnswers = (TextView) answersPanel.findViewById(R.id.tvAssistantAnswers);
                                    // An answer that is empty after trimming hides the text view
                                    // instead of showing a blank line.
                                    if(!StringUtils.isEmpty(finalAssistantAnswer.trim())) {
                                        setTextViewHTML(tvAssistantAnswers, finalAssistantAnswer);
                                    }else{
                                        tvAssistantAnswers.setVisibility(View.GONE);
                                    }

                                    if (answersPanel != null) {
                                        llAssistantAnswers.addView(answersPanel);
                                        animateView(llAssistantAnswersWrapper, llAssistantAnswers, pos);
                                        if (isCollisionDetected(llAssistantAnswersWrapper, nsvChatContainer)) {
                                            scrollAllTheWayDown(true);
                                        }
                                    }
                                }
                            }
                        }
                        // A null answersMessagePanel means an Input.Text item was met in this
                        // body, so no bubble is added for it.
                        if (llChatBox != null && answersMessagePanel != null) {
                            llChatBox.removeView(answersMessagePanel);
                            // A message without an agent name during a Genesys chat ends that
                            // chat. It resets the flag, shows the closing sentence and switches
                            // back to the bot avatar.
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
                                mChatListener.minimizeLiveChat();
                                mChatListener.showResumeChatNewMessageReceived();
                            }
                            // The bubble shape depends on where pos falls in getAnswerText(). With
                            // one entry the bubble is single. With three entries, pos 0 is top,
                            // pos 1 is middle and pos 2 is bottom. Top and middle bubbles drop
                            // side and bottom padding so they stack against the next one.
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
                                // New bubbles are announced for accessibility services.
                                llChatBox.announceForAccessibility(getString(R.string.description_help_chat_new_message_received));
                                answersMessagePanel.getParent().requestChildFocus(answersMessagePanel, answersMessagePanel);
                                if (isCollisionDetected(llAssistantAnswers, nsvChatContainer)) {
                                    scrollAllTheWayDown(true);
                                }
                            }
                        }
                    }else if ("ActionSet".equalsIgnoreCase(bodyType)) {
                        // An ActionSet body lays out choice chips centred in wrapping rows.
                        FlexboxLayoutManager manager = new FlexboxLayoutManager(requireContext());
                        manager.setFlexDirection(FlexDirection.ROW);
                        manager.setJustifyContent(JustifyContent.CENTER);
                        manager.setAlignItems(AlignItems.CENTER);
                        choicesRecyclerView.setLayoutManager(manager);
                        // Only the "expanded" style shows choices inline. Any other style opens a
                        // cancelable bottom sheet, once per message.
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
                            if (vaDynamicChoiceBottomDialogFragment == null) {
                                TextView textView = new TextView(App.activity);
                                textView.setId(R.id.btnChoice);
                                textView.setOnClickListener(this);
                                String title = null;
                                // The sheet title comes only from the body entry just before this
                                // one, and only when that entry is a Container whose first item is
                                // a TextBlock.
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
                // Silent actions run once per message, after its last body entry. A message with
                // no body runs them from the else branch instead.
                if(pos==agentMessages.getAdaptiveCards().getBody().size()-1){
                    performSilentActions(agentMessages);
                    if (isCollisionDetected(ivAssistantImage, rlBottomLayout) || isCollisionDetected(llAssistantAnswers, rlBottomLayout)) {
                        scrollAllTheWayDown(true);
                    }
                }
            }
        }else{
            performSilentActions(agentMessages);
        }
    }

}
