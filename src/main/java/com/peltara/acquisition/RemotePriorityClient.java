/*
 * Sends binary manifests to the binacq_priority endpoint, but first drops every profile whose hash
 * is already in the persistent filter, and skips the network call when nothing is left. After a
 * successful response, hashes from the request that got no priority back are added to the filter,
 * so later calls do not send them again. The filter is read in prioritize and written in
 * recordPriorities, each time under this client's monitor.
 */
package com.peltara.acquisition;

import android.content.ContextWrapper;

import com.peltara.binacq_priority.Priorities;
import com.peltara.binacq_priority.Priority;
import com.peltara.bluffdale.messages.presence.AndroidPackageProfile;
import com.peltara.bluffdale.messages.types.BinaryManifest;
import com.peltara.restclient.ContentType;
import com.peltara.restclient.HttpMethod;
import com.peltara.restclient.LookoutRestClient;
import com.peltara.restclient.LookoutRestClientFactory;
import com.peltara.restclient.LookoutRestException;
import com.peltara.restclient.LookoutRestRequest;
import com.peltara.restclient.LookoutRestResponse;
import com.peltara.restclient.RetryPolicy;
import com.peltara.restclient.rate.RateLimitException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Requests binary acquisition priorities from the backend, skipping hashes that were already
 * sent without a priority coming back.
 */
public final class RemotePriorityClient extends PriorityClient {
    // Returned when no binary needs a remote lookup
    public static final Priorities DEFAULT = new Priorities(Priorities.DEFAULT_PRIORITIES);

    public final FilterStore filterStore;

    public RemotePriorityClient(ContextWrapper context, LookoutRestClientFactory factory) {
        this(factory, new FilterStore(context));
    }

    public RemotePriorityClient(LookoutRestClientFactory factory, FilterStore filterStore) {
        super(factory);

        this.filterStore = filterStore;
    }

    /**
     * Receives the full request, not the filtered one, so hashes filtered out earlier are passed
     * to addAll again. Example: if the request holds A, B and C and a priority comes back only for
     * B, then A and C are added. remove drops only the first match, so a hash listed twice in the
     * request and returned once stays in the list.
     */
    public final void recordPriorities(BinaryManifest request, Priorities priorities) {
        // collect all profile hashes of the request
        ArrayList<String> hashes = new ArrayList<>();

        for (AndroidPackageProfile profile : request.android_package_profiles) {
            hashes.add(profile.sha1.hex());
        }

        // remove the hashes for which a priority was returned; the rest got no information

        for (Priority priority : priorities.priorities) {
            hashes.remove(priority.sha1.hex());
        }

        // remember the remaining hashes so they are not sent to the priority service again

        synchronized (this) {
            filterStore.getFilter().addAll(hashes);
        }
    }

    @Override
    public final Priorities prioritize(final BinaryManifest request)
            throws LookoutRestException, RateLimitException, IOException {
        //
        // Filter out binaries that we have previously attempted to prioritize
        //

        ArrayList<AndroidPackageProfile> remote = new ArrayList<>();

        // A profile is kept only when its hex sha1 is absent from the filter, and the kept
        // profiles stay in request order.
        synchronized (this) {
            for (AndroidPackageProfile profile : request.android_package_profiles) {

                Collection<String> filter = filterStore.getFilter();
                String hash = profile.sha1.hex();

                if (!filter.contains(hash)) {
                    remote.add(profile);
                }

            }
        }

        BinaryManifest filteredManifest =
                new BinaryManifest.Builder().android_package_profiles(remote).build();

        // Returned as is when every profile was filtered out or the request had none; then no
        // request is made and nothing is recorded.
        Priorities priorities = DEFAULT;

        if (filteredManifest.android_package_profiles.size() > 0) {
            RetryPolicy retryPolicy = new RetryPolicy(60000, 1, 1.0f);

            final byte[] entity = filteredManifest.toByteArray();

            final LookoutRestRequest restRequest = new LookoutRestRequest.Builder("binacq_priority", HttpMethod.POST,
                    ContentType.PROTOBUF).body(entity).retryPolicy(retryPolicy).build();

            final LookoutRestClient restClient = restClientFactory.getRestClient();

            final LookoutRestResponse restResponse = restClient.dispatchRequest(restRequest);

            final int status = restResponse.getHttpStatusCode();
            // Accepts only 200 through 299: 204 passes, while 199 or 300 throws before the body is
            // parsed, so a failed call leaves the filter unchanged.
            if (status < HttpURLConnection.HTTP_OK || status > 299) {
                throw new LookoutRestException("Received non-2XX status (" + status + ")");
            }

            priorities = WIRE.parseFrom(restResponse.getBody(), Priorities.class);

            recordPriorities(request, priorities);
        }

        return priorities;
    }
}
