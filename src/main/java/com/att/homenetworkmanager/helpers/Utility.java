/*
 * Helper routines shared across the app, reached through one lazily created instance: pixel and dp
 * conversion, Wi-Fi signal strength labels, SSID matching, device attribute maps,
 * SharedPreferences access, AES encryption of strings, and date, speed and text formatting. Signal
 * labels and SSID checks read state held in AppSingleton: RSSI lookup tables, where present, and
 * main and guest network entries, each a possibly quoted SSID followed by '|' and further text.
 * Several methods call back through getInstance, so getAttributeValueForCurrentDevice chains
 * getMacAddress into getDeviceAttributeValue. Encryption and decryption each rebuild their key
 * from the device's ANDROID_ID, so the pair works only on the same device.
 */
package com.att.homenetworkmanager.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;
import android.util.Patterns;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.dialogs.ReturnToAssistantDialog;
import com.att.newco.core.pojo.LookupTableInfo;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.shm.R;

import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.apache.commons.lang.StringUtils;

public class Utility {

    /**
     * Cipher transformation and charset used by both encryptionAES and decryptionAES, so the two
     * must stay in step for stored values to round-trip.
     */
    private final String AES = "AES";
    private final String UTF_8 = "UTF-8";
    private final static int FIRST_DAY = 1;
    private final static int SECOND_DAY = 2;
    private final static int THIRD_DAY = 3;
    /**
     * The suffix is quoted so SimpleDateFormat prints it literally after the day number, giving
     * for example "Mar 1st, 2021"-style output with the chosen ending.
     */
    private final static String DATE_FORMAT_ST = "MMM d'st', yyyy";
    private final static String DATE_FORMAT_ND = "MMM d'nd', yyyy";
    private final static String DATE_FORMAT_RD = "MMM d'rd', yyyy";
    private final static String DATE_FORMAT_TH = "MMM d'th', yyyy";
    private final static String ONE = "one";
    private final static String TWO = "two";
    private final static String THREE = "three";
    private final static String FOUR = "four";
    /**
     * Two-digit uppercase hex plus a colon per byte; getMacAddress strips the trailing colon after
     * the last byte.
     */
    private final static String WLAN_FORMATER = "%02X:";
    private final static String WLAN_IDENTIFIER = "wlan0";

    /**
     * Created on the first getInstance call; every later call returns the same object.
     */
    private static Utility instance = null;

    private Utility(){

    }

    /**
     * Builds the instance only when none exists yet, so all callers share one Utility.
     */
    public static Utility getInstance() {
        if (instance == null) {
            instance = new Utility();
        }
        return instance;
    }

    // convert pixel to dp for different devices
    public int getDpFromPixel(Context context, int currentSize) {

        // Sizes below 1 give 0 without touching resources; otherwise the result is truncated, so
        // 45 px at density 2.0 gives 22 dp.
        if (currentSize < 1)
            return 0;

        Resources r = context.getResources();
        return (int) (currentSize / r.getDisplayMetrics().density);
    }

    // convert dp to pixel for different devices
    public int getPixelFromDp(Context context, int currentDpi) {

        // Same guard as getDpFromPixel; 16 dp at density 1.5 gives 24 px, with any fraction
        // dropped by the int cast.
        if (currentDpi < 1)
            return 0;

        Resources r = context.getResources();
        return (int) (currentDpi * r.getDisplayMetrics().density);
    }

    public int getScreenWidth(Context context) {
        context.getResources();
        // Reads the system Resources, so the size is that of the whole display rather than one
        // adjusted by the given context's configuration.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(Context context) {
        context.getResources();
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public String readApplicationVersion(Context context) {
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Returns the same "value" fallback that readPreferences uses for a missing key.
            return "value";
        }
        return versionName;
    }

