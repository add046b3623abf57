package com.lanvotro.instrument.internal;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Detects if the device is rooted by checking for the existence of the "su" binary.
 */
public final class RootDetector {
    public static void checkRootAsync() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (isDeviceRooted()) {
                    // Report the rooted device with code -43.
                    EventReporter.report(-43, "", null);
                }
            }
        });
    }

    // Check if the device is rooted.
    private static boolean isDeviceRooted() {
        BufferedReader input = null;
        Process process = null;
        try {
            // Any output line from "which su" counts as rooted; failing to start the process
            // counts as not rooted.
            process = Runtime.getRuntime().exec(new String[]{"which", "su"});
            input = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return input.readLine() != null;
        } catch (Throwable e) {
            return false;
        } finally {
            // Runs on every path, including the return, so the reader is closed and the child
            // process destroyed.
            if (input != null) {
                try {
                    input.close();
                } catch (Throwable ignored) {
                }

            }

            if (process != null) {
                process.destroy();
            }

        }
    }
}
