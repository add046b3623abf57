package androidx.core.appdigest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Computes the whole-file checksums of an installed package's APKs (base and, if asked, splits)
 * on the given executor. Only the whole-file digest types are computed.
 */
public final class Checksums {

    /** Trust every installer: installer-provided checksums are not read, so no certificate is needed. */
    @NonNull
    public static final List<Certificate> TRUST_ALL = Collections.emptyList();

    private static final int[] WHOLE_TYPES = {Checksum.TYPE_WHOLE_MD5, Checksum.TYPE_WHOLE_SHA1,
            Checksum.TYPE_WHOLE_SHA256, Checksum.TYPE_WHOLE_SHA512};
    private static final String[] ALGORITHMS = {"MD5", "SHA-1", "SHA-256", "SHA-512"};

    private Checksums() {
    }

    /**
     * @param required bit mask of the Checksum types to compute
     * @throws PackageManager.NameNotFoundException when the package is not installed
     */
    @NonNull
    public static ListenableFuture<Checksum[]> getChecksums(@NonNull Context context, @NonNull String packageName,
            boolean includeSplits, @Checksum.Type int required, @NonNull List<Certificate> trustedInstallers,
            @NonNull Executor executor) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
        ResolvableFuture<Checksum[]> result = ResolvableFuture.create();
        executor.execute(() -> {
            try {
                List<Checksum> checksums = new ArrayList<>();
                addChecksums(checksums, null, info.sourceDir, required);
                if (includeSplits && info.splitNames != null && info.splitSourceDirs != null) {
                    for (int i = 0; i < info.splitNames.length && i < info.splitSourceDirs.length; i++) {
                        addChecksums(checksums, info.splitNames[i], info.splitSourceDirs[i], required);
                    }
                }
                result.set(checksums.toArray(new Checksum[0]));
            } catch (IOException | NoSuchAlgorithmException e) {
                result.setException(e);
            }
        });
        return result;
    }

    private static void addChecksums(List<Checksum> checksums, String splitName, String file, int required)
            throws IOException, NoSuchAlgorithmException {
        for (int i = 0; i < WHOLE_TYPES.length; i++) {
            if ((required & WHOLE_TYPES[i]) == 0) {
                continue;
            }
            MessageDigest digest = MessageDigest.getInstance(ALGORITHMS[i]);
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    digest.update(buffer, 0, n);
                }
            }
            checksums.add(new Checksum(splitName, WHOLE_TYPES[i], digest.digest()));
        }
    }
}
