package com.peltara.net;

/**
 * A URL the device opened, and the agent (app) that opened it.
 */
public abstract class UrlEvent {

    public abstract String getUrl();

    public abstract String getAgent();
}
