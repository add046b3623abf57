/*
 * Holds typed references to the views of the dialog_rg_green_lights_flash_info layout, whose root
 * is a LinearLayout. The inflate overloads create the tree and pass it to bind. bind looks up nine
 * children by id in declaration order and either builds the binding or throws, naming the first
 * absent child. Because the constructor is private and only bind calls it, every field of an
 * instance is non-null.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogRgGreenLightsFlashInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout llMessage3;

  @NonNull
  public final LinearLayout llMessage4;

  @NonNull
  public final LinearLayout llMessage5;

  @NonNull
  public final LinearLayout llMessage6;

  @NonNull
  public final LinearLayout llMessage7;

  @NonNull
  public final BoldTypefaceTextView tvGenericDialogTitle;

  @NonNull
  public final RegularTypefaceTextView tvMessage1;

  @NonNull
  public final MediumTypefaceTextView tvMessage2;

  /**
   * Private, so instances come only from bind, which passes each view after confirming it is
   * non-null; the argument order matches the field order.
   */
  private DialogRgGreenLightsFlashInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout content, @NonNull LinearLayout llMessage3,
      @NonNull LinearLayout llMessage4, @NonNull LinearLayout llMessage5,
      @NonNull LinearLayout llMessage6, @NonNull LinearLayout llMessage7,
      @NonNull BoldTypefaceTextView tvGenericDialogTitle,
      @NonNull RegularTypefaceTextView tvMessage1, @NonNull MediumTypefaceTextView tvMessage2) {
    this.rootView = rootView;
    this.content = content;
    this.llMessage3 = llMessage3;
    this.llMessage4 = llMessage4;
    this.llMessage5 = llMessage5;
    this.llMessage6 = llMessage6;
    this.llMessage7 = llMessage7;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRgGreenLightsFlashInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the root has no container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRgGreenLightsFlashInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater would otherwise return the parent
    // instead of the inflated root. When attachToParent is true, the root is added by hand below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rg_green_lights_flash_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRgGreenLightsFlashInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks to the throw with id still set to the view being sought. For example,
    // if content, llMessage3 and llMessage4 are found but llMessage5 is not, id equals
    // R.id.llMessage5 at the break, and the remaining lookups are skipped.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.llMessage3;
      LinearLayout llMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (llMessage3 == null) {
        break missingId;
      }

      id = R.id.llMessage4;
      LinearLayout llMessage4 = ViewBindings.findChildViewById(rootView, id);
      if (llMessage4 == null) {
        break missingId;
      }

      id = R.id.llMessage5;
      LinearLayout llMessage5 = ViewBindings.findChildViewById(rootView, id);
      if (llMessage5 == null) {
        break missingId;
      }

      id = R.id.llMessage6;
      LinearLayout llMessage6 = ViewBindings.findChildViewById(rootView, id);
      if (llMessage6 == null) {
        break missingId;
      }

      id = R.id.llMessage7;
      LinearLayout llMessage7 = ViewBindings.findChildViewById(rootView, id);
      if (llMessage7 == null) {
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
      MediumTypefaceTextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a missing child is reported
      // before a root of the wrong type could throw ClassCastException.
      return new DialogRgGreenLightsFlashInfoBinding((LinearLayout) rootView, content, llMessage3,
          llMessage4, llMessage5, llMessage6, llMessage7, tvGenericDialogTitle, tvMessage1,
          tvMessage2);
    }
    // getResourceName turns the integer id into its resource name, so the NullPointerException
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
