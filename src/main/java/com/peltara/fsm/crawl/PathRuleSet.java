package com.peltara.fsm.crawl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Holder type for a set of path-prefix matching rules.
 *
 * <p>Rules are indicated by a prefix expression.
 */
public final class PathRuleSet implements Iterable<PathRuleSet.PathRule> {

    /**
     * Determines the local file separator character.
     */
    public static final char separator = File.separatorChar;

    /**
     * The prefixes in this rule set, sorted from longest to shortest.
     */
    public final ArrayList<PathRule> rules = new ArrayList<PathRule>();

    /**
     * Adds a rule to this rule set.
     *
     * <p>The rule is not added if a rule with the same prefix already exists. The rules are kept
     * sorted from the longest to the shortest prefix.
     */
    public void addRule(String prefix, RuleAction action, boolean recursive) {
        // Rules are equal by prefix alone, so the first rule added for a prefix wins. A later
        // action or recursive flag for the same prefix is dropped.
        PathRule rule = new PathRule(prefix, action, recursive);
        if (!rules.contains(rule)) {
            rules.add(rule);
            // Re-sorted after every insert so the longest prefix comes first. The sort is stable,
            // so prefixes of equal length keep insertion order.
            Collections.sort(rules);
        }
    }

    /**
     * Iterates over the rules in this rule set.
     */
    @Override
    public Iterator<PathRule> iterator() {
        return rules.iterator();
    }

    @Override
    public String toString() {
        return rules.toString();
    }

    /**
     * Holder type for a path prefix.  Allows for prefix matching of complete file-system paths.
     */
    public static final class PathRule implements Comparable {

        public final String prefix;
        public final RuleAction action;
        public final boolean recursive;

        public PathRule(String prefix, RuleAction action, boolean recursive) {
            this.prefix = prefix;
            this.action = action;
            this.recursive = recursive;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof PathRule && ((PathRule) other).prefix.equals(prefix);
        }

        @Override
        public int hashCode() {
            // Uses only the prefix, matching equals.
            return prefix.hashCode() * 31;
        }

        @Override
        public int compareTo(Object o) {
            // Puts longer prefixes first. Distinct prefixes of the same length compare as 0, so
            // this ordering is not consistent with equals.
            return ((PathRule) o).prefix.length() - prefix.length();
        }

        @Override
        public String toString() {
            // Example outputs: "/dev:IGNORE" or "/x:SCAN:nonrec".
            return String.format("%s:%s%s", prefix, action, recursive ? "" : ":nonrec");
        }
    }

    /**
     * Holder type for rule types
     */
    public enum RuleAction {
        /**
         * Instructs that all descendants of the path should be ignored, and not passed to any file
         * visitor.
         */
        IGNORE,

        /**
         * Instructs that all children and descendants of the path should be be passed to any file
         * visitor.
         */
        SCAN
    }
}
