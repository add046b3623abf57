/*
 * Runs security scans and reports their threat counts, as a process-wide singleton built from
 * component-provided build info, application context and policy manager. It supplies the
 * overridden hooks of AbstractScanningService: the full scanner, the reactors, the file, metadata
 * and policy factories, and a pre-scan step that checks an autorun file on external storage before
 * a database sanity check. Scan code pushes per-classification found and removed counts and the
 * app total through the notify methods. getScanResults later combines those fields with ignored
 * and remaining counts read from SecurityDB into an immutable ScanResults. The singleton and the
 * cached reactor are guarded by the class lock, while the count fields have no lock.
 */
package com.peltara.appssecurity.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.peltara.androidcommons.AndroidCommonsComponent;
import com.peltara.androidcommons.BuildInfo;
import com.peltara.androidcommons.util.HandlerUtils;
import com.peltara.androidcommons.util.UuidUtils;
import com.peltara.appssecurity.android.scan.AbstractScanningService;
import com.peltara.appssecurity.android.scan.FullScanner;
import com.peltara.appssecurity.android.security.ScanProgressListener;
import com.peltara.appssecurity.android.security.SecurityFullScanner;
import com.peltara.appssecurity.android.security.SecurityReactor;
import com.peltara.appssecurity.db.SecurityDB;
import com.peltara.appssecurity.providers.SplitTestingProvider;
import com.peltara.appssecurity.security.filesystem.ClientFileFactory;
import com.peltara.commonplatform.AndroidComponent;
import com.peltara.commonplatform.Components;
import com.peltara.commonsecurity.ClientResourceMetadataFactory;
import com.peltara.javacommons.util.HashUtils;
import com.peltara.javacommons.util.StringUtils;
import com.peltara.policymanager.PolicyManager;
import com.peltara.policymanager.PolicyManagerComponent;
import com.peltara.scan.IPolicyFactory;
import com.peltara.scan.IResourceMetadataFactory;
import com.peltara.scan.IScanner;
import com.peltara.scan.ScannerException;
import com.peltara.scan.SecurityPolicy;
import com.peltara.scan.file.IFileFactory;
import com.peltara.scan.file.IScannableFile;
import com.peltara.security.threatnet.kb.Assessment;
import com.peltara.security.threatnet.kb.AssessmentType;
import com.peltara.security.threatnet.kb.ThreatClassification;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import net.jcip.annotations.GuardedBy;
import net.jcip.annotations.Immutable;
import net.jcip.annotations.NotThreadSafe;

import org.apache.tika.mime.MediaType;

/**
 * Only instance and assertionReactor are touched under the SecurityService.class lock; the
 * threat-count and app-count fields are written and read with no locking, so the notify calls and
 * getScanResults must run in an order the caller controls.
 */
@NotThreadSafe
public class SecurityService extends AbstractScanningService {

    public static final Logger LOGGER = LoggerFactory.getLogger(SecurityService.class);
    /**
     * Created lazily by getInstance, read by getInstanceOnly and replaced by setInstance, all
     * under the class lock.
     */
    @GuardedBy("SecurityService.class")
    public static SecurityService instance;

    public final BuildInfo buildInfo;
    public final Context context;
    public final PolicyManager policyManager;

    /**
     * Stays null until getAssertionReactor builds a SecurityReactor or executeFullScan(Context,
     * AssertionReactor) installs one.
     */
    public AssertionReactor assertionReactor = null;

    /**
     * Set by notifyScannedThreatCounts; while null, getScanResults treats every classification's
     * found or removed count as 0.
     */
    public HashMap<ThreatClassification, Integer> threatCountsFound;
    public HashMap<ThreatClassification, Integer> threatCountsRemoved;

    /**
     * A value of 0 or less makes getTotalAppsForStats fall back to counting installed packages.
     */
    public int totalAppsScanned = 0;

    /**
     * Default wiring used by getInstance, with each dependency looked up through Components.
     */
    public SecurityService() {
        this(Components.from(AndroidCommonsComponent.class).buildInfo(),
             Components.from(AndroidComponent.class).application(),
             Components.from(PolicyManagerComponent.class).policyManager());
    }

    public SecurityService(BuildInfo buildInfo, Context context, PolicyManager policyManager) {
        // Registers this service with the scanning base class for security assessments.
        super(AssessmentType.SECURITY);
        this.buildInfo = buildInfo;
        this.context = context;
        this.policyManager = policyManager;
    }

