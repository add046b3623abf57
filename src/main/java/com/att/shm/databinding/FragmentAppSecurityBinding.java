/*
 * Wraps the views of the app-security screen layout in one object that holds a typed, non-null
 * reference to each view with an id that the caller needs. Creation starts at one of the two
 * inflate methods, which inflate the layout and hand its root to bind. Alternatively, a caller
 * with an existing view tree calls bind directly. bind looks up each required child by id and
 * calls the private constructor only when all of them are found. If any is missing, it throws an
 * exception that names the resource of the missing view.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.NonScrollListView;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Immutable holder: every field is final and set once in the private constructor, so a binding
 * always refers to the one view tree it was built from. A new view tree needs a new binding from
 * inflate or bind.
 */
public final class FragmentAppSecurityBinding implements ViewBinding {
  /**
   * The inflated layout root; bind casts it to ScrollView, so that layout's top-level view must be
   * a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton btnAddId;

  @NonNull
  public final MediumTypefaceTextView ctaActivity;

  @NonNull
  public final MediumTypefaceTextView ctaExecption;

  @NonNull
  public final ImageView ivActivity;

  @NonNull
  public final ImageView ivCarrot;

  @NonNull
  public final ImageView ivCarrot2;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final ImageView ivKey;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivLockVpn;

  @NonNull
  public final ImageView ivPer;

  @NonNull
  public final ImageView ivPos;

  @NonNull
  public final ImageView ivVpnCarrot;

  @NonNull
  public final LinearLayout llActivity;

  /**
   * Declared as RelativeLayout despite its prefix, so the view with this id in the layout must be
   * a RelativeLayout. Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout llAdvancedSecurity;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llContentHelp;

  @NonNull
  public final LinearLayout llNoId;

  @NonNull
  public final LinearLayout llSecurityLayout;

  @NonNull
  public final LinearLayout llVpn;

  /**
   * A custom list type placed somewhere under the ScrollView root; bind only requires that a view
   * of this type exists with this id.
   */
  @NonNull
  public final NonScrollListView lvMonitored;

  @NonNull
  public final CircleProgressComponent pbProgress;

  @NonNull
  public final RelativeLayout rlActivity;

  @NonNull
  public final RelativeLayout rlViewExceptions;

  @NonNull
  public final RelativeLayout rlViewVpn;

  @NonNull
  public final BoldTypefaceTextView tvAdvHeader;

  @NonNull
  public final RegularTypefaceTextView tvAdvHeader1;

  @NonNull
  public final RegularTypefaceTextView tvAdvHeader2;

  @NonNull
  public final RegularTypefaceTextView tvDescription;

  @NonNull
  public final MediumTypefaceTextView tvDevicesLink;

  @NonNull
  public final RegularTypefaceTextView tvFindMessage;

  @NonNull
  public final MediumTypefaceTextView tvLookingText;

  @NonNull
  public final RegularTypefaceTextView tvSecVersion;

  @NonNull
  public final MediumTypefaceTextView tvWillAlert;

  @NonNull
  public final RegularTypefaceTextView vpnDesc;

