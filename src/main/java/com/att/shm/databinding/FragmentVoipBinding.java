/*
 * Wraps the fragment_voip layout in an object whose public final fields hold typed references to
 * its required child views, so callers never look up ids themselves. Both inflate overloads turn
 * the layout resource into a view tree and pass its root to bind. bind looks up each id in a fixed
 * order and feeds every result to the private constructor. If any lookup fails, bind throws
 * instead of returning, so an instance exists only when every field is filled. The root must be a
 * RelativeLayout, because bind casts it and getRoot returns it with that type.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.ContextualMessage;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentVoipBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which the
   * ViewBinding interface requires so a caller can hand the whole tree to a fragment or container.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once in the constructor; because bind returns only after
   * every lookup succeeds, none of them is null on a returned instance.
   */
  @NonNull
  public final ContextualMessage cmContainer;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final HeaderComponent hcLayout;

  @NonNull
  public final ImageView ivBulb;

  @NonNull
  public final ImageView ivCallFeatures;

  @NonNull
  public final ImageView ivCallFeaturesRightArrow;

  @NonNull
  public final ImageView ivCallStatus;

  @NonNull
  public final ImageView ivHavingTrouble;

  @NonNull
  public final ImageView ivLocationRightArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout llDeviceInfoLayout;

  @NonNull
  public final LinearLayout llMoreSectionLayout;

  @NonNull
  public final LinearLayout llTopHeaderLayout;

  @NonNull
  public final RelativeLayout rlCallFeatures;

  @NonNull
  public final RelativeLayout rlCallStatusLayout;

  @NonNull
  public final RelativeLayout rlChooseLocation;

  @NonNull
  public final RelativeLayout rlStatusLight;

  @NonNull
  public final RelativeLayout rlTroubleLayout;

  /**
   * Typed as the app's own button class, so the layout entry with this id must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SecondaryButton sbTroubleShootDevice;

  @NonNull
  public final ScrollView svContentView;

  @NonNull
  public final MediumTypefaceTextView tvCallFeatures;

  @NonNull
  public final RegularTypefaceTextView tvDateAndTime;

  @NonNull
  public final BoldTypefaceTextView tvDeviceInfo;

  @NonNull
  public final RegularTypefaceTextView tvHour;

  @NonNull
  public final RegularTypefaceTextView tvLocationName;

  @NonNull
  public final MediumTypefaceTextView tvLocationTitle;

  @NonNull
  public final BoldTypefaceTextView tvPhoneName;

  @NonNull
  public final RegularTypefaceTextView tvPhoneNumberValue;

  @NonNull
  public final MediumTypefaceTextView tvStatusLight;

  @NonNull
  public final BoldTypefaceTextView tvStillHavingTrouble;

  /**
   * Private so that bind is the only way to build an instance, which keeps the non-null guarantee;
   * the arguments arrive in the same order as the lookups in bind.
   */
  private FragmentVoipBinding(@NonNull RelativeLayout rootView,
      @NonNull ContextualMessage cmContainer, @NonNull FrameLayout flLayout,
      @NonNull HeaderComponent hcLayout, @NonNull ImageView ivBulb,
      @NonNull ImageView ivCallFeatures, @NonNull ImageView ivCallFeaturesRightArrow,
      @NonNull ImageView ivCallStatus, @NonNull ImageView ivHavingTrouble,
      @NonNull ImageView ivLocationRightArrow, @NonNull ImageView ivRightArrow,
      @NonNull LinearLayout llDeviceInfoLayout, @NonNull LinearLayout llMoreSectionLayout,
      @NonNull LinearLayout llTopHeaderLayout, @NonNull RelativeLayout rlCallFeatures,
      @NonNull RelativeLayout rlCallStatusLayout, @NonNull RelativeLayout rlChooseLocation,
      @NonNull RelativeLayout rlStatusLight, @NonNull RelativeLayout rlTroubleLayout,
      @NonNull SecondaryButton sbTroubleShootDevice, @NonNull ScrollView svContentView,
      @NonNull MediumTypefaceTextView tvCallFeatures, @NonNull RegularTypefaceTextView tvDateAndTime,
      @NonNull BoldTypefaceTextView tvDeviceInfo, @NonNull RegularTypefaceTextView tvHour,
      @NonNull RegularTypefaceTextView tvLocationName,
      @NonNull MediumTypefaceTextView tvLocationTitle, @NonNull BoldTypefaceTextView tvPhoneName,
      @NonNull RegularTypefaceTextView tvPhoneNumberValue,
      @NonNull MediumTypefaceTextView tvStatusLight,
      @NonNull BoldTypefaceTextView tvStillHavingTrouble) {
    this.rootView = rootView;
    this.cmContainer = cmContainer;
    this.flLayout = flLayout;
    this.hcLayout = hcLayout;
    this.ivBulb = ivBulb;
    this.ivCallFeatures = ivCallFeatures;
    this.ivCallFeaturesRightArrow = ivCallFeaturesRightArrow;
    this.ivCallStatus = ivCallStatus;
    this.ivHavingTrouble = ivHavingTrouble;
    this.ivLocationRightArrow = ivLocationRightArrow;
    this.ivRightArrow = ivRightArrow;
    this.llDeviceInfoLayout = llDeviceInfoLayout;
    this.llMoreSectionLayout = llMoreSectionLayout;
    this.llTopHeaderLayout = llTopHeaderLayout;
    this.rlCallFeatures = rlCallFeatures;
    this.rlCallStatusLayout = rlCallStatusLayout;
    this.rlChooseLocation = rlChooseLocation;
    this.rlStatusLight = rlStatusLight;
    this.rlTroubleLayout = rlTroubleLayout;
    this.sbTroubleShootDevice = sbTroubleShootDevice;
    this.svContentView = svContentView;
    this.tvCallFeatures = tvCallFeatures;
    this.tvDateAndTime = tvDateAndTime;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvHour = tvHour;
    this.tvLocationName = tvLocationName;
    this.tvLocationTitle = tvLocationTitle;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneNumberValue = tvPhoneNumberValue;
    this.tvStatusLight = tvStatusLight;
    this.tvStillHavingTrouble = tvStillHavingTrouble;
  }

  /**
   * Returns the same RelativeLayout given to the constructor, with a narrower return type than the
   * interface's View so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static FragmentVoipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attachToParent is true: giving the parent lets it supply
    // layout params for the root, while attaching separately below keeps root pointing at the
    // inflated layout rather than at the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_voip, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the exception is thrown with the view
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentVoipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with break,
    // skipping construction; the return inside the block is the only normal exit.
    missingId: {
      // id is overwritten before each lookup, so after a break it holds the id of the first view
      // not found; the lookup order therefore decides which id is reported when several are
      // missing.
      id = R.id.cmContainer;
      // findChildViewById searches the children of rootView and their descendants and returns null
      // when none carries the id; the result type is inferred from the variable, so a view of
      // another class fails this assignment with a ClassCastException rather than taking the null
      // path.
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

      // Example: if the layout lacked this image, the three lookups above would succeed, id would
      // become R.id.ivBulb, the check would break out, and the exception would name that id.
      id = R.id.ivBulb;
      ImageView ivBulb = ViewBindings.findChildViewById(rootView, id);
      if (ivBulb == null) {
        break missingId;
      }

      id = R.id.ivCallFeatures;
      ImageView ivCallFeatures = ViewBindings.findChildViewById(rootView, id);
      if (ivCallFeatures == null) {
        break missingId;
      }

      id = R.id.ivCallFeaturesRightArrow;
      ImageView ivCallFeaturesRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCallFeaturesRightArrow == null) {
        break missingId;
      }

      id = R.id.ivCallStatus;
      ImageView ivCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCallStatus == null) {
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

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.llDeviceInfoLayout;
      LinearLayout llDeviceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceInfoLayout == null) {
        break missingId;
      }

      id = R.id.llMoreSectionLayout;
      LinearLayout llMoreSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMoreSectionLayout == null) {
        break missingId;
      }

      id = R.id.llTopHeaderLayout;
      LinearLayout llTopHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopHeaderLayout == null) {
        break missingId;
      }

      id = R.id.rlCallFeatures;
      RelativeLayout rlCallFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rlCallFeatures == null) {
        break missingId;
      }

      id = R.id.rlCallStatusLayout;
      RelativeLayout rlCallStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlCallStatusLayout == null) {
        break missingId;
      }

      id = R.id.rlChooseLocation;
      RelativeLayout rlChooseLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseLocation == null) {
        break missingId;
      }

      id = R.id.rlStatusLight;
      RelativeLayout rlStatusLight = ViewBindings.findChildViewById(rootView, id);
      if (rlStatusLight == null) {
        break missingId;
      }

      id = R.id.rlTroubleLayout;
      RelativeLayout rlTroubleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTroubleLayout == null) {
        break missingId;
      }

      id = R.id.sbTroubleShootDevice;
      SecondaryButton sbTroubleShootDevice = ViewBindings.findChildViewById(rootView, id);
      if (sbTroubleShootDevice == null) {
        break missingId;
      }

      // Looked up like any other child; bind checks only that some descendant carries the id, not
      // how the views are nested.
      id = R.id.svContentView;
      ScrollView svContentView = ViewBindings.findChildViewById(rootView, id);
      if (svContentView == null) {
        break missingId;
      }

      id = R.id.tvCallFeatures;
      MediumTypefaceTextView tvCallFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tvCallFeatures == null) {
        break missingId;
      }

      id = R.id.tvDateAndTime;
      RegularTypefaceTextView tvDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAndTime == null) {
        break missingId;
      }

      id = R.id.tvDeviceInfo;
      BoldTypefaceTextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tvHour;
      RegularTypefaceTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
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

      id = R.id.tvPhoneName;
      BoldTypefaceTextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberValue;
      RegularTypefaceTextView tvPhoneNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberValue == null) {
        break missingId;
      }

      id = R.id.tvStatusLight;
      MediumTypefaceTextView tvStatusLight = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLight == null) {
        break missingId;
      }

      id = R.id.tvStillHavingTrouble;
      BoldTypefaceTextView tvStillHavingTrouble = ViewBindings.findChildViewById(rootView, id);
      if (tvStillHavingTrouble == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast assumes the layout root
      // is a RelativeLayout; any other root type throws ClassCastException here, even though all
      // children were found.
      return new FragmentVoipBinding((RelativeLayout) rootView, cmContainer, flLayout, hcLayout,
          ivBulb, ivCallFeatures, ivCallFeaturesRightArrow, ivCallStatus, ivHavingTrouble,
          ivLocationRightArrow, ivRightArrow, llDeviceInfoLayout, llMoreSectionLayout,
          llTopHeaderLayout, rlCallFeatures, rlCallStatusLayout, rlChooseLocation, rlStatusLight,
          rlTroubleLayout, sbTroubleShootDevice, svContentView, tvCallFeatures, tvDateAndTime,
          tvDeviceInfo, tvHour, tvLocationName, tvLocationTitle, tvPhoneName, tvPhoneNumberValue,
          tvStatusLight, tvStillHavingTrouble);
    }
    // getResourceName turns the integer id into its full name in package:type/entry form, so the
    // message names the view as the layout does, for example ending in id/ivBulb; it throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which keeps the @NonNull
    // contract of bind and of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
