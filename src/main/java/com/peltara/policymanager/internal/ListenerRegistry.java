/*
 * Holds one static listener set shared across all registry instances.
 */
package com.peltara.policymanager.internal;

import java.util.HashSet;

public final class ListenerRegistry {
    public static final HashSet listeners = new HashSet();
}
