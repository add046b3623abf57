/*
 * Binds the views of the fragment_assistant_bot_adaptive_cards_answers layout to final fields. The
 * root is a LinearLayout, and the layout holds media, link preview and feedback views. Both
 * inflate overloads create the tree and hand its root to bind. bind resolves each id in a fixed
 * order, builds the object through the private constructor only when every id is found, and
 * otherwise throws a NullPointerException naming the first id it could not find.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentAssistantBotAdaptiveCardsAnswersBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot. bind assigns it by casting the view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTypefaceTextView btnNo;

  @NonNull
  public final MediumTypefaceTextView btnYes;

  /**
   * Video view type from the ExoPlayer UI library. Only the view is bound here, and nothing in
   * this class attaches a player to it.
   */
  @NonNull
  public final PlayerView exoPlayerMp4Video;

  @NonNull
  public final FrameLayout flYoutube;

  @NonNull
  public final ImageView ivAssistantGif;

  @NonNull
  public final ImageView ivAssistantImage;

  @NonNull
  public final ImageView ivAssistantSVG;

  @NonNull
  public final ImageView ivFavicon;

  @NonNull
  public final LinearLayout llAppNavigateBtnContainer;

  @NonNull
  public final LinearLayout llFaviconContainer;

  @NonNull
  public final LinearLayout llFeedbackYesNo;

  /**
   * Two separate progress views: this one and pbVideoPlayer below are distinct ids and are checked
   * independently in bind.
   */
  @NonNull
  public final CircleProgressComponent pbImages;

  @NonNull
  public final CircleProgressComponent pbVideoPlayer;

  @NonNull
  public final RelativeLayout rlRichLinkPreview;

  @NonNull
  public final RelativeLayout rlVideoPlayer;

  @NonNull
  public final MediumTypefaceTextView tvAppComponentLinkTitle;

  @NonNull
  public final MediumTypefaceTextView tvAssistantAnswers;

  @NonNull
  public final MediumTypefaceTextView tvLinkDescription;

  @NonNull
  public final MediumTypefaceTextView tvLinkTitle;

  /**
   * Private, so every instance comes from bind with all twenty views already found and non-null.
   */
  private FragmentAssistantBotAdaptiveCardsAnswersBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTypefaceTextView btnNo, @NonNull MediumTypefaceTextView btnYes,
      @NonNull PlayerView exoPlayerMp4Video, @NonNull FrameLayout flYoutube,
      @NonNull ImageView ivAssistantGif, @NonNull ImageView ivAssistantImage,
      @NonNull ImageView ivAssistantSVG, @NonNull ImageView ivFavicon,
      @NonNull LinearLayout llAppNavigateBtnContainer, @NonNull LinearLayout llFaviconContainer,
      @NonNull LinearLayout llFeedbackYesNo, @NonNull CircleProgressComponent pbImages,
      @NonNull CircleProgressComponent pbVideoPlayer, @NonNull RelativeLayout rlRichLinkPreview,
      @NonNull RelativeLayout rlVideoPlayer, @NonNull MediumTypefaceTextView tvAppComponentLinkTitle,
      @NonNull MediumTypefaceTextView tvAssistantAnswers, @NonNull MediumTypefaceTextView tvLinkDescription,
      @NonNull MediumTypefaceTextView tvLinkTitle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.exoPlayerMp4Video = exoPlayerMp4Video;
    this.flYoutube = flYoutube;
    this.ivAssistantGif = ivAssistantGif;
    this.ivAssistantImage = ivAssistantImage;
    this.ivAssistantSVG = ivAssistantSVG;
    this.ivFavicon = ivFavicon;
    this.llAppNavigateBtnContainer = llAppNavigateBtnContainer;
    this.llFaviconContainer = llFaviconContainer;
    this.llFeedbackYesNo = llFeedbackYesNo;
    this.pbImages = pbImages;
    this.pbVideoPlayer = pbVideoPlayer;
    this.rlRichLinkPreview = rlRichLinkPreview;
    this.rlVideoPlayer = rlVideoPlayer;
    this.tvAppComponentLinkTitle = tvAppComponentLinkTitle;
    this.tvAssistantAnswers = tvAssistantAnswers;
    this.tvLinkDescription = tvLinkDescription;
    this.tvLinkTitle = tvLinkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsAnswersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsAnswersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout's own root rather than the parent that
    // LayoutInflater would return when attaching. parent is still passed to size the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_answers, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistantBotAdaptiveCardsAnswersBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block jumps past the constructor call to the error report below. id
    // then holds the id whose lookup failed.
    missingId: {
      id = R.id.btnNo;
      // Lookups run in this order. If ivFavicon is absent while everything checked before it is
      // present, id ends as R.id.ivFavicon and that name is reported.
      MediumTypefaceTextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      MediumTypefaceTextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.exoPlayerMp4Video;
      PlayerView exoPlayerMp4Video = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerMp4Video == null) {
        break missingId;
      }

      id = R.id.flYoutube;
      FrameLayout flYoutube = ViewBindings.findChildViewById(rootView, id);
      if (flYoutube == null) {
        break missingId;
      }

      id = R.id.ivAssistantGif;
      ImageView ivAssistantGif = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistantGif == null) {
        break missingId;
      }

      id = R.id.ivAssistantImage;
      ImageView ivAssistantImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistantImage == null) {
        break missingId;
      }

      id = R.id.ivAssistantSVG;
      ImageView ivAssistantSVG = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistantSVG == null) {
        break missingId;
      }

      id = R.id.ivFavicon;
      ImageView ivFavicon = ViewBindings.findChildViewById(rootView, id);
      if (ivFavicon == null) {
        break missingId;
      }

      id = R.id.llAppNavigateBtnContainer;
      LinearLayout llAppNavigateBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAppNavigateBtnContainer == null) {
        break missingId;
      }

      id = R.id.llFaviconContainer;
      LinearLayout llFaviconContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFaviconContainer == null) {
        break missingId;
      }

      id = R.id.llFeedbackYesNo;
      LinearLayout llFeedbackYesNo = ViewBindings.findChildViewById(rootView, id);
      if (llFeedbackYesNo == null) {
        break missingId;
      }

      id = R.id.pbImages;
      CircleProgressComponent pbImages = ViewBindings.findChildViewById(rootView, id);
      if (pbImages == null) {
        break missingId;
      }

      id = R.id.pbVideoPlayer;
      CircleProgressComponent pbVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (pbVideoPlayer == null) {
        break missingId;
      }

      id = R.id.rlRichLinkPreview;
      RelativeLayout rlRichLinkPreview = ViewBindings.findChildViewById(rootView, id);
      if (rlRichLinkPreview == null) {
        break missingId;
      }

      id = R.id.rlVideoPlayer;
      RelativeLayout rlVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoPlayer == null) {
        break missingId;
      }

      id = R.id.tvAppComponentLinkTitle;
      MediumTypefaceTextView tvAppComponentLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppComponentLinkTitle == null) {
        break missingId;
      }

      id = R.id.tvAssistantAnswers;
      MediumTypefaceTextView tvAssistantAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantAnswers == null) {
        break missingId;
      }

      id = R.id.tvLinkDescription;
      MediumTypefaceTextView tvLinkDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkDescription == null) {
        break missingId;
      }

      id = R.id.tvLinkTitle;
      MediumTypefaceTextView tvLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException if the root of the layout is a
      // different type. This is reached only after every lookup has passed.
      return new FragmentAssistantBotAdaptiveCardsAnswersBinding((LinearLayout) rootView, btnNo,
          btnYes, exoPlayerMp4Video, flYoutube, ivAssistantGif, ivAssistantImage, ivAssistantSVG,
          ivFavicon, llAppNavigateBtnContainer, llFaviconContainer, llFeedbackYesNo, pbImages,
          pbVideoPlayer, rlRichLinkPreview, rlVideoPlayer, tvAppComponentLinkTitle,
          tvAssistantAnswers, tvLinkDescription, tvLinkTitle);
    }
    // getResourceName converts the failing id into a package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a caller handling a layout mismatch must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
