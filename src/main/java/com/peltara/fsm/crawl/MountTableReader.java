/*
 * Builds the path rule set for the monitoring crawl from fixed path lists, the policy's manifest
 * paths and the mount table in /proc/mounts. Rules are added in a fixed order, and a prefix
 * already present keeps its first rule, so /dev and the scan paths win over a mount entry for the
 * same path. Each mount point gets SCAN or IGNORE from isScannable, which needs a writable mount
 * of a type marked supported. Unknown types are reported through the listener's core.
 */
package com.peltara.fsm.crawl;

import com.peltara.androidcommons.AndroidCommonsComponent;
import com.peltara.androidcommons.util.AndroidVersionUtils;
import com.peltara.commonplatform.Components;
import com.peltara.fsm.core.FsmCore;
import com.peltara.os.input.LookoutFileInputFactory;
import com.peltara.policymanager.PolicyManager;
import com.peltara.policymanager.PolicyManagerComponent;
import com.peltara.fsm.util.PathUtils;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Reader for generating a rule set from mount table input.
 *
 * <p>The mount table is read from the special {@code /proc/mounts} file.
 */
public final class MountTableReader {

    /**
     * Static instance logger.
     */
    public static final Logger logger = LoggerFactory.getLogger(MountTableReader.class);

    /**
     * Device path prefixes we want to "ignore" completely.
     */
    public static final String devPrefixes[] = {
        "/dev"
    };

    /**
     * Paths instructing that we should scan their content.
     */
    public static final String scanPrefixes[] = {
        "/data/local/tmp",
        "/data/log",
        "/sqlite_stmt_journals",
        "/tmp",
        "/system"
    };

    /**
     * Paths whose directory is visited without crawling its sub-directories.
     */
    public static final String nonRecursivePaths[] = { };

    /**
     * Aliases from mount locations.
     */
    public static final Map<String, String> mountAliases;

    static {
        // Single-entry map from a location checked for existence to the path scanned in its place.
        mountAliases = Collections.singletonMap("/mnt/sdcard", "/sdcard");
    }

    /**
     * Mapping of filesystem types to whether mounts of that type should be scanned.
     */
    public static final HashMap<String, Boolean> fsTypeSupport = new HashMap<String, Boolean>();

    static {
        // Types mapped to true, whose writable mounts are scanned.
        String[] typesRW = new String[] {
            "rootfs",
            "ext2", "ext3", "ext4",
            "fat",
            "vfat", "vfat_sd",
            "rfs", "j4fs",
            "tmpfs",
            "fuse", "fuseblk", "fuseblk.exfat-fuse",
            "lefuse", "sdfat",
            "yaffs", "yaffs2",
            "sdcardfs",
            "f2fs", "exfat",
            "ubifs", "tntfs", "texfat",
            "esdfs", "ramfs"
        };
        for (String type : typesRW) fsTypeSupport.put(type, true); // supported

        // Types mapped to false, whose mounts are ignored even when writable; a type in neither
        // list counts as unknown.
        String[] typesRO = new String[] {
            "proc", "sysfs", "ufsd", "configfs",
            "ecryptfs",
            "devpts", "debugfs",
            "cgroup", "fusectl",
            "securityfs", "functionfs", "functionfs_hdb", "gadgetfs",
            "selinuxfs", "usbfs", "binfmt_misc",
            "pstore",
            "rawfs", "sepfs", "bstfolder",
            "devtempfs"
        };
        for (String type : typesRO) fsTypeSupport.put(type, false); // not supported
    }

    /**
     * Supplies manifest file paths that, when present, replace the scan prefixes.
     */
    public final PolicyManager policyManager;

    /**
     * Callback used for reporting unknown filesystem types.
     */
    public final FsmCore.ExitListener listener;

    /**
     * Helper for determining what current Android version we're running on.
     */
    public final AndroidVersionUtils versionUtils;

    /**
     * Factory interface for getting file inputs.
     */
    public final LookoutFileInputFactory fileInputFactory;

    /**
     * Convenience shorthand constructor for production code.
     */
    public MountTableReader(FsmCore.ExitListener listener) {
        // Resolves the policy manager and version helper from the component registry.
        this(Components.from(PolicyManagerComponent.class).policyManager(),
                listener,
                Components.from(AndroidCommonsComponent.class).androidVersionUtils(),
                new LookoutFileInputFactory());
    }

    public MountTableReader(PolicyManager policyManager,
                            FsmCore.ExitListener listener,
                            AndroidVersionUtils versionUtils,
                            LookoutFileInputFactory fileInputFactory) {
        this.policyManager = policyManager;
        this.listener = listener;
        this.versionUtils = versionUtils;
        this.fileInputFactory = fileInputFactory;
    }

