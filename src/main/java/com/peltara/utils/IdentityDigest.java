package com.peltara.utils;

import com.peltara.android.apk.file.ApkIdentityDigest;
import com.peltara.ios.app.AppContainer;
import com.peltara.ios.app.CodeHashVerifier;
import com.peltara.ios.app.SealedResourceHash;
import com.peltara.loader.LoaderException;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An IdentityDigest computes an identity digest over an AppContainer.
 */
public abstract class IdentityDigest {

    /**
     * Set by create after construction, so it is still null inside subclass constructors.
     */
    public AppContainer source;
    
    public static final Logger logger = LoggerFactory.getLogger(IdentityDigest.class);
    /**
     * Digest digests the existing AppContainer.
     * 
     * @return The input path digested into an IdentityDigest
     * @throws LoaderException (if the parser encountered an error)
     * @throws WrappedException (if a nested checked exception was encountered and wrapped)
     * @throws IOException (if reading resources failed)
     */
    public abstract IdentityDigest digest() throws LoaderException, WrappedException, IOException;

    /**
     * Returns the appropriate IdentityDigest loader based on the provided hash algorithm value.
     * 
     * @param source
     * @param algorithm 1 for IPA v1, 2 for IPA v2, 3 for APK v2
     * @return IdentityDigest
     */
    public static IdentityDigest create(AppContainer source, int algorithm) {
        // 1 gives SealedResourceHash (IPA v1), 2 gives CodeHashVerifier (IPA v2), and 3 gives
        // ApkIdentityDigest (APK v2).
        IdentityDigest result;
        
        switch (algorithm) {
        case 1:
            result = new SealedResourceHash();
            break;
        case 2:
            result = new CodeHashVerifier();
            break;
        case 3:
            result = new ApkIdentityDigest();
            break;            
        default:
                throw new IllegalArgumentException(String.format("Unsupported identity digest algorithm: %s", algorithm));
        }

        // Assigned only after the switch, so every returned digest carries the given container.
        result.source = source;
        return result;
    }
}
