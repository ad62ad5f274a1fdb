package com.selnotec.license.v1_0.impl.product;

import com.selnotec.license.v1_0.domain.FeatureSet;
import com.selnotec.license.v1_0.domain.Product;

import java.util.List;

/**
 * Defines the interface for providers of default feature sets for licensed products.
 */

public interface FeatureSetProvider
{
    /**
     * Returns a list of feature sets supported by a particular software product and version.
     *
     * @param product the product for which the feature sets are to be loaded.
     * @return feature set list.
     */
    List<FeatureSet> loadFeatureSets( Product product );
}
