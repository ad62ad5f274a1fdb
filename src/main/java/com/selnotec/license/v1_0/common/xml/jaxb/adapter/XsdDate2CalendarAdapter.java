package com.selnotec.license.v1_0.common.xml.jaxb.adapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Adapts an {@code xsd:date} (ISO-8601) type to a standard Java {@link Calendar}.
 * The adapters assume that the time zone is part of the data type and does not perform
 * any adjustment when marshalling and unmarshalling.
 * <p/>
 * The adapter provided here is useful for JAXB-based applications that need to manipulate
 * temporal data in the XML documents but do not need the full generality of
 * a custom data type class like {@link javax.xml.datatype.XMLGregorianCalendar}.
 */
public class XsdDate2CalendarAdapter
        extends XmlAdapter<String, Calendar>

{
    @Override
    public Calendar unmarshal( String date )
    {
        // DatatypeConverter parses the xsd:date lexical form, such as 2020-01-31 or
        // 2020-01-31+02:00. A zone offset in the text is kept on the returned Calendar.
        return DatatypeConverter.parseDate( date );
    }

    @Override
    public String marshal( Calendar c )
    {
        // A null Calendar marshals to null.
        if ( c == null )
        {
            return null;
        }

        // A new formatter is built on each call, so one adapter can be shared across threads.
        // Locale.US keeps the digits ASCII.
        SimpleDateFormat fmt = new SimpleDateFormat( "yyyy-MM-dd", Locale.US );
        // The date is formatted in the Calendar's own zone. With the JVM default zone, a date near
        // midnight could shift by a day.
        fmt.setTimeZone( c.getTimeZone() );
        return fmt.format( c.getTime() ) + formatZoneOffset( c.getTimeZone() );
    }

    private String formatZoneOffset( TimeZone tz )
    {
        // Offsets are worked in whole seconds. Any milliseconds in the raw offset are dropped.
        int offsetSecs = tz.getRawOffset() / 1000;
        int offsetHours = Math.abs( offsetSecs / 3600 );
        // Worked example: -19800000 ms gives -19800 s, 5 hours and (19800 - 18000) / 60 = 30
        // minutes, which prints as "-05:30".
        int offsetMins = ( Math.abs( offsetSecs ) - offsetHours * 3600 ) / 60;

        StringBuilder sb = new StringBuilder();
        // A zero offset prints as "+00:00", never as "Z".
        if ( offsetSecs >= 0 )
        {
            sb.append( '+' );
        } else
        {
            sb.append( '-' );
        }

        if ( offsetHours < 10 )
        {
            sb.append( '0' );
        }
        sb.append( offsetHours );

        sb.append( ':' );

        if ( offsetMins < 10 )
        {
            sb.append( '0' );
        }
        sb.append( offsetMins );

        return sb.toString();
    }
}
