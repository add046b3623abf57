/*
 * Binds the dialog_chat_close layout, a LinearLayout root holding two LinkButtons and a bold
 * title, to final typed fields. The inflate overloads produce the view tree and pass its root to
 * bind. bind finds btnDialogPositive, chatDialogCancel and tvTitle in that order and throws a
 * NullPointerException naming the first one it cannot find.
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
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class DialogChatCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkButton btnDialogPositive;

  @NonNull
  public final LinkButton chatDialogCancel;

  @NonNull
  public final BoldTypefaceTextView tvTitle;

  private DialogChatCloseBinding(@NonNull LinearLayout rootView,
      @NonNull LinkButton btnDialogPositive, @NonNull LinkButton chatDialogCancel,
      @NonNull BoldTypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.btnDialogPositive = btnDialogPositive;
    this.chatDialogCancel = chatDialogCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller places getRoot() wherever the dialog needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so root is always this layout's LinearLayout. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_chat_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatCloseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDialogPositive;
      LinkButton btnDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPositive == null) {
        break missingId;
      }

      id = R.id.chatDialogCancel;
      LinkButton chatDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (chatDialogCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BoldTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only once all three lookups succeed. The cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new DialogChatCloseBinding((LinearLayout) rootView, btnDialogPositive,
          chatDialogCancel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
