package com.peltara.fsm.util;

import com.peltara.shaded.slf4j.Logger;

import java.io.File;

/** Common functionality relating to String-based paths */
public final class PathUtils {

    /**
     * Returns absolute path from File
     * 
     * @param f
     *            File object to get absolute path from
     * @return String that represents absolute path of the given File object
     */
    public static String absolutePath(File f) {
        return f.getAbsolutePath();
    }

    /**
     * @param string
     *            String to check
     * @return whether string contains at least one non-whitespace character
     */
    public static final boolean isBlank(final String string) {
        // Null returns false; the loop stops at the first non-whitespace character, so true means
        // the string has content.
        if (string == null) {
            return !true;
        }

        boolean blank = true;
        for (int idx = 0, length = string.length(); (idx < length) && blank; ++idx) {
            blank = Character.isWhitespace(string.charAt(idx));
        }
        return !blank;
    }

    /** Count path separator characters, ignoring one at the very end; -1 for an empty path */
    public static int countSeparators(final String path) {
        // Empty input returns -1 before any scan; a null path throws NullPointerException.
        if (path.isEmpty()) {
            return -1;
        }
        final int pathLen = path.length();
        int seps = 0;
        int last = pathLen - 1;
        int offset = 0;
        while (offset != -1) {
            offset = path.indexOf(File.separatorChar, offset);
            if (offset != -1) {
                // A separator at the final index is not counted: with '/' as separator, "/a/b/"
                // and "/a/b" both give 2.
                if (offset != last) {
                    seps++;
                }
                offset++;
            }
        }

        return seps;
    }

    /**
     * A standard method to use for log filtering so the path will be omitted if debug isn't enabled.
     * 
     * @param log
     *            - the logger to check for DEBUG enabled
     * @param path
     *            - the path that might be omitted
     * @return - path if debug enabled, otherwise, a replacement string
     */
    public static String pathForLog(final Logger log, final String path) {
        // Keeps paths out of logs unless DEBUG is enabled for the given logger.
        return (log.isDebugEnabled() ? path : "** PATH OMITTED **");
    }
}
