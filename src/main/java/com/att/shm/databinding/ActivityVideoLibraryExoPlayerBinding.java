/*
 * Gives typed access to the activity_video_library_exo_player layout, which holds a video
 * PlayerView plus a separate set of error views and a progress area. inflate builds the tree and
 * passes it to bind. bind resolves each required child in field order and throws on the first
 * missing id. The progressBar entry is an included layout: bind finds its root view and hands it
 * to VideoPlayerProgressTrackerBinding.bind. The resulting nested binding is stored rather than
 * the raw view, so callers reach that layout's children through it.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ActivityVideoLibraryExoPlayerBinding implements ViewBinding {
  /**
   * Layout root; bind stores the same LinearLayout in llVideoPlayerContainer as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPlayerViewContainer;

  @NonNull
  public final ImageButton ivCloseIcon;

  @NonNull
  public final ImageView ivGlobeErrorIcon;

  @NonNull
  public final ImageButton ivPlayPauseButton;

  @NonNull
  public final LinearLayout llCloseIcon;

  @NonNull
  public final LinearLayout llErrorUIContainer;

  /**
   * Not a child lookup but the root itself, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout llVideoPlayerContainer;

  @NonNull
  public final PlayerView playerView;

  /**
   * A nested binding, not a view; its own fields give access to the included layout's children.
   */
  @NonNull
  public final VideoPlayerProgressTrackerBinding progressBar;

  @NonNull
  public final RelativeLayout rlProgressContainer;

  @NonNull
  public final BoldTypefaceTextView tvErrorHeader;

  @NonNull
  public final RegularTypefaceTextView tvErrorMessage;

  @NonNull
  public final MediumTypefaceTextView tvTryAgainLink;

  @NonNull
  public final RegularTypefaceTextView tvVideoHeader;

  private ActivityVideoLibraryExoPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flPlayerViewContainer, @NonNull ImageButton ivCloseIcon,
      @NonNull ImageView ivGlobeErrorIcon, @NonNull ImageButton ivPlayPauseButton,
      @NonNull LinearLayout llCloseIcon, @NonNull LinearLayout llErrorUIContainer,
      @NonNull LinearLayout llVideoPlayerContainer, @NonNull PlayerView playerView,
      @NonNull VideoPlayerProgressTrackerBinding progressBar,
      @NonNull RelativeLayout rlProgressContainer, @NonNull BoldTypefaceTextView tvErrorHeader,
      @NonNull RegularTypefaceTextView tvErrorMessage, @NonNull MediumTypefaceTextView tvTryAgainLink,
      @NonNull RegularTypefaceTextView tvVideoHeader) {
    this.rootView = rootView;
    this.flPlayerViewContainer = flPlayerViewContainer;
    this.ivCloseIcon = ivCloseIcon;
    this.ivGlobeErrorIcon = ivGlobeErrorIcon;
    this.ivPlayPauseButton = ivPlayPauseButton;
    this.llCloseIcon = llCloseIcon;
    this.llErrorUIContainer = llErrorUIContainer;
    this.llVideoPlayerContainer = llVideoPlayerContainer;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.rlProgressContainer = rlProgressContainer;
    this.tvErrorHeader = tvErrorHeader;
    this.tvErrorMessage = tvErrorMessage;
    this.tvTryAgainLink = tvTryAgainLink;
    this.tvVideoHeader = tvVideoHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoLibraryExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoLibraryExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params fit the parent. It attaches only
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_library_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoLibraryExoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw after this block with id naming that view. Only the
    // first missing id in field order is reported.
    missingId: {
      id = R.id.flPlayerViewContainer;
      FrameLayout flPlayerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPlayerViewContainer == null) {
        break missingId;
      }

      id = R.id.ivCloseIcon;
      ImageButton ivCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIcon == null) {
        break missingId;
      }

      id = R.id.ivGlobeErrorIcon;
      ImageView ivGlobeErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobeErrorIcon == null) {
        break missingId;
      }

      id = R.id.ivPlayPauseButton;
      ImageButton ivPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.llCloseIcon;
      LinearLayout llCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (llCloseIcon == null) {
        break missingId;
      }

      id = R.id.llErrorUIContainer;
      LinearLayout llErrorUIContainer = ViewBindings.findChildViewById(rootView, id);
      if (llErrorUIContainer == null) {
        break missingId;
      }

      // The root doubles as the player container, so no lookup or null check is needed. It sits
      // between lookups only to keep field order, and the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout llVideoPlayerContainer = (LinearLayout) rootView;

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Looked up as a plain View because it is the root of an included layout, not a widget of a
      // fixed class.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Runs only after progressBar was found. Any checks inside the nested bind happen before the
      // remaining lookups below.
      VideoPlayerProgressTrackerBinding binding_progressBar = VideoPlayerProgressTrackerBinding.bind(progressBar);

      id = R.id.rlProgressContainer;
      RelativeLayout rlProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressContainer == null) {
        break missingId;
      }

      id = R.id.tvErrorHeader;
      BoldTypefaceTextView tvErrorHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHeader == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      RegularTypefaceTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvTryAgainLink;
      MediumTypefaceTextView tvTryAgainLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgainLink == null) {
        break missingId;
      }

      id = R.id.tvVideoHeader;
      RegularTypefaceTextView tvVideoHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoHeader == null) {
        break missingId;
      }

      // The root cast again for the rootView parameter; it is the same object already held in
      // llVideoPlayerContainer.
      return new ActivityVideoLibraryExoPlayerBinding((LinearLayout) rootView,
          flPlayerViewContainer, ivCloseIcon, ivGlobeErrorIcon, ivPlayPauseButton, llCloseIcon,
          llErrorUIContainer, llVideoPlayerContainer, playerView, binding_progressBar,
          rlProgressContainer, tvErrorHeader, tvErrorMessage, tvTryAgainLink, tvVideoHeader);
    }
    // For example, if playerView is missing, id is R.id.playerView and the thrown message carries
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
