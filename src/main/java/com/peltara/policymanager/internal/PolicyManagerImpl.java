/*
 * Serves read access to the installed security policy and runs over-the-air policy update checks.
 * Most queries first call policyHolder.isReady(). When that is false they return a neutral value:
 * null, an empty collection, -1, OCTET_STREAM or the default scannable types. When it is true they
 * read policyHolder.policy and fall back the same way for any section the policy lacks.
 * updatePolicyIfAvailable combines PolicyUpdater state with PolicyHolder versions to decide
 * whether to skip, fetch or download. It notifies listeners kept in the static ListenerRegistry
 * set through listenerSnapshot.
 */
package com.peltara.policymanager.internal;

import com.peltara.acron.scheduler.ExecutionResult;
import com.peltara.androidcommons.util.SystemUtils;
import com.peltara.commonsecurity.ClientResourceMetadataFactory;
import com.peltara.detection.AssertionDefinition;
import com.peltara.file.MediaTypeValues;
import com.peltara.policymanager.InMemorySecurityPolicy;
import com.peltara.policymanager.PolicyManager;
import com.peltara.policymanager.PolicyUpdateStatusListener;
import com.peltara.policymanager.internal.data.ExclusionDefaults;
import com.peltara.security.threatnet.kb.Assessment;
import com.peltara.security.threatnet.kb.KnowledgeBase;
import com.peltara.security.threatnet.policy.v3.ExtendedHeuristicRules;
import com.peltara.security.threatnet.policy.v3.devicesetting.DeviceSettings;
import com.peltara.security.threatnet.policy.v3.portscan.PortScanBindings;
import com.peltara.security.threatnet.policy.v3.portscan.PortScanThreshold;
import com.peltara.security.threatnet.policy.v3.rootdetection.FileMonitorTable;
import com.peltara.security.threatnet.policy.v3.rootdetection.FirmwareDetectionRules;
import com.peltara.security.threatnet.policy.v3.telemetry.TelemetryExclusionTable;
import com.peltara.security.threatnet.policy.v3.vpnpackage.VpnPackageExclusionsTable;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;
import com.peltara.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import org.apache.tika.mime.MediaType;
import org.apache.tika.mime.MimeTypes;

public final class PolicyManagerImpl implements PolicyManager {
    public static final Logger LOGGER = LoggerFactory.getLogger(PolicyManagerImpl.class);
    /**
     * Nine fallback types that getScannableTypes returns when no policy is ready or the policy's
     * list is null or empty. Arrays.asList makes this list fixed-size, so callers cannot add to it
     * or remove from it.
     */
    public static final List<MediaType> DEFAULT_SCANNABLE_TYPES = Arrays.asList(MediaTypeValues.APK,
            MediaTypeValues.JAR, MediaTypeValues.ZIP, MediaTypeValues.DEX, MediaTypeValues.EICAR,
            MediaTypeValues.ELF_DSO, MediaTypeValues.ELF_EXE, MediaTypeValues.ELF_UNKNOWN,
            MediaTypeValues.ANDROID_RESOURCE_XML);
    public final PolicyHolder policyHolder;
    public final PolicyUpdater policyUpdater;
    /**
     * Used only as the monitor for synchronized blocks; the listener set itself is the static
     * ListenerRegistry.listeners.
     */
    public final ListenerRegistry listenerRegistry;

    public PolicyManagerImpl(PolicyHolder policyHolder, PolicyUpdater policyOTAUtil, ListenerRegistry listenerRegistry) {
        this.policyHolder = policyHolder;
        this.policyUpdater = policyOTAUtil;
        this.listenerRegistry = listenerRegistry;
    }

    /**
     * Reports readiness by delegating to policyHolder.isReady(), the same check the other queries
     * make before touching the policy.
     */
    @Override
    public boolean ensurePolicyIsLoaded() {
        return policyHolder.isReady();
    }

