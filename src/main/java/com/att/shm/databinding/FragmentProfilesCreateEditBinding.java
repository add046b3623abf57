/*
 * Binds the profile create/edit layout: inflate turns the layout resource into a view tree and
 * hands its root to bind, which finds ten child views by id and stores them in final public fields
 * for callers to use directly. Lookups run in field order, and the first one that fails stops bind
 * with a NullPointerException naming that id, so no partly filled instance is returned. getRoot
 * gives back the top RelativeLayout, the same view bind received.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telsavik.library.ui.StickyScrollView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.att.shm.userInterfaceElements.UtilityButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentProfilesCreateEditBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the view it is given to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UtilityButton btnProfileDelete;

  @NonNull
  public final HeaderComponent customBar;

  @NonNull
  public final CustomEditTextWithValidation customEditTextWithValidation;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  @NonNull
  public final LinearLayout llProfileDelete;

  @NonNull
  public final StickyScrollView svMainContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RegularTypefaceTextView tvDevicesNotShown;

  @NonNull
  public final BoldTypefaceTextView tvPageHeader;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentProfilesCreateEditBinding(@NonNull RelativeLayout rootView,
      @NonNull UtilityButton btnProfileDelete, @NonNull HeaderComponent customBar,
      @NonNull CustomEditTextWithValidation customEditTextWithValidation,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen,
      @NonNull LinearLayout llProfileDelete, @NonNull StickyScrollView svMainContainer,
      @NonNull TabLayout tabLayout, @NonNull RegularTypefaceTextView tvDevicesNotShown,
      @NonNull BoldTypefaceTextView tvPageHeader, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnProfileDelete = btnProfileDelete;
    this.customBar = customBar;
    this.customEditTextWithValidation = customEditTextWithValidation;
    this.customLoadingScreen = customLoadingScreen;
    this.llProfileDelete = llProfileDelete;
    this.svMainContainer = svMainContainer;
    this.tabLayout = tabLayout;
    this.tvDevicesNotShown = tvDevicesNotShown;
    this.tvPageHeader = tvPageHeader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the view is inflated detached, and the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentProfilesCreateEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilesCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the new root, not the parent; attaching separately
    // keeps the view handed to bind the same in both cases.
    View root = inflater.inflate(R.layout.fragment_profiles_create_edit, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilesCreateEditBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // Labelled block: any break skips the constructor and falls through to the throw, and id still
    // holds the last id tried, which is the missing one.
    missingId: {
      // Checks run in this order, so only the first absent view is reported; if btnProfileDelete
      // is present but customBar is not, the error names customBar even when later views are also
      // absent.
      id = R.id.btnProfileDelete;
      UtilityButton btnProfileDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileDelete == null) {
        break missingId;
      }

      id = R.id.customBar;
      HeaderComponent customBar = ViewBindings.findChildViewById(rootView, id);
      if (customBar == null) {
        break missingId;
      }

      id = R.id.customEditTextWithValidation;
      // ViewBindings.findChildViewById searches below rootView and returns null when no view has
      // this id, which the check below turns into the error path.
      CustomEditTextWithValidation customEditTextWithValidation = ViewBindings.findChildViewById(rootView, id);
      if (customEditTextWithValidation == null) {
        break missingId;
      }

      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      id = R.id.llProfileDelete;
      LinearLayout llProfileDelete = ViewBindings.findChildViewById(rootView, id);
      if (llProfileDelete == null) {
        break missingId;
      }

      id = R.id.svMainContainer;
      StickyScrollView svMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (svMainContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvDevicesNotShown;
      RegularTypefaceTextView tvDevicesNotShown = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicesNotShown == null) {
        break missingId;
      }

      id = R.id.tvPageHeader;
      BoldTypefaceTextView tvPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPageHeader == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout,
      // regardless of whether all children were found.
      return new FragmentProfilesCreateEditBinding((RelativeLayout) rootView, btnProfileDelete,
          customBar, customEditTextWithValidation, customLoadingScreen, llProfileDelete,
          svMainContainer, tabLayout, tvDevicesNotShown, tvPageHeader, viewPager);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
