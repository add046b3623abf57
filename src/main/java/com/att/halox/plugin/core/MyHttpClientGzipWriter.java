/*
 * Compresses request text into an in-memory gzip buffer and attaches it as the body of an Apache
 * HttpPost. Only the post receives output, so a caller may pass null for the stream.
 */
package com.att.halox.plugin.core;

import com.att.halox.plugin.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

/**
 * This class will use the apache library to send the HTTP GZip;
 */
public class MyHttpClientGzipWriter implements HttpGzipWriter {

    @Override
    public void writeByGzipFormat(OutputStream outputStream, String requestData, NetWorkResponse netWorkResponse, HttpPost postMethod) {
        ByteArrayEntity byteArrayEntity = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(out);
            // The text is encoded as UTF-8 before compression, so "abc" becomes 3 input bytes.
            gzipOutputStream.write(requestData.getBytes("UTF-8"));
            gzipOutputStream.flush();
            // close writes the gzip trailer. Without it, toByteArray would return an incomplete
            // gzip stream.
            gzipOutputStream.close();
            byteArrayEntity = new ByteArrayEntity(out.toByteArray());
        } catch (IOException e) {
            LogUtil.LogMe("error in MyHttpClientGzipWriter:" + e.getMessage());
        }
        // If compression threw, the entity is still null here and the post gets no body.
        postMethod.setEntity(byteArrayEntity);
    }
}
