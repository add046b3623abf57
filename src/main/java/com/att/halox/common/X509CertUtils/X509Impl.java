/*
 * Supplies a client certificate for HTTPS connections by acting as a key manager bound to one
 * KeyChain alias. setForConnection builds an SSLContext using a protocol name read from shared
 * preferences and, when fromAlias finds both a chain and a private key, installs this class as its
 * key manager. Otherwise it clears the saved selection, initialises the context without a key
 * manager from this class, and opens the system certificate picker. The picker callback checks the
 * chosen leaf certificate's subject and expiry, then stores the alias with its expiry timestamp.
 * readCertInfo then copies the user id and server name from the certificate into encrypted
 * preferences, and every failure along the way goes to the ExceptionHandler.
 */
package com.att.halox.common.X509CertUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.security.KeyChain;
import android.security.KeyChainException;
import android.util.Base64;

import com.att.halox.common.rsa.HaloXSecurityAgent;
import com.att.halox.common.utils.LogUtils;

import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509KeyManager;

/**
 * Holds one alias with its chain and private key. Only the client-side lookups are supported.
 */
public class X509Impl implements X509KeyManager {
    private static final String TAG = "X509Impl";
    /**
     * Preferences file from which getAlgorithmFromSP reads the SSL protocol name.
     */
    private static final String ERRORCODES_SP_FILE_NAME = "HaloXRemoteConfigErrors";
    private static final String SSL_CONTEXT_ALGO = "ssl_protocol";
    public static final String SAVED_USER_ID = "saved_user_id";


    /**
     * Preferences file and keys written by saveCertAlias. An empty alias with expiry 0 marks that
     * no certificate is selected.
     */
    private static final String SELECTED_CERT_PREF = "selected_cert_pref";
    private static final String SELECTED_CERT_ALIAS = "selected_cert_alias";
    private static final String SELECTED_CERT_EXPIRY = "selected_cert_expiry"; // Expiry date key
    /**
     * Set once in the constructor. getCertificateChain and getPrivateKey hand these out only when
     * asked for this exact alias.
     */
    private final String alias;
    private final X509Certificate[] certChain;
    private final PrivateKey privateKey;

    /**
     * USER_ID matches the literal "userId" key used in readCertInfo, and SERVER matches "server".
     * The user id goes to CSO_MOBILE_KEY_USER_PREF and the server name to CSO_MOBILE_KEY_PREF.
     */
    public static final String USER_ID = "userId";
    public static final String SERVER = "server";
    public static final String CSO_MOBILE_KEY_PREF = "CSO_MOBILE_KEY_PREF";
    public static final String CSO_MOBILE_KEY_USER_PREF = "CSO_MOBILE_KEY_USER_PREF";
    /**
     * Static scratch buffer shared by every call of SaveStringPreferences. It keeps the UTF-8
     * bytes of the last encrypted value.
     */
    private static byte[] byteArray;

    /**
     * Returns the context whose socket factory was just installed on connection. When no
     * certificate is available, the picker result arrives later and is only persisted; it is not
     * applied to this connection or context.
     */
    public static SSLContext setForConnection(HttpsURLConnection connection, Activity activity, String alias, WebServiceTask.ExceptionHandler exceptionHandler) throws CertificateException, KeyManagementException {
        String sslAlogo = getAlgorithmFromSP(activity);
        SSLContext sslContext;
        try {
            // A stored protocol name the platform does not know ends up here and surfaces as an
            // unchecked RuntimeException, not a checked exception.
            sslContext = SSLContext.getInstance(sslAlogo);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Should not happen...", e);
        }
        // fromAlias returns null only when the chain or key is missing. KeyChain errors throw
        // CertificateException out of this method instead.
        if (fromAlias(activity, alias) == null) {
            saveCertAlias(activity, "", 0); // Making sure the flow starts for all it access.
            // With null arguments this class supplies no key manager, so the handshake cannot
            // present the missing certificate while the user is being prompted.
            sslContext.init(null, null, null);
            promptUserForCert(activity, exceptionHandler);
        } else {
            // fromAlias is called a second time here, so KeyChain is queried again for the same
            // alias.
            sslContext.init(new KeyManager[]{fromAlias(activity, alias)}, null, null);
        }
        connection.setSSLSocketFactory(sslContext.getSocketFactory());
        return sslContext;
    }

