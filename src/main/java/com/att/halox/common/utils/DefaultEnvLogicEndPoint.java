/*
 * Resolves the endpoint string for each service operation from two shared static values imported
 * from HaloXCommonCore: the project id mProjectId and the environment xEnv, both read afresh on
 * every call. Most methods switch on the project id, then test the environment with constant-first
 * equals checks. Each branch then either returns a value from the holder given by
 * GlobalUniqueEndpointsHolder.getEndpointHolder() or throws IllegalArgumentException for a pairing
 * it does not serve; a few branches return null. Most branches log a debug hint under TAG first.
 * No state is kept here, so call order is free, but results follow whatever the shared values
 * hold.
 */
package com.att.halox.common.utils;

import com.att.halox.common.beans.XEnv;

import static com.att.halox.common.base.HaloXCommonCore.mProjectId;
import static com.att.halox.common.base.HaloXCommonCore.xEnv;

/**
 * Package-private implementation of EnvLogicEndPoint whose only field is the static TAG, so every
 * instance gives identical answers for the same shared project id and environment. Each method is
 * an independent lookup: nothing one method computes feeds another, and none of them caches the
 * holder or its values, so a change to the shared globals or to what the holder returns shows up
 * on the next call. Across the file the PREPROD environment is tested only under MK_HALOC; for
 * every other project it lands in an else branch or in whatever follows the if chain.
 */
class DefaultEnvLogicEndPoint implements EnvLogicEndPoint {

    /**
     * Log tag passed to each LogUtils.d call in this class except the one in the CCID/CT branch of
     * Endpoint4ChangePassword, which passes its own tag; renaming it renames the tag on all the
     * other hints at once.
     */
    private static final String TAG = "DefaultEnvLogicEndPoint";

