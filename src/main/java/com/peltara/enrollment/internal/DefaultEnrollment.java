/*
 * Enrolls the device with the service or confirms an existing enrollment, then records the outcome
 * and reports it to the listener in the caller's config. startEnrollment takes one of two routes:
 * a device that is not yet enrolled goes through dispatchEnrollment, which makes one or two REST
 * requests or checks an API key on the device; an enrolled device goes through
 * verifyExistingEnrollment, which rebuilds the result from storage. Success flows into
 * storeEnrollmentResult and failure into notifyFailure, and both read the enrollmentConfig field,
 * so a public entry point must set that field first. updateEnrollmentParams follows the same
 * pattern to replace the enterprise activation code.
 */
package com.peltara.enrollment.internal;

import android.content.Context;
import android.os.Build;

import com.peltara.androidcommons.AndroidCommonsComponent;
import com.peltara.androidcommons.util.AndroidDeviceInfoUtils;
import com.peltara.androidcommons.util.PackageUtils;
import com.peltara.androidcommons.util.ThreadUtils;
import com.peltara.androidcommons.util.UuidUtils;
import com.peltara.androidcommons.wrappers.BuildWrapper;
import com.peltara.androidcommons.wrappers.SystemWrapper;
import com.peltara.commonplatform.Components;
import com.peltara.enrollment.Enrollment;
import com.peltara.enrollment.EnrollmentConfig;
import com.peltara.enrollment.EnrollmentConfig.EnrollmentType;
import com.peltara.enrollment.EnrollmentException;
import com.peltara.enrollment.internal.appdefenseregistrar.AppDefenseRegistrarRequest;
import com.peltara.enrollment.internal.appdefenseregistrar.AppDefenseTokenRequest;
import com.peltara.enrollment.internal.enterprise.EnterpriseEnrollmentActivationCodeUpdateRequest;
import com.peltara.enrollment.internal.enterprise.EnterpriseEnrollmentRequest;
import com.peltara.enrollment.internal.ondevice.OnDeviceVerificationResult;
import com.peltara.enrollment.internal.ondevice.OnDeviceVerifier;
import com.peltara.enrollment.internal.ondevice.crypto.CryptoProviderHolder;
import com.peltara.enrollment.internal.ondevice.crypto.CryptoProviderWrapper;
import com.peltara.javacommons.util.HashUtils;
import com.peltara.restclient.DefaultLookoutRestClient;
import com.peltara.restclient.LookoutRestClient;
import com.peltara.restclient.LookoutRestClientFactory;
import com.peltara.security.crypto.CryptoProvider;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.bouncycastle.cms.CMSException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Enrollment component. Builds and dispatches the enrollment request for the configured enrollment type.
 * On success the result is stored and the success listener is notified, on failure the failure listener is notified.
 */
public final class DefaultEnrollment implements Enrollment {

    /**
     * Default retry delay of 60000 ms handed to EnrollmentException, unless a rate-limit response
     * supplies its own value.
     */
    public static final long oneMinuteMillis = TimeUnit.MINUTES.toMillis(1);

    public final Logger logger = LoggerFactory.getLogger(DefaultEnrollment.class);
    public final Context context;
    public final EnrollmentStorage enrollmentStorage;
    public final AndroidDeviceInfoUtils deviceInfoUtils;
    public final LookoutRestClientFactory restClientFactory;
    public final ThreadUtils threadUtils;
    public final SystemWrapper systemWrapper;
    public final BuildWrapper buildWrapper;

    /**
     * Config of the most recent startEnrollment or accepted param update; storeEnrollmentResult
     * and notifyFailure take their listener from here rather than from a parameter.
     */
    public EnrollmentConfig enrollmentConfig;

