package com.peltara.detection;

import com.peltara.scan.ContentBuffer;
import com.peltara.scan.IScanContext;
import com.peltara.scan.IScannableResource;
import com.peltara.scan.heuristic.ContainsPattern;
import com.peltara.utils.MatchListener;
import com.peltara.utils.Pattern;
import com.peltara.utils.RollingHash;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import org.slf4j.LoggerFactory;

/**
 * This class scans data for a set of patterns in a single pass.
 * It uses a hash table to look for rolling hashes that correspond to these
 * patterns and later verifies matches using the corresponding pattern.
 * <p>
 * It is stateful in its processing: {@link #start} resets the state and
 * each call to {@link #scan} continues from where the previous one ended.
 */
public final class PatternScanner {

    static {
        LoggerFactory.getLogger(PatternScanner.class);
    }
    /**
     * The table of the patterns we are currently looking for
     */
    public final PatternTable table;
    /**
     * The window size of the pattern table
     */
    public final int window;
    /**
     * If we have found any matches so far
     */
    public boolean found;

    // State - this is reset on each start

    /**
     * The pending matches that we are still evaluating edge conditions for
     */
    public final LinkedList<PendingMatch> pendingMatches;
    /**
     * The pattern we are currently interested in matching
     */
    public ContainsPattern pattern;

    /**
     * Internal state that tells us which data we are looking at
     */
    public int state;

    /**
     * Keep at which offset we should limit the search to.
     */
    public int limit;

    /**
     * Keep the rolling hash object state.
     */
    public RollingHash hash;

    /**
     * Constructs a Scanner for a particular Pattern Table
     */
    public PatternScanner(PatternTable table) {
        pendingMatches = new LinkedList<>();
        // State values: 1 means no rolling hash has been built yet, 2 means the initial hash was
        // built, 3 means a scan call finished, and 4 means too few bytes were fetched to fill one
        // window.
        state = 1;
        window = table.getWindow();
        this.table = table;
    }

    /**
     * This starts a scanning session for an object.
     */
    public final void start(ContainsPattern pattern, IScannableResource object, IScanContext context) {
        state = 1;
        limit = -1;
        pendingMatches.clear();
        // Each session gets a fresh hash so bytes from the previous object cannot affect it. A
        // limit of -1 means the scan is unlimited.
        hash = new RollingHash(table.getWindow());
        limit = -1;

        this.pattern = pattern;
        MatchListener listener = new PatternMatchListener(this, context, object);
        // Only this session's listener stays registered, so hits are reported to the current
        // object and context alone.
        table.clearListeners();
        table.addListener(listener);
    }

    /**
     * Scan the data from 'position' (global resource offset).
     */
    public final void scan(ContentBuffer data, int position) {
        byte[] l = data.getLeft();
        int llen = l.length;
        byte[] r = data.getRight();
        // internal state
        int start = 0;
        // 1 when the initial hash was built during this call
        int initial = 0;
        RollingHash h = hash;
        PatternTable hashTable = table;
        int w = window;
        int limit = this.limit;
        // Optimize state information
        Pattern p;
        int s = state;
        if (s == 1) {
            // Make sure we have enough to build the rolling hash
            if (data.getTotalFetched() < w) {

                state = 4;
                return;
            }

            state = 2;
            // The initial hash uses the first window bytes of right, so the rolling loop begins at
            // index window.
            start = window;

            h.hash(r, 0);
            ArrayList<HashedPattern> matchingPatterns = hashTable.get(h.hash);
            if (matchingPatterns != null) {
                for (int i = 0, size = matchingPatterns.size(); i < size; ++i) {
                    PendingMatch match = new PendingMatch(matchingPatterns.get(i), 0);
                    pendingMatches.add(match);
                }
            }
            initial = 1;
        }

        if (s != 4) {
            // The end is the last available byte, unless the scan is limited.
            int end = data.getAvailableBytes() - l.length;
            if (position < limit) {
                end = position;
            }
            // If we have set a limit on the scan, reach it here.
            if (limit >= 0 && limit - initial < end) {
                // When the initial hash was built in this call, the end is pulled back one more
                // byte. For example, limit 100 gives end 99.
                end = limit - initial;
            }

            for (int i = start, hVal = h.hash, toDrop, toAdd; i < end; i++, hVal = h.hash) {
                toDrop = i - w;
                // Indexes below zero refer to the tail of the left buffer. For example, i=2 and
                // w=8 give toDrop=-6, which reads l[llen-6].
                toDrop = toDrop < 0 ? l[llen + toDrop] : r[toDrop];
                toAdd = r[i];
                // Rotate the hash left by one bit, XOR out the dropped byte through h.table, and
                // XOR in the new byte through RollingHash.TABLE. The &0xff turns signed bytes into
                // indexes from 0 to 255.
                h.hash = ((hVal << 1)
                        ^ ((hVal >> 31) & 1))
                        ^ h.table[((int) toDrop)&0xff]
                        ^ RollingHash.TABLE[((int) toAdd)&0xff];
                ArrayList<HashedPattern> match = hashTable.get(h.hash);
                if (match != null) {
                    // This is where the window that ends at i begins. For example, i=20 and w=8
                    // give 13. A negative value points into the left buffer.
                    int matchPos = i - w + 1;
                    for (int j = 0, size = match.size(); j < size; ++j) {
                        PendingMatch pendingMatch = new PendingMatch(match.get(j), matchPos);
                        pendingMatches.add(pendingMatch);
                    }
                }
            }
        }
        for (Iterator<PendingMatch> iterator = pendingMatches.iterator(); iterator.hasNext(); ) {
            PendingMatch pendingMatch = iterator.next();
            // Match it!

            {

                byte[] left = data.getLeft();
                int leftLength = left.length;
                byte[] right = data.getRight();
                byte[] bytes = pendingMatch.bytes;
                int max2 = bytes.length;
                int offset = pendingMatch.offset;
                if (offset > 0 && position - offset < pendingMatch.end) {
                    // Defer the match to a later buffer
                    pendingMatch.state = 3;
                    pendingMatch.offset = position - bytes.length;
                } else {
                    boolean good = true;
                    int matchPos2 = 0;
                    int i2 = max2 - 1;

                    // Compare backwards; negative positions are in the left buffer
                    for (; good && i2 > -1; i2--) {
                        int x = i2 + offset;
                        matchPos2 = x;
                        if (x > -1) {
                            good = right[x] == bytes[i2];
                        } else {
                            good = left[leftLength + x] == bytes[i2];
                        }
                    }

                    // After a full match, matchPos2 equals offset. A negative offset is mapped
                    // into the left buffer, so offset -3 with leftLength 1024 gives 1021. A value
                    // of -1 marks a failed comparison.
                    matchPos2 = good ? matchPos2 > -1 ? matchPos2 : matchPos2 + leftLength : -1;
                    pendingMatch.matchStart = matchPos2;
                    pendingMatch.state = 4;
                    int matchStart = pendingMatch.matchStart;
                    if (matchStart != -1) {
                        p = pendingMatch.pattern;
                        for (MatchListener listener : p.listeners) {
                            listener.matched(p, matchStart);
                        }
                    }
                }
            }
            if (pendingMatch.state == 4) {
                if (!found && pendingMatch.matchStart != -1) {
                    // start never resets found, so it stays true after the first verified match.
                    found = true;
                }
                iterator.remove();
            }
        }
        // Every call that gets past the window check ends in state 3.
        state = 3;
    }
}
