/*
 * Wraps a repeated list of Priority messages (tag 100) as a Wire protobuf message. Callers fill a
 * Builder, whose priorities setter rejects null elements. build() hands the builder to the
 * Priorities(Builder) constructor, which stores the list through immutableCopyOf and then calls
 * setBuilder. Equality and the cached hash depend only on that list.
 */
package com.peltara.binacq_priority;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Priorities extends Message {

    public static final List<Priority> DEFAULT_PRIORITIES = Collections.emptyList();

    @ProtoField(tag = 100, label = Label.REPEATED, messageType = Priority.class)
    public final List<Priority> priorities;

    public Priorities(Builder builder) {
        this(builder.priorities);
        setBuilder(builder);
    }

    public Priorities(List<Priority> priorities) {
        this.priorities = immutableCopyOf(priorities);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Priorities)) return false;
        return equals(priorities, ((Priorities) other).priorities);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Caches the hash in the inherited hashCode field, where 0 means not yet computed. A null
        // list hashes to 1, and an empty list also gives 1 because an empty List hashes to 1, so
        // either way the value is nonzero and gets cached.
        return result != 0 ? result : (hashCode = priorities != null ? priorities.hashCode() : 1);
    }

    public static final class Builder extends Message.Builder<Priorities> {

        public List<Priority> priorities;

        public Builder() {
        }

        public Builder(Priorities message) {
            super(message);
            if (message == null) return;
            this.priorities = copyOf(message.priorities);
        }

        public Builder priorities(List<Priority> priorities) {
            this.priorities = checkForNulls(priorities);
            return this;
        }

        @Override
        public Priorities build() {
            return new Priorities(this);
        }
    }
}
