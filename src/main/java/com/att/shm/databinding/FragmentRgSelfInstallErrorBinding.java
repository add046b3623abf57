/*
 * Binds the fragment_rg_self_install_error layout, a RelativeLayout root holding a progress bar, a
 * close image, a customer-support button, and header and message text views. The inflate overloads
 * build the view tree and hand its root to bind. bind resolves each of the five children by id in
 * a fixed order and calls the private constructor only when all of them are found. The public
 * fields are final and set once, so a binding keeps pointing at the same views for its whole life.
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
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentRgSelfInstallErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final PrimaryButton tvCustomerSupport;

  @NonNull
  public final BoldTypefaceTextView tvErrorHeader;

  @NonNull
  public final RegularTypefaceTextView tvErrorMessage;

  private FragmentRgSelfInstallErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomProgressBar customProgressBar, @NonNull ImageView ivCardClose,
      @NonNull PrimaryButton tvCustomerSupport, @NonNull BoldTypefaceTextView tvErrorHeader,
      @NonNull RegularTypefaceTextView tvErrorMessage) {
    this.rootView = rootView;
    this.customProgressBar = customProgressBar;
    this.ivCardClose = ivCardClose;
    this.tvCustomerSupport = tvCustomerSupport;
    this.tvErrorHeader = tvErrorHeader;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgSelfInstallErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must add the returned
    // root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout params that suit that parent. If
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallErrorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order. If two views are missing, only the first one is reported; for
    // example, customProgressBar is reported ahead of ivCardClose.
    missingId: {
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, R.id.customProgressBar);
      if (customProgressBar == null) {
        id = R.id.customProgressBar;
        break missingId;
      }
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, R.id.ivCardClose);
      if (ivCardClose == null) {
        id = R.id.ivCardClose;
        break missingId;
      }
      PrimaryButton tvCustomerSupport = ViewBindings.findChildViewById(rootView, R.id.tvCustomerSupport);
      if (tvCustomerSupport == null) {
        id = R.id.tvCustomerSupport;
        break missingId;
      }
      BoldTypefaceTextView tvErrorHeader = ViewBindings.findChildViewById(rootView, R.id.tvErrorHeader);
      if (tvErrorHeader == null) {
        id = R.id.tvErrorHeader;
        break missingId;
      }
      RegularTypefaceTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, R.id.tvErrorMessage);
      if (tvErrorMessage == null) {
        id = R.id.tvErrorMessage;
        break missingId;
      }
      // Reached only when every lookup succeeded. The root cast requires the layout's top element
      // to be a RelativeLayout.
      return new FragmentRgSelfInstallErrorBinding((RelativeLayout) rootView, customProgressBar,
          ivCardClose, tvCustomerSupport, tvErrorHeader, tvErrorMessage);
    }
    // getResourceName turns the numeric id into a readable name, such as package:id/tvErrorHeader,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
