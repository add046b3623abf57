/*
 * Scope built from child scopes, each of which must also implement ClassResolver, because every
 * lookup casts the child to it. findClass2 asks the parent chain first and falls back to the
 * children, while findClass searches only the children. The no-argument constructor names the
 * scope platform and leaves the parent unset; the other constructor names it application and links
 * the given parent.
 */
package com.peltara.android.dex.vm;

import java.util.HashSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.peltara.android.dex.model.ClassModel;

public final class CompositeClassScope extends ClassScope implements ClassResolver {

    private static final Logger LOG =
            LoggerFactory.getLogger(CompositeClassScope.class);

    /**
     * Because ClassScope equality is by name, adding a second child with an existing name leaves
     * the set unchanged; children are searched in HashSet order.
     */
    public final HashSet<ClassScope> children;
    
    public CompositeClassScope(ClassScope parent) {
        super("application");
        children = new HashSet<ClassScope>();
        setParent(parent);
    }
    
    public CompositeClassScope() {
        super("platform");
        children = new HashSet<ClassScope>();
    }

    @Override
    public ClassModel findClass2(String name) {
        // search entries for class by name
        ClassModel entry = null;
        // Parent first: a class the parent finds hides a class of the same name held by a child.
        if (parent != null) {
            entry = parent.findClass2(name);
        }
        if (entry == null) {
            for (ClassScope cls : children) {
                entry = ((ClassResolver) cls).findClass(name);
                if (entry != null) {
                    break;
                }
            }
        }
        return entry;
    }

    @Override
    public ClassModel findClass(String name) {
        // search entries for class by name
        ClassModel entry = null;
        for (ClassScope cls : children) {
            entry = ((ClassResolver) cls).findClass(name);
            if (entry != null) {
                break;
            }
        }
        return entry;
    }
}
