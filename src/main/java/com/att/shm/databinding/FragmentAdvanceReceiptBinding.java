/*
 * Wraps the inflated fragment_advance_receipt layout and gives typed, non-null references to its
 * views, so callers need not call findViewById themselves. Callers either inflate the layout
 * through one of the inflate overloads or bind an existing root view, and both paths end in bind.
 * bind looks up every required id in a fixed order, builds nested divider bindings for four
 * included layouts, and passes everything to the private constructor. If any id cannot be found,
 * no object is built and bind throws at once. After that, instances are read-only holders, because
 * every field is final and assigned only once.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.PriceLookUpComponent;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Each instance holds the root plus 37 public final references, four of which are
 * CustomDividerLayoutBinding objects rather than views. Only bind can create an instance, so a
 * caller never sees one that is partly filled.
 */
public final class FragmentAdvanceReceiptBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is what the ViewBinding interface requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout clExtraText;

  @NonNull
  public final ImageView customToolbarCloseButton;

  @NonNull
  public final ImageView customToolbarCloseButton1;

  /**
   * This is a nested binding for an included layout, not a View. Reach the included views through
   * its own fields.
   */
  @NonNull
  public final CustomDividerLayoutBinding incCustomDivider;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final ImageView ivCarrot;

  /**
   * Filled from the resource id R.id.ivCarrot_, not R.id.ivCarrot1, so searching the layout for
   * "ivCarrot1" will not find the matching view.
   */
  @NonNull
  public final ImageView ivCarrot1;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIconPrivate;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llupNext;

  @NonNull
  public final RelativeLayout rlAdvSecurityVideoContainer;

  @NonNull
  public final RelativeLayout rlItems;

  @NonNull
  public final RelativeLayout rlNotification;

  @NonNull
  public final RelativeLayout rlReactivateRelative;

  @NonNull
  public final RelativeLayout rlReactivateText;

  @NonNull
  public final RelativeLayout rlVpn;

  @NonNull
  public final ScrollView rlvvAdvSecurityParent;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LinearLayout topText;

  @NonNull
  public final RegularTypefaceTextView tvConfirmation;

  @NonNull
  public final BoldTypefaceTextView tvDescription;

  @NonNull
  public final MediumTypefaceTextView tvItems;

  @NonNull
  public final BoldTypefaceTextView tvNext;

  @NonNull
  public final MediumTypefaceTextView tvNotified;

  @NonNull
  public final RegularTypefaceTextView tvNotified2;

  @NonNull
  public final PriceLookUpComponent tvPriceLookupComponent;

  @NonNull
  public final RegularTypefaceTextView tvReactivatSub;

  @NonNull
  public final RegularTypefaceTextView tvReactivateDate;

  @NonNull
  public final RegularTypefaceTextView tvReactivateHeader;

  @NonNull
  public final BoldTypefaceTextView tvSuccessHeader;

  @NonNull
  public final MediumTypefaceTextView tvTitle;

  /**
   * This and the next two fields are nested divider bindings, built the same way as
   * incCustomDivider.
   */
  @NonNull
  public final CustomDividerLayoutBinding vSepNote;

  @NonNull
  public final CustomDividerLayoutBinding vSepTop;

  @NonNull
  public final CustomDividerLayoutBinding vSepline;

  @NonNull
  public final VideoView vvAdvSecurity;

  private FragmentAdvanceReceiptBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout clExtraText,
      @NonNull ImageView customToolbarCloseButton, @NonNull ImageView customToolbarCloseButton1,
      @NonNull CustomDividerLayoutBinding incCustomDivider, @NonNull ImageView ivBell,
      @NonNull ImageView ivCarrot, @NonNull ImageView ivCarrot1, @NonNull ImageView ivCheck,
      @NonNull ImageView ivIconPrivate, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llupNext, @NonNull RelativeLayout rlAdvSecurityVideoContainer,
      @NonNull RelativeLayout rlItems, @NonNull RelativeLayout rlNotification,
      @NonNull RelativeLayout rlReactivateRelative, @NonNull RelativeLayout rlReactivateText,
      @NonNull RelativeLayout rlVpn, @NonNull ScrollView rlvvAdvSecurityParent,
      @NonNull RelativeLayout topLayout, @NonNull LinearLayout topText,
      @NonNull RegularTypefaceTextView tvConfirmation, @NonNull BoldTypefaceTextView tvDescription,
      @NonNull MediumTypefaceTextView tvItems, @NonNull BoldTypefaceTextView tvNext,
      @NonNull MediumTypefaceTextView tvNotified, @NonNull RegularTypefaceTextView tvNotified2,
      @NonNull PriceLookUpComponent tvPriceLookupComponent,
      @NonNull RegularTypefaceTextView tvReactivatSub,
      @NonNull RegularTypefaceTextView tvReactivateDate,
      @NonNull RegularTypefaceTextView tvReactivateHeader,
      @NonNull BoldTypefaceTextView tvSuccessHeader, @NonNull MediumTypefaceTextView tvTitle,
      @NonNull CustomDividerLayoutBinding vSepNote, @NonNull CustomDividerLayoutBinding vSepTop,
      @NonNull CustomDividerLayoutBinding vSepline, @NonNull VideoView vvAdvSecurity) {
    // The constructor only stores values and does no checks, because bind has already rejected any
    // missing view.
    this.rootView = rootView;
    this.animationView = animationView;
    this.clExtraText = clExtraText;
    this.customToolbarCloseButton = customToolbarCloseButton;
    this.customToolbarCloseButton1 = customToolbarCloseButton1;
    this.incCustomDivider = incCustomDivider;
    this.ivBell = ivBell;
    this.ivCarrot = ivCarrot;
    this.ivCarrot1 = ivCarrot1;
    this.ivCheck = ivCheck;
    this.ivIconPrivate = ivIconPrivate;
    this.llContainer = llContainer;
    this.llupNext = llupNext;
    this.rlAdvSecurityVideoContainer = rlAdvSecurityVideoContainer;
    this.rlItems = rlItems;
    this.rlNotification = rlNotification;
    this.rlReactivateRelative = rlReactivateRelative;
    this.rlReactivateText = rlReactivateText;
    this.rlVpn = rlVpn;
    this.rlvvAdvSecurityParent = rlvvAdvSecurityParent;
    this.topLayout = topLayout;
    this.topText = topText;
    this.tvConfirmation = tvConfirmation;
    this.tvDescription = tvDescription;
    this.tvItems = tvItems;
    this.tvNext = tvNext;
    this.tvNotified = tvNotified;
    this.tvNotified2 = tvNotified2;
    this.tvPriceLookupComponent = tvPriceLookupComponent;
    this.tvReactivatSub = tvReactivatSub;
    this.tvReactivateDate = tvReactivateDate;
    this.tvReactivateHeader = tvReactivateHeader;
    this.tvSuccessHeader = tvSuccessHeader;
    this.tvTitle = tvTitle;
    this.vSepNote = vSepNote;
    this.vSepTop = vSepTop;
    this.vSepline = vSepline;
    this.vvAdvSecurity = vvAdvSecurity;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to CoordinatorLayout, so callers can use
   * coordinator features without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached. The caller
   * must add getRoot() to a view tree itself, for example by returning it from a fragment's view
   * callback.
   */
  @NonNull
  public static FragmentAdvanceReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvanceReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call passes false even when attachToParent is true. LayoutInflater.inflate with attach
    // true returns the parent instead of the inflated root, and bind needs the layout root. A
    // non-null parent is still used here to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_advance_receipt, parent, false);
    // Attaching by hand after inflating gives the same result as letting the inflater attach,
    // while root still refers to the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so their id checks and failure behaviour match a direct
    // bind call.
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_advance_receipt, or an equivalent tree that is a
   * CoordinatorLayout and contains every id below. The method returns a filled binding or throws,
   * and it never returns null.
   */
  @NonNull
  public static FragmentAdvanceReceiptBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break leaves this labeled block and skips to the exception code after it. Only the path
    // where every lookup succeeds reaches the return inside the block.
    missingId: {
      // The lookups run in the order of the constructor's parameters, and the first one that fails
      // decides which id gets reported.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.clExtraText;
      ConstraintLayout clExtraText = ViewBindings.findChildViewById(rootView, id);
      if (clExtraText == null) {
        break missingId;
      }

      id = R.id.customToolbarCloseButton;
      ImageView customToolbarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarCloseButton == null) {
        break missingId;
      }

      id = R.id.customToolbarCloseButton1;
      ImageView customToolbarCloseButton1 = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarCloseButton1 == null) {
        break missingId;
      }

      id = R.id.incCustomDivider;
      // An include is looked up as a plain View, because only its nested binding needs to know the
      // views inside it.
      View incCustomDivider = ViewBindings.findChildViewById(rootView, id);
      if (incCustomDivider == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so CustomDividerLayoutBinding.bind
      // never receives null. Any failure inside that call comes from that call itself and not from
      // this label.
      CustomDividerLayoutBinding binding_incCustomDivider = CustomDividerLayoutBinding.bind(incCustomDivider);

      id = R.id.ivBell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.ivCarrot;
      ImageView ivCarrot = ViewBindings.findChildViewById(rootView, id);
      if (ivCarrot == null) {
        break missingId;
      }

      // The resource id name ends in an underscore while the local variable and field are named
      // ivCarrot1. A rename in the layout must update this line too.
      id = R.id.ivCarrot_;
      ImageView ivCarrot1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCarrot1 == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivIconPrivate;
      ImageView ivIconPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPrivate == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llupNext;
      LinearLayout llupNext = ViewBindings.findChildViewById(rootView, id);
      if (llupNext == null) {
        break missingId;
      }

      id = R.id.rlAdvSecurityVideoContainer;
      RelativeLayout rlAdvSecurityVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAdvSecurityVideoContainer == null) {
        break missingId;
      }

      id = R.id.rlItems;
      RelativeLayout rlItems = ViewBindings.findChildViewById(rootView, id);
      if (rlItems == null) {
        break missingId;
      }

      id = R.id.rlNotification;
      RelativeLayout rlNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlNotification == null) {
        break missingId;
      }

      id = R.id.rlReactivateRelative;
      RelativeLayout rlReactivateRelative = ViewBindings.findChildViewById(rootView, id);
      if (rlReactivateRelative == null) {
        break missingId;
      }

      id = R.id.rlReactivateText;
      RelativeLayout rlReactivateText = ViewBindings.findChildViewById(rootView, id);
      if (rlReactivateText == null) {
        break missingId;
      }

      id = R.id.rlVpn;
      RelativeLayout rlVpn = ViewBindings.findChildViewById(rootView, id);
      if (rlVpn == null) {
        break missingId;
      }

      // This id names a ScrollView and is typed as one. If the layout changes its tag, this
      // assignment will fail at runtime with a ClassCastException.
      id = R.id.rlvvAdvSecurityParent;
      ScrollView rlvvAdvSecurityParent = ViewBindings.findChildViewById(rootView, id);
      if (rlvvAdvSecurityParent == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.topText;
      LinearLayout topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.tvConfirmation;
      RegularTypefaceTextView tvConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmation == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      BoldTypefaceTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvItems;
      MediumTypefaceTextView tvItems = ViewBindings.findChildViewById(rootView, id);
      if (tvItems == null) {
        break missingId;
      }

      id = R.id.tvNext;
      BoldTypefaceTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNotified;
      MediumTypefaceTextView tvNotified = ViewBindings.findChildViewById(rootView, id);
      if (tvNotified == null) {
        break missingId;
      }

      id = R.id.tvNotified2;
      RegularTypefaceTextView tvNotified2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotified2 == null) {
        break missingId;
      }

      // PriceLookUpComponent is a custom view, so the layout tag must be that class or a subclass
      // for this typed lookup to succeed.
      id = R.id.tvPriceLookupComponent;
      PriceLookUpComponent tvPriceLookupComponent = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLookupComponent == null) {
        break missingId;
      }

      id = R.id.tvReactivatSub;
      RegularTypefaceTextView tvReactivatSub = ViewBindings.findChildViewById(rootView, id);
      if (tvReactivatSub == null) {
        break missingId;
      }

      id = R.id.tvReactivateDate;
      RegularTypefaceTextView tvReactivateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReactivateDate == null) {
        break missingId;
      }

      id = R.id.tvReactivateHeader;
      RegularTypefaceTextView tvReactivateHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvReactivateHeader == null) {
        break missingId;
      }

      id = R.id.tvSuccessHeader;
      BoldTypefaceTextView tvSuccessHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MediumTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vSepNote;
      View vSepNote = ViewBindings.findChildViewById(rootView, id);
      if (vSepNote == null) {
        break missingId;
      }
      // The same pattern as incCustomDivider applies here: look up as View, check for null, then
      // wrap in a nested binding. It repeats for vSepTop and vSepline.
      CustomDividerLayoutBinding binding_vSepNote = CustomDividerLayoutBinding.bind(vSepNote);

      id = R.id.vSepTop;
      View vSepTop = ViewBindings.findChildViewById(rootView, id);
      if (vSepTop == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_vSepTop = CustomDividerLayoutBinding.bind(vSepTop);

      id = R.id.vSepline;
      View vSepline = ViewBindings.findChildViewById(rootView, id);
      if (vSepline == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_vSepline = CustomDividerLayoutBinding.bind(vSepline);

      // This is the last of the 37 lookups. If it passes, every local variable passed below is
      // non-null.
      id = R.id.vvAdvSecurity;
      VideoView vvAdvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (vvAdvSecurity == null) {
        break missingId;
      }

      // The cast assumes the layout's root tag is a CoordinatorLayout. Any other root type throws
      // ClassCastException here, even though every child lookup has passed.
      return new FragmentAdvanceReceiptBinding((CoordinatorLayout) rootView, animationView,
          clExtraText, customToolbarCloseButton, customToolbarCloseButton1, binding_incCustomDivider,
          ivBell, ivCarrot, ivCarrot1, ivCheck, ivIconPrivate, llContainer, llupNext,
          rlAdvSecurityVideoContainer, rlItems, rlNotification, rlReactivateRelative,
          rlReactivateText, rlVpn, rlvvAdvSecurityParent, topLayout, topText, tvConfirmation,
          tvDescription, tvItems, tvNext, tvNotified, tvNotified2, tvPriceLookupComponent,
          tvReactivatSub, tvReactivateDate, tvReactivateHeader, tvSuccessHeader, tvTitle,
          binding_vSepNote, binding_vSepTop, binding_vSepline, vvAdvSecurity);
    }
    // By this point, id still holds the value set just before the failed lookup, because each
    // break happens straight after that assignment. getResourceName turns the id into its
    // package:type/entry form, so a missing tvTitle is reported with a name ending in
    // ":id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract. A layout that does not match
    // this class fails at binding time with the missing view's name, not later at the first field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
