/*
 * Holds typed references to the views of the fragment_chat_agent_error_layout layout: a
 * LinearLayout root holding a FontTypefaceTextView and a RegularTypefaceTextView. The inflate
 * overloads inflate the layout and pass it to bind, which checks both ids before building the
 * instance.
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

public final class FragmentChatAgentErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTypefaceTextView ftvAlert;

  @NonNull
  public final RegularTypefaceTextView textView2;

  /**
   * Private; reached only from bind with both views already checked against null.
   */
  private FragmentChatAgentErrorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FontTypefaceTextView ftvAlert, @NonNull RegularTypefaceTextView textView2) {
    this.rootView = rootView;
    this.ftvAlert = ftvAlert;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatAgentErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatAgentErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_chat_agent_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatAgentErrorLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ftvAlert is checked before textView2, so if both are missing the exception names ftvAlert.
    missingId: {
      id = R.id.ftvAlert;
      FontTypefaceTextView ftvAlert = ViewBindings.findChildViewById(rootView, id);
      if (ftvAlert == null) {
        break missingId;
      }

      id = R.id.textView2;
      RegularTypefaceTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentChatAgentErrorLayoutBinding((LinearLayout) rootView, ftvAlert, textView2);
    }
    // Turns the id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
