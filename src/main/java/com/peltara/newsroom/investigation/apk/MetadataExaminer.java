/*
 * Builds each investigation's parsed metadata from its package info: package name, version code
 * and name, plus the certificate chains the context's parser derives from the signatures. A
 * chain-parsing failure is logged and becomes an empty chain list, so the metadata is still
 * stored.
 */
package com.peltara.newsroom.investigation.apk;

import android.content.pm.PackageInfo;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.peltara.newsroom.investigation.ApkInvestigation;

/**
 * Collector of uninterpreted APK data.
 *
 */
public final class MetadataExaminer extends BatchExaminer {
	public final Logger LOGGER = LoggerFactory.getLogger(MetadataExaminer.class);
	
	public final ApkParsingContext parsingContext;
	
	public MetadataExaminer(ApkParsingContext parsingContext) {
		this.parsingContext = parsingContext;
	}

	@Override
	public final void examine(ApkInvestigation investigation) {
		LOGGER.debug("Collecting ParsedMetadata");
		PackageInfo packageInfo = investigation.packageInfo;
		// A null package info throws here, which BatchExaminer records as status 2.
		String packageName = packageInfo.packageName;
		int versionCode = packageInfo.versionCode;
		String versionName = packageInfo.versionName;

		ArrayList<ApkCertificateChain> certificateChains;
		try {
			certificateChains = parsingContext.certificateParser.buildChains(packageInfo);
		} catch (GeneralSecurityException | IOException ignore) {
			ApkParsingContext.LOGGER.warn("Unable to parse certificates for: {}",
					parsingContext.logUtils.getSanitizedPackageName(packageInfo.packageName));
			certificateChains = null;
		}
		// Covers the catch path, so ParsedMetadata always receives a non-null, read-only
		// collection; buildChains also returns an empty list when there are no signatures.
		certificateChains = certificateChains == null ? new ArrayList<ApkCertificateChain>(0) : certificateChains;

		ParsedMetadata metadata = new ParsedMetadata(packageName, versionCode, versionName,
				Collections.unmodifiableCollection(certificateChains));
		investigation.result.profileBuilder.parsedMetadata(metadata);
	}
}
