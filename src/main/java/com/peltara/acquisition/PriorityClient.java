/*
 * Base for clients that turn a BinaryManifest into Priorities; it holds the REST client factory
 * and a Wire instance that subclasses use to send the request and parse the protobuf response.
 */
package com.peltara.acquisition;

import com.peltara.binacq_priority.Priorities;
import com.peltara.bluffdale.messages.types.BinaryManifest;
import com.peltara.restclient.LookoutRestClientFactory;
import com.peltara.restclient.LookoutRestException;
import com.peltara.restclient.rate.RateLimitException;
import com.squareup.wire.Wire;

import java.io.IOException;

/**
 * Base client that asks for acquisition priorities of binaries.
 */
public class PriorityClient {
    public final LookoutRestClientFactory restClientFactory;

    /**
     * One static Wire instance is shared by all clients and subclasses.
     */
    public static final Wire WIRE = new Wire();

    public PriorityClient(LookoutRestClientFactory factory) {
        this.restClientFactory = factory;
    }

    public Priorities prioritize(final BinaryManifest request)
            throws LookoutRestException, RateLimitException, IOException {
        // Implemented by subclasses
        throw null;
    }
}
