package com.selnotec.license.v1_0.impl.product.selnotec;

/**
 * Holds the product ID value.
 */

public interface ProductId
{
    /**
     * The only ID that ProductLicenseFeatures accepts; any other ID throws a LicenseException.
     */
    String ID = "SelnoTec";
}
