/*
 * Collects installation details from each investigation's package info and stores them in its
 * profile builder, flagged not final so InstallationFinalizer can later mark them final.
 */
package com.peltara.newsroom.investigation.apk;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.peltara.newsroom.investigation.ApkInvestigation;

/**
 * Collector of APK installation details.
 *
 */
public final class InstallationDetailsExaminer extends BatchExaminer {
	public final Logger LOGGER = LoggerFactory.getLogger(InstallationDetailsExaminer.class);
	
	public final InstallationDetailsCollector detailsCollector;
	
	public InstallationDetailsExaminer(InstallationDetailsCollector detailsCollector) {
		this.detailsCollector = detailsCollector;
	}

	@Override
	public final void examine(ApkInvestigation investigation) {
		LOGGER.debug("Collecting InstallationDetails");
		InstallationDetails details = detailsCollector.collect(investigation.packageInfo);
		// A null result from collect throws here, which BatchExaminer catches and records as
		// status 2.
		details.finalized = false;
		investigation.result.profileBuilder.installationDetails(details);
	}
}
