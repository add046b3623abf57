package com.peltara.utils;

/**
 * Maps the object id versions used to identify both Android and iOS code files to their key names.
 */
public final class ObjectIdVersion {

    /**
     * Returns the key name of the given object id version.
     * 
     * @param algorithm 1 for IPA v1, 2 for IPA v2, 3 for APK v2
     * @return object id version name
     */
    public static String getObjectIdName(int algorithm) {
        String keyName;
        switch(algorithm) {
        case 1:
            keyName = "IPA_OBJECT_ID_V1";
            break;
        case 2:
            keyName = "IPA_OBJECT_ID_V2";
            break;
        case 3:
            keyName = "APK_OBJECT_ID_V2";
            break;
        default:
            // Any value other than 1, 2 or 3 ends in a NullPointerException, since throw null
            // throws one.
            throw null;
        }
        
        return keyName;
    }
}
