/*
 * Binds the dialog_wbb_help layout: a LinearLayout root with a call button, a content container, a
 * header, a bold title and a message. inflate builds the tree and passes it to bind, which fills
 * each field by ID. The exception is designBottomSheet, which is the root itself. The private
 * constructor is reached only after every lookup succeeds, and the first missing child ends the
 * process with a NullPointerException naming it.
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
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogWbbHelpBinding implements ViewBinding {
  /**
   * Shared with designBottomSheet, since bind assigns the same root view to both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only button in this layout. It is a PrimaryButton rather than the LinkButton pair used in
   * the speed test error dialog.
   */
  @NonNull
  public final PrimaryButton btnCallUs;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout designBottomSheet;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final BoldTypefaceTextView tvGenericDialogTitle;

  @NonNull
  public final RegularTypefaceTextView tvMessage1;

  private DialogWbbHelpBinding(@NonNull LinearLayout rootView, @NonNull PrimaryButton btnCallUs,
      @NonNull RelativeLayout content, @NonNull LinearLayout designBottomSheet,
      @NonNull TreyHeader trey, @NonNull BoldTypefaceTextView tvGenericDialogTitle,
      @NonNull RegularTypefaceTextView tvMessage1) {
    this.rootView = rootView;
    this.btnCallUs = btnCallUs;
    this.content = content;
    this.designBottomSheet = designBottomSheet;
    this.trey = trey;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
    this.tvMessage1 = tvMessage1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWbbHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWbbHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wbb_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWbbHelpBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names exactly the view that was
      // missing.
      id = R.id.btnCallUs;
      PrimaryButton btnCallUs = ViewBindings.findChildViewById(rootView, id);
      if (btnCallUs == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Not looked up, because the root itself serves as designBottomSheet. This step cannot fail,
      // and a later failure still reports the ID set for that later lookup.
      LinearLayout designBottomSheet = (LinearLayout) rootView;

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

      // Last check. If only tvMessage1 is missing, all earlier lookups succeed and the message
      // names tvMessage1.
      id = R.id.tvMessage1;
      RegularTypefaceTextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      // The constructor receives the root twice, as rootView and as designBottomSheet. Both come
      // from the same cast, which throws if the root is not a LinearLayout.
      return new DialogWbbHelpBinding((LinearLayout) rootView, btnCallUs, content,
          designBottomSheet, trey, tvGenericDialogTitle, tvMessage1);
    }
    // Converts the numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
