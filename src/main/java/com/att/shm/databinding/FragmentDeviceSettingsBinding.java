/*
 * Holds a direct reference to each view of the fragment_device_settings layout, so callers can
 * reach them without repeated lookups. Instances are created only by bind. The two inflate
 * overloads inflate the layout and then call bind. bind looks up each required id in a fixed
 * order, wraps four child views in their own binding classes, and passes everything to the private
 * constructor. If a required view is absent, bind stops at the first one in that order and throws
 * a NullPointerException naming the resource id. All fields are final, so one binding describes
 * exactly one inflated view tree.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.ToggleComponent;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Each public field is fixed at construction and never reassigned. A fresh binding is needed
 * whenever the layout is inflated again, for example after a fragment's view is destroyed and
 * recreated.
 */
public final class FragmentDeviceSettingsBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts the same object to ConstraintLayout and also stores it in
   * clDeviceSettingsMain, so these two fields always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SecondaryButton btnActivateSecurity;

  /**
   * Not looked up by id; it is the root view itself. Changing its visibility or padding therefore
   * affects the whole screen, exactly as changing getRoot() would.
   */
  @NonNull
  public final ConstraintLayout clDeviceSettingsMain;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * ConstraintLayout barriers are positioned from the views they reference in the layout. The
   * binding only holds them, and code that moves or hides the referenced views indirectly shifts
   * whatever is constrained to these barriers.
   */
  @NonNull
  public final Barrier connectionPointBarrier;

  @NonNull
  public final Barrier connectionTypeBarrier;

  @NonNull
  public final Barrier connectionTypeIconBarrier;

  /**
   * A nested binding object rather than a raw view. The toolbar's root view is reached through
   * customBar.getRoot(), and its inner views through that binding's own fields.
   */
  @NonNull
  public final CustomToolbarLayoutBinding customBar;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  @NonNull
  public final Barrier deviceSettingsBarrier;

  @NonNull
  public final FrameLayout genericDeviceDetailSpecs;

  /**
   * Guidelines are layout-only helpers inside ConstraintLayout. Changing their position at runtime
   * moves every view constrained to them.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glRightBorder;

  @NonNull
  public final Guideline glStart;

  /**
   * ConstraintLayout groups apply their visibility to all the views they reference. Setting a
   * view's visibility directly can be overridden the next time the group's visibility is applied.
   */
  @NonNull
  public final Group groupConnectionPoint;

  @NonNull
  public final Group groupConnectionType;

  @NonNull
  public final Group groupSecurity;

  @NonNull
  public final ImageView ivDeviceDetailConnectionPoint;

  @NonNull
  public final ImageView ivDeviceDetailConnectionTypeWired;

  @NonNull
  public final ImageView ivDeviceDetailSecurity;

  @NonNull
  public final ImageView ivDeviceNew;

  @NonNull
  public final ImageView ivDeviceSettingsDeviceImage;

  @NonNull
  public final ImageView ivLockVpn;

  @NonNull
  public final ImageView ivVpnCarrot;

  @NonNull
  public final LinearLayout llActivateSecurity;

  @NonNull
  public final CircleProgressComponent pbProgress;

  @NonNull
  public final CircleProgressComponent pbSecurityScan;

  @NonNull
  public final RelativeLayout rlNoLoad;

  @NonNull
  public final RelativeLayout rlSpeedTestInfoContainer;

  @NonNull
  public final RelativeLayout rlSwitch;

  @NonNull
  public final RelativeLayout rlViewVpn;

  /**
   * Only the reference is held here. The caller must attach an adapter and a layout manager before
   * the list shows any rows.
   */
  @NonNull
  public final RecyclerView rvMore;

  @NonNull
  public final Barrier securityBarrier;

  @NonNull
  public final ScrollView svDeviceSettingsLayout;

  @NonNull
  public final ToggleComponent swEnableVPN;

  /**
   * Despite its name, this is bound as a plain View, not a Barrier. Only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View topBarrier;

  @NonNull
  public final RegularTypefaceTextView tvDeviceDetailConnectionPoint;

  @NonNull
  public final MediumTypefaceTextView tvDeviceDetailConnectionPointLabel;

  @NonNull
  public final RegularTypefaceTextView tvDeviceDetailConnectionType;

  @NonNull
  public final MediumTypefaceTextView tvDeviceDetailConnectionTypeLabel;

  /**
   * Despite the tv prefix, this is looked up and stored as an ImageView. Text methods are not
   * available on it.
   */
  @NonNull
  public final ImageView tvDeviceDetailConnectionTypeVal;

  @NonNull
  public final MediumTypefaceTextView tvDeviceDetailLabel;

  @NonNull
  public final RegularTypefaceTextView tvDeviceDetailSecurity;

  @NonNull
  public final MediumTypefaceTextView tvDeviceDetailSecurityLabel;

  @NonNull
  public final MediumTypefaceTextView tvDeviceSettingsName;

  @NonNull
  public final MediumTypefaceTextView tvDeviceSettingsType;

  @NonNull
  public final RegularTypefaceTextView tvItemCTA3Info;

  @NonNull
  public final MediumTypefaceTextView tvMore;

  @NonNull
  public final MediumTypefaceTextView tvPauseText;

  @NonNull
  public final RegularTypefaceTextView tvVPNMessage;

  /**
   * Holds the binding of the child view with id vStubDeviceBlocked, not the view itself. That
   * child's own views are reached through this object.
   */
  @NonNull
  public final LayoutDeviceBlockedBinding vStubDeviceBlocked;

  /**
   * Like vStubDeviceBlocked, this field holds a child binding, built from the view with id
   * vStubDeviceInAProfile.
   */
  @NonNull
  public final LayoutDeviceInAProfileBinding vStubDeviceInAProfile;

  /**
   * Like the two fields above, this holds a child binding, built from the view with id
   * vStubDeviceSettings.
   */
  @NonNull
  public final LayoutDeviceSettingsBinding vStubDeviceSettings;

  /**
   * Bound as a plain View, so only View methods such as visibility and click listeners are
   * available without a cast.
   */
  @NonNull
  public final View vVpn;

  @NonNull
  public final LinearLayout viewSeparatorPriority;

  @NonNull
  public final LinearLayout viewSeparatorPriorityTopSeparator;

  /**
   * These spacers are plain Views. Their size or visibility is the only thing callers can usefully
   * change through them.
   */
  @NonNull
  public final View vwConnectionPointSpacer;

  @NonNull
  public final View vwConnectionTypeSpacer;

  @NonNull
  public final View vwSecuritySpacer;

  /**
   * Private, so bind is the only way to get an instance. The parameter order must match the
   * argument list in bind exactly. Several parameters share a type, such as the Barriers,
   * Guidelines, Groups and text views. Swapping two of them would still compile, but it would
   * silently assign the wrong view to each field.
   */
  private FragmentDeviceSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButton btnActivateSecurity,
      @NonNull ConstraintLayout clDeviceSettingsMain, @NonNull ConstraintLayout clMain,
      @NonNull Barrier connectionPointBarrier, @NonNull Barrier connectionTypeBarrier,
      @NonNull Barrier connectionTypeIconBarrier, @NonNull CustomToolbarLayoutBinding customBar,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen,
      @NonNull Barrier deviceSettingsBarrier, @NonNull FrameLayout genericDeviceDetailSpecs,
      @NonNull Guideline glEnd, @NonNull Guideline glRightBorder, @NonNull Guideline glStart,
      @NonNull Group groupConnectionPoint, @NonNull Group groupConnectionType,
      @NonNull Group groupSecurity, @NonNull ImageView ivDeviceDetailConnectionPoint,
      @NonNull ImageView ivDeviceDetailConnectionTypeWired,
      @NonNull ImageView ivDeviceDetailSecurity, @NonNull ImageView ivDeviceNew,
      @NonNull ImageView ivDeviceSettingsDeviceImage, @NonNull ImageView ivLockVpn,
      @NonNull ImageView ivVpnCarrot, @NonNull LinearLayout llActivateSecurity,
      @NonNull CircleProgressComponent pbProgress, @NonNull CircleProgressComponent pbSecurityScan,
      @NonNull RelativeLayout rlNoLoad, @NonNull RelativeLayout rlSpeedTestInfoContainer,
      @NonNull RelativeLayout rlSwitch, @NonNull RelativeLayout rlViewVpn,
      @NonNull RecyclerView rvMore, @NonNull Barrier securityBarrier,
      @NonNull ScrollView svDeviceSettingsLayout, @NonNull ToggleComponent swEnableVPN,
      @NonNull View topBarrier, @NonNull RegularTypefaceTextView tvDeviceDetailConnectionPoint,
      @NonNull MediumTypefaceTextView tvDeviceDetailConnectionPointLabel,
      @NonNull RegularTypefaceTextView tvDeviceDetailConnectionType,
      @NonNull MediumTypefaceTextView tvDeviceDetailConnectionTypeLabel,
      @NonNull ImageView tvDeviceDetailConnectionTypeVal,
      @NonNull MediumTypefaceTextView tvDeviceDetailLabel,
      @NonNull RegularTypefaceTextView tvDeviceDetailSecurity,
      @NonNull MediumTypefaceTextView tvDeviceDetailSecurityLabel,
      @NonNull MediumTypefaceTextView tvDeviceSettingsName,
      @NonNull MediumTypefaceTextView tvDeviceSettingsType,
      @NonNull RegularTypefaceTextView tvItemCTA3Info, @NonNull MediumTypefaceTextView tvMore,
      @NonNull MediumTypefaceTextView tvPauseText, @NonNull RegularTypefaceTextView tvVPNMessage,
      @NonNull LayoutDeviceBlockedBinding vStubDeviceBlocked,
      @NonNull LayoutDeviceInAProfileBinding vStubDeviceInAProfile,
      @NonNull LayoutDeviceSettingsBinding vStubDeviceSettings, @NonNull View vVpn,
      @NonNull LinearLayout viewSeparatorPriority,
      @NonNull LinearLayout viewSeparatorPriorityTopSeparator,
      @NonNull View vwConnectionPointSpacer, @NonNull View vwConnectionTypeSpacer,
      @NonNull View vwSecuritySpacer) {
    // Each argument is stored unchanged. There are no null checks here, because bind has already
    // rejected every missing view before calling this constructor.
    this.rootView = rootView;
    this.btnActivateSecurity = btnActivateSecurity;
    this.clDeviceSettingsMain = clDeviceSettingsMain;
    this.clMain = clMain;
    this.connectionPointBarrier = connectionPointBarrier;
    this.connectionTypeBarrier = connectionTypeBarrier;
    this.connectionTypeIconBarrier = connectionTypeIconBarrier;
    // Stores the nested toolbar binding that bind built, so the toolbar's inner views are exposed
    // through a second binding object.
    this.customBar = customBar;
    this.customLoadingScreen = customLoadingScreen;
    this.deviceSettingsBarrier = deviceSettingsBarrier;
    this.genericDeviceDetailSpecs = genericDeviceDetailSpecs;
    this.glEnd = glEnd;
    this.glRightBorder = glRightBorder;
    this.glStart = glStart;
    this.groupConnectionPoint = groupConnectionPoint;
    this.groupConnectionType = groupConnectionType;
    this.groupSecurity = groupSecurity;
    this.ivDeviceDetailConnectionPoint = ivDeviceDetailConnectionPoint;
    this.ivDeviceDetailConnectionTypeWired = ivDeviceDetailConnectionTypeWired;
    this.ivDeviceDetailSecurity = ivDeviceDetailSecurity;
    this.ivDeviceNew = ivDeviceNew;
    this.ivDeviceSettingsDeviceImage = ivDeviceSettingsDeviceImage;
    this.ivLockVpn = ivLockVpn;
    this.ivVpnCarrot = ivVpnCarrot;
    this.llActivateSecurity = llActivateSecurity;
    this.pbProgress = pbProgress;
    this.pbSecurityScan = pbSecurityScan;
    this.rlNoLoad = rlNoLoad;
    this.rlSpeedTestInfoContainer = rlSpeedTestInfoContainer;
    this.rlSwitch = rlSwitch;
    this.rlViewVpn = rlViewVpn;
    this.rvMore = rvMore;
    this.securityBarrier = securityBarrier;
    this.svDeviceSettingsLayout = svDeviceSettingsLayout;
    this.swEnableVPN = swEnableVPN;
    this.topBarrier = topBarrier;
    this.tvDeviceDetailConnectionPoint = tvDeviceDetailConnectionPoint;
    this.tvDeviceDetailConnectionPointLabel = tvDeviceDetailConnectionPointLabel;
    this.tvDeviceDetailConnectionType = tvDeviceDetailConnectionType;
    this.tvDeviceDetailConnectionTypeLabel = tvDeviceDetailConnectionTypeLabel;
    this.tvDeviceDetailConnectionTypeVal = tvDeviceDetailConnectionTypeVal;
    this.tvDeviceDetailLabel = tvDeviceDetailLabel;
    this.tvDeviceDetailSecurity = tvDeviceDetailSecurity;
    this.tvDeviceDetailSecurityLabel = tvDeviceDetailSecurityLabel;
    this.tvDeviceSettingsName = tvDeviceSettingsName;
    this.tvDeviceSettingsType = tvDeviceSettingsType;
    this.tvItemCTA3Info = tvItemCTA3Info;
    this.tvMore = tvMore;
    this.tvPauseText = tvPauseText;
    this.tvVPNMessage = tvVPNMessage;
    // The three vStub fields receive the binding objects bind produced for those child views, not
    // the child views themselves.
    this.vStubDeviceBlocked = vStubDeviceBlocked;
    this.vStubDeviceInAProfile = vStubDeviceInAProfile;
    this.vStubDeviceSettings = vStubDeviceSettings;
    this.vVpn = vVpn;
    this.viewSeparatorPriority = viewSeparatorPriority;
    this.viewSeparatorPriorityTopSeparator = viewSeparatorPriorityTopSeparator;
    this.vwConnectionPointSpacer = vwConnectionPointSpacer;
    this.vwConnectionTypeSpacer = vwConnectionTypeSpacer;
    this.vwSecuritySpacer = vwSecuritySpacer;
  }

  /**
   * Required by the ViewBinding interface. Callers such as a fragment's onCreateView typically
   * return this view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance that clDeviceSettingsMain holds.
    return rootView;
  }

  /**
   * Convenience overload for when no parent is available. The root view is then created without a
   * parent to build LayoutParams from.
   */
  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the inflater ignores the root's layout_ attributes,
    // and nothing is attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater build LayoutParams for the root that match the
   * parent's type. Attaching is decided separately by attachToParent.
   */
  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout root itself
    // rather than the parent. bind needs the layout root, and attaching is handled by hand below.
    View root = inflater.inflate(R.layout.fragment_device_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The root is added after inflation with the LayoutParams built from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so a missing required view fails here with
    // the same NullPointerException either way.
    return bind(root);
  }

  /**
   * Works on any view whose tree matches this layout, including one inflated elsewhere. It looks
   * for each id among the descendants of rootView. The root must be a ConstraintLayout, and every
   * listed id must be present with a compatible type.
   */
  @NonNull
  public static FragmentDeviceSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break. This lets the
    // error path report which id was being looked up.
    int id;
    // A labeled block used as a single failure exit. Any break skips the rest of the lookups and
    // the return statement, and lands on the error code after the block.
    missingId: {
      // The id is assigned before each lookup. This keeps it equal to the view that failed at the
      // moment of a break.
      id = R.id.btnActivateSecurity;
      // findChildViewById is generic and returns the found view cast to the target type. A view
      // with the right id but an incompatible class surfaces as a ClassCastException at this
      // assignment, not as a missing-id error.
      SecondaryButton btnActivateSecurity = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateSecurity == null) {
        break missingId;
      }

      // Taken from the root itself, so it needs no null check. A root that is not a
      // ConstraintLayout fails with a ClassCastException before any other view is checked.
      ConstraintLayout clDeviceSettingsMain = (ConstraintLayout) rootView;

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.connectionPointBarrier;
      Barrier connectionPointBarrier = ViewBindings.findChildViewById(rootView, id);
      if (connectionPointBarrier == null) {
        break missingId;
      }

      id = R.id.connectionTypeBarrier;
      Barrier connectionTypeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (connectionTypeBarrier == null) {
        break missingId;
      }

      id = R.id.connectionTypeIconBarrier;
      Barrier connectionTypeIconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (connectionTypeIconBarrier == null) {
        break missingId;
      }

      // Found as a plain View because it is immediately handed to CustomToolbarLayoutBinding.bind.
      // That call reads the toolbar's inner views.
      id = R.id.customBar;
      View customBar = ViewBindings.findChildViewById(rootView, id);
      if (customBar == null) {
        break missingId;
      }
      // Happens only after the null check above, so the nested bind always receives a non-null
      // view. Any failure inside it is raised by that binding class, not by this method's error
      // path.
      CustomToolbarLayoutBinding binding_customBar = CustomToolbarLayoutBinding.bind(customBar);

      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      id = R.id.deviceSettingsBarrier;
      Barrier deviceSettingsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingsBarrier == null) {
        break missingId;
      }

      id = R.id.genericDeviceDetailSpecs;
      FrameLayout genericDeviceDetailSpecs = ViewBindings.findChildViewById(rootView, id);
      if (genericDeviceDetailSpecs == null) {
        break missingId;
      }

      // Lookups run in field order. For example, if the layout lacked glStart, the checks through
      // glRightBorder would pass, and id would become R.id.glStart. The break would then produce a
      // message ending in the resource name of glStart. If several views were missing, only the
      // first in this order would be reported.
      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glRightBorder;
      Guideline glRightBorder = ViewBindings.findChildViewById(rootView, id);
      if (glRightBorder == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.groupConnectionPoint;
      Group groupConnectionPoint = ViewBindings.findChildViewById(rootView, id);
      if (groupConnectionPoint == null) {
        break missingId;
      }

      id = R.id.groupConnectionType;
      Group groupConnectionType = ViewBindings.findChildViewById(rootView, id);
      if (groupConnectionType == null) {
        break missingId;
      }

      id = R.id.groupSecurity;
      Group groupSecurity = ViewBindings.findChildViewById(rootView, id);
      if (groupSecurity == null) {
        break missingId;
      }

      id = R.id.ivDeviceDetailConnectionPoint;
      ImageView ivDeviceDetailConnectionPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceDetailConnectionPoint == null) {
        break missingId;
      }

      id = R.id.ivDeviceDetailConnectionTypeWired;
      ImageView ivDeviceDetailConnectionTypeWired = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceDetailConnectionTypeWired == null) {
        break missingId;
      }

      id = R.id.ivDeviceDetailSecurity;
      ImageView ivDeviceDetailSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceDetailSecurity == null) {
        break missingId;
      }

      id = R.id.ivDeviceNew;
      ImageView ivDeviceNew = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceNew == null) {
        break missingId;
      }

      id = R.id.ivDeviceSettingsDeviceImage;
      ImageView ivDeviceSettingsDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceSettingsDeviceImage == null) {
        break missingId;
      }

      id = R.id.ivLockVpn;
      ImageView ivLockVpn = ViewBindings.findChildViewById(rootView, id);
      if (ivLockVpn == null) {
        break missingId;
      }

      id = R.id.ivVpnCarrot;
      ImageView ivVpnCarrot = ViewBindings.findChildViewById(rootView, id);
      if (ivVpnCarrot == null) {
        break missingId;
      }

      id = R.id.llActivateSecurity;
      LinearLayout llActivateSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llActivateSecurity == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      CircleProgressComponent pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.pbSecurityScan;
      CircleProgressComponent pbSecurityScan = ViewBindings.findChildViewById(rootView, id);
      if (pbSecurityScan == null) {
        break missingId;
      }

      id = R.id.rlNoLoad;
      RelativeLayout rlNoLoad = ViewBindings.findChildViewById(rootView, id);
      if (rlNoLoad == null) {
        break missingId;
      }

      id = R.id.rlSpeedTestInfoContainer;
      RelativeLayout rlSpeedTestInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeedTestInfoContainer == null) {
        break missingId;
      }

      id = R.id.rlSwitch;
      RelativeLayout rlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitch == null) {
        break missingId;
      }

      id = R.id.rlViewVpn;
      RelativeLayout rlViewVpn = ViewBindings.findChildViewById(rootView, id);
      if (rlViewVpn == null) {
        break missingId;
      }

      id = R.id.rvMore;
      RecyclerView rvMore = ViewBindings.findChildViewById(rootView, id);
      if (rvMore == null) {
        break missingId;
      }

      id = R.id.securityBarrier;
      Barrier securityBarrier = ViewBindings.findChildViewById(rootView, id);
      if (securityBarrier == null) {
        break missingId;
      }

      id = R.id.svDeviceSettingsLayout;
      ScrollView svDeviceSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (svDeviceSettingsLayout == null) {
        break missingId;
      }

      id = R.id.swEnableVPN;
      ToggleComponent swEnableVPN = ViewBindings.findChildViewById(rootView, id);
      if (swEnableVPN == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view class with this id satisfies the check.
      id = R.id.topBarrier;
      View topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.tvDeviceDetailConnectionPoint;
      RegularTypefaceTextView tvDeviceDetailConnectionPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDetailConnectionPoint == null) {
        break missingId;
      }

      id = R.id.tvDeviceDetailConnectionPointLabel;
      MediumTypefaceTextView tvDeviceDetailConnectionPointLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDetailConnectionPointLabel == null) {
        break missingId;
      }

      id = R.id.tvDeviceDetailConnectionType;
      RegularTypefaceTextView tvDeviceDetailConnectionType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDetailConnectionType == null) {
        break missingId;
      }

      id = R.id.tvDeviceDetailConnectionTypeLabel;
      MediumTypefaceTextView tvDeviceDetailConnectionTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDetailConnectionTypeLabel == null) {
        break missingId;
      }

      // Looked up as ImageView. If a text view carried this id in the layout, this assignment
      // would throw a ClassCastException.
      id = R.id.tvDeviceDetailConnectionTypeVal;
      ImageView tvDeviceDetailConnectionTypeVal = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDetailConnectionTypeVal == null) {
        break missingId;
      }

      id = R.id.tvDeviceDetailLabel;
      MediumTypefaceTextView tvDeviceDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDetailLabel == null) {
        break missingId;
      }

      id = R.id.tvDeviceDetailSecurity;
      RegularTypefaceTextView tvDeviceDetailSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDetailSecurity == null) {
        break missingId;
      }

      id = R.id.tvDeviceDetailSecurityLabel;
      MediumTypefaceTextView tvDeviceDetailSecurityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDetailSecurityLabel == null) {
        break missingId;
      }

      id = R.id.tvDeviceSettingsName;
      MediumTypefaceTextView tvDeviceSettingsName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSettingsName == null) {
        break missingId;
      }

      id = R.id.tvDeviceSettingsType;
      MediumTypefaceTextView tvDeviceSettingsType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSettingsType == null) {
        break missingId;
      }

      id = R.id.tvItemCTA3Info;
      RegularTypefaceTextView tvItemCTA3Info = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCTA3Info == null) {
        break missingId;
      }

      id = R.id.tvMore;
      MediumTypefaceTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvPauseText;
      MediumTypefaceTextView tvPauseText = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseText == null) {
        break missingId;
      }

      id = R.id.tvVPNMessage;
      RegularTypefaceTextView tvVPNMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvVPNMessage == null) {
        break missingId;
      }

      // This and the next two lookups follow the same pattern as customBar: find the view, check
      // it for null, then wrap it in its own binding class.
      id = R.id.vStubDeviceBlocked;
      View vStubDeviceBlocked = ViewBindings.findChildViewById(rootView, id);
      if (vStubDeviceBlocked == null) {
        break missingId;
      }
      // LayoutDeviceBlockedBinding.bind reads that child view's own views. The result is what the
      // vStubDeviceBlocked field holds.
      LayoutDeviceBlockedBinding binding_vStubDeviceBlocked = LayoutDeviceBlockedBinding.bind(vStubDeviceBlocked);

      id = R.id.vStubDeviceInAProfile;
      View vStubDeviceInAProfile = ViewBindings.findChildViewById(rootView, id);
      if (vStubDeviceInAProfile == null) {
        break missingId;
      }
      // Same wrapping step for the view with id vStubDeviceInAProfile.
      LayoutDeviceInAProfileBinding binding_vStubDeviceInAProfile = LayoutDeviceInAProfileBinding.bind(vStubDeviceInAProfile);

      id = R.id.vStubDeviceSettings;
      View vStubDeviceSettings = ViewBindings.findChildViewById(rootView, id);
      if (vStubDeviceSettings == null) {
        break missingId;
      }
      // Same wrapping step for the view with id vStubDeviceSettings.
      LayoutDeviceSettingsBinding binding_vStubDeviceSettings = LayoutDeviceSettingsBinding.bind(vStubDeviceSettings);

      id = R.id.vVpn;
      View vVpn = ViewBindings.findChildViewById(rootView, id);
      if (vVpn == null) {
        break missingId;
      }

      id = R.id.viewSeparatorPriority;
      LinearLayout viewSeparatorPriority = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorPriority == null) {
        break missingId;
      }

      id = R.id.viewSeparatorPriorityTopSeparator;
      LinearLayout viewSeparatorPriorityTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorPriorityTopSeparator == null) {
        break missingId;
      }

      id = R.id.vwConnectionPointSpacer;
      View vwConnectionPointSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vwConnectionPointSpacer == null) {
        break missingId;
      }

      id = R.id.vwConnectionTypeSpacer;
      View vwConnectionTypeSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vwConnectionTypeSpacer == null) {
        break missingId;
      }

      id = R.id.vwSecuritySpacer;
      View vwSecuritySpacer = ViewBindings.findChildViewById(rootView, id);
      if (vwSecuritySpacer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView
      // parameter, and the four wrapped bindings go in place of their raw views. The argument
      // order must line up with the constructor's parameter order.
      return new FragmentDeviceSettingsBinding((ConstraintLayout) rootView, btnActivateSecurity,
          clDeviceSettingsMain, clMain, connectionPointBarrier, connectionTypeBarrier,
          connectionTypeIconBarrier, binding_customBar, customLoadingScreen, deviceSettingsBarrier,
          genericDeviceDetailSpecs, glEnd, glRightBorder, glStart, groupConnectionPoint,
          groupConnectionType, groupSecurity, ivDeviceDetailConnectionPoint,
          ivDeviceDetailConnectionTypeWired, ivDeviceDetailSecurity, ivDeviceNew,
          ivDeviceSettingsDeviceImage, ivLockVpn, ivVpnCarrot, llActivateSecurity, pbProgress,
          pbSecurityScan, rlNoLoad, rlSpeedTestInfoContainer, rlSwitch, rlViewVpn, rvMore,
          securityBarrier, svDeviceSettingsLayout, swEnableVPN, topBarrier,
          tvDeviceDetailConnectionPoint, tvDeviceDetailConnectionPointLabel,
          tvDeviceDetailConnectionType, tvDeviceDetailConnectionTypeLabel,
          tvDeviceDetailConnectionTypeVal, tvDeviceDetailLabel, tvDeviceDetailSecurity,
          tvDeviceDetailSecurityLabel, tvDeviceSettingsName, tvDeviceSettingsType, tvItemCTA3Info,
          tvMore, tvPauseText, tvVPNMessage, binding_vStubDeviceBlocked,
          binding_vStubDeviceInAProfile, binding_vStubDeviceSettings, vVpn, viewSeparatorPriority,
          viewSeparatorPriorityTopSeparator, vwConnectionPointSpacer, vwConnectionTypeSpacer,
          vwSecuritySpacer);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into a readable name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    // Every public field of a returned instance refers to a real view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
