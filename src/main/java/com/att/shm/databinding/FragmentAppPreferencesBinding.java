/*
 * Wraps the inflated preferences layout, whose root is a ScrollView, and exposes its toggles, text
 * views and containers as final fields. Callers either call inflate, which builds the view tree
 * and passes it to bind, or call bind directly on a tree they already have. bind looks up each
 * child by resource id and wraps the included divider in its own binding. Only then does it build
 * the object through the private constructor, so a returned instance has every field set. A tree
 * that lacks any of the listed ids makes bind throw instead of returning a partial binding.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.ToggleComponent;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Holds direct view references so callers avoid repeated id lookups; the constructor is private,
 * so instances come only from bind.
 */
public final class FragmentAppPreferencesBinding implements ViewBinding {
  /**
   * The top of the layout; bind casts the view it is given to ScrollView, so the layout's root
   * element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RegularTypefaceTextView ctaExecption;

  @NonNull
  public final LinearLayout llCategory3;

  @NonNull
  public final LinearLayout llCategory4;

  @NonNull
  public final LinearLayout llFingerPrintLinearLayout;

  @NonNull
  public final LinearLayout llSecurityLayout;

  @NonNull
  public final LinearLayout llShortcuts;

  @NonNull
  public final RelativeLayout rlViewExceptions;

  /**
   * Not a raw view but the binding of the included divider layout, built in bind from the view
   * found under the separator id.
   */
  @NonNull
  public final CustomDividerLayoutBinding separator;

  @NonNull
  public final ToggleComponent swEnableFingerPrint;

  @NonNull
  public final ToggleComponent swEnableSecurity;

  @NonNull
  public final ToggleComponent swEnableShortcuts;

  @NonNull
  public final ToggleComponent switchEnablePushNotifications;

  @NonNull
  public final ToggleComponent switchPushNotificationsCategory1;

  @NonNull
  public final ToggleComponent switchPushNotificationsCategory2;

  @NonNull
  public final ToggleComponent switchPushNotificationsCategory3;

  @NonNull
  public final ToggleComponent switchPushNotificationsCategory4;

  @NonNull
  public final BoldTypefaceTextView tvAccountHeader;

  @NonNull
  public final MediumTypefaceTextView tvBioPref;

  @NonNull
  public final MediumTypefaceTextView tvSecVersion;

  @NonNull
  public final MediumTypefaceTextView tvSecurity;

  @NonNull
  public final MediumTypefaceTextView tvShortcuts;

  private FragmentAppPreferencesBinding(@NonNull ScrollView rootView,
      @NonNull RegularTypefaceTextView ctaExecption, @NonNull LinearLayout llCategory3,
      @NonNull LinearLayout llCategory4, @NonNull LinearLayout llFingerPrintLinearLayout,
      @NonNull LinearLayout llSecurityLayout, @NonNull LinearLayout llShortcuts,
      @NonNull RelativeLayout rlViewExceptions, @NonNull CustomDividerLayoutBinding separator,
      @NonNull ToggleComponent swEnableFingerPrint, @NonNull ToggleComponent swEnableSecurity,
      @NonNull ToggleComponent swEnableShortcuts,
      @NonNull ToggleComponent switchEnablePushNotifications,
      @NonNull ToggleComponent switchPushNotificationsCategory1,
      @NonNull ToggleComponent switchPushNotificationsCategory2,
      @NonNull ToggleComponent switchPushNotificationsCategory3,
      @NonNull ToggleComponent switchPushNotificationsCategory4,
      @NonNull BoldTypefaceTextView tvAccountHeader, @NonNull MediumTypefaceTextView tvBioPref,
      @NonNull MediumTypefaceTextView tvSecVersion, @NonNull MediumTypefaceTextView tvSecurity,
      @NonNull MediumTypefaceTextView tvShortcuts) {
    this.rootView = rootView;
    this.ctaExecption = ctaExecption;
    this.llCategory3 = llCategory3;
    this.llCategory4 = llCategory4;
    this.llFingerPrintLinearLayout = llFingerPrintLinearLayout;
    this.llSecurityLayout = llSecurityLayout;
    this.llShortcuts = llShortcuts;
    this.rlViewExceptions = rlViewExceptions;
    this.separator = separator;
    this.swEnableFingerPrint = swEnableFingerPrint;
    this.swEnableSecurity = swEnableSecurity;
    this.swEnableShortcuts = swEnableShortcuts;
    this.switchEnablePushNotifications = switchEnablePushNotifications;
    this.switchPushNotificationsCategory1 = switchPushNotificationsCategory1;
    this.switchPushNotificationsCategory2 = switchPushNotificationsCategory2;
    this.switchPushNotificationsCategory3 = switchPushNotificationsCategory3;
    this.switchPushNotificationsCategory4 = switchPushNotificationsCategory4;
    this.tvAccountHeader = tvAccountHeader;
    this.tvBioPref = tvBioPref;
    this.tvSecVersion = tvSecVersion;
    this.tvSecurity = tvSecurity;
    this.tvShortcuts = tvShortcuts;
  }

