/*
 * Turns a raw inotify event into a dispatched event with a full path. run reports the watch
 * descriptor to the core, reads the directory path stored for that descriptor, and appends the
 * event's name. It then dispatches the event with the registry entry for the same descriptor.
 * Events whose descriptor has no stored path are dropped.
 */
package com.peltara.fsm.task;

import com.peltara.fsm.core.FileWatcher;
import com.peltara.fsm.core.FsmCore;
import com.peltara.fsm.core.InotifyEvent;
import com.peltara.fsm.core.WatchPathTable;

public final class PathResolveTask extends FsmTask {

    public final InotifyEvent entry;

    public PathResolveTask(FsmCore core, InotifyEvent entry) {
        super(core);
        this.entry = entry;
    }

    @Override
    public final void run() {
        FsmCore fsmCore = core;
        InotifyEvent event = entry;
        int wd = event.wd;
        FileWatcher watcher = fsmCore.watcher;
        // Called for every event, including ones dropped below for lack of a path.
        fsmCore.onWatchEvent(wd);
        WatchPathTable pathTable = watcher.registry.pathTable;
        String parentPath;
        // Only the map read holds the table's lock; dispatch runs after it is released.
        synchronized (pathTable) {
            parentPath = pathTable.entries.paths.get(event.wd);
        }
        // Build the event's full path from the path of its watched directory
        if (parentPath != null) {
            String name = event.name;
            // For parent "/data" and name "a.txt" the path becomes "/data/a.txt"; a null name
            // leaves just "/data".
            event.path = parentPath + (name == null ? "" : "/".concat(name));
            watcher.dispatch(event, watcher.registry.lookup(event.wd));
        }
    }

    @Override
    public final boolean equals(final Object object) {
        if (!(object instanceof PathResolveTask)) {
            return false;
        }

        final PathResolveTask task = (PathResolveTask) object;
        // Matches only the very same event instance, not an equal copy.
        return super.equals(object) && (task.entry == entry);
    }

    @Override
    public final int hashCode() {
        return (entry != null ? entry.hashCode() : 0);
    }
}
