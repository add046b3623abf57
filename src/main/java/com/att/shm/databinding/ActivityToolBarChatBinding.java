/*
 * Wraps the views of the activity_tool_bar_chat layout, a Toolbar root holding a title and three
 * text views. It uses the same inflate-then-bind path as the other bindings here. bind looks up
 * the four child views in order and throws, naming the first absent id, if any is missing.
 * Otherwise it returns a binding whose fields are all non-null.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.FontTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class ActivityToolBarChatBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Same object as the root; bind casts the root view and stores it in both fields.
   */
  @NonNull
  public final Toolbar activityToolbar;

  @NonNull
  public final BoldTypefaceTextView mChatTitle;

  @NonNull
  public final FontTypefaceTextView mCloseChat;

  @NonNull
  public final FontTypefaceTextView mEmailChat;

  @NonNull
  public final FontTypefaceTextView mMinimiveChat;

  private ActivityToolBarChatBinding(@NonNull Toolbar rootView, @NonNull Toolbar activityToolbar,
      @NonNull BoldTypefaceTextView mChatTitle, @NonNull FontTypefaceTextView mCloseChat,
      @NonNull FontTypefaceTextView mEmailChat, @NonNull FontTypefaceTextView mMinimiveChat) {
    this.rootView = rootView;
    this.activityToolbar = activityToolbar;
    this.mChatTitle = mChatTitle;
    this.mCloseChat = mCloseChat;
    this.mEmailChat = mEmailChat;
    this.mMinimiveChat = mMinimiveChat;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolBarChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolBarChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params match the parent. It attaches
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_tool_bar_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolBarChatBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below with id still set to the missing view's id. A full
    // pass reaches the return instead.
    missingId: {
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.mChatTitle;
      BoldTypefaceTextView mChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (mChatTitle == null) {
        break missingId;
      }

      id = R.id.mCloseChat;
      FontTypefaceTextView mCloseChat = ViewBindings.findChildViewById(rootView, id);
      if (mCloseChat == null) {
        break missingId;
      }

      id = R.id.mEmailChat;
      FontTypefaceTextView mEmailChat = ViewBindings.findChildViewById(rootView, id);
      if (mEmailChat == null) {
        break missingId;
      }

      id = R.id.mMinimiveChat;
      FontTypefaceTextView mMinimiveChat = ViewBindings.findChildViewById(rootView, id);
      if (mMinimiveChat == null) {
        break missingId;
      }

      // Reached only when all four lookups found their views.
      return new ActivityToolBarChatBinding((Toolbar) rootView, toolbar, mChatTitle, mCloseChat,
          mEmailChat, mMinimiveChat);
    }
    // For example, if mEmailChat is absent, the message carries the resource name of
    // R.id.mEmailChat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
