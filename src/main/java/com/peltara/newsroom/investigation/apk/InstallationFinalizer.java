/*
 * Sets the finalized flag on the installation details already in each investigation's profile
 * builder, undoing the false flag InstallationDetailsExaminer sets, so it only has effect after
 * that examiner runs.
 */
package com.peltara.newsroom.investigation.apk;

import com.peltara.newsroom.investigation.ApkInvestigation;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

/**
 * Marks the collected installation details of each investigation as final.
 *
 */
@SuppressWarnings("PMD.LawOfDemeter")
public final class InstallationFinalizer extends BatchExaminer {
	public static final Logger LOGGER = LoggerFactory.getLogger(InstallationFinalizer.class);

	@Override
	public final void examine(ApkInvestigation investigation) {
		LOGGER.debug("About to finalize");

		if(investigation != null){
			ApkProfile.Builder builder = investigation.result.profileBuilder;
			if(builder != null){
				// The profile is built only to read the details; build passes the builder's own
				// object, so the flag set below reaches it.
				ApkProfile apkProfile = builder.build();
				LOGGER.debug(" -- gathered profile for {}", apkProfile.getAppName());
				InstallationDetails installationDetails = apkProfile.getInstallationDetails();
				if(installationDetails != null){
					installationDetails.finalized = true;
					LOGGER.debug(" -- finalized installation details for {}", apkProfile.getAppName());
				}
				builder.installationDetails(installationDetails);
			}
		}
	}
}
