/*
 * Binds the view tree inflated from R.layout.fragment_chat_users_messaging_layout, whose root must
 * be a LinearLayout, to four named child fields. inflate builds the tree and passes its root to
 * bind. bind looks up the four ids in order and either returns a binding or throws, naming the
 * first id not found. The binding keeps no other state.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.FontTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentChatUsersMessagingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTypefaceTextView ftvAlert;

  @NonNull
  public final LinearLayout llUserMessage;

  @NonNull
  public final RegularTypefaceTextView textView2;

  @NonNull
  public final RegularTypefaceTextView tvMsgNotSent;

  private FragmentChatUsersMessagingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FontTypefaceTextView ftvAlert, @NonNull LinearLayout llUserMessage,
      @NonNull RegularTypefaceTextView textView2, @NonNull RegularTypefaceTextView tvMsgNotSent) {
    this.rootView = rootView;
    this.ftvAlert = ftvAlert;
    this.llUserMessage = llUserMessage;
    this.textView2 = textView2;
    this.tvMsgNotSent = tvMsgNotSent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatUsersMessagingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one; the caller that adds it
    // later decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatUsersMessagingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_users_messaging_layout, parent, false);
    // If attaching is asked for with a null parent, the next line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatUsersMessagingLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.ftvAlert;
      // Order sets which id is reported: with both ftvAlert and tvMsgNotSent absent, the block
      // breaks at ftvAlert and only that name reaches the error.
      FontTypefaceTextView ftvAlert = ViewBindings.findChildViewById(rootView, id);
      if (ftvAlert == null) {
        break missingId;
      }

      id = R.id.llUserMessage;
      LinearLayout llUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (llUserMessage == null) {
        break missingId;
      }

      id = R.id.textView2;
      RegularTypefaceTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvMsgNotSent;
      RegularTypefaceTextView tvMsgNotSent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNotSent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all four
      // lookups pass.
      return new FragmentChatUsersMessagingLayoutBinding((LinearLayout) rootView, ftvAlert,
          llUserMessage, textView2, tvMsgNotSent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so all four public fields are non-null in any binding a
    // caller holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
