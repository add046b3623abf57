/*
 * Collects Android properties from a fixed list of property files into one insertion-ordered map.
 * Each file is parsed on '=', with bracketed keys and values unwrapped, and then merged in list
 * order. A missing or unreadable file contributes nothing instead of aborting the scan.
 */
package com.peltara.newsroom.telemetry.reporter.configuration.scanner;

import com.peltara.androidcommons.util.FileFactory;
import com.peltara.os.input.LookoutFileInputFactory;
import com.peltara.utils.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Scanner for the stock Android properties.
 */
public final class BuildPropScanner extends PropertyScanner {
  /**
   * creates the property files to read
   */
  public final FileFactory fileFactory;

  /**
   * known paths for reading properties
   */
  public static final String[] PROP_PATHS = new String[]{
      "/default.prop",
      "/data/local.prop",
      "/system/default.prop",
      "/system/build.prop",
      "/vendor/build.prop",
      "/factory/factory.prop",
  };

  public BuildPropScanner(FileFactory fileFactory, LookoutFileInputFactory fileInputFactory) {
    super(fileInputFactory);
    this.fileFactory = fileFactory;
  }

  @Override public LinkedHashMap scan() {
    // initialize result
    final LinkedHashMap buildprop = new LinkedHashMap<String, Object>();

    // Order matters. On a repeated key, a later file replaces the value only when the key starts
    // with "ro."; otherwise the first file's value stays. For example, "ro.x" in both
    // /default.prop and /system/build.prop ends with the build.prop value.
    for (final String path : PROP_PATHS) {
      // wrap path by File and scan it
      Map currentProp;

      final File propFile = fileFactory.newFile(path);

      // Skip the files that are not here
      if (!propFile.exists()) {
        logger.warn("propFile does not exist: {}", path);
        // An empty map lets skipped files go through the same merge step as read ones.
        currentProp = Collections.emptyMap();
      } else {
        BufferedReader reader = null;
        try {
          reader = new BufferedReader(fileInputFactory.getFileReader(propFile));
          currentProp = parseProperties(reader, "=");
        } catch (IOException e) {
          logger.warn("Unable to load properties from {}: {}", path, e);
          currentProp = Collections.emptyMap();
        } finally {
          // Runs on success and failure alike; reader is still null if opening the file threw.
          IOUtils.closeQuietly(reader);
        }
      }
      mergeInto(buildprop, currentProp);
    }
    return buildprop;
  }
}