    /**
     * Returns null both when no policy is ready and when the ready policy lacks a known-signers
     * table; only the second case is logged.
     */
    @Override
    public AssertionDefinition[] getAssertionsFor(byte[] signingKeyDigest) {
        if (!policyHolder.isReady()) return null;
        InMemorySecurityPolicy policy = policyHolder.policy;
        if (policy.getKnownSignersSignatureTable() != null) {
            return policy.getKnownSignersSignatureTable().getAssertionsFor(signingKeyDigest);
        } else {
            LOGGER.error("[policy-manager] when policy ready, getKnownSignersSignatureTable() not available ");
        }
        return null;
    }

    /**
     * Looks up the assessment in the holder's knowledge base rather than in the policy object.
     * Returns null when no policy is ready or when the knowledge base is absent.
     */
    @Override
    public Assessment getAssessmentById(long assessmentId) {
        if (!policyHolder.isReady()) return null;
        KnowledgeBase kb = policyHolder.knowledgeBase;
        if (kb != null) {
            return kb.getAssessmentById(assessmentId);
        } else {
            LOGGER.error("[policy-manager] when policy ready, getKnowledgeBase() not available ");
        }
        return null;
    }

    /**
     * Returns the regex exclusions of the given manifest type, an empty set if no policy is loaded,
     * or null if the policy has none.
     */
    private Set<String> getManifestExclusions(TelemetryExclusionTable.ManifestType type) {
        if (!policyHolder.isReady()) return Collections.emptySet();
        TelemetryExclusionTable exclusionTable = policyHolder.policy.getTelemetryExclusionTable();
        if (exclusionTable != null) {
            TelemetryExclusionTable.ManifestExclusions manifestExclusions = exclusionTable.getManifestExclusions(type);
            if (manifestExclusions != null) {
                // A table entry whose getRegexExclusions() is null also yields null here, which
                // sends callers to their defaults.
                return manifestExclusions.getRegexExclusions();
            }
        }
        return null;
    }

    /**
     * Prefers the policy's CONFIGURATION regex exclusions. When the helper returns null because
     * the table or that type is missing, it logs a warning and returns
     * ExclusionDefaults.CONFIG_MANIFEST_EXCLUSIONS. Before a policy is ready it returns an empty
     * set, not the defaults.
     */
    @Override
    public Set<String> getConfigManifestExclusionSet() {
        if (!policyHolder.isReady()) return Collections.emptySet();
        Set<String> returnVal = getManifestExclusions(TelemetryExclusionTable.ManifestType.CONFIGURATION);

        if (returnVal != null) {
            return returnVal;
        }

        LOGGER.warn("[policy-manager] The PolicyManager was unable to retrieve ConfigManifest Exclusions");
        return ExclusionDefaults.CONFIG_MANIFEST_EXCLUSIONS;
    }

    /**
     * Yields an empty list when no policy is ready or the policy has no device settings; neither
     * case is logged.
     */
    @Override
    public List<DeviceSettings.DeviceSetting> getDeviceSettings() {
        if (!policyHolder.isReady()) return Collections.emptyList();

        InMemorySecurityPolicy policy = policyHolder.policy;
        DeviceSettings settings = policy.getDeviceSettings();
        if (settings == null) {
            return Collections.emptyList();
        } else {
            return settings.getDeviceSettings();
        }
    }

    /**
     * Same empty-list fallbacks as getDeviceSettings, applied to the extended firmware heuristic
     * rules.
     */
    @Override
    public List<ExtendedHeuristicRules.ExtendedHeuristicRule> getExtendedFirmwareDetectionRules() {
        if (!policyHolder.isReady()) return Collections.emptyList();

        InMemorySecurityPolicy policy = policyHolder.policy;
        ExtendedHeuristicRules rules = policy.getExtendedFirmwareDetectionRules();
        if (rules == null) {
            return Collections.emptyList();
        } else {
            return rules.getRules();
        }
    }

