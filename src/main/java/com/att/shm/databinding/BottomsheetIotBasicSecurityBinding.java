/*
 * Binds the views of the bottomsheet_iot_basic_security layout to typed, final fields. Both
 * inflate overloads end in bind, which checks each child id in turn, wraps the included view in a
 * nested LayoutIotBasicBinding, and calls the private constructor only when all the lookups
 * succeed. The first missing id stops the process with a NullPointerException that names it.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class BottomsheetIotBasicSecurityBinding implements ViewBinding {
  /**
   * Same object as clContainer, since bind uses one cast root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clContainer;

  /**
   * Nested binding created from the included view, not the View itself.
   */
  @NonNull
  public final LayoutIotBasicBinding incIOTBasic;

  @NonNull
  public final ImageView iotAdvancedClose;

  @NonNull
  public final RegularTypefaceTextView iotBasicDetail;

  @NonNull
  public final PrimaryButton iotBasicEnableNow;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final NestedScrollView nsvSecurityContainer;

  @NonNull
  public final RelativeLayout rlTopParent;

  @NonNull
  public final RelativeLayout rlvvAdvSecurityParent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BoldTypefaceTextView tvPrice;

  @NonNull
  public final BoldTypefaceTextView tvToolBarHeader;

  /**
   * Reachable only through bind, so every argument has already passed a null check.
   */
  private BottomsheetIotBasicSecurityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clContainer, @NonNull LayoutIotBasicBinding incIOTBasic,
      @NonNull ImageView iotAdvancedClose, @NonNull RegularTypefaceTextView iotBasicDetail,
      @NonNull PrimaryButton iotBasicEnableNow, @NonNull ImageView ivCloseButton,
      @NonNull NestedScrollView nsvSecurityContainer, @NonNull RelativeLayout rlTopParent,
      @NonNull RelativeLayout rlvvAdvSecurityParent, @NonNull Toolbar toolbar,
      @NonNull BoldTypefaceTextView tvPrice, @NonNull BoldTypefaceTextView tvToolBarHeader) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.incIOTBasic = incIOTBasic;
    this.iotAdvancedClose = iotAdvancedClose;
    this.iotBasicDetail = iotBasicDetail;
    this.iotBasicEnableNow = iotBasicEnableNow;
    this.ivCloseButton = ivCloseButton;
    this.nsvSecurityContainer = nsvSecurityContainer;
    this.rlTopParent = rlTopParent;
    this.rlvvAdvSecurityParent = rlvvAdvSecurityParent;
    this.toolbar = toolbar;
    this.tvPrice = tvPrice;
    this.tvToolBarHeader = tvToolBarHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's parent-dependent layout attributes are
   * ignored.
   */
  @NonNull
  public static BottomsheetIotBasicSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetIotBasicSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the returned view is the root itself, and any
    // attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.bottomsheet_iot_basic_security, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout, or the first cast throws ClassCastException.
   */
  @NonNull
  public static BottomsheetIotBasicSecurityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves id holding the failed lookup for the error path. Checks run in the order
    // written, so when several views are missing, only the first one, for example incIOTBasic
    // before tvPrice, is reported.
    missingId: {
      CoordinatorLayout clContainer = (CoordinatorLayout) rootView;

      id = R.id.incIOTBasic;
      View incIOTBasic = ViewBindings.findChildViewById(rootView, id);
      if (incIOTBasic == null) {
        break missingId;
      }
      // Built right after the null check, so the nested bind never gets null.
      LayoutIotBasicBinding binding_incIOTBasic = LayoutIotBasicBinding.bind(incIOTBasic);

      id = R.id.iotAdvancedClose;
      ImageView iotAdvancedClose = ViewBindings.findChildViewById(rootView, id);
      if (iotAdvancedClose == null) {
        break missingId;
      }

      id = R.id.iotBasicDetail;
      RegularTypefaceTextView iotBasicDetail = ViewBindings.findChildViewById(rootView, id);
      if (iotBasicDetail == null) {
        break missingId;
      }

      id = R.id.iotBasicEnableNow;
      PrimaryButton iotBasicEnableNow = ViewBindings.findChildViewById(rootView, id);
      if (iotBasicEnableNow == null) {
        break missingId;
      }

      id = R.id.ivCloseButton;
      ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.nsvSecurityContainer;
      NestedScrollView nsvSecurityContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvSecurityContainer == null) {
        break missingId;
      }

      id = R.id.rlTopParent;
      RelativeLayout rlTopParent = ViewBindings.findChildViewById(rootView, id);
      if (rlTopParent == null) {
        break missingId;
      }

      id = R.id.rlvvAdvSecurityParent;
      RelativeLayout rlvvAdvSecurityParent = ViewBindings.findChildViewById(rootView, id);
      if (rlvvAdvSecurityParent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      BoldTypefaceTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvToolBarHeader;
      BoldTypefaceTextView tvToolBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarHeader == null) {
        break missingId;
      }

      // Reached only when every child was found; the cast root here is the same object as
      // clContainer.
      return new BottomsheetIotBasicSecurityBinding((CoordinatorLayout) rootView, clContainer,
          binding_incIOTBasic, iotAdvancedClose, iotBasicDetail, iotBasicEnableNow, ivCloseButton,
          nsvSecurityContainer, rlTopParent, rlvvAdvSecurityParent, toolbar, tvPrice, tvToolBarHeader);
    }
    // Resolves the numeric id to its resource name for the message; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
