/*
 * Gives typed, non-null references to the views of the dialog_rg_fiber_jack_info layout, a title
 * and five message text views inside a LinearLayout root. Both inflate overloads end in bind. bind
 * looks up each child in turn and throws a NullPointerException naming the first missing id. Only
 * a complete set reaches the private constructor.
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

public final class DialogRgFiberJackInfoBinding implements ViewBinding {
  /**
   * Only bind sets this, and only after every lookup succeeds. It is cast to LinearLayout there,
   * so a root of another type throws ClassCastException.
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
  public final MediumTypefaceTextView tvMessage2;

  @NonNull
  public final RegularTypefaceTextView tvMessage3;

  @NonNull
  public final RegularTypefaceTextView tvMessage4;

  @NonNull
  public final RegularTypefaceTextView tvMessage5;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private DialogRgFiberJackInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout content, @NonNull BoldTypefaceTextView tvGenericDialogTitle,
      @NonNull RegularTypefaceTextView tvMessage1, @NonNull MediumTypefaceTextView tvMessage2,
      @NonNull RegularTypefaceTextView tvMessage3, @NonNull RegularTypefaceTextView tvMessage4,
      @NonNull RegularTypefaceTextView tvMessage5) {
    this.rootView = rootView;
    this.content = content;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvMessage3 = tvMessage3;
    this.tvMessage4 = tvMessage4;
    this.tvMessage5 = tvMessage5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are discarded.
   */
  @NonNull
  public static DialogRgFiberJackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout parameters during inflation; attaching is left to
   * addView.
   */
  @NonNull
  public static DialogRgFiberJackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rg_fiber_jack_info, parent, false);
    // Needs a non-null parent when true, otherwise addView throws NullPointerException. Because
    // this runs before bind, a failed bind leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches descendants only, so the root cannot satisfy any of these ids.
   */
  @NonNull
  public static DialogRgFiberJackInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed check breaks out here with id set to the missing view. Example: if tvMessage4 is
    // absent, the four earlier lookups passed, and the message ends with id/tvMessage4.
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
      MediumTypefaceTextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tvMessage3;
      RegularTypefaceTextView tvMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage3 == null) {
        break missingId;
      }

      id = R.id.tvMessage4;
      RegularTypefaceTextView tvMessage4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage4 == null) {
        break missingId;
      }

      id = R.id.tvMessage5;
      RegularTypefaceTextView tvMessage5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage5 == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a LinearLayout passes every
      // lookup and then throws ClassCastException instead of the missing-view exception.
      return new DialogRgFiberJackInfoBinding((LinearLayout) rootView, content,
          tvGenericDialogTitle, tvMessage1, tvMessage2, tvMessage3, tvMessage4, tvMessage5);
    }
    // Turns the int id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
