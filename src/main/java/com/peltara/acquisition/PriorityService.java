package com.peltara.acquisition;

import android.content.Context;

import com.peltara.acquisition.presence.db.InstalledPackageRecorder;
import com.peltara.acquisition.publish.ApkProfilePublisher;
import com.peltara.acquisition.publish.ProfileSink;
import com.peltara.binacq_priority.Priorities;
import com.peltara.binacq_priority.Priority;
import com.peltara.bluffdale.messages.presence.AndroidPackageProfile;
import com.peltara.bluffdale.messages.types.BinaryManifest;
import com.peltara.newsroom.investigation.apk.ApkProfile;
import com.peltara.newsroom.reporting.PaperDeliveryListener;
import com.peltara.restclient.LookoutRestException;
import com.peltara.restclient.rate.RateLimitException;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;
import com.peltara.utils.Hex;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import okio.ByteString;

/**
 * Receives published APK profiles and refreshes the acquisition priorities of their binaries.
 */
public final class PriorityService implements PaperDeliveryListener<ApkProfile> {
    /**
     * Profiles are not handled on delivery. They are handed to a SmoothPublisher whose
     * PublishHandler does the remote work.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(PriorityService.class);

    public final SmoothPublisher<Map<URI, ApkProfile>> publisher;

    public PriorityService(Context context, RemotePriorityClient priorityClient,
                           TargetRegistry binaryCache) {
        InstalledPackageRecorder packageRecorder =
                new InstalledPackageRecorder(context, "Binac");

        PublishHandler handler = new PublishHandler(
                priorityClient,
                binaryCache,
                new ApkProfilePublisher(packageRecorder));

        this.publisher = (new SmoothPublisher.Builder<Map<URI, ApkProfile>>(handler)).build();
    }

    public PriorityService(SmoothPublisher<Map<URI, ApkProfile>> publisher) {
        this.publisher = publisher;
    }

    @Override
    public final String[] getRegisteredSchemes() {
        // Only deliveries under the "package" URI scheme reach this listener.
        return new String[]{"package"};
    }

    @Override
    public final void onPublish(final Map<URI, ApkProfile> deliveries) {
        // Returns after handing the batch on; the priority lookup runs in PublishHandler.publish.
        publisher.publish(deliveries);
    }

    public static final class PublishHandler implements ProfileSink<Map<URI, ApkProfile>> {
        public final PriorityClient priorityClient;
        public final TargetRegistry binaryCache;
        public final ApkProfilePublisher publishCache;

        /**
         * Mutates uncertain: every hash that comes back is removed from it. The output lists
         * returned priorities first, in response order, then the unprioritized files in ascending
         * sha1 order. Example: uncertain {a, b, c} and a response for b give [b with priority, a
         * null, c null].
         */
        public static ArrayList<AcquisitionEntry> mergePriorities(
                final Priorities priorities, TreeMap<String, AcquisitionFile> uncertain) {
            final ArrayList<AcquisitionEntry> entries = new ArrayList<>();

            // foreach returned value, remove it from the 'uncertain' priority collection
            // and build a new entry from that file and the priority fields
            for (Priority priority : priorities.priorities) {
                // A returned hash that is absent from uncertain gives an entry with a null file.
                AcquisitionFile file = uncertain.remove(priority.sha1.hex());

                entries.add(new AcquisitionEntry(file, priority.priority, priority.token));
            }

            // all the values remaining in 'uncertain' got no priority back; they are added
            // to `entries` with null priority and token

            for (AcquisitionFile file : uncertain.values()) {
                entries.add(new AcquisitionEntry(file, null, null));
            }

            return entries;
        }

        @Override
        public final boolean matches(Map<URI, ApkProfile> existing, Map<URI, ApkProfile> proposed) {
            return publishCache.isUpToDate(existing, proposed);
        }

        @Override
        public final void publish(Map<URI, ApkProfile> profilesMap) {
            // The profiles are republished before the remote call, so they are recorded even if
            // the call fails.
            publishCache.republish(profilesMap);

            Collection<ApkProfile> profiles = profilesMap.values();
            // Keying by hex sha1 removes duplicates. Cached targets are added first, so they win
            // over an installed package with the same hash.
            TreeMap<String, AcquisitionFile> uncertainFiles = new TreeMap<>();

            // Start with the files already known to the binary cache, keyed by sha1
            for (AcquisitionFile file : binaryCache.getAllTargets()) {
                // Keys must use the same hex form as priority.sha1.hex(), or mergePriorities
                // cannot match them and every file ends up without a priority.
                uncertainFiles.put(file.getSha1(), file);
            }

            // Installed packages whose sha1 is not yet in 'uncertainFiles' are added as
            // 'InstalledBinary' entries; profiles without a sha1 are skipped.
            for (ApkProfile profile : profiles) {
                if (profile.getSha1() == null) {
                    continue;
                }

                String sha1 = Hex.toHexString(profile.getSha1());

                if (!uncertainFiles.containsKey(sha1)) {
                    uncertainFiles.put(sha1, InstalledBinary.fromApkProfile(profile));
                }
            }

            // Describe every file by its sha1 and size for the remote call.

            ArrayList<AndroidPackageProfile> apps = new ArrayList<>(uncertainFiles.size());

            for (Map.Entry<String, AcquisitionFile> descAndFile
                    : uncertainFiles.entrySet()) {
                AcquisitionFile file = descAndFile.getValue();

                // ByteString.decodeHex throws on an odd-length or non-hex sha1, which aborts the
                // whole publish.
                apps.add(new AndroidPackageProfile.Builder().
                        sha1(ByteString.decodeHex(file.getSha1())).size(file.getSize()).build());

            }

            // Send the remote call to prioritize the binaries and apply the result.

            BinaryManifest manifest = new BinaryManifest.Builder().
                    android_package_profiles(apps).
                    build();

            try {
                // Hashes that the client filters out get no priority back and so become entries
                // with null priority and token.
                Priorities priorities = priorityClient.prioritize(manifest);

                // The joined hash list is built but not used further.
                StringBuilder builder = new StringBuilder();
                for (Priority priority : priorities.priorities) {
                    builder.append(" " + priority.sha1.hex());
                }

                ArrayList<AcquisitionEntry> entries =
                        mergePriorities(priorities, uncertainFiles);

                // The batch is applied only after a successful call. On the caught exceptions the
                // binary cache is left unchanged.
                binaryCache.applyBatch(entries);
            } catch (LookoutRestException | RateLimitException | IOException e) {
                LOGGER.warn("[PriorityService] Could not retrieve priorities for binaries", e);
            }
        }

        @Override
        public final void flush() {
            // Drops the profiles remembered by the publish cache.
            publishCache.clear();
        }

        public PublishHandler(RemotePriorityClient priorityClient,
                              TargetRegistry binaryCache,
                              ApkProfilePublisher publishCache) {
            this.priorityClient = priorityClient;
            this.binaryCache = binaryCache;
            this.publishCache = publishCache;
        }
    }
}
