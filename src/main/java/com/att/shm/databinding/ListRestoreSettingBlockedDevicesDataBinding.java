/*
 * Binds a two-line text row made of a LinearLayout root, a bold header and a medium-weight
 * sub-header. The inflate overloads inflate the layout, optionally add it to a parent, and hand
 * the root to bind. bind looks up both text views by ID and throws a NullPointerException naming
 * the first one that is absent.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class ListRestoreSettingBlockedDevicesDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final MediumTypefaceTextView tvSubHeader;

  /**
   * Private; bind is the only caller.
   */
  private ListRestoreSettingBlockedDevicesDataBinding(@NonNull LinearLayout rootView,
      @NonNull BoldTypefaceTextView tvHeader, @NonNull MediumTypefaceTextView tvSubHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.tvSubHeader = tvSubHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRestoreSettingBlockedDevicesDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRestoreSettingBlockedDevicesDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so bind receives the row root; addView below attaches it only on request, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.list_restore_setting_blocked_devices_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRestoreSettingBlockedDevicesDataBinding bind(@NonNull View rootView) {
    int id;
    // If tvHeader is missing, id is still R.id.tvHeader at the break; if only tvSubHeader is
    // missing, id has moved on to R.id.tvSubHeader.
    missingId: {
      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      MediumTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ListRestoreSettingBlockedDevicesDataBinding((LinearLayout) rootView, tvHeader,
          tvSubHeader);
    }
    // Only reached by a break, with id holding the missing child's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
