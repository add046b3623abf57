package com.att.astb.lib.comm.util.xml;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Opens an XML file that the app ships in its assets. */
public class XmlFileReader {

    /** The asset's stream, or null when the app ships no such file. */
    public static InputStream openFile(Context context, String fileName) {
        try {
            return context.getAssets().open(fileName);
        } catch (IOException e) {
            return null;
        }
    }
}