    /**
     * This method caches the AssertionReactor, always pass the same context to it!
     */
    @Override
    public AssertionReactor getAssertionReactor(Context context) {
        // Locks the class, not the instance, so the cached reactor shares its lock with the
        // singleton and with the reactor swap in executeFullScan. Only the first call's context is
        // used; later calls get the cached reactor whatever context they pass.
        synchronized (SecurityService.class) {
            if (assertionReactor == null) {
                assertionReactor = new SecurityReactor(context, SecurityDB.getInstance(),
                                                      Components.from(AppsSecurityComponent.class)
                                                                .notificationProvider(),
                                                      Components.from(AppsSecurityComponent.class)
                                                                .eventProvider(),
                                                      new UuidUtils());
            }
            return assertionReactor;
        }
    }

    /**
     * Requests a SecurityFullScanner.
     */
    @Override
    public FullScanner getFullScanner(Context context, ScanScope scope) {
        // Builds a new scanner and a new AutorunFileChecker on every call; preScanStep later reads
        // that checker back from the scanner's autorunFileChecker field.
        SplitTestingProvider splitTestingProvider = Components.from(AppsSecurityComponent.class).splitTestingProvider();
        AutorunFileChecker autorunFileChecker = new AutorunFileChecker(context);
        return new SecurityFullScanner(context, autorunFileChecker, splitTestingProvider);
    }

    /** For any final housekeeping before running the scan. */
    @Override
    public void preScanStep(IScanner fullScanner) {
        // Any other scanner type is left alone, and the database sanity check at the end is
        // skipped for it too.
        if (fullScanner instanceof SecurityFullScanner) {
            SecurityFullScanner securityFullScanner = (SecurityFullScanner) fullScanner;
            AutorunFileChecker autorunFileChecker = securityFullScanner.autorunFileChecker;

            // Only the top level of the external storage root is searched; listFiles returns null
            // when that path cannot be listed, and that case is handled the same as finding no
            // file.
            File[] autorunFiles = Environment.getExternalStorageDirectory().listFiles(new AutorunFileFilter());
            File autorunFile;
            if (autorunFiles != null && autorunFiles.length > 0) {
                // When there are several matches, an error is logged and only the first in listing
                // order is checked.
                if (autorunFiles.length > 1) {
                    LoggerFactory.getLogger(AutorunFileChecker.class).error("Found multiple autorun.inf files");
                }
                autorunFile = autorunFiles[0];
            } else {
                autorunFile = null;
            }

            // The stored value is the hex-encoded SHA-1 of the autorun file the user chose to
            // ignore last. When nothing is stored, the short-circuit skips hashing, and the
            // content scan only runs after the hash check lets the file through.
            if (autorunFile != null) {
                // SHA1 of the autorun file the user chose to ignore last
                String lastIgnored = autorunFileChecker.context.getSharedPreferences("ignored_autorun_inf", 0)
                        .getString("last_ignored", null);
                try {
                    // containsAutorunCommands returns true for any file over 4096 bytes, or for
                    // one with a line that contains open=, shellexecute=, command= or driverpath=
                    // in any letter case, and only then is the warning screen shown.
                    if ((lastIgnored == null
                            || !StringUtils.encodeBase16(HashUtils.SHA1(autorunFile)).equals(lastIgnored))
                            && AutorunFileChecker.containsAutorunCommands(autorunFile)) {
                        Components.from(AppsSecurityComponent.class).notificationProvider()
                                .showAutorunWarningScreen(autorunFileChecker.context);
                    }
                } catch (IOException e) {
                    // Read and hash failures are logged and swallowed, so the pre-scan step still
                    // reaches the sanity check below.
                    AutorunFileChecker.LOGGER.error("Failed to read file " + autorunFile.getAbsolutePath(), e);
                } catch (NoSuchAlgorithmException e) {
                    AutorunFileChecker.LOGGER.error("Failed to calculate SHA1", e);
                }
            }

            // Runs for every SecurityFullScanner, whether or not an autorun file was found or
            // warned about.
            securityFullScanner.database.runDBSanityCheck();
        }
    }

    @Override
    public IFileFactory getFileFactory(SecurityPolicy policy) {
        // A new metadata factory and file factory are built on each call from the policy's Tika
        // detector and scannable types, and this service is handed to ClientFileFactory.
        ClientResourceMetadataFactory metaFactory = new ClientResourceMetadataFactory(
                policy.getTikaDetector(), policy.getScannableTypes());

        return new ClientFileFactory(metaFactory, this);
    }

