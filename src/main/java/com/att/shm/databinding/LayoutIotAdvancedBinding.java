/*
 * Binds the views of the layout_iot_advanced layout to typed, final fields so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated view to bind, and both inflate paths end in bind. bind looks
 * up each required id under the root in a fixed order and only then calls the private constructor.
 * Any view that cannot be found stops the lookups and raises a NullPointerException naming that
 * id, so a returned instance has every field set. The root must be a CoordinatorLayout, because
 * bind casts it to one.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Every field is final and set once by the private constructor, so a built instance never points
 * at a different view later.
 */
public final class LayoutIotAdvancedBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is private, so callers reach it only through
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BoldTypefaceTextView header;

  @NonNull
  public final BoldTypefaceTextView header1;

  /**
   * Holds the binding of the included divider layout rather than a View, so that layout's own
   * children are reached through this object.
   */
  @NonNull
  public final CustomDividerLayoutBinding incCustomDivider;

  /**
   * Typed as FrameLayout, not ImageView, despite its prefix; the same holds for ivIconPrivate
   * below.
   */
  @NonNull
  public final FrameLayout ivIconPremier;

  @NonNull
  public final FrameLayout ivIconPrivate;

  @NonNull
  public final ImageView ivIconPrivate222;

  @NonNull
  public final ImageView ivIconTic;

  @NonNull
  public final ImageView ivIconTick1;

  @NonNull
  public final ImageView ivIconTick2;

  @NonNull
  public final LinearLayout llBackground;

  /**
   * A RelativeLayout despite its prefix, so code that expects a LinearLayout here will not compile
   * against this field.
   */
  @NonNull
  public final RelativeLayout llSpeedUpgradeContainer;

  @NonNull
  public final RelativeLayout rlPremierContainer;

  @NonNull
  public final RelativeLayout rlVideoViewContainer;

  @NonNull
  public final RegularTypefaceTextView tvActiveArmor;

  @NonNull
  public final RegularTypefaceTextView tvIdMonitoring;

  @NonNull
  public final BoldTypefaceTextView tvInfo1;

  @NonNull
  public final BoldTypefaceTextView tvInfo2;

  @NonNull
  public final BoldTypefaceTextView tvInfoPremierProtection;

  @NonNull
  public final RegularTypefaceTextView tvInfoPremierProtectionMessage;

  @NonNull
  public final BoldTypefaceTextView tvInfoPrivate;

  @NonNull
  public final RegularTypefaceTextView tvInfoPrivate1;

  @NonNull
  public final RegularTypefaceTextView tvSubHeader1;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null; the constructor just stores them.
   */
  private LayoutIotAdvancedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BoldTypefaceTextView header, @NonNull BoldTypefaceTextView header1,
      @NonNull CustomDividerLayoutBinding incCustomDivider, @NonNull FrameLayout ivIconPremier,
      @NonNull FrameLayout ivIconPrivate, @NonNull ImageView ivIconPrivate222,
      @NonNull ImageView ivIconTic, @NonNull ImageView ivIconTick1, @NonNull ImageView ivIconTick2,
      @NonNull LinearLayout llBackground, @NonNull RelativeLayout llSpeedUpgradeContainer,
      @NonNull RelativeLayout rlPremierContainer, @NonNull RelativeLayout rlVideoViewContainer,
      @NonNull RegularTypefaceTextView tvActiveArmor,
      @NonNull RegularTypefaceTextView tvIdMonitoring, @NonNull BoldTypefaceTextView tvInfo1,
      @NonNull BoldTypefaceTextView tvInfo2, @NonNull BoldTypefaceTextView tvInfoPremierProtection,
      @NonNull RegularTypefaceTextView tvInfoPremierProtectionMessage,
      @NonNull BoldTypefaceTextView tvInfoPrivate, @NonNull RegularTypefaceTextView tvInfoPrivate1,
      @NonNull RegularTypefaceTextView tvSubHeader1) {
    this.rootView = rootView;
    this.header = header;
    this.header1 = header1;
    this.incCustomDivider = incCustomDivider;
    this.ivIconPremier = ivIconPremier;
    this.ivIconPrivate = ivIconPrivate;
    this.ivIconPrivate222 = ivIconPrivate222;
    this.ivIconTic = ivIconTic;
    this.ivIconTick1 = ivIconTick1;
    this.ivIconTick2 = ivIconTick2;
    this.llBackground = llBackground;
    this.llSpeedUpgradeContainer = llSpeedUpgradeContainer;
    this.rlPremierContainer = rlPremierContainer;
    this.rlVideoViewContainer = rlVideoViewContainer;
    this.tvActiveArmor = tvActiveArmor;
    this.tvIdMonitoring = tvIdMonitoring;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfoPremierProtection = tvInfoPremierProtection;
    this.tvInfoPremierProtectionMessage = tvInfoPremierProtectionMessage;
    this.tvInfoPrivate = tvInfoPrivate;
    this.tvInfoPrivate1 = tvInfoPrivate1;
    this.tvSubHeader1 = tvSubHeader1;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to CoordinatorLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is not attached and gets no layout parameters from a container;
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static LayoutIotAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIotAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below: parent is still given so layout parameters
    // are generated for root, and the inflater returns root itself rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.layout_iot_advanced, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no inflation and only searches the given view, stopping at the first required view
   * that is missing.
   */
  @NonNull
  public static LayoutIotAdvancedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id of the latest lookup, so after a break it names exactly the missing view;
    // breaking out of this labeled block skips the return and falls through to the exception
    // below.
    missingId: {
      id = R.id.header;
      BoldTypefaceTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header1;
      BoldTypefaceTextView header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.incCustomDivider;
      // The included divider is fetched as a plain View and then wrapped in its own binding, so a
      // failed lookup here reports incCustomDivider, while checks inside the included layout are
      // left to CustomDividerLayoutBinding.bind.
      View incCustomDivider = ViewBindings.findChildViewById(rootView, id);
      if (incCustomDivider == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_incCustomDivider = CustomDividerLayoutBinding.bind(incCustomDivider);

      id = R.id.ivIconPremier;
      FrameLayout ivIconPremier = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPremier == null) {
        break missingId;
      }

      id = R.id.ivIconPrivate;
      FrameLayout ivIconPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPrivate == null) {
        break missingId;
      }

      id = R.id.ivIconPrivate222;
      ImageView ivIconPrivate222 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPrivate222 == null) {
        break missingId;
      }

      id = R.id.ivIconTic;
      ImageView ivIconTic = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTic == null) {
        break missingId;
      }

      id = R.id.ivIconTick1;
      ImageView ivIconTick1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTick1 == null) {
        break missingId;
      }

      id = R.id.ivIconTick2;
      ImageView ivIconTick2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTick2 == null) {
        break missingId;
      }

      id = R.id.llBackground;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.llSpeedUpgradeContainer;
      RelativeLayout llSpeedUpgradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedUpgradeContainer == null) {
        break missingId;
      }

      id = R.id.rlPremierContainer;
      RelativeLayout rlPremierContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPremierContainer == null) {
        break missingId;
      }

      id = R.id.rlVideoViewContainer;
      RelativeLayout rlVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.tvActiveArmor;
      RegularTypefaceTextView tvActiveArmor = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveArmor == null) {
        break missingId;
      }

      id = R.id.tvIdMonitoring;
      RegularTypefaceTextView tvIdMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (tvIdMonitoring == null) {
        break missingId;
      }

      id = R.id.tvInfo1;
      BoldTypefaceTextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tvInfo2;
      BoldTypefaceTextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tvInfoPremierProtection;
      BoldTypefaceTextView tvInfoPremierProtection = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPremierProtection == null) {
        break missingId;
      }

      id = R.id.tvInfoPremierProtectionMessage;
      RegularTypefaceTextView tvInfoPremierProtectionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPremierProtectionMessage == null) {
        break missingId;
      }

      id = R.id.tvInfoPrivate;
      BoldTypefaceTextView tvInfoPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPrivate == null) {
        break missingId;
      }

      id = R.id.tvInfoPrivate1;
      RegularTypefaceTextView tvInfoPrivate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPrivate1 == null) {
        break missingId;
      }

      id = R.id.tvSubHeader1;
      RegularTypefaceTextView tvSubHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader1 == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, and it throws ClassCastException if
      // the layout's root is not a CoordinatorLayout.
      return new LayoutIotAdvancedBinding((CoordinatorLayout) rootView, header, header1,
          binding_incCustomDivider, ivIconPremier, ivIconPrivate, ivIconPrivate222, ivIconTic,
          ivIconTick1, ivIconTick2, llBackground, llSpeedUpgradeContainer, rlPremierContainer,
          rlVideoViewContainer, tvActiveArmor, tvIdMonitoring, tvInfo1, tvInfo2,
          tvInfoPremierProtection, tvInfoPremierProtectionMessage, tvInfoPrivate, tvInfoPrivate1,
          tvSubHeader1);
    }
    // Example: if header and header1 are found but incCustomDivider is not, id still equals
    // R.id.incCustomDivider here, and the message ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the numeric id, so the failing view can be
    // read directly from a crash log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