    /**
     * Mirrors getConfigManifestExclusionSet for the FILE_SYSTEMS type. It falls back to
     * ExclusionDefaults.FILE_SYSTEMS_MANIFEST_EXCLUSIONS only once a policy is ready.
     */
    @Override
    public Set<String> getFilesystemManifestFilePathExclusionSet() {
        if (!policyHolder.isReady()) return Collections.emptySet();
        Set<String> returnVal = getManifestExclusions(TelemetryExclusionTable.ManifestType.FILE_SYSTEMS);

        if (returnVal != null) {
            return returnVal;
        }

        LOGGER.warn("[policy-manager] The PolicyManager was unable to retrieve FileSystemsManifest Exclusions");
        return ExclusionDefaults.FILE_SYSTEMS_MANIFEST_EXCLUSIONS;
    }

    /**
     * Returns an empty list when no policy is ready or when the policy carries no firmware
     * detection rules.
     */
    @Override
    public List<FirmwareDetectionRules.FirmwareDetectionRule> getFirmwareDetectionRules() {
        if (!policyHolder.isReady()) return Collections.emptyList();

        InMemorySecurityPolicy policy = policyHolder.policy;
        FirmwareDetectionRules rules = policy.getFirmwareDetectionRules();
        if (rules == null) {
            return Collections.emptyList();
        } else {
            return rules.getRules();
        }
    }

    /**
     * Exposes the whole policy object, or null while isReady() is false.
     */
    @Override
    public InMemorySecurityPolicy getInMemorySecurityPolicy() {
        return policyHolder.isReady() ? policyHolder.policy : null;
    }

    /**
     * Returns file paths from the policy's fsm path table. A ready policy without that table logs
     * an error and yields an empty list.
     */
    @Override
    public List<File> getManifestFilePaths() {
        if (!policyHolder.isReady()) return Collections.emptyList();
        InMemorySecurityPolicy policy = policyHolder.policy;
        if (policy.getFsmPathTable() != null) {
            return policy.getFsmPathTable().getFilePaths();
        } else {
            LOGGER.error("[policy-manager] when policy ready, getFsmPathTable() not available ");
        }
        return Collections.emptyList();
    }

    /**
     * Builds a new ClientResourceMetadataFactory on every call from the policy's Tika detector and
     * scannable types, so detection follows whatever policy is loaded at call time. An IOException
     * during detection gives MediaType.OCTET_STREAM, the same as a policy that is not ready.
     */
    @Override
    public MediaType getMediaType(String path) {
        if (!policyHolder.isReady()) return MediaType.OCTET_STREAM;
        InMemorySecurityPolicy policy = policyHolder.policy;
        ArrayList<MediaType> scannableTypes = policy.getScannableTypes();
        MimeTypes tikaDetector = policy.getTikaDetector();
        ClientResourceMetadataFactory factory = new ClientResourceMetadataFactory(tikaDetector, scannableTypes);
        try {
            return factory.createMetadataWithPath(path).getMediaType();
        } catch (IOException e) {
            return MediaType.OCTET_STREAM;
        }
    }

    /**
     * Wraps each file monitor rule in a FileNotifyItem, in rule order, inside a new list. A
     * missing table or a null rule list gives an empty list.
     */
    @Override
    public List<FileNotifyItem> getMonitorFilePaths() {
        if (!policyHolder.isReady()) return Collections.emptyList();
        List<FileNotifyItem> returnVal = new ArrayList();
        InMemorySecurityPolicy policy = policyHolder.policy;
        FileMonitorTable fileMonitorTable = policy.getFileMonitorTable();
        if (fileMonitorTable != null) {
            List<FileMonitorTable.FileMonitorRule> rules = fileMonitorTable.getRules();
            if (rules != null) {
                for (FileMonitorTable.FileMonitorRule rule : rules) {
                    returnVal.add(new FileNotifyItem(rule));
                }
            }
        }
        return returnVal;
    }