    @Override
    public Lock getPolicyAccessReadLock() {
        return policyManager.getReadLock();
    }

    @Override
    public IPolicyFactory getPolicyFactory(SecurityPolicy policy) {
        return new AppSecurityPolicyFactory(policy);
    }

    public static SecurityService getInstance() {
        synchronized (SecurityService.class) {
            // On the first call the singleton is created with component-provided dependencies; the
            // class lock stops two threads from each creating one.
            if (instance == null) {
                instance = new SecurityService();
            }
            return instance;
        }
    }

    /**
     * Get the singleton SecurityService if it exists, return null if it hasn't been initialized
     * yet.
     *
     * @return SecurityService instance if it exists
     */
    public static SecurityService getInstanceOnly() {
        // Unlike getInstance, this never creates the service, so callers must handle null.
        synchronized (SecurityService.class) {
            return instance;
        }
    }

    /**
     * Replaces the singleton outright, even with null; after a null, the next getInstance builds a
     * fresh service.
     */
    public static void setInstance(SecurityService securityService) {
        synchronized (SecurityService.class) {
            instance = securityService;
        }
    }

    @Override
    public List<Object> getReactors(Context context, boolean resultsPendingFlagStatus) {
        // Appends a ScanProgressListener after the base reactors, which requires the list returned
        // by super.getReactors to be mutable.
        List<Object> reactors = super.getReactors(context, resultsPendingFlagStatus);
        reactors.add(new ScanProgressListener(context,
                Components.from(AppsSecurityComponent.class).notificationProvider(),
                Components.from(AppsSecurityComponent.class).eventProvider()));
        return reactors;
    }

    @Override
    public IResourceMetadataFactory getResourceMetadataFactory(SecurityPolicy policy) {
        return new ClientResourceMetadataFactory(policy.getTikaDetector(), policy.getScannableTypes());
    } 

    public void executeFullScan(Context context, AssertionReactor reactor) {
        // Installs the given reactor under the same lock as getAssertionReactor, so later
        // getAssertionReactor calls return it instead of building a SecurityReactor; the scan then
        // runs with the scheduled all-installed-apps scope.
        synchronized(SecurityService.class) {
            assertionReactor = reactor;
        }
        executeFullScan(context, ScanScope.ALL_INSTALLED_APPS_SCHEDULED_SCAN);
    }

    public void executeFullScan(Context context, ScanScope scope) {
        // Gets a fresh scanner for the scope and passes it, with the scope, to the base class's
        // executeFullScanWith.
        FullScanner fullScanner = getFullScanner(context, scope);
        executeFullScanWith(fullScanner, scope);
    } 

    public ScanResults getScanResults() {
        ScanResults.Builder builder = new ScanResults.Builder();
        try {
            // The set is raw, so each element is cast to ThreatClassification; a
            // ClassCastException would land in the RuntimeException catch below and leave partial
            // results.
            Set classificationCategories = ThreatClassification.getClassificationCategories();
            SecurityDB securityDB = SecurityDB.getInstance();
            for (Object category : classificationCategories) {
                ThreatClassification classification = (ThreatClassification) category;
                // Ignored and remaining counts are read from SecurityDB for this classification
                // with MODERATE severity passed. Found and previously removed counts come from the
                // maps set by notifyScannedThreatCounts, and a missing map or key counts as 0.
                int ignoredThreatCount = securityDB.getIgnoredThreatCount(AssessmentType.SECURITY, classification,
                        Assessment.Severity.MODERATE);
                int remainingThreatCount = securityDB.getThreatCount(AssessmentType.SECURITY, classification,
                        Assessment.Severity.MODERATE);

                int foundThreatCount = threatCountsFound != null && threatCountsFound.get(classification) != null
                        ? threatCountsFound.get(classification) : 0;
                int previouslyRemovedCount = threatCountsRemoved != null
                        && threatCountsRemoved.get(classification) != null
                        ? threatCountsRemoved.get(classification) : 0;

                int removedThreatCount = 0;
                // Removed is only derived when the scan found something and found is at least what
                // remains. For example, found 5, remaining 2, ignored 1 and previously removed 0
                // give 0 + 5 - (2 + 1) = 2, while found 1 with remaining 3 gives 0.
                if (foundThreatCount > 0 && foundThreatCount >= remainingThreatCount) {
                    removedThreatCount = previouslyRemovedCount + foundThreatCount
                            - (remainingThreatCount + ignoredThreatCount);
                }

                builder.putIgnoredThreatsForClassification(classification, ignoredThreatCount);
                builder.putRemainingThreatsForClassification(classification, remainingThreatCount);
                builder.putRemovedThreatsForClassification(classification, removedThreatCount);
                // The total grows by the larger of found and remaining; for example, found 2 with
                // remaining 3 adds 3.
                builder.addThreatsFound(Math.max(foundThreatCount, remainingThreatCount));
            }
            builder.withAppScannedCount(getTotalAppsForStats());
        } catch(RuntimeException e) {
            // A failure partway through the loop is logged, and the classifications already put
            // are still returned, with the app count left at 0 if it had not been set.
            LOGGER.error("Failed to generate the scanResults counts", e);
        }
        return builder.build();
    }

