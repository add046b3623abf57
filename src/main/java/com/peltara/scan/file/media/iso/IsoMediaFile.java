/*
 * Serves one input stream, opened when the file is constructed, to the box reader and keeps the
 * set of format anomalies recorded while the file is scanned. Each call to getInputStream returns
 * that same stream, so all readers share its position; close releases it before closing the base
 * file.
 */
package com.peltara.scan.file.media.iso;

import com.peltara.file.MediaTypeValues;
import com.peltara.scan.file.BasicScannableFile;
import com.peltara.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import org.apache.tika.mime.MediaType;

/**
 * An ISO media file on disk that collects the format anomalies found while it is scanned.
 */
public class IsoMediaFile extends BasicScannableFile implements IsoMediaResource {

    /**
     * BoxReader adds an exception here when a box check fails, and the heuristic reports them
     * after the walk.
     */
    public final HashSet<IsoFormatException> anomalies = new HashSet<IsoFormatException>();

    public InputStream inputStream = null;

    public IsoMediaFile(File file) throws FileNotFoundException {
        this(file, MediaTypeValues.THREEGPP);
    }

    public IsoMediaFile(File file, MediaType type) throws FileNotFoundException {
        super(file, type);

        inputStream = openInputStream();
    }

    @Override
    public void close() {
        InputStream in = inputStream;
        // Clearing the field first makes a second close skip the stream.
        inputStream = null;
        try {
            if (in != null) {
                IOUtils.closeQuietly(in);
            }
        } finally {
            super.close();
        }
    }

    @Override
    public Set<IsoFormatException> getAnomalies() {
        return anomalies;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (isClosed()) {
            throw new IOException("getInputStream called after close");
        }

        return inputStream;
    }

    @Override
    public long getLength() {
        // IsoBox uses this length to extend a zero-sized top-level box to the end of the file.
        return file.length();
    }

    @Override
    public InputStream openInputStream() throws FileNotFoundException {
        return new FileInputStream(file);
    }
}
