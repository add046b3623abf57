/*
 * Holds a typed reference to the single MediumTypefaceTextView of the
 * fragment_chat_agent_left_layout layout under a LinearLayout root. Either inflate overload
 * inflates the layout and passes it to bind, which throws if the text view is absent.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class FragmentChatAgentLeftLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTypefaceTextView textView1;

  private FragmentChatAgentLeftLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTypefaceTextView textView1) {
    this.rootView = rootView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatAgentLeftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatAgentLeftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_chat_agent_left_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatAgentLeftLayoutBinding bind(@NonNull View rootView) {
    // With only one required view, a plain if replaces the labeled block; the NullPointerException
    // names textView1 when it is missing.
    int id = R.id.textView1;
    MediumTypefaceTextView textView1 = ViewBindings.findChildViewById(rootView, id);
    if (textView1 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new FragmentChatAgentLeftLayoutBinding((LinearLayout) rootView, textView1);
  }
}
