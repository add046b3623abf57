/*
 * Rebuilds the path rule set from the mount table and crawls each SCAN prefix, registering every
 * reached directory with the core's watcher through MonitorVisitor. The previous run's rule set is
 * kept in lastRules. A prefix already scanned with at least the same recursion is skipped, so
 * repeated runs crawl only new or widened prefixes. The core listener hears onMonitorCrawlFinished
 * at the end of every run, whether or not it failed.
 */
package com.peltara.fsm.task;

import com.peltara.fsm.core.FilePathMonitorRule;
import com.peltara.fsm.core.FsmCore;
import com.peltara.fsm.crawl.DirectoryCrawler;
import com.peltara.fsm.crawl.IFileSystemVisitor;
import com.peltara.fsm.crawl.MountTableReader;
import com.peltara.fsm.crawl.PathRuleSet;
import com.peltara.fsm.crawl.PathRuleSet.PathRule;
import com.peltara.fsm.crawl.PathRuleSet.RuleAction;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Set;

/**
 * Monitoring crawl task.
 *
 * <p>This crawl has three phases:
 * <ol>
 * <li>Build the ruleset from the mount table.
 * <li>Perform a crawl of the various prefixes based on the ruleset.
 * <li>Notify the core's listener that the crawl has finished.
 * </ol>
 */
public final class MonitorCrawlTask extends FsmTask {

    /**
     * Static instance logger.
     */
    public final static Logger logger = LoggerFactory.getLogger(MonitorCrawlTask.class);

    public final MountTableReader mountReader;

    public final MonitorVisitor visitor;

    /**
     * Rule set from the previous scan, replaced at the start of each scan, so it is null only
     * before the first.
     */
    public PathRuleSet lastRules;

    /**
     * Builds its own mount reader from the exit listener and its own visitor from the core.
     */
    public MonitorCrawlTask(FsmCore core, FsmCore.ExitListener listener) {
        this(core, new MountTableReader(listener), new MonitorVisitor(core));
    }

    public MonitorCrawlTask(FsmCore core, MountTableReader mountReader, MonitorVisitor visitor) {
        super(core);
        this.mountReader = mountReader;
        this.visitor = visitor;
        this.lastRules = null;
    }

    public void scan(PathRuleSet set) {
        // The old set is read into a local before the field is replaced, so comparisons use the
        // old rules while the crawlers below get the new ones.
        PathRuleSet lastRules = this.lastRules;
        this.lastRules = set;
        // Rules come longest prefix first, so deeper prefixes are crawled before their ancestors.
        for (PathRule rule: set.rules) {
            if (Thread.currentThread().isInterrupted())
                return;
            if (rule.action != RuleAction.SCAN)
                continue;

            PathRule compareRule = null;
            if (lastRules != null) {
                compareRule = findMatchingRule(lastRules, rule.prefix);
            }

            // Traced: old /sdcard SCAN recursive and new SCAN recursive is skipped; old
            // non-recursive and new recursive is crawled again; old IGNORE or no old rule is
            // crawled.
            if (compareRule != null && compareRule.action != RuleAction.IGNORE) {
                if (compareRule.recursive || !rule.recursive)
                    continue;
            }
            File start = new File(rule.prefix);
            boolean recursive = rule.recursive;
            // A prefix that is not an existing directory is passed over without a log entry.
            if (start.isDirectory()) {
                if (recursive) {
                    File startAbs = start.getAbsoluteFile();
                    if (Thread.currentThread().isInterrupted())
                        continue;
                    try {
                        // Each rule gets its own crawler and visited set, so a directory under two
                        // nested SCAN prefixes is visited by both crawls.
                        DirectoryCrawler crawler = new DirectoryCrawler(this.lastRules, visitor);
                        crawler.crawl(startAbs);
                    } catch (IOException e) {
                        logger.warn("Error crawling " + startAbs, e);
                    }
                } else {
                    // A non-recursive rule reports only the start directory, and the visitor makes
                    // the path absolute itself.
                    visitor.directory(start, Collections.<FilePathMonitorRule>emptySet());
                }
            }
        }
    }

    /**
     * Matches by exact prefix equality, not ancestry, and returns null when no rule has this
     * prefix.
     */
    private static PathRule findMatchingRule(PathRuleSet rules, String path) {
        for (int i = 0; i < rules.rules.size(); i++) {
            PathRule next = rules.rules.get(i);
            if (next.prefix.equals(path))
                return next;
        }

        return null;
    }

    @Override
    public void run() {
        // Any failure, Error included, is logged and not rethrown, and the finally block reports
        // completion either way.
        try {
            final PathRuleSet set = this.mountReader.buildRuleSet();
            scan(set);
        } catch (Throwable e) {
            logger.error("Unexpected failure of FSM monitoring path list", e);
        } finally {
            this.core.listener.onMonitorCrawlFinished();
        }
    }

    /**
     * PathRuleSet keeps Object's equals, so lastRules compares by reference: two tasks stay equal
     * only while they hold the same rule set or both hold none.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        MonitorCrawlTask that = (MonitorCrawlTask) o;

        if (visitor != null ? !visitor.equals(that.visitor) : that.visitor != null) return false;
        if (mountReader != null ? !mountReader.equals(that.mountReader) : that.mountReader != null)
            return false;
        return lastRules != null ? lastRules.equals(that.lastRules) : that.lastRules == null;

    }

    /**
     * Includes lastRules, so the hash changes once scan stores a new set.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (visitor != null ? visitor.hashCode() : 0);
        result = 31 * result + (mountReader != null ? mountReader.hashCode() : 0);
        result = 31 * result + (lastRules != null ? lastRules.hashCode() : 0);
        return result;
    }

    /**
     * Turns each visited directory into a watch on the core.
     */
    public static final class MonitorVisitor implements IFileSystemVisitor {

        /**
         * Reference to the FSM core object receiving walks.
         */
        public final FsmCore core;

        public MonitorVisitor(FsmCore core) {
            this.core = core;
        }

        @Override
        public void directory(File start, Set<FilePathMonitorRule> matches) {
            String path = start.getAbsolutePath();
            // A result of 5 passes the path to watchDirectory. Any other result notifies the core
            // with the path's id from a reverse lookup on the id-to-path map, or -1 when the path
            // has none.
            int result = core.watcher.startWatching(path);
            if (result == 5)
                core.watchDirectory(path);
            else {
                FsmCore ref = core;
                Integer id = ref.watcher.descriptors.idToPath.getKey(path);
                ref.notifyDirectory(id != null ? id : -1, matches);
            }
        }

        /**
         * Left empty; the crawler passes only directories.
         */
        @Override
        public void file(File f, Set<FilePathMonitorRule> matches) {
        }
    }
}
