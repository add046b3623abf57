/*
 * Gives typed access to the views of the dialog_generic_info_dialog_rg layout: a LinearLayout root
 * with a RelativeLayout container, a bold title and five regular-weight message texts. inflate
 * produces the tree, and bind checks for all seven children by id, in field order, before creating
 * the binding. The first one not found stops the search and causes a NullPointerException carrying
 * its resource name.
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

public final class DialogGenericInfoDialogRgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Contents container
   */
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

  @NonNull
  public final RegularTypefaceTextView tvMessage4;

  @NonNull
  public final RegularTypefaceTextView tvMessage5;

  /**
   * Reachable only from bind, which passes the seven children already checked for null; fields are
   * final and never reassigned.
   */
  private DialogGenericInfoDialogRgBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout content, @NonNull BoldTypefaceTextView tvGenericDialogTitle,
      @NonNull RegularTypefaceTextView tvMessage1, @NonNull RegularTypefaceTextView tvMessage2,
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

  @NonNull
  public static DialogGenericInfoDialogRgBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericInfoDialogRgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false keeps layout params from parent without attaching;
    // the branch below attaches on request and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_generic_info_dialog_rg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericInfoDialogRgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Order matters for the report: if both tvMessage2 and tvMessage5 are absent, tvMessage2 is
    // checked first, so its id is the one named.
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

      // The root passed to bind must itself be a LinearLayout; the lookups searched only the views
      // below it.
      return new DialogGenericInfoDialogRgBinding((LinearLayout) rootView, content,
          tvGenericDialogTitle, tvMessage1, tvMessage2, tvMessage3, tvMessage4, tvMessage5);
    }
    // Runs only after a break, with id still holding the value of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
