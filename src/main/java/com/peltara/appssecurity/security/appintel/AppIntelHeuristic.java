/*
 * Handles manifest resources during a scan and ignores every other resource. For a manifest, it
 * builds an AppIntel request from the manifest's resources, sends it through the service's REST
 * client, and lets the service write the returned profiles back into the manifest. Every failure
 * is logged and swallowed, so evaluate never throws to the scan engine.
 */
package com.peltara.appssecurity.security.appintel;

import com.peltara.appssecurity.android.scan.ScannableManifest;
import com.peltara.restclient.LookoutRestException;
import com.peltara.restclient.LookoutRestRequest;
import com.peltara.restclient.LookoutRestResponse;
import com.peltara.restclient.rate.RateLimitException;
import com.peltara.scan.IHeuristic;
import com.peltara.scan.IScanContext;
import com.peltara.scan.IScannableResource;
import com.peltara.scan.PrioritizedHeuristic;

public final class AppIntelHeuristic extends PrioritizedHeuristic implements IHeuristic {
    public final AppIntelService service;

    public AppIntelHeuristic(AppIntelService service) {
        this.service = service;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.peltara.scan.IHeuristic#evaluate(IScannableResource, IScanContext)
     */
    @Override
    public final void evaluate(IScannableResource target, IScanContext context) {
        if (target instanceof ScannableManifest) {
            // The manifest is stored on the service instance, which is overwritten on every
            // evaluation that this heuristic's service handles.
            service.manifest = (ScannableManifest) target;
            if (service.manifest == null) {
                AppIntelService.LOG.error("AppIntelService received a null manifest");
                return;
            }

            try {
                LookoutRestRequest request = AppIntelService.buildAppIntelRequest(service.manifest);
                // The request is sent synchronously through a client obtained from the service's
                // factory on each call.
                LookoutRestResponse response = service.restClientFactory.getRestClient().dispatchRequest(request);
                // parse response JSON
                if (!AppIntelService.handleAppIntelResponse(service.manifest, response)) {
                    AppIntelService.LOG.error("Error processing response from AppIntel.");
                }

            } catch (RateLimitException e) {
                AppIntelService.LOG.error("AppIntel received rate limit exception", e);
            } catch (LookoutRestException e) {
                AppIntelService.LOG.error("Lookout REST exception while making a request to AppIntel.", e);
            } catch (Exception e) {
                // The catch-all also covers JSONException, CertificateException and
                // CloneNotSupportedException from building the request or parsing the response.
                AppIntelService.LOG.error("Exception on AppIntel", e);
            }
        }
    }
}
