/*
 * Defines a Wire protobuf message that wraps a repeated list of Event messages under tag 1. It is
 * built through its nested Builder and is immutable afterwards, and equals and hashCode depend
 * only on that list.
 */
package com.peltara.metron;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class EventList extends Message {

    public static final List<Event> DEFAULT_EVENTS = Collections.emptyList();
    @ProtoField(label = Message.Label.REPEATED, messageType = Event.class, tag = 1)
    public final List<Event> events;

    public EventList(Builder builder) {
        this(builder.events);
        setBuilder(builder);
    }

    /**
     * The list goes through immutableCopyOf before assignment, matching how Event stores its
     * repeated fields.
     */
    public EventList(List<Event> events) {
        this.events = immutableCopyOf(events);
    }

    public static List copyEvents(List list) {
        return copyOf(list);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof EventList))
            return false;
        else
            return equals(events, ((EventList) obj).events);
    }

    @Override
    public int hashCode() {
        // Reuses the cached hash from Message; a null list hashes to 1, otherwise the list's own
        // hashCode is cached and returned.
        int result = hashCode;
        if (result != 0)
            return result;
        result = events == null ? 1 : events.hashCode();
        hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<EventList> {

        public List<Event> events;

        public Builder() {
        }

        public Builder(EventList message) {
            super(message);
            if (message == null) {
                return;
            } else {
                events = com.peltara.metron.EventList.copyEvents(message.events);
                return;
            }
        }

        public Builder events(List<Event> events) {
            this.events = checkForNulls(events);
            return this;
        }

        @Override
        public EventList build() {
            // No checkRequiredFields call here, since EventList declares no REQUIRED fields.
            return new EventList(this);
        }
    }

}
