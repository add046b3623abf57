package com.peltara.threatsynccore.synchronizer;

import com.peltara.threatcore.IThreatData;
import com.peltara.threatcore.IThreatDataStore;
import com.peltara.threatcore.L4eThreat;
import com.peltara.threatcore.model.ThreatData;
import com.peltara.threatsynccore.ThreatSyncCallback;

import java.util.List;
import java.util.Set;

/**
 * Base class for handlers that synchronize actions on the local threat list.
 */
public abstract class ThreatSyncHandler {

    /**
     * Held as passed, not copied, so later changes to the set reach every notify loop.
     */
    private Set<ThreatSyncCallback> callbacks;

    /**
     * Handles new and updated threats.
     *
     * @param l4eThreat the server threat data
     * @param threatDataUnderLocal the local counterpart if it exists
     */
    abstract void handleServerThreat(L4eThreat l4eThreat, IThreatData threatDataUnderLocal);

    /**
     * Handles active local threat data.
     *
     * @param threatData the local threat data
     * @param threatUnderServer the server counterpart if it exists
     */
    abstract void handleLocalThreat(IThreatData threatData, L4eThreat threatUnderServer);

    /**
     * Handles resolved local threat data that has no open server counterpart.
     *
     * @param threatData the local threat data
     * @param resolvedServerThreat the closed server counterpart if it exists
     */
    abstract void handleResolvedThreat(IThreatData threatData, L4eThreat resolvedServerThreat);

    /**
     * @param threatData the observed threat
     * @return true if this handler can handles this threat
     */
    abstract boolean handlesData(IThreatData threatData);

    /**
     * @param threat the observed threat
     * @return true if this handler can handles this threat
     */
    abstract boolean handlesThreat(L4eThreat threat);

    public ThreatSyncHandler(Set<ThreatSyncCallback> callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Sends a newly detected threat to callbacks.
     *
     * @param threatData new threat data
     */
    final void notifyNewThreat(ThreatData threatData) {
        for (ThreatSyncCallback callback : this.callbacks) {
            callback.onNewThreat(threatData);
        }
    }

    /**
     * Sends an update of changed threat data to callbacks.
     *
     * @param threatData updated threat data
     */
    final void notifyThreatUpdated(ThreatData threatData) {
        for (ThreatSyncCallback callback : this.callbacks) {
            callback.onThreatUpdated(threatData);
        }
    }

    /**
     * Stores the threat's first customized message if it has changed.
     */
    static void updateCustomizedMessage(IThreatDataStore threatDataStore, L4eThreat l4eThreat) {
        // Only the first client message is checked and stored. A null or empty list leaves the
        // store unchanged.
        List<L4eThreat.ClientMessage> customizedMessages = l4eThreat.getClientMessages();
        if (customizedMessages != null && !customizedMessages.isEmpty()) {
            // Written only when the store reports a difference, so an unchanged message is not
            // stored again.
            if (threatDataStore.hasCustomizedMessageChanged(l4eThreat.getThreatGuid(), customizedMessages.get(0))) {
                threatDataStore.addCustomizedMessage(l4eThreat.getThreatGuid(), l4eThreat.getClientMessages().get(0));
            }
        }
    }

    /**
     * Determines whether or not a threat has changed.
     *
     * @param l4eThreat a Server Threat object
     * @param threatData the local counterpart to the server Threat object
     * @return {@code true} if the threat has changed
     */
    boolean isThreatChanged(L4eThreat l4eThreat, IThreatData threatData) {
        // Without a local counterpart the threat is new, not changed.
        if (threatData == null) {
            return false;
        }
        // Any closed server threat with a local counterpart counts as changed, whatever its other
        // fields say.
        if (!l4eThreat.isOpen()) {
            return true;
        }
        // The server guid and severity must be non-null here. The local action type is a number,
        // mapped through ActionType before comparing.
        return !l4eThreat.getThreatGuid().equals(threatData.getThreatGuid())
            || !l4eThreat.getSeverity().equals(threatData.getSeverity())
            || l4eThreat.getActionType() != L4eThreat.ActionType.getActionTypeFromNumberValue(threatData.getActionType());
    }
}
