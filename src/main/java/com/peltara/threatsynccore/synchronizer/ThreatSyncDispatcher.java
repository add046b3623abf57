package com.peltara.threatsynccore.synchronizer;

import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;
import com.peltara.threatcore.IThreatData;
import com.peltara.threatcore.L4eThreat;
import com.peltara.threatcore.ThreatLoader;
import com.peltara.threatcore.model.ConfigThreatData;
import com.peltara.threatsynccore.ThreatSyncCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Synchronizes threats by dispatching them to threat sync handlers
 * by classification or data type.
 */
public class ThreatSyncDispatcher {

	private static final Logger logger = LoggerFactory.getLogger(ThreatSyncDispatcher.class);

	private final ThreatLoader threatLoader;
	private final List<ThreatSyncHandler> handlers;
	private final Set<ThreatSyncCallback> callbacks;

	/**
	 * Constructor.
	 *
	 * @param threatLoader {@link ThreatLoader}
	 * @param threatSyncHandlers the list of sync handlers used to handle each threat or data point
	 * @param callbacks the set of callbacks to notify about various threat events
	 */
	public ThreatSyncDispatcher(ThreatLoader threatLoader, List<ThreatSyncHandler> threatSyncHandlers,
	        Set<ThreatSyncCallback> callbacks) {
		this.threatLoader = threatLoader;
		// This is an unmodifiable view, and list order decides which handler wins when several
		// accept the same threat or data.
		this.handlers = Collections.unmodifiableList(threatSyncHandlers);
		this.callbacks = callbacks;
	}

	/**
	 * Find an open L4eThreat that matches the specified data, if one exists.
	 *
	 * @param threatData threat data to find a matching L4eThreat for
	 * @param serverThreats list of L4eThreats to search for a matching L4eThreat
	 * @return a matching L4eThreat, or null if none exists
	 */
	private static L4eThreat findMatchingOpenThreat(IThreatData threatData, List<L4eThreat> serverThreats) {
		// Closed server threats never match here. The first open match in server order wins.
		for (L4eThreat serverThreat : serverThreats) {
			if (serverThreat.isOpen() && matchesThreat(threatData, serverThreat)) {
				return serverThreat;
			}
		}
		return null;
	}

	/**
	 * Find a ThreatSyncHandler that handles the specified data, if one exists.
	 *
	 * @param threatData data to find a matching ThreatSyncHandler for
	 * @return a matching ThreatSyncHandler, or null if none exists
	 */
	private ThreatSyncHandler findHandler(IThreatData threatData) {
		// The first handler in list order that accepts the data wins, and later handlers are never
		// asked.
		for (ThreatSyncHandler handler : handlers) {
			if (handler.handlesData(threatData)) {
				return handler;
			}
		}
		return null;
	}

	/**
	 * Notifies callbacks that threat sync is complete.
	 */
	private void notifySyncComplete() {
		IThreatData.ThreatDataLists threatDataLists = threatLoader.getAllThreats();
		threatDataLists.getActiveThreats().size();
		threatDataLists.getResolvedThreats().size();

		// Callbacks fire once per synchronize, after all three passes.
		for (ThreatSyncCallback handler : callbacks) {
			handler.onThreatSyncComplete();
		}
	}

	/**
	 * Iterate through all of the server threats, finding a handler for each server threat
	 * and passing it to that handler for processing
	 */
	private void processServerThreats(List<L4eThreat> serverThreats, List<IThreatData> activeThreats) {
		// Each server threat goes to at most one handler, with the first matching active record or
		// null. Threats no handler accepts are dropped.
		for (L4eThreat serverThreat : serverThreats) {
			IThreatData localThreatData = null;
			ThreatSyncHandler handler = null;

			// find a threat data that "matches" the server threat
			for (IThreatData threatData : activeThreats) {
				if (matchesThreat(threatData, serverThreat)) {
					localThreatData = threatData;
					break;
				}
			}

			// find a handler for the server threat
			for (ThreatSyncHandler h : handlers) {
				if (h.handlesThreat(serverThreat)) {
					handler = h;
					break;
				}
			}

			// if a handler was found, handle the server threat event
			if(handler != null) {
				serverThreat.getThreatGuid();
				handler.handleServerThreat(serverThreat, localThreatData);
			}
		}
	}

