package com.peltara.acquisition;

import com.peltara.utils.IOUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import net.jcip.annotations.NotThreadSafe;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A file that is able to be acquired based on a priority.
 */
@NotThreadSafe
public abstract class AcquisitionFile {

    /**
     * Equality and hash code use only sha1, size and path, and require the same concrete class.
     * The accessor and the open handle are ignored.
     */
    public final String sha1;
    public final long size;
    public final String path;
    public final FileAccessor accessor;
    /**
     * This is null until openFile is called. closeFile does not reset it, so a read after closing
     * fails with an IOException rather than FileNotOpenException.
     */
    public RandomAccessFile file;

    /**
     * Stateless helper handed to each file instance.
     */
    public static final class FileAccessor {
    }

    /**
     * Thrown when a read falls outside the file.
     */
    public static final class InvalidChunkRangeException extends Exception {
    }

    /**
     * Thrown when the file has not been opened.
     */
    public static final class FileNotOpenException extends Exception {
    }

    /**
     * Instantiates a new acquisition file.
     *
     * @param sha1 sha1 of the file contents
     * @param size size of the file in bytes
     * @param path path to the file on disk
     */
    public AcquisitionFile(final String sha1, final long size, final String path) {
        this(sha1, size, path, new FileAccessor());
    }

    public AcquisitionFile(final String sha1, final long size, final String path,
                           FileAccessor accessor) {
        this.sha1 = sha1;
        this.size = size;
        this.path = path;
        this.accessor = accessor;
    }

    /**
     * Opens a file for reading.
     *
     * @throws FileNotFoundException if the file does not exists
     */
    public void openFile() throws FileNotFoundException {
        // Opens the file read-only. Reads use this handle until it is replaced.
        file = new RandomAccessFile(path, "r");
    }

    /**
     * Closes the file.
     */
    public void closeFile() {
        IOUtils.closeQuietly(file);
    }

    /**
     * Returns a chunk of the file's data.
     *
     * @param sequenceNumber byte offset of the chunk
     * @param size           the size of the chunk
     * @return bytes of data
     * @throws FileNotOpenException       if the file is not open
     * @throws InvalidChunkRangeException if the range is invalid
     * @throws IOException                if an I/O error occurs
     */
    public abstract byte[] getChunk(int sequenceNumber, int size) throws FileNotOpenException,
            InvalidChunkRangeException, IOException;

    /**
     * Gets the path the file is installed at.
     *
     * @return path
     */
    public abstract String getInstalledPath();

    /**
     * Gets the path where the file currently resides.
     *
     * @return path
     */
    public String getPath() {
        return path;
    }

    /**
     * Gets the file's sha1.
     *
     * @return sha1
     */
    public String getSha1() {
        return sha1;
    }

    /**
     * Gets the file's size in bytes.
     *
     * @return size in bytes
     */
    public long getSize() {
        return size;
    }

    /**
     * Returns true when an existing file should be replaced if a new file is acquired at the same
     * install path.
     *
     * @return true when replaceable
     */
    public abstract boolean isReplaceable();

    /**
     * Implementations of getChunk should call this utility method to read from the file.
     *
     * @param sequenceNumber byte offset of the chunk
     * @param size           the size of the chunk
     * @return bytes of data
     * @throws FileNotOpenException       if the file is not open
     * @throws InvalidChunkRangeException if the range is invalid
     * @throws IOException                if an I/O error occurs
     */
    public byte[] readChunk(final int sequenceNumber, final int size)
            throws FileNotOpenException, InvalidChunkRangeException, IOException {

        if (file == null) {
            throw new FileNotOpenException();
        }

        // The check uses the actual file length, not the size field. Example: offset 100 with size
        // 50 on a 120-byte file is rejected, because 150 > 120.
        if (sequenceNumber < 0 || size < 0 || sequenceNumber + size > file.length()) {
            throw new InvalidChunkRangeException();
        }

        // A size of 0 returns an empty array.
        byte[] buffer = new byte[size];
        file.seek(sequenceNumber);
        // readFully throws EOFException if the file shrank after the range check.
        file.readFully(buffer);

        return buffer;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // Comparing exact classes means two different subclasses are never equal, even when their
        // fields match.
        if (obj.getClass() != getClass()) {
            return false;
        }

        AcquisitionFile other = (AcquisitionFile) obj;

        return new EqualsBuilder()
                .append(sha1, other.sha1)
                .append(size, other.size)
                .append(path, other.path)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(sha1)
                .append(size)
                .append(path)
                .toHashCode();
    }
}
