/*
 * Binds the two text views of the notification metadata layout, a bold header and a regular body,
 * under a LinearLayout root. The inflate overloads inflate the layout and hand its root to bind,
 * which finds both children by id and builds the binding, or throws NullPointerException naming
 * the first missing id.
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

public final class FragmentNotificationDetailsMetaDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTypefaceTextView tvMetaDataBody;

  @NonNull
  public final BoldTypefaceTextView tvMetaDataHeader;

  private FragmentNotificationDetailsMetaDataBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTypefaceTextView tvMetaDataBody,
      @NonNull BoldTypefaceTextView tvMetaDataHeader) {
    this.rootView = rootView;
    this.tvMetaDataBody = tvMetaDataBody;
    this.tvMetaDataHeader = tvMetaDataHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationDetailsMetaDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the root is added by hand so this method
   * still returns the inflated LinearLayout rather than the parent.
   */
  @NonNull
  public static FragmentNotificationDetailsMetaDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification_details_meta_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationDetailsMetaDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The body is checked before the header, so if both are missing the error names
      // tvMetaDataBody.
      id = R.id.tvMetaDataBody;
      RegularTypefaceTextView tvMetaDataBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMetaDataBody == null) {
        break missingId;
      }

      id = R.id.tvMetaDataHeader;
      BoldTypefaceTextView tvMetaDataHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvMetaDataHeader == null) {
        break missingId;
      }

      // rootView must be the LinearLayout root of this layout; any other type throws
      // ClassCastException here.
      return new FragmentNotificationDetailsMetaDataBinding((LinearLayout) rootView, tvMetaDataBody,
          tvMetaDataHeader);
    }
    // id still holds the failed lookup's id, for example R.id.tvMetaDataHeader when only the
    // header is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
