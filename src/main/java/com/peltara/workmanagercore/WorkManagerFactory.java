/*
 * Keeps a Context and returns the WorkManager instance for it on each get call.
 */
package com.peltara.workmanagercore;

import android.content.Context;

import androidx.work.WorkManager;

public class WorkManagerFactory {
    public final Context context;

    public WorkManagerFactory(Context context) {
        this.context = context;
    }

    public WorkManager get() {
        return WorkManager.getInstance(context);
    }
}
