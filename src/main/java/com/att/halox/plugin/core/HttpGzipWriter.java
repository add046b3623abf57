package com.att.halox.plugin.core;

import com.att.halox.plugin.utils.LogUtil;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

/** Writes a request body gzip-compressed. */
public interface HttpGzipWriter {

    void writeByGzipFormat(OutputStream outputStream, String requestData, NetWorkResponse netWorkResponse, HttpPost postMethod);
}
