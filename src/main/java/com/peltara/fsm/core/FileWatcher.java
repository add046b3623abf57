package com.peltara.fsm.core;

import com.peltara.analytics.AnalyticsComponent;
import com.peltara.commonplatform.Components;
import com.peltara.fsm.core.descriptor.StorageDescriptor;
import com.peltara.fsm.util.PathUtils;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import net.jcip.annotations.GuardedBy;
import net.jcip.annotations.ThreadSafe;

import org.apache.commons.collections4.comparators.ReverseComparator;
import org.apache.commons.collections4.trie.PatriciaTrie;

/**
 * This class handles all tasks related with watching to file paths. The actual manipulation of the watch descriptors
 * happens in the correspondent native session.
 *
 * @see INotifySession
 */
@ThreadSafe
public final class FileWatcher {

    /**
     * The counters are static, so every FileWatcher shares them. They are only reset in stop().
     */
    public static final Logger logger = LoggerFactory.getLogger(FileWatcher.class);
    public static int containedCount = 0;
    public static int failedCount = 0;
    public static int invalidCount = 0;

    /**
     * The thread that will run in parallel and produce inotify events based on the changes of file system.
     */
    @GuardedBy("this")public Thread watchThread;

    /**
     * The component that keeps track of the watch path descriptors. Allows the pruning mechanism to keep the number
     * of descriptors to a safe limit.
     *
     * @see StorageDescriptor
     */
    public final StorageDescriptor descriptors = new StorageDescriptor();

    /**
     * Pruning consists on seeing if part of the tree is being watched. If most of the children of a node are being
     * watched, we could remove those watchers and crawl that level again. This pruning mechanism gets disabled when
     * nothing could be pruned.
     */
    @SuppressWarnings("FieldMayBeFinal") public boolean pruneEnabled = true;

    /**
     * The current native session that represents what is being watched. Can be {@code null} when no session is open.
     *
     * @see INotifySession
     */
    @GuardedBy("this")public INotifySession session;
    public final FsmCore fsmCore;

    public FileWatcher(FsmCore fsmCore) {
        this.fsmCore = fsmCore;
    }

    /**
     * Logs a failed watch. When debug logging is off only every 30th failure of a kind is logged, with the count.
     *
     * @param status 3 for an invalid path, 4 for an already watched path, 5 when no more descriptors were available
     * @param path   the path that could not be watched
     */
    public static void logWatchFailure(int status, String path) {
        String format;
        Object arg;

        switch (status) {
            case 3:
                if (logger.isDebugEnabled()) {
                    format = "Failed to monitor invalid path {}";
                    arg = path;
                } else if (++invalidCount % 30 == 1) {
                    format = "Failed to start monitoring {} or more invalid paths.";
                    arg = invalidCount;
                } else {
                    return;
                }
                break;
            case 4:
                if (logger.isDebugEnabled()) {
                    format = "StartWatching already contained path {}";
                    arg = path;
                } else if (++containedCount % 30 == 1) {
                    format = "Attempt to re-monitor at least {} paths.";
                    arg = containedCount;
                } else {
                    return;
                }
                break;
            case 5:
                if (logger.isDebugEnabled()) {
                    format = "Failed to start monitoring {}";
                    arg = path;
                } else if (++failedCount % 30 == 1) {
                    format = "Failed to start monitoring {} or more paths.";
                    arg = failedCount;
                } else {
                    return;
                }
                break;
            default:
                // Other statuses, including 1 and 2, are never logged.
                return;
        }

        logger.warn(format, arg);
    }

