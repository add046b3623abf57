/*
 * Encrypts small byte arrays, such as a session key, with RSA OAEP under a public key held as
 * Base64 X.509 text. It also reports that transform name, which LogEncryptor writes into its file
 * header.
 */
package com.peltara.logmanagercore.internal.encryption;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RsaKeyWrapper {

    private static final String RSA_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAm4kYJOiB"
            + "AEZQdTkfmk1ppWUe9449AJLqrnCeFx8OEReoIwcjtjOLzaze"
            + "0s6fRJtIq3EjpdyQ1ZMAVdaW9gA9U/ksfxS6VnjPNsqxkEsz"
            + "emwp3UI8vqvVXHOhZKKrge9GR1kYla5OS2JvySANf6HcfDlE"
            + "ox/Luyw7wNdHz75U7iRjNY2boHf35b9R3ztkEFOn2GJ1cPVc"
            + "ZWQrGH/TBwpT4aoipC84/CxjFqnaGAt7Dp++f59XtHGUBbFr"
            + "wAS/Mn0nh05YFxpmpX1vSMeiSBr3W4xx5BrpwhJl767A3l9p"
            + "rgjMOiG57f/PhZnyH2KHWntYxgpEoDgKLtOo7wBtNYNk5QID"
            + "AQAB";

    public static byte[] encryptWithPublicKey(byte[] data)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // The key is parsed again from the Base64 text on every call, with flag 0 being Android's
        // default Base64 mode.
        PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.decode(RSA_PUBLIC_KEY, 0)));

        String cipherType = "RSA/ECB/OAEPPadding";
        Cipher cipher = Cipher.getInstance(cipherType);
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        // RSA encrypts a single block here, so input longer than the OAEP limit for this key size
        // makes doFinal throw, and the caller receives that exception.
        return cipher.doFinal(data);
    }

    /**
     * Must match the transform string used in encryptWithPublicKey, because this value is what the
     * header records as the way the key was wrapped.
     */
    String getConfig() {
        return "RSA/ECB/OAEPPadding";
    }
}
