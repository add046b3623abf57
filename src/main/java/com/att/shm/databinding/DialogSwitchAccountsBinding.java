/*
 * Binds the dialog_switch_accounts layout: a LinearLayout root holding a content container, an
 * account list RecyclerView, a header and a cancel text. inflate creates the tree and passes it to
 * bind. bind fills each field by ID, except designBottomSheet, which is the root itself. The
 * private constructor runs only after every lookup succeeds, so all fields of a returned binding
 * are non-null.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogSwitchAccountsBinding implements ViewBinding {
  /**
   * Same object as designBottomSheet once bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout designBottomSheet;

  @NonNull
  public final RecyclerView rvAccountList;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final RegularTypefaceTextView tvCancel;

  private DialogSwitchAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout content, @NonNull LinearLayout designBottomSheet,
      @NonNull RecyclerView rvAccountList, @NonNull TreyHeader trey,
      @NonNull RegularTypefaceTextView tvCancel) {
    this.rootView = rootView;
    this.content = content;
    this.designBottomSheet = designBottomSheet;
    this.rvAccountList = rvAccountList;
    this.trey = trey;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, which requires parent to be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_switch_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchAccountsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Stored first so a failed lookup can be reported by name after the break.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // designBottomSheet is the root itself rather than a looked-up child, so it and getRoot()
      // return the same view. This step cannot fail, so id is left unchanged.
      LinearLayout designBottomSheet = (LinearLayout) rootView;

      // If rvAccountList is absent, id has just been set to it, and the message names
      // rvAccountList rather than content.
      id = R.id.rvAccountList;
      RecyclerView rvAccountList = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountList == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RegularTypefaceTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast twice, once for the root field and once for designBottomSheet above. Both
      // casts fail alike if the root is not a LinearLayout.
      return new DialogSwitchAccountsBinding((LinearLayout) rootView, content,
          designBottomSheet, rvAccountList, trey, tvCancel);
    }
    // Resolves the failing ID to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
