/*
 * Bundles the certificate chain parser and the log utilities that MetadataExaminer uses: it builds
 * chains through the parser, and it sanitizes package names through the log utilities when it logs
 * a parse failure.
 */
package com.peltara.newsroom.investigation.apk;

import com.peltara.androidcommons.AndroidCommonsComponent;
import com.peltara.androidcommons.util.LogUtils;
import com.peltara.commonplatform.Components;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

/**
 * Holds the certificate parser and the log utilities used while collecting APK metadata.
 *
 */
@SuppressWarnings({"PMD.CallSuperInConstructor", "PMD.LawOfDemeter"})
public final class ApkParsingContext {
    public static final Logger LOGGER = LoggerFactory.getLogger(ApkParsingContext.class);

    public final CertificateChainParser certificateParser;
    public final LogUtils logUtils;

    // Default wiring: a fresh parser plus the LogUtils looked up from the AndroidCommonsComponent.
    public ApkParsingContext() {
        this(new CertificateChainParser(), Components.from(AndroidCommonsComponent.class).logUtils());
    }

    public ApkParsingContext(CertificateChainParser certificateParser, LogUtils logUtils) {
        this.certificateParser = certificateParser;
        this.logUtils = logUtils;
    }

}
