/*
 * Holds the views of the dialog_choose_weak layout: a LinearLayout root used as designBottomSheet,
 * a content RelativeLayout, a RecyclerView, a TreyHeader and two text views. Callers inflate a
 * layout or bind an existing view, then use the final fields. bind resolves every child in a fixed
 * order and builds no binding while any of them is absent.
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

public final class DialogChooseWeakBinding implements ViewBinding {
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

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private DialogChooseWeakBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout content,
      @NonNull LinearLayout designBottomSheet, @NonNull RecyclerView rvAccountList,
      @NonNull TreyHeader trey, @NonNull BoldTypefaceTextView tvListHead,
      @NonNull RegularTypefaceTextView tvListMess) {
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
  public static DialogChooseWeakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseWeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only guides the layout params. Attachment is done by hand so bind
    // sees this layout's root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_weak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseWeakBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves the ID of the view that was not
    // found.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is the bottom sheet, so it is cast instead of searched for; a root of another
      // type throws ClassCastException.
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

      return new DialogChooseWeakBinding((LinearLayout) rootView, content, designBottomSheet,
          rvAccountList, trey, tvListHead, tvListMess);
    }
    // Turns the stored ID into its resource name and throws NullPointerException with it. For
    // example, if the list is absent, the message names R.id.rvAccountList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
