/*
 * Holds typed references to the views of the card_list_view_return_equipment layout, whose root is
 * a LinearLayout. The inflate overloads create that layout and hand the root to bind, and bind can
 * also be applied to an existing view. bind finds eight children by id in a fixed order, with no
 * nested bindings, and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing id, so every public field of a returned binding is
 * non-null.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomContextualMessageComponent;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CardListViewReturnEquipmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id R.id.customContexualLayout, spelled as the field is, so renaming one
   * requires renaming the other.
   */
  @NonNull
  public final CustomContextualMessageComponent customContexualLayout;

  @NonNull
  public final RegularTypefaceTextView footerText;

  @NonNull
  public final ImageView ivEditDevices;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llListItem;

  @NonNull
  public final LinearLayout llListItemFooter;

  @NonNull
  public final BoldTypefaceTextView tvListHeader;

  @NonNull
  public final RegularTypefaceTextView tvListMessage;

  private CardListViewReturnEquipmentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomContextualMessageComponent customContexualLayout,
      @NonNull RegularTypefaceTextView footerText, @NonNull ImageView ivEditDevices,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llListItem,
      @NonNull LinearLayout llListItemFooter, @NonNull BoldTypefaceTextView tvListHeader,
      @NonNull RegularTypefaceTextView tvListMessage) {
    this.rootView = rootView;
    this.customContexualLayout = customContexualLayout;
    this.footerText = footerText;
    this.ivEditDevices = ivEditDevices;
    this.llButtons = llButtons;
    this.llListItem = llListItem;
    this.llListItemFooter = llListItemFooter;
    this.tvListHeader = tvListHeader;
    this.tvListMessage = tvListMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListViewReturnEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardListViewReturnEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; the view is added
    // afterwards only when attachToParent is true. That case requires a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.card_list_view_return_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListViewReturnEquipmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still identifies the view that could not
    // be found.
    int id;
    missingId: {
      id = R.id.customContexualLayout;
      // The result is returned as the declared type, so a view with this id but of another class
      // fails with a ClassCastException at this assignment, not at the null check.
      CustomContextualMessageComponent customContexualLayout = ViewBindings.findChildViewById(rootView, id);
      if (customContexualLayout == null) {
        break missingId;
      }

      id = R.id.footerText;
      RegularTypefaceTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.ivEditDevices;
      ImageView ivEditDevices = ViewBindings.findChildViewById(rootView, id);
      if (ivEditDevices == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llListItem;
      LinearLayout llListItem = ViewBindings.findChildViewById(rootView, id);
      if (llListItem == null) {
        break missingId;
      }

      id = R.id.llListItemFooter;
      LinearLayout llListItemFooter = ViewBindings.findChildViewById(rootView, id);
      if (llListItemFooter == null) {
        break missingId;
      }

      id = R.id.tvListHeader;
      BoldTypefaceTextView tvListHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvListHeader == null) {
        break missingId;
      }

      id = R.id.tvListMessage;
      RegularTypefaceTextView tvListMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvListMessage == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; the root is cast to LinearLayout only here, so
      // a root of another type fails at this point with a ClassCastException.
      return new CardListViewReturnEquipmentBinding((LinearLayout) rootView,
          customContexualLayout, footerText, ivEditDevices, llButtons, llListItem, llListItemFooter,
          tvListHeader, tvListMessage);
    }
    // Example: if R.id.llButtons is absent, the first three lookups pass, id holds R.id.llButtons,
    // and the message is "Missing required view with ID: " followed by a name of the form
    // package:id/llButtons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
