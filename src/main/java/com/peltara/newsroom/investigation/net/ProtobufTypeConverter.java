package com.peltara.newsroom.investigation.net;

import com.peltara.bluffdale.messages.presence.AndroidPackageProfile;
import com.peltara.bluffdale.messages.presence.AndroidSplitProfile;
import com.peltara.bluffdale.messages.presence.CertificateChain;
import com.peltara.bluffdale.messages.presence.CertificateIdentifier;
import com.peltara.bluffdale.messages.presence.ParsedMetadata;
import com.peltara.bluffdale.messages.types.BinaryManifest;
import com.peltara.newsroom.investigation.apk.ApkCertificateChain;
import com.peltara.newsroom.investigation.apk.ApkProfile;
import com.peltara.newsroom.investigation.apk.ApkSplit;
import com.peltara.newsroom.investigation.apk.InstallationDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import okio.ByteString;

/**
 * A utility class for converting to and from protobuff / domain model objects
 *
 */
public final class ProtobufTypeConverter {

    // Transform a PB InstallationDetails to a domain InstallationDetails
    public static InstallationDetails getInstallationDetails(com.peltara.bluffdale.messages.presence.InstallationDetails pbInstallationDetails) {
        // The argument must be non-null. Every field is passed through unchanged, nulls included,
        // in the order the domain constructor expects.
        return new InstallationDetails(
                pbInstallationDetails.installer,//installer
                pbInstallationDetails.first_install_time,//first_install_time
                pbInstallationDetails.last_update_time,//last_update_time
                pbInstallationDetails.source_dir, //source_dir
                pbInstallationDetails.public_source_dir, //public_source_dir
                pbInstallationDetails.flags,//flags
                pbInstallationDetails.enabled,//enabled
                pbInstallationDetails.odex,//odex
                pbInstallationDetails.classes_dex,//classes_dex
                pbInstallationDetails.install_observed, //installObserved
                pbInstallationDetails.install_intent_observed//installIntentObserved
        );
    }

    // Transform an InstallationDetails (Telemetry) model to an installationDetails (Protobuf) object
    public static com.peltara.bluffdale.messages.presence.InstallationDetails
            getPBInstallationDetails(InstallationDetails telemetryInstallationDetails) {
        // Null source and public source directories are sent as empty strings. All other fields
        // are passed as they are.
        return new com.peltara.bluffdale.messages.presence.InstallationDetails.Builder()
            .classes_dex(telemetryInstallationDetails.classesDex)
            .enabled(telemetryInstallationDetails.enabled)
            .first_install_time(telemetryInstallationDetails.firstInstallTime)
            .flags(telemetryInstallationDetails.flags)
            .installer(telemetryInstallationDetails.installer)
            .last_update_time(telemetryInstallationDetails.lastUpdateTime)
            .odex(telemetryInstallationDetails.odex)
            .public_source_dir(null != telemetryInstallationDetails.publicSourceDir
                    ? telemetryInstallationDetails.publicSourceDir
                    : "")
            .source_dir(null != telemetryInstallationDetails.sourceDir
                    ? telemetryInstallationDetails.sourceDir
                    : "")
            .install_observed(telemetryInstallationDetails.installObserved)
            .install_intent_observed(telemetryInstallationDetails.installIntentObserved)
            .build();
    }

    // Transform a PB ParsedMetadata to a domain ParsedMetadata
    public static com.peltara.newsroom.investigation.apk.ParsedMetadata
            getParsedMetadata(ParsedMetadata pbParsedMetadata) {
        final String packageName = pbParsedMetadata.package_name;
        final int versionCode = pbParsedMetadata.version_code;
        final String versionName = pbParsedMetadata.version_name;
        // An empty chain list yields an empty collection. Both the chain collection and each
        // digest list are wrapped unmodifiable before they reach the domain object.
        final List <CertificateChain> pbCertChains = pbParsedMetadata.certificate_chains;
        final List<ApkCertificateChain> avroCertChains = new ArrayList<>();
        for (CertificateChain pbChain: pbCertChains) {
            final List<ApkCertificateChain.CertificateDigests> avroDigests = new ArrayList<>();
            for (CertificateIdentifier pbIdentifier: pbChain.certificate_identifiers) {
                // Each digest is copied, so later writes to the domain arrays never reach the
                // message.
                byte[] publicKeySha1 = getBytes(pbIdentifier.public_key_sha1);
                byte[] signatureSha1 = getBytes(pbIdentifier.signature_sha1);
                avroDigests.add(
                    new ApkCertificateChain.CertificateDigests(
                        publicKeySha1,
                        signatureSha1
                    ));
            }
            avroCertChains.add(new ApkCertificateChain(Collections.unmodifiableList(avroDigests)));
        }
        return new com.peltara.newsroom.investigation.apk.ParsedMetadata(
            packageName,
            versionCode,
            versionName,
            Collections.unmodifiableCollection(avroCertChains)
        );
    }

