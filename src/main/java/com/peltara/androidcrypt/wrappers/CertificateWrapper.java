package com.peltara.androidcrypt.wrappers;

import java.security.cert.Certificate;

import net.jcip.annotations.Immutable;

/**
 * An immutable wrapper class that holds a Certificate
 */
@Immutable
public final class CertificateWrapper {

    // The Certificate
    public final Certificate certificate;

    /**
     * The certificate is stored as given, with no copy and no null check.
     */
    public CertificateWrapper(Certificate certificate) {
        this.certificate = certificate;
    }

}
