/*
 * Binds a dialog layout made of a header, a title, a content container and three validating text
 * inputs to typed fields. bind finds the six children by id in declaration order and takes the
 * root itself as designBottomSheet. It constructs the binding only once every lookup has
 * succeeded, and the first absent child ends in a NullPointerException that names its id. Both
 * inflate overloads build the root and delegate to bind.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class DialogLookoutCreateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout content;

  /**
   * The three input fields share one type and are told apart only by their ids.
   */
  @NonNull
  public final CustomEditTextWithValidation customEditText;

  @NonNull
  public final CustomEditTextWithValidation customEditTextDetail;

  @NonNull
  public final CustomEditTextWithValidation customEditTextWithValidation;

  /**
   * This is the same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final BoldTypefaceTextView tvGenericDialogTitle;

  private DialogLookoutCreateBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout content, @NonNull CustomEditTextWithValidation customEditText,
      @NonNull CustomEditTextWithValidation customEditTextDetail,
      @NonNull CustomEditTextWithValidation customEditTextWithValidation,
      @NonNull FrameLayout designBottomSheet, @NonNull TreyHeader trey,
      @NonNull BoldTypefaceTextView tvGenericDialogTitle) {
    this.rootView = rootView;
    this.content = content;
    this.customEditText = customEditText;
    this.customEditTextDetail = customEditTextDetail;
    this.customEditTextWithValidation = customEditTextWithValidation;
    this.designBottomSheet = designBottomSheet;
    this.trey = trey;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLookoutCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLookoutCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so attaching, if asked for, happens only through addView
    // below.
    View root = inflater.inflate(R.layout.dialog_lookout_create, parent, false);
    // This calls addView on parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLookoutCreateBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.customEditText;
      // A view of another class under this id throws ClassCastException at this assignment instead
      // of taking the missing-view path.
      CustomEditTextWithValidation customEditText = ViewBindings.findChildViewById(rootView, id);
      if (customEditText == null) {
        break missingId;
      }

      id = R.id.customEditTextDetail;
      CustomEditTextWithValidation customEditTextDetail = ViewBindings.findChildViewById(rootView, id);
      if (customEditTextDetail == null) {
        break missingId;
      }

      id = R.id.customEditTextWithValidation;
      CustomEditTextWithValidation customEditTextWithValidation = ViewBindings.findChildViewById(rootView, id);
      if (customEditTextWithValidation == null) {
        break missingId;
      }

      // There is no lookup and id does not change here. A root that is not a FrameLayout throws
      // ClassCastException here, before trey is checked.
      FrameLayout designBottomSheet = (FrameLayout) rootView;

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvGenericDialogTitle;
      BoldTypefaceTextView tvGenericDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericDialogTitle == null) {
        break missingId;
      }

      return new DialogLookoutCreateBinding((FrameLayout) rootView, content, customEditText,
          customEditTextDetail, customEditTextWithValidation, designBottomSheet, trey,
          tvGenericDialogTitle);
    }
    // id is the last value assigned before the break, so it names the first child found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
