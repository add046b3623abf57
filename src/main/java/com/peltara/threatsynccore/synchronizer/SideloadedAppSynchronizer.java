/*
 * Routes server threats classified as "sideloaded_app", and local data whose URI
 * ThreatTypeDetector reports as an app threat, to this handler, and writes server threats into the
 * local threat store. handleServerThreat first decides whether the threat is new or changed, then
 * stores any customized message and fills a missing app name from the installed package's label.
 * It then upserts the record, reads it back and tells the callbacks. Resolved and local-only data
 * are left untouched.
 */
package com.peltara.threatsynccore.synchronizer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;
import com.peltara.threatcore.IThreatData;
import com.peltara.threatcore.IThreatDataStore;
import com.peltara.threatcore.L4eThreat;
import com.peltara.threatcore.ThreatDataStoreFactory;
import com.peltara.threatcore.model.SideloadedAppThreatData;
import com.peltara.threatcore.util.ThreatTypeDetector;
import com.peltara.threatsynccore.ThreatSyncCallback;

import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class SideloadedAppSynchronizer extends ThreatSyncHandler {
	private static final Logger LOG = LoggerFactory.getLogger(SideloadedAppSynchronizer.class);
	private final ThreatDataStoreFactory threatDataStoreFactory;
	private Context context;

	/**
	 * Takes the store factory as a parameter; the public constructor builds one from the same
	 * context.
	 */
	private SideloadedAppSynchronizer(Context context, ThreatDataStoreFactory threatDataStoreFactory, Set<ThreatSyncCallback> callbacks) {
		super(callbacks);
		this.context = context;
		this.threatDataStoreFactory = threatDataStoreFactory;
	}

	public SideloadedAppSynchronizer(Context context, Set<ThreatSyncCallback> callbacks) {
		this(context, new ThreatDataStoreFactory(context), callbacks);

	}

	@Override
	public final boolean handlesThreat(final L4eThreat l4eThreat) {
		// Exact, case-sensitive match; a null classification gives false.
		return null != l4eThreat.getLesClassification() &&
				StringUtils.equals(l4eThreat.getLesClassification(), "sideloaded_app");
	}

	@Override
	public final boolean handlesData(final IThreatData threatData) {
		// Only the URI is checked, not the classification, so any data reported as an app threat
		// is claimed here.
		return ThreatTypeDetector.isAppThreat(threatData.getUri());
	}

	@Override
	public final void handleServerThreat(final L4eThreat threat, final IThreatData localThreatDetection) {
		// Both flags are computed before the store is written, so they describe the state as
		// received. For example, no local record and an open threat gives newThreat true and
		// threatChanged false, because isThreatChanged returns false for null.
		boolean newThreat = (localThreatDetection == null) && threat.isOpen();
		boolean threatChanged = isThreatChanged(threat, localThreatDetection);
		IThreatDataStore threatDataStore = threatDataStoreFactory.getThreatDataStore();
		// This runs before the closed-without-local check, so the message is stored even when the
		// method returns early.
		updateCustomizedMessage(threatDataStore, threat);
		// A closed server threat with no local record has nothing to update, so nothing further is
		// written.
		if (localThreatDetection == null && !threat.isOpen()) {
			LOG.warn("The server threat is closed but there is no matching local threat.");
			return;
		} else {
			// The label is looked up only for an installed package; if the lookup throws
			// NameNotFoundException, the app name stays empty.
			if(threat.getAppName() == null || threat.getAppName().isEmpty()) {
				PackageManager pm = context.getPackageManager();
				final String name;
				try {
					int flags = PackageManager.GET_META_DATA;
					ApplicationInfo applicationInfo;
					// From API 33 the ApplicationInfoFlags overload is used, and the int-flag
					// overload on older releases.
					if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						applicationInfo = pm.getApplicationInfo(threat.getPackageName(),PackageManager.ApplicationInfoFlags.of(flags));
					}else{
						applicationInfo = pm.getApplicationInfo(threat.getPackageName(),flags);
					}
					name = String.valueOf(pm.getApplicationLabel(applicationInfo));
					threat.setAppName(name);
				} catch (PackageManager.NameNotFoundException e) {
					new StringBuilder("Error retrieving app name").append(e);
				}

			}
		}

		// A blank record id or classification stops the method before any callback is notified.
		String recordId = threatDataStore.addOrUpdateSideloadedAppThreat(threat);
		String threatClassification = threat.getLesClassification();
		if(StringUtils.isBlank(recordId) || StringUtils.isBlank(threatClassification)) {
			LOG.error("Failed to update sideloaded app threat database " + threat.toString());
			return;
		}
		// The stored record is read back by id, classification and guid, so callbacks get the
		// stored form rather than the server object.
		IThreatData threatData = threatDataStore.getThreatDataByUriTypeAndGuid(recordId, threatClassification, threat.getThreatGuid());
		if(threatData != null && !(threatData instanceof SideloadedAppThreatData)) {
			LOG.error("Retrieved non-SideloadedAppThreat from DB.");
			return;
		}
		// New takes precedence, so a newly opened threat triggers only onNewThreat, never
		// onThreatUpdated as well.
		if (newThreat) {
			new StringBuilder("Got a new sideloaded app threat detection: ").append(threat);
			notifyNewThreat((SideloadedAppThreatData) threatData);
		} else if (threatChanged) {
			notifyThreatUpdated((SideloadedAppThreatData) threatData);
		}
	}

	/**
	 * Does nothing for sideloaded apps.
	 */
	@Override
	public final void handleResolvedThreat(final IThreatData threatData, final L4eThreat l4eThreat) {
	}

	/**
	 * Does nothing for sideloaded apps.
	 */
	@Override
	public final void handleLocalThreat(final IThreatData threatData, final L4eThreat l4eThreat) {
	}
}
