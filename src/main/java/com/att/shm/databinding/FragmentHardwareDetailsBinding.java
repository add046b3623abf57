/*
 * Connects the fragment_hardware_details layout to typed view references. inflate builds the view
 * tree from that layout resource and can attach it to a parent, then hands the root to bind. bind
 * finds every required child by id and wraps them all in one object. Callers reach the views
 * through its public final fields and the top RelativeLayout through getRoot. Five included
 * sub-layouts are exposed as nested binding objects, not plain views. If any required view is
 * absent, bind throws NullPointerException naming it, so a partly filled binding is never created.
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
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Badge;
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.ContextualMessage;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.NonScrollListView;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Holds one fixed reference per id'd view of the layout; instances come only from bind, because
 * the constructor is private.
 */
public final class FragmentHardwareDetailsBinding implements ViewBinding {
  /**
   * The view handed to bind, already cast to RelativeLayout; kept private and exposed through
   * getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Badge badgeStatus;

  @NonNull
  public final ContextualMessage cmContainer;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final HeaderComponent hcLayout;

  /**
   * Nested binding for the included view with id ilAllFiHubDisplayTile1; that layout's own
   * children are reached through this object rather than as fields of this class.
   */
  @NonNull
  public final LayoutAllFiHubDisplayBinding ilAllFiHubDisplayTile1;

  /**
   * Same binding type as ilAllFiHubDisplayTile1 but bound to a different included view, so the two
   * tiles' children are separate view instances.
   */
  @NonNull
  public final LayoutAllFiHubDisplayBinding ilAllFiHubDisplayTile2;

  /**
   * Nested binding for the included view ilHardwareDetails, built by
   * LayoutHardwareDetailsBinding.bind on the view found under that id.
   */
  @NonNull
  public final LayoutHardwareDetailsBinding ilHardwareDetails;

  /**
   * ilTile1 and ilTile2 share the LayoutControlCenterWidgetBinding type; each wraps the included
   * view found under its own id.
   */
  @NonNull
  public final LayoutControlCenterWidgetBinding ilTile1;

  @NonNull
  public final LayoutControlCenterWidgetBinding ilTile2;

  @NonNull
  public final ImageView ivHardware;

  @NonNull
  public final ImageView ivHavingTrouble;

  @NonNull
  public final ImageView ivLocationRightArrow;

  @NonNull
  public final LinkButton lbViewAllDevices;

  @NonNull
  public final LinearLayout llAllFiHubDisplay;

  @NonNull
  public final LinearLayout llControlCenterSectionLayout;

  @NonNull
  public final LinearLayout llDeviceInfoLayout;

  @NonNull
  public final LinearLayout llDeviceListLayout;

  @NonNull
  public final LinearLayout llMoreSectionLayout;

  @NonNull
  public final LinearLayout llTiles;

  @NonNull
  public final LinearLayout llTopHeaderLayout;

  @NonNull
  public final NonScrollListView lvDevices;

  @NonNull
  public final CircleProgressComponent pbCircularSpinner;

  @NonNull
  public final RelativeLayout rlChooseLocation;

  @NonNull
  public final RelativeLayout rlRGAdvanceSettings;

  @NonNull
  public final RelativeLayout rlTroubleLayout;

  @NonNull
  public final SecondaryButton sbRefresh;

  @NonNull
  public final SecondaryButton sbTroubleShootDevice;

  @NonNull
  public final Space space;

  @NonNull
  public final ScrollView svContentView;

  @NonNull
  public final MediumTypefaceTextView tvAdvanceSettings;

  @NonNull
  public final BoldTypefaceTextView tvDeviceInfo;

  @NonNull
  public final RegularTypefaceTextView tvDevicesOnlineCount;

  @NonNull
  public final RegularTypefaceTextView tvHardwareModel;

  @NonNull
  public final BoldTypefaceTextView tvHardwareName;

  @NonNull
  public final RegularTypefaceTextView tvLocationName;

  @NonNull
  public final MediumTypefaceTextView tvLocationTitle;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  @NonNull
  public final BoldTypefaceTextView tvStillHavingTrouble;

