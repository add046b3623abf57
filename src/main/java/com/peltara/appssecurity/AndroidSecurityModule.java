/*
 * Gathers the Android context, build info, runtime configuration, threat filter and a set of
 * providers into one object that other code reads through getters. Instances are assembled by the
 * nested Builder, which takes each dependency through a chaining setter and, in build(), rejects
 * any missing one before it creates a RuntimeConfig from the context and build info. The static
 * get() builds nothing itself; it asks the AppsSecurityComponent obtained through Components for
 * its module. All fields but the runtime configuration are final, and no method here replaces any
 * of them after construction.
 */
package com.peltara.appssecurity;

import android.content.Context;

import com.peltara.androidcommons.BuildInfo;
import com.peltara.appssecurity.providers.AppServicesProvider;
import com.peltara.appssecurity.providers.EventProvider;
import com.peltara.appssecurity.providers.NotificationProvider;
import com.peltara.appssecurity.providers.SettingsProvider;
import com.peltara.appssecurity.providers.SplitTestingProvider;
import com.peltara.appssecurity.providers.ThreatNetProvider;
import com.peltara.appssecurity.security.AppsSecurityComponent;
import com.peltara.appssecurity.security.warning.IThreatFilter;
import com.peltara.commonplatform.Components;
import com.peltara.commonsecurity.runtime.RuntimeConfig;

@SuppressWarnings("CyclomaticComplexity")
public class AndroidSecurityModule {

    private final AppServicesProvider appServicesProvider;
    private final Context applicationContext;
    private final BuildInfo buildInfo;
    private final EventProvider eventProvider;
    private final NotificationProvider notificationProvider;
    private final SettingsProvider settingsProvider;
    private final SplitTestingProvider splitTestingProvider;
    private final ThreatNetProvider threatNetProvider;
    private final IThreatFilter threatFilter;

    /**
     * Only the constructor assigns this field, and no method in this class changes it, so
     * getRuntimeConfig returns the instance passed in, such as the one Builder.build() creates.
     */
    private RuntimeConfig runtimeConfig;

    /**
     * Protected, so outside code gets instances through Builder.build() or get(); unlike build(),
     * the constructor stores its arguments without any null checks.
     */
    protected AndroidSecurityModule(final Context applicationContext, final BuildInfo buildInfo,
                                    final RuntimeConfig runtimeConfig, final AppServicesProvider appServicesProvider,
                                    final EventProvider eventProvider, final NotificationProvider notificationProvider,
                                    final SettingsProvider settingsProvider, final SplitTestingProvider splitTestingProvider,
                                    final ThreatNetProvider threatNetProvider, final IThreatFilter threatFilter) {
        this.buildInfo = buildInfo;
        this.runtimeConfig = runtimeConfig;
        this.applicationContext = applicationContext;
        this.appServicesProvider = appServicesProvider;
        this.eventProvider = eventProvider;
        this.notificationProvider = notificationProvider;
        this.settingsProvider = settingsProvider;
        this.splitTestingProvider = splitTestingProvider;
        this.threatNetProvider = threatNetProvider;
        this.threatFilter = threatFilter;
    }

    /**
     * Static synchronized, so concurrent callers take the class lock one at a time while the
     * component lookup runs.
     */
    public static synchronized AndroidSecurityModule get() {
        return Components.from(AppsSecurityComponent.class).androidSecurityModule();
    }

    public AppServicesProvider getAppServicesProvider() {
        return appServicesProvider;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public BuildInfo getBuildInfo() {
        return buildInfo;
    }

    public EventProvider getEventProvider() {
        return eventProvider;
    }

    public NotificationProvider getNotificationProvider() {
        return notificationProvider;
    }

    public RuntimeConfig getRuntimeConfig() {
        return runtimeConfig;
    }

    public SettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public SplitTestingProvider getSplitTestingProvider() {
        return splitTestingProvider;
    }

    public IThreatFilter getThreatFilter() {
        return threatFilter;
    }

    public ThreatNetProvider getThreatNetProvider() {
        return threatNetProvider;
    }

    /**
     * Each with-method overwrites the value stored before, so the last call for a dependency wins,
     * and returns this so calls can be chained.
     */
    public static class Builder {

        private AppServicesProvider appServicesProvider;
        private Context applicationContext;
        private BuildInfo buildInfo;
        private EventProvider eventProvider;
        private NotificationProvider notificationProvider;
        private SettingsProvider settingsProvider;
        private SplitTestingProvider splitTestingProvider;
        private ThreatNetProvider threatNetProvider;
        /**
         * Starts with a default instance, which is why build() works without a call to
         * withThreatFilter.
         */
        private IThreatFilter threatFilter = new IThreatFilter.a();

        @SuppressWarnings("CyclomaticComplexity")
        public AndroidSecurityModule build() {
            if (applicationContext == null) {
                throw new IllegalStateException("must set an ApplicationContext");
            }

            if (buildInfo == null) {
                throw new IllegalStateException("must set BuildInfo");
            }

            if (appServicesProvider == null) {
                throw new IllegalStateException("must set an AppServicesProvider");
            }

            if (eventProvider == null) {
                throw new IllegalStateException("must set an EventProvider");
            }

            if (notificationProvider == null) {
                throw new IllegalStateException("must set a NotificationProvider");
            }

            if (settingsProvider == null) {
                throw new IllegalStateException("must set a SettingsProvider");
            }

            if (splitTestingProvider == null) {
                throw new IllegalStateException("must set a SplitTestingProvider");
            }

            if (threatNetProvider == null) {
                throw new IllegalStateException("must set a ThreatNetProvider");
            }

            // A new RuntimeConfig is made on every build() call, so two modules built from one
            // builder share their providers but not their runtime configuration.
            RuntimeConfig runtimeConfig = new RuntimeConfig(applicationContext, buildInfo);

            return new AndroidSecurityModule(applicationContext, buildInfo, runtimeConfig, appServicesProvider,
                    eventProvider, notificationProvider, settingsProvider, splitTestingProvider, threatNetProvider, threatFilter);
        }

        public Builder withAppServicesProvider(final AppServicesProvider appServicesProvider) {
            this.appServicesProvider = appServicesProvider;
            return this;
        }

        public Builder withApplicationContext(final Context context) {
            this.applicationContext = context;
            return this;
        }

        public Builder withBuildInfo(final BuildInfo buildInfo) {
            this.buildInfo = buildInfo;
            return this;
        }

        public Builder withEventProvider(final EventProvider eventProvider) {
            this.eventProvider = eventProvider;
            return this;
        }

        public Builder withNotificationProvider(final NotificationProvider notificationProvider) {
            this.notificationProvider = notificationProvider;
            return this;
        }

        public Builder withSettingsProvider(final SettingsProvider settingsProvider) {
            this.settingsProvider = settingsProvider;
            return this;
        }

        public Builder withSplitTestingProvider(final SplitTestingProvider splitTestingProvider) {
            this.splitTestingProvider = splitTestingProvider;
            return this;
        }

        /**
         * Replaces the default filter; unlike the providers, the value given here is not checked
         * by build().
         */
        public Builder withThreatFilter(final IThreatFilter threatFilter) {
            this.threatFilter = threatFilter;
            return this;
        }

        public Builder withThreatNetProvider(final ThreatNetProvider threatNetProvider) {
            this.threatNetProvider = threatNetProvider;
            return this;
        }
    }
}
