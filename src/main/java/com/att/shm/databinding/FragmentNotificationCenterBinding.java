/*
 * Binds the notification center layout, rooted at a CoordinatorLayout, to typed fields for its app
 * bar, toolbars, notification list, loading animation, restore button, empty-state views and
 * virtual assistant container. inflate builds the tree and passes its root to bind, which looks up
 * ten children by id in a fixed order before calling the private constructor. The root fills both
 * getRoot and the coordinatorLayout field. Any missing child stops bind with a
 * NullPointerException naming its resource, so a returned binding has every field set.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentNotificationCenterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field is filled from the resource id app_bar, so search the layout for app_bar, not
   * appBar.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final PrimaryButton btnRestore;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This is the same object as rootView, because bind assigns the cast root here.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LottieAnimationView lavSpinner;

  @NonNull
  public final RelativeLayout rlEmptyState;

  @NonNull
  public final RelativeLayout rlVirtualAssistant;

  @NonNull
  public final RecyclerView rvNotificationList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MediumTypefaceTextView tvEmptyStateHeader;

  @NonNull
  public final RegularTypefaceTextView tvEmptyStateMessage;

  private FragmentNotificationCenterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull PrimaryButton btnRestore,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LottieAnimationView lavSpinner,
      @NonNull RelativeLayout rlEmptyState, @NonNull RelativeLayout rlVirtualAssistant,
      @NonNull RecyclerView rvNotificationList, @NonNull Toolbar toolbar,
      @NonNull MediumTypefaceTextView tvEmptyStateHeader,
      @NonNull RegularTypefaceTextView tvEmptyStateMessage) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnRestore = btnRestore;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.lavSpinner = lavSpinner;
    this.rlEmptyState = rlEmptyState;
    this.rlVirtualAssistant = rlVirtualAssistant;
    this.rvNotificationList = rvNotificationList;
    this.toolbar = toolbar;
    this.tvEmptyStateHeader = tvEmptyStateHeader;
    this.tvEmptyStateMessage = tvEmptyStateMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflate time. Adding happens through addView,
    // which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_notification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationCenterBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // id is set before every lookup, so a break carries the id of the view just found missing. For
    // example, with no lavSpinner in the tree, id is R.id.lavSpinner when control reaches the
    // throw.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      PrimaryButton btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so id keeps R.id.collapsingToolbar and no
      // missing-view check applies here. A root of another type throws ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.lavSpinner;
      LottieAnimationView lavSpinner = ViewBindings.findChildViewById(rootView, id);
      if (lavSpinner == null) {
        break missingId;
      }

      id = R.id.rlEmptyState;
      RelativeLayout rlEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyState == null) {
        break missingId;
      }

      id = R.id.rlVirtualAssistant;
      RelativeLayout rlVirtualAssistant = ViewBindings.findChildViewById(rootView, id);
      if (rlVirtualAssistant == null) {
        break missingId;
      }

      id = R.id.rvNotificationList;
      RecyclerView rvNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (rvNotificationList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyStateHeader;
      MediumTypefaceTextView tvEmptyStateHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStateHeader == null) {
        break missingId;
      }

      id = R.id.tvEmptyStateMessage;
      RegularTypefaceTextView tvEmptyStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStateMessage == null) {
        break missingId;
      }

      return new FragmentNotificationCenterBinding((CoordinatorLayout) rootView, appBar, btnRestore,
          collapsingToolbar, coordinatorLayout, lavSpinner, rlEmptyState, rlVirtualAssistant,
          rvNotificationList, toolbar, tvEmptyStateHeader, tvEmptyStateMessage);
    }
    // Only the first missing view in lookup order is named, so fixing it may reveal the next
    // missing one on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