    private int getTotalAppsForStats() {
        int appCount = totalAppsScanned;
        // The count reported by the last scan is preferred; with none, every installed package is
        // counted. API 33 and up use the PackageInfoFlags overload, and older releases use the
        // int-flags one.
        if (appCount <= 0) {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> pkgAppsList;
            if (Build.VERSION.SDK_INT >= 33) {
                pkgAppsList = pm.getInstalledPackages(PackageManager.PackageInfoFlags.of(0L));
            } else {
                pkgAppsList = pm.getInstalledPackages(0);
            }
            appCount = pkgAppsList.size();
        }
        return appCount;
    }

    public IScannableFile getScannableFileForPath(String path) throws ScannerException, IOException {
        // In debug builds a main-thread call is only logged, and the lookup still goes ahead.
        if (buildInfo.isDebug() && HandlerUtils.isOnMainThread()) {
            LOGGER.error("Do not call on the main thread");
        }

        // Loading the policy can throw ScannerException, and a new file factory is built for each
        // lookup.
        SecurityPolicy policy = this.getSecurityPolicy();
        IFileFactory fileFactory = this.getFileFactory(policy);
        if (fileFactory == null) {
            LOGGER.error("FileFactory not initialized before calling getScannableFileForPath().");
            return null;
        }
        return fileFactory.forPath(path);
    }

    @Override
    public synchronized SecurityPolicy getSecurityPolicy() throws ScannerException {
        // Synchronized on the instance, so concurrent callers load and convert one at a time; the
        // in-memory policy is converted again on every call.
        boolean policyLoaded = this.policyManager.ensurePolicyIsLoaded();
        if (!policyLoaded) {
            throw new ScannerException("[policy-manager] Failed to ensure policy loaded.");
        }
        return PolicyConverter.convert(this.policyManager.getInMemorySecurityPolicy());
    }

    /**
     * <p>Update instance with remaining, ignored threats and removed threats for each {@link ThreatClassification}.
     * It will be used for updating notification details.
     * <p>Note: total threat count can be driven as a sum of the following: ignored + remaining + removed
     *
     * .@param currentThreatCountsFound    - mapping from {@link ThreatClassification} to total quarantined threats
     * .@param currentThreatCountsRemoved - mapping from {@link ThreatClassification} to removed threats found
     *                                    in the scan
     */
    public void notifyScannedThreatCounts(HashMap<ThreatClassification, Integer> currentThreatCountsFound,
                                          HashMap<ThreatClassification, Integer> currentThreatCountsRemoved) {
        // Keeps the caller's maps by reference, so later changes to them show up in
        // getScanResults; passing null makes every classification read as 0.
        threatCountsFound = currentThreatCountsFound;
        threatCountsRemoved = currentThreatCountsRemoved;
    }
    public void notifyTotalAppsScanned(int appsScanned) {
        totalAppsScanned = appsScanned;
    }

    public boolean shouldScan(MediaType type) {
        // True only if the policy manager's scannable types contain this exact media type.
        Set<MediaType> scannableTypes = policyManager.getScannableTypes();
        return scannableTypes.contains(type);
    }

    /**
     * <p>Class for holding and passing around counts for the scan results.
     * <ul>
     * <li>Total quarantined threats</li>
     * <li>Removed threats</li>
     * <li>Apps scanned</li>
     * </ul>
     * <p>the remainingMap provides what are the types and amounts of threats still present on the device in
     * case the user wants to do something with them. {@code foundThreats = currentThreats + removedThreats + ignoredThreats}
     */
    @Immutable
    public static class ScanResults {