    // Returns a private copy of the bytes held by the given ByteString
    private static byte[] getBytes(ByteString byteString) {
        byte[] bytes = byteString.toByteArray();
        // The returned array is a separate copy that the caller may modify. A null ByteString
        // throws before this point.
        return bytes == null ? null : bytes.clone();
    }

    // Transform to PB AndroidSplitProfile list
    public static List<AndroidSplitProfile> getPBSplits(List<ApkSplit> splits) {
        // A null input list gives an empty list, never null.
        List<AndroidSplitProfile> rv = new ArrayList<>();
        if (null != splits) {
            for (ApkSplit split: splits) {
                // A split with no sha1 is sent as ByteString.EMPTY. Other fields are passed as
                // they are.
                rv.add(new AndroidSplitProfile.Builder()
                    .sha1(null != split.sha1?ByteString.of(split.sha1):ByteString.EMPTY)
                    .size(split.size)
                    .split_name(split.splitName)
                    .split_source_dir(split.splitSourceDir)
                    .split_public_source_dir(split.splitPublicSourceDir)
                    .odex(split.odex).classes_dex(split.classesDex)
                    .build());
            }
        }
        return rv;
    }

    // Transform to PB ParsedMetadata
    public static ParsedMetadata getPBParsedMetadata(com.peltara.newsroom.investigation.apk.ParsedMetadata apkParsedMetadata) {
        ParsedMetadata.Builder parsedMetadata = new ParsedMetadata.Builder()
            .package_name(apkParsedMetadata.packageName)
            .version_code(apkParsedMetadata.versionCode);
        // certificateChains is read as an array. Arrays.asList wraps it without copying, so the
        // loop sees the domain object's elements.
        final Collection<ApkCertificateChain> apkCertChains
                = Collections.unmodifiableCollection(Arrays.asList(apkParsedMetadata.certificateChains));
        final List<CertificateChain> pbCertChains = new ArrayList<>();
        if (null != apkCertChains) {
            for (ApkCertificateChain apkCertificateChain: apkCertChains) {
                CertificateChain.Builder pbCertChain = new CertificateChain.Builder();
                List <CertificateIdentifier> pbCertIdentifiers = new ArrayList<>();
                final List<ApkCertificateChain.CertificateDigests> apkDigests=
                   Collections.unmodifiableList(Arrays.asList(apkCertificateChain.digests));
                for (ApkCertificateChain.CertificateDigests apkCertDigest: apkDigests) {
                    pbCertIdentifiers.add(
                            new CertificateIdentifier.Builder().public_key_sha1(ByteString.of(apkCertDigest.publicKeySha1.clone()))
                                                           .signature_sha1(ByteString.of(apkCertDigest.signatureSha1.clone()))
                                                           .build()
                    );
                }
                pbCertChain.certificate_identifiers(pbCertIdentifiers);
                pbCertChains.add(pbCertChain.build());
            }
        }
        parsedMetadata.certificate_chains(pbCertChains);
        // version_name is left unset when the domain value is null.
        if (null != apkParsedMetadata.versionName) {
            parsedMetadata.version_name(apkParsedMetadata.versionName);
        }
        return parsedMetadata.build();
    }

    // Transform a PB split list to a domain split list
    public static List<ApkSplit> getSplits(List<AndroidSplitProfile> split_list) {
        // A null split_list gives an empty list, never null.
        final List <ApkSplit> splits = new ArrayList<>();


        if (null != split_list) {
            for (AndroidSplitProfile pbSplit : split_list) {
                // sha1 must be non-null here. An empty ByteString becomes a zero-length array, not
                // null.
                final byte[] sha1bytes = pbSplit.sha1.toByteArray();
                final Long size = pbSplit.size;
                final String splitName = pbSplit.split_name;
                final String splitPublicSourceDir = pbSplit.split_public_source_dir;
                final String splitSourceDir = pbSplit.split_source_dir;
                final boolean odex = pbSplit.odex;
                final boolean classesDex = pbSplit.classes_dex;
                splits.add(new ApkSplit(
                        sha1bytes, size, splitName, splitSourceDir, splitPublicSourceDir, odex, classesDex
                ));
            }
        }
        return splits;
    }

