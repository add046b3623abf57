/*
 * Holds typed references to the views of the bottomsheet_iot_combo layout, whose root is a
 * CoordinatorLayout. Callers either inflate the layout through one of the two inflate overloads,
 * both of which end in bind, or pass an existing root to bind directly. bind looks up each
 * required child by id in a fixed order and builds the binding only when every one is found. The
 * two included sections are wrapped in their own binding objects. All fields are final, so the
 * references never change once built, and getRoot returns the same root that bind received.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class BottomsheetIotComboBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clContainer;

  @NonNull
  public final ImageView customToolbarCloseButton1;

  @NonNull
  public final LayoutIotComboAdvancedBinding incIOTAdvanced;

  @NonNull
  public final LayoutIotComboBasicBinding incIOTBasic;

  @NonNull
  public final ImageView iotAdvancedClose;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final NestedScrollView nsvSecurityContainer;

  @NonNull
  public final RelativeLayout rlAdvSecurityVideoContainer;

  @NonNull
  public final RelativeLayout rlTopParent;

  @NonNull
  public final RelativeLayout rlvvAdvSecurityParent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BoldTypefaceTextView tvToolBarHeader;

  @NonNull
  public final VideoView vvAdvSecurity;

  private BottomsheetIotComboBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clContainer, @NonNull ImageView customToolbarCloseButton1,
      @NonNull LayoutIotComboAdvancedBinding incIOTAdvanced,
      @NonNull LayoutIotComboBasicBinding incIOTBasic, @NonNull ImageView iotAdvancedClose,
      @NonNull ImageView ivCloseButton, @NonNull NestedScrollView nsvSecurityContainer,
      @NonNull RelativeLayout rlAdvSecurityVideoContainer, @NonNull RelativeLayout rlTopParent,
      @NonNull RelativeLayout rlvvAdvSecurityParent, @NonNull Toolbar toolbar,
      @NonNull BoldTypefaceTextView tvToolBarHeader, @NonNull VideoView vvAdvSecurity) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.customToolbarCloseButton1 = customToolbarCloseButton1;
    this.incIOTAdvanced = incIOTAdvanced;
    this.incIOTBasic = incIOTBasic;
    this.iotAdvancedClose = iotAdvancedClose;
    this.ivCloseButton = ivCloseButton;
    this.nsvSecurityContainer = nsvSecurityContainer;
    this.rlAdvSecurityVideoContainer = rlAdvSecurityVideoContainer;
    this.rlTopParent = rlTopParent;
    this.rlvvAdvSecurityParent = rlvvAdvSecurityParent;
    this.toolbar = toolbar;
    this.tvToolBarHeader = tvToolBarHeader;
    this.vvAdvSecurity = vvAdvSecurity;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetIotComboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetIotComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting a non-null parent supply
    // layout params; attachment is done by hand below. If attachToParent is true, parent must not
    // be null, because addView is called on it.
    View root = inflater.inflate(R.layout.bottomsheet_iot_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetIotComboBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // A root that is not a CoordinatorLayout fails here with ClassCastException, before any
      // child lookup.
      CoordinatorLayout clContainer = (CoordinatorLayout) rootView;

      id = R.id.customToolbarCloseButton1;
      // findChildViewById searches the descendants of rootView, not rootView itself, and casts the
      // match to the declared type.
      ImageView customToolbarCloseButton1 = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarCloseButton1 == null) {
        break missingId;
      }

      id = R.id.incIOTAdvanced;
      // Included layouts are found as plain Views and then handed to their own binding's bind,
      // which runs before the later ids are looked up.
      View incIOTAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (incIOTAdvanced == null) {
        break missingId;
      }
      LayoutIotComboAdvancedBinding binding_incIOTAdvanced = LayoutIotComboAdvancedBinding.bind(incIOTAdvanced);

      id = R.id.incIOTBasic;
      View incIOTBasic = ViewBindings.findChildViewById(rootView, id);
      if (incIOTBasic == null) {
        break missingId;
      }
      LayoutIotComboBasicBinding binding_incIOTBasic = LayoutIotComboBasicBinding.bind(incIOTBasic);

      id = R.id.iotAdvancedClose;
      ImageView iotAdvancedClose = ViewBindings.findChildViewById(rootView, id);
      if (iotAdvancedClose == null) {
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

      id = R.id.rlAdvSecurityVideoContainer;
      RelativeLayout rlAdvSecurityVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAdvSecurityVideoContainer == null) {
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

      id = R.id.tvToolBarHeader;
      BoldTypefaceTextView tvToolBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarHeader == null) {
        break missingId;
      }

      id = R.id.vvAdvSecurity;
      VideoView vvAdvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (vvAdvSecurity == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups returned non-null.
      return new BottomsheetIotComboBinding((CoordinatorLayout) rootView, clContainer,
          customToolbarCloseButton1, binding_incIOTAdvanced, binding_incIOTBasic, iotAdvancedClose,
          ivCloseButton, nsvSecurityContainer, rlAdvSecurityVideoContainer, rlTopParent,
          rlvvAdvSecurityParent, toolbar, tvToolBarHeader, vvAdvSecurity);
    }
    // id still holds the value set just before the failed lookup. For example, a missing toolbar
    // yields its full resource name, in the form package:type/entry, in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so bind never hands back a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
