package com.peltara.newsroom.reporting;

import java.net.URI;
import java.util.Map;

/**
 * Callback for papers published by PaperDelivery, registered per URI scheme.
 */
public interface PaperDeliveryListener<T> {

    /** The schemes whose papers this listener takes. */
    String[] getRegisteredSchemes();

    /** The profiles of one published paper, by URI. */
    void onPublish(Map<URI, T> profiles);
}
