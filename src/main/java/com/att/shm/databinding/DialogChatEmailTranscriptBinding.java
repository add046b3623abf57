/*
 * Gives typed access to the dialog_chat_email_transcript layout under a RelativeLayout root. The
 * layout holds an email field, three LinkButtons, two titles and two LinearLayout panels,
 * llTranscriptRequest and llTranscriptSuccess. Both inflate overloads end in bind, which resolves
 * the eight children one at a time in declaration order and returns a binding only if none is
 * missing. The fields are final and set once in the private constructor, so a binding always
 * matches the tree it was built from; a new inflation needs a new binding.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogChatEmailTranscriptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinkButton btnDialogPositive;

  @NonNull
  public final LinkButton btnDialogReturnToChat;

  @NonNull
  public final LinkButton chatEmailCancel;

  @NonNull
  public final CustomEditTextWithValidation etEmail;

  @NonNull
  public final LinearLayout llTranscriptRequest;

  @NonNull
  public final LinearLayout llTranscriptSuccess;

  @NonNull
  public final RegularTypefaceTextView tvTitle;

  @NonNull
  public final MediumTypefaceTextView tvTitleSuccess;

  /**
   * Private, so the only way in is through bind, which ensures each argument is non-null.
   */
  private DialogChatEmailTranscriptBinding(@NonNull RelativeLayout rootView,
      @NonNull LinkButton btnDialogPositive, @NonNull LinkButton btnDialogReturnToChat,
      @NonNull LinkButton chatEmailCancel, @NonNull CustomEditTextWithValidation etEmail,
      @NonNull LinearLayout llTranscriptRequest, @NonNull LinearLayout llTranscriptSuccess,
      @NonNull RegularTypefaceTextView tvTitle, @NonNull MediumTypefaceTextView tvTitleSuccess) {
    this.rootView = rootView;
    this.btnDialogPositive = btnDialogPositive;
    this.btnDialogReturnToChat = btnDialogReturnToChat;
    this.chatEmailCancel = chatEmailCancel;
    this.etEmail = etEmail;
    this.llTranscriptRequest = llTranscriptRequest;
    this.llTranscriptSuccess = llTranscriptSuccess;
    this.tvTitle = tvTitle;
    this.tvTitleSuccess = tvTitleSuccess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatEmailTranscriptBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatEmailTranscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is this layout's root, not parent.
    // The manual addView below gives the same attachment when it is asked for, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_email_transcript, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatEmailTranscriptBinding bind(@NonNull View rootView) {
    int id;
    // If several views are missing, only the first in this order is reported, since each failed
    // lookup breaks out of the labeled block at once.
    missingId: {
      id = R.id.btnDialogPositive;
      LinkButton btnDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPositive == null) {
        break missingId;
      }

      id = R.id.btnDialogReturnToChat;
      LinkButton btnDialogReturnToChat = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogReturnToChat == null) {
        break missingId;
      }

      id = R.id.chatEmailCancel;
      LinkButton chatEmailCancel = ViewBindings.findChildViewById(rootView, id);
      if (chatEmailCancel == null) {
        break missingId;
      }

      id = R.id.etEmail;
      // findChildViewById is generic, so a view that has this ID but another class fails here with
      // ClassCastException, not with the missing-view message.
      CustomEditTextWithValidation etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.llTranscriptRequest;
      LinearLayout llTranscriptRequest = ViewBindings.findChildViewById(rootView, id);
      if (llTranscriptRequest == null) {
        break missingId;
      }

      id = R.id.llTranscriptSuccess;
      LinearLayout llTranscriptSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llTranscriptSuccess == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RegularTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleSuccess;
      MediumTypefaceTextView tvTitleSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSuccess == null) {
        break missingId;
      }

      return new DialogChatEmailTranscriptBinding((RelativeLayout) rootView, btnDialogPositive,
          btnDialogReturnToChat, chatEmailCancel, etEmail, llTranscriptRequest,
          llTranscriptSuccess, tvTitle, tvTitleSuccess);
    }
    // id holds the last ID tried, which is the one that was not found. The NullPointerException
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
