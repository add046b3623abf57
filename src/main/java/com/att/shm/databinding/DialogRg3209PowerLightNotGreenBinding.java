/*
 * Binds the dialog_rg_320_9_power_light_not_green layout to typed final fields: an image, two
 * linear containers, a header, and several text views. Callers use either inflate overload, which
 * inflates the layout and passes its root to bind, or call bind directly on a view tree they
 * already have. bind checks ten child ids in a fixed order and builds the binding only if all are
 * present. Otherwise it throws, naming the first id it could not find. The root must be a
 * FrameLayout, and it serves as both getRoot and designBottomSheet.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogRg3209PowerLightNotGreenBinding implements ViewBinding {
  /**
   * Holds the same reference as designBottomSheet. Both come from the root view given to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final ImageView ivServiceBox;

  @NonNull
  public final LinearLayout llfirst;

  @NonNull
  public final LinearLayout llsecond;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final RegularTypefaceTextView tvCustomerSupportMessage;

  @NonNull
  public final MediumTypefaceTextView tvGenericDialogTitle;

  @NonNull
  public final MediumTypefaceTextView tvHelpLink;

  @NonNull
  public final RegularTypefaceTextView tvMessage3;

  @NonNull
  public final RegularTypefaceTextView tvMessage4;

  private DialogRg3209PowerLightNotGreenBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout content, @NonNull FrameLayout designBottomSheet,
      @NonNull ImageView ivServiceBox, @NonNull LinearLayout llfirst, @NonNull LinearLayout llsecond,
      @NonNull TreyHeader trey, @NonNull RegularTypefaceTextView tvCustomerSupportMessage,
      @NonNull MediumTypefaceTextView tvGenericDialogTitle,
      @NonNull MediumTypefaceTextView tvHelpLink, @NonNull RegularTypefaceTextView tvMessage3,
      @NonNull RegularTypefaceTextView tvMessage4) {
    this.rootView = rootView;
    this.content = content;
    this.designBottomSheet = designBottomSheet;
    this.ivServiceBox = ivServiceBox;
    this.llfirst = llfirst;
    this.llsecond = llsecond;
    this.trey = trey;
    this.tvCustomerSupportMessage = tvCustomerSupportMessage;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
    this.tvHelpLink = tvHelpLink;
    this.tvMessage3 = tvMessage3;
    this.tvMessage4 = tvMessage4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRg3209PowerLightNotGreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRg3209PowerLightNotGreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to inflate. With true, inflate would return the
    // parent instead of this layout's root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_rg_320_9_power_light_not_green, parent, false);
    if (attachToParent) {
      // Attaches the view manually when asked, so the caller still gets a binding rooted at the
      // dialog view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRg3209PowerLightNotGreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every null lookup jumps to the end of this block. Because of that, the construction below
    // only runs once all required views have been found.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Not looked up: the root view doubles as the bottom-sheet frame. If the root is some other
      // type, the cast fails with ClassCastException before the rest of the ids are checked.
      FrameLayout designBottomSheet = (FrameLayout) rootView;

      id = R.id.ivServiceBox;
      // The lookup searches below rootView and returns null when no view carries this id. The
      // generic result is cast to ImageView on assignment, so a view of another type with this id
      // fails with ClassCastException.
      ImageView ivServiceBox = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceBox == null) {
        break missingId;
      }

      id = R.id.llfirst;
      LinearLayout llfirst = ViewBindings.findChildViewById(rootView, id);
      if (llfirst == null) {
        break missingId;
      }

      id = R.id.llsecond;
      LinearLayout llsecond = ViewBindings.findChildViewById(rootView, id);
      if (llsecond == null) {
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

      // The root is cast again here only to match the constructor's parameter type. It is the same
      // object already cast to designBottomSheet.
      return new DialogRg3209PowerLightNotGreenBinding((FrameLayout) rootView, content,
          designBottomSheet, ivServiceBox, llfirst, llsecond, trey, tvCustomerSupportMessage,
          tvGenericDialogTitle, tvHelpLink, tvMessage3, tvMessage4);
    }
    // Example: if both llsecond and tvHelpLink are absent, the loop stops at llsecond, so only
    // llsecond is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
