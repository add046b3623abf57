/*
 * Gives typed, non-null references to the views of the dialog_rg_fiber_service_box_info layout: a
 * scroll view, an image, a close panel, four message rows and several text views under a
 * LinearLayout root. Both inflate overloads end in bind. bind checks each required child in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. The private
 * constructor runs only after every check has passed, so no field of a built instance is null.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogRgFiberServiceBoxInfoBinding implements ViewBinding {
  /**
   * Set only by bind, which casts it to LinearLayout at the end; a root of another type throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout here, not the RelativeLayout of the same id in the sibling layouts. The generic
   * lookup result is cast at the assignment, so a view of another type under this id throws
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivRGInstallStep1;

  @NonNull
  public final LinearLayout llDialogClosePanel;

  @NonNull
  public final LinearLayout llMessage3;

  @NonNull
  public final LinearLayout llMessage4;

  @NonNull
  public final LinearLayout llMessage5;

  @NonNull
  public final LinearLayout llMessage6;

  /**
   * Looked up like the other children, so it must sit beneath the root, not be the root itself.
   */
  @NonNull
  public final ScrollView svChatBox;

  @NonNull
  public final BoldTypefaceTextView tvGenericDialogTitle;

  @NonNull
  public final RegularTypefaceTextView tvHelpLink;

  @NonNull
  public final RegularTypefaceTextView tvMessage1;

  @NonNull
  public final MediumTypefaceTextView tvMessage2;

  /**
   * Callable only from bind, once all twelve child lookups have returned non-null.
   */
  private DialogRgFiberServiceBoxInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull ImageView ivRGInstallStep1,
      @NonNull LinearLayout llDialogClosePanel, @NonNull LinearLayout llMessage3,
      @NonNull LinearLayout llMessage4, @NonNull LinearLayout llMessage5,
      @NonNull LinearLayout llMessage6, @NonNull ScrollView svChatBox,
      @NonNull BoldTypefaceTextView tvGenericDialogTitle, @NonNull RegularTypefaceTextView tvHelpLink,
      @NonNull RegularTypefaceTextView tvMessage1, @NonNull MediumTypefaceTextView tvMessage2) {
    this.rootView = rootView;
    this.content = content;
    this.ivRGInstallStep1 = ivRGInstallStep1;
    this.llDialogClosePanel = llDialogClosePanel;
    this.llMessage3 = llMessage3;
    this.llMessage4 = llMessage4;
    this.llMessage5 = llMessage5;
    this.llMessage6 = llMessage6;
    this.svChatBox = svChatBox;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
    this.tvHelpLink = tvHelpLink;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater drops the root's XML layout parameters.
   */
  @NonNull
  public static DialogRgFiberServiceBoxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, only supplies layout parameters during inflation; attachment is separate.
   */
  @NonNull
  public static DialogRgFiberServiceBoxInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rg_fiber_service_box_info, parent, false);
    // Throws NullPointerException at addView if parent is null while attachToParent is true. Since
    // binding follows, a failed bind still leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only descendants of rootView through findChildViewById, so none of these ids can
   * match the root.
   */
  @NonNull
  public static DialogRgFiberServiceBoxInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block with id naming the missing view. Example: if
    // llMessage5 is absent, content through llMessage4 were found, id is R.id.llMessage5, and the
    // message ends with id/llMessage5.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivRGInstallStep1;
      ImageView ivRGInstallStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRGInstallStep1 == null) {
        break missingId;
      }

      id = R.id.llDialogClosePanel;
      LinearLayout llDialogClosePanel = ViewBindings.findChildViewById(rootView, id);
      if (llDialogClosePanel == null) {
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

      id = R.id.svChatBox;
      ScrollView svChatBox = ViewBindings.findChildViewById(rootView, id);
      if (svChatBox == null) {
        break missingId;
      }

      id = R.id.tvGenericDialogTitle;
      BoldTypefaceTextView tvGenericDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvHelpLink;
      RegularTypefaceTextView tvHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpLink == null) {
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

      // Reached only with every lookup non-null; the root cast comes last, after all the null
      // checks.
      return new DialogRgFiberServiceBoxInfoBinding((LinearLayout) rootView, content,
          ivRGInstallStep1, llDialogClosePanel, llMessage3, llMessage4, llMessage5, llMessage6,
          svChatBox, tvGenericDialogTitle, tvHelpLink, tvMessage1, tvMessage2);
    }
    // Resolves the int id to its package:type/entry name so the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
