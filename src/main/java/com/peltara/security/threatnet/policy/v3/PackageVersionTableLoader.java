package com.peltara.security.threatnet.policy.v3;

import com.peltara.definition.v3.PackageVersionTable;
import com.peltara.scan.SecurityPolicy;
import com.peltara.utils.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Loads a PackageVersionTable from a Base64 param element.
 */
public final class PackageVersionTableLoader {

    /**
     * Parses the signatures and their respective versions from a resource bundle entry
     *
     * @param parser
     *            {@code XmlPullParser} for accessing the data from the XML file
     * @param policy
     *            {@code SecurityPolicy} instance where the parsed info will be stored
     * @param sigType
     *            {@code sigType} the table type passed to {@code PackageVersionTable.load}
     * @param storeInPolicy
     *            true to store the parsed table in the policy
     * @throws IOException
     * @throws XmlPullParserException
     */
    public static void loadPackageVersions(XmlPullParser parser, SecurityPolicy policy, int sigType,
            boolean storeInPolicy, boolean verify) throws IOException, XmlPullParserException {
        // Per XML format, fast forward to param tag
        if (parser.nextTag() != XmlPullParser.START_TAG || !parser.getName().equals("param")) {
            // A missing param element leaves the policy unchanged, with no error.
            return;
        }
        String base64Text = parser.nextText();
        if (base64Text == null || base64Text.isEmpty()) {
            // Empty param text also leaves the policy unchanged.
            return;
        }
        byte[] dataBytes = Base64.decode(base64Text.getBytes(), 0);
        PackageVersionTable table = PackageVersionTable.load(new ByteArrayInputStream(dataBytes),
                sigType, verify);
        // When storeInPolicy is false, the table is still parsed and load errors are still thrown,
        // but the result is discarded.
        if (storeInPolicy) {
            policy.setKnownPackageVersions(table);
        }
    }
}
