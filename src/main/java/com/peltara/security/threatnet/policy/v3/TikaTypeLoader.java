/*
 * Walks parser events until the filetypes end tag or the end of the document. Each tika_types
 * element goes to loadTikaXML and each scannable_types element goes to ScannableTypeLoader; other
 * tags are passed over.
 */
package com.peltara.security.threatnet.policy.v3;

import com.peltara.scan.SecurityPolicy;
import com.peltara.utils.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.tika.mime.MimeTypeException;
import org.apache.tika.mime.MimeTypesFactory;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TikaTypeLoader  {
    public static final String ELEM_FILETYPES = "filetypes";

    public static void load(XmlPullParser parser, SecurityPolicy policy) throws IOException, MimeTypeException, XmlPullParserException {
        int event;

        do {
            event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                if (parser.getName().equals("tika_types")) {
                    loadTikaXML(parser, policy);
                } else if(parser.getName().equals("scannable_types")){
                    // Clears the existing set first so that the loaded types replace it rather
                    // than add to it.
                    policy.getScannableTypes().clear();
                    ScannableTypeLoader.load(parser, policy.getScannableTypes());
                }
            } else if (event == XmlPullParser.END_TAG) {
                if (parser.getName().equals(ELEM_FILETYPES)) {
                    break;
                }
            }
        } while (event != XmlPullParser.END_DOCUMENT);
    }

    public static void loadTikaXML(XmlPullParser parser, SecurityPolicy policy) throws IOException, MimeTypeException, XmlPullParserException {
        // Base64-decodes the element text into a Tika MIME types definition and sets it as the
        // policy's detector; nextText leaves the parser on the tika_types end tag.
        policy.setTikaDetector(MimeTypesFactory.create(new ByteArrayInputStream(Base64.decode(parser.nextText(), 0))));
    }
}
