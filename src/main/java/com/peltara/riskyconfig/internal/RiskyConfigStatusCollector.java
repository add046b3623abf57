/*
 * Gathers device security settings into a RiskyConfigStatus. The Context constructor resolves
 * DevicePolicyManager, KeyguardManager and a SecureSettingsReader through CollectorDependencies.
 * It then chooses Modern or Legacy status checks once, by API level, and records whether the
 * device reports a device-management system feature. collectStatus reads device admins and the
 * encryption state straight from DevicePolicyManager. It takes the other four flags from the
 * chosen StatusChecks. No status values are cached, so each collectStatus call reflects the
 * device's current settings.
 */
package com.peltara.riskyconfig.internal;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.peltara.androidcommons.util.AndroidVersionUtils;
import com.peltara.riskyconfig.RiskyConfigStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects RiskyConfig status
 */
final class RiskyConfigStatusCollector {

  private final DevicePolicyManager devicePolicyManager;
  private final StatusChecks checks;
  /**
   * Set only by the Context constructor, after delegation. An instance built through the private
   * constructor alone keeps the default false.
   */
  private boolean isArcManaged;

  private RiskyConfigStatusCollector(
      DevicePolicyManager devicePolicyManager,
      CollectorDependencies dependencies) {
    this.devicePolicyManager = devicePolicyManager;
    // Settings.Global exists from API 17 (JELLY_BEAN_MR1), so devices at that level or newer get
    // ModernStatusChecks and older ones get LegacyStatusChecks, which uses Settings.Secure keys.
    // The choice is fixed for the collector's lifetime.
    this.checks = dependencies.versionUtils.isVersionAndAbove(Build.VERSION_CODES.JELLY_BEAN_MR1) ?
        new ModernStatusChecks(dependencies.keyguardManager, dependencies.versionUtils,
            dependencies.secureSettings)
        : new LegacyStatusChecks(dependencies.keyguardManager, dependencies.secureSettings);
  }

  RiskyConfigStatusCollector(Context context) {
    this((DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE),
        new CollectorDependencies(context));
    // When this feature is reported, collectStatus reports screen lock as enabled without
    // consulting the checks.
    isArcManaged =
        context.getPackageManager().hasSystemFeature("org.chromium.arc.device_management");
  }

  final RiskyConfigStatus collectStatus() {
    List<String> list = new ArrayList<>();
    // A null result from getActiveAdmins leaves the list empty, so adminPackages is never null.
    List<ComponentName> activeAdmins = devicePolicyManager.getActiveAdmins();
    if (activeAdmins != null) {
      for (ComponentName admin : activeAdmins) {
        list.add(admin.getPackageName());
      }
    }
    // Encryption counts as enabled for any status other than INACTIVE or UNSUPPORTED, so ACTIVE or
    // ACTIVATING both give true. The status is queried once per comparison. In the screen-lock
    // flag, isArcManaged short-circuits, so the keyguard is not queried on such devices.
    return RiskyConfigStatus.builder()
        .setAdminPackages(list)
        .setIsDeviceEncryptionEnabled(
            devicePolicyManager.getStorageEncryptionStatus() !=
                DevicePolicyManager.ENCRYPTION_STATUS_INACTIVE &&
                devicePolicyManager.getStorageEncryptionStatus() !=
                    DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED)
        .setCanInstallNonMarketApps(checks.isNonMarketAppsAllowed())
        .setAreDeveloperSettingsEnabled(checks.isDevelopmentSettingsEnabled())
        .setIsUsbDebuggingEnabled(checks.isAdbEnabled())
        .setIsScreenLockEnabled(isArcManaged || checks.isScreenLockEnabled())
        .build();
  }

  /**
   * @hide
   */
  static final class CollectorDependencies {
    /**
     * Groups the services that the status checks need, so the private constructor can take them as
     * one argument.
     */
    final KeyguardManager keyguardManager;
    final AndroidVersionUtils versionUtils;
    final SecureSettingsReader secureSettings;

