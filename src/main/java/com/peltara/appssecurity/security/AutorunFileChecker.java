package com.peltara.appssecurity.security;

import android.content.Context;

import com.peltara.androidcommons.util.LookoutCharsets;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;
import com.peltara.utils.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * Checks autorun.inf files for Windows commands.
 */
public final class AutorunFileChecker {

    public static final Logger LOGGER = LoggerFactory.getLogger(AutorunFileChecker.class);
    public final Context context;

    public AutorunFileChecker(Context context) {
        // Holds the application context rather than the one passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * Check whether the supplied file contains Windows commands, using a very simple heuristic.
     *
     * <ul>
     *     <li>Any file whose size is greater than 4096 bytes is considered to be a valid autorun
     *     file.</li>
     *     <li>Any file containing the strings: <code>open=, shellexecute=, command=, driverpath=
     *     </code> is considered to be a valid autorun file.
     * </ul>
     *
     * @param file the file to scan.
     * @return true if one of the above criteria is satisfied.
     * @throws IOException if there was an error reading the file.
     */
    public static boolean containsAutorunCommands(File file) throws IOException {
        final String[] commands = {"open=", "shellexecute=", "command=", "driverpath="};
        final long maxSize = 4096L;
        // Files over 4096 bytes count as autorun without being read. The same size is used as the
        // reader's buffer.
        if (file.length() > maxSize) return true;

        BufferedReader reader = null;
        try {
            boolean result = false;
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(file), LookoutCharsets.UTF_8), (int) maxSize);

            String line;
            while ((line = reader.readLine()) != null) {
                // Locale.US keeps the case-insensitive match independent of the device locale.
                line = line.toLowerCase(Locale.US);

                // Any one command on any line makes the result true, and the whole file is still
                // read.
                for (String command : commands) {
                    if (line.contains(command)) {
                        result = true;
                    }
                }
            }

            return result;
        } finally {
            // Closes the reader even when reading throws, and the IOException still reaches the
            // caller.
            IOUtils.closeQuietly(reader);
        }
    }

}