  /**
   * Private, so bind is the only way to obtain an instance, which ensures that each argument has
   * already been found and checked for null.
   */
  private FragmentAppSecurityBinding(@NonNull ScrollView rootView, @NonNull PrimaryButton btnAddId,
      @NonNull MediumTypefaceTextView ctaActivity, @NonNull MediumTypefaceTextView ctaExecption,
      @NonNull ImageView ivActivity, @NonNull ImageView ivCarrot, @NonNull ImageView ivCarrot2,
      @NonNull ImageView ivChevron, @NonNull ImageView ivKey, @NonNull ImageView ivLock,
      @NonNull ImageView ivLockVpn, @NonNull ImageView ivPer, @NonNull ImageView ivPos,
      @NonNull ImageView ivVpnCarrot, @NonNull LinearLayout llActivity,
      @NonNull RelativeLayout llAdvancedSecurity, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llContentHelp, @NonNull LinearLayout llNoId,
      @NonNull LinearLayout llSecurityLayout, @NonNull LinearLayout llVpn,
      @NonNull NonScrollListView lvMonitored, @NonNull CircleProgressComponent pbProgress,
      @NonNull RelativeLayout rlActivity, @NonNull RelativeLayout rlViewExceptions,
      @NonNull RelativeLayout rlViewVpn, @NonNull BoldTypefaceTextView tvAdvHeader,
      @NonNull RegularTypefaceTextView tvAdvHeader1, @NonNull RegularTypefaceTextView tvAdvHeader2,
      @NonNull RegularTypefaceTextView tvDescription,
      @NonNull MediumTypefaceTextView tvDevicesLink,
      @NonNull RegularTypefaceTextView tvFindMessage, @NonNull MediumTypefaceTextView tvLookingText,
      @NonNull RegularTypefaceTextView tvSecVersion, @NonNull MediumTypefaceTextView tvWillAlert,
      @NonNull RegularTypefaceTextView vpnDesc) {
    this.rootView = rootView;
    this.btnAddId = btnAddId;
    this.ctaActivity = ctaActivity;
    this.ctaExecption = ctaExecption;
    this.ivActivity = ivActivity;
    this.ivCarrot = ivCarrot;
    this.ivCarrot2 = ivCarrot2;
    this.ivChevron = ivChevron;
    this.ivKey = ivKey;
    this.ivLock = ivLock;
    this.ivLockVpn = ivLockVpn;
    this.ivPer = ivPer;
    this.ivPos = ivPos;
    this.ivVpnCarrot = ivVpnCarrot;
    this.llActivity = llActivity;
    this.llAdvancedSecurity = llAdvancedSecurity;
    this.llContent = llContent;
    this.llContentHelp = llContentHelp;
    this.llNoId = llNoId;
    this.llSecurityLayout = llSecurityLayout;
    this.llVpn = llVpn;
    this.lvMonitored = lvMonitored;
    this.pbProgress = pbProgress;
    this.rlActivity = rlActivity;
    this.rlViewExceptions = rlViewExceptions;
    this.rlViewVpn = rlViewVpn;
    this.tvAdvHeader = tvAdvHeader;
    this.tvAdvHeader1 = tvAdvHeader1;
    this.tvAdvHeader2 = tvAdvHeader2;
    this.tvDescription = tvDescription;
    this.tvDevicesLink = tvDevicesLink;
    this.tvFindMessage = tvFindMessage;
    this.tvLookingText = tvLookingText;
    this.tvSecVersion = tvSecVersion;
    this.tvWillAlert = tvWillAlert;
    this.vpnDesc = vpnDesc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that was passed to bind; callers such as a fragment typically
    // return this from their view-creation callback.
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is inflated without a parent to resolve its layout
   * parameters against, and it is not attached anywhere.
   */
  @NonNull
  public static FragmentAppSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the null-parent branch of addView
    // below is never reached from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, even when the caller asks to attach, so that LayoutInflater
    // returns the layout root itself rather than the parent. The parent is still passed so that
    // the root's layout parameters are generated for that parent's type.
    View root = inflater.inflate(R.layout.fragment_app_security, parent, false);
    // Attaching is done manually after inflation. If attachToParent is true while parent is null,
    // the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes straight to bind, so a layout missing any required id fails here
    // during inflation rather than later when a field is used.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one produced by inflate, such as a view inflated elsewhere
   * from the same layout. The lookups run in a fixed order and stop at the first failure.
   */
  @NonNull
  public static FragmentAppSecurityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, which the error message below depends on.
    int id;
    // A labeled block used as a single exit for failure: each break skips the constructor call and
    // lands on the error-reporting code after the block.
    missingId: {
      id = R.id.btnAddId;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. Its generic return is cast to the declared type on assignment, so a view with the
      // right id but the wrong class throws a ClassCastException rather than taking the break.
      PrimaryButton btnAddId = ViewBindings.findChildViewById(rootView, id);
      if (btnAddId == null) {
        break missingId;
      }

      // Lookups continue in this same pattern. Because the first null breaks out, only the
      // earliest missing view in this order is reported, even if several are absent.
      id = R.id.ctaActivity;
      MediumTypefaceTextView ctaActivity = ViewBindings.findChildViewById(rootView, id);
      if (ctaActivity == null) {
        break missingId;
      }

      id = R.id.ctaExecption;
      MediumTypefaceTextView ctaExecption = ViewBindings.findChildViewById(rootView, id);
      if (ctaExecption == null) {
        break missingId;
      }

      id = R.id.ivActivity;
      ImageView ivActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivActivity == null) {
        break missingId;
      }

      id = R.id.ivCarrot;
      ImageView ivCarrot = ViewBindings.findChildViewById(rootView, id);
      if (ivCarrot == null) {
        break missingId;
      }

      id = R.id.ivCarrot2;
      ImageView ivCarrot2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCarrot2 == null) {
        break missingId;
      }

