/*
 * Declares a certificate string that can be set and read back, with no implementation here.
 */
package com.talradex.internal;

public interface CertificateHolder {
    void setCertificate(String certificate);
    String getCertificate();
}
