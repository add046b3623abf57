/*
 * Builds the AppIntel POST request for a manifest and interprets the service's reply. The request
 * body is a JSON object whose "profile_requests" array holds one entry per resource in the
 * manifest, in iteration order. Each entry carries a request id and SHA-1, plus type, signature
 * set, version and package details when the resource is an APK file or an installed application.
 * The heuristic dispatches the request and passes the response to handleAppIntelResponse. On a
 * success status, that method stores the response's "profiles" array back into the manifest.
 */
package com.peltara.appssecurity.security.appintel;

import android.content.pm.PackageManager;

import com.peltara.android.apk.manifest.ManifestException;
import com.peltara.androidcommons.AndroidCommonsComponent;
import com.peltara.utils.IOUtils;
import com.peltara.androidcommons.util.LookoutCharsets;
import com.peltara.appssecurity.android.scan.ScannableApplication;
import com.peltara.appssecurity.android.scan.ScannableManifest;
import com.peltara.appssecurity.android.scan.file.AndroidApkFile;
import com.peltara.appssecurity.security.ResourceData;
import com.peltara.commonplatform.Components;
import com.peltara.javacommons.util.HashUtils;
import com.peltara.restclient.ContentType;
import com.peltara.restclient.HttpMethod;
import com.peltara.restclient.LookoutRestClientComponent;
import com.peltara.restclient.LookoutRestClientFactory;
import com.peltara.restclient.LookoutRestException;
import com.peltara.restclient.LookoutRestRequest;
import com.peltara.restclient.LookoutRestResponse;
import com.peltara.restclient.RetryPolicy;
import com.peltara.scan.IScannableResource;
import com.peltara.scan.file.BasicScannableFile;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.Closeable;
import java.net.HttpURLConnection;
import java.security.cert.CertificateException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the class which encapsulates the interaction with the App Intel Backend Service.
 *
 */
public final class AppIntelService {
    public static final Logger LOG = LoggerFactory.getLogger(AppIntelService.class);

    /**
     * Holds the manifest most recently set by AppIntelHeuristic before a request. It is mutable
     * shared state on this instance.
     */
    public ScannableManifest manifest;
    public final LookoutRestClientFactory restClientFactory;

    public AppIntelService(LookoutRestClientFactory restClientFactory) {
        this.restClientFactory = restClientFactory;

    }

    /**
     * Resolves the REST client factory from the component registry, which must already be set up.
     */
    public AppIntelService() {
        this(Components.from(LookoutRestClientComponent.class).lookoutRestClientFactory());
    }

    public static LookoutRestRequest buildAppIntelRequest(ScannableManifest manifest) throws
            CloneNotSupportedException, CertificateException, JSONException {
        JSONObject data = new JSONObject();
        JSONArray profileArray = new JSONArray();

        if (manifest != null) {
            // request_id numbers entries 0, 1, 2 and so on. An entry still gets its id and sha1
            // when its resource cannot be loaded, so ids stay aligned with resource order.
            int requestIdNo = 0;
            for (ResourceData rd : manifest.getResourcesData()) {
                JSONObject prfobj = new JSONObject();
                prfobj.put("request_id", requestIdNo);
                prfobj.put("sha1", rd.getFileHash());
                IScannableResource res = null;
                try {
                    res = rd.getScannableResource();
                    // Plain scannable files contribute only their type. An AndroidApkFile also
                    // adds a comma-joined signature set hash, version code and package name.
                    if (res instanceof BasicScannableFile) {
                        BasicScannableFile scannableFile = (BasicScannableFile) res;
                        prfobj.put("type", scannableFile.getType());
                        if (res instanceof AndroidApkFile) {
                            AndroidApkFile apkFile = (AndroidApkFile) res;
                            prfobj.put("signatureSet", HashUtils.getSignatureSetHash(
                                    apkFile.getSignatures(), ","));
                            prfobj.put("version", apkFile.getVersionCode());
                            prfobj.put("packageName", apkFile.getPackageName());
                        }
                    } else if (res instanceof ScannableApplication) {
                        ScannableApplication application = (ScannableApplication) res;
                        prfobj.put("signatureSet", application.getSignatureSetHash(","));
                        prfobj.put("version", application.getVersion());
                        prfobj.put("source", application.getInstalledSource());
                        prfobj.put("size", application.getApkSize());
                        prfobj.put("type", "APK");
                        prfobj.put("packageName", application.getPackageName());
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    //Nothing to do
                } catch (ManifestException e) {
                    //Nothing to do
                } finally {
                    // The resource is closed in the finally block whether or not a lookup threw,
                    // so each loaded file is released before the next entry is built.
                    if (res instanceof Closeable) {
                        IOUtils.closeQuietly((Closeable) res);
                    }
                }
                // The entry is added even when a NameNotFoundException or ManifestException left
                // it with only request_id and sha1.
                profileArray.put(prfobj);
                requestIdNo++;
            }
            // With a null manifest no array is added, and the body stays "{}".
            data.put("profile_requests", profileArray);
        }

        // Debug builds log the full JSON body, while other builds log only the resource count.
        if (Components.from(AndroidCommonsComponent.class).buildConfigWrapper().isDebug()) {
            LOG.info("App Intel request:\n" + data.toString());
        } else {
            LOG.info("App Intel request for {} resources.", manifest.size());
        }

        // The body is encoded as UTF-8 to match the JSON content type declared on the request.
        byte[] body = data.toString().getBytes(LookoutCharsets.UTF_8);

        // build a lookout rest request for App Intel
        return new LookoutRestRequest.Builder(
                "appintel", HttpMethod.POST, ContentType.JSON)
                .path("/api/v1/profile_requests.json?api_key=YOUR_API_KEY")
                .pathLoggingDisabled()
                .retryPolicy(RetryPolicy.RELAX_RETRY)
                .body(body)
                .build();
    }

    /**
     * Returns true for 200, 201 and 202. A body that fails to parse is only logged and still
     * counts as success. A parsed body lacking "profiles" throws JSONException from getJSONArray.
     */
    public static boolean handleAppIntelResponse(final ScannableManifest manifest, final LookoutRestResponse response) throws LookoutRestException, JSONException {
        boolean success = false;
        switch (response.getHttpStatusCode()) {
            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_ACCEPTED:
            case HttpURLConnection.HTTP_CREATED:
                final String responseStr = new String(response.getBody(), LookoutCharsets.UTF_8);
                JSONObject jObj = null;
                try {
                    jObj = new JSONObject(responseStr);
                } catch (JSONException e) {
                    LOG.error("Error parsing response JSON", e);
                }
                if (jObj != null) {
                    JSONArray jArray = jObj.getJSONArray("profiles");
                    manifest.setResourcesData(jArray);
                }
                success = true;
                break;

            // Gateway and server-unavailable statuses return false without throwing.
            case HttpURLConnection.HTTP_BAD_GATEWAY:
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
            case HttpURLConnection.HTTP_UNAVAILABLE:
            case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                break;
            // 507 is handled like the server errors above and returns false.
            case 507: // insufficient storage
                success = false;
                break;
            // Any other status, such as 400 or 404, throws LookoutRestException, which
            // AppIntelHeuristic catches and logs.
            default:
                throw new LookoutRestException("Error in processing HTTP response "
                        + response.getHttpStatusCode());

        }
        return success;
    }
}
