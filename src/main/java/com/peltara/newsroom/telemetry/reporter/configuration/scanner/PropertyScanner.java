package com.peltara.newsroom.telemetry.reporter.configuration.scanner;

import com.peltara.os.input.LookoutFileInputFactory;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;
import com.peltara.utils.tuple.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Basic scanner for properties file.
 */
public abstract class PropertyScanner {
  public static final Logger logger = LoggerFactory.getLogger(PropertyScanner.class);

  /** Factory for opening the files */
  public final LookoutFileInputFactory fileInputFactory;

  public PropertyScanner(LookoutFileInputFactory fileInputFactory) {
    this.fileInputFactory = fileInputFactory;
  }

  public abstract LinkedHashMap scan();

  /**
   * A key already in map keeps its first value unless it starts with "ro.". For example, foo=a
   * then foo=b keeps a, while ro.x=1 then ro.x=2 ends with 2. Keys and values must be Strings.
   */
  public static void mergeInto(LinkedHashMap map, Map source) {

    for (Map.Entry entry : (Set<Map.Entry>) source.entrySet()) {
      // only "ro." properties may replace an already collected value
      if (!((String) entry.getKey()).startsWith("ro.") && map.containsKey(entry.getKey())) {
        logger.warn("Keeping preset property: {}.", entry.getKey());
        continue;
      }
      map.put((String)entry.getKey(), (String)entry.getValue());
    }
  }

  /**
   * Scan for properties in specific file. This method should be rewritten only if the file has
   * different rules of property reading.
   *
   * @param propertyReader file wrapper
   * @param separator how to split each line
   * @return properties for specific file
   * @throws IOException file cannot be read
   */
  public static LinkedHashMap parseProperties(BufferedReader propertyReader, String separator)
      throws IOException {
    final LinkedHashMap properties = new LinkedHashMap<String, Object>();
    // Reads until end of stream. Lines starting with "#" after trimming are skipped, and lines
    // without the separator are dropped. Within one file a repeated key takes the last value but
    // keeps its first position.
    for(;;) {
      final String rawLine = propertyReader.readLine();
      if(rawLine == null) {
        break;
      }
      final String trimmedLine = rawLine.trim();
      if (!trimmedLine.startsWith("#")) {
        final Pair<String, String> parsed = split(trimmedLine, separator);
        if(parsed != null) {
          properties.put(parsed.getLeft(), parsed.getRight());
        }
      }
    }
    return properties;
  }

  /**
   * Splitter for the line by specific separator.
   *
   * @param rawItem key-value property pair
   * @param separator needed to be split by
   * @return pair of key and value
   */
  private static Pair<String, String> split(String rawItem, String separator) {
    final Pair<String, String> property;
    // The split is at the first separator, so the value may contain more: "k=a=b" gives key "k"
    // and value "a=b".
    final int equalsIndex = rawItem.indexOf(separator);
    if (equalsIndex < 0) {
      property = null;
    } else {
      // With "=", this is everything before the separator: "a.b=[x]" has index 3, giving key "a.b"
      // and raw value "[x]". Key and value are not trimmed, so "a = b" gives "a " and " b".
      final String rawKey = rawItem.substring(0, equalsIndex + separator.length() - 1);
      final String rawValue = rawItem.substring(equalsIndex + separator.length());
      // unwrap key
      final String key = unwrapProperty(rawKey);

      // unwrap key values
      final String value = unwrapProperty(rawValue);
      property = new Pair<String, String>(key, value);
    }
    return property;
  }

  /**
   * Simple property unwrapping, when only outermost symbols [] should be trimmed off.
   *
   * @param rawValue value needed to be unwrapped
   * @return unwrapped value
   */
  private static String unwrapProperty(final String rawValue) {
    String value = rawValue;
    if (value != null) {
      // detect the boundaries of value
      final int begin = value.indexOf('[');
      final int end = value.lastIndexOf(']');
      // Keeps the text between the first '[' and the last ']'. For example, "[a]" gives "a" and
      // "x[a]y" also gives "a". A value without both brackets is returned unchanged.
      if (begin >= 0 && end > begin) {
        value = value.substring(begin + 1, end);
      }
    }
    return value;
  }
}
