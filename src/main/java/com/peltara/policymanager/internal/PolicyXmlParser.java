/*
 * Reads a gzip-decompressed policy XML in a single pull-parser pass, filling the given
 * InMemorySecurityPolicy and KnowledgeBase. Start tags are dispatched by name: policy validates
 * the version and sets the timestamp, heuristic-group and knowledgebase hand the parser to their
 * loaders, and filetypes runs a nested loop. Other tags are passed over. The knowledgebase loader
 * receives securityPolicy.getTimestamp(), so it sees the document's timestamp only if the policy
 * tag comes first.
 */
package com.peltara.policymanager.internal;

import com.peltara.policymanager.InMemorySecurityPolicy;
import com.peltara.security.threatnet.kb.KnowledgeBase;
import com.peltara.security.threatnet.policy.v3.HeuristicGroupLoader;
import com.peltara.security.threatnet.policy.v3.KnowledgeBaseLoader;
import com.peltara.security.threatnet.policy.v3.PolicyLoader;
import com.peltara.security.threatnet.policy.v3.ScannableTypeLoader;
import com.peltara.utils.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.apache.tika.mime.MimeTypeException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class PolicyXmlParser extends PolicyLoader {
    public static void load(GZIPInputStream inputStream, InMemorySecurityPolicy securityPolicy, KnowledgeBase knowledgeBase) throws IOException, MimeTypeException, XmlPullParserException {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new InputStreamReader(inputStream));

        int eventType;
        do {
            eventType = parser.next();

            if (eventType == XmlPullParser.START_TAG) {
                // A missing or non-numeric timestamp attribute makes Long.parseLong throw
                // NumberFormatException, which is unchecked and propagates past the declared
                // exceptions.
                if (parser.getName().equals("policy")) {
                    validateVersion(parser.getAttributeValue("", "version"));
                    securityPolicy.setTimestamp(Long.parseLong(
                            parser.getAttributeValue("", "timestamp")));
                }
                else if (parser.getName().equals("heuristic-group")) {
                    HeuristicGroupLoader.load(parser, securityPolicy);
                }
                else if (parser.getName().equals("knowledgebase"))
                {
                    KnowledgeBaseLoader.load(parser, knowledgeBase, securityPolicy.getTimestamp());
                }
                else if (parser.getName().equals("filetypes")) {
                    // Consumes events until the closing filetypes tag or the end of the document.
                    // The tika_types text is Base64-decoded, the bytes are passed to
                    // org.apache.tika.mime.a.a, and its result is stored as the Tika detector.
                    while (true) {
                        int methodResult = parser.next();
                        if (methodResult == XmlPullParser.START_TAG) {
                            if (parser.getName().equals("tika_types")) {
                                securityPolicy.setTikaDetector(org.apache.tika.mime.a.a(
                                        new ByteArrayInputStream(Base64.decode(parser.nextText(), 0))));
                            } else if (parser.getName().equals("scannable_types")) {
                                // Clearing first makes each scannable_types element replace the
                                // list rather than append to it, so the last one wins.
                                securityPolicy.getScannableTypes().clear();
                                ScannableTypeLoader.load(parser, securityPolicy.getScannableTypes());
                            }
                            continue;
                        }

                        if (methodResult == XmlPullParser.END_TAG && parser.getName().equals("filetypes")) {
                            break;
                        }

                        if (methodResult == XmlPullParser.END_DOCUMENT) {
                            break;
                        }
                    }
                }
            }
        } while (eventType != XmlPullParser.END_DOCUMENT);
    }
}
