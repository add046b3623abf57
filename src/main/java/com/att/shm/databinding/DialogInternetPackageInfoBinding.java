/*
 * Binds an info dialog layout to typed fields: a close icon, a plain close-area view and two text
 * views. Each inflate overload builds the root and passes it to bind. bind looks up the four
 * children in order and stops at the first one that is missing. Only when all four are found does
 * it cast the root and call the private constructor.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogInternetPackageInfoBinding implements ViewBinding {
  /**
   * This is typed as RelativeLayout, and bind casts the root to it once every lookup succeeds.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivInfoDialogClose;

  @NonNull
  public final MediumTypefaceTextView tvISPPackage;

  @NonNull
  public final RegularTypefaceTextView tvISPPackageOfferingMessage;

  /**
   * This field is declared as a plain View, so any view class carrying this id satisfies the
   * lookup.
   */
  @NonNull
  public final View vDialogCloseArea;

  private DialogInternetPackageInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivInfoDialogClose, @NonNull MediumTypefaceTextView tvISPPackage,
      @NonNull RegularTypefaceTextView tvISPPackageOfferingMessage,
      @NonNull View vDialogCloseArea) {
    this.rootView = rootView;
    this.ivInfoDialogClose = ivInfoDialogClose;
    this.tvISPPackage = tvISPPackage;
    this.tvISPPackageOfferingMessage = tvISPPackageOfferingMessage;
    this.vDialogCloseArea = vDialogCloseArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInternetPackageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This acts like the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInternetPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so bind receives the same root whether
    // or not it ends up attached.
    View root = inflater.inflate(R.layout.dialog_internet_package_info, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInternetPackageInfoBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivInfoDialogClose;
      ImageView ivInfoDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoDialogClose == null) {
        break missingId;
      }

      id = R.id.tvISPPackage;
      MediumTypefaceTextView tvISPPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvISPPackage == null) {
        break missingId;
      }

      id = R.id.tvISPPackageOfferingMessage;
      // The lookup's result type is inferred from this variable. A view of another class under
      // this id therefore fails with ClassCastException at this assignment, rather than breaking
      // out to the missing-view error.
      RegularTypefaceTextView tvISPPackageOfferingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvISPPackageOfferingMessage == null) {
        break missingId;
      }

      id = R.id.vDialogCloseArea;
      View vDialogCloseArea = ViewBindings.findChildViewById(rootView, id);
      if (vDialogCloseArea == null) {
        break missingId;
      }

      return new DialogInternetPackageInfoBinding((RelativeLayout) rootView, ivInfoDialogClose,
          tvISPPackage, tvISPPackageOfferingMessage, vDialogCloseArea);
    }
    // This is reached only by a break. id names the first lookup that returned null, and it is
    // turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
