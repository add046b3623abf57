/*
 * Value object pairing a URL with an agent string; both must be non-null.
 */
package com.peltara.net;

import java.util.Objects;

@SuppressWarnings("ALL")
final class ImmutableUrlEvent extends UrlEvent {

    private final String url;
    private final String agent;

    ImmutableUrlEvent(String url, String agent) {
        // A null url or agent throws NullPointerException here, so equals and hashCode never meet
        // null fields.
        this.url = Objects.requireNonNull(url, "Null url");
        this.agent = Objects.requireNonNull(agent, "Null agent");
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getAgent() {
        return agent;
    }

    @Override
    public String toString() {
        return "UrlEvent{"
            + "url=" + url + ", "
            + "agent=" + agent
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equal to any UrlEvent with the same url and agent, whatever its implementation.
        if (o instanceof UrlEvent) {
            UrlEvent that = (UrlEvent) o;
            return (this.url.equals(that.getUrl()))
                && (this.agent.equals(that.getAgent()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR scheme as ImmutableTuple, first on url and
        // then on agent.
        int h = 1;
        h *= 1000003;
        h ^= url.hashCode();
        h *= 1000003;
        h ^= agent.hashCode();
        return h;
    }

}
