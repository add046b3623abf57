package com.peltara.security.threatnet.policy.v3;

import com.peltara.detection.PatternTable;
import com.peltara.scan.SecurityPolicy;
import com.peltara.utils.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Loads the known-pattern table from a Base64 param element.
 */
public final class KnownPatternLoader {
    static {
        LoggerFactory.getLogger(KnownPatternLoader.class);
    }

    /**
     * Parses known patterns from a resource bundle entry
     *
     * @param parser
     *            {@code XmlPullParser} for accessing the data from the XML file
     * @param policy
     *            {@code SecurityPolicy} instance where the parsed patterns will be stored
     * @param type
     *            one of supported resource types
     * @param storeInPolicy
     *            true to store the parsed table in the policy
     * @throws IOException
     * @throws XmlPullParserException
     */
    public static void loadKnownPatterns(XmlPullParser parser, SecurityPolicy policy, int type,
            boolean storeInPolicy, boolean verify) throws IOException, XmlPullParserException {
        // A missing param element leaves the policy unchanged, with no error.
        if (parser.nextTag() != XmlPullParser.START_TAG || !parser.getName().equals("param")) {
            return;
        }
        String base64Text = parser.nextText();
        if (base64Text == null || base64Text.isEmpty()) {
            return;
        }
        // Only types 4 and 104 are loaded. For other types the param text has already been
        // consumed, but nothing is stored.
        if (type != 4 &&
                type != 104) {
            return;
        }
        byte[] dataBytes = Base64.decode(base64Text.getBytes(), 0);
        PatternTable table = new PatternTable();
        // The type and verify flag are passed on to the table loader.
        table.load(new ByteArrayInputStream(dataBytes), type, verify);
        if (storeInPolicy) {
            policy.setKnownPatterns(table);
        }
    }
}
