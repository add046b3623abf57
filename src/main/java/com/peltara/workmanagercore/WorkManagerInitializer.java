/*
 * Sets up WorkManager and then records start-up statistics. The WorkManager configuration logs at
 * debug level only when the build config reports a debug build. A device boot is counted only when
 * the timestamp stored in shared preferences predates the last boot time and the boot passes a
 * five-minute DateUtils check; the current time is then stored. An app restart is counted on every
 * call.
 */
package com.peltara.workmanagercore;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.peltara.analytics.Stats;
import com.peltara.androidcommons.util.DateUtils;
import com.peltara.androidcommons.wrappers.SystemWrapper;
import com.peltara.commonplatform.BuildConfigWrapper;

public class WorkManagerInitializer {
    private static final int MAX_WAIT_TIME_TO_SEND_BOOT_COMPLETE_EVENT_IN_MINS = 5;
    public final Stats stats;
    public final SharedPreferences preferences;
    public final SystemWrapper systemWrapper;
    public final BuildConfigWrapper buildConfig;

    public WorkManagerInitializer(Stats stats, SystemWrapper systemWrapper,
                                  SharedPreferences preferences, BuildConfigWrapper buildConfig) {
        this.stats = stats;
        this.systemWrapper = systemWrapper;
        this.preferences = preferences;
        this.buildConfig = buildConfig;
    }

    public void init(Context context){
        Configuration.Builder builder = new Configuration.Builder();
        if(buildConfig.isDebug()){
            builder.setMinimumLoggingLevel(android.util.Log.DEBUG);
        }
        Configuration configuration = builder.build();
        WorkManager.initialize(context.getApplicationContext(),configuration);
        // The default of 0 means nothing was ever stored, so any boot time later than 0 passes the
        // first check.
        long previousBootCompletedSentAtTimestamp = preferences.getLong("last_on_boot_complete_execution_time", 0L);
        long lastDeviceBootTime = systemWrapper.getLastDeviceBootTime();
        if (previousBootCompletedSentAtTimestamp < lastDeviceBootTime && isWithinThreshold(lastDeviceBootTime)){
            // Stores the current time, not the boot time; apply writes the preference
            // asynchronously.
            preferences.edit().putLong("last_on_boot_complete_execution_time",
                    systemWrapper.currentTimeMillis()).apply();
            stats.incr("device.boot");
        }
        // Counted on each call, whether or not a boot was reported.
        stats.incr("app.restart");
    }

    private boolean isWithinThreshold(long bootTime) {
        return DateUtils.isWithinLastXMinutes(bootTime, MAX_WAIT_TIME_TO_SEND_BOOT_COMPLETE_EVENT_IN_MINS);
    }

}