	/**
	 * Iterate through all of the local threat data, finding a handler for each threat data
	 * and passing it to that handler for processing
	 */
	private void processLocalThreats(List<L4eThreat> serverThreats, List<IThreatData> activeThreats) {
		// Every active record reaches its handler with its open server counterpart, or null when
		// the server no longer reports it open.
		for (IThreatData activeThreat : activeThreats) {
			ThreatSyncHandler handler = findHandler(activeThreat);
			L4eThreat serverThreat = findMatchingOpenThreat(activeThreat, serverThreats);
			if (handler != null) {
				activeThreat.getThreatGuid();
				handler.handleLocalThreat(activeThreat, serverThreat);
			}
		}
	}

	/**
	 * Iterate through the resolved threat data list, finding a handler for those and passing
	 * them to the handler for processing.
	 */
	private void processResolvedThreats(List<L4eThreat> serverThreats, List<IThreatData> resolvedThreats) {
		for (IThreatData resolvedThreat : resolvedThreats) {
			if (StringUtils.isEmpty(resolvedThreat.getThreatGuid())) { //Note: if the resolvedThreat's threatGuid is null, findMatchingOpenThreat method will return incorrect results
				continue;
			}
			// Resolved records that are still open on the server are left alone. The others reach
			// the handler with the closed server threat of the same guid, if there is one.
			L4eThreat serverThreat = findMatchingOpenThreat(resolvedThreat, serverThreats);
			L4eThreat resolved = null;
			for (L4eThreat l4eThreat : serverThreats) {
				if (!l4eThreat.isOpen() && StringUtils.equals(resolvedThreat.getThreatGuid(), l4eThreat.getThreatGuid())) {
					resolved = l4eThreat;
					break;
				}
			}
			ThreatSyncHandler handler = findHandler(resolvedThreat);
			if (handler != null && serverThreat == null) {
				handler.handleResolvedThreat(resolvedThreat, resolved);
			}
		}
	}

	/**
	 * Synchronizes the local threats with the data provided from the server
	 *
	 * @param serverThreats a list of the threats returned from the server
	 */
	public final synchronized void synchronize(List<L4eThreat> serverThreats) {
    	// Loaded once per run. activeThreats is a copy, so the later passes walk the list as
    	// loaded here.
    	IThreatData.ThreatDataLists threatDataLists = threatLoader.getAllThreats();
    	List<IThreatData> resolvedThreats = threatDataLists.getResolvedThreats();
		List<IThreatData> activeThreats = new ArrayList<>();
		activeThreats.addAll(threatDataLists.getActiveThreats());
		threatDataLists.getActiveThreats().size();
		threatDataLists.getResolvedThreats().size();
		serverThreats.size();

		// The order is fixed: server threats, then active local data, then resolved data, then the
		// completion notice. synchronized keeps runs from overlapping.
		processServerThreats(serverThreats, activeThreats);
		processLocalThreats(serverThreats, activeThreats);
		processResolvedThreats(serverThreats, resolvedThreats);
		notifySyncComplete();
	}

	/**
	 * A threat data "matches" a server threat if the guids match or the uri matches the
	 * server threat's file system path. Data without a guid matches a config threat by classification.
	 */
	private static boolean matchesThreat(IThreatData data, L4eThreat threat) {
		// Data without a guid matches only a config threat of the same classification. With a
		// guid, an equal guid or a URI equal to the server file system path is enough.
		if(StringUtils.isEmpty(data.getThreatGuid())) {
			return matchesConfigClassification(data,threat);
		}
		return StringUtils.equals(data.getThreatGuid(),threat.getThreatGuid())
				|| StringUtils.equals(data.getUri(),threat.getFileSystemPath());
	}

	private static boolean matchesConfigClassification(IThreatData data, L4eThreat threat) {
		// The cast is reached only for CONFIG data. The enum name is compared ignoring case, and a
		// null classification never matches.
		return data.getThreatCategory().equals(IThreatData.DBThreatCategory.CONFIG) &&
			((ConfigThreatData) data).getClassification().name()
					.equalsIgnoreCase(threat.getLesClassification());
	}
}
