package com.peltara.security.threatnet.policy.v3;

import com.peltara.scan.SecurityPolicy;
import com.peltara.security.whitelist.WhitelistTable;
import com.peltara.utils.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Loads the whitelist table from a Base64 param element.
 */
public final class WhitelistLoader {
    public static final Logger logger = LoggerFactory.getLogger(WhitelistLoader.class);

    /**
     * Parses whitelisted files from a resource bundle entry
     *
     * @param parser
     *            {@code XmlPullParser} for accessing the data from the XML file
     * @param policy
     *            {@code SecurityPolicy} instance where the parsed whitelisted files will be stored
     * @throws IOException
     * @throws XmlPullParserException
     */
    public static void loadWhitelist(XmlPullParser parser, SecurityPolicy policy)
            throws IOException, XmlPullParserException {
        // Comparing with the constant first means a null name cannot throw here.
        if (parser.nextTag() != XmlPullParser.START_TAG || !"param".equals(parser.getName())) {
            return;
        }
        String base64Text = parser.nextText();
        if (base64Text == null || base64Text.isEmpty()) {
            // Only empty param text is logged. A missing param element returns silently.
            logger.error("Null data when loading WL");
            return;
        }
        byte[] dataBytes = Base64.decode(base64Text.getBytes(), 0);
        WhitelistTable table = new WhitelistTable();
        table.load(new ByteArrayInputStream(dataBytes));
        // The loaded table always replaces the policy's current whitelist.
        policy.setWhitelist(table);
    }
}
