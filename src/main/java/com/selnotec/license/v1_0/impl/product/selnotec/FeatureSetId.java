package com.selnotec.license.v1_0.impl.product.selnotec;

/**
 * Contains feature set ID definitions.
 */

public interface FeatureSetId
{
    /**
     * Set IDs are matched with equals against the license product and the default sets.
     */
    String GENERAL = "General";
    String QUARTZ = "Quartz";
}
