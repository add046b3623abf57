/*
 * Compresses request text in memory, then copies the whole compressed buffer to the caller's
 * stream and flushes it. IOExceptions are logged and not rethrown, so the caller sees no failure.
 */
package com.att.halox.plugin.core;

import com.att.halox.plugin.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.client.methods.HttpPost;

/**
 * Writes the gzip-compressed request data to the given output stream.
 */
public class MyHttpUrlConnectionGzipWriter implements HttpGzipWriter {

    @Override
    public void writeByGzipFormat(OutputStream outputStream, String requestData, NetWorkResponse netWorkResponse, HttpPost postMethod) {
        ByteArrayOutputStream out = null;
        GZIPOutputStream gzipOutputStream = null;
        try {
            out = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(out);
            gzipOutputStream.write(requestData.getBytes("UTF-8"));
            // finish writes the gzip trailer without closing the buffer, so writeTo copies a
            // complete gzip stream.
            gzipOutputStream.finish();
            // outputStream must be non-null. A null stream throws a NullPointerException, which
            // this catch does not handle.
            out.writeTo(outputStream);
            outputStream.flush();
        } catch (IOException e) {
            LogUtil.e("MyHttpUrlConnectionGzipWriter", "the IOException in gzipWriter A :" + e.getMessage());
        } finally {
            try {
                gzipOutputStream.close();
                out.close();
            } catch (IOException e) {
                LogUtil.e("MyHttpUrlConnectionGzipWriter", "the IOException in gzipWriter B:" + e.getMessage());
            }
        }
    }
}
