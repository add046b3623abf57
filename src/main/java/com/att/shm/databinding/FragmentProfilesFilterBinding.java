/*
 * Binds the profile filter layout: inflate creates the view tree from its layout resource and
 * passes the root to bind, which looks up eight child views by id and keeps them as final fields.
 * The fields cover a custom bar, a scroll container, tabs with a custom-height pager, and cancel,
 * save and header text views, all under one RelativeLayout root. Any id not found stops bind with
 * a NullPointerException, so a returned binding has every field set.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomHeightViewPager;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentProfilesFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlCustomBar;

  @NonNull
  public final ScrollView svMainContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RegularTypefaceTextView tvCancel;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final MediumTypefaceTextView tvSave;

  @NonNull
  public final BoldTypefaceTextView tvToolBarHeader;

  @NonNull
  public final CustomHeightViewPager viewPager;

  /**
   * Reached only from bind, once all eight lookups have succeeded.
   */
  private FragmentProfilesFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlCustomBar, @NonNull ScrollView svMainContainer,
      @NonNull TabLayout tabLayout, @NonNull RegularTypefaceTextView tvCancel,
      @NonNull BoldTypefaceTextView tvHeader, @NonNull MediumTypefaceTextView tvSave,
      @NonNull BoldTypefaceTextView tvToolBarHeader, @NonNull CustomHeightViewPager viewPager) {
    this.rootView = rootView;
    this.rlCustomBar = rlCustomBar;
    this.svMainContainer = svMainContainer;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvHeader = tvHeader;
    this.tvSave = tvSave;
    this.tvToolBarHeader = tvToolBarHeader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root itself, which bind needs rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_profiles_filter, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilesFilterBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // A break from any lookup below jumps past the return to the throw, carrying the id that was
    // not found.
    missingId: {
      // Order matters for the message: if tvCancel is found but tvHeader is not, the error names
      // tvHeader, and later absent views go unreported.
      id = R.id.rlCustomBar;
      RelativeLayout rlCustomBar = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomBar == null) {
        break missingId;
      }

      id = R.id.svMainContainer;
      ScrollView svMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (svMainContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RegularTypefaceTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSave;
      MediumTypefaceTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvToolBarHeader;
      BoldTypefaceTextView tvToolBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarHeader == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The variable's declared type sets what the generic lookup returns; a view with this id but
      // another class fails with ClassCastException at this assignment, not with the missing-view
      // error.
      CustomHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentProfilesFilterBinding((RelativeLayout) rootView, rlCustomBar,
          svMainContainer, tabLayout, tvCancel, tvHeader, tvSave, tvToolBarHeader, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