    /**
     * Labels an RSSI string as Strong, Fair or Weak, using the configured lookup table when
     * AppSingleton can supply one and fixed thresholds otherwise; a non-numeric rssi makes
     * parseInt throw NumberFormatException.
     */
    public String computeStrength(String rssi) {
        String strength = "Fair";
        List<LookupTableInfo> ttInfoArray = null;
        try {
            // Any failure while reading the table leaves ttInfoArray null, which selects the
            // fixed-threshold branch below.
            ttInfoArray = AppSingleton.getInstance().getScantoolConfigRssiLookupInfo().getLookupTableInfoArrayList();
        } catch (Exception ne) {
        }
        int rssiToDecimal = Integer.parseInt(rssi);

        if (ttInfoArray != null) {
            // Every row whose code is 100, 200 or 300 and whose min..max range contains the RSSI
            // overwrites the label, so the last matching row wins; when no row matches, the label
            // stays "Fair".
            for (int i = 0; i < ttInfoArray.size(); i++) {
                int code = ttInfoArray.get(i).getCode();

                switch (code) {
                    case 100: //Strong
                        if (rssiToDecimal >= ttInfoArray.get(i).getRssiRangeInfo().getMin()
                                && rssiToDecimal <= ttInfoArray.get(i).getRssiRangeInfo().getMax()) {
                            strength = "Strong";
                        }
                        break;

                    case 200: //Fair
                        if (rssiToDecimal >= ttInfoArray.get(i).getRssiRangeInfo().getMin()
                                && rssiToDecimal <= ttInfoArray.get(i).getRssiRangeInfo().getMax()) {
                            strength = "Fair";
                        }
                        break;
                    case 300: //Weak
                        if (rssiToDecimal >= ttInfoArray.get(i).getRssiRangeInfo().getMin()
                                && rssiToDecimal <= ttInfoArray.get(i).getRssiRangeInfo().getMax()) {
                            strength = "Weak";
                        }
                        break;
                }
            }
        } else {
            // With no table: -78 and below is Weak, -69 and above is Strong, and -77 to -70 is
            // Fair, so -72 gives "Fair".
            if (rssiToDecimal <= -78) {
                strength = "Weak"; // Weak
            } else if (rssiToDecimal >= -69) {
                strength = "Strong"; //Strong
            } else {
                strength = "Fair"; //Fair
            }
        }
        return strength;
    }

    /**
     * Extender variant with only two labels; it returns an empty string when a table exists but no
     * row's range contains the reading.
     */
    public String computeStrengthOfExtender(String rssi) {
        String strength = "";
        List<LookupTableInfo> ttInfoArray = null;
        try {
            ttInfoArray = AppSingleton.getInstance().getScantoolConfigExtenderRssiLookupInfo().getExtenderLookupTableInfoArrayList();
        } catch (Exception ne) {
        }
        int deviceRSSI = Integer.parseInt(rssi);

        if (deviceRSSI < -99) {
            // Integer division truncates toward zero, so -650 becomes -65 and -105 becomes -10
            // before the range checks.
            deviceRSSI /= 10; // scale readings below -99 down by ten
        }

        if (ttInfoArray != null) {
            for (int i = 0; i < ttInfoArray.size(); i++) {
                int code = ttInfoArray.get(i).getCode();
                switch (code) {
                    case 100: //Strong
                    // Codes 100 and 200 both map to Strong, so there is no Fair label for
                    // extenders.
                    case 200:
                        if (deviceRSSI >= ttInfoArray.get(i).getRssiRangeInfo().getMin()
                                && deviceRSSI <= ttInfoArray.get(i).getRssiRangeInfo().getMax()) {
                            strength = "Strong";
                        }
                        break;
                    case 300: //Weak
                        if (deviceRSSI >= ttInfoArray.get(i).getRssiRangeInfo().getMin()
                                && deviceRSSI <= ttInfoArray.get(i).getRssiRangeInfo().getMax()) {
                            strength = "Weak";
                        }
                        break;
                }
            }
        } else {
            // Every int falls into one of these two cases, so the fallback branch never returns an
            // empty string; -76 is Weak and -75 is Strong.
            if (deviceRSSI <= -76) {
                strength = "Weak";
            } else if (deviceRSSI >= -75) {
                strength = "Strong";
            }
        }
        return strength;
    }

