/*
 * Binds the extender return receipt layout, whose root is a CoordinatorLayout, to typed final
 * fields for its toolbar close button, icons, containers and text views. The inflate overloads
 * create the tree and hand its root to bind. bind fetches each child by id in a fixed order,
 * converts the included top separator into a CustomDividerLayoutBinding, and only then constructs
 * the object. The root stays private behind getRoot. A missing child makes bind throw a
 * NullPointerException carrying that child's resource name, so no half-filled binding can exist.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class ExtenderReturnReceiptBinding implements ViewBinding {
  /**
   * The only reference to the root. Unlike the other fields it is not looked up by id; it is the
   * view passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView customToolbarCloseButton;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final ImageView ivCarrot;

  @NonNull
  public final RelativeLayout ivWidget;

  @NonNull
  public final LinearLayout llBottomWidget;

  @NonNull
  public final LinearLayout llupNext;

  @NonNull
  public final RelativeLayout rlItems;

  @NonNull
  public final RelativeLayout rlManage;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LinearLayout topText;

  @NonNull
  public final RegularTypefaceTextView tvConfirmation;

  @NonNull
  public final MediumTypefaceTextView tvConfirmation2;

  @NonNull
  public final BoldTypefaceTextView tvNext;

  @NonNull
  public final MediumTypefaceTextView tvNotified;

  @NonNull
  public final RegularTypefaceTextView tvNotified2;

  @NonNull
  public final BoldTypefaceTextView tvSuccessHeader;

  @NonNull
  public final LinearLayout vItems;

  /**
   * Binding of the included separator layout, so its inner views are reached through this object
   * rather than through a raw View.
   */
  @NonNull
  public final CustomDividerLayoutBinding vSepTop;

  /**
   * Private, so instances come only from bind after every argument has passed its null check.
   */
  private ExtenderReturnReceiptBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView customToolbarCloseButton, @NonNull ImageView ivBell,
      @NonNull ImageView ivCarrot, @NonNull RelativeLayout ivWidget,
      @NonNull LinearLayout llBottomWidget, @NonNull LinearLayout llupNext,
      @NonNull RelativeLayout rlItems, @NonNull RelativeLayout rlManage,
      @NonNull RelativeLayout topLayout, @NonNull LinearLayout topText,
      @NonNull RegularTypefaceTextView tvConfirmation,
      @NonNull MediumTypefaceTextView tvConfirmation2, @NonNull BoldTypefaceTextView tvNext,
      @NonNull MediumTypefaceTextView tvNotified, @NonNull RegularTypefaceTextView tvNotified2,
      @NonNull BoldTypefaceTextView tvSuccessHeader, @NonNull LinearLayout vItems,
      @NonNull CustomDividerLayoutBinding vSepTop) {
    this.rootView = rootView;
    this.customToolbarCloseButton = customToolbarCloseButton;
    this.ivBell = ivBell;
    this.ivCarrot = ivCarrot;
    this.ivWidget = ivWidget;
    this.llBottomWidget = llBottomWidget;
    this.llupNext = llupNext;
    this.rlItems = rlItems;
    this.rlManage = rlManage;
    this.topLayout = topLayout;
    this.topText = topText;
    this.tvConfirmation = tvConfirmation;
    this.tvConfirmation2 = tvConfirmation2;
    this.tvNext = tvNext;
    this.tvNotified = tvNotified;
    this.tvNotified2 = tvNotified2;
    this.tvSuccessHeader = tvSuccessHeader;
    this.vItems = vItems;
    this.vSepTop = vSepTop;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same instance on every call; this is the view to place on screen.
    return rootView;
  }

  @NonNull
  public static ExtenderReturnReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the layout's root element are ignored. Use the
    // three-argument form when the target parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtenderReturnReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself, which bind must receive, while the
    // parent still shapes its LayoutParams. Attaching, if asked for, is done on the next lines.
    View root = inflater.inflate(R.layout.extender_return_receipt, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtenderReturnReceiptBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break from this block carries the current id down to the exception. Falling off the end is
    // impossible because the block ends in a return.
    missingId: {
      id = R.id.customToolbarCloseButton;
      // Looks among rootView's descendants. A view with this id but another type fails with
      // ClassCastException at this assignment.
      ImageView customToolbarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarCloseButton == null) {
        break missingId;
      }

      id = R.id.ivBell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.ivCarrot;
      ImageView ivCarrot = ViewBindings.findChildViewById(rootView, id);
      if (ivCarrot == null) {
        break missingId;
      }

      id = R.id.ivWidget;
      RelativeLayout ivWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivWidget == null) {
        break missingId;
      }

      id = R.id.llBottomWidget;
      LinearLayout llBottomWidget = ViewBindings.findChildViewById(rootView, id);
      if (llBottomWidget == null) {
        break missingId;
      }

      id = R.id.llupNext;
      LinearLayout llupNext = ViewBindings.findChildViewById(rootView, id);
      if (llupNext == null) {
        break missingId;
      }

      id = R.id.rlItems;
      RelativeLayout rlItems = ViewBindings.findChildViewById(rootView, id);
      if (rlItems == null) {
        break missingId;
      }

      id = R.id.rlManage;
      RelativeLayout rlManage = ViewBindings.findChildViewById(rootView, id);
      if (rlManage == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.topText;
      LinearLayout topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.tvConfirmation;
      RegularTypefaceTextView tvConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmation == null) {
        break missingId;
      }

      id = R.id.tvConfirmation2;
      MediumTypefaceTextView tvConfirmation2 = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmation2 == null) {
        break missingId;
      }

      id = R.id.tvNext;
      BoldTypefaceTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNotified;
      MediumTypefaceTextView tvNotified = ViewBindings.findChildViewById(rootView, id);
      if (tvNotified == null) {
        break missingId;
      }

      id = R.id.tvNotified2;
      RegularTypefaceTextView tvNotified2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotified2 == null) {
        break missingId;
      }

      id = R.id.tvSuccessHeader;
      BoldTypefaceTextView tvSuccessHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessHeader == null) {
        break missingId;
      }

      id = R.id.vItems;
      LinearLayout vItems = ViewBindings.findChildViewById(rootView, id);
      if (vItems == null) {
        break missingId;
      }

      id = R.id.vSepTop;
      // Fetched as a plain View because it is the root of an included layout. It is wrapped only
      // after the null check below.
      View vSepTop = ViewBindings.findChildViewById(rootView, id);
      if (vSepTop == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_vSepTop = CustomDividerLayoutBinding.bind(vSepTop);

      // rootView is cast only here, after all lookups. A root that is not a CoordinatorLayout
      // therefore fails with ClassCastException only once every child has been found.
      return new ExtenderReturnReceiptBinding((CoordinatorLayout) rootView,
          customToolbarCloseButton, ivBell, ivCarrot, ivWidget, llBottomWidget, llupNext, rlItems,
          rlManage, topLayout, topText, tvConfirmation, tvConfirmation2, tvNext, tvNotified,
          tvNotified2, tvSuccessHeader, vItems, binding_vSepTop);
    }
    // Converts the int id into its "package:id/name" form, so a missing bell icon ends the message
    // with id/ivBell. If several views are absent, the earliest in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
