/*
 * Binds the card_for_you_rg_self_install layout: a CardView root with an included preview
 * container and a close image. inflate builds the tree and calls bind. bind checks the two
 * required children by ID, wraps the included container in its own binding, and throws at the
 * first missing ID.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;

public final class CardForYouRgSelfInstallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same CardView object as rootView, since both come from one cast in bind.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Holds the binding built from the included container rather than its raw View.
   */
  @NonNull
  public final CardForYouGenericTemplateBinding clPreviewCardContainer;

  @NonNull
  public final ImageView ivCardClose;

  private CardForYouRgSelfInstallBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull CardForYouGenericTemplateBinding clPreviewCardContainer,
      @NonNull ImageView ivCardClose) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clPreviewCardContainer = clPreviewCardContainer;
    this.ivCardClose = ivCardClose;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardForYouRgSelfInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardForYouRgSelfInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the card root; a given parent only supplies layout params, and
    // attaching happens by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.card_for_you_rg_self_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardForYouRgSelfInstallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a CardView fails here before any
      // ID is checked.
      CardView cardView = (CardView) rootView;

      // id is set before each lookup so the error path names the missing view. Example: if the
      // preview container exists but ivCardClose does not, the message names ivCardClose.
      id = R.id.clPreviewCardContainer;
      View clPreviewCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewCardContainer == null) {
        break missingId;
      }
      CardForYouGenericTemplateBinding binding_clPreviewCardContainer = CardForYouGenericTemplateBinding.bind(clPreviewCardContainer);

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      return new CardForYouRgSelfInstallBinding((CardView) rootView, cardView,
          binding_clPreviewCardContainer, ivCardClose);
    }
    // Only reached through a break, with id still holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
