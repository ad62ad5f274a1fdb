/*
 * Lists the product editions, each with a display value that fromValue maps back to its constant.
 */
package com.selnotec.license.v1_0.impl.product.selnotec;

/**
 * Defines a set of supported product editions.
 */

public enum ProductEdition
{
    LITE( "Lite" ),
    STANDARD( "Standard" ),
    ENTERPRISE( "Enterprise" );

    private final String value;

    ProductEdition( String value )
    {
        this.value = value;
    }

    public String getName()
    {
        return this.name();
    }

    /**
     * Follows declaration order (LITE 0, STANDARD 1, ENTERPRISE 2), so reordering the constants
     * changes it.
     */
    public int getOrdinal()
    {
        return this.ordinal();
    }

    public String getValue()
    {
        return value;
    }

    /**
     * Matches the display value exactly rather than the constant name: "Standard" gives STANDARD,
     * while "STANDARD" throws IllegalArgumentException.
     */
    public static ProductEdition fromValue( String v )
    {
        for ( ProductEdition e : ProductEdition.values() )
        {
            if ( v.equals( e.value ) )
            {
                return e;
            }
        }
        throw new IllegalArgumentException( "No item with value: " + v + " defined in enum: " + ProductEdition.class.getSimpleName() );
    }

}
