package com.peltara.safebrowsingcore;

import com.peltara.security.events.enums.UserAction;

/**
 * Holds a user action event: url + action
 */
public abstract class UserActionEvent {
    public abstract UserAction getUserAction();

    public abstract String getUrl();
}
