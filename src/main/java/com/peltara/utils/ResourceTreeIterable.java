/*
 * Iterable over a resource tree level by level: each element is a FluentIterable holding every
 * resource at one depth, starting with the root alone. Each iterator call builds a fresh
 * BreadthFirstIterator from the stored root.
 */
package com.peltara.utils;

import com.google.common.collect.FluentIterable;
import com.peltara.scan.AssertionResolver$Resources$ResourceTraverser;
import com.peltara.scan.IScannableResource;

import java.util.Iterator;

public final class ResourceTreeIterable extends FluentIterable<FluentIterable<Object>> {
    public final ResourceTreeTraverser traverser;
    public final Object resource;

    public ResourceTreeIterable(AssertionResolver$Resources$ResourceTraverser traverser, IScannableResource resource) {
        this.traverser = traverser;
        this.resource = resource;
    }

    @Override
    public Iterator iterator() {
        return traverser.new BreadthFirstIterator(resource);
    }
}
