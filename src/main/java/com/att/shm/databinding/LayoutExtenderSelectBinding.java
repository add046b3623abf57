/*
 * Holds typed references to the six named views of the extender selection layout, under a
 * RelativeLayout root. The static inflate overloads create the view tree and hand its root to
 * bind. bind checks each id in turn and builds the instance only once all six are found, so every
 * public field is non-null for the life of the object. A missing view ends binding with a
 * NullPointerException that names its resource id.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutExtenderSelectBinding implements ViewBinding {
  /**
   * Exposed through getRoot. The RelativeLayout type comes from the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGatewayIcon;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout rlMyAccount;

  @NonNull
  public final BoldTypefaceTextView tvAccountInternetPlan;

  @NonNull
  public final RegularTypefaceTextView tvAccountNumber;

  @NonNull
  public final RelativeLayout vImageWrapper;

  private LayoutExtenderSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGatewayIcon, @NonNull LinearLayout llHeader,
      @NonNull RelativeLayout rlMyAccount, @NonNull BoldTypefaceTextView tvAccountInternetPlan,
      @NonNull RegularTypefaceTextView tvAccountNumber, @NonNull RelativeLayout vImageWrapper) {
    this.rootView = rootView;
    this.ivGatewayIcon = ivGatewayIcon;
    this.llHeader = llHeader;
    this.rlMyAccount = rlMyAccount;
    this.tvAccountInternetPlan = tvAccountInternetPlan;
    this.tvAccountNumber = tvAccountNumber;
    this.vImageWrapper = vImageWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExtenderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that add the root to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExtenderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the root take parent's layout
    // params without the inflater returning parent. When attachToParent is true, addView then
    // appends it after parent's existing children.
    View root = inflater.inflate(R.layout.layout_extender_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExtenderSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to the view just looked up. The order
    // follows the fields, so ivGatewayIcon is checked first and vImageWrapper last.
    missingId: {
      id = R.id.ivGatewayIcon;
      ImageView ivGatewayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGatewayIcon == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rlMyAccount;
      RelativeLayout rlMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlMyAccount == null) {
        break missingId;
      }

      id = R.id.tvAccountInternetPlan;
      BoldTypefaceTextView tvAccountInternetPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountInternetPlan == null) {
        break missingId;
      }

      id = R.id.tvAccountNumber;
      RegularTypefaceTextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.vImageWrapper;
      RelativeLayout vImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (vImageWrapper == null) {
        break missingId;
      }

      return new LayoutExtenderSelectBinding((RelativeLayout) rootView, ivGatewayIcon, llHeader,
          rlMyAccount, tvAccountInternetPlan, tvAccountNumber, vImageWrapper);
    }
    // Only reached through a break, so id is always set. The resource name gives a readable label
    // instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