    /**
     * Picks the directories whose watch descriptors should be released when the watch limit is reached. The watched
     * paths under the root prefix are put in a trie; for every path deep enough, the share of watched paths below it
     * is measured, and the path with the biggest share at or above the limit is selected together with all the
     * watched paths below it. Paths below an already recorded candidate are skipped.
     *
     * @param elements the {@link List} that receives the paths to be pruned
     * @return {@code true} if at least one path was selected
     */
    private boolean prune(List<String> elements) {

        float disorder = 0;

        String rootPath = descriptors.rootPrefix;

        // create trie
        PatriciaTrie<String> trie = new PatriciaTrie<String>();
        // Only watched paths under the root prefix go into the trie. Keys are normalized directory
        // paths and are turned back with denormalizeDirectoryPath before being returned.
        for(String path : descriptors.idToPath.values()) {
            if(path.startsWith(rootPath)) {
                trie.put(Common.normalizeDirectoryPath(path), null);
            }
        }

        // get most disordered key
        if (trie.size() == 0) {
            return false;
        } else {
            // ReverseComparator orders the cache from the largest disorder down, so firstKey() is
            // the biggest share. Candidates with an equal share use the same key, so the later one
            // replaces the earlier one.
            TreeMap<Float, String> reverse = new TreeMap<Float, String>(new ReverseComparator());
            String currentKey = trie.lastKey();

            prune:
            while (currentKey != null) {
                // if key doesn't start with root skip it
                if (!currentKey.startsWith(descriptors.rootPrefix)) {
                    currentKey = trie.previousKey(currentKey);
                    continue;
                }

                // if depth of the current key is shallow skip it
                if (PathUtils.countSeparators(currentKey) < descriptors.depthLimit) {
                    currentKey = trie.previousKey(currentKey);
                    continue;
                }

                for (String e : reverse.values()) {
                    // if current key starts with cache key skip it
                    if (currentKey.startsWith(e)) {
                        currentKey = trie.previousKey(currentKey);
                        continue prune;
                    }
                }

                // measure disorder of this key
                disorder = trie.prefixMap(currentKey).size() * 1.0f / descriptors.idToPath.size() * 100.0f;

                // if disorder is above limit
                if (disorder >= descriptors.limit) {
                    // add the current candidate with its disorder to a sorted cache
                    reverse.put(disorder, currentKey);
                }

                // go to previous known key
                currentKey = trie.previousKey(currentKey);
            }

            if (reverse.size() > 0) {
                // go to element with biggest disorder value
                currentKey = reverse.get(reverse.firstKey());

                // get all keys with the current key prefix and add them to elements
                for (String k : trie.prefixMap(currentKey).keySet()) {
                    elements.add(Common.denormalizeDirectoryPath(k));
                }
            }
        }

        // Entries already in elements also count; watchPath always passes a new empty list.
        return elements.size() > 0;
    }