    public DefaultEnrollment(Context context, EnrollmentStorage enrollmentStorage, AndroidDeviceInfoUtils deviceInfoUtils,
                             LookoutRestClientFactory restClientFactory, ThreadUtils threadUtils, SystemWrapper systemWrapper,
                             BuildWrapper buildWrapper) {
        this.context = context;
        this.enrollmentStorage = enrollmentStorage;
        this.deviceInfoUtils = deviceInfoUtils;
        this.restClientFactory = restClientFactory;
        this.threadUtils = threadUtils;
        this.systemWrapper = systemWrapper;
        this.buildWrapper = buildWrapper;
    }

    @Override
    public final void startEnrollment(EnrollmentConfig enrollmentConfig) {
        // Enrollment does blocking network and storage work, so callers must run it on a
        // background thread.
        threadUtils.throwExceptionIfOnMainThread();
        // Must be assigned before either branch below, because storeEnrollmentResult and
        // notifyFailure call this field's listener.
        this.enrollmentConfig = enrollmentConfig;
        final long beginTime = systemWrapper.currentTimeMillis();

        // An enrolled device is not enrolled again; its stored result is re-checked and passed
        // through storeEnrollmentResult, which rewrites the same values and notifies success
        // again.
        EnrollmentResult enrollmentResult = !enrollmentStorage.isEnrolled() ? enroll(enrollmentConfig) :
            enrolled(enrollmentConfig);

        if (enrollmentResult.isSuccess()) {
            logger.info("[Enrollment] succeeded, took ({}) msec for type={} with device_guid={}",
                systemWrapper.currentTimeMillis() - beginTime, enrollmentConfig.getEnrollmentType(), enrollmentResult.getDeviceGuid());
            switch (enrollmentConfig.getEnrollmentType()) {
                case ENTERPRISE:
                    // The enterprise token is saved as the activation code so that a later
                    // updateEnrollmentParams can tell whether a new code differs from it.
                    if (enrollmentConfig.getAdditionalIdentifiers() != null
                            && enrollmentConfig.getAdditionalIdentifiers().containsKey("token")) {
                        enrollmentStorage.secureStorage.secureValue("activation_code",
                                enrollmentConfig.getAdditionalIdentifiers().get("token"));
                    }
            }
            storeEnrollmentResult(enrollmentResult);
        } else {
            // A null error type is logged as "unknown-error"; notifyFailure then only logs and
            // does not call the listener for it.
            logger.warn("[Enrollment] failed with: {}, took ({}) msec",
                    enrollmentResult.getErrorType() != null ? enrollmentResult.getErrorType().toString() : "unknown-error",
                    systemWrapper.currentTimeMillis() - beginTime);
            notifyFailure(enrollmentResult);
        }
    }

    @Override
    public final void updateEnrollmentParams(EnrollmentConfig enrollmentConfig) {
        threadUtils.throwExceptionIfOnMainThread();

        // The updating of enrollment params is only supported once the device is enrolled
        if (!enrollmentStorage.isEnrolled()) {
            logger.info("[Enrollment] skipping enrollment param update because device is not enrolled");
            return;
        }

        switch (enrollmentConfig.getEnrollmentType()) {
            case ENTERPRISE:
                // An unchanged activation code breaks out of the switch and reaches the generic
                // skip path below, which still reports success with a null device guid.
                if (enrollmentConfig.getAdditionalIdentifiers().get("token").equals(enrollmentStorage.getActivationCode())) {
                    logger.info("[Enrollment] skipping enrollment param update because activation code is the same");
                    break;
                }
                // The field is replaced only when an update request is actually sent, so
                // notifyFailure reports through the listener of this new config.
                this.enrollmentConfig = enrollmentConfig;
                EnrollmentResult enrollmentResult = updateParams(enrollmentConfig);
                if (enrollmentResult.isSuccess()) {
                    logger.info("[Enrollment] Enrollment param update successful");
                    switch (enrollmentConfig.getEnrollmentType()) {
                        case ENTERPRISE:
                            if (enrollmentConfig.getAdditionalIdentifiers() != null
                                    && enrollmentConfig.getAdditionalIdentifiers().containsKey("token")) {
                                enrollmentStorage.secureStorage.secureValue("activation_code",
                                        enrollmentConfig.getAdditionalIdentifiers().get("token"));
                            }
                    }
                    // A param update reports success with a null device guid because the device
                    // identity does not change.
                    this.enrollmentConfig.getEnrollmentListener().onSuccess(null);
                } else {
                    logger.info("[Enrollment] Enrollment param update failed with: {}", enrollmentResult.getErrorType() != null ?
                            enrollmentResult.getErrorType().toString() : "unknown-error");
                    notifyFailure(enrollmentResult);
                }
                // Returning here keeps a sent update from also reaching the generic skip path
                // below, which would call onSuccess a second time.
                return;
            default:
                logger.warn("[Enrollment] Enrollment param update not supported for enrollment type: {}", enrollmentConfig.getEnrollmentType());
        }
        logger.info("[Enrollment]: skipping enrollment param update");
        // Skipped and unsupported updates are both reported as success, using the listener of the
        // passed config rather than the stored field.
        enrollmentConfig.getEnrollmentListener().onSuccess(null);
    }

