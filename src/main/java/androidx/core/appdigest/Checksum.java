package androidx.core.appdigest;

import android.annotation.SuppressLint;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.core.util.Preconditions;

import java.io.ByteArrayInputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Checksum value representing a specific checksum of an APK's signers.
 */
public final class Checksum {

    /**
     * An APK checksum type constant corresponding to the standard SHA256 checksum.
     */
    public static final int TYPE_WHOLE_SHA256 = 8;

    /**
     * An APK checksum type constant corresponding to the standard SHA512 checksum.
     */
    public static final int TYPE_WHOLE_SHA512 = 16;

    /**
     * An APK checksum type constant corresponding to the SHA256 root hash of 4k chunks tree.
     */
    public static final int TYPE_WHOLE_MERKLE_ROOT_4K_SHA256 = 1;

    /**
     * An APK checksum type constant corresponding to the SHA256 root hash of 1M chunks tree.
     */
    public static final int TYPE_PARTIAL_MERKLE_ROOT_1M_SHA256 = 32;

    /**
     * An APK checksum type constant corresponding to the SHA512 root hash of 1M chunks tree.
     */
    public static final int TYPE_PARTIAL_MERKLE_ROOT_1M_SHA512 = 64;

    /**
     * An APK checksum type constant corresponding to the standard MD5 checksum.
     *
     * @deprecated For legacy compatibility only.
     * New code should use a checksum with better security such as {@link #TYPE_WHOLE_SHA256}.
     */
    @Deprecated
    public static final int TYPE_WHOLE_MD5 = 2;

    /**
     * An APK checksum type constant corresponding to the standard SHA1 checksum.
     *
     * @deprecated For legacy compatibility only.
     * New code should use a checksum with better security such as {@link #TYPE_WHOLE_SHA256}.
     */
    @Deprecated
    public static final int TYPE_WHOLE_SHA1 = 4;

    /**
     * @hide
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @IntDef(value = { TYPE_WHOLE_SHA256, TYPE_WHOLE_SHA512, TYPE_WHOLE_MERKLE_ROOT_4K_SHA256,
            TYPE_PARTIAL_MERKLE_ROOT_1M_SHA256, TYPE_PARTIAL_MERKLE_ROOT_1M_SHA512, TYPE_WHOLE_MD5,
            TYPE_WHOLE_SHA1 })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    /**
     * All fields are final, but the two arrays are held by reference, not copied.
     */
    private final String mSplitName;
    private final String mInstallerPackageName;
    private final int mType;
    private final byte[] mInstallerCertificate;
    private final byte[] mValue;

    /**
     * Builds a checksum with no installer; both installer fields stay null.
     */
    Checksum(@NonNull String splitName, @Type int type, @NonNull byte[] value) {
        this(splitName, type, value, (String) null, (byte[]) null);
    }

    @SuppressLint("CheckResult")
    Checksum(@NonNull String splitName, @Type int type, @NonNull byte[] value,
            @Nullable String installerPackageName, @Nullable Certificate installerCertificate)
            throws CertificateEncodingException {
        // The certificate is kept only in encoded form. A null certificate stays null, and an
        // encoding failure is thrown to the caller before any field is set.
        this(splitName, type, value, installerPackageName,
                installerCertificate != null ? installerCertificate.getEncoded() : null);
    }

    Checksum(@NonNull String splitName, @Type int type, @NonNull byte[] value,
            @Nullable String installerPackageName, @Nullable byte[] installerCertificate) {
        // Only value is checked for null; the other arguments are stored as given.
        Preconditions.checkNotNull(value);

        mSplitName = splitName;
        mType = type;
        mValue = value;
        mInstallerPackageName = installerPackageName;
        mInstallerCertificate = installerCertificate;
    }

    /**
     * Returns the name of the split APK this checksum is for.
     *
     * @return name of the split APK.
     */
    @Nullable
    public String getSplitName() {
        return mSplitName;
    }

    /**
     * Returns the package name of the installer responsible for this checksum.
     *
     * @return package name of the installer, {@code null} if unspecified.
     */
    @Nullable
    public String getInstallerPackageName() {
        return mInstallerPackageName;
    }

    /**
     * Returns the type of the checksum (e.g. {@link #TYPE_WHOLE_SHA256}).
     *
     * @return checksum type.
     */
    @Type
    public int getType() {
        return mType;
    }

    /**
     * Returns the checksum value.
     *
     * @return checksum value.
     */
    @NonNull
    public byte[] getValue() {
        // This is the stored array itself, so changes made by the caller show up in this checksum.
        return mValue;
    }

    /**
     * Returns the installer certificate.
     *
     * @return certificate of the {@link #getInstallerPackageName() installer the checksum} refers
     *         to or {@code null} if not {@link #getInstallerPackageName() specified}.
     */
    @RequiresApi(28)
    @Nullable
    public Certificate getInstallerCertificate() throws CertificateException {
        // Nothing was stored when the checksum was built without an installer certificate, so no
        // parsing is attempted.
        if (mInstallerCertificate == null) {
            return null;
        }
        // Every call parses the stored bytes into a new certificate object; bytes that are not
        // valid X.509 raise CertificateException.
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(mInstallerCertificate));
    }
}
