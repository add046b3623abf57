/*
 * Runs one monitor crawl for a single rule. run() checks the rule's path: a directory is either
 * visited alone (NO_RECURSION) or handed to a Crawler via startCrawl, and anything else goes to
 * the visitor's file callback. The constructor builds a one-rule set and fixes the recursion level
 * before initVisitor installs the visitor, so both exist before run. The visitor reports every
 * directory it is given but reports files only under NOTIFY_ON_FILE. Whatever happens, run then
 * tells the core listener that the crawl finished.
 */
package com.peltara.fsm.task;

import com.peltara.fsm.core.FileVisitor;
import com.peltara.fsm.core.FilePathMonitorRule;
import com.peltara.fsm.core.FsmCore;
import com.peltara.fsm.crawl.Crawler;
import com.peltara.fsm.crawl.PathRuleSet;
import com.peltara.fsm.crawl.PathRuleSet.RuleAction;
import com.peltara.policymanager.FileNotifyRecursionLevel;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 *  Recursively crawl from the parent rule.
 */
public final class MonitorCrawlTask2 extends FsmTask {

    public static final Logger log = LoggerFactory.getLogger(MonitorCrawlTask2.class);
    public final FilePathMonitorRule rule;
    /**
     * Holds exactly the rule given to the constructor, even a null one; the same set is passed to
     * every visitor callback and to the Crawler.
     */
    public final HashSet rules;
    public final PathRuleSet crawlMode;
    public final FileNotifyRecursionLevel recursionLevel;
    /**
     * Set once by the constructor through initVisitor; a later initVisitor call replaces it.
     */
    public FileVisitor visitor;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MonitorCrawlTask2) || !super.equals(o)) {
            return false;
        }
        final FilePathMonitorRule other = ((MonitorCrawlTask2) o).rule;
        // Two tasks with null rules compare equal here, provided super.equals also agrees.
        return rule == null ? other == null : rule.equals(other);
    }

    @Override
    public int hashCode() {
        // Mixes in the same rule that equals compares, so tasks that are equal also hash equal.
        return 31 * super.hashCode() + (rule == null ? 0 : rule.hashCode());
    }

    @Override
    public final void run() {
        try {
            // A null rule makes this throw; the Throwable handler logs it and the finally block
            // still notifies the listener.
            final File startDir = new File(rule.getPath());
            if (startDir.isDirectory()) {
                if (recursionLevel == FileNotifyRecursionLevel.NO_RECURSION) {
                    visitor.visitPath(startDir.getAbsolutePath(), rules);
                } else {
                    startCrawl(startDir.getAbsoluteFile());
                }
            } else {
                // Missing paths also land here, because isDirectory returns false for them.
                visitor.file(startDir, rules);
            }
        } catch (Throwable e) {
            log.error("Unexpected failure from FSM crawling the directory", e);
        } finally {
            // Runs after success or any failure, so the listener always hears that the crawl
            // ended.
            core.listener.onMonitorCrawlFinished();
        }
    }

    public MonitorCrawlTask2(final FsmCore core, final FilePathMonitorRule rule) {
        super(core);
        this.rule = rule;
        this.rules = new HashSet();
        this.rules.add(rule);
        this.crawlMode = new PathRuleSet();
        // A null rule falls back to full recursion.
        this.recursionLevel = (rule != null ? rule.getRecursionLevel() : FileNotifyRecursionLevel.FULL_RECURSION);
        initVisitor(core);
    }

    private void startCrawl(File dir) {
        try {
            crawlMode.addRule(dir.getPath(), RuleAction.SCAN, true);
            Crawler crawler = new Crawler(visitor, rules);
            crawler.crawlBreadth(dir);
        } catch (IOException e) {
            // There are lots of things that can go wrong with crawling;
            // so, don't crash; just log failures.
            log.warn("Error crawling " + dir, e);
        }
    }

    public final void initVisitor(final FsmCore core) {

        visitor = new FileVisitor(core) {
            // If NOTIFY_ON_FILE then notify on files as well as on directories
            @Override
            public final void file(File file, Set<FilePathMonitorRule> rules) {
                // Other recursion levels ignore files silently.
                if (recursionLevel == FileNotifyRecursionLevel.NOTIFY_ON_FILE) {
                    visitPath(file.getAbsolutePath(), rules);
                }
            }

            // Always notify on directories
            @Override
            public final void directory(File dir, Set<FilePathMonitorRule> rules) {
                visitPath(dir.getAbsolutePath(), rules);
            }

        };
    }
}
