/*
 * Wraps the expandable list item layout, a LinearLayout root with an action button, a description
 * and a header text, in typed references. inflate builds it from
 * R.layout.layout_expandable_list_item and passes the root to bind, which resolves the three
 * children by id and throws for the first absent one.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class LayoutExpandableListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final MediumTypefaceTextView tvDescription;

  @NonNull
  public final MediumTypefaceTextView tvListHeader;

  private LayoutExpandableListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAction, @NonNull MediumTypefaceTextView tvDescription,
      @NonNull MediumTypefaceTextView tvListHeader) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.tvDescription = tvDescription;
    this.tvListHeader = tvListHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the item detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpandableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the root's layout params. Attaching happens next and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_expandable_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpandableListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAction;
      // findChildViewById yields null when no view below rootView has the id, which ends the block
      // with id still set to R.id.btnAction.
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MediumTypefaceTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvListHeader;
      MediumTypefaceTextView tvListHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvListHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutExpandableListItemBinding((LinearLayout) rootView, btnAction, tvDescription,
          tvListHeader);
    }
    // Lookups run button, description, header, so if only the header is absent the message names
    // R.id.tvListHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
