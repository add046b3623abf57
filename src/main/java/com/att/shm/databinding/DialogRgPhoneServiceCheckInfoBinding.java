/*
 * Binds the views of the dialog_rg_phone_service_check_info layout, a LinearLayout root with a
 * content container, a title and three message texts. The inflate overloads create the tree and
 * pass it to bind. bind finds five children by id and either returns a binding holding all of them
 * or throws, naming the first one that is absent. The private constructor is reached only from
 * bind, so fields are never null.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogRgPhoneServiceCheckInfoBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final BoldTypefaceTextView tvGenericDialogTitle;

  @NonNull
  public final RegularTypefaceTextView tvMessage1;

  @NonNull
  public final RegularTypefaceTextView tvMessage2;

  @NonNull
  public final RegularTypefaceTextView tvMessage3;

  private DialogRgPhoneServiceCheckInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout content, @NonNull BoldTypefaceTextView tvGenericDialogTitle,
      @NonNull RegularTypefaceTextView tvMessage1, @NonNull RegularTypefaceTextView tvMessage2,
      @NonNull RegularTypefaceTextView tvMessage3) {
    this.rootView = rootView;
    this.content = content;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvMessage3 = tvMessage3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRgPhoneServiceCheckInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRgPhoneServiceCheckInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, comes back for bind.
    // Attaching is done by hand when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rg_phone_service_check_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRgPhoneServiceCheckInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks to the throw with id still holding the view being sought. For
    // example, if the title and tvMessage1 are found but tvMessage2 is not, id equals
    // R.id.tvMessage2, and tvMessage3 is never searched.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvGenericDialogTitle;
      BoldTypefaceTextView tvGenericDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage1;
      RegularTypefaceTextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tvMessage2;
      RegularTypefaceTextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tvMessage3;
      RegularTypefaceTextView tvMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage3 == null) {
        break missingId;
      }

      // The cast happens only after all five children are found, so a missing view is reported
      // ahead of a root of the wrong type.
      return new DialogRgPhoneServiceCheckInfoBinding((LinearLayout) rootView, content,
          tvGenericDialogTitle, tvMessage1, tvMessage2, tvMessage3);
    }
    // getResourceName converts the integer id into its resource name, so the error message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
