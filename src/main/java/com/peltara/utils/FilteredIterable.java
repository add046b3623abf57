/*
 * Provides an iterable view that yields the elements the predicate rejects first, in source order,
 * and the accepted ones afterwards, also in source order. The iterator moves accepted elements
 * into a pending queue as it meets them and drains that queue only once the source is exhausted;
 * for source a, B, c, D with uppercase accepted, the output is a, c, B, D.
 */
package com.peltara.utils;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterators;
import com.google.common.collect.PeekingIterator;
import com.google.common.collect.UnmodifiableIterator;
import com.peltara.scan.AssertionResolver$Resources$ResourcePredicate;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Queue;

/**
 * Iterates over the source, moving elements accepted by the predicate
 * behind all the others.
 */
public final class FilteredIterable<T> extends FluentIterable<T> {
    public final Predicate<T> predicate;
    public final Iterable<T> source;

    public FilteredIterable(AssertionResolver$Resources$ResourcePredicate predicate, FluentIterable source) {
        Preconditions.checkNotNull(predicate);
        this.predicate = (Predicate<T>) predicate;
        this.source = source;
    }

    @Override
    public Iterator<T> iterator() {
        // Each call starts a fresh pass with its own pending queue, so the iterable can be walked
        // more than once.
        return new FilteringIterator<T>(predicate, source.iterator());
    }

    public static final class FilteringIterator<T> extends UnmodifiableIterator<T>
            implements PeekingIterator<T> {
        public final Predicate<T> predicate;
        public final PeekingIterator<T> iterator;
        public final Queue<T> pending;

        public FilteringIterator(Predicate<T> predicate, Iterator<T> iterator) {
            this.predicate = predicate;
            this.iterator = Iterators.peekingIterator(iterator);
            this.pending = new ArrayDeque<T>();
        }

        @Override
        public boolean hasNext() {
            // Accepted elements still left in the source end up in pending before anything is
            // returned, so checking both sides is enough.
            return iterator.hasNext() || !pending.isEmpty();
        }

        @Override
        public T next() {
            T next;
            do {
                if (iterator.hasNext()) {
                    next = iterator.next();
                    // Accepted elements are deferred until the source is exhausted
                    if (predicate.apply(next)) {
                        pending.add(next);
                        next = null;
                    }
                } else {
                    // With both the source and pending empty, remove throws
                    // NoSuchElementException.
                    next = pending.remove();
                }
            } while (next == null);
            return next;
        }

        @Override
        public T peek() {
            // Shifts accepted elements off the front into pending so peek shows what next would
            // return; next then tests the peeked head again, so the predicate must give the same
            // answer each time.
            while (iterator.hasNext() && predicate.apply(iterator.peek())) {
                pending.add(iterator.next());
            }
            if (iterator.hasNext()) {
                return iterator.peek();
            } else {
                return pending.element();
            }
        }
    }
}
