package com.peltara.utils;

import java.security.cert.CertSelector;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameStyle;
import org.bouncycastle.asn1.x500.style.BCStyle;

/**
 * Class that implements a CertSelector which selects only on Subject DN.
 */
public final class X500PrincipalCertSelector implements CertSelector {
    public X500Name x500Name;
    public final X500NameStyle nameStyle = BCStyle.INSTANCE;

    /** Primary field for storing the Principal. */
    public X500Principal principal;

    /**
     * Method to set the Principal.
     *
     * @param p the principal whose name certificate subjects are matched against
     */
    public void setPrincipal(final X500Principal p) throws CertificateException {
        // The principal's DER encoding is parsed once here, so match only parses the certificate
        // side.
        this.x500Name = X500Name.getInstance(p.getEncoded());
        this.principal = p;
    }

    @Override
    public Object clone() {
        final X500PrincipalCertSelector ret = new X500PrincipalCertSelector();
        try {
            // Rebuilds the copy from the stored principal. setPrincipal must have been called on
            // this selector first.
            ret.setPrincipal(principal);
            return ret;
        } catch (final CertificateException e) { //NOPMD
            throw new IllegalStateException("Could not clone a previously initialized Principal");
        }
    }

    @Override
    public boolean match(final Certificate cert) {
        if (cert instanceof X509Certificate) {
            final X509Certificate xcert = (X509Certificate) cert;
            final X500Name xName =
                    X500Name.getInstance(xcert.getSubjectX500Principal().getEncoded());
            // Compared through BCStyle rather than by encoded bytes, so names that differ only in
            // formatting can match.
            return nameStyle.areEqual(this.x500Name, xName);
        }
        // Certificates that are not X.509 never match.
        return false;
    }
}
