/*
 * Wraps the security provider from LoginSdkSetup's OAuth context, passing the stored Context on
 * each call; null and empty strings pass through both ways untouched.
 */
package com.att.astb.lib.util;

import android.content.Context;

import com.att.astb.lib.login.LoginSdkSetup;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/*
 * Encrypts and decrypts strings with the SDK's security provider.
 */
public class StringCipher {

    private Context context;

    public StringCipher(Context context) {
        this.context = context;
    }

    /**
     * If decryption returns null, the input comes back as it was.
     */
    public String decrypt2(final String value2) {
        String value = value2;
        if (!"".equals(value) && value != null) {
            value = LoginSdkSetup.getOAuthContext().getSecurityProvider(context).decrypt(value,context);
            if (value == null){
                value = value2;
            }
        }
        return value;
    }

    /**
     * Unlike decrypt2, a null result from the provider is returned as is.
     */
    public String encrypt2(final String value2) {
        String value = value2;
        if (!"".equals(value) && value != null) {
            value = LoginSdkSetup.getOAuthContext().getSecurityProvider(context).encrypt(value,context);
        }
        return value;
    }

    /**
     * A null or empty set is returned itself; otherwise a new HashSet, where two inputs that
     * decrypt to the same text collapse into one entry.
     */
    public Set decryptSet(Set set) {

        if (set == null || set.isEmpty()) {
            return set;
        }

        Set newSet = new HashSet();

        Iterator ite = set.iterator();
        while (ite.hasNext()) {
            String newValue = decrypt2((String) ite.next());
            newSet.add(newValue);
        }
        return newSet;
    }

}
