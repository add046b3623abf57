package com.nimbusds.jwt.util;

import java.util.Date;

/**
 * Helper methods for NumericDate times.
 */
public class DateUtils {

	/**
	 * Converts the specified {@link Date date-time} into a number of seconds
	 * since the epoch.
	 *
	 * @param dateTime The date-time. Must not be {@code null}.
	 *
	 * @return The seconds since epoch.
	 */
	public static long toSecondsSinceEpoch(final Date dateTime) {

		// Integer division truncates toward zero, so 1,999 ms gives 1 and -1,500 ms gives -1;
		// sub-second precision is always dropped.
		return dateTime.getTime() / 1000L;
	}


	/**
	 * Converts the specified number of seconds since the epoch into a
	 * {@link Date date-time}.
	 *
	 * @param secondsSinceEpoch The seconds since epoch.
	 *
	 * @return The date-time.
	 */
	public static Date fromSecondsSinceEpoch(final long secondsSinceEpoch) {

		// Products outside the long range wrap silently, so only magnitudes up to Long.MAX_VALUE /
		// 1000 seconds convert faithfully.
		return new Date(1000L * secondsSinceEpoch);
	}


	/**
	 * Checks if the first date-time is after/later the second date-time
	 * when considering the acceptable clock skew.
	 *
	 * @param date           The first date-time. Must not be {@code null}.
	 * @param sinceDate      The second date-time. Must not be {@code null}.
	 * @param clockSkewInSec The acceptable clock skew, in seconds.
	 *
	 * @return {@code true} if first date-time is after the second date-time.
	 */
	public static boolean isAfter(final Date date,
				      final Date sinceDate,
				      final long clockSkewInSec) {

		// The skew moves the first date later: with sinceDate 10:00:30 and a skew of 60, a date of
		// 10:00:00 becomes 10:01:00 and counts as after. Equal instants return false.
		final Date actualDate = new Date(date.getTime() + 1000L * clockSkewInSec);
		return actualDate.after(sinceDate);
	}


	/**
	 * Checks if the first date-time is before/earlier than the second
	 * date-time when considering the acceptable clock skew.
	 *
	 * @param date           The first date-time. Must not be {@code null}.
	 * @param sinceDate      The second date-time. Must not be {@code null}.
	 * @param clockSkewInSec The acceptable clock skew, in seconds.
	 *
	 * @return {@code true} if the first date-time is before the second
	 *         date-time.
	 */
	public static boolean isBefore(final Date date,
				       final Date sinceDate,
				       final long clockSkewInSec) {

		// Mirror of isAfter: the skew moves the first date earlier, and equal instants return
		// false.
		final Date actualDate = new Date(date.getTime() - 1000L * clockSkewInSec);
		return actualDate.before(sinceDate);
	}


	/**
	 * Checks if the first date-time is within the specified acceptable
	 * clock skew in relation to the second date-time.
	 *
	 * @param date           The first date-time. Must not be {@code null}.
	 * @param otherDate      The second date-time. Must not be {@code null}.
	 * @param clockSkewInSec The acceptable clock skew, in seconds.
	 *
	 * @return {@code true} if the first date-time is within the acceptable
	 *         clock skew.
	 */
	public static boolean isWithin(final Date date,
				       final Date otherDate,
				       final long clockSkewInSec) {

		// Both bounds are exclusive, so a zero or negative skew always yields false; with a skew
		// of 60, dates up to 59.999 s either side pass.
		return date.getTime() > otherDate.getTime() - 1000L * clockSkewInSec &&
		       date.getTime() < otherDate.getTime() + 1000L * clockSkewInSec;
	}


	/**
	 * Private constructor, no instance is meant to be created.
	 */
	private DateUtils() {}
}
