/*
 * Binds the dialog_rg_bulleted_help layout to typed fields: four linear containers, a header, a
 * title, a help link, a support message, and six message text views. Both inflate overloads
 * inflate the layout without attaching it through the inflater, attach it themselves if asked, and
 * then call bind. bind checks fifteen child ids one at a time and constructs the binding only when
 * every one resolves. Otherwise it throws, naming the first id that did not resolve. The
 * FrameLayout root is not looked up: it is cast once and shared by getRoot and designBottomSheet.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogRgBulletedHelpBinding implements ViewBinding {
  /**
   * The same object as designBottomSheet. Both are the root view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout content;

  /**
   * Not a child view: it refers to the root itself, as set up in bind.
   */
  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final LinearLayout llfirst;

  @NonNull
  public final LinearLayout llfourth;

  @NonNull
  public final LinearLayout llsecond;

  @NonNull
  public final LinearLayout llthird;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final RegularTypefaceTextView tvCustomerSupportMessage;

  @NonNull
  public final MediumTypefaceTextView tvGenericDialogTitle;

  @NonNull
  public final MediumTypefaceTextView tvHelpLink;

  @NonNull
  public final RegularTypefaceTextView tvMessage1;

  /**
   * The only message view of the bold type. Its lookup is checked against BoldTypefaceTextView,
   * not the regular type.
   */
  @NonNull
  public final BoldTypefaceTextView tvMessage2;

  @NonNull
  public final RegularTypefaceTextView tvMessage3;

  @NonNull
  public final RegularTypefaceTextView tvMessage4;

  @NonNull
  public final RegularTypefaceTextView tvMessage5;

  @NonNull
  public final RegularTypefaceTextView tvMessage6;

  /**
   * Private, and reached only from bind after all fifteen lookups succeed, so the non-null
   * annotations hold.
   */
  private DialogRgBulletedHelpBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout content, @NonNull FrameLayout designBottomSheet,
      @NonNull LinearLayout llfirst, @NonNull LinearLayout llfourth, @NonNull LinearLayout llsecond,
      @NonNull LinearLayout llthird, @NonNull TreyHeader trey,
      @NonNull RegularTypefaceTextView tvCustomerSupportMessage,
      @NonNull MediumTypefaceTextView tvGenericDialogTitle,
      @NonNull MediumTypefaceTextView tvHelpLink, @NonNull RegularTypefaceTextView tvMessage1,
      @NonNull BoldTypefaceTextView tvMessage2, @NonNull RegularTypefaceTextView tvMessage3,
      @NonNull RegularTypefaceTextView tvMessage4, @NonNull RegularTypefaceTextView tvMessage5,
      @NonNull RegularTypefaceTextView tvMessage6) {
    this.rootView = rootView;
    this.content = content;
    this.designBottomSheet = designBottomSheet;
    this.llfirst = llfirst;
    this.llfourth = llfourth;
    this.llsecond = llsecond;
    this.llthird = llthird;
    this.trey = trey;
    this.tvCustomerSupportMessage = tvCustomerSupportMessage;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
    this.tvHelpLink = tvHelpLink;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvMessage3 = tvMessage3;
    this.tvMessage4 = tvMessage4;
    this.tvMessage5 = tvMessage5;
    this.tvMessage6 = tvMessage6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRgBulletedHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params. The caller attaches getRoot where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRgBulletedHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's result the dialog's FrameLayout root. Passing true would
    // return the parent, and the cast in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.dialog_rg_bulleted_help, parent, false);
    if (attachToParent) {
      // The view is attached manually so the returned binding is rooted at the dialog view in both
      // cases.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRgBulletedHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup exits this block and skips the constructor call, so a partly filled
    // binding is never returned.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // No id is involved because the root itself is the bottom sheet. A root of another type
      // fails with ClassCastException before any container is checked.
      FrameLayout designBottomSheet = (FrameLayout) rootView;

      id = R.id.llfirst;
      LinearLayout llfirst = ViewBindings.findChildViewById(rootView, id);
      if (llfirst == null) {
        break missingId;
      }

      // Lookups go in alphabetical order of field name, not bullet order. If llsecond and llfourth
      // are both missing, llfourth is the one reported.
      id = R.id.llfourth;
      LinearLayout llfourth = ViewBindings.findChildViewById(rootView, id);
      if (llfourth == null) {
        break missingId;
      }

      id = R.id.llsecond;
      LinearLayout llsecond = ViewBindings.findChildViewById(rootView, id);
      if (llsecond == null) {
        break missingId;
      }

      id = R.id.llthird;
      LinearLayout llthird = ViewBindings.findChildViewById(rootView, id);
      if (llthird == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvCustomerSupportMessage;
      RegularTypefaceTextView tvCustomerSupportMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerSupportMessage == null) {
        break missingId;
      }

      id = R.id.tvGenericDialogTitle;
      MediumTypefaceTextView tvGenericDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvHelpLink;
      MediumTypefaceTextView tvHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpLink == null) {
        break missingId;
      }

      id = R.id.tvMessage1;
      RegularTypefaceTextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tvMessage2;
      // The generic lookup result is cast to BoldTypefaceTextView on assignment. If the layout
      // gives tvMessage2 a different view type, this throws ClassCastException instead of
      // reporting a missing view.
      BoldTypefaceTextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvMessage6;
      RegularTypefaceTextView tvMessage6 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage6 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout a second time only to fit the constructor signature. It is
      // the same object as designBottomSheet.
      return new DialogRgBulletedHelpBinding((FrameLayout) rootView, content, designBottomSheet,
          llfirst, llfourth, llsecond, llthird, trey, tvCustomerSupportMessage,
          tvGenericDialogTitle, tvHelpLink, tvMessage1, tvMessage2, tvMessage3, tvMessage4,
          tvMessage5, tvMessage6);
    }
    // Only reached through a break. The resource name of the first missing id is what ends up in
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
