/*
 * Binds the views of the profiles add-devices layout to typed fields so a screen can reach them
 * without repeated lookups. The inflate methods build the view tree, optionally attach it to a
 * parent, and pass the root to bind. bind looks up each required child by id, wraps the toolbar
 * and divider includes in their own bindings, and builds the instance. A required child that is
 * absent stops binding with an exception naming it.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.PrimaryButton;

public final class FragmentProfilesAddDevicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnCreateProfile;

  @NonNull
  public final CustomToolbarLayoutBinding customBar;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  @NonNull
  public final CustomDividerLayoutBinding divider;

  @NonNull
  public final RecyclerView rvProfilesList;

  @NonNull
  public final ScrollView svMainContainer;

  private FragmentProfilesAddDevicesBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnCreateProfile, @NonNull CustomToolbarLayoutBinding customBar,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen,
      @NonNull CustomDividerLayoutBinding divider, @NonNull RecyclerView rvProfilesList,
      @NonNull ScrollView svMainContainer) {
    this.rootView = rootView;
    this.btnCreateProfile = btnCreateProfile;
    this.customBar = customBar;
    this.customLoadingScreen = customLoadingScreen;
    this.divider = divider;
    this.rvProfilesList = rvProfilesList;
    this.svMainContainer = svMainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilesAddDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root view gets no layout params from a parent and stays detached, so the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilesAddDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself rather than
    // the parent; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_profiles_add_devices, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilesAddDevicesBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id of the first
      // view not found; views after that one are never checked.
      id = R.id.btnCreateProfile;
      PrimaryButton btnCreateProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateProfile == null) {
        break missingId;
      }

      id = R.id.customBar;
      View customBar = ViewBindings.findChildViewById(rootView, id);
      if (customBar == null) {
        break missingId;
      }
      // The included layout's root goes to its own binding class, which checks that layout's
      // children the same way.
      CustomToolbarLayoutBinding binding_customBar = CustomToolbarLayoutBinding.bind(customBar);

      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_divider = CustomDividerLayoutBinding.bind(divider);

      id = R.id.rvProfilesList;
      RecyclerView rvProfilesList = ViewBindings.findChildViewById(rootView, id);
      if (rvProfilesList == null) {
        break missingId;
      }

      id = R.id.svMainContainer;
      ScrollView svMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (svMainContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentProfilesAddDevicesBinding((RelativeLayout) rootView, btnCreateProfile,
          binding_customBar, customLoadingScreen, binding_divider, rvProfilesList, svMainContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout element rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
