/*
 * Hands each whole investigation to the split collector and stores the returned splits in its
 * profile builder.
 */
package com.peltara.newsroom.investigation.apk;

import com.peltara.newsroom.investigation.ApkInvestigation;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.ArrayList;

/**
 * Collector of APK splits.
 *
 */
public final class SplitsExaminer extends BatchExaminer {
	public final Logger LOGGER = LoggerFactory.getLogger(SplitsExaminer.class);
	
	public final SplitCollector splitCollector;
	
	public SplitsExaminer(SplitCollector splitCollector) {
		this.splitCollector = splitCollector;
	}

	@Override
	public final void examine(ApkInvestigation investigation) {
		LOGGER.debug("Collecting ApkSplits");
		ArrayList<ApkSplit> splits = splitCollector.collect(investigation);
		// The builder copies the list into a new ArrayList, so a null result throws and
		// BatchExaminer records status 2.
		investigation.result.profileBuilder.splits(splits);
	}
}