    /**
     * @param ssid - the SSID to look up among the guest networks
     * @return true if the ssid matches one of the guest networks
     */
    public boolean checkConnectedToGuestWifi(Context context, String ssid) {

        // Quotes are removed so a quoted SSID compares equal to the unquoted name that
        // compareSSIDs extracts.
        ssid = ssid.replaceAll("\"", "");

        if (null == AppSingleton.getInstance().getNetworkInfo().guestNetworksArrayList) {
            return false;
        }

        // The guest list is read at indexes 0 and 1, so it must hold at least two slots; either
        // may be null and is then skipped.
        if (null != AppSingleton.getInstance().getNetworkInfo().guestNetworksArrayList.get(0)) {
            if (compareSSIDs(AppSingleton.getInstance().getNetworkInfo().guestNetworksArrayList.get(0), ssid)) {
                return true;
            }
        }
        // Reached only when slot 0 is null or does not match, and true only when slot 1 is
        // non-null and matches.
        return (null != AppSingleton.getInstance().getNetworkInfo().guestNetworksArrayList.get(1)) && compareSSIDs(AppSingleton.getInstance().getNetworkInfo().guestNetworksArrayList.get(1), ssid);

    }


    /**
     * Checks the current Wi-Fi SSID against main slot 0, main slot 1, guest slot 0 and guest slot
     * 1 in that order, returning true at the first match.
     */
    public boolean checkConnectedToDesiredWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return false;
        }

        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            return false;
        }

        // WifiInfo reports the SSID wrapped in quotes, so they are removed before comparing with
        // the unquoted entries.
        String ssid = info.getSSID().replaceAll("\"", "");

        if (null != AppSingleton.getInstance().getNetworkInfo().mainNetworksArrayList.get(0)) {
            if (compareSSIDs(AppSingleton.getInstance().getNetworkInfo().mainNetworksArrayList.get(0), ssid)) {
                return true;
            }
        }
        if (null != AppSingleton.getInstance().getNetworkInfo().mainNetworksArrayList.get(1)) {
            if (compareSSIDs(AppSingleton.getInstance().getNetworkInfo().mainNetworksArrayList.get(1), ssid)) {
                return true;
            }
        }
        if (null != AppSingleton.getInstance().getNetworkInfo().guestNetworksArrayList.get(0)) {
            if (compareSSIDs(AppSingleton.getInstance().getNetworkInfo().guestNetworksArrayList.get(0), ssid)) {
                return true;
            }
        }
        return (null != AppSingleton.getInstance().getNetworkInfo().guestNetworksArrayList.get(1)) && compareSSIDs(AppSingleton.getInstance().getNetworkInfo().guestNetworksArrayList.get(1), ssid);

    }

    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // True only when there is an active network that reports itself connected; any
            // exception, such as a missing service, counts as no network.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /*
     * Compares the part of the network entry before '|' with the given SSID;
     * entries without '|' never match.
     * */
    public boolean compareSSIDs(String networkEntry, String ssid) {

        try {
            // With no '|' indexOf returns -1 and substring(0, -1) throws
            // StringIndexOutOfBoundsException, which this catch handles; for "\"Home\" | x" the
            // SSID compared is "Home".
            int i = networkEntry.indexOf("|");
            networkEntry = networkEntry.substring(0, i);
        } catch (IndexOutOfBoundsException ex) {
            return false;
        }
        networkEntry = networkEntry.replaceAll("\"", "").trim();
        return networkEntry.equals(ssid);

    }

    /**
     * Returns a copy of the device map holding only connected devices that are not extenders,
     * leaving the caller's map with all its entries.
     */
    public Map<String, Map<String, Map<String, NewCoBaseType>>> removeExtenderAndNotConnected(Map<String, Map<String, Map<String, NewCoBaseType>>> deviceList) {
        // Shallow copy: removals through the iterator affect only this copy, while the inner
        // attribute maps are still shared with the input.
        Map<String, Map<String, Map<String, NewCoBaseType>>> dupDeviceList = new HashMap<>(deviceList);
        Set<Map.Entry<String, Map<String, Map<String, NewCoBaseType>>>> deviceSet = dupDeviceList.entrySet();
        Iterator<Map.Entry<String, Map<String, Map<String, NewCoBaseType>>>> itr = deviceSet.iterator();
        while (itr.hasNext()) {
            Map<String, Map<String, NewCoBaseType>> attributesMap = itr.next().getValue();
            Map<String, NewCoBaseType> deviceAttributes = attributesMap.get("attributes");
            String isConnected = Utility.getInstance().getDeviceAttributeValue(deviceAttributes, "status");
            // Only a status of "1" counts as connected; a missing status gives null and the device
            // is dropped.
            if (!"1".equalsIgnoreCase(isConnected)) {
                itr.remove();
                continue;
            } else {
                String isExtender = Utility.getInstance().getDeviceAttributeValue(deviceAttributes, "isAirTiesExtender");
                // Connected devices are dropped as well when the extender flag reads "true",
                // ignoring case.
                if ("true".equalsIgnoreCase(isExtender)) {
                    itr.remove();
                }
            }
        }
        return dupDeviceList;
    }

    public String getRGMainNetworkName() {
        // Slot 0 is preferred; slot 1 is used when slot 0 is null or empty, and an empty string
        // comes back when both are missing.
        String main = AppSingleton.getInstance().getNetworkInfo().mainNetworksArrayList.get(0);
        if (StringUtils.isEmpty(main)) {
            main = AppSingleton.getInstance().getNetworkInfo().mainNetworksArrayList.get(1);
        }
        if (main == null) {
            return "";
        }

        try {
            int i = main.indexOf("|");
            // Keeps the SSID before '|' and returns "" for entries without one, as in
            // compareSSIDs.
            main = main.substring(0, i);
        } catch (IndexOutOfBoundsException ex) {
            return "";
        }

        return main.replaceAll("\"", "");
    }

    /**
     * Maps 1 to 4 to their English words, so 3 gives "three"; any other value, including null,
     * gives an empty string.
     */
    public String convertNumberToWords(Integer multipleImsi) {
        String number = "";
        Map<Integer, String> numWords = new HashMap<Integer, String>(10);
        numWords.put(1, ONE);
        numWords.put(2, TWO);
        numWords.put(3, THREE);
        numWords.put(4, FOUR);
        for (Map.Entry<Integer, String> entry : numWords.entrySet()) {

            if (entry.getKey() == multipleImsi) {
                number = entry.getValue();
                break;
            }
        }
        return number;
    }

    public String getDeviceAttributeValue(Map<String, NewCoBaseType> attributes, String key) {
        // Returns null when the key is absent or maps to null, so callers such as
        // removeExtenderAndNotConnected treat a missing attribute as a non-match.
        Object obj = attributes.get(key);
        if (obj != null) {
            NewCoBaseType value = (NewCoBaseType) obj;
            return value.getValue();
        }
        return null;
    }

    /**
     * Updates an existing entry in place; an absent key is not added, and the same map is returned
     * for chaining.
     */
    public Map<String, NewCoBaseType> setDeviceAttributeValue(Map<String, NewCoBaseType> attributes, String key, String value) {
        Object obj = attributes.get(key);
        if (obj != null) {
            NewCoBaseType nco = (NewCoBaseType) obj;
            nco.setValue(value);
        }
        return attributes;
    }

    public void writePreferences(String key, String value, Context context) {
        // Mode 0 is Context.MODE_PRIVATE; all preference helpers here share the "shm_prefs" file,
        // and apply() writes to disk asynchronously.
        SharedPreferences settings = context.getSharedPreferences("shm_prefs", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void writeLogins(String key, int value, Context context) {
        SharedPreferences settings = context.getSharedPreferences("shm_prefs", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Returns 0 both for a missing key and for a null context, so callers cannot tell those cases
     * from a stored zero.
     */
    public int readLogins(String value, Context context) {
        SharedPreferences sharedPreferences = null;
        if (context != null) {
            sharedPreferences = context.getSharedPreferences("shm_prefs", 0);
        }

        if (sharedPreferences != null) {
            return sharedPreferences.getInt(value, 0);
        }
        return 0;
    }

    /**
     * "value" is the sentinel for a missing key or a null context; callers compare against it to
     * detect that nothing was stored.
     */
    public String readPreferences(String value, Context context) {
        SharedPreferences sharedPreferences = null;
        if (context != null) {
            sharedPreferences = context.getSharedPreferences("shm_prefs", 0);
        }

        if (sharedPreferences != null) {
            return sharedPreferences.getString(value, "value");
        }
        return "value";
    }

    /**
     * Returns Base64 ciphertext of the trimmed input, the input itself when it is null, because
     * trim throws and the catch returns it, or null when key generation or encryption fails.
     */
    public String encryptionAES(String input, Context context) {
        byte[] encrypted;
        try {
            input = input.trim();
        } catch (Exception e) {
            return input;
        }

        try {
            byte[] keyResult = input.getBytes(UTF_8);

            SecretKey skeySpec = generateAESKey(context);

            Cipher cipher = Cipher.getInstance(AES);


            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            encrypted = cipher.doFinal(keyResult);
        } catch (Exception e) {
            return null;
        }

        // Base64.DEFAULT inserts line breaks in long output; decryptionAES trims its input before
        // decoding.
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    /**
     * Reverses encryptionAES; on any failure, such as input that is not Base64 or a key mismatch,
     * it returns the trimmed input unchanged, so values that were never encrypted pass through as
     * they are.
     */
    public String decryptionAES(String input, Context context) {
        byte[] decoded;
        byte[] decrypted;
        try {
            input = input.trim();
        } catch (Exception e) {
            return input;
        }
        try {
            SecretKey skeySpec = generateAESKey(context);
            Cipher cipher = Cipher.getInstance(AES);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            decoded = Base64.decode(input, Base64.DEFAULT);
            decrypted = cipher.doFinal(decoded);
            return new String(decrypted, UTF_8);
        } catch (Exception e) {
            return input;
        }
    }


    /**
     * Derives a 128-bit AES key from this device's ANDROID_ID by seeding a named SecureRandom with
     * the ID's bytes; encryption and decryption each call it separately, so stored values decrypt
     * only if the same ID yields the same key, and a missing provider or algorithm throws to the
     * caller.
     */
    public SecretKey generateAESKey(Context context) throws Exception {

        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        byte[] key = (android_id).getBytes(UTF_8);

        KeyGenerator keyGen = KeyGenerator.getInstance(AES);
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        sr.setSeed(key);
        keyGen.init(128, sr);
        return keyGen.generateKey();
    }

    /**
     * Whole-string match against Android's EMAIL_ADDRESS pattern; null is rejected before
     * matching.
     */
    public boolean isValidEmail(String email) {
        if (email == null) return false;
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        return pattern.matcher(email).matches();
    }

    /**
     * Takes epoch milliseconds and gives "Today, 3:05 pm"-style text for today and yesterday, else
     * "MM/dd/yyyy h:mm a" in lower case.
     */
    public String convertEpochToRelativeDate(long epochTime) {
        CharSequence relativeDate = DateUtils.getRelativeTimeSpanString(
                epochTime,
                System.currentTimeMillis(),
                DateUtils.DAY_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE);

        // The relative string comes from the device locale, so this branch is taken only when it
        // equals the English words Today or Yesterday, ignoring case.
        if(relativeDate.toString().equalsIgnoreCase("Today") || relativeDate.toString().equalsIgnoreCase("Yesterday")) {
            SimpleDateFormat df = new SimpleDateFormat("h:mm a", Locale.US);
            String result = df.format(epochTime);
            return relativeDate + ", " + result.toLowerCase();
        }else{
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy h:mm a", Locale.US);
            String result = df.format(new Date(epochTime));
            return result.toLowerCase();
        }

    }

    /**
     * Builds "Android Phone" or "Android Tablet", then the fixed app build string, the SDK level
     * and manufacturer-model, each separated by '/'.
     */
    public String getUserAgent(Context context) {
        StringBuilder userAgent = new StringBuilder();
        // The tablet label depends on the is_dual_pane boolean resource, which can differ by
        // device configuration.
        if(context.getResources().getBoolean(R.bool.is_dual_pane)) {
            userAgent.append("Android Tablet");
        }else{
            userAgent.append("Android Phone");
        }
        userAgent.append("/" + "1.1803.16");
        userAgent.append("/" + Build.VERSION.SDK_INT);
        userAgent.append("/" + Build.MANUFACTURER + "-" + Build.MODEL);

        return userAgent.toString();
    }

    public void sendAuditTags(Context context, String desc, String payloadDesc, String payloadAction, String payloadOutcome) {
        String userAgent = Utility.getInstance().getUserAgent(context);
        AuditTagsAsyncTask auditTagsAsyncTask = new AuditTagsAsyncTask(desc, payloadDesc, payloadAction, payloadOutcome, userAgent, context);
        // THREAD_POOL_EXECUTOR lets the audit task run in parallel instead of queuing behind other
        // AsyncTasks on the default serial executor.
        auditTagsAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Takes epoch seconds, not milliseconds, hence the multiplication by 1000, and formats in the
     * default locale and time zone.
     */
    public String convertEpochTimeToFormattedDate(long time){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        //11th 12th 13th special treatment
        if(day >10 && day <19){
            SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_TH);
            return formatter.format(calendar.getTime());
        }
        // Uses the last digit of the day: 21 gives "st", 22 gives "nd", 23 gives "rd", and 30
        // gives "th".
        switch(day%10){
            case FIRST_DAY:
                SimpleDateFormat st = new SimpleDateFormat(DATE_FORMAT_ST);
                return st.format(calendar.getTime());
            case SECOND_DAY:
                SimpleDateFormat nd = new SimpleDateFormat(DATE_FORMAT_ND);
                return nd.format(calendar.getTime());
            case THIRD_DAY:
                SimpleDateFormat rd = new SimpleDateFormat(DATE_FORMAT_RD);
                return rd.format(calendar.getTime());
            default:
                SimpleDateFormat th = new SimpleDateFormat(DATE_FORMAT_TH);
                return th.format(calendar.getTime());
        }
    }

    /**
     * Returns the hardware address of the interface named wlan0 as colon-separated uppercase hex,
     * or the fixed fallback string when that interface is absent, has no address, or enumeration
     * throws.
     */
    public String getMacAddress(){
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!WLAN_IDENTIFIER.equalsIgnoreCase(nif.getName())) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "02:00:00:00:00:00";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Formatter widens a negative byte as unsigned, so -1 prints as "FF" and every
                    // byte yields exactly two hex digits.
                    res1.append(String.format(WLAN_FORMATER, b));
                }

                // Drops the trailing colon; an empty address array yields an empty string instead
                // of the fallback.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                String mac = res1.toString();
                return mac;
            }
        } catch (Exception ex) {
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Looks up the device list entry keyed by this device's wlan0 address, so the keys must use
     * the same uppercase colon form; it returns "" when the list or device is missing and null
     * when the attribute is missing.
     */
    public String getAttributeValueForCurrentDevice(String key){
        Map<String, Map<String, Map<String, NewCoBaseType>>> deviceList = AppSingleton.getInstance().getDevicesInfo().getDeviceList();
        String value = "";
        if(deviceList != null){
            String macAddress = Utility.getInstance().getMacAddress();
            Map<String, Map<String, NewCoBaseType>> currentDevice = deviceList.get(macAddress);

            if(currentDevice != null){
                Map<String, NewCoBaseType> attributes = currentDevice.get("attributes");
                value = Utility.getInstance().getDeviceAttributeValue(attributes, key);
            }
        }
        return value;
    }

    public int getColorWrapper(Context context, int id) {
        // Context.getColor exists from API 23; older levels use the Resources call instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    public Drawable getDrawableWrapper(Context context, int id) {
        // The themed getDrawable overload exists from API 21, so earlier levels fall back to the
        // unthemed one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getResources().getDrawable(id, context.getTheme());
        } else {
            return context.getResources().getDrawable(id);
        }
    }

    public Drawable getBackgroundWrapper(Context context, int id) {
        // Context.getDrawable is used only from API 23 here, although it exists from API 21; lower
        // levels take the Resources path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getDrawable(id);
        } else {
            return context.getResources().getDrawable(id);
        }
    }

    /**
     * Divides the input by 1000, then keeps up to three decimals at 2 or below and truncates to a
     * whole number above 2.
     */
    public String roundingRulesForExpectedSpeed(String speed){
        double speedMbps = (Double.parseDouble(speed) / 1000.0) * 1;
        String result;

        // "1500" gives 1.5 and prints "1.5"; "2000" gives 2.0 and prints "2" because whole values
        // drop the decimal; "1234.5" rounds to 1.235.
        if(speedMbps <= 2.0){
            speedMbps = Math.round(speedMbps * 1000) / 1000.0;
            if(speedMbps == (int)speedMbps){
                result = String.valueOf((int) speedMbps);
            }else{
                result = String.valueOf(speedMbps);
            }
        }else{
            // The int cast truncates, so "2999" becomes 2.999 and prints "2", and "25600" prints
            // "25"; a non-numeric speed throws NumberFormatException.
            result = String.valueOf((int)speedMbps);
            return result;
        }

        return result;
    }
    /**
     * Groups each device's attribute map under its "type" value; the LinkedHashMap keeps types in
     * the order first seen while iterating deviceList, and devices with no type share a null key.
     */
    public Map<String, ArrayList<Map<String, NewCoBaseType>>> sortListByType(Map<String, Map<String, Map<String, NewCoBaseType>>> deviceList) {

        Map<String, ArrayList<Map<String, NewCoBaseType>>> devicesMap = new LinkedHashMap<>();

        Set<Map.Entry<String, Map<String, Map<String, NewCoBaseType>>>> set = deviceList.entrySet();

        Iterator<Map.Entry<String, Map<String, Map<String, NewCoBaseType>>>> itr = set.iterator();
        while(itr.hasNext()){
            Map<String, Map<String, NewCoBaseType>> pair = itr.next().getValue();
            Map<String, NewCoBaseType> attributes = pair.get("attributes");
            String type = Utility.getInstance().getDeviceAttributeValue(attributes, "type");
                if(devicesMap.containsKey(type)){
                    ArrayList<Map<String, NewCoBaseType>> typeArray = devicesMap.get(type);
                    typeArray.add(attributes);
                    devicesMap.put(type, typeArray);
                }else{
                    ArrayList<Map<String, NewCoBaseType>> typeArray = new ArrayList<>();
                    typeArray.add(attributes);
                    devicesMap.put(type, typeArray);
                }
            }
        return devicesMap;
    }
    /**
     * Resolves a category to a string resource named after it with spaces turned into underscores,
     * so "Smart Phone" looks up "Smart_Phone".
     */
    public String getResourceByName(Context context, String category) {
        if(category == null){
            return "";
        }
        String label = category;
        String packageName = context.getPackageName();

        category = category.trim();
        category = category.replace(" " , "_"); // replace all spaces with underscore
        int resId = context.getResources().getIdentifier(category, "string", packageName);
        // With no such resource, the untrimmed original is shown with underscores replaced by
        // spaces; if getString fails, the original text is kept.
        if(resId == 0) {
            label = label.replace("_" , " ");
        } else {
            try {
                label = context.getResources().getString(resId);
            } catch(Exception ce) {
            }
        }

        return label;
    }

    public SpannableString getUpperLowerTextForSpeedTest(int speed){
        // fixed locale so the decimal separator is always '.'
        String speedTestValue = String.format(Locale.US, "%.2f", speed / 1000.0F);
        SpannableString speedTestSpannableString = new SpannableString(speedTestValue);
        // Doubles the size of the digits before the decimal point, so 45678 becomes "45.68" with
        // "45" enlarged.
        speedTestSpannableString.setSpan(new RelativeSizeSpan(2f), 0, speedTestValue.indexOf('.'), 0);

        return speedTestSpannableString;
    }

    /**
     * Shows the return-to-assistant dialog only when a return was requested and the auth response
     * allows the assistant.
     */
    public void checkIfReturnToAssistant(Context context, String flowResult){
        if(AppSingleton.getInstance().shouldReturnToAssistant() && AppSingleton.getInstance().getAuthResponseInfo().isShowAssistant()) {
            // Clears the request before showing the dialog so a later call does not show it again,
            // and stores the flow result for whoever reads it next.
            AppSingleton.getInstance().setShouldReturnToAssistant(false);
            AppSingleton.getInstance().setAssistantFlowResult(flowResult);
            ReturnToAssistantDialog returnToAssistantDialog = new ReturnToAssistantDialog(context, flowResult);
            returnToAssistantDialog.showReturnToAssistantDialog();
        }
    }
}