    /*
     * Transform a PB android profile to an Apk Profile type.
     */
    public static ApkProfile getApkProfile(AndroidPackageProfile androidPackageProfile){
        // Only fields present in the message are copied. Absent ones keep whatever the builder
        // defaults to.
        ApkProfile.Builder apkProfileBuilder = ApkProfile.newBuilder();
        if (null != androidPackageProfile.size) {
            apkProfileBuilder.size(androidPackageProfile.size);
        }
        if (null != androidPackageProfile.sha1) {
            apkProfileBuilder.sha1(androidPackageProfile.sha1.toByteArray());
        }
        if (null != androidPackageProfile.installation_details) {
            apkProfileBuilder.installationDetails(getInstallationDetails(androidPackageProfile.installation_details));
        }
        if (null != androidPackageProfile.parsed_metadata) {
            apkProfileBuilder.parsedMetadata(getParsedMetadata(androidPackageProfile.parsed_metadata));
        }
        if (null != androidPackageProfile.app_name) {
            apkProfileBuilder.appName(androidPackageProfile.app_name);
        }
        if (null != androidPackageProfile.splits) {
            apkProfileBuilder.splits(getSplits(androidPackageProfile.splits));
        }
        return apkProfileBuilder.build();
    }

    /*
     * Transform a PB binary manifest to a collection of Apk profiles.
     */
    public static Collection<ApkProfile> getApkProfiles(BinaryManifest binaryManifest){
        Collection<ApkProfile> apkProfiles = new ArrayList<>();
        // Profiles keep the order they have in the manifest.
        for (AndroidPackageProfile androidPackageProfile : binaryManifest.android_package_profiles) {
            apkProfiles.add(getApkProfile(androidPackageProfile));
        }
        return apkProfiles;
    }

    /*
     * Transform a telemetry model to a PB Apk profile.
     */
    public static AndroidPackageProfile getPBAndroidPackageProfile(ApkProfile apkProfile) {
        // Absent domain fields leave the matching message fields unset rather than set to
        // defaults.
        AndroidPackageProfile.Builder builder = new AndroidPackageProfile.Builder();
        if (null != apkProfile.getSize()) {
            builder.size(apkProfile.getSize());
        }
        if (null != apkProfile.getSha1()) {
            builder.sha1(ByteString.of(apkProfile.getSha1()));
        }
        if (null != apkProfile.getAppName()) {
            builder.app_name(apkProfile.getAppName());
        }
        if (null != apkProfile.getInstallationDetails()) {
            builder.installation_details(getPBInstallationDetails(apkProfile.getInstallationDetails()));
        }
        if (null != apkProfile.getParsedMetadata()) {
            builder.parsed_metadata(getPBParsedMetadata(apkProfile.getParsedMetadata()));
        }
        // An empty split list is treated like null, so no splits are sent.
        if (null != apkProfile.getSplits() && !apkProfile.getSplits().isEmpty()) {
            builder.splits(getPBSplits(apkProfile.getSplits()));
        }
        return builder.build();
    }

    /*
     * Transform the telemetry model to a PB binary manifest.
     */
    public static BinaryManifest getPBBinaryManifest(Collection<ApkProfile> appProfiles) {
        List<AndroidPackageProfile> packageProfiles = new ArrayList<>();
        for (ApkProfile apkProfile : appProfiles) {
            packageProfiles.add(getPBAndroidPackageProfile(apkProfile));
        }

        // Ensure deterministic sort of the package list.
        Collections.sort(packageProfiles, (a, b) -> {
            // Profiles without a sha1 sort first, and the rest sort by sha1 in ByteString order.
            // For example, sha1s 02.., none, 01.. give none, 01.., 02... Collections.sort is
            // stable, so ties keep their list order.
            if (((a == null) && (b == null)) ||
                (a != null) && (b != null) && ((a.sha1 == null) && (b.sha1 == null))) { return 0; }
            if ((a == null) || (a.sha1 == null)) { return -1; }
            if ((b == null) || (b.sha1 == null)) { return 1; }
            return a.sha1.compareTo(b.sha1);
        });

        BinaryManifest binaryManifest = new BinaryManifest.Builder()
            .android_package_profiles(packageProfiles)
            .build();
        return binaryManifest;
    }

}
