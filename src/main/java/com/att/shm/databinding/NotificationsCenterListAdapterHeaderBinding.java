/*
 * Gives typed access to the notifications_center_list_adapter_header layout, a LinearLayout root
 * with a bold header and a regular subheader text view. bind first casts the root, then looks up
 * the two texts in order and throws NullPointerException naming the first absent one. The inflate
 * overloads build the tree and delegate to bind.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class NotificationsCenterListAdapterHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView.
   */
  @NonNull
  public final LinearLayout rlProfilesContainer;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvSubHeader;

  private NotificationsCenterListAdapterHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlProfilesContainer, @NonNull BoldTypefaceTextView tvHeader,
      @NonNull RegularTypefaceTextView tvSubHeader) {
    this.rootView = rootView;
    this.rlProfilesContainer = rlProfilesContainer;
    this.tvHeader = tvHeader;
    this.tvSubHeader = tvSubHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsCenterListAdapterHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsCenterListAdapterHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. A true attachToParent adds the root below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.notifications_center_list_adapter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsCenterListAdapterHeaderBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even if both texts are missing.
    LinearLayout rlProfilesContainer = (LinearLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only when tvHeader was found. If both texts are absent, only tvHeader is reported.
      id = R.id.tvSubHeader;
      RegularTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      // The root appears twice here, once as rootView and once as rlProfilesContainer from the
      // earlier cast.
      return new NotificationsCenterListAdapterHeaderBinding((LinearLayout) rootView,
          rlProfilesContainer, tvHeader, tvSubHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
