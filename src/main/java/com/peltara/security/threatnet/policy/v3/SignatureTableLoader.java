package com.peltara.security.threatnet.policy.v3;

import com.peltara.definition.v3.SignatureTable;
import com.peltara.scan.SecurityPolicy;
import com.peltara.utils.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Loads a SignatureTable from a Base64 param element.
 */
public final class SignatureTableLoader {

    /**
     * Parses signatures from a resource bundle entry
     * 
     * @param parser
     *            {@code XmlPullParser} for accessing the data from the XML file
     * @param policy
     *            {@code SecurityPolicy} instance where the parsed signatures will be stored
     * @param sigType
     *            {@code sigType} the signature type corresponding with one of the supported types
     *            (file, package, signer)
     * @param storeInPolicy
     *            true to store the parsed table in the policy
     * @throws IOException
     * @throws XmlPullParserException
     */
    public static void loadSignatures(XmlPullParser parser, SecurityPolicy policy, int sigType,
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
        SignatureTable table = new SignatureTable(sigType);
        table.load(new ByteArrayInputStream(dataBytes), verify);
        if (storeInPolicy) {
            // Codes 1/101, 2/102 and 3/103 each go to the same setter. Any other sigType is parsed
            // but never stored.
            switch (sigType) {
            case 1:
            case 101:
                policy.setKnownFiles(table);
                break;
            case 2:
            case 102:
                policy.setKnownPackages(table);
                break;
            case 3:
            case 103:
                policy.setKnownSigners(table);
                break;
            }
        }
    }
}
