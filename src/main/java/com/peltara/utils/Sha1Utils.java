package com.peltara.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA1 Utility methods
 * For compute SHA1 hash of file or string
 */
public class Sha1Utils {

    /**
     * Returns a SHA1 hash for the given string, or null if the string is null
     */
    public static String getSha1Hash(String text) throws NoSuchAlgorithmException {
        if(text == null) return null;
        MessageDigest mDigest = MessageDigest.getInstance("SHA1");
        // getBytes() uses the platform default charset, so non-ASCII text can hash differently
        // across devices.
        mDigest.update(text.getBytes());
        byte[] result = mDigest.digest();
        StringBuilder sb = new StringBuilder(result.length * 2);
        for (byte b : result) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    /**
     * Returns a SHA1 hash for the content of the given file
     */
    public static byte[] getSha1Hash(FileInputStream fis) throws IOException, NoSuchAlgorithmException {
        MessageDigest mDigest = MessageDigest.getInstance("SHA1");
        FileChannel ch = fis.getChannel();
        try {
            // The file is mapped from offset 0 to its current size, so the stream's position is
            // ignored. Closing the channel also closes fis.
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, ch.size());
            mDigest.update(byteBuffer);
        } finally {
            ch.close();
        }
        return mDigest.digest();
    }

    /**
     * Returns a SHA1 hash for the bytes of the input stream.
     */
    public static byte[] getSha1Hash(InputStream is) throws IOException, NoSuchAlgorithmException {
        MessageDigest mDigest = MessageDigest.getInstance("SHA1");
        // Compute the SHA-1 in 16K chunks to avoid loading the entire stream into memory.
        byte[] buffer = new byte[16 * 1024];
        // Reads until -1 and hashes only the bytes returned each time. is is left open.
        for (int bytesRead = is.read(buffer); bytesRead != -1; bytesRead = is.read(buffer)) {
            mDigest.update(buffer, 0, bytesRead);
        }
        return mDigest.digest();
    }

    /**
     * Returns a SHA1 hash for the given string
     */
    public static byte[] getSha1HashBytes(String text) throws NoSuchAlgorithmException {
        MessageDigest mDigest = MessageDigest.getInstance("SHA1");
        // The platform default charset is used, as in the String overload above.
        byte[] buffer = text.getBytes();
        return mDigest.digest(buffer);
    }

}
