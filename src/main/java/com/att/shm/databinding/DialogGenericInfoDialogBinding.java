/*
 * Gives typed access to the views of the dialog_generic_info_dialog layout: a LinearLayout root
 * holding a RelativeLayout container, three LinearLayout body sections, a ScrollView, three
 * regular-weight step texts and a bold title. inflate creates the tree, and bind resolves all nine
 * children by id, one after another, before the private constructor stores them. Any child missing
 * from the layout makes bind throw with that child's resource name, so code holding a binding can
 * use every field without null checks.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogGenericInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Contents container
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout llGenericDialogBody;

  @NonNull
  public final LinearLayout llGenericDialogBody2;

  @NonNull
  public final LinearLayout llGenericDialogBody3;

  @NonNull
  public final ScrollView scrScrollView;

  @NonNull
  public final RegularTypefaceTextView step1;

  @NonNull
  public final RegularTypefaceTextView step2;

  @NonNull
  public final RegularTypefaceTextView step3;

  @NonNull
  public final BoldTypefaceTextView tvGenericDialogTitle;

  /**
   * Takes the root and the nine children in exactly the order bind passes them; each field is
   * final and set only here.
   */
  private DialogGenericInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout content, @NonNull LinearLayout llGenericDialogBody,
      @NonNull LinearLayout llGenericDialogBody2, @NonNull LinearLayout llGenericDialogBody3,
      @NonNull ScrollView scrScrollView, @NonNull RegularTypefaceTextView step1,
      @NonNull RegularTypefaceTextView step2, @NonNull RegularTypefaceTextView step3,
      @NonNull BoldTypefaceTextView tvGenericDialogTitle) {
    this.rootView = rootView;
    this.content = content;
    this.llGenericDialogBody = llGenericDialogBody;
    this.llGenericDialogBody2 = llGenericDialogBody2;
    this.llGenericDialogBody3 = llGenericDialogBody3;
    this.scrScrollView = scrScrollView;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params and never attaches here; the next step attaches
    // on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_generic_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericInfoDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Of the nine lookups, the first null one ends the block: if content and the three body
    // sections resolve but scrScrollView does not, id holds R.id.scrScrollView and the step and
    // title lookups are skipped.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.llGenericDialogBody;
      LinearLayout llGenericDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (llGenericDialogBody == null) {
        break missingId;
      }

      id = R.id.llGenericDialogBody2;
      LinearLayout llGenericDialogBody2 = ViewBindings.findChildViewById(rootView, id);
      if (llGenericDialogBody2 == null) {
        break missingId;
      }

      id = R.id.llGenericDialogBody3;
      LinearLayout llGenericDialogBody3 = ViewBindings.findChildViewById(rootView, id);
      if (llGenericDialogBody3 == null) {
        break missingId;
      }

      id = R.id.scrScrollView;
      ScrollView scrScrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrScrollView == null) {
        break missingId;
      }

      id = R.id.step1;
      RegularTypefaceTextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      RegularTypefaceTextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      RegularTypefaceTextView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.tvGenericDialogTitle;
      BoldTypefaceTextView tvGenericDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericDialogTitle == null) {
        break missingId;
      }

      // The cast assumes the root view itself is a LinearLayout; a layout whose root is another
      // type passes all lookups yet fails here with a ClassCastException.
      return new DialogGenericInfoDialogBinding((LinearLayout) rootView, content,
          llGenericDialogBody, llGenericDialogBody2, llGenericDialogBody3, scrScrollView, step1,
          step2, step3, tvGenericDialogTitle);
    }
    // Reached only through a break, so id always names the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
