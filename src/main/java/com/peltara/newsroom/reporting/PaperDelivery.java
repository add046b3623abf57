package com.peltara.newsroom.reporting;

import com.peltara.newsroom.SchemeChecker;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.Closeable;
import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.jcip.annotations.NotThreadSafe;

/**
 * PaperDelivery hands published profiles to the listeners registered for their scheme.
 */
@NotThreadSafe
public final class PaperDelivery implements Closeable {
    public static final Logger LOG = LoggerFactory.getLogger(PaperDelivery.class);

    public final SchemeChecker schemeChecker;
    public final ListenerMap listeners;
    /**
     * True until close(). After that, publish drops everything it is given.
     */
    public boolean accepting = true;

    public PaperDelivery(SchemeChecker schemeChecker) {
        this.schemeChecker = schemeChecker;
        this.listeners = new ListenerMap();
    }

    /**
     * publish iterates over all paperDeliveryListener for the newspaper, and passes the giving
     * profile on.
     *
     * @param paperName the scheme of the collection being published.
     * @param profileMap the mapping of URI to profile that the listeners are interested in
     *                   consuming.
     * @param type the expected type of whatever is in profileMap's values
     * @param <T> the type of profileMap's values.
     */
    @SuppressWarnings("unchecked")
    public <T> void publish(
            String paperName,
            Map<URI,T> profileMap,
            Class<T> type) {
        // After close, nothing is delivered. profileMap must still be non-null, because its values
        // are logged.
        if(!accepting) {
            LOG.error(
                    "PaperDelivery is out of business, will not register: {} for: {}",
                    paperName,
                    Arrays.toString(profileMap.values().toArray()));
            return;
        }

        // A scheme/type mismatch throws before any listener sees the map.
        if(!schemeChecker.allowsProfileClassForScheme(paperName, type)) {
            throw new ClassCastException(String.format(
                    "Scheme %s does not match type %s",
                    paperName,
                    type));
        }
        // This raw cast relies on the scheme check above. Listeners under a scheme are taken to
        // accept that scheme's profile type.
        Collection<PaperDeliveryListener<T>> listeners =
                (Collection) this.listeners.byScheme.get(paperName);
        // An unknown scheme is only logged. The caller gets no error.
        if(listeners == null) {
            LOG.error("[Newsroom] No listeners found for scheme {}", paperName);
            return;
        }
        for(PaperDeliveryListener<T> paperListener : listeners) {
            paperListener.onPublish(profileMap);
        }
    }

    @Override
    public void close() {
        // Accepting is turned off before the listeners are cleared, so a later publish logs
        // instead of looking up an empty map.
        this.accepting = false;
        this.listeners.byScheme.clear();
    }

    public static final class ListenerMap {
        public final HashMap<String, Collection<PaperDeliveryListener<?>>> byScheme = new HashMap<>();
    }
}
