/*
 * Streams the decompressed bytes of one zip entry, feeding raw deflate data from the archive's
 * counting stream into an Inflater in 512-byte chunks. A mark is set before each chunk is read.
 * When inflation finishes, the stream is reset and skipped so it sits at the first byte after the
 * compressed data. If the first chunk fails to inflate before any output, the entry is reread from
 * its start as stored data. That read is bounded by the compressed size when it is known, or by
 * scanning for the next record signature otherwise. Any other failure is recorded as an anomaly on
 * the archive and thrown.
 */
package com.peltara.scan.file.zip;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.apache.commons.io.input.BoundedInputStream;

public final class DeflatedEntryInputStream extends InputStream {
    /**
     * Cleared once another chunk is requested after the inflater has consumed input, because the
     * mark then no longer points at the start of the entry data.
     */
    public boolean canFallBack = true;
    public boolean entryEnded = false;
    /**
     * False after switching to stored-data fallback; read then copies bytes from source unchanged.
     */
    public boolean inflating = true;
    public InputStream source;
    public final Inflater inflater;
    public final LocalFileHeader entry;
    public final byte[] inputBuffer;
    public final ZipArchive zipFile;

    public DeflatedEntryInputStream(ZipArchive zipFile, LocalFileHeader localFileHeader) {
        this.zipFile = zipFile;
        InputStream inputStream = zipFile.getCountingStream();
        this.source = inputStream;
        if (!inputStream.markSupported()) {
            throw new IllegalArgumentException("DeflatedEntryInputStream requires that the underlying zip InputStream support mark and reset methods");
        }
        this.entry = localFileHeader;
        // Nowrap mode: the inflater expects raw deflate data with no zlib header or checksum.
        Inflater inflater = new Inflater(true);
        this.inflater = inflater;
        this.inputBuffer = new byte[512];
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (this.entryEnded) {
            return -1;
        }
        if (!this.inflating) {
            int total = 0;
            while (total < len) {
                int read = this.source.read(b, off + total, len - total);
                if (read >= 0) {
                    total += read;
                    continue;
                }
                this.entryEnded = true;
                if (total <= 0) {
                    return -1;
                }
                break;
            }
            return total;
        }
        int inflated = 0;
        while (inflated < len) {
            try {
                int inflate = this.inflater.inflate(b, inflated + off, len - inflated);
                if (inflate != 0) {
                    inflated += inflate;
                } else if (!this.inflater.finished() && !this.inflater.needsDictionary()) {
                    if (this.inflater.needsInput()) {
                        // The mark lets the stream return to the start of this chunk; 512 matches
                        // the buffer size, so the mark stays valid for the whole read.
                        this.source.mark(512);
                        int read = this.source.read(this.inputBuffer, 0, 512);
                        if (this.canFallBack && this.inflater.getBytesRead() > 0) {
                            this.canFallBack = false;
                        }
                        if (read >= 0) {
                            this.inflater.setInput(this.inputBuffer, 0, read);
                        } else {
                            throw new EOFException("Truncated deflated entry");
                        }
                    }
                } else {
                    this.entryEnded = true;
                    // entry end: local header (30 bytes), file name, extra field, then the consumed compressed bytes
                    long skip = this.entry.offset + 30L + this.entry.getFileNameLength()
                            + (this.entry.buffer.getShort(28) & 0xffff) + this.inflater.getBytesRead();
                    this.source.reset();
                    this.source.skip(skip - this.zipFile.countingStream.getCount());
                    if (inflated > 0) {
                        return inflated;
                    }
                    return -1;
                }
            } catch (DataFormatException | EOFException unused) {
                // Fallback is possible only within the first chunk and before any data was inflated,
                // so the reset lands at the start of the entry data.
                if (this.canFallBack && this.inflater.getBytesWritten() == 0) {
                    this.canFallBack = false;
                    this.inflating = false;
                    this.source.reset();
                    this.source = this.zipFile.hasKnownSize(this.entry) ? new BoundedInputStream(this.source, this.entry.getCompressedSize()) : new UnboundedStoredEntryInputStream(this.zipFile);
                    int total = 0;
                    while (total < len) {
                        int read = this.source.read(b, off + total, len - total);
                        if (read >= 0) {
                            total += read;
                            continue;
                        }
                        this.entryEnded = true;
                        if (total <= 0) {
                            return -1;
                        }
                        break;
                    }
                    return total;
                }
                // ZipAnomalyNames names code 16 TRUNCATED_ZIP_ENTRY; the anomaly is added to the
                // archive's list before it is thrown.
                ZipAnomalyDetected zipAnomalyDetected = new ZipAnomalyDetected(16, String.format("Truncated zip entry: %s", this.entry.toString()), 67324752, this.entry.offset);
                this.zipFile.anomalies.add(zipAnomalyDetected);
                throw zipAnomalyDetected;
            }
        }
        return inflated;
    }

    @Override
    public int read() {
        // Only the array form of read is supported.
        throw new UnsupportedOperationException();
    }

    @Override
    public void close() {
        // Frees the inflater's native memory; source is left open.
        this.inflater.end();
    }

    @Override
    public void mark(int i) {
    }

    @Override
    public void reset() throws IOException {
        // markSupported returns false, so mark is ignored and reset always throws.
        throw new IOException(String.format("%s does not support mark/reset", "b"));
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
