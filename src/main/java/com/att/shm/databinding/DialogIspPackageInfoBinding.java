/*
 * Binds a dialog layout made of a content container, a title and an offering message to typed
 * fields. Inflating goes through bind, which finds the three children in order and throws on the
 * first one that is absent. Otherwise it casts the root to LinearLayout and constructs the
 * binding.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogIspPackageInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This container is found by id under the root, and it is typed RelativeLayout while the root is
   * a LinearLayout.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final BoldTypefaceTextView tvGenericDialogTitle;

  @NonNull
  public final RegularTypefaceTextView tvISPPackageOfferingMessage;

  private DialogIspPackageInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout content, @NonNull BoldTypefaceTextView tvGenericDialogTitle,
      @NonNull RegularTypefaceTextView tvISPPackageOfferingMessage) {
    this.rootView = rootView;
    this.content = content;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
    this.tvISPPackageOfferingMessage = tvISPPackageOfferingMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIspPackageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIspPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and attaching is left to the addView call, so the same root
    // reaches bind in both cases.
    View root = inflater.inflate(R.layout.dialog_isp_package_info, parent, false);
    // This needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIspPackageInfoBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // content is checked first, so a missing container is reported even if the text views are
      // missing too.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvGenericDialogTitle;
      BoldTypefaceTextView tvGenericDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvISPPackageOfferingMessage;
      RegularTypefaceTextView tvISPPackageOfferingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvISPPackageOfferingMessage == null) {
        break missingId;
      }

      return new DialogIspPackageInfoBinding((LinearLayout) rootView, content,
          tvGenericDialogTitle, tvISPPackageOfferingMessage);
    }
    // id is whatever was assigned last before the break, converted to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
