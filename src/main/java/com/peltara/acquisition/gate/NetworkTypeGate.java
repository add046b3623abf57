package com.peltara.acquisition.gate;

import com.peltara.acquisition.AcquisitionGate;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

import net.jcip.annotations.GuardedBy;

/**
 * An acquisition gate that manages multiple quotas associated with different network types.
 *
 * This gate associates {@link NetworkQuota}s with ConnectivityManager#TYPE_* constants.
 */
public final class NetworkTypeGate implements AcquisitionGate {

    public static final Logger logger = LoggerFactory.getLogger(NetworkTypeGate.class);

    /**
     * Single lock for the active delegate and every DelegateState.allowed flag.
     * ConnectivityReceiver also takes it to clear the delegate, so refresh() and tryConsume()
     * always see one consistent delegate.
     */
    public final Object mActiveDelegateLock = new Object();

    /**
     * This is the ConditionGate that should be notified if this quota open state is
     * open.
     */
    public final ConditionGate gate;

    /**
     * This is the currently active network quota which should be tested to see if a specific
     * ConnectivityManager#TYPE_* is allowed for a given transfer.
     */
    @GuardedBy("mActiveDelegateLock")
    public DelegateState delegate;

    /**
     * A per-ConnectivityManager#TYPE_* NetworkQuota object
     */
    public final HashMap<Integer, DelegateState> delegates;

    /**
     * Provides state management for a single delegate object
     */
    public final class DelegateState implements ConditionGate.Listener {
        public final NetworkQuota quota;

        // allowed must always be set from within mActiveDelegateLock
        public boolean allowed;

        @Override
        public void onStateChanged(boolean open) {
            // The quota's ConditionGate calls this on each transition. Only the active delegate
            // decides the output, so a change on an inactive quota just recomputes the same
            // result.
            synchronized (mActiveDelegateLock) {
                allowed = open;
                refresh();
            }
        }

        public boolean isAllowed() {
            synchronized (mActiveDelegateLock) {
                return allowed;
            }
        }

        public DelegateState(NetworkQuota quota) {
            this.quota = quota;
            // Registering a listener does not replay the quota gate's current state, so the flag
            // stays true until that gate's next transition.
            synchronized (mActiveDelegateLock) {
                this.allowed = true;
            }
            this.quota.addListener(this);
        }
    }

    /**
     * Recalculates if this gate should be open and notifies downstream clients of changes
     */
    public void refresh() {
        synchronized (mActiveDelegateLock) {
            // A null delegate means the type is unconfigured or there is no connection, so the
            // downstream gate stays closed.
            if (delegate != null && delegate.isAllowed()) {
                gate.open();
            }
            else {
                gate.close();
            }
        }
    }

    /**
     * Switches to the associated NetworkQuota for the specified connection type
     * @param connectionType A ConnectivityManager#TYPE_* constant.
     */
    public void selectDelegate(int connectionType) {
        synchronized (mActiveDelegateLock) {
            // A type missing from the quota map gives null, which closes the gate and makes
            // tryConsume fail for that type.
            delegate = delegates.get(connectionType);
            refresh();
        }
    }

    /**
     * Dispatches the quota test to the active delegate to see if it's allowed or not.
     * @param size The size of the test, in bytes.
     *
     * @return true if the test can proceed, false if the acquisition agent should not
     * download the file.
     */
    @Override
    public boolean tryConsume(int size) {
        synchronized (mActiveDelegateLock) {
            // The quota test runs under this lock, so the delegate cannot be swapped partway
            // through a test.
            return delegate != null && delegate.quota.tryConsume(size);
        }
    }

    /**
     * Constructs a new NetworkTypeGate which will test NetworkQuota objects based on the current
     * ConnectivityManager#TYPE_* value. If a quota is not configured for a given network type, tests
     * for that type always fail.
     *
     * @param gate The gate that should be notified if the quota state changes.
     * @param quotaMap A map of ConnectivityManager#TYPE_* constants to NetworkQuota objects to apply
     *                 to file tests.
     */
    public NetworkTypeGate(ConditionGate gate, HashMap<Integer, NetworkQuota> quotaMap) {
        this.gate = gate;
        // Pre-generate the delegate state objects for every configured network type.
        this.delegates = new HashMap<Integer, DelegateState>(quotaMap.size());
        // Each DelegateState registers itself as a listener on its quota as it is built.
        for (Map.Entry<Integer, NetworkQuota> entry : quotaMap.entrySet()) {
            this.delegates.put(entry.getKey(), new DelegateState(entry.getValue()));
        }
    }
}
