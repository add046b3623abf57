/*
 * Maps each kind of scannable resource to the policy that scans it, using the inherited setPolicy
 * registry. The constructor builds every policy first and then registers each one. The passed
 * SecurityPolicy supplies the pattern tables. It also serves directly as the policy for
 * application and APK resources. Manifests get a heuristic policy that queries the AppIntel
 * service. Generic files and streams, ISO media and ID3 tags each get a dedicated policy. The SMS
 * policy is registered only when the SecurityPolicy carries SMS content patterns.
 */
package com.peltara.appssecurity.security;

import com.peltara.android.apk.file.ApkFile;
import com.peltara.android.sms.SmsResource;
import com.peltara.appssecurity.android.scan.ScannableApplication;
import com.peltara.appssecurity.android.scan.ScannableManifest;
import com.peltara.appssecurity.android.scan.ScannableSplitApkFile;
import com.peltara.appssecurity.android.scan.file.AndroidApkFile;
import com.peltara.appssecurity.scan.Id3TagPolicy;
import com.peltara.appssecurity.security.appintel.AppIntelHeuristic;
import com.peltara.appssecurity.security.appintel.AppIntelService;
import com.peltara.detection.PatternTable;
import com.peltara.scan.BasicPolicy;
import com.peltara.scan.BasicPolicyFactory;
import com.peltara.scan.IPolicy;
import com.peltara.scan.ScannableInputStream;
import com.peltara.scan.SecurityPolicy;
import com.peltara.scan.SmsContentPolicy;
import com.peltara.scan.file.BasicScannableFile;
import com.peltara.scan.file.media.id3.Id3TagFile;
import com.peltara.scan.file.media.id3.Id3TagInputStream;
import com.peltara.scan.file.media.iso.IsoMediaFile;
import com.peltara.scan.file.media.iso.IsoMediaInputStream;
import com.peltara.scan.filesystem.FileContentPolicy;
import com.peltara.scan.filesystem.IsoMediaPolicy;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

/**
 * This is the base policy factory for Android that registers {@link ScannableApplication}, {@link AndroidApkFile},
 * {@link ApkFile}, and {@link ScannableManifest} based scans.
 */
public final class AppSecurityPolicyFactory extends BasicPolicyFactory {
    public static final Logger LOG = LoggerFactory.getLogger(AppSecurityPolicyFactory.class);

    /**
     * Constructor.
     * @param policy the file scan policy for the policy factory
     */
    public AppSecurityPolicyFactory(SecurityPolicy policy) {
        // All policies are built before any is registered. A failure in a factory method therefore
        // leaves nothing registered by this constructor.
        FileContentPolicy fileContentPolicy = createFileContentPolicy(policy);
        BasicPolicy manifestPolicy = createHeuristicPolicy();
        IsoMediaPolicy isoMediaPolicy = new IsoMediaPolicy();
        Id3TagPolicy id3Policy = new Id3TagPolicy();
        SmsContentPolicy smsContentPolicy = createSmsContentPolicy(policy);
        // The SecurityPolicy itself, not a derived policy, becomes the scan policy for the
        // application and APK classes.
        registerApplicationPolicies(policy);
        registerManifestPolicy(manifestPolicy);
        registerFileContentPolicies(fileContentPolicy);
        registerIsoMediaPolicies(isoMediaPolicy);
        registerId3TagPolicies(id3Policy);
        // A null here means the SecurityPolicy had no SMS pattern table, so SmsResource gets no
        // policy from this factory.
        if (smsContentPolicy != null) {
            registerSmsPolicy(smsContentPolicy);
        }
    }

    /**
     * Each call creates a new AppIntelService through its no-argument constructor, which looks up
     * the REST client factory in the component registry. That registry must therefore be available
     * before this is called.
     */
    public static BasicPolicy createHeuristicPolicy() {
        BasicPolicy policy = new BasicPolicy();
        policy.addHeuristic(new AppIntelHeuristic(new AppIntelService()));
        return policy;
    }

    /**
     * Hands the SecurityPolicy's known-patterns and known-files tables to a new FileContentPolicy,
     * used for generic files and input streams.
     */
    public static FileContentPolicy createFileContentPolicy(SecurityPolicy pol) {
        FileContentPolicy fileContentPolicy = new FileContentPolicy();
        fileContentPolicy.setKnownPatterns(pol.getKnownPatterns());
        fileContentPolicy.setKnownFiles(pol.getKnownFiles());
        return fileContentPolicy;
    }

    /**
     * Returns null instead of throwing when the policy has no SMS patterns, so callers must
     * null-check the result, as the constructor does.
     */
    public static SmsContentPolicy createSmsContentPolicy(SecurityPolicy pol) {
        PatternTable smsPatTable = pol.getSmsContentPatterns();
        if (smsPatTable == null) {
            LOG.warn("Not loading - no SMS patterns in policy");
            return null;
        }
        return new SmsContentPolicy(smsPatTable);
    }

    /**
     * One ID3 policy instance handles both the file and the stream form of an ID3 tag.
     */
    public final void registerId3TagPolicies(Id3TagPolicy policy) {
        setPolicy(Id3TagFile.class, policy);
        setPolicy(Id3TagInputStream.class, policy);
    }

    public final void registerManifestPolicy(BasicPolicy manifestPolicy) {
        setPolicy(ScannableManifest.class, manifestPolicy);
    }

    /**
     * Takes any IPolicy, and the same instance is bound to all four application and APK resource
     * classes.
     */
    public final void registerApplicationPolicies(IPolicy appPolicy) {
        setPolicy(ScannableApplication.class, appPolicy);
        setPolicy(AndroidApkFile.class, appPolicy);
        setPolicy(ApkFile.class, appPolicy);
        setPolicy(ScannableSplitApkFile.class, appPolicy);
    }

    public final void registerSmsPolicy(SmsContentPolicy policy) {
        setPolicy(SmsResource.class, policy);
    }

    /**
     * BasicScannableFile and ScannableInputStream share the content policy, so files and raw
     * streams are matched against the same pattern tables.
     */
    public final void registerFileContentPolicies(FileContentPolicy filePolicy) {
        setPolicy(BasicScannableFile.class, filePolicy);
        setPolicy(ScannableInputStream.class, filePolicy);
    }

    /**
     * The same ISO media policy covers both the file and the stream representation.
     */
    public final void registerIsoMediaPolicies(IsoMediaPolicy isoMediaPolicy) {
        setPolicy(IsoMediaFile.class, isoMediaPolicy);
        setPolicy(IsoMediaInputStream.class, isoMediaPolicy);
    }
}
