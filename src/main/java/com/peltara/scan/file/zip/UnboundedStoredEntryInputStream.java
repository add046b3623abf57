/*
 * Reads stored entry data of unknown length from the archive's counting stream and stops where the
 * archive's signature scanner finds a record signature. Each read marks the stream and fills the
 * request. It then rewinds and skips forward so the stream sits just after the bytes returned,
 * which leaves a found signature unread.
 */
package com.peltara.scan.file.zip;

import com.google.common.io.CountingInputStream;
import com.peltara.utils.ByteSignatureScanner;

import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UnboundedStoredEntryInputStream extends InputStream {
    public static final Logger LOG = LoggerFactory.getLogger(UnboundedStoredEntryInputStream.class);
    public final CountingInputStream countingStream;
    public boolean ended = false;
    public final ByteSignatureScanner scanner;

    public UnboundedStoredEntryInputStream(final ZipArchive zipFile) {
        this.countingStream = zipFile.getCountingStream();
        this.scanner = zipFile.getScanner();

        if (!countingStream.markSupported()) {
            throw new IllegalArgumentException("UnboundedStoredEntryInputStream requires that the underlying zip InputStream support mark and reset methods");
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // With fewer than SCAN_WINDOW_SIZE bytes per call, no tail can be held back, so a
        // signature split across calls can be missed.
        if (len < ZipArchive.SCAN_WINDOW_SIZE) {
            LOG.warn(String.format("Reading fewer than %d bytes from an UnboundedStoredEntryInputStream. The stream may fail to identify a zip record header and read into the next entry.", ZipArchive.SCAN_WINDOW_SIZE));
        }
        if (ended) {
            return -1;
        }
        int read = 0;

        // The mark must cover len bytes so that reset still works after a full read.
        countingStream.mark(len);
        while (read < len) {
            int r = countingStream.read(b, off + read, len - read);
            if (r < 0) {
                ended = true;
                break;
            }
            read += r;
        }
        ByteSignatureScanner.SignatureMatch match = scanner.findSignature(b, off, read);
        if (match != null) {
            ended = true;
            countingStream.reset();
            // match.position is an index into b, so subtracting off gives the count of entry bytes
            // before the signature.
            countingStream.skip(match.position - off);
            int bytesRead = match.position - off;
            return bytesRead;
        }
        if (!ended) {
            // The last SCAN_WINDOW_SIZE - 1 bytes are held back and read again on the next call,
            // so a signature straddling two reads is still found; a full 100-byte read returns 100
            // - (SCAN_WINDOW_SIZE - 1).
            final int bytesReread = read - (ZipArchive.SCAN_WINDOW_SIZE - 1);
            if (bytesReread > 0) {
                countingStream.reset();
                countingStream.skip(bytesReread);
                return bytesReread;
            }
        }
        return read;
    }

    @Override
    public void mark(int readlimit) {
        countingStream.mark(readlimit);
    }

    @Override
    public void reset() throws IOException {
        countingStream.reset();
    }

    @Override
    public int read() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean markSupported() {
        return countingStream.markSupported();
    }
}
