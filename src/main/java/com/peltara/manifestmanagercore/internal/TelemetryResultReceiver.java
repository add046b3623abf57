/*
 * Collects the completion states that the telemetry dispatcher sends back for each kind. Once
 * configuration, filesystem and libraries have each reached DONE or ERROR, it calls
 * onManifestCollectionSuccess and forgets the states. The result code is an index into the
 * dispatcher's State values, and the bundle carries the telemetry kind.
 */
package com.peltara.manifestmanagercore.internal;

import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.peltara.commonplatform.Components;
import com.peltara.manifestmanagercore.ManifestCallback;
import com.peltara.manifestmanagercore.ManifestComponent;
import com.peltara.newsroom.telemetry.Telemetry;
import com.peltara.newsroom.telemetry.TelemetryServiceDispatcher;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.HashMap;

/**
 * Listener of telemetry collection results that tracks the state of each
 * telemetry and reports success once all of them have finished.
 */
public final class TelemetryResultReceiver extends ResultReceiver {
    public static final Logger logger = LoggerFactory.getLogger(TelemetryResultReceiver.class);

    public final ManifestCallback callback;

    public final HashMap<Telemetry, TelemetryServiceDispatcher.State> stateByTelemetry = new HashMap<>();

    public TelemetryResultReceiver() {
        this(Components.from(ManifestComponent.class).manifestCallback());
    }

    public TelemetryResultReceiver(ManifestCallback callback) {
        // With a null handler, results are delivered directly on the sending or binder thread
        // rather than being posted to a looper.
        super(null);
        this.callback = callback;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        Telemetry telemetry = null;
        // From API 33 the typed getSerializable overload is used, and older releases use the
        // untyped one with a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            telemetry = resultData.getSerializable("EXTRA_TELEMETRY", Telemetry.class);
        } else {
            telemetry = (Telemetry) resultData.getSerializable("EXTRA_TELEMETRY");
        }
        // resultCode must be a valid ordinal of State, or values()[resultCode] throws
        // ArrayIndexOutOfBoundsException.
        logger.debug("Received telemetry result {} for telemetry {} ", TelemetryServiceDispatcher.State.values()[resultCode], telemetry);

        // A result without a kind updates no state, but the checks below still run.
        if (telemetry != null) {
            stateByTelemetry.put(telemetry, TelemetryServiceDispatcher.State.values()[resultCode]);
        }

        // ERROR counts as finished, so success is reported even when some kinds failed. For
        // example, CONFIGURATION DONE, FILESYSTEM ERROR and LIBRARIES DONE still reach the
        // callback.
        TelemetryServiceDispatcher.State configurationState = stateByTelemetry.get(Telemetry.CONFIGURATION);
        if (configurationState == null
                || (!configurationState.equals(TelemetryServiceDispatcher.State.DONE)
                && !configurationState.equals(TelemetryServiceDispatcher.State.ERROR))) {
            return;
        }
        TelemetryServiceDispatcher.State filesystemState = stateByTelemetry.get(Telemetry.FILESYSTEM);
        if (filesystemState == null
                || (!filesystemState.equals(TelemetryServiceDispatcher.State.DONE)
                && !filesystemState.equals(TelemetryServiceDispatcher.State.ERROR))) {
            return;
        }
        TelemetryServiceDispatcher.State librariesState = stateByTelemetry.get(Telemetry.LIBRARIES);
        if (librariesState == null
                || (!librariesState.equals(TelemetryServiceDispatcher.State.DONE)
                && !librariesState.equals(TelemetryServiceDispatcher.State.ERROR))) {
            return;
        }

        // The map is cleared once all three are finished, so a later run starts without old
        // states.
        stateByTelemetry.clear();
        callback.onManifestCollectionSuccess();
    }
}
