package com.peltara.newsroom.investigation.apk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.peltara.androidcommons.AndroidCommonsComponent;
import com.peltara.androidcommons.util.LogUtils;
import com.peltara.commonplatform.Components;
import com.peltara.newsroom.investigation.ApkInvestigation;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.File;

/**
 * Collects the file size and the application label of the APK.
 *
 */
@SuppressWarnings("PMD.GodClass")
public final class ApkLabelExaminer extends BatchExaminer {
	public static final Logger LOGGER = LoggerFactory.getLogger(ApkLabelExaminer.class);
	
	public final PackageManager packageManager;
		
	public ApkLabelExaminer(PackageManager packageManager){
		this.packageManager = packageManager;
	}
	
	@Override
	public final void examine(ApkInvestigation investigation) {
		PackageInfo packageInfo = investigation.packageInfo;
		if(packageInfo == null){
			// no package info, nothing to do
			LOGGER.debug("No PackageInfo for examination, unable to collect file details");
			return;
		}

		//sometimes packageInfo doesnt have applicationInfo
		ApplicationInfo applicationInfo = packageInfo.applicationInfo;
		// Without sourceDir there is no file to size, and the label lookup is skipped too.
		if(applicationInfo == null || applicationInfo.sourceDir == null) {
			LOGGER.debug("No ApplicationInfo for examination, unable to collect file details");
			return;
		}
			
		LOGGER.debug("Collecting details about the APK on the file system");

		final File file = new File(applicationInfo.sourceDir);
		// Size is set only when the file exists; otherwise the builder keeps its null size.
		if(file.exists()){
			long size = file.length();
			investigation.result.profileBuilder.size((long) size);
		}

		// Runs even when the file was missing.
		investigation.result.profileBuilder.appName(getLabelForAPK(investigation));
	}

	/**
	 * Attempts to get the application display name.
	 *
	 * @param aInvestigation the investigation whose package info supplies the application info
	 * @return the application's label, or {@code null} if it could not be read.
	 */
	private String getLabelForAPK(ApkInvestigation aInvestigation) {
		try {
			// The NullPointerException is caught so a missing label yields null instead of
			// BatchExaminer failing the whole investigation with status 2.
			return packageManager.getApplicationLabel(aInvestigation.packageInfo.applicationInfo).toString();
		} catch (NullPointerException e) {
			// Looked up only on this failure path.
			LogUtils logUtils = Components.from(AndroidCommonsComponent.class).logUtils();
			LOGGER.warn("Couldn't get application name for URI: " +
					logUtils.getSanitizedURI(aInvestigation.uri), e);
			return null;
		}
	}
}
