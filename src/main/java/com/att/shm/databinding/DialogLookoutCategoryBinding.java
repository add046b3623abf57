/*
 * Binds a dialog layout to typed fields: a header, a title, a content container and five included
 * menu items, each wrapped in its own MonitorMenuItemBinding. bind finds each child by id in a
 * fixed order. For an include, it first finds the included root and then calls
 * MonitorMenuItemBinding.bind on it before moving on. The root view doubles as designBottomSheet.
 * The inflate overloads only build that root and delegate to bind.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class DialogLookoutCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final FrameLayout designBottomSheet;

  /**
   * These five are nested bindings rather than raw views; their own fields reach the children
   * inside each included item.
   */
  @NonNull
  public final MonitorMenuItemBinding incDriver;

  @NonNull
  public final MonitorMenuItemBinding incEmail;

  @NonNull
  public final MonitorMenuItemBinding incMedical;

  @NonNull
  public final MonitorMenuItemBinding incPassport;

  @NonNull
  public final MonitorMenuItemBinding incPhone;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final BoldTypefaceTextView tvGenericDialogTitle;

  private DialogLookoutCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout content, @NonNull FrameLayout designBottomSheet,
      @NonNull MonitorMenuItemBinding incDriver, @NonNull MonitorMenuItemBinding incEmail,
      @NonNull MonitorMenuItemBinding incMedical, @NonNull MonitorMenuItemBinding incPassport,
      @NonNull MonitorMenuItemBinding incPhone, @NonNull TreyHeader trey,
      @NonNull BoldTypefaceTextView tvGenericDialogTitle) {
    this.rootView = rootView;
    this.content = content;
    this.designBottomSheet = designBottomSheet;
    this.incDriver = incDriver;
    this.incEmail = incEmail;
    this.incMedical = incMedical;
    this.incPassport = incPassport;
    this.incPhone = incPhone;
    this.trey = trey;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLookoutCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLookoutCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, and the attach step below keeps bind's input the
    // same in both modes.
    View root = inflater.inflate(R.layout.dialog_lookout_category, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLookoutCategoryBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root itself is used for designBottomSheet with no lookup, so this field and getRoot
      // return the same FrameLayout. A root of another type throws ClassCastException here.
      FrameLayout designBottomSheet = (FrameLayout) rootView;

      id = R.id.incDriver;
      // The include is found as a plain View because only its id is checked here; its contents are
      // handled by the nested bind.
      View incDriver = ViewBindings.findChildViewById(rootView, id);
      if (incDriver == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here and leaves this method
      // directly, skipping the missing-view message below.
      MonitorMenuItemBinding binding_incDriver = MonitorMenuItemBinding.bind(incDriver);

      id = R.id.incEmail;
      View incEmail = ViewBindings.findChildViewById(rootView, id);
      if (incEmail == null) {
        break missingId;
      }
      MonitorMenuItemBinding binding_incEmail = MonitorMenuItemBinding.bind(incEmail);

      id = R.id.incMedical;
      View incMedical = ViewBindings.findChildViewById(rootView, id);
      if (incMedical == null) {
        break missingId;
      }
      MonitorMenuItemBinding binding_incMedical = MonitorMenuItemBinding.bind(incMedical);

      id = R.id.incPassport;
      View incPassport = ViewBindings.findChildViewById(rootView, id);
      if (incPassport == null) {
        break missingId;
      }
      MonitorMenuItemBinding binding_incPassport = MonitorMenuItemBinding.bind(incPassport);

      id = R.id.incPhone;
      View incPhone = ViewBindings.findChildViewById(rootView, id);
      if (incPhone == null) {
        break missingId;
      }
      MonitorMenuItemBinding binding_incPhone = MonitorMenuItemBinding.bind(incPhone);

      // trey and the title are checked only after all five includes have been found and bound.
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

      return new DialogLookoutCategoryBinding((FrameLayout) rootView, content, designBottomSheet,
          binding_incDriver, binding_incEmail, binding_incMedical, binding_incPassport,
          binding_incPhone, trey, tvGenericDialogTitle);
    }
    // This is reached only through a break; id names the first absent child, converted to a
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