    private CollectorDependencies(KeyguardManager keyguardManager,
        AndroidVersionUtils versionUtils, SecureSettingsReader secureSettings) {
      this.keyguardManager = keyguardManager;
      this.versionUtils = versionUtils;
      this.secureSettings = secureSettings;
    }

    CollectorDependencies(Context context) {
      this((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE),
          new AndroidVersionUtils(), new SecureSettingsReader(context));
    }
  }

  /**
   * Reader for secure settings
   *
   * @hide
   */
  static final class SecureSettingsReader {
    private final Context context;

    SecureSettingsReader(Context context) {
      this.context = context;
    }

    /**
     * Only a stored value of exactly 1 counts as enabled. A missing setting falls back to 0, and a
     * value such as 2 also returns false.
     */
    final boolean isSettingEnabled(String setting) {
      return Settings.Secure.getInt(context.getContentResolver(), setting, 0) == 1;
    }
  }

  /**
   * Contract for performing necessary checks
   *
   * @hide
   */
  interface StatusChecks {
    boolean isDevelopmentSettingsEnabled();

    boolean isAdbEnabled();

    boolean isScreenLockEnabled();

    boolean isNonMarketAppsAllowed();
  }

  /**
   * Implementation of status checks for API level >= 17
   *
   * @hide
   */
  static final class ModernStatusChecks implements StatusChecks {
    private final AndroidVersionUtils versionUtils;
    private final KeyguardManager keyguardManager;
    private final SecureSettingsReader secureSettings;

    ModernStatusChecks(KeyguardManager keyguardManager, AndroidVersionUtils versionUtils,
        SecureSettingsReader secureSettings) {
      this.versionUtils = versionUtils;
      this.keyguardManager = keyguardManager;
      this.secureSettings = secureSettings;
    }

    @Override
    public final boolean isDevelopmentSettingsEnabled() {
      return secureSettings
          .isSettingEnabled(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED);
    }

    @Override
    public final boolean isAdbEnabled() {
      return secureSettings.isSettingEnabled(Settings.Global.ADB_ENABLED);
    }

    @Override
    public final boolean isScreenLockEnabled() {
      // isDeviceSecure is available from API 23 (M). Below that, the check accepts either a secure
      // keyguard or the lock-pattern setting.
      if (versionUtils.isVersionAndAbove(Build.VERSION_CODES.M)) {
        return keyguardManager.isDeviceSecure();
      } else {
        return keyguardManager.isKeyguardSecure()
            || secureSettings.isSettingEnabled(Settings.Secure.LOCK_PATTERN_ENABLED);
      }
    }

    @Override
    public final boolean isNonMarketAppsAllowed() {
      // On Oreo and above this returns false without reading the setting, because
      // INSTALL_NON_MARKET_APPS is deprecated there in favour of a per-app install permission.
      return !versionUtils.isOreoAndAbove()
          && secureSettings
          .isSettingEnabled(Settings.Secure.INSTALL_NON_MARKET_APPS);
    }
  }

  /**
   * Implementation of status checks for API level < 17
   *
   * @hide
   */
  static final class LegacyStatusChecks implements StatusChecks {
    private final KeyguardManager keyguardManager;
    private final SecureSettingsReader secureSettings;

    LegacyStatusChecks(KeyguardManager keyguardManager, SecureSettingsReader secureSettings) {
      this.keyguardManager = keyguardManager;
      this.secureSettings = secureSettings;
    }

    @Override
    public final boolean isDevelopmentSettingsEnabled() {
      return secureSettings
          .isSettingEnabled(Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED);

    }

    @Override
    public final boolean isAdbEnabled() {
      return secureSettings.isSettingEnabled(Settings.Secure.ADB_ENABLED);
    }

    @Override
    public final boolean isScreenLockEnabled() {
      // Screen lock counts as enabled if the keyguard is secure or the lock-pattern setting reads
      // exactly 1.
      return keyguardManager.isKeyguardSecure()
          || secureSettings.isSettingEnabled(Settings.Secure.LOCK_PATTERN_ENABLED);
    }

    @Override
    public final boolean isNonMarketAppsAllowed() {
      return secureSettings
          .isSettingEnabled(Settings.Secure.INSTALL_NON_MARKET_APPS);
    }
  }
}
