/*
 * Holds typed references to the views of the fragment_device_details layout, so callers reach them
 * without doing their own id lookups. Instances come only from bind, which either inflate overload
 * calls after inflating the layout. bind looks up each required id under the root in a fixed order
 * and hands every result to the private constructor. Three of the ids point at sub-layouts, and
 * those views are wrapped in their own binding classes before they are stored. If any lookup
 * fails, bind throws instead of returning a partly filled object, so every public field is
 * non-null once an instance exists.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.CustomPageControlComponent;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.att.shm.userInterfaceElements.UtilityButton;

public final class FragmentDeviceDetailsBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view, kept private and exposed through getRoot. bind fills it
   * by casting the passed root to RelativeLayout, so a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UtilityButton btnBlockedBannerUnblockDevice;

  @NonNull
  public final PrimaryButton btnSuspended;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  @NonNull
  public final CardView cvSuspended;

  @NonNull
  public final CardView cvTroubleshootDeviceContainer;

  @NonNull
  public final FrameLayout genericDeviceDetailSpecs;

  /**
   * A nested binding built over the view with id incDeviceVPN, giving access to that sub-layout's
   * own children; the found view itself is not stored as a separate field here.
   */
  @NonNull
  public final LayoutDeviceVpnBinding incDeviceVPN;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAdd11;

  @NonNull
  public final ImageView ivDeviceSettingsDeviceImage;

  @NonNull
  public final ImageView ivSus;

  @NonNull
  public final ImageView ivWifiSignalStrength;

  @NonNull
  public final LinearLayout llBlockedBannerUnblockDevice;

  @NonNull
  public final LinearLayout llControlCenterContainer;

  @NonNull
  public final LinearLayout llControlCenterParentContainer;

  @NonNull
  public final LinearLayout llDeviceInfoContainer;

  @NonNull
  public final LinearLayout llProfilesItemBackground;

  @NonNull
  public final LinearLayout llTopHeaderLayout;

  @NonNull
  public final RelativeLayout rlDeviceProfile;

  @NonNull
  public final RelativeLayout rlNetworkHeaderContainer;

  @NonNull
  public final RelativeLayout rlNoLoad;

  @NonNull
  public final RelativeLayout rlProfileContainer;

  @NonNull
  public final RelativeLayout rlProfileCreate;

  @NonNull
  public final RelativeLayout rlSpeedTestInfoContainer;

  @NonNull
  public final RelativeLayout rlSpeedTestInfoContainer1;

  @NonNull
  public final RelativeLayout rlSpeedTestInfoContainer2;

  /**
   * Declared as HeaderComponent, so bind's unchecked cast needs the view with this id to actually
   * be a HeaderComponent in the layout.
   */
  @NonNull
  public final HeaderComponent rlTopNavSection;

  @NonNull
  public final RelativeLayout rlTroubleLink;

  @NonNull
  public final ScrollView svDeviceSettingsLayout;

  @NonNull
  public final CustomPageControlComponent tabAppShortcutsContainer;

  @NonNull
  public final MediumTypefaceTextView tvControlCenter;

  @NonNull
  public final RegularTypefaceTextView tvDeviceCtnDetail;

  @NonNull
  public final BoldTypefaceTextView tvDeviceDetailLabel;

  @NonNull
  public final BoldTypefaceTextView tvDeviceSettingsName;

  @NonNull
  public final MediumTypefaceTextView tvDeviceSettingsType;

  @NonNull
  public final MediumTypefaceTextView tvMore;

  @NonNull
  public final BoldTypefaceTextView tvProfileHeader;

  @NonNull
  public final BoldTypefaceTextView tvProfileInitial;

  @NonNull
  public final BoldTypefaceTextView tvProfileName;

  /**
   * Like incDeviceVPN, this holds a nested binding over the view found with id vNewCellular rather
   * than the view itself.
   */
  @NonNull
  public final LayoutNewCellularBinding vNewCellular;

  /**
   * A nested binding that bind builds from the view with id vStubDeviceInAProfile, which is
   * already in the hierarchy, so it exists as soon as this binding does.
   */
  @NonNull
  public final LayoutDeviceBlockedBinding vStubDeviceInAProfile;

  /**
   * Typed only as View, so callers get no widget-specific methods; bind checks only that a view
   * with this id exists.
   */
  @NonNull
  public final View viewContentControlsSeparator;

  @NonNull
  public final View viewContentControlsSeparator1;

  /**
   * Found and stored like the other views; nothing in this class links it to
   * tabAppShortcutsContainer or sets an adapter, so that wiring is left to the caller.
   */
  @NonNull
  public final ViewPager2 vpAppShortcutsContainer;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter;
   * the constructor just stores them and does no checks of its own.
   */
  private FragmentDeviceDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull UtilityButton btnBlockedBannerUnblockDevice, @NonNull PrimaryButton btnSuspended,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen, @NonNull CardView cvSuspended,
      @NonNull CardView cvTroubleshootDeviceContainer,
      @NonNull FrameLayout genericDeviceDetailSpecs, @NonNull LayoutDeviceVpnBinding incDeviceVPN,
      @NonNull ImageView ivAdd, @NonNull ImageView ivAdd11,
      @NonNull ImageView ivDeviceSettingsDeviceImage, @NonNull ImageView ivSus,
      @NonNull ImageView ivWifiSignalStrength, @NonNull LinearLayout llBlockedBannerUnblockDevice,
      @NonNull LinearLayout llControlCenterContainer,
      @NonNull LinearLayout llControlCenterParentContainer,
      @NonNull LinearLayout llDeviceInfoContainer, @NonNull LinearLayout llProfilesItemBackground,
      @NonNull LinearLayout llTopHeaderLayout, @NonNull RelativeLayout rlDeviceProfile,
      @NonNull RelativeLayout rlNetworkHeaderContainer, @NonNull RelativeLayout rlNoLoad,
      @NonNull RelativeLayout rlProfileContainer, @NonNull RelativeLayout rlProfileCreate,
      @NonNull RelativeLayout rlSpeedTestInfoContainer,
      @NonNull RelativeLayout rlSpeedTestInfoContainer1,
      @NonNull RelativeLayout rlSpeedTestInfoContainer2, @NonNull HeaderComponent rlTopNavSection,
      @NonNull RelativeLayout rlTroubleLink, @NonNull ScrollView svDeviceSettingsLayout,
      @NonNull CustomPageControlComponent tabAppShortcutsContainer,
      @NonNull MediumTypefaceTextView tvControlCenter,
      @NonNull RegularTypefaceTextView tvDeviceCtnDetail,
      @NonNull BoldTypefaceTextView tvDeviceDetailLabel,
      @NonNull BoldTypefaceTextView tvDeviceSettingsName,
      @NonNull MediumTypefaceTextView tvDeviceSettingsType, @NonNull MediumTypefaceTextView tvMore,
      @NonNull BoldTypefaceTextView tvProfileHeader, @NonNull BoldTypefaceTextView tvProfileInitial,
      @NonNull BoldTypefaceTextView tvProfileName, @NonNull LayoutNewCellularBinding vNewCellular,
      @NonNull LayoutDeviceBlockedBinding vStubDeviceInAProfile,
      @NonNull View viewContentControlsSeparator,
      @NonNull View viewContentControlsSeparator1,
      @NonNull ViewPager2 vpAppShortcutsContainer) {
    this.rootView = rootView;
    this.btnBlockedBannerUnblockDevice = btnBlockedBannerUnblockDevice;
    this.btnSuspended = btnSuspended;
    this.customLoadingScreen = customLoadingScreen;
    this.cvSuspended = cvSuspended;
    this.cvTroubleshootDeviceContainer = cvTroubleshootDeviceContainer;
    this.genericDeviceDetailSpecs = genericDeviceDetailSpecs;
    this.incDeviceVPN = incDeviceVPN;
    this.ivAdd = ivAdd;
    this.ivAdd11 = ivAdd11;
    this.ivDeviceSettingsDeviceImage = ivDeviceSettingsDeviceImage;
    this.ivSus = ivSus;
    this.ivWifiSignalStrength = ivWifiSignalStrength;
    this.llBlockedBannerUnblockDevice = llBlockedBannerUnblockDevice;
    this.llControlCenterContainer = llControlCenterContainer;
    this.llControlCenterParentContainer = llControlCenterParentContainer;
    this.llDeviceInfoContainer = llDeviceInfoContainer;
    this.llProfilesItemBackground = llProfilesItemBackground;
    this.llTopHeaderLayout = llTopHeaderLayout;
    this.rlDeviceProfile = rlDeviceProfile;
    this.rlNetworkHeaderContainer = rlNetworkHeaderContainer;
    this.rlNoLoad = rlNoLoad;
    this.rlProfileContainer = rlProfileContainer;
    this.rlProfileCreate = rlProfileCreate;
    this.rlSpeedTestInfoContainer = rlSpeedTestInfoContainer;
    this.rlSpeedTestInfoContainer1 = rlSpeedTestInfoContainer1;
    this.rlSpeedTestInfoContainer2 = rlSpeedTestInfoContainer2;
    this.rlTopNavSection = rlTopNavSection;
    this.rlTroubleLink = rlTroubleLink;
    this.svDeviceSettingsLayout = svDeviceSettingsLayout;
    this.tabAppShortcutsContainer = tabAppShortcutsContainer;
    this.tvControlCenter = tvControlCenter;
    this.tvDeviceCtnDetail = tvDeviceCtnDetail;
    this.tvDeviceDetailLabel = tvDeviceDetailLabel;
    this.tvDeviceSettingsName = tvDeviceSettingsName;
    this.tvDeviceSettingsType = tvDeviceSettingsType;
    this.tvMore = tvMore;
    this.tvProfileHeader = tvProfileHeader;
    this.tvProfileInitial = tvProfileInitial;
    this.tvProfileName = tvProfileName;
    this.vNewCellular = vNewCellular;
    this.vStubDeviceInAProfile = vStubDeviceInAProfile;
    this.viewContentControlsSeparator = viewContentControlsSeparator;
    this.viewContentControlsSeparator1 = viewContentControlsSeparator1;
    this.vpAppShortcutsContainer = vpAppShortcutsContainer;
  }

  /**
   * Returns the same root view that bind received, narrowed to RelativeLayout; ViewBinding
   * declares View here, and the covariant return type lets callers use the result as a
   * RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build layout params from, so the
   * layout_width and layout_height attributes on the layout's root are not turned into params for
   * this view.
   */
  @NonNull
  public static FragmentDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_device_details and binds it. A given parent supplies layout params even when
   * attachToParent is false; when attachToParent is true, parent is dereferenced, so it must then
   * be non-null.
   */
  @NonNull
  public static FragmentDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when the caller asked to attach, so the inflater returns the
    // layout's own root rather than the parent; attaching is done separately below, which keeps
    // root pointing at the view that bind needs.
    View root = inflater.inflate(R.layout.fragment_device_details, parent, false);
    // Attaching happens before bind, so if an id is missing, the exception is thrown after the
    // view has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException if the inflated tree lacks any required id, so this
    // overload can throw too.
    return bind(root);
  }

  /**
   * Works on any already-inflated view tree. rootView must be a RelativeLayout and must hold every
   * id below among its descendants. Each step looks up one id and stops at the first miss; once
   * all are found, they are passed to the constructor in the same order as its parameters.
   */
  @NonNull
  public static FragmentDeviceDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; because it is set before each lookup and never
    // reset, after a break it names exactly the id that was missing.
    int id;
    // A labeled block used to jump to the error path: any failed lookup breaks out of the block,
    // while the success path returns from inside it, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.btnBlockedBannerUnblockDevice;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null if nothing matches. The result is cast to the
      // declared type without a check, so a view of another class with this id fails with a
      // ClassCastException rather than returning null.
      UtilityButton btnBlockedBannerUnblockDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockedBannerUnblockDevice == null) {
        break missingId;
      }

      // Lookups run in field order, so if several ids are missing, the error names the earliest
      // one in this sequence; for example, btnBlockedBannerUnblockDevice is reported before
      // btnSuspended.
      id = R.id.btnSuspended;
      PrimaryButton btnSuspended = ViewBindings.findChildViewById(rootView, id);
      if (btnSuspended == null) {
        break missingId;
      }

      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      id = R.id.cvSuspended;
      CardView cvSuspended = ViewBindings.findChildViewById(rootView, id);
      if (cvSuspended == null) {
        break missingId;
      }

      id = R.id.cvTroubleshootDeviceContainer;
      CardView cvTroubleshootDeviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvTroubleshootDeviceContainer == null) {
        break missingId;
      }

      id = R.id.genericDeviceDetailSpecs;
      FrameLayout genericDeviceDetailSpecs = ViewBindings.findChildViewById(rootView, id);
      if (genericDeviceDetailSpecs == null) {
        break missingId;
      }

      id = R.id.incDeviceVPN;
      // Found as a plain View because it only serves as the root for the nested binding built
      // next.
      View incDeviceVPN = ViewBindings.findChildViewById(rootView, id);
      if (incDeviceVPN == null) {
        break missingId;
      }
      // The nested bind runs here, in the middle of the sequence, so any exception from
      // LayoutDeviceVpnBinding.bind propagates from this point, before the remaining outer ids are
      // checked.
      LayoutDeviceVpnBinding binding_incDeviceVPN = LayoutDeviceVpnBinding.bind(incDeviceVPN);

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivAdd11;
      ImageView ivAdd11 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd11 == null) {
        break missingId;
      }

      id = R.id.ivDeviceSettingsDeviceImage;
      ImageView ivDeviceSettingsDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceSettingsDeviceImage == null) {
        break missingId;
      }

      id = R.id.ivSus;
      ImageView ivSus = ViewBindings.findChildViewById(rootView, id);
      if (ivSus == null) {
        break missingId;
      }

      id = R.id.ivWifiSignalStrength;
      ImageView ivWifiSignalStrength = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignalStrength == null) {
        break missingId;
      }

      id = R.id.llBlockedBannerUnblockDevice;
      LinearLayout llBlockedBannerUnblockDevice = ViewBindings.findChildViewById(rootView, id);
      if (llBlockedBannerUnblockDevice == null) {
        break missingId;
      }

      id = R.id.llControlCenterContainer;
      LinearLayout llControlCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llControlCenterContainer == null) {
        break missingId;
      }

      id = R.id.llControlCenterParentContainer;
      LinearLayout llControlCenterParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llControlCenterParentContainer == null) {
        break missingId;
      }

      id = R.id.llDeviceInfoContainer;
      LinearLayout llDeviceInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceInfoContainer == null) {
        break missingId;
      }

      id = R.id.llProfilesItemBackground;
      LinearLayout llProfilesItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (llProfilesItemBackground == null) {
        break missingId;
      }

      id = R.id.llTopHeaderLayout;
      LinearLayout llTopHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopHeaderLayout == null) {
        break missingId;
      }

      id = R.id.rlDeviceProfile;
      RelativeLayout rlDeviceProfile = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceProfile == null) {
        break missingId;
      }

      id = R.id.rlNetworkHeaderContainer;
      RelativeLayout rlNetworkHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlNetworkHeaderContainer == null) {
        break missingId;
      }

      id = R.id.rlNoLoad;
      RelativeLayout rlNoLoad = ViewBindings.findChildViewById(rootView, id);
      if (rlNoLoad == null) {
        break missingId;
      }

      id = R.id.rlProfileContainer;
      RelativeLayout rlProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileContainer == null) {
        break missingId;
      }

      id = R.id.rlProfileCreate;
      RelativeLayout rlProfileCreate = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileCreate == null) {
        break missingId;
      }

      id = R.id.rlSpeedTestInfoContainer;
      RelativeLayout rlSpeedTestInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeedTestInfoContainer == null) {
        break missingId;
      }

      id = R.id.rlSpeedTestInfoContainer1;
      RelativeLayout rlSpeedTestInfoContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeedTestInfoContainer1 == null) {
        break missingId;
      }

      id = R.id.rlSpeedTestInfoContainer2;
      RelativeLayout rlSpeedTestInfoContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeedTestInfoContainer2 == null) {
        break missingId;
      }

      id = R.id.rlTopNavSection;
      HeaderComponent rlTopNavSection = ViewBindings.findChildViewById(rootView, id);
      if (rlTopNavSection == null) {
        break missingId;
      }

      id = R.id.rlTroubleLink;
      RelativeLayout rlTroubleLink = ViewBindings.findChildViewById(rootView, id);
      if (rlTroubleLink == null) {
        break missingId;
      }

      id = R.id.svDeviceSettingsLayout;
      ScrollView svDeviceSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (svDeviceSettingsLayout == null) {
        break missingId;
      }

      id = R.id.tabAppShortcutsContainer;
      CustomPageControlComponent tabAppShortcutsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabAppShortcutsContainer == null) {
        break missingId;
      }

      id = R.id.tvControlCenter;
      MediumTypefaceTextView tvControlCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvControlCenter == null) {
        break missingId;
      }

      id = R.id.tvDeviceCtnDetail;
      RegularTypefaceTextView tvDeviceCtnDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCtnDetail == null) {
        break missingId;
      }

      id = R.id.tvDeviceDetailLabel;
      BoldTypefaceTextView tvDeviceDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDetailLabel == null) {
        break missingId;
      }

      id = R.id.tvDeviceSettingsName;
      BoldTypefaceTextView tvDeviceSettingsName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSettingsName == null) {
        break missingId;
      }

      id = R.id.tvDeviceSettingsType;
      MediumTypefaceTextView tvDeviceSettingsType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSettingsType == null) {
        break missingId;
      }

      id = R.id.tvMore;
      MediumTypefaceTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvProfileHeader;
      BoldTypefaceTextView tvProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileHeader == null) {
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

      id = R.id.vNewCellular;
      View vNewCellular = ViewBindings.findChildViewById(rootView, id);
      if (vNewCellular == null) {
        break missingId;
      }
      // Same pattern as incDeviceVPN: the found view is wrapped right away, and any exception from
      // the nested bind propagates before later ids are looked up.
      LayoutNewCellularBinding binding_vNewCellular = LayoutNewCellularBinding.bind(vNewCellular);

      id = R.id.vStubDeviceInAProfile;
      View vStubDeviceInAProfile = ViewBindings.findChildViewById(rootView, id);
      if (vStubDeviceInAProfile == null) {
        break missingId;
      }
      // The third nested binding; only the wrapper, not the found view, reaches the constructor.
      LayoutDeviceBlockedBinding binding_vStubDeviceInAProfile = LayoutDeviceBlockedBinding.bind(vStubDeviceInAProfile);

      id = R.id.viewContentControlsSeparator;
      View viewContentControlsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewContentControlsSeparator == null) {
        break missingId;
      }

      id = R.id.viewContentControlsSeparator1;
      View viewContentControlsSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewContentControlsSeparator1 == null) {
        break missingId;
      }

      id = R.id.vpAppShortcutsContainer;
      ViewPager2 vpAppShortcutsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpAppShortcutsContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to RelativeLayout throws
      // ClassCastException if the layout's root is another type. Arguments must follow the
      // constructor's parameter order because neighbours often share a type, such as the three
      // rlSpeedTestInfoContainer views, where a swap would still compile.
      return new FragmentDeviceDetailsBinding((RelativeLayout) rootView, btnBlockedBannerUnblockDevice,
          btnSuspended, customLoadingScreen, cvSuspended, cvTroubleshootDeviceContainer,
          genericDeviceDetailSpecs, binding_incDeviceVPN, ivAdd, ivAdd11, ivDeviceSettingsDeviceImage,
          ivSus, ivWifiSignalStrength, llBlockedBannerUnblockDevice, llControlCenterContainer,
          llControlCenterParentContainer, llDeviceInfoContainer, llProfilesItemBackground,
          llTopHeaderLayout, rlDeviceProfile, rlNetworkHeaderContainer, rlNoLoad, rlProfileContainer,
          rlProfileCreate, rlSpeedTestInfoContainer, rlSpeedTestInfoContainer1,
          rlSpeedTestInfoContainer2, rlTopNavSection, rlTroubleLink, svDeviceSettingsLayout,
          tabAppShortcutsContainer, tvControlCenter, tvDeviceCtnDetail, tvDeviceDetailLabel,
          tvDeviceSettingsName, tvDeviceSettingsType, tvMore, tvProfileHeader, tvProfileInitial,
          tvProfileName, binding_vNewCellular, binding_vStubDeviceInAProfile,
          viewContentControlsSeparator, viewContentControlsSeparator1, vpAppShortcutsContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in the form package:type/entry, which is easier to trace than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
