/*
 * Gives typed, ready-found references to the views of the activity_login_haloc layout, so callers
 * do not search the view tree themselves. Both inflate methods create the layout and pass its root
 * to bind. bind looks up thirteen required child views by id in field order. It builds an instance
 * only when every lookup succeeds; otherwise it throws a NullPointerException naming the first id
 * it could not find. The root is kept as a RelativeLayout and handed back through getRoot.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class ActivityLoginHalocBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once by the private constructor from a view that bind has
   * already checked, so a built instance never holds a null field.
   */
  @NonNull
  public final ImageView appLogoImageView;

  @NonNull
  public final MediumTypefaceTextView attHomeWifiLabel;

  @NonNull
  public final PrimaryButton btnSDK;

  @NonNull
  public final PrimaryButton btnSHM;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final EditText etUserID;

  @NonNull
  public final LinearLayout llBypassSettings;

  @NonNull
  public final RelativeLayout llEnvPickerContainer;

  @NonNull
  public final LinearLayout llHaloCSettings;

  @NonNull
  public final Spinner spBypassUserID;

  @NonNull
  public final Spinner spHaloCEnv;

  @NonNull
  public final ScrollView swBypassUI;

  @NonNull
  public final MediumTypefaceTextView tvAppVersion;

  /**
   * Private so that every instance comes from bind, which passes only views it actually found.
   */
  private ActivityLoginHalocBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appLogoImageView, @NonNull MediumTypefaceTextView attHomeWifiLabel,
      @NonNull PrimaryButton btnSDK, @NonNull PrimaryButton btnSHM,
      @NonNull CustomProgressBar customProgressBar, @NonNull EditText etUserID,
      @NonNull LinearLayout llBypassSettings, @NonNull RelativeLayout llEnvPickerContainer,
      @NonNull LinearLayout llHaloCSettings, @NonNull Spinner spBypassUserID,
      @NonNull Spinner spHaloCEnv, @NonNull ScrollView swBypassUI,
      @NonNull MediumTypefaceTextView tvAppVersion) {
    this.rootView = rootView;
    this.appLogoImageView = appLogoImageView;
    this.attHomeWifiLabel = attHomeWifiLabel;
    this.btnSDK = btnSDK;
    this.btnSHM = btnSHM;
    this.customProgressBar = customProgressBar;
    this.etUserID = etUserID;
    this.llBypassSettings = llBypassSettings;
    this.llEnvPickerContainer = llEnvPickerContainer;
    this.llHaloCSettings = llHaloCSettings;
    this.spBypassUserID = spBypassUserID;
    this.spHaloCEnv = spHaloCEnv;
    this.swBypassUI = swBypassUI;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the view gets no layout params from a parent and is not attached, so the
   * caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityLoginHalocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginHalocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and inflate returns
    // the layout's own root rather than the parent; attaching is done separately below so bind
    // always receives that root.
    View root = inflater.inflate(R.layout.activity_login_haloc, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginHalocBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block sends every failed check to one error path after it; at that point id
    // holds the id of the lookup that failed, because each lookup sets id just before running.
    missingId: {
      id = R.id.appLogoImageView;
      ImageView appLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (appLogoImageView == null) {
        break missingId;
      }

      id = R.id.att_home_wifi_label;
      MediumTypefaceTextView attHomeWifiLabel = ViewBindings.findChildViewById(rootView, id);
      if (attHomeWifiLabel == null) {
        break missingId;
      }

      id = R.id.btnSDK;
      PrimaryButton btnSDK = ViewBindings.findChildViewById(rootView, id);
      if (btnSDK == null) {
        break missingId;
      }

      id = R.id.btnSHM;
      PrimaryButton btnSHM = ViewBindings.findChildViewById(rootView, id);
      if (btnSHM == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.etUserID;
      EditText etUserID = ViewBindings.findChildViewById(rootView, id);
      if (etUserID == null) {
        break missingId;
      }

      id = R.id.llBypassSettings;
      LinearLayout llBypassSettings = ViewBindings.findChildViewById(rootView, id);
      if (llBypassSettings == null) {
        break missingId;
      }

      id = R.id.llEnvPickerContainer;
      RelativeLayout llEnvPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEnvPickerContainer == null) {
        break missingId;
      }

      id = R.id.llHaloCSettings;
      LinearLayout llHaloCSettings = ViewBindings.findChildViewById(rootView, id);
      if (llHaloCSettings == null) {
        break missingId;
      }

      id = R.id.spBypassUserID;
      Spinner spBypassUserID = ViewBindings.findChildViewById(rootView, id);
      if (spBypassUserID == null) {
        break missingId;
      }

      id = R.id.spHaloCEnv;
      Spinner spHaloCEnv = ViewBindings.findChildViewById(rootView, id);
      if (spHaloCEnv == null) {
        break missingId;
      }

      id = R.id.swBypassUI;
      ScrollView swBypassUI = ViewBindings.findChildViewById(rootView, id);
      if (swBypassUI == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      MediumTypefaceTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws a ClassCastException if
      // the view passed to bind is not a RelativeLayout.
      return new ActivityLoginHalocBinding((RelativeLayout) rootView, appLogoImageView,
          attHomeWifiLabel, btnSDK, btnSHM, customProgressBar, etUserID, llBypassSettings,
          llEnvPickerContainer, llHaloCSettings, spBypassUserID, spHaloCEnv, swBypassUI,
          tvAppVersion);
    }
    // getResourceName returns the full package:type/entry name, so a failed R.id.btnSDK lookup
    // reports a name ending in id/btnSDK. Lookups after the failing one are never tried, so only
    // the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
