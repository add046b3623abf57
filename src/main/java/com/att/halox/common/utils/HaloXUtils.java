/*
 * Collects static helpers used across the app: package presence checks, a password rule, listing
 * of app classes from the installed dex, FirstNet SIM detection from the phone number prefix, and
 * client-certificate selection and parsing. Certificate handling runs inside a KeyChain callback
 * and reports its outcome to an API4HaloE listener in a fixed order: installed, then valid, then
 * user details. Plugin calls are delegated to DefaultPluginManager. SD logging is switched on by a
 * marker file on external storage. Shared static state is limited to the Firebase listener set and
 * the analytics object handed to HaloXFabricSupporter.
 */
package com.att.halox.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.security.KeyChain;
import android.security.KeyChainAliasCallback;
import android.security.KeyChainException;
import android.telephony.TelephonyManager;

import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.HaloEuserInfor;
import com.att.halox.common.conf.API4HaloE;
import com.att.halox.common.core.FireBaseNotificationListener;
import com.hadoopz.MyDroidLib.util.IDroidUtils;
import com.hadoopz.OpenCarrierDetector.CarrierIDDetecter;
import com.hadoopz.OpenCarrierDetector.MobileCarrierID;
import com.dalvarel.itool.SystemUtil;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class HaloXUtils {
    // Password regular expression to validate
    private static final Pattern pwdPtrnRul = Pattern.compile("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%]).{6,32})");

    /**
     * isAttSignedApk compares this uppercase hex string with exact, case-sensitive equality, so a
     * fingerprint reported in another letter case or with separators would not match.
     */
    private static final String SHA256CERT_FINGUREPRINT = "C7F79ABA69D3A75CFA4FA03599D08EEBC5D1C0EEB1C390CF6CA87940D4F192AD";

    public static boolean checkApkExist(Context context, String packageName) {
        return IDroidUtils.isPackageExists(context, packageName);
    }

    /**
     *  Check whether password is valid
     *  (1.at least one numeric digit：(?=.*\\d)
     *  2.at least one lowercase alphabet, 3.at least one uppercase alphabet，
     *  4.at least one among '@#$%'，
     *  5.at least length of 6~32.)
     *
     */
    public static boolean isPasswordValid(String password) {

        // matches() requires the whole string to fit, so the total length must be 6 to 32
        // characters; "Abc1@x" passes, while "abc1@x" fails because it has no uppercase letter.
        return pwdPtrnRul.matcher(password).matches();
    }

    /**
     * Reads every class name in the installed package's dex file and keeps only top-level classes
     * under com.att.halox. On an IOException it logs the error and returns whatever was collected
     * up to that point, which may be an empty list.
     */
    public static List<String> getAllClasses(Context context) {
        List<String> classNames = new ArrayList<>();
        String packageCodePathStr = context.getPackageCodePath();
        try {
            DexFile df = new DexFile(packageCodePathStr);
            for (Enumeration<String> iter = df.entries(); iter.hasMoreElements(); ) {
                String className = iter.nextElement();
                // Names containing '$' are nested or anonymous classes, so "com.att.halox.x.Foo"
                // is kept and "com.att.halox.x.Foo$1" is dropped.
                if (className.startsWith("com.att.halox") && !className.contains("$")) {
                    classNames.add(className);
                }
            }
            df.close();

        } catch (IOException e) {
            LogUtils.e("DefaultPluginManager", e.getMessage());
        }
        return classNames;
    }

    public static boolean isMobileIronInstalled(Context context) {
        return checkApkExist(context, "com.mobileiron");
    }

    /**
     * check wether the sim Card belongs to FirstNet
     *
     * @param context
     * @param line1Number
     * @return
     */
    public static boolean isFNDevice(Context context, String line1Number) {
        // Without a SIM card the method returns false before the number is examined.
        if (!IDroidUtils.ishasSimCard(context)) {
            LogUtils.d("HaloXUtils","no SIM card in isFNDevice function,return false ");
            return false;
        }
        // The first six characters of the line number are treated as MCC plus MNC; a shorter
        // number gives "", which is still passed to the detector.
        String mcc_mnc = getMCC_MNC(line1Number);
        LogUtils.d("HaloXUtils","the MCC_MNC in isFNDevice function is:"+mcc_mnc);
        MobileCarrierID mobileCarrierID = new CarrierIDDetecter().DetectMyCarrierID(mcc_mnc);
        // Both the production FirstNet carrier and the FirstNet lab carrier count as FirstNet.
        if ((MobileCarrierID.US_FirstNet.equals(mobileCarrierID)) || (MobileCarrierID.US_FirstNetLab.equals(mobileCarrierID))) {
            LogUtils.d("HaloXUtils","the MCC_MNC  is US_FirstNet,return true.");
            return true;
        }
        return false;
    }

    public static String getMCC_MNC(String line1Number) {
        // A null, empty or shorter-than-six input returns ""; "123456789" returns "123456".
        if (SystemUtil.isTxtEmpty(line1Number) || (line1Number.length() < 6)) return "";
        String prefix_Phone_Number = line1Number.substring(0, 6);
        return prefix_Phone_Number;
    }

    /**
     * 将两步合在一起的处理逻辑
     *
     * @param activity
     * @param eventListener
     */
    public static void processHaloELogic(final Activity activity, final API4HaloE eventListener) {
        // Opens the system certificate picker; everything below runs later in the alias callback,
        // so results reach eventListener asynchronously rather than before this method returns.
        KeyChain.choosePrivateKeyAlias(activity, new KeyChainAliasCallback() {
                                           @Override
                                           public void alias(String alias) {

                                               HaloXCommonCore.xLogger.d("HaloE", "===>Key alias is: " + alias);

                                               // A null alias means no certificate was chosen, and
                                               // the listener hears both installed false and valid
                                               // false.
                                               if (alias == null) {
                                                   eventListener.isCertificateInstalled(false);
                                                   eventListener.isCertificateValid(false);
                                                   return;
                                               } else {
                                                   eventListener.isCertificateInstalled(true);
                                               }

                                               X509Certificate cert;
                                               try {
                                                   //Get the Certificate Chain for HaloE
                                                   X509Certificate[] certChain
                                                           = KeyChain.getCertificateChain(activity, alias);
                                                   // Only the first certificate in the chain is
                                                   // examined; a null or empty chain falls through to
                                                   // valid false below.
                                                   if ((certChain != null) && certChain.length > 0) {
                                                       cert = certChain[0];

                                                       //Should check whether this cert stands for HaloE,via its subject
                                                       String mySubject = cert.getSubjectX500Principal().getName();
                                                       // The subject must contain the substring "ATTSSO";
                                                       // otherwise the certificate counts as installed but
                                                       // not valid.
                                                       if (mySubject == null || !mySubject.contains("ATTSSO")) {
                                                           eventListener.isCertificateValid(false);
                                                           return;
                                                       }
                                                       HaloXCommonCore.xLogger.d("HaloE", "User has selected the right certificate.");
                                                       //Here verify the validation of the certificate
                                                       Date expiryDate = cert.getNotAfter();
                                                       long timestamp = expiryDate.getTime();
                                                       HaloXCommonCore.xLogger.d("HaloE", "User has selected the right certificate : expiryDate : " + expiryDate + ", timestamp : " + timestamp);
                                                       long currentTime = System.currentTimeMillis(); //in milliseconds
                                                       HaloXCommonCore.xLogger.d("HaloE", "Key Chain is accessible : currentTime : " + currentTime);

                                                       // Only the expiry date is compared with the current
                                                       // time; the not-before date is logged but never
                                                       // checked.
                                                       if (timestamp < currentTime) {
                                                           eventListener.isCertificateValid(false);
                                                           return;
                                                       }
                                                       // Validity is reported before the alternative names
                                                       // are read, so a later parsing failure leaves the
                                                       // listener with valid true but no user details.
                                                       eventListener.isCertificateValid(true);
                                                       HaloXCommonCore.xLogger.d("HaloE", "getNotAfter: " + cert.getNotAfter());
                                                       HaloXCommonCore.xLogger.d("HaloE", "getNotBefore: " + cert.getNotBefore());
                                                       HaloXCommonCore.xLogger.d("HaloE", "tempUserID: " + mySubject);
                                                       // Each subject alternative name is a list whose
                                                       // element 1 holds the value; entries are matched by
                                                       // position: the second gives the server, the third
                                                       // the first name, the fourth the last name, and the
                                                       // first and any beyond the fourth are ignored.
                                                       Collection<List<?>> col = cert.getSubjectAlternativeNames();
                                                       // a certificate without alternative names yields null
                                                       Iterator<List<?>> iterarer = col == null ? null : col.iterator();
                                                       int i = 0;
                                                       HaloEuserInfor eInfor = new HaloEuserInfor();
                                                       // The user id comes from the CN part of the subject,
                                                       // not from the alternative names.
                                                       String mUserId = getUidFromtempUserId(mySubject);
                                                       eInfor.setmUserId(mUserId);
                                                       while (iterarer != null && iterarer.hasNext()) {

                                                           List<?> values = iterarer.next();
                                                           if (i == 1) {
                                                               eInfor.setmServer((String) values.get(1));
                                                           }
                                                           if (i == 2) {
                                                               eInfor.setmFirstName((String) values.get(1));
                                                           }
                                                           if (i == 3) {
                                                               eInfor.setmLastName((String) values.get(1));
                                                           }
                                                           i++;
                                                           HaloXCommonCore.xLogger.d("HaloE", i + " iterarer value: " + values);
                                                       }
                                                       // User details are delivered even when no
                                                       // alternative names exist; in that case only the
                                                       // user id is set.
                                                       eventListener.loadUserInforFromCert(eInfor);
                                                       return;
                                                   }
                                                   eventListener.isCertificateValid(false);
                                               } catch (KeyChainException e) {
                                                   HaloXCommonCore.xLogger.d("HaloE", "Exception  : " + e.toString());
                                                   eventListener.isCertificateValid(false);
                                               } catch (InterruptedException e) {
                                                   HaloXCommonCore.xLogger.d("HaloE", "Exception  : " + e.toString());
                                                   eventListener.isCertificateValid(false);
                                               } catch (CertificateParsingException e) {
                                                   HaloXCommonCore.xLogger.d("HaloE", "Exception  : " + e.toString());
                                               }
                                           }

                                           /**
                                            * extract user uid from OU=Example Unit,CN=AB12345,O=Example Org
                                            *
                                            * @param tempUserId
                                            * @return AB12345
                                            */
                                           private String getUidFromtempUserId(String tempUserId) {
                                               if (SystemUtil.isTxtEmpty(tempUserId)) return null;
                                               // Splits the comma-separated subject and returns the
                                               // text after '=' in the first segment starting with
                                               // "CN"; "OU=Example Unit,CN=AB12345,O=Example Org"
                                               // gives "AB12345", and a subject with no CN segment
                                               // gives null.
                                               String[] segs = tempUserId.split(",");
                                               if ((segs != null) && (segs.length > 0)) {
                                                   for (String aSeg : segs) {
                                                       if ((!SystemUtil.isTxtEmpty(aSeg)) && (aSeg.startsWith("CN"))) {
                                                           String[] subs = aSeg.split("=");
                                                           return subs[1];
                                                       }
                                                       continue;
                                                   }
                                               }
                                               return null;
                                           }
                                       }
                , new String[0], null, null, -1, null);

    }

    public static void uninstallPlugin(String pluginName) {
        // When no uninstaller has been set on DefaultPluginManager, the call does nothing.
        if (DefaultPluginManager.pluginMemeryUninstaller != null) {
            DefaultPluginManager.pluginMemeryUninstaller.uninstallPlugin(pluginName);
        }
    }

    public static boolean isPluginAvaiable(Context context, String pluginName) {
        // The plugin manager is fetched on each call with the given context, and the answer comes
        // entirely from it.
        return DefaultPluginManager.getHaloXPluginManager(context).isPluginAvaiable(pluginName);
    }

    public static void invokePlugin(Context context, String pluginName, String methodName, Object obj) {
        DefaultPluginManager.getHaloXPluginManager(context).invokePlugin(context, pluginName, methodName, obj);
    }

    public static boolean isAttSignedApk(Context context) {
        // A null context counts as unsigned instead of failing.
        if (context == null) {
            return false;
        }
        String sha256FingurePrint = IDroidUtils.getApkSHA256FingurePrint(context);
        if (SHA256CERT_FINGUREPRINT.equals(sha256FingurePrint)) {
            return true;
        }
        return false;
    }

    /**
     * enable fabric log in HaloX App
     *
     * @param analytics
     */
    public static void enableFabric(FabricAnalytics analytics) {
        // The analytics object is stored in a static field, so it applies process-wide and each
        // call replaces the previous one.
        HaloXFabricSupporter.fabricAnalytics = analytics;
    }

    /**
     * enable SD log in HaloX
     *
     * @param context
     */
    public static void enableSDLog(Context context) {
        // Writes an empty marker file at the root of external storage; isSDLogEnabled checks for
        // the same path, so the two name pieces must stay identical in both methods.
        StringBuilder logUserConfPathBuilder = new StringBuilder(android.os.Environment.getExternalStorageDirectory().getAbsolutePath());
        logUserConfPathBuilder.append(File.separator)
                .append("d33600715c5e79c155e268fbf99556tt").append(".").append("txt");
        SystemUtil.WriteIntoFile(logUserConfPathBuilder.toString(), "");
    }

    /**
     * check whether the SD log enabled in HaloX
     *
     * @param context
     * @return
     */
    public static boolean isSDLogEnabled(Context context) {
        // When external storage is not mounted, this returns false even if the marker file was
        // created earlier.
        String extStoreState = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(extStoreState)) {
            return false;
        }
        StringBuilder logUserConfPathBuilder = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
        logUserConfPathBuilder.append(File.separator)
                .append("d33600715c5e79c155e268fbf99556tt").append(".").append("txt");
        File logUserConfFile = new File(logUserConfPathBuilder.toString());
        if (logUserConfFile.exists()) {
            return true;
        }
        return false;
    }

    /**
     * A HashSet stores a listener only once per equals/hashCode, and nothing in this class ever
     * removes one.
     */
    private static final Set<FireBaseNotificationListener> listeners = new HashSet<FireBaseNotificationListener>();

    /**
     * register a listener for Firebase notifications
     *
     * @param listener
     */
    public static void registerNotificationListener(FireBaseNotificationListener listener) {
        if (null != listener) {
            listeners.add(listener);
        }
    }

    /**
     * Returns the live set rather than a copy, so callers see later registrations and can change
     * the set.
     */
    public static Set<FireBaseNotificationListener> getListeners() {
        return listeners;
    }

    /**
     * Check whether SIM Card is ready.
     *
     * @param context
     * @return
     */
    public static boolean isSIMReady(Context context) {
        // Only SIM_STATE_READY returns true; absent, locked, PIN or PUK states, any other state
        // and any exception thrown while asking the telephony service all return false.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            switch (telephonyManager.getSimState()) {
                case TelephonyManager.SIM_STATE_ABSENT:
                    return false;
                case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                    return false;
                case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                    return false;
                case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                    return false;
                case TelephonyManager.SIM_STATE_READY:
                    return true;
                default:
                    return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
