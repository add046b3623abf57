/*
 * Sends an OkHttp request through the executor and retries only on UnknownHostException or
 * SocketTimeoutException, sleeping for a time set by the policy and counting a retry stat before
 * each new attempt. After the first successful response on a dispatcher instance, it checks once
 * whether the default SSL context offers TLSv1.2 and logs an error and counts a stat if it does
 * not.
 */
package com.peltara.restclient.internal.okhttp;

import com.peltara.analytics.AnalyticsComponent;
import com.peltara.analytics.Stats;
import com.peltara.commonplatform.Components;
import com.peltara.restclient.LookoutRestException;
import com.peltara.restclient.RetryPolicy;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RetryingDispatcher {
  public static final Logger logger = LoggerFactory.getLogger(RetryingDispatcher.class);

    /**
     * This is a per-instance flag, so the TLS check runs at most once per dispatcher; it is set
     * whether or not TLS 1.2 is found.
     */
    public boolean tls12Checked = false;

  public final OkHttpExecutor executor;
  public final Backoff backoff;
  public final Stats stats;

  public RetryingDispatcher() {
    this(new OkHttpExecutor(), new Backoff(), Components.from(AnalyticsComponent.class).stats());
  }

  public RetryingDispatcher(OkHttpExecutor executor, Backoff backoff, Stats stats) {
    this.executor = executor;
    this.backoff = backoff;
    this.stats = stats;
  }

  public final Response dispatch(OkHttpClient client, Request request, RetryPolicy retryPolicy, String clientStatName)
      throws LookoutRestException {
    int retryCount = 0;
    int maxRetries = retryPolicy.getMaxNumRetries();
    // The loop allows maxRetries + 1 attempts. With maxRetries 2, attempts 1 to 3 run, and a
    // failure on attempt 3 leaves retryCount at 3 > 2, so it throws.
    while (retryCount <= maxRetries) {
      retryCount++;
      try {
        Response response = executor.execute(client, request, clientStatName);
        // Log TLS1.2 support (or lack thereof)
          if (!tls12Checked) {
            if (!isTls12Supported()) {
              logger.error("dispatch() found missing TLS1.2 SSL protocol");
              stats.incr("rest.client." + clientStatName + ".missingtls12");
            }
            tls12Checked = true;
          }
        return response;
      } catch (Exception e) {
        // Any other exception type, including runtime exceptions from the executor, is wrapped and
        // thrown at once without a retry.
        if (retryCount > maxRetries ||
            !(e instanceof UnknownHostException ||
                e instanceof SocketTimeoutException)) {
          // we already retried OR
          // it is an exception that we cannot retry
          throw new LookoutRestException("Unable to dispatch request", e);
        }
        // Retry
        logger.getClass();
        // retryCount is the number of attempts made so far, so the first wait asks the policy for
        // attempt 1.
        long waitTimeMillis = retryPolicy.getWaitTimeInMillis(retryCount);
        try {
          stats.incr("rest.client." + clientStatName + ".send.retry");
          backoff.getClass();
          Thread.sleep(waitTimeMillis);
        } catch (InterruptedException ex) {
          throw new LookoutRestException("Unable to wait to execute retry ", ex);
        }
      }
    }
    // This is reachable only when maxRetries is negative, because every pass through the loop
    // otherwise returns or throws.
    logger.error("Reached end of dispatch without returning/throwing");
    throw new LookoutRestException("Unable to complete request");
  }

  public static boolean isTls12Supported() {
    boolean hasTls12 = false;
    try {
      SSLContext context = SSLContext.getDefault();
      // Looks for an exact "TLSv1.2" entry among the default parameters; a
      // NoSuchAlgorithmException from the default context is logged and reported as unsupported.
      String[] protocols = context.getDefaultSSLParameters().getProtocols();
      if (protocols != null) {
        for (String protocol : protocols) {
          if (protocol != null && protocol.equals("TLSv1.2")) {
            hasTls12 = true;
          }
        }
      }
    } catch (NoSuchAlgorithmException e) {
      logger.warn("SSLParameters caught NoSuchAlgorithmException");
    }

    return hasTls12;
  }

  public static final class Backoff {
  }
}