    /**
     * Only the not-ready case logs a warning; a ready policy without a VPN exclusions table
     * quietly returns an empty set.
     */
    @Override
    public Set<VpnPackageExclusionsTable.VpnPackageExclusions> getNonPrivateIpVpnExclusions() {
        if (!policyHolder.isReady()) {
            LOGGER.warn("[policy-manager] policy is not loaded, returning an empty set");
            return Collections.emptySet();
        }
        InMemorySecurityPolicy policy = policyHolder.policy;
        VpnPackageExclusionsTable exclusionsTable = policy.getVpnPackageExclusionsTable();
        if (exclusionsTable == null) {
            return Collections.emptySet();
        }
        return exclusionsTable.getNonPrivateIpVpnExclusions();
    }

    /**
     * Returns null when no policy is ready or when the policy has no port-scan bindings; only the
     * latter logs a warning.
     */
    @Override
    public PortScanBindings getPortScanBindings() {
        if (!policyHolder.isReady()) return null;
        InMemorySecurityPolicy policy = policyHolder.policy;
        if (policy.getPortScanBindings() != null) {
            return policy.getPortScanBindings();
        }
        LOGGER.warn("[policy-manager] when policy ready, PortScanBindings not available");
        return null;
    }

    /**
     * -1 means no sampling rate is available. It is returned both before a policy is ready and
     * when the policy has no port-scan thresholds section.
     */
    @Override
    public int getPortScanSamplingRateSeconds() {
        if (!policyHolder.isReady()) return -1;
        InMemorySecurityPolicy policy = policyHolder.policy;
        if (policy.getPortScanThresholds() != null) {
            return policy.getPortScanThresholds().getCounterSamplingRateSeconds();
        }
        LOGGER.warn("[policy-manager] The PolicyManager was unable to retrieve PortScanThresholds ");
        return -1;
    }

    /**
     * Distinguishes a missing thresholds section, logged as a warning, from a section whose
     * threshold list is null, logged as an error. Both end with an empty list.
     */
    @Override
    public List<PortScanThreshold> getPortScanThresholds() {
        if (!policyHolder.isReady()) return Collections.emptyList();
        InMemorySecurityPolicy policy = policyHolder.policy;
        if (policy.getPortScanThresholds() == null) {
            LOGGER.warn("[policy-manager] The PolicyManager was unable to retrieve PortScanThresholds ");
        } else {
            List<PortScanThreshold> thresholds = policy.getPortScanThresholds().getPortScanThresholds();
            if (thresholds != null) {
                return thresholds;
            } else {
                LOGGER.error("[policy-manager] when policy ready, getPortScanThresholds() not available ");
            }
        }

        return Collections.emptyList();
    }

    /**
     * Counterpart of getNonPrivateIpVpnExclusions for the private-IP exclusion set, with the same
     * fallbacks.
     */
    @Override
    public Set<VpnPackageExclusionsTable.VpnPackageExclusions> getPrivateIpVpnExclusions() {
        if (!policyHolder.isReady()) {
            LOGGER.warn("[policy-manager] policy is not loaded, returning an empty set");
            return Collections.emptySet();
        }

        InMemorySecurityPolicy policy = policyHolder.policy;
        VpnPackageExclusionsTable exclusionsTable = policy.getVpnPackageExclusionsTable();
        if (exclusionsTable == null) {
            return Collections.emptySet();
        }
        return exclusionsTable.getPrivateIpVpnExclusions();
    }

    /**
     * Hands out the read side of the holder's lock without acquiring it; callers lock and unlock
     * it themselves.
     */
    @Override
    public Lock getReadLock() {
        return policyHolder.lock.readLock();
    }

    /**
     * A null or empty policy list counts as missing: an error is logged and
     * DEFAULT_SCANNABLE_TYPES is returned. Callers therefore never get an empty list from here.
     */
    @Override
    public List<MediaType> getScannableTypes() {
        if (!policyHolder.isReady()) return DEFAULT_SCANNABLE_TYPES;

        InMemorySecurityPolicy policy = policyHolder.policy;
        if (policy.getScannableTypes() != null && !policy.getScannableTypes().isEmpty()) {
            return policy.getScannableTypes();
        } else {
            LOGGER.error("[policy-manager] when policy ready, getScannableTypes() not available ");
        }
        return DEFAULT_SCANNABLE_TYPES;
    }