    public PathRuleSet buildRuleSet() {
        ArrayList<MountEntry> mounts = new ArrayList<MountEntry>();
        BufferedReader reader = null;
        String line;
        try {
            // A 4096-character buffer over the mount table, decoded as UTF-8.
            reader = new BufferedReader(new InputStreamReader(fileInputFactory.getFileInputStream("/proc/mounts"), Charset.forName("UTF-8")),
                    16 * 256);
            // Blank lines are skipped and a null line ends the loop. Any exception, such as a line
            // with fewer than four fields, stops reading but keeps the mounts parsed so far, and
            // the rule set is still built below.
            while (true) {
                line = reader.readLine();
                if (PathUtils.isNotBlank(line)) {
                    MountEntry mountEntry = new MountEntry(line);
                    mounts.add(mountEntry);
                }
                if (line == null)
                    break;
            }
        } catch(Exception e) {
            logger.error("Failure while reading and parsing /proc/mounts", e);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                //ignore this does not matter
            }
        }
        // Order matters because addRule keeps the first rule for a prefix. For example, with no
        // manifest paths, a read-only mount at /system keeps its earlier SCAN rule instead of
        // becoming IGNORE.
        PathRuleSet ruleSet = new PathRuleSet();
        String ss[] = devPrefixes;
        for (int l = 0; l < ss.length; l++) {
            String prefix = ss[l];
            ruleSet.addRule(prefix, PathRuleSet.RuleAction.IGNORE, true);
        }

        // Non-empty manifest paths are used instead of scanPrefixes, not alongside them.
        if (policyManager.getManifestFilePaths() != null && !policyManager.getManifestFilePaths().isEmpty()) {
            for (File manifestFilePath : policyManager.getManifestFilePaths()) {
                ruleSet.addRule(manifestFilePath.getPath(), PathRuleSet.RuleAction.SCAN, true);
            }
        } else {
            String ss1[] = scanPrefixes;
            for (int i1 = 0; i1 < ss1.length; i1++) {
                String prefix = ss1[i1];
                ruleSet.addRule(prefix, PathRuleSet.RuleAction.SCAN, true);
            }
        }
        // On R and above, when /mnt/sdcard does not exist, /sdcard is added for scanning.
        if (versionUtils.isRAndAbove()) {
            for (Map.Entry<String, String> aliasEntry : mountAliases.entrySet()) {
                File aliasFile = new File(aliasEntry.getKey());
                String destination = aliasEntry.getValue();
                if (!aliasFile.exists()) {
                    ruleSet.addRule(destination, PathRuleSet.RuleAction.SCAN, true);
                }
            }
        }

        // Adds non-recursive SCAN rules; with the array empty, nothing is added.
        String ss2[] = nonRecursivePaths;
        for (int i1 = 0; i1 < ss2.length; i1++) {
            String prefix = ss2[i1];
            ruleSet.addRule(prefix, PathRuleSet.RuleAction.SCAN, false);
        }

        // Each mount point's canonical path becomes a recursive rule, and a prefix added earlier
        // keeps its rule.
        for (MountEntry mountEntry: mounts) {
            boolean isScannable = isScannable(mountEntry);
            ruleSet
                .addRule(mountEntry.canonicalPath,
                        isScannable ? PathRuleSet.RuleAction.SCAN : PathRuleSet.RuleAction.IGNORE,
                        true
                );
        }
        return ruleSet;
    }

    /**
     * A mount qualifies only if its comma-separated options include rw, ignoring case, and its
     * type maps to true. For options ro,relatime it returns false before the type lookup, so an
     * unknown type on a read-only mount is never reported.
     */
    public boolean isScannable(MountEntry mount) {
        String fsType = mount.fsType;
        boolean isWriteable = false;
        for (String flag: mount.options.split(",")) {
            if ("rw".equalsIgnoreCase(flag)) {
                isWriteable = true;
                break;
            }
        }
        if (!isWriteable)
            return false;
        Boolean supported = fsTypeSupport.get(fsType);
        // A dotted type falls back to the part before the first dot: fuse.sshfs is not listed, so
        // fuse is looked up and gives true.
        if (supported == null && fsType.contains(".")) {
            supported = fsTypeSupport.get(fsType.substring(0, fsType.indexOf('.')));
        }
        // Each call on an unknown type reports it and treats the mount as not scannable.
        if (supported == null) {
            listener.getFsmCore().listener.reportUnknownFilesystem(fsType);
            return false;
        }
        if (Boolean.TRUE.equals(supported)) {
            return true;
        }
        return false;
    }
}
