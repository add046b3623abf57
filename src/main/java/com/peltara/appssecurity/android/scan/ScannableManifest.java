/*
 * Collects ResourceData records for apps or a file into one scannable resource whose URI is
 * derived from the creation time. Each constructor fills an ordered, unmodifiable list and, for
 * apps, an unmodifiable map from package name to the same record, mostly by reading SecurityDB and
 * creating records for unknown apps. After a cloud request, setResourcesData finds each JSON
 * response's record by request_id, used as an index into that list. It then merges the response
 * with the stored record and writes it back.
 */
package com.peltara.appssecurity.android.scan;

import android.content.pm.PackageInfo;

import com.peltara.androidcommons.util.URIUtils;
import com.peltara.androidcommons.util.UuidUtils;
import com.peltara.appssecurity.db.SecurityDB;
import com.peltara.appssecurity.security.ResourceData;
import com.peltara.appssecurity.util.LogUtils;
import com.peltara.appssecurity.util.PackageUtils;
import com.peltara.appssecurity.util.ResourceUtils;
import com.peltara.javacommons.util.HashUtils;
import com.peltara.scan.BasicScannableResource;
import com.peltara.scan.ScannerException;
import com.peltara.scan.file.BasicScannableFile;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScannableManifest extends BasicScannableResource {

    public static final Logger logger = LoggerFactory.getLogger(ScannableManifest.class);
    /**
     * Heuristic id stamped on every record updated from a known-app response.
     */
    public static final int APP_INTEL_SOURCE = 99;

    public final SecurityDB securityDb;
    /**
     * setResourcesData looks records up by position in this list, so responses are matched by the
     * order in which records were added here.
     */
    public List<ResourceData> resourcesData;
    /**
     * Keyed by package name; if two apps share a package name, the map keeps the last one while
     * the list keeps both.
     */
    public Map<String, ResourceData> resourcesByPackage;
    public final UuidUtils uuidGenerator = new UuidUtils();
    
    /**
     * A null record gives an empty manifest; a record whose URI is not an app URI goes into the
     * list but not into the map.
     */
    public ScannableManifest(ResourceData data) {
        this();
        List<ResourceData> resources = new ArrayList<ResourceData>();
        Map<String, ResourceData> resourcesByPackage = new HashMap<String, ResourceData>();
        if (data != null) {
            resources.add(data);
            if (URIUtils.isAppURI(data.getUri())) {
                String packageName = URIUtils.getPathOfUri(data.getUri());
                resourcesByPackage.put(packageName, data);
            }
        }
        this.resourcesData = Collections.unmodifiableList(resources);
        this.resourcesByPackage = Collections.unmodifiableMap(resourcesByPackage);
    }
    
    /**
     * Unlike getResourceData, this never writes to SecurityDB. An existing record only gets its
     * hash refreshed in memory, and a new one gets hash, GUID and display name. The package map
     * stays empty.
     */
    public ScannableManifest(BasicScannableFile file) throws ScannerException {
        this();
        ResourceData resourceData = securityDb.getResourceDataByURI(file.getUri());
        if (resourceData != null) {
            resourceData.setFileHash(HashUtils.asString(file.getHash()));
        } else {
            resourceData = new ResourceData(HashUtils.asString(file.getHash()), file.getUri());
            resourceData.setGuid(uuidGenerator.getRandomUuid());
            resourceData.setDisplayName(ResourceUtils.getDisplayName(resourceData));
        }
        List<ResourceData> resources = new ArrayList<ResourceData>();
        resources.add(resourceData);
        this.resourcesData = Collections.unmodifiableList(resources);
        this.resourcesByPackage = Collections.emptyMap();
    }

    public ScannableManifest(ScannableApplication app) {
        this();
        ResourceData data = getResourceData(app);
        List<ResourceData> resources = new ArrayList<ResourceData>();
        resources.add(data);
        Map<String, ResourceData> resourcesByPackage = new HashMap<String, ResourceData>();
        resourcesByPackage.put(app.getPackageName(), data);
        this.resourcesData = Collections.unmodifiableList(resources);
        this.resourcesByPackage = Collections.unmodifiableMap(resourcesByPackage);
    }

    /**
     * Create a manifest using ResourceData built by looking up the provided apps in the Security DB.
     * If no ResourceData exists then new ResourceData will be created and stored for the app.
     * 
     * @param apps collection of apps for which the manifest should be built.
     */
    public ScannableManifest(Collection<ScannableApplication> apps)
            throws ScannerException {
        this();

        List<ResourceData> resources = new ArrayList<ResourceData>();
        Map<String, ResourceData> resourcesByPackage = new HashMap<String, ResourceData>();
        for (ScannableApplication app : apps) {
            // Checked once per app, before each database lookup; isInterrupted leaves the thread's
            // interrupt flag set for the caller.
            if (Thread.currentThread().isInterrupted()) {
                throw new ScannerException(new InterruptedException(
                        "Got interruped while building ScannableManifest"));
            }
            ResourceData data = getResourceData(app);
            resources.add(data);
            resourcesByPackage.put(app.getPackageName(), data);
        }
        this.resourcesData = Collections.unmodifiableList(resources);
        this.resourcesByPackage = Collections.unmodifiableMap(resourcesByPackage);
    }

    /**
     * Create a manifest using ResourceData built by looking up the provided packages in the Security DB.
     * If no ResourceData exists then new ResourceData will be created and stored for the package.
     * 
     * @param packageInfos packages for which the manifest should be built.
     */
    public ScannableManifest(List<PackageInfo> packageInfos)
            throws ScannerException {
        this();

        List<ResourceData> resources = new ArrayList<ResourceData>();
        Map<String, ResourceData> resourcesByPackage = new HashMap<String, ResourceData>();
        for (PackageInfo packageInfo : packageInfos) {
            if (Thread.currentThread().isInterrupted()) {
                throw new ScannerException(new InterruptedException(
                        "Got interruped while building ScannableManifest"));
            }
            // Each PackageInfo becomes a ScannableApplication so the same lookup applies, but the
            // map key is taken from the PackageInfo.
            ScannableApplication app = PackageUtils.getInstance().getAppReference(packageInfo);
            ResourceData data = getResourceData(app);
            resources.add(data);
            resourcesByPackage.put(packageInfo.packageName, data);
        }
        this.resourcesData = Collections.unmodifiableList(resources);
        this.resourcesByPackage = Collections.unmodifiableMap(resourcesByPackage);
    }

    public ScannableManifest(SecurityDB securityDb) {
        // The URI is derived from the current time in milliseconds.
        super(URIUtils.getManifestUriFromTimestamp(System.currentTimeMillis()));
        this.securityDb = securityDb;
    }

    public ScannableManifest() {
        this(SecurityDB.getInstance());
    }

    /**
     * An existing record gets the app's current file hash only in memory. A missing one is created
     * with hash, display name and a random GUID and stored at once, so later lookups of the same
     * URI find it.
     */
    public ResourceData getResourceData(ScannableApplication app) {
        ResourceData data = securityDb.getResourceDataByURI(app.getUri());
        if (data != null) {
            data.setFileHash(HashUtils.asString(app.getFileHash()));
            return data;
        }
        data = new ResourceData(HashUtils.asString(app.getFileHash()), app.getUri());
        data.setDisplayName(ResourceUtils.getDisplayName(data));
        data.setGuid(uuidGenerator.getRandomUuid());
        logger.debug("New resource created with GUID {} for package - {}", 
                data.getGuid(), LogUtils.getObfuscatedPackageName(app.getPackageName()));
        securityDb.replaceResourceData(data);
        return data;
    }

    public ResourceData getResourceDataByPackageName(String packageName) {
        return this.resourcesByPackage.get(packageName);
    }

    public List<ResourceData> getResourcesData() {
        return resourcesData;
    }

    public int size() {
        return resourcesData.size();
    }

    public void setResourcesData(JSONArray jsonResponses)
            throws JSONException {
        for (int i = 0; i < jsonResponses.length(); i++) {
            JSONObject json = jsonResponses.getJSONObject(i);
            // For any status other than app_unknown, the stored record is read before the response
            // overwrites the in-memory one, so it still shows the previous assessment and user
            // status.
            String status = json.getString("status");
            if (! "app_unknown".equals(status)) {
                ResourceData resource = resourcesData.get(json.getInt("request_id"));
                ResourceData existingResource = securityDb.getResourceDataByURI(resource.getUri());
                resource.setData(json);
                String guid = uuidGenerator.getRandomUuid();
                if (existingResource != null) {
                    // IGNORED and CONFIRMED carry over from the stored record; any other stored
                    // status, such as UNCONFIRMED, becomes UNCONFIRMED.
                    ResourceData.UserResponseStatus responseStatus = ResourceData.UserResponseStatus.IGNORED;
                    if (responseStatus != existingResource.getResponseStatus()) {
                        responseStatus = ResourceData.UserResponseStatus.CONFIRMED;
                        if (responseStatus != existingResource.getResponseStatus()) {
                            responseStatus = ResourceData.UserResponseStatus.UNCONFIRMED;
                        }
                    }
                    resource.setResponseStatus(responseStatus);
                    // If the stored record had an assessment and the response has none, the policy
                    // version drops to 0. If only the response has one, the record takes the
                    // stored GUID, or the fresh random one when the stored GUID is empty.
                    // Otherwise neither value changes.
                    if (existingResource.getFirstAssessment() != null &&
                            resource.getFirstAssessment() == null) {
                        resource.setPolicyVersion(0L);
                    } else if (existingResource.getFirstAssessment() == null &&
                            resource.getFirstAssessment() != null) {
                        if (StringUtils.isEmpty(existingResource.getGuid())) {
                            logger.info("No existing guid");
                        } else {
                            guid = existingResource.getGuid();
                        }
                        resource.setGuid(guid);
                    }
                }
                resource.setHeuristicId(APP_INTEL_SOURCE);
                if (resource.getFirstAssessment() != null) {
                    logger.debug("Assessment for resource URI: {}, ID: {} exists", 
                            resource.getUri(), resource.getFirstAssessment());
                } else {
                    logger.debug("Assessment for resource URI: {} does not exist", 
                            resource.getUri());
                }
                securityDb.replaceResourceData(resource);
            } else {
                logger.debug("App Intel response - {}", json.toString());
                // An unknown app changes only a record with a non-zero heuristic id: its policy
                // version drops to 0 and the record is saved.
                ResourceData resource = resourcesData.get(json.getInt("request_id"));
                if (resource != null) {
                    long heuristicId = resource.getHeuristicId();
                    if(heuristicId != 0) {
                        logger.info("Info - App unknown - {}", LogUtils.getSanitizedResourceData(resource));
                        resource.setPolicyVersion(0L);
                        securityDb.replaceResourceData(resource);
                    }
                }
            }
        }
    }

}
