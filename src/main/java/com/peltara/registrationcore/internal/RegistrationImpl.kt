/*
 * Sends a registration POST and a de-registration DELETE to the configured service, and reports
 * each outcome through listener callbacks rather than return values. register builds one request
 * and resends it once after clearing stored tokens on a 403. It parses a 200 body into a result
 * and hands non-200 codes and rest errors to scheduleRetry. scheduleRetry either gives up or
 * sleeps on the calling thread and calls register again recursively, so a whole retry run happens
 * inside one outer call. retryAttempts is the mutable state shared across those nested calls: it
 * grows by one per retry and is reset on success and on most terminal failures. deRegister makes a
 * single attempt with no retries.
 */
package com.peltara.registrationcore.internal

import android.content.Context
import com.google.gson.JsonSyntaxException
import com.peltara.androidcommons.util.NetworkChecker
import com.peltara.androidcommons.util.ThreadUtils
import com.peltara.commonplatform.Components
import com.peltara.registrationcore.DeRegistrationListener
import com.peltara.registrationcore.Registration
import com.peltara.registrationcore.RegistrationBodyBuilder
import com.peltara.registrationcore.RegistrationConfig
import com.peltara.registrationcore.RegistrationError
import com.peltara.registrationcore.RegistrationFailureReason
import com.peltara.registrationcore.RegistrationHeaders
import com.peltara.registrationcore.RegistrationListener
import com.peltara.registrationcore.RegistrationParameters
import com.peltara.registrationcore.RegistrationResult
import com.peltara.restclient.ContentType
import com.peltara.restclient.HttpMethod
import com.peltara.restclient.LookoutRestClientComponent
import com.peltara.restclient.LookoutRestClientFactory
import com.peltara.restclient.LookoutRestException
import com.peltara.restclient.LookoutRestRequest
import com.peltara.restclient.LookoutRestResponse
import com.peltara.restclient.rate.RateLimitException
import com.peltara.shaded.slf4j.Logger
import com.peltara.shaded.slf4j.LoggerFactory
import org.json.JSONException
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

/**
 * Registers and de-registers the device with the registration service, retrying failed registrations as configured.
 */
