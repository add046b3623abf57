package com.peltara.newsroom.investigation.apk;

import com.peltara.newsroom.investigation.ApkInvestigation;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.LinkedList;

/**
 * Examines a collection of ApkInvestigations for working data.
 *
 */
public abstract class BatchExaminer extends Examiner {
	public static final Logger LOGGER = LoggerFactory.getLogger(BatchExaminer.class);
	
	/**
	 * Final, so every subclass gets the same per-investigation error handling.
	 */
	@Override
	public final void examine(LinkedList<ApkInvestigation> investigations){
		LOGGER.debug("Beginning batch examination.");
		
		// Only RuntimeException is caught, so one failing investigation does not stop the rest.
		// Errors still end the batch.
		for(final ApkInvestigation investigation : investigations){
			try{
				examine(investigation);
			}
			catch(RuntimeException e){
				// Overwrites any earlier status, including 3.
				LOGGER.error("Could not examine APK '" + investigation.uri + "': " + e, e);
				// status 2 marks the investigation as failed
				investigation.result.status = 2;
			}
		}
	}

	/**
	 * Implement this method to perform your examination of {@code investigation}'s existing facts.
	 */
	public abstract void examine(ApkInvestigation investigation);
}
