/*
 * Checks that xsd:date text carries the calendar's zone offset and that unmarshalling keeps both
 * the instant and that offset.
 */
package com.selnotec.license.v1_0.common.xml.jaxb.adapter;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

public class XsdDate2CalendarAdapterTest
{
  private final XsdDate2CalendarAdapter adapter = new XsdDate2CalendarAdapter();

  private static Calendar date(String zone)
  {
    Calendar c = new GregorianCalendar(TimeZone.getTimeZone(zone));
    // clear drops the current time, so each calendar is midnight of the date in its own zone.
    c.clear();
    c.set(2026, Calendar.DECEMBER, 10);
    return c;
  }

  @Test
  public void marshalsDateWithItsZoneOffsetAndBack()
  {
    assertEquals("2026-12-10+00:00", adapter.marshal(date("UTC")));
    assertEquals("2026-12-10+05:30", adapter.marshal(date("Asia/Kolkata")));
    // Zones behind UTC get a negative offset.
    assertEquals("2026-12-10-03:00", adapter.marshal(date("America/Sao_Paulo")));
    assertNull(adapter.marshal(null));

    Calendar read = adapter.unmarshal("2026-12-10+05:30");
    // Midnight at +05:30 is a different instant from midnight UTC, so matching millis proves the
    // offset was applied.
    assertEquals(date("Asia/Kolkata").getTimeInMillis(), read.getTimeInMillis());
    // Marshalling the read value again gives the original offset, not the default zone's.
    assertEquals("2026-12-10+05:30", adapter.marshal(read));
  }

  @Test(expected = IllegalArgumentException.class)
  public void refusesTextThatIsNotAnXsdDate()
  {
    // Day-first dotted text is not xsd:date, so parsing throws.
    adapter.unmarshal("10.12.2026");
  }
}