    /**
     * Falls back to "TLSv1.2" when the stored value is missing or empty. For example, a stored
     * "TLSv1.3" is returned unchanged.
     */
    private static String getAlgorithmFromSP(Context mContext){
        SharedPreferences errorConfigSp = mContext.getSharedPreferences(ERRORCODES_SP_FILE_NAME, Context.MODE_PRIVATE);
        String algo = errorConfigSp.getString(SSL_CONTEXT_ALGO, "");
        if(algo == null || algo.isEmpty()){
            algo = "TLSv1.2";
        }
        return algo;
    }



    /**
     * Returns null when either the chain or the key is absent. InterruptedException and
     * KeyChainException are rewrapped as CertificateException so that callers handle one checked
     * type.
     */
    public static X509Impl fromAlias(Activity activity, String keyStoreAlias) throws CertificateException {
        try {
            LogUtils.i(TAG, "Accessing Cert Chain in X509Impl");
            X509Certificate[] certChain = KeyChain.getCertificateChain(activity, keyStoreAlias);
            LogUtils.i(TAG, "Cert Chain : " + certChain);
            PrivateKey privateKey = KeyChain.getPrivateKey(activity, keyStoreAlias);
            LogUtils.i(TAG, "Private key present : " + (privateKey != null));
            if (certChain == null || privateKey == null) return null;
            return new X509Impl(keyStoreAlias, certChain, privateKey);
        } catch (KeyChainException | InterruptedException e) {
            throw new CertificateException(e);
        }
    }

    public X509Impl(String alias, X509Certificate[] certChain, PrivateKey privateKey) throws CertificateException {
        this.alias = alias;
        this.certChain = certChain;
        this.privateKey = privateKey;
    }

    @Override
    public String chooseClientAlias(String[] keyTypes, Principal[] issuers, Socket socket) {
        return alias;
    }

    @Override
    public X509Certificate[] getCertificateChain(String alias) {
        // Any other name, including null, yields null.
        if (this.alias.equals(alias)) {
            return certChain;
        }
        return null;
    }

    @Override
    public PrivateKey getPrivateKey(String alias) {
        if (this.alias.equals(alias)) {
            return privateKey;
        }
        return null;
    }

    /**
     * This manager serves the client side only. Server-side selection and alias listing throw
     * UnsupportedOperationException.
     */
    @Override
    public final String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String[] getClientAliases(String keyType, Principal[] issuers) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String[] getServerAliases(String keyType, Principal[] issuers) {
        throw new UnsupportedOperationException();
    }