  /**
   * Only bind calls this, and only after every lookup succeeded, so all arguments are non-null.
   * Several neighbouring parameters share a type (ilTile1 and ilTile2, the LinearLayouts, the text
   * views). Swapping two of them in the call in bind would still compile but would wire fields to
   * the wrong views, so the argument order there must track this list.
   */
  private FragmentHardwareDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Badge badgeStatus,
      @NonNull ContextualMessage cmContainer, @NonNull FrameLayout flLayout,
      @NonNull HeaderComponent hcLayout, @NonNull LayoutAllFiHubDisplayBinding ilAllFiHubDisplayTile1,
      @NonNull LayoutAllFiHubDisplayBinding ilAllFiHubDisplayTile2,
      @NonNull LayoutHardwareDetailsBinding ilHardwareDetails,
      @NonNull LayoutControlCenterWidgetBinding ilTile1,
      @NonNull LayoutControlCenterWidgetBinding ilTile2, @NonNull ImageView ivHardware,
      @NonNull ImageView ivHavingTrouble, @NonNull ImageView ivLocationRightArrow,
      @NonNull LinkButton lbViewAllDevices, @NonNull LinearLayout llAllFiHubDisplay,
      @NonNull LinearLayout llControlCenterSectionLayout,
      @NonNull LinearLayout llDeviceInfoLayout, @NonNull LinearLayout llDeviceListLayout,
      @NonNull LinearLayout llMoreSectionLayout, @NonNull LinearLayout llTiles,
      @NonNull LinearLayout llTopHeaderLayout, @NonNull NonScrollListView lvDevices,
      @NonNull CircleProgressComponent pbCircularSpinner, @NonNull RelativeLayout rlChooseLocation,
      @NonNull RelativeLayout rlRGAdvanceSettings, @NonNull RelativeLayout rlTroubleLayout,
      @NonNull SecondaryButton sbRefresh, @NonNull SecondaryButton sbTroubleShootDevice,
      @NonNull Space space, @NonNull ScrollView svContentView,
      @NonNull MediumTypefaceTextView tvAdvanceSettings, @NonNull BoldTypefaceTextView tvDeviceInfo,
      @NonNull RegularTypefaceTextView tvDevicesOnlineCount,
      @NonNull RegularTypefaceTextView tvHardwareModel,
      @NonNull BoldTypefaceTextView tvHardwareName,
      @NonNull RegularTypefaceTextView tvLocationName,
      @NonNull MediumTypefaceTextView tvLocationTitle, @NonNull RegularTypefaceTextView tvMessage,
      @NonNull BoldTypefaceTextView tvStillHavingTrouble) {
    this.rootView = rootView;
    this.badgeStatus = badgeStatus;
    this.cmContainer = cmContainer;
    this.flLayout = flLayout;
    this.hcLayout = hcLayout;
    this.ilAllFiHubDisplayTile1 = ilAllFiHubDisplayTile1;
    this.ilAllFiHubDisplayTile2 = ilAllFiHubDisplayTile2;
    this.ilHardwareDetails = ilHardwareDetails;
    this.ilTile1 = ilTile1;
    this.ilTile2 = ilTile2;
    this.ivHardware = ivHardware;
    this.ivHavingTrouble = ivHavingTrouble;
    this.ivLocationRightArrow = ivLocationRightArrow;
    this.lbViewAllDevices = lbViewAllDevices;
    this.llAllFiHubDisplay = llAllFiHubDisplay;
    this.llControlCenterSectionLayout = llControlCenterSectionLayout;
    this.llDeviceInfoLayout = llDeviceInfoLayout;
    this.llDeviceListLayout = llDeviceListLayout;
    this.llMoreSectionLayout = llMoreSectionLayout;
    this.llTiles = llTiles;
    this.llTopHeaderLayout = llTopHeaderLayout;
    this.lvDevices = lvDevices;
    this.pbCircularSpinner = pbCircularSpinner;
    this.rlChooseLocation = rlChooseLocation;
    this.rlRGAdvanceSettings = rlRGAdvanceSettings;
    this.rlTroubleLayout = rlTroubleLayout;
    this.sbRefresh = sbRefresh;
    this.sbTroubleShootDevice = sbTroubleShootDevice;
    this.space = space;
    this.svContentView = svContentView;
    this.tvAdvanceSettings = tvAdvanceSettings;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvDevicesOnlineCount = tvDevicesOnlineCount;
    this.tvHardwareModel = tvHardwareModel;
    this.tvHardwareName = tvHardwareName;
    this.tvLocationName = tvLocationName;
    this.tvLocationTitle = tvLocationTitle;
    this.tvMessage = tvMessage;
    this.tvStillHavingTrouble = tvStillHavingTrouble;
  }

  /**
   * Returns the stored root each time rather than inflating again; this is the view a caller
   * places on screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that passes a null parent and false. The root is therefore inflated detached, with
   * no parent to supply its LayoutParams.
   */
  @NonNull
  public static FragmentHardwareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHardwareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. A non-null
    // parent still lets LayoutInflater build LayoutParams suited to that parent. Attaching by hand
    // below keeps root as this layout's own top view; with attach true, LayoutInflater would
    // return the parent instead.
    View root = inflater.inflate(R.layout.fragment_hardware_details, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the tree is already in the
    // parent.
    return bind(root);
  }

  /**
   * Can also be used on a view inflated elsewhere. rootView must be the root of this layout and a
   * RelativeLayout, and it must contain every id looked up below.
   */
  @NonNull
  public static FragmentHardwareDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // A labelled block serves as the single exit for failures. Any break jumps past the return to
    // the error at the end, with id still holding the lookup that failed.
    missingId: {
      // id is set before each lookup so the error can name the right view. For example, if
      // badgeStatus is found but cmContainer is not, id equals R.id.cmContainer at the break and
      // no later lookup runs.
      id = R.id.badgeStatus;
      // findChildViewById is generic, so the cast happens at this assignment. A view with the
      // right id but an incompatible class throws ClassCastException here instead of taking the
      // break.
      Badge badgeStatus = ViewBindings.findChildViewById(rootView, id);
      if (badgeStatus == null) {
        break missingId;
      }

      id = R.id.cmContainer;
      ContextualMessage cmContainer = ViewBindings.findChildViewById(rootView, id);
      if (cmContainer == null) {
        break missingId;
      }

      id = R.id.flLayout;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.hcLayout;
      HeaderComponent hcLayout = ViewBindings.findChildViewById(rootView, id);
      if (hcLayout == null) {
        break missingId;
      }

      id = R.id.ilAllFiHubDisplayTile1;
      // Included layouts are looked up as plain View, since their root's class belongs to the
      // nested layout, not to this one.
      View ilAllFiHubDisplayTile1 = ViewBindings.findChildViewById(rootView, id);
      if (ilAllFiHubDisplayTile1 == null) {
        break missingId;
      }
      // Delegates to the nested binding, which does its own child lookups on the included view;
      // the outer binding keeps that object, not the raw view.
      LayoutAllFiHubDisplayBinding binding_ilAllFiHubDisplayTile1 = LayoutAllFiHubDisplayBinding.bind(ilAllFiHubDisplayTile1);

      id = R.id.ilAllFiHubDisplayTile2;
      View ilAllFiHubDisplayTile2 = ViewBindings.findChildViewById(rootView, id);
      if (ilAllFiHubDisplayTile2 == null) {
        break missingId;
      }
      LayoutAllFiHubDisplayBinding binding_ilAllFiHubDisplayTile2 = LayoutAllFiHubDisplayBinding.bind(ilAllFiHubDisplayTile2);

      id = R.id.ilHardwareDetails;
      View ilHardwareDetails = ViewBindings.findChildViewById(rootView, id);
      if (ilHardwareDetails == null) {
        break missingId;
      }
      // Same pattern as the tiles: the raw included view is found first and checked for null, then
      // wrapped in LayoutHardwareDetailsBinding.
      LayoutHardwareDetailsBinding binding_ilHardwareDetails = LayoutHardwareDetailsBinding.bind(ilHardwareDetails);

      id = R.id.ilTile1;
      View ilTile1 = ViewBindings.findChildViewById(rootView, id);
      if (ilTile1 == null) {
        break missingId;
      }
      LayoutControlCenterWidgetBinding binding_ilTile1 = LayoutControlCenterWidgetBinding.bind(ilTile1);

      id = R.id.ilTile2;
      View ilTile2 = ViewBindings.findChildViewById(rootView, id);
      if (ilTile2 == null) {
        break missingId;
      }
      // Last of the five included layouts; the remaining lookups are all direct views of this
      // layout.
      LayoutControlCenterWidgetBinding binding_ilTile2 = LayoutControlCenterWidgetBinding.bind(ilTile2);

      id = R.id.ivHardware;
      ImageView ivHardware = ViewBindings.findChildViewById(rootView, id);
      if (ivHardware == null) {
        break missingId;
      }

      id = R.id.ivHavingTrouble;
      ImageView ivHavingTrouble = ViewBindings.findChildViewById(rootView, id);
      if (ivHavingTrouble == null) {
        break missingId;
      }

      id = R.id.ivLocationRightArrow;
      ImageView ivLocationRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationRightArrow == null) {
        break missingId;
      }

      id = R.id.lbViewAllDevices;
      LinkButton lbViewAllDevices = ViewBindings.findChildViewById(rootView, id);
      if (lbViewAllDevices == null) {
        break missingId;
      }

      id = R.id.llAllFiHubDisplay;
      LinearLayout llAllFiHubDisplay = ViewBindings.findChildViewById(rootView, id);
      if (llAllFiHubDisplay == null) {
        break missingId;
      }

      id = R.id.llControlCenterSectionLayout;
      LinearLayout llControlCenterSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (llControlCenterSectionLayout == null) {
        break missingId;
      }

      id = R.id.llDeviceInfoLayout;
      LinearLayout llDeviceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceInfoLayout == null) {
        break missingId;
      }

      id = R.id.llDeviceListLayout;
      LinearLayout llDeviceListLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceListLayout == null) {
        break missingId;
      }

      id = R.id.llMoreSectionLayout;
      LinearLayout llMoreSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMoreSectionLayout == null) {
        break missingId;
      }

      id = R.id.llTiles;
      LinearLayout llTiles = ViewBindings.findChildViewById(rootView, id);
      if (llTiles == null) {
        break missingId;
      }

      id = R.id.llTopHeaderLayout;
      LinearLayout llTopHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopHeaderLayout == null) {
        break missingId;
      }

      // Typed as NonScrollListView at the assignment, so the view under lvDevices must be that
      // class or a subclass, or the cast fails here.
      id = R.id.lvDevices;
      NonScrollListView lvDevices = ViewBindings.findChildViewById(rootView, id);
      if (lvDevices == null) {
        break missingId;
      }

      id = R.id.pbCircularSpinner;
      CircleProgressComponent pbCircularSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pbCircularSpinner == null) {
        break missingId;
      }

      id = R.id.rlChooseLocation;
      RelativeLayout rlChooseLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseLocation == null) {
        break missingId;
      }

      id = R.id.rlRGAdvanceSettings;
      RelativeLayout rlRGAdvanceSettings = ViewBindings.findChildViewById(rootView, id);
      if (rlRGAdvanceSettings == null) {
        break missingId;
      }

      id = R.id.rlTroubleLayout;
      RelativeLayout rlTroubleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTroubleLayout == null) {
        break missingId;
      }

      id = R.id.sbRefresh;
      SecondaryButton sbRefresh = ViewBindings.findChildViewById(rootView, id);
      if (sbRefresh == null) {
        break missingId;
      }

      id = R.id.sbTroubleShootDevice;
      SecondaryButton sbTroubleShootDevice = ViewBindings.findChildViewById(rootView, id);
      if (sbTroubleShootDevice == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // A view under this id must be a ScrollView or a subclass of it; its type comes only from
      // the variable here.
      id = R.id.svContentView;
      ScrollView svContentView = ViewBindings.findChildViewById(rootView, id);
      if (svContentView == null) {
        break missingId;
      }

      id = R.id.tvAdvanceSettings;
      MediumTypefaceTextView tvAdvanceSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceSettings == null) {
        break missingId;
      }

      id = R.id.tvDeviceInfo;
      BoldTypefaceTextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tvDevicesOnlineCount;
      RegularTypefaceTextView tvDevicesOnlineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicesOnlineCount == null) {
        break missingId;
      }

      id = R.id.tvHardwareModel;
      RegularTypefaceTextView tvHardwareModel = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareModel == null) {
        break missingId;
      }

      id = R.id.tvHardwareName;
      BoldTypefaceTextView tvHardwareName = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareName == null) {
        break missingId;
      }

      id = R.id.tvLocationName;
      RegularTypefaceTextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tvLocationTitle;
      MediumTypefaceTextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Final lookup. Falling through it means all 38 required views were found, and the return
      // below is reached.
      id = R.id.tvStillHavingTrouble;
      BoldTypefaceTextView tvStillHavingTrouble = ViewBindings.findChildViewById(rootView, id);
      if (tvStillHavingTrouble == null) {
        break missingId;
      }

      // The cast fails with ClassCastException, not the missing-view error, if the layout's root
      // is any other view type.
      return new FragmentHardwareDetailsBinding((RelativeLayout) rootView, badgeStatus,
          cmContainer, flLayout, hcLayout, binding_ilAllFiHubDisplayTile1,
          binding_ilAllFiHubDisplayTile2, binding_ilHardwareDetails, binding_ilTile1,
          binding_ilTile2, ivHardware, ivHavingTrouble, ivLocationRightArrow, lbViewAllDevices,
          llAllFiHubDisplay, llControlCenterSectionLayout, llDeviceInfoLayout, llDeviceListLayout,
          llMoreSectionLayout, llTiles, llTopHeaderLayout, lvDevices, pbCircularSpinner,
          rlChooseLocation, rlRGAdvanceSettings, rlTroubleLayout, sbRefresh, sbTroubleShootDevice,
          space, svContentView, tvAdvanceSettings, tvDeviceInfo, tvDevicesOnlineCount,
          tvHardwareModel, tvHardwareName, tvLocationName, tvLocationTitle, tvMessage,
          tvStillHavingTrouble);
    }
    // Reached only through a break. getResourceName yields the full package:id/name form, so a
    // missing tvMessage produces a message ending in id/tvMessage.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null or a partial binding, is what lets every public
    // field be declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
