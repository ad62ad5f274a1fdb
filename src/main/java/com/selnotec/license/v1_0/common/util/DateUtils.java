package com.selnotec.license.v1_0.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * Utility methods for formatting and parsing dates.
 *
 */
public final class DateUtils
{
  public static final String DATE_TIME_MILLIS_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

  public static final String RFC850_PATTERN = "EEEEEEEEE, dd-MMM-yy HH:mm:ss z";

  public static final String RFC1123_PATTERN = "EEE, dd MMM yyyy HH:mm:ss z";

  /**
   * Z writes a numeric offset such as +0200, so formatted strings carry their own offset and parse
   * back to the same instant whatever the default zone is.
   */
  public static final String ISO_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

  public static final String TIME_PATTERN = "HH:mm:ss.SSS";

  public static final String DATE_PATTERN = "yyyy-MM-dd";

  public static final String DOTTED_DATE_PATTERN = "yyyy.MM.dd";

  public static final String DASHED_DATE_PATTERN = "dd-MM-yyyy";

  public static final String DOT_DATE_PATTERN = "dd.MM.yyyy";

  private static final String ZONE_SUFFIX_PATTERN = " z";

  private static final String ELAPSED_TIME_FORMAT = "{0}{1}:{2}:{3}.{4}";

  private static final double[] TIME_STEPS = new double[] { 0, 1, 2 };

  private static final String[] DAY_LABELS = new String[]
    {
      "",
      "1 day ",
      "{0,number} days "
    };

  private static final String NUMBER_JOIN_FORMAT = "{0}.{1}";

  /**
   * A set of all time zone identifiers.
   */
  private static final Set<String> TIME_ZONE_IDS = new HashSet<String>();

  // initialize the time zone identifier set
  static
  {
    // Filled once during class initialization and not modified anywhere else in this class.
    TIME_ZONE_IDS.addAll(Arrays.asList(TimeZone.getAvailableIDs()));
  }

  /**
   * Private constructor.
   */
  private DateUtils()
  {
  }

  /**
   * Formats the specified instant to a 'yyyy-MM-dd HH:mm:ss.SSS z' date and time string
   * using the specified time zone.
   *
   * @param instant the instant, in milliseconds since January 1, 1970 00:00:00.000 GMT;
   * @param timeZone the time zone to use for formatting; if {@code null}, the system default is used.
   *
   * @return the formatted date and time string.
   */
  public static String formatDateTimeWithZone(long instant, TimeZone timeZone)
  {
    // SimpleDateFormat is not thread-safe, so each call builds its own instance. No locale is
    // passed here, so the zone name follows the default locale, unlike the Locale.US formats
    // below.
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_MILLIS_PATTERN + ZONE_SUFFIX_PATTERN);
    sdf.setTimeZone(timeZone != null ? timeZone : TimeZone.getDefault());

    return sdf.format(new Date(instant));
  }

  /**
   * Parses a 'yyyy-MM-dd HH:mm:ss.SSS' date and time string into a {@link Date} object
   * using the system default time zone.
   *
   * @param dateTime the date and time string to parse.
   *
   * @return the parsed date time.
   *
   * @throws ParseException if the date time string doesn't match the 'yyyy-MM-dd HH:mm:ss.SSS' pattern. 
   */
  public static Date parseDateTime(String dateTime)
    throws ParseException
  {
    // Locale.US keeps parsing independent of the default locale.
    SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_MILLIS_PATTERN, Locale.US);
    // The pattern has no zone field, so the text is read as local time in the default zone.
    format.setTimeZone(TimeZone.getDefault());

    return format.parse(dateTime);
  }

  /**
   * Formats the specified instant to a 'yyyy-MM-dd'T'HH:mm:ss.SSSZ' date and time string
   * using the system default time zone.
   *
   * @param instant the instant, in milliseconds since January 1, 1970 00:00:00.000 GMT.
   * @return the formatted date and time string.
   */
  public static String formatDateTime(long instant)
  {
    // A null zone makes formatIsoDateTime use the system default zone.
    return formatIsoDateTime(instant, null);
  }

  /**
   * Formats the specified instant to a 'yyyy-MM-dd'T'HH:mm:ss.SSSZ' date and time string
   * using the specified time zone.
   *
   * @param instant the instant, in milliseconds since January 1, 1970 00:00:00.000 GMT;
   * @param timeZone the time zone to use for formatting; if {@code null}, the system default is used.
   *
   * @return the formatted date and time string; time zone is included.
   */
  public static String formatIsoDateTime(long instant, TimeZone timeZone)
  {
    SimpleDateFormat sdf = new SimpleDateFormat(ISO_DATE_TIME_PATTERN, Locale.US);
    sdf.setTimeZone(timeZone != null ? timeZone : TimeZone.getDefault());

    return sdf.format(new Date(instant));
  }

  /**
   * Parses a 'yyyy-MM-dd'T'HH:mm:ss.SSSZ' date and time string into a {@link Date} object
   * using the system default time zone.
   *
   * @param dateTime the date and time string to parse.
   *
   * @return the parsed date time.
   *
   * @throws ParseException if the date time string doesn't match 'yyyy-MM-dd'T'HH:mm:ss.SSSZ' pattern.
   */
  public static Date parseIsoDateTime(String dateTime)
    throws ParseException
  {
    SimpleDateFormat format = new SimpleDateFormat(ISO_DATE_TIME_PATTERN, Locale.US);
    // The default zone applies only if the text has no offset. Otherwise the parsed offset decides
    // the instant.
    format.setTimeZone(TimeZone.getDefault());

    return format.parse(dateTime);
  }
}