    /**
     * Maps the current project and environment to an authentication endpoint. CCID and MK_HALOFN
     * use their authsvc getters for CT, IT and PROD; MK_HALOE uses its authorize getters for CT,
     * ST, DEV (through DEV3) and PROD; MK_HALOC uses its authorize getters for every tested
     * environment except ST. Any other pairing throws IllegalArgumentException. Example: MK_HALOE
     * with xEnv ST skips the CCID and MK_HALOFN cases, fails the CT test, matches ST and returns
     * getHALOE_authorize_ST().
     */
    @Override
    public String Endpoint4AAIDPassWDAuthentication() {
        // Every branch inside each case ends in return or throw, so no case can fall through into
        // the next one, and a project id matching no case leaves the switch and hits the throw
        // after it. Keep that shape when adding a branch: a branch that completed normally would
        // drop into the following case's environment checks.
        switch (mProjectId) {
            case CCID:
                // The constant is the receiver of equals, so a null xEnv simply fails every test
                // and reaches the final else rather than raising NullPointerException; the same
                // idiom is used in every equals test in the file.
                if (XEnv.CT.equals(xEnv)) {
                    // Here the endpoint is read into a local before the hint is logged, the
                    // reverse of most other branches; the value returned is the same either way.
                    String CCID_authsvc_CT = GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_authsvc_CT();
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authsvc_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return CCID_authsvc_CT;
                } else if (XEnv.ST.equals(xEnv)) {
                    // The hint is logged even for a rejected environment, because the log call
                    // precedes the throw, so debug output names a field for failing pairings as
                    // well as successful ones.
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authsvc_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in AAIDPassWDAuthentication");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authsvc_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    // IT resolves for CCID, so with mProjectId CCID and xEnv IT the CT and ST
                    // tests fail and this getter's value is handed back unchanged.
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_authsvc_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authsvc_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in AAIDPassWDAuthentication");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authsvc_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_authsvc_PROD();
                } else {
                    // Reached for PREPROD, for null, or for any environment value not tested
                    // above; CCID has no PREPROD branch in this method.
                    throw new IllegalArgumentException("invalid Environment in AAIDPassWDAuthentication");
                }
            // MK_HALOFN mirrors the CCID case with its own authsvc getters: CT, IT and PROD
            // resolve, while ST and DEV are rejected.
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authsvc_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_authsvc_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authsvc_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in AAIDPassWDAuthentication");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authsvc_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_authsvc_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authsvc_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in AAIDPassWDAuthentication");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authsvc_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_authsvc_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in AAIDPassWDAuthentication");
                }
            // MK_HALOE draws on the authorize family rather than authsvc and, unlike the two cases
            // above, serves ST and DEV while rejecting IT. Example: xEnv DEV fails the CT, ST and
            // IT tests and returns getHALOE_authorize_DEV3().
            case MK_HALOE:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_authsvc_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_authorize_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_authsvc_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_authorize_ST();
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_authsvc_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("IT is invalid Environment in EapAuthentication");
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_authsvc_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    // The DEV environment maps to the holder's DEV3 getter; MK_HALOE DEV branches
                    // that read the holder do so through DEV3 getters throughout the file.
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_authorize_DEV3();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_authsvc_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_authorize_PROD();
                } else {
                    // Catches PREPROD, null and any other environment for MK_HALOE.
                    throw new IllegalArgumentException("invalid Environment in DeviceAuthentication");
                }
            // MK_HALOC is served by its authorize getters in every tested environment except ST,
            // and it is the only project given a PREPROD branch. Example: xEnv PREPROD fails the
            // CT, ST, IT and DEV tests, then matches and returns getHALOC_authorize_PREPROD().
            case MK_HALOC:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_authsvc_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_authorize_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_authsvc_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in EapAuthentication");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_authsvc_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_authorize_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_authsvc_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    // MK_HALOC reads a plain DEV getter, not a DEV3 one as the MK_HALOE branches
                    // do.
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_authorize_DEV();
                } else if (XEnv.PREPROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_authsvc_PREPROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    // PREPROD is tested before PROD; the two are distinct values, so each can
                    // match only its own test and the order does not change the result.
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_authorize_PREPROD();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_authsvc_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_authorize_PROD();
                } else {
                    // Only null or an environment outside the six tested here (CT, ST, IT, DEV,
                    // PREPROD, PROD) reaches this else.
                    throw new IllegalArgumentException("invalid Environment in DeviceAuthentication");
                }
        }
        // Reached only when the project id matched none of the four cases, because every branch
        // inside them returns or throws.
        throw new IllegalArgumentException("invalid ProjectId in AAIDPassWDAuthentication");
    }

    /**
     * Same shape as the lookup above, with one difference: MK_HALOE now reads its authsvc getters
     * and rejects both ST and IT, leaving CT, DEV (through DEV3) and PROD. CCID, MK_HALOFN and
     * MK_HALOC call exactly the getters the previous method calls for each environment, so for
     * those projects the two methods read the same holder values. Example: CCID with xEnv IT
     * reaches getCCID_authsvc_IT() from either method.
     */
    @Override
    public String Endpoint4DeviceAuthentication() {
        switch (mProjectId) {
            // CCID resolves CT, IT and PROD through its authsvc getters; ST, DEV and anything else
            // throw.
            case CCID:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authsvc_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_authsvc_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authsvc_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in DeviceAuthentication");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authsvc_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_authsvc_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authsvc_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in DeviceAuthentication");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authsvc_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_authsvc_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in DeviceAuthentication");
                }
            // MK_HALOFN serves CT, IT and PROD here, exactly as in the previous method.
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authsvc_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_authsvc_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authsvc_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in DeviceAuthentication");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authsvc_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_authsvc_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authsvc_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in DeviceAuthentication");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authsvc_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_authsvc_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in DeviceAuthentication");
                }
            // MK_HALOE here reads authsvc rather than authorize getters and rejects ST as well as
            // IT, while the first lookup in the file accepts ST for this project.
            case MK_HALOE:
                if (XEnv.CT.equals(xEnv)) {
                    // As in the CCID/CT branch of the previous method, the getter runs before the
                    // hint is logged; the result does not depend on that order.
                    String CT_EndPoint = GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_authsvc_CT();
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_authsvc_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return CT_EndPoint;
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_authsvc_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in EapAuthentication");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_authsvc_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("IT is invalid Environment in EapAuthentication");
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_authsvc_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    // DEV again maps to a DEV3 getter, this time from the authsvc family.
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_authsvc_DEV3();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_authsvc_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_authsvc_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in DeviceAuthentication");
                }
            // MK_HALOC repeats the previous method's mapping exactly, including the PREPROD branch
            // and the ST rejection.
            case MK_HALOC:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_authsvc_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_authorize_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_authsvc_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in EapAuthentication");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_authsvc_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_authorize_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_authsvc_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_authorize_DEV();
                } else if (XEnv.PREPROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_authsvc_PREPROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_authorize_PREPROD();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_authsvc_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_authorize_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in DeviceAuthentication");
                }
        }
        // Project ids without a case here end at this throw; matched cases never reach it because
        // each of their branches returns or throws.
        throw new IllegalArgumentException("invalid ProjectId in DeviceAuthentication");
    }

    /**
     * Resolves an authentication endpoint for three projects only: CCID and MK_HALOFN through
     * authsvc getters for CT, IT and PROD, and MK_HALOE through authorize getters for CT, DEV
     * (DEV3) and PROD. There is no MK_HALOC case, so that project falls out of the switch and
     * throws, even though both lookups above serve it.
     */
    @Override
    public String Endpoint4XIDPinAuthentication() {
        switch (mProjectId) {
            // CCID maps here exactly as in the two lookups above.
            case CCID:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authsvc_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_authsvc_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authsvc_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in XIDPinAuthentication");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authsvc_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_authsvc_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authsvc_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in XIDPinAuthentication");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authsvc_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_authsvc_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in XIDPinAuthentication");
                }
            // MK_HALOFN maps here exactly as in the two lookups above.
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authsvc_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_authsvc_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authsvc_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in XIDPinAuthentication");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authsvc_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_authsvc_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authsvc_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in XIDPinAuthentication");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authsvc_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_authsvc_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in XIDPinAuthentication");
                }
            // MK_HALOE uses the same authorize getters as the first lookup in the file but rejects
            // ST here, so only CT, DEV and PROD resolve.
            case MK_HALOE:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_authsvc_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_authorize_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_authsvc_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in EapAuthentication");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_authsvc_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("IT is invalid Environment in EapAuthentication");
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_authsvc_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_authorize_DEV3();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_authsvc_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_authorize_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in DeviceAuthentication");
                }
        }
        // Example: mProjectId MK_HALOC matches no case, leaves the switch and throws here
        // regardless of xEnv.
        throw new IllegalArgumentException("invalid ProjectId in XIDPinAuthentication");
    }

    /**
     * Resolves a token endpoint for MK_HALOFN and CCID only; every other project hits the explicit
     * default and throws. MK_HALOFN serves CT, IT and PROD through its token getters, while CCID
     * serves CT, ST and IT and rejects DEV and PROD. Because the default throws inside the switch,
     * every path already returns or throws, so no statement follows the switch.
     */
    @Override
    public String Endpoint4loadAccessTokenByIPW() {
        switch (mProjectId) {
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_token_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_token_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_token_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    // ST is rejected for MK_HALOFN in this token lookup even though the CCID case
                    // below accepts ST.
                    throw new IllegalArgumentException("it is invalid Environment in loadAccessTokenByIPW");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_token_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_token_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_token_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in loadAccessTokenByIPW");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_token_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_token_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in AccessTokenByIPW");
                }
            // CCID is served in ST here, unlike the authentication lookups, but not in PROD.
            // Example: xEnv ST fails the CT test and returns getCCID_token_ST().
            case CCID:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_token_POC;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_token_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_token_POC;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_token_ST();
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_token_POC;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_token_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_token_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in loadAccessTokenByIPW");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_token_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    // PROD throws for CCID in this lookup and in the refresh lookup that follows,
                    // so CCID with PROD fails in both.
                    throw new IllegalArgumentException("PROD is invalid Environment in loadAccessTokenByIPW");
                } else {
                    throw new IllegalArgumentException("invalid Environment in AccessTokenByIPW");
                }
            // Catches MK_HALOE, MK_HALOC and any other project id. With a throwing default the
            // switch cannot complete normally, which is what lets the method compile without a
            // trailing statement.
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadAccessTokenByIPW");
        }
    }

    /**
     * Resolves a token endpoint for all four projects. MK_HALOFN and CCID map exactly as in the
     * IPW lookup above; MK_HALOE serves CT, ST, DEV (DEV3) and PROD but not IT; MK_HALOC serves
     * CT, ST, DEV, PREPROD and PROD but not IT. Unlike the IPW lookup there is no default, so
     * unmatched project ids reach the throw after the switch instead.
     */
    @Override
    public String Endpoint4loadAccessTokenByRefreshToken() {
        switch (mProjectId) {
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_token_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_token_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_token_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("it is invalid Environment in Endpoint4loadAccessTokenByRefreshToken");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_token_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_token_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_token_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in Endpoint4loadAccessTokenByRefreshToken");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_token_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_token_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in Endpoint4loadAccessTokenByRefreshToken");
                }
            // Identical to the CCID mapping of the IPW lookup: CT, ST and IT resolve, DEV and PROD
            // throw.
            case CCID:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_token_POC;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_token_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_token_POC;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_token_ST();
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_token_POC;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_token_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_token_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in loadAccessTokenByIPW");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_token_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("PROD is invalid Environment in loadAccessTokenByIPW");
                } else {
                    throw new IllegalArgumentException("invalid Environment in AccessTokenByIPW");
                }
            // MK_HALOE token getters cover every tested environment except IT. Example: xEnv ST
            // fails CT and returns getHALOE_token_ST().
            case MK_HALOE:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_token_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_token_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_token_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_token_ST();
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_token_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("IT is invalid Environment in Endpoint4loadAccessTokenByRefreshToken");
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_token_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    // DEV resolves through the token DEV3 getter, consistent with the other
                    // MK_HALOE DEV branches.
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_token_DEV3();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_token_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_token_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in Endpoint4loadAccessTokenByRefreshToken");
                }
            // For MK_HALOC the refresh lookup accepts ST and rejects IT; the code-exchange lookup
            // below does the reverse, accepting IT and rejecting ST, so the two methods differ for
            // those environments.
            case MK_HALOC:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_token_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_token_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_token_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_token_ST();
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_token_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("IT is invalid Environment in Endpoint4loadAccessTokenByRefreshToken");
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_token_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    // MK_HALOC's token family uses plain DEV and PREPROD getters, not DEV3.
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_token_DEV();
                } else if (XEnv.PREPROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_token_PREPROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_token_PREPROD();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_token_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_token_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in Endpoint4loadAccessTokenByRefreshToken");
                }
        }
        // Reached only by a project id outside the four cases above.
        throw new IllegalArgumentException("invalid ProjectId in loadAccessTokenByIPW");
    }

    /**
     * Resolves an authorize endpoint for CCID and MK_HALOFN. CCID resolves in IT alone; MK_HALOFN
     * resolves in CT, IT and PROD. MK_HALOE, MK_HALOC and any other project fall out of the switch
     * and throw.
     */
    @Override
    public String Endpoint4loadAuthorizationCodeByAccessToken() {
        switch (mProjectId) {
            // Four of the five explicitly tested CCID environments throw; only IT returns.
            // Example: CCID with xEnv PROD fails CT, ST, IT and DEV, matches PROD, logs its hint
            // and throws.
            case CCID:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authorize_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("CT is invalid Environment in AuthorizationCodeByAccessToken");
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authorize_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in AuthorizationCodeByAccessToken");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authorize_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_authorize_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authorize_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in AuthorizationCodeByAccessToken");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_authorize_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("PROD is invalid Environment in AuthorizationCodeByAccessToken");
                } else {
                    throw new IllegalArgumentException("invalid Environment in AuthorizationCodeByAccessToken");
                }
            // MK_HALOFN reads its authorize getters for CT, IT and PROD and rejects ST and DEV.
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authorize_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_authorize_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authorize_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in AuthorizationCodeByAccessToken");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authorize_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_authorize_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authorize_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in AuthorizationCodeByAccessToken");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_authorize_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_authorize_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in AuthorizationCodeByAccessToken");
                }
        }
        // MK_HALOE and MK_HALOC reach this throw, since this method has no case for either.
        throw new IllegalArgumentException("invalid ProjectId in loadAuthorizationCodeByAccessToken");
    }

    /**
     * Resolves a token endpoint for all four projects with a mapping that differs from the refresh
     * lookup in two places: CCID rejects ST here, and MK_HALOC accepts IT but rejects ST.
     * MK_HALOFN and MK_HALOE use the same token getters and the same accepted environments as in
     * the refresh lookup.
     */
    @Override
    public String Endpoint4loadAccessTokenByCode() {
        switch (mProjectId) {
            // CCID resolves only CT and IT here, dropping the ST branch that the token lookups
            // above accept.
            case CCID:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_token_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_token_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_token_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("IT is invalid Environment in loadAccessTokenByCode");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_token_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_token_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_token_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in loadAccessTokenByCode");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_token_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("PROD is invalid Environment in loadAccessTokenByCode");
                } else {
                    throw new IllegalArgumentException("invalid Environment in loadAccessTokenByCode");
                }
            // MK_HALOFN token mapping is the same as in the IPW and refresh lookups.
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_token_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_token_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_token_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("invalid Environment ST in loadAccessTokenByCode");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_token_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_token_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_token_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in loadAccessTokenByCode");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_token_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_token_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in loadAccessTokenByCode");
                }
            // MK_HALOE token mapping is the same as in the refresh lookup: IT is the only tested
            // environment rejected.
            case MK_HALOE:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_token_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_token_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_token_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_token_ST();
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_token_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("IT is invalid Environment in loadAccessTokenByCode");
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_token_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_token_DEV3();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_token_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_token_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in loadAccessTokenByCode");
                }
            // Example: MK_HALOC with xEnv IT fails CT and ST, matches IT and returns
            // getHALOC_token_IT(), whereas the refresh lookup throws for the same pairing.
            case MK_HALOC:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_token_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_token_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_token_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("it is invalid Environment in loadAccessTokenByCode");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_token_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_token_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_token_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_token_DEV();
                } else if (XEnv.PREPROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_token_PREPROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_token_PREPROD();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_token_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_token_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in loadAccessTokenByCode");
                }
        }
        // Only project ids outside the four cases reach here.
        throw new IllegalArgumentException("invalid ProjectId in loadAccessTokenByCode");
    }

    /**
     * Serves CCID in IT only and MK_HALOFN in CT, IT and PROD through the userinfo getters;
     * MK_HALOE and MK_HALOC have no case and throw after the switch.
     */
    @Override
    public String Endpoint4loadUserInfor() {
        switch (mProjectId) {
            // Like the authorize lookup above, CCID resolves only in IT; every other branch
            // throws.
            case CCID:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_userinfo_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("CT is invalid Environment in loadUserInfor");
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_userinfo_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in loadUserInfor");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_userinfo_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_userinfo_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_userinfo_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in loadUserInfor");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_userinfo_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("PROD is invalid Environment in loadUserInfor");
                } else {
                    throw new IllegalArgumentException("invalid Environment in loadUserInfor");
                }
            // Example: MK_HALOFN with xEnv PROD fails CT, ST, IT and DEV and returns
            // getHALOFN_userinfo_PROD().
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_userinfo_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_userinfo_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_userinfo_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in loadUserInfor");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_userinfo_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_userinfo_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_userinfo_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in loadUserInfor");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_userinfo_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_userinfo_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in loadUserInfor");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in loadUserInfor");
    }

    /**
     * Resolves registration getters for CCID, MK_HALOFN and MK_HALOE. CCID uses its
     * FQDN_registration getters for CT and IT only; MK_HALOFN serves CT, IT and PROD; MK_HALOE
     * serves CT, ST, DEV (DEV3) and PROD and rejects IT. MK_HALOC has no case and throws after the
     * switch.
     */
    @Override
    public String Endpoint4UserRegistration() {
        switch (mProjectId) {
            case CCID:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_FQDN_registration_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_FQDN_registration_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_FQDN_registration_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in UserRegistration");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_FQDN_registration_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_FQDN_registration_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_FQDN_registration_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in UserRegistration");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_FQDN_registration_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    // PROD throws for CCID, while MK_HALOFN and MK_HALOE both resolve PROD below.
                    throw new IllegalArgumentException("PROD is invalid Environment in UserRegistration");
                } else {
                    throw new IllegalArgumentException("invalid Environment in UserRegistration");
                }
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_registration_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_registration_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_registration_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in UserRegistration");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_registration_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_registration_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_registration_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in UserRegistration");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_registration_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_registration_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in UserRegistration");
                }
            // Example: MK_HALOE with xEnv DEV fails CT, ST and IT and returns
            // getHALOE_registration_DEV3().
            case MK_HALOE:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_registration_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_registration_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_registration_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    // ST resolves for MK_HALOE although MK_HALOFN rejects it in the case above.
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_registration_ST();
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_registration_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("IT is invalid Environment in UserRegistration");
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_registration_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_registration_DEV3();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_registration_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_registration_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in UserRegistration");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in UserRegistration");
    }

    /**
     * Serves CCID through its FQDN_credential_Pin getters in CT and IT, and MK_HALOFN through its
     * UpdatePin getters in CT, IT and PROD; MK_HALOE and MK_HALOC throw. The similarly named
     * Endpoint4UpdatePin further down serves MK_HALOE only, so for a given project at most one of
     * the two returns a value.
     */
    @Override
    public String Endpoint4UpdatelPin() {
        switch (mProjectId) {
            case CCID:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_FQDN_credential_Pin_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_FQDN_credential_Pin_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_FQDN_credential_Pin_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in CredentialPin");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_FQDN_credential_Pin_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_FQDN_credential_Pin_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_FQDN_credential_Pin_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in CredentialPin");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_FQDN_credential_Pin_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    // CCID rejects PROD here as in the other CCID lookups that resolve only CT and
                    // IT.
                    throw new IllegalArgumentException("PROD is invalid Environment in CredentialPin");
                } else {
                    throw new IllegalArgumentException("invalid Environment in CredentialPin");
                }
            // MK_HALOFN reads its UpdatePin getters, so the hint names UpdatePin fields rather
            // than the credential fields used for CCID.
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_UpdatePin_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_UpdatePin_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_UpdatePin_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in CredentialPin");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_UpdatePin_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_UpdatePin_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_UpdatePin_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in CredentialPin");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_UpdatePin_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_UpdatePin_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in CredentialPin");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in CredentialPin");
    }

    /**
     * Single-project lookup: CCID resolves in CT or IT through its FQDN_credential_VerifiIdentity
     * getters. Every other CCID environment throws, and every other project leaves the switch and
     * throws.
     */
    @Override
    public String Endpoint4CredentialVerifiIdentity() {
        switch (mProjectId) {
            case CCID:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_FQDN_credential_VerifiIdentity_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_FQDN_credential_VerifiIdentity_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_FQDN_credential_VerifiIdentity_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in CredentialVerifiIdentity");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_FQDN_credential_VerifiIdentity_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_FQDN_credential_VerifiIdentity_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_FQDN_credential_VerifiIdentity_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in CredentialVerifiIdentity");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_FQDN_credential_VerifiIdentity_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("PROD is invalid Environment in CredentialVerifiIdentity");
                } else {
                    throw new IllegalArgumentException("invalid Environment in CredentialVerifiIdentity");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in CredentialVerifiIdentity");
    }

    /**
     * MK_HALOFN-only lookup through the IDPs_GetConfig getters for CT, IT and PROD; ST and DEV are
     * rejected, and any other project throws after the switch.
     */
    @Override
    public String Endpoint4loadFirstNet_IDPs() {
        switch (mProjectId) {
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_IDPs_GetConfig_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_IDPs_GetConfig_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_IDPs_GetConfig_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in loadFirstNet_IDPs");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_IDPs_GetConfig_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_IDPs_GetConfig_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_IDPs_GetConfig_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in loadFirstNet_IDPs");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_IDPs_GetConfig_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_IDPs_GetConfig_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in loadFirstNet_IDPs");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in loadFirstNet_IDPs");
    }

    /**
     * Serves CCID in CT and PROD, MK_HALOFN in CT, IT and PROD, and MK_HALOC in every tested
     * environment except ST; MK_HALOE has no case and throws. The MK_HALOC branch reads the
     * holder's revoke getters, the same calls made by the MK_HALOC case of the revoke lookup
     * further down, so both methods read the same holder values for that project.
     */
    @Override
    public String Endpoint4LogOut() {
        switch (mProjectId) {
            case CCID:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_logout_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_logout_CT();
                }if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_logout_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in LogOut");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_logout_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    // IT is rejected for CCID here even though MK_HALOFN resolves IT in the next
                    // case.
                    throw new IllegalArgumentException("IT is invalid Environment in LogOut");
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_logout_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in LogOut");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String CCID_logout_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getCCID_logout_POC();
                } else {
                    throw new IllegalArgumentException("invalid Environment in LogOut");
                }
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_LogOut_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_LogOut_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_LogOut_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in LogOut");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_LogOut_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_LogOut_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_LogOut_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in LogOut");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_LogOut_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_LogOut_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in LogOut");
                }
            // Example: MK_HALOC with xEnv DEV fails CT, ST and IT and returns
            // getHALOC_revoke_DEV(); ST throws.
            case MK_HALOC:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_LogOut_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_revoke_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_LogOut_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in LogOut");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_LogOut_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_revoke_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_LogOut_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_revoke_DEV();
                } else if (XEnv.PREPROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_LogOut_PREPROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_revoke_PREPROD();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_LogOut_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_revoke_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in LogOut");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in LogOut");
    }

    /**
     * MK_HALOE-only lookup through the changepwd getters for CT, ST, DEV (DEV3) and PROD,
     * rejecting IT. The MK_HALOE case of Endpoint4ChangePassword makes the same calls, so for that
     * project the two methods read the same holder values.
     */
    @Override
    public String Endpoint4ChangePasswordMKHaloE() {
        switch (mProjectId) {
            case MK_HALOE:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_changepwd_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_changepwd_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_changepwd_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_changepwd_ST();
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_changepwd_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("IT is invalid Environment in ChangePasswordMKHaloE");
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_changepwd_DEV3;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_changepwd_DEV3();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_changepwd_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_changepwd_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in ChangePasswordMKHaloE");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in ChangePasswordMKHaloE");
    }

    /**
     * Serves MK_HALOFN in CT, IT and PROD and MK_HALOE in CT, ST, DEV and PROD. For CCID the only
     * non-throwing environment is CT, and it returns null rather than an endpoint, so a caller on
     * CCID with CT must handle null. MK_HALOC has no case and throws after the switch.
     */
    @Override
    public String Endpoint4ChangePassword() {
        switch (mProjectId) {
            // No CCID branch reads the holder; every explicit environment except CT throws without
            // a hint.
            case CCID:
                if (XEnv.CT.equals(xEnv)) {
                    // This branch logs under a literal tag instead of TAG and reads nothing from
                    // the holder before returning null.
                    LogUtils.d("", "CT is invalid Environment in ChangePassword");
                    return null;
                } else if (XEnv.ST.equals(xEnv)) {
                    throw new IllegalArgumentException("ST is invalid Environment in ChangePassword");
                } else if (XEnv.IT.equals(xEnv)) {
                    throw new IllegalArgumentException("IT is invalid Environment in ChangePassword");
                } else if (XEnv.DEV.equals(xEnv)) {
                    throw new IllegalArgumentException("DEV is invalid Environment in ChangePassword");
                } else if (XEnv.PROD.equals(xEnv)) {
                    throw new IllegalArgumentException("PROD is invalid Environment in ChangePassword");
                } else {
                    throw new IllegalArgumentException("invalid Environment in ChangePassword");
                }
            // MK_HALOFN reads its ChangePassword getters for CT, IT and PROD and rejects ST and
            // DEV.
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_ChangePassword_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_ChangePassword_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_ChangePassword_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in ChangePassword");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_ChangePassword_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_ChangePassword_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_ChangePassword_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in ChangePassword");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_ChangePassword_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_ChangePassword_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in ChangePassword");
                }
            // Same getters and same IT rejection as Endpoint4ChangePasswordMKHaloE; example: xEnv
            // ST fails CT and returns getHALOE_changepwd_ST() from either method.
            case MK_HALOE:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_changepwd_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_changepwd_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_changepwd_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_changepwd_ST();
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_changepwd_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("IT is invalid Environment in ChangePasswordMKHaloE");
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_changepwd_DEV3;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_changepwd_DEV3();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_changepwd_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_changepwd_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in ChangePasswordMKHaloE");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in ChangePassword");
    }

    /**
     * Serves MK_HALOFN in CT, IT and PROD and MK_HALOC in CT, IT, DEV, PREPROD and PROD, each
     * through its own revoke getters; ST is rejected for both. Other projects throw after the
     * switch. Example: MK_HALOC with PREPROD fails CT, ST, IT and DEV and returns
     * getHALOC_revoke_PREPROD().
     */
    @Override
    public String Endpoint4FirstNetRevoke() {
        switch (mProjectId) {
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_revoke_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_revoke_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_revoke_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in FirstNetRevoke");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_revoke_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_revoke_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_revoke_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in FirstNetRevoke");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_revoke_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_revoke_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in FirstNetRevoke");
                }
            case MK_HALOC:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_revoke_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_revoke_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_revoke_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    // ST is the one tested environment rejected for MK_HALOC, matching its logout
                    // mapping above.
                    throw new IllegalArgumentException("ST is invalid Environment in FirstNetRevoke");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_revoke_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_revoke_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_revoke_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_revoke_DEV();
                } else if (XEnv.PREPROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_revoke_PREPROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_revoke_PREPROD();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_revoke_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_revoke_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in FirstNetRevoke");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in Endpoint4FirstNetRevoke");
    }

    /**
     * Serves MK_HALOFN only, through the ForgetPasswordOTP getters in CT, IT and PROD. MK_HALOE
     * and MK_HALOC have no case and reach the throw after the switch, so they fail with a
     * different message from CCID.
     */
    @Override
    public String Endpoint4FNForgotPwdSendVerifyOTP() {
        switch (mProjectId) {
            case CCID:
                // Thrown before the environment is consulted, so xEnv makes no difference for CCID
                // and no hint is logged.
                throw new IllegalArgumentException("CCID is not supported in OTP now");
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_ForgetPasswordOTP_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_ForgetPasswordOTP_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_ForgetPasswordOTP_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in SendVerifyOTP");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_ForgetPasswordOTP_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_ForgetPasswordOTP_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_ForgetPasswordOTP_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in SendVerifyOTP");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_ForgetPasswordOTP_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_ForgetPasswordOTP_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in SendVerifyOTP");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in SendVerifyOTP");
    }

    /**
     * Same structure as the previous lookup using the ForgetPasswordApplyChange getters: MK_HALOFN
     * resolves CT, IT and PROD, CCID throws at once without logging, and the remaining projects
     * throw after the switch.
     */
    @Override
    public String Endpoint4FNForgotPwdApplyChange() {
        switch (mProjectId) {
            case CCID:
                throw new IllegalArgumentException("CCID is not supported in FNForgotPwdApplyChange now");
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_ForgetPasswordApplyChange_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_ForgetPasswordApplyChange_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_ForgetPasswordApplyChange_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in FNForgotPwdApplyChange");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_ForgetPasswordApplyChange_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_ForgetPasswordApplyChange_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_ForgetPasswordApplyChange_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in FNForgotPwdApplyChange");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_ForgetPasswordApplyChange_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_ForgetPasswordApplyChange_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in FNForgotPwdApplyChange");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in FNForgotPwdApplyChange");
    }

    /**
     * Unmatched environments of the two served projects leave the switch through break and reach
     * the trailing return null, so null, not an exception, signals an unserved pairing. MK_HALOE
     * resolves CT, ST, DEV (DEV3) and PROD through its certAuth getters; MK_HALOC resolves DEV,
     * PREPROD and IT through its authorize getters and yields null for CT, ST and PROD. Any other
     * project hits the default and throws.
     */
    @Override
    public String Endpoint4CertPassWDAuthentication() {
        switch (mProjectId) {

            // MK_HALOE has no IT or PREPROD branch; either of those, or null, falls past the chain
            // to the break.
            case MK_HALOE:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_certAuthsvc_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_certAuth_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_certAuthsvc_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_certAuth_ST();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_certAuthsvc_DEV3;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_certAuth_DEV3();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_certAuthsvc_PROD" +
                            "' in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_certAuth_PROD();
                }
                // Leaving through break rather than a throw sends control to the trailing return
                // null.
                break;
            // MK_HALOC returns null explicitly for CT and ST and, having no PROD branch, also
            // yields null for PROD through the break. Example: xEnv PROD fails the CT, ST, DEV,
            // PREPROD and IT tests, breaks, and the method returns null.
            case MK_HALOC:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_authorize_CT" +
                            "' in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    // An explicit null after the hint; nothing is read from the holder on this
                    // path.
                    return null;
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_authorize_ST" +
                            "' in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return null;
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_authorize_DEV" +
                            "' in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    // MK_HALOC reuses the authorize getters that the authentication lookups at the
                    // top of the file call for the same environments.
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_authorize_DEV();
                } else if (XEnv.PREPROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_authorize_PREPROD" +
                            "' in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_authorize_PREPROD();
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOC_authorize_IT" +
                            "' in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOC_authorize_IT();
                }
                break;
            // Only project ids other than MK_HALOE and MK_HALOC reach this throw, so CCID and
            // MK_HALOFN fail with an exception here rather than receiving null.
            default:
                throw new IllegalArgumentException("invalid ProjectId in CertPassWDAuth");
        }
        // Reached only through the two break statements above; every other path returns or throws
        // first.
        return null;
    }


    /**
     * MK_HALOE-only lookup through the certAuthAccessToken getters for CT, ST, DEV (DEV3) and
     * PROD. An unserved environment for MK_HALOE returns null instead of throwing, while any other
     * project throws after the switch.
     */
    @Override
    public String Endpoint4LoadAccessTokenByCertCode() {
        switch (mProjectId) {
            case MK_HALOE:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_certAuthAccessToken_CT" +
                            "' in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_certAuthAccessToken_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_certAuthAccessToken_ST" +
                            "' in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_certAuthAccessToken_ST();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_certAuthAccessToken_DEV3" +
                            "' in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_certAuthAccessToken_DEV3();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_certAuthAccessToken_PROD" +
                            "' in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_certAuthAccessToken_PROD();
                } else {
                    // IT, PREPROD, null or any other environment ends here with null and no hint,
                    // leaving the caller to decide how to fail.
                    return null;
                }
        }
        // Because the MK_HALOE case returns on every path, only other project ids reach this
        // throw.
        throw new IllegalArgumentException("invalid ProjectId in LoadAccessTokenByCertCode");
    }

    /**
     * MK_HALOE-only lookup through the certEapAuth getters for CT, ST, DEV (DEV3) and PROD. Unlike
     * the previous method, an unserved environment such as IT throws instead of returning null.
     */
    @Override
    public String Endpoint4CertEapPassWDAuthentication() {
        switch (mProjectId) {
            case MK_HALOE:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_certEapAuth_CT" +
                            "' in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_certEapAuth_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_certEapAuth_ST" +
                            "' in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_certEapAuth_ST();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_certEapAuth_DEV3" +
                            "' in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_certEapAuth_DEV3();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_certEapAuth_PROD" +
                            "' in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_certEapAuth_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in CertEapPassWDAuthentication");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in CertEapPassWDAuthentication");
    }

    /**
     * MK_HALOE-only lookup through the updatePin getters. CT, ST and PROD return holder values;
     * DEV logs its hint and returns null without reading the holder; IT and any other environment
     * throw. Example: xEnv DEV fails CT and ST and yields null.
     */
    @Override
    public String Endpoint4UpdatePin() {
        switch (mProjectId) {
            case MK_HALOE:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_updatePin_CT" +
                            "' in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_updatePin_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_updatePin_ST" +
                            "' in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_updatePin_ST();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_updatePin_DEV3" +
                            "' in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    // A caller on DEV receives null here, not the DEV3 holder value that other
                    // MK_HALOE lookups return.
                    return null;
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_updatePin_PROD" +
                            "' in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_updatePin_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in Endpoint4UpdatePin");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in Endpoint4UpdatePin");
    }

    /**
     * MK_HALOFN-only lookup through the revoke_AT getters for CT, IT and PROD; ST and DEV throw,
     * and any other project throws after the switch. It calls a different getter family from the
     * revoke lookup above.
     */
    @Override
    public String Endpoint4FirstNetRevokeAccessToken() {
        switch (mProjectId) {
            case MK_HALOFN: //access token
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_revoke_AT_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_revoke_AT_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_revoke_AT_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in Endpoint4FirstNetRevokeAccessToken");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_revoke_AT_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_revoke_AT_IT();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_revoke_AT_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalid Environment in Endpoint4FirstNetRevokeAccessToken");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_revoke_AT_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_revoke_AT_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in FirstNetRevokeAccessToken");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in FirstNetRevokeAccessToken");
    }

    /**
     * MK_HALOE-only lookup through the secretKey getters for CT, ST, DEV (DEV3) and PROD; IT and
     * any other environment throw, as does any other project. The string is returned exactly as
     * the holder supplies it.
     */
    @Override
    public String EndPoint4SecretKey() {
        switch (mProjectId) {
            case MK_HALOE:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String getHALOE_secretKey_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_secretKey_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String EndPoint4SecretKey_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_secretKey_ST();
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String getHALOE_secretKey_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in EndPoint4SecretKey");
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String EndPoint4SecretKey_DEV3;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_secretKey_DEV3();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String EndPoint4SecretKey_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_secretKey_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in EndPoint4SecretKey");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in EndPoint4SecretKey");
    }

    /**
     * Serves MK_HALOE and MK_HALOFN, each through its own updateDeviceInfo getters for CT, ST, DEV
     * (DEV3) and PROD, rejecting IT for both. CCID and MK_HALOC throw after the switch.
     */
    @Override
    public String EndPoint4UpdateDeviceInfo() {
        switch (mProjectId) {
            case MK_HALOE:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_UpdateInfo_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_updateDeviceInfo_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_UpdateInfo_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_updateDeviceInfo_ST();
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_UpdateInfo_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalid Environment in EndPoint4SecretKey");
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_UpdateInfo_DEV3;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_updateDeviceInfo_DEV3();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_UpdateInfo_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_updateDeviceInfo_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in UpdateDeviceInfo");
                }

            // Unlike most MK_HALOFN cases in this file, ST and DEV resolve here and IT is the one
            // rejected. Example: MK_HALOFN with xEnv ST fails CT and returns
            // getHALOFN_updateDeviceInfo_ST().
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_updateDeviceInfo_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_updateDeviceInfo_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_updateDeviceInfo_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_updateDeviceInfo_ST();
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_updateDeviceInfo_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("IT is invalid Environment in EndPoint4UpdateDeviceInfo");
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_updateDeviceInfo_DEV3;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    // This is the only MK_HALOFN DEV branch in the file that returns a value;
                    // every other one throws.
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_updateDeviceInfo_DEV3();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_updateDeviceInfo_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_updateDeviceInfo_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in UpdateDeviceInfo");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in UpdateDeviceInfo");
    }

    /**
     * Serves MK_HALOE in CT, ST, DEV (DEV3) and PROD and MK_HALOFN in CT and PROD only, through
     * their commonLogging getters. CCID and MK_HALOC throw after the switch.
     */
    @Override
    public String EndPoint4CommonLogging() {
        switch (mProjectId) {
            case MK_HALOE:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_commonLogging_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_commonLogging_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_commonLogging_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_commonLogging_ST();
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_commonLogging_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("IT is invalid in EndPoint4CommonLogging for ");
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_commonLogging_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_commonLogging_DEV3();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_commonLogging_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_commonLogging_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in CommonLogging");
                }
            // For MK_HALOFN only CT and PROD resolve; ST, IT and DEV each throw, and anything else
            // reaches the final else.
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_commonLogging_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_commonLogging_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_commonLogging_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalide in EndPoint4CommonLogging for ");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_commonLogging_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("IT is invalide in EndPoint4CommonLogging for ");
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_commonLogging_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalide in EndPoint4CommonLogging for ");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_commonLogging_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_commonLogging_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in CommonLogging");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in CommonLogging");
    }

    /**
     * MK_HALOE-only lookup through the selfApprovalPush getters for CT, ST, DEV (DEV3) and PROD;
     * IT throws, and every other project throws after the switch.
     */
    @Override
    public String EndPoint4SelfApprovalPush() {
        switch (mProjectId) {
            case MK_HALOE:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_selfApprovalPush_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_selfApprovalPush_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_selfApprovalPush_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_selfApprovalPush_ST();
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_selfApprovalPush_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("IT is invalid in EndPoint4CommonLogging for ");
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_selfApprovalPush_DEV3;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_selfApprovalPush_DEV3();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_selfApprovalPush_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_selfApprovalPush_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in EndPoint4SelfApprovalPush");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in EndPoint4SelfApprovalPush");
    }

    /**
     * Same mapping as the previous method, using the selfPushPolling getters.
     */
    @Override
    public String EndPoint4SelfPushPolling() {
        switch (mProjectId) {
            case MK_HALOE:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_selfPushPolling_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_selfPushPolling_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_selfPushPolling_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_selfPushPolling_ST();
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_selfPushPolling_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("IT is invalid in EndPoint4CommonLogging for ");
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_selfPushPolling_DEV3;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_selfPushPolling_DEV3();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_selfPushPolling_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_selfPushPolling_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in EndPoint4SelfPushPolling");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in EndPoint4SelfPushPolling");
    }

    /**
     * The only lookup that reads xEnv but not the project id, so every project gets the same
     * holder value for a given environment. PROD and CT resolve; every other environment throws
     * UnsupportedOperationException rather than IllegalArgumentException, so a caller catching
     * only the latter does not intercept it.
     */
    @Override
    public String EndPoint4SnapApi() {
        // Switching on the environment value itself means a null xEnv throws NullPointerException
        // here, unlike the equals-based tests elsewhere that route null to an else branch.
        switch (xEnv) {
            case PROD:
                LogUtils.d(TAG, "please add a Field : 'private String CCID_SnapApi_PROD;'" +
                        " in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                return GlobalUniqueEndpointsHolder.getEndpointHolder().get_SnapApi_PROD();
            case CT:
                LogUtils.d(TAG, "please add a Field : 'private String CCID_SnapApi_CT;'" +
                        " in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                return GlobalUniqueEndpointsHolder.getEndpointHolder().get_SnapApi_CT();
            // ST, IT, DEV, PREPROD and any other value land here.
            default:
                throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    /**
     * MK_HALOFN-only lookup through the Consent getters for CT and PROD; ST, IT and DEV throw, as
     * does any other project after the switch.
     */
    @Override
    public String Endpoint4Consent() {
        switch (mProjectId) {
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_Consent_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_Consent_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_Consent_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalide in EndPoint4Consent for ");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_Consent_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("IT is invalide in EndPoint4Consent for ");
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_Consent_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalide in EndPoint4Consent for ");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_Consent_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_Consent_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in Consent");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in Consent");
    }

    /**
     * MK_HALOFN-only lookup through the Consented_APP getters for CT and PROD, accepting and
     * rejecting the same environments as the previous method.
     */
    @Override
    public String EndPoint4ConsentedAppList() {
        switch (mProjectId) {
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_Consented_APP_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_Consented_APP_CT();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_Consent_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("ST is invalide in EndPoint4Consent for ");
                } else if (XEnv.IT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_Consent_IT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("IT is invalide in EndPoint4Consent for ");
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_Consent_DEV;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    throw new IllegalArgumentException("DEV is invalide in EndPoint4Consent for ");
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_Consented_APP_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_Consented_APP_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in Consent");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in Consent");
    }

    /**
     * MK_HALOE-only lookup through the pendingPush getters for CT, PROD, ST and DEV (DEV3). An
     * environment matching none of these, such as IT or PREPROD, returns null instead of throwing;
     * other projects throw after the switch.
     */
    @Override
    public String EndPoint4PendingPush() {
        switch (mProjectId) {
            case MK_HALOE:
                // PROD is tested before ST; since each environment matches at most one test, the
                // order does not change the result.
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_pendingPush_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_pendingPush_CT();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_pendingPush_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_pendingPush_PROD();
                } else if (XEnv.ST.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_pendingPush_ST;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_pendingPush_ST();
                } else if (XEnv.DEV.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOE_pendingPush_DEV3;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOE_pendingPush_DEV3();
                }
                // Example: MK_HALOE with xEnv IT fails all four tests and returns null here
                // without logging a hint.
                return null;
        }
        throw new IllegalArgumentException("invalid ProjectId in Consent");
    }

    /**
     * MK_HALOFN-only lookup through the registerSFDevice getters for CT and PROD. Every other
     * environment falls to the single else and throws; with no separate ST, IT or DEV branches, no
     * hint is logged for them.
     */
    @Override
    public String EndPoint4RegisterSFDevice() {
        switch (mProjectId) {
            case MK_HALOFN:
                if (XEnv.CT.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_registerSFDevice_CT;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in debug version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_registerSFDevice_CT();
                } else if (XEnv.PROD.equals(xEnv)) {
                    LogUtils.d(TAG, "please add a Field : 'private String HALOFN_registerSFDevice_PROD;' " +
                            "in @EndPointOverWriter based class to overwite this endpoint in PROD version ");
                    return GlobalUniqueEndpointsHolder.getEndpointHolder().getHALOFN_registerSFDevice_PROD();
                } else {
                    throw new IllegalArgumentException("invalid Environment in Consent");
                }
        }
        throw new IllegalArgumentException("invalid ProjectId in RegisterSFDevice");
    }

    /**
     * Reads neither the project id nor the environment and returns null on every call, so no
     * endpoint is supplied by this implementation.
     */
    @Override
    public String Endpoint4RequestToken() {
        return null;
    }

}