        public final int appScannedCount; // total app scanned
        public final int threatsFoundCount; // total threats found in the current scan

        public final Map<ThreatClassification, Integer> ignoredMap; // id-threat map for ignored threats
        public final Map<ThreatClassification, Integer> removedMap; // id-threat map for removed threats
        public final Map<ThreatClassification, Integer> remainingMap; // id-threat map for quarantined threats

        /**
         * Summed once in the constructor, so these totals reflect the map contents at construction
         * time only.
         */
        public final int totalIgnored;
        public final int totalRemoved;
        public final int totalRemainingThreats;

        public ScanResults(int appsScanned, int foundThreats,
                           Map<ThreatClassification, Integer> ignoredThreats,
                           Map<ThreatClassification, Integer> removedThreats,
                           Map<ThreatClassification, Integer> currentThreats) {
            appScannedCount = appsScanned;
            threatsFoundCount = foundThreats;
            ignoredMap = ignoredThreats;
            removedMap = removedThreats;
            remainingMap = currentThreats;

            // Each map value is unboxed while summing, so a null count throws
            // NullPointerException; an empty map sums to 0.
            totalIgnored = sumCounts(ignoredThreats.values());
            totalRemoved = sumCounts(removedThreats.values());
            totalRemainingThreats = sumCounts(currentThreats.values());
        }

        public Map<ThreatClassification, Integer> getIgnoredMap() {
            return ignoredMap;
        }

        public Map<ThreatClassification, Integer> getRemainingMap() {
            return remainingMap;
        }

        public Map<ThreatClassification, Integer> getRemovedMap() {
            return removedMap;
        }

        public int getAppScannedCount() {
            return appScannedCount;
        }

        public int getThreatsFoundCount() {
            return threatsFoundCount;
        }

        public int getTotalRemainingThreats() {
            return totalRemainingThreats;
        }

        public int getTotalRemoved() {
            return totalRemoved;
        }

        public int getTotalIgnored() {
            return totalIgnored;
        }

        @Override
        public String toString() {
            // The value labelled total is the scanned app count, not a threat total.
            return new StringBuilder()
                    .append("foundThreats: ").append(getThreatsFoundCount())
                    .append(" currentThreats:").append(getTotalRemainingThreats())
                    .append(" ignored:").append(getTotalIgnored())
                    .append(" removed:").append(getTotalRemoved())
                    .append(" total:").append(getAppScannedCount()).toString();
        }

        public static int sumCounts(Collection<Integer> counts) {
            int sum = 0;
            for (Integer amount : counts) {
                sum += amount;
            }
            return sum;
        }

        /**
         * getScanResults fills one builder per call: the put methods overwrite the entry for a
         * classification, while addThreatsFound accumulates.
         */
        @NotThreadSafe
        public static class Builder {
            public final HashMap<ThreatClassification, Integer> remainingThreats = new HashMap<>();
            public final HashMap<ThreatClassification, Integer> removedThreats = new HashMap<>();
            public final HashMap<ThreatClassification, Integer> ignoredThreats = new HashMap<>();
            public int appScannedCount = 0;
            public int threatsFound = 0;

            public ScanResults build() {
                // The result wraps the builder's own maps in read-only views, so entries put after
                // build change that result's maps but not its already-summed totals.
                return new ScanResults(appScannedCount, threatsFound,
                                       Collections.unmodifiableMap(ignoredThreats),
                                       Collections.unmodifiableMap(removedThreats),
                                       Collections.unmodifiableMap(remainingThreats));
            }

            public Builder addThreatsFound(int foundThreats) {
                threatsFound += foundThreats;
                return this;
            }

            public Builder putIgnoredThreatsForClassification(ThreatClassification classification,
                                                              Integer ignoredThreatCount) {
                ignoredThreats.put(classification, ignoredThreatCount);
                return this;
            }

            public Builder putRemainingThreatsForClassification(ThreatClassification classification,
                                                               Integer currentThreats) {
                remainingThreats.put(classification, currentThreats);
                return this;
            }

            public Builder putRemovedThreatsForClassification(ThreatClassification classification,
                                                             Integer removedThreats) {
                this.removedThreats.put(classification, removedThreats);
                return this;
            }

            public Builder withAppScannedCount(int appScannedCount) {
                this.appScannedCount = appScannedCount;
                return this;

            }
        }
    }
}