internal class RegistrationImpl constructor(private val registrationResultParser: RegistrationResultParser,
                                            private val registrationBodyBuilder: RegistrationBodyBuilder,
                                            private val registrationConfig: RegistrationConfig,
                                            private val lookoutRestClientFactory: LookoutRestClientFactory,
                                            private val networkChecker: NetworkChecker,
                                            private val registrationHeaders: RegistrationHeaders,
                                            private val threadUtils: ThreadUtils) : Registration {

    companion object {
        /**
         * 60,000 ms. It is used only when retryConfig or its retryDelay is null, and the
         * rate-limit path uses the server's wait time instead.
         */
        val DEFAULT_RETRY_DELAY: Long = TimeUnit.MINUTES.toMillis(1)
    }

    private val logger: Logger = LoggerFactory.getLogger(RegistrationImpl::class.java)

    /**
     * Number of retry attempts.
     * Increments with error and subsequent retry, resets on success or other failure.
     * In order to allow executing [.register] as many times as needed - there is no externally exposed retry method.
     */
    private var retryAttempts: Int = 0

    /**
     * Convenience constructor that creates its own parser, network checker and ThreadUtils, and
     * looks up the rest client factory through Components; the primary constructor takes every
     * collaborator directly.
     */
    constructor(context: Context,
                registrationBodyBuilder: RegistrationBodyBuilder,
                registrationConfig: RegistrationConfig,
                registrationHeaders: RegistrationHeaders) :
            this(RegistrationResultParser(),
                    registrationBodyBuilder,
                    registrationConfig,
                    Components.from(LookoutRestClientComponent::class.java).lookoutRestClientFactory(),
                    NetworkChecker(context),
                    registrationHeaders,
                    ThreadUtils())

    /**
     * Register a device and handle the retry failed operations
     */
    @Synchronized
    override fun register(params: RegistrationParameters, registrationListener: RegistrationListener) {

        // The method blocks on network sends and on Thread.sleep during retries, so it must run
        // off the main thread.
        threadUtils.throwExceptionIfOnMainThread()

        // Reported straight to the listener with no retry and without changing retryAttempts.
        if (!networkChecker.isNetworkAvailable) {
            val noNetworkReason = RegistrationFailureReason.NO_NETWORK
            registrationListener.onRegistrationFailure(
                    RegistrationError(noNetworkReason, null, noNetworkReason.toString()))
            return
        }

        // Declared outside the try so the catch handlers can report the status of the last
        // response received. It is null when the first send itself threw; after a 403 resend that
        // throws, it still holds the 403 response.
        var response: LookoutRestResponse? = null
        try {
            /* The first send */
            val requestBuilder = newRequestBuilder()
                    .headers(registrationHeaders.headerNameValuePairs())
                    .body(registrationBodyBuilder.buildBody(params))
            // The same builder object is used for this send and for the resend after a 403, so
            // both carry identical headers and body.
            response = sendRequest(requestBuilder)

            /* On 403 clear the stored tokens for this service and send the request again */
            if (response.httpStatusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                // Only one resend happens: a second 403 falls through to the non-200 branch below
                // like any other code.
                lookoutRestClientFactory.restClient.clearTokenStoreUsingServiceName(registrationConfig.serviceName)
                response = sendRequest(requestBuilder)
            }

            // Only exactly 200 counts as success; 201 or 204, for example, go to the failure
            // branch.
            when (response.httpStatusCode) {
                HttpURLConnection.HTTP_OK -> {
                    // A parse failure lands in the FORMAT_ERROR handlers, which reset the counter
                    // and never retry.
                    val registrationResult: RegistrationResult = registrationResultParser.parse(response.body)
                    // A successful attempt ends the run, so the next outer register call starts
                    // again with the full retry budget.
                    retryAttempts = 0
                    registrationListener.onRegistrationSuccess(registrationResult)
                }
                else -> {
                    // The reason is null here, so scheduleRetry retries only if this HTTP code
                    // appears in additionalRetryableErrorCodes. For example, a 500 not in that
                    // list is reported to the listener at once.
                    val registrationError = RegistrationError(null, response.httpStatusCode, String(response.body))

                    /* retry the registration after the configured delay, 1 minute by default */
                    scheduleRetry(registrationError, registrationConfig.retryConfig?.retryDelay
                            ?: DEFAULT_RETRY_DELAY, params, registrationListener)
                }
            }
        } catch (e: JSONException) {
            // Both JSON exception types are treated alike: FORMAT_ERROR, counter reset, and no
            // retry, because a malformed body is not expected to change on resend.
            val fe = RegistrationError(RegistrationFailureReason.FORMAT_ERROR, null, e.message)
            retryAttempts = 0
            logger.error("[RegistrationImpl] Could not complete registration due to exception", e)
            registrationListener.onRegistrationFailure(fe)
        } catch (e: JsonSyntaxException) {
            val fe = RegistrationError(RegistrationFailureReason.FORMAT_ERROR, null, e.message)
            retryAttempts = 0
            logger.error("[RegistrationImpl] Could not complete registration due to exception", e)
            registrationListener.onRegistrationFailure(fe)
        } catch (e: RateLimitException) {
            // The RATE_LIMITED reason always passes scheduleRetry's retryable check, so only
            // shouldRetry, the attempt cap or a negative wait can stop the retry.
            val rle = RegistrationError(
                    RegistrationFailureReason.RATE_LIMITED,
                    response?.httpStatusCode,
                    e.message)
            logger.error("[RegistrationImpl] Could not complete registration as api rate limit reached", e)

            // The delay comes from the server's load-shed wait time rather than the configured
            // delay; a negative wait ends the run in scheduleRetry.
            scheduleRetry(rle, e.loadShedPolicy.waitTime, params, registrationListener)
        } catch (e: LookoutRestException) {
            // SERVER_ERROR is always retryable in scheduleRetry, unlike the null-reason errors
            // built from a plain non-200 code.
            val re = RegistrationError(
                    RegistrationFailureReason.SERVER_ERROR,
                    response?.httpStatusCode,
                    e.message)
            logger.error("[RegistrationImpl] Could not complete registration due to rest exception", e)

            /* retry the registration after the configured delay, 1 minute by default */
            scheduleRetry(re, registrationConfig.retryConfig?.retryDelay ?: DEFAULT_RETRY_DELAY, params, registrationListener)
        } catch (e: Exception) {
            /* If it is some totally unknown error - log and notify */
            val ue = RegistrationError(RegistrationFailureReason.UNKNOWN, response?.httpStatusCode, e.message)
            // Unknown errors end the run: nothing is scheduled and the counter is reset.
            logger.error("[RegistrationImpl] Could not complete registration due to unknown error", e)
            retryAttempts = 0

            registrationListener.onRegistrationFailure(ue)
        }

    }

    /**
     * Unlike register, this method is not synchronized, never retries and does not touch
     * retryAttempts.
     */
    override fun deRegister(deRegistrationListener: DeRegistrationListener) {
        threadUtils.throwExceptionIfOnMainThread()

        if (!networkChecker.isNetworkAvailable) {
            val noNetworkReason = RegistrationFailureReason.NO_NETWORK
            deRegistrationListener.onDeRegistrationFailure(
                    RegistrationError(noNetworkReason, null, noNetworkReason.toString()))
            return
        }

        var response: LookoutRestResponse? = null
        try {
            // Tokens for the service are cleared before the DELETE as well as after a successful
            // one, so the request is dispatched without previously stored tokens.
            lookoutRestClientFactory.restClient.clearTokenStoreUsingServiceName(registrationConfig.serviceName)

            // The delete builder is passed to sendRequest, so it is a subtype of
            // LookoutRestRequest.Builder and also goes through the auth on/off switch.
            val requestBuilder = LookoutRestRequest.DeleteRequestBuilder(registrationConfig.serviceName)
            logger.debug("[RegistrationImpl] HTTP URL and params are: {}", requestBuilder)
            response = sendRequest(requestBuilder)
            // Only 204 means success here; a 200 reply is reported as a failure with its code and
            // body.
            if (response.httpStatusCode == HttpURLConnection.HTTP_NO_CONTENT) {
                deRegistrationListener.onDeRegistrationSuccess()
                // Clear the tokens again after a successful de-registration
                lookoutRestClientFactory.restClient.clearTokenStoreUsingServiceName(registrationConfig.serviceName)
            } else {
                // Non-204 replies carry a null reason, the HTTP code and the body decoded as a
                // string.
                val error = RegistrationError(null, response.httpStatusCode, String(response.body))
                deRegistrationListener.onDeRegistrationFailure(error)
            }
        } catch (e: RateLimitException) {
            // Rate limiting during de-registration is only reported; the load-shed wait time is
            // not used.
            val rle = RegistrationError(
                    RegistrationFailureReason.RATE_LIMITED,
                    response?.httpStatusCode,
                    e.message)
            logger.error("[RegistrationImpl] Could not complete de-registration as api rate limit reached", e)

            deRegistrationListener.onDeRegistrationFailure(rle)
        } catch (e: LookoutRestException) {
            val re = RegistrationError(
                    RegistrationFailureReason.SERVER_ERROR,
                    response?.httpStatusCode,
                    e.message)
            logger.error("[RegistrationImpl] Could not complete de-registration due to rest exception", e)

            deRegistrationListener.onDeRegistrationFailure(re)
        } catch (e: Exception) {
            /* If it is some totally unknown error - log and notify */
            val ue = RegistrationError(RegistrationFailureReason.UNKNOWN, response?.httpStatusCode, e.message)
            logger.error("[RegistrationImpl] Could not complete de-registration due to unknown error", e)

            deRegistrationListener.onDeRegistrationFailure(ue)
        }
    }

    /**
     * Re try the registration.
     *
     * @param registrationError what went wrong and why the retry is needed
     * @param delay             how long to wait until the retry, in milliseconds
     */
    private fun scheduleRetry(registrationError: RegistrationError,
                              delay: Long,
                              params: RegistrationParameters,
                              registrationListener: RegistrationListener) {

        /* if the configuration says don't retry - just notify the listener */
        if (!registrationConfig.shouldRetry) {
            // With retries disabled, every error passed here, including RATE_LIMITED, goes
            // straight to the listener.
            retryAttempts = 0
            registrationListener.onRegistrationFailure(registrationError)
            return
        }

        /* If it is one of the "for sure recoverable errors" - just retry, otherwise check if its a configurable additional retry error code */
        if (!(registrationError.registrationFailureReason == RegistrationFailureReason.RATE_LIMITED
                        || registrationError.registrationFailureReason == RegistrationFailureReason.SERVER_ERROR
                        || (registrationError.errorCode != null
                        && registrationConfig.retryConfig?.additionalRetryableErrorCodes?.contains(registrationError.errorCode!!) == true))) {
            // Reached for null-reason errors whose code is null or not in the additional list, for
            // example a non-200 code when retryConfig is null.
            retryAttempts = 0
            registrationListener.onRegistrationFailure(registrationError)
            return
        }

        // Without retryConfig up to 4 retries follow the first send. Trace: attempts 0, 1, 2 and 3
        // each retry; at 4 the check below fails the run, so register sends 5 times, not counting
        // any 403 resends.
        val maxNoOfRetries = registrationConfig.retryConfig?.maxNoOfRetries ?: 4

        // A negative delay cannot be passed to Thread.sleep, which throws on it, so it ends the
        // run here instead.
        if (retryAttempts >= maxNoOfRetries || delay < 0) {
            retryAttempts = 0
            registrationListener.onRegistrationFailure(registrationError)
            return
        }

        var registrationErrorForRetry: RegistrationError
        // If an interrupt reaches this sleep, the run ends with the original error and the
        // thread's interrupt status is kept.
        try {
            // register is @Synchronized and this runs inside it, so the monitor stays held for the
            // whole sleep and other register callers on this instance wait.
            Thread.sleep(delay)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            retryAttempts = 0
            registrationListener.onRegistrationFailure(registrationError)
            return
        }

        /* Checking to ensure the retry attempt only triggers if network is actually available */
        if (networkChecker.isNetworkAvailable) {
            // The counter is raised before the nested register call, so that call's own failure is
            // measured against the cap with the new count; the nested call re-enters the monitor
            // this thread already holds.
            retryAttempts++
            register(params, registrationListener)
            return
        } else {
            val noNetworkReason = RegistrationFailureReason.NO_NETWORK
            registrationErrorForRetry = RegistrationError(noNetworkReason, null, noNetworkReason.toString())
        }

        // Reached only when the network is gone after the sleep: the original error is replaced by
        // NO_NETWORK and the run ends.
        retryAttempts = 0
        registrationListener.onRegistrationFailure(registrationErrorForRetry)
    }

    /**
     * A fresh POST builder with JSON content type for the configured service, created once per
     * register call.
     */
    private fun newRequestBuilder(): LookoutRestRequest.Builder {
        return LookoutRestRequest.Builder(
                registrationConfig.serviceName,
                HttpMethod.POST,
                ContentType.JSON)
    }

    /**
     * Make a request using omit auth token if this turned "off" in registrationConfig
     */
    @Throws(LookoutRestException::class, RateLimitException::class)
    private fun sendRequest(builder: LookoutRestRequest.Builder): LookoutRestResponse {
        // The two branches differ only in calling omitKeymasterAuthToken(true) on the builder
        // before build.
        val response = if (registrationConfig.isAuthEnabled) {
            lookoutRestClientFactory.restClient.dispatchRequest(builder.build())
        } else {
            lookoutRestClientFactory.restClient.dispatchRequest(builder.omitKeymasterAuthToken(true).build())
        }
        return response
    }
}
