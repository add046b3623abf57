/*
 * Holds a typed reference to the single text view of the fragment_chat_agent_messaging_layout
 * layout under a LinearLayout root. Either inflate overload inflates the layout and passes it to
 * bind, which throws if the view is absent.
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentChatAgentMessagingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTypefaceTextView textView1;

  private FragmentChatAgentMessagingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTypefaceTextView textView1) {
    this.rootView = rootView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatAgentMessagingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatAgentMessagingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; a true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_chat_agent_messaging_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatAgentMessagingLayoutBinding bind(@NonNull View rootView) {
    // The id name matches the one in the left-layout binding, but here the view is a
    // RegularTypefaceTextView; each binding looks it up under its own root.
    int id = R.id.textView1;
    RegularTypefaceTextView textView1 = ViewBindings.findChildViewById(rootView, id);
    if (textView1 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new FragmentChatAgentMessagingLayoutBinding((LinearLayout) rootView, textView1);
  }
}
