package com.peltara.newsroom.telemetry;

import com.peltara.commonplatform.Components;
import com.peltara.policymanager.PolicyManager;
import com.peltara.policymanager.PolicyManagerComponent;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * This class reads some of the local newsroom specific settings. The firmware paths can be
 * given by the manifest of the policy manager.
 */
public class NewsroomFilepathSettings {

    public static final String DEFAULT_ROOT = "/";
    public static final boolean SUPPORT_COMPRESSION = true;
    public static final Logger LOG = LoggerFactory.getLogger(NewsroomFilepathSettings.class);
    /**
     * 10 minutes in milliseconds, which is 600000.
     */
    public static final long DEFAULT_SERVICE_TIMEOUT_IN_MS = TimeUnit.MILLISECONDS.convert(10, TimeUnit.MINUTES);
    /**
     * Used only when the policy manager's manifest lists no paths. getFirmwarePaths() turns these
     * into strings in this order.
     */
    public static final char[][] FALLBACK_PATHS = {
            {'/', 's', 'y', 's', 't', 'e', 'm'},
            {'/', 'd', 'a', 't', 'a', '/', 'l', 'o', 'c', 'a', 'l', '/', 't', 'm', 'p'},
            {'/', 's', 'b', 'i', 'n'},
            {'/', 's', 'b', 'i', 'n', '/', '.', 'c', 'o', 'r', 'e', '/', 'i', 'm', 'g'},
            {'/', 's', 'b', 'i', 'n', '/', '.', 'c', 'o', 'r', 'e', '/', 'i', 'm', 'g', '/', '.', 'c', 'o', 'r', 'e'},
            {'/', 's', 'b', 'i', 'n', '/', 'm', 'a', 'g', 'i', 's', 'k'},
            {'/', 's', 'y', 's', 't', 'e', 'm', '/', 'b', 'i', 'n', '/', 'm', 'a', 'g', 'i', 's', 'k'},
            {'/', 's', 'u'},
            {'/', 'r', 'o', 'o', 't'},
            {'/', 'v', 'e', 'n', 'd', 'o', 'r'},
            {'/', 'm', 'a', 'g', 'i', 's', 'k'},
            {'/', 'd', 'a', 't', 'a', '/', 'l', 'o', 'c', 'a', 'l', '/', 'x', 'b', 'i', 'n'},
            {'/', 'd', 'a', 't', 'a', '/', 'l', 'o', 'c', 'a', 'l', '/', 'b', 'i', 'n'},
            {'/', 'd', 'a', 't', 'a', '/', 'x', 'p', 'o', 's', 'e', 'd'},
            {'/', 't', 'e', 'g', 'r', 'a', 'k', '/', 'b', 'i', 'n'},
            {'/', 'b', 'i', 'n'},
            {'/', 'd', 'a', 't', 'a', '/', 'b', 'i', 'n'},
            {'/', 'd', 'a', 't', 'a', '/', 'l', 'p'},
            {'/', 'm', 'a', '/', 's', 'u'},
            {'/', 'd', 'e', 'v', '/', '.', 'f', 'l', 'a', 's', 'h', 'f', 'i', 'r', 'e'}
    };

    public final PolicyManager policyManager;
    public final ArrayList<String> firmwarePaths;

    public NewsroomFilepathSettings() {
        // Takes the PolicyManager from the component registry.
        this(Components.from(PolicyManagerComponent.class).policyManager());
    }

    /**
     * Parameterized constructor.
     *
     * @param policyManager PolicyManager instance
     */
    public NewsroomFilepathSettings(PolicyManager policyManager) {
        this.policyManager = policyManager;
        // Starts empty and is filled by the first getFirmwarePaths() call.
        firmwarePaths = new ArrayList<>();
    }


    /**
     * Returns the firmware paths to check: the manifest file paths of the policy manager, or a
     * local default list when there are none. The list is built on the first call.
     *
     * @return a list of string with the expected firmware checking paths.
     */
    public List<String> getFirmwarePaths() {
        // An empty list means not built yet. Once filled it is never cleared, so later manifest
        // changes are not picked up.
        if (firmwarePaths.isEmpty()) {
            // Add firmware root paths to the list
            List<File> expectedList = policyManager.getManifestFilePaths();
            // A null or empty manifest list falls through to the defaults, so the built list is
            // never empty.
            if (expectedList != null && !expectedList.isEmpty()) {
                for (File file : expectedList) {
                    firmwarePaths.add(file.getPath());
                }
            } else {
                // If the manifest gives no paths, fallback to a local default array
                for (char[] fallbackPath : FALLBACK_PATHS) {
                    firmwarePaths.add(new String(fallbackPath));
                }
            }
        }
        // A read-only view of the cached list, so callers cannot change it.
        return Collections.unmodifiableList(firmwarePaths);
    }

}
