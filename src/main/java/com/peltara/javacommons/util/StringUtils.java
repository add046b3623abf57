package com.peltara.javacommons.util;

import java.util.Arrays;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utilities for manipulating String values
 */
public class StringUtils
{
    public static final Logger LOGGER = LoggerFactory.getLogger(StringUtils.class);

    /**
     * Lowercase digits, so byteArrayToHexString yields lowercase hex.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Output styles for capitalize. Any other value behaves like TXT_LOWERCASE.
     */
    public static final int TXT_LOWERCASE = 0;
    public static final int TXT_UPPERCASE = 1;
    public static final int TXT_SENTENCE_CASE = 2;
    public static final int TXT_START_CASE = 3;

    /**
     * return the hexstring representation of the byte data
     *
     * @param rawBytes
     *            the byte data to convert to a string
     *
     * @return the hex string representation of the byte data or null
     */
    public static String byteArrayToHexString(byte[] rawBytes)
    {
        if(rawBytes == null)
        {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for(byte rawByte : rawBytes)
        {
            // Masking with 0xFF before the shift stops sign extension. Byte 0xAB (-85) gives index
            // 10, 'a', then 'b'.
            builder.append(HEX_DIGITS[(rawByte & 0xFF) >>> 4]);
            builder.append(HEX_DIGITS[rawByte & 0x0F]);
        }
        return builder.toString();
    }

    /**
     * return a substring with the first character uppercased (if applicable)<br>
     * Capitalize providing different ways to capitalize
     *
     * @param source
     *            the prase to convert; may be null
     * @param type
     *            the output type
     * @return source if source is null or empty, else adjusted value of source
     */
    public static String capitalize(final String source, final int type)
    {
        String ret = source;

        if(ret != null && ret.length() > 0)
        {
            switch(type)
            {
                case TXT_LOWERCASE:
                    ret = source.
                            toLowerCase(Locale.getDefault());
                    break;
                case TXT_UPPERCASE:
                    ret = source.
                            toUpperCase(Locale.getDefault());
                    break;
                case TXT_SENTENCE_CASE:
                    // Only the first character changes; the rest is kept as is, e.g. "hELLO"
                    // becomes "HELLO".
                    ret = Character.toUpperCase(source.charAt(0)) + source.substring(1);
                    break;
                case TXT_START_CASE:
                    // Only the character right after a space is uppercased. With two spaces that
                    // character is the second space, so "a  b" becomes "A  b".
                    boolean upperNext = true;
                    for(int i = 0; i < source.length(); ++i)
                    {
                        char ch = source.charAt(i);
                        if(upperNext)
                        {
                            ret = ret.substring(0, i) + Character.toUpperCase(ret.charAt(i)) + ret.substring(i + 1);
                            upperNext = false;
                        }
                        else if(ch == ' ')
                        {
                            upperNext = true;
                        }
                    }
                    break;
                default:
                    ret = source.
                            toLowerCase(Locale.getDefault());

            }
        }
        return ret;
    }

    /**
     * Create a string of the specified length that consists of contigious sequence of the same character.
     *
     * @param ch
     *            the character value to use as the fill
     * @param len
     *            the length of the sequence
     *
     * @return a string of length len consisting of len ch's
     */
    public static String createCharacterString(char ch, int len)
    {
        char[] buf = new char[len];
        Arrays.fill(buf, ch);
        return new String(buf);
    }

    /**
     * transform an array of bytes into a hex string representation
     *
     * @param buf
     *            array of bytes
     *
     * @return hex string representation of the array of bytes
     */
    public static String encodeBase16(byte[] buf)
    {
        String ret = null;
        if(buf != null)
        {
            StringBuilder bldr = new StringBuilder(buf.length);
            for(byte b : buf)
            {
                // Adding 0x100 forces three hex digits so substring(1) keeps a zero-padded pair:
                // 0x0f gives "10f", then "0f".
                bldr.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            ret = bldr.toString();
        }
        return ret;
    }

    /**
     * Does the target String match any of the test Strings
     *
     * @param target
     *            the source or base string
     * @param values
     *            the Strings to test
     *
     * @return returns true if values.equals(testVal) for any val else false
     */
    public static boolean equalsAny(String target, String... values)
    {
        boolean ret = false;

        for(String val : values)
        {
            if(val.equals(target))
            {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * return the byte data the hexstring represents
     *
     * @param hex
     *            the hex string to convert to byte[]
     *
     * @return the byte data or null
     */
    public static byte[] hexStringToByteArray(String hex)
    {
        byte[] bytes = null;
        // Null or odd-length input yields null, not an exception. Non-hex characters throw
        // NumberFormatException.
        if(hex == null || hex.length() % 2 != 0)
        {
            LOGGER.warn("Cannot convert null or odd-lengthed string: " + hex);
        }
        else
        {
            bytes = new byte[hex.length() / 2];
            int byteIndex = 0;

            for(int i = 0; i < hex.length(); i += 2)
            {
                // Accepts either case. "ff" parses to 255 and casts to the byte -1.
                bytes[byteIndex++] = (byte)Integer.parseInt(hex.substring(i, i + 2), 16);
            }
        }

        return bytes;
    }

    /**
     * Null values are skipped without adding a delimiter. Empty strings add no text, and a leading
     * one also adds no delimiter, so join(",", "", "a") gives "a".
     */
    public static String join(String delim, String... values)
    {
        StringBuffer buffer = new StringBuffer();

        for(String str : values)
        {
            if(str != null)
            {
                if(buffer.length() != 0)
                {
                    buffer.append(delim);
                }

                buffer.append(str);
            }
        }

        return buffer.toString();
    }

    /**
     * Remove the commas from the supplied string, joining the values between them
     *
     * @param csv
     *            the csv string to normalize
     *
     * @return the concatenated values, or an empty string if csv is null
     */
    public static String normalizeCsv(String csv)
    {
        if(csv == null)
        {
            return "";
        }

        StringBuilder csvBuilder = new StringBuilder();
        int start = 0;
        // Each comma is dropped and the text between commas is kept, so "a,b,,c" becomes "abc".
        for(int x = csv.indexOf(',', start); x != -1; x = csv.indexOf(',', start))
        {
            if(x > 0)
            {
                csvBuilder.append(csv.substring(start, x));
            }
            start = x + 1;
        }

        if(start < csv.length())
        {
            csvBuilder.append(csv.substring(start, csv.length()));
        }

        return csvBuilder.toString();
    }

    /**
     * @param source
     *            the source string to split; may be empty or null
     * @param size
     *            the size of the substrings to create if size is 0 no split is
     *            performed
     * @return an array containing each substring from source of length size; if
     *         source is null or empty, or size is 0 it returns an empty
     *         array[0]; the last element may be shorter than others if there
     *         aren't enough characters in the source string to fill the final
     *         element
     */
    public static String[] split(String source, int size)
    {
        String[] ret = new String[0];
        if(size != 0)
        {
            if(source != null)
            {
                int len = source.length();
                if(len > 0)
                {
                    // Rounds up so a short tail gets its own element: length 10 with size 4 gives
                    // 3 parts, the last of 2 characters. A negative size throws
                    // NegativeArraySizeException.
                    ret = new String[(int)Math.ceil((double)len / (double)size)];
                    int offset = 0;
                    int retIndex = 0;
                    while(offset < len)

                    {
                        int srcLen = Math.min(len - offset, size);
                        ret[retIndex++] = source.substring(offset, offset + srcLen);
                        offset += srcLen;
                    }
                }
            }
        }
        return ret;
    }

    public static String truncateString(String s, int length)
    {
        final String elipsis = "...";

        if(s == null)
        {
            LOGGER.error("Null string passed in to truncate. Returning original string");
            return s;
        }
        if(length < 3)
        {
            LOGGER.error("Can't truncate string to less than length of elipsis");
            return s;
        }

        // Truncates only when s exceeds length + 3, so the result never grows. With length 5, 8
        // characters pass unchanged and 9 become "abcde...".
        if(s.length() > length + elipsis.length())
        {
            return s.substring(0, length) + elipsis;
        }

        return s;
    }
}
