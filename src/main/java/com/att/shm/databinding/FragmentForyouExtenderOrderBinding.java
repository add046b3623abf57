/*
 * Binds the extender-order layout, whose RelativeLayout root must contain twenty-one views: three
 * buttons, three checkboxes, three image views, a loading view, a header, a scroll view, three
 * text views and six container layouts. No public field aliases the root; each one comes from its
 * own child lookup. bind checks them in declaration order, throws a NullPointerException naming
 * the first id not found, and otherwise passes them all to the private constructor. inflate only
 * creates the root view and defers to bind.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.UtilityButton;

public final class FragmentForyouExtenderOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares its type with btnSingleFloor, so the two are told apart only by the id bind looks up
   * for each.
   */
  @NonNull
  public final UtilityButton btnMultiFloor;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final UtilityButton btnSingleFloor;

  /**
   * The three CheckBox fields are separate views found by their own ids; the binding itself sets
   * no relation between their checked states.
   */
  @NonNull
  public final CheckBox cbSelectorLarge;

  @NonNull
  public final CheckBox cbSelectorMed;

  @NonNull
  public final CheckBox cbSelectorSmall;

  /**
   * Uses the same id name, customLoadingScreen, as the pairing binding, but here the view must be
   * a CustomLoadingSuccessFailureView, not an ExtenderPairingSuccessFailureView.
   */
  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLargeImage;

  @NonNull
  public final ImageView ivMedImage;

  /**
   * Declared as LinearLayout, so the view with this id must be a LinearLayout or subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rlImageContainer;

  @NonNull
  public final RelativeLayout rlLarge;

  @NonNull
  public final LinearLayout rlLargeImageContainer;

  @NonNull
  public final LinearLayout rlMedImageContainer;

  @NonNull
  public final RelativeLayout rlMedium;

  @NonNull
  public final RelativeLayout rlSmall;

  /**
   * The view with this id must be a HeaderComponent.
   */
  @NonNull
  public final HeaderComponent rlTopBar;

  /**
   * Found by a descendant search, so it can sit at any depth below the root, not only as a direct
   * child.
   */
  @NonNull
  public final ScrollView svScrollContents;

  @NonNull
  public final MediumTypefaceTextView tvOrderExtenderHomeSize;

  @NonNull
  public final MediumTypefaceTextView tvOrderExtenderHomeType;

  @NonNull
  public final BoldTypefaceTextView tvOrderExtenderPageHeader;

  /**
   * Private, so instances come only from bind, which supplies every argument already checked
   * non-null. Several parameters share a type, so their order has to match the call in bind
   * exactly.
   */
  private FragmentForyouExtenderOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull UtilityButton btnMultiFloor, @NonNull PrimaryButton btnNext,
      @NonNull UtilityButton btnSingleFloor, @NonNull CheckBox cbSelectorLarge,
      @NonNull CheckBox cbSelectorMed, @NonNull CheckBox cbSelectorSmall,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen, @NonNull ImageView ivImage,
      @NonNull ImageView ivLargeImage, @NonNull ImageView ivMedImage,
      @NonNull LinearLayout rlImageContainer, @NonNull RelativeLayout rlLarge,
      @NonNull LinearLayout rlLargeImageContainer, @NonNull LinearLayout rlMedImageContainer,
      @NonNull RelativeLayout rlMedium, @NonNull RelativeLayout rlSmall,
      @NonNull HeaderComponent rlTopBar, @NonNull ScrollView svScrollContents,
      @NonNull MediumTypefaceTextView tvOrderExtenderHomeSize,
      @NonNull MediumTypefaceTextView tvOrderExtenderHomeType,
      @NonNull BoldTypefaceTextView tvOrderExtenderPageHeader) {
    this.rootView = rootView;
    this.btnMultiFloor = btnMultiFloor;
    this.btnNext = btnNext;
    this.btnSingleFloor = btnSingleFloor;
    this.cbSelectorLarge = cbSelectorLarge;
    this.cbSelectorMed = cbSelectorMed;
    this.cbSelectorSmall = cbSelectorSmall;
    this.customLoadingScreen = customLoadingScreen;
    this.ivImage = ivImage;
    this.ivLargeImage = ivLargeImage;
    this.ivMedImage = ivMedImage;
    this.rlImageContainer = rlImageContainer;
    this.rlLarge = rlLarge;
    this.rlLargeImageContainer = rlLargeImageContainer;
    this.rlMedImageContainer = rlMedImageContainer;
    this.rlMedium = rlMedium;
    this.rlSmall = rlSmall;
    this.rlTopBar = rlTopBar;
    this.svScrollContents = svScrollContents;
    this.tvOrderExtenderHomeSize = tvOrderExtenderHomeSize;
    this.tvOrderExtenderHomeType = tvOrderExtenderHomeType;
    this.tvOrderExtenderPageHeader = tvOrderExtenderPageHeader;
  }

  /**
   * Returns the RelativeLayout root that bind cast, not any of the child views.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForyouExtenderOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForyouExtenderOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, which bind needs, instead of parent.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_foryou_extender_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForyouExtenderOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup below either leaves id pointing at the view just found or breaks out with id
    // naming the view that was missing. With twenty-one checks, only the first absent view is
    // reported even if several are missing.
    missingId: {
      id = R.id.btnMultiFloor;
      UtilityButton btnMultiFloor = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiFloor == null) {
        break missingId;
      }

      id = R.id.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSingleFloor;
      UtilityButton btnSingleFloor = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleFloor == null) {
        break missingId;
      }

      id = R.id.cbSelectorLarge;
      CheckBox cbSelectorLarge = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectorLarge == null) {
        break missingId;
      }

      id = R.id.cbSelectorMed;
      CheckBox cbSelectorMed = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectorMed == null) {
        break missingId;
      }

      id = R.id.cbSelectorSmall;
      CheckBox cbSelectorSmall = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectorSmall == null) {
        break missingId;
      }

      // Typed lookup: a view with this id of another class would fail with ClassCastException
      // rather than the missing-view message.
      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivLargeImage;
      ImageView ivLargeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLargeImage == null) {
        break missingId;
      }

      id = R.id.ivMedImage;
      ImageView ivMedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMedImage == null) {
        break missingId;
      }

      // Checked before rlLarge, so its absence is reported ahead of any later container.
      id = R.id.rlImageContainer;
      LinearLayout rlImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlImageContainer == null) {
        break missingId;
      }

      id = R.id.rlLarge;
      RelativeLayout rlLarge = ViewBindings.findChildViewById(rootView, id);
      if (rlLarge == null) {
        break missingId;
      }

      id = R.id.rlLargeImageContainer;
      LinearLayout rlLargeImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlLargeImageContainer == null) {
        break missingId;
      }

      id = R.id.rlMedImageContainer;
      LinearLayout rlMedImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlMedImageContainer == null) {
        break missingId;
      }

      id = R.id.rlMedium;
      RelativeLayout rlMedium = ViewBindings.findChildViewById(rootView, id);
      if (rlMedium == null) {
        break missingId;
      }

      id = R.id.rlSmall;
      RelativeLayout rlSmall = ViewBindings.findChildViewById(rootView, id);
      if (rlSmall == null) {
        break missingId;
      }

      // The last views checked are the header, scroll view and text views; a layout missing only
      // tvOrderExtenderPageHeader gets through twenty lookups before failing.
      id = R.id.rlTopBar;
      HeaderComponent rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.svScrollContents;
      ScrollView svScrollContents = ViewBindings.findChildViewById(rootView, id);
      if (svScrollContents == null) {
        break missingId;
      }

      id = R.id.tvOrderExtenderHomeSize;
      MediumTypefaceTextView tvOrderExtenderHomeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderExtenderHomeSize == null) {
        break missingId;
      }

      id = R.id.tvOrderExtenderHomeType;
      MediumTypefaceTextView tvOrderExtenderHomeType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderExtenderHomeType == null) {
        break missingId;
      }

      id = R.id.tvOrderExtenderPageHeader;
      BoldTypefaceTextView tvOrderExtenderPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderExtenderPageHeader == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // rlMedium and rlSmall or two of the checkboxes, would compile but bind the wrong views.
      return new FragmentForyouExtenderOrderBinding((RelativeLayout) rootView, btnMultiFloor,
          btnNext, btnSingleFloor, cbSelectorLarge, cbSelectorMed, cbSelectorSmall,
          customLoadingScreen, ivImage, ivLargeImage, ivMedImage, rlImageContainer, rlLarge,
          rlLargeImageContainer, rlMedImageContainer, rlMedium, rlSmall, rlTopBar, svScrollContents,
          tvOrderExtenderHomeSize, tvOrderExtenderHomeType, tvOrderExtenderPageHeader);
    }
    // getResourceName turns the id left by the failed check into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
