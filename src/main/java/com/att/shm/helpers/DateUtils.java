/*
 * Static helpers that turn "yyyy-MM-dd" strings, calendar fields, epoch millis and "HH:mm:ss"
 * times into display text such as weekday and month names, short times and time windows. Most
 * string-based methods parse the input with getParsedDate and copy the result onto a Calendar.
 * When parsing fails, the Calendar keeps the current moment, so the output describes now rather
 * than the input. Most methods swallow exceptions and return an empty string, the unchanged input
 * or a partial value instead of throwing. Full month and weekday names follow the default locale,
 * while short day names and am/pm times are pinned to Locale.US.
 */
package com.att.shm.helpers;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Pads integers to at least two digits, so 7 becomes "07".
     */
    private static final String DECIMAL_FORMAT = "00";
    private static final String TIME_FORMAT = "HH:mm:ss";
    /**
     * Gives a 12-hour clock with an AM/PM marker, e.g. "2:30PM" in Locale.US; callers lower-case
     * the marker and strip its "M".
     */
    private static final String PARSE_TIME_FORMAT = "h:mma";

    private static final String TIME_WINDOW_SEPARATOR = " - ";
    private static final String EMPTY_SPACE = " ";
    private static final String DATE_SEPARATOR = "-";
    private static final String DAY_NAME_SEPERATOR = ", ";
    private static final String DAY_DIFF_PATTERN = "%dd, %dh, %dm, %ds";
    private static final String HOUR_DIFF_PATTERN = "%dh, %dm, %ds";
    private static final String MINUTE_DIFF_PATTERN = "%dm, %ds";
    private static final String MINUTE_PATTERN = "%dm";
    private static final String SECOND_PATTERN = "%ds";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String ZERO_SECOND = "0s";
    private static final int TIME_24HRS_MILLIS = 24 * 60 * 60 * 1000;
    private static final NumberFormat twoDigitFormat = new DecimalFormat(DECIMAL_FORMAT);

    /**
     * Returns null on any failure, including a null string; callers treat null as "use the current
     * time". SimpleDateFormat is lenient by default, so an out-of-range month such as 13 rolls
     * into the next year instead of failing.
     */
    private static Date getParsedDate(String inpDateFormat, String dateString) {
        Date parsedDate = null;
        try {
            SimpleDateFormat mInptFormatter = new SimpleDateFormat(inpDateFormat, Locale.getDefault());
            parsedDate = mInptFormatter.parse(dateString);
        } catch (Exception e) {
        }
        return parsedDate;
    }

    /**
     * Returns an empty string whenever formatting throws, for example for an invalid pattern.
     */
    public static String getFormattedDate(String outDateFormat, Date date) {
        String strDate = "";
        try {
            SimpleDateFormat mOutptFormatter = new SimpleDateFormat(outDateFormat, Locale.getDefault());
            strDate = mOutptFormatter.format(date);
        } catch (Exception e) {
        }
        return strDate;
    }

    /**
     * monthOfYear is zero-based, like Calendar.MONTH, hence the +1: (2024, 0, 5) gives
     * "2024-01-05".
     */
    public static String getDateString(int year, int monthOfYear, int dayOfMonth) {
        return year + DATE_SEPARATOR + twoDigitFormat.format(monthOfYear + 1) +
                DATE_SEPARATOR + twoDigitFormat.format(dayOfMonth);
    }

    /**
     * monthOfYear is zero-based and indexes getMonths directly. The string built for the day name
     * is unpadded, e.g. "2024-1-5", which still parses because numeric fields accept fewer digits.
     */
    public static String getFormattedDate(int year, int monthOfYear, int dayOfMonth) {
        String formattedDate;
        String monthName = new DateFormatSymbols().getMonths()[monthOfYear];
        String dayText = getShortDayNameFromDate(year + DATE_SEPARATOR + (monthOfYear + 1) + DATE_SEPARATOR + dayOfMonth);
        // Only a year later than the current one adds the year, e.g. "Sun January 5, <year>". Past
        // years fall through to the same "Sun, January 5" form as the current year.
        if (year > Calendar.getInstance().get(Calendar.YEAR)) {
            formattedDate = dayText + EMPTY_SPACE + monthName + EMPTY_SPACE + dayOfMonth + DAY_NAME_SEPERATOR + (year);
        } else {
            formattedDate = dayText + DAY_NAME_SEPERATOR + monthName + EMPTY_SPACE + dayOfMonth;
        }

        return formattedDate;
    }

    /**
     * Yields "<full month> <day>" with no padding, e.g. "March 7". Unparseable input yields the
     * current month and day, and an exception returns the input unchanged.
     */
    public static String getFormattedDateAndMonth(String dateString) {
        try {
            Date date = getParsedDate(DATE_FORMAT, dateString);
            Calendar cal = Calendar.getInstance();
            if (date != null) {
                cal.setTime(date);
            }
            String monthName = new DateFormatSymbols().getMonths()[cal.get(Calendar.MONTH)];
            dateString = monthName + " " + cal.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
        }
        return dateString;
    }

    /**
     * Unparseable input yields the current month's short name rather than anything from the input.
     */
    public static String getShortMonth(String dateString) {
        try {
            Date date = getParsedDate(DATE_FORMAT, dateString);
            Calendar cal = Calendar.getInstance();
            if (date != null) {
                cal.setTime(date);
            }
            dateString = new DateFormatSymbols().getShortMonths()[cal.get(Calendar.MONTH)];
        } catch (Exception e) {
        }
        return dateString;
    }

    /**
     * @param dateTime    timestamp of day/month
     * @param isShortName should get short form of month
     * @return eg Oct 3 for the current year, otherwise Oct 3,2017
     */
    public static String getFormattedDateAndMonth(Long dateTime, boolean isShortName) {
        try {
            // A null dateTime fails on unboxing; the exception is caught and the method returns
            // "".
            Date time = new Date(dateTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(time);
            String monthName;
            if (isShortName) {
                monthName = new DateFormatSymbols().getShortMonths()[cal.get(Calendar.MONTH)];
            } else {
                monthName = new DateFormatSymbols().getMonths()[cal.get(Calendar.MONTH)];
            }
            int calYear = cal.get(Calendar.YEAR);
            // Other years append ",<year>" with no space, matching the example above.
            if (calYear == Calendar.getInstance().get(Calendar.YEAR)) {
                return monthName + EMPTY_SPACE + cal.get(Calendar.DAY_OF_MONTH);
            } else {
                return monthName + EMPTY_SPACE + cal.get(Calendar.DAY_OF_MONTH) + "," + calYear;
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * @return formatted time string in lower case with the "m" of am/pm removed e.g 2:30p
     */
    public static String getFormattedTime(Long timeInMillis) {
        String time = "";
        // Locale.US keeps the marker as "AM"/"PM".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(PARSE_TIME_FORMAT, Locale.US);
        try {
            time = simpleDateFormat.format(new Date(timeInMillis));
        } catch (Exception e) {
        }
        // The formatted text holds only digits, ':' and the marker, so removing every "m" removes
        // just the marker's: "2:30PM" becomes "2:30pm", then "2:30p". A null input leaves time as
        // "", so the method returns "".
        String timeString = time.toLowerCase();
        return timeString.replace("m", "");
    }

    public static String getFormattedDate(String dateString) {
        try {
            Date date = getParsedDate(DATE_FORMAT, dateString);
            Calendar cal = Calendar.getInstance();
            // The year is read before setTime, so it holds the current year for the comparison
            // below.
            int year = cal.get(Calendar.YEAR);
            if (date != null) {
                cal.setTime(date);
            }
            String monthName = new DateFormatSymbols().getMonths()[cal.get(Calendar.MONTH)];
            // Parses the same string again. Unparseable input therefore gives today's weekday,
            // consistent with the fallback Calendar.
            String dayName = getDayNameFromDate(dateString);
            // A later year adds the year, as in "Friday March 07, <year>". Otherwise the form is
            // "Friday, March 07", with the day always padded to two digits.
            if (cal.get(Calendar.YEAR) > year) {
                dateString = dayName + EMPTY_SPACE
                        + monthName + EMPTY_SPACE
                        + twoDigitFormat.format(cal.get(Calendar.DAY_OF_MONTH))
                        + DAY_NAME_SEPERATOR + cal.get(Calendar.YEAR);
            } else {
                dateString = dayName + DAY_NAME_SEPERATOR + monthName + EMPTY_SPACE
                        + twoDigitFormat.format(cal.get(Calendar.DAY_OF_MONTH));
            }
        } catch (Exception e) {
        }
        return dateString;
    }

    /**
     * Same output as getFormattedDate(String) but never adds the year.
     */
    public static String getFormattedDateDayMonth(String dateString) {
        try {
            Date date = getParsedDate(DATE_FORMAT, dateString);
            Calendar cal = Calendar.getInstance();
            if (date != null) {
                cal.setTime(date);
            }
            String monthName = new DateFormatSymbols().getMonths()[cal.get(Calendar.MONTH)];
            String dayName = getDayNameFromDate(dateString);
            dateString = dayName + DAY_NAME_SEPERATOR + monthName + EMPTY_SPACE
                    + twoDigitFormat.format(cal.get(Calendar.DAY_OF_MONTH));
        } catch (Exception e) {
        }
        return dateString;
    }

    public static String getDayFromDate(String dateString) {
        String day = "";
        try {
            Date date = getParsedDate(DATE_FORMAT, dateString);
            Calendar cal = Calendar.getInstance();
            if (date != null) {
                cal.setTime(date);
            }
            // Padded day of month, e.g. "07"; unparseable input gives today's day.
            day = twoDigitFormat.format(cal.get(Calendar.DAY_OF_MONTH));
        } catch (Exception e) {
        }
        return day;
    }

    public static String getTodaysDate() {
        String todayDate = "";
        try {
            Date now = new Date();
            // Uses the default time zone, so the result is the device's local calendar date.
            todayDate = getFormattedDate(DATE_FORMAT, now);
        } catch (Exception e) {
        }
        return todayDate;
    }

    public static String getDayNameFromDate(String dateString) {
        String weekOfDay = "";
        try {
            Date date = getParsedDate(DATE_FORMAT, dateString);
            Calendar cal = Calendar.getInstance();
            if (date != null) {
                cal.setTime(date);
            }
            // getWeekdays is indexed 1 to 7 by Calendar.DAY_OF_WEEK, with index 0 unused, so the
            // field can index it directly.
            weekOfDay = new DateFormatSymbols().getWeekdays()[cal.get(Calendar.DAY_OF_WEEK)];
        } catch (Exception e) {
        }
        return weekOfDay;
    }

    public static String getShortDayNameFromDate(String dateString) {
        String weekOfDay = "";
        try {
            Date date = getParsedDate(DATE_FORMAT, dateString);
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE", Locale.US);
            // Unlike the other methods, a failed parse is not replaced by the current time.
            // Formatting a null date throws, and the method returns "".
            weekOfDay = dateFormat.format(date);
        } catch (Exception e) {
        }
        return weekOfDay;
    }

    public static String getFromTimeAndToTimeFromDate(String fromTime, String toTime) {
        String fromTimeAndToTime = "";
        try {
            Date fromTimeDate = getParsedDate(TIME_FORMAT, fromTime);
            Date toTimeDate = getParsedDate(TIME_FORMAT, toTime);
            String fromTimeFormat = "";
            String toTimeFormat = "";
            // If either time fails to parse, both sides stay empty and the result is " - ".
            if (fromTimeDate == null || toTimeDate == null) {
                fromTimeFormat = "";
                toTimeFormat = "";
            } else {
                // Locale.US keeps the marker as AM/PM, so its last character is always M.
                fromTimeFormat = new SimpleDateFormat(PARSE_TIME_FORMAT, Locale.US).format(fromTimeDate);
                toTimeFormat = new SimpleDateFormat(PARSE_TIME_FORMAT, Locale.US).format(toTimeDate);
                //removing last character as it will be M
                fromTimeFormat = fromTimeFormat.substring(0, fromTimeFormat.length() - 1);
                toTimeFormat = toTimeFormat.substring(0, toTimeFormat.length() - 1);
            }

            fromTimeAndToTime = fromTimeFormat + TIME_WINDOW_SEPARATOR + toTimeFormat;
            fromTimeAndToTime = fromTimeAndToTime.toLowerCase(Locale.getDefault());
        } catch (Exception e) {
        }
        return fromTimeAndToTime;
    }

    public static String getFormattedDateWithDaysName(Boolean showToday, Boolean showYesterday, String parseFormat, String outFormat, Date date) {
        String formattedDate = "";
        try {
            // parseFormat is used as an output pattern. It gives the result when neither label
            // applies.
            formattedDate = DateUtils.getFormattedDate(parseFormat, date);
            if (showToday || showYesterday) {
                Date todayDate = new Date(System.currentTimeMillis());
                // Yesterday is taken as exactly 24 hours before now.
                Date yesterdayDate = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
                // Days are compared as "MMM/dd/yyyy" text, so the time of day is ignored.
                String today = DateUtils.getFormattedDate("MMM/dd/yyyy", todayDate);
                String yesterDay = DateUtils.getFormattedDate("MMM/dd/yyyy", yesterdayDate);
                String checkDate = DateUtils.getFormattedDate("MMM/dd/yyyy", date);
                // Today wins over yesterday, and each label needs its flag. A null flag throws on
                // unboxing, which leaves the plain parseFormat result.
                if (showToday && today.equalsIgnoreCase(checkDate)) {
                    formattedDate = "Today" + "," + " " + DateUtils.getFormattedDate(outFormat, date);
                } else if (showYesterday && yesterDay.equalsIgnoreCase(checkDate)) {
                    formattedDate = "Yesterday" + "," + " " + DateUtils.getFormattedDate(outFormat, date);
                }
            }
        } catch (Exception e) {
        }

        return formattedDate;
    }
}
