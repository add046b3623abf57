package com.att.halox.plugin.core;

import java.io.OutputStream;

import org.apache.http.client.methods.HttpPost;

/** Writes a request body gzip-compressed. */
public interface HttpGzipWriter {

    void writeByGzipFormat(OutputStream outputStream, String requestData, NetWorkResponse netWorkResponse, HttpPost postMethod);
}
