/*
 * Binds the dialog_rg_back_light_green layout to four typed child views plus its LinearLayout
 * root. inflate builds the view tree and bind checks content, trey, tvGenericDialogTitle, and
 * tvMessage1 in that order. It returns a binding only if all four are present, and otherwise
 * throws with the first missing id's resource name. No field aliases the root, so getRoot is the
 * only way to reach it.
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
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogRgBackLightGreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final BoldTypefaceTextView tvGenericDialogTitle;

  @NonNull
  public final RegularTypefaceTextView tvMessage1;

  /**
   * Only bind invokes this, so no field is ever null.
   */
  private DialogRgBackLightGreenBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout content, @NonNull TreyHeader trey,
      @NonNull BoldTypefaceTextView tvGenericDialogTitle,
      @NonNull RegularTypefaceTextView tvMessage1) {
    this.rootView = rootView;
    this.content = content;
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
  public static DialogRgBackLightGreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, which leaves the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRgBackLightGreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate hands back this layout's root rather than a parent.
    View root = inflater.inflate(R.layout.dialog_rg_back_light_green, parent, false);
    if (attachToParent) {
      // The caller's attach request is honoured after inflation, keeping the bound root unchanged.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRgBackLightGreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block early and reaches the throw below, where id still names
    // the view that was missing.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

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

      id = R.id.tvMessage1;
      RegularTypefaceTextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a LinearLayout but
      // contains all four ids fails with ClassCastException at this point, while a root missing an
      // id fails earlier with the missing-view error.
      return new DialogRgBackLightGreenBinding((LinearLayout) rootView, content, trey,
          tvGenericDialogTitle, tvMessage1);
    }
    // Only the first missing id in lookup order reaches the message. For example, if both trey and
    // tvMessage1 are absent, only trey is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
