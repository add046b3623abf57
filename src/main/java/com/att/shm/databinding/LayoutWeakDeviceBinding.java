/*
 * Binds a RelativeLayout whose subtree holds a gateway icon, two nested RelativeLayouts named as
 * header and account blocks, a bold text view, and an image wrapper. Inflation and binding are
 * split: inflate creates the tree and optionally adds it to a parent, and bind resolves all five
 * children by id before building the holder. Lookups run in declaration order and end at the first
 * absent child. No binding is created with a missing view.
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

public final class LayoutWeakDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGatewayIcon;

  /**
   * Held as a RelativeLayout despite its ll prefix; bind's lookup returns it typed as
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final RelativeLayout rlMyAccount;

  @NonNull
  public final BoldTypefaceTextView tvAccountInternetPlan;

  @NonNull
  public final RelativeLayout vImageWrapper;

  /**
   * Only bind calls this, and only after all five lookups have returned non-null views.
   */
  private LayoutWeakDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGatewayIcon, @NonNull RelativeLayout llHeader,
      @NonNull RelativeLayout rlMyAccount, @NonNull BoldTypefaceTextView tvAccountInternetPlan,
      @NonNull RelativeLayout vImageWrapper) {
    this.rootView = rootView;
    this.ivGatewayIcon = ivGatewayIcon;
    this.llHeader = llHeader;
    this.rlMyAccount = rlMyAccount;
    this.tvAccountInternetPlan = tvAccountInternetPlan;
    this.vImageWrapper = vImageWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeakDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller receives a free-standing root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeakDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and addView attaches it so that root remains the
    // inflated layout rather than the container. A null parent must not be combined with
    // attachToParent true.
    View root = inflater.inflate(R.layout.layout_weak_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeakDeviceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; once the block is left by break, it identifies the first
    // child not found.
    int id;
    missingId: {
      id = R.id.ivGatewayIcon;
      // ViewBindings.findChildViewById searches only beneath rootView, so none of these ids can
      // match the root.
      ImageView ivGatewayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGatewayIcon == null) {
        break missingId;
      }

      id = R.id.llHeader;
      RelativeLayout llHeader = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.vImageWrapper;
      RelativeLayout vImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (vImageWrapper == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException for a view that is not a RelativeLayout.
      return new LayoutWeakDeviceBinding((RelativeLayout) rootView, ivGatewayIcon, llHeader,
          rlMyAccount, tvAccountInternetPlan, vImageWrapper);
    }
    // Example: icon, header and account block found, but tvAccountInternetPlan missing. The fourth
    // break fires with id equal to R.id.tvAccountInternetPlan, and vImageWrapper is never looked
    // up. The message reads "Missing required view with ID: " followed by a name of the form
    // package:id/tvAccountInternetPlan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