    /**
     * Reads the holder's loaded flag directly instead of calling isReady() as ensurePolicyIsLoaded
     * does.
     */
    @Override
    public boolean isPolicyLoaded() {
        return policyHolder.loaded;
    }

    /**
     * A null or nonexistent file fails fast with IllegalArgumentException, and read errors
     * propagate as IOException. The whole file is buffered into memory, and try-with-resources
     * closes the stream before policyHolder.install sees the bytes. A false result from install is
     * only logged, so callers get no exception for a rejected policy.
     */
    @Override
    public void installPolicy(File file) throws IOException {
        if (file == null || !file.exists()) {
            throw new IllegalArgumentException("[policy-manager] Illegal file parameter " + file);
        }

        byte[] data;
        try (FileInputStream fis = new FileInputStream(file)) {
            data = IOUtils.bufferFully(fis);
        }

        if (!policyHolder.install(data)) {
            LOGGER.error("[policy-manager] OTA policy from " + file + " failed to install.");
        }
    }

    /**
     * Calls isReady() and discards its result; ensurePolicyIsLoaded returns the same check's
     * outcome.
     */
    @Override
    public void loadPolicy() {
        policyHolder.isReady();
    }

    /**
     * Adds the listener to the shared static set under the registry monitor. A listener already
     * present is not added twice, since the set is a HashSet.
     */
    @Override
    public void registerListener(PolicyUpdateStatusListener listener) {
        synchronized (listenerRegistry) {
            ListenerRegistry.listeners.add(listener);
        }
    }

    /**
     * Deletes Policy.FLX from the data directory resolved from the holder's context. A failed
     * delete is logged as a warning through PolicyHolder's logger, and nothing is thrown.
     */
    @Override
    public void stop() {
        File policyFileName = new File(SystemUtils.getInstance().dataPathDirectory(policyHolder.context), "Policy.FLX");
        if (policyFileName.exists()) {
            if(!policyFileName.delete()) {
                PolicyHolder.LOGGER.warn("[policy-manager] Could not delete the policy file.");
                return;
            }
        }
    }

    /**
     * Copies the listener set while holding the monitor, so callbacks can run outside it. A
     * listener that registers or unregisters during onPolicyUpdateFinished then changes only the
     * live set, not the list being iterated.
     */
    private List<PolicyUpdateStatusListener> listenerSnapshot() {
        synchronized (listenerRegistry) {
            return new ArrayList<PolicyUpdateStatusListener>((HashSet<PolicyUpdateStatusListener>) ListenerRegistry.listeners);
        }
    }

    /**
     * Removes under the same monitor used for adding and snapshotting; removing an unknown
     * listener leaves the set unchanged.
     */
    @Override
    public void unregisterListener(PolicyUpdateStatusListener listener) {
        synchronized (listenerRegistry) {
            ListenerRegistry.listeners.remove(listener);
        }
    }

