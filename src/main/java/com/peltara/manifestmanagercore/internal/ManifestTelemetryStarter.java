/*
 * Enqueues one job per telemetry kind (filesystem, libraries and configuration) to
 * TelemetryServiceDispatcher. Each intent carries the kind and the result receiver, so the outcome
 * of each kind comes back through that receiver. The context constructor builds the intent factory
 * and the enqueuer itself, and the other constructor takes them ready-made.
 */
package com.peltara.manifestmanagercore.internal;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.LookoutJobIntentServiceEnqueuer;

import com.peltara.androidcommons.intent.IntentFactory;
import com.peltara.newsroom.telemetry.Telemetry;
import com.peltara.newsroom.telemetry.TelemetryServiceDispatcher;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.Locale;

/** Component responsible for starting the collection of manifest telemetry. */
public final class ManifestTelemetryStarter {

    public static final Logger logger = LoggerFactory.getLogger(ManifestTelemetryStarter.class);
    public final LookoutJobIntentServiceEnqueuer jobEnqueuer;
    public final IntentFactory intentFactory;

    public ManifestTelemetryStarter(Context context) {
        this(new IntentFactory(context), new LookoutJobIntentServiceEnqueuer(context));
    }

    public ManifestTelemetryStarter(IntentFactory intentFactory, LookoutJobIntentServiceEnqueuer jobEnqueuer) {
        this.intentFactory = intentFactory;
        this.jobEnqueuer = jobEnqueuer;
    }

    public boolean startCollection(TelemetryResultReceiver resultReceiver) {
        logger.debug("starting manifest collection");
        boolean enqueued = enqueueTelemetry(Telemetry.FILESYSTEM, resultReceiver);
        // The enqueue call sits left of ||, so it runs even when an earlier kind succeeded. The
        // method returns true when any of the three was enqueued, and false only if all three
        // failed.
        enqueued = enqueueTelemetry(Telemetry.LIBRARIES, resultReceiver) || enqueued;
        return enqueueTelemetry(Telemetry.CONFIGURATION, resultReceiver) || enqueued;
    }

    public boolean enqueueTelemetry(Telemetry telemetry, TelemetryResultReceiver resultReceiver) {
        Intent intent = intentFactory.createServiceIntent(TelemetryServiceDispatcher.class);
        intent.putExtra("EXTRA_TELEMETRY", telemetry);
        intent.putExtra("EXTRA_RECEIVER", resultReceiver);
        try {
            // An IllegalStateException from the enqueuer is logged and turned into false, so one
            // failed kind does not stop the others.
            jobEnqueuer.enqueueWork(TelemetryServiceDispatcher.class, intent);
        } catch (IllegalStateException ex) {
            logger.error("Unable to start manifest collectiond for {} telemetry.", telemetry, ex);
            return false;
        }
        logger.debug(String.format(Locale.US, "Manifest collection started successfully for %s telemetry.", telemetry));
        return true;
    }
}
