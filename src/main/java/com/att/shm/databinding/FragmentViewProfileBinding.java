/*
 * Binds the views of the fragment_view_profile layout to typed final fields so calling code can
 * reach each widget without its own id lookups. Either inflate method inflates the layout
 * detached, optionally adds the root to the given parent, and passes the root to bind. bind
 * resolves every required child by id in a fixed order, stops at the first one it cannot find and
 * throws, so a binding object only exists when all views are present. The vNewDowntime child is
 * not stored as a view but wrapped in its own LayoutNewDowntimeBinding. Apart from these view
 * references the object holds no state.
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
import androidx.viewpager2.widget.ViewPager2;

import com.telsavik.library.ui.StickyScrollView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.att.shm.userInterfaceElements.UtilityButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentViewProfileBinding implements ViewBinding {
  /**
   * Top of the inflated layout, returned by getRoot; bind fills it by casting the view it was
   * given, so that view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UtilityButton btnProfileManagementProfileState;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout contentWebLayout;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  /**
   * Declared as LinearLayout whatever its prefix suggests, so the view at this id must be a
   * LinearLayout or the typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout flDowntimeContainer;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final CircleProgressComponent ivContentSpinner;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivLockContent;

  @NonNull
  public final ImageView ivLockWeb;

  @NonNull
  public final ImageView ivMoreDevices;

  @NonNull
  public final CircleProgressComponent ivWebsiteSpinner;

  @NonNull
  public final LinkButton lbAddDevice;

  @NonNull
  public final LinearLayout llContentControlsHeaderContainer;

  @NonNull
  public final LinearLayout llTopHeaderLayout;

  @NonNull
  public final RelativeLayout rlContentControlsContainer;

  @NonNull
  public final RelativeLayout rlContentFiltersContainer;

  /**
   * Like flDowntimeContainer, this is a LinearLayout despite its prefix; the layout file and this
   * type must agree.
   */
  @NonNull
  public final LinearLayout rlDowntimeContainer;

  @NonNull
  public final HeaderComponent rlTopNavSection;

  @NonNull
  public final RelativeLayout rlWebsiteFiltersContainer;

  @NonNull
  public final SecondaryButton sbAddDowntimeButton;

  @NonNull
  public final StickyScrollView svProfileManagementLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BoldTypefaceTextView tvAdvanceControl;

  @NonNull
  public final MediumTypefaceTextView tvContentFilters;

  @NonNull
  public final RegularTypefaceTextView tvContentSubHeader;

  @NonNull
  public final BoldTypefaceTextView tvDowntimeScheduleHeading;

  @NonNull
  public final BoldTypefaceTextView tvIncludedDevicesHeading;

  @NonNull
  public final BoldTypefaceTextView tvProfileInitial;

  @NonNull
  public final BoldTypefaceTextView tvProfileName;

  @NonNull
  public final MediumTypefaceTextView tvSubHeader;

  @NonNull
  public final MediumTypefaceTextView tvWebsite;

  @NonNull
  public final RegularTypefaceTextView tvWebsiteSubHeader;

  /**
   * Holds a nested binding rather than a view: bind finds the included view by id and hands it to
   * LayoutNewDowntimeBinding.bind, so this object's widgets are resolved by that class.
   */
  @NonNull
  public final LayoutNewDowntimeBinding vNewDowntime;

  /**
   * Typed as a plain View, so any view class at this id satisfies the lookup.
   */
  @NonNull
  public final View viewContentControlsSeparator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to get an instance. It stores each argument as given with no
   * checks of its own; non-null values rely on bind having found every view.
   */
  private FragmentViewProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull UtilityButton btnProfileManagementProfileState,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout contentWebLayout,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen,
      @NonNull LinearLayout flDowntimeContainer, @NonNull ImageView ivAdd,
      @NonNull ImageView ivContent, @NonNull CircleProgressComponent ivContentSpinner,
      @NonNull ImageView ivFrame, @NonNull ImageView ivLockContent, @NonNull ImageView ivLockWeb,
      @NonNull ImageView ivMoreDevices, @NonNull CircleProgressComponent ivWebsiteSpinner,
      @NonNull LinkButton lbAddDevice, @NonNull LinearLayout llContentControlsHeaderContainer,
      @NonNull LinearLayout llTopHeaderLayout, @NonNull RelativeLayout rlContentControlsContainer,
      @NonNull RelativeLayout rlContentFiltersContainer, @NonNull LinearLayout rlDowntimeContainer,
      @NonNull HeaderComponent rlTopNavSection, @NonNull RelativeLayout rlWebsiteFiltersContainer,
      @NonNull SecondaryButton sbAddDowntimeButton,
      @NonNull StickyScrollView svProfileManagementLayout, @NonNull TabLayout tabLayout,
      @NonNull BoldTypefaceTextView tvAdvanceControl, @NonNull MediumTypefaceTextView tvContentFilters,
      @NonNull RegularTypefaceTextView tvContentSubHeader,
      @NonNull BoldTypefaceTextView tvDowntimeScheduleHeading,
      @NonNull BoldTypefaceTextView tvIncludedDevicesHeading,
      @NonNull BoldTypefaceTextView tvProfileInitial, @NonNull BoldTypefaceTextView tvProfileName,
      @NonNull MediumTypefaceTextView tvSubHeader, @NonNull MediumTypefaceTextView tvWebsite,
      @NonNull RegularTypefaceTextView tvWebsiteSubHeader,
      @NonNull LayoutNewDowntimeBinding vNewDowntime, @NonNull View viewContentControlsSeparator,
      @NonNull ViewPager2 viewPager) {
    // Each final field is set once here and never reassigned, so the references stay valid for the
    // life of this binding.
    this.rootView = rootView;
    this.btnProfileManagementProfileState = btnProfileManagementProfileState;
    this.contentLayout = contentLayout;
    this.contentWebLayout = contentWebLayout;
    this.customLoadingScreen = customLoadingScreen;
    this.flDowntimeContainer = flDowntimeContainer;
    this.ivAdd = ivAdd;
    this.ivContent = ivContent;
    this.ivContentSpinner = ivContentSpinner;
    this.ivFrame = ivFrame;
    this.ivLockContent = ivLockContent;
    this.ivLockWeb = ivLockWeb;
    this.ivMoreDevices = ivMoreDevices;
    this.ivWebsiteSpinner = ivWebsiteSpinner;
    this.lbAddDevice = lbAddDevice;
    this.llContentControlsHeaderContainer = llContentControlsHeaderContainer;
    this.llTopHeaderLayout = llTopHeaderLayout;
    this.rlContentControlsContainer = rlContentControlsContainer;
    this.rlContentFiltersContainer = rlContentFiltersContainer;
    this.rlDowntimeContainer = rlDowntimeContainer;
    this.rlTopNavSection = rlTopNavSection;
    this.rlWebsiteFiltersContainer = rlWebsiteFiltersContainer;
    this.sbAddDowntimeButton = sbAddDowntimeButton;
    this.svProfileManagementLayout = svProfileManagementLayout;
    this.tabLayout = tabLayout;
    this.tvAdvanceControl = tvAdvanceControl;
    this.tvContentFilters = tvContentFilters;
    this.tvContentSubHeader = tvContentSubHeader;
    this.tvDowntimeScheduleHeading = tvDowntimeScheduleHeading;
    this.tvIncludedDevicesHeading = tvIncludedDevicesHeading;
    this.tvProfileInitial = tvProfileInitial;
    this.tvProfileName = tvProfileName;
    this.tvSubHeader = tvSubHeader;
    this.tvWebsite = tvWebsite;
    this.tvWebsiteSubHeader = tvWebsiteSubHeader;
    this.vNewDowntime = vNewDowntime;
    this.viewContentControlsSeparator = viewContentControlsSeparator;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same RelativeLayout that bind received, either the view inflate produced or a view
   * the caller bound directly.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is never attached and no parent provides layout
   * params for the root's own layout attributes.
   */
  @NonNull
  public static FragmentViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static FragmentViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false even when parent is given; parent is still passed so
    // it can generate layout params for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_view_profile, parent, false);
    if (attachToParent) {
      // Adding the root here instead of through the inflater keeps the returned root equal to the
      // layout's own top view rather than the parent.
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as any view a caller binds directly,
    // so a layout lacking a required id fails here.
    return bind(root);
  }

  /**
   * Resolves each required view among rootView's descendants in field order and returns a binding
   * only if all are found. If one is absent, the remaining lookups are skipped and the method
   * throws; for example, if R.id.tabLayout were missing, every earlier lookup would succeed, id
   * would still hold R.id.tabLayout, and the exception message would name that resource.
   */
  @NonNull
  public static FragmentViewProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: every break missingId jumps past the return to the throw below, so control
    // reaches the constructor only when no lookup came back null.
    missingId: {
      // Assigning id before each lookup is what lets the code after the block report which view
      // was missing without tracking it separately.
      id = R.id.btnProfileManagementProfileState;
      // The typed local takes the generic result of findChildViewById; a view of a different class
      // at this id throws ClassCastException here instead of returning null.
      UtilityButton btnProfileManagementProfileState = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileManagementProfileState == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentWebLayout;
      LinearLayout contentWebLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentWebLayout == null) {
        break missingId;
      }

      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      id = R.id.flDowntimeContainer;
      LinearLayout flDowntimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (flDowntimeContainer == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ivContentSpinner;
      CircleProgressComponent ivContentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ivContentSpinner == null) {
        break missingId;
      }

      id = R.id.ivFrame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.ivLockContent;
      ImageView ivLockContent = ViewBindings.findChildViewById(rootView, id);
      if (ivLockContent == null) {
        break missingId;
      }

      id = R.id.ivLockWeb;
      ImageView ivLockWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivLockWeb == null) {
        break missingId;
      }

      id = R.id.ivMoreDevices;
      ImageView ivMoreDevices = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreDevices == null) {
        break missingId;
      }

      id = R.id.ivWebsiteSpinner;
      CircleProgressComponent ivWebsiteSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ivWebsiteSpinner == null) {
        break missingId;
      }

      id = R.id.lbAddDevice;
      LinkButton lbAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (lbAddDevice == null) {
        break missingId;
      }

      id = R.id.llContentControlsHeaderContainer;
      LinearLayout llContentControlsHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentControlsHeaderContainer == null) {
        break missingId;
      }

      id = R.id.llTopHeaderLayout;
      LinearLayout llTopHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopHeaderLayout == null) {
        break missingId;
      }

      id = R.id.rlContentControlsContainer;
      RelativeLayout rlContentControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContentControlsContainer == null) {
        break missingId;
      }

      id = R.id.rlContentFiltersContainer;
      RelativeLayout rlContentFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContentFiltersContainer == null) {
        break missingId;
      }

      id = R.id.rlDowntimeContainer;
      LinearLayout rlDowntimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlDowntimeContainer == null) {
        break missingId;
      }

      id = R.id.rlTopNavSection;
      HeaderComponent rlTopNavSection = ViewBindings.findChildViewById(rootView, id);
      if (rlTopNavSection == null) {
        break missingId;
      }

      id = R.id.rlWebsiteFiltersContainer;
      RelativeLayout rlWebsiteFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlWebsiteFiltersContainer == null) {
        break missingId;
      }

      id = R.id.sbAddDowntimeButton;
      SecondaryButton sbAddDowntimeButton = ViewBindings.findChildViewById(rootView, id);
      if (sbAddDowntimeButton == null) {
        break missingId;
      }

      id = R.id.svProfileManagementLayout;
      StickyScrollView svProfileManagementLayout = ViewBindings.findChildViewById(rootView, id);
      if (svProfileManagementLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvAdvanceControl;
      BoldTypefaceTextView tvAdvanceControl = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceControl == null) {
        break missingId;
      }

      id = R.id.tvContentFilters;
      MediumTypefaceTextView tvContentFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvContentFilters == null) {
        break missingId;
      }

      id = R.id.tvContentSubHeader;
      RegularTypefaceTextView tvContentSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSubHeader == null) {
        break missingId;
      }

      id = R.id.tvDowntimeScheduleHeading;
      BoldTypefaceTextView tvDowntimeScheduleHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvDowntimeScheduleHeading == null) {
        break missingId;
      }

      id = R.id.tvIncludedDevicesHeading;
      BoldTypefaceTextView tvIncludedDevicesHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludedDevicesHeading == null) {
        break missingId;
      }

      id = R.id.tvProfileInitial;
      BoldTypefaceTextView tvProfileInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileInitial == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      BoldTypefaceTextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      MediumTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      id = R.id.tvWebsite;
      MediumTypefaceTextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.tvWebsiteSubHeader;
      RegularTypefaceTextView tvWebsiteSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsiteSubHeader == null) {
        break missingId;
      }

      // Looked up as a plain View because this id marks an included layout whose inner views are
      // bound by another class.
      id = R.id.vNewDowntime;
      View vNewDowntime = ViewBindings.findChildViewById(rootView, id);
      if (vNewDowntime == null) {
        break missingId;
      }
      // The nested bind runs only after the included view is found, and before the later lookups,
      // so anything it throws surfaces from this call.
      LayoutNewDowntimeBinding binding_vNewDowntime = LayoutNewDowntimeBinding.bind(vNewDowntime);

      id = R.id.viewContentControlsSeparator;
      View viewContentControlsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewContentControlsSeparator == null) {
        break missingId;
      }

      // Last required lookup; once it succeeds every local passed to the constructor is known to
      // be non-null.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a non-RelativeLayout root fails with
      // ClassCastException, not with the missing-view message.
      return new FragmentViewProfileBinding((RelativeLayout) rootView,
          btnProfileManagementProfileState, contentLayout, contentWebLayout, customLoadingScreen,
          flDowntimeContainer, ivAdd, ivContent, ivContentSpinner, ivFrame, ivLockContent,
          ivLockWeb, ivMoreDevices, ivWebsiteSpinner, lbAddDevice, llContentControlsHeaderContainer,
          llTopHeaderLayout, rlContentControlsContainer, rlContentFiltersContainer,
          rlDowntimeContainer, rlTopNavSection, rlWebsiteFiltersContainer, sbAddDowntimeButton,
          svProfileManagementLayout, tabLayout, tvAdvanceControl, tvContentFilters,
          tvContentSubHeader, tvDowntimeScheduleHeading, tvIncludedDevicesHeading, tvProfileInitial,
          tvProfileName, tvSubHeader, tvWebsite, tvWebsiteSubHeader, binding_vNewDowntime,
          viewContentControlsSeparator, viewPager);
    }
    // Reached only through a break, at which point id holds the one lookup that returned null;
    // getResourceName turns it into a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
