package com.peltara.appssecurity.security.warning;

import com.peltara.androidcommons.util.FileUtils;
import com.peltara.androidcommons.util.URIUtils;
import com.peltara.appssecurity.android.scan.ScannableApplication;
import com.peltara.appssecurity.security.AppsSecurityComponent;
import com.peltara.commonplatform.Components;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.LinkedList;
import java.util.List;

/**
 * A queue to show warnings for user awareness.
 */
public class WarningThreatQueue {

    public static final Logger LOGGER = LoggerFactory.getLogger(WarningThreatQueue.class);

    public static WarningThreatQueue instance = null;
    public final LinkedList<WarningData> queue = new LinkedList<>();
    public final IThreatFilter threatFilter;

    public WarningThreatQueue(IThreatFilter threatFilter){
        this.threatFilter = threatFilter;
    }

    /**
     * The instance is created lazily with the component's threat filter, unless one was installed
     * earlier through setInstance.
     */
    public static synchronized WarningThreatQueue getInstance(){
        if (instance == null) {
            instance = new WarningThreatQueue(Components.from(AppsSecurityComponent.class).threatFilter());
        }
        return instance;
    }

    /**
     * Replaces the shared instance. Passing null makes the next getInstance build a new one.
     */
    public static synchronized void setInstance(final WarningThreatQueue instance) {
        WarningThreatQueue.instance = instance;
    }

    /**
     * An equal entry is always removed first, even when the new warning is then rejected. A
     * re-reported threat that is no longer warnable therefore drops out of the queue, while a
     * warnable one moves to the tail.
     */
    public final synchronized void enqueue(WarningData wd) {
        // Remove the entry that is already in the queue so that no duplicate is kept
        if (queue.contains(wd)) {
            queue.remove(wd);
        }

        // Remove entry if it is no longer a warnable threat.
        if (!threatFilter.isWarnableThreat(wd)) {
            return;
        }
        queue.add(wd);
    }

    /**
     * add event
     */
    public void addEvent(ScannableApplication application, String heuristic, String category) {
        // category becomes the warning's eventType, which decides whether it counts as a security
        // threat.
        addEvent(new ApplicationWarningData(application, category));
    }

    /**
     * enqueue is synchronized on the same object, and Java locks are reentrant, so calling it
     * while holding the lock is allowed.
     */
    public synchronized void addEvent(WarningData wd) {
        enqueue(wd);
    }

    /**
     * add list event
     */
    public synchronized void addListEvent(List<WarningData> listOfWarnings) {
        for(WarningData wd : listOfWarnings) {
            enqueue(wd);
        }
    }

    /**
     * Clear all threats from the queue
     */
    public synchronized void clearQueue() {
        queue.clear();
    }

    /**
     * Clear non-privacy threats from queue
     */
    public synchronized void clearSecurityThreats() {
        // Iterates over a copy so that entries can be removed from queue without a
        // ConcurrentModificationException.
        List<WarningData> wdList = new LinkedList<>(getThreatsList());
        for (WarningData wd : wdList) {
            if (wd.isSecurityThreat()) {
                queue.remove(wd);
            }
        }
    }

    /**
     * consume event
     * @return event
     */
    public synchronized WarningData consumeEvent() {
        // Returns null on an empty queue, so callers should check hasPendingEvents first.
        if  (queue.isEmpty()) {
            LOGGER.error("Invalid state; no event");
            return null;
        } else {
            return queue.removeFirst();
        }
    }

    /**
     * Returns the size of the queue.
     */
    public synchronized int getQueueSize() {
        return queue.size();
    }

    /**
     * Returns the security threats present in the queue.
     */
    public synchronized List<WarningData> getSecurityThreats() {
        List<WarningData> wdList = new LinkedList<>();
        for (WarningData wd : queue) {
            if (wd.isSecurityThreat()) {
                wdList.add(wd);
            }
        }
        return wdList;
    }

    /**
     * Returns the number of security threats present in the queue.
     */
    public synchronized int getSecurityThreatsCount() {
        int numThreats = 0;
        for (WarningData wd : queue) {
            if (wd.isSecurityThreat()) {
                numThreats += 1;
            }
        }
        return numThreats;
    }

    /**
     * Returns list of the threats present in the queue.
     */
    public synchronized LinkedList<WarningData> getThreatsList() {
        // Returns a copy, so callers can iterate it or change it without holding the lock.
        LinkedList<WarningData> result = new LinkedList<>();
        result.addAll(queue);
        return result;
    }

    /**
     * hasPendingEvents
     * @return true if there is a pending event
     */
    public synchronized boolean hasPendingEvents() {
        return !queue.isEmpty();
    }


    /**
     * peek
     * @return first event in the queue
     */
    public synchronized WarningData peekEvent() {
        if (!queue.isEmpty()) {
            return queue.peek();
        } else {
            return null;
        }
    }

    /**
     * removeEvent
     * @param warnData the warning data to remove
     */
    public synchronized void removeEvent(WarningData warnData) {
        // Removes only the first equal entry. enqueue keeps at most one equal entry in the queue.
        queue.remove(warnData);
    }


    /**
     * removeEvents
     * @param warnData the warning data list to remove
     */
    public synchronized void removeEvents(List<WarningData> warnData) {
        queue.removeAll(warnData);
    }

    /**
     * Moves a threat to a new location in a file system if the previous location was an ancestor
     * of the threat.
     * @param originalPath the path the threat was stored in
     * @param newPath the new path the threat was stored to
     */
    public synchronized void onFileMove(String originalPath, final String newPath) {
        // The URI is rewritten in place on each queued WarningData, so every holder of the same
        // object sees the new location.
        for (final WarningData warnData : queue) {
            String uriString = warnData.uri;

            // Only file URIs below originalPath are affected, and all other entries keep their
            // URI.
            if (URIUtils.isFileURI(uriString) &&
                    FileUtils.isAncestor(originalPath, URIUtils.getPathOfUri(uriString))) {
                warnData.uri = FileUtils.getNewPathGivenMovedAncestor(uriString,
                        URIUtils.getFileUriFromPath(originalPath), URIUtils.getFileUriFromPath(newPath));
            }
        }
    }
}
