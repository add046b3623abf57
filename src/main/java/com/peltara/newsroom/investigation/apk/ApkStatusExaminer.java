package com.peltara.newsroom.investigation.apk;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.peltara.newsroom.investigation.ApkInvestigation;

/**
 * Marks investigations whose APK file is present but has no parsed package info.
 *
 */
public final class ApkStatusExaminer extends BatchExaminer {
	public static final Logger LOGGER = LoggerFactory.getLogger(ApkStatusExaminer.class);

	@Override
	public final void examine(ApkInvestigation investigation){
		int status;
		
		// Status changes only when a file exists but no package info was parsed; otherwise it is
		// left as it is.
		if(investigation.apkFile != null && investigation.packageInfo == null){
			// this file cannot be parsed; status 3 marks it as unparseable
			status = 3;
			investigation.result.status = status;
			LOGGER.debug("Marking {} as unparseable", investigation);
		}
		else{
			// Objects.toString renders a missing packageInfo as "null".
			LOGGER.debug("Proceeding with examining pi={}",
					Objects.toString(investigation.packageInfo));
		}
	}
}
