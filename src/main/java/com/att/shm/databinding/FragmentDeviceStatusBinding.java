/*
 * Binds the views of the fragment_device_status layout to typed final fields, so a fragment can
 * reach each one after a single round of lookups. Either inflate overload inflates the layout and
 * passes its root to bind. bind finds each required child by ID, wraps each included sub-layout in
 * its own binding class, casts the root itself, and hands everything to the private constructor.
 * If a required view is absent, bind stops at the first one and throws a NullPointerException
 * naming that ID. getRoot returns the root PullDownToRefreshLayout, which is the same object
 * exposed as pdRefreshLayout.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.att.shm.userInterfaceElements.expandableView.ExpandableView;
import com.att.shm.userInterfaceElements.pullDownToRefresh.PullDownToRefreshLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances are immutable: every field is final and is set once by the private constructor, which
 * only bind calls, so a binding stays tied to the one view tree it was built from.
 */
public final class FragmentDeviceStatusBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind stores the same
   * object here and in pdRefreshLayout.
   */
  @NonNull
  private final PullDownToRefreshLayout rootView;

  @NonNull
  public final LinkButton btnEnableProfiles;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  @NonNull
  public final ExpandableView elProfilesContainer;

  @NonNull
  public final LinearLayout firstView;

  @NonNull
  public final FrameLayout flMainContainer;

  @NonNull
  public final ImageView ftvCollapseArrow;

  @NonNull
  public final ImageView ftvExpandArrow;

  /**
   * Holds a binding for an included layout rather than a view. bind wraps the found include root
   * with LayoutDevicesLottieAnimationViewBinding.bind, and the tile's inner views are reached
   * through this object; the same holds for the two tiles below.
   */
  @NonNull
  public final LayoutDevicesLottieAnimationViewBinding ilDevicesSkeletonTile1;

  @NonNull
  public final LayoutDevicesLottieAnimationViewBinding ilDevicesSkeletonTile2;

  @NonNull
  public final LayoutDevicesLottieAnimationViewBinding ilDevicesSkeletonTile3;

  /**
   * Also a nested binding, but built by LayoutProfilesLottieAnimationViewBinding, a different
   * class from the three device tiles above.
   */
  @NonNull
  public final LayoutProfilesLottieAnimationViewBinding irvProfilesSkeletonLoading;

  @NonNull
  public final ImageView ivEmptyOrFailure;

  @NonNull
  public final ImageView ivShareWifi;

  @NonNull
  public final LottieAnimationView lavDevicesSubHeaderSkeletonLoading;

  @NonNull
  public final MediumTypefaceTextView lbPrevConnectedDevice;

  @NonNull
  public final LinkButton lbTryAgain;

  @NonNull
  public final RelativeLayout llConnectedView;

  @NonNull
  public final LinearLayout llDevicesSkeletonLoadingContainer;

  @NonNull
  public final LinearLayout llNoConnectedDeviceContainer;

  @NonNull
  public final LinearLayout llProfilesDisabledOverlay;

  /**
   * Not a child of the root: bind assigns the root view itself here, so this field and getRoot()
   * return the same instance.
   */
  @NonNull
  public final PullDownToRefreshLayout pdRefreshLayout;

  @NonNull
  public final RelativeLayout rlNoLoad;

  @NonNull
  public final RelativeLayout rlProfilesBubbleContainer;

  @NonNull
  public final RelativeLayout rlProfilesHeaderContainer;

  @NonNull
  public final RelativeLayout rlProfilesSkeletonLoading;

  @NonNull
  public final RelativeLayout rlShareWifiContainer;

  @NonNull
  public final RecyclerView rvDeviceStatusProfiles;

  @NonNull
  public final SecondaryButton sbRefresh;

  @NonNull
  public final ScrollView svScrollContents;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BoldTypefaceTextView tvConnectedDevicesHeader;

  @NonNull
  public final RegularTypefaceTextView tvConnectedDevicesSubHeader;

  @NonNull
  public final RegularTypefaceTextView tvDeviceStatusProfilesDescription;

  @NonNull
  public final BoldTypefaceTextView tvDeviceStatusProfilesHeader;

  @NonNull
  public final BoldTypefaceTextView tvEmptyOrFailureHeader;

  @NonNull
  public final RegularTypefaceTextView tvEmptyOrFailureSubHeader;

  @NonNull
  public final BoldTypefaceTextView tvPlaceHolderLoading;

  @NonNull
  public final MediumTypefaceTextView tvShareWifi;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores its arguments without checks, relying on bind to pass only non-null values. Many
   * parameters share a type, so any change to the parameter order must be mirrored in the call
   * inside bind, or views would land in the wrong fields without any error.
   */
  private FragmentDeviceStatusBinding(@NonNull PullDownToRefreshLayout rootView,
      @NonNull LinkButton btnEnableProfiles, @NonNull CustomLoadingSuccessFailureView customLoadingScreen,
      @NonNull ExpandableView elProfilesContainer, @NonNull LinearLayout firstView,
      @NonNull FrameLayout flMainContainer, @NonNull ImageView ftvCollapseArrow,
      @NonNull ImageView ftvExpandArrow,
      @NonNull LayoutDevicesLottieAnimationViewBinding ilDevicesSkeletonTile1,
      @NonNull LayoutDevicesLottieAnimationViewBinding ilDevicesSkeletonTile2,
      @NonNull LayoutDevicesLottieAnimationViewBinding ilDevicesSkeletonTile3,
      @NonNull LayoutProfilesLottieAnimationViewBinding irvProfilesSkeletonLoading,
      @NonNull ImageView ivEmptyOrFailure, @NonNull ImageView ivShareWifi,
      @NonNull LottieAnimationView lavDevicesSubHeaderSkeletonLoading,
      @NonNull MediumTypefaceTextView lbPrevConnectedDevice, @NonNull LinkButton lbTryAgain,
      @NonNull RelativeLayout llConnectedView,
      @NonNull LinearLayout llDevicesSkeletonLoadingContainer,
      @NonNull LinearLayout llNoConnectedDeviceContainer,
      @NonNull LinearLayout llProfilesDisabledOverlay,
      @NonNull PullDownToRefreshLayout pdRefreshLayout, @NonNull RelativeLayout rlNoLoad,
      @NonNull RelativeLayout rlProfilesBubbleContainer,
      @NonNull RelativeLayout rlProfilesHeaderContainer,
      @NonNull RelativeLayout rlProfilesSkeletonLoading,
      @NonNull RelativeLayout rlShareWifiContainer, @NonNull RecyclerView rvDeviceStatusProfiles,
      @NonNull SecondaryButton sbRefresh, @NonNull ScrollView svScrollContents,
      @NonNull TabLayout tabLayout, @NonNull BoldTypefaceTextView tvConnectedDevicesHeader,
      @NonNull RegularTypefaceTextView tvConnectedDevicesSubHeader,
      @NonNull RegularTypefaceTextView tvDeviceStatusProfilesDescription,
      @NonNull BoldTypefaceTextView tvDeviceStatusProfilesHeader,
      @NonNull BoldTypefaceTextView tvEmptyOrFailureHeader,
      @NonNull RegularTypefaceTextView tvEmptyOrFailureSubHeader,
      @NonNull BoldTypefaceTextView tvPlaceHolderLoading,
      @NonNull MediumTypefaceTextView tvShareWifi, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnEnableProfiles = btnEnableProfiles;
    this.customLoadingScreen = customLoadingScreen;
    this.elProfilesContainer = elProfilesContainer;
    this.firstView = firstView;
    this.flMainContainer = flMainContainer;
    this.ftvCollapseArrow = ftvCollapseArrow;
    this.ftvExpandArrow = ftvExpandArrow;
    this.ilDevicesSkeletonTile1 = ilDevicesSkeletonTile1;
    this.ilDevicesSkeletonTile2 = ilDevicesSkeletonTile2;
    this.ilDevicesSkeletonTile3 = ilDevicesSkeletonTile3;
    this.irvProfilesSkeletonLoading = irvProfilesSkeletonLoading;
    this.ivEmptyOrFailure = ivEmptyOrFailure;
    this.ivShareWifi = ivShareWifi;
    this.lavDevicesSubHeaderSkeletonLoading = lavDevicesSubHeaderSkeletonLoading;
    this.lbPrevConnectedDevice = lbPrevConnectedDevice;
    this.lbTryAgain = lbTryAgain;
    this.llConnectedView = llConnectedView;
    this.llDevicesSkeletonLoadingContainer = llDevicesSkeletonLoadingContainer;
    this.llNoConnectedDeviceContainer = llNoConnectedDeviceContainer;
    this.llProfilesDisabledOverlay = llProfilesDisabledOverlay;
    this.pdRefreshLayout = pdRefreshLayout;
    this.rlNoLoad = rlNoLoad;
    this.rlProfilesBubbleContainer = rlProfilesBubbleContainer;
    this.rlProfilesHeaderContainer = rlProfilesHeaderContainer;
    this.rlProfilesSkeletonLoading = rlProfilesSkeletonLoading;
    this.rlShareWifiContainer = rlShareWifiContainer;
    this.rvDeviceStatusProfiles = rvDeviceStatusProfiles;
    this.sbRefresh = sbRefresh;
    this.svScrollContents = svScrollContents;
    this.tabLayout = tabLayout;
    this.tvConnectedDevicesHeader = tvConnectedDevicesHeader;
    this.tvConnectedDevicesSubHeader = tvConnectedDevicesSubHeader;
    this.tvDeviceStatusProfilesDescription = tvDeviceStatusProfilesDescription;
    this.tvDeviceStatusProfilesHeader = tvDeviceStatusProfilesHeader;
    this.tvEmptyOrFailureHeader = tvEmptyOrFailureHeader;
    this.tvEmptyOrFailureSubHeader = tvEmptyOrFailureSubHeader;
    this.tvPlaceHolderLoading = tvPlaceHolderLoading;
    this.tvShareWifi = tvShareWifi;
    this.viewPager = viewPager;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower PullDownToRefreshLayout return type, so
   * callers can use the refresh layout's own methods without a cast.
   */
  @Override
  @NonNull
  public PullDownToRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater generates no layout parameters for the root and
   * nothing attaches it; the caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentDeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it directly
   * below.
   */
  @NonNull
  public static FragmentDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. With a parent but no attach, the
    // inflater still builds the parent's LayoutParams for the root and returns the root itself,
    // which bind needs; attaching here would make it return the parent instead.
    View root = inflater.inflate(R.layout.fragment_device_status, parent, false);
    if (attachToParent) {
      // Adding after inflation yields the same tree as inflating with attach set, while the local
      // reference stays on the root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an inflated fragment_device_status tree and must be a
   * PullDownToRefreshLayout. Callers may pass a view they inflated themselves, and the result
   * holds references to that view's own children.
   */
  @NonNull
  public static FragmentDeviceStatusBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Labelled block used as a single error exit: any break skips the return and falls through to
    // the throw below, with id still holding the ID that failed. For example, if firstView is
    // absent, the first three lookups succeed, id is R.id.firstView at the break, and the message
    // names that resource.
    missingId: {
      // id is set before each lookup, so at a break it always matches the view that was not found.
      id = R.id.btnEnableProfiles;
      // findChildViewById is generic and takes its return type from this declaration, so a view of
      // an incompatible class under this ID fails with a ClassCastException here rather than with
      // the missing-view error.
      LinkButton btnEnableProfiles = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableProfiles == null) {
        break missingId;
      }

      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      id = R.id.elProfilesContainer;
      ExpandableView elProfilesContainer = ViewBindings.findChildViewById(rootView, id);
      if (elProfilesContainer == null) {
        break missingId;
      }

      id = R.id.firstView;
      LinearLayout firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.flMainContainer;
      FrameLayout flMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMainContainer == null) {
        break missingId;
      }

      id = R.id.ftvCollapseArrow;
      ImageView ftvCollapseArrow = ViewBindings.findChildViewById(rootView, id);
      if (ftvCollapseArrow == null) {
        break missingId;
      }

      id = R.id.ftvExpandArrow;
      ImageView ftvExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (ftvExpandArrow == null) {
        break missingId;
      }

      // Included sub-layouts are looked up as plain Views, since only the binding built from them
      // is kept, not the view's class.
      id = R.id.ilDevicesSkeletonTile1;
      View ilDevicesSkeletonTile1 = ViewBindings.findChildViewById(rootView, id);
      if (ilDevicesSkeletonTile1 == null) {
        break missingId;
      }
      // Wraps the include's root in its own binding class; the constructor receives this binding,
      // not the raw view.
      LayoutDevicesLottieAnimationViewBinding binding_ilDevicesSkeletonTile1 = LayoutDevicesLottieAnimationViewBinding.bind(ilDevicesSkeletonTile1);

      id = R.id.ilDevicesSkeletonTile2;
      View ilDevicesSkeletonTile2 = ViewBindings.findChildViewById(rootView, id);
      if (ilDevicesSkeletonTile2 == null) {
        break missingId;
      }
      LayoutDevicesLottieAnimationViewBinding binding_ilDevicesSkeletonTile2 = LayoutDevicesLottieAnimationViewBinding.bind(ilDevicesSkeletonTile2);

      id = R.id.ilDevicesSkeletonTile3;
      View ilDevicesSkeletonTile3 = ViewBindings.findChildViewById(rootView, id);
      if (ilDevicesSkeletonTile3 == null) {
        break missingId;
      }
      LayoutDevicesLottieAnimationViewBinding binding_ilDevicesSkeletonTile3 = LayoutDevicesLottieAnimationViewBinding.bind(ilDevicesSkeletonTile3);

      // Same include pattern as the device tiles, but the found view is wrapped with the profiles
      // binding class.
      id = R.id.irvProfilesSkeletonLoading;
      View irvProfilesSkeletonLoading = ViewBindings.findChildViewById(rootView, id);
      if (irvProfilesSkeletonLoading == null) {
        break missingId;
      }
      LayoutProfilesLottieAnimationViewBinding binding_irvProfilesSkeletonLoading = LayoutProfilesLottieAnimationViewBinding.bind(irvProfilesSkeletonLoading);

      id = R.id.ivEmptyOrFailure;
      ImageView ivEmptyOrFailure = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyOrFailure == null) {
        break missingId;
      }

      id = R.id.ivShareWifi;
      ImageView ivShareWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWifi == null) {
        break missingId;
      }

      id = R.id.lavDevicesSubHeaderSkeletonLoading;
      LottieAnimationView lavDevicesSubHeaderSkeletonLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavDevicesSubHeaderSkeletonLoading == null) {
        break missingId;
      }

      id = R.id.lbPrevConnectedDevice;
      MediumTypefaceTextView lbPrevConnectedDevice = ViewBindings.findChildViewById(rootView, id);
      if (lbPrevConnectedDevice == null) {
        break missingId;
      }

      id = R.id.lbTryAgain;
      LinkButton lbTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (lbTryAgain == null) {
        break missingId;
      }

      id = R.id.llConnectedView;
      RelativeLayout llConnectedView = ViewBindings.findChildViewById(rootView, id);
      if (llConnectedView == null) {
        break missingId;
      }

      id = R.id.llDevicesSkeletonLoadingContainer;
      LinearLayout llDevicesSkeletonLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDevicesSkeletonLoadingContainer == null) {
        break missingId;
      }

      id = R.id.llNoConnectedDeviceContainer;
      LinearLayout llNoConnectedDeviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNoConnectedDeviceContainer == null) {
        break missingId;
      }

      id = R.id.llProfilesDisabledOverlay;
      LinearLayout llProfilesDisabledOverlay = ViewBindings.findChildViewById(rootView, id);
      if (llProfilesDisabledOverlay == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is cast instead of looked up:
      // findChildViewById searches beneath the given view, not the view itself. If the root has
      // another type this throws ClassCastException, and only after all the lookups above have
      // succeeded.
      PullDownToRefreshLayout pdRefreshLayout = (PullDownToRefreshLayout) rootView;

      id = R.id.rlNoLoad;
      RelativeLayout rlNoLoad = ViewBindings.findChildViewById(rootView, id);
      if (rlNoLoad == null) {
        break missingId;
      }

      id = R.id.rlProfilesBubbleContainer;
      RelativeLayout rlProfilesBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlProfilesBubbleContainer == null) {
        break missingId;
      }

      id = R.id.rlProfilesHeaderContainer;
      RelativeLayout rlProfilesHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlProfilesHeaderContainer == null) {
        break missingId;
      }

      id = R.id.rlProfilesSkeletonLoading;
      RelativeLayout rlProfilesSkeletonLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlProfilesSkeletonLoading == null) {
        break missingId;
      }

      id = R.id.rlShareWifiContainer;
      RelativeLayout rlShareWifiContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlShareWifiContainer == null) {
        break missingId;
      }

      id = R.id.rvDeviceStatusProfiles;
      RecyclerView rvDeviceStatusProfiles = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceStatusProfiles == null) {
        break missingId;
      }

      id = R.id.sbRefresh;
      SecondaryButton sbRefresh = ViewBindings.findChildViewById(rootView, id);
      if (sbRefresh == null) {
        break missingId;
      }

      id = R.id.svScrollContents;
      ScrollView svScrollContents = ViewBindings.findChildViewById(rootView, id);
      if (svScrollContents == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvConnectedDevicesHeader;
      BoldTypefaceTextView tvConnectedDevicesHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedDevicesHeader == null) {
        break missingId;
      }

      id = R.id.tvConnectedDevicesSubHeader;
      RegularTypefaceTextView tvConnectedDevicesSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedDevicesSubHeader == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatusProfilesDescription;
      RegularTypefaceTextView tvDeviceStatusProfilesDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatusProfilesDescription == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatusProfilesHeader;
      BoldTypefaceTextView tvDeviceStatusProfilesHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatusProfilesHeader == null) {
        break missingId;
      }

      id = R.id.tvEmptyOrFailureHeader;
      BoldTypefaceTextView tvEmptyOrFailureHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyOrFailureHeader == null) {
        break missingId;
      }

      id = R.id.tvEmptyOrFailureSubHeader;
      RegularTypefaceTextView tvEmptyOrFailureSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyOrFailureSubHeader == null) {
        break missingId;
      }

      id = R.id.tvPlaceHolderLoading;
      BoldTypefaceTextView tvPlaceHolderLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolderLoading == null) {
        break missingId;
      }

      id = R.id.tvShareWifi;
      MediumTypefaceTextView tvShareWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWifi == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required view was found.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root a second time for the constructor's first parameter; the argument order
      // here mirrors the constructor's parameter list exactly.
      return new FragmentDeviceStatusBinding((PullDownToRefreshLayout) rootView, btnEnableProfiles,
          customLoadingScreen, elProfilesContainer, firstView, flMainContainer, ftvCollapseArrow,
          ftvExpandArrow, binding_ilDevicesSkeletonTile1, binding_ilDevicesSkeletonTile2,
          binding_ilDevicesSkeletonTile3, binding_irvProfilesSkeletonLoading, ivEmptyOrFailure,
          ivShareWifi, lavDevicesSubHeaderSkeletonLoading, lbPrevConnectedDevice, lbTryAgain,
          llConnectedView, llDevicesSkeletonLoadingContainer, llNoConnectedDeviceContainer,
          llProfilesDisabledOverlay, pdRefreshLayout, rlNoLoad, rlProfilesBubbleContainer,
          rlProfilesHeaderContainer, rlProfilesSkeletonLoading, rlShareWifiContainer,
          rvDeviceStatusProfiles, sbRefresh, svScrollContents, tabLayout, tvConnectedDevicesHeader,
          tvConnectedDevicesSubHeader, tvDeviceStatusProfilesDescription,
          tvDeviceStatusProfilesHeader, tvEmptyOrFailureHeader, tvEmptyOrFailureSubHeader,
          tvPlaceHolderLoading, tvShareWifi, viewPager);
    }
    // Reached only through a break above. getResourceName turns the integer ID into its full
    // "package:type/entry" name for the message, and throws Resources.NotFoundException if the ID
    // has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type for any missing required view, whichever lookup
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
