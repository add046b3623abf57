/*
 * Wraps the dialog_extender_limit layout, whose root is a ScrollView, and exposes its positive
 * link button and content text as typed fields. inflate creates the tree and passes the root to
 * bind. bind requires both children before calling the private constructor and otherwise throws a
 * NullPointerException naming the first missing one.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogExtenderLimitBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinkButton btnDialogPositive;

  @NonNull
  public final RegularTypefaceTextView tvContent;

  private DialogExtenderLimitBinding(@NonNull ScrollView rootView,
      @NonNull LinkButton btnDialogPositive, @NonNull RegularTypefaceTextView tvContent) {
    this.rootView = rootView;
    this.btnDialogPositive = btnDialogPositive;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExtenderLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the tree stays detached, and the root's layout attributes have no container
    // to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExtenderLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_extender_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExtenderLimitBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.btnDialogPositive;
      LinkButton btnDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPositive == null) {
        break missingId;
      }

      id = R.id.tvContent;
      RegularTypefaceTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogExtenderLimitBinding((ScrollView) rootView, btnDialogPositive, tvContent);
    }
    // Built from whichever id was set last before the break, so the message names
    // btnDialogPositive or tvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
