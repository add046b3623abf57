/*
 * Measures how far and how long the user scrolls one large scrollable view, and reports the
 * results through LanvoTro.sendOutOfBandData. startTracking picks the target and builds a
 * BaseScrollArea adapter that turns it into start, end and content extents. onScrollEvent updates
 * the furthest percent (xs), the depth in dp (sd) and ten dwell-time buckets. maybeReportScroll
 * sends the bucket shares (sd0..sd9) periodically or on a final call. reset clears all per-target
 * state and is the only place that sets tracking back to true.
 */
package com.lanvotro.instrument.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.lanvotro.instrument.LanvoTro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class ScrollTracker {
    /**
     * True only from construction or reset until startTracking accepts a target; startTracking and
     * updateContentHeight only ever set it to false.
     */
    private boolean tracking = true;
    /**
     * Adapter for currentTarget; it is replaced on each accepted target and left in place by
     * reset.
     */
    private BaseScrollArea scrollArea;
    /**
     * Content extent from scrollArea.getOffset(), in the adapter's units; while it is zero nothing
     * is bucketed or reported.
     */
    private int contentHeight;
    private ViewNode currentTarget;
    /**
     * Furthest visible end seen, as a percent of contentHeight; it is recomputed as a baseline
     * whenever the content height changes.
     */
    private int maxScrollPercent;
    private int maxScrollDepth;
    /**
     * Start of the interval not yet credited to the buckets; accumulateBuckets moves it to now.
     */
    private long scrollStartTime;
    /**
     * Time of the last bucket report; zero means unset, and maybeReportScroll fills it in on first
     * use.
     */
    private long lastReportTime;
    /**
     * Set when a target is accepted and used as the divisor for bucket percentages; reset leaves
     * it alone.
     */
    private long sessionStartTime;

    // Buckets: accumulated scroll dwell time for each of 10 segments of the content,
    // reported as sd0..sd9 in percent of the total tracking time.
    private final long[] timeBuckets = new long[10];
    /**
     * Set by each scroll on the target and consumed by a final maybeReportScroll call.
     */
    private boolean scrollPending;
    /**
     * Allow list of view names or simple class names; an empty list lets any view through.
     */
    private List<String> rootNames = new ArrayList<>();
    /**
     * Deny list, checked only after a view has passed the allow list.
     */
    private List<String> ignoreNames = new ArrayList<>();
    private boolean filtersEnabled;

    ScrollTracker() {}

    /**
     * Each bucket is sent as its share of the time since tracking began, e.g. 3000 ms in a bucket
     * after 12000 ms gives 25. A viewport spanning several buckets credits each of them, so the
     * shares can add up to more than 100.
     */
    private void sendTimeBuckets(long now) {
        long totalScrollTime = now - sessionStartTime;
        lastReportTime = now;
        for (int i = 0; i < this.timeBuckets.length; i++) {
            LanvoTro.sendOutOfBandData("sd" + i, this.timeBuckets[i] * 100 / totalScrollTime);
        }
    }

    /**
     * A null object keeps the previous lists; filtering is switched on only when at least one list
     * has entries.
     */
    public final void configure(JSONObject scrollParams) {
        if (scrollParams != null) {
            rootNames = JsonUtils.getStringList(scrollParams, "root_names");
            ignoreNames = JsonUtils.getStringList(scrollParams, "ignore_names");
            filtersEnabled = !rootNames.isEmpty() || !ignoreNames.isEmpty();
        }
    }

    /**
     * Adapter giving positions in one unit per target kind; viewportHeight is the screen height
     * captured when it is created.
     */
    private static abstract class BaseScrollArea {
        ViewNode target;
        int viewportHeight;

        BaseScrollArea(ViewNode tgt) {
            target = tgt;
            viewportHeight = ViewUtils.getScreenHeight();
        }

        // start and end of the visible range
        abstract int getStart();

        abstract int getEnd();

        // content extent and visible extent
        abstract int getOffset();

        abstract int getTotal();
    }

    /**
     * Splits contentHeight into ten units and adds delta to every bucket the visible range covers,
     * after rounding its ends. E.g. content 2000 gives unit 200; start 300 and end 1100 round to 2
     * and 6, so buckets 2 to 5 each gain delta. Content under 10 gives unit 0 and skips the loop,
     * and a range rounding past 10 adds nothing, yet scrollStartTime still moves to now.
     */
    private void accumulateBuckets(long now, long delta) {
        scrollStartTime = now;
        int unit = contentHeight / 10;
        if (unit > 0) {
            int bstart = Math.round((float) scrollArea.getStart() / unit);
            int bend = Math.round((float) scrollArea.getEnd() / unit);
            if (bstart < bend && bend <= timeBuckets.length) {
                for (int i = bstart; i < bend; i++) {
                    timeBuckets[i] += delta;
                }
            }
        }
    }

    /**
     * On a new positive extent it stores that extent and resets maxScrollPercent to the share
     * already visible, e.g. a view of 800 over a child of 2000 gives 40. An unchanged or
     * non-positive extent keeps the old value but turns tracking off.
     */
    private void updateContentHeight() {
        int newContentHeight = scrollArea.getOffset();
        if (newContentHeight != contentHeight && newContentHeight > 0) {
            int total = scrollArea.getTotal();
            contentHeight = newContentHeight;
            maxScrollPercent = total * 100 / newContentHeight;
        } else {
            tracking = false;
        }
    }


    /**
     * Measures a view group by its pixel height and the node's scroll offset, and uses its first
     * child's height as the content extent.
     */
    private static final class GroupScrollArea extends BaseScrollArea {
        private int height; // view height

        GroupScrollArea(ViewNode g) {
            super(g);
            measureHeight();
        }

        private void measureHeight() {
            if (target != null) {
                View v = (View) target.viewRef.get();
                if (v != null) {
                    height = v.getHeight();
                }
            }
        }

        @Override
        int getStart() {
            return target.scrollOffset;
        }

        @Override
        int getEnd() {
            return target.scrollOffset + height;
        }

        /**
         * Returns zero when the node, its view or its first child is missing, so
         * updateContentHeight keeps the old extent; the cast requires the view to be a ViewGroup.
         */
        @Override
        int getOffset() {
            int yoffset = 0;
            View inner = null;
            if (target != null) {
                View v = (View) target.viewRef.get();
                if (v != null) {
                    ViewGroup group = (ViewGroup) v;
                    if (group.getChildCount() > 0) {
                        inner = group.getChildAt(0);
                    }
                    if (inner != null) {
                        yoffset = inner.getHeight();
                    }
                }
            }
            return yoffset;
        }
        @Override
        int getTotal() {
            // Measures again first, so the latest layout height is used rather than the one from
            // construction.
            measureHeight();
            return height;
        }
    }

    /**
     * Works in item indexes times 10: the content is (itemCount - 1) * 10 and the visible range
     * runs from firstVisible to lastVisible. E.g. 51 items give content 500 and unit 50; items 10
     * to 20 map to 100 and 200, so buckets 2 and 3 gain time.
     */
    private static final class ListScrollArea extends BaseScrollArea {

        private final int scale;

        ListScrollArea(ListViewHolder vh) {
            super(vh);
            scale = 10;
        }

        @Override
        int getStart() {
            return ((ListViewHolder) target).firstVisible * scale;
        }

        @Override
        int getEnd() {
            return ((ListViewHolder) target).lastVisible * scale;
        }

        @Override
        int getOffset() {
            return (((ListViewHolder) target).itemCount - 1) * scale;
        }

        /**
         * Same value as getEnd, so the baseline percent is the last visible index over itemCount -
         * 1.
         */
        @Override
        int getTotal() {
            return ((ListViewHolder) target).lastVisible * scale;
        }
    }


    /**
     * Makes the old node selectable again by clearing its scrollTracked flag, and zeroes all
     * per-target counters; sessionStartTime, scrollArea and the filters are kept.
     */
    final void reset() {
        if (currentTarget != null) {
            currentTarget.scrollTracked = false;
        }
        currentTarget = null;
        maxScrollPercent = 0;
        maxScrollDepth = 0;
        contentHeight = 0;
        scrollStartTime = 0L;
        Arrays.fill(timeBuckets, 0L);
        lastReportTime = 0L;
        scrollPending = false;
        tracking = true;
    }

    /**
     * Accepts a live view that passes the name filters, is a ScrollView or a scrollable list or
     * container, and covers over 60% of the screen height and 90% of its width. E.g. 1200 of 1920
     * by 1080 of 1080 gives 0.625 and 1.0, so it is accepted. The node type then picks the
     * adapter.
     */
    final void startTracking(ViewNode t) {
        if (t != null && t.viewRef.get() != null) {
            boolean valid = true;
            if (filtersEnabled) {
                View view = (View) t.viewRef.get();
                String id = ViewUtils.getViewName(view);
                String className = view.getClass().getSimpleName();
                if (!rootNames.isEmpty()) {
                    valid = rootNames.contains(id) || rootNames.contains(className);
                }
                if (valid && !ignoreNames.isEmpty()) {
                    valid = !(ignoreNames.contains(id) || ignoreNames.contains(className));
                }
            }
            if (valid) {
                View v = (View) t.viewRef.get();
                if (v instanceof ScrollView || ViewChecks.isScrollableList((Object) v) || ViewChecks.isScrollableContainer(v)) {
                    float r = ((float) v.getHeight() / ViewUtils.getScreenHeight());
                    float wr = ((float) v.getWidth() / ViewUtils.getScreenWidth());
                    if (r > 0.6f && wr > 0.9f) {
                        tracking = false;
                        currentTarget = t;
                        // get content height
                        if (t instanceof ListViewHolder) {
                            scrollArea = new ListScrollArea((ListViewHolder) t);
                        } else {
                            scrollArea = new GroupScrollArea(t);
                        }
                        // Both clocks start here, so the first bucket interval and the percentage
                        // base begin together.
                        sessionStartTime = scrollStartTime = System.currentTimeMillis();
                        updateContentHeight();
                        t.scrollTracked = true;
                    }
                }
            }

        }
    }

    /**
     * Runs only with a live target and a known extent. A final call after a scroll credits the
     * pending time and sends the buckets, but only if the last report was under 30 s ago;
     * otherwise the pending flag is just cleared. Any other call sends the buckets once more than
     * 10 s have passed.
     */
    final void maybeReportScroll(boolean finalReport, long now) {
        try {
            if (currentTarget != null) {
                if (currentTarget.viewRef.get() != null) {
                    if (contentHeight > 0) {
                        if (lastReportTime == 0L) lastReportTime = now;
                        if (finalReport && scrollPending) {
                            scrollPending = false;
                            if ((now - lastReportTime) < 30000L) {
                                long delta = now - scrollStartTime;
                                accumulateBuckets(now, delta);
                                sendTimeBuckets(now);
                                return;
                            }
                        } else if ((now - lastReportTime) > 10000L) {
                            // it's been a while since last report
                            sendTimeBuckets(now);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // ignore
        }
    }

    /**
     * Reports one screen height in dp as a floor for the depth, and only when it beats the deepest
     * value so far.
     */
    final void reportScrollDepth() {
        int so = ViewUtils.pxToDp((double) ViewUtils.getScreenHeight());
        if (so > maxScrollDepth) {
            maxScrollDepth = so;
            LanvoTro.sendOutOfBandData("sd", maxScrollDepth);
        }
    }

    /**
     * Events from any node other than the current target are ignored.
     */
    final void onScrollEvent(ViewNode t) {
        try {
            if (currentTarget == t) {
                scrollPending = true; // picked up by the next final report
                updateContentHeight();
                if (contentHeight > 0) {
                    long now = System.currentTimeMillis();
                    // Time since the last crediting; it is credited only once it passes one
                    // second, so short bursts of scrolling build up into the next crediting.
                    long delta = System.currentTimeMillis() - scrollStartTime;
                    if (delta > 1000L) {
                        accumulateBuckets(now, delta);
                        maybeReportScroll(false, now);
                    }
                    int scrollPos = scrollArea.getEnd();
                    // Percent of the content reached by the visible end, e.g. an end of 1500 over
                    // 2000 gives 75; values over 100 are dropped.
                    int so = scrollPos * 100 / contentHeight;
                    if (so <= 100) {
                        if (so > maxScrollPercent) {
                            maxScrollPercent = so;
                            LanvoTro.sendOutOfBandData("xs", maxScrollPercent);
                            // scroll depth at the bottom edge of the viewport
                            so = ViewUtils.pxToDp((double) (scrollArea.viewportHeight + scrollArea.target.scrollOffset));
                            // Depth is checked only when the percent rises, and counts screen
                            // height plus the target's scroll offset, in dp.
                            if (so > maxScrollDepth) {
                                maxScrollDepth = so;
                                LanvoTro.sendOutOfBandData("sd", maxScrollDepth);
                            }
                        }
                    }
                }
            }
        } catch (final Exception ex) {
            // ignore
        }
    }

    /**
     * True only before startTracking has accepted a target since construction or the last reset.
     */
    final boolean isTracking() {
        return tracking;
    }
}
