/*
 * Static helpers for low-level binary decoding: splitting bytes into 4-bit halves, reversing byte
 * order, reading little-endian values at absolute buffer offsets, decoding variable-length
 * integers, and rendering bytes as hex dumps. No method keeps state, and the two dump methods
 * share only the DIGITS lookup table.
 */
package com.peltara.utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ByteUtils {
    private static final Logger logger = LoggerFactory.getLogger(ByteUtils.class);

    /**
     * Masking after the shift drops the copied sign bits, so 0xA5 gives 0x0A rather than a
     * negative value.
     */
    public static byte highNibble(byte n) {
        return (byte)((n >> 4) & 0x0F);
    }

    public static byte lowNibble(byte n) {
        return (byte)(n & 0x0F);
    }
    
    /**
     * Moves each byte with a shift and a mask, so 0x11223344 becomes 0x44332211.
     */
    public static int reverseInt(int i) {
        return (i >> 24) & 0xFF |
                (i << 24) & 0xFF000000 | 
                (i << 8) & 0x00FF0000 | 
                (i >> 8) & 0x0000FF00;		
    }
    
    public static short reverseShort(short s) {
        return (short)((s << 8) & 0xFF00 |
                (s >> 8) & 0x00FF);
    }
    
    /**
     * Reads a little-endian encoded short
     * @return the integer value of the encoded short
     */
    public static int readShortLE(ByteBuffer buffer, int offset) {
        // Masking each byte after its shift keeps sign extension out of the other bits; bytes
        // 0x34, 0x12 give 0x1234, the result always lies within 0 to 65535, and the buffer
        // position is not moved.
        return ((buffer.get(offset) & 0xFF) | (buffer.get(offset + 1) << 8 & 0xFF00));
    }
    
    public static int readIntLE(ByteBuffer b, int offset) {
        // The top byte lands in bit 31, so encoded values from 0x80000000 up come back negative.
        return ((b.get(offset) & 0xFF) |
                (b.get(offset + 1) << 8 & 0xFF00) |
                (b.get(offset + 2) << 16 & 0xFF0000) |
                (b.get(offset + 3) << 24 & 0xFF000000));
    }

    /**
     * Takes seven bits per byte, lowest group first, and continues while bit 0x80 is set; bytes
     * 0xAC, 0x02 give 0x2C plus 2 shifted left by 7, which is 300.
     */
    public static long readVarLong(InputStream in) throws IOException {
        long ret = 0;
        int shift = 0;
        long chunk;
        while ((chunk = in.read()) != -1) {
            ret |= ((chunk & 0x7F) << shift);
            if ((chunk & 0x80) == 0) {
                return ret;
            }
            shift += 7;
        }
        // Reached only when the stream ends before a byte without the continuation bit.
        throw new IOException("EOF reached during decode");
    }
    
    /**
     * Reads from the buffer's current position and advances it; running out of bytes mid-value
     * raises the buffer's underflow exception, not an IOException.
     */
    public static long readVarLong(ByteBuffer buffer) {
        long ret = 0;
        int shift = 0;
        byte chunk;
        
        do {
            chunk = buffer.get();
            // Casting to long before shifting keeps groups above bit 31 from being lost.
            ret |= ((long) (chunk & 0x7F)) << shift;
            if ((chunk & 0x80) == 0) {
                break;
            }
            shift += 7;
        } while (true);
        
        return ret;
    }

    public static final char DIGITS[] = new char[] { '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Transform a ByteBuffer from position 0 to 'limit' into a String containing
     * a standard hex dump
     */
    public static String hexDump(ByteBuffer buffer, int limit) {
        // Uses absolute indexes from 0, ignoring the buffer's position; each row covers up to 32
        // bytes and begins with its offset in eight hex digits.
        int remaining = limit;
        StringBuilder output = new StringBuilder();
        int lineNumber = 0;
        
        while (remaining > 0) {
            StringBuilder hexValue = new StringBuilder();
            StringBuilder charValue = new StringBuilder();
            
            for(int i = 0; i < 32; i++) {
                if(i >= remaining) {
                    break;
                }
                byte b = buffer.get(i + lineNumber);
                hexValue.append(DIGITS[(b & 0xFF) >> 4]).append(
                    DIGITS[b & 0x0F]);
                charValue.append(
                    (b > ' ' && b <= '~') ? (char)b : '.');
                
                hexValue.append(" ");
                charValue.append(" ");
            }
            
            // Pads a short final row so the columns line up; with limit 40 the second row holds 8
            // bytes and gets 24 placeholders.
            if(remaining < 32) {
                for(int i = 0; i < 32 - remaining; i++) {
                    hexValue.append(".. ");
                    charValue.append("  ");
                }
            }
            
            output.append(String.format("%08x: | %s | %s |\n", lineNumber, hexValue.toString(),
                    charValue.toString()));
            
            remaining -= 32;
            lineNumber += 32;
        }

        return output.toString();
    }
    
    /**
     * Transform the first 'limit' bytes in a byte array into a String containing a standard hex dump.
     */
    public static String hexDump(byte[] bytes, int limit, int rowSize, boolean enableAsciiCodes) {
        int remaining = limit;
        StringBuilder output = new StringBuilder();
        int lineNumber = 0;
        
        while (remaining > 0) {
            StringBuilder hexValue = new StringBuilder();
            StringBuilder asciiValue = new StringBuilder();
            
            for(int i = 0; i < rowSize; i++) {
                if(i >= remaining) {
                    break;
                }
                byte b = bytes[i + lineNumber];
                hexValue.append(DIGITS[(b & 0xFF) >> 4]).append(
                    DIGITS[b & 0x0F]);
                // Unlike the ByteBuffer version, a space shows as itself here; enableAsciiCodes
                // only decides whether each character is followed by a space.
                asciiValue.append(
                    (b >= ' ' && b < (char)127) ? (char)b : '.');
                
                hexValue.append(" ");
                
                if (enableAsciiCodes) {
                    asciiValue.append(" ");                    
                }
            }
            
            if(remaining < rowSize) {
                for(int i = 0; i < rowSize - remaining; i++) {
                    hexValue.append(".. ");
                    asciiValue.append(". ");
                }
            }
            
            output.append(String.format("%08x: | %s | %s |\n", lineNumber, hexValue.toString(),
                    asciiValue.toString()));
            
            remaining -= rowSize;
            lineNumber += rowSize;
        }

        return output.toString();
    }
}
