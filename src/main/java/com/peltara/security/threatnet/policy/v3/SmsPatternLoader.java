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
 * Loads the SMS content pattern table from a Base64 param element.
 */
public final class SmsPatternLoader {
    static {
        LoggerFactory.getLogger(SmsPatternLoader.class);
    }

    /**
     * Parses SMS content patterns from a resource bundle entry
     *
     * @param parser
     *            {@code XmlPullParser} for accessing the data from the XML file
     * @param policy
     *            {@code SecurityPolicy} instance where the parsed patterns will be stored
     * @throws IOException
     * @throws XmlPullParserException
     */
    public static void loadSmsPatterns(XmlPullParser parser, SecurityPolicy policy)
            throws IOException, XmlPullParserException {
        // A missing param element, or empty text, leaves the policy unchanged.
        if (parser.nextTag() != XmlPullParser.START_TAG || !parser.getName().equals("param")) {
            return;
        }

        //Get SMS content patterns
        String base64Text = parser.nextText();
        if (base64Text == null || base64Text.isEmpty()) {
            return;
        }
        byte[] dataBytes = Base64.decode(base64Text.getBytes(), 0);
        PatternTable table = new PatternTable();
        // Unlike the other pattern loader, this one takes no type or verify flag and always stores
        // the table.
        table.load(new ByteArrayInputStream(dataBytes));
        policy.setSmsContentPatterns(table);
    }
}
