/*
 * Formats and parses date strings in one fixed US-English pattern, logging any failure and
 * returning null instead of throwing.
 */
package com.att.astb.lib.sso;

import com.att.astb.lib.util.LogUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateUtil {

  /**
   * Abbreviated weekday and month, unpadded day, 24-hour time, zone abbreviation, then year;
   * parseDate reads the same layout formatDate writes.
   */
  private static final String AUTH_TIME_FORMAT = "EEE MMM d HH:mm:ss zz yyyy";

  public static Date parseDate(final String input) {
    Date date = null;
    // A new formatter per call, because SimpleDateFormat keeps mutable state and is not
    // thread-safe.
    final DateFormat formatter = new SimpleDateFormat(AUTH_TIME_FORMAT, Locale.US);
    try {
      date = formatter.parse(input);
    } catch (ParseException e) { LogUtil.LogMe(e.getMessage());
    }
    return date;
  }



  public static String formatDate(final Date date) {
    String dateString = null;
    final DateFormat formatter = new SimpleDateFormat(AUTH_TIME_FORMAT, Locale.US);

    try {
      dateString = formatter.format(date);
    } catch(Exception e) {
      LogUtil.LogMe(e.getMessage());
    }

    return dateString;
  }

}
