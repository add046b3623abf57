package com.peltara.riskyconfig;

import java.util.List;

/**
 * The device's risky configuration at one time: the packages of its active device admins and
 * which risky settings are on.
 */
public final class RiskyConfigStatus {

  private final List<String> adminPackages;
  private final boolean deviceEncryptionEnabled;
  private final boolean canInstallNonMarketApps;
  private final boolean developerSettingsEnabled;
  private final boolean usbDebuggingEnabled;
  private final boolean screenLockEnabled;

  private RiskyConfigStatus(Builder builder) {
    adminPackages = builder.adminPackages;
    deviceEncryptionEnabled = builder.deviceEncryptionEnabled;
    canInstallNonMarketApps = builder.canInstallNonMarketApps;
    developerSettingsEnabled = builder.developerSettingsEnabled;
    usbDebuggingEnabled = builder.usbDebuggingEnabled;
    screenLockEnabled = builder.screenLockEnabled;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private List<String> adminPackages;
    private boolean deviceEncryptionEnabled;
    private boolean canInstallNonMarketApps;
    private boolean developerSettingsEnabled;
    private boolean usbDebuggingEnabled;
    private boolean screenLockEnabled;

    private Builder() {
    }

    public Builder setAdminPackages(List<String> adminPackages) {
      this.adminPackages = adminPackages;
      return this;
    }

    public Builder setIsDeviceEncryptionEnabled(boolean enabled) {
      deviceEncryptionEnabled = enabled;
      return this;
    }

    public Builder setCanInstallNonMarketApps(boolean allowed) {
      canInstallNonMarketApps = allowed;
      return this;
    }

    public Builder setAreDeveloperSettingsEnabled(boolean enabled) {
      developerSettingsEnabled = enabled;
      return this;
    }

    public Builder setIsUsbDebuggingEnabled(boolean enabled) {
      usbDebuggingEnabled = enabled;
      return this;
    }

    public Builder setIsScreenLockEnabled(boolean enabled) {
      screenLockEnabled = enabled;
      return this;
    }

    public RiskyConfigStatus build() {
      return new RiskyConfigStatus(this);
    }
  }
}
