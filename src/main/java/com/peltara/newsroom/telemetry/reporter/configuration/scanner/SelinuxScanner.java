/*
 * Reports SELinux enforcement as a single property by probing it two ways: reading the enforce
 * file through a shell cat, and running getenforce. Each probe scores 1 for enforcing or a
 * permission-denied error, 0 for permissive and -2 otherwise. The two scores are summed, so the
 * value ranges from -4 to 2. On pre-Lollipop versions the returned map is empty.
 */
package com.peltara.newsroom.telemetry.reporter.configuration.scanner;

import com.peltara.androidcommons.util.AndroidVersionUtils;
import com.peltara.utils.IOUtils;
import com.peltara.os.input.LookoutFileInputFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Scanner for the manage Selinux enforcing mode.
 */
public final class SelinuxScanner extends PropertyScanner {
  /**
   * runtime for executing process for Selinux status
   */
  public final Runtime runtime;
  /**
   * version utils for Selinux status
   */
  public final AndroidVersionUtils versionUtils;

  public SelinuxScanner(
      Runtime runtime,
      AndroidVersionUtils versionUtils,
      LookoutFileInputFactory fileInputFactory) {
    super(fileInputFactory);
    this.runtime = runtime;
    this.versionUtils = versionUtils;
  }

  @Override public LinkedHashMap scan() {
    LinkedHashMap<String, String> buildprop = new LinkedHashMap<String, String>();
    try {
      // An IOException from starting either process lands here, so the result holds no entry at
      // all rather than a partial score.
      mergeInto(buildprop, readSelinuxStatus());
    } catch (IOException e) {
      logger.error("Unable to getEnforce", e);
    }
    return buildprop;
  }

  public LinkedHashMap readSelinuxStatus() throws IOException {

    final LinkedHashMap buildprop = new LinkedHashMap<String, String>();
    // pre-Lollipop versions are not checked
    if (!versionUtils.isPreLollipop()) {
      int status1 = 0;
      Process process1 = null;
      CommandResult result1 = null;
      BufferedReader outputBuffer1 = null;
      BufferedReader errorBuffer1 = null;

      try {
        // If exec throws, the finally block still runs, but the IOException propagates and the
        // second probe never starts.
        process1 = runtime.exec("cat /sys/fs/selinux/enforce");
        outputBuffer1 = new BufferedReader(new InputStreamReader(process1.getInputStream()));
        // Only the first line of standard output and the first line of standard error are read.
        String outputType1 = outputBuffer1.readLine();

        errorBuffer1 = new BufferedReader(new InputStreamReader(process1.getErrorStream()));
        String error1 = errorBuffer1.readLine();
        result1 = new CommandResult(outputType1, error1);

        // The permission-denied error is tested first, so it scores as enforcing even when the
        // output line reads 0.
        if ((error1 != null && error1.toLowerCase(Locale.ENGLISH).contains("permission denied"))
            ||
            (outputType1 != null && outputType1.toLowerCase(Locale.ENGLISH).equalsIgnoreCase("1"))) {
          status1 = 1;
        } else if (outputType1 != null && outputType1.toLowerCase(Locale.ENGLISH)
            .equalsIgnoreCase("0")) {
          status1 = 0;
        } else {
          // Reached for a null output with no permission error, or for any output other than 0 or
          // 1, such as an empty line.
          logger.error("Error checking SelinuxEnfored in file. " + result1);
          status1 = -2;
        }
      } finally {
        IOUtils.closeQuietly(errorBuffer1);
        IOUtils.closeQuietly(outputBuffer1);
        if (process1 != null) {
          // process1 is null only when exec failed. Destroying the process ends the child whether
          // or not its streams were fully read.
          process1.destroy();
        }
      }

      int status2 = 0;
      Process process2 = null;
      CommandResult result2 = null;
      BufferedReader outputBuffer2 = null;
      BufferedReader errorBuffer2 = null;

      try {
        process2 = runtime.exec("getenforce");
        outputBuffer2 = new BufferedReader(new InputStreamReader(process2.getInputStream()));
        String outputType2 = outputBuffer2.readLine();
        errorBuffer2 = new BufferedReader(new InputStreamReader(process2.getErrorStream()));

        String error2 = errorBuffer2.readLine();
        result2 = new CommandResult(outputType2, error2);

        // Scored like the file probe, with Enforcing and Permissive compared case-insensitively.
        if ((error2 != null && error2.toLowerCase(Locale.ENGLISH).contains("permission denied"))
            || (
            outputType2 != null && outputType2.toLowerCase(Locale.ENGLISH)
                .equalsIgnoreCase("enforcing"))
            ) {
          status2 = 1;
        } else if (outputType2 != null && outputType2.toLowerCase(Locale.ENGLISH)
            .equalsIgnoreCase("permissive")) {
          status2 = 0;
        } else {
          logger.error("Error checking SelinuxEnfored via command. " + result2);
          status2 = -2;
        }

      } finally {
        IOUtils.closeQuietly(errorBuffer2);
        IOUtils.closeQuietly(outputBuffer2);
        if (process2 != null) {
          process2.destroy();
        }
      }
      // Examples: the file reads 1 and getenforce prints Enforcing, giving 2; the file reads 0 and
      // it prints Permissive, giving 0; both outputs unrecognized gives -4.
      buildprop.put("lookout.selinux.enforce", String.valueOf(status1+status2));
    }
    return buildprop;
  }

  /**
   * Holds one command's first output line and first error line so they can be logged together when
   * its result is not recognized.
   */
  public final class CommandResult {

    public final String output;
    public final String error;

    public CommandResult(String output, String error) {
      this.output = output;
      this.error = error;
    }

    @Override public String toString() {
      return "Command Result: " + output + ", Error Result: " + error;
    }
  }
}