    /**
     * Opens the system picker with an empty key-type array, no issuers, host or port (-1), and no
     * preselected alias. The lambda runs later, when the user picks or cancels, and every outcome
     * other than a valid, unexpired marker certificate ends in exceptionHandler.onFailure.
     */
    private static void promptUserForCert(Activity activity, WebServiceTask.ExceptionHandler exceptionHandler) {
        KeyChain.choosePrivateKeyAlias(activity, newAlias -> {
            LogUtils.i(TAG, "===>Key alias is: " + newAlias);
            if (newAlias == null) {
                LogUtils.i(TAG, "New Alias is null");
                exceptionHandler.onFailure(new CertificateException("User denied certificate selection"));
            } else {
                try {
                    X509Certificate[] prevX509ChainCert = KeyChain.getCertificateChain(activity, newAlias);
                    // The returned key is discarded. Only the exceptions it may throw affect the
                    // flow, and they are sent to the catch blocks below.
                    KeyChain.getPrivateKey(activity, newAlias);
                    if (prevX509ChainCert != null && prevX509ChainCert.length > 0) {
                        // Index 0 of a KeyChain chain is the end-entity certificate that gets
                        // checked.
                        X509Certificate leaf = prevX509ChainCert[0];
                        String name = leaf.getSubjectX500Principal().getName();
                        // The leaf subject must contain the marker text. Any other certificate is
                        // reported through the handler's failure path, and no alias or user data is saved.
                        if (name != null && name.contains("ATTSSO")) {
                            LogUtils.i(TAG, "User has selected the right certificate.");

                            Date expiryDate = leaf.getNotAfter();
                            long expiryTimestamp = expiryDate.getTime();
                            LogUtils.i(TAG, "User has selected the right certificate : expiryDate : " + expiryDate + ", timestamp : " + expiryTimestamp);
                            long currentTimeMillis = System.currentTimeMillis();
                            LogUtils.i(TAG, "Key Chain is accessible : currentTime : " + currentTimeMillis);
                            // Both values are epoch milliseconds. With notAfter at 1000 and the
                            // current time at 2000 the certificate counts as expired; equal values
                            // pass as still valid.
                            if (expiryTimestamp < currentTimeMillis) {
                                // Certificate is already expired
                                saveCertAlias(activity, "", 0);

                                // Only message.obj reaches the handler; arg1 is set but not passed
                                // on.
                                Message message = new Message();
                                message.obj = "Your certificate is expired, please launch MobileIron and reinstall the certificate to access mobile key.";
                                message.arg1 = 101;
                                exceptionHandler.onFailure(new CertificateException((String) message.obj));
                                return;
                            }else{
                                // Save both alias and expiry date
                                saveCertAlias(activity, newAlias, expiryTimestamp);
                            }

                            // Reached only for an unexpired certificate whose subject matched,
                            // after its alias and expiry have been saved.
                            readCertInfo(prevX509ChainCert, activity);

                        } else {
                            LogUtils.e(TAG, "Wrong cert was selected");
                            exceptionHandler.onFailure(new CertificateException("Wrong certificate selected"));
                        }
                    } else {
                        // Covers a null or zero-length chain for the chosen alias.
                        exceptionHandler.onFailure(new CertificateException("No certificate chain for the selected alias"));
                    }
                } catch (InterruptedException e) {
                    LogUtils.e(TAG, "Caught InterruptedException while getting CertAlias  : " + e.toString());
                    exceptionHandler.onFailure(new CertificateException(e));
                } catch (KeyChainException e) {
                    LogUtils.e(TAG, "Caught KeyChainException while getting CertAlias   : " + e.toString());
                    exceptionHandler.onFailure(new CertificateException(e));
                } catch (Exception e){
                    LogUtils.e(TAG, "Caught Exception while getting CertAlias  : " + e.toString());
                    exceptionHandler.onFailure(new CertificateException(e));
                }
            }
        }, new String[0], null,
                null,
                -1, null);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    public static void saveCertAlias(Context context, String alias, long expiryTimestamp) {
        SharedPreferences sharedPref = context.getSharedPreferences(SELECTED_CERT_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(SELECTED_CERT_ALIAS, alias);
        editor.putLong(SELECTED_CERT_EXPIRY, expiryTimestamp);
        editor.apply();
    }

    /**
     * A null chain does nothing. An empty array fails at index 0 before the try block, so that
     * exception reaches the caller.
     */
    public static void readCertInfo(X509Certificate[] certX509Chain, Context mContext) {
        if (certX509Chain != null) {
            X509Certificate certX509 = certX509Chain[0];
            X509Certificate currentIssuedCert = certX509;

            try {
                String firstName = null;
                String lastName = null;
                String userId = null;
                String server = null;

                // Retrieve the certificate's expiration date
                LogUtils.i(TAG, "getNotAfter: " + currentIssuedCert.getNotAfter());
                LogUtils.i(TAG, "getNotBefore: " + currentIssuedCert.getNotBefore());
                // getName() returns the subject in RFC 2253 form, the comma-separated form that
                // getUserId splits.
                String tempUserID = currentIssuedCert.getSubjectX500Principal().getName();

                LogUtils.i(TAG, "tempUserID: " + tempUserID);

                userId = getUserId(tempUserID);

                // Extract the SAN (Subject Alternative Names) values
                Collection<List<?>> sans2 = currentIssuedCert.getSubjectAlternativeNames();

                // i counts SAN entries by position. Entries 1, 2 and 3 (zero-based) become server,
                // first name and last name. With entries A, B, C, D, server is B, firstName is C
                // and lastName is D, and A is ignored.
                int i = 0;
                for (List<?> iterarer : sans2) {
                    LogUtils.i(TAG, "iterarer value: " + iterarer);

                    // Each SAN entry is a list of [type, value], so the inner loop stores the same
                    // get(1) value once per element. A non-String value makes the cast throw,
                    // which aborts the rest.
                    for (int j = 0; j < iterarer.size(); j++) {
                        LogUtils.i(TAG, "value= " + iterarer.get(1));
                        String value = (String) iterarer.get(1);

                        if (i == 1) { // Server name
                            server = value;
                        } else if (i == 2) { // First name
                            firstName = value;
                        } else if (i == 3) { // Last name
                            lastName = value;
                        }
                    }
                    i++;
                }

                LogUtils.i(TAG, "Firstname: " + firstName + ", Lastname: " + lastName + ", userid : " + userId + ", server name: " + server);

                // The user id is stored only when the first and last names were also found. The
                // names themselves are never saved.
                if (firstName != null && lastName != null && userId != null) {
                    SaveStringUserPreferences(mContext, "userId", userId);
                }
                // The server name is saved even if the user id was not.
                if (server != null) {
                    SaveStringPreferences(mContext, "server", server);  // Save the server name as well
                }

            } catch (CertificateParsingException e) {
                LogUtils.i(TAG, "Caught CertificateParsingException with message : " + e.getMessage());
            } catch (Exception e) {
                LogUtils.i(TAG, "Caught Exception with message : " + e.getMessage());
            }
        }
    }


    /**
     * Returns the input unchanged when it is null or when parsing throws. Otherwise the value
     * after "=" in the first comma-separated part that contains "CN" is returned, or null when
     * that value is missing. For example, "CN=jd123,OU=x,O=y" gives "jd123".
     */
    private static String getUserId(String tempUserID) {
        String finalUserId = tempUserID;
        if(tempUserID != null ) {
            try {
                String[] aryUserId = tempUserID.split(",");
                if (aryUserId != null && aryUserId.length > 0) {
                    // No CN entry yields null
                    finalUserId = null;
                    String cn = null;
                    for (String s : aryUserId) {
                        // This is a substring test, so the first part containing "CN" anywhere
                        // wins. For "OU=CNX,CN=ab" the result is "CNX".
                        if (s != null && s.contains("CN")) {
                            cn = s;
                            if (cn != null && cn.contains("=")) {
                                // Only the text between the first and second "=" is kept. For
                                // "CN=a=b" the result is "a".
                                String[] aryCn = cn.split("=");
                                if (aryCn != null && aryCn.length > 1) {
                                    finalUserId = aryCn[1];
                                } else {
                                    finalUserId = null;
                                }
                            } else {
                                finalUserId = cn;
                            }
                            break;
                        }
                    }
                }
            } catch (PatternSyntaxException e) {
                LogUtils.i(TAG, "getUserId : PatternSyntaxException : " + e.toString());
                // On any parsing error the whole subject string is returned as the id.
                finalUserId = tempUserID;
            } catch (Exception e) {
                LogUtils.i(TAG, "getUserId : Exception : " + e.toString());
                finalUserId = tempUserID;
            }
        }
        return finalUserId;
    }

    /**
     * Runs on the calling thread. The encrypted text is turned into UTF-8 bytes and Base64-encoded
     * with DEFAULT flags, which adds line breaks. If encrypt returns null, getBytes throws to the
     * caller, which readCertInfo catches.
     */
    public static void SaveStringPreferences(Context mContext, String key, String value) {
        SharedPreferences second_test = mContext.getSharedPreferences(CSO_MOBILE_KEY_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor my_test_editor = second_test.edit();

        HaloXSecurityAgent sm = HaloXSecurityAgent.getHaloXRSAInstance(mContext);
        String encryptedValue = sm.encrypt(value, mContext);
        byteArray = encryptedValue.getBytes(StandardCharsets.UTF_8);
        encryptedValue = Base64.encodeToString(byteArray, Base64.DEFAULT);

        my_test_editor.putString(key, encryptedValue);
        my_test_editor.apply();
    }

    /**
     * Starts a new thread on each call, so the value appears only after the thread runs. Unlike
     * SaveStringPreferences it stores the encrypted text without Base64 and writes "" when
     * encryption returns null, so readers of the two files decode differently.
     */
    public static void SaveStringUserPreferences(Context mContext, String key, String value) {
        new Thread(() -> {
            SharedPreferences second_test = mContext.getSharedPreferences(CSO_MOBILE_KEY_USER_PREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor my_test_editor = second_test.edit();
            HaloXSecurityAgent sm = HaloXSecurityAgent.getHaloXRSAInstance(mContext);
            String encryptedValue = sm.encrypt(value,mContext);
            my_test_editor.putString(key, encryptedValue == null ? "" : encryptedValue);
            my_test_editor.apply();
        }).start();
    }
}