    /**
     * Runs one update check and returns RESULT_SUCCESS or RESULT_FAILURE to the scheduler. The
     * steps run in order: eligibility, network, current version, latest version (cached or
     * fetched), then skip, download or just notify listeners. Each exit path passes its own status
     * code to reportStatus.
     */
    @Override
    public ExecutionResult updatePolicyIfAvailable(String action) {
        PolicyUpdater updater = this.policyUpdater;
        // The update is skipped unless OTA is enabled and the eligibility check allows a download.
        // That check is given the stored success flag, which defaults to false.
        boolean skipUpdate = true;
        if (updater.config.isOtaEnabled()) {
            skipUpdate = !updater.downloadEligibility.isCurrentlyEligibleForPolicyDownload(
                    updater.preferences.getBoolean("success", false));
        }
        // Skipping is not a failure, so the scheduler sees RESULT_SUCCESS.
        if (skipUpdate) {
            updater.reportStatus(action, 0L, 9, null, null);
            return ExecutionResult.RESULT_SUCCESS;
        }
        // With no network it reports and returns RESULT_FAILURE before resolving any version.
        if (!updater.networkChecker.isNetworkAvailable()) {
            updater.reportStatus(action, 0L, 4, null, null);
            return ExecutionResult.RESULT_FAILURE;
        }

        long currentVersion;
        try {
            PolicyHolder holder = updater.policyHolder;
            // Zero means unknown. The code tries the version store, then loading the policy, then
            // the store again, and each later step runs only while the version is still zero.
            if (holder.currentVersion == 0L) {
                holder.currentVersion = holder.policyVersionStore.getSecurityV3PolicyVersion();
            }
            if (holder.currentVersion == 0L) {
                // Loading the policy may set the current version.
                holder.isReady();
            }
            if (holder.currentVersion == 0L) {
                holder.currentVersion = holder.policyVersionStore.getSecurityV3PolicyVersion();
            }
            currentVersion = holder.currentVersion;
        } catch (Exception e) {
            PolicyUpdater.LOGGER.error("[policy-manager] Obtaining current version failed ", e);
            currentVersion = 0L;
        }
        // An unknown version is reported, but the check continues. With currentVersion 0, any
        // nonzero latest version leads to a download.
        if (currentVersion == 0L) {
            updater.reportStatus(action, currentVersion, 5, null, null);
        }

        ExecutionResult result;
        try {
            // Throttles network lookups. When less than CHECK_INTERVAL_MS has passed since
            // last_version_check, the cached last_latest_version is reused instead of calling
            // fetchLatestVersion.
            long sinceLastCheck = updater.clock.currentTimeMillis() - updater.preferences.getLong("last_version_check", 0L);
            long checkInterval = PolicyUpdater.CHECK_INTERVAL_MS;
            long latestVersion;
            if (sinceLastCheck < checkInterval) {
                latestVersion = updater.preferences.getLong("last_latest_version", 0L);
            } else {
                latestVersion = updater.fetchLatestVersion(action, currentVersion);
            }
            // A configured desired version overrides the fetched one without any comparison, so it
            // can pin a version equal to or below the current one. Otherwise a latest version not
            // above the current one becomes 0, meaning nothing to download: current 500 and latest
            // 500 give 0.
            if (updater.config.isDesiredPolicyVersion()) {
                latestVersion = updater.config.getDesiredPolicyVersion();
            } else if (currentVersion >= latestVersion) {
                latestVersion = 0L;
            }

            // Skips a repeat download of the same version within CHECK_INTERVAL_MS of
            // last_downloaded_time, putting the version in the status message and still notifying
            // listeners. This test runs before the zero check, so a latest version of 0 that
            // matches a cached 0 also takes this path.
            if (latestVersion == updater.preferences.getLong("last_latest_version", 0L)
                    && updater.clock.currentTimeMillis() - updater.preferences.getLong("last_downloaded_time", 0L) < checkInterval) {
                updater.reportStatus(action, currentVersion, 8,
                        String.format(Locale.ENGLISH, "skip-downloaded, version: %d", Long.valueOf(latestVersion)), null);
                for (PolicyUpdateStatusListener listener : listenerSnapshot()) {
                    listener.onPolicyUpdateFinished();
                }
            } else if (latestVersion != 0L) {
                updater.downloadPolicy(action, currentVersion, latestVersion);
            } else {
                for (PolicyUpdateStatusListener listener : listenerSnapshot()) {
                    listener.onPolicyUpdateFinished();
                }
            }
            result = ExecutionResult.RESULT_SUCCESS;
        } catch (Exception e) {
            PolicyUpdater.LOGGER.error("[policy-manager] Failed to download OTA", e);
            updater.reportStatus(action, currentVersion, 7, e.getMessage(), null);
            for (PolicyUpdateStatusListener listener : listenerSnapshot()) {
                listener.onPolicyUpdateFinished();
            }
            result = ExecutionResult.RESULT_FAILURE;
        }
        return result;
    }
}