    /**
     * @param enrollmentConfig enrollment config
     * @return result of the enrollment, or an unsupported OS version error below Lollipop
     */
    private EnrollmentResult enroll(EnrollmentConfig enrollmentConfig) {
        // Only SDK 21 and above make any enrollment attempt; older versions fail with
        // UNSUPPORTED_OS_VERSION and send no request.
        return buildWrapper.getSdkInt() >= Build.VERSION_CODES.LOLLIPOP ?
            dispatchEnrollment(enrollmentConfig) :
            EnrollmentResult.builder().errorType(EnrollmentResult.ErrorType.UNSUPPORTED_OS_VERSION).build();
    }

    private EnrollmentResult enrolled(EnrollmentConfig enrollmentConfig) {
        logger.info("[Enrollment] device already enrolled with device_guid={}", enrollmentStorage.getValue("device_guid_key"));
        return verifyExistingEnrollment(enrollmentConfig);
    }

    /**
     * For ON_DEVICE the stored result is reused only while the API key's signed payload has not
     * expired, but the payload is not passed through verifyPayload as it is on first enrollment.
     * All other types rebuild the result from storage with no request.
     */
    private EnrollmentResult verifyExistingEnrollment(EnrollmentConfig enrollmentConfig) {
        if (EnrollmentType.ON_DEVICE.equals(enrollmentConfig.getEnrollmentType())) {
            UuidUtils uuidUtils = Components.from(AndroidCommonsComponent.class).uuidUtils();
            SystemWrapper onDeviceSystemWrapper = Components.from(AndroidCommonsComponent.class).systemWrapper();
            PackageUtils packageUtils = Components.from(AndroidCommonsComponent.class).packageUtils();
            CryptoProvider cryptoProvider;
            // The shared provider is created once under the holder's class lock. It is published
            // only after initialize succeeds, so if construction fails, instance stays null and
            // the next caller tries again, while this caller gets a RuntimeException.
            synchronized (CryptoProviderHolder.class) {
                if (CryptoProviderHolder.instance == null) {
                    try {
                        CryptoProvider provider = new CryptoProvider();
                        CryptoProviderHolder.initialize(context, provider);
                        CryptoProviderHolder.instance = provider;
                    } catch (Exception e) {
                        CryptoProviderHolder.LOGGER.error("Couldn't instantiate "
                                .concat(CryptoProvider.class.getSimpleName()), e);
                        throw new RuntimeException(e);
                    }
                }
                cryptoProvider = CryptoProviderHolder.instance;
            }
            OnDeviceVerifier onDeviceVerifier = new OnDeviceVerifier(uuidUtils, onDeviceSystemWrapper, packageUtils,
                    new CryptoProviderWrapper(cryptoProvider));
            String apiKey = enrollmentConfig.getApiKey();

            OnDeviceVerificationResult verificationResult = null;
            JSONObject payload = null;
            try {
                payload = onDeviceVerifier.getPayload(apiKey);
            } catch (SignatureException e) {
                OnDeviceVerifier.LOGGER.error("{} error obtaining payload from API Key while checking validity: {}",
                        "OnDeviceVerifier", e);
                EnrollmentResult.ErrorType errorType;
                // A SignatureException is mapped by its cause: no cause gives CERTIFICATE_EXPIRED,
                // a CMSException gives MALFORMED_CODE, a CertificateException gives
                // CERTIFICATE_INVALID, and any other cause gives AUTH_ERROR.
                if (e.getCause() == null) {
                    errorType = EnrollmentResult.ErrorType.CERTIFICATE_EXPIRED;
                } else if (e.getCause() instanceof CMSException) {
                    errorType = EnrollmentResult.ErrorType.MALFORMED_CODE;
                } else if (e.getCause() instanceof CertificateException) {
                    errorType = EnrollmentResult.ErrorType.CERTIFICATE_INVALID;
                } else {
                    errorType = EnrollmentResult.ErrorType.AUTH_ERROR;
                }
                verificationResult = new OnDeviceVerificationResult(false, errorType);
            }
            // Still null here means getPayload succeeded, so only the expiration check remains.
            if (verificationResult == null) {
                // the API key stays valid until its expiration time has passed
                boolean valid = false;
                try {
                    // A payload without a numeric "expiration" lands in the catch, leaves valid
                    // false and so reports TOKEN_EXPIRED.
                    long expiration = payload.getLong("expiration");
                    // The check is inclusive: with expiration 5000, a time of 5000 is valid and
                    // 5001 is TOKEN_EXPIRED.
                    valid = onDeviceSystemWrapper.currentTimeMillis() <= expiration;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                verificationResult = new OnDeviceVerificationResult(valid,
                        !valid ? EnrollmentResult.ErrorType.TOKEN_EXPIRED : null);
            }

            if (verificationResult.valid) {
                // Identity and tokens come from storage. The type comes from storage when present,
                // otherwise from the config, while the tenant guid is chosen by the config's type
                // alone.
                return EnrollmentResult.builder()
                        .keymasterToken(enrollmentStorage.getMasterToken())
                        .deviceGuid(enrollmentStorage.getValue("device_guid_key"))
                        .accessToken(enrollmentStorage.getValue("access_token_key"))
                        .enrollmentType(enrollmentStorage.getEnrollmentType() != null?
                                        enrollmentStorage.getEnrollmentType() :
                                        enrollmentConfig.getEnrollmentType())
                        .refreshToken(enrollmentStorage.getValue("refresh_token_key"))
                        .tenantGuid(enrollmentConfig.getEnrollmentType() == EnrollmentType.ENTERPRISE ?
                                enrollmentStorage.getValue("enterprise_guid") :
                                null)
                        .build();
            } else {
                // A failed check still carries an enrollment type, so startEnrollment can log it
                // alongside the error.
                return EnrollmentResult.builder().errorType(verificationResult.errorType)
                        .enrollmentType(enrollmentStorage.getEnrollmentType() != null?
                                enrollmentStorage.getEnrollmentType() :
                                enrollmentConfig.getEnrollmentType())
                        .build();
            }
        }

        return EnrollmentResult.builder()
                .keymasterToken(enrollmentStorage.getMasterToken())
                .deviceGuid(enrollmentStorage.getValue("device_guid_key"))
                .accessToken(enrollmentStorage.getValue("access_token_key"))
                .enrollmentType(enrollmentStorage.getEnrollmentType() != null?
                        enrollmentStorage.getEnrollmentType() :
                        enrollmentConfig.getEnrollmentType())
                .refreshToken(enrollmentStorage.getValue("refresh_token_key"))
                .tenantGuid(enrollmentConfig.getEnrollmentType() == EnrollmentType.ENTERPRISE ?
                        enrollmentStorage.getValue("enterprise_guid") :
                        null)
                .build();
    }

    /**
     * Sends only the enterprise activation-code update. Its sole caller in this class reaches it
     * from the ENTERPRISE branch, so the IllegalArgumentException below is for any other caller.
     */
    private EnrollmentResult updateParams(EnrollmentConfig enrollmentConfig) {
        LookoutRestClient restClient;
        // Skipping discovery signature verification swaps the factory's client for a no-auth
        // client built from discovery-specific helpers; the same choice appears in each network
        // branch of dispatchEnrollment.
        if(enrollmentConfig.getSkipDiscoverySignatureVerification()) {
            // no signing authenticator when discovery signature verification is skipped
            DiscoveryAuthenticator discoveryAuthenticator = new DiscoveryAuthenticator();
            DiscoveryHostProvider discoveryHostProvider = new DiscoveryHostProvider();
            restClient = new DefaultLookoutRestClient.NoAuthClientBuilder(context, discoveryAuthenticator,
                    discoveryHostProvider).build();
        } else {
            restClient = restClientFactory.getRestClient();
        }

        BaseEnrollmentRequest enrollRequest;
        switch (enrollmentConfig.getEnrollmentType()) {
            case ENTERPRISE:
                enrollRequest = new EnterpriseEnrollmentActivationCodeUpdateRequest(enrollmentConfig);
                break;
            default:
                throw new IllegalArgumentException("[Enrollment] Enrollment param update not supported for enrollment type: {}"
                        + enrollmentConfig.getEnrollmentType().name());
        }

        return enrollRequest.dispatchRequest(restClient);
    }

    /**
     * ENTERPRISE and APP_DEFENSE_REGISTRAR contact the server, while ON_DEVICE only checks the API
     * key locally and invents identifiers. ENTERPRISE is the only case that breaks to the shared
     * dispatch at the end; every other case returns or throws inside the switch.
     */
    public final EnrollmentResult dispatchEnrollment(EnrollmentConfig enrollmentConfig) {
        LookoutRestClient restClient;
        String deviceId;
        String dhid;
        BaseEnrollmentRequest enrollRequest;
        switch(enrollmentConfig.getEnrollmentType()) {
            case APP_DEFENSE_REGISTRAR:
                if(enrollmentConfig.getSkipDiscoverySignatureVerification()) {
                    // no signing authenticator when discovery signature verification is skipped
                    DiscoveryAuthenticator discoveryAuthenticator = new DiscoveryAuthenticator();
                    DiscoveryHostProvider discoveryHostProvider = new DiscoveryHostProvider();
                    restClient = new DefaultLookoutRestClient.NoAuthClientBuilder(context, discoveryAuthenticator,
                            discoveryHostProvider).build();
                } else {
                    restClient = restClientFactory.getRestClient();
                }

                deviceId = deviceInfoUtils.getVendorId();
                // A blank vendor id yields an empty string instead of a hash, so the request is
                // still sent without a device hash.
                dhid = StringUtils.isBlank(deviceId) ? "" : HashUtils.SHA256OfString(deviceId);
                Components.from(AndroidCommonsComponent.class).buildInfo();
                enrollRequest = new AppDefenseRegistrarRequest(dhid, deviceInfoUtils, enrollmentConfig.getApiKey());
                // The registrar exchange has two requests, and the second needs the access token
                // that the first returns.
                EnrollmentResult result = enrollRequest.dispatchRequest(restClient);

                if(result.isSuccess()) {
                    // Store tokens for the 2nd part of the exchange
                    enrollmentStorage.setValue("access_token_key", result.getAccessToken());
                    enrollmentStorage.setValue("refresh_token_key", result.getRefreshToken());
                    enrollmentStorage.setValue("enrollment_type_key", result.getEnrollmentType().toString());
                    Components.from(AndroidCommonsComponent.class).buildInfo();
                    enrollRequest = new AppDefenseTokenRequest(dhid, deviceInfoUtils,
                            result.getAccessToken(), enrollmentConfig);
                    // The token request's result replaces the registrar result, so success or
                    // failure is decided by this second step; a failed first step is returned as
                    // it is.
                    result = enrollRequest.dispatchRequest(restClient);
                }
                return result;
            case ENTERPRISE:
                if (enrollmentConfig.getSkipDiscoverySignatureVerification()) {
                    // no signing authenticator when discovery signature verification is skipped
                    DiscoveryAuthenticator discoveryAuthenticator = new DiscoveryAuthenticator();
                    DiscoveryHostProvider discoveryHostProvider = new DiscoveryHostProvider();
                    restClient = new DefaultLookoutRestClient.NoAuthClientBuilder(context, discoveryAuthenticator,
                            discoveryHostProvider).build();
                } else {
                    restClient = restClientFactory.getRestClient();
                }

                deviceId = deviceInfoUtils.getVendorId();
                dhid = StringUtils.isBlank(deviceId) ? "" : HashUtils.SHA256OfString(deviceId);
                enrollRequest = new EnterpriseEnrollmentRequest(dhid, deviceInfoUtils, enrollmentConfig);
                break;
            case ON_DEVICE:
                UuidUtils uuidUtils = Components.from(AndroidCommonsComponent.class).uuidUtils();
                SystemWrapper onDeviceSystemWrapper = Components.from(AndroidCommonsComponent.class).systemWrapper();
                PackageUtils packageUtils = Components.from(AndroidCommonsComponent.class).packageUtils();
                CryptoProvider cryptoProvider;
                // Same lazy, lock-guarded provider setup as in verifyExistingEnrollment, sharing
                // the same holder instance.
                synchronized (CryptoProviderHolder.class) {
                    if (CryptoProviderHolder.instance == null) {
                        try {
                            CryptoProvider provider = new CryptoProvider();
                            CryptoProviderHolder.initialize(context, provider);
                            CryptoProviderHolder.instance = provider;
                        } catch (Exception e) {
                            CryptoProviderHolder.LOGGER.error("Couldn't instantiate "
                                    .concat(CryptoProvider.class.getSimpleName()), e);
                            throw new RuntimeException(e);
                        }
                    }
                    cryptoProvider = CryptoProviderHolder.instance;
                }
                OnDeviceVerifier onDeviceVerifier = new OnDeviceVerifier(uuidUtils, onDeviceSystemWrapper, packageUtils,
                        new CryptoProviderWrapper(cryptoProvider));
                String apiKey = enrollmentConfig.getApiKey();
                OnDeviceVerificationResult verificationResult;
                try {
                    // Here the payload is both extracted and verified, while the enrolled path
                    // only checks its expiration.
                    verificationResult = onDeviceVerifier.verifyPayload(onDeviceVerifier.getPayload(apiKey));
                } catch (SignatureException e) {
                    OnDeviceVerifier.LOGGER.error("{} error obtaining payload from API key while verifying token: {}",
                            "OnDeviceVerifier", e);
                    EnrollmentResult.ErrorType errorType;
                    if (e.getCause() == null) {
                        errorType = EnrollmentResult.ErrorType.CERTIFICATE_EXPIRED;
                    } else if (e.getCause() instanceof CMSException) {
                        errorType = EnrollmentResult.ErrorType.MALFORMED_CODE;
                    } else if (e.getCause() instanceof CertificateException) {
                        errorType = EnrollmentResult.ErrorType.CERTIFICATE_INVALID;
                    } else {
                        errorType = EnrollmentResult.ErrorType.AUTH_ERROR;
                    }
                    verificationResult = new OnDeviceVerificationResult(false, errorType);
                }
                if (verificationResult.valid) {
                    // On the device the API key itself serves as the access token, and the device
                    // guid and master token are fresh random UUIDs. They persist only once
                    // startEnrollment passes them to storeEnrollmentResult.
                    return EnrollmentResult.builder()
                            .accessToken(apiKey)
                            .enrollmentType(EnrollmentType.ON_DEVICE)
                            .deviceGuid(onDeviceVerifier.uuidUtils.getRandomUuid())
                            .keymasterToken(onDeviceVerifier.uuidUtils.getRandomUuid()).build();
                } else {
                    return EnrollmentResult.builder()
                            .errorType(verificationResult.errorType)
                            .enrollmentType(EnrollmentType.ON_DEVICE)
                            .build();
                }
            default:
                throw new IllegalArgumentException("[Enrollment] unknown enrollmentType: " + enrollmentConfig.getEnrollmentType().name());
        }

        // Reached only by the ENTERPRISE case, which prepared restClient and enrollRequest above.
        return enrollRequest.dispatchRequest(restClient);
    }

    /**
     * Persists identity after a successful enrollment or re-verification and then reports the
     * device guid to the listener in the enrollmentConfig field.
     */
    public final void storeEnrollmentResult(EnrollmentResult enrollmentResult) {
        String masterToken = enrollmentResult.getKeymasterToken();
        // Writing the master token and updating the static cache under one lock keeps readers that
        // take the same lock from seeing one updated without the other.
        synchronized (EnrollmentStorage.masterTokenLock) {
            enrollmentStorage.setValue("secured_master_token", masterToken);
            EnrollmentStorage.cachedMasterToken = masterToken;
        }
        enrollmentStorage.setValue("device_guid_key", enrollmentResult.getDeviceGuid());
        enrollmentStorage.setValue("enrollment_type_key", enrollmentResult.getEnrollmentType().toString());
        // The tenant guid is stored only for enterprise results and is decided by the result's
        // type, not the config's.
        if (enrollmentResult.getEnrollmentType() == EnrollmentType.ENTERPRISE) {
            enrollmentStorage.setValue("enterprise_guid", enrollmentResult.getTenantGuid());
        }
        enrollmentConfig.getEnrollmentListener().onSuccess(enrollmentResult.getDeviceGuid());
    }

    /**
     * Maps an error type to retry advice for the listener. Only timeouts, unknown response codes
     * and rate limits with a retry-after of at least -2 or at most -2 are retried; every other
     * type is reported with retry false and a 60000 ms delay.
     */
    public final void notifyFailure(EnrollmentResult enrollmentResult) {
        if (enrollmentResult.getErrorType() != null) {

            long retryAfter = oneMinuteMillis;
            boolean retry;
            switch (enrollmentResult.getErrorType()) {
                // These two errors are treated as transient and retried after the default minute.
                case CONNECTION_TIMEOUT:
                case UNKNOWN_RESPONSE_CODE:
                    retry = true;
                    break;
                case RATE_LIMITED: {
                    // The retry-after text must parse as a long; a null or non-numeric value makes
                    // Long.parseLong throw NumberFormatException before the listener is called.
                    long retryAfterValue = Long.parseLong(enrollmentResult.getRetryAfterValue());

                    // Examples: "-1" gives retry false with retryAfter -1, "30000" gives retry
                    // true with retryAfter 30000, "0" gives retry true with retryAfter 0, and "-5"
                    // gives retry true with the default 60000.
                    if (retryAfterValue == -1) {
                        retry = false;
                        retryAfter = retryAfterValue;
                    } else if (retryAfterValue >= 0) {
                        retry = true;
                        retryAfter = retryAfterValue;
                    } else {
                        // other negative values keep the default retry delay
                        retry = true;
                    }
                    break;
                }
                default:
                    retry = false;
            }

            enrollmentConfig.getEnrollmentListener().onFailure(new EnrollmentException(enrollmentResult.getErrorType(),
                    retryAfter, retry, false));
        } else {
            // Without an error type no EnrollmentException is built, so the listener is not
            // notified of this failure.
            logger.error("enrollment error type is null");
        }
    }

    @Override
    public final void stop() {
        // Shuts down only the storage; the enrollment config and the shared crypto provider are
        // left as they are.
        enrollmentStorage.stop();
    }
}