    /**
     * Starts the watching on the specified path. When no more watch descriptors are available and pruning is
     * enabled, the most crowded part of the watched tree is released and crawled again, and the path is tried once
     * more.
     *
     * @param path      the path to be observed.
     * @param retry     {@code true} if pruning may be tried when no more descriptors are available
     * @param eventMask the events to watch for
     * @return 1 if the path is now watched, 2 if there is no open session, 3 if the path is {@code null} or doesn't
     * exist, 4 if the path was already watched, 5 if no more descriptors were available
     * @see #prune(List)
     * @see #pruneEnabled
     */
    public int watchPath(String path, boolean retry, FileChangeNotificationType eventMask) {
        // The field is read once so that a concurrent stop() setting it to null cannot slip past
        // the null check. The closed flag is read under the session's own lock.
        INotifySession currentSession = session;
        if (currentSession == null) {
            return 2;
        }
        boolean closed;
        synchronized (currentSession) {
            closed = currentSession.closed;
        }
        if (closed) {
            return 2;
        }

        if (path == null) {
            return 3;
        }

        // Duplicates are found by exact string match against the watched paths, before the native
        // session is called.
        if (descriptors.idToPath.containsValue(path)) {
            logWatchFailure(4, path);
            return 4;
        }

        int watchDescriptor = session.addWatch(path, eventMask.getFlags());
        int result = 1;

        // A -1 is told apart by checking the disk. A missing path gives 3; any other failure is
        // treated as running out of descriptors.
        if (watchDescriptor == -1) {
            if (!(new File(path)).exists()) {
                logWatchFailure(3, path);
                result = 3;
            } else if (!retry || !pruneEnabled) {
                logWatchFailure(5, path);
                result = 5;
            } else {
                if (pruneEnabled) {
                    final List<String> elements = new LinkedList<String>();

                    if (prune(elements)) {
                        // Each watch is stopped before the crawl, so its descriptor is freed
                        // before the crawl asks for new ones.
                        for (String e : elements) {
                            stopWatching(e);
                            // crawl down on this path
                            fsmCore.startWatching(e);
                        }
                    } else {
                        logger.warn("Not able to prune any descriptors; disabling");
                        // Nothing here sets pruneEnabled back to true, so pruning stays off for
                        // the life of this watcher.
                        pruneEnabled = false;
                    }
                }

                // recursively try again
                result = watchPath(path, false, eventMask);
            }
        } else {
            PathUtils.pathForLog(logger, path);
            // The descriptor is recorded only on success; the gauge reports the new count of
            // watched paths.
            descriptors.idToPath.put(watchDescriptor, path);
            Components.from(AnalyticsComponent.class).stats().gauge("fsm.watching",
                descriptors.idToPath.size());
        }

        return result;
    }

    /**
     * Starts the watch of given path, pruning the watch descriptors if they exceed the limit.
     *
     * @param path the path to start watching
     * @return the result of {@link #watchPath(String, boolean, FileChangeNotificationType)}
     */
    public synchronized int startWatching(String path) {
        // ATTRIB | MODIFY | CLOSE_WRITE | MOVED_FROM | MOVED_TO | CREATE
        return watchPath(path, true, new FileChangeNotificationType(462));
    }

    /**
     * The descriptor is looked up by absolute path, so a relative path resolves against the
     * working directory. The map entry is removed and fsmCore is told before the native removal,
     * so both happen even when removeWatch fails.
     */
    public synchronized void stopWatching(String path) {
        if (session == null || session.isClosed()) {
            return;
        }

        // watch descriptors are kept by absolute path
        String absolutePath = new File(path).getAbsolutePath();

        Integer watchDescriptor = descriptors.idToPath.getKey(absolutePath);

        if (watchDescriptor == null) {
            logger.warn("No watch descriptor for '{}'", PathUtils.pathForLog(logger, absolutePath));
        } else {
            if (fsmCore != null && (watchDescriptor != -1)) {
                fsmCore.onWatchDescriptorRemoved(watchDescriptor);
            }

            descriptors.idToPath.remove(watchDescriptor);

            int result = session.removeWatch(watchDescriptor);

            if (result != 0) {
                logger.warn("Failed to stop watching '{}'", PathUtils.pathForLog(logger, absolutePath));

            } else {
                PathUtils.pathForLog(logger, path);
            }
        }
    }

    public synchronized void stop() {
        if (session == null || session.isClosed()) {
            return;
        }

        // The session is closed before the join, so the reader thread sees closed == true when its
        // read fails and does not start an error exit. destroy() runs only after the thread has
        // finished.
        descriptors.idToPath.clear();
        session.close();
        containedCount = 0;
        failedCount = 0;
        invalidCount = 0;

        if (watchThread != null) {
            boolean interrupted = false;
            while (true) {
                try {
                    // wait for the current event processing to complete
                    watchThread.join();
                    break;
                } catch (InterruptedException e) {
                    // The join's InterruptedException clears the thread's interrupt flag; it is set
                    // again once the thread has finished.
                    logger.warn("Interrupted while waiting for Inotify thread to complete");
                    interrupted = true;
                    // continue until we clean up all the system resources
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            watchThread = null;
        }

        session.destroy();
        session = null;
    }
}
