/*
 * Binds the dialog_choose_extenders layout to final fields. Its LinearLayout root is also exposed
 * as designBottomSheet, and it holds a RelativeLayout named content, a RecyclerView, a TreyHeader
 * and two text views. The inflate overloads feed the inflated root to bind, which checks each
 * child in turn and throws a NullPointerException naming the first missing ID.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogChooseExtendersBinding implements ViewBinding {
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
  public final BoldTypefaceTextView tvListHead;

  @NonNull
  public final RegularTypefaceTextView tvListMess;

  private DialogChooseExtendersBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout content, @NonNull LinearLayout designBottomSheet,
      @NonNull RecyclerView rvAccountList, @NonNull TreyHeader trey,
      @NonNull BoldTypefaceTextView tvListHead, @NonNull RegularTypefaceTextView tvListMess) {
    this.rootView = rootView;
    this.content = content;
    this.designBottomSheet = designBottomSheet;
    this.rvAccountList = rvAccountList;
    this.trey = trey;
    this.tvListHead = tvListHead;
    this.tvListMess = tvListMess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseExtendersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseExtendersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root that bind
    // expects. A requested attachment is added afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_extenders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseExtendersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // No lookup is made, because the bottom sheet is the root itself, so this field and
      // getRoot() are the same object. A root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout designBottomSheet = (LinearLayout) rootView;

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

      id = R.id.tvListHead;
      BoldTypefaceTextView tvListHead = ViewBindings.findChildViewById(rootView, id);
      if (tvListHead == null) {
        break missingId;
      }

      id = R.id.tvListMess;
      RegularTypefaceTextView tvListMess = ViewBindings.findChildViewById(rootView, id);
      if (tvListMess == null) {
        break missingId;
      }

      return new DialogChooseExtendersBinding((LinearLayout) rootView, content, designBottomSheet,
          rvAccountList, trey, tvListHead, tvListMess);
    }
    // Reached only by a break. For example, a layout without tvListHead leaves id at
    // R.id.tvListHead, and that ID's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
