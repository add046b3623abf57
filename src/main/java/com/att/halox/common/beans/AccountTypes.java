/*
 * Classifies user ids by the domain they contain, maps those account types to analytics labels,
 * and strips placeholder domains from ids. The three static methods are independent but share the
 * domain and type constants.
 */
package com.att.halox.common.beans;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/******************************************************************************
 *
 *	Maps user id domains to account types.
 *
 * ****************************************************************************/
public class AccountTypes {
    public static final String ATTWORLD_NETWORK_TYPE = "ATTWORLD";
    public static final String DTV_NETWORK_TYPE = "DTV";
    public static final String SLIDDUM_NETWORK_TYPE = "SLID.DUM";
    public static final String MYACCOUNT_BELLSOUTH_NET_NETWORK_TYPE = "MYACCOUNT.BELLSOUTH.NET";
    public static final String DEFAULT_NETWORK_TYPE = SLIDDUM_NETWORK_TYPE;

    public static final String ATT_DOMAIN = "@att.com";
    public static final String ATT_WORLD_DOMAIN = "@attworld.com";
    public static final String SLID_DOMAIN = "@slid.dum";
    public static final String DTV_DUM = "@dtv.dum";
    public static final String DTV_DOMAIN = "@dtv";
    public static final String DUM = ".dum";
    public static final String BELLSOUTH_DOMAIN = "@myaccount.bellsouth.net";

    public static final String ADOBE_SLID = "SLID";
    public static final String ADOBE_CTN = "CTN";
    public static final String ADOBE_DIRECTV_ID = "DIRECTVID";
    public static final String ADOBE_USERID = "UserId";

    public static final String[] dummyDomains = {SLID_DOMAIN, DTV_DUM, DUM, DTV_DOMAIN};

    private static final Map<String, String> accountTypeMap = new HashMap<String, String>(){{
        put(DTV_DOMAIN, DTV_NETWORK_TYPE);
        put(SLID_DOMAIN, SLIDDUM_NETWORK_TYPE);
        put(ATT_WORLD_DOMAIN, ATTWORLD_NETWORK_TYPE);
        put(BELLSOUTH_DOMAIN, MYACCOUNT_BELLSOUTH_NET_NETWORK_TYPE);
    }};

    /**
     * Substring match, not suffix: the first entry whose key occurs anywhere in the id wins, and
     * HashMap order decides between several. Null or empty ids get DEFAULT_NETWORK_TYPE.
     */
    public static String getAccountTypeByUserIdDomain(String userID) {
        if (!TextUtils.isEmpty(userID)) {
            for (Map.Entry<String, String> entry : accountTypeMap.entrySet()) {
                if (userID.contains(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }
        return DEFAULT_NETWORK_TYPE;
    }

    public static String getAdobeAccountType(String currentAccountType) {
        // A null argument throws NullPointerException from the string switch; ATTWORLD and unknown
        // types both map to CTN.
        switch (currentAccountType) {
            case DTV_NETWORK_TYPE:
                return ADOBE_DIRECTV_ID;
            case SLIDDUM_NETWORK_TYPE:
                return ADOBE_SLID;
            case MYACCOUNT_BELLSOUTH_NET_NETWORK_TYPE:
                return ADOBE_USERID;
            default:
                return ADOBE_CTN;
        }
    }

    public static String removeDummyUserIdDomain(String userID) {
        if (!TextUtils.isEmpty(userID)) {
            for (String slid_domain : dummyDomains) {
                userID = userID.replace(slid_domain, "");
            }
            String[] userIdSplit = userID.split("@");
            if (userIdSplit.length >= 2) {
                userID = userIdSplit[0] + "@" + userIdSplit[1];
            }
        }

        return userID;
    }
}