      id = R.id.ivChevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.ivKey;
      ImageView ivKey = ViewBindings.findChildViewById(rootView, id);
      if (ivKey == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivLockVpn;
      ImageView ivLockVpn = ViewBindings.findChildViewById(rootView, id);
      if (ivLockVpn == null) {
        break missingId;
      }

      id = R.id.ivPer;
      ImageView ivPer = ViewBindings.findChildViewById(rootView, id);
      if (ivPer == null) {
        break missingId;
      }

      id = R.id.ivPos;
      ImageView ivPos = ViewBindings.findChildViewById(rootView, id);
      if (ivPos == null) {
        break missingId;
      }

      id = R.id.ivVpnCarrot;
      ImageView ivVpnCarrot = ViewBindings.findChildViewById(rootView, id);
      if (ivVpnCarrot == null) {
        break missingId;
      }

      id = R.id.llActivity;
      LinearLayout llActivity = ViewBindings.findChildViewById(rootView, id);
      if (llActivity == null) {
        break missingId;
      }

      id = R.id.llAdvancedSecurity;
      RelativeLayout llAdvancedSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llAdvancedSecurity == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llContentHelp;
      LinearLayout llContentHelp = ViewBindings.findChildViewById(rootView, id);
      if (llContentHelp == null) {
        break missingId;
      }

      id = R.id.llNoId;
      LinearLayout llNoId = ViewBindings.findChildViewById(rootView, id);
      if (llNoId == null) {
        break missingId;
      }

      id = R.id.llSecurityLayout;
      LinearLayout llSecurityLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSecurityLayout == null) {
        break missingId;
      }

      id = R.id.llVpn;
      LinearLayout llVpn = ViewBindings.findChildViewById(rootView, id);
      if (llVpn == null) {
        break missingId;
      }

      id = R.id.lvMonitored;
      NonScrollListView lvMonitored = ViewBindings.findChildViewById(rootView, id);
      if (lvMonitored == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      CircleProgressComponent pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rlActivity;
      RelativeLayout rlActivity = ViewBindings.findChildViewById(rootView, id);
      if (rlActivity == null) {
        break missingId;
      }

      id = R.id.rlViewExceptions;
      RelativeLayout rlViewExceptions = ViewBindings.findChildViewById(rootView, id);
      if (rlViewExceptions == null) {
        break missingId;
      }

      id = R.id.rlViewVpn;
      RelativeLayout rlViewVpn = ViewBindings.findChildViewById(rootView, id);
      if (rlViewVpn == null) {
        break missingId;
      }

      id = R.id.tvAdvHeader;
      BoldTypefaceTextView tvAdvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvHeader == null) {
        break missingId;
      }

      id = R.id.tvAdvHeader1;
      RegularTypefaceTextView tvAdvHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvHeader1 == null) {
        break missingId;
      }

      id = R.id.tvAdvHeader2;
      RegularTypefaceTextView tvAdvHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvHeader2 == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      RegularTypefaceTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDevicesLink;
      MediumTypefaceTextView tvDevicesLink = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicesLink == null) {
        break missingId;
      }

      id = R.id.tvFindMessage;
      RegularTypefaceTextView tvFindMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFindMessage == null) {
        break missingId;
      }

      id = R.id.tvLookingText;
      MediumTypefaceTextView tvLookingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLookingText == null) {
        break missingId;
      }

      id = R.id.tvSecVersion;
      RegularTypefaceTextView tvSecVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSecVersion == null) {
        break missingId;
      }

      id = R.id.tvWillAlert;
      MediumTypefaceTextView tvWillAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvWillAlert == null) {
        break missingId;
      }

      // Last required view; reaching past this check means all thirty-five children were found.
      id = R.id.vpnDesc;
      RegularTypefaceTextView vpnDesc = ViewBindings.findChildViewById(rootView, id);
      if (vpnDesc == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after every child has been found, so a root of another
      // type fails with a ClassCastException here rather than with the missing-id message.
      return new FragmentAppSecurityBinding((ScrollView) rootView, btnAddId, ctaActivity,
          ctaExecption, ivActivity, ivCarrot, ivCarrot2, ivChevron, ivKey, ivLock, ivLockVpn, ivPer,
          ivPos, ivVpnCarrot, llActivity, llAdvancedSecurity, llContent, llContentHelp, llNoId,
          llSecurityLayout, llVpn, lvMonitored, pbProgress, rlActivity, rlViewExceptions, rlViewVpn,
          tvAdvHeader, tvAdvHeader1, tvAdvHeader2, tvDescription, tvDevicesLink, tvFindMessage,
          tvLookingText, tvSecVersion, tvWillAlert, vpnDesc);
    }
    // getResourceName turns the numeric id back into a name of the form package:type/entry. For
    // example, if only ctaActivity were absent, id would still equal R.id.ctaActivity and the name
    // would end in id/ctaActivity. An id unknown to these resources would make this call throw a
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing required view with a NullPointerException carrying the resource name.
    // Callers that catch it get that name in the message, for example a message ending in
    // id/ctaActivity.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
