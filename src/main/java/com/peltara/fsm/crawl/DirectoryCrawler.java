/*
 * Walks directory trees breadth-first from a start directory and hands each readable directory it
 * reaches to the visitor. Sub-directories found by listing go onto a FIFO queue and are handled in
 * later loop turns. A set of absolute paths keeps one crawler from reporting a directory twice.
 * When a rule set is given, each directory takes the action of the rule whose prefix equals its
 * path or its nearest ancestor. IGNORE drops the directory, and its children are then never queued
 * from it. An interrupt of the current thread ends the walk.
 */
package com.peltara.fsm.crawl;

import com.peltara.fsm.core.FilePathMonitorRule;
import com.peltara.fsm.crawl.PathRuleSet.PathRule;
import com.peltara.fsm.crawl.PathRuleSet.RuleAction;
import com.peltara.fsm.task.MonitorCrawlTask.MonitorVisitor;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;

/**
 * Crawler for reading directory entries and scanning the file system.
 *
 * <p>For each directory crawled, only the directory itself is passed to a visitor. Sub-directories of
 * the directories are not explicitly passed to the visitor, but again are only handled themselves.
 */
public final class DirectoryCrawler {

    public final IFileSystemVisitor visitor;

    /**
     * Absolute paths already reported; a path is added only after the visitor returns.
     */
    public final HashSet<String> visited;

    /**
     * Offer appends and poll takes from the head, which gives breadth-first order.
     */
    public final LinkedList<File> pending;

    /**
     * May be null, in which case no directory is skipped by rule.
     */
    public final PathRuleSet rules;

    public DirectoryCrawler(PathRuleSet rules, MonitorVisitor visitor) {
        this.pending = new LinkedList<File>();
        this.visitor = visitor;
        this.visited = new HashSet<String>();
        this.rules = rules;
    }

    /**
     * The loop update polls the queue, so the start directory is handled before anything queued;
     * the crawl ends when the queue is empty.
     */
    public void crawl(File firstFile) throws IOException {
        directories:
        for (File directory = firstFile;
                directory != null && !Thread.currentThread().isInterrupted();
                directory = pending.poll()) {
            directory = directory.getAbsoluteFile();
            // Non-directories, unreadable directories and already-visited paths are dropped before
            // any rule lookup or listing.
            if (!directory.isDirectory() || !directory.canRead() || visited.contains(directory.getPath()))
                continue;
            String path = directory.getPath();
            if (rules != null) {
                int len = path.length();
                RuleAction ruleAction;
                // Find the rule for the path itself or its nearest ancestor, moving up one level at a time
                while (true) {
                    PathRule matched = null;
                    for (int ruleIndex = 0; ruleIndex < rules.rules.size(); ruleIndex++) {
                        PathRule rule = rules.rules.get(ruleIndex);
                        // A prefix matches only when it equals the first len characters exactly,
                        // so a rule for /storage does not match /storage2.
                        if (rule.prefix.length() == len && rule.prefix.regionMatches(0, path, 0, len)) {
                            matched = rule;
                            break;
                        }
                    }
                    if (matched != null) {
                        ruleAction = matched.action;
                        break;
                    }

                    int rootOffset = 0;
                    char separator = PathRuleSet.separator;

                    // With a backslash separator and a drive letter such as C:, the root ends
                    // after the colon.
                    if (separator == '\\'
                            && len > 2
                            && path.charAt(1) == ':') {
                        rootOffset = 2;
                    }

                    // Each pass trims the path to its parent: for /storage/emulated/0, len becomes
                    // 17, then 8, then 1, so /storage/emulated, /storage and the root / are
                    // checked.
                    len--;

                    int i = path.lastIndexOf(separator, len);

                    if (i == -1 && rootOffset > 0) {
                        i = rootOffset;
                    }

                    if (i != -1 && path.charAt(len) != separator) {
                        // When the separator found is the first one and the path starts with it,
                        // the parent is the root, so the separator is kept and len becomes 1.
                        if (path.indexOf(separator) == i
                                && path.charAt(rootOffset) == separator) {
                            i++;
                        }
                        len = i;
                    }
                    else {
                        // Reached after the root has been checked, because the character at len is
                        // then the separator itself.
                        len = -1;
                    }

                    if (len <= 0) {
                        ruleAction = null;
                        break;
                    }
                }
                // Only IGNORE skips; a SCAN or null action lets the directory be listed and
                // visited, and the rule's recursive flag is not consulted here.
                if (ruleAction == RuleAction.IGNORE)
                    continue;
            }
            File files[] = directory.listFiles();
            if (files != null) {
                File entries[] = files;
                int k = entries.length;
                for (int i = 0; i < k; i++) {
                    File f = entries[i];
                    // An interrupt jumps to the next loop turn, whose condition then ends the
                    // crawl without visiting this directory.
                    if (Thread.currentThread().isInterrupted())
                        continue directories;
                    if (f.isDirectory())
                        pending.offer(f);
                }
            }
            visitor.directory(directory, Collections.<FilePathMonitorRule>emptySet());
            // A directory queued twice before its first visit is still reported once, because the
            // second copy is dropped at the visited check.
            visited.add(directory.getPath());
        }
    }
}
