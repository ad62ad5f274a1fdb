/*
 * Checks date-time formatting in a given zone, parsing back to the same instant, and refusal of
 * text in other shapes.
 */
package com.selnotec.license.v1_0.common.util;

import static org.junit.Assert.*;

import java.text.ParseException;
import java.util.TimeZone;

import org.junit.Test;

public class DateUtilsTest
{
  private static final long INSTANT = 1796905445123L; // 2026-12-10 12:24:05.123 UTC

  @Test
  public void formatsAndParsesDateTimes() throws Exception
  {
    TimeZone utc = TimeZone.getTimeZone("UTC");

    assertEquals("2026-12-10T12:24:05.123+0000", DateUtils.formatIsoDateTime(INSTANT, utc));
    // The same instant in the +05:30 zone reads 17:54 instead of 12:24.
    assertEquals("2026-12-10T17:54:05.123+0530", DateUtils.formatIsoDateTime(INSTANT, TimeZone.getTimeZone("Asia/Kolkata")));
    assertEquals("2026-12-10 12:24:05.123 UTC", DateUtils.formatDateTimeWithZone(INSTANT, utc));
    // Parsing applies the written offset, so 17:54 at +0530 gives back the UTC instant.
    assertEquals(INSTANT, DateUtils.parseIsoDateTime("2026-12-10T17:54:05.123+0530").getTime());
    assertEquals(INSTANT, DateUtils.parseIsoDateTime(DateUtils.formatDateTime(INSTANT)).getTime());

    // A null zone writes the time in a zone that parseDateTime reads back; the cut at the last
    // space drops the zone name.
    String local = DateUtils.formatDateTimeWithZone(INSTANT, null);
    assertEquals(INSTANT, DateUtils.parseDateTime(local.substring(0, local.lastIndexOf(' '))).getTime());
  }

  @Test
  public void refusesTextsThatDoNotMatchThePattern()
  {
    // A date with no time, day-first order and a plain word must each fail both parsers.
    for (String text : new String[] { "2026-12-10", "10.12.2026 12:24:05.123", "tomorrow" })
    {
      try
      {
        DateUtils.parseDateTime(text);
        fail(text);
      }
      catch (ParseException expected)
      {
      }
      try
      {
        DateUtils.parseIsoDateTime(text);
        fail(text);
      }
      catch (ParseException expected)
      {
      }
    }
  }
}
