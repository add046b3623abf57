/*
 * Builds task keys by joining a fixed namespace, the prefix and a caller key, then lower-casing
 * all of it.
 */
package com.peltara.workmanagercore.internal;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Formats lower-case task keys scoped by a prefix
 */
public final class TaskKeyFormatter {
    public final String prefix;

    public TaskKeyFormatter(@NonNull String prefix) {
        this.prefix = prefix;
    }

    @NonNull
    public final String formatKey(@NonNull String key) {
        // Locale.ROOT keeps the lower-casing the same on every device; prefix "Sync" with key
        // "Daily" gives workmanager.task.sync.daily.
        return String.format("workmanager.task.%s.%s", prefix, key).toLowerCase(Locale.ROOT);
    }
}
