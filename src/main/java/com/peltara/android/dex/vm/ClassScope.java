/*
 * Named registry of class models that can be chained to a parent scope through setParent.
 * Registering a class stores it under its name, replacing any earlier entry with that name. When
 * the current thread has an interpreter, registering also runs the class's static initializer at
 * once. Equality and hash code use only the scope name, so two scopes with the same name count as
 * one in hash sets.
 */
package com.peltara.android.dex.vm;

import java.util.HashMap;

import com.peltara.android.dex.model.ClassModel;
import com.peltara.android.dex.model.MethodRef;

public abstract class ClassScope {
    public final HashMap<String,ClassModel> classesByName;
    
    public final String name;
    public ClassScope parent;

    public ClassScope(String name) {
        this.name = name;
        classesByName = new HashMap<String,ClassModel>();
    }

    public final void registerClass(ClassModel entry) {
        classesByName.put(entry.name, entry);
        
        // run the class's static initializer on the current thread's interpreter, if there is one
        VmContext threadContext = VmContext.current();
        // Without a thread context or an interpreter, the class is only stored and its initializer
        // does not run here.
        if (threadContext != null && threadContext.context != null) {
            for (MethodRef method : entry.methods) {
                // Only the first <clinit> that has a body runs; the break ends the search after
                // it.
                if (method.name.equals("<clinit>") && method.hasBody()) {
                    threadContext.context.invoke(method);
                    threadContext.context.currentFrame().dirty = true;
                    threadContext.context.reset();
                    break;
                }
            }
        }
    }

    public final void setParent(ClassScope parent) {
        this.parent = parent;
    }
    
    /**
     * Subclasses choose the search order; CompositeClassScope tries the parent before its
     * children.
     */
    public abstract ClassModel findClass2(String name);
    
    
    @Override
    public final boolean equals(final Object obj) {
        if (obj instanceof ClassScope) {
            ClassScope cls = (ClassScope) obj;
            return this.name.equals(cls.name);
        }
        
        return false;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

}
