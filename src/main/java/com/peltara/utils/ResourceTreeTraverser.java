/*
 * Adds a breadth-first level iterator to Guava's TreeTraverser. The queue starts with a
 * one-element iterable of the root; each next removes the front level, queues the concatenated
 * children of all its resources if any exist, and returns the removed level, so the root, its
 * children and its grandchildren follow in turn. Children come from
 * IScannableResource.getChildren, so every node must be one.
 */
package com.peltara.utils;

import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.PeekingIterator;
import com.google.common.collect.TreeTraverser;
import com.google.common.collect.UnmodifiableIterator;
import com.peltara.scan.IScannableResource;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class ResourceTreeTraverser<T> extends TreeTraverser<T> {
    public final class BreadthFirstIterator extends UnmodifiableIterator<FluentIterable<T>>
            implements PeekingIterator<FluentIterable<T>> {
        public final Function<T, Iterable<T>> childrenOf = new Function<T, Iterable<T>>() {

            @Override
            public Iterable<T> apply(T input) {
                return (Iterable<T>) ((IScannableResource) input).getChildren();
            }

        };
        public final Queue<FluentIterable<T>> queue;

        public BreadthFirstIterator(T root) {
            queue = new ArrayDeque<FluentIterable<T>>();
            queue.add(FluentIterable.from(ImmutableList.of(root)));
        }

        @Override
        public boolean hasNext() {
            return !queue.isEmpty();
        }

        @Override
        public FluentIterable<T> next() {
            FluentIterable<T> iterable = queue.remove();
            // transformAndConcat builds a lazy view, so getChildren runs again whenever this level
            // is iterated, including for the isEmpty check below.
            FluentIterable<T> childIter = iterable.transformAndConcat(childrenOf);
            if (!childIter.isEmpty()) {
                queue.add(childIter);
            }
            return iterable;
        }

        @Override
        public FluentIterable<T> peek() {
            return queue.element();
        }
    }

}
