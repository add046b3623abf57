package com.peltara.utils;

import com.peltara.io.ByteBufferMappable;
import com.peltara.io.Mappable;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.logging.Logger;

/**
 * A class which contains utility functions for dealing with {@link InputStream Streams}.
 *
 * These can be used to handle pulling information out of streams as well
 * as generally functions which should be compatible-safe, such as
 * safe closing in finalizers.
 */
public class IOUtils {
    private static final Logger logger =
        Logger.getLogger(IOUtils.class.getName());

    /**
     * Reads a stream to the end and gives
     * back all the information read from it
     *
     * This function is similar to {@link #readFully(InputStream)}, but
     * rather than discarding the bytes read, it stores them.
     *
     * It is recommended that calls to this use a {@link java.io.BufferedInputStream}.
     *
     * @param in The stream being buffered
     * @return The bytes that were read
     * @throws IOException if an error occurs while reading
     */
    public static byte[] bufferFully(InputStream in) throws IOException {
        // The whole stream is held in memory. The caller still closes in.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    /**
     * A helper function for logging while closing streams at finalization.
     */
    public static void closeInFinalize(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        logger.warning(MessageFormat.format("{0} still open at finalization",
            closeable.getClass().getName()));

        closeQuietly(closeable);
    }

    /**
     * Closes the {@link Closeable}(s) passed in, without throwing exceptions.
     */
    public static void closeQuietly(Closeable... closeables) {
        // A null array and null elements are skipped. An IOException from one close does not stop
        // the rest, but other exceptions propagate.
        if (closeables == null) {
            return;
        }

        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }

            try {
                closeable.close();
            } catch (IOException ioe) {
                // Do Nothing
            }
        }
    }

    /**
     * Copies all the data from an input stream to a destination file.
     *
     * @param in The stream to read from
     * @param file The file to write to
     * @throws IOException If an error occurs while reading or writing
     */
    public static void copy(InputStream in, File file) throws IOException {
        // Creates or truncates the file before copying. out is always closed and in never is. A
        // failed copy leaves a partial file.
        FileOutputStream out = new FileOutputStream(file);
        try {
            copy(in, out);
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Copies all of the data from one stream to another, doing it in blocks rather than byte-by-byte
     * to keep it fast.
     *
     * It is best to use a {@link java.io.BufferedInputStream} or {@link java.io.BufferedOutputStream} with this
     * to make it have less 'seeks'.
     *
     * @param in The stream to read from
     * @param out The stream to write it to
     * @throws IOException Thrown if an error occurs while reading or writing
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[16 * 1024];

        while (true) {
            int read = in.read(buf);

            // read returns 0 only for an empty buffer, so here <= 0 means end of stream.
            if (read <= 0) {
                break;
            }

            // Only the bytes actually read are written. out is neither flushed nor closed.
            out.write(buf, 0, read);
        }
    }

    /**
     * Copies all the data from the Stream to a newly created temporary file
     * with a default extension of '.tmp'.
     *
     * @param in The stream to read
     * @param prefixAndName The prefix to use when creating the name for the file.
     * For information on the details of the name, see {@link File#createTempFile(String, String)}.
     *
     * @return The file the data was copied into.
     */
    public static File copyToTemporaryFile(InputStream in, String prefixAndName) throws IOException {
        return copyToTemporaryFile(in, prefixAndName, ".tmp");
    }

    /**
     * Copies all the data from the Stream to a newly created temporary file
     * with the given suffix.
     *
     * @param in The stream to read
     * @param prefix The prefix to use when creating the name for the file.
     * @param suffix The suffix to use with the created name.
     * For information on the details of the name, see {@link File#createTempFile(String, String)}.
     *
     * @return The file the data was copied into.
     */
    public static File copyToTemporaryFile(InputStream in, String prefix, String suffix) throws IOException {
        // The file is removed only at normal JVM exit. It also stays until then if the copy
        // throws.
        File target = File.createTempFile(prefix, suffix);
        target.deleteOnExit();

        copy(in, target);

        return target;
    }

    /**
     * Gets a stream to a resource using the current thread's context {@link ClassLoader}.
     *
     * @param name The name of the resource
     * @return the stream, or null if the resource cannot be found or opened
     */
    public static InputStream getResourceAsStream(final String name) {
        return getResourceAsStream(name, Thread.currentThread().
            getContextClassLoader());
    }

    /**
     * Gets a stream to a resource using the given {@link ClassLoader}.
     *
     * @param name The name of the resource
     * @param loader The loader to use
     * @return the stream, or null if the resource cannot be found or opened
     */
    public static InputStream getResourceAsStream(final String name,
        final ClassLoader loader) {
        try {
            // A missing resource and a failed open both give null. The caller owns and closes the
            // returned stream.
            URL res = loader.getResource(name);
            if (res == null) {
                return null;
            }

            return res.openConnection().getInputStream();
        } catch (IOException ioe) {
            return null;
        }

    }

    /**
     * Reads from the input stream until EOF and returns the number of bytes read.
     *
     * This function will not attempt to ignore any exceptions.
     *
     * @param input The stream to read from
     * @return The number of bytes read
     */
    public static int readFully(InputStream input) throws IOException {
        return readFully(input, true);
    }

    /**
     * Reads from the input stream until EOF and returns the number of bytes read.
     *
     * If the optional parameter 'shouldThrow' is false, then IOExceptions will be ignored.
     *
     * @param in The stream to read from
     * @param shouldThrow If IOExceptions should be rethrown
     * @return The number of bytes read
     */
    public static int readFully(InputStream in, boolean shouldThrow) throws IOException {
        byte[] buf = new byte[1024 * 16];
        int bytesRead = 0;

        try {
            while (true) {
                int read = in.read(buf);

                if (read <= 0) {
                    break;
                }

                bytesRead += read;
            }
        } catch (IOException ioe) {
            // With shouldThrow false, the count of bytes read before the failure is returned.
            if (shouldThrow) {
                throw ioe;
            }
        }

        return bytesRead;
    }

    /**
     * Reads the entire set of data from an InputStream into a Mappable,
     * which can then be freed from the InputStream and seeked properly.
     */
    public static Mappable toMappable(InputStream isrc) throws IOException {
        ByteArrayOutputStream aos = new ByteArrayOutputStream();
        copy(isrc, aos);

        // The whole stream is copied into memory first. isrc is left open for the caller.
        return new ByteBufferMappable(aos.toByteArray());
    }
}
