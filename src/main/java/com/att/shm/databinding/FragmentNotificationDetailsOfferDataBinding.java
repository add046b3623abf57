/*
 * Binds an icon and a message text view of the offer data layout under a LinearLayout root. Both
 * inflate overloads inflate the layout without attaching it, add it to the parent only on request,
 * then call bind, which requires both children and throws NullPointerException naming the first
 * missing id.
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentNotificationDetailsOfferDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RegularTypefaceTextView message;

  private FragmentNotificationDetailsOfferDataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull RegularTypefaceTextView message) {
    this.rootView = rootView;
    this.icon = icon;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationDetailsOfferDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly;
   * the inflated root, not the parent, is what gets bound and returned.
   */
  @NonNull
  public static FragmentNotificationDetailsOfferDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification_details_offer_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationDetailsOfferDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // icon is looked up first, so it is the id reported if both children are absent.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      RegularTypefaceTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // rootView must be this layout's LinearLayout root; another view type throws
      // ClassCastException at this cast.
      return new FragmentNotificationDetailsOfferDataBinding((LinearLayout) rootView, icon, message);
    }
    // Example: a layout with an icon but no message breaks at the second lookup, so id is
    // R.id.message and the exception text ends with its id/message resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
