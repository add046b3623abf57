/*
 * Declares a field-less handle type tied to KnowledgeBase whose toString, equals and hashCode are
 * overridden; toString first calls KnowledgeBase.getInstance(), and equals returns false for any
 * argument that is not a KnowledgeBaseHandle.
 */
package com.peltara.appssecurity.security;

import android.text.TextUtils;

import com.peltara.security.threatnet.kb.KnowledgeBase;

/**
 * Indirect handle to the knowledge base.
 *
 * @see KnowledgeBase
 */
public final class KnowledgeBaseHandle {

    @Override
    public String toString() {
        KnowledgeBase.getInstance();
        throw new NullPointerException();
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof KnowledgeBaseHandle) {
            if (TextUtils.equals(null, null)) {
                throw new NullPointerException();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        throw new NullPointerException();
    }

}
