/*
 * Binds the views of the install-success layout to typed fields so callers can reach them without
 * repeated id lookups. Both inflate methods end in bind, which finds every required child by id
 * and passes them all to the private constructor. If any child is missing, bind stops at the first
 * one in its fixed order and throws with that id's resource name, so an instance only exists with
 * every field filled. The root RelativeLayout is stored twice, as the private root and as
 * rlRgInstallSuccessContainer. The two separator fields hold nested divider bindings rather than
 * bare views.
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

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentRgSelfInstallSuccessOobeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out by getRoot; bind stores the same object in
   * rlRgInstallSuccessContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivCheckImage;

  @NonNull
  public final ImageView ivLan;

  @NonNull
  public final RelativeLayout llConnectionTip;

  @NonNull
  public final LinearLayout llNetworkContainer;

  @NonNull
  public final RelativeLayout llPasswordInformationContainer;

  @NonNull
  public final RelativeLayout llSSIDInformationContainer;

  @NonNull
  public final LinearLayout llShareWifi;

  /**
   * Never looked up by id: bind fills it with the root view itself, so it and getRoot refer to one
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlRgInstallSuccessContainer;

  @NonNull
  public final MediumTypefaceTextView tvEditPassword;

  @NonNull
  public final MediumTypefaceTextView tvEditSSID;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvInstallSuccessMessage;

  @NonNull
  public final RegularTypefaceTextView tvPasswordLabel;

  @NonNull
  public final BoldTypefaceTextView tvPasswordValue;

  @NonNull
  public final RegularTypefaceTextView tvSSIDLabel;

  @NonNull
  public final BoldTypefaceTextView tvSSIDValue;

  @NonNull
  public final MediumTypefaceTextView tvShare;

  /**
   * Nested binding for an included divider layout; bind builds it by passing the child found under
   * viewSeparator to CustomDividerLayoutBinding.bind.
   */
  @NonNull
  public final CustomDividerLayoutBinding viewSeparator;

  /**
   * Built the same way as viewSeparator but from the child with id viewSeparator1, so the two are
   * separate binding objects.
   */
  @NonNull
  public final CustomDividerLayoutBinding viewSeparator1;

  /**
   * Private, so bind is the only way to build an instance; it stores each argument as given and
   * does no checks, relying on bind having found every view first.
   */
  private FragmentRgSelfInstallSuccessOobeBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull ImageView ivCardClose, @NonNull ImageView ivCheckImage,
      @NonNull ImageView ivLan, @NonNull RelativeLayout llConnectionTip,
      @NonNull LinearLayout llNetworkContainer, @NonNull RelativeLayout llPasswordInformationContainer,
      @NonNull RelativeLayout llSSIDInformationContainer, @NonNull LinearLayout llShareWifi,
      @NonNull RelativeLayout rlRgInstallSuccessContainer,
      @NonNull MediumTypefaceTextView tvEditPassword, @NonNull MediumTypefaceTextView tvEditSSID,
      @NonNull BoldTypefaceTextView tvHeader, @NonNull RegularTypefaceTextView tvInstallSuccessMessage,
      @NonNull RegularTypefaceTextView tvPasswordLabel,
      @NonNull BoldTypefaceTextView tvPasswordValue, @NonNull RegularTypefaceTextView tvSSIDLabel,
      @NonNull BoldTypefaceTextView tvSSIDValue, @NonNull MediumTypefaceTextView tvShare,
      @NonNull CustomDividerLayoutBinding viewSeparator,
      @NonNull CustomDividerLayoutBinding viewSeparator1) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivCardClose = ivCardClose;
    this.ivCheckImage = ivCheckImage;
    this.ivLan = ivLan;
    this.llConnectionTip = llConnectionTip;
    this.llNetworkContainer = llNetworkContainer;
    this.llPasswordInformationContainer = llPasswordInformationContainer;
    this.llSSIDInformationContainer = llSSIDInformationContainer;
    this.llShareWifi = llShareWifi;
    this.rlRgInstallSuccessContainer = rlRgInstallSuccessContainer;
    this.tvEditPassword = tvEditPassword;
    this.tvEditSSID = tvEditSSID;
    this.tvHeader = tvHeader;
    this.tvInstallSuccessMessage = tvInstallSuccessMessage;
    this.tvPasswordLabel = tvPasswordLabel;
    this.tvPasswordValue = tvPasswordValue;
    this.tvSSIDLabel = tvSSIDLabel;
    this.tvSSIDValue = tvSSIDValue;
    this.tvShare = tvShare;
    this.viewSeparator = viewSeparator;
    this.viewSeparator1 = viewSeparator1;
  }

  /**
   * Returns the RelativeLayout type rather than plain View, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params for, so the root's own
   * layout attributes are not applied until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentRgSelfInstallSuccessOobeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FragmentRgSelfInstallSuccessOobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: with attaching it would return the parent instead
    // of the inflated root, and bind needs the root. Passing parent still lets the root's layout
    // attributes become params for that parent.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_success_oobe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, since the root is cast for the container field and for the
   * constructor; any other type makes the cast throw ClassCastException.
   */
  @NonNull
  public static FragmentRgSelfInstallSuccessOobeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so on any break the variable names the view that failed.
    // The block's normal end is a return, so the code after it runs only after a break.
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id; its result is cast to the declared type.
      id = R.id.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.ivCheckImage;
      ImageView ivCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckImage == null) {
        break missingId;
      }

      id = R.id.ivLan;
      ImageView ivLan = ViewBindings.findChildViewById(rootView, id);
      if (ivLan == null) {
        break missingId;
      }

      id = R.id.llConnectionTip;
      RelativeLayout llConnectionTip = ViewBindings.findChildViewById(rootView, id);
      if (llConnectionTip == null) {
        break missingId;
      }

      id = R.id.llNetworkContainer;
      LinearLayout llNetworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkContainer == null) {
        break missingId;
      }

      id = R.id.llPasswordInformationContainer;
      RelativeLayout llPasswordInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordInformationContainer == null) {
        break missingId;
      }

      id = R.id.llSSIDInformationContainer;
      RelativeLayout llSSIDInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSSIDInformationContainer == null) {
        break missingId;
      }

      id = R.id.llShareWifi;
      LinearLayout llShareWifi = ViewBindings.findChildViewById(rootView, id);
      if (llShareWifi == null) {
        break missingId;
      }

      // The root is not among its own descendants for findChildViewById, so the container comes
      // from a cast instead of a lookup; id is left alone because this step cannot report a
      // missing view.
      RelativeLayout rlRgInstallSuccessContainer = (RelativeLayout) rootView;

      id = R.id.tvEditPassword;
      MediumTypefaceTextView tvEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPassword == null) {
        break missingId;
      }

      id = R.id.tvEditSSID;
      MediumTypefaceTextView tvEditSSID = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSSID == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvInstallSuccessMessage;
      RegularTypefaceTextView tvInstallSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallSuccessMessage == null) {
        break missingId;
      }

      id = R.id.tvPasswordLabel;
      RegularTypefaceTextView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tvPasswordValue;
      BoldTypefaceTextView tvPasswordValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordValue == null) {
        break missingId;
      }

      id = R.id.tvSSIDLabel;
      RegularTypefaceTextView tvSSIDLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSSIDLabel == null) {
        break missingId;
      }

      id = R.id.tvSSIDValue;
      BoldTypefaceTextView tvSSIDValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSSIDValue == null) {
        break missingId;
      }

      id = R.id.tvShare;
      MediumTypefaceTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Looked up as a plain View because it stands for an included layout; a missing divider is
      // reported with this id before any divider binding is built.
      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }
      // The divider binding is built here, before viewSeparator1 is searched for, so anything
      // CustomDividerLayoutBinding.bind throws comes ahead of a missing viewSeparator1.
      CustomDividerLayoutBinding binding_viewSeparator = CustomDividerLayoutBinding.bind(viewSeparator);

      id = R.id.viewSeparator1;
      View viewSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator1 == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_viewSeparator1 = CustomDividerLayoutBinding.bind(viewSeparator1);

      // Reached only when every lookup succeeded; rootView and rlRgInstallSuccessContainer are the
      // same object, so both fields end up holding it.
      return new FragmentRgSelfInstallSuccessOobeBinding((RelativeLayout) rootView, btnNext,
          ivCardClose, ivCheckImage, ivLan, llConnectionTip, llNetworkContainer,
          llPasswordInformationContainer, llSSIDInformationContainer, llShareWifi,
          rlRgInstallSuccessContainer, tvEditPassword, tvEditSSID, tvHeader, tvInstallSuccessMessage,
          tvPasswordLabel, tvPasswordValue, tvSSIDLabel, tvSSIDValue, tvShare,
          binding_viewSeparator, binding_viewSeparator1);
    }
    // getResourceName gives the full package:type/entry form of the id. For example, with btnNext
    // found but ivCardClose missing, the loop breaks with id set to R.id.ivCardClose and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
