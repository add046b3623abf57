// Stand-in for the operator's native library (libJNIAgent), which is absent: it computes the SIM's
// EAP-AKA challenge response. Without the operator's SIM and its native code there is no response,
// so EAP-AKA sign-in fails as on a phone without that SIM and the library falls back to the user's
// ID and password.
package com.att.csoiam.mobilekey.util;

/** The native EAP-AKA helper; this stand-in has no SIM to answer with. */
public final class JNIAgent {

    private JNIAgent() {
    }

    /** The AKA challenge response; always empty here, as no operator SIM answers. */
    public static byte[] getAkaChallengeRsp(String imsiEap, String ckHex, String ikHex, String input) {
        return new byte[0];
    }
}
