package com.att.newco.core.networkLayer;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * Cookie store of the OkHttp client that keeps its cookies in SharedPreferences as well, so that
 * a rebuilt client (or a restarted app) sends the session cookies it was given before.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String PREFS = "newco_cookies";

    private final CookieStore store = new CookieManager().getCookieStore();
    private final SharedPreferences prefs;
    private final SharedPreferences expiries;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        expiries = context.getSharedPreferences(PREFS + "_expiry", Context.MODE_PRIVATE);
        for (String key : prefs.getAll().keySet()) {
            String uri = key.substring(0, key.indexOf('|'));
            long expiry = expiries.getLong(key, -1);
            if (expiry >= 0 && expiry <= System.currentTimeMillis()) {
                prefs.edit().remove(key).apply();
                expiries.edit().remove(key).apply();
                continue;
            }
            for (HttpCookie cookie : HttpCookie.parse(prefs.getString(key, ""))) {
                if (expiry >= 0) {
                    cookie.setMaxAge((expiry - System.currentTimeMillis()) / 1000);
                }
                store.add(URI.create(uri), cookie);
            }
        }
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
        String key = uri.getScheme() + "://" + uri.getAuthority() + "|" + cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath();
        if (cookie.hasExpired()) {
            prefs.edit().remove(key).apply();
            expiries.edit().remove(key).apply();
        } else {
            if (cookie.getMaxAge() >= 0) {
                expiries.edit().putLong(key, System.currentTimeMillis() + cookie.getMaxAge() * 1000).apply();
            } else {
                expiries.edit().remove(key).apply();
            }
            prefs.edit().putString(key, "set-cookie2:" + cookie.getName() + "=\"" + cookie.getValue() + "\""
                    + (cookie.getDomain() != null ? ";Domain=\"" + cookie.getDomain() + "\"" : "")
                    + (cookie.getPath() != null ? ";Path=\"" + cookie.getPath() + "\"" : "")
                    + (cookie.getMaxAge() >= 0 ? ";Max-Age=" + cookie.getMaxAge() : "")
                    + (cookie.getSecure() ? ";Secure" : "") + ";Version=1").apply();
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        prefs.edit().remove(uri.getScheme() + "://" + uri.getAuthority() + "|" + cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath()).apply();
        expiries.edit().remove(uri.getScheme() + "://" + uri.getAuthority() + "|" + cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath()).apply();
        return store.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        prefs.edit().clear().apply();
        expiries.edit().clear().apply();
        return store.removeAll();
    }
}
