/*
 * Binds the bottomsheet_ssid_qr_code layout to typed fields. Both inflate methods build the view
 * tree and pass its root to bind, which finds the QR image and three text views by id and stores
 * them, with the root, in final fields. bind either returns a fully filled object or throws, so a
 * returned object never has a null field.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class BottomsheetSsidQrCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final BoldTypefaceTextView tvSSIDLabel;

  @NonNull
  public final RegularTypefaceTextView tvSocialShare;

  @NonNull
  public final RegularTypefaceTextView tvTitle;

  /**
   * Private, so every instance comes from bind after all four lookups have succeeded.
   */
  private BottomsheetSsidQrCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView qrImage, @NonNull BoldTypefaceTextView tvSSIDLabel,
      @NonNull RegularTypefaceTextView tvSocialShare, @NonNull RegularTypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.qrImage = qrImage;
    this.tvSSIDLabel = tvSSIDLabel;
    this.tvSocialShare = tvSocialShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSsidQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSsidQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent.
    // The parent still supplies layout parameters, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.bottomsheet_ssid_qr_code, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSsidQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. For
    // example, with qr_image present and tvSSIDLabel absent, the exception names tvSSIDLabel.
    missingId: {
      id = R.id.qr_image;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.tvSSIDLabel;
      BoldTypefaceTextView tvSSIDLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSSIDLabel == null) {
        break missingId;
      }

      id = R.id.tvSocialShare;
      RegularTypefaceTextView tvSocialShare = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RegularTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomsheetSsidQrCodeBinding((RelativeLayout) rootView, qrImage, tvSSIDLabel,
          tvSocialShare, tvTitle);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