  /**
   * Returns the ScrollView given to bind, the top of the tree that the host should display.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root element's layout params are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentAppPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds a fresh view tree each call; parent is used for layout params during inflation and,
   * when attachToParent is true, as the container to add the root to.
   */
  @NonNull
  public static FragmentAppPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root as the layout's own ScrollView; with true, inflate would
    // return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_app_preferences, parent, false);
    // A caller that passes true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if an id is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether inflated here or elsewhere; it performs
   * no inflation itself.
   */
  @NonNull
  public static FragmentAppPreferencesBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    // Lookups run in a fixed order, so when several views are missing the error names the first in
    // this sequence; if both llCategory3 and tvShortcuts are absent, the message names
    // llCategory3.
    missingId: {
      id = R.id.ctaExecption;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id; the typed local relies on generic inference, so a view of another class under this id
      // fails here with a ClassCastException rather than taking the null path.
      RegularTypefaceTextView ctaExecption = ViewBindings.findChildViewById(rootView, id);
      if (ctaExecption == null) {
        break missingId;
      }

      id = R.id.llCategory3;
      LinearLayout llCategory3 = ViewBindings.findChildViewById(rootView, id);
      if (llCategory3 == null) {
        break missingId;
      }

      id = R.id.llCategory4;
      LinearLayout llCategory4 = ViewBindings.findChildViewById(rootView, id);
      if (llCategory4 == null) {
        break missingId;
      }

      id = R.id.llFingerPrintLinearLayout;
      LinearLayout llFingerPrintLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFingerPrintLinearLayout == null) {
        break missingId;
      }

      id = R.id.llSecurityLayout;
      LinearLayout llSecurityLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSecurityLayout == null) {
        break missingId;
      }

      id = R.id.llShortcuts;
      LinearLayout llShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (llShortcuts == null) {
        break missingId;
      }

      id = R.id.rlViewExceptions;
      RelativeLayout rlViewExceptions = ViewBindings.findChildViewById(rootView, id);
      if (rlViewExceptions == null) {
        break missingId;
      }

      id = R.id.separator;
      // Kept as a plain View because the included layout gets its own binding object below.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      // Any checks on the divider's own children happen inside CustomDividerLayoutBinding.bind,
      // outside this block's missing-id handling.
      CustomDividerLayoutBinding binding_separator = CustomDividerLayoutBinding.bind(separator);

      id = R.id.swEnableFingerPrint;
      ToggleComponent swEnableFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (swEnableFingerPrint == null) {
        break missingId;
      }

      id = R.id.swEnableSecurity;
      ToggleComponent swEnableSecurity = ViewBindings.findChildViewById(rootView, id);
      if (swEnableSecurity == null) {
        break missingId;
      }

      id = R.id.swEnableShortcuts;
      ToggleComponent swEnableShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (swEnableShortcuts == null) {
        break missingId;
      }

      id = R.id.switchEnablePushNotifications;
      ToggleComponent switchEnablePushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchEnablePushNotifications == null) {
        break missingId;
      }

      id = R.id.switchPushNotificationsCategory1;
      ToggleComponent switchPushNotificationsCategory1 = ViewBindings.findChildViewById(rootView, id);
      if (switchPushNotificationsCategory1 == null) {
        break missingId;
      }

      id = R.id.switchPushNotificationsCategory2;
      ToggleComponent switchPushNotificationsCategory2 = ViewBindings.findChildViewById(rootView, id);
      if (switchPushNotificationsCategory2 == null) {
        break missingId;
      }

      id = R.id.switchPushNotificationsCategory3;
      ToggleComponent switchPushNotificationsCategory3 = ViewBindings.findChildViewById(rootView, id);
      if (switchPushNotificationsCategory3 == null) {
        break missingId;
      }

      id = R.id.switchPushNotificationsCategory4;
      ToggleComponent switchPushNotificationsCategory4 = ViewBindings.findChildViewById(rootView, id);
      if (switchPushNotificationsCategory4 == null) {
        break missingId;
      }

      id = R.id.tvAccountHeader;
      BoldTypefaceTextView tvAccountHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountHeader == null) {
        break missingId;
      }

      id = R.id.tvBioPref;
      MediumTypefaceTextView tvBioPref = ViewBindings.findChildViewById(rootView, id);
      if (tvBioPref == null) {
        break missingId;
      }

      id = R.id.tvSecVersion;
      MediumTypefaceTextView tvSecVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSecVersion == null) {
        break missingId;
      }

      id = R.id.tvSecurity;
      MediumTypefaceTextView tvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurity == null) {
        break missingId;
      }

      id = R.id.tvShortcuts;
      MediumTypefaceTextView tvShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcuts == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups have succeeded; the cast requires rootView itself
      // to be a ScrollView.
      return new FragmentAppPreferencesBinding((ScrollView) rootView, ctaExecption, llCategory3,
          llCategory4, llFingerPrintLinearLayout, llSecurityLayout, llShortcuts, rlViewExceptions,
          binding_separator, swEnableFingerPrint, swEnableSecurity, swEnableShortcuts,
          switchEnablePushNotifications, switchPushNotificationsCategory1,
          switchPushNotificationsCategory2, switchPushNotificationsCategory3,
          switchPushNotificationsCategory4, tvAccountHeader, tvBioPref, tvSecVersion, tvSecurity,
          tvShortcuts);
    }
    // Reached only by a break, with id still holding the failed lookup; getResourceName turns that
    // number into the full package:type/entry name so the message points at the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException naming the missing id, so a layout that has dropped or
    // renamed a view fails at bind time rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
