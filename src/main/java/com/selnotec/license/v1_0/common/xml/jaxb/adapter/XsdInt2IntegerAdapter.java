/*
 * Converts xsd:int text to and from Integer, leaving an absent value absent.
 */
package com.selnotec.license.v1_0.common.xml.jaxb.adapter;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Adapts an {@code xsd:int} type to a standard Java {@link Integer}.
 */
public class XsdInt2IntegerAdapter
        extends XmlAdapter<String, Integer>

{
    @Override
    public Integer unmarshal( String value )
    {
        // Text that is not an integer makes DatatypeConverter throw.
        return DatatypeConverter.parseInt( value );
    }

    @Override
    public String marshal( Integer value )
    {
        // A null Integer stays null, so the value is left out of the XML.
        if ( value == null )
        {
            return null;
        }

        return DatatypeConverter.printInt( value );
    }
}
