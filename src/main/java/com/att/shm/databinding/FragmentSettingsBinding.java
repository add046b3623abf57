/*
 * Binds the fragment_settings layout to typed references, including bindings for the layouts it
 * includes, so callers reach every part of the settings screen through fields. Callers inflate it
 * through one of the inflate methods or pass an inflated root to bind, and both paths end in bind.
 * bind looks up fourteen ids in a fixed order. For an included layout it binds the found view with
 * that layout's own bind before moving on, so a failure inside an include surfaces from that
 * nested call. Once all lookups succeed the private constructor stores the results, and getRoot
 * exposes the root.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

/**
 * Groups plain views and seven nested bindings; the nested ones give access to views inside the
 * included layouts, which this class does not look up itself.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Private and typed as the layout's root class; bind casts its argument to RelativeLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvSettings;

  /**
   * A nested binding built from the included view with the same id, so its views live inside this
   * binding's tree and share its lifetime.
   */
  @NonNull
  public final LayoutCardviewCvoipBinding incATTPhone;

  /**
   * incAppFeedback, incAppInfo and incAppPreferences are three separate SettingsSubMenuBinding
   * instances over different included views, so changes through one do not reach the others.
   */
  @NonNull
  public final SettingsSubMenuBinding incAppFeedback;

  @NonNull
  public final SettingsSubMenuBinding incAppInfo;

  @NonNull
  public final SettingsSubMenuBinding incAppPreferences;

  @NonNull
  public final LayoutCardviewInternetSecurityBinding incInternetSecurity;

  @NonNull
  public final LayoutCardviewMyaccountBinding incMyAccount;

  @NonNull
  public final RelativeLayout rlSWitchAccounts;

  /**
   * Unlike the other nested fields, this one is a divider binding, created the same way from the
   * view found under securityDivider.
   */
  @NonNull
  public final CustomDividerLayoutBinding securityDivider;

  @NonNull
  public final SecondaryButton settingsLogoutButton;

  @NonNull
  public final LinearLayout subMenus;

  @NonNull
  public final MediumTypefaceTextView tvAppVersion;

  @NonNull
  public final BoldTypefaceTextView tvSettingsHeader;

  @NonNull
  public final MediumTypefaceTextView tvSwitchAccounts;

  /**
   * Private so that only bind, after all its checks, can create an instance; it stores each
   * argument unchanged.
   */
  private FragmentSettingsBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvSettings,
      @NonNull LayoutCardviewCvoipBinding incATTPhone,
      @NonNull SettingsSubMenuBinding incAppFeedback, @NonNull SettingsSubMenuBinding incAppInfo,
      @NonNull SettingsSubMenuBinding incAppPreferences,
      @NonNull LayoutCardviewInternetSecurityBinding incInternetSecurity,
      @NonNull LayoutCardviewMyaccountBinding incMyAccount,
      @NonNull RelativeLayout rlSWitchAccounts, @NonNull CustomDividerLayoutBinding securityDivider,
      @NonNull SecondaryButton settingsLogoutButton, @NonNull LinearLayout subMenus,
      @NonNull MediumTypefaceTextView tvAppVersion,
      @NonNull BoldTypefaceTextView tvSettingsHeader,
      @NonNull MediumTypefaceTextView tvSwitchAccounts) {
    this.rootView = rootView;
    this.cvSettings = cvSettings;
    this.incATTPhone = incATTPhone;
    this.incAppFeedback = incAppFeedback;
    this.incAppInfo = incAppInfo;
    this.incAppPreferences = incAppPreferences;
    this.incInternetSecurity = incInternetSecurity;
    this.incMyAccount = incMyAccount;
    this.rlSWitchAccounts = rlSWitchAccounts;
    this.securityDivider = securityDivider;
    this.settingsLogoutButton = settingsLogoutButton;
    this.subMenus = subMenus;
    this.tvAppVersion = tvAppVersion;
    this.tvSettingsHeader = tvSettingsHeader;
    this.tvSwitchAccounts = tvSwitchAccounts;
  }

  /**
   * Returns the root that bind received; the nested bindings' roots are descendants of it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root receives no container layout parameters.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false so layout parameters can be built from it; the
    // view is added below only if asked.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass both
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so the last looked-up id is reported.
    int id;
    // Any failed lookup jumps past the constructor call to the throw after the block.
    missingId: {
      id = R.id.cvSettings;
      CardView cvSettings = ViewBindings.findChildViewById(rootView, id);
      if (cvSettings == null) {
        break missingId;
      }

      id = R.id.incATTPhone;
      // Included layouts are found as plain View first, because only the nested bind needs to know
      // their inner structure.
      View incATTPhone = ViewBindings.findChildViewById(rootView, id);
      if (incATTPhone == null) {
        break missingId;
      }
      // The nested bind runs right after the lookup, before later ids are checked, so if it
      // throws, the exception comes from LayoutCardviewCvoipBinding rather than from this method's
      // message.
      LayoutCardviewCvoipBinding binding_incATTPhone = LayoutCardviewCvoipBinding.bind(incATTPhone);

      id = R.id.incAppFeedback;
      View incAppFeedback = ViewBindings.findChildViewById(rootView, id);
      if (incAppFeedback == null) {
        break missingId;
      }
      SettingsSubMenuBinding binding_incAppFeedback = SettingsSubMenuBinding.bind(incAppFeedback);

      id = R.id.incAppInfo;
      View incAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (incAppInfo == null) {
        break missingId;
      }
      SettingsSubMenuBinding binding_incAppInfo = SettingsSubMenuBinding.bind(incAppInfo);

      id = R.id.incAppPreferences;
      View incAppPreferences = ViewBindings.findChildViewById(rootView, id);
      if (incAppPreferences == null) {
        break missingId;
      }
      // The three sub menu includes share one binding class but are found by separate ids, so each
      // must exist on its own.
      SettingsSubMenuBinding binding_incAppPreferences = SettingsSubMenuBinding.bind(incAppPreferences);

      id = R.id.incInternetSecurity;
      View incInternetSecurity = ViewBindings.findChildViewById(rootView, id);
      if (incInternetSecurity == null) {
        break missingId;
      }
      LayoutCardviewInternetSecurityBinding binding_incInternetSecurity = LayoutCardviewInternetSecurityBinding.bind(incInternetSecurity);

      id = R.id.incMyAccount;
      View incMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (incMyAccount == null) {
        break missingId;
      }
      LayoutCardviewMyaccountBinding binding_incMyAccount = LayoutCardviewMyaccountBinding.bind(incMyAccount);

      id = R.id.rlSWitchAccounts;
      RelativeLayout rlSWitchAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rlSWitchAccounts == null) {
        break missingId;
      }

      id = R.id.securityDivider;
      View securityDivider = ViewBindings.findChildViewById(rootView, id);
      if (securityDivider == null) {
        break missingId;
      }
      // If a later id such as settingsLogoutButton is missing, the nested bindings already built
      // here are dropped along with the rest.
      CustomDividerLayoutBinding binding_securityDivider = CustomDividerLayoutBinding.bind(securityDivider);

      id = R.id.settingsLogoutButton;
      SecondaryButton settingsLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogoutButton == null) {
        break missingId;
      }

      id = R.id.subMenus;
      LinearLayout subMenus = ViewBindings.findChildViewById(rootView, id);
      if (subMenus == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      MediumTypefaceTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvSettingsHeader;
      BoldTypefaceTextView tvSettingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsHeader == null) {
        break missingId;
      }

      id = R.id.tvSwitchAccounts;
      MediumTypefaceTextView tvSwitchAccounts = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchAccounts == null) {
        break missingId;
      }

      // Reached only after every lookup and nested bind has succeeded; the cast to RelativeLayout
      // throws if the root type differs.
      return new FragmentSettingsBinding((RelativeLayout) rootView, cvSettings, binding_incATTPhone,
          binding_incAppFeedback, binding_incAppInfo, binding_incAppPreferences,
          binding_incInternetSecurity, binding_incMyAccount, rlSWitchAccounts,
          binding_securityDivider, settingsLogoutButton, subMenus, tvAppVersion, tvSettingsHeader,
          tvSwitchAccounts);
    }
    // For example, if every view up to rlSWitchAccounts is found but securityDivider is not, id
    // holds R.id.securityDivider and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
