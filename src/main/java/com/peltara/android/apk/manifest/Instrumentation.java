/*
 * Parses an instrumentation element, checking that label, name and target-package are present and
 * throwing ManifestException2 for the first one missing, in that order.
 */
package com.peltara.android.apk.manifest;

import com.peltara.android.xml.AttributeName;
import com.peltara.android.xml.XmlReader;
import com.peltara.utils.Optional;

/**
 * A class representing an instrumentation, a non-UI component that is used to monitor an
 * application's interaction with the system.
 */
public final class Instrumentation {

    /**
     * The reader must be on the instrumentation start tag; unlike components, no nested elements
     * are walked here, so the reader is left where it was.
     */
    public static Instrumentation parse(XmlReader aXmlReader) throws ManifestException2 {
        Instrumentation instrumentation = new Instrumentation();

        boolean functionalTest = (Boolean) aXmlReader.getBooleanAttribute(AttributeName.FUNCTIONAL_TEST).orElse(Boolean.FALSE);
        boolean handleProfiling = (Boolean) aXmlReader.getBooleanAttribute(AttributeName.HANDLE_PROFILING).orElse(Boolean.FALSE);
        aXmlReader.getStringAttribute(AttributeName.ICON);

        Optional labelAttribute = aXmlReader.getStringAttribute(AttributeName.LABEL);
        // With both label and target-package missing, the exception names the label, since that
        // check runs first.
        if (!labelAttribute.isPresent()) {
            throw new ManifestException2(AttributeName.LABEL);
        }
        String label = (String) labelAttribute.value;

        Optional nameAttribute = aXmlReader.getStringAttribute(AttributeName.NAME);
        if (!nameAttribute.isPresent()) {
            throw new ManifestException2(AttributeName.NAME);
        }
        String name = (String) nameAttribute.value;

        Optional targetPackageAttribute = aXmlReader.getStringAttribute(AttributeName.TARGET_PACKAGE);
        if (!targetPackageAttribute.isPresent()) {
            throw new ManifestException2(AttributeName.TARGET_PACKAGE);
        }
        String targetPackage = (String) targetPackageAttribute.value;

        // Target processes are separated by commas.
        aXmlReader.getListAttribute(AttributeName.TARGET_PROCESSES, ",");

        return instrumentation;
    }
}
