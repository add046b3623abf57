/*
 * Holds typed references to the views of a control-center widget layout rooted in a LinearLayout:
 * an icon image, a RelativeLayout around it, a circular progress component, and bold header and
 * regular message text. The inflate overloads build the tree and delegate to bind, which finds all
 * five children in a fixed order and then constructs the holder. No state is kept beyond these
 * final fields. If any child is absent, bind throws a NullPointerException naming the first
 * missing ID in that order. The lookups, the fields and the constructor must therefore change
 * together with the layout resource.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutControlCenterWidgetBinding implements ViewBinding {
  /**
   * This field is private and reached only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShortcutWidgetIcon;

  @NonNull
  public final RelativeLayout llShortcutWidgetIcon;

  @NonNull
  public final CircleProgressComponent pbCircularSpinner;

  @NonNull
  public final BoldTypefaceTextView tvShortcutWidgetHeader;

  @NonNull
  public final RegularTypefaceTextView tvShortcutWidgetMessage;

  private LayoutControlCenterWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShortcutWidgetIcon, @NonNull RelativeLayout llShortcutWidgetIcon,
      @NonNull CircleProgressComponent pbCircularSpinner,
      @NonNull BoldTypefaceTextView tvShortcutWidgetHeader,
      @NonNull RegularTypefaceTextView tvShortcutWidgetMessage) {
    this.rootView = rootView;
    this.ivShortcutWidgetIcon = ivShortcutWidgetIcon;
    this.llShortcutWidgetIcon = llShortcutWidgetIcon;
    this.pbCircularSpinner = pbCircularSpinner;
    this.tvShortcutWidgetHeader = tvShortcutWidgetHeader;
    this.tvShortcutWidgetMessage = tvShortcutWidgetMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlCenterWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControlCenterWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Any adding to the parent happens explicitly
    // afterwards.
    View root = inflater.inflate(R.layout.layout_control_center_widget, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, which therefore requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControlCenterWidgetBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, every failed lookup breaks out to the shared throw below, carrying
    // the ID it assigned last.
    missingId: {
      id = R.id.ivShortcutWidgetIcon;
      ImageView ivShortcutWidgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcutWidgetIcon == null) {
        break missingId;
      }

      id = R.id.llShortcutWidgetIcon;
      RelativeLayout llShortcutWidgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (llShortcutWidgetIcon == null) {
        break missingId;
      }

      id = R.id.pbCircularSpinner;
      // The lookup is generic, so the found view is cast to CircleProgressComponent by this
      // assignment. A view of another type under this ID raises ClassCastException.
      CircleProgressComponent pbCircularSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pbCircularSpinner == null) {
        break missingId;
      }

      id = R.id.tvShortcutWidgetHeader;
      BoldTypefaceTextView tvShortcutWidgetHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcutWidgetHeader == null) {
        break missingId;
      }

      id = R.id.tvShortcutWidgetMessage;
      RegularTypefaceTextView tvShortcutWidgetMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcutWidgetMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a missing child is
      // reported before any type mismatch of the root.
      return new LayoutControlCenterWidgetBinding((LinearLayout) rootView, ivShortcutWidgetIcon,
          llShortcutWidgetIcon, pbCircularSpinner, tvShortcutWidgetHeader, tvShortcutWidgetMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
